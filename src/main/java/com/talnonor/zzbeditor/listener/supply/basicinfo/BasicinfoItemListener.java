/*
 * Saves checkbox-group choices from the supply basic-information section into the report model on
 * item events. On SELECTED, the enclosing XFCheckboxPanel's current selection is written under the
 * field name at the given row; on DESELECTED, that field is set to null. The sex field also
 * mirrors its value into the spouse list and refuses a change that conflicts with the first spouse
 * entry. When it refuses, it restores the panel from the model, or from lastA0104, which the
 * deselect handler fills just before clearing. The unit-type field re-saves each related panel,
 * and every event that is not refused ends with a refresh of the left-hand required-field notes.
 */
package com.talnonor.zzbeditor.listener.supply.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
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
 * 基本信息 供养模块 进行点击事件处理
 *
 */
public class BasicinfoItemListener implements ItemListener {

    private String name;
    private int index;
    /**
     * Set only by the three-argument constructor. Both unitType cases iterate it, so a listener
     * for that field needs it to be non-null.
     */
    List<XFCheckboxPanel> relationMatter;
    /**
     * Sex held in the model just before the last deselect of a sex box.
     */
    private String lastA0104;

    /**
     * @param name  字段名
     * @param index 行号
     */
    public BasicinfoItemListener(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * @param name           字段名
     * @param relationMatter 关联的选项面板
     * @param index          行号
     */
    public BasicinfoItemListener(String name, List<XFCheckboxPanel> relationMatter, int index) {
        this.name = name;
        this.index = index;
        this.relationMatter = relationMatter;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        LogUtils.debug("BasicinfoItemListener==========itemStateChanged===" + e.getStateChange() + "====" + e.getItem().toString());
        if (e.getStateChange() == e.SELECTED) {
            //选中情况
            switch (name) {
                //被供养人性别处理
                case "supplyReport.basicinfo.a0104":
                    // The event source must be a JCheckBox placed directly in an XFCheckboxPanel.
                    // The value saved is the panel's selection, not the state of the clicked box.
                    XFCheckboxPanel parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String a0104 = parent.getSelectValue();
                    if (a0104 != null) {
                        List<ISpousePojo> list = InputSupplyReportPojo.getInstance().getSpouseList();
                        //筛选出配偶数据   包含 (02 丈夫;03 妻子)
                        list = list.stream().filter(obj -> "02".equals(obj.getRelation()) || "03".equals(obj.getRelation())).collect(Collectors.toList());
                        // Only the first entry whose relation is "02" or "03" is compared; any
                        // later ones are ignored.
                        if (list.size() > 0) {
                            // The refused pairs are sex "01" with relation "02", and sex "02" with
                            // relation "03". For example, choosing "01" while the first kept entry
                            // has relation "02" warns with 丈夫 and undoes the choice, whereas "01"
                            // with "03" is saved normally.
                            if ((a0104.equals("01") && list.get(0).getRelation().equals("02")) || (a0104.equals("02") && list.get(0).getRelation().equals("03"))) {
                                String res = list.get(0).getRelation().equals("02") ? "丈夫" : "妻子";
                                //提示已存在 另一半信息
                                TipsUtil.warningRedOption("已存在"+res+"信息，性别不能修改。 如想修改性别请先删除配偶信息，再做修改");
                                // Puts the panel back to the previous sex (the old box's deselect
                                // has already cleared the stored value) and returns before saving.
                                // The left-panel refresh is skipped for this case.
                                parent.setSelectValue(PojoUtils.getValueAt(name) != null ? (String) PojoUtils.getValueAt(name) : lastA0104);
                                return;
                            }
                        }

                    }
                    // Saved at this listener's row and copied to row 0 of the spouse list's sex,
                    // so the two stay equal.
                    PojoUtils.setValueAt(a0104, name, index);
                    //同步变化配偶信息列表被供养人性别
                    PojoUtils.setValueAt(a0104, "supplyReport.spouseList.sex", 0);
                    break;
                //在职状态
                case "supplyReport.basicinfo.onJob":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String onJob = parent.getSelectValue();
                    PojoUtils.setValueAt(onJob, name, index);
                    break;
                //人员分类
                case "supplyReport.basicinfo.classLabel":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String classLabel = parent.getSelectValue();
                    PojoUtils.setValueAt(classLabel, name, index);
                    break;
                //单位类型
                case "supplyReport.basicinfo.unitType":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String unitType = parent.getSelectValue();
                    PojoUtils.setValueAt(unitType, name, index);
                    //切换关联部分
                    for (XFCheckboxPanel xcp : relationMatter) {
                        // After the unit type is saved, each related panel's current selection is
                        // written again under that panel's own name at the same row.
                        PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
                    }
                    break;
                //生前待遇
                case "supplyReport.basicinfo.a0501B":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String a0501B = parent.getSelectValue();
                    PojoUtils.setValueAt(a0501B, name, index);
                    break;
                //离休、退休人员级别
                case "supplyReport.basicinfo.rank":
                    parent = (XFCheckboxPanel) ((JCheckBox) e.getSource()).getParent();
                    String rank = parent.getSelectValue();
                    PojoUtils.setValueAt(rank, name, index);
                    break;
                default:
                    break;
            }
        } else if (e.getStateChange() == e.DESELECTED) {
            //取消选中
            switch (name) {
                //被供养人性别处理
                case "supplyReport.basicinfo.a0104":
                    // Captured before the clear below, so a refused change in the SELECTED branch
                    // can still restore the value that was stored.
                    lastA0104 = (String) PojoUtils.getValueAt(name);
                    PojoUtils.setValueAt(null, name, index);
                    //同步变化配偶信息列表被供养人性别
                    PojoUtils.setValueAt(null, "supplyReport.spouseList.sex", 0);
                    break;
                //在职状态
                case "supplyReport.basicinfo.onJob":
                    // The remaining deselects only clear their field. A following SELECTED in the
                    // same group writes the new value.
                    PojoUtils.setValueAt(null, name, index);
                    break;
                //人员分类
                case "supplyReport.basicinfo.classLabel":
                    PojoUtils.setValueAt(null, name, index);
                    break;
                //单位类型
                case "supplyReport.basicinfo.unitType":
                    PojoUtils.setValueAt(null, name, index);
                    //切换关联部分
                    for (XFCheckboxPanel xcp : relationMatter) {
                        // Same re-save as in the select branch, so the related panels are stored
                        // even when the unit type is cleared.
                        PojoUtils.setValueAt(xcp.getSelectValue(), xcp.getName(), index);
                    }
                    break;
                //生前待遇
                case "supplyReport.basicinfo.a0501B":
                    PojoUtils.setValueAt(null, name, index);
                    break;
                //离休、退休人员级别
                case "supplyReport.basicinfo.rank":
                    PojoUtils.setValueAt(null, name, index);
                    break;
                // Names not listed change nothing in the model but still reach the refresh below.
                default:
                    break;
            }
        }
        //刷新左侧 必填项说明
        RequiredMsgUtils.refreshLeftPanel(name, index, true);
    }
}
