/*
 * Closes the current queued message dialog when one of its buttons is pressed: it clears
 * XFOptionPaneMsgUtils' running state, disposes the dialog and opens the next queued message.
 */
package com.talnonor.zzbeditor.components.common.showDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class XFOptionPaneMsgButtonListener implements ActionListener{
    JDialog dialog;

    public XFOptionPaneMsgButtonListener(JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        XFOptionPaneMsgUtils.isRunning = false;
        XFOptionPaneMsgUtils.msgnow = "";
        dialog.dispose();
        dialog.setVisible(false);
        XFOptionPaneMsgUtils.showMsg();
    }

}
