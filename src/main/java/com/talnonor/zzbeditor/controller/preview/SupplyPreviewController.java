/*
 * Builds a supplementary report as a Word document and then converts it to PDF, using Aspose.Words
 * mail-merge templates. For every dataSource except "3", generateDoc copies the report singleton
 * into copyPojo. It then appends one template section per topic to start.doc and end.doc, filling
 * each section from the rows flagged for supply. For "3" it loads a document saved earlier.
 * handleSign then stamps signature images and codes according to dataSource. The result is saved
 * as a protected .doc in a per-call temp folder, and doc2PDF renders that file to PDF. Every
 * get*List helper and handleFirst read copyPojo, so they only work after generateDoc has set it.
 */
package com.talnonor.zzbeditor.controller.preview;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.aspose.words.ControlChar;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.FieldCollection;
import com.aspose.words.FieldMergeField;
import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.aspose.words.FontSettings;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfEncryptionDetails;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.Section;
import com.aspose.words.net.System.Data.DataRow;
import com.aspose.words.net.System.Data.DataTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.income.IIncomePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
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
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.IAboradNoWord;
import com.talnonor.zzbeditor.entity.preview.IAbroadMattersWord;
import com.talnonor.zzbeditor.entity.preview.IAbroadWord;
import com.talnonor.zzbeditor.entity.preview.IAgencyBusinessWord;
import com.talnonor.zzbeditor.entity.preview.IBasicinfoWord;
import com.talnonor.zzbeditor.entity.preview.IBodyStatusWord;
import com.talnonor.zzbeditor.entity.preview.IBusinessWord;
import com.talnonor.zzbeditor.entity.preview.ICriminalWord;
import com.talnonor.zzbeditor.entity.preview.IEmigrateWord;
import com.talnonor.zzbeditor.entity.preview.IEmployWord;
import com.talnonor.zzbeditor.entity.preview.IFundWord;
import com.talnonor.zzbeditor.entity.preview.IHouseWord;
import com.talnonor.zzbeditor.entity.preview.IIncomeWord;
import com.talnonor.zzbeditor.entity.preview.IInsuranceWord;
import com.talnonor.zzbeditor.entity.preview.IMarriageWord;
import com.talnonor.zzbeditor.entity.preview.IMatterRemarkWord;
import com.talnonor.zzbeditor.entity.preview.IOtherMattersWord;
import com.talnonor.zzbeditor.entity.preview.IOverseasDepositWord;
import com.talnonor.zzbeditor.entity.preview.IOverseasFundWord;
import com.talnonor.zzbeditor.entity.preview.IOverseasHouseWord;
import com.talnonor.zzbeditor.entity.preview.IOverseasInsuranceWord;
import com.talnonor.zzbeditor.entity.preview.IOverseasStockWord;
import com.talnonor.zzbeditor.entity.preview.IPassportNoWord;
import com.talnonor.zzbeditor.entity.preview.IPassportWord;
import com.talnonor.zzbeditor.entity.preview.ISalaryWord;
import com.talnonor.zzbeditor.entity.preview.ISpouseWord;
import com.talnonor.zzbeditor.entity.preview.IStationedAbroadWord;
import com.talnonor.zzbeditor.entity.preview.IStockBusinessWord;
import com.talnonor.zzbeditor.entity.preview.IStockRemarkWord;
import com.talnonor.zzbeditor.entity.preview.IStockWord;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DESLockUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.ImageUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.TranslateUtil;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * Keeps one piece of mutable state, copyPojo. It is rebuilt at the start of each generateDoc run
 * whose dataSource is not "3", and every section builder reads it afterwards.
 */
public class SupplyPreviewController {
    /**
     * Deep copy of InputSupplyReportPojo's singleton for the current run. It stays null until
     * generateDoc takes the non-"3" branch, and every list getter dereferences it without a check.
     */
    private InputSupplyReportCopyPojo copyPojo;

    //生成预览文件
    public String getTempPreviewReportPdf(String dataSource) throws Exception {
        // Passing null for code, confirmDate, templateName and bid leaves generateDoc to take the
        // bid from the copied basic info.
        Map<String, String> tempPreviewReport = getTempPreviewReport(dataSource, null, null, null, null);
        if (tempPreviewReport.size() > 0) {
            // The key pdfFilePath is added by getTempPreviewReport only after doc2PDF has run, so
            // the returned value points to a finished PDF.
            return tempPreviewReport.get("pdfFilePath");
        }
        return null;
    }

    /**
     * Drives the whole pipeline: create folders, build and save the .doc, then convert it to PDF.
     * The returned map carries docFilePath, templateName, pdfFileName and, after conversion,
     * pdfFilePath.
     */
    public Map<String, String> getTempPreviewReport(String dataSource, String code, Date confirmDate, String templateName, String bid) throws Exception {
        // Each call gets its own folder named after the current millisecond, so separate runs do
        // not overwrite each other's files. For example, a tempPath root of /tmp/ becomes
        // /tmp/preview/<millis>/ with a trailing separator. Two calls in the same millisecond
        // would share the folder.
        String tempPath = PathUtils.tempPath + "" + "preview" + File.separator + System.currentTimeMillis() + File.separator;
        Map<String, String> pathMap = initPath(tempPath);
        // The pathMap from initPath supplies the template folder and the doc and pdf output
        // folders that generateDoc and handleSign write into.
        Map<String, String> resultPathMap = generateDoc(pathMap, dataSource, code, confirmDate, templateName, bid);
        String docPath = resultPathMap.get("docFilePath");

        if (docPath != null) {
            // The PDF takes the same base name as the saved .doc, which is the bid. It lands in
            // the pdf sibling folder of the doc folder.
            String pdfFilePath = pathMap.get("pdfFolderPath") + File.separator + resultPathMap.get("pdfFileName");
            // dataSource decides in doc2PDF whether the PDF is encrypted.
            doc2PDF(docPath, pdfFilePath, dataSource);
            resultPathMap.put("pdfFilePath", pdfFilePath);
        }
        return resultPathMap;
    }

    /**
     * Produces the fixed template folder and creates the doc and pdf subfolders under tempPath.
     * The mkdirs result is not checked, so a folder that cannot be created only shows up later
     * when saving fails.
     */
    private Map<String, String> initPath(String tempPath) {
        Map<String, String> map = new HashMap<>();
        // Every section template name used in generateDoc is appended to this folder path, which
        // ends with a separator. For example, the path ending supply/2024/ plus "start.doc" gives
        // the base document.
        map.put("templatePath", PathUtils.templatesPath + "preview" + File.separator + "supply" + File.separator + "2024" + File.separator);

        File file = new File(tempPath + "doc");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Absolute paths are stored without a trailing separator, which is why callers add
        // File.separator before file names.
        map.put("docFolderPath", file.getAbsolutePath());

        file = new File(tempPath + "pdf");
        if (!file.exists()) {
            file.mkdirs();
        }
        map.put("pdfFolderPath", file.getAbsolutePath());
        map.put("tempPath", tempPath);
        return map;
    }

    /**
     * Builds the report document, signs it, and saves a write-protected copy. With dataSource "3",
     * templateName must be the path of an existing document, such as the file handleSign saves for
     * dataSource "2". Any other dataSource assembles the report from section templates.
     */
    public Map<String, String> generateDoc(Map<String, String> pathMap, String dataSource, String code, Date confirmDate, String templateName, String bid) throws Exception {
        String basePath = pathMap.get("templatePath");
        Document baseDoc;
        if ("3".equals(dataSource)) {
            // Detects whether the file is encrypted so the right load path is chosen. The same
            // check lets the code open either a protected or an unprotected saved file.
            FileFormatInfo formatInfo = FileFormatUtil.detectFileFormat(templateName); //文档加格式、密码判断和打开
            if (formatInfo.isEncrypted()) {
                LoadOptions options = new LoadOptions();
                options.setPassword("TKSC12380");
                baseDoc = new Document(templateName, options);
            } else {
                baseDoc = new Document(templateName);
            }
        } else {
            // A fresh copy is made for each run, so section builders that edit or translate rows
            // never touch the shared singleton.
            copyPojo = new InputSupplyReportCopyPojo();
            // copyProperties only copies references. The serialization clone on the next line then
            // replaces copyPojo with a deep copy, so nested lists and rows are independent of the
            // singleton.
            BeanUtil.copyProperties(InputSupplyReportPojo.getInstance(), copyPojo);
            copyPojo = ObjectUtil.cloneByStream(copyPojo);
            // start.doc is the base, and each append call below adds its filled template after
            // what is already there. The call order therefore fixes the section order of the
            // report.
            baseDoc = new Document(basePath + "start.doc");
            // Built before appendBodyStatus because that method reads the noBodyStatus flag from
            // it.
            IBasicinfoWord basicinfoWord = getBasicinfo();//基本信息
            // Each append method returns early, adding nothing, when the topic has no rows or none
            // is flagged for supply. Sections without supplied data are therefore left out of the
            // report entirely.
            appendMarriage(basePath + "marriage.doc", baseDoc);
            // The basic info year is passed through but is not used by bodyStatus's filling logic.
            appendBodyStatus(basePath + "bodystatus.doc", baseDoc, copyPojo.getBasicinfo().getYear(), basicinfoWord);
            appendAbroad(basePath + "abroad.doc", baseDoc);
            appendPassport(basePath + "passport.doc", baseDoc);
            appendEmploy(basePath + "employ.doc", baseDoc);
            appendEmigrate(basePath + "emigrate.doc", baseDoc);
            appendStationedAbroad(basePath + "stationed.doc", baseDoc);
            appendCriminal(basePath + "criminal.doc", baseDoc);
            appendSalary(basePath + "salary.doc", baseDoc);
            appendIncome(basePath + "income.doc", baseDoc);
            appendHouse(basePath + "house.doc", baseDoc);
            appendOverseasHouse(basePath + "overseasHouse.doc", baseDoc);
            appendStock(basePath + "stock.doc", baseDoc);
            appendOverseasStock(basePath + "overseasStock.doc", baseDoc);
            appendFund(basePath + "fund.doc", baseDoc);
            appendOverseasFund(basePath + "overseasFund.doc", baseDoc);
            appendInsurance(basePath + "insurance.doc", baseDoc);
            appendOverseasInsurance(basePath + "overseasInsurance.doc", baseDoc);
            // Only the business section receives the year, which makes fillTableByList use the
            // three-argument setCheckBox variant with its different option lists.
            appendBusiness(basePath + "business.doc", baseDoc, copyPojo.getBasicinfo().getYear());
            appendAgencyBusiness(basePath + "agencybusiness.doc", baseDoc);
            appendStockBusiness(basePath + "stockbusiness.doc", baseDoc);
            appendOverseasDeposit(basePath + "overseasDeposit.doc", baseDoc);
            appendOtherMatters(basePath + "other.doc", baseDoc);
            // Remark merge fields are filled in baseDoc after all sections are appended.
            // DocumentBuilder can only move to fields that already exist in the document, and the
            // remark fields come with the appended section templates.
            appendMatterRemark(baseDoc);
            Document docEnd = new Document(basePath + "end.doc");
            // end.doc goes last, after all topic sections and before the first-page fields are
            // filled.
            appendDoc(baseDoc, docEnd);
            // Runs after every append so that moveToMergeField searches the finished document.
            handleFirst(baseDoc, copyPojo.getBasicinfo());
            // The saved .doc and the PDF are named after the basic info id rather than the bid
            // argument, so callers of this branch may pass null for bid.
            bid = copyPojo.getBasicinfo().getId();
        }
        // Returns a path only for dataSource "2". For "1" and "3" the templateName entry in the
        // result map becomes null.
        templateName = handleSign(dataSource, baseDoc, code, pathMap, confirmDate);
        // Example: a bid of abc gives <docFolderPath>/abc.doc, and pdfFileName becomes abc.pdf.
        String file = pathMap.get("docFolderPath") + File.separator + bid + ".doc";
        // Protection is applied to a deep clone, so baseDoc stays unprotected. Only the saved file
        // carries the password and protection.
        Document docc = baseDoc.deepClone();
        docc.getWriteProtection().setPassword("TKSC12380");
        // The protection type constant is passed as given, together with the same password used
        // for write protection and for loading encrypted files elsewhere in this class.
        docc.protect(-1, "TKSC12380");
        docc.save(file);

        Map<String, String> resultPathMap = new HashMap<>();

        resultPathMap.put("docFilePath", file);
        resultPathMap.put("templateName", templateName);
        resultPathMap.put("pdfFileName", bid + ".pdf");

        return resultPathMap;
    }

    //处理首页
    private static final List<String> CHANGE_AND_SITUATION_LIST_2023 = ImmutableList.<String>builder().add("noPassport").add("noabroad").add("noPass").add("noExit").add("noEmigrate").add("noUnemigrate").add("noCriminal").add("noIncome").add("noHouse").add("noOverseasHouse").add("noStock").add("noOverseasStock").add("noFund").add("noOverseasFund").add("noInsurance").add("noOverseasInsurance").add("noBusiness").add("noAgencyBusiness").add("noStockBusiness").add("noOverseasDeposit").build();

