/*
 * Shows the insurance registration rows as a table with an add bar beneath it, and keeps the table
 * and the shared report's insurance list in step. Adding a row creates a record with a fresh GUID
 * and a serial number one past the list's current size, then appends it to the list held by the
 * InputReportPojo singleton and to the table. The remove handler deletes through the table and may
 * top the table back up with a blank row. It then resets the table's stop flag and refreshes the
 * sums and the left panel entry for the insurance list.
 */
package com.talnonor.zzbeditor.components.input.insurance;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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
 * 社会保险登记类
 */
public class XFIinsurance extends JPanel {

    /**
     * Table holding one row per insurance record; getCenterPanel exposes it so the enclosing frame
     * can reset its data.
     */
    private XFIinsuranceTable xFIinsuranceTable ;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;

    public XFIinsuranceTable getCenterPanel() {
        return xFIinsuranceTable;
    }

    public XFIinsurance(){
        initComponents();
    }

    private void button1MouseClicked(MouseEvent e) {
        addRow();
    }

    /**
     * The same record object goes into the shared list and the table; e.g. with two records
     * already listed, the new one gets serial number 3.
     */
    private void addRow(){
        IInsurancePojo pojo = new IInsurancePojo();
        pojo.setId(GuidUtil.get());
        List<IInsurancePojo> iInsuranceList = InputReportPojo.getInstance().getIInsuranceList();
        pojo.setSerialNum(iInsuranceList.size() + 1);
        iInsuranceList.add(pojo);
        xFIinsuranceTable.addRow(pojo);
    }

    private void button2MouseClicked(MouseEvent e) {
        // With more than three rows in the model a plain delete is done; otherwise a blank row is
        // added after the delete, so the row count stays the same.
        if(xFIinsuranceTable.getTable().getDataModel().size()>3) {
            xFIinsuranceTable.getTable().delRow();
        }else {
            xFIinsuranceTable.getTable().delRow();
            addRow();
        }
    }

    /*添加PANEL事件*/
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFIinsuranceTable.getTable();
        table.delRow();
        // Adds one row back only when the table left its stop flag set and fewer than three rows
        // remain; e.g. deleting from three rows leaves two, so a blank row is added and the count
        // returns to three. The flag is then set back to true for the next delete.
        if(table.isDelStopFlag() && xFIinsuranceTable.getTable().getDataModel().size() < 3) {
            addRow();
        }
        table.setDelStopFlag(true);
        xFIinsuranceTable.refreshSum();

        // The key matches the data property the enclosing frame reports for this section.
        RequiredMsgUtils.refreshLeftPanel("iInsuranceList", 0);
    }

    private void initComponents() {
        xFIinsuranceTable = new XFIinsuranceTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        // Row 0 is 305 px tall for the table and row 1 is 53 px for the add bar.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[] {305, 53, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
        add(xFIinsuranceTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFAddPanel1MouseClicked(e);
                }
            });
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFRemovePanel1 ----
        xFRemovePanel1.setOpaque(false);
        xFRemovePanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
    }
}
