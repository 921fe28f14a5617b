package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.Element;

public class CopyInfoController {

    /**
     * Returns 1 January of the year before the report date. A 2024 report date gives 2023-01-01.
     */
    private Date getLastYearDateToHouse(Date reportDate) {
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
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
        String year = yyyyMMdd.substring(0, 4);

        String reportPath = PathUtils.getDulyDataPath(a0184, reportDate);
        // Every later DulyReportPojo.getInstance() call in this flow refers to the report loaded
        // from this path.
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
            if (dto.getId().equals(basicinfo.getWorkUnitId())) {
                basicinfo.setUnitType(dto.getUnitCategoryCode());
                basicinfo.setWorkUnit(dto.getName());
                if (StringUtils.isNotEmpty(basicinfo.getUnitType())) {
                    String unitCode = basicinfo.getUnitType();
                    // Codes are compared as strings, not numbers. "6240" passes, "6310" does not,
                    // and a shorter code such as "625" sorts below "6250" and passes too.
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
                        // If the ZB09A item list is empty, get(size - 1) throws
                        // IndexOutOfBoundsException. The same holds at the type 7, 8 branch.
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    } else if (Arrays.binarySearch("7,8".split(","), unitCode) >= 0) {
                        // 单位类型 7、8：职务级别须为65开头，职级取最后一项
                        if (!(jobLevelList2.stream().anyMatch(e -> e.getCode().equals(basicinfo.getA0501B()))))
                            basicinfo.setA0501B(null);
                        basicinfo.setRank(rankList.get(rankList.size() - 1).getCode());
                    }

                }
                // Only the first unit whose id matches is used, and later entries with the same id
                // are ignored.
                break;
            }
        }

        //复制最近一次填报的信息
        Object copyInfoData = this.getCopyInfoDataForDuly(basicinfo.getA0184(), Integer.parseInt(year), reportDate);
        if (copyInfoData != null) {
            this.copyInfoForDuly(copyInfoData);
        }

        // 将本人信息添加进去配偶中
        List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
        boolean hasMe = false;
        if (spouseList != null) {
            for (DulySpouse pojo : spouseList) {
                // Relation "01" is the person themself, as the record built below shows. It is
                // added only when no such member came from the copy.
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
            if (StringUtils.isNotBlank(basicinfo.getA0104())) {
                pojo.setSex(basicinfo.getA0104());
            } else {
                //根据身份证号倒数第二位判断性别
                Integer flag = Integer.valueOf(a0184.substring(a0184.length() - 2, (a0184.length() - 1)));
                pojo.setSex(flag % 2 == 1 ? "01" : "02");
            }
            spouseList.add(pojo);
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
        String reportDateStr = DateUtils.format(reportDate, "yyyyMMdd");
        StringBuilder dulyPath = new StringBuilder();
        dulyPath.append(PathUtils.getReportPathByA0184(a0184)).append("duly").append(File.separator);
        String lastDulyPath = null;
        // Duly folders are named yyyyMMdd, so string order equals date order. Sorted newest first,
        // the first folder on or before the report date that holds a dulyreport.oxx wins. For
        // report 20240315 with folders 20240401, 20240301 and 20231201, it picks 20240301.
        File[] filesDuly = new File(dulyPath.toString()).listFiles();
        if (filesDuly != null) {
            Arrays.sort(filesDuly, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return o2.getName().compareTo(o1.getName());
                }
            });
            for (File f : filesDuly) {
                if (f.getName().compareTo(reportDateStr) <= 0) {
                    StringBuilder t = new StringBuilder().append(dulyPath).append(f.getName()).append(File.separator).append("dulyreport.oxx");
                    // A folder without the report file is passed over, and the search goes on to
                    // older folders.
                    if (new File(t.toString()).exists()) {
                        lastDulyPath = t.toString();
                        break;
                    }
                }
            }
        }

        StringBuilder inputPath = new StringBuilder();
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
                // The archive folder is never taken as a year folder.
                if ("archived".equals(f.getName())) {
                    continue;
                }
                // Input folders are named by year. The current year is included, and later years
                // are not.
                if (f.getName().compareTo(String.valueOf(year)) <= 0) {
                    StringBuilder t = new StringBuilder().append(inputPath).append(f.getName()).append(File.separator).append("inputreport.oxx");
                    if (new File(t.toString()).exists()) {
                        lastInputPath = t.toString();
                        break;
                    }
                }
            }
        }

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
                        switch (dataEls.getName()) {
                            //基本信息dom解析
                            case "DulyBasicInfo": {
                                List<Element> basicInfoEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : basicInfoEl) {
                                    DulyBasicInfo basicInfo;
                                    try {
                                        basicInfo = (DulyBasicInfo) DomUtils.formatData(dataEl, new DulyBasicInfo(), smKey);
                                        copyInfoDuly.setDulyBasicInfo(basicInfo);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                    // Only the first child element is read as basic info.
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
                                        spouse = (DulySpouse) DomUtils.formatData(dataEl, new DulySpouse(), smKey);
                                        spouseList.add(spouse);
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                copyInfoDuly.setDulySpouseList(spouseList);
                                break;
                            }
                            //婚姻情况dom解析
                            case "DulyMarriage": {
                                List<Element> marriageEl = DomUtils.getChildElements(dataEls);
                                for (Element dataEl : marriageEl) {
                                    DulyMarriage marriage;
                                    try {
                                        marriage = (DulyMarriage) DomUtils.formatData(dataEl, new DulyMarriage(), smKey);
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
                                        basicInfo = (IBasicinfoPojo) DomUtils.formatData(dataEl, new IBasicinfoPojo(), smKey);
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
                                        spouse = (ISpousePojo) DomUtils.formatData(dataEl, new ISpousePojo(), smKey);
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
                                        marriage = (IMarriagePojo) DomUtils.formatData(dataEl, new IMarriagePojo(), smKey);
                                        // The month is filled from the full change date when it is
                                        // missing. 2021-06-15 gives "2021-06". An existing month
                                        // is kept.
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
        // Null is returned only when neither copy has a report date. If only one has a date, that
        // one is used.
        if (copyInfoInput.getBasicinfo().getReportDate() == null && copyInfoDuly.getDulyBasicInfo().getReportDate() == null) {
            return null;
        }
        //查找最新的年度填报/基表填报
        if (copyInfoInput.getBasicinfo().getReportDate() == null) {
            return copyInfoDuly;
        }
        if (copyInfoDuly.getDulyBasicInfo().getReportDate() == null) {
            return copyInfoInput;
        }
        // On equal dates the yearly input report is preferred.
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
        DulyReportPojo report = DulyReportPojo.getInstance();
        // 保存id的对应关系，完成配偶的关系
        Map<String, String> idMap = new HashMap<>();
        Map<String, String> oldMap = new HashMap<>();
        // 保存当前有的配偶关系
        List<DulySpouse> currentSpouse = new ArrayList<>();
        // Only a duly copy with a non-null basic info id is applied. Otherwise the next branch or
        // nothing runs, and the current report is left as it was.
        if (copyInfo instanceof DulyReportCopyPojo && ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo() != null && ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo().getId() != null) {
            DulyBasicInfo copyBasic = ((DulyReportCopyPojo) copyInfo).getDulyBasicInfo();
            idMap.put("basicinfo", report.getDulyBasicInfo().getId());
            idMap.put("copyId", copyBasic.getId());
            // 使用复制的人员信息覆盖当前的基本信息
            report.getDulyBasicInfo().copyInfo(copyBasic);
            // The marriage filter below applies only when a change situation is set. An empty
            // value copies every member.
            DulyMarriage marriage = ((DulyReportCopyPojo) copyInfo).getDulyMarriage();
            // 使用复制的配偶信息
            List<DulySpouse> spouseList = ((DulyReportCopyPojo) copyInfo).getDulySpouseList();
            for (DulySpouse pojo : spouseList) {
                // 婚姻变化情况为04、05时，不复制关系为02、03的成员
                if (StringUtils.isNotEmpty(marriage.getChangeSituation())) {
                    // String.contains does a substring test, so "04", "05", "4" or "," all match
                    // here. A relation of "02", "03" or "2" matches the second test.
                    if ("04,05".contains(marriage.getChangeSituation()) && "02,03".contains(pojo.getRelation())) {
                        continue;
                    }
                }
                String newId = GuidUtil.get();
                idMap.put(pojo.getId(), newId);
                oldMap.put(newId, pojo.getId());
                // The copied spouse object gets its new id and owner in place, instead of being
                // cloned.
                pojo.setId(newId);
                // "basicinfo" holds the new report's id, so members hang off the current report
                // and not the one copied from.
                pojo.setBasicinfoId(idMap.get("basicinfo"));
                currentSpouse.add(pojo);
            }
            // 处理配偶关系
            for (DulySpouse pojo : currentSpouse) {
                // Mate ids are remapped from old to new ids. A mate that was skipped above, or was
                // never in the copied list, has no entry, so its mateId becomes null. For example,
                // a child whose mateId pointed to a skipped spouse ends up with null.
                pojo.setMateId(idMap.get(pojo.getMateId()));
            }
            // The whole spouse list is replaced, so any members already in the report are dropped.
            report.setDulySpouseList(currentSpouse);
        } else if (copyInfo instanceof InputReportCopyPojo && ((InputReportCopyPojo) copyInfo).getBasicinfo() != null && ((InputReportCopyPojo) copyInfo).getBasicinfo().getId() != null) {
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
                    // Same substring test as in the duly branch, against "03,04" for the present
                    // state and "02,03" for the relation.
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
                // Old mate id is stored here and then translated in the loop below.
                dulySpouse.setMateId(pojo.getMateId());
                currentSpouse.add(dulySpouse);
            }
            // 处理配偶关系
            for (DulySpouse pojo : currentSpouse) {
                // Remap runs only after all members are added, so a mate listed after its partner
                // is still found.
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
        // With no report date there is nothing to look up, so null is returned.
        if (reportDate == null) {
            return null;
        }
        Calendar instance = Calendar.getInstance();
        instance.setTime(reportDate);
        //当前的登录人
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        // The skip flag is forced to true while the input report is loaded, then put back, so the
        // caller's setting is kept.
        Boolean skipFlag = ConfirmSubUtil.getSkipFlag();
        ConfirmSubUtil.setSkipFlag(true);
        InputReportCopyPojo copyInfoData = this.getInputReportCopyPojo(reportDate, a0184);
        ConfirmSubUtil.setSkipFlag(skipFlag);
        return copyInfoData;
    }

}
