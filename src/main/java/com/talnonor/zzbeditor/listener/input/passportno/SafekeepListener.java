/*
 * Enables the custodian input only while safekeeping option "01" is selected; any other selected
 * value empties and disables it.
 */
package com.talnonor.zzbeditor.listener.input.passportno;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SafekeepListener implements ItemListener {

    XFCheckboxPanel safekeep;
    //接收单位
    XFInputPane custodian;

    public SafekeepListener(XFCheckboxPanel safekeep, XFInputPane custodian) {
        this.safekeep = safekeep;
        this.custodian = custodian;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only selection events act, so the field follows the newly selected value and a
        // deselection leaves it unchanged.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if ("01".equals(safekeep.getSelectValue())) {
                custodian.setEnabled(true);
                // The pane and its inner text pane are switched together so the two stay in the
                // same state.
                custodian.getxFJTextPane().setEnabled(true);
            } else {
                // Text is cleared before disabling so no custodian value remains for an unselected
                // option.
                custodian.setTextEmpty();
                custodian.setEnabled(false);
                custodian.getxFJTextPane().setEnabled(false);
            }
        }
    }
}
