/*
 * Holds one case where the reporter should step aside: the other person's name, the avoidance
 * relation, their employer and post, the date, and notes, tied to a main record by basicinfoId.
 * Lombok @Data generates the accessors, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第8项 应当回避(DulyWorkAvoid)实体类
 */
@Data
public class DulyWorkAvoid implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yr101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yr102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name rule has no otherOptionField, so, unlike other name fields in this package, it is
     * not tied to relation.
     */
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "yr103", encrypt = true)// 姓名
    private String name;

    @PojoField(name = "回避关系", required = true)
    @FieldConfig(xmlFieldName = "yr104", encrypt = true)// 回避关系
    private String relation;

    @PojoField(name = "工作单位", required = true)
    @FieldConfig(xmlFieldName = "yr105", encrypt = true)// 工作单位
    private String workUnit;

    @PojoField(name = "职务", required = true)
    @FieldConfig(xmlFieldName = "yr106", encrypt = true)// 职务
    private String position;

    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "yr107", encrypt = true)// 发生时间
    private Date changeDate;

    @FieldConfig(xmlFieldName = "yr108", encrypt = true)// 说明
    private String detail;
}
