/*
 * Turns an ISalaryPojo into a salary preview row. Salary, bonus, other and total go through
 * PreviewUtils.toStr, while supplyDate and isSupply are copied unchanged. The only constructor
 * takes a pojo, so there is no no-argument constructor.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import lombok.Data;

import java.util.Date;

/**
 * 工资及各类奖金、津贴、补贴情况；金额经 PreviewUtils.toStr 转为文本，null 为 ""
 */
@Data
public class ISalaryWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String salary;
    private String bonus;
    private String other;
    private String total;

    public ISalaryWord(ISalaryPojo pojo) {
        this.salary = PreviewUtils.toStr(pojo.getSalary());
        this.bonus = PreviewUtils.toStr(pojo.getBonus());
        this.other = PreviewUtils.toStr(pojo.getOther());
        this.total = PreviewUtils.toStr(pojo.getTotal());
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }
}
