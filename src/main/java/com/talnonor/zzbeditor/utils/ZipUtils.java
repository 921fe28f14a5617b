/*
 * Extracts zip archives into a directory and builds zip archives from files and folders, using
 * zip4j. Extraction first guesses the charset of the entry names, then walks every header, writes
 * each file entry to disk, sets its permissions and returns a record for each written file. Type 1
 * renames each entry to a millisecond timestamp plus its original extension. Every other type
 * keeps the archive path and rejects any entry that would resolve outside the target directory.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.entity.common.FileDTO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.apache.commons.lang3.StringUtils;

public class ZipUtils {

    /**
     * Runs the extraction with type 0, so entries keep their archive paths, and returns only the
     * output paths in header order.
     */
    public static List<String> unZip4j(File zipFile, String descDir, String passwd) throws ZipException, IOException {
        List<FileDTO> fileDTOS = unZip4j(zipFile, descDir, passwd,0);
        List<String> result = new ArrayList<>();
        fileDTOS.forEach(e-> result.add(e.getFilePath()));
        return result;
    }

    public static List<FileDTO> unZip4j(File zipFile, String descDir,String passwd,int type) throws ZipException, IOException {

        File pathFile = new File(descDir);
        if (!pathFile.exists() || !pathFile.isDirectory()) {
            FileUtils.mkPermittedDirs(descDir);
        }
        // Making the path absolute and ending it with the separator lets entry names be appended
        // directly, and it gives the containment check below a matching prefix.
        descDir = pathFile.getAbsolutePath();
        if (!descDir.endsWith(File.separator)) {
            descDir += File.separator;
        }
        List<FileDTO> urlList = new ArrayList<>();
        boolean flag = false;
        ZipFile zip = new ZipFile(zipFile);
        // The charset is set before the headers are read so that the names decode with it.
        zip.setFileNameCharset(getFileNameCharset(zipFile));
        // The password is read only for encrypted archives, so plain archives can be extracted
        // with a null passwd.
        if (zip.isEncrypted()) {
            zip.setPassword(passwd.toCharArray());
        }
        List<?> fileHeaders = zip.getFileHeaders();
        for (Object fileHeaderObj : fileHeaders) {
            FileHeader fileHeader = (FileHeader) fileHeaderObj;
            String newName = null;
            String y_name = null;
            String outPath = null;

            // For example, entry "docs/a.xml" at time T becomes "T.xml" directly under descDir, so
            // the folder part is dropped and survives only in y_name. A directory entry "docs/"
            // becomes "Tdocs/".
            if (type == 1) {
                // keeps the timestamp-based names unique
                try {
                    Thread.sleep(1);
                } catch (Exception e) {
                }
                if (fileHeader.isDirectory()) {
                    newName = System.currentTimeMillis() + fileHeader.getFileName();
                } else {
                    newName = System.currentTimeMillis() + fileHeader.getFileName().substring(fileHeader.getFileName().lastIndexOf("."));
                }
                y_name = fileHeader.getFileName();
                outPath = (descDir + newName).replace("/", File.separator);
            } else {
                outPath = (descDir + fileHeader.getFileName()).replace("/", File.separator);
                // Canonical paths resolve ".." segments, so an entry such as "../x" aborts the
                // whole extraction with an IOException. Files written before that entry stay on
                // disk.
                if (!new File(outPath).getCanonicalFile().toPath().startsWith(new File(descDir).getCanonicalFile().toPath())) {
                    throw new IOException("Entry is outside of the target dir: " + fileHeader.getFileName());
                }
            }
            // This creates the entry's parent folder, because an archive can list a file before
            // its folder entry or without one.
            File _temp = new File(outPath.substring(0, outPath.lastIndexOf(File.separator)));
            if (!_temp.exists()) {
                FileUtils.mkPermittedDirs(_temp);
            }
            // A directory entry's path ends with the separator, so the step above created the
            // directory itself, and it is skipped here without being listed.
            if (new File(outPath).isDirectory()) {
                continue;
            }
            // newName and y_name stay null unless type is 1. The entry is listed before it is
            // written, so a failing copy throws out of the method.
            urlList.add(new FileDTO(newName, outPath, y_name));
            try (InputStream inputStream = zip.getInputStream(fileHeader)) {
                try (OutputStream out = new FileOutputStream(outPath)) {
                    byte[] buf1 = new byte[2048];
                    int len;
                    // Copies in 2048-byte chunks until read returns -1 at end of stream.
                    while ((len = inputStream.read(buf1)) > 0) {
                        out.write(buf1, 0, len);
                    }
                }
            }
            FileUtils.setPermissions(outPath);
            File file = new File(outPath);
            // Zero-length outputs are deleted but remain in the returned list.
            if (file.length() == 0) {
                if (!file.delete()) {
                    System.out.println("delete failed");
                }
            }
        }
        flag = true;
        return urlList;
    }

    /**
     * Entry names are written in GBK. Loose files are added in a single call and each folder is
     * added separately with its contents, all with the same compression and optional password.
     */
    public static void zipFile(List<File> srcFiles, String descFile, String passwd) throws ZipException {

        //目标压缩文件
        ZipFile zipFile = new ZipFile(descFile);
        zipFile.setFileNameCharset("GBK");
        ArrayList<File> filesToAdd = new ArrayList<>();
        List<File> foldersToAdd = new ArrayList<>();
        // Paths that are neither a file nor a directory, such as missing ones, are dropped without
        // notice.
        for (File file : srcFiles) {
            if (file.isFile()) {
                filesToAdd.add(file);
            } else if (file.isDirectory()) {
                foldersToAdd.add(file);
            }
        }
        ZipParameters parameters = new ZipParameters();
        //设置压缩方法
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        //设置压缩级别
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        //是否设置密码
        if (StringUtils.isNotBlank(passwd)) {
            // Encryption is enabled only for a non-blank password, so a null or blank one yields
            // an unencrypted archive.
            parameters.setEncryptFiles(true);
            //设置加密方法
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            //设置密码
            parameters.setPassword(passwd);
        }
        // This skips the add call when only folders were given.
        if (filesToAdd.size() > 0) {
            zipFile.addFiles(filesToAdd, parameters);
        }
        for (File folder : foldersToAdd) {
            zipFile.addFolder(folder, parameters);
        }
        FileUtils.setPermissions(descFile);
    }

    /**
     * Returns the mapped name, or the key itself when it is absent. A key mapped to null returns
     * null, because the check uses containsKey rather than the value.
     */
    public static String getFileNameForKey(Map<String, String> zzbNameMap, String key) {
        if (zzbNameMap.containsKey(key)) {
            return zzbNameMap.get(key);
        } else {
            return key;
        }
    }

    /**
     * Opens a second handle on the archive only to read the headers as UTF-8. It falls back to GBK
     * when isRandomCode reports a name that GBK cannot represent.
     */
    private static String getFileNameCharset(File zipFile) throws ZipException {
        String fileNameCharset = "utf-8";
        ZipFile zFile = new ZipFile(zipFile);
        zFile.setFileNameCharset(fileNameCharset);
        if (isRandomCode(zFile.getFileHeaders())) {
            fileNameCharset = "GBK";
        }
        zFile = null;
        LogUtils.debug("fileNameCharset:" + fileNameCharset);
        return fileNameCharset;
    }

    /**
     * Returns true as soon as any name contains a character that GBK cannot encode. An empty
     * header list returns false, which keeps UTF-8.
     */
    private static boolean isRandomCode(List<?> fileHeaderList) {
        String encode = "GBK";
        boolean canEnc;
        for (Object obj : fileHeaderList) {
            FileHeader fileHeader = (FileHeader) obj;
            canEnc = Charset.forName(encode).newEncoder().canEncode(fileHeader.getFileName());
            if (!canEnc) {
                return true;
            }
        }
        return false;
    }

}
