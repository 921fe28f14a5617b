/*
 * Packages the current user's in-memory report for export and writes backup copies of it.
 * exportData builds a deep copy of the InputReportPojo singleton, serialises it to
 * inputreport.oxx, then records an archive entry and an export code in the SystemDataPojo
 * singleton. It then writes belonged.oxx and units.oxx and zips them, with the preview files,
 * twice: once to the chosen file and once into the user's archived folder. backData writes the
 * same report XML to a default or given path and refreshes belonged.oxx. Every method reads shared
 * singletons, so the order of steps decides what each file contains.
 */
package com.talnonor.zzbeditor.controller.input;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMateCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.incomplete.IIncompletePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.other.IOtherMattersPojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.entity.input.stockremark.IStockRemarkPojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.HeadMsg;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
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
import com.talnonor.zzbeditor.utils.UpdateUtils;
import com.talnonor.zzbeditor.utils.ZipUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.ZoneId;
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
 * Has no fields; every input comes from the SystemDataPojo, InputReportPojo, InputReportMatePojo
 * and IUnitPojo singletons, and every output goes to files under the user's report directory.
 */
public class InputExportController {

    /**
     * 导出（生成）压缩包
     * @param saveFile 保存文件
     * @param archivedTime 年月日时分秒的归档日期
     */
    public void exportData(File saveFile, String archivedTime) throws Exception{
        // The user's A0184 value serves two purposes: it is a key for the export code and it
        // locates the per-user report directory used by every writer below.
        String idCard = SystemDataPojo.getInstance().getUserinfo().getA0184();
        /*导出的加密字段就是归档日期，所以在此用c端加解密类，作为加密字段进行加密*/
        DESLockUtil desLockUtil = new DESLockUtil(idCard, archivedTime);
        // The export code is built from the A0184 value and the archive time string. It is passed
        // to the preview generation and stored in indexdata, from where writeBelongedOxxFile
        // copies it into the code attribute of belonged.oxx.
        String eCode = desLockUtil.encrypt();

        // 生成填报主信息
        InputReportCopyPojo inputReportCopyPojo = writeInputReportOxxFile(null, "1.0", 0, null);
        /*生成任免表*/
        Map<String, String> previewMap = PreviewPathUtils.openPreviewForExport(0, eCode);

        // The directory year comes from ConfigUtils, not from the report date. It can differ from
        // the report year that writeInputReportOxxFile stores in basicinfo.
        int year = ConfigUtils.getNowYear();
        // archivedTime is expected in yyyyMMddHHmmss form (see the parse below), so the archive
        // name is 14 digits followed by .zzb.
        String archivedFileName = archivedTime + ".zzb";

        /*构建档案库记录*/
        InputArchivedPojo inputArchivedPojo = new InputArchivedPojo();
        inputArchivedPojo.setReportDate(InputReportPojo.getInstance().getBasicinfo().getReportDate());
        // The format passed here must match the string the caller supplies for archivedTime.
        inputArchivedPojo.setArchivedTime(DateUtils.parse(archivedTime, "yyyyMMddHHmmss"));
        inputArchivedPojo.setUnitName(InputReportPojo.getInstance().getBasicinfo().getWorkUnit());
        inputArchivedPojo.setCode("01");
        // This relative path points to the same archived folder and file name that the second
        // zipFile call writes below, so the archive entry and the file on disk match.
        inputArchivedPojo.setPath("archived" + File.separator + archivedFileName);
        // The list is created on first export so that the add below has something to append to.
        if(SystemDataPojo.getInstance().getInputArchivedList() == null){
            SystemDataPojo.getInstance().setInputArchivedList(new ArrayList<>());
        }
        SystemDataPojo.getInstance().getInputArchivedList().add(inputArchivedPojo);
        // The archive counter is raised by one for each export, matching the one entry just added
        // to the list.
        int inputArchivedCount = SystemDataPojo.getInstance().getIndexdata().getInputArchivedCount();
        SystemDataPojo.getInstance().getIndexdata().setInputArchivedCount(inputArchivedCount + 1);
        // The export state and the code must be set before writeBelongedOxxFile runs, because that
        // method reads both from indexdata.
        SystemDataPojo.getInstance().getIndexdata().setExportState(1);
        SystemDataPojo.getInstance().getIndexdata().setCode(eCode);
        // This call runs after the archive list and indexdata are updated, so anything it reads
        // from the singleton already reflects this export.
        UpdateUtils.export();

        // 生成填报主信息
        writeBelongedOxxFile(null, "1.0", inputReportCopyPojo, 200);

        // This must equal the directory the writer methods build from the report path, "input" and
        // ConfigUtils.getNowYear(); otherwise the files added below would not be the ones just
        // written.
        String belongedOxxFullPath = PathUtils.getReportPathByA0184(idCard)
                + File.separator + "input"
                + File.separator + year;
        File file = null;

        // The zip holds belonged.oxx, inputreport.oxx, the preview PDF, the template file and
        // units.oxx, added in this order.
        List<File> files = new ArrayList<>();
        file = new File(belongedOxxFullPath + File.separator + "belonged.oxx");
        files.add(file);
        /*添加填报人的OXX文件路径*/
        file = new File(belongedOxxFullPath + File.separator + "inputreport.oxx");
        files.add(file);
        file = new File(previewMap.get("pdfFilePath"));
        files.add(file);
        file = new File(previewMap.get("templateName"));
        files.add(file);
        // Writes units.oxx from the IUnitPojo unit list and returns its full path for the zip.
        String unitOxxFullPath = writeUnitsOxxFile(null);
        file = new File(unitOxxFullPath);
        files.add(file);
        // The save file is prepared before zipping to it.
        JFileUtils.cover(saveFile);
        // The zip is password-protected, and the archived copy below uses the same password. Any
        // change here must also be made there.
        ZipUtils.zipFile(files, saveFile.getAbsolutePath(), "zly12380");

        /*导出成功后，自动将图片及任免表文件放入到archived文件夹下*/
        String archivedPath = PathUtils.getReportPathByA0184(idCard)
                + File.separator + "input"
                + File.separator + "archived";
        File archivedFiles = new File(archivedPath);
        // The archived folder is created on the first export so that the second zip has a parent
        // directory.
        if(!archivedFiles.exists()){
            archivedFiles.mkdirs();
        }
        JFileUtils.cover(archivedFiles);
        //保存至"填报信息文件夹"下的"archived"文件
        ZipUtils.zipFile(files, archivedFiles.getAbsolutePath() + File.separator + archivedFileName, "zly12380");

        //删除预览时临时生成的文件
        FileUtils.delFile(previewMap.get("pdfFilePath"));
        FileUtils.delFile(previewMap.get("templateName"));
        
        // Records this class and method name through TaskUtil once the whole export has finished.
        String methodName = "exportData";
        TaskUtil.writeSystemFile(InputExportController.class, methodName);
    }

