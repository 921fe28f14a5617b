/*
 * Holds string keys for font entries that UIManagerUtil.UMSetup puts into UIManager, so components
 * can look up a font by constant instead of by a literal string.
 */
package com.talnonor.zzbeditor.ui;

/**
 * 字体常量
 */
public class FontsConstant {


    /**
     * Each value must match the key string in UMSetup exactly; if either side changes alone,
     * UIManager.get returns null for that font. None of these keys start with "XF", so
     * FontUtil.changeFontSize never resizes these fonts.
     */
    public static final String FONT_HEITI_BOLD_14 = "fontHeiTiBold14";
    public static final String FONT_HEITI_BOLD_36 = "fontHeiTiBold36";
    public static final String FONT_HEITI_BOLD_18 = "fontHeiTiBold18";
    public static final String FONT_HEITI_PLAIN_18 = "fontHeiTiPlain18";
    public static final String FONT_HEITI_PLAIN_20 = "fontHeiTiPlain20";
    public static final String FONT_HEITI_PLAIN_22 = "fontHeiTiPlain22";
    public static final String FONT_HEITI_PLAIN_23 = "fontHeiTiPlain23";
    public static final String FONT_HEITI_PLAIN_24 = "fontHeiTiPlain24";
    public static final String FONT_HEITI_PLAIN_25 = "fontHeiTiPlain25";
    public static final String FONT_HEITI_PLAIN_26 = "fontHeiTiPlain26";


    public static final String FONT_HEITI_BOLD_20 = "fontHeiTiBold20";
    public static final String FONT_HEITI_BOLD_22 = "fontHeiTiBold22";
    public static final String FONT_HEITI_BOLD_23 = "fontHeiTiBold23";
    public static final String FONT_HEITI_BOLD_24 = "fontHeiTiBold24";

    public static final String FONT_HEITI_BOLD_26 = "fontHeiTiBold26";

    /**
     * The FangSong keys map to fonts built from the simfang.ttf resource.
     */
    public static final String FONT_FANGSONG_BOLD_18 = "fontFangSongBold18";

    /**
     * The KaiTi keys come from simkai.ttf, and the HeiTi keys also come from simkai.ttf when the
     * configuration turns off SimHei.
     */
    public static final String FONT_KAITI_PLAIN_24 = "fontKaiTiPlain24";
    public static final String FONT_KAITI_PLAIN_22 = "fontKaiTiPlain22";
    public static final String FONT_KAITI_BOLD_18 = "fontKaiTiBold18";
    public static final String FONT_KAITI_BOLD_16 = "fontKaiTiBold16";


    /**
     * The SongTi keys come from the simsun.ttc resource.
     */
    public static final String FONT_SONGTI_BOLD_24 = "fontSongTiBold24";
    public static final String FONT_SONGTI_BOLD_26 = "fontSongTiBold26";
    public static final String FONT_SONGTI_BOLD_32 = "fontSongTiBold32";

    public static final String FONT_SONGTI_PLAIN_18 = "fontSongTiPlain18";
    public static final String FONT_SONGTI_PLAIN_16 = "fontSongTiPlain16";


    public static final String FONT_FANGSONG_BOLD_24 = "fontFangSongBold24";

    public static final String FONT_FANGSONG_PLAIN_22 = "fontFangSongPlain22";
}
