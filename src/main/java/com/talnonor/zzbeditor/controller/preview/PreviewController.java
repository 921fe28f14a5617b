/*
 * Builds a preview of a personal declaration report as a write-protected Word file plus a PDF,
 * using Aspose Words to fill a Word template. getTempPreviewReport is the entry point: for data
 * sources other than "3" it deep-copies the in-memory report into copyPojo and runs generateDoc,
 * whose append* steps each read copyPojo through a get*List helper, pad the rows, translate codes
 * and write into named merge fields, $name$ placeholders or mail-merge regions through
 * fillTableByList. Source "3" instead reopens a document saved earlier and only stamps the reading
 * signature. Every section writes through one shared DocumentBuilder, and updatePage runs last so
 * page numbers reflect the filled layout.
 */
package com.talnonor.zzbeditor.controller.preview;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.lang.Console;
import cn.hutool.core.util.ObjectUtil;

import com.aspose.words.Bookmark;
import com.aspose.words.BookmarkCollection;
import com.aspose.words.ControlChar;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.FileFormatUtil;
import com.aspose.words.FontSettings;
import com.aspose.words.LayoutCollector;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfEncryptionDetails;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.ProtectionType;
import com.aspose.words.SaveFormat;
import com.aspose.words.net.System.Data.DataRow;
import com.aspose.words.net.System.Data.DataTable;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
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
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

public class PreviewController {

    /**
     * Deep copy of the live report data, replaced by getTempPreviewReport for every source except
     * "3" and read by every get*List helper. Because it is instance state, two reports built at
     * the same time on one controller would overwrite each other's copy.
     */
    private InputReportCopyPojo copyPojo;//填报数据的拷贝

