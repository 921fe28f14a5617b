/*
 * Holds one person's supplementary report as a single serializable object: supply metadata plus
 * one field per report section, each a single record, a list of rows or a remark. One process-wide
 * instance lives in SingletonHolder. initSingleton loads it by Java deserialization from a data
 * file, falls back to the newest readable backup, or builds an empty one, and getInstance hands it
 * out. Several hand-written getters and setters, which Lombok's @Data then does not generate,
 * sort, renumber or prune their lists on every call. The employment rows are matched against
 * spouseList, so spouseList must be filled before employList is set, while findValue and
 * updateSupplyValue address sections by their field names as string keys.
 */
package com.talnonor.zzbeditor.entity.input;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;

import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.incomplete.IIncompletePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.entity.input.stockremark.IStockRemarkPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 补充报告 (单例模式)
 *
 */
@Data
public class InputSupplyReportPojo implements Serializable {

	/**
	 * Fixed at 1 so data files written earlier still deserialize after compatible class changes;
	 * an incompatible change makes loadFromFile fail and fall back to the backup files.
	 */
	private static final long serialVersionUID = 1L;
	
	// 类型
	private String supplyType;
	// 标识
	private String supplyEntry;
	// 待补充说明
	private String supplyDetail;
	//待补日期
	private Date supplyDate;
	// 最新修改时间
	private String supplyStr;
	// 原始截至日期
	private Date sourceDate;
	// 基本信息
	private IBasicinfoPojo basicinfo;
	// 不完整信息记录
	private IIncompletePojo incompletePojo;
	// 配偶及子女
	private List<ISpousePojo> spouseList;
	// 婚姻状况
	private IMarriagePojo marriage;
	/**
	 * Remark attached to the marriage section; the other *Remark fields pair with their section in
	 * the same way and are looked up by the same field name in findValue.
	 */
	private IMatterRemarkPojo marriageRemark;
	// 其他公民身份
	private List<IBodyStatusPojo> bodyStatusList;
	private IMatterRemarkPojo bodyStatusRemark;
	// 因私出国（境）证件号码
	private List<IAbroadNoPojo> abroadNoList;
	/**
	 * Detail rows for the travel documents, kept apart from the number rows in abroadNoList; each
	 * list has its own key in findValue and updateSupplyValue.
	 */
	private List<IAbroadPojo> abroadList;
	private List<IPassportnoPojo> passportnoList;
	private List<IPassportPojo> passportList;
	// 工作经历情况
	private List<IEmployPojo> employList;

	// 备案移居境外
	private List<IEmigratePojo> emigrateList;
	private List<IStationedAbroadPojo> stationedAbroadList;
	// 受刑事处罚或涉案情况
	private List<ICriminalPojo> criminalList;
	// 工资、奖金
	private ISalaryPojo salaryPojo;
	private IMatterRemarkPojo salaryRemark;
	// 其他收入
	private IIncomePojo incomePojo;
	private IMatterRemarkPojo incomeRemark;
	// 房屋情况
	private List<IHousePojo> houseList;
	private IMatterRemarkPojo houseRemark;
	// 境外投资房产
	private List<IOverseasHousePojo> overseasHouseList;
	private IMatterRemarkPojo overseasHouseRemark;
	// 股票（未上市股权）
	private List<IStockPojo> stockList;
	private IStockRemarkPojo stockRemark;
	// 境外投资股权
	private List<IOverseasStockPojo> overseasStockList;
	private IMatterRemarkPojo overseasStockRemark;
	// 基金
	private List<IFundPojo> fundList;
	private IMatterRemarkPojo fundRemark;
	// 境外投资基金
	private List<IOverseasFundPojo> overseasFundList;
	private IMatterRemarkPojo overseasFundRemark;

	// 本人及配偶为被保险人的经济往来类保险
	private List<IInsurancePojo> iInsuranceList;
	private IMatterRemarkPojo iInsuranceRemark;
	// 境外投资保险
	private List<IOverseasInsurancePojo> overseasInsuranceList;
	private IMatterRemarkPojo overseasInsuranceRemark;

