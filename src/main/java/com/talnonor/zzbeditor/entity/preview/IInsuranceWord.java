/*
 * Turns one insurance entry into preview form. The holder name, policy name and code, insurer and
 * premium become strings via PreviewUtils.toStr, and the supply date and flag are kept as given.
 * Lombok's @Data supplies getters and setters for each field.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import lombok.Data;

import java.util.Date;

@Data
public class IInsuranceWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String name;
    private String insuranceName;
    private String insuranceCode;
    private String insuranceCo;
    private String premium;

    public IInsuranceWord() {
    }

    /**
     * The argument must be non-null, since every field is read from it.
     */
    public IInsuranceWord(IInsurancePojo insurance){
        this.name=PreviewUtils.toStr(insurance.getName());
        this.insuranceName=PreviewUtils.toStr(insurance.getInsuranceName());
        this.insuranceCode=PreviewUtils.toStr(insurance.getInsuranceCode());
        this.insuranceCo=PreviewUtils.toStr(insurance.getInsuranceCo());
        this.premium=PreviewUtils.toStr(insurance.getPremium());
        this.supplyDate=insurance.getSupplyDate();
        this.isSupply=insurance.getIsSupply();
    }

}
