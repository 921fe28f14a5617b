/*
 * Records whether the incomplete-field check applies to one declaration, keyed by id and
 * basicinfoId, with fields at encrypted XML names il101 to il103, il199 and il200.
 */
package com.talnonor.zzbeditor.entity.input.incomplete;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 未填项记录表
 */
@Data
public class IIncompletePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "il101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "il102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "il103", encrypt = true)// 是否进行未填项检查
    private String isIncomplete;
    @FieldConfig(xmlFieldName = "il199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "il200", encrypt = true)// 是否是补采数据
    private String isSupply;

    public IIncompletePojo() {
    }

    /**
     * @param isIncomplete 是否进行未填项检查，导出时总为"1"
     */
    public IIncompletePojo(String isIncomplete) {
        this.isIncomplete = isIncomplete;
    }
}
