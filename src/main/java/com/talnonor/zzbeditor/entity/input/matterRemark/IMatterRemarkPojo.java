/*
 * Stores a remark for one declaration, keyed by id and basicinfoId and tagged by matterFlag, at
 * encrypted XML names in101 to in104 plus in199 and in200. No field carries a PojoField, so none
 * has a display name, a required flag or a check method.
 */
package com.talnonor.zzbeditor.entity.input.matterRemark;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 事项备注表
 */
@Data
public class IMatterRemarkPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "in101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "in102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "in103", encrypt = true)// 事项标志
    private String matterFlag;
    @FieldConfig(xmlFieldName = "in104", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "in199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "in200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
