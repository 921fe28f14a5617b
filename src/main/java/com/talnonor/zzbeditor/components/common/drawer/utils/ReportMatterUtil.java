/*
 * Tracks a fill-in status (ReportFlag) for each catalogue item of three reports (the year, duly
 * and supply reports), each held in its own CatalogueContext, and shows that status on the item's
 * drawer panel or button. Field edits arrive through reportStateChange(String, Object, String). It
 * picks the catalogue from the property path and derives a flag from the validation message, the
 * value, and the not-applicable and selected-item settings. It then merges that flag with the
 * other items sharing the same component and refreshes the summary labels. The three direct
 * setters apply a given flag and end with the same summary refresh, which stores per-catalogue
 * HTML counts on the SystemDataPojo singleton and then calls TaskUtil.writeSystemFile.
 */
package com.talnonor.zzbeditor.components.common.drawer.utils;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.DrawePanel;
import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.duly.button.DulyButton;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportNavOpenBtn;
import com.talnonor.zzbeditor.components.supply.button.SupplyButton;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Every method is static and works on shared singletons (InputReportPojo, DulyReportPojo,
 * InputSupplyReportPojo, their mate pojos and SystemDataPojo) and on the catalogue contexts from
 * CatalogueContextFactory. The four string constants below are the keys of the count map built by
 * getReportStateMap and read by refreshCatalogueStr.
 */
public class ReportMatterUtil {
    // 待填报
    public static final String WAIT = "wait";
    // 待完善
    public static final String PERFECT = "perfect";
    //已填报
    public static final String COMPLATE = "complate";
    //待确认
    public static final String WAITCHECK = "waitcheck";

    /**
     * 目录项详情
     *
     * @param reportDataList
     */
    public static Map<String, Integer> getReportStateMap(List<ReportData> reportDataList) {
        // The map always holds all four keys, with zero counts when the list is null or empty.
        Map<String, Integer> catalogueMap = new HashMap<>();
        int waitInt = 0;
        int perfectInt = 0;
        int complate = 0;
        int waitCheckInt = 0;
        if (CollUtil.isNotEmpty(reportDataList)) {
            for (ReportData reportData : reportDataList) {
                // Items whose catalogue type is "0" are left out of every count.
                if ("0".equals(reportData.getCatalogType())) {
                    continue;
                }
                // Flags are compared by their numeric code, so an item whose flag code matches
                // none of the four adds to no count.
                if (reportData.getReportFlag().getFlag() == ReportFlag.WAIT.getFlag()) {
                    waitInt++;
                }
                if (reportData.getReportFlag().getFlag() == ReportFlag.PERFECT.getFlag()) {
                    perfectInt++;
                }
                if (reportData.getReportFlag().getFlag() == ReportFlag.COMPLATE.getFlag()) {
                    complate++;
                }
                if (reportData.getReportFlag().getFlag() == ReportFlag.WAITCHECK.getFlag()) {
                    waitCheckInt++;
                }
            }
        }
        catalogueMap.put(WAIT, waitInt);
        catalogueMap.put(PERFECT, perfectInt);
        catalogueMap.put(COMPLATE, complate);
        catalogueMap.put(WAITCHECK, waitCheckInt);
        return catalogueMap;
    }

