/*
 * Couples the custodian input to the safekeep checkbox panel. A selection of "01" enables it, and
 * any other selection empties and disables it. If the selection is removed and the panel then
 * reports no value, the input is enabled again.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.UIManager;

/**
 *
 * 托管标识为"01"时启用托管标号,
 * 选中其他值时清空并禁用托管标号.
 */
public class SafekeepListener implements ItemListener {
    XFCheckboxPanel safekeep;
    XFInputPane custodian;

    public SafekeepListener(XFCheckboxPanel safekeep, XFInputPane custodian) {
        super();
        this.safekeep = safekeep;
        this.custodian = custodian;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            if ("01".equals(safekeep.getSelectValue())) {
                custodian.setEnabled(true);
                custodian.getxFJTextPane().setEnabled(true);
                // The background is restored from the UIManager key XFTable.Color; the disable
                // branch leaves the background unchanged.
                custodian.setBackground((Color) UIManager.get("XFTable.Color"));
            } else {
                // The text is emptied before the input is disabled, so a value other than "01"
                // leaves no custodian number behind.
                custodian.setTextEmpty();
                custodian.setEnabled(false);
                custodian.getxFJTextPane().setEnabled(false);
            }
        } else {
            //托管标识被清空时重新启用托管标号;
            if(safekeep.getSelectValue() == null) {
                // Only a null selection value re-enables the input; a deselect event while the
                // panel still reports a value leaves it as it is.
                custodian.setEnabled(true);
                custodian.getxFJTextPane().setEnabled(true);
                custodian.setBackground((Color) UIManager.get("XFTable.Color"));
            }
        }
    }

}
