/*
 * Holds one change in the reporter's own marital status. It records the change and its date,
 * whether the marriage was registered abroad and where, and the spouse's identity and job. The
 * spouse details sit inline here, with no spouseId or relation field. Lombok @Data generates the
 * accessors, and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第1项 本人婚姻变化(DulyMarriage)实体类
 */
@Data
public class DulyMarriage implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yd101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yd102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "变化情况", required = true)
    @FieldConfig(xmlFieldName = "yd103", encrypt = true)// 变化情况
    private String changeSituation;

    @PojoField(name = "变化时间", required = true)
    @FieldConfig(xmlFieldName = "yd104", encrypt = true)// 变化时间
    private Date changeDate;

    @PojoField(name = "是否在国(境)外登记", required = true)
    @FieldConfig(xmlFieldName = "yd105", encrypt = true)// 是否在国(境)外登记
    private String foreignState;

    @FieldConfig(xmlFieldName = "yd106", encrypt = true)// 登记国家(地区)
    private String region;

    @FieldConfig(xmlFieldName = "yd107", encrypt = true)// 国(境)外婚姻状况
    private String foreignSituation;

    @PojoField(name = "配偶姓名", required = true)
    @FieldConfig(xmlFieldName = "yd108", encrypt = true)// 配偶姓名
    private String name;

    @TranslateAtt(typeFlag = "cardType")
    @FieldConfig(xmlFieldName = "yd109", encrypt = true)// 证件类型
    private String cardType;

    /**
     * idCard is optional here, whereas DulySpouse marks idCard as required.
     */
    @FieldConfig(xmlFieldName = "yd110", encrypt = true)// 证件号码
    private String idCard;

    @FieldConfig(xmlFieldName = "yd111", encrypt = true)// 工作单位
    private String workUnit;

    @FieldConfig(xmlFieldName = "yd112", encrypt = true)// 职务
    private String position;

    @FieldConfig(xmlFieldName = "yd113", encrypt = true)// 说明
    private String detail;
}
