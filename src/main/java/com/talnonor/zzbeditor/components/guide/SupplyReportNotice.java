/*
 * Shows a scrollable notice page with two possible button rows and moves the main window to
 * another panel on click. setDifferentSource picks which row is visible and, for source 2, sets
 * flag, which later steers the second return button back to the PDF preview instead of the supply
 * report panel. The confirm button swaps in the supply report panel from a SwingWorker, stores a
 * read flag for the current supply date and writes the system file. clickType is shared between
 * that handler and the worker's done() so that only one confirm run is in progress at a time.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.components.supply.SupplyReportScroll;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.LogUtils;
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

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * 补报填报须知
 *
 */
public class SupplyReportNotice extends JPanel {
    /**
     * Set to true only by setDifferentSource(2) and read by returnButtonGoReportMouseClicked;
     * sources 0 and 1 leave it as it was, so it is cleared only after that return navigation runs.
     */
    private boolean flag; // 记录是否是由预览界面过来的
    /**
     * 1 while a confirm worker is running and 0 otherwise; both the click handler and done() run
     * on the event thread, so the check and the reset do not race.
     */
    private int clickType; // 记录点击是否正在处理中

    /**
     * 构造函数
     */
    public SupplyReportNotice() {
        // initComponents must run first because init dereferences the fields it creates; swapping
        // the two calls would throw a NullPointerException.
        initComponents();
        init();
    }

    /**
     * 初始化组件信息
     */
    private void init() {
        // A null background makes Swing use the parent's background, so the labels take on
        // containerPanel's white fill.
        title.setBackground(null);
        title.setBorder(null);
        content.setBackground(null);
        content.setBorder(null);

        title.setFont(UIManager.getFont("fontHeiTiBold36"));
        // Scrolls 30 pixels per wheel notch or arrow step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);

        returnReportButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        sureButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        returnButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
    }

