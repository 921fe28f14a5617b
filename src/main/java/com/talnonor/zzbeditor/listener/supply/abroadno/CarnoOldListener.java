/*
 * Records the current text of a card-number input into CarNoOldData on every document insert,
 * removal or attribute change. The key is the input's component name followed by a row number: the
 * live index of the XFDefaultRow when one was given, otherwise the fixed rowNum.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.supply.passportno.CarNoOldData;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class CarnoOldListener implements DocumentListener {
    private XFDefaultRow row;
    private int rowNum;
    private XFInputPane cardNo;
    public CarnoOldListener(XFDefaultRow row,XFInputPane cardNo,int rowNum){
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
        // The index is read on each event, so the key follows the row if its position changes; for
        // example, name "x.cardNo" at index 2 is stored under "x.cardNo2".
        int r = row == null ? rowNum : row.getIndex();
        CarNoOldData.putOldData(cardNo.getName()+r,cardNo.getText());
    }
}
