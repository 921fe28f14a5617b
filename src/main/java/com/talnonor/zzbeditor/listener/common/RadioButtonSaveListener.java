/*
 * Writes a radio button's selected state as a boolean under the button's name each time the button
 * reports a change.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.utils.ChangeEntityUtils;

import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RadioButtonSaveListener implements  ChangeListener{
    private Object targetComponent;
    public RadioButtonSaveListener(JRadioButton targetComponent) {
        this.targetComponent = targetComponent;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        JRadioButton radioButton = (JRadioButton) targetComponent;
        String name= radioButton.getName();
        boolean isSelected = radioButton.isSelected();
        System.out.println("按钮名称："+name+",单选按钮状态改变，当前状态："+isSelected);
        ChangeEntityUtils.setValue(name,isSelected);
    }
}
