/*
 * String holder for a preview whose accessors Lombok @Data generates; no field here declares a
 * default text.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

@Data
public class DulyAbroadWord {

    private String p42startDate;
    private String p42endDate;
    private String p42region;
    private String p42cause;
    private String p42approveOrg;
    private String p42cardNo;

}
