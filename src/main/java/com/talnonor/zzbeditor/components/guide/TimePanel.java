/*
 * Builds a home-screen panel that takes the user through three steps for the current report:
 * filling it in, previewing it, and signing and exporting it. The constructor lays out the Swing
 * tree, then refresh reads the singletons DulyReportPojo and SystemDataPojo. It writes fill, check
 * and export state values, keyed by the report date, into the index data, and shows or hides tip
 * rows, status panels and arrow images from those values. Click handlers test the same state
 * values before acting. They then replace the frame content with a shared panel from
 * JFrameApplicationContext, open a dialog, print, or build a preview file behind a progress bar.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.duly.DulyOverdueController;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ArchivedUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateDulyUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Keeps no report data in its own fields. Besides the Swing components it holds only the last
 * DeptAndDateDialog and PromiseDialog it opened. Every refresh re-reads the singletons, so calling
 * refresh again is how the view catches up after the data changes.
 */
public class TimePanel extends JPanel {
    /**
     * The order matters: initComponents creates every field that refresh dereferences, so init
     * must come second. initPreviewPanel on the shared context runs last, after this panel's state
     * has been computed.
     */
    public TimePanel() {
        initComponents();
        init();
        JFrameApplicationContext.initPreviewPanel();
    }

    /**
     * Only delegates to refresh, so the first display takes the same path as every later update.
     */
    private void init() {
        refresh();
    }

