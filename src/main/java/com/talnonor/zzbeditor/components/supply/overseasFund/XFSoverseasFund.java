/*
 * Builds the overseas-fund editing panel: a table on top, an add control below it, and a remove
 * control wired to its own click handler. Each added row is a new IOverseasFundPojo with a fresh
 * id from GuidUtil.get(). That object is appended to the overseas fund list of the shared
 * InputSupplyReportPojo.getInstance() and then handed to the table, so the report data and the
 * table grow together. Removing a row goes through the table's delRow, may top the table back up
 * with a blank row, resets the table's delete-stop flag, and refreshes the supply left panel entry
 * keyed "overseasFundList".
 */
package com.talnonor.zzbeditor.components.supply.overseasFund;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFSoverseasFund extends JPanel {
    /**
     * Created in initComponents, so it is null until the constructor has run it.
     */
    private XFSoverseasFundTable xFIoverseasfundTable; //定义表格
    /**
     * Gives the owning frame access to the table, which it uses to reset data and to walk the
     * rows.
     */
    public XFSoverseasFundTable getCenterPanel() {
        return xFIoverseasfundTable;
    }

    public XFSoverseasFund() {
        // Must run before the next line, because initComponents is what creates xFRemovePanel1.
        initComponents();
        xFRemovePanel1.setText("删除选中行");   //修改图标text
    }

    /**
     * Delegates to the table; what counts as a remark is decided by the table class.
     */
    public void clearRemark() {
        xFIoverseasfundTable.clearRemark();
    }

    /**
     * Same effect as clicking the add panel: one new row.
     */
    private void button1MouseClicked(MouseEvent e) {
        addRow();
    }
    /**
     * The same pojo instance is passed to both the report list and the table, so the list and the
     * table each get one entry per call.
     */
    private void addRow() {
        IOverseasFundPojo iOverseasFundPojo = new IOverseasFundPojo();
        // Every row gets its own generated id at creation, before it enters the list or the table.
        iOverseasFundPojo.setId(GuidUtil.get());
        //得到列表对象 为了添加一行数据
        InputSupplyReportPojo inputSupplyReport = InputSupplyReportPojo.getInstance();
        // The row enters the report data by being appended to the list returned here.
        List<IOverseasFundPojo> ilist = inputSupplyReport.getOverseasFundList();
        ilist.add(iOverseasFundPojo);
        xFIoverseasfundTable.addRow(iOverseasFundPojo);
    }


    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    /**
     * The steps run in a fixed order: delete, then read the flag delRow left behind, then refill
     * if needed, then reset the flag and refresh the side panel. Reading the flag after delRow
     * matters because delRow is what may have changed it.
     */
    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFIoverseasfundTable.getTable();
        table.delRow();
        boolean delStopFlag = table.isDelStopFlag();

        //若 delStopFlag 为真且表格行数小于3，补充一行
        if (delStopFlag && xFIoverseasfundTable.getTable().getDataModel().size() < 3) {
            addRow();
        }
        // Put back to true after every click, so the next removal starts from the same state
        // whatever delRow set.
        table.setDelStopFlag(true);
        // The key must match the list name this panel edits, so that the left panel counts the
        // right data.
        RequiredMsgUtils.refreshSupplyLeftPanel("overseasFundList",0);
    }

    /**
     * The layout has two used rows in one column: the table in row 0 and panel2, holding the add
     * control, in row 1. The trailing 1.0E-4 weights give spare space to an empty extra column and
     * row.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        xFIoverseasfundTable = new XFSoverseasFundTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
        // The table fills its cell in both directions, and a 5-pixel bottom inset separates it
        // from the controls below.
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
            ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setOpaque(false);
            // The click is forwarded to the named handler so that the add logic lives outside the
            // generated block.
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
        // Forwards clicks on the remove control to its handler, which deletes rows and may refill
        // the table.
        xFRemovePanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
