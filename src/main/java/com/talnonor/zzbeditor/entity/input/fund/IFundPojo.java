/*
 * Holds one row of the fund holdings table as a Lombok @Data bean with generated accessors,
 * equals, hashCode and toString. Every field maps to an ii-prefixed XML element with encrypt =
 * true. Holder, share and value are required. fundCode and fundName are linked to each other
 * rather than required, and trimInfo strips surrounding whitespace from the imported text fields.
 */
package com.talnonor.zzbeditor.entity.input.fund;

import cn.hutool.core.util.StrUtil;
import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 基金情况表
 */
@Data
@PojoClass(name = "基金情况")
public class IFundPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ii101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "ii102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "ii103", encrypt = true)// 持有人id
    private String spouseId;
    @FieldConfig(xmlFieldName = "ii104", encrypt = true)// 序号
    private Integer serialNum;
    /**
     * name is both required and linked to relation through otherOptionField with the single value
     * "11". It is the only field in these tables that sets both.
     */
    @PojoField(name = "持有人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "ii105", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "ii106", encrypt = true)// 称谓
    private String relation;
    @FieldConfig(xmlFieldName = "ii107", encrypt = true)// 称谓文本
    private String relationText;
    /**
     * fundCode and fundName each name the other as otherOptionField with the value "justOne".
     * Neither is flagged required, unlike the code lists used as otherOptionValue elsewhere.
     */
    @PojoField(name = "基金代码", otherOptionField = "fundName", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "ii108", encrypt = true)
    private String fundCode;
    @PojoField(name = "基金名称", otherOptionField = "fundCode", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "ii109", encrypt = true)
    private String fundName;
    @PojoField(name = "基金份额", required = true)
    @FieldConfig(xmlFieldName = "ii110", encrypt = true)
    private Double share;
    @PojoField(name = "填报前一交易日净值", required = true)
    @FieldConfig(xmlFieldName = "ii111", encrypt = true)
    private Double marketValue;
    @FieldConfig(xmlFieldName = "ii112", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "ii199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ii200", encrypt = true)// 是否是补采数据
    private String isSupply;

    /**
     * 去掉导入文本的首尾空格
     */
    public void trimInfo() {
        // Reassigns the four imported text fields in place with Hutool's StrUtil.trim. relation,
        // spouseId and the numeric and date fields are left as they are, and a second call changes
        // nothing further.
        name = StrUtil.trim(name);
        relationText = StrUtil.trim(relationText);
        fundCode = StrUtil.trim(fundCode);
        fundName = StrUtil.trim(fundName);
    }
}
