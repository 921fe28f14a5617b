/*
 * Runs the regular saving and backing up of whichever report screen is showing, and writes the
 * other shared data singletons to disk. startTask registers two Hutool cron jobs. Each job checks
 * the InputReport, TimeReport and SupplyReport screens in that order and acts only on the first
 * one that is showing. The jobs read the report singletons and pass them to SerializationUtil, at
 * paths built by PathUtils. stopTask halts the scheduler and then saves all three reports once;
 * stopWriteFile halts it without saving.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.cron.CronUtil;
import cn.hutool.cron.task.Task;

import com.alibaba.fastjson.JSON;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.fixed.XFIReportFloat;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.IUnitPojo;
import com.talnonor.zzbeditor.entity.login.InternalRankPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

import java.io.File;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description : 自动保存任务处理类
 */
public class TaskUtil {

    public static void startTask() {

        //秒 分 时 日 月 周
        CronUtil.schedule("*/20 * * * * *", new Task() {
            @Override
            public void execute() {
                String taskLog = DateUtil.now();
                // Because of the else-if chain, only one report is saved per tick; InputReport
                // takes precedence when several screens report isShowing.
                if (JFrameApplicationContext.getInputReport().isShowing()) {
                    taskLog = taskLog + "》》》保存集中报告。";
                    writeReportFile();
                } else if (JFrameApplicationContext.getTimeReport().isShowing()) {
                    taskLog = taskLog + "》》》保存及时报告。";
                    writeDulyReportFile();
                } else if (JFrameApplicationContext.getSupplyReport().isShowing()) {
                    taskLog = taskLog + "》》》保存补填补报。";
                    writeSupplyReportFile();
                } else {
                    // Clearing taskLog marks an idle tick, so the debug line below is skipped.
                    taskLog = "";
                }
                if (StringUtils.isNotBlank(taskLog)) {
                    LogUtils.debug("Save Task excuted == " + taskLog);
                }
            }
        });

        //自动备份报告
        CronUtil.schedule("0 * * * * *", new Task() {
            @Override
            public void execute() {
                String taskLog = DateUtil.now();
                // Uses the same screen order as the save job, but each branch calls the matching
                // backup method.
                if (JFrameApplicationContext.getInputReport().isShowing()) {
                    taskLog = taskLog + "》》》备份集中报告。";
                    backupReportFile();
                } else if (JFrameApplicationContext.getTimeReport().isShowing()) {
                    taskLog = taskLog + "》》》备份及时报告。";
                    backupDulyReportFile();
                } else if (JFrameApplicationContext.getSupplyReport().isShowing()) {
                    taskLog = taskLog + "》》》备份补填补报。";
                    backupSupplyReportFile();
                } else {
                    taskLog = "";
                }
                if (StringUtils.isNotBlank(taskLog)) {
                    LogUtils.debug("Backup Task start == " + taskLog);
                }
            }
        });

        // 支持秒
        CronUtil.setMatchSecond(true);
        CronUtil.start();
    }

    /**
     * 关闭定时任务
     */
    public static void stopTask() {
        // The scheduler is stopped before the final saves so no further ticks start. Each write
        // method still skips its report when that report's A0184 is empty.
        CronUtil.stop();
        //停止后立刻保存一次
        writeReportFile();
        writeDulyReportFile();
        writeSupplyReportFile();
    }

    /**
     * 备份集中报告文件
     */
    public static void backupReportFile() {
        // Backs up the report only when its A0184 is non-empty.
        // PathUtils.createInputReportBackupData supplies the target path and the report is
        // serialized there. The mate file is then rewritten for the current year, and
        // cleanOldBackupData prunes the input backup folder.
        if (StringUtils.isNotEmpty(InputReportPojo.getInstance().getBasicinfo().getA0184())) {
            String inputDataPath = PathUtils.createInputReportBackupData(InputReportPojo.getInstance().getBasicinfo().getA0184());
            SerializationUtil.serializeDataModel(InputReportPojo.getInstance(), inputDataPath);
            LogUtils.debug("backupReportFile,save=>" + inputDataPath);
            //同时存储报告的mate文件
            writeReportMateFile(ConfigUtils.getNowYear(), InputReportPojo.getInstance().getBasicinfo().getA0184());
            //清理多余的备份文件
            PathUtils.cleanOldBackupData(PathUtils.getReportInputDataBackupPath(InputReportPojo.getInstance().getBasicinfo().getA0184()), "input");
        }
    }