	// 实际控制企业
	private List<IBusinessPojo> businessList;
	// 实际代理经营企业
	private List<IAgencyBusinessPojo> agencyBusinessList;
	/**
	 * Rows for enterprises held as a shareholder, listed next to the controlled and agency-run
	 * enterprise lists.
	 */
	private List<IStockBusinessPojo> stockBusinessList;
	// 境外存款
	private List<IOverseasDepositPojo> overseasDepositList;
	// 其他需要主动说明的事项
	private IOtherMattersPojo otherMattersPojo;

	// 数据文件地址
	private final String filePath;

	/**
	 * Getter with side effects: it rewrites the sort value of members and replaces the stored list
	 * with a newly ordered one, so each call may change the order returned by earlier calls.
	 */
	public List<ISpousePojo> getSpouseList() {
		// 排序
		List<ISpousePojo> ownerList = spouseList.stream()
				.filter(e -> "01,02,03,04,05".contains(e.getRelation()))
				.sorted(Comparator.comparing(ISpousePojo::getSort).thenComparing(
						ISpousePojo::getSortKey).thenComparing(ISpousePojo::getRelation)
				)
				.collect(Collectors.toList());


		// Counter for members with relation 04 or 05, which are numbered 1, 2, 3… in their current
		// order; for example two such members with sortKeys a and b get sort 1 and 2.
		int sort = 1;
		Map<String, Integer> sortMap = new HashMap<>();
		for (ISpousePojo pojo : ownerList) {
			// Relations 01, 02 and 03 are pinned to sort 0 so they always come first, and they
			// take no number from the counter.
			if ("01,02,03".contains(pojo.getRelation())) {
				pojo.setSort(0);
				continue;
			}
			pojo.setSort(sort);
			// Remembers the number given to each sortKey so the matching 06/07 rows can reuse it;
			// if two 04/05 rows share a sortKey, the later one's number wins.
			sortMap.put(pojo.getSortKey(), sort);
			sort++;
		}
		// 关系为06、07的成员沿用对应的排序，否则排在最后
		spouseList.stream().filter(e -> "06,07".contains(e.getRelation()))
				.forEach(e -> e.setSort(sortMap.containsKey(e.getSortKey()) ? sortMap.get(e.getSortKey()) : 99));

		// 再按sort重新排序
		spouseList = spouseList.stream()
				   .sorted(Comparator.comparing(ISpousePojo::getSort).thenComparing(ISpousePojo::getRelation))
				   .collect(Collectors.toList());
		// Members whose relation is outside 01 to 07 keep the sort value they already had and are
		// placed by it in the final ordering.
		return spouseList;
	}

	/**
	 * Sorts the incoming list by sort, then sortKey, then relation into a new list before storing
	 * it; a null argument throws from stream().
	 */
	public void setSpouseList(List<ISpousePojo> spouseList) {
		// Reassigns the parameter only, so the caller's list keeps its original order and the
		// stored list is a different object.
		spouseList = spouseList.stream().sorted(
							 Comparator.comparing(ISpousePojo::getSort).thenComparing(ISpousePojo::getSortKey)
										 .thenComparing(ISpousePojo::getRelation)
					)
					.collect(Collectors.toList());
		this.spouseList = spouseList;
	}

