/*
 * Holds one row of the criminal liability table as a Lombok @Data bean with generated accessors,
 * equals, hashCode and toString. A row belongs to a main record through basicinfoId and to a
 * family member through spouseId. Every field maps to an if-prefixed XML element with encrypt =
 * true, and the required inputs are flagged in @PojoField with no check methods.
 */
package com.talnonor.zzbeditor.entity.input.criminal;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 被追究刑事责任情况表
 */
@Data
@PojoClass(name = "被追究刑事责任情况")
public class ICriminalPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "if101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "if102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "if103", encrypt = true)// 家庭成员id
    private String spouseId;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "if104", encrypt = true)
    private String a3601;
    @FieldConfig(xmlFieldName = "if105", encrypt = true)// 称谓
    private String a3604a;
    @FieldConfig(xmlFieldName = "if106", encrypt = true)// 被追究时间
    private Date investigateDate;
    @PojoField(name = "被追究时间", required = true)
    @FieldConfig(xmlFieldName = "if107", encrypt = true)
    private String investigateDateMonth;
    @PojoField(name = "被追究原因", required = true)
    @FieldConfig(xmlFieldName = "if108", encrypt = true)
    private String reason;
    @PojoField(name = "处理阶段", required = true)
    @FieldConfig(xmlFieldName = "if109", encrypt = true)
    private String processStage;
    @FieldConfig(xmlFieldName = "if110", encrypt = true)// 处理阶段其他文本
    private String processStageEntry;
    @FieldConfig(xmlFieldName = "if111", encrypt = true)// 处理结果
    private String result;
    @FieldConfig(xmlFieldName = "if199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "if200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