    /**
     * 生成填报者oxx指定名称文件
     * @param smKey
     * @param sysVersion
     * @param inputReportCopyPojo
     * @param type
     */
    @SuppressWarnings("serial")
    private void writeBelongedOxxFile(String smKey, String sysVersion,
            InputReportCopyPojo inputReportCopyPojo, int type) throws IllegalAccessException, IOException {
        // Builds a belongedPersons document with three children (head, belongedPerson and
        // inputReportMatePojo) and writes it to belonged.oxx in the current year directory. Both
        // exportData and backData call it after writeInputReportOxxFile, passing the copy that
        // method returned.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("belongedPersons");
        Element head = root.addElement("head");

        // 设置head
        HeadAttributes headmsg = new HeadAttributes();
        // The head takes the managed-unit setting from indexdata and the unit and year from the
        // copy. total is always 1 because each file describes a single person.
        headmsg.setSysUnitManaged(SystemDataPojo.getInstance().getIndexdata().getSysUnitManaged());
        headmsg.setReportType("01");
        headmsg.setBelongedUnitName(inputReportCopyPojo.getBasicinfo().getWorkUnit());
        headmsg.setBelongedUnitId(inputReportCopyPojo.getBasicinfo().getWorkUnitId());
        headmsg.setTotal(1);
        headmsg.setYear(inputReportCopyPojo.getBasicinfo().getYear());
        headmsg.setType(type);
        // The four version attributes are fixed values, written the same way for every file.
        headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
        headmsg.setManagementVersion("V2.0.0.0");
        headmsg.setUnitVersion("V2.0.0.1");
        headmsg.setEditorVersion("V1.0.0.0");
        // The double-brace ArrayList subclass passes one object as a list to
        // DomUtils.addAttributes; this anonymous class is why the method carries
        // @SuppressWarnings("serial"). Every shown caller passes null for smKey.
        DomUtils.addAttributes(head, new ArrayList<HeadAttributes>() {
            {
                add(headmsg);
            }
        }, smKey);
        Element belongedPerson = root.addElement("belongedPerson");
        BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
        // These fields come from the copy rather than the live singleton, so in an export the year
        // is the adjusted report year.
        belongedPersonReceive.setId(inputReportCopyPojo.getBasicinfo().getId());
        belongedPersonReceive.setA0101(inputReportCopyPojo.getBasicinfo().getA0101());
        belongedPersonReceive.setA0184(inputReportCopyPojo.getBasicinfo().getA0184());
        belongedPersonReceive.setA0192(inputReportCopyPojo.getBasicinfo().getA0192());
        belongedPersonReceive.setYear(inputReportCopyPojo.getBasicinfo().getYear());
        belongedPersonReceive.setReportDate(inputReportCopyPojo.getBasicinfo().getReportDate());
        belongedPersonReceive.setWorkUnit(inputReportCopyPojo.getBasicinfo().getWorkUnit());
        belongedPersonReceive.setWorkUnitId(inputReportCopyPojo.getBasicinfo().getWorkUnitId());
        belongedPersonReceive.setReportType("01");
        // The signature and the state flags are read from indexdata at write time. During a backup
        // they therefore reflect whatever the last export or input step left there.
        belongedPersonReceive.setSignature(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
        belongedPersonReceive.setIsConfirmer(SystemDataPojo.getInstance().getIndexdata().getIsConfirmer());
        /*输入信息的状态*/
        belongedPersonReceive.setInputState(SystemDataPojo.getInstance().getIndexdata().getInputState());
        /*比对完毕的状态*/
        belongedPersonReceive.setCheckState(SystemDataPojo.getInstance().getIndexdata().getCheckState());
        /*导出信息的状态*/
        belongedPersonReceive.setExportState(SystemDataPojo.getInstance().getIndexdata().getExportState());
        /*用于解压加密校验*/
        belongedPersonReceive.setCode(SystemDataPojo.getInstance().getIndexdata().getCode());
        // The code attribute holds the value exportData stored just before this call; the
        // companion comment says it is used to verify extraction.
        DomUtils.addAttributes(belongedPerson, new ArrayList<BelongedPersonReceive>() {
            {
                add(belongedPersonReceive);
            }
        }, smKey);

        // 任免表填报人基本信息
        InputReportMateCopyPojo inputReportMateCopyPojo = new InputReportMateCopyPojo();
        // The check map comes from the InputReportMatePojo singleton, while the year and A0184
        // come from the copy, so this section carries the same year as the rest of the file.
        inputReportMateCopyPojo.setCheckMap(InputReportMatePojo.getInstance().getCheckMap());
        /*添加年份*/
        inputReportMateCopyPojo.setYear(inputReportCopyPojo.getBasicinfo().getYear());
        /*添加a0184*/
        inputReportMateCopyPojo.setA0184(inputReportCopyPojo.getBasicinfo().getA0184());
        Element inputReportMatePojo = root.addElement("inputReportMatePojo");
        DomUtils.addAttributes(inputReportMatePojo, new ArrayList<InputReportMateCopyPojo>() {
            {
                add(inputReportMateCopyPojo);
            }
        }, smKey);

        int year = ConfigUtils.getNowYear();
        // The file name is fixed as belonged.oxx inside input/<ConfigUtils year>; exportData
        // rebuilds this same path when collecting files to zip.
        String path = PathUtils.join(
                // 取得基础目录
                PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                // 加入填报信息文件夹名称
                "input",
                // 加入年份
                String.valueOf(year),
                // 加入文件名belonged
                "belonged.oxx");

        // The year directory is created first because FileOutputStream cannot create missing
        // parent directories.
        File file = new File(PathUtils.join(
                PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                "input",
                String.valueOf(year)));
        if (!file.exists()) {
            file.mkdirs();
        }
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        // If writing throws, the exception propagates to the caller. If close fails, the error is
        // only printed, so a partly written file can remain.
        try {
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"),
                    format);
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
     * 生成填报信息oxx文件
     *
     * @param smKey
     * @param sysVersion
     * @param type 0为导出，1为备份
     * @param path 为null时写入默认路径
     * @return 写入的填报信息副本
     */
    @SuppressWarnings("serial")
    private InputReportCopyPojo writeInputReportOxxFile(String smKey, String sysVersion, int type, String path) throws Exception{
        // Serialises a copy of the report to XML, with a head and a report element that holds
        // basicInfo followed by every section. It returns the copy so callers can build
        // belonged.oxx from the same adjusted data. Type 0 (export) also adjusts the year and
        // A0192; type 1 (backup) skips both.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("reports");
        Element head = root.addElement("head");
        // 设置head
        HeadMsg headmsg = new HeadMsg();
        headmsg.setSysVersion(sysVersion);
        // The user and unit head fields are always written empty; the report time is the moment of
        // writing.
        headmsg.setUserId("");
        headmsg.setUnitId("");
        headmsg.setUnitName("");
        headmsg.setReportTime(new Date());
        InputReportCopyPojo inputReportCopyPojo = new InputReportCopyPojo();
        // copyProperties fills a new copy bean and cloneByStream then deep-copies it through
        // serialisation. Every change below (year, flags, text cleanup, serial numbers) therefore
        // touches only the copy, never the live InputReportPojo. This requires the whole object
        // graph to be Serializable.
        BeanUtil.copyProperties(InputReportPojo.getInstance(), inputReportCopyPojo);
        inputReportCopyPojo = ObjectUtil.cloneByStream(inputReportCopyPojo);
        /*导出时设置年份*/
        if(0 == type) {
            // For an export, reportDate must be non-null, otherwise toInstant throws.
            Date reportDate = inputReportCopyPojo.getBasicinfo().getReportDate();
            // The date is read in the Asia/Shanghai zone, so the month and day do not depend on
            // the machine's default time zone.
            LocalDate localDate = reportDate.toInstant().atZone( ZoneId.of("Asia/Shanghai")).toLocalDate();
            MonthDay now = MonthDay.from(localDate);
            MonthDay dec15 = MonthDay.of(12, 15);
            // On or after 15 December the year is the report date's own year; otherwise it is the
            // year before. For example, a report dated 20 December of year Y gets year Y, while
            // one dated 10 March of year Y gets year Y-1.
            if(!now.isBefore(dec15)) {
                /*12月15日及之后，年份为填报日期所在年*/
                int year = DateUtils.getYear(reportDate);
                inputReportCopyPojo.getBasicinfo().setYear(year);
            }else {
                int year = DateUtils.getYear(reportDate) - 1;
                inputReportCopyPojo.getBasicinfo().setYear(year);
            }
        }
        // idCards is set after the copy is made, so it carries the copy's A0184 value.
        headmsg.setIdCards(inputReportCopyPojo.getBasicinfo().getA0184());
        DomUtils.addAttributes(head, new ArrayList<HeadMsg>() {
            {
                add(headmsg);
            }
        }, smKey);

        Element report = root.addElement("report");
        Element basicInfo = report.addElement("basicInfo");
        List<IBasicinfoPojo> basicInfos = new ArrayList<IBasicinfoPojo>();
        IBasicinfoPojo basicinfo = inputReportCopyPojo.getBasicinfo();
        // These flags are set on the copy only: isCheck becomes "00", and isIncomplete is always
        // "1" whatever the user entered.
        basicinfo.setIsCheck("00");
        /*总是进行未填项检查，设置为1*/
        basicinfo.setIsIncomplete("1");
        // Each write creates a new incomplete record with a new GUID, linked by basicinfo id to
        // this report.
        IIncompletePojo iIncompletePojo = new IIncompletePojo("1");
        iIncompletePojo.setId(GuidUtil.get());
        /*获取填报信息主键，保存未填项时会用到*/
        iIncompletePojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
        inputReportCopyPojo.setIncompletePojo(iIncompletePojo);
        /*导出时将字段a0192中的"&&"替换为"，"，结尾的"&&"去掉*/
        if(type == 0 && StringUtils.isNotEmpty(basicinfo.getA0192())){
            if(basicinfo.getA0192().endsWith("&&")){
                basicinfo.setA0192(PreviewUtils.toStr(inputReportCopyPojo.getBasicinfo().getA0192().replace("&&", "")));
            }else{
                basicinfo.setA0192(PreviewUtils.toStr(inputReportCopyPojo.getBasicinfo().getA0192().replace("&&", "，")));
            }
        }

        /*将"&_&"替换为"，"，并去掉重复及首尾的"，"*/
        List<IEmployPojo> employList = inputReportCopyPojo.getEmployList();
        // Unlike the A0192 rewrite, this cleanup runs for both export and backup. employList must
        // not be null, or the loop throws.
        for(IEmployPojo pojo : employList){
            String workUnit = pojo.getWorkUnit();
            if(StringUtils.isNotEmpty(workUnit)){
                // Example: "X&_&&_&Y&_&" becomes "X，，Y，", then "X，Y，", then "X，Y". replaceAll
                // makes a single non-overlapping pass, so three commas in a row collapse to two,
                // and only one leading or trailing comma is removed.
                workUnit = workUnit.replaceAll("&_&", "，");
                /*将连着的两个"，"改为一个*/
                if(workUnit.contains("，，")){
                    workUnit = workUnit.replaceAll("，，", "，");
                }
                if(workUnit.startsWith("，")){
                    workUnit = workUnit.substring(1);
                }
                if(workUnit.endsWith("，")){
                    workUnit = workUnit.substring(0, workUnit.length() - 1);
                }
                pojo.setWorkUnit(workUnit);
            }
            String position = pojo.getPosition();
            if(StringUtils.isNotEmpty(position)){
                // The same steps as for workUnit: a separator becomes "，", one pass merges doubled
                // commas, and one comma is trimmed from each end.
                position = position.replaceAll("&_&", "，");
                /*将连着的两个"，"改为一个*/
                if(position.contains("，，")){
                    position = position.replaceAll("，，", "，");
                }
                if(position.startsWith("，")){
                    position = position.substring(1);
                }
                if(position.endsWith("，")){
                    position = position.substring(0, position.length() - 1);
                }
                pojo.setPosition(position);
            }
        }
        // basicInfo is written before the sections, and the cleaned employ entries are serialised
        // inside writeForeignDataForZzbeditor.
        basicInfos.add(basicinfo);
        DomUtils.addAttributes(basicInfo, basicInfos, smKey);
        writeForeignDataForZzbeditor(report, smKey, inputReportCopyPojo);

        /*将报表持久化到文件中*/
        int year = ConfigUtils.getNowYear();
        String oxxPath = null;
        // Backups pass an explicit path; export passes null and gets input/<ConfigUtils
        // year>/inputreport.oxx.
        if(path == null){
            oxxPath = PathUtils.join(
                    // 取得基础目录
                    PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                    // 加入填报信息文件夹名称
                    "input",
                    // 加入年份
                    String.valueOf(year),
                    // 加入文件名inputreport
                    "inputreport.oxx");
        }else{
            oxxPath = path;
        }

        // mkdirs only ever covers the default year directory, even when a custom path is given;
        // that path's parent directory must already exist.
        File file = new File(PathUtils.join(
                PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                "input",
                String.valueOf(year)));
        if (!file.exists()) {
            file.mkdirs();
        }
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");

        XMLWriter writer = null;
        try {
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxPath), "UTF-8"),
                    format);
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
        // The returned copy holds the adjusted year, the cleaned texts and the serial numbers, and
        // callers use it for belonged.oxx.
        return inputReportCopyPojo;
    }

