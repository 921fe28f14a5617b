/*
 * Saves a combo box's selected Item into the report model whenever an item is selected. itemUpdate
 * stores the Item's code or value under the box's name, clears the box when the selection is not
 * an Item, and then refreshes the required-field message for that name. For the work-unit box it
 * also looks up the unit by id, writes the unit name, and fills the unit-category panel when that
 * panel has no choice yet.
 */
package com.talnonor.zzbeditor.listener.duly.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.apache.commons.lang3.StringUtils;

/**
 * @desp 个人基本情况-下拉框-监听器
 */
public class BasicinfoComboBoxSaveListener implements ItemListener {

    private Object targetComponent; //组件对象
    private Boolean isCode; //保存code,否则保存value
    private Map<String, IUnitListDto> translate;
    /**
     * Unit-category boxes filled from the chosen work unit. Only the workUnitId branch reads it,
     * and the two-argument constructor leaves it unset.
     */
    private XFCheckboxPanel checkboxPanel;

    /**
     * 构造函数
     *
     * @param targetComponent 组件对象
     * @param isCode          是否保存code
     */
    public BasicinfoComboBoxSaveListener(JComboBox targetComponent, Boolean isCode) {
        this.targetComponent = targetComponent;
        this.isCode = isCode;
    }

    public BasicinfoComboBoxSaveListener(JComboBox targetComponent, Boolean isCode, Map<String, IUnitListDto> translate, XFCheckboxPanel panel) {
        this.targetComponent = targetComponent;
        this.isCode = isCode;
        this.translate = translate;
        this.checkboxPanel = panel;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselect events are ignored, so moving to another item stores only the new one.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            itemUpdate();
        }
    }

    private void itemUpdate() {
        JComboBox box = (JComboBox) targetComponent;
        String name = box.getName();
        Object selectedItem = box.getSelectedItem();
        Object result = null;
        System.out.println("combox name:" + name + ", 选中值：" + selectedItem);
        // A null selection also fails instanceof and takes the else branch, so null is stored.
        if (selectedItem != null && selectedItem instanceof Item) {
            //不为空, 则获取当前值
            if (isCode) {
                result = ((Item) selectedItem).getCode();
            } else {
                result = ((Item) selectedItem).getValue();
            }
        } else {
            // Clearing the selection raises no SELECTED event, so this method is not re-entered.
            box.setSelectedIndex(-1);
        }

        //更新对象属性字段值
        ChangeEntityUtils.setValue(name, result);

        //更新工作单位名称及单位类别
        if ("dulyReport.dulyBasicInfo.workUnitId".equals(name)) {
            if (result != null) {
                List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
                IUnitListDto iUnitListDto = null;
                // There is no break, so with duplicate ids the last match wins. The id is compared
                // with result as text.
                for (IUnitListDto dto : unitList) {
                    if (dto.getId().equals(result.toString())) {
                        iUnitListDto = dto;
                    }
                }
                if (iUnitListDto != null) {

                    PojoUtils.setValueAt(iUnitListDto.getName(), "dulyReport.dulyBasicInfo.workUnit", 0);
                    // Auto-fill runs only when no category is chosen, so an existing choice is
                    // kept.
                    if (checkboxPanel.getSelectValue() == null) {
                        if (iUnitListDto != null && StringUtils.isNotBlank(iUnitListDto.getUnitCategoryCode())) {
                            for (Component component : checkboxPanel.getComponents()) {
                                // doClick selects the box through its own listeners; the code is
                                // then also written to the model under the panel's name.
                                if (component instanceof JCheckBox && ((JCheckBox) component).getActionCommand().equals(iUnitListDto.getUnitCategoryCode())) {
                                    ((JCheckBox) component).doClick();
                                    PojoUtils.setValueAt(((JCheckBox) component).getActionCommand(), checkboxPanel.getName(), 0);
                                }
                            }
                        }
                    }

                }

            }

        }

        //更新指定栏目必填提示信息
        RequiredMsgUtils.refreshLeftPanel(name, 0, true);
    }

}
