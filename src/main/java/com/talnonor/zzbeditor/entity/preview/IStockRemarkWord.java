/*
 * Wraps the remark of an IStockRemarkPojo for preview. Unlike the other rows it copies the value
 * without PreviewUtils.toStr, so a null remark stays null.
 */
package com.talnonor.zzbeditor.entity.preview;

import com.talnonor.zzbeditor.entity.input.stockremark.IStockRemarkPojo;

import lombok.Data;

/**
 * 股票情况备注
 */
@Data
public class IStockRemarkWord {
    private String remark;

    public IStockRemarkWord(IStockRemarkPojo pojo) {
        this.remark = pojo.getRemark();
    }
}
