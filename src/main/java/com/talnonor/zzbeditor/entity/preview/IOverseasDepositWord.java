/*
 * Builds one preview row for an overseas deposit from an IOverseasDepositPojo, turning each
 * display value into text through PreviewUtils.toStr. The no-argument constructor lets rows be
 * built without a pojo.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.util.Date;

import lombok.Data;

/**
 * 国(境)外存款情况的预览行
 */
@Data
public class IOverseasDepositWord {
    private Date supplyDate;
    private String isSupply;
    private String name;
    private String country;
    private String city;
    private String bank;
    /**
     * TranslateAtt does nothing by itself; the constructor stores whatever toStr returns for the
     * pojo's currency.
     */
    @TranslateAtt(typeFlag = "currency")
    private String currency;
    private String sumMoney;
    private String remark;

    public IOverseasDepositWord() {
    }

    public IOverseasDepositWord(IOverseasDepositPojo pojo) {
        this.name = PreviewUtils.toStr(pojo.getName());
        this.country = PreviewUtils.toStr(pojo.getCountry());
        this.city = PreviewUtils.toStr(pojo.getCity());
        this.bank = PreviewUtils.toStr(pojo.getBank());
        this.currency = PreviewUtils.toStr(pojo.getCurrency());
        this.sumMoney = PreviewUtils.toStr(pojo.getSumMoney());
        this.remark = PreviewUtils.toStr(pojo.getRemark());
        // supplyDate and isSupply are copied as they are, without toStr, so they stay null when
        // the pojo's are. A null pojo throws NullPointerException at the first getter.
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }
}
