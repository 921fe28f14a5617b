/*
 * Button that paints its own rounded background first and then lets JButton draw the text and icon
 * on top.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

/**
 * 预览页右侧的圆角实心按钮，用背景色填充
 */
public class PreViewButton extends JButton {

    public PreViewButton() {
        // Turning off the default fill, border and focus ring leaves the painted shape as the only
        // background.
        setContentAreaFilled(false);
        setBorderPainted(false);
        setFocusPainted(false);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The pressed state uses a darker shade of the background as click feedback.
        g2.setColor(getModel().isPressed() ? getBackground().darker() : getBackground());
        // Uses RoundBorder.ARC so corners match RoundBorder; subtracting 1 keeps the right and
        // bottom edges inside the bounds.
        g2.fillRoundRect(0, 0, getWidth() - 1, getHeight() - 1, RoundBorder.ARC, RoundBorder.ARC);
        g2.dispose();
        super.paintComponent(g);
    }
}
