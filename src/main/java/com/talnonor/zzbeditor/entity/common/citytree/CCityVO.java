/*
 * City tree node that displays name through toString and keeps fullName for the chosen value; the
 * two-argument constructor always makes the node selectable.
 */
package com.talnonor.zzbeditor.entity.common.citytree;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 城市树结点
 */
@Data
@AllArgsConstructor
public class CCityVO {
    private String name; // 显示名
    private String fullName; // 选中后写入的全称
    private boolean selectable;

    public CCityVO(String name, String fullName) {
        this(name, fullName, true);
    }

    @Override
    public String toString() {
        return name;
    }
}
