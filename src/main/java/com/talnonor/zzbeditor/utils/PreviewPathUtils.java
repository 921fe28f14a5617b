/*
 * Resolves the file paths of preview forms, either by asking one of three preview controllers to
 * generate a temporary report or by unpacking an existing zip archive into a timestamped temp
 * folder. Callers pick the controller with an int type (0 PreviewController, 1
 * DulyPreviewController, 2 SupplyPreviewController) or with a report type code, and pass a
 * generation mode "1", "2" or "3" as the controller's first argument. openPreviewForArchived,
 * openPreviewForConfirmIndex and openPreviewForConfirm all go through openInputPreviewMapByZzb,
 * which copies the archive, extracts it through fkOldPwd and collects the pdf and doc paths.
 * openDulyOK and openSupplyOK read singleton report data to tell whether a form has any content.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.bean.BeanUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.controller.preview.DulyPreviewController;
import com.talnonor.zzbeditor.controller.preview.PreviewController;
import com.talnonor.zzbeditor.controller.preview.SupplyPreviewController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.lang3.StringUtils;

public class PreviewPathUtils {


    /**
     * 入库表单转预览表单-补充生成预览打开
     */
    public static String openPreviewForEdit(int type) throws Exception {
        // Same dispatch as openPreviewForIndex: mode "1" with no code, where only
        // PreviewController returns a map and the path is taken from its "pdfFilePath" entry,
        // while the other two return the path directly; any type other than 0, 1 or 2 throws.
        if (type == 0) {
            com.talnonor.zzbeditor.controller.preview.PreviewController previewController = new PreviewController();
            //生成预览表单
            Map<String, String> stringStringMap = previewController.getTempPreviewReport("1", null, null, null, null, null);
            //得到路径
            return stringStringMap.get("pdfFilePath");
        } else if (type == 1) {
            DulyPreviewController dulyPreviewController = new DulyPreviewController();
            return dulyPreviewController.getTempPreviewReportPdf("1");
        } else if (type == 2) {
            SupplyPreviewController supplyPreviewController = new SupplyPreviewController();
            return supplyPreviewController.getTempPreviewReportPdf("1");
        } else {
            throw new RuntimeException("获取预览表异常");
        }

    }

    /**
     * 入库表单转预览表单-生成预览打开
     */
    public static String openPreviewForIndex(int type) throws Exception {
        // Identical branch structure and arguments to openPreviewForEdit, so both entry points
        // currently yield the same pdf path for a given type.
        if (type == 0) {
            com.talnonor.zzbeditor.controller.preview.PreviewController previewController = new PreviewController();
            //生成预览表单
            Map<String, String> stringStringMap = previewController.getTempPreviewReport("1", null, null, null, null, null);
            //得到路径
            return stringStringMap.get("pdfFilePath");
        } else if (type == 1) {
            DulyPreviewController dulyPreviewController = new DulyPreviewController();
            return dulyPreviewController.getTempPreviewReportPdf("1");
        } else if (type == 2) {
            SupplyPreviewController supplyPreviewController = new SupplyPreviewController();
            return supplyPreviewController.getTempPreviewReportPdf("1");
        } else {
            throw new RuntimeException("获取预览表异常");
        }

    }


    /**
     * 存档查看 预览打开
     */
    public static String openPreviewForArchived(String path) throws Exception {
        // Type 0 only requires a pdf inside the archive, so an archive without a doc still opens
        // here.
        Map<String, String> map = openInputPreviewMapByZzb(path, 0);
        return map.get("pdf");
    }


    /**
     * 确认入库  预览打开-用来获取生成参数 过渡
     */
    public static Map<String, String> openPreviewForConfirmIndex(String zzb) throws Exception {
        //根据现有入库表单 -预览表单打开
        return openInputPreviewMapByZzb(zzb, 0);
    }


    /**
     * 获取预览表单用于导出
     */
    public static Map<String, String> openPreviewForExport(int type, String code) throws Exception {
        // Mode "2" carries the form code and returns the controller's whole result map rather than
        // a single path, so the caller picks the entries it needs for export.
        if (type == 0) {
            com.talnonor.zzbeditor.controller.preview.PreviewController previewController = new PreviewController();
            return previewController.getTempPreviewReport("2", code, null, null, null, null);
        } else if (type == 1) {
            DulyPreviewController dulyPreviewController = new DulyPreviewController();
            return dulyPreviewController.getTempPreviewReport("2", code, null, null, null);
        } else if (type == 2) {
            SupplyPreviewController supplyPreviewController = new SupplyPreviewController();
            return supplyPreviewController.getTempPreviewReport("2", code, null, null, null);
        } else {
            throw new RuntimeException("获取预览表异常");
        }

    }


    /**
     * 确认入库 预览表单（doc） 预览表单（PDF）生成时使用
     */
    public static Map<String, String> openPreviewForConfirm(String code, String templateName, String bid, Date confirmDate, String reportType) throws Exception {
        // Type 1 makes extraction throw unless the template archive holds both a pdf and a doc;
        // only the doc path is used below, as the base for the regenerated form.
        Map<String, String> stringStringMap = openInputPreviewMapByZzb(templateName, 1);//得到doc文件
        Map<String, String> previewPathMap = null;
        //接下来生成带确认日期的预览表单
        if ("05".equals(reportType)) {//如果是异动报表
            // Report type "05" selects the duly controller and "99" the supply controller; any
            // other value, including null, falls through to PreviewController.
            DulyPreviewController dulyPreviewController = new DulyPreviewController();
            previewPathMap = dulyPreviewController.getTempPreviewReport("3", code, confirmDate, stringStringMap.get("doc"), bid);
        } else if ("99".equals(reportType)) {
            SupplyPreviewController supplyPreviewController = new SupplyPreviewController();
            previewPathMap = supplyPreviewController.getTempPreviewReport("3", code, confirmDate, stringStringMap.get("doc"), bid);
        } else {
            // PreviewController takes its arguments in a different order (code, doc, bid,
            // confirmDate, reportType) than the duly and supply controllers (code, confirmDate,
            // doc, bid), so swapping controllers needs the arguments reordered.
            previewPathMap = new PreviewController().getTempPreviewReport("3", code, stringStringMap.get("doc"), bid, confirmDate, reportType);
        }
        return previewPathMap;
    }


    /**
     * 预览文件夹内部代入库 打开 pdf doc
     */

    public static Map<String, String> openInputPreviewMapByZzb(String zzb, int type) throws Exception {
        Map<String, String> map = new HashMap<>();
        File sourceFile = new File(zzb);
        // Each call works in its own folder named with the current millisecond under
        // PathUtils.tempPath, so the source archive is never extracted in place.
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File dir = new File(tempPath);//创建相关目录
        dir.mkdirs();
        FileUtils.copyFile(sourceFile, new File(tempPath + sourceFile.getName()));
        String destDir = tempPath + "unzip" + File.separator;
        // The copy, not the original, is extracted, into tempPath/unzip/<millis>/.
        List<String> pathList = fkOldPwd(tempPath, destDir, sourceFile);
        // Paths are sorted by suffix into "pdf" and "doc"; when the archive holds several files
        // with the same suffix, the later one in the list overwrites the earlier entry.
        for (String s : pathList) {
            if (s.endsWith(PathUtils.PDF_SUFFIX)) {
                map.put("pdf", s);
            } else if (s.endsWith(PathUtils.DOC_SUFFIX)) {
                map.put("doc", s);
            }
        }
        //如果只是查看pdf 那么doc文件就是多余的
        if ((type == 1 && (map.containsKey("pdf") && map.containsKey("doc")) || (type == 0 && (map.containsKey("pdf"))))) {
            // Type 0 needs a pdf, type 1 needs both pdf and doc; any other type value never
            // returns and always reaches the exception below.
            return map;
        } else {
            throw new RuntimeException("获取预览表异常");
        }
    }


    /**
     * 解压zip文件，失败时改用另一个密码重试
     */
    private static List<String> fkOldPwd(String tempPath, String destDir, File sourceFile) throws ZipException, IOException {
        // A fresh timestamp subfolder is read for each attempt; any exception from the first
        // password triggers one retry with the second.
        try {
            return ZipUtils.unZip4j(new File(tempPath + sourceFile.getName()), destDir + System.currentTimeMillis() + File.separator, "zzb12380");
        } catch (Exception e) {
            // If this second attempt also fails, its exception propagates to the caller.
            return ZipUtils.unZip4j(new File(tempPath + sourceFile.getName()), destDir + System.currentTimeMillis() + File.separator, "zly12380");
        }
    }

    /**
     * 预览文件夹内部代入库 打开
     * 只取第一个pdf
     */

    private static String openInputPreviewByZzb(String zzb) throws Exception {
        // Same copy-and-extract steps as openInputPreviewMapByZzb, but returns as soon as the
        // first path with the pdf suffix is found in list order and ignores doc files.
        File sourceFile = new File(zzb);
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File dir = new File(tempPath);//创建相关目录
        dir.mkdirs();
        FileUtils.copyFile(sourceFile, new File(tempPath + sourceFile.getName()));
        String destDir = tempPath + "unzip" + File.separator;
        List<String> pathList = fkOldPwd(tempPath, destDir, sourceFile);
        for (String s : pathList) {
            if (s.endsWith(PathUtils.PDF_SUFFIX)) {
                return s;
            }
        }
        throw new RuntimeException("获取预览表异常");
    }


    /**
     * 判断异动表单是否有数据
     */
    public static boolean openDulyOK() {

        //异动文件列表是否为空
        if (DomUtils.objectIsNull(DulyReportPojo.getInstance().getDulyMarriage())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyFamilyChangeList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyIntermarryFsList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyIntermarryHmtList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyAbroadNoList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyAbroadList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyPassportNoList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyPassportList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyEmigrateList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyStationedAbroadList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyEmployList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyBusinessList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyAgencyBusinessList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyStockBusinessList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyWorkAvoidList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulySeriousIllnessList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyCriminalList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyCriminalResultList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyLoseTrustList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulySocialAccountList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyNoMatterList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyMediaInterviewList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyHonorList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyInvitationList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyInstigateList())
                && DomUtils.listIsNull(DulyReportPojo.getInstance().getDulyFirstMatterList())) {
            // False only when the marriage object and every listed duly list are reported empty by
            // DomUtils; a single non-empty entry makes the form count as having data.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断补录表单是否有补录件
     */

    public static boolean openSupplyOK() {
        // supplyStr is a comma-separated list of sort keys naming which catalogue sections to
        // check; blank or null skips straight to false.
        InputSupplyReportPojo supplyInstance = InputSupplyReportPojo.getInstance();
        String supplyStr = supplyInstance.getSupplyStr();
        if (StringUtils.isNotBlank(supplyStr)) {
            String[] sortArr = supplyStr.split(",");
            Collection<ReportData> values = CatalogueContextFactory.getSupplyReportCatalogue().getReportDataMap().values();
            // Maps each catalogue sortStr to its key; when two entries share a sortStr, the first
            // one seen is kept instead of failing on the duplicate.
            Map<String, String> collect = values.stream()
                    .collect(Collectors.toMap(ReportData::getSortStr, ReportData::getKey, (k1, k2) -> k1));
            for (String sort : sortArr) {
                // Sort keys with no catalogue entry are skipped; a key may itself be a comma list
                // of field names, e.g. sort "3" mapping to key "a,b" checks fields a and b in
                // turn.
                String matterFlag = collect.get(sort);
                if (matterFlag != null) {
                    // Returns on the first field whose value holds a supplementary item, so later
                    // sorts are not inspected.
                    if (matterFlag.contains(",")) {
                        String[] matterKeyArr = matterFlag.split(",");
                        for (String s : matterKeyArr) {
                            Object value = supplyInstance.findValue(s);
                            if (checkMatter(value)) return true;
                        }
                    } else {
                        Object value = supplyInstance.findValue(matterFlag);
                        if (checkMatter(value)) return true;
                    }
                }
            }
        }
        // Reached when supplyStr is blank or no checked field holds a supplementary item.
        return false;
    }

    /**
     * 校验件是否补录件
     */
    public static boolean checkMatter(Object matter) {
        // For lists, an empty list gives false and a non-empty one is true if any element passes
        // DomUtils.objectIsSupply.
        if (matter instanceof List) {
            if (!DomUtils.listIsNull((List) matter))
                return ((List<?>) matter).stream()
                        .anyMatch(e -> DomUtils.objectIsSupply(e));
        } else {
            // Non-list values are read as beans through Hutool's BeanUtil.beanToMap, so only a
            // property named isSupply matters.
            if (!DomUtils.objectIsNull(matter)) {
                Map<String, Object> map = BeanUtil.beanToMap(matter);

                // Compared through toString, so both the string "1" and the number 1 count as a
                // supplementary item; a missing property gives false.
                Object isSupply = map.get("isSupply");
                // 1表示补录件
                return isSupply != null && "1".equals(isSupply.toString());
            }
        }
        return false;
    }


}
