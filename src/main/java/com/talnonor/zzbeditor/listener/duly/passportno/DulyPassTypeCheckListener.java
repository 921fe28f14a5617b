/*
 * Reverts a pass-type choice that conflicts with exit records already tied to the same card
 * number. When a type box becomes selected, the records in the shared DulyReportPojo passport list
 * whose card number equals the input field's text are scanned: type "01" clashes with region code
 * "03", type "02" clashes with "01" or "02", and a clash shows a warning and clears the panel's
 * selection.
 */
package com.talnonor.zzbeditor.listener.duly.passportno;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.stream.Collectors;

public class DulyPassTypeCheckListener implements ItemListener {
    XFInputPane cardNo;
    XFCheckboxPanel passType;

    public DulyPassTypeCheckListener(XFCheckboxPanel passType, XFInputPane cardNo) {
        this.cardNo = cardNo;
        this.passType = passType;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        // Matching is exact string equality on the field text, so records whose card number is
        // null never match.
        List<DulyPassport> pojoList = DulyReportPojo.getInstance().getDulyPassportList().stream().filter(passport -> cardNo.getText().equals(passport.getCardNo())).collect(Collectors.toList());
        for (DulyPassport pojo : pojoList) {
            String toArea = pojo.getRegion();
            if ("01".equals(passType.getSelectValue())) {
                if ("03".equals(toArea)) {
                    ShowOptionPanel.showRedC("证件号:" + cardNo.getText() + "存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            } else if ("02".equals(passType.getSelectValue())) {
                if ("01".equals(toArea) || "02".equals(toArea)) {
                    ShowOptionPanel.showRedC("证件号:" + cardNo.getText() + "存在关联的出境记录，删除关联的出境记录后可修改证件类型。", "提示");
                    passType.setSelectValue(null);
                }
            }

        }

    }

}
