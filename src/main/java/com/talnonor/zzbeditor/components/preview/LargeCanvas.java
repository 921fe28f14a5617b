/*
 * Component that sizes itself to its image, so a surrounding JScrollPane can scroll across it at
 * full size.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * 在滚动面板中按原尺寸显示一张大图
 */
public class LargeCanvas extends JComponent {
    private BufferedImage image;

    public LargeCanvas() {
    }

    public LargeCanvas(JScrollPane scrollPane, BufferedImage image) {
        this.image = image;
        // Sets a 16-pixel scroll step on the given scroll pane; the canvas is not added to that
        // pane here.
        scrollPane.getVerticalScrollBar().setUnitIncrement(16);
    }

    @Override
    public Dimension getPreferredSize() {
        // Without an image the preferred size is 0x0 and paintComponent draws nothing.
        return image == null ? new Dimension() : new Dimension(image.getWidth(), image.getHeight());
    }

    @Override
    protected void paintComponent(Graphics g) {
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
    }
}