    /**
     * Resets the whole panel from the current report state. The icons of the first, second and
     * fourth tip rows and the texts of all four rows are cleared first, because
     * handlerWritingTipsPanel can return early or fill only some rows; without the reset, text
     * from an earlier state would stay visible. The fourth row is cleared here but no shown method
     * writes it again, so it stays empty after any refresh. It touches Swing components, so it
     * belongs on the event dispatch thread, where the window listener in signExport calls it.
     */
    public void refresh() {
        firstIcon.setIcon(null);
        secondIcon.setIcon(null);
        fourthIcon.setIcon(null);
        firstLabel.setText("");
        secondLabel.setText("");
        thirdLabel.setText("");
        fourthLabel.setText("");

        // Only panel1 and panel2 use this font; the labels take theirs from other UIManager keys.
        // UIManager.getFont returns null for an unset key, and a component given a null font
        // inherits its parent's font.
        Font font = UIManager.getFont("XFNoticeTips.Font");

        //文字描述
        firstLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        firstLabel.setBorder(null);
        firstLabel.setBackground(Color.WHITE);
        secondLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        secondLabel.setBorder(null);
        secondLabel.setBackground(Color.WHITE);
        thirdLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        thirdLabel.setBorder(null);
        thirdLabel.setBackground(Color.WHITE);
        fourthLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        fourthLabel.setBorder(null);
        fourthLabel.setBackground(Color.WHITE);
        // The preview and sign-export status labels get the same font as the tip rows, although
        // their text comes from the bundle and is not changed by refresh.
        previewTipsNoFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        previewTipsNoFinishLabel.setBorder(null);
        previewTipsNoFinishLabel.setBackground(Color.WHITE);
        previewFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        previewFinishLabel.setBorder(null);
        previewFinishLabel.setBackground(Color.WHITE);
        signExportNoFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        signExportNoFinishLabel.setBorder(null);
        signExportNoFinishLabel.setBackground(Color.WHITE);
        signExportFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        signExportFinishLabel.setBorder(null);
        signExportFinishLabel.setBackground(Color.WHITE);

        //隐藏区域
        panel1.setFont(font);
        panel1.setBorder(null);
        panel1.setBackground(Color.WHITE);
        panel2.setFont(font);
        panel2.setBorder(null);
        panel2.setBackground(Color.WHITE);
        // The empty fillers in row 3 of the preview and sign-export tip panels copy the preferred
        // size of the matching not-finished panel, so each filler takes as much room as one status
        // row. The size is taken again on each refresh, from whatever the not-finished panel
        // reports at that moment.
        panel1.setPreferredSize(previewNoFinishPanel.getPreferredSize());
        panel2.setPreferredSize(signExportNoFinishPanel.getPreferredSize());

        // panel3 holds the two archive buttons below the sign-export step; only its look is set
        // here.
        panel3.setBorder(null);
        panel3.setBackground(Color.WHITE);

        // The heading uses the bold 26 font. The step buttons and archive buttons use the plain 22
        // font, one size smaller than the plain 23 of the tip rows.
        topTitleLabel.setFont(UIManager.getFont("fontHeiTiBold26"));
        previewLabel5.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel4.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel2.setFont(UIManager.getFont("fontHeiTiPlain22"));
        signExportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        writingReportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));

        // The order is required. initTipsPanel writes the fill, check and export state values for
        // the report date, and initArrowIcon reads the fill and check state to pick the arrow
        // images. Swapping the two calls would choose the arrows from stale state.
        initWritingTipsLabel();
        initTipsPanel();
        initArrowIcon();
    }

    /**
     * Writes the grey status line under the heading. With a report date, DateUtil formats it with
     * the pattern yyyy年MM月dd日: a four-digit year and a two-digit month and day, each followed by
     * its unit character, inside the sentence about the report being filled. With no date a fixed
     * no-report message is shown instead. getDulyBasicInfo() is dereferenced without a null check,
     * so it must be set before refresh runs.
     */
    private void initWritingTipsLabel() {
        if (DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() != null) {
            String format = DateUtil.format(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), "yyyy年MM月dd日");
            String tips = String.format("<html><font color='#999999' >正在填写报告日期为%s的报告表</font></html>", format);
            writingTipsLabel.setText(tips);
        } else {
            String tips = String.format("<html><font color='#999999' >%s</font></html>", "暂无正在填写的报告");
            writingTipsLabel.setText(tips);
        }

        writingTipsLabel.setFont(UIManager.getFont("XFNavigation.Font"));
        writingTipsLabel.setBorder(null);
        writingTipsLabel.setBackground(Color.WHITE);
    }

    /**
     * The fill-in tips run before the preview and sign-export tips because the first writes the
     * state values the second reads.
     */
    private void initTipsPanel() {
        //填报，预览，签名导出状态的提示信息初始化
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        //填报的提示信息初始化
        handlerWritingTipsPanel();
        //预览和签名导出状态的提示信息初始化
        handlerPreviewAndSignatureTipsPanel();

    }

    /**
     * Fills the tip rows for the fill-in step and records the fill state. ReportMatterUtil first
     * rebuilds the catalogue from the duly report catalogue, and the result is then read back from
     * SystemDataPojo. If there is no catalogue, or the report has no work unit id, the method
     * returns before writing any state, and the rows stay as refresh cleared them.
     */
    private void handlerWritingTipsPanel() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        //刷新时立即刷新填报配置
        ReportMatterUtil.refreshCatalogueStr(CatalogueContextFactory.getdulyReportCatalogue());
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getDulyCatalogueStr();
        if (catalogueStr == null || (SystemDataPojo.getInstance() != null && StringUtils.isBlank(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId()))) {
            return;
        }
        // A non-blank complete-HTML string counts as a finished fill-in. The fill state becomes 1
        // for the report date and the first row shows the hook icon. Check and export states are
        // left untouched in this branch, so an earlier check or export mark survives.
        if (StringUtils.isNotBlank(catalogueStr.getComplateHtml())) {
            //更新填写状态为已填写完成
            indexdata.setDulyStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 1);
            firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
            firstLabel.setText("<html><span style='color :#333333 ;'>填报已完成</span></html>");
        } else {
            //更新填写状态为未填写
            indexdata.setDulyStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
            //表明不仅没填写完成,校核未完成
            indexdata.setDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);
            // Fill, check and export are all set to 0 for the date, so a report that is incomplete
            // again loses the check and export marks it had. handlerPreviewAndSignatureTipsPanel
            // reads these values after its own updateState call.
            indexdata.setDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 0);

            // The warning HTML is spread over up to three rows by splitting on <br>. The pieces
            // are re-wrapped to suit a string of the form <html>…</html>: the first piece keeps
            // the opening tag and gets a closing one, and the last piece keeps the closing tag and
            // gets an opening one. Example: <html>A<br>B<br>C</html> gives <html>A</html>,
            // <html>B</html> and <html>C</html> in rows one to three.
            if (StringUtils.isNotBlank(catalogueStr.getWarnAndPrefectHtml())) {
                String prefectHtml = catalogueStr.getWarnAndPrefectHtml();
                if (StringUtils.isNotBlank(prefectHtml)) {
                    if (prefectHtml.contains("<br>")) {
                        String[] split = prefectHtml.split("<br>");
                        firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                        // Only two or three pieces produce text. Four or more pieces leave every
                        // row blank, but the question icon is still set. So does a string like
                        // X<br>: String.split drops its trailing empty piece, leaving a single
                        // piece.
                        if (split.length == 2) {
                            firstLabel.setText(split[0] + "</html>");
                            secondLabel.setText("<html>" + split[1]);
                        } else if (split.length == 3) {
                            firstLabel.setText(split[0] + "</html>");
                            secondLabel.setText("<html>" + split[1] + "</html>");
                            thirdLabel.setText("<html>" + split[2]);

                        }
                    } else {
                        // Without <br>, the whole string, tags included, goes to the first row.
                        firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                        firstLabel.setText(prefectHtml);
                    }

                }
            }
        }
    }

    /**
     * Chooses which status panels of the preview and sign-export steps are visible.
     * UpdateDulyUtils.updateState is called first, with this method's name as its argument, so the
     * index data is brought up to date before any state is read.
     */
    private void handlerPreviewAndSignatureTipsPanel() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        //更新indexdata
        UpdateDulyUtils.updateState("handlerPreviewAndSignatureTipsPanel");
        // Status panels appear only for a dated report whose fill state is not 0. With check state
        // 0, only the preview not-finished panel shows. With any other check state, the preview
        // finished panel shows, together with one sign-export panel chosen by the export state.
        if (DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() != null && indexdata.getDulyStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) != 0) {
            if (indexdata.getDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == 0) {
                previewNoFinishPanel.setVisible(true);
                previewNoFinishPanel.setEnabled(true);

                previewFinishPanel.setVisible(false);
                previewFinishPanel.setEnabled(false);

                signExportFinishPanel.setVisible(false);
                signExportFinishPanel.setEnabled(false);

                signExportNoFinishPanel.setVisible(false);
                signExportNoFinishPanel.setEnabled(false);
            } else {
                previewNoFinishPanel.setVisible(false);
                previewNoFinishPanel.setEnabled(false);

                previewFinishPanel.setVisible(true);
                previewFinishPanel.setEnabled(true);
                // An export state of 0 selects the sign-export not-finished panel; any other value
                // selects the finished one.
                if (indexdata.getDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == 0) {
                    signExportNoFinishPanel.setVisible(true);
                    signExportNoFinishPanel.setEnabled(true);

                    signExportFinishPanel.setVisible(false);
                    signExportFinishPanel.setEnabled(false);
                } else {
                    signExportNoFinishPanel.setVisible(false);
                    signExportNoFinishPanel.setEnabled(false);

                    signExportFinishPanel.setVisible(true);
                    signExportFinishPanel.setEnabled(true);
                }
            }
        } else {
            // With no date, or a fill state of 0, all four panels are hidden; only visibility
            // changes in this branch.
            previewNoFinishPanel.setVisible(false);
            previewFinishPanel.setVisible(false);

            signExportNoFinishPanel.setVisible(false);
            signExportFinishPanel.setVisible(false);
        }
    }

    /**
     * Exchanges the grid cells of two direct children of a parent. The cast to GridBagLayout, made
     * when a child matches, throws ClassCastException under any other layout. If either component
     * is not a direct child, the method returns without change. GridBagLayout.getConstraints
     * returns copies, so editing gridx and gridy has no effect until the components are removed
     * and re-added. Only the cell moves: span, weights, insets, anchor and fill stay with each
     * component. Example: components at (5,2) and (8,2) end at (8,2) and (5,2). The parameters
     * panel1 and panel2 hide the fields of the same names.
     */
    private static void swapPanels(JPanel parent, JComponent panel1, JComponent panel2) {
        GridBagConstraints constraints1 = null;
        GridBagConstraints constraints2 = null;

        // 获取 panel1 和 panel2 的 GridBagConstraints
        Component[] components = parent.getComponents();
        for (Component component : components) {
            if (component == panel1) {
                constraints1 = ((GridBagLayout) parent.getLayout()).getConstraints(panel1);
            } else if (component == panel2) {
                constraints2 = ((GridBagLayout) parent.getLayout()).getConstraints(panel2);
            }
        }

        if (constraints1 == null || constraints2 == null) {
            return;
        }

        // 交换 panel1 和 panel2 的 GridBagConstraints
        GridBagConstraints temp = new GridBagConstraints();
        // temp keeps only the two coordinates, which is all that is exchanged.
        temp.gridx = constraints1.gridx;
        temp.gridy = constraints1.gridy;

        constraints1.gridx = constraints2.gridx;
        constraints1.gridy = constraints2.gridy;

        constraints2.gridx = temp.gridx;
        constraints2.gridy = temp.gridy;

        // 更新 GridBagLayout 布局
        parent.remove(panel1);
        parent.remove(panel2);
        // Re-adding with the edited copies is what applies the new cells; both components move to
        // the end of the parent's component list.
        parent.add(panel1, constraints1);
        parent.add(panel2, constraints2);

        // 刷新布局
        parent.revalidate();
        parent.repaint();
    }

    /**
     * Picks each arrow from the step before it: the arrow after fill-in follows the fill state and
     * the arrow after preview follows the check state. Only a value of exactly 1 selects
     * blue-arrow.png; 0 or any other value selects arrow.png. It reads the states written by
     * initTipsPanel, so it must run after it.
     */
    private void initArrowIcon() {
        //根据填报和校核状态设置箭头图标
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        if (indexdata.getDulyStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == 1) {
            firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        }
        if (indexdata.getDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == 1) {
            secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        }

    }

    /**
     * Disables the fill-in label and its icon while writingReport runs and re-enables them in
     * finally, so they come back even when writingReport throws. Exceptions are printed and not
     * passed on. writingReportIconMouseClicked does the same with the two calls in the other
     * order.
     */
    private void writingReportLabelMouseClicked(MouseEvent e) {
        Console.log("文字进入");
        writingReportLabel.setEnabled(false);
        writingReportIcon.setEnabled(false);
        try {
            writingReport();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            writingReportLabel.setEnabled(true);
            writingReportIcon.setEnabled(true);
        }
    }

    /**
     * Opens the report editor. If JFrameApplicationContext.isTimeReportFlag() is false, it shows a
     * wait message and changes nothing. Otherwise UpdateDulyUtils.init runs first and showFixed is
     * called on the shared DulyReportScroll's report. The scroll is then added to the frame,
     * HomePanel is removed through the context, and the scroll is registered as the current panel.
     * revalidate and repaint follow the content-pane change so the new child is laid out and
     * drawn. Called by writingReport and by the overdue branch of preview.
     */
    private void entreInputReport() {
        if (!JFrameApplicationContext.isTimeReportFlag()) {
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        UpdateDulyUtils.init();
        //跳转到时点和事件信息报告编辑跳转报告编辑
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        DulyReportScroll inputReport = JFrameApplicationContext.getTimeReport();
        inputReport.getDulyReport().showFixed();
        jFrame.getContentPane().add(inputReport);
        JFrameApplicationContext.removePanel(HomePanel.class);
        JFrameApplicationContext.setCurrentPanel(inputReport);
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Decides where the fill-in button leads. With no work unit id, or when
     * SystemDataPojo.getInstance() is null, the DeptAndDateDialog opens and nothing else happens.
     * If the read flag for the report date is not exactly 1, the shared TimeReportNotice replaces
     * HomePanel, using the same content-pane swap as entreInputReport. Only a flag of 1 opens the
     * editor.
     */
    private void writingReport() {
        if (SystemDataPojo.getInstance() == null || StringUtils.isBlank(DulyReportPojo.getInstance().getDulyBasicInfo().getWorkUnitId())) {
            entreDeptAndDateDialog();
            return;
        }

        //如果未阅读
        if (SystemDataPojo.getInstance().getIndexdata().getDulyReadFlagValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) != 1) {
            //跳转到报告须知界面
            JFrame jFrame = JFrameApplicationContext.getjFrame();
            // The notice instance is shared through JFrameApplicationContext, so its source value
            // is set on every visit before it is shown.
            TimeReportNotice reportNotice = JFrameApplicationContext.getTimeReportNotice();
            reportNotice.setDifferentSource(0);
            jFrame.getContentPane().add(reportNotice);
            JFrameApplicationContext.removePanel(HomePanel.class);
            JFrameApplicationContext.setCurrentPanel(reportNotice);
            jFrame.revalidate();
            jFrame.repaint();
            return;
        }
        entreInputReport();
    }

    /**
     * Most recently opened dialog; each call to entreDeptAndDateDialog replaces it with a new
     * instance.
     */
    private DeptAndDateDialog deptAndDateDialog;

    /**
     * Creates a new 500 by 300 dialog and centres it on the screen size from Toolkit. Example: on
     * a 1920 by 1080 screen, x = (1920 - 500) / 2 = 710 and y = (1080 - 300) / 2 = 390. setVisible
     * comes last, so the dialog appears already sized and placed.
     */
    private void entreDeptAndDateDialog() {
        deptAndDateDialog = new DeptAndDateDialog(1);
        deptAndDateDialog.setSize(500, 300);
        // 获取屏幕尺寸
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算对话框在屏幕中心的位置
        int x = (screenSize.width - deptAndDateDialog.getWidth()) / 2;
        int y = (screenSize.height - deptAndDateDialog.getHeight()) / 2;
        deptAndDateDialog.setLocation(x, y);
        //设置后设置可见
        deptAndDateDialog.setVisible(true);
    }



    /**
     * The label and the icon of the sign-export step both lead to signExport.
     */
    private void signExportLabelMouseClicked(MouseEvent e) {
        signExport();
    }

    /**
     * Most recent signing dialog; a new instance replaces it each time signExport passes its gate.
     */
    private PromiseDialog promiseDialog;

    /**
     * Opens the signing dialog only after the report has been checked. It stops with a prompt if
     * basic info is missing, the date is missing, or the check state for the date is null or 0.
     * The null test comes before the == 0 test and || stops at the first true, so a null value is
     * never unboxed. Example: on a 1920 by 1080 screen the 950 by 650 dialog lands at (485, 215).
     */
    private void signExport() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        if (DulyReportPojo.getInstance().getDulyBasicInfo() == null
                || DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() == null
                || indexdata.getDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == null
                || indexdata.getDulyCheckStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) == 0) {
            ShowOptionPanel.showBlueC("请先校核报告表", "提示");
            return;
        }
        promiseDialog = new PromiseDialog(1);
        promiseDialog.setSize(950,650);
        // 获取屏幕尺寸
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算对话框在屏幕中心的位置
        int x = (screenSize.width - promiseDialog.getWidth()) / 2;
        int y = (screenSize.height - promiseDialog.getHeight()) / 2;
        promiseDialog.setLocation(x, y);
        promiseDialog.setVisible(true);
        //窗口关闭时刷新状态
        promiseDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                // windowClosed is delivered when the dialog is disposed, not when it is merely
                // hidden; refresh then redraws the steps from the current state values.
                refresh();
            }
        });
    }

    /**
     * Same guard as writingReportLabelMouseClicked, entered from the icon.
     */
    private void writingReportIconMouseClicked(MouseEvent e) {
        Console.log("图标进入");
        writingReportIcon.setEnabled(false);
        writingReportLabel.setEnabled(false);
        try{
            writingReport();
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            writingReportIcon.setEnabled(true);
            writingReportLabel.setEnabled(true);

        }
    }

    private void previewIconMouseClicked(MouseEvent e) {
        preview();
    }

    private void previewLabelMouseClicked(MouseEvent e) {
        preview();
    }

    /**
     * Builds and shows the report preview. PreviewPathUtils.openDulyOK() must return true;
     * otherwise a prompt asks for the check and nothing else runs. A non-empty overdue message
     * from DulyOverdueController also stops the preview: the message is shown, the editor opens
     * and DulyReport.jumpOverdue is called. In all other cases the preview file is generated
     * behind a progress bar, and the resulting path goes to the shared PdfPanel.
     */
    private void preview() {
        if (!PreviewPathUtils.openDulyOK()) {
            TipsUtil.warningRedOption("请在填写具体及时报告事项信息后进行确认校核。");
            return;
        }
        //判断报告是否逾期
        DulyOverdueController dulyOverdueController = new DulyOverdueController();
        String checkOverdue = dulyOverdueController.checkOverdue();
        if (StringUtils.isNotEmpty(checkOverdue)) {
            TipsUtil.warningRedOption(checkOverdue);
            //进入编辑界面并跳转到逾期事项
            entreInputReport();
            DulyReport dulyReport = JFrameApplicationContext.getTimeReport().getDulyReport();
            dulyReport.jumpOverdue();
            return;
        }

        try {
            //生成pdf文件
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        //生成预览文件路径
                        ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForIndex(1);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                    }
                }
            });
            String filepath = ShowOptionPanel.showProgressBarValue;

            // A null path counts as having no preview data, and the screen is not switched.
            if (filepath == null) {
                TipsUtil.warningRedOption("暂无可预览数据，请填写及时报告后再进行预览。");
                return;
            }
            //打开预览界面
            JFrame jFrame = JFrameApplicationContext.getjFrame();
            // The shared PdfPanel gets source type 1 and InitType.Year and is given the file
            // before it is added. It then replaces HomePanel like the other screens.
            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
            pdfPanel.setSourceType(1);
            pdfPanel.setInitType(PdfPanel.InitType.Year);
            pdfPanel.initData(filepath);
            jFrame.getContentPane().add(pdfPanel);
            JFrameApplicationContext.removePanel(HomePanel.class);
            JFrameApplicationContext.setCurrentPanel(pdfPanel);
            jFrame.revalidate();
            jFrame.repaint();

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    private void signExportIconMouseClicked(MouseEvent e) {
        signExport();

    }

    private void writingReportLabelMouseEntered(MouseEvent e) {
        handlerCursorToInFlag(e);
    }

    /**
     * Both callers pass events from JLabels, so the cast to Component holds. It logs through
     * hutool Console whether the component's cursor equals the predefined hand cursor set in
     * initComponents; nothing on screen changes.
     */
    private void handlerCursorToInFlag(MouseEvent e) {
        Component component = (Component) e.getSource();
        Cursor cursor = component.getCursor();
        Console.log("是不是手形：" + cursor.equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)));
    }

    private void writingReportIconMouseEntered(MouseEvent e) {
        handlerCursorToInFlag(e);
    }

    private void writingReportIconMouseExited(MouseEvent e) {
    }

    private void writingReportLabelMouseExited(MouseEvent e) {
    }

    /**
     * A click the tips panel receives leads to the same fill-in path, but only once a catalogue
     * string exists; handlerWritingTipsPanel rebuilds that string on every refresh. Unlike the
     * button handlers, this handler disables nothing while it runs.
     */
    private void writingTipsPanelMouseClicked(MouseEvent e) {
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getDulyCatalogueStr();
        if (catalogueStr != null) {
            writingReport();
        }
    }

    /**
     * Prints the current report through PrintController with no path. The report date is the only
     * gate; unlike the archive buttons, it does not require an export state of 1.
     */
    private void previewLabel2MouseClicked(MouseEvent e) {
        if (DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }

        PrintController printController = new PrintController();
        printController.print(null,2,1);

    }

    /**
     * Previews the latest archived report. It needs a report date and an export state of exactly
     * 1, then a record from ArchivedUtils.getNewDulyArchived(); without a record only a warning
     * appears. The file path is the A0184 report directory, then input, the platform separator and
     * the archive's own path, passed through PathUtils.getPathByOs.
     */
    private void previewLabel4MouseClicked(MouseEvent e) {
        if (DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        if (SystemDataPojo.getInstance().getIndexdata().getDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }
        InputArchivedPojo archivedPojo = ArchivedUtils.getNewDulyArchived();
        if (archivedPojo != null) {
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        // No separator is added between the A0184 path and input, so that path has
                        // to end with one. Example with separator /: base/ plus input, / and a/b
                        // gives base/input/a/b.
                        String s = PathUtils.getReportPathByA0184(InputReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + archivedPojo.getPath();
                        s = PathUtils.getPathByOs(s);
                        //生成归档报告的预览文件
                        String filepath = PreviewPathUtils.openPreviewForArchived(s);
                        //打开预览界面
                        JFrame jFrame = JFrameApplicationContext.getjFrame();
                        // Here the PdfPanel swap happens inside the progress task, whereas preview
                        // swaps after showProgressBar returns. InitType.HomeExportPreview is used
                        // instead of Year.
                        PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
                        pdfPanel.setSourceType(1);
                        pdfPanel.setInitType(PdfPanel.InitType.HomeExportPreview);
                        pdfPanel.initData(filepath);
                        jFrame.getContentPane().add(pdfPanel);
                        JFrameApplicationContext.removePanel(HomePanel.class);
                        JFrameApplicationContext.setCurrentPanel(pdfPanel);
                        jFrame.revalidate();
                        jFrame.repaint();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                    }
                }
            });

        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }
    }

    /**
     * Prints the latest archived report. The gates and the path are the same as in
     * previewLabel4MouseClicked, but PrintController.print receives the path directly with 1 and
     * 1, and no progress bar is shown.
     */
    private void previewLabel5MouseClicked(MouseEvent e) {
        if (DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        if (SystemDataPojo.getInstance().getIndexdata().getDulyExportStateValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()) != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }

        PrintController printController = new PrintController();
        InputArchivedPojo archivedPojo = ArchivedUtils.getNewDulyArchived();
        if (archivedPojo != null) {
            String s = PathUtils.getReportPathByA0184(InputReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + archivedPojo.getPath();
            s = PathUtils.getPathByOs(s);
            printController.print(s, 1, 1);
        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }


    }

    /**
     * Builds the component tree. The outer grid uses five rows: the header icon and title, the
     * status line, the step icons with their tip panels, the step buttons, and the extra print and
     * archive buttons. Columns 1, 4 and 7 hold the fill-in, preview and sign-export steps, columns
     * 2, 5 and 8 their tip panels, and columns 3 and 6 the arrows. Texts come from the
     * bundles.input.home bundle, where a missing key throws MissingResourceException. Images come
     * from getResource, where a missing file gives null and the ImageIcon constructor throws
     * NullPointerException.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        topIconLabel = new JLabel();
        topTitleLabel = new JLabel();
        writingTipsLabel = new XFlabel();
        writingReportIcon = new JLabel();
        writingTipsPanel = new JPanel();
        firstPanel = new JPanel();
        firstIcon = new JLabel();
        firstLabel = new XFlabel();
        secondPanel = new JPanel();
        secondIcon = new JLabel();
        secondLabel = new XFlabel();
        thirdPanel = new JPanel();
        thirdLabel = new XFlabel();
        fourthPanel = new JPanel();
        fourthIcon = new JLabel();
        fourthLabel = new JLabel();
        firstArrowLabel = new JLabel();
        previewIcon = new JLabel();
        secondArrowLabel = new JLabel();
        signExportIcon = new JLabel();
        previewTipsPanel = new JPanel();
        previewNoFinishPanel = new JPanel();
        previewTipsNoFinishIcon = new JLabel();
        previewTipsNoFinishLabel = new JLabel();
        previewFinishPanel = new JPanel();
        previewFinishIcon = new JLabel();
        previewFinishLabel = new JLabel();
        panel1 = new JPanel();
        signExportTipsPanel = new JPanel();
        signExportNoFinishPanel = new JPanel();
        signExportNoFinishIcon = new JLabel();
        signExportNoFinishLabel = new JLabel();
        signExportFinishPanel = new JPanel();
        signExportFinishIcon = new JLabel();
        signExportFinishLabel = new JLabel();
        panel2 = new JPanel();
        writingReportLabel = new JLabel();
        previewLabel = new JLabel();
        signExportLabel = new JLabel();
        noUserLabel = new JLabel();
        previewLabel2 = new JLabel();
        panel3 = new JPanel();
        previewLabel4 = new JLabel();
        label1 = new JLabel();
        previewLabel5 = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 164, 138, 44, 127, 129, 47, 0, 123, 44, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 48, 48, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- topIconLabel ----
        topIconLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/home-top.png")));
        // The columnWidths above set minimum widths in pixels, for example at least 164 for column
        // 1 and 138 for column 2; a wider component still widens its column. The header icon sits
        // alone in column 0, and the title and status line span columns 1 to 10.
        add(topIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));

        //---- topTitleLabel ----
        topTitleLabel.setText(bundle.getString("TimePanel.topTitleLabel.text"));
        add(topTitleLabel, new GridBagConstraints(1, 0, 10, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));
        add(writingTipsLabel, new GridBagConstraints(1, 1, 10, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(5, 10, 10, 0), 0, 0));

        //---- writingReportIcon ----
        writingReportIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/writeReport.png")));
        writingReportIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        writingReportIcon.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                writingReportIconMouseClicked(e);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                writingReportIconMouseEntered(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                writingReportIconMouseExited(e);
            }
        });
        // Spare horizontal space is shared by column weight. Columns 1, 4, 5, 7 and 8 each weigh
        // 15, column 2 weighs 16 and each arrow column weighs 3, 97 in all. Example: 970 spare
        // pixels give column 2 160, each 15-weight column 150 and each arrow column 30.
        add(writingReportIcon, new GridBagConstraints(1, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //======== writingTipsPanel ========
        {
            writingTipsPanel.setBackground(Color.white);
            writingTipsPanel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    writingTipsPanelMouseClicked(e);
                }
            });
            writingTipsPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) writingTipsPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) writingTipsPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
            ((GridBagLayout) writingTipsPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) writingTipsPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== firstPanel ========
            {
                firstPanel.setBackground(Color.white);
                firstPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) firstPanel.getLayout()).columnWidths = new int[]{26, 0, 0};
                ((GridBagLayout) firstPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) firstPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) firstPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- firstIcon ----
                firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
                firstIcon.setVerticalAlignment(SwingConstants.BOTTOM);
                firstIcon.setBackground(Color.white);
                // refresh, which the constructor runs next, clears this icon and the first row's
                // text and sets them from the report state. The hook image and bundle text set
                // here show only until then.
                firstPanel.add(firstIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- firstLabel ----
                firstLabel.setText(bundle.getString("TimePanel.firstLabel.text"));
                firstPanel.add(firstLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            writingTipsPanel.add(firstPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== secondPanel ========
            {
                secondPanel.setBackground(Color.white);
                secondPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) secondPanel.getLayout()).columnWidths = new int[]{25, 62, 0};
                ((GridBagLayout) secondPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) secondPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) secondPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- secondIcon ----
                secondIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                secondPanel.add(secondIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- secondLabel ----
                secondLabel.setText(bundle.getString("TimePanel.secondLabel.text"));
                secondPanel.add(secondLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            writingTipsPanel.add(secondPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== thirdPanel ========
            {
                thirdPanel.setBackground(Color.white);
                thirdPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) thirdPanel.getLayout()).columnWidths = new int[]{25, 97, 0};
                ((GridBagLayout) thirdPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) thirdPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) thirdPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- thirdLabel ----
                thirdLabel.setText(bundle.getString("TimePanel.thirdLabel.text"));
                // The third row has no icon. Its label spans both columns with a 25 px left inset,
                // which lines its text up with the rows whose first column holds an icon 25 to 27
                // px wide.
                thirdPanel.add(thirdLabel, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 25, 0, 0), 0, 0));
            }
            writingTipsPanel.add(thirdPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== fourthPanel ========
            {
                fourthPanel.setBackground(Color.white);
                fourthPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) fourthPanel.getLayout()).columnWidths = new int[]{27, 89, 0};
                ((GridBagLayout) fourthPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) fourthPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) fourthPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- fourthIcon ----
                fourthIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
                fourthPanel.add(fourthIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- fourthLabel ----
                fourthLabel.setText(bundle.getString("TimePanel.fourthLabel.text"));
                fourthLabel.setForeground(new Color(0x333333));
                fourthPanel.add(fourthLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            writingTipsPanel.add(fourthPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));
        }
        // The fill-in tips span rows 2 and 3 and keep their preferred size because fill is NONE.
        // They sit at the bottom left of that area, and the negative inset pulls them 10 px left,
        // into the fill-in column.
        add(writingTipsPanel, new GridBagConstraints(2, 2, 1, 2, 16.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, -10, 0, 0), 0, 0));

        //---- firstArrowLabel ----
        firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        // Both arrows span rows 2 and 3 with a 15 px top inset.
        add(firstArrowLabel, new GridBagConstraints(3, 2, 1, 2, 3.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(15, 5, 0, 0), 0, 0));

        //---- previewIcon ----
        previewIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/preview.png")));
        previewIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        previewIcon.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                previewIconMouseClicked(e);
            }
        });
        add(previewIcon, new GridBagConstraints(4, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- secondArrowLabel ----
        secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        add(secondArrowLabel, new GridBagConstraints(6, 2, 1, 2, 3.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(15, 5, 0, 0), 0, 0));

        //---- signExportIcon ----
        signExportIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/sign-export.png")));
        signExportIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        signExportIcon.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                signExportIconMouseClicked(e);
            }
        });
        add(signExportIcon, new GridBagConstraints(7, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //======== previewTipsPanel ========
        {
            previewTipsPanel.setBackground(Color.white);
            previewTipsPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) previewTipsPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) previewTipsPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
            ((GridBagLayout) previewTipsPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) previewTipsPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== previewNoFinishPanel ========
            {
                previewNoFinishPanel.setBackground(Color.white);
                previewNoFinishPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) previewNoFinishPanel.getLayout()).columnWidths = new int[]{24, 0, 0};
                ((GridBagLayout) previewNoFinishPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) previewNoFinishPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) previewNoFinishPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- previewTipsNoFinishIcon ----
                previewTipsNoFinishIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                previewNoFinishPanel.add(previewTipsNoFinishIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- previewTipsNoFinishLabel ----
                previewTipsNoFinishLabel.setText(bundle.getString("TimePanel.previewTipsNoFinishLabel.text"));
                previewNoFinishPanel.add(previewTipsNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // Row 0 of the preview tips panel stays empty. The not-finished, finished and filler
            // panels take rows 1, 2 and 3, and handlerPreviewAndSignatureTipsPanel makes at most
            // one status panel of each step visible.
            previewTipsPanel.add(previewNoFinishPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== previewFinishPanel ========
            {
                previewFinishPanel.setBackground(Color.white);
                previewFinishPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) previewFinishPanel.getLayout()).columnWidths = new int[]{23, 0, 0};
                ((GridBagLayout) previewFinishPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) previewFinishPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) previewFinishPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- previewFinishIcon ----
                previewFinishIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
                previewFinishPanel.add(previewFinishIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- previewFinishLabel ----
                previewFinishLabel.setText(bundle.getString("TimePanel.previewFinishLabel.text"));
                previewFinishLabel.setBackground(new Color(0x333333));
                previewFinishPanel.add(previewFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            previewTipsPanel.add(previewFinishPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== panel1 ========
            {
                panel1.setLayout(new GridBagLayout());
                ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};
            }
            // panel1 has no children; it only reserves space, and refresh sets its size.
            previewTipsPanel.add(panel1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // Both step tip panels start 30 px below the top of rows 2 and 3 and stretch across their
        // columns.
        add(previewTipsPanel, new GridBagConstraints(5, 2, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(30, 10, 0, 0), 0, 0));

        //======== signExportTipsPanel ========
        {
            signExportTipsPanel.setBackground(Color.white);
            signExportTipsPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) signExportTipsPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) signExportTipsPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
            ((GridBagLayout) signExportTipsPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) signExportTipsPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== signExportNoFinishPanel ========
            {
                signExportNoFinishPanel.setBackground(Color.white);
                signExportNoFinishPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) signExportNoFinishPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) signExportNoFinishPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) signExportNoFinishPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) signExportNoFinishPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- signExportNoFinishIcon ----
                signExportNoFinishIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                signExportNoFinishPanel.add(signExportNoFinishIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- signExportNoFinishLabel ----
                signExportNoFinishLabel.setText(bundle.getString("TimePanel.signExportNoFinishLabel.text"));
                signExportNoFinishPanel.add(signExportNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 2, 0, 0), 0, 0));
            }
            signExportTipsPanel.add(signExportNoFinishPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== signExportFinishPanel ========
            {
                signExportFinishPanel.setBackground(Color.white);
                signExportFinishPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) signExportFinishPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) signExportFinishPanel.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) signExportFinishPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) signExportFinishPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                //---- signExportFinishIcon ----
                signExportFinishIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
                signExportFinishPanel.add(signExportFinishIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- signExportFinishLabel ----
                signExportFinishLabel.setText(bundle.getString("TimePanel.signExportFinishLabel.text"));
                signExportFinishPanel.add(signExportFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 2, 0, 0), 0, 0));
            }
            signExportTipsPanel.add(signExportFinishPanel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));

            //======== panel2 ========
            {
                panel2.setLayout(new GridBagLayout());
                ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
                ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};
            }
            signExportTipsPanel.add(panel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(signExportTipsPanel, new GridBagConstraints(8, 2, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(30, 10, 0, 0), 0, 0));

        //---- writingReportLabel ----
        writingReportLabel.setText(bundle.getString("TimePanel.writingReportLabel.text"));
        writingReportLabel.setForeground(new Color(0x2082ed));
        writingReportLabel.setBackground(new Color(0xe6f1fc));
        // setOpaque(true) is what makes the light-blue background paint, since a JLabel is not
        // opaque by default. The empty border adds 6 px above and below and 8 px at the sides.
        writingReportLabel.setOpaque(true);
        writingReportLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        writingReportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        writingReportLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                writingReportLabelMouseClicked(e);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                writingReportLabelMouseEntered(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                writingReportLabelMouseExited(e);
            }
        });
        add(writingReportLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- previewLabel ----
        previewLabel.setText(bundle.getString("TimePanel.previewLabel.text"));
        previewLabel.setForeground(new Color(0x2082ed));
        previewLabel.setBackground(new Color(0xe6f1fc));
        previewLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        previewLabel.setOpaque(true);
        previewLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        previewLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                previewLabelMouseClicked(e);
            }
        });
        add(previewLabel, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- signExportLabel ----
        signExportLabel.setText(bundle.getString("TimePanel.signExportLabel.text"));
        signExportLabel.setForeground(new Color(0x2082ed));
        signExportLabel.setBackground(new Color(0xe6f1fc));
        signExportLabel.setOpaque(true);
        signExportLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        signExportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        signExportLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                signExportLabelMouseClicked(e);
            }
        });
        add(signExportLabel, new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));
        // noUserLabel has no text; it only occupies row 4 of column 1.
        add(noUserLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- previewLabel2 ----
        previewLabel2.setText(bundle.getString("TimePanel.previewLabel2.text"));
        previewLabel2.setForeground(new Color(0x2082ed));
        previewLabel2.setBackground(new Color(0xe6f1fc));
        // previewLabel2 gets 30 px of side padding instead of 8, so it is wider than the other
        // buttons.
        previewLabel2.setBorder(new EmptyBorder(6, 30, 6, 30));
        previewLabel2.setOpaque(true);
        previewLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        previewLabel2.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                previewLabel2MouseClicked(e);
            }
        });
        add(previewLabel2, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 5, 0), 0, 0));

        //======== panel3 ========
        {
            // LINE_AXIS lays out previewLabel4, the one-space label1 and previewLabel5 from left
            // to right, with label1 as the gap between the two buttons.
            panel3.setLayout(new BoxLayout(panel3, BoxLayout.LINE_AXIS));

            //---- previewLabel4 ----
            previewLabel4.setText(bundle.getString("TimePanel.previewLabel4.text"));
            previewLabel4.setForeground(new Color(0x2082ed));
            previewLabel4.setBackground(new Color(0xe6f1fc));
            previewLabel4.setBorder(new EmptyBorder(6, 8, 6, 8));
            previewLabel4.setOpaque(true);
            previewLabel4.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            previewLabel4.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    previewLabel4MouseClicked(e);
                }
            });
            panel3.add(previewLabel4);

            //---- label1 ----
            label1.setText(" ");
            panel3.add(label1);

            //---- previewLabel5 ----
            previewLabel5.setText(bundle.getString("TimePanel.previewLabel5.text"));
            previewLabel5.setForeground(new Color(0x2082ed));
            previewLabel5.setBackground(new Color(0xe6f1fc));
            previewLabel5.setBorder(new EmptyBorder(6, 8, 6, 8));
            previewLabel5.setOpaque(true);
            previewLabel5.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            previewLabel5.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    previewLabel5MouseClicked(e);
                }
            });
            panel3.add(previewLabel5);
        }
        // panel3 sits below the sign-export button, in column 7 of row 4, at its preferred size.
        add(panel3, new GridBagConstraints(7, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel topIconLabel;
    private JLabel topTitleLabel;
    /**
     * Status line under the heading, rewritten by initWritingTipsLabel on every refresh.
     */
    private XFlabel writingTipsLabel;
    private JLabel writingReportIcon;
    private JPanel writingTipsPanel;
    private JPanel firstPanel;
    private JLabel firstIcon;
    /**
     * The first three tip rows take the fill-in tips; a split warning fills them in order.
     */
    private XFlabel firstLabel;
    private JPanel secondPanel;
    private JLabel secondIcon;
    private XFlabel secondLabel;
    private JPanel thirdPanel;
    private XFlabel thirdLabel;
    private JPanel fourthPanel;
    private JLabel fourthIcon;
    /**
     * Cleared by refresh and not written again by any shown method.
     */
    private JLabel fourthLabel;
    private JLabel firstArrowLabel;
    private JLabel previewIcon;
    private JLabel secondArrowLabel;
    private JLabel signExportIcon;
    private JPanel previewTipsPanel;
    /**
     * The visibility of the four status panels is set only by handlerPreviewAndSignatureTipsPanel.
     */
    private JPanel previewNoFinishPanel;
    private JLabel previewTipsNoFinishIcon;
    private JLabel previewTipsNoFinishLabel;
    private JPanel previewFinishPanel;
    private JLabel previewFinishIcon;
    private JLabel previewFinishLabel;
    /**
     * Space filler in the preview tips, sized in refresh to match previewNoFinishPanel; panel2
     * does the same for the sign-export tips.
     */
    private JPanel panel1;
    private JPanel signExportTipsPanel;
    private JPanel signExportNoFinishPanel;
    private JLabel signExportNoFinishIcon;
    private JLabel signExportNoFinishLabel;
    private JPanel signExportFinishPanel;
    private JLabel signExportFinishIcon;
    private JLabel signExportFinishLabel;
    private JPanel panel2;
    /**
     * Step button for fill-in; it and its icon are disabled while a click on either is being
     * handled.
     */
    private JLabel writingReportLabel;
    private JLabel previewLabel;
    private JLabel signExportLabel;
    private JLabel noUserLabel;
    private JLabel previewLabel2;
    private JPanel panel3;
    private JLabel previewLabel4;
    private JLabel label1;
    private JLabel previewLabel5;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
