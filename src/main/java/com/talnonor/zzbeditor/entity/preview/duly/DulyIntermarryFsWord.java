/*
 * Holds the values for one intermarriage entry: three status boxes from 01 to 03 with defaultText
 * "☐", and six unannotated text fields that stay null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 子女与外国人、无国籍人通婚(第3-1项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyIntermarryFsWord {
    @DulyPreviewConfig(defaultText = "☐")
    private String p31interMarSt01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p31interMarSt02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p31interMarSt03;
    private String p31name;
    private String p31registerDate;
    private String p31spouseName;
    private String p31region;
    private String p31workUnit;
    private String p31position;
}
