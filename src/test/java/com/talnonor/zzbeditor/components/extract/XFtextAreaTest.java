package com.talnonor.zzbeditor.components.extract;

import org.junit.jupiter.api.Test;

import javax.swing.SwingUtilities;
import java.awt.Font;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** An area field with the two-decimal pattern (as the house tables set it on 建筑面积). */
class XFtextAreaTest {

    @Test
    void aDecimalBelowOneCanBeTypedFromItsLeadingZero() throws Exception {
        XFtextArea area = new XFtextArea();
        area.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
        area.setPat(XFtextArea.REGEX_DEC2);

        // typed key by key, as on the event thread
        SwingUtilities.invokeAndWait(() -> {
            area.replaceSelection("0");
            area.replaceSelection(".5");
        });

        assertEquals("0.5", area.getText());
    }
}
