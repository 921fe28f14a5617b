/*
 * Builds a supply report package from the in-memory report singleton. A deep copy of the report is
 * written as supplyreport.oxx, and a summary of the reporting person is written as belonged.oxx;
 * both are pretty-printed UTF-8 XML in supply/<yyyyMMdd> under the user's report path. exportData
 * then zips those two files with a generated preview PDF and template, once into the chosen file
 * and once into an archive copy, and records the archive entry, export state and code in
 * SystemDataPojo. backData and backDataForCheck write only the two XML files and change no shared
 * state. writeInputReportOxxFile has to run before writeBelongedOxxFile, because the latter reads
 * the copy the former returns.
 */
package com.talnonor.zzbeditor.controller.supply;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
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
import com.talnonor.zzbeditor.utils.UpdateSupplyUtils;
import com.talnonor.zzbeditor.utils.ZipUtils;
import com.techCoLtd.objectid.util.GuidUtil;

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
 * Holds no fields. The public methods read the user info, index data and current report from the
 * SystemDataPojo and InputSupplyReportPojo singletons, so those must be loaded before any call.
 */
public class SupplyExportController {
    /**
     * Runs the export in a fixed order: write supplyreport.oxx from a copy of the report, render
     * the preview, register the archive entry, mark the supply date exported and store its code,
     * write belonged.oxx, zip four files twice, then delete the preview files. Any exception
     * propagates, and steps already done (files written, list entries added) stay in place.
     */
    public void exportData(File saveFile, String archivedTime) throws Exception {
        // The logged-in user's A0184 both seeds the lock code and selects the report folder
        // through PathUtils.getReportPathByA0184.
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();

        // The lock is built from the user's A0184 and the archive timestamp together, so exports
        // made at different times encrypt different inputs.
        DESLockUtil desLockUtil = new DESLockUtil(a0184, archivedTime);
        // This eight-digit yyyyMMdd string names the supply/<date> folder that both XML writers
        // use and that the zip list below reads back from.
        String supplyDate = DateUtils.format(InputSupplyReportPojo.getInstance().getSupplyDate(), "yyyyMMdd");
        // encrypt takes no argument, so the code depends only on the two constructor values. It is
        // stored per supply date below and written into belonged.oxx.
        String code = desLockUtil.encrypt();
        {
            //生成xml

            InputSupplyReportCopyPojo inputReportCopyPojo = writeInputReportOxxFile(null, "1.0", 0, null, supplyDate);
            //生成预览pdf
            Map<String, String> previewMap = PreviewPathUtils.openPreviewForExport(2, code);

            //更新归档文件
            String archivedFileName = archivedTime + ".zzb";
            {
                // Builds the archive record for this export. Its path ends in the same
                // <archivedTime>.zzb name that the second zip below writes under input/archived.
                InputArchivedPojo archivedPojo = new InputArchivedPojo();
                archivedPojo.setReportDate(InputSupplyReportPojo.getInstance().getSupplyDate());
                // archivedTime is parsed with yyyyMMddHHmmss here and is also reused verbatim as
                // the file name, so a 14-digit timestamp T gives an entry dated T and a file
                // T.zzb.
                archivedPojo.setArchivedTime(DateUtils.parse(archivedTime, "yyyyMMddHHmmss"));
                archivedPojo.setUnitName(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnit());
                // The same literal "99" is written as the report type in belonged.oxx by
                // writeBelongedOxxFile.
                archivedPojo.setCode("99");
                archivedPojo.setPath("archived" + File.separator + archivedFileName);

                // The archive list is created lazily, so the first export on a fresh data set does
                // not fail on add.
                if (SystemDataPojo.getInstance().getInputArchivedList() == null) {
                    SystemDataPojo.getInstance().setInputArchivedList(new ArrayList<>());
                }
                SystemDataPojo.getInstance().getInputArchivedList().add(archivedPojo);
                // The count is raised by one for each entry added here. It is kept separately and
                // is not recomputed from the list size.
                int inputArchivedCount = SystemDataPojo.getInstance().getIndexdata().getInputArchivedCount();
                SystemDataPojo.getInstance().getIndexdata().setInputArchivedCount(inputArchivedCount + 1);
            }

            // Export state 1 and the code must be stored before writeBelongedOxxFile runs, because
            // that method reads both back by supply date into belongedPerson. Reversing the order
            // would write the previous values.
            SystemDataPojo.getInstance().getIndexdata().setSupplyExportStateValue(
                    InputSupplyReportPojo.getInstance().getSupplyDate(), 1);
            SystemDataPojo.getInstance().getIndexdata().setSupplyCodeValue(
                    InputSupplyReportPojo.getInstance().getSupplyDate(), code);

            UpdateSupplyUtils.export();
            //更新文件
            writeBelongedOxxFile(null, "1.0", inputReportCopyPojo, supplyDate, 220);

            //数据包
            {
                // Rebuilds the folder with File.separator rather than PathUtils.join. Both must
                // resolve to the same supply/<yyyyMMdd> folder, or the zip would point at XML
                // files that are not there.
                String path = PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator + "supply" + File.separator + supplyDate;
                List<File> list = new ArrayList<>();
                // The list order is belonged.oxx, supplyreport.oxx, preview PDF, template, and the
                // same list object is used for both zips.
                list.add(new File(path + File.separator + "belonged.oxx"));
                list.add(new File(path + File.separator + "supplyreport.oxx"));
                // The preview map must hold the keys pdfFilePath and templateName. Both files go
                // into the zip and are deleted afterwards.
                list.add(new File(previewMap.get("pdfFilePath")));
                list.add(new File(previewMap.get("templateName")));

                {//导出压缩文件
                    JFileUtils.cover(saveFile);
                    // Writes the four files, with the same third argument, to the user's chosen
                    // location. The archive copy below repeats the call, so both zips hold
                    // identical contents.
                    ZipUtils.zipFile(list, saveFile.getAbsolutePath(), "zly12380");
                }

                {
                    String archivedPath = PathUtils.getReportPathByA0184(a0184) +
                            File.separator + "input" +
                            File.separator + "archived";
                    File archivedFile = new File(archivedPath);
                    // Creates input/archived on first use so the archive zip has a directory to
                    // land in.
                    if (!archivedFile.exists()) archivedFile.mkdirs();

                    JFileUtils.cover(archivedFile);
                    // The archive zip is named <archivedTime>.zzb, which matches the path recorded
                    // in the archive entry above.
                    ZipUtils.zipFile(list, archivedFile.getAbsolutePath() + File.separator + archivedFileName, "zly12380");
                }
                // The preview PDF and template are deleted only after both zips are written, since
                // both zip calls read them. An exception in either zip skips this cleanup and
                // leaves them on disk.
                FileUtils.delFile(previewMap.get("pdfFilePath"));
                FileUtils.delFile(previewMap.get("templateName"));
            }
            // Runs last, after every state change above (archive list, count, export state, code)
            // has been made.
            TaskUtil.writeSystemFile(SupplyExportController.class, "exportData");
        }
    }

