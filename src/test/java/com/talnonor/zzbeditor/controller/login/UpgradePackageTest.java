/*
 * Builds a plain zip holding one entry named update and no upgrade properties.
 * UpgradeController.upload must reject it with an ImportException whose message is the
 * package-parse error.
 */
package com.talnonor.zzbeditor.controller.login;

import com.talnonor.zzbeditor.controller.upgrade.UpgradeController;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.TestRoot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** 登录页 升级：上传升级包，同 LoginPanel */
class UpgradePackageTest {

    @TempDir
    File root;

    @Test
    void packageWithoutUpgradePropertiesIsRefused() throws Exception {
        TestRoot.use(root);
        File zzb = new File(root, "upgrade.zzb");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(zzb))) {
            zip.putNextEntry(new ZipEntry("update"));
            zip.write("#!/bin/sh\n".getBytes());
        }
        // The empty string is passed as the second argument as it stands.
        ImportException e = assertThrows(ImportException.class, () -> new UpgradeController().upload(zzb, ""));
        assertEquals("数据包内容有误，无法解析", e.getMessage());
    }
}
