/*
 * Lists the fill states of a report section, each with a numeric code, a display label and a badge
 * color.
 */
package com.talnonor.zzbeditor.components.common.drawer.pojo;

import java.awt.Color;

public enum ReportFlag {
    /**
     * Codes rise from 10 to 50 with gaps, so a code is not the ordinal, and a lookup by code has
     * to compare getFlag.
     */
    COMPLATE(10, "已填报", new Color(2130669)), WAITCHECK(15,  "待确认",new Color(16750661)), PERFECT(20, "待完善",new Color(16170262)),  WAIT(30, "待填报",new Color(10066329)),
    /**
     * WAIT, NOTCONTENT and NOSELECT share one color value, so their badges look alike.
     */
    NOTCONTENT(40, "无内容",new Color(10066329)), NOSELECT(50, "未选择",new Color(10066329));
    /**
     * There are no setters, so each constant keeps the values it was built with.
     */
    private int flag;
    private String flagText;
    private Color color;
    ReportFlag(int flag, String flagText, Color color) {
        this.flag = flag;
        this.flagText = flagText;
        this.color = color;
    }
    public int getFlag() {
        return flag;
    }

    public String getFlagText() {
        return flagText;
    }

    public Color getColor() {
        return color;
    }
}