    /**
     * Fills the first-page work unit, report date and situation boxes from the copied basic info.
     * It must run after all sections are appended because it searches the whole document for its
     * merge fields.
     */
    private void handleFirst(Document docFirst, IBasicinfoPojo basicInfo) throws Exception {
        DocumentBuilder builder = new DocumentBuilder(docFirst);

        if (StringUtils.isNotEmpty(basicInfo.getWorkUnit())) {
            String workUnit = basicInfo.getWorkUnit();
            // moveToMergeField removes the field it moves to. Visiting all four work unit fields
            // therefore clears the unused ones even when nothing is written into them.
            builder.moveToMergeField("workUnit");
            // The work unit goes into exactly one of four fields chosen by length. For example, 10
            // characters go to workUnit, 20 to workUnitBox, 30 to workUnit24+ and 40 to
            // workUnit32+. This lets the template give longer names a wider or smaller slot.
            if (workUnit.length() <= 12) {
                builder.write(workUnit);
            }

            builder.moveToMergeField("workUnitBox");
            if (workUnit.length() > 12 && workUnit.length() <= 24) {
                builder.write(workUnit);
            }
            builder.moveToMergeField("workUnit24+");
            if (workUnit.length() > 24 && workUnit.length() <= 32) {
                builder.write(workUnit);
            }
            builder.moveToMergeField("workUnit32+");
            if (workUnit.length() > 32) {
                builder.write(workUnit);
            }
        }
        // The report date comes from supplyDate on the copy, not from the basic info.
        Date reportDate=copyPojo.getSupplyDate();
        //签收日期
        String reportDateStr = DateUtils.format(reportDate, "yyyy-MM-dd");
        // Formatting with yyyy-MM-dd before splitting gives three parts in a fixed order: a
        // four-digit year at index 0, then a two-digit month and a two-digit day, both zero
        // padded.
        String[] reportDateArr = reportDateStr.split("-");
        // A size of 0 tells setText to keep the builder's current font size.
        setText("reportYear", 0, builder, reportDateArr[0]);
        setText("reportMonth", 0, builder, reportDateArr[1]);
        setText("reportDay", 0, builder, reportDateArr[2]);

        // Each flag becomes one checkbox glyph in the field named flag plus "1". Missing or blank
        // values count as "0".
        for (String situation : CHANGE_AND_SITUATION_LIST_2023) {
            Object value = getter(basicInfo, situation);
            if (value == null || StringUtils.isBlank(value.toString())) {
                value = "0";
            }

            // Only "1" gives a ticked box, in which case situation + value is the same field name
            // as situation + "1". Any other value, such as "0" or "2", writes an empty box into
            // that field.
            if ("1".equals(value.toString())) {
                setTick(situation + value.toString(), 12, builder);
            } else {
                setSquare(situation + "1", 12, builder);
            }
        }
    }

    //处理首页签名
    private String handleSign(String dataSource, Document docFirst, String code, Map<String, String> pathMap, Date confirmDate) throws Exception {
        // Writes signature images, identification codes and review date fields according to
        // dataSource. Only the "2" branch returns a path, pointing to the intermediate copy it
        // saves.
        DocumentBuilder builder = new DocumentBuilder(docFirst);
        // Width and height of the inserted signature image in points, shared by every insertImage
        // call below.
        double w = 94.5;
        double h = 31.5;
        // dataSource "1" is the blank-template mode: signature fields get runs of spaces and code
        // fields get empty text, which also removes every visited merge field from the document.
        if ("1".equals(dataSource)) {
            //模板
            builder.moveToMergeField("qianming1");
            builder.write("            ");
            builder.moveToMergeField("qianming3");
            builder.write("            ");

            builder.moveToMergeField("qmcode1");
            builder.write("");
            builder.moveToMergeField("qmcode3");
            builder.write("");
            // Every merge field named qmcodeYM anywhere in the document range is reached here.
            // Setting its result keeps the field in place while showing the new text, instead of
            // moving to a single occurrence.
            FieldCollection fields = docFirst.getRange().getFields();
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof FieldMergeField) {
                    FieldMergeField f = (FieldMergeField) next;
                    if ("qmcodeYM".equals(f.getFieldName())) {
                        f.setResult("");
                    }
                }
            }

            builder.moveToMergeField("qianming2");
            builder.write("            ");

            builder.moveToMergeField("qmcode2");
            builder.write("");

            builder.moveToMergeField("yqYear");
            builder.write("   ");

            builder.moveToMergeField("yqMonth");
            builder.write("   ");

