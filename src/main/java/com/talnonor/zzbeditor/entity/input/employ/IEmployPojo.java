/*
 * Holds one row of the table for the employment of spouse and children as a Lombok @Data bean with
 * generated accessors, equals, hashCode and toString. A row belongs to a main record through
 * basicinfoId and to a family member through spouseId. Every field maps to an ih-prefixed XML
 * element with encrypt = true. Only empUnitType, isOverseas and politics carry @PojoField, and all
 * three are required. Unlike the other tables, a3601 has no @PojoField here, so no field on this
 * row is labelled or required as a name.
 */
package com.talnonor.zzbeditor.entity.input.employ;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 配偶、子女及其配偶从业情况表
 */
@Data
@PojoClass(name = "配偶、子女及其配偶从业情况")
public class IEmployPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ih101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ih102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ih103", encrypt = true)// 家庭成员id
    private String spouseId;
    @FieldConfig(xmlFieldName = "ih104", encrypt = true)// 姓名
    private String a3601;
    @FieldConfig(xmlFieldName = "ih105", encrypt = true)// 称谓
    private String a3604a;
    @FieldConfig(xmlFieldName = "ih106", encrypt = true)// 证件类型
    private String cardType;
    @FieldConfig(xmlFieldName = "ih107", encrypt = true)// 证件号码
    private String idCard;
    @FieldConfig(xmlFieldName = "ih108", encrypt = true)// 是否共同生活
    private String liveToge;
    @FieldConfig(xmlFieldName = "ih109", encrypt = true)// 配偶姓名
    private String spouseName;
    /**
     * workUnit and position are single strings that hold several values, so readers must split on
     * the separator in their comments and writers must join with it. The two fields use the same
     * separator.
     */
    @FieldConfig(xmlFieldName = "ih110", encrypt = true)// 工作单位（多个以&_&连接）
    private String workUnit;
    @FieldConfig(xmlFieldName = "ih111", encrypt = true)// 职务（多个以&_&连接）
    private String position;
    @PojoField(name = "工作单位性质", required = true)
    @FieldConfig(xmlFieldName = "ih112", encrypt = true)
    private String empUnitType;
    @FieldConfig(xmlFieldName = "ih113", encrypt = true)// 工作单位性质其他文本
    private String empUnitTypeEntry;
    @PojoField(name = "是否在国（境）外", required = true)
    @FieldConfig(xmlFieldName = "ih114", encrypt = true)
    private String isOverseas;
    @PojoField(name = "政治面貌", required = true)
    @FieldConfig(xmlFieldName = "ih115", encrypt = true)
    private String politics;
    @FieldConfig(xmlFieldName = "ih116", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "ih117", encrypt = true)// 是否担任高级职务
    private String isSeniorPst;
    @FieldConfig(xmlFieldName = "ih199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ih200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
