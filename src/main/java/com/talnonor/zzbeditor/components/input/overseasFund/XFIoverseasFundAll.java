/*
 * Wraps the overseas-fund panel in an XFaround frame and exposes it through the NoCheckBoxable,
 * XFaroundAble and CopyInfo interfaces. The constructor must call initComponents before
 * aroundSetup, because aroundSetup places a new XFIoverseasFund into the around frame created
 * there. Titles come from the overseasFund resource bundle. The property name overseasFundList
 * matches the key the inner panel passes to RequiredMsgUtils.refreshLeftPanel.
 */
package com.talnonor.zzbeditor.components.input.overseasFund;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * @Description: 境外投资基本情况
 * 			-境外投资基本情况
 * 				-境外投资基本情况 table
 * 				-新增panel
 * 				-删除panel
 */

public class XFIoverseasFundAll extends JPanel implements NoCheckBoxable, XFaroundAble,CopyInfo {

	@Override
	public void copyData() {
					
		// Reaches the inner table through getCenterPanel and asks it to reset its data. iFund is
		// only assigned in aroundSetup.
		iFund.getCenterPanel().resetData();
	}



	public XFIoverseasFundAll() {
		initComponents();
		aroundSetup();
	}

	@Override
	public void initData() {
		// Writes the string "0" into the noOverseasFund field of the singleton's basic info.
		InputReportPojo.getInstance().getBasicinfo().setNoOverseasFund("0");
	}

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "overseasFundList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		// The checkbox belongs to the sub-title bar that aroundSetup installs, so this only works
		// after construction.
		return around.getTitleSub().getNoCheckBox();
	}

	/**
	 * Created in aroundSetup and shown as the middle panel of around.
	 */
	private XFIoverseasFund iFund;
	private void aroundSetup(){
		// Both title lookups throw MissingResourceException if the bundle or a key is absent,
		// which would abort construction.
		ResourceBundle resource = ResourceBundle.getBundle("bundles.input.overseasFund.overseasFund");
		String sidebarRightTitle = resource.getString("XFIoverseasFund.sidebarRight.text");
		String subTitle = resource.getString("XFIoverseasFund.titleSub.text");
		iFund = new XFIoverseasFund() ;

		around.setMiddlePanel(iFund);
		around.setTitleSub(iFund,subTitle,"",null);
		// The left and right sidebars both get the same 200 and 330 pair.
		around.setLeft(200,330);
		around.setRight(sidebarRightTitle,200,330);
	}

	public XFaround getAround() {
		return around;
	}

	private void initComponents() {
		around = new XFaround();
		setLayout(new GridLayout());
		add(around);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private XFaround around;
	// JFormDesigner - End of variables declaration  //GEN-END:variables



}
