/*
 * Wraps XFDulyIntermarryFsTable with a centred add control below it. A click calls the table's
 * add, and resetData is passed straight on to the table, so all data handling stays in the table.
 */
package com.talnonor.zzbeditor.components.duly.intermarryfs;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 子女与外国人通婚：表格及其下方的新增按钮
 */
public class XFDulyIntermarryFs extends JPanel {
	private final XFDulyIntermarryFsTable xFDulyIntermarryFsTable1 = new XFDulyIntermarryFsTable();

	public XFDulyIntermarryFsTable getxFDulyIntermarryFsTable1() {
		return xFDulyIntermarryFsTable1;
	}

	public XFDulyIntermarryFs() {
		super(new BorderLayout());
		add(xFDulyIntermarryFsTable1, BorderLayout.CENTER);
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		panel1.setBackground(Color.white);
		// Only mouse clicks on the add panel create a row; the listener is given at construction.
		XFAddPanel xFAddPanel1 = new XFAddPanel(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				xFDulyIntermarryFsTable1.add();
			}
		});
		xFAddPanel1.setBackground(Color.white);
		panel1.add(xFAddPanel1);
		add(panel1, BorderLayout.SOUTH);
	}

	public void resetData() {
		xFDulyIntermarryFsTable1.resetData();
	}
}
