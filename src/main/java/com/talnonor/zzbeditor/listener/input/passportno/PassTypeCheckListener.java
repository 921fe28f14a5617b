/*
 * Blocks a change of document type when the card already has linked exit records that do not fit
 * the new type. When a type is selected, it finds passport records with this row's card number;
 * for type "01" with a record whose toArea is "03", or type "02" with toArea "01" or "02", it
 * shows a warning and clears the selection.
 */
package com.talnonor.zzbeditor.listener.input.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.stream.Collectors;

public class PassTypeCheckListener  implements ItemListener {
    XFInputPane cardNo; //对应选择的证件号
    XFCheckboxPanel passType; //勾选的证件信息

    public PassTypeCheckListener(XFCheckboxPanel passType, XFInputPane cardNo) {
        this.cardNo = cardNo;
        this.passType = passType;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only a newly selected type is checked.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        List<IPassportPojo> pojoList = InputReportPojo.getInstance().getPassportList();
        // Records are matched by exact text equality with the row's card number.
        pojoList = pojoList.stream().filter(passport -> cardNo.getText().equals(passport.getCardNo())).collect(Collectors.toList());
        for (IPassportPojo pojo : pojoList) {
            String toArea = pojo.getToArea();
            if ("01".equals(passType.getSelectValue()) ){ //证件类型为通行证
                if ("03".equals(toArea)) {
                    // The message says a linked exit record exists and must be deleted before the
                    // type can change; clearing the value rejects the choice.
                    ShowOptionPanel.showRedC("证件号:"+cardNo.getText() +"存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            } else if ("02".equals(passType.getSelectValue())) { //证件类型为台胞证
                if ("01".equals(toArea) || "02".equals(toArea)) {
                    ShowOptionPanel.showRedC("证件号:"+cardNo.getText() +"存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            }
        }
    }
}
