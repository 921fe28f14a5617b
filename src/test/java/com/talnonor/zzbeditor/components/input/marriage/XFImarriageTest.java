/*
 * Checks that a rejected marriage change is rolled back in the stored report. The test logs a
 * person into a temporary data root and opens this year's annual report singleton with its present
 * state and change situation already set. It then builds the marriage panel and ticks the change
 * box whose action command is "02" through the panel's private checkbox group. Both stored values
 * must be unchanged afterwards.
 */
package com.talnonor.zzbeditor.components.input.marriage;

import com.formdev.flatlaf.FlatLightLaf;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.ui.FontUtil;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JCheckBox;
import java.io.File;
import java.lang.reflect.Field;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** 婚姻情况：家庭成员中无配偶时勾选“结婚”，提示后退回原来的“离婚”，存下的变化情况仍是“离婚” */
class XFImarriageTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    @Test
    void marryingWithoutSpouseKeepsTheOldChange() throws Exception {
        TestRoot.login(root, ID);
        InputReportPojo.clearInstance();
        // The singleton is cleared and reopened after login because its data path depends on the
        // logged-in ID and the current year. The panel built below must see these values.
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        InputReportPojo.getInstance().getMarriage().setPresentState("03");
        InputReportPojo.getInstance().getMarriage().setChangeSituation("04");
        // The look and feel and the fonts are installed before the panel is constructed, because
        // Swing components take their UI defaults when they are created.
        FlatLightLaf.setup();
        FontUtil.installFont();
        XFImarriage panel = new XFImarriage();
        // The checkbox group is a private field, so reflection is the test's only way to reach the
        // boxes the panel listens to.
        Field f = XFImarriage.class.getDeclaredField("changeCheckboxPanel");
        f.setAccessible(true);

        // With the show flag off, the prompt does not wait for a click. The finally block turns
        // the flag back on so that later tests get dialogs again.
        ShowOptionPanel.setShowFlag(false);
        try {
            for (JCheckBox box : ((XFCheckboxPanel) f.get(panel)).getCheckBox()) {
                if ("02".equals(box.getActionCommand())) {
                    // setSelected fires the box's item and change listeners on this thread, so any
                    // reaction is over before the asserts run.
                    box.setSelected(true);
                }
            }
        } finally {
            ShowOptionPanel.setShowFlag(true);
        }
        assertEquals("03", InputReportPojo.getInstance().getMarriage().getPresentState());
        assertEquals("04", InputReportPojo.getInstance().getMarriage().getChangeSituation());
    }
}
