/*
 * Checks one input box of an agency business row when it loses focus, choosing the check by the
 * box's name. The row's current index picks the record from the agency business list of
 * InputSupplyReportPojo. The check then runs on a new thread and warns through TipsUtil. For a
 * register capital above 1000 or a subscribed amount above 500 (both in units of ten thousand
 * yuan), both the record value and the box are cleared if the user does not confirm. Names with no
 * case do nothing.
 */
package com.talnonor.zzbeditor.listener.supply.agencybusiness;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.listener.supply.business.BusinessCheck;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;

/**
 * 被代理商户输入框的失焦监听 失去焦点检查
 */
public class AgencyBusinessFocusAdapter extends FocusAdapter {
    /**
     * Field key that selects the switch case; it must match one of the case labels exactly.
     */
    private String name;
    private XFrow row;
    /**
     * Box emptied together with the record value when the user rejects an oversized amount.
     */
    private XFInputPane xFtextArea;

    public AgencyBusinessFocusAdapter(XFInputPane xFtextArea, String name, XFrow row) {
        this.name = name;
        this.row = row;
        this.xFtextArea = xFtextArea;
    }

    /**
     * 失去焦点时触发的方法，用于处理不同输入框失去焦点时的逻辑
     *
     * @param e 焦点事件
     */
    @Override
    public void focusLost(FocusEvent e) {
        // The index is read at focus loss, so the record follows the row's position at that
        // moment.
        int index = row.getIndex();
        // The record is fetched here on the calling thread; the worker thread reads that same
        // object.
        IAgencyBusinessPojo businessPojo = InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index);


        switch (name) {
            //注册资本
            case "supplyReport.agencyBusinessList.registerCapital": {
                // Each focus loss starts its own thread, so focusLost returns at once and the
                // prompts run off the calling thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 1500 triggers the prompt; if warningYellowHiOption returns
                        // false, the value is set to null and the box is emptied.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getRegisterCapital() > 1000) {
                            if (!TipsUtil.warningYellowHiOption("提示", "“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")) {
                                businessPojo.setRegisterCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                        // Runs after any clearing above, so a rejected register capital skips the
                        // comparison. Example: subscribed 300 against register 200 warns.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()) {
                            TipsUtil.warningYellowWaOption("提示", "认缴出资额不应大于注册资本（金）。");
                        }
                    }
                }).start();
            }
            break;
            //认缴出资额
            case "supplyReport.agencyBusinessList.personalCapital": {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: 600 exceeds the 500 limit and asks for confirmation; declining
                        // clears the value and the box.
                        if (businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > 500) {
                            if (!TipsUtil.warningYellowHiOption("提示", "“认缴出资额”单位为万元，录入金额大于500万元，请核实是否准确。")) {
                                businessPojo.setPersonalCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                        // The same cross-check as for register capital, run after this field's own
                        // limit check.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()) {
                            TipsUtil.warningYellowWaOption("提示", "认缴出资额不应大于注册资本（金）。");
                        }
                    }
                }).start();
            }
            break;
            //个人实缴出资额
            case "supplyReport.agencyBusinessList.receivedCapital": {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only an excess over register capital is reported; nothing is cleared.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getReceivedCapital() != null && businessPojo.getReceivedCapital() > businessPojo.getRegisterCapital()) {
                            TipsUtil.warningYellowWaOption("提示", "个人实缴出资额不应大于注册资本（金）。");
                        }
                    }
                }).start();
            }
            break;
            //出资比例
            case "supplyReport.agencyBusinessList.proportion": {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // All three values are needed; if any is missing, no comparison is made.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null && businessPojo.getProportion() != null) {
                            // Subscribed amount over register capital, rounded to 4 decimals, then
                            // made a percentage. Example: 30 over 200 gives 0.1500, times 100
                            // gives 15.0000, and stripped it is 15.
                            BigDecimal v = new BigDecimal(businessPojo.getPersonalCapital().doubleValue()).divide(new BigDecimal(businessPojo.getRegisterCapital().doubleValue()), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                            // Capped at 100, so a subscribed amount above register capital is
                            // compared as 100 percent.
                            if (v.compareTo(new BigDecimal(100)) > 0) {
                                v = new BigDecimal(100);
                            }
                            // With the computed 15, a filled proportion of 10 warns, while 15 or
                            // more passes.
                            if (v.doubleValue() > businessPojo.getProportion()) {
                                TipsUtil.warningYellowWaOption("提示", "目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
                            }
                        }
                    }
                }).start();
            }
            break;
            //投资企业统一社会信用代码/注册号
            case "supplyReport.agencyBusinessList.creditCode": {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty code skips both the format check and the duplicate check.
                        if (StringUtils.isNotEmpty(businessPojo.getCreditCode())) {
                            BusinessController controller = new BusinessController();
                            // A failed format check only warns; the duplicate check below still
                            // runs.
                            if (!controller.validateCreditCode(businessPojo.getCreditCode())) {
                                TipsUtil.warningYellowWaOption("提示", "请核对投资企业统一社会信用代码/注册号是否正确。");
                            }
                            //检查同名称，同类型，同信用代码的重复填报
                            BusinessCheck.sameCreditCode(businessPojo.getName(), businessPojo.getRelation(), businessPojo.getCreditCode(), index, 20);
                        }
                    }
                }).start();
            }
            break;
            default:
                break;
        }
    }
}
