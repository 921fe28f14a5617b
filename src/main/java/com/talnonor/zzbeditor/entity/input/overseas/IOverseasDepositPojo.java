/*
 * Holds one foreign deposit as a Lombok @Data bean. basicinfoId links it to the main record and
 * spouseId to the depositor. Fields sit at XML names ip101 to ip112 plus ip199 and ip200, all
 * marked encrypt. Depositor name, country, city, bank, currency and amount are required, and name
 * is paired with relation and the value "11" like the other holder-based tables.
 */
package com.talnonor.zzbeditor.entity.input.overseas;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 国（境）外存款情况表
 */
@Data
@PojoClass(name = "国（境）外存款情况")
public class IOverseasDepositPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ip101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ip102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ip103", encrypt = true)// 存款人id
    private String spouseId;
    @PojoField(name = "存款人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ip104", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "ip105", encrypt = true)// 称谓
    private String relation;
    @PojoField(name = "存款国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "ip106", encrypt = true)
    private String country;
    @PojoField(name = "存款城市", required = true)
    @FieldConfig(xmlFieldName = "ip107", encrypt = true)
    private String city;
    @PojoField(name = "存款银行", required = true)
    @FieldConfig(xmlFieldName = "ip108", encrypt = true)
    private String bank;
    @PojoField(name = "币种", required = true)
    @FieldConfig(xmlFieldName = "ip109", encrypt = true)
    private String currency;
    /**
     * sumMoney is the amount in the unit named by currency. rmb below is stored on its own with no
     * PojoField, and nothing in this class computes it or requires it.
     */
    @PojoField(name = "存款金额", required = true)
    @FieldConfig(xmlFieldName = "ip110", encrypt = true)
    private Double sumMoney;
    @FieldConfig(xmlFieldName = "ip111", encrypt = true)// 折合人民币
    private Double rmb;
    @FieldConfig(xmlFieldName = "ip112", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "ip199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ip200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
