/*
 * Serializable Lombok bean for one fund row, holding a boxed Integer id that may be null beside
 * the fund's code and name.
 */
package com.talnonor.zzbeditor.entity.common.fund;

import lombok.Data;

import java.io.Serializable;

/**
 * 基金（t_c_fund.json 的一行）
 */
@Data
public class CFundPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String fundCode;
    private String fundName;
}
