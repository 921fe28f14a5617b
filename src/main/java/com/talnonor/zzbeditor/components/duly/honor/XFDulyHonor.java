/*
 * Builds the editing panel for the honor list, with the honor table in the centre and an add-row
 * control in a strip along the bottom. initComponents must run before init, because init attaches
 * the click listener to addPanel and recolours the children created there. Each click on addPanel
 * calls add, which puts a blank row on the table and appends a blank DulyHonor to the list stored
 * under the path dulyReport.dulyHonorList.
 */
package com.talnonor.zzbeditor.components.duly.honor;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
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
 * 重要决议-国际组织、国外政府部门颁发的重要奖项或荣誉情况-详情及左侧目录
 */
public class XFDulyHonor extends JPanel {
    public XFDulyHonor() {
        initComponents();

        //初始化
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyHonorTable = new XFDulyHonorTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== bottomPanel ========
        {
            // The grid has one real cell, 0,0, which holds addPanel; the 1.0E-4 weights belong to
            // an empty trailing column and row.
            bottomPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) bottomPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) bottomPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) bottomPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) bottomPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- addPanel ----

            addPanel.setBackground(Color.white);
            // Because it is not opaque, the white background set above is not painted, so the
            // bottom panel's colour shows through.
            addPanel.setOpaque(false);
            // Weight 10 gives this column the spare width, while fill VERTICAL keeps addPanel at
            // its own width, so CENTER places it in the middle of the strip.
            bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyHonorTable, BorderLayout.CENTER);
    }


    private JPanel bottomPanel;
    private XFAddPanel addPanel;
    private XFDulyHonorTable xFDulyHonorTable;

    //返回中间内容面板
    public XFDulyHonorTable getCenterPanel() {
        return xFDulyHonorTable;
    }

    private void init() {
        //添加一行
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        });
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        // initComponents adds two children, bottomPanel and the table pane, and both are
        // JComponents, so this cast holds; a plain AWT child added later would throw
        // ClassCastException here.
        for (Component c : this.getComponents()) {
            JComponent jc = (JComponent) c;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public void initData() {

    }


    private void del(ActionEvent e) {
        xFDulyHonorTable.getTable().delRow();
        xFDulyHonorTable.getTable().setDelStopFlag(true);
    }

    private void del(MouseEvent e) {
        xFDulyHonorTable.getTable().delRow();
        xFDulyHonorTable.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent e) {
        xFDulyHonorTable.addRow(new DulyHonor());
        // The table row and this list entry are two separate DulyHonor objects, and the list is
        // cast without a check on its element type.
        List<DulyHonor> dulyHonorList = (List<DulyHonor>) PojoUtils.getValueAt("dulyReport.dulyHonorList", 0);
        dulyHonorList.add(new DulyHonor());
    }
}
