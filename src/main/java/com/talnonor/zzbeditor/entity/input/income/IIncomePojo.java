/*
 * Holds the labour income amounts for one declaration: six category amounts and a total, at XML
 * names ik101 to ik107 plus ik199 and ik200, all marked encrypt. Unlike most tables here, it has
 * no id, no basicinfoId and no PojoClass annotation.
 */
package com.talnonor.zzbeditor.entity.input.income;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 劳务所得情况表
 */
@Data
public class IIncomePojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    @FieldConfig(xmlFieldName = "ik101", encrypt = true)// 讲学
    private Double lectures;
    @FieldConfig(xmlFieldName = "ik102", encrypt = true)// 写作
    private Double writing;
    @FieldConfig(xmlFieldName = "ik103", encrypt = true)// 咨询
    private Double consult;
    @FieldConfig(xmlFieldName = "ik104", encrypt = true)// 审稿
    private Double review;
    @FieldConfig(xmlFieldName = "ik105", encrypt = true)// 书画
    private Double painting;
    @FieldConfig(xmlFieldName = "ik106", encrypt = true)// 其他
    private Double other;
    /**
     * total is the only field with a PojoField, and it has no required flag; its rule is
     * IncomeCheck.checkTotal, referenced by string.
     */
    @PojoField(name = "合计", checkClass = "com.talnonor.zzbeditor.listener.input.income.IncomeCheck", checkMethod = "checkTotal")
    @FieldConfig(xmlFieldName = "ik107", encrypt = true)
    private Double total;
    @FieldConfig(xmlFieldName = "ik199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "ik200", encrypt = true)// 是否是补采数据
    private String isSupply;
}
