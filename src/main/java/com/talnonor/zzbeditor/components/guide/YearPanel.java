/*
 * Drives the home screen's three-step flow for the yearly report: fill in the report, preview it,
 * then sign and export it. Each refresh reads the shared SystemDataPojo and InputReportPojo
 * singletons, writes the fill-in state into the index data, and shows tip rows and arrow colours
 * that match the input, check and export states. Clicks on the icons and buttons either open a
 * dialog or put another panel into the main JFrame's content pane in place of the home panel.
 * Preview and archived preview build a file inside a progress-bar task and hand its path to the
 * shared PdfPanel. Printing goes to PrintController.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.ArchivedUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateUtils;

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
 * Keeps no report state of its own. Everything it shows is read again from the singletons on each
 * refresh, so calling refresh after they change is what brings the view up to date.
 */
public class YearPanel extends JPanel {

    /**
     * The order matters: initComponents must create every field before refresh touches them, and
     * the preview panel is set up only after the first refresh has run.
     */
    public YearPanel() {
        this.initComponents();
        this.init();
        JFrameApplicationContext.initPreviewPanel();
    }

    /**
     * Only delegates to refresh, so building the panel and later updates use one code path.
     */
    private void init() {
        this.refresh();
    }

    /**
     * Rebuilds the whole status view from the current singleton state. It is also called from the
     * PromiseDialog close listener, so it must be safe to run many times. It first clears the tip
     * rows, then restyles them, then fills them in again through the three init methods.
     */
    public void refresh() {
        // The third row has no icon to clear. Of these icons, only firstIcon is set again below,
        // so after any refresh the second and fourth tip rows show no icon and fourthLabel stays
        // empty.
        this.firstIcon.setIcon(null);
        this.secondIcon.setIcon(null);
        this.fourthIcon.setIcon(null);

        this.firstLabel.setText("");
        this.secondLabel.setText("");
        this.thirdLabel.setText("");
        this.fourthLabel.setText("");

        // This font is applied only to the two empty spacer panels below, not to any text.
        Font font = UIManager.getFont("XFNoticeTips.Font");

        // UIManager.getFont returns null for a key that was never registered, so these font keys
        // must be installed in the UIManager defaults before the panel is built.
        this.firstLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.firstLabel.setBorder(null);
        this.firstLabel.setBackground(Color.WHITE);

        this.secondLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.secondLabel.setBorder(null);
        this.secondLabel.setBackground(Color.WHITE);

        this.thirdLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.thirdLabel.setBorder(null);
        this.thirdLabel.setBackground(Color.WHITE);

        this.fourthLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.fourthLabel.setBorder(null);
        this.fourthLabel.setBackground(Color.WHITE);

        this.previewTipsNoFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.previewTipsNoFinishLabel.setBorder(null);
        this.previewTipsNoFinishLabel.setBackground(Color.WHITE);

        this.previewFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.previewFinishLabel.setBorder(null);
        this.previewFinishLabel.setBackground(Color.WHITE);

        this.signExportNoFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.signExportNoFinishLabel.setBorder(null);
        this.signExportNoFinishLabel.setBackground(Color.WHITE);

        this.signExportFinishLabel.setFont(UIManager.getFont("fontHeiTiPlain23"));
        this.signExportFinishLabel.setBorder(null);
        this.signExportFinishLabel.setBackground(Color.WHITE);

        this.panel1.setFont(font);
        this.panel1.setBorder(null);
        this.panel1.setBackground(Color.WHITE);
        this.panel2.setFont(font);
        this.panel2.setBorder(null);
        this.panel2.setBackground(Color.WHITE);
        // Each spacer copies the preferred size of the "not finished" row in its column, so a
        // row's worth of height stays reserved below the tips. The copy is taken after the fonts
        // above are set, so it matches the current label font.
        this.panel1.setPreferredSize(this.previewNoFinishPanel.getPreferredSize());
        this.panel2.setPreferredSize(this.signExportNoFinishPanel.getPreferredSize());

        this.panel3.setBorder(null);
        this.panel3.setBackground(Color.WHITE);

        this.topTitleLabel.setFont(UIManager.getFont("fontHeiTiBold26"));

        this.previewLabel4.setFont(UIManager.getFont("fontHeiTiPlain22"));
        this.previewLabel3.setFont(UIManager.getFont("fontHeiTiPlain22"));
        this.previewLabel2.setFont(UIManager.getFont("fontHeiTiPlain22"));
        this.signExportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        this.previewLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        this.writingReportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));

        // initTipsPanel must run before initArrowIcon: handlerWritingTipsPanel writes inputState
        // and may reset checkState and exportState to 0, and the arrow colours are read from those
        // values.
        this.initWritingTipsLabel();
        this.initTipsPanel();
        this.initArrowIcon();
    }

    /**
     * Shows which report is being filled in, based on the report date in InputReportPojo's basic
     * info. It falls back to a fixed grey message when no date is set.
     */
    private void initWritingTipsLabel() {
        if (InputReportPojo.getInstance().getBasicinfo().getReportDate() != null) {
            // The pattern prints a four-digit year, then a two-digit month and day, each followed
            // by its Chinese unit character, so single-digit months and days are zero-padded.
            String writingTitle = DateUtil.format(InputReportPojo.getInstance().getBasicinfo().getReportDate(), "yyyy年MM月dd日");
            // Wrapping the text in an HTML font tag lets a plain label show it in grey without
            // changing the label's foreground.
            String tips = String.format("<html><font color='%s' >正在填写报告日期为%s的报告表</font></html>","#999999", writingTitle);
            this.writingTipsLabel.setText(tips);
        } else {
            String tips = String.format("<html><font color='%s' >%s</font></html>","#999999", "暂无正在填写的报告");
            this.writingTipsLabel.setText(tips);
        }
        this.writingTipsLabel.setFont(UIManager.getFont("XFNavigation.Font"));
        this.writingTipsLabel.setBorder(null);
        this.writingTipsLabel.setBackground(Color.WHITE);
    }

    private void initTipsPanel() {
        this.handlerWritingTipsPanel();
        this.handlerPreviewAndSignatureTipsPanel();
    }

    /**
     * Decides the fill-in step from the year catalogue strings and stores the result as inputState
     * in the shared index data. That value then controls the preview and export rows and the arrow
     * colours. checkState and exportState are changed only in the reset branch.
     */
    private void handlerWritingTipsPanel() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getYearCatalogueStr();
        // With no catalogue, or no work unit id on the report, all three states go back to 0. The
        // later rows then hide and both arrows turn grey, whatever those states were before.
        // indexdata must be non-null here, because it is dereferenced in every branch.
        if (catalogueStr == null || (SystemDataPojo.getInstance() != null && StringUtils.isBlank(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId()))) {
            Console.error("handlerWritingTipsPanel update checkState 1");
            indexdata.setInputState(0);
            indexdata.setCheckState(0);
            indexdata.setExportState(0);
        } else if (StringUtils.isNotBlank(catalogueStr.getComplateHtml())) {
            indexdata.setInputState(1);
            this.firstIcon.setIcon(new ImageIcon(this.getClass().getResource("/image/home/write-report-hook.png")));
            this.firstLabel.setText("<html><span style='color :#333333 ; font-size:18px;'>填报已完成</span></html>");
        } else{
            // This branch forces inputState to 0, so the later rows hide even if an earlier
            // refresh had set it to 1.
            Console.error("handlerWritingTipsPanel update checkState 2,no update");
            indexdata.setInputState(0);
            // A blank warning string leaves every tip row empty, because refresh has already
            // cleared them.
            if (StringUtils.isNotBlank(catalogueStr.getWarnAndPrefectHtml())) {
                String prefectHtml = catalogueStr.getWarnAndPrefectHtml();
                if (StringUtils.isNotBlank(prefectHtml)) {
                    if (prefectHtml.contains("<br>")) {
                        // Splitting on the break tag spreads one HTML string over several labels,
                        // and each part then needs its missing html tag. For example,
                        // "<html>A<br>B</html>" splits into "<html>A" and "B</html>", which become
                        // "<html>A</html>" and "<html>B</html>". String.split drops trailing empty
                        // parts, so a string that ends with a break yields fewer parts.
                        String[] split = prefectHtml.split("<br>");
                        this.firstIcon.setIcon(new ImageIcon(this.getClass().getResource("/image/home/write-report-question.png")));
                        // Only two or three parts are laid out. Any other count, such as one part
                        // from a trailing break or four or more parts, sets the question icon but
                        // leaves all labels blank.
                        if (split.length == 2) {
                            this.firstLabel.setText(split[0] + "</html>");
                            this.secondLabel.setText("<html>" + split[1]);
                        } else if (split.length == 3) {
                            this.firstLabel.setText(split[0] + "</html>");
                            this.secondLabel.setText("<html>" + split[1] + "</html>");
                            this.thirdLabel.setText("<html>" + split[2]);
                        }
                    } else {
                        // Without a break, the whole warning string goes unchanged into the first
                        // label.
                        this.firstIcon.setIcon(new ImageIcon(this.getClass().getResource("/image/home/write-report-question.png")));
                        this.firstLabel.setText(prefectHtml);
                    }
                }
            }
        }
    }

    /**
     * Shows the preview and export tip rows from the three index states. inputState gates
     * everything, checkState picks the preview row, and exportState picks the export row only
     * after the check is done.
     */
    private void handlerPreviewAndSignatureTipsPanel() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();

        // This call runs before any state is read, so the branches below see the index data as it
        // stands after it returns.
        UpdateUtils.updateState("handlerPreviewAndSignatureTipsPanel");

        // While the fill-in is unfinished, all four rows are hidden and their enabled flags are
        // left as they were. The spacer panels keep the space they reserve.
        if (indexdata.getInputState() == 0) {
            this.previewNoFinishPanel.setVisible(false);
            this.previewFinishPanel.setVisible(false);
            this.signExportNoFinishPanel.setVisible(false);
            this.signExportFinishPanel.setVisible(false);
        } else if(indexdata.getCheckState() == 0) {
            this.previewNoFinishPanel.setVisible(true);
            this.previewNoFinishPanel.setEnabled(true);
            this.previewFinishPanel.setVisible(false);
            this.previewFinishPanel.setEnabled(false);
            this.signExportFinishPanel.setVisible(false);
            this.signExportFinishPanel.setEnabled(false);
            this.signExportNoFinishPanel.setVisible(false);
            this.signExportNoFinishPanel.setEnabled(false);
        } else {
            this.previewNoFinishPanel.setVisible(false);
            this.previewNoFinishPanel.setEnabled(false);
            this.previewFinishPanel.setVisible(true);
            this.previewFinishPanel.setEnabled(true);
            if (indexdata.getExportState() == 0) {
                this.signExportNoFinishPanel.setVisible(true);
                this.signExportNoFinishPanel.setEnabled(true);
                this.signExportFinishPanel.setVisible(false);
                this.signExportFinishPanel.setEnabled(false);
            } else {
                this.signExportNoFinishPanel.setVisible(false);
                this.signExportNoFinishPanel.setEnabled(false);
                this.signExportFinishPanel.setVisible(true);
                this.signExportFinishPanel.setEnabled(true);
            }
        }
    }

    /**
     * Swaps the grid positions of two children of a GridBagLayout container. If either component
     * is not a direct child, nothing changes. The parent's layout must be a GridBagLayout, or the
     * cast fails once a match is found.
     */
    private static void swapPanels(JPanel parent, JComponent panel1, JComponent panel2) {
        GridBagConstraints constraints1 = null;
        GridBagConstraints constraints2 = null;

        // 获取两个面板的约束
        Component[] components = parent.getComponents();
        // Children are matched by identity, so passing an equal but different component does not
        // count as a match.
        for (Component component : components) {
            if (component == panel1) {
                // GridBagLayout.getConstraints returns a copy, so changing it has no effect on the
                // layout until the component is added again with it.
                constraints1 = ((GridBagLayout) parent.getLayout()).getConstraints(panel1);
            } else if (component == panel2) {
                constraints2 = ((GridBagLayout) parent.getLayout()).getConstraints(panel2);
            }
        }

        // If one of the panels was not found, the method returns without moving either one.
        if (constraints1 != null && constraints2 != null) {
            // 交换面板的位置
            GridBagConstraints temp = new GridBagConstraints();
            // Only gridx and gridy are exchanged. Span, weights, anchor, fill and insets stay with
            // their own panel, so two panels with different spans can overlap other cells after
            // the swap.
            temp.gridx = constraints1.gridx;
            temp.gridy = constraints1.gridy;
            constraints1.gridx = constraints2.gridx;
            constraints1.gridy = constraints2.gridy;
            constraints2.gridx = temp.gridx;
            constraints2.gridy = temp.gridy;

            // 重新添加面板
            parent.remove(panel1);
            parent.remove(panel2);
            parent.add(panel1, constraints1);
            parent.add(panel2, constraints2);

            // 刷新容器
            parent.revalidate();
            parent.repaint();
        }
    }

    /**
     * Colours each arrow by the step it follows: blue when that step's state is exactly 1, grey
     * for any other value. It must run after handlerWritingTipsPanel has written inputState.
     */
    private void initArrowIcon() {
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        if (indexdata.getInputState() == 1) {
            this.firstArrowLabel.setIcon(new ImageIcon(this.getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            this.firstArrowLabel.setIcon(new ImageIcon(this.getClass().getResource("/image/home/arrow.png")));
        }
        if (indexdata.getCheckState() == 1) {
            this.secondArrowLabel.setIcon(new ImageIcon(this.getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            this.secondArrowLabel.setIcon(new ImageIcon(this.getClass().getResource("/image/home/arrow.png")));
        }
    }

    /**
     * Both controls are disabled while writingReport runs and are enabled again in the finally
     * block, even if it throws. Exceptions are only printed, so a failed step leaves the home
     * panel in place.
     */
    private void writingReportLabelMouseClicked(MouseEvent e) {
        Console.log("文字进入");
        this.writingReportLabel.setEnabled(false);
        this.writingReportIcon.setEnabled(false);
        try {
            this.writingReport();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.writingReportLabel.setEnabled(true);
            this.writingReportIcon.setEnabled(true);
        }
    }

    /**
     * Switches the main frame to the report input view, but only after JFrameApplicationContext
     * reports that the input data is ready.
     */
    private void entreInputReport() {
        // Until the flag is set, the user gets a red "initialising, please wait" warning and the
        // frame is left unchanged.
        if (!JFrameApplicationContext.isInputReportFlag()) {
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        // UpdateUtils.init runs before the input view is shown, so whatever it prepares is in
        // place when the view appears.
        UpdateUtils.init();

        JFrame jFrame = JFrameApplicationContext.getjFrame();
        InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
        // The input view is put in its fixed display mode before being added, so it is laid out
        // that way from the first frame.
        inputReport.getInputReport().showFixed();
        // The new panel is added first and the home panel removed afterwards. The current panel
        // recorded in the context is then updated to the input view.
        jFrame.getContentPane().add(inputReport);
        JFrameApplicationContext.removePanel(HomePanel.class);
        JFrameApplicationContext.setCurrentPanel(inputReport);
        // Content-pane changes do not take effect until the frame is revalidated, and repaint
        // removes the old panel's pixels.
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * Chooses where writing starts. With a work unit id on the report, it shows the notice page if
     * the notice has not been read, or goes straight to input if it has. Without a work unit id,
     * it asks for department and date first.
     */
    private void writingReport() {
        if (SystemDataPojo.getInstance() != null && StringUtils.isNotBlank(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId())) {
            // Any readFlag other than exactly 1, including 0, sends the user through the notice
            // page.
            if (SystemDataPojo.getInstance().getIndexdata().getReadFlag() != 1) {
                JFrame jFrame = JFrameApplicationContext.getjFrame();
                ReportNotice reportNotice = JFrameApplicationContext.getReportNotice();
                // Sets the notice's source to 0 before showing it. The same value is set on the
                // shared notice every time this path is taken.
                reportNotice.setDifferentSource(0);
                jFrame.getContentPane().add(reportNotice);
                JFrameApplicationContext.removePanel(HomePanel.class);
                JFrameApplicationContext.setCurrentPanel(reportNotice);
                jFrame.revalidate();
                jFrame.repaint();
            } else {
                this.entreInputReport();
            }
        } else {
            // A missing work unit id means the basic report details are not set yet, so the
            // department and date dialog is shown instead of the input view.
            this.entreDeptAndDateDialog();
        }
    }

    /**
     * Creates a new dialog on every call and keeps only the latest one in the field. It gives the
     * dialog a fixed size and centres it on the primary screen.
     */
    private void entreDeptAndDateDialog() {
        this.deptAndDateDialog = new DeptAndDateDialog();
        this.deptAndDateDialog.setSize(500, 300);
        // 获取屏幕尺寸
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算窗口居中位置
        int x = (screenSize.width - this.deptAndDateDialog.getWidth()) / 2;
        int y = (screenSize.height - this.deptAndDateDialog.getHeight()) / 2;
        // 设置窗口位置
        this.deptAndDateDialog.setLocation(x, y);
        this.deptAndDateDialog.setVisible(true);
    }

    /**
     * The label and the icon both call signExport, so the two entry points behave the same.
     */
    private void signExportLabelMouseClicked(MouseEvent e) {
        this.signExport();
    }

    /**
     * Opens the commitment dialog for signing and exporting, but only once the report has been
     * checked. The home panel is refreshed when that dialog is disposed.
     */
    private void signExport() {
        IndexdataPojo indexdataPojo = SystemDataPojo.getInstance().getIndexdata();
        // Only a checkState of exactly 0 is blocked here. Any other value opens the dialog.
        if (indexdataPojo.getCheckState() == 0) {
            ShowOptionPanel.showBlueC("请先校核报告表", "提示");
            return;
        }
        // Each call creates a new dialog, so every dialog gets its own listener and the field
        // always points to the latest one.
        this.promiseDialog = new PromiseDialog();
        this.promiseDialog.setSize(950, 650);
        // 获取屏幕尺寸
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // 计算窗口居中位置
        int x = (screenSize.width - this.promiseDialog.getWidth()) / 2;
        int y = (screenSize.height - this.promiseDialog.getHeight()) / 2;
        // 设置窗口位置
        this.promiseDialog.setLocation(x, y);
        this.promiseDialog.setVisible(true);

        // windowClosed fires when the dialog is disposed, not when it is only hidden, so refresh
        // runs only if the dialog is disposed after this listener has been added.
        this.promiseDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                YearPanel.this.refresh();
            }
        });
    }

    /**
     * Mirrors the label handler: both controls are disabled during writingReport and enabled again
     * in finally, and exceptions are only printed.
     */
    private void writingReportIconMouseClicked(MouseEvent e) {
        Console.log("图标进入");
        this.writingReportIcon.setEnabled(false);
        this.writingReportLabel.setEnabled(false);
        try {
            this.writingReport();
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            this.writingReportIcon.setEnabled(true);
            this.writingReportLabel.setEnabled(true);
        }
    }

    /**
     * The icon and the label both call preview, so they share the same guard and error handling.
     */
    private void previewIconMouseClicked(MouseEvent e) {
        this.preview();
    }

    private void previewLabelMouseClicked(MouseEvent e) {
        this.preview();
    }

    /**
     * Builds the year preview file in a progress-bar task and shows it in the shared PdfPanel in
     * place of the home panel. Failures are reported to the user instead of being thrown.
     */
    private void preview() {
        // Without a report date there is no report to render, so the user is told to fill one in
        // first.
        if (InputReportPojo.getInstance().getBasicinfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        IndexdataPojo indexdataPojo = SystemDataPojo.getInstance().getIndexdata();
        try {
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    {
                        try {
                            // The generated path is stored in the static showProgressBarValue and
                            // read back at once, so it is left there for anything else that reads
                            // that field after the task.
                            ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForIndex(0);
                            String filepath = ShowOptionPanel.showProgressBarValue;

                            JFrame jFrame = JFrameApplicationContext.getjFrame();
                            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
                            // Source type 0 and the Year init type tell the shared PdfPanel which
                            // preview this is. The archived preview further down uses
                            // HomeExportPreview instead.
                            pdfPanel.setSourceType(0);
                            pdfPanel.setInitType(PdfPanel.InitType.Year);
                            // The PDF is loaded before the panel is added to the frame, so the
                            // panel already has its content when it first appears.
                            pdfPanel.initData(filepath);
                            jFrame.getContentPane().add(pdfPanel);
                            JFrameApplicationContext.removePanel(HomePanel.class);
                            JFrameApplicationContext.setCurrentPanel(pdfPanel);
                            jFrame.revalidate();
                            jFrame.repaint();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // getMessage can be null, for example for a NullPointerException with
                            // no message, so toString is used then so that the warning always
                            // names the exception type.
                            String message = e.getMessage() == null ? e.toString() : e.getMessage();
                            TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void signExportIconMouseClicked(MouseEvent e) {
        this.signExport();
    }

    /**
     * Hovering over the label or the icon only logs whether the source's cursor equals the hand
     * cursor. The view does not change.
     */
    private void writingReportLabelMouseEntered(MouseEvent e) {
        this.handlerCursorToInFlag(e);
    }

    /**
     * Reads the cursor of the component that sent the event, so it works for whichever control the
     * listener is attached to.
     */
    private void handlerCursorToInFlag(MouseEvent e) {
        Component component = (Component) e.getSource();
        Cursor cursor = component.getCursor();
        Console.log("是不是手形：" + cursor.equals(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)));
    }

    private void writingReportIconMouseEntered(MouseEvent e) {
        this.handlerCursorToInFlag(e);
    }

    private void writingReportIconMouseExited(MouseEvent e) {

    }

    private void writingReportLabelMouseExited(MouseEvent e) {
    }

    /**
     * A click on the tips block starts writing only when a year catalogue exists. When it is null
     * the click does nothing, and the department and date dialog is never reached this way.
     */
    private void writingTipsPanelMouseClicked(MouseEvent e) {
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getYearCatalogueStr();
        if (catalogueStr != null) {
            this.writingReport();
        }
    }

    /**
     * Prints the current report through PrintController with a null path and the mode arguments 2
     * and 0. It needs a report date first.
     */
    private void previewLabel2MouseClicked(MouseEvent e) {
        if (InputReportPojo.getInstance().getBasicinfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }

        PrintController printController = new PrintController();
        printController.print(null, 2, 0);
    }

    /**
     * Opens the most recent archived export in the PdfPanel. It needs both a report date and an
     * exportState of exactly 1, checked in that order, so a report with no date gets the "fill in
     * first" warning even when it was exported.
     */
    private void previewLabel3MouseClicked(MouseEvent e) {
        if (InputReportPojo.getInstance().getBasicinfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        if (SystemDataPojo.getInstance().getIndexdata().getExportState() != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }

        // The latest archived entry gives the relative file path. When there is none, the user is
        // warned and no progress bar is shown.
        InputArchivedPojo archivedPojo = ArchivedUtils.getNewInputArchived();
        if (archivedPojo != null) {
            ShowOptionPanel.showProgressBar("加载预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    {
                        try {
                            // The path is built as the report folder for the A0184 value, then
                            // "input", then File.separator, then the archived entry's own path. No
                            // separator is added between the report folder and "input".
                            String s = PathUtils.getReportPathByA0184(InputReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + archivedPojo.getPath();
                            s = PathUtils.getPathByOs(s);
                            // As in preview, the result goes through the static
                            // showProgressBarValue and is read back at once.
                            ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForArchived(s);
                            String filepath = ShowOptionPanel.showProgressBarValue;

                            JFrame jFrame = JFrameApplicationContext.getjFrame();
                            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
                            pdfPanel.setSourceType(0);
                            // The HomeExportPreview init type is what tells the PdfPanel that this
                            // is the archived copy and not the year preview built from the current
                            // data.
                            pdfPanel.setInitType(PdfPanel.InitType.HomeExportPreview);
                            pdfPanel.initData(filepath);
                            jFrame.getContentPane().add(pdfPanel);
                            JFrameApplicationContext.removePanel(HomePanel.class);
                            JFrameApplicationContext.setCurrentPanel(pdfPanel);
                            jFrame.revalidate();
                            jFrame.repaint();
                        } catch (Exception e) {
                            e.printStackTrace();
                            String message = e.getMessage() == null ? e.toString() : e.getMessage();
                            TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                        }
                    }
                }
            });
        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }
    }

    /**
     * Prints the archived export file instead of the live report. It uses the same date and export
     * checks, and the same path building, as the archived preview.
     */
    private void previewLabel4MouseClicked(MouseEvent e) {
        if (InputReportPojo.getInstance().getBasicinfo().getReportDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        if (SystemDataPojo.getInstance().getIndexdata().getExportState() != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }
        // The controller is created before the archive lookup, so it is created even when no
        // archived entry exists and only the warning is shown.
        PrintController printController = new PrintController();
        InputArchivedPojo archivedPojo = ArchivedUtils.getNewInputArchived();
        if (archivedPojo != null) {
            String s = PathUtils.getReportPathByA0184(InputReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + archivedPojo.getPath();
            s = PathUtils.getPathByOs(s);
            // Here the archived file path is passed with mode arguments 1 and 0, unlike the live
            // print, which passes a null path with 2 and 0.
            printController.print(s, 1, 0);
        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }
    }

    /**
     * Builds the grid, with one column group per step: icon and button, then the tip block beside
     * them. The title is in row 0, the "currently writing" line in row 1, icons and tips in row 2,
     * buttons in row 3, and extra buttons in row 4.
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
        previewLabel3 = new JLabel();
        label1 = new JLabel();
        previewLabel4 = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 164, 138, 44, 127, 129, 47, 0, 123, 44, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 48, 48, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- topIconLabel ----
        topIconLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/home-top.png")));
        // The banner image sits alone in column 0 of the title row.
        add(topIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));

        //---- topTitleLabel ----
        topTitleLabel.setText(bundle.getString("YearPanel.topTitleLabel.text"));
        // The title starts in column 1 and spans 10 columns, across all the step columns.
        add(topTitleLabel, new GridBagConstraints(1, 0, 10, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));

        //---- writingTipsLabel ----
        add(writingTipsLabel, new GridBagConstraints(1, 1, 10, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(5, 10, 10, 0), 0, 0));

        //---- writingReportIcon ----
        writingReportIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/writeReport.png")));
        // A hand cursor marks the icon as clickable. The same cursor is what handlerCursorToInFlag
        // checks for on hover.
        writingReportIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // The listener only forwards to the named handler methods, so the behaviour lives in those
        // methods and not in the generated code.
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
        // The write icon is in column 1, row 2. Its weightx of 15 is what gives this column its
        // share of extra width.
        add(writingReportIcon, new GridBagConstraints(1, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //======== writingTipsPanel ========
        {
            // Clicking anywhere on the tips block that is not covered by a child starts writing,
            // through writingTipsPanelMouseClicked.
            writingTipsPanel.setBackground(Color.white);
            writingTipsPanel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    writingTipsPanelMouseClicked(e);
                }
            });
            // Four stacked rows, one per tip panel. refresh fills up to three of them from the
            // catalogue warning text.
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
                // Bottom alignment drops the icon towards the text baseline in its row.
                firstIcon.setVerticalAlignment(SwingConstants.BOTTOM);
                firstIcon.setBackground(Color.white);
                firstPanel.add(firstIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- firstLabel ----
                firstLabel.setText(bundle.getString("YearPanel.firstLabel.text"));
                firstPanel.add(firstLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // Each tip panel takes one row of the block with a 5-pixel gap above it.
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
                secondLabel.setText(bundle.getString("YearPanel.secondLabel.text"));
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
                thirdLabel.setText(bundle.getString("YearPanel.thirdLabel.text"));
                // The third row has no icon, so its label spans both columns with a 25-pixel left
                // inset. That lines its text up with the labels that follow an icon column in the
                // other rows.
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
                fourthLabel.setText(bundle.getString("YearPanel.fourthLabel.text"));
                // fourthLabel is a plain JLabel and not an XFlabel, so its dark grey text colour
                // is set here directly.
                fourthLabel.setForeground(new Color(0x333333));
                fourthPanel.add(fourthLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            writingTipsPanel.add(fourthPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));
        }
        // The tip block sits beside the write icon, spanning rows 2 and 3, anchored to the
        // bottom-left and not stretched. The negative left inset pulls it 10 pixels towards the
        // icon column.
        add(writingTipsPanel, new GridBagConstraints(2, 2, 1, 2, 16.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, -10, 0, 0), 0, 0));

        //---- firstArrowLabel ----
        firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        // The arrows span the icon and button rows. Their weight of 3 gives the gap columns a
        // smaller share of extra width than the step columns.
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
        // The preview icon is in column 4, with column 5 kept for its tip block.
        add(previewIcon, new GridBagConstraints(4, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- secondArrowLabel ----
        secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        // The second arrow in column 6 separates the preview step from sign and export.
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
        // The sign-and-export icon is in column 7, with its tips in column 8.
        add(signExportIcon, new GridBagConstraints(7, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //======== previewTipsPanel ========
        {
            // Row 0 of this block stays empty. The "not finished" and "finished" rows are at 1 and
            // 2, and the spacer is at 3, and refresh shows at most one of the two status rows at a
            // time.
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
                previewTipsNoFinishLabel.setText(bundle.getString("YearPanel.previewTipsNoFinishLabel.text"));
                previewNoFinishPanel.add(previewTipsNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // The "not finished" row is anchored to the bottom and stretched horizontally, unlike
            // the "finished" row below it.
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
                previewFinishLabel.setText(bundle.getString("YearPanel.previewFinishLabel.text"));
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
            // panel1 has no children. Its size comes only from the preferred size that refresh
            // copies onto it.
            previewTipsPanel.add(panel1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The preview tip block spans rows 2 and 3 in column 5, and the 30-pixel top inset pushes
        // its rows down towards the icon's lower edge.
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
                signExportNoFinishLabel.setText(bundle.getString("YearPanel.signExportNoFinishLabel.text"));
                signExportNoFinishPanel.add(signExportNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 2, 0, 0), 0, 0));
            }
            // Laid out like the preview block: the "not finished" row is at row 1, the "finished"
            // row at row 2, and the spacer at row 3.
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
                signExportFinishLabel.setText(bundle.getString("YearPanel.signExportFinishLabel.text"));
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
            // panel2 has no children. refresh sizes it to match the export "not finished" row.
            signExportTipsPanel.add(panel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The export tip block spans rows 2 and 3 in column 8, using the same 30-pixel top inset
        // as the preview block.
        add(signExportTipsPanel, new GridBagConstraints(8, 2, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(30, 10, 0, 0), 0, 0));

        //---- writingReportLabel ----
        writingReportLabel.setText(bundle.getString("YearPanel.writingReportLabel.text"));
        // Every button-like label uses blue text on a light blue fill.
        writingReportLabel.setForeground(new Color(0x2082ed));
        writingReportLabel.setBackground(new Color(0xe6f1fc));
        // A JLabel is not opaque by default, so without this call its background colour would not
        // be painted.
        writingReportLabel.setOpaque(true);
        // The empty border gives the label padding. refresh clears borders only on the tip labels,
        // so this padding stays.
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
        // The write button is in column 1, row 3, directly under its icon.
        add(writingReportLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- previewLabel ----
        previewLabel.setText(bundle.getString("YearPanel.previewLabel.text"));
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
        // The preview button is under the preview icon, in column 4, row 3.
        add(previewLabel, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //---- signExportLabel ----
        signExportLabel.setText(bundle.getString("YearPanel.signExportLabel.text"));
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
        // The sign-and-export button is under its icon, in column 7, row 3.
        add(signExportLabel, new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));
        // noUserLabel is given no text here and is not used elsewhere in this class, so cell (1,4)
        // stays empty.
        add(noUserLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- previewLabel2 ----
        previewLabel2.setText(bundle.getString("YearPanel.previewLabel2.text"));
        previewLabel2.setForeground(new Color(0x2082ed));
        previewLabel2.setBackground(new Color(0xe6f1fc));
        // Wider side padding than the other buttons makes the print button in row 4 roughly as
        // wide as the preview button above it.
        previewLabel2.setBorder(new EmptyBorder(6, 30, 6, 30));
        previewLabel2.setOpaque(true);
        previewLabel2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        previewLabel2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                previewLabel2MouseClicked(e);
            }
        });
        // The print button is in column 4, row 4, with 5 pixels of space above and below.
        add(previewLabel2, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 5, 0), 0, 0));

        //======== panel3 ========
        {
            // The line-axis BoxLayout puts the archived preview and archived print buttons side by
            // side in one grid cell.
            panel3.setLayout(new BoxLayout(panel3, BoxLayout.LINE_AXIS));

            //---- previewLabel3 ----
            previewLabel3.setText(bundle.getString("YearPanel.previewLabel3.text"));
            previewLabel3.setForeground(new Color(0x2082ed));
            previewLabel3.setBackground(new Color(0xe6f1fc));
            previewLabel3.setBorder(new EmptyBorder(6, 8, 6, 8));
            previewLabel3.setOpaque(true);
            previewLabel3.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            previewLabel3.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    previewLabel3MouseClicked(e);
                }
            });
            panel3.add(previewLabel3);

            //---- label1 ----
            label1.setText(" ");
            // label1 contains only a single space and acts as a gap between the two buttons.
            panel3.add(label1);

            //---- previewLabel4 ----
            previewLabel4.setText(bundle.getString("YearPanel.previewLabel4.text"));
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
        }
        // Column 7, row 4 puts both archived actions under the sign-and-export button. With no
        // fill, panel3 keeps its preferred width.
        add(panel3, new GridBagConstraints(7, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private JLabel topIconLabel;
    private JLabel topTitleLabel;
    /**
     * Shows the "currently writing" date line. It is set again on every refresh from the report
     * date.
     */
    private XFlabel writingTipsLabel;
    private JLabel writingReportIcon;
    private JPanel writingTipsPanel;
    private JPanel firstPanel;
    private JLabel firstIcon;
    /**
     * The first three tip labels receive the catalogue HTML, split on break tags when it contains
     * any.
     */
    private XFlabel firstLabel;
    private JPanel secondPanel;
    private JLabel secondIcon;
    private XFlabel secondLabel;
    private JPanel thirdPanel;
    private XFlabel thirdLabel;
    private JPanel fourthPanel;
    private JLabel fourthIcon;
    private JLabel fourthLabel;
    /**
     * The arrow icons are switched between blue and grey by initArrowIcon, after each refresh.
     */
    private JLabel firstArrowLabel;
    private JLabel previewIcon;
    private JLabel secondArrowLabel;
    private JLabel signExportIcon;
    private JPanel previewTipsPanel;
    /**
     * Only one of the two preview status panels is shown at a time, and both are hidden while the
     * fill-in is unfinished.
     */
    private JPanel previewNoFinishPanel;
    private JLabel previewTipsNoFinishIcon;
    private JLabel previewTipsNoFinishLabel;
    private JPanel previewFinishPanel;
    private JLabel previewFinishIcon;
    private JLabel previewFinishLabel;
    /**
     * panel1 and panel2 have no content. They only reserve space under the status rows in the
     * preview and export blocks.
     */
    private JPanel panel1;
    private JPanel signExportTipsPanel;
    private JPanel signExportNoFinishPanel;
    private JLabel signExportNoFinishIcon;
    private JLabel signExportNoFinishLabel;
    /**
     * Shown only when checkState is done and exportState is non-zero.
     */
    private JPanel signExportFinishPanel;
    private JLabel signExportFinishIcon;
    private JLabel signExportFinishLabel;
    private JPanel panel2;
    private JLabel writingReportLabel;
    private JLabel previewLabel;
    private JLabel signExportLabel;
    private JLabel noUserLabel;
    private JLabel previewLabel2;
    private JPanel panel3;
    private JLabel previewLabel3;
    private JLabel label1;
    private JLabel previewLabel4;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    private DeptAndDateDialog deptAndDateDialog;

    /**
     * Replaced on every signExport call that passes the check. Each new dialog gets its own close
     * listener, which calls refresh when it is disposed.
     */
    private PromiseDialog promiseDialog;
}
