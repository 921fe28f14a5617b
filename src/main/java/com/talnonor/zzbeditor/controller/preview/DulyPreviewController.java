/*
 * Builds a report preview as a Word document with Aspose.Words and converts it to PDF.
 * getTempPreviewReport makes a fresh folder named by the current millisecond, and generateDoc then
 * either loads a finished document (data source "3") or assembles one. Assembly starts from a
 * first template, adds up to two title blocks, each followed by section templates filled from a
 * deep copy of the shared DulyReportPojo, and ends with an end template. handleSign then writes
 * signature content that depends on the data source, and the saved .doc is reloaded by doc2PDF and
 * written as a PDF. Most section handlers turn their pojo list into *Word beans, tick checkbox
 * fields from code values, mail-merge the beans into a template region and append the result
 * without a page break.
 */
package com.talnonor.zzbeditor.controller.preview;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ObjectUtil;

import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.FieldCollection;
import com.aspose.words.FieldMergeField;
import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.aspose.words.FontSettings;
import com.aspose.words.ImportFormatMode;
import com.aspose.words.LoadOptions;
import com.aspose.words.PdfEncryptionDetails;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.ProtectionType;
import com.aspose.words.SaveFormat;
import com.aspose.words.SectionStart;
import com.aspose.words.net.System.Data.DataRow;
import com.aspose.words.net.System.Data.DataTable;
import com.google.common.collect.Lists;
import com.talnonor.zzbeditor.entity.duly.DulyReportCopyPojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminalResult;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyHonor;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInvitation;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMediaInterview;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyOverdue;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySocialAccount;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.duly.DulyAbroadNoWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyAbroadWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyAgencyBusinessWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyBusinessWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyCriminalResultWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyCriminalWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyEmigrateWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyEmployWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyFamilyChangeWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyHonorWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyInstigateWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyIntermarryFsWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyIntermarryHmtWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyInvitationWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyLoseTrustWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyMarriageWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyMediaInterviewWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyPassportNoWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyPassportWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulySeriousIllnessWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulySocialAccountWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyStationedAbroadWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyStockBusinessWord;
import com.talnonor.zzbeditor.entity.preview.duly.DulyWorkAvoidWord;
import com.talnonor.zzbeditor.utils.DESLockUtil;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.ImageUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewUtils;
import com.talnonor.zzbeditor.utils.TranslateUtil;
import com.talnonor.zzbeditor.utils.annotation.DulyPreviewConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;

/**
 * 重大事项预览。
 */
public class DulyPreviewController {
    /**
     *
     * 获取预览文档
     * @param dataSource 数据来源
     * @return pdf文件全路径
     */
    public String getTempPreviewReportPdf(String dataSource) throws Exception {
        // Calls the full method with no code, confirm date, template name or bid, and keeps only
        // the PDF path from the returned map. The doc path and the signed-template path in that
        // map are dropped here.
        Map<String, String> tempPreviewReport = getTempPreviewReport(dataSource, null, null, null, null);
        // generateDoc gives null when neither title block had any data, so no document or PDF
        // exists and null is passed on to the caller.
        if (tempPreviewReport == null) {
            return null;
        }
        // A non-null map from getTempPreviewReport always holds at least the doc path, so in
        // practice this check passes and the PDF path is read; get returns null if no PDF path was
        // recorded.
        if (tempPreviewReport.size() > 0) {
            return tempPreviewReport.get("pdfFilePath");
        }
        return null;
    }
    /**
     * 获取预览文档
     * @param dataSource 数据来源
     * @return 结果路径Map（doc文件路径、word模板路径、pdf文件路径等）
     */
    public Map<String,String> getTempPreviewReport(String dataSource,String code, Date confirmDate,String templateName,String bid) throws Exception {
        // The working folder is PathUtils.tempPath + "preview" + the current time in milliseconds,
        // each part ended by the platform separator. Calls made in different milliseconds
        // therefore write their doc and pdf files into separate folders.
        String tempPath = PathUtils.tempPath + "preview" + File.separator + System.currentTimeMillis() + File.separator;
        // initPath creates the doc and pdf subfolders under this folder. It records them, together
        // with the template folder, in the map that generateDoc and the PDF step read.
        Map<String, String> pathMap = initPath(tempPath);
        // generateDoc writes the .doc and reports three things: its path, the signed-template path
        // (set only for data source "2") and the PDF file name. The PDF itself is produced below.
        Map<String, String> resultPathMap = generateDoc(pathMap, dataSource, code, confirmDate,templateName,bid);
        // Null here means the report had no section data at all, so returning early also skips the
        // PDF step.
        if(resultPathMap == null){
            return null;
        }
        // generateDoc always stores a non-null docFilePath, so in practice this branch runs for
        // every generated document.
        String docPath = resultPathMap.get("docFilePath");
        if (docPath != null) {
            // Example: a pdfFolderPath of <temp>preview/<millis>/pdf and a pdfFileName of
            // <bid>.pdf join to <temp>preview/<millis>/pdf/<bid>.pdf. The separator is added here
            // because the folder path has none at its end.
            String pdfFilePath = pathMap.get("pdfFolderPath") + File.separator + resultPathMap.get("pdfFileName");
            // The PDF is named bid + ".pdf" and placed in the pdf folder beside the doc folder.
            // doc2PDF prints and rethrows failures, so pdfFilePath is recorded only after a
            // conversion that worked.
            doc2PDF(docPath, pdfFilePath, dataSource);
            resultPathMap.put("pdfFilePath", pdfFilePath);
        }
        // The caller receives docFilePath, templateName, pdfFileName and pdfFilePath. templateName
        // is null unless the data source was "2".
        return resultPathMap;
    }

    /**
     * 初始化路径
     *
     * @param tempPath 临时路径
     * @return 路径Map
     */
    private Map<String, String> initPath(String tempPath) {
        // Four keys are written. templatePath ends with a separator, so template file names can be
        // appended directly. docFolderPath and pdfFolderPath are absolute and end without a
        // separator, so callers add File.separator. tempPath is the timestamped root.
        Map<String, String> map = new HashMap<>();
        // Every word_temp_*.doc name used by generateDoc is resolved against this fixed folder
        // below PathUtils.templatesPath.
        map.put("templatePath", PathUtils.templatesPath + "preview" + File.separator + "duly" + File.separator+"2024"+ File.separator);
        //word保存文件夹
        File docFolder = new File(tempPath + "doc");
        // mkdirs also creates any missing parent folders, including the timestamped one, in a
        // single call. Its boolean result is not checked here.
        if (!docFolder.exists())
            docFolder.mkdirs();
        // The path is stored without a trailing separator; generateDoc and handleSign add
        // File.separator before each file name.
        map.put("docFolderPath", docFolder.getAbsolutePath());
        //pdf文件夹
        File pdfFolder = new File(tempPath + "pdf");
        if (!pdfFolder.exists())
            pdfFolder.mkdirs();
        // The PDF folder sits beside the doc folder inside the same timestamped folder, and
        // getTempPreviewReport joins it with the PDF file name.
        map.put("pdfFolderPath", pdfFolder.getAbsolutePath());

        // This value still ends with a separator, the same as the string it was built from.
        map.put("tempPath", tempPath);
        return map;
    }

