/*
 * Holds one private travel document for a timely report as a serializable Lombok bean. Fields map
 * through FieldConfig to xmlFieldName yh101 to yh108 with encrypt set. PojoField marks cardNo,
 * both dates and safekeep as required, leaving custodian and detail without a flag.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第4-1项 因私出国证件(DulyAbroadNo)实体类
 */
@Data
public class DulyAbroadNo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yh101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yh102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "证件号码", required = true)
    @FieldConfig(xmlFieldName = "yh103", encrypt = true)// 证件号码
    private String cardNo;

    @PojoField(name = "签发日期", required = true)
    @FieldConfig(xmlFieldName = "yh104", encrypt = true)// 签发日期
    private Date issueDate;

    @PojoField(name = "有效期至", required = true)
    @FieldConfig(xmlFieldName = "yh105", encrypt = true)// 有效期至
    private Date validityDate;

    /**
     * safekeep is a String, not a Boolean, so its values are compared as text; the custodian field
     * after it has no required flag.
     */
    @PojoField(name = "是否自行保管", required = true)
    @FieldConfig(xmlFieldName = "yh106", encrypt = true)// 是否自行保管
    private String safekeep;

    @FieldConfig(xmlFieldName = "yh107", encrypt = true)// 保管机构
    private String custodian;

    @FieldConfig(xmlFieldName = "yh108", encrypt = true)// 说明
    private String detail;
}
