/*
 * Copies a JTextArea's whole text into the entity store on every document change. The text area's
 * component name is the key for ChangeEntityUtils.setValue, and afterwards the optional
 * ReportPropSaveUpdate callback runs. targetComponent comes from AbstractDocumentSaveListener and
 * must be a JTextArea, because saveData casts it.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.ReportPropSaveUpdate;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;

/**
 * 文本域保存监听
 **/
public class TextAreaSaveListener extends AbstractDocumentSaveListener {

    /**
     * Optional callback; it stays null with the one-argument constructor, and then saveData only
     * stores the text.
     */
    private ReportPropSaveUpdate reportPropSaveUpdate;

    public TextAreaSaveListener(JTextArea textArea) {
        super(textArea);
    }

    public TextAreaSaveListener(JTextArea textArea,ReportPropSaveUpdate reportPropSaveUpdate) {
        super(textArea);
        this.reportPropSaveUpdate = reportPropSaveUpdate;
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
        JTextArea textArea = (JTextArea) targetComponent;
        // The storage key is whatever name was set on the text area with setName.
        String name = textArea.getName();
        String text = textArea.getText();
        System.out.println("text area name: " + name +",text area data: " + text);
        ChangeEntityUtils.setValue(name, text);
        if(reportPropSaveUpdate != null){
            // The callback runs after the value has been stored, so it sees the new text.
            reportPropSaveUpdate.accept();
        }
    }
}
