/*
 * Holds the values for one intermarriage entry. Its four boxes are numbered 02 to 05, matching the
 * p1mrgChgSit boxes of DulyMarriageWord, and each has defaultText "☐". The six text fields below
 * have no annotation.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 子女与港澳台居民通婚(第3-2项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyIntermarryHmtWord {
    @DulyPreviewConfig(defaultText = "☐")
    private String p32mrgChgSit02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p32mrgChgSit03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p32mrgChgSit04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p32mrgChgSit05;
    private String p32name;
    private String p32registerDate;
    private String p32spouseName;
    private String p32region;
    private String p32workUnit;
    private String p32position;
}
