/*
 * Builds and holds the catalogue for one of three report kinds. One init method fills a map of
 * ReportData entries keyed by catalogue key. The yearly and supplementary kinds also map single
 * list names to "no such case" and remark field names, and seed missing check flags with "0" in a
 * shared singleton check map. Separate methods register UI components per key, and getKey folds
 * related list names into one catalogue key so that entry and component lookups meet on the same
 * key. One init method must run before getReportData, since the entry map is null until then.
 */
package com.talnonor.zzbeditor.components.common.drawer.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.components.common.drawer.DrawePanel;
import com.talnonor.zzbeditor.components.common.drawer.DrawerCompent;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.duly.button.ButtonPanel;
import com.talnonor.zzbeditor.components.duly.button.DulyButton;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportNavOpenBtn;
import com.talnonor.zzbeditor.components.supply.button.SupplyButton;
import com.talnonor.zzbeditor.components.supply.button.SupplyButtonPanel;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportMatePojo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.stream.Collectors;

import javax.swing.JComponent;

/**
 * An instance holds one catalogue at a time. Calling another init method replaces reportDataMap
 * and catalogueType but leaves componentMap, component and the navigation button as they were.
 * initDulyCata also leaves nSituationMap and remarkMap as a previous yearly or supplementary init
 * set them, or null if none has run.
 */
public class CatalogueContext {

    /**
     * 目录项，按目录键存放
     */
    private Map<String, ReportData> reportDataMap;

    /**
     * 目录键对应的“无此情况”字段名
     */
    private Map<String, String> nSituationMap;

    /**
     * 目录键对应的备注字段名
     */
    private Map<String, String> remarkMap;

    /**
     * A single component slot, read and written only through getComponent() and setComponent; no
     * other method here touches it.
     */
    private JComponent component;
    /**
     * Created with the instance, so the put methods and getComponentMap never see null, and no
     * init method clears it. Keys are stored exactly as given, while getComponent(String) looks up
     * through getKey, so a component for the abroad pair is found only if it was registered under
     * "abroadNoList,abroadList".
     */
    private Map<String, JComponent> componentMap = new HashMap<>();

    /**
     * Kept only for callers through the getter and setter; this class never calls it.
     */
    private XFIReportNavOpenBtn xfiReportNavOpenBtn;

    /**
     * Set to "yearReport", "dulyReport" or "supplyReport" by the matching init method; null before
     * any of them runs.
     */
    private String catalogueType;

    /**
     * Yearly catalogue. Two headers sit at sortNum 0: "basicinfo" with catalogType "1" and flag
     * PERFECT, and "catalogs" with catalogType "0". Items 1 to 22 use catalogType "2" and flag
     * WAIT, and "otherMattersPojo" closes at 23. Check flags are seeded in InputReportMatePojo's
     * singleton check map.
     */
    public void initYearReportCata() {

        catalogueType = "yearReport";

        // All three maps are replaced on every call, so calling this twice rebuilds the catalogue
        // rather than merging into the old one.
        reportDataMap = new HashMap<>();
        nSituationMap = new HashMap<>();
        remarkMap = new HashMap<>();

        // "basicinfo" and "catalogs" share sortNum 0, so getReportDataList puts them first in
        // HashMap iteration order, not in this insertion order.
        reportDataMap.put("basicinfo",
                ReportData.builder().sortNum(0).reportFlag(ReportFlag.PERFECT).catalogType("1").reportText("\u62a5\u544a\u4eba\u57fa\u672c\u60c5\u51b5\u53ca\u5bb6\u5ead\u6210\u5458").sortStr("\u4e00\u3001")
                        .key("basicinfo").build());
        reportDataMap.put("catalogs", ReportData.builder().sortNum(0).reportFlag(ReportFlag.WAIT).catalogType("0").
                reportText("\u300a\u89c4\u5b9a\u300b\u6240\u5217\u62a5\u544a\u4e8b\u9879")
                .sortStr("\u4e8c\u3001").key("catalogs").build());
        reportDataMap.put("marriage",
                ReportData.builder().sortNum(1).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u672c\u4eba\u7684\u5a5a\u59fb\u60c5\u51b5").sortStr("1\uff0e ").key("marriage").build());
        // "marriage" gets a seeded check flag but no no-case or remark field name, so lookups in
        // those two maps return null for it.
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "marriage");

        // Has both a no-case and a remark field name but no seeded check flag.
        reportDataMap.put("bodyStatusList", ReportData.builder().sortNum(2)
                .reportFlag(ReportFlag.WAIT).catalogType("2").reportText("\u672c\u4eba\u7684\u5065\u5eb7\u72b6\u51b5")
                .sortStr("2\uff0e ").key("bodyStatusList").build());
        nSituationMap.put("bodyStatusList", "noBodyStatus");
        remarkMap.put("bodyStatusList", "bodyStatusRemark");

        // Two data lists share one entry: the map key and the entry's key are the comma-joined
        // pair, and getKey turns either list name into it. The no-case names below stay keyed by
        // the single list names, because each list has its own field.
        reportDataMap.put("abroadNoList,abroadList",
                ReportData.builder().sortNum(3).reportFlag(ReportFlag.WAIT).catalogType("2").reportText("\u672c\u4eba\u6301\u6709\u666e\u901a\u62a4\u7167\u548c\u56e0\u79c1\u51fa\u56fd\u7684\u60c5\u51b5").sortStr("3\uff0e ").key("abroadNoList,abroadList").build());
        nSituationMap.put("abroadNoList", "noPassport");
        // Only the first list of the pair gets a seeded check flag; "abroadList" gets none. The
        // passport pair below follows the same pattern with "passportnoList".
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "abroadNoList");
        nSituationMap.put("abroadList", "noabroad");

