/*
 * Panel holding two icon labels, up and down, each with a hand cursor. It adds no click listeners
 * itself, so callers fetch the labels through the getters and attach their own handling.
 * selectedIndex starts at -1 and is only stored and returned, never read by this panel.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class XFMovePanel extends JPanel {

    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }


    public XFMovePanel() {
        initComponents();
    }

    public JLabel getMoveUpBtn() {
        return moveUpBtn;
    }

    public JLabel getMoveDownBtn() {
        return moveDownBtn;
    }

    private JLabel moveUpBtn;
    private JLabel moveDownBtn;

    /**
     * Both icon resources must be on the classpath: getResource returns null for a missing one,
     * and the ImageIcon constructor then throws, failing the panel's constructor.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        moveUpBtn = new JLabel();
        moveDownBtn = new JLabel();

        //======== this ========
        this.setBackground(Color.white);
        // The two columns of weight 1.0 split extra width evenly between the labels.
        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[] {0, 0, 0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

        //---- moveUpBtn ----
        moveUpBtn.setIcon(new ImageIcon(getClass().getResource("/image/move_up.png")));
        moveUpBtn.setHorizontalAlignment(SwingConstants.LEFT);
        moveUpBtn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Insets of 10 on the outer side and 5 on the inner side pad the pair, with the up label
        // aligned left and the down label trailing.
        this.add(moveUpBtn, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 10, 0, 5), 0, 0));

        //---- moveDownBtn ----
        moveDownBtn.setIcon(new ImageIcon(getClass().getResource("/image/move_down.png")));
        moveDownBtn.setHorizontalAlignment(SwingConstants.TRAILING);
        moveDownBtn.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        this.add(moveDownBtn, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 5, 0, 10), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
