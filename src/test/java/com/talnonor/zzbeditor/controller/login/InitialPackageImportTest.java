/*
 * Tests what an initial package sets up and what later packages change. Setup imports a package
 * with two units, and its contents include last year's annual report. The tests check the first
 * login with the default password and the switch to a chosen password. They also replace the unit
 * and rank lists with their own packages, and restore a backup into a data root whose report and
 * data folders were deleted.
 */
package com.talnonor.zzbeditor.controller.login;

import com.talnonor.zzbeditor.controller.input.BackupController;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import mgmt.ManagementSystem;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InitialPackageImportTest {

    private static final String ID = "110101199003074514";
    private static final String PWD = "Abcd12345";

    @TempDir
    File root;

    @BeforeEach
    void personFromInitialPackage() throws Exception {
        TestRoot.use(root);
        File zzb = ManagementSystem.initial(new File(root, "out"), ID, "张三",
                List.of(ManagementSystem.unit("U01", "第一处"), ManagementSystem.unit("U02", "第二处")));
        // 包内带上一年度报告，导入才算完成（界面据此提示“导入完成”）
        assertTrue(new LoginController().importData(zzb));
    }

    @Test
    void initialPackageCreatesThePersonWhoMustChangeThePasswordAtFirstLogin() throws Exception {
        // Last year's report is stored under input/ in a folder named by the previous year.
        assertTrue(new File(PathUtils.getReportPathByA0184(ID) + "input/" + (ConfigUtils.getNowYear() - 1) + "/inputreport.oxx").exists());
        assertEquals(4, new LoginController().login(ID, "123456"));
        // The first-login flag is 1 until the password is changed, and 0 afterwards.
        assertEquals(1, SystemDataPojo.getInstance().getUserinfo().getFirst());
        assertEquals("张三", SystemDataPojo.getInstance().getUserinfo().getA0101());
        // The first unit in the package becomes the confirmer unit.
        assertEquals("U01", SystemDataPojo.getInstance().getIndexdata().getConfirmerUnitId());
        TestRoot.changePassword(PWD);
        // Once changed, the default password yields 2 and the new one yields 0.
        assertEquals(2, new LoginController().login(ID, "123456"));
        assertEquals(0, new LoginController().login(ID, PWD));
        assertEquals(0, SystemDataPojo.getInstance().getUserinfo().getFirst());
        // Units are listed in the order the package gave them.
        assertEquals(List.of("第一处", "第二处"), IUnitPojo.getInstance().getUnitList().stream().map(u -> u.getName()).toList());
    }

    @Test
    void unitAndRankPackagesReplaceTheListsOfThePersonLoggedIn() throws Exception {
        new LoginController().login(ID, "123456");
        TestRoot.changePassword(PWD);
        File out = new File(root, "out");
        assertTrue(new LoginController().importUnitData(ManagementSystem.units(out, List.of(ManagementSystem.unit("U03", "第三处")))));
        assertTrue(new LoginController().importInternalRankData(ManagementSystem.ranks(out, List.of(ManagementSystem.rank("R1", "一级主任科员")))));
        // The lists are read after logging in again, and the single entry from each new package
        // must come first.
        assertEquals(0, new LoginController().login(ID, PWD));
        assertEquals("第三处", IUnitPojo.getInstance().getUnitList().get(0).getName());
        assertEquals("一级主任科员", InternalRankPojo.getInstance().getList().get(0).getName());
    }

    @Test
    void backupRestoresThePersonIntoAnEmptyDataRoot() throws Exception {
        new LoginController().login(ID, "123456");
        TestRoot.changePassword(PWD);
        assertEquals(0, new LoginController().login(ID, PWD));
        new LoginController().initData(ID);
        // The signature is a value only the backup can bring back, so the restore is checked on
        // it.
        SystemDataPojo.getInstance().getIndexdata().setSignBase64("c2lnbg==");
        File backup = new File(root, "backup.zzb");
        assertTrue(new BackupController().backup(backup));
        // Deleting both roots leaves only the backup file. The successful login below shows that
        // importData restored the person, the password and the index data.
        FileUtils.deleteDirectory(new File(PathUtils.reportPath));
        FileUtils.deleteDirectory(new File(PathUtils.dataPath));

        assertTrue(new LoginController().importData(backup));
        assertEquals(0, new LoginController().login(ID, PWD));
        assertEquals("c2lnbg==", SystemDataPojo.getInstance().getIndexdata().getSignBase64());
    }
}
