/*
 * Holds one row of the health status table as a Lombok @Data bean with generated accessors,
 * equals, hashCode and toString. Every field maps to an id-prefixed XML element with encrypt =
 * true. Most descriptive fields are flagged required through @PojoField, and there are no check
 * methods.
 */
package com.talnonor.zzbeditor.entity.input.bodystatus;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 健康状况表
 */
@Data
@PojoClass(name = "健康状况")
public class IBodyStatusPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "id101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "id102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @PojoField(name = "疾病名称", required = true)
    @FieldConfig(xmlFieldName = "id103", encrypt = true)
    private String illnessName;
    @PojoField(name = "病情状况", required = true)
    @FieldConfig(xmlFieldName = "id104", encrypt = true)
    private String illnessStatus;
    @FieldConfig(xmlFieldName = "id105", encrypt = true)// 病情状况其他文本
    private String illnessStatusEntry;
    @FieldConfig(xmlFieldName = "id106", encrypt = true)// 患病时间
    private Date illnessDate;
    @PojoField(name = "患病时间", required = true)
    @FieldConfig(xmlFieldName = "id107", encrypt = true)
    private String illnessDateMonth;
    @PojoField(name = "就诊医院", required = true)
    @FieldConfig(xmlFieldName = "id108", encrypt = true)
    private String hospital;
    @PojoField(name = "目前状况", required = true)
    @FieldConfig(xmlFieldName = "id109", encrypt = true)
    private String actuality;
    @PojoField(name = "是否影响正常工作", required = true)
    @FieldConfig(xmlFieldName = "id110", encrypt = true)
    private String affectNormalWork;
    @FieldConfig(xmlFieldName = "id199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "id200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
