/*
 * Holds one interview given to a media outlet abroad: date, outlet name, country or region, and
 * notes, tied to a main record by basicinfoId. Lombok @Data generates the accessors, and every
 * field is mapped with encrypt=true.
 */
package com.talnonor.zzbeditor.entity.duly.pojo;

import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 及时报告 首次报告第1项 接受国(境)外媒体采访(DulyMediaInterview)实体类
 */
@Data
public class DulyMediaInterview implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "yy101", encrypt = true)// 主键
    private String id;

    @FieldConfig(xmlFieldName = "yy102", encrypt = true)// 主信息表id
    private String basicinfoId;

    @PojoField(name = "采访时间", required = true)
    @FieldConfig(xmlFieldName = "yy103", encrypt = true)// 采访时间
    private Date changeDate;

    @PojoField(name = "媒体名称", required = true)
    @FieldConfig(xmlFieldName = "yy104", encrypt = true)// 媒体名称
    private String mediaName;

    @PojoField(name = "国家(地区)", required = true)
    @FieldConfig(xmlFieldName = "yy105", encrypt = true)// 国家(地区)
    private String region;

    @FieldConfig(xmlFieldName = "yy106", encrypt = true)// 说明
    private String detail;
}
