package com.talnonor.zzbeditor.components.extract.newlabel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The work unit and position columns of the family employment forms (XFIemploySpouse). */
class XFInputPaneMultiTest {

    @Test
    void theFlagConstructorGivesPanesToTypeInto() {
        XFInputPaneMulti workUnit = new XFInputPaneMulti(true);
        workUnit.setText("第一处");

        assertEquals("第一处", workUnit.getText());
    }

    @Test
    void refillingWithFewerValuesDropsTheOldOnes() {
        XFInputPaneMulti workUnit = new XFInputPaneMulti();
        workUnit.setText("a&_&b&_&c");
        workUnit.setText("x");

        assertEquals("x", workUnit.getText());
    }
}
