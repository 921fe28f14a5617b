/*
 * Shows the insurance supply table with an add control beneath it, and keeps the table rows in
 * step with the singleton's insurance list. addRow creates an IInsurancePojo with a fresh id and a
 * serial number one past the current list size. It appends the pojo to the shared list and then to
 * the table, so both hold the same object. The remove handler deletes a row and, when the table's
 * delete flag allows it and fewer than three rows remain, adds a blank row back. It then
 * recomputes sums and refreshes the left-side required-field panel for "iInsuranceList".
 */
package com.talnonor.zzbeditor.components.supply.insurance;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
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
 * 保险状况 主界面显示
 */
public class XFSinsurance extends JPanel {

    public XFSinsuranceTable getCenterPanel() {
        return xFSinsuranceTable;
    }

    public XFSinsurance() {
        initComponents();

    }

    //点击添加按钮事件
    private void button1MouseClicked(MouseEvent e) {
        addRow();
    }

    //添加一行
    private void addRow() {
        IInsurancePojo iInsurancePojo = new IInsurancePojo();
        iInsurancePojo.setId(GuidUtil.get());
        List<IInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getIInsuranceList();
        // The serial number is list size plus one: with two entries in the list, the new row gets
        // serial number 3.
        iInsurancePojo.setSerialNum(iInsuranceList.size() + 1);
        // The pojo goes into the shared list before the table, so the saved list and the visible
        // rows reference the same object.
        iInsuranceList.add(iInsurancePojo);
        xFSinsuranceTable.addRow(iInsurancePojo);
    }

    //点击删除按钮事件
    private void button2MouseClicked(MouseEvent e) {
        // With more than three rows a click only deletes. At three or fewer, each delete is
        // followed by a new blank row, so 3 rows go to 2 and back to 3.
        if (xFSinsuranceTable.getTable().getDataModel().size() > 3) {
            xFSinsuranceTable.getTable().delRow();
        } else {
            xFSinsuranceTable.getTable().delRow();
            addRow();
        }
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFSinsuranceTable.getTable();
        table.delRow();
        // The top-up only happens when isDelStopFlag is true after delRow. Example: 3 rows, one is
        // deleted, 2 remain, so addRow brings the count back to 3.
        if (table.isDelStopFlag()) {
            if (xFSinsuranceTable.getTable().getDataModel().size() < 3) {
                addRow();
            }
        }
        // The flag is set back to true after every remove, so the next delete starts from the same
        // state whatever delRow did to it.
        table.setDelStopFlag(true);
        // Sums are recomputed only after the row set has changed, including any blank row that was
        // added back.
        xFSinsuranceTable.refreshSum();
        //刷新左侧必填项
        RequiredMsgUtils.refreshSupplyLeftPanel("iInsuranceList",0);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        xFSinsuranceTable = new XFSinsuranceTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        // The layout has two rows: the table sits in a 305-pixel row, and the add control's panel
        // sits in a 53-pixel row beneath it.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{305, 53, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};
        add(xFSinsuranceTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            // Clicking the add panel appends one new pojo to both the shared list and the table.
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
        // A click on the remove panel runs the delete, top-up, sum and required-field refresh
        // sequence.
        xFRemovePanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * The handlers reach the table through this field, using getTable for deletes and refreshSum
     * after them.
     */
    private XFSinsuranceTable xFSinsuranceTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;

}