    /**
     * 备份及时报告文件
     */
    public static void backupDulyReportFile() {
        // Follows the same steps for DulyReportPojo, without a mate file, and prunes the duly
        // backup folder.
        if (StringUtils.isNotEmpty(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184())) {
            String inputDataPath = PathUtils.createDulyReportBackupData(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184());
            SerializationUtil.serializeDulyDataModel(DulyReportPojo.getInstance(), inputDataPath);
            LogUtils.debug("backupDulyReportFile,save=>" + inputDataPath);
            //清理多余的备份文件
            PathUtils.cleanOldBackupData(PathUtils.getReportDulyDataBackupPath(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184()), "duly");
        }
    }
    /**
     * 备份补填补报文件
     */
    public static void backupSupplyReportFile() {
        // Follows the same steps for InputSupplyReportPojo and prunes the supply backup folder.
        if (StringUtils.isNotEmpty(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184())) {
            String inputDataPath = PathUtils.createSupplyReportBackupData(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184());
            SerializationUtil.serializeSupplyDataModel(InputSupplyReportPojo.getInstance(), inputDataPath);
            LogUtils.debug("backupSupplyReportFile,save=>" + inputDataPath);
            //清理多余的备份文件
            PathUtils.cleanOldBackupData(PathUtils.getReportSupplyDataBackupPath(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184()), "supply");
        }
    }

    /**
     * 写集中报告文件
     */
    public static void writeReportFile() {
        // The report itself is saved only when A0184 is set, but the mate file is refreshed on
        // every call, and the float's save time on every call whose report write did not fail.
        // writeReportMateFile checks A0184 itself.
        boolean saved = true;
        if (StringUtils.isNotEmpty(InputReportPojo.getInstance().getBasicinfo().getA0184())) {
            String inputDataPath = PathUtils.getInputDataPath(InputReportPojo.getInstance().getBasicinfo().getA0184(), ConfigUtils.getNowYear());
            saved = SerializationUtil.serializeDataModel(InputReportPojo.getInstance(), inputDataPath);
            LogUtils.debug("writeReportFile,save=>" + inputDataPath);
        }
        writeReportMateFile(ConfigUtils.getNowYear(), InputReportPojo.getInstance().getBasicinfo().getA0184());

        //同步刷新浮框的保存时间
        if(saved && InputReport.otherPanel.get("xFIReportFloat")!=null){
            XFIReportFloat xFIReportFloat=(XFIReportFloat)InputReport.otherPanel.get("xFIReportFloat");
            String saveTime = DateUtils.currentTime();
            // Each space in the time string becomes a line break inside centered HTML, so a
            // date-then-time value shows on two lines in the float's title label.
            saveTime = "<html><center>" + saveTime.replace(" ", "<br>") + "</html>";
            xFIReportFloat.getTitleLabel().setText(saveTime);
            xFIReportFloat.repaint();
        }
    }
    /**
     * Writes InputReportMatePojo to the year folder under the A0184 data path, with the name
     * PathUtils.REPORT_MATE_DATA. Nothing is written when the check map is empty or a0184 is
     * empty, so callers may pass an id that is not set.
     */
    public static void writeReportMateFile(int year,String a0184) {
        if (CollUtil.isNotEmpty(InputReportMatePojo.getInstance().getCheckMap()) && StringUtils.isNotEmpty(a0184)) {
            SerializationUtil.serializeDataModel(InputReportMatePojo.getInstance(), a0184, PathUtils.getDataPathByA0184(a0184) + year + File.separator + PathUtils.REPORT_MATE_DATA);
        }
    }

    /**
     * 写及时报告文件
     */
    public static void writeDulyReportFile() {
        if (StringUtils.isNotEmpty(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184())) {
            // Formats the report date as yyyyMMdd and compares it with
            // BasicInfoContext.oldDulyReportDate. When they differ, the folder for the old date is
            // deleted before the report is written under the new date, so one report does not stay
            // under two dates. A null old date skips the deletion.
            String reportDate = DateUtils.format(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), "yyyyMMdd");
            if (BasicInfoContext.oldDulyReportDate != null && !reportDate.equals(BasicInfoContext.oldDulyReportDate)) {
                LogUtils.debug("writeDulyReportFile,delete old duly data...,oldDulyReportDate=" + BasicInfoContext.oldDulyReportDate + ",reportDate=" + reportDate);
                //文件夹不一致时，删除旧文件夹
                FileUtils.delDirectory(PathUtils.getDulyDataPath(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184(), BasicInfoContext.oldDulyReportDate));
            }
            String inputDataPath = PathUtils.getDulyDataPath(DulyReportPojo.getInstance().getDulyBasicInfo().getA0184(), DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
            SerializationUtil.serializeDulyDataModel(DulyReportPojo.getInstance(), inputDataPath);
        }
    }

