/*
 * Copies one body-status input record into a flat preview object whose fields are mostly strings,
 * so a preview document can be filled from it; Lombok's @Data supplies the getters and setters.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.util.Date;

import lombok.Data;

@Data
public class IBodyStatusWord {

    private Date  supplyDate;

    private String isSupply;

    /**
     * The typeFlag names the value set used for this field; affectNormalWork carries a different
     * flag.
     */
    @TranslateAtt(typeFlag = "illnessSta")
    private String illnessStatus;

    private String illnessStatusEntry;

    private String illnessName;

    @TranslateAtt(typeFlag = "boolean")
    private String affectNormalWork;

    private String illnessDate;

    private String hospital;

    private String actuality;

    public IBodyStatusWord() {
    }

    /**
     * Each text field is passed through PreviewUtils.toStr. The supply date and supply flag are
     * copied as they are, so supplyDate stays a Date.
     */
    public IBodyStatusWord(IBodyStatusPojo iBodyStatusPojo) {
        illnessStatus = PreviewUtils.toStr(iBodyStatusPojo.getIllnessStatus());
        illnessStatusEntry = PreviewUtils.toStr(iBodyStatusPojo.getIllnessStatusEntry());
        illnessName = PreviewUtils.toStr(iBodyStatusPojo.getIllnessName());
        affectNormalWork = PreviewUtils.toStr(iBodyStatusPojo.getAffectNormalWork());
        // The preview's illnessDate is taken from the month-form getter of the input, not from a
        // full date.
        illnessDate = PreviewUtils.toStr(iBodyStatusPojo.getIllnessDateMonth());
        hospital = PreviewUtils.toStr(iBodyStatusPojo.getHospital());
        actuality = PreviewUtils.toStr(iBodyStatusPojo.getActuality());
        supplyDate = iBodyStatusPojo.getSupplyDate();
        isSupply = iBodyStatusPojo.getIsSupply();
    }
}
