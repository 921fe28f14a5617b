/*
 * Holds the salary, bonus, other and total amounts for one declaration, at encrypted XML names
 * iw101 to iw104 plus iw199 and iw200. It also supplies its own check for the salary field.
 */
package com.talnonor.zzbeditor.entity.input.salary;

import com.talnonor.zzbeditor.entity.input.IBasePojo;
import com.talnonor.zzbeditor.entity.input.PojoField;
import com.talnonor.zzbeditor.utils.annotation.FieldConfig;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 工资及各类奖金、津贴、补贴情况表
 */
@Data
public class ISalaryPojo extends IBasePojo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The check class named here is this class itself, so renaming salaryIsRequired breaks the
     * reference without a compile error.
     */
    @PojoField(name = "工资", checkClass = "com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo", checkMethod = "salaryIsRequired")
    @FieldConfig(xmlFieldName = "iw101", encrypt = true)
    private Double salary;
    @FieldConfig(xmlFieldName = "iw102", encrypt = true)// 各类奖金、津贴、补贴
    private Double bonus;
    @FieldConfig(xmlFieldName = "iw103", encrypt = true)// 其他
    private Double other;
    @FieldConfig(xmlFieldName = "iw104", encrypt = true)// 合计
    private Double total;
    @FieldConfig(xmlFieldName = "iw199", encrypt = true)// 补报日期
    private Date supplyDate;
    @FieldConfig(xmlFieldName = "iw200", encrypt = true)// 是否是补采数据
    private String isSupply;

    /**
     * 工资未填或为0时提示未填
     */
    public static Boolean salaryIsRequired(Object obj) {
        // The cast throws ClassCastException for any other type, and a null obj throws
        // NullPointerException on getSalary. Example: 0.0 and -0.0 both equal 0D and give true,
        // while 1500.0 gives false.
        Double salary = ((ISalaryPojo) obj).getSalary();
        return salary == null || salary == 0D;
    }
}
