/*
 * Holds one family member as a Lombok @Data bean linked to the main record by basicinfoId, at XML
 * names ix101 to ix117 plus ix199 and ix200, all marked encrypt. Two hand-written getters support
 * ordering members. getSort gives a missing sort number a fixed value, and getSortKey groups each
 * child's spouse with that child through mateId.
 */
package com.talnonor.zzbeditor.entity.input.spouse;

import cn.hutool.core.util.StrUtil;
import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 家庭成员信息
 */
@Data
public class ISpousePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ix101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ix102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @PojoField(name = "称谓", required = true)
    @FieldConfig(xmlFieldName = "ix103", encrypt = true)
    private String relation;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "ix104", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "ix105", encrypt = true)// 性别
    private String sex;
    @PojoField(name = "证件类型", required = true)
    @FieldConfig(xmlFieldName = "ix106", encrypt = true)
    private String cardType;
    @PojoField(name = "证件号码", required = true)
    @FieldConfig(xmlFieldName = "ix107", encrypt = true)
    private String idCard;
    @PojoField(name = "是否共同生活", required = true)
    @FieldConfig(xmlFieldName = "ix108", encrypt = true)
    private String liveToge;
    /**
     * mateId is tied only to relation values "06" and "07", and getSortKey reads it for exactly
     * those two values, so the annotation and the method must list the same codes.
     */
    @PojoField(name = "子女配偶对应的子女", otherOptionField = "relation", otherOptionValue = "06,07")
    @FieldConfig(xmlFieldName = "ix109", encrypt = true)
    private String mateId;
    @FieldConfig(xmlFieldName = "ix110", encrypt = true)// 配偶姓名
    private String spouseName;
    @FieldConfig(xmlFieldName = "ix111", encrypt = true)// 配偶证件号码
    private String spouseIdCard;
    @FieldConfig(xmlFieldName = "ix112", encrypt = true)// 核对信息
    private String checkInfo;
    @FieldConfig(xmlFieldName = "ix113", encrypt = true)// 核对结果
    private String checkResult;
    @FieldConfig(xmlFieldName = "ix114", encrypt = true)// 证件号码是否合法
    private String isLegal;
    @FieldConfig(xmlFieldName = "ix115", encrypt = true)// 排序号
    private Integer sort;
    @FieldConfig(xmlFieldName = "ix116", encrypt = true)// 采集人
    private String createBy;
    @FieldConfig(xmlFieldName = "ix117", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "ix199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ix200", encrypt = true)// 是否是补采数据
    private String isSupply;

    /**
     * 排序号从不为空，未排过序的成员排在最后
     */
    public Integer getSort() {
        // Because this getter is written by hand, Lombok generates none, and @Data's equals,
        // hashCode and toString read through it, so a null sort compares equal to 99. Example:
        // stored sorts 1, null and 3 read as 1, 99 and 3.
        return sort == null ? 99 : sort;
    }

    /**
     * 排序分组键：子女的配偶（06、07）取对应子女的id，其余成员取自身id，使其排在对应子女之后
     */
    public String getSortKey() {
        // Example: a child with id "c1" and its spouse with relation "06" and mateId "c1" both
        // give key "c1", while any other member gives its own id. A null relation also falls to
        // id, and a null key becomes "", so callers never receive null.
        String key = StrUtil.equalsAny(relation, "06", "07") ? mateId : id;
        return key == null ? "" : key;
    }
}
