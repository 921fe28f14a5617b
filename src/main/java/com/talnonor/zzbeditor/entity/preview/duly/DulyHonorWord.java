/*
 * Holds the values for one honor or gift entry: seven reward boxes from 01 to 07, each with
 * defaultText "☐", followed by four free-text fields. The text fields have no annotation and stay
 * null until set.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 国(境)外荣誉、礼品(首次报告第2项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyHonorWord {
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward01;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward02;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward03;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward04;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward05;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward06;
    @DulyPreviewConfig(defaultText = "☐")
    private String f2foreignReward07;
    /**
     * f2changeDate is a String, so the date arrives already formatted.
     */
    private String f2changeDate;
    private String f2organName;
    private String f2region;
    private String f2detail;
}
