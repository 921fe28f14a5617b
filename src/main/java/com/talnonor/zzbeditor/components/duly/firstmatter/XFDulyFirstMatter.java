/*
 * Builds an editing panel with a row table in the centre and an add control along the bottom. A
 * click on the add control appends a blank row to the table and also appends a new blank entry to
 * the list that PojoUtils resolves from the path "dulyReport.dulyFirstMatterList". initComponents
 * must run before init, because init attaches its listener to the add panel and recolours the
 * children that initComponents creates. The table is exposed through getCenterPanel so enclosing
 * components can reset it.
 */
package com.talnonor.zzbeditor.components.duly.firstmatter;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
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

public class XFDulyFirstMatter extends JPanel {
    public XFDulyFirstMatter() {
        initComponents();
        init();

    }

    private void xFAddPanel1MouseClicked(MouseEvent e) {
    }


    /**
     * 初始化组件
     */
    private void initComponents() {
        bottomPanel = new JPanel();
        addPanel = new XFAddPanel();
        xFDulyFirstMatterTable = new XFDulyFirstMatterTable();
//======== this ========
        setLayout(new BorderLayout());

        //======== bottomPanel ========
        {
            bottomPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) bottomPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) bottomPanel.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) bottomPanel.getLayout()).columnWeights = new double[]{0.0, 0.0001};
            ((GridBagLayout) bottomPanel.getLayout()).rowWeights = new double[]{0.0, 0.0001};

            //---- xFAddPanel1 ----
            addPanel.setBackground(Color.white);
            addPanel.setOpaque(false);
            // This listener and the one added in init both stay registered, so each click on the
            // add panel runs both of them.
            addPanel.addMouseListener(new MouseAdapter() {

                                          @Override
                                          public void mouseClicked(MouseEvent e) {
                                              xFAddPanel1MouseClicked(e);
                                          }
                                      }
            );
            // A weight of 10.0 with fill BOTH lets the add panel take the spare width of the
            // bottom strip.
            bottomPanel.add(addPanel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(bottomPanel, BorderLayout.SOUTH);
        add(xFDulyFirstMatterTable, BorderLayout.CENTER);


    }

    public XFDulyFirstMatterTable getCenterPanel() {
        return xFDulyFirstMatterTable;
    }

    private void init() {
        addPanel.addMouseListener(new MouseAdapter() {
                                      /**
                                       * 新增一行
                                       */
                                      @Override
                                      public void mouseClicked(MouseEvent e) {
                                          // Inside the adapter this call resolves to the outer
                                          // private add(MouseEvent) rather than Container.add,
                                          // because the argument is a MouseEvent.
                                          add(e);
                                      }
                                  }
        );


        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] componentArr = this.getComponents();
        // Every direct child must be a JComponent or the cast below throws; the children here are
        // the bottom panel and the table pane.
        for (Component component : componentArr) {
            JComponent jComponent = (JComponent) component;
            jComponent.setBackground((Color) UIManager.get("XFWhite.Color"));

        }

    }

    public void initData(){

    }

    /**
     * 删除一行
     *
     * @param e
     */
    private void del(ActionEvent e) {


        // Removes a row through the table and then sets the table's delete-stop flag; the
        // MouseEvent overload below does the same.
        this.xFDulyFirstMatterTable.getTable().delRow();
        this.xFDulyFirstMatterTable.getTable().setDelStopFlag(true);
    }


    private void del(MouseEvent e) {


        this.xFDulyFirstMatterTable.getTable().delRow();
        this.xFDulyFirstMatterTable.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent e) {
        // Appends a blank row at the end of the table, then appends a separate blank
        // DulyFirstMatter to the list stored at index 0 under the report path.
        this.xFDulyFirstMatterTable.addRow(new DulyFirstMatter());


        // A null result here makes the add below throw NullPointerException.
        List<DulyFirstMatter> dulyFirstMatterList = (List<DulyFirstMatter>) PojoUtils.getValueAt("dulyReport.dulyFirstMatterList", 0);
        dulyFirstMatterList.add(new DulyFirstMatter());
    }


    //===============组件属性===============
    private JPanel bottomPanel;
    private XFAddPanel addPanel;
    private XFDulyFirstMatterTable xFDulyFirstMatterTable;
}
