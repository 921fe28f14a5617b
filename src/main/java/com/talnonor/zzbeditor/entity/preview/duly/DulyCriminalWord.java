/*
 * String holder for a preview; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;
import lombok.Data;

@Data
public class DulyCriminalWord {

    private String p10name;
    private String p10investigateDate;
    private String p10reason;
    /**
     * The seven stage fields declare an empty box as default text; the generated toString follows
     * declaration order, so p10processStg07 prints before p10processStg01.
     */
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg07;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg01;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg02;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg03;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg04;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg05;
    @DulyPreviewConfig(defaultText = "☐")
    private String p10processStg06;
    /**
     * Like the name, date and reason fields, p10detail declares no default text.
     */
    private String p10detail;

}