            builder.moveToMergeField("yqDay");
            builder.write("  ");
        } else if ("2".equals(dataSource)) {   //报告书预览
            BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
            builder.moveToMergeField("qianming1");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qianming3");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qmcode1");
            // The same label text goes into qmcode1 and, through the loop below, into every
            // qmcodeYM field.
            String codeText = "报告唯一标识码：" + code;
            builder.write(codeText);
            FieldCollection fields = docFirst.getRange().getFields();
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof FieldMergeField) {
                    FieldMergeField f = (FieldMergeField) next;
                    if ("qmcodeYM".equals(f.getFieldName())) {
                        f.setResult(codeText);
                    }
                }
            }
            //保存文件副本  1.保存、 2、在重新赋值
            String templateName = pathMap.get("docFolderPath") + File.separator + "word_temp_2024" + ".doc";
            // The clone is saved while the reviewer fields qianming2, qmcode2 and the yq date
            // fields are still present. A later dataSource "3" run can load this file through
            // templateName and fill those fields. The clone is saved without protection.
            Document sourceClone = docFirst.deepClone();
            sourceClone.save(templateName);

            // After saving, the reviewer fields in the live document are blanked, so this run's
            // own .doc and PDF show no reviewer data.
            builder.moveToMergeField("qianming2");
            builder.write("            ");
            builder.moveToMergeField("qmcode2");
            builder.write("");
            builder.moveToMergeField("yqYear");
            builder.write("   ");
            builder.moveToMergeField("yqMonth");
            builder.write("   ");
            builder.moveToMergeField("yqDay");
            builder.write("  ");

            return templateName;
        } else if ("3".equals(dataSource)) {//导出预览
            // The confirm date as eight digits: characters 0-4 are the year, 4-6 the month and 6-8
            // the day, which is how the substrings below split it into the three date fields.
            String date = DateUtils.format(confirmDate, "yyyyMMdd");
            BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
            //生成识别码
            DESLockUtil desLockUtil = new DESLockUtil(code, date);
            String code1 = desLockUtil.encrypt();

            builder.moveToMergeField("qianming2");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qmcode2");
            builder.write("阅签唯一标识码：" + code1);

            builder.moveToMergeField("yqYear");
            builder.write(date.substring(0, 4));

            builder.moveToMergeField("yqMonth");
            builder.write(date.substring(4, 6));

            builder.moveToMergeField("yqDay");
            builder.write(date.substring(6, 8));
        }
        return null;
    }

    /**
     * Turns a stored date string into Chinese display form. A seven-character value is read as
     * year-month and shown as year 年 month 月. Any other length is read as year-month-day, adding
     * 日. Months and days lose their leading zero. Empty input and parse failures both give "".
     */
    private String transferDate(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            return "";
        }
        DateFormat dateFormat;

        if (dateString.length() == 7) {
            // A default SimpleDateFormat parses leniently, so an out-of-range month such as 13
            // rolls into the next year instead of failing.
            dateFormat = new SimpleDateFormat("yyyy-MM");
            try {
                Date date = dateFormat.parse(dateString);
                return DateFormatUtils.format(date, "yyyy年M月");
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = dateFormat.parse(dateString);
                return DateFormatUtils.format(date, "yyyy年M月d日");
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Moves to the named merge field, which removes it, and writes the text there. Null text
     * writes an empty string, so the field is cleared rather than left showing its code.
     */
    private void setText(String fieldName, int size, DocumentBuilder builder, String text) throws Exception {
        builder.moveToMergeField(fieldName);
        if (size != 0) {
            // Font changes on the builder persist for later writes through the same builder, not
            // only for this text.
            builder.getFont().setSize(size);
        }
        if (text == null) {
            builder.write("");
        } else {
            builder.write(text);
        }
    }

    /**
     * Writes a ticked ballot box into the field when it exists. A missing field is skipped
     * silently because moveToMergeField returns false.
     */
    private void setTick(String fieldName, int size, DocumentBuilder builder) throws Exception {
        if (builder.moveToMergeField(fieldName)) {
            if (size != 0) {
                // The symbol font is set only together with a non-zero size. Like any builder font
                // change, it stays in effect for later writes through this builder.
                builder.getFont().setName("Segoe UI Symbol");
                builder.getFont().setSize(size);
            }
            builder.write("\u2611");
        }
    }

    /**
     * Counterpart of setTick that writes an empty ballot box. Callers pair them so each option
     * field gets exactly one glyph.
     */
    private void setSquare(String fieldName, int size, DocumentBuilder builder) throws Exception {
        if (builder.moveToMergeField(fieldName)) {
            if (size != 0) {
                builder.getFont().setName("Segoe UI Symbol");
                builder.getFont().setSize(size);
            }
            builder.write("\u2610");
        }
    }

    /**
     * Reads a property by building a getter name. For example, "a3604a" calls getA3604a. Any
     * lookup or invocation failure is printed and returns null, so callers treat a missing getter
     * like an empty value. Properties exposed only through an is-prefixed getter are not found
     * this way.
     */
    private Object getter(Object obj, String att) {
        try {
            Method method = obj.getClass().getMethod("get" + initStr(att));
            return method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private String initStr(String old) {
        // Upper-cases only the first character. An empty name throws, but every caller passes a
        // declared field name or a fixed property name.
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    private void appendDoc(Document baseDoc, Document doc) throws Exception {
        // The default path: every section appended by this class has its first section's start
        // setting changed before it is appended.
        appendDoc(baseDoc, doc, true);
    }

    private void appendDoc(Document baseDoc, Document doc, boolean continueFlag) throws Exception {
        if (continueFlag) {
            // Changes the page setup of the source document itself, so the Document passed in is
            // modified as well as the result.
            Section sourceSection = doc.getFirstSection();//第一个 section
            sourceSection.getPageSetup().setSectionStart(0);
        }
        // Imports the whole source document after the last section of baseDoc, using the import
        // mode value given by the second argument.
        baseDoc.appendDocument(doc, 1);
    }

    //境外投保信息
    private List<IOverseasInsuranceWord> getOverseasInsuranceList() {
        // The list getters share one pattern. A null source list gives an empty list, rows that
        // DomUtils.objectIsNull rejects are dropped, and each remaining row is wrapped in its Word
        // view class.
        List<IOverseasInsuranceWord> list = new ArrayList<>();
        List<IOverseasInsurancePojo> overseasInsuranceList = copyPojo.getOverseasInsuranceList();
        if (overseasInsuranceList == null) {
            return list;
        }
        for (IOverseasInsurancePojo pojo : overseasInsuranceList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IOverseasInsuranceWord(pojo));
        }
        return list;
    }

    //境外基金信息
    private List<IOverseasFundWord> getOverseasFundList() {
        List<IOverseasFundWord> list = new ArrayList<>();
        List<IOverseasFundPojo> overseasFundList = copyPojo.getOverseasFundList();
        if (overseasFundList == null) {
            return list;
        }
        for (IOverseasFundPojo pojo : overseasFundList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IOverseasFundWord(pojo));
        }
        return list;
    }

    private List<IOverseasStockWord> getOverseasStockList() {
        List<IOverseasStockWord> list = new ArrayList<>();
        List<IOverseasStockPojo> overseasStockList = copyPojo.getOverseasStockList();
        if (overseasStockList == null) {
            return list;
        }
        for (IOverseasStockPojo pojo : overseasStockList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IOverseasStockWord(pojo));
        }
        return list;
    }

    private List<IOverseasHouseWord> getOverseasHouseList() {
        List<IOverseasHouseWord> list = new ArrayList<>();
        List<IOverseasHousePojo> overseasHouseList = copyPojo.getOverseasHouseList();
        if (overseasHouseList == null) {
            return list;
        }
        for (IOverseasHousePojo pojo : overseasHouseList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IOverseasHouseWord(pojo));
        }
        // Pads with blank rows to at least three. This runs before appendOverseasHouse filters on
        // isSupply, so the padding rows only reach the table if they pass that filter.
        while (list.size() < 3) {
            list.add(new IOverseasHouseWord());
        }
        return list;
    }

    /**
     * Always returns one entry per remark field, thirteen in all, in a fixed order. Missing
     * remarks get an empty string, so every remark merge field is visited and cleared even when
     * there is nothing to show.
     */
    private List<IMatterRemarkWord> getMatterRemarkList() {
        List<IMatterRemarkWord> list = new ArrayList<>();
        if (copyPojo.getMarriageRemark() != null && StringUtils.isNotEmpty(copyPojo.getMarriageRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getMarriageRemark().getRemark(), "MarriageRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "MarriageRemark"));
        }

        if (copyPojo.getBodyStatusRemark() != null && StringUtils.isNotEmpty(copyPojo.getBodyStatusRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getBodyStatusRemark().getRemark(), "BodyStatusRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "BodyStatusRemark"));
        }
        List<IEmployPojo> employList = copyPojo.getEmployList();
        StringBuilder employRemarks = new StringBuilder();
        StringBuilder employRemarksZV = new StringBuilder();
        // The employ list from the copy is iterated directly, without the null guard used in
        // getEmployList.
        for (IEmployPojo employPojo : employList) {
            if (StringUtils.isNotEmpty(employPojo.getRemark())) {
                // Rows with relation code "02" or "03" have all their remarks joined, each
                // followed by "。". For any other relation only the first non-empty remark is kept.
                // Example: remarks A (02), B (03) and C (01) give EmployRemark "A。B" and
                // EmployRemarkZV "C".
                if ("02".equals(employPojo.getA3604a()) || "03".equals(employPojo.getA3604a())) {
                    employRemarks.append(employPojo.getRemark());
                    employRemarks.append("。");
                } else if (employRemarksZV.length() == 0) {
                    employRemarksZV.append(employPojo.getRemark());
                    employRemarksZV.append("。");
                }
            }
        }
        if (employRemarks.length() > 0) {
            // Drops the trailing "。" appended after the last remark.
            list.add(new IMatterRemarkWord(employRemarks.substring(0, employRemarks.length() - 1), "EmployRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "EmployRemark"));
        }

        if (employRemarksZV.length() > 0) {
            list.add(new IMatterRemarkWord(employRemarksZV.substring(0, employRemarksZV.length() - 1), "EmployRemarkZV"));
        } else {
            list.add(new IMatterRemarkWord("", "EmployRemarkZV"));
        }

        if (copyPojo.getSalaryRemark() != null && StringUtils.isNotEmpty(copyPojo.getSalaryRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getSalaryRemark().getRemark(), "SalaryRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "SalaryRemark"));
        }

        if (copyPojo.getIncomeRemark() != null && StringUtils.isNotEmpty(copyPojo.getIncomeRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getIncomeRemark().getRemark(), "IncomeRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "IncomeRemark"));
        }

        if (copyPojo.getOverseasStockRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasStockRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasStockRemark().getRemark(), "OverseasStockRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "OverseasStockRemark"));
        }

        if (copyPojo.getFundRemark() != null && StringUtils.isNotEmpty(copyPojo.getFundRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getFundRemark().getRemark(), "FundRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "FundRemark"));
        }

        if (copyPojo.getOverseasFundRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasFundRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasFundRemark().getRemark(), "OverseasFundRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "OverseasFundRemark"));
        }

        if (copyPojo.getIInsuranceRemark() != null && StringUtils.isNotEmpty(copyPojo.getIInsuranceRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getIInsuranceRemark().getRemark(), "InsuranceRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "InsuranceRemark"));
        }

        if (copyPojo.getOverseasInsuranceRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasInsuranceRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasInsuranceRemark().getRemark(), "OverseasInsuranceRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "OverseasInsuranceRemark"));
        }

        if (copyPojo.getHouseRemark() != null && StringUtils.isNotEmpty(copyPojo.getHouseRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getHouseRemark().getRemark(), "HouseRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "HouseRemark"));
        }

        if (copyPojo.getOverseasHouseRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasHouseRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasHouseRemark().getRemark(), "OverseasHouseRemark"));
        } else {
            list.add(new IMatterRemarkWord("", "OverseasHouseRemark"));
        }

        return list;
    }

    //本人身体情况
    private List<IBodyStatusWord> getBodyStatusList() {
        // No objectIsNull filter here. bodyStatus skips empty rows itself, and appendBodyStatus
        // checks emptiness against the raw copy.
        List<IBodyStatusWord> list = new ArrayList<>();
        List<IBodyStatusPojo> bodyStatusList = copyPojo.getBodyStatusList();
        if (bodyStatusList == null) {
            return list;
        }
        for (IBodyStatusPojo pojo : bodyStatusList) {
            list.add(new IBodyStatusWord(pojo));
        }
        return list;
    }

    //本人其他事项
    private List<IOtherMattersWord> getOtherMattersList() {
        // Single-object topics are wrapped in a list of zero or one entry, so the append methods
        // can apply the same size and isSupply filter as for real lists.
        List<IOtherMattersWord> list = new ArrayList<>();
        IOtherMattersPojo otherMattersPojo = copyPojo.getOtherMattersPojo();
        if (otherMattersPojo == null) {
            return list;
        }
        list.add(new IOtherMattersWord(otherMattersPojo));
        return list;
    }

    private List<IOverseasDepositWord> getOverseasDepositList() {
        List<IOverseasDepositWord> list = new ArrayList<>();
        List<IOverseasDepositPojo> overseasDepositList = copyPojo.getOverseasDepositList();
        if (overseasDepositList == null) {
            return list;
        }
        for (IOverseasDepositPojo pojo : overseasDepositList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IOverseasDepositWord(pojo));
        }
        return list;
    }

    private List<IStockBusinessWord> getStockBusinessList() {
        List<IStockBusinessWord> list = new ArrayList<>();
        List<IStockBusinessPojo> stockBusinessList = copyPojo.getStockBusinessList();
        if (stockBusinessList == null) {
            return list;
        }
        for (IStockBusinessPojo pojo : stockBusinessList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IStockBusinessWord(pojo));
        }
        return list;
    }

    private List<IAgencyBusinessWord> getAgencyBusinessList() {
        List<IAgencyBusinessWord> list = new ArrayList<>();
        List<IAgencyBusinessPojo> agencyBusinessList = copyPojo.getAgencyBusinessList();
        if (agencyBusinessList == null) {
            return list;
        }
        for (IAgencyBusinessPojo pojo : agencyBusinessList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IAgencyBusinessWord(pojo));
        }
        return list;
    }

    private List<IBusinessWord> getBusinessList() {
        List<IBusinessWord> list = new ArrayList<>();
        List<IBusinessPojo> businessList = copyPojo.getBusinessList();
        if (businessList == null) {
            return list;
        }
        for (IBusinessPojo pojo : businessList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IBusinessWord(pojo));
        }
        return list;
    }

    private List<IInsuranceWord> getInsuranceList() {
        List<IInsuranceWord> list = new ArrayList<>();
        List<IInsurancePojo> iInsuranceList = copyPojo.getIInsuranceList();
        if (iInsuranceList == null) {
            return list;
        }
        for (IInsurancePojo pojo : iInsuranceList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IInsuranceWord(pojo));
        }
        return list;
    }

    private List<IFundWord> getFundList() {
        List<IFundWord> list = new ArrayList<>();
        List<IFundPojo> fundList = copyPojo.getFundList();
        if (fundList == null) {
            return list;
        }
        for (IFundPojo pojo : fundList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IFundWord(pojo));
        }
        // Pads the fund list to at least twelve rows before appendFund filters on isSupply.
        while (list.size() < 12) {
            list.add(new IFundWord());
        }
        return list;
    }

    private List<IStockRemarkWord> getStockRemarkList() {
        List<IStockRemarkWord> list = new ArrayList<>();
        IStockRemarkPojo stockRemark = copyPojo.getStockRemark();
        if (stockRemark == null) {
            return list;
        }
        list.add(new IStockRemarkWord(stockRemark));
        return list;
    }

    private List<IStockWord> getStockList() {
        List<IStockWord> list = new ArrayList<>();
        List<IStockPojo> stockList = copyPojo.getStockList();
        if (stockList == null) {
            return list;
        }
        for (IStockPojo pojo : stockList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IStockWord(pojo));
        }
        return list;
    }

    private List<IHouseWord> getHouseList() {
        List<IHouseWord> list = new ArrayList<>();
        List<IHousePojo> houseList = copyPojo.getHouseList();
        if (houseList == null) {
            return list;
        }
        for (IHousePojo pojo : houseList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IHouseWord(pojo));
        }
        // Pads the house list to at least six rows before appendHouse filters on isSupply.
        while (list.size() < 6) {
            list.add(new IHouseWord());
        }
        return list;
    }

    private List<IIncomeWord> getIncomeList() {
        List<IIncomeWord> list = new ArrayList<>();
        IIncomePojo incomePojo = copyPojo.getIncomePojo();
        if (incomePojo == null) {
            return list;
        }

        list.add(new IIncomeWord(incomePojo));
        return list;
    }


    private List<ISalaryWord> getSalaryList() {
        List<ISalaryWord> list = new ArrayList<>();
        ISalaryPojo salaryPojo = copyPojo.getSalaryPojo();
        if (salaryPojo == null) {
            return list;
        }

        list.add(new ISalaryWord(salaryPojo));
        return list;
    }

    private List<ICriminalWord> getCriminalList() {
        List<ICriminalWord> list = new ArrayList<>();
        List<ICriminalPojo> criminalList = copyPojo.getCriminalList();
        if (criminalList == null) {
            return list;
        }
        for (ICriminalPojo pojo : criminalList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new ICriminalWord(pojo));
        }
        return list;
    }

    private List<ISpouseWord> getSpouseList() {
        List<ISpouseWord> list = new ArrayList<>();
        List<ISpousePojo> spouseList = copyPojo.getSpouseList();
        if (spouseList == null) {
            return list;
        }
        for (ISpousePojo pojo : spouseList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new ISpouseWord(pojo));
        }
        return list;
    }

    private List<IEmployWord> getEmployList() {
        List<IEmployWord> list = new ArrayList<>();
        List<IEmployPojo> employList = copyPojo.getEmployList();
        if (employList == null) {
            return list;
        }
        for (IEmployPojo pojo : employList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IEmployWord(pojo));
        }
        return list;
    }

    private List<IStationedAbroadWord> getStationedAbroadList() {
        List<IStationedAbroadWord> list = new ArrayList<>();
        List<IStationedAbroadPojo> stationedAbroadList = copyPojo.getStationedAbroadList();
        if (stationedAbroadList == null) {
            return list;
        }
        for (IStationedAbroadPojo pojo : stationedAbroadList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IStationedAbroadWord(pojo));
        }
        return list;
    }

    private List<IEmigrateWord> getEmigrateList() {
        List<IEmigrateWord> list = new ArrayList<>();
        List<IEmigratePojo> emigrateList = copyPojo.getEmigrateList();
        if (emigrateList == null) {
            return list;
        }
        for (IEmigratePojo pojo : emigrateList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IEmigrateWord(pojo));
        }
        return list;
    }

    private List<IPassportWord> getPassportList() {
        List<IPassportWord> list = new ArrayList<>();
        List<IPassportPojo> passportList = copyPojo.getPassportList();
        if (passportList == null) {
            return list;
        }
        for (IPassportPojo pojo : passportList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IPassportWord(pojo));
        }
        return list;
    }


    private List<IPassportNoWord> getPassportNoList() {
        List<IPassportNoWord> list = new ArrayList<>();
        List<IPassportnoPojo> passportnoList = copyPojo.getPassportnoList();
        if (passportnoList == null) {
            return list;
        }
        for (IPassportnoPojo pojo : passportnoList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IPassportNoWord(pojo));
        }
        return list;
    }


    private List<IAbroadWord> getAbroadList() {
        List<IAbroadWord> list = new ArrayList<>();
        List<IAbroadPojo> abroadList = copyPojo.getAbroadList();
        if (abroadList == null) {
            return list;
        }
        for (IAbroadPojo pojo : abroadList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IAbroadWord(pojo));
        }
        return list;
    }

    private List<IAboradNoWord> getAbroadNoList() {
        List<IAboradNoWord> list = new ArrayList<>();
        List<IAbroadNoPojo> abroadNoList = copyPojo.getAbroadNoList();
        if (abroadNoList == null) {
            return list;
        }
        for (IAbroadNoPojo pojo : abroadNoList) {
            if (DomUtils.objectIsNull(pojo)) {
                continue;
            }
            list.add(new IAboradNoWord(pojo));
        }
        return list;
    }


    private List<IMarriageWord> getMarriageList() {
        List<IMarriageWord> list = new ArrayList<>();
        IMarriagePojo marriage = copyPojo.getMarriage();
        if (marriage == null) {
            return list;
        }
        list.add(new IMarriageWord(marriage));
        return list;
    }

    /**
     * Wraps the copied basic info directly, with no null check on getBasicinfo.
     */
    private IBasicinfoWord getBasicinfo() {
        return new IBasicinfoWord(copyPojo.getBasicinfo());
    }


    /**
     * Cause code "08" is replaced by the free-text entry before TranslateUtil runs. That row then
     * shows what the user typed rather than a translated code.
     */
    private void passport(List<IPassportWord> passportList, Document doc) throws Exception {
        for (IPassportWord passport : passportList) {
            if ("08".equals(passport.getCause())) {
                passport.setCause(passport.getCauseEntry());
            }
        }

        // Translation is done in place on the Word rows before they go into the merge table.
        TranslateUtil.TranslateData(passportList);
        // The empty prototype is only used when the list is empty, giving the region one blank
        // row.
        fillTableByList(passportList, new IPassportWord(), doc, null);
    }

    private void passportNo(List<IPassportNoWord> passportNoList, Document doc) throws Exception {
        for (IPassportNoWord passportNo : passportNoList) {
            // Remark code "04" is swapped for its free-text entry before translation, the same way
            // as cause "08" in passport.
            if ("04".equals(passportNo.getRemark())) {
                passportNo.setRemark(passportNo.getRemarkEntry());
            }
        }

        TranslateUtil.TranslateData(passportNoList);
        fillTableByList(passportNoList, new IPassportNoWord(), doc, null);
    }

    private void abroad(List<IAbroadWord> abroadList, Document doc) throws Exception {
        for (IAbroadWord abroad : abroadList) {
            if ("08".equals(abroad.getCause())) {
                abroad.setCause(abroad.getCauseEntry());
            }
        }

        TranslateUtil.TranslateData(abroadList);
        fillTableByList(abroadList, new IAbroadWord(), doc, null);
    }

    private void abroadNo(List<IAboradNoWord> abroadNoList, Document doc) throws Exception {
        for (IAboradNoWord abroadNo : abroadNoList) {
            if ("04".equals(abroadNo.getRemark())) {
                abroadNo.setRemark(abroadNo.getRemarkEntry());
            }
        }

        TranslateUtil.TranslateData(abroadNoList);
        fillTableByList(abroadNoList, new IAboradNoWord(), doc, null);
    }

    /**
     * Copies the free-text source entry into one of two separate columns by source code: "04" into
     * sEntry1 and "07" into sEntry2. Rows with other codes leave both blank, so the entry only
     * appears beside the matching option in the template.
     */
    private void house(List<IHouseWord> houseList, Document doc) throws Exception {
        for (IHouseWord house : houseList) {
            if ("04".equals(house.getSource())) {
                house.setSEntry1(house.getSEntry());
            } else if ("07".equals(house.getSource())) {
                house.setSEntry2(house.getSEntry());
            }
        }

        fillTableByList(houseList, new IHouseWord(), doc, null);
    }

    /**
     * Writes each remark into the merge field named by its matter flag. Blank remarks become "",
     * which still removes the field.
     */
    private void matterRemark(List<IMatterRemarkWord> matterRemarkList, Document doc, DocumentBuilder builder) throws Exception {
        for (IMatterRemarkWord dto : matterRemarkList) {
            String text = "";
            if (StringUtils.isNotBlank(dto.getRemark())) {
                text = dto.getRemark();
            }
            handleMultText(dto.getMatterFlag(), text, builder);
        }
    }

    /**
     * Merges every body status row into one text block plus a set of checkbox placeholders. A type
     * box is ticked if any row has that illness status. Free-text entries of type "05" are joined
     * with "，". The year parameter has no effect on the result.
     */
    private void bodyStatus(List<IBodyStatusWord> bodyStatusList, Document doc, DocumentBuilder builder, int year) throws Exception {
        String bodyStatus = "";
        String otherText = "";
        String bodyStatusType01 = "";
        String bodyStatusType02 = "";
        String bodyStatusType03 = "";
        String bodyStatusType04 = "";
        String bodyStatusType05 = "";
        String bodyStatusLZ1 = "";
        String bodyStatusLZ0 = "";

        for (IBodyStatusWord dto : bodyStatusList) {
            if (DomUtils.objectIsNull(dto)) {
                continue;
            }

            if (StringUtils.isNotBlank(dto.getIllnessStatus())) {
                // Status codes outside 01 to 05 match no case and set no box.
                switch (dto.getIllnessStatus()) {
                    case "01":
                        bodyStatusType01 = "1";
                        break;
                    case "02":
                        bodyStatusType02 = "1";
                        break;
                    case "03":
                        bodyStatusType03 = "1";
                        break;
                    case "04":
                        bodyStatusType04 = "1";
                        break;
                    case "05":
                        bodyStatusType05 = "1";
                        otherText = otherText + dto.getIllnessStatusEntry() + "，";
                        break;
                }
            }

            // One row that affects normal work is enough to tick LZ1 for the whole section.
            if ("1".equals(dto.getAffectNormalWork())) {
                bodyStatusLZ1 = "1";
            }

            if (StringUtils.isNotBlank(dto.getIllnessName())) {
                bodyStatus = bodyStatus + "疾病名称：" + dto.getIllnessName() + "，";
            }
            if (StringUtils.isNotEmpty(dto.getIllnessDate())) {
                bodyStatus = bodyStatus + "确诊时间：" + transferDate(dto.getIllnessDate()) + "，";
            }
            if (StringUtils.isNotBlank(dto.getHospital())) {
                bodyStatus = bodyStatus + "诊断医疗机构：" + dto.getHospital() + "，";
            }
            if (StringUtils.isNotBlank(dto.getActuality())) {
                bodyStatus = bodyStatus + "治疗康复情况：" + dto.getActuality() + "，";
            }

            if (bodyStatus.length() > 0) {
                // Each row's fields end with "，". The last one is replaced by "。" plus a line
                // break. Example: name X and hospital Y give "疾病名称：X，诊断医疗机构：Y。" followed by a
                // break. Because the string accumulates across rows, each row's text follows the
                // previous row's break.
                bodyStatus = bodyStatus.substring(0, bodyStatus.length() - 1) + "。" + ControlChar.LINE_BREAK;
            }
        }


        // LZ0, the no-effect box, is ticked only when there is at least one row and none of them
        // set the affect-normal-work flag to "1".
        if (StringUtils.isBlank(bodyStatusLZ1) && bodyStatusList.size() > 0) {
            bodyStatusLZ0 = "1";
        }

        handleMultText("bodyStatus", bodyStatus, builder);
        if (otherText.length() > 0) {
            // Drops the trailing "，" left by the last "05" entry.
            otherText = otherText.substring(0, otherText.length() - 1);
        }

        // The two boolean arguments are case-sensitive matching and no whole-word restriction.
        // Each replace scans the entire range of this section document.
        doc.getRange().replace("$bodyStatusType$", otherText, true, false);
        doc.getRange().replace("$bodyStatusType01$", setBusinessType(bodyStatusType01), true, false);
        doc.getRange().replace("$bodyStatusType02$", setBusinessType(bodyStatusType02), true, false);
        doc.getRange().replace("$bodyStatusType03$", setBusinessType(bodyStatusType03), true, false);
        doc.getRange().replace("$bodyStatusType04$", setBusinessType(bodyStatusType04), true, false);
        doc.getRange().replace("$bodyStatusType05$", setBusinessType(bodyStatusType05), true, false);
        doc.getRange().replace("$bodyStatusLZ1$", setBusinessType(bodyStatusLZ1), true, false);
        doc.getRange().replace("$bodyStatusLZ0$", setBusinessType(bodyStatusLZ0), true, false);
    }

    /**
     * Sets the marriage change box and the present-state and change-situation boxes, then fills
     * the change date placeholder. Ticking one option first and boxing the rest means each option
     * field gets exactly one glyph, because moving to a field removes it.
     */
    private void marriage(List<IMarriageWord> marriageList, Document doc, DocumentBuilder builder) throws Exception {
        // The change flag is read from the live singleton, not from copyPojo. A value of "1"
        // leaves chgMarriage0 as an empty box, and anything else ticks it.
        if ("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getChgMarriage())) {
            setSquare("chgMarriage0", 12, builder);
        } else {
            setTick("chgMarriage0", 12, builder);
        }

        if (!PreviewUtils.isEmpty(marriageList)) {
            IMarriageWord marriage = marriageList.get(0);
            if (!StringUtils.isBlank(marriage.getPresentState())) {
                // A present state outside 01 to 04 names a field that does not exist. setTick then
                // writes nothing and all four options end up as empty boxes.
                setTick("mrgPstSta" + marriage.getPresentState(), 12, builder);
            }
            for (String s : Lists.newArrayList("01", "02", "03", "04")) {
                if (!s.equals(marriage.getPresentState())) {
                    setSquare("mrgPstSta" + s, 12, builder);
                }
            }
            List<String> changeSituationList = Lists.newArrayList("02", "03", "04", "05");

            if (StringUtils.isNotBlank(marriage.getChangeSituation())) {
                setTick("mrgChgSit" + marriage.getChangeSituation(), 12, builder);
                for (String s : changeSituationList) {
                    if (!s.equals(marriage.getChangeSituation())) {
                        setSquare("mrgChgSit" + s, 12, builder);
                    }
                }
                // The change date is shown only when a change situation is set. Otherwise the
                // placeholder is cleared.
                doc.getRange().replace("$changeDate$", transferDate(marriage.getChangeDate()), true, false);
            } else {
                for (String s : changeSituationList) {
                    setSquare("mrgChgSit" + s, 12, builder);
                }
                doc.getRange().replace("$changeDate$", "", true, false);
            }
        } else {
            for (String s : Lists.newArrayList("01", "02", "03", "04")) {
                setSquare("mrgPstSta" + s, 12, builder);
            }

            for (String s : Lists.newArrayList("02", "03", "04", "05")) {
                setSquare("mrgChgSit" + s, 12, builder);
            }
            doc.getRange().replace("$changeDate$", "", true, false);
        }
    }


    /**
     * Turns a list of view objects into an Aspose DataTable and mail-merges it into the region
     * named after the class. Each declared field becomes a column, filled by getter and formatted
     * by the field's name. year selects which setCheckBox variant builds option text.
     */
    private <T> void fillTableByList(List<T> list, T t, Document doc, Integer year) throws Exception {
        if (PreviewUtils.isEmpty(list)) {
            // An empty list still merges one row from the blank prototype, so the region is
            // expanded once and its field codes are replaced rather than left in the output.
            list = Lists.newArrayList(t);
        }

        // The table name must match the region name in the template, for example IStockWord, or
        // executeWithRegions has nothing to fill.
        DataTable table = new DataTable(t.getClass().getSimpleName());
        // Only fields declared on the class itself are used, not inherited ones. The column index
        // i below matches this array's order.
        Field[] fieldArrays = t.getClass().getDeclaredFields();
        for (Field field : fieldArrays) {
            table.getColumns().add(field.getName());
        }

        for (T temp : list) {
            DataRow row = table.newRow();
            for (int i = 0; i < fieldArrays.length; i++) {
                Object currentFieldValue = getter(temp, fieldArrays[i].getName());
                if (null == currentFieldValue) {
                    currentFieldValue = "";
                }
                // 如果是时间就转换成 yyyy年M月d日 格式
                if (fieldArrays[i].getName().contains("Date") && !"supplyDate".equals(fieldArrays[i].getName())) {
                    currentFieldValue = transferDate(currentFieldValue.toString());
                } else if ("businessType".equals(fieldArrays[i].getName())
                        || "operationType".equals(fieldArrays[i].getName())
                        || "agencyType".equals(fieldArrays[i].getName())) {
                    // 这些列不填值
                    continue;
                } else if (fieldArrays[i].getName().contains("businessType")
                        || fieldArrays[i].getName().contains("operationType")
                        || fieldArrays[i].getName().contains("agencyType")
                        || fieldArrays[i].getName().contains("normStatus")
                        || fieldArrays[i].getName().contains("stockNormStatus")
                        || fieldArrays[i].getName().contains("managerNormStatus")
                        || fieldArrays[i].getName().contains("regType")
                        || fieldArrays[i].getName().contains("houseIn")
                        || fieldArrays[i].getName().contains("houseNat")
                        || (fieldArrays[i].getName().contains("processStage") && !fieldArrays[i].getName().equals("processStage"))
                        || fieldArrays[i].getName().contains("empUnTp")
                        || fieldArrays[i].getName().contains("sempUnTp")
                        || fieldArrays[i].getName().contains("employRelation")
                        || fieldArrays[i].getName().contains("employLiveToge")
                        || fieldArrays[i].getName().contains("employIsOverseas")
                        || (fieldArrays[i].getName().contains("spouseIsOverseas") && !fieldArrays[i].getName().equals("spouseIsOverseas"))
                        || (fieldArrays[i].getName().contains("honorType") && !fieldArrays[i].getName().contains("Entry"))) {
                    // Fields matching these name fragments become a single glyph: ticked when the
                    // value is non-blank, empty otherwise. For example, a field empUnTp08 holding
                    // "08" shows ☑. Exact processStage and spouseIsOverseas are excluded here so
                    // they fall through to setCheckBox's option lists.
                    row.set(i, setBusinessType(currentFieldValue.toString()));
                    continue;
                } else if ("tradeTime".equals(fieldArrays[i].getName())
                        && StringUtils.isNotEmpty(currentFieldValue.toString())) {
                    // LocalDate.parse expects an ISO yyyy-MM-dd value, so a trade time in any
                    // other shape throws and aborts the whole merge. Example: a full date becomes
                    // its year 年 and month 月 without leading zero.
                    currentFieldValue = DateTimeFormatter.ofPattern("yyyy年M月").format(LocalDate.parse(currentFieldValue.toString()));
                } else if ("area".equals(fieldArrays[i].getName())
                        || "tradePrice".equals(fieldArrays[i].getName())
                        || "marketValue".equals(fieldArrays[i].getName())
                        || "share".equals(fieldArrays[i].getName())
                        || "premium".equals(fieldArrays[i].getName())
                        || "registerCapital".equals(fieldArrays[i].getName())
                        || "personalCapital".equals(fieldArrays[i].getName())
                        || "sumMoney".equals(fieldArrays[i].getName())
                        || "quantity".equals(fieldArrays[i].getName())
                        || "stockCapital".equals(fieldArrays[i].getName())
                        || "paidCapital".equals(fieldArrays[i].getName())
                        || "receivedCapital".equals(fieldArrays[i].getName())
                        || "investment".equals(fieldArrays[i].getName())
                        || "totalPrice".equals(fieldArrays[i].getName())) { //预览精度
                    // Amount-like columns are normalised through PreviewUtils before display.
                    currentFieldValue = PreviewUtils.keepZeroDecimal(currentFieldValue.toString());
                } else if ("proportion".equals(fieldArrays[i].getName())) {//预览只保留2位
                    currentFieldValue = PreviewUtils.keepZeroDecimal2(currentFieldValue.toString());
                } else {
                    String checkBoxValue = null;
                    if (year != null) {
                        // Returns the option text with the matching box ticked, or the value
                        // unchanged when the field has no option list.
                        checkBoxValue = setCheckBox(fieldArrays[i].getName(), currentFieldValue.toString(), year);
                    } else {
                        checkBoxValue = setCheckBox(fieldArrays[i].getName(), currentFieldValue.toString());
                    }
                    //如果checkBox不为空，则使用checkBox
                    if (!StringUtils.isBlank(checkBoxValue)) {
                        //对2023年的文件进行特殊处理：去掉是/否后的两个空格
                        if (doc.getOriginalFileName().contains("zg_2023.doc") && checkBoxValue.startsWith("是") && checkBoxValue.contains("否")) {
                            // The existing comment covers why. Both replacements remove the two
                            // spaces after 是 and after 否 wherever they occur in the option text.
                            currentFieldValue = checkBoxValue.replaceAll("是  ", "是").replaceAll("否  ", "否");
                        } else {
                            currentFieldValue = checkBoxValue;
                        }
                    }
                }
                // Every column not skipped above ends up here as a string. Null values were
                // already turned into "".
                row.set(i, currentFieldValue.toString());
            }
            table.getRows().add(row);
        }
        // Merges all rows into the named region of this section document only, not into baseDoc.
        doc.getMailMerge().executeWithRegions(table);
    }

    /**
     * Maps a field to its printable option list, one ☐ per option, and ticks the option whose
     * label equals the value. Code values are first translated for some fields. Example:
     * isOverseas "01" becomes "是", giving "是  ☑   否  ☐". Fields without an option list return
     * their value unchanged, so fillTableByList keeps the plain value.
     */
    private String setCheckBox(String fieldName, String currentFieldValue) throws Exception {
        String str = "";
        if ("emigCtg".equals(fieldName)) {
            str = "外国国籍       ☐\r\n" + "永久居留资格  ☐\r\n" + "长期居留许可  ☐";
        } else if ("a3604a".equals(fieldName)) {
            str = "儿子☐\r\n" + "女儿☐";
        } else if ("liveToge".equals(fieldName)) {
            str = "是  ☐\r\n" + "否  ☐";
        } else if ("isSeniorPst".equals(fieldName))//主要配偶任副处级及以上领导职务
        {
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // Maps "01" to 是 and "02" to 否 so the value can be compared with the option
                // labels.
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("spouseIsSeniorPst".equals(fieldName)) {//配偶及共同生活子女任副处级及以上领导职务
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("isOverseas".equals(fieldName) || "spouseIsOverseas".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("shareholderState".equals(fieldName) || "positionState".equals(fieldName)) {
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // These fields store "1" and "0" rather than "01" and "02", hence the different
                // replacements from the branches above.
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            }
        } else if ("interestState".equals(fieldName) || "controllerState".equals(fieldName) || "shareholderState2".equals(fieldName))
        {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            }
        } else if ("empUnitType".equals(fieldName) || "spouseEmpUnitType".equals(fieldName)) {
            str = "党政机关☐  事业单位☐  国有企业☐  \r\n"
                    + "军队☐  学生☐  其他☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // The employer type code is turned into its display name through the cached system
                // codes of type empUnTp. An unknown code is kept as is and will not match any
                // label, leaving every box empty.
                SysCodePojo type = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                currentFieldValue = type != null ? type.getCodeName() : currentFieldValue;
            }
        } else if ("empUnitTypeOther".equals(fieldName) || "spouseEmpUnitTypeOther".equals(fieldName)) {
            // Line breaks inside a label are removed before matching, because fillSelected strips
            // all whitespace. The label to match is therefore the text between two boxes with the
            // breaks and spaces removed.
            str = "个体工商户☐ 私营企业☐   外商\r\n"
                    + "投资企业☐  境内从事生产经营活\r\n"
                    + "动的外国（地区）企业☐    外国\r\n"
                    + "（地区）企业常驻境内代表机构☐\r\n"
                    + "境外非政府组织境内代表机构☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo type = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                currentFieldValue = type != null ? type.getCodeName() : currentFieldValue;
            }
        } else if ("source".equals(fieldName)) {
            str = "购买    ☐\r\n" + "继承    ☐\r\n" + "接受赠与☐\r\n" + "其他来源☐";
        } else if ("sourceOther".equals(fieldName)) {
            str = "出售    ☐\r\n" + "赠与他人☐\r\n" + "房产产权人为非共同生活子女  ☐\r\n" + "其他去向☐";
        } else if ("nature".equals(fieldName)) {
            // The 车库、车位、 line has no box of its own, so its text becomes part of the next segment.
            // The value must equal 车库、车位、储藏间 to tick that box.
            str = "商品房     ☐\r\n" + "福利房     ☐\r\n" + "经济适用房 ☐\r\n" + "限价房     ☐\r\n" + "自建房     ☐\r\n" + "车库、车位、       \r\n" + "储藏间     ☐\r\n" + "其  他     ☐";
        } else if ("processStage".equals(fieldName)) {
            str = "立案侦查  ☐\r\n" + "审查起诉  ☐\r\n" + "刑事审判  ☐\r\n" + "刑罚执行  ☐\r\n" + "执行完毕  ☐\r\n" + "其    他  ☐";
        } else if ("registerType".equals(fieldName)) {
            str = "存续（在营、开业、在册）☐ 吊销，未注销☐ 注销☐ 撤销☐ 迁出☐ 其他☐";
        } else {
            return currentFieldValue;
        }

        // A blank value returns the option text with every box empty.
        currentFieldValue = fillSelected(str, currentFieldValue);
        return currentFieldValue;
    }

    /**
     * Same mapping as the two-argument version, used only when fillTableByList gets a year, which
     * only appendBusiness passes. It differs in the single-line layout for empUnitTypeOther and in
     * the registerType options listed.
     */
    private String setCheckBox(String fieldName, String currentFieldValue, int year) throws Exception {
        String str = "";
        if ("emigCtg".equals(fieldName)) {
            str = "外国国籍       ☐\r\n" + "永久居留资格  ☐\r\n" + "长期居留许可  ☐";
        } else if ("a3604a".equals(fieldName)) {
            str = "儿子☐\r\n" + "女儿☐";
        } else if ("liveToge".equals(fieldName)) {
            str = "是  ☐\r\n" + "否  ☐";
        } else if ("isSeniorPst".equals(fieldName))//主要配偶任副处级及以上领导职务
        {
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("spouseIsSeniorPst".equals(fieldName)) {//配偶及共同生活子女任副处级及以上领导职务
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("isOverseas".equals(fieldName) || "spouseIsOverseas".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            }
        } else if ("shareholderState".equals(fieldName) || "positionState".equals(fieldName)) {
            str = "是  ☐\r\n" + "否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            }
        } else if ("interestState".equals(fieldName) || "controllerState".equals(fieldName) || "shareholderState2".equals(fieldName))
        {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            }
        } else if ("empUnitType".equals(fieldName) || "spouseEmpUnitType".equals(fieldName)) {
            str = "党政机关☐  事业单位☐  国有企业☐  \r\n"
                    + "军队☐  学生☐  其他☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo type = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                currentFieldValue = type != null ? type.getCodeName() : currentFieldValue;
            }
        } else if ("empUnitTypeOther".equals(fieldName) || "spouseEmpUnitTypeOther".equals(fieldName)) {
            str = "个体工商户☐ 私营企业☐ 外商投资企业☐ 境内从事生产经营活动的外国（地区）企业☐ 外国（地区）企业常驻境内代表机构☐ 境外非政府组织境内代表机构☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo type = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                currentFieldValue = type != null ? type.getCodeName() : currentFieldValue;
            }
        } else if ("source".equals(fieldName)) {
            str = "购买    ☐\r\n" + "继承    ☐\r\n" + "接受赠与☐\r\n" + "其他来源☐";
        } else if ("sourceOther".equals(fieldName)) {
            str = "出售    ☐\r\n" + "赠与他人☐\r\n" + "房产产权人为非共同生活子女  ☐\r\n" + "其他去向☐";
        } else if ("nature".equals(fieldName)) {
            str = "商品房     ☐\r\n" + "福利房     ☐\r\n" + "经济适用房 ☐\r\n" + "限价房     ☐\r\n" + "自建房     ☐\r\n" + "车库、车位、       \r\n" + "储藏间     ☐\r\n" + "其  他     ☐";
        } else if ("processStage".equals(fieldName)) {
            str = "立案侦查  ☐\r\n" + "审查起诉  ☐\r\n" + "刑事审判  ☐\r\n" + "刑罚执行  ☐\r\n" + "执行完毕  ☐\r\n" + "其    他  ☐";
        } else if ("registerType".equals(fieldName)) {
            str = "存续（在营、开业、在册）☐ 吊销，未注销☐ 撤销☐ 迁出☐ 其他☐";
        } else {
            return currentFieldValue;
        }

        currentFieldValue = fillSelected(str, currentFieldValue);

        if ("liveToge".equals(fieldName)) {
            return currentFieldValue.replace("☐", "☐");
        }

        return currentFieldValue;
    }


    /**
     * 处理身份证号，使其长度为18，不足部分用空格补全
     *
     * @param idCardString 身份证号
     * @return 处理后的身份证号
     */
    private char[] transferCardIdCharArray(String idCardString) {
        // Always returns exactly eighteen characters. Shorter input is padded with spaces and
        // longer input is cut off. Example: "12345" gives 1 to 5 followed by thirteen spaces. A
        // null idCardString throws before padding.
        char[] idCardArrays = idCardString.toCharArray();
        char[] idCardTemp = new char[18];

        for (int i = 0; i < idCardTemp.length; i++) {
            try {
                // Reading past the end of the source array throws, and the catch turns each such
                // position into a space.
                idCardTemp[i] = idCardArrays[i];
            } catch (Exception e) {
                idCardTemp[i] = ' ';
            }
        }

        return idCardTemp;
    }

    /**
     * Replaces the four salary placeholders with the first row's amounts. The second group of
     * replacements then clears any placeholder that is still there. After a successful fill those
     * placeholders are gone, so the second group only matters when the list is empty.
     */
    private void salary(List<ISalaryWord> salaryList, Document doc) throws Exception {
        if (!PreviewUtils.isEmpty(salaryList)) {
            ISalaryWord salary = salaryList.get(0);
            // Concatenating with "" turns each amount into its string form before PreviewUtils
            // formats it.
            doc.getRange().replace("$salary$", PreviewUtils.keepZeroDecimal(salary.getSalary() + ""), true, false);
            doc.getRange().replace("$bonus$", PreviewUtils.keepZeroDecimal(salary.getBonus() + ""), true, false);
            doc.getRange().replace("$salaryOther$", PreviewUtils.keepZeroDecimal(salary.getOther() + ""), true, false);
            doc.getRange().replace("$salaryTotal$", PreviewUtils.keepZeroDecimal(salary.getTotal() + ""), true, false);
        }

        doc.getRange().replace("$salary$", "", true, false);
        doc.getRange().replace("$bonus$", "", true, false);
        doc.getRange().replace("$salaryOther$", "", true, false);
        doc.getRange().replace("$salaryTotal$", "", true, false);
    }

    /**
     * Same fill-then-clear pattern as salary, over seven income placeholders.
     */
    private void income(List<IIncomeWord> incomeList, Document doc) throws Exception {
        if (!PreviewUtils.isEmpty(incomeList)) {
            IIncomeWord income = incomeList.get(0);
            doc.getRange().replace("$lectures$", PreviewUtils.keepZeroDecimal(income.getLectures() + ""), true, false);
            doc.getRange().replace("$writing$", PreviewUtils.keepZeroDecimal(income.getWriting() + ""), true, false);
            doc.getRange().replace("$consult$", PreviewUtils.keepZeroDecimal(income.getConsult() + ""), true, false);
            doc.getRange().replace("$review$", PreviewUtils.keepZeroDecimal(income.getReview() + ""), true, false);
            doc.getRange().replace("$painting$", PreviewUtils.keepZeroDecimal(income.getPainting() + ""), true, false);
            doc.getRange().replace("$incomeOther$", PreviewUtils.keepZeroDecimal(income.getOther() + ""), true, false);
            doc.getRange().replace("$incomeTotal$", PreviewUtils.keepZeroDecimal(income.getTotal() + ""), true, false);
        }

        doc.getRange().replace("$lectures$", "", true, false);
        doc.getRange().replace("$writing$", "", true, false);
        doc.getRange().replace("$consult$", "", true, false);
        doc.getRange().replace("$review$", "", true, false);
        doc.getRange().replace("$painting$", "", true, false);
        doc.getRange().replace("$incomeOther$", "", true, false);
        doc.getRange().replace("$incomeTotal$", "", true, false);
    }

    /**
     * Merges the stock rows, then writes their market value total and the free-text stock remark.
     * Filling the table does not change the row objects, so the total is computed from the same
     * values.
     */
    private void stock(List<IStockWord> stockList, List<IStockRemarkWord> stockRemarkList, Document doc, DocumentBuilder builder) throws Exception {
        fillTableByList(stockList, new IStockWord(), doc, null);
        BigDecimal total = new BigDecimal(0d);
        for (IStockWord stock : stockList) {
            // Blank market values count as zero. Example: "1.5", "2" and two blanks sum to 3.5,
            // which becomes "3.5000" at scale 4 before PreviewUtils formats it.
            total = total.add(new BigDecimal(StringUtils.isEmpty(stock.getMarketValue()) ? "0" : PreviewUtils.keepZeroDecimal(stock.getMarketValue())));
        }
        // Rounding to four places half-up happens before formatting, so the total is never shown
        // with more than four decimals.
        doc.getRange().replace("$stockTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, BigDecimal.ROUND_HALF_UP).toString()), true, false);
        String remark = "";
        if (!PreviewUtils.isEmpty(stockRemarkList)) {
            IStockRemarkWord stockRemark = stockRemarkList.get(0);
            if (stockRemark.getRemark() != null) {
                remark = stockRemark.getRemark();
            }
        }
        handleMultText("stockRemark", remark, builder);
    }

    private void fund(List<IFundWord> fundList, Document doc) throws Exception {
        fillTableByList(fundList, new IFundWord(), doc, null);
        BigDecimal total = new BigDecimal(0d);
        for (IFundWord fund : fundList) {
            // Same summation as stock, over the fund rows including any padding rows that passed
            // the isSupply filter.
            total = total.add(new BigDecimal(StringUtils.isEmpty(fund.getMarketValue()) ? "0" : PreviewUtils.keepZeroDecimal(fund.getMarketValue())));
        }
        doc.getRange().replace("$fundTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, BigDecimal.ROUND_HALF_UP).toString()), true, false);
    }

    private void insurance(List<IInsuranceWord> insuranceList, Document doc, DocumentBuilder builder) throws Exception {
        fillTableByList(insuranceList, new IInsuranceWord(), doc, null);
        BigDecimal total = new BigDecimal(0d);
        for (IInsuranceWord insurance : insuranceList) {
            // Totals premiums with blanks as zero, as in stock. The builder parameter is not
            // needed for this.
            total = total.add(new BigDecimal(StringUtils.isEmpty(insurance.getPremium()) ? "0" : PreviewUtils.keepZeroDecimal(insurance.getPremium())));
        }
        doc.getRange().replace("$insuranceTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, BigDecimal.ROUND_HALF_UP).toString()), true, false);
    }

    private void otherMatters(List<IOtherMattersWord> otherMattersList, DocumentBuilder builder) throws Exception {
        String text = "";
        if (!PreviewUtils.isEmpty(otherMattersList)) {
            // Only the first entry is used. getOtherMattersList never yields more than one.
            text = otherMattersList.get(0).getOtherMatters();
        }
        handleMultText("otherMatters", text, builder);
    }

    /**
     * Writes possibly multi-line text into a merge field, removing the field. With more than one
     * line each line is written with a paragraph break after it, the last included. Example:
     * "a\r\nb" splits into "a\r" and "b", carriage returns are dropped, and two paragraphs are
     * written. A single line uses write so no extra break is added. A missing field writes
     * nothing.
     */
    private void handleMultText(String col, String text, DocumentBuilder builder) throws Exception {
        boolean b = builder.moveToMergeField(col);
        if (b) {
            if (StringUtils.isNotEmpty(text)) {
                String[] textArr = text.split("\n");//存在\r\n的情况，先按\n切分，随后处理\r
                for (String line : textArr) {
                    if (textArr.length > 1) {
                        builder.writeln(line.replaceAll("\r", ""));
                    } else {
                        builder.write(line.replaceAll("\r", ""));
                    }
                }
            } else {
                builder.write("");
            }
        }
    }

    /**
     * Unlike handleMultText, every line here, even a lone one, is followed by a paragraph break.
     */
    private static void abroadMatters(List<IAbroadMattersWord> abroadMattersList, DocumentBuilder builder) throws Exception {
        builder.moveToMergeField("abroadMatters");
        if (!PreviewUtils.isEmpty(abroadMattersList)) {
            String[] abroadMatters = abroadMattersList.get(0).getAbroadMatters().split("\n");
            for (String line : abroadMatters) {
                builder.writeln(line.replaceAll("\r", ""));
            }
        } else {
            builder.write("");
        }
    }

    /**
     * Fills the employment page. Spouse rows (relation 丈夫 or 妻子 after translation) go into
     * single-value placeholders and merge fields and are then removed from employList. Children
     * and their spouses from spouseList are gathered into IEmployWord rows with job data matched
     * from employList, and those rows are merged as a table. The lists must already be translated,
     * since relations are compared by display text.
     */
    private void employNew(List<IEmployWord> employList, List<ISpouseWord> spouseList, Document doc, DocumentBuilder builder) throws Exception {
        boolean isMarry = false;
        for (Iterator<IEmployWord> iterator = employList.iterator(); iterator.hasNext(); ) {
            IEmployWord employ = iterator.next();
            if ("丈夫".equals(employ.getA3604a()) || "妻子".equals(employ.getA3604a())) {
                isMarry = true;
                String a3601 = employ.getA3601().replace("\r", "");
                doc.getRange().replace("$employName$", a3601, true, false);
                // "&_&" separates multiple entries and becomes a line break in the cell.
                String workUnit = StringUtils.isEmpty(employ.getWorkUnit()) ? "" : employ.getWorkUnit().replaceAll("&_&", "\r\n");
                String position = StringUtils.isEmpty(employ.getPosition()) ? "" : employ.getPosition().replaceAll("&_&", "\r\n");
                // Trailing breaks are trimmed only while both strings end with one, which keeps
                // work unit and position on matching lines. Example: "A&_&" and "B&_&" become "A"
                // and "B". If only one of them ends with a break, it is kept.
                while (workUnit.endsWith("\r\n") && position.endsWith("\r\n")) {
                    workUnit = workUnit.substring(0, workUnit.lastIndexOf("\r\n"));
                    position = position.substring(0, position.lastIndexOf("\r\n"));
                }

                builder.moveToMergeField("employworkUnit");
                builder.write(workUnit);
                builder.moveToMergeField("employposition");
                builder.write(position);

                //证件类型
                if (StringUtils.isNotEmpty(employ.getCardTypeText())) {
                    doc.getRange().replace("$employcardType$", employ.getCardTypeText(), true, false);
                } else {
                    doc.getRange().replace("$employcardType$", "", true, false);
                }

                // Tick the stored employer type first, then box the other codes. An unknown code
                // leaves all twelve options as empty boxes.
                if (!StringUtils.isBlank(employ.getEmpUnitType())) {
                    setTick("empUnTp" + employ.getEmpUnitType(), 12, builder);
                }
                for (String s : Lists.newArrayList("01", "02", "03", "04", "08", "09", "10", "12", "16", "17", "18", "19")) {
                    if (!s.equals(employ.getEmpUnitType())) {
                        setSquare("empUnTp" + s, 12, builder);
                    }
                }

                if (!StringUtils.isBlank(employ.getIsOverseas())) {
                    setTick("isOverseas" + employ.getIsOverseas(), 12, builder);
                }
                for (String s : Lists.newArrayList("01", "02")) {
                    if (!s.equals(employ.getIsOverseas())) {
                        setSquare("isOverseas" + s, 12, builder);
                    }
                }

                // The ID card fills eighteen per-character placeholders, $ec1$ to $ec18$, with
                // spaces past its end.
                char[] idCard = transferCardIdCharArray(employ.getIdCard());
                for (int i = 1; i <= idCard.length; i++) {
                    doc.getRange().replace("$ec" + i + "$", Character.toString(idCard[i - 1]), true, false);
                }

                doc.getRange().replace("$politics$", PreviewUtils.toStr(employ.getPolitics()), true, false);

                // The free-text employer type goes into one of two blanks: entry1 for code "10",
                // entry2 for code "19". The unused blank gets five spaces so the template keeps
                // its width.
                if ("10".equals(employ.getEmpUnitType())) {
                    doc.getRange().replace("$employEntry1$", PreviewUtils.toStr(employ.getEmpUnitTypeEntry()), true, false);
                    doc.getRange().replace("$employEntry2$", "     ", true, false);
                } else if ("19".equals(employ.getEmpUnitType())) {
                    doc.getRange().replace("$employEntry1$", "     ", true, false);
                    doc.getRange().replace("$employEntry2$", PreviewUtils.toStr(employ.getEmpUnitTypeEntry()), true, false);
                } else {
                    doc.getRange().replace("$employEntry1$", "     ", true, false);
                    doc.getRange().replace("$employEntry2$", "     ", true, false);

                }

                // Removing the spouse row here leaves only non-spouse rows for the child matching
                // and row counting below.
                iterator.remove();
            }
        }

        // With no spouse row, every option box and character slot is still visited so no
        // placeholder or field code remains on the page.
        if (!isMarry) {
            for (String s : Lists.newArrayList("01", "02", "03", "04", "08", "09", "10", "12", "16", "17", "18", "19")) {
                setSquare("empUnTp" + s, 12, builder);
            }
            for (String s : Lists.newArrayList("01", "02")) {
                setSquare("isOverseas" + s, 12, builder);
            }
            doc.getRange().replace("$employEntry1$", "     ", true, false);
            doc.getRange().replace("$employEntry2$", "     ", true, false);

            doc.getRange().replace("$politics$", "", true, false);

            for (int i = 1; i <= 18; i++) {
                doc.getRange().replace("$ec" + i + "$", "", true, false);
            }
        }

        // Clears spouse placeholders in both cases. After a spouse fill they are already gone and
        // these calls match nothing.
        doc.getRange().replace("$employName$", "", true, false);
        doc.getRange().replace("$employworkUnit$", "", true, false);
        doc.getRange().replace("$employposition$", "", true, false);
        doc.getRange().replace("$employcardType$", "", true, false);
        doc.getRange().replace("$employ$", "", true, false);


        //处理配偶以外的信息
        Set<IEmployWord> wordHashSet = Sets.newLinkedHashSet();
        for (ISpouseWord spouse : spouseList) {
            // Only entries whose relation text is 儿子 or 女儿 become table rows. Their ID and card
            // type come from the relation record, not from the employ row.
            if (!"妻子".equals(spouse.getRelation()) && !"丈夫".equals(spouse.getRelation()) && ("儿子".equals(spouse.getRelation()) || "女儿".equals(spouse.getRelation()))) {
                IEmployWord temp1 = new IEmployWord();
                temp1.setSpouseId(spouse.getId());
                temp1.setA3604a(spouse.getRelation());
                temp1.setA3601(spouse.getName());
                temp1.setSpouseName(spouse.getSpouseName()); //存储配偶姓名
                temp1.setLiveToge(spouse.getLiveToge());
                temp1.setCardTypeText(spouse.getCardType());
                temp1.setIdCard(spouse.getIdCard());
                //无关联配偶时清空配偶姓名
                if (StringUtils.isEmpty(spouse.getMateId())) {
                    temp1.setSpouseName("");
                }
                char[] idCard = transferCardIdCharArray(spouse.getIdCard());
                for (int i = 1; i <= idCard.length; i++) {
                    // Each ID character is stored through reflection into Ec1 to Ec18. A missing
                    // setter is only printed by setter and otherwise ignored.
                    setter(temp1, "Ec" + i, Character.toString(idCard[i - 1]), String.class);
                }

                for (ISpouseWord spouseLaw : spouseList) {
                    if ("儿媳".equals(spouseLaw.getRelation()) || "女婿".equals(spouseLaw.getRelation())) {
                        // A child's spouse is the 儿媳 or 女婿 entry whose mateId equals the child's
                        // id. Only the first such entry is used.
                        if (spouse.getId().equals(spouseLaw.getMateId())) {
                            temp1.setSpouseCardTypeText(spouseLaw.getCardType());
                            temp1.setSpouseIdCard(spouseLaw.getIdCard());
                            char[] spouseIdCard = transferCardIdCharArray(spouseLaw.getIdCard());
                            for (int i = 1; i <= spouseIdCard.length; i++) {
                                setter(temp1, "Sec" + i, Character.toString(spouseIdCard[i - 1]), String.class);
                            }
                            // The row is added here and again after the inner loop. The set keeps
                            // a single entry when the same object is added twice.
                            wordHashSet.add(temp1);
                            break;
                        }
                    }
                }
                wordHashSet.add(temp1);
            }
        }

        List<IEmployWord> employWordList = Lists.newArrayList(wordHashSet);
        for (IEmployWord word : employWordList) {
            //employWordList 内的子女
            for (IEmployWord employWord : employList) {
                // Job data for a child comes from the first employ row whose spouseId equals the
                // child's relation id.
                if (employWord.getSpouseId().equals(word.getSpouseId())) {
                    String workUnit = StringUtils.isEmpty(employWord.getWorkUnit()) ? "" : employWord.getWorkUnit().replaceAll("&_&", "\r\n");
                    String position = StringUtils.isEmpty(employWord.getPosition()) ? "" : employWord.getPosition().replaceAll("&_&", "\r\n");
                    while (workUnit.endsWith("\r\n") && position.endsWith("\r\n")) {
                        workUnit = workUnit.substring(0, workUnit.lastIndexOf("\r\n"));
                        position = position.substring(0, position.lastIndexOf("\r\n"));
                    }
                    word.setWorkUnit(workUnit);
                    word.setPosition(position);
                    word.setEmpUnitType(employWord.getEmpUnitType());
                    word.setIsOverseas(employWord.getIsOverseas());
                    word.setPolitics(employWord.getPolitics());

                    if (StringUtils.isNotEmpty(employWord.getEmpUnitType())) {
                        // Stores the code under a property named after it. For example, code "08"
                        // calls setEmpUnTp08("08"), which fillTableByList renders as a ticked box
                        // because the field name contains empUnTp.
                        setter(word, "EmpUnTp" + employWord.getEmpUnitType(), employWord.getEmpUnitType(), String.class);
                    }
                    //工作单位类别选择其他时，需要备注单位类型名称
                    if ("10".equals(employWord.getEmpUnitType())) {
                        word.setEmpUnitTypeEntry1(employWord.getEmpUnitTypeEntry());
                    } else if ("19".equals(employWord.getEmpUnitType())) {
                        word.setEmpUnitTypeEntry2(employWord.getEmpUnitTypeEntry());
                    }

                    // Exactly one of each pair is filled, so fillTableByList ticks that one and
                    // leaves its partner as an empty box. A blank liveToge still goes to LiveToge0
                    // but stays blank, so both of its boxes stay empty.
                    if ("儿子".equals(word.getA3604a())) {
                        word.setEmployRelation1(word.getA3604a());
                    } else {
                        word.setEmployRelation2(word.getA3604a());
                    }

                    if ("是".equals(word.getLiveToge())) {//liveToge 储存：是/否
                        word.setEmployLiveToge1(word.getLiveToge());
                    } else {
                        word.setEmployLiveToge0(word.getLiveToge());
                    }

                    if ("01".equals(word.getIsOverseas())) {//isOverseas储存：01-是；02-否
                        word.setEmployIsOverseas1(word.getIsOverseas());
                    } else {
                        word.setEmployIsOverseas0(word.getIsOverseas());
                    }
                    break;
                }
            }

            //按证件号匹配子女配偶，填入其从业信息
            for (IEmployWord employWord : employList) {
                // Employ rows are matched to the child's spouse by ID card, compared
                // case-insensitively by upper-casing both. Example: a lowercase x check digit
                // still matches an uppercase X. An empty spouse ID never matches.
                String a = employWord.getIdCard() == null ? "" : employWord.getIdCard().toUpperCase();
                String b = word.getSpouseIdCard() == null ? "" : word.getSpouseIdCard().toUpperCase();
                if (!b.isEmpty() && a.equals(b)) {
                    String workUnit = StringUtils.isEmpty(employWord.getWorkUnit()) ? "" : employWord.getWorkUnit().replaceAll("&_&", "\r\n");
                    String position = StringUtils.isEmpty(employWord.getPosition()) ? "" : employWord.getPosition().replaceAll("&_&", "\r\n");
                    while (workUnit.endsWith("\r\n") && position.endsWith("\r\n")) {
                        workUnit = workUnit.substring(0, workUnit.lastIndexOf("\r\n"));
                        position = position.substring(0, position.lastIndexOf("\r\n"));
                    }
                    word.setSpouseWorkUnit(workUnit);
                    word.setSpousePosition(position);
                    word.setSpouseEmpUnitType(employWord.getEmpUnitType());
                    word.setSpousePolitics(employWord.getPolitics());
                    word.setSpouseIsOverseas(employWord.getIsOverseas());

                    if (StringUtils.isNotEmpty(employWord.getEmpUnitType())) {
                        // Same per-code tick trick as for the child, with the Sempu prefix so it
                        // fills the spouse columns.
                        setter(word, "SempUnTp" + employWord.getEmpUnitType(), employWord.getEmpUnitType(), String.class);
                    }
                    //工作单位类别选择其他时，需要备注单位类型名称
                    if ("10".equals(employWord.getEmpUnitType())) {
                        word.setSempUnitTypeEntry1(employWord.getEmpUnitTypeEntry());
                    } else if ("19".equals(employWord.getEmpUnitType())) {
                        word.setSempUnitTypeEntry2(employWord.getEmpUnitTypeEntry());
                    }

                    if ("01".equals(word.getSpouseIsOverseas())) {//spouseIsOverseas储存：01-是；02-否
                        word.setSpouseIsOverseas1(word.getSpouseIsOverseas());
                    } else {
                        word.setSpouseIsOverseas0(word.getSpouseIsOverseas());
                    }
                    break;
                }
            }
        }

        for (IEmployWord word : employWordList) {
            // When the card type text is exactly X after trimming, blank spouse work unit and
            // position are shown as XXXX instead of empty.
            if (word.getCardTypeText() != null && StringUtils.equals("X", word.getCardTypeText().trim())) {
                word.setSpouseWorkUnit(StringUtils.isBlank(word.getSpouseWorkUnit()) ? "XXXX" : word.getSpouseWorkUnit());
                word.setSpousePosition(StringUtils.isBlank(word.getSpousePosition()) ? "XXXX" : word.getSpousePosition());
            }
        }

        if (employList.size() != 0) {
            // po and zn record whether the first spouse-or-child row met in employList is a spouse
            // or a child. The scan stops at the first row of either kind.
            boolean po = false;
            boolean zn = false;
            for (IEmployWord spouse : employList) {
                if ("妻子".equals(spouse.getA3604a()) || "丈夫".equals(spouse.getA3604a())) {
                    po = true;
                    break;
                } else if ("儿子".equals(spouse.getA3604a()) || "女儿".equals(spouse.getA3604a())) {
                    zn = true;
                    break;
                }
            }
            if (po && !zn) {
                // A blank row is added so the child region still gets a merged row.
                IEmployWord employWord = new IEmployWord();
                employWord.setA3601("");
                employWordList.add(employWord);
            }
            if (!po) {
                builder.moveToMergeField("employworkUnit");
                builder.write("");
                builder.moveToMergeField("employposition");
                builder.write("");
            }
        } else {
            // With no employ rows left, a blank table row is added and the spouse work fields are
            // cleared, so neither the region nor those fields are left as raw field codes.
            IEmployWord employWord = new IEmployWord();
            employWord.setA3601("");
            employWordList.add(employWord);
            builder.moveToMergeField("employworkUnit");
            builder.write("");
            builder.moveToMergeField("employposition");
            builder.write("");
        }
        // Merges the children and their spouses into the IEmployWord region. If employWordList is
        // still empty, fillTableByList falls back to a blank prototype row.
        fillTableByList(employWordList, new IEmployWord(), doc, null);
    }

    /**
     * Calls set plus att with a single parameter of type clazz. For example, ("Sec3", "5",
     * String.class) calls setSec3("5"). Failures are printed and ignored, so a missing property
     * leaves the object unchanged.
     */
    private void setter(Object obj, String att, String value, Class clazz) {
        try {
            Method method = obj.getClass().getMethod("set" + att, clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps any non-blank value to a ticked box and blank or null to an empty box. Both the
     * checkbox columns and the body status placeholders use it.
     */
    private static String setBusinessType(String currentFieldValue) {
        if (!StringUtils.isBlank(currentFieldValue)) {
            return "\u2611";
        }
        return "\u2610";
    }


    /**
     * Rebuilds option text with one box ticked. The template is split at each empty box. For every
     * preceding segment, all whitespace is stripped and the rest is compared with the value.
     * Example: "是  ☐   否  ☐" with "否" splits into "是  " and "   否  ", giving "是  ☐   否  ☑". Every
     * template here ends with a box, so the split leaves no trailing piece and the box count is
     * unchanged.
     */
    private static String fillSelected(String template, String currentFieldValue) {
        if (StringUtils.isBlank(currentFieldValue)) {
            return template;
        }

        String[] split = template.split("\u2610");

        StringBuffer result = new StringBuffer();
        for (String str : split) {
            result.append(str);
            // The pattern removes spaces, tabs and the \r\n line breaks inside labels, so labels
            // spread over several lines can still match.
            String dest = Pattern.compile("\\s*").matcher(str).replaceAll("");
            if (dest.equals(currentFieldValue)) {
                result.append("\u2611");
            } else {
                result.append("\u2610");
            }
        }

        return result.toString();
    }


    /**
     * Each append method follows the same steps. Load the rows, keep only those whose isSupply is
     * "1", return 0 with nothing appended when none remain, otherwise fill a freshly loaded
     * section template and append it to baseDoc. The return value is the number of rows merged,
     * including padding.
     */
    private int appendMarriage(String fileName, Document baseDoc) throws Exception {
        List<IMarriageWord> marriageList = getMarriageList();
        if (marriageList.size() == 0) {
            return 0;
        }

        // Filtering happens after the empty check, so a topic with rows but none flagged for
        // supply is also left out.
        marriageList = marriageList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (marriageList.size() == 0) {
            return 0;
        }

        TranslateUtil.TranslateData(marriageList);
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        marriage(marriageList, doc, builder);
        appendDoc(baseDoc, doc);
        return marriageList.size();
    }

    private int appendAbroad(String fileName, Document baseDoc) throws Exception {
        List<IAboradNoWord> abroadNoList = getAbroadNoList();

        List<IAbroadWord> abroadList = getAbroadList();

        if (abroadNoList.size() == 0 && abroadList.size() == 0) {
            return 0;
        }

        if (abroadNoList.size() > 0) {
            // No-abroad rows are kept when isSupply is any non-null value, unlike the "1" check
            // used for abroad rows.
            abroadNoList = abroadNoList.stream().filter(a -> a.getIsSupply() != null).collect(Collectors.toList());
        }

        if (abroadList.size() > 0) {
            abroadList = abroadList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        }

        if (abroadNoList.size() == 0 && abroadList.size() == 0) {
            return 0;
        }

        // Padding to at least three rows happens after filtering, so the abroad table always shows
        // three or more lines. The no-abroad list is not padded.
        while (abroadList.size() < 3) {
            abroadList.add(new IAbroadWord());
        }

        Document doc = new Document(fileName);
        // Both lists are merged into their own regions of the same section document before it is
        // appended.
        abroadNo(abroadNoList, doc);
        abroad(abroadList, doc);
        appendDoc(baseDoc, doc);
        return abroadNoList.size() + abroadList.size();
    }

    private int appendPassport(String fileName, Document baseDoc) throws Exception {
        List<IPassportNoWord> passportNoList = getPassportNoList();
        List<IPassportWord> passportList = getPassportList();

        if (passportNoList.size() == 0 && passportList.size() == 0) {
            return 0;
        }

        if (passportNoList.size() > 0) {
            passportNoList = passportNoList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        }

        if (passportList.size() > 0) {
            passportList = passportList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        }

        if (passportNoList.size() == 0 && passportList.size() == 0) {
            return 0;
        }

        // Three-row minimum for passports, applied after filtering as for abroad.
        while (passportList.size() < 3) {
            passportList.add(new IPassportWord());
        }

        Document doc = new Document(fileName);
        passportNo(passportNoList, doc);
        passport(passportList, doc);
        appendDoc(baseDoc, doc);
        return passportNoList.size() + passportList.size();
    }

    private int appendEmigrate(String fileName, Document baseDoc) throws Exception {
        List<IEmigrateWord> emigrateList = getEmigrateList();
        if (emigrateList.size() == 0) {
            return 0;
        }
        emigrateList = emigrateList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (emigrateList.size() == 0) {
            return 0;
        }

        // Padding comes before translation, so blank rows go through TranslateUtil too.
        while (emigrateList.size() < 3) {
            emigrateList.add(new IEmigrateWord());
        }

        TranslateUtil.TranslateData(emigrateList);
        for (IEmigrateWord w : emigrateList) {
            // After translation, an intermarriage type other than empty, 无 or "0" is added to the
            // remark. If a remark exists, the type goes on a new line after it. Example: remark R
            // and type T give "R", a line break, then "T".
            if (StringUtils.isNotEmpty(w.getIntermarryType()) && !"无".equals(w.getIntermarryType()) && !"0".equals(w.getIntermarryType())) {
                if (StringUtils.isNotEmpty(w.getRemark())) {
                    String r = w.getRemark() + "\r\n" + w.getIntermarryType();
                    w.setRemark(r);
                } else {
                    w.setRemark(w.getIntermarryType());
                }
            }
        }

        Document doc = new Document(fileName);
        fillTableByList(emigrateList, new IEmigrateWord(), doc, null);
        appendDoc(baseDoc, doc);
        return emigrateList.size();
    }

    private int appendStationedAbroad(String fileName, Document baseDoc) throws Exception {
        List<IStationedAbroadWord> stationedAbroadList = getStationedAbroadList();
        if (stationedAbroadList.size() == 0) {
            return 0;
        }
        stationedAbroadList = stationedAbroadList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (stationedAbroadList.size() == 0) {
            return 0;
        }
        // Three-row minimum for stationed-abroad rows.
        while (stationedAbroadList.size() < 3) {
            stationedAbroadList.add(new IStationedAbroadWord());
        }
        TranslateUtil.TranslateData(stationedAbroadList);
        Document doc = new Document(fileName);
        fillTableByList(stationedAbroadList, new IStationedAbroadWord(), doc, null);
        appendDoc(baseDoc, doc);
        return stationedAbroadList.size();
    }


    private int appendEmploy(String fileName, Document baseDoc) throws Exception {
        //配偶子女等
        List<IEmployWord> employList = getEmployList();
        //配偶子女等对应关系
        List<ISpouseWord> spouseList = getSpouseList();
        if (employList.size() == 0 && spouseList.size() == 0) {
            return 0;
        }
        // Unlike most sections, an empty spouse relation list alone does not stop the section.
        // What matters is whether any employ row is flagged for supply.
        employList = employList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (employList.size() == 0) {
            return 0;
        }

        List<String> list = new ArrayList<>();
        // Keys have the form relation|name|idCard, used to decide which relation records belong to
        // the supplied employ rows.
        employList.forEach(e -> list.add(e.getA3604a() + "|" + e.getA3601() + "|" + e.getIdCard()));
        List<String> mateIds = new ArrayList<>();
        for (IEmployWord ie : employList) {
            // For employ rows with relation code "06" or "07", the linked relation record is
            // added, and its mateId is collected so the mate's record is kept as well.
            if (ie.getA3604a().equals("06") || ie.getA3604a().equals("07")) {
                spouseList.stream().filter(e -> StringUtils.equals(e.getId(), ie.getSpouseId())).forEach(e -> {
                    list.add(e.getRelation() + "|" + e.getName() + "|" + e.getIdCard());
                    mateIds.add(e.getMateId());
                });
            }
        }

        if (CollectionUtils.isNotEmpty(mateIds)) {
            spouseList.stream().filter(e -> mateIds.contains(e.getId())).forEach(e -> {
                list.add(e.getRelation() + "|" + e.getName() + "|" + e.getIdCard());
            });
        }
        // Only relation records whose key matches a supplied employ row or a linked mate stay. If
        // none match, the section is skipped even though employ rows exist.
        spouseList = spouseList.stream().filter(e -> list.contains(e.getRelation() + "|" + e.getName() + "|" + e.getIdCard())).collect(Collectors.toList());
        if (spouseList.size() == 0) {
            return 0;
        }

        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);

        //子女和子女配偶可能只填了其中一个，此处要填补另一个。但是要保证有填写就不填[插入]
        for (ISpouseWord spouse : spouseList) {
            // A relation string found within "04,05" counts here, which covers the codes 04 and
            // 05.
            if ("04,05".contains(spouse.getRelation())) {
                //填[插入]
                if (!employList.stream().anyMatch(e -> e.getSpouseId().equals(spouse.getId()))) {
                    IEmployWord emp = new IEmployWord();
                    emp.setA3601(spouse.getName());
                    emp.setA3604a(spouse.getRelation());
                    emp.setSpouseId(spouse.getId());
                    employList.add(emp);
                    spouse.setCardType("");
                    spouse.setName("");
                    spouse.setLiveToge("");
                    spouse.setIdCard("");
                } else {
                    // If the linked mate has no employ row, the spouse name is cleared on this
                    // record.
                    if (spouse.getMateId() != null && !employList.stream().anyMatch(e -> e.getSpouseId().equals(spouse.getMateId()))) {
                        spouse.setSpouseName("");
                    }
                }
            }
        }

        // Translation must come before employNew, which compares relation text such as 丈夫 and 儿子.
        TranslateUtil.TranslateData(employList);
        TranslateUtil.TranslateData(spouseList);
        employNew(employList, spouseList, doc, builder);
        appendDoc(baseDoc, doc);
        return employList.size();
    }

    private int appendCriminal(String fileName, Document baseDoc) throws Exception {
        List<ICriminalWord> criminalList = getCriminalList();
        if (criminalList.size() == 0) {
            return 0;
        }
        criminalList = criminalList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (criminalList.size() == 0) {
            return 0;
        }

        // Two-row minimum for criminal records.
        while (criminalList.size() < 2) {
            criminalList.add(new ICriminalWord());
        }

        TranslateUtil.TranslateData(criminalList);
        Document doc = new Document(fileName);
        fillTableByList(criminalList, new ICriminalWord(), doc, null);
        appendDoc(baseDoc, doc);
        return criminalList.size();
    }

    private int appendSalary(String fileName, Document baseDoc) throws Exception {
        List<ISalaryWord> salaryList = getSalaryList();
        if (salaryList.size() == 0) {
            return 0;
        }
        salaryList = salaryList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (salaryList.size() == 0) {
            return 0;
        }
        // Salary has no table. salary() fills placeholders from the first supplied row only.
        Document doc = new Document(fileName);
        salary(salaryList, doc);
        appendDoc(baseDoc, doc);
        return salaryList.size();
    }

    private int appendIncome(String fileName, Document baseDoc) throws Exception {
        List<IIncomeWord> incomeList = getIncomeList();
        if (incomeList.size() == 0) {
            return 0;
        }
        incomeList = incomeList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (incomeList.size() == 0) {
            return 0;
        }
        Document doc = new Document(fileName);
        income(incomeList, doc);
        appendDoc(baseDoc, doc);
        return incomeList.size();
    }

    private int appendHouse(String fileName, Document baseDoc) throws Exception {
        List<IHouseWord> houseList = getHouseList();
        if (houseList.size() == 0) {
            return 0;
        }
        houseList = houseList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (houseList.size() == 0) {
            return 0;
        }
        // house() copies source entries into their columns before merging. Padding came earlier,
        // from getHouseList.
        Document doc = new Document(fileName);
        house(houseList, doc);
        appendDoc(baseDoc, doc);
        return houseList.size();
    }

    private int appendStock(String fileName, Document baseDoc) throws Exception {
        List<IStockWord> stockList = getStockList();
        if (stockList.size() == 0) {
            return 0;
        }
        stockList = stockList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (stockList.size() == 0) {
            return 0;
        }

        // Ten-row minimum after filtering, so the table and the total cover at least ten lines.
        while (stockList.size() < 10) {
            stockList.add(new IStockWord());
        }
        // The stock remark is not filtered by isSupply, because it is a separate single object.
        List<IStockRemarkWord> stockRemarkList = getStockRemarkList();
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        stock(stockList, stockRemarkList, doc, builder);
        appendDoc(baseDoc, doc);
        return stockList.size();
    }

    private int appendFund(String fileName, Document baseDoc) throws Exception {
        List<IFundWord> fundList = getFundList();
        if (fundList.size() == 0) {
            return 0;
        }
        // Twelve-row padding was added by getFundList before this filter.
        fundList = fundList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (fundList.size() == 0) {
            return 0;
        }
        Document doc = new Document(fileName);
        fund(fundList, doc);
        appendDoc(baseDoc, doc);
        return fundList.size();
    }

    private int appendInsurance(String fileName, Document baseDoc) throws Exception {
        List<IInsuranceWord> insuranceList = getInsuranceList();
        if (insuranceList.size() == 0) {
            return 0;
        }
        insuranceList = insuranceList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (insuranceList.size() == 0) {
            return 0;
        }
        // Ten-row minimum for insurance after filtering.
        while (insuranceList.size() < 10) {
            insuranceList.add(new IInsuranceWord());
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        insurance(insuranceList, doc, builder);
        appendDoc(baseDoc, doc);
        return insuranceList.size();
    }

    private int appendBusiness(String fileName, Document baseDoc, int year) throws Exception {
        List<IBusinessWord> businessList = getBusinessList();
        if (businessList.size() == 0) {
            return 0;
        }
        businessList = businessList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (businessList.size() == 0) {
            return 0;
        }
        TranslateUtil.TranslateData(businessList);
        Document doc = new Document(fileName);
        // The only section that passes year, which selects the year-aware setCheckBox.
        fillTableByList(businessList, new IBusinessWord(), doc, year);
        appendDoc(baseDoc, doc);
        return businessList.size();
    }

    private int appendAgencyBusiness(String fileName, Document baseDoc) throws Exception {
        List<IAgencyBusinessWord> agencyBusinessList = getAgencyBusinessList();
        if (agencyBusinessList.size() == 0) {
            return 0;
        }
        agencyBusinessList = agencyBusinessList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (agencyBusinessList.size() == 0) {
            return 0;
        }
        Document doc = new Document(fileName);
        fillTableByList(agencyBusinessList, new IAgencyBusinessWord(), doc, null);
        appendDoc(baseDoc, doc);
        return agencyBusinessList.size();
    }

    private int appendStockBusiness(String fileName, Document baseDoc) throws Exception {
        List<IStockBusinessWord> stockBusinessList = getStockBusinessList();
        if (stockBusinessList.size() == 0) {
            return 0;
        }
        stockBusinessList = stockBusinessList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (stockBusinessList.size() == 0) {
            return 0;
        }
        Document doc = new Document(fileName);
        fillTableByList(stockBusinessList, new IStockBusinessWord(), doc, null);
        appendDoc(baseDoc, doc);
        return stockBusinessList.size();
    }

    private int appendOverseasDeposit(String fileName, Document baseDoc) throws Exception {
        List<IOverseasDepositWord> overseasDepositList = getOverseasDepositList();
        if (overseasDepositList.size() == 0) {
            return 0;
        }
        overseasDepositList = overseasDepositList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (overseasDepositList.size() == 0) {
            return 0;
        }

        // Eight-row minimum for overseas deposits.
        while (overseasDepositList.size() < 8) {
            overseasDepositList.add(new IOverseasDepositWord());
        }
        TranslateUtil.TranslateData(overseasDepositList);
        Document doc = new Document(fileName);
        fillTableByList(overseasDepositList, new IOverseasDepositWord(), doc, null);
        appendDoc(baseDoc, doc);
        return overseasDepositList.size();
    }

    private int appendOtherMatters(String fileName, Document baseDoc) throws Exception {
        List<IOtherMattersWord> otherMattersList = getOtherMattersList();
        if (otherMattersList.size() == 0) {
            return 0;
        }
        otherMattersList = otherMattersList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (otherMattersList.size() == 0) {
            return 0;
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        otherMatters(otherMattersList, builder);
        appendDoc(baseDoc, doc);
        return otherMattersList.size();
    }

    private int appendBodyStatus(String fileName, Document baseDoc, int year, IBasicinfoWord basicinfoWord) throws Exception {
        List<IBodyStatusWord> bodyStatusList = getBodyStatusList();

        if (bodyStatusList.size() == 0) {
            return 0;
        }

        bodyStatusList = bodyStatusList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (bodyStatusList.size() == 0) {
            return 0;
        }

        //判断是否全都为空（已选择"无"或者全都填的空）
        String noBodyStatus = basicinfoWord.getNoBodyStatus();
        boolean bodyStatusNullFlag = true;
        // Scans the unfiltered rows of the copy. It only takes this path when bodyStatusList was
        // non-empty, so the source list here is not null.
        for (IBodyStatusPojo bs : copyPojo.getBodyStatusList()) {
            if (!DomUtils.objectIsNull(bs)) {
                bodyStatusNullFlag = false;//不为空
                break;
            }
        }

        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);

        if ("1".equals(noBodyStatus) || bodyStatusNullFlag) { //如果是无，且没有备注则填写无
            // "无" is written only when there is also no body status remark. With a remark the
            // field is left empty, and the remark appears through the matter remark fields.
            if (copyPojo.getBodyStatusRemark() == null || StringUtils.isBlank(copyPojo.getBodyStatusRemark().getRemark())) {
                handleMultText("bodyStatus", "无", builder);
            } else {
                handleMultText("bodyStatus", "", builder);
            }

            // All body status boxes are emptied, because setBusinessType of "" gives an empty box.
            doc.getRange().replace("$bodyStatusType$", "", true, false);
            doc.getRange().replace("$bodyStatusType01$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusType02$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusType03$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusType04$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusType05$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusLZ1$", setBusinessType(""), true, false);
            doc.getRange().replace("$bodyStatusLZ0$", setBusinessType(""), true, false);
        } else {
            bodyStatus(bodyStatusList, doc, builder, year);
        }
        appendDoc(baseDoc, doc);
        return bodyStatusList.size();
    }

    private int appendMatterRemark(Document baseDoc) throws Exception {
        // getMatterRemarkList always returns thirteen entries, so the remark fields are always
        // processed.
        List<IMatterRemarkWord> matterRemarkList = getMatterRemarkList();
        if (matterRemarkList.size() == 0) {
            return 0;
        }

        // Works directly on baseDoc, so remark fields anywhere in the already appended sections
        // are reachable.
        DocumentBuilder builder = new DocumentBuilder(baseDoc);
        matterRemark(matterRemarkList, baseDoc, builder);
        return matterRemarkList.size();
    }

    private int appendOverseasHouse(String fileName, Document baseDoc) throws Exception {
        List<IOverseasHouseWord> overseasHouseList = getOverseasHouseList();
        if (overseasHouseList.size() == 0) {
            return 0;
        }
        overseasHouseList = overseasHouseList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (overseasHouseList.size() == 0) {
            return 0;
        }

        // Padding to three was added by getOverseasHouseList before the isSupply filter.
        TranslateUtil.TranslateData(overseasHouseList);
        Document doc = new Document(fileName);
        fillTableByList(overseasHouseList, new IOverseasHouseWord(), doc, null);
        appendDoc(baseDoc, doc);
        return overseasHouseList.size();
    }

    private int appendOverseasStock(String fileName, Document baseDoc) throws Exception {
        List<IOverseasStockWord> overseasStockList = getOverseasStockList();
        if (overseasStockList.size() == 0) {
            return 0;
        }
        overseasStockList = overseasStockList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (overseasStockList.size() == 0) {
            return 0;
        }

        // Five-row minimum for overseas stock.
        while (overseasStockList.size() < 5) {
            overseasStockList.add(new IOverseasStockWord());
        }

        TranslateUtil.TranslateData(overseasStockList);
        for (IOverseasStockWord stock : overseasStockList) {
            // After translation, non-blank product codes get a leading slash. For example, ABC
            // becomes /ABC, and blank codes are left as they are.
            if (StringUtils.isNotBlank(stock.getProductCode())) {
                stock.setProductCode("/" + stock.getProductCode());
            }
        }
        Document doc = new Document(fileName);
        fillTableByList(overseasStockList, new IOverseasStockWord(), doc, null);
        appendDoc(baseDoc, doc);
        return overseasStockList.size();
    }

    private int appendOverseasFund(String fileName, Document baseDoc) throws Exception {
        List<IOverseasFundWord> overseasFundList = getOverseasFundList();
        if (overseasFundList.size() == 0) {
            return 0;
        }
        overseasFundList = overseasFundList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (overseasFundList.size() == 0) {
            return 0;
        }
        // Five-row minimum and the same slash prefix for product codes, as for overseas stock.
        while (overseasFundList.size() < 5) {
            overseasFundList.add(new IOverseasFundWord());
        }
        TranslateUtil.TranslateData(overseasFundList);
        for (IOverseasFundWord fund : overseasFundList) {
            if (StringUtils.isNotBlank(fund.getProductCode())) {
                fund.setProductCode("/" + fund.getProductCode());
            }
        }
        Document doc = new Document(fileName);
        fillTableByList(overseasFundList, new IOverseasFundWord(), doc, null);
        appendDoc(baseDoc, doc);
        return overseasFundList.size();
    }

    private int appendOverseasInsurance(String fileName, Document baseDoc) throws Exception {
        List<IOverseasInsuranceWord> overseasInsuranceList = getOverseasInsuranceList();
        if (overseasInsuranceList.size() == 0) {
            return 0;
        }
        overseasInsuranceList = overseasInsuranceList.stream().filter(a -> "1".equals(a.getIsSupply())).collect(Collectors.toList());
        if (overseasInsuranceList.size() == 0) {
            return 0;
        }
        // Five-row minimum and the same slash prefix for product codes, as for overseas stock and
        // fund.
        while (overseasInsuranceList.size() < 5) {
            overseasInsuranceList.add(new IOverseasInsuranceWord());
        }
        TranslateUtil.TranslateData(overseasInsuranceList);
        for (IOverseasInsuranceWord insurance : overseasInsuranceList) {
            if (StringUtils.isNotBlank(insurance.getProductCode())) {
                insurance.setProductCode("/" + insurance.getProductCode());
            }
        }
        Document doc = new Document(fileName);
        fillTableByList(overseasInsuranceList, new IOverseasInsuranceWord(), doc, null);
        appendDoc(baseDoc, doc);
        return overseasInsuranceList.size();
    }

    /**
     * Converts the saved .doc to PDF. For dataSource "1" the PDF is encrypted, otherwise it is
     * saved plainly. Any failure is printed and rethrown unchecked, and the output file opened
     * above stays in place.
     */
    private void doc2PDF(String inPath, String outPath, String dataSource) {
        File file = new File(outPath);
        // The output stream is opened before the source is read, so the PDF file exists even when
        // loading or rendering fails.
        try (FileOutputStream os = new FileOutputStream(file)) {
            FileFormatInfo formatInfo = FileFormatUtil.detectFileFormat(inPath);
            Document doc = null;
            // Saved .doc files are protected by generateDoc, so this check decides whether the
            // password is needed to open them.
            if (formatInfo.isEncrypted()) {
                LoadOptions options = new LoadOptions();//加密文档需用密码打开
                options.setPassword("TKSC12380");
                doc = new Document(inPath, options);
            } else {
                doc = new Document(inPath);
            }
            // 设置全局字体目录
            String projectPath = PathUtils.templatesPath;
            // templatesPath may hold URL-encoded characters such as %20. Decoding as UTF-8 turns
            // it into a usable file system path.
            projectPath = URLDecoder.decode(projectPath, "utf-8");
            String fontPath = projectPath + "preview" + File.separator + "font" + File.separator;
            File folder = new File(fontPath);
            fontPath = folder.getAbsolutePath();
            // Sets the font folder on the process-wide default settings, scanning subfolders too,
            // so the bundled fonts apply to every later render in the process.
            FontSettings.getDefaultInstance().setFontsFolder(fontPath, true);
            if ("1".equals(dataSource)) {
                // The first two arguments are the user and owner passwords and the third is the
                // permissions value. Only dataSource "1" produces an encrypted PDF.
                PdfEncryptionDetails pdfEncryptionDetails = new PdfEncryptionDetails("12380User!", "TKSC12380", 1);
                PdfSaveOptions options = new PdfSaveOptions();
                options.setEncryptionDetails(pdfEncryptionDetails);
                doc.save(os, options);
            } else {
                // Any dataSource other than "1" gives a plain PDF with no password.
                doc.save(os, com.aspose.words.SaveFormat.PDF);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception is printed, then rethrown wrapped, so getTempPreviewReport fails and
            // no pdfFilePath entry is added.
            throw new RuntimeException(e);
        }

    }

}
