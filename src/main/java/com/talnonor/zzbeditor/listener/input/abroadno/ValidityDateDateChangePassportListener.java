/*
 * Guards the validity date of the passport-number certificate at a fixed list index. When that
 * date changes, every exit record with the same card number is checked, and the new date is
 * rejected if it falls before any of their end dates. On rejection, a dialog names the section to
 * maintain first.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * 当修改证件有效期时, 需要判断使用此证件的出境记录的截止日期是否正确
 */
public class ValidityDateDateChangePassportListener implements DateChangeListener {

    /**
     * Position in InputReportPojo's passport-number list, fixed at construction; it must still
     * refer to this certificate when the task runs.
     */
    private int index;

    public ValidityDateDateChangePassportListener(int index) {
        super();
        this.index = index;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        // The check is queued on the event thread, so the dialog, clear and closePopup calls below
        // happen there, after dateChanged returns.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                // The date is read from the picker when the task runs, not taken from the event,
                // and a null date ends the check.
                LocalDate date = dateChangeEvent.getSource().getDate();
                if (date == null) {
                    return;
                }

                String cardNo = InputReportPojo.getInstance().getPassportnoList().get(index).getCardNo();
                // A blank card number links no exit records, so the check stops here.
                if(StringUtils.isBlank(cardNo)) return;

                List<IPassportPojo> passportPojoList = InputReportPojo.getInstance().getPassportList();
                List<IPassportPojo> passportPojoList2 = passportPojoList.stream().filter(passportPojo ->
                        cardNo.equals(passportPojo.getCardNo())
                ).collect(Collectors.toList());
                for (IPassportPojo pojo : passportPojoList2) {
                    // isBefore is strict, so an end date equal to the new validity date is
                    // accepted; any record ending later triggers the dialog and clear.
                    if (pojo.getEndDate() != null && date.isBefore(PojoUtils.localDateToDate(pojo.getEndDate()))) {
                        ShowOptionPanel.showRedC("第4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。", "");
                        //清空有效期并关闭弹出框.
                        dateChangeEvent.getSource().clear();
                        dateChangeEvent.getSource().closePopup();
                    }
                }
            }
        });

    }
}
