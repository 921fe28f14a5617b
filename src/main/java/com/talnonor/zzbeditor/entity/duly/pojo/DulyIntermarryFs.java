/*
 * Holds one record of a child marrying a foreign or stateless partner. It keeps the child's name
 * and relation, the marriage situation and registration date, and the partner's name, nationality,
 * employer and post. Lombok @Data supplies all accessors, equals, hashCode and toString. Each
 * field maps to a yf-prefixed XML name with encrypt=true, and @PojoField marks the five fields a
 * user must fill in.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第3-1项 子女与外国人、无国籍人通婚(DulyIntermarryFs)实体类
 */
@Data
public class DulyIntermarryFs implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yf101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yf102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The rule on the child's name refers to relation and its value "11" through strings, so a
     * rename of relation must also be made here by hand.
     */
    @PojoField(name = "子女姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yf103", encrypt = true)// 子女姓名
    private String name;

    @FieldConfig(xmlFieldName = "yf104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yf105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "婚恋情况", required = true)
    @FieldConfig(xmlFieldName = "yf106", encrypt = true)// 婚恋情况
    private String intermarrySituation;

    @PojoField(name = "登记时间", required = true)
    @FieldConfig(xmlFieldName = "yf107", encrypt = true)// 登记时间
    private Date registerDate;

    @PojoField(name = "对方姓名", required = true)
    @FieldConfig(xmlFieldName = "yf108", encrypt = true)// 对方姓名
    private String spouseName;

    @PojoField(name = "对方国籍", required = true)
    @FieldConfig(xmlFieldName = "yf109", encrypt = true)// 对方国籍
    private String region;

    @FieldConfig(xmlFieldName = "yf110", encrypt = true)// 对方工作单位
    private String workUnit;

    @FieldConfig(xmlFieldName = "yf111", encrypt = true)// 对方职务
    private String position;

    @FieldConfig(xmlFieldName = "yf112", encrypt = true)// 说明
    private String detail;
}
