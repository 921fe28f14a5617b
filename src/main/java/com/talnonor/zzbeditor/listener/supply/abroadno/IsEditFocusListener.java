/*
 * Tracks whether a row's text field was edited, using a flag in IsEditFocusData keyed by the
 * component name plus the bound row's index. When an XFJTextPane loses focus with its flag set,
 * the supplied ShowMessageAble shows its message, and the flag is then reset to false. Gaining
 * focus on an XFtextArea whose listener is enabled also resets the flag, so only edits made during
 * the current visit trigger the message.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * 是否变更焦点监听
 */
public class IsEditFocusListener extends FocusAdapter {


    // 存在变更的组件,需要判断变更的行
    private XFDefaultRow row;

    // 提示信息封装类
    ShowMessageAble showMessage;

    /**
     * @param row 绑定行
     * @param showMessage 提示语句
     */
    public IsEditFocusListener(XFDefaultRow row,ShowMessageAble showMessage)   {
        this.row=row;
        this.showMessage=showMessage;
    }


    @Override
    public void focusLost(FocusEvent e) {
        String key="";
        // 获取组件
        if(e.getSource() instanceof XFJTextPane){
            XFJTextPane xFtextArea = (XFJTextPane) e.getSource();
            if(xFtextArea.getParent() instanceof XFInputPane){
                XFInputPane inputLabel = (XFInputPane)xFtextArea.getParent();
                /* 如果是新增组件 则不监听 */
                if(inputLabel.isIsadd()){

                    // Panes inside an XFInputPane marked as added return before the check and the
                    // reset, so their flag is kept as stored.
                    return;
                }
            }
            // Example: a pane named remark in row 3 uses key remark3, so the same column in
            // different rows keeps separate flags.
            key=xFtextArea.getName()+row.getIndex();
        }
        // 获取当前行所存在变更
        if(Boolean.TRUE.equals(IsEditFocusData.getIsEditData(key))){
            // Only a stored Boolean.TRUE triggers the message; a missing or false flag counts as
            // no change.
            showMessage.showMessage();
        }
        // The flag is set back to false after the message, so a later focus loss with no new edit
        // shows nothing.
        super.focusLost(e);
        // 离开当前行重置变更值
        IsEditFocusData.setIsEditData(key,false);

    }

    @Override
    public void focusGained(FocusEvent e) {
        if(e.getSource() instanceof XFtextArea){
            XFtextArea xFtextArea = (XFtextArea) e.getSource();
            //如果监听已经关闭则退出
            if(!xFtextArea.isListenerIsOK()){
                super.focusLost(e);
                return;
            }
            String key = xFtextArea.getName()+row.getIndex();
            IsEditFocusData.setIsEditData(key,false);
        }

        super.focusGained(e);
    }
}
