/*
 * Shows a list of DulyNoMatter entries, with the row table in the centre and an add strip along
 * the bottom. The constructor builds the components before init runs, because init attaches a
 * click listener to addPanel and recolours the panel's children, so both must already exist. A
 * click on the add strip appends a blank row to the table through XFDulyNoMatterTable.addRow. It
 * then appends a new DulyNoMatter to the list that PojoUtils returns for the
 * "dulyReport.dulyNoMatterList" path.
 */
package com.talnonor.zzbeditor.components.duly.nomatter;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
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

public class XFDulyNoMatter extends JPanel {
    public XFDulyNoMatter() {
        initComponents();
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyNoMatterTable = new XFDulyNoMatterTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== bottomPanel ========
        {
            bottomPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)bottomPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)bottomPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)bottomPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)bottomPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- addPanel ----
            addPanel.setBackground(Color.white);
            addPanel.setOpaque(false);
            // Weight 10 with HORIZONTAL fill stretches the add panel across the whole width of
            // bottomPanel's single column.
            bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyNoMatterTable, BorderLayout.CENTER);
    }

    private JPanel bottomPanel;
    private XFAddPanel addPanel;

    /**
     * The table is exposed so that the owning XFDulyNoMatterAll can reset its rows when data is
     * copied.
     */
    public XFDulyNoMatterTable getCenterPanel() {
        return xFDulyNoMatterTable;
    }

    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent mouseEvent) {
                add(mouseEvent);
            }
        });
        setBackground((Color) UIManager.get("XFWhite.Color"));
        // The only children here are bottomPanel and the table, both Swing components, so the
        // JComponent cast holds, and each gets the same UIManager colour as the panel.
        Component[] componentArr = this.getComponents();
        for(Component comp:componentArr){
            JComponent jComp = (JComponent) comp;
            jComp.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public void initData() {

    }


    private void del(ActionEvent actionEvent) {
        xFDulyNoMatterTable.getTable().delRow();
        xFDulyNoMatterTable.getTable().setDelStopFlag(true);

    }

    private void del(MouseEvent mouseEvent) {
        xFDulyNoMatterTable.getTable().delRow();
        xFDulyNoMatterTable.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent mouseEvent) {
        xFDulyNoMatterTable.addRow(new DulyNoMatter());
        // The list is read at index 0 of the property path and cast without a check. The object
        // appended to it is a separate new DulyNoMatter, not the instance handed to the table row.
        List<DulyNoMatter> dulyNoMatterList = (List<DulyNoMatter>) PojoUtils.getValueAt("dulyReport.dulyNoMatterList", 0);
        DulyNoMatter dulyNoMatter = new DulyNoMatter();
        dulyNoMatterList.add(dulyNoMatter);
    }

    private XFDulyNoMatterTable xFDulyNoMatterTable;
}
