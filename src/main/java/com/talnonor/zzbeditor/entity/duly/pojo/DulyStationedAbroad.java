/*
 * Holds one stay abroad for work, study or living. It records the person, their relation, country
 * or region, city, start and end dates, and notes, tied to a main record by basicinfoId. Lombok
 * @Data generates the accessors, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第5-2项 在国(境)外工作、学习、生活(DulyStationedAbroad)实体类
 */
@Data
public class DulyStationedAbroad implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ym101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "ym102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name rule refers to relation and its value "11" by string, so both must follow any
     * change to the relation field.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ym103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "ym104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "ym105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "所在国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "ym106", encrypt = true)// 所在国家(地区)
    private String region;

    @FieldConfig(xmlFieldName = "ym107", encrypt = true)// 所在城市
    private String city;

    @PojoField(name = "起始时间", required = true)
    @FieldConfig(xmlFieldName = "ym108", encrypt = true)// 起始时间
    private Date emigDate;

    /**
     * endDate is optional while emigDate is required, so a record may have a start and no end.
     */
    @FieldConfig(xmlFieldName = "ym109", encrypt = true)// 结束时间
    private Date endDate;

    @FieldConfig(xmlFieldName = "ym110", encrypt = true)// 说明
    private String detail;
}
