/*
 * Saves a timely report through both of the editor's write paths and checks that its matters
 * survive each one. The test logs in and opens the singleton at the data path derived from the
 * report date. It fills in a marriage change, an intermarriage entry, a work-avoidance entry and a
 * serious-illness entry. Then it runs the auto-save and the leave-to-home export. Reopening the
 * singleton from the same path reads the data file back. The .oxx is read into a separate copy
 * object, and assertMatters applies one set of expectations to both.
 */
package com.talnonor.zzbeditor.controller.duly;

import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 及时报告：编辑器的自动保存（report.data）重新载入，以及“返回到首页”写出的dulyreport.oxx读回 */
class DulyReportSaveReloadTest {

    private static final String ID = "110101199003074514";
    /**
     * Milliseconds in one day, held as a long. 40 days is 3,456,000,000 ms, which would overflow
     * int arithmetic, whose maximum is 2,147,483,647.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @TempDir
    File root;

    /**
     * The parts are taken one by one because the live singleton and the read-back copy are
     * different types.
     */
    private static void assertMatters(DulyIntermarryFs fs, DulyWorkAvoid avoid, DulySeriousIllness illness, String marriedTo) {
        assertEquals("Mary", fs.getSpouseName());
        assertEquals("美国", fs.getRegion());
        assertEquals("王五", avoid.getName());
        assertEquals("03", avoid.getRelation());
        assertEquals("某医院", illness.getHospital());
        assertEquals("0", illness.getAffectNormalWork());
        assertEquals("李四", marriedTo);
    }

    @Test
    void mattersComeBackFromReportDataAndFromDulyreportOxx() {
        TestRoot.login(root, ID);
        Date reportDate = new Date();
        // The data path depends on the report date, so the same Date object is reused for the
        // reload and for the .oxx folder name.
        String dataPath = PathUtils.getDulyDataPath(ID, reportDate);
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(dataPath);
        DulyReportPojo r = DulyReportPojo.getInstance();
        DulyBasicInfo b = r.getDulyBasicInfo();
        b.setId("b1");
        b.setA0184(ID);
        b.setA0101("张三");
        b.setReportDate(reportDate);
        r.getDulyMarriage().setChangeSituation("02");
        r.getDulyMarriage().setChangeDate(new Date(reportDate.getTime() - 40 * DAY));
        r.getDulyMarriage().setName("李四");
        DulyIntermarryFs fs = new DulyIntermarryFs();
        fs.setId("f1");
        fs.setSpouseName("Mary");
        fs.setRegion("美国");
        r.getDulyIntermarryFsList().add(fs);
        DulyWorkAvoid avoid = new DulyWorkAvoid();
        avoid.setId("w1");
        avoid.setName("王五");
        avoid.setRelation("03");
        r.getDulyWorkAvoidList().add(avoid);
        DulySeriousIllness illness = new DulySeriousIllness();
        illness.setId("i1");
        illness.setHospital("某医院");
        illness.setAffectNormalWork("0");
        r.getDulySeriousIllnessList().add(illness);

        // 自动保存与“返回到首页”
        TaskUtil.writeDulyReportFile();
        new DulyExportController().backData();

        // Clearing and reopening the singleton forces it to be rebuilt from the saved file instead
        // of the objects still in memory.
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(dataPath);
        r = DulyReportPojo.getInstance();
        assertMatters(r.getDulyIntermarryFsList().get(0), r.getDulyWorkAvoidList().get(0),
                r.getDulySeriousIllnessList().get(0), r.getDulyMarriage().getName());

        // The folder is the person's report path, then duly/, then the report date formatted as
        // yyyyMMdd. It must use the same date that was given to setReportDate.
        File oxx = new File(PathUtils.getReportPathByA0184(ID) + "duly/" + new java.text.SimpleDateFormat("yyyyMMdd").format(reportDate) + "/dulyreport.oxx");
        assertTrue(oxx.exists());
        DulyReportCopyPojo copy = DulyReportController.getDulyReportCopyPojo(oxx.getPath());
        // No instigate entries were added. isEmpty also proves the list comes back non-null, since
        // a null list would throw here.
        assertTrue(copy.getDulyInstigateList().isEmpty());
        assertMatters(copy.getDulyIntermarryFsList().get(0), copy.getDulyWorkAvoidList().get(0),
                copy.getDulySeriousIllnessList().get(0), copy.getDulyMarriage().getName());
    }
}
