/*
 * Handles local account login, password and security-question upkeep, session setup after login,
 * logout, and the import of exchange packages into each person's report and data folders. Almost
 * all state lives in process-wide singletons (SystemDataPojo, IUnitPojo, InternalRankPojo,
 * InputReportPojo and others). Each method clears one, re-initialises it from a file path, changes
 * it and persists it with a TaskUtil writer, so the singleton loaded last is the one a later
 * writer saves. The usual sequence is login, then initData for the same person, and finally
 * logout, which writes and backs up the open reports before clearing every singleton. Imports
 * unpack .zip/.zzb archives into a timestamped temp folder and read the type in the belonged.oxx
 * header to decide how each package is treated.
 */
package com.talnonor.zzbeditor.controller.login;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.ZZBEditorApplication;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.guide.MyUnitUtils;
import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.controller.common.IdleMonitor;
import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.common.FileDTO;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBasicInfo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMateCopyPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.login.BelongedPersonReceive;
import com.talnonor.zzbeditor.entity.login.HeadAttributes;
import com.talnonor.zzbeditor.entity.login.IUnitListDto;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankDto;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.login.UserinfoPojo;
import com.talnonor.zzbeditor.utils.BasicInfoContext;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.DomUtils;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.LoginConstants;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.SmGroupUtil;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;
import com.talnonor.zzbeditor.utils.UpdateUtils;
import com.talnonor.zzbeditor.utils.VersionUtils;
import com.talnonor.zzbeditor.utils.ZipUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JFrame;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * Holds no per-instance state apart from one constant, so callers create it with new wherever
 * needed. Every effect goes through the shared singletons and the files on disk, which means the
 * result of one call depends on which person's data the previous call left loaded.
 */
public class LoginController {

    /**
     * Key passed to SmGroupUtil.decryptBySmTwo by both reset-password imports when reading the
     * encrypted payload that identifies the account to reset.
     */
    private static final String privateKey = "0E336526F8A7BB24ECA729EC021E2D27887FBFEB6D6A2D9824773FB2AFACB950";

    public LoginController() {
    }

    /**
     * 初始用户更新现在的密码
     *
     * @param pwd
     * @param questionMap
     */
    public void updatePwdAndQuestion(String pwd, LinkedHashMap<String, String> questionMap) {

        // Putting a new value under a key that already exists while iterating keySet does not
        // change the map's structure, so no ConcurrentModificationException is raised.
        for (String s : questionMap.keySet()) {
            questionMap.put(s, SmGroupUtil.encryptBySmFour(questionMap.get(s)));
        }
        SystemDataPojo.getInstance().getUserinfo().setQuestionFailCount(0);
        SystemDataPojo.getInstance().getUserinfo().setQuestionMap(questionMap);

        if (StringUtils.isNotBlank(pwd)) {
            String pwd1 = SmGroupUtil.encryptBySmFour(pwd);
            SystemDataPojo.getInstance().getUserinfo().setPassword(pwd1);
        }
        TaskUtil.writeSystemFile(LoginController.class, "ModifyPassAndQuestionDialog");

    }

    /**
     * 校验问题
     * @param questionMap
     * @return
     */
    public boolean checkAnswer(Map<String, String> questionMap) {

        Map<String, String> answerMap = SystemDataPojo.getInstance().getUserinfo().getQuestionMap();
        if (CollectionUtil.isEmpty(questionMap) || CollectionUtil.isEmpty(answerMap)) {
            return false;
        }

        // The count is read once before the loop, but at most one increment can happen per call
        // because the method returns at the first mismatch.
        int failCount = SystemDataPojo.getInstance().getUserinfo().getQuestionFailCount();
        for (String question : answerMap.keySet()) {
            String dulyAnswer = SmGroupUtil.encryptBySmFour(questionMap.get(question));
            String answer = answerMap.get(question);
            if (!dulyAnswer.equals(answer)) {
                SystemDataPojo.getInstance().getUserinfo().setQuestionFailCount(failCount + 1);
                // The lock is set only on exact equality. With the count at
                // QUESTION_FAIL_COUNT_LOCK - 1, one more wrong set reaches the limit and sets
                // questionLocked to 1. Later failures push the count past the limit without
                // touching the lock again.
                if (SystemDataPojo.getInstance().getUserinfo().getQuestionFailCount() == LoginConstants.QUESTION_FAIL_COUNT_LOCK) {
                    SystemDataPojo.getInstance().getUserinfo().setQuestionLocked(1);
                }
                TaskUtil.writeSystemFile(LoginController.class, "checkAnswer");
                return false;
            }
        }
        return true;
    }

    /**
     * 只修改密码（不改问题）
     *
     * @param pwd
     */
    public void updatePwd(String pwd) {
        // Delegates with updateFirst set to true; the result is the same as calling the
        // two-argument form directly.
        updatePwd(pwd, true);
    }

    /**
     * Stores the encrypted pwd and clears both failure counters and both locks, so a password
     * change also unlocks login and question recovery. The first-login flag is not changed. The
     * result is written to system.data at once. pwd also calls this to store the encrypted form of
     * a password that was kept as plain text.
     */
    public void updatePwd(String pwd, Boolean updateFirst) {

        String pwd1 = SmGroupUtil.encryptBySmFour(pwd);
        SystemDataPojo.getInstance().getUserinfo().setPassword(pwd1);
        SystemDataPojo.getInstance().getUserinfo().setQuestionFailCount(0);
        SystemDataPojo.getInstance().getUserinfo().setQuestionLocked(0);
        SystemDataPojo.getInstance().getUserinfo().setFailCount(0);
        SystemDataPojo.getInstance().getUserinfo().setLocked(0);
        TaskUtil.writeSystemFile(LoginController.class, "checkPwd");
    }


    /**
     * 检查密码
     *
     * @param pwd
     * @return
     */
    public boolean pwd(String pwd) {

        boolean result = false;
        if (StringUtils.isEmpty(pwd)) {
            return result;
        }
        String pwd1 = SmGroupUtil.encryptBySmFour(pwd);
        if (!pwd1.equals(SystemDataPojo.getInstance().getUserinfo().getPassword())) {
            if (pwd.equals(SystemDataPojo.getInstance().getUserinfo().getPassword())) {
                updatePwd(pwd, false);
                result = true;
            }
        } else {
            result = true;
        }

        // On success the question counters and the login fail count are cleared, but locked is
        // not; login tests the lock before it calls this method.
        if (result) {
            SystemDataPojo.getInstance().getUserinfo().setQuestionFailCount(0);
            SystemDataPojo.getInstance().getUserinfo().setQuestionLocked(0);
            SystemDataPojo.getInstance().getUserinfo().setFailCount(0);
            TaskUtil.writeSystemFile(LoginController.class, "checkPwd");
        }

        return result;

    }

