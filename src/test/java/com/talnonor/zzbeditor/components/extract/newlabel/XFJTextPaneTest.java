/*
 * Checks that typing over a full selection in a pattern-restricted number field replaces the text.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A number field of the report tables (pattern as the fund share field sets it, XFIfundTable). */
class XFJTextPaneTest {

    @Test
    void typingOverTheSelectedNumberReplacesIt() {
        XFJTextPane share = new XFJTextPane();
        // The pattern allows up to 9 integer digits and 2 decimals, so appending 5 to 123456789
        // would not match.
        share.setPat("(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?");
        share.setText("123456789");

        share.selectAll();
        share.replaceSelection("5");

        assertEquals("5", share.getText());
    }
}
