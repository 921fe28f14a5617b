/*
 * Wraps a free-text other-matters entry for a preview. Its text is stored through
 * PreviewUtils.toStr, next to the supply date and supply flag, which are kept unchanged.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import lombok.Data;

import java.util.Date;

@Data
public class IOtherMattersWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String otherMatters;

    /**
     * Every value is read from the argument, so it must not be null.
     */
    public IOtherMattersWord(IOtherMattersPojo otherMattersPojo) {
        this.otherMatters=PreviewUtils.toStr(otherMattersPojo.getOtherMatters());
        this.supplyDate=otherMattersPojo.getSupplyDate();
        this.isSupply=otherMattersPojo.getIsSupply();
    }

    public IOtherMattersWord(){

    }
}
