/*
 * Rejects a destination-region checkbox that does not fit the document type of the selected card
 * number. When a box is checked, it looks up passport-number records with that card number. Type
 * "01" allows only the Hong Kong and Macau boxes and type "02" only the Taiwan box; any other
 * choice shows a mismatch warning and clears the whole checkbox panel.
 */
package com.talnonor.zzbeditor.listener.input.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

//到达地区的 复选框监听器
public class ToAreaCheckBoxListener implements ItemListener {
    // 证件号码
    private XFComboboxFindSave cardNo;

    public ToAreaCheckBoxListener(XFComboboxFindSave cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox) e.getSource();
            // With no card selected there is nothing to check against, so any region is accepted.
            if (cardNo.getSelectItemByCode() == null) {
                return;
            }
            for (IPassportnoPojo passportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
                // Records without a type are skipped; if several records share the card number,
                // each one is checked.
                if (cardNo.getSelectItemByCode().equals(passportnoPojo.getCardNo()) && passportnoPojo.getPassType()!=null) {
                    System.out.println(checkBox.getText());
                    if ("01".equals(passportnoPojo.getPassType())) {
                        // 通行证  选择的不是中国香港和中国澳门 则终止勾选
                        if (!checkBox.getText().equals("<html>中国香港</html>") && !checkBox.getText().equals("<html>中国澳门</html>")  && checkBox.getParent() instanceof XFCheckboxPanel) {
                            ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                            XFCheckboxPanel checkboxPanel = (XFCheckboxPanel)checkBox.getParent();
                            // The panel's whole value is reset, not only this box.
                            checkboxPanel.setSelectValue(null);
                        }
                    } else if ("02".equals(passportnoPojo.getPassType())) {
                        // 台胞证
                        if (!checkBox.getText().equals("<html>中国台湾</html>") && checkBox.getParent() instanceof XFCheckboxPanel) {
                            ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                            XFCheckboxPanel checkboxPanel = (XFCheckboxPanel)checkBox.getParent();
                            checkboxPanel.setSelectValue(null);
                        }
                    }
                }
            }
        }
    }
}
