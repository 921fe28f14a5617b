/*
 * Holds one family member of the reporter: relation, name, sex, identity document, whether they
 * live together, and for a child's partner the child it belongs to in mateId. Beyond the mapped
 * report fields, it carries the partner's name and document, check info and result, a legality
 * flag, creator and creation time, and a sort position. getSortKey derives the key that groups a
 * child's partner with that child.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 家庭成员(DulySpouse)实体类
 */
@Data
public class DulySpouse implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yc101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yc102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "与本人关系", required = true)
    @FieldConfig(xmlFieldName = "yc103", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "yc104", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yc105", encrypt = true)// 性别
    private String sex;

    @PojoField(name = "证件类型", required = true)
    @FieldConfig(xmlFieldName = "yc106", encrypt = true)// 证件类型
    private String cardType;

    @PojoField(name = "证件号码", required = true)
    @FieldConfig(xmlFieldName = "yc107", encrypt = true)// 证件号码
    private String idCard;

    /**
     * liveToge is a required String flag, not a boolean.
     */
    @PojoField(name = "是否共同生活", required = true)
    @FieldConfig(xmlFieldName = "yc108", encrypt = true)// 是否共同生活
    private String liveToge;

    /**
     * mateId is labelled 配偶 and marked required, and it is the field getSortKey reads for
     * relations "06" and "07".
     */
    @PojoField(name = "配偶", required = true)
    @FieldConfig(xmlFieldName = "yc109", encrypt = true)// 配偶id
    private String mateId;

    @FieldConfig(xmlFieldName = "yc110", encrypt = true)// 配偶姓名
    private String spouseName;

    @FieldConfig(xmlFieldName = "yc111", encrypt = true)// 配偶证件号码
    private String spouseIdCard;

    @FieldConfig(xmlFieldName = "yc112", encrypt = true)// 校验信息
    private String checkInfo;

    @FieldConfig(xmlFieldName = "yc113", encrypt = true)// 校验结果
    private String checkResult;

    @FieldConfig(xmlFieldName = "yc114", encrypt = true)// 证件号码是否合法
    private String isLegal;

    @FieldConfig(xmlFieldName = "yc115", encrypt = true)// 创建者
    private String createBy;

    @FieldConfig(xmlFieldName = "yc116", encrypt = true)// 创建时间
    private Date createDate;

    /**
     * sort starts at 99 for every new instance, so it is never null unless a setter or
     * deserializer stores null.
     */
    @FieldConfig(xmlFieldName = "yc117", encrypt = true)// 排序，新增成员默认排在最后
    private Integer sort = 99;

    /**
     * 分组键：子女(04、05)为本人id，子女配偶(06、07)为所配子女id(mateId)，从不为null
     */
    public String getSortKey() {
        // Example: for a partner with relation "06", id "s2" and mateId "c1", the key is "c1", the
        // same as the child whose id is "c1", so the two group together. Calling
        // "06".equals(relation) means a null relation does not throw and falls through to id.
        String key = "06".equals(relation) || "07".equals(relation) ? mateId : id;
        // A new member with a null id (or a partner with a null mateId) gets "" instead of null,
        // so callers can compare or group keys without null checks.
        return key == null ? "" : key;
    }
}
