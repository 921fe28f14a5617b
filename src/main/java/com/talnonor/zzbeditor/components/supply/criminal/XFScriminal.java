/*
 * Shows a criminal-record table with an add control beneath it. Clicking the add control appends a
 * blank row to the table and a new ICriminalPojo to the list found at "supplyReport.criminalList",
 * so screen rows and model entries grow together. The constructor builds the components first and
 * recolors them afterwards, because init walks the components already added.
 */
package com.talnonor.zzbeditor.components.supply.criminal;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFScriminal extends JPanel {

	private JPanel panel1;
	private XFAddPanel xFAddPanel1;
	// 中间显示面板
	private XFScriminalTable xFScriminalTable1;

	// 获取中间面板
	public XFScriminalTable getCenterPanel() {
		return xFScriminalTable1;
	}

	public XFScriminal() {
		initComponents();
		init();
	}

	public void initData() {
	}

	private void init() {
		// 设置背景色
		setBackground((Color) UIManager.get("XFWhite.Color"));
		// Only direct children, the bottom panel and the table, are recolored, which replaces the
		// plain white that initComponents gave the bottom panel. Each child must be a JComponent
		// for the cast to succeed.
		Component[] c = getComponents();
		for (Component cc : c) {
			JComponent jc = (JComponent) cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
		}
	}

	/***************************************************************
	 * 按键方法：
	 * 
	 * del:行del
	 * 
	 * add:行追加
	 * 
	 ***************************************************************/
	private void del(ActionEvent e) {
		xFScriminalTable1.getTable().delRow();
		xFScriminalTable1.getTable().setDelStopFlag(true);
	}

	private void add(MouseEvent e) {
		//画面修改
		xFScriminalTable1.addRow(new ICriminalPojo());
		//实体类修改
		List<ICriminalPojo> criminalList = (List<ICriminalPojo>)PojoUtils.getValueAt("supplyReport.criminalList",0);
		// The list is read at index 0 of that path and must accept additions. The pojo added here
		// is a separate instance from the one handed to the table row.
		criminalList.add(new ICriminalPojo());
	}

	private void del(MouseEvent e) {
		xFScriminalTable1.getTable().delRow();
		xFScriminalTable1.getTable().setDelStopFlag(true);
	}

	private void initComponents() {
		panel1 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFScriminalTable1 = new XFScriminalTable();

		// ======== this ========
		setLayout(new BorderLayout());

		// ======== panel1 ========
		{
			panel1.setBackground(Color.white);
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout) panel1.getLayout()).columnWidths = new int[] { 0, 0, 0 };
			((GridBagLayout) panel1.getLayout()).rowHeights = new int[] { 0, 0 };
			((GridBagLayout) panel1.getLayout()).columnWeights = new double[] { 1.0, 0.0, 1.0E-4 };
			((GridBagLayout) panel1.getLayout()).rowWeights = new double[] { 1.0, 1.0E-4 };
			xFAddPanel1.setBackground(Color.white);
			// mouseClicked fires once per click, so a double click adds two rows.
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					add(e);
				}
			});
			// The add control spans both grid columns at row 0 and stays centered at its natural
			// width.
			panel1.add(xFAddPanel1,
					new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
							new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel1, BorderLayout.SOUTH);
		add(xFScriminalTable1, BorderLayout.CENTER);
	}

}
