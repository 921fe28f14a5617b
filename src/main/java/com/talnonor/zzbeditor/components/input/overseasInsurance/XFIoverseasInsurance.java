/*
 * Builds the overseas-insurance editing panel: an XFIoverseasInsuranceTable above a row holding an
 * add panel, laid out with GridBagLayout. The add handler creates an IOverseasInsurancePojo with a
 * fresh GUID. It appends the pojo first to the overseasInsuranceList of the InputReportPojo
 * singleton and then to the table, so both share one object. The remove handler calls delRow and,
 * while the delete-stop flag is set, adds one row back when fewer than three remain. It then
 * resets the flag to true and refreshes the overseasInsuranceList entry through RequiredMsgUtils.
 */
package com.talnonor.zzbeditor.components.input.overseasInsurance;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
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

public class XFIoverseasInsurance extends JPanel {
	public XFIoverseasInsuranceTable getCenterPanel() {
		return xFIoverseasInsuranceTable;
	}
	public XFIoverseasInsurance() {
		initComponents();
	}

	private void button1MouseClicked(MouseEvent e) {
		addRow();
	}

	/**
	 * The GUID is set before the pojo enters either the report list or the table. The list is
	 * updated first so the model already holds the row when the table shows it.
	 */
	private void addRow(){
		IOverseasInsurancePojo iOverseasInsurancePojo = new IOverseasInsurancePojo();
		iOverseasInsurancePojo.setId(GuidUtil.get());
		InputReportPojo instance = InputReportPojo.getInstance();
		List<IOverseasInsurancePojo> overseasInsuranceList = instance.getOverseasInsuranceList();
		overseasInsuranceList.add(iOverseasInsurancePojo);
		xFIoverseasInsuranceTable.addRow(iOverseasInsurancePojo);
	}

	/**
	 * With more than three rows in the data model it only calls delRow. Otherwise it calls delRow
	 * and then addRow, so for example three rows become two and then three again.
	 */
	private void button2MouseClicked(MouseEvent e) {
		if(xFIoverseasInsuranceTable.getTable().getDataModel().size()>3){
			xFIoverseasInsuranceTable.getTable().delRow();
		}else {
			xFIoverseasInsuranceTable.getTable().delRow();
			addRow();
		}
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		addRow();
	}


	/**
	 * The order is delete, then optional refill, then flag reset, then left-panel refresh. The
	 * refresh uses index 0 with the overseasInsuranceList key.
	 */
	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		//删除一条数据
		XFDefaultTable table = xFIoverseasInsuranceTable.getTable();
		table.delRow();
		// The refill is gated on the table's delete-stop flag. The flag is forced back to true
		// after every click.
		if(table.isDelStopFlag()){
			//执行默认添加三行
			if(xFIoverseasInsuranceTable.getTable().getDataModel().size() < 3){
				// Only one row is added per click. For example, one remaining row becomes two, and
				// two become three.
				addRow();
			}
		}
		//刷新默认删除逻辑：最多显示到三行
		table.setDelStopFlag(true);
		RequiredMsgUtils.refreshLeftPanel("overseasInsuranceList",0);
	}

	private void initComponents() {
		xFIoverseasInsuranceTable = new XFIoverseasInsuranceTable();
		panel1 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFRemovePanel1 = new XFRemovePanel();

		//======== this ========
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0001};
		// The table sits in row 0 with horizontal weight 70 and fills its cell. A 5-pixel bottom
		// inset separates it from the add row.
		add(xFIoverseasInsuranceTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		//======== panel1 ========
		{
			panel1.setBackground(Color.white);
			panel1.setOpaque(false);
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 0.0001};
			((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 0.0001};

			//---- xFAddPanel1 ----
			xFAddPanel1.setOpaque(false);
			xFAddPanel1.setBackground(Color.white);
			// Clicks on the add panel call xFAddPanel1MouseClicked, which runs addRow.
			xFAddPanel1.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					xFAddPanel1MouseClicked(e);
				}
			});
			panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFRemovePanel1 ----
		xFRemovePanel1.addMouseListener(new MouseAdapter() {
			// Routes remove-panel clicks into xFRemovePanel1MouseClicked.
			@Override
			public void mouseClicked(MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private XFIoverseasInsuranceTable xFIoverseasInsuranceTable;
	private JPanel panel1;
	private XFAddPanel xFAddPanel1;
	private XFRemovePanel xFRemovePanel1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
