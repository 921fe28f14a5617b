/*
 * Side-drawer panel with a "关闭" label on top and a read-only HTML text pane in a borderless scroll
 * pane. Clicking the label hides the DrawerRightCompent given at construction. setTextPane
 * replaces the content shown.
 */
package com.talnonor.zzbeditor.components.common.drawer.rightdrawer;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * 右侧抽屉中的说明全文（html），右上角“关闭”收起抽屉
 */
public class RightMsgPanel extends JPanel {
    private final JTextPane textPane = new JTextPane();

    public RightMsgPanel(DrawerRightCompent drawer) {
        super(new BorderLayout());
        setBackground(UIManager.getColor("XFSidebar.Color"));
        setBorder(BorderFactory.createEmptyBorder(10, 20, 20, 20));
        // The close control is a JLabel, so only a mouse click triggers it and keyboard focus does
        // not reach it.
        JLabel close = new JLabel("关闭", SwingConstants.RIGHT);
        close.setFont(UIManager.getFont("fontHeiTiPlain18"));
        close.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        close.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                drawer.hide();
            }
        });
        add(close, BorderLayout.NORTH);
        textPane.setContentType("text/html");
        textPane.setEditable(false);
        // Copies the panel's sidebar colour so the text area has the same background.
        textPane.setBackground(getBackground());
        textPane.setFont(UIManager.getFont("XFCheckBox1.Font"));
        JScrollPane scrollPane = new JScrollPane(textPane);
        scrollPane.setBorder(null);
        add(scrollPane, BorderLayout.CENTER);
    }

    public void setTextPane(String text) {
        textPane.setText(text);
        // Moves the caret to the start so the scroll pane shows the top of new text, not its end.
        textPane.setCaretPosition(0);
    }
}
