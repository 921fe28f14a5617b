/*
 * Copies data from a user's earlier saved reports into the in-memory report singletons when a new
 * input report, duly report or supply report is started. Saved reports are XML files
 * (inputreport.oxx, supplyreport.oxx, dulyreport.oxx) under per-user directories named by year or
 * by a yyyyMMdd key. Each file section is parsed row by row through DomUtils.formatData into
 * pojos. The pojos are then re-keyed with fresh GUIDs and relinked to the new basic-info id and
 * the new family-member ids before being set on InputReportPojo, DulyReportPojo or
 * InputSupplyReportPojo. For a new input report the path runs copyInfoLast →
 * getInputReportCopyPojo(Date, String), which picks the source and merges duly reports through
 * mergeDulyData, → copyInfoAll. Each entry point calls initSingleton before it fills a singleton,
 * and the copy methods change the source pojos in place.
 */
package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;

import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.controller.duly.DulyReportController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import org.apache.commons.collections4.CollectionUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import org.apache.commons.lang3.time.DateFormatUtils;
import cn.hutool.core.util.ObjectUtil;
import com.talnonor.zzbeditor.controller.supply.SupplyReportController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.IndexUtils;

/**
 * Keeps no instance fields of its own. Every method reads and writes the static singletons
 * (SystemDataPojo, InputReportPojo, InputReportMatePojo, DulyReportPojo, InputSupplyReportPojo),
 * so callers can create a new instance for each use without losing state.
 */
public class CopyInfoController {
    /**
     * Flag values written by this class: copyInfoLast stores NO_CHG in the basic info's isCopy
     * field and in every entry of the check map. copyInfoAll stores NO_CHG in isCopy when the
     * source has no family members.
     */
    public static final String HAVE_CHG = "1";
    public static final String NO_CHG = "0";
        /**
     * 取信息录入界面所需要的所有信息
     */
    public boolean copyInfo() throws IllegalAccessException {
        // Reloads the current year's saved input report into the singletons and writes it back
        // out. It returns true only when inputreport.oxx exists and has been copied and written.
        // It returns false when the file is missing or when belonged.oxx has a type other than 5
        // or 200.
        LogUtils.debug("CopyInfoController copyInfo");
        // The ID number of the logged-in user is the key for every per-user directory used below.
        // The year comes from configuration, not from the system clock.
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        int year = ConfigUtils.getNowYear();
        // belonged.oxx sits in the same year directory as the report. When it is absent, no type
        // check is made and the method goes straight on to look for inputreport.oxx.
        String bepath = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "belonged.oxx";
        File filebe = new File(bepath);
        if (filebe.exists()) {
            Document document = DomUtils.getXMLByFilePath(bepath);
            Element rootEl = document.getRootElement();
            Element headEls = DomUtils.getChildElement(rootEl, "head");
            List<Element> list = DomUtils.getChildElements(headEls);
            // When the head element has no children there is no type to test, so this case is
            // treated the same as having no belonged.oxx. Only the first head child is read.
            if (list.size() > 0) {
                Element dataEl = list.get(0);
                // The key from DomUtils.smKey is passed to formatData with each element, the same
                // way every parser in this class does it.
                String smKey = DomUtils.smKey();
                HeadAttributes headAttributes =
                        DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                int type = headAttributes.getType();
                // 仅类型5或200时继续套录
                if (type != 5 && type != 200) {
                    return false;
                }
            }
        }
        // This is the report that is copied. Its existence alone decides the true/false result
        // once the type check has passed.
        String path = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "inputreport.oxx";
        File file = new File(path);

        if (file.exists()) {
            LogUtils.debug("CopyInfoController copyInfo,copy now");
            InputReportController inputReportController = new InputReportController();
            // query loads the saved report for this user and year into a copy pojo. Its sections
            // are moved onto the singleton one by one below.
            InputReportCopyPojo query = inputReportController.query(a0184, year);
            // refresh xml,setSingleton
            String reportPath = PathUtils.getInputDataPath(
                    a0184,
                    year
            );
            // The singleton has to be re-created for this path before the setters run, otherwise
            // the sections would be set on whatever report was loaded earlier. The mate singleton
            // loaded next holds the per-page check map.
            InputReportPojo.initSingleton(reportPath);
            String reportMatePath = PathUtils.getDataPathByA0184(a0184)
                    + year
                    + File.separator
                    + "reportMate.data";
            InputReportMatePojo.initSingleton(reportMatePath);
            //                        basic copy data
            InputReportPojo.getInstance().setBasicinfo(query.getBasicinfo());
            //                        other copy data
            InputReportPojo.getInstance().setIncompletePojo(query.getIncompletePojo());
            // Each setter replaces the section that initSingleton loaded with the one from query.
            // A section not set here keeps the freshly loaded content.
            InputReportPojo.getInstance().setSpouseList(query.getSpouseList());
            InputReportPojo.getInstance().setMarriage(query.getMarriage());
            InputReportPojo.getInstance().setMarriageRemark(query.getMarriageRemark());
            InputReportPojo.getInstance().setBodyStatusList(query.getBodyStatusList());
            InputReportPojo.getInstance().setBodyStatusRemark(query.getBodyStatusRemark());
            InputReportPojo.getInstance().setAbroadNoList(query.getAbroadNoList());
            InputReportPojo.getInstance().setAbroadList(query.getAbroadList());
            InputReportPojo.getInstance().setPassportnoList(query.getPassportnoList());
            InputReportPojo.getInstance().setPassportList(query.getPassportList());
            InputReportPojo.getInstance().setEmployList(query.getEmployList());
            InputReportPojo.getInstance().setEmigrateList(query.getEmigrateList());
            InputReportPojo.getInstance().setStationedAbroadList(query.getStationedAbroadList());
            InputReportPojo.getInstance().setCriminalList(query.getCriminalList());
            InputReportPojo.getInstance().setSalaryPojo(query.getSalaryPojo());
            InputReportPojo.getInstance().setSalaryRemark(query.getSalaryRemark());
            InputReportPojo.getInstance().setIncomePojo(query.getIncomePojo());
            InputReportPojo.getInstance().setIncomeRemark(query.getIncomeRemark());
            InputReportPojo.getInstance().setHouseList(query.getHouseList());
            InputReportPojo.getInstance().setHouseRemark(query.getHouseRemark());
            InputReportPojo.getInstance().setOverseasHouseList(query.getOverseasHouseList());
            InputReportPojo.getInstance().setOverseasHouseRemark(query.getOverseasHouseRemark());
            InputReportPojo.getInstance().setStockList(query.getStockList());
            InputReportPojo.getInstance().setStockRemark(query.getStockRemark());
            InputReportPojo.getInstance().setOverseasStockList(query.getOverseasStockList());
            InputReportPojo.getInstance().setOverseasStockRemark(query.getOverseasStockRemark());
            InputReportPojo.getInstance().setFundList(query.getFundList());
            InputReportPojo.getInstance().setFundRemark(query.getFundRemark());
            InputReportPojo.getInstance().setOverseasFundList(query.getOverseasFundList());
            InputReportPojo.getInstance().setOverseasFundRemark(query.getOverseasFundRemark());
            InputReportPojo.getInstance().setIInsuranceList(query.getIInsuranceList());
            InputReportPojo.getInstance().setIInsuranceRemark(query.getIInsuranceRemark());
            InputReportPojo.getInstance().setOverseasInsuranceList(query.getOverseasInsuranceList());
            InputReportPojo.getInstance().setOverseasInsuranceRemark(query.getOverseasInsuranceRemark());
            InputReportPojo.getInstance().setBusinessList(query.getBusinessList());
            InputReportPojo.getInstance().setAgencyBusinessList(query.getAgencyBusinessList());
            InputReportPojo.getInstance().setStockBusinessList(query.getStockBusinessList());
            InputReportPojo.getInstance().setOverseasDepositList(query.getOverseasDepositList());
            InputReportPojo.getInstance().setOtherMattersPojo(query.getOtherMattersPojo());


            // Persists the refreshed singleton. True is returned only after the write.
            TaskUtil.writeReportFile();
            return true;
        }
        // Reached when inputreport.oxx does not exist for the configured year. Nothing has been
        // loaded or written in this case.
        return false;
    }

