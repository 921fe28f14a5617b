/*
 * An item listener saves a combo box choice into the report model and keeps the dependent unit
 * fields in step. On a SELECTED event it takes the chosen Item's code or value, depending on
 * isCode, and writes it under the combo box's name through ChangeEntityUtils. For the two
 * work-unit combo boxes it then looks up the chosen unit, writes its name, preselects the unit
 * category checkbox when none is chosen yet, and records the unit as last used through
 * MyUnitUtils. It ends by refreshing the left-hand prompt panel for that field name.
 */
package com.talnonor.zzbeditor.listener.input.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑在combox中选中事件，触发保存
 */
public class BasicinfoComboBoxSaveListener implements ItemListener {

    private Object targetComponent;
    private Boolean isCode;
    /**
     * Only the three-argument constructor sets this. The work-unit branches dereference it, so
     * listeners on the work-unit combo boxes need that constructor.
     */
    private XFCheckboxPanel checkboxPanel;

    public BasicinfoComboBoxSaveListener(JComboBox combox, Boolean isCode){
        this.targetComponent = combox;
        this.isCode = isCode;
    }

    public BasicinfoComboBoxSaveListener(JComboBox combox, Boolean isCode, XFCheckboxPanel checkboxPanel){
        this.targetComponent = combox;
        this.isCode = isCode;
        this.checkboxPanel = checkboxPanel;
    }

    /**
     * 输入区域combox 内容发生变化
     * @param itemEvent
     */
    @Override
    public void itemStateChanged(ItemEvent itemEvent) {
        // DESELECTED events are ignored, so switching items saves once, for the new item only.
        if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
            itemUpdate();
        }
    }

    /**
     * 监听到更改动作后，取出变更后的值保存到对应的报告对象变量中
     */
    private void itemUpdate() {
        JComboBox comboBox = (JComboBox)targetComponent;
        String name = comboBox.getName();
        // 取出编辑框中的内容
        Object selectedItem = comboBox.getSelectedItem();
        System.out.println("combox name:" + name + ", 选中值：" + selectedItem);
        Object result = null;
        // A selection that is not an Item yields a null result and clears the combo box. The null
        // is still written below, so the field becomes empty in the model.
        if (selectedItem != null && selectedItem instanceof Item) {
            if(isCode){
                result = ((Item)selectedItem).getCode();
            } else {
                result = ((Item)selectedItem).getValue();
            }
        } else {
            //清空数据
            comboBox.setSelectedIndex(-1);
        }

        // 下拉框的值写入
        ChangeEntityUtils.setValue(name, result);
        // 特殊改变单位信息如何处理-联动单位类别
        if ("basicinfo.workUnitId".equals(name) && result != null) {
            TipsUtil.warningYellowWaOption("提示", "工作单位发生变化，请仔细确认");
            List<IUnitListDto> unitList =  IUnitPojo.getInstance().getUnitList();
            IUnitListDto iUnitListDto = null;
            // The loop has no break, so if several units share the id, the last one in the list
            // wins. With no match, iUnitListDto stays null and all linked updates are skipped.
            for (IUnitListDto iUnitListDto_ : unitList) {
                if(iUnitListDto_.getId().equals(result.toString())){
                    iUnitListDto = iUnitListDto_;
                }
            }
            if(iUnitListDto != null) {
                //改变单位信息
                PojoUtils.setValueAt(iUnitListDto.getName(), "basicinfo.workUnit", 0);
                // An existing category choice is kept, and only an empty panel is filled from the
                // unit's category code. doClick ticks the box as a user would, and the value is
                // also written directly under the panel's name.
                if (checkboxPanel.getSelectValue() == null) {
                    if (iUnitListDto != null && StringUtils.isNotBlank(iUnitListDto.getUnitCategoryCode())) {
                        for (Component component : checkboxPanel.getComponents()) {
                            if ((component instanceof JCheckBox) && ((JCheckBox)component).getActionCommand().equals(iUnitListDto.getUnitCategoryCode())) {
                                ((JCheckBox)component).doClick();
                                PojoUtils.setValueAt(((JCheckBox)component).getActionCommand(), checkboxPanel.getName(), 0);
                            }
                        }
                    }
                }
                // This reads the work unit id, report date and name back from the input report
                // after the writes above, so it has to stay after them.
                MyUnitUtils.updateLastInput(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId(),
                        InputReportPojo.getInstance().getBasicinfo().getReportDate(),
                        InputReportPojo.getInstance().getBasicinfo().getWorkUnit());
            }
        } else if ("dulyReport.dulyBasicInfo.workUnitId".equals(name) && result != null) {
            List<IUnitListDto> unitList =  IUnitPojo.getInstance().getUnitList();
            IUnitListDto iUnitListDto = null;
            for (IUnitListDto iUnitListDto_ : unitList) {
                if(iUnitListDto_.getId().equals(result.toString())){
                    iUnitListDto = iUnitListDto_;
                }
            }
            if(iUnitListDto != null) {
                //改变单位信息
                PojoUtils.setValueAt(iUnitListDto.getName(), "dulyReport.dulyBasicInfo.workUnit", 0);
                if (checkboxPanel.getSelectValue() == null) {
                    if (iUnitListDto != null && StringUtils.isNotBlank(iUnitListDto.getUnitCategoryCode())) {
                        for (Component component : checkboxPanel.getComponents()) {
                            if ((component instanceof JCheckBox) && ((JCheckBox)component).getActionCommand().equals(iUnitListDto.getUnitCategoryCode())) {
                                ((JCheckBox)component).doClick();
                                PojoUtils.setValueAt(((JCheckBox)component).getActionCommand(), checkboxPanel.getName(), 0);
                            }
                        }
                    }
                }
                // The same bookkeeping is done for the duly report, whose branch, unlike the
                // basic-info branch, shows no change warning.
                MyUnitUtils.updateLastDuly(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId(),
                        DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),
                        DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
            }
        }
        // 刷新左侧提示栏
        RequiredMsgUtils.refreshLeftPanel(name, 0, true);
    }

}
