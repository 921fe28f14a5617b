/*
 * Holds one other matter the reporter declares. It keeps the person concerned, their relation, the
 * date and the details, tied to a main record by basicinfoId. Lombok @Data generates the
 * accessors, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第14项 其他事项(DulyNoMatter)实体类
 */
@Data
public class DulyNoMatter implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yx101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yx102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name rule references relation and value "11" as strings, so those must stay in step with
     * the relation field.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "yx103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "yx104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "yx105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "yx106", encrypt = true)// 发生时间
    private Date changeDate;

    @PojoField(name = "具体情况", required = true)
    @FieldConfig(xmlFieldName = "yx107", encrypt = true)// 具体情况
    private String detail;
}
