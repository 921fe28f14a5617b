/*
 * Swing panel that shows a house table in the center and an add/confirm control along the bottom.
 * Clicking the add control builds a new house record and appends it to two places: a new table row
 * and the house list read from the path "supplyReport.houseList". The record gets a fresh id, a
 * serial number one past the current house list size, and sale id "0". The delete handler removes
 * the table's current row and then sets the table's stop flag.
 */
package com.talnonor.zzbeditor.components.supply.house;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFShouse extends JPanel {

    private JPanel panel1;
    private XFAddPanelAndConfirm addBtn;
    private XFShouseTable houseTable;

    public XFShouse() {
        initComponents();
        // The listener is attached to the whole add/confirm control, so a click anywhere on it
        // adds a row.
        addBtn.addMouseListener(addM());
        ConfirmSubUtil.setProperty(addBtn.getConfirmSub(), "houseList", "supplyInput");
    }

    private MouseAdapter addM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                XFShouse.this.add(e);
            }
        };
    }

    private MouseAdapter removeM() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                XFShouse.this.del(e);
            }
        };
    }

    /**
     * 
     * <p>
     * Description 添加方法
     * </p>
     * 
     * @param e
     */
    private void add(MouseEvent e) {
        IHousePojo iHousePojo = new IHousePojo();
        iHousePojo.setId(GuidUtil.get());
        List<IHousePojo> list = InputSupplyReportPojo.getInstance().getHouseList();
        // The serial number is counted from the singleton's house list before the new record is
        // appended. With three houses already listed, the new one gets 4.
        iHousePojo.setSerialNum(list.size() + 1);
        iHousePojo.setSaleId("0");
        // The row is shown first, and the same record object is then appended to the list found at
        // "supplyReport.houseList" with index 0.
        houseTable.addRowTable(iHousePojo);
        // 添加数据到pojo
        List<IHousePojo> houseList = (List<IHousePojo>) PojoUtils.getValueAt("supplyReport.houseList", 0);
        houseList.add(iHousePojo);
    }

    /**
     * 
     * <p>
     * Description 删除保存数据
     * </p>
     * 
     * @param e
     */
    private void del(MouseEvent e) {
        // The row is deleted before the stop flag is set, so the flag is not yet set during
        // delRow.
        houseTable.getTable().delRow();
        houseTable.getTable().setDelStopFlag(true);

    }

    public XFShouseTable getCenterPanel() {
        return houseTable;
    }



    private void initComponents() {
        panel1 = new JPanel();
        addBtn = new XFAddPanelAndConfirm();
        houseTable = new XFShouseTable();

        // ======== this ========
        setLayout(new BorderLayout());

        // ======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[] { 0, 0, 0 };
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[] { 0, 0 };
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[] { 1.0, 0.0, 0.0001 };
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[] { 1.0, 0.0001 };

            // ---- addBtn ----
            addBtn.setBackground(Color.white);
            panel1.add(addBtn, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.NORTH,
                    GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        // Under BorderLayout the table fills the center and takes any extra size, while the add
        // control keeps its preferred height at the bottom.
        add(panel1, BorderLayout.SOUTH);
        add(houseTable, BorderLayout.CENTER);
    }

}
