/*
 * Runs follow-up checks when an input field of a business row loses focus. The name given at
 * construction selects the check. focusLost finds the row in the InputSupplyReportPojo business
 * list and starts a new thread for the check, so focus handling returns before any tip is shown.
 * The checks warn about large capital amounts, subscribed or paid capital above registered
 * capital, a stated proportion below the computed one, and credit codes that fail validation or
 * repeat another row.
 */
package com.talnonor.zzbeditor.listener.supply.business;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class BusinessFocusAdapter extends FocusAdapter {

	private String name;
	private int index;

	/**
	 * This field's text is cleared when a large amount is rejected, and the field is also used to
	 * locate the enclosing XFDefaultForm.
	 */
	private XFInputPane xFtextArea;
	/**
	 * Set only by the four-argument constructor, and cleared together with xFtextArea when a
	 * capital case rejects an amount.
	 */
	private XFInputPane xFtextAreaProportion;

	public BusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
		this.name = name;
		this.index = index;
		this.xFtextArea = xFtextArea;
	}

	public BusinessFocusAdapter(XFInputPane xFtextArea, XFInputPane xFtextAreaProportion, String name, int index) {
		this.name = name;
		this.index = index;
		this.xFtextArea = xFtextArea;
		this.xFtextAreaProportion = xFtextAreaProportion;
	}


	@Override
	public void focusLost(FocusEvent e) {
		// Looks up the row at focus-lost time, at the form's current index, since removing an
		// earlier form shifts it.
		index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
		IBusinessPojo businessPojo = InputSupplyReportPojo.getInstance().getBusinessList().get(index);
		switch (name) {
			case "supplyReport.businessList.registerCapital":
				new Thread(new Runnable() {
					@Override
					public void run() {
						// If the user declines the over-1000 prompt, the amount and proportion are
						// set to null in the row and in both panes, which also makes the next
						// comparison skip.
						if (businessPojo.getRegisterCapital() != null
								&& businessPojo.getRegisterCapital() > 1000&&!TipsUtil.warningYellowHiOption("提示","“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")){
							businessPojo.setRegisterCapital(null);
							businessPojo.setProportion(null);
							xFtextArea.setTextEmpty();
							xFtextAreaProportion.setTextEmpty();
						}
						if(businessPojo.getRegisterCapital() != null
								&& businessPojo.getPersonalCapital() != null&&businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()){
							TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）");
						}
					}
				}).start();
				
				break;
			case "supplyReport.businessList.personalCapital":
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Applies the same rule as registered capital, with a threshold of 500 on
						// the subscribed amount.
						if (businessPojo.getPersonalCapital() != null
								&& businessPojo.getPersonalCapital() > 500&&!TipsUtil.warningYellowHiOption("提示","“认缴出资额”单位为万元，录入金额大于500万元，请核实是否准确。")){
							businessPojo.setPersonalCapital(null);
							businessPojo.setProportion(null);
							xFtextArea.setTextEmpty();
							xFtextAreaProportion.setTextEmpty();
						}
						if(businessPojo.getRegisterCapital() != null
								&& businessPojo.getPersonalCapital() != null&&businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()){
							TipsUtil.warningYellowWaOption("提示","认缴出资额不应大于注册资本（金）");
						}
					}
				}).start();
				
				break;
			case "supplyReport.businessList.receivedCapital":
				new Thread(new Runnable() {
					@Override
					public void run() {
						if(businessPojo.getRegisterCapital() != null
								&& businessPojo.getReceivedCapital() != null&&businessPojo.getReceivedCapital() > businessPojo.getRegisterCapital()){
							TipsUtil.warningYellowWaOption("提示","个人实缴出资额不应大于注册资本（金）");
						}
					}
				}).start();
				
				break;
			case "supplyReport.businessList.proportion":
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (businessPojo.getRegisterCapital() != null
								&& businessPojo.getPersonalCapital() != null
								&& businessPojo.getProportion() != null) {
							// Computes subscribed over registered capital as a percentage; for
							// example, 30 / 70 gives 0.4286 after four-place half-up rounding, and
							// times 100 that is 42.86, so a stated proportion of 40 is below it
							// and triggers the tip.
							BigDecimal prop = new BigDecimal(businessPojo.getPersonalCapital());
							prop = prop.divide(new BigDecimal(businessPojo.getRegisterCapital()), 4, BigDecimal.ROUND_HALF_UP);
							prop = prop.multiply(new BigDecimal("100")).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
							// Caps the value at 100, so subscribed capital above registered
							// capital is compared as 100 percent.
							if(prop.compareTo(new BigDecimal("100")) > 0) {
								prop = new BigDecimal("100");
							}
							if (prop.doubleValue() > businessPojo.getProportion()) {
								TipsUtil.warningYellowWaOption("提示", "目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
							}
						}
					}
				}).start();
				break;
			case "supplyReport.businessList.creditCode":
				new Thread(new Runnable() {
					@Override
					public void run() {
						if (StringUtils.isNotEmpty(businessPojo.getCreditCode())) {
							BusinessController bc = new BusinessController();
							if (!bc.validateCreditCode(businessPojo.getCreditCode())) {
								TipsUtil.warningYellowWaOption("提示", "请核对投资企业统一社会信用代码/注册号是否正确。");
							}
							//第十九项填报与第二十项填报比对相同的信用代码
							BusinessCheck.sameCreditCode(businessPojo.getA3601(),businessPojo.getA3604a(),businessPojo.getCreditCode(), index, 19);
						}
					}
				}).start();
				break;
			default:
				// Fields with any other name have no check.
				return;
		}
	}
}
