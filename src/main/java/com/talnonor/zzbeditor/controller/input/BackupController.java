/*
 * Builds a password-protected backup archive for the logged-in user. backup first has TaskUtil
 * write the report, duly-report, supply-report and system files. It then zips the user's report
 * and data directories, both located from the user's A0184 value, into two .zzb archives inside a
 * fresh timestamped temp directory. writeBelongedOxxFile writes an XML ownership file into that
 * same directory, and the three files are then zipped together into the target. Every zip call
 * uses the same fixed password.
 */
package com.talnonor.zzbeditor.controller.input;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 备份管理
 */
public class BackupController {
    /**
     * 备份信息
     *
     * @param target 备份输出文件
     * @return 备份完成时返回 true
     * @throws ZipException
     * @throws IOException
     * @throws IllegalAccessException
     */
    public boolean backup(File target) throws ZipException, IOException, IllegalAccessException {
        // These writes run before any zipping, so whatever they produce is already on disk
        // when the archives are built.
        TaskUtil.writeReportFile();
        // 备份时一并写出定报、续采任务的数据

        TaskUtil.writeDulyReportFile();
        TaskUtil.writeSupplyReportFile();
        TaskUtil.writeSystemFile(BackupController.class, "backup");

        // The millisecond timestamp gives each run its own directory, so files from earlier
        // backups never mix in.
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        temp.mkdirs();
        String reportZZB = tempPath + "report" + ".zzb";
        String reportPath = PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        // The output path is passed to cover before zipping, and the same step comes before the
        // data archive and the final target.
        JFileUtils.cover(new File(reportZZB));
        // Only the direct entries of the report directory are passed in, and ZipUtils decides how
        // nested folders are stored.
        ZipUtils.zipFile(Arrays.asList(new File(reportPath).listFiles()), reportZZB, "zly12380");
        String dataPath = PathUtils.getDataPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        String dataZZB = tempPath + "data" + ".zzb";
        JFileUtils.cover(new File(dataZZB));
        ZipUtils.zipFile(Arrays.asList(new File(dataPath).listFiles()), dataZZB, "zly12380");
        List<File> list = new ArrayList<>();
        // The null key is passed through to DomUtils.addAttributes for both elements.
        String belongedOxxFile = writeBelongedOxxFile(null, tempPath);
        list.add(new File(belongedOxxFile));
        list.add(new File(reportZZB));
        list.add(new File(dataZZB));
        JFileUtils.cover(target);
        // The target holds exactly three entries: belonged.oxx, report.zzb and data.zzb, in that
        // order.
        ZipUtils.zipFile(list, target.getAbsolutePath(), "zly12380");
        // The method never returns false, because every failure reaches the caller as an
        // exception.
        return true;
    }

    /**
     * 写归属信息
     *
     * @param smKey 写属性时使用的密钥
     * @param tempPath 临时目录
     * @return 生成的归属文件路径
     * @throws IllegalAccessException
     * @throws IOException
     */
    private String writeBelongedOxxFile(String smKey, String tempPath) throws IllegalAccessException, IOException {
        // The resulting XML has a belongedPersons root with a head child and a belongedPerson
        // child, and DomUtils sets each child's attributes from a bean.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("belongedPersons");
        Element head = root.addElement("head");
        HeadAttributes headmsg = new HeadAttributes();
        headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
        headmsg.setManagementVersion("V2.0.0.0");
        headmsg.setUnitVersion("V2.0.0.1");
        headmsg.setEditorVersion("V1.0.0.0");
        headmsg.setType(100);
        // Double-brace initialisation makes an anonymous ArrayList subclass, so DomUtils receives
        // a one-element list.
        DomUtils.addAttributes(head, new ArrayList<HeadAttributes>() {
            {
                add(headmsg);
            }
        }, smKey);
        Element belongedPerson = root.addElement("belongedPerson");
        BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
        // Name and A0184 come from the session singleton, which is the same user whose directories
        // backup zipped.
        belongedPersonReceive.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());
        belongedPersonReceive.setA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        DomUtils.addAttributes(belongedPerson, new ArrayList<BelongedPersonReceive>() {
            {
                add(belongedPersonReceive);
            }
        }, smKey);
        // The file name is fixed, and the per-run temp directory keeps it from clashing between
        // runs.
        String oxxFile = PathUtils.join(tempPath, "belonged.oxx");
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        try {
            // The stream writer uses UTF-8 to match the format's declared encoding, so the XML
            // declaration agrees with the bytes.
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"), format);
            writer.write(document);
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    // Close runs in finally so the file handle is released even when write fails,
                    // and a close error is only printed, so a write exception still propagates.
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return oxxFile;
    }
}
