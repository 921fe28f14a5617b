/*
 * Runs follow-up checks when an agency-business input loses focus. focusLost finds the row for the
 * enclosing form in the report singleton's agency-business list. Then, by the field's binding
 * path, it starts one background thread that compares capital amounts, the contribution share or
 * the credit code, and shows warnings through TipsUtil. Only the register-capital and
 * personal-capital paths change data: they clear the model value and the input when an oversized
 * amount is declined. Each check runs on its own thread, so focusLost does not wait for any
 * dialog.
 */
package com.talnonor.zzbeditor.listener.duly.agencybusiness;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * @desp 适配器
 */
public class DulyAgencyBusinessFocusAdapter extends FocusAdapter {

    /**
     * Binding path of the watched field. focusLost switches on it, and a path that matches no case
     * does nothing.
     */
    private String name;

    /**
     * Replaced on every focus loss. The credit-code thread reads this field when it runs, not a
     * copy taken at focus loss.
     */
    private int index;

    /**
     * Used to find the enclosing XFDefaultForm, and cleared when an oversized amount is declined.
     */
    private XFInputPane xFtextArea;

    public DulyAgencyBusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
        this.name = name;
        this.index = index;
        this.xFtextArea = xFtextArea;
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The row is read once, but each thread below reads its fields later, so it sees whatever
        // the binding has stored by then. The form's current index is taken, since removing an
        // earlier form shifts it.
        index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
        DulyAgencyBusiness businessPojo = DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index);
        switch (name) {
            case "dulyReport.dulyAgencyBusinessList.registerCapital":
                //注册资本
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Units are 万元 per the tip, so 1500 prompts while 1000 does not. When
                        // warningYellowHiOption returns false, the model value and the input are
                        // cleared; the comparison below then sees null and is skipped.
                        if (businessPojo.getRegisterCapital()!=null&&businessPojo.getRegisterCapital() > 1000) {
                            if(!TipsUtil.warningYellowHiOption("提示","“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")){
                                businessPojo.setRegisterCapital(null);
                                xFtextArea.setTextEmpty();
                            }
                        }

                        //认缴出资额
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null) {
                            // Runs after the prompt whatever its answer. Example: personal 80
                            // against register 50 warns.
                            if(businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()){
                                TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）。");
                            }
                        }
                    }
                }).start();
                break;

            case "dulyReport.dulyAgencyBusinessList.personalCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //认缴出资额《=500万
                        if (businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > 500) {
                            if(!TipsUtil.warningYellowHiOption("提示","“认缴出资额”单位为万元，录入金额大于500万元，请核实是否准确。")){
                                businessPojo.setPersonalCapital(null);
                                xFtextArea.setTextEmpty();
                            }

                        }

                        //认缴出资额
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null) {
                            // Repeated here so that editing either amount raises the
                            // personal-over-register warning.
                            if(businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()){
                                TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）。");
                            }
                        }
                    }
                }).start();

                break;
            case "dulyReport.dulyAgencyBusinessList.receivedCapital":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Only warns; unlike the two amount checks above, nothing is cleared.
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getReceivedCapital() != null) {
                            //个人实缴《注册
                            if(businessPojo.getReceivedCapital() > businessPojo.getRegisterCapital()){
                                TipsUtil.warningYellowWaOption("提示","个人实缴出资额不应大于注册资本（金）。");
                            }
                        }

                    }
                }).start();
                break;
            case "dulyReport.dulyAgencyBusinessList.proportion":  //出资比例
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null) {
                            if (businessPojo.getProportion() != null) {

                                // Share of register capital in percent, rounded to four decimals
                                // before scaling by 100. Example: personal 30 and register 70 give
                                // 0.4286, then 42.86 after stripping zeros.
                                BigDecimal v = new BigDecimal(businessPojo.getPersonalCapital().doubleValue()).divide(new BigDecimal(businessPojo.getRegisterCapital().doubleValue()), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                                // A personal amount above register capital would give more than
                                // 100, so the share is capped there.
                                if (v.compareTo(new BigDecimal(100)) > 0) {
                                    v = new BigDecimal(100);
                                }
                                // Warns only when the computed share exceeds the entered
                                // proportion. Example: 42.86 against 40 warns; against 50 it stays
                                // silent.
                                if (v.doubleValue() > businessPojo.getProportion()) {
                                    //提示：目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。
                                    TipsUtil.warningYellowWaOption("提示","目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
                                }
                            }
                        }
                    }
                }).start();

                break;
            case "dulyReport.dulyAgencyBusinessList.creditCode":
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isNotEmpty(businessPojo.getCreditCode())) {
                            BusinessController controller = new BusinessController();
                            // A failed format check still lets the duplicate check below run, so
                            // both tips can appear.
                            if (!controller.validateCreditCode(businessPojo.getCreditCode())) {
                                TipsUtil.warningYellowWaOption("提示","请核对投资企业统一社会信用代码/注册号是否正确。");
                            }
                            //校验是否于前面的信用代码重复
                            DulyBusinessCheck.sameCreditCode(businessPojo.getName(), businessPojo.getRelation(), businessPojo.getCreditCode(), index, "7-2");
                        }
                    }
                }).start();

                break;
        }
    }
}
