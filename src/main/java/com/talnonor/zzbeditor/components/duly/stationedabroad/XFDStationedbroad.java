/*
 * Shows the stationed-abroad table in the centre with an add control along the bottom. A click on
 * the add control creates an empty DulyStationedAbroad, appends it to the list held by the
 * DulyReportPojo singleton, and then gives the table a row bound to that same object, so the row's
 * edits land in the report data. The constructor must build the children before init runs, because
 * init paints only the components already added.
 */
package com.talnonor.zzbeditor.components.duly.stationedabroad;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;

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
 * 驻外人员信息面板：中间为表格，底部为添加按钮
 */

@SuppressWarnings("ALL")
public class XFDStationedbroad extends JPanel {

    /**
     * Gives the wrapping panel access to the table for resetting rows and reading its list path.
     */
    public XFDStationedbroadTable getCenterPanel() {
        return xFDStationedbroadTable;
    }

    public XFDStationedbroad() {
        initComponents();
        init();
    }

    /**
     * 基本风格设置
     */
    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for (Component cc : c) {
            // Each direct child is cast to JComponent; here they are the table pane and the bottom
            // JPanel.
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void add() {
        DulyStationedAbroad stationedAbroadPojo = new DulyStationedAbroad();
        // The object goes into the shared list first and the row is built from the same instance,
        // so the list entry and the on-screen row refer to one object.
        List<DulyStationedAbroad> bodyStatusList = DulyReportPojo.getInstance().getDulyStationedAbroadList();
        bodyStatusList.add(stationedAbroadPojo);
        xFDStationedbroadTable.addRow(stationedAbroadPojo);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        add();
    }

    private void initComponents() {
        xFDStationedbroadTable = new XFDStationedbroadTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());
        // This is Container.add with a layout constraint, not the private no-argument add that
        // creates a row.
        add(xFDStationedbroadTable, BorderLayout.CENTER);

        //======== panel2 ========
        {
            // Left transparent, so the area behind the add control shows this panel's white
            // background.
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
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, BorderLayout.SOUTH);
    }

    private XFDStationedbroadTable xFDStationedbroadTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
}
