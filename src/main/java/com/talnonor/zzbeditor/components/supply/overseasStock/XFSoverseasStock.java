/*
 * A Swing panel for editing overseas stock rows, with the table on top and a strip holding the add
 * control below it. Each added row gets a fresh GUID id. It is appended both to the overseas stock
 * list held by the shared InputSupplyReportPojo instance and to the table, so the list and the
 * table hold the same objects. Removing rows goes through the table's own delRow and may top the
 * table back up with a new row. It then has RequiredMsgUtils refresh the required marks on the
 * left side for the overseasStockList property.
 */
package com.talnonor.zzbeditor.components.supply.overseasStock;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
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
 * 海外库存
 */
public class XFSoverseasStock extends JPanel {
    /**
     * Exposes the table so a wrapping panel can reset its data or walk its rows.
     */
    public XFSoverseasStockTable getCenterPanel() {
        return this.xFSoverseasStockTable;
    }

    public XFSoverseasStock() {
        // The components must exist before the remove control's label is set below.
        this.initComponents();

        xFRemovePanel1.setText("删除选中行");
    }

    /**
     * 清除公共备注的选中状态
     */
    public void clearRemark() {
        this.xFSoverseasStockTable.clearRemark();
    }

    /**
     * 通用新增行方法
     */
    private void addRow(){
        // The model list is updated before the table, and both receive the same object, so a table
        // row and its list entry share one id.
        IOverseasStockPojo stockPojo = new IOverseasStockPojo();
        stockPojo.setId(GuidUtil.get());
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        // The list comes from the singleton report instance, so rows added here are visible to any
        // code that reads that same instance.
        List<IOverseasStockPojo> stockList = instance.getOverseasStockList();
        stockList.add(stockPojo);
        //表格内增加一行
        this.xFSoverseasStockTable.addRow(stockPojo);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = this.xFSoverseasStockTable.getTable();
        // The check below reads the model size after deletion. For example, with the flag true and
        // 2 rows left, addRow runs once and the table ends with 3 rows; with 3 or more rows left,
        // nothing is added.
        table.delRow();
        //对删除受限的表格进行调整 行数不足3行时补一行
        if (table.isDelStopFlag() && this.xFSoverseasStockTable.getTable().getDataModel().size() < 3 ){
            //新增一行
            addRow();
        }
        // The flag is set back to true after every click, so the next click's top-up check sees
        // true unless something clears it in between.
        table.setDelStopFlag(true);

        //重新设置表格左侧必填标记
        RequiredMsgUtils.refreshSupplyLeftPanel("overseasStockList",0);
    }

    private void initComponents() {
        this.xFSoverseasStockTable = new XFSoverseasStockTable();
        this.panel2 = new JPanel();
        this.xFAddPanel1 = new XFAddPanel();
        this.xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        // Each weight array ends in 1.0E-4, an almost empty extra track that absorbs leftover
        // space so the real row and column keep their preferred size.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
        // Row 0 holds the table, stretched both ways with a 5 pixel gap beneath it; row 1 holds
        // the control strip.
        add(this.xFSoverseasStockTable, new GridBagConstraints(0, 0,
                        1, 1, 70.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 5, 0), 0, 0));

        //======== panel2 ========
        {
            this.panel2.setBackground(Color.white);
            this.panel2.setOpaque(false);
            this.panel2.setLayout(new GridBagLayout());
            ((GridBagLayout)this.panel2.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)this.panel2.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)this.panel2.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)this.panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            this.xFAddPanel1.setOpaque(false);
            this.xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFAddPanel1MouseClicked(e);
                }
            });
            // The add control sits in column 0 with a large x weight, so it takes the strip's
            // spare width and stays centred, filling only vertically.
            this.panel2.add(this.xFAddPanel1, new GridBagConstraints(0, 0,
                            1, 1, 100.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                            new Insets(0, 0, 0, 0), 0, 0));

            //---- xFRemovePanel1 ----
            this.xFRemovePanel1.setOpaque(false);
            // The remove control's label is set in the constructor, after this method returns.
            this.xFRemovePanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFRemovePanel1MouseClicked(e);
                }
            });
        }
        add(this.panel2, new GridBagConstraints(0, 1,
                        1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFSoverseasStockTable xFSoverseasStockTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;
}
