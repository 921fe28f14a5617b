/*
 * Panel that paints only a filled rounded rectangle in its foreground colour, so the colour's
 * alpha sets its transparency.
 */
package com.talnonor.zzbeditor.components.login;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * 圆角面板：用前景色（可半透明）填充圆角矩形，面板本身不绘制背景
 */
public class RoundedCornerPanel extends JPanel {
    private static final int ROUND_RADIUS = 20;

    public RoundedCornerPanel() {
        // Non-opaque, so Swing paints whatever lies behind the rounded corners.
        setOpaque(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(getForeground());
        // ROUND_RADIUS is used as both the arc width and the arc height of the corners.
        g2.fillRoundRect(0, 0, getWidth(), getHeight(), ROUND_RADIUS, ROUND_RADIUS);
        g2.dispose();
    }
}
