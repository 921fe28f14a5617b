/*
 * Preview form of a travel record. The converting constructor turns the dates, destination, cause,
 * approving body, card number and entered cause of an IAbroadPojo into strings through
 * PreviewUtils.toStr, while supplyDate and isSupply pass through unchanged. The cause field
 * carries the TranslateAtt flag abroadRsn.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

import java.util.Date;

@Data
public class IAbroadWord extends OldDataBaseEntity {

    /* * 出境时间 */
    private String startDate;

    /* * 返回时间 */
    private String endDate;

    /* * 目的地 */
    private String toArea;

    /* * 事由 */
    @TranslateAtt(typeFlag = "abroadRsn")
    private String cause;

    /* * 审批单位 */
    private String approveOrg;

    /* * 证件号码 */
    private String cardNo;

    /* * 录入事由 */
    private String causeEntry;

    private Date supplyDate;

    private String isSupply;

    /**
     * Leaves every field null.
     */
    public IAbroadWord() {}

    /**
     * A null pojo throws NullPointerException on the first getter call.
     */
    public IAbroadWord(IAbroadPojo iAbroadPojo) {
        startDate = PreviewUtils.toStr(iAbroadPojo.getStartDate());
        endDate = PreviewUtils.toStr(iAbroadPojo.getEndDate());
        toArea = PreviewUtils.toStr(iAbroadPojo.getToArea());
        cause = PreviewUtils.toStr(iAbroadPojo.getCause());
        approveOrg = PreviewUtils.toStr(iAbroadPojo.getApproveOrg());
        cardNo = PreviewUtils.toStr(iAbroadPojo.getCardNo());
        causeEntry = PreviewUtils.toStr(iAbroadPojo.getCauseEntry());
        // Kept as a Date rather than converted.
        supplyDate = iAbroadPojo.getSupplyDate();
        isSupply = iAbroadPojo.getIsSupply();
    }
}
