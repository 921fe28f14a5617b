/*
 * Resets the domestic/overseas pair's overseas text field when an action fires. If the first text
 * area of the overseas panel is still enabled, its text is cleared, it is disabled, and it is
 * restyled to look inactive.
 */
package com.talnonor.zzbeditor.listener.input.house;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * 境内境外
 */
public class HouseOutOrInListener implements ActionListener {
	
	private XFCheckboxPanel houseIn; //境内
	private XFCheckboxPanel houseOut; //境外
	
	
	public HouseOutOrInListener(XFCheckboxPanel houseIn, XFCheckboxPanel houseOut){
		this.houseIn = houseIn;
		this.houseOut = houseOut;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// The panel may not have built its text areas yet, in which case there is nothing to
		// reset.
		if(houseOut.getTextArea()==null){
			return;
		}
		JTextArea textArea = houseOut.getTextArea().get(0);
		// An area that is already disabled is left unchanged, so repeated actions are harmless.
		if(textArea.isEnabled()){//境外
			textArea.setText("");
			try {
				textArea.getDocument().insertString(0, null, null);
			} catch (BadLocationException badLocationException) {
				badLocationException.printStackTrace();
			}
			textArea.setEnabled(false);
			// A matte border with only a bottom width of 1 draws a single black underline.
			textArea.setBorder(BorderFactory.createMatteBorder(0,0,1,0,Color.BLACK));
			// Borrowing the panel's background makes the disabled area blend into it.
			textArea.setBackground(houseOut.getBackground());
		}
		
	}

}
