/*
 * A callback that takes no arguments and returns nothing. It has one abstract method, so a lambda
 * or method reference can implement it.
 */
package com.talnonor.zzbeditor.utils;

/**
 * 表某属性更新后， 保存结果集
 */
@FunctionalInterface
public interface ReportPropSaveUpdate {
    void accept();

}
