/*
 * Stores the "other matters" text for one declaration, keyed by id and basicinfoId, at encrypted
 * XML names io101 to io103, io199 and io200. No field carries a PojoField, so none is marked
 * required.
 */
package com.talnonor.zzbeditor.entity.input.other;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 其他需要报告的事项表
 */
@Data
public class IOtherMattersPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "io101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "io102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "io103", encrypt = true)// 其他需要报告的事项
    private String otherMatters;
    @FieldConfig(xmlFieldName = "io199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "io200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
