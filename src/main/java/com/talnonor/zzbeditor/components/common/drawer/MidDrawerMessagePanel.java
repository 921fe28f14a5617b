/*
 * Builds a heading row for the drawer, the kind DrawerCompent makes for any catalog type other
 * than 1, 2 and 3: an indented, read-only title with no badge and no arrow. It adds no mouse
 * listener, so a click on it does not run clickCatalogue.
 */
package com.talnonor.zzbeditor.components.common.drawer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class MidDrawerMessagePanel extends DrawePanel{

    public MidDrawerMessagePanel() {
        initComponents();
    }

    public MidDrawerMessagePanel(String report) {
        initComponents();
        message.setText(report);
        message.setFont(UIManager.getFont("fontHeiTiBold24"));
    }

    private void initComponents() {
        panel1 = new JPanel();
        message = new JTextField();

        //======== this ========
        setBackground(Color.white);
        setForeground(Color.white);
        // The 120-pixel left gap indents headings more than the other rows.
        setLayout(new FlowLayout(FlowLayout.LEFT, 120, 10));

        //======== panel1 ========
        {
            panel1.setOpaque(false);
            panel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

            //---- message ----
            message.setText("二、《规定》 所列报告事项");
            message.setEditable(false);
            message.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            message.setBorder(null);
            message.setCaretColor(Color.white);
            message.setBackground(Color.white);
            message.setOpaque(false);
            message.setForeground(Color.black);
            panel1.add(message);
        }
        add(panel1);
    }

    private JPanel panel1;
    private JTextField message;

    // 分组标题没有填报标记，无需设置
    @Override
    public void setText(String mes, Color color) {
    }

    @Override
    protected JTextField getJtextField() {
        // No title field or arrow label is exposed, so this row must never be stored as the
        // selection that clickCatalogue clears.
        return null;
    }

    @Override
    protected JLabel getJlabel() {
        return null;
    }
}
