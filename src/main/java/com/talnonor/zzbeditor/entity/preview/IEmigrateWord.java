/*
 * Turns one emigration input record into a flat text row for a Word preview. Each source value
 * passes through PreviewUtils.toStr, except the supply date and supply flag, which are copied
 * unchanged. Three fields carry a TranslateAtt type flag. The no-argument constructor leaves every
 * field null, for callers that fill the row through the Lombok setters.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

@Data
public class IEmigrateWord extends OldDataBaseEntity {
    private Date  supplyDate;
    private String isSupply;
    private String a3601;
    private String region;
    private String city;
    private String cardNo;
    @TranslateAtt(typeFlag = "emigCtg")
    private String emigCtg;
    private String emigDate;
    @TranslateAtt(typeFlag = "emigMrk")
    private String remark;
    @TranslateAtt(typeFlag = "intermarryTp")
    private String intermarryType;

    public IEmigrateWord(IEmigratePojo pojo) {
        this.a3601 =  PreviewUtils.toStr(pojo.getA3601());
        this.region =  PreviewUtils.toStr(pojo.getRegion());
        this.city =  PreviewUtils.toStr(pojo.getCity());
        this.cardNo =  PreviewUtils.toStr(pojo.getCardNo());
        this.emigCtg =  PreviewUtils.toStr(pojo.getEmigCtg());
        // The date shown is the entry's month value, not a full date.
        this.emigDate =  PreviewUtils.toStr(pojo.getEmigDateMonth());
        // the entered remark takes precedence over the stored one
        this.remark =  StringUtils.isEmpty(pojo.getRemarkEntry())?PreviewUtils.toStr(pojo.getRemark()):PreviewUtils.toStr(pojo.getRemarkEntry());
        this.intermarryType =  PreviewUtils.toStr(pojo.getIntermarryType());
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }

    public IEmigrateWord() {
    }
}
