/*
 * Builds a password-protected backup archive of the current user's reports and data. Each run
 * works in a temp folder named by the current millisecond. It zips the report folder and the data
 * folder into report.zzb and data.zzb, writes a belonged.oxx XML file naming the owning user, and
 * then zips those three files into the target file. Every archive uses the same password literal.
 * The user is read from SystemDataPojo, so a logged-in user must be set before calling backup.
 */
package com.talnonor.zzbeditor.controller.supply;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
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

public class BackupController {

    public boolean backup(File file) throws ZipException, IOException, IllegalAccessException {

        // 1、临时文件夹
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        // The millisecond timestamp gives each run its own folder, so separate backups do not
        // share files.
        temp.mkdirs();
        // 2、报表文件
        String reportZZB = tempPath + "report" + ".zzb";
        String reportPath = PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        JFileUtils.cover(new File(reportZZB));
        // Only the top-level entries of the report folder are listed. If that folder does not
        // exist, listFiles returns null and Arrays.asList throws NullPointerException.
        ZipUtils.zipFile(Arrays.asList(new File(reportPath).listFiles()), reportZZB, "zly12380");
        // 3、数据文件
        String dataPath = PathUtils.getDataPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        String dataZZB = tempPath + "data" + ".zzb";
        JFileUtils.cover(new File(dataZZB));
        ZipUtils.zipFile(Arrays.asList(new File(dataPath).listFiles()), dataZZB, "zly12380");

        // 4、生成归属人员信息文件
        List<File> list = new ArrayList<>();
        // A null smKey is passed, so DomUtils.addAttributes is called without a key.
        String belongedOxxFile = this.writeBelongedOxxFile(null, tempPath);
        list.add(new File(belongedOxxFile));
        list.add(new File(reportZZB));
        list.add(new File(dataZZB));

        // 5、压缩
        JFileUtils.cover(file);
        // The outer archive holds exactly belonged.oxx, report.zzb and data.zzb from the temp
        // folder.
        ZipUtils.zipFile(list, file.getAbsolutePath(), "zly12380");

        // The result is always true; any failure leaves as an exception instead.
        return true;
    }

    /**
     * 生成备份oxx文件
     */
    private String writeBelongedOxxFile(String smKey, String tempPath) throws IllegalAccessException, IOException {
        // The XML has a root belongedPersons with a head element (software and component versions,
        // type 100) and one belongedPerson element holding the user's A0101 and A0184.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("belongedPersons");
        Element head = root.addElement("head");
        HeadAttributes headmsg = new HeadAttributes();
        headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
        headmsg.setManagementVersion("V2.0.0.0");
        headmsg.setUnitVersion("V2.0.0.1");
        headmsg.setEditorVersion("V1.0.0.0");
        headmsg.setType(100);
        // DomUtils.addAttributes takes a list, so each single object is wrapped in a one-item
        // list.
        DomUtils.addAttributes(head, new ArrayList<HeadAttributes>() {{
            add(headmsg);
        }}, smKey);
        Element belongedPerson = root.addElement("belongedPerson");
        BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
        belongedPersonReceive.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());
        belongedPersonReceive.setA0184(SystemDataPojo.getInstance().getUserinfo().getA0184());
        DomUtils.addAttributes(belongedPerson, new ArrayList<BelongedPersonReceive>() {{
            add(belongedPersonReceive);
        }}, smKey);
        String oxxFile = PathUtils.join(tempPath, "belonged.oxx");
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        //write函数写入
        try {
            // The writer encodes in UTF-8, which matches the encoding declared in the XML header.
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"), format);
            writer.write(document);
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    // A failure to close is only printed, so the path is still returned after a
                    // successful write.
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return oxxFile;
    }
}
