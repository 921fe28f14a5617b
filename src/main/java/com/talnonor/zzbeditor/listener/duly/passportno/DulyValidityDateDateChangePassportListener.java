/*
 * Validates a passport validity date picked for one passport-number row against the exit records
 * in the shared DulyReportPojo singleton that use the same card number. If any such trip ends
 * after the chosen validity date, a red dialog asks the user to correct the exit section first and
 * the picker is cleared and closed, the counterpart of the issue-date check on trip start dates.
 */
package com.talnonor.zzbeditor.listener.duly.passportno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import javax.swing.SwingUtilities;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class DulyValidityDateDateChangePassportListener implements DateChangeListener {

    /**
     * Index of this row in getDulyPassportNoList; the card number is read from that entry on every
     * change, so edits to it are picked up.
     */
    private int index;

    public DulyValidityDateDateChangePassportListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(final DateChangeEvent dateChangeEvent) {
        // Runs later on the event dispatch thread, after the current event has been handled.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                LocalDate date = dateChangeEvent.getSource().getDate();
                if (date == null) {
                    return;
                }
                String cardNo = DulyReportPojo.getInstance().getDulyPassportNoList().get(index).getCardNo();
                if (!StringUtils.isBlank(cardNo)) {
                    List<DulyPassport> passportPojoList = DulyReportPojo.getInstance().getDulyPassportList();
                    List<DulyPassport> passportPojoList1 = passportPojoList.stream().filter(passportPojo -> cardNo.equals(passportPojo.getCardNo())).collect(Collectors.toList());
                    for (DulyPassport pojo : passportPojoList1) {
                        // A trip ending on the validity date itself is accepted because isBefore
                        // is strict, while one ending a day later is rejected.
                        if (pojo.getEndDate() == null) continue;
                        if (date.isBefore(PojoUtils.localDateToDate(pojo.getEndDate()))) {
                            ShowOptionPanel.showRedC("第4-4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。", "");
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    }
                }
            }
        });
    }
}
