/*
 * Checks the issue date picked for one row of the passport-number list against the exit records
 * filed under the same card number. It reads that row from the InputSupplyReportPojo singleton by
 * the stored index and selects every passport entry whose card number matches. For any entry whose
 * start date falls before the new issue date, it shows a red warning and empties the picker.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * 签发日期
 */
public class IssueDateChangePassportListener implements DateChangeListener {

    /**
     * Row position in getPassportnoList(). get(index) throws if the index is outside that list
     * when the queued check runs.
     */
    private int index;

    public IssueDateChangePassportListener(int index) {
        this.index = index;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The work is queued on the Swing event thread, not done inside dateChanged.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                //签发日期
                LocalDate date = dateChangeEvent.getSource().getDate();

                // With no date there is nothing to compare, so the check ends here.
                if (date == null) return;
                //出境证件信息
                IPassportnoPojo iPassportnoPojo = InputSupplyReportPojo.getInstance().getPassportnoList().get(index);
                //证件号码
                String cardNo = iPassportnoPojo.getCardNo();
                // A blank card number can match no exit record, so the check is skipped.
                if (!StringUtils.isBlank(cardNo)) {
                    List<IPassportPojo> passportPojoList = InputSupplyReportPojo.getInstance().getPassportList();
                    //查询出境信息
                    List<IPassportPojo> collect = passportPojoList.stream().filter(passportPojo -> cardNo.equals(passportPojo.getCardNo())).collect(Collectors.toList());

                    for (IPassportPojo iPassportPojo : collect) {
                        // The comparison is strict: a start one day before the issue date raises
                        // the warning, and a start on the issue date passes. Each earlier record
                        // in the loop shows its own dialog.
                        LocalDate startDate = PojoUtils.localDateToDate(iPassportPojo.getStartDate());
                        //第4项中使用此证件出境的起始日期早于签发日期 则显示弹出框！
                        if (startDate.isBefore(date)) {
                            ShowOptionPanel.showRedC(dateChangeEvent.getSource(), "第4项.出境情况中使用此证件的出境起止日期不正确，\n请先维护第4项.出境情况中的信息。", "");

                            //并删除已输入的日期
                            dateChangeEvent.getSource().clear();
                            dateChangeEvent.getSource().closePopup();
                        }
                    }
                }
            }
        });
    }
}
