/*
 * Starts a new annual report by copying last year's report. The test imports an initial package
 * with one unit, logs in with the default password, changes the password, logs in again and loads
 * the person's data. It then copies last year's report for the chosen unit and today's date. The
 * copied basic info is read from the annual report singleton.
 */
package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.utils.TestRoot;
import mgmt.ManagementSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 开始填报年度报告：选定单位和报告日期后套录上一年度报告（DeptAndDateDialog） */
class AnnualReportCopyTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    @Test
    void newAnnualReportCopiesLastYearsBasicInfoFromTheInitialPackage() throws Exception {
        TestRoot.use(root);
        LoginController login = new LoginController();
        assertTrue(login.importData(ManagementSystem.initial(new File(root, "out"), ID, "张三",
                List.of(ManagementSystem.unit("U01", "第一处")))));
        // The default password yields 4. Only after changePassword does the new password yield 0,
        // and initData is called after that successful login.
        assertEquals(4, login.login(ID, "123456"));
        TestRoot.changePassword("Abcd12345");
        assertEquals(0, login.login(ID, "Abcd12345"));
        login.initData(ID);

        // The Item carries the unit code and name as the unit choice offers them; its other two
        // arguments are passed as they stand.
        new CopyInfoController().copyInfoLast(new Date(), new Item("U01", "第一处", 1, false));
        IBasicinfoPojo basic = InputReportPojo.getInstance().getBasicinfo();
        assertEquals("01", basic.getA0104());
        assertEquals("第一处", basic.getWorkUnit());
        assertEquals("张三", basic.getA0101());
    }
}
