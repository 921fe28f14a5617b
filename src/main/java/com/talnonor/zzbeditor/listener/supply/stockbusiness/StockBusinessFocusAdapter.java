/*
 * Asks the user to confirm large fund amounts after one of three amount fields loses focus. The
 * field key in name picks the amount and its limit: total paid-in above 1000, or personal paid-in
 * and subscribed amount above 500, in ten-thousand-yuan units as the messages state. Each check
 * runs on a new thread. When the prompt is declined, both the row value and the input text are
 * cleared.
 */
package com.talnonor.zzbeditor.listener.supply.stockbusiness;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

public class StockBusinessFocusAdapter extends FocusAdapter {
    /**
     * Field key choosing which amount to check; other keys do nothing.
     */
    private String name;
    private int index;

    private XFInputPane xFtextArea;

    public StockBusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
        this.name = name;
        this.index = index;
        this.xFtextArea = xFtextArea;

    }

    @Override
    public void focusLost(FocusEvent e) {
        // The row is fetched once here, at the form's current index, since removing an earlier
        // form shifts it. The threads below act on that object and read its value only when they
        // run.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
        IStockBusinessPojo businessPojo = InputSupplyReportPojo.getInstance().getStockBusinessList().get(index);
        switch (name) {
            //基金总实缴金额
            case "supplyReport.stockBusinessList.stockCapital":
                // A fresh thread for each focus loss keeps the focus handler itself from waiting
                // on the prompt.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The limit is strict, so exactly 1000 raises no prompt, and a null amount
                        // is skipped.
                        if (businessPojo.getStockCapital() != null && businessPojo.getStockCapital() > 1000) {
                            // A false result from the prompt clears the stored amount and the
                            // field, so the user must type it again.
                            if (!TipsUtil.warningYellowHiOption("提示", "“基金总实缴金额”单位为万元，录入金额大于1000万元，" +
                                    "请核实是否准确。")) {
                                businessPojo.setStockCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            //个人实缴金额
            case "supplyReport.stockBusinessList.personalCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same pattern as above, with a lower limit of 500.
                        if (businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > 500 ) {
                            if (!TipsUtil.warningYellowHiOption("提示", "“个人实缴金额”单位为万元，录入金额大于500万元，" +
                                    "请核实是否准确。")) {
                                businessPojo.setPersonalCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            //认缴金额
            case "supplyReport.stockBusinessList.paidCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (businessPojo.getPaidCapital() != null && businessPojo.getPaidCapital() > 500 ) {
                            if (!TipsUtil.warningYellowHiOption("提示", "“认缴金额”单位为万元，录入金额大于500万元，" +
                                    "请核实是否准确。")) {
                                businessPojo.setPaidCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
        }
    }
}
