/*
 * Plain string holder for a preview; Lombok @Data generates its getters, setters, equals, hashCode
 * and toString.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

@Data
public class DulyPassportNoWord {

    private String p43passType;
    private String p43cardNo;
    private String p43issueDate;
    private String p43validityDate;
    /**
     * The paired safekeep fields both declare ☐ as their default text.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p43safekeep01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p43safekeep02;
    private String p43custodian;



}
