/*
 * Holds one income record in preview form. Each of the six category amounts and the total is
 * turned into a string through PreviewUtils.toStr, while the supply date and supply flag are
 * copied over unchanged. Lombok's @Data generates the accessors, so an instance can also be built
 * empty and filled through setters.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import lombok.Data;

import java.util.Date;

@Data
public class IIncomeWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String lectures;
    private String writing;
    private String consult;
    private String review;
    private String painting;
    private String other;
    private String total;

    public IIncomeWord(){
    }

    public IIncomeWord(IIncomePojo iIncome){
        this.lectures=PreviewUtils.toStr(iIncome.getLectures());
        this.writing=PreviewUtils.toStr(iIncome.getWriting());
        this.consult=PreviewUtils.toStr(iIncome.getConsult());
        this.review=PreviewUtils.toStr(iIncome.getReview());
        this.painting=PreviewUtils.toStr(iIncome.getPainting());
        this.other=PreviewUtils.toStr(iIncome.getOther());
        this.total=PreviewUtils.toStr(iIncome.getTotal());
        // The Date is assigned as the same object reference, not formatted like the text fields.
        this.supplyDate=iIncome.getSupplyDate();
        this.isSupply=iIncome.getIsSupply();
    }

}
