/*
 * Holds one other matter from the first report for a timely report. Its xmlFieldName series is
 * zc101 to zc107, with encrypt set on every field. PojoField marks name, changeDate and detail as
 * required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 首次报告第5项 其他事项(DulyFirstMatter)实体类
 */
@Data
public class DulyFirstMatter implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "zc101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "zc102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * The name input carries otherOptionField relation with otherOptionValue "11", which ties its
     * PojoField to the relation field below at that value.
     */
    @PojoField(name = "姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "zc103", encrypt = true)// 姓名
    private String name;

    @FieldConfig(xmlFieldName = "zc104", encrypt = true)// 家庭成员id
    private String spouseId;

    @FieldConfig(xmlFieldName = "zc105", encrypt = true)// 与本人关系
    private String relation;

    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "zc106", encrypt = true)// 发生时间
    private Date changeDate;

    /**
     * Unlike the other report items, detail is a required input here, because it holds the matter
     * itself.
     */
    @PojoField(name = "具体情况", required = true)
    @FieldConfig(xmlFieldName = "zc107", encrypt = true)// 具体情况
    private String detail;
}
