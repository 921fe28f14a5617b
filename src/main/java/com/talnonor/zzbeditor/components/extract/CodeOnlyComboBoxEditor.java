/*
 * A combo box editor that shows one part of an Item's value in an XFInputPane. setItem splits the
 * value on a six-space separator and picks the part by flag, and getItem returns the item from the
 * last setItem call only if the inner pane was empty at that time.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

import org.apache.commons.lang3.StringUtils;

public class CodeOnlyComboBoxEditor implements ComboBoxEditor {

    private XFInputPane textField;

    private  Item currentItem;

    /**
     * When true, setItem shows the part after the six-space separator; when false, the part before
     * it.
     */
    private boolean flag;

    public CodeOnlyComboBoxEditor(){
        this.textField = new XFInputPane();
        this.textField.setBorder(null);
        this.textField.getxFJTextPane().setBorder(null);
        this.textField.getxFJTextPane().setEditable(true);
    }


    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Component getEditorComponent() {
        return textField;
    }

    @Override
    public void setItem(Object anObject) {
        // The item is remembered only while the inner text pane is empty, and anything else,
        // including a non-Item, clears it, so getItem returns null once text is shown.
        if (anObject instanceof Item&&StringUtils.isBlank(textField.getxFJTextPane().getText())){
            this.currentItem = (Item) anObject;
        }else{
            this.currentItem = null;
        }
        if (flag&&StringUtils.isNotBlank(textField.getxFJTextPane().getText())&&anObject instanceof Item&&((Item) anObject).getValue().contains("      ")){
            textField.getxFJTextPane().setText(((Item) anObject).getValue().split("      ")[1]);
        }else if(StringUtils.isNotBlank(textField.getText())&&anObject instanceof Item&&((Item) anObject).getValue().contains("      ")){
            textField.getxFJTextPane().setText(((Item) anObject).getValue().split("      ")[0]);
        }else if (currentItem!=null){
            String[] parts = currentItem.getValue().split("      ");
            // With the value "A      B", flag true shows B and flag false shows A; a value without
            // the separator is shown whole.
            textField.getxFJTextPane().setText(parts[flag&&parts.length>1?1:0]);
        }
    }

    @Override
    public Object getItem() {
        return currentItem;
    }

    @Override
    public void selectAll() {
    }

    @Override
    public void addActionListener(ActionListener l) {
    }

    @Override
    public void removeActionListener(ActionListener l) {
    }


}
