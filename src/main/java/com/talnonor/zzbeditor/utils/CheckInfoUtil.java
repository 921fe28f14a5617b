/*
 * Finds report rows that no longer belong after the marriage state or the report year changes,
 * then deletes them from the shared report model and refreshes the matching panels and check
 * flags. checkCopyInfo inspects one matter of InputReportPojo.getInstance(), queues the candidate
 * rows in the static removeList and returns a prompt. removeList(matter, null) later deletes
 * exactly those queued rows and returns a count for the screen. checkPojo applies the spouse test
 * to one edited row of a financial matter and returns the rows and prompt in a map instead of
 * using the shared queue. Dropping a whole family member goes through removeSpouse, which walks
 * every dependent list, rewrites co-owned property rows and calls refreshCheckFlag and
 * refreshLeftPanel for each list it changed.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.abroadno.XFIabroadAll;
import com.talnonor.zzbeditor.components.input.agencybusiness.XFIagencybusinessAll;
import com.talnonor.zzbeditor.components.input.business.XFIbusinessAll;
import com.talnonor.zzbeditor.components.input.criminal.XFIcriminalAll;
import com.talnonor.zzbeditor.components.input.emigrate.XFIemigrateAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.fund.XFIfundAll;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAll;
import com.talnonor.zzbeditor.components.input.insurance.XFIinsuranceAll;
import com.talnonor.zzbeditor.components.input.overseasDeposit.XFIoverseasDepositAll;
import com.talnonor.zzbeditor.components.input.overseasFund.XFIoverseasFundAll;
import com.talnonor.zzbeditor.components.input.overseasInsurance.XFIoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.input.overseasStock.XFIoverseasStockAll;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseAll;
import com.talnonor.zzbeditor.components.input.passportno.XFIpassportAll;
import com.talnonor.zzbeditor.components.input.spouse.XFIspouseAll;
import com.talnonor.zzbeditor.components.input.stationedbroad.XFStationedbroadAll;
import com.talnonor.zzbeditor.components.input.stock.XFIstockAll;
import com.talnonor.zzbeditor.components.input.stockbusiness.XFIstockbusinessAll;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class CheckInfoUtil {

    /**
     * Queue shared by checkCopyInfo and removeList(matter, null). Each checkCopyInfo call clears
     * and refills it for one matter. The deletion for that matter must therefore run before any
     * other check, or it deletes rows picked for the later matter. The element type depends on the
     * matter: ISpousePojo for "marriage" and "employList", and a mix of IEmigratePojo and
     * IStationedAbroadPojo for "emigrateList".
     */
    private static List<Object> removeList = new ArrayList<>();

    /**
     * 设置配偶状态，检查关联信息
     */
    public static String checkCopyInfo(String matter) {
        //清空数据
        removeList.clear();
        // Stays null unless a rule fires. When several rules in one matter fire, their texts are
        // joined with "<br>", so the caller gets one combined prompt.
        String msg = null;
        // Everything is read from the report singleton; the matter key is the only input, and the
        // queue is the only output besides the returned text.
        InputReportPojo report = InputReportPojo.getInstance();
        List<ISpousePojo> spouseList = report.getSpouseList();
        // IDs of family members whose liveToge code is "02". The two property cases treat a row as
        // removable when every owner id in its comma list is in here.
        List<String> noTogeList = spouseList.stream().filter(e -> "02".equals(e.getLiveToge())).map(ISpousePojo::getId).collect(Collectors.toList());
        String presentState = report.getMarriage().getPresentState();
        String excludeId = null;
        ISpousePojo spouse = null;
        // Spouse rules only apply when presentState is found in "03,04". Any other state, or null,
        // leaves excludeId and spouse null, so only the date, ownership and emigrate cross-check
        // rules can queue anything.
        if (presentState != null) {
            if ("03,04".contains(presentState)) {
                // The code is replaced by the text used in the prompts: "03" becomes 离异, and the
                // other code that passed the test becomes 丧偶.
                presentState = "03".equals(presentState) ? "离异" : "丧偶";
                //查询配偶详情
                for (ISpousePojo spousePojo : spouseList) {
                    // Each member whose relation code appears in "02,03" overwrites the earlier
                    // pick. With several matches, the last one in list order becomes the excluded
                    // spouse, and spouse always moves together with excludeId.
                    if ("02,03".contains(spousePojo.getRelation())) {
                        excludeId = spousePojo.getId();
                        spouse = spousePojo;
                    }
                }
            }
        }

        //排除的配偶ID
        String finalExcludeId = excludeId;
        Date parse = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date reportDate = report.getBasicinfo().getReportDate();
        Calendar instance = Calendar.getInstance();
        instance.setTime(reportDate);
        // Calendar.set(year, month, date) changes only those three fields, so the hour, minute and
        // second of reportDate carry over into the cutoff. Example: a report date in year Y gives
        // January 1 of Y-1. A row valid until December 31 of Y-2 falls before it, while one valid
        // until January 2 of Y-1 does not.
        instance.set(instance.get(Calendar.YEAR) - 1, Calendar.JANUARY, 1);
        parse = instance.getTime();
        // Copied into a fresh local so the filter lambdas can capture it. parse is assigned twice
        // and so is not effectively final.
        Date yearStart = parse;
        // Each case handles one matter key. An unknown key matches no case, so msg stays null and
        // the queue stays empty after the clear at the top.
        switch (matter) {
            case "marriage": {
                //如果配偶id存在，说明需要清空配偶相关的数据
                if (finalExcludeId != null) {
                    // The member row itself is queued. removeList("marriage") matches it by id and
                    // runs removeSpouse, which also drops every row tied to that member in the
                    // other matters.
                    removeList.add(spouse);
                    msg = "婚姻现状为" + presentState + "，“家庭成员”事项填写了配偶信息，建议删除。";
                }
                break;
            }
            case "abroadNoList": {
                //起始时间是 上一年1月1日
                List<IAbroadNoPojo> abroadNoList = DomUtils.filterNullObject(report.getAbroadNoList());
                DomUtils.filterNullObject(report.getAbroadList());
                if (CollectionUtils.isNotEmpty(abroadNoList)) {
                    // Keeps only documents whose validity date is strictly before yearStart, so a
                    // date equal to the cutoff stays. The local list is replaced by this new
                    // filtered copy, and the report list is untouched until removeList runs.
                    abroadNoList = abroadNoList.stream().filter(e -> e.getValidityDate().before(yearStart)).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(abroadNoList)) {
                        removeList.addAll(abroadNoList);
                        msg = "填报了过期护照，建议删除。";
                    }
                }
                break;
            }
            case "passportnoList": {
                List<IPassportnoPojo> passportnoList = DomUtils.filterNullObject(report.getPassportnoList());
                if (CollectionUtils.isNotEmpty(passportnoList)) {
                    // Same cutoff rule as for the abroad documents, applied to the passport list
                    // with its own prompt.
                    passportnoList = passportnoList.stream().filter(e -> e.getValidityDate().before(yearStart)).collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(passportnoList)) {
                        removeList.addAll(passportnoList);
                        msg = "填报了过期通行证，建议删除。";
                    }
                }
                break;
            }
            case "employList": {
                // The employ matter has only the spouse rule, so when no spouse is excluded this
                // case queues nothing and returns null.
                List<IEmployPojo> employList = DomUtils.filterNullObject(report.getEmployList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，说明需要清空配偶相关的数据
                    if (employList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        // The spouse object itself is queued, not the employ rows, because
                        // removeList("employList") casts every element to ISpousePojo and removes
                        // the whole member through removeSpouse.
                        removeList.add(spouse);
                        msg = "婚姻现状为" + presentState + "，“家庭成员”事项填写了配偶信息，建议删除。";
                    }
                }
                break;
            }
            case "emigrateList": {
                List<IEmigratePojo> emigrateList = DomUtils.filterNullObject(report.getEmigrateList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，说明需要清空配偶相关的数据
                    if (emigrateList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        // Only the emigrate rows of the excluded spouse are queued here. The
                        // employ case queues the spouse itself instead.
                        List<IEmigratePojo> collect = emigrateList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                //如果在国（境）外1年以上事项，配偶信息已经填报，提示删除在国（境）外1年以上的情况
                List<String> ids = new ArrayList<>();
                // Collects the distinct spouseId values of every emigrate row, whether or not that
                // member is the excluded spouse. A null id is collected too, because ArrayList
                // accepts null in both contains and add.
                for (IEmigratePojo iEmigratePojo : emigrateList) {
                    if (!ids.contains(iEmigratePojo.getSpouseId())) {
                        ids.add(iEmigratePojo.getSpouseId());
                    }
                }
                //如果配偶ID不为空，检查在国（境）外1年以上事项
                if (!ids.isEmpty()) {
                    List<IStationedAbroadPojo> relationList = DomUtils.filterNullObject(report.getStationedAbroadList());
                    List<IStationedAbroadPojo> collect = relationList.stream().filter(e -> ids.contains(e.getSpouseId()))
                            .collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(collect)) {
                        removeList.addAll(collect);
                        String name = "";
                        for (IStationedAbroadPojo ss : collect) {
                            //人名可能重复
                            if (!name.contains(ss.getA3601())) {
                                name += (name.isEmpty() ? "" : "，") + ss.getA3601();
                            }
                        }
                        // If the spouse rule also fired, both prompts are kept, separated by
                        // "<br>".
                        msg = (StringUtils.isBlank(msg) ? "" : (msg + "<br>")) + name + "在国(境）外1年以上情况已填报，建议删除在国(境）外1年以上的情况。";
                    }
                }
                break;
            }
            case "stationedAbroadList": {
                List<IStationedAbroadPojo> stationedAbroadList = DomUtils.filterNullObject(report.getStationedAbroadList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，说明需要清空配偶相关的数据
                    if (stationedAbroadList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        // Stationed rows of the excluded spouse are queued first; the emigrate
                        // cross-check below may queue more of them.
                        List<IStationedAbroadPojo> collect = stationedAbroadList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                //如果移居事项，配偶信息已经填报，提示删除在国（境）外1年以上的情况
                List<String> exist = new ArrayList<>();
                // Emigrate rows with a blank spouse ID are skipped here, so stationed rows without
                // a member never match through this rule.
                for (IEmigratePojo iEmigratePojo : report.getEmigrateList()) {
                    if (StringUtils.isNotBlank(iEmigratePojo.getSpouseId()) && !exist.contains(iEmigratePojo.getSpouseId())) {
                        exist.add(iEmigratePojo.getSpouseId());
                    }
                }
                if (!exist.isEmpty()) {
                    List<IStationedAbroadPojo> relationList = DomUtils.filterNullObject(report.getStationedAbroadList());
                    List<IStationedAbroadPojo> collect = relationList.stream().filter(e -> exist.contains(e.getSpouseId()))
                            .collect(Collectors.toList());
                    if (CollectionUtils.isNotEmpty(collect)) {
                        // A row may already be queued by the spouse rule. List.removeAll removes
                        // each matching element however often it appears in the argument, so the
                        // double entry is harmless.
                        removeList.addAll(collect);
                        String name = "";
                        for (IStationedAbroadPojo ss : collect) {
                            //人名可能重复
                            if (!name.contains(ss.getA3601())) {
                                name += (name.isEmpty() ? "" : "，") + ss.getA3601();
                            }
                        }
                        // Same prompt joining as in the emigrate case, with the text pointing at
                        // the emigrate rows as the reason.
                        msg = (StringUtils.isBlank(msg) ? "" : (msg + "<br>")) + name + "的移居情况已填报，建议删除在国(境）外1年以上的情况。";
                    }
                }
                break;
            }
            case "houseList": {
                List<IHousePojo> houseList = DomUtils.filterNullObject(report.getHouseList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，则删除
                    if (houseList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        // Rows whose single owner id equals the excluded spouse are queued. Rows
                        // that only list that id among several owners are left to removeSpouse.
                        List<IHousePojo> collect = houseList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                // 是否存在产权人全部为非共同生活子女的房产
                boolean noToge = houseList.stream().anyMatch(e -> {
                    String[] split = e.getSpouseId().split(",");
                    for (String id : split) {
                        //如果不包含，返回false
                        if (!noTogeList.contains(id)) {
                            return false;
                        }
                    }
                    return true;
                });
                if (noToge) {
                    // A house can be queued here and again by the spouse or disposal rule.
                    // removeAll drops it once either way.
                    houseList.stream().forEach(e -> {
                        String[] split = e.getSpouseId().split(",");
                        boolean toge = true;
                        for (String id : split) {
                            //如果不包含，返回false
                            if (!noTogeList.contains(id)) {
                                toge = false;
                            }
                        }
                        if (toge) {
                            removeList.add(e);
                        }
                    });
                    msg = (StringUtils.isBlank(msg) ? "" : (msg + "<br>")) + "填报了非共同生活子女为产权人，建议删除。";
                }

                //以出售等方式处置，交易时间在上一年1月1日之前的，删除
                List<IHousePojo> beforeHouse = houseList.stream().filter(e -> "05,06,07,08".contains(e.getSource()) && !"0".equals(e.getSaleId()) && e.getTradeTime().before(yearStart)).collect(Collectors.toList());
                if (CollectionUtils.isNotEmpty(beforeHouse)) {
                    removeList.addAll(beforeHouse);
                    // Appended after any earlier prompt of this case, so one call can report up to
                    // three reasons for the house list.
                    msg = (StringUtils.isBlank(msg) ? "" : (msg + "<br>")) + "填报了上一年1月1日以前以出售等方式处置房产的情况，建议删除。";
                }

                break;
            }
            case "overseasHouseList": {
                List<IOverseasHousePojo> overseasHouseList = DomUtils.filterNullObject(report.getOverseasHouseList());
                if (finalExcludeId != null) {
                    if (overseasHouseList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        List<IOverseasHousePojo> collect = overseasHouseList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                // 是否存在产权人全部为非共同生活子女的不动产
                boolean noTogeOverseas = overseasHouseList.stream().anyMatch(e -> {
                    String[] split = e.getSpouseId().split(",");
                    for (String id : split) {
                        //如果不包含，返回false
                        if (!noTogeList.contains(id)) {
                            return false;
                        }
                    }
                    return true;
                });
                if (noTogeOverseas) {
                    overseasHouseList.stream().forEach(e -> {
                        String[] split = e.getSpouseId().split(",");
                        boolean toge = true;
                        for (String id : split) {
                            //如果不包含，返回false
                            if (!noTogeList.contains(id)) {
                                toge = false;
                            }
                        }
                        if (toge) {
                            removeList.add(e);
                        }
                    });
                    msg = (StringUtils.isBlank(msg) ? "" : (msg + "<br>")) + "填报了非共同生活子女为产权人，建议删除。";
                }
                break;
            }
            case "businessList": {
                // The three business matters apply only the spouse rule and queue the matching
                // rows themselves, not the member.
                List<IBusinessPojo> businessList = DomUtils.filterNullObject(report.getBusinessList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，则删除
                    if (businessList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        List<IBusinessPojo> collect = businessList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                break;
            }
            case "agencyBusinessList": {
                List<IAgencyBusinessPojo> agencyBusinessList = DomUtils.filterNullObject(report.getAgencyBusinessList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，则删除
                    if (agencyBusinessList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        List<IAgencyBusinessPojo> collect = agencyBusinessList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                break;
            }
            case "stockBusinessList": {
                List<IStockBusinessPojo> stockBusinessList = DomUtils.filterNullObject(report.getStockBusinessList());
                if (finalExcludeId != null) {
                    //如果配偶ID存在，则删除
                    if (stockBusinessList.stream().anyMatch(e -> finalExcludeId.equals(e.getSpouseId()))) {
                        List<IStockBusinessPojo> collect = stockBusinessList.stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                        removeList.addAll(collect);
                        msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                    }
                }
                break;
            }
        }

        // Null exactly when nothing was queued, because every branch that queues rows also sets
        // msg.
        return msg;
    }


    /**
     * Spouse test for one row of a financial matter, called with the row being edited. obj must be
     * of that matter's element type, since each case casts it. Returns null when presentState is
     * null, the matter is not listed, no spouse is excluded, or obj's spouseId differs. Otherwise
     * returns a map with "msg" and "dataList", where dataList holds every row of the report list
     * whose spouseId equals the excluded id. Neither the report nor the shared queue is changed,
     * so the caller can pass dataList to removeList(matter, dataList).
     */
    public static Map<String, Object> checkPojo(String matter, Object obj) {
        List<Object> dataList = new ArrayList<>();
        Map<String, Object> result = new HashMap<>();
        String msg = null;
        InputReportPojo report = InputReportPojo.getInstance();
        List<ISpousePojo> spouseList = report.getSpouseList();
        String presentState = report.getMarriage().getPresentState();
        String excludeId = null;
        if (presentState != null) {
            if ("03,04".contains(presentState)) {
                presentState = "03".equals(presentState) ? "离异" : "丧偶";
                for (ISpousePojo spousePojo : spouseList) {
                    // Same pick as in checkCopyInfo: the last member whose relation code appears
                    // in "02,03" becomes the excluded spouse.
                    if ("02,03".contains(spousePojo.getRelation())) {
                        excludeId = spousePojo.getId();
                    }
                }
            }
            //排除的配偶ID
            String finalExcludeId = excludeId;
            // The switch sits inside the null check, so a null presentState skips every case and
            // the method returns null.
            switch (matter) {
                case "stockList": {
                    //境内股票
                    IStockPojo stock = (IStockPojo) obj;
                    if (finalExcludeId != null) {
                        if (finalExcludeId.equals(stock.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            // The single row only triggers the check. The result lists all of that
                            // spouse's rows in the report's stock list, so one prompt clears them
                            // together.
                            List<IStockPojo> collect = report.getStockList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "overseasStockList": {
                    //境外股票
                    IOverseasStockPojo overseasStock = (IOverseasStockPojo) obj;
                    if (finalExcludeId != null) {
                        //如果配偶ID存在，则删除
                        if (finalExcludeId.equals(overseasStock.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            // The same pattern repeats for each financial matter below: test the
                            // passed row, then gather every row of that matter's report list for
                            // the excluded spouse.
                            List<IOverseasStockPojo> collect = report.getOverseasStockList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "fundList": {
                    //境内基金
                    IFundPojo fund = (IFundPojo) obj;
                    if (finalExcludeId != null) {
                        //如果配偶ID存在，则删除
                        if (finalExcludeId.equals(fund.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            List<IFundPojo> collect = report.getFundList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "overseasFundList": {
                    //境外基金
                    IOverseasFundPojo overseasFund = (IOverseasFundPojo) obj;
                    if (finalExcludeId != null) {
                        //如果配偶ID存在，则删除
                        if (finalExcludeId.equals(overseasFund.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            List<IOverseasFundPojo> collect = report.getOverseasFundList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "iInsuranceList": {
                    //境内投资保险
                    IInsurancePojo insurance = (IInsurancePojo) obj;
                    if (finalExcludeId != null) {
                        if (finalExcludeId.equals(insurance.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            List<IInsurancePojo> collect = report.getIInsuranceList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "overseasInsuranceList": {
                    //境外投资保险
                    IOverseasInsurancePojo overseasInsurance = (IOverseasInsurancePojo) obj;
                    if (finalExcludeId != null) {
                        if (finalExcludeId.equals(overseasInsurance.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            List<IOverseasInsurancePojo> collect = report.getOverseasInsuranceList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
                case "overseasDepositList": {
                    //境外存款
                    IOverseasDepositPojo overseasDeposit = (IOverseasDepositPojo) obj;
                    if (finalExcludeId != null) {
                        //如果配偶ID存在，则删除
                        if (finalExcludeId.equals(overseasDeposit.getSpouseId())) {
                            msg = "婚姻现状为" + presentState + "，建议删除配偶相关信息。";
                            List<IOverseasDepositPojo> collect = report.getOverseasDepositList().stream().filter(e -> finalExcludeId.equals(e.getSpouseId())).collect(Collectors.toList());
                            dataList.addAll(collect);
                        }
                    }
                    break;
                }
            }
        }
        // A map is returned whenever some case set msg. dataList can still be empty if the report
        // list holds no row with that spouseId, for example when obj is not yet stored in it.
        if (msg != null) {
            result.put("msg", msg);
            result.put("dataList", dataList);
            return result;
        } else {
            return null;
        }
    }
    /**
     * 设置配偶状态，处理关联信息
     */
    public static int removeList(String matter, List<Object> dataList) {
        //处理过后的数据数量 用户界面显示过后的提示（当前界面显示的数量）
        int result = 1;
        //如果数据没有，赋予事项公共数据
        if (dataList == null) {
            // A null argument means the queue filled by the most recent checkCopyInfo call. The
            // removals then apply whatever that call picked, so the key passed here has to match
            // the key that call checked.
            dataList = removeList;
        }
        // An empty list returns 1 without touching the report or any panel.
        if (dataList.isEmpty()) {
            return result;
        }
        //清除重组关联数据
        InputReportPojo report = InputReportPojo.getInstance();
        // Each list case removes the given rows from its report list, has the panel registered
        // under that key in InputReport.refreshPanel run copyData, refreshes the left panel, and
        // returns the size of what filterNullObject keeps from the shortened list. Example: a
        // house list of 3 rows with 1 row given returns 2. The "marriage" and "otherMattersPojo"
        // cases, and any unlisted key, return 1.
        switch (matter) {
            case "marriage":
                for (Object o : dataList) {
                    for (ISpousePojo pojo : report.getSpouseList()) {
                        // Queued members are matched to report members by id rather than by
                        // reference. removeSpouse then deletes the member and all rows tied to
                        // that member's id in the other matters.
                        if (pojo.getId().equals(((ISpousePojo) o).getId())) {
                            removeSpouse(pojo);
                        }
                    }
                }
                result = 1;
                break;
            case "abroadNoList":
                // removeAll matches by equals, so the given objects must be rows of this list or
                // equal to them; anything else is silently ignored.
                report.getAbroadNoList().removeAll(dataList);
                ((XFIabroadAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getAbroadNoList()).size();
                break;
            case "passportnoList":
                report.getPassportnoList().removeAll(dataList);
                ((XFIpassportAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getPassportnoList()).size();
                break;
            case "employList":
                for (Object o : dataList) {
                    for (ISpousePojo pojo : report.getSpouseList()) {
                        if (pojo.getId().equals(((ISpousePojo) o).getId())) {
                            removeSpouse(pojo);
                        }
                    }
                }
                // The employ rows were already removed inside removeSpouse, so this count reflects
                // them.
                result = DomUtils.filterNullObject(report.getEmployList()).size();
                break;
            case "emigrateList": {
                // checkCopyInfo("emigrateList") queues emigrate rows and stationed-abroad rows
                // together, so they are split by type. Each list is then edited and refreshed on
                // its own, and elements of any other type are ignored.
                List<IEmigratePojo> eList = new ArrayList<>();
                List<IStationedAbroadPojo> sList = new ArrayList<>();
                for (Object o : dataList) {
                    if (o instanceof IEmigratePojo) {
                        eList.add((IEmigratePojo) o);
                    } else if (o instanceof IStationedAbroadPojo) {
                        sList.add((IStationedAbroadPojo) o);
                    }
                }
                // Each panel and left panel is refreshed only when its list actually changed, so a
                // queue holding only stationed rows leaves the emigrate panel as it was.
                if (!eList.isEmpty()) {
                    report.getEmigrateList().removeAll(eList);
                    ((XFIemigrateAll) InputReport.refreshPanel.get(matter)).copyData();
                    refreshLeftPanel(matter);
                }
                if (!sList.isEmpty()) {
                    report.getStationedAbroadList().removeAll(sList);
                    ((XFStationedbroadAll) InputReport.refreshPanel.get("stationedAbroadList")).copyData();
                    refreshLeftPanel("stationedAbroadList");
                }
                //返回移居事项剩余数量
                result = DomUtils.filterNullObject(report.getEmigrateList()).size();
                break;
            }
            case "stationedAbroadList":
                // The queue for this key comes from the stationedAbroadList check and holds only
                // stationed-abroad rows.
                report.getStationedAbroadList().removeAll(dataList);
                ((XFStationedbroadAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getStationedAbroadList()).size();
                break;
            case "houseList":
                // A plain removal: unlike removeSpouse, this does not rewrite co-owned rows, and
                // it does not call refreshCheckFlag.
                report.getHouseList().removeAll(dataList);
                ((XFIhouseAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getHouseList()).size();
                break;
            case "overseasHouseList":
                report.getOverseasHouseList().removeAll(dataList);
                ((XFIoverseasHouseAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getOverseasHouseList()).size();
                break;
            case "stockList":
                // checkCopyInfo has no case for the financial keys. With a null argument the queue
                // holds only what the last checkCopyInfo call picked, so these cases act on a
                // caller-supplied list such as the dataList from checkPojo.
                report.getStockList().removeAll(dataList);
                ((XFIstockAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getStockList()).size();
                break;
            case "overseasStockList":
                report.getOverseasStockList().removeAll(dataList);
                ((XFIoverseasStockAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getOverseasStockList()).size();
                break;
            case "fundList":
                report.getFundList().removeAll(dataList);
                ((XFIfundAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getFundList()).size();
                break;
            case "overseasFundList":
                report.getOverseasFundList().removeAll(dataList);
                ((XFIoverseasFundAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getOverseasFundList()).size();
                break;
            case "iInsuranceList":
                report.getIInsuranceList().removeAll(dataList);
                ((XFIinsuranceAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getIInsuranceList()).size();
                break;
            case "overseasInsuranceList":
                report.getOverseasInsuranceList().removeAll(dataList);
                ((XFIoverseasInsuranceAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getOverseasInsuranceList()).size();
                break;
            case "businessList":
                report.getBusinessList().removeAll(dataList);
                ((XFIbusinessAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getBusinessList()).size();
                break;
            case "agencyBusinessList":
                report.getAgencyBusinessList().removeAll(dataList);
                ((XFIagencybusinessAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getAgencyBusinessList()).size();
                break;
            case "stockBusinessList":
                report.getStockBusinessList().removeAll(dataList);
                ((XFIstockbusinessAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getStockBusinessList()).size();
                break;
            case "overseasDepositList":
                report.getOverseasDepositList().removeAll(dataList);
                ((XFIoverseasDepositAll) InputReport.refreshPanel.get(matter)).copyData();
                refreshLeftPanel(matter);
                result = DomUtils.filterNullObject(report.getOverseasDepositList()).size();
                break;
            // Nothing is removed; the count is 1, as in the marriage case.
            case "otherMattersPojo":
                //其他事项不做处理
                result = 1;
                break;
        }
        return result;
    }

    /**
     * Picks the RequiredMsgUtils.refreshLeftPanel overload from what PojoUtils.getValueAt(key, 0)
     * returns. A non-empty list whose first element is a business, agency business or stock
     * business row gets the three-argument call with true. Any other non-empty list, and any
     * non-list value including null, gets the two-argument call. An empty list gets no refresh at
     * all. Only the first element is tested, so the whole list is treated as that element's type.
     */
    public static void refreshLeftPanel(String key) {
        Object oo = PojoUtils.getValueAt(key, 0);
        if (oo instanceof List) {
            List l = (List) oo;
            if (l.size() != 0) {
                if (l.get(0) instanceof IBusinessPojo ||
                        l.get(0) instanceof IAgencyBusinessPojo ||
                        l.get(0) instanceof IStockBusinessPojo) {
                    RequiredMsgUtils.refreshLeftPanel(key, 0, true);
                } else {
                    RequiredMsgUtils.refreshLeftPanel(key, 0);
                }
            }
        } else {
            RequiredMsgUtils.refreshLeftPanel(key, 0);
        }
    }

    /**
     * Deletes one family member and everything tied to that member's id. Rows whose spouseId
     * equals the id are dropped from sixteen dependent lists, and property rows that name the id
     * among several owners are rewritten instead. All matching rows are collected before any list
     * changes. Each changed list then gets refreshCheckFlag with its remaining rows, copyData on
     * its panel and a left-panel refresh. The member itself is removed last.
     */
    private static void removeSpouse(ISpousePojo pojo) {
        StringBuffer msg = new StringBuffer();
        InputReportPojo reportPojo = InputReportPojo.getInstance();
        // Matching uses equals on spouseId, so only rows owned by this member alone are collected.
        // A row whose spouseId joins several ids is not in these lists and is handled by the
        // co-owner pass for the two property lists.
        List<IEmployPojo> employList = reportPojo.getEmployList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(employList) ? "" : "、").append(CollectionUtil.isNotEmpty(employList) ? "从业情况事项" : "");
        List<IEmigratePojo> emigrateList = reportPojo.getEmigrateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(emigrateList) ? "" : "、").append(CollectionUtil.isNotEmpty(emigrateList) ? "移居国境外事项" : "");
        List<IStationedAbroadPojo> stationedAbroadList = reportPojo.getStationedAbroadList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stationedAbroadList) ? "" : "、").append(CollectionUtil.isNotEmpty(stationedAbroadList) ? "长住国境外事项" : "");
        List<ICriminalPojo> criminalList = reportPojo.getCriminalList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(criminalList) ? "" : "、").append(CollectionUtil.isNotEmpty(criminalList) ? "留置刑事情况事项" : "");
        List<IStockPojo> stockList = reportPojo.getStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockList) ? "" : "、").append(CollectionUtil.isNotEmpty(stockList) ? "境内股票事项" : "");
        List<IOverseasStockPojo> overseasStock = reportPojo.getOverseasStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasStock) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasStock) ? "国境外股票事项" : "");
        List<IFundPojo> fundList = reportPojo.getFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(fundList) ? "" : "、").append(CollectionUtil.isNotEmpty(fundList) ? "境内基金事项" : "");
        List<IOverseasFundPojo> overseasFundList = reportPojo.getOverseasFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasFundList) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasFundList) ? "国境外基金事项" : "");
        List<IInsurancePojo> insuranceList = reportPojo.getIInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(insuranceList) ? "" : "、").append(CollectionUtil.isNotEmpty(insuranceList) ? "境内投资型保险事项" : "");
        List<IOverseasInsurancePojo> overseasInsuranceList = reportPojo.getOverseasInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasInsuranceList) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasInsuranceList) ? "国境外投资型保险事项" : "");
        List<IHousePojo> houseList = reportPojo.getHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(houseList) ? "" : "、").append(CollectionUtil.isNotEmpty(houseList) ? "境内房产事项" : "");
        List<IOverseasHousePojo> overseasHouseList = reportPojo.getOverseasHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasHouseList) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasHouseList) ? "国境外不动产事项" : "");
        List<IBusinessPojo> businessList = reportPojo.getBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(businessList) ? "" : "、").append(CollectionUtil.isNotEmpty(businessList) ? "投资企业事项" : "");
        List<IAgencyBusinessPojo> agencyBusinessList = reportPojo.getAgencyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(agencyBusinessList) ? "" : "、").append(CollectionUtil.isNotEmpty(agencyBusinessList) ? "投资有偿中介机构事项" : "");
        List<IStockBusinessPojo> stockBusinessList = reportPojo.getStockBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockBusinessList) ? "" : "、").append(CollectionUtil.isNotEmpty(stockBusinessList) ? "投资私募股权基金事项" : "");
        List<IOverseasDepositPojo> depositList = reportPojo.getOverseasDepositList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
        msg.append(msg.length() == 0 || CollectionUtil.isEmpty(depositList) ? "" : "、").append(CollectionUtil.isNotEmpty(depositList) ? "国境外存款事项" : "");
        //个人配偶
        if (employList.size() > 0) {
            // refreshCheckFlag receives the list after removal, so a list emptied here is marked
            // WAIT rather than WAITCHECK when its check has to be redone.
            reportPojo.getEmployList().removeAll(employList);
            //判断是否需要打开待核查界面标红
            refreshCheckFlag("employList", reportPojo.getEmployList());
            ((XFIemployAll) InputReport.refreshPanel.get("employList")).copyData();
            refreshLeftPanel("employList");
        }
        if (emigrateList.size() > 0) {
            reportPojo.getEmigrateList().removeAll(emigrateList);
            refreshCheckFlag("emigrateList", reportPojo.getEmigrateList());
            ((XFIemigrateAll) InputReport.refreshPanel.get("emigrateList")).copyData();
            refreshLeftPanel("emigrateList");
        }
        if (stationedAbroadList.size() > 0) {
            reportPojo.getStationedAbroadList().removeAll(stationedAbroadList);
            refreshCheckFlag("stationedAbroadList", reportPojo.getStationedAbroadList());
            ((XFStationedbroadAll) InputReport.refreshPanel.get("stationedAbroadList")).copyData();
            refreshLeftPanel("stationedAbroadList");
        }
        if (criminalList.size() > 0) {
            // The criminal list has no case in checkCopyInfo or removeList and is cleaned only
            // through this cascade.
            reportPojo.getCriminalList().removeAll(criminalList);
            refreshCheckFlag("criminalList", reportPojo.getCriminalList());
            ((XFIcriminalAll) InputReport.refreshPanel.get("criminalList")).copyData();
            refreshLeftPanel("criminalList");
        }
        //金融事项
        if (stockList.size() > 0) {
            // The financial lists follow the same remove, flag, copyData and left-panel order as
            // the personal lists above.
            reportPojo.getStockList().removeAll(stockList);
            refreshCheckFlag("stockList", reportPojo.getStockList());
            ((XFIstockAll) InputReport.refreshPanel.get("stockList")).copyData();
            refreshLeftPanel("stockList");
        }
        if (overseasStock.size() > 0) {
            reportPojo.getOverseasStockList().removeAll(overseasStock);
            refreshCheckFlag("overseasStockList", reportPojo.getOverseasStockList());
            ((XFIoverseasStockAll) InputReport.refreshPanel.get("overseasStockList")).copyData();
            refreshLeftPanel("overseasStockList");
        }
        if (fundList.size() > 0) {
            reportPojo.getFundList().removeAll(fundList);
            refreshCheckFlag("fundList", reportPojo.getFundList());
            ((XFIfundAll) InputReport.refreshPanel.get("fundList")).copyData();
            refreshLeftPanel("fundList");
        }
        if (overseasFundList.size() > 0) {
            reportPojo.getOverseasFundList().removeAll(overseasFundList);
            refreshCheckFlag("overseasFundList", reportPojo.getOverseasFundList());
            ((XFIoverseasFundAll) InputReport.refreshPanel.get("overseasFundList")).copyData();
            refreshLeftPanel("overseasFundList");
        }
        if (insuranceList.size() > 0) {
            reportPojo.getIInsuranceList().removeAll(insuranceList);
            refreshCheckFlag("iInsuranceList", reportPojo.getIInsuranceList());
            ((XFIinsuranceAll) InputReport.refreshPanel.get("iInsuranceList")).copyData();
            refreshLeftPanel("iInsuranceList");
        }
        if (overseasInsuranceList.size() > 0) {
            reportPojo.getOverseasInsuranceList().removeAll(overseasInsuranceList);
            refreshCheckFlag("overseasInsuranceList", reportPojo.getOverseasInsuranceList());
            ((XFIoverseasInsuranceAll) InputReport.refreshPanel.get("overseasInsuranceList")).copyData();
            refreshLeftPanel("overseasInsuranceList");
        }
        //不动产事项
        String id = pojo.getId();
        // Co-owned rows: spouseId is not exactly this id but contains it in its comma list. Rows
        // equal to the id are the single-owner rows already in houseList and are dropped outright.
        // Rows that only contain it stay and are rewritten below. The test is on the raw string,
        // not on split entries.
        List<IHousePojo> containList = reportPojo.getHouseList().stream().filter(e -> e.getSpouseId() != null && !e.getSpouseId().equals(id)).filter(e -> e.getSpouseId().contains(id)).collect(Collectors.toList());
        // Entered when either set is non-empty, so the flag and panel refresh also run when only
        // co-owned rows were rewritten.
        if (houseList.size() > 0 || CollectionUtils.isNotEmpty(containList)) {
            reportPojo.getHouseList().removeAll(houseList);
            List<ISpousePojo> spouseList = reportPojo.getSpouseList();
            // Collectors.toMap throws on a repeated member id or a null name, so member ids must
            // be unique and names set. The map is built before the member is removed, so it still
            // includes the deleted spouse.
            Map<String, String> nameMap = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getName));
            for (IHousePojo house : containList) {
                //处理其他共有人
                String name = "";
                //其他共有人
                String otherName = house.getOwnerInput() == null ? "" : house.getOwnerInput();
                // spouseId and relation are parallel comma lists: relation entry i belongs to
                // owner i, which is why the same index is removed from both. They are copied into
                // ArrayLists because the fixed-size list from Arrays.asList supports neither
                // remove nor add.
                List<String> spouseId = new ArrayList<>(Arrays.asList(house.getSpouseId().split(",")));
                List<String> relation = new ArrayList<>(Arrays.asList(house.getRelation().split(",")));
                //如果存在配偶信息
                if (house.getSpouseId() != null && house.getSpouseId().contains(id)) {
                    //按关联ID位置删除
                    int i = spouseId.indexOf(id);
                    // The int overload removes by position, keeping the two lists aligned.
                    spouseId.remove(i);
                    relation.remove(i);
                    //关系中没有“11”时补充
                    if (!house.getRelation().contains("11")) {
                        // When the original relation string lacks "11", that code is appended to
                        // both lists at the end, so they stay the same length.
                        relation.add("11");
                        spouseId.add("11");
                    }
                    //记录现有的家庭成员姓名
                    for (String s : spouseId) {
                        // Only ids that are family members produce a name, so an appended "11"
                        // adds nothing unless some member has that id.
                        if (nameMap.get(s) != null) {
                            name += (name.isEmpty() ? "" : "，") + nameMap.get(s);
                        }
                    }
                    //删除的配偶 记录在其他共有人中
                    otherName = pojo.getName() + (otherName.isEmpty() ? "" : "，") + otherName;
                    // The separator is added even when no member name was found, in which case the
                    // name starts with "，".
                    name += "，" + otherName;

                    //找到房产数据，并设置名字
                    for (IHousePojo iHousePojo : reportPojo.getHouseList()) {
                        if (iHousePojo.getId().equals(house.getId())) {
                            // Values are set on every report row whose id equals the house's id.
                            // Since containList was filtered from the same list, this is normally
                            // the house object itself.
                            iHousePojo.setName(name);
                            iHousePojo.setOwnerInput(otherName);
                            iHousePojo.setSpouseId(StringUtils.join(spouseId, ","));
                            iHousePojo.setRelation(StringUtils.join(relation, ","));
                        }
                    }
                }
            }
            // Called after both the removal and the rewrites, so the flag reflects the final house
            // list.
            refreshCheckFlag("houseList", reportPojo.getHouseList());
            ((XFIhouseAll) InputReport.refreshPanel.get("houseList")).copyData();
            refreshLeftPanel("houseList");
        }

        // Same co-owner handling as for domestic houses, applied to the overseas property list.
        List<IOverseasHousePojo> containOverseasList = reportPojo.getOverseasHouseList().stream().filter(e -> e.getSpouseId() != null && !e.getSpouseId().equals(id)).filter(e -> e.getSpouseId().contains(id)).collect(Collectors.toList());
        if (overseasHouseList.size() > 0 || CollectionUtils.isNotEmpty(containOverseasList)) {
            reportPojo.getOverseasHouseList().removeAll(overseasHouseList);
            //处理其他共有人
            List<ISpousePojo> spouseList = reportPojo.getSpouseList();
            Map<String, String> nameMap = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getName));
            for (IOverseasHousePojo house : containOverseasList) {
                //处理其他共有人
                String name = "";
                //其他共有人
                String otherName = house.getOwnerInput() == null ? "" : house.getOwnerInput();
                List<String> spouseId = new ArrayList<>(Arrays.asList(house.getSpouseId().split(",")));
                List<String> relation = new ArrayList<>(Arrays.asList(house.getRelation().split(",")));
                //如果存在配偶信息
                if (house.getSpouseId() != null && house.getSpouseId().contains(id)) {
                    //按关联ID位置删除
                    int i = spouseId.indexOf(id);
                    // Both removals are by value: List.remove(Object) drops the first equal
                    // element. For spouseId that is entry i itself, because i came from indexOf.
                    spouseId.remove(spouseId.get(i));
                    relation.remove(relation.get(i));
                    //关系中没有“11”时补充
                    if (!house.getRelation().contains("11")) {
                        relation.add("11");
                        spouseId.add("11");
                    }
                    //记录现有的家庭成员姓名
                    for (String s : spouseId) {
                        if (nameMap.get(s) != null) {
                            name += (name.isEmpty() ? "" : "，") + nameMap.get(s);
                        }
                    }
                    //删除的配偶 记录在其他共有人中
                    otherName = pojo.getName() + (otherName.isEmpty() ? "" : "，") + otherName;
                    name += "，" + otherName;

                    //找到房产数据，并设置名字
                    for (IOverseasHousePojo iHousePojo : reportPojo.getOverseasHouseList()) {
                        if (iHousePojo.getId().equals(house.getId())) {
                            iHousePojo.setName(name);
                            iHousePojo.setOwnerInput(otherName);
                            iHousePojo.setSpouseId(StringUtils.join(spouseId, ","));
                            iHousePojo.setRelation(StringUtils.join(relation, ","));
                        }
                    }
                }
            }
            // As with houses, the flag and panels refresh even when only co-owned rows changed.
            refreshCheckFlag("overseasHouseList", reportPojo.getOverseasHouseList());
            ((XFIoverseasHouseAll) InputReport.refreshPanel.get("overseasHouseList")).copyData();
            refreshLeftPanel("overseasHouseList");
        }
        //管理企业事项
        if (businessList.size() > 0) {
            // The three business lists are cleaned only when rows are owned by this member alone;
            // there is no co-owner rewrite for them.
            reportPojo.getBusinessList().removeAll(businessList);
            refreshCheckFlag("businessList", reportPojo.getBusinessList());
            ((XFIbusinessAll) InputReport.refreshPanel.get("businessList")).copyData();
            refreshLeftPanel("businessList");
        }
        if (agencyBusinessList.size() > 0) {
            reportPojo.getAgencyBusinessList().removeAll(agencyBusinessList);
            refreshCheckFlag("agencyBusinessList", reportPojo.getAgencyBusinessList());
            ((XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList")).copyData();
            refreshLeftPanel("agencyBusinessList");
        }
        if (stockBusinessList.size() > 0) {
            reportPojo.getStockBusinessList().removeAll(stockBusinessList);
            refreshCheckFlag("stockBusinessList", reportPojo.getStockBusinessList());
            ((XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList")).copyData();
            refreshLeftPanel("stockBusinessList");
        }
        //存款事项
        if (depositList.size() > 0) {
            // Overseas deposits are the last dependent list handled before the member itself is
            // removed.
            reportPojo.getOverseasDepositList().removeAll(depositList);
            refreshCheckFlag("overseasDepositList", reportPojo.getOverseasDepositList());
            ((XFIoverseasDepositAll) InputReport.refreshPanel.get("overseasDepositList")).copyData();
            refreshLeftPanel("overseasDepositList");
        }
        //删除配偶
        reportPojo.getSpouseList().remove(pojo);
        //修改家庭成员事项
        ((XFIspouseAll) InputReport.refreshPanel.get("spouseList")).copyData();
        refreshLeftPanel("spouseList");
    }

    /**
     * 更新核查提醒，更新提示
     *
     * @param matter
     */
    public static void refreshCheckFlag(String matter, List list) {
        //核查提醒只需修改主事项
        if ("abroadList".equals(matter)) {
            // Check flags for the abroad and passport detail matters live on their main matters,
            // so both the key and the list being checked are switched to the main matter's,
            // replacing the list passed in.
            matter = "abroadNoList";
            list = InputReportPojo.getInstance().getAbroadNoList();
        } else if ("passportList".equals(matter)) {
            matter = "passportnoList";
            list = InputReportPojo.getInstance().getPassportnoList();
        }
        // Acts only when the stored value is "1" and ConfirmSubUtil returns an entry for the
        // matter. Otherwise nothing changes, including when no value is stored.
        String old = InputReportMatePojo.getInstance().getCheckMap().get(matter);
        if ("1".equals(old)) {
            //如果核查过，重新置0提示需要核查
            if (ConfirmSubUtil.getConfirmSub(matter) != null) {
                // Resets the state to "0" before restyling the matter, so a later check sees it as
                // not yet checked.
                InputReportMatePojo.getInstance().getCheckMap().put(matter, "0");
                //主事项图标红
                if (list != null && list.size() > 0) {
                    // WAITCHECK if rows remain; WAIT if the list is null or empty.
                    ReportMatterUtil.yearReportStateChange(matter, ReportFlag.WAITCHECK);
                } else {
                    ReportMatterUtil.yearReportStateChange(matter, ReportFlag.WAIT);
                }
                // Runs last, after the map value and the matter state are both updated.
                ConfirmSubUtil.refresh(matter, "0");
            }
        }
    }
}
