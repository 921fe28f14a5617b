/*
 * Holds one job abroad for a timely report, for the person named by name, spouseId and relation.
 * Fields map through FieldConfig to xmlFieldName yn101 to yn114 with encrypt set. PojoField marks
 * the name, region, workUnit, position, employSituation, unitNature and changeDate inputs as
 * required. Each of the two coded choices has a free-text Entry field beside it.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第6项 国(境)外从业(DulyEmploy)实体类
 */
@Data
public class DulyEmploy implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yn101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yn102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yn103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yn104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yn105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "yn106", encrypt = true)// 国家(地区)
    private String region;

    @PojoField(name = "工作单位", required = true)
    @FieldConfig(xmlFieldName = "yn107", encrypt = true)// 工作单位
    private String workUnit;

    @PojoField(name = "职务", required = true)
    @FieldConfig(xmlFieldName = "yn108", encrypt = true)// 职务
    private String position;

    @PojoField(name = "从业情况", required = true)
    @FieldConfig(xmlFieldName = "yn109", encrypt = true)// 从业情况
    private String employSituation;

    /**
     * Free text beside employSituation; it has no required flag and may stay null, like
     * unitNatureEntry below.
     */
    @FieldConfig(xmlFieldName = "yn110", encrypt = true)// 其他从业情况
    private String employSituationEntry;

    @PojoField(name = "单位性质", required = true)
    @FieldConfig(xmlFieldName = "yn111", encrypt = true)// 单位性质
    private String unitNature;

    @FieldConfig(xmlFieldName = "yn112", encrypt = true)// 其他单位性质
    private String unitNatureEntry;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record.
     */
    @PojoField(name = "变化时间", required = true)
    @FieldConfig(xmlFieldName = "yn113", encrypt = true)// 变化时间
    private Date changeDate;

    @FieldConfig(xmlFieldName = "yn114", encrypt = true)// 说明
    private String detail;
}