	/**
	 * Refreshes every employment row that belongs to a family member from the current spouseList,
	 * and drops rows whose member no longer exists.
	 */
	public List<IEmployPojo> getEmployList() {
		// Collectors.toMap throws IllegalStateException if two spouse entries share an id, so
		// spouse ids must be unique.
		Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
		List<IEmployPojo> removeList = new ArrayList<>();
		for (IEmployPojo iEmployPojo : employList) {
			// Rows with no spouseId are kept as they are; only rows pointing at a family member
			// are copied into or pruned.
			if (iEmployPojo.getSpouseId() == null) continue;
			ISpousePojo pojo = collect.get(iEmployPojo.getSpouseId());
			if (pojo != null) {
				// Copies the member's name, id card and living-together flag onto the row, so
				// edits to a spouse entry show up in the employment rows on the next read.
				iEmployPojo.setA3601(pojo.getName());
				iEmployPojo.setIdCard(pojo.getIdCard());
				iEmployPojo.setLiveToge(pojo.getLiveToge());
			} else {
				removeList.add(iEmployPojo);
			}
		}
		// Removal works on the stored list itself, so pruned rows are gone for good, not just
		// hidden from this result.
		employList.removeAll(removeList);
		return employList;
	}

	/**
	 * Same matching as getEmployList, but without the null check: HashMap.get(null) finds no
	 * member, so rows with a null spouseId are dropped here. It relies on spouseList already being
	 * set.
	 */
	public void setEmployList(List<IEmployPojo> employList) {
		Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
		List<IEmployPojo> removeList = new ArrayList<>();
		for (IEmployPojo iEmployPojo : employList) {
			ISpousePojo pojo = collect.get(iEmployPojo.getSpouseId());
			if (pojo != null) {
				iEmployPojo.setA3601(pojo.getName());
				iEmployPojo.setIdCard(pojo.getIdCard());
				iEmployPojo.setLiveToge(pojo.getLiveToge());
			} else {
				removeList.add(iEmployPojo);
			}
		}
		// removeAll works on the caller's list, which is then stored by reference, so the caller's
		// list loses the pruned rows too.
		employList.removeAll(removeList);
		this.employList = employList;
	}

	/**
	 * Optionally sorts by the current serial numbers, then renumbers 1..n; with sort false the
	 * list order decides, for example after a row was inserted in the middle. A null serial number
	 * throws when sorting.
	 */
	public void refreshHouseList(boolean sort) {
		if (sort) houseList.sort(Comparator.comparing(IHousePojo::getSerialNum));
		for (int i = 0; i < houseList.size(); i++) {
			houseList.get(i).setSerialNum(i + 1);
		}
	}

	/**
	 * Getter with side effects: it sorts by serialNum with nulls last and renumbers 1..n, so
	 * unnumbered rows land after numbered ones; for example serials [3, null, 1] become [1, 3,
	 * null] and then 1, 2, 3.
	 */
	public List<IStockPojo> getStockList() {
		// 更新表格行数
		if (stockList != null) {
			stockList.sort(Comparator.comparing(IStockPojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
		}
		for (int i = 0; i < stockList.size(); i++) {
			stockList.get(i).setSerialNum(i + 1);
		}
		return stockList;
	}

	/**
	 * Sorts in place with no null handling, so every row needs a serialNum, then filters out rows
	 * that DomUtils.objectIsNull reports.
	 */
	public void setStockList(List<IStockPojo> stockList) {
		stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
		List<IStockPojo> collect = stockList.stream().filter(e -> !DomUtils.objectIsNull(e)).collect(Collectors.toList());
		// isEqualCollection compares element counts, so it differs only when the filter removed at
		// least one row. Only then are the kept rows renumbered and the filtered list stored;
		// otherwise the sorted list is kept with its existing numbers.
		if (!CollectionUtils.isEqualCollection(stockList, collect)) {
			for (int i = 0; i < collect.size(); i++) {
				collect.get(i).setSerialNum(i + 1);
			}
			stockList = collect;
		}
		this.stockList = stockList;
	}

	/**
	 * Same sort-then-renumber rule as refreshHouseList, applied to the stock rows.
	 */
	public void refreshStockList(boolean sort) {
		if (sort) stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
		for (int i = 0; i < stockList.size(); i++) {
			stockList.get(i).setSerialNum(i + 1);
		}
	}

	/**
	 * Same nulls-last sort and 1..n renumbering as getStockList, applied to the fund rows.
	 */
	public List<IFundPojo> getFundList() {
		// 更新表格行数
		if (fundList != null) {
			fundList.sort(Comparator.comparing(IFundPojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
		}
		for (int i = 0; i < fundList.size(); i++) {
			fundList.get(i).setSerialNum(i + 1);
		}
		return fundList;
	}

	/**
	 * Same sort, filter and conditional renumbering as setStockList, applied to the fund rows.
	 */
	public void setFundList(List<IFundPojo> fundList) {
		fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));
		List<IFundPojo> collect = fundList.stream().filter(e -> !DomUtils.objectIsNull(e)).collect(Collectors.toList());
		if (!CollectionUtils.isEqualCollection(fundList, collect)) {
			for (int i = 0; i < collect.size(); i++) {
				collect.get(i).setSerialNum(i + 1);
			}
			fundList = collect;
		}
		this.fundList = fundList;
	}

	/**
	 * Same sort-then-renumber rule as refreshHouseList, applied to the fund rows.
	 */
	public void refreshFundList(boolean sort) {
		if (sort) fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));
		for (int i = 0; i < fundList.size(); i++) {
			fundList.get(i).setSerialNum(i + 1);
		}
	}

