/*
 * Holds the text of one family-member change entry as plain strings, with Lombok @Data generating
 * the accessors, equals, hashCode and toString.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

/**
 * 家庭成员变动情况
 *
 */
@Data
public class DulyFamilyChangeWord {
    private String p2name; //姓名
    private String p2relation; //与本人关系
    private String p2changeDate; //变更时间
    /**
     * The four status options are separate fields, and each keeps its own mark.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p2familyStatus01; //家庭状况选项，默认显示未勾选框
    @DulyPreviewConfig(defaultText = "☐")
    private String p2familyStatus02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p2familyStatus03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p2familyStatus04;
    private String p2detail; //变更情况
}
