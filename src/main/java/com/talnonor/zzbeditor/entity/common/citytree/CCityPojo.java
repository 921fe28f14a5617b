/*
 * Serializable Lombok bean for one administrative-area row. parentId and forefathersId link rows
 * into a tree, and level and areaType are strings, so compare them as text, not as numbers.
 */
package com.talnonor.zzbeditor.entity.common.citytree;

import lombok.Data;

import java.io.Serializable;

/**
 * 行政区划（t_c_city.json 的一行）
 */
@Data
public class CCityPojo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String parentId; // 上级id，空为省级
    private String forefathersId; // 省级id
    private String level; // 1 市，2 区县
    private String name; // 简称
    private String fullName; // 全称，写入表单的文字
    private String fullLogogram; // 拼音首字母
    private String code;
    private String areaType; // 1 仅选到省级时须填具体地址
}
