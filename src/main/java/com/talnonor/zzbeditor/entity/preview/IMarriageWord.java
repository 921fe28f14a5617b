/*
 * Holds one marriage-status entry in preview form. The present state, change situation and change
 * month are converted to strings, and the supply date and flag are kept as given.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * Equality and hash code use only this class's fields and ignore those of OldDataBaseEntity.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class IMarriageWord extends OldDataBaseEntity {

    private String presentState;
    private String changeSituation;
    private String changeDate;
    private Date supplyDate;
    private String isSupply;
    
    public IMarriageWord(IMarriagePojo data) {
        this.presentState = PreviewUtils.toStr(data.getPresentState());
        this.changeSituation = PreviewUtils.toStr(data.getChangeSituation());
        // This field is filled from the month getter, not from a full date.
        this.changeDate = PreviewUtils.toStr(data.getChangeDateMonth());
        this.supplyDate = data.getSupplyDate();
        this.isSupply = data.getIsSupply();
    }

    public IMarriageWord() {
    }
    
    
}
