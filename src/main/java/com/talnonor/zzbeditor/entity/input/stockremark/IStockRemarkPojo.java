/*
 * Holds the free-text remark for the stock section, linked to the main record by basicinfoId.
 * Every field maps to a jb XML element with encrypt set. None carries PojoField, so no label or
 * check is attached here.
 */
package com.talnonor.zzbeditor.entity.input.stockremark;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 股票情况备注表
 */
@Data
public class IStockRemarkPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "jb101", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "jb102", encrypt = true)// 备注
    private String remark;
    @FieldConfig(xmlFieldName = "jb199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "jb200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
