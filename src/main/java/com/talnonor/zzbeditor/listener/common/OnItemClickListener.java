/*
 * Callback that receives a value once an item's selection completes.
 */
package com.talnonor.zzbeditor.listener.common;

public interface OnItemClickListener {
    void onValueCompleted(Object o);
}