    /**
     * 写入各信息项节点
     * @param report
     * @param smKey
     * @param inputReportCopyPojo
     */
    @SuppressWarnings("serial")
    private void writeForeignDataForZzbeditor(Element report, String smKey,
            InputReportCopyPojo inputReportCopyPojo)
            throws IllegalArgumentException, IllegalAccessException {
        // The section elements are added in a fixed order. Single-object sections (marriage,
        // salary, income, stockRemark, incomplete) are always written as they are. List sections
        // keep only the entries that DomUtils.objectIsNull reports as non-empty.
        Element marriage = report.addElement("marriage");
        List<IMarriagePojo> marriage_list = new ArrayList<IMarriagePojo>();
        marriage_list.add(inputReportCopyPojo.getMarriage());
        DomUtils.addAttributes(marriage, marriage_list, smKey);
        Element spouse = report.addElement("spouse");
        List<ISpousePojo> spouseList = new ArrayList<ISpousePojo>();
        // An empty spouse list, or one whose entries are all empty, still produces an empty spouse
        // element.
        for (ISpousePojo pojo: inputReportCopyPojo.getSpouseList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                spouseList.add(pojo);
            }
        }
        DomUtils.addAttributes(spouse, spouseList, smKey);
        
        Element passportNo = report.addElement("passportNo");
        List<IPassportnoPojo> passport_no_list = new ArrayList<IPassportnoPojo>();
        for (IPassportnoPojo pojo: inputReportCopyPojo.getPassportnoList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                passport_no_list.add(pojo);
            }
        }
        DomUtils.addAttributes(passportNo, passport_no_list, smKey);
        
        Element passport = report.addElement("passport");
        List<IPassportPojo> passport_list = new ArrayList<IPassportPojo>();
        for (IPassportPojo pojo: inputReportCopyPojo.getPassportList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                passport_list.add(pojo);
            }
        }
        DomUtils.addAttributes(passport, passport_list, smKey);
        
        Element abroad = report.addElement("abroad");
        List<IAbroadPojo> abroad_list = new ArrayList<IAbroadPojo>();
        for (IAbroadPojo pojo: inputReportCopyPojo.getAbroadList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                abroad_list.add(pojo);
            }
        }
        DomUtils.addAttributes(abroad, abroad_list, smKey);
        
        Element abroadNo = report.addElement("abroadNo");
        List<IAbroadNoPojo> abroad_no_list = new ArrayList<IAbroadNoPojo>();
        for (IAbroadNoPojo pojo: inputReportCopyPojo.getAbroadNoList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                abroad_no_list.add(pojo);
            }
        }
        DomUtils.addAttributes(abroadNo, abroad_no_list, smKey);

        Element emigrate = report.addElement("emigrate");
        List<IEmigratePojo> emigrate_list = new ArrayList<IEmigratePojo>();
        for (IEmigratePojo pojo: inputReportCopyPojo.getEmigrateList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                emigrate_list.add(pojo);
            }
        }
        DomUtils.addAttributes(emigrate, emigrate_list, smKey);
        
        Element stationed = report.addElement("stationed");
        List<IStationedAbroadPojo> stationed_abroad_list = new ArrayList<IStationedAbroadPojo>();
        for (IStationedAbroadPojo pojo: inputReportCopyPojo.getStationedAbroadList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                stationed_abroad_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stationed, stationed_abroad_list, smKey);
        
        
        Element employ = report.addElement("employ");
        List<IEmployPojo> employ_list = new ArrayList<IEmployPojo>();
        for (IEmployPojo pojo: inputReportCopyPojo.getEmployList()) {
            // employ_list holds only non-empty entries, and the matterRemark step below builds the
            // Employ remark from this filtered list.
            if(!DomUtils.objectIsNull(pojo)) {
                employ_list.add(pojo);
            }
        }
        DomUtils.addAttributes(employ, employ_list, smKey);
        
        
        Element criminal = report.addElement("criminal");
        List<ICriminalPojo> criminal_list = new ArrayList<ICriminalPojo>();
        for (ICriminalPojo pojo: inputReportCopyPojo.getCriminalList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                criminal_list.add(pojo);
            }
        }
        DomUtils.addAttributes(criminal, criminal_list, smKey);
        
        Element salary = report.addElement("salary");
        List<ISalaryPojo> salary_list = new ArrayList<>();
        salary_list.add(inputReportCopyPojo.getSalaryPojo());
        DomUtils.addAttributes(salary, salary_list, smKey);

        Element income = report.addElement("income");
        List<IIncomePojo> income_list = new ArrayList<>();
        income_list.add(inputReportCopyPojo.getIncomePojo());
        DomUtils.addAttributes(income, income_list, smKey);
        
        Element house = report.addElement("house");
        List<IHousePojo> house_list = new ArrayList<IHousePojo>();
        for (IHousePojo pojo: inputReportCopyPojo.getHouseList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                house_list.add(pojo);
            }
        }
        DomUtils.addAttributes(house, house_list, smKey);
        
        Element stock = report.addElement("stock");
        List<IStockPojo> stock_list = new ArrayList<IStockPojo>();
        // Serial numbers count only the kept entries, starting at 1. For example, [a, empty, b]
        // gives a=1 and b=2. They are set on the copy, so the live report is unchanged.
        int s = 1;
        for (IStockPojo pojo: inputReportCopyPojo.getStockList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(s);
                s++;
                stock_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stock, stock_list, smKey);
        
        Element stockRemark = report.addElement("stockRemark");
        List<IStockRemarkPojo> stockRemark_list = new ArrayList<IStockRemarkPojo>();
        stockRemark_list.add(inputReportCopyPojo.getStockRemark());
        DomUtils.addAttributes(stockRemark, stockRemark_list, smKey);
        
        Element fund = report.addElement("fund");
        List<IFundPojo> fund_list = new ArrayList<IFundPojo>();
        // Fund entries are numbered the same way, with a counter that starts again at 1.
        int f = 1;
        for (IFundPojo pojo: inputReportCopyPojo.getFundList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(f);
                f++;
                fund_list.add(pojo);
            }
        }
        DomUtils.addAttributes(fund, fund_list, smKey);
        
        Element insurance = report.addElement("insurance");
        List<IInsurancePojo> insurance_list = new ArrayList<IInsurancePojo>();
        // Insurance entries are numbered the same way, with a counter that starts again at 1.
        int i = 1;
        for (IInsurancePojo pojo: inputReportCopyPojo.getIInsuranceList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(i);
                i++;
                insurance_list.add(pojo);
            }
        }
        DomUtils.addAttributes(insurance, insurance_list, smKey);
        
        Element business = report.addElement("business");
        List<IBusinessPojo> business_list = new ArrayList<IBusinessPojo>();
        for (IBusinessPojo pojo: inputReportCopyPojo.getBusinessList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                business_list.add(pojo);
            }
        }
        DomUtils.addAttributes(business, business_list, smKey);
        
        Element agencyBusiness = report.addElement("agencyBusiness");
        List<IAgencyBusinessPojo> agencyBusiness_list = new ArrayList<IAgencyBusinessPojo>();
        for (IAgencyBusinessPojo pojo: inputReportCopyPojo.getAgencyBusinessList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                agencyBusiness_list.add(pojo);
            }
        }
        DomUtils.addAttributes(agencyBusiness, agencyBusiness_list, smKey);
        
        Element stockBusiness = report.addElement("stockBusiness");
        List<IStockBusinessPojo> stockBusiness_list = new ArrayList<IStockBusinessPojo>();
        for (IStockBusinessPojo pojo: inputReportCopyPojo.getStockBusinessList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                stockBusiness_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stockBusiness, stockBusiness_list, smKey);
        
        Element deposit = report.addElement("deposit");
        List<IOverseasDepositPojo> deposit_list = new ArrayList<IOverseasDepositPojo>();
        for (IOverseasDepositPojo pojo: inputReportCopyPojo.getOverseasDepositList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                deposit_list.add(pojo);
            }
        }
        DomUtils.addAttributes(deposit, deposit_list, smKey);

        Element matters = report.addElement("matters");
        List<IOtherMattersPojo> iOtherMattersDtoList = new ArrayList<IOtherMattersPojo>();
        // The other-matters bean is copied before editing so that escaping does not change the
        // report copy. A newline becomes a backslash followed by n; for example, "ab" + newline +
        // "cd" becomes the six characters a, b, \, n, c, d.
        try {
            IOtherMattersPojo otherMattersPojo = inputReportCopyPojo.getOtherMattersPojo();
            IOtherMattersPojo otherMattersPojo1 = new IOtherMattersPojo();
            BeanUtil.copyProperties(otherMattersPojo, otherMattersPojo1);
            String matter = otherMattersPojo1.getOtherMatters();
            // 将换行符转义为"\n"字面量
            if (StringUtils.isNotBlank(matter)) {
                matter = matter.replace("\n", "\\n");
            }
            otherMattersPojo1.setOtherMatters(matter);
            iOtherMattersDtoList.add(otherMattersPojo1);
        }catch (Exception e) {
            e.printStackTrace();
        }
        DomUtils.addAttributes(matters, iOtherMattersDtoList, smKey);

        // This is the incomplete record created in writeInputReportOxxFile, so it carries the GUID
        // and basicinfo id set there.
        Element incomplete = report.addElement("incomplete");
        List<IIncompletePojo> incomplete_list = new ArrayList<IIncompletePojo>();
        incomplete_list.add(inputReportCopyPojo.getIncompletePojo());
        DomUtils.addAttributes(incomplete, incomplete_list, smKey);
        
        Element bodyStatus = report.addElement("bodyStatus");
        List<IBodyStatusPojo> body_status_list = new ArrayList<IBodyStatusPojo>();
        for (IBodyStatusPojo pojo: inputReportCopyPojo.getBodyStatusList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                body_status_list.add(pojo);
            }
        }
        DomUtils.addAttributes(bodyStatus, body_status_list, smKey);
        
        Element overseasHouse = report.addElement("overseasHouse");
        List<IOverseasHousePojo> overseas_house_list = new ArrayList<IOverseasHousePojo>();
        for (IOverseasHousePojo pojo: inputReportCopyPojo.getOverseasHouseList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                overseas_house_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasHouse, overseas_house_list, smKey);
        
        Element overseasStock = report.addElement("overseasStock");
        List<IOverseasStockPojo> overseas_stock_list = new ArrayList<IOverseasStockPojo>();
        for (IOverseasStockPojo pojo: inputReportCopyPojo.getOverseasStockList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                overseas_stock_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasStock, overseas_stock_list, smKey);
        
        Element overseasFund = report.addElement("overseasFund");
        List<IOverseasFundPojo> overseas_fund_list = new ArrayList<IOverseasFundPojo>();
        for (IOverseasFundPojo pojo: inputReportCopyPojo.getOverseasFundList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                overseas_fund_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasFund, overseas_fund_list, smKey);
        
        Element overseasInsurance = report.addElement("overseasInsurance");
        List<IOverseasInsurancePojo> overseas_insurance_list = new ArrayList<IOverseasInsurancePojo>();
        for (IOverseasInsurancePojo pojo: inputReportCopyPojo.getOverseasInsuranceList()) {
            if(!DomUtils.objectIsNull(pojo)) {
                overseas_insurance_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasInsurance, overseas_insurance_list, smKey);
        
        /*填报备注表*/
        Element matterRemark = report.addElement("matterRemark");
        // Each remark found here becomes one IMatterRemarkPojo with a new GUID, the basicinfo id
        // and a flag naming its section. A remark is skipped when objectIsNull reports its source
        // object as empty.
        List<IMatterRemarkPojo> matter_remark_list = new ArrayList<IMatterRemarkPojo>();
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getMarriageRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            /*填报信息主键*/
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getMarriageRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Marriage");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getBodyStatusRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getBodyStatusRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("BodyStatus");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        // The Employ remark is built only when at least one non-empty employ entry exists.
        if(employ_list.size() > 0) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setMatterFlag("Employ");
            
            String spouseRemark = "";
            String childRemark = "";
            StringBuffer remark = new StringBuffer();
            // 配偶子女信息需要合并在一起
            for(IEmployPojo em : employ_list) {
                // spouseRemark keeps the first non-empty remark among entries whose A3604a is "02"
                // or "03"; childRemark keeps the first among "04" to "07". For example, entries
                // 02:"x", 03:"y", 05:"z" give "xz". An empty remark does not stop the search,
                // because the empty check is repeated for each entry.
                if(StringUtils.isEmpty(spouseRemark)
                        && ("02".equals(em.getA3604a()) || "03".equals(em.getA3604a()))) {
                    spouseRemark = em.getRemark();
                }else if(StringUtils.isEmpty(childRemark) 
                        && ("04".equals(em.getA3604a()) || "05".equals(em.getA3604a()) || "06".equals(em.getA3604a())
                                || "07".equals(em.getA3604a()))) {
                    childRemark = em.getRemark();
                }
            }
            // The Employ remark is added only when one of the two parts is non-empty. A null part
            // is turned into an empty string so the concatenation never contains the text "null".
            if(StringUtils.isNotEmpty(spouseRemark) || StringUtils.isNotEmpty(childRemark)) {
                spouseRemark = spouseRemark == null ? "" : spouseRemark;
                childRemark = childRemark == null ? "" : childRemark;
                iMatterRemarkPojo.setRemark(spouseRemark + childRemark);
                matter_remark_list.add(iMatterRemarkPojo);
            }
        }
        // The remaining remarks follow one pattern, and their order here sets their order in the
        // XML.
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getSalaryRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getSalaryRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Salary");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getIncomeRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getIncomeRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Income");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getOverseasStockRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getOverseasStockRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasStock");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getFundRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getFundRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Fund");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getOverseasFundRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getOverseasFundRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasFund");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getIInsuranceRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getIInsuranceRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Insurance");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getOverseasInsuranceRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getOverseasInsuranceRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasInsurance");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getHouseRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getHouseRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("House");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        if(!DomUtils.objectIsNull(inputReportCopyPojo.getOverseasHouseRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(inputReportCopyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(inputReportCopyPojo.getOverseasHouseRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasHouse");
            matter_remark_list.add(iMatterRemarkPojo);
        }
        // If no remark qualifies, an empty matterRemark element is still written.
        DomUtils.addAttributes(matterRemark, matter_remark_list, smKey);
    }
    
    
    
    /**
     * 备份数据到备份目录，文件名为当前时间
     */
    public void backDataForCheck() {
        // 取得用户信息
        String idCard = SystemDataPojo.getInstance().getUserinfo().getA0184();
        // 得到指定路径
        String backupDirPath = PathUtils.getReportInputBackupPath(idCard);
        //生成文件名
        String path = backupDirPath + DateUtils.currentTime2() + ".oxx";
        // The file name is the backup directory string followed directly by
        // DateUtils.currentTime2() and ".oxx". Only inputreport content goes to this file;
        // belonged.oxx is still rewritten in its default location.
        backData(path);
    }
    /**
     * 备份
     */
    public void backData() {
        // With a null path the backup overwrites input/<ConfigUtils year>/inputreport.oxx, the
        // same file an export writes.
        backData(null);
    }
    
    /**
     * 备份
     */
    public void backData(String path) {
        // Every exception is printed and swallowed, so callers cannot tell whether the backup
        // succeeded.
        try {
            LogUtils.debug("input backData...");
            /*用户尚未填写填报信息时不备份*/
            if(InputReportPojo.getInstance() == null || InputReportPojo.getInstance().getBasicinfo() == null || StringUtils.isEmpty(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId())){
                return;
            }
            // Type 1 skips the export-year rule and the A0192 rewrite, so the stored year stays as
            // entered; the employ text cleanup still applies.
            InputReportCopyPojo inputReportCopyPojo = writeInputReportOxxFile(null, "1.0", 1, path);
            
            // 生成填报主信息备份，备份状态200
            
            // 填报日期不为空时才备份填报主信息
            if(inputReportCopyPojo.getBasicinfo().getReportDate() != null) {
                this.writeBelongedOxxFile(null, "1.0", inputReportCopyPojo, 200);
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    

    /**
     * 生成单位信息oxx指定名称文件
     *
     * @param smKey
     * @return 文件路径
     */
    private String writeUnitsOxxFile(String smKey) throws IllegalAccessException, IOException {
        // The units document is a root holding the IUnitPojo unit list as DomUtils attributes,
        // with no head element.
        Document document = DocumentHelper.createDocument();
        Element root = document.addElement("units");
        DomUtils.addAttributes(root, IUnitPojo.getInstance().getUnitList(), smKey);

        int year = ConfigUtils.getNowYear();
        // The file goes to input/<ConfigUtils year>/units.oxx, and the returned path is what
        // exportData adds to the zip.
        String path = PathUtils.join(
                // 取得基础目录
                PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                // 加入填报信息文件夹名称
                "input",
                // 加入年份
                String.valueOf(year),
                // 加入文件名units
                "units.oxx");

        File file = new File(PathUtils.join(
                PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()),
                "input",
                String.valueOf(year)));
        // The year directory is created first so that FileOutputStream can open the file.
        if (!file.exists()) {
            file.mkdirs();
        }
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        // The same pattern as the other writers: a write failure propagates, while a close failure
        // is only printed.
        try {
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"),
                    format);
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
        return path;
    }

}
