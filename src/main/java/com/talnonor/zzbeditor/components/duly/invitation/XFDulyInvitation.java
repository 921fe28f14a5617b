/*
 * Builds the editing panel for the invitation list: the invitation table fills the centre and a
 * clickable add panel sits in the bottom strip. The constructor runs initComponents before init,
 * so the mouse listener and the backgrounds are applied only once the child components exist. A
 * click on the add panel appends one blank DulyInvitation row to the table and another to the
 * model list at "dulyReport.dulyInvitationList", obtained through PojoUtils. initData is empty.
 */
package com.talnonor.zzbeditor.components.duly.invitation;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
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
 * 境外个人邀访表（境外个人、团体和境外媒体邀访）
 */
public class XFDulyInvitation extends JPanel {
    private JPanel bottomPanel;
    private XFAddPanel addPanel;
    private XFDulyInvitationTable xFDulyInvitationTable;

    public XFDulyInvitation() {
        initComponents();
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyInvitationTable = new XFDulyInvitationTable();

        setLayout(new BorderLayout());

        bottomPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) bottomPanel.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) bottomPanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) bottomPanel.getLayout()).columnWeights = new double[]{0.0, 0.0001};
        ((GridBagLayout) bottomPanel.getLayout()).rowWeights = new double[]{0.0, 0.0001};

        addPanel.setBackground(Color.white);
        addPanel.setOpaque(false);
        // Column 0 takes a weightx of 10, so it gets almost all spare width against the trailing
        // 0.0001 column. VERTICAL fill keeps addPanel at its preferred width, centred in that
        // cell.
        bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyInvitationTable, BorderLayout.CENTER);
    }

    public XFDulyInvitationTable getCenterPanel() {
        return xFDulyInvitationTable;
    }

    public void initData() {
    }

    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        });

        // Reads the shared "XFWhite.Color" entry from UIManager so this panel matches the rest of
        // the UI.
        this.setBackground((Color) UIManager.get("XFWhite.Color"));

        Component[] components = this.getComponents();
        for (Component c : components) {
            // The cast holds because the only children are bottomPanel and the table, and both are
            // JComponents. Adding a non-JComponent child here would throw ClassCastException.
            JComponent jComponent = (JComponent) c;
            jComponent.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void del(ActionEvent e) {
        this.xFDulyInvitationTable.getTable().delRow();
        xFDulyInvitationTable.getTable().setDelStopFlag(true);
    }

    private void del(MouseEvent e) {
        this.xFDulyInvitationTable.getTable().delRow();
        xFDulyInvitationTable.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent e) {
        this.xFDulyInvitationTable.addRow(new DulyInvitation());
        // This is the same property path the table returns from getPojoListName, so the model list
        // grows along with the visible rows. The list gets its own new DulyInvitation instance,
        // separate from the one passed to the table.
        List<DulyInvitation> list = (List<DulyInvitation>) PojoUtils.getValueAt("dulyReport.dulyInvitationList", 0);
        list.add(new DulyInvitation());
    }
}
