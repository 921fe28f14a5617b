/*
 * On an action event, locks the first text area of the houseOut panel. If that area is still
 * enabled, its text is cleared, it is disabled, and it is restyled as a plain underlined field.
 */
package com.talnonor.zzbeditor.listener.supply.house;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

public class HouseOutOrInListener implements ActionListener {

    private XFCheckboxPanel houseIn;
    private XFCheckboxPanel houseOut;

    public HouseOutOrInListener(XFCheckboxPanel houseIn, XFCheckboxPanel houseOut){
        this.houseIn = houseIn;
        this.houseOut = houseOut;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A null list means there is nothing to lock. A non-null list is expected to hold a
        // JTextArea at index 0.
        if (houseOut.getTextArea() == null){
            return;
        }
        JTextArea textArea = (JTextArea) houseOut.getTextArea().get(0);
        // Areas that are already disabled are left alone, so repeated events change nothing.
        if (textArea.isEnabled()) {
            textArea.setText("");
            try {
                textArea.getDocument().insertString(0,null,null);
            } catch (BadLocationException badLocationException) {
                badLocationException.printStackTrace();
            }
            textArea.setEnabled(false);
            // Only a one-pixel black bottom border is kept, and the background is matched to the
            // panel.
            textArea.setBorder(BorderFactory.createMatteBorder(0,0,1,0, Color.BLACK));
            textArea.setBackground(houseOut.getBackground());
        }
    }
}