    /**
     * dataSource selects the flow. "1" blanks every signature field. "2" inserts the signature
     * image and report code and saves a signed copy. "3" opens templateName and fills only the
     * reading-signature fields from code and confirmDate. The returned map carries pdfFilePath,
     * pdfFileName, the report year (0 for source "3", where no year is read) and templateName,
     * which source "2" replaces with the path of the signed copy.
     */
    public Map<String, String> getTempPreviewReport(String dataSource, String code, String templateName, String bid, Date confirmDate, String reportType) throws Exception {
        try {
            // The millisecond timestamp gives each call its own working folder under the temp
            // path, so calls made in different milliseconds never share doc or pdf output folders.
            String projectPath = PathUtils.tempPath + "" + "preview" + File.separator + System.currentTimeMillis() + File.separator;//生成临时文件的路径

            String docFileName = null;//生成Word文件名称
            String pdfFileName = null;//生成PDF文件名称

            Document doc = null;//存储生成的word文件内容
            DocumentBuilder builder = null;

            int year = 0;//报告年份
            Map<String, String> pathMap = null;
            // Only sources other than "3" rebuild the report from data; source "3" reuses a
            // document that was already generated.
            if (!"3".equals(dataSource)) {
                //拷贝最新的填报数据
                copyPojo = new InputReportCopyPojo();
                // copyProperties gives only a shallow copy of the singleton. cloneByStream then
                // serializes and deserializes it into an independent object graph, so the later
                // translation and setter calls on the copy never alter the data being edited.
                BeanUtil.copyProperties(InputReportPojo.getInstance(), copyPojo);
                copyPojo = ObjectUtil.cloneByStream(copyPojo);

                String basicInfoId = copyPojo.getBasicinfo().getId();
                StringBuffer sb = new StringBuffer(projectPath);
                // Passing null makes initPath use the default template and create the doc and pdf
                // subfolders under the timestamped folder.
                pathMap = initPath(sb, null);
                File wordFile = new File(sb + pathMap.get("docFolderPath"));
                if (!wordFile.exists()) {
                    wordFile.mkdirs();
                }
                File pdfFile = new File(sb + pathMap.get("pdfFolderPath"));
                if (!pdfFile.exists()) {
                    pdfFile.mkdirs();
                }

                //生成的pdf或者word的名字用basicInfoId命名
                docFileName = new StringBuffer(basicInfoId).append(".doc").toString();//生成Word文件名称
                // Both output files are named after the basic-info id, so one id produces
                // "<id>.doc" and "<id>.pdf" in the two folders.
                pdfFileName = new StringBuffer(basicInfoId).append(".pdf").toString();//生成PDF文件名称
                File temFile = new File(pathMap.get("temPath"));
                if (!temFile.exists()) {
                    temFile.mkdirs();
                }
                // The template is loaded unencrypted here, unlike the source "3" branch, which
                // first checks for encryption.
                doc = new Document(temFile.getAbsolutePath());
                builder = new DocumentBuilder(doc);
                // The report year is read before generation and passed on to the basic-info and
                // business sections; it is also returned in the map.
                year = copyPojo.getBasicinfo().getYear();
                // All sections are written into doc here. The signature steps below then target
                // merge fields that generation leaves untouched.
                generateDoc(basicInfoId, doc, builder, year);
            } else {
                StringBuffer sb = new StringBuffer(projectPath);
                // With a non-null templateName, initPath uses that file as the document to reopen,
                // such as the signed copy that source "2" saved earlier.
                pathMap = initPath(sb, templateName);
                File wordFile = new File(sb + pathMap.get("docFolderPath"));
                if (!wordFile.exists()) {
                    wordFile.mkdirs();
                }
                File pdfFile = new File(sb + pathMap.get("pdfFolderPath"));
                if (!pdfFile.exists()) {
                    pdfFile.mkdirs();
                }

                //生成的pdf或者word的名字用bid命名
                docFileName = new StringBuffer(bid).append(".doc").toString();//生成Word文件名称
                // Here the output names come from bid, because no report data is loaded in this
                // branch.
                pdfFileName = new StringBuffer(bid).append(".pdf").toString();//生成PDF文件名称
                File temFile = new File(pathMap.get("temPath"));
                if (!temFile.exists()) {
                    temFile.mkdirs();
                }
                // Documents saved by this class may be password protected, so the format is
                // detected first and an encrypted file is opened through LoadOptions with the
                // fixed password; a plain load would fail on it.
                if (FileFormatUtil.detectFileFormat(temFile.getAbsolutePath()).isEncrypted()) {
                    LoadOptions options = new LoadOptions();
                    options.setPassword("<DOC_PASSWORD>");
                    doc = new Document(temFile.getAbsolutePath(), options);
                } else {
                    doc = new Document(temFile.getAbsolutePath());
                }
                builder = new DocumentBuilder(doc);
            }

            // Width and height, in points, of every inserted signature image: 94.5 by 31.5, a 3:1
            // box.
            double w = 94.5;
            double h = 31.5;

            // Source "1" is an unsigned preview. Each write replaces its merge field with spaces
            // or nothing, so no field names or signature marks appear in the output.
            if ("1".equals(dataSource)) {
                builder.moveToMergeField("qianming1");
                builder.write("           ");
                builder.moveToMergeField("qianming3");
                builder.write("           ");
                builder.moveToMergeField("qmcode1");
                builder.write("");
                builder.moveToMergeField("qmcode3");
                builder.write("");
                builder.moveToMergeField("qmcodeYM");
                builder.write("");

                builder.moveToMergeField("qianming2");
                builder.write("           ");
                builder.moveToMergeField("qmcode2");
                builder.write("");
                builder.moveToMergeField("yqYear");
                builder.write("   ");
                builder.moveToMergeField("yqMonth");
                builder.write("   ");
                builder.moveToMergeField("yqDay");
                builder.write("  ");
            } else if ("2".equals(dataSource)) {
                // The signature comes from the logged-in system data as Base64 and is decoded into
                // an image; source "3" below decodes it the same way.
                BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());

                // The same image goes into both report signature fields, each followed by the
                // report code written after its label.
                builder.moveToMergeField("qianming1");
                builder.insertImage(image, w, h);
                builder.moveToMergeField("qianming3");
                builder.insertImage(image, w, h);
                builder.moveToMergeField("qmcode1");
                builder.write("报告唯一标识码：" + code);
                builder.moveToMergeField("qmcodeYM");
                builder.write("报告唯一标识码：" + code);
                //保存插入签名后的doc副本
                templateName = pathMap.get("docFolderPath") + File.separator + "word_temp_2024.doc";
                doc.deepClone().save(templateName);
                builder.moveToMergeField("qianming2");
                builder.write("           ");
                builder.moveToMergeField("qmcode2");
                builder.write("");
                builder.moveToMergeField("yqYear");
                builder.write("   ");
                builder.moveToMergeField("yqMonth");
                builder.write("   ");
                builder.moveToMergeField("yqDay");
                builder.write("  ");
            } else if ("3".equals(dataSource)) {
                //阅签
                String date = DateUtils.format(confirmDate, "yyyyMMdd");
                //插入签名图片
                BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
                // The reading-signature code written after the label is DESLockUtil's encryption
                // result built from the report code and the formatted confirm date.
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


            String docFilePath = pathMap.get("docFolderPath") + File.separator + docFileName;//生成docfile路径
            // Protection is applied to a clone, so the in-memory document stays unprotected. The
            // clone receives a write-protection password while its document protection type is set
            // to none, and is then saved as the .doc.
            Document docc = doc.deepClone();
            docc.getWriteProtection().setPassword("<DOC_PASSWORD>");
            docc.protect(ProtectionType.NO_PROTECTION, "<DOC_PASSWORD>");
            docc.save(docFilePath);

            String pdfFilePath = pathMap.get("pdfFolderPath") + File.separator + pdfFileName;//生成pdffile路径
            // doc2PDF reloads the saved .doc rather than converting doc, so the PDF matches the
            // file on disk. It prints its own errors and rethrows them, so a failed conversion
            // reaches the catch below and no PDF path is reported.
            doc2PDF(docFilePath, pdfFilePath, dataSource);
            // The success message goes to the error stream through the console helper.
            Console.error("导出成功===" + pdfFilePath);

            // The caller reads these four keys; year is sent as a string, and "0" stands for the
            // source "3" path.
            Map<String, String> map = new HashMap<>();
            map.put("pdfFilePath", pdfFilePath);
            map.put("year", year + "");
            map.put("pdfFileName", pdfFileName);
            map.put("templateName", templateName);
            return map;
        } catch (Exception e) {
            // The stack trace is printed and the same exception is rethrown, so the caller still
            // sees the failure and no map is returned.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 生成临时doc文件
     */
    private void generateDoc(String basicInfoId, Document doc, DocumentBuilder builder, int year) throws Exception {
        //基本信息
        IBasicinfoWord iBasicinfoWord = appendBasicinfo(doc, builder, year);

        //婚姻情况
        appendMarriage(doc, builder);

        //身体状况
        appendBodyStatus(doc, builder, year, iBasicinfoWord);

        //因私出国（境）情况
        appendAbroad(doc, builder);

        //证件情况
        appendPassport(doc, builder);

        //外国国籍或永久居留情况
        appendEmigrate(doc, builder);

        //驻外经历情况
        appendStationedAbroad(doc, builder);


        //配偶及子女任职情况
        appendEmploy(doc, builder);

        //受到刑事处罚或党政纪处分追究情况
        appendCriminal(doc, builder);

        //本人工资及其他情况
        appendSalary(doc, builder);

        //其他收入
        appendIncome(doc, builder);

        // Owned-house rows are padded to six before the template table is filled.
        appendHouse(doc, builder);

        appendOverseasHouse(doc, builder);

        appendStock(doc, builder);

        appendOverseasStock(doc, builder);

        appendFund(doc, builder);

        appendOverseasFund(doc, builder);

        appendInsurance(doc, builder);

        appendOverseasInsurance(doc, builder);

        appendBusiness(doc, builder, year);

        appendAgencyBusiness(doc, builder);

        appendStockBusiness(doc, builder);

        appendOverseasDeposit(doc, builder);

        appendOtherMatters(doc, builder);

        // Matter remarks are written last among the sections, and updatePage follows them so
        // LayoutCollector measures the fully filled document.
        appendMatterRemark(doc, builder);

        //重置页码
        updatePage(doc);
    }

    /**
     * Decodes Base64 to bytes, then lets ImageIO read them. A read error is printed and turned
     * into null, and ImageIO itself also returns null for bytes it cannot recognise as an image.
     * Malformed Base64 throws from the decoder before the try block is reached.
     */
    private static BufferedImage decodeBase64ToImage(String base64String) {
        // 将 Base64 字符串转换为字节数组
        byte[] imageBytes = Base64.getDecoder().decode(base64String);

        // 从字节数组创建输入流
        try {
            return ImageIO.read(new ByteArrayInputStream(imageBytes));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps each overseas-insurance entry in its Word row type. A null source list gives an empty
     * list, and entries that DomUtils.objectIsNull reports as empty are skipped; the other list
     * helpers below follow the same pattern.
     */
    private List<IOverseasInsuranceWord> getOverseasInsuranceList() {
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

    /**
     * Same wrapping for overseas funds; padding to five rows happens later in appendOverseasFund.
     */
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

    /**
     * Same wrapping for overseas stocks; appendOverseasStock later pads the list to five rows and
     * prefixes product codes.
     */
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

    /**
     * Overseas house rows are wrapped the same way.
     */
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

        // A mail-merge region repeats once per row, so padding with blank rows keeps at least
        // three table rows. One real entry gains two empty rows; four entries gain none.
        while (list.size() < 3) {
            list.add(new IOverseasHouseWord());
        }

        return list;
    }

    /**
     * Builds one entry for each remark merge field, 13 in all, so that each field is either filled
     * or written as empty and cleared. A missing remark object or an empty remark both give "".
     */
    private List<IMatterRemarkWord> getMatterRemarkList() {
        List<IMatterRemarkWord> list = new ArrayList<>();
        if (copyPojo.getMarriageRemark() != null && StringUtils.isNotEmpty(copyPojo.getMarriageRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getMarriageRemark().getRemark(), "MarriageRemark"));//婚姻情况
        } else {
            list.add(new IMatterRemarkWord("", "MarriageRemark"));//婚姻情况
        }
        if (copyPojo.getBodyStatusRemark() != null && StringUtils.isNotEmpty(copyPojo.getBodyStatusRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getBodyStatusRemark().getRemark(), "BodyStatusRemark"));//身体状况
        } else {
            list.add(new IMatterRemarkWord("", "BodyStatusRemark"));//身体状况
        }

        List<IEmployPojo> employList = copyPojo.getEmployList();
        StringBuilder employRemarks = new StringBuilder();
        StringBuilder employRemarksZV = new StringBuilder();
        // Remarks on employment rows whose a3604a is "02" or "03" are all concatenated, each
        // followed by "。". For any other row only the first non-empty remark is kept, in
        // EmployRemarkZV.
        for (IEmployPojo employPojo : employList) {
            //拼接任职备注
            if (StringUtils.isNotEmpty(employPojo.getRemark())) {
                if ("02".equals(employPojo.getA3604a()) || "03".equals(employPojo.getA3604a())) {
                    employRemarks.append(employPojo.getRemark()).append("。");
                } else {
                    if (employRemarksZV.length() == 0) {
                        employRemarksZV.append(employPojo.getRemark()).append("。");
                    }
                }
            }
        }
        if (employRemarks.length() > 0) {
            // The trailing "。" is cut off, so remarks "A" and "B" become "A。B".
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
            list.add(new IMatterRemarkWord(copyPojo.getSalaryRemark().getRemark(), "SalaryRemark"));//工资及其他收入情况
        } else {
            list.add(new IMatterRemarkWord("", "SalaryRemark"));//工资及其他收入情况
        }
        if (copyPojo.getIncomeRemark() != null && StringUtils.isNotEmpty(copyPojo.getIncomeRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getIncomeRemark().getRemark(), "IncomeRemark"));//讲学、书画等收入情况
        } else {
            list.add(new IMatterRemarkWord("", "IncomeRemark"));//讲学、书画等收入情况
        }
        if (copyPojo.getOverseasStockRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasStockRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasStockRemark().getRemark(), "OverseasStockRemark"));//国(境)外股票情况
        } else {
            list.add(new IMatterRemarkWord("", "OverseasStockRemark"));//国(境)外股票情况
        }
        if (copyPojo.getFundRemark() != null && StringUtils.isNotEmpty(copyPojo.getFundRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getFundRemark().getRemark(), "FundRemark"));//基金情况
        } else {
            list.add(new IMatterRemarkWord("", "FundRemark"));//基金情况
        }
        if (copyPojo.getOverseasFundRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasFundRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasFundRemark().getRemark(), "OverseasFundRemark"));//国(境)外基金情况
        } else {
            list.add(new IMatterRemarkWord("", "OverseasFundRemark"));//国(境)外基金情况
        }
        if (copyPojo.getIInsuranceRemark() != null && StringUtils.isNotEmpty(copyPojo.getIInsuranceRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getIInsuranceRemark().getRemark(), "InsuranceRemark"));//保险理财投资情况
        } else {
            list.add(new IMatterRemarkWord("", "InsuranceRemark"));//保险理财投资情况
        }
        if (copyPojo.getOverseasInsuranceRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasInsuranceRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasInsuranceRemark().getRemark(), "OverseasInsuranceRemark"));//国(境)外保险理财投资情况
        } else {
            list.add(new IMatterRemarkWord("", "OverseasInsuranceRemark"));//国(境)外保险理财投资情况
        }
        if (copyPojo.getHouseRemark() != null && StringUtils.isNotEmpty(copyPojo.getHouseRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getHouseRemark().getRemark(), "HouseRemark"));//房产情况
        } else {
            list.add(new IMatterRemarkWord("", "HouseRemark"));//房产情况
        }

        if (copyPojo.getOverseasHouseRemark() != null && StringUtils.isNotEmpty(copyPojo.getOverseasHouseRemark().getRemark())) {
            list.add(new IMatterRemarkWord(copyPojo.getOverseasHouseRemark().getRemark(), "OverseasHouseRemark"));//国(境)外房产情况
        } else {
            list.add(new IMatterRemarkWord("", "OverseasHouseRemark"));//国(境)外房产情况
        }
        return list;
    }

    /**
     * Unlike the other helpers, this keeps empty entries. bodyStatus skips them itself, and
     * appendBodyStatus checks the raw list for emptiness.
     */
    private List<IBodyStatusWord> getBodyStatusList() {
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

    /**
     * The single other-matters object becomes a list of zero or one entries, matching what
     * otherMatters expects.
     */
    private List<IOtherMattersWord> getOtherMattersList() {
        List<IOtherMattersWord> list = new ArrayList<>();
        IOtherMattersPojo otherMattersPojo = copyPojo.getOtherMattersPojo();
        if (otherMattersPojo == null) {
            return list;
        }
        list.add(new IOtherMattersWord(otherMattersPojo));
        return list;
    }

    /**
     * Overseas deposit rows are wrapped here and padded to eight in appendOverseasDeposit.
     */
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

    /**
     * Stock-business rows are wrapped here; there is no padding, so an empty list yields the
     * single template row added by fillTableByList.
     */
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

    /**
     * Agency-business rows follow the same pattern without padding.
     */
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

    /**
     * Business rows are wrapped here and later filled with the year-aware checkbox rules.
     */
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

    /**
     * Domestic insurance rows are wrapped here; appendInsurance pads them to ten.
     */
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

    /**
     * Fund rows are wrapped here.
     */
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

        // The fund table gets at least twelve rows. Blank rows have no market value, so they add
        // nothing to the fund total.
        while (list.size() < 12) {
            list.add(new IFundWord());
        }

        return list;
    }

    /**
     * The stock remark is a single object, so this returns zero or one entries.
     */
    private List<IStockRemarkWord> getStockRemarkList() {
        List<IStockRemarkWord> list = new ArrayList<>();
        IStockRemarkPojo stockRemark = copyPojo.getStockRemark();
        if (stockRemark == null) {
            return list;
        }
        list.add(new IStockRemarkWord(stockRemark));
        return list;
    }

    /**
     * Stock rows are wrapped here; appendStock pads them to ten before the total is computed.
     */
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
        // The owned-house table gets at least six rows.
        while (list.size() < 6) {
            list.add(new IHouseWord());
        }
        return list;
    }

    /**
     * Other-income data is a single object, giving a list of zero or one entries.
     */
    private List<IIncomeWord> getIncomeList() {
        List<IIncomeWord> list = new ArrayList<>();
        IIncomePojo incomePojo = copyPojo.getIncomePojo();
        if (incomePojo == null) {
            return list;
        }
        list.add(new IIncomeWord(incomePojo));

        return list;
    }

    /**
     * Salary data is a single object, giving a list of zero or one entries.
     */
    private List<ISalaryWord> getSalaryList() {
        List<ISalaryWord> list = new ArrayList<>();
        ISalaryPojo salaryPojo = copyPojo.getSalaryPojo();
        if (salaryPojo == null) {
            return list;
        }
        list.add(new ISalaryWord(salaryPojo));
        return list;
    }

    /**
     * Criminal-record rows are wrapped here; appendCriminal pads them to two.
     */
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

    /**
     * Family members are wrapped here. employNew uses this list to find children and their
     * spouses.
     */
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

    /**
     * Employment rows are wrapped here. employNew removes spouse rows from this list while it
     * writes them.
     */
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

    /**
     * Stationed-abroad rows are wrapped here and padded to three later.
     */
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

    /**
     * Emigration rows are wrapped here and padded to three later.
     */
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

    /**
     * Passport rows are wrapped here and padded to three in appendPassport.
     */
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

    /**
     * No-passport rows are wrapped here without padding.
     */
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

    /**
     * Trips abroad are wrapped here and padded to three in appendAbroad.
     */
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

    /**
     * No-trip rows are wrapped here without padding.
     */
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

    /**
     * Marriage data is a single object, giving a list of zero or one entries.
     */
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
     * Wraps the basic info of the copy. No null check is made, so the copy must already have been
     * taken.
     */
    private IBasicinfoWord getBasicinfo() {
        return new IBasicinfoWord(copyPojo.getBasicinfo());
    }

    /**
     * 本人证件情况
     *
     * @param passportList
     * @param doc
     */
    private  void passport(List<IPassportWord> passportList,Document doc) throws Exception {
        //处置代码为08：其他时用录入项中的内容替换
        for (IPassportWord passport : passportList) {
            // For cause code "08" the free-text entry replaces the code before
            // TranslateUtil.TranslateData runs on the list.
            if ("08".equals(passport.getCause())) {
                passport.setCause(passport.getCauseEntry());
            }
        }
        TranslateUtil.TranslateData(passportList);
        // A null year makes fillTableByList use the two-argument setCheckBox rules.
        fillTableByList(passportList, new IPassportWord(), doc, null);
    }

    /**
     * 无证件情况
     *
     * @param passportNoList
     * @param doc
     */
    private  void passportNo(List<IPassportNoWord> passportNoList,Document doc) throws Exception {
        //备注代码为04：其他时用录入项中的内容替换
        for (IPassportNoWord passportNo : passportNoList) {
            // Remark code "04" is swapped for the typed entry before translation, in the same way
            // as the passport causes above.
            if ("04".equals(passportNo.getRemark())) {
                passportNo.setRemark(passportNo.getRemarkEntry());
            }

        }
        TranslateUtil.TranslateData(passportNoList);
        fillTableByList(passportNoList, new IPassportNoWord(), doc, null);
    }

    /**
     * 因私出国（境）情况
     *
     * @param abroadList
     * @param doc
     */
    private  void abroad(List<IAbroadWord> abroadList,Document doc) throws Exception {
        //事由代码为08：其他时用录入项中的内容替换
        for (IAbroadWord abroad : abroadList) {
            // Trip cause "08" is replaced by its typed entry before translation.
            if ("08".equals(abroad.getCause())) {
                abroad.setCause(abroad.getCauseEntry());
            }
        }
        TranslateUtil.TranslateData(abroadList);
        fillTableByList(abroadList, new IAbroadWord(), doc, null);
    }

    /**
     * 无出国（境）情况
     *
     * @param abroadNoList
     * @param doc
     */
    private  void abroadNo(List<IAboradNoWord> abroadNoList,Document doc) throws Exception {
        //备注代码为04：其他时用录入项中的内容替换
        for (IAboradNoWord abroadNo : abroadNoList) {
            // No-trip remark code "04" takes its typed entry before translation.
            if ("04".equals(abroadNo.getRemark())) {
                abroadNo.setRemark(abroadNo.getRemarkEntry());
            }

        }
        TranslateUtil.TranslateData(abroadNoList);
        fillTableByList(abroadNoList, new IAboradNoWord(), doc, null);
    }

    /**
     * 房产情况表
     *
     * @param houseList
     * @param doc
     */
    private  void house(List<IHouseWord> houseList,Document doc) throws Exception {
        // The typed source text is copied into one of two separate fields depending on the source
        // code, "04" or "07"; other codes leave both fields unset. This list is not translated.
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
     * 事项备注
     *
     * @param matterRemarkList
     * @param doc
     * @param builder
     */
    private  void matterRemark(List<IMatterRemarkWord> matterRemarkList, Document doc, DocumentBuilder builder) throws Exception {
        // Each flag names a merge field. A blank remark is written as "", which clears the field
        // instead of leaving its name visible.
        for (IMatterRemarkWord dto : matterRemarkList) {
            String text = "";
            if (StringUtils.isNotBlank(dto.getRemark())) {
                text = dto.getRemark();
            }
            handleMultText(dto.getMatterFlag(), text, builder);
        }
    }


    /**
     * 身体状况
     *
     * @param doc
     * @param builder
     */
    private  void bodyStatus(List<IBodyStatusWord> bodyStatusList,Document doc, DocumentBuilder builder,int year) throws Exception {
        // Each type flag stays "" or becomes "1", and setBusinessType turns it into ☑ or ☐ at the
        // end, so one matching row is enough to tick a type.
        String bodyStatus = "";//拼接字符串
        String otherText = "";//其他类型行
        String bodyStatusType01 = "";
        String bodyStatusType02 = "";
        String bodyStatusType03 = "";
        String bodyStatusType04 = "";
        String bodyStatusType05 = "";
        String bodyStatusLZ1 = "";//是否影响正常工作(是)
        String bodyStatusLZ0 = "";//是否影响正常工作(否)
        for (IBodyStatusWord dto : bodyStatusList) {
            if (DomUtils.objectIsNull(dto)) {
                continue;
            }
            if (StringUtils.isNotBlank(dto.getIllnessStatus())) {
                // Codes "01" to "05" set their flags, and any other code is ignored. Code "05"
                // also collects its free text, joined by "，" across rows.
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
                        otherText += dto.getIllnessStatusEntry() + "，";
                        break;
                }
            }

            // A single row that affects normal work ticks the "yes" box for the whole report.
            if ("1".equals(dto.getAffectNormalWork())) {
                bodyStatusLZ1 = "1";
            }

            if (StringUtils.isNotBlank(dto.getIllnessName())) {
                bodyStatus += "疾病名称：" + dto.getIllnessName() + "，";
            }
            if (StringUtils.isNotEmpty(dto.getIllnessDate())) {
                bodyStatus += "确诊时间：" + transferDate(dto.getIllnessDate()) + "，";
            }
            if (StringUtils.isNotBlank(dto.getHospital())) {
                bodyStatus += "诊断医疗机构：" + dto.getHospital() + "，";
            }
            if (StringUtils.isNotBlank(dto.getActuality())) {
                bodyStatus += "治疗康复情况：" + dto.getActuality() + "，";
            }
            // Details accumulate across rows, and each non-empty run ends with its trailing "，"
            // turned into "。" plus a line break. A row with name A and hospital H adds
            // "疾病名称：A，诊断医疗机构：H。" and a line break.
            if (bodyStatus.length() > 0) {
                bodyStatus = bodyStatus.substring(0, bodyStatus.length() - 1) + "。" + ControlChar.LINE_BREAK;
            }
        }

        // "No" is ticked only when no row set "yes" and the list has at least one entry.
        if (StringUtils.isBlank(bodyStatusLZ1) && bodyStatusList.size() > 0) {
            bodyStatusLZ0 = "1";
        }

        handleMultText("bodyStatus", bodyStatus, builder);//身体状况

        // The trailing "，" after the last collected free-text entry is dropped.
        if (otherText.length() > 0) {
            otherText = otherText.substring(0, otherText.length() - 1);
        }

        // Each replace matches case but not whole words, so the placeholder text is found wherever
        // it occurs; the closing "$" keeps "$bodyStatusType$" distinct from the numbered ones.
        doc.getRange().replace("$bodyStatusType$", otherText, true, false);//类型（其他）
        doc.getRange().replace("$bodyStatusType01$", setBusinessType(bodyStatusType01), true, false);//类型
        doc.getRange().replace("$bodyStatusType02$", setBusinessType(bodyStatusType02), true, false);//类型
        doc.getRange().replace("$bodyStatusType03$", setBusinessType(bodyStatusType03), true, false);//类型
        doc.getRange().replace("$bodyStatusType04$", setBusinessType(bodyStatusType04), true, false);//类型
        doc.getRange().replace("$bodyStatusType05$", setBusinessType(bodyStatusType05), true, false);//类型
        doc.getRange().replace("$bodyStatusLZ1$", setBusinessType(bodyStatusLZ1), true, false);//是否影响正常工作
        doc.getRange().replace("$bodyStatusLZ0$", setBusinessType(bodyStatusLZ0), true, false);//是否影响正常工作
    }



    /**
     * 基本信息
     *
     * @param basicinfo
     * @param doc
     * @param builder
     * @throws Exception
     */
    private static void basicInfo(IBasicinfoWord basicinfo,Document doc, DocumentBuilder builder, int year) throws Exception {
        // The report date is split on "-" into year, month and day, so it must have three parts; a
        // value without two dashes throws at index 1 or 2.
        if (StringUtils.isNotEmpty(basicinfo.getReportDate())) {
            String[] reportDate = basicinfo.getReportDate().split("-");
            builder.moveToMergeField("reportYear");
            builder.write(reportDate[0]);
            builder.moveToMergeField("reportMonth");
            builder.write(reportDate[1]);
            builder.moveToMergeField("reportDay");
            builder.write(reportDate[2]);

            // moveToMergeField returns false when the template lacks the field, so createYear is
            // written only when it exists.
            if (builder.moveToMergeField("createYear")) {
                builder.write(String.valueOf(year));
            }
        } else {
            builder.moveToMergeField("reportYear");
            builder.write("  ");
            builder.moveToMergeField("reportMonth");
            builder.write("  ");
            builder.moveToMergeField("reportDay");
            builder.write("  ");

            if (builder.moveToMergeField("createYear")) {
                builder.write("");
            }
        }

        doc.getRange().replace("$a0101$", PreviewUtils.toStr(basicinfo.getA0101()), true, false);
        doc.getRange().replace("$a0104$", PreviewUtils.toStr(basicinfo.getA0104()), true, false);
        doc.getRange().replace("$a0117$", PreviewUtils.toStr(basicinfo.getA0117()), true, false);
        // Moving to a merge field removes it. Whatever follows then replaces the field name in the
        // output.
        builder.moveToMergeField("a0141");
        if (StringUtils.isBlank(basicinfo.getA3921())) {
            if (StringUtils.isNotEmpty(basicinfo.getA0141())) {
                // Without a3921, values shorter than four characters go on one line. Longer ones
                // are split into two lines of two characters each, and characters after the fourth
                // are not written: "ABCDE" gives "AB" and "CD".
                if (basicinfo.getA0141().length() < 4) {
                    builder.write(basicinfo.getA0141());
                } else {
                    builder.writeln(basicinfo.getA0141().substring(0, 2));
                    builder.write(basicinfo.getA0141().substring(2, 4));
                }
            } else {
                builder.write("");
            }
        } else {
            // When a3921 is present, both values are written at 8 points, one per line.
            builder.getFont().setSize(8);
            builder.writeln(basicinfo.getA0141());
            builder.write(basicinfo.getA3921());
        }

        // The displayed status text is mapped back to code "01" or "02", and the matching box is
        // ticked; any other value leaves both boxes empty.
        if ("现职".equals(basicinfo.getOnJob())) {
            basicinfo.setOnJob("01");
            setTick("onJob01", 12, builder);
            setSquare("onJob02", 12, builder);
        } else if ("退出现职尚未办理退休手续".equals(basicinfo.getOnJob())) {
            basicinfo.setOnJob("02");
            setTick("onJob02", 12, builder);
            setSquare("onJob01", 12, builder);
        } else {
            setSquare("onJob01", 12, builder);
            setSquare("onJob02", 12, builder);
        }

        // Exactly one of four fields receives the unit name, chosen by length: up to 12 characters
        // goes to workUnit, 13–24 to workUnitBox, 25–32 to workUnit24+, and longer to workUnit32+.
        // Each field is still visited so the unused ones are removed; a 20-character name lands in
        // workUnitBox.
        if (StringUtils.isNotEmpty(basicinfo.getWorkUnit())) {
            String workUnit = basicinfo.getWorkUnit();
            builder.moveToMergeField("workUnit");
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


        // setBasicInfoTable writes into the named field and shrinks the font to 8 points above 53
        // characters.
        setBasicInfoTable(basicinfo.getWorkUnit(), "workUnit", builder);

        setBasicInfoTable(basicinfo.getA0192(), "a0192", builder);

        doc.getRange().replace("$classLabel$", PreviewUtils.toStr(basicinfo.getClassLabel()), true, false);
        doc.getRange().replace("$a0501B$", PreviewUtils.toStr(basicinfo.getA0501B()), true, false);
        doc.getRange().replace("$unitType$", PreviewUtils.toStr(basicinfo.getUnitType()), true, false);
        doc.getRange().replace("$rank$", PreviewUtils.toStr(basicinfo.getRank()), true, false);
        // The ID number is spread over 18 single-character placeholders, $a01841$ through
        // $a018418$. Short numbers are space-padded by transferCardIdCharArray.
        char[] idCard = transferCardIdCharArray(basicinfo.getA0184());
        for (int i = 1; i <= idCard.length; i++) {
            doc.getRange().replace("$a0184" + i + "$", Character.toString(idCard[i - 1]), true, false);
        }

        // The address is formatted by PreviewUtils and may span several lines through
        // handleMultText.
        handleMultText("a0111A", PreviewUtils.formatterAddress(basicinfo.getA0111A()), builder);

    }

    /**
     * 婚姻情况
     *
     * @param marriageList
     * @param builder
     */
    private static void marriage(List<IMarriageWord> marriageList,Document doc, DocumentBuilder builder) throws Exception {
        // This reads the live report singleton rather than copyPojo. A value of "1" leaves
        // chgMarriage0 unticked; anything else ticks it.
        if ("1".equals(InputReportPojo.getInstance().getBasicinfo().getChgMarriage())) {
            setSquare("chgMarriage0", 12, builder);
        } else {
            setTick("chgMarriage0", 12, builder);
        }
        if (!PreviewUtils.isEmpty(marriageList)) {
            IMarriageWord marriage = marriageList.get(0);
            //现状
            if (!StringUtils.isBlank(marriage.getPresentState())) {
                setTick("mrgPstSta" + marriage.getPresentState(), 12, builder);
            }
            // Every state box other than the current one is drawn empty, so at most one of "01" to
            // "04" shows ticked.
            for (String s : Lists.newArrayList(new String[]{"01", "02", "03", "04"})) {
                if (!s.equals(marriage.getPresentState())) {
                    setSquare("mrgPstSta" + s, 12, builder);
                }
            }
            //变化情况
            List<String> changeSituationList = Lists.newArrayList(new String[]{"02", "03", "04", "05"});
            // When a change is recorded, its box is ticked and the change date is formatted by
            // transferDate. Otherwise all four boxes are empty and the date placeholder is
            // cleared.
            if (StringUtils.isNotBlank(marriage.getChangeSituation())) {
                setTick("mrgChgSit" + marriage.getChangeSituation(), 12, builder);
                for (String s : changeSituationList) {
                    if (!s.equals(marriage.getChangeSituation())) {
                        setSquare("mrgChgSit" + s, 12, builder);
                    }
                }
                doc.getRange().replace("$changeDate$", transferDate(marriage.getChangeDate()), true, false);
            } else {
                for (String s : changeSituationList) {
                    setSquare("mrgChgSit" + s, 12, builder);
                }
                doc.getRange().replace("$changeDate$", "", true, false);
            }

        } else {
            // With no marriage data, every state and change box is empty and the date is cleared.
            for (String s : Lists.newArrayList(new String[]{"01", "02", "03", "04"})) {
                setSquare("mrgPstSta" + s, 12, builder);
            }
            for (String s : Lists.newArrayList(new String[]{"02", "03", "04", "05"})) {
                setSquare("mrgChgSit" + s, 12, builder);
            }
            doc.getRange().replace("$changeDate$", "", true, false);
        }
    }


    /**
     * 动态填充数据列表
     */
    private  static <T> void fillTableByList(List<T> list, T t, Document doc, Integer year) throws Exception {
        // An empty list is replaced by the single template instance, so the region still merges
        // once and shows one blank row instead of leaving merge fields behind.
        if (PreviewUtils.isEmpty(list)) {
            list = Lists.newArrayList(t);
        }

        // The table is named after the row class's simple name, and executeWithRegions fills the
        // template region with that name. Columns come from the class's own declared fields only,
        // in declaration order.
        DataTable table = new DataTable(t.getClass().getSimpleName());
        Field[] fieldArrays = t.getClass().getDeclaredFields();
        for (Field field : fieldArrays) {
            table.getColumns().add(field.getName());
        }

        for (T temp : list) {
            DataRow row = table.newRow();
            for (int i = 0; i < fieldArrays.length; i++) {
                // Values are read through public getters; a missing getter yields null, which
                // becomes "".
                Object currentFieldValue = getter(temp, fieldArrays[i].getName());
                if (null == currentFieldValue) {
                    currentFieldValue = "";
                }
                // Any field whose name contains "Date" is formatted by transferDate.
                if (fieldArrays[i].getName().contains("Date")) {//处理日期
                    currentFieldValue = transferDate(currentFieldValue.toString());
                } else if ("businessType".equals(fieldArrays[i].getName()) ||
                        "operationType".equals(fieldArrays[i].getName()) ||
                        "agencyType".equals(fieldArrays[i].getName())) {//类型字段本身不填充
                    // Fields named exactly businessType, operationType or agencyType leave their
                    // cell unset and are skipped.
                    continue;
                } else if (fieldArrays[i].getName().contains("businessType") ||
                        fieldArrays[i].getName().contains("operationType") ||
                        fieldArrays[i].getName().contains("agencyType") ||
                        fieldArrays[i].getName().contains("normStatus") ||
                        fieldArrays[i].getName().contains("stockNormStatus") ||
                        fieldArrays[i].getName().contains("managerNormStatus") ||
                        fieldArrays[i].getName().contains("regType") ||
                        fieldArrays[i].getName().contains("houseIn") ||
                        fieldArrays[i].getName().contains("houseNat") ||
                        (fieldArrays[i].getName().contains("processStage")) && !fieldArrays[i].getName().equals("processStage")
                        || fieldArrays[i].getName().contains("empUnTp") || fieldArrays[i].getName().contains("sempUnTp")
                        || fieldArrays[i].getName().contains("employRelation") || fieldArrays[i].getName().contains("employLiveToge")
                        || fieldArrays[i].getName().contains("employIsOverseas") ||
                        (fieldArrays[i].getName().contains("spouseIsOverseas") && !fieldArrays[i].getName().equals("spouseIsOverseas"))
                        || (fieldArrays[i].getName().contains("honorType") && !fieldArrays[i].getName().contains("Entry"))) {//勾选框字段
                    // Checkbox columns show ☑ for any non-blank value and ☐ otherwise, so the
                    // derived per-option fields set in employNew tick their own box.
                    row.set(i, setBusinessType(currentFieldValue.toString()));
                    continue;
                } else if ("tradeTime".equals(fieldArrays[i].getName())) {//处理交易时间
                    if (StringUtils.isNotEmpty(currentFieldValue.toString())) {
                        // tradeTime must be an ISO yyyy-MM-dd date and is shown as year 年 month 月;
                        // any other non-empty format throws from LocalDate.parse.
                        currentFieldValue = DateTimeFormatter.ofPattern("yyyy年M月").format(LocalDate.parse(currentFieldValue.toString()));
                    }
                } else if ("area".equals(fieldArrays[i].getName()) || "tradePrice".equals(fieldArrays[i].getName()) ||
                        "marketValue".equals(fieldArrays[i].getName()) || "share".equals(fieldArrays[i].getName()) ||
                        "premium".equals(fieldArrays[i].getName()) || "registerCapital".equals(fieldArrays[i].getName()) ||
                        "personalCapital".equals(fieldArrays[i].getName()) || "sumMoney".equals(fieldArrays[i].getName())
                        || "quantity".equals(fieldArrays[i].getName()) || "stockCapital".equals(fieldArrays[i].getName())
                        || "paidCapital".equals(fieldArrays[i].getName()) || "receivedCapital".equals(fieldArrays[i].getName())
                        || "investment".equals(fieldArrays[i].getName()) || "totalPrice".equals(fieldArrays[i].getName())) {//处理数字
                    // Money, area and count columns pass through keepZeroDecimal. The stock, fund
                    // and insurance totals use the same formatting.
                    currentFieldValue = PreviewUtils.keepZeroDecimal(currentFieldValue.toString());
                } else if ("proportion".equals(fieldArrays[i].getName())) {//处理占该股份比例
                    // Share proportion uses the second decimal formatter.
                    currentFieldValue = PreviewUtils.keepZeroDecimal2(currentFieldValue.toString());
                } else {
                    String checkBoxValue = null;
                    if (year != null) {
                        // Only appendBusiness passes a year, so only business rows use the
                        // year-aware option texts.
                        checkBoxValue = setCheckBox(fieldArrays[i].getName(), currentFieldValue.toString(), year);
                    } else {
                        checkBoxValue = setCheckBox(fieldArrays[i].getName(), currentFieldValue.toString());
                    }

                    if (!StringUtils.isBlank(checkBoxValue)) {
                        // In templates named zg_2023.doc, yes/no option blocks are compacted by
                        // dropping the two spaces after 是 and 否: "是  ☑\r\n否  ☐" becomes
                        // "是☑\r\n否☐".
                        if (doc.getOriginalFileName().contains("zg_2023.doc")) {
                            if (checkBoxValue.startsWith("是") && checkBoxValue.contains("否")) {
                                currentFieldValue = checkBoxValue.replaceAll("是  ", "是").replaceAll("否  ", "否");
                            } else {
                                currentFieldValue = checkBoxValue;
                            }
                        } else {
                            currentFieldValue = checkBoxValue;
                        }
                    }
                }
                row.set(i, currentFieldValue.toString());
            }
            table.getRows().add(row);
        }
        // All rows are merged at once into the region named by the table.
        doc.getMailMerge().executeWithRegions(table);
    }

    /**
     * 复选框值转换
     *
     * @param fieldName
     * @param currentFieldValue
     */
    private static String setCheckBox(String fieldName, String currentFieldValue) throws Exception {
        // Returns the option template for known field names with the option matching the value
        // ticked by fillSelected. Unknown fields return the value unchanged. The value must equal
        // an option label once whitespace is removed: "儿子" gives "儿子☑\r\n女儿☐".
        String str = "";
        if ("emigCtg".equals(fieldName)) {
            str = "外国国籍       ☐\r\n永久居留资格  ☐\r\n长期居留许可  ☐";
        } else if ("a3604a".equals(fieldName)) {
            str = "儿子☐\r\n女儿☐";
        } else if ("liveToge".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
        } else if ("isSeniorPst".equals(fieldName) || "spouseIsSeniorPst".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // Codes are mapped to labels first ("01" to 是, "02" to 否), and a blank value
                // returns the template with every box empty.
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            } else {
                return str;
            }
        } else if ("isOverseas".equals(fieldName) || "spouseIsOverseas".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            } else {
                return str;
            }
        } else if ("shareholderState".equals(fieldName) || "positionState".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // Here "1" and "0" map to 是 and 否. replace acts on every occurrence of each digit
                // in the value.
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            } else {
                return str;
            }
        } else if ("interestState".equals(fieldName) || "controllerState".equals(fieldName) || "shareholderState2".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            } else {
                return str;
            }
        } else if ("empUnitType".equals(fieldName) || "spouseEmpUnitType".equals(fieldName)) {
            str = "党政机关☐  事业单位☐  国有企业☐  \r\n军队☐  学生☐  其他☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                // Unit-type codes are looked up in the empUnTp code table. An unknown code keeps
                // the raw code, which matches no label, so no box is ticked.
                SysCodePojo sysCodePojo = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                if (sysCodePojo != null) {
                    currentFieldValue = sysCodePojo.getCodeName();
                }
            } else {
                return str;
            }
        } else if ("empUnitTypeOther".equals(fieldName) || "spouseEmpUnitTypeOther".equals(fieldName)) {
            str = "个体工商户☐ 私营企业☐   外商\r\n" +
                    "投资企业☐  境内从事生产经营活\r\n" +
                    "动的外国（地区）企业☐    外国\r\n" +
                    "（地区）企业常驻境内代表机构☐\r\n" +
                    "境外非政府组织境内代表机构☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo sysCodePojo = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                if (sysCodePojo != null) {
                    currentFieldValue = sysCodePojo.getCodeName();
                }
            } else {
                return str;
            }
        } else if ("source".equals(fieldName)) {
            str = "购买    ☐\r\n继承    ☐\r\n接受赠与☐\r\n其他来源☐";
        } else if ("sourceOther".equals(fieldName)) {
            str = "出售    ☐\r\n赠与他人☐\r\n房产产权人为非共同生活子女  ☐\r\n其他去向☐";
        } else if ("nature".equals(fieldName)) {
            str = "商品房     ☐\r\n福利房     ☐\r\n经济适用房 ☐\r\n限价房     ☐\r\n自建房     ☐\r\n车库、车位、       \r\n储藏间     ☐\r\n其  他     ☐";
        } else if ("processStage".equals(fieldName)) {
            str = "立案侦查  ☐\r\n审查起诉  ☐\r\n刑事审判  ☐\r\n刑罚执行  ☐\r\n执行完毕  ☐\r\n其    他  ☐";
        } else if ("registerType".equals(fieldName)) {
            str = "存续（在营、开业、在册）☐ 吊销，未注销☐ 注销☐ 撤销☐ 迁出☐ 其他☐";
        } else {
            return currentFieldValue;
        }
        currentFieldValue = fillSelected(str, currentFieldValue);
        return currentFieldValue;
    }

    /**
     * Year-aware variant used for business rows. It differs in laying out the other-unit options
     * on one line and in offering no "注销" option among the registration types.
     */
    private static String setCheckBox(String fieldName, String currentFieldValue, int year) throws Exception {
        String str = "";
        if ("emigCtg".equals(fieldName)) {
            str = "外国国籍       ☐\r\n永久居留资格  ☐\r\n长期居留许可  ☐";
        } else if ("a3604a".equals(fieldName)) {
            str = "儿子☐\r\n女儿☐";
        } else if ("liveToge".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
        } else if ("isSeniorPst".equals(fieldName) || "spouseIsSeniorPst".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            } else {
                return str;
            }
        } else if ("isOverseas".equals(fieldName) || "spouseIsOverseas".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("01", "是").replace("02", "否");
            } else {
                return str;
            }
        } else if ("shareholderState".equals(fieldName) || "positionState".equals(fieldName)) {
            str = "是  ☐\r\n否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            } else {
                return str;
            }
        } else if ("interestState".equals(fieldName) || "controllerState".equals(fieldName) || "shareholderState2".equals(fieldName)) {
            str = "是  ☐   否  ☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                currentFieldValue = currentFieldValue.replace("1", "是").replace("0", "否");
            } else {
                return str;
            }
        } else if ("empUnitType".equals(fieldName) || "spouseEmpUnitType".equals(fieldName)) {
            str = "党政机关☐  事业单位☐  国有企业☐  \r\n军队☐  学生☐  其他☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo sysCodePojo = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                if (sysCodePojo != null) {
                    currentFieldValue = sysCodePojo.getCodeName();
                }
            } else {
                return str;
            }
        } else if ("empUnitTypeOther".equals(fieldName) || "spouseEmpUnitTypeOther".equals(fieldName)) {
            str = "个体工商户☐ 私营企业☐ 外商投资企业☐ 境内从事生产经营活动的外国（地区）企业☐ 外国（地区）企业常驻境内代表机构☐ 境外非政府组织境内代表机构☐";
            if (StringUtils.isNotBlank(currentFieldValue)) {
                SysCodePojo sysCodePojo = ConstantCacheUtils.getSysCodeByCode("empUnTp", currentFieldValue);
                if (sysCodePojo != null) {
                    currentFieldValue = sysCodePojo.getCodeName();
                }
            } else {
                return str;
            }
        } else if ("source".equals(fieldName)) {
            str = "购买    ☐\r\n继承    ☐\r\n接受赠与☐\r\n其他来源☐";
        } else if ("sourceOther".equals(fieldName)) {
            str = "出售    ☐\r\n赠与他人☐\r\n房产产权人为非共同生活子女  ☐\r\n其他去向☐";
        } else if ("nature".equals(fieldName)) {
            str = "商品房     ☐\r\n福利房     ☐\r\n经济适用房 ☐\r\n限价房     ☐\r\n自建房     ☐\r\n车库、车位、       \r\n储藏间     ☐\r\n其  他     ☐";
        } else if ("processStage".equals(fieldName)) {
            str = "立案侦查  ☐\r\n审查起诉  ☐\r\n刑事审判  ☐\r\n刑罚执行  ☐\r\n执行完毕  ☐\r\n其    他  ☐";
        } else if ("registerType".equals(fieldName)) {
            // With no "注销" option here, a value naming it ticks nothing.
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
     * 调用实体对象的 getXX（）方法
     *
     * @param obj
     * @param att
     * @return
     */
    private static Object getter(Object obj, String att) {
        // Builds "get" plus the capitalised field name and invokes it. Any failure, such as a
        // boolean is-getter or a missing method, is printed and returns null.
        Method method;
        try {
            method = obj.getClass().getMethod("get" + initStr(att));
            return method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 调用实体对象的 setXX（）方法
     *
     * @param obj
     * @param att
     * @param value
     */
    private static void setter(Object obj, String att, String value, Class clazz) {
        // att is used exactly as passed, so callers give it already capitalised, such as "Ec3".
        // Only a public method taking exactly clazz is found; failures are printed and ignored.
        Method method;
        try {
            method = obj.getClass().getMethod("set" + att, clazz);
            method.invoke(obj, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases the first character, so "a0141" becomes "A0141". An empty string throws.
     */
    private static String initStr(String old) {
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    /**
     * 设置对号
     *
     * @param fieldName
     */
    private static void setTick(String fieldName, int size, DocumentBuilder builder) throws Exception {
        // Moving to the field removes it, and the ticked box takes its place. A non-zero size also
        // switches the font to a symbol font at that size, which stays on the builder for later
        // writes.
        builder.moveToMergeField(fieldName);
        if (size != 0) {
            builder.getFont().setName("Segoe UI Symbol");
            builder.getFont().setSize(size);
        }
        builder.write("☑");
    }


    /**
     * 设置方框
     *
     * @param fieldName
     */
    private static void setSquare(String fieldName, int size, DocumentBuilder builder) throws Exception {
        // Same as setTick but writes an empty box.
        builder.moveToMergeField(fieldName);
        if (size != 0) {
            builder.getFont().setName("Segoe UI Symbol");
            builder.getFont().setSize(size);
        }
        builder.write("☐");
    }

    /**
     * 设置表头信息位置
     *
     * @param fieldName
     */
    private static void setBasicInfoTable(String string, String fieldName, DocumentBuilder builder) throws Exception {
        // Blank values are written as "" so the field is removed. Values longer than 53 characters
        // switch the font to 8 points before writing.
        builder.moveToMergeField(fieldName);
        if (StringUtils.isNotBlank(string)) {
            //太长的需要调整字号大小
            if (string.length() > 53) {
                builder.getFont().setSize(8);
            }
            builder.write(string);
        } else {
            builder.write("");
        }
    }


    /**
     * 身份证号码 字符转换
     *
     * @param idCardString
     */
    private static char[] transferCardIdCharArray(String idCardString) {
        // Always returns 18 characters. Longer input is cut, and missing positions become spaces
        // through the caught index exception: "12345" gives those five characters followed by 13
        // spaces.
        char[] idCardArrays = idCardString.toCharArray();
        char[] idCardTemp = new char[18];

        for (int i = 0; i < idCardTemp.length; i++) {
            try {
                idCardTemp[i] = idCardArrays[i];
            } catch (Exception e) {
                idCardTemp[i] = ' ';
            }
        }
        return idCardTemp;
    }


    /**
     * 变动情况
     *
     * @param basicinfo
     * @param builder
     */
    private static void changeAndSituation(IBasicinfoWord basicinfo, DocumentBuilder builder) throws Exception {
        // For each flag in CHANGE_AND_SITUATION_LIST_2023, a value of "1" ticks field flag+"1",
        // and any other value, including null or blank, draws that same field as an empty box. For
        // example, noHouse "1" ticks noHouse1.
        for (String string : CHANGE_AND_SITUATION_LIST_2023) {
            Object o = getter(basicinfo, string);
            if (o == null || StringUtils.isBlank(o.toString())) {
                o = "0";
            }
            if ("1".equals(o.toString())) {
                setTick(string + o.toString(), 12, builder);
            } else {
                setSquare(string + "1", 12, builder);
            }
        }
    }

    /**
     * 工资情况
     */
    private static void salary(List<ISalaryWord> salaryList, Document doc) throws Exception {
        // Values replace the placeholders when salary data exists; the following clears only take
        // effect on placeholders that are still present.
        if (!PreviewUtils.isEmpty(salaryList)) {
            ISalaryWord salary = salaryList.get(0);
            doc.getRange().replace("$salary$", PreviewUtils.keepZeroDecimal(salary.getSalary() + ""), true, false);
            doc.getRange().replace("$bonus$", PreviewUtils.keepZeroDecimal(salary.getBonus() + ""), true, false);
            doc.getRange().replace("$salaryOther$", PreviewUtils.keepZeroDecimal(salary.getOther() + ""), true, false);
            doc.getRange().replace("$salaryTotal$", PreviewUtils.keepZeroDecimal(salary.getTotal() + ""), true, false);
        }
        //清空未替换的占位符
        doc.getRange().replace("$salary$", "", true, false);
        doc.getRange().replace("$bonus$", "", true, false);
        doc.getRange().replace("$salaryOther$", "", true, false);
        doc.getRange().replace("$salaryTotal$", "", true, false);
    }

    /**
     * 讲学、写作、咨询、审稿、书画等收入情况
     */
    private static void income(List<IIncomeWord> incomeList, Document doc) throws Exception {
        // Seven income placeholders are filled from the single income record and then cleared if
        // still present.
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
        //清空未替换的占位符
        doc.getRange().replace("$lectures$", "", true, false);
        doc.getRange().replace("$writing$", "", true, false);
        doc.getRange().replace("$consult$", "", true, false);
        doc.getRange().replace("$review$", "", true, false);
        doc.getRange().replace("$painting$", "", true, false);
        doc.getRange().replace("$incomeOther$", "", true, false);
        doc.getRange().replace("$incomeTotal$", "", true, false);
    }

    /**
     * 股票情况
     */
    private static void stock(List<IStockWord> stockList, List<IStockRemarkWord> stockRemarkList, Document doc, DocumentBuilder builder) throws Exception {
        // The table is filled first. The total then sums every row's market value, with empty
        // values counting as zero and a non-numeric value throwing. Values "1.5" and "2.25" give
        // 3.75, scaled to "3.7500" before keepZeroDecimal.
        fillTableByList(stockList, new IStockWord(), doc, null);
        //市值合计
        BigDecimal total = BigDecimal.ZERO;
        for (IStockWord stock : stockList) {
            total = total.add(new BigDecimal(StringUtils.isEmpty(stock.getMarketValue()) ? "0" : PreviewUtils.keepZeroDecimal(stock.getMarketValue())));
        }
        doc.getRange().replace("$stockTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, RoundingMode.HALF_UP).toString()), true, false);
        String remark = "";
        if (!PreviewUtils.isEmpty(stockRemarkList)) {
            IStockRemarkWord stockRemark = stockRemarkList.get(0);
            if (stockRemark.getRemark() != null) {
                remark = stockRemark.getRemark();
            }
        }
        // A missing remark list or null remark writes "", clearing the field.
        handleMultText("stockRemark", remark, builder);
    }

    /**
     * 基金情况
     */
    private static void fund(List<IFundWord> fundList, Document doc) throws Exception {
        // Fund rows are merged, then their market values are summed the same way as stocks.
        fillTableByList(fundList, new IFundWord(), doc, null);
        //市值合计
        BigDecimal total = BigDecimal.ZERO;
        for (IFundWord fund : fundList) {
            total = total.add(new BigDecimal(StringUtils.isEmpty(fund.getMarketValue()) ? "0" : PreviewUtils.keepZeroDecimal(fund.getMarketValue())));
        }
        doc.getRange().replace("$fundTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, RoundingMode.HALF_UP).toString()), true, false);
    }

    /**
     * 保险理财投资情况
     */
    private static void insurance(List<IInsuranceWord> insuranceList, Document doc, DocumentBuilder builder) throws Exception {
        // The premium total is summed and scaled to four decimals in the same way.
        fillTableByList(insuranceList, new IInsuranceWord(), doc, null);
        //缴纳保费合计
        BigDecimal total = BigDecimal.ZERO;
        for (IInsuranceWord insurance : insuranceList) {
            total = total.add(new BigDecimal(StringUtils.isEmpty(insurance.getPremium()) ? "0" : PreviewUtils.keepZeroDecimal(insurance.getPremium())));
        }
        doc.getRange().replace("$insuranceTotal$", PreviewUtils.keepZeroDecimal(total.setScale(4, RoundingMode.HALF_UP).toString()), true, false);
    }

    /**
     * 其他事项
     */
    private static void otherMatters(List<IOtherMattersWord> otherMattersList, DocumentBuilder builder) throws Exception {
        // Only the first entry is used; no entry writes "", which clears the field.
        String text = "";
        if (!PreviewUtils.isEmpty(otherMattersList)) {
            text = otherMattersList.get(0).getOtherMatters();
        }
        handleMultText("otherMatters", text, builder);
    }

    /**
     * 多行文本写入合并域
     *
     * @param col
     * @param text
     * @param builder
     */
    private static void handleMultText(String col, String text, DocumentBuilder builder) throws Exception {
        // Text is split on "\n" and every "\r" is removed. Several lines are each written with a
        // trailing paragraph break, so "a\r\nb" gives "a", break, "b", break; a single line is
        // written without a break. Empty text only removes the field.
        builder.moveToMergeField(col);
        if (StringUtils.isNotEmpty(text)) {
            String[] textArr = text.split("\n");
            for (String string : textArr) {
                //多行时每行后换行
                if (textArr.length > 1) {
                    builder.writeln(string.replaceAll("\r", ""));
                } else {
                    builder.write(string.replaceAll("\r", ""));
                }
            }
        } else {
            builder.write("");
        }
    }

    /**
     * 出国（境）事项
     */
    private static void abroadMatters(List<IAbroadMattersWord> abroadMattersList, DocumentBuilder builder) throws Exception {
        // Unlike handleMultText, every line here, even a single one, ends with a paragraph break.
        builder.moveToMergeField("abroadMatters");
        if (!PreviewUtils.isEmpty(abroadMattersList)) {
            String[] abroadMatters = abroadMattersList.get(0).getAbroadMatters().split("\n");
            for (String string : abroadMatters) {
                builder.writeln(string.replaceAll("\r", ""));
            }
        } else {
            builder.write("");
        }
    }

    /**
     * 配偶及子女任职情况
     *
     * @param employList
     * @param spouseList
     * @param doc
     * @param builder
     */
    private static void employNew(List<IEmployWord> employList, List<ISpouseWord> spouseList, Document doc, DocumentBuilder builder) throws Exception {
        // Spouse rows, identified by relation 丈夫 or 妻子, are written straight into fixed fields and
        // removed from employList. The rest of the method builds one combined row per child, with
        // the child's spouse, for the IEmployWord region.
        boolean isMarry = false;
        //配偶信息直接写入合并域，写入后从任职列表中移除
        Iterator<IEmployWord> iterator = employList.iterator();
        while (iterator.hasNext()) {
            IEmployWord employ = iterator.next();
            if (!"丈夫".equals(employ.getA3604a()) && !"妻子".equals(employ.getA3604a())) {
                continue;
            }
            isMarry = true;
            String a3601 = employ.getA3601().replace("\r", "");
            doc.getRange().replace("$employName$", a3601, true, false);
            // Multi-entry units and positions use "&_&" as separator and become line breaks.
            // Breaks common to the ends of both are trimmed: "A&_&" with "X&_&" gives "A" and "X",
            // while "A&_&" with "X" keeps A's break.
            String workUnit = StringUtils.isEmpty(employ.getWorkUnit()) ? "" : employ.getWorkUnit().replaceAll("&_&", "\r\n");
            String position = StringUtils.isEmpty(employ.getPosition()) ? "" : employ.getPosition().replaceAll("&_&", "\r\n");
            //去掉两者末尾共同的换行
            while (workUnit.endsWith("\r\n") && position.endsWith("\r\n")) {
                workUnit = workUnit.substring(0, workUnit.lastIndexOf("\r\n"));
                position = position.substring(0, position.lastIndexOf("\r\n"));
            }
            builder.moveToMergeField("employworkUnit");
            builder.write(workUnit);
            builder.moveToMergeField("employposition");
            builder.write(position);
            if (StringUtils.isNotEmpty(employ.getCardTypeText())) {
                doc.getRange().replace("$employcardType$", employ.getCardTypeText(), true, false);
            } else {
                doc.getRange().replace("$employcardType$", "", true, false);
            }
            if (!StringUtils.isBlank(employ.getEmpUnitType())) {
                setTick("empUnTp" + employ.getEmpUnitType(), 12, builder);
            }
            // Every listed unit-type box except the current code is drawn empty, so at most one
            // box appears ticked.
            for (String s : Lists.newArrayList(new String[]{"01", "02", "03", "04", "08", "09", "10", "12", "16", "17", "18", "19"})) {
                if (!s.equals(employ.getEmpUnitType())) {
                    setSquare("empUnTp" + s, 12, builder);
                }
            }
            if (!StringUtils.isBlank(employ.getIsOverseas())) {
                setTick("isOverseas" + employ.getIsOverseas(), 12, builder);
            }
            for (String s : Lists.newArrayList(new String[]{"01", "02"})) {
                if (!s.equals(employ.getIsOverseas())) {
                    setSquare("isOverseas" + s, 12, builder);
                }
            }
            char[] idCard = transferCardIdCharArray(employ.getIdCard());
            for (int i = 1; i <= idCard.length; i++) {
                doc.getRange().replace("$ec" + i + "$", Character.toString(idCard[i - 1]), true, false);
            }
            doc.getRange().replace("$politics$", PreviewUtils.toStr(employ.getPolitics()), true, false);
            // Typed unit text goes to the first entry field for code "10" and the second for "19";
            // the unused field gets spaces.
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
            iterator.remove();
        }
        // With no spouse row, every spouse box is empty, the entry fields get spaces, and politics
        // and the 18 ID characters are cleared.
        if (!isMarry) {
            for (String s : Lists.newArrayList(new String[]{"01", "02", "03", "04", "08", "09", "10", "12", "16", "17", "18", "19"})) {
                setSquare("empUnTp" + s, 12, builder);
            }
            for (String s : Lists.newArrayList(new String[]{"01", "02"})) {
                setSquare("isOverseas" + s, 12, builder);
            }
            doc.getRange().replace("$employEntry1$", "     ", true, false);
            doc.getRange().replace("$employEntry2$", "     ", true, false);
            doc.getRange().replace("$politics$", "", true, false);
            for (int i = 1; i <= 18; i++) {
                doc.getRange().replace("$ec" + i + "$", "", true, false);
            }
        }
        // These clears only hit placeholders a spouse row did not fill, so the spouse name shows
        // "无" when there is none.
        doc.getRange().replace("$employName$", "无", true, false);
        doc.getRange().replace("$employworkUnit$", "", true, false);
        doc.getRange().replace("$employposition$", "", true, false);
        doc.getRange().replace("$employcardType$", "", true, false);
        doc.getRange().replace("$employ$", "", true, false);

        //子女及其配偶
        Set<IEmployWord> wordHashSet = Sets.newLinkedHashSet();
        for (ISpouseWord spouse : spouseList) {
            if ("儿子".equals(spouse.getRelation()) || "女儿".equals(spouse.getRelation())) {
                IEmployWord word = new IEmployWord();
                word.setSpouseId(spouse.getId());
                word.setA3604a(spouse.getRelation());
                word.setA3601(spouse.getName());
                word.setSpouseName(spouse.getSpouseName());
                word.setLiveToge(spouse.getLiveToge());
                word.setCardTypeText(spouse.getCardType());
                word.setIdCard(spouse.getIdCard());
                // A child with no mateId shows "无" as spouse name.
                if (StringUtils.isEmpty(spouse.getMateId())) {
                    word.setSpouseName("无");
                }
                char[] idCard = transferCardIdCharArray(spouse.getIdCard());
                for (int i = 1; i <= idCard.length; i++) {
                    // The child's ID is spread over setters Ec1 to Ec18.
                    setter(word, "Ec" + i, Character.toString(idCard[i - 1]), String.class);
                }
                // The in-law is the 儿媳 or 女婿 whose mateId equals the child's id. Only the first
                // match is used, and its ID goes to Sec1 to Sec18.
                for (ISpouseWord spouseLaw : spouseList) {
                    if ((!"儿媳".equals(spouseLaw.getRelation()) && !"女婿".equals(spouseLaw.getRelation()))
                            || !spouse.getId().equals(spouseLaw.getMateId())) {
                        continue;
                    }
                    word.setSpouseCardTypeText(spouseLaw.getCardType());
                    word.setSpouseIdCard(spouseLaw.getIdCard());
                    char[] spouseIdCard = transferCardIdCharArray(spouseLaw.getIdCard());
                    for (int i = 1; i <= spouseIdCard.length; i++) {
                        setter(word, "Sec" + i, Character.toString(spouseIdCard[i - 1]), String.class);
                    }
                    wordHashSet.add(word);
                    break;
                }
                wordHashSet.add(word);
            }
        }
        List<IEmployWord> employWordList = Lists.newArrayList(wordHashSet);
        for (IEmployWord word : employWordList) {
            //子女本人任职
            for (IEmployWord employWord : employList) {
                // Child employment is matched by spouseId, and only the first match is copied.
                if (!employWord.getSpouseId().equals(word.getSpouseId())) {
                    continue;
                }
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
                    setter(word, "EmpUnTp" + employWord.getEmpUnitType(), employWord.getEmpUnitType(), String.class);
                }
                if ("10".equals(employWord.getEmpUnitType())) {
                    word.setEmpUnitTypeEntry1(employWord.getEmpUnitTypeEntry());
                } else if ("19".equals(employWord.getEmpUnitType())) {
                    word.setEmpUnitTypeEntry2(employWord.getEmpUnitTypeEntry());
                }
                // Relation, living-together and overseas values are copied into split fields.
                // Their names make fillTableByList render them as ticked boxes; for example, "儿子"
                // ticks employRelation1.
                if ("儿子".equals(word.getA3604a())) {
                    word.setEmployRelation1(word.getA3604a());
                } else {
                    word.setEmployRelation2(word.getA3604a());
                }
                if ("是".equals(word.getLiveToge())) {
                    word.setEmployLiveToge1(word.getLiveToge());
                } else {
                    word.setEmployLiveToge0(word.getLiveToge());
                }
                if ("01".equals(word.getIsOverseas())) {
                    word.setEmployIsOverseas1(word.getIsOverseas());
                } else {
                    word.setEmployIsOverseas0(word.getIsOverseas());
                }
                break;
            }
            //子女配偶任职，按证件号匹配
            for (IEmployWord employWord : employList) {
                // The in-law's employment is matched by ID number, ignoring letter case. An in-law
                // without an ID number never matches.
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
                        setter(word, "SempUnTp" + employWord.getEmpUnitType(), employWord.getEmpUnitType(), String.class);
                    }
                    if ("10".equals(employWord.getEmpUnitType())) {
                        word.setSempUnitTypeEntry1(employWord.getEmpUnitTypeEntry());
                    } else if ("19".equals(employWord.getEmpUnitType())) {
                        word.setSempUnitTypeEntry2(employWord.getEmpUnitTypeEntry());
                    }
                    if ("01".equals(word.getSpouseIsOverseas())) {
                        word.setSpouseIsOverseas1(word.getSpouseIsOverseas());
                    } else {
                        word.setSpouseIsOverseas0(word.getSpouseIsOverseas());
                    }
                    break;
                }
            }
        }
        // Children whose card type is exactly "X" get "XXXX" for a blank spouse unit or position.
        for (IEmployWord word : employWordList) {
            if (word.getCardTypeText() != null && StringUtils.equals("X", word.getCardTypeText().trim())) {
                word.setSpouseWorkUnit(StringUtils.isBlank(word.getSpouseWorkUnit()) ? "XXXX" : word.getSpouseWorkUnit());
                word.setSpousePosition(StringUtils.isBlank(word.getSpousePosition()) ? "XXXX" : word.getSpousePosition());
            }
        }
        // employList now holds only non-spouse rows. An empty list adds a single "无" row so the
        // child table shows it, and the spouse unit and position fields are cleared.
        if (employList.size() != 0) {
            boolean po = false;
            boolean zn = false;
            for (IEmployWord spouse : employList) {
                if ("妻子".equals(spouse.getA3604a()) || "丈夫".equals(spouse.getA3604a())) {
                    po = true;
                    break;
                }
                if ("儿子".equals(spouse.getA3604a()) || "女儿".equals(spouse.getA3604a())) {
                    zn = true;
                    break;
                }
            }
            if (po && !zn) {
                IEmployWord employWord = new IEmployWord();
                employWord.setA3601("无");
                employWordList.add(employWord);
            }
            if (!po) {
                builder.moveToMergeField("employworkUnit");
                builder.write("");
                builder.moveToMergeField("employposition");
                builder.write("");
            }
        } else {
            IEmployWord employWord = new IEmployWord();
            employWord.setA3601("无");
            employWordList.add(employWord);
            builder.moveToMergeField("employworkUnit");
            builder.write("");
            builder.moveToMergeField("employposition");
            builder.write("");
        }
        // All child rows go into the IEmployWord region; an empty list still produces one blank
        // row.
        fillTableByList(employWordList, new IEmployWord(), doc, null);
    }


    /**
     * The 20 "no item" flags read by changeAndSituation. Each name is both a getter on
     * IBasicinfoWord and a template field prefix.
     */
    private static final List<String> CHANGE_AND_SITUATION_LIST_2023 = ImmutableList.<String>builder()
            .add("noPassport")
            .add("noabroad")
            .add("noPass")
            .add("noExit")
            .add("noEmigrate")
            .add("noUnemigrate")
            .add("noCriminal")
            .add("noIncome")
            .add("noHouse")
            .add("noOverseasHouse")
            .add("noStock")
            .add("noOverseasStock")
            .add("noFund")
            .add("noOverseasFund")
            .add("noInsurance")
            .add("noOverseasInsurance")
            .add("noBusiness")
            .add("noAgencyBusiness")
            .add("noStockBusiness")
            .add("noOverseasDeposit")
            .build();

    /**
     * Seven-character yyyy-MM values become year 年 month 月 and other values are parsed as
     * yyyy-MM-dd into year 年 month 月 day 日, with months and days losing leading zeros. An
     * unparsable value prints its error and returns "".
     */
    private static String transferDate(String dateString) {
        if (StringUtils.isEmpty(dateString)) {
            return "";
        }
        if (dateString.length() == 7) {//处理yyyy-MM
            DateFormat df = new SimpleDateFormat("yyyy-MM");
            try {
                return DateFormatUtils.format(df.parse(dateString), "yyyy年M月");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                return DateFormatUtils.format(df.parse(dateString), "yyyy年M月d日");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Any non-blank value ticks the box, so "0" or "02" also gives ☑.
     */
    private static String setBusinessType(String currentFieldValue) {
        if (!StringUtils.isBlank(currentFieldValue)) {
            return "☑";
        } else {
            return "☐";
        }
    }

    /**
     * Reloads inPath, opening it with the password if it is encrypted, and writes outPath.
     * dataSource "1" produces a password-protected PDF and other sources a plain one. Exceptions
     * are printed and rethrown unchecked, and the stream is closed in finally either way.
     */
    private static void doc2PDF(String inPath, String outPath, String dataSource) {
        File file = new File(outPath);
        FileOutputStream os = null;

        try {
            try {
                os = new FileOutputStream(file);
                Document doc = null;

                if (FileFormatUtil.detectFileFormat(inPath).isEncrypted()) {
                    LoadOptions options = new LoadOptions();
                    options.setPassword("<DOC_PASSWORD>");
                    doc = new Document(inPath, options);
                } else {
                    doc = new Document(inPath);
                }

                // 设置字体路径.
                String projectPath = PathUtils.templatesPath;
                // The templates path may be URL-encoded, for instance with %20 for spaces, so it
                // is decoded before building the font folder path.
                projectPath = URLDecoder.decode(projectPath, "utf-8");
                String fontPath = projectPath + "preview" + File.separator + "font" + File.separator;
                File folder = new File(fontPath);
                fontPath = folder.getAbsolutePath();

                // 将字体路径设置为默认字体文件夹.
                FontSettings.getDefaultInstance().setFontsFolder(fontPath, true);
                if ("1".equals(dataSource)) {
                    PdfEncryptionDetails pdfEncryptionDetails = new PdfEncryptionDetails("12380User!", "TKSC12380", 1);
                    PdfSaveOptions pdfSaveOptions = new PdfSaveOptions();
                    pdfSaveOptions.setEncryptionDetails(pdfEncryptionDetails);
                    doc.save(os, pdfSaveOptions);
                } else {
                    doc.save(os, SaveFormat.PDF);
                }

            } finally {
                if (os != null) {
                    os.close();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 初始化路径
     */
    private Map<String, String> initPath(StringBuffer sb, String templateEditPath) {
        // templateEditPath null selects the default template under the templates folder; otherwise
        // that path is used as is. The doc and pdf folders are created under sb, and their
        // absolute paths are returned.
        Map<String, String> map = new HashMap<>();

        //模板文件路径
        if (templateEditPath == null) {
            map.put("temPath", (PathUtils.templatesPath + "preview" + File.separator + "word_temp_2024.doc"));
        } else {
            //传入的doc
            map.put("temPath", (templateEditPath));
        }

        File docFile = new File(sb.toString() + "doc");
        if (!docFile.exists()) {
            docFile.mkdirs();
        }
        map.put("docFolderPath", docFile.getAbsolutePath());
        File pdfFile = new File(sb.toString() + "pdf");
        if (!pdfFile.exists()) {
            pdfFile.mkdirs();
        }
        map.put("pdfFolderPath", pdfFile.getAbsolutePath());

        return map;
    }


    /**
     * 文本内容替换
     *
     * @param template：待替换的文本，单选框符号默认未勾选
     * @param currentFieldValue：需要勾选的内容
     * @return
     */
    private static String fillSelected(String template, String currentFieldValue) {
        // The template is split on ☐, and each piece is followed by ☑ if its text with all
        // whitespace removed equals the value, otherwise by ☐. "是  ☐\r\n否  ☐" with "否" gives "是
        // ☐\r\n否  ☑", and "车库、车位、       \r\n储藏间     ☐" matches "车库、车位、储藏间". Trailing empty pieces
        // are dropped by split, so no extra box appears.
        if (StringUtils.isBlank(currentFieldValue)) {
            return template;
        }
        String[] split = template.split("☐");
        StringBuffer result = new StringBuffer();
        for (String str : split) {
            result.append(str);
            String dest = "";
            Pattern p = Pattern.compile("\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
            if (dest.equals(currentFieldValue)) {
                result.append("☑");
            } else {
                result.append("☐");
            }
        }

        return result.toString();
    }

    /**
     * The single marriage record is translated before marriage reads its state codes.
     */
    private void appendMarriage(Document doc, DocumentBuilder builder) throws Exception {
        List<IMarriageWord> marriageList = getMarriageList();
        TranslateUtil.TranslateData(marriageList);
        marriage(marriageList,doc, builder);
    }

    private void appendAbroad(Document doc, DocumentBuilder builder) throws Exception {
        List<IAboradNoWord> abroadNoList = getAbroadNoList();
        List<IAbroadWord> abroadList = getAbroadList();

        // The trip table shows at least three rows; the no-trip table is not padded.
        while (abroadList.size() < 3) {
            abroadList.add(new IAbroadWord());
        }

        abroadNo(abroadNoList,doc);
        abroad(abroadList,doc);
    }

    private void appendPassport(Document doc, DocumentBuilder builder) throws Exception {
        List<IPassportNoWord> passportNoList = getPassportNoList();
        List<IPassportWord> passportList = getPassportList();

        // Passport rows are padded to three before the cause substitution and translation.
        while (passportList.size() < 3) {
            passportList.add(new IPassportWord());
        }

        passportNo(passportNoList,doc);

        passport(passportList,doc);
    }

    private void appendEmigrate(Document doc, DocumentBuilder builder) throws Exception {
        List<IEmigrateWord> emigrateList = getEmigrateList();

        // Padding comes before translation, so blank rows also pass through TranslateData.
        while (emigrateList.size() < 3) {
            emigrateList.add(new IEmigrateWord());
        }
        TranslateUtil.TranslateData(emigrateList);

        for (IEmigrateWord w : emigrateList) {
            //将通婚情况追加到备注一列
            if(StringUtils.isNotEmpty(w.getIntermarryType()) && !"无".equals(w.getIntermarryType()) && !"0".equals(w.getIntermarryType())){
                if(StringUtils.isNotEmpty(w.getRemark())){
                    String r = w.getRemark() + "\r\n" + w.getIntermarryType();
                    w.setRemark(r);
                }else{
                    w.setRemark(w.getIntermarryType());
                }
            }
        }
        fillTableByList(emigrateList, new IEmigrateWord(), doc, null);
    }

    private void appendStationedAbroad(Document doc, DocumentBuilder builder) throws Exception {
        List<IStationedAbroadWord> stationedAbroadList = getStationedAbroadList();

        // Stationed-abroad rows are padded to three, then translated.
        while (stationedAbroadList.size() < 3) {
            stationedAbroadList.add(new IStationedAbroadWord());
        }
        TranslateUtil.TranslateData(stationedAbroadList);
        fillTableByList(stationedAbroadList, new IStationedAbroadWord(), doc, null);
    }

    private void appendEmploy(Document doc, DocumentBuilder builder) throws Exception {
        List<IEmployWord> employList = getEmployList();
        List<ISpouseWord> spouseList = getSpouseList();

        // Both lists are translated before employNew, which matches on relation text such as 丈夫
        // and 儿子.
        TranslateUtil.TranslateData(employList);
        TranslateUtil.TranslateData(spouseList);

        employNew(employList, spouseList, doc, builder);
    }

    private void appendCriminal(Document doc, DocumentBuilder builder) throws Exception {
        List<ICriminalWord> criminalList = getCriminalList();

        // The criminal table shows at least two rows.
        while (criminalList.size() < 2) {
            criminalList.add(new ICriminalWord());
        }
        TranslateUtil.TranslateData(criminalList);

        fillTableByList(criminalList, new ICriminalWord(), doc, null);
    }


    private void appendSalary(Document doc, DocumentBuilder builder) throws Exception {
        List<ISalaryWord> salaryList = getSalaryList();
        salary(salaryList, doc);
    }

    private void appendIncome(Document doc, DocumentBuilder builder) throws Exception {
        List<IIncomeWord> incomeList = getIncomeList();
        income(incomeList, doc);
    }

    private void appendHouse(Document doc, DocumentBuilder builder) throws Exception {
        List<IHouseWord> houseList = getHouseList();
        house(houseList,doc);
    }

    private void appendStock(Document doc, DocumentBuilder builder) throws Exception {
        List<IStockWord> stockList = getStockList();

        // Ten rows at minimum; blank rows count as zero in the stock total.
        while (stockList.size() < 10) {
            stockList.add(new IStockWord());
        }

        List<IStockRemarkWord> stockRemarkList = getStockRemarkList();
        stock(stockList, stockRemarkList, doc, builder);
    }

    private void appendFund(Document doc, DocumentBuilder builder) throws Exception {
        List<IFundWord> fundList = getFundList();
        fund(fundList, doc);
    }

    private void appendInsurance(Document doc, DocumentBuilder builder) throws Exception {
        List<IInsuranceWord> insuranceList = getInsuranceList();

        // Ten rows at minimum; blank rows count as zero in the premium total.
        while (insuranceList.size() < 10) {
            insuranceList.add(new IInsuranceWord());
        }

        insurance(insuranceList, doc, builder);
    }

    private void appendBusiness(Document doc, DocumentBuilder builder, int year) throws Exception {
        List<IBusinessWord> businessList = getBusinessList();
        TranslateUtil.TranslateData(businessList);
        // The only caller that passes the year, so business rows use the year-aware checkbox
        // texts.
        fillTableByList(businessList, new IBusinessWord(), doc, year);
    }

    private void appendAgencyBusiness(Document doc, DocumentBuilder builder) throws Exception {
        List<IAgencyBusinessWord> agencyBusinessList = getAgencyBusinessList();
        fillTableByList(agencyBusinessList, new IAgencyBusinessWord(), doc, null);
    }

    private void appendStockBusiness(Document doc, DocumentBuilder builder) throws Exception {
        List<IStockBusinessWord> stockBusinessList = getStockBusinessList();
        fillTableByList(stockBusinessList, new IStockBusinessWord(), doc, null);
    }
    private void appendOverseasDeposit(Document doc, DocumentBuilder builder) throws Exception {
        List<IOverseasDepositWord> overseasDepositList = getOverseasDepositList();
        // Overseas deposit rows are padded to eight and then translated.
        while (overseasDepositList.size() < 8) {
            overseasDepositList.add(new IOverseasDepositWord());
        }
         TranslateUtil.TranslateData(overseasDepositList);
        fillTableByList(overseasDepositList, new IOverseasDepositWord(), doc, null);
    }

    private void appendOtherMatters(Document doc, DocumentBuilder builder) throws Exception {
        List<IOtherMattersWord> otherMattersList = getOtherMattersList();
        otherMatters(otherMattersList, builder);
    }

    private void appendBodyStatus(Document doc, DocumentBuilder builder, int year, IBasicinfoWord basicinfoWord) throws Exception {
        List<IBodyStatusWord> bodyStatusList = getBodyStatusList();
        // The section is treated as empty when the "none" flag is "1" or every raw entry is empty,
        // and an empty raw list counts as empty as well.
        String noBodyStatus = basicinfoWord.getNoBodyStatus();
        boolean bodyStatusNullFlag = true;
        for (IBodyStatusPojo bs : copyPojo.getBodyStatusList()) {
            if (!DomUtils.objectIsNull(bs)) {
                bodyStatusNullFlag = false;
                break;
            }
        }
        if ("1".equals(noBodyStatus) || bodyStatusNullFlag) {
            // An empty section shows "无" unless a body-status remark exists, in which case the
            // field is left blank. All type and work-impact boxes are drawn empty either way.
            if (copyPojo.getBodyStatusRemark() == null || StringUtils.isBlank(copyPojo.getBodyStatusRemark().getRemark())) {
                handleMultText("bodyStatus", "无", builder);
            } else {
                handleMultText("bodyStatus", "", builder);
            }
            doc.getRange().replace("$bodyStatusType$", "", true, false);//类型（其他）
            doc.getRange().replace("$bodyStatusType01$", setBusinessType(""), true, false);//类型
            doc.getRange().replace("$bodyStatusType02$", setBusinessType(""), true, false);//类型
            doc.getRange().replace("$bodyStatusType03$", setBusinessType(""), true, false);//类型
            doc.getRange().replace("$bodyStatusType04$", setBusinessType(""), true, false);//类型
            doc.getRange().replace("$bodyStatusType05$", setBusinessType(""), true, false);//类型
            doc.getRange().replace("$bodyStatusLZ1$", setBusinessType(""), true, false);//是否影响正常工作
            doc.getRange().replace("$bodyStatusLZ0$", setBusinessType(""), true, false);//是否影响正常工作
        } else {
            bodyStatus(bodyStatusList,doc, builder,year);
        }
    }

    private void appendMatterRemark(Document doc, DocumentBuilder builder) throws Exception {
        // The remark list always holds its 13 entries, so every remark field is written.
        List<IMatterRemarkWord> matterRemarkList = getMatterRemarkList();
        matterRemark(matterRemarkList, doc, builder);
    }

    private void appendOverseasHouse(Document doc, DocumentBuilder builder) throws Exception {
        List<IOverseasHouseWord> overseasHouseList = getOverseasHouseList();
        TranslateUtil.TranslateData(overseasHouseList);
        fillTableByList(overseasHouseList, new IOverseasHouseWord(), doc, null);

    }

    private void appendOverseasStock(Document doc, DocumentBuilder builder) throws Exception {
        List<IOverseasStockWord> overseasStockList = getOverseasStockList();
        while (overseasStockList.size() < 5) {
            overseasStockList.add(new IOverseasStockWord());
        }
        TranslateUtil.TranslateData(overseasStockList);
        for (IOverseasStockWord stock : overseasStockList) {
            // A non-blank product code gets a "/" prefix after translation, so "ABC" prints as
            // "/ABC".
            if (StringUtils.isNotBlank(stock.getProductCode())) {
                stock.setProductCode("/" + stock.getProductCode());
            }
        }
        fillTableByList(overseasStockList, new IOverseasStockWord(), doc, null);

    }

    private void appendOverseasFund(Document doc, DocumentBuilder builder) throws Exception {
        List<IOverseasFundWord> overseasFundList = getOverseasFundList();
        while (overseasFundList.size() < 5) {
            overseasFundList.add(new IOverseasFundWord());
        }
        TranslateUtil.TranslateData(overseasFundList);
        for (IOverseasFundWord fund : overseasFundList) {
            // Overseas fund product codes get the same "/" prefix.
            if (StringUtils.isNotBlank(fund.getProductCode())) {
                fund.setProductCode("/" + fund.getProductCode());
            }
        }
        fillTableByList(overseasFundList, new IOverseasFundWord(), doc, null);

    }

    private void appendOverseasInsurance(Document doc, DocumentBuilder builder) throws Exception {
        List<IOverseasInsuranceWord> overseasInsuranceList = getOverseasInsuranceList();
        while (overseasInsuranceList.size() < 5) {
            overseasInsuranceList.add(new IOverseasInsuranceWord());
        }
        TranslateUtil.TranslateData(overseasInsuranceList);
        for (IOverseasInsuranceWord insurance : overseasInsuranceList) {
            // Overseas insurance product codes get the same "/" prefix.
            if (StringUtils.isNotBlank(insurance.getProductCode())) {
                insurance.setProductCode("/" + insurance.getProductCode());
            }
        }
        fillTableByList(overseasInsuranceList, new IOverseasInsuranceWord(), doc, null);

    }

    private IBasicinfoWord appendBasicinfo(Document doc, DocumentBuilder builder, int year) throws Exception {
        IBasicinfoWord basicinfoWord = getBasicinfo();
        //年份
        basicinfoWord.setYear(year);
        TranslateUtil.TranslateData(basicinfoWord);
        basicInfo(basicinfoWord,doc, builder, year);
        changeAndSituation(basicinfoWord, builder);
        return basicinfoWord;
    }

    /**
     * 重置页码
     * @param doc
     * @throws Exception
     */
    private void updatePage(Document doc) throws Exception {
        // The template carries bookmarks p0 to p24, 25 in all. Each one's page is shifted so p0
        // counts as page 1: if p0 lies on page 3, the shift is 2, and a p5 on page 9 prints 7.
        // Each number replaces the matching "$pN$" placeholder, whose closing "$" keeps "$p1$"
        // from matching "$p10$".
        LayoutCollector layoutCollector = new LayoutCollector(doc);
        List<String> bookmarkList = new ArrayList<>();
        int totalPage = 24;
        for (int i = 0; i <= totalPage; i++) {
            bookmarkList.add("p" + i);
        }
        List<Integer> pageNumList = new ArrayList<>();
        BookmarkCollection bms = doc.getRange().getBookmarks();
        int sub = 0;
        for (String bookmark : bookmarkList) {
            Bookmark bm = bms.get(bookmark);
            int page = layoutCollector.getEndPageIndex(bm.getBookmarkStart());
            if ("p0".equals(bookmark) && page > 0) {
                sub = page - 1;
            }
            int pageNumber = page - sub;
            pageNumList.add(pageNumber);
        }
        for (int p = 0; p < pageNumList.size(); p++) {
            int pn = pageNumList.get(p);
            doc.getRange().replace("$p" + p + "$", String.valueOf(pn), true, false);
        }
    }

}
