/*
 * Wraps the body-status editor in a surrounding frame that supplies the title, the no-situation
 * checkbox and the side panels, and implements the copy and background-refresh hooks. The
 * constructor builds the frame first and then configures it from the bodystatus resource bundle.
 */
package com.talnonor.zzbeditor.components.supply.bodystatus;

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

/* 
 * 补报-身体状况信息表  合集
 */
public class XFSbodystatusAll extends JPanel implements NoCheckBoxable, XFaroundAble,
		CopyInfo {
	private XFaround around;
	private XFSbodystatus xFaround;

	@Override
	public void copyData() {
		// A copy reloads the table data, then syncs the no-situation checkbox with the
		// "bodyStatusList" property.
		this.xFaround.getCenterPanel().resetData();
		SupplyReport.refreshNosituation(this.getJCheckBox(), this.getDataProperty());
	}

	@Override
	public void refreshBackground() {
		// Hidden panels are skipped; when visible, each row's selected background is cleared.
		if (super.isVisible()) {
			// 设置表格背景
			List<XFrow> dataModel = this.xFaround.getCenterPanel().getDataModel();
			for (XFrow xFrow : dataModel) {
				xFrow.canelSelectedBackground();
			}
		}
	}

	@Override
	public XFaround getEnabledPanel() {
		return this.around;
	}

	@Override
	public String getDataProperty() {
		return "bodyStatusList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		// The checkbox is read through the frame's title sub-panel, which init sets up.
		return this.around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {

	}

	public XFSbodystatusAll() {
		// Order matters: init dereferences around, which initComponents creates.
		this.initComponents();
		this.init();
	}

	private void init() {
		this.xFaround = new XFSbodystatus();
		// All three texts come from the bodystatus bundle under XFIbodystatusTable keys.
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.bodystatus");
		// 右边中间显示的文字
		String right = bundle.getString("XFIbodystatusTable.sidebarRight.text");
		// 标题文字
		String subTitle = bundle.getString("XFIbodystatusTable.titleSub.text");
		// 检查文字
		String check = bundle.getString("XFIbodystatusTable.checkText.text");

		this.around.setMiddlePanel(xFaround);
		this.around.setTitleSub(this.xFaround, subTitle, check, null);
		this.around.setLeft(200, 490);
		this.around.setRight(right, 200, 490);
	}

	private void initComponents() {
		around = new XFaround();
		// A default GridLayout gives the single frame child the whole panel.
		this.setLayout(new GridLayout());
		this.add(around);
	}

	public XFaround getAround() {
		return around;
	}
}
