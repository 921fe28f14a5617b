/*
 * Checkbox characters for preview output: V ticked, X empty.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 预览输出时使用的勾选框字符
 */
public class PreviewConstants {

    public static final String V = "☑";

    public static final String X = "☐";

}
