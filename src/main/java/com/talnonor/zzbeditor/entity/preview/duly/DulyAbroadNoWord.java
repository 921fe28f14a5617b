/*
 * String holder for a preview; Lombok @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

@Data
public class DulyAbroadNoWord {

    private String p41cardNo;
    private String p41issueDate;
    private String p41validityDate;
    /**
     * Both safekeep fields declare an empty box as their default text.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p41safekeep01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p41safekeep02;
    private String p41custodian;

}
