/*
 * Shows ShowOptionPanel and ShowOptionPanelBig dialogs in fixed styles, and builds HTML JLabels
 * and scaled fonts for dialog content. The confirm variants return true only when show() returns
 * 0. The two Hi variants share the static isOpen flag, so while either is showing, another call to
 * either returns false at once without showing a dialog.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanelBig;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class TipsUtil {

    /**
     * Set by warningYellowHiOption and warningYellowHiOptionBig before show() and cleared after it
     * returns; no other method reads it.
     */
    private static boolean isOpen = false;

    /**
     * 普通弹框（确认）
     */
    public static boolean warningYellowWhyOption(String title, String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.WARNING_YELLOW_WHY_OPTION);
        int i = showDialog.show();
        return 0 == i;
    }

    /**
     * 普通红色弹框
     */
    public static void warningRedOption(String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel("提示", message, ShowOptionPanel.WARNING_RED_OPTION);
        showDialog.show();
    }

    /**
     * Shows the same red dialog as warningRedOption but returns the raw show() result instead of
     * discarding it.
     */
    public static int warningRedOptionTip(String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel("提示", message, ShowOptionPanel.WARNING_RED_OPTION);
        return showDialog.show();
    }

    /**
     * 确认弹框，已有弹框打开时不再弹出
     */
    public static boolean warningYellowHiOption(String title, String message) {

        // Returns false when blocked, the same value as a declined dialog, so callers cannot tell
        // the two apart.
        if (isOpen) {
            return false;
        }
        isOpen = true;
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.WARNING_YELLOW_HI_OPTION);
        int i = showDialog.show();
        isOpen = false;
        return 0 == i;
    }

    /**
     * 普通提示框
     */
    public static void warningYellowWaOption(String title, String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.WARNING_YELLOW_WA_OPTION);
        showDialog.show();
    }

    /**
     * 普通提示框
     */
    public static void warningYellowWaOption(String title, JPanel message) {
        // Overload that takes a JPanel as the dialog body instead of text.
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.WARNING_YELLOW_WA_OPTION);
        showDialog.show();
    }


    /**
     * 普通提示框(确认)
     */
    public static boolean warningYellowOption(String title, String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.WARNING_YELLOW_OPTION);
        int i = showDialog.show();
        return 0 == i;
    }


    /**
     * 绿色提示框
     */
    public static void greenOption(String title, String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel(title, message, ShowOptionPanel.SUCCESS_OK_OPTION);
        showDialog.show();
    }

    public static void greenOption( String message) {
        // Success dialog without a title: it passes an empty title.
        ShowOptionPanel showDialog = new ShowOptionPanel("", message, ShowOptionPanel.SUCCESS_OK_OPTION);
        showDialog.show();

    }

    /**
     * 正规黄色弹框
     */
    public static void yellowGoodOption( String message) {
        ShowOptionPanel showDialog = new ShowOptionPanel("提示", message, ShowOptionPanel.WARNING_YELLOW_GOOD_OPTION);
        showDialog.show();
    }

    //********************************打包成JLabel放置弹框************************************

    /**
     * 打包文字组成JLabel信息
     */
    public static JLabel packageMessageLabel(String title, String message) {
        // A non-blank title adds a title row above the message row in the HTML table; a blank
        // title gives a single message row. Values are inserted as they are, so any HTML in title
        // or message is rendered as markup. The font comes from the UIManager key
        // fontHeiTiPlain18.
        JLabel jLabel = new JLabel();
        String formatMessage;
        if (StringUtils.isNotBlank(title)) {
            formatMessage = String.format("<html><table><tr><td><font> %s </font></td></tr> <tr><td><font> %s </font></td></tr></table></html>", title, message);
        } else {
            formatMessage = String.format("<html><table><tr><td><font> %s </font></td></tr></table></html>", message);
        }
        jLabel.setText(formatMessage);
        jLabel.setFont(UIManager.getFont("fontHeiTiPlain18"));
        return jLabel;
    }
    /**
     * 打包文字组成JLabel信息
     */
    public static JLabel packageMessageLabelBig(String title, String message) {
        // Builds the same HTML as packageMessageLabel, with the fontHeiTiPlain18 font scaled by
        // 2.5 through changeFontSize.
        JLabel jLabel = new JLabel();
        String formatMessage;
        if (StringUtils.isNotBlank(title)) {
            formatMessage = String.format("<html><table><tr><td><font> %s </font></td></tr> <tr><td><font> %s </font></td></tr></table></html>", title, message);
        } else {
            formatMessage = String.format("<html><table><tr><td><font> %s </font></td></tr></table></html>", message);
        }
        jLabel.setText(formatMessage);
        jLabel.setFont(TipsUtil.changeFontSize(UIManager.getFont("fontHeiTiPlain18"),2.5));
        return jLabel;
    }

    public static Font changeFontSize(Font font,double scale) {
       // Math.round of a double yields a long, which widens to float, so deriveFont(float) sets
       // the size. For example, an 18-point font scaled by 2.5 becomes 45.
       return font.deriveFont(Math.round(font.getSize()*scale));
    }
    public static Font changeFontSize(Font font,int size) {
       // The float cast is needed because deriveFont(int) would change the style instead of the
       // size.
       return font.deriveFont((float) size);
    }

 /**
     * 确认弹框（大字体），已有弹框打开时不再弹出
     */
    public static boolean warningYellowHiOptionBig(String title, String message) {

        // Shares isOpen with warningYellowHiOption, so an open dialog of either kind blocks both.
        if (isOpen) {
            return false;
        }
        isOpen = true;
        ShowOptionPanelBig showDialog = new ShowOptionPanelBig(title, message, ShowOptionPanelBig.WARNING_YELLOW_HI_OPTION);
        int i = showDialog.show();
        isOpen = false;
        return 0 == i;
    }



}