    //更新压缩xml
    private void writeBelongedOxxFile(String smKey,   //报文国密字段
                                      String sysVersion,    //软件版本
                                      InputSupplyReportCopyPojo inputReportCopyPojo,
                                      String supplyDate,
                                      int type
    ) throws IllegalAccessException, IOException {
        // Builds belonged.oxx as a head element with one HeadAttributes record and a
        // belongedPerson element with one record for the reporting person, both turned into
        // attributes by DomUtils.addAttributes. type goes straight into the head: 220 from
        // exportData, 200 from backData.
        Document document = DocumentHelper.createDocument();

        Element root = document.addElement("belongedPersons");

        Element head = root.addElement("head");
        HeadAttributes headmsg = new HeadAttributes();
        // sysUnitManaged comes from the shared index data. Unit name, id and year come from the
        // copy returned by writeInputReportOxxFile, so the head reflects the report as exported.
        headmsg.setSysUnitManaged(SystemDataPojo.getInstance().getIndexdata().getSysUnitManaged());
        headmsg.setReportType("99");
        headmsg.setBelongedUnitName(inputReportCopyPojo.getBasicinfo().getWorkUnit());
        headmsg.setBelongedUnitId(inputReportCopyPojo.getBasicinfo().getWorkUnitId());
        // total is fixed at 1 because exactly one belongedPerson record is written below.
        headmsg.setTotal(1);
        headmsg.setYear(inputReportCopyPojo.getBasicinfo().getYear());
        headmsg.setType(type);
        // softVersion comes from CommonConstants, while the three version strings after it are
        // fixed literals.
        headmsg.setSoftVersion(CommonConstants.SOFT_VERSION);
        headmsg.setManagementVersion("V2.0.0.0");
        headmsg.setUnitVersion("V2.0.0.1");
        headmsg.setEditorVersion("V1.0.0.0");

        // Double-brace initialisation builds a one-element list as an anonymous ArrayList
        // subclass. Every caller in this class passes smKey as null.
        DomUtils.addAttributes(head, new ArrayList<HeadAttributes>() {{
            add(headmsg);
        }}, smKey);

//报告人基本信息
        Element belongedPerson = root.addElement("belongedPerson");

        BelongedPersonReceive belongedPersonReceive = new BelongedPersonReceive();
        // Identity fields come from the copy's basicinfo. For exports, A0192 has already been
        // rewritten by writeInputReportOxxFile, so belonged.oxx carries the rewritten value.
        belongedPersonReceive.setId(inputReportCopyPojo.getBasicinfo().getId());
        belongedPersonReceive.setA0101(inputReportCopyPojo.getBasicinfo().getA0101());
        belongedPersonReceive.setA0184(inputReportCopyPojo.getBasicinfo().getA0184());
        belongedPersonReceive.setA0192(inputReportCopyPojo.getBasicinfo().getA0192());

        belongedPersonReceive.setYear(inputReportCopyPojo.getBasicinfo().getYear());
        // reportDate is the raw Date from the copy, while the folder name uses its yyyyMMdd form.
        belongedPersonReceive.setReportDate(inputReportCopyPojo.getSupplyDate());
        belongedPersonReceive.setWorkUnit(inputReportCopyPojo.getBasicinfo().getWorkUnit());
        belongedPersonReceive.setWorkUnitId(inputReportCopyPojo.getBasicinfo().getWorkUnitId());
        belongedPersonReceive.setReportType("99");

        // Signature and confirmer flag are not keyed by date. The four state values below are
        // looked up per supply date, keyed by the copy's supplyDate.
        belongedPersonReceive.setSignature(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
        belongedPersonReceive.setIsConfirmer(SystemDataPojo.getInstance().getIndexdata().getIsConfirmer());
        belongedPersonReceive.setInputState(SystemDataPojo.getInstance().getIndexdata().getSupplyStateValue(inputReportCopyPojo.getSupplyDate()));
        belongedPersonReceive.setCheckState(SystemDataPojo.getInstance().getIndexdata().getSupplyCheckStateValue(inputReportCopyPojo.getSupplyDate()));
        // In exportData this reads back the 1 just stored. In backData it is whatever value the
        // index already holds for that date.
        belongedPersonReceive.setExportState(SystemDataPojo.getInstance().getIndexdata().getSupplyExportStateValue(inputReportCopyPojo.getSupplyDate()));
        belongedPersonReceive.setCode(SystemDataPojo.getInstance().getIndexdata().getSupplyCodeValue(inputReportCopyPojo.getSupplyDate()));

        DomUtils.addAttributes(belongedPerson, new ArrayList<BelongedPersonReceive>() {{
            add(belongedPersonReceive);
        }}, smKey);

        // The target is supply/<yyyyMMdd>/belonged.oxx under the user's report path, and
        // FileOutputStream overwrites any existing file.
        String oxxFile = PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "supply", supplyDate, "belonged.oxx");

        File file = new File(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "supply", supplyDate));
        // mkdirs creates the folder when it is missing and changes nothing when it already exists.
        if (!file.exists()) file.mkdirs();

