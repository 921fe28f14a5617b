/*
 * Builds each of the three reports in memory (annual, duly and supplementary), renders its preview
 * PDF through PreviewPathUtils.openPreviewForEdit, and checks the text extracted from it. The
 * static temp root is shared by all tests and installed once. Each test clears and re-initialises
 * its own report singleton before filling it, so the tests do not depend on their order. Checkbox
 * fields are asserted as runs of ☑ and ☐ glyphs next to their labels, which works only because
 * text() strips all whitespace.
 */
package com.talnonor.zzbeditor.controller.preview;

import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** The on-screen previews of the three reports, made as the editors make them, hold the entered values. */
class PreviewReportTest {

    @TempDir
    static File root;

    @BeforeAll
    static void paths() {
        // Points the program's data paths at the temp root before any singleton is initialised.
        TestRoot.use(root);
    }

    /**
     * A null isSupply makes an ordinary row; any non-null value also stamps a supply date and
     * makes a supplementary row.
     */
    private static IStockPojo stock(String isSupply, String name, String code) {
        IStockPojo s = new IStockPojo();
        s.setSerialNum(1);
        s.setName("张三");
        s.setStockName(name);
        s.setStockCode(code);
        s.setQuantity(1200d);
        s.setMarketValue(3.5);
        s.setIsSupply(isSupply);
        s.setSupplyDate(isSupply == null ? null : new Date());
        return s;
    }

    private static IHousePojo house(String isSupply, String source, String nature) {
        IHousePojo h = new IHousePojo();
        h.setName("张三");
        h.setSource(source);
        h.setNature(nature);
        h.setIsSupply(isSupply);
        h.setSupplyDate(isSupply == null ? null : new Date());
        return h;
    }

    /**
     * Fills the header fields the previews print; onJob "01" is the value annualReport expects to
     * render as the ticked 现职 box.
     */
    private static void person(IBasicinfoPojo b) {
        b.setId("b1");
        b.setA0101("张三");
        b.setA0184("110101199003074514");
        b.setYear(2024);
        b.setReportDate(new Date());
        b.setWorkUnit("第一处");
        b.setA0192("科员");
        b.setOnJob("01");
    }

    /**
     * type selects the report as the tests use it: 0 annual, 1 duly, 2 supplementary.
     */
    private static String text(int type) throws Exception {
        String pdf = PreviewPathUtils.openPreviewForEdit(type);
        // The preview is written encrypted, so the load must supply the user password, and the
        // test asserts that encryption was on.
        try (PDDocument d = PDDocument.load(new File(pdf), "12380User!")) {
            assertTrue(d.isEncrypted());
            // Removing whitespace makes labels and glyphs that the PDF lays out apart compare as
            // one run, e.g. 购买☑继承☐.
            return new PDFTextStripper().getText(d).replaceAll("\\s+", "");
        }
    }

    @Test
    void annualReport() throws Exception {
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(root + "/input.data");
        InputReportPojo r = InputReportPojo.getInstance();
        person(r.getBasicinfo());
        r.getStockList().add(stock(null, "浦发银行", "600000"));
        // Two houses with different source and nature codes, so the assertions below expect one
        // bought and one inherited tick, and one commodity-housing and one self-built tick.
        r.getHouseList().add(house(null, "01", "01"));
        r.getHouseList().add(house(null, "02", "05"));
        String t = text(0);
        assertTrue(t.contains("张三") && t.contains("第一处") && t.contains("科员") && t.contains("☑现职☐退出现职"), t);
        assertTrue(t.contains("浦发银行") && t.contains("600000") && t.contains("1200"), t);
        assertTrue(t.contains("购买☑继承☐") && t.contains("商品房☑") && t.contains("购买☐继承☑接受赠与☐其他来源☐")
                && t.contains("自建房☑"), t);
    }

    @Test
    void dulyReport() throws Exception {
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(root + "/duly.data");
        DulyReportPojo r = DulyReportPojo.getInstance();
        // The duly basic info needs only id, report date and unit for the preview header.
        r.getDulyBasicInfo().setId("d1");
        r.getDulyBasicInfo().setReportDate(new Date());
        r.getDulyBasicInfo().setWorkUnit("第一处");
        DulyAbroad a = new DulyAbroad();
        a.setStartDate(new Date());
        a.setEndDate(new Date());
        a.setRegion("新加坡");
        a.setCause("旅游");
        a.setApproveOrg("出入境管理局");
        a.setCardNo("E12345678");
        r.getDulyAbroadList().add(a);
        String t = text(1);
        assertTrue(t.contains("第一处") && t.contains("新加坡") && t.contains("出入境管理局") && t.contains("E12345678"), t);
    }

    @Test
    void supplementaryReport() throws Exception {
        InputSupplyReportPojo.clearInstance();
        InputSupplyReportPojo.initSingleton(root + "/supply.data");
        InputSupplyReportPojo r = InputSupplyReportPojo.getInstance();
        person(r.getBasicinfo());
        r.setSupplyDate(new Date());
        // One supplementary row and one ordinary row; the preview lists only the supplementary
        // row, which the last assertion checks by the ordinary stock's name being absent.
        r.getStockList().add(stock("1", "招商银行", "600036"));
        r.getStockList().add(stock(null, "平安银行", "000001"));
        r.getHouseList().add(house("1", "01", "05"));
        String t = text(2);
        assertTrue(t.contains("第一处") && t.contains("招商银行") && t.contains("600036"), t);
        // With only the supplementary house listed, commodity housing is unticked and self-built
        // is ticked.
        assertTrue(t.contains("购买☑继承☐") && t.contains("商品房☐") && t.contains("自建房☑"), t);
        assertTrue(!t.contains("平安银行"), t);
    }
}
