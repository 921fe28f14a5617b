/*
 * Turns a custodian input on or off from the value of a yes/no custody checkbox panel. The value
 * "01" enables it, and any other selected value empties and disables it.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.UIManager;

/**
 * @className: SafekeepListener
 * @description: 是否托管
 */

public class SafekeepListener implements ItemListener {

    XFCheckboxPanel safekeep;
    XFInputPane custodian;

    public SafekeepListener(XFCheckboxPanel safekeep,XFInputPane custodian){
        this.safekeep=safekeep;
        this.custodian=custodian;
    }
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Selecting "01" enables the input and its text pane and restores the background from the
        // UIManager key "XFTable.Color". Any other selected value empties the text and disables
        // both.
        if (e.getStateChange() == ItemEvent.SELECTED){//选择
            if ("01".equals(safekeep.getSelectValue())){// 为 "是" 托管单位 为必填状态
                custodian.setEnabled(true);
                custodian.getxFJTextPane().setEnabled(true);
                custodian.setBackground((Color) UIManager.get("XFTable.Color"));
            }else{
                custodian.setTextEmpty();
                custodian.setEnabled(false);
                custodian.getxFJTextPane().setEnabled(false);
            }
        }else if (safekeep.getSelectValue()==null) {
            custodian.setEnabled(true);
            custodian.getxFJTextPane().setEnabled(true);
            custodian.setBackground((Color) UIManager.get("XFTable.Color"));
        }
    }
}
