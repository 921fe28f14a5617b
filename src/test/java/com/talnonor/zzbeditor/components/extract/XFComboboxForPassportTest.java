package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The card-number box of a passport trip row (built as XFSpassportCenter builds it). */
class XFComboboxForPassportTest {

    @Test
    void resetItemLeavesNothingSelected() {
        XFComboboxForPassport cardNo = new XFComboboxForPassport(new ArrayList<>(), false);
        List<Item> cardNoList = new ArrayList<>();
        cardNoList.add(new Item("C1001", "C1001", 1, false));
        cardNoList.add(new Item("C1002", "C1002", 1, false));

        cardNo.resetItem(cardNoList);

        assertEquals(-1, cardNo.getSelectedIndex());
    }
}
