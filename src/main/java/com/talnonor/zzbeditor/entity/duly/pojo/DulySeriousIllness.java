/*
 * Holds one serious illness report. It records the illness situation with a free-text companion,
 * the disease name, whether it affects normal work, the diagnosis date and hospital, and notes,
 * tied to a main record by basicinfoId. Lombok @Data generates the accessors, and every field is
 * mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第9项 重大疾病(DulySeriousIllness)实体类
 */
@Data
public class DulySeriousIllness implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ys101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "ys102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "患病情况", required = true)
    @FieldConfig(xmlFieldName = "ys103", encrypt = true)// 患病情况
    private String illnessStatus;

    @FieldConfig(xmlFieldName = "ys104", encrypt = true)// 其他患病情况
    private String illnessStatusEntry;

    @PojoField(name = "疾病名称", required = true)
    @FieldConfig(xmlFieldName = "ys105", encrypt = true)// 疾病名称
    private String illnessName;

    /**
     * affectNormalWork is a required String, not a boolean.
     */
    @PojoField(name = "是否影响正常工作", required = true)
    @FieldConfig(xmlFieldName = "ys106", encrypt = true)// 是否影响正常工作
    private String affectNormalWork;

    @PojoField(name = "确诊时间", required = true)
    @FieldConfig(xmlFieldName = "ys107", encrypt = true)// 确诊时间
    private Date illnessDate;

    @PojoField(name = "确诊医院", required = true)
    @FieldConfig(xmlFieldName = "ys108", encrypt = true)// 确诊医院
    private String hospital;

    @FieldConfig(xmlFieldName = "ys109", encrypt = true)// 说明
    private String detail;
}
