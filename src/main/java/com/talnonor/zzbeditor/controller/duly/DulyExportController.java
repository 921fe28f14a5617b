/*
 * Builds the export and backup files for the report held in the DulyReportPojo singleton, reading
 * user and index data from SystemDataPojo. exportData writes dulyreport.oxx, a preview,
 * belonged.oxx and units.oxx into the report folder named by the yyyyMMdd report date. It zips
 * them to the chosen file and again into the input/archived folder, then records the export in the
 * system data. The backData methods write only dulyreport.oxx and belonged.oxx, and belonged.oxx
 * can go to a path the caller gives. All XML is built with dom4j, with attributes filled by
 * DomUtils.addAttributes from POJO lists, and written pretty-printed in UTF-8.
 */
package com.talnonor.zzbeditor.controller.duly;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyOverdue;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.HeadMsg;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.BasicInfoContext;
import com.talnonor.zzbeditor.utils.DESLockUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.FileUtils;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;
import com.talnonor.zzbeditor.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Has no fields of its own; every method reads or writes the shared singletons, so its output
 * depends on their contents at call time.
 */
public class DulyExportController {
    /**
     * Export sequence: write dulyreport.oxx, build the preview, record the export state and code,
     * write belonged.oxx, write units.oxx, zip everything twice, then delete the preview files.
     */
    public void exportData(File saveFile,String archivedTime) throws Exception {

        // The yyyyMMdd report date is the folder name under "duly" where every .oxx file of this
        // report is written and read back for zipping.
        String reportDate = DateUtils.format(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), "yyyyMMdd");
        String a0184 = DulyReportPojo.getInstance().getDulyBasicInfo().getA0184();
        //由a0184和归档时间生成加密码
        DESLockUtil desLockUtil = new DESLockUtil(a0184, archivedTime);
        // The code comes from the report's a0184 and the archive time, so exporting the same
        // report at a different time gives a different code.
        String code = desLockUtil.encrypt();

        // Passed to both writers, but only the dulyreport.oxx head uses it; belonged.oxx takes its
        // versions from constants and literals.
        String sysVersion = "1.0";

        //生成dulyreport.oxx
        writeDulyReportOxxFile(null,sysVersion,reportDate,0);

        //生成预览压缩包
        Map<String,String> previewMap = PreviewPathUtils.openPreviewForExport(1,code);


