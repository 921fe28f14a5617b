package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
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
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.techCoLtd.objectid.util.GuidUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class CopyInfoController {

	/**
	 * 将定期报告数据整合到录入报告副本中
	 */
	public void mergeDulyData(InputReportCopyPojo copyInfoData,List<DulyReportCopyPojo> dulyReportList) {
		// With a null or empty report list, only hasDuly changes and the copy is left as it was.
		copyInfoData.setHasDuly(false);
		if (CollectionUtil.isNotEmpty(dulyReportList)) {
			copyInfoData.setHasDuly(true);

			if (copyInfoData == null){
				copyInfoData = new InputReportCopyPojo();
				copyInfoData.getBasicinfo().setId(GuidUtil.get());
			}
			String basicinfoId = copyInfoData.getBasicinfo().getId();

			// A snapshot of the old spouses, taken before setSpouseList replaces them. House
			// owners are later named from it.
			List<ISpousePojo> spouseListYear = new ArrayList<>(copyInfoData.getSpouseList());
			// Maps each spouse id already in the copy to its id card. Collectors.toMap throws on a
			// repeated spouse id or a null id card, so the copy must have unique ids and non-null
			// id cards here.
			Map<String, String> spouseOld = spouseListYear.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getIdCard));
			// 存放新报告的配偶 <key,value> = <证件号码，id>
			Map<String, String> spouseNew = new HashMap<>();
			// 配偶id与证件号码的映射 <key,value> = <id，证件号码>
			Map<String, String> spouseAll = new HashMap<>();
			// spouseAll starts with the copy's spouses and later gains the spouses of every
			// report, so a spouse id from any source can be turned into an id card. spouseNew
			// holds only the first report's spouses, so an id card found there gives the id used
			// in the merged copy.
			spouseAll.putAll(spouseOld);

			IBasicinfoPojo basicinfo = new IBasicinfoPojo();
			List<ISpousePojo> spouseList = new ArrayList<>();
			List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
			List<String> abroadNo = new ArrayList<>();
			List<IAbroadPojo> abroadList = new ArrayList<>();

			List<IPassportnoPojo> passportnoList = new ArrayList<>();
			List<String> passportno = new ArrayList<>();
			List<IPassportPojo> passportList = new ArrayList<>();

			List<IEmigratePojo> emigrateList = new ArrayList<>(copyInfoData.getEmigrateList());
			List<IStationedAbroadPojo> stationedAbroadList = new ArrayList<>(copyInfoData.getStationedAbroadList());
			List<IEmployPojo> employList = new ArrayList<>();
			Map<String,IEmployPojo> employMap = new HashMap<>();
			//备注需要整合
			Map<String,String> employRemark = new HashMap<>();
			if (CollectionUtils.isNotEmpty(copyInfoData.getEmployList())) {
				StringBuilder childRemark = new StringBuilder();
				for (IEmployPojo employPojo : copyInfoData.getEmployList()){
					// "02,03".contains is a substring test, so "02", "03", "0", "2" and "" all
					// count as the spouse group. A null code throws. A null or empty remark is
					// never appended, because every string contains "".
					if (!"02,03".contains(employPojo.getA3604a()) && !childRemark.toString().contains(StringUtils.defaultString(employPojo.getRemark()))) {
						if (StringUtils.isNotEmpty(employPojo.getRemark()) && !employPojo.getRemark().endsWith("。")) {
							childRemark.append(employPojo.getRemark()).append("。");
						} else {
							childRemark.append(employPojo.getRemark());
						}
					}
				}

				// A spouse-group row stores its own remark, and the last such row wins. Every
				// other row gets the merged child remark.
				for (IEmployPojo employPojo : copyInfoData.getEmployList()){
					if ("02,03".contains(employPojo.getA3604a())) {
						employRemark.put("spouse", employPojo.getRemark());
					} else {
						employRemark.put("child", childRemark.toString());
					}
				}
			}
			List<IBodyStatusPojo> bodyStatusList = new ArrayList<>(copyInfoData.getBodyStatusList());//身体健康情况
			List<ICriminalPojo> criminalList = new ArrayList<>();
			criminalList.addAll(copyInfoData.getCriminalList());
			List<IBusinessPojo> businessList = new ArrayList<>(copyInfoData.getBusinessList());
			List<String> businessKey = new ArrayList<>();
			List<IAgencyBusinessPojo> agencyBusinessList = new ArrayList<>(copyInfoData.getAgencyBusinessList());
			List<String> agencyBusinessKey = new ArrayList<>();
			List<IStockBusinessPojo> stockBusinessList = new ArrayList<>(copyInfoData.getStockBusinessList());
			List<String> stockBusinessKey = new ArrayList<>();

			//其他需要补充的事项 -- 拼接形式。
			StringBuffer otherMatters = new StringBuffer();
			boolean marriageFlag = true;
			// Reports are read in list order. The first one supplies basic info, the spouse list
			// and the employment rows. For employment details, the earliest report that names an
			// id card wins.
			for (int i = 0; i < dulyReportList.size(); i++) {
				DulyReportCopyPojo duly = dulyReportList.get(i);
				List<DulySpouse> dulySpouseList = duly.getDulySpouseList();
				// Only the first report builds basicinfo and spouseList. Later reports add their
				// spouses to spouseAll only, so their references can still be mapped by id card.
				if (i == 0) {
					DulyBasicInfo dulyBasicInfo = duly.getDulyBasicInfo();
					// The id from the copy is kept over the report's id, so references made with
					// basicinfoId stay valid.
					BeanUtil.copyProperties(dulyBasicInfo,basicinfo);
					if (basicinfoId != null) {
						basicinfo.setId(basicinfoId);
					} else {
						basicinfoId = basicinfo.getId();
					}

					// 更新为整合的本人基本信息
					copyInfoData.setBasicinfo(basicinfo);

					for (DulySpouse spouse : dulySpouseList) {
						ISpousePojo pojo = new ISpousePojo();
						BeanUtil.copyProperties(spouse,pojo);
						pojo.setBasicinfoId(basicinfoId);
						spouseList.add(pojo);
						spouseNew.put(pojo.getIdCard(), pojo.getId());
						spouseAll.put(pojo.getId(), pojo.getIdCard());
						IEmployPojo employPojo = new IEmployPojo();
						employPojo.setId(GuidUtil.get());
						employPojo.setBasicinfoId(basicinfoId);
						employPojo.setSpouseId(spouse.getId());
						employPojo.setA3604a(spouse.getRelation());
						employPojo.setCardType(spouse.getCardType());
						employPojo.setIdCard(spouse.getIdCard());
                                                employPojo.setLiveToge(spouse.getLiveToge());
						employPojo.setA3601(spouse.getName());
						employPojo.setSpouseName(spouse.getSpouseName());
						employList.add(employPojo);
					}
					copyInfoData.setSpouseList(spouseList);
				} else {
					for (DulySpouse spouse : dulySpouseList) {
						spouseAll.put(spouse.getId(), spouse.getIdCard());
					}
				}
				//更新整合婚姻信息
				DulyMarriage dulyMarriage = duly.getDulyMarriage();
				// Only the first report with a non-null change situation updates the marriage.
				// Later reports are ignored for it.
				if (marriageFlag && dulyMarriage != null && dulyMarriage.getChangeSituation() != null) {
					marriageFlag = false;
					IMarriagePojo marriage = copyInfoData.getMarriage();
					marriage.setId(null);
					marriage.setChangeDate(dulyMarriage.getChangeDate());
                    String reportDateStr = DateUtils.format(dulyMarriage.getChangeDate(), "yyyy-MM");
                    marriage.setChangeDateMonth(reportDateStr);
					marriage.setChangeSituation(dulyMarriage.getChangeSituation());
					String presentState = null;
                    // Maps the change situation to the present state: "02" or "03" gives "02",
                    // "04" gives "03", "05" gives "04". Anything else leaves it null. These are
                    // substring tests too.
                    if (StringUtils.isNotBlank(dulyMarriage.getChangeSituation())) {
                        if ("02,03".contains(dulyMarriage.getChangeSituation())) {
                            presentState = "02";
                        } else if ("04".contains(dulyMarriage.getChangeSituation())) {
                            presentState = "03";
                        } else if ("05".contains(dulyMarriage.getChangeSituation())) {
                            presentState = "04";
                        }
					}
					marriage.setChgMarriage("1");
					marriage.setPresentState(presentState);
					marriage.setBasicinfoId(basicinfoId);
					copyInfoData.setMarriage(marriage);
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyAbroadNoList())) {
					for (DulyAbroadNo dulyPojo : duly.getDulyAbroadNoList()) {
						// Card numbers are de-duplicated across all reports, and the first
						// occurrence is kept.
						if (!abroadNo.contains(dulyPojo.getCardNo())) {
							IAbroadNoPojo pojo = new IAbroadNoPojo();
							BeanUtil.copyProperties(dulyPojo, pojo);
							pojo.setBasicinfoId(basicinfoId);
							abroadNoList.add(pojo);
							abroadNo.add(dulyPojo.getCardNo());
						}
					}
					// A category flag is set to "0" whenever any report has entries in that
					// category.
					basicinfo.setNoPassport("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyAbroadList())) {
					for (DulyAbroad dulyPojo : duly.getDulyAbroadList()) {
						if (!DomUtils.objectIsNull(dulyPojo)) {
							IAbroadPojo pojo = new IAbroadPojo();
							BeanUtil.copyProperties(dulyPojo, pojo);
							pojo.setToArea(dulyPojo.getRegion());
							pojo.setBasicinfoId(basicinfoId);
							abroadList.add(pojo);
						}
					}
				}

				if (CollectionUtil.isNotEmpty(duly.getDulyPassportNoList())) {
					for (DulyPassportNo dulyPojo : duly.getDulyPassportNoList()) {
						if (!passportno.contains(dulyPojo.getCardNo())) {
							IPassportnoPojo pojo = new IPassportnoPojo();
							BeanUtil.copyProperties(dulyPojo, pojo);
							pojo.setBasicinfoId(basicinfoId);
							passportnoList.add(pojo);
							passportno.add(dulyPojo.getCardNo());
						}
					}
					basicinfo.setNoPass("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyPassportList())) {
					for (DulyPassport dulyPojo : duly.getDulyPassportList()) {
						if (!DomUtils.objectIsNull(dulyPojo)) {
							IPassportPojo pojo = new IPassportPojo();
							BeanUtil.copyProperties(dulyPojo, pojo);
							pojo.setToArea(dulyPojo.getRegion());
							pojo.setBasicinfoId(basicinfoId);
							passportList.add(pojo);
						}
					}
				}

				if (CollectionUtil.isNotEmpty(duly.getDulyEmigrateList())) {
					for (DulyEmigrate dulyPojo : duly.getDulyEmigrateList()) {
						IEmigratePojo pojo = new IEmigratePojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setA3601(dulyPojo.getName());
						pojo.setA3604a(dulyPojo.getRelation());
                        pojo.setEmigDateMonth(DateUtils.format(pojo.getEmigDate(), "yyyy-MM"));
						pojo.setBasicinfoId(basicinfoId);
						emigrateList.add(pojo);
					}
					basicinfo.setNoEmigrate("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyStationedAbroadList())) {
					for (DulyStationedAbroad dulyPojo : duly.getDulyStationedAbroadList()) {
						IStationedAbroadPojo pojo = new IStationedAbroadPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setA3601(dulyPojo.getName());
						pojo.setA3604a(dulyPojo.getRelation());
						pojo.setBasicinfoId(basicinfoId);
                        pojo.setEmigDateMonth(DateUtils.format(pojo.getEmigDate(), "yyyy-MM"));
						stationedAbroadList.add(pojo);
					}
					basicinfo.setNoUnemigrate("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyEmployList())) {
					for (DulyEmploy dulyPojo : duly.getDulyEmployList()) {
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						// The entry is used only if its spouse id maps to an id card, and only if
						// no earlier report already gave one for that card.
						if (idCard != null && employMap.get(idCard) == null) {
							IEmployPojo employPojo = new IEmployPojo();
							employPojo.setIdCard(idCard);
							employPojo.setWorkUnit(dulyPojo.getWorkUnit());
							employPojo.setPosition(dulyPojo.getPosition());
							employPojo.setIsOverseas("01");
							if ("01".equals(dulyPojo.getUnitNature())) {
								employPojo.setEmpUnitType("17");
							}
							employMap.put(idCard,employPojo);
							// Once a report supplies employment for a group, that group's old
							// remark is dropped.
							if ("02,03".contains(dulyPojo.getRelation())) {
								employRemark.remove("spouse");
							} else {
								// The child remark is dropped only when the id card belongs to a
								// spouse already in the copy.
								if (spouseOld.values().contains(idCard)){
									employRemark.remove("child");
								}
							}
						}
					}
					basicinfo.setNoEmploy("0");
				}
				// The marriage record's id card adds an employment entry when no report entry
				// already covers that card, and it also drops the old spouse remark.
				if (dulyMarriage != null && StringUtils.isNotBlank(dulyMarriage.getIdCard()) && employMap.get(dulyMarriage.getIdCard()) == null){
					IEmployPojo employPojo = new IEmployPojo();
					employPojo.setIdCard(dulyMarriage.getIdCard());
					employPojo.setWorkUnit(dulyMarriage.getWorkUnit());
					employPojo.setPosition(dulyMarriage.getPosition());
					employMap.put(dulyMarriage.getIdCard(),employPojo);
					employRemark.remove("spouse");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulySeriousIllnessList())) {
					for (DulySeriousIllness dulyPojo : duly.getDulySeriousIllnessList()) {
						IBodyStatusPojo pojo = new IBodyStatusPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setBasicinfoId(basicinfoId);
						pojo.setActuality(dulyPojo.getDetail());
                        pojo.setIllnessDateMonth(DateUtils.format(pojo.getIllnessDate(), "yyyy-MM"));
						bodyStatusList.add(pojo);
					}
					basicinfo.setNoBodyStatus("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyCriminalList())) {
					for (DulyCriminal dulyPojo : duly.getDulyCriminalList()) {
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						// Relation "11" keeps "11" as its spouse id. Any other relation is
						// re-pointed, through the id card, to the first report's spouse with that
						// card. If there is no such spouse, the entry is skipped.
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
						ICriminalPojo pojo = new ICriminalPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setSpouseId(newId);
						pojo.setA3601(dulyPojo.getName());
						pojo.setA3604a(dulyPojo.getRelation());
						pojo.setBasicinfoId(basicinfoId);
						pojo.setInvestigateDateMonth(DateUtils.format(pojo.getInvestigateDate(), "yyyy-MM"));
						criminalList.add(pojo);
					}
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyBusinessList())) {
					for (DulyBusiness dulyPojo : duly.getDulyBusinessList()) {
						if (businessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getCreditCode())){
							continue;
						}
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
						businessKey.add(dulyPojo.getName() + "-" + dulyPojo.getCreditCode());
						IBusinessPojo pojo = new IBusinessPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setSpouseId(newId);
						pojo.setA3601(dulyPojo.getName());
						pojo.setA3604a(dulyPojo.getRelation());
						pojo.setBasicinfoId(basicinfoId);
						pojo.setChangeDateMonth(DateUtils.format(pojo.getChangeDate(), "yyyy-MM"));
						pojo.setPositionDateMonth(DateUtils.format(pojo.getPositionDate(), "yyyy-MM"));
						pojo.setRemark(dulyPojo.getDetail());
						businessList.add(pojo);
					}
					basicinfo.setNoBusiness("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyAgencyBusinessList())) {
					for (DulyAgencyBusiness dulyPojo : duly.getDulyAgencyBusinessList()) {
						if (agencyBusinessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getCreditCode())){
							continue;
						}
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
						agencyBusinessKey.add(dulyPojo.getName() + "-" + dulyPojo.getCreditCode());
						IAgencyBusinessPojo pojo = new IAgencyBusinessPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setSpouseId(newId);
						pojo.setBasicinfoId(basicinfoId);
						pojo.setChangeDateMonth(DateUtils.format(pojo.getChangeDate(), "yyyy-MM"));
						pojo.setEntryDateMonth(DateUtils.format(pojo.getEntryDate(), "yyyy-MM"));
						agencyBusinessList.add(pojo);
					}
					basicinfo.setNoAgencyBusiness("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyStockBusinessList())) {
					for (DulyStockBusiness dulyPojo : duly.getDulyStockBusinessList()) {
						// A stock business is a duplicate if either its name-stock key or its
						// name-manager key has been seen.
						if (stockBusinessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getStockName())
							|| stockBusinessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getManagerName())){
							continue;
						}
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
						// Keys are stored only for non-blank parts. A blank part is still checked
						// as the text "null" or "", but never stored.
						if (StringUtils.isNotBlank(dulyPojo.getStockName())) {
							stockBusinessKey.add(dulyPojo.getName() + "-" + dulyPojo.getStockName());
						}
						if (StringUtils.isNotBlank(dulyPojo.getManagerName())) {
							stockBusinessKey.add(dulyPojo.getName() + "-" + dulyPojo.getManagerName());
						}
						IStockBusinessPojo pojo = new IStockBusinessPojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setSpouseId(newId);
						pojo.setBasicinfoId(basicinfoId);
						pojo.setPaidDateMonth(DateUtils.format(pojo.getPaidDate(), "yyyy-MM"));
						pojo.setPositionDateMonth(DateUtils.format(pojo.getPositionDate(), "yyyy-MM"));
						stockBusinessList.add(pojo);
					}
					basicinfo.setNoStockBusiness("0");
				}

				if (CollectionUtil.isNotEmpty(duly.getDulyNoMatterList())) {
					for (DulyNoMatter dulyNoMatter : duly.getDulyNoMatterList()) {
						String name = dulyNoMatter.getName() == null ? "" : dulyNoMatter.getName();
						String date = dulyNoMatter.getChangeDate() == null ? "" : DateFormatUtils.format(dulyNoMatter.getChangeDate(), "yyyy年M月d日");
						String detail = dulyNoMatter.getDetail() == null ? "" : dulyNoMatter.getDetail();
						// Each matter is rendered as name, then a date in the pattern yyyy年M月d日,
						// then "，", detail and "。". Matters are separated by CRLF, and a missing
						// part becomes empty.
						otherMatters.append(otherMatters.length() > 0 ? "\r\n" : "").append(name).append(date).append("，").append(detail).append("。");
					}
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyFirstMatterList())) {
					for (DulyFirstMatter dulyNoMatter : duly.getDulyFirstMatterList()) {
						String name = dulyNoMatter.getName() == null ? "" : dulyNoMatter.getName();
						String date = dulyNoMatter.getChangeDate() == null ? "" : DateFormatUtils.format(dulyNoMatter.getChangeDate(), "yyyy年M月d日");
						String detail = dulyNoMatter.getDetail() == null ? "" : dulyNoMatter.getDetail();
						otherMatters.append(otherMatters.length() > 0 ? "\r\n" : "").append(name).append(date).append("，").append(detail).append("。");
					}
				}
			}
			copyInfoData.setBasicinfo(basicinfo);
			copyInfoData.setSpouseList(spouseList);
			// No report had a marriage change, so the change fields are cleared and chgMarriage is
			// set to "0".
			if (marriageFlag) {
				IMarriagePojo marriage = copyInfoData.getMarriage();
				marriage.setChangeDateMonth(null);
				marriage.setChangeDate(null);
				marriage.setChangeSituation(null);
				marriage.setChgMarriage("0");
			}

			// 原有而新报告中没有的护照证件，列在最前面
			if (CollectionUtil.isNotEmpty(copyInfoData.getAbroadNoList())) {
				for (IAbroadNoPojo pojo : copyInfoData.getAbroadNoList()) {
					if (!abroadNo.contains(pojo.getCardNo())) {
						abroadNo.add(pojo.getCardNo());
						// Each old card is inserted at index 0. Old cards therefore come before
						// report cards, in reverse of their stored order: old [A, B] plus report
						// [C] gives [B, A, C].
						abroadNoList.add(0, pojo);
					}
				}
			}
			copyInfoData.setAbroadNoList(abroadNoList);
			// The trip list is replaced by the reports' trips. The old trips are not kept.
			copyInfoData.setAbroadList(abroadList);
			// 原有而新报告中没有的通行证证件，列在最前面
			if (CollectionUtil.isNotEmpty(copyInfoData.getPassportnoList())) {
				for (IPassportnoPojo pojo : copyInfoData.getPassportnoList()) {
					if (!passportno.contains(pojo.getCardNo())) {
						passportno.add(pojo.getCardNo());
						passportnoList.add(0, pojo);
					}
				}
			}
			copyInfoData.setPassportnoList(passportnoList);
			copyInfoData.setPassportList(passportList);

			if (CollectionUtil.isNotEmpty(emigrateList)) {
				for (IEmigratePojo pojo : emigrateList) {
					//如果配偶被注销，则删除对应出国信息
					pojo.setSpouseId(convertId(pojo.getSpouseId(),spouseAll,spouseNew));
				}
				// Entries whose spouse id convertId cannot map are removed.
				emigrateList = emigrateList.stream().filter(e -> e.getSpouseId() != null).collect(Collectors.toList());
			}
			copyInfoData.setEmigrateList(emigrateList);
			if (CollectionUtil.isNotEmpty(stationedAbroadList)) {
				for (IStationedAbroadPojo pojo : stationedAbroadList) {
					pojo.setSpouseId(convertId(pojo.getSpouseId(),spouseAll,spouseNew));
				}
				stationedAbroadList = stationedAbroadList.stream().filter(e -> e.getSpouseId() !=null).collect(Collectors.toList());
			}
			copyInfoData.setStationedAbroadList(stationedAbroadList);
			//以duly为准。
			if (CollectionUtil.isNotEmpty(employList)) {
				List<String> list = new ArrayList<>();
				// Old employment rows are reduced to the first row per non-empty id card before
				// toMap, which would throw on a repeated key.
				Map<String, IEmployPojo> collect = copyInfoData.getEmployList().stream().filter(em -> {
					if (!StringUtils.isEmpty(em.getIdCard()) && !list.contains(em.getIdCard())) {
						list.add(em.getIdCard());
						return true;
					}
					return false;
				}).collect(Collectors.toMap(IEmployPojo::getIdCard, Function.identity()));

				for (IEmployPojo pojo : employList) {
					IEmployPojo dulyEmploy = employMap.get(pojo.getIdCard());
					IEmployPojo employPojo = collect.get(pojo.getIdCard());
					if (dulyEmploy != null) {
						pojo.setWorkUnit(dulyEmploy.getWorkUnit());
						pojo.setPosition(dulyEmploy.getPosition());
						pojo.setIsOverseas(dulyEmploy.getIsOverseas());
						pojo.setEmpUnitType(dulyEmploy.getEmpUnitType());
					}

					// Politics always comes from the old row. Work fields come from it only when
					// no report filled any of the four.
					if (employPojo != null) {
						pojo.setPolitics(employPojo.getPolitics());
						if (StringUtils.isAllBlank(pojo.getWorkUnit(),
								pojo.getPosition(), pojo.getIsOverseas(), pojo.getEmpUnitType())) {
							pojo.setWorkUnit(employPojo.getWorkUnit());
							pojo.setPosition(employPojo.getPosition());
							pojo.setIsOverseas(employPojo.getIsOverseas());
							pojo.setEmpUnitType(employPojo.getEmpUnitType());
							pojo.setEmpUnitTypeEntry(employPojo.getEmpUnitTypeEntry());
						}
					}
					pojo.setRemark(employRemark.get("02,03".contains(pojo.getA3604a()) ? "spouse" : "child"));
				}
			}
			// Runs even when employList is empty. In that case the copy's employment list ends up
			// empty.
			copyInfoData.setEmployList(employList);
			if (CollectionUtil.isNotEmpty( businessList)) {
				for (IBusinessPojo pojo : businessList) {
					String idCard = spouseAll.get(pojo.getSpouseId());
					// Report entries already claimed their name-credit code keys, so only old
					// entries reach the remapping. An old entry whose key is taken, or whose
					// spouse cannot be mapped, stays in the list with its spouse id unchanged.
					if (!businessKey.contains(pojo.getA3601() + "-" + pojo.getCreditCode())) {
						if ("11".equals(pojo.getA3604a()) || (idCard != null && spouseNew.get(idCard) != null)) {
							businessKey.add(pojo.getA3601() + "-" + pojo.getCreditCode());
							if (!"11".equals(pojo.getSpouseId())) {
								pojo.setSpouseId(spouseNew.get(idCard));
							}
						}
					}
				}
			}
			copyInfoData.setBusinessList(businessList);
			if (CollectionUtil.isNotEmpty( agencyBusinessList)) {
				for (IAgencyBusinessPojo pojo : agencyBusinessList) {
					String idCard = spouseAll.get(pojo.getSpouseId());
					if (!agencyBusinessKey.contains(pojo.getName() + "-" + pojo.getCreditCode())) {
						if ("11".equals(pojo.getRelation()) || (idCard != null && spouseNew.get(idCard) != null)) {
							agencyBusinessKey.add(pojo.getName() + "-" + pojo.getCreditCode());
							if (!"11".equals(pojo.getSpouseId())) {
								pojo.setSpouseId(spouseNew.get(idCard));
							}
						}
					}
				}
			}
			copyInfoData.setAgencyBusinessList(agencyBusinessList);
			if (CollectionUtil.isNotEmpty( stockBusinessList)) {
				for (IStockBusinessPojo pojo : stockBusinessList) {
					String idCard = spouseAll.get(pojo.getSpouseId());
					if (!stockBusinessKey.contains(pojo.getName() + "-" + pojo.getStockName())
						&& !stockBusinessKey.contains(pojo.getName() + "-" + pojo.getManagerName())) {
						if ("11".equals(pojo.getRelation()) || (idCard != null && spouseNew.get(idCard) != null)) {
							if (StringUtils.isNotBlank(pojo.getStockName())) {
								stockBusinessKey.add(pojo.getName() + "-" + pojo.getStockName());
							}
							if (StringUtils.isNotBlank(pojo.getManagerName())) {
								stockBusinessKey.add(pojo.getName() + "-" + pojo.getManagerName());
							}
							if (!"11".equals(pojo.getSpouseId())){
								pojo.setSpouseId(spouseNew.get(idCard));
							}
						}
					}
				}
			}
			copyInfoData.setStockBusinessList(stockBusinessList);

			// 原有的其他事项放在最前面
			IOtherMattersPojo otherMattersPojo = copyInfoData.getOtherMattersPojo();
			String otherMattersStr = otherMattersPojo.getOtherMatters();
			if (StringUtils.isNotBlank(otherMattersStr)){
				// The old text goes first, followed by CRLF. With no report matters, the result is
				// the old text plus a trailing CRLF.
				otherMatters.insert(0,"\r\n");
				otherMatters.insert(0,otherMattersStr);
			}

			otherMattersPojo.setBasicinfoId(basicinfoId);
			otherMattersPojo.setOtherMatters(otherMatters.toString());
			copyInfoData.setOtherMattersPojo(otherMattersPojo);
			if (CollectionUtil.isNotEmpty( criminalList)) {
				for (ICriminalPojo pojo : criminalList) {
					// Old and new criminal entries are both passed through convertId. Any entry
					// that maps to null is removed.
					pojo.setSpouseId(convertId(pojo.getSpouseId(),spouseAll,spouseNew));
				}
				criminalList = criminalList.stream().filter(e -> e.getSpouseId() != null).collect(Collectors.toList());
			}
			copyInfoData.setCriminalList(criminalList);

			copyInfoData.setBodyStatusList(bodyStatusList);
			List<IHousePojo> houseList = new ArrayList<>(copyInfoData.getHouseList());
			List<IHousePojo> newHouseList = new ArrayList<>();
			if (CollectionUtil.isNotEmpty(houseList)) {
				for (IHousePojo pojo : houseList) {
					pojo.setBasicinfoId(basicinfoId);
					if (StringUtils.isNotBlank(pojo.getSpouseId())) {
						StringBuffer spouseIds = new StringBuffer();
						StringBuffer otherOwner = new StringBuffer();
						StringBuffer allNames = new StringBuffer();
						StringBuffer relations = new StringBuffer();
						String ownerInput = pojo.getOwnerInput();
						// A comma in spouseId means several owners. The ids, names and relations
						// are rebuilt in step with each other.
						if (pojo.getSpouseId().contains(",")) {
							// The report spouses replace old spouses that have the same id. toMap
							// throws if either list repeats an id.
							Map<String, ISpousePojo> nameMap = spouseListYear.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							nameMap.putAll(collect);

							//是否存在于spouse表中
							boolean saveFlag = false;
							if (!pojo.getSpouseId().contains("11")) {
								String[] ids = pojo.getSpouseId().split(",");
								for (String id : ids) {
									String s = convertId(id, spouseAll, spouseNew);
									if (s != null) {
										saveFlag = true;
										break;
									}
								}
							}

							// A multi-owner house is dropped unless the loop above finds an id
							// that convertId maps.
							if (!saveFlag) {
								continue;
							}

							String[] ids = pojo.getSpouseId().split(",");
							for (String id : ids) {
								// A mapped owner contributes its name, relation and new id. An
								// unmapped old spouse becomes a named other owner.
								String mate = convertId(id, spouseAll, spouseNew) == null ? "11"
									: convertId(id, spouseAll, spouseNew);
								if (convertId(id, spouseAll, spouseNew) != null) {
									String name = nameMap.get(mate).getName();
									allNames.append(allNames.length() == 0 ? "" : "，").append(name);
									relations.append(relations.length() == 0 ? "" : ",").append(nameMap.get(mate).getRelation());
									spouseIds.append(spouseIds.length() == 0 ? "" : ",").append(mate);
									if (StringUtils.isNotBlank(ownerInput)) {
										// The mapped owner's name is removed from the free-text
										// owners, so it is not listed twice.
										ownerInput = ownerInput.replaceAll("，" + name, "").replaceAll(name + "，", "").replaceAll(name, "");
									}
								} else if (!"11".equals(id) &&
									convertId(id, spouseAll, spouseNew) == null) {
									//离婚或者注销或者去世
									List<ISpousePojo> list = spouseListYear.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList());
									if (list.size() > 0) {
										ISpousePojo other = list.get(0);
										otherOwner.append(otherOwner.length() == 0 ? "" : "，").append(other.getName());
									}
								}
							}

							if (StringUtils.isNotBlank(ownerInput)) {
								otherOwner.append(otherOwner.length() == 0 ? "" : "，").append(ownerInput);
							}
							// When other owners remain, "11" is added once to both ids and
							// relations, and their names follow the mapped names.
							if (StringUtils.isNotBlank(otherOwner)) {
								spouseIds.append(spouseIds.length()==0?"":",").append("11");
								relations.append(relations.length()==0?"":",").append("11");
							}
							if (StringUtils.isNotBlank(otherOwner)){
								allNames.append(allNames.length()==0?"":"，").append(otherOwner);
							}
						} else {
							// A single owner that cannot be mapped is kept only with relation
							// "11". It then gets spouse id "11", and its name is moved into
							// ownerInput.
							if (convertId(pojo.getSpouseId(), spouseAll, spouseNew) == null && !"11".equals(pojo.getRelation())) {
								continue;
							}
							String id = convertId(pojo.getSpouseId(), spouseAll, spouseNew);
							spouseIds.append(id != null ? id : "11");
							relations.append(id != null ? pojo.getRelation() : "11");
							allNames.append(pojo.getName());
							otherOwner.append(id == null ? pojo.getName() : "");
						}

						pojo.setSpouseId(spouseIds.toString());
						pojo.setName(allNames.toString());
						pojo.setRelation(relations.toString());
						pojo.setOwnerInput(otherOwner.length() == 0 ? null : otherOwner.toString());
					}
					newHouseList.add(pojo);
				}
			}
			copyInfoData.setHouseList(newHouseList);

			List<IOverseasHousePojo> overseasHouseList = new ArrayList<>(copyInfoData.getOverseasHouseList());
			List<IOverseasHousePojo> newOverseasHouseList = new ArrayList<>();
			if (CollectionUtil.isNotEmpty(overseasHouseList)) {
				// Same rules as the domestic house list above.
				for (IOverseasHousePojo pojo : overseasHouseList) {
					pojo.setBasicinfoId(basicinfoId);
					if (StringUtils.isNotBlank(pojo.getSpouseId())) {
						StringBuffer spouseIds = new StringBuffer();
						StringBuffer otherOwner = new StringBuffer();
						StringBuffer allNames = new StringBuffer();
						StringBuffer relations = new StringBuffer();
						String ownerInput = pojo.getOwnerInput();
						if (pojo.getSpouseId().contains(",")) {
							Map<String, ISpousePojo> nameMap
								= spouseListYear.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							Map<String, ISpousePojo> collect = spouseList.stream()
								.collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							nameMap.putAll(collect);

								boolean saveFlag = false;
							if (!pojo.getSpouseId().contains("11")) {
								//是否存在于spouse表中
								String[] ids = pojo.getSpouseId().split(",");
								for (String id : ids) {
									String s = convertId(id, spouseAll, spouseNew);
									if (s != null) {
										saveFlag = true;
										break;
									}
								}
							}

							if (!saveFlag) {
								continue;
							}

							String[] ids = pojo.getSpouseId().split(",");
							for (String id : ids) {
								String mate = convertId(id, spouseAll, spouseNew) == null ? "11"
									: convertId(id, spouseAll, spouseNew);
								if (convertId(id, spouseAll, spouseNew) != null) {
									String name = nameMap.get(mate).getName();
									allNames.append(allNames.length() == 0 ? "" : "，").append(name);
									relations.append(relations.length() == 0 ? "" : ",").append(nameMap.get(mate).getRelation());
									spouseIds.append(spouseIds.length() == 0 ? "" : ",").append(mate);
									if (StringUtils.isNotBlank(ownerInput)) {
										ownerInput = ownerInput.replaceAll("，" + name, "").replaceAll(name + "，", "").replaceAll(name, "");
									}
								} else if (!"11".equals(id) &&
									convertId(id, spouseAll, spouseNew) == null) {
									//离婚或者注销或者去世
									List<ISpousePojo> list = spouseListYear.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList());
									if (list.size() > 0) {
										ISpousePojo other = list.get(0);
										otherOwner.append(otherOwner.length() == 0 ? "" : "，").append(other.getName());
									}
								}
							}

							if (StringUtils.isNotBlank(ownerInput)) {
								otherOwner.append(otherOwner.length() == 0 ? "" : "，").append(ownerInput);
							}
							if (StringUtils.isNotBlank(otherOwner)) {
								spouseIds.append(spouseIds.length() == 0 ? "" : ",").append("11");
								relations.append(relations.length() == 0 ? "" : ",").append("11");
							}
							if (StringUtils.isNotBlank(otherOwner)) {
								allNames.append(allNames.length() == 0 ? "" : "，").append(otherOwner);
							}
						} else {
							if (convertId(pojo.getSpouseId(), spouseAll, spouseNew) == null && !"11".equals(pojo.getRelation())) {
								continue;
							}
							String id = convertId(pojo.getSpouseId(), spouseAll, spouseNew);
							spouseIds.append(id == null ? "11" : id);
							relations.append(id == null ? "11" : pojo.getRelation());
							allNames.append(pojo.getName());
							otherOwner.append(id == null ? pojo.getName() : "");
						}

						pojo.setSpouseId(spouseIds.toString());
						pojo.setName(allNames.toString());
						pojo.setRelation(relations.toString());
						pojo.setOwnerInput(otherOwner.length() == 0 ? null : otherOwner.toString());
					}
					newOverseasHouseList.add(pojo);
				}
			}
			copyInfoData.setOverseasHouseList(newOverseasHouseList);

			List<IStockPojo> stockList = copyInfoData.getStockList();
			// Keeps entries with relation "11" or a spouse id that convertId maps, and removes
			// entries DomUtils.objectIsNull flags. The survivors are then re-pointed to the mapped
			// id.
			stockList = stockList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew) != null))
					.collect(Collectors.toList());
			stockList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11" :convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setStockList(stockList);

			List<IOverseasStockPojo> overseasStockList = copyInfoData.getOverseasStockList();
			overseasStockList = overseasStockList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew) != null))
					.collect(Collectors.toList());
			overseasStockList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11" :convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setOverseasStockList(overseasStockList);

			List<IFundPojo> fundList = copyInfoData.getFundList();
			fundList = fundList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew)!= null))
					.collect(Collectors.toList());
			fundList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11" :convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setFundList(fundList);

			List<IOverseasFundPojo> overseasFundList = copyInfoData.getOverseasFundList();
			overseasFundList = overseasFundList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew)!=null)).collect(Collectors.toList());
			overseasFundList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11" :convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setOverseasFundList(overseasFundList);

			List<IInsurancePojo> iInsuranceList = copyInfoData.getIInsuranceList();
			iInsuranceList = iInsuranceList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew)!= null)).collect(Collectors.toList());
			iInsuranceList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11":convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setIInsuranceList(iInsuranceList);

			List<IOverseasInsurancePojo> overseasInsuranceList = copyInfoData.getOverseasInsuranceList();
			overseasInsuranceList = overseasInsuranceList.stream().filter(e -> !DomUtils.objectIsNull(e) &&
					("11".equals(e.getRelation()) || convertId(e.getSpouseId(), spouseAll, spouseNew)!= null))
					.collect(Collectors.toList());
			overseasInsuranceList.stream().forEach(e -> {
				e.setSpouseId("11".equals(e.getRelation())?"11":convertId(e.getSpouseId(),spouseAll, spouseNew));
			});
			copyInfoData.setOverseasInsuranceList(overseasInsuranceList);
		}
	}
}
