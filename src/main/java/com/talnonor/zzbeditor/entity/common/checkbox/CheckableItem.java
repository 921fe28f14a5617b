/*
 * Drop-down entry that is shown by its value, because toString returns it, while its code, an
 * untyped data object and its selected state travel with it.
 */
package com.talnonor.zzbeditor.entity.common.checkbox;

import lombok.Data;

/**
 * 可勾选的下拉项（XFCheckedComboBox）
 */
@Data
public class CheckableItem {
    private String code;
    private String value;
    private Object data;
    private boolean selected;
    private Boolean addText = false; // 勾选后显示输入框

    @Override
    public String toString() {
        return value;
    }
}
