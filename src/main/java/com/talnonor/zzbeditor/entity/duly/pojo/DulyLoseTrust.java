/*
 * Holds one record of a person being listed as a dishonest judgment debtor. It keeps the person,
 * their relation, the listing date, an optional lifting date and notes, tied to a main record by
 * basicinfoId. Lombok @Data generates the accessors, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第12项 被列为失信被执行人(DulyLoseTrust)实体类
 */
@Data
public class DulyLoseTrust implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yv101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yv102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name rule depends on the relation field and its value "11", both named by string.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yv103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yv104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yv105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "列入时间", required = true)
    @FieldConfig(xmlFieldName = "yv106", encrypt = true)// 列入时间
    private Date changeDate;

    @FieldConfig(xmlFieldName = "yv107", encrypt = true)// 解除时间
    private Date liftDate;

    @FieldConfig(xmlFieldName = "yv108", encrypt = true)// 说明
    private String detail;
}
