/*
 * Holds one foreign investment-insurance policy as a Lombok @Data bean. basicinfoId links it to
 * the main record and spouseId to the insured. Fields sit at XML names is101 to is113 plus is199
 * and is200, all marked encrypt. Every PojoField column is required, and name is paired with
 * relation and "11".
 */
package com.talnonor.zzbeditor.entity.input.overseasInsurance;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 国（境）外投资型保险情况表
 */
@Data
@PojoClass(name = "国（境）外投资型保险情况")
public class IOverseasInsurancePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "is101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "is102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "is103", encrypt = true)// 投保人id
    private String spouseId;
    @PojoField(name = "投保人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "is104", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "is105", encrypt = true)// 称谓
    private String relation;
    /**
     * IInsurancePojo puts these same display names on insuranceName, insuranceCode and
     * insuranceCo; here they sit on productName, productCode and productCompany. Code shared by
     * the two tables therefore cannot rely on matching property names.
     */
    @PojoField(name = "保险产品全称", required = true)
    @FieldConfig(xmlFieldName = "is106", encrypt = true)
    private String productName;
    @PojoField(name = "保单号", required = true)
    @FieldConfig(xmlFieldName = "is107", encrypt = true)
    private String productCode;
    @PojoField(name = "保险公司名称", required = true)
    @FieldConfig(xmlFieldName = "is108", encrypt = true)
    private String productCompany;
    @PojoField(name = "国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "is109", encrypt = true)
    private String country;
    @PojoField(name = "币种", required = true)
    @FieldConfig(xmlFieldName = "is110", encrypt = true)
    private String currency;
    @PojoField(name = "累计缴纳保费、投资金", required = true)
    @FieldConfig(xmlFieldName = "is111", encrypt = true)
    private Double investment;
    /**
     * rmb, createDate and the supplement fields carry no PojoField, so they have no required rule.
     */
    @FieldConfig(xmlFieldName = "is112", encrypt = true)// 折合人民币
    private Double rmb;
    @FieldConfig(xmlFieldName = "is113", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "is199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "is200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
