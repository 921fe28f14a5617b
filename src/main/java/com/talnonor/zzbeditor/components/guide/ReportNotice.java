/*
 * Shows a notice page (a title and a long text) inside a scroll pane, with one of two button rows
 * chosen by setDifferentSource. On first entry the confirm button switches the shared frame to the
 * report input panel, records the read flag and writes the system file. The back buttons swap this
 * panel for the home panel, the input panel or the PDF panel. The frame and the target panels all
 * come from JFrameApplicationContext, and every swap follows the same pattern: add the new panel,
 * register it as current, remove this panel, then revalidate and repaint the frame.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TaskUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * Swing panel that is not opaque, so the parent's background shows around the scroll pane.
 */
public class ReportNotice extends JPanel {

    public ReportNotice() {
        // initComponents must run first, because init dereferences the fields it creates.
        initComponents();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //设置无边框
        title.setBackground(null);
        title.setBorder(null);
        // 设置内容无边框
        content.setBackground(null);
        content.setBorder(null);
        // 设置标题为黑体36
        title.setFont(UIManager.getFont("fontHeiTiBold36"));
        // Each wheel or arrow step scrolls 30 pixels, so the long notice text moves at a usable
        // speed.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);

        // Fonts are looked up by key in UIManager; if a key is absent, getFont returns null and
        // the component falls back to its inherited font.
        returnReportButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        sureButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        returnButton.setFont(UIManager.getFont("fontHeiTiPlain26"));

    }

