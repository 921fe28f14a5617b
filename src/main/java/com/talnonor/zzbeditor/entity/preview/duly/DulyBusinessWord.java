/*
 * Holds the values for one business investment entry, all as Strings. The box fields carry
 * DulyPreviewConfig with defaultText "☐" for when no value is set. The free-text fields from
 * p71name on have no annotation and stay null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 投资企业(第7-1项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyBusinessWord {
    /**
     * Business type boxes run from 01 to 07, one field per choice.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType05;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType06;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71businessType07;
    /**
     * The registration type boxes are numbered 0, 1, 3, 4 and 5; there is no field ending 2.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p71regType0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71regType1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71regType3;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71regType4;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71regType5;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71shareholderState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71shareholderState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71positionState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71positionState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71normStatus0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71normStatus1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p71normStatus2;
    /**
     * Capital, proportion and date fields below are Strings, so formatting is done before
     * assignment.
     */
    private String p71name;
    private String p71creditCode;
    private String p71businessName;
    private String p71businessEntry;
    private String p71registerEntry;
    private String p71registerCapital;
    private String p71personalCapital;
    private String p71proportion;
    private String p71changeDate;
    private String p71receivedCapital;
    private String p71position;
    private String p71positionDate;
    private String p71remark;
}
