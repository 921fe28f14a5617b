/*
 * Country tree node shown by its name; the one-argument constructor makes it selectable, and the
 * Lombok all-args constructor lets callers pass false.
 */
package com.talnonor.zzbeditor.entity.common.countrytree;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 国家树结点
 */
@Data
@AllArgsConstructor
public class CCountryVO {
    private String name;
    private boolean selectable;

    public CCountryVO(String name) {
        this(name, true);
    }

    @Override
    public String toString() {
        return name;
    }
}
