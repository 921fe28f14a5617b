/*
 * Preview form of a travel-document record. The converting constructor turns each text and date
 * value of an IAbroadNoPojo into a string through PreviewUtils.toStr, while supplyDate and
 * isSupply pass through unchanged. Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

import java.util.Date;

@Data
public class IAboradNoWord extends OldDataBaseEntity {

    /* * 证件号码 */
    private String cardNo;

    /* * 发证日期 */
    private String issueDate;

    /* * 有效期 */
    private String validityDate;

    /* * 保管单位 */
    private String custodian;

    /* * 备注 */
    @TranslateAtt(typeFlag = "passportPs")
    private String remark;

    /* * 录入备注 */
    private String remarkEntry;

    private Date supplyDate;

    private String isSupply;

    /**
     * Leaves every field null.
     */
    public IAboradNoWord() {}

    /**
     * Calls the pojo's getters directly, so a null pojo throws NullPointerException.
     */
    public IAboradNoWord(IAbroadNoPojo iAbroadNoPojo) {
        cardNo = PreviewUtils.toStr(iAbroadNoPojo.getCardNo());
        issueDate = PreviewUtils.toStr(iAbroadNoPojo.getIssueDate());
        validityDate = PreviewUtils.toStr(iAbroadNoPojo.getValidityDate());
        custodian = PreviewUtils.toStr(iAbroadNoPojo.getCustodian());
        remark = PreviewUtils.toStr(iAbroadNoPojo.getRemark());
        remarkEntry = PreviewUtils.toStr(iAbroadNoPojo.getRemarkEntry());
        // Copied without toStr, so the Date type is kept.
        supplyDate = iAbroadNoPojo.getSupplyDate();
        isSupply = iAbroadNoPojo.getIsSupply();
    }
}
