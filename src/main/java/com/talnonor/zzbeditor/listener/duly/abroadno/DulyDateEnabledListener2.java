/*
 * Narrows a target date picker whenever another picker's date changes. The earliest allowed date
 * becomes the newly chosen date, and the latest becomes the report date plus 100 years. Example:
 * choosing 2024-03-10 with a report date of 2024-01-01 allows 2024-03-10 through 2124-01-01.
 */
package com.talnonor.zzbeditor.listener.duly.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

/**
 * 日期改变时，限制目标日期的可选范围：
 * 不早于新选日期，不晚于填报日期的一百年以后
 */
public class DulyDateEnabledListener2 implements DateChangeListener {
    private CustomerDatePanel date;
    /**
     * 构造器
     */
    public DulyDateEnabledListener2(CustomerDatePanel date) {
        this.date = date;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate newDate = dateChangeEvent.getNewDate();
        Date tbdate= DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        // Here localDateToDate turns the report's Date into a LocalDate, which is why plusYears
        // can be applied to its result.
        date.getDateSettings().setDateRangeLimits(newDate, PojoUtils.localDateToDate(tbdate).plusYears(100));
    }
}
