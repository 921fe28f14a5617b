/*
 * Keeps one user's report data in memory: basic info, family members, employment, health, travel,
 * income, and lists of houses, stocks, funds, insurance and businesses. The data is stored on disk
 * with Java serialization. initSingleton must run first; it loads the instance once from the given
 * file, falls back to the newest readable backup, or starts empty when the file is absent.
 * getInstance then returns that shared instance. Several accessors normalize data as they are
 * called: the family list is reordered, employment rows are synced with family members, asset rows
 * are renumbered, and the work unit name is refreshed and written out.
 */
package com.talnonor.zzbeditor.entity.input;

import cn.hutool.core.collection.CollectionUtil;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Lombok creates only the accessors not written here. Its generated equals, hashCode and toString
 * call the existing getters, so they also run the reordering and syncing done in the custom
 * getters.
 */
@Data
public class InputReportPojo implements Serializable {
    /**
     * Stored data files and backups must carry this same value to be read back. A mismatch makes
     * readObject fail with an IOException, which sends loading to the backup files.
     */
    private static final long serialVersionUID = 1L;
    // 基本信息
    private IBasicinfoPojo basicinfo;
    private IIncompletePojo incompletePojo;
    // 配偶子女信息
    private List<ISpousePojo> spouseList;

    /**
     * Rebuilds the display order from relation codes. Codes 01 to 05 are taken first and sorted by
     * sort, sortKey and relation. Codes 01–03 get sort 0. Codes 04 and 05 get 1, 2, 3 and so on,
     * recorded by sortKey. Codes 06 and 07 inherit the number of the 04/05 row with the same
     * sortKey, or 99. Example: A(01), C(05,k2,sort 1), B(04,k1,sort 2), D(06,k1) ends as A0, C1,
     * B2, D2. The field is replaced by a new list, so a list fetched earlier keeps its old order.
     */
    public List<ISpousePojo> getSpouseList() {
        // Membership is a substring test on the comma-joined codes, so "04" matches here.
        List<ISpousePojo> ownerList = spouseList.stream().filter(e -> "01,02,03,04,05".contains(e.getRelation()))
                .sorted(Comparator.comparing(ISpousePojo::getSort)
                        .thenComparing(ISpousePojo::getSortKey)
                        .thenComparing(ISpousePojo::getRelation)).collect(Collectors.toList());
        int sort = 1;
        Map<String, Integer> sortMap = new HashMap<>();
        for (ISpousePojo pojo : ownerList) {
            // Codes 01–03 share sort 0 and add nothing to sortMap, so they sort first and are
            // ordered among themselves by relation.
            if ("01,02,03".contains(pojo.getRelation())) {
                pojo.setSort(0);
                continue;
            }
            pojo.setSort(sort);
            // If two 04/05 rows share a sortKey, the later one overwrites the entry, and 06/07
            // rows with that key take the higher number.
            sortMap.put(pojo.getSortKey(), sort);
            sort++;
        }
        // Rows with other codes keep their current sort value. Rows with a sortKey missing from
        // the map get 99, which places them after the numbered rows.
        spouseList.stream().filter(e -> "06,07".contains(e.getRelation()))
                .forEach(e -> e.setSort(sortMap.containsKey(e.getSortKey()) ? sortMap.get(e.getSortKey()) : 99));
        // The final order uses only sort then relation. Ties inside one sort value therefore put
        // the lower relation code first, as in B(04) before D(06).
        spouseList = spouseList.stream()
                .sorted(Comparator.comparing(ISpousePojo::getSort).thenComparing(ISpousePojo::getRelation))
                .collect(Collectors.toList());
        return spouseList;
    }

    /**
     * Stores a newly sorted copy ordered by sort, sortKey and relation; the caller's list itself
     * is left in its order. A null argument throws NullPointerException at stream().
     */
    public void setSpouseList(List<ISpousePojo> spouseList) {
        spouseList = spouseList.stream().sorted(Comparator.comparing(ISpousePojo::getSort)
                .thenComparing(ISpousePojo::getSortKey)
                .thenComparing(ISpousePojo::getRelation)).collect(Collectors.toList());
        this.spouseList = spouseList;
    }

