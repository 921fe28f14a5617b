/*
 * Sets or removes status "06" on a checkbox panel by comparing the changed date with the report
 * date in the shared basic info. A date before the report date selects "06", but only when nothing
 * is selected yet. A date on or after the report date removes "06", but only when "06" is the
 * current value, so other choices are never touched.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

public class ValidityDateChangeListener implements DateChangeListener {

    private XFCheckboxPanel checkboxPanel;
    public ValidityDateChangeListener(XFCheckboxPanel checkboxPanel) {
        super();
        this.checkboxPanel = checkboxPanel;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {

        Date d = InputReportPojo.getInstance().getBasicinfo().getReportDate();
        // The report Date is converted to a LocalDate for comparison; when there is no report
        // date, both checks fail and nothing changes.
        LocalDate validityDate = PojoUtils.localDateToDate(d);

        if(d != null && checkboxPanel.getSelectValue() == null && dateChangeEvent.getSource().getDate() != null && dateChangeEvent.getSource().getDate().isBefore(validityDate)) {
            checkboxPanel.setSelectValue("06");
        }
        // This runs after the first check but cannot undo it, because the first check sets "06"
        // only for a date strictly before the report date.
        if(d != null && checkboxPanel.getSelectValue() != null && dateChangeEvent.getSource().getDate() != null && "06".equals(checkboxPanel.getSelectValue()) &&  !dateChangeEvent.getSource().getDate().isBefore(validityDate)) {
            checkboxPanel.setSelectValue(null);
        }
    }
}
