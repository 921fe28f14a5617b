/*
 * Builds the editable list of emigrate entries, with a table in the upper row and an add control
 * beneath it, both stretched to the panel width. Clicking the add control creates an IEmigratePojo
 * with a fresh GUID and appends it to the emigrate list held by the shared InputReportPojo
 * instance. It then adds the same object to the table. The constructor must build the components
 * before init recolours them and before the add panel's confirm control is tagged with the
 * "emigrateList" key.
 */
package com.talnonor.zzbeditor.components.input.emigrate;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 
 * Name:i 転出情報.<br>
 * Desc:すべて転出情報を定義する。<br>
 *
 */
public class XFIemigrate extends JPanel {

	/**
	 * Table of emigrate entries; callers reach it through getCenterPanel.
	 */
	private XFIemigrateTable scrollPane2;
	private JPanel panel2;
	private XFAddPanelAndConfirm xFAddPanel1;

	/**
	 * 外部APIを提供する
	 * @return 転出情報テーブル
	 */
	public XFIemigrateTable getCenterPanel() {
		return scrollPane2;
	}

	public XFIemigrate() {
		initComponents();
		init();
		// Runs after initComponents, because xFAddPanel1 is null until then; the key matches the
		// one XFIemigrateAll returns from getDataProperty.
		ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(),
				"emigrateList");
	}

	private void init() {
		this.setBackground((Color) UIManager.get("XFWhite.Color"));
		// Only direct children are recoloured, here the table and panel2, and each is cast to
		// JComponent, so adding a plain AWT Component to this panel would throw
		// ClassCastException.
		Component[] c = this.getComponents();
		for (Component cc : c) {
			JComponent jc = (JComponent) cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
		}
	}

	private void addRow() {
		InputReportPojo instance = InputReportPojo.getInstance();
		List<IEmigratePojo> emigrateList = instance.getEmigrateList();
		IEmigratePojo iEmigratePojo = new IEmigratePojo();
		iEmigratePojo.setId(GuidUtil.get());
		// The entry goes into the shared list first, and then the same object is handed to the
		// table.
		emigrateList.add(iEmigratePojo);
		scrollPane2.addRow(iEmigratePojo,1);
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		addRow();
	}

	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		XFDefaultTable table = scrollPane2.getTable();
		table.delRow();
		if (table.isDelStopFlag() && scrollPane2.getTable().getDataModel().size()<3) {
			addRow();
		}
		table.setDelStopFlag(true);
		RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
	}

	private void initComponents() {
		scrollPane2 = new XFIemigrateTable();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanelAndConfirm();

		// ======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] { 0, 0 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 1.0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 1.0, 0.0,
				1.0E-4 };
		// The row weights split spare height between the table (weighty 90) and the add strip
		// (weighty 10), so 100 extra pixels give about 90 to the table and 10 to the strip.
		add(scrollPane2, new GridBagConstraints(0, 0, 1, 1, 100.0, 90.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		// ======== panel2 ========
		{
			panel2.setOpaque(false);
			panel2.setLayout(new GridBagLayout());
			((GridBagLayout) panel2.getLayout()).columnWidths = new int[] { 0,
					0, 0 };
			((GridBagLayout) panel2.getLayout()).rowHeights = new int[] { 0, 0 };
			((GridBagLayout) panel2.getLayout()).columnWeights = new double[] {
					0.0, 0.0, 1.0E-4 };
			((GridBagLayout) panel2.getLayout()).rowWeights = new double[] {
					0.0, 1.0E-4 };

			// ---- xFAddPanel1 ----
			xFAddPanel1.setBackground(Color.white);
			xFAddPanel1.setOpaque(false);
			// A click on the add panel adds exactly one new empty entry.
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					xFAddPanel1MouseClicked(e);
				}
			});
			// The add panel spans both columns of panel2 (gridwidth 2) and fills its cell in both
			// directions.
			panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 10.0,
					0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel2, new GridBagConstraints(0, 1, 1, 1, 100.0, 10.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}
}
