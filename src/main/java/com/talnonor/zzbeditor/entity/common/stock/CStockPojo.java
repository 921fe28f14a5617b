/*
 * Serializable Lombok bean for one stock row, holding a boxed Integer id that may be null beside
 * the stock's code and name.
 */
package com.talnonor.zzbeditor.entity.common.stock;

import lombok.Data;

import java.io.Serializable;

/**
 * 股票（t_c_stock.json 的一行）
 */
@Data
public class CStockPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String stockCode;
    private String stockName;
}
