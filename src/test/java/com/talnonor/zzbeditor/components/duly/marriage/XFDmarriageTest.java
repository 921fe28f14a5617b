package com.talnonor.zzbeditor.components.duly.marriage;

import com.formdev.flatlaf.FlatLightLaf;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.ui.FontUtil;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JCheckBox;
import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 婚姻情况：境外登记结婚而涉外婚姻情形未选，重新打开后选“01”，国家（地区）可以填写 */
class XFDmarriageTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    /** Logs the person in and loads the annual and duly report data that the form reads. */
    private void openDulyReport() throws Exception {
        TestRoot.login(root, ID);
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(PathUtils.getDulyDataPath(ID, new Date()));
    }

    @Test
    void choosingTheFirstSituationUnlocksTheRegion() throws Exception {
        openDulyReport();
        DulyMarriage marriage = DulyReportPojo.getInstance().getDulyMarriage();
        marriage.setChangeSituation("02");
        marriage.setForeignState("1");
        FlatLightLaf.setup();
        FontUtil.installFont();
        XFDmarriage panel = new XFDmarriage();
        Field situation = XFDmarriage.class.getDeclaredField("foreignSituation");
        situation.setAccessible(true);
        Field region = XFDmarriage.class.getDeclaredField("region");
        region.setAccessible(true);

        for (JCheckBox box : ((XFCheckboxPanel) situation.get(panel)).getCheckBox()) {
            if ("01".equals(box.getActionCommand())) {
                box.setSelected(true);
            }
        }
        assertTrue(((TreeAreaSelectPanel) region.get(panel)).isEnabled());
    }

    @Test
    void theChangeDateCannotBeLaterThanTheReportDate() throws Exception {
        openDulyReport();
        LocalDate reportDate = LocalDate.of(2024, 6, 30);
        DulyReportPojo.getInstance().getDulyBasicInfo().setReportDate(PojoUtils.localDateToDate(reportDate));
        FlatLightLaf.setup();
        FontUtil.installFont();
        XFDmarriage panel = new XFDmarriage();
        Field changeDate = XFDmarriage.class.getDeclaredField("changeDate");
        changeDate.setAccessible(true);

        var settings = ((CustomerDatePanel) changeDate.get(panel)).getDatePicker().getSettings();
        assertTrue(settings.isDateAllowed(reportDate));
        assertFalse(settings.isDateAllowed(reportDate.plusDays(1)));
    }
}
