package com.talnonor.zzbeditor.controller.login;

import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.PathUtils;
import mgmt.ManagementSystem;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class InitialPackageImportTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    @Test
    void initialPackageCreatesThePersonWhoMustChangeThePasswordAtFirstLogin() throws Exception {
        PathUtils.reportPath = root + "/report/";
        PathUtils.dataPath = root + "/data/";
        PathUtils.tempPath = root + "/temp/";
        PathUtils.logPath = root + "/log/";
        File zzb = ManagementSystem.initial(new File(root, "out"), ID, "张三",
                List.of(ManagementSystem.unit("U01", "第一处"), ManagementSystem.unit("U02", "第二处")));

        new LoginController().importData(zzb);

        assertEquals(4, new LoginController().login(ID, "123456"));
        assertEquals("张三", SystemDataPojo.getInstance().getUserinfo().getA0101());
        assertEquals("U01", SystemDataPojo.getInstance().getIndexdata().getConfirmerUnitId());
        IUnitPojo.clearInstance();
        IUnitPojo.initSingleton(PathUtils.getMyUnitsDataFileName(ID));
        assertEquals(List.of("第一处", "第二处"), IUnitPojo.getInstance().getUnitList().stream().map(u -> u.getName()).toList());
    }
}
