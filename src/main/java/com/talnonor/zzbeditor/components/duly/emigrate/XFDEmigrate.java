/*
 * A panel that shows the emigration table in its centre and an add control along its bottom edge.
 * A click on the add control creates a DulyEmigrate with a fresh id from GuidUtil and appends it
 * to the list held by the DulyReportPojo singleton. It then asks the table to build a matching row
 * at the end, so the shared list and the visible rows grow together.
 */
package com.talnonor.zzbeditor.components.duly.emigrate;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.techCoLtd.objectid.util.GuidUtil;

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

public class XFDEmigrate extends JPanel {

    public XFDEmigrateTable getCenterPanel(){
        return this.xFDEmigrateTable;
    }

    public XFDEmigrate() {

        // initComponents must run first, because init walks the child components it creates.
        initComponents();
        init();


    }

    /**
     * Gives this panel and each direct child the colour stored under "XFWhite.Color". The cast to
     * JComponent holds because the only children added are the table and panel2.
     */
    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }


    /**
     * The entry is appended to the report list before the row is built. addRow(DulyEmigrate)
     * places it at index = current row count, for example 2 when two rows exist.
     */
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        List<DulyEmigrate> emigrateList = DulyReportPojo.getInstance().getDulyEmigrateList();
        DulyEmigrate dulyEmigrate = new DulyEmigrate();
        dulyEmigrate.setId(GuidUtil.get());
        emigrateList.add(dulyEmigrate);
        xFDEmigrateTable.addRow(dulyEmigrate);
    }

    private void initComponents() {
        xFDEmigrateTable = new XFDEmigrateTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        setLayout(new BorderLayout());
        add(xFDEmigrateTable, BorderLayout.CENTER);

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.setOpaque(false);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFAddPanel1MouseClicked(e);
                }
            });
            // The add control spans two grid columns and stretches vertically. Horizontal weight
            // 10 gives it most of the spare width.
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, BorderLayout.SOUTH);
    }

    private XFDEmigrateTable xFDEmigrateTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
}
