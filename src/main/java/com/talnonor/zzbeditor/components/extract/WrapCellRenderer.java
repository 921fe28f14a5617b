package com.talnonor.zzbeditor.components.extract;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * this class used to wrap list item values over multiple lines
 */
public class WrapCellRenderer extends DefaultListCellRenderer {

    private static final long serialVersionUID = 1L;
    /**
     * One label is reused for every cell, so each call must reset its text, sizes and colors.
     */
    private final JLabel label = new JLabel("");
    private String text;
    // This is the only method defined by ListCellRenderer.
    // We just reconfigure the JLabel each time we're called.

    @Override
    public Component getListCellRendererComponent(
            JList<?> list,           // the list
            Object value,            // value to display
            int index,               // cell index
            boolean isSelected,      // is the cell selected
            boolean cellHasFocus)    // does the cell have focus
    {
        // The base call only supplies sizes from the default renderer. Its label is never
        // returned.
        JLabel baseLabel = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        //html以标签开始，以标签结尾
        label.setText(value == null ? "" : "<html>" + value.toString() + "</html>");
        label.setFont(UIManager.getFont("XFText.Font"));
        // The other sizes are copied from the base renderer, and so is the preferred size while
        // the one-line text fits the width the list gives its cells (or the list has no width yet).
        // Longer text is laid out at that width, so it wraps there and the cell is as tall as the
        // wrapped lines.
        Dimension size = baseLabel.getPreferredSize();
        View view = (View) label.getClientProperty(BasicHTML.propertyKey);
        Insets insets = list.getInsets();
        int width = list.getWidth() - insets.left - insets.right;
        if (view != null && width > 0 && width < size.width) {
            view.setSize(width, 0);
            size = new Dimension(width, Math.max(size.height, (int) Math.ceil(view.getPreferredSpan(View.Y_AXIS))));
        }
        label.setSize(new Dimension(baseLabel.getSize().width,baseLabel.getSize().height) );    //单位是像素
        label.setPreferredSize(size);
        label.setMaximumSize(new Dimension(baseLabel.getMaximumSize().width,baseLabel.getMaximumSize().height) );
        label.setMinimumSize(new Dimension(baseLabel.getMinimumSize().width,baseLabel.getMinimumSize().height) );
        // Colors are set on every call so the shared label never keeps the previous cell's
        // selection colors.
        label.setOpaque(true);
        if (isSelected) {
            label.setBackground(list.getSelectionBackground());
            label.setForeground(list.getSelectionForeground());
        } else {
            label.setBackground(list.getBackground());
            label.setForeground(list.getForeground());
        }
        return label;
    }
}
