/*
 * Holds one domestic stock holding as a Lombok @Data bean. basicinfoId links it to the main record
 * and spouseId to the holder. Fields sit at XML names iz101 to iz112 plus iz199 and iz200, all
 * marked encrypt. Holder name, quantity and market value are required, and stock code and name are
 * paired with each other. trimInfo tidies imported text in place.
 */
package com.talnonor.zzbeditor.entity.input.stock;

import cn.hutool.core.util.StrUtil;
import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoClass;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 股票情况表
 */
@Data
@PojoClass(name = "股票情况")
public class IStockPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "iz101", encrypt = true)// 主键
    private String id;
    @FieldConfig(xmlFieldName = "iz102", encrypt = true)// 主信息表id
    private String basicinfoId;
    @FieldConfig(xmlFieldName = "iz103", encrypt = true)// 持有人id
    private String spouseId;
    @FieldConfig(xmlFieldName = "iz104", encrypt = true)// 序号
    private Integer serialNum;
    @PojoField(name = "持有人姓名", required = true, otherOptionField = "relation", otherOptionValue = "11")
    @FieldConfig(xmlFieldName = "iz105", encrypt = true)
    private String name;
    @FieldConfig(xmlFieldName = "iz106", encrypt = true)// 称谓
    private String relation;
    @FieldConfig(xmlFieldName = "iz107", encrypt = true)// 称谓文本
    private String relationText;
    /**
     * Code and name each point at the other with "justOne" rather than being required on their
     * own, so both annotations must change together.
     */
    @PojoField(name = "股票代码", otherOptionField = "stockName", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "iz108", encrypt = true)
    private String stockCode;
    @PojoField(name = "股票名称", otherOptionField = "stockCode", otherOptionValue = "justOne")
    @FieldConfig(xmlFieldName = "iz109", encrypt = true)
    private String stockName;
    @PojoField(name = "持股数量", required = true)
    @FieldConfig(xmlFieldName = "iz110", encrypt = true)
    private Double quantity;
    @PojoField(name = "填报前一交易日市值", required = true)
    @FieldConfig(xmlFieldName = "iz111", encrypt = true)
    private Double marketValue;
    @FieldConfig(xmlFieldName = "iz112", encrypt = true)// 采集日期
    private Date createDate;
    @FieldConfig(xmlFieldName = "iz199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iz200", encrypt = true)// 是否是补采数据
    private String isSupply;

    /**
     * 去掉导入文本的首尾空格
     */
    public void trimInfo() {
        // StrUtil.trim returns null for null, so missing values stay null. Only these four text
        // fields are trimmed, and a second call changes nothing more. Example: " ab " becomes
        // "ab".
        name = StrUtil.trim(name);
        relationText = StrUtil.trim(relationText);
        stockCode = StrUtil.trim(stockCode);
        stockName = StrUtil.trim(stockName);
    }
}
