/*
 * Holds one travel permit as a Lombok @Data bean linked to the main record by basicinfoId, at XML
 * names iv101 to iv110 plus iv199 and iv200, all marked encrypt. Permit type, number, issue date,
 * expiry date and the safekeeping flag are required.
 */
package com.talnonor.zzbeditor.entity.input.passportno;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 往来港澳台证件表
 */
@Data
@PojoClass(name = "往来港澳台证件")
public class IPassportnoPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "iv101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "iv102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @PojoField(name = "证件名称", required = true)
    @FieldConfig(xmlFieldName = "iv103", encrypt = true)
    private String passType;
    @PojoField(name = "证件号码", required = true)
    @FieldConfig(xmlFieldName = "iv104", encrypt = true)
    private String cardNo;
    @PojoField(name = "签发日期", required = true)
    @FieldConfig(xmlFieldName = "iv105", encrypt = true)
    private Date issueDate;
    @PojoField(name = "有效期至", required = true)
    @FieldConfig(xmlFieldName = "iv106", encrypt = true)
    private Date validityDate;
    @PojoField(name = "是否由组织人事部门集中保管", required = true)
    @FieldConfig(xmlFieldName = "iv107", encrypt = true)
    private String safekeep;
    /**
     * custodian has no fixed required flag; CheckPassportno.custodianIsRequired, named by string,
     * decides it. That check sits in the components package, not the listener package the other
     * checks use.
     */
    @PojoField(name = "保管机构", checkClass = "com.talnonor.zzbeditor.components.input.passportno.CheckPassportno", checkMethod = "custodianIsRequired")
    @FieldConfig(xmlFieldName = "iv108", encrypt = true)
    private String custodian;
    @FieldConfig(xmlFieldName = "iv109", encrypt = true)// 备注
    private String remark;
    /**
     * remarkEntry is tied to remark with the single value "04", while remark itself has no
     * PojoField.
     */
    @PojoField(name = "备注其他文本", otherOptionField = "remark", otherOptionValue = "04")
    @FieldConfig(xmlFieldName = "iv110", encrypt = true)
    private String remarkEntry;
    @FieldConfig(xmlFieldName = "iv199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iv200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
