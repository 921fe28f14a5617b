/*
 * Holds one foreign fund holding as a Lombok @Data bean. basicinfoId links it to the main record
 * and spouseId to the holder. Fields sit at XML names iq101 to iq113 plus iq199 and iq200, all
 * marked encrypt. Holder name, country, currency, share count and net value are required, and name
 * is paired with relation and "11".
 */
package com.talnonor.zzbeditor.entity.input.overseasFund;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 国（境）外基金情况表
 */
@Data
@PojoClass(name = "国（境）外基金情况")
public class IOverseasFundPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "iq101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "iq102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "iq103", encrypt = true)// 持有人id
    private String spouseId;
    @PojoField(name = "持有人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "iq104", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "iq105", encrypt = true)// 称谓
    private String relation;
    /**
     * Neither code nor name is required on its own. Each names the other as otherOptionField with
     * the value "justOne", so the pairing is symmetric and changing one annotation without the
     * other makes them disagree.
     */
    @PojoField(name = "基金代码", otherOptionField = "productName", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "iq106", encrypt = true)
    private String productCode;
    @PojoField(name = "基金名称", otherOptionField = "productCode", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "iq107", encrypt = true)
    private String productName;
    @PojoField(name = "国家（地区）", required = true)
    @FieldConfig(xmlFieldName = "iq108", encrypt = true)
    private String country;
    @PojoField(name = "币种", required = true)
    @FieldConfig(xmlFieldName = "iq109", encrypt = true)
    private String currency;
    @PojoField(name = "基金份额", required = true)
    @FieldConfig(xmlFieldName = "iq110", encrypt = true)
    private Double quantity;
    @PojoField(name = "填报前一交易日净值", required = true)
    @FieldConfig(xmlFieldName = "iq111", encrypt = true)
    private Double marketValue;
    /**
     * rmb and createDate carry no PojoField, so they have no display name or required rule, and
     * nothing in this class fills them.
     */
    @FieldConfig(xmlFieldName = "iq112", encrypt = true)// 折合人民币
    private Double rmb;
    @FieldConfig(xmlFieldName = "iq113", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "iq199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iq200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
