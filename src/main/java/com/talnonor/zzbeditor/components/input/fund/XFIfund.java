/*
 * A fund list editor made of an XFIfundTable above a row holding an add panel, with rows backed by
 * the fund list of the shared InputReportPojo singleton. Adding creates an IFundPojo, numbers it
 * from the list size, and puts the same object into the report list and the table. Removing
 * deletes through the table's XFDefaultTable and may append one blank row when fewer than three
 * remain. It then refreshes the sum and the left-side required check for fundList.
 */
package com.talnonor.zzbeditor.components.input.fund;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

public class XFIfund extends JPanel {
	/**
	 * Exposes the table panel so the enclosing XFIfundAll can call resetData on it.
	 */
	public XFIfundTable getCenterPanel(){
		return xFIfundTable;
	}
	public XFIfund() {
		initComponents();
		// The remove panel is created inside initComponents, so its text can only be set
		// afterward.
		xFRemovePanel1.setText("删除选中行");
	}
	
	private void button1MouseClicked(MouseEvent e) {
		addRow();
	}
	/**
	 * 清除校验提示
	 */
	public void clearRemark(){
		xFIfundTable.clearRemark();
	}
	
	/**
	 * The serial number is the list size before the add, plus one: with two funds present, the new
	 * one gets 3.
	 */
	private void addRow() {
		IFundPojo fund = new IFundPojo();
		InputReportPojo report = InputReportPojo.getInstance();
		List<IFundPojo> fundList = report.getFundList();
		fund.setSerialNum(fundList.size() + 1);
		// The same pojo goes into both the report list and the table row.
		fundList.add(fund);
		xFIfundTable.addRow(fund);
	}

	private void button2MouseClicked(MouseEvent e) {
		if(xFIfundTable.getTable().getDataModel().size() > 3){
			xFIfundTable.getTable().delRow();
		}else{
			xFIfundTable.getTable().delRow();
			addRow();
		}
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		addRow();
	}

	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		XFDefaultTable table = xFIfundTable.getTable();
		table.delRow();
		// A blank row is appended only when isDelStopFlag is true after delRow and fewer than
		// three rows remain; deleting one of three rows leaves two, and this adds one back to make
		// three.
		if (table.isDelStopFlag() && xFIfundTable.getTable().getDataModel().size() < 3) {
			addRow();
		}
		// The flag is reset to true after each remove, so the next click starts from the same
		// state.
		table.setDelStopFlag(true);
		// The total is recomputed after the rows change, including any appended blank row.
		xFIfundTable.refreshSum();
		// 左侧校验
		RequiredMsgUtils.refreshLeftPanel("fundList", 0);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		xFIfundTable = new XFIfundTable();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFRemovePanel1 = new XFRemovePanel();

		//======== this ========
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {305, 53, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
		// Row 0 is fixed at 305 pixels for the table and row 1 at 53 pixels for the add panel row.
		add(xFIfundTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		//======== panel2 ========
		{
			panel2.setOpaque(false);
			panel2.setLayout(new GridBagLayout());
			((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
			((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

			//---- xFAddPanel1 ----
			xFAddPanel1.setBackground(Color.white);
			xFAddPanel1.setOpaque(false);
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					xFAddPanel1MouseClicked(e);
				}
			});
			panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFRemovePanel1 ----
		xFRemovePanel1.setOpaque(false);
		xFRemovePanel1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private XFIfundTable xFIfundTable;
	private JPanel panel2;
	private XFAddPanel xFAddPanel1;
	private XFRemovePanel xFRemovePanel1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