    /**
     * 写补填补报文件
     */
    public static void writeSupplyReportFile() {
        if (StringUtils.isNotEmpty(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184())) {
            // Uses the same date-change rule as writeDulyReportFile, keyed on getSupplyDate. The
            // stored old date string is parsed back into a Date to build the old path, and a
            // single file is deleted rather than a folder.
            String reportDate = DateUtils.format(InputSupplyReportPojo.getInstance().getSupplyDate(), "yyyyMMdd");
            if (BasicInfoContext.oldSupplyReportDate != null && !reportDate.equals(BasicInfoContext.oldSupplyReportDate)) {
                LogUtils.debug("writeSupplyReportFile,delete old Supply data...,oldSupplyReportDate=" + BasicInfoContext.oldSupplyReportDate + ",reportDate=" + reportDate);
                //文件夹不一致时，删除旧文件
                Date oldSupply = DateUtil.parse(BasicInfoContext.oldSupplyReportDate, "yyyyMMdd");
                FileUtils.delFile(PathUtils.getSupplyDataPath(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184(), oldSupply));
            }
            String inputDataPath = PathUtils.getSupplyDataPath(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184(), InputSupplyReportPojo.getInstance().getSupplyDate());
            SerializationUtil.serializeSupplyDataModel(InputSupplyReportPojo.getInstance(), inputDataPath);
        }
    }


    /**
     * 写配置文件，a0184为空时，不给写
     */
    public static void writeSystemFile(String a0184, Class<?> logClass, String method) {
        // An empty a0184 writes nothing and logs nothing. Otherwise SystemDataPojo is serialized
        // to the A0184 data path plus SYSTEM_DATA. Then, when method is given, a debug line
        // records the caller's class and method with the A0101 and last unit id values, each
        // turned into JSON and passed through SmGroupUtil.encryptBySmFour. A missing value logs an
        // error line and is left out.
        if (StringUtils.isNotEmpty(a0184)) {
            SerializationUtil.serializeSystemModel(SystemDataPojo.getInstance(), PathUtils.getDataPathByA0184(a0184) + PathUtils.SYSTEM_DATA);

            // Exceptions from the logging step are printed and swallowed, so they never reach the
            // caller. The serialize call above is outside this try.
            try {
                if (SystemDataPojo.getInstance() == null) {
                    LogUtils.debug("SystemDataPojo.getInstance() is null...");
                } else {
                    if (method != null) {
                        String test1 = "";
                        String test2 = "";
                        if (StringUtils.isEmpty(SystemDataPojo.getInstance().getUserinfo().getA0101())) {
                            LogUtils.debug("getA0101 is error...");
                        } else {
                            test1 = ",test1:" + SmGroupUtil.encryptBySmFour(JSON.toJSONString(SystemDataPojo.getInstance().getUserinfo().getA0101()));
                        }
                        if (StringUtils.isEmpty(SystemDataPojo.getInstance().getIndexdata().getLastUnitId())) {
                            LogUtils.debug("getLastUnitId is error...");
                        } else {
                            test2 = ",test2:" + SmGroupUtil.encryptBySmFour(JSON.toJSONString(SystemDataPojo.getInstance().getIndexdata().getLastUnitId()));
                        }
                        LogUtils.debug("className:" + logClass.getName() + ",method:" + method + test1 + test2);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeSystemFile(Class<?> logClass, String method) {
        // Uses the A0184 from SystemDataPojo's userinfo.
        writeSystemFile(SystemDataPojo.getInstance().getUserinfo().getA0184(), logClass, method);
    }

    /**
     * 写机构文件
     */
    public static void writeUnitFile(String path) {
        // Serializes the IUnitPojo singleton to the caller's path, with no A0184 check.
        SerializationUtil.serializeUnitModel(IUnitPojo.getInstance(), path);
    }

    /**
     * 写内部级别文件
     */
    public static void writeInternalRankFile(String path) {
        SerializationUtil.serializeInternalRankModel(InternalRankPojo.getInstance(), path);
    }

    public static void stopWriteFile() {
        // Stops the scheduler like stopTask does, but without the final save of the three reports.
        CronUtil.stop();
    }

}
