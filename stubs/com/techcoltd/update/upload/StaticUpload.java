// Stand-in for the maker's upgrade library (com.techcoltd.update, not served): stages an upgrade package and runs the updater.
package com.techcoltd.update.upload;

import cn.hutool.crypto.SecureUtil;
import com.techCoLtd.framework.vo.ReturnMsg;
import net.lingala.zip4j.core.ZipFile;
import org.apache.commons.lang3.StringUtils;

import java.io.File;

public class StaticUpload {

    private final String baseDir;
    private final String command;

    private StaticUpload(String baseDir, String command) {
        this.baseDir = baseDir;
        this.command = command;
    }

    public static StaticUpload getInstance(String baseDir, String command) {
        return new StaticUpload(baseDir, command);
    }

    /** 校验（md5 非空时）并把升级包解压到 baseDir，包内文件（含升级程序）覆盖旧文件 */
    public ReturnMsg upload(File zipFile, String md5) {
        try {
            if (StringUtils.isNotBlank(md5) && !md5.equalsIgnoreCase(SecureUtil.md5(zipFile))) {
                return new ReturnMsg(ReturnMsg.FAIL, "升级包校验失败");
            }
            new File(baseDir).mkdirs();
            new ZipFile(zipFile).extractAll(baseDir);
            new File(baseDir, "update").setExecutable(true, false);
            return new ReturnMsg(ReturnMsg.SUCCESS, "上传成功");
        } catch (Exception e) {
            return new ReturnMsg(ReturnMsg.FAIL, "升级包解压失败：" + e.getMessage());
        }
    }

    /** 以 shell 执行升级命令（命令自行转入后台） */
    public ReturnMsg upgrade() {
        try {
            int rc = new ProcessBuilder("/bin/sh", "-c", command).directory(new File(baseDir)).start().waitFor();
            return rc == 0 ? new ReturnMsg(ReturnMsg.SUCCESS, "升级成功") : new ReturnMsg(ReturnMsg.FAIL, "升级命令退出码：" + rc);
        } catch (Exception e) {
            return new ReturnMsg(ReturnMsg.FAIL, "升级命令执行失败：" + e.getMessage());
        }
    }
}