    /**
     * 填报状态改变监听
     * @param properties  基础信息或家庭成员
     * @param value
     */
    public static void reportStateChange(String properties, Object value, String msg) {
        CatalogueContext yearReportCatalogue = null;
        String propertie = null;
        int reportType = 0;
        // The property path picks the catalogue. "dulyReport.x" and "supplyReport.x" use the
        // second segment as the item key, and any other path uses its first segment, so
        // "basicinfo.name" maps to item "basicinfo". A path without a dot is used whole.
        if (properties.startsWith("dulyReport.")) {
            reportType = 1;
            propertie = properties.split("\\.")[1];
            yearReportCatalogue = CatalogueContextFactory.getdulyReportCatalogue();
        } else if (properties.startsWith("supplyReport.")) {
            reportType = 2;
            propertie = properties.split("\\.")[1];
            yearReportCatalogue = CatalogueContextFactory.getSupplyReportCatalogue();
        } else {
            // These two year-report paths never change any status.
            if (ObjectUtil.equal("otherMattersPojo", properties) || ObjectUtil.equal("salaryPojo", properties)) {
                return;
            }
            propertie = properties.split("\\.")[0];
            yearReportCatalogue = CatalogueContextFactory.getYearReportCatalogue();
        }
        ReportData reportData = yearReportCatalogue.getReportData(propertie);
        // Paths that do not name a catalogue item are ignored.
        if (reportData == null) {
            return;
        }
        ReportFlag reportFlag;
        // A non-empty validation message always wins and marks the item PERFECT, whatever the
        // value holds.
        if (StrUtil.isNotEmpty(msg)) {
            reportFlag = ReportFlag.PERFECT;
        } else {
            if (reportType == 2) {
                // Supply items count as filled only when an element passes
                // DomUtils.objectIsSupply, not merely when it is non-empty.
                boolean hasContent = objectContainSupplyValue(value);
                if (hasContent) {
                    reportFlag = getCompOrWaitCheck4YearReport(propertie,yearReportCatalogue);
                } else {
                    // Without supply content, the item's sort string must appear in the
                    // comma-separated supply selection; "1,3" selects the items with sort strings
                    // "1" and "3". Unselected items become NOSELECT.
                    String type = reportData.getSortStr();
                    String selectItems = InputSupplyReportPojo.getInstance().getSupplyStr();
                    if (StrUtil.isNotEmpty(selectItems)) {
                        String[] split = selectItems.split(",");
                        List<String> list = Arrays.asList(split);
                        if ((list.contains(type))) {
                            // Within the selection, a value that is non-empty but lacks the supply
                            // marker gives WAITCHECK, and so does a not-applicable setting of "1".
                            // Only an empty value with the setting not "1" gives PERFECT.
                            String noSituation = getNoSituationField(yearReportCatalogue, propertie);
                            // 不适用,不填值
                            reportFlag = (!objectContainValue(value) && !"1".equals(noSituation)) ? ReportFlag.PERFECT : ReportFlag.WAITCHECK;
                        } else {
                            reportFlag = ReportFlag.NOSELECT;
                        }
                    } else {
                        reportFlag = ReportFlag.NOSELECT;
                    }
                }
            } else {
                // Year and duly items need only one non-empty element or a non-empty value to
                // count as filled.
                boolean hasContent = objectContainValue(value);
                if (hasContent) {
                    reportFlag = getCompOrWaitCheck4YearReport(propertie,yearReportCatalogue);
                } else {
                    String noSituationFieldStr = getNoSituationField(yearReportCatalogue, propertie);
                    // A not-applicable setting of "1" makes an empty item count as filled, exactly
                    // as if it had content.
                    if ("1".equals(noSituationFieldStr)) {
                        reportFlag = getCompOrWaitCheck4YearReport(propertie,yearReportCatalogue);
                    } else {
                        // reportType 0 is the year report and 1 is the duly report; 2, the supply
                        // report, was handled above.
                        if (reportType == 0) {
                            // 配偶情况判定
                            if ("spouseList".equals(properties) && Arrays.asList("01", "03", "04").contains(StringUtils.trimToEmpty(InputReportPojo.getInstance().getMarriage().getPresentState()))) {
                                // An empty spouse list is complete when the trimmed marriage state
                                // is "01", "03" or "04". The test uses the full path, so only the
                                // exact path "spouseList" qualifies.
                                reportFlag = ReportFlag.COMPLATE;
                            } else {
                                reportFlag = ReportFlag.WAIT;
                            }
                        } else {
                            // Duly items are matched against the selection by a code: "a" for
                            // catalogue type "2" and "b" otherwise, followed by the sort string,
                            // so type "2" with sort string "5" gives "a5". A selected but empty
                            // item is PERFECT, and an unselected one is NOSELECT.
                            String type = reportData.getCatalogType();
                            type = StrUtil.equals(type, "2") ? "a" : "b";
                            type = type + reportData.getSortStr();
                            String selectItems = DulyReportPojo.getInstance().getDulyBasicInfo().getSelectItems();
                            if (StrUtil.isNotEmpty(selectItems)) {
                                String[] split = selectItems.split(",");
                                List<String> list = Arrays.asList(split);
                                if ((list.contains(type))) {
                                    reportFlag = ReportFlag.PERFECT;
                                } else {
                                    reportFlag = ReportFlag.NOSELECT;
                                }
                            } else {
                                reportFlag = ReportFlag.NOSELECT;
                            }
                        }

                    }
                }

            }
        }

        // The flag must be stored before the summary refresh, because the summary recounts the
        // flags held in the catalogue's report data.
        reportStateUpdate(reportFlag, propertie, yearReportCatalogue);
        reportStateTransExplain(yearReportCatalogue);
    }