    private IMarriagePojo marriage;
    private IMatterRemarkPojo marriageRemark;
    // 身体状况
    private List<IBodyStatusPojo> bodyStatusList;
    private IMatterRemarkPojo bodyStatusRemark;
    // 出国信息
    private List<IAbroadNoPojo> abroadNoList;
    private List<IAbroadPojo> abroadList;
    private List<IPassportnoPojo> passportnoList;
    private List<IPassportPojo> passportList;
    // 工作信息
    private List<IEmployPojo> employList;

    /**
     * Refreshes each employment row from the current spouseList. Rows whose spouse is found get
     * name, ID card and live-together flag copied in. Rows whose spouse is gone are removed from
     * the stored list in place. Rows with no spouse id are left as they are.
     */
    public List<IEmployPojo> getEmployList() {
        // Collectors.toMap with no merge function throws IllegalStateException on repeated ids, so
        // spouse ids must be unique.
        Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
        // 移除的条目
        List<IEmployPojo> removeList = new ArrayList<>();
        for (IEmployPojo iEmployPojo : employList) {
            // 配偶标识为空的条目跳过
            if (iEmployPojo.getSpouseId() == null) {
                continue;
            }
            // 若能够匹配到配偶信息，更新工作信息中的配偶信息内容
            ISpousePojo pojo = collect.get(iEmployPojo.getSpouseId());
            if (pojo != null) {
                iEmployPojo.setA3601(pojo.getName());
                iEmployPojo.setIdCard(pojo.getIdCard());
                iEmployPojo.setLiveToge(pojo.getLiveToge());
            } else {
                // 未匹配到配偶信息时，将该工作记录移除
                removeList.add(iEmployPojo);
            }
        }
        // Removal happens after the loop, since removing while iterating with the for-each loop
        // would throw ConcurrentModificationException.
        employList.removeAll(removeList);
        return employList;
    }

    /**
     * Runs the same sync as getEmployList, but against whatever spouseList holds at call time, so
     * the family list should be set before this one. Unlike the getter, rows with a null spouse id
     * are not skipped: the lookup normally finds no spouse and they are dropped. The caller's list
     * is pruned in place and then stored.
     */
    public void setEmployList(List<IEmployPojo> employList) {
        Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
        // 移除的条目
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
        employList.removeAll(removeList);
        this.employList = employList;
    }

    private List<IEmigratePojo> emigrateList;// 移民情况
    private List<IStationedAbroadPojo> stationedAbroadList;// 驻外机构
    private List<ICriminalPojo> criminalList;// 受处分及涉案情况
    // 工资信息
    private ISalaryPojo salaryPojo;
    private IMatterRemarkPojo salaryRemark;
    // 工资外收入信息
    private IIncomePojo incomePojo;
    private IMatterRemarkPojo incomeRemark;
    // 房产信息
    private List<IHousePojo> houseList;

    /**
     * Renumbers house rows 1..n in list order. With sort true, the rows are first reordered by
     * their current serial numbers, which must then be non-null. Example: serials [5, 2, 9] with
     * sort become [2, 5, 9] and are renumbered 1, 2, 3.
     */
    public void refreshHouseList(boolean sort) {
        if (sort) {
            houseList.sort(Comparator.comparing(IHousePojo::getSerialNum));
        }
        for (int i = 0; i < houseList.size(); i++) {
            houseList.get(i).setSerialNum(i + 1);
        }
    }

    private IMatterRemarkPojo houseRemark;
    private List<IOverseasHousePojo> overseasHouseList;
    private IMatterRemarkPojo overseasHouseRemark;
    // 证券信息
    private List<IStockPojo> stockList;

