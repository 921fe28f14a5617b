/*
 * Holds the values for one marriage change entry. Box fields with defaultText "☐" are mixed with
 * plain text fields, and the annotation applies per field. p1changeDate, p1region and the text
 * fields from p1name on therefore have no default.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 婚姻变化(第1项)，各字段由 moveToMergeField 逐个填写；勾选字段为"1"时打勾
 */
@Data
public class DulyMarriageWord {
    /**
     * Change situation boxes are numbered 02 to 05; there is no 01 field.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p1mrgChgSit02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1mrgChgSit03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1mrgChgSit04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1mrgChgSit05;
    private String p1changeDate;
    /**
     * The deform confirm pair is declared 1 before 0; only the field names, not their order, tell
     * them apart.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p1deformConfirm1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1deformConfirm0;
    private String p1region;
    /**
     * Foreign marital status boxes run from 01 to 07.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus05;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus06;
    @DulyPreviewConfig(defaultText = "☐")
    private String p1foreignMaritalStatus07;
    private String p1name;
    private String p1cardType;
    private String p1idCard;
    private String p1workUnit;
    private String p1position;
    private String p1detail;
}
