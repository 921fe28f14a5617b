/*
 * Builds one preview row for time spent abroad from an IStationedAbroadPojo. Each text value goes
 * through PreviewUtils.toStr, and supplyDate and isSupply are copied unchanged.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;

import java.util.Date;

import lombok.Data;

/**
 * 在国(境)外工作、学习、生活情况的预览行；日期取自年月字段
 */
@Data
public class IStationedAbroadWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String a3601;
    private String region;
    private String city;
    private String emigDate;
    private String endDate;
    private String remark;

    public IStationedAbroadWord() {
    }

    public IStationedAbroadWord(IStationedAbroadPojo pojo) {
        this.a3601 = PreviewUtils.toStr(pojo.getA3601());
        this.region = PreviewUtils.toStr(pojo.getRegion());
        this.city = PreviewUtils.toStr(pojo.getCity());
        // Both dates come from the month text fields getEmigDateMonth and getEndDateMonth, not
        // from Date values, so the preview shows whatever text those fields hold.
        this.emigDate = PreviewUtils.toStr(pojo.getEmigDateMonth());
        this.endDate = PreviewUtils.toStr(pojo.getEndDateMonth());
        this.remark = PreviewUtils.toStr(pojo.getRemark());
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }
}
