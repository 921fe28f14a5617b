/*
 * On focus loss of a row's text pane, calls the supplied ShowMessageAble when the edit flag for
 * that pane and row is true, then clears the flag. On focus gain of an XFtextArea it resets the
 * flag. A pane whose parent XFInputPane is marked as new (isadd) returns early on focus loss, so
 * no message is shown and the flag is not cleared.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

public class IsEditFocusListener extends FocusAdapter {
	
	private XFDefaultRow row;
	
	ShowMessageAble showMessage;
	
	public IsEditFocusListener(XFDefaultRow row,ShowMessageAble showMessage) {
		this.row = row;
		this.showMessage = showMessage;
	}
	
    @Override
    public void focusLost(FocusEvent e) {
    	String key = "";
    	if (e.getSource() instanceof XFJTextPane) {
    		XFJTextPane xFtextArea = (XFJTextPane) e.getSource();
    		if (xFtextArea.getParent() instanceof XFInputPane) {
    			XFInputPane inputLabel = (XFInputPane) xFtextArea.getParent();
    			if (inputLabel.isIsadd()) {
    				return;
    			}
			}
    		// The key is the pane name plus the row's current index, the same form IsEditFocusData
    		// is given elsewhere in this package.
    		key = xFtextArea.getName()+row.getIndex();
    	}
    	
    	// Boolean.TRUE.equals treats a missing flag (null) the same as false.
    	if (Boolean.TRUE.equals(IsEditFocusData.getIsEditData(key))) {
    		showMessage.showMessage();
		}
		super.focusLost(e);
		IsEditFocusData.setIsEditData(key, false);
    }
    
    @Override
    public void focusGained(FocusEvent e) {
    	if(e.getSource() instanceof XFtextArea) {
        	XFtextArea xFtextArea = (XFtextArea) e.getSource();
        	// 当没有校验的时候不进行校验，防止提示
        	if (!xFtextArea.isListenerIsOK()) {
        		super.focusLost(e);
        		return;
			}
        	String key = xFtextArea.getName()+row.getIndex();
        	IsEditFocusData.setIsEditData(key, false);
    	}
    	super.focusGained(e);
    }
	
    
}
