/*
 * Checks values in the 7-1 investment-business form when an input pane loses focus. It first takes
 * the row number from the enclosing XFDefaultForm and fetches that DulyBusiness from the
 * DulyReportPojo singleton. Then, by field name, it starts a background thread that reads the
 * model values at that moment and shows prompts. Amounts are in units of ten thousand yuan, as the
 * prompts state. For the register and personal capital fields, a false answer from the
 * large-amount prompt clears that amount and the proportion, both in the model and in the panes.
 */
package com.talnonor.zzbeditor.listener.duly.business;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.controller.input.BusinessController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.SwingUtilities;

import org.apache.commons.lang3.StringUtils;

public class DulyBusinessFocusAdapter extends FocusAdapter {

	private String name;
	private int index;
	/**
	 * The pane this listener is attached to, which also serves as the anchor for finding the
	 * enclosing form.
	 */
	private XFInputPane xFtextArea;
	/**
	 * Only the four-argument constructor sets this, yet the capital cases clear it when their
	 * prompt returns false.
	 */
	private XFInputPane xFtextAreaProportion;

	public DulyBusinessFocusAdapter(XFInputPane xFtextArea, String name, int index) {
		this.name = name;
		this.index = index;
		this.xFtextArea = xFtextArea;
	}

	public DulyBusinessFocusAdapter(XFInputPane xFtextArea, XFInputPane xFtextAreaProportion, String name, int index) {
		this.name = name;
		this.index = index;
		this.xFtextArea = xFtextArea;
		this.xFtextAreaProportion = xFtextAreaProportion;
	}

	@Override
	public void focusLost(FocusEvent e) {
		// The form's current index is taken, since removing an earlier form shifts it.
		index = ((XFDefaultForm) SwingUtilities.getAncestorOfClass(XFDefaultForm.class, xFtextArea)).getIndex();
		// The form's index must point at an existing row of the business list.
		DulyBusiness businessPojo = DulyReportPojo.getInstance().getDulyBusinessList().get(index);
		switch (name) {

		case "dulyReport.dulyBusinessList.registerCapital":

			// The check runs on its own thread, so the focus handler returns at once and the
			// prompt waits on that thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Values are cleared only when the prompt returns false; for example, 1200
					// prompts and 1000 does not.
					if (businessPojo.getRegisterCapital() != null && businessPojo.getRegisterCapital() > 1000) {
						if (!TipsUtil.warningYellowHiOption("提示", "“注册资本（金）”单位为万元，录入金额大于1000万元，请核实是否准确。")) {
							businessPojo.setRegisterCapital(null);
							businessPojo.setProportion(null);
							xFtextArea.setTextEmpty();
							xFtextAreaProportion.setTextEmpty();
						}
					}
					// After a clear the register capital is null, so this comparison is skipped.
					if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null
							&& businessPojo.getPersonalCapital() > businessPojo.getRegisterCapital()) {
						TipsUtil.warningYellowWaOption("提示", "认缴出资额不应大于注册资本（金）");
					}
				}

			}).start();

			break;

		case "dulyReport.dulyBusinessList.personalCapital":

			new Thread(new Runnable() {

				@Override
				public void run() {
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

		case "dulyReport.dulyBusinessList.receivedCapital":

			new Thread(new Runnable() {

				@Override
				public void run() {
					if (businessPojo.getRegisterCapital() != null && businessPojo.getReceivedCapital() != null
							&& businessPojo.getReceivedCapital() > businessPojo.getRegisterCapital()) {
						TipsUtil.warningYellowWaOption("提示", "个人实缴出资额不应大于注册资本（金）");
					}
				}

			}).start();

			break;

		case "dulyReport.dulyBusinessList.proportion":

			new Thread(new Runnable() {

				@Override
				public void run() {
					if (businessPojo.getRegisterCapital() != null && businessPojo.getPersonalCapital() != null
							&& businessPojo.getProportion() != null) {
						// Computes personal over register capital as a percentage: 30 over 70
						// gives 0.4286 at four places, then 42.86 after multiplying by 100 and
						// stripping zeros.
						BigDecimal v = new BigDecimal(businessPojo.getPersonalCapital()).divide(
								new BigDecimal(businessPojo.getRegisterCapital()), 4, BigDecimal.ROUND_HALF_UP)
								.multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP)
								.stripTrailingZeros();
						// Capped at 100 before it is compared with the entered proportion.
						if (v.compareTo(new BigDecimal(100)) > 0) {
							v = new BigDecimal(100);
						}
						// Warns only when the computed share is above the entered one; 42.86
						// against 40 warns, and against 50 does not.
						if (v.doubleValue() > businessPojo.getProportion())
							TipsUtil.warningYellowWaOption("提示", "目前认缴出资额除以注册资本（金）大于所填出资比例，请确认是否正确。");
					}
				}

			}).start();

			break;

		case "dulyReport.dulyBusinessList.creditCode":

			new Thread(new Runnable() {

				@Override
				public void run() {
					if (StringUtils.isNotEmpty(businessPojo.getCreditCode())) {

						BusinessController controller = new BusinessController();

						if (!controller.validateCreditCode(businessPojo.getCreditCode()))
							TipsUtil.warningYellowWaOption("提示", "请核对投资企业统一社会信用代码/注册号是否正确。");

						// Passing "7-1" with this row index keeps the row from matching itself in
						// the business list.
						DulyBusinessCheck.sameCreditCode(businessPojo.getName(), businessPojo.getRelation(),
								businessPojo.getCreditCode(), index, "7-1");
					}
				}

			}).start();

			break;

		// Other field names get no check.
		default:
			break;
		}
	}
}
