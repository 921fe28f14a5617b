/*
 * Validates a certificate-number cell of the supplementary report's abroad or passport list. On
 * focus gain it clears the row's edit flag in IsEditFocusData and marks the pane as an add (empty)
 * or an edit (has text). On focus loss it first runs a duplicate check, which clears the pane and
 * the model and stops there. For abroad-list cells a format check then asks the user and clears
 * the field on "no". Only when both checks pass can a notice appear about updates to entries that
 * reference an existing number.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.supply.abroadno.CheckAbroadNo;
import com.talnonor.zzbeditor.components.supply.passportno.CheckPassportno;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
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
    /**
     * Set only when the cell at cellIndex is an XFInputPane; both focus handlers use it directly.
     */
    private XFInputPane cardNo;

    public CheckFocusLostListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof XFInputPane) {
            cardNo = (XFInputPane) component;
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The duplicate check runs first, so a cleared duplicate never reaches the confirmation
        // dialog or the edit notice.
        boolean ok = cardNocheck3();
        if (ok) {
            ok = cardNocheck1(e);
        }
        if (ok) {
            showmsg();
        }
        super.focusLost(e);
    }


    @Override
    public void focusGained(FocusEvent e) {//获取输入焦点 判断当前是进行的编辑框内容修改操作，还是新增内容的操作
        XFJTextPane xFtextArea = cardNo.getxFJTextPane();
        // The pane's name plus the row index, the same key form that showmsg builds from the input
        // pane's name.
        String key = xFtextArea.getName() + source.getIndex();
        // Resetting the flag here means the notice appears only if the flag is set to true while
        // this focus lasts.
        IsEditFocusData.setIsEditData(key, false);
        if (StringUtils.isBlank(cardNo.getText())) {
            //表示当前操作的为 添加新的 持证号
            cardNo.setIsadd(true);
        } else {
            //表示当前操作的为 持证号修改
            cardNo.setIsadd(false);
        }
        super.focusGained(e);
    }

    /**
     * 校验证件号码，提示后选择否则清空输入框
     *
     * @param e
     * @return 是否继续后续处理
     */
    private boolean cardNocheck1(FocusEvent e) {
        // Only abroad-list cells get the format check; every other name continues.
        if ("supplyReport.abroadNoList.cardNo".equals(name)) {
            String msg = CheckAbroadNo.cardNoCheck1(cardNo.getText());
            if (!StringUtils.isBlank(msg)) {
                //当msg有值 则弹窗
                Boolean result = TipsUtil.warningYellowHiOption("提示", msg);
                // A "no" answer empties the field and stops further processing; "yes" keeps the
                // text.
                if (!result) {
                    //如果 选择否的话，就清空该输入框
                    cardNo.setTextEmpty();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * 当前报告验证证件号码重复
     * @return 是否继续后续处理
     */
    private boolean cardNocheck3() {
        // When the global listener switch is off, the duplicate check is skipped and processing
        // continues.
        if (!ListenerCache.InputAbroadnoCardNoListenerIsOK) {
            //未开启监听时跳过校验
            return true;
        }
        //当输入当前值，判断是否有证件号码重复
        if ("supplyReport.abroadNoList.cardNo".equals(name)) {
            String msg = CheckAbroadNo.cardNoCheck3(source.getIndex());
            if (!StringUtils.isBlank(msg)) {
                ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                cardNo.setTextEmpty();
                // Besides emptying the field, this nulls the model value at this row and refreshes
                // the left panel so the now-empty field is shown again.
                PojoUtils.setValueAt(null, name, source.getIndex());
                RequiredMsgUtils.refreshSupplyLeftPanel(name, source.getIndex());
                return false;
            }
        }else if("supplyReport.passportnoList.cardNo".equals(name)){
            String msg = CheckPassportno.cardNoCheck3(source.getIndex());
            if (!StringUtils.isBlank(msg)) {
                ShowOptionPanel.showRedC("当前报告验证证件号码重复", "提示");
                cardNo.setTextEmpty();
                PojoUtils.setValueAt(null, name, source.getIndex());
                RequiredMsgUtils.refreshSupplyLeftPanel(name, source.getIndex());
                return false;
            }
        }
        return true;
    }

    private void showmsg() {//如果是正在编辑已经保存过的持证号信息，窗口显示 强提示框
        String key = "";
        // Newly added numbers get no notice; only edits to a number that was already filled in can
        // get one.
        if (cardNo.isIsadd()) {
            return;
        }
        key = cardNo.getName() + source.getIndex();

        // The notice needs both the edit flag and non-blank text, and the flag is cleared
        // afterwards so the next focus loss does not repeat it unless the flag is set again.
        if (IsEditFocusData.getIsEditData(key) && !StringUtils.isBlank(cardNo.getxFJTextPane().getText())) {
            if (cardNo.getName().equals("supplyReport.abroadNoList.cardNo")) {
                ShowOptionPanel.showBlueC("修改证件号码会同步修改第3项.\n出国情况中引用该证件的所用证件号码信息", "提示");
            } else if (cardNo.getName().equals("supplyReport.passportnoList.cardNo")) {
                ShowOptionPanel.showBlueC("修改证件号码会同步修改第4项.\n出境情况中引用该证件的所用证件号码信息", "提示");
            }
        }
        IsEditFocusData.setIsEditData(key, false);
    }
}
