/*
 * Lays a list of page images out as a single-column panel with one centred label per image. It
 * then resizes the panel so its width is the screen width minus a margin and its height keeps the
 * column's natural aspect ratio. The one-argument form uses a margin of 400.
 */
package com.talnonor.zzbeditor.components.preview;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * PDF自动计算比例预览工具类
 */
public class ImagePreviewExample {
    /**
     * PDF可长滑动预览 默认宽度小400
     */
    public static JPanel getAutoAdjustIconDemo(List<BufferedImage> images) {
        return getAutoAdjustIconDemo(images, 400);
    }

    /**
     * pdf 自适应自动计算比例的预览工具
     *
     * @param images      list 转图
     * @param adjustWidth 宽度小这个宽度
     */
    public static JPanel getAutoAdjustIconDemo(List<BufferedImage> images, int adjustWidth) {
        JPanel panel = new JPanel(new GridLayout(images.size(), 1, 0, 0));
        for (Image image : images) {
            JLabel ratioLabel = new JLabel();
            ratioLabel.setIcon(SwingUtil.createAutoAdjustIcon(image, true));
            ratioLabel.setBorder(new EmptyBorder(0, 0, 0, 0));
            ratioLabel.setAlignmentX(0.5f);
            ratioLabel.setAlignmentY(0.5f);
            panel.add(ratioLabel);
        }
        // The height follows the column's natural aspect ratio. On a 1920-pixel screen with margin
        // 1000 the width is 920, and a natural size of 600x1700 gives 920*1700/600 = 2606. A zero
        // natural width, as an empty list yields, makes this integer division throw
        // ArithmeticException.
        Dimension size = panel.getPreferredSize();
        int width = (int) (Toolkit.getDefaultToolkit().getScreenSize().getWidth() - adjustWidth);
        int height = width * size.height / size.width;
        panel.setPreferredSize(new Dimension(width, height));
        panel.updateUI();
        return panel;
    }
}
