/*
 * Holds one honour or gift received abroad, as part of the first report for a timely report. It
 * has no name or relation fields. Fields map through FieldConfig to xmlFieldName yz101 to yz108
 * with encrypt set, and PojoField marks changeDate, organName, region and honorSituation as
 * required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 首次报告第2项 国(境)外荣誉、礼品(DulyHonor)实体类
 */
@Data
public class DulyHonor implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yz101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yz102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record.
     */
    @PojoField(name = "时间", required = true)
    @FieldConfig(xmlFieldName = "yz103", encrypt = true)// 时间
    private Date changeDate;

    @PojoField(name = "授予机构", required = true)
    @FieldConfig(xmlFieldName = "yz104", encrypt = true)// 授予机构
    private String organName;

    @PojoField(name = "国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "yz105", encrypt = true)// 国家(地区)
    private String region;

    @PojoField(name = "情况", required = true)
    @FieldConfig(xmlFieldName = "yz106", encrypt = true)// 情况
    private String honorSituation;

    /**
     * Free text beside honorSituation; it has no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "yz107", encrypt = true)// 其他情况
    private String honorSituationEntry;

    @FieldConfig(xmlFieldName = "yz108", encrypt = true)// 说明
    private String detail;
}
