/*
 * Holds one enterprise investment or post for a timely report, for the person named by name,
 * spouseId and relation. Fields map through FieldConfig to xmlFieldName yo101 to yo122 with
 * encrypt set. Fixed inputs carry a plain required flag. The capital, date, post and affirmation
 * fields instead name a method on DulyBusinessCheck through checkClass and checkMethod, so their
 * rules live in that class.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第7-1项 投资企业(DulyBusiness)实体类
 */
@Data
public class DulyBusiness implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yo101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yo102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yo103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yo104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yo105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "统一社会信用代码/注册号", required = true)
    @FieldConfig(xmlFieldName = "yo106", encrypt = true)// 统一社会信用代码/注册号
    private String creditCode;

    @PojoField(name = "企业名称", required = true)
    @FieldConfig(xmlFieldName = "yo107", encrypt = true)// 企业名称
    private String businessName;

    @PojoField(name = "企业类型", required = true)
    @FieldConfig(xmlFieldName = "yo108", encrypt = true)// 企业类型
    private String businessType;

    @FieldConfig(xmlFieldName = "yo109", encrypt = true)// 其他企业类型
    private String businessEntry;

    /**
     * registerCapital and the other Double amounts are boxed, so they may be null, and they hold
     * binary fractions rather than exact decimal amounts.
     */
    @PojoField(name = "注册资本(金)", required = true)
    @FieldConfig(xmlFieldName = "yo110", encrypt = true)// 注册资本(金)
    private Double registerCapital;

    @PojoField(name = "登记状态", required = true)
    @FieldConfig(xmlFieldName = "yo111", encrypt = true)// 登记状态
    private String registerType;

    /**
     * Free text beside registerType; it has no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "yo112", encrypt = true)// 其他登记状态
    private String registerEntry;

    @PojoField(name = "是否为股东", required = true)
    @FieldConfig(xmlFieldName = "yo113", encrypt = true)// 是否为股东
    private String shareholderState;

    /**
     * checkClass and checkMethod are plain strings, so the compiler will not catch a rename of
     * DulyBusinessCheck or its methods; keep every such string in step with that class.
     */
    @PojoField(name = "认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "yo114", encrypt = true)// 认缴出资额
    private Double personalCapital;

    @PojoField(name = "出资比例", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "yo115", encrypt = true)// 出资比例
    private Double proportion;

    @PojoField(name = "实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "yo116", encrypt = true)// 实缴出资额
    private Double receivedCapital;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record; positionDate behaves the same way.
     */
    @PojoField(name = "投资时间", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "changeDateMonthCheck")
    @FieldConfig(xmlFieldName = "yo117", encrypt = true)// 投资时间
    private Date changeDate;

    /**
     * positionState is required, while position and positionDate after it depend on their named
     * check methods and have no required flag of their own.
     */
    @PojoField(name = "是否担任职务", required = true)
    @FieldConfig(xmlFieldName = "yo118", encrypt = true)// 是否担任职务
    private String positionState;

    @PojoField(name = "所任职务", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "yo119", encrypt = true)// 所任职务
    private String position;

    @PojoField(name = "任职时间", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "positionDateMonthCheck")
    @FieldConfig(xmlFieldName = "yo120", encrypt = true)// 任职时间
    private Date positionDate;

    @PojoField(name = "规范申报认定情况", checkClass = "com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck", checkMethod = "standardAffirmCheck")
    @FieldConfig(xmlFieldName = "yo121", encrypt = true)// 规范申报认定情况
    private String standardAffirm;

    /**
     * Optional free text with no PojoField, so it may stay null.
     */
    @FieldConfig(xmlFieldName = "yo122", encrypt = true)// 说明
    private String detail;
}
