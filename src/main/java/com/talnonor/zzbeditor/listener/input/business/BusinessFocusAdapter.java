/*
 * Re-checks one field of a row in the main report's business list when its input pane loses focus.
 * focusLost finds the row through the enclosing form and reads it from the main report. Then,
 * keyed by the name given at construction, it starts a background thread. That thread warns about
 * implausible amounts, inconsistent capital and proportion, or an invalid or duplicate credit
 * code. The four-argument constructor also supplies the proportion pane, which the capital checks
 * clear together with the edited pane when the user rejects a large amount.
 */
package com.talnonor.zzbeditor.listener.input.business;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

/**
 * 描述：项目名称：zzbeditor 类名称：BusinessFocusAdapter 项目描述：中组部报告集成报送工具
 */
public class BusinessFocusAdapter extends FocusAdapter {

	/**
	 * This is a field key such as "businessList.registerCapital". It selects the case in
	 * focusLost, and a key that matches no case does nothing.
	 */
	private String name;
	/**
	 * The value from the constructor is replaced on every focus loss. The credit-code thread reads
	 * this field when it runs.
	 */
	private int index;
	private XFInputPane xFtextArea;
	/**
	 * This is set only by the four-argument constructor. It is emptied together with the edited
	 * pane when a large capital amount is rejected.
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
		// Read on the focus thread. The form's current index is taken, since removing an earlier
		// form shifts it.
		index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
		// The row object is captured once here. The threads read and modify this same object, so
		// their checks see its values at the time they run.
		IBusinessPojo businessPojo = InputReportPojo.getInstance().getBusinessList().get(index);
		switch (name) {
		case "businessList.registerCapital":
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Above 1000, a false answer from the confirm tip clears register capital and
					// proportion in the row and empties both panes. After clearing, register
					// capital is null, so the comparison below is skipped.
					if (businessPojo.getRegisterCapital() != null && businessPojo.getRegisterCapital() > 1000) {
						if (!TipsUtil.warningYellowHiOption("提示", "“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")) {
							businessPojo.setRegisterCapital(null);
							businessPojo.setProportion(null);
							xFtextArea.setTextEmpty();
							xFtextAreaProportion.setTextEmpty();
						}
					}
					if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null
							 && businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()) {
						TipsUtil.warningYellowWaOption("提示", "认缴出资额不应大于注册资本（金）");
					}
				}
			}).start();
			break;
		case "businessList.personalCapital":
			new Thread(new Runnable() {
				@Override
				public void run() {
					// This follows the same pattern with a 500 threshold on personal capital.
					// Rejecting the amount nulls personal capital, which also skips the comparison
					// below.
					if (businessPojo.getPersonalCapital() != null && businessPojo.getPersonalCapital() > 500) {
						if (!TipsUtil.warningYellowHiOption("提示", "“认缴出资额”单位为万元，录入金额大于500万元，请核实是否准确。")) {
							businessPojo.setPersonalCapital(null);
							businessPojo.setProportion(null);
							xFtextArea.setTextEmpty();
							xFtextAreaProportion.setTextEmpty();
						}
					}
					if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null
							 && businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()) {
						TipsUtil.warningYellowWaOption("提示", "认缴出资额不应大于注册资本（金）");
					}
				}
			}).start();
			break;
		case "businessList.receivedCapital":	
			new Thread(new Runnable() {
				@Override
				public void run() {
					// This only compares received capital against register capital; no amount
					// threshold applies to this field.
					if (businessPojo.getRegisterCapital() != null && businessPojo.getReceivedCapital() != null
							 && businessPojo.getReceivedCapital() > businessPojo.getRegisterCapital()) {
						TipsUtil.warningYellowWaOption("提示", "个人实缴出资额不应大于注册资本（金）");
					}
				}
			}).start();
			break;
		case "businessList.proportion":	
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Worked example: personal 30 and register 200 give 30/200 = 0.1500, times 100
					// = 15.0000, stripped to 15, so an entered proportion of 10 triggers the tip.
					// The ratio is rounded to four places before multiplying, so 1/3 becomes
					// 33.33. A ratio of 300/200 gives 150, which is capped to 100.
					if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null
							&& businessPojo.getProportion() != null) {
						// 认缴出资额 / 注册资本 * 100，最大为100
						BigDecimal bigPersonalCapital = new BigDecimal(businessPojo.getPersonalCapital());
						BigDecimal bigRegisterCapital = new BigDecimal(businessPojo.getRegisterCapital());
						BigDecimal bigProportion = bigPersonalCapital.divide(bigRegisterCapital, 4, BigDecimal.ROUND_HALF_UP)
								.multiply(BigDecimal.valueOf(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
						if (bigProportion.compareTo(new BigDecimal(100)) > 0) {
							bigProportion = new BigDecimal(100);
						}
						if (bigProportion.doubleValue() > businessPojo.getProportion()) {
							TipsUtil.warningYellowWaOption("提示", "目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
						}
					}
				}
			}).start();
			break;
		case "businessList.creditCode":
			new Thread(new Runnable() {
				@Override
				public void run() {
					// An empty credit code skips both checks. An invalid code only warns, and the
					// duplicate search still runs with type 19 and the current index, so the row
					// is not matched against itself.
					if (StringUtils.isNotEmpty(businessPojo.getCreditCode())) {
						BusinessController controller = new BusinessController();
						if (!controller.validateCreditCode(businessPojo.getCreditCode())) {
							TipsUtil.warningYellowWaOption("提示", "请核对投资企业统一社会信用代码/注册号是否正确。");
						}
						BusinessCheck.sameCreditCode(businessPojo.getA3601(), businessPojo.getA3604a(),
								businessPojo.getCreditCode(), index, 19);
					}
				}
			}).start();
			break;
		}
	}
}