        //导出文件
        String archivedFileName = archivedTime + ".zzb";
        //添加到导出记录
        InputArchivedPojo archivedPojo = new InputArchivedPojo();
        // By this point writeDulyReportOxxFile has already set the year on the live basic info, so
        // later reads of getYear see the year taken from the report date.
        archivedPojo.setReportDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        // archivedTime must be a yyyyMMddHHmmss string; the same string plus ".zzb" names the
        // archive file.
        archivedPojo.setArchivedTime(DateUtils.parse(archivedTime, "yyyyMMddHHmmss"));
        archivedPojo.setUnitName(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
        archivedPojo.setCode("05");
        // Recorded relative to the user's input folder, matching the absolute folder
        // input/archived that the second zip is written to below.
        archivedPojo.setPath("archived" + File.separator + archivedFileName);
        // Creates the list lazily so the first export on a fresh system data object does not hit a
        // null list.
        if (SystemDataPojo.getInstance().getInputArchivedList() == null) {
            SystemDataPojo.getInstance().setInputArchivedList(new ArrayList<InputArchivedPojo>());
        }
        SystemDataPojo.getInstance().getInputArchivedList().add(archivedPojo);
        // The export state and code must be stored before writeBelongedOxxFile runs, because that
        // method reads both values back by report date into the belongedPerson attributes; in the
        // reverse order the file would carry the old state and code.
        SystemDataPojo.getInstance().getIndexdata().setDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),1);
        SystemDataPojo.getInstance().getIndexdata().setDulyCodeValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(),code);
        UpdateDulyUtils.export();


        //生成belonged.oxx
        writeBelongedOxxFile(null, sysVersion, reportDate, null);

        //导出文件路径
        String path = PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator + "duly" + File.separator + reportDate;

        // Five entries: the two .oxx files just written, the preview PDF and template from the
        // preview map, and units.oxx, which is written here and returns its own path.
        List<File> list = new ArrayList<>();
        list.add(new File(path + File.separator + "belonged.oxx"));
        list.add(new File(path + File.separator + "dulyreport.oxx"));
        // previewMap must contain the "pdfFilePath" and "templateName" keys; a missing key gives a
        // null path and new File(null) throws NullPointerException.
        list.add(new File(previewMap.get("pdfFilePath")));
        list.add(new File(previewMap.get("templateName")));
        String unitsOxxFile = writeUnitsOxxFile(null, reportDate);
        list.add(new File(unitsOxxFile));


        JFileUtils.cover(saveFile);
        // The same file list and the same third argument are used for the user's save file and for
        // the archive copy, so both zips have the same contents.
        ZipUtils.zipFile(list,saveFile.getAbsolutePath(),"zly12380");



        //生成归档文件
        String archivedPath = PathUtils.getReportPathByA0184(a0184) + File.separator + "input" + File.separator + "archived";
        File archivedFile = new File(archivedPath);
        // mkdirs creates every missing parent, so the first export for a user also creates the
        // input folder.
        if (!archivedFile.exists()) {
            archivedFile.mkdirs();
        }
        //生成zip
        ZipUtils.zipFile(list,archivedFile.getAbsolutePath()+File.separator+archivedFileName,"zly12380");

        // The preview files are deleted only after both zips are written, because both zips read
        // them.
        FileUtils.delFile(previewMap.get("pdfFilePath"));
        FileUtils.delFile(previewMap.get("templateName"));
        //写系统数据文件
        TaskUtil.writeSystemFile(DulyExportController.class, "exportDataDuly");
    }


    /**
     * Writes a belongedPersons document with one head and exactly one belongedPerson built from
     * the current report; a null path means the default duly/reportDate/belonged.oxx.
     */
    private void writeBelongedOxxFile(String smKey, String sysVersion, String reportDate,String path) throws IllegalAccessException, IOException {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("belongedPersons");
        // 添加head节点
        Element head = root.addElement("head");
        HeadAttributes headmsg = new HeadAttributes();
        headmsg.setSysUnitManaged(SystemDataPojo.getInstance().getIndexdata().getSysUnitManaged());
        headmsg.setReportType("05");
        headmsg.setBelongedUnitName(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
        headmsg.setBelongedUnitId(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId());
        // The document always describes a single person, which matches the single belongedPerson
        // element added below.
        headmsg.setTotal(1);
        headmsg.setYear(DulyReportPojo.getInstance().getDulyBasicInfo().getYear());
        headmsg.setType(210);
        headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
        headmsg.setManagementVersion("V2.0.0.0");
        headmsg.setUnitVersion("V2.0.0.1");
        headmsg.setEditorVersion("V1.0.0.0");
        List<HeadAttributes> headlist = new ArrayList<HeadAttributes>() {{
            add(headmsg);
        }};
        //给head节点添加属性
        DomUtils.addAttributes(head, headlist, smKey);

        //根节点添加子项
        Element belongedPerson = root.addElement("belongedPerson");
        BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
        belongedPersonReceive.setId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
        belongedPersonReceive.setA0101(DulyReportPojo.getInstance().getDulyBasicInfo().getA0101());
        belongedPersonReceive.setA0184(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184());
        belongedPersonReceive.setA0192(DulyReportPojo.getInstance().getDulyBasicInfo().getA0192());
        belongedPersonReceive.setYear(DulyReportPojo.getInstance().getDulyBasicInfo().getYear());
        belongedPersonReceive.setReportDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        belongedPersonReceive.setWorkUnit(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit());
        belongedPersonReceive.setWorkUnitId(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId());
        belongedPersonReceive.setReportType("05");

        belongedPersonReceive.setSignature(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
        belongedPersonReceive.setIsConfirmer(SystemDataPojo.getInstance().getIndexdata().getIsConfirmer());

        // These four values are looked up by the report date, so they reflect whatever exportData
        // or other code stored for that date before this call.
        belongedPersonReceive.setInputState(SystemDataPojo.getInstance().getIndexdata().getDulyStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));//填报状态
        belongedPersonReceive.setCheckState(SystemDataPojo.getInstance().getIndexdata().getDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));//审核状态
        belongedPersonReceive.setExportState(SystemDataPojo.getInstance().getIndexdata().getDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));//导出状态
        belongedPersonReceive.setCode(SystemDataPojo.getInstance().getIndexdata().getDulyCodeValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));//导出时生成的加密码

        List<BelongedPersonReceive> belongedPersonList = new ArrayList<BelongedPersonReceive>() {{
            add(belongedPersonReceive);
        }};
        //给belongedPerson节点添加属性
        DomUtils.addAttributes(belongedPerson, belongedPersonList, smKey);

        String oxxFile;
        // backDataForCheck passes a timestamped file under the backup folder; exportData and
        // backData() pass null and get the report folder.
        if(path==null){
            oxxFile= PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate, "belonged.oxx");
        }else{
            oxxFile=path;
        }
        //确保路径存在
        File file = new File(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate));
        if (!file.exists()) {
            file.mkdirs();
        }
        //输出格式化工具类
        OutputFormat format = OutputFormat.createPrettyPrint();
        //编码
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        // 创建写文件方法
        XMLWriter writer = null;
        try {
            // Write and flush errors propagate to the caller; only failures while closing are
            // caught and printed, so the stream is closed on both paths.
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"), format);
            writer.write(document);
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * type 0 is the export form, which rewrites the "&&" separators in a0192; type 1, used by
     * backData, keeps a0192 as stored.
     */
    private void writeDulyReportOxxFile(String smKey, String sysVersion, String reportDate, int type) throws Exception {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("reports");
        // 添加head节点
        Element head = root.addElement("head");
        HeadMsg headmsg = new HeadMsg();
        headmsg.setSysVersion(sysVersion);
        headmsg.setUserId("");
        headmsg.setUnitId("");
        headmsg.setUnitName("");
        headmsg.setReportTime(new Date());
        DulyReportCopyPojo copyPojo = new DulyReportCopyPojo();
        //拷贝对象属性，否则修改了原本对象
        BeanUtil.copyProperties(DulyReportPojo.getInstance(), copyPojo);
        // The bean copy followed by a stream clone gives copyPojo its own nested objects, so the
        // isIncomplete and a0192 edits below do not change the live report; the year is the only
        // value written back to the live report.
        copyPojo = ObjectUtil.cloneByStream(copyPojo);
        headmsg.setIdCards(copyPojo.getDulyBasicInfo().getA0184());
        List<HeadMsg> headlist = new ArrayList<HeadMsg>() {{
            add(headmsg);
        }};
        //给head节点添加属性
        DomUtils.addAttributes(head, headlist, smKey);
        //根节点添加子项
        Element report = root.addElement("report");
        // 创建DulyBasicInfo 节点
        Element basicInfo = report.addElement("DulyBasicInfo");
        List<DulyBasicInfo> basicInfos = new ArrayList<>();


        DulyBasicInfo basicinfo = copyPojo.getDulyBasicInfo();
        // Every dulyreport.oxx written here, export or backup, carries isIncomplete "1".
        basicinfo.setIsIncomplete("1");

        String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
        // The first four characters of the yyyyMMdd string are the year; a reportDate shorter than
        // four characters would make substring throw.
        String yyyy = yyyyMMdd.substring(0, 4);
        basicinfo.setYear(Integer.parseInt(yyyy));
        // The year is also stored on the live report, so belonged.oxx, written later from the live
        // object, carries the same year.
        DulyReportPojo.getInstance().getDulyBasicInfo().setYear(Integer.parseInt(yyyy));

        //导出时替换a0192中的"&&"分隔符
        if(type==0){
            if (StringUtils.isNotEmpty(basicinfo.getA0192()) ) {
                // A trailing "&&" means all separators are dropped, e.g. "A&&B&&" becomes "AB";
                // otherwise each one becomes a full-width comma, e.g. "A&&B" becomes "A，B". The
                // result then goes through PreviewUtils.toStr.
                if (basicinfo.getA0192().endsWith("&&")) {
                    basicinfo.setA0192(PreviewUtils.toStr(copyPojo.getDulyBasicInfo().getA0192().replace("&&", "")));
                } else {
                    basicinfo.setA0192(PreviewUtils.toStr(copyPojo.getDulyBasicInfo().getA0192().replace("&&", "，")));
                }
            }
        }
        basicInfos.add(basicinfo);
        DomUtils.addAttributes(basicInfo, basicInfos, smKey);

        // 创建各数据节点
        writeForeignDataForZzbeditor(report,smKey,copyPojo);

        // Always the default report folder, whichever caller; only belonged.oxx can be redirected.
        String oxxFile = PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate, "dulyreport.oxx");
        //确保路径存在
        File file = new File(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate));
        if (!file.exists()) {
            file.mkdirs();
        }

        //输出格式化工具类
        OutputFormat format = OutputFormat.createPrettyPrint();
        //编码
        format.setEncoding("UTF-8");
        // 创建写文件方法
        XMLWriter writer = null;
        try {
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"), format);
            writer.write(document);
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Adds one DulyMarriage element, one DulyOverdue element and one element per list section to
     * the report element, all taken from the cloned copy.
     */
    private void writeForeignDataForZzbeditor(Element report, String smKey, DulyReportCopyPojo copyPojo) throws IllegalArgumentException, IllegalAccessException {
        Element marriage = report.addElement("DulyMarriage");
        List<DulyMarriage> marriage_list = new ArrayList<>();
        marriage_list.add(copyPojo.getDulyMarriage());
        DomUtils.addAttributes(marriage, marriage_list, smKey);

        Element overdue = report.addElement("DulyOverdue");
        List<DulyOverdue> overdue_list = new ArrayList<>();
        DulyOverdue dulyOverdue = copyPojo.getDulyOverdue();
        
	    //校验逾期未处理
	    DulyOverdueController dulyOverdueController = new DulyOverdueController();
		// A non-empty result from checkOverdue marks the exported overdue state as "1"; an empty
		// or null result clears it to "".
		String checkOverdue = dulyOverdueController.checkOverdue();

	    // A missing overdue record is replaced by an empty one, so the DulyOverdue element always
	    // has an entry carrying the computed state.
	    if (dulyOverdue == null) {
	        dulyOverdue = new DulyOverdue();
	    }
	    
	    if (StringUtils.isNotEmpty(checkOverdue)) {
	    	dulyOverdue.setOverdueState("1");
	    } else {
	    	dulyOverdue.setOverdueState("");
	    }
	      
	    overdue_list.add(dulyOverdue);
	    
        DomUtils.addAttributes(overdue, overdue_list, smKey);

        // Each section adds its element even when its list has no usable entries, so the element
        // set in the file stays the same from one report to the next.
        appendData(report, "DulySpouse", copyPojo.getDulySpouseList(), smKey);
        appendData(report, "DulyAbroad", copyPojo.getDulyAbroadList(), smKey);
        appendData(report, "DulyAbroadNo", copyPojo.getDulyAbroadNoList(), smKey);
        appendData(report, "DulyAgencyBusiness", copyPojo.getDulyAgencyBusinessList(), smKey);
        appendData(report, "DulyBusiness", copyPojo.getDulyBusinessList(), smKey);
        appendData(report, "DulyCriminal", copyPojo.getDulyCriminalList(), smKey);
        appendData(report, "DulyCriminalResult", copyPojo.getDulyCriminalResultList(), smKey);
        appendData(report, "DulyEmigrate", copyPojo.getDulyEmigrateList(), smKey);
        appendData(report, "DulyEmploy", copyPojo.getDulyEmployList(), smKey);
        appendData(report, "DulyFamilyChange", copyPojo.getDulyFamilyChangeList(), smKey);
        appendData(report, "DulyFirstMatter", copyPojo.getDulyFirstMatterList(), smKey);
        appendData(report, "DulyHonor", copyPojo.getDulyHonorList(), smKey);
        appendData(report, "DulyInstigate", copyPojo.getDulyInstigateList(), smKey);
        appendData(report, "DulyIntermarryFs", copyPojo.getDulyIntermarryFsList(), smKey);
        appendData(report, "DulyIntermarryHmt", copyPojo.getDulyIntermarryHmtList(), smKey);
        appendData(report, "DulyInvitation", copyPojo.getDulyInvitationList(), smKey);
        appendData(report, "DulyLoseTrust", copyPojo.getDulyLoseTrustList(), smKey);
        appendData(report, "DulyMediaInterview", copyPojo.getDulyMediaInterviewList(), smKey);
        appendData(report, "DulyNoMatter", copyPojo.getDulyNoMatterList(), smKey);
        appendData(report, "DulyPassport", copyPojo.getDulyPassportList(), smKey);
        appendData(report, "DulyPassportNo", copyPojo.getDulyPassportNoList(), smKey);
        appendData(report, "DulySeriousIllness", copyPojo.getDulySeriousIllnessList(), smKey);
        appendData(report, "DulySocialAccount", copyPojo.getDulySocialAccountList(), smKey);
        appendData(report, "DulyStationedAbroad", copyPojo.getDulyStationedAbroadList(), smKey);
        appendData(report, "DulyStockBusiness", copyPojo.getDulyStockBusinessList(), smKey);
        appendData(report, "DulyWorkAvoid", copyPojo.getDulyWorkAvoidList(), smKey);
    }


    /**
     * Adds one child element named elementName and fills it from the list entries that
     * DomUtils.objectIsNull does not report as empty.
     */
    private <T> void appendData(Element report, String elementName, List<T> list, String smKey) throws IllegalAccessException {
        Element ele = report.addElement(elementName);
        List<T> dataList = new ArrayList<>();
        // The list must not be null: the enhanced for loop throws NullPointerException on a null
        // list and the export stops.
        for (T pojo : list) {
            if (!DomUtils.objectIsNull(pojo)) {
                dataList.add(pojo);
            }
        }
        // dataList may be empty here, in which case the element is still present but carries only
        // what addAttributes writes for an empty list.
        DomUtils.addAttributes(ele, dataList, smKey);
    }

    /**
     * Writes the unit list from the IUnitPojo singleton as units.oxx in the report folder and
     * returns that path so exportData can add it to the zip.
     */
    private String writeUnitsOxxFile(String smKey, String reportDate) throws IllegalAccessException, IOException {
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("units");
        // The attributes go straight onto the root "units" element, unlike the other writers,
        // which add a child element first.
        DomUtils.addAttributes(root, IUnitPojo.getInstance().getUnitList(), smKey);

        String oxxFile = PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate, "units.oxx");
        //确保路径存在
        File file = new File(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", reportDate));
        if (!file.exists()) {
            file.mkdirs();
        }
        //输出格式化工具类
        OutputFormat format = OutputFormat.createPrettyPrint();
        //设置编码格式
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        // 创建写文件方法
        XMLWriter writer = null;
        try {
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), "UTF-8"), format);
            writer.write(document);
            writer.flush();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Returned only after the writer is closed, so the caller zips a complete file.
        return oxxFile;
    }


    /**
     * 备份到核查目录
     */
    public void backDataForCheck() {
        // Writes belonged.oxx to the duly backup path followed by the current time and ".oxx", so
        // each call makes a new file instead of overwriting the last one.
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
        String reportInputBackupPath = PathUtils.getReportDulyBackupPath(a0184);
        String path = reportInputBackupPath + DateUtils.currentTime2() + ".oxx";
        backData(path);
    }

    /**
     * 备份到默认目录
     */
    public void backData() {
        // A null path sends belonged.oxx to the report folder beside dulyreport.oxx.
        backData(null);
    }

    /**
     * Saves the current report without zipping; both files are rewritten on each call.
     */
    public void backData(String path) {
        try {
            LogUtils.debug("duly backData...");
            // Returns without writing when there is no report, no basic info or no report date,
            // since the folder name depends on the report date.
            if (DulyReportPojo.getInstance() == null || DulyReportPojo.getInstance().getDulyBasicInfo() == null || DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() == null) {
                return;
            }
            String reportDate = DateUtils.format(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), "yyyyMMdd");
            String sysVersion = "1.0";
            // type 1 leaves the "&&" separators in a0192 unchanged.
            writeDulyReportOxxFile(null, sysVersion, reportDate, 1);
            // Any exception from either writer is caught below, so callers never see a backup
            // failure except in the printed stack trace.
            writeBelongedOxxFile(null, sysVersion, reportDate, path);
            //若进行了日期修改, 删除旧年度文件夹
            if (BasicInfoContext.oldDulyReportDate != null && !reportDate.equals(BasicInfoContext.oldDulyReportDate)) {
                // When the report date has changed since BasicInfoContext.oldDulyReportDate was
                // set, the folder named by the old date is deleted, leaving only the folder for
                // the current date.
                LogUtils.debug("backData,delete old duly data...,oldDulyReportDate=" + BasicInfoContext.oldDulyReportDate+",reportDate="+reportDate);
                FileUtils.delDirectory(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "duly", BasicInfoContext.oldDulyReportDate));
            }
        } catch (Exception e) {
            // Failures are printed and swallowed, so a failed backup returns normally.
            e.printStackTrace();
        }
    }

}