    /**
     * Decides between COMPLATE and WAITCHECK for an item judged filled. Only the year report with
     * a non-empty basic-info copyId can give WAITCHECK: a check-map entry that is present and not
     * "1" yields WAITCHECK, while a missing entry or "1" yields COMPLATE. The supply catalogue and
     * any other type always yield COMPLATE.
     */
    private static ReportFlag getCompOrWaitCheck4YearReport(String key,CatalogueContext catalogueContext) {
        if (catalogueContext.getCatalogueType().equals("yearReport")) {
            IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
            String copyId = basicinfo.getCopyId();
            if (StrUtil.isEmpty(copyId)) {
                return ReportFlag.COMPLATE;
            }
            String keyCheck = InputReportMatePojo.getInstance().getCheckMap().get(key);
            if (keyCheck == null || ObjectUtil.equal("1", keyCheck)) {
                return ReportFlag.COMPLATE;
            } else {
                return ReportFlag.WAITCHECK;
            }
        }else if (catalogueContext.getCatalogueType().equals("supplyReport")) {
            String keyCheck = InputSupplyReportMatePojo.getInstance().getCheckMap().get(key);
            if (keyCheck == null || ObjectUtil.equal("1", keyCheck)) {
                return ReportFlag.COMPLATE;
            } else {
                return ReportFlag.COMPLATE;
            }
        }  else {
            return ReportFlag.COMPLATE;
        }
    }

    /**
     * 获取不适用配置项
     *
     * @param yearReportCatalogue
     * @param propertie
     * @return
     */
    private static String getNoSituationField(CatalogueContext yearReportCatalogue, String propertie) {
        // Returns the value of the item's not-applicable field, read at
        // "supplyReport.basicinfo.<field>" for the supply catalogue and "basicinfo.<field>"
        // otherwise. It returns null when the catalogue has no map, and "0" when the item has no
        // mapped field or the field is empty. Callers only test for "1", so null and "0" act
        // alike.
        Map<String, String> nSituationMap = yearReportCatalogue.getNSituationMap();
        String prefix = "supplyReport".equals(yearReportCatalogue.getCatalogueType()) ? "supplyReport." : "";
        if (nSituationMap == null) {
            return null;
        }
        String noSituationField = nSituationMap.get(propertie);

        if (StrUtil.isNotEmpty(noSituationField)) {
            String noSituationFieldStr = (String) PojoUtils.getValueAt(prefix+"basicinfo." + noSituationField);
            if (StrUtil.isNotEmpty(noSituationFieldStr)) {
                return noSituationFieldStr;
            }
        }
        return "0";
    }

