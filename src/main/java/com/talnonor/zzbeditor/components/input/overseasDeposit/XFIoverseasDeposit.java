/*
 * Lays out an editable table of overseas deposit rows in the centre, with a clickable add strip
 * beneath it. A click on the strip reaches the private add handler, which appends a blank row to
 * the table and a blank record to the shared list stored under "overseasDepositList". Once the
 * layout is built, each direct child gets the themed white background. The table is exposed so an
 * outer wrapper can reset or read it.
 */
package com.talnonor.zzbeditor.components.input.overseasDeposit;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFIoverseasDeposit extends JPanel {
    public XFIoverseasDepositTable getCenterPanel() {
        return xFIoverseasDepositTable1;
    }

    public void initData() {

    }

    /**
     * initComponents must run first, because init recolours the children it creates; in the
     * reverse order there would be nothing to recolour.
     */
    public XFIoverseasDeposit() {
        initComponents();
        init();
    }

    private void init() {
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        // Each direct child is cast to JComponent. Here those are panel1 and the table, so the
        // cast holds, but a plain AWT child would throw ClassCastException.
        Component[] c = getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * The new row goes at the index equal to the current row count, which is the end. The list
     * fetched at index 0 must already exist, or the add call fails with NullPointerException.
     */
    private void add(MouseEvent e) {
        xFIoverseasDepositTable1.addRow(new IOverseasDepositPojo());
        List<IOverseasDepositPojo> overseasDepositList = (List<IOverseasDepositPojo>) PojoUtils.getValueAt("overseasDepositList", 0);
        overseasDepositList.add(new IOverseasDepositPojo());
    }

    private void del(MouseEvent e) {
        xFIoverseasDepositTable1.getTable().delRow();
    }

    private void initComponents() {
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFIoverseasDepositTable1 = new XFIoverseasDepositTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {1.0, 0.0, 1.0E-4};
            ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    // Resolves to the private add(MouseEvent) overload rather than Container.add,
                    // because the argument is a MouseEvent.
                    add(e);
                }
            });
            // Spans both grid columns and fills only vertically, so the add strip stays centred
            // horizontally at its preferred width.
            panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.SOUTH);
        add(xFIoverseasDepositTable1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
    private XFIoverseasDepositTable xFIoverseasDepositTable1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
