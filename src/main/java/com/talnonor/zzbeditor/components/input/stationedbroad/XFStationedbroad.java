/*
 * Swing panel that stacks the stationed-abroad table above an add control and keeps new rows in
 * step with the shared report model. Clicking the add control creates a blank IStationedAbroadPojo
 * with a fresh GUID and appends it to the InputReportPojo singleton's stationedAbroadList. It then
 * hands that pojo to the table to build a row, so the list and the visible rows grow together. The
 * constructor builds the layout, then recolours the children, then ties the add panel's confirm
 * marker to the stationedAbroadList validation key.
 */
package com.talnonor.zzbeditor.components.input.stationedbroad;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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
 *
 * 驻外经历
 */
public class XFStationedbroad extends JPanel {

    /**
     * Exposes the table so outer wrappers can rebuild it from the model, as copyData in
     * XFStationedbroadAll does.
     */
    public XFStationedbroadTable getCenterPanel() {
        return xFStationedbroadTable1;
    }

    public XFStationedbroad() {
        // initComponents must run before init, because init recolours only the children that exist
        // at that moment; in the other order no child would be recoloured.
        initComponents();
        init();
        //添加左侧验证错误信息提醒
        ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(), "stationedAbroadList");
    }

    private void init() {
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for (Component cc : c) {
            // Every direct child here is a JComponent (the table is a JLayeredPane, panel2 a
            // JPanel), so the cast holds; adding a plain AWT Component would throw
            // ClassCastException.
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void add() {
        IStationedAbroadPojo stationedAbroadPojo = new IStationedAbroadPojo();
        stationedAbroadPojo.setId(GuidUtil.get());
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();
        // The pojo joins the shared list before its row is built, so the row's focus listeners
        // write into an object the report already holds.
        stationedAbroadList.add(stationedAbroadPojo);
        xFStationedbroadTable1.addRow(stationedAbroadPojo);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        add();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        xFStationedbroadTable1.getTable().delRow();
        if (xFStationedbroadTable1.getTable().getDataModel().size() < 3) {
            add();
        }
        RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        xFStationedbroadTable1 = new XFStationedbroadTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanelAndConfirm();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[] {1.0, 0.0, 1.0E-4};
        // Row 0 gets weighty 90 and row 1 weighty 10; GridBagLayout uses the larger of rowWeights
        // and the component weights, so extra height splits 90:10 between the table and the add
        // bar.
        add(xFStationedbroadTable1, new GridBagConstraints(0, 0, 1, 1, 0.0,
                90.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.setOpaque(false);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    xFAddPanel1MouseClicked(e);
                }
            });
            // The add panel spans both columns of panel2; with column weights 0, 0 and 1.0E-4 it
            // fills horizontally while staying anchored to the top.
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 10.0, 0.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // This two-argument call resolves to Container.add, not the private add() overload that
        // creates a data row.
        add(panel2, new GridBagConstraints(0, 1, 1, 1, 100.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFStationedbroadTable xFStationedbroadTable1;
    private JPanel panel2;
    private XFAddPanelAndConfirm xFAddPanel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
