/*
 * Holds the emigrate table above an add/confirm panel and lets the user add a row by clicking that
 * panel. A click creates an IEmigratePojo with a new GUID, appends it to the emigrateList of the
 * shared InputSupplyReportPojo instance, and only then adds its row to the table. The constructor
 * builds the components, paints them with the "XFWhite.Color" UI colour, and finally links the
 * confirm part to the "emigrateList" property of "supplyInput".
 */
package com.talnonor.zzbeditor.components.supply.emigrate;

import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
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

public class XFSemigrate extends JPanel {


    public XFSemigrateTable getCenterPanel() {
        return xFSemigrateTable;
    }

    /**
     * The order matters: init recolours children created by initComponents, and setProperty needs
     * xFAddPanel1 to exist.
     */
    public XFSemigrate() {
        initComponents();
        init();
        ConfirmSubUtil.setProperty(this.xFAddPanel1.getConfirmSub(), "emigrateList", "supplyInput");
    }

    private void init() {
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        // Each direct child is cast to JComponent, so adding a non-JComponent child here would
        // throw ClassCastException.
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * 添加一行
     */
    private void addRow() {
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IEmigratePojo> emigrateList = instance.getEmigrateList();
        IEmigratePojo iEmigratePojo = new IEmigratePojo();
        iEmigratePojo.setId(GuidUtil.get());
        // The pojo joins the report model before its UI row exists, so the row and the model list
        // stay in step.
        emigrateList.add(iEmigratePojo);
        // The row is inserted at position 1, not appended at the end.
        xFSemigrateTable.addRow(iEmigratePojo, 1);
    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
        addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        XFDefaultTable table = xFSemigrateTable.getTable();
        table.delRow();
        if (table.isDelStopFlag() && xFSemigrateTable.getTable().getDataModel().size() < 3) {
            addRow();
        }
        table.setDelStopFlag(true);
        RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
    }

    private void initComponents() {
        xFSemigrateTable = new XFSemigrateTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanelAndConfirm();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};
        // The table and panel2 have weighty 90 and 10, so extra vertical space is split about 9 to
        // 1.
        add(xFSemigrateTable, new GridBagConstraints(0, 0, 1, 1, 100.0, 90.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.setOpaque(false);
            // Clicking anywhere on the add panel adds one new row.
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
        add(panel2, new GridBagConstraints(0, 1, 1, 1, 100.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFSemigrateTable xFSemigrateTable;
    private JPanel panel2;
    private XFAddPanelAndConfirm xFAddPanel1;
}
