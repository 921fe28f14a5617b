/*
 * Holds one move abroad for a timely report, for the person named by name, spouseId and relation.
 * Fields map through FieldConfig to xmlFieldName yl101 to yl111 with encrypt set. PojoField marks
 * name, region, emigCtg and emigDate as required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第5-1项 移居国(境)外(DulyEmigrate)实体类
 */
@Data
public class DulyEmigrate implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yl101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yl102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yl103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yl104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yl105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "移居国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "yl106", encrypt = true)// 移居国家(地区)
    private String region;

    /**
     * city and cardNo below have no PojoField, so they carry no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "yl107", encrypt = true)// 现居住城市
    private String city;

    @FieldConfig(xmlFieldName = "yl108", encrypt = true)// 移居证件号码
    private String cardNo;

    @PojoField(name = "移居类别", required = true)
    @FieldConfig(xmlFieldName = "yl109", encrypt = true)// 移居类别
    private String emigCtg;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record.
     */
    @PojoField(name = "移居时间", required = true)
    @FieldConfig(xmlFieldName = "yl110", encrypt = true)// 移居时间
    private Date emigDate;

    @FieldConfig(xmlFieldName = "yl111", encrypt = true)// 说明
    private String detail;
}
