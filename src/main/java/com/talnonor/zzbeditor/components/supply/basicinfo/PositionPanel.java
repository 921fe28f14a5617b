/*
 * Builds an input pane with two full-width rows stacked vertically, each an XFInputPane with a
 * black bottom line and a height of twice the font size. The font comes from the UI manager key
 * "XFText.Font" unless one is passed to the constructor. The font must be set before
 * initComponents runs, because the row heights are computed from it.
 */
package com.talnonor.zzbeditor.components.supply.basicinfo;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

public class PositionPanel extends XFInputPane {

    private XFInputPane a0192;

    private XFInputPane a0192_2;

    private Font font = UIManager.getFont("XFText.Font");


    public PositionPanel() {
        initComponents();
    }

    public PositionPanel(Font font) {
        this.font = font;
        initComponents();
        this.a0192.setFont(font);
    }


    private void initComponents() {
        // Clears any children already present in the pane, so only the two rows built below
        // remain.
        for (Component component : this.getComponents()) {
            this.remove(component);
        }


        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        a0192 = new XFInputPane(true);
        a0192_2 = new XFInputPane(true);

        a0192.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
        a0192_2.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));


        this.setLayout(new GridBagLayout());

        // For example, a 14-point font gives row heights of 28 and preferred row heights of 28.
        int fontSize = font.getSize();

        ((GridBagLayout) this.getLayout()).columnWidths = new int[]{0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[]{font.getSize() * 2, font.getSize() * 2};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[]{1.0};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[]{1.0, 1.0};

        // Each row keeps 10 pixels of space on its left and right and fills its cell.
        this.add(a0192, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));
        this.add(a0192_2, new GridBagConstraints(0, 1, 4, 1, 1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 10, 0, 10), 0, 0));

        // The panel has not been laid out yet, so getWidth is 0 here. The column weight of 1.0
        // together with BOTH fill gives the rows their real width.
        a0192.setPreferredSize(new Dimension(this.getWidth(), fontSize * 2));
        a0192_2.setPreferredSize(new Dimension(this.getWidth(), fontSize * 2));

        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }


    public XFInputPane getA0192() {
        return a0192;
    }

    /**
     * Only the field is replaced. The component already added to the layout stays on screen.
     */
    public void setA0192(XFInputPane a0192) {
        this.a0192 = a0192;
    }

    public XFInputPane getA0192_2() {
        return a0192_2;
    }

    public void setA0192_2(XFInputPane a0192_2) {
        this.a0192_2 = a0192_2;
    }
}
