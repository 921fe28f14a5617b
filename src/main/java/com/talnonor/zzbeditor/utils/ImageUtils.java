/*
 * Prepares signature images: loading with downscaling, cropping to the ink, removing a light
 * background and decoding Base64. isInk decides what counts as ink from luma and alpha, and both
 * cropping and background removal rely on it.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.img.ImgUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.coobird.thumbnailator.Thumbnails;

/**
 * 签名图片处理工具
 */
public class ImageUtils {

    /**
     * 签字笔迹的灰度上限
     */
    private static final int INK_GRAY = 128;

    /**
     * 签名区域四周留白
     */
    private static final int MARGIN = 10;

    /**
     * 读取图片（jpg/png/tif），长边超过maxSide时等比缩小，返回ARGB图像
     */
    public static BufferedImage resizeByThumbnails(File file, int maxSide) throws IOException {
        BufferedImage image = ImageIO.read(file);
        if (image == null) {
            throw new IOException("无法识别的图片文件：" + file.getName());
        }
        // Never enlarges: a 4000x2000 image with maxSide 1000 gets scale 0.25 and becomes
        // 1000x500, while a smaller image keeps scale 1.
        double scale = Math.min(1.0, (double) maxSide / Math.max(image.getWidth(), image.getHeight()));
        return Thumbnails.of(image).scale(scale).imageType(BufferedImage.TYPE_INT_ARGB).asBufferedImage();
    }

    /**
     * 裁剪到笔迹所在区域（留少量边距），无笔迹时原样返回
     */
    public static BufferedImage getSigntureRegion(BufferedImage image) {
        // Sentinel values; maxX stays -1 when no pixel passes isInk.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = -1, maxY = -1;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (isInk(image.getRGB(x, y), INK_GRAY)) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        if (maxX < 0) {
            return image;
        }
        // The margin is clamped to the image: ink from x=50 to 150 with a margin of 10 crops
        // x=40..160, width 121.
        minX = Math.max(0, minX - MARGIN);
        minY = Math.max(0, minY - MARGIN);
        maxX = Math.min(image.getWidth() - 1, maxX + MARGIN);
        maxY = Math.min(image.getHeight() - 1, maxY + MARGIN);
        // getSubimage shares pixel data with the source image instead of copying it.
        return image.getSubimage(minX, minY, maxX - minX + 1, maxY - minY + 1);
    }

    /**
     * 去除浅色背景：灰度高于 255*(100-threshold)/100 的像素变为白色（transparent为true时变为透明），返回新图像
     */
    public static BufferedImage clearBackground(BufferedImage image, int threshold, boolean transparent) {
        // A threshold of 20 gives limit 255*80/100 = 204, so only pixels of gray 204 or darker are
        // kept.
        int limit = 255 * (100 - threshold) / 100;
        BufferedImage result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                // 0 is fully transparent; 0xFFFFFFFF is opaque white.
                result.setRGB(x, y, isInk(rgb, limit) ? rgb : transparent ? 0 : 0xFFFFFFFF);
            }
        }
        return result;
    }

    /**
     * Base64（不含data:前缀）转图片
     */
    public static BufferedImage decodeBase64ToImage(String base64) {
        return ImgUtil.toImage(base64);
    }

    private static boolean isInk(int argb, int maxGray) {
        // Luma uses per-mille weights 299/587/114. Pure red gives 255*299/1000 = 76, which counts
        // as ink at the 128 limit.
        int gray = (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000;
        // Fully transparent pixels are never ink, whatever their color.
        return (argb >>> 24) > 0 && gray <= maxGray;
    }
}