    /**
     * Sorts the stored list in place, putting rows with a null serial number last, then renumbers
     * it 1..n. Example: [3, null, 1] becomes [1, 3, null], then 1, 2, 3. A null list is returned
     * as null without change.
     */
    public List<IStockPojo> getStockList() {
        if (stockList != null) {
            stockList.sort(Comparator.comparing(IStockPojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
            for (int i = 0; i < stockList.size(); i++) {
                stockList.get(i).setSerialNum(i + 1);
            }
        }
        return stockList;
    }

    /**
     * Sorts the given list in place by serial number, so every serial number must be non-null. It
     * then drops rows DomUtils.objectIsNull flags.
     */
    public void setStockList(List<IStockPojo> stockList) {
        stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
        List<IStockPojo> collect = stockList.stream()
                .filter(e -> !DomUtils.objectIsNull(e))
                .collect(Collectors.toList());
        // Renumbering happens only when rows were dropped. Example: serials [1, 2, 3] with row 2
        // flagged become [1, 2]. When nothing is dropped, the original serials and any gaps are
        // kept until getStockList renumbers them.
        if (!CollectionUtils.isEqualCollection(stockList, collect)) {
            for (int i = 0; i < collect.size(); i++) {
                collect.get(i).setSerialNum(i + 1);
            }
            stockList = collect;
        }
        this.stockList = stockList;
    }

    /**
     * Applies the refreshHouseList steps to stock rows: an optional sort by non-null serial
     * number, then renumbering 1..n.
     */
    public void refreshStockList(boolean sort) {
        if (sort) {
            stockList.sort(Comparator.comparing(IStockPojo::getSerialNum));
        }
        for (int i = 0; i < stockList.size(); i++) {
            stockList.get(i).setSerialNum(i + 1);
        }
    }

    private IStockRemarkPojo stockRemark;
    private List<IOverseasStockPojo> overseasStockList;
    private IMatterRemarkPojo overseasStockRemark;
    // 基金信息
    private List<IFundPojo> fundList;

    /**
     * Orders and renumbers fund rows the same way getStockList does, with null serial numbers
     * last; a null list is returned unchanged.
     */
    public List<IFundPojo> getFundList() {
        if (fundList != null) {
            fundList.sort(Comparator.comparing(IFundPojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
            for (int i = 0; i < fundList.size(); i++) {
                fundList.get(i).setSerialNum(i + 1);
            }
        }
        return fundList;
    }

    /**
     * Sorts fund rows by non-null serial number in place and filters out rows
     * DomUtils.objectIsNull flags. Serials are renumbered only if a row was removed.
     */
    public void setFundList(List<IFundPojo> fundList) {
        fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));
        List<IFundPojo> collect = fundList.stream()
                .filter(e -> !DomUtils.objectIsNull(e))
                .collect(Collectors.toList());
        if (!CollectionUtils.isEqualCollection(fundList, collect)) {
            for (int i = 0; i < collect.size(); i++) {
                collect.get(i).setSerialNum(i + 1);
            }
            fundList = collect;
        }
        this.fundList = fundList;
    }

    /**
     * Renumbers fund rows 1..n, first sorting by serial number when sort is true, which then needs
     * non-null serials.
     */
    public void refreshFundList(boolean sort) {
        if (sort) {
            fundList.sort(Comparator.comparing(IFundPojo::getSerialNum));
        }
        for (int i = 0; i < fundList.size(); i++) {
            fundList.get(i).setSerialNum(i + 1);
        }
    }

    private IMatterRemarkPojo fundRemark;
    private List<IOverseasFundPojo> overseasFundList;
    private IMatterRemarkPojo overseasFundRemark;
    // 保险信息
    private List<IInsurancePojo> iInsuranceList;

    /**
     * Sorts insurance rows with null serial numbers last and renumbers them 1..n on every read; a
     * null list passes through.
     */
    public List<IInsurancePojo> getIInsuranceList() {
        if (iInsuranceList != null) {
            iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum, Comparator.nullsLast(Integer::compareTo)));
            for (int i = 0; i < iInsuranceList.size(); i++) {
                iInsuranceList.get(i).setSerialNum(i + 1);
            }
        }
        return iInsuranceList;
    }

    /**
     * Sorts the given insurance rows in place and drops rows DomUtils.objectIsNull flags. Only
     * when something is dropped are the remaining rows renumbered from 1.
     */
    public void setIInsuranceList(List<IInsurancePojo> iInsuranceList) {
        iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
        List<IInsurancePojo> collect = iInsuranceList.stream()
                .filter(e -> !DomUtils.objectIsNull(e))
                .collect(Collectors.toList());
        if (!CollectionUtils.isEqualCollection(iInsuranceList, collect)) {
            for (int i = 0; i < collect.size(); i++) {
                collect.get(i).setSerialNum(i + 1);
            }
            iInsuranceList = collect;
        }
        this.iInsuranceList = iInsuranceList;
    }

