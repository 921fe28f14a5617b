/*
 * Swing panel with a stock table on top and an add control below it, plus a remove control that
 * deletes the selected rows. Adding creates an IStockPojo with a fresh id, appends it to the
 * shared InputReportPojo stock list and then to the table. Removing calls the table's delRow, adds
 * a blank row back when the table drops below three rows, recomputes the totals and calls
 * RequiredMsgUtils.refreshLeftPanel for "stockList".
 */
package com.talnonor.zzbeditor.components.input.stock;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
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

public class XFIstock extends JPanel {
	public XFIstockTable getCenterPanel() {
		return this.xFIstockTable;
	}

	public XFIstock() {
		initComponents();
		xFRemovePanel1.setText("删除选中行");
	}

	private void addRow() {
		IStockPojo stockPojo = new IStockPojo();
		stockPojo.setId(GuidUtil.get());
		InputReportPojo instance = InputReportPojo.getInstance();
		List<IStockPojo> isList = instance.getStockList();
		// The serial number is one past the current size of the shared list, so with two entries
		// already present the new row gets serial 3.
		int rank = isList.size() + 1;
		stockPojo.setSerialNum(rank);
		isList.add(stockPojo);
		this.xFIstockTable.addRow(stockPojo);
	}

	public void clearRemark() {
		this.xFIstockTable.clearRemark();
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		//添加行
		this.addRow();
	}

	private void xFRemovePanel1MouseClicked(MouseEvent e) {
		//删除行
		XFDefaultTable dt = this.xFIstockTable.getTable();
		dt.delRow();
		
		//行数不足时补充一行
		if(dt.isDelStopFlag() && xFIstockTable.getTable().getDataModel().size() < 3){
			this.addRow();
		}
		// The flag is set back to true after every removal, so each delete starts from the same
		// state.
		dt.setDelStopFlag(true);
		
		//重新合计
		xFIstockTable.refreshSum();
		
		//判断是否可以显示必须项目
		RequiredMsgUtils.refreshLeftPanel("stockList", 0);
	}
	private void initComponents() {
		xFIstockTable = new XFIstockTable();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		xFRemovePanel1 = new com.talnonor.zzbeditor.components.extract.XFRemovePanel();

		//======== this ========
		setBackground(Color.white);
		// Row 0 holds the table at a preferred height of 305 px and row 1 holds the add control at
		// 53 px; the table gets all the extra horizontal weight.
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {305, 53, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
		add(xFIstockTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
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
		// Clicks on the remove control run xFRemovePanel1MouseClicked, which deletes, tops up,
		// re-totals and refreshes, in that order.
		xFRemovePanel1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				xFRemovePanel1MouseClicked(e);
			}
		});
	}

	private XFIstockTable xFIstockTable;
	private JPanel panel2;
	private XFAddPanel xFAddPanel1;
	private XFRemovePanel xFRemovePanel1;
}
