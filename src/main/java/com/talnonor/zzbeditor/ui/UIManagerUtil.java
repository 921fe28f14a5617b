/*
 * Loads the TrueType fonts bundled on the classpath at fixed styles and sizes, registers each with
 * the local graphics environment, and publishes them with fixed colors as UIManager defaults under
 * named keys. UMSetup must run before any component reads those keys; FontUtil.installFont calls
 * it. The simheiPath field is shared state: UMSetup may point it at the KaiTi resource, and that
 * choice then holds for every later call. Font keys come in two forms. Lowercase "font..." keys
 * match FontsConstant, and "XF....Font" keys are the ones FontUtil.changeFontSize rescales.
 */
package com.talnonor.zzbeditor.ui;

import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.LogUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;

import javax.swing.UIManager;

public class UIManagerUtil {

    /**
     * Each color is fully opaque (alpha 255). Those published by UMSetup appear under
     * "XF....Color" keys.
     */
    private static final Color COLOR_TITLE;
    private static final Color COLOR_CHECK;
    private static final Color COLOR_TEXT;
    private static final Color COLOR_LABEL;
    private static final Color COLOR_WHITE;
    private static final Color COLOR_RED;
    private static final Color COLOR_BUTTON;
    private static final Color COLOR_TABLE;
    private static final Color COLOR_SEAT;
    private static final Color COLOR_NO_CHECK;
    private static final Color COLOR_SIDEBAR;
    private static final Color COLOR_LOGIN;
    private static final Color COLOR_FILE_TITLE;
    private static final Color COLOR_TIP_BUTTON;
    private static final Color COLOR_SUPPLY;
    private static final Color COLOR_1;
    private static final Color COLOR_2;
    private static final Color COLOR_3;

    static {
        COLOR_TITLE = new Color(32, 130, 237, 255);
        COLOR_CHECK = new Color(255, 152, 69, 255);
        COLOR_TEXT = new Color(3,3,3,255);
        COLOR_LABEL = new Color(237, 245, 255, 255);
        COLOR_WHITE = new Color(255, 255, 255, 255);
        COLOR_RED = new Color(255, 0, 0, 255);
        COLOR_BUTTON = new Color(25, 137, 250, 255);
        COLOR_TABLE = new Color(219, 235, 255, 255);
        COLOR_SEAT = new Color(153, 153, 153, 255);
        COLOR_NO_CHECK = new Color(240, 240, 240, 255);  //不可选 fff0f0f0
        COLOR_SIDEBAR = new Color(229, 229, 229, 255);   //Sidebar背景色 ffe5e5e5
        COLOR_LOGIN = new Color(24, 101, 186, 255);      //登录页面
        COLOR_FILE_TITLE = new Color(115, 115, 115, 255); //文件title
        COLOR_TIP_BUTTON = new Color(25, 137, 250, 255);  //Tips button
        COLOR_SUPPLY = new Color(252, 236,235,255);//面板背景色
        COLOR_1 = new Color(244,255,235,255);
        COLOR_2 = new Color(255, 246, 235, 255);
        COLOR_3 = new Color(235, 255, 246, 255);
    }

    /**
     * 注册字体
     * @param fontPath  资源路径，如 "/fonts/simhei.ttf"
     * @param style     字体样式，如 Font.PLAIN
     * @param size      字号
     * @return 字体，读取失败时为 null
     */
    public static Font registerFont(String fontPath, int style, float size) {
        Font font = null;
        // A leading slash resolves the path from the classpath root. The stream is closed by
        // try-with-resources. A missing resource gives a null stream, so null is returned without
        // any log entry.
        try (InputStream is = UIManagerUtil.class.getResourceAsStream(fontPath)) {
            if (is != null) {

                font = Font.createFont(Font.TRUETYPE_FONT, is);
                // createFont yields a 1-point plain font, so deriveFont applies the requested
                // style and size. For example, registerFont(simheiPath, Font.BOLD, 14f) returns a
                // 14pt bold font.
                font = font.deriveFont(style, size);

                GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                ge.registerFont(font);
            }
        } catch (IOException | FontFormatException e) {
            // A read error or a malformed font file is logged with its arguments, and null is
            // returned instead of thrown.
            e.printStackTrace();
            LogUtils.error("registerFont error... fontPath="+fontPath+",style="+style+",size="+size);
        }
        return font;
    }

