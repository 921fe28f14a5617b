/*
 * Holds one row of preview data as plain strings; Lombok @Data generates its accessors, equals,
 * hashCode and toString, and each of the four status fields carries a DulyPreviewConfig default
 * text of "☐".
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import lombok.Data;

@Data
public class DulyWorkAvoidWord {

    private String p8name;

    @DulyPreviewConfig(defaultText = "☐")
    private String p8avoidedStatus01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p8avoidedStatus02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p8avoidedStatus03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p8avoidedStatus04;
    private String p8workUnit;
    private String p8position;
    private String p8changeDate;
    private String p8detail;

}
