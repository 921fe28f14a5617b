/*
 * Holds one foreign house row as a Lombok @Data bean. basicinfoId links it to the main record and
 * spouseId to its owners. Fields sit at XML names ir101 to ir115 plus ir199 and ir200, all marked
 * encrypt. Compared with IHousePojo it adds country, currency and rmb and drops serialNum, nature
 * and saleId. Its address is a plain required field, not one with a check method.
 */
package com.talnonor.zzbeditor.entity.input.overseasHouse;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 国（境）外房产情况表
 */
@Data
@PojoClass(name = "国（境）外房产情况")
public class IOverseasHousePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ir101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ir102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ir103", encrypt = true)// 产权人id（多个以逗号分隔）
    private String spouseId;
    @PojoField(name = "产权人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ir104", encrypt = true)
    private String name;
    /**
     * ownerInput and relation carry no PojoField, so among the owner fields only name is required.
     */
    @FieldConfig(xmlFieldName = "ir105", encrypt = true)// 其他产权人姓名
    private String ownerInput;
    @FieldConfig(xmlFieldName = "ir106", encrypt = true)// 产权人称谓（多个以逗号分隔）
    private String relation;
    @PojoField(name = "所在国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "ir107", encrypt = true)
    private String country;
    @PojoField(name = "房产地址", required = true)
    @FieldConfig(xmlFieldName = "ir108", encrypt = true)
    private String address;
    @PojoField(name = "建筑面积", required = true)
    @FieldConfig(xmlFieldName = "ir109", encrypt = true)
    private Double area;
    @PojoField(name = "房产来源及去向", required = true)
    @FieldConfig(xmlFieldName = "ir110", encrypt = true)
    private String source;
    @FieldConfig(xmlFieldName = "ir111", encrypt = true)// 房产来源及去向其他文本
    private String sourceEntry;
    @PojoField(name = "交易时间", required = true)
    @FieldConfig(xmlFieldName = "ir112", encrypt = true)
    private Date tradeTime;
    @PojoField(name = "币种", required = true)
    @FieldConfig(xmlFieldName = "ir113", encrypt = true)
    private String currency;
    /**
     * totalPrice is in the unit named by currency. rmb below is stored on its own with no
     * PojoField and is not derived anywhere in this class.
     */
    @PojoField(name = "交易价格", required = true)
    @FieldConfig(xmlFieldName = "ir114", encrypt = true)
    private Double totalPrice;
    @FieldConfig(xmlFieldName = "ir115", encrypt = true)// 折合人民币
    private Double rmb;
    @FieldConfig(xmlFieldName = "ir199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ir200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
