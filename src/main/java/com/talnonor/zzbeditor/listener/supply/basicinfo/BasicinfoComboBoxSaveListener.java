/*
 * Saves a combo box choice into the report model and keeps related work-unit data in step. On a
 * selected Item, isCode decides whether its code or its value is written under the combo box's
 * name through ChangeEntityUtils. Any other selection clears the box and saves null. For the
 * supply and duly work-unit id fields, the id is looked up in the IUnitPojo unit list. The unit
 * name is then written to the matching workUnit field, an unselected unit-category checkbox panel
 * is filled from the unit's category code, and MyUnitUtils records the unit as last used. Every
 * selection ends with a refresh of the left-hand required-field notes.
 */
package com.talnonor.zzbeditor.listener.supply.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 供养 基本信息模块 下拉框选择 事件监听
 */
public class BasicinfoComboBoxSaveListener implements ItemListener {

    /**
     * Held as Object, but both constructors store a JComboBox here, and itemUpdate casts it back.
     */
    private Object targetComponent;
    /**
     * Unboxed on every Item selection, so it must not be null. True saves Item.getCode() and false
     * saves Item.getValue().
     */
    private Boolean isCode;//是否 字段保存 code值
    /**
     * Set only by the three-argument constructor and read only in the two work-unit branches,
     * which dereference it whenever the chosen unit id is found.
     */
    private XFCheckboxPanel checkboxPanel;

    /**
     * 初始化 下拉框事件
     */
    public BasicinfoComboBoxSaveListener(JComboBox comboBox, Boolean isCode) {
        targetComponent = comboBox;
        this.isCode = isCode;
    }

    /**
     * 初始化 下拉框事件
     */
    public BasicinfoComboBoxSaveListener(JComboBox comboBox, Boolean isCode, XFCheckboxPanel checkboxPanel) {
        targetComponent = comboBox;
        this.isCode = isCode;
        this.checkboxPanel = checkboxPanel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A JComboBox change fires DESELECTED for the old item as well as SELECTED for the new
        // one. Acting only on SELECTED means each change is saved once and the old item never
        // overwrites it.
        if (e.getStateChange() == e.SELECTED) {
            itemUpdate();
        }
    }

    private void itemUpdate() {
        JComboBox comboBox = (JComboBox) targetComponent;
        // The component name is both the model path the value is saved under and the key for the
        // work-unit checks below.
        String name = comboBox.getName();
        Object selectedItem = comboBox.getSelectedItem();
        System.out.println("combox name:" + name + ", 选中值：" + selectedItem);
        Object result = null;
        //如果 出现异常情况 重置下拉选择
        if (selectedItem != null && selectedItem instanceof Item) {
            if (isCode) {
                result = ((Item) selectedItem).getCode();
            } else {
                result = ((Item) selectedItem).getValue();
            }
        } else {
            //重置下拉选择
            comboBox.setSelectedIndex(-1);
        }
        // Runs for every selection, so a selection that is not an Item saves null and clears the
        // field.
        ChangeEntityUtils.setValue(name, result);
        //更新 工作单位文本框
        if ("supplyReport.basicinfo.workUnitId".equals(name) && result != null) {
            // The loop has no break, so if two units share the id, the later one in the list is
            // used.
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            IUnitListDto iUnitListDto = null;
            for (IUnitListDto dto : unitList) {
                if (dto.getId().equals(result.toString())) {
                    iUnitListDto = dto;
                }
            }
            // An id that is not in the unit list leaves the unit name, the category checkboxes and
            // the last-used record untouched.
            if (iUnitListDto != null) {
                PojoUtils.setValueAt(iUnitListDto.getName(), "supplyReport.basicinfo.workUnit", 0);
                // 工作单位选择后，单位类型部分自动带出，未选择状态下生效
                if (checkboxPanel.getSelectValue() == null && iUnitListDto != null && StringUtils.isNotBlank(iUnitListDto.getUnitCategoryCode())) {
                    // Only reached while the panel has no selection, so a category the user
                    // already picked is kept. A unit with category code "2" clicks the checkbox
                    // whose action command is "2"; doClick fires that box's own listeners, and the
                    // command is then saved under the panel's name at row 0.
                    for (Component component : checkboxPanel.getComponents()) {
                        if (component instanceof JCheckBox && ((JCheckBox) component).getActionCommand().equals(iUnitListDto.getUnitCategoryCode())) {
                            ((JCheckBox) component).doClick();
                            //保存数据
                            PojoUtils.setValueAt(((JCheckBox) component).getActionCommand(), checkboxPanel.getName(), 0);
                        }
                    }
                }
                // 更新最近使用工作单位信息（我的工作单位）
                MyUnitUtils.updateLastSupply(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId(),InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate(),InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnit());
            }
            //更新 工作单位文本框
        } else if ("dulyReport.dulyBasicInfo.workUnitId".equals(name) && result != null) {
            // Same lookup and auto-fill as the supply branch, but it writes to the dulyReport
            // paths and records the last-used unit from DulyReportPojo through updateLastDuly.
            List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
            IUnitListDto iUnitListDto = null;
            for (IUnitListDto dto : unitList) {
                if (dto.getId().equals(result.toString())) {
                    iUnitListDto = dto;
                }
            }
            if (iUnitListDto != null) {
                PojoUtils.setValueAt(iUnitListDto.getName(), "dulyReport.dulyBasicInfo.workUnit", 0);
                // 工作单位选择后，单位类型部分自动带出，未选择状态下生效
                if (checkboxPanel.getSelectValue() == null && iUnitListDto != null && StringUtils.isNotBlank(iUnitListDto.getUnitCategoryCode())) {
                    for (Component component : checkboxPanel.getComponents()) {
                        if (component instanceof JCheckBox && ((JCheckBox) component).getActionCommand().equals(iUnitListDto.getUnitCategoryCode())) {
                            ((JCheckBox) component).doClick();
                            //保存数据
                            PojoUtils.setValueAt(((JCheckBox) component).getActionCommand(), checkboxPanel.getName(), 0);

                        }
                    }
                }
                // 更新最近使用工作单位信息（我的工作单位）
                MyUnitUtils.updateLastDuly(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId(),DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
            }
        }
        //刷新左侧 必填项说明
        RequiredMsgUtils.refreshSupplyLeftPanel(name, 0, true);
    }
}