    /**
     * Renumbers insurance rows 1..n, first sorting by serial number when sort is true, which then
     * needs non-null serials.
     */
    public void refreshInsuranceList(boolean sort) {
        if (sort) {
            iInsuranceList.sort(Comparator.comparing(IInsurancePojo::getSerialNum));
        }
        for (int i = 0; i < iInsuranceList.size(); i++) {
            iInsuranceList.get(i).setSerialNum(i + 1);
        }
    }

    private IMatterRemarkPojo iInsuranceRemark;
    private List<IOverseasInsurancePojo> overseasInsuranceList;
    private IMatterRemarkPojo overseasInsuranceRemark;
    // 经商办企业信息
    private List<IBusinessPojo> businessList;
    // 其他（代）持有股份信息
    private List<IAgencyBusinessPojo> agencyBusinessList;
    // 股票经营信息
    private List<IStockBusinessPojo> stockBusinessList;
    // 境外存款信息
    private List<IOverseasDepositPojo> overseasDepositList;
    // 其它事项
    private IOtherMattersPojo otherMattersPojo;

    /**
     * Only the constructor sets this. An instance read from disk carries the path stored with it,
     * not the path later passed to initSingleton.
     */
    private final String filePath;

    /**
     * 构造函数，初始化各个List和Pojo对象
     */
    private InputReportPojo(String filePath) {
        // Every section starts as an empty list or empty object. Accessors that iterate lists,
        // such as getEmployList, therefore work on a fresh instance without null checks. Instances
        // read from disk hold whatever was saved.
        this.filePath = filePath;
        this.basicinfo = new IBasicinfoPojo();
        this.incompletePojo = new IIncompletePojo();
        this.spouseList = new ArrayList<>();
        this.marriage = new IMarriagePojo();
        this.marriageRemark = new IMatterRemarkPojo();
        this.bodyStatusList = new ArrayList<>();
        this.bodyStatusRemark = new IMatterRemarkPojo();
        this.abroadNoList = new ArrayList<>();
        this.abroadList = new ArrayList<>();
        this.passportnoList = new ArrayList<>();
        this.passportList = new ArrayList<>();
        this.employList = new ArrayList<>();
        this.emigrateList = new ArrayList<>();
        this.stationedAbroadList = new ArrayList<>();
        this.criminalList = new ArrayList<>();
        this.salaryPojo = new ISalaryPojo();
        this.salaryRemark = new IMatterRemarkPojo();
        this.incomePojo = new IIncomePojo();
        this.incomeRemark = new IMatterRemarkPojo();
        this.houseList = new ArrayList<>();
        this.houseRemark = new IMatterRemarkPojo();
        this.overseasHouseList = new ArrayList<>();
        this.overseasHouseRemark = new IMatterRemarkPojo();
        this.stockList = new ArrayList<>();
        this.stockRemark = new IStockRemarkPojo();
        this.overseasStockList = new ArrayList<>();
        this.overseasStockRemark = new IMatterRemarkPojo();
        this.fundList = new ArrayList<>();
        this.fundRemark = new IMatterRemarkPojo();
        this.overseasFundList = new ArrayList<>();
        this.overseasFundRemark = new IMatterRemarkPojo();
        this.iInsuranceList = new ArrayList<>();
        this.iInsuranceRemark = new IMatterRemarkPojo();
        this.overseasInsuranceList = new ArrayList<>();
        this.overseasInsuranceRemark = new IMatterRemarkPojo();
        this.businessList = new ArrayList<>();
        this.agencyBusinessList = new ArrayList<>();
        this.stockBusinessList = new ArrayList<>();
        this.overseasDepositList = new ArrayList<>();
        this.otherMattersPojo = new IOtherMattersPojo();
    }

    /**
     * Loads only while no instance exists. A later call with a different path is ignored until
     * clearInstance runs.
     */
    public static void initSingleton(String filePath) {
        SingletonHolder.initialize(filePath);
    }

