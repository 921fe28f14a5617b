/*
 * Builds the editing panel for the DulyLoseTrust list: an XFDulyLoseTrustTable fills the centre of
 * a BorderLayout, and a white strip at the bottom holds an XFAddPanel. The constructor runs
 * initComponents and then init, which hooks a click listener onto addPanel and recolours the
 * direct children. A click on addPanel adds an empty DulyLoseTrust row to the table and appends a
 * new DulyLoseTrust to the list that PojoUtils resolves for the path dulyReport.dulyLoseTrustList.
 */
package com.talnonor.zzbeditor.components.duly.losetrust;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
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

/***
 * 解除失信信息
 *
 */
public class XFDulyLoseTrust extends JPanel {
    /**
     * initComponents must run first, because init registers the listener on addPanel and walks the
     * children, and both are only created there.
     */
    public XFDulyLoseTrust() {
        initComponents();
        init();
    }

    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();

        xFDulyLoseTrustTable = new XFDulyLoseTrustTable();

        //======== this ========
        setLayout(new BorderLayout());

        //---- bottomPanel ----
        bottomPanel.setBackground(Color.white);
        // columnWidths gives the one used column a 500-pixel minimum; the extra second entry adds
        // an empty column whose 1.0E-4 weight is tiny next to 1.0, so nearly all spare space goes
        // to the cell holding addPanel.
        bottomPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) bottomPanel.getLayout()).columnWidths = new int[]{500, 0};
        ((GridBagLayout) bottomPanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) bottomPanel.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
        ((GridBagLayout) bottomPanel.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- addPanel ----
        addPanel.setBackground(Color.white);
        // Zero weights with VERTICAL fill let addPanel stretch to the cell height while keeping
        // its preferred width, centred in the column.
        bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        add(bottomPanel, BorderLayout.SOUTH);

        add(xFDulyLoseTrustTable, BorderLayout.CENTER);
    }

    private JPanel bottomPanel;
    private XFAddPanel addPanel;

    private XFDulyLoseTrustTable xFDulyLoseTrustTable;

    public XFDulyLoseTrustTable getCenterPanel() {
        return xFDulyLoseTrustTable;
    }

    //初始化
    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                add(e);
            }
        });
        // The look-and-feel colour set here replaces the Color.white set in initComponents, for
        // this panel and for each direct child.
        setBackground((Color) UIManager.get("XFWhite.Color"));//背景色全设为白色
        Component[] componentArr = getComponents();
        for (Component component : componentArr) {
            // Both direct children, the bottom JPanel and the table pane, are JComponents, so the
            // cast holds; adding a plain AWT Component as a child would make it throw
            // ClassCastException.
            JComponent jComponent = (JComponent) component;
            jComponent.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    public void initData() {
    }

    //删除
    private void del(ActionEvent e) {
        xFDulyLoseTrustTable.getTable().delRow();
        xFDulyLoseTrustTable.getTable().setDelStopFlag(true);

    }

    //删除
    private void del(MouseEvent e) {
        xFDulyLoseTrustTable.getTable().delRow();
        xFDulyLoseTrustTable.getTable().setDelStopFlag(true);
    }

    //添加
    private void add(MouseEvent e) {
        xFDulyLoseTrustTable.addRow(new DulyLoseTrust());
        // The unchecked cast assumes PojoUtils returns a List for this path; if it returns null,
        // the add call below throws NullPointerException.
        List<DulyLoseTrust> dulyLoseTrustList = (List<DulyLoseTrust>) PojoUtils.getValueAt("dulyReport.dulyLoseTrustList", 0);
        dulyLoseTrustList.add(new DulyLoseTrust());
    }
}
