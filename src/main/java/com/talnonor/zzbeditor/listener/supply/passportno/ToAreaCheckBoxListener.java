/*
 * Checks a region checkbox against the pass type of the passport record whose card number is
 * selected in the shared combo box. When a box becomes selected, the listener scans the singleton
 * report's passport list for records with that card number. For pass type "01" or "02" it compares
 * the checkbox text with the region labels allowed for that type. On a mismatch it shows a red
 * warning and clears the enclosing checkbox panel's selection.
 */
package com.talnonor.zzbeditor.listener.supply.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * 证件类型与所到地区 控件校验
 *
 */
public class ToAreaCheckBoxListener implements ItemListener {

    /**
     * Read on every event rather than cached, so the check always uses the card number selected at
     * the moment the box is ticked.
     */
    private XFComboboxForPassport cardNo;

    public ToAreaCheckBoxListener(XFComboboxForPassport cardNo) {
        this.cardNo = cardNo;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselection events also arrive here, so unchecking a box is never validated or warned
        // about.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        if (e.getSource() instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox) e.getSource();
            IPassportnoPojo pojo = null;
            if(cardNo.getSelectItemByCode() == null){
                return;
            }
            // Every record with a matching card number is examined, not only the first, and
            // records with a null pass type are skipped.
            for(IPassportnoPojo passportnoPojo : InputSupplyReportPojo.getInstance().getPassportnoList()){
                if(cardNo.getSelectItemByCode().equals(passportnoPojo.getCardNo())){
                    pojo = passportnoPojo;
                    if(pojo.getPassType() == null){
                        continue;
                    }
                    System.out.println(checkBox.getText());
                    // Labels are compared with their html wrapper included. Type "01" accepts only
                    // the two labels named here, type "02" only one, and any other pass type
                    // accepts every region.
                    if("01".equals(pojo.getPassType())){
                        if(!checkBox.getText().equals("<html>中国香港</html>") && !checkBox.getText().equals("<html>中国澳门</html>")) {
                            // The warning and clearing happen only when the box's direct parent is
                            // an XFCheckboxPanel; otherwise a mismatch passes without notice.
                            if(checkBox.getParent() instanceof XFCheckboxPanel) {
                                ShowOptionPanel.showRedC("证件名称与所到地区不符", "提示");
                                XFCheckboxPanel checkboxPanel = (XFCheckboxPanel) checkBox.getParent();
                                checkboxPanel.setSelectValue(null);
                            }
                        }
                    }else if("02".equals(pojo.getPassType())){
                        if(!checkBox.getText().equals("<html>中国台湾</html>")) {
                            if(checkBox.getParent() instanceof XFCheckboxPanel){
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
