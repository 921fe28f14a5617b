/*
 * Holds one stock row for the preview, copied from an IStockPojo with its text fields passed
 * through PreviewUtils.toStr, and builds a combined name/code label when read; old-data flags come
 * from OldDataBaseEntity.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;

import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * @description iStock预览
 */
@Data
public class IStockWord extends OldDataBaseEntity {

    private Date supplyDate;

    private String isSupply;

    private String name;

    private String stockCode;

    private String stockName;

    private String stockNameAndCode;

    private String quantity;

    private String marketValue;

    public IStockWord() {}

    /**
     * The supply date and supply flag are copied as they are, without toStr conversion.
     */
    public IStockWord(IStockPojo iStockWord) {
        this.name = PreviewUtils.toStr(iStockWord.getName());
        this.stockCode = PreviewUtils.toStr(iStockWord.getStockCode());
        this.stockName = PreviewUtils.toStr(iStockWord.getStockName());
        this.quantity = PreviewUtils.toStr(iStockWord.getQuantity());
        this.marketValue = PreviewUtils.toStr(iStockWord.getMarketValue());
        this.supplyDate = iStockWord.getSupplyDate();
        this.isSupply = iStockWord.getIsSupply();
    }

    /**
     * Built from stockName and stockCode on each call rather than from the stored field; when both
     * are blank the result is "".
     */
    public String getStockNameAndCode() {
        if (StringUtils.isNotBlank(stockName) || StringUtils.isNotBlank(stockCode)) {
            if (StringUtils.isBlank(stockName)) {
                return stockCode;
            }
            // A code of "-1" counts as no code, so stockName "Alpha" with code "-1" gives "Alpha",
            // while code "600000" gives "Alpha/600000".
            if (StringUtils.isBlank(stockCode) || "-1".equals(stockCode)) {
                return stockName;
            }
            return stockName + "/" + stockCode;
        }
        return "";
    }
}