    /**
     * 状态更新
     *
     * @param reportFlag
     * @param propertie
     */
    private static void reportStateUpdate(ReportFlag reportFlag, String propertie, CatalogueContext reportCatalogue) {
        // basicinfo and spouseList share one drawer panel, so each update also recomputes the
        // partner item with ignoreNull false. If the partner is PERFECT, its flag is shown and
        // stored for this item; otherwise this item's own flag is used. For example, basicinfo
        // COMPLATE while spouseList still has a message gives PERFECT on the shared panel.
        ReportData reportData = reportCatalogue.getReportData(propertie);
        if ("basicinfo".equals(propertie) || "spouseList".equals(propertie)) {
            DrawePanel drawePanel = (DrawePanel) reportCatalogue.getComponent(propertie);
            ReportFlag otherFlag = null;
            if ("basicinfo".equals(propertie)) {
                otherFlag = getItemReportFlag(reportCatalogue, "spouseList", false);
            } else {
                otherFlag = getItemReportFlag(reportCatalogue, "basicinfo", false);
            }
            if (otherFlag.getFlag() == ReportFlag.PERFECT.getFlag()) {
                reportData.setReportFlag(otherFlag);
                if(drawePanel !=null){
                    drawePanel.setText(otherFlag.getFlagText(), otherFlag.getColor());
                }
            } else {
                reportData.setReportFlag(reportFlag);
                if(drawePanel !=null) {
                    drawePanel.setText(reportFlag.getFlagText(), reportFlag.getColor());
                }
            }
        } else {
            // For other items, the catalogue key lists, comma-separated, every property shown on
            // the same component, and the flag is merged across all of them.
            JComponent jComponent = reportCatalogue.getComponent(propertie);
            String key = reportCatalogue.getKey(propertie);
            ReportFlag maxReportFlag = getMaxReportFlag(key, propertie, reportFlag, reportCatalogue);
            // Supply items are not stored here. Their data is updated below only when the supply
            // button is in the selection, so an unselected supply item keeps its previous flag.
            if (!"supplyReport".equals(reportCatalogue.getCatalogueType())) {
                reportData.setReportFlag(maxReportFlag);
            }
            if (jComponent != null) {
                if (jComponent instanceof DrawePanel) {
                    DrawePanel drawePanel = (DrawePanel) jComponent;
                    drawePanel.setText(maxReportFlag.getFlagText(), maxReportFlag.getColor());
                }
                if (jComponent instanceof DulyButton) {
                    DulyButton dulyButton = (DulyButton) jComponent;
                    // Duly buttons outside the duly selection keep their current state.
                    if (dulyCompIsShow(dulyButton)) {
                        dulyButton.setState(maxReportFlag.getFlag());
                        dulyButton.updateUI();
                    }
                }

                if (jComponent instanceof SupplyButton) {
                    SupplyButton supplyButton = (SupplyButton) jComponent;
                    if (supplyCompIsShow(supplyButton)) {
                        // A shown supply button has only two outcomes: COMPLATE stays, and any
                        // other flag, WAITCHECK included, becomes PERFECT.
                        maxReportFlag = ReportFlag.COMPLATE.equals(maxReportFlag) ? maxReportFlag : ReportFlag.PERFECT;
                        reportData.setReportFlag(maxReportFlag);
                        supplyButton.setState(maxReportFlag.getFlag());
                        supplyButton.updateUI();
                    }
                }
            }
        }
    }

    /**
     * A duly button is shown when its code is in the comma-separated duly selection. The code is
     * "a" for data type "2" and "b" otherwise, followed by text1. A blank selection shows no
     * button.
     */
    private static boolean dulyCompIsShow(DulyButton dulyButton) {
        String selectItems = DulyReportPojo.getInstance().getDulyBasicInfo().getSelectItems();
        String type = dulyButton.getData().getType();
        type = StrUtil.equals(type, "2") ? "a" : "b";
        type = type + dulyButton.getData().getText1();
        if (StrUtil.isNotBlank(selectItems)) {
            String[] split = selectItems.split(",");
            List<String> list = Arrays.asList(split);
            return list.contains(type);
        }
        return false;
    }

