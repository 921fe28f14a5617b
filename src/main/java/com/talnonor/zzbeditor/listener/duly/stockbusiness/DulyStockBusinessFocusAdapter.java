/*
 * Warns about unusually large capital amounts when an input pane loses focus. The adapter resolves
 * the row index from the enclosing XFDefaultForm and loads that DulyStockBusiness from the shared
 * report. For three capital fields it starts a new thread that asks the user to confirm an amount
 * over a limit. If the prompt returns false, the model value and the pane's text are both cleared;
 * other field names do nothing.
 */
package com.talnonor.zzbeditor.listener.duly.stockbusiness;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.SwingUtilities;

public class DulyStockBusinessFocusAdapter extends FocusAdapter {
    private String name;
    private int index;
    private XFInputPane xFtextArea;

    public DulyStockBusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
        this.name = name;
        this.index = index;
        this.xFtextArea=xFtextArea;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The form's current index is taken, since removing an earlier form shifts it.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
        // The list must hold an entry at the resolved index, otherwise get throws.
        DulyStockBusiness businessPojo = DulyReportPojo.getInstance().getDulyStockBusinessList().get(index);
        switch (name) {
            case "dulyReport.dulyStockBusinessList.stockCapital":
                // The prompt runs on its own thread so focusLost returns at once; the amount is
                // read when the thread runs, from the row captured at focus loss.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The limit is strictly greater than 1000 in the ten-thousand-yuan unit
                        // the message names: 1000 passes silently, 1200 prompts, and a null amount
                        // skips the prompt.
                        if (businessPojo.getStockCapital()!=null && businessPojo.getStockCapital()>1000){
                            if(!TipsUtil.warningYellowHiOption("提示","“基金总实缴金额”单位为万元，录入金额大于1000万元，请核实是否准确。")){
                                // Declining clears both the model and the visible text so they
                                // stay in agreement.
                                businessPojo.setStockCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            case "dulyReport.dulyStockBusinessList.personalCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The personal amount uses a lower limit of 500: 500 passes, 501 prompts.
                        if (businessPojo.getPersonalCapital()!=null && businessPojo.getPersonalCapital()>500){
                            if(!TipsUtil.warningYellowHiOption("提示","“个人实缴金额”单位为万元，录入金额大于500万元，请核实是否准确。")){
                                businessPojo.setPersonalCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;
            case "dulyReport.dulyStockBusinessList.paidCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same 500 limit and the same clearing, applied to paidCapital.
                        if (businessPojo.getPaidCapital()!=null && businessPojo.getPaidCapital()>500){
                            if(!TipsUtil.warningYellowHiOption("提示","“认缴金额”单位为万元，录入金额大于500万元，请核实是否准确。")){
                                businessPojo.setPaidCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }
                    }
                }).start();
                break;


            default:
                break;
        }
    }
}
