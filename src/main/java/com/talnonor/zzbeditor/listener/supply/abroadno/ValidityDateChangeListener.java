/*
 * Sets or clears a validity status on a checkbox panel when a validity date is picked, comparing
 * that date with the report date taken from the InputSupplyReportPojo singleton. When no report
 * date is set, nothing changes.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.time.LocalDate;
import java.util.Date;

/**
 * 维护有效期时效检测用的
 */
public class ValidityDateChangeListener  implements DateChangeListener {

    private XFCheckboxPanel checkboxPanel;

    public ValidityDateChangeListener(XFCheckboxPanel checkboxPanel){
        this.checkboxPanel=checkboxPanel;
    }
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        Date d = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        // validityDate holds the converted report date, which is the cut-off for both checks
        // below.
        LocalDate validityDate = PojoUtils.localDateToDate(d);
        //未选择 且所选有效期不为空 且 早于报告日期
        if (d != null) {
            // With no status chosen, a picked date before the report date sets "06". A date one
            // day before the report date sets it, and the report date itself does not.
            if (checkboxPanel.getSelectValue()==null&&dateChangeEvent.getSource().getDate()!=null&&dateChangeEvent.getSource().getDate().isBefore(validityDate)) {//日期早于此日期
                //设置为 无效
                checkboxPanel.setSelectValue("06");
            }
        }
        // Only a status of "06" is undone: a picked date on or after the report date sets it back
        // to null, and any other chosen status is left alone. Because the two conditions exclude
        // each other, one event never both sets and clears the status.
        if (d != null) {
            //为无效 且选择上日期不为空 且 不早于报告日期
            if (checkboxPanel.getSelectValue()!=null&&dateChangeEvent.getSource().getDate()!=null&&checkboxPanel.getSelectValue().equals("06")&&!dateChangeEvent.getSource().getDate().isBefore(validityDate)){
                //设置为 空
                checkboxPanel.setSelectValue(null);
            }
        }
    }
}
