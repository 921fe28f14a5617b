package com.talnonor.zzbeditor.utils;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnonor.zzbeditor.entity.preview.PrintAttr;

import java.io.File;
import java.nio.file.Path;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrintUtilTest {

    @TempDir
    Path dir;

    /**
     * 加密的预览PDF能打开，倒置的页码范围在发送打印任务前即被拒绝
     */
    @Test
    void encryptedPreviewWithReversedRangeIsRefusedBeforePrinting() throws Exception {
        File pdf = dir.resolve("preview.pdf").toFile();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            StandardProtectionPolicy policy = new StandardProtectionPolicy("TKSC12380", "12380User!", new AccessPermission());
            policy.setEncryptionKeyLength(128);
            document.protect(policy);
            document.save(pdf);
        }
        PrintAttr attr = new PrintAttr();
        attr.setPageStart("3");
        attr.setPageEnd("2");
        Exception e = assertThrows(IllegalArgumentException.class, () -> PrintUtil.printByCmd(pdf.getPath(), attr));
        assertTrue(e.getMessage().contains("3-2"));
    }
}
