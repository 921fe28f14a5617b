/*
 * Builds a title strip: a centered label filling the middle and a fixed-size checkbox on the
 * trailing edge, both with text from the bundles.input.employ resource bundle. The constructor
 * lays out the children first and then applies look-and-feel colors, so the keys XFTitle.Color and
 * XFLabel.Color must be in UIManager before construction.
 */
package com.talnonor.zzbeditor.components.supply.employ;

import com.talnonor.zzbeditor.components.extract.XFlabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class TitlePanel extends JPanel {
    public TitlePanel() {
        initComponents();
        // Drops the label's own border so that only the panel's one-pixel outline frames the
        // title.
        matter5.setBorder(null);
        setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
        setBackground(UIManager.getColor("XFLabel.Color"));
        employSta.setBackground(UIManager.getColor("XFLabel.Color"));
        employSta.setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.employ");
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        employSta = new JCheckBox();
        matter5 = new XFlabel();

        //======== this ========
        setPreferredSize(null);
        setMinimumSize(null);
        setMaximumSize(null);
        // The 20-pixel gaps keep the label apart from the checkbox.
        setLayout(new BorderLayout(20, 20));

        //---- employSta ----
        employSta.setText(bundle.getString("TitlePanel.employSta.text"));
        // Min, max and preferred size are all 109x17, so the checkbox keeps that size;
        // BorderLayout gives the trailing slot its preferred width.
        employSta.setMaximumSize(new Dimension(109, 17));
        employSta.setMinimumSize(new Dimension(109, 17));
        employSta.setPreferredSize(new Dimension(109, 17));
        // AFTER_LINE_ENDS is the trailing side in the container's orientation, which is the right
        // side in left-to-right layouts.
        add(employSta, BorderLayout.AFTER_LINE_ENDS);

        //---- matter5 ----
        matter5.setHorizontalAlignment(SwingConstants.CENTER);
        matter5.setText(bundle.getString("TitlePanel.matter5.text"));
        add(matter5, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JCheckBox employSta;
    private XFlabel matter5;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
