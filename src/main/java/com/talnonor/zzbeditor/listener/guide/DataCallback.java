/*
 * Single-method callback through which a string result is handed to the implementer.
 */
package com.talnonor.zzbeditor.listener.guide;

public interface DataCallback {
    /**
     * 解释数据回调
     */
    void onTranslateData(String str);
}
