/*
 * Holds one investment in, or post at, a paid intermediary agency for a timely report, for the
 * person named by name, spouseId and relation. Fields map through FieldConfig to xmlFieldName
 * yp101 to yp124 with encrypt set. Fixed inputs carry a plain required flag. The capital, date,
 * post and affirmation fields instead name a method on DulyAgencyBusinessCheck through checkClass
 * and checkMethod, so their rules live in that class.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第7-2项 投资有偿中介机构(DulyAgencyBusiness)实体类
 */
@Data
public class DulyAgencyBusiness implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yp101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yp102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yp103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yp104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yp105", encrypt = true)// 与本人关系
    private String relation;

    @FieldConfig(xmlFieldName = "yp106", encrypt = true)// 执业人员姓名
    private String practiceName;

    @FieldConfig(xmlFieldName = "yp107", encrypt = true)// 执业证号
    private String practiceCode;

    @PojoField(name = "机构名称", required = true)
    @FieldConfig(xmlFieldName = "yp108", encrypt = true)// 机构名称
    private String businessName;

    @PojoField(name = "统一社会信用代码/注册号", required = true)
    @FieldConfig(xmlFieldName = "yp109", encrypt = true)// 统一社会信用代码/注册号
    private String creditCode;

    @PojoField(name = "机构类型", required = true)
    @FieldConfig(xmlFieldName = "yp110", encrypt = true)// 机构类型
    private String agencyType;

    @FieldConfig(xmlFieldName = "yp111", encrypt = true)// 其他机构类型
    private String agencyEntry;

    @PojoField(name = "经营类型", required = true)
    @FieldConfig(xmlFieldName = "yp112", encrypt = true)// 经营类型
    private String operationType;

    @FieldConfig(xmlFieldName = "yp113", encrypt = true)// 其他经营类型
    private String operationEntry;

    /**
     * Money is held as a boxed Double, so it may be null and stores binary fractions rather than
     * exact decimal amounts. The same holds for personalCapital, proportion and receivedCapital.
     */
    @PojoField(name = "注册资本(金)", required = true)
    @FieldConfig(xmlFieldName = "yp114", encrypt = true)// 注册资本(金)
    private Double registerCapital;

    @PojoField(name = "是否为出资人", required = true)
    @FieldConfig(xmlFieldName = "yp115", encrypt = true)// 是否为出资人
    private String shareholderState;

    /**
     * checkClass and checkMethod are plain strings, so the compiler will not catch a rename of
     * DulyAgencyBusinessCheck or its methods; keep every such string in step with that class.
     */
    @PojoField(name = "认缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "personalCapitalCheck")
    @FieldConfig(xmlFieldName = "yp116", encrypt = true)// 认缴出资额
    private Double personalCapital;

    @PojoField(name = "出资比例", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "proportionCheck")
    @FieldConfig(xmlFieldName = "yp117", encrypt = true)// 出资比例
    private Double proportion;

    @PojoField(name = "实缴出资额", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "receivedCapitalCheck")
    @FieldConfig(xmlFieldName = "yp118", encrypt = true)// 实缴出资额
    private Double receivedCapital;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record; entryDate behaves the same way.
     */
    @PojoField(name = "投资时间", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "changeDateMonthCheck")
    @FieldConfig(xmlFieldName = "yp119", encrypt = true)// 投资时间
    private Date changeDate;

    /**
     * positionState is required, while position and entryDate after it depend on their named check
     * methods and have no required flag of their own.
     */
    @PojoField(name = "是否执业或任职", required = true)
    @FieldConfig(xmlFieldName = "yp120", encrypt = true)// 是否执业或任职
    private String positionState;

    @PojoField(name = "所任职务", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "positionCheck")
    @FieldConfig(xmlFieldName = "yp121", encrypt = true)// 所任职务
    private String position;

    @PojoField(name = "入职时间", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "entryDateMonthCheck")
    @FieldConfig(xmlFieldName = "yp122", encrypt = true)// 入职时间
    private Date entryDate;

    @PojoField(name = "规范申报认定情况", checkClass = "com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessCheck", checkMethod = "standardAffirmCheck")
    @FieldConfig(xmlFieldName = "yp123", encrypt = true)// 规范申报认定情况
    private String standardAffirm;

    /**
     * Optional free text; unlike the fields above it has no PojoField, so it may stay null.
     */
    @FieldConfig(xmlFieldName = "yp124", encrypt = true)// 说明
    private String detail;
}