    /**
     * 新增录入时选择报告日期和单位并确认后执行数据套录。取最近一次录入数据或调整数据。
     */
    public void copyInfoLast(Date reportDate, Item unit) {
        LogUtils.debug("CopyInfoController copyInfoLast");
        // Records the chosen unit and report date as the latest input through MyUnitUtils before
        // any copying. This record is kept even if the copy below finds nothing.
        MyUnitUtils.updateLastInput(unit.getCode(), reportDate, unit.getValue());
        int year = ConfigUtils.getNowYear();
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        // refresh xml,setSingleton
        String reportPath = PathUtils.getInputDataPath(
                a0184,
                year
        );
        // Re-creates the report singletons for the configured year, so everything set below lands
        // on a fresh report. copyInfoAll later reads the basic info's id and report date from this
        // same singleton.
        InputReportPojo.initSingleton(reportPath);
        String reportMatePath = PathUtils.getDataPathByA0184(a0184)
                + year
                + File.separator
                + "reportMate.data";
        InputReportMatePojo.initSingleton(reportMatePath);

        //        先初始化基础信息，后续要用
        // 生成ID
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        // A new GUID is created for every new entry. copyInfoAll stores it under the "basicinfo"
        // key of its id map, and every copied record is relinked to it.
        basicinfo.setId(GuidUtil.get());
        basicinfo.setYear(year);
        basicinfo.setA0184(a0184);
        basicinfo.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());
        basicinfo.setReportDate(reportDate);
        basicinfo.setWorkUnitId(unit.getCode());
        basicinfo.setWorkUnit(unit.getValue());
        basicinfo.setIsCopy(CopyInfoController.NO_CHG);
        // Looks up the chosen unit in the unit list by id. The first match supplies the unit
        // category code and overrides the name taken from the Item. When nothing matches, the
        // Item's value stays as the unit name and no job-level check runs.
        IUnitPojo iUnitPojo = IUnitPojo.getInstance();
        for (IUnitListDto iUnitListDto : iUnitPojo.getUnitList()) {
            if (iUnitListDto.getId().equals(basicinfo.getWorkUnitId())) {
                basicinfo.setUnitType(iUnitListDto.getUnitCategoryCode());
                basicinfo.setWorkUnit(iUnitListDto.getName());

                // The job-level checks run only when the matched unit has a category code. With an
                // empty code, A0501B and rank keep the values set earlier.
                if(StringUtils.isNotEmpty(basicinfo.getUnitType())){
                    String unitCode = basicinfo.getUnitType();
                    // 按单位类别校验职级，不在允许范围内则清空
                    List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().filter(
                            e -> e.getCode().compareTo("6250") <= 0
                    ).collect(Collectors.toList());
                    // jobLevelList (just above) keeps codes that compare at or below "6250" as
                    // strings, so "6240" passes and "6300" does not. This list instead keeps only
                    // codes starting with "65". Both come from the same "jobLevel" item set.
                    List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().filter(
                            e -> e.getCode().startsWith("65")
                    ).collect(Collectors.toList());
                    // Only the last item of the "ZB09A" list is used, as the rank for unit
                    // categories 3, 4, 6, 7 and 8. That list must not be empty for those
                    // categories.
                    List<Item> rankList = new Item().getItemsByCode("ZB09A");
                    // binarySearch needs an ascending array. "1,2,5" splits into ascending
                    // strings, so a result of 0 or more means the category code is exactly one of
                    // them. For these categories only A0501B is checked and the rank is left
                    // alone.
                    if (Arrays.binarySearch(("1,2,5").split(","), unitCode) >= 0) {
                        if (!jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))) {
                            basicinfo.setA0501B(null);
                        }
                    } else if (Arrays.binarySearch(("3,4,6").split(","), unitCode) >= 0) {
                        // For categories 3, 4 and 6, A0501B is cleared when it is not in
                        // jobLevelList or when it equals that list's last code. A null A0501B
                        // fails the anyMatch, so the || short-circuits before equals would be
                        // called on null.
                        if (!jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B())
                        ) || basicinfo.getA0501B().equals(jobLevelList.get(jobLevelList.size() - 1).getCode())) {
                            basicinfo.setA0501B(null);
                        }
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    } else if (Arrays.binarySearch(("7,8").split(","), unitCode) >= 0) {
                        // For categories 7 and 8 the allowed set is the "65"-prefixed list, not
                        // the "6250" bound. The rank is again forced to the last "ZB09A" item.
                        if (!jobLevelList2.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))) {
                            basicinfo.setA0501B(null);
                        }
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    }
                }
                // Stops at the first unit whose id matches, so a duplicated unit id in the list
                // cannot override the values.
                break;
            }
        }
        LogUtils.debug("CopyInfoController copyInfoLast,year=" + year);
        // 1.取最近一次录入或调整的数据
        InputReportCopyPojo copyInfoData = getInputReportCopyPojo(reportDate, a0184);
        // getInputReportCopyPojo never returns null, but an empty result has no basic-info id.
        // Copying runs only when an id exists. The id comes either from a saved input or supply
        // report, or from the newest duly report merged in when no input report was found.
        if (copyInfoData != null && copyInfoData.getBasicinfo() != null) {
            if (copyInfoData.getBasicinfo().getId() != null) {
                //        读到数据了，全部套录
                copyInfoAll(copyInfoData);
            }
        }
        // Logs the size of each copied list. copyOkLogs catches its own exceptions, so a null list
        // only produces a log line and does not stop the rest of this method.
        copyOkLogs();

        // 2.没有本人信息时强制插入一条本人信息且生成guid
        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        // After copying, the member list must contain one record with relation "01". This method
        // builds that record from the user's own name and ID number when it is missing.
        boolean hasMe = false;
        if (spouseList != null) {
            for (ISpousePojo spousePojo : spouseList) {
                if ("01".equals(spousePojo.getRelation())) {
                    hasMe = true;
                    break;
                }
            }
        }
        if (!hasMe) {
            // The list may be null when nothing was copied and the singleton had no member list. A
            // new list is then created and set back on the singleton below.
            spouseList = spouseList == null ? new ArrayList<>() : spouseList;
            ISpousePojo spousePojo = new ISpousePojo();
            spousePojo.setId(GuidUtil.get());
            spousePojo.setBasicinfoId(basicinfo.getId());
            spousePojo.setName(basicinfo.getA0101());
            spousePojo.setRelation("01");
            spousePojo.setLiveToge("01");
            spousePojo.setCardType("01");
            spousePojo.setIdCard(basicinfo.getA0184());
            spousePojo.setCreateBy(basicinfo.getCreateBy());
            spousePojo.setCreateDate(basicinfo.getCreateDate());
            // The sex comes from A0104 when it is set. Otherwise, for an 18-character ID number,
            // it comes from the parity of the second-to-last character. For example, a "7" there
            // is odd and gives "01", and a "4" gives "02". Any other length defaults to "01".
            if (StringUtils.isNotBlank(basicinfo.getA0104())) {
                spousePojo.setSex(basicinfo.getA0104());
            } else if (a0184.length() == 18) {
                // substring(16, 17) on an 18-character string takes the single character at index
                // 16. Integer.valueOf throws NumberFormatException if that character is not a
                // digit.
                Integer flag = Integer.valueOf(a0184.substring(a0184.length() - 2, a0184.length() - 1));
                spousePojo.setSex(flag % 2 == 1 ? "01" : "02");
            } else {
                spousePojo.setSex("01");
            }
            // The new record is appended after any copied members, so it can end up last in the
            // list.
            spouseList.add(spousePojo);
            InputReportPojo.getInstance().setSpouseList(spouseList);
        }
        // 所有界面的变化标记置为0
        ConcurrentMap<String, String> checkMap = InputReportMatePojo.getInstance().getCheckMap();
        // replaceAll keeps every key and sets each value to NO_CHG, so every page starts unchanged
        // after the copy. Keys not yet in the map are not added.
        checkMap.replaceAll((k, v) -> CopyInfoController.NO_CHG);
    }
    /**
     * 初始化报告数据，比较调整数据
     */
    private InputReportCopyPojo getInputReportCopyPojo(Date reportDate, String a0184) {
        // Chooses the source for a new input report. The source is the saved input report with the
        // latest report date strictly before reportDate, replaced by a later supply report if one
        // exists in between. Duly reports from the window after it are then merged in. The result
        // is never null, and is an empty pojo with duly data merged in when no input report
        // qualifies.
        InputReportCopyPojo copyInfoData = null;
        //  查询最新一次录入数据
        String inputPath = PathUtils.getReportPathByA0184(a0184) + "input";
        String supplyPath = PathUtils.getReportPathByA0184(a0184) + "supply";
        // lastDate ends up as the report date of the chosen input report, if any. It later becomes
        // the lower bound of the duly-report window.
        Date lastDate = null;
        // year is overwritten with the name of each scanned directory that has an inputreport.oxx.
        // After the loop it holds the last scanned name. It is only passed to the supply parser
        // below, where it matters only for defaulting a missing report date.
        int year = ConfigUtils.getNowYear() - 1;
        if (new File(inputPath).exists()) {
            // File.listFiles gives no guaranteed order, so the choice below depends only on the
            // report dates it compares. Ties keep the first file scanned.
            for (File file : new File(inputPath).listFiles()) {
                if (file.isDirectory()) {
                    // 查询录入目录下所有年度中inputreport.oxx文件
                    String path = inputPath
                            + File.separator + file.getName()
                            + File.separator + "inputreport.oxx";
                    if (new File(path).exists()) {
                        // Directory names holding an inputreport.oxx must be integers. Any other
                        // name makes Integer.valueOf throw NumberFormatException.
                        year = Integer.valueOf(file.getName());
                        //查找报告日期最新的一次录入
                        InputReportCopyPojo fileData = getCopyInfoData(a0184, year);
                        // The parser for this file already replaces a missing report date with
                        // January 1 of the following year. The fallback below applies only if the
                        // date is still null after that.
                        Date fileDate = fileData.getBasicinfo().getReportDate();
                        if (fileDate == null) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar instance = Calendar.getInstance();
                                instance.setTime(reportDate);
                                // The fallback is January 1 of the year before reportDate's year.
                                // A report date in year Y gives Y-1 as the year. Because of the
                                // ParseException catch, fileDate would stay null only if that
                                // parse failed.
                                String dateStr = (instance.get(Calendar.YEAR) - 1) + "-01-01";
                                Date date = sdf.parse(dateStr);
                                fileDate = date;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // A file dated on or after reportDate is never chosen. Among earlier ones
                        // the latest wins. For example, files dated in months 3 and 9 of the year
                        // before a month-12 report give the month-9 file.
                        if (fileDate.before(reportDate) && (lastDate == null || fileDate.after(lastDate))) {
                            lastDate = fileDate;
                            copyInfoData = fileData;
                        }
                    }
                }
            }
            // Looks for a supply report made after the chosen input report and before the new
            // report date. If found, it replaces the input data completely.
            if (copyInfoData != null) {
                //查询是否有最新的一次调整数据
                Date inputDate = copyInfoData.getBasicinfo().getReportDate();
                // Both bounds are yyyyMMdd keys. Supply directory names are compared with them as
                // strings, so names must use the same eight-digit form for the ordering to hold.
                String start = DateUtil.format(inputDate, "yyyyMMdd");
                String end = DateUtil.format(reportDate, "yyyyMMdd");
                String lastDateStr = null;
                if (new File(supplyPath).exists()) {
                    File[] supplyList = new File(supplyPath).listFiles();
                    if(supplyList.length>0){
                        // Keeps directories whose names are strictly between the two keys and
                        // takes the greatest name, which is the latest supply report in the
                        // window.
                        File file = Arrays.asList(supplyList).stream()
                                .filter(e ->
                                        e.isDirectory()
                                                && StringUtils.compare(e.getName(), start) > 0
                                                && StringUtils.compare(e.getName(), end) < 0
                                )
                                .max(Comparator.comparing(File::getName)).orElse(null);
                        if (file != null) {
                            String filePath = file.getAbsolutePath() + File.separator + "supplyreport.oxx";
                            if (new File(filePath).exists()) {
                                // The supply file is parsed by the same section parser as input
                                // reports. lastDate is not moved to the supply date, so the duly
                                // window still starts at the input report's date.
                                copyInfoData = getInputReportCopyPojo(year, filePath);
                            }
                        }
                    }
                }
            }
        }
        // limitDate is January 1 of the configured year. lastDate is raised to at least this, so
        // duly reports from earlier years are never merged, even when the chosen input report is
        // older.
        Date limitDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = ConfigUtils.getNowYear() + "-01-01";
            Date date = sdf.parse(dateStr);
            limitDate = date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no input report found, an empty pojo is used. The duly window then covers only the
        // configured year up to reportDate.
        if (copyInfoData == null) {
            copyInfoData = new InputReportCopyPojo();
            lastDate = limitDate;
        } else {
            if (lastDate.before(limitDate)) {
                lastDate = limitDate;
            }
        }

        // The duly report currently held in memory is also considered. It is included only if its
        // report date is strictly after lastDate and strictly before reportDate.
        DulyReportPojo currentDuly = DulyReportPojo.getInstance();
        // Stays an empty pojo with a null report date unless the condition below copies the
        // in-memory duly into it. The null date is what the checks further down use to leave it
        // out.
        DulyReportCopyPojo currentDulyPojo = new DulyReportCopyPojo();
        if (currentDuly.getDulyBasicInfo().getReportDate() != null
                && currentDuly.getDulyBasicInfo().getReportDate().before(reportDate)
                && currentDuly.getDulyBasicInfo().getReportDate().after(lastDate)
                ) {
            BeanUtil.copyProperties(currentDuly, currentDulyPojo);
        }
        // 查询本次录入时间之前且大于最近一次录入时间的所有了解情况报告
        String reportDateStr = DateUtils.format(reportDate, "yyyyMMdd");
        String lastDateStr = DateUtils.format(lastDate, "yyyyMMdd");
        // Duly reports live in directories named by yyyyMMdd key under the user's duly folder.
        String dulyPath = PathUtils.getReportPathByA0184(a0184) + "duly" + File.separator;
        List<DulyReportCopyPojo> dulyReportList = new ArrayList<>();
        File[] filesDuly = new File(dulyPath).listFiles();
        if (filesDuly != null) {
            // Sorts directory names in descending order, so the list below is built newest first.
            // mergeDulyData relies on that order.
            Arrays.sort(filesDuly, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o2.getName().compareTo(o1.getName());
                }
            });
            for (File f : filesDuly) {
                // Names equal to or after the new report's key are skipped, as are names equal to
                // or before lastDate's key. For example, with a last key ending "0301" and a
                // report key ending "0901", a directory ending "0301" is skipped and one ending
                // "0615" is kept.
                if (f.getName().compareTo(reportDateStr) >= 0) {
                    continue;
                }
                if (f.getName().compareTo(lastDateStr) <= 0) {
                    continue;
                }

                String t = dulyPath
                        + f.getName() + File.separator
                        + "dulyreport.oxx";
                if (new File(t).exists()) {
                    // getDulyReportCopyPojo in DulyReportController parses the file. A null result
                    // is skipped.
                    DulyReportCopyPojo dulyReportCopyPojo = DulyReportController.getDulyReportCopyPojo(t);
                    if (dulyReportCopyPojo != null) {
                        // Inserts the in-memory duly just before the first saved report that is
                        // older than it, which keeps the list newest first. The contains check
                        // stops it being inserted more than once.
                        if (currentDulyPojo.getDulyBasicInfo().getReportDate() != null &&
                                !dulyReportList.contains(currentDulyPojo) &&
                                dulyReportCopyPojo.getDulyBasicInfo().getReportDate().before(
                                        currentDulyPojo.getDulyBasicInfo().getReportDate())
                                ) {
                            dulyReportList.add(currentDulyPojo);
                        }
                        dulyReportList.add(dulyReportCopyPojo);
                    }
                }
            }
        }
        // If no saved report was older than the in-memory duly, or there were none, it is appended
        // at the end.
        if (currentDulyPojo.getDulyBasicInfo().getReportDate() != null &&
                !dulyReportList.contains(currentDulyPojo)) {
            dulyReportList.add(currentDulyPojo);
        }

        if (CollectionUtil.isNotEmpty(dulyReportList)) {
            // Only duly reports that appear in the user's archived list under code "05" are
            // merged. The match uses Date.equals, so the archived date and the report date must be
            // equal to the millisecond.
            List<InputArchivedPojo> dulyArchivedList = SystemDataPojo.getInstance().getInputArchivedList();
            List<Date> dulyReport = dulyArchivedList.stream().filter(
                    e -> "05".equals(e.getCode())
            ).map(e -> e.getReportDate()).collect(Collectors.toList());
            dulyReportList = dulyReportList.stream().filter(e ->
                    dulyReport.contains(e.getDulyBasicInfo().getReportDate())
            ).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(dulyReportList)) {
                // The list passed on is still newest first. Index 0 supplies the merged basic info
                // and the family-member list.
                mergeDulyData(copyInfoData, dulyReportList);
            }
        }
        // The returned pojo may be an empty pojo, an input report, or a supply report, each
        // possibly with duly data merged in. callers check the basic-info id before copying.
        return copyInfoData;
    }

    /**
     * 验证数据复制了多少行
     */
    private void copyOkLogs() {

        // Everything runs inside one try, so the first null list stops the remaining log lines.
        // The exception is printed and logged, and the copy itself is not affected.
        try {
            InputReportPojo reportPojo = InputReportPojo.getInstance();
            LogUtils.debug("copy ok passportNoList count:" + reportPojo.getPassportList().size());
            LogUtils.debug("copy ok spouseList count:" + reportPojo.getSpouseList().size());
            LogUtils.debug("copy ok abroadNoList count:" + reportPojo.getAbroadNoList().size());
            LogUtils.debug("copy ok emigrateList count:" + reportPojo.getEmigrateList().size());
            LogUtils.debug("copy ok stationedList count:" + reportPojo.getStationedAbroadList().size());
            LogUtils.debug("copy ok employList count:" + reportPojo.getEmployList().size());
            LogUtils.debug("copy ok houseList count:" + reportPojo.getHouseList().size());
            LogUtils.debug("copy ok stockList count:" + reportPojo.getStockList().size());
            LogUtils.debug("copy ok fundList count:" + reportPojo.getFundList().size());
            LogUtils.debug("copy ok insuranceList count:" + reportPojo.getIInsuranceList().size());
            LogUtils.debug("copy ok businessList count:" + reportPojo.getBusinessList().size());
            LogUtils.debug("copy ok agencyBusinessList count:" + reportPojo.getAgencyBusinessList().size());
            LogUtils.debug("copy ok stockBusinessList count:" + reportPojo.getStockBusinessList().size());
            LogUtils.debug("copy ok depositList count:" + reportPojo.getOverseasDepositList().size());
            LogUtils.debug("copy ok overseasHouseList count:" + reportPojo.getOverseasHouseList().size());
            LogUtils.debug("copy ok overseasStockList count:" + reportPojo.getOverseasStockList().size());
            LogUtils.debug("copy ok overseasFundList count:" + reportPojo.getOverseasFundList().size());
            LogUtils.debug("copy ok overseasInsuranceList count:" + reportPojo.getOverseasInsuranceList().size());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debug("copyOkLogs IS ERROR...");
        }
    }



    /**
     * Refreshes the required-field markers in the left panel for each key registered in
     * InputReport.leftPanel2, reading each key's value at index 0 through PojoUtils.
     */
    private void refreshLeftPanel() {
        Iterator<String> iterator = InputReport.leftPanel2.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object oo = PojoUtils.getValueAt(key, 0);
            Class aClass = InputReport.leftPanel2.get(key);
            String msg = null;
            // An empty list gets no refresh at all. A list whose first element is a business,
            // agency-business or stock-business record uses the three-argument call with true. Any
            // other list, and any value that is not a list, uses the two-argument call.
            if (oo instanceof List) {
                List l = (List) oo;
                if (l.size() != 0) {
                    if (!(l.get(0) instanceof IBusinessPojo)
                            && !(l.get(0) instanceof IAgencyBusinessPojo)
                            && !(l.get(0) instanceof IStockBusinessPojo)
                            ) {
                        RequiredMsgUtils.refreshLeftPanel(key, 0);
                    } else {
                        RequiredMsgUtils.refreshLeftPanel(key, 0,true);
                        continue;
                    }
                }
            } else {
                RequiredMsgUtils.refreshLeftPanel(key, 0);
            }
        }
    }

    // 读取指定年度的录入数据
    public InputReportCopyPojo getCopyInfoData(String a0184,int year) {
        // PathUtils is initialised lazily, so this method also works before anything else has set
        // the report path.
        if (PathUtils.reportPath == null) PathUtils.init();
        String path = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "inputreport.oxx";
        File file = new File(path);

        // The parsed pojo comes from the section parser below. The year argument only sets the
        // default report date when a file has none.
        if (file.exists()) {
            return getInputReportCopyPojo(year, path);
        } else {
            // A missing file shows a warning to the user and returns null.
            // getInputReportCopyPojo(Date, String) checks that the file exists first, so it never
            // reaches this branch.
            TipsUtil.warningRedOption("上一年度不存在可套录数据，请尝试导入历年数据或手动录入。");
            return null;
        }
    }

  /**
   * Reads an XML report file and copies each data section into the matching
   * report pojo, normalising month fields and clearing supply markers along the way.
   */
  public InputReportCopyPojo getInputReportCopyPojo(int year, String path) {
    // The document layout is root → "report" → one element per section → one element per row. Only
    // children of elements named "report" are read.
    Document document = DomUtils.getXMLByFilePath(path);
    Element rootElement = document.getRootElement();
    List<Element> allEls = DomUtils.getChildElements(rootElement);
    String smKey = DomUtils.smKey();
    InputReportCopyPojo copyInfo = new InputReportCopyPojo();

    // If several "report" elements exist, they are read in order and later sections replace
    // earlier ones through the setters.
    for (Element element : allEls) {
      if ("report".equals(element.getName())) {
        // 获取到每行数据
      List<Element> list = DomUtils.getChildElements(element);
      for (Element dataEls : list) {
        String dataElName = dataEls.getName();
        // A section name not listed here is ignored, because the switch has no default. Sections
        // missing from the file leave whatever the new InputReportCopyPojo holds.
        switch (dataElName) {
          // Only the first row becomes the basic info. The break at the end of the loop body runs
          // even after an IllegalAccessException, so no later row is tried.
          case "basicInfo":  //基本信息，只取第一条
            // 进行转换
            List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
            for (Element dataEl : basicInfoEl) {
              try {
                IBasicinfoPojo basicInfo = DomUtils.formatData(dataEl, new IBasicinfoPojo(), smKey);
                // The six No* flags are always reset to "0", whatever the file stored.
                basicInfo.setNoBodyStatus("0");
                basicInfo.setNoabroad("0");
                basicInfo.setNoExit("0");
                basicInfo.setNoCriminal("0");
                basicInfo.setNoIncome("0");
                basicInfo.setNoOverseasDeposit("0");
                // The default report date is January 1 of year+1. For year Y this gives Y+1. The
                // Calendar's hour, minute and second are not reset, so the date carries the
                // current time of day, which matters for later before/after comparisons.
                if (basicInfo.getReportDate() == null) {
                  // 没有报告日期时取次年1月1日
                  Calendar calendar = Calendar.getInstance();
                  calendar.set(Calendar.YEAR, year + 1);
                  calendar.set(Calendar.MONTH, Calendar.JANUARY);
                  calendar.set(Calendar.DAY_OF_MONTH, 1);
                  basicInfo.setReportDate(calendar.getTime());
                }
                copyInfo.setBasicinfo(basicInfo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
              break;
            }
            break;

          case "spouse":   //配偶基本情况
            // 进行转换
            List<Element> spouseEl = DomUtils.getChildElements(dataEls);
            List<ISpousePojo> spouseList = new ArrayList<>();
            for (Element dataEl : spouseEl) {
              try {
                ISpousePojo spouse = DomUtils.formatData(dataEl, new ISpousePojo(), smKey);
                // Every row of every section, except basic info, has isSupply and supplyDate
                // cleared. This way records read from a supply report do not carry those markers
                // into the new report.
                spouse.setIsSupply(null);
                spouse.setSupplyDate(null);
                spouseList.add(spouse);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            LogUtils.debug("copy spouseList count:" + spouseList.size());
            copyInfo.setSpouseList(spouseList);
            break;

          case "marriage":  //婚姻关系变更记录，只取第一条
            // 进行转换
            List<Element> marriageEl = DomUtils.getChildElements(dataEls);
            // Only the first marriage row is kept. When the row stores a changeDate but no month
            // string, the month is derived from the date in "yyyy-MM" form, so a date in month 7
            // of year Y gives "Y-07".
            for (Element dataEl : marriageEl) {
              try {
                IMarriagePojo marriage = DomUtils.formatData(dataEl, new IMarriagePojo(), smKey);
                if (StringUtils.isEmpty(marriage.getChangeDateMonth()) && marriage.getChangeDate() != null) {
                  marriage.setChangeDateMonth(DateUtils.format(marriage.getChangeDate(), "yyyy-MM"));
                }
                marriage.setIsSupply(null);
                marriage.setSupplyDate(null);
                copyInfo.setMarriage(marriage);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
              break;
            }
            break;

          case "passportNo":  //证件号码
            // 进行转换
            List<Element> passportnoEl = DomUtils.getChildElements(dataEls);
            List<IPassportnoPojo> passportNoList = new ArrayList<>();
            for (Element dataEl : passportnoEl) {
              try {
                IPassportnoPojo passportno = DomUtils.formatData(dataEl, new IPassportnoPojo(), smKey);
                passportno.setIsSupply(null);
                passportno.setSupplyDate(null);
                passportNoList.add(passportno);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setPassportnoList(passportNoList);
            LogUtils.debug("copy passportNoList count:" + passportNoList.size());
            break;

          case "abroadNo":  //出国(境)证件
            // 进行转换
            List<Element> abroadnoEl = DomUtils.getChildElements(dataEls);
            List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
            for (Element dataEl : abroadnoEl) {
              try {
                IAbroadNoPojo abroad = DomUtils.formatData(dataEl, new IAbroadNoPojo(), smKey);
                abroad.setIsSupply(null);
                abroad.setSupplyDate(null);
                abroadNoList.add(abroad);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setAbroadNoList(abroadNoList);
            LogUtils.debug("copy abroadNoList count:" + abroadNoList.size());
            break;

          case "emigrate":  //移居情况
            // 进行转换
            List<Element> emigrateEl = DomUtils.getChildElements(dataEls);
            List<IEmigratePojo> emigrateList = new ArrayList<>();
            for (Element dataEl : emigrateEl) {
              try {
                IEmigratePojo emigrate = DomUtils.formatData(dataEl, new IEmigratePojo(), smKey);
                // The same month derivation as for marriage: the month string is filled only when
                // it is empty and the full date exists. An existing month string is never
                // overwritten.
                if (StringUtils.isEmpty(emigrate.getEmigDateMonth()) && emigrate.getEmigDate() != null) {
                  emigrate.setEmigDateMonth(DateUtils.format(emigrate.getEmigDate(), "yyyy-MM"));
                }
                emigrate.setIsSupply(null);
                emigrate.setSupplyDate(null);
                emigrateList.add(emigrate);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setEmigrateList(emigrateList);
            LogUtils.debug("copy emigrateList count:" + emigrateList.size());
            break;

          case "stationed":  //驻外情况
            // 进行转换
            List<Element> stationedEl = DomUtils.getChildElements(dataEls);
            List<IStationedAbroadPojo> stationedList = new ArrayList<>();
            for (Element dataEl : stationedEl) {
              try {
                IStationedAbroadPojo stationed = DomUtils.formatData(dataEl, new IStationedAbroadPojo(), smKey);
                if (StringUtils.isEmpty(stationed.getEmigDateMonth()) && stationed.getEmigDate() != null) {
                  stationed.setEmigDateMonth(DateUtils.format(stationed.getEmigDate(), "yyyy-MM"));
                }
                // Stationed rows carry two month fields. Each is derived independently from its
                // own date.
                if (StringUtils.isEmpty(stationed.getEndDateMonth()) && stationed.getEndDate() != null) {
                  stationed.setEndDateMonth(DateUtils.format(stationed.getEndDate(), "yyyy-MM"));
                }
                stationed.setIsSupply(null);
                stationed.setSupplyDate(null);
                stationedList.add(stationed);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStationedAbroadList(stationedList);
            LogUtils.debug("copy stationedList count:" + stationedList.size());
            break;

          case "employ":  //从业情况
            // 进行转换
            List<Element> employEl = DomUtils.getChildElements(dataEls);
            List<IEmployPojo> employList = new ArrayList<>();
            for (Element dataEl : employEl) {
              try {
                IEmployPojo employ = DomUtils.formatData(dataEl, new IEmployPojo(), smKey);
                employ.setIsSupply(null);
                employ.setSupplyDate(null);
                employList.add(employ);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }

            // 将02、03以外记录的备注去重合并，再统一赋给这些记录

            if (CollectionUtils.isNotEmpty(employList)) {
              // Merges the remarks of all records whose A3604a is not contained in "02,03" into
              // one text. Each remark is added once, and a "。" is added when it is missing. For
              // example, remarks "A", "B。" and "A" give "A。B。".
              StringBuilder childRemark = new StringBuilder();
              for (IEmployPojo employPojo : employList) {
                // The repeat check searches the merged text so far, so a remark that is a
                // substring of earlier text is also dropped. A null A3604a would throw here, since
                // contains is called on the literal with it.
                if (!"02,03".contains(employPojo.getA3604a()) && StringUtils.isNotEmpty(employPojo.getRemark()) && !childRemark.toString().contains(employPojo.getRemark())) {
                  if(!employPojo.getRemark().endsWith("。")){   //只是为了按格式显示
                    childRemark.append(employPojo.getRemark()).append("。");
                  }else {
                    childRemark.append(employPojo.getRemark());
                  }
                }
              }
              // Every non-"02"/"03" record then gets the same merged remark. Records for "02" or
              // "03" keep their own remark.
              for (IEmployPojo employPojo : employList) {
                if (!"02,03".contains(employPojo.getA3604a())) {
                  employPojo.setRemark(childRemark.toString());
                }
              }
            }

            copyInfo.setEmployList(employList);
            LogUtils.debug("copy employList count:" + employList.size());
            break;

          case "house": //房屋情况
            // 进行转换
            List<Element> houseEl = DomUtils.getChildElements(dataEls);
            List<IHousePojo> houseList = new ArrayList<>();
            for (Element dataEl : houseEl) {
              try {
                IHousePojo house = DomUtils.formatData(dataEl, new IHousePojo(), smKey);
                house.setIsSupply(null);
                house.setSupplyDate(null);
                houseList.add(house);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setHouseList(houseList);
            LogUtils.debug("copy houseList count:" + houseList.size());
            break;

          case "stock":  //股票情况
            // 进行转换
            List<Element> stockEl = DomUtils.getChildElements(dataEls);
            List<IStockPojo> stockList = new ArrayList<>();
            for (Element dataEl : stockEl) {
              try {
                IStockPojo stock = DomUtils.formatData(dataEl, new IStockPojo(), smKey);
                stock.setIsSupply(null);
                stock.setSupplyDate(null);
                stockList.add(stock);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStockList(stockList);
            LogUtils.debug("copy stockList count:" + stockList.size());
            break;

          case "fund": //基金情况
            // 进行转换
            List<Element> fundEl = DomUtils.getChildElements(dataEls);
            List<IFundPojo> fundList = new ArrayList<>();
            for (Element dataEl : fundEl) {
              try {
                IFundPojo fund = DomUtils.formatData(dataEl, new IFundPojo(), smKey);
                fund.setIsSupply(null);
                fund.setSupplyDate(null);
                fundList.add(fund);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setFundList(fundList);
            LogUtils.debug("copy fundList count:" + fundList.size());
            break;
          case "insurance": //保险情况
            // 进行转换
            List<Element> insuranceEl = DomUtils.getChildElements(dataEls);
            List<IInsurancePojo> insuranceList = new ArrayList<>();
            for (Element dataEl : insuranceEl) {
              try {
                IInsurancePojo insurance = DomUtils.formatData(dataEl, new IInsurancePojo(), smKey);
                insurance.setIsSupply(null);
                insurance.setSupplyDate(null);
                insuranceList.add(insurance);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setIInsuranceList(insuranceList);
            LogUtils.debug("copy insuranceList count:" + insuranceList.size());
            break;

          case "business"://经商办企业情况
            List<Element> businessEl = DomUtils.getChildElements(dataEls);
            List<IBusinessPojo> businessList = new ArrayList<>();
            for (Element dataEl : businessEl) {
              try {
                IBusinessPojo business = DomUtils.formatData(dataEl, new IBusinessPojo(), smKey);
                business.setIsSupply(null);
                business.setSupplyDate(null);
                // Business rows derive both month strings from their dates when missing, like the
                // other sections. The derivation runs after the supply markers are cleared.
                if(StringUtils.isEmpty(business.getChangeDateMonth()) && business.getChangeDate() != null){
                  business.setChangeDateMonth(DateUtils.format(business.getChangeDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(business.getPositionDateMonth()) && business.getPositionDate() != null){
                  business.setPositionDateMonth(DateUtils.format(business.getPositionDate(),"yyyy-MM"));
                }
                businessList.add(business);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setBusinessList(businessList);
            LogUtils.debug("copy businessList count:" + businessList.size());
            break;
          case "agencyBusiness"://代理经商情况
            List<Element> agencyBusinessEl = DomUtils.getChildElements(dataEls);
            List<IAgencyBusinessPojo> agencyBusinessList = new ArrayList<>();
            for (Element dataEl : agencyBusinessEl) {
              try {
                IAgencyBusinessPojo agencyBusinessPojo = DomUtils.formatData(dataEl, new IAgencyBusinessPojo(), smKey);
                agencyBusinessPojo.setIsSupply(null);
                agencyBusinessPojo.setSupplyDate(null);
                if(StringUtils.isEmpty(agencyBusinessPojo.getChangeDateMonth()) && agencyBusinessPojo.getChangeDate() != null){
                  agencyBusinessPojo.setChangeDateMonth(DateUtils.format(agencyBusinessPojo.getChangeDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(agencyBusinessPojo.getEntryDateMonth()) && agencyBusinessPojo.getEntryDate() != null){
                  agencyBusinessPojo.setEntryDateMonth(DateUtils.format(agencyBusinessPojo.getEntryDate(),"yyyy-MM"));
                }
                agencyBusinessList.add(agencyBusinessPojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setAgencyBusinessList(agencyBusinessList);
            LogUtils.debug("copy agencyBusinessList count:" + agencyBusinessList.size());
            break;

          case "stockBusiness"://股权投资经商情况
            List<Element> stockBusinessEl = DomUtils.getChildElements(dataEls);
            List<IStockBusinessPojo> stockBusinessList = new ArrayList<>();
            for (Element dataEl : stockBusinessEl) {
              try {
                IStockBusinessPojo stockBusinessPojo = DomUtils.formatData(dataEl, new IStockBusinessPojo(), smKey);
                stockBusinessPojo.setIsSupply(null);
                stockBusinessPojo.setSupplyDate(null);
                if(StringUtils.isEmpty(stockBusinessPojo.getPaidDateMonth()) && stockBusinessPojo.getPaidDate() != null){
                  stockBusinessPojo.setPaidDateMonth(DateUtils.format(stockBusinessPojo.getPaidDate(),"yyyy-MM"));
                }
                if(StringUtils.isEmpty(stockBusinessPojo.getPositionDateMonth()) && stockBusinessPojo.getPositionDate() != null){
                  stockBusinessPojo.setPositionDateMonth(DateUtils.format(stockBusinessPojo.getPositionDate(),"yyyy-MM"));
                }
                stockBusinessList.add(stockBusinessPojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setStockBusinessList(stockBusinessList);
            LogUtils.debug("copy stockBusinessList count:" + stockBusinessList.size());
            break;

          case "deposit"://境外存款情况
            List<Element> depositEl = DomUtils.getChildElements(dataEls);
            List<IOverseasDepositPojo> depositList = new ArrayList<>();
            for (Element dataEl : depositEl) {
              try {
                IOverseasDepositPojo deposit = DomUtils.formatData(dataEl, new IOverseasDepositPojo(), smKey);
                deposit.setIsSupply(null);
                deposit.setSupplyDate(null);
                depositList.add(deposit);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasDepositList(depositList);
            LogUtils.debug("copy depositList count:" + depositList.size());
            break;

          // Every row is parsed, but the variable is reassigned each time, so only the last row is
          // kept. Null is stored when the section has no rows.
          case "matters"://其他需要申报的事项，保留最后一条
            List<Element> mattersEl = DomUtils.getChildElements(dataEls);
            IOtherMattersPojo matters = null;
            for (Element dataEl : mattersEl) {
              try {
                matters = DomUtils.formatData(dataEl, new IOtherMattersPojo(), smKey);
                matters.setIsSupply(null);
                matters.setSupplyDate(null);
                String otherMatters = matters.getOtherMatters();
                if(StringUtils.isNotBlank(otherMatters)){
                  // Replaces the two-character sequence backslash-n with a real line break,
                  // because replace treats its arguments literally and not as a regex.
                  matters.setOtherMatters(otherMatters.replace("\\n","\n"));
                }
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOtherMattersPojo(matters);
            break;

          case "overseasHouse"://国（境）外房屋情况
            List<Element> overseasHouseEl = DomUtils.getChildElements(dataEls);
            List<IOverseasHousePojo> overseasHouseList = new ArrayList<>();
            for (Element dataEl : overseasHouseEl) {
              try {
                IOverseasHousePojo pojo = DomUtils.formatData(dataEl, new IOverseasHousePojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasHouseList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasHouseList(overseasHouseList);
            LogUtils.debug("copy overseasHouseList count:" + overseasHouseList.size());
            break;

          case "overseasStock"://国（境）外股票情况
            List<Element> overseasStockEl = DomUtils.getChildElements(dataEls);
            List<IOverseasStockPojo> overseasStockList = new ArrayList<>();
            for (Element dataEl : overseasStockEl) {
              try {
                IOverseasStockPojo pojo = DomUtils.formatData(dataEl, new IOverseasStockPojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasStockList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasStockList(overseasStockList);
            LogUtils.debug("copy overseasStockList count:" + overseasStockList.size());
            break;

          case "overseasFund"://国（境）外基金情况
            List<Element> overseasFundEl = DomUtils.getChildElements(dataEls);
            List<IOverseasFundPojo> overseasFundList = new ArrayList<>();
            for (Element dataEl : overseasFundEl) {
              try {
                IOverseasFundPojo pojo = DomUtils.formatData(dataEl, new IOverseasFundPojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasFundList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasFundList(overseasFundList);
            LogUtils.debug("copy overseasFundList count:" + overseasFundList.size());
            break;

          case "overseasInsurance"://国（境）外保险情况
            List<Element> overseasInsuranceEl = DomUtils.getChildElements(dataEls);
            List<IOverseasInsurancePojo> overseasInsuranceList = new ArrayList<>();
            for (Element dataEl : overseasInsuranceEl) {
              try {
                IOverseasInsurancePojo pojo = DomUtils.formatData(dataEl,
                        new IOverseasInsurancePojo(), smKey);
                pojo.setIsSupply(null);
                pojo.setSupplyDate(null);
                overseasInsuranceList.add(pojo);
              } catch (IllegalAccessException e) {
                e.printStackTrace();
              }
            }
            copyInfo.setOverseasInsuranceList(overseasInsuranceList);
            LogUtils.debug("copy overseasInsuranceList count:" + overseasInsuranceList.size());
            break;
        }
      }
      }
    }
    // A fresh pojo is built on every call, so callers may change the result freely without
    // affecting a later parse.
    return copyInfo;
  }

    /**
     * 复制上一期信息
     */
    @Deprecated
    public void copyInfo(InputReportCopyPojo copyInfo){
        // Copies a parsed report into the current InputReportPojo, drops members that the marriage
        // state rules out, and filters several sections by date. It changes the source pojos in
        // place.
        InputReportPojo report = InputReportPojo.getInstance();
        // idMap maps old record ids to new GUIDs and also holds two fixed keys: "basicinfo" is the
        // current report's id and "copyId" is the source's id. oldMap maps the other way, from new
        // id to old id.
        Map<String, String> idMap = new HashMap<>();
        Map<String, String> oldMap = new HashMap<>();

        // The report date must already be set on the singleton's basic info. It drives the year
        // start and the house trade-time window below.
        Date reportDate = report.getBasicinfo().getReportDate();

        IBasicinfoPojo copyBasic = copyInfo.getBasicinfo();

        idMap.put("basicinfo", report.getBasicinfo().getId());
        idMap.put("copyId", copyBasic.getId());
        // Overwrites the current basic info with the source's fields through the pojo's own
        // copyInfo. The current id was saved in idMap on the line above.
        report.getBasicinfo().copyInfo(copyBasic);
        Date parse = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Builds January 1 of the report's year from the first four characters of the
            // formatted date. A report in year Y gives Y-01-01. Documents valid before this date
            // are dropped below.
            String compareDate = sdf.format(reportDate).substring(0, 4) + "-01-01";
            parse = sdf.parse(compareDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date yearStart = parse;
        //配偶婚姻
        IMarriagePojo marriage = copyInfo.getMarriage();
        List<ISpousePojo> currentSpouse = new ArrayList<>();
        List<ISpousePojo> spouseList = copyInfo.getSpouseList();
        // When the present state is "03" or "04", members with relation "02" or "03" are not
        // copied and get no entry in idMap. Every record that points at them then fails its id
        // lookup later.
        for (ISpousePojo pojo : spouseList) {
            if(StringUtils.isNotEmpty(marriage.getPresentState())){
                if("03,04".contains(marriage.getPresentState())){
                    if("02,03".contains(pojo.getRelation())){
                        continue;
                    }
                }
            }
            // Each copied member gets a new GUID. The old id is kept in both maps so that mate and
            // employment links can be rebuilt.
            String newId = GuidUtil.get();
            idMap.put(pojo.getId(), newId);
            oldMap.put(newId,pojo.getId());
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            currentSpouse.add(pojo);
        }

        // Mate ids are remapped only after every new id exists. A mate that was skipped becomes
        // null.
        for (ISpousePojo pojo : currentSpouse) {
            pojo.setMateId(idMap.get(pojo.getMateId()));
        }
        report.setSpouseList(currentSpouse);
        marriage.setBasicinfoId(idMap.get("basicinfo"));
        marriage.setChangeSituation(null);
        marriage.setChangeDate(null);
        marriage.setChangeDateMonth(null);

        // A present state of "02" is cleared when no "02" or "03" member is left after skipping.
        List<ISpousePojo> spoList = currentSpouse.stream().filter(e->"02,03".contains(e.getRelation())).collect(Collectors.toList());
        if("02".equals(marriage.getPresentState()) && spoList.size()==0){
            marriage.setPresentState(null);
        }
        report.setMarriage(marriage);
        //护照
        List<IPassportnoPojo> passportnoList = copyInfo.getPassportnoList();
        for (IPassportnoPojo pojo : passportnoList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
        }
        // Passports whose validity date is before January 1 of the report year are dropped. A null
        // validity date would throw.
        passportnoList = passportnoList.stream().filter(e-> !(e.getValidityDate().before(yearStart))).collect(Collectors.toList());
        report.setPassportnoList(passportnoList);
        //港澳通行证
        List<IAbroadNoPojo> abroadNoList = copyInfo.getAbroadNoList();
        for (IAbroadNoPojo pojo : abroadNoList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
        }
        abroadNoList = abroadNoList.stream().filter(e-> !(e.getValidityDate().before(yearStart))).collect(Collectors.toList());
        report.setAbroadNoList(abroadNoList);
        //配偶遗留境外移民情况
        List<IEmigratePojo> emigrateList = copyInfo.getEmigrateList();
        for (IEmigratePojo pojo : emigrateList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
            // An intermarry flag of "0" also forces the intermarry type to "0".
            if("0".equals(pojo.getIntermarryFlag())){
                pojo.setIntermarryType("0");
            }
        }
        // Emigration records whose member was not copied have a null spouse id after the remap and
        // are removed.
        emigrateList = emigrateList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setEmigrateList(emigrateList);
        //配偶境外工作情况
        List<IStationedAbroadPojo> stationedList = copyInfo.getStationedAbroadList();
        for (IStationedAbroadPojo pojo : stationedList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
        }
        stationedList = stationedList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStationedAbroadList(stationedList);
        //配偶当前工作情况

        List<IEmployPojo> employList = copyInfo.getEmployList();

        // Indexes employment records by their old spouse id. Collectors.toMap throws
        // IllegalStateException if two records share a spouse id.
        Map<String, IEmployPojo> collect = employList.stream().collect(Collectors.toMap(IEmployPojo::getSpouseId, Function.identity()));
        // The source list is cleared and then refilled in member order. Records whose member is
        // not in spouseList are lost.
        employList.clear();
        // spouseList holds the same objects as currentSpouse, already carrying new ids, so oldMap
        // converts each back to the old id that the employment index uses.
        for (ISpousePojo pojo : spouseList) {
            if(collect.get(oldMap.get(pojo.getId()))!=null){
                employList.add(collect.get(oldMap.get(pojo.getId())));
            }
        }
        for (IEmployPojo pojo : employList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
        }
        employList = employList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setEmployList(employList);
        //房产
        List<IHousePojo> houseList = copyInfo.getHouseList();

        // Houses whose source code is contained in "05, 06, 07" are kept only if traded between
        // January 1 of the previous year and the report date, both ends included. A report in year
        // Y keeps trades from Y-1 onward. Houses with other sources are always kept.
        List<IHousePojo> copyHouseList = houseList.stream().filter(e -> (!("05, 06, 07".contains(e.getSource())) || ("05, 06, 07".contains(e.getSource()) && e.getTradeTime().getTime() >= getLastYearDateToHouse(reportDate).getTime() && e.getTradeTime().getTime() <= reportDate.getTime()))).collect(Collectors.toList());
        List<IHousePojo> newHouseList = new ArrayList<>();
        for (IHousePojo pojo : copyHouseList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // Owner fields are rebuilt only when the house has a spouse id. copyInfoAll documents
            // the same rebuild with a worked example.
            if(StringUtils.isNotBlank(pojo.getSpouseId())){
                StringBuffer spouseIds = new StringBuffer();
                StringBuffer otherOwner = new StringBuffer();
                StringBuffer allNames = new StringBuffer();
                StringBuffer relations =new StringBuffer();
                String ownerInput = pojo.getOwnerInput();
                // A comma in the spouse id means several owners. Copied members keep their new
                // ids, names and relations, and owners that were not copied move into the
                // free-text owner list.
                if(pojo.getSpouseId().contains(",")){
                    Map<String, Object> map = new HashMap<>();
                    map.put("basicinfoId",pojo.getBasicinfoId());
                    Map<String, ISpousePojo> nameMap = currentSpouse.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] ids = pojo.getSpouseId().split(",");
                    for (String id : ids) {
                        String mate = idMap.get(id)==null?"11":idMap.get(id);
                        if(idMap.get(id)!=null){
                            String name = nameMap.get(idMap.get(id)).getName();
                            allNames.append(allNames.length()==0?"":"，").append(name);
                            relations.append(relations.length()==0?"":",").append(nameMap.get(idMap.get(id)).getRelation());
                            spouseIds.append(spouseIds.length()==0?"":",").append(idMap.get(id));
                            if(StringUtils.isNotBlank(ownerInput)){
                                ownerInput = ownerInput.replaceAll("，"+name,"").replaceAll(name+"，","").replaceAll(name,"");
                            }
                        }else if(!"11".equals(id)&&idMap.get(id)==null){
                            ISpousePojo other = spouseList.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList()).get(0);
                            otherOwner.append(otherOwner.length()==0?"":"，").append(other.getName());
                        }
                    }
                    // Whatever remains of the typed owner text after the copied names are removed
                    // is appended to the other owners.
                    if(StringUtils.isNotBlank(ownerInput)){
                        otherOwner.append(otherOwner.length()==0?"":"，").append(ownerInput);
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        spouseIds.append(spouseIds.length()==0?"":",").append("11");
                        relations.append(relations.length()==0?"":",").append("11");
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        allNames.append(allNames.length()==0?"":"，").append(otherOwner);
                    }
                }else{
                    // For a single owner who was not copied and whose relation is "02" or "03",
                    // the house is dropped entirely.
                    if(idMap.get(pojo.getSpouseId())==null&&!StringUtils.isBlank(pojo.getRelation())&&"02,03".contains(pojo.getRelation())){
                        continue;
                    }
                    String id = idMap.get(pojo.getSpouseId())==null? null: idMap.get(pojo.getSpouseId());
                    spouseIds.append(id==null?"11":id);
                    relations.append(id==null?"11":pojo.getRelation());
                    allNames.append(pojo.getName());
                    otherOwner.append(id==null?pojo.getName():"");
                }
                pojo.setSpouseId(spouseIds.toString());
                pojo.setName(allNames.toString());
                pojo.setRelation(relations.toString());
                pojo.setOwnerInput(otherOwner.length()==0?null:otherOwner.toString());
            }
            newHouseList.add(pojo);
        }
        report.setHouseList(newHouseList);
        //境外房产
        List<IOverseasHousePojo> overseasHouseList = copyInfo.getOverseasHouseList();
        List<IOverseasHousePojo> newoverseasHouseList = new ArrayList<>();

        for (IOverseasHousePojo pojo : overseasHouseList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            if(StringUtils.isNotBlank(pojo.getSpouseId())){
                StringBuffer spouseIds = new StringBuffer();
                StringBuffer otherOwner = new StringBuffer();
                StringBuffer allNames = new StringBuffer();
                StringBuffer relations =new StringBuffer();
                String ownerInput = pojo.getOwnerInput();
                if(pojo.getSpouseId().contains(",")){
                    Map<String, Object> map = new HashMap<>();
                    map.put("basicinfoId",pojo.getBasicinfoId());
                    Map<String, ISpousePojo> nameMap = currentSpouse.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
                    String[] ids = pojo.getSpouseId().split(",");
                    for (String id : ids) {
                        String mate = idMap.get(id)==null?"11":idMap.get(id);
                        if(idMap.get(id)!=null){
                            String name = nameMap.get(idMap.get(id)).getName();
                            allNames.append(allNames.length()==0?"":"，").append(name);
                            relations.append(relations.length()==0?"":",").append(nameMap.get(idMap.get(id)).getRelation());
                            spouseIds.append(spouseIds.length()==0?"":",").append(idMap.get(id));
                            if(StringUtils.isNotBlank(ownerInput)){
                                ownerInput = ownerInput.replaceAll("，"+name,"").replaceAll(name+"，","").replaceAll(name,"");
                            }
                        }else if(!"11".equals(id)&&idMap.get(id)==null){
                            ISpousePojo other = spouseList.stream().filter(e -> id.equals(e.getId())).collect(Collectors.toList()).get(0);
                            otherOwner.append(otherOwner.length()==0?"":"，").append(other.getName());
                        }
                    }
                    if(StringUtils.isNotBlank(ownerInput)){
                        otherOwner.append(otherOwner.length()==0?"":"，").append(ownerInput);
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        spouseIds.append(spouseIds.length()==0?"":",").append("11");
                        relations.append(relations.length()==0?"":",").append("11");
                    }
                    if(StringUtils.isNotBlank(otherOwner)){
                        allNames.append(allNames.length()==0?"":"，").append(otherOwner);
                    }
                }else{
                    if(idMap.get(pojo.getSpouseId())==null&&!StringUtils.isBlank(pojo.getRelation())
                            &&"02,03".contains(pojo.getRelation())){
                        continue;
                    }
                    String id = idMap.get(pojo.getSpouseId())==null? null: idMap.get(pojo.getSpouseId());
                    spouseIds.append(id==null?"11":id);
                    relations.append(id==null?"11":pojo.getRelation());
                    allNames.append(pojo.getName());
                    otherOwner.append(id==null?pojo.getName():"");
                }
                pojo.setSpouseId(spouseIds.toString());
                pojo.setName(allNames.toString());
                pojo.setRelation(relations.toString());
                pojo.setOwnerInput(otherOwner.length()==0?null:otherOwner.toString());
            }
            // The RMB value of overseas houses is cleared so it is entered again for the new
            // report.
            pojo.setRmb(null);
            newoverseasHouseList.add(pojo);
        }
        report.setOverseasHouseList(newoverseasHouseList);
        //股票
        List<IStockPojo> stockList = copyInfo.getStockList();
        for (IStockPojo pojo : stockList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // A spouse id of "11" passes through unchanged. Any other id is remapped, and records
            // whose member was not copied get null and are filtered out.
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
        }
        // Quantity and market value were cleared above, so copied stock holdings keep their
        // identity but lose their amounts.
        stockList = stockList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStockList(stockList);
        //境外股票
        List<IOverseasStockPojo> overseasStockList = copyInfo.getOverseasStockList();
        for (IOverseasStockPojo pojo : overseasStockList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
            pojo.setRmb(null);
        }
        overseasStockList = overseasStockList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasStockList(overseasStockList);
        //基金
        List<IFundPojo> fundList = copyInfo.getFundList();
        for (IFundPojo pojo : fundList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setShare(null);
            pojo.setMarketValue(null);
        }
        fundList = fundList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setFundList(fundList);
        //境外基金
        List<IOverseasFundPojo> overseasFundList = copyInfo.getOverseasFundList();
        for (IOverseasFundPojo pojo : overseasFundList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setQuantity(null);
            pojo.setMarketValue(null);
            pojo.setRmb(null);
        }
        overseasFundList = overseasFundList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasFundList(overseasFundList);
        //保险
        List<IInsurancePojo> insuranceList = copyInfo.getIInsuranceList();
        for (IInsurancePojo pojo : insuranceList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setPremium(null);
        }
        insuranceList = insuranceList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setIInsuranceList(insuranceList);
        //境外保险
        List<IOverseasInsurancePojo> overseasInsuranceList = copyInfo.getOverseasInsuranceList();
        for (IOverseasInsurancePojo pojo : overseasInsuranceList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
            pojo.setInvestment(null);
            pojo.setRmb(null);
        }
        overseasInsuranceList = overseasInsuranceList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasInsuranceList(overseasInsuranceList);
        //投资经营企业
        List<IBusinessPojo> businessList = copyInfo.getBusinessList();
        for (IBusinessPojo pojo : businessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));

        }
        businessList = businessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setBusinessList(businessList);
        //代为经营
        List<IAgencyBusinessPojo> agencyBusinessList = copyInfo.getAgencyBusinessList();
        for (IAgencyBusinessPojo pojo : agencyBusinessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));

        }
        agencyBusinessList = agencyBusinessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setAgencyBusinessList(agencyBusinessList);
        //持股情况
        List<IStockBusinessPojo> stockBusinessList = copyInfo.getStockBusinessList();
        for (IStockBusinessPojo pojo : stockBusinessList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            pojo.setSpouseId("11".equals(pojo.getSpouseId())?"11":idMap.get(pojo.getSpouseId()));
        }
        stockBusinessList = stockBusinessList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setStockBusinessList(stockBusinessList);
        //境外存款
        List<IOverseasDepositPojo> depositList = copyInfo.getOverseasDepositList();
        for (IOverseasDepositPojo pojo : depositList) {
            String newId = GuidUtil.get();
            pojo.setId(newId);
            pojo.setBasicinfoId(idMap.get("basicinfo"));
            // Unlike the holdings above, deposits have no "11" pass-through, so a deposit is kept
            // only if its member was copied.
            pojo.setSpouseId(idMap.get(pojo.getSpouseId()));
            pojo.setSumMoney(null);
            pojo.setRmb(null);
        }
        depositList = depositList.stream().filter(e-> !(e.getSpouseId()==null)).collect(Collectors.toList());
        report.setOverseasDepositList(depositList);

        //其他
        IOtherMattersPojo otherMattersPojo = copyInfo.getOtherMattersPojo();
        // The other-matters record is created when the source has none, so the report always has
        // one with a fresh id.
        if(otherMattersPojo==null){
            otherMattersPojo = new IOtherMattersPojo();
        }
        otherMattersPojo.setId(GuidUtil.get());
        otherMattersPojo.setBasicinfoId(idMap.get("basicinfo"));
        report.setOtherMattersPojo(otherMattersPojo);
    }

    /**
     * 将复制来源的各项信息复制到当前报告，重新生成id并关联到当前基本信息及家庭成员
     */
    public void copyInfoAll(InputReportCopyPojo copyInfo) {
        // Copies the chosen source into the current InputReportPojo. Unlike the deprecated
        // copyInfo, it keeps every family member, has no date filters on documents or houses, and
        // copies the duly-only sections when merged duly data is present.
        InputReportPojo report = InputReportPojo.getInstance();

        // idMap maps old ids to new GUIDs plus the "basicinfo" and "copyId" keys. id2Map maps new
        // ids back to old ones for the employment reorder.
        Map<String, String> idMap = new HashMap<>();
        Map<String, String> id2Map = new HashMap<>();
        // The report date was set on the singleton by copyInfoLast before this call.
        Date reportDate = report.getBasicinfo().getReportDate();
        IBasicinfoPojo basicinfo = copyInfo.getBasicinfo();

        // basicinfo 赋值
        idMap.put("basicinfo", report.getBasicinfo().getId());
        // basicinfo原值
        idMap.put("copyId", basicinfo.getId());
        // The source's chgMarriage is forced to "0" before its fields are copied onto the current
        // basic info.
        basicinfo.setChgMarriage("0");
        // The current basic info keeps its own id. The source id was saved under "copyId" first.
        report.getBasicinfo().copyInfo(basicinfo);

        // January 1 of the report year, built from the formatted date's first four characters, for
        // example Y-01-01 for a report in year Y.
        Date yeardate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            yeardate = format.parse(format.format(reportDate).substring(0, 4) + "-01-01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 报告年份的1月1日
        Date curDate = yeardate;
        // spouse
        List<ISpousePojo> newSpouses = new ArrayList<>();
        List<ISpousePojo> spouses = copyInfo.getSpouseList();
        // With no members in the source, the report is marked as not copied, copyId is cleared and
        // chgMarriage is set to "1". A blank marriage record replaces the source's further down.
        if (CollectionUtil.isEmpty(spouses)) {
            report.getBasicinfo().setIsCopy(CopyInfoController.NO_CHG);
            report.getBasicinfo().setCopyId(null);
            report.getBasicinfo().setChgMarriage("1");
        } else {
            report.getBasicinfo().setChgMarriage("0");
        }
        // Every member is copied; there is no skipping by marriage state as in the deprecated
        // method. Each gets a new GUID, and both id maps record the pair.
        for (ISpousePojo spouse : spouses) {
            String id = GuidUtil.get();
            idMap.put(spouse.getId(), id);
            id2Map.put(id, spouse.getId());
            spouse.setId(id);
            spouse.setBasicinfoId(idMap.get("basicinfo"));

            newSpouses.add(spouse);
        }
        // Mate links are remapped after all new ids exist. A mate id outside the copied list
        // becomes null.
        for (ISpousePojo spouse : newSpouses) {
            spouse.setMateId(idMap.get(spouse.getMateId()));
        }
        report.setSpouseList(newSpouses);
        // With no members, a new empty marriage with its own GUID is used, so the source marriage
        // is not copied at all.
        if (CollectionUtil.isEmpty(spouses)) {
            IMarriagePojo marriage = new IMarriagePojo();
            marriage.setBasicinfoId(idMap.get("basicinfo"));
            marriage.setId(GuidUtil.get());
            report.setMarriage(marriage);
        } else {
            // 婚姻
            IMarriagePojo marriage = copyInfo.getMarriage();
            marriage.setBasicinfoId(idMap.get("basicinfo"));
            // The change fields are cleared only when the source marriage has an id. mergeDulyData
            // sets the id to null when it takes a change from a duly report, so such a change
            // survives into the new report.
            if (marriage.getId() != null) {
                marriage.setChangeSituation(null);
                marriage.setChangeDate(null);
                marriage.setChangeDateMonth(null);
            }
            report.setMarriage(marriage);
        }

        // 因私护照及证件
        List<IPassportnoPojo> passportnos = copyInfo.getPassportnoList();
        // Passport and ID-document records only get new ids and the new basic-info link. Unlike
        // the deprecated method, no validity-date filter is applied.
        for (IPassportnoPojo passportno : passportnos) {
            String id = GuidUtil.get();
            passportno.setId(id);
            passportno.setBasicinfoId(idMap.get("basicinfo"));
        }
        report.setPassportnoList(passportnos);

        // 境外常住证件
        List<IAbroadNoPojo> abroadNos = copyInfo.getAbroadNoList();
        for (IAbroadNoPojo abroadNo : abroadNos) {
            String id = GuidUtil.get();
            abroadNo.setId(id);
            abroadNo.setBasicinfoId(idMap.get("basicinfo"));
        }
        report.setAbroadNoList(abroadNos);

        // 移居国（境）外情况
        List<IEmigratePojo> emigrates = copyInfo.getEmigrateList();
        for (IEmigratePojo emigrate : emigrates) {
            String id = GuidUtil.get();
            emigrate.setId(id);
            emigrate.setBasicinfoId(idMap.get("basicinfo"));
            // The spouse id is remapped through idMap. A record whose member is absent from the
            // copied list keeps a null spouse id, because this section is not filtered.
            emigrate.setSpouseId(idMap.get(emigrate.getSpouseId()));
            if ("0".equals(emigrate.getIntermarryFlag())) {
                emigrate.setIntermarryType("0");
            }
        }
        report.setEmigrateList(emigrates);

        // 驻外情况
        List<IStationedAbroadPojo> stationedAbroads = copyInfo.getStationedAbroadList();
        for (IStationedAbroadPojo stationedAbroad : stationedAbroads) {
            String id = GuidUtil.get();
            stationedAbroad.setId(id);
            stationedAbroad.setBasicinfoId(idMap.get("basicinfo"));
            stationedAbroad.setSpouseId(idMap.get(stationedAbroad.getSpouseId()));
        }
        report.setStationedAbroadList(stationedAbroads);


        // 从业情况，按家庭成员顺序重新排列
        List<IEmployPojo> employs = copyInfo.getEmployList();
        // Indexes employment records by old spouse id. Two records with the same spouse id make
        // Collectors.toMap throw IllegalStateException.
        Map<String, IEmployPojo> map = employs.stream().collect(Collectors.toMap(IEmployPojo::getSpouseId, Function.identity()));
        employs.clear();
        // spouses now holds the new ids, so id2Map turns each back into the old id the index uses.
        // Employment records follow member order, and records for ids outside the list are
        // dropped.
        for (ISpousePojo spouse : spouses) {
            if (map.get(id2Map.get(spouse.getId())) != null) {
                employs.add(map.get(id2Map.get(spouse.getId())));
            }
        }
        // New ids are assigned after the reorder, and the spouse id is remapped from old to new
        // through idMap.
        for (IEmployPojo employ : employs) {
            String id = GuidUtil.get();
            employ.setId(id);
            employ.setBasicinfoId(idMap.get("basicinfo"));
            employ.setSpouseId(idMap.get(employ.getSpouseId()));
        }
        report.setEmployList(employs);

        // 房屋
        List<IHousePojo> houses = copyInfo.getHouseList();
        List<IHousePojo> newHouses = new ArrayList<>();
        for (IHousePojo house : houses) {
            String id = GuidUtil.get();
            house.setId(id);

            house.setBasicinfoId(idMap.get("basicinfo"));
            // Owner fields are rebuilt only when the house has a spouse id. Houses without one are
            // copied with just new ids.
            if (StringUtils.isNotBlank(house.getSpouseId())) {
                StringBuffer spouseId = new StringBuffer("");
                StringBuffer otherOwnerInput = new StringBuffer("");
                StringBuffer name = new StringBuffer("");
                StringBuffer relation = new StringBuffer("");
                String ownerInput = house.getOwnerInput();
                // Worked example for several owners: spouse ids "a,b,11" where "a" maps to "A"
                // with name "X", and typed owners "X，Z". This gives spouse ids "A,11", relations
                // "relation-of-A,11", names "X，Z" and owner input "Z".
                if (house.getSpouseId().contains(",")) {

                    Map<String, Object> chuangshiMap = new HashMap<>();
                    chuangshiMap.put("basicinfoId", house.getBasicinfoId());
                    Map<String, ISpousePojo> nameMap = newSpouses.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] spouseIds = house.getSpouseId().split(",");
                    for (String oldSpouseId : spouseIds) {
                        String mateid = idMap.get(oldSpouseId) == null ? "11" : idMap.get(oldSpouseId);
                        // Copied owners contribute their new id, name and relation. Their names
                        // are also removed from the typed owner text so they are not listed twice.
                        if (idMap.get(oldSpouseId) != null) {
                            String spouseName = nameMap.get(idMap.get(oldSpouseId)).getName();
                            name.append(name.length() == 0 ? "" : "，").append(spouseName);
                            relation.append(relation.length() == 0 ? "" : ",").append(nameMap.get(idMap.get(oldSpouseId)).getRelation());
                            spouseId.append(spouseId.length() == 0 ? "" : ",").append(idMap.get(oldSpouseId));

                            // replaceAll treats the name as a regular expression. Names are
                            // removed with the full-width comma before, then after, then on their
                            // own.
                            if (StringUtils.isNotBlank(ownerInput)) {
                                ownerInput = ownerInput.replaceAll("，" + spouseName, "").replaceAll(spouseName + "，", "").replaceAll(spouseName, "");
                            }
                        }
                        // 姓名也没有
                        else if (!"11".equals(oldSpouseId) && idMap.get(oldSpouseId) == null) {
                            ISpousePojo other = spouses.stream().filter(x -> oldSpouseId.equals(x.getId())).collect(Collectors.toList()).get(0);
                            otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(other.getName());
                        }
                    }
                    // The typed owner text left over after removals is added to the list of owners
                    // who are not family members.
                    if (StringUtils.isNotBlank(ownerInput)) {
                        otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(ownerInput);
                    }
                    // "11" is appended to both the id list and the relation list once any
                    // non-member owner text exists, so the three lists stay aligned position by
                    // position.
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        spouseId.append(spouseId.length() == 0 ? "" : ",").append("11");
                        relation.append(relation.length() == 0 ? "" : ",").append("11");
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        name.append(name.length() == 0 ? "" : "，").append(otherOwnerInput);
                    }

                } else {
                    // A single owner with no copied member and a relation of "02" or "03" drops
                    // the house entirely, through the continue.
                    if (idMap.get(house.getSpouseId()) == null && !StringUtils.isBlank(house.getRelation()) && "02,03".contains(house.getRelation())) {
                        // 产权人未被复制且关系为02或03时，跳过该记录
                        continue;
                    } else {
                        // 产权人
                        String otherSpouseId = idMap.get(house.getSpouseId()) == null ? null : idMap.get(house.getSpouseId());
                        // A single owner with no copied member gets "11" as spouse id and
                        // relation, and the house's own name moves into the owner input. A copied
                        // owner keeps the house's relation and an empty owner input.
                        spouseId.append(otherSpouseId == null ? "11" : otherSpouseId);
                        relation.append(otherSpouseId == null ? "11" : house.getRelation());
                        name.append(house.getName());
                        otherOwnerInput.append(otherSpouseId == null ? house.getName() : "");
                    }
                }

                // An empty other-owner buffer becomes a null owner input, not an empty string.
                house.setSpouseId(spouseId.toString());
                house.setName(name.toString());
                house.setRelation(relation.toString());
                house.setOwnerInput(otherOwnerInput.length() == 0 ? null : otherOwnerInput.toString());
            }

            newHouses.add(house);
        }
        report.setHouseList(newHouses);


        // 境外房屋
        List<IOverseasHousePojo> overseasHouses = copyInfo.getOverseasHouseList();
        List<IOverseasHousePojo> newOverseasHouses = new ArrayList<>();
        // Overseas houses use the same owner rebuild as domestic ones, then have their RMB value
        // cleared.
        for (IOverseasHousePojo overseasHouse : overseasHouses) {
            String id = GuidUtil.get();
            overseasHouse.setId(id);

            overseasHouse.setBasicinfoId(idMap.get("basicinfo"));
            if (StringUtils.isNotBlank(overseasHouse.getSpouseId())) {
                StringBuffer spouseId = new StringBuffer("");
                StringBuffer otherOwnerInput = new StringBuffer("");
                StringBuffer name = new StringBuffer("");
                StringBuffer relation = new StringBuffer("");
                String ownerInput = overseasHouse.getOwnerInput();
                if (overseasHouse.getSpouseId().contains(",")) {

                    Map<String, Object> chuangshiMap = new HashMap<>();
                    chuangshiMap.put("basicinfoId", overseasHouse.getBasicinfoId());
                    Map<String, ISpousePojo> nameMap = newSpouses.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

                    String[] spouseIds = overseasHouse.getSpouseId().split(",");
                    for (String oldSpouseId : spouseIds) {
                        String mateid = idMap.get(oldSpouseId) == null ? "11" : idMap.get(oldSpouseId);
                        if (idMap.get(oldSpouseId) != null) {
                            String spouseName = nameMap.get(idMap.get(oldSpouseId)).getName();
                            name.append(name.length() == 0 ? "" : "，").append(spouseName);
                            relation.append(relation.length() == 0 ? "" : ",").append(nameMap.get(idMap.get(oldSpouseId)).getRelation());
                            spouseId.append(spouseId.length() == 0 ? "" : ",").append(idMap.get(oldSpouseId));

                            if (StringUtils.isNotBlank(ownerInput)) {
                                ownerInput = ownerInput.replaceAll("，" + spouseName, "").replaceAll(spouseName + "，", "").replaceAll(spouseName, "");
                            }
                        }
                        // 姓名也没有
                        else if (!"11".equals(oldSpouseId) && idMap.get(oldSpouseId) == null) {
                            ISpousePojo other = spouses.stream().filter(x -> oldSpouseId.equals(x.getId())).collect(Collectors.toList()).get(0);
                            otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(other.getName());
                        }
                    }
                    if (StringUtils.isNotBlank(ownerInput)) {
                        otherOwnerInput.append(otherOwnerInput.length() == 0 ? "" : "，").append(ownerInput);
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        spouseId.append(spouseId.length() == 0 ? "" : ",").append("11");
                        relation.append(relation.length() == 0 ? "" : ",").append("11");
                    }
                    if (StringUtils.isNotBlank(otherOwnerInput)) {
                        name.append(name.length() == 0 ? "" : "，").append(otherOwnerInput);
                    }

                } else {
                    if (idMap.get(overseasHouse.getSpouseId()) == null && !StringUtils.isBlank(overseasHouse.getRelation()) && "02,03".contains(overseasHouse.getRelation())) {
                        // 产权人未被复制且关系为02或03时，跳过该记录
                        continue;
                    } else {
                        // 产权人
                        String otherSpouseId = idMap.get(overseasHouse.getSpouseId()) == null ? null : idMap.get(overseasHouse.getSpouseId());
                        spouseId.append(otherSpouseId == null ? "11" : otherSpouseId);
                        relation.append(otherSpouseId == null ? "11" : overseasHouse.getRelation());
                        name.append(overseasHouse.getName());
                        otherOwnerInput.append(otherSpouseId == null ? overseasHouse.getName() : "");
                    }
                }

                overseasHouse.setSpouseId(spouseId.toString());
                overseasHouse.setName(name.toString());
                overseasHouse.setRelation(relation.toString());
                overseasHouse.setOwnerInput(otherOwnerInput.length() == 0 ? null : otherOwnerInput.toString());
            }
            // 清空房屋价值
            overseasHouse.setRmb(null);
            newOverseasHouses.add(overseasHouse);
        }
        report.setOverseasHouseList(newOverseasHouses);

        // 股票
        List<IStockPojo> stocks = copyInfo.getStockList();
        for (IStockPojo stock : stocks) {
            String id = GuidUtil.get();
            stock.setId(id);
            stock.setBasicinfoId(idMap.get("basicinfo"));
            // A spouse id of "11" passes through unchanged. Other ids are remapped, and records
            // whose member is absent become null and are filtered out on the next line after the
            // amounts are cleared.
            stock.setSpouseId("11".equals(stock.getSpouseId()) ? "11" : idMap.get(stock.getSpouseId()));
            stock.setQuantity(null);
            stock.setMarketValue(null);
        }
        // A new filtered list is stored; the source list still holds the dropped records.
        stocks = stocks.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setStockList(stocks);

        // 境外股票
        List<IOverseasStockPojo> overseasStocks = copyInfo.getOverseasStockList();
        for (IOverseasStockPojo overseasStock : overseasStocks) {
            String id = GuidUtil.get();
            overseasStock.setId(id);
            overseasStock.setBasicinfoId(idMap.get("basicinfo"));
            overseasStock.setSpouseId("11".equals(overseasStock.getSpouseId()) ? "11" : idMap.get(overseasStock.getSpouseId()));
            overseasStock.setQuantity(null);
            overseasStock.setMarketValue(null);
            overseasStock.setRmb(null);
        }
        overseasStocks = overseasStocks.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasStockList(overseasStocks);

        // 基金
        List<IFundPojo> funds = copyInfo.getFundList();
        for (IFundPojo fund : funds) {
            String id = GuidUtil.get();
            fund.setId(id);
            fund.setBasicinfoId(idMap.get("basicinfo"));
            fund.setSpouseId("11".equals(fund.getSpouseId()) ? "11" : idMap.get(fund.getSpouseId()));
            fund.setShare(null);
            fund.setMarketValue(null);
        }
        funds = funds.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setFundList(funds);

        // 境外基金
        List<IOverseasFundPojo> overseasFunds = copyInfo.getOverseasFundList();
        for (IOverseasFundPojo overseasFund : overseasFunds) {
            String id = GuidUtil.get();
            overseasFund.setId(id);
            overseasFund.setBasicinfoId(idMap.get("basicinfo"));
            overseasFund.setSpouseId("11".equals(overseasFund.getSpouseId()) ? "11" : idMap.get(overseasFund.getSpouseId()));
            overseasFund.setQuantity(null);
            overseasFund.setMarketValue(null);
            overseasFund.setRmb(null);
        }
        overseasFunds = overseasFunds.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasFundList(overseasFunds);

        // 保险（国内）
        List<IInsurancePojo> insurances = copyInfo.getIInsuranceList();
        for (IInsurancePojo insurance : insurances) {
            String id = GuidUtil.get();
            insurance.setId(id);
            insurance.setBasicinfoId(idMap.get("basicinfo"));
            insurance.setSpouseId("11".equals(insurance.getSpouseId()) ? "11" : idMap.get(insurance.getSpouseId()));

            insurance.setPremium(null);
        }
        insurances = insurances.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setIInsuranceList(insurances);

        // 保险（境外）
        List<IOverseasInsurancePojo> overseasInsurances = copyInfo.getOverseasInsuranceList();
        for (IOverseasInsurancePojo overseasInsurance : overseasInsurances) {
            String id = GuidUtil.get();
            overseasInsurance.setId(id);
            overseasInsurance.setBasicinfoId(idMap.get("basicinfo"));
            overseasInsurance.setSpouseId("11".equals(overseasInsurance.getSpouseId()) ? "11" : idMap.get(overseasInsurance.getSpouseId()));
            overseasInsurance.setInvestment(null);
            overseasInsurance.setRmb(null);
        }
        overseasInsurances = overseasInsurances.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasInsuranceList(overseasInsurances);

        // 投资企业
        List<IBusinessPojo> businesses = copyInfo.getBusinessList();
        for (IBusinessPojo business : businesses) {
            String id = GuidUtil.get();
            business.setId(id);
            business.setBasicinfoId(idMap.get("basicinfo"));
            business.setSpouseId("11".equals(business.getSpouseId()) ? "11" : idMap.get(business.getSpouseId()));
        }
        businesses = businesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setBusinessList(businesses);

        // 投资企业代持
        List<IAgencyBusinessPojo> agencyBusinesses = copyInfo.getAgencyBusinessList();
        for (IAgencyBusinessPojo agencyBusiness : agencyBusinesses) {
            String id = GuidUtil.get();
            agencyBusiness.setId(id);
            agencyBusiness.setBasicinfoId(idMap.get("basicinfo"));
            agencyBusiness.setSpouseId("11".equals(agencyBusiness.getSpouseId()) ? "11" : idMap.get(agencyBusiness.getSpouseId()));
        }
        agencyBusinesses = agencyBusinesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setAgencyBusinessList(agencyBusinesses);

        // 涉证券期货企业
        List<IStockBusinessPojo> stockBusinesses = copyInfo.getStockBusinessList();
        for (IStockBusinessPojo stockBusiness : stockBusinesses) {
            String id = GuidUtil.get();
            stockBusiness.setId(id);
            stockBusiness.setBasicinfoId(idMap.get("basicinfo"));
            stockBusiness.setSpouseId("11".equals(stockBusiness.getSpouseId()) ? "11" : idMap.get(stockBusiness.getSpouseId()));
        }
        stockBusinesses = stockBusinesses.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setStockBusinessList(stockBusinesses);

        // 存款（境外）
        List<IOverseasDepositPojo> overseasDeposits = copyInfo.getOverseasDepositList();
        for (IOverseasDepositPojo overseasDeposit : overseasDeposits) {
            String id = GuidUtil.get();
            overseasDeposit.setId(id);
            overseasDeposit.setBasicinfoId(idMap.get("basicinfo"));
            // Deposits have no "11" pass-through, so only deposits of copied members remain after
            // the filter.
            overseasDeposit.setSpouseId(idMap.get(overseasDeposit.getSpouseId()));
            overseasDeposit.setSumMoney(null);
            overseasDeposit.setRmb(null);
        }
        overseasDeposits = overseasDeposits.stream().filter(x -> x.getSpouseId() != null).collect(Collectors.toList());
        report.setOverseasDepositList(overseasDeposits);

        // 其他事项
        IOtherMattersPojo otherMatters = copyInfo.getOtherMattersPojo();
        // The report always ends up with an other-matters record carrying a new GUID.
        if (null == otherMatters) {
            otherMatters = new IOtherMattersPojo();
        }
        otherMatters.setId(GuidUtil.get());
        otherMatters.setBasicinfoId(idMap.get("basicinfo"));
        report.setOtherMattersPojo(otherMatters);

        // hasDuly is set by mergeDulyData. Only then are body status, criminal, abroad-trip and
        // passport-trip records copied. Each list replaces the report's only when it is not empty,
        // and these records keep their existing ids.
        if (copyInfo.isHasDuly()) {
            // 身体情况
            List<IBodyStatusPojo> bodyStatusList = copyInfo.getBodyStatusList();
            if (CollectionUtil.isNotEmpty(bodyStatusList)) {
                bodyStatusList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setBodyStatusList(bodyStatusList);
            }

            // 刑事处罚
            List<ICriminalPojo> criminalList = copyInfo.getCriminalList();
            if (CollectionUtil.isNotEmpty(criminalList)) {
                // Criminal records are linked to the new members through the same idMap as the
                // member list.
                criminalList.stream().forEach(x -> {
                    x.setBasicinfoId(idMap.get("basicinfo"));
                    x.setSpouseId(idMap.get(x.getSpouseId()));
                });
                report.setCriminalList(criminalList);
            }

            // 出国（境）情况
            List<IAbroadPojo> abroadList = copyInfo.getAbroadList();
            if (CollectionUtil.isNotEmpty(abroadList)) {
                abroadList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setAbroadList(abroadList);
            }

            // 因私护照
            List<IPassportPojo> passportList = copyInfo.getPassportList();
            if (CollectionUtil.isNotEmpty(passportList)) {
                passportList.stream().forEach(x -> x.setBasicinfoId(idMap.get("basicinfo")));
                report.setPassportList(passportList);
            }
        }
    }

    private Date getLastYearDateToHouse(Date reportDate) {
        // Returns January 1 of the year before the given date, parsed at midnight. A date in year
        // Y gives Y-1.
        int year = DateUtils.getYear(reportDate);
        StringBuilder t = new StringBuilder().append(year - 1).append("-01-01");
        return DateUtils.parse(t.toString(), "yyyy-MM-dd");
    }

    /**
     * 根据填报日期初始化基表填报，复制最近一次填报的信息并保存
     *
     * @param reportDate
     * @param unit
     */
    public void copyInfoLastForDuly(Date reportDate, Item unit) {
        // Starts a duly report: it re-creates the duly singleton for the date, fills in the basic
        // info, copies the latest duly or input report, makes sure the user's own member record
        // exists, updates the last-duly unit record and writes the file.
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
        // The year is the first four characters of the yyyyMMdd key and is used both for the basic
        // info and for the input-report search.
        String year = yyyyMMdd.substring(0, 4);

        String reportPath = PathUtils.getDulyDataPath(a0184, reportDate);
        // The singleton must be re-created for this date's path before its basic info is filled in
        // below.
        DulyReportPojo.initSingleton(reportPath);
        DulyBasicInfo basicinfo = DulyReportPojo.getInstance().getDulyBasicInfo();
        //设置报告的id
        basicinfo.setId(GuidUtil.get());
        basicinfo.setYear(Integer.parseInt(year));
        basicinfo.setA0184(a0184);
        //用户信息
        basicinfo.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());
        //填报时间
        basicinfo.setReportDate(reportDate);
        //工作单位id和名称
        basicinfo.setWorkUnitId(unit.getCode());
        basicinfo.setWorkUnit(unit.getValue());
        //          判断单位类型
        for (IUnitListDto dto : IUnitPojo.getInstance().getUnitList()) {
            // Same unit lookup and job-level rules as in copyInfoLast, applied to the duly basic
            // info.
            if (dto.getId().equals(basicinfo.getWorkUnitId())) {
                basicinfo.setUnitType(dto.getUnitCategoryCode());
                basicinfo.setWorkUnit(dto.getName());
                if (StringUtils.isNotEmpty(basicinfo.getUnitType())) {
                    String unitCode = basicinfo.getUnitType();
                    // Codes at or below "6250" as strings; the list below keeps codes starting
                    // with "65". Both come from the "jobLevel" items.
                    final List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().filter(e -> e.getCode().compareTo("6250") <= 0).collect(Collectors.toList());
                    final List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().filter(e -> e.getCode().startsWith("65")).collect(Collectors.toList());
                    final List<Item> rankList = new Item().getItemsByCode("ZB09A");
                    // 单位类型 1、2、5：职务级别须在6250以内
                    if (Arrays.binarySearch("1,2,5".split(","), unitCode) >= 0) {
                        if (!(jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B())))) {
                            basicinfo.setA0501B(null);
                        }
                    } else if (Arrays.binarySearch("3,4,6".split(","), unitCode) >= 0) {
                        // 单位类型 3、4、6：职务级别须在6250以内且不为最后一项，职级取最后一项
                        if (!(jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))) || basicinfo.getA0501B().equals(jobLevelList.get(jobLevelList.size() - 1).getCode())) {
                            basicinfo.setA0501B(null);
                        }
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    } else if (Arrays.binarySearch("7,8".split(","), unitCode) >= 0) {
                        // 单位类型 7、8：职务级别须为65开头，职级取最后一项
                        if (!(jobLevelList2.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))))
                            basicinfo.setA0501B(null);
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    }

                }
                break;
            }
        }

        //复制最近一次填报的信息
        Object copyInfoData = this.getCopyInfoDataForDuly(basicinfo.getA0184(), Integer.parseInt(year), reportDate);
        // The source may be a DulyReportCopyPojo or an InputReportCopyPojo. copyInfoForDuly checks
        // the type and copies only the basic info and members.
        if (copyInfoData != null) {
            this.copyInfoForDuly(copyInfoData);
        }

        // 将本人信息添加进去配偶中
        List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
        // The same own-record check as copyInfoLast, on the duly member list: a record with
        // relation "01" must exist.
        boolean hasMe = false;
        if (spouseList != null) {
            for (DulySpouse pojo : spouseList) {
                if ("01".equals(pojo.getRelation())) {
                    hasMe = true;
                    break;
                }
            }
        }
        if (!hasMe) {
            spouseList = spouseList == null ? new ArrayList<>() : spouseList;
            DulySpouse pojo = new DulySpouse();
            pojo.setId(GuidUtil.get());
            pojo.setBasicinfoId(basicinfo.getId());
            pojo.setName(basicinfo.getA0101());
            pojo.setRelation("01");
            pojo.setLiveToge("01");
            pojo.setCardType("01");
            pojo.setIdCard(basicinfo.getA0184());
            pojo.setCreateBy(basicinfo.getCreateBy());
            pojo.setCreateDate(basicinfo.getCreateDate());
            // Without A0104 the sex is taken from the parity of the ID's second-to-last character
            // for any length, not only 18. A non-digit there throws NumberFormatException.
            if (StringUtils.isNotBlank(basicinfo.getA0104())) {
                pojo.setSex(basicinfo.getA0104());
            } else {
                //根据身份证号倒数第二位判断性别
                Integer flag = Integer.valueOf(a0184.substring(a0184.length() - 2, (a0184.length() - 1)));
                // An odd digit gives "01" and an even digit "02". For example, "5" gives "01".
                pojo.setSex(flag % 2 == 1 ? "01" : "02");
            }
            spouseList.add(pojo);
            // The record is appended last and the list is set back because it may have been newly
            // created. After this, the last-duly unit record is updated from the singleton's
            // values and the report is written.
            DulyReportPojo.getInstance().setDulySpouseList(spouseList);
        }
        //处理单位是否发生变化
        MyUnitUtils.updateLastDuly(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId(), DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
        //保存填报
        TaskUtil.writeDulyReportFile();
    }

    /**
     * 获取最近一次基表填报或年度填报的信息，取填报日期较新的一份
     *
     * @return 基表或年度填报的复制信息，都没有填报日期时为null
     */
    public Object getCopyInfoDataForDuly(String a0184, int year, Date reportDate) {
        // Returns whichever is newer: the latest duly report on or before the date, or the latest
        // input report in a year up to the given year. It returns null when neither has a report
        // date.
        String reportDateStr = DateUtils.format(reportDate, "yyyyMMdd");
        StringBuilder dulyPath = new StringBuilder();
        // Duly directories are named by yyyyMMdd key and each holds one dulyreport.oxx.
        dulyPath.append(PathUtils.getReportPathByA0184(a0184)).append("duly").append(File.separator);
        String lastDulyPath = null;
        File[] filesDuly = new File(dulyPath.toString()).listFiles();
        if (filesDuly != null) {
            // A descending name sort, so the first match below is the latest one.
            Arrays.sort(filesDuly, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o2.getName().compareTo(o1.getName());
                }
            });
            for (File f : filesDuly) {
                // Unlike the exclusive window in getInputReportCopyPojo, a duly report with the
                // same key as the report date is accepted. Directories without a dulyreport.oxx
                // are passed over.
                if (f.getName().compareTo(reportDateStr) <= 0) {
                    StringBuilder t = new StringBuilder().append(dulyPath).append(f.getName()).append(File.separator).append("dulyreport.oxx");
                    if (new File(t.toString()).exists()) {
                        lastDulyPath = t.toString();
                        break;
                    }
                }
            }
        }

        StringBuilder inputPath = new StringBuilder();
        // Input directories are named by year. The "archived" directory is skipped by name.
        inputPath.append(PathUtils.getReportPathByA0184(a0184)).append("input").append(File.separator);
        String lastInputPath = null;
        File[] filesInput = new File(inputPath.toString()).listFiles();
        if (filesInput != null) {
            Arrays.sort(filesInput, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o2.getName().compareTo(o1.getName());
                }
            });
            for (File f : filesInput) {
                if ("archived".equals(f.getName())) {
                    continue;
                }
                // The names are compared with the year as strings, so with four-digit names the
                // latest year up to the given one is picked. For example, Y-1 is picked for year Y
                // when there is no directory for Y.
                if (f.getName().compareTo(String.valueOf(year)) <= 0) {
                    StringBuilder t = new StringBuilder().append(inputPath).append(f.getName()).append(File.separator).append("inputreport.oxx");
                    if (new File(t.toString()).exists()) {
                        lastInputPath = t.toString();
                        break;
                    }
                }
            }
        }

        // This duly parse reads only the basic info (first row), the member list and the marriage
        // (first row), which are all that copyInfoForDuly uses.
        DulyReportCopyPojo copyInfoDuly = new DulyReportCopyPojo();
        if (lastDulyPath != null) {
            Document document = DomUtils.getXMLByFilePath(lastDulyPath);
            Element rootElement = document.getRootElement();
            List<Element> allEls = DomUtils.getChildElements(rootElement);
            String smKey = DomUtils.smKey();
            for (Element element : allEls) {
                //获取report节点
                if ("report".equals(element.getName())) {
                    List<Element> list = DomUtils.getChildElements(element);
                    for (Element dataEls : list) {
                        // Section names here are the duly file's own, which differ from the input
                        // file's names used further down.
                        switch (dataEls.getName()) {
                            //基本信息dom解析
                            case "DulyBasicInfo": {
                                List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : basicInfoEl) {
                                    DulyBasicInfo basicInfo;
                                    try {
                                        basicInfo = DomUtils.formatData(dataEl, new DulyBasicInfo(), smKey);
                                        copyInfoDuly.setDulyBasicInfo(basicInfo);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    // Only the first basic-info row is read, even if that row
                                    // fails to parse.
                                    break;
                                }
                                break;
                            }
                            //配偶信息dom解析
                            case "DulySpouse": {
                                List<Element> spouseEl = DomUtils.getChildElements(dataEls);
                                List<DulySpouse> spouseList = new ArrayList<>();
                                DulySpouse spouse;
                                for (Element dataEl : spouseEl) {
                                    try {
                                        spouse = DomUtils.formatData(dataEl, new DulySpouse(), smKey);
                                        spouseList.add(spouse);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Each member row is parsed; rows that throw
                                // IllegalAccessException are left out.
                                copyInfoDuly.setDulySpouseList(spouseList);
                                break;
                            }
                            //婚姻情况dom解析
                            case "DulyMarriage": {
                                // Only the first marriage row is read.
                                List<Element> marriageEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : marriageEl) {
                                    DulyMarriage marriage;
                                    try {
                                        marriage = DomUtils.formatData(dataEl, new DulyMarriage(), smKey);
                                        copyInfoDuly.setDulyMarriage(marriage);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The input parse also reads only basic info, members and marriage. The supply markers and
        // No* flags are not reset here, unlike the full section parser.
        InputReportCopyPojo copyInfoInput = new InputReportCopyPojo();
        if (lastInputPath != null) {
            Document document = DomUtils.getXMLByFilePath(lastInputPath);
            Element rootElement = document.getRootElement();
            List<Element> allEls = DomUtils.getChildElements(rootElement);
            String smKey = DomUtils.smKey();
            for (Element element : allEls) {
                //获取report节点
                if ("report".equals(element.getName())) {
                    List<Element> list = DomUtils.getChildElements(element);
                    for (Element dataEls : list) {
                        switch (dataEls.getName()) {
                            //基本信息dom解析
                            case "basicInfo": {
                                List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : basicInfoEl) {
                                    IBasicinfoPojo basicInfo;
                                    try {
                                        basicInfo = DomUtils.formatData(dataEl, new IBasicinfoPojo(), smKey);
                                        copyInfoInput.setBasicinfo(basicInfo);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                                break;
                            }
                            //配偶信息dom解析
                            case "spouse": {
                                List<Element> spouseEl = DomUtils.getChildElements(dataEls);
                                List<ISpousePojo> spouseList = new ArrayList<>();
                                ISpousePojo spouse;
                                for (Element dataEl : spouseEl) {
                                    try {
                                        spouse = DomUtils.formatData(dataEl, new ISpousePojo(), smKey);
                                        spouseList.add(spouse);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                copyInfoInput.setSpouseList(spouseList);
                                break;
                            }
                            //婚姻情况dom解析
                            case "marriage": {
                                List<Element> marriageEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : marriageEl) {
                                    IMarriagePojo marriage;
                                    try {
                                        marriage = DomUtils.formatData(dataEl, new IMarriagePojo(), smKey);
                                        // Fills the month string from the change date when it is
                                        // empty, in "yyyy-MM" form.
                                        if (StringUtils.isEmpty(marriage.getChangeDateMonth()) && marriage.getChangeDate() != null) {
                                            marriage.setChangeDateMonth(DateUtils.format(marriage.getChangeDate(), "yyyy-MM"));
                                        }
                                        copyInfoInput.setMarriage(marriage);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // When nothing was parsed, both empty pojos still have their report dates read here, so
        // their basic-info getters must return an object. If neither has a date, there is nothing
        // to copy.
        if (copyInfoInput.getBasicinfo().getReportDate() == null && copyInfoDuly.getDulyBasicInfo().getReportDate() == null) {
            return null;
        }
        //查找最新的年度填报/基表填报
        if (copyInfoInput.getBasicinfo().getReportDate() == null) {
            // Only the duly report has a date, so it is the one returned.
            return copyInfoDuly;
        }
        if (copyInfoDuly.getDulyBasicInfo().getReportDate() == null) {
            return copyInfoInput;
        }
        // When both have dates, the input report wins ties because of >=.
        if (copyInfoInput.getBasicinfo().getReportDate().compareTo(copyInfoDuly.getDulyBasicInfo().getReportDate()) >= 0) {
            return copyInfoInput;
        }
        return copyInfoDuly;
    }

    /**
     * 基表填报 复制信息到基表中
     *
     * @param copyInfo
     */
    public void copyInfoForDuly(Object copyInfo) {
        // Copies the basic info and members from a duly or input source into the current duly
        // singleton. If the source is neither type or its basic info has no id, nothing changes.
        DulyReportPojo report = DulyReportPojo.getInstance();
        // 保存id的对应关系，完成配偶的关系
        Map<String, String> idMap = new HashMap<>();
        // oldMap maps the new member ids back to the old ones.
        Map<String, String> oldMap = new HashMap<>();
        // 保存当前有的配偶关系
        List<DulySpouse> currentSpouse = new ArrayList<>();
        // For a duly source, the current basic info is overwritten with the source's fields,
        // keeping the current id in idMap under "basicinfo".
        if (copyInfo instanceof DulyReportCopyPojo && ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo() != null && ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo().getId() != null) {
            DulyBasicInfo copyBasic = ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo();
            idMap.put("basicinfo", report.getDulyBasicInfo().getId());
            idMap.put("copyId", copyBasic.getId());
            // 使用复制的人员信息覆盖当前的基本信息
            report.getDulyBasicInfo().copyInfo(copyBasic);
            // The marriage must be non-null here, because its change situation is read for every
            // member.
            DulyMarriage marriage = ((DulyReportCopyPojo) copyInfo).getDulyMarriage();
            // 使用复制的配偶信息
            List<DulySpouse> spouseList = ((DulyReportCopyPojo) copyInfo).getDulySpouseList();
            for (DulySpouse pojo : spouseList) {
                // 婚姻变化情况为04、05时，不复制关系为02、03的成员
                if (StringUtils.isNotEmpty(marriage.getChangeSituation())) {
                    // When the change situation is contained in "04,05", members with relation
                    // "02" or "03" are not copied. Their mates' links then become null.
                    if ("04,05".contains(marriage.getChangeSituation()) && "02,03".contains(pojo.getRelation())) {
                        continue;
                    }
                }
                // Duly members are re-keyed in place and reused, not rebuilt.
                String newId = GuidUtil.get();
                idMap.put(pojo.getId(), newId);
                oldMap.put(newId, pojo.getId());
                pojo.setId(newId);
                pojo.setBasicinfoId(idMap.get("basicinfo"));
                currentSpouse.add(pojo);
            }
            // 处理配偶关系
            for (DulySpouse pojo : currentSpouse) {
                // Mate ids are remapped only after every kept member has its new id.
                pojo.setMateId(idMap.get(pojo.getMateId()));
            }
            report.setDulySpouseList(currentSpouse);
        } else if (copyInfo instanceof InputReportCopyPojo && ((InputReportCopyPojo) copyInfo).getBasicinfo() != null && ((InputReportCopyPojo) copyInfo).getBasicinfo().getId() != null) {
            // For an input source, the basic info is copied the same way, but members are rebuilt
            // as DulySpouse objects with only the listed fields.
            IBasicinfoPojo copyBasic = ((InputReportCopyPojo) copyInfo).getBasicinfo();
            idMap.put("basicinfo", report.getDulyBasicInfo().getId());
            idMap.put("copyId", copyBasic.getId());
            // 使用复制的人员信息覆盖当前的基本信息
            report.getDulyBasicInfo().copyInfo(copyBasic);
            // 使用复制的配偶信息
            List<ISpousePojo> spouseList = ((InputReportCopyPojo) copyInfo).getSpouseList();
            IMarriagePojo marriage = ((InputReportCopyPojo) copyInfo).getMarriage();
            for (ISpousePojo pojo : spouseList) {
                // 婚姻现状为03、04时，不复制关系为02、03的成员
                if (StringUtils.isNotEmpty(marriage.getPresentState())) {
                    // Input sources use the present state, not the change situation. A state of
                    // "03" or "04" leaves out members with relation "02" or "03".
                    if ("03,04".contains(marriage.getPresentState()) && "02,03".contains(pojo.getRelation())) {
                        continue;
                    }
                }
                String newId = GuidUtil.get();
                idMap.put(pojo.getId(), newId);
                oldMap.put(newId, pojo.getId());
                DulySpouse dulySpouse = new DulySpouse();
                dulySpouse.setId(newId);
                dulySpouse.setBasicinfoId(idMap.get("basicinfo"));
                dulySpouse.setRelation(pojo.getRelation());
                dulySpouse.setName(pojo.getName());
                dulySpouse.setCardType(pojo.getCardType());
                dulySpouse.setIdCard(pojo.getIdCard());
                dulySpouse.setSpouseIdCard(pojo.getSpouseIdCard());
                dulySpouse.setSpouseName(pojo.getSpouseName());
                dulySpouse.setLiveToge(pojo.getLiveToge());
                dulySpouse.setCheckInfo(pojo.getCheckInfo());
                dulySpouse.setCheckResult(pojo.getCheckResult());
                dulySpouse.setIsLegal(pojo.getIsLegal());
                dulySpouse.setSex(pojo.getSex());
                // The old mate id is stored first and replaced with the new one in the loop below.
                dulySpouse.setMateId(pojo.getMateId());
                currentSpouse.add(dulySpouse);
            }
            // 处理配偶关系
            for (DulySpouse pojo : currentSpouse) {
                // A mate that was left out or never existed becomes null.
                pojo.setMateId(idMap.get(pojo.getMateId()));
            }
            report.setDulySpouseList(currentSpouse);
        }
    }

    /**
     * 根据填报日期获取当前登录人最近的年度填报信息
     *
     * @param reportDate
     * @return
     */
    public InputReportCopyPojo getCopyInfoLast(Date reportDate) {
        // A null date returns null without touching the skip flag.
        if (reportDate == null) {
            return null;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(reportDate);
        //当前的登录人
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        // The ConfirmSubUtil skip flag is saved, forced to true for the lookup, and restored
        // afterwards, so the lookup runs with skipping on and the caller's setting is kept.
        Boolean skipFlag = ConfirmSubUtil.getSkipFlag();
        ConfirmSubUtil.setSkipFlag(true);
        InputReportCopyPojo copyInfoData = this.getInputReportCopyPojo(reportDate, a0184);
        // Restores the saved value. This line runs only if the lookup returns normally.
        ConfirmSubUtil.setSkipFlag(skipFlag);
        return copyInfoData;
    }

	/**
	 * 将定期报告数据整合到录入报告副本中
	 */
	public void mergeDulyData(InputReportCopyPojo copyInfoData,List<DulyReportCopyPojo> dulyReportList) {
		// copyInfoAll copies the duly-only sections only when this flag is true, so it is reset
		// first and set to true only when there is something to merge.
		copyInfoData.setHasDuly(false);
		if (CollectionUtil.isNotEmpty(dulyReportList)) {
			copyInfoData.setHasDuly(true);

			if (copyInfoData == null){
				copyInfoData = new InputReportCopyPojo();
				copyInfoData.getBasicinfo().setId(GuidUtil.get());
			}
			// The copy's existing basic-info id is kept. When it is null, the newest duly report's
			// id is taken at index 0 below.
			String basicinfoId = copyInfoData.getBasicinfo().getId();

			// spouseListYear is a snapshot of the members of the earlier report. spouseOld maps
			// each of their ids to an ID number; duplicate ids or a null ID number make
			// Collectors.toMap throw.
			List<ISpousePojo> spouseListYear = new ArrayList<>(copyInfoData.getSpouseList());
			Map<String, String> spouseOld = spouseListYear.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getIdCard));
			// 存放新报告的配偶 <key,value> = <证件号码，id>
			Map<String, String> spouseNew = new HashMap<>();
			// 配偶id与证件号码的映射 <key,value> = <id，证件号码>
			Map<String, String> spouseAll = new HashMap<>();
			// spouseAll maps every known member id, earlier or from any duly report, to an ID
			// number. spouseNew maps an ID number to the member id in the newest duly report.
			// convertId goes old id → ID number → newest id.
			spouseAll.putAll(spouseOld);

			// The merged basic info is built fresh from the newest duly report, not taken from the
			// earlier report.
			IBasicinfoPojo basicinfo = new IBasicinfoPojo();
			List<ISpousePojo> spouseList = new ArrayList<>();
			// The document lists start empty. Earlier entries are added back after the loop, and
			// only if the duly reports do not already have the same card number.
			List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
			List<String> abroadNo = new ArrayList<>();
			List<IAbroadPojo> abroadList = new ArrayList<>();

			List<IPassportnoPojo> passportnoList = new ArrayList<>();
			List<String> passportno = new ArrayList<>();
			List<IPassportPojo> passportList = new ArrayList<>();

			// Emigration, stationing, body status, criminal and business lists start with the
			// earlier report's records, and duly records are appended after them.
			List<IEmigratePojo> emigrateList = new ArrayList<>(copyInfoData.getEmigrateList());
			List<IStationedAbroadPojo> stationedAbroadList = new ArrayList<>(copyInfoData.getStationedAbroadList());
			List<IEmployPojo> employList = new ArrayList<>();
			// employMap holds at most one set of duly work details per ID number; the first one
			// seen, from the newest report, wins.
			Map<String,IEmployPojo> employMap = new HashMap<>();
			//备注需要整合
			Map<String,String> employRemark = new HashMap<>();
			// Builds the employment remarks from the earlier report: "spouse" takes the remark of
			// the last "02"/"03" record, and "child" takes the merged, de-duplicated remarks of
			// the rest.
			if (CollectionUtils.isNotEmpty(copyInfoData.getEmployList())) {
				StringBuilder childRemark = new StringBuilder();
				for (IEmployPojo employPojo : copyInfoData.getEmployList()){
					// defaultString turns a null remark into "", which the merged text always
					// contains, so null remarks are never appended.
					if (!"02,03".contains(employPojo.getA3604a()) && !childRemark.toString().contains(StringUtils.defaultString(employPojo.getRemark()))) {
						if (StringUtils.isNotEmpty(employPojo.getRemark()) && !employPojo.getRemark().endsWith("。")) {
							childRemark.append(employPojo.getRemark()).append("。");
						} else {
							childRemark.append(employPojo.getRemark());
						}
					}
				}

				for (IEmployPojo employPojo : copyInfoData.getEmployList()){
					if ("02,03".contains(employPojo.getA3604a())) {
						// Later "02"/"03" records overwrite earlier ones, so the last such
						// record's remark is used.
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
			// The key lists hold "name-creditCode" strings, or "name-stockName" and
			// "name-managerName" for stock business, so the same business is not added twice
			// across reports.
			List<String> businessKey = new ArrayList<>();
			List<IAgencyBusinessPojo> agencyBusinessList = new ArrayList<>(copyInfoData.getAgencyBusinessList());
			List<String> agencyBusinessKey = new ArrayList<>();
			List<IStockBusinessPojo> stockBusinessList = new ArrayList<>(copyInfoData.getStockBusinessList());
			List<String> stockBusinessKey = new ArrayList<>();

			//其他需要补充的事项 -- 拼接形式。
			StringBuffer otherMatters = new StringBuffer();
			// Stays true until a duly report with a marriage change is found; after the loop, true
			// means no change was merged.
			boolean marriageFlag = true;
			// The list is newest first, so index 0 is the newest duly report and whichever report
			// is seen first wins on any duplicate.
			for (int i = 0; i < dulyReportList.size(); i++) {
				DulyReportCopyPojo duly = dulyReportList.get(i);
				List<DulySpouse> dulySpouseList = duly.getDulySpouseList();
				// Only the newest report supplies the basic info and the member list. Older
				// reports contribute only mappings from member id to ID number.
				if (i == 0) {
					DulyBasicInfo dulyBasicInfo = duly.getDulyBasicInfo();
					// BeanUtil.copyProperties copies the matching properties from the duly basic
					// info onto a new input basic info.
					BeanUtil.copyProperties(dulyBasicInfo,basicinfo);
					// The earlier report's id wins when there is one, so links made earlier stay
					// valid. Otherwise the duly id becomes basicinfoId for every record built
					// below.
					if (basicinfoId != null) {
						basicinfo.setId(basicinfoId);
					} else {
						basicinfoId = basicinfo.getId();
					}

					// 更新为整合的本人基本信息
					copyInfoData.setBasicinfo(basicinfo);

					// Each newest member becomes an input member with the duly id kept, and an
					// empty employment record is created for it.
					for (DulySpouse spouse : dulySpouseList) {
						ISpousePojo pojo = new ISpousePojo();
						BeanUtil.copyProperties(spouse,pojo);
						pojo.setBasicinfoId(basicinfoId);
						spouseList.add(pojo);
						// spouseNew maps the ID number to this newest id, which is the target of
						// every later convertId call.
						spouseNew.put(pojo.getIdCard(), pojo.getId());
						spouseAll.put(pojo.getId(), pojo.getIdCard());
						IEmployPojo employPojo = new IEmployPojo();
						employPojo.setId(GuidUtil.get());
						employPojo.setBasicinfoId(basicinfoId);
						// The employment record points at the duly member id and copies relation,
						// card type, ID number, living-together flag, name and spouse name. Work
						// details are filled in after the loop.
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
					// Older reports add their member ids to spouseAll so their records can still
					// be resolved through the ID number.
					for (DulySpouse spouse : dulySpouseList) {
						spouseAll.put(spouse.getId(), spouse.getIdCard());
					}
				}
				//更新整合婚姻信息
				DulyMarriage dulyMarriage = duly.getDulyMarriage();
				// Only the first report with a non-null change situation, which is the newest,
				// sets the marriage change. Its date, month string and situation replace those on
				// the earlier marriage, which must be non-null.
				if (marriageFlag && dulyMarriage != null && dulyMarriage.getChangeSituation() != null) {
					marriageFlag = false;
					IMarriagePojo marriage = copyInfoData.getMarriage();
					// A null id tells copyInfoAll not to clear the change fields, so the merged
					// change survives into the new report.
					marriage.setId(null);
					marriage.setChangeDate(dulyMarriage.getChangeDate());
                    String reportDateStr = DateUtils.format(dulyMarriage.getChangeDate(), "yyyy-MM");
                    marriage.setChangeDateMonth(reportDateStr);
					marriage.setChangeSituation(dulyMarriage.getChangeSituation());
					String presentState = null;
                    if (StringUtils.isNotBlank(dulyMarriage.getChangeSituation())) {
                        // The present state follows from the change situation: "02" or "03" gives
                        // "02", "04" gives "03", "05" gives "04", and anything else gives null.
                        // The checks use contains on the literals.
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
				// Entry documents are de-duplicated by card number across reports, and because
				// reports are newest first, the newest copy of a card is kept. Any such entry sets
				// NoPassport to "0".
				if (CollectionUtil.isNotEmpty(duly.getDulyAbroadNoList())) {
					for (DulyAbroadNo dulyPojo : duly.getDulyAbroadNoList()) {
						// The card-number list is also used after the loop to tell which earlier
						// entries are missing from the duly data.
						if (!abroadNo.contains(dulyPojo.getCardNo())) {
							IAbroadNoPojo pojo = new IAbroadNoPojo();
							BeanUtil.copyProperties(dulyPojo, pojo);
							pojo.setBasicinfoId(basicinfoId);
							abroadNoList.add(pojo);
							abroadNo.add(dulyPojo.getCardNo());
						}
					}
					basicinfo.setNoPassport("0");
				}
				if (CollectionUtil.isNotEmpty(duly.getDulyAbroadList())) {
					for (DulyAbroad dulyPojo : duly.getDulyAbroadList()) {
						// Trips whose fields are all null, as judged by DomUtils.objectIsNull, are
						// skipped. The duly region becomes the trip's destination area.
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

				// Emigration records are appended after the earlier ones without de-duplication,
				// and the name and relation move into A3601 and A3604a.
				if (CollectionUtil.isNotEmpty(duly.getDulyEmigrateList())) {
					for (DulyEmigrate dulyPojo : duly.getDulyEmigrateList()) {
						IEmigratePojo pojo = new IEmigratePojo();
						BeanUtil.copyProperties(dulyPojo, pojo);
						pojo.setA3601(dulyPojo.getName());
						pojo.setA3604a(dulyPojo.getRelation());
                        // The month string is always derived from the emigration date, overwriting
                        // any copied value.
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
				// Duly work details are keyed by the member's ID number, found through spouseAll.
				// A member unknown to spouseAll, or already in employMap, is skipped.
				if (CollectionUtil.isNotEmpty(duly.getDulyEmployList())) {
					for (DulyEmploy dulyPojo : duly.getDulyEmployList()) {
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						if (idCard != null && employMap.get(idCard) == null) {
							IEmployPojo employPojo = new IEmployPojo();
							employPojo.setIdCard(idCard);
							employPojo.setWorkUnit(dulyPojo.getWorkUnit());
							employPojo.setPosition(dulyPojo.getPosition());
							// Duly work details are always stored with isOverseas "01", and a unit
							// nature of "01" sets the employment unit type to "17".
							employPojo.setIsOverseas("01");
							if ("01".equals(dulyPojo.getUnitNature())) {
								employPojo.setEmpUnitType("17");
							}
							employMap.put(idCard,employPojo);
							// Duly work for an "02"/"03" member drops the earlier spouse remark.
							// Work for any other member who was in the earlier report drops the
							// earlier child remark.
							if ("02,03".contains(dulyPojo.getRelation())) {
								employRemark.remove("spouse");
							} else {
								if (spouseOld.values().contains(idCard)){
									employRemark.remove("child");
								}
							}
						}
					}
					basicinfo.setNoEmploy("0");
				}
				// The marriage record's work unit and position fill in the spouse's work details
				// when no duly employment record gave any, and the earlier spouse remark is
				// dropped.
				if (dulyMarriage != null && StringUtils.isNotBlank(dulyMarriage.getIdCard()) && employMap.get(dulyMarriage.getIdCard()) == null){
					IEmployPojo employPojo = new IEmployPojo();
					employPojo.setIdCard(dulyMarriage.getIdCard());
					employPojo.setWorkUnit(dulyMarriage.getWorkUnit());
					employPojo.setPosition(dulyMarriage.getPosition());
					employMap.put(dulyMarriage.getIdCard(),employPojo);
					employRemark.remove("spouse");
				}
				// Serious-illness entries become body-status records with the detail as their
				// actuality and a month string taken from the illness date.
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
						// A criminal record is kept only if its relation is "11" or its member's
						// ID number matches a member in the newest report. The spouse id is set to
						// that newest id.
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
						// A business is skipped when its name-creditCode key was already added
						// from a newer report.
						if (businessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getCreditCode())){
							continue;
						}
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
						// The key is recorded only after the member resolves, so a record dropped
						// for an unknown member does not block the same business in an older
						// report.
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
						// Stock businesses are skipped when either the stock-name key or the
						// manager-name key is already taken. Only non-blank names are recorded as
						// keys.
						if (stockBusinessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getStockName())
							|| stockBusinessKey.contains(dulyPojo.getName() + "-" + dulyPojo.getManagerName())){
							continue;
						}
						String idCard = spouseAll.get(dulyPojo.getSpouseId());
						String newId = "11".equals(dulyPojo.getRelation()) ? "11" : spouseNew.get(idCard);
						if (StringUtils.isBlank(newId)){
							continue;
						}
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
						// Each matter becomes one line of the form name + date as "yyyy年M月d日" +
						// "，" + detail + "。", with lines joined by CRLF. Missing parts become
						// empty strings, so a matter with only a detail "D" gives "，D。".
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
			// Sets the merged basic info and the newest member list again after the loop.
			copyInfoData.setBasicinfo(basicinfo);
			copyInfoData.setSpouseList(spouseList);
			// With no marriage change in any duly report, the earlier marriage keeps its state but
			// loses its change fields, and chgMarriage is set to "0".
			if (marriageFlag) {
				IMarriagePojo marriage = copyInfoData.getMarriage();
				marriage.setChangeDateMonth(null);
				marriage.setChangeDate(null);
				marriage.setChangeSituation(null);
				marriage.setChgMarriage("0");
			}

			// 原有而新报告中没有的护照证件，列在最前面
			if (CollectionUtil.isNotEmpty(copyInfoData.getAbroadNoList())) {
				// Entries from the earlier report whose card numbers are not in the duly data are
				// inserted at the front one at a time, so their order is reversed. Earlier [P, Q]
				// gives [Q, P, duly entries...].
				for (IAbroadNoPojo pojo : copyInfoData.getAbroadNoList()) {
					if (!abroadNo.contains(pojo.getCardNo())) {
						abroadNo.add(pojo.getCardNo());
						abroadNoList.add(0, pojo);
					}
				}
			}
			copyInfoData.setAbroadNoList(abroadNoList);
			copyInfoData.setAbroadList(abroadList);
			// 原有而新报告中没有的通行证证件，列在最前面
			if (CollectionUtil.isNotEmpty(copyInfoData.getPassportnoList())) {
				for (IPassportnoPojo pojo : copyInfoData.getPassportnoList()) {
					if (!passportno.contains(pojo.getCardNo())) {
						passportno.add(pojo.getCardNo());
						// Same front insertion for passports, de-duplicated against the card
						// numbers already taken from the duly reports.
						passportnoList.add(0, pojo);
					}
				}
			}
			copyInfoData.setPassportnoList(passportnoList);
			copyInfoData.setPassportList(passportList);

			// Earlier and duly emigration records are relinked to the newest member with the same
			// ID number. Records whose member is not in the newest report get null and are
			// removed.
			if (CollectionUtil.isNotEmpty(emigrateList)) {
				for (IEmigratePojo pojo : emigrateList) {
					//如果配偶被注销，则删除对应出国信息
					pojo.setSpouseId(convertId(pojo.getSpouseId(),spouseAll,spouseNew));
				}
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
				// Indexes the earlier employment records by ID number, keeping the first per ID
				// number and skipping blank ones, so toMap does not meet a duplicate key.
				List<String> list = new ArrayList<>();
				Map<String, IEmployPojo> collect = copyInfoData.getEmployList().stream().filter(em -> {
					if (!StringUtils.isEmpty(em.getIdCard()) && !list.contains(em.getIdCard())) {
						list.add(em.getIdCard());
						return true;
					}
					return false;
				}).collect(Collectors.toMap(IEmployPojo::getIdCard, Function.identity()));

				// Only members of the newest report get employment records. Earlier records are
				// used just as a source of details.
				for (IEmployPojo pojo : employList) {
					IEmployPojo dulyEmploy = employMap.get(pojo.getIdCard());
					IEmployPojo employPojo = collect.get(pojo.getIdCard());
					// Duly work details replace the unit, position, overseas flag and unit type.
					if (dulyEmploy != null) {
						pojo.setWorkUnit(dulyEmploy.getWorkUnit());
						pojo.setPosition(dulyEmploy.getPosition());
						pojo.setIsOverseas(dulyEmploy.getIsOverseas());
						pojo.setEmpUnitType(dulyEmploy.getEmpUnitType());
					}

					// Political status always comes from the earlier record. Its work details are
					// used only when all four fields are still blank after the duly merge.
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
					// The remark is chosen by relation: "02"/"03" take the spouse remark and the
					// rest take the child remark. A remark removed during the loop leaves null.
					pojo.setRemark(employRemark.get("02,03".contains(pojo.getA3604a()) ? "spouse" : "child"));
				}
			}
			copyInfoData.setEmployList(employList);
			// Only the earlier records can still be unkeyed here, since duly records added their
			// keys in the loop. An earlier record whose member resolves is relinked to the newest
			// id and keyed; others are left unchanged, as nothing is removed from the list here.
			if (CollectionUtil.isNotEmpty( businessList)) {
				for (IBusinessPojo pojo : businessList) {
					String idCard = spouseAll.get(pojo.getSpouseId());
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
					// Agency businesses use name-creditCode keys and the relation field, and are
					// otherwise handled like businesses.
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
					// An earlier stock business is relinked only if neither of its two keys is
					// taken and its relation is "11" or its member resolves.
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
			if (otherMattersPojo == null) {
				otherMattersPojo = new IOtherMattersPojo();
			}
			// The earlier report's other-matters text comes first, then a CRLF, then the lines
			// built from the duly reports.
			String otherMattersStr = otherMattersPojo.getOtherMatters();
			if (StringUtils.isNotBlank(otherMattersStr)){
				otherMatters.insert(0,"\r\n");
				otherMatters.insert(0,otherMattersStr);
			}

			otherMattersPojo.setBasicinfoId(basicinfoId);
			otherMattersPojo.setOtherMatters(otherMatters.toString());
			copyInfoData.setOtherMattersPojo(otherMattersPojo);
			// Criminal records from both sources are relinked through convertId. Records whose
			// member is not in the newest report are dropped.
			if (CollectionUtil.isNotEmpty( criminalList)) {
				for (ICriminalPojo pojo : criminalList) {
					pojo.setSpouseId(convertId(pojo.getSpouseId(),spouseAll,spouseNew));
				}
				criminalList = criminalList.stream().filter(e -> e.getSpouseId() != null).collect(Collectors.toList());
			}
			copyInfoData.setCriminalList(criminalList);

			copyInfoData.setBodyStatusList(bodyStatusList);
			// Houses keep only owners who resolve to the newest member list. A house is dropped
			// when none of its owners resolves, or when its only owner fails to resolve and its
			// relation is not "11".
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
						if (pojo.getSpouseId().contains(",")) {
							// Names are looked up in the earlier members first and then the newest
							// ones, keyed by id. The newest entries overwrite earlier ones with
							// the same id.
							Map<String, ISpousePojo> nameMap = spouseListYear.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							Map<String, ISpousePojo> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
							nameMap.putAll(collect);

							//是否存在于spouse表中
							boolean saveFlag = false;
							// A house whose owners are all "11" keeps saveFlag false and is
							// dropped, as is one where no owner converts to a newest id.
							if (!Arrays.stream(pojo.getSpouseId().split(",")).allMatch("11"::equals)) {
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

							// Resolved owners add their newest id, name and relation. Unresolved
							// owners from the earlier report go into the other-owner text by name,
							// and a trailing "11" is added when any such text remains.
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
								spouseIds.append(spouseIds.length()==0?"":",").append("11");
								relations.append(relations.length()==0?"":",").append("11");
							}
							if (StringUtils.isNotBlank(otherOwner)){
								allNames.append(allNames.length()==0?"":"，").append(otherOwner);
							}
						} else {
							// A single owner who does not resolve is kept only with relation "11",
							// in which case the house gets "11" as spouse id and relation and its
							// name moves into the owner input.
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

			// Overseas houses go through the same owner rules as domestic houses.
			List<IOverseasHousePojo> overseasHouseList = new ArrayList<>(copyInfoData.getOverseasHouseList());
			List<IOverseasHousePojo> newOverseasHouseList = new ArrayList<>();
			if (CollectionUtil.isNotEmpty(overseasHouseList)) {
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
							if (!Arrays.stream(pojo.getSpouseId().split(",")).allMatch("11"::equals)) {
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

			// Holdings are kept when not entirely empty and either marked "11" by relation or
			// resolving to a newest member. The spouse id is then set to "11" or the newest id.
			List<IStockPojo> stockList = copyInfoData.getStockList();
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

    /**
     * 通过allMap取得映射值，再从newMap中取得对应的新ID，找不到时返回null
     */
    public static String convertId(String id,Map<String,String> allMap,Map<String,String> newMap){
        // Two-step lookup: allMap turns an id into an ID number, and newMap turns that into the
        // newest id. For example, "a"→"X"→"n" returns "n", and any missing step returns null.
        String newId = null;
        if(allMap.get(id) != null){
            newId = newMap.get(allMap.get(id));
        }
        return newId;
    }

    /**
     * 补填补报功能：复制数据后设置补填补报日期，更新单位的最近补报信息并写入补报文件
     */
    public boolean copyInfoLastForSupply(Date reportDate){
        // Starts a supply report for the given date. On success it stores the date on the supply
        // singleton and the index data, updates the last-supply unit record, writes the supply
        // file and returns true; otherwise it returns false.
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        String reportPath = PathUtils.getSupplyDataPath(a0184, reportDate);
        // Returns null, with a warning shown, when the unit is unknown or the annual report has
        // not been exported. Nothing is written in that case.
        InputSupplyReportPojo pojo = getInputReportCopyPojo(reportPath);
        if(pojo != null) {
            InputSupplyReportPojo.getInstance().setSupplyDate(reportDate);
            SystemDataPojo.getInstance().getIndexdata().setSupplyDate(reportDate);
            // Reads the unit and date back from the supply singleton that the lookup just filled.
            MyUnitUtils.updateLastSupply(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId(),
                    InputSupplyReportPojo.getInstance().getSupplyDate(),
                    InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnit());
            TaskUtil.writeSupplyReportFile();
            return true;
        }
        return false;
    }

    private InputSupplyReportPojo getInputReportCopyPojo(String reportPath) {
        // Fills the supply singleton either from the latest earlier supply report or, failing
        // that, from the current annual input report.
        InputSupplyReportCopyPojo pojo = null;
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        InputReportPojo inputReport = InputReportPojo.getInstance();
        IBasicinfoPojo basicinfo = inputReport.getBasicinfo();
        // The window runs from the annual report's date to today, both as keys from
        // IndexUtils.dateToKey. Supply directory names are compared with these keys as strings.
        String start = IndexUtils.dateToKey(basicinfo.getReportDate());
        String end = IndexUtils.dateToKey(new Date());

        String sourceDate = "";
        // A supply report needs a unit id on the annual report and an export state of 1. Otherwise
        // the warning below is shown and null is returned.
        if (StringUtils.isNotBlank(basicinfo.getWorkUnitId())  && SystemDataPojo.getInstance().getIndexdata().getExportState()==1) {
            String path = PathUtils.getReportPathByA0184(a0184) + "supply" + File.separator;
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                File[] files = new File(path).listFiles();
                if(files!=null){
                    // 取报告日期之后、今天之前最近的一个补报目录
                    file = Arrays.asList(files).stream().filter(e->{ return e.getName().compareTo(start) > 0 && e.getName().compareTo(end) < 0;}).max(Comparator.comparing(File::getName)).orElse(null);
                    // Inside the chosen directory, every file whose name starts with "supply" is
                    // parsed, so when several exist the last one listed wins.
                    if (file != null  &&  file.isDirectory() && file.listFiles().length > 0) {
                        for (File listFile : file.listFiles()) {
                            if (listFile.getName().startsWith("supply")) {
                                try {
                                    pojo = new SupplyReportController().getInputReportCopyPojo(listFile.getAbsolutePath());
                                    // The directory name is stored as the source key so
                                    // getInputSupplyReportDataSource can find the same directory
                                    // later.
                                    sourceDate = file.getName(); // 来源年月
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            // The singleton is re-created for the new supply path before anything is copied onto
            // it.
            InputSupplyReportPojo.initSingleton(reportPath);  // 单例初始化
            if (pojo != null) {
                // cloneByStream makes a serialised deep copy, so the singleton shares no objects
                // with the parsed source.
                InputSupplyReportCopyPojo clone = ObjectUtil.cloneByStream(pojo);
                BeanUtil.copyProperties(clone, InputSupplyReportPojo.getInstance());
                // The source date is parsed from the directory name with "yyyyMMdd", which matches
                // names written in that form.
                InputSupplyReportPojo.getInstance().setSourceDate(DateUtils.parse(sourceDate,"yyyyMMdd")); // 来源年月
            }else{   // 如果找不到已有的补报数据，用年度集中报告数据填充
                pojo = new InputSupplyReportCopyPojo();
                // Without an earlier supply report, the annual input report's properties are
                // copied into a copy pojo and then deep-copied onto the singleton, so later edits
                // do not reach InputReportPojo.
                BeanUtil.copyProperties(inputReport, pojo);
                InputSupplyReportCopyPojo clone = ObjectUtil.cloneByStream(pojo);
                BeanUtil.copyProperties(clone, InputSupplyReportPojo.getInstance());
            }
            // copyId is cleared on every supply report, whichever source filled it.
            InputSupplyReportPojo.getInstance().getBasicinfo().setCopyId(null); // 补填补报清空copyId
            return InputSupplyReportPojo.getInstance();
        } else {
            TipsUtil.warningRedOption("本年度填写的年度集中报告尚未签名导出，无法进行补填补报操作。");
        }
        return null;
    }

    /**
     * 获取补填补报数据源，如果没有找到来源年月的补报数据，就使用年度集中报告数据
     */
    public InputSupplyReportCopyPojo getInputSupplyReportDataSource(InputSupplyReportPojo instance) {
        // Re-reads the data a supply report was started from: the supply directory recorded as its
        // source date, or the annual input report when there is none.
        InputSupplyReportCopyPojo dataSource = null;
        String a0184 = instance.getBasicinfo().getA0184();
        Date sourceDate = instance.getSourceDate();
        if(sourceDate != null){
            // The directory key is rebuilt from the source date with IndexUtils.dateToKey, the
            // same function used to choose it in the first place.
            String path = PathUtils.getReportPathByA0184(a0184) + "supply"+File.separator+IndexUtils.dateToKey(sourceDate)+File.separator;
            File file = new File(path);
            if (file.exists() && file.isDirectory() && file.listFiles().length > 0) {
                for (File listFile : file.listFiles()) {
                    // As when the report was started, every file starting with "supply" is parsed
                    // and the last one listed wins.
                    if (listFile.getName().startsWith("supply")) {
                        try {
                            dataSource = new SupplyReportController().getInputReportCopyPojo(listFile.getAbsolutePath());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // A null source date, a missing or empty directory, or a failed parse all fall back to the
        // annual input report's properties.
        if(dataSource == null){
            dataSource = new InputSupplyReportCopyPojo();
            BeanUtil.copyProperties(InputReportPojo.getInstance(), dataSource);
        }

        return dataSource;
    }
}
