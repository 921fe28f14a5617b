/*
 * A white panel whose single centered plus-icon label acts as the button. Mouse listeners given to
 * the panel are attached to the label, and setEnabled detaches them into mouseListeners when
 * disabling and reattaches them when enabling, so a disabled button ignores clicks.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class XFAddBtnPanel extends JPanel {

    private MouseAdapter mouseAdapter;

    /**
     * Listeners taken off the label while disabled; null while enabled.
     */
    private MouseListener[] mouseListeners;

    private JLabel labelBtn;

    /**
     * The superclass is never called, so every listener added this way goes to the label and not
     * to the panel, even while the panel is disabled.
     */
    @Override
    public synchronized void addMouseListener(MouseListener l) {
        this.labelBtn.addMouseListener(l);
    }

    public XFAddBtnPanel() {
        initComponents();
    }

    public XFAddBtnPanel(MouseAdapter mouseAdapter) {
        this();
        this.mouseAdapter = mouseAdapter;
        this.labelBtn.addMouseListener(mouseAdapter);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            addML();
        } else {
            removeML();
        }

    }

    /**
     * add mouse listener to current add panel.
     */
    private void addML() {
        // Enabling twice, or enabling before any disable, finds null and adds nothing.
        if (mouseListeners == null) {
            return;
        }
        for (MouseListener m : mouseListeners) {
            this.labelBtn.addMouseListener(m);
        }
        // Clearing the array lets the next disable store the label's listeners again.
        mouseListeners = null;
    }

    /**
     * remove mouse listener from current add panel.
     */
    private void removeML() {
        // listeners are already stored while disabled
        if (mouseListeners != null) {
            return;
        }
        mouseListeners = this.labelBtn.getMouseListeners();
        for (MouseListener m : mouseListeners) {
            this.labelBtn.removeMouseListener(m);
        }
    }

    public JLabel getLabelBtn() {
        return labelBtn;
    }

    private void initComponents() {
        labelBtn = new JLabel();
        this.setBackground(Color.white);
        this.setLayout(new GridLayout());
        //---- labelBtn ----
        labelBtn.setIcon(new ImageIcon(getClass().getResource("/image/plus.png")));
        labelBtn.setHorizontalAlignment(SwingConstants.CENTER);
        labelBtn.setHorizontalTextPosition(SwingConstants.CENTER);
        add(labelBtn);
    }
}
