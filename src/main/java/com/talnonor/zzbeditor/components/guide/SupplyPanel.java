/*
 * Builds the home panel for supplementary reports. It shows three stages from left to right (fill,
 * preview, and sign and export) with arrows between them, tip rows under each stage, and extra
 * buttons to print and to preview or print the archived report. refresh reads the shared
 * singletons InputSupplyReportPojo and SystemDataPojo and writes per-date fill, check and export
 * states into the index data. It then shows or hides tips and picks arrow images from those
 * states, so its steps must run in that order. Clicking the fill stage passes several gates and a
 * reason dialog, then reuses the loaded supply report or creates or loads today's report before
 * replacing the home panel in the main frame. Preview, print and sign actions check the same
 * stored states before handing off to preview, print and dialog helpers.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.common.drawer.pojo.CatalogueStr;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.SupplyReportScroll;
import com.talnonor.zzbeditor.components.supply.spouse.XFSspouseAll;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.controller.preview.PrintController;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.IndexdataPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.archived.InputArchivedPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.listener.guide.DataCallback;
import com.talnonor.zzbeditor.utils.ArchivedUtils;
import com.talnonor.zzbeditor.utils.IndexUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.UpdateSupplyUtils;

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
import java.util.Calendar;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Swing panel whose working state lives mostly in the shared singletons; its own fields are the
 * built widgets plus the two dialogs it opens. Swing requires these widget calls on the event
 * dispatch thread. The SwingWorker in writingReport is the only background thread this class
 * starts itself.
 */
public class SupplyPanel extends JPanel {

    /**
     * initComponents must run first because refresh, reached through init, dereferences the labels
     * and panels it creates. In the other order the first setIcon call would throw a
     * NullPointerException. The preview panel is prepared last, after the home state has been
     * drawn.
     */
    public SupplyPanel() {
        initComponents();
        init();
        // 初始化预览的面板
        JFrameApplicationContext.initPreviewPanel();
    }

    /**
     * 初始化数据
     */
    private void init() {
        // First loading is the same work as any later redraw, so construction and the promise
        // dialog's close handler share this one path.
        refresh();
    }

    /**
     * 刷新
     */
    public void refresh() {
        // 全部清空
        firstIcon.setIcon(null);
        // Every tip slot is blanked before the handlers run, because each handler only writes the
        // slots its case needs. Without this, text from an earlier state would survive, for
        // example a third warning line after the warnings shrink to two.
        secondIcon.setIcon(null);
        fourthIcon.setIcon(null);

        firstLabel.setText("");
        secondLabel.setText("");
        thirdLabel.setText("");
        fourthLabel.setText("");

        // 完成字体和边框等样式
        Font font = UIManager.getFont("XFNoticeTips.Font");
        // The tip labels and the finished and pending labels all get a white background and no
        // border so they merge with the panel; they share one UIManager font key and the action
        // labels below share another.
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

        // The spacer panels use the font fetched above. They receive no children in the layout
        // code, so only their size and background matter.
        panel1.setFont(font);
        panel1.setBorder(null);
        panel1.setBackground(Color.WHITE);
        panel2.setFont(font);
        panel2.setBorder(null);
        panel2.setBackground(Color.WHITE);

        // Each spacer copies the preferred size of the pending row in its own column. The empty
        // last row of previewTipsPanel and signExportTipsPanel then reserves the room of one tip
        // row even while the tip rows are hidden.
        panel1.setPreferredSize(previewNoFinishPanel.getPreferredSize());
        panel2.setPreferredSize(signExportNoFinishPanel.getPreferredSize());

        panel3.setBorder(null);
        panel3.setBackground(Color.WHITE);
        // The title is the only label here given a bold font key.
        topTitleLabel.setFont(UIManager.getFont("fontHeiTiBold26"));

        previewLabel5.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel4.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel2.setFont(UIManager.getFont("fontHeiTiPlain22"));
        signExportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        previewLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        writingReportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        // 左侧填入数据部分的初始状态
        initWritingTipsLabel();
        // 中间填入数据部分的初始状态
        initTipsPanel();
        // 中间两个箭头的颜色
        initArrowIcon();
    }

    /**
     * 左侧填入数据部分的初始状态
     */
    private void initWritingTipsLabel() {
        // The date comes from InputSupplyReportPojo, not from the index data. A null date means no
        // supply report is loaded, and the label falls back to the placeholder text.
        if (InputSupplyReportPojo.getInstance().getSupplyDate() != null) {
            // 填写日期
            String dateStrFormat = DateUtil.format(InputSupplyReportPojo.getInstance().getSupplyDate(), "yyyy年MM月dd日");
            // The pattern gives a four-digit year and a zero-padded two-digit month and day, with
            // the Chinese unit characters between them. The result is wrapped in HTML so the label
            // renders the grey colour.
            String html = String.format("<html><font color='#999999' >正在填写报告日期为%s的报告表</font></html>", dateStrFormat);
            writingTipsLabel.setText(html);
        } else {
            String html = String.format("<html><font color='#999999' >%s</font></html>", "暂无正在填写的报告");
            writingTipsLabel.setText(html);
        }
        // Font and style are applied after the text in both branches, so the look does not depend
        // on which text was chosen.
        writingTipsLabel.setFont(UIManager.getFont("XFNavigation.Font"));
        writingTipsLabel.setBorder(null);
        writingTipsLabel.setBackground(Color.WHITE);
    }

