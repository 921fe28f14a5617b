/*
 * Shows an editable list of criminal-case entries, with a table of rows in the center and a
 * clickable add panel below it. A click on the add panel creates an empty record, puts a row for
 * it into the table, and appends the same record to the report list found at the table's property
 * path, so the shown rows and the stored list grow together. Backgrounds are then switched to the
 * themed white colour.
 */
package com.talnonor.zzbeditor.components.duly.criminal;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFDCriminal extends JPanel {
    public XFDCriminalTable getCenterPanel() {
        return xFDcriminalTable1;
    }

    public XFDCriminal() {
        initComponents();
        init();
    }

    public void initData() {

    }

    /**
     * Runs after initComponents, so the themed colour replaces the plain white set on panel1
     * there. Each direct child is cast to JComponent, which holds for the two children added:
     * panel1 and the table.
     */
    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void del(ActionEvent e) {
        xFDcriminalTable1.getTable().delRow();
        xFDcriminalTable1.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent e) {
        DulyCriminal dulyCriminal = new DulyCriminal();
        xFDcriminalTable1.addRow(dulyCriminal);
        // Looks up the list at dulyReport.dulyCriminalList with argument 0 and appends the same
        // object just shown in the table. The unchecked cast assumes the value there is a List of
        // DulyCriminal.
        List<DulyCriminal> criminalList = (List) PojoUtils.getValueAt(xFDcriminalTable1.getTable().getPojoListName(), 0);
        criminalList.add(dulyCriminal);
    }

    private void del(MouseEvent e) {
        xFDcriminalTable1.getTable().delRow();
        xFDcriminalTable1.getTable().setDelStopFlag(true);
    }

    private void initComponents() {
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFDcriminalTable1 = new XFDCriminalTable();
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{1.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    add(e);
                }
            });
            // The add panel spans both columns with fill BOTH, and column 0 takes all extra width
            // (weight 1.0), so it stretches across the bottom strip.
            panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.SOUTH);
        add(xFDcriminalTable1, BorderLayout.CENTER);
    }

    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
    private XFDCriminalTable xFDcriminalTable1;
}
