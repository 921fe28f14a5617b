/*
 * Checks an uploaded upgrade package and hands it to StaticUpload, then starts the upgrade through
 * the same helper. The static block fixes the update directory and a shell command that runs the
 * update program there under nohup, in the background, with all output discarded; both calls pass
 * these two values to StaticUpload.getInstance. upload copies the file into a cleared temp folder,
 * rejects archives without the upgrade config entry, and reports success only when StaticUpload
 * returns status 20. upgrade turns that status into a user message.
 */
package com.talnonor.zzbeditor.controller.login;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.techCoLtd.framework.vo.ReturnMsg;
import com.techcoltd.update.UpgradeConfig;
import com.techcoltd.update.upload.StaticUpload;
import com.techcoltd.update.util.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

public class UpgradeController {
    private static String baseDir ;
    private static String command ;
    static {
        baseDir = File.separator +"opt"+File.separator+"share"+File.separator+"zzbeditor"
                +File.separator+"update";
        command = "nohup "+
                 baseDir+File.separator+"update"+" > /dev/null 2>&1 &";
    }
    /**
     * <p>上传升级文件</p>
     */
    public boolean upload(File orgfile,String md5)  {
        try {
            String tmpPath = PathUtils.join(PathUtils.tempPath,"update");
            File tempDir = new File(tmpPath);
            if( !tempDir.exists() || !tempDir.isDirectory()){
                tempDir.mkdirs();
            }
            // Emptying the staging folder first leaves only this package in it, so files from an
            // earlier attempt cannot be mixed in.
            FileUtils.cleanDirectory(tempDir);
            MultipartFile file = this.getMultipartFile(orgfile);
            String zFile = CommonUtils.pathJoin(new String[]{tmpPath,File.separator , orgfile.getName()});
            File zipFile = new File(zFile);
            file.transferTo(zipFile);
            // The package is rejected unless the zip contains the entry named by
            // UpgradeConfig.UPGRADE_CONFIG_FILE.
            if(this.isSingle(zFile) == false){
                throw new ImportException("数据包内容有误，无法解析");
            }
            StaticUpload staticUpload = StaticUpload.getInstance(baseDir, command);
            ReturnMsg upload = staticUpload.upload(zipFile,"");
            // Status 20 is the only status treated as success; any other status returns false.
            if( upload.getStatus() == 20){
                return true;
            }
            return false;
        } catch (Exception e) {
            // Every failure, including the ImportException above, is logged and ends as false, so
            // callers see only a boolean and never the reason.
            Console.error(e.getMessage());
        }
        return false;
    }

    private boolean isSingle(String zFile) throws ZipException {
        ZipFile zipFile = new ZipFile(zFile);
        // getFileHeader finds the entry by name without extracting anything; a null header means
        // the entry is absent.
        FileHeader fileHeader = zipFile.getFileHeader(UpgradeConfig.UPGRADE_CONFIG_FILE);
        boolean result = false;
        if(fileHeader != null ){
            result = true;
        }
        zipFile = null;
        return result;
    }

    private MultipartFile getMultipartFile(File file) throws Exception {
        // Wraps the plain file in a disk-backed FileItem and copies its bytes in, so it can be
        // handled as a Spring MultipartFile and saved with transferTo.
        FileItem fileItem = new DiskFileItemFactory().createItem("file" , "" , true, file.getName());
        try(InputStream inputStream = new FileInputStream(file); OutputStream outputStream = fileItem.getOutputStream()) {
            IOUtils.copy(inputStream, outputStream);
        }
        return  new CommonsMultipartFile(fileItem);
    }

    /**
     * Returns the fixed success text unless StaticUpload reports a status other than 20, in which
     * case its own message is returned.
     */
    public String upgrade() {
        String msg = "升级成功。";
        StaticUpload staticUpload = StaticUpload.getInstance(baseDir, command);
        ReturnMsg upload = staticUpload.upgrade();
        if( upload.getStatus() != 20){
           msg = upload.getMsg();
        }
        return msg;
    }
}
