/*
 * Writes the basic-info radio and check choices into the report model and keeps dependent data in
 * step. On a SELECTED event, the chosen panel value is stored under the listener's name; on
 * DESELECTED, the field is set to null. The sex field is mirrored into the spouse record, and a
 * change is refused when it would clash with an existing spouse relation. A unit-type change
 * re-saves the related panels, and a0501B and rank changes rerun the standardAffirm display on the
 * three business list panels. After each event the required-field message for the name is
 * refreshed, unless a sex change was refused.
 */
package com.talnonor.zzbeditor.listener.duly.basicinfo;

import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.agencybusiness.XFDDulyagencybusinessAll;
import com.talnonor.zzbeditor.components.duly.business.XFDDulybusinessAll;
import com.talnonor.zzbeditor.components.duly.stockbusiness.XFDDulystockbusinessAll;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

/**
 * @desp 个人基本情况-单选,复选框-监听器
 */
public class BasicinfoItemListener implements ItemListener {

    /**
     * Binding path that picks the case and the model field written; it also keys the
     * required-message refresh.
     */
    private String name;
    /**
     * Row position for writes to name and to the related panels; spouse sex is always written at
     * position 0.
     */
    private int index;
    /**
     * Sex held in the model just before the last deselect of a sex box.
     */
    private String lastA0104;
    /**
     * Panels whose selection is re-saved on any unit-type change. Only the unitType cases read it,
     * and the two-argument constructor leaves it unset.
     */
    List<XFCheckboxPanel> relationMatter;

    /**
     * 构造函数
     *
     * @param name  组件name
     * @param index 序号
     */
    public BasicinfoItemListener(String name, int index) {
        this.name = name;
        this.index = index;
    }


    public BasicinfoItemListener(String name, List<XFCheckboxPanel> relationMatter, int index) {
        this.name = name;
        this.index = index;
        this.relationMatter = relationMatter;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Logged on every event, before either branch runs.
        LogUtils.debug("BasicinfoItemListener==========itemStateChanged===" + e.getStateChange() + "====" + e.getItem().toString());
        // A name that matches no case only gets the required-message refresh at the end.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            switch (name) {
                case "dulyReport.dulyBasicInfo.a0104":
                    //更新对象属性字段值
                    XFCheckboxPanel parent = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    // The panel's value is stored rather than the event's item, so the code
                    // reflects whichever box the panel reports as chosen.
                    String a0104 = parent.getSelectValue();
                    if (a0104 != null) {
                        List<DulySpouse> list = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
                        // contains is a substring test on "02,03", not a list lookup. A relation
                        // such as "2" also passes; a null relation is skipped.
                        list = list.stream().filter(obj -> obj.getRelation() != null && "02,03".contains(obj.getRelation())).collect(Collectors.toList());
                        // Only the first spouse left after filtering is compared. Example: a0104
                        // "01" with relation "02" is refused; a0104 "02" with relation "03" is
                        // refused; a0104 "01" with relation "03" is stored.
                        if (list.size() > 0 && ((a0104.equals("01") && list.get(0).getRelation().equals("02"))
                                || (a0104.equals("02") && list.get(0).getRelation().equals("03")))) {
                            // Relation "02" names 丈夫 in the tip; any other relation that reaches
                            // here names 妻子.
                            String res = list.get(0).getRelation().equals("02") ? "丈夫" : "妻子";
                            TipsUtil.warningRedOption("已存在" + res + "信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                            // The panel, the stored sex and the spouse sex are reset to the previous
                            // sex, and the method returns early. This skips the required-message
                            // refresh.
                            String previous = (String) PojoUtils.getValueAt(name);
                            // When a DESELECTED event for the old box came first, the model
                            // already holds null, so the value saved then in lastA0104 is
                            // restored.
                            if (previous == null) {
                                previous = lastA0104;
                            }
                            parent.setSelectValue(previous);
                            PojoUtils.setValueAt(previous, name, index);
                            PojoUtils.setValueAt(previous, "dulyReport.dulySpouseList.sex", 0);
                            return;
                        }
                    }
                    // Also reached when the panel has no selection, so a null a0104 is stored and
                    // copied to the spouse.
                    PojoUtils.setValueAt(a0104, name, index);
                    //同步主表与配偶的性别
                    PojoUtils.setValueAt(a0104, "dulyReport.dulySpouseList.sex", 0);
                    break;

                case "dulyReport.dulyBasicInfo.onJob":
                    // onJob and classLabel only store the panel value; no other field depends on
                    // them here.
                    XFCheckboxPanel parent1 = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    String onJob = parent1.getSelectValue();
                    //更新对象属性字段值
                    PojoUtils.setValueAt(onJob, name, index);
                    break;

                case "dulyReport.dulyBasicInfo.classLabel":
                    XFCheckboxPanel parent2 = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    String classLabel = parent2.getSelectValue();
                    //更新对象属性字段值
                    PojoUtils.setValueAt(classLabel, name, index);
                    break;

                case "dulyReport.dulyBasicInfo.unitType":
                    XFCheckboxPanel parent3 = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    String unitType = parent3.getSelectValue();
                    //更新对象属性字段值
                    PojoUtils.setValueAt(unitType, name, index);
                    //单位类别改变时,同步关联栏目的值
                    for (XFCheckboxPanel xcp : relationMatter) {
                        // Each related panel's current selection is written under its own name,
                        // whether or not it changed.
                        PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
                    }
                    break;

                case "dulyReport.dulyBasicInfo.a0501B":
                    XFCheckboxPanel parent4 = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    String a0501B = parent4.getSelectValue();
                    //更新对象属性字段值
                    PojoUtils.setValueAt(a0501B, name, index);
                    //刷新投资经营企业委派代表与合营/联营企业的符合要求
                    XFDDulybusinessAll business = (XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyBusinessList");
                    // The value is stored first. Then each of the three list panels registered in
                    // DulyReport.refreshPanel reruns its standardAffirm display, and a panel that
                    // is not registered is skipped.
                    if (null != business) {
                        business.updateStandardAffirmUI();
                    }
                    XFDDulyagencybusinessAll agencyBusiness = (XFDDulyagencybusinessAll) DulyReport.refreshPanel.get("dulyAgencyBusinessList");
                    if (null != agencyBusiness) {
                        agencyBusiness.updateStandardAffirmUI();
                    }
                    XFDDulystockbusinessAll stockBusiness = (XFDDulystockbusinessAll) DulyReport.refreshPanel.get("dulyStockBusinessList");
                    if (null != stockBusiness) {
                        stockBusiness.updateStandardAffirmUI();
                    }
                    break;

                case "dulyReport.dulyBasicInfo.rank":

                    XFCheckboxPanel parent5 = (XFCheckboxPanel) (((JCheckBox) e.getSource())).getParent();
                    String rank = parent5.getSelectValue();
                    //更新对象属性字段值
                    PojoUtils.setValueAt(rank, name, index);
                    //刷新投资经营企业委派代表与合营/联营企业的符合要求
                    XFDDulybusinessAll business1 = (XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyBusinessList");
                    // Same refresh as for a0501B, run after rank is stored.
                    if (null != business1) {
                        business1.updateStandardAffirmUI();
                    }

                    XFDDulyagencybusinessAll agencyBusiness1 = (XFDDulyagencybusinessAll) DulyReport.refreshPanel.get("dulyAgencyBusinessList");
                    if (null != agencyBusiness1) {
                        agencyBusiness1.updateStandardAffirmUI();
                    }
                    XFDDulystockbusinessAll stockBusiness1 = (XFDDulystockbusinessAll) DulyReport.refreshPanel.get("dulyStockBusinessList");
                    if (null != stockBusiness1) {
                        stockBusiness1.updateStandardAffirmUI();
                    }
                    break;

            }
        } else if (e.getStateChange() == ItemEvent.DESELECTED) {
            switch (name) {
                // Deselect clears the stored sex and the spouse sex at position 0 together.
                case "dulyReport.dulyBasicInfo.a0104":
                    // Saved before clearing, so that a refused sex change on the next selection
                    // can restore it.
                    lastA0104 = (String) PojoUtils.getValueAt(name);
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);

                    //同步主表与配偶的性別
                    PojoUtils.setValueAt(null, "dulyReport.dulySpouseList.sex", 0);
                    break;

                case "dulyReport.dulyBasicInfo.onJob":
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);
                    break;

                case "dulyReport.dulyBasicInfo.classLabel":
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);
                    break;

                case "dulyReport.dulyBasicInfo.unitType":
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);