        // Pretty printing with UTF-8 declares the same encoding the OutputStreamWriter uses, so
        // the XML header matches the bytes written.
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");

        XMLWriter writer = null;
        // A failure while writing propagates to the caller. A failure while closing is only
        // printed, so a partly written file may remain.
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

    //备案xml
    private InputSupplyReportCopyPojo writeInputReportOxxFile(String smKey,   //报文国密字段
                                                              String sysVersion,    //软件版本
                                                              int type, //0：导出归档，1：备份
                                                              String path,
                                                              String supplyDate) throws Exception {
        // Builds supplyreport.oxx from a deep copy of the live report and returns that copy, so
        // later steps read the exported values. type 0 (export) also rewrites A0192, and any other
        // type leaves it as stored. The head carries the current time and the copy's supply type,
        // entry and detail.
        Document document = DocumentHelper.createDocument();

        //根节点
        Element root = document.addElement("reports");

        Element head = root.addElement("head");
        HeadMsg headmsg = new HeadMsg();
        headmsg.setSysVersion(sysVersion);
        // User and unit fields in the head are written as empty strings.
        headmsg.setUserId("");
        headmsg.setUnitId("");
        headmsg.setUnitName("");
        // reportTime is the moment this file is built, not the supply date.
        headmsg.setReportTime(new Date());
        //备案报告人信息
        InputSupplyReportCopyPojo copyPojo = new InputSupplyReportCopyPojo();
        // copyProperties alone can leave nested objects shared with the live singleton. The
        // cloneByStream step after it serialises and deserialises the copy, so the edits that
        // follow (isCheck, isIncomplete, A0192, employ text, serial numbers) land on the clone
        // rather than on InputSupplyReportPojo.
        BeanUtil.copyProperties(InputSupplyReportPojo.getInstance(), copyPojo);

        //克隆
        copyPojo = ObjectUtil.cloneByStream(copyPojo);
        //添加身份证号
        headmsg.setIdCards(copyPojo.getBasicinfo().getA0184());
        // Supply type, entry and detail are read from the clone, so they match the report body
        // written below.
        headmsg.setSupplyType(copyPojo.getSupplyType());
        headmsg.setSupplyEntry(copyPojo.getSupplyEntry());
        headmsg.setSupplyDetail(copyPojo.getSupplyDetail());

        DomUtils.addAttributes(head, new ArrayList<HeadMsg>() {{
            add(headmsg);
        }}, smKey);

        //基本信息
        Element report = root.addElement("report");
        Element basicInfo = report.addElement("basicInfo");
        List<IBasicinfoPojo> basicInfos = new ArrayList<>();

        IBasicinfoPojo basicinfo = copyPojo.getBasicinfo();
        // The exported record is always flagged with isCheck "00" and isIncomplete "1", whatever
        // the stored values were.
        basicinfo.setIsCheck("00");
        basicinfo.setIsIncomplete("1");

        // A fresh incomplete record with a new GUID is attached to the copy and linked to it by
        // the basicinfo id. writeForeignDataForZzbeditor writes it into the incomplete element.
        IIncompletePojo iIncompletePojo = new IIncompletePojo("1");

        iIncompletePojo.setId(GuidUtil.get());
        iIncompletePojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
        copyPojo.setIncompletePojo(iIncompletePojo);

        // Only exports (type 0) rewrite A0192. Backups from backData pass 1 and keep the &&
        // markers.
        if (type == 0) {//归档文件
            if (StringUtils.isNotEmpty(basicinfo.getA0192())) {
                // If A0192 ends with &&, every && is removed; otherwise each && becomes a
                // full-width comma. PreviewUtils.toStr is then applied. "A&&B" becomes "A，B",
                // "A&&" becomes "A", and "A&&B&&" becomes "AB", because the trailing marker
                // removes all of them.
                if (basicinfo.getA0192().endsWith("&&")) {
                    basicinfo.setA0192(PreviewUtils.toStr(copyPojo.getBasicinfo().getA0192().replace("&&", "")));
                } else {
                    basicinfo.setA0192(PreviewUtils.toStr(copyPojo.getBasicinfo().getA0192().replace("&&", "，")));
                }
            }
        }

        // Cleans employ text on the clone before serialisation. These are the same objects
        // writeForeignDataForZzbeditor later filters and writes, so the cleaned strings reach the
        // XML.
        List<IEmployPojo> employList = copyPojo.getEmployList();
        for (IEmployPojo pojo : employList) {
            String workUnit = pojo.getWorkUnit();
            if (StringUtils.isNotEmpty(workUnit)) {
                // Turns each &_& into a full-width comma, collapses doubled commas, then trims one
                // comma at each end. Example: "&_&A&_&&_&B&_&" becomes "，A，，B，", then "，A，B，",
                // then "A，B". The patterns hold no regex special characters, so replaceAll matches
                // them literally.
                workUnit = workUnit.replaceAll("&_&", "，");
                if (workUnit.contains("，，")) {
                    workUnit = workUnit.replaceAll("，，", "，");
                }
                if (workUnit.startsWith("，")) {
                    workUnit = workUnit.substring(1);//去掉第一个"，"
                }
                if (workUnit.endsWith("，")) {
                    workUnit = workUnit.substring(0, workUnit.length() - 1);
                }
                pojo.setWorkUnit(workUnit);
            }
            String position = pojo.getPosition();
            if (StringUtils.isNotEmpty(position)) {
                // Position gets the same cleanup as workUnit. The collapse is a single
                // non-overlapping pass, so three commas in a row become two, not one.
                position = position.replaceAll("&_&", "，");
                if (position.contains("，，")) {
                    position = position.replaceAll("，，", "，");
                }
                if (position.startsWith("，")) {
                    position = position.substring(1);//去掉第一个"，"
                }
                if (position.endsWith("，")) {
                    position = position.substring(0, position.length() - 1);
                }
                pojo.setPosition(position);
            }
        }

        // basicinfo is the clone's own object, so the flags and A0192 set above are what gets
        // written.
        basicInfos.add(basicinfo);
        DomUtils.addAttributes(basicInfo, basicInfos, smKey); //basicInfo

        //其他信息
        writeForeignDataForZzbeditor(report, smKey, copyPojo);

        // Written to supply/<yyyyMMdd>/supplyreport.oxx under the user's report path, the same
        // file exportData adds to the zip.
        String oxxFile = PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "supply", supplyDate, "supplyreport.oxx");

