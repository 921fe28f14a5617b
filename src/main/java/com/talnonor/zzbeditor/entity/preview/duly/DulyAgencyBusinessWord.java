/*
 * Holds the values for one agency investment entry, all as Strings. Each box field carries
 * DulyPreviewConfig with defaultText "☐" for when no value is set. The free-text fields after them
 * have no annotation and stay null until assigned.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

/**
 * 投资有偿中介机构(第7-2项)；未勾选的框默认显示"☐"
 */
@Data
public class DulyAgencyBusinessWord {
    /**
     * Agency type boxes run from 01 to 08 and operation type boxes from 01 to 04. Adding a type
     * needs a new field with the same annotation.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType05;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType06;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType07;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72agencyType08;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72operationType01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72operationType02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72operationType03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72operationType04;
    /**
     * The shareholder and position state boxes come in pairs ending 0 and 1. The norm status boxes
     * come in a set ending 0 to 2, one field per choice.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p72shareholderState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72shareholderState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72positionState0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72positionState1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72normStatus0;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72normStatus1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p72normStatus2;
    /**
     * Capital, proportion and date fields below are Strings, so any number or date formatting must
     * happen before they are assigned.
     */
    private String p72name;
    private String p72practiceName;
    private String p72practiceCode;
    private String p72businessName;
    private String p72creditCode;
    private String p72agencyEntry;
    private String p72operationEntry;
    private String p72registerCapital;
    private String p72personalCapital;
    private String p72proportion;
    private String p72changeDate;
    private String p72receivedCapital;
    private String p72position;
    private String p72entryDate;
    private String p72detail;
}