    /**
     * A supply button is shown when its text1 appears in the comma-separated supply selection; a
     * blank selection shows no button.
     */
    private static boolean supplyCompIsShow(SupplyButton supplyButton) {
        String selectItems = InputSupplyReportPojo.getInstance().getSupplyStr();
        String type = supplyButton.getData().getText1();
        if (StrUtil.isNotBlank(selectItems)) {
            String[] split = selectItems.split(",");
            List<String> list = Arrays.asList(split);
            return list.contains(type);
        }
        return false;
    }

    /**
     * 获取组件的填报状态
     *
     * @return
     */
    private static ReportFlag getMaxReportFlag(String key, String nowPropertie, ReportFlag nowReportFlag, CatalogueContext reportCatalogue) {
        // Merges the new flag with the flags of the other properties in the comma-separated key,
        // recomputing each of those with ignoreNull true.
        String[] properties = key.split(",");
        ReportFlag returnReportFlag = nowReportFlag;
        // Supply components with several properties follow their own rule: the result is PERFECT
        // unless at least one flag is COMPLATE and every flag code is below 20, in which case it
        // is COMPLATE.
        if ("supplyReport".equals(reportCatalogue.getCatalogueType()) && properties.length > 1) {
            List<ReportFlag> reportFlagList = new ArrayList<>();
            for (String pro : properties) {
                if (!ObjectUtil.equal(pro, nowPropertie)) {
                    ReportFlag reportData = getItemReportFlag(reportCatalogue, pro, true);
                    reportFlagList.add(reportData);
                } else {
                    reportFlagList.add(nowReportFlag);
                }
            }
            returnReportFlag = ReportFlag.PERFECT;
            if (reportFlagList.contains(ReportFlag.COMPLATE) && reportFlagList.stream().allMatch(e -> e.getFlag() < 20)) {
                // 判断种补助是否在工作人员选择范围内
                boolean isSupply = reportFlagList.stream().allMatch(e -> e.getFlag() < 20);
                if (isSupply) {
                    returnReportFlag = ReportFlag.COMPLATE;
                }
            }
        } else {
            // Otherwise the flag with the highest code wins, and ties keep the current flag. A key
            // holding only the current property returns the new flag unchanged.
            for (String pro : properties) {
                if (!ObjectUtil.equal(pro, nowPropertie)) {
                    ReportFlag reportData = getItemReportFlag(reportCatalogue, pro, true);
                    returnReportFlag = returnReportFlag.getFlag() < reportData.getFlag() ? reportData : returnReportFlag;
                }
            }
        }
        return returnReportFlag;
    }