        File file = new File(PathUtils.join(PathUtils.getReportPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()), "supply", supplyDate));
        if (!file.exists()) file.mkdirs();

        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");

        XMLWriter writer = null;
        try {
            // Write errors go to the caller (exportData rethrows, backData prints). Close errors
            // are only printed here.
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
        // Returns the edited clone, not the singleton, so callers see the exported values
        // including the new incomplete record.
        return copyPojo;
    }

    /**
     * Appends one child element per section to report, in a fixed order. Single-object sections
     * (marriage, salary, income, stockRemark, incomplete) are added as they are. List sections
     * drop entries that DomUtils.objectIsNull reports as empty. matterRemark is assembled from the
     * per-section remark objects.
     */
    private void writeForeignDataForZzbeditor(Element report, String smKey, InputSupplyReportCopyPojo copyPojo)
            throws IllegalArgumentException, IllegalAccessException {
        //marriage
        Element marriage = report.addElement("marriage");
        List<IMarriagePojo> marriage_list = new ArrayList<>();
        // Unlike the list sections, the marriage object is added without the objectIsNull filter,
        // so it goes in even when empty.
        marriage_list.add(copyPojo.getMarriage());
        DomUtils.addAttributes(marriage, marriage_list, smKey);

        //spouse
        Element spouse = report.addElement("spouse");
        List<ISpousePojo> spouseList = new ArrayList<>();
        // Filtering builds new lists, so dropped entries disappear only from the XML, not from the
        // clone's own lists.
        for (ISpousePojo pojo : copyPojo.getSpouseList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                spouseList.add(pojo);
            }
        }
        DomUtils.addAttributes(spouse, spouseList, smKey);

        //passportNo
        Element passportNo = report.addElement("passportNo");
        List<IPassportnoPojo> passport_no_list = new ArrayList<>();
        for (IPassportnoPojo pojo : copyPojo.getPassportnoList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                passport_no_list.add(pojo);
            }
        }
        DomUtils.addAttributes(passportNo, passport_no_list, smKey);

        //passport
        Element passport = report.addElement("passport");
        List<IPassportPojo> passport_list = new ArrayList<>();
        for (IPassportPojo pojo : copyPojo.getPassportList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                passport_list.add(pojo);
            }
        }
        DomUtils.addAttributes(passport, passport_list, smKey);

        //abroad
        Element abroad = report.addElement("abroad");
        List<IAbroadPojo> abroad_list = new ArrayList<>();
        for (IAbroadPojo pojo : copyPojo.getAbroadList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                abroad_list.add(pojo);
            }
        }
        DomUtils.addAttributes(abroad, abroad_list, smKey);

        //abroadNo
        Element abroadNo = report.addElement("abroadNo");
        List<IAbroadNoPojo> abroad_no_list = new ArrayList<>();
        for (IAbroadNoPojo pojo : copyPojo.getAbroadNoList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                abroad_no_list.add(pojo);
            }
        }
        DomUtils.addAttributes(abroadNo, abroad_no_list, smKey);

        //emigrate
        Element emigrate = report.addElement("emigrate");
        List<IEmigratePojo> emigrate_list = new ArrayList<>();
        for (IEmigratePojo pojo : copyPojo.getEmigrateList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                emigrate_list.add(pojo);
            }
        }
        DomUtils.addAttributes(emigrate, emigrate_list, smKey);

        //stationed
        Element stationed = report.addElement("stationed");
        List<IStationedAbroadPojo> stationed_abroad_list = new ArrayList<>();
        for (IStationedAbroadPojo pojo : copyPojo.getStationedAbroadList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                stationed_abroad_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stationed, stationed_abroad_list, smKey);

        //employ
        Element employ = report.addElement("employ");
        List<IEmployPojo> employ_list = new ArrayList<>();
        for (IEmployPojo pojo : copyPojo.getEmployList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                employ_list.add(pojo);
            }
        }
        DomUtils.addAttributes(employ, employ_list, smKey);

        //criminal
        Element criminal = report.addElement("criminal");
        List<ICriminalPojo> criminal_list = new ArrayList<>();
        for (ICriminalPojo pojo : copyPojo.getCriminalList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                criminal_list.add(pojo);
            }
        }
        DomUtils.addAttributes(criminal, criminal_list, smKey);

        //salary
        Element salary = report.addElement("salary");
        List<ISalaryPojo> salary_list = new ArrayList<>();
        salary_list.add(copyPojo.getSalaryPojo());
        DomUtils.addAttributes(salary, salary_list, smKey);

        //income
        Element income = report.addElement("income");
        List<IIncomePojo> income_list = new ArrayList<>();
        income_list.add(copyPojo.getIncomePojo());
        DomUtils.addAttributes(income, income_list, smKey);

        //house
        Element house = report.addElement("house");
        List<IHousePojo> house_list = new ArrayList<>();
        for (IHousePojo pojo : copyPojo.getHouseList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                house_list.add(pojo);
            }
        }
        DomUtils.addAttributes(house, house_list, smKey);

        //stock
        Element stock = report.addElement("stock");
        List<IStockPojo> stock_list = new ArrayList<>();
        // The counter starts at 1 and advances only for kept entries, so numbering has no gaps.
        // Stock entries [x, empty, y] get serialNum 1 and 2.
        int s = 1;
        for (IStockPojo pojo : copyPojo.getStockList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(s++);
                stock_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stock, stock_list, smKey);

        //stockRemark
        Element stockRemark = report.addElement("stockRemark");
        List<IStockRemarkPojo> stockRemark_list = new ArrayList<>();
        stockRemark_list.add(copyPojo.getStockRemark());
        DomUtils.addAttributes(stockRemark, stockRemark_list, smKey);

        //fund
        Element fund = report.addElement("fund");
        List<IFundPojo> fund_list = new ArrayList<>();
        // Funds are numbered on their own sequence, again starting from 1.
        int f = 1;
        for (IFundPojo pojo : copyPojo.getFundList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(f++);
                fund_list.add(pojo);
            }
        }
        DomUtils.addAttributes(fund, fund_list, smKey);

        //insurance
        Element insurance = report.addElement("insurance");
        List<IInsurancePojo> insurance_list = new ArrayList<>();
        // Insurance entries get their own sequence from 1. As with stock and fund, serialNum is
        // set on the clone only.
        int i = 1;
        for (IInsurancePojo pojo : copyPojo.getIInsuranceList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                pojo.setSerialNum(i++);
                insurance_list.add(pojo);
            }
        }
        DomUtils.addAttributes(insurance, insurance_list, smKey);

        //business
        Element business = report.addElement("business");
        List<IBusinessPojo> business_list = new ArrayList<>();
        for (IBusinessPojo pojo : copyPojo.getBusinessList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                business_list.add(pojo);
            }
        }
        DomUtils.addAttributes(business, business_list, smKey);

        //agencyBusiness
        Element agencyBusiness = report.addElement("agencyBusiness");
        List<IAgencyBusinessPojo> agencyBusiness_list = new ArrayList<>();
        for (IAgencyBusinessPojo pojo : copyPojo.getAgencyBusinessList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                agencyBusiness_list.add(pojo);
            }
        }
        DomUtils.addAttributes(agencyBusiness, agencyBusiness_list, smKey);

        //stockBusiness
        Element stockBusiness = report.addElement("stockBusiness");
        List<IStockBusinessPojo> stockBusiness_list = new ArrayList<>();
        for (IStockBusinessPojo pojo : copyPojo.getStockBusinessList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                stockBusiness_list.add(pojo);
            }
        }
        DomUtils.addAttributes(stockBusiness, stockBusiness_list, smKey);

        //deposit
        Element deposit = report.addElement("deposit");
        List<IOverseasDepositPojo> deposit_list = new ArrayList<>();
        for (IOverseasDepositPojo pojo : copyPojo.getOverseasDepositList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                deposit_list.add(pojo);
            }
        }
        DomUtils.addAttributes(deposit, deposit_list, smKey);

        //matters
        Element matters = report.addElement("matters");
        List<IOtherMattersPojo> iOtherMattersDtoList = new ArrayList<>();
        try {
            // Copies other matters into a new object so the escaping does not change the clone.
            // Each newline becomes a backslash followed by n, so the three-character text a,
            // newline, b is stored as the four characters a, \, n, b.
            IOtherMattersPojo otherMattersPojo = copyPojo.getOtherMattersPojo();
            IOtherMattersPojo otherMattersPojo1 = new IOtherMattersPojo();
            BeanUtil.copyProperties(otherMattersPojo, otherMattersPojo1);
            String matter = otherMattersPojo1.getOtherMatters();
            if (StringUtils.isNotBlank(matter)) {
                matter = matter.replace("\n", "\\n");
            }
            otherMattersPojo1.setOtherMatters(matter);
            iOtherMattersDtoList.add(otherMattersPojo1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DomUtils.addAttributes(matters, iOtherMattersDtoList, smKey);

        //incomplete
        Element incomplete = report.addElement("incomplete");
        List<IIncompletePojo> incomplete_list = new ArrayList<>();
        // When called from writeInputReportOxxFile, this holds the incomplete record created
        // there.
        incomplete_list.add(copyPojo.getIncompletePojo());
        DomUtils.addAttributes(incomplete, incomplete_list, smKey);

        //身体状况
        Element bodyStatus = report.addElement("bodyStatus");
        List<IBodyStatusPojo> body_status_list = new ArrayList<>();
        for (IBodyStatusPojo pojo : copyPojo.getBodyStatusList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                body_status_list.add(pojo);
            }
        }
        DomUtils.addAttributes(bodyStatus, body_status_list, smKey);

        //海外房产
        Element overseasHouse = report.addElement("overseasHouse");
        List<IOverseasHousePojo> overseas_house_list = new ArrayList<>();
        for (IOverseasHousePojo pojo : copyPojo.getOverseasHouseList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                overseas_house_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasHouse, overseas_house_list, smKey);

        //海外有价证券
        Element overseasStock = report.addElement("overseasStock");
        List<IOverseasStockPojo> overseas_stock_list = new ArrayList<>();
        for (IOverseasStockPojo pojo : copyPojo.getOverseasStockList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                overseas_stock_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasStock, overseas_stock_list, smKey);

        //海外基金
        Element overseasFund = report.addElement("overseasFund");
        List<IOverseasFundPojo> overseas_fund_list = new ArrayList<>();
        for (IOverseasFundPojo pojo : copyPojo.getOverseasFundList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                overseas_fund_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasFund, overseas_fund_list, smKey);

        //海外保险
        Element overseasInsurance = report.addElement("overseasInsurance");
        List<IOverseasInsurancePojo> overseas_insurance_list = new ArrayList<>();
        for (IOverseasInsurancePojo pojo : copyPojo.getOverseasInsuranceList()) {
            if (!DomUtils.objectIsNull(pojo)) {
                overseas_insurance_list.add(pojo);
            }
        }
        DomUtils.addAttributes(overseasInsurance, overseas_insurance_list, smKey);

        //matterRemark
        Element matterRemark = report.addElement("matterRemark");
        List<IMatterRemarkPojo> matter_remark_list = new ArrayList<>();

        //婚恋
        if (!DomUtils.objectIsNull(copyPojo.getMarriageRemark())
        ) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getMarriageRemark().getRemark());

            iMatterRemarkPojo.setMatterFlag("Marriage");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //身体状况
        if (!DomUtils.objectIsNull(copyPojo.getBodyStatusRemark()
        )) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getBodyStatusRemark().getRemark());

            iMatterRemarkPojo.setMatterFlag("BodyStatus");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //就业情况，配偶子女
        if (employ_list.size() > 0) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setMatterFlag("Employ");
            String spouseRemark = "";//配偶
            String childRemark = ""; //子女
            StringBuffer strBuf = new StringBuffer();
            for (IEmployPojo em : employ_list) {
                // Keeps the first remark for A3604a codes 02 or 03 as spouseRemark and the first
                // for codes 04–07 as childRemark; an entry is tried for childRemark only when the
                // spouse test fails. A null or empty remark leaves its slot open for a later
                // entry. Example: [04 "c", 02 "s", 05 "d"] gives spouseRemark "s" and childRemark
                // "c".
                if (StringUtils.isEmpty(spouseRemark) && ("02".equals(em.getA3604a()) || "03".equals(em.getA3604a()))) {
                    spouseRemark = em.getRemark();
                } else if (StringUtils.isEmpty(childRemark) && ("04".equals(em.getA3604a())
                        || "05".equals(em.getA3604a()) || "06".equals(em.getA3604a()) || "07".equals(em.getA3604a()))) {

                    childRemark = em.getRemark();

                }
            }
            // The remark is added only if at least one part is non-empty. Parts are joined spouse
            // first with no separator, so the example above gives "sc".
            if (StringUtils.isNotEmpty(spouseRemark) || StringUtils.isNotEmpty(childRemark)) {
                spouseRemark = (spouseRemark == null ? "" : spouseRemark);
                childRemark = (childRemark == null ? "" : childRemark);
                iMatterRemarkPojo.setRemark(spouseRemark + childRemark);
                matter_remark_list.add(iMatterRemarkPojo);
            }
        }

        //工资
        if (!DomUtils.objectIsNull(copyPojo.getSalaryRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getSalaryRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Salary");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //其他收入
        if (!DomUtils.objectIsNull(copyPojo.getIncomeRemark())
        ) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getIncomeRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Income");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //海外有价证券
        if (!DomUtils.objectIsNull(copyPojo.getOverseasStockRemark())
        ) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getOverseasStockRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasStock");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //基金
        if (!DomUtils.objectIsNull(copyPojo.getFundRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getFundRemark().getRemark());

            iMatterRemarkPojo.setMatterFlag("Fund");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //海外基金
        if (!DomUtils.objectIsNull(copyPojo.getOverseasFundRemark()
        )) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getOverseasFundRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasFund");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //保险理财
        if (!DomUtils.objectIsNull(copyPojo.getIInsuranceRemark()
        )) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getIInsuranceRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("Insurance");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //海外保险
        if (!DomUtils.objectIsNull(copyPojo.getOverseasInsuranceRemark())
        ) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getOverseasInsuranceRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasInsurance");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //房屋
        if (!DomUtils.objectIsNull(copyPojo.getHouseRemark())) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getHouseRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("House");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        //海外房产
        if (!DomUtils.objectIsNull(copyPojo.getOverseasHouseRemark())
        ) {
            IMatterRemarkPojo iMatterRemarkPojo = new IMatterRemarkPojo();
            iMatterRemarkPojo.setId(GuidUtil.get());
            iMatterRemarkPojo.setBasicinfoId(copyPojo.getBasicinfo().getId());
            iMatterRemarkPojo.setRemark(copyPojo.getOverseasHouseRemark().getRemark());
            iMatterRemarkPojo.setMatterFlag("OverseasHouse");
            matter_remark_list.add(iMatterRemarkPojo);
        }

        // Written even when no remark qualified, with an empty list.
        DomUtils.addAttributes(matterRemark, matter_remark_list, smKey);
    }

    /**
     * Backup with no target path; it delegates to backData with null.
     */
    public void backData() {
        backData(null);
    }

    /**
     * Writes both XML files for the current supply date, without zipping and without changing
     * export state. It returns quietly when the report has no basicinfo or no work unit id.
     * Exceptions are printed and not rethrown.
     */
    public void backData(String path) {
        try {
            LogUtils.debug("input backData...");
            String supplyDate = DateUtils.format(InputSupplyReportPojo.getInstance().getSupplyDate(), "yyyyMMdd");
            if (InputSupplyReportPojo.getInstance() == null) return;
            if (InputSupplyReportPojo.getInstance().getBasicinfo() == null) return;
            if (StringUtils.isEmpty(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId()))
                return;

            // type 1 skips the A0192 rewrite that exports apply.
            InputSupplyReportCopyPojo inputReportCopyPojo = writeInputReportOxxFile(null, "1.0", 1, path, supplyDate);
            // belonged.oxx looks up state by supply date, so it is written only when the copy
            // carries one, with type 200.
            if (inputReportCopyPojo.getSupplyDate() != null) {
                writeBelongedOxxFile(null, "1.0", inputReportCopyPojo, supplyDate, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a path from the user's supply backup folder plus DateUtils.currentTime2() and ".oxx",
     * then runs the same backup as backData with that path.
     */
    public void backDataForCheck() {
        String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();

        String reportInputBackupPath = PathUtils.getReportSupplyBackupPath(a0184);
        String path = reportInputBackupPath + DateUtils.currentTime2() + ".oxx";
        backData(path);
    }
}
