/*
 * Holds one case of criminal liability or detention for a timely report, for the person named by
 * name, spouseId and relation. Fields map through FieldConfig to xmlFieldName yt101 to yt110 with
 * encrypt set. PojoField marks name, investigateDate, processStage and reason as required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第10项 被追究刑事责任或被留置(DulyCriminal)实体类
 */
@Data
public class DulyCriminal implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yt101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yt102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yt103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yt104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yt105", encrypt = true)// 与本人关系
    private String relation;

    /**
     * Lombok's getter returns this same mutable Date, so changing it from outside changes the
     * record.
     */
    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "yt106", encrypt = true)// 发生时间
    private Date investigateDate;

    @PojoField(name = "处理阶段", required = true)
    @FieldConfig(xmlFieldName = "yt107", encrypt = true)// 处理阶段
    private String processStage;

    /**
     * Free text beside processStage; it has no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "yt108", encrypt = true)// 其他处理阶段
    private String processStageEntry;

    @PojoField(name = "原因", required = true)
    @FieldConfig(xmlFieldName = "yt109", encrypt = true)// 原因
    private String reason;

    @FieldConfig(xmlFieldName = "yt110", encrypt = true)// 说明
    private String detail;
}
