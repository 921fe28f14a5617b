/*
 * Holds one invitation from an organisation abroad. It records the invitation type, date, host,
 * country or region, situation, whether audio or video exists, and notes, tied to a main record by
 * basicinfoId. There is no person or relation field here. Lombok @Data generates the accessors,
 * and every field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 首次报告第3项 国(境)外活动邀请(DulyInvitation)实体类
 */
@Data
public class DulyInvitation implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "za101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "za102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "邀请类型", required = true)
    @FieldConfig(xmlFieldName = "za103", encrypt = true)// 邀请类型
    private String invitationType;

    @PojoField(name = "时间", required = true)
    @FieldConfig(xmlFieldName = "za104", encrypt = true)// 时间
    private Date changeDate;

    @PojoField(name = "邀请机构", required = true)
    @FieldConfig(xmlFieldName = "za105", encrypt = true)// 邀请机构
    private String organName;

    @PojoField(name = "国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "za106", encrypt = true)// 国家(地区)
    private String region;

    @PojoField(name = "情况", required = true)
    @FieldConfig(xmlFieldName = "za107", encrypt = true)// 情况
    private String invitationSituation;

    /**
     * No otherOptionField links invitationSituationEntry to invitationSituation, so nothing in
     * these annotations makes it required.
     */
    @FieldConfig(xmlFieldName = "za108", encrypt = true)// 其他情况
    private String invitationSituationEntry;

    /**
     * videoState is a String, not a boolean, and it is required like the other labelled fields.
     */
    @PojoField(name = "是否有音视频", required = true)
    @FieldConfig(xmlFieldName = "za109", encrypt = true)// 是否有音视频
    private String videoState;

    @FieldConfig(xmlFieldName = "za110", encrypt = true)// 说明
    private String detail;
}