        reportDataMap.put("passportnoList,passportList", ReportData.builder().sortNum(4)
                .reportFlag(ReportFlag.WAIT).catalogType("2").reportText("\u672c\u4eba\u6301\u6709\u5f80\u6765\u6e2f\u6fb3\u53f0\u901a\u884c\u8bc1\u548c\u56e0\u79c1\u5f80\u6765\u6e2f\u6fb3\u53f0\u7684\u60c5\u51b5")
                .sortStr("4\uff0e ").key("passportnoList,passportList").build());
        nSituationMap.put("passportnoList", "noPass");
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "passportnoList");
        nSituationMap.put("passportList", "noExit");

        reportDataMap.put("employList", ReportData.builder().sortNum(5).reportFlag(ReportFlag.WAIT)
                .catalogType("2").reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u7684\u4ece\u4e1a\u60c5\u51b5\u548c\u804c\u52a1\u60c5\u51b5").sortStr("5\uff0e ")
                .key("employList").build());
        nSituationMap.put("employList", "noEmploy");
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "employList");

        reportDataMap.put("emigrateList", ReportData.builder().sortNum(6).reportFlag(ReportFlag.WAIT)
                .catalogType("2").reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u79fb\u5c45\u56fd\uff08\u5883\uff09\u5916\u7684\u60c5\u51b5").sortStr("6\uff0e ")
                .key("emigrateList").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "emigrateList");
        nSituationMap.put("emigrateList", "noEmigrate");

        reportDataMap.put("stationedAbroadList", ReportData.builder().sortNum(7)
                .reportFlag(ReportFlag.WAIT).catalogType("2").reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u8fde\u7eed\u5728\u56fd\uff08\u5883\uff09\u5916\u5de5\u4f5c\u5b66\u4e60\u751f\u6d3b\u7684\u60c5\u51b5")
                .sortStr("7\uff0e ").key("stationedAbroadList").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "stationedAbroadList");
        nSituationMap.put("stationedAbroadList", "noUnemigrate");

        // Has a no-case field name but no remark and no seeded check flag.
        reportDataMap.put("criminalList",
                ReportData.builder().sortNum(8).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u88ab\u7559\u7f6e\u6216\u8005\u88ab\u8ffd\u7a76\u5211\u4e8b\u8d23\u4efb\u60c5\u51b5")
                        .sortStr("8\uff0e ").key("criminalList").build());
        nSituationMap.put("criminalList", "noCriminal");

        // "salaryPojo" is added to neither nSituationMap nor remarkMap, so both maps return null
        // for it.
        reportDataMap.put("salaryPojo", ReportData.builder().sortNum(9).reportFlag(ReportFlag.WAIT)
                .catalogType("2").reportText("\u672c\u4eba\u7684\u5de5\u8d44\u53ca\u5404\u7c7b\u5956\u91d1\u3001\u6d25\u8d34\u3001\u8865\u8d34\u7b49\u60c5\u51b5")
                .sortStr("9\uff0e ").key("salaryPojo").build());

        reportDataMap.put("incomePojo", ReportData.builder().sortNum(10).reportFlag(ReportFlag.WAIT)
                .catalogType("2").reportText("\u672c\u4eba\u7684\u52b3\u52a1\u6240\u5f97\u60c5\u51b5").sortStr("10\uff0e").key("incomePojo").build());
        nSituationMap.put("incomePojo", "noIncome");
        remarkMap.put("incomePojo", "incomeRemark");

        // One of the entries that gets all three extras: a remark name, a no-case name and a
        // seeded check flag.
        reportDataMap.put("houseList",
                ReportData.builder().sortNum(11).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u5728\u5883\u5185\u7684\u623f\u4ea7\u60c5\u51b5").sortStr("11\uff0e").key("houseList").build());
        remarkMap.put("houseList", "houseRemark");
        nSituationMap.put("houseList", "noHouse");
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "houseList");


        reportDataMap.put("overseasHouseList",
                ReportData.builder().sortNum(12).reportFlag(ReportFlag.WAIT).catalogType("2").reportText("\u5728\u56fd\uff08\u5883\uff09\u5916\u7684\u623f\u4ea7\u7b49\u4e0d\u52a8\u4ea7\u60c5\u51b5")
                        .sortStr("12\uff0e").key("overseasHouseList").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "overseasHouseList");
        remarkMap.put("overseasHouseList", "overseasHouseRemark");
        nSituationMap.put("overseasHouseList", "noOverseasHouse");

        // The stock, fund and insurance entries through 18 each get a remark and a no-case name
        // but no check flag.
        reportDataMap.put("stockList",
                ReportData.builder().sortNum(13).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u5883\u5185\u6301\u6709\u80a1\u7968\u7684\u60c5\u51b5").sortStr("13\uff0e").key("stockList").build());
        remarkMap.put("stockList", "stockRemark");
        nSituationMap.put("stockList", "noStock");

        reportDataMap.put("overseasStockList",
                ReportData.builder().sortNum(14).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u56fd\uff08\u5883\uff09\u5916\u6301\u6709\u80a1\u7968\u7684\u60c5\u51b5").sortStr("14\uff0e").key("overseasStockList").build());
        remarkMap.put("overseasStockList", "overseasStockRemark");
        nSituationMap.put("overseasStockList", "noOverseasStock");

        reportDataMap.put("fundList",
                ReportData.builder().sortNum(15).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u5883\u5185\u6301\u6709\u57fa\u91d1\u7684\u60c5\u51b5").sortStr("15\uff0e").key("fundList").build());
        remarkMap.put("fundList", "fundRemark");
        nSituationMap.put("fundList", "noFund");

        reportDataMap.put("overseasFundList",
                ReportData.builder().sortNum(16).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u56fd\uff08\u5883\uff09\u5916\u6301\u6709\u57fa\u91d1\u7684\u60c5\u51b5").sortStr("16\uff0e").key("overseasFundList").build());
        remarkMap.put("overseasFundList", "overseasFundRemark");
        nSituationMap.put("overseasFundList", "noOverseasFund");

        reportDataMap.put("iInsuranceList",
                ReportData.builder().sortNum(17).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u5883\u5185\u6301\u6709\u6295\u8d44\u578b\u4fdd\u9669\u7684\u60c5\u51b5").sortStr("17\uff0e").key("iInsuranceList").build());
        remarkMap.put("iInsuranceList", "iInsuranceRemark");
        nSituationMap.put("iInsuranceList", "noInsurance");

        reportDataMap.put("overseasInsuranceList",
                ReportData.builder().sortNum(18).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u56fd\uff08\u5883\uff09\u5916\u6301\u6709\u6295\u8d44\u578b\u4fdd\u9669\u7684\u60c5\u51b5").sortStr("18\uff0e").key("overseasInsuranceList").build());
        remarkMap.put("overseasInsuranceList", "overseasInsuranceRemark");
        nSituationMap.put("overseasInsuranceList", "noOverseasInsurance");

        reportDataMap.put("businessList",
                ReportData.builder().sortNum(19).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u6295\u8d44\u4f01\u4e1a\u6216\u8005\u62c5\u4efb\u9ad8\u7ea7\u804c\u52a1\u7684\u60c5\u51b5")
                        .sortStr("19\uff0e").key("businessList").build());
        nSituationMap.put("businessList", "noBusiness");
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "businessList");

        // key() is called before sortStr() here, but each builder call sets its own field, so the
        // built entry is the same as with the usual order.
        reportDataMap.put("agencyBusinessList",
                ReportData.builder().sortNum(20).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u5f00\u529e\u6709\u507f\u793e\u4f1a\u4e2d\u4ecb\u548c\u6cd5\u5f8b\u670d\u52a1\u673a\u6784\u7b49\u60c5\u51b5").key("agencyBusinessList")
                        .sortStr("20\uff0e").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "agencyBusinessList");
        nSituationMap.put("agencyBusinessList", "noAgencyBusiness");

        reportDataMap.put("stockBusinessList",
                ReportData.builder().sortNum(21).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u914d\u5076\u3001\u5b50\u5973\u53ca\u5176\u914d\u5076\u6295\u8d44\u79c1\u52df\u80a1\u6743\u6295\u8d44\u57fa\u91d1\u7b49\u60c5\u51b5").key("stockBusinessList")
                        .sortStr("21\uff0e").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "stockBusinessList");
        nSituationMap.put("stockBusinessList", "noStockBusiness");

        // Has a no-case name only: no remark and no seeded check flag.
        reportDataMap.put("overseasDepositList",
                ReportData.builder().sortNum(22).reportFlag(ReportFlag.WAIT).catalogType("2")
                        .reportText("\u5728\u56fd\uff08\u5883\uff09\u5916\u7684\u5b58\u6b3e\u60c5\u51b5").key("overseasDepositList").sortStr("22\uff0e")
                        .build());
        nSituationMap.put("overseasDepositList", "noOverseasDeposit");

        // Closing entry: catalogType "3" and flag NOTCONTENT, the only yearly entry that uses
        // neither WAIT nor PERFECT.
        reportDataMap.put("otherMattersPojo",
                ReportData.builder().sortNum(23).reportFlag(ReportFlag.NOTCONTENT).catalogType("3")
                        .reportText("\u4e2a\u4eba\u8ba4\u4e3a\u9700\u8981\u62a5\u544a\u7684\u5176\u4ed6\u4e8b\u9879").key("otherMattersPojo")
                        .sortStr("\u4e09\u3001").build());
        waitCheckMap(InputReportMatePojo.getInstance().getCheckMap(), "otherMattersPojo");

    }

    /**
     * Writes "0" only when get returns null for the key; any value already there is kept,
     * including "0". For example, with {marriage=1} the map stays unchanged, while an empty map
     * becomes {marriage=0}. The map is passed in, so the same helper serves both the yearly and
     * the supplementary singleton.
     */
    private void waitCheckMap(ConcurrentMap<String, String> concurrentMap, String key) {
        String check = concurrentMap.get(key);
        if (check == null) {
            concurrentMap.put(key, "0");
        }
    }

    /**
     * Duty catalogue. Keys all start with "duly" and every entry is flagged NOSELECT. There are
     * three groups by catalogType, with sortNum restarting in each: "1" has two entries at 0 and 1
     * with no sortStr, "2" has 21 items at 1 to 21 whose sortStr holds sub-numbers such as "3-1",
     * and "3" has five items at 1 to 5. Only reportDataMap is replaced, and no check flags are
     * seeded.
     */
    public void initDulyCata() {

        catalogueType = "dulyReport";
        reportDataMap = new HashMap<>();

        // These two entries have no sortStr, unlike every entry in the other groups.
        reportDataMap.put("dulyBasicInfo",
                ReportData.builder().sortNum(0).reportFlag(ReportFlag.NOSELECT).catalogType("1").reportText("\u62a5\u544a\u4eba\u57fa\u672c\u60c5\u51b5").key("dulyBasicInfo").build());
        reportDataMap.put("dulySpouseList",
                ReportData.builder().sortNum(1).reportFlag(ReportFlag.NOSELECT).catalogType("1").reportText("\u5bb6\u5ead\u6210\u5458\u60c5\u51b5").key("dulySpouseList").build());

        // "dulySpouseList", "dulyMarriage" and "dulyMediaInterviewList" all have sortNum 1.
        // getReportDataList therefore interleaves the three groups by number and breaks ties in
        // HashMap order, so the sorted list alone does not keep the groups apart.
        reportDataMap.put("dulyMarriage",
                ReportData.builder().sortNum(1).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u672c\u4eba\u5a5a\u59fb\u53d8\u5316").sortStr("1").key("dulyMarriage").build());
        reportDataMap.put("dulyFamilyChangeList",
                ReportData.builder().sortNum(2).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5bb6\u5ead\u6210\u5458\u53d8\u5316").sortStr("2").key("dulyFamilyChangeList").build());
        reportDataMap.put("dulyIntermarryFsList",
                ReportData.builder().sortNum(3).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5916\u56fd\u4eba\u901a\u5a5a").sortStr("3-1").key("dulyIntermarryFsList").build());
        reportDataMap.put("dulyIntermarryHmtList",
                ReportData.builder().sortNum(4).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u6e2f\u6fb3\u53f0\u901a\u5a5a").sortStr("3-2").key("dulyIntermarryHmtList").build());
        reportDataMap.put("dulyAbroadNoList",
                ReportData.builder().sortNum(5).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u56fd\u8bc1\u4ef6").sortStr("4-1").key("dulyAbroadNoList").build());
        reportDataMap.put("dulyAbroadList",
                ReportData.builder().sortNum(6).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u56fd\u8bb0\u5f55").sortStr("4-2").key("dulyAbroadList").build());
        reportDataMap.put("dulyPassportNoList",
                ReportData.builder().sortNum(7).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u5883\u8bc1\u4ef6").sortStr("4-3").key("dulyPassportNoList").build());
        reportDataMap.put("dulyPassportList",
                ReportData.builder().sortNum(8).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u5883\u8bb0\u5f55").sortStr("4-4").key("dulyPassportList").build());
        reportDataMap.put("dulyEmigrateList",
                ReportData.builder().sortNum(9).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u79fb\u5c45\u56fd\u5883\u5916").sortStr("5-1").key("dulyEmigrateList").build());
        reportDataMap.put("dulyStationedAbroadList",
                ReportData.builder().sortNum(10).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u957f\u4f4f\u56fd\u5883\u5916").sortStr("5-2").key("dulyStationedAbroadList").build());
        reportDataMap.put("dulyEmployList",
                ReportData.builder().sortNum(11).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u56fd\u5883\u5916\u4ece\u4e1a").sortStr("6").key("dulyEmployList").build());
        reportDataMap.put("dulyBusinessList",
                ReportData.builder().sortNum(12).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u6295\u8d44\u4f01\u4e1a").sortStr("7-1").key("dulyBusinessList").build());
        reportDataMap.put("dulyAgencyBusinessList",
                ReportData.builder().sortNum(13).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u6295\u8d44\u6709\u507f\u4e2d\u4ecb\u673a\u6784").sortStr("7-2").key("dulyAgencyBusinessList").build());
        reportDataMap.put("dulyStockBusinessList",
                ReportData.builder().sortNum(14).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u6295\u8d44\u79c1\u52df\u80a1\u6743\u57fa\u91d1").sortStr("7-3").key("dulyStockBusinessList").build());
        reportDataMap.put("dulyWorkAvoidList",
                ReportData.builder().sortNum(15).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5e94\u5f53\u56de\u907f").sortStr("8").key("dulyWorkAvoidList").build());
        reportDataMap.put("dulySeriousIllnessList",
                ReportData.builder().sortNum(16).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u91cd\u5927\u75be\u75c5").sortStr("9").key("dulySeriousIllnessList").build());
        reportDataMap.put("dulyCriminalList",
                ReportData.builder().sortNum(17).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5211\u4e8b\u7559\u7f6e").sortStr("10").key("dulyCriminalList").build());
        reportDataMap.put("dulyCriminalResultList",
                ReportData.builder().sortNum(18).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u8c08\u8bdd\u8be2\u95ee\u8baf\u95ee").sortStr("11").key("dulyCriminalResultList").build());
        reportDataMap.put("dulyLoseTrustList",
                ReportData.builder().sortNum(19).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5931\u4fe1\u88ab\u6267\u884c\u4eba").sortStr("12").key("dulyLoseTrustList").build());
        reportDataMap.put("dulySocialAccountList",
                ReportData.builder().sortNum(20).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u56fd\u5883\u5916\u793e\u4ea4\u8d26\u53f7").sortStr("13").key("dulySocialAccountList").build());
        reportDataMap.put("dulyNoMatterList",
                ReportData.builder().sortNum(21).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5176\u4ed6\u4e8b\u9879").sortStr("14").key("dulyNoMatterList").build());


        // The catalogType "3" group restarts sortNum at 1, so each of its numbers 1 to 5 collides
        // with an item in the "2" group.
        reportDataMap.put("dulyMediaInterviewList",
                ReportData.builder().sortNum(1).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u5a92\u4f53\u91c7\u8bbf").sortStr("1").key("dulyMediaInterviewList").build());
        reportDataMap.put("dulyHonorList",
                ReportData.builder().sortNum(2).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u8363\u8a89\u793c\u54c1").sortStr("2").key("dulyHonorList").build());
        reportDataMap.put("dulyInvitationList",
                ReportData.builder().sortNum(3).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u6d3b\u52a8").sortStr("3").key("dulyInvitationList").build());
        reportDataMap.put("dulyInstigateList",
                ReportData.builder().sortNum(4).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u62c9\u62e2\u7b56\u53cd").sortStr("4").key("dulyInstigateList").build());
        reportDataMap.put("dulyFirstMatterList",
                ReportData.builder().sortNum(5).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5176\u4ed6\u4e8b\u9879").sortStr("5").key("dulyFirstMatterList").build());
    }

    /**
     * Supplementary catalogue with the same keys, sortNums, no-case names, remark names and
     * seeded-flag keys as initYearReportCata. Every entry is flagged NOSELECT, and item sortStr
     * values are bare numbers. Entries from "salaryPojo" (9) to "otherMattersPojo" (23) use
     * catalogType "3" instead of "2". Check flags go into InputSupplyReportMatePojo's singleton
     * check map, not the yearly one.
     */
    public void initSupplyCata() {

        catalogueType = "supplyReport";
        reportDataMap = new HashMap<>();
        nSituationMap = new HashMap<>();
        remarkMap = new HashMap<>();

        // The two headers keep sortNum 0 and the same sortStr as in the yearly catalogue, so their
        // relative order again follows HashMap iteration.
        reportDataMap.put("basicinfo", ReportData.builder().sortNum(0).reportFlag(ReportFlag.NOSELECT).catalogType("1").reportText("\u62a5\u544a\u4eba\u57fa\u672c\u60c5\u51b5\u53ca\u5bb6\u5ead\u6210\u5458").sortStr("\u4e00\u3001").key("basicinfo").build());

        reportDataMap.put("catalogs", ReportData.builder().sortNum(0).reportFlag(ReportFlag.NOSELECT).catalogType("0").reportText("\u300a\u89c4\u5b9a\u300b\u6240\u5217\u62a5\u544a\u4e8b\u9879")
                .sortStr("\u4e8c\u3001").key("catalogs").build());

        reportDataMap.put("marriage",
                ReportData.builder().sortNum(1).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5a5a\u59fb\u60c5\u51b5")
                        .sortStr("1").key("marriage").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "marriage");

        reportDataMap.put("bodyStatusList", ReportData.builder().sortNum(2)
                .reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u5065\u5eb7\u72b6\u51b5")
                .sortStr("2").key("bodyStatusList").build());
        nSituationMap.put("bodyStatusList", "noBodyStatus");
        remarkMap.put("bodyStatusList", "bodyStatusRemark");

        // The abroad pair uses the same combined key as the yearly catalogue, so getKey works
        // unchanged for both kinds.
        reportDataMap.put("abroadNoList,abroadList", ReportData.builder().sortNum(3).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u56fd\u8bc1\u4ef6\u51fa\u56fd\u60c5\u51b5").sortStr("3").key("abroadNoList,abroadList").build());
        nSituationMap.put("abroadNoList", "noPassport");
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "abroadNoList");
        nSituationMap.put("abroadList", "noabroad");

        reportDataMap.put("passportnoList,passportList", ReportData.builder().sortNum(4)
                .reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u51fa\u5883\u8bc1\u4ef6\u51fa\u5883\u60c5\u51b5")
                .sortStr("4").key("passportnoList,passportList").build());
        nSituationMap.put("passportnoList", "noPass");
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "passportnoList");
        nSituationMap.put("passportList", "noExit");

        reportDataMap.put("employList", ReportData.builder().sortNum(5).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u4ece\u4e1a\u60c5\u51b5").sortStr("5").key("employList").build());
        nSituationMap.put("employList", "noEmploy");
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "employList");

        reportDataMap.put("emigrateList", ReportData.builder().sortNum(6).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u79fb\u5c45\u56fd\u5883\u5916").sortStr("6").key("emigrateList").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "emigrateList");
        nSituationMap.put("emigrateList", "noEmigrate");

        reportDataMap.put("stationedAbroadList", ReportData.builder().sortNum(7)
                .reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u957f\u4f4f\u56fd\u5883\u5916")
                .sortStr("7").key("stationedAbroadList").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "stationedAbroadList");
        nSituationMap.put("stationedAbroadList", "noUnemigrate");

        reportDataMap.put("criminalList",
                ReportData.builder().sortNum(8).reportFlag(ReportFlag.NOSELECT).catalogType("2").reportText("\u7559\u7f6e\u5211\u4e8b\u60c5\u51b5")
                        .sortStr("8").key("criminalList").build());
        nSituationMap.put("criminalList", "noCriminal");

        // From here on, entries use catalogType "3"; the yearly catalogue gives the same keys "2".
        reportDataMap.put("salaryPojo", ReportData.builder().sortNum(9).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5de5\u8d44\u60c5\u51b5").sortStr("9").key("salaryPojo").build());

        reportDataMap.put("incomePojo", ReportData.builder().sortNum(10).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u52b3\u52a1\u6240\u5f97").sortStr("10").key("incomePojo").build());
        nSituationMap.put("incomePojo", "noIncome");
        remarkMap.put("incomePojo", "incomeRemark");

        reportDataMap.put("houseList",
                ReportData.builder().sortNum(11).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5883\u5185\u623f\u4ea7")
                        .sortStr("11").key("houseList").build());
        remarkMap.put("houseList", "houseRemark");
        nSituationMap.put("houseList", "noHouse");
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "houseList");


        reportDataMap.put("overseasHouseList",
                ReportData.builder().sortNum(12).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u4e0d\u52a8\u4ea7")
                        .sortStr("12").key("overseasHouseList").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "overseasHouseList");
        remarkMap.put("overseasHouseList", "overseasHouseRemark");
        nSituationMap.put("overseasHouseList", "noOverseasHouse");

        reportDataMap.put("stockList",
                ReportData.builder().sortNum(13).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5883\u5185\u80a1\u7968")
                        .sortStr("13").key("stockList").build());
        remarkMap.put("stockList", "stockRemark");
        nSituationMap.put("stockList", "noStock");

        reportDataMap.put("overseasStockList",
                ReportData.builder().sortNum(14).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u80a1\u7968")
                        .sortStr("14").key("overseasStockList").build());
        remarkMap.put("overseasStockList", "overseasStockRemark");
        nSituationMap.put("overseasStockList", "noOverseasStock");

        reportDataMap.put("fundList",
                ReportData.builder().sortNum(15).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5883\u5185\u57fa\u91d1")
                        .sortStr("15").key("fundList").build());
        remarkMap.put("fundList", "fundRemark");
        nSituationMap.put("fundList", "noFund");

        reportDataMap.put("overseasFundList",
                ReportData.builder().sortNum(16).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u57fa\u91d1")
                        .sortStr("16").key("overseasFundList").build());
        remarkMap.put("overseasFundList", "overseasFundRemark");
        nSituationMap.put("overseasFundList", "noOverseasFund");

        reportDataMap.put("iInsuranceList",
                ReportData.builder().sortNum(17).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5883\u5185\u6295\u8d44\u578b\u4fdd\u9669")
                        .sortStr("17").key("iInsuranceList").build());
        remarkMap.put("iInsuranceList", "iInsuranceRemark");
        nSituationMap.put("iInsuranceList", "noInsurance");

        reportDataMap.put("overseasInsuranceList",
                ReportData.builder().sortNum(18).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u6295\u8d44\u578b\u4fdd\u9669")
                        .sortStr("18").key("overseasInsuranceList").build());
        remarkMap.put("overseasInsuranceList", "overseasInsuranceRemark");
        nSituationMap.put("overseasInsuranceList", "noOverseasInsurance");

        reportDataMap.put("businessList",
                ReportData.builder().sortNum(19).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u6295\u8d44\u4f01\u4e1a")
                        .sortStr("19").key("businessList").build());
        nSituationMap.put("businessList", "noBusiness");
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "businessList");

        reportDataMap.put("agencyBusinessList",
                ReportData.builder().sortNum(20).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u6295\u8d44\u6709\u507f\u4e2d\u4ecb\u673a\u6784").key("agencyBusinessList")
                        .sortStr("20").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "agencyBusinessList");
        nSituationMap.put("agencyBusinessList", "noAgencyBusiness");

        reportDataMap.put("stockBusinessList",
                ReportData.builder().sortNum(21).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u6295\u8d44\u79c1\u52df\u80a1\u6743\u57fa\u91d1").key("stockBusinessList")
                        .sortStr("21").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "stockBusinessList");
        nSituationMap.put("stockBusinessList", "noStockBusiness");

        reportDataMap.put("overseasDepositList",
                ReportData.builder().sortNum(22).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u56fd\u5883\u5916\u5b58\u6b3e").key("overseasDepositList")
                        .sortStr("22").build());
        nSituationMap.put("overseasDepositList", "noOverseasDeposit");

        reportDataMap.put("otherMattersPojo",
                ReportData.builder().sortNum(23).reportFlag(ReportFlag.NOSELECT).catalogType("3").reportText("\u5176\u4ed6\u4e8b\u9879").key("otherMattersPojo")
                        .sortStr("23").build());
        waitCheckMap(InputSupplyReportMatePojo.getInstance().getCheckMap(), "otherMattersPojo");

    }

    /**
     * Returns the field itself, so a caller's changes affect every later lookup. Null until an
     * init method has run.
     */
    public Map<String, ReportData> getReportDataMap() {
        return reportDataMap;
    }

    /**
     * Copies the values into a new list and sorts it ascending by sortNum. Stream.sorted keeps
     * ties in the copy's order, which is HashMap iteration order. In the yearly catalogue, for
     * example, the two 0 entries come first in either order, then "marriage" (1) through
     * "otherMattersPojo" (23). Returns an empty list, not null, before any init.
     */
    public List<ReportData> getReportDataList() {

        if (reportDataMap != null) {

            ArrayList<ReportData> reportData = CollUtil.newArrayList(reportDataMap.values());

            return reportData.stream().sorted(Comparator.comparing(ReportData::getSortNum))
                    .collect(Collectors.toList());
        }

        return new ArrayList<>();
    }

    /**
     * Same entries in HashMap iteration order, which follows neither insertion nor sortNum. The
     * list is new on each call, so reordering it leaves the map as it is.
     */
    public List<ReportData> getReportDataNoSortList() {

        if (reportDataMap != null) {

            return CollUtil.newArrayList(reportDataMap.values());
        }

        return new ArrayList<>();
    }

    /**
     * These three overloads only pass key and component on to the given drawer or button panel's
     * setJcompent. Nothing is stored in this context, so componentMap is not filled by them.
     */
    public void initReportCatalogue(String key, JComponent jComponent, DrawerCompent drawerCompent) {
        drawerCompent.setJcompent(key, jComponent);
    }

    public void initReportCatalogue(String key, JComponent jComponent, ButtonPanel buttonPanel) {
        buttonPanel.setJcompent(key, jComponent);
    }

    public void initReportCatalogue(String key, JComponent jComponent, SupplyButtonPanel buttonPanel) {
        buttonPanel.setJcompent(key, jComponent);
    }

    /**
     * Stores the component under the key as given, replacing any component already there, with no
     * getKey translation. The two methods below behave the same way for buttons.
     */
    public void putDrawePanelData(String key, DrawePanel drawePanel) {
        componentMap.put(key, drawePanel);
    }

    public void putDulyButton(String key, DulyButton dulyButton) {
        componentMap.put(key, dulyButton);
    }

    public void putSupplyButton(String key, SupplyButton supplyButton) {
        componentMap.put(key, supplyButton);
    }

    /**
     * Translates the key through getKey first, so "abroadList" finds the "abroadNoList,abroadList"
     * entry and "spouseList" finds "basicinfo". In the duty catalogue "basicinfo" is absent, so
     * "spouseList" yields null there. Throws NullPointerException if no init method has run,
     * because reportDataMap is dereferenced directly. An unknown key gives null.
     */
    public ReportData getReportData(String key) {
        key = getKey(key);
        ReportData reportData = reportDataMap.get(key);
        if (reportData != null) {
            return reportData;
        }
        return null;
    }

    /**
     * Same key translation as getReportData, applied to componentMap. That map always exists, so
     * this never throws for a missing map; an unregistered key gives null.
     */
    public JComponent getComponent(String key) {
        key = getKey(key);// 转换成目录项使用的键
        JComponent jComponent = this.componentMap.get(key);
        if (jComponent != null) {
            return jComponent;
        }
        return null;
    }

    /**
     * Exact, case-sensitive matches send either abroad list to "abroadNoList,abroadList", either
     * passport list to "passportnoList,passportList", and "spouseList" to "basicinfo". Any other
     * key comes back unchanged, including the duty keys such as "dulyAbroadList" and null.
     * ObjectUtil.equal compares without dereferencing, so a null key does not throw here.
     */
    public String getKey(String key) {
        if (ObjectUtil.equal("abroadNoList", key) || ObjectUtil.equal("abroadList", key)) {
            return "abroadNoList,abroadList";
        } else if (ObjectUtil.equal("passportnoList", key) || ObjectUtil.equal("passportList", key)) {
            return "passportnoList,passportList";
        } else if (ObjectUtil.equal("spouseList", key)) {
            return "basicinfo";
        }
        return key;
    }

    /**
     * Keyed by single list names, so look up "abroadNoList" rather than the combined key getKey
     * returns. Returns the live map; null until a yearly or supplementary init runs.
     */
    public Map<String, String> getNSituationMap() {
        return nSituationMap;
    }

    /**
     * Holds ten keys: "bodyStatusList", "incomePojo", "houseList", "overseasHouseList", and the
     * domestic and overseas stock, fund and insurance lists. Every other key gives null.
     */
    public Map<String, String> getRemarkMap() {
        return remarkMap;
    }

    public JComponent getComponent() {
        return component;
    }

    public void setComponent(JComponent component) {
        this.component = component;
    }

    /**
     * Returns the live map, so a caller can add or remove registrations directly.
     */
    public Map<String, JComponent> getComponentMap() {
        return componentMap;
    }

    public XFIReportNavOpenBtn getXfiReportNavOpenBtn() {
        return xfiReportNavOpenBtn;
    }

    public void setXfiReportNavOpenBtn(XFIReportNavOpenBtn xfiReportNavOpenBtn) {
        this.xfiReportNavOpenBtn = xfiReportNavOpenBtn;
    }

    /**
     * Null until one of the three init methods has run.
     */
    public String getCatalogueType() {
        return catalogueType;
    }
}
