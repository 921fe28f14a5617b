/*
 * A panel that shows a table-add icon label in a horizontal box. Mouse listeners stay on the panel
 * itself, and setEnabled removes them into mouseListeners when disabling and adds them back when
 * enabling.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class XFAddPanel extends JPanel {

    private MouseAdapter mouseAdapter;

    private MouseListener[] mouseListeners;

    public XFAddPanel() {
        initComponents();
        // Runs after initComponents, so labelAdd already exists when its icon is set by name.
        JFrameApplicationContext.setIcon(labelAdd,"table-add");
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

    public XFAddPanel(MouseAdapter mouseAdapter) {
        this();
        this.mouseAdapter = mouseAdapter;
        // The adapter goes onto the panel itself, so it is among the listeners that
        // setEnabled(false) removes.
        this.addMouseListener(mouseAdapter);
    }

    /**
     * add mouse listener to current add panel.
     */
    private void addML() {
        // Null means nothing is stored, so enabling an already enabled panel adds no duplicates.
        if (mouseListeners == null) {
            return;
        }
        for (MouseListener m : mouseListeners) {
            this.addMouseListener(m);
        }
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
        // All of the panel's listeners are taken, including any a caller added, and they are
        // restored together on enable.
        mouseListeners = this.getMouseListeners();
        for (MouseListener m : mouseListeners) {
            this.removeMouseListener(m);
        }
    }


    private void createUIComponents() {

    }

    private void initComponents() {
        labelAdd = new JLabel();
        this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        //---- labelAdd ----
        labelAdd.setIcon(new ImageIcon(getClass().getResource("/image/table-add.png")));
        labelAdd.setBackground(Color.white);
        add(labelAdd);
    }
    private JLabel labelAdd;
}
