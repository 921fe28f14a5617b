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

/**
 * Fills the input-report singleton with data carried over from earlier input, supply and duly
 * reports for the current user.
 */
public class CopyInfoController {
    /**
     * HAVE_CHG and NO_CHG are the values written to isCopy and to the per-screen change flags.
     */
    public static final String HAVE_CHG = "1";
    public static final String NO_CHG = "0";
        /**
     * 取信息录入界面所需要的所有信息
     */
    public boolean copyInfo() throws IllegalAccessException {
        LogUtils.debug("CopyInfoController copyInfo");
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        int year = ConfigUtils.getNowYear();
        String bepath = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "belonged.oxx";
        File filebe = new File(bepath);
        // With no belonged.oxx, or a head element that has no children, the type check is skipped
        // and copying proceeds.
        if (filebe.exists()) {
            Document document = DomUtils.getXMLByFilePath(bepath);
            Element rootEl = document.getRootElement();
            Element headEls = DomUtils.getChildElement(rootEl, "head");
            List<Element> list = DomUtils.getChildElements(headEls);
            if (list.size() > 0) {
                Element dataEl = list.get(0);
                String smKey = DomUtils.smKey();
                HeadAttributes headAttributes =
                        (HeadAttributes) DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                int type = headAttributes.getType();
                // 仅类型5或200时继续套录
                if (type != 5 && type != 200) {
                    return false;
                }
            }
        }
        String path = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "inputreport.oxx";
        File file = new File(path);

        // Without this year's inputreport.oxx nothing is copied and false is returned.
        if (file.exists()) {
            LogUtils.debug("CopyInfoController copyInfo,copy now");
            InputReportController inputReportController = new InputReportController();
            InputReportCopyPojo query = inputReportController.query(a0184, year);
            // refresh xml,setSingleton
            String reportPath = PathUtils.getInputDataPath(
                    a0184,
                    year
            );
            // Both singletons must be initialised before the setters below run, because the
            // setters write into the instances obtained from getInstance.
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


            // The report file is written once, after every field has been copied.
            TaskUtil.writeReportFile();
            return true;
        }
        return false;
    }

