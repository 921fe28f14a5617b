/*
 * Holds the text of one departure-abroad entry as plain strings. Lombok @Data generates the
 * getters, setters, equals, hashCode and toString that callers use.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

/**
 * 出境情况
 *
 */
@Data
public class DulyEmigrateWord {

    private String p51name;
    private String p51region; //地区
    private String p51city; //城市
    private String p51cardNo; //证件编号
    /**
     * The three numbered category fields are separate slots, so each option keeps its own mark.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p51emigCtg01; //出境类别选项，默认显示未勾选框
    @DulyPreviewConfig(defaultText = "☐")
    private String p51emigCtg02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p51emigCtg03;
    private String p51emigDate; //出境日期
}
