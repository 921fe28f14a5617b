/*
 * Validates a certificate-number pane when it loses focus and manages its edit flag in
 * IsEditFocusData. On focus gain it resets the flag for this row and records in isadd whether the
 * field starts empty. On focus loss it runs the duplicate check first and then the format check
 * with its confirm dialog. Only when both pass does showmsg run; it reads the edit flag to decide
 * on the sync notice and then clears it.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.abroadno.CheckAbroadNo;
import com.talnonor.zzbeditor.components.input.passportno.CheckPassportno;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class CheckFocusLostListener extends FocusAdapter {

    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    private XFInputPane cardNo;

    public CheckFocusLostListener(String name,XFDefaultRow source,int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
        // cardNo is only assigned when the cell at cellIndex holds an XFInputPane.
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof XFInputPane) {
        	cardNo = (XFInputPane) component;
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
    	boolean ok = cardNocheck3();
    	// 重复校验通过后才进行下一步校验
    	if (ok) {
    		ok = this.cardNocheck1(e);
    	}
    	if(ok) {
			showmsg();
		}
		super.focusLost(e);
    }
    
    @Override
    public void focusGained(FocusEvent e) {
    	XFJTextPane xFtextArea = cardNo.getxFJTextPane();
        String key = xFtextArea.getName()+source.getIndex();
        IsEditFocusData.setIsEditData(key, false);
        
        // Remembering whether the field was empty at focus gain lets showmsg tell a new entry
        // apart from an edit of an existing number.
        if(StringUtils.isBlank(cardNo.getText())) {
			cardNo.setIsadd(true);
		}else {
			cardNo.setIsadd(false);
		}
    	super.focusGained(e);
    }
    
	private boolean cardNocheck1(FocusEvent e) {

		// Only the abroad-list field gets the format check; other names pass straight through as
		// true. If the user declines the warning, the text is emptied and false stops showmsg from
		// running.
		if ("abroadNoList.cardNo".equals(name)) {
			String msg = CheckAbroadNo.cardNoCheck1(cardNo.getText());
			if (!StringUtils.isBlank(msg)) {
				Boolean result = TipsUtil.warningYellowHiOption("提示", msg);

			    if (!result) {
			    	cardNo.setTextEmpty();
			    	return false;
				}
			}
		}
		return true;
		
	}
	
	/**
	 * 证件号码重复校验
	 */
	private boolean cardNocheck3() {
		// 监听未就绪时不进行校验
		if (!ListenerCache.InputAbroadnoCardNoListenerIsOK) {
			return true;
		}
		// On a duplicate in either list, the field is emptied and the pojo value at this row index
		// is set to null. The side panel's required-field state is then refreshed, so the model
		// and the view both show an empty number.
		if ("abroadNoList.cardNo".equals(name)) {
			String msg = CheckAbroadNo.cardNoCheck3(source.getIndex());
			if (!StringUtils.isBlank(msg)) {
				ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
				cardNo.setTextEmpty();
				PojoUtils.setValueAt(null, name, source.getIndex());
				// 侧边栏校验
				RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
				return false;
			}
		} else if ("passportnoList.cardNo".equals(name)) {
			String msg = CheckPassportno.cardNoCheck3(source.getIndex());
			if (!StringUtils.isBlank(msg)) {
				ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
				cardNo.setTextEmpty();
				PojoUtils.setValueAt(null, name, source.getIndex());
				// 侧边栏校验
				RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
				return false;
			}
		}
		
		return true;
	}
    
    private void showmsg() {
    	String key = "";
    	// A number entered into an empty field never triggers the sync notice.
    	if(cardNo.isIsadd()) {
    		return;
    	}
		key = cardNo.getName()+source.getIndex();
		if(IsEditFocusData.getIsEditData(key) && !StringUtils.isBlank(cardNo.getxFJTextPane().getText())) {
			if(cardNo.getName().equals("abroadNoList.cardNo")) {
				ShowOptionPanel.showBlueC("修改证件号码会同步修改第3项.\n出国情况中引用该证件的所用证件号码信息","提示");
	    	}else if(cardNo.getName().equals("passportnoList.cardNo")) {
				ShowOptionPanel.showBlueC("修改证件号码会同步修改第4项.\n出境情况中引用该证件的所用证件号码信息","提示");
	    	}
		}
		// The flag is reset after each focus loss, so the notice shows at most once per edit.
		IsEditFocusData.setIsEditData(key, false);
	}
    
}
