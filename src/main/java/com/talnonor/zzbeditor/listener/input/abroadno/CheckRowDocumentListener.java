/*
 * Runs the duplicate certificate-number check on each document change of a row's cell, not only on
 * focus loss. For the abroad or passport list field it asks the matching checker using the row's
 * current index. On a duplicate it warns, empties the label, sets the pojo value at that index to
 * null and refreshes the side panel.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.abroadno.CheckAbroadNo;
import com.talnonor.zzbeditor.components.input.passportno.CheckPassportno;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

public class CheckRowDocumentListener implements DocumentListener {

	public CheckRowDocumentListener() {}
	
	public CheckRowDocumentListener(String name,XFDefaultRow source,int cellIndex) {
	    this.source = source;
	    this.name = name;
	    this.cellIndex = cellIndex;
	}

	private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;

	
    @Override
    public void insertUpdate(DocumentEvent e) {
        processData();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        processData();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        processData();
    }

    private void processData() {
    	// The component is looked up on every event rather than cached, so it reflects the row
    	// model at the time of the change.
    	JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof XFInputLabel) {
        	XFInputLabel inputLabel = (XFInputLabel) component;
        	// While the label reports its listener as not ready, changes are ignored and no
        	// duplicate warning fires.
        	if (!inputLabel.isListenerIsOK()) {
				return;
			}
        	
        	if ("abroadNoList.cardNo".equals(name)) {
    			String msg = CheckAbroadNo.cardNoCheck3(source.getIndex());
    			if (!StringUtils.isBlank(msg)) {
					ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
					inputLabel.setTextEmpty();
					PojoUtils.setValueAt(null, name, source.getIndex());
					// 侧边栏校验
					RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
				}
    		} else if ("passportnoList.cardNo".equals(name)) {
    			String msg = CheckPassportno.cardNoCheck3(source.getIndex());
    			if (!StringUtils.isBlank(msg)) {
					ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
					inputLabel.setTextEmpty();
					PojoUtils.setValueAt(null, name, source.getIndex());
					// 侧边栏校验
					RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
				}
    		}
        }
    	
    }

}
