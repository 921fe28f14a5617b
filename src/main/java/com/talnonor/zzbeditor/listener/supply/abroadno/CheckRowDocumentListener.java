/*
 * Runs the duplicate certificate-number check on every document change of an XFInputLabel cell in
 * a supplementary-report row. When the label's listener flag is on and the check for the abroad or
 * passport list returns a message, it shows an error, empties the label, nulls the model value at
 * the row index and refreshes the left panel's required-field messages.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.supply.abroadno.CheckAbroadNo;
import com.talnonor.zzbeditor.components.supply.passportno.CheckPassportno;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 持证号码 change
 */
public class CheckRowDocumentListener implements DocumentListener {
    public CheckRowDocumentListener(){}
    /**
     * The name decides which list's duplicate check runs; cellIndex locates the label in the row
     * model.
     */
    public CheckRowDocumentListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
    }

    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;

    @Override
    public void insertUpdate(DocumentEvent e) {
        processData();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        processData();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        processData();
    }

    private void processData() {
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof XFInputLabel) {
            XFInputLabel inputLabel = (XFInputLabel) component;
            // The flag is read on every event, so any label whose flag is off skips the check
            // entirely.
            if (!((XFInputLabel) component).isListenerIsOK()) {
                return;
            }
            if ("supplyReport.abroadNoList.cardNo".equals(name)) {
                // A non-blank message from this list's check at the row index signals a duplicate;
                // a blank one leaves everything as it is.
                String msg = CheckAbroadNo.cardNoCheck3(source.getIndex());
                if (!StringUtils.isBlank(msg)) {
                    ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                    ((XFInputLabel) component).setTextEmpty();
                    // The model value is cleared as well as the label, and the left panel is
                    // refreshed so the emptied field is flagged.
                    PojoUtils.setValueAt(null, name, source.getIndex());
                    RequiredMsgUtils.refreshSupplyLeftPanel(name, source.getIndex());
                }
            } else if ("supplyReport.passportnoList.cardNo".equals(name)) {
                // The passport list gets the same handling; any other name gets no check.
                String msg = CheckPassportno.cardNoCheck3(source.getIndex());
                if (!StringUtils.isBlank(msg)) {
                    ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                    inputLabel.setTextEmpty();
                    PojoUtils.setValueAt(null, name, source.getIndex());
                    RequiredMsgUtils.refreshSupplyLeftPanel(name, source.getIndex());
                }
            }
        }
    }
}