    /**
     * 设置不同数据从不同的入口进入
     * 0 无参之前就有数据 1 年份预览界面进入 2 补报预览界面进入
     *
     * @param type 入口类型
     */
    public void setDifferentSource(int type) {
        // Only one button row is shown at a time: 0 shows buttonPanel (return home and confirm),
        // while 1 and 2 show reportPanelReturnPanel. Any other value changes nothing and keeps the
        // previous visibility.
        if (type == 0) {
            reportPanelReturnPanel.setVisible(false);
            reportPanelReturnPanel.setEnabled(false);

            buttonPanel.setVisible(true);
            buttonPanel.setEnabled(true);
        } else if (type == 1) {
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);

            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);
        } else if (type == 2) {
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);

            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);

            // Makes the later return go to the PDF panel instead of the supply report panel.
            flag = true;
        }
    }

    /**
     * 点击确定按钮，去往补报页面，已知悉提醒数据
     *
     * @param e 事件
     */
    private void sureButtonMouseClicked(MouseEvent e) {
        // Until the supply report flag is set, the click only shows a warning; clickType is left
        // at 0, so the user can click again.
        if (!(JFrameApplicationContext.isSupplyReportFlag())) {
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        // Ignores repeated clicks while the previous worker has not reached done().
        if (clickType == 1) {
            LogUtils.debug("点击了须知，不走流程，返回");
            return;
        }
        // Set before the worker starts, so a second click that arrives while it runs is caught by
        // the check above.
        clickType = 1;
        LogUtils.debug("已知晓，去往填报页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // doInBackground runs off the event thread, so each Swing change is wrapped in
        // invokeAndWait. The steps run in order: the new panel is shown, then the flag is written
        // to the file, then this notice is removed. If the flag or file step throws, the second
        // block is skipped, the notice stays in the content pane, and done() still runs.
        SwingWorker<Void, Void> worker = new SwingWorker<>() {
            @Override
            protected Void doInBackground() throws Exception {
                SwingUtilities.invokeAndWait(() -> {
                    SupplyReportScroll supplyReport = JFrameApplicationContext.getSupplyReport();
                    // Called before the panel is added, so the supply report is prepared when it
                    // first appears.
                    supplyReport.getSupplyReport().showFixed();
                    jFrame.getContentPane().add(supplyReport);
                    JFrameApplicationContext.setCurrentPanel(supplyReport);
                });

                // Stores 1 under the current supply date in the index data, marking the notice as
                // read for that date.
                SystemDataPojo.getInstance().getIndexdata().setSupplyReadFlagValue(InputSupplyReportPojo.getInstance().getSupplyDate(), 1);
                TaskUtil.writeSystemFile(SupplyReportNotice.class, "sureButtonMouseClicked");
                SwingUtilities.invokeAndWait(() -> {
                    // Runs only after the file write has returned, so the notice is removed last.
                    JFrameApplicationContext.removePanel(SupplyReportNotice.class);

                    // 刷新界面
                    jFrame.revalidate();
                    jFrame.repaint();
                });

                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread whether doInBackground returned or threw, so the
                // guard is always released.
                clickType = 0;
            }
        };

        // Does no work in the background; its done() only shows the green ready tip. It is
        // independent of worker, so the tip does not wait for the panel swap or the file write.
        SwingWorker<String, Void> worker2 = new SwingWorker<>() {
            @Override
            protected String doInBackground() {
                return "done";
            }

            @Override
            protected void done() {
                TipsUtil.greenOption("提示", "当前补填补报基础数据准备完成，请开始填报。");
            }
        };

        worker2.execute();
        worker.execute();
    }

    /**
     * 点击返回按钮，返回至导览页
     *
     * @param e 事件
     */
    private void returnButtonMouseClicked(MouseEvent e) {
        // Runs directly on the event thread, with no worker and no clickType guard.
        Console.log("返回导览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        // The home panel's year, time and supply sections are refreshed before the panel is added,
        // so it shows current data when it appears.
        homePanel.refreshYearPanel();
        homePanel.refreshTimePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        // The home panel is added before this panel is removed.
        jFrame.getContentPane().remove(this);
        JFrameApplicationContext.setCurrentPanel(homePanel);

        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * 点击返回按钮，返回至填报页或者预览页：
     * 说明：这里需要做一个判断，如果是由补报预览界面过来的，则再返回预览界面
     *
     * @param e 事件
     */
    private void returnButtonGoReportMouseClicked(MouseEvent e) {
        Console.log("返回填报页或者预览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // flag is true only when setDifferentSource(2) was called. In that case the PDF panel is
        // set to source type 2 and the Year init type, and initData runs before the panel is
        // added. Otherwise the supply report panel is shown with showFixed, as in the confirm
        // path.
        if (flag) {
            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
            pdfPanel.setSourceType(2);
            pdfPanel.setInitType(PdfPanel.InitType.Year);
            pdfPanel.initData();
            jFrame.getContentPane().add(pdfPanel);
            JFrameApplicationContext.setCurrentPanel(pdfPanel);
        } else {
            SupplyReportScroll timeReport = JFrameApplicationContext.getSupplyReport();
            timeReport.getSupplyReport().showFixed();
            jFrame.getContentPane().add(timeReport);
            JFrameApplicationContext.setCurrentPanel(timeReport);
        }
        jFrame.getContentPane().remove(this);

        jFrame.revalidate();
        jFrame.repaint();
        // The reset is queued on the event thread and runs after this handler returns, so the
        // panel's next entry starts from false unless source 2 is set again.
        SwingUtilities.invokeLater(() -> flag = false);
    }

    private void initComponents() {
        // Supplies every visible text; getString throws MissingResourceException if a
        // SupplyReportNotice key is missing from the bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
        scrollPane = new JScrollPane();
        layoutPanel = new JPanel();
        containerPanel = new JPanel();
        title = new XFlabel();
        content = new XFlabel();
        buttonPanel = new JPanel();
        returnButton = new RoundedCornerTextField();
        sureButton = new RoundedCornerTextField();
        reportPanelReturnPanel = new JPanel();
        returnReportButton = new RoundedCornerTextField();

        //======== this ========
        setBorder(null);
        setOpaque(false);
        setLayout(new BorderLayout());

        //======== layoutPanel ========
        {
            // containerPanel sits in row 1, and the near-zero last weight keeps extra height from
            // stretching it.
            layoutPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) layoutPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) layoutPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

            //======== containerPanel ========
            {
                // Every child panel is white, so the labels with a null background show white as
                // well.
                containerPanel.setBorder(new LineBorder(Color.darkGray));
                containerPanel.setBackground(Color.white);
                containerPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
                ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0, 0, 108, 0, 0};
                ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
                ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                ////---- title ----
                title.setText(bundle.getString("SupplyReportNotice.title.text"));
                containerPanel.add(title, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));

                ////---- content ----
                content.setText(bundle.getString("SupplyReportNotice.content.text"));
                containerPanel.add(content, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 10, 0, 10), 0, 0));

                //======== buttonPanel ========
                {
                    buttonPanel.setBackground(Color.white);
                    buttonPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) buttonPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
                    ((GridBagLayout) buttonPanel.getLayout()).rowHeights = new int[]{0, 0};
                    ((GridBagLayout) buttonPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout) buttonPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                    //---- returnButton ----
                    returnButton.setText(bundle.getString("SupplyReportNotice.returnButton.text"));
                    returnButton.setForeground(Color.black);
                    returnButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnButton.setBorder(LineBorder.createBlackLineBorder());
                    returnButton.setCaretPosition(1);
                    returnButton.setPreferredSize(new Dimension(160, 50));
                    returnButton.setBackground(Color.white);
                    returnButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonMouseClicked(e);
                        }
                    });
                    // returnButton spans columns 0 to 1 at a preferred width of 160; sureButton
                    // spans columns 3 to 4 at 280 with a 40-pixel left inset, so column 2 stays
                    // empty between them.
                    buttonPanel.add(returnButton, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 10), 0, 0));

                    //---- sureButton ----
                    sureButton.setText(bundle.getString("SupplyReportNotice.sureButton.text"));
                    sureButton.setForeground(Color.white);
                    sureButton.setBorder(LineBorder.createBlackLineBorder());
                    sureButton.setCaretColor(new Color(0x2082ed));
                    sureButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    sureButton.setPreferredSize(new Dimension(280, 50));
                    sureButton.setBackground(new Color(0x1989fa));
                    // The listener uses mouseClicked, so a press and release that are separated by
                    // a drag do not trigger the confirm flow.
                    sureButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            sureButtonMouseClicked(e);
                        }
                    });
                    buttonPanel.add(sureButton, new GridBagConstraints(3, 0, 2, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 40, 0, 0), 0, 0));
                }
                containerPanel.add(buttonPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 50, 0), 0, 0));

                //======== reportPanelReturnPanel ========
                {
                    reportPanelReturnPanel.setBackground(Color.white);
                    reportPanelReturnPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout) reportPanelReturnPanel.getLayout()).columnWidths = new int[]{0, 0, 0, 0};
                    ((GridBagLayout) reportPanelReturnPanel.getLayout()).rowHeights = new int[]{0, 0};
                    ((GridBagLayout) reportPanelReturnPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout) reportPanelReturnPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

                    //---- returnReportButton ----
                    returnReportButton.setText(bundle.getString("SupplyReportNotice.returnReportButton.text"));
                    returnReportButton.setForeground(Color.black);
                    returnReportButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnReportButton.setBorder(LineBorder.createBlackLineBorder());
                    returnReportButton.setCaretPosition(1);
                    returnReportButton.setPreferredSize(new Dimension(160, 50));
                    returnReportButton.setBackground(Color.white);
                    returnReportButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonGoReportMouseClicked(e);
                        }
                    });
                    // The only component in this row, placed in column 1; its side columns have
                    // zero width and weight.
                    reportPanelReturnPanel.add(returnReportButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                            new Insets(0, 0, 0, 0), 0, 0));
                }
                // The -100 top inset lifts this row over row 4's reserved height, while the
                // 50-pixel bottom inset matches the one under buttonPanel.
                containerPanel.add(reportPanelReturnPanel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(-100, 0, 50, 0), 0, 0));
            }
            layoutPanel.add(containerPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(10, 0, 20, 0), 0, 0));
        }
        // layoutPanel is the viewport view, so the notice scrolls when the window is shorter than
        // the content.
        scrollPane.setViewportView(layoutPanel);

        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * All of these fields are assigned only in initComponents, which the constructor calls before
     * anything else reads them.
     */
    private JScrollPane scrollPane;
    private JPanel layoutPanel;
    private JPanel containerPanel;
    private XFlabel title;
    private XFlabel content;
    private JPanel buttonPanel;
    private RoundedCornerTextField returnButton;
    private RoundedCornerTextField sureButton;
    private JPanel reportPanelReturnPanel;
    private RoundedCornerTextField returnReportButton;
}
