/*
 * A panel that lays a table-add icon label and a ConfirmSub component over one GridBag row. Mouse
 * listeners added to the panel go to the label, and setEnabled both greys the label and detaches
 * those listeners into mouseListeners, restoring them when enabled again, so clicks do nothing
 * while disabled.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class XFAddPanelAndConfirm extends JPanel {

    private MouseAdapter mouseAdapter;

    private MouseListener[] mouseListeners;

    public XFAddPanelAndConfirm() {
        initComponents();
        JFrameApplicationContext.setIcon(labelAdd,"table-add");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling the label too makes it paint a greyed icon.
        this.labelAdd.setEnabled(enabled);

        if (enabled) {
            addML();
        } else {
            removeML();
        }

    }

    public XFAddPanelAndConfirm(MouseAdapter mouseAdapter) {
        this();
        this.mouseAdapter = mouseAdapter;
        // This goes through the overridden addMouseListener, so the adapter lands on labelAdd.
        this.addMouseListener(mouseAdapter);
    }

    /**
     * add mouse listener to current add panel.
     */
    private void addML() {
        if (mouseListeners == null) {
            return;
        }
        for (MouseListener m : mouseListeners) {
            this.labelAdd.addMouseListener(m);
        }
        // Resetting to null lets a later disable store the listeners again.
        mouseListeners = null;
    }


    /**
     * The superclass is skipped, so every listener added to this panel, including ones added while
     * disabled, is attached to labelAdd and stays live.
     */
    @Override
    public synchronized void addMouseListener(MouseListener l) {
        this.labelAdd.addMouseListener(l);
    }

    /**
     * remove mouse listener from current add panel.
     */
    private void removeML() {
        // listeners are already stored while disabled
        if (mouseListeners != null) {
            return;
        }
        // Only labelAdd's listeners are stored; confirmSub is not touched.
        mouseListeners = this.labelAdd.getMouseListeners();
        for (MouseListener m : mouseListeners) {
            this.labelAdd.removeMouseListener(m);
        }
    }

    public ConfirmSub getConfirmSub() {
        return confirmSub;
    }

    private void createUIComponents() {
        confirmSub = ConfirmSubUtil.create(new Insets(5, 0, 0, 0));
    }

    private void initComponents() {

        // Must run before the layout code so that confirmSub exists when it is added.
        createUIComponents();
        labelAdd = new JLabel();

        this.setLayout(new GridBagLayout());
        ((GridBagLayout)this.getLayout()).columnWidths = new int[] {0, 0, 0};
        ((GridBagLayout)this.getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)this.getLayout()).columnWeights = new double[] {1.0, 0.0, 1.0E-4};
        ((GridBagLayout)this.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
        //---- labelAdd ----
        labelAdd.setIcon(new ImageIcon(getClass().getResource("/image/table-add.png")));
        labelAdd.setBackground(Color.white);
        labelAdd.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The label spans columns 0 and 1 anchored to the top, while confirmSub sits in column 1
        // at its top-right, so the two share column 1 and can overlap.
        this.add(labelAdd, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
            GridBagConstraints.NORTH, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        this.add(confirmSub, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));

    }

    private JLabel labelAdd;
    private ConfirmSub confirmSub;
}
