/*
 * Double-checks large amounts in the stock-business form when an input loses focus. It resolves
 * the row from the enclosing XFDefaultForm's index and, for the three amount fields, starts a new
 * thread that shows a yellow confirmation when the amount is over its limit. Declining clears both
 * the row value and the input's text; other field names do nothing.
 */
package com.talnonor.zzbeditor.listener.input.stockbusiness;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

/**
 * @Description 股权业务焦点改变
 */
public class StockBusinessFocusAdapter extends FocusAdapter {

    private String name;
    /**
     * Set in the constructor but replaced on every focus loss, so the constructor value is not
     * what the lookup uses.
     */
    private int index;

    /**
     * Input whose enclosing form supplies the row index and whose text is cleared when an amount
     * is declined.
     */
    private XFInputPane xFtextArea;
    public StockBusinessFocusAdapter(XFInputPane xFtextArea, String name,int index) {
        this.name = name;
        this.index = index;
        this.xFtextArea = xFtextArea;
    }
    @Override
    public void focusLost(FocusEvent e) {
        // The row is looked up each time focus leaves, at the form's current index, since removing
        // an earlier form shifts it.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
        // The worker thread reads the amount from this row when it runs, not at the moment focus
        // was lost.
        IStockBusinessPojo stockBusinessPojo = InputReportPojo.getInstance().getStockBusinessList().get(index);
        switch (name) {
            case "stockBusinessList.stockCapital":
                // 基金总实缴金额（万元）
                // 新建一个线程弹窗
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The limit is strict: 1000 passes silently, 1001 prompts. The tip text
                        // states the unit is ten-thousand yuan.
                        if (stockBusinessPojo.getStockCapital() != null && stockBusinessPojo.getStockCapital()>1000) {
                            boolean res = TipsUtil.warningYellowHiOption("提示", "“基金总实缴金额”单位为万元，录入金额大于1000万元，请核实是否准确。");
                            // A false answer discards the entry in the row and in the input; true
                            // keeps it as typed.
                            if (!res) {
                                stockBusinessPojo.setStockCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            case "stockBusinessList.personalCapital":
                // 个人实缴金额（万元）
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the fund total, with a limit of 500 for the personal
                        // amount.
                        if (stockBusinessPojo.getPersonalCapital() != null && stockBusinessPojo.getPersonalCapital()>500) {
                            boolean res = TipsUtil.warningYellowHiOption("提示", "“个人实缴金额”单位为万元，录入金额大于500万元，请核实是否准确。");
                            if (!res) {
                                stockBusinessPojo.setPersonalCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            case "stockBusinessList.paidCapital":
                // 认缴金额（万元）
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Same flow again, with a limit of 500 for the subscribed amount.
                        if (stockBusinessPojo.getPaidCapital() != null && stockBusinessPojo.getPaidCapital()>500) {
                            boolean res = TipsUtil.warningYellowHiOption("提示", "“认缴金额”单位为万元，录入金额大于500万元，请核实是否准确。");
                            if (!res) {
                                stockBusinessPojo.setPaidCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
        }
    }
}
