/*
 * Holds one travel document for special regions. It records the document type, number, issue and
 * expiry dates, whether the holder keeps it, who else holds it, and notes, tied to a main record
 * by basicinfoId. Lombok @Data generates the accessors, and every field is mapped with
 * encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第4-3项 往来港澳台证件(DulyPassportNo)实体类
 */
@Data
public class DulyPassportNo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yj101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yj102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * passType is required and tagged with the "passType" type flag.
     */
    @PojoField(name = "证件名称", required = true)
    @TranslateAtt(typeFlag = "passType")
    @FieldConfig(xmlFieldName = "yj103", encrypt = true)// 证件名称
    private String passType;

    @PojoField(name = "证件号码", required = true)
    @FieldConfig(xmlFieldName = "yj104", encrypt = true)// 证件号码
    private String cardNo;

    @PojoField(name = "签发日期", required = true)
    @FieldConfig(xmlFieldName = "yj105", encrypt = true)// 签发日期
    private Date issueDate;

    /**
     * validityDate and issueDate are both required, but their order is not checked in this class.
     */
    @PojoField(name = "有效期至", required = true)
    @FieldConfig(xmlFieldName = "yj106", encrypt = true)// 有效期至
    private Date validityDate;

    @PojoField(name = "是否自行保管", required = true)
    @FieldConfig(xmlFieldName = "yj107", encrypt = true)// 是否自行保管
    private String safekeep;

    @FieldConfig(xmlFieldName = "yj108", encrypt = true)// 保管机构
    private String custodian;

    @FieldConfig(xmlFieldName = "yj109", encrypt = true)// 说明
    private String detail;
}
