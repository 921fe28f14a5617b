/*
 * Validates a passport issue date picked for one passport-number row against the exit records kept
 * in the shared DulyReportPojo singleton. The row's card number selects every exit record using
 * that card, and if any record's start date is earlier than the chosen issue date, a red dialog
 * tells the user to fix the exit section first and the picker is cleared and closed.
 */
package com.talnonor.zzbeditor.listener.duly.passportno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import javax.swing.SwingUtilities;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class DulyIssueDateChangePassportListener implements DateChangeListener {

    /**
     * Position of this row in getDulyPassportNoList, fixed when the listener is created.
     */
    private int index;

    public DulyIssueDateChangePassportListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(final DateChangeEvent dateChangeEvent) {
        // The check is deferred to the Swing event thread, so reading, clearing and closing the
        // picker happen on that thread.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                LocalDate date = dateChangeEvent.getSource().getDate();
                // An empty picker, such as one just cleared, has nothing to check.
                if (date == null) {
                    return;
                }
                String cardNo = DulyReportPojo.getInstance().getDulyPassportNoList().get(index).getCardNo();
                if (!StringUtils.isBlank(cardNo)) {
                    List<DulyPassport> passportPojoList = DulyReportPojo.getInstance().getDulyPassportList();
                    List<DulyPassport> passportPojoList1 = passportPojoList.stream().filter(passportPojo -> cardNo.equals(passportPojo.getCardNo())).collect(Collectors.toList());
                    for (DulyPassport pojo : passportPojoList1) {
                        // Records without a start date are ignored; a trip starting on the issue
                        // date itself passes, while one starting a day earlier is rejected.
                        if (pojo.getStartDate() != null && PojoUtils.localDateToDate(pojo.getStartDate()).isBefore(date)) {
                            ShowOptionPanel.showRedC(dateChangeEvent.getSource(), "第4-4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。", "");
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    }
                }
            }
        });
    }
}
