/*
 * Rejects stock-business dates later than the report date. Each listener is bound to one field
 * path and one date panel. On a change it finds the current row, reads that field from the row
 * object and compares it with the input report's date. A later date shows a red warning and clears
 * both the row field and the picker.
 */
package com.talnonor.zzbeditor.listener.input.stockbusiness;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 股权业务日期变更监听器，日期不得晚于报告日期
 */
public class StockBusinessDateChangeListener implements DateChangeListener {


    /**
     * Field path that selects which of the three dates is validated; any other value makes the
     * handler do nothing.
     */
    private String name;
    /**
     * Row index given at construction, used only when the panel's parent is not an
     * XFInputDefaultForm.
     */
    private int index;

    private CustomerDatePanel customerDatePanel;

    public StockBusinessDateChangeListener(CustomerDatePanel customerDatePanel,String name,int index) {
        this.name = name;
        this.index = index;
        this.customerDatePanel = customerDatePanel;
    }

    /**
     * The row and report date are fetched before the switch, so an index outside the
     * stock-business list fails even for an unhandled name.
     */
    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        // When available, the parent form's index is read at event time and replaces the stored
        // one.
        if (customerDatePanel.getParent() instanceof XFInputDefaultForm) {
            this.index = ((XFInputDefaultForm) customerDatePanel.getParent()).getIndex();
        }
        // The value is taken from the row object, not from the event, so the check sees whatever
        // the row holds when this listener runs.
        IStockBusinessPojo stockBusinessPojo = InputReportPojo.getInstance().getStockBusinessList().get(index);
        Date reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
        switch (name){
            case "stockBusinessList.signDate":
                if(stockBusinessPojo.getSignDate() != null){
                    Date parse = stockBusinessPojo.getSignDate();
                    // Only a strictly later date fails; a date equal to the report date is kept,
                    // and a null report date skips the check.
                    if (reportDate != null && parse.getTime()>reportDate.getTime()){
                        TipsUtil.warningRedOption("基金合同签署日不得晚于报告日期");
                        stockBusinessPojo.setSignDate(null);
                        this.customerDatePanel.getDatePicker().setDate(null);
                    }
                }
                break;
            case "stockBusinessList.positionDateMonth":
                if(StringUtils.isNotEmpty(stockBusinessPojo.getPositionDateMonth()) && stockBusinessPojo.getPositionDateMonth() != null){
                    Date parse;
                    // A seven-character value such as "2024-05" is parsed as a month; any other
                    // length is read as a full yyyy-MM-dd date.
                    if (stockBusinessPojo.getPositionDateMonth().length() == 7) {
                        parse = DateUtils.parse(stockBusinessPojo.getPositionDateMonth(), "yyyy-MM");
                    }else{
                        parse = DateUtils.parse(stockBusinessPojo.getPositionDateMonth(), "yyyy-MM-dd");
                    }
                    if (reportDate != null && parse.getTime()>reportDate.getTime()){
                        TipsUtil.warningRedOption(" 担任高级职务的不得晚于报告日期");
                        // The row and the picker are cleared together so the form and the model
                        // agree. If clearing the picker fires this listener again, the now-null
                        // field skips the check.
                        stockBusinessPojo.setPositionDateMonth(null);
                        this.customerDatePanel.getDatePicker().setDate(null);
                    }
                }

                break;
            case "stockBusinessList.paidDateMonth":
                if(StringUtils.isNotEmpty(stockBusinessPojo.getPaidDateMonth()) &&  stockBusinessPojo.getPaidDateMonth() != null){
                    Date parse;
                    if (stockBusinessPojo.getPaidDateMonth().length() == 7) {
                        parse = DateUtils.parse(stockBusinessPojo.getPaidDateMonth(), "yyyy-MM");
                    }else{
                        parse = DateUtils.parse(stockBusinessPojo.getPaidDateMonth(), "yyyy-MM-dd");
                    }
                    if (reportDate != null && parse.getTime()>reportDate.getTime()){
                        TipsUtil.warningRedOption("认缴时间不得晚于报告日期");
                        stockBusinessPojo.setPaidDateMonth(null);
                        this.customerDatePanel.getDatePicker().setDate(null);
                    }
                }

                break;
        }
    }
}
