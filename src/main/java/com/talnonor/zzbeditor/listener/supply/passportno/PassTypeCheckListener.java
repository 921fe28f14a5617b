/*
 * Rejects a certificate type selection that conflicts with linked passport records. When a type is
 * selected, each passport record whose card number equals the field's text is checked. A conflict
 * shows a red dialog and clears the selected type.
 */
package com.talnonor.zzbeditor.listener.supply.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.stream.Collectors;

public class PassTypeCheckListener implements ItemListener {
    //证件号
    XFInputPane cardNo;
    //证件类型
    XFCheckboxPanel passType;

    public PassTypeCheckListener(XFCheckboxPanel passType, XFInputPane cardNo) {
        this.cardNo = cardNo;
        this.passType = passType;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Deselection events are ignored.
        if (e.getStateChange() != ItemEvent.SELECTED){
            return;
        }
        // The match is exact string equality with the field's text. With no matching record,
        // nothing is checked.
        List<IPassportPojo> pojoList = InputSupplyReportPojo.getInstance().getPassportList()
                .stream().filter(x->cardNo.getText().equals(x.getCardNo())).collect(Collectors.toList());
        // The loop has no break, so each matching record is checked against the type as read at
        // that moment.
        for (IPassportPojo pojo : pojoList) {
            String toArea = pojo.getToArea();
            // Conflicting pairs are type "01" with a record toArea of "03", and type "02" with
            // "01" or "02". Any other combination passes.
            if ("01".equals(passType.getSelectValue())) {
                if ("03".equals(toArea)) {
                    ShowOptionPanel.showRedC(
                            "证件号:" + cardNo.getText() + "存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            } else if ("02".equals(passType.getSelectValue())) {
                if ("01".equals(toArea) || "02".equals(toArea)) {
                    ShowOptionPanel.showRedC(
                            "证件号:" + cardNo.getText() + "存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            }
        }
    }
}
