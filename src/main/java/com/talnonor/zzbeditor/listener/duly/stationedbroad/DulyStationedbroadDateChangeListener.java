/*
 * Warns when the start date picked for the selected stationed-abroad table row lies less than one
 * whole year from the report date. The warning only suggests moving the content elsewhere. The
 * picked date is neither changed nor rejected here.
 */
package com.talnonor.zzbeditor.listener.duly.stationedbroad;

import cn.hutool.core.date.DateUtil;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.Date;

/**
 * @Description: 驻外起始时间
 */
public class DulyStationedbroadDateChangeListener implements DateChangeListener {

    private CustomerDatePanel emigDate;

    /**
     * Used only to check that a row is selected before any warning is shown.
     */
    private XFDefaultTable table;

    public DulyStationedbroadDateChangeListener(CustomerDatePanel emigDate, XFDefaultTable table) {
        this.emigDate = emigDate;
        this.table = table;

    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // Does nothing unless a table row is selected and a date is picked (清除 leaves none).
        if (table.getSelectedIndex()!=-1 && dateChangeEvent.getNewDate() != null){
            Date reportDate= DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
            Date emigDate = PojoUtils.localDateToDate(dateChangeEvent.getNewDate());

            // With reset false, the count goes by full years including month and day, so dates
            // eleven months apart give 0 and trigger the warning.
            long betweenYear = DateUtil.betweenYear(reportDate, emigDate, false);
            if (betweenYear<1){
                TipsUtil.warningYellowWaOption("提示", "起始时间与填报时间不满一年，建议将内容录入到“个人认为需要报告的其他事项”中。");
            }
        }

    }

}
