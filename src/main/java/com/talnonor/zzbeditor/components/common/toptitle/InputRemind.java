/*
 * Red reminder line at the top of a report. The text is wrapped in html tags so that long text
 * wraps inside the side margins. The 10/200-pixel border is added only once setText is called.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 报告顶部的填报提示，无文字时不占高度
 */
public class InputRemind extends JPanel {
    private final JLabel label = new JLabel();

    public InputRemind() {
        super(new BorderLayout());
        setBackground(Color.white);
        label.setFont(UIManager.getFont("XFRemind.Font"));
        label.setForeground(UIManager.getColor("XFRed.Color"));
        add(label);
    }

    public void setText(String text) {
        // The text goes into the HTML unescaped, so any markup in it is rendered.
        label.setText("<html>" + text + "</html>");
        setBorder(BorderFactory.createEmptyBorder(10, 200, 10, 200));
    }
}
