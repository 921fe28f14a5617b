/*
 * Carries the head block of a report file: system version, user, unit, report time, ID card
 * numbers and the supplement details. Each field maps to an XML element from h101 to h109 with
 * encrypt set. The class is Serializable with a fixed serial version.
 */
package com.talnonor.zzbeditor.entity.login;

import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

/**
 * 报告文件（inputreport.oxx 等）的 head
 */
@Data
public class HeadMsg implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "h101", encrypt = true)
    private String sysVersion;
    @FieldConfig(xmlFieldName = "h102", encrypt = true)
    private String userId;
    @FieldConfig(xmlFieldName = "h103", encrypt = true)
    private String unitId;
    @FieldConfig(xmlFieldName = "h104", encrypt = true)
    private String unitName;
    @FieldConfig(xmlFieldName = "h105", encrypt = true)
    private Date reportTime;
    /**
     * idCards is a single String; nothing in this class splits it into separate numbers.
     */
    @FieldConfig(xmlFieldName = "h106", encrypt = true)
    private String idCards;
    @FieldConfig(xmlFieldName = "h107", encrypt = true)
    private String supplyType; // 补充报告：整改原因
    @FieldConfig(xmlFieldName = "h108", encrypt = true)
    private String supplyEntry;
    @FieldConfig(xmlFieldName = "h109", encrypt = true)
    private String supplyDetail;
}