                    //单位类别改变时,同步关联栏目的值
                    for (XFCheckboxPanel xcp : relationMatter) {
                        // Related panels are re-saved on deselect as well, so they follow the unit
                        // type being cleared.
                        PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
                    }
                    break;


                case "dulyReport.dulyBasicInfo.a0501B":
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);

                    //刷新投资经营企业委派代表与合营/联营企业的符合要求
                    XFDDulybusinessAll business = (XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyBusinessList");
                    // The field is cleared first; then the three panels refresh as in the selected
                    // case.
                    if (null != business) {
                        business.updateStandardAffirmUI();
                    }
                    XFDDulyagencybusinessAll agencyBusiness = (XFDDulyagencybusinessAll) DulyReport.refreshPanel.get("dulyAgencyBusinessList");
                    if (null != agencyBusiness) {
                        agencyBusiness.updateStandardAffirmUI();
                    }
                    XFDDulystockbusinessAll stockBusiness = (XFDDulystockbusinessAll) DulyReport.refreshPanel.get("dulyStockBusinessList");
                    if (null != stockBusiness) {
                        stockBusiness.updateStandardAffirmUI();
                    }
                    break;

                case "dulyReport.dulyBasicInfo.rank":
                    //更新对象属性字段值
                    PojoUtils.setValueAt(null, name, index);
                    //刷新投资经营企业委派代表与合营/联营企业的符合要求
                    XFDDulybusinessAll business1 = (XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyBusinessList");
                    // Rank deselect repeats its selected case, with null stored.
                    if (null != business1) {
                        business1.updateStandardAffirmUI();
                    }
                    XFDDulyagencybusinessAll agencyBusiness1 = (XFDDulyagencybusinessAll) DulyReport.refreshPanel.get("dulyAgencyBusinessList");
                    if (null != agencyBusiness1) {
                        agencyBusiness1.updateStandardAffirmUI();
                    }
                    XFDDulystockbusinessAll stockBusiness1 = (XFDDulystockbusinessAll) DulyReport.refreshPanel.get("dulyStockBusinessList");
                    if (null != stockBusiness1) {
                        stockBusiness1.updateStandardAffirmUI();
                    }

                    break;
            }
        }
        //更新指定栏目必填提示信息
        RequiredMsgUtils.refreshLeftPanel(name, index, true);
    }
}
