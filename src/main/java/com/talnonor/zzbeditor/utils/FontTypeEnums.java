/*
 * Three size categories, declared in the order small, normal, big.
 */
package com.talnonor.zzbeditor.utils;

public enum FontTypeEnums {
    small,
    normal,
    big,
    ;
}
