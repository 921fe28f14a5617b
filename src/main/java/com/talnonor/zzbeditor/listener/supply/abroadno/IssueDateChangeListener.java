/*
 * Warns when the span between an issue date and a validity date is under five years, and keeps the
 * validity date after the issue date. One instance listens on both pickers, with date1 as the
 * issue date and date2 as the validity date, and each change queues these checks on the Swing
 * event thread.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.time.Period;
import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * @className: IssueDateChangeListener
 * @description: 签发日期 监听器 里面需要提示 请把 签发日期和有效日期的事件都设置为 这个事件
 */

public class IssueDateChangeListener implements DateChangeListener {

    private CustomerDatePanel date1;
    private CustomerDatePanel date2;

    public IssueDateChangeListener(CustomerDatePanel date1,CustomerDatePanel date2) {
        this.date1 = date1;
        this.date2=date2;
    }

    String[] buttonString = {"是", "否"};

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (date1.getValue() != null && date2.getValue() != null) {
                    // The end is shifted one day later so a full term counts whole. A validity
                    // date one day short of five years after issue becomes exactly 5 years and
                    // gives no warning. Two days short gives 4 years and 11 months, and the
                    // warning shows.
                    Period p = Period.between(date1.getValue(), date2.getValue().plusDays(1));
                    int years = p.getYears();
                    if (years < 5) {
                        //提示
                        String msg = "";
                        // The message depends on the issue-date panel's component name. With any
                        // other name msg stays empty and no dialog is shown.
                        if ("supplyReport.abroadNoList.issueDate".equals(date1.getName())) {
                            msg = "护照有效期小于5年，请确认是否填写正确。";
                        } else if ("supplyReport.passportnoList.issueDate".equals(date1.getName())) {
                            msg = "证件有效期小于5年，请确认是否填写正确。";
                        }

                        if (StringUtils.isNotEmpty(msg)){
                            boolean b = TipsUtil.warningYellowHiOption("提示", msg);
                            // When warningYellowHiOption returns false, the picker that fired this
                            // event is emptied, whichever of the two it is.
                            if (!b) {
                                dateChangeEvent.getSource().setDate(null);
                            }
                        }
                    }
                }

                //有效期结束日期必须晚于签发日期
                if (dateChangeEvent.getSource().equals(date1.getDatePicker())){//如果当前选中的是签发日期
                    //date1==开始日期 date2==结束日期
                    if (date1.getValue() != null && date2.getValue() != null && !date1.getValue().isBefore(date2.getValue())){
                        // An issue date on or after the validity date empties the validity date.
                        // This runs only when the issue-date picker fired the event.
                        date2.setValue(null);
                    }
                }
            }
        });
    }
}