    /**
     * 生成Word文件并保存
     *
     * @param pathMap 路径Map（存放模板路径、生成文件路径）
     * @param dataSource 数据来源
     * @param code
     * @param confirmDate
     * @param templateName
     * @return 保存路径
     */
    public Map<String, String> generateDoc(Map<String, String> pathMap, String dataSource, String code, Date confirmDate,String templateName,String bid) throws Exception {
        // docFirst becomes the single target document. Every title, section and end part is
        // appended to it, and it is the document that is signed and saved.
        Document docFirst;
        // basePath ends with a separator, so template file names are concatenated to it directly.
        String basePath = pathMap.get("templatePath");
        // Data source "3" rebuilds nothing. templateName is used as the path of an existing
        // document, which is loaded as it is and then only receives the reader signature in
        // handleSign.
        if ("3".equals(dataSource)) {
            // 是否加密判断
            FileFormatInfo detectFileFormat = FileFormatUtil.detectFileFormat(templateName);
            if (detectFileFormat.isEncrypted()) {
                // An encrypted file needs the password set on LoadOptions before the Document is
                // constructed; a plain file is opened with the single-argument constructor below.
                LoadOptions options = new LoadOptions();
                options.setPassword("<DOC_PASSWORD>");
                docFirst = new Document(templateName, options);
            } else {
                docFirst = new Document(templateName);
            }
        } else {
            // Every other data source assembles the report from templates. copyProperties fills a
            // DulyReportCopyPojo from the shared singleton, and cloneByStream then serialises and
            // reads it back, giving a deep copy. The handlers call TranslateUtil.TranslateData on
            // nested pojos of this copy rather than on the singleton's own objects.
            DulyReportCopyPojo copyPojo = new DulyReportCopyPojo();
            // 拷贝对象
            BeanUtil.copyProperties(DulyReportPojo.getInstance(), copyPojo);
            // 可序列化的拷贝
            copyPojo = ObjectUtil.cloneByStream(copyPojo);

            // The first template is the head of the report; everything below is appended to it in
            // the order written here.
            docFirst = new Document(basePath + "word_temp_first.doc");
            // handleTitle1 appends the first title block only when at least one of its sections
            // has data. Its result t1 gates all the handlers in the block below and also decides
            // how title 2 starts.
            boolean t1 = handleTitle1(basePath + "word_temp_title1.doc", docFirst, copyPojo);
            // Inside this block the handlers run in a fixed order, which is the order of the
            // sections in the output. Each handler returns without appending anything when its own
            // list or object is empty, so missing sections leave no trace.
            if (t1) {
                //B婚恋事项
                handleMarriage(basePath + "word_temp_Marriage.doc", docFirst, copyPojo);
                //J家庭成员是否发生移居国(境)外、加入或取得国(境)外国籍、取得国(境)外永久居留资格和委托国（境）外人员办理投资事务等有关事项变更情况
                handleFamilyChange(basePath + "word_temp_FamilyChange.doc", docFirst, copyPojo);
                //K与国(境)外人员工作、生活信息
                handleIntermarryFs(basePath + "word_temp_IntermarryFs.doc", docFirst, copyPojo);
                //L与港澳台人员工作
                handleIntermarryHmt(basePath + "word_temp_IntermarryHmt.doc", docFirst, copyPojo);
                //M因私出国（境）定居
                handleAbroadNo(basePath + "word_temp_AbroadNo.doc", docFirst, copyPojo);
                //N因私出国（境）活动
                handleAbroad(basePath + "word_temp_Abroad.doc", docFirst, copyPojo);
                //O因私证照
                handlePassportNo(basePath + "word_temp_PassportNo.doc", docFirst, copyPojo);
                //P港澳通行证、台湾通行证、往来港澳通行证
                handlePassport(basePath + "word_temp_Passport.doc", docFirst, copyPojo);
                //Q移民
                handleEmigrate(basePath + "word_temp_Emigrate.doc", docFirst, copyPojo);
                //R驻外机构常驻或长期驻在国（境）外人员工作
                handleStationedAbroad(basePath + "word_temp_StationedAbroad.doc", docFirst, copyPojo);
                //S在国（境）外企业（机构）任职
                handleEmploy(basePath + "word_temp_Employ.doc", docFirst, copyPojo);
                //T个人工商登记情况(营业执照)
                handleBusiness(basePath + "word_temp_Business.doc", docFirst, copyPojo);
                //U个体、合伙经营情况
                handleAgencyBusiness(basePath + "word_temp_AgencyBusiness.doc", docFirst, copyPojo);
                //V拥有企业股权情况
                handleStockBusiness(basePath + "word_temp_StockBusiness.doc", docFirst, copyPojo);
                //W是否有亲属应当回避的关系
                handleWorkAvoid(basePath + "word_temp_WorkAvoid.doc", docFirst, copyPojo);
                //X重大疾病或被纪检监察机关、公安机关、审判机关或派出机构立案审查调查的事项
                handleSeriousIllness(basePath + "word_temp_SeriousIllness.doc", docFirst, copyPojo);
                //Y因涉嫌违纪违法或犯罪问题被调查情况
                handleCriminal(basePath + "word_temp_Criminal.doc", docFirst, copyPojo);
                //Z被执行刑罚、免予刑事处罚、政务处分、处分，在党政机关、人大、政协、法院、检察院等单位担任领导职务，记大过以上职务处分，降级、撤职、开除公职，开除党籍
                handleCriminalResult(basePath + "word_temp_CriminalResult.doc", docFirst, copyPojo);
                //AA曾被列为失信被执行人、限制消费人员，登记为严重失信人，纳入经营异常名录
                handleLoseTrust(basePath + "word_temp_LoseTrust.doc", docFirst, copyPojo);
                //AB在证劵期货机构注册、登记、备案，以及开通、使用社交媒体平台个人账号
                handleSocialAccount(basePath + "word_temp_SocialAccount.doc", docFirst, copyPojo);
                //AC无重大事项需报告
                handleNoMatter(basePath + "word_temp_NoMatter.doc", docFirst, copyPojo);
            }

            //AD首次接受媒体采访及在各类媒体发布文章、报告、图书等
            boolean t2 = handleTitle2(basePath + "word_temp_title2.doc", docFirst, copyPojo, t1);
            // handleTitle2 received t1, so title 2 flows on from the content above only when title
            // 1 is absent. Its result t2 gates the five handlers below.
            if (t2) {
                // The second block's five sections follow in output order, and each one is skipped
                // when its list is empty.
                handleMediaInterview(basePath + "word_temp_MediaInterview.doc", docFirst, copyPojo);
                //AE接受主要境外领导人会见及接受境外机构颁奖等荣誉
                handleHonor(basePath + "word_temp_Honor.doc", docFirst, copyPojo);
                //AF接受政府部门邀请
                handleInvitation(basePath + "word_temp_Invitation.doc", docFirst, copyPojo);
                //AG境外因私护照出国(境)管理
                handleInstigate(basePath + "word_temp_Instigate.doc", docFirst, copyPojo);
                //AH首次发生的重大事项
                handleFirstMatter(basePath + "word_temp_FirstMatter.doc", docFirst, copyPojo);
            }

            // With neither block present there is nothing to report. No end part is appended,
            // nothing is signed or saved, and null reaches the caller.
            if (!t1 && !t2) {
                return null;
            }
            //尾部
            Document docEnd = new Document(basePath + "word_temp_end.doc");
            // The end part is appended after the last section in the same continuous way as the
            // sections.
            appendDoc(docFirst, docEnd);
            //  填充信息
            handleFirst(docFirst, copyPojo.getDulyBasicInfo());
            // The saved file and the PDF are named after the basic-info id. For data source "3"
            // the bid argument from the caller is used instead.
            bid = copyPojo.getDulyBasicInfo().getId();
        }
        // 签名信息，返回word模板路径
        templateName = handleSign(dataSource,docFirst, code, pathMap, confirmDate);

        // Example: a docFolderPath ending in /doc and a bid of 42 give /doc/42.doc. The .doc
        // extension also selects the save format used by save(String).
        String file = pathMap.get("docFolderPath") + File.separator + bid + ".doc";
        // The protection calls below act on a deep clone, so docFirst itself is left without them.
        Document docc = docFirst.deepClone();
        // The clone gets a write-protection password and is then set to protection type
        // NO_PROTECTION with the same password. The saved file carries both settings.
        docc.getWriteProtection().setPassword("<DOC_PASSWORD>");
        docc.protect(ProtectionType.NO_PROTECTION, "<DOC_PASSWORD>");
        // This save is the file that getTempPreviewReport later converts to PDF.
        docc.save(file);

        // 返回结果
        Map<String,String> resultPathMap = new HashMap<>();
        // These three keys are what getTempPreviewReport reads. pdfFileName is only a file name;
        // it is joined with the pdf folder path later.
        resultPathMap.put("docFilePath", file);  // doc文件路径
        resultPathMap.put("templateName", templateName);  // word模板路径
        resultPathMap.put("pdfFileName", bid+".pdf");  // pdf文件名称
        return resultPathMap;
    }

    /**
     * 填充基本信息
     *
     * @param docFirst
     * @param basicInfo
     * @throws Exception
     */
    private void handleFirst(Document docFirst, DulyBasicInfo basicInfo) throws Exception {
        // One builder walks the whole assembled document, and each moveToMergeField call moves it
        // to a named field wherever that field sits.
        DocumentBuilder builder = new DocumentBuilder(docFirst);
        // 填充机构名称
        if (StringUtils.isNotEmpty(basicInfo.getWorkUnit())) {
            // This block runs only when the work unit is non-empty; otherwise the four work-unit
            // fields are not touched here.
            String workUnit = basicInfo.getWorkUnit();
            // moveToMergeField removes the field it moves to. All four fields are therefore
            // visited even when nothing is written, which leaves the three unused slots empty.
            builder.moveToMergeField("workUnit");
            // The length picks one of four slots. Up to 12 characters go to workUnit, 13 to 24 to
            // workUnitBox, 25 to 32 to workUnit24+, and more than 32 to workUnit32+. Example: a
            // 20-character name is written only at workUnitBox.
            if (workUnit.length() <= 12) {
                builder.write(workUnit);
            }

            builder.moveToMergeField("workUnitBox");
            // Example: a 24-character name is written here, while a 25-character one falls through
            // to the next slot.
            if (workUnit.length() > 12 && workUnit.length() <= 24) {
                builder.write(workUnit);
            }

            builder.moveToMergeField("workUnit24+");
            // Lengths are counted in Java chars, so each Chinese character counts as one toward
            // these limits.
            if (workUnit.length() > 24 && workUnit.length() <= 32) {
                builder.write(workUnit);
            }

            builder.moveToMergeField("workUnit32+");
            // There is no upper bound for this last slot, so very long names are written here in
            // full.
            if (workUnit.length() > 32) {
                builder.write(workUnit);
            }

        }

        // 日期处理
        Date reportDate = basicInfo.getReportDate();
        // The date is formatted as yyyy-MM-dd and split on "-", giving three parts in order: year,
        // two-digit month and two-digit day. Leading zeros are kept, so a month of 3 is written as
        // 03.
        String reportDateStr = DateUtils.format(reportDate, "yyyy-MM-dd");
        String[] reportDateArr = reportDateStr.split("-");
        // Size 0 leaves the builder's current font size unchanged for these writes.
        setText("reportYear", 0, builder, reportDateArr[0]);
        setText("reportMonth", 0, builder, reportDateArr[1]);
        setText("reportDay", 0, builder, reportDateArr[2]);

        // The overdue reason is read from the shared DulyReportPojo singleton directly, not from
        // the copy the section handlers work on.
        DulyOverdue dulyOverdue = DulyReportPojo.getInstance().getDulyOverdue();
        // A missing overdue record and an empty reason both write "", which still removes the
        // OverdueReason field.
        if (dulyOverdue != null && !StringUtils.isEmpty(dulyOverdue.getOverdueReason())) {
            setText("OverdueReason", 0, builder, dulyOverdue.getOverdueReason());
        } else {
            setText("OverdueReason", 0, builder, "");
        }
    }

