/*
 * Builds a Word-preview row for one fund holding, converting name, code, share and market value to
 * text, and copying the supply date and flag unchanged. The constructor never sets
 * fundNameAndCode. Its getter ignores the field and derives the value from fundName and fundCode.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.utils.PreviewUtils;

import java.util.Date;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;

/**
 * word单条数据
 */
@Data
public class IFundWord extends OldDataBaseEntity {
    private Date supplyDate;
    private String isSupply;
    private String name;
    private String fundCode;
    private String fundName;
    private String fundNameAndCode;
    private String share;
    private String marketValue;
    public IFundWord(){

    }

    public IFundWord(IFundPojo fund) {
        this.name = PreviewUtils.toStr(fund.getName());
        this.fundCode = PreviewUtils.toStr(fund.getFundCode());
        this.fundName = PreviewUtils.toStr(fund.getFundName());
        this.share = PreviewUtils.toStr(fund.getShare());
        this.marketValue = PreviewUtils.toStr(fund.getMarketValue());
        this.supplyDate = fund.getSupplyDate();
        this.isSupply = fund.getIsSupply();
    }

    /**
     * Blank means null, empty or whitespace-only. Name "Alpha" and code "001" give "Alpha/001". A
     * blank name with code "001" gives "001". Both blank give "".
     */
    public String getFundNameAndCode() {
        if (StringUtils.isNotBlank(fundName) || StringUtils.isNotBlank(fundCode)) {
            if (StringUtils.isBlank(fundName)) {
                return fundCode;
            }
            if (StringUtils.isBlank(fundCode)) {
                return fundName;
            }
            return fundName + "/" + fundCode;
        }
        return "";
    }
}
