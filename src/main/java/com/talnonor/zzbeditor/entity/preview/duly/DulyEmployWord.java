/*
 * Holds the text of one employment-change entry as plain strings, with Lombok @Data generating the
 * accessors, equals, hashCode and toString. Two option groups carry the DulyPreviewConfig default
 * text: three dispatch fields and four company-nature fields.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

/**
 * 任职情况
 *
 */
@Data
public class DulyEmployWord {
    private String p6name;
    /**
     * Each numbered dispatch field is its own slot, so setting one changes none of the others.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p6foreignDispatch01; //境外派驻选项，默认显示未勾选框
    @DulyPreviewConfig(defaultText = "☐")
    private String p6foreignDispatch02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p6foreignDispatch03;
    private String p6region; //地区
    private String p6changeDate; //变更时间
    @DulyPreviewConfig(defaultText = "☐")
    private String p6companyNature01; //单位性质选项，默认显示未勾选框
    @DulyPreviewConfig(defaultText = "☐")
    private String p6companyNature02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p6companyNature03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p6companyNature04;
    private String p6workUnit; //工作单位
    private String p6position; //任职名称
    private String p6detail; //变更情况
}
