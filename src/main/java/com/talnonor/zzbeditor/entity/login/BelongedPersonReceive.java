/*
 * Holds one user report record as a Lombok @Data bean, so getters, setters, equals, hashCode and
 * toString are generated and no logic lives here. Each field carries a FieldConfig tag that pairs
 * it with a short XML name in the b1xx series, and every field has encrypt set to true.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.util.Date;

/**
 * 用户上报情况Entity
 */
@Data
public class BelongedPersonReceive {

    @FieldConfig(xmlFieldName = "b101", encrypt = true)
    private String id;

    /**
     * year is a boxed Integer, so it can be null when unset, unlike the three primitive state
     * fields below.
     */
    @FieldConfig(xmlFieldName = "b102", encrypt = true)
    private Integer year;

    @FieldConfig(xmlFieldName = "b103", encrypt = true)
    private Date reportDate;

    @FieldConfig(xmlFieldName = "b104", encrypt = true)
    private String a0184;

    @FieldConfig(xmlFieldName = "b105", encrypt = true)
    private String a0101;

    @FieldConfig(xmlFieldName = "b106", encrypt = true)
    private String a0192;

    @FieldConfig(xmlFieldName = "b107", encrypt = true)
    private String workUnit;

    @FieldConfig(xmlFieldName = "b108", encrypt = true)
    private String workUnitId;

    @FieldConfig(xmlFieldName = "b109", encrypt = true)
    private String sysUnit;

    @FieldConfig(xmlFieldName = "b110", encrypt = true)
    private String sourceFrom;

    @FieldConfig(xmlFieldName = "b111", encrypt = true)
    private String dataFrom;

    @FieldConfig(xmlFieldName = "b112", encrypt = true)
    private String signature;

    @FieldConfig(xmlFieldName = "b113", encrypt = true)
    private String isConfirmer;

    @FieldConfig(xmlFieldName = "b114", encrypt = true)
    private String confirmStatus;

    @FieldConfig(xmlFieldName = "b115", encrypt = true)
    private String reportType;

    /**
     * inputState, checkState and exportState are primitive int, so an unset value reads as 0
     * rather than null.
     */
    @FieldConfig(xmlFieldName = "b116", encrypt = true)
    private int inputState;

    @FieldConfig(xmlFieldName = "b117", encrypt = true)
    private int checkState;

    @FieldConfig(xmlFieldName = "b118", encrypt = true)
    private int exportState;

    @FieldConfig(xmlFieldName = "b119", encrypt = true)
    private String code;

    /**
     * The XML names jump from b119 to b125 at this field, so b120 to b124 are not used by this
     * class.
     */
    @FieldConfig(xmlFieldName = "b125", encrypt = true)
    private String confirmerUnits;

    @FieldConfig(xmlFieldName = "b126", encrypt = true)
    private String version;

    @FieldConfig(xmlFieldName = "b127", encrypt = true)
    private String confirmerUnitsName;

}
