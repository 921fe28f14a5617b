/*
 * Holds, in public static fields shared by the whole program, the basic-info component for each of
 * the three filing modes and two original report dates; clearInfo resets all of them at once.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.components.duly.basicinfo.XFDulybasicinfo;
import com.talnonor.zzbeditor.components.input.basicinfo.XFIbasicinfo;
import com.talnonor.zzbeditor.components.supply.basicinfo.XFSbasicinfo;

/**
 * 存储各申报场景基本信息组件的上下文
 */
public class BasicInfoContext {

    /**
     * 申报时基本信息组件
     */
    public static XFIbasicinfo xfIbasicinfo;

    /**
     * 事后报告时基本信息组件
     */
    public static XFDulybasicinfo xfDulybasicinfo;

    /**
     * 补录时基本信息组件
     */
    public static XFSbasicinfo xfSbasicinfo;

    /**
     * 事后报告原报告日期
     */
    public static String oldDulyReportDate;

    /**
     * 补录原报告日期
     */
    public static String oldSupplyReportDate;

    /**
     * 清空所有保留的申报信息
     */
    public static void clearInfo() {
        // Every field is set to null, so any code read after a clear sees null rather than a
        // component or date left over from an earlier filing.
        xfIbasicinfo = null;
        xfDulybasicinfo = null;
        xfSbasicinfo = null;
        oldDulyReportDate = null;
        oldSupplyReportDate = null;
    }

}
