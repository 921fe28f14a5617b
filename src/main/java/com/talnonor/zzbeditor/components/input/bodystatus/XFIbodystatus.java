/*
 * Shows the body status rows as an editable table with an add control beneath it. Adding creates
 * an IBodyStatusPojo with a fresh GUID id and puts that same object into the bodyStatusList of the
 * shared InputReportPojo instance and into the table, so the report model and the view hold one
 * object per added row. Deletion is handled by the table, may top the rows back up, and then asks
 * the left panel to refresh its bodyStatusList entry.
 */
package com.talnonor.zzbeditor.components.input.bodystatus;

import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.util.List;

public class XFIbodystatus extends javax.swing.JPanel {
	/**
	 * Exposes the table so outside code can read or fill its rows directly.
	 */
	public XFIbodystatusTable getCenterPanel() {
		return xFIbodystatusTable1;
	}

	public XFIbodystatus() {
		initComponents();
		xFAddPanel1.setBackground(Color.white);
	}

	/**
	 * The pojo goes into the shared report list before the table shows it, so a row added here is
	 * in the report model as soon as it appears on screen.
	 */
	private void addRow() {
		IBodyStatusPojo pojo = new IBodyStatusPojo();
		pojo.setId(GuidUtil.get());
		InputReportPojo main = InputReportPojo.getInstance();
		List<IBodyStatusPojo> bodyStatusList = main.getBodyStatusList();
		bodyStatusList.add(pojo);
		xFIbodystatusTable1.addRow(pojo);
	}

	private void xFAddPanel1MouseClicked(java.awt.event.MouseEvent e) {
		addRow();
	}

	private void xFRemovePanel1MouseClicked(java.awt.event.MouseEvent e) {
		XFDefaultTable tableControl = xFIbodystatusTable1.getTable();
		// The table's delRow does the removal; its delStopFlag afterwards decides whether a row is
		// added back.
		tableControl.delRow();
		// keep at least a few rows in the table after a deletion
		if (tableControl.isDelStopFlag() && xFIbodystatusTable1.getTable().getDataModel().size() < 3) {
			// Example: if the delete leaves 2 rows and the flag is true, one blank row is
			// appended, giving 3; with 3 or more left, nothing is added.
			addRow();
		}
		// The flag is set back to true after every delete, so the next click starts from the same
		// state whatever delRow set it to.
		tableControl.setDelStopFlag(true);
		// The key matches the data property reported by XFIbodystatusAll, so the left panel entry
		// for body status is refreshed after each delete.
		RequiredMsgUtils.refreshLeftPanel("bodyStatusList", 0);
	}

	private void initComponents() {
		xFIbodystatusTable1 = new com.talnonor.zzbeditor.components.input.bodystatus.XFIbodystatusTable();
		panel2 = new javax.swing.JPanel();
		xFAddPanel1 = new com.talnonor.zzbeditor.components.extract.XFAddPanel();
		xFRemovePanel1 = new com.talnonor.zzbeditor.components.extract.XFRemovePanel();

		setBackground(Color.white);
		setLayout(new java.awt.GridBagLayout());
		((java.awt.GridBagLayout) getLayout()).columnWidths = new int[] { 0, 0 };
		((java.awt.GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0, 0 };
		((java.awt.GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 1.0E-4 };
		((java.awt.GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0, 1.0E-4 };

		// The table takes weighty 90 against 10 for the button row, so it gets most of any extra
		// height.
		add(xFIbodystatusTable1, new java.awt.GridBagConstraints(0, 0, 1, 1, 100.0, 90.0,
				java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH,
				new java.awt.Insets(0, 0, 0, 0), 0, 0));

		// ======== panel2 ========
		panel2.setOpaque(false);
		panel2.setBackground(Color.white);
		panel2.setLayout(new java.awt.GridBagLayout());
		((java.awt.GridBagLayout) panel2.getLayout()).columnWidths = new int[] { 0, 0 };
		((java.awt.GridBagLayout) panel2.getLayout()).rowHeights = new int[] { 0, 0 };
		((java.awt.GridBagLayout) panel2.getLayout()).columnWeights = new double[] { 0.0, 1.0E-4 };
		((java.awt.GridBagLayout) panel2.getLayout()).rowWeights = new double[] { 0.0, 1.0E-4 };

		xFAddPanel1.setBackground(Color.white);
		xFAddPanel1.setOpaque(false);
		// Each click on the add control appends one new row through addRow.
		xFAddPanel1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				xFAddPanel1MouseClicked(e);
			}
		});
		panel2.add(xFAddPanel1, new java.awt.GridBagConstraints(0, 0, 1, 1, 100.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.VERTICAL, new java.awt.Insets(0, 0, 0, 0), 0, 0));

		add(panel2, new java.awt.GridBagConstraints(0, 1, 1, 1, 100.0, 10.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

		// ---- xFRemovePanel1 ----
		xFRemovePanel1.setOpaque(false);
		// Each click on the remove control runs the delete-and-refill logic in
		// xFRemovePanel1MouseClicked.
		xFRemovePanel1.addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});

	}

	private com.talnonor.zzbeditor.components.input.bodystatus.XFIbodystatusTable xFIbodystatusTable1;
	private javax.swing.JPanel panel2;
	private com.talnonor.zzbeditor.components.extract.XFAddPanel xFAddPanel1;
	private com.talnonor.zzbeditor.components.extract.XFRemovePanel xFRemovePanel1;
}
