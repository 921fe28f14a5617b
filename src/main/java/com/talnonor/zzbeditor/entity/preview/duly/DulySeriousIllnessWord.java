/*
 * Holds eleven string values for a preview, with Lombok @Data generating accessors, equals,
 * hashCode and toString; seven of them declare ☐ as default text through DulyPreviewConfig.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

@Data
public class DulySeriousIllnessWord {

    //重大疾病的健康状况
    @DulyPreviewConfig(defaultText = "☐")
    private String p9illnessStatus01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9illnessStatus02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9illnessStatus03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9illnessStatus04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9illnessStatus05;
    /**
     * This entry field and the name, date and hospital fields after it declare no default text.
     */
    private String p9illnessStatusEntry;
    private String p9illnessName;
    private String p9illnessDate;
    private String p9hospital;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9affectNormalWork1;
    @DulyPreviewConfig(defaultText = "☐")
    private String p9affectNormalWork0;

}
