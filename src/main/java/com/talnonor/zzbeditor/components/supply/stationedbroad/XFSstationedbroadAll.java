/*
 * Frames the stationed-abroad panel in an XFaround with a title, a title checkbox and right-side
 * text, all read from the same resource bundle. It answers the section interfaces under the
 * property "stationedAbroadList". initComponents must run before init, because init installs the
 * inner panel into the frame that initComponents creates. copyData rebuilds the table rows from
 * the shared report model and then syncs the checkbox through SupplyReport.
 */
package com.talnonor.zzbeditor.components.supply.stationedbroad;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 【外出情况】表格面板
 */
public class XFSstationedbroadAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

	private XFaround around;
	private XFSstationedbroad xFaround;
	@Override
	public void copyData() {
		xFaround.getCenterPanel().resetData();
		SupplyReport.refreshNosituation(getJCheckBox(),getDataProperty());
	}

	@Override
	public void refreshBackground() {
		// Skips hidden sections; for a visible one it clears the selection highlight of each row.
		if (super.isVisible()) {
			List<XFrow> dataModel = xFaround.getCenterPanel().getDataModel();
			for (XFrow xFrow : dataModel) {
				xFrow.canelSelectedBackground();
			}
		}
	}

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "stationedAbroadList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {

	}

	public XFSstationedbroadAll() {
		initComponents();
		init();
	}

	private void init() {

		xFaround = new XFSstationedbroad();


		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.tationedbroad.tationedbroad");

		String right = bundle.getString("XFTationedbroadTable.right.text");
		String subTitle = bundle.getString("XFTationedbroadTable.title.text");
		String check = bundle.getString("XFTationedbroadTable.check.text");


		around.setMiddlePanel(xFaround);
		// The title bar is tied to the inner panel, and getJCheckBox later reads its checkbox back
		// from this title.
		around.setTitleSub(xFaround, subTitle, check, null);

		around.setLeft(200, 350);
		around.setRight(right, 200, 350);
	}

	private void initComponents() {
		around = new XFaround();
		setLayout(new GridLayout());
		add(around);
	}

	public XFaround getAround() {
		return around;
	}
}
