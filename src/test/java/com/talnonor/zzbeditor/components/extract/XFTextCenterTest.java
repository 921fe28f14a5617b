package com.talnonor.zzbeditor.components.extract;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class XFTextCenterTest {

    @Test
    void withoutUnderlineTheTextIsKept() {
        XFTextCenter center = new XFTextCenter("请输入单位", null, false);
        center.setText("第一处");

        assertEquals("第一处", center.getText());
    }
}
