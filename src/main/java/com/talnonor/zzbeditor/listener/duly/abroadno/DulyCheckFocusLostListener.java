/*
 * Validates an edited certificate-number cell in the passport-number or abroad-number table.
 * focusGained clears the cell's edit flag in IsEditFocusData and records whether the cell started
 * empty. focusLost runs the duplicate check first. For abroad numbers it then runs
 * CheckAbroadNo.cardNoCheck1, and only if every check passes does showmsg warn that changing an
 * existing number also changes the entries that reference it. A failed check empties the cell and
 * stops the chain.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.input.abroadno.CheckAbroadNo;
import com.talnonor.zzbeditor.components.input.passportno.CheckPassportno;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * 编辑后的证件号码监听器
 */
public class DulyCheckFocusLostListener extends FocusAdapter {
    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    /**
     * Set only when the cell at cellIndex is an XFInputPane; otherwise it stays null.
     */
    private XFInputPane cardNo;

    /**
     * 构造器
     */
    public DulyCheckFocusLostListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof XFInputPane) {
            this.cardNo = (XFInputPane) component;
        }
    }

    /**
     * 功能：进行卡号数据校验
     * 调用场景：在XF卡号失去焦点时，进行校验
     * 重复证件号码校验规则：除了当前行比较外，其它行也要进行比较
     * <p>
     * 当重复时，将证件号码置为空
     */
    @Override
    public void focusLost(FocusEvent e) {
        //校验一
        boolean ok = this.cardNocheck3();
        // The second check and the notice run only if the duplicate check left the number in
        // place.
        if (ok) {
            //校验二
            ok = this.cardNocheck1(e);
        }

        //结束后判断是否非新增后，编辑了内容
        if (ok) {
            showmsg();
        }


        super.focusLost(e);
    }

    @Override
    public void focusGained(FocusEvent e) {
        XFJTextPane xFtextArea = this.cardNo.getxFJTextPane();
        // Field name plus row index, the same key showmsg reads, so the edit flag starts false at
        // every focus gain.
        String key = xFtextArea.getName() + this.source.getIndex();
        //置为false
        IsEditFocusData.setIsEditData(key, false);
        // A number typed into an empty cell counts as new, and showmsg stays silent for it.
        if (StringUtils.isBlank(this.cardNo.getText())) {
            this.cardNo.setIsadd(true);
        } else {
            this.cardNo.setIsadd(false);
        }
        super.focusGained(e);
    }

    /**
     * @param e
     * @return boolean
     * @desc 单独校验：出国证件号码校验，有提示且未确认时清空卡号
     */
    private boolean cardNocheck1(FocusEvent e) {
        if ("dulyReport.dulyAbroadNoList.cardNo".equals(this.name)) {
            String msg = CheckAbroadNo.cardNoCheck1(cardNo.getText());
            if (!StringUtils.isBlank(msg)) {
                Boolean result = TipsUtil.warningYellowHiOption("提示", msg);
                // The user may keep a flagged number. Declining the prompt empties the cell and
                // returns false, which also suppresses the edit notice.
                if (!result) {
                    cardNo.setTextEmpty();
                    return false;
                }
            }

        }

        return true;
    }

    /**
     * @return boolean
     * @desc 单独校验： 卡号重复性校验
     */
    private boolean cardNocheck3() {
        // When this cache switch is off, the duplicate check is skipped and treated as passed.
        if (!ListenerCache.DulyAbroadnoCardNoListenerIsOK) {
            return true;
        }
        if ("dulyReport.dulyAbroadNoList.cardNo".equals(this.name)) {
            String msg = CheckAbroadNo.cardNoCheck4(this.source.getIndex());
            if (!StringUtils.isBlank(msg)) {
                ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                this.cardNo.setTextEmpty();
                // Clears the pojo property at the same row as well as the screen text, so the view
                // and the data stay in step before the left panel is refreshed.
                PojoUtils.setValueAt(null, this.name, this.source.getIndex());
                //刷新掉左侧锁状态
                RequiredMsgUtils.refreshLeftPanel(this.name, this.source.getIndex());
                return false;
            }
        } else if ("dulyReport.dulyPassportNoList.cardNo".equals(this.name)) {
            String msg = CheckPassportno.cardNoCheck4(this.source.getIndex());
            if (!StringUtils.isBlank(msg)) {
                ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                //设置文本域为空
                this.cardNo.setTextEmpty();
                //将原对象属性清空
                PojoUtils.setValueAt(null, this.name, this.source.getIndex());
                //刷新掉左侧锁状态
                RequiredMsgUtils.refreshLeftPanel(this.name, this.source.getIndex());
                return false;
            }
        }
        return true;
    }

    /**
     * 添加修改提示框
     */
    private void showmsg() {
        String key = "";
        //新增label，不进行处理
        if (cardNo.isIsadd()) {
            return;
        }
        key = cardNo.getName() + this.source.getIndex();
        // The notice needs both an edit during this focus and a non-blank number; the flag is
        // reset below either way.
        if (IsEditFocusData.getIsEditData(key) && !StringUtils.isBlank(this.cardNo.getxFJTextPane().getText())) {
            if (this.cardNo.getName().equals("dulyReport.dulyAbroadNoList.cardNo")) {
                //弹出弹窗
                ShowOptionPanel.showBlueC("修改证件号码会同步修改第4-2项.\n出国情况中引用该证件的所用证件号码信息", "提示");
            } else if (this.cardNo.getName().equals("dulyReport.dulyPassportNoList.cardNo")) {
                //弹出弹窗
                ShowOptionPanel.showBlueC("修改证件号码会同步修改第4-4项.\n出境情况中引用该证件的所用证件号码信息", "提示");
            }
        }
        //置为false
        IsEditFocusData.setIsEditData(key, false);
    }
}
