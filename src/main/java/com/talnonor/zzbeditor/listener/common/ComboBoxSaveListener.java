/*
 * Copies a combo box's selected item into the changed-entity store each time the combo fires an
 * action, keyed by the combo's component name.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.utils.ChangeEntityUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * @ClassName ComboBoxSaveListener
 * @Description JComboBox添加列表项改变监听器
 **/
public class ComboBoxSaveListener implements ActionListener {

    private Object targetComponent;

    public ComboBoxSaveListener(JComboBox comboBox){
        this.targetComponent = comboBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JComboBox comboBox = (JComboBox)targetComponent;
        String name = comboBox.getName();
        // getSelectedItem returns null when nothing is selected, and that null is stored as is.
        Object selectedItem = comboBox.getSelectedItem();
        System.out.println("combox name:"+name+", 选中值："+selectedItem);
        ChangeEntityUtils.setValue(name,selectedItem);
    }


}
