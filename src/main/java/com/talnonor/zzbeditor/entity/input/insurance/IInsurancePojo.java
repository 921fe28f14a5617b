/*
 * Holds one investment-insurance policy as a Lombok @Data bean. basicinfoId links it to the main
 * record and spouseId to the insured member. Fields sit at XML names im101 to im112 plus im199 and
 * im200, all marked encrypt. Every PojoField column is required, and name is paired with relation
 * and the value "11". relationText is kept as its own field beside the relation code.
 */
package com.talnonor.zzbeditor.entity.input.insurance;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 投资型保险情况表
 */
@Data
@PojoClass(name = "投资型保险情况")
public class IInsurancePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "im101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "im102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "im103", encrypt = true)// 投保人id
    private String spouseId;
    @FieldConfig(xmlFieldName = "im104", encrypt = true)// 序号
    private Integer serialNum;
    @PojoField(name = "投保人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "im105", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "im106", encrypt = true)// 称谓
    private String relation;
    @FieldConfig(xmlFieldName = "im107", encrypt = true)// 称谓文本
    private String relationText;
    @PojoField(name = "保险产品全称", required = true)
    @FieldConfig(xmlFieldName = "im108", encrypt = true)
    private String insuranceName;
    @PojoField(name = "保单号", required = true)
    @FieldConfig(xmlFieldName = "im109", encrypt = true)
    private String insuranceCode;
    @PojoField(name = "保险公司名称", required = true)
    @FieldConfig(xmlFieldName = "im110", encrypt = true)
    private String insuranceCo;
    /**
     * premium is a boxed Double, so null means not entered and differs from an entered 0.
     */
    @PojoField(name = "累计缴纳保费、投资金", required = true)
    @FieldConfig(xmlFieldName = "im111", encrypt = true)
    private Double premium;
    @FieldConfig(xmlFieldName = "im112", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "im199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "im200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