    /**
     * 新增录入时选择报告日期和单位并确认后执行数据套录。取最近一次录入数据或调整数据。
     */
    public void copyInfoLast(Date reportDate, Item unit) {
        LogUtils.debug("CopyInfoController copyInfoLast");
        // The last-input unit and date are recorded before any data is loaded.
        MyUnitUtils.updateLastInput(unit.getCode(), reportDate, unit.getValue());
        int year = ConfigUtils.getNowYear();
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        // refresh xml,setSingleton
        String reportPath = PathUtils.getInputDataPath(
                a0184,
                year
        );
        InputReportPojo.initSingleton(reportPath);
        String reportMatePath = PathUtils.getDataPathByA0184(a0184)
                + year
                + File.separator
                + "reportMate.data";
        InputReportMatePojo.initSingleton(reportMatePath);

        //        先初始化基础信息，后续要用
        // 生成ID
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        basicinfo.setId(GuidUtil.get());
        basicinfo.setYear(year);
        basicinfo.setA0184(a0184);
        basicinfo.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());
        basicinfo.setReportDate(reportDate);
        basicinfo.setWorkUnitId(unit.getCode());
        basicinfo.setWorkUnit(unit.getValue());
        basicinfo.setIsCopy(CopyInfoController.NO_CHG);
        IUnitPojo iUnitPojo = IUnitPojo.getInstance();
        // Only the first unit whose id matches is applied. If none matches, the unit type stays
        // unset and the name from the chosen Item is kept.
        for (IUnitListDto iUnitListDto : iUnitPojo.getUnitList()) {
            if (iUnitListDto.getId().equals(basicinfo.getWorkUnitId())) {
                basicinfo.setUnitType(iUnitListDto.getUnitCategoryCode());
                basicinfo.setWorkUnit(iUnitListDto.getName());

                if(StringUtils.isNotEmpty(basicinfo.getUnitType())){
                    String unitCode = basicinfo.getUnitType();
                    // 按单位类别校验职级，不在允许范围内则清空
                    List<Item> jobLevelList = new Item().getItemsByCode("jobLevel").stream().filter(
                            e -> e.getCode().compareTo("6250") <= 0
                    ).collect(Collectors.toList());
                    List<Item> jobLevelList2 = new Item().getItemsByCode("jobLevel").stream().filter(
                            e -> e.getCode().startsWith("65")
                    ).collect(Collectors.toList());
                    List<Item> rankList = new Item().getItemsByCode("ZB09A");
                    // Arrays.binarySearch needs a sorted array, and these literals are
                    // single-character codes in ascending order. Keep any new codes sorted, or the
                    // lookup can miss them. A multi-character unit code such as "10" never matches
                    // any of the three groups.
                    if (Arrays.binarySearch(("1,2,5").split(","), unitCode) >= 0) {
                        if (!jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))) {
                            basicinfo.setA0501B(null);
                        }
                    } else if (Arrays.binarySearch(("3,4,6").split(","), unitCode) >= 0) {
                        // When A0501B is null, anyMatch is false and the || short-circuits, so
                        // equals is never called on null. Category 3, 4 and 6 units also lose the
                        // highest-sorting level of the filtered list.
                        if (!jobLevelList.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B())
                        ) || basicinfo.getA0501B().equals(jobLevelList.get(jobLevelList.size() - 1).getCode())) {
                            basicinfo.setA0501B(null);
                        }
                        // The rank is forced to the last ZB09A item. This throws if that code list
                        // is empty.
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    } else if (Arrays.binarySearch(("7,8").split(","), unitCode) >= 0) {
                        // Category 7 and 8 units allow only job levels whose codes start with
                        // "65".
                        if (!jobLevelList2.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))) {
                            basicinfo.setA0501B(null);
                        }
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    }
                }
                break;
            }
        }
        LogUtils.debug("CopyInfoController copyInfoLast,year=" + year);
        // 1.取最近一次录入或调整的数据
        InputReportCopyPojo copyInfoData = getInputReportCopyPojo(reportDate, a0184);
        // Data is copied only when the source has a basicinfo id. Otherwise the freshly
        // initialised fields above stay as they are.
        if (copyInfoData != null && copyInfoData.getBasicinfo() != null) {
            if (copyInfoData.getBasicinfo().getId() != null) {
                //        读到数据了，全部套录
                copyInfoAll(copyInfoData);
            }
        }
        // Logging runs even when nothing was copied. Null lists are absorbed there.
        copyOkLogs();

        // 2.没有本人信息时强制插入一条本人信息且生成guid
        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        boolean hasMe = false;
        if (spouseList != null) {
            for (ISpousePojo spousePojo : spouseList) {
                // Relation "01" marks the reporter's own record. At most one is added by this
                // method.
                if ("01".equals(spousePojo.getRelation())) {
                    hasMe = true;
                    break;
                }
            }
        }
        if (!hasMe) {
            // A null spouse list is replaced by a new list, so the self record always ends up
            // stored.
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
            if (StringUtils.isNotBlank(basicinfo.getA0104())) {
                spousePojo.setSex(basicinfo.getA0104());
            } else if (a0184.length() == 18) {
                // For an 18-character ID, the second-to-last character decides sex: odd gives
                // "01", even gives "02". For example, "3" gives "01" and "4" gives "02".
                // Integer.valueOf needs that character to be a digit.
                Integer flag = Integer.valueOf(a0184.substring(a0184.length() - 2, a0184.length() - 1));
                spousePojo.setSex(flag % 2 == 1 ? "01" : "02");
            } else {
                // With no A0104 and an ID that is not 18 characters long, sex defaults to "01".
                spousePojo.setSex("01");
            }
            spouseList.add(spousePojo);
            InputReportPojo.getInstance().setSpouseList(spouseList);
        }
        // 所有界面的变化标记置为0
        ConcurrentMap<String, String> checkMap = InputReportMatePojo.getInstance().getCheckMap();
        // Copied data must not count as user edits, so every screen's change flag is reset to
        // NO_CHG after the copy.
        checkMap.replaceAll((k, v) -> CopyInfoController.NO_CHG);
    }
    /**
     * 初始化报告数据，比较调整数据
     */
    private InputReportCopyPojo getInputReportCopyPojo(Date reportDate, String a0184) {
        InputReportCopyPojo copyInfoData = null;
        //  查询最新一次录入数据
        String inputPath = PathUtils.getReportPathByA0184(a0184) + "input";
        String supplyPath = PathUtils.getReportPathByA0184(a0184) + "supply";
        Date lastDate = null;
        // This default is used only if no numeric year directory holds an inputreport.oxx file.
        // Each qualifying directory overwrites it.
        int year = ConfigUtils.getNowYear() - 1;
        if (new File(inputPath).exists()) {
            for (File file : new File(inputPath).listFiles()) {
                if (file.isDirectory()) {
                    // 查询录入目录下所有年度中inputreport.oxx文件
                    String path = inputPath
                            + File.separator + file.getName()
                            + File.separator + "inputreport.oxx";
                    if (new File(path).exists()) {
                        // Year directory names must be numeric, or Integer.valueOf throws.
                        year = Integer.valueOf(file.getName());
                        //查找报告日期最新的一次录入
                        InputReportCopyPojo fileData = getCopyInfoData(a0184, year);
                        Date fileDate = fileData.getBasicinfo().getReportDate();
                        // An input report without a report date is treated as dated January 1 of
                        // the year before reportDate's year. For example, a report date in year Y
                        // gives January 1 of Y-1.
                        if (fileDate == null) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                Calendar instance = Calendar.getInstance();
                                instance.setTime(reportDate);
                                String dateStr = (instance.get(Calendar.YEAR) - 1) + "-01-01";
                                Date date = sdf.parse(dateStr);
                                fileDate = date;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                        // Only reports strictly before reportDate qualify, and the latest one
                        // wins. On equal dates, the directory listed first is kept, and listFiles
                        // gives no guaranteed order.
                        if (fileDate.before(reportDate) && (lastDate == null || fileDate.after(lastDate))) {
                            lastDate = fileDate;
                            copyInfoData = fileData;
                        }
                    }
                }
            }
            if (copyInfoData != null) {
                //查询是否有最新的一次调整数据
                Date inputDate = copyInfoData.getBasicinfo().getReportDate();
                String start = DateUtil.format(inputDate, "yyyyMMdd");
                String end = DateUtil.format(reportDate, "yyyyMMdd");
                String lastDateStr = null;
                if (new File(supplyPath).exists()) {
                    File[] supplyList = new File(supplyPath).listFiles();
                    if(supplyList.length>0){
                        // Directory names are fixed-width yyyyMMdd strings, so string comparison
                        // orders them by date. Only supply reports strictly between the chosen
                        // input date and reportDate count, and the latest one is taken.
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
                                // A matching supply report replaces the chosen input data
                                // completely.
                                copyInfoData = getInputReportCopyPojo(year, filePath);
                            }
                        }
                    }
                }
            }
        }
        // limitDate is January 1 of the configured current year. Duly reports on or before the
        // window start are never merged.
        Date limitDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateStr = ConfigUtils.getNowYear() + "-01-01";
            Date date = sdf.parse(dateStr);
            limitDate = date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With no earlier report, the duly window starts at limitDate. Otherwise the start is
        // raised to limitDate if it is older.
        if (copyInfoData == null) {
            copyInfoData = new InputReportCopyPojo();
            lastDate = limitDate;
        } else {
            if (lastDate.before(limitDate)) {
                lastDate = limitDate;
            }
        }

        DulyReportPojo currentDuly = DulyReportPojo.getInstance();
        DulyReportCopyPojo currentDulyPojo = new DulyReportCopyPojo();
        // The in-memory duly report is included only if its date lies strictly inside (lastDate,
        // reportDate). Otherwise currentDulyPojo keeps a null report date and is ignored below.
        if (currentDuly.getDulyBasicInfo().getReportDate() != null
                && currentDuly.getDulyBasicInfo().getReportDate().before(reportDate)
                && currentDuly.getDulyBasicInfo().getReportDate().after(lastDate)
                ) {
            BeanUtil.copyProperties(currentDuly, currentDulyPojo);
        }
        // 查询本次录入时间之前且大于最近一次录入时间的所有了解情况报告
        String reportDateStr = DateUtils.format(reportDate, "yyyyMMdd");
        String lastDateStr = DateUtils.format(lastDate, "yyyyMMdd");
        String dulyPath = PathUtils.getReportPathByA0184(a0184) + "duly" + File.separator;
        List<DulyReportCopyPojo> dulyReportList = new ArrayList<>();
        File[] filesDuly = new File(dulyPath).listFiles();
        if (filesDuly != null) {
            // Duly directories are sorted newest first by name, which relies on the yyyyMMdd
            // naming.
            Arrays.sort(filesDuly, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o2.getName().compareTo(o1.getName());
                }
            });
            for (File f : filesDuly) {
                // Both bounds are exclusive: a duly report dated on reportDate or on lastDate is
                // skipped.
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
                    DulyReportCopyPojo dulyReportCopyPojo = DulyReportController.getDulyReportCopyPojo(t);
                    if (dulyReportCopyPojo != null) {
                        if (currentDulyPojo.getDulyBasicInfo().getReportDate() != null &&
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
        if (currentDulyPojo.getDulyBasicInfo().getReportDate() != null &&
                !dulyReportList.contains(currentDulyPojo)) {
            dulyReportList.add(currentDulyPojo);
        }

        // Only duly reports whose date equals an archived entry with code "05" survive.
        // Date.contains compares to the millisecond, so the stored dates must match exactly.
        if (CollectionUtil.isNotEmpty(dulyReportList)) {
            List<InputArchivedPojo> dulyArchivedList = SystemDataPojo.getInstance().getInputArchivedList();
            List<Date> dulyReport = dulyArchivedList.stream().filter(
                    e -> "05".equals(e.getCode())
            ).map(e -> e.getReportDate()).collect(Collectors.toList());
            dulyReportList = dulyReportList.stream().filter(e ->
                    dulyReport.contains(e.getDulyBasicInfo().getReportDate())
            ).collect(Collectors.toList());
            if (CollectionUtil.isNotEmpty(dulyReportList)) {
                // Merging happens only when at least one archived duly report remains.
                mergeDulyData(copyInfoData, dulyReportList);
            }
        }
        return copyInfoData;
    }

    /**
     * 验证数据复制了多少行
     */
    private void copyOkLogs() {

        // If any list is null, the resulting exception is caught and the counts after it are not
        // logged.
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
     * Empty lists are skipped. Lists of business, agency-business or stock-business entries are
     * refreshed with the extra true flag.
     */
    private void refreshLeftPanel() {
        Iterator<String> iterator = InputReport.leftPanel2.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object oo = PojoUtils.getValueAt(key, 0);
            Class aClass = InputReport.leftPanel2.get(key);
            String msg = null;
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
        // Paths must be initialised before the report path is built.
        PathUtils.init();
        String path = PathUtils.getReportPathByA0184(a0184)
                + "input" + File.separator
                + year
                + File.separator + "inputreport.oxx";
        File file = new File(path);

        if (file.exists()) {
            return getInputReportCopyPojo(year, path);
        } else {
            // When the file is missing, the user is warned and null is returned.
            TipsUtil.warningRedOption("上一年度不存在可套录数据，请尝试导入历年数据或手动录入。");
            return null;
        }
    }
}
