/*
 * Pushes a checkbox's selected state into the changed-entity store on each ChangeEvent, keyed by
 * the checkbox's component name, and prints the pair to standard output.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.utils.ChangeEntityUtils;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * @ClassName CheckboxSaveListener
 * @Description JCheckBox添加监听器
 **/
public class CheckboxSaveListener implements ChangeListener {

    private Object targetComponent;

    public CheckboxSaveListener(JCheckBox checkBox){
        this.targetComponent = checkBox;
    }


    /**
     * Button change events also fire for rollover, arming and pressing, so the same boolean can be
     * written several times during one click.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        JCheckBox checkBox = (JCheckBox)targetComponent;
        String name = checkBox.getName();
        boolean isSelected = checkBox.isSelected();
        System.out.println("checkBox name: "+name+",checkBox data: "+isSelected);
        ChangeEntityUtils.setValue(name,isSelected);
    }
}