	/**
	 * Same nulls-last sort and 1..n renumbering as getStockList, applied to the insurance rows;
	 * the name matches Lombok's pattern for the field iInsuranceList, so no Lombok getter is
	 * added.
	 */
	public List<IInsurancePojo> getIInsuranceList() {
		// 更新表格行数
		if (iInsuranceList != null) {
			iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
		}
		for (int i = 0; i < iInsuranceList.size(); i++) {
			iInsuranceList.get(i).setSerialNum(i + 1);
		}
		return iInsuranceList;
	}

	/**
	 * Same sort, filter and conditional renumbering as setStockList, applied to the insurance
	 * rows.
	 */
	public void setIInsuranceList(List<IInsurancePojo> iInsuranceList) {
		iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
		List<IInsurancePojo> collect = iInsuranceList.stream().filter(e -> !DomUtils.objectIsNull(e)).collect(Collectors.toList());
		if (!CollectionUtils.isEqualCollection(iInsuranceList, collect)) {
			for (int i = 0; i < collect.size(); i++) {
				collect.get(i).setSerialNum(i + 1);
			}
			iInsuranceList = collect;
		}
		this.iInsuranceList = iInsuranceList;
	}

	/**
	 * Same sort-then-renumber rule as refreshHouseList, applied to the insurance rows.
	 */
	public void refreshInsuranceList(boolean sort) {
		if (sort) iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
		for (int i = 0; i < iInsuranceList.size(); i++) {
			iInsuranceList.get(i).setSerialNum(i + 1);
		}
	}

