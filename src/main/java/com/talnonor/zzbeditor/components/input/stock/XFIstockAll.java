/*
 * Wraps the stock entry panel in an XFaround frame that has a title bar, a checkbox and left and
 * right sidebars, with texts taken from the bundles.input.stock.stock resource bundle. It reports
 * "stockList" as its data property. copyData is handed on to the inner table's resetData.
 */
package com.talnonor.zzbeditor.components.input.stock;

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

public class XFIstockAll extends JPanel implements NoCheckBoxable,
		XFaroundAble, CopyInfo {
	@Override
	public void copyData() {
		// 拷贝数据代理到内部组件去执行。
		this.istock.getCenterPanel().resetData();
	}

	public XFaround getAround() {
		return around;
	}

	public XFIstockAll() {
		initComponents();
		aroundSetup();
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {
		InputReportPojo reportPojo = InputReportPojo.getInstance();
		IBasicinfoPojo basicInfo = reportPojo.getBasicinfo();
		// Resets the shared basic info's no-stock and stock-remark values to "0".
		basicInfo.setNoStock("0");
		basicInfo.setStockRemark("0");
	}

	@Override
	public JPanel getEnabledPanel() {
		// The whole framed area is returned, so enabling or disabling affects the title and
		// sidebars as well as the table.
		return around;
	}

	@Override
	public String getDataProperty() {
		return "stockList";
	}

	private void aroundSetup() {
		ResourceBundle resourceBundle = ResourceBundle
				.getBundle("bundles.input.stock.stock");

		String rightName = resourceBundle
				.getString("XFIstockTable.sidebarRight.text");

		String Titlemsg = resourceBundle
				.getString("XFIstockTable.titleSub.text");
		String Titlemsg1 = "";

		// 所有内部项目
		istock = new XFIstock();
		// istock is created here rather than in initComponents, and must exist before it is set as
		// the middle panel and passed to setTitleSub.
		around.setMiddlePanel(istock);

		// 标题
		this.around.setTitleSub(istock, Titlemsg,
				Titlemsg1, null);
		// 可收纳宽度 整体宽度
		this.around.setLeft(200, 460);
		// 名称,横向收纳宽度,左右总宽度
		this.around.setRight(rightName, 200, 460);

	}

	private void initComponents() {
		around = new XFaround();

		this.setLayout(new GridLayout());
		add(around);
	}

	private XFIstock istock;
	private XFaround around;
}
