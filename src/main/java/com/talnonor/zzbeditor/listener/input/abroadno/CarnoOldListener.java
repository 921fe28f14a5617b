/*
 * Records the current text of a certificate-number input pane into CarNoOldData on every document
 * change. The value is keyed by the pane's name plus a row index. Insert, remove and attribute
 * changes all go through saveOldData, so the stored value follows the text as it changes.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.passportno.CarNoOldData;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CarnoOldListener implements DocumentListener {

    private XFDefaultRow row;
    private int rowNum;
    private XFInputPane cardNo;

    public CarnoOldListener(XFDefaultRow row, XFInputPane cardNo, int rowNum) {
        this.row = row;
        this.cardNo = cardNo;
        this.rowNum = rowNum;
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        saveOldData(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        saveOldData(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        saveOldData(e);
    }

    private void saveOldData(DocumentEvent e) {
        // A null row falls back to the fixed rowNum from the constructor; otherwise the row's
        // current index is used, so the key follows the row if it is renumbered. For example,
        // "abroadNoList.cardNo" at index 2 gives the key "abroadNoList.cardNo2".
        int r = row == null ? rowNum : row.getIndex();
        CarNoOldData.putOldData(cardNo.getName()+r, cardNo.getText());
    }

}
