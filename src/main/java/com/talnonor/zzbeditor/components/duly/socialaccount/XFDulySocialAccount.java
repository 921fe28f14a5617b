/*
 * Social-account section panel, with the account table in the centre and a clickable add strip
 * along the bottom. A click on the strip appends a blank row to the table. It also appends a blank
 * entry to the report's social-account list, which it reads through PojoUtils at the same path the
 * table uses as its pojo list name. getCenterPanel exposes the table so that the enclosing screen
 * can reset it.
 */
package com.talnonor.zzbeditor.components.duly.socialaccount;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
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
 *  账号
 */
public class XFDulySocialAccount extends JPanel {
    private JPanel bottomPanel;
    private XFAddPanel addPanel;
    private XFDulySocialAccountTable xFDulySocialAccountTable;

    public XFDulySocialAccount() {
        initComponents();
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulySocialAccountTable = new XFDulySocialAccountTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== bottomPanel ========
        {
            // The grid has a single real cell; the tiny weights on the extra trailing column and
            // row soak up any leftover space.
            bottomPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)bottomPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)bottomPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)bottomPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)bottomPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- addPanel ----
            addPanel.setBackground(Color.white);
            addPanel.setOpaque(false);
            // The cell takes the horizontal slack (weightx 10), but VERTICAL fill keeps the strip
            // at its preferred width, centred by CENTER.
            bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulySocialAccountTable, BorderLayout.CENTER);
    }

    public XFDulySocialAccountTable getCenterPanel() {
        return xFDulySocialAccountTable;
    }

    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        });

        // The colour comes from the look-and-feel defaults under the key XFWhite.Color.
        setBackground((Color)UIManager.get("XFWhite.Color"));

        // Both direct children, the bottom panel and the table, are JComponents, so the cast
        // holds; only direct children are recoloured, not nested ones such as the add strip.
        for (Component cop : this.getComponents()) {
            JComponent jCop = (JComponent)cop;
            jCop.setBackground((Color)UIManager.get("XFWhite.Color"));
        }
    }


    public void initData() {
    }

    /**
     * 删除一行
     * @param e
     */
    private void del(ActionEvent e) {
        xFDulySocialAccountTable.getTable().delRow();
        xFDulySocialAccountTable.getTable().setDelStopFlag(true);
    }

    /**
     * 删除一行
     * @param e
     */
    private void del(MouseEvent e) {
        xFDulySocialAccountTable.getTable().delRow();
        xFDulySocialAccountTable.getTable().setDelStopFlag(true);
    }

    /**
     * This runs on every mouse click on the strip, and mouseClicked fires once for each click of a
     * double click.
     */
    private void add(MouseEvent e) {
        xFDulySocialAccountTable.addRow(new DulySocialAccount());
        // The list is looked up anew on each click. The table row gets its own new instance, and a
        // separate DulySocialAccount is appended to the end of the list after the row has been
        // added.
        List<DulySocialAccount> dulySocialAccountList = (List<DulySocialAccount>)PojoUtils.getValueAt("dulyReport.dulySocialAccountList", 0);
        dulySocialAccountList.add(new DulySocialAccount());
    }

}
