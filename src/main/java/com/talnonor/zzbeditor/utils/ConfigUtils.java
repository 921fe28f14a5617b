/*
 * Holds program settings in static fields with built-in defaults, which init may replace from
 * config.properties in the configuration directory. The getters return whatever the fields hold at
 * the time of the call, so values read before init are the defaults. getNowYear works out the
 * filing year from today's month and day; ArchivedUtils uses it to match report years.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.system.SystemUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.MonthDay;
import java.util.Calendar;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;

/**
 * 系统配置工具
 */
public class ConfigUtils {
    /**
     * 打印方式
     */
    private static String printType = "2";
    /**
     * 是否开启导出预览，1为开启
     */
    private static String exportPreview = "0";
    /**
     * 是否不使用simhei，0为使用，1为不使用
     */
    private static String noSimhei = "0";

    /**
     * pdf生成最大页数
     */
    private static int maxPdfPage = 100;

    /**
     * 文件生成超时时间（默认10分钟）
     */
    private static int timeout = 10 * 60 * 1000;

    public static int getMaxPdfPage(){
        return maxPdfPage;
    }

    public static int getTimeout(){
        return timeout;
    }

    public static String getPrintType() {
        return printType;
    }

    /**
     * True only for the exact string "1"; null or any other value means SimHei is used.
     */
    public static boolean noUseSimhei() {
        return "1".equals(noSimhei);
    }

    public static boolean hasExportPreview(){
        return "1".equals(exportPreview);
    }

    public static void init(){
        // configPath is used as a prefix with no separator added, so it must already end with one.
        String path = PathUtils.configPath + "config.properties";

        File configFile =  new File(path);
        Properties prop = new Properties();
        // With no file, all defaults stay in place, apart from the Windows print-type rule below.
        if(configFile.exists()){
            try(FileInputStream fis = new FileInputStream(path)){
                //加载输入流
                prop.load(fis);
                // A key missing from the file makes getProperty return null, which replaces the
                // default; the "1".equals checks then read null as off.
                printType = prop.getProperty("printType");
                exportPreview = prop.getProperty("exportPreview");
                noSimhei = prop.getProperty("noSimhei");

                String maxPdfPageStr = prop.getProperty("maxPdfPage");
                // A value that is not a number is logged and the default of 100 pages is kept.
                if(StringUtils.isNotEmpty(maxPdfPageStr)){
                    try{
                        int temp = Integer.parseInt(maxPdfPageStr);
                        maxPdfPage = temp;
                    }catch (Exception e){
                        LogUtils.error("读取maxPdfPage配置异常==>"+maxPdfPageStr);
                    }
                }

                String timeoutStr = prop.getProperty("timeout");
                if(StringUtils.isNotEmpty(timeoutStr)){
                    try{
                        int temp = Integer.parseInt(timeoutStr);
                        // 配置单位为分钟，仅接受10到720分钟之间的值
                        if(temp > 10 && temp < 12 * 60){
                            timeout = temp * 60 * 1000;
                        }
                    }catch (Exception e){
                        LogUtils.error("读取timeout配置异常==>"+timeoutStr);
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // This runs whether or not the file was read, so on Windows even the built-in default "2"
        // is changed to "1".
        if(SystemUtil.getOsInfo().isWindows()  && "2".equals(printType)){
            LogUtils.debug("printType is error,windows is 1 or 3,update 1");
            printType = "1";
        }

        LogUtils.debug("printType==="+printType);
        LogUtils.debug("noSimhei==="+noSimhei);
    }

    /**
     * 获取当前填报年份，12月15日之前为上一年
     */
    public static int getNowYear(){
        // MonthDay compares month first, then day. From 15 December to 31 December the calendar
        // year is returned; on any earlier day of the year, the year minus one.
        MonthDay md = MonthDay.now();
        MonthDay refNewYear = MonthDay.of(12, 15);

        int nowYear = 0;
        if(!md.isBefore(refNewYear)){
            Calendar a=Calendar.getInstance();
            nowYear = a.get(Calendar.YEAR);
        }else{
            Calendar a=Calendar.getInstance();
            nowYear = a.get(Calendar.YEAR)-1;
        }
        return nowYear ;
    }

}
