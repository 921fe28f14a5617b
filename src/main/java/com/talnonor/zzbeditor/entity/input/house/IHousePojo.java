/*
 * Holds one domestic house row as a Lombok @Data bean built on IBasePojo. FieldConfig maps every
 * field to an XML name from ij101 to ij116, plus ij199 and ij200, all with encrypt = true. Columns
 * with a PojoField carry a display name and either a required flag or a check method named by
 * string. The other columns have only the XML mapping. basicinfoId ties a row to the main record
 * and spouseId to its owners.
 */
package com.talnonor.zzbeditor.entity.input.house;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 房产情况表
 */
@Data
@PojoClass(name = "房产情况")
public class IHousePojo extends IBasePojo implements Serializable {
    /**
     * Every table here fixes this at 1L, so Java serialization still accepts older streams after
     * fields change; fields missing from a stream read as null.
     */
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ij101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ij102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ij103", encrypt = true)// 产权人id（多个以逗号分隔）
    private String spouseId;
    @FieldConfig(xmlFieldName = "ij104", encrypt = true)// 序号
    private Integer serialNum;
    /**
     * name is required and is also paired with relation and the value "11" through
     * otherOptionField and otherOptionValue, as in the other owner-based tables.
     */
    @PojoField(name = "产权人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ij105", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "ij106", encrypt = true)// 其他产权人姓名
    private String ownerInput;
    @FieldConfig(xmlFieldName = "ij107", encrypt = true)// 产权人称谓（多个以逗号分隔）
    private String relation;
    /**
     * address has no required flag; its rule is HouseCheck.checkAddress, named only by string, so
     * renaming that class or method breaks the link without any compile error.
     */
    @PojoField(name = "房产地址", checkClass = "com.talnonor.zzbeditor.listener.input.house.HouseCheck", checkMethod = "checkAddress")
    @FieldConfig(xmlFieldName = "ij108", encrypt = true)
    private String address;
    @PojoField(name = "房产性质", required = true)
    @FieldConfig(xmlFieldName = "ij109", encrypt = true)
    private String nature;
    @FieldConfig(xmlFieldName = "ij110", encrypt = true)// 房产性质其他文本
    private String natureEntry;
    /**
     * area and tradePrice are boxed Doubles, so an unset value stays null rather than 0 and can be
     * told apart from an entered zero.
     */
    @PojoField(name = "建筑面积", required = true)
    @FieldConfig(xmlFieldName = "ij111", encrypt = true)
    private Double area;
    @PojoField(name = "房产来源及去向", required = true)
    @FieldConfig(xmlFieldName = "ij112", encrypt = true)
    private String source;
    @FieldConfig(xmlFieldName = "ij113", encrypt = true)// 房产来源及去向其他文本
    private String sourceEntry;
    @PojoField(name = "交易时间", required = true)
    @FieldConfig(xmlFieldName = "ij114", encrypt = true)
    private Date tradeTime;
    @PojoField(name = "交易价格", required = true)
    @FieldConfig(xmlFieldName = "ij115", encrypt = true)
    private Double tradePrice;
    @FieldConfig(xmlFieldName = "ij116", encrypt = true)// 出售标志
    private String saleId;
    @FieldConfig(xmlFieldName = "ij199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ij200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
