/*
 * Lists the passports of the duly report in an XFDPassportTable with an add control under it. A
 * click on the add control creates a DulyPassport, adds it to the table and appends the same
 * object to the list that PojoUtils returns for the table's property path, so the table row and
 * the report data share one instance. setEnabled cascades the state down through nested Swing
 * components and also locks the text fields of the date pickers against typing. After the layout
 * is built, init paints the panel and its first two levels of children with the XFWhite.Color UI
 * colour.
 */
package com.talnonor.zzbeditor.components.duly.passport;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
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
 * 护照页面
 */
public class XFDPassport extends JPanel {

    public XFDPassportTable getCenterPanel() {
        return xFDPassportTable;
    }


    /**
     * Sets the state on jc, recurses into each Swing child, and sets non-Swing children directly
     * without visiting their own children. Date text fields are made non-editable whatever the
     * value of enabled, so typing stays blocked even after re-enabling.
     */
    private void setComponentEnabled(Component jc, boolean enabled) {
        jc.setEnabled(enabled);
        if (jc instanceof JComponent) {
            JComponent jcc = (JComponent) jc;
            for (Component cc : jcc.getComponents()) {
                if (cc instanceof JComponent) {
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc, enabled);
                } else {//非JComponent的子组件直接设置
                    cc.setEnabled(enabled);
                }
            }
        }
        // 禁止日期选择框用户输入功能
        if (jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    /**
     * Calls the recursive helper on each direct child; for example, setEnabled(false) reaches
     * panel1, the table, panel2 and the add panel together with their contents.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc, enabled);
        }
    }

    public JPanel getEnabledPanel() {
        return this;
    }

    /**
     * The table's pojo list name is also the property path the add handler uses to find the
     * backing list.
     */
    public String getDataProperty() {
        return this.xFDPassportTable.getTable().getPojoListName();
    }

    /**
     * initComponents must run first, because init reads the components it creates.
     */
    public XFDPassport() {
        initComponents();
        init();
    }

    /**
     * Only the panel, its direct children and their children are repainted; deeper components keep
     * their own backgrounds.
     */
    private void init() {
        xFAddPanel1.setBackground((Color) UIManager.get("XFWhite.Color"));
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for (Component cc : c) {
            // The cast assumes every direct child is a JComponent; here the only direct child is
            // panel1.
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
            for (Component jcc : jc.getComponents()) {
                jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
            }
        }
    }

    private void del(MouseEvent e) {
        xFDPassportTable.getTable().delRow();
    }

    /**
     * The unchecked cast assumes the value found at the property path is a non-null List of
     * DulyPassport; a null result would fail on the add call.
     */
    @SuppressWarnings("unchecked")
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        DulyPassport newPassport = new DulyPassport();
        xFDPassportTable.addRow(newPassport);
        List<DulyPassport> passportList = (List<DulyPassport>) PojoUtils.getValueAt(xFDPassportTable.getTable().getPojoListName(), 0);
        passportList.add(newPassport);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        panel1 = new JPanel();
        xFDPassportTable = new XFDPassportTable();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setLayout(new BorderLayout());
            panel1.add(xFDPassportTable, BorderLayout.CENTER);

            //======== panel2 ========
            {
                panel2.setBackground(Color.white);
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {357, 0, 0};
                ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                // Fires on each mouseClicked event, so every click adds one new row.
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFAddPanel1MouseClicked(e);
                    }
                });
                // Spans both grid columns, the first fixed at 357 wide, and stretches only
                // vertically.
                panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            panel1.add(panel2, BorderLayout.SOUTH);
        }
        add(panel1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private XFDPassportTable xFDPassportTable;
    private JPanel panel2;
    private XFAddPanel xFAddPanel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
