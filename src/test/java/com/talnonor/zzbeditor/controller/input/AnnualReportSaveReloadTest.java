/*
 * Tests how the annual report singleton is saved and read back. fill adds one entry each to basic
 * info, spouses, passports, stocks and businesses. openFilledReport logs in and opens this year's
 * data file with those values, and assertFilled checks that they return. The first test saves
 * through the auto-save and the leave-to-home export. It then reloads once from report.data and
 * once, after deleting that file, through copyInfo. The other tests check that a table keeps
 * stored row ids while padding with new rows, and that a failed write leaves the floating panel's
 * label alone.
 */
package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportFloat;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The annual report is saved as the editor saves it (report.data, and the .oxx written on leaving) and read back as at login. */
class AnnualReportSaveReloadTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    /**
     * Every entry gets a fixed id so the table test can tell a stored row from one it padded.
     */
    private static void fill(InputReportPojo r) {
        IBasicinfoPojo b = r.getBasicinfo();
        b.setId("b1");
        b.setA0184(ID);
        b.setYear(ConfigUtils.getNowYear());
        b.setA0101("张三");
        b.setWorkUnitId("U01");
        b.setWorkUnit("第一处");
        b.setReportDate(new Date());
        ISpousePojo wife = new ISpousePojo();
        wife.setId("s1");
        wife.setRelation("03");
        wife.setName("李四");
        wife.setIdCard("110101199205060022");
        r.getSpouseList().add(wife);
        IAbroadNoPojo passport = new IAbroadNoPojo();
        passport.setId("p1");
        passport.setCardNo("E12345678");
        // Epoch zero is the issue date, so Date.equals after the round trip compares exact
        // milliseconds.
        passport.setIssueDate(new Date(0));
        r.getAbroadNoList().add(passport);
        IStockPojo stock = new IStockPojo();
        stock.setId("k1");
        stock.setSerialNum(1);
        stock.setStockCode("600000");
        // Quantity is a Double, so assertFilled compares it with Double.valueOf(1000) through
        // equals.
        stock.setQuantity(1000d);
        r.getStockList().add(stock);
        IBusinessPojo business = new IBusinessPojo();
        business.setId("e1");
        business.setCreditCode("91110108MA01ABCD3L");
        r.getBusinessList().add(business);
    }

    /** The logged-in person's report of this year, opened from its data file and filled; returns that file's path. */
    private String openFilledReport() {
        TestRoot.login(root, ID);
        String dataPath = PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear());
        InputReportPojo.clearInstance();
        // Clearing first means each test starts from the file at dataPath and not from an instance
        // left by an earlier test.
        InputReportPojo.initSingleton(dataPath);
        fill(InputReportPojo.getInstance());
        return dataPath;
    }

    private static void assertFilled(InputReportPojo r) {
        assertEquals("第一处", r.getBasicinfo().getWorkUnit());
        // anyMatch accepts the entry wherever it sits in the list, whatever other rows come with
        // it.
        assertTrue(r.getSpouseList().stream().anyMatch(s -> "李四".equals(s.getName()) && "110101199205060022".equals(s.getIdCard())));
        assertTrue(r.getAbroadNoList().stream().anyMatch(p -> "E12345678".equals(p.getCardNo()) && new Date(0).equals(p.getIssueDate())));
        assertTrue(r.getStockList().stream().anyMatch(s -> "600000".equals(s.getStockCode()) && Double.valueOf(1000).equals(s.getQuantity())));
        assertTrue(r.getBusinessList().stream().anyMatch(e -> "91110108MA01ABCD3L".equals(e.getCreditCode())));
    }

    @Test
    void reportComesBackFromReportDataAndFromTheOxxWrittenOnLeaving() throws Exception {
        String dataPath = openFilledReport();
        InputReportMatePojo.clearInstance();
        InputReportMatePojo.initSingleton(root + "/reportMate.data");
        // The mate singleton is opened on a file inside the temporary root, and stockList is
        // marked NO_CHG in its check map before exporting.
        InputReportMatePojo.getInstance().getCheckMap().put("stockList", CopyInfoController.NO_CHG);

        // auto-save, and "返回到首页"
        TaskUtil.writeReportFile();
        new InputExportController().backData();
        File input = new File(PathUtils.getReportPathByA0184(ID) + "input/" + ConfigUtils.getNowYear());
        // belonged.oxx in this year's input folder shows that the leave-to-home export wrote its
        // files.
        assertTrue(new File(input, "belonged.oxx").exists());

        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(dataPath);
        assertFilled(InputReportPojo.getInstance());

        // without report.data, login takes the report from this year's inputreport.oxx
        assertTrue(new File(dataPath).delete());
        InputReportPojo.clearInstance();
        // copyInfo rebuilds the cleared singleton itself and returns true when it succeeds.
        assertTrue(new CopyInfoController().copyInfo());
        assertFilled(InputReportPojo.getInstance());
    }

    @Test
    void tableRowsKeepTheirStoredIdsAndNewRowsGetOne() throws Exception {
        openFilledReport();

        // the editor's tables load their rows through XFDefaultTable.initData, padding to the initial row count
        XFDefaultTable table = new XFDefaultTable() {
            @Override
            public int getInitRowNum() {
                return 2;
            }

            @Override
            public String getPojoListName() {
                return "abroadNoList";
            }

            @Override
            public Class getPojoClass() {
                return IAbroadNoPojo.class;
            }

            @Override
            public JComponent getJComponentUI() {
                return new JPanel();
            }
        };
        // With one stored passport and an initial count of 2, initData keeps p1 at index 0 and
        // adds one row, giving a size of 2. The added row must carry a non-blank id of its own.
        table.initData();

        List<IAbroadNoPojo> rows = InputReportPojo.getInstance().getAbroadNoList();
        assertEquals(2, rows.size());
        assertEquals("p1", rows.get(0).getId());
        assertFalse(rows.get(1).getId() == null || rows.get(1).getId().isBlank());
    }

    @Test
    void failedWriteLeavesTheFloatsSaveTime() throws Exception {
        String dataPath = openFilledReport();
        XFIReportFloat reportFloat = new XFIReportFloat();
        reportFloat.getTitleLabel().setText("上次保存");
        // The float is placed in the static otherPanel map under this key. The finally block
        // removes it so the shared map does not carry it into other tests.
        InputReport.otherPanel.put("xFIReportFloat", reportFloat);
        try {
            // the report file's place is taken by a folder, so writing it fails
            new File(dataPath).delete();
            // mkdirs must succeed for the setup to be valid. A folder with the file's name makes
            // the write fail, and the label is expected to keep its earlier text.
            assertTrue(new File(dataPath).mkdirs());
            TaskUtil.writeReportFile();
            assertEquals("上次保存", reportFloat.getTitleLabel().getText());
        } finally {
            InputReport.otherPanel.remove("xFIReportFloat");
        }
    }
}
