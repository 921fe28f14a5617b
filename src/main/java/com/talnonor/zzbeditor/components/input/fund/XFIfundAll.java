/*
 * Wraps the fund editor in an XFaround frame and connects it to the input editor through three
 * interfaces. The data property is fundList, copyData reloads the table with resetData, initData
 * sets the basic info's noFund to 0, and the check box comes from the around's title. The
 * constructor must run initComponents before aroundSetup, because aroundSetup uses around.
 */
package com.talnonor.zzbeditor.components.input.fund;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIfundAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
	
	@Override
	public void copyData() {
		xFIfund.getCenterPanel().resetData();
	}
	
	@Override
	public String getDataProperty() {
		return "fundList";
	}
	
	@Override
	public void initData() {
		IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
		// Writes straight into the shared report singleton's basic info rather than into this
		// panel.
		basicinfo.setNoFund("0");
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}
	private XFaround around;
	private XFIfund xFIfund;
	public XFIfundAll() {
		initComponents();
		aroundSetup();
	}
	
	private void aroundSetup() {
		// getString throws MissingResourceException if either key is absent from
		// bundles.input.fund.fund.
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.fund.fund");
		String right = bundle.getString("XFIfund.sidebarRight.text");
		String subTitle = bundle.getString("XFIfund.titleSub.text");
		xFIfund = new XFIfund();

		around.setMiddlePanel(xFIfund);
		around.setTitleSub(xFIfund, subTitle, "", null);
		around.setLeft(200, 460);
		around.setRight(right, 200, 460);
	}

	private void initComponents() {
		around = new XFaround();

		//======== this ========
		{
			setLayout(new GridLayout());
			add(around);
		}
	}
	
	public XFaround getAround() {
		return around;
	}
}
