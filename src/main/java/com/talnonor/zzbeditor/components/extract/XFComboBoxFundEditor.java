/*
 * Edits combo box items by showing the current Item in a text field, either as its code or as the
 * part of its value after a six-space separator, as chosen by flag.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;

public class XFComboBoxFundEditor implements ComboBoxEditor {

    private JTextField textField = new JTextField();
    private Item currentItem;
    private boolean flag;

    public XFComboBoxFundEditor() {
        this.textField.setEditable(true);
    }

    /**
     * 决定是要显示code还是value
     * @param flag
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Component getEditorComponent() {
        return textField;
    }

    @Override
    public void setItem(Object anObject) {
        // Non-Item objects are ignored, leaving the previous item and text in place.
        if (anObject instanceof Item) {
            currentItem = (Item) anObject;
            if (flag){
                // The value must contain six spaces. For the value "A      B" the field shows B,
                // while a value without them has no index 1 and throws.
                this.textField.setText(((Item)anObject).getValue().split("      ")[1]);
            }else {
                this.textField.setText(currentItem.getCode());
            }
        }
    }

    @Override
    public Object getItem() {
        return currentItem;
    }

    @Override
    public void selectAll() {
    }

    /**
     * Listeners are not registered, so the combo receives no action events from the field.
     */
    @Override
    public void addActionListener(ActionListener l) {
    }

    @Override
    public void removeActionListener(ActionListener l) {
    }
}
