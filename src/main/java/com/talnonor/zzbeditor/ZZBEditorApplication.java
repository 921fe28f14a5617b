/*
 * Starts the desktop application and owns its top-level windows. main runs, in order, path setup,
 * constant caching, temp-folder cleanup, config, the FlatLaf look, fonts and logging, then opens
 * the login frame and starts background tasks, a network watcher thread and an idle-logout
 * callback, and finally silences System.out. openZZBEditorFrame builds the main editor frame and
 * registers it in JFrameApplicationContext, where the watcher and the logout callback find it.
 * Closing either frame after confirmation, or closing the online notice window, saves report data
 * and ends with System.exit.
 */
package com.talnonor.zzbeditor;

import com.formdev.flatlaf.FlatLightLaf;
import com.talnonor.zzbeditor.components.login.LoginFrame;
import com.talnonor.zzbeditor.components.login.OnlineFrame;
import com.talnonor.zzbeditor.components.login.ZZBEditorFrame;
import com.talnonor.zzbeditor.controller.common.IdleMonitor;
import com.talnonor.zzbeditor.controller.duly.DulyExportController;
import com.talnonor.zzbeditor.controller.input.InputExportController;
import com.talnonor.zzbeditor.controller.login.LoginController;
import com.talnonor.zzbeditor.controller.supply.SupplyExportController;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.ConfigUtils;
import com.talnonor.zzbeditor.utils.ConnectionUtils;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;
import com.talnonor.zzbeditor.utils.UpdateUtils;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

public class ZZBEditorApplication {

    private static OnlineFrame onlineFrame;

