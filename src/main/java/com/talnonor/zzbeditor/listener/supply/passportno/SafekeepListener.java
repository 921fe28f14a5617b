/*
 * Enables the custodian input only while the safekeep panel selects "01". Any other selected value
 * empties the custodian and disables it. Deselection events are ignored, so only the newly
 * selected value decides.
 */
package com.talnonor.zzbeditor.listener.supply.passportno;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class SafekeepListener implements ItemListener {
    //代为保管
    XFCheckboxPanel safekeep;
    //保管人
    XFInputPane custodian;

    public SafekeepListener(XFCheckboxPanel safekeep, XFInputPane custodian) {
        this.safekeep = safekeep;
        this.custodian = custodian;

    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if ("01".equals(safekeep.getSelectValue())) {
                custodian.setEnabled(true);
                // Both the outer pane and its inner text pane are switched, in each branch.
                custodian.getxFJTextPane().setEnabled(true);
            } else {
                custodian.setTextEmpty();
                custodian.setEnabled(false);
                custodian.getxFJTextPane().setEnabled(false);
            }
        }
    }
}
