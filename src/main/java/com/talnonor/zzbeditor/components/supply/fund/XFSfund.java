/*
 * Places XFSfundTable above a centred add control. Each click runs addRow, which adds a new fund
 * to both the supply report's fund list and the table.
 */
package com.talnonor.zzbeditor.components.supply.fund;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

/**
 * 基金表格及其下方的新增按钮；删除由表格自身处理（不少于3行）
 */
public class XFSfund extends JPanel {
	private final XFSfundTable xFSfundTable = new XFSfundTable();

	public XFSfundTable getCenterPanel() {
		return xFSfundTable;
	}

	public XFSfund() {
		super(new BorderLayout());
		setBackground(Color.white);
		add(xFSfundTable, BorderLayout.CENTER);
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel.setOpaque(false);
		XFAddPanel xFAddPanel = new XFAddPanel(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				addRow();
			}
		});
		xFAddPanel.setOpaque(false);
		panel.add(xFAddPanel);
		add(panel, BorderLayout.SOUTH);
	}

	/**
	 * 新基金同时加入报告的基金列表和表格，序号接在列表末尾
	 */
	private void addRow() {
		IFundPojo fund = new IFundPojo();
		fund.setId(GuidUtil.get());
		List<IFundPojo> fundList = InputSupplyReportPojo.getInstance().getFundList();
		// The serial number is the list size plus one before appending, so with three funds the
		// new one gets 4.
		fund.setSerialNum(fundList.size() + 1);
		// One object goes to both the report list and the table, so they share the same instance.
		fundList.add(fund);
		xFSfundTable.addRow(fund);
	}
}
