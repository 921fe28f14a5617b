/*
 * Shows the marriage-status table in the centre of a border layout and an add control below it. A
 * click on that control appends a blank record through the table's add method. resetData and the
 * table getter let an outer container clear the rows or read the table.
 */
package com.talnonor.zzbeditor.components.duly.intermarryhmt;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * 婚姻状况
 */
public class XFDulyIntermarryHmt extends JPanel {

	public XFDulyIntermarryHmtTable getxXFDulyIntermarryHmtTable() {
		return xFDulyIntermarryHmtTable1;
	}

	public XFDulyIntermarryHmt() {
		initComponents();
	}

	public void resetData() {
		//数据重置
		xFDulyIntermarryHmtTable1.resetData();
	}

	/**
	 * Each mouseClicked event adds one row and one list entry, so a double click adds two.
	 */
	private void xFAddPanel1MouseClicked(MouseEvent e) {
		xFDulyIntermarryHmtTable1.add();
	}

	private void initComponents() {
		xFDulyIntermarryHmtTable1 = new XFDulyIntermarryHmtTable();
		panel1 = new JPanel();
		xFAddPanel1 = new XFAddPanel();

		//======== this ========
		setLayout(new BorderLayout());
		add(xFDulyIntermarryHmtTable1, BorderLayout.CENTER);

		//======== panel1 ========
		{
			panel1.setBackground(Color.white);
			// The single 400-pixel minimum column width keeps the add control at least that wide
			// and centred in the strip.
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {400};

			//---- xFAddPanel1 ----
			xFAddPanel1.setBackground(Color.white);
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					xFAddPanel1MouseClicked(e);
				}
			});
			panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		// Placed in SOUTH so the add control stays under the table as rows are added.
		add(panel1, BorderLayout.SOUTH);
	}

	private XFDulyIntermarryHmtTable xFDulyIntermarryHmtTable1;
	private JPanel panel1;
	private XFAddPanel xFAddPanel1;
}
