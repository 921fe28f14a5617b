/*
 * Copies an IOverseasFundPojo into a bean of display strings. The constructor converts each
 * product field through PreviewUtils.toStr, while the supply date and flag are copied as they are.
 * Lombok's @Data generates the accessors, and the currency field carries a TranslateAtt marker
 * with the type flag "currency".
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;

import java.util.Date;

import lombok.Data;

@Data
public class IOverseasFundWord {

    private Date supplyDate;
    private String isSupply;

    private String name;
    private String productCode;
    private String productName;
    private String country;
    private String quantity;
    @TranslateAtt(typeFlag = "currency")
    private String currency;
    private String marketValue;


    public IOverseasFundWord() {
    }

    public IOverseasFundWord(IOverseasFundPojo pojo) {
        this.name = PreviewUtils.toStr(pojo.getName());
        this.productCode = PreviewUtils.toStr(pojo.getProductCode());
        this.productName = PreviewUtils.toStr(pojo.getProductName());
        this.country = PreviewUtils.toStr(pojo.getCountry());
        this.quantity = PreviewUtils.toStr(pojo.getQuantity());
        this.currency = PreviewUtils.toStr(pojo.getCurrency());
        this.marketValue = PreviewUtils.toStr(pojo.getMarketValue());
        // The supply fields skip toStr, so supplyDate keeps its Date type and isSupply keeps the
        // pojo's own string.
        this.supplyDate = pojo.getSupplyDate();
        this.isSupply = pojo.getIsSupply();
    }
}
