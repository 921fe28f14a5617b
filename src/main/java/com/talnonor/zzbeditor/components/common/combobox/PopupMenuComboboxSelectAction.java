/*
 * Callback run when a combobox item is chosen or checked, optionally when unchecked.
 */
package com.talnonor.zzbeditor.components.common.combobox;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;

public interface PopupMenuComboboxSelectAction {
    void selected(Item item);
    default void unSelected(Item item){

    }
}
