/*
 * Declares two callbacks that implementers supply: refreshing a background and copying data.
 */
package com.talnonor.zzbeditor.controller.supply;

public interface CopyInfo {

    /**
     * 刷新背景
     */
     void refreshBackground();

    /**
     * 复制数据
     */
    void copyData();
}
