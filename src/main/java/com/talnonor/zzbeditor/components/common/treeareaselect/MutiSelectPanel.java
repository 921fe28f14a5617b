/*
 * Holds one clickable, read-only text chip per chosen value, stacked vertically, for a
 * multi-select field while it is being edited. Callers add chips with addJLabel and clear them all
 * with removeAllJLabel. The chip list kept here is what removeAllJLabel walks, while removeJLabel
 * only takes a single chip out of the panel.
 */
package com.talnonor.zzbeditor.components.common.treeareaselect;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.jdesktop.swingx.VerticalLayout;

/**
 * 多选的时候切换panel使用
 */
public class MutiSelectPanel extends JPanel {
    /**
     * Every chip created by addJLabel, in insertion order; removeAllJLabel iterates it to detach
     * them.
     */
    private List<JTextArea> jLabels;

    public MutiSelectPanel() {
        initComponents();
        jLabels = new ArrayList<>();
    }

    private void initComponents() {
        setLayout(new VerticalLayout());
    }

    /**
     * Copies the label's text into a wrapped, non-editable area with "×" appended, so a click
     * handler can strip that mark to get the value back; the given adapter decides what a click
     * does.
     */
    public void addJLabel(JLabel jLabel, MouseAdapter mouseAdapter) {
        final JTextArea jTextArea = new JTextArea();
        jTextArea.setFont(UIManager.getFont("fontFangSongBold18"));
        jTextArea.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        jTextArea.setOpaque(true);
        jTextArea.setBackground((Color) UIManager.get("XFLabel.Color"));
        jTextArea.setEditable(false);
        jTextArea.setFocusable(false);
        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
        jTextArea.setText(jLabel.getText() + "×");
        jTextArea.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        jTextArea.addMouseListener(mouseAdapter);
        jLabels.add(jTextArea);
        add(jTextArea);
    }

    public void removeJLabel(JTextArea jLabel) {
        remove(jLabel);
        revalidate();
        repaint();
    }

    /**
     * The revalidate and repaint here and in removeJLabel make the layout shrink at once after
     * chips are detached.
     */
    public void removeAllJLabel() {
        jLabels.stream().forEach(t -> {
            remove(t);
        });
        revalidate();
        repaint();
    }
}
