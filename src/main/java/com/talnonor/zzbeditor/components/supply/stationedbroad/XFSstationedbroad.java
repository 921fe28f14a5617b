/*
 * Shows the stationed-abroad table above an add control and keeps the table rows in step with the
 * shared report model. Adding creates a record with a fresh GUID and appends it to the
 * stationedAbroadList of the InputSupplyReportPojo singleton. Only then does it add a matching
 * row, so list position and row position line up. The constructor builds the widgets, paints each
 * direct child with the theme white, and finally binds the add panel's confirm control to the
 * "stationedAbroadList" property of "supplyInput". The removal handler deletes through the table,
 * then tops the grid up and refreshes the required-field side panel.
 */
package com.talnonor.zzbeditor.components.supply.stationedbroad;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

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
 * 外出情况填充面板
 *
 */
public class XFSstationedbroad extends JPanel {

    private XFSstationedbroadTable xFSstationedbroadTable1;
    private JPanel panel2;
    private XFAddPanelAndConfirm xFAddPanel1;

    /**
     * Hands out the inner table so the wrapping panel can reset its rows and walk its row list.
     */
    public XFSstationedbroadTable getCenterPanel() {
        return xFSstationedbroadTable1;
    }

    public XFSstationedbroad() {
        initComponents();
        init();
        // Must run after initComponents, since xFAddPanel1 is null until then.
        ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(), "stationedAbroadList", "supplyInput");
    }

    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));

        Component[] c = getComponents();
        // Each direct child is cast to JComponent; here they are the table pane and panel2, and a
        // child that is not a JComponent would throw ClassCastException.
        for (Component cc: c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void add() {
        IStationedAbroadPojo stationedAbroadPojo = new IStationedAbroadPojo();
        stationedAbroadPojo.setId(GuidUtil.get());
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();
        stationedAbroadList.add(stationedAbroadPojo);

        xFSstationedbroadTable1.addRow(stationedAbroadPojo);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        add();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        xFSstationedbroadTable1.getTable().delRow();
        // This threshold of 3 is above the table's own top-up to 2. If the table's delete leaves
        // two rows, for example after its own refill, this check adds one more so that three show.
        if (xFSstationedbroadTable1.getTable().getDataModel().size() < 3) {
            add();
        }
        // Re-evaluates the required-field markers for this section after the set of rows changed.
        RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
    }

    private void initComponents() {
        xFSstationedbroadTable1 = new XFSstationedbroadTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanelAndConfirm();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 0.0, 1.0E-4};
        // The table sits in grid row 0 with a vertical weight of 90, so it takes nearly all extra
        // height; the add bar in row 1 gets 10.
        add(xFSstationedbroadTable1, new GridBagConstraints(0, 0, 1, 1, 0.0, 90.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.setOpaque(false);
            // Clicking anywhere on the add panel appends one new record and one new row.
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFAddPanel1MouseClicked(e);
                }
            });
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 10.0, 0.0,
                GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, new GridBagConstraints(0, 1, 1, 1, 100.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }
}
