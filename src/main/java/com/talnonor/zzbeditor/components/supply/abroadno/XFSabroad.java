/*
 * Shows the trips-abroad list as a table (XFSabroadCenter) with an add panel beneath it. A click
 * on the add panel appends an empty IAbroadPojo both to the table and to the
 * supplyReport.abroadList data, so that table rows and data entries keep matching indexes. Its
 * checkbox comes from the table's title panel and gets a NoCheckBoxListener. setEnabled is
 * overridden to push the state down the component tree. The constructor order matters:
 * initComponents creates the child panels that init and ConfirmSubUtil then use.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.listener.common.NoCheckBoxListener;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFSabroad extends JPanel implements NoCheckBoxable, XFaroundAble {

    public XFSabroadCenter getCenterPanel() {
        return xFSabroadCenter1;
    }

    /***
     * 递归设置组件的可操作性.
     *
     * @param jc       根节点
     * @param enabled  true可操作,false不可操作;
     */
    private void setComponentEnabled(Component jc, boolean enabled) {
        jc.setEnabled(enabled);
        // A ConfirmSub is toggled itself, but its children are not visited, so they keep their own
        // state.
        if (jc instanceof JComponent && !(jc instanceof ConfirmSub)) {
            JComponent jcc = (JComponent) jc;
            for (Component cc : jcc.getComponents()) {
                // Plain AWT children that are not JComponents are only toggled, not searched
                // further.
                if (cc instanceof JComponent && !(jc instanceof ConfirmSub)) {
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc, enabled);
                } else {
                    cc.setEnabled(enabled);
                }
            }
        }
        
        // Date text fields are made non-editable on every call, whether enabling or disabling.
        if(jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    /***
     * 重写设置组件的操作性，递归设置所有子组件.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // The panel's own state is set first, then each direct child is processed recursively.
        super.setEnabled(enabled);
        for (Component cc : getComponents()) {
            setComponentEnabled(cc, enabled);
        }
    }

    @Override
    public JCheckBox getJCheckBox() {
        // The checkbox belongs to the center panel, so this works only after initComponents has
        // run.
        return xFSabroadCenter1.getTitlePanel().getJCheckBox();
    }

    @Override
    public void initData() {
    }

    @Override
    public JPanel getEnabledPanel() {
        return this;
    }

    @Override
    public String getDataProperty() {
        // XFSabroadAll passes this name to SupplyReport.refreshNosituation.
        return "abroadList";
    }

    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = getComponents();
        for (Component cc : c) {
            // The cast requires every direct child to be a JComponent, or it throws
            // ClassCastException.
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
        getJCheckBox().addItemListener(new NoCheckBoxListener(this, this, true));
    }

    public XFSabroad() {
        initComponents();
        init();
        // Runs last because xFAddPanel1 only exists once initComponents has run.
        ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(), "abroadNoList", "supplyInput");
    }

    private void add(MouseEvent e) {
        xFSabroadCenter1.addRow(new IAbroadPojo());

        // 添加一条出国情况数据到PO中，否则数据无法与面板一一对应
        List<IAbroadPojo> abroadList = (List<IAbroadPojo>) PojoUtils.getValueAt("supplyReport.abroadList", 0);
        abroadList.add(new IAbroadPojo());
    }

    private void del(MouseEvent e) {
        xFSabroadCenter1.getTable().delRow();
        xFSabroadCenter1.getTable().setDelStopFlag(true);
    }

    private void initComponents() {
        xFSabroadCenter1 = new XFSabroadCenter();
        panel2 = new JPanel();
        xFAddPanel1 = new XFAddPanelAndConfirm();

        // ======== this ========
        this.setLayout(new BorderLayout());
        this.add(xFSabroadCenter1, BorderLayout.CENTER);

        // ======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            // ======== xFAddPanel1 ========
            {
                xFAddPanel1.setBackground(Color.white);
                // Any click anywhere on the add panel adds a row.
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        add(e);
                    }
                });

            }
            // The add panel spans two grid columns and stretches horizontally.
            panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        this.add(panel2, BorderLayout.SOUTH);
    }

    private XFSabroadCenter xFSabroadCenter1;
    private JPanel panel2;
    private XFAddPanelAndConfirm xFAddPanel1;
}