    // 单例模式
    private InputSupplyReportPojo(String filePath) {
    	// A deserialized instance does not pass through here, so it keeps the filePath it was
    	// saved with, not the path it was loaded from.
    	this.filePath = filePath;
    	// 初始化
		basicinfo = new IBasicinfoPojo();
		// Every section starts as an empty record or list, so getters, findValue and
		// updateSupplyValue can iterate without null checks on a fresh instance.
		incompletePojo =  new IIncompletePojo();
		spouseList = new ArrayList<>();
		marriage = new IMarriagePojo();
		marriageRemark = new IMatterRemarkPojo();
		
		bodyStatusList = new ArrayList<>();
		bodyStatusRemark = new IMatterRemarkPojo();
		
		abroadNoList = new ArrayList<>();
		abroadList = new ArrayList<>();
		passportnoList = new ArrayList<>();
		passportList = new ArrayList<>();
		employList = new ArrayList<>();

		emigrateList = new ArrayList<>();
		stationedAbroadList = new ArrayList<>();

		criminalList = new ArrayList<>();
		salaryPojo = new ISalaryPojo();
		salaryRemark = new IMatterRemarkPojo();
		incomePojo = new IIncomePojo();
		incomeRemark = new IMatterRemarkPojo();

		houseList = new ArrayList<>();
		houseRemark = new IMatterRemarkPojo();
		overseasHouseList = new ArrayList<>();
		overseasHouseRemark = new IMatterRemarkPojo();
		stockList = new ArrayList<>();
		stockRemark = new IStockRemarkPojo();
		overseasStockList = new ArrayList<>();
		overseasStockRemark = new IMatterRemarkPojo();
		fundList = new ArrayList<>();
		fundRemark = new IMatterRemarkPojo();
		overseasFundList = new ArrayList<>();
		overseasFundRemark = new IMatterRemarkPojo();
		iInsuranceList = new ArrayList<>();
		iInsuranceRemark = new IMatterRemarkPojo();
		overseasInsuranceList = new ArrayList<>();
		overseasInsuranceRemark = new IMatterRemarkPojo();
		businessList = new ArrayList<>();
		agencyBusinessList = new ArrayList<>();
		stockBusinessList = new ArrayList<>();
		overseasDepositList = new ArrayList<>();
		otherMattersPojo = new IOtherMattersPojo();
	}
    
    
    /**
     * Returns the raw field for a section key, bypassing the getters, so no sorting, renumbering
     * or spouse pruning happens here. An unknown key gives null and a null key throws.
     */
    public Object findValue(String key) {
    	if (key.equals("basicinfo")) {
    		return this.basicinfo;
    	} else if (key.equals("incompletePojo")) {
    		return this.incompletePojo;
    	} else if (key.equals("spouseList")) {
    		return this.spouseList;
    	} else if (key.equals("marriage")) {
    		return this.marriage;
    	} else if (key.equals("marriageRemark")) {
    		return this.marriageRemark;
    	} else if (key.equals("bodyStatusList")) {
    		return this.bodyStatusList;
    	} else if (key.equals("bodyStatusRemark")) {
    		return this.bodyStatusRemark;
    	} else if (key.equals("abroadNoList")) {
    		return this.abroadNoList;
    	} else if (key.equals("abroadList")) {
    		return this.abroadList;
    	} else if (key.equals("passportnoList")) {
    		return this.passportnoList;
    	} else if (key.equals("passportList")) {
    		return this.passportList;
    	} else if (key.equals("employList")) {
    		return this.employList;
    	} else if (key.equals("emigrateList")) {
			return this.emigrateList;
		} else if (key.equals("stationedAbroadList")) {
    		return this.stationedAbroadList;
    	} else if (key.equals("criminalList")) {
    		return this.criminalList;
    	} else if (key.equals("salaryPojo")) {
    		return this.salaryPojo;
    	} else if (key.equals("salaryRemark")) {
    		return this.salaryRemark;
    	} else if (key.equals("incomePojo")) {
    		return this.incomePojo;
    	} else if (key.equals("incomeRemark")) {
    		return this.incomeRemark;
    	} else if (key.equals("houseList")) {
    		return this.houseList;
    	} else if (key.equals("houseRemark")) {
    		return this.houseRemark;
    	} else if (key.equals("overseasHouseList")) {
    		return this.overseasHouseList;
    	} else if (key.equals("overseasHouseRemark")) {
    		return this.overseasHouseRemark;
    	} else if (key.equals("stockList")) {
    		return this.stockList;
    	} else if (key.equals("stockRemark")) {
    		return this.stockRemark;
    	} else if (key.equals("overseasStockList")) {
    		return this.overseasStockList;
    	} else if (key.equals("overseasStockRemark")) {
    		return this.overseasStockRemark;
    	} else if (key.equals("fundList")) {
    		return this.fundList;
    	} else if (key.equals("fundRemark")) {
    		return this.fundRemark;
    	} else if (key.equals("overseasFundList")) {
    		return this.overseasFundList;
    	} else if (key.equals("overseasFundRemark")) {
    		return this.overseasFundRemark;
    	} else if (key.equals("iInsuranceList")) {
    		return this.iInsuranceList;
    	} else if (key.equals("iInsuranceRemark")) {
    		return this.iInsuranceRemark;
    	} else if (key.equals("overseasInsuranceList")) {
    		return this.overseasInsuranceList;
    	} else if (key.equals("overseasInsuranceRemark")) {
    		return this.overseasInsuranceRemark;
    	} else if (key.equals("businessList")) {
    		return this.businessList;
    	} else if (key.equals("agencyBusinessList")) {
    		return this.agencyBusinessList;
    	} else if (key.equals("stockBusinessList")) {
    		return this.stockBusinessList;
    	} else if (key.equals("overseasDepositList")) {
    		return this.overseasDepositList;
    	} else if (key.equals("otherMattersPojo")) {
    		return this.otherMattersPojo;
    	}
    	return null;
    }

