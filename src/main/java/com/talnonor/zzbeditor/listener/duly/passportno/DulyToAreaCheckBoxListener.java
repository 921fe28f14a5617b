/*
 * Checks each newly ticked destination checkbox against the pass type of the card chosen in the
 * card-number combo box. The chosen code is looked up in the shared DulyReportPojo passport-number
 * list, and every entry with that card number and a set pass type restricts which labels may be
 * ticked; a disallowed label shows a warning and clears the whole enclosing XFCheckboxPanel.
 */
package com.talnonor.zzbeditor.listener.duly.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * 所有的调用都是itemEvent状态为1的是时候触发的
 */
public class DulyToAreaCheckBoxListener implements ItemListener {
    /**
     * Combo box whose selected code is the card number the rule is looked up by.
     */
    private XFComboboxFind cardNo;

    public DulyToAreaCheckBoxListener(XFComboboxFind cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox) e.getSource();
            // With no card chosen there is no pass type to enforce, so any region may be ticked.
            if (cardNo.getSelectItemByCode() == null) return;
            for (DulyPassportNo passportnoPojo : DulyReportPojo.getInstance().getDulyPassportNoList()) {
                //如果证件类型是其它或者空值,放开处理.
                if (cardNo.getSelectItemByCode().equals(passportnoPojo.getCardNo()) && passportnoPojo.getPassType() != null) {
                    if ("01".equals(passportnoPojo.getPassType())) {//证件类型为港澳通行证的只能勾选中国澳门或者中国香港.

                        // Labels are compared as their exact HTML-wrapped text, so a label whose
                        // markup or wording differs counts as disallowed for this pass type.
                        if (!checkBox.getText().equals("<html>中国香港</html>") && !checkBox.getText().equals("<html>中国澳门</html>")) {
                            // A checkbox not inside an XFCheckboxPanel is left ticked without a
                            // warning.
                            if (checkBox.getParent() instanceof XFCheckboxPanel) {
                                ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                                XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) checkBox.getParent();
                                checkboxPanel.setSelectValue(null);
                            }
                        }
                    } else if ("02".equals(passportnoPojo.getPassType())) {//证件类型为台湾通行证的只能勾选中国台湾
                        if (!checkBox.getText().equals("<html>中国台湾</html>")) {
                            if (checkBox.getParent() instanceof XFCheckboxPanel) {
                                ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");

                                XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) checkBox.getParent();
                                checkboxPanel.setSelectValue(null);
                            }
                        }
                    }

                }
            }

        }
    }
}
