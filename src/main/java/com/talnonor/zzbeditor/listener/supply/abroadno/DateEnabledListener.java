/*
 * Each new start date becomes the lower limit of another date panel's selectable range, with an
 * upper limit one hundred years after today, so the linked end date cannot be set earlier than the
 * start.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;

import java.time.LocalDate;

/**
 * datepicker的监听功能封装
 */
public class DateEnabledListener implements DateChangeListener {

    //需要限制可选范围的日期组件
    private CustomerDatePanel date;

    public DateEnabledListener(CustomerDatePanel date){
        this.date=date;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate newDate=dateChangeEvent.getNewDate();
        //限制结束日期大于等于开始日期
        date.getDateSettings().setDateRangeLimits(newDate, LocalDate.now().plusYears(100));
    }
}
