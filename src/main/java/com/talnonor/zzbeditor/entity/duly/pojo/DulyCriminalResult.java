/*
 * Holds one talk, inquiry or interrogation for a timely report. It has no name or relation fields,
 * only the investigating organ and the date. Fields map through FieldConfig to xmlFieldName yu101
 * to yu106 with encrypt set, and only investigationOrgan and changeDate are marked required.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第11项 被谈话、询问、讯问(DulyCriminalResult)实体类
 */
@Data
public class DulyCriminalResult implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yu101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yu102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "调查机关", required = true)
    @FieldConfig(xmlFieldName = "yu103", encrypt = true)// 调查机关
    private String investigationOrgan;

    /**
     * Free text beside investigationOrgan; it has no required flag and may stay null.
     */
    @FieldConfig(xmlFieldName = "yu104", encrypt = true)// 其他调查机关
    private String investigationOrganEntry;

    @PojoField(name = "发生时间", required = true)
    @FieldConfig(xmlFieldName = "yu105", encrypt = true)// 发生时间
    private Date changeDate;

    @FieldConfig(xmlFieldName = "yu106", encrypt = true)// 说明
    private String detail;
}