    /**
     * 根据不同的来源切换显示的按钮面板
     * @param type 0显示已阅读按钮，1返回填报页，2返回预览页
     */
    public void setDifferentSource(int type){
        // Both button rows stay visible after construction until this is called. 0 shows the
        // confirm row; 1 and 2 show the single back button. Any other value changes nothing.
        if (type == 0){
            // 显示已阅读
            reportPanelReturnPanel.setVisible(false);
            reportPanelReturnPanel.setEnabled(false);
            buttonPanel.setVisible(true);
            buttonPanel.setEnabled(true);
        }else if (type == 1){
            // 显示 回到填报页
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);
            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);
        }else if (type == 2){
            // 显示 回到数据预览页
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);
            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);
            // Only type 2 sets flag, which sends the back button to the PDF panel. Types 0 and 1
            // leave it as it is; it is cleared only by the back handler.
            flag = true;
        }
    }

    // 加载本地的gif图片
    private static Icon icon = new ImageIcon(ReportNotice.class.getResource("/image/loading-icon.gif"));

    /**
     * 设置已阅读按钮的样式
     */
    private void setIconAndDisable(final JLabel label) {
        // Posts the change to the event thread, so it can be called from a worker thread: it shows
        // the loading gif with fixed centered text.
        SwingUtilities.invokeLater(() -> {
            label.setIcon(icon);
            label.setText("我已阅读并知晓");
            label.setHorizontalAlignment(SwingConstants.CENTER);
        });
    }

    // 定义点击类型
    private int clickType;

    /**
     * Runs on the event thread, so the checks and updates of clickType cannot interleave between
     * two clicks. clickType stays 1 while the worker below runs, and done() resets it.
     */
    private void sureButtonMouseClicked(MouseEvent e) {
        // 判断填报页数据是否初始化完成
        if (!JFrameApplicationContext.isInputReportFlag()) {
            // If the input report data is not ready yet, only a warning is shown and the click has
            // no effect.
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        // 点击了须知，不走流程，返回
        if (clickType == 1) {
            // A repeated click while the switch is still in progress is ignored.
            Console.error("点击了须知，不走流程，返回");
            return;
        }
        this.clickType = 1;
        Console.error("点击了须知，");
        Console.log("已知晓，去往填报页：");

        // Fetched on the event thread before the worker starts, and captured by the worker's
        // lambdas.
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // doInBackground runs off the event thread. Each UI change is therefore wrapped in
        // invokeAndWait, which blocks until the event thread has done it, while the flag update
        // and the file write run on the worker thread.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // Adds the input panel and registers it as current before any file work, so the
                // frame already holds the target panel when the write starts.
                SwingUtilities.invokeAndWait(() -> {
                    // 获取填报页
                    InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
                    // 设置新页面在jFrame里
                    jFrame.getContentPane().add(inputReport);
                    JFrameApplicationContext.setCurrentPanel(inputReport);
                });
                // The flag is set before the write so that the written system file contains
                // readFlag 1.
                SystemDataPojo.getInstance().getIndexdata().setReadFlag(1);
                // 写入文件
                TaskUtil.writeSystemFile(ReportNotice.class,"sureButtonMouseClicked");
                // This second block runs only after the write returns. If the write throws, this
                // block is skipped, the exception is kept inside the worker, and this panel stays
                // in the frame.
                SwingUtilities.invokeAndWait(() -> {
                    // 显示
                    JFrameApplicationContext.getInputReport().getInputReport().showFixed();
                    // 删除本页面
                    JFrameApplicationContext.removePanel(ReportNotice.class);
                    // 重绘
                    jFrame.revalidate();
                    jFrame.repaint();
                });
                return null;
            }

            // SwingWorker calls done on the event thread whether doInBackground returned or threw,
            // so the click guard is reset in both cases.
            @Override
            protected void done() {
                // 设置为未点击状态
                clickType = 0;
            }
        };

        // Has no real background work. Its done() shows the green message soon after execute,
        // independent of the first worker, so the message can appear before the panel swap has
        // finished.
        SwingWorker<String, Void> worker2 = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground() {
                return "done";
            }

            @Override
            protected void done() {
                // 异步显示提示信息
                TipsUtil.greenOption("提示", "当前年度基础数据准备完成，请开始填报。");
            }
        };
        // Both workers are queued on SwingWorker's shared executor, and no ordering between their
        // done callbacks is enforced.
        worker2.execute();
        worker.execute();
    }

    /**
     * 首页的返回按钮
     */
    private void returnButtonMouseClicked(MouseEvent e) {
        // Runs synchronously on the event thread. The year panel is refreshed before the home
        // panel is added back, so it shows current data as soon as it appears.
        Console.log("返回导览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshYearPanel();
        jFrame.getContentPane().add(homePanel);
        jFrame.getContentPane().remove(this);
        JFrameApplicationContext.setCurrentPanel(homePanel);
        // The layout must be revalidated after the content pane changes, or the new panel is not
        // laid out or painted.
        jFrame.revalidate();
        jFrame.repaint();
    }

    private boolean flag;
    /**
     * 数据查看时，表单的返回按钮
     */
    private void returnButtonGoReportMouseClicked(MouseEvent e) {
        // flag picks the target. When it is true (set by type 2) the PDF preview is rebuilt;
        // otherwise the input report is shown again.
        Console.log("返回填报页或者预览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        if (flag){
            // The PDF panel is configured with the year init type and source type 0, and initData
            // runs before the panel is added, so it is populated when it appears.
            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
            // 点击后需要初始化数据
            pdfPanel.setInitType(PdfPanel.InitType.Year);
            pdfPanel.setSourceType(0);
            pdfPanel.initData();

            // 设置到panel里来
            jFrame.getContentPane().add(pdfPanel);

            JFrameApplicationContext.setCurrentPanel(pdfPanel);
        }else {
            // showFixed is called before the input panel is re-added to the frame.
            InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
            // 显示
            inputReport.getInputReport().showFixed();
            jFrame.getContentPane().add(inputReport);
            JFrameApplicationContext.setCurrentPanel(inputReport);
        }

        // This panel is removed in both branches, after the target has been added.
        jFrame.getContentPane().remove(this);
        jFrame.revalidate();
        jFrame.repaint();
        // Clearing flag is queued as a later event, so events already queued still see the value
        // that chose this branch.
        SwingUtilities.invokeLater(()->{
            flag=false;
        });
    }

    /**
     * Builds scrollPane > layoutPanel > containerPanel. Inside containerPanel, rows 1 and 2 hold
     * the title and content, row 4 the confirm row and row 5 the back row. All texts come from the
     * bundles.input.home resource bundle; a missing bundle or key throws MissingResourceException.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        //资源
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        scrollPane = new JScrollPane();
        layoutPanel = new JPanel();
        containerPanel = new JPanel();
        title = new XFlabel();
        content = new XFlabel();
        buttonPanel = new JPanel();
        returnButton = new JLabel();
        sureButton = new JLabel();
        reportPanelReturnPanel = new JPanel();
        returnReportButton = new RoundedCornerTextField();

        //======== this ========
        setBorder(null);
        setOpaque(false);
        setLayout(new BorderLayout());

        //======== layoutPanel ========
        {
            // Row 1 holds the container; rows 0 and 2 are empty, and the tiny last weight lets the
            // spare height go below the container.
            layoutPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)layoutPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
            ((GridBagLayout)layoutPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

            //======== containerPanel ========
            {
                containerPanel.setBorder(new LineBorder(Color.darkGray));
                containerPanel.setBackground(Color.white);
                // rowHeights gives row 4 a minimum height of 108 pixels, which stays reserved even
                // when buttonPanel is hidden.
                containerPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)containerPanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 108, 0, 0};
                ((GridBagLayout)containerPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)containerPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                //---- title ----
                title.setText(bundle.getString("ReportNotice.title.text"));
                containerPanel.add(title, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));

                //---- content ----
                content.setText(bundle.getString("ReportNotice.content.text"));
                containerPanel.add(content, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 10, 0, 10), 0, 0));

                //======== buttonPanel ========
                {
                    buttonPanel.setBackground(Color.white);
                    buttonPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)buttonPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
                    ((GridBagLayout)buttonPanel.getLayout()).rowHeights = new int[] {0, 0};
                    ((GridBagLayout)buttonPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)buttonPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- returnButton ----
                    returnButton.setText(bundle.getString("ReportNotice.returnButton.text"));
                    returnButton.setForeground(Color.black);
                    returnButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnButton.setBorder(LineBorder.createBlackLineBorder());
                    returnButton.setPreferredSize(new Dimension(160, 50));
                    returnButton.setBackground(Color.white);
                    returnButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonMouseClicked(e);
                        }
                    });
                    // returnButton spans columns 0–1 and sureButton spans columns 3–4. Column 2
                    // stays empty, and the gap between the two buttons comes from the 10 and 40
                    // pixel insets.
                    buttonPanel.add(returnButton, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 0, 0));

                    //---- sureButton ----
                    sureButton.setText(bundle.getString("ReportNotice.sureButton.text"));
                    sureButton.setForeground(Color.white);
                    sureButton.setBorder(LineBorder.createBlackLineBorder());
                    sureButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    sureButton.setPreferredSize(new Dimension(280, 50));
                    // Only sureButton is opaque, so only its blue background is painted; JLabels
                    // are non-opaque by default, so returnButton's white background is not
                    // painted.
                    sureButton.setBackground(new Color(0x1989fa));
                    sureButton.setOpaque(true);
                    // Leaves 8 pixels between the loading gif and the text when setIconAndDisable
                    // adds the icon.
                    sureButton.setIconTextGap(8);
                    sureButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            sureButtonMouseClicked(e);
                        }
                    });
                    buttonPanel.add(sureButton, new GridBagConstraints(3, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 40, 0, 0), 0, 0));
                }
                // The 50-pixel bottom inset separates the buttons from the container's border.
                containerPanel.add(buttonPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 50, 0), 0, 0));

                //======== reportPanelReturnPanel ========
                {
                    reportPanelReturnPanel.setBackground(Color.white);
                    reportPanelReturnPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).rowHeights = new int[] {0, 0};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- returnReportButton ----
                    returnReportButton.setText(bundle.getString("ReportNotice.returnReportButton.text"));
                    returnReportButton.setForeground(Color.black);
                    returnReportButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnReportButton.setBorder(LineBorder.createBlackLineBorder());
                    returnReportButton.setCaretPosition(1);
                    returnReportButton.setPreferredSize(new Dimension(160, 50));
                    returnReportButton.setBackground(Color.white);
                    // The rounded text field serves as a button only through this mouse listener;
                    // its text is set from the bundle like the labels above.
                    returnReportButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonGoReportMouseClicked(e);
                        }
                    });
                    reportPanelReturnPanel.add(returnReportButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                }
                // The −100 top inset pulls the back row up into row 4's reserved 108 pixels, so it
                // sits about where the confirm row sits when that row is hidden.
                containerPanel.add(reportPanelReturnPanel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(-100, 0, 50, 0), 0, 0));
            }
            // Zero weights keep the white container at its preferred size, centered in layoutPanel
            // with 10 pixels above and 20 below.
            layoutPanel.add(containerPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 20, 0), 0, 0));
        }

        //======== scrollPane ========
        {
            // The scroll pane lets the notice scroll when it is taller than the frame.
            scrollPane.setViewportView(layoutPanel);
        }
        add(scrollPane, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane;
    private JPanel layoutPanel;
    private JPanel containerPanel;
    private XFlabel title;
    private XFlabel content;
    private JPanel buttonPanel;
    /**
     * returnButton and sureButton are labels that behave as buttons only through their mouse
     * listeners and hand cursors.
     */
    private JLabel returnButton;
    private JLabel sureButton;
    private JPanel reportPanelReturnPanel;
    /**
     * Typed as RoundedCornerTextField even though it acts as the back button shown for types 1 and
     * 2.
     */
    private RoundedCornerTextField returnReportButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
