/*
 * Shows the list of instigation items as an editable table with an add control beneath it. The
 * table fills the centre of a BorderLayout, and a one-cell GridBag strip holding the add panel
 * sits at the bottom. A click on the add panel appends an empty row to the table and separately
 * appends another new DulyInstigate to the list at the dulyReport.dulyInstigateList path, so each
 * grows by one. The constructor must build the children before init, because init wires the add
 * listener and recolours every direct child.
 */
package com.talnonor.zzbeditor.components.duly.instigate;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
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

/**
 * 诱因情况项
 */
public class XFDulyInstigate extends JPanel {

    public XFDulyInstigate() {
        initComponents();
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyInstigateTable = new XFDulyInstigateTable();
        setLayout(new BorderLayout());
        bottomPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) bottomPanel.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) bottomPanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) bottomPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) bottomPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};
        addPanel.setBackground(Color.white);
        addPanel.setOpaque(false);
        // Weight 10 with BOTH fill lets the add panel stretch across the bottom strip's single
        // column.
        bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyInstigateTable, BorderLayout.CENTER);
    }

    public XFDulyInstigateTable getCenterPanel() {
        return this.xFDulyInstigateTable;
    }

    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent ee) {
                add(ee);
            }
        });
        // Only this panel and its direct children, the bottom strip and the table, get the theme
        // colour; the loop casts every child to JComponent.
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] cps = this.getComponents();
        for (Component cp : cps) {
            JComponent cc = (JComponent) cp;
            cc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public void initData() {

    }

    private void del(ActionEvent e) {
        xFDulyInstigateTable.getTable().delRow();
        xFDulyInstigateTable.getTable().setDelStopFlag(true);
    }

    private void del(MouseEvent ee) {
        xFDulyInstigateTable.getTable().delRow();
        xFDulyInstigateTable.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent ee) {
        xFDulyInstigateTable.addRow(new DulyInstigate());
        // The list is looked up through the property path with index 0 on every click and receives
        // its own new DulyInstigate, a different instance from the one given to the table row.
        List<DulyInstigate> list = (List<DulyInstigate>) PojoUtils.getValueAt
                ("dulyReport.dulyInstigateList", 0);
        list.add(new DulyInstigate());
    }

    private JPanel bottomPanel;
    private XFAddPanel addPanel;
    private XFDulyInstigateTable xFDulyInstigateTable;

}
