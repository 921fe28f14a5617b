/*
 * Builds a building-list panel: a table in the center with an add control beneath it. Clicking the
 * add control creates an IHousePojo with a new GUID, a serial number one past the current size of
 * the report's house list, and sale id "0". The new entry is appended both to the table and to the
 * list stored under "houseList". The constructor must call initComponents first, because addBtn
 * and houseTable do not exist before it runs.
 */
package com.talnonor.zzbeditor.components.input.house;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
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

/**
 * 「建物情報」詳細
 */
public class XFIhouse extends JPanel {
    /**
     * Attaches the click handler and the "houseList" binding only after initComponents has created
     * addBtn.
     */
    public XFIhouse() {
        initComponents();
        addBtn.addMouseListener(addM());
        // Binds the add control's confirmation part to the "houseList" data property.
        ConfirmSubUtil.setProperty(addBtn.getConfirmSub(), "houseList");
    }

    //创建
    private MouseAdapter addM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        };
    }

    //删除
    private MouseAdapter removeM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                del(e);
            }
        };
    }

    private void add(MouseEvent e) {
        IHousePojo houseNew = new IHousePojo();
        houseNew.setId(GuidUtil.get());
        List<IHousePojo> houseList = InputReportPojo.getInstance().getHouseList();
        // The serial number is one past the current count: with three houses in the report, the
        // new entry gets 4.
        houseNew.setSerialNum(houseList.size() + 1);
        houseNew.setSaleId("0");
        houseTable.addRowTable(houseNew);
        // The cast assumes the value held under "houseList" at index 0 is a List of IHousePojo;
        // anything other than a List fails here with ClassCastException.
        List<IHousePojo> housePojos = (List<IHousePojo>) PojoUtils.getValueAt("houseList", 0);
        housePojos.add(houseNew);
    }

    private void del(MouseEvent e) {
        houseTable.getTable().delRow();
        // Raises the table's delete-stop flag right after the row is removed.
        houseTable.getTable().setDelStopFlag(true);
    }

    /**
     * Gives owners access to the table, for example so XFIhouseAll can call resetData on it.
     */
    public XFIhouseTable getCenterPanel() {
        return houseTable;
    }

    private void initComponents() {
        panel1 = new JPanel();
        addBtn = new XFAddPanelAndConfirm();
        houseTable = new XFIhouseTable();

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

            //---- addBtn ----
            addBtn.setBackground(Color.white);
            // Spans both columns, anchored to the north-east and stretched horizontally.
            panel1.add(addBtn, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel1, BorderLayout.SOUTH);
        add(houseTable, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private JPanel panel1;
    private XFAddPanelAndConfirm addBtn;
    private XFIhouseTable houseTable;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
