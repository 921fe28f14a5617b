/*
 * Fund section of the supply report. XFaround supplies the title, side columns and "无此类情况"
 * checkbox, and holds XFSfund in the middle. Through its interfaces it exposes that checkbox, the
 * property name "fundList" and the enabled panel. copyData reloads the table and then refreshes
 * the checkbox state.
 */
package com.talnonor.zzbeditor.components.supply.fund;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 补充报告-基金：XFSfund放在XFaround中，带标题、两侧栏和“无此类情况”勾选
 */
public class XFSfundAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
	private final XFaround around = new XFaround();
	private final XFSfund xFSfund = new XFSfund();

	public XFSfundAll() {
		setLayout(new GridLayout());
		add(around);
		// Title and sidebar texts come from the resource bundle bundles.input.fund.fund; a missing
		// key throws MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.fund.fund");
		around.setMiddlePanel(xFSfund);
		around.setTitleSub(xFSfund, bundle.getString("XFIfund.titleSub.text"), "", null);
		around.setLeft(200, 460);
		around.setRight(bundle.getString("XFIfund.sidebarRight.text"), 200, 460);
	}

	@Override
	public void copyData() {
		xFSfund.getCenterPanel().resetData();
		// Reloads the table first, then has SupplyReport update the checkbox for the fundList
		// property.
		SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
	}

	@Override
	public void refreshBackground() {
		// Does nothing while hidden; otherwise it clears the selected background of every row.
		if (isVisible()) {
			for (XFrow xFrow : xFSfund.getCenterPanel().getDataModel()) {
				xFrow.canelSelectedBackground();
			}
		}
	}

	@Override
	public String getDataProperty() {
		return "fundList";
	}

	@Override
	public void initData() {
		// Sets the report's basic-info noFund value to "0".
		InputSupplyReportPojo.getInstance().getBasicinfo().setNoFund("0");
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	public XFaround getAround() {
		return around;
	}
}
