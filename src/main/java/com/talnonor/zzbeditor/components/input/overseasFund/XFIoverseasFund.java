/*
 * Builds the overseas-fund editing panel: an XFIoverseasFundTable on top and, below it, a row
 * holding an add panel, all laid out with GridBagLayout. Clicking the add panel creates an
 * IOverseasFundPojo with a fresh GUID. The pojo is appended to the overseasFundList of the shared
 * InputReportPojo singleton and then to the table, so the report model and the table hold the same
 * object. The remove handler calls delRow on the table and may add back one row. It then sets the
 * table's delete-stop flag to true and asks RequiredMsgUtils to refresh the overseasFundList
 * entry.
 */
package com.talnonor.zzbeditor.components.input.overseasFund;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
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

public class XFIoverseasFund extends JPanel {
	public XFIoverseasFundTable getCenterPanel() {
		return xFIoverseasfundTable;
	}
	public XFIoverseasFund() {
		initComponents();
		// The label can only be set after initComponents, because that is where xFRemovePanel1 is
		// created; setting it earlier would dereference null.
		xFRemovePanel1.setText("删除选中行");
	}
	/**
	 * Delegates to the table, which owns any remark state.
	 */
	public void clearRemark(){
		xFIoverseasfundTable.clearRemark();
	}

	private void button1MouseClicked(MouseEvent e) {
		addRow();
	}

	/**
	 * The id is set before the pojo is shared. The pojo goes into the singleton's list before the
	 * table, so by the time the table sees the row, the report model already contains it.
	 */
	private void addRow(){
		IOverseasFundPojo pojo = new IOverseasFundPojo();
		pojo.setId(GuidUtil.get());
		InputReportPojo instance = InputReportPojo.getInstance();
		List<IOverseasFundPojo> list = instance.getOverseasFundList();
		list.add(pojo);
		xFIoverseasfundTable.addRow(pojo);
	}
	private void xFAddPanel1MouseClicked(MouseEvent e) {
		addRow();
	}


	/**
	 * The steps run in a fixed order: delete, then possibly add one row, then reset the stop flag,
	 * then refresh the left panel.
	 */
	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		
		XFDefaultTable table = xFIoverseasfundTable.getTable();
		//删除一条数据
		table.delRow();
		// The refill only happens while the table reports its delete-stop flag as set.
		if(table.isDelStopFlag()){
			//执行默认添加三行
			if(xFIoverseasfundTable.getTable().getDataModel().size() < 3){
				// Adds at most one row per click. For example, if two rows remain after delRow,
				// one addRow brings the count back to three. If one row remains, the count only
				// reaches two.
				addRow();
			}
		}
		//刷新默认删除逻辑：最多显示到三行
		table.setDelStopFlag(true);
		//刷新左侧元素不可用
		RequiredMsgUtils.refreshLeftPanel("overseasFundList", 0);
	}

	private void initComponents() {
		xFIoverseasfundTable = new XFIoverseasFundTable();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFRemovePanel1 = new XFRemovePanel();

		//======== this ========
		setBackground(Color.white);
		// The trailing column and row with weight 0.0001 take up spare space. This keeps the table
		// and the add row packed at the top-left instead of stretching.
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0001};
		add(xFIoverseasfundTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 5, 0), 0, 0));

		//======== panel2 ========
		{
			panel2.setBackground(Color.white);
			panel2.setOpaque(false);
			panel2.setLayout(new GridBagLayout());
			((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0001};
			((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 0.0001};

			//---- xFAddPanel1 ----
			xFAddPanel1.setOpaque(false);
			// Clicks on the add panel go through xFAddPanel1MouseClicked into addRow.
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
		// Clicks on the remove panel go through xFRemovePanel1MouseClicked into the
		// delete-and-refill logic above.
		xFRemovePanel1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private XFIoverseasFundTable xFIoverseasfundTable;
	private JPanel panel2;
	private XFAddPanel xFAddPanel1;
	private XFRemovePanel xFRemovePanel1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
