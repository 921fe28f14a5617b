/*
 * Lays out the family-change table in the center with an add-button strip below it. Clicking the
 * add button creates a new DulyFamilyChange and has the table build a row for it. The same object
 * is then appended to the list that PojoUtils.getValueAt returns for the table's pojo list name.
 * The UI row and the data list therefore share one object.
 */
package com.talnonor.zzbeditor.components.duly.familyChange;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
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
 * 家庭变化（以表格形式展示）
 */
public class XFDFamilyChange extends JPanel {
    /**
     * 底部按钮面板
     */
    private JPanel panel1;
    /**
     * 添加按钮
     */
    private XFAddPanel xFAddPanel1;
    /**
     * 中间面板
     */
    private XFDFamilyChangeTable xFDFamilyChangeTable;

    public XFDFamilyChange() {
        initComponents();
        init();
    }

    public XFDFamilyChangeTable getCenterPanel(){
        return xFDFamilyChangeTable;
    }

    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));

        // 其他组件
        Component[] c = this.getComponents();
        // This runs after initComponents, so the children are panel1 and the table; each is cast
        // to JComponent and given the same theme color as this panel.
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * 添加一行
     */
    private void add(MouseEvent e) {
        DulyFamilyChange familyChange = new DulyFamilyChange();
        // The row is built first, so an object with no id already carries its generated id and
        // basic-info id when it is appended to the list below.
        xFDFamilyChangeTable.addRow(familyChange);

        // The unchecked cast assumes the value stored under the table's pojo list name,
        // dulyReport.dulyFamilyChangeList, is a List of DulyFamilyChange.
        List<DulyFamilyChange> familyChangeList = (List<DulyFamilyChange>) PojoUtils.getValueAt(xFDFamilyChangeTable.getTable().getPojoListName(), 0);
        familyChangeList.add(familyChange);
    }

    private void initComponents() {
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFDFamilyChangeTable = new XFDFamilyChangeTable();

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
            // The button spans two grid columns with HORIZONTAL fill, and column 0 has weight 1.0,
            // so the add button stretches across the strip.
            panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.SOUTH);
        add(xFDFamilyChangeTable, BorderLayout.CENTER);
    }
}
