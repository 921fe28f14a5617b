/*
 * Holds one record of a child marrying a partner from a special region. Field for field it matches
 * DulyIntermarryFs, except that the XML names use the yg prefix and region carries a "specialReg"
 * type flag. Lombok @Data generates the accessors, equals, hashCode and toString. Every field is
 * mapped with encrypt=true, and @PojoField marks the required ones.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第3-2项 子女与港澳台居民通婚(DulyIntermarryHmt)实体类
 */
@Data
public class DulyIntermarryHmt implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yg101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yg102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The rule on the name refers to relation and its value "11" by string, so renaming relation
     * or changing that code needs a matching change here.
     */
    @PojoField(name = "子女姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yg103", encrypt = true)// 子女姓名
    private String name;

    @FieldConfig(xmlFieldName = "yg104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yg105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "婚恋情况", required = true)
    @FieldConfig(xmlFieldName = "yg106", encrypt = true)// 婚恋情况
    private String intermarrySituation;

    @PojoField(name = "登记时间", required = true)
    @FieldConfig(xmlFieldName = "yg107", encrypt = true)// 登记时间
    private Date registerDate;

    @PojoField(name = "对方姓名", required = true)
    @FieldConfig(xmlFieldName = "yg108", encrypt = true)// 对方姓名
    private String spouseName;

    @PojoField(name = "对方所在地区", required = true)
    @TranslateAtt(typeFlag = "specialReg")
    @FieldConfig(xmlFieldName = "yg109", encrypt = true)// 对方所在地区
    private String region;

    @FieldConfig(xmlFieldName = "yg110", encrypt = true)// 对方工作单位
    private String workUnit;

    @FieldConfig(xmlFieldName = "yg111", encrypt = true)// 对方职务
    private String position;

    @FieldConfig(xmlFieldName = "yg112", encrypt = true)// 说明
    private String detail;
}
