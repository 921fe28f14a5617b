/*
 * Holds one row of the emigration table as a Lombok @Data bean with generated accessors, equals,
 * hashCode and toString. A row belongs to a main record through basicinfoId and to a family member
 * through spouseId, with a3601 and a3604a kept as named. Every field maps to an ig-prefixed XML
 * element with encrypt = true. Location, document number, category and the month string are
 * flagged required through @PojoField, and there are no check methods.
 */
package com.talnonor.zzbeditor.entity.input.emigrate;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 移居国（境）外情况表
 */
@Data
@PojoClass(name = "移居国（境）外情况")
public class IEmigratePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ig101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ig102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ig103", encrypt = true)// 家庭成员id
    private String spouseId;
    @PojoField(name = "姓名", required = true)
    @FieldConfig(xmlFieldName = "ig104", encrypt = true)
    private String a3601;
    @FieldConfig(xmlFieldName = "ig105", encrypt = true)// 称谓
    private String a3604a;
    @PojoField(name = "移居国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "ig106", encrypt = true)
    private String region;
    @PojoField(name = "现居住城市", required = true)
    @FieldConfig(xmlFieldName = "ig107", encrypt = true)
    private String city;
    @PojoField(name = "移居证件号码", required = true)
    @FieldConfig(xmlFieldName = "ig108", encrypt = true)
    private String cardNo;
    @PojoField(name = "移居类别", required = true)
    @FieldConfig(xmlFieldName = "ig109", encrypt = true)
    private String emigCtg;
    @FieldConfig(xmlFieldName = "ig110", encrypt = true)// 通婚类型
    private String intermarryType;
    @FieldConfig(xmlFieldName = "ig111", encrypt = true)// 通婚标志
    private String intermarryFlag;
    /**
     * emigDate is unlabelled; the required 移居时间 input is the String emigDateMonth below.
     */
    @FieldConfig(xmlFieldName = "ig112", encrypt = true)// 移居时间
    private Date emigDate;
    @PojoField(name = "移居时间", required = true)
    @FieldConfig(xmlFieldName = "ig113", encrypt = true)
    private String emigDateMonth;
    @FieldConfig(xmlFieldName = "ig114", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "ig115", encrypt = true)// 备注其他文本
    private String remarkEntry;
    @FieldConfig(xmlFieldName = "ig199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ig200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