	/**
	 * Moves a section's supply date: each row whose supplyDate compares equal to supplyDatePre
	 * gets supplyDate, and the other rows are left alone. For example, rows dated D1, D1 and D2
	 * with supplyDatePre D1 end with two rows on the new date.
	 */
	public void updateSupplyValue(String key, Date supplyDatePre, Date supplyDate) {
		// Basic info, the incomplete record, the spouse list and every remark section except
		// stockRemark return with no change; stockRemark and unknown keys also change nothing,
		// because no branch touches them.
		if (key.equals("basicinfo")) {	// 基本信息
			return;
		} else if (key.equals("incompletePojo")) {	// 不完整信息记录
			return;
		} else if (key.equals("spouseList")) {	// 配偶及子女
			return;
		} else if (key.equals("marriage")) {	// 婚姻状况
			if (DateUtil.compare(supplyDatePre, marriage.getSupplyDate()) == 0) {
				marriage.setSupplyDate(supplyDate);
			}
		} else if (key.equals("marriageRemark")) {	// 婚姻状况备注
			return;
		} else if (key.equals("bodyStatusList")) {	// 其他公民身份
			// Iterates the raw field, not the getter, so the list is neither re-sorted nor pruned
			// while dates are moved.
			for (IBodyStatusPojo pojo : bodyStatusList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("bodyStatusRemark")) {	// 其他公民身份备注
			return;
		} else if (key.equals("abroadNoList")) {		// 因私出国（境）证件号码
			for (IAbroadNoPojo pojo : abroadNoList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("abroadList")) {		// 因私出国（境）证件明细
			for (IAbroadPojo pojo : abroadList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("passportnoList")) {		// 护照件号码
			for (IPassportnoPojo pojo : passportnoList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("passportList")) {		// 护照件明细
			for (IPassportPojo pojo : passportList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("employList")) {		// 工作经历情况明细
			for (IEmployPojo pojo : employList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("emigrateList")) {		// 备案移居境外明细
			for (IEmigratePojo pojo : emigrateList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("stationedAbroadList")) {		// 备案境外常驻明细
			for (IStationedAbroadPojo pojo : stationedAbroadList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("criminalList")) {		// 本人受到刑事或行政处罚情况
			for (ICriminalPojo pojo : criminalList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("salaryPojo")) {		// 工资收入情况
			if (DateUtil.compare(supplyDatePre, salaryPojo.getSupplyDate()) == 0) {
				salaryPojo.setSupplyDate(supplyDate);
			}
		} else if (key.equals("salaryRemark")) {		// 工资收入情况备注
			return;
		} else if (key.equals("incomePojo")) {		// 其他收入情况
			if (DateUtil.compare(supplyDatePre, incomePojo.getSupplyDate()) == 0) {
				incomePojo.setSupplyDate(supplyDate);
			}
		} else if (key.equals("incomeRemark")) {		// 其他收入情况备注
			return;
		} else if (key.equals("houseList")) {		// 房屋情况明细
			for (IHousePojo pojo : houseList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("houseRemark")) {		// 房屋情况备注
			return;
		} else if (key.equals("overseasHouseList")) {		// 境外房产情况明细
			for (IOverseasHousePojo pojo : overseasHouseList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("overseasHouseRemark")) {		// 境外房产情况备注
			return;
		} else if (key.equals("stockList")) {		// 股票（未上市股权）情况明细
			for (IStockPojo pojo : stockList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("stockRemark")) {		// 股票（未上市股权）情况备注
			return;
		} else if (key.equals("overseasStockList")) {		// 境外投资股权明细
			for (IOverseasStockPojo pojo : overseasStockList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("overseasStockRemark")) {		// 境外投资股权备注
			return;
		} else if (key.equals("fundList")) {		// 银行、证券、保险等金融理财产品情况明细
			for (IFundPojo pojo : fundList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("fundRemark")) {		// 银行、证券、保险等金融理财产品情况备注
			return;
		} else if (key.equals("overseasFundList")) {		// 境外基金明细
			for (IOverseasFundPojo pojo : overseasFundList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("overseasFundRemark")) {		// 境外基金备注
			return;
		} else if (key.equals("iInsuranceList")) {		// 关保险情况明细
			for (IInsurancePojo pojo : iInsuranceList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("iInsuranceRemark")) {		// 关保险情况备注
			return;
		} else if (key.equals("overseasInsuranceList")) {		// 境外保险明细
			for (IOverseasInsurancePojo pojo : overseasInsuranceList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("overseasInsuranceRemark")) {		// 境外保险备注
			return;
		} else if (key.equals("businessList")) {		// 实际控制或者投资的企业明细
			for (IBusinessPojo pojo : businessList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("agencyBusinessList")) {		// 实际代理经营明细
			for (IAgencyBusinessPojo pojo : agencyBusinessList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("stockBusinessList")) {		// 实际为股东明细
			for (IStockBusinessPojo pojo : stockBusinessList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("overseasDepositList")) {		// 境外存款明细
			for (IOverseasDepositPojo pojo : overseasDepositList) {
				if (DateUtil.compare(supplyDatePre, pojo.getSupplyDate()) == 0) {
					pojo.setSupplyDate(supplyDate);
				}
			}
		} else if (key.equals("otherMattersPojo")) {		// 其他事项
			if (DateUtil.compare(supplyDatePre, otherMattersPojo.getSupplyDate()) == 0) {
				otherMattersPojo.setSupplyDate(supplyDate);
			}
		}
	}


	/**
	 * 从数据文件加载已生成的对象。如果文件不存在，则创建新对象。
	 */
	public static void initSingleton(String filePath) {
		// Must be called before getInstance for the instance to be bound to filePath; a repeat
		// call does nothing once both the instance and the path are set.
		SingletonHolder.initialize(filePath);
	}

	/**
	 * 返回单例对象
	 * @return 单例对象
	 */
	public static InputSupplyReportPojo getInstance() {
		// Can return null when the data file failed to load and no backup could be read.
		return SingletonHolder.getInstance();
	}

	/**
	 * A file that exists but cannot be deserialized is logged and replaced by the newest readable
	 * backup, which may be null. A missing file gives a fresh empty instance bound to filePath.
	 */
	private static InputSupplyReportPojo loadFromFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
                return (InputSupplyReportPojo) ois.readObject();
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                LogUtils.error("InputSupplyReportPojo Error loading data: " + e.getMessage());
				// 加载备份
				return loadFromBackupFile();
            }
        }
        // 如果文件不存在，返回新的实例
        return new InputSupplyReportPojo(filePath);
    }

	private static InputSupplyReportPojo loadFromBackupFile() {
		LogUtils.debug("InputSupplyReportPojo loadFromBackupFile start... ");
		// The backup directory is derived from the current user's A0184 in SystemDataPojo, so the
		// system data and user info must be loaded first.
		File file = new File(PathUtils.getReportSupplyDataBackupPath(SystemDataPojo.getInstance().getUserinfo().getA0184()));
		if (file.exists()) {
			// 遍历文件夹，按最后更新时间降序排列
			File [] files = file.listFiles();
			assert files != null;
			// Only plain files are tried, newest lastModified first, and the first one that
			// deserializes is returned; files that fail are logged and skipped.
			List<File> list = Arrays.stream(files).filter(File::isFile).sorted(Comparator.comparing(File::lastModified).reversed()).collect(Collectors.toList());
			for (File f : list) {
				try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
					return (InputSupplyReportPojo) ois.readObject();
				} catch (IOException | ClassNotFoundException e) {
					e.printStackTrace();
					LogUtils.error("InputSupplyReportPojo loadFromBackupFile , Error loading data: " + e.getMessage());
				}
			}
		}
		// Reached when the backup directory is missing or none of its files could be read.
		return null;
	}

    // 静态内部类，延迟加载单例对象
    private static class SingletonHolder {
        /**
         * volatile makes an instance assigned under the lock visible to threads that read it in
         * the unsynchronized first check.
         */
        private volatile static InputSupplyReportPojo INSTANCE;
        private static String initFilePath;

        private static InputSupplyReportPojo getInstance() {
            // The check also fires while initFilePath is null, and getInstance never sets it, so
            // until initialize succeeds each call rebuilds INSTANCE from scratch.
            if (INSTANCE == null || initFilePath == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null || initFilePath == null) {
                        try {
							// Before initialize, initFilePath is null and new File(null) throws
							// NullPointerException; the catch below then creates an empty instance
							// with a null filePath.
							INSTANCE = InputSupplyReportPojo.loadFromFile(initFilePath);
                        } catch (Exception e) {
                            System.out.println("加载数据文件异常：" + e.getMessage());
                            INSTANCE = new InputSupplyReportPojo(initFilePath);
                        }
                    }
                }
            }
            return INSTANCE;
        }

        public static void initialize(String filePath) {
            // A null initFilePath lets initialize replace an instance that getInstance created
            // earlier without a path.
            if (INSTANCE == null || initFilePath == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null || initFilePath == null) {
                        try {
                            INSTANCE = InputSupplyReportPojo.loadFromFile(filePath);
                            // Set only after loadFromFile returns, so a thrown exception leaves
                            // the path null and a later call tries again; a null result from the
                            // backup path still sets it, and getInstance then loads again from
                            // that path.
                            initFilePath = filePath;
                        } catch (Exception e) {
							e.printStackTrace();
                            System.out.println("加载数据文件异常：" + e.getMessage());
                        }
                    }
                }
            }
        }

		/**
		 * Clearing both fields makes the next initialize or getInstance load from disk again, not
		 * reuse the old object.
		 */
		private static void clearInstance() {
			INSTANCE = null;
			initFilePath = null;
		}
    }

	// 方法来清除单例实例
	public static void clearInstance() {
		// Drops the shared instance; changes not yet written to the data file are lost.
		SingletonHolder.clearInstance();
	}


	/**
	 * 更新工作单位
	 * @return IBasicinfoPojo
	 */
	public IBasicinfoPojo getBasicinfo() {
		// 按单位列表更新工作单位名称
		String workUnitId = basicinfo.getWorkUnitId();
		// With a blank unit id the stored workUnit name is returned unchanged.
		if (StringUtils.isNotBlank(workUnitId)) {
			List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
			if (CollectionUtil.isNotEmpty(unitList)) {
				// Maps unit id to name, and on duplicate ids the first entry wins.
				Map<String, String> unitMap = unitList.stream().collect(Collectors.toMap(IUnitListDto::getId, IUnitListDto::getName, (k1, k2)-> k1));
				// Updates only when the list knows the id and its name differs from the stored
				// one, so the report file is written only on a real change, not on every read.
				if (unitMap.get(workUnitId) != null && !unitMap.get(workUnitId).equals(basicinfo.getWorkUnit())) {
					basicinfo.setWorkUnit(unitMap.get(workUnitId));
					// Writes the report file as part of this getter, so reading basicinfo can
					// touch the disk.
					TaskUtil.writeSupplyReportFile();
				}
			}
		}
		return basicinfo;
	}
}
