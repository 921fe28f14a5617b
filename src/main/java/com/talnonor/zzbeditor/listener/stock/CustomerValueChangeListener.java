/*
 * Callback interface through which a CustomerValueChangeEvent reaches its handler.
 */
package com.talnonor.zzbeditor.listener.stock;

public interface CustomerValueChangeListener {
    void onValueChanged(CustomerValueChangeEvent event);
}
