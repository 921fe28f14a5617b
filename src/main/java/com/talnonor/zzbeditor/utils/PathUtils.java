/*
 * Sets up and hands out file-system paths for the editor's report, data, static, temp and log
 * folders. These are rooted at the working directory on Windows and at a fixed directory
 * elsewhere. init fills the shared static path fields and creates the report and data folders. The
 * getters build paths by joining those fields with an a0184 value, a year or a date, and the
 * file-name constants, so init must run first. initSystemPath creates the per-a0184 backup
 * folders, the create*BackupData methods name timestamped files inside them, cleanOldBackupData
 * trims a folder to its newest 50 files, and checkDisk warns when the report volume has under 1 GB
 * free.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.system.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/********************************
 *                              *
 *    Path utilities.           *
 *                              *
 ********************************/
public class PathUtils {

    /**
     * 配置文件夹路径.
     */
    public static String configPath;

    /**
     * 数据填报文件夹路径.
     */
    public static String reportPath;

    /**
     * 公式模板文件夹路径.
     */
    public static String templatesPath;

    /**
     * 数据填报的json格式化的文件夹路径.
     */
    public static String dataPath;

    /**
     * 临时文件夹路径.
     */
    public static String tempPath;

    /**
     * 字体文件夹路径.
     */
    public static String fontsPath;

    /**
     * units 文件路径.
     */
    @Deprecated
    public static String unitsFileName;

    /**
     * 日志文件夹路径.
     */
    public static String logPath;

    /**
     * GCH日志文件路径.
     */
    public static String logFileGCHPath;

    /**
     * static.
     */
    public static final String STATIC_BASE = "static";

    /**
     * temp.
     */
    public static final String TEMP_BASE = "temp";


    /**
     * config
     */
    public static final String CONFIG = "config";

    /**
     * fonts
     */
    public static final String FONTS = "fonts";

    /**
     * templates
     */
    public static final String TEMPLATES = "templates";

    /**
     * report.
     */
    public static final String REPORT_BASE = "report";

    /**
     * data.
     */
    public static final String DATA_BASE = "data";


    /**
     * 录入数据填报.
     */
    public static final String INPUTREPORT_OXX = "inputreport.oxx";

    /**
     * 汇交数据填报.
     */
    public static final String DULYREPORT_OXX = "dulyreport.oxx";


    /**
     * 补报数据填报.
     */
    public static final String SUPPLYREPORT_OXX = "supplyreport.oxx";

    /**
     * belonged.
     */
    public static final String BELONGED_OXX = "belonged.oxx";



    /**
     * units.data.
     */
    public static final String UNITS_DATA = "units.data";

    /**
     * units.oxx.
     */
    public static final String UNITS_OXX = "units.oxx";

    /**
     * internalRank.data.
     */
    public static final String INTERNALRANK_DATA = "internalRank.data";

    /**
     * internalRank.oxx.
     */
    public static final String INTERNALRANK_OXX = "internalRank.oxx";

    /**
     * archived.
     */
    public static final String ARCHIVED_PATH = "archived";


    /**
     * 备份..input.
     */
    public static final String INPUT_PATH = "input";


    /**
     * 备份..duly.
     */
    public static final String DULY_PATH = "duly";

    /**
     * 备份..supply.
     */
    public static final String SUPPLY_PATH = "supply";

    /**
     * 系统..system.
     */
    public static final String SYSTEM_PATH = "system";

    /**
     * 预览..preview.
     */
    public static final String PREVIEW_PATH = "preview";



    /**
     * pdf suffix.
     */
    public static final String PDF_SUFFIX = ".pdf";


    /**
     * doc suffix.
     */
    public static final String DOC_SUFFIX = ".doc";


    /**
     * data suffix.
     */
    public static final String DATA_SUFFIX = ".data";

    /**
     * system.data.
     */
    public static final String SYSTEM_DATA = "system.data";

    /**
     * report.data.
     */
    public static final String REPORT_DATA = "report.data";

    /**
     * reportMate.data.
     */
    public static final String REPORT_MATE_DATA = "reportMate.data";

    /**
     * confirm.
     */
    public static final String CONFIRM = "confirm";

    /**
     * confirm archived.
     */
    public static final String CONFIRM_ARCHIVED = "confirm_archived";

    /**
     * log.
     */
    public static final String LOG = "log";

    /**
     * confirm.data.
     */
    public static final String CONFIRM_DATA = "confirm.data";

    /**
     * 打印日志.
     */
    public static final String PRINT_LOG = "print.log";


    /**
     * 错误 日志.
     */
    public static final String ERROR_LOG = "error.log";


    /**
     * 输出 日志.
     */
    public static final String OUTPUT_LOG = "output.log";

    /**
     * 程序工作日志.
     */
    public static final String APP_LOG = "app.log";

