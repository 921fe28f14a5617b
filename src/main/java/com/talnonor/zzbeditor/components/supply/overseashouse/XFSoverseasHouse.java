/*
 * An editing panel for overseas warehouse rows: the XFSoverseasHouseTable fills the centre and an
 * add control with a confirm part sits along the bottom. Clicking the add control creates a row
 * with a new GUID id and shows it in the table. The same object is then appended to the list that
 * PojoUtils resolves at the supplyReport.overseasHouseList path. ConfirmSubUtil ties the confirm
 * part to the overseasHouseList property under the supplyInput key.
 */
package com.talnonor.zzbeditor.components.supply.overseashouse;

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

/**
 * 海外仓库(到)
 */
public class XFSoverseasHouse extends JPanel {

    public XFSoverseasHouse() {
        this.initComponents();
        // The listener is attached after initComponents, because addBtn does not exist until then.
        addBtn.addMouseListener(addM());
        ConfirmSubUtil.setProperty(addBtn.getConfirmSub(),"overseasHouseList","supplyInput");
    }


    private void add(MouseEvent e){
        IOverseasHousePojo iOverseasHousePojo = new IOverseasHousePojo();
        iOverseasHousePojo.setId(GuidUtil.get());
        this.overseasHouseTable.addRowTable(iOverseasHousePojo);
        // The cast assumes the value at this path is a list of IOverseasHousePojo. The table is
        // updated before the list, the reverse of the order the stock panel uses.
        List<IOverseasHousePojo> iOverseasHousePojos = (List<IOverseasHousePojo>) PojoUtils.getValueAt("supplyReport.overseasHouseList", 0);
        iOverseasHousePojos.add(iOverseasHousePojo);
    }

    private MouseAdapter addM () {
         return new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        };
    }

    private MouseAdapter removeM () {
        // Builds a listener that deletes rows through del.
        return new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e) {
                del(e);
            }
        };
    }

    private void del(MouseEvent e){
        // Deletion is left entirely to the table's delRow; there is no top-up and no flag change
        // here.
        this.overseasHouseTable.getTable().delRow();
    }

    public XFSoverseasHouseTable getCenterPanel() {
        return this.overseasHouseTable;
    }

    private void initComponents() {
        this.panel1 = new JPanel();
        this.addBtn = new XFAddPanelAndConfirm();
        this.overseasHouseTable = new XFSoverseasHouseTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            this.panel1.setBackground(Color.white);
            this.panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)this.panel1.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)this.panel1.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)this.panel1.getLayout()).columnWeights = new double[] {1.0, 0.0, 1.0E-4};
            ((GridBagLayout)this.panel1.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

            //---- addBtn ----
            this.addBtn.setBackground(Color.white);
            // addBtn spans both columns, is pinned to the top and is stretched horizontally;
            // column 0's weight of 1.0 takes the spare width.
            this.panel1.add(this.addBtn, new GridBagConstraints(0, 0,
                            2, 1, 0.0, 0.0,
                            GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                            new Insets(0, 0, 0, 0), 0, 0));
        }
        add(this.panel1, BorderLayout.SOUTH);
        // The table takes all the space the bottom strip leaves.
        add(this.overseasHouseTable, BorderLayout.CENTER);
    }
    
    private JPanel panel1;
    private XFAddPanelAndConfirm addBtn;

    private XFSoverseasHouseTable overseasHouseTable;
}
