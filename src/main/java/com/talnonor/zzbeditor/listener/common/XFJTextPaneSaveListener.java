/*
 * Pushes every edit of an XFJTextPane's document into the shared change store, keyed by the pane's
 * name. Each of the three document callbacks funnels into saveData. saveData reads the pane's full
 * current text rather than the event's delta and writes it with ChangeEntityUtils.setValue. It
 * then runs the reportPropSaveUpdate hook, but only when one was passed to the two-argument
 * constructor.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.ReportPropSaveUpdate;

import javax.swing.event.DocumentEvent;

/**
 * @ClassName XFJTextPaneSaveListener.java
 * @Description  XFJTextPane保存数据变更类
 */
public class XFJTextPaneSaveListener extends AbstractDocumentSaveListener{

    /**
     * Stays null when the one-argument constructor is used, and saveData then skips the hook.
     */
    private ReportPropSaveUpdate reportPropSaveUpdate;

    public XFJTextPaneSaveListener(XFJTextPane textArea) {
        super(textArea);
    }

    public XFJTextPaneSaveListener(XFJTextPane textArea,ReportPropSaveUpdate reportPropSaveUpdate) {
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
        // Both constructors accept only an XFJTextPane, so this cast matches the component handed
        // to super.
        XFJTextPane textArea=(XFJTextPane) targetComponent;
        String name= textArea.getName();
        String text = textArea.getText();
        System.out.println("text area name: "+name+",text area data: "+text);
        ChangeEntityUtils.setValue(name, text);

        if (reportPropSaveUpdate!=null) {
            reportPropSaveUpdate.accept();
        }
    }
}