    /**
     * 程序调试日志.
     */
    public static final String DEBUG_LOG = "debug.log";


    /**
     * 用户信息oxx文件.
     */
    public static final String USERINFO_OXX = "a.oxx";

    /**
     * 初始化路径到内存.
     */
    public static void init() {

        //用户目录
        String userDir = System.getProperties().getProperty("user.dir");
        // On any OS other than Windows the working directory is ignored and every path is rooted
        // at a fixed absolute directory, so the location does not depend on where the program was
        // started.
        if (!SystemUtil.getOsInfo().isWindows()) {
            userDir = File.separator+"opt"+File.separator+"share"+File.separator+"zzbeditor";
        }

        // Each folder field ends with a separator so getters can append a name directly; for
        // example, with user.dir as X on Windows, reportPath becomes X\report\.
        reportPath = userDir + File.separator + REPORT_BASE + File.separator;
        dataPath = userDir + File.separator + DATA_BASE + File.separator;
        tempPath = userDir + File.separator + TEMP_BASE + File.separator;
        // The config, fonts and templates folders sit one level down, under the static subfolder.
        configPath = userDir + File.separator + STATIC_BASE + File.separator + CONFIG + File.separator;
        fontsPath = userDir + File.separator + STATIC_BASE + File.separator + FONTS + File.separator;
        templatesPath = userDir + File.separator + STATIC_BASE + File.separator + TEMPLATES + File.separator;

        //unit path
        unitsFileName = userDir + File.separator + DATA_BASE + File.separator + UNITS_DATA;
        // logPath is a folder with a trailing separator, while logFileGCHPath is the app.log file
        // placed directly in the root directory rather than inside the log folder.
        logPath = userDir + File.separator + LOG + File.separator;
        logFileGCHPath=userDir + File.separator + APP_LOG;

        //初始化存在的报表路径.
        File reportFile = new File(PathUtils.reportPath);
        // Only the report and data folders are created here; the temp, static and log folders are
        // not created by init.
        if (!reportFile.exists()) {
            reportFile.mkdirs();
        }

        //数据路径.
        File dataFile = new File(PathUtils.dataPath);
        if (!dataFile.exists()) {
            dataFile.mkdirs();
        }

        // The map exists only for the debug line below, and its key staticPath holds configPath,
        // not the static folder itself.
        Map<String, Object> initPath = new HashMap<>();
        initPath.put("staticPath", PathUtils.configPath);
        initPath.put("reportPath", PathUtils.reportPath);
        initPath.put("dataPath", PathUtils.dataPath);
        initPath.put("fontsPath", PathUtils.fontsPath);
        initPath.put("tempPath", PathUtils.tempPath);
        initPath.put("logPath", PathUtils.logPath);

        LogUtils.debug("initPath:" + initPath);

    }


    /**
     * 初始化本单位系统备份路径.
     *
     * @param a0184 a0184
     */
    public static void initSystemPath(String a0184) {

        //报表备份路径.
        mkdirs(getReportInputBackupPath(a0184));
        // All six backup folders live under report/a0184/system/, so the files named by the
        // create*BackupData methods get an existing parent folder.
        mkdirs(getReportDulyBackupPath(a0184));
        mkdirs(getReportSupplyBackupPath(a0184));

        //数据备份路径.
        mkdirs(getReportInputDataBackupPath(a0184));
        mkdirs(getReportDulyDataBackupPath(a0184));
        mkdirs(getReportSupplyDataBackupPath(a0184));

    }

    /**
     * 创建path下的文件夹.
     *
     * @param path path
     */
    private  static  void mkdirs(String path){
        // mkdirs also creates missing parent folders; a path that already exists, whether file or
        // folder, is left untouched.
        File userDir = new File(path);
        if (!userDir.exists()) {
            userDir.mkdirs();
        }
    }


    /**
     * 获取当前单位的数据文件存在路径.
     *
     * @param a0184 a0184
     * @return report/a0184/
     */
    public static String getReportPathByA0184(String a0184) {
        // The result depends on init having set reportPath; before that the field is null, and
        // concatenation yields a string starting with "null".
        return PathUtils.reportPath + a0184 + File.separator;
    }

    /**
     * 获取当前单位的数据文件存在路径.
     *
     * @param a0184 a0184
     * @return data/a0184/
     */
    public static String getDataPathByA0184(String a0184) {
        return PathUtils.dataPath + a0184 + File.separator;
    }

    /**
     * 获取当前单位当前补报存在路径.
     *
     * @param a0184      a0184
     * @param supplyDate supplyDate
     * @return data/a0184/yyyy/supplyyyyyMMddreport.data
     */
    public static String getSupplyDataPath(String a0184, Date supplyDate) {
        // The year folder is the first four characters of the formatted date, and the file name
        // joins "supply", the eight-digit date and "report.data" with no separators between them.
        String yyyyMMdd = DateUtils.format(supplyDate, "yyyyMMdd");
        String yearSupply = yyyyMMdd.substring(0, 4);
        return PathUtils.dataPath + a0184 + File.separator + yearSupply + File.separator + SUPPLY_PATH + yyyyMMdd + REPORT_DATA;
    }

