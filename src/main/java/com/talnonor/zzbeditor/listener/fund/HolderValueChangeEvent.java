/*
 * Carries one value change to a HolderValueChangeListener: the selected combo Item, the typed text
 * and, only when the four-argument constructor is used, a related XFComboboxFindToFund.
 */
package com.talnonor.zzbeditor.listener.fund;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.util.EventObject;

public class HolderValueChangeEvent extends EventObject {
    private final Item comboBoxValue;
    private final String textFieldValue;
    /**
     * Stays null after the three-argument constructor, so callers of getRelationXFCombobox must
     * allow for null.
     */
    private XFComboboxFindToFund relationXFCombobox=null;

    public HolderValueChangeEvent(Object source, Item comboBoxValue, String textFieldValue) {
        super(source);
        this.comboBoxValue = comboBoxValue;
        this.textFieldValue = textFieldValue;
    }

    public HolderValueChangeEvent(Object source, Item comboBoxValue, String textFieldValue,XFComboboxFindToFund relationXFCombobox) {
        super(source);
        this.comboBoxValue = comboBoxValue;
        this.textFieldValue = textFieldValue;
        this.relationXFCombobox=relationXFCombobox;
    }

    public Item getComboBoxValue() {
        return comboBoxValue;
    }

    public String getTextFieldValue() {
        return textFieldValue;
    }

    public XFComboboxFindToFund getRelationXFCombobox(){
        return relationXFCombobox;
    }
}
