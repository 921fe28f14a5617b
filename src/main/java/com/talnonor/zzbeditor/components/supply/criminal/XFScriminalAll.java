/*
 * Wraps an XFScriminal in an XFaround frame that has a titled sub header and 200/710 sides. It
 * exposes that frame through the enabling, check-box and copy interfaces. copyData first clears
 * the table and then refreshes the no-situation state from this panel's check box and its
 * "criminalList" property.
 */
package com.talnonor.zzbeditor.components.supply.criminal;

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

public class XFScriminalAll extends JPanel implements NoCheckBoxable,XFaroundAble,CopyInfo{
	// 核心面板
	private XFScriminal criminal;
	// 中间主要显示界面
	private XFaround around;

	@Override
	public void copyData() {
		// 初期化主表的数据
		criminal.getCenterPanel().resetData();
		// 设置未做状态
		SupplyReport.refreshNosituation(this.getJCheckBox(), this.getDataProperty());
	}


	@Override
	public void refreshBackground() {
		// Acts only while visible, and then clears the selected background of each table row.
		if (super.isVisible()) {
			List<XFrow> dataModel = criminal.getCenterPanel().getDataModel();
			for (XFrow xFrow : dataModel) {
				xFrow.canelSelectedBackground();
			}
		}
	}

	public XFaround getAround() {
		return around;
	}


	// 初始化数据
	@Override
	public void initData() {
		criminal.initData();
	}

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		// Matches the last segment of the "supplyReport.criminalList" path that XFScriminal
		// appends to.
		return "criminalList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		// The check box belongs to the sub title that aroundSetup creates, so this works only
		// after construction.
		return around.getTitleSub().getNoCheckBox();
	}

	public XFScriminalAll() {
		initComponents();
		this.aroundSetup();
	}

	/**
	 * 标题以及side设定
	 */
	private void aroundSetup() {
		// 子标题，右侧标题
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
		String right = bundle.getString("criminal.right");
		String subTitle = bundle.getString("criminal.subTitle");

		// 创建中间pane
		criminal = new XFScriminal();
		// 中间面板设定
		around.setMiddlePanel(criminal);

		around.setTitleSub(criminal, subTitle, "", null);
		
		// left以及right的标题
		around.setLeft(200, 710);
		around.setRight(right, 200, 710);
	}

	private void initComponents() {
		around = new XFaround();

		setLayout(new GridLayout());

		add(around);
	}
}
