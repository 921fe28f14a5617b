/*
 * Holds one social-media account abroad: the account, its opening date, the platform and notes,
 * tied to a main record by basicinfoId. Lombok @Data generates the accessors, and every field is
 * mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第13项 国(境)外社交账号(DulySocialAccount)实体类
 */
@Data
public class DulySocialAccount implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yw101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yw102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "账号", required = true)
    @FieldConfig(xmlFieldName = "yw103", encrypt = true)// 账号
    private String account;

    @PojoField(name = "开通时间", required = true)
    @FieldConfig(xmlFieldName = "yw104", encrypt = true)// 开通时间
    private Date useDate;

    /**
     * attPlace is required and uses the "attPlace" type flag, so the field name and the flag share
     * one string.
     */
    @PojoField(name = "所属平台", required = true)
    @TranslateAtt(typeFlag = "attPlace")
    @FieldConfig(xmlFieldName = "yw105", encrypt = true)// 所属平台
    private String attPlace;

    @FieldConfig(xmlFieldName = "yw106", encrypt = true)// 说明
    private String detail;
}
