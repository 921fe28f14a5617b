/*
 * Places the criminal records table in the centre, with an add button below it. Clicking the add
 * button appends an empty row to the table and an empty ICriminalPojo to the criminalList list
 * fetched through PojoUtils, so the table and the data list grow in step. After the widgets are
 * built, init paints this panel and its direct children with XFWhite.Color.
 */
package com.talnonor.zzbeditor.components.input.criminal;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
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

public class XFIcriminal extends JPanel {
    public XFIcriminal() {
        // init must come after initComponents, because it walks the children that initComponents
        // adds.
        initComponents();
        //初始化
        init();

    }
    /**
     * Has no body, so XFIcriminalAll.initData, which calls it, changes nothing.
     */
    public void initData() {

    }
    private void init() {
        setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = getComponents();
        for (Component cc : c) {
            // The cast requires every direct child to be a JComponent; panel1 and the table both
            // are.
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    private void del(ActionEvent e) {
        xFIcriminalTable1.getTable().delRow();
        xFIcriminalTable1.getTable().setDelStopFlag(true);
    }

    private void add(MouseEvent e) {
        xFIcriminalTable1.addRow(new ICriminalPojo());
        // 添加添加新表单数据时，也添加一条数据到data中
        List<ICriminalPojo> criminalList = (List<ICriminalPojo>) PojoUtils.getValueAt("criminalList", 0);
        criminalList.add(new ICriminalPojo());
    }

    private void del(MouseEvent e) {

        xFIcriminalTable1.getTable().delRow();
        xFIcriminalTable1.getTable().setDelStopFlag(true);

    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        panel1 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFIcriminalTable1 = new XFIcriminalTable();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {1.0, 0.0, 1.0E-4};
            ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

            //---- xFAddPanel1 ----
            xFAddPanel1.setBackground(Color.white);
            xFAddPanel1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    add(e);
                }
            });
            panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // The button row goes south and the table goes in the centre, so the table gets all the
        // remaining height.
        add(panel1, BorderLayout.SOUTH);
        add(xFIcriminalTable1, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Lets XFIcriminalAll reach the table, for example to reload its rows in copyData.
     */
    public XFIcriminalTable getCenterPanel() {
        return xFIcriminalTable1;
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel1;
    private XFAddPanel xFAddPanel1;
    private XFIcriminalTable xFIcriminalTable1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
