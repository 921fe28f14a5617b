/*
 * Whenever the watched date changes, another panel's selectable range is reset to run from that
 * new date up to the report date in the shared InputSupplyReportPojo basic info. The report date
 * is read again on every change, so an edited report date takes effect at the next change.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

/**
 * 限制结束日期在开始日期与报告日期之间
 */
public class DateEnabledListener2 implements DateChangeListener {

    private CustomerDatePanel date;

    public DateEnabledListener2(CustomerDatePanel date){
        this.date=date;
    }
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate newDate=dateChangeEvent.getNewDate();
        //报告日期
        Date tbdate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        date.getDateSettings().setDateRangeLimits(newDate, PojoUtils.localDateToDate(tbdate));
    }
}
