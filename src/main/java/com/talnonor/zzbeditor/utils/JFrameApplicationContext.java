/*
 * Keeps the application's Swing state in static fields: the main and login frames, the three
 * report scroll panels with their built flags, the notice panels, the home and PDF panels, the
 * current panel, a loading dialog and the chosen font size. initPanel builds these panels on a
 * pool of four threads. The task that finishes the home panel completes a future, and that future
 * gates adding the home panel to the main frame and removing the InitDataPanel. Under Windows the
 * report panels are built on the Swing event thread, and elsewhere on a pool thread. initPanel and
 * the initXxxPanel methods read the navigation panel's height, so setjFrame and setNavigationPanel
 * must run first, and clearPanel drops the panel references so they can be rebuilt.
 */
package com.talnonor.zzbeditor.utils;

import cn.hutool.core.lang.Console;
import cn.hutool.system.RuntimeInfo;
import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.showDialog.XFOptionPaneMsgUtils;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.extract.table.DelMsg;
import com.talnonor.zzbeditor.components.guide.HomePanel;
import com.talnonor.zzbeditor.components.guide.InitDataPanel;
import com.talnonor.zzbeditor.components.guide.ReportNotice;
import com.talnonor.zzbeditor.components.guide.SupplyReportNotice;
import com.talnonor.zzbeditor.components.guide.TimeReportNotice;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.components.supply.SupplyReportScroll;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class JFrameApplicationContext {

    /**
     * Main window. The direct children of its content pane decide which report panel counts as
     * showing, and initPanel and removePanel add and remove panels there.
     */
    private static JFrame jFrame;

    private static JFrame loginFrame;

    /**
     * 使用单例来管理
     */
    private static InputReportScroll inputReport;

    private static DulyReportScroll timeReport;

    private static SupplyReportScroll supplyReport;


    /**
     * Set true once the matching report panel has been constructed by initPanel or an initXxxPanel
     * method, and reset to false by clearPanel.
     */
    private static boolean inputReportFlag = false;

    private static boolean timeReportFlag = false;

    private static boolean supplyReportFlag = false;

    public static JFrame getjFrame() {
        return jFrame;
    }

    public static JFrame getLoginFrame() {
        return loginFrame;
    }

    public static void setLoginFrame(JFrame loginFrame) {
        JFrameApplicationContext.loginFrame = loginFrame;
    }

    public static void setjFrame(JFrame jFrame) {
        JFrameApplicationContext.jFrame = jFrame;
    }

    /**
     * 初始化标志位,初始化时重置
     */
    private static boolean initFlag = true;

    /**
     * 用于设置中间panel的内容
     */

    private static NavigationPanel navigationPanel;

    private static ReportNotice reportNotice;

    private static TimeReportNotice timeReportNotice;

    private static SupplyReportNotice supplyReportNotice;

    private static HomePanel homePanel;

    private static PdfPanel pdfPanel;

    public static boolean isInitFlag() {
        return initFlag;
    }

    public static void setInitFlag(boolean initFlag) {
        JFrameApplicationContext.initFlag = initFlag;
    }

    /**
     * Starts true. While it is true, the next call to any of the three report getters scrolls that
     * panel to the top and clears the flag, so only the first getter called after
     * setLoginFlag(true) resets a scroll position. It is volatile so that a write from one thread
     * is seen by others.
     */
    private volatile static boolean loginFlag = true;

    /**
     * Null until set; getCurrentPanel then answers with homePanel instead.
     */
    private static JPanel currentPanel;

    /**
     * Holds only the most recent dialog from showLoadingDialog, and disposeLoadingDialog disposes
     * that one.
     */
    private static JDialog loadingDialog;



    public static void setLoginFlag(boolean loginFlag) {
        JFrameApplicationContext.loginFlag = loginFlag;
    }

    public static InputReportScroll getInputReport() {
        // If inputReport is still null, setScrollLocation does nothing, yet the flag is still
        // cleared below.
        if (loginFlag){
            //回到头部
            setScrollLocation();
            loginFlag = false;
        }
        return inputReport;
    }

    public static DulyReportScroll getTimeReport() {
        if (loginFlag){
            //回到头部
            setScrollLocationToTime();
            loginFlag = false;
        }
        return timeReport;
    }

    public static SupplyReportScroll getSupplyReport() {
        if (loginFlag){
            //回到头部
            setScrollLocationToSupply();
            loginFlag = false;
        }
        return supplyReport;
    }

    /**
     * Returns the scroll pane of the report panel that is a direct child of the frame's content
     * pane, testing input, then time, then supply. It returns null when none matches, or at once
     * when the input and time panels are both null.
     */
    public static JScrollPane getScrollPane(){
        if(inputReport == null && timeReport == null){
            return null;
        }
        if(inputReport != null && judgeCurrentInputPane(0)){
            return inputReport.getScrollPane();
        }else if(timeReport != null && judgeCurrentInputPane(1)){
            return timeReport.getScrollPane();
        }else if(supplyReport != null && judgeCurrentInputPane(2)){
            return supplyReport.getScrollPane();
        }
        return null;

    }

    /**
     * i selects the type: 0 means input, 1 means DulyReportScroll, and any other value means
     * supply. The result is true when at least one direct child of the content pane is an instance
     * of that type, and false when the frame or its content pane is missing.
     */
    private static boolean judgeCurrentInputPane(int i){
        if(jFrame == null){
            return false;
        }
        if(jFrame.getContentPane() == null){
            return false;
        }
        Optional<Component> first = Arrays.stream(jFrame.getContentPane().getComponents()).filter(m -> {
            if (i == 0) {
                if (m instanceof InputReportScroll) {
                    return true;
                } else {
                    return false;
                }
            } else if (i == 1) {
                if (m instanceof DulyReportScroll) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (m instanceof SupplyReportScroll) {
                    return true;
                } else {
                    return false;
                }
            }
        }).findFirst();
        if (first.isPresent()) {
            return true;
        } else {
            return false;
        }
    }

    public static ReportNotice getReportNotice() {
        return reportNotice;
    }

    public static TimeReportNotice getTimeReportNotice() {
        return timeReportNotice;
    }

    public static SupplyReportNotice getSupplyReportNotice() {
        return supplyReportNotice;
    }

    public static HomePanel getHomePanel() {
        return homePanel;
    }


    public static NavigationPanel getNavigationPanel() {
        return navigationPanel;
    }

    public static void setNavigationPanel(NavigationPanel navigationPane) {
        navigationPanel = navigationPane;
    }

    public static boolean isInputReportFlag() {
        return inputReportFlag;
    }

    public static boolean isTimeReportFlag() {
        return timeReportFlag;
    }

    public static boolean isSupplyReportFlag() {
        return supplyReportFlag;
    }

    public static void setSupplyReportFlag(boolean supplyReportFlag) {
        JFrameApplicationContext.supplyReportFlag = supplyReportFlag;
    }

    public static PdfPanel getPdfPanel() {
        return pdfPanel;
    }

    /**
     * Falls back to homePanel, which may itself be null before initPanel's home task finishes or
     * after clearPanel.
     */
    public static JPanel getCurrentPanel() {
        return currentPanel == null ? homePanel : currentPanel;
    }

    public static void setCurrentPanel(JPanel currentPanel) {
        //判断当前选择的panel,然后进行导航的变化
        showOrHideFontCheckMenuItem(currentPanel);
        JFrameApplicationContext.currentPanel = currentPanel;
    }

    /**
     * 判断当前选择的panel,然后进行导航的变化
     * @param currentPanel
     */
    private static void showOrHideFontCheckMenuItem(JPanel currentPanel) {
        // The three report types, including subclasses, show the font item; anything else,
        // including null, hides it. Nothing happens while navigationPanel is unset.
        if (currentPanel instanceof InputReportScroll ||
                currentPanel instanceof DulyReportScroll ||
                currentPanel instanceof SupplyReportScroll) {
            //如果选中的是三个报表则显示字体选择菜单项
            if (navigationPanel != null) {
                navigationPanel.showFontCheckMenuItem();
            }
        } else {
            if (navigationPanel != null) {
                navigationPanel.hideFontCheckMenuItem();
            }
        }
    }

    /**
     * Submits loader tasks to a new fixed pool of four threads and returns without waiting for
     * them: notices, the home panel, a Year-type PDF panel and, off Windows, the report panels.
     */
    public static void initPanel() {
        try {
            Console.log("begin load panel!");
            ExecutorService executor = Executors.newFixedThreadPool(4);
            // Completed in a finally block by the home-panel task, so code waiting on it proceeds
            // even if HomePanel construction throws; in that case homePanel keeps its previous
            // value.
            CompletableFuture<Void> homeReady = new CompletableFuture<>();
            //启动线程加载各个面板
            if (SystemUtil.getOsInfo().isWindows()) {
                homeReady.thenRun(() -> SwingUtilities.invokeLater(() -> {
                    // The skip, show and running switches are flipped for the whole build and set
                    // back at its end. An exception in between leaves them flipped.
                    ConfirmSubUtil.setSkipFlag(true);
                    ShowOptionPanel.setShowFlag(false);
                    XFOptionPaneMsgUtils.setIsRunning(true);
                    inputReport = new InputReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    inputReportFlag = true;
                    timeReport = new DulyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    timeReportFlag = true;
                    supplyReport = new SupplyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    supplyReportFlag = true;
                    HomePanel panel = JFrameApplicationContext.getHomePanel();
                    panel.refreshYearPanel();
                    //三个都设置为true,然后将三个都进行刷新
                    panel.refreshTimePanel();

                    panel.refreshSupplyPanel();
                    // The home panel is added before InitDataPanel instances are removed.
                    // removePanel itself revalidates and repaints, and the frame is repainted
                    // again below.
                    jFrame.getContentPane().add(panel);
                    JFrameApplicationContext.removePanel(InitDataPanel.class);
                    DelMsg.init();
                    ShowOptionPanel.setShowFlag(true);
                    XFOptionPaneMsgUtils.setIsRunning(false);
                    jFrame.repaint();
                    jFrame.revalidate();
                    ConfirmSubUtil.setSkipFlag(false);

                }));
            } else {
                // Elsewhere the report panels are built on a pool thread in parallel with the home
                // panel, and join blocks that thread until homeReady completes, before the home
                // panel is used.
                executor.execute(() -> {
                    ConfirmSubUtil.setSkipFlag(true);
                    ShowOptionPanel.setShowFlag(false);
                    XFOptionPaneMsgUtils.setIsRunning(true);
                    inputReport = new InputReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    inputReportFlag = true;
                    timeReport = new DulyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    timeReportFlag = true;
                    supplyReport = new SupplyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
                    supplyReportFlag = true;
                    homeReady.join();
                    HomePanel panel = JFrameApplicationContext.getHomePanel();
                    panel.refreshYearPanel();
                    jFrame.getContentPane().add(panel);
                    JFrameApplicationContext.removePanel(InitDataPanel.class);
                    DelMsg.init();
                    ShowOptionPanel.setShowFlag(true);
                    XFOptionPaneMsgUtils.setIsRunning(false);
                    jFrame.repaint();
                    jFrame.revalidate();
                    ConfirmSubUtil.setSkipFlag(false);

                });
            }
            executor.execute(() -> {
                reportNotice = new ReportNotice();
                timeReportNotice = new TimeReportNotice();
                supplyReportNotice = new SupplyReportNotice();
            });

            executor.execute(() -> {
                try {
                    homePanel = new HomePanel();
                } finally {
                    homeReady.complete(null);
                }
            });

            executor.execute(() -> {
                pdfPanel = new PdfPanel(PdfPanel.InitType.Year);
            });
        } catch (Exception e) {
            Console.log("init panel error:{}", e.getMessage());
        }

    }

    /**
     * 报表输入panel初始化
     */
    public static void initReportPanel() {
        // initFlag reads false only while the replacement panel is constructed. The new instance
        // replaces any earlier one, and the built flag is then set.
        setInitFlag(false);
        inputReport = new InputReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
        inputReportFlag = true;
        setInitFlag(true);
    }

    /**
     * 定期报表panel初始化
     */
    public static void initTimePanel() {
        setInitFlag(false);
        timeReport = new DulyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
        timeReportFlag = true;
        setInitFlag(true);
    }

    /**
     * 补充报表panel初始化
     */
    public static void initSupplyPanel() {
        setInitFlag(false);
        supplyReport = new SupplyReportScroll(JFrameApplicationContext.getjFrame(), (int) JFrameApplicationContext.getNavigationPanel().getPreferredSize().getHeight());
        supplyReportFlag = true;
        setInitFlag(true);
    }

    public static void initPreviewPanel() {
        // Rebuilds the preview as an Input-type PdfPanel, whereas initPanel creates a Year-type
        // one.
        pdfPanel = new PdfPanel(PdfPanel.InitType.Input);
    }

    /**
     * 删除面板
     *
     * @param targetPanel
     */
    public static void removePanel(Class<? extends JPanel> targetPanel) {
        // Removes every direct child of the content pane that is an instance of targetPanel or of
        // a subclass. The loop walks the array returned by getComponents, so removals do not
        // disturb it.
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        Component[] components = jFrame.getContentPane().getComponents();
        for (Component component : components) {
            if (targetPanel.isInstance(component)) {
                jFrame.getContentPane().remove(component);
            }
        }
        jFrame.revalidate();
        jFrame.repaint();
    }


    /**
     * 设置滚动条位置至顶部
     */
    public static void setScrollLocation() {
        // Moves the vertical bar to its minimum, then revalidates and repaints both the scroll
        // pane and the report panel; it does nothing while inputReport is null.
        if (inputReport != null) {
            JScrollPane scrollPane = inputReport.getScrollPane();
            JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
            int min = scrollBar.getMinimum();
            //滚动到顶部
            scrollBar.setValue(min);
            scrollPane.revalidate();
            scrollPane.repaint();
            inputReport.revalidate();
            inputReport.repaint();
        }
    }

    /**
     * Same steps as setScrollLocation, applied to timeReport.
     */
    public static void setScrollLocationToTime() {
        if (timeReport != null) {
            JScrollPane scrollPane = timeReport.getScrollPane();
            JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
            int min = scrollBar.getMinimum();
            //滚动到顶部
            scrollBar.setValue(min);
            scrollPane.revalidate();
            scrollPane.repaint();
            timeReport.revalidate();
            timeReport.repaint();
        }
    }

    /**
     * Same steps as setScrollLocation, applied to supplyReport.
     */
    public static void setScrollLocationToSupply() {
        if (supplyReport != null) {
            JScrollPane scrollPane = supplyReport.getScrollPane();
            JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
            int min = scrollBar.getMinimum();
            //滚动到顶部
            scrollBar.setValue(min);
            scrollPane.revalidate();
            scrollPane.repaint();
            supplyReport.revalidate();
            supplyReport.repaint();
        }
    }

    public static void clearMemory() {
        // Frees preview data only when the current panel is a PdfPanel; other panels are left
        // alone.
        JPanel jPanel = getCurrentPanel();
        if (jPanel instanceof PdfPanel) {
            PdfPanel pdfPanel = (PdfPanel) jPanel;
            pdfPanel.clearData();
        }
    }

    /**
     * Reads usable memory in bytes from Hutool's RuntimeInfo; getImageDpi bases its choice on this
     * value.
     */
    public static long getUsableMemory() {
        RuntimeInfo runtimeInfo = SystemUtil.getRuntimeInfo();
        return runtimeInfo.getUsableMemory();
    }

    /**
     * Picks a DPI from usable memory in GiB: 1.5 or more gives 300, from 0.8 up to below 1.5 gives
     * 200, and below 0.8 gives 100. For example, 1,073,741,824 bytes is 1.0 GiB and yields 200.
     * The runtime info is also printed to the error console.
     */
    public static int getImageDpi() {
        RuntimeInfo runtimeInfo = SystemUtil.getRuntimeInfo();
        Console.error(runtimeInfo);
        long usableMemory = JFrameApplicationContext.getUsableMemory();
        double usableMemoryG = usableMemory / (1024.0 * 1024 * 1024);
        int dpi = 100;
        if (usableMemoryG >= 1.5) {
            dpi = 300;
        } else if (usableMemoryG < 1.5 && usableMemoryG >= 0.8) {
            dpi = 200;
        }
        return dpi;
    }

    /**
     * 清理面板状态,目的为了释放只是单例状态,防止内存泄漏
     */
    public static void clearPanel() {
        // Leaves jFrame, loginFrame, timeReportNotice, supplyReportNotice, loadingDialog and the
        // font choice untouched. System.gc only requests a collection.
        inputReport = null;
        inputReportFlag = false;
        navigationPanel = null;
        reportNotice = null;
        homePanel = null;
        pdfPanel = null;
        currentPanel = null;
        timeReport = null;
        timeReportFlag = false;
        supplyReport = null;
        supplyReportFlag = false;
        System.gc();
    }

    /**
     * 展示加载窗口,比较简单，直接设置对话框，然后设置大小，展示出来
     *
     * @param jFrame 父框架
     * @param msg    加载的消息
     */
    public static void showLoadingDialog(JFrame jFrame, String msg) {
        // The progress bar is passed as the sole option, so it stands where buttons would be. The
        // dialog is created without a parent, then centered on jFrame; it ignores the close action
        // and has no window decoration.
        JProgressBar jProgressBar = new JProgressBar();
        Dimension dd = new Dimension(170, 20);
        jProgressBar.setSize(dd);
        jProgressBar.setPreferredSize(dd);
        jProgressBar.setIndeterminate(true);
        JOptionPane optionPane = new JOptionPane(TipsUtil.packageMessageLabel("", msg), JOptionPane.INFORMATION_MESSAGE, JOptionPane.YES_NO_OPTION, null, new Object[]{jProgressBar});
        loadingDialog = optionPane.createDialog(null, "");
        loadingDialog.setResizable(false);
        loadingDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        JRootPane rootPane = loadingDialog.getRootPane();
        rootPane.setWindowDecorationStyle(JRootPane.NONE);
        loadingDialog.setLocationRelativeTo(jFrame);
        // JOptionPane.createDialog returns a modal dialog, so this call blocks the caller until
        // the dialog is disposed by other code, such as disposeLoadingDialog run from another
        // event or thread.
        loadingDialog.setVisible(true);
    }

    /**
     * 销毁加载窗口
     */
    public static void disposeLoadingDialog(JFrame jFrame) {
        // Requires an earlier showLoadingDialog, since loadingDialog starts null. The jFrame
        // argument is only repainted.
        loadingDialog.dispose();
        jFrame.repaint();
    }


    /**
     * Starts at normal, and setIcon picks the image variant from it.
     */
    private static FontTypeEnums fontTypeEnums = FontTypeEnums.normal;

    public static FontTypeEnums currentFontType() {
        return fontTypeEnums;
    }

    public static void setFontTypeEnums(FontTypeEnums fontTypeEnums) {
        JFrameApplicationContext.fontTypeEnums = fontTypeEnums;
    }

    public static void setIcon(JLabel label, String iconName) {
        // Builds a classpath path from iconName and the font size. For "save", small loads
        // /image/save-small.png, big loads /image/save-big.png, and any other value loads
        // /image/save.png.
        if (fontTypeEnums.equals(FontTypeEnums.small)) {
            label.setIcon(new ImageIcon(JFrameApplicationContext.class.getResource("/image/" + iconName + "-small" + ".png")));
        } else if (fontTypeEnums.equals(FontTypeEnums.big)) {
            label.setIcon(new ImageIcon(JFrameApplicationContext.class.getResource("/image/" + iconName + "-big" + ".png")));
        } else {
            label.setIcon(new ImageIcon(JFrameApplicationContext.class.getResource("/image/" + iconName + ".png")));
        }
    }
}
