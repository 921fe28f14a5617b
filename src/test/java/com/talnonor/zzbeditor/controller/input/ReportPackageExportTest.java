/*
 * Exports each of the three report kinds into an encrypted .zzb and inspects the package from
 * outside. Before each test a person is logged in and a signature image is stored in the index
 * data. Each test opens its own report singleton on a file in the temporary root, fills the basic
 * info and exports with a timestamp. It then checks the export state in the index. assertExported
 * holds the checks the three kinds share.
 */
package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DESLockUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import net.lingala.zip4j.core.ZipFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.text.PDFTextStripper;
import org.dom4j.Element;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.stream.StreamSupport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 签名并导出（PromiseDialog）：三种报告各写出用包密码打开的.zzb，含报告的.oxx与签名后的PDF，并记入档案库、置为已导出 */
class ReportPackageExportTest {

    private static final String ID = "110101199003074514";

    @TempDir
    File root;

    /**
     * The logged-in person's index data, captured in setup so each test can read the export state
     * afterwards.
     */
    private IndexdataPojo index;

    /** 已登录且已在签名对话框保存过签名（PNG 的 Base64） */
    @BeforeEach
    void signedPerson() throws Exception {
        TestRoot.login(root, ID);
        index = SystemDataPojo.getInstance().getIndexdata();
        // The Base64 image stored here is what the last page of the PDF is searched for.
        index.setSignBase64(TestRoot.signature());
    }

    /**
     * Used by the annual and supplementary tests, whose basic info has the same type. The id b1 is
     * also the PDF's file name inside the package.
     */
    private static void person(IBasicinfoPojo b) {
        b.setId("b1");
        b.setA0184(ID);
        b.setA0101("张三");
        b.setYear(ConfigUtils.getNowYear());
        b.setWorkUnitId("U01");
        b.setWorkUnit("第一处");
        b.setReportDate(new Date());
    }

    /** 包内文件、PDF上的签名与标识码、belonged.oxx中的导出状态，以及档案库中唯一的一条记录及其归档副本 */
    private void assertExported(File zzb, String time, String reportOxx, String archiveCode) throws Exception {
        ZipFile zip = new ZipFile(zzb);
        assertTrue(zip.isEncrypted());
        zip.setPassword("zly12380");
        File dir = new File(root, "unzip");
        zip.extractAll(dir.getPath());
        // The directory listing is the failure message, so a wrong set of entries shows what was
        // actually there.
        assertTrue(List.of(dir.list()).containsAll(List.of("belonged.oxx", reportOxx, "b1.pdf")), String.join(",", dir.list()));
        // The code is recomputed from the ID and the same timestamp string passed to exportData,
        // so both must be identical.
        String code = new DESLockUtil(ID, time).encrypt();
        try (PDDocument pdf = PDDocument.load(new File(dir, "b1.pdf"))) {
            // All whitespace is stripped because text extraction may split the label and the code
            // with spaces or line breaks.
            String text = new PDFTextStripper().getText(pdf).replaceAll("\\s+", "");
            assertTrue(text.contains("报告唯一标识码：" + code), text);
            // Only the last page's XObjects are searched for an image, because the signature is
            // expected there.
            PDResources last = pdf.getPage(pdf.getNumberOfPages() - 1).getResources();
            assertTrue(StreamSupport.stream(last.getXObjectNames().spliterator(), false).anyMatch(last::isImageXObject), "签名图片");
        }
        // belonged.oxx is XML. The first child of belongedPerson is decoded into a
        // BelongedPersonReceive with the key from DomUtils.smKey.
        Element person = DomUtils.getChildElements(DomUtils.getChildElement(
                DomUtils.getXMLByFilePath(new File(dir, "belonged.oxx").getPath()).getRootElement(), "belongedPerson")).get(0);
        BelongedPersonReceive belonged = DomUtils.formatData(person, new BelongedPersonReceive(), DomUtils.smKey());
        assertEquals(1, belonged.getExportState());
        assertEquals(code, belonged.getCode());
        List<InputArchivedPojo> archived = SystemDataPojo.getInstance().getInputArchivedList();
        // Exactly one archive record must exist, with the kind's own archive code: "01", "05" or
        // "99" in these tests.
        assertEquals(1, archived.size());
        assertEquals(archiveCode, archived.get(0).getCode());
        // The archived copy's path is relative to the person's input report folder.
        assertTrue(new File(PathUtils.getReportPathByA0184(ID) + "input/" + archived.get(0).getPath()).exists());
    }

    @Test
    void annualReport() throws Exception {
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(ID, ConfigUtils.getNowYear()));
        InputReportMatePojo.clearInstance();
        InputReportMatePojo.initSingleton(root + "/reportMate.data");
        person(InputReportPojo.getInstance().getBasicinfo());
        File zzb = new File(root, "annual.zzb");
        // The same timestamp string goes to the export and to assertExported for recomputing the
        // code.
        String time = DateUtils.currentTime2();
        new InputExportController().exportData(zzb, time);
        assertEquals(1, index.getExportState());
        assertExported(zzb, time, "inputreport.oxx", "01");
    }

    @Test
    void dulyReport() throws Exception {
        DulyReportPojo.clearInstance();
        DulyReportPojo.initSingleton(root + "/duly.data");
        DulyBasicInfo b = DulyReportPojo.getInstance().getDulyBasicInfo();
        b.setId("b1");
        b.setA0184(ID);
        b.setA0101("张三");
        b.setWorkUnitId("U01");
        b.setWorkUnit("第一处");
        b.setReportDate(new Date());
        DulyAbroad abroad = new DulyAbroad();
        abroad.setRegion("新加坡");
        DulyReportPojo.getInstance().getDulyAbroadList().add(abroad);
        File zzb = new File(root, "duly.zzb");
        String time = DateUtils.currentTime2();
        new DulyExportController().exportData(zzb, time);
        // Timely and supplementary export states are looked up by date, unlike the annual state,
        // which is read directly from the index.
        assertEquals(1, index.getDulyExportStateValue(b.getReportDate()));
        assertExported(zzb, time, "dulyreport.oxx", "05");
    }

    @Test
    void supplementaryReport() throws Exception {
        InputSupplyReportPojo.clearInstance();
        InputSupplyReportPojo.initSingleton(root + "/supply.data");
        InputSupplyReportPojo r = InputSupplyReportPojo.getInstance();
        person(r.getBasicinfo());
        r.setSupplyDate(new Date());
        File zzb = new File(root, "supply.zzb");
        String time = DateUtils.currentTime2();
        new SupplyExportController().exportData(zzb, time);
        assertEquals(1, index.getSupplyExportStateValue(r.getSupplyDate()));
        assertExported(zzb, time, "supplyreport.oxx", "99");
    }
}
