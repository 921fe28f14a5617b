/*
 * Wraps the overseas-insurance panel in an XFaround frame and exposes it through the
 * NoCheckBoxable, XFaroundAble and CopyInfo interfaces. The constructor must call initComponents
 * before aroundSetup, because aroundSetup installs a new XFIoverseasInsurance into the around
 * frame created there. Titles come from the overseasInsurance resource bundle. The property name
 * overseasInsuranceList matches the key the inner panel uses when refreshing the left panel.
 */
package com.talnonor.zzbeditor.components.input.overseasInsurance;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * @Description: 境外投资保障情况
 * 			-境外投资保障
 * 				-境外投资表格panel
 * 				-添加新增panel
 * 				-删除panel
 */
public class XFIoverseasInsuranceAll extends JPanel implements NoCheckBoxable,XFaroundAble,CopyInfo {

	@Override
	public void copyData() {
		// Delegates to resetData on the inner table. xfIinsurance is only assigned in aroundSetup.
		xfIinsurance.getCenterPanel().resetData();
	}



	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {
	}

	/**
	 * Returns the around frame, typed here as a plain JPanel.
	 */
	@Override
	public JPanel getEnabledPanel() {
		return around;
	}

	private XFIoverseasInsurance xfIinsurance;
	@Override
	public String getDataProperty() {
		return "overseasInsuranceList";
	}

	public XFIoverseasInsuranceAll() {
		initComponents();
		aroundSetup();
	}
	/**
	 * The bundle keys end in "Text" with a capital T. A key that does not match exactly throws
	 * MissingResourceException during construction.
	 */
	private void aroundSetup(){
		ResourceBundle resource = ResourceBundle.getBundle("bundles.input.overseasInsurance.overseasInsurance");
		String iinsuranceRighttitle = resource.getString("XFIoverseasInsurance.sidebarRight.Text");
		String iinsuranceTitle = resource.getString("XFIoverseasInsurance.titleSub.Text");
		xfIinsurance = new XFIoverseasInsurance() ;
		around.setMiddlePanel(xfIinsurance);
		around.setTitleSub(xfIinsurance,iinsuranceTitle, "",null);
		// Both sidebars receive the same 200 and 400 pair.
		around.setLeft(200,400);
		around.setRight(iinsuranceRighttitle,200,400);
	}
	public XFaround getAround() {
		return around;
	}

	private void initComponents() {
		around = new XFaround();
		setLayout(new GridLayout());
		add(around);
		// JFormDesigner - End of component initialization //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private XFaround around;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
