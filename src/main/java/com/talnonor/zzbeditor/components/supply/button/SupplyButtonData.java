/*
 * Subclass of DulyButtonData that adds nothing; catalogType is stored as the inherited type field.
 */
package com.talnonor.zzbeditor.components.supply.button;

import com.talnonor.zzbeditor.components.duly.button.DulyButtonData;

/**
 * 补充报告事项按钮的数据，与及时报告相同
 */
public class SupplyButtonData extends DulyButtonData {

    public SupplyButtonData(String text1, String text2, int state, String key, String catalogType) {
        super(text1, text2, state, key, catalogType);
    }
}
