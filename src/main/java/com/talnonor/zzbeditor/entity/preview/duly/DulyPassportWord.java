/*
 * Six preview strings with Lombok-generated accessors, equals and hashCode; no field declares a
 * default text.
 */
package com.talnonor.zzbeditor.entity.preview.duly;

import lombok.Data;

@Data
public class DulyPassportWord {

    private String p44startDate;
    private String p44endDate;
    private String p44region;
    private String p44cause;
    private String p44approveOrg;
    private String p44cardNo;

}
