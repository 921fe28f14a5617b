/*
 * Carries one passport-number record for preview output, filled from an IPassportnoPojo. Seven
 * fields are converted through PreviewUtils.toStr, and the supply date and flag are copied
 * unchanged. It extends OldDataBaseEntity, and Lombok's @Data generates the accessors and other
 * standard methods.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

import java.util.Date;

@Data
public class IPassportNoWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    @TranslateAtt(typeFlag = "passType")
    private String passType;
    private String cardNo;
    private String issueDate;
    private String validityDate;
    private String custodian;
    /**
     * The passportPs type flag sits on remark; the separate remarkEntry field carries no flag.
     */
    @TranslateAtt(typeFlag = "passportPs")
    private String remark;
    private String remarkEntry;

    /**
     * A null pojo throws NullPointerException at the first getter call.
     */
    public IPassportNoWord(IPassportnoPojo passportnoPojo) {
        this.passType = PreviewUtils.toStr(passportnoPojo.getPassType());
        this.cardNo = PreviewUtils.toStr(passportnoPojo.getCardNo());
        this.issueDate = PreviewUtils.toStr(passportnoPojo.getIssueDate());
        this.validityDate = PreviewUtils.toStr(passportnoPojo.getValidityDate());
        this.custodian = PreviewUtils.toStr(passportnoPojo.getCustodian());
        this.remark = PreviewUtils.toStr(passportnoPojo.getRemark());
        this.remarkEntry = PreviewUtils.toStr(passportnoPojo.getRemarkEntry());
        this.supplyDate = passportnoPojo.getSupplyDate();
        this.isSupply = passportnoPojo.getIsSupply();
    }

    /**
     * Leaves every field null, so values can then be filled in through the Lombok setters.
     */
    public IPassportNoWord() {
    }
}
