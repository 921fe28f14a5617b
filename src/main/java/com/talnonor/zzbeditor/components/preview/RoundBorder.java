/*
 * Border that draws a one-pixel rounded outline in a fixed colour. It reserves 4 pixels at the top
 * and bottom and 8 at the left and right.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * 圆角线框
 */
public class RoundBorder extends AbstractBorder {
    static final int ARC = 10;
    private final Color color;

    public RoundBorder(Color color) {
        this.color = color;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(color);
        // Subtracting 1 keeps the outline's right and bottom edges inside the component.
        g2.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
        g2.dispose();
    }

    @Override
    public Insets getBorderInsets(Component c, Insets insets) {
        // Fills the Insets passed in, as the AbstractBorder contract allows, and returns that same
        // object.
        insets.set(4, 8, 4, 8);
        return insets;
    }
}
