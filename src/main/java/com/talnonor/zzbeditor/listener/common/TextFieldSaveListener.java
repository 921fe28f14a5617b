/*
 * Stores a JTextField's full text under its component name through ChangeEntityUtils.setValue on
 * every insert, remove or change event, and prints the name and text to standard output.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.utils.ChangeEntityUtils;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

/**
 * 文本框保存监听
 **/
public class TextFieldSaveListener extends AbstractDocumentSaveListener {

    public TextFieldSaveListener(JTextField textField) {
        super(textField);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        saveData();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        saveData();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        saveData();
    }

    @Override
    protected void saveData() {
        // The cast requires targetComponent, set by the superclass constructor, to be the
        // JTextField passed in here.
        JTextField textField = (JTextField) targetComponent;
        String name = textField.getName();
        String text = textField.getText();
        System.out.println("text field name: " + name +",text field data: " + text);
        // The whole current text is stored each time, not just the changed part, and an empty
        // field is stored as is.
        ChangeEntityUtils.setValue(name, text);
    }
}
