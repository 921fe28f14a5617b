/*
 * Holds one record of a report about a person being drawn in or recruited from abroad. It is tied
 * to a main record by basicinfoId and, when spouseId is set, to a family member. Lombok @Data
 * generates the accessors, equals, hashCode and toString, so the class declares only fields, each
 * mapped to an XML name with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 首次报告第4项 国(境)外拉拢策反(DulyInstigate)实体类
 */
@Data
public class DulyInstigate implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "zb101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "zb102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The rule on name points at the relation field and its value "11" by plain strings, so
     * renaming relation or changing its codes breaks this link without a compile error.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "zb103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "zb104", encrypt = true)// 家庭成员id
    private String spouseId;

    @TranslateAtt(typeFlag = "relation")
    @FieldConfig(xmlFieldName = "zb105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "zb106", encrypt = true)// 发生时间
    private Date changeDate;

    @PojoField(name = "情况", required = true)
    @FieldConfig(xmlFieldName = "zb107", encrypt = true)// 情况
    private String instigateSituation;

    @FieldConfig(xmlFieldName = "zb108", encrypt = true)// 其他情况
    private String instigateSituationEntry;

    @FieldConfig(xmlFieldName = "zb109", encrypt = true)// 说明
    private String detail;
}
