/*
 * Holds the values for one instigation entry: six rope boxes from 01 to 06, each with defaultText
 * "☐", and four unannotated text fields for name, relation, date and detail, which stay null until
 * set.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 国(境)外拉拢策反(首次报告第4项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyInstigateWord {
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope01;
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope02;
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope03;
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope04;
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope05;
    @DulyPreviewConfig(defaultText = "☐")
    private String f4foreignRope06;
    private String f4name;
    private String f4relation;
    private String f4changeDate;
    private String f4detail;
}
