/*
 * Keeps a dependent date picker from going earlier than the date just picked: the earliest
 * selectable date becomes the new date, and the latest becomes 100 years after today.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;

import java.time.LocalDate;

public class DateEnabledListener implements DateChangeListener {

    private CustomerDatePanel date;

    public DateEnabledListener(CustomerDatePanel date) {
        this.date = date;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        LocalDate newDate = dateChangeEvent.getNewDate();
        date.getDateSettings().setDateRangeLimits(newDate,LocalDate.now().plusYears(100));
    }

}