    /**
     * 获取当前单位的数据文件存在路径.
     *
     * @param a0184 a0184
     * @param year  year
     * @return data/a0184/year/report.data
     */
    public static String getInputDataPath(String a0184, int year) {
        // year is appended as a plain int, so there is no zero padding; year 5 gives the folder
        // "5".
        return getDataPathByA0184(a0184) + year + File.separator  + REPORT_DATA;
    }

    /**
     * 获取当前单位当前汇交存在路径.
     *
     * @param a0184      a0184
     * @param reportDate reportDate
     * @return report.data 路径.
     */
    public static String getDulyDataPath(String a0184, String reportDate) {
        // reportDate must have at least four characters, or substring throws
        // StringIndexOutOfBoundsException; those four characters become the year folder, and the
        // whole string becomes the subfolder beneath it.
        String year = reportDate.substring(0, 4);
        return getDataPathByA0184(a0184) + year + File.separator + reportDate + File.separator + REPORT_DATA;
    }


    /**
     * 获取当前单位当前汇交存在路径.
     *
     * @param a0184      a0184
     * @param reportDate reportDate
     * @return report.data 路径.
     */
    public static String getDulyDataPath(String a0184, Date reportDate) {
        // The date is first formatted as yyyyMMdd, so this overload and the String overload give
        // the same path when the string is already in that form.
        String yyyyMMdd = DateUtils.format(reportDate, "yyyyMMdd");
        String year = yyyyMMdd.substring(0, 4);
        return getDataPathByA0184(a0184) + year + File.separator + yyyyMMdd + File.separator + REPORT_DATA;
    }


    /**
     * 获取确认齐管的路径
     *
     * @param a0184 a0184
     * @return report/a0184/confirm/
     */
    public static String getConfirmPathByA0184(String a0184) {
        // The confirm and confirm_archived folders are siblings under report/a0184/.
        return PathUtils.reportPath + a0184 + File.separator + CONFIRM + File.separator;
    }

    /**
     * 获取确认齐管的归档路径
     *
     * @param a0184 a0184
     * @return report/a0184/confirm_archived/
     */
    public static String getConfirmArchivedPathByA0184(String a0184) {
        return PathUtils.reportPath + a0184 + File.separator + CONFIRM_ARCHIVED + File.separator;
    }

    /**
     * 获取本单位详细信息数据格式化的文件.
     *
     * @param a0184 a0184
     * @return data/a0184/units.data
     */
    public static String getMyUnitsDataFileName(String a0184) {
        // This file sits inside the a0184 folder, whereas the deprecated unitsFileName points to
        // units.data directly under the data folder.
        return PathUtils.dataPath + a0184 + File.separator + UNITS_DATA;
    }

    /**
     * 获取本单位详细信息报表文件.
     *
     * @param a0184 a0184
     * @return report/a0184/units.oxx
     */
    public static String getMyUnitsReportFileName(String a0184) {
        return PathUtils.reportPath + a0184 + File.separator + UNITS_OXX;
    }

    /**
     * 本单位内部排名信息-excel报表文件.
     */
    public static String getMyInternalRankReportFileName(String a0184) {
        return PathUtils.reportPath + a0184 + File.separator + INTERNALRANK_OXX;
    }


    /**
     * 本单位内部排名信息-data(-数据库).
     */
    public static String getMyInternalRankDataFileName(String a0184) {
        // This is the data-side counterpart of the .oxx file above; both share the base name
        // internalRank, one under report/a0184/ and one under data/a0184/.
        return PathUtils.dataPath + a0184 + File.separator + INTERNALRANK_DATA;
    }


    /**
     * 用文件路径分隔符拼接多个路径片段.
     *
     * @param args args
     * @return 拼接后的文件路径.
     */
    public static String join(String... args) {
        // args must hold at least one element, or the call throws ArrayIndexOutOfBoundsException;
        // a single argument is returned unchanged.
        String tempPath = args[0];

        for (int i = 1; i < args.length; i++) {
            // Only the end of the accumulated path is checked, so a separator is added only when
            // one is missing; on Linux, join("a/", "b", "c") yields a/b/c.
            if (tempPath.endsWith(File.separator)) {
                tempPath += args[i];
            } else {
                tempPath += File.separator + args[i];
            }

        }

        return tempPath;
    }

    /**
     * 获取本单位系统路径.
     *
     * @param a0184 a0184
     * @return report/a0184/system/
     */
    public static String getReportSystemPath(String a0184) {
        // The system folder is the common root of the six backup folders built below.
        return PathUtils.reportPath + a0184 + File.separator + SYSTEM_PATH + File.separator;
    }