    /**
     * 登录
     *
     * @param username
     * @param pwd
     * @return
     */
    public int login(String username, String pwd) throws IllegalAccessException {
        File file = new File(PathUtils.getDataPathByA0184(username) + "system.data");
        if (!file.exists()) {
            return 3;//不存在该报告人的system.data
        }

        // The previous person's data is dropped first, so getInstance below reflects only this
        // username's system.data.
        SystemDataPojo.clearInstance();
        SystemDataPojo.initSingleton(PathUtils.getDataPathByA0184(username) + "system.data");
        // An empty name means system.data has no usable user record. The a.oxx copy, written after
        // an earlier successful login, rebuilds it and is saved back into system.data before the
        // password is checked.
        if (StringUtils.isEmpty(SystemDataPojo.getInstance().getUserinfo().getA0101())) {

            if (!existsUserInfoOxx(username)) {

                return 7;
            }

            UserinfoPojo userinfoPojo = oxxToUserInfo(username);
            if (userinfoPojo == null || StringUtils.isEmpty(userinfoPojo.getA0101())) {
                return 7;
            }
            SystemDataPojo.getInstance().setUserinfo(userinfoPojo);
            TaskUtil.writeSystemFile(username, LoginController.class, "loginController,oxxToUserInfo");
            LogUtils.debug("loginController oxxToUserInfo " + SystemDataPojo.getInstance().getUserinfo().getA0184() + " ok...");
        }

        if (SystemDataPojo.getInstance().getUserinfo().getLocked() == 1) {
            return 1;//锁定，需找回密码（问题）
        } else if (!pwd(pwd)) {
            // Each wrong password adds one. The account locks only when the count equals
            // FAIL_COUNT_LOCK exactly: the miss that raises it from FAIL_COUNT_LOCK - 1 returns 5
            // instead of 2. From then on the locked flag makes every attempt return 1 before the
            // password is looked at.
            int failCount = SystemDataPojo.getInstance().getUserinfo().getFailCount();
            SystemDataPojo.getInstance().getUserinfo().setFailCount(failCount + 1);
            if (SystemDataPojo.getInstance().getUserinfo().getFailCount() == LoginConstants.FAIL_COUNT_LOCK) {
                SystemDataPojo.getInstance().getUserinfo().setLocked(1);
                TaskUtil.writeSystemFile(username, LoginController.class, "login 5");

                return 5;//锁定，需找回密码（问题）
            }
            TaskUtil.writeSystemFile(username, LoginController.class, "login 2");

            return 2;//密码错误
        } else {
            // pwd has already reset the counter and saved it; this repeats the reset and writes
            // once more for the successful login.
            SystemDataPojo.getInstance().getUserinfo().setFailCount(0);
            TaskUtil.writeSystemFile(username, LoginController.class, "login 0");
        }

        // Returns before the a.oxx backup and the unit loading below, so a code-4 login leaves
        // IUnitPojo and InternalRankPojo as the previous session left them.
        if (SystemDataPojo.getInstance().getUserinfo().getFirst() == 1) {
            return 4;//要求设置密码问题
        }

        // The a.oxx backup is written only when it is missing, so it holds the user record as it
        // was at the first successful login after the file disappeared. Failures are logged and do
        // not block the login.
        try {
            if (!existsUserInfoOxx(username)) {
                userInfoToOxx(username);
                LogUtils.debug("loginController userInfoToOxx " + SystemDataPojo.getInstance().getUserinfo().getA0184() + " ok...");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.error(SystemDataPojo.getInstance().getUserinfo().getA0184()+" loginController userInfoToOxx error..."+ex.getMessage());
        }

        // Units and internal ranks for this person are loaded here. initData reads IUnitPojo
        // without loading it, so it relies on this step (or on copyUnit) having run for the same
        // person.
        IUnitPojo.clearInstance();
        IUnitPojo.initSingleton(PathUtils.getMyUnitsDataFileName(username));

        InternalRankPojo.clearInstance();
        InternalRankPojo.initSingleton(PathUtils.getMyInternalRankDataFileName(username));

        // A null or empty unit list gives 6 even though the password was accepted and the
        // singletons are already loaded.
        if (IUnitPojo.getInstance().getUnitList() != null && IUnitPojo.getInstance().getUnitList().size() != 0) {
            return 0;//成功
        }

        return 6;//未维护单位信息
    }

    /**
     * Collects every .zzb reachable from file into zzbPathList. It unpacks .zip archives into
     * tempPath and recurses into the .zip entries they contain, while zzbNameMap receives each
     * extracted file's key and display name for later messages. index is the nesting depth, 0 for
     * the file the user picked. A .zip is opened at tempPath plus its own name, so it must already
     * sit there (importData copies the picked file first). A .zzb is recorded at its absolute
     * path, and any other extension adds nothing.
     */
    private void unzip9060(File file, String tempPath, List<String> zzbPathList, Map<String, String> zzbNameMap, int index) throws ZipException, IOException, ImportException {
        // Depth 0 is the picked file, and depths 1 and 2 are zips nested in it. A zip found inside
        // a depth-2 zip recurses with index 3 and aborts the whole import with ImportException.
        if (index == 3) {
            throw new ImportException("压缩包层级多于3层，请解压后重试");
        }

        List<String> zipPathList = new ArrayList<>();

        if (file.getAbsolutePath().endsWith(".zip") || file.getAbsolutePath().endsWith(".ZIP")) {
            File zipFile = new File(tempPath + file.getName());
            // Only the path, key and name of each returned FileDTO are used.
            List<FileDTO> fileDTOS = ZipUtils.unZip4j(zipFile, tempPath, "zzb12380", 1);

            List<String> pathList = new ArrayList<>();
            fileDTOS.forEach(e -> {
                pathList.add(e.getFilePath());
                zzbNameMap.put(e.getFileKey(), e.getFileName());
            });

            for (String p : pathList) {
                // Both all-lower and all-upper extensions are accepted; mixed case such as .Zzb
                // matches neither branch and is left out.
                if (p.endsWith(".zzb") || p.endsWith(".ZZB")) {
                    zzbPathList.add(p);
                } else if (p.endsWith(".zip") || p.endsWith(".ZIP")) {
                    zipPathList.add(p);
                }
            }
        } else if (file.getAbsolutePath().endsWith(".zzb") || file.getAbsolutePath().endsWith(".ZZB")) {
            zzbPathList.add(file.getAbsolutePath());
        }

        if (zipPathList.size() > 0) {
            int index2 = index + 1;
            for (String zipPath : zipPathList) {
                unzip9060(new File(zipPath), tempPath, zzbPathList, zzbNameMap, index2);
            }
        }
    }

    /**
     * 导入导出数据
     *
     * @param file
     * @return
     */
    public boolean importData(File file) throws IOException, IllegalAccessException, ImportException, ZipException {
        boolean result = false;
        // Everything goes into a per-call folder named after the current milliseconds. Nothing in
        // this method deletes it; logout empties PathUtils.tempPath.
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        temp.mkdirs();
        // unzip9060 opens zips at tempPath plus the file name, so this copy must exist before that
        // call.
        FileUtils.copyFile(file, new File(tempPath + file.getName()));

        List<String> zzbPathList = new ArrayList<>();
        Map<String, String> zzbNameMap = new HashMap<>();
        unzip9060(file, tempPath, zzbPathList, zzbNameMap, 0);

        if (zzbPathList.size() == 0) {
            throw new ImportException("数据包中没有后缀是zzb的数据文件，请检查。");
        }

        // Each unpack below gets its own timestamped subfolder of unzipPath, so a package unpacked
        // twice (once to sort it, once to scan it) ends up in two folders.
        String unzipPath = tempPath + "unzip" + File.separator;

        // Holds the extracted file lists of accepted packages; the two lists below hold .zzb paths
        // handed on whole to the backup and management handlers.
        List<List<String>> tempPathList = new ArrayList<>();//过滤后的集合

        List<String> backupList = new ArrayList<>();
        List<String> managementList = new ArrayList<>();

        // An explicit Iterator lets packages of type 300 and 100 be removed from zzbPathList while
        // walking it. The second pass then sees only the remaining packages.
        Iterator<String> iterator = zzbPathList.iterator();
        while (iterator.hasNext()) {
            String zzb = iterator.next();
            File file1 = new File(zzb);
            List<String> pathList = fkOldPwd(unzipPath, file1);
            for (String p : pathList) {
                if (p.endsWith("belonged.oxx")) {
                    // DomUtils.smKey() supplies the key that every formatData call in this class
                    // passes along with the element being read.
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element headEls = DomUtils.getChildElement(rootElement, "head");
                    List<Element> listhead = DomUtils.getChildElements(headEls);
                    // A head with no child element leaves the package in zzbPathList, so the
                    // second pass reports it.
                    if (listhead.size() > 0) {
                        Element dataEl = listhead.get(0);
                        HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);

                        int type = headAttributes.getType();
                        if ((type == 300 || type == 100) && "1".equals("0")) {
                            if (StringUtils.isEmpty(headAttributes.getSoftVersion()) || StringUtils.isEmpty(headAttributes.getEditorVersion())) {
                                TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
                                continue;
                            }

                            if (VersionUtils.compareSoftVersion(CommonConstants.SOFT_VERSION, headAttributes.getEditorVersion()) < 0) {
                                throw new ImportException("当前编辑器版本较低，无法接收该数据包，请升级后再尝试接收。");
                            }

                            if (VersionUtils.compareSoftVersion(headAttributes.getSoftVersion(), "V2.0.0.1") < 0) {
                                TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
                                continue;
                            }
                        }

                        // Only 300 and 100 are taken out here; every other type stays for the scan
                        // below.
                        if (type == 300) {
                            managementList.add(zzb);
                            iterator.remove();
                        } else if (type == 100) {
                            backupList.add(zzb);
                            iterator.remove();
                        }
                    }
                }
            }
        }

        for (String zzb : zzbPathList) {
            File file1 = new File(zzb);

            // Unpacked again into a new folder; the file list from this pass is the one stored for
            // the later phases.
            List<String> pathList = fkOldPwd(unzipPath, file1);

            boolean sign_oxx = false;
            boolean belonged_oxx = false;
            boolean jump = false;
            // Only belonged.oxx decides whether the package is accepted. The three content files
            // are passed over here and picked up by the later phases from the stored list.
            for (String p : pathList) {
                if (p.endsWith("inputreport.oxx")) {
                    continue;
                }
                if (p.endsWith("dulyreport.oxx")) {
                    continue;
                }
                if (p.endsWith("units.oxx")) {
                    continue;
                }
                if (p.endsWith("belonged.oxx")) {
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element headEls = DomUtils.getChildElement(rootElement, "head");
                    List<Element> listhead = DomUtils.getChildElements(headEls);
                    if (listhead.size() > 0) {
                        Element dataEl = listhead.get(0);
                        HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);

                        int type = headAttributes.getType();
                        // Types 200 and 210 belong to the managing side and 2 to an older managing
                        // system. Both set jump, so the rest of the listing is not scanned and the
                        // package is left out without aborting the import.
                        if (type == 200 || type == 210) {
                            TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "无法导入，该数据包应在管理端接收，已跳过。");
                            jump = true;
                        } else if (type == 2) {
                            TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "该数据包来自低版本管理系统，请将其升级后重新导出数据包后再试，已跳过。");
                            jump = true;
                        } else if (type == 5 || type == 8 || type == 9) {
                            if (!"1".equals("0")) {
                                // Marks the package as accepted and goes on to the next listed
                                // file.
                                belonged_oxx = true;
                                continue;
                            }
                            if (StringUtils.isEmpty(headAttributes.getSoftVersion()) || StringUtils.isEmpty(headAttributes.getEditorVersion())) {
                                TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
                                jump = true;
                                continue;
                            }

                            if (VersionUtils.compareSoftVersion(CommonConstants.SOFT_VERSION, headAttributes.getEditorVersion()) < 0) {
                                throw new ImportException("当前编辑器版本较低，无法接收该数据包，请升级后再尝试接收。");
                            }

                            if (VersionUtils.compareSoftVersion(headAttributes.getSoftVersion(), "V1.0.0.0") < 0) {
                                TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "该数据包来自低版本系统，请将其升级后重新导出数据包后再试，已跳过。");
                                jump = true;
                                continue;
                            }

                            belonged_oxx = true;
                        } else {
                            TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "不是本业务数据包，已跳过。");
                            jump = true;
                        }
                    } else {
                        // A head with no child only warns and leaves belonged_oxx false without
                        // setting jump. Unless another belonged.oxx in the same listing is
                        // accepted, the check after the loop then throws ImportException.
                        File file2 = new File(p);
                        TipsUtil.warningRedOption(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "中" + file2.getName() + "的内容解析有误，已跳过。");
                    }
                }
                if (jump) {
                    break;
                }
            }

            if (jump) {
                continue;
            }

            // A package with no accepted belonged.oxx aborts the whole import, including packages
            // not yet scanned, while the skips above only warn.
            if (sign_oxx == false && belonged_oxx == false) {
                throw new ImportException(ZipUtils.getFileNameForKey(zzbNameMap, file1.getName()) + "数据包版本较低或内容有误，无法解析。");
            }

            tempPathList.add(pathList);
        }

        // Candidates per person (A0184): each *DateMap holds the report date of the package
        // currently chosen and the matching *Map holds its file list. dulyMap is keyed by A0184
        // plus the yyyyMMdd date, while dulyReportDateMap is keyed by A0184 alone.
        Map<String, Date> inputReportDateMap = new HashMap<>();
        Map<String, Date> dulyReportDateMap = new HashMap<>();
        Map<String, Date> allReportDateMap = new HashMap<>();
        Map<String, List<String>> inputMap = new HashMap<>();
        Map<String, List<String>> dulyMap = new HashMap<>();
        Map<String, List<String>> allMap = new HashMap<>();

        for (List<String> pathList : tempPathList) {
            boolean input = false;
            boolean duly = false;
            String a0184 = "";
            String a0101 = "";
            Date reportDate = null;

            // If the listing holds several belongedPerson entries, the last one sets a0184, a0101
            // and reportDate.
            for (String p : pathList) {
                if (p.endsWith("inputreport.oxx")) {
                    input = true;
                    continue;
                }
                if (p.endsWith("dulyreport.oxx")) {
                    duly = true;
                    continue;
                }
                if (p.endsWith("belonged.oxx")) {
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                    List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                    for (Element dataEl : belongedPersonList) {
                        String smKey = DomUtils.smKey();

                        BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                        a0101 = belongedPersonReceive.getA0101();
                        a0184 = belongedPersonReceive.getA0184();
                        reportDate = belongedPersonReceive.getReportDate();
                    }
                }
            }

            String reportPath = PathUtils.getReportPathByA0184(a0184);
            String dataPath = PathUtils.getDataPathByA0184(a0184);
            File inputReportFile = new File(reportPath);
            File inputDataFile = new File(dataPath);

            // A person who already has a report or data folder on this machine is never
            // overwritten here, so packages for that person are dropped before ranking.
            if (inputReportFile.exists() || inputDataFile.exists()) {
                TipsUtil.warningRedOption("报告人" + a0101 + "（" + a0184 + "）的报告已存在，无法覆盖，请登录该用户账号清除数据后重新导入。");
                continue;
            }

            // A later package replaces the chosen one only when both dates are known and its date
            // is strictly later. With a stored T1 and a new package dated T2 > T1 the new list
            // wins, while an equal or earlier date is ignored. The first package for a person, or
            // one with a null date, always takes the slot. allMap follows the same newest-wins
            // rule and takes the slot outright when it is empty or the new date is null.
            if (input) {
                if (reportDate != null && inputReportDateMap.containsKey(a0184)) {
                    Date date = inputReportDateMap.get(a0184);
                    if (date.getTime() < reportDate.getTime()) {
                        inputReportDateMap.put(a0184, reportDate);
                        inputMap.put(a0184, pathList);
                        if (allReportDateMap.containsKey(a0184)) {
                            Date date0 = allReportDateMap.get(a0184);
                            if (date0.getTime() < reportDate.getTime()) {
                                allReportDateMap.put(a0184, reportDate);
                                allMap.put(a0184, pathList);
                            }
                        } else {
                            allReportDateMap.put(a0184, reportDate);
                            allMap.put(a0184, pathList);
                        }
                    }
                } else {
                    inputReportDateMap.put(a0184, reportDate);
                    inputMap.put(a0184, pathList);
                    if (reportDate != null && allReportDateMap.containsKey(a0184)) {
                        Date date0 = allReportDateMap.get(a0184);
                        if (date0.getTime() < reportDate.getTime()) {
                            allReportDateMap.put(a0184, reportDate);
                            allMap.put(a0184, pathList);
                        }
                    } else {
                        allReportDateMap.put(a0184, reportDate);
                        allMap.put(a0184, pathList);
                    }
                }
            }

            // Same ranking as for input, but the chosen list is stored under A0184_yyyyMMdd, so a
            // newer package adds a new key while the older key remains. Packages dated T1 then T2
            // > T1 leave two dulyMap entries; in the reverse order, T1 is not later than T2 and
            // only T2's entry exists.
            if (duly) {
                if (reportDate != null && dulyReportDateMap.containsKey(a0184)) {
                    Date date = dulyReportDateMap.get(a0184);
                    if (date.getTime() < reportDate.getTime()) {
                        String key = a0184 + "_" + DateUtils.format(reportDate, "yyyyMMdd");
                        dulyReportDateMap.put(a0184, reportDate);
                        dulyMap.put(key, pathList);
                        if (allReportDateMap.containsKey(a0184)) {
                            Date date0 = allReportDateMap.get(a0184);
                            if (date0.getTime() < reportDate.getTime()) {
                                allReportDateMap.put(a0184, reportDate);
                                allMap.put(a0184, pathList);
                            }
                        } else {
                            allReportDateMap.put(a0184, reportDate);
                            allMap.put(a0184, pathList);
                        }
                    }
                } else {
                    String key = a0184 + "_" + DateUtils.format(reportDate, "yyyyMMdd");
                    dulyReportDateMap.put(a0184, reportDate);
                    dulyMap.put(key, pathList);
                    if (reportDate != null && allReportDateMap.containsKey(a0184)) {
                        Date date0 = allReportDateMap.get(a0184);
                        if (date0.getTime() < reportDate.getTime()) {
                            allReportDateMap.put(a0184, reportDate);
                            allMap.put(a0184, pathList);
                        }
                    } else {
                        allReportDateMap.put(a0184, reportDate);
                        allMap.put(a0184, pathList);
                    }
                }
            }

            // A package with neither report file, a known id and no date still becomes the
            // person's account source unless an input package already claimed that person, and it
            // overwrites whatever allMap held.
            if (StringUtils.isNotEmpty(a0184) && reportDate == null && !inputReportDateMap.containsKey(a0184)) {
                allReportDateMap.put(a0184, reportDate);
                allMap.put(a0184, pathList);
            }
        }

        // For each chosen input package, copies inputreport.oxx and belonged.oxx into the person's
        // input/<year>/ report folder. The year comes from belongedPerson, and a null or empty
        // year skips the entry without a message.
        for (Map.Entry<String, List<String>> entry : inputMap.entrySet()) {
            List<String> pathList = entry.getValue();
            String a0184 = entry.getKey();
            String inputreport = "";
            String belonged = "";
            String year = "";
            String a0101 = "";
            for (String p : pathList) {
                if (p.endsWith("inputreport.oxx")) {
                    inputreport = p;
                    continue;
                }
                if (p.endsWith("belonged.oxx")) {
                    belonged = p;
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                    List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                    for (Element dataEl : belongedPersonList) {
                        BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                        year = belongedPersonReceive.getYear() == null ? null : belongedPersonReceive.getYear().toString();
                        a0101 = belongedPersonReceive.getA0101();
                    }
                }
            }

            if (StringUtils.isNotEmpty(year)) {

                String inputPath = PathUtils.getReportPathByA0184(a0184) + "input" + File.separator + year + File.separator;
                File inputFile = new File(inputPath);

                String inputDataPath = PathUtils.getInputDataPath(a0184, Integer.parseInt(year));
                File inputDataFile = new File(inputDataPath);

                // Existing data for that year is replaced only after the user agrees. The report
                // folder is deleted recursively and the year's data file separately. Declining
                // skips only this person's input report.
                if (inputFile.exists() || inputDataFile.exists()) {
                    if (TipsUtil.warningYellowWhyOption("提示", "报告人" + a0101 + "（" + a0184 + "）的" + year + "年报告已存在，是否覆盖？")) {
                        FileUtils.deleteDirectory(inputFile);
                        FileUtils.deleteQuietly(inputDataFile);
                    } else {
                        continue;
                    }
                }

                File file1 = new File(inputreport);
                FileUtils.copyFile(file1, new File(inputPath + file1.getName()));
                File file2 = new File(belonged);
                FileUtils.copyFile(file2, new File(inputPath + file2.getName()));
                result = true;
            }
        }

        // The scan stops at dulyreport.oxx, so belonged.oxx is read only when it is listed before
        // it. Otherwise year and reportDate stay unset and the check after the loop skips the
        // entry.
        for (Map.Entry<String, List<String>> entry : dulyMap.entrySet()) {
            List<String> pathList = entry.getValue();
            String year = "";
            String a0101 = "";
            String a0184 = "";
            Date reportDate = null;
            String dulyreport = "";
            for (String p : pathList) {
                if (p.endsWith("dulyreport.oxx")) {
                    dulyreport = p;
                    break;
                }
                if (p.endsWith("belonged.oxx")) {
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                    List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                    for (Element dataEl : belongedPersonList) {
                        BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                        year = belongedPersonReceive.getYear() == null ? null : belongedPersonReceive.getYear().toString();
                        a0101 = belongedPersonReceive.getA0101();
                        a0184 = belongedPersonReceive.getA0184();
                        reportDate = belongedPersonReceive.getReportDate();
                    }
                }
            }

            if (StringUtils.isEmpty(year) || reportDate == null) {
                continue;
            }

            // The target is report/duly/<year>/<A0184>_<yyyyMMdd>/. For person X it is a folder
            // named X_ followed by the eight digits of the report day, which keeps several duly
            // reports of one year apart.
            String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
            String key = a0184 + "_" + yyyyMMdd;
            String dulyPath = PathUtils.getReportPathByA0184(a0184) + "duly" + File.separator + year + File.separator + key + File.separator;
            File dulyFile = new File(dulyPath);

            String dulyDataPath = PathUtils.getDulyDataPath(a0184, reportDate);
            File dulyDataFile = new File(dulyDataPath);

            // Both the report folder and the data file for that day count as existing data;
            // overwriting needs the user's consent, and declining skips only this duly report.
            if (dulyFile.exists() || dulyDataFile.exists()) {
                String date = DateUtils.toAllDateCN(reportDate);
                if (TipsUtil.warningYellowWhyOption("提示", "报告人" + a0101 + "（" + a0184 + "）的" + date + "及时报告已存在，是否覆盖？")) {
                    FileUtils.deleteDirectory(dulyFile);
                    FileUtils.deleteQuietly(dulyDataFile);
                } else {
                    continue;
                }
            }
            File file1 = new File(dulyreport);
            FileUtils.copyFile(file1, new File(dulyPath + file1.getName()));
            result = true;
        }

        // For each person's chosen package, rebuilds system.data from belonged.oxx and, when
        // units.oxx is present, the unit list. A belonged.oxx that holds a userinfo element is a
        // full account copy. One without it produces a new account with a default password and the
        // first-login flag set.
        for (Map.Entry<String, List<String>> entry : allMap.entrySet()) {

            List<String> pathList = entry.getValue();
            UserinfoPojo userinfo = null;
            List<InputArchivedPojo> inputArchivedList = new ArrayList<>();
            IndexdataPojo indexdata = null;
            CatalogueStr catalogueStr = null;
            boolean unitFlag = false;
            String a0184 = "";
            String unitPath = "";

            for (String p : pathList) {
                if (p.endsWith("belonged.oxx")) {
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element userinfoEls = DomUtils.getChildElement(rootElement, "userinfo");
                    // Every section keeps only its last child element. The userinfo section's
                    // A0184 becomes the target for the units step after the loop.
                    if (userinfoEls != null) {
                        List<Element> userinfoList = DomUtils.getChildElements(userinfoEls);
                        for (Element dataEl : userinfoList) {
                            userinfo = DomUtils.formatData(dataEl, new UserinfoPojo(), smKey);
                        }
                        a0184 = userinfo.getA0184();

                        Element indexdataEls = DomUtils.getChildElement(rootElement, "indexdata");
                        if (indexdataEls != null) {
                            List<Element> indexdataList = DomUtils.getChildElements(indexdataEls);
                            for (Element dataEl : indexdataList) {
                                indexdata = DomUtils.formatData(dataEl, new IndexdataPojo(), smKey);
                            }
                        }

                        Element inputArchivedListEls = DomUtils.getChildElement(rootElement, "inputArchivedsList");
                        if (inputArchivedListEls != null) {

                            List<Element> childElements = DomUtils.getChildElements(inputArchivedListEls);
                            for (Element dataEl : childElements) {
                                InputArchivedPojo archivedPojo = DomUtils.formatData(dataEl, new InputArchivedPojo(), smKey);
                                inputArchivedList.add(archivedPojo);
                            }
                        }

                        Element catalogueStrEls = DomUtils.getChildElement(rootElement, "catalogueStr");
                        if (catalogueStrEls != null) {
                            List<Element> catalogueStrList = DomUtils.getChildElements(catalogueStrEls);
                            for (Element dataEl : catalogueStrList) {
                                catalogueStr = DomUtils.formatData(dataEl, new CatalogueStr(), smKey);
                            }
                        }


                        // Only the first inputReportMatePojo child is read. Its checkMap is stored
                        // in the person's <year>/reportMate.data, which needs InputReportMatePojo
                        // re-initialised on that path before TaskUtil.writeReportMateFile saves
                        // it.
                        InputReportMateCopyPojo pojo = null;

                        Element inputReportMatePojo = DomUtils.getChildElement(rootElement, "inputReportMatePojo");
                        if (inputReportMatePojo != null) {
                            List<Element> childElements = DomUtils.getChildElements(inputReportMatePojo);
                            for (Element dataEl : childElements) {
                                pojo = DomUtils.formatData(dataEl, new InputReportMateCopyPojo(), smKey);
                                break;
                            }
                        }


                        if (pojo != null) {
                            InputReportMatePojo.clearInstance();
                            String reportMatePath = PathUtils.getDataPathByA0184(pojo.getA0184()) + pojo.getYear() + File.separator + "reportMate.data";
                            InputReportMatePojo.initSingleton(reportMatePath);
                            InputReportMatePojo.getInstance().setCheckMap(pojo.getCheckMap());
                            TaskUtil.writeReportMateFile(pojo.getYear(),pojo.getA0184());
                        }


                        // system.data is loaded from the path of the allMap key and then
                        // overwritten with each section the package carries; sections missing from
                        // the package keep the loaded values.
                        SystemDataPojo.clearInstance();
                        SystemDataPojo.initSingleton(PathUtils.getDataPathByA0184(entry.getKey()) + "system.data");
                        if (userinfo != null) {
                            SystemDataPojo.getInstance().setUserinfo(userinfo);
                        }
                        if (indexdata != null) {
                            SystemDataPojo.getInstance().setIndexdata(indexdata);
                        }
                        if (catalogueStr != null) {
                            SystemDataPojo.getInstance().setYearCatalogueStr(catalogueStr);
                        }

                        // Only the last archived entry in the package is added to the local
                        // archive list. The whole extracted package (every file in pathList) is
                        // zipped to the path that entry names under the report's input folder,
                        // replacing any file already there.
                        if (inputArchivedList.size() > 0 && userinfo != null) {
                            InputArchivedPojo archivedPojo = inputArchivedList.get(inputArchivedList.size() - 1);

                            if (SystemDataPojo.getInstance().getInputArchivedList() == null) {
                                SystemDataPojo.getInstance().setInputArchivedList(new ArrayList<>());
                            }
                            SystemDataPojo.getInstance().getInputArchivedList().add(archivedPojo);

                            String archivedPath = PathUtils.getReportPathByA0184(userinfo.getA0184()) + File.separator + "input" + File.separator + archivedPojo.getPath();
                            archivedPath = PathUtils.getPathByOs(archivedPath);

                            File temp2 = new File(tempPath);
                            temp2.mkdirs();

                            List<String> pathList0 = pathList;

                            FileUtils.deleteQuietly(new File(archivedPath));

                            // The parent directory is the text up to the last File.separator; it
                            // is created so zipFile has a folder to write into.
                            String archivedPath0 = archivedPath.substring(0, archivedPath.lastIndexOf(File.separator));

                            new File(archivedPath0).mkdirs();

                            List<File> list0 = new ArrayList<>();

                            pathList0.forEach(e -> {
                                list0.add(new File(e));
                            });

                            JFileUtils.cover(new File(archivedPath));
                            ZipUtils.zipFile(list0, archivedPath, "zly12380");

                        }

                        // One system-file write persists the userinfo, index data, catalogue and
                        // archive changes made above.
                        TaskUtil.writeSystemFile(LoginController.class,"importData 1");

                    } else {
                        // Without a userinfo element, the first belongedPerson becomes a new
                        // account. It gets the default password stored as plain text (pwd encrypts
                        // it at the first login), a zero fail count, no lock and first = 1. All
                        // report states are 0, and the signature, the confirmer flag and the
                        // head's belongedUnitId as confirmer unit are filled in.
                        Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                        List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);

                        String confirmerUnitId = "";
                        Element headEls = DomUtils.getChildElement(rootElement, "head");
                        List<Element> listhead = DomUtils.getChildElements(headEls);
                        if (listhead.size() > 0) {
                            Element dataEl = listhead.get(0);
                            HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                            confirmerUnitId = headAttributes.getBelongedUnitId();
                        }

                        for (Element dataEl : belongedPersonList) {
                            BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                            userinfo = new UserinfoPojo();
                            userinfo.setA0101(belongedPersonReceive.getA0101());
                            userinfo.setA0184(belongedPersonReceive.getA0184());
                            a0184 = belongedPersonReceive.getA0184();
                            userinfo.setPassword("123456");
                            userinfo.setFailCount(0);
                            userinfo.setLocked(0);
                            userinfo.setFirst(1);
                            indexdata = new IndexdataPojo();

                            Console.error("importData update checkState");

                            indexdata.setInputState(0);
                            indexdata.setCheckState(0);
                            indexdata.setExportState(0);
                            indexdata.setInputArchivedCount(0);

                            indexdata.setSignBase64(belongedPersonReceive.getSignature());
                            indexdata.setIsConfirmer(belongedPersonReceive.getIsConfirmer());
                            indexdata.setConfirmerUnitId(confirmerUnitId);

                            break;
                        }

                        SystemDataPojo.clearInstance();
                        SystemDataPojo.initSingleton(PathUtils.getDataPathByA0184(entry.getKey()) + "system.data");

                        // When system.data is absent on disk, the new records replace the loaded
                        // ones. When it exists, only the name, signature, confirmer flag and
                        // confirmer unit are refreshed, and the password, counters and other state
                        // are kept.
                        String systemPath = PathUtils.getDataPathByA0184(entry.getKey()) + "system.data";
                        File systemFile = new File(systemPath);
                        if (!systemFile.exists()) {
                            SystemDataPojo.getInstance().setUserinfo(userinfo);
                            SystemDataPojo.getInstance().setIndexdata(indexdata);
                        } else {
                            if(userinfo != null){
                                SystemDataPojo.getInstance().getUserinfo().setA0101(userinfo.getA0101());
                            }
                            if(indexdata != null){
                                SystemDataPojo.getInstance().getIndexdata().setSignBase64(indexdata.getSignBase64());
                                SystemDataPojo.getInstance().getIndexdata().setIsConfirmer(indexdata.getIsConfirmer());
                                SystemDataPojo.getInstance().getIndexdata().setConfirmerUnitId(indexdata.getConfirmerUnitId());
                            }
                        }
                        TaskUtil.writeSystemFile(LoginController.class,"importData 2");
                    }
                }
                // The last units.oxx in the listing wins; it is parsed after the loop.
                if (p.endsWith("units.oxx")) {
                    unitFlag = true;
                    unitPath = p;
                }

            }

            // Units are applied after the loop, so a0184 is already set whatever the listing
            // order. A units file with no entries leaves the existing unit list untouched.
            if (unitFlag) {
                Document document = DomUtils.getXMLByFilePath(unitPath);
                Element rootElement = document.getRootElement();
                List<Element> allEls = DomUtils.getChildElements(rootElement);
                List<IUnitListDto> unitListDtos = new ArrayList<>();

                String smKey = DomUtils.smKey();
                for (Element element : allEls) {
                    IUnitListDto unitListDto = DomUtils.formatData(element, new IUnitListDto(), smKey);
                    unitListDtos.add(unitListDto);
                }

                if (unitListDtos.size() > 0) {
                    IUnitPojo.clearInstance();
                    IUnitPojo.initSingleton(PathUtils.getMyUnitsDataFileName(a0184));
                    IUnitPojo.getInstance().setUnitList(unitListDtos);
                    TaskUtil.writeUnitFile(PathUtils.getMyUnitsDataFileName(a0184));
                }
            }
        }

        // The backup and management packages taken out in the first pass are handled last. Their
        // results are combined with this method's own with OR.
        boolean resultBackup = handleBackupZzb(backupList, unzipPath, zzbNameMap);
        boolean resultManagement = handleManagementZzb(managementList, unzipPath, zzbNameMap);

        return result || resultBackup || resultManagement;
    }

    /**
     * Unpacks a .zzb into a new timestamped subfolder of unzipPath using the first of two fixed
     * passwords. On any exception it retries with the second into another new folder, and a
     * failure on the retry goes to the caller. Returns the extracted file paths.
     */
    private List<String> fkOldPwd(String unzipPath, File file1) throws ZipException, IOException {
        List<String> pathList;
        try {
            pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zzb12380");
        } catch (Exception e) {
            pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");
        }
        return pathList;
    }

    /**
     * Sets up an account from each type-300 package. It copies belonged.oxx, inputreport.oxx and
     * units.oxx into the person's input/<year>/ folder, creates system.data with the default
     * password and first = 1, loads the units and, if present, the internal ranks. Returns true if
     * at least one package was set up; an empty list returns false at once.
     */
    private boolean handleManagementZzb(List<String> managementList, String unzipPath, Map<String, String> zzbNameMap) throws IllegalAccessException, IOException, ZipException {
        if (managementList.size() == 0) {
            return false;
        }

        boolean result = false;

        for (String zzb : managementList) {
            File file1 = new File(zzb);
            List<String> pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");

            String belonged_oxx = null;
            String inputreport_oxx = null;
            String units_oxx = null;
            String internalRank_oxx = null;
            BelongedPersonReceive belongedPersonReceive = null;
            String sysUnitManaged = null;
            String version = null;

            // A single pass over the listing. For belonged.oxx it reads the head's sysUnitManaged
            // and version and only the first belongedPerson; internalRank.oxx is optional.
            for (String p : pathList) {
                if (p.endsWith("inputreport.oxx")) {
                    inputreport_oxx = p;
                    continue;
                }
                if (p.endsWith("belonged.oxx")) {

                    belonged_oxx = p;
                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();

                    Element headEls = DomUtils.getChildElement(rootElement, "head");
                    List<Element> listhead = DomUtils.getChildElements(headEls);
                    if (listhead.size() > 0) {
                        Element dataEl = listhead.get(0);
                        HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                        sysUnitManaged = headAttributes.getSysUnitManaged();
                        version = headAttributes.getVersion();
                    }

                    Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                    List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                    for (Element dataEl : belongedPersonList) {
                        belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                        break;
                    }
                    continue;
                }

                if (p.endsWith("units.oxx")) {
                    units_oxx = p;
                    continue;
                }

                if (p.endsWith("internalRank.oxx")) {
                    internalRank_oxx = p;
                }
            }

            // A missing report, belonged or units file, or no belongedPerson, skips the package
            // with a warning and goes on to the next one.
            if (StringUtils.isEmpty(inputreport_oxx) || StringUtils.isEmpty(belonged_oxx) ||
                    StringUtils.isEmpty(units_oxx) || belongedPersonReceive == null) {
                TipsUtil.warningRedOption(zzbNameMap.get(file1.getName()) + "数据包文件不完整，请重新导出后重试。");
                continue;
            }

            String a0184 = belongedPersonReceive.getA0184();
            String reportPath = PathUtils.getReportPathByA0184(a0184);
            String dataPath = PathUtils.getDataPathByA0184(a0184);

            File inputReportFile = new File(reportPath);
            File inputDataFile = new File(dataPath);

            // As in importData, a person with an existing report or data folder is not touched.
            if (inputReportFile.exists() || inputDataFile.exists()) {
                TipsUtil.warningRedOption("报告人" + belongedPersonReceive.getA0101() + "（" + a0184 + "）的报告已存在，请登录该用户账号清除数据后重新导入。");
                continue;
            }

            String inputReportPath = PathUtils.getReportPathByA0184(a0184) + "input" + File.separator + belongedPersonReceive.getYear() + File.separator;
            File fileBelonged = new File(belonged_oxx);
            FileUtils.copyFile(fileBelonged, new File(inputReportPath + "belonged.oxx"));
            File fileInputreport = new File(inputreport_oxx);
            FileUtils.copyFile(fileInputreport, new File(inputReportPath + "inputreport.oxx"));
            File fileUnits = new File(units_oxx);
            FileUtils.copyFile(fileUnits, new File(inputReportPath + "units.oxx"));

            // The new account mirrors the one importData builds without a userinfo section, but
            // also records the managing unit from the head, and no signature is set.
            UserinfoPojo userinfo = new UserinfoPojo();
            userinfo.setA0101(belongedPersonReceive.getA0101());
            userinfo.setA0184(a0184);
            userinfo.setPassword("123456");
            userinfo.setFailCount(0);
            userinfo.setLocked(0);
            userinfo.setFirst(1);
            IndexdataPojo indexdata = new IndexdataPojo();
            indexdata.setSysUnitManaged(sysUnitManaged);
            indexdata.setInputState(0);
            indexdata.setCheckState(0);
            indexdata.setExportState(0);

            // system.data is built fresh and written before the units step, so a failure while
            // reading units or ranks leaves an account saved without a unit list.
            SystemDataPojo.clearInstance();
            SystemDataPojo.initSingleton(dataPath + "system.data");
            SystemDataPojo.getInstance().setUserinfo(userinfo);
            SystemDataPojo.getInstance().setIndexdata(indexdata);
            SystemDataPojo.getInstance().setVersion(version);

            TaskUtil.writeSystemFile(LoginController.class, "handleManagementZzb");

            Document document = DomUtils.getXMLByFilePath(units_oxx);
            Element rootElement = document.getRootElement();
            List<Element> allEls = DomUtils.getChildElements(rootElement);
            List<IUnitListDto> unitListDtos = new ArrayList<>();

            String smKey = DomUtils.smKey();
            for (Element element : allEls) {
                IUnitListDto unitListDto = DomUtils.formatData(element, new IUnitListDto(), smKey);
                unitListDtos.add(unitListDto);
            }

            // The raw units.oxx is also kept as the person's report-side units file, next to the
            // parsed data file.
            if (unitListDtos.size() > 0) {
                FileUtils.copyFile(new File(units_oxx), new File(PathUtils.getMyUnitsReportFileName(a0184)));
                IUnitPojo.clearInstance();
                IUnitPojo.initSingleton(PathUtils.getMyUnitsDataFileName(a0184));
                IUnitPojo.getInstance().setUnitList(unitListDtos);
                TaskUtil.writeUnitFile(PathUtils.getMyUnitsDataFileName(a0184));
            }

            // The rank step's result is ignored; the package counts as imported either way.
            updateInternalRank(internalRank_oxx, a0184);

            result = true;
        }
        return result;
    }


    /**
     * Replaces a person's internal rank list from an internalRank.oxx path. Returns true only when
     * the path is non-empty and at least one entry was read. In that case the raw file is also
     * copied to the person's report-side rank file and the parsed list is written to the rank data
     * file. An empty path or a file with no entries changes nothing and returns false.
     */
    private boolean updateInternalRank(String internalRankOxx, String a0184) throws IllegalAccessException, IOException {
        if (StringUtils.isNotEmpty(internalRankOxx)) {
            Document document = DomUtils.getXMLByFilePath(internalRankOxx);
            Element rootElement = document.getRootElement();
            List<Element> allEls = DomUtils.getChildElements(rootElement);
            List<InternalRankDto> list = new ArrayList<>();

            String smKey = DomUtils.smKey();
            for (Element element : allEls) {
                InternalRankDto dto = DomUtils.formatData(element, new InternalRankDto(), smKey);
                list.add(dto);
            }

            if (list.size() > 0) {
                FileUtils.copyFile(new File(internalRankOxx), new File(PathUtils.getMyInternalRankReportFileName(a0184)));
                InternalRankPojo.clearInstance();
                InternalRankPojo.initSingleton(PathUtils.getMyInternalRankDataFileName(a0184));
                InternalRankPojo.getInstance().setList(list);
                TaskUtil.writeInternalRankFile(PathUtils.getMyInternalRankDataFileName(a0184));
                return true;
            }
        }
        return false;
    }

    /**
     * Restores each type-100 backup package by unpacking its inner report.zzb and data.zzb
     * straight into the person's report and data folders. A person who already has either folder
     * is skipped. Returns true if at least one backup was restored; an empty list returns false at
     * once.
     */
    private boolean handleBackupZzb(List<String> backupList, String unzipPath, Map<String, String> zzbNameMap) throws IllegalAccessException, ZipException, IOException {
        if (backupList.size() == 0) {
            return false;
        }

        boolean result = false;
        for (String zzb : backupList) {

            File file1 = new File(zzb);
            List<String> pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");

            String belonged_oxx = null;
            String reportZZB = null;
            String dataZZB = null;
            String a0184 = null;
            String a0101 = null;

            for (String p : pathList) {
                // The suffix match ignores case, so any name ending in report.zzb or data.zzb is
                // taken, and the last match of each wins.
                if (p.toLowerCase().endsWith("report.zzb")) {
                    reportZZB = p;
                    continue;
                }
                if (p.toLowerCase().endsWith("data.zzb")) {
                    dataZZB = p;
                    continue;
                }
                if (p.endsWith("belonged.oxx")) {

                    belonged_oxx = p;

                    String smKey = DomUtils.smKey();
                    Document document = DomUtils.getXMLByFilePath(p);
                    Element rootElement = document.getRootElement();
                    Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                    List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                    for (Element dataEl : belongedPersonList) {
                        BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl, new BelongedPersonReceive(), smKey);
                        // The last belongedPerson entry supplies the name and id used for the
                        // checks below.
                        a0101 = belongedPersonReceive.getA0101();
                        a0184 = belongedPersonReceive.getA0184();
                    }
                }
            }

            // A missing inner archive, missing belonged.oxx or unknown person skips the package
            // with a warning.
            if (StringUtils.isEmpty(reportZZB) || StringUtils.isEmpty(belonged_oxx) ||
                    StringUtils.isEmpty(dataZZB) || a0184 == null) {
                TipsUtil.warningRedOption(zzbNameMap.get(file1.getName()) + "数据包文件不完整，请重新导出备份后重试。");
                continue;
            }

            String reportPath = PathUtils.getReportPathByA0184(a0184);
            String dataPath = PathUtils.getDataPathByA0184(a0184);

            File inputReportFile = new File(reportPath);
            File inputDataFile = new File(dataPath);

            if (inputReportFile.exists() || inputDataFile.exists()) {
                TipsUtil.warningRedOption("报告人" + a0101 + "（" + a0184 + "）的报告已存在，无法覆盖，请登录该用户账号清除数据后重新导入。");
                continue;
            }

            // Both folders are created and the inner archives unpacked directly into them,
            // reproducing the person's report and data trees.
            inputReportFile.mkdirs();
            inputDataFile.mkdirs();

            ZipUtils.unZip4j(new File(reportZZB), reportPath, "zly12380");
            ZipUtils.unZip4j(new File(dataZZB), dataPath, "zly12380");

            result = true;
        }
        return result;
    }

    /**
     * Prepares the session for person a0184 after login. It reloads system.data, loads this year's
     * input report (creating it if missing), marks report work units that are no longer in the
     * unit list, repairs the report's self entry, and restores a pending duly or supply report.
     * IUnitPojo is read without being initialised, so login or copyUnit must have loaded it for
     * the same person. system.data is written only when a new report had to be created; the other
     * changes stay in memory here.
     */
    public void initData(String a0184) {

        /**
         * 开启线程，监视用户操作超时
         */
        IdleMonitor.getInstance().startMonitoring();

        BasicInfoContext.clearInfo();

        PathUtils.checkDisk();

        SystemDataPojo.clearInstance();
        SystemDataPojo.initSingleton(PathUtils.getDataPathByA0184(a0184) + "system.data");
        PathUtils.initSystemPath(a0184);

        // Ids of the units currently maintained. Any report whose work unit id is missing from
        // this list gets a placeholder entry below.
        List<IUnitListDto> unitList = IUnitPojo.getInstance().getUnitList();
        List<String> list = new ArrayList<>();
        for (IUnitListDto dto : unitList) {
            list.add(dto.getId());
        }

        MyUnitUtils.clearDiscardUnitId();
        String inputWork = "";
        boolean updateInputWorkId = false;
        boolean updateDulyWorkId = false;
        boolean updateSupplyWorkId = false;

        // The year comes from ConfigUtils.getNowYear and selects which year's input report and
        // reportMate.data are opened.
        int year = ConfigUtils.getNowYear();
        String reportPath = PathUtils.getInputDataPath(a0184, year);

        InputReportPojo.clearInstance();
        InputReportMatePojo.clearInstance();

        InputReportPojo.initSingleton(reportPath);

        if (InputReportPojo.getInstance() == null) {
            TipsUtil.warningRedOption("该报告数据文件读取失败，请联系管理员。");
        }

        String reportMatePath = PathUtils.getDataPathByA0184(a0184) + year + File.separator + "reportMate.data";
        InputReportMatePojo.initSingleton(reportMatePath);

        File file = new File(reportPath);
        // When this year's report file does not exist, CopyInfoController.copyInfo is tried first,
        // and any exception it throws counts as a failure.
        if (!file.exists()) {

            boolean createOk = false;

            try {
                CopyInfoController copyInfoController = new CopyInfoController();
                createOk = copyInfoController.copyInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If copying failed, a blank report is started with a new id, this year, report type
            // 01 and the person's id and name. The last report date and unit in the index data are
            // cleared before saving.
            if (createOk == false) {
                InputReportPojo.initSingleton(reportPath);
                InputReportMatePojo.initSingleton(reportMatePath);
                IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
                basicinfo.setId(GuidUtil.get());
                basicinfo.setYear(year);
                basicinfo.setReportType("01");
                basicinfo.setA0184(a0184);
                basicinfo.setA0101(SystemDataPojo.getInstance().getUserinfo().getA0101());

                TaskUtil.writeReportFile();
                SystemDataPojo.getInstance().getIndexdata().setLastReportDate(null);
                SystemDataPojo.getInstance().getIndexdata().setLastUnitId(null);
                TaskUtil.writeSystemFile(LoginController.class,"initData");
            } else {
                InputReportPojo.initSingleton(reportPath);
                IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
                // A work unit id missing from the unit list is shown as a placeholder inserted at
                // index 0, named after the unit with the "(已废弃)" suffix, and stored in
                // MyUnitUtils.discardUnitId. The input check and export states are reset to 0.
                if (StringUtils.isNotEmpty(basicinfo.getWorkUnitId())) {
                    if (!list.contains(basicinfo.getWorkUnitId())) {
                        inputWork = InputReportPojo.getInstance().getBasicinfo().getWorkUnitId();
                        updateInputWorkId = true;
                        IUnitListDto unit = new IUnitListDto();
                        unit.setId(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId());
                        unit.setName(InputReportPojo.getInstance().getBasicinfo().getWorkUnit() + "(已废弃)");
                        MyUnitUtils.discardUnitId = InputReportPojo.getInstance().getBasicinfo().getWorkUnitId();
                        IUnitPojo.getInstance().getUnitList().add(0, unit);

                        SystemDataPojo.getInstance().getIndexdata().setCheckState(0);
                        SystemDataPojo.getInstance().getIndexdata().setExportState(0);
                    }
                }
            }
        } else {
            // An existing report file goes through the same work-unit test as a freshly copied
            // one.
            InputReportPojo.initSingleton(reportPath);
            IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
            if (StringUtils.isNotEmpty(basicinfo.getWorkUnitId())) {
                if (!list.contains(basicinfo.getWorkUnitId())) {
                    inputWork = InputReportPojo.getInstance().getBasicinfo().getWorkUnitId();
                    updateInputWorkId = true;
                    IUnitListDto unit = new IUnitListDto();
                    unit.setId(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId());
                    unit.setName(InputReportPojo.getInstance().getBasicinfo().getWorkUnit() + "(已废弃)");
                    MyUnitUtils.discardUnitId = InputReportPojo.getInstance().getBasicinfo().getWorkUnitId();
                    IUnitPojo.getInstance().getUnitList().add(0, unit);

                    SystemDataPojo.getInstance().getIndexdata().setCheckState(0);
                    SystemDataPojo.getInstance().getIndexdata().setExportState(0);
                }
            }
        }

        // The self-entry repair below runs only when the spouse list is non-empty; an entry with
        // relation 01 counts as the person.
        InputReportPojo report = InputReportPojo.getInstance();

        //不存在【我】节点的需要生成【我】
        if (report.getSpouseList() != null && report.getSpouseList().size() > 0) {
            IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
            List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
            boolean hasMe = false;

            if (spouseList != null) {
                for (ISpousePojo pojo : spouseList) {
                    if ("01".equals(pojo.getRelation())) {
                        hasMe = true;
                        break;
                    }
                }
            }

            if (hasMe == false) {
                LogUtils.debug("【DATA_ERROR】create my ISpousePojo data...");

                spouseList = spouseList == null ? new ArrayList<ISpousePojo>() : spouseList;
                ISpousePojo pojo = new ISpousePojo();
                pojo.setId(GuidUtil.get());
                pojo.setBasicinfoId(basicinfo.getId());
                pojo.setName(basicinfo.getA0101());
                pojo.setRelation("01");//01:我
                pojo.setLiveToge("01");//01:是
                pojo.setCardType("01");//01:身份证
                pojo.setIdCard(basicinfo.getA0184());
                pojo.setCreateBy(basicinfo.getCreateBy());
                pojo.setCreateDate(basicinfo.getCreateDate());

                if (StringUtils.isNotBlank(basicinfo.getA0104())) {
                    pojo.setSex(basicinfo.getA0104());
                } else {
                    // Without a stored sex code, the second-to-last character of a0184 decides it:
                    // odd gives 01 and even gives 02. An id ending in 37 takes the 3 and yields
                    // 01; one ending in 48 takes the 4 and yields 02.
                    Integer flag = Integer.valueOf(a0184.substring(a0184.length() - 2, a0184.length() - 1));
                    pojo.setSex(flag % 2 == 1 ? "01" : "02");
                }
                // The repaired self entry is put first, ahead of the existing relatives.
                spouseList.add(0, pojo);
                InputReportPojo.getInstance().setSpouseList(spouseList);
            }

        }

        //过滤空对象
        DomUtils.filterEmptyObjects(report);


        // Each of the three duly state maps is created empty when null, so the lookups below never
        // meet a null map.
        if (SystemDataPojo.getInstance().getIndexdata().getDulyExportState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setDulyExportState(new ConcurrentHashMap<>());
        }
        if (SystemDataPojo.getInstance().getIndexdata().getDulyCheckState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setDulyCheckState(new ConcurrentHashMap<>());
        }
        if (SystemDataPojo.getInstance().getIndexdata().getDulyState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setDulyState(new ConcurrentHashMap<>());
        }
        // A stored duly report date marks a duly report in progress. If the export state map has
        // an entry for that date and it equals 1, the date is cleared. Any other value reloads
        // that duly report and stores its yyyyMMdd date in BasicInfoContext.oldDulyReportDate.
        // With no entry for the date, nothing changes.
        Date reportDate = SystemDataPojo.getInstance().getIndexdata().getDulyReportDate();
        if (reportDate != null) {
            IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
            if (indexdata.getDulyExportState().containsKey(IndexUtils.dateToKey(reportDate))) {
                Integer dulyExportStateValue = indexdata.getDulyExportStateValue(reportDate);
                if (dulyExportStateValue == 1) {
                    SystemDataPojo.getInstance().getIndexdata().setDulyReportDate(null);
                } else {
                    SystemDataPojo.getInstance().getIndexdata().setDulyReportDate(reportDate);

                    String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
                    BasicInfoContext.oldDulyReportDate = yyyyMMdd;

                    String dulyReportPath = PathUtils.getDulyDataPath(a0184, reportDate);

                    DulyReportPojo.clearInstance();
                    DulyReportPojo.initSingleton(dulyReportPath);
                    DulyBasicInfo basicinfo = DulyReportPojo.getInstance().getDulyBasicInfo();
                    if (StringUtils.isNotEmpty(basicinfo.getWorkUnitId())) {
                        if (!list.contains(basicinfo.getWorkUnitId())) {
                            // The placeholder is added only when the duly unit differs from the
                            // input report's discarded unit, so a unit lost by both reports
                            // appears once. If both point to the same missing unit U, one U entry
                            // is added, but both flags are still set.
                            if (!inputWork.equals(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId())) {
                                IUnitListDto unit = new IUnitListDto();
                                unit.setId(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId());
                                unit.setName(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnit() + "(已废弃)");
                                MyUnitUtils.discardDulyUnitId = DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId();
                                IUnitPojo.getInstance().getUnitList().add(0, unit);

                                // The duly export and check states for that report date are reset
                                // to 0, mirroring what the input branch does for the input report.
                                SystemDataPojo.getInstance().getIndexdata().setDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
                                SystemDataPojo.getInstance().getIndexdata().setDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
                            }
                            updateDulyWorkId = true;
                        }
                    }
                }
            }
        }


        if (SystemDataPojo.getInstance().getIndexdata().getSupplyExportState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setSupplyExportState(new ConcurrentHashMap<>());
        }
        if (SystemDataPojo.getInstance().getIndexdata().getSupplyCheckState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setSupplyCheckState(new ConcurrentHashMap<>());
        }
        if (SystemDataPojo.getInstance().getIndexdata().getSupplyState() == null) {
            SystemDataPojo.getInstance().getIndexdata().setSupplyState(new ConcurrentHashMap<>());
        }
        // The supply report follows the same pattern as the duly one: an export value of 1 clears
        // the date, and any other value reloads the report and records its date. There is no
        // work-unit check here.
        Date supplyDate = SystemDataPojo.getInstance().getIndexdata().getSupplyDate();
        if (supplyDate != null) {
            IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
            if (indexdata.getSupplyExportState().containsKey(IndexUtils.dateToKey(supplyDate))) {
                Integer supplyExportStateValue = indexdata.getSupplyExportStateValue(supplyDate);
                if (supplyExportStateValue == 1) {
                    SystemDataPojo.getInstance().getIndexdata().setSupplyDate(null);
                } else {
                    SystemDataPojo.getInstance().getIndexdata().setSupplyDate(supplyDate);

                    String yyyyMMdd = DateUtils.format(supplyDate, "yyyyMMdd");
                    BasicInfoContext.oldSupplyReportDate = yyyyMMdd;

                    String supplyReportPath = PathUtils.getSupplyDataPath(a0184, supplyDate);

                    InputSupplyReportPojo.clearInstance();
                    InputSupplyReportPojo.initSingleton(supplyReportPath);

                    DomUtils.filterEmptyObjects(InputSupplyReportPojo.getInstance());

                }
            }
        }


        // One warning covers both reports when both have a missing unit; the text names which
        // report or reports are affected.
        String reportText = null;
        if (updateInputWorkId && updateDulyWorkId) {
            reportText = "集中报告、及时报告所选单位不在当前单位列表中，请检查单位信息。";
        } else if (updateInputWorkId) {
            reportText = "集中报告所选单位不在当前单位列表中，请检查单位信息。";
        } else if (updateDulyWorkId) {
            reportText = "及时报告所选单位不在当前单位列表中，请检查单位信息。";
        }
        if (reportText != null) {

            TipsUtil.warningYellowOption("提示", reportText);
        }
        UpdateUtils.clear();
        UpdateDulyUtils.clear();

        MyUnitUtils.initLastInput();

        Console.log("登录后初始化完成");
    }

    /**
     * Logs out and then tells the user why. ConfigUtils.getTimeout is read as milliseconds, so a
     * value of 600000 is shown as 10 minutes.
     */
    public void logoutTimeout(JFrame jFrame) {
        logout(jFrame);
        TipsUtil.warningYellowOption("提示", "您已" + (ConfigUtils.getTimeout() / 60 / 1000) + "分钟没有操作，已登出。");
    }

    public void logout(JFrame jFrame) {
        logout(jFrame, false);
    }

    /**
     * With cleaned set to true, the logout state updates and all saving are skipped. Either way
     * the UI, the idle monitor, the singletons and the temp folder are cleared. The login frame is
     * opened before this frame is disposed.
     */
    public void logout(JFrame jFrame, boolean cleaned) {

        IdleMonitor.getInstance().stopMonitoring();

        if (!cleaned) {
            UpdateUtils.updateState("logout");
            UpdateDulyUtils.updateState("logout");
        }

        JFrameApplicationContext.clearMemory();
        JFrameApplicationContext.clearPanel();
        JFrameApplicationContext.setLoginFlag(true);
        JFrameApplicationContext.setCurrentPanel(null);
        ZZBEditorApplication.openLoginFrame();

        jFrame.dispose();

        // Saving happens after the frame is gone but before the singletons are cleared, because
        // the TaskUtil writers take their data from the current singletons.
        if (!cleaned) {
            TaskUtil.writeSystemFile(LoginController.class, "logout");

            InputReportPojo dataModel = InputReportPojo.getInstance();
            if (dataModel != null) {
                // Each list is passed back through its own setter before the input report is
                // written.
                dataModel.setStockList(dataModel.getStockList());
                dataModel.setFundList(dataModel.getFundList());
                dataModel.setIInsuranceList(dataModel.getIInsuranceList());
                dataModel.setSpouseList(dataModel.getSpouseList());
                dataModel.setEmployList(dataModel.getEmployList());
            }
            TaskUtil.writeReportFile();
            new InputExportController().backData();

            TaskUtil.writeDulyReportFile();
            new DulyExportController().backData();

            TaskUtil.writeSupplyReportFile();
            new SupplyExportController().backData();
        }

        // Every report, system and unit singleton and the spouse combo map are emptied, so the
        // next login starts from files only.
        InputReportPojo.clearInstance();
        InputReportMatePojo.clearInstance();
        CatalogueContextFactory.clearContext();
        SystemDataPojo.clearInstance();
        DulyReportPojo.clearInstance();
        InputSupplyReportPojo.clearInstance();
        IUnitPojo.clearInstance();

        ComboboxUtil.spouseComptentMap.clear();

        JFrameApplicationContext.setjFrame(null);

        // A failure while emptying the shared temp folder is only logged; logout still finishes.
        try {
            File temp = new File(PathUtils.tempPath);
            if (temp.exists()) {
                FileUtils.cleanDirectory(temp);
            }
        } catch (Exception e) {
            Console.error("清理临时文件夹出现异常...");
            e.printStackTrace();
        }

        FontUtil.reset();
    }

    /**
     * Applies a type-600 reset file: the encrypted payload names a person, and that account's
     * password is reset to the default with first = 1, locks and counters cleared, and the
     * security questions removed. Each payload is recorded in the account's restList so it works
     * only once. Returns true if any reset was applied; a file that is not .zzb throws
     * ImportException.
     */
    public boolean importResetPwdData(File file) throws IOException, IllegalAccessException, ImportException, ZipException {
        boolean result = false;
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        temp.mkdirs();
        FileUtils.copyFile(file, new File(tempPath + file.getName()));

        // The picked file is copied into the temp folder before its extension is checked.
        if (!file.getAbsolutePath().endsWith(".zzb") && !file.getAbsolutePath().endsWith(".ZZB")) {
            throw new ImportException("文件类型有误【" + file.getName() + "】。");
        }

        String unzipPath = tempPath + "unzip" + File.separator;
        File file1 = new File(tempPath + file.getName());
        List<String> pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");

        for (String p : pathList) {
            if (p.endsWith("belonged.oxx")) {
                String smKey = DomUtils.smKey();
                Document document = DomUtils.getXMLByFilePath(p);
                Element rootElement = document.getRootElement();
                Element headEls = DomUtils.getChildElement(rootElement, "head");
                List<Element> listhead = DomUtils.getChildElements(headEls);
                if (listhead.size() > 0) {
                    Element dataEl = listhead.get(0);
                    HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                    int type = headAttributes.getType();
                    // Only type-600 packages count as reset files. Any other type, or a head with
                    // no child, stops the import with false.
                    if (type != 600) {
                        TipsUtil.warningRedOption("重置密码文件解析不正确。");
                        return false;
                    }
                } else {
                    TipsUtil.warningRedOption("重置密码文件解析失败。");
                    return false;
                }

                Element belongedPersonEls = DomUtils.getChildElement(rootElement, "belongedPerson");
                List<Element> belongedPersonList = DomUtils.getChildElements(belongedPersonEls);
                // Only the first belongedPerson is read; its A0184 field carries the encrypted
                // reset payload rather than a plain id.
                Element dataEl1 = belongedPersonList.get(0);
                BelongedPersonReceive belongedPersonReceive = DomUtils.formatData(dataEl1, new BelongedPersonReceive(), smKey);

                // The decrypted payload must contain "--"; the text before the first "--" is the
                // id card whose system.data is reset.
                String content = SmGroupUtil.decryptBySmTwo(belongedPersonReceive.getA0184(), LoginController.privateKey);
                if (StringUtils.isNotBlank(content) && content.contains("--")) {
                    String[] split = content.split("--");
                    String idCard = split[0];
                    LogUtils.debug("重置，idCard:" + idCard);
                    String ownFile = PathUtils.getDataPathByA0184(String.valueOf(idCard)) + "system.data";
                    // The reset applies only when that id's system.data exists as a regular file.
                    // Otherwise a warning is shown and the scan moves on.
                    boolean existFile = cn.hutool.core.io.FileUtil.exist(ownFile) && cn.hutool.core.io.FileUtil.isFile(ownFile);
                    if (existFile) {
                        SystemDataPojo.clearInstance();
                        SystemDataPojo.initSingleton(ownFile);
                        UserinfoPojo userinfo = SystemDataPojo.getInstance().getUserinfo();
                        UserinfoPojo pojo = SystemDataPojo.getInstance().getUserinfo();
                        // The account matches when its stored id is empty or equals the payload's
                        // id; a mismatch stops with false.
                        if (pojo == null || StringUtils.isEmpty(pojo.getA0184()) || pojo.getA0184().equals(idCard)) {
                            List<String> restList = userinfo.getRestList();
                            // This is true exactly when restList is non-empty and already holds
                            // the payload, so each reset file is accepted once per account. A used
                            // file is refused and the next listed file is examined.
                            if (!CollUtil.isEmpty(restList) && (!CollUtil.isNotEmpty(restList) || restList.contains(content))) {
                                TipsUtil.warningRedOption("该重置密码文件已被使用，请重新申请。");
                                continue;
                            }
                            if (CollUtil.isEmpty(restList)) {
                                restList = new ArrayList<>();
                            }
                            // Clearing the questions together with first = 1 makes the next
                            // successful login return 4, so new questions are required.
                            userinfo.setPassword("123456");
                            userinfo.setFailCount(0);
                            userinfo.setFirst(1);
                            userinfo.setLocked(0);

                            userinfo.setQuestionLocked(0);
                            userinfo.setQuestionMap(null);
                            userinfo.setQuestionFailCount(0);

                            restList.add(content);
                            userinfo.setRestList(restList);

                            TaskUtil.writeSystemFile(LoginController.class, "importResetPwdData");
                            // The singleton is cleared after the write, so no account stays loaded
                            // after a reset.
                            SystemDataPojo.clearInstance();
                            result = true;
                            TipsUtil.greenOption("提示", "重置成功。");
                        } else {
                            TipsUtil.warningRedOption("当前登录账号和重置密码文件中账号信息不匹配。");
                            LogUtils.debug("重置:当前登录账号和重置密码文件中账号信息不匹配，idCard:" + idCard + ",getA0184:" + pojo.getA0184());
                            return false;
                        }
                    } else {
                        TipsUtil.warningRedOption("无法重置，系统未匹配到该重置文件内报告人身份证号。");
                    }
                } else {
                    TipsUtil.warningRedOption("重置密码文件解析不正确。");
                }
            }
        }
        return result;
    }


    @Deprecated
    public boolean importResetPwdDataByUnit(File file) throws IOException, IllegalAccessException, ImportException {
        boolean result = false;
        if (file.exists()) {

            String encrypt = FileUtil.readString(file, Charset.forName("GBK"));
            try {

                String content = SmGroupUtil.decryptBySmTwo(encrypt, privateKey);
                if (StringUtils.isNotBlank(content) && content.contains("--")) {
                    String[] split = content.split("--");
                    String idCard = split[0];
                    String time = split[1];

                    if (Long.valueOf(time) < System.currentTimeMillis()) {
                        TipsUtil.warningRedOption("重置密码文件已过期，联系组织人事部门重新获取");
                        return result;
                    }

                    LogUtils.debug("重置，idCard:" + idCard);
                    String ownFile = PathUtils.getDataPathByA0184(String.valueOf(idCard)) + "system.data";
                    boolean existFile = cn.hutool.core.io.FileUtil.exist(ownFile) && cn.hutool.core.io.FileUtil.isFile(ownFile);
                    if (existFile) {

                        SystemDataPojo.clearInstance();
                        SystemDataPojo.initSingleton(ownFile);
                        UserinfoPojo userinfo = SystemDataPojo.getInstance().getUserinfo();
                        UserinfoPojo pojo = SystemDataPojo.getInstance().getUserinfo();
                        if (pojo == null || StringUtils.isEmpty(pojo.getA0184()) || pojo.getA0184().equals(idCard)) {
                            List<String> restList = userinfo.getRestList();
                            if (!CollUtil.isEmpty(restList) && (!CollUtil.isNotEmpty(restList) || restList.contains(content))) {
                                TipsUtil.warningRedOption("该重置密码文件已被使用，请重新申请。");
                                return result;
                            }
                            if (CollUtil.isEmpty(restList)) {
                                restList = new ArrayList<>();
                            }
                            userinfo.setPassword("123456");
                            userinfo.setFailCount(0);
                            userinfo.setFirst(1);
                            userinfo.setLocked(0);

                            restList.add(content);
                            userinfo.setRestList(restList);

                            TaskUtil.writeSystemFile(LoginController.class, "importResetPwdData");
                            SystemDataPojo.clearInstance();
                            result = true;
                            TipsUtil.greenOption("提示", "重置成功。");
                        } else {
                            TipsUtil.warningRedOption("当前登录账号和重置密码文件中账号信息不匹配。");
                            LogUtils.debug("重置:当前登录账号和重置密码文件中账号信息不匹配，idCard:" + idCard + ",getA0184:" + pojo.getA0184());
                            return false;
                        }
                    } else {
                        TipsUtil.warningRedOption("无法重置，系统未匹配到该重置文件内报告人身份证号。");
                    }
                } else {
                    TipsUtil.warningRedOption("重置密码文件解析不正确。");
                }
            } catch (Exception e) {

                TipsUtil.warningRedOption("重置密码出现异常：" + e.getMessage());
                e.printStackTrace();
            }
        }
        return result;
    }


    /**
     * Replaces the logged-in person's unit list from a type-500 package; the person is taken from
     * the loaded SystemDataPojo, so it works only after login. A wrong type or a head with no
     * child returns false. When the head is valid, its version is stored in system.data even if
     * units.oxx was absent or empty. A file that is not .zzb throws ImportException.
     */
    public boolean importUnitData(File file) throws IOException, IllegalAccessException, ImportException, ZipException {
        boolean result = false;
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        temp.mkdirs();
        FileUtils.copyFile(file, new File(tempPath + file.getName()));

        if (!file.getAbsolutePath().endsWith(".zzb") && !file.getAbsolutePath().endsWith(".ZZB")) {
            throw new ImportException("文件类型有误【" + file.getName() + "】。");
        }

        String unzipPath = tempPath + "unzip" + File.separator;
        File file1 = new File(tempPath + file.getName());
        List<String> pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");

        String version = null;
        for (String p : pathList) {
            if (p.endsWith("belonged.oxx")) {
                String smKey = DomUtils.smKey();
                Document document = DomUtils.getXMLByFilePath(p);
                Element rootElement = document.getRootElement();

                Element headEls = DomUtils.getChildElement(rootElement, "head");
                List<Element> listhead = DomUtils.getChildElements(headEls);
                if (listhead.size() > 0) {
                    Element dataEl = listhead.get(0);
                    HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);
                    version = headAttributes.getVersion();

                    int type = headAttributes.getType();
                    if (type != 500) {
                        TipsUtil.warningRedOption("单位信息文件解析不正确。");
                        return false;
                    }
                } else {
                    TipsUtil.warningRedOption("单位信息文件解析失败。");
                    return false;
                }
            }

            if (p.endsWith("units.oxx")) {
                Document document = DomUtils.getXMLByFilePath(p);
                Element rootElement = document.getRootElement();
                List<Element> allEls = DomUtils.getChildElements(rootElement);
                List<IUnitListDto> unitListDtos = new ArrayList<>();

                String smKey = DomUtils.smKey();
                for (Element element : allEls) {
                    IUnitListDto unitListDto = DomUtils.formatData(element, new IUnitListDto(), smKey);
                    unitListDtos.add(unitListDto);
                }

                String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();

                if (unitListDtos.size() > 0) {
                    FileUtils.copyFile(new File(p), new File(PathUtils.getMyUnitsReportFileName(a0184)));
                    // IUnitPojo is updated in place rather than re-initialised, so it must already
                    // be loaded. The raw file also becomes the report-side units file.
                    IUnitPojo.getInstance().setUnitList(unitListDtos);

                    TaskUtil.writeUnitFile(PathUtils.getMyUnitsDataFileName(a0184));
                    result = true;
                }
            }
        }
        if (version != null) {
            SystemDataPojo.getInstance().setVersion(version);
            TaskUtil.writeSystemFile(LoginController.class, "importUnitData... ");
        }
        return result;
    }


    /**
     * Replaces the logged-in person's internal rank list from a type-800 package through
     * updateInternalRank, whose result is returned. A wrong type or a head with no child returns
     * false, and a file that is not .zzb throws ImportException.
     */
    public boolean importInternalRankData(File file) throws IOException, IllegalAccessException, ImportException, ZipException {
        boolean result = false;
        String tempPath = PathUtils.tempPath + System.currentTimeMillis() + File.separator;
        File temp = new File(tempPath);
        temp.mkdirs();
        FileUtils.copyFile(file, new File(tempPath + file.getName()));

        if (!file.getAbsolutePath().endsWith(".zzb") && !file.getAbsolutePath().endsWith(".ZZB")) {
            throw new ImportException("文件类型有误【" + file.getName() + "】。");
        }

        String unzipPath = tempPath + "unzip" + File.separator;
        File file1 = new File(tempPath + file.getName());
        List<String> pathList = ZipUtils.unZip4j(file1, unzipPath + System.currentTimeMillis() + File.separator, "zly12380");

        for (String p : pathList) {
            if (p.endsWith("belonged.oxx")) {
                String smKey = DomUtils.smKey();
                Document document = DomUtils.getXMLByFilePath(p);
                Element rootElement = document.getRootElement();

                Element headEls = DomUtils.getChildElement(rootElement, "head");
                List<Element> listhead = DomUtils.getChildElements(headEls);
                if (listhead.size() > 0) {
                    Element dataEl = listhead.get(0);
                    HeadAttributes headAttributes = DomUtils.formatData(dataEl, new HeadAttributes(), smKey);

                    int type = headAttributes.getType();
                    if (type != 800) {
                        TipsUtil.warningRedOption("内部职级信息文件解析不正确。");
                        return false;
                    }
                } else {
                    TipsUtil.warningRedOption("内部职级信息文件解析失败。");
                    return false;
                }
            }

            if (p.endsWith("internalRank.oxx")) {
                String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
                result = updateInternalRank(p, a0184);
            }
        }

        return result;
    }

    /**
     * Loads the person's unit data into IUnitPojo, first seeding it from the shared
     * PathUtils.unitsFileName template when the person has no unit file yet. Returns false when
     * neither file exists or the seeded list is empty. An existing personal file returns true
     * without checking its contents.
     */
    public boolean copyUnit(String a0184) throws IOException {
        String unitPath = PathUtils.getMyUnitsDataFileName(a0184);
        File file0 = new File(unitPath);
        if (file0.exists()) {
            IUnitPojo.clearInstance();
            IUnitPojo.initSingleton(unitPath);
            return true;
        } else {
            File file = new File(PathUtils.unitsFileName);
            if (!file.exists()) {
                return false;
            }
            FileUtils.copyFile(file, new File(unitPath));
            IUnitPojo.clearInstance();
            IUnitPojo.initSingleton(unitPath);
            if (IUnitPojo.getInstance().getUnitList() == null || IUnitPojo.getInstance().getUnitList().size() == 0) {
                return false;
            }
            return true;
        }
    }


    /**
     * Checks for the a.oxx user-record backup in the person's report system folder; login reads it
     * when system.data has no user name and writes it when it is missing.
     */
    public  boolean existsUserInfoOxx(String a0184) {
        String path = PathUtils.getReportSystemPath(a0184);
        File file = new File(path + "a.oxx");
        return file.exists();
    }


    /**
     * Saves the currently loaded user record as a one-element list under a userInfo root in the
     * person's report system folder, creating the folder if needed, and returns the file path.
     */
    public String userInfoToOxx(String a0184) throws IllegalAccessException {
        Document document = DocumentHelper.createDocument();
        String smKey = DomUtils.smKey();

        Element root = document.addElement("userInfo");
        UserinfoPojo userinfoPojo = SystemDataPojo.getInstance().getUserinfo();
        List<UserinfoPojo> list = new ArrayList<>();
        list.add(userinfoPojo);
        DomUtils.addAttributes(root, list, smKey);
        String path = PathUtils.getReportSystemPath(a0184);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        String oxxFile = path + "a.oxx";

        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("UTF-8");
        format.setEncoding("UTF-8");
        XMLWriter writer = null;
        try {
            // An IOException is only printed and the path is still returned, so callers cannot
            // tell whether the write succeeded.
            writer = new XMLWriter(new OutputStreamWriter(new FileOutputStream(oxxFile), StandardCharsets.UTF_8), format);
            writer.write(document);
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return oxxFile;
    }


    /**
     * Reads the first child of a.oxx's root back into a UserinfoPojo, returning null when the root
     * has no children. login checks that the file exists before calling this.
     */
    public UserinfoPojo oxxToUserInfo(String a0184) throws IllegalAccessException {
        String oxxFile = PathUtils.getReportSystemPath(a0184) + "a.oxx";
        String smKey = DomUtils.smKey();
        Document document = DomUtils.getXMLByFilePath(oxxFile);
        Element rootElement = document.getRootElement();
        List<Element> list = DomUtils.getChildElements(rootElement);
        if (list.size() > 0) {
            Element dataEl = list.get(0);
            UserinfoPojo userinfoPojo = DomUtils.formatData(dataEl, new UserinfoPojo(), smKey);
            if (userinfoPojo != null) {
                return userinfoPojo;
            }
        }

        return null;
    }

}
