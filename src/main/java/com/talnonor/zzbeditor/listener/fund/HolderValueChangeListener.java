/*
 * Single-method callback that receives each HolderValueChangeEvent.
 */
package com.talnonor.zzbeditor.listener.fund;

public interface HolderValueChangeListener {
    void onValueChanged(HolderValueChangeEvent event);
}