    /**
     * 获取录入报表备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportInputBackupPath(String a0184) {
        // The report backups go into one-letter subfolders of system: b for input, c for duly and
        // d for supply.
        return getReportSystemPath(a0184) + File.separator + "b" + File.separator;
    }

    /**
     * 获取汇交报表备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportDulyBackupPath(String a0184) {
        return getReportSystemPath(a0184) + File.separator + "c" + File.separator;
    }

    /**
     * 获取补报报表备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportSupplyBackupPath(String a0184) {
        return getReportSystemPath(a0184) + File.separator + "d" + File.separator;

    }


    /**
     * 根据操作系统获取路径
     * @param path 路径
     * @return 使用当前系统分隔符的路径
     */
    public static String getPathByOs(String path){
        // Only one separator style is rewritten per OS: on Windows forward slashes become
        // backslashes, and elsewhere backslashes become forward slashes; for example, a/b becomes
        // a\b on Windows.
        if(SystemUtil.getOsInfo().isWindows()){
            return path.replace("/", File.separator);
        }else{
            return path.replace("\\",File.separator);
        }
    }

    /**
     * 生成录入数据备份文件路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String createInputReportBackupData(String a0184){
        // The file name is the current epoch milliseconds plus .data, so two calls within the same
        // millisecond return the same path.
        return  getReportInputDataBackupPath(a0184)+System.currentTimeMillis()+DATA_SUFFIX;
    }

    /**
     * 生成汇交数据备份文件路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String createDulyReportBackupData(String a0184){
        return  getReportDulyDataBackupPath(a0184)+System.currentTimeMillis()+DATA_SUFFIX;
    }

    /**
     * 生成补报数据备份文件路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String createSupplyReportBackupData(String a0184){
        return  getReportSupplyDataBackupPath(a0184)+System.currentTimeMillis()+DATA_SUFFIX;
    }


    /**
     * 获取录入数据备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportInputDataBackupPath(String a0184) {
        // The data backups use e for input, f for duly and g for supply, matching the b, c and d
        // report backup folders.
        return getReportSystemPath(a0184) + File.separator + "e"+File.separator;
    }

    /**
     * 获取汇交数据备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportDulyDataBackupPath(String a0184) {
        return getReportSystemPath(a0184) + File.separator + "f"+File.separator;
    }

    /**
     * 获取补报数据备份路径.
     *
     * @param a0184 a0184
     * @return 格式化的文件路径.
     */
    public static String getReportSupplyDataBackupPath(String a0184) {
        return getReportSystemPath(a0184) + File.separator + "g"+File.separator;

    }


    /**
     * 清理旧的备份数据, 只保留最新的50个文件.
     *
     * @param path path
     * @param name name
     */
    public static void  cleanOldBackupData(String path, String name) {
        // If the folder does not exist, nothing happens.
        File dir=new File(path);
        if(dir.exists()){
            File [] files=dir.listFiles();
            assert files != null;
            int dataLen=50;
            // Only regular files are counted, and they are sorted by last-modified time with the
            // newest first, so index 0 is the latest backup and everything from index 50 on is
            // older.
            List<File> list2 = Arrays.stream(files).filter(File::isFile).sorted(Comparator.comparing(File::lastModified).reversed()).collect(Collectors.toList());
             // With fewer than 50 files nothing is deleted, and with exactly 50 the sublist below
             // is empty; 53 files would lose the three oldest.
             if(list2.size()<dataLen){
                 LogUtils.debug(name+" BackupData size="+list2.size()+", no clean...");
                 return;
             }
            // name is used only in these log lines.
            LogUtils.debug(name+" BackupData size="+list2.size()+", clean start...");
            List<File> oldList = list2.subList(dataLen, list2.size());
            for(File file : oldList){
                FileUtils.delFile(file);
            }

        }
    }


    /**
     * 检查磁盘可用空间, 不足1GB时提示.
     *
     */
    public static void  checkDisk() {
        try {
            // This measures the volume that holds reportPath, so init must have run first; the
            // usable space is what this JVM may write, not the total free space.
            Path path = Paths.get(reportPath);
            FileStore fileStore = Files.getFileStore(path);
            long usableSpace = fileStore.getUsableSpace();
            // Integer division rounds down, so 0.9 GB reads as 0 and triggers the warning, while
            // 1.9 GB reads as 1 and does not.
            long usableSpaceGB = usableSpace / 1024 / 1024 / 1024;
            int dataLen=1;
            if(usableSpaceGB < dataLen){
                String msg="当前磁盘可用空间为"+usableSpaceGB+"GB，建议清理至"+dataLen+"GB可用空间再进行填报。";
                TipsUtil.warningYellowOption("提示",msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
