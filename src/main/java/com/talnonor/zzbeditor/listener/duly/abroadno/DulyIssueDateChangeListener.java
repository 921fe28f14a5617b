/*
 * Cross-checks two date panels when a date changes: date1 holds the issue date and date2 the
 * validity date of a passport or travel document. The queued task first warns when the two are
 * less than five whole years apart, and lets the user keep or drop the change. It then clears the
 * validity date when the issue date was just set on or after it.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.time.Period;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class DulyIssueDateChangeListener implements DateChangeListener {
    private CustomerDatePanel date1;
    private CustomerDatePanel date2;

    public DulyIssueDateChangeListener(CustomerDatePanel date1, CustomerDatePanel date2) {
        this.date1 = date1;
        this.date2 = date2;
    }

    String[] buttonString = {"是", "否"};

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {

                if (date1.getValue() != null && date2.getValue() != null) {
                    // Period.between counts whole years. So 2018-03-01 to 2023-02-28 gives 4 years
                    // and warns, while 2018-03-01 to 2023-03-01 gives 5 and does not. A validity
                    // date before the issue date gives a negative year count and also warns.
                    Period period = Period.between(date1.getValue(), date2.getValue());
                    if (period.getYears() < 5) {
                        String msg = "";
                        //护照有效期小于5年，请确认是否填写正确。
                        if("dulyReport.dulyAbroadNoList.issueDate".equals(date1.getName())){
                            msg = "护照有效期小于5年，请确认是否填写正确。";
                        }else if("dulyReport.dulyPassportList.issueDate".equals(date1.getName())){
                            msg = "证件有效期小于5年，请确认是否填写正确。";
                        }else if("dulyReport.dulyPassportNoList.issueDate".equals(date1.getName())){
                            msg = "证件有效期小于5年，请确认是否填写正确。";
                        }

                        // A false answer from the prompt clears whichever picker fired the event,
                        // not necessarily date1.
                        if(StringUtils.isNotEmpty(msg) && ! TipsUtil.warningYellowHiOption("提示", msg)) {
                            dateChangeEvent.getSource().setDate(null);
                        }
                    }
                }


                // 如果起始 >= 终止
                if (dateChangeEvent.getSource().equals(date1.getDatePicker())
                        && date1.getValue() != null && date2.getValue() != null
                        && !date1.getValue().isBefore(date2.getValue())) {
                    date2.setValue(null);
                }
            }
        });
    }
}
