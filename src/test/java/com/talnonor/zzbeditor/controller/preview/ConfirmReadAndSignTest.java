/*
 * Exercises the read-and-sign workflow end to end with three users under one temporary root. Two
 * reporters each log in to their own home directory, fill a basic-info record and export a signed
 * annual-report package. A reader then logs in, loads a permission package that grants only unit
 * U01, and imports both packages. The test checks that only the own-unit report becomes pending,
 * that confirming it writes a signed archive whose person record has confirm status 1 and whose
 * PDF carries the sign identifier line, and that revoking deletes the archive and returns the
 * report to pending. The shared singletons are rebuilt at each login, so the calls must run in
 * this order.
 */
package com.talnonor.zzbeditor.controller.preview;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TestRoot;
import mgmt.ManagementSystem;
import net.lingala.zip4j.core.ZipFile;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.dom4j.Element;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** 阅签：导入阅签权限包后，导入本单位他人导出的年度报告包、确认阅签、撤销阅签；他单位的包不予导入 */
class ConfirmReadAndSignTest {

    /**
     * Identity number the reader logs in with; it is also the owner named in the permission
     * package and the key of the directory that holds confirmed archives.
     */
    private static final String READER = "110101198001010015";

    @TempDir
    File root;

    /** 拒收时的提示框不弹出（同已有提示框打开时），show() 按“确定”返回 */
    @BeforeEach
    void noDialogs() {
        ShowOptionPanel.setShowFlag(false);
    }

    @AfterEach
    void dialogsBack() {
        // The flag lives on ShowOptionPanel and is set through a static call, so it is restored
        // here for any later test in the same JVM.
        ShowOptionPanel.setShowFlag(true);
    }

    /** 报告人在自己的数据目录中签名并导出年度报告（PromiseDialog） */
    private File exported(String a0184, String name, String unitId, String unit) throws Exception {
        // Each reporter gets a separate home under the temp root, so the two exports do not share
        // data files.
        File home = new File(root, a0184);
        TestRoot.login(home, a0184);
        // The export signs the report, so a signature must be in the index data before exportData
        // runs.
        SystemDataPojo.getInstance().getIndexdata().setSignBase64(TestRoot.signature());
        // Both singletons are cleared before init, so the second reporter starts from an empty
        // report instead of the first reporter's data.
        InputReportPojo.clearInstance();
        InputReportPojo.initSingleton(PathUtils.getInputDataPath(a0184, ConfigUtils.getNowYear()));
        InputReportMatePojo.clearInstance();
        InputReportMatePojo.initSingleton(home + "/reportMate.data");
        IBasicinfoPojo b = InputReportPojo.getInstance().getBasicinfo();
        b.setId("b" + a0184);
        b.setA0184(a0184);
        b.setA0101(name);
        b.setYear(ConfigUtils.getNowYear());
        b.setWorkUnitId(unitId);
        b.setWorkUnit(unit);
        b.setReportDate(new Date());
        // The package is written to the shared root and named after the reporter, so the reader
        // can import it from there.
        File zzb = new File(root, name + ".zzb");
        new InputExportController().exportData(zzb, DateUtils.currentTime2());
        return zzb;
    }

    @Test
    void ownUnitsPackageIsImportedConfirmedAndRevokedAnotherUnitsIsRefused() throws Exception {
        // Two reporters in different units: U01 matches the reader's permission and U02 does not.
        File own = exported("110101199003074514", "张三", "U01", "第一处");
        File other = exported("110101199205060022", "李四", "U02", "第二处");
        // The reader logs in only after both exports and sets a signature of its own, which the
        // confirm step uses.
        TestRoot.login(new File(root, "reader"), READER);
        SystemDataPojo.getInstance().getIndexdata().setSignBase64(TestRoot.signature());
        ConfirmController controller = new ConfirmController();
        // The permission package must be accepted before any report package is imported.
        assertTrue(controller.importConfirmData(ManagementSystem.confirm(new File(root, "out"), READER,
                List.of(ManagementSystem.unit("U01", "第一处")))));

        // Importing the foreign-unit package first shows that a refusal does not stop the next
        // import; its prompt is suppressed by the BeforeEach flag.
        controller.importData(other);
        controller.importData(own);
        List<ConfirmPojo> pending = controller.searchNoConfirm("");
        assertEquals(List.of("张三"), pending.stream().map(ConfirmPojo::getA0101).toList());

        // 打开报告后“确认阅签”（ConfirmDateDialog，单份）
        assertTrue(controller.confirm(pending.get(0), new Date(), false));
        assertTrue(controller.searchNoConfirm("").isEmpty());
        ConfirmPojo confirmed = controller.searchConfirmed("").get(0);
        // The path of a confirmed record is relative to the reader's confirm directory.
        File signed = new File(PathUtils.getConfirmPathByA0184(READER) + confirmed.getPath());
        ZipFile zip = new ZipFile(signed);
        // The signed archive is a password-protected zip, and extracting it exposes belonged.oxx
        // and the report PDF.
        zip.setPassword("zly12380");
        File dir = new File(root, "signed");
        zip.extractAll(dir.getPath());
        Element person = DomUtils.getChildElements(DomUtils.getChildElement(
                DomUtils.getXMLByFilePath(new File(dir, "belonged.oxx").getPath()).getRootElement(), "belongedPerson")).get(0);
        // Person rows in belonged.oxx are read back with smKey(), and status "1" marks the report
        // as confirmed.
        assertEquals("1", DomUtils.formatData(person, new BelongedPersonReceive(), DomUtils.smKey()).getConfirmStatus());
        // The PDF is named after the basic-info id, which exported() set to "b" plus the identity
        // number.
        try (PDDocument pdf = PDDocument.load(new File(dir, "b110101199003074514.pdf"))) {
            assertTrue(new PDFTextStripper().getText(pdf).contains("阅签唯一标识码："));
        }

        // 已阅签列表中“撤销”（ReadingAndSigningPanel）
        assertTrue(controller.revoke(confirmed));
        // Revoking removes the signed archive from disk as well as from the confirmed list.
        assertFalse(signed.exists());
        assertTrue(controller.searchConfirmed("").isEmpty());
        assertEquals(List.of("张三"), controller.searchNoConfirm("").stream().map(ConfirmPojo::getA0101).toList());
    }
}
