/*
 * Rejects fund contract signing, senior position and subscription dates that fall after the supply
 * report's date. Each listener is bound to one date panel, with a field key in name. On every
 * change it finds the form's row in the shared stock business list and reads the value already
 * stored on that row. If that value is later than the report date, it shows a red warning and
 * clears both the row field and the picker.
 */
package com.talnonor.zzbeditor.listener.supply.stockbusiness;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.Date;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class StockBusinessDateChangeListener implements DateChangeListener {
    /**
     * Field key that selects the switch case; a key matching no case makes the listener do
     * nothing.
     */
    private String name;
    /**
     * Starting row index, replaced on every event by the enclosing form's index.
     */
    private int index;
    private CustomerDatePanel customerDatePanel;

    public StockBusinessDateChangeListener(CustomerDatePanel customerDatePanel, String name, int index) {
        this.name = name;
        this.index = index;
        this.customerDatePanel = customerDatePanel;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // The row is looked up in the shared supply report on each change, at the form's current
        // index, since removing an earlier form shifts it.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, customerDatePanel)).getIndex();
        IStockBusinessPojo businessPojo = InputSupplyReportPojo.getInstance().getStockBusinessList().get(index);
        // A null report date turns every case below into a no-op.
        Date reportDate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        switch (name) {
            //基金合同签署日
            case "supplyReport.stockBusinessList.signDate":
                if (businessPojo.getSignDate() !=null){
                    Date parse = businessPojo.getSignDate();
                    // The comparison is in milliseconds, so a date equal to the report date is
                    // allowed and only a strictly later one is cleared.
                    if (reportDate != null && parse.getTime() > reportDate.getTime()) {
                        TipsUtil.warningRedOption("基金合同签署日不得晚于报告日期");
                        businessPojo.setSignDate(null);
                        // The row field is cleared before the picker, so any change event the
                        // reset fires finds it null and skips the check.
                        customerDatePanel.getDatePicker().setDate(null);
                    }
                }
                break;
            //担任高级职务日期
            case "supplyReport.stockBusinessList.positionDateMonth":
                if(StringUtils.isNotEmpty(businessPojo.getPositionDateMonth()) && businessPojo.getPositionDateMonth() != null){
                    Date parse;
                    // A seven-character value such as "2024-05" is parsed as a year-month. Any
                    // other length is parsed as a full yyyy-MM-dd date.
                    if (businessPojo.getPositionDateMonth().length() == 7) {
                         parse = DateUtils.parse(businessPojo.getPositionDateMonth(), "yyyy-MM");
                    } else {
                         parse = DateUtils.parse(businessPojo.getPositionDateMonth(), "yyyy-MM-dd");
                    }
                    if (reportDate != null && parse.getTime() > reportDate.getTime()) {
                        TipsUtil.warningRedOption(" 担任高级职务的不得晚于报告日期");
                        businessPojo.setPositionDateMonth(null);
                        customerDatePanel.getDatePicker().setDate(null);
                    }
                }
                break;
            //认缴日期
            case "supplyReport.stockBusinessList.paidDateMonth":
                if(StringUtils.isNotEmpty(businessPojo.getPaidDateMonth()) && businessPojo.getPaidDateMonth() != null){
                    Date parse;
                    if (businessPojo.getPaidDateMonth().length() == 7) {
                        parse = DateUtils.parse(businessPojo.getPaidDateMonth(), "yyyy-MM");
                    } else {
                        parse = DateUtils.parse(businessPojo.getPaidDateMonth(), "yyyy-MM-dd");
                    }
                    if (reportDate != null && parse.getTime() > reportDate.getTime()) {
                        TipsUtil.warningRedOption("认缴时间不得晚于报告日期");
                        businessPojo.setPaidDateMonth(null);
                        customerDatePanel.getDatePicker().setDate(null);
                    }
                }
                break;
        }
    }

}
