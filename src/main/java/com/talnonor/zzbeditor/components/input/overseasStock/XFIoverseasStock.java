/*
 * A Swing panel that lists overseas stock entries in a table, with an add control below it and a
 * remove control. Clicking add creates an entry with a fresh id and appends the same object both
 * to the shared InputReportPojo singleton's overseas stock list and to the table, so the model and
 * the view stay in step. Clicking remove deletes the table's selected row, may append a blank
 * entry so the table does not fall below three rows, then refreshes the left panel's state for
 * "overseasStockList".
 */
package com.talnonor.zzbeditor.components.input.overseasStock;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

public class XFIoverseasStock extends JPanel {

    /**
     * The table view. It is also exposed through getCenterPanel so the wrapping panel can ask it
     * to reset its data.
     */
    private XFIoverseasStockTable xFIoverseasStockTable;

    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;

    public XFIoverseasStockTable getCenterPanel() {
        return xFIoverseasStockTable;
    }

    public XFIoverseasStock() {
        initComponents();
        // This must run after initComponents, because the remove panel is only created there.
        xFRemovePanel1.setText("删除选中行");
    }

    public void clearRemark() {
        xFIoverseasStockTable.clearRemark();
    }

    /**
     * The order matters: the same object goes into the singleton's list first and then into the
     * table, so an edit made through the table row changes the stored entry.
     */
    private void addRow() {
        IOverseasStockPojo stockPojo = new IOverseasStockPojo();
        // Each entry gets its own generated id when it is created.
        stockPojo.setId(GuidUtil.get());
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IOverseasStockPojo> stockList = instance.getOverseasStockList();
        stockList.add(stockPojo);
        xFIoverseasStockTable.addRow(stockPojo);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFIoverseasStockTable.getTable();
        // delRow is the table's own deletion of the selected row, and this method passes it no
        // index.
        table.delRow();
        // For example, if a deletion leaves 2 rows and the table's delete-stop flag is set, one
        // blank entry is added, bringing the count back to 3. With 3 or more rows left, nothing is
        // added.
        if (table.isDelStopFlag() && xFIoverseasStockTable.getTable()
                .getDataModel().size() < 3) {
            addRow();
        }
        // The flag is set back to true after every click, whatever delRow did with it.
        table.setDelStopFlag(true);
        // The key "overseasStockList" must match the data property that XFIoverseasStockAll
        // reports.
        RequiredMsgUtils.refreshLeftPanel("overseasStockList", 0);
    }

    private void initComponents() {
        xFIoverseasStockTable = new XFIoverseasStockTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        // There are three layout rows: row 0 holds the table, row 1 holds the add-button panel,
        // and row 2 is an empty row with a tiny weight that takes the leftover height.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};
        add(xFIoverseasStockTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 5, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- xFAddPanel1 ----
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
        // The remove handler is attached here, after the panel has been constructed in this
        // method.
        xFRemovePanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
    }
}