    /**
     * 签名信息填充
     *
     * @param docFirst
     * @param code
     * @param pathMap
     * @param dataSource
     * @param confirmDate
     * @return
     * @throws Exception
     */
    private String handleSign(String dataSource, Document docFirst, String code, Map<String, String> pathMap, Date confirmDate) throws Exception {
        // The builder spans the whole document, whichever way docFirst was built or loaded.
        DocumentBuilder builder = new DocumentBuilder(docFirst);

        // Signature images are inserted at 94.5 by 31.5 points, a 3:1 box, and every signature
        // slot below uses this same size.
        double w = 94.5;
        double h = 31.5;

        // Data source "1" fills every signature and code slot with blanks. The submitter slots get
        // runs of spaces, and the code slots get empty strings that only clear the field.
        if("1".equals(dataSource)){
            builder.moveToMergeField("qianming1");
            // Twelve spaces are written, so the position keeps some blank width instead of
            // collapsing to nothing.
            builder.write("            ");
            builder.moveToMergeField("qianming3");
            builder.write("            ");
            builder.moveToMergeField("qmcode1");
            builder.write("");
            builder.moveToMergeField("qmcode3");
            builder.write("");
            //清除合并域的值
            FieldCollection fields = docFirst.getRange().getFields();
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()){
                Object next = iterator.next();
                // The collection holds fields of every type, and only merge fields are checked for
                // their name.
                if (next instanceof FieldMergeField){
                    FieldMergeField f = (FieldMergeField) next;
                    if ("qmcodeYM".equals(f.getFieldName())){
                        f.setResult("");
                    }
                }
            }

            // The reader-signature area (qianming2, qmcode2 and the yq date fields) is blanked the
            // same way in data sources "1" and "2"; only "3" fills it.
            builder.moveToMergeField("qianming2");
            builder.write("            ");
            builder.moveToMergeField("qmcode2");
            builder.write("");
            // Three spaces for the year and month and two for the day keep short gaps in the date
            // line.
            builder.moveToMergeField("yqYear");
            builder.write("   ");
            builder.moveToMergeField("yqMonth");
            builder.write("   ");
            builder.moveToMergeField("yqDay");
            builder.write("  ");
        }else if("2".equals(dataSource)){

            //获取签名图片
            BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());
            // Data source "2" puts the signer's image, decoded from the Base64 signature held in
            // SystemDataPojo, into both qianming1 and qianming3.
            builder.moveToMergeField("qianming1");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qianming3");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qmcode1");
            // The same text, the label followed by the code argument, goes to qmcode1 and, through
            // the loop below, to every qmcodeYM field.
            String codeText = "报告唯一标识码：" + code;
            builder.write(codeText);
            //合并域的值
            FieldCollection fields = docFirst.getRange().getFields();
            Iterator iterator = fields.iterator();
            while (iterator.hasNext()){
                Object next = iterator.next();
                if (next instanceof FieldMergeField){
                    FieldMergeField f = (FieldMergeField) next;
                    if ("qmcodeYM".equals(f.getFieldName())){
                        f.setResult(codeText);
                    }
                }
            }

            // The clone is saved before the reader fields are blanked. word_temp_2024.doc
            // therefore still has qianming2, qmcode2 and the yq fields as merge fields, the same
            // names the "3" branch writes to. Its path is returned as templateName.
            String templateName = pathMap.get("docFolderPath") + File.separator + "word_temp_2024.doc";
            docFirst.deepClone().save(templateName);

            // After the copy is saved, the reader fields in docFirst are blanked, so the report
            // that generateDoc saves shows them empty.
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
            // This is the only branch that returns a path; every other branch reaches the final
            // return null.
            return templateName;
        }else if("3".equals(dataSource)){
            //阅签日期
            String date = DateUtils.format(confirmDate, "yyyyMMdd");
            //获取签名图片
            BufferedImage image = ImageUtils.decodeBase64ToImage(SystemDataPojo.getInstance().getIndexdata().getSignBase64());

            //解锁码计算，获取随机码和报告唯一标识码
            DESLockUtil desLockUtil = new DESLockUtil(code, date);
            // The confirm date is formatted as yyyyMMdd and passed to DESLockUtil together with
            // the report code. Its encrypt output is printed after the reader label. The same
            // eight-character date string is cut into year, month and day below.
            String code1 = desLockUtil.encrypt();

            // The reader image goes only into qianming2. qianming1, qianming3 and qmcode1 are not
            // visited here, so they keep whatever the loaded document already shows.
            builder.moveToMergeField("qianming2");
            builder.insertImage(image, w, h);
            builder.moveToMergeField("qmcode2");
            builder.write("阅签唯一标识码：" + code1);
            builder.moveToMergeField("yqYear");
            // Characters 0–4, 4–6 and 6–8 of the yyyyMMdd string give the year, the two-digit
            // month and the two-digit day, so leading zeros are kept.
            builder.write(date.substring(0,4));
            builder.moveToMergeField("yqMonth");
            builder.write(date.substring(4,6));
            builder.moveToMergeField("yqDay");
            builder.write(date.substring(6,8));
        }
        // Data sources "1" and "3", and any other value, end here with null, so generateDoc
        // records no signed-template path for them.
        return null;
    }


    //------------------------------日期方法------------------------------
    private String transferDate(Date date) {
        // The Date is formatted as yyyy-MM-dd and passed to the string overload, so a Date always
        // takes the full year-month-day branch.
        return transferDate(DateUtils.format(date, "yyyy-MM-dd"));
    }

    // date：2000-01-01
    private String transferDate(String dateString) {
        // Null or empty input gives "", so an unset date leaves its cell blank.
        if (StringUtils.isEmpty(dateString)) {
            return "";
        }
        // Length alone chooses the pattern. Exactly seven characters is read as yyyy-MM; any other
        // length is read as yyyy-MM-dd.
        if (dateString.length() == 7) {
            DateFormat format = new SimpleDateFormat("yyyy-MM");
            try {
                // The month is printed without a leading zero, so a yyyy-MM value with month 03
                // becomes yyyy年3月.
                return DateFormatUtils.format(format.parse(dateString), "yyyy年M月");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over rather than
            // fail. Only text that does not parse at all reaches the catch.
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // Both month and day lose their leading zeros, so month 03 and day 05 print as
                // 3月5日.
                return DateFormatUtils.format(format.parse(dateString), "yyyy年M月d日");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A parse failure is printed and falls through to "", so a bad date shows as an empty cell
        // instead of stopping the report.
        return "";
    }
    //------------------------------------------------------------------

    /**
     * 调用Word模板填充
     *
     * @param list
     * @param t
     * @param doc
     * @param <T>
     * @throws Exception
     */
    private <T> void fillTableByList(List<T> list, T t, Document doc) throws Exception {
        // With no rows, the blank template object t becomes the only row, so the region merges
        // once with default texts or blanks. The section handlers never reach this case, because
        // they return earlier on empty data.
        if (PreviewUtils.isEmpty(list)) {
            list = Lists.newArrayList(t);
        }
        // The table is named after the bean's simple class name, for example DulyHonorWord.
        // executeWithRegions fills the template region with that same name, so each template's
        // region must be named after its bean class.
        DataTable table = new DataTable(t.getClass().getSimpleName());
        // Columns come from the fields declared on the bean class itself, without inherited ones.
        // Column i always matches fieldArrays[i] in the row loop below.
        Field[] fieldArrays = t.getClass().getDeclaredFields();
        for (Field field : fieldArrays) {
            // Each column name equals a field name, and the merge fields inside the region are
            // matched against these names.
            table.getColumns().add(field.getName());
        }
        // There is one data row per bean, in list order, so rows appear in the document in the
        // order the pojos were read.
        for (T temp : list) {
            DataRow row = table.newRow();
            for (int i = 0; i < fieldArrays.length; i++) {
                // Values are read through the public getter rather than the field itself. For a
                // field P8name the method looked up is getP8name().
                Object currentFieldValue = getter(temp, fieldArrays[i].getName());
                // A field annotated with DulyPreviewConfig gets its defaultText when its value is
                // null, and an unannotated null field gets "". Example: in DulyHonorWord only the
                // matched F2foreignReward box holds ☑, and the other six take their default or "".
                DulyPreviewConfig config = fieldArrays[i].getAnnotation(DulyPreviewConfig.class);
                if (config != null) {
                    if (null == currentFieldValue) {
                        currentFieldValue = config.defaultText();
                    }
                } else {
                    if (null == currentFieldValue) {
                        currentFieldValue = "";
                    }
                }
                // Every value is stored as a string through toString, so a non-string bean value
                // appears in its toString form.
                row.set(i, currentFieldValue.toString());
            }
            table.getRows().add(row);
        }
        // executeWithRegions repeats the region once per row and fills its merge fields from the
        // matching columns.
        doc.getMailMerge().executeWithRegions(table);
    }

    /**
     * 填充文本
     *
     * @param fieldName
     * @param size
     * @param builder
     * @param text
     * @throws Exception
     */
    private void setText(String fieldName, int size, DocumentBuilder builder, String text) throws Exception {
        // The builder moves to the named field, which is removed, and the text is written in its
        // place.
        builder.moveToMergeField(fieldName);
        // Zero keeps the current size. Any other size changes the builder's font for this write
        // and for later writes made through the same builder.
        if (size != 0)
            builder.getFont().setSize(size);
        // Null is written as "", so the field is still removed and the word null never appears in
        // the document.
        if (text == null) {
            builder.write("");
        } else {
            builder.write(text);
        }
    }

    /**
     * 填充√
     *
     * @param fieldName
     * @param size
     * @param builder
     * @throws Exception
     */
    private void setTick(String fieldName, int size, DocumentBuilder builder) throws Exception {
        // The same move-and-remove step as setText is used, and a checked ballot box is written in
        // place of the field.
        builder.moveToMergeField(fieldName);
        // Size 0 keeps the current font. Any other size also switches to a symbol font so the box
        // glyph renders, and that font stays on the builder for later writes.
        if (size != 0) {
            //打勾标记
            builder.getFont().setName("Segoe UI Symbol");
            builder.getFont().setSize(size);
        }
        // The glyph is written even when size is 0, in whatever font the builder currently has.
        builder.write("☑");
    }

    /**
     * 填充□
     *
     * @param fieldName
     * @param size
     * @param builder
     * @throws Exception
     */
    private void setSquare(String fieldName, int size, DocumentBuilder builder) throws Exception {
        // This mirrors setTick but writes an empty ballot box; writeCodeField chooses between the
        // two.
        builder.moveToMergeField(fieldName);
        if (size != 0) {
            //方框标记
            builder.getFont().setName("Segoe UI Symbol");
            builder.getFont().setSize(size);
        }
        // With size 12, as writeCodeField passes, the empty box uses the same font and size as the
        // ticked one.
        builder.write("☐");
    }

    /**
     * 获取对象的get方法返回的值
     *
     * @param obj
     * @param att
     * @return
     */
    private Object getter(Object obj, String att) {
        try {
            // getMethod finds public methods only, inherited ones included. The name is "get" plus
            // the field name with its first letter capitalised, so p1name becomes getP1name.
            Method method = obj.getClass().getMethod("get" + initStr(att));
            return method.invoke(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a missing getter or an exception inside it, is printed and gives
        // null. fillTableByList then replaces that null with the default text or "".
        return null;
    }

    /**
     * 首字母大写
     *
     * @param old
     * @return
     */
    private String initStr(String old) {
        // Only the first character is upper-cased, so a name already starting in upper case, such
        // as P8name, is unchanged. Field names are never empty, so the first character always
        // exists.
        return old.substring(0, 1).toUpperCase() + old.substring(1);
    }

    /**
     * F1. 是否有首次接受媒体采访及在各类媒体发布文章、报告、图书等事项
     * F1changeDate  F1mediaName F1region F1detail
     */
    private void handleMediaInterview(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // The list comes from the report copy. A list that DomUtils.listIsNull treats as empty
        // skips the whole section, template included.
        List<DulyMediaInterview> dataList = copyPojo.getDulyMediaInterviewList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyMediaInterviewWord> list = new ArrayList<>();
        // Each pojo becomes one bean of F1 columns, and the bean list is merged into the region
        // named DulyMediaInterviewWord.
        for (DulyMediaInterview pojo : dataList) {
            DulyMediaInterviewWord word = new DulyMediaInterviewWord();

            // TranslateUtil.TranslateData is applied to the pojo before its values are copied. The
            // change date then goes through transferDate, so it prints in the year-month-day or
            // year-month form.
            TranslateUtil.TranslateData(pojo);
            word.setF1changeDate(transferDate(pojo.getChangeDate()));
            word.setF1mediaName(pojo.getMediaName());
            word.setF1region(pojo.getRegion());
            word.setF1detail(pojo.getDetail());
            list.add(word);
        }
        // The template is loaded fresh on each call, merged, and then appended to baseDoc without
        // a page break.
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyMediaInterviewWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P12. 是否有曾被列为失信被执行人、限制消费人员，登记为严重失信人，纳入经营异常名录事项
     * P12changeDate  P12liftDate  P12name  P12detail
     */
    private void handleLoseTrust(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // The pattern here is the same as the media-interview section; only the column set
        // differs.
        List<DulyLoseTrust> dataList = copyPojo.getDulyLoseTrustList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyLoseTrustWord> list = new ArrayList<>();
        for (DulyLoseTrust pojo : dataList) {
            DulyLoseTrustWord word = new DulyLoseTrustWord();

            TranslateUtil.TranslateData(pojo);
            // Both the listing date and the lift date are converted, and an empty one prints as an
            // empty cell.
            word.setP12changeDate(transferDate(pojo.getChangeDate()));
            word.setP12liftDate(transferDate(pojo.getLiftDate()));
            word.setP12name(pojo.getName());
            word.setP12detail(pojo.getDetail());
            list.add(word);
        }
        // This section has no checkbox codes, so every column comes straight from the translated
        // pojo.
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyLoseTrustWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P11. 是否有被执行刑罚、免予刑事处罚、政务处分、处分，在党政机关、人大、政协、法院、检察院等单位担任领导职务，记大过以上职务处分，降级、撤职、开除公职，开除党籍等事项
     * P11investigationOrgan01/02/03/04  P11changeDate  P11detail
     */
    private void handleCriminalResult(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one table row in this section's region.
        List<DulyCriminalResult> dataList = copyPojo.getDulyCriminalResultList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyCriminalResultWord> list = new ArrayList<>();
        for (DulyCriminalResult pojo : dataList) {
            DulyCriminalResultWord word = new DulyCriminalResultWord();
            // Several organ boxes can be ticked at once. contains is used instead of a switch, so
            // a value holding both 01 and 03 ticks both boxes. Boxes left unticked stay null and
            // are printed with their default text or "".
            if (StringUtils.isNotEmpty(pojo.getInvestigationOrgan())) {
                if (pojo.getInvestigationOrgan().contains("01")) {
                    word.setP11investigationOrgan01("☑");
                }
                if (pojo.getInvestigationOrgan().contains("02")) {
                    word.setP11investigationOrgan02("☑");
                }
                if (pojo.getInvestigationOrgan().contains("03")) {
                    word.setP11investigationOrgan03("☑");
                }
                if (pojo.getInvestigationOrgan().contains("04")) {
                    word.setP11investigationOrgan04("☑");
                }
            }
            // TranslateData runs after the codes were checked, so the ticks follow the values as
            // they were before that call.
            TranslateUtil.TranslateData(pojo);
            word.setP11changeDate(transferDate(pojo.getChangeDate()));
            word.setP11detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyCriminalResultWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P13. 是否有在证劵期货机构注册、登记、备案，以及开通、使用社交媒体平台个人账号事项
     * P13account  P13useDate  P13attPlace  P13detail
     */
    private void handleSocialAccount(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has no checkbox codes; account, date, place and detail are copied one per
        // row.
        List<DulySocialAccount> dataList = copyPojo.getDulySocialAccountList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulySocialAccountWord> list = new ArrayList<>();
        for (DulySocialAccount pojo : dataList) {
            DulySocialAccountWord word = new DulySocialAccountWord();

            // Translation runs first, and the use date is then converted by transferDate.
            TranslateUtil.TranslateData(pojo);
            word.setP13account(pojo.getAccount());
            word.setP13useDate(transferDate(pojo.getUseDate()));
            word.setP13attPlace(pojo.getAttPlace());
            word.setP13detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulySocialAccountWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P8. 是否有亲属应当回避的关系事项
     *     P8avoidedStatus01/02/03/04  P8name  P8position  P8workUnit  P8changeDate  P8detail
     */
    private void handleWorkAvoid(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one row, with at most one relation box ticked.
        List<DulyWorkAvoid> dataList = copyPojo.getDulyWorkAvoidList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyWorkAvoidWord> list = new ArrayList<>();
        for (DulyWorkAvoid pojo : dataList) {
            DulyWorkAvoidWord word = new DulyWorkAvoidWord();
            // Only one relation box can be ticked. The switch matches the exact codes 01 to 04,
            // and any other value ticks nothing.
            if (StringUtils.isNotEmpty(pojo.getRelation())) {
                switch (pojo.getRelation()) {
                    case "01":
                        word.setP8avoidedStatus01("☑");
                        break;
                    case "02":
                        word.setP8avoidedStatus02("☑");
                        break;
                    case "03":
                        word.setP8avoidedStatus03("☑");
                        break;
                    case "04":
                        word.setP8avoidedStatus04("☑");
                        break;
                    default:
                }
            }
            // The name, position, unit and detail are read after translation, while the relation
            // code above was read before it.
            TranslateUtil.TranslateData(pojo);
            word.setP8name(pojo.getName());
            word.setP8position(pojo.getPosition());
            word.setP8workUnit(pojo.getWorkUnit());
            word.setP8changeDate(transferDate(pojo.getChangeDate()));
            word.setP8detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyWorkAvoidWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P9. 是否有重大疾病或被纪检监察机关、公安机关、审判机关或派出机构立案审查调查的事项
     * P9illnessStatus01/02/03/04/05  P9affectNormalWork1/0  P9illnessName  P9illnessDate  P9hospital  P9detail  P9illnessStatusEntry
     */
    private void handleSeriousIllness(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // A null or empty list skips this section entirely.
        List<DulySeriousIllness> dataList = copyPojo.getDulySeriousIllnessList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        // Here the template and builder are created before the loop. The builder is used only
        // after the loop, so the position of these lines has no effect on the result.
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        List<DulySeriousIllnessWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulySeriousIllness pojo : dataList) {
            DulySeriousIllnessWord word = new DulySeriousIllnessWord();
            // There are five illness-status codes, 01 to 05, matched exactly, so at most one box
            // is ticked.
            if (StringUtils.isNotEmpty(pojo.getIllnessStatus())) {
                switch (pojo.getIllnessStatus()) {
                    case "01":
                        word.setP9illnessStatus01("☑");
                        break;
                    case "02":
                        word.setP9illnessStatus02("☑");
                        break;
                    case "03":
                        word.setP9illnessStatus03("☑");
                        break;
                    case "04":
                        word.setP9illnessStatus04("☑");
                        break;
                    case "05":
                        word.setP9illnessStatus05("☑");
                        break;
                    default:
                }
            }
            // The codes "1" and "0" tick one of two boxes; any other value ticks neither.
            if (StringUtils.isNotEmpty(pojo.getAffectNormalWork())) {
                switch (pojo.getAffectNormalWork()) {
                    case "1":
                        word.setP9affectNormalWork1("☑");
                        break;
                    case "0":
                        word.setP9affectNormalWork0("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP9illnessName(pojo.getIllnessName());
            word.setP9illnessDate(transferDate(pojo.getIllnessDate()));
            word.setP9hospital(pojo.getHospital());

            // The free-text status entry is copied into its own column after translation.
            word.setP9illnessStatusEntry(pojo.getIllnessStatusEntry());
            list.add(word);
            // Details are not placed per row. Every non-empty detail is joined with "。" into one
            // text written outside the table merge.
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        // The trailing "。" is cut off. Details A and B build A。B。 and are written as A。B. With no
        // details the field is still visited and left empty.
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            // p9detail is written once by name, before the mail merge fills the rows.
            setText("p9detail", 0, builder, details);
        }else {
            setText("p9detail", 0, builder, "");
        }
        // The merge runs after p9detail has been written; both operate on the same loaded
        // template.
        fillTableByList(list, new DulySeriousIllnessWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P10. 是否有因涉嫌违纪违法或犯罪问题被调查情况事项
     * P10processStg01/02/03/04/05/06/07  P10name  P10investigateDate  P10reason  P10detail
     */
    private void handleCriminal(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one row of P10 columns.
        List<DulyCriminal> dataList = copyPojo.getDulyCriminalList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyCriminalWord> list = new ArrayList<>();
        for (DulyCriminal pojo : dataList) {
            DulyCriminalWord word = new DulyCriminalWord();
            // There are seven process-stage codes, 01 to 07, matched exactly, so one box at most
            // is ticked.
            if (StringUtils.isNotEmpty(pojo.getProcessStage())) {
                switch (pojo.getProcessStage()) {
                    case "01":
                        word.setP10processStg01("☑");
                        break;
                    case "02":
                        word.setP10processStg02("☑");
                        break;
                    case "03":
                        word.setP10processStg03("☑");
                        break;
                    case "04":
                        word.setP10processStg04("☑");
                        break;
                    case "05":
                        word.setP10processStg05("☑");
                        break;
                    case "06":
                        word.setP10processStg06("☑");
                        break;
                    case "07":
                        word.setP10processStg07("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP10name(pojo.getName());
            word.setP10investigateDate(transferDate(pojo.getInvestigateDate()));
            word.setP10reason(pojo.getReason());
            word.setP10detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyCriminalWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * T. 是否有个人工商登记情况(营业执照)事项
     * P71businessType01->07 P71regType0/1/3/4/5 P71shareholderState0/1 P71positionState0/1 P71normStatus0/1/2
     * 	  P71name P71creditCode P71businessName P71businessEntry P71registerEntry P71registerCapital
     * 	  P71personalCapital P71proportion P71changeDate P71receivedCapital P71position P71positionDate P71remark
     */
    private void handleBusiness(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has the most checkbox groups; each group below is checked independently.
        List<DulyBusiness> dataList = copyPojo.getDulyBusinessList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyBusinessWord> list = new ArrayList<>();
        for (DulyBusiness pojo : dataList) {
            DulyBusinessWord word = new DulyBusinessWord();
            // There are seven business types, 01 to 07.
            if (StringUtils.isNotEmpty(pojo.getBusinessType())) {
                switch (pojo.getBusinessType()) {
                    case "01":
                        word.setP71businessType01("☑");
                        break;
                    case "02":
                        word.setP71businessType02("☑");
                        break;
                    case "03":
                        word.setP71businessType03("☑");
                        break;
                    case "04":
                        word.setP71businessType04("☑");
                        break;
                    case "05":
                        word.setP71businessType05("☑");
                        break;
                    case "06":
                        word.setP71businessType06("☑");
                        break;
                    case "07":
                        word.setP71businessType07("☑");
                        break;
                    default:
                }
            }
            // Register type codes are 0, 1, 3, 4 and 5. A value of 2, or anything else, ticks no
            // box.
            if (StringUtils.isNotEmpty(pojo.getRegisterType())) {
                switch (pojo.getRegisterType()) {
                    case "0":
                        word.setP71regType0("☑");
                        break;
                    case "1":
                        word.setP71regType1("☑");
                        break;
                    case "3":
                        word.setP71regType3("☑");
                        break;
                    case "4":
                        word.setP71regType4("☑");
                        break;
                    case "5":
                        word.setP71regType5("☑");
                        break;
                    default:
                }
            }
            // For both the shareholder and position groups, "1" and "0" each tick their own box.
            if (StringUtils.isNotEmpty(pojo.getShareholderState())) {
                switch (pojo.getShareholderState()) {
                    case "1":
                        word.setP71shareholderState1("☑");
                        break;
                    case "0":
                        word.setP71shareholderState0("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getPositionState())) {
                switch (pojo.getPositionState()) {
                    case "1":
                        word.setP71positionState1("☑");
                        break;
                    case "0":
                        word.setP71positionState0("☑");
                        break;
                    default:
                }
            }
            // The standard-affirm value feeds the three normStatus boxes, 0 to 2.
            if (StringUtils.isNotEmpty(pojo.getStandardAffirm())) {
                switch (pojo.getStandardAffirm()) {
                    case "0":
                        word.setP71normStatus0("☑");
                        break;
                    case "1":
                        word.setP71normStatus1("☑");
                        break;
                    case "2":
                        word.setP71normStatus2("☑");
                        break;
                    default:
                }
            }

            // After translation the text columns are filled. Money amounts pass through
            // PreviewUtils.toStr and keepZeroDecimal, and the proportion through keepZeroDecimal2,
            // before being stored as text.
            TranslateUtil.TranslateData(pojo);
            word.setP71name(pojo.getName());
            word.setP71creditCode(pojo.getCreditCode());
            word.setP71businessName(pojo.getBusinessName());
            word.setP71businessEntry(pojo.getBusinessEntry());
            word.setP71registerEntry(pojo.getRegisterEntry());
            word.setP71registerCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getRegisterCapital())));
            word.setP71personalCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getPersonalCapital())));
            word.setP71proportion(PreviewUtils.keepZeroDecimal2(pojo.getProportion()));
            word.setP71changeDate(transferDate(pojo.getChangeDate()));
            word.setP71receivedCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getReceivedCapital())));
            word.setP71position(pojo.getPosition());
            word.setP71positionDate(transferDate(pojo.getPositionDate()));
            // The pojo's detail value feeds the P71remark column.
            word.setP71remark(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyBusinessWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * V. 是否有拥有企业股权情况事项
     * P73stockNormStatus0/1/2 P73managerNormStatus0/1/2 P73positionState0/1 P73shareholderState0/1 P73controllerState0/1
     * 		P73name P73stockName P73stockCode P73stockCapital P73personalCapital P73stockTo P73signDate P73dueDate
     * 		P73managerName P73managerCode P73paidCapital P73proportion P73paidDate P73receivedCapital P73position
     * 		P73positionDate P73detail
     */
    private void handleStockBusiness(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section builds one row per holding, with five independent checkbox groups.
        List<DulyStockBusiness> dataList = copyPojo.getDulyStockBusinessList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyStockBusinessWord> list = new ArrayList<>();
        for (DulyStockBusiness pojo : dataList) {
            DulyStockBusinessWord word = new DulyStockBusinessWord();
            // The stock and manager affirm groups each map 0, 1 and 2 to their own set of three
            // boxes.
            if (StringUtils.isNotEmpty(pojo.getStockStandardAffirm())) {
                switch (pojo.getStockStandardAffirm()) {
                    case "0":
                        word.setP73stockNormStatus0("☑");
                        break;
                    case "1":
                        word.setP73stockNormStatus1("☑");
                        break;
                    case "2":
                        word.setP73stockNormStatus2("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getManagerStandardAffirm())) {
                switch (pojo.getManagerStandardAffirm()) {
                    case "0":
                        word.setP73managerNormStatus0("☑");
                        break;
                    case "1":
                        word.setP73managerNormStatus1("☑");
                        break;
                    case "2":
                        word.setP73managerNormStatus2("☑");
                        break;
                    default:
                }
            }
            // The position, shareholder and controller groups are each two-way, "1" or "0".
            if (StringUtils.isNotEmpty(pojo.getPositionState())) {
                switch (pojo.getPositionState()) {
                    case "1":
                        word.setP73positionState1("☑");
                        break;
                    case "0":
                        word.setP73positionState0("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getShareholderState())) {
                switch (pojo.getShareholderState()) {
                    case "1":
                        word.setP73shareholderState1("☑");
                        break;
                    case "0":
                        word.setP73shareholderState0("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getControllerState())) {
                switch (pojo.getControllerState()) {
                    case "1":
                        word.setP73controllerState1("☑");
                        break;
                    case "0":
                        word.setP73controllerState0("☑");
                        break;
                    default:
                }
            }
            // Translation runs after all codes have been read.
            TranslateUtil.TranslateData(pojo);
            word.setP73name(pojo.getName());
            word.setP73stockName(pojo.getStockName());
            word.setP73stockCode(pojo.getStockCode());
            // Capital amounts are rendered through PreviewUtils in the same way as in the business
            // section.
            word.setP73stockCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getStockCapital())));
            word.setP73personalCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getPersonalCapital())));
            word.setP73stockTo(pojo.getStockTo());
            word.setP73signDate(transferDate(pojo.getSignDate()));
            word.setP73dueDate(transferDate(pojo.getDueDate()));
            word.setP73managerName(pojo.getManagerName());
            word.setP73managerCode(pojo.getManagerCode());
            word.setP73paidCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getPaidCapital())));
            word.setP73proportion(PreviewUtils.keepZeroDecimal2(pojo.getProportion()));
            word.setP73paidDate(transferDate(pojo.getPaidDate()));
            word.setP73receivedCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getReceivedCapital())));
            // P73position is also passed through keepZeroDecimal rather than copied as it is.
            word.setP73position(PreviewUtils.keepZeroDecimal(pojo.getPosition()));
            word.setP73positionDate(transferDate(pojo.getPositionDate()));
            word.setP73detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyStockBusinessWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * U. 是否有个体、合伙经营情况事项
     * P72agencyType 01->08 P72operationType01->04 P72shareholderState0/1 P72positionState0/1 P72normStatus0/1/2
     * 		P72name P72practiceName P72practiceCode P72businessName P72creditCode P72agencyEntry P72operationEntry
     * 		P72registerCapital P72personalCapital P72proportion P72changeDate P72receivedCapital P72position
     * 		P72entryDate P72detail
     */
    private void handleAgencyBusiness(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has five checkbox groups per row.
        List<DulyAgencyBusiness> dataList = copyPojo.getDulyAgencyBusinessList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyAgencyBusinessWord> list = new ArrayList<>();
        for (DulyAgencyBusiness pojo : dataList) {
            DulyAgencyBusinessWord word = new DulyAgencyBusinessWord();
            // There are eight agency types, 01 to 08.
            if (StringUtils.isNotEmpty(pojo.getAgencyType())) {
                switch (pojo.getAgencyType()) {
                    case "01":
                        word.setP72agencyType01("☑");
                        break;
                    case "02":
                        word.setP72agencyType02("☑");
                        break;
                    case "03":
                        word.setP72agencyType03("☑");
                        break;
                    case "04":
                        word.setP72agencyType04("☑");
                        break;
                    case "05":
                        word.setP72agencyType05("☑");
                        break;
                    case "06":
                        word.setP72agencyType06("☑");
                        break;
                    case "07":
                        word.setP72agencyType07("☑");
                        break;
                    case "08":
                        word.setP72agencyType08("☑");
                        break;
                    default:
                }
            }
            // There are four operation types, 01 to 04.
            if (StringUtils.isNotEmpty(pojo.getOperationType())) {
                switch (pojo.getOperationType()) {
                    case "01":
                        word.setP72operationType01("☑");
                        break;
                    case "02":
                        word.setP72operationType02("☑");
                        break;
                    case "03":
                        word.setP72operationType03("☑");
                        break;
                    case "04":
                        word.setP72operationType04("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getShareholderState())) {
                switch (pojo.getShareholderState()) {
                    case "1":
                        word.setP72shareholderState1("☑");
                        break;
                    case "0":
                        word.setP72shareholderState0("☑");
                        break;
                    default:
                }
            }
            if (StringUtils.isNotEmpty(pojo.getPositionState())) {
                switch (pojo.getPositionState()) {
                    case "1":
                        word.setP72positionState1("☑");
                        break;
                    case "0":
                        word.setP72positionState0("☑");
                        break;
                    default:
                }
            }
            // The standard-affirm value maps 0, 1 and 2 to the P72normStatus boxes.
            if (StringUtils.isNotEmpty(pojo.getStandardAffirm())) {
                switch (pojo.getStandardAffirm()) {
                    case "0":
                        word.setP72normStatus0("☑");
                        break;
                    case "1":
                        word.setP72normStatus1("☑");
                        break;
                    case "2":
                        word.setP72normStatus2("☑");
                        break;
                    default:
                }
            }

            TranslateUtil.TranslateData(pojo);
            word.setP72name(pojo.getName());
            word.setP72practiceName(pojo.getPracticeName());
            word.setP72practiceCode(pojo.getPracticeCode());
            word.setP72businessName(pojo.getBusinessName());
            word.setP72creditCode(pojo.getCreditCode());
            word.setP72agencyEntry(pojo.getAgencyEntry());
            word.setP72operationEntry(pojo.getOperationEntry());
            // Amounts and proportion are formatted by the same PreviewUtils helpers as in the
            // other business sections.
            word.setP72registerCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getRegisterCapital())));
            word.setP72personalCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getPersonalCapital())));
            word.setP72proportion(PreviewUtils.keepZeroDecimal2(pojo.getProportion()));
            word.setP72changeDate(transferDate(pojo.getChangeDate()));
            word.setP72receivedCapital(PreviewUtils.keepZeroDecimal(PreviewUtils.toStr(pojo.getReceivedCapital())));
            word.setP72position(pojo.getPosition());
            word.setP72entryDate(transferDate(pojo.getEntryDate()));
            word.setP72detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyAgencyBusinessWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * M. 是否有因私出国（境）定居情况事项
     * P41safekeep01/02 P41cardNo P41issueDate P41validityDate P41custodian P41detail
     */
    private void handleAbroadNo(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details from every record are gathered into one field rather than kept per row.
        List<DulyAbroadNo> dataList = copyPojo.getDulyAbroadNoList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyAbroadNoWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyAbroadNo pojo : dataList) {
            DulyAbroadNoWord word = new DulyAbroadNoWord();
            // The safekeep codes 01 and 02 tick one of two boxes.
            if (StringUtils.isNotEmpty(pojo.getSafekeep())) {
                switch (pojo.getSafekeep()) {
                    case "01":
                        word.setP41safekeep01("☑");
                        break;
                    case "02":
                        word.setP41safekeep02("☑");
                        break;
                    default:
                }
            }

            TranslateUtil.TranslateData(pojo);
            word.setP41cardNo(pojo.getCardNo());
            word.setP41issueDate(transferDate(pojo.getIssueDate()));
            word.setP41validityDate(transferDate(pojo.getValidityDate()));
            word.setP41custodian(pojo.getCustodian());
            // The bean goes into the list before its detail is appended, and the detail is not
            // stored on the bean.
            list.add(word);
            // Only non-empty details are joined, each followed by "。".
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        // The template is loaded only after the loop, when both the rows and the joined detail are
        // ready.
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // The last "。" is dropped, so one detail D is written simply as D.
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p41detail", 0, builder, details);
        }else {
            setText("p41detail", 0, builder, "");
        }
        fillTableByList(list, new DulyAbroadNoWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * S. 是否有在国（境）外企业（机构）任职情况事项
     * P6foreignDispatch01/02/03 P6companyNature01/02/03/04 P6name P6region P6workUnit P6position P6changeDate P6detail
     */
    private void handleEmploy(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one row with two checkbox groups.
        List<DulyEmploy> dataList = copyPojo.getDulyEmployList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyEmployWord> list = new ArrayList<>();
        for (DulyEmploy pojo : dataList) {
            DulyEmployWord word = new DulyEmployWord();
            // The employment situation maps 01 to 03 onto the foreignDispatch boxes.
            if (StringUtils.isNotEmpty(pojo.getEmploySituation())) {
                switch (pojo.getEmploySituation()) {
                    case "01":
                        word.setP6foreignDispatch01("☑");
                        break;
                    case "02":
                        word.setP6foreignDispatch02("☑");
                        break;
                    case "03":
                        word.setP6foreignDispatch03("☑");
                        break;
                    default:
                }
            }
            // The unit nature maps 01 to 04 onto the companyNature boxes.
            if (StringUtils.isNotEmpty(pojo.getUnitNature())) {
                switch (pojo.getUnitNature()) {
                    case "01":
                        word.setP6companyNature01("☑");
                        break;
                    case "02":
                        word.setP6companyNature02("☑");
                        break;
                    case "03":
                        word.setP6companyNature03("☑");
                        break;
                    case "04":
                        word.setP6companyNature04("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP6name(pojo.getName());
            word.setP6region(pojo.getRegion());
            word.setP6workUnit(pojo.getWorkUnit());
            word.setP6position(pojo.getPosition());
            word.setP6changeDate(transferDate(pojo.getChangeDate()));
            word.setP6detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyEmployWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * R. 是否有驻外机构常驻或长期驻在国（境）外人员情况事项
     * P52name P52region P52city P52emigDate P52endDate P52detail
     */
    private void handleStationedAbroad(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has no checkbox codes; details are joined into a single field.
        List<DulyStationedAbroad> dataList = copyPojo.getDulyStationedAbroadList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyStationedAbroadWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyStationedAbroad pojo : dataList) {
            DulyStationedAbroadWord word = new DulyStationedAbroadWord();
            // Translation runs before any value is copied, since there are no codes to read first.
            TranslateUtil.TranslateData(pojo);
            word.setP52name(pojo.getName());
            word.setP52region(pojo.getRegion());
            word.setP52city(pojo.getCity());
            word.setP52emigDate(transferDate(pojo.getEmigDate()));
            word.setP52endDate(transferDate(pojo.getEndDate()));
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // Moving to qmcodeYM removes the first such field in this part before it joins baseDoc.
        // handleSign's later pass over qmcodeYM fields then finds no field from it.
        builder.moveToMergeField("qmcodeYM");
        builder.write("");
        // The joined details are written without their final "。".
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p52detail", 0, builder, details);
        }else {
            setText("p52detail", 0, builder, "");
        }
        fillTableByList(list, new DulyStationedAbroadWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * Q. 是否有移民情况（非配偶、子女移民）事项
     * P51emigCtg01/02/03 P51name P51region P51city P51cardNo P51emigDate P51detail
     */
    private void handleEmigrate(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details from every record are joined into one field.
        List<DulyEmigrate> dataList = copyPojo.getDulyEmigrateList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyEmigrateWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyEmigrate pojo : dataList) {
            DulyEmigrateWord word = new DulyEmigrateWord();
            // The emigration category codes 01 to 03 tick one box at most.
            if (StringUtils.isNotEmpty(pojo.getEmigCtg())) {
                switch (pojo.getEmigCtg()) {
                    case "01":
                        word.setP51emigCtg01("☑");
                        break;
                    case "02":
                        word.setP51emigCtg02("☑");
                        break;
                    case "03":
                        word.setP51emigCtg03("☑");
                        break;
                    default:
                }
            }

            TranslateUtil.TranslateData(pojo);
            word.setP51name(pojo.getName());
            word.setP51region(pojo.getRegion());
            word.setP51city(pojo.getCity());
            word.setP51cardNo(pojo.getCardNo());
            word.setP51emigDate(transferDate(pojo.getEmigDate()));
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        // The template is loaded after the loop, the joined detail is written, and then the rows
        // are merged.
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p51detail", 0, builder, details);
        }else {
            setText("p51detail", 0, builder, "");
        }
        fillTableByList(list, new DulyEmigrateWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * AC. 是否无重大事项需报告事项
     */
    private void handleNoMatter(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has no table; all records become lines of one text field.
        List<DulyNoMatter> dataList = copyPojo.getDulyNoMatterList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // A record with an empty detail is skipped entirely, even if it has a name or a date.
        for (DulyNoMatter pojo : dataList) {
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                // 姓名 + 变动日期 + 内容
                String name = pojo.getName() == null ? "" : pojo.getName();
                // The date is formatted directly as y年M月d日 without transferDate, and the name and
                // date are joined with no separator between them.
                String date = pojo.getChangeDate() == null ? "" : DateFormatUtils.format(pojo.getChangeDate(), "yyyy年M月d日");
                String detail = pojo.getDetail() == null ? "" : pojo.getDetail();
                // Each record becomes name + date + "，" + detail + "。" followed by a CRLF.
                // Example: name N, a date and detail D give N<y>年<m>月<d>日，D。 with a line break.
                sb.append(name).append(date).append("，")
                      .append(detail).append("。\r\n");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        if (sb.length() > 0) {
            // Only the final character, the line feed, is cut; the "。" and the carriage return
            // before it remain.
            String details = sb.substring(0, sb.length() - 1);
            setText("NoMatterDetail", 0, builder, details);
        }else {
            setText("NoMatterDetail", 0, builder, "");
        }
        // The part is appended even when no record had a detail, with NoMatterDetail left empty.
        appendDoc(baseDoc, doc);
    }

    /**
     * AH. 是否发生首次发生的重大事项
     */
    private void handleFirstMatter(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This follows the same line-per-record layout as the no-matter section, written to
        // FirstMatterdetail.
        List<DulyFirstMatter> dataList = copyPojo.getDulyFirstMatterList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        for (DulyFirstMatter pojo : dataList) {
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                // 姓名 + 变动日期 + 内容
                String name = pojo.getName() == null ? "" : pojo.getName();
                String date = pojo.getChangeDate() == null ? "" : DateFormatUtils.format(pojo.getChangeDate(), "yyyy年M月d日");
                String detail = pojo.getDetail() == null ? "" : pojo.getDetail();
                // Each kept record ends in "。" and a CRLF, so the entries appear on separate
                // lines.
                sb.append(name).append(date).append("，")
                      .append(detail).append("。\r\n");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        if (sb.length() > 0) {
            // As in the no-matter section, only the last line feed is trimmed.
            String details = sb.substring(0, sb.length() - 1);
            setText("FirstMatterdetail", 0, builder, details);
        }else {
            setText("FirstMatterdetail", 0, builder, "");
        }
        appendDoc(baseDoc, doc);
    }

    /**
     * AG. 是否有境外因私护照出国(境)管理事项
     * F4foreignRope01/02/03/04/05/06 F4name F4relation F4changeDate F4detail
     */
    private void handleInstigate(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one row, and its six situation boxes can be ticked together.
        List<DulyInstigate> dataList = copyPojo.getDulyInstigateList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyInstigateWord> list = new ArrayList<>();
        for (DulyInstigate pojo : dataList) {
            DulyInstigateWord word = new DulyInstigateWord();
            // contains is used, so a value naming several codes, for example 02 and 05, ticks each
            // of those boxes.
            if (StringUtils.isNotEmpty(pojo.getInstigateSituation())) {
                if (pojo.getInstigateSituation().contains("01")) {
                    word.setF4foreignRope01("☑");
                }
                if (pojo.getInstigateSituation().contains("02")) {
                    word.setF4foreignRope02("☑");
                }
                if (pojo.getInstigateSituation().contains("03")) {
                    word.setF4foreignRope03("☑");
                }
                if (pojo.getInstigateSituation().contains("04")) {
                    word.setF4foreignRope04("☑");
                }
                if (pojo.getInstigateSituation().contains("05")) {
                    word.setF4foreignRope05("☑");
                }
                if (pojo.getInstigateSituation().contains("06")) {
                    word.setF4foreignRope06("☑");
                }
            }
            // Translation runs after the codes have been checked.
            TranslateUtil.TranslateData(pojo);
            word.setF4name(pojo.getName());
            word.setF4relation(pojo.getRelation());
            word.setF4changeDate(transferDate(pojo.getChangeDate()));
            word.setF4detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyInstigateWord(), doc);
        appendDoc(baseDoc, doc);

    }

    /**
     * AF. 是否有接受政府部门组织的因公赴境外活动邀请事项
     * F3invitationType01/02 F3foreignInvitation01/02/03/04/05/06/07/08/09/10 F3videoState0/1
     * F3changeDate F3organName F3region F3detail
     */
    private void handleInvitation(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // The invitation details are joined into one field; the other values fill one row per
        // record.
        List<DulyInvitation> dataList = copyPojo.getDulyInvitationList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyInvitationWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyInvitation pojo : dataList) {
            DulyInvitationWord word = new DulyInvitationWord();
            // The invitation type codes 01 and 02 tick one of two boxes.
            if (StringUtils.isNotEmpty(pojo.getInvitationType())) {
                switch (pojo.getInvitationType()) {
                    case "01":
                        word.setF3invitationType01("☑");
                        break;
                    case "02":
                        word.setF3invitationType02("☑");
                        break;
                    default:
                }
            }
            // There are ten situation codes, 01 to 10, matched exactly, so "10" is its own case
            // and not confused with "01".
            if (StringUtils.isNotEmpty(pojo.getInvitationSituation())) {
                switch (pojo.getInvitationSituation()) {
                    case "01":
                        word.setF3foreignInvitation01("☑");
                        break;
                    case "02":
                        word.setF3foreignInvitation02("☑");
                        break;
                    case "03":
                        word.setF3foreignInvitation03("☑");
                        break;
                    case "04":
                        word.setF3foreignInvitation04("☑");
                        break;
                    case "05":
                        word.setF3foreignInvitation05("☑");
                        break;
                    case "06":
                        word.setF3foreignInvitation06("☑");
                        break;
                    case "07":
                        word.setF3foreignInvitation07("☑");
                        break;
                    case "08":
                        word.setF3foreignInvitation08("☑");
                        break;
                    case "09":
                        word.setF3foreignInvitation09("☑");
                        break;
                    case "10":
                        word.setF3foreignInvitation10("☑");
                        break;
                    default:
                }
            }
            // The video state "1" or "0" ticks one of two boxes.
            if (StringUtils.isNotEmpty(pojo.getVideoState())) {
                switch (pojo.getVideoState()) {
                    case "1":
                        word.setF3videoState1("☑");
                        break;
                    case "0":
                        word.setF3videoState0("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setF3changeDate(transferDate(pojo.getChangeDate()));
            word.setF3organName(pojo.getOrganName());
            word.setF3region(pojo.getRegion());
            list.add(word);
            // Details are gathered for the single f3detail field rather than stored on the bean.
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // The joined text loses its final "。" before it is written.
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("f3detail", 0, builder, details);
        }else {
            setText("f3detail", 0, builder, "");
        }
        fillTableByList(list, new DulyInvitationWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * AE. 是否有接受主要境外领导人会见及接受境外机构颁奖等荣誉事项
     * F2foreignReward01/02/03/04/05/06/07 F2changeDate F2organName F2region F2detail
     */
    private void handleHonor(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Each record becomes one row with at most one reward box ticked.
        List<DulyHonor> dataList = copyPojo.getDulyHonorList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyHonorWord> list = new ArrayList<>();
        for (DulyHonor pojo : dataList) {
            DulyHonorWord word = new DulyHonorWord();
            // The seven honor codes, 01 to 07, are matched exactly.
            if (StringUtils.isNotEmpty(pojo.getHonorSituation())) {
                switch (pojo.getHonorSituation()) {
                    case "01":
                        word.setF2foreignReward01("☑");
                        break;
                    case "02":
                        word.setF2foreignReward02("☑");
                        break;
                    case "03":
                        word.setF2foreignReward03("☑");
                        break;
                    case "04":
                        word.setF2foreignReward04("☑");
                        break;
                    case "05":
                        word.setF2foreignReward05("☑");
                        break;
                    case "06":
                        word.setF2foreignReward06("☑");
                        break;
                    case "07":
                        word.setF2foreignReward07("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setF2changeDate(transferDate(pojo.getChangeDate()));
            word.setF2organName(pojo.getOrganName());
            word.setF2region(pojo.getRegion());
            word.setF2detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        fillTableByList(list, new DulyHonorWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * P. 是否有持有港澳通行证、台湾通行证、往来港澳通行证事项
     * P44region P44cause P44startDate P44endDate P44approveOrg P44cardNo P44detail
     */
    private void handlePassport(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details are joined into one field; the other values are per row.
        List<DulyPassport> dataList = copyPojo.getDulyPassportList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyPassportWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyPassport pojo : dataList) {
            DulyPassportWord word = new DulyPassportWord();

            // Translation runs first, so the cause compared below is the translated value.
            TranslateUtil.TranslateData(pojo);
            word.setP44region(pojo.getRegion());
            // When the cause reads 其他 and the free-text entry is non-empty, the entry is shown in
            // its place. Otherwise the cause itself is shown.
            if("其他".equals(pojo.getCause())){
                if(StringUtils.isNotEmpty(pojo.getCauseEntry())){
                    word.setP44cause(pojo.getCauseEntry());
                }else {
                    word.setP44cause(pojo.getCause());
                }
            }else {
                word.setP44cause(pojo.getCause());
            }
            word.setP44startDate(transferDate(pojo.getStartDate()));
            word.setP44endDate(transferDate(pojo.getEndDate()));
            word.setP44approveOrg(pojo.getApproveOrg());
            word.setP44cardNo(pojo.getCardNo());
            list.add(word);
            // Only non-empty details join the combined text.
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // The last "。" of the combined text is dropped.
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p44detail", 0, builder, details);
        }else {
            setText("p44detail", 0, builder, "");
        }
        fillTableByList(list, new DulyPassportWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * O. 是否有因私证件（证照）管理事项
     * P43passType P43cardNo P43issueDate P43validityDate P43custodian P43safekeep01/02 P43detail
     */
    private void handlePassportNo(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details are joined into one field, while card data stays per row.
        List<DulyPassportNo> dataList = copyPojo.getDulyPassportNoList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyPassportNoWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyPassportNo pojo : dataList) {
            DulyPassportNoWord word = new DulyPassportNoWord();
            // The safekeep codes 01 and 02 tick one of two boxes.
            if (StringUtils.isNotEmpty(pojo.getSafekeep())) {
                switch (pojo.getSafekeep()) {
                    case "01":
                        word.setP43safekeep01("☑");
                        break;
                    case "02":
                        word.setP43safekeep02("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP43passType(pojo.getPassType());
            word.setP43cardNo(pojo.getCardNo());
            word.setP43issueDate(transferDate(pojo.getIssueDate()));
            word.setP43validityDate(transferDate(pojo.getValidityDate()));
            word.setP43custodian(pojo.getCustodian());
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p43detail", 0, builder, details);
        }else {
            setText("p43detail", 0, builder, "");
        }
        fillTableByList(list, new DulyPassportNoWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * N. 是否有因私出国（境）活动情况事项
     * P42startDate P42endDate P42region P42cause P42approveOrg P42cardNo P42detail
     */
    private void handleAbroad(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // This section has no checkbox codes; details are joined into one field.
        List<DulyAbroad> dataList = copyPojo.getDulyAbroadList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyAbroadWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyAbroad pojo : dataList) {
            DulyAbroadWord word = new DulyAbroadWord();
            TranslateUtil.TranslateData(pojo);
            word.setP42startDate(transferDate(pojo.getStartDate()));
            word.setP42endDate(transferDate(pojo.getEndDate()));
            word.setP42region(pojo.getRegion());
            // The same 其他 rule as in the passport section applies: a non-empty free-text entry
            // replaces the cause.
            if("其他".equals(pojo.getCause())){
                if(StringUtils.isNotEmpty(pojo.getCauseEntry())){
                    word.setP42cause(pojo.getCauseEntry());
                }else {
                    word.setP42cause(pojo.getCause());
                }
            }else {
                word.setP42cause(pojo.getCause());
            }
            word.setP42approveOrg(pojo.getApproveOrg());
            word.setP42cardNo(pojo.getCardNo());
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // As in the stationed-abroad part, the first qmcodeYM field is removed before appending,
        // so handleSign does not fill it.
        builder.moveToMergeField("qmcodeYM");
        builder.write("");
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p42detail", 0, builder, details);
        }else {
            setText("p42detail", 0, builder, "");
        }
        fillTableByList(list, new DulyAbroadWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * L. 是否有与港澳台人员婚恋关系及工作生活情况事项
     * P32mrgChgSit02/03/04/05 P32name P32registerDate P32spouseName P32region P32workUnit P32position P32detail
     */
    private void handleIntermarryHmt(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details are joined into one field, with one row per record.
        List<DulyIntermarryHmt> dataList = copyPojo.getDulyIntermarryHmtList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyIntermarryHmtWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyIntermarryHmt pojo : dataList) {
            DulyIntermarryHmtWord word = new DulyIntermarryHmtWord();
            // Only the codes 02 to 05 have boxes in this section, so 01 or any other value ticks
            // nothing.
            if (StringUtils.isNotEmpty(pojo.getIntermarrySituation())) {
                switch (pojo.getIntermarrySituation()) {
                    case "02":
                        word.setP32mrgChgSit02("☑");
                        break;
                    case "03":
                        word.setP32mrgChgSit03("☑");
                        break;
                    case "04":
                        word.setP32mrgChgSit04("☑");
                        break;
                    case "05":
                        word.setP32mrgChgSit05("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP32name(pojo.getName());
            word.setP32registerDate(transferDate(pojo.getRegisterDate()));
            word.setP32spouseName(pojo.getSpouseName());
            word.setP32region(pojo.getRegion());
            word.setP32workUnit(pojo.getWorkUnit());
            word.setP32position(pojo.getPosition());
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // The joined details lose their final "。".
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p32detail", 0, builder, details);
        }else {
            setText("p32detail", 0, builder, "");
        }
        fillTableByList(list, new DulyIntermarryHmtWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * K. 是否有与华侨、外籍人员婚恋关系及工作生活情况事项
     * P31interMarSt01/02/03 P31name P31registerDate P31spouseName P31region P31workUnit P31position P31detail
     */
    private void handleIntermarryFs(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Details are joined into one field, with one row per record.
        List<DulyIntermarryFs> dataList = copyPojo.getDulyIntermarryFsList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyIntermarryFsWord> list = new ArrayList<>();
        StringBuffer sb = new StringBuffer();
        for (DulyIntermarryFs pojo : dataList) {
            DulyIntermarryFsWord word = new DulyIntermarryFsWord();
            // The codes 01 to 03 tick one box at most.
            if (StringUtils.isNotEmpty(pojo.getIntermarrySituation())) {
                switch (pojo.getIntermarrySituation()) {
                    case "01":
                        word.setP31interMarSt01("☑");
                        break;
                    case "02":
                        word.setP31interMarSt02("☑");
                        break;
                    case "03":
                        word.setP31interMarSt03("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP31name(pojo.getName());
            word.setP31registerDate(transferDate(pojo.getRegisterDate()));
            word.setP31spouseName(pojo.getSpouseName());
            word.setP31region(pojo.getRegion());
            word.setP31workUnit(pojo.getWorkUnit());
            word.setP31position(pojo.getPosition());
            list.add(word);
            if (StringUtils.isNotEmpty(pojo.getDetail())) {
                sb.append(pojo.getDetail()).append("。");
            }
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        if (sb.length() > 0) {
            String details = sb.substring(0, sb.length() - 1);
            setText("p31detail", 0, builder, details);
        }else {
            setText("p31detail", 0, builder, "");
        }
        fillTableByList(list, new DulyIntermarryFsWord(), doc);
        appendDoc(baseDoc, doc);
    }

    /**
     * J. 是否有家庭成员是否发生移居国(境)外、加入或取得国(境)外国籍、取得国(境)外永久居留资格和委托国（境）外人员办理投资事务等有关事项变更情况事项
     * P2familyStatus01/02/03/04 P2name P2relation P2changeDate P2detail
     */
    private void handleFamilyChange(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Unlike the sections that join details, this one keeps each detail on its own row in the
        // P2detail column.
        List<DulyFamilyChange> dataList = copyPojo.getDulyFamilyChangeList();
        if (DomUtils.listIsNull(dataList)) {
            return;
        }
        List<DulyFamilyChangeWord> list = new ArrayList<>();
        for (DulyFamilyChange pojo : dataList) {
            DulyFamilyChangeWord word = new DulyFamilyChangeWord();
            // The change situation codes 01 to 04 tick one box at most.
            if (StringUtils.isNotEmpty(pojo.getChangeSituation())) {
                switch (pojo.getChangeSituation()) {
                    case "01":
                        word.setP2familyStatus01("☑");
                        break;
                    case "02":
                        word.setP2familyStatus02("☑");
                        break;
                    case "03":
                        word.setP2familyStatus03("☑");
                        break;
                    case "04":
                        word.setP2familyStatus04("☑");
                        break;
                    default:
                }
            }
            TranslateUtil.TranslateData(pojo);
            word.setP2name(pojo.getName());
            word.setP2relation(pojo.getRelation());
            word.setP2changeDate(transferDate(pojo.getChangeDate()));
            word.setP2detail(pojo.getDetail());
            list.add(word);
        }
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        // This removes the first qmcodeYM field of this part, so handleSign's later pass finds
        // none from it.
        builder.moveToMergeField("qmcodeYM");
        builder.write("");
        // No joined-detail field is written here; everything goes through the table merge.
        fillTableByList(list, new DulyFamilyChangeWord(), doc);
        appendDoc(baseDoc, doc);
    }


    //----------------------doc2doc---------------------
    /**
     * 拼接，源文档以连续分节方式接在目标文档之后
     *
     * @param baseDoc 目标文档
     * @param doc     源文档
     * @throws Exception
     */
    private void appendDoc(Document baseDoc, Document doc) throws Exception {
        // The two-argument form is the usual one: each part joins the previous content with no
        // page or section break.
        appendDoc(baseDoc, doc, true);
    }

    /**
     * 拼接
     *
     * @param baseDoc      目标文档
     * @param doc          源文档
     * @param continueFlag 是否连续分节（true不另起新页；false保留源文档的分节方式）
     * @throws Exception
     */
    private void appendDoc(Document baseDoc, Document doc, boolean continueFlag) throws Exception {
        // Only the first section of the source is changed; any later sections in it keep their own
        // start type.
        if (continueFlag) {
            //连续分节
            doc.getFirstSection().getPageSetup().setSectionStart(SectionStart.CONTINUOUS);
        }
        // The source's sections are imported into baseDoc with KEEP_SOURCE_FORMATTING, so they
        // keep the styles of their own template rather than taking baseDoc's.
        baseDoc.appendDocument(doc, ImportFormatMode.KEEP_SOURCE_FORMATTING);
    }
    //---------------------------------------------
    //--------------逻辑方法--------------

    /**
     * 处理标题1
     *
     * @param fileName
     * @param baseDoc
     * @param copyPojo
     * @return
     * @throws Exception
     */
    private boolean handleTitle1(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Title 1 appears when any of 21 entries has data: the marriage object or any of the
        // twenty lists checked here. The handlers use the same emptiness checks, so the title
        // never appears without at least one section beneath it.
        if (DomUtils.objectIsNull(copyPojo.getDulyMarriage()) && DomUtils.listIsNull(copyPojo.getDulyFamilyChangeList())
                && DomUtils.listIsNull(copyPojo.getDulyIntermarryFsList()) && DomUtils.listIsNull(copyPojo.getDulyIntermarryHmtList())
                && DomUtils.listIsNull(copyPojo.getDulyAbroadNoList()) && DomUtils.listIsNull(copyPojo.getDulyAbroadList())
                && DomUtils.listIsNull(copyPojo.getDulyPassportNoList()) && DomUtils.listIsNull(copyPojo.getDulyPassportList())
                && DomUtils.listIsNull(copyPojo.getDulyEmigrateList()) && DomUtils.listIsNull(copyPojo.getDulyStationedAbroadList())
                && DomUtils.listIsNull(copyPojo.getDulyEmployList()) && DomUtils.listIsNull(copyPojo.getDulyBusinessList())
                && DomUtils.listIsNull(copyPojo.getDulyAgencyBusinessList()) && DomUtils.listIsNull(copyPojo.getDulyStockBusinessList())
                && DomUtils.listIsNull(copyPojo.getDulyWorkAvoidList()) && DomUtils.listIsNull(copyPojo.getDulySeriousIllnessList())
                && DomUtils.listIsNull(copyPojo.getDulyCriminalList()) && DomUtils.listIsNull(copyPojo.getDulyCriminalResultList())
                && DomUtils.listIsNull(copyPojo.getDulyLoseTrustList()) && DomUtils.listIsNull(copyPojo.getDulySocialAccountList())
                && DomUtils.listIsNull(copyPojo.getDulyNoMatterList())
        ) {
            // Returning false appends nothing, and generateDoc then skips every block-1 handler.
            return false;
        }
        // The title template is appended continuously, directly after the first template.
        Document docTitle1 = new Document(fileName);
        appendDoc(baseDoc, docTitle1);
        return true;
    }

    /**
     * 处理标题2
     *
     * @param fileName
     * @param baseDoc
     * @param copyPojo
     * @return
     * @throws Exception
     */
    private boolean handleTitle2(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo, boolean t1) throws Exception {
        // Title 2 depends on five lists, the same ones its handlers check.
        if (DomUtils.listIsNull(copyPojo.getDulyMediaInterviewList()) && DomUtils.listIsNull(copyPojo.getDulyHonorList())
                && DomUtils.listIsNull(copyPojo.getDulyInvitationList()) && DomUtils.listIsNull(copyPojo.getDulyInstigateList())
                && DomUtils.listIsNull(copyPojo.getDulyFirstMatterList())) {
            return false;
        }
        Document docTitle2 = new Document(fileName);
        // With title 1 present, title 2 keeps its template's own section start (continueFlag
        // false). Without it, title 2 follows the first template continuously.
        appendDoc(baseDoc, docTitle2, !t1);
        return true;
    }

    /**
     * B. 婚恋事项
     * 	P1mrgChgSit02/03/04/05、P1changeDate、P1deformConfirm1/0、P1region、
     * 	P1foreignMaritalStatus01/02/03/04/05/06/07、P1name、P1cardType、P1idCard、
     * 	P1workUnit、P1position、 P1detail
     * @param fileName
     * @param baseDoc
     * @param copyPojo
     * @throws Exception
     */
    private void handleMarriage(String fileName, Document baseDoc, DulyReportCopyPojo copyPojo) throws Exception {
        // Marriage is a single object, not a list, so it is written field by field with a builder
        // instead of through a mail-merge region.
        DulyMarriage pojo = copyPojo.getDulyMarriage();
        if (DomUtils.objectIsNull(pojo)) {
            return;
        }
        // The bean holds "1" flags instead of ☑. writeCodeField later turns "1" into a tick and
        // any other value into an empty box.
        DulyMarriageWord word = new DulyMarriageWord();
        //	P1mrgChgSit02~05 婚恋变动情况
        if (StringUtils.isNotEmpty(pojo.getChangeSituation())) {
            // The change situation codes 02 to 05 are matched exactly, and each sets its own flag.
            switch (pojo.getChangeSituation()) {
                case "02":
                    word.setP1mrgChgSit02("1");
                    break;
                case "03":
                    word.setP1mrgChgSit03("1");
                    break;
                case "04":
                    word.setP1mrgChgSit04("1");
                    break;
                case "05":
                    word.setP1mrgChgSit05("1");
                    break;
                default:
            }
        }
        //P1changeDate 婚恋变动时间
        word.setP1changeDate(transferDate(pojo.getChangeDate()));
        //P1deformConfirm1/0 配偶是否进行身份核实
        if (StringUtils.isNotEmpty(pojo.getForeignState())) {
            // The foreign state "1" or "0" sets one of the two identity-check flags.
            switch (pojo.getForeignState()) {
                case "1":
                    word.setP1deformConfirm1("1");
                    break;
                case "0":
                    word.setP1deformConfirm0("1");
                    break;
                default:
            }
        }
        //P1foreignMaritalStatus01/02/03/04/05/06/07 配偶婚姻状况
        if (StringUtils.isNotEmpty(pojo.getForeignSituation())) {
            // The seven marital-status codes, 01 to 07, each set their own flag.
            switch (pojo.getForeignSituation()) {
                case "01":
                    word.setP1foreignMaritalStatus01("1");
                    break;
                case "02":
                    word.setP1foreignMaritalStatus02("1");
                    break;
                case "03":
                    word.setP1foreignMaritalStatus03("1");
                    break;
                case "04":
                    word.setP1foreignMaritalStatus04("1");
                    break;
                case "05":
                    word.setP1foreignMaritalStatus05("1");
                    break;
                case "06":
                    word.setP1foreignMaritalStatus06("1");
                    break;
                case "07":
                    word.setP1foreignMaritalStatus07("1");
                    break;
                default:
            }
        }

        // All codes were read before this call; the text fields below are read after it.
        TranslateUtil.TranslateData(pojo);
        //P1region 配偶目前所在地区
        word.setP1region(pojo.getRegion());
        //P1name 配偶姓名
        word.setP1name(pojo.getName());
        //P1cardType 配偶证件类型
        word.setP1cardType(pojo.getCardType());
        //P1idCard 配偶登记编号
        word.setP1idCard(pojo.getIdCard());
        //P1workUnit 配偶工作单位
        word.setP1workUnit(pojo.getWorkUnit());
        //P1position 配偶职务
        word.setP1position(pojo.getPosition());
        //P1detail 备注
        word.setP1detail(pojo.getDetail());
        // The template is loaded after the bean is complete, and each field is then written by
        // name.
        Document doc = new Document(fileName);
        DocumentBuilder builder = new DocumentBuilder(doc);
        //	P1mrgChgSit02~05 婚恋变动情况
        writeCodeField(builder, word.getP1mrgChgSit02(), "p1mrgChgSit02");
        // Every box field is written, so unselected options show an empty box at size 12 instead
        // of remaining as merge fields.
        writeCodeField(builder, word.getP1mrgChgSit03(), "p1mrgChgSit03");
        writeCodeField(builder, word.getP1mrgChgSit04(), "p1mrgChgSit04");
        writeCodeField(builder, word.getP1mrgChgSit05(), "p1mrgChgSit05");
        //P1changeDate 婚恋变动时间
        setText("p1changeDate", 0, builder, word.getP1changeDate());
        //P1deformConfirm1/0 配偶是否进行身份核实
        writeCodeField(builder, word.getP1deformConfirm1(), "p1deformConfirm1");
        // The two identity-check boxes use the same tick-or-empty rule.
        writeCodeField(builder, word.getP1deformConfirm0(), "p1deformConfirm0");
        //P1region 配偶目前所在地区
        setText("p1region", 0, builder, word.getP1region());
        //P1foreignMaritalStatus01/02/03/04/05/06/07 配偶婚姻状况
        writeCodeField(builder, word.getP1foreignMaritalStatus01(), "p1foreignMaritalStatus01");
        writeCodeField(builder, word.getP1foreignMaritalStatus02(), "p1foreignMaritalStatus02");
        writeCodeField(builder, word.getP1foreignMaritalStatus03(), "p1foreignMaritalStatus03");
        writeCodeField(builder, word.getP1foreignMaritalStatus04(), "p1foreignMaritalStatus04");
        writeCodeField(builder, word.getP1foreignMaritalStatus05(), "p1foreignMaritalStatus05");
        writeCodeField(builder, word.getP1foreignMaritalStatus06(), "p1foreignMaritalStatus06");
        writeCodeField(builder, word.getP1foreignMaritalStatus07(), "p1foreignMaritalStatus07");
        //P1name 配偶姓名
        setText("p1name", 0, builder, word.getP1name());
        //P1cardType 配偶证件类型
        setText("p1cardType", 0, builder, word.getP1cardType());
        //P1idCard 配偶登记编号
        setText("p1idCard", 0, builder, word.getP1idCard());
        //P1workUnit 配偶工作单位
        setText("p1workUnit", 0, builder, word.getP1workUnit());
        //P1position 配偶职务
        setText("p1position", 0, builder, word.getP1position());
        //P1detail 备注
        setText("p1detail", 0, builder, word.getP1detail());

        // The marriage part joins baseDoc continuously, like the list-based sections.
        appendDoc(baseDoc, doc);
    }

    /**
     * Maps a flag to a box: "1" writes ☑, and any other value, null included, writes ☐, both at
     * size 12 in the symbol font.
     */
    private void writeCodeField(DocumentBuilder builder, String code, String fieldName) throws Exception {
        if ("1".equals(code)) {
            setTick(fieldName, 12, builder);
        } else {
            setSquare(fieldName, 12, builder);
        }
    }

    /**
     * 文档内容转换Pdf
     */
    private void doc2PDF(String inPath, String outPath, String dataSource) {
        // The stream is declared outside try so finally can close it whatever happens.
        FileOutputStream os = null;
        // outPath is the full PDF path built by getTempPreviewReport.
        File file = new File(outPath);
        try {
            // The output file is opened before the document is loaded.
            os = new FileOutputStream(file);
            // 是否加密判断
            FileFormatInfo detectFileFormat = FileFormatUtil.detectFileFormat(inPath);
            Document doc;
            if (detectFileFormat.isEncrypted()) {
                LoadOptions options = new LoadOptions();
                options.setPassword("<DOC_PASSWORD>");
                doc = new Document(inPath, options);
            } else {
                doc = new Document(inPath);
            }

            //项目目录
            String projectPath = PathUtils.templatesPath;
            // URL-decoding turns escapes such as %20 in the templates path back into real
            // characters before it is used as a file path.
            projectPath = URLDecoder.decode(projectPath, "utf-8");
            // Fonts for rendering come from preview/font under the templates folder.
            String fontPath = projectPath + "preview" + File.separator + "font" + File.separator;
            File folder = new File(fontPath);
            fontPath = folder.getAbsolutePath();
            // This call changes the default FontSettings instance, so it affects every later
            // rendering in the process, not only this one. The true flag makes the folder scanned
            // recursively.
            FontSettings.getDefaultInstance().setFontsFolder(fontPath, true);
            // Data source "1" produces a password-protected PDF. Fixed user and owner passwords
            // and a permissions value go into PdfEncryptionDetails.
            if("1".equals(dataSource)) {
                //加密码，用户密码
                PdfEncryptionDetails pdfEncryptionDetails = new PdfEncryptionDetails("12380User!", "TKSC12380", 1);
                PdfSaveOptions options = new PdfSaveOptions();
                options.setEncryptionDetails(pdfEncryptionDetails);
                doc.save(os, options);
            }else {
                // Every other data source gets a plain PDF with no encryption.
                doc.save(os, SaveFormat.PDF);
            }
        } catch (Exception e) {
            // Exceptions are printed and rethrown unchecked, so the caller sees the failure.
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // The stream is closed on every path; a failure while closing is only printed.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
