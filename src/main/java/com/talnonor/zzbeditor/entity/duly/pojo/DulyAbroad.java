/*
 * Holds one private trip abroad for a timely report as a serializable Lombok bean. Every field
 * carries a FieldConfig xmlFieldName from yi101 to yi110 with encrypt set. PojoField marks six
 * inputs as required, while id, basicinfoId, causeEntry and detail carry none. Only cause has a
 * TranslateAtt, with typeFlag abroadRsn.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 第4-2项 因私出国记录(DulyAbroad)实体类
 */
@Data
public class DulyAbroad implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yi101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yi102", encrypt = true)// 主信息表id
    private String basicinfoId;

    /**
     * Lombok's getter returns this same mutable Date, so a caller that changes it changes the
     * record; the same holds for endDate.
     */
    @PojoField(name = "出境日期", required = true)
    @FieldConfig(xmlFieldName = "yi103", encrypt = true)// 出境日期
    private Date startDate;

    @PojoField(name = "入境日期", required = true)
    @FieldConfig(xmlFieldName = "yi104", encrypt = true)// 入境日期
    private Date endDate;

    @PojoField(name = "所到国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "yi105", encrypt = true)// 所到国家(地区)
    private String region;

    @PojoField(name = "事由", required = true)
    @TranslateAtt(typeFlag = "abroadRsn")
    @FieldConfig(xmlFieldName = "yi106", encrypt = true)// 事由
    private String cause;

    /**
     * Free text kept beside the coded cause; with no PojoField it carries no required flag and may
     * stay null.
     */
    @FieldConfig(xmlFieldName = "yi107", encrypt = true)// 其他事由
    private String causeEntry;

    @PojoField(name = "审批机构", required = true)
    @FieldConfig(xmlFieldName = "yi108", encrypt = true)// 审批机构
    private String approveOrg;

    @PojoField(name = "所用证件号码", required = true)
    @FieldConfig(xmlFieldName = "yi109", encrypt = true)// 所用证件号码
    private String cardNo;

    @FieldConfig(xmlFieldName = "yi110", encrypt = true)// 说明
    private String detail;
}
