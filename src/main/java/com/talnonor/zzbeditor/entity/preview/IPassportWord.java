/*
 * Carries one passport travel record for preview output, built from an IPassportPojo. Seven fields
 * pass through PreviewUtils.toStr, while supplyDate and isSupply are copied directly. It extends
 * OldDataBaseEntity and relies on Lombok's @Data for its accessors.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

import java.util.Date;

@Data
public class IPassportWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String startDate;
    private String endDate;
    /**
     * toArea and cause are the only two flagged fields, using specialReg and abroadRsn; causeEntry
     * has no flag.
     */
    @TranslateAtt(typeFlag = "specialReg")
    private String toArea;
    @TranslateAtt(typeFlag = "abroadRsn")
    private String cause;
    private String approveOrg;
    private String cardNo;
    private String causeEntry;

    /**
     * startDate and endDate are stored as text, but supplyDate keeps its Date type. A null pojo
     * throws NullPointerException.
     */
    public IPassportWord(IPassportPojo passportPojo) {
        this.startDate = PreviewUtils.toStr(passportPojo.getStartDate());
        this.endDate = PreviewUtils.toStr(passportPojo.getEndDate());
        this.toArea = PreviewUtils.toStr(passportPojo.getToArea());
        this.cause = PreviewUtils.toStr(passportPojo.getCause());
        this.approveOrg = PreviewUtils.toStr(passportPojo.getApproveOrg());
        this.cardNo = PreviewUtils.toStr(passportPojo.getCardNo());
        this.causeEntry = PreviewUtils.toStr(passportPojo.getCauseEntry());
        this.supplyDate = passportPojo.getSupplyDate();
        this.isSupply = passportPojo.getIsSupply();
    }

    public IPassportWord() {
    }
}
