/*
 * Holds static Swing helpers; createAutoAdjustIcon returns an Icon that scales an Image to its
 * host component's inner area.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Swing工具
 */
public class SwingUtil {

    /**
     * 随所在组件大小缩放绘制的图标；首选尺寸为图片原尺寸
     *
     * @param keepRatio 是否保持宽高比（居中绘制）
     */
    public static Icon createAutoAdjustIcon(Image image, boolean keepRatio) {
        return new Icon() {
            @Override
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // The inner area is the component's size minus its insets, with no insets for
                // non-JComponents; the x and y arguments are not used.
                Insets insets = c instanceof JComponent ? ((JComponent) c).getInsets() : new Insets(0, 0, 0, 0);
                int w = c.getWidth() - insets.left - insets.right;
                int h = c.getHeight() - insets.top - insets.bottom;
                int left = insets.left;
                int top = insets.top;
                if (keepRatio) {
                    // Example: a 200x100 image in a 100x100 area gives scale 0.5, so it is drawn
                    // 100x50 with a top offset of 25.
                    double scale = Math.min((double) w / getIconWidth(), (double) h / getIconHeight());
                    left += (int) ((w - getIconWidth() * scale) / 2);
                    top += (int) ((h - getIconHeight() * scale) / 2);
                    w = (int) (getIconWidth() * scale);
                    h = (int) (getIconHeight() * scale);
                }
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g2.drawImage(image, left, top, w, h, c);
                g2.dispose();
            }

            @Override
            public int getIconWidth() {
                // Passing a null observer gives -1 while the image size is still unknown.
                return image.getWidth(null);
            }

            @Override
            public int getIconHeight() {
                return image.getHeight(null);
            }
        };
    }
}
