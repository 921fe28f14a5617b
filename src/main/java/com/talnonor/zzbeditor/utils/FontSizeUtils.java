/*
 * Measures the pixel width and height of a string's bounding box in a given font, using one shared
 * identity-transform render context with antialiasing and fractional metrics on.
 */
package com.talnonor.zzbeditor.utils;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;

public class FontSizeUtils {

    private static AffineTransform atf = new AffineTransform();
    /**
     * Both flags true: antialiasing and fractional metrics, which can change measured widths
     * slightly compared with integer metrics.
     */
    private static FontRenderContext frc = new FontRenderContext(atf, true, true);

    /**
     * 获取字符串的高度，单位像素<br>
     * 准确地说应该是字符串的最小矩形框的高度
     * @param str
     * @param font
     * @return
     */
    public static int getStringHeight(String str, Font font) {
        if (str == null || str.isEmpty() || font == null) {
            return 0;
        }
        // The double height is truncated toward zero, e.g. 15.8 becomes 15.
        return (int) font.getStringBounds(str, frc).getHeight();
    }

    /**
     * 获取字符串的宽度，单位像素
     * @param str
     * @param font
     * @return
     */
    public static int getStringWidth(String str, Font font) {
        if (str == null || str.isEmpty() || font == null) {
            return 0;
        }
        return (int) font.getStringBounds(str, frc).getWidth();
    }
}