    /**
     * 获取填报状态
     *
     * @param reportCatalogue
     * @param propertie
     * @return
     */
    private static ReportFlag getItemReportFlag(CatalogueContext reportCatalogue, String propertie, boolean ignoreNull) {
        // Recomputes an item's flag from the stored data rather than from an edit event. Supply
        // items are read through getSupplyValueAt and validated with type "2".
        Object valueAt = "supplyReport".equals(reportCatalogue.getCatalogueType()) ? PojoUtils.getSupplyValueAt(propertie) : PojoUtils.getValueAt(propertie);
        try {

            String msg = RequiredMsgUtils.getMsg(valueAt, "supplyReport".equals(reportCatalogue.getCatalogueType()) ? "2" : null);

            if (StrUtil.isEmpty(msg)) {
                String nSituationField = reportCatalogue.getNSituationMap().get(propertie);

                // The not-applicable field is consulted only when ignoreNull is true. With false,
                // an item with no message is judged by getCompOrWaitCheck4YearReport alone.
                if (StrUtil.isNotEmpty(nSituationField) && ignoreNull) {
                    String noSituationFieldStr = "supplyReport".equals(reportCatalogue.getCatalogueType()) ? (String) PojoUtils.getSupplyValueAt("basicinfo." + nSituationField) : (String) PojoUtils.getValueAt("basicinfo." + nSituationField);
                    // A not-applicable setting of "1" counts as answered: WAITCHECK for the supply
                    // catalogue, otherwise the year-report check.
                    if (StrUtil.equals("1", noSituationFieldStr)) {
                        return  "supplyReport".equals(reportCatalogue.getCatalogueType())?ReportFlag.WAITCHECK: getCompOrWaitCheck4YearReport(propertie,reportCatalogue);
                    }
                    boolean b = objectContainValue(valueAt);
                    if (b) {
                        // Filled supply data is COMPLATE only if the value, or at least one list
                        // element, has an isSupply property whose string form is "1"; otherwise it
                        // stays WAITCHECK.
                        if ("supplyReport".equals(reportCatalogue.getCatalogueType())) {
                            ReportFlag result = ReportFlag.WAITCHECK;
                            if (valueAt instanceof List) {
                                for (Object o : (List) valueAt) {
                                    Map<String, Object> map = BeanUtil.beanToMap(o);
                                    if (map.get("isSupply") != null && "1".equals(map.get("isSupply").toString())) {
                                        result = ReportFlag.COMPLATE;
                                    }
                                }
                            } else {
                                Map<String, Object> map = BeanUtil.beanToMap(valueAt);
                                if (map.get("isSupply") != null && "1".equals(map.get("isSupply").toString())) {
                                    result = ReportFlag.COMPLATE;
                                }
                            }
                            return result;
                        }
                        return getCompOrWaitCheck4YearReport(propertie,reportCatalogue);
                    }
                    // With neither a not-applicable setting nor any content, the item stays WAIT.
                    return ReportFlag.WAIT;
                }
                return getCompOrWaitCheck4YearReport(propertie,reportCatalogue);
            } else {
                // Any required-field message makes the item PERFECT.
                return ReportFlag.PERFECT;
            }
        } catch (IllegalAccessException e) {
            // The IllegalAccessException from the value lookup is rethrown unchecked, so callers
            // need no handling.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets a known flag on a year-report item directly, skipping both the derivation in
     * reportStateChange(String, Object, String) and the shared-key merge, then refreshes the
     * summary labels.
     */
    public static void yearReportStateChange(String properties, ReportFlag reportFlag) {
        CatalogueContext yearReportCatalogue = CatalogueContextFactory.getYearReportCatalogue();
        reportStateChange(yearReportCatalogue, properties, reportFlag);
        reportStateTransExplain(yearReportCatalogue);
    }

    /**
     * Duly-report counterpart of yearReportStateChange.
     */
    public static void dulyReportStateChange(String properties, ReportFlag reportFlag) {
        CatalogueContext yearReportCatalogue = CatalogueContextFactory.getdulyReportCatalogue();
        reportStateChange(yearReportCatalogue, properties, reportFlag);
        reportStateTransExplain(yearReportCatalogue);
    }

    /**
     * Supply-report counterpart of yearReportStateChange.
     */
    public static void supplyReportStateChange(String properties, ReportFlag reportFlag) {
        CatalogueContext yearReportCatalogue = CatalogueContextFactory.getSupplyReportCatalogue();
        reportStateChange(yearReportCatalogue, properties, reportFlag);
        reportStateTransExplain(yearReportCatalogue);
    }

    /**
     * 统计面板中的需填报状态进行说明
     */
    public static void reportStateTransExplain(CatalogueContext reportCatalogue) {
        // The summary is built before the null check, so it is still stored in SystemDataPojo and
        // written out when the catalogue has no navigation button.
        XFIReportNavOpenBtn xfiReportNavOpenBtn = reportCatalogue.getXfiReportNavOpenBtn();
        CatalogueStr catalogueStr = getCatalogueStr(reportCatalogue);
        if (xfiReportNavOpenBtn == null) {
            return;
        }
        JLabel completedLabel = xfiReportNavOpenBtn.getCompletedLabel();
        JLabel warnLabel = xfiReportNavOpenBtn.getWarnLabel();
        warnLabel.setFont(UIManager.getFont("fontHeiTiBold18"));
        completedLabel.setFont(UIManager.getFont("fontHeiTiBold18"));
        // The completed text and the warning text are never both set: one needs every pending
        // count at zero and the other needs at least one above zero. Exactly one label therefore
        // ends up visible.
        if (StrUtil.isNotEmpty(catalogueStr.getComplateHtml())) {
            completedLabel.setVisible(true);
            warnLabel.setVisible(false);
            completedLabel.setText(catalogueStr.getComplateHtml());
        } else {
            completedLabel.setVisible(false);
        }
        if (StrUtil.isNotEmpty(catalogueStr.getWarnAndPrefectHtml())) {
            warnLabel.setVisible(true);
            completedLabel.setVisible(false);
            warnLabel.setText(catalogueStr.getWarnAndPrefectHtml());
        } else {
            warnLabel.setVisible(false);
        }
    }

    /**
     * 获取填报信息
     *
     * @param reportCatalogue
     * @return
     */
    public static CatalogueStr getCatalogueStr(CatalogueContext reportCatalogue) {
        // The returned CatalogueStr is also stored for the catalogue type and followed by the
        // TaskUtil write, as a side effect of the refresh.
        CatalogueStr catalogueStr = new CatalogueStr();
        refreshCatalogueStr(reportCatalogue, catalogueStr);
        return catalogueStr;
    }

    public static void refreshCatalogueStr(CatalogueContext reportCatalogue) {
        // Passing null makes the private overload create its own CatalogueStr, so only the stored
        // copy in SystemDataPojo is updated.
        refreshCatalogueStr(reportCatalogue, null);
    }

    private static void refreshCatalogueStr(CatalogueContext reportCatalogue, CatalogueStr catalogueStr) {
        Map<String, Integer> reportStateMap = getReportStateMap(reportCatalogue.getReportDataList());
        reportCatalogue.getXfiReportNavOpenBtn();
        Integer waitInt = reportStateMap.get(WAIT);
        Integer complateInt = reportStateMap.get(COMPLATE);
        Integer perfectInteger = reportStateMap.get(ReportMatterUtil.PERFECT);
        Integer waitCheckInt = reportStateMap.get(ReportMatterUtil.WAITCHECK);
        if (catalogueStr == null) {
            catalogueStr = new CatalogueStr();
        }
        // The filled-item count is set only for catalogues other than yearReport, and only when
        // some items are filled while others still wait to be filled or completed.
        if (complateInt > 0 && (waitInt + perfectInteger != 0) && !ObjectUtil.equal(reportCatalogue.getCatalogueType(), "yearReport")) {
            catalogueStr.setCompHtml("<html><span style='color :#333333 ;'>" + "已填报" + "</span><span style='color :#2082ed ;'>" + complateInt + "项" + "</span></html>");
        }
        // When every pending count is zero, including when no items are counted at all, the
        // completed message is set.
        if (waitInt + perfectInteger + waitCheckInt == 0) {
            catalogueStr.setComplateHtml("<html><span style='color :#333333 ;'>填报已完成</span></html>");
        }
        if (waitInt != 0 || perfectInteger != 0 || waitCheckInt != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("<html>");

            List<String> strings = new ArrayList<>();
            // Pending lines appear in a fixed order (to-confirm, to-fill, to-complete) and are
            // joined by <br>. Counts of 0, 2 and 1 give two lines, "2项待填报" then "1项待完善".
            if (waitCheckInt != 0) {
                strings.add("<span style='color :#2082ed ;'>" + waitCheckInt + "项" + "</span><span style='color :#333333 ;'>待确认</span>");
            }
            if (waitInt != 0) {
                strings.add("<span style='color :#2082ed ;'>" + waitInt + "项" + "</span><span style='color :#333333 ;'>待填报</span>");
            }
            if (perfectInteger != 0) {
                strings.add("<span style='color :#2082ed ;'>" + perfectInteger + "项" + "</span><span style='color :#333333 ;'>待完善</span>");
            }
            stringBuilder.append(StrUtil.join("<br>", strings));
            stringBuilder.append("</html>");
            catalogueStr.setWarnAndPrefectHtml(stringBuilder.toString());
        }
        // Each catalogue type has its own slot in SystemDataPojo. An unknown type stores nothing,
        // but the file write below still runs.
        if (ObjectUtil.equal("dulyReport", reportCatalogue.getCatalogueType())) {
            SystemDataPojo.getInstance().setDulyCatalogueStr(catalogueStr);
        } else if (ObjectUtil.equal("yearReport", reportCatalogue.getCatalogueType())) {
            SystemDataPojo.getInstance().setYearCatalogueStr(catalogueStr);
        } else if (ObjectUtil.equal("supplyReport", reportCatalogue.getCatalogueType())) {
            SystemDataPojo.getInstance().setSupplyCatalogueStr(catalogueStr);
        }
        TaskUtil.writeSystemFile(ReportMatterUtil.class, null);
    }

    /**
     * 填报状态改变监听
     *
     * @param properties 属性名
     * @param reportFlag
     */
    private static void reportStateChange(CatalogueContext reportCatalogue, String properties, ReportFlag reportFlag) {
        // Applies a caller-supplied flag without any derivation. The component display is set by
        // its type, and a NOSELECT flag on a duly or supply button also calls
        // modifyCompment(false, false) before repainting.
        ReportData reportData = reportCatalogue.getReportData(properties);
        JComponent component = reportCatalogue.getComponent(properties);
        if (component instanceof DrawePanel) {
            DrawePanel drawePanel = (DrawePanel) component;
            drawePanel.setText(reportFlag.getFlagText(), reportFlag.getColor());
        } else if (component instanceof DulyButton) {
            DulyButton dulyButton = (DulyButton) component;
            dulyButton.setState(reportFlag.getFlag());
            if (reportFlag.getFlag() == ReportFlag.NOSELECT.getFlag()) {
                dulyButton.modifyCompment(false, false);
            }
            dulyButton.updateUI();
        } else if (component instanceof SupplyButton) {
            SupplyButton supplyButton = (SupplyButton) component;
            supplyButton.setState(reportFlag.getFlag());
            if (reportFlag.getFlag() == ReportFlag.NOSELECT.getFlag()) {
                supplyButton.modifyCompment(false, false);
            }
            supplyButton.updateUI();
        }
        // Unlike reportStateUpdate, the flag is stored for supply items too, whatever the
        // selection.
        reportData.setReportFlag(reportFlag);
    }

    /**
     * 判断数据是否有内容
     *
     * @param value
     * @return
     */
    private static boolean objectContainValue(Object value) {
        // A list has content when at least one element fails DomUtils.objectIsNull, and an empty
        // list has none. Any other value is judged by DomUtils.objectIsNull directly.
        if (value instanceof List) {
            List item = (List) value;
            if (CollUtil.isNotEmpty(item)) {
                for (Object o : item) {
                    boolean hasContent = DomUtils.objectIsNull(o);
                    if (!hasContent) {
                        // hasContent holds the null test result, so this line returns true.
                        return !hasContent;
                    }
                }
            }
            return false;
        }
        boolean hasContent = DomUtils.objectIsNull(value);
        return !hasContent;
    }

    /**
     * 检索种补助是否存在数据
     *
     * @param value
     * @return
     */
    private static boolean objectContainSupplyValue(Object value) {
        // Works like objectContainValue, but an element or value must also pass
        // DomUtils.objectIsSupply to count.
        if (value instanceof List) {
            List item = (List) value;
            if (CollUtil.isNotEmpty(item)) {
                for (Object o : item) {
                    boolean isnull = DomUtils.objectIsNull(o);
                    if (!isnull && DomUtils.objectIsSupply(o)) {
                        return true;
                    }
                }
            }
            return false;
        }
        boolean isnull = DomUtils.objectIsNull(value);
        if (!isnull && DomUtils.objectIsSupply(value)) {
            return true;
        }
        return false;
    }
}
