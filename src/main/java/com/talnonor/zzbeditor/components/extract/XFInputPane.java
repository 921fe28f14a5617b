/*
 * Wraps one XFJTextPane in a bordered panel and uses the pane's own text as a placeholder.
 * isNullText writes placeholderText into an empty pane in the seat color. The handler from getFA
 * clears it on focus gain and restores it on focus loss, and getText maps it back to "". A
 * disabled flag stops focus gain from clearing the placeholder.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

class XFInputPane extends JPanel {

    // 提示字符串
    private String placeholderText;
    // 输入框宽度
    private Integer width;
    private MouseAdapter ma;

    private boolean xFInputLabelEnabled = true;
    private XFJTextPane xFJTextPane;


    public XFInputPane() {
        initComponents();
        initProp(true);

        this.setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
    }

    /**
     * With flag false the focus handler is never attached, so the placeholder is set once but
     * never cleared or restored on focus changes.
     */
    public XFInputPane(boolean flag) {
        initComponents();
        initProp(flag);

        this.setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
    }

    public XFInputPane(int width) {
        // width is assigned before initComponents because the pane is built there with this width;
        // the other constructors leave it null, and the pane keeps its default.
        this.width = width;
        initComponents();
        initProp(true);

        this.setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        xFJTextPane.setName(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            disabled();
        } else {
            enabled();
        }
    }

    public void disabled() {
        this.xFInputLabelEnabled = false;
        // The pane's setEnabled(false) also makes it unfocusable and read-only, and the cleared
        // flag keeps focusGained from wiping the placeholder.
        this.setBackground((Color) UIManager.get("XFNoCheck.Color"));
        this.xFJTextPane.setEnabled(false);
    }

    public void setEmpty() {
        this.xFJTextPane.setText("");
        isNullText();
    }

    public void enabled() {
        this.xFInputLabelEnabled = true;
        this.xFJTextPane.setEnabled(true);
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public XFJTextPane getxFJTextPane() {
        return xFJTextPane;
    }

    private void initProp(boolean flag) {
        if (flag) {
            this.xFJTextPane.addFocusListener(getFA());
        }
        this.isNullText();
        this.setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
    }

    /**
     * Example: with placeholder "Name" and the pane showing "Name", this returns ""; typed text
     * equal to the placeholder is also reported as "". The pane returns null for its literal 请输入,
     * and that null passes through here.
     */
    public String getText() {
        if (StringUtils.isNotBlank(placeholderText)
                && ObjectUtil.equal(xFJTextPane.getText(),
                placeholderText)) {
            return "";
        }
        return this.xFJTextPane.getText();
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
        this.isNullText();
    }

    /**
     * The pane's setText ignores null, so with no placeholder set an empty pane stays empty.
     */
    protected void isNullText() {
        String seat = this.xFJTextPane.getText();
        if ("".equals(seat)) {
            this.xFJTextPane.setText(placeholderText);
            this.xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
        } else {
            this.xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    protected FocusAdapter getFA() {
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!xFInputLabelEnabled) {
                    return;
                }
                // getRealText is used instead of getText, so a placeholder equal to the pane's
                // literal 请输入 is still matched rather than seen as null.
                String showLabelText = xFJTextPane.getRealText();
                if (ObjectUtil.equal(placeholderText, showLabelText)) {
                    showLabelText = "";
                    xFJTextPane.setText(showLabelText);
                }
                xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
            }

            @Override
            public void focusLost(FocusEvent e) {
                isNullText();
            }
        };
    }

    /**
     * Calls focusGained on a new, unregistered adapter; the handler never reads its event, so null
     * is accepted. The placeholder is cleared before focus moves, and the real focus gain that
     * follows finds nothing left to clear.
     */
    protected void thisMouseClicked(MouseEvent e) {
        this.getFA().focusGained(null);
        this.xFJTextPane.requestFocus();
    }



    private void initComponents() {
        xFJTextPane = new XFJTextPane(width);


        //======== this ========
        this.setBackground(Color.white);
        // Catches clicks that land on the panel around the pane and sends focus into the pane.
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                thisMouseClicked(e);
            }
        });
        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

        //======== xFJTextPane ========
        {
            this.xFJTextPane.setBackground(Color.white);
        }
        this.add(xFJTextPane, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public void setText(String text) {
        // The outer scroll position is captured before the text changes and restored in finally
        // through invokeLater, so it is put back after the events queued by the edit have run; a
        // null scroll pane skips both steps.
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport jViewport = scrollPane.getViewport();
                p = jViewport.getViewPosition();
            }
            String currentText = xFJTextPane.getText();
            if (ObjectUtil.equal(placeholderText, currentText)) {
                xFJTextPane.setText("");
            }
            xFJTextPane.setText(text);
            // text must be non-null; values starting with the literal 请选择 are drawn in the seat
            // color like a placeholder, and all others in the text color.
            if (text.startsWith("请选择")) {
                xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
            } else {
                xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
            }
        } finally {

            if (p != null) {
                Point finalP = p;
                SwingUtilities.invokeLater(() -> {
                    scrollPane.getViewport()
                            .setViewPosition(finalP);
                });
            }
        }
    }

    public boolean isXFInputLabelEnabled() {
        return xFInputLabelEnabled;
    }
}
