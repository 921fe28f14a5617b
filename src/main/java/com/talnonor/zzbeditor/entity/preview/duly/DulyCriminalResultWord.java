/*
 * String holder for a preview; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

@Data
public class DulyCriminalResultWord {

    private String p11changeDate;
    /**
     * All four numbered organ fields declare an empty box as default text, while p11changeDate and
     * p11detail declare none.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p11investigationOrgan01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p11investigationOrgan02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p11investigationOrgan03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p11investigationOrgan04;
    private String p11detail;

}
