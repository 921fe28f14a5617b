/*
 * Like DateEnabledListener, but caps the dependent picker at the report's filling date from
 * InputReportPojo. The dependent date must therefore lie between the newly picked date and the
 * report date.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

/**
 * 填表日期比较
 */
public class DateEnabledListener2 implements DateChangeListener {

    private CustomerDatePanel date;

    public DateEnabledListener2(CustomerDatePanel date) {
        this.date = date;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate newDate = dateChangeEvent.getNewDate();
        
        // The report date is read on each change, so a later edit to it only takes effect at the
        // next pick.
        Date tbdate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
        date.getDateSettings().setDateRangeLimits(newDate,PojoUtils.localDateToDate(tbdate));
    }

}
