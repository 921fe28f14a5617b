/*
 * Event for a change in the company search box. It carries the selected combo box Item, which may
 * be absent, and the text field's current text. Optionally it also carries either a related
 * XFComboboxFindToStock or an int flag. Each constructor sets at most one of those extras. The
 * flag therefore stays 1 when a related combo box is given, and the relation stays null when a
 * flag is given. Instances are handed to CustomerValueChangeListener.onValueChanged.
 */
package com.talnonor.zzbeditor.listener.stock;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.util.EventObject;

/**
 * 公司搜索框，值事件
 * 可能不存在ComboBoxValue 值
 */
public class CustomerValueChangeEvent extends EventObject {
    private final Item comboBoxValue; // JComboBox的选中值
    private final String textFieldValue; // JTextField的当前值
    private int flag = 1;

    private XFComboboxFindToStock relationXFCombobox = null;

    public CustomerValueChangeEvent(Object source, Item comboBoxValue, String textFieldValue) {
        super(source);
        this.comboBoxValue = comboBoxValue;
        this.textFieldValue = textFieldValue;
    }

    public CustomerValueChangeEvent(Object source, Item comboBoxValue, String textFieldValue, XFComboboxFindToStock comboboxFindToStock) {
        super(source);
        this.comboBoxValue = comboBoxValue;
        this.textFieldValue = textFieldValue;

        this.relationXFCombobox = comboboxFindToStock;
    }

    public CustomerValueChangeEvent(Object source, Item comboBoxValue, String textFieldValue, int flag) {
        super(source);
        this.comboBoxValue = comboBoxValue;
        this.textFieldValue = textFieldValue;

        this.flag = flag;
    }

    public Item getComboBoxValue() {
        return comboBoxValue;
    }

    public String getTextFieldValue() {
        return textFieldValue;
    }

    public XFComboboxFindToStock getRelationXFCombobox() { return relationXFCombobox; }

    public int getFlag() {
        return flag;
    }
}
