/*
 * Collects Swing helpers: reading the default screen's display mode, opening and closing frames by
 * title, building HTML span and <br>-broken strings, and styling labels and input fields from the
 * XFTitle, XFText and XFLabel look-and-feel keys. The static helpers share no state and can be
 * called in any order. Only extracted uses the instance: it fills a caller-supplied panel with a
 * scrolling read-only text area, then packs and shows this frame.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.components.extract.XFInputLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Font;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;
import org.jdesktop.swingx.VerticalLayout;

public class Tools extends JFrame {

    /**
     * These four values are read from UIManager once, when the class is first initialized, so the
     * XF keys must already be installed by then, and later changes are not seen. setStyle and
     * setInputStyle instead read the keys on every call.
     */
    public static Font fangSong = (Font) UIManager.get("XFText.Font");
    public static Color textColor = (Color) UIManager.get("XFText.Color");
    public static Color white = (Color) UIManager.get("XFWhite.Color");
    public static Border border = new LineBorder((Color) UIManager.get("XFTitle.Color"));

    //获取屏幕的宽度和高度
    public static DisplayMode getWidthAndHeight() {
        //获取电脑的分辨率
        GraphicsEnvironment e = GraphicsEnvironment.getLocalGraphicsEnvironment();
        GraphicsDevice d = e.getDefaultScreenDevice();
        // In a headless environment getDefaultScreenDevice throws HeadlessException instead of
        // returning.
        return d.getDisplayMode();
    }

    //开启新页面
    public static void startNewPage(String title, int width, int height) {
        JFrame newFrame = new JFrame(title);
        newFrame.setSize(width, height);
        newFrame.setVisible(true);
        // The frame is not kept anywhere, so only the user or closeJFrameByTitle with the same
        // title can close it later; closing it disposes this frame without exiting the
        // application.
        newFrame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    //根据页面名关闭页面
    public static void closeJFrameByTitle(String title) {
        Window[] windows = Window.getWindows();
        for (Window window : windows) {
            if (window instanceof JFrame) {
                JFrame frame = (JFrame) window;
                // title must be non-null, since equals is called on it. Every JFrame with exactly
                // that title is disposed, duplicates included, while dialogs and other Window
                // kinds are skipped.
                if (title.equals(frame.getTitle())) {
                    window.dispose();
                }
            }
        }
    }

    // jTextPane1填值设置颜色
    public static String setPpan(String color, int size, int font, String content) {
        return "<span style='color :" + color + "; font-size:" + size + "px; font-family = '" + font + "''>" + content + "</span>";
    }

    /**
     * The fangSong and white parameters shadow the static fields of the same names, so the
     * caller's values are used. pack sizes this frame from the scroll pane's preferredSize before
     * the frame is centred and shown.
     */
    public void extracted(JPanel mainPanel, String text, Font fangSong, Dimension preferredSize, Color white) {
        //滚动面板
        JScrollPane scrollPane = new JScrollPane();
        mainPanel.add(scrollPane, BorderLayout.CENTER);
        //内容面板
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new VerticalLayout());
        scrollPane.setViewportView(contentPanel);
        JTextArea jTextArea = new JTextArea();
        jTextArea.setBackground(white);
        jTextArea.setLineWrap(true);
        jTextArea.setWrapStyleWord(true);
        jTextArea.setEditable(false);
        jTextArea.setFont(fangSong);
        jTextArea.setText(text);
        contentPanel.add(jTextArea);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setPreferredSize(preferredSize);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * 标签样式设置
     */
    public static void setStyle(JLabel label) {
        Color borderColor = (Color) UIManager.get("XFTitle.Color");
        Font fangSong = (Font) UIManager.get("XFText.Font");
        Color textColor = (Color) UIManager.get("XFText.Color");
        Color labelColor = (Color) UIManager.get("XFLabel.Color");
        label.setFont(fangSong);
        label.setBorder(new LineBorder(borderColor)); // 设置边框
        label.setForeground(textColor);
        label.setHorizontalAlignment(SwingConstants.CENTER); // 文本居中
        label.setBackground(labelColor); // 设置背景色
        // Needed for the background colour to be painted, since a JLabel is not opaque by default.
        label.setOpaque(true);
    }

    /**
     * 文本框样式设置
     */
    public static void setInputStyle(XFInputLabel label) {
        Color borderColor = (Color) UIManager.get("XFTitle.Color");
        Font fangSong = (Font) UIManager.get("XFText.Font");
        Color textColor = (Color) UIManager.get("XFText.Color");
        label.setBorder(new LineBorder(borderColor, 1)); // 设置边框

        label.setForeground(textColor);
        label.setFont(fangSong);
    }

    /**
     * 切割字符串
     *
     * @param str 需要分割的字符串
     */
    public static String splitStr(String str) {
        // Null, empty or whitespace-only input is returned unchanged.
        if (StringUtils.isNotBlank(str)) {
            return insertBreaks(str, 30);
        }
        return str;
    }


    /**
     * 将字符串切割，每隔n个字符添加br标签进行换行
     *
     * @param str 需要切割的字符串
     * @param n   切割间隔
     */
    private static String insertBreaks(String str, int n) {
        StringBuilder result = new StringBuilder();
        // For a 65-char string and n = 30: i = 0 appends chars 0–29 plus <br>, i = 30 appends
        // 30–59 plus <br>, and i = 60, with 5 left, appends the rest without a tag. A 60-char
        // string gets a single <br>, never a trailing one.
        for (int i = 0; i < str.length(); i += n) {
            int endIndex = i + n;
            if (str.length() - i <= n) { // 如果字符串长度 - 当前坐标小于等于n
                result.append(str.substring(i));
            } else {
                result.append(str, i, endIndex).append("<br>");
            }
        }
        return result.toString();
    }
}
