/*
 * Shows the overseas deposit table in the centre with an add control underneath it. Each click on
 * the add control appends a blank row to the table and a blank pojo to the report list found at
 * "supplyReport.overseasDepositList". init gives the panel and its direct children the white UI
 * color. XFSoverseasDepositAll wraps this panel and reaches the table through getCenterPanel.
 */
package com.talnonor.zzbeditor.components.supply.overseasDeposit;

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

/**
 * 境外存款
 */

public class XFSoverseasDeposit extends JPanel{

    public XFSoverseasDepositTable getCenterPanel() {
        return xFSoverseasDepositTable1;
    }
    /**
     * Left empty; XFSoverseasDepositAll.initData delegates here.
     */
    public void initData(){

    }
    public XFSoverseasDeposit(){
        initComponents();
        init();
    }
    private void init(){
        setBackground((Color)UIManager.get("XFWhite.Color"));
        // Only direct children are recolored, which are panel1 and the table, not the components
        // nested inside them. The cast assumes every child is a JComponent.
        Component[] c = this.getComponents();
        for(Component cc:c){
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color)UIManager.get("XFWhite.Color"));
        }
    }

    //添加行
    private void add(MouseEvent e) {
        // Each click grows both the table and the stored list by one. The list is looked up by
        // path at index 0 through an unchecked cast, and a blank pojo is appended to it.
        xFSoverseasDepositTable1.addRow(new IOverseasDepositPojo());
        List<IOverseasDepositPojo> overseasDepositList =
            (List<IOverseasDepositPojo>) PojoUtils.getValueAt("supplyReport.overseasDepositList", 0);
        overseasDepositList.add(new IOverseasDepositPojo());
    }

    //删除行
    private void del(MouseEvent e) {
        xFSoverseasDepositTable1.getTable().delRow();
    }
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFSoverseasDepositTable1 = new XFSoverseasDepositTable();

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
                    // This resolves to the private add(MouseEvent) rather than Container.add,
                    // because the argument is a MouseEvent.
                    add(e);
                }
            });
            // Spans both grid columns, centred horizontally and stretched only vertically.
            panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // The add control sits below the table, and the table fills the remaining centre.
        add(panel1, BorderLayout.SOUTH);
        add(xFSoverseasDepositTable1, BorderLayout.CENTER);
    }// JFormDesigner - End of component initialization  //GEN-END:initComponents

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
    private XFSoverseasDepositTable xFSoverseasDepositTable1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
