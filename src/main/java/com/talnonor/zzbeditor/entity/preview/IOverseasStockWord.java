/*
 * Holds one overseas stock record as display-ready values. The constructor reads an
 * IOverseasStockPojo and passes each descriptive field through PreviewUtils.toStr, while the
 * supply date and supply flag are copied unchanged. Lombok's @Data supplies the getters, setters,
 * equals, hashCode and toString.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.annotation.TranslateAtt;
import lombok.Data;

import java.util.Date;

/**
 * 境外股票的word
 */
@Data
public class IOverseasStockWord {
    private Date supplyDate;
    private String isSupply;
    private String name;
    private String productCode;
    private String productName;
    private String country;
    private String quantity;
    /**
     * Currency is the only field in this class with a TranslateAtt type flag.
     */
    @TranslateAtt(typeFlag = "currency")
    private String currency;
    private String marketValue;

    public IOverseasStockWord() {
    }

    /**
     * The pojo must not be null, since the first getter call would then throw
     * NullPointerException. supplyDate keeps its Date type instead of being turned into text like
     * the other fields.
     */
    public IOverseasStockWord(IOverseasStockPojo stockPojo){
        this.name = PreviewUtils.toStr(stockPojo.getName());
        this.productCode = PreviewUtils.toStr(stockPojo.getProductCode());
        this.productName = PreviewUtils.toStr(stockPojo.getProductName());
        this.country = PreviewUtils.toStr(stockPojo.getCountry());
        this.quantity = PreviewUtils.toStr(stockPojo.getQuantity());
        this.currency = PreviewUtils.toStr(stockPojo.getCurrency());
        this.marketValue = PreviewUtils.toStr(stockPojo.getMarketValue());
        this.supplyDate = stockPojo.getSupplyDate();
        this.isSupply = stockPojo.getIsSupply();
    }

}
