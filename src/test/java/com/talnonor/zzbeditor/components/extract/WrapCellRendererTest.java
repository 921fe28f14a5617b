package com.talnonor.zzbeditor.components.extract;

import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JList;
import javax.swing.UIManager;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The option list of a name picker (XFComboboxOther) with an option longer than the list is wide. */
class WrapCellRendererTest {

    @Test
    void longOptionWrapsOverMoreLines() {
        UIManager.put("XFText.Font", new Font(Font.SANS_SERIF, Font.PLAIN, 14));
        JList<String> list = new JList<>();
        list.setSize(120, 300);
        WrapCellRenderer renderer = new WrapCellRenderer();

        int oneLine = renderer.getListCellRendererComponent(list, "张三（配偶）", 0, false, false).getPreferredSize().height;
        Component cell = renderer.getListCellRendererComponent(list, "张三（配偶） 北京市朝阳区某某街道某某社区居民委员会工作人员", 1, false, false);

        assertTrue(cell.getPreferredSize().height > oneLine);
        assertTrue(cell.getPreferredSize().width <= 120);
    }
}