    public static void main(String[] args) throws IOException {

        LogUtils.error("ZZBEditor start...");

        // 初始化路径
        PathUtils.init();

        // 初始化常用数据
        ConstantCacheUtils.init();

        // Needs PathUtils.init first, since it supplies tempPath; the folder is emptied at each
        // start, or created if missing.
        File temp = new File(PathUtils.tempPath);
        if (temp.exists()) {
            FileUtils.cleanDirectory(temp);
        } else {
            temp.mkdirs();
        }

        ConfigUtils.init();

        // The look and feel and fonts are installed before any frame is built, so every window
        // picks them up.
        FlatLightLaf.setup();

        com.talnonor.zzbeditor.ui.FontUtil.installFont();

        // 初始化日志
        LogUtils.init();

        // Only queues frame creation on the event thread and returns, so the following setup runs
        // while the login frame is being built.
        openLoginFrame();

        // 系统初始化任务
        TaskUtil.startTask();

        // 开始网络检测
        networkChecker();

        // 设置挂机自动下线回调
        IdleMonitor.getInstance().setLogoutCallback(() -> new LoginController().logoutTimeout(JFrameApplicationContext.getjFrame()));

        LogUtils.debug("ZZBEditorApplication startup successful...");

        // The timeout is divided by 60,000 before logging, so a value of 1,800,000 is logged as
        // 30.
        LogUtils.debug("getTimeout==>" + (ConfigUtils.getTimeout() / 60 / 1000));
        LogUtils.debug("getMaxPdfPage==>" + ConfigUtils.getMaxPdfPage());
        LogUtils.debug("getPrintType==>" + ConfigUtils.getPrintType());
        LogUtils.debug("getNowYear==>" + ConfigUtils.getNowYear());
        LogUtils.debug("hasExportPreview==>" + ConfigUtils.hasExportPreview());
        LogUtils.debug("noUseSimhei==>" + ConfigUtils.noUseSimhei());

        // 关闭打印
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // 空实现表示不写任何内容到输出流
            }
        }));

    }

    /**
     * The online flag starts false, so a connection found on the first poll hides the main and
     * login frames and shows the online frame maximized; losing the connection shows them again
     * and hides it.
     */
    private static void networkChecker(){
        onlineFrame = new OnlineFrame();
        // For each of the input, duly and supply reports, writes its file and then calls backData,
        // and exits without asking.
        onlineFrame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                LogUtils.debug("LoginFrame close Windows");
                TaskUtil.writeSystemFile(ZZBEditorApplication.class, "networkChecker");

                TaskUtil.writeReportFile();
                new InputExportController().backData();
                TaskUtil.writeDulyReportFile();
                new DulyExportController().backData();
                TaskUtil.writeSupplyReportFile();
                new SupplyExportController().backData();

                System.exit(0);
            }
        });

        // Polls every five seconds; an exception from one check is printed and polling goes on,
        // and only an interrupt during sleep ends the loop.
        Thread networkCheckerThread = new Thread(() -> {
            boolean online = false;
            while (true) {
                try {
                    if (ConnectionUtils.isConnection()) {
                        // 联网了
                        if (!online) {
                            LogUtils.error("联网了...");
                            online = true;
                            // Frame changes for the online case are posted to the event thread.
                            SwingUtilities.invokeLater(() -> {
                                if(JFrameApplicationContext.getjFrame()!=null){
                                    JFrameApplicationContext.getjFrame().setVisible(false);
                                }
                                if(JFrameApplicationContext.getLoginFrame()!=null){
                                    JFrameApplicationContext.getLoginFrame().setVisible(false);
                                }
                                onlineFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
                                onlineFrame.pack();
                                onlineFrame.setVisible(true);
                            });
                        }
                    } else {
                        if (online) {
                            // 断网了
                            LogUtils.error("断网了...");
                            online = false;
                            if(JFrameApplicationContext.getjFrame()!=null){
                                JFrameApplicationContext.getjFrame().setVisible(true);
                            }
                            if(JFrameApplicationContext.getLoginFrame()!=null){
                                JFrameApplicationContext.getLoginFrame().setVisible(true);
                            }
                            onlineFrame.setVisible(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(5*1000);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }, "Network Checker Daemon");
        // As a daemon thread it does not keep the JVM alive on its own.
        networkCheckerThread.setDaemon(true);
        networkCheckerThread.start();
    }

    public static void openLoginFrame(){
        SwingUtilities.invokeLater(() -> {
            LoginFrame frame = new LoginFrame();

            // Registered before it is shown, so the network watcher can hide or show it.
            JFrameApplicationContext.setLoginFrame(frame);

            // The close button does nothing by itself; windowClosing decides, and declining the
            // prompt leaves the window open.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowListener() {
                @Override
                public void windowOpened(WindowEvent e) {

                }

                @Override
                public void windowClosing(WindowEvent e) {
                    if (!TipsUtil.warningYellowHiOption("提示", "是否关闭电子报告表？")) {
                        return;
                    }
                    LogUtils.debug("LoginFrame close Windows");
                    TaskUtil.writeSystemFile(ZZBEditorApplication.class, "openLoginFrame windowClosing");

                    // A cleanup failure is logged, and shutdown still goes on.
                    try {
                        File temp = new File(PathUtils.tempPath);
                        if (temp.exists()) {
                            FileUtils.cleanDirectory(temp);
                        }
                    }catch (Exception eee){
                        LogUtils.error("清理临时文件夹出现异常...");
                        eee.printStackTrace();
                    }

                    LogUtils.saveAppLogs();
                    // Idle monitoring stops before the process exits.
                    IdleMonitor.getInstance().stopMonitoring();
                    System.exit(0);
                }

                @Override
                public void windowClosed(WindowEvent e) {

                }

                @Override
                public void windowIconified(WindowEvent e) {

                }

                @Override
                public void windowDeiconified(WindowEvent e) {

                }

                @Override
                public void windowActivated(WindowEvent e) {

                }

                @Override
                public void windowDeactivated(WindowEvent e) {

                }
            });
            frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
            frame.setVisible(true);
            frame.repaint();
        });
    }

    public static void openZZBEditorFrame(){
        ZZBEditorFrame frame = new ZZBEditorFrame();

        // initPanel runs after setjFrame, so it can reach the new frame through the context.
        JFrameApplicationContext.setjFrame(frame);

        frame.pack();

        // 在主窗口创建成功后进行页面初始化
        JFrameApplicationContext.initPanel();

        // As with the login frame, closing only goes through the confirmation in windowClosing.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowListener() {
            @Override
            public void windowOpened(WindowEvent e) {

            }

            @Override
            public void windowClosing(WindowEvent e) {
                if (!TipsUtil.warningYellowHiOption("提示", "是否关闭电子报告表？")) {
                    return;
                }
                LogUtils.debug("ZZBEditorFrame close Windows");

                // State updates and the system-file note come before the report data is saved.
                UpdateUtils.updateState("windowClosing");
                UpdateDulyUtils.updateState("windowClosing");
                TaskUtil.writeSystemFile(ZZBEditorApplication.class, "openZZBEditorFrame windowClosing");

                // 更新数据最终数据
                InputReportPojo dataModel = InputReportPojo.getInstance();
                // Each list is read and set back again, so whatever the setters do on assignment
                // runs once more before saving.
                dataModel.setStockList(dataModel.getStockList());
                dataModel.setFundList(dataModel.getFundList());
                dataModel.setIInsuranceList(dataModel.getIInsuranceList());
                dataModel.setSpouseList(dataModel.getSpouseList());
                dataModel.setEmployList(dataModel.getEmployList());

                // 保存到文件
                TaskUtil.writeReportFile();
                new InputExportController().backData();
                TaskUtil.writeDulyReportFile();
                new DulyExportController().backData();
                TaskUtil.writeSupplyReportFile();
                new SupplyExportController().backData();

                ((Window) e.getSource()).dispose();

                // Runs after the frame is disposed; a failure here is logged and does not block
                // the exit.
                try {
                    File temp = new File(PathUtils.tempPath);
                    if (temp.exists()) {
                        FileUtils.cleanDirectory(temp);
                    }
                }catch (Exception eee){
                    LogUtils.error("清理临时文件夹出现异常...");
                    eee.printStackTrace();
                }

                // Logs are saved just before the process ends.
                LogUtils.saveAppLogs();
                System.exit(0);
            }

            @Override
            public void windowClosed(WindowEvent e) {

            }

            @Override
            public void windowIconified(WindowEvent e) {

            }

            @Override
            public void windowDeiconified(WindowEvent e) {

            }

            @Override
            public void windowActivated(WindowEvent e) {

            }

            @Override
            public void windowDeactivated(WindowEvent e) {

            }
        });
        // Maximized before it is first shown, so it opens at full screen size.
        frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
        frame.setVisible(true);

    }

}
