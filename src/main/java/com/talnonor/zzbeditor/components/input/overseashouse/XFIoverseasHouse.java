/*
 * A panel with the overseas house table in the centre and an add-with-confirm control along the
 * bottom. Clicking add creates an entry with a fresh id, shows it in the table, and appends it to
 * the list that PojoUtils returns for "overseasHouseList". The confirm part of the control is
 * bound to that same property name when the panel is built.
 */
package com.talnonor.zzbeditor.components.input.overseashouse;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JPanel;

public class XFIoverseasHouse extends JPanel {
    public XFIoverseasHouse() {
        initComponents();
        // The listener and the binding can only be attached after initComponents has created
        // addBtn.
        addBtn.addMouseListener(addM());
        ConfirmSubUtil.setProperty(addBtn.getConfirmSub(), "overseasHouseList");
    }

    private void add(MouseEvent e) {
        IOverseasHousePojo iOverseasHousePojo = new IOverseasHousePojo();
        iOverseasHousePojo.setId(GuidUtil.get());
        // The new entry is added to the table before it is added to the backing list.
        overseasHouseTable.addRowTable(iOverseasHousePojo);

        // This cast is unchecked. If the stored value is not a List, it throws ClassCastException
        // here, after the row has already been added to the table.
        List<IOverseasHousePojo> iOverseasHousePojos =
                (List<IOverseasHousePojo>) PojoUtils.getValueAt("overseasHouseList", 0);
        iOverseasHousePojos.add(iOverseasHousePojo);
    }

    private MouseAdapter addM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        };
    }

    private MouseAdapter removeM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                del(e);
            }
        };
    }

    /**
     * This only works on the table. Unlike add, it does not itself edit the list that PojoUtils
     * returns.
     */
    private void del(MouseEvent e) {
        overseasHouseTable.getTable().delRow();
    }

    public XFIoverseasHouseTable getCenterPanel() {
        return overseasHouseTable;
    }

    private void initComponents() {
        panel1 = new JPanel();
        addBtn = new XFAddPanelAndConfirm();
        overseasHouseTable = new XFIoverseasHouseTable();
        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{1.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

            //---- addBtn ----
            addBtn.setBackground(Color.white);
            // addBtn spans both layout columns, sits at the top of its cell, and stretches to the
            // panel's width.
            panel1.add(addBtn, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // With BorderLayout, the table takes all the space left over after the add panel at the
        // bottom gets its preferred height.
        add(panel1, BorderLayout.SOUTH);
        add(overseasHouseTable, BorderLayout.CENTER);
    }

    private JPanel panel1;
    private XFAddPanelAndConfirm addBtn;
    private XFIoverseasHouseTable overseasHouseTable;
}
