/*
 * Builds the reading-and-signing screen, which shows two horizontal card strips: reports still
 * waiting to be signed and reports already signed. `initData` refreshes a `ConfirmController`,
 * reads both per-key lists from the `SystemDataPojo` singleton and turns each entry into a
 * `ReadingAndSigningPanel` card. The title bars have buttons for name search, package import,
 * export, viewing the signing units and signing everything. Import and export rebuild the whole
 * screen through `refreshReadingAndSigningListPanel`, which swaps a fresh instance into the
 * application frame. `JFrameApplicationContext` is the shared state that tracks the frame, the
 * current panel, the navigation bar and the home panel.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.common.signUnitList.SignUnitList;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.controller.preview.ConfirmController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.ConfirmUnitsException;
import com.talnonor.zzbeditor.utils.ImportException;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import net.lingala.zip4j.exception.ZipException;

import org.apache.commons.lang3.StringUtils;

/**
 * 阅签清单
 */
public class ReadingAndSigningListPanel extends javax.swing.JPanel {

    /**
     * No-argument form: it only builds the widget tree. It skips the theme fonts and colours, the
     * small-screen layout tweak and the data load that the three-argument constructor performs.
     */
    public ReadingAndSigningListPanel() {
        initComponents();
    }

    /**
     * Applies theme fonts and colours from `UIManager` to widgets that `initComponents` has
     * already created, adjusts the layout for the screen size and then loads the cards.
     * `refreshReadingAndSigningListPanel` always builds the screen through this constructor.
     */
    public ReadingAndSigningListPanel(JFrame content,int navigationHeight,boolean flag){
        initComponents();
        // Labels get a null border and background so only their text shows against the white title
        // bars.
        noSignLabel.setFont((Font) UIManager.get("XFfileReport.Font"));
        noSignLabel.setForeground((Color) UIManager.get("XFTitle.Color"));
        noSignLabel.setBorder(null);
        noSignLabel.setBackground(null);
        finishSignLabel.setFont((Font) UIManager.get("XFfileReport.Font"));
        finishSignLabel.setForeground((Color) UIManager.get("XFTitle.Color"));
        finishSignLabel.setBorder(null);
        finishSignLabel.setBackground(null);
        importNoSignButton.setFont((Font) UIManager.get("XFfileReport.Font"));
        importNoSignButton.setForeground((Color) UIManager.get("XFTitle.Color"));
        importNoSignButton2.setFont((Font) UIManager.get("XFfileReport.Font"));
        importNoSignButton2.setForeground((Color) UIManager.get("XFTitle.Color"));
        importNoSignButton3.setFont((Font) UIManager.get("XFfileReport.Font"));
        importNoSignButton3.setForeground((Color) UIManager.get("XFTitle.Color"));
        signAllButton.setFont((Font) UIManager.get("XFfileReport.Font"));
        signAllButton.setForeground((Color) UIManager.get("XFTitle.Color"));
        textField3.setFont(UIManager.getFont("fontHeiTiPlain22"));
        textField4.setFont(UIManager.getFont("fontHeiTiPlain22"));
        exportTips.setFont((Font) UIManager.get("XFHomeReportName.Font"));
        exportTips.setForeground((Color) UIManager.get("XFTitle.Color"));
        exportSignButton.setFont((Font) UIManager.get("XFfileReport.Font"));
        exportSignButton.setForeground((Color) UIManager.get("XFTitle.Color"));
        // 设置显示阅签单位按钮
        showSignUnitButton.setFont((Font) UIManager.get("XFfileReport.Font"));
        showSignUnitButton.setForeground((Color) UIManager.get("XFTitle.Color"));
        // 定义渐变颜色对象
        GradientPaint gradientPaint = new GradientPaint(200,15,UIManager.getColor("XFTitle.Color"),350, 15, UIManager.getColor("XFTitle.Color"), false);
        // 创建渐变颜色的虚线边框
        Border border = BorderFactory.createDashedBorder(gradientPaint,5, 5);
        // Both gradient end points use the same theme colour, so the dashed line is drawn in one
        // colour: 5-pixel dashes with 5-pixel gaps. The titled border is created without a title.
        TitledBorder titledBorder = BorderFactory.createTitledBorder(border);
        warnPanel.setBorder(titledBorder);

        exportTips.setBorder(null);
        exportTips.setBackground(null);
        exportTips.setForeground(UIManager.getColor("XFTitle.Color"));
        exportTips.setFont(UIManager.getFont("XFRemind.Font"));
        // These font calls come after the earlier ones for the same widgets and replace them, so
        // the `fontHeiTiPlain25` and `XFRemind.Font` settings are what is actually shown.
        exportSignButton.setFont(UIManager.getFont("fontHeiTiPlain25"));
        importNoSignButton.setFont(UIManager.getFont("fontHeiTiPlain25"));
        signAllButton.setFont(UIManager.getFont("fontHeiTiPlain25"));
        showSignUnitButton.setFont(UIManager.getFont("fontHeiTiPlain25"));
        // Adding a component that is already in the same container removes it and re-adds it, so
        // this call replaces the constraints `initComponents` gave the sign-all button. On screens
        // up to 1440 pixels wide the right inset becomes 0. Wider screens keep -200, which lets
        // the column extend 200 pixels past its cell.
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        if(d.getWidth()<=1440){
            noSignTitlePanel.add(signAllButton, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(5, 5, 5, 0), 0, 0));
        }else {
            noSignTitlePanel.add(signAllButton, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(5, 5, 5, -200), 0, 0));
        }

        // 调整水平滚动条的单次滚动距离
        noSignScrollPane.getHorizontalScrollBar().setUnitIncrement(100);
        // Every card is placed in a new column of a single row, so the strips grow sideways. A
        // step of 100 pixels moves the view noticeably per arrow click.
        finishScrollPane.getHorizontalScrollBar().setUnitIncrement(100);

        // Runs last so that the labels and container panels it fills already exist and already
        // carry their final styling.
        initData();
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The controller is refreshed first so that the two maps on the singleton reflect current
        // data before they are read.
        ConfirmController confirmController = new ConfirmController();
        confirmController.refresh();
        // Empty maps are created when missing so that the `containsKey` and `get` calls in
        // `allNoConfirm`, `allConfirmed` and the sign-all handler do not hit null.
        if (SystemDataPojo.getInstance().getNoConfirmMap() == null) {
            SystemDataPojo.getInstance().setNoConfirmMap(new ConcurrentHashMap<>());
        }
        if (SystemDataPojo.getInstance().getConfirmedMap() == null) {
            SystemDataPojo.getInstance().setConfirmedMap(new ConcurrentHashMap<>());
        }
        // Both strips are filled by appending. Callers that rebuild a strip must clear its
        // container first, as the search handlers do.
        allNoConfirm(confirmController);
        allConfirmed(confirmController);
    }

    /**
     * 待阅签
     */
    private void allNoConfirm(ConfirmController confirmController) {
        // Fills the pending strip from the list stored under the controller's key. When the key is
        // absent, the label shows no count and the loop adds nothing.
        List<ConfirmPojo> noConfirmList;
        if (SystemDataPojo.getInstance().getNoConfirmMap().containsKey(confirmController.getKEY())) {
            noConfirmList = SystemDataPojo.getInstance().getNoConfirmMap().get(confirmController.getKEY());
            noSignLabel.setText("待阅签报告（" + noConfirmList.size() + "份）");
        } else {
            noSignLabel.setText("待阅签报告");
            noConfirmList = new ArrayList<>();
        }
        // The list obtained from the map is sorted in place by its sort value, with null sort
        // values placed last. Ties keep their earlier order because `List.sort` is stable.
        noConfirmList.sort(Comparator.comparing(ConfirmPojo::getSort, Comparator.nullsLast(Comparator.naturalOrder())));
        // Every card's file path is the confirm folder of the logged-in user plus the entry's own
        // relative path. For example, a folder "base" and a path "r.zzb" give "base/r.zzb" where
        // the separator is '/'.
        String inputPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
        for (int i = 0; i < noConfirmList.size(); i++) {
            // The row is fixed at 1 and the column equals the index, so three reports occupy
            // columns 0, 1 and 2 of one row.
            int line = 1;
            int col = i;
            ConfirmPojo inputArchivedPojo = noConfirmList.get(i);
            // The first argument 0 marks a card of the pending strip. `allConfirmed` passes 1 for
            // signed cards.
            ReadingAndSigningPanel signingPanel = new ReadingAndSigningPanel(0,inputArchivedPojo.getReportType(),inputArchivedPojo.getA0101(),
                    inputArchivedPojo.getReportDate(),inputArchivedPojo.getUnitName(),inputArchivedPojo.getA0184(),
                    inputPath+inputArchivedPojo.getPath(),inputArchivedPojo);
            signingPanel.setPreferredSize(new Dimension(475, 240));
            // The top inset of -60 raises each card 60 pixels, into the space of the container's
            // first row, which has a 50-pixel minimum height.
            noSignContainPanel.add(signingPanel, new GridBagConstraints(col, line, 1, 1, 60.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(-60, 0, 0, 0), 0, 0));
        }
    }

    /**
     * 已阅签
     */
    private void allConfirmed(ConfirmController confirmController) {
        // Same steps as `allNoConfirm`, but for the signed map, the signed label and the signed
        // container. Cards are created with mode 1.
        List<ConfirmPojo> confirmedList;
        if (SystemDataPojo.getInstance().getConfirmedMap().containsKey(confirmController.getKEY())) {
            confirmedList = SystemDataPojo.getInstance().getConfirmedMap().get(confirmController.getKEY());
            finishSignLabel.setText("已阅签报告（" + confirmedList.size() + "份）");
        } else {
            finishSignLabel.setText("已阅签报告");
            confirmedList = new ArrayList<>();
        }
        confirmedList.sort(Comparator.comparing(ConfirmPojo::getSort, Comparator.nullsLast(Comparator.naturalOrder())));
        String inputPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
        for (int i = 0; i < confirmedList.size(); i++) {
            int line = 1;
            int col = i;
            ConfirmPojo inputArchivedPojo = confirmedList.get(i);
            ReadingAndSigningPanel signingPanel = new ReadingAndSigningPanel(1,inputArchivedPojo.getReportType(),inputArchivedPojo.getA0101(),
                    inputArchivedPojo.getReportDate(),inputArchivedPojo.getUnitName(),inputArchivedPojo.getA0184(),
                    inputPath + inputArchivedPojo.getPath(),inputArchivedPojo);
            signingPanel.setPreferredSize(new Dimension(475, 240));
            finishSignContainPanel.add(signingPanel, new GridBagConstraints(col, line, 1, 1, 60.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(-60, 0, 0, 0), 0, 0));
        }
    }

    /**
     * 文件导入按钮点击
     */
    private void importNoSignButtonMouseClicked(MouseEvent e) {
        // 导入文件
        try {
            // The chooser accepts files with the zzb or zip extension. A null or empty result,
            // such as a cancelled dialog, leaves the screen unchanged and does not refresh it.
            File[] zzbList = JFileUtils.selectMultiFile("数据包文件（*.zip,*.zzb）", "zzb", "zip");
            if (zzbList != null && zzbList.length > 0) {
                // With one file, only a `ConfirmUnitsException` is handled here. Any other checked
                // exception escapes to the outer catches, which report it without refreshing the
                // screen.
                if (zzbList.length == 1) {
                    File zzb = zzbList[0];
                    try {
                        ConfirmController confirmController = new ConfirmController();
                        confirmController.importData(zzb);
                    } catch (ConfirmUnitsException eeee) {
                        TipsUtil.warningYellowOption("提示", eeee.getMessage());
                        refreshReadingAndSigningListPanel();
                        return;
                    }
                    TipsUtil.greenOption("提示", "导入完成。");
                    refreshReadingAndSigningListPanel();
                } else {
                    // With several files, each file is imported with its own controller. The names
                    // of files that fail are collected so the remaining files still get imported.
                    List<String> errorList = new ArrayList<>();
                    for (File zzb : zzbList) {
                        try {
                            ConfirmController confirmController = new ConfirmController();
                            confirmController.importData(zzb);
                        } catch (ConfirmUnitsException eeee) {
                            TipsUtil.warningYellowOption("提示", eeee.getMessage());
                            refreshReadingAndSigningListPanel();
                            return;
                        } catch (Exception eeee) {
                            errorList.add(zzb.getName());
                        }
                    }
                    if (errorList.size() == 0) {
                        TipsUtil.greenOption("提示", "导入完成。");
                    } else {
                        // The message uses HTML line breaks, one per failed name. For example,
                        // failures of a.zip and b.zzb add two lines after the lead-in, followed by
                        // the closing advice.
                        StringBuffer sb = new StringBuffer("其中，<br />");
                        for (String err : errorList) {
                            sb.append(err).append("<br />");
                        }
                        sb.append("导入失败，请检查数据包内容。");
                        TipsUtil.greenOption("提示", "导入完成。" + sb.toString());
                    }
                    refreshReadingAndSigningListPanel();
                }
            }
        } catch (JFileException ee) {
            ee.printStackTrace();
            TipsUtil.warningRedOption(ee.getMessage());
        } catch (IOException | IllegalAccessException | ImportException | ZipException ee) {
            ee.printStackTrace();
            TipsUtil.warningRedOption("文件解析失败，请检查。" + ee.getMessage());
        }
    }


    /**
     * 刷新页面
     */
    public static void refreshReadingAndSigningListPanel(){
        // Rebuilds the screen from scratch. The registered instance is dropped, and a new one is
        // constructed, which reloads the data through `initData`. The new instance is registered
        // as current and then added to the frame.
        JFrameApplicationContext.removePanel(ReadingAndSigningListPanel.class);
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        NavigationPanel  navigationPanel = JFrameApplicationContext.getNavigationPanel();
        // The frame and navigation height are passed in, but the constructor body does not read
        // these arguments.
        ReadingAndSigningListPanel readingAndSigningListPanel = new ReadingAndSigningListPanel(jFrame,navigationPanel.getPreferredSize().height, false);
        JFrameApplicationContext.setCurrentPanel(readingAndSigningListPanel);
        jFrame.getContentPane().add(readingAndSigningListPanel);
        // `revalidate` and `repaint` are needed because components were swapped after the frame
        // was shown. Without them the old layout could stay on screen.
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * 阅签，导出zzb文件
     */
    private void exportSignButtonMouseClicked(MouseEvent e) {

        try {
            ConfirmController confirmController = new ConfirmController();
            // `exportData` reports with a boolean whether a file was written. The success message
            // appears only for true, but the screen is rebuilt either way.
            boolean b = confirmController.exportData();
            if (b) {
                TipsUtil.greenOption("提示", "导出完成。");
            }
            refreshReadingAndSigningListPanel();

        } catch (JFileException jFileException) {
            jFileException.printStackTrace();
            TipsUtil.warningRedOption(jFileException.getMessage());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Runs first in `initComponents`, so `returnPanel` exists before `subContainerPanel` places it
     * in its grid.
     */
    private void createUIComponents() {
        int topPanelfloatWidth = 190;
        int topPanelfloatHeight = 45;
        returnPanel = new XFIReturnPanel("返回到首页");
        NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // The back bar is 190 by 45 pixels and starts just below the navigation bar.
        returnPanel.setBounds(0, navigationPanel.getPreferredSize().height, topPanelfloatWidth, topPanelfloatHeight);
        // The content pane is cast to `JLayeredPane`. If the frame's content pane is not one, this
        // throws `ClassCastException`. The palette layer draws the bar above default-layer
        // content.
        jFrame.getContentPane().add(returnPanel);
        ((JLayeredPane) jFrame.getContentPane()).setLayer(returnPanel, JLayeredPane.PALETTE_LAYER.intValue());

        // This panel is captured in a local so the listener can remove exactly the instance it was
        // created with.
        ReadingAndSigningListPanel readingAndSigningListPanel=this;
        returnPanel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                JFrame jFrame = JFrameApplicationContext.getjFrame();
                // Removes whatever panel the context lists as current, then refreshes the home
                // panel's year, time and supply sections before showing it.
                jFrame.getContentPane().remove(JFrameApplicationContext.getCurrentPanel());
                HomePanel homePanel = JFrameApplicationContext.getHomePanel();
                homePanel.refreshYearPanel();
                homePanel.refreshTimePanel();
                homePanel.refreshSupplyPanel();
                jFrame.getContentPane().add(homePanel);
                // Removing this panel and the back bar too covers the case where this instance is
                // not the registered current panel.
                jFrame.getContentPane().remove(readingAndSigningListPanel);
                jFrame.getContentPane().remove(returnPanel);
                JFrameApplicationContext.setCurrentPanel(homePanel);
                jFrame.revalidate();
                jFrame.repaint();
            }
        });
    }

    /**
     * 搜索待阅签
     */
    private void searchNoConfirm(MouseEvent e){
        // A non-empty search text rebuilds the pending strip with the controller's matches. An
        // empty text clears the strip and reloads the full list.
        String text = textField4.getText();
        ConfirmController confirmController = new ConfirmController();
        if (StringUtils.isNotEmpty(text)) {
            List<ConfirmPojo> result = confirmController.searchNoConfirm(text);
            // With no matches, a warning is shown and the current cards and count stay as they
            // were.
            if (result.size() == 0) {
                TipsUtil.warningYellowOption("提示", "未找到姓名包含【" + text + "】的待阅签报告");
                return;
            }
            // The count label reflects the number of matches, not the full pending total.
            noSignLabel.setText("待阅签报告（" + result.size() + "份）");

            result.sort(Comparator.comparing(ConfirmPojo::getSort, Comparator.nullsLast(Comparator.naturalOrder())));
            String inputPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
            // The old cards are removed before the matches are added, because the fill loop below
            // only appends.
            noSignContainPanel.removeAll();
            noSignContainPanel.revalidate();
            noSignContainPanel.repaint();
            for (int i = 0; i < result.size(); i++) {
                int line = 1;
                int col = i;
                ConfirmPojo inputArchivedPojo = result.get(i);
                ReadingAndSigningPanel signingPanel = new ReadingAndSigningPanel(0,inputArchivedPojo.getReportType(),inputArchivedPojo.getA0101(),
                        inputArchivedPojo.getReportDate(),inputArchivedPojo.getUnitName(),inputArchivedPojo.getA0184(),
                        inputPath+inputArchivedPojo.getPath(),inputArchivedPojo);
                signingPanel.setPreferredSize(new Dimension(475, 240));
                noSignContainPanel.add(signingPanel, new GridBagConstraints(col, line, 1, 1, 60.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(-60, 0, 0, 0), 0, 0));
            }
        }else {
            // 清空搜索结果后重新显示全部
            noSignContainPanel.removeAll();
            // `allNoConfirm` also resets the label to the full count. `revalidate` and `repaint`
            // run after the cards are added so the new strip gets laid out.
            allNoConfirm(confirmController);
            noSignContainPanel.revalidate();
            noSignContainPanel.repaint();
        }
    }

    /**
     * 搜索已阅签
     */
    private void searchConfirmed(MouseEvent e) {
        // Same flow as `searchNoConfirm`, applied to the signed strip, its label and `textField3`.
        // Cards are created with mode 1.
        String text = textField3.getText();
        ConfirmController confirmController = new ConfirmController();
        if (StringUtils.isNotEmpty(text)) {
            List<ConfirmPojo> result = confirmController.searchConfirmed(text);
            if (result.size() == 0) {
                TipsUtil.warningYellowOption("提示", "未找到姓名包含【" + text + "】的已阅签报告");
                return;
            }
            finishSignLabel.setText("已阅签报告（" + result.size() + "份）");

            result.sort(Comparator.comparing(ConfirmPojo::getSort, Comparator.nullsLast(Comparator.naturalOrder())));
            finishSignContainPanel.removeAll();
            finishSignContainPanel.revalidate();
            finishSignContainPanel.repaint();
            String inputPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
            for (int i = 0; i < result.size(); i++) {
                int line = 1;
                int col = i;
                ConfirmPojo inputArchivedPojo = result.get(i);
                ReadingAndSigningPanel signingPanel = new ReadingAndSigningPanel(1,inputArchivedPojo.getReportType(),inputArchivedPojo.getA0101(),
                        inputArchivedPojo.getReportDate(),inputArchivedPojo.getUnitName(),inputArchivedPojo.getA0184(),
                        inputPath + inputArchivedPojo.getPath(),inputArchivedPojo);
                signingPanel.setPreferredSize(new Dimension(475, 240));
                finishSignContainPanel.add(signingPanel, new GridBagConstraints(col, line, 1, 1, 60.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(-60, 0, 0, 0), 0, 0));
            }
        }else {
            // 清空搜索结果后重新显示全部
            finishSignContainPanel.removeAll();
            allConfirmed(confirmController);
            finishSignContainPanel.revalidate();
            finishSignContainPanel.repaint();
        }

    }

    /**
     * 阅签全部数据
     */
    private void signAllButtonMouseClicked(MouseEvent e){
        ConfirmController confirmController = new ConfirmController();
        // Stops when the current key has no pending list or the list is empty, so the dialog never
        // opens with nothing to sign.
        if (!SystemDataPojo.getInstance().getNoConfirmMap().containsKey(confirmController.getKEY()) ||
                SystemDataPojo.getInstance().getNoConfirmMap().get(confirmController.getKEY()).size() ==0) {
            TipsUtil.warningYellowOption("提示", "暂无待阅签数据");
            return;
        }
        // A signature image must exist in the index data. An empty or null value stops the action
        // with a red warning.
        String signBase64 = SystemDataPojo.getInstance().getIndexdata().getSignBase64();
        if(StringUtils.isEmpty(signBase64)){
            TipsUtil.warningRedOption("暂无签名。");
            return;
        }

        ConfirmDateDialog confirmDateDialog = new ConfirmDateDialog();
        confirmDateDialog.setSize(500, 300);
        // `setAll(1)` is applied to the dialog before it is shown. What this flag does is decided
        // inside `ConfirmDateDialog`.
        confirmDateDialog.setAll(1);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres the 500 by 300 dialog on screen. On a 1920 by 1080 screen, x = (1920 - 500) / 2
        // = 710 and y = (1080 - 300) / 2 = 390.
        int x = (int)(d.getWidth() - confirmDateDialog.getWidth())/2;
        int y = (int)(d.getHeight() - confirmDateDialog.getHeight())/2;
        confirmDateDialog.setLocation(x, y);
        confirmDateDialog.setVisible(true);
    }

    /**
     * 显示阅签单位
     */
    private void showSignUnit(MouseEvent e){
        // Both the unit codes and the unit names must be non-blank. Only the names are split and
        // displayed.
        String confirmUnits = SystemDataPojo.getInstance().getIndexdata().getConfirmUnits();
        String confirmUnitsName = SystemDataPojo.getInstance().getIndexdata().getConfirmUnitsName();
        if(!StringUtils.isAnyBlank(confirmUnits,confirmUnitsName)){
            String[] split = confirmUnitsName.split(",");
            List<String> confirmUnitNameList = new ArrayList<>(Arrays.asList(split));
            // Five or fewer names are shown one per line. More than five are joined on a single
            // line with full-width commas. For example, "A,B,C" gives three lines, and six names
            // give one line.
            String join = StringUtils.join(confirmUnitNameList, confirmUnitNameList.size() <= 5 ? "\r\n" : "，");
            SignUnitList dialog = new SignUnitList("阅签单位：",join);

            dialog.repaint();
            dialog.revalidate();
            Toolkit toolkit = Toolkit.getDefaultToolkit();
            Dimension d = toolkit.getScreenSize();
            int x = (int)(d.getWidth() - dialog.getWidth())/2;
            // Horizontally centred and placed one third of the way down. With a 1080-pixel-high
            // screen and a 300-pixel dialog, y = 780 / 3 = 260.
            int y = (int)(d.getHeight() - dialog.getHeight())/3;
            dialog.setLocation(x,y);
            dialog.setResizable(true);
            dialog.setVisible(true);
        }else {
            TipsUtil.yellowGoodOption("暂无可阅签单位。");
        }
    }

    private void initComponents() {
        // Creates the back bar before any other widget because the first grid row of
        // `subContainerPanel` holds it.
        createUIComponents();

        // Fixed texts come from the `bundles.sign.readingAndSigning` resource bundle. A missing
        // bundle or key raises `MissingResourceException` while the panel is being built.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.sign.readingAndSigning");
        scrollPane1 = new JScrollPane();
        subContainerPanel = new JPanel();
        noSignTitlePanel = new JPanel();
        noSignLabel = new XFlabel();
        textField4 = new JTextField();
        importNoSignButton2 = new RoundedCornerTextField();
        signAllButton = new RoundedCornerTextField();
        importNoSignButton = new RoundedCornerTextField();
        showSignUnitButton = new RoundedCornerTextField();
        noSignScrollPane = new JScrollPane();
        noSignContainerCenterPanel = new JPanel();
        noSignContainPanel = new JPanel();
        noFinishTitlePanel = new JPanel();
        finishSignLabel = new XFlabel();
        textField3 = new JTextField();
        importNoSignButton3 = new RoundedCornerTextField();
        exportSignButton = new RoundedCornerTextField();
        finishScrollPane = new JScrollPane();
        finishSignContainerCenterPanel = new JPanel();
        finishSignContainPanel = new JPanel();
        bottomPanel = new JPanel();
        warnPanel = new JPanel();
        exportTips = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new BorderLayout());

        //======== scrollPane1 ========
        {
            scrollPane1.setAutoscrolls(true);

            //======== subContainerPanel ========
            {
                subContainerPanel.setBackground(Color.white);
                subContainerPanel.setAutoscrolls(true);
                // The fixed preferred size sets the area that `scrollPane1` can scroll over. Rows
                // 0 to 5 hold the back bar, the pending title, the pending strip, the signed
                // title, the signed strip and the bottom notice.
                subContainerPanel.setPreferredSize(new Dimension(1400, 750));
                subContainerPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)subContainerPanel.getLayout()).columnWidths = new int[] {1519, 0};
                ((GridBagLayout)subContainerPanel.getLayout()).rowHeights = new int[] {36, 40, 285, 32, 290, 0, 0, 0};
                ((GridBagLayout)subContainerPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)subContainerPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                subContainerPanel.add(returnPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //======== noSignTitlePanel ========
                {
                    noSignTitlePanel.setBackground(Color.white);
                    // Column order in the pending title bar: label, search field, search button,
                    // unit-list button, sign-all button, import button.
                    noSignTitlePanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)noSignTitlePanel.getLayout()).columnWidths = new int[] {306, 200, 80, 450, 0, 0, 0};
                    ((GridBagLayout)noSignTitlePanel.getLayout()).rowHeights = new int[] {43, 0};
                    ((GridBagLayout)noSignTitlePanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)noSignTitlePanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- noSignLabel ----
                    noSignLabel.setText(bundle.getString("ReadingAndSigningListPanel.noSignLabel.text"));
                    noSignTitlePanel.add(noSignLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(5, 15, 5, 0), 0, 0));
                    noSignTitlePanel.add(textField4, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5), 0, 0));

                    //---- importNoSignButton2 ----
                    importNoSignButton2.setText("\u641c\u7d22");
                    importNoSignButton2.setBackground(Color.white);
                    importNoSignButton2.setForeground(new Color(0x1989FA));
                    importNoSignButton2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    importNoSignButton2.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            ReadingAndSigningListPanel.this.searchNoConfirm(e);
                        }
                    });
                    noSignTitlePanel.add(importNoSignButton2, new GridBagConstraints(2, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(5, 5, 5, 10), 0, 0));

                    //---- signAllButton ----
                    signAllButton.setText("\u9605\u7b7e\u5168\u90e8\u6570\u636e");
                    signAllButton.setBackground(Color.white);
                    signAllButton.setForeground(new Color(0x1989FA));
                    signAllButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    // The sign-all button starts hidden, and no click listener is attached to it
                    // in this class.
                    signAllButton.setVisible(false);
                    noSignTitlePanel.add(signAllButton, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(5, 5, 5, -200), 0, 0));

                    //---- importNoSignButton ----
                    importNoSignButton.setText(bundle.getString("ReadingAndSigningListPanel.importNoSignButton.text"));
                    importNoSignButton.setBackground(Color.white);
                    importNoSignButton.setForeground(new Color(0x1989FA));
                    importNoSignButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    importNoSignButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            importNoSignButtonMouseClicked(e);
                        }
                    });
                    noSignTitlePanel.add(importNoSignButton, new GridBagConstraints(5, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(5, 5, 5, 10), 0, 0));

                    //---- showSignUnitButton ----
                    showSignUnitButton.setText("\u67e5\u770b\u9605\u7b7e\u5355\u4f4d");
                    showSignUnitButton.setBackground(Color.white);
                    showSignUnitButton.setForeground(new Color(0x1989FA));
                    showSignUnitButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    showSignUnitButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            showSignUnit(e);
                        }
                    });
                    // Placed in column 3, between the search button and the sign-all column.
                    noSignTitlePanel.add(showSignUnitButton, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(5, 5, 5, 10), 0, 0));
                }
                subContainerPanel.add(noSignTitlePanel, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 5, 0), 0, 0));

                //======== noSignScrollPane ========
                {
                    noSignScrollPane.setBackground(Color.white);

                    //======== noSignContainerCenterPanel ========
                    {
                        noSignContainerCenterPanel.setBackground(Color.white);
                        noSignContainerCenterPanel.setLayout(new BorderLayout());

                        //======== noSignContainPanel ========
                        {
                            noSignContainPanel.setBackground(Color.white);
                            noSignContainPanel.setFocusable(false);
                            // The card container starts with one 50-pixel row. Cards added later
                            // go in row 1 and in one column per card.
                            noSignContainPanel.setLayout(new GridBagLayout());
                            ((GridBagLayout)noSignContainPanel.getLayout()).columnWidths = new int[] {0, 0};
                            ((GridBagLayout)noSignContainPanel.getLayout()).rowHeights = new int[] {50, 0};
                            ((GridBagLayout)noSignContainPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                            ((GridBagLayout)noSignContainPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};
                        }
                        noSignContainerCenterPanel.add(noSignContainPanel, BorderLayout.CENTER);
                    }
                    // The card container sits in the center of a `BorderLayout` panel, and that
                    // panel is the scroll view.
                    noSignScrollPane.setViewportView(noSignContainerCenterPanel);
                }
                subContainerPanel.add(noSignScrollPane, new GridBagConstraints(0, 2, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 10, 0, 10), 0, 0));

                //======== noFinishTitlePanel ========
                {
                    noFinishTitlePanel.setBackground(Color.white);
                    noFinishTitlePanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)noFinishTitlePanel.getLayout()).columnWidths = new int[] {306, 200, 0, 0, 0};
                    ((GridBagLayout)noFinishTitlePanel.getLayout()).rowHeights = new int[] {43, 0};
                    ((GridBagLayout)noFinishTitlePanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)noFinishTitlePanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- finishSignLabel ----
                    finishSignLabel.setText(bundle.getString("ReadingAndSigningListPanel.finishSignLabel.text"));
                    noFinishTitlePanel.add(finishSignLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(5, 15, 5, 0), 0, 0));
                    noFinishTitlePanel.add(textField3, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(5, 5, 5, 5), 0, 0));

                    //---- importNoSignButton3 ----
                    importNoSignButton3.setText("\u641c\u7d22");
                    importNoSignButton3.setBackground(Color.white);
                    importNoSignButton3.setForeground(new Color(0x1989FA));
                    importNoSignButton3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    importNoSignButton3.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            ReadingAndSigningListPanel.this.searchConfirmed(e);
                        }
                    });
                    noFinishTitlePanel.add(importNoSignButton3, new GridBagConstraints(2, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                        new Insets(5, 5, 5, 10), 0, 0));

                    //---- exportSignButton ----
                    exportSignButton.setText(bundle.getString("ReadingAndSigningListPanel.exportSignButton.text"));
                    exportSignButton.setBackground(Color.white);
                    exportSignButton.setForeground(new Color(0x1989FA));
                    exportSignButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    exportSignButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            exportSignButtonMouseClicked(e);
                        }
                    });
                    noFinishTitlePanel.add(exportSignButton, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(5, 0, 5, 10), 0, 0));
                }
                subContainerPanel.add(noFinishTitlePanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 5, 0), 0, 0));

                //======== finishSignContainerCenterPanel ========
                {
                    // Unlike the pending side, this wrapper panel gets no white background of its
                    // own.
                    finishSignContainerCenterPanel.setLayout(new BorderLayout());

                    //======== finishSignContainPanel ========
                    {
                        finishSignContainPanel.setBackground(Color.white);
                        finishSignContainPanel.setLayout(new GridBagLayout());
                        ((GridBagLayout)finishSignContainPanel.getLayout()).columnWidths = new int[] {0, 0};
                        ((GridBagLayout)finishSignContainPanel.getLayout()).rowHeights = new int[] {38, 0};
                        ((GridBagLayout)finishSignContainPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                        ((GridBagLayout)finishSignContainPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};
                    }
                    finishSignContainerCenterPanel.add(finishSignContainPanel, BorderLayout.CENTER);
                }
                // Adds the signed wrapper to `finishScrollPane`, which `subContainerPanel` then
                // places in row 4.
                finishScrollPane.setViewportView(finishSignContainerCenterPanel);
            }
            subContainerPanel.add(finishScrollPane, new GridBagConstraints(0, 4, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 10, 0, 10), 0, 0));

            //======== bottomPanel ========
            {
                bottomPanel.setBackground(Color.white);
                bottomPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)bottomPanel.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)bottomPanel.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)bottomPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
                ((GridBagLayout)bottomPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //======== warnPanel ========
                {
                    warnPanel.setBackground(Color.white);
                    warnPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)warnPanel.getLayout()).columnWidths = new int[] {0, 0};
                    ((GridBagLayout)warnPanel.getLayout()).rowHeights = new int[] {0, 0};
                    ((GridBagLayout)warnPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                    ((GridBagLayout)warnPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- exportTips ----
                    exportTips.setText(bundle.getString("ReadingAndSigningListPanel.exportTips.text"));
                    warnPanel.add(exportTips, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                }
                // The left inset of 260 pixels moves the dashed notice box away from the left edge
                // of the bottom row.
                bottomPanel.add(warnPanel, new GridBagConstraints(0, 0, 1, 1, 80.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(5, 260, 0, 0), 0, 0));
            }
            subContainerPanel.add(bottomPanel, new GridBagConstraints(0, 5, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 10, 0), 0, 0));
        }
        scrollPane1.setViewportView(subContainerPanel);
        add(scrollPane1, BorderLayout.CENTER);
    }

    /**
     * These widget fields are assigned in `initComponents`. The constructors, handlers and search
     * methods read them, so none of them may be used before `initComponents` has run.
     */
    private JScrollPane scrollPane1;
    private JPanel subContainerPanel;
    private XFIReturnPanel returnPanel;
    private JPanel noSignTitlePanel;
    /**
     * Title of the pending strip. `allNoConfirm` and the pending search overwrite it with a count.
     */
    private XFlabel noSignLabel;
    private JTextField textField4;
    private RoundedCornerTextField importNoSignButton2;
    private RoundedCornerTextField signAllButton;
    private RoundedCornerTextField importNoSignButton;
    private RoundedCornerTextField showSignUnitButton;
    private JScrollPane noSignScrollPane;
    private JPanel noSignContainerCenterPanel;
    /**
     * Holds the pending cards. The search rebuilds it and `allNoConfirm` appends to it.
     */
    private JPanel noSignContainPanel;
    private JPanel noFinishTitlePanel;
    private XFlabel finishSignLabel;
    private JTextField textField3;
    private RoundedCornerTextField importNoSignButton3;
    private RoundedCornerTextField exportSignButton;
    private JScrollPane finishScrollPane;
    private JPanel finishSignContainerCenterPanel;
    /**
     * Holds the signed cards. It is rebuilt by the signed search and appended to by
     * `allConfirmed`.
     */
    private JPanel finishSignContainPanel;
    private JPanel bottomPanel;
    private JPanel warnPanel;
    private XFlabel exportTips;
}
