/*
 * Writes timestamped log lines into a per-day folder under PathUtils.logPath, named by
 * DateUtils.currentDate2 and created on demand by getPath. debug and writeForPrint append a line
 * to their file in that folder and echo it through Console.error, while both error overloads only
 * echo to the console. saveAppLogs copies the output, error and app logs kept in the log root into
 * same-named files in the day folder, each copy preceded by a timestamped header. Off Windows, the
 * app log is read from PathUtils.logFileGCHPath instead.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.lang.Console;
import cn.hutool.system.SystemUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogUtils {

    /**
     * Returns the day folder path ending with a separator, creating any missing parent folders;
     * init creates the same folder without returning it.
     */
    public static String getPath(){
        String logPrefix = DateUtils.currentDate2();
        String savePath = PathUtils.logPath + logPrefix + File.separator;
        if(!new File(savePath).exists()){
            new File(savePath).mkdirs();
        }
        return savePath;
    }

    public static void init(){
        String logPrefix = DateUtils.currentDate2();
        File dir = new File(PathUtils.logPath + logPrefix);
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    public static void writeForPrint(String msg){
        // Each call reopens the file in append mode, so lines accumulate across calls on the same
        // day. Write failures are printed, not thrown.
        String savePath = getPath() + PathUtils.PRINT_LOG;
        try (BufferedWriter bf = new BufferedWriter(new FileWriter(savePath, true))){
            StringBuffer sb = new StringBuffer();
            sb.append("【").append(DateUtils.currentTime()).append("】").append(msg);
            bf.write(sb.toString());
            bf.newLine();
            bf.flush();
            Console.error(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存程序运行日志
     */
    public static void saveAppLogs(){
        // Source files are read and appended but never truncated, so calling this twice copies the
        // same content twice under two headers.
        String outputSavePath = getPath() + PathUtils.OUTPUT_LOG;
        String errorSavePath = getPath() + PathUtils.ERROR_LOG;
        String appSavePath = getPath() + PathUtils.APP_LOG;
        LogUtils.debug("appSavePath==============" + appSavePath);

        String outputFile = PathUtils.logPath + PathUtils.OUTPUT_LOG;
        String errorFile = PathUtils.logPath + PathUtils.ERROR_LOG;
        String appFile;
        if(SystemUtil.getOsInfo().isWindows()){
            appFile = PathUtils.logPath + PathUtils.APP_LOG;
        }else {
            appFile = PathUtils.logFileGCHPath;
        }
        LogUtils.debug("app==============" + appFile);
        appendLogs(outputSavePath,outputFile);
        appendLogs(errorSavePath,errorFile);
        appendLogs(appSavePath,appFile);
    }

    private static void appendLogs(String outputSavePath,String outputFile) {
        // A missing source file is skipped without notice. Otherwise a blank line, a timestamp
        // header and then every source line are appended to the target.
        File outputFileF = new File(outputFile);
        if(outputFileF.exists()){
            try(BufferedReader br = new BufferedReader(new FileReader(outputFile))) {
                try(BufferedWriter bw = new BufferedWriter(new FileWriter(outputSavePath, true))) {
                    bw.newLine();
                    StringBuffer sb = new StringBuffer();
                    sb.append("【").append(DateUtils.currentTime()).append("】logs:");
                    bw.write(sb.toString());
                    bw.newLine();
                    String s = null;
                    while ((s = br.readLine()) != null) {// 使用readLine方法，每次读一行
                        bw.write(s);
                        bw.newLine();
                    }
                    bw.flush();
                }
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void error(String msg){
        StringBuffer sb = new StringBuffer();
        sb.append("【").append(DateUtils.currentTime()).append("】").append(msg);
        Console.error(sb.toString());
    }

    public static void error(String msg,String sysCode) {
        StringBuffer sb = new StringBuffer();
        // Puts sysCode in brackets before the timestamp, as 【code】【time】msg, and writes nothing to
        // disk.
        sb.append("【").append(sysCode).append("】")
                .append("【").append(DateUtils.currentTime()).append("】").append(msg);
        Console.error(sb.toString());
    }

    public static void debug(String msg){
        String savePath = getPath() + PathUtils.DEBUG_LOG;
        try (BufferedWriter bf = new BufferedWriter(new FileWriter(savePath, true))){
            StringBuffer sb = new StringBuffer();
            sb.append("【").append(DateUtils.currentTime()).append("】").append(msg);
            bf.write(sb.toString());
            bf.newLine();
            bf.flush();
            Console.error(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
