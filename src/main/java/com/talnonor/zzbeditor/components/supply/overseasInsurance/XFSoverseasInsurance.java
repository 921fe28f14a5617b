/*
 * Builds the overseas-insurance editing panel: a table, an add control below it, and a remove
 * control wired to a click handler. Adding creates an IOverseasInsurancePojo with a fresh GuidUtil
 * id and appends it to the shared InputSupplyReportPojo's insurance list before handing the same
 * object to the table. Removing deletes through the table's delRow, may refill the table with a
 * blank row, resets the delete-stop flag, and refreshes the left panel entry
 * "overseasInsuranceList". Unlike the fund panel, the constructor does not change the remove
 * control's text, so it keeps whatever XFRemovePanel shows by default.
 */
package com.talnonor.zzbeditor.components.supply.overseasInsurance;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFSoverseasInsurance extends JPanel {
    /**
     * Created in initComponents; null until then.
     */
    private XFSoverseasInsuranceTable xFSoverseasInsuranceTable; //定义表格

    /**
     * Lets the owning frame reset data and read rows without reaching into the layout.
     */
    public XFSoverseasInsuranceTable getCenterPanel() {
        return xFSoverseasInsuranceTable;
    }

    public XFSoverseasInsurance() {
        // Creates every field; nothing else in this class may run before it.
        initComponents();
    }

    /**
     * Adds one row, the same as clicking the add panel.
     */
    private void button1MouseClicked(MouseEvent e) {
        addRow();
    }

    /**
     * Writes to the report list first and the table second, giving both the same instance so that
     * one row matches one list entry.
     */
    private void addRow() {
        IOverseasInsurancePojo iOverseasInsurancePojo = new IOverseasInsurancePojo();
        iOverseasInsurancePojo.setId(GuidUtil.get());
        //得到列表对象 为了添加一行数据
        InputSupplyReportPojo inputSupplyReport = InputSupplyReportPojo.getInstance();
        // The new row becomes part of the report data by being appended to the list returned here.
        List<IOverseasInsurancePojo> ilist = inputSupplyReport.getOverseasInsuranceList();
        ilist.add(iOverseasInsurancePojo);
        xFSoverseasInsuranceTable.addRow(iOverseasInsurancePojo);
    }

    /**
     * Keeps the row count from falling: with more than 3 rows it only deletes; with 3 or fewer it
     * deletes and then adds a blank row. For example, with 3 rows it calls delRow followed by
     * addRow.
     */
    private void button2MouseClicked(MouseEvent e) {
        int count = xFSoverseasInsuranceTable.getTable().getDataModel().size();
        if (count > 3) {
            xFSoverseasInsuranceTable.getTable().delRow();
        } else {
            xFSoverseasInsuranceTable.getTable().delRow();
            addRow();
        }
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    /**
     * Deletes first and only then reads delStopFlag, because delRow is what may have changed the
     * flag.
     */
    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFSoverseasInsuranceTable.getTable();
        table.delRow();
        boolean delStopFlag = table.isDelStopFlag();

        //若 delStopFlag 为真且表格行数小于3，补充一行
        if (delStopFlag && xFSoverseasInsuranceTable.getTable().getDataModel().size() < 3) {
            addRow();
        }
        // Reset after every click so each removal starts from true.
        table.setDelStopFlag(true);
        // The key must match the insurance list so that the left panel tracks this data.
        RequiredMsgUtils.refreshSupplyLeftPanel("overseasInsuranceList",0);
    }

    /**
     * The table takes row 0 and the add-control panel takes row 1; the 1.0E-4 weights hand spare
     * space to an empty extra column and row.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        xFSoverseasInsuranceTable = new XFSoverseasInsuranceTable();
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};
        // Fills its cell both ways, with a 5-pixel gap beneath it.
        add(xFSoverseasInsuranceTable, new GridBagConstraints(0, 0, 1, 1, 70.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 5, 0), 0, 0));

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setOpaque(false);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setOpaque(false);
            xFAddPanel1.setBackground(Color.white);
            // Routes clicks to the add handler.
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
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
