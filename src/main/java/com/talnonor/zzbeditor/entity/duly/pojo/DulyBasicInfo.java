/*
 * Holds the person header of a timely report as a serializable Lombok bean. Its fields map through
 * FieldConfig to xmlFieldName ya101 to ya124 with encrypt set, and PojoField marks the required
 * inputs. classLabel carries a TranslateAtt with typeFlag Biaoqian. The two public copyInfo
 * overloads read the same nine fields from either an IBasicinfoPojo or another DulyBasicInfo and
 * pass them to one private copier, so the copy rules are kept in one place.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 基本信息(DulyBasicInfo)实体类
 */
@Data
public class DulyBasicInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ya101", encrypt = true)// 主键
    private String id;

    @PojoField(name = "报告日期", required = true)
    @FieldConfig(xmlFieldName = "ya102", encrypt = true)// 报告日期
    private Date reportDate;

    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "ya103", encrypt = true)// 姓名
    private String a0101;

    @PojoField(name = "性别", required = true)
    @FieldConfig(xmlFieldName = "ya104", encrypt = true)// 性别
    private String a0104;

    @PojoField(name = "民族", required = true)
    @FieldConfig(xmlFieldName = "ya105", encrypt = true)// 民族
    private String a0117;

    @PojoField(name = "政治面貌", required = true)
    @FieldConfig(xmlFieldName = "ya106", encrypt = true)// 政治面貌
    private String a0141;

    @FieldConfig(xmlFieldName = "ya107", encrypt = true)// 政治面貌(第二党派)
    private String a3921;

    @PojoField(name = "在职状态", required = true)
    @FieldConfig(xmlFieldName = "ya108", encrypt = true)// 在职状态
    private String onJob;

    /**
     * Only the id carries the required flag; the matching workUnit name at ya110 has no PojoField.
     */
    @PojoField(name = "工作单位", required = true)
    @FieldConfig(xmlFieldName = "ya109", encrypt = true)// 工作单位id
    private String workUnitId;

    @FieldConfig(xmlFieldName = "ya110", encrypt = true)// 工作单位名称
    private String workUnit;

    @PojoField(name = "现任职务", required = true)
    @FieldConfig(xmlFieldName = "ya111", encrypt = true)// 现任职务
    private String a0192;

    @PojoField(name = "人员类别", required = true)
    @FieldConfig(xmlFieldName = "ya112", encrypt = true)// 人员类别
    private String unitType;

    @PojoField(name = "职务层次", required = true)
    @FieldConfig(xmlFieldName = "ya113", encrypt = true)// 职务层次
    private String a0501B;

    @PojoField(name = "职级", required = true)
    @FieldConfig(xmlFieldName = "ya114", encrypt = true)// 职级
    private String rank;

    @FieldConfig(xmlFieldName = "ya115", encrypt = true)// 内部职级id
    private String internalRankId;

    @FieldConfig(xmlFieldName = "ya116", encrypt = true)// 内部职级
    private String internalRank;

    @PojoField(name = "身份证号码", required = true)
    @FieldConfig(xmlFieldName = "ya117", encrypt = true)// 身份证号码
    private String a0184;

    @PojoField(name = "户籍地", required = true)
    @FieldConfig(xmlFieldName = "ya118", encrypt = true)// 户籍地
    private String a0111A;

    @TranslateAtt(typeFlag = "Biaoqian")
    @FieldConfig(xmlFieldName = "ya119", encrypt = true)// 分类标签
    private String classLabel;

    /**
     * year is a boxed Integer, so it may be null, and unboxing a null value throws
     * NullPointerException.
     */
    @FieldConfig(xmlFieldName = "ya120", encrypt = true)// 年度
    private Integer year;

    /**
     * isIncomplete is stored as a String, not a Boolean, so it must be compared as text.
     */
    @FieldConfig(xmlFieldName = "ya121", encrypt = true)// 是否有未填完的事项
    private String isIncomplete;

    @FieldConfig(xmlFieldName = "ya122", encrypt = true)// 已选择的报告事项
    private String selectItems;

    @FieldConfig(xmlFieldName = "ya123", encrypt = true)// 创建者
    private String createBy;

    @FieldConfig(xmlFieldName = "ya124", encrypt = true)// 创建时间
    private Date createDate;

    /**
     * 将最近一次年度报告的人员信息复制到当前对象(id、报告日期、姓名、身份证号、单位等保持不变)
     */
    public void copyInfo(IBasicinfoPojo src) {
        // All nine parameters of the private copier are Strings, so swapping two arguments would
        // still compile. Keep the order a0104, a3921, a0141, unitType, rank, a0501B, a0111A,
        // a0117, onJob in both overloads.
        copyInfo(src.getA0104(), src.getA3921(), src.getA0141(), src.getUnitType(), src.getRank(), src.getA0501B(), src.getA0111A(), src.getA0117(), src.getOnJob());
    }

    /**
     * 将最近一次及时报告的人员信息复制到当前对象，规则同上
     */
    public void copyInfo(DulyBasicInfo src) {
        copyInfo(src.getA0104(), src.getA3921(), src.getA0141(), src.getUnitType(), src.getRank(), src.getA0501B(), src.getA0111A(), src.getA0117(), src.getOnJob());
    }

    /**
     * Overwrites nine fields, including a null from the source, and never touches id, reportDate,
     * a0101, workUnitId, workUnit, a0192, a0184, internalRank, classLabel or the bookkeeping
     * fields. For example, a source with a null a0117 clears this record's a0117.
     */
    private void copyInfo(String a0104, String a3921, String a0141, String unitType, String rank, String a0501B, String a0111A, String a0117, String onJob) {
        this.a0104 = a0104;
        this.a3921 = a3921;
        // 政治面貌"14"不复制
        this.a0141 = "14".equals(a0141) ? null : a0141;
        // 人员类别为空时保留当前的人员类别和职级
        if (unitType != null) {
            this.unitType = unitType;
            this.rank = rank;
        }
        this.a0501B = a0501B;
        this.a0111A = a0111A;
        this.a0117 = a0117;
        this.onJob = onJob;
    }

    /**
     * 链式返回：DulyReport 以协变返回类型重写本方法
     */
    public DulyBasicInfo setClassLabel(String classLabel) {
        this.classLabel = classLabel;
        return this;
    }
}