    /**
     * Returns null if initSingleton never ran, because loading from a null path throws and the
     * holder catches it. It also returns null when neither the data file nor any backup can be
     * read. Each such call tries to load again.
     */
    public static InputReportPojo getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 如果文件存在，则从文件中读取数据；否则，返回一个新的InputReportPojo对象
     *
     * @param filePath 文件路径
     * @return InputReportPojo对象
     */
    private static InputReportPojo loadFromFile(String filePath) {
        // An existing file that fails to read or to resolve its class falls back to the backups. A
        // ClassCastException is not caught here and reaches the holder's catch block. A missing
        // file yields an empty instance bound to this path.
        File file = new File(filePath);
        if (file.exists()) {
            // 如果文件存在，则从文件中读取数据
            try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(file))) {
                Object object = ois.readObject();
                return (InputReportPojo) object;
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                LogUtils.error("InputReportPojo Error loading data: " + e.getMessage());
                return loadFromBackupFile();
            }
        } else {
            // 如果文件不存在，则返回一个新的InputReportPojo对象
            return new InputReportPojo(filePath);
        }
    }

    /**
     * 从备份文件中加载数据
     * @return 加载到的数据
     */
    private static InputReportPojo loadFromBackupFile() {
        LogUtils.debug("InputReportPojo loadFromBackupFile start... ");
        // The backup folder is derived from the logged-in user's A0184 value, so SystemDataPojo
        // must already hold user info. Otherwise the exception reaches the holder's catch block.
        File file = new File(PathUtils.getReportInputDataBackupPath(SystemDataPojo.getInstance().getUserinfo().getA0184()));
        if (file.exists()) {
            File[] files = file.listFiles();
            assert files != null;
            // Subfolders are skipped and files are tried newest first by modification time.
            List<File> list = Arrays.stream(files).filter(File::isFile)
                    .sorted(Comparator.comparing(File::lastModified).reversed())
                    .collect(Collectors.toList());
            // The first file that deserializes is returned. Unreadable ones are logged and the
            // next older file is tried; null means none could be read.
            for (File f : list) {
                try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f))) {
                    Object object = ois.readObject();
                    return (InputReportPojo) object;
                } catch (IOException | ClassNotFoundException e) {
                    e.printStackTrace();
                    LogUtils.error("InputReportPojo loadFromBackupFile , Error loading data: " + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * 清除实例
     */
    public static void clearInstance() {
        // Clears both the instance and the remembered path, so the next initSingleton reloads from
        // disk.
        SingletonHolder.clearInstance();
    }

    /**
     * 获取基本信息
     * @return 基本信息
     */
    public IBasicinfoPojo getBasicinfo() {
        // Syncs the stored work unit name with IUnitPojo's unit list, keeping the first name when
        // ids repeat. Example: id u1 stored as "Old" while the list maps u1 to "New". The name
        // becomes "New" and TaskUtil.writeSupplyReportFile runs; later calls find the names equal
        // and skip the write. Reading basic info can therefore trigger a file write.
        String workUnitId = basicinfo.getWorkUnitId();
        if (StringUtils.isNotBlank(workUnitId)) {
            List<IUnitListDto> list = IUnitPojo.getInstance().getUnitList();
            if (CollectionUtil.isNotEmpty(list)) {
                Map<String, String> unitMap = list.stream().collect(Collectors.toMap(IUnitListDto::getId,
                        IUnitListDto::getName,
                        (k1, k2) -> k1));
                // Nothing changes when the id is blank, the unit list is empty, the id is unknown,
                // or the name already matches.
                if (unitMap.get(workUnitId) != null && !unitMap.get(workUnitId).equals(basicinfo.getWorkUnit())) {
                    basicinfo.setWorkUnit(unitMap.get(workUnitId));
                    TaskUtil.writeSupplyReportFile();
                }
            }
        }
        return basicinfo;
    }

    /**
     * 获取不完整信息
     * @return 不完整信息
     */
    public IIncompletePojo getIncompletePojo() {
        return incompletePojo;
    }

    /**
     * 获取婚姻信息
     * @return 婚姻信息
     */
    public IMarriagePojo getMarriage() {
        return marriage;
    }

    /**
     * 获取婚姻备注
     * @return 婚姻备注
     */
    public IMatterRemarkPojo getMarriageRemark() {
        return marriageRemark;
    }

    /**
     * 获取身体状况列表
     * @return 身体状况列表
     */
    public List<IBodyStatusPojo> getBodyStatusList() {
        return bodyStatusList;
    }

    /**
     * 获取身体状况备注
     * @return 身体状况备注
     */
    public IMatterRemarkPojo getBodyStatusRemark() {
        return bodyStatusRemark;
    }

    /**
     * 获取出国编号列表
     * @return 出国编号列表
     */
    public List<IAbroadNoPojo> getAbroadNoList() {
        return abroadNoList;
    }

    /**
     * 获取出国信息列表
     * @return 出国信息列表
     */
    public List<IAbroadPojo> getAbroadList() {
        return abroadList;
    }

    /**
     * 获取护照号码列表
     * @return 护照号码列表
     */
    public List<IPassportnoPojo> getPassportnoList() {
        return passportnoList;
    }

    /**
     * 获取护照信息
     * @return 护照信息
     */
    public List<IPassportPojo> getPassportList() {
        return passportList;
    }

    /**
     * 获取移民信息
     * @return 移民信息
     */
    public List<IEmigratePojo> getEmigrateList() {
        return emigrateList;
    }

    /**
     * 获取驻外信息
     * @return 驻外信息
     */
    public List<IStationedAbroadPojo> getStationedAbroadList() {
        return stationedAbroadList;
    }

    /**
     * 获取犯罪信息
     * @return 犯罪信息
     */
    public List<ICriminalPojo> getCriminalList() {
        return criminalList;
    }

    /**
     * 获取工资单信息
     * @return 工资信息
     */
    public ISalaryPojo getSalaryPojo() {
        return salaryPojo;
    }

    /**
     * 获取工资备注
     * @return 工资备注
     */
    public IMatterRemarkPojo getSalaryRemark() {
        return salaryRemark;
    }

    /**
     * 获取收入信息
     * @return 收入信息
     */
    public IIncomePojo getIncomePojo() {
        return incomePojo;
    }

    /**
     * 获取收入备注
     * @return 收入备注信息
     */
    public IMatterRemarkPojo getIncomeRemark() {
        return incomeRemark;
    }

    /**
     * 获取房屋信息列表
     * @return 房屋信息列表
     */
    public List<IHousePojo> getHouseList() {
        return houseList;
    }

    /**
     * 获取房屋信息说明
     * @return 房屋信息说明
     */
    public IMatterRemarkPojo getHouseRemark() {
        return houseRemark;
    }

    /**
     * 获取国外房屋情况列表
     * @return 国外房屋情况列表
     */
    public List<IOverseasHousePojo> getOverseasHouseList() {
        return overseasHouseList;
    }

    /**
     * 获取国外房屋情况摘要
     * @return 国外房屋情况摘要
     */
    public IMatterRemarkPojo getOverseasHouseRemark() {
        return overseasHouseRemark;
    }

    /**
     * 获取有价证券备注信息
     * @return 有价证券备注信息
     */
    public IStockRemarkPojo getStockRemark() {
        return stockRemark;
    }

    /**
     * 获取国外有价证券情况列表
     * @return 国外有价证券情况列表
     */
    public List<IOverseasStockPojo> getOverseasStockList() {
        return overseasStockList;
    }

    /**
     * 获取国外有价证券情况说明
     * @return 国外有价证券情况说明
     */
    public IMatterRemarkPojo getOverseasStockRemark() {
        return overseasStockRemark;
    }

    /**
     * 获取基金信息备注
     * @return 基金信息备注
     */
    public IMatterRemarkPojo getFundRemark() {
        return fundRemark;
    }

    /**
     * 获取国外基金情况列表
     * @return 国外基金情况列表
     */
    public List<IOverseasFundPojo> getOverseasFundList() {
        return overseasFundList;
    }

    /**
     * 获取国外基金情况信息备注
     * @return 国外基金情况信息备注
     */
    public IMatterRemarkPojo getOverseasFundRemark() {
        return overseasFundRemark;
    }

    /**
     * 获取保险信息备注
     * @return 保险信息备注
     */
    public IMatterRemarkPojo getIInsuranceRemark() {
        return iInsuranceRemark;
    }

    /**
     * 获取国外保险情况列表
     * @return 国外保险情况列表
     */
    public List<IOverseasInsurancePojo> getOverseasInsuranceList() {
        return overseasInsuranceList;
    }

    /**
     * 获取国外保险情况信息备注
     * @return 国外保险情况信息备注
     */
    public IMatterRemarkPojo getOverseasInsuranceRemark() {
        return overseasInsuranceRemark;
    }

    /**
     * 获取经营业务信息
     * @return 经营业务信息
     */
    public List<IBusinessPojo> getBusinessList() {
        return businessList;
    }

    /**
     * 获取代持有股信息
     * @return 代持有股信息
     */
    public List<IAgencyBusinessPojo> getAgencyBusinessList() {
        return agencyBusinessList;
    }

    /**
     * 获取股票信息
     * @return 股票信息
     */
    public List<IStockBusinessPojo> getStockBusinessList() {
        return stockBusinessList;
    }

    /**
     * 获取存款信息
     * @return 存款信息
     */
    public List<IOverseasDepositPojo> getOverseasDepositList() {
        return overseasDepositList;
    }

    /**
     * 获取其他事项
     * @return 其他事项
     */
    public IOtherMattersPojo getOtherMattersPojo() {
        return otherMattersPojo;
    }

    /**
     * Returns the path fixed at construction or restored from the stored file. The holder's
     * initFilePath can differ from it.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setBasicinfo(IBasicinfoPojo basicinfo) {
        this.basicinfo = basicinfo;
    }

    public void setIncompletePojo(IIncompletePojo incompletePojo) {
        this.incompletePojo = incompletePojo;
    }

    public void setMarriage(IMarriagePojo marriage) {
        this.marriage = marriage;
    }

    public void setMarriageRemark(IMatterRemarkPojo marriageRemark) {
        this.marriageRemark = marriageRemark;
    }

    public void setBodyStatusList(List<IBodyStatusPojo> bodyStatusList) {
        this.bodyStatusList = bodyStatusList;
    }

    public void setBodyStatusRemark(IMatterRemarkPojo bodyStatusRemark) {
        this.bodyStatusRemark = bodyStatusRemark;
    }

    public void setAbroadNoList(List<IAbroadNoPojo> abroadNoList) {
        this.abroadNoList = abroadNoList;
    }

    public void setAbroadList(List<IAbroadPojo> abroadList) {
        this.abroadList = abroadList;
    }

    public void setPassportnoList(List<IPassportnoPojo> passportnoList) {
        this.passportnoList = passportnoList;
    }

    public void setPassportList(List<IPassportPojo> passportList) {
        this.passportList = passportList;
    }

    public void setEmigrateList(List<IEmigratePojo> emigrateList) {
        this.emigrateList = emigrateList;
    }

    public void setStationedAbroadList(List<IStationedAbroadPojo> stationedAbroadList) {
        this.stationedAbroadList = stationedAbroadList;
    }

    public void setCriminalList(List<ICriminalPojo> criminalList) {
        this.criminalList = criminalList;
    }

    public void setSalaryPojo(ISalaryPojo salaryPojo) {
        this.salaryPojo = salaryPojo;
    }

    public void setSalaryRemark(IMatterRemarkPojo salaryRemark) {
        this.salaryRemark = salaryRemark;
    }

    public void setIncomePojo(IIncomePojo incomePojo) {
        this.incomePojo = incomePojo;
    }

    public void setIncomeRemark(IMatterRemarkPojo incomeRemark) {
        this.incomeRemark = incomeRemark;
    }

    /**
     * Stores the list as given, without the sorting and filtering the stock, fund and insurance
     * setters apply. Call refreshHouseList to renumber.
     */
    public void setHouseList(List<IHousePojo> houseList) {
        this.houseList = houseList;
    }

    public void setHouseRemark(IMatterRemarkPojo houseRemark) {
        this.houseRemark = houseRemark;
    }

    public void setOverseasHouseList(List<IOverseasHousePojo> overseasHouseList) {
        this.overseasHouseList = overseasHouseList;
    }

    public void setOverseasHouseRemark(IMatterRemarkPojo overseasHouseRemark) {
        this.overseasHouseRemark = overseasHouseRemark;
    }

    public void setStockRemark(IStockRemarkPojo stockRemark) {
        this.stockRemark = stockRemark;
    }

    public void setOverseasStockList(List<IOverseasStockPojo> overseasStockList) {
        this.overseasStockList = overseasStockList;
    }

    public void setOverseasStockRemark(IMatterRemarkPojo overseasStockRemark) {
        this.overseasStockRemark = overseasStockRemark;
    }

    public void setFundRemark(IMatterRemarkPojo fundRemark) {
        this.fundRemark = fundRemark;
    }

    public void setOverseasFundList(List<IOverseasFundPojo> overseasFundList) {
        this.overseasFundList = overseasFundList;
    }

    public void setOverseasFundRemark(IMatterRemarkPojo overseasFundRemark) {
        this.overseasFundRemark = overseasFundRemark;
    }

    public void setIInsuranceRemark(IMatterRemarkPojo iInsuranceRemark) {
        this.iInsuranceRemark = iInsuranceRemark;
    }

    public void setOverseasInsuranceList(List<IOverseasInsurancePojo> overseasInsuranceList) {
        this.overseasInsuranceList = overseasInsuranceList;
    }

    public void setOverseasInsuranceRemark(IMatterRemarkPojo overseasInsuranceRemark) {
        this.overseasInsuranceRemark = overseasInsuranceRemark;
    }

    public void setBusinessList(List<IBusinessPojo> businessList) {
        this.businessList = businessList;
    }

    public void setAgencyBusinessList(List<IAgencyBusinessPojo> agencyBusinessList) {
        this.agencyBusinessList = agencyBusinessList;
    }

    public void setStockBusinessList(List<IStockBusinessPojo> stockBusinessList) {
        this.stockBusinessList = stockBusinessList;
    }

    public void setOverseasDepositList(List<IOverseasDepositPojo> overseasDepositList) {
        this.overseasDepositList = overseasDepositList;
    }

    public void setOtherMattersPojo(IOtherMattersPojo otherMattersPojo) {
        this.otherMattersPojo = otherMattersPojo;
    }

    /**
     * Holds the shared instance and the path it is lazily loaded from. Both are static, so all
     * callers share one report until clearInstance.
     */
    private static class SingletonHolder {
        /**
         * Marked volatile so the unlocked null checks in getInstance and initialize see an
         * instance fully set up by another thread.
         */
        private static volatile InputReportPojo INSTANCE;
        private static String initFilePath;

        /**
         * 获取InputReportPojo的单例实例，如果实例还未创建，则尝试从文件中加载。
         *
         * @return InputReportPojo的单例实例
         */
        private static InputReportPojo getInstance() {
            // Uses double-checked locking: the unlocked check skips the lock once loaded, and the
            // second check under the lock stops two threads from loading twice.
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            // 从文件中加载数据
                            INSTANCE = loadFromFile(initFilePath);
                        } catch (Exception e) {
                            // A failed load leaves INSTANCE null, so the next call tries to load
                            // again.
                            System.out.println("加载数据文件异常：" + e.getMessage());
                            INSTANCE = null;
                        }
                    }
                }
            }
            return INSTANCE;
        }

        /**
         * 初始化单例对象
         *
         * @param filePath 文件路径
         */
        public static void initialize(String filePath) {
            // Uses the same double-checked pattern as getInstance, but with the caller's path.
            if (INSTANCE == null) {
                synchronized (SingletonHolder.class) {
                    if (INSTANCE == null) {
                        try {
                            // 从文件中加载数据
                            INSTANCE = loadFromFile(filePath);
                            // The path is recorded only when loadFromFile returns without
                            // throwing. If it returns null because no file or backup could be
                            // read, the path is still kept, and getInstance retries with it.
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
         * 清除实例
         */
        private static void clearInstance() {
            // Runs without the lock but writes the volatile field. A concurrent getInstance may
            // still reload from the old path if it reads initFilePath before this reset.
            INSTANCE = null;
            initFilePath = null;
        }
    }
}