    /**
     * 加载UIManager，font 为空时使用 elseFont
     */
    private static void appendUIManager(String key, Font font, Font elseFont) {

        // If font is null, elseFont must not be null, because its name is logged on the next line.
        if (font == null) {
            UIManager.put(key, elseFont);
            LogUtils.debug(key+"="+elseFont.getFontName());
        }else{
            UIManager.put(key,font);
            LogUtils.debug(key+"="+font.getFontName());
        }

    }

    /**
     * This field is not final: UMSetup can change it to the KaiTi path, and that value persists
     * for later calls.
     */
    private static String simheiPath = "/fonts/simhei.ttf";

    public static final String simfangPath = "/fonts/simfang.ttf";
    public static final String simkaiPath = "/fonts/simkai.ttf";
    public static final String sourceHanSerifPath = "/fonts/SourceHanSerifSCHeavy.ttf";
    public static final String timesbdPath = "/fonts/timesbd.ttf";
    public static final String simsunPath = "/fonts/simsun.ttc";


    public static void UMSetup() {
        // When the configuration disables SimHei, every "HeiTi" font below is built from
        // simkai.ttf, but the keys keep their HeiTi names.
        if(ConfigUtils.noUseSimhei()){
            simheiPath = UIManagerUtil.simkaiPath;
        }

        // Each call reopens and parses the resource, so one missing file turns every font built
        // from it into null.
        Font fontHeiTiBold14 = registerFont(simheiPath, Font.BOLD , 14f);
        Font fontHeiTiBold18 = registerFont(simheiPath, Font.BOLD , 18f);
        Font fontHeiTiBold20 = registerFont(simheiPath, Font.BOLD , 20f);
        Font fontHeiTiBold22 = registerFont(simheiPath, Font.BOLD , 22f);
        Font fontHeiTiBold23 = registerFont(simheiPath, Font.BOLD , 23f);
        Font fontHeiTiBold24 = registerFont(simheiPath, Font.BOLD , 24f);
        Font fontHeiTiBold26 = registerFont(simheiPath, Font.BOLD , 26f);
        Font fontHeiTiBold28 = registerFont(simheiPath, Font.BOLD , 28f);
        Font fontHeiTiBold30 = registerFont(simheiPath, Font.BOLD , 30f);
        Font fontHeiTiBold32 = registerFont(simheiPath, Font.BOLD , 32f);
        Font fontHeiTiBold36 = registerFont(simheiPath, Font.BOLD , 36f);
        Font fontHeiTiPlain18= registerFont(simheiPath, Font.PLAIN , 18f);
        Font fontHeiTiPlain20= registerFont(simheiPath, Font.PLAIN , 20f);
        Font fontHeiTiPlain22= registerFont(simheiPath, Font.PLAIN , 22f);
        Font fontHeiTiPlain23= registerFont(simheiPath, Font.PLAIN , 23f);
        Font fontHeiTiPlain24= registerFont(simheiPath, Font.PLAIN , 24f);
        Font fontHeiTiPlain25= registerFont(simheiPath, Font.PLAIN , 25f);
        Font fontHeiTiPlain26= registerFont(simheiPath, Font.PLAIN , 26f);

        Font fontFangSongBold24 = registerFont(simfangPath, Font.BOLD , 24f);
        Font fontFangSongBold22 = registerFont(simfangPath, Font.BOLD , 22f);

        Font fontFangSongPlain22= registerFont(simfangPath, Font.PLAIN , 22f);

        Font fontFangSongBold18= registerFont(simfangPath, Font.BOLD , 18f);
        Font fontFangSongPlain20= registerFont(simfangPath, Font.PLAIN , 20f);

        Font fontKaiTiBold20= registerFont(simkaiPath, Font.BOLD , 20f);
        Font fontKaiTiBold22= registerFont(simkaiPath, Font.BOLD , 22f);
        Font fontKaiTiBold18= registerFont(simkaiPath, Font.BOLD , 18f);
        Font fontKaiTiBold16= registerFont(simkaiPath, Font.BOLD , 16f);

        Font fontKaiTiPlain24= registerFont(simkaiPath, Font.PLAIN , 24f);
        Font fontKaiTiPlain22= registerFont(simkaiPath, Font.PLAIN , 22f);

        Font fontSongTiBold50= registerFont(simsunPath, Font.BOLD , 50f);
        Font fontSongTiBold24= registerFont(simsunPath, Font.BOLD , 24f);
        Font fontSongTiBold26= registerFont(simsunPath, Font.BOLD , 26f);
        Font fontSongTiBold32= registerFont(simsunPath, Font.BOLD , 32f);

        Font fontSongTiPlain18= registerFont(simsunPath, Font.PLAIN , 18f);
        Font fontSongTiPlain16= registerFont(simsunPath, Font.PLAIN , 16f);


        Font fontSourcehanserifBold16 = registerFont(sourceHanSerifPath, Font.BOLD , 16f);
        Font fontTimesPlain24 = registerFont(timesbdPath, Font.PLAIN , 24f);
        Font fontTimesPlain22 = registerFont(timesbdPath, Font.PLAIN , 22f);


        /**
         * 字体信息，只匹配自定义的信息 X*
         */

        UIManager.put("fontHeiTiBold24",fontHeiTiBold24);
        // UIDefaults.put with a null value removes the key, so a font that failed to load leaves
        // its key absent, and a lookup then returns null instead of a default font.
        UIManager.put("fontHeiTiBold22",fontHeiTiBold22);
        UIManager.put("fontHeiTiBold20",fontHeiTiBold20);
        UIManager.put("fontHeiTiBold23",fontHeiTiBold23);
        UIManager.put("fontHeiTiBold26",fontHeiTiBold26);
        UIManager.put("fontHeiTiBold18",fontHeiTiBold18);

        UIManager.put("fontHeiTiPlain18",fontHeiTiPlain18);
        UIManager.put("fontHeiTiPlain20",fontHeiTiPlain20);
        UIManager.put("fontHeiTiPlain22",fontHeiTiPlain22);
        UIManager.put("fontHeiTiPlain23",fontHeiTiPlain23);
        UIManager.put("fontHeiTiPlain24",fontHeiTiPlain24);
        UIManager.put("fontHeiTiPlain25",fontHeiTiPlain25);
        UIManager.put("fontHeiTiPlain26",fontHeiTiPlain26);

        UIManager.put("fontHeiTiBold14",fontHeiTiBold14);
        UIManager.put("fontHeiTiBold36",fontHeiTiBold36);

        UIManager.put("fontFangSongBold18",fontFangSongBold18);

        UIManager.put("fontKaiTiPlain24",fontKaiTiPlain24);
        UIManager.put("fontKaiTiPlain22",fontKaiTiPlain22);
        UIManager.put("fontKaiTiBold18",fontKaiTiBold18);
        UIManager.put("fontKaiTiBold16",fontKaiTiBold16);

        UIManager.put("fontSongTiBold24",fontSongTiBold24);
        UIManager.put("fontSongTiBold26",fontSongTiBold26);
        UIManager.put("fontSongTiBold32",fontSongTiBold32);

        UIManager.put("fontSongTiPlain18",fontSongTiPlain18);
        UIManager.put("fontSongTiPlain16",fontSongTiPlain16);


        UIManager.put("fontFangSongBold24",fontFangSongBold24);
        UIManager.put("fontFangSongPlain22",fontFangSongPlain22);

        // From here on, "XF....Font" keys end in "Font", so FontUtil.changeFontSize adds its size
        // delta to them. The 32pt and 28pt HeiTi fonts are stored only under these keys.
        UIManager.put("XFLoginCompany.Font",fontSourcehanserifBold16);
        UIManager.put("ComboBox.disabledBackground", UIManagerUtil.COLOR_NO_CHECK);   //combobox被禁用的背景色


        // This is the largest font: SongTi bold at 50pt.
        UIManager.put("XFLoginTile.Font", fontSongTiBold50);
        UIManager.put("XFLoginName.Font", fontSongTiBold24);
        UIManager.put("XFHomeReportName.Font", fontSongTiBold26);

        UIManager.put("XFMainTitle.Font", fontHeiTiBold32);
        UIManager.put("XFSubTitle.Font", fontHeiTiBold28);
        UIManager.put("XFButton.Font", fontHeiTiBold23);
        UIManager.put("XFRemind.Font", fontHeiTiBold24);
        UIManager.put("XFText.Font", fontFangSongBold24);
        // The two check box styles differ in size: XFCheckBox1 uses KaiTi bold 22pt and
        // XFCheckBox2 uses KaiTi bold 20pt.
        UIManager.put("XFCheckBox1.Font", fontKaiTiBold22);
        UIManager.put("XFLeftFlag.Font", fontKaiTiPlain22);
        UIManager.put("XFCheckBox2.Font", fontKaiTiBold20);
        // Both Times fonts are created from timesbd.ttf with a plain style and differ only in size
        // (24pt and 22pt).
        UIManager.put("XFTimes.Font", fontTimesPlain24);
        UIManager.put("XFNavigation.Font", fontHeiTiPlain20);

        UIManager.put("XFNoticeTitle.Font", fontHeiTiBold30);
        UIManager.put("XFNoticeContent.Font", fontHeiTiPlain25);
        UIManager.put("XFNoticeWarn.Font", fontHeiTiPlain24);
        UIManager.put("XFNoticeTips.Font", fontHeiTiPlain18);

        UIManager.put("XFDBoxTitle.Font", fontSongTiBold26);
        UIManager.put("XFDBoxStatueFlag.Font", fontSongTiBold24);

        UIManager.put("XFfileReport.Font", fontHeiTiPlain26);
        UIManager.put("XFfileReportTitle.Font", fontFangSongPlain20);
        UIManager.put("XFfileReportDate.Font", fontTimesPlain22);
        UIManager.put("XFfileReportDept.Font", fontFangSongBold22);

        UIManager.put("XFCheck.Font", fontHeiTiBold22);
        UIManager.put("XFTipsButton.Font", fontHeiTiPlain18);
        UIManager.put("XFTipsDeleteButton.Font", fontHeiTiPlain18);

        // Keys are case-sensitive, so callers must read "XFCHECK.Color" spelled in capitals
        // exactly as written here. Because these keys end in ".Color", changeFontSize leaves them
        // unchanged.
        UIManager.put("XFTitle.Color", COLOR_TITLE);
        UIManager.put("XFCHECK.Color", COLOR_CHECK);
        UIManager.put("XFText.Color", COLOR_TEXT);
        UIManager.put("XFLabel.Color", COLOR_LABEL);
        UIManager.put("XFWhite.Color", COLOR_WHITE);
        UIManager.put("XFRed.Color", COLOR_RED);
        UIManager.put("XFButton.Color", COLOR_BUTTON);
        UIManager.put("XFTable.Color", COLOR_TABLE);
        UIManager.put("XFSeat.Color", COLOR_SEAT);
        UIManager.put("XFNoCheck.Color", COLOR_NO_CHECK);
        UIManager.put("XFSidebar.Color", COLOR_SIDEBAR);
        UIManager.put("XFLogin.Color", COLOR_LOGIN);
        UIManager.put("XFFileReport.Color", COLOR_FILE_TITLE);
        UIManager.put("XFTipButton.Color", COLOR_TIP_BUTTON);
        UIManager.put("XFSupply.Color", COLOR_SUPPLY);
    }

}
