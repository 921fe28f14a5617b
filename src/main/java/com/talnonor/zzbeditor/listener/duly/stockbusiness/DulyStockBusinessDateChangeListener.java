/*
 * Rejects a fund contract sign date later than the report date. When the picker's date changes,
 * the listener finds the row index from the enclosing XFDefaultForm and loads that
 * DulyStockBusiness from the shared report. For the signDate field it then warns and clears both
 * the model value and the picker.
 */
package com.talnonor.zzbeditor.listener.duly.stockbusiness;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.Date;

import javax.swing.SwingUtilities;

public class DulyStockBusinessDateChangeListener implements DateChangeListener {
    private String name;
    private int index;
    private CustomerDatePanel customerDatePanel;

    public DulyStockBusinessDateChangeListener(CustomerDatePanel customerDatePanel, String name, int index) {
        this.name = name;
        this.index = index;
        this.customerDatePanel=customerDatePanel;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The form's current index is taken, since removing an earlier form shifts it.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, customerDatePanel)).getIndex();
        // The date is read from the model, not from the event, so the model must already hold the
        // new value; the list must have an entry at this index.
        DulyStockBusiness businessPojo = DulyReportPojo.getInstance().getDulyStockBusinessList().get(index);
        Date reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        switch (name) {
            case "dulyReport.dulyStockBusinessList.signDate":
                if(businessPojo.getSignDate()!=null) {
                    Date parse = businessPojo.getSignDate();
                    // Compares millisecond times, so a sign date equal to the report date passes,
                    // and one a day later is rejected; with no report date nothing is checked.
                    if (reportDate!=null && parse.getTime() > reportDate.getTime()) {
                        TipsUtil.warningRedOption("基金合同签署日不得晚于报告日期");
                        businessPojo.setSignDate(null);
                        // Clearing the picker keeps the screen in step with the cleared model; if
                        // this re-enters the listener, the null sign date ends it.
                        customerDatePanel.getDatePicker().setDate(null);
                    }
                }
                break;
            default:
                break;
        }
    }
}
