/*
 * Serializable Lombok bean for one country or region row. parentId links it to a parent row,
 * clickTimes is a boxed Integer that may be null, and gangaotai is text.
 */
package com.talnonor.zzbeditor.entity.common.countrytree;

import lombok.Data;

import java.io.Serializable;

/**
 * 国家（地区）（t_c_country.json 的一行）
 */
@Data
public class CCountryPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId; // 空为分组
    private String name;
    private String spell; // 拼音
    private String code;
    private Integer clickTimes; // 常用国家排序，大者在前
    private String gangaotai; // 1 港澳台
}
