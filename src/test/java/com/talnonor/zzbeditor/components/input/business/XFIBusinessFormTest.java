/*
 * Builds the invested-enterprise section from a report with two business entries and deletes the
 * first form through its remove control. It then types into the second form's personal capital
 * field. The proportion must land on the entry left in businessList and be computed from that
 * entry's registered capital.
 */
package com.talnonor.zzbeditor.components.input.business;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.ui.UIManagerUtil;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Item 19 (invested enterprises) as the annual report shows it: one form per businessList entry. */
class XFIBusinessFormTest {

    private static final String ID = "110101199003074514";

    /**
     * JUnit gives each test a fresh directory, which is passed to TestRoot.login.
     */
    @TempDir
    File root;

    private static IBusinessPojo business(String id, double registerCapital) {
        IBusinessPojo b = new IBusinessPojo();
        b.setId(id);
        b.setRegisterCapital(registerCapital);
        return b;
    }

    /**
     * Depth-first search that returns the first component of the given type; a null name accepts
     * any name.
     */
    private static <T extends Component> T find(Container c, Class<T> type, String name) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && (name == null || name.equals(child.getName()))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T found = find((Container) child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    void proportionGoesToTheRightEntryAfterAnEarlierFormIsRemoved() throws Exception {
        TestRoot.login(root, ID);
        UIManagerUtil.UMSetup();
        // The report singleton is cleared and loaded again for this login before entries are
        // added.
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        InputReportPojo report = InputReportPojo.getInstance();
        report.getBasicinfo().setReportDate(new Date());
        report.getBusinessList().add(business("e1", 100));
        report.getBusinessList().add(business("e2", 200));
        XFIbusinessAll all = new XFIbusinessAll();
        // Components 0 and 1 of the parent panel are taken as the forms for e1 and e2.
        XFIBusinessForm first = (XFIBusinessForm) all.getParentPanel().getComponent(0);
        XFIBusinessForm second = (XFIBusinessForm) all.getParentPanel().getComponent(1);

        // 删除第一张表（“确认要删除”提示框按“确定”）
        ShowOptionPanel.setShowFlag(false);
        // Every mouse listener of each child of the remove panel gets a single click, so the test
        // does not depend on which child holds the handler.
        try {
            XFRemovePanel remove = find(first, XFRemovePanel.class, null);
            for (Component c : remove.getComponents()) {
                for (MouseListener l : c.getMouseListeners()) {
                    l.mouseClicked(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
                }
            }
        } finally {
            // The flag is restored in finally, so later code shows dialogs again even if a click
            // throws.
            ShowOptionPanel.setShowFlag(true);
        }
        assertEquals(1, report.getBusinessList().size());

        // 在剩下那张表里填写个人认缴出资额并离开该栏
        XFJTextPane personal = find(second, XFJTextPane.class, "businessList.personalCapital");
        personal.setText("50");
        // Focus listeners are called by hand to run what leaving the field does, without a real
        // focus change.
        for (FocusListener l : personal.getFocusListeners()) {
            l.focusLost(new FocusEvent(personal, FocusEvent.FOCUS_LOST));
        }
        // 50 / 200 * 100 = 25 proves that e2's capital was used; e1's 100 would have given 50.
        assertEquals(Double.valueOf(25), report.getBusinessList().get(0).getProportion());
    }
}
