/*
 * A focus listener attached to one input field of an agency business row runs a plausibility check
 * for that field each time it loses focus. On focus loss it finds the row's current position from
 * the enclosing XFDefaultForm, takes that row from the input report singleton's agency business
 * list, and dispatches on the field name given at construction. Each check runs on a newly started
 * thread, so focusLost returns at once while TipsUtil shows warnings or confirmations. Names
 * without a case do nothing.
 */
package com.talnonor.zzbeditor.listener.input.agencybusiness;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class AgencyBusinessFocusAdapter extends FocusAdapter {
	private String name;
	private int index;
	private XFInputPane xFtextArea;

	public AgencyBusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
		this.name = name;
		this.index = index;
		this.xFtextArea = xFtextArea;
	}
	@Override
	public void focusLost(FocusEvent e) {
		// The row is looked up at focus loss. The form's current index is taken, since removing an
		// earlier form shifts it.
		index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
		// The row object is fetched once here and captured by the thread, so the thread checks
		// this object even if the list changes before it runs.
		IAgencyBusinessPojo businessPojo = InputReportPojo.getInstance().getAgencyBusinessList().get(this.index);
		switch (name) {
			case "agencyBusinessList.registerCapital":
				new Thread(new Runnable() {
					@Override
					public void run () {
						if(businessPojo.getRegisterCapital() != null && businessPojo.getRegisterCapital()>1000){
							// When warningYellowHiOption returns false, the entered amount is
							// removed from both the row and the field. The comparison below then
							// sees null and skips its warning.
							if(!TipsUtil.warningYellowHiOption("提示","“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")){
								businessPojo.setRegisterCapital(null);
								xFtextArea.setTextEmpty();
							}
						}
						if(businessPojo.getRegisterCapital() != null){
							if(businessPojo.getPersonalCapital() != null){
								if(businessPojo.getPersonalCapital()>businessPojo.getRegisterCapital()){

									TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）。");
								}
							}
						}

					}
				}).start();
				break;
			case "agencyBusinessList.personalCapital":
				//个人出资额
				new Thread(new Runnable() {
					@Override
					public void run () {
						if(businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital()>500){
							if(!TipsUtil.warningYellowHiOption("提示","“认缴出资额”单位为万元，录入金额大于500万元，请核实是否准确。")){
								businessPojo.setPersonalCapital(null);
								xFtextArea.setTextEmpty();
							}
						}
						if(businessPojo.getRegisterCapital() != null){
							if(businessPojo.getPersonalCapital() != null){
								if(businessPojo.getPersonalCapital()>businessPojo.getRegisterCapital()){

									TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）。");
								}
							}
						}
					}
				}).start();
				break;
			case "agencyBusinessList.receivedCapital":
				//实缴出资额应小于等于注册资本（金）
				new Thread(new Runnable() {
					@Override
					public void run () {
						if(businessPojo.getRegisterCapital() != null){
							if(businessPojo.getReceivedCapital() != null){
								if(businessPojo.getReceivedCapital()>businessPojo.getRegisterCapital()){
									TipsUtil.warningYellowWaOption("提示","个人实缴出资额不应大于注册资本（金）。");
								}
							}
						}
					}
				}).start();
				break;
			case "agencyBusinessList.proportion":
				//出资比例验证
				new Thread(new Runnable() {
					@Override
					public void run () {
						if(businessPojo.getRegisterCapital() != null){
							if(businessPojo.getPersonalCapital() != null){
								if(businessPojo.getProportion() != null){
									// Worked example: personal 30 and register 70 give 0.4286
									// after the four-place divide and 42.86 after scaling, so a
									// proportion of 40 triggers the warning while 43 does not. The
									// cap below stops the percentage passing 100 when the personal
									// amount exceeds the register amount.
									BigDecimal percent = new BigDecimal(businessPojo.getPersonalCapital())
											.divide(new BigDecimal(businessPojo.getRegisterCapital()), 4, RoundingMode.HALF_UP)
											.multiply(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
									if(percent.compareTo(new BigDecimal(100))>0){
										percent=new BigDecimal(100);
									}
									if(percent.doubleValue()>businessPojo.getProportion()){


										TipsUtil.warningYellowWaOption("提示","目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
									}
								}
							}
						}
					}
				}).start();
				break;
			case "agencyBusinessList.creditCode":
				new Thread(new Runnable() {
					@Override
					public void run () {
						if(StringUtils.isNotEmpty(businessPojo.getCreditCode())){
							// The format check and the duplicate check are independent, so the
							// duplicate check runs even after a format warning.
							BusinessController controller = new BusinessController();
							if(!controller.validateCreditCode(businessPojo.getCreditCode())){
										TipsUtil.warningYellowWaOption("提示","请核对投资企业统一社会信用代码/注册号是否正确。");
							}
							// Here index is the adapter field refreshed at the top of focusLost,
							// and it is read when the thread runs, not when the thread was
							// started.
							BusinessCheck.sameCreditCode(businessPojo.getName(),businessPojo.getRelation(),businessPojo.getCreditCode(),index,20);
						}
					}
				}).start();
				break;
			default:
				break;
		}
	}
}
