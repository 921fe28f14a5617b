/*
 * Writes the current choice of a checkbox-style component into the form's data model whenever that
 * component is clicked. mouseClicked hands off to itemUpdate, which reads a value according to the
 * component's concrete type. It stores that value through PojoUtils under the bound name and the
 * form's index, logs it, and then refreshes the left panel's required-field state. When the name
 * lies under supplyReport and the store returned true, the form's background is reset.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanelFlow;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TestLogUtils;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;

/**
 *
 * @ClassName CheckBoxClickListener
 * @Description TODO JCheckBox添加监听器
 */
public class CheckBoxClickListener extends MouseAdapter {
    private String name;
    private XFDefaultForm form;
    private Component component;

    public CheckBoxClickListener(String name, XFDefaultForm form, Component component) {
        this.name = name;
        this.form = form;
        this.component = component;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        itemUpdate();
    }

    private void itemUpdate(){
        boolean isSupply = false;
        if (component instanceof XFCheckboxPanel) {
            //基层单位、项目来源、填报方式
            String selectValue = ((XFCheckboxPanel) component).getSelectValue();
            isSupply = PojoUtils.setValueAt(selectValue, name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), selectValue);
        } else if (component instanceof XFCheckboxPanelFlow) {
            //流程类：生产情况、工作日报
            String selectValue = ((XFCheckboxPanelFlow) component).getSelectValue();
            // For flow panels, having no selection or clicking the value already stored clears
            // both the stored value and the panel's selection, so a second click on the same
            // option turns it off. For example, with "A" stored and "A" clicked again, null is
            // saved.
            Object value = PojoUtils.getValueAt(name, form.getIndex());
            if (selectValue==null || selectValue.equals(value)){
                selectValue = null;
                ((XFCheckboxPanelFlow) component).setSelectValue(null);
            }
            isSupply = PojoUtils.setValueAt(selectValue, name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), selectValue);
        }else if (component instanceof JCheckBox) {
            // 是否适用：数据来源、填报单位意见、上级主管单位意见、 编制机构意见、国资监管机构意见
                String checkValue = ((JCheckBox) component).isSelected() ? ((JCheckBox) component).getText() : null;
                isSupply = PojoUtils.setValueAt(checkValue, name, form.getIndex()) || isSupply;
                TestLogUtils.showSave(name, form.getIndex(), checkValue);
        }
        // The refresh runs after every click, even when the component matched none of the three
        // types and nothing was stored.
        RequiredMsgUtils.refreshLeftPanel(name, form.getIndex(), true);
        if (name.startsWith("supplyReport.") && isSupply) {
            form.resetBackound(isSupply);
        }
    }
}
