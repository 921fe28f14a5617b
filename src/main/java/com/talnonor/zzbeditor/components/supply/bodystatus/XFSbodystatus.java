/*
 * Supplementary-report body-status editor panel, with a table above a button strip. Clicking the
 * add panel creates a body-status record with a fresh id and pushes that same object into the
 * report singleton's body-status list and into the table. Clicking the remove panel deletes from
 * the table, may top it back up with a blank row, and then refreshes the left panel under the key
 * "bodyStatusList". The constructor runs initComponents first, since the handlers rely on the
 * components it builds.
 */
package com.talnonor.zzbeditor.components.supply.bodystatus;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

/**
 * 补报-身体状况信息表
 */
public class XFSbodystatus extends JPanel {
	/**
	 * Exposes the table so the wrapping panel can reset its data and walk its rows.
	 */
	public XFSbodystatusTable getCenterPanel() {
		return this.xFSbodystatusTable1;
	}

	public XFSbodystatus() {
		this.initComponents();
		this.xFAddPanel1.setBackground(Color.white);
	}

	/**
	 * 添加一行数据。
	 */
	private void addRow() {
		IBodyStatusPojo bodyStatusPojo = new IBodyStatusPojo();
		// Each new row gets its own generated id before it enters either list.
		bodyStatusPojo.setId(GuidUtil.get());
		// The model list is fetched from the report singleton on each call rather than held in a
		// field.
		InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
		List<IBodyStatusPojo> bodyStatusList = instance.getBodyStatusList();

		// 数据模型中数据的变化
		bodyStatusList.add(bodyStatusPojo);

		// 表格中数据的变化
		this.xFSbodystatusTable1.addRow(bodyStatusPojo);
	}

	/**
	 * 增加按钮
	 */
	private void xFAddPanel1MouseClicked(MouseEvent e) {
		this.addRow();
	}

	/**
	 * 删除按钮
	 */
	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		XFDefaultTable table = this.xFSbodystatusTable1.getTable();
		table.delRow();
		// After a delete, if the table's stop flag is set and fewer than 3 rows remain, one blank
		// row is added; for example, deleting down to 2 rows brings the table back to 3.
		if (table.isDelStopFlag()
				&& this.xFSbodystatusTable1.getTable().getDataModel().size() < 3) {
			this.addRow();
		}
		// The flag is reset to true on every click, whatever delRow left it as.
		table.setDelStopFlag(true);

		// The key matches the property name the wrapping panel reports for this table.
		RequiredMsgUtils.refreshSupplyLeftPanel("bodyStatusList", 0);
	}

	private void initComponents() {
		xFSbodystatusTable1 = new XFSbodystatusTable();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFRemovePanel1 = new XFRemovePanel();

		// ======== this ========
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] { 0, 0 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0, 1.0E-4 };
		// The table gets vertical weight 90 against 10 for the button strip in the next grid row,
		// so extra height splits about 90:10.
		add(xFSbodystatusTable1, new GridBagConstraints(0, 0, 1, 1, 100.0, 90.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ======== panel2 ========
		{
			panel2.setOpaque(false);
			panel2.setBackground(Color.white);
			panel2.setLayout(new GridBagLayout());
			((GridBagLayout) panel2.getLayout()).columnWidths = new int[] { 0, 0 };
			((GridBagLayout) panel2.getLayout()).rowHeights = new int[] { 0, 0 };
			((GridBagLayout) panel2.getLayout()).columnWeights = new double[] { 0.0, 1.0E-4 };
			((GridBagLayout) panel2.getLayout()).rowWeights = new double[] { 0.0, 1.0E-4 };

			// ---- xFAddPanel1 ----
			xFAddPanel1.setBackground(Color.white);
			xFAddPanel1.setOpaque(false);
			// Add clicks go to the private handler, which appends one row.
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					xFAddPanel1MouseClicked(e);
				}
			});
			panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel2, new GridBagConstraints(0, 1, 1, 1, 100.0, 10.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ----xFRemovePanel1----
		xFRemovePanel1.setOpaque(false);
		// Remove clicks go to the delete handler above.
		xFRemovePanel1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});
	}

	private XFSbodystatusTable xFSbodystatusTable1;
	private JPanel panel2;
	private XFAddPanel xFAddPanel1;
	private XFRemovePanel xFRemovePanel1;
}