    /**
     * 中间填入数据部分的初始状态
     */
    private void initTipsPanel() {
        // 处理填写数据提示部分
        handlerWritingTipsPanel();
        // 处理预览和签名提示的部分
        handlerPreviewAndSignatureTipsPanel();
    }

    /**
     * 处理填写数据提示部分
     */
    private void handlerWritingTipsPanel() {
        // The index data is the per-date state store that this method writes and the two later
        // refresh steps read.
        IndexdataPojo indexdataPojo = SystemDataPojo.getInstance().getIndexdata();

        // 要转换为提示的目录tree数据
        ReportMatterUtil.refreshCatalogueStr(CatalogueContextFactory.getSupplyReportCatalogue());
        // Read after refreshCatalogueStr, so this is whatever that call left in SystemDataPojo for
        // the supply catalogue.
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getSupplyCatalogueStr();
        // 为空不处理
        if (catalogueStr == null || (SystemDataPojo.getInstance() != null && StringUtils.isBlank(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId()))) {
            // Early return when there is no summary or the supply report has no work unit id. No
            // state is written, and the tips stay blank from the clearing in refresh.
            return;
        }

        // 填写完成状态显示
        if (StringUtils.isNotBlank(catalogueStr.getComplateHtml())) {
            // 提示那里完成
            indexdataPojo.setSupplyStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(), 1);
            // A non-blank complete HTML sets the fill state for the current supply date to 1. Only
            // the fill state is raised here; the check and export states keep their stored values.
            firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")));
            firstLabel.setText("<html><span style='color :#333333 ;'>填报已完成</span></html>");
        } else {
            // An incomplete report drops all three states for the date to 0, so a report edited
            // after being checked or exported must be checked and exported again. The preview and
            // sign tips then hide, because the next step reads these values.
            indexdataPojo.setSupplyStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(), 0);
            indexdataPojo.setSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(), 0);
            indexdataPojo.setSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate(),0);
            // 填写不完整的数据，分行显示提示
            if (StringUtils.isNotBlank(catalogueStr.getWarnAndPrefectHtml())) {
                String prefectHtml = catalogueStr.getWarnAndPrefectHtml();
                if (StringUtils.isNotBlank(prefectHtml)) {
                    // The warning HTML is split at each line break. For "<html>A<br>B</html>" the
                    // split gives "<html>A" and "B</html>", so the first label gets
                    // "<html>A</html>" and the second gets "<html>B</html>". Each piece is
                    // re-wrapped so every label holds a complete HTML string.
                    if (prefectHtml.contains("<br>")) {
                        String[] split = prefectHtml.split("<br>");
                        firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                        if (split.length == 2) {
                            firstLabel.setText(split[0] + "</html>");
                            secondLabel.setText("<html>" + split[1]);
                        } else if (split.length == 3) {
                            firstLabel.setText(split[0] +  "</html>");
                            secondLabel.setText("<html>" + split[1] + "</html>");
                            thirdLabel.setText("<html>" + split[2]);
                        }
                    } else {
                        // Without a line break, the whole HTML goes to the first label unchanged.
                        firstIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")));
                        firstLabel.setText(prefectHtml);
                    }
                }
            }
        }
    }

    /**
     * 处理预览和签名提示的部分
     */
    private void handlerPreviewAndSignatureTipsPanel() {
        // This step depends on the states handlerWritingTipsPanel wrote earlier in the same
        // refresh, so it must run after that step.
        IndexdataPojo indexdataPojo = SystemDataPojo.getInstance().getIndexdata();
        // The update call runs before any state value below is read.
        UpdateSupplyUtils.updateState("handlerPreviewAndSignatureTipsPanel");
        // 都没开始，那就不显示这几个
        if (InputSupplyReportPojo.getInstance().getSupplyDate() == null || indexdataPojo.getSupplyStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) == 0) {
            // The preview and sign stages show nothing until there is a supply date and its fill
            // state is non-zero.
            previewNoFinishPanel.setVisible(false);
            previewFinishPanel.setVisible(false);
            signExportNoFinishPanel.setVisible(false);
            signExportFinishPanel.setVisible(false);
        } else {
            // A check state of 0 shows only the preview-pending row. The sign rows stay hidden
            // because signing needs a checked report, which signExport also enforces.
            if (indexdataPojo.getSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) == 0) {
                previewNoFinishPanel.setVisible(true);
                previewNoFinishPanel.setEnabled(true);

                previewFinishPanel.setVisible(false);
                previewFinishPanel.setEnabled(false);

                // 签名部分也不显示
                signExportFinishPanel.setVisible(false);
                signExportFinishPanel.setEnabled(false);
                signExportNoFinishPanel.setVisible(false);
                signExportNoFinishPanel.setEnabled(false);
            } else {
                // 预览已完成
                previewNoFinishPanel.setVisible(false);
                previewNoFinishPanel.setEnabled(false);
                previewFinishPanel.setVisible(true);
                previewFinishPanel.setEnabled(true);

                // 签名和未签名的显示切换
                if (indexdataPojo.getSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) == 0) {
                    // With preview done, an export state of 0 shows the sign-pending row and any
                    // other value shows the sign-finished row. Exactly one of each pair ends up
                    // visible and enabled, and visibility and enabled state always change
                    // together.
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
        }
    }

    /**
     * 交换panel的位置
     *
     * @param container 容器
     * @param first     位置1的panel
     * @param second    位置2的panel
     */
    private static void swapPanels(JPanel container, JComponent first, JComponent second) {
        // 获取存储两个面板位置的变量
        GridBagConstraints posFirst = null;
        GridBagConstraints posSecond = null;
        // 找到两个面板对应的位置变量
        Component[] components = container.getComponents();
        // Only direct children of the container are searched. If either component is not found,
        // its constraints stay null and the method changes nothing.
        for (Component component : components) {
            if (component == first) {
                // The cast assumes the container uses GridBagLayout and throws ClassCastException
                // otherwise. getConstraints returns a copy, so editing posFirst and posSecond does
                // not move anything by itself.
                GridBagLayout layout = (GridBagLayout) container.getLayout();
                posFirst = layout.getConstraints(first);
            } else if (component == second) {
                GridBagLayout layout = (GridBagLayout) container.getLayout();
                posSecond = layout.getConstraints(second);
            }
        }
        // 确保找到的位置变量不为空
        if (posFirst != null && posSecond != null) {

            // 存储 posFirst 的位置信息
            GridBagConstraints temp = new GridBagConstraints();
            // Only gridx and gridy are exchanged; spans, weights, anchors and insets stay with
            // their own component. Example: first at (1,2) and second at (4,2) end up at (4,2) and
            // (1,2).
            temp.gridx = posFirst.gridx;
            temp.gridy = posFirst.gridy;
            // 更新 posFirst 的位置与 posSecond 相同
            posFirst.gridx = posSecond.gridx;
            posFirst.gridy = posSecond.gridy;
            // 更新 posSecond 的位置为交换前的 posFirst
            posSecond.gridx = temp.gridx;
            posSecond.gridy = temp.gridy;
            // Removing and re-adding both components is what applies the edited copies. Re-adding
            // also moves both to the end of the container's child order.
            container.remove(first);
            container.remove(second);

            container.add(first, posFirst);
            container.add(second, posSecond);

            // 通知布局管理器重新布局
            container.revalidate();
            // 重新绘制面板
            container.repaint();
        }
    }

    /**
     * 初始化中间两个箭头的样式
     */
    private void initArrowIcon() {
        // The arrows follow stored states, not tip visibility. The first arrow turns blue once the
        // fill state for the supply date is 1, and the second once the check state is 1; any other
        // value, including 0, gives the plain arrow.
        IndexdataPojo indexdataPojo = SystemDataPojo.getInstance().getIndexdata();
        // 第一个箭头，是否蓝色
        if (indexdataPojo.getSupplyStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) == 1) {
            firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        }
        // 第二个箭头，是否蓝色
        if (indexdataPojo.getSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) == 1) {
            secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/blue-arrow.png")));
        } else {
            secondArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        }
    }

    /**
     * 填写报告标题的监听
     *
     * @param e
     */
    private void writingReportLabelMouseClicked(MouseEvent e) {
        // The label and icon are disabled together before the flow starts, so their
        // enabled-checking click listeners ignore further clicks. The flow's exits, including the
        // dialog's callback and window close, turn both back on.
        writingReportLabel.setEnabled(false);
        writingReportIcon.setEnabled(false);
        try {
            entreSupplyReasonAndDetail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 进入补填补报报告
     */
    private void entreInputReport() {
        // The supply report panel must be ready before switching to it. Until the flag is set, the
        // user gets a wait message and the home panel stays.
        if (!JFrameApplicationContext.isSupplyReportFlag()) {
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        UpdateSupplyUtils.init();
        JFrame frame = JFrameApplicationContext.getjFrame();
        // 显示补填补报表
        SupplyReportScroll supplyReportScroll = JFrameApplicationContext.getSupplyReport();
        supplyReportScroll.getSupplyReport().showFixed();
        // The scroll pane is added before the home panel is removed and registered as current, so
        // the content pane is never empty between the two steps.
        frame.getContentPane().add(supplyReportScroll);
        // 清理，替换掉首页的panel
        JFrameApplicationContext.removePanel(HomePanel.class);
        JFrameApplicationContext.setCurrentPanel(supplyReportScroll);
        SupplyReport supplyReport = supplyReportScroll.getSupplyReport();
        // 刷新单位信息的背景色
        Component[] components = supplyReport.getComponents();
        // Only CopyInfo components that are direct children of SupplyReport get their background
        // refreshed; nested ones are not searched.
        for (Component component : components) {
            if (component instanceof CopyInfo) {
                ((CopyInfo) component).refreshBackground();
            }
        }
        // revalidate and repaint are needed because the content pane's children changed after the
        // frame was laid out.
        frame.revalidate();
        frame.repaint();
    }

    /**
     * 补填的内容
     */
    private SupplyReasonAndDetail supplyReasonAndDetail;

    /**
     * 输入报补填的信息
     */
    private void entreSupplyReasonAndDetail() {
        // clearFlag becomes true only when the supply report has no work unit id and a report file
        // for the current date already exists and was loaded. writingReport then reloads that file
        // instead of keeping the in-memory report.
        boolean clearFlag = false;
        // 本年集中填报没有填报结束，无法进行补填补报
        if (!(!StringUtils.isBlank(InputReportPojo.getInstance().getBasicinfo().getWorkUnitId()) && (SystemDataPojo.getInstance().getIndexdata().getExportState() == 1))) {
            // The guard passes only when the annual report has a work unit id and its export state
            // is exactly 1; otherwise supplementary reporting is refused. Each early exit
            // re-enables the label and icon that the click handlers disabled.
            TipsUtil.warningRedOption("本年度填写的年度集中报告尚未签名导出，无法进行补填补报操作。");
            writingReportLabel.setEnabled(true);
            writingReportIcon.setEnabled(true);
            return;
        }

        // 如果当年没有，那么先弹窗。
       if (StringUtils.isBlank(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId())) {
           // 当前月份是2月和小于2月的，不能补填补报
           if (Calendar.getInstance().get(Calendar.MONTH) < 2) {
               // Calendar.MONTH is zero-based, so January is 0 and February is 1. This check
               // blocks only those two months, and from March, value 2, the flow continues. It
               // applies only while no supply report is loaded.
               TipsUtil.warningRedOption("本年度集中报告未开始，无法进行补填补报操作。");
               writingReportLabel.setEnabled(true);
               writingReportIcon.setEnabled(true);
               return;
           }
           String title = "提示";

           String content = "<br>请确认是否经组织人事部门同意？<br><br>";
           // The user must accept the confirmation dialog. Declining ends the flow with both
           // buttons re-enabled.
           boolean isOk = TipsUtil.warningYellowHiOptionBig(title, content);
           if (!isOk) {
               writingReportLabel.setEnabled(true);
               writingReportIcon.setEnabled(true);
               return;
           } else {
               //当年无已初始化数据
               if (InputSupplyReportPojo.getInstance().getSupplyDate() == null) {
                   // This progress text is shown only when no supply date exists yet, and it stays
                   // until the next refresh rewrites the label.
                   writingTipsLabel.setText("<html><font color='#999999' >正在初始化数据...</font></html>");
               }
               // The report file path is built from the user's a0184 value and the current time. A
               // file already on disk for that path is loaded into the singleton straight away.
               String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
               //判断当前报告表是否已存在
               Date reportDate = new Date();
               String reportPath = PathUtils.getSupplyDataPath(a0184, reportDate);
               if (new File(reportPath).exists()) {//报告已存在，直接填写
                   InputSupplyReportPojo.initSingleton(reportPath);
                   clearFlag = true;
               }
           }
       }


        // An anonymous class can only capture effectively final locals, so clearFlag is copied
        // once it can no longer change.
        boolean finalClearFlag = clearFlag;
        // The dialog is stored in the field before it is shown, so the callback and writingReport
        // can reach it. Each click builds a new dialog and replaces the old reference.
        this.supplyReasonAndDetail = new SupplyReasonAndDetail(new DataCallback() {
            @Override
            public void onTranslateData(String data) {
                supplyReasonAndDetail.setVisible(false);
                // The callback hides the dialog first. Only the string "1" continues to
                // writingReport; any other value just re-enables the buttons.
                if ("1".equals(data)) {
                    writingReport(finalClearFlag);
                } else {
                    writingReportLabel.setEnabled(true);
                    writingReportIcon.setEnabled(true);
                }
            }
        });
        // Closing the window through its frame controls also re-enables the buttons.
        supplyReasonAndDetail.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                writingReportLabel.setEnabled(true);
                writingReportIcon.setEnabled(true);
            }
        });
        // The dialog is centred on the screen. For a 1920 by 1080 screen, x is (1920 - 700) / 2 =
        // 610 and y is (1080 - 400) / 2 = 340. The size must be set before the position, because
        // the position uses getWidth and getHeight.
        supplyReasonAndDetail.setSize(700, 400);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - supplyReasonAndDetail.getWidth()) / 2;
        int y = (screenSize.height - supplyReasonAndDetail.getHeight()) / 2;
        supplyReasonAndDetail.setLocation(x, y);
        // The dialog's fields are filled from the current supply report singleton before it
        // becomes visible.
        supplyReasonAndDetail.initData(InputSupplyReportPojo.getInstance());
        supplyReasonAndDetail.setVisible(true);
    }

    /**
     * 填写报告,[点击确定按钮的行为]
     *
     * @param clearFlag 当前月份的报告是否已存在
     */
    private void writingReport(boolean clearFlag) {
        // 补填原因
        String supplyType = supplyReasonAndDetail.getSupplyType();
        // The three values are read from the dialog, which the callback has hidden but which still
        // holds them.
        String supplyEntry = supplyReasonAndDetail.getSupplyEntry();
        String detailStr = supplyReasonAndDetail.getSupplyDetail();
        // The first branch keeps the loaded supply report: it already has a work unit id and was
        // not just loaded from today's file. The reason fields are saved with
        // writeSupplyReportFile, and the input report opens at once without the notice screen the
        // second branch shows.
        if (!StringUtils.isBlank(InputSupplyReportPojo.getInstance().getBasicinfo().getWorkUnitId()) && !clearFlag) {
            // 补填报信息
            InputSupplyReportPojo.getInstance().setSupplyType(supplyType);
            InputSupplyReportPojo.getInstance().setSupplyEntry(supplyEntry);
            InputSupplyReportPojo.getInstance().setSupplyDetail(detailStr);
            TaskUtil.writeSupplyReportFile();

            // 直接进去填补报信息
            entreInputReport();
            // The buttons are re-enabled here because this branch returns without starting the
            // worker that does it otherwise.
            writingReportLabel.setEnabled(true);
            writingReportIcon.setEnabled(true);
        } else {
            // 生成补填报的数据集合
            Date reportDate = new Date();
            // The second branch works on the report file for the current date.
            String a0184 = SystemDataPojo.getInstance().getUserinfo().getA0184();
            String reportPath = PathUtils.getSupplyDataPath(a0184, reportDate);

            if (!new File(reportPath).exists()) {//没有当前月份的补填补报报告，执行复制操作
                CopyInfoController controller = new CopyInfoController();    // 复制数据
                // With no file yet, copyInfoLastForSupply builds the new report's data. A false
                // result aborts with the buttons re-enabled, and this method writes no state in
                // that case.
                boolean flag = controller.copyInfoLastForSupply(reportDate);
                if (flag) {
                    // 对集合数据进行初始化
                    if (SystemDataPojo.getInstance() != null) {
                        IndexdataPojo indexDataPojo = SystemDataPojo.getInstance().getIndexdata();
                        // States start at 0 only when the index has no entry under today's key, so
                        // an existing entry for the same date keeps its fill, check and export
                        // values.
                        if (!indexDataPojo.getSupplyState().containsKey(IndexUtils.dateToKey(reportDate))) {
                            indexDataPojo.setSupplyStateValue(reportDate,0);
                            indexDataPojo.setSupplyCheckStateValue(reportDate,0);
                            indexDataPojo.setSupplyExportStateValue(reportDate,0);
                        }

                        // 填报作为主键的日期
                        SystemDataPojo.getInstance().getIndexdata().setSupplyDate(reportDate);
                        // The index's supply date is set to the new date before the write. The
                        // singleton is then cleared and reloaded from the new file, so the rest of
                        // the flow edits today's report.
                        TaskUtil.writeSupplyReportFile();
                    }
                    // 清理当前单例对象，重新赋值。
                    InputSupplyReportPojo.clearInstance();
                    InputSupplyReportPojo.initSingleton(reportPath);
                    // 刷新家庭成员的数据
                    XFSspouseAll spouseAll = (XFSspouseAll) SupplyReport.refreshPanel.get("spouseList");
                    // The spouse table is looked up under "spouseList" in SupplyReport's static
                    // refresh map and reset after the reload. The cast assumes that entry is an
                    // XFSspouseAll.
                    spouseAll.getXFSspouse().getSpouseTable().resetData();
                } else {
                    writingReportLabel.setEnabled(true);
                    writingReportIcon.setEnabled(true);
                    return;
                }
            } else {//已存在当前月份的补填补报报告，直接加载
                // An existing file is reloaded even when clearFlag shows it was loaded just
                // before, so the singleton is rebuilt from that file in both cases.
                InputSupplyReportPojo.clearInstance();
                InputSupplyReportPojo.initSingleton(reportPath);
            }

            // 补填报信息
            InputSupplyReportPojo.getInstance().setSupplyType(supplyType);
            // The reason fields go onto whichever report was just loaded and are saved before the
            // panel switch.
            InputSupplyReportPojo.getInstance().setSupplyEntry(supplyEntry);
            InputSupplyReportPojo.getInstance().setSupplyDetail(detailStr);
            TaskUtil.writeSupplyReportFile();

            // 跳转到补填补报部分
            JFrame jFrame = JFrameApplicationContext.getjFrame();
            // The worker runs UpdateSupplyUtils.init off the event dispatch thread. Panel setup
            // and re-enabling are posted back with invokeLater, because Swing components must be
            // touched on that thread.
            SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
                @Override
                protected Void doInBackground() throws Exception {
                    // 在异步线程执行
                    UpdateSupplyUtils.init();
                    SwingUtilities.invokeLater(() -> {
                        // 初始化补填补报面板
                        JFrameApplicationContext.initSupplyPanel();
                        writingReportLabel.setEnabled(true);
                        writingReportIcon.setEnabled(true);
                    });

                    return null;
                }

                @Override
                protected void done() {
                    // 显示补填补报的提示面板
                    ShowOptionPanel.setShowFlag(true);
                    // done() runs on the event dispatch thread after doInBackground returns. It
                    // swaps the home panel for the notice panel, adding the new panel before
                    // removing the old one. It never calls get(), so it runs the same way whether
                    // or not init threw.
                    SupplyReportNotice supplyReportNotice = JFrameApplicationContext.getSupplyReportNotice();
                    supplyReportNotice.setDifferentSource(0);
                    jFrame.getContentPane().add(supplyReportNotice);
                    JFrameApplicationContext.removePanel(HomePanel.class);
                    JFrameApplicationContext.setCurrentPanel(supplyReportNotice);
                    jFrame.revalidate();
                    jFrame.repaint();
                }
            };
            // execute returns at once, so the click handler finishes while the worker is still
            // running.
            worker.execute();
        }
    }

    /**
     * 签名文字标题的监听
     *
     * @param e
     */
    private void signExportLabelMouseClicked(MouseEvent e) {
        // 打开签名操作
        signExport();
    }

    /**
     * 打开签名
     */
    private void signExport() {
        // Signing needs loaded basic info with a report date and a stored, non-zero check state
        // for the current supply date. The null test comes before the comparison, so a missing
        // state leads to the hint instead of failing on unboxing.
        IndexdataPojo indexdata = SystemDataPojo.getInstance().getIndexdata();
        // 当前报告日期需要有数据、且当前报告校验完成才能签名。
        if (InputSupplyReportPojo.getInstance().getBasicinfo() != null
                && InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate() != null
                && indexdata.getSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) != null
                && indexdata.getSupplyCheckStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) != 0) {
            promiseDialog = new PromiseDialog(2);
            // The promise dialog is centred with the same arithmetic as the reason dialog, using
            // its own size.
            promiseDialog.setSize(950, 650);
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            int x = (screenSize.width - promiseDialog.getWidth()) / 2;
            int y = (screenSize.height - promiseDialog.getHeight()) / 2;
            promiseDialog.setLocation(x, y);
            promiseDialog.setVisible(true);
            // When the dialog closes, refresh redraws every stage so the panel reflects whatever
            // state the dialog changed.
            promiseDialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    // 刷新index数据
                    refresh();
                }
            });
        } else {
            // Without a checked report, a blue hint is shown and no dialog opens.
            ShowOptionPanel.showBlueC("请先校核报告表", "提示");
        }
    }

    /**
     * Holds the last promise dialog; each sign click creates a new one.
     */
    private PromiseDialog promiseDialog;

    /**
     * 填写报告图标的监听
     *
     * @param e
     */
    private void writingReportIconMouseClicked(MouseEvent e) {
        // The icon click logs a line, then does the same as the label click: both widgets are
        // disabled and the reason dialog flow starts.
        Console.log("图标进入");
        writingReportIcon.setEnabled(false);
        writingReportLabel.setEnabled(false);
        try {
            entreSupplyReasonAndDetail();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 预览按钮点击
     *
     * @param e
     */
    private void previewIconMouseClicked(MouseEvent e) {
        // The icon and the label both lead to the same preview routine.
        preview();
    }

    /**
     * 预览文字标题的监听
     *
     * @param e
     */
    private void previewLabelMouseClicked(MouseEvent e) {
        preview();
    }

    /**
     * 预览按钮的按钮操作
     */
    private void preview() {
        // Preview needs both a supply date and non-blank supply text; if either is missing, it
        // stops with a warning.
        if (InputSupplyReportPojo.getInstance().getSupplyDate() == null || StringUtils.isBlank(InputSupplyReportPojo.getInstance().getSupplyStr())) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        try {
            String filePath;

            // 进入生成预览文件进度条展示面板
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                // The task's result reaches the caller only through the static
                // ShowOptionPanel.showProgressBarValue, which the code after showProgressBar
                // reads.
                @Override
                public void todo() {
                    try {
                        // 生成预览文件
                        ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForIndex(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The warning uses the exception message, or its toString when the message
                        // is null.
                        String msg = e.getMessage();
                        if (msg == null) {
                            msg = e.toString();
                        }
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + msg);
                    }

                }
            });

            // 结果获取
            filePath = ShowOptionPanel.showProgressBarValue;

            // A null result means there was nothing to preview, and the home panel stays.
            if (filePath == null) {
                TipsUtil.warningRedOption("暂无可预览数据，请填写补填补报报告后再进行预览。");
                return;
            }

            // 显示预览面板
            JFrame frame = JFrameApplicationContext.getjFrame();
            // The shared PdfPanel is configured and loaded with the file before it replaces the
            // home panel in the frame.
            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
            pdfPanel.setSourceType(2);
            pdfPanel.setInitType(PdfPanel.InitType.Year);
            pdfPanel.initData(filePath);
            frame.getContentPane().add(pdfPanel);
            // 清理，替换掉首页的panel
            JFrameApplicationContext.removePanel(HomePanel.class);
            JFrameApplicationContext.setCurrentPanel(pdfPanel);
            frame.revalidate();
            frame.repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 签名按钮的监听
     *
     * @param e
     */
    private void signExportIconMouseClicked(MouseEvent e) {
        signExport();
    }


    /**
     * 填写报告标题的鼠标移入
     *
     * @param e
     */
    private void writingReportLabelMouseEntered(MouseEvent e) {
        // 判断是不是手形
        handlerCursorToInFlag(e);
    }

    /**
     * 处理cursor手形移入进去的情况,打印日志
     *
     * @param e
     */
    private void handlerCursorToInFlag(MouseEvent e) {
        // The event source is cast to Component. The listeners that call this are attached only to
        // writingReportIcon and writingReportLabel, both given the hand cursor when the layout is
        // built.
        Component component = (Component) e.getSource();
        Cursor cursor = component.getCursor();
        boolean flag;
        Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        // Only the result is logged; the cursor and component do not change.
        if (cursor.equals(handCursor)) {
            flag = true;
        } else {
            flag = false;
        }
        // 打印日志
        Console.log("是不是手形：" + flag);

    }

    private void writingReportIconMouseEntered(MouseEvent e) {
        // 处理鼠标手形的进入
        handlerCursorToInFlag(e);
    }

    /**
     * Mouse exit needs no action; the listener wiring calls this empty method and the label's
     * counterpart below.
     */
    private void writingReportIconMouseExited(MouseEvent e) {
    }

    private void writingReportLabelMouseExited(MouseEvent e) {
    }

    private void writingTipsPanelMouseClicked(MouseEvent e) {
        // Clicking the tips area opens the same reason flow only when a catalogue summary exists.
        // Unlike the icon and label handlers, it does not disable them first, but the flow's exits
        // still re-enable them.
        CatalogueStr catalogueStr = SystemDataPojo.getInstance().getSupplyCatalogueStr();
        // 为空不处理
        if (catalogueStr == null) {
            return;
        }

        entreSupplyReasonAndDetail();
    }

    /**
     * 第二个打印按钮
     *
     * @param e
     */
    private void previewLabel2MouseClicked(MouseEvent e) {
        // Printing the working report needs only a supply date. It passes a null file path, unlike
        // the archived print, which passes the archive file.
        if (InputSupplyReportPojo.getInstance().getSupplyDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        PrintController printController = new PrintController();
        printController.print(null, 2, 2);
    }

    /**
     * 第四个按钮，预览归档报告
     *
     * @param e
     */
    private void previewLabel4MouseClicked(MouseEvent e) {
        if (InputSupplyReportPojo.getInstance().getSupplyDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }
        // Archived actions need a supply date whose export state is exactly 1.
        if (SystemDataPojo.getInstance().getIndexdata().getSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }
        // 拿到补填归档的数据
        InputArchivedPojo inputArchivedPojo = ArchivedUtils.getNewSupplyArchived();
        // getNewSupplyArchived supplies the archive record; null means no archive, and only a
        // warning is shown.
        if (inputArchivedPojo != null) {
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        // 归档文件的路径
                        String file = PathUtils.getReportPathByA0184(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + inputArchivedPojo.getPath();
                        // The archive path is the user's report folder plus "input", the separator
                        // and the record's relative path, then adjusted for the operating system
                        // by getPathByOs.
                        file = PathUtils.getPathByOs(file);
                        // 生成预览文件
                        String filePath = PreviewPathUtils.openPreviewForArchived(file);

                        // 进入pdf显示集合
                        JFrame frame = JFrameApplicationContext.getjFrame();
                        // Unlike preview(), the frame switch happens inside the progress task. A
                        // failure at any step, from file generation to the panel switch, ends in
                        // the same warning.
                        PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
                        pdfPanel.setSourceType(2);
                        pdfPanel.setInitType(PdfPanel.InitType.HomeExportPreview);
                        pdfPanel.initData(filePath);
                        frame.getContentPane().add(pdfPanel);
                        // 清理，替换掉首页的panel
                        JFrameApplicationContext.removePanel(HomePanel.class);
                        JFrameApplicationContext.setCurrentPanel(pdfPanel);
                        frame.revalidate();
                        frame.repaint();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String msg = ex.getMessage();
                        if (msg == null) {
                            msg = ex.toString();
                        }
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + msg);
                    }
                }
            });
        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }
    }

    /**
     * 第五个打印按钮，打印归档报告表
     *
     * @param e
     */
    private void previewLabel5MouseClicked(MouseEvent e) {
        if (InputSupplyReportPojo.getInstance().getSupplyDate() == null) {
            TipsUtil.warningRedOption("请先填写报告。");
            return;
        }

        if (SystemDataPojo.getInstance().getIndexdata().getSupplyExportStateValue(InputSupplyReportPojo.getInstance().getSupplyDate()) != 1) {
            TipsUtil.warningRedOption("请先签名并导出报告。");
            return;
        }

        // 打印文件提示
        PrintController printController = new PrintController();
        // 拿到补填归档的数据
        InputArchivedPojo inputArchivedPojo = ArchivedUtils.getNewSupplyArchived();
        if (inputArchivedPojo != null) {
            // The archive file path is built the same way as in the archived preview and handed to
            // the print controller.
            String filePath = PathUtils.getReportPathByA0184(InputSupplyReportPojo.getInstance().getBasicinfo().getA0184()) + "input" + File.separator + inputArchivedPojo.getPath();
            filePath = PathUtils.getPathByOs(filePath);
            printController.print(filePath, 1, 2);
        } else {
            TipsUtil.warningRedOption("未找到归档报告数据。");
        }
    }

    /**
     * Builds the widget tree on one GridBagLayout. Row 0 holds the top icon and title, row 1 the
     * writing-status line, rows 2 and 3 the three stages with their tips and action labels, and
     * row 4 noUserLabel, the print label and the archive buttons.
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
        add(topIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));

        //---- topTitleLabel ----
        topTitleLabel.setText(bundle.getString("SupplyPanel.topTitleLabel.text"));
        add(topTitleLabel, new GridBagConstraints(1, 0, 10, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(5, 10, 0, 0), 0, 0));
        // The status line spans the ten columns after the top icon, so its text can run across all
        // the stages.
        add(writingTipsLabel, new GridBagConstraints(1, 1, 10, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(5, 10, 10, 0), 0, 0));

        //---- writingReportIcon ----
        writingReportIcon.setIcon(new ImageIcon(getClass().getResource("/image/home/writeReport.png")));
        writingReportIcon.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Clicks are forwarded only while the icon is enabled; this check is what lets the
        // handlers block repeat clicks by disabling it.
        writingReportIcon.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (writingReportIcon.isEnabled()) {
                    writingReportIconMouseClicked(e);
                }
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
        // Column 1 is the fill stage, with its icon in row 2 and its action label in row 3.
        add(writingReportIcon, new GridBagConstraints(1, 2, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(5, 0, 0, 0), 0, 0));

        //======== writingTipsPanel ========
        {
            writingTipsPanel.setBackground(Color.white);
            // The tips panel forwards clicks under the same enabled check.
            writingTipsPanel.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    if (writingTipsPanel.isEnabled()) {
                        writingTipsPanelMouseClicked(e);
                    }
                }
            });
            // The tips panel has four rows: three warning lines and fourthPanel, which refresh
            // clears.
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
                firstPanel.add(firstIcon, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                        new Insets(4, 0, 0, 0), 0, 0));

                //---- firstLabel ----
                firstLabel.setText(bundle.getString("SupplyPanel.firstLabel.text"));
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
                secondLabel.setText(bundle.getString("SupplyPanel.secondLabel.text"));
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
                thirdLabel.setText(bundle.getString("SupplyPanel.thirdLabel.text"));
                // thirdLabel spans both columns with a 25-pixel left inset in place of an icon.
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
                fourthLabel.setText(bundle.getString("SupplyPanel.fourthLabel.text"));
                fourthLabel.setForeground(new Color(0x333333));
                fourthPanel.add(fourthLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            writingTipsPanel.add(fourthPanel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(5, 0, 0, 0), 0, 0));
        }
        // The fill tips span rows 2 and 3 and are anchored bottom-left; the negative left inset
        // shifts them 10 pixels toward the icon column.
        add(writingTipsPanel, new GridBagConstraints(2, 2, 1, 2, 16.0, 0.0,
                GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                new Insets(0, -10, 0, 0), 0, 0));

        //---- firstArrowLabel ----
        firstArrowLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/arrow.png")));
        // The arrows sit in columns 3 and 6 between the stages; initArrowIcon later replaces these
        // images according to state.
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
        // Column 4 is the preview stage; its icon and label have no enabled check.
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
        // Column 7 is the sign stage; its icon and label call signExport directly, with no enabled
        // check.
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
                previewTipsNoFinishLabel.setText(bundle.getString("SupplyPanel.previewTipsNoFinishLabel.text"));
                previewNoFinishPanel.add(previewTipsNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            // The pending row sits in row 1 and the finished row in row 2 of the same panel; the
            // state handler shows at most one of them.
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
                previewFinishLabel.setText(bundle.getString("SupplyPanel.previewFinishLabel.text"));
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
            // panel1 is the empty spacer whose size refresh copies from the pending row.
            previewTipsPanel.add(panel1, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The preview tips span rows 2 and 3 in column 5, with a 30-pixel top inset.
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
                signExportNoFinishLabel.setText(bundle.getString("SupplyPanel.signExportNoFinishLabel.text"));
                signExportNoFinishPanel.add(signExportNoFinishLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 2, 0, 0), 0, 0));
            }
            // This column uses the same pending and finished pairing as the preview column,
            // toggled by the export state.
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
                signExportFinishLabel.setText(bundle.getString("SupplyPanel.signExportFinishLabel.text"));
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
            // panel2 is the sign column's empty spacer, sized by refresh.
            signExportTipsPanel.add(panel2, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(signExportTipsPanel, new GridBagConstraints(8, 2, 1, 2, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(30, 10, 0, 0), 0, 0));

        //---- writingReportLabel ----
        writingReportLabel.setText(bundle.getString("SupplyPanel.writingReportLabel.text"));
        writingReportLabel.setForeground(new Color(0x2082ed));
        writingReportLabel.setBackground(new Color(0xe6f1fc));
        // setOpaque(true) is needed for the light background to be painted, because a JLabel is
        // transparent by default.
        writingReportLabel.setOpaque(true);
        writingReportLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        writingReportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        writingReportLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // This uses the same enabled check as the icon, so both stay blocked together
                // while the reason flow runs.
                if (writingReportLabel.isEnabled()) {
                    writingReportLabelMouseClicked(e);
                }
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
        previewLabel.setText(bundle.getString("SupplyPanel.previewLabel.text"));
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
        signExportLabel.setText(bundle.getString("SupplyPanel.signExportLabel.text"));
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
        // noUserLabel is placed here, but this class never gives it text or an icon.
        add(noUserLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- previewLabel2 ----
        previewLabel2.setText(bundle.getString("SupplyPanel.previewLabel2.text"));
        previewLabel2.setForeground(new Color(0x2082ed));
        previewLabel2.setBackground(new Color(0xe6f1fc));
        // The print label gets wider side padding than the other action labels.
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
            // panel3 lays the archived preview and print labels side by side, with label1 holding
            // a single space as the gap between them.
            panel3.setLayout(new BoxLayout(panel3, BoxLayout.LINE_AXIS));

            //---- previewLabel4 ----
            previewLabel4.setText(bundle.getString("SupplyPanel.previewLabel4.text"));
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
            previewLabel5.setText(bundle.getString("SupplyPanel.previewLabel5.text"));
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
        // panel3 sits under the sign column with no fill, so it keeps its natural width.
        add(panel3, new GridBagConstraints(7, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel topIconLabel;
    private JLabel topTitleLabel;
    /**
     * Shows which supply report date is being filled, or the placeholder text.
     */
    private XFlabel writingTipsLabel;
    private JLabel writingReportIcon;
    private JPanel writingTipsPanel;
    private JPanel firstPanel;
    private JLabel firstIcon;
    /**
     * firstLabel through thirdLabel hold successive lines of the warning HTML split in
     * handlerWritingTipsPanel.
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
     * fourthIcon and fourthLabel are cleared by refresh, and no other method here sets them again.
     */
    private JLabel fourthLabel;
    private JLabel firstArrowLabel;
    private JLabel previewIcon;
    private JLabel secondArrowLabel;
    private JLabel signExportIcon;
    private JPanel previewTipsPanel;
    /**
     * This panel and previewFinishPanel form a pair, of which handlerPreviewAndSignatureTipsPanel
     * shows at most one.
     */
    private JPanel previewNoFinishPanel;
    private JLabel previewTipsNoFinishIcon;
    private JLabel previewTipsNoFinishLabel;
    private JPanel previewFinishPanel;
    private JLabel previewFinishIcon;
    private JLabel previewFinishLabel;
    private JPanel panel1;
    private JPanel signExportTipsPanel;
    /**
     * This panel and signExportFinishPanel form a pair, toggled by the export state once preview
     * is done.
     */
    private JPanel signExportNoFinishPanel;
    private JLabel signExportNoFinishIcon;
    private JLabel signExportNoFinishLabel;
    private JPanel signExportFinishPanel;
    private JLabel signExportFinishIcon;
    private JLabel signExportFinishLabel;
    private JPanel panel2;
    /**
     * writingReportLabel and writingReportIcon are enabled and disabled together to gate the
     * reason dialog flow.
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
