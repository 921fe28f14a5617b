/*
 * Builds a one-row header with a fixed-size check box on the trailing edge and a centred label
 * filling the rest. Both texts come from the "bundles.input.employ" resource bundle, and the
 * border and background colours come from the UIManager keys "XFTitle.Color" and "XFLabel.Color".
 */
package com.talnonor.zzbeditor.components.input.employ;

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
        // This must run first, because the styling below uses the fields it creates.
        initComponents();
        matter5.setBorder(null);

        setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
        setBackground(UIManager.getColor("XFLabel.Color"));

        employSta.setBackground(UIManager.getColor("XFLabel.Color"));

        employSta.setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
    }

    private JCheckBox employSta;

    private XFlabel matter5;

    private void initComponents() {
        ResourceBundle r = ResourceBundle.getBundle("bundles.input.employ");
        employSta = new JCheckBox();
        matter5 = new XFlabel();
        setPreferredSize(null);
        setMinimumSize(null);
        setMaximumSize(null);
        // The 20-pixel gaps separate the check box from the label, and AFTER_LINE_ENDS places the
        // check box on the trailing side for the component's orientation.
        setLayout(new BorderLayout(20, 20));
        employSta.setText(r.getString("TitlePanel.employSta.text"));
        // Giving the same 109 x 17 as the maximum, minimum and preferred size stops the layout
        // from resizing the check box.
        employSta.setMaximumSize(new Dimension(109, 17));
        employSta.setMinimumSize(new Dimension(109, 17));
        employSta.setPreferredSize(new Dimension(109, 17));
        add(employSta, BorderLayout.AFTER_LINE_ENDS);
        matter5.setHorizontalAlignment(SwingConstants.CENTER);
        matter5.setText(r.getString("TitlePanel.matter5.text"));
        add(matter5, BorderLayout.CENTER);
    }
}
