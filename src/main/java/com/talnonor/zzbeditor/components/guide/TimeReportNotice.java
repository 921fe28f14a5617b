/*
 * A Swing notice page that shows a title and body text from the "bundles.input.home" resource
 * bundle, with one of two button rows below them. setDifferentSource picks the row and may set
 * flag, so it should run before the page is shown. The confirm button switches the main frame to
 * the timely-report panel and marks the current report date as read, doing the flag and file work
 * on a background worker. The two return buttons swap this panel out for the home panel, the PDF
 * preview or the report panel. clickType blocks repeated confirm clicks until that worker
 * finishes.
 */
package com.talnonor.zzbeditor.components.guide;

import cn.hutool.core.lang.Console;

import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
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

public class TimeReportNotice extends JPanel {
    /**
     * Only setDifferentSource(2) sets this to true, and types 0 and 1 leave it as it is.
     * returnButtonGoReportMouseClicked reads it to choose the PDF preview over the report panel,
     * then sets it back to false.
     */
    private boolean flag;
    /**
     * Holds 1 while a confirm run is in progress and 0 otherwise. It is set in the click handler
     * and reset in the worker's done(), and both of those run on the event thread.
     */
    private int clickType;
    public TimeReportNotice() {
        // Must come before init(), because init() dereferences the components that initComponents
        // creates; swapping the two calls would throw a NullPointerException.
        initComponents();
        init();
    }

    private void init(){
        // Clearing the label backgrounds and borders lets the white containerPanel show through
        // behind them.
        title.setBackground(null);
        title.setBorder(null);
        content.setBackground(null);
        content.setBorder(null);

        title.setFont(UIManager.getFont("fontHeiTiBold36"));
        // Scrolls 30 pixels per wheel notch or arrow click, rather than the scroll bar's smaller
        // default step.
        scrollPane.getVerticalScrollBar().setUnitIncrement(30);
        returnReportButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        sureButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
        returnButton.setFont(UIManager.getFont("fontHeiTiPlain26"));
    }

    //type 0从导览页过来 1从填报页预览过来 2从年度预览过来
    public void setDifferentSource(int type){
        // Types 1 and 2 show the same single return row; only type 2 also sets flag. Any other
        // value changes nothing, so both rows keep their previous visibility.
        if(type == 0){
            reportPanelReturnPanel.setVisible(false);
            reportPanelReturnPanel.setEnabled(false);
            buttonPanel.setVisible(true);
            buttonPanel.setEnabled(true);
        }else if(type == 1){
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);
            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);
        }else if(type == 2){
            reportPanelReturnPanel.setVisible(true);
            reportPanelReturnPanel.setEnabled(true);
            buttonPanel.setVisible(false);
            buttonPanel.setEnabled(false);
            flag = true;
        }
    }

    private void sureButtonMouseClicked(MouseEvent e) {
        // The guard returns before clickType is set, so a later click can still start the flow
        // once the data is ready.
        if(!JFrameApplicationContext.isTimeReportFlag()){
            TipsUtil.warningRedOption("数据初始化中，请稍候");
            return;
        }
        // A second click while a run is in progress is only logged; clickType goes back to 0 only
        // in the worker's done().
        if(clickType == 1){
            LogUtils.debug("点击了须知，不走流程，返回");
            return;
        }else{
            clickType = 1;
        }
        LogUtils.debug("已知晓，去往填报页：");
        // The frame is fetched here on the event thread and captured by both invokeAndWait blocks
        // below.
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // The read flag update and the file write run in this worker; the page switch is handed
        // to the event thread from it. clickType is reset only when it ends.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                // invokeAndWait blocks the worker thread until the report panel has been added and
                // made current. The read flag is therefore written only after the switch, while
                // this notice is still in the content pane until the second block removes it.
                SwingUtilities.invokeAndWait(() -> {
                    DulyReportScroll timeReport = JFrameApplicationContext.getTimeReport();
                    timeReport.getDulyReport().showFixed();
                    jFrame.getContentPane().add(timeReport);
                    JFrameApplicationContext.setCurrentPanel(timeReport);
                });
                //未读设置为已读
                SystemDataPojo.getInstance().getIndexdata().setDulyReadFlagValue(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate(), 1);
                // Runs on the worker thread after the read-flag change, so this call does not hold
                // up the event thread. If it throws, doInBackground ends early, the removal block
                // below is skipped and this panel stays in the content pane next to the report
                // panel.
                TaskUtil.writeSystemFile(TimeReportNotice.class, "sureButtonMouseClicked");
                // Removing the notice changes the content pane's children, so revalidate() is
                // needed to re-lay them out and repaint() to clear the old pixels.
                SwingUtilities.invokeAndWait(() -> {
                    JFrameApplicationContext.removePanel(TimeReportNotice.class);
                    jFrame.revalidate();
                    jFrame.repaint();
                });
                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread whether doInBackground returned normally or
                // threw, so the confirm button is always re-armed.
                clickType = 0;
            }
        };
        //绿灯提示
        SwingWorker<String, Void> worker2 = new SwingWorker<String, Void>() {
            @Override
            protected String doInBackground(){
                // There is no background work here; the worker exists only so that done() shows
                // the green tip on the event thread once this returns.
                return "done";
            }

            @Override
            protected void done() {
                TipsUtil.greenOption("提示","当前及时报告基础数据准备完成，请开始填报。");
            }
        };
        // Both workers run on the SwingWorker executor, and nothing here orders the tip against
        // the page switch.
        worker2.execute();
        worker.execute();
    }

    /**
     * Runs directly on the event thread from the mouse listener. The three home sub-panels are
     * refreshed before the home panel is added back, so it appears already updated. flag and
     * clickType are left as they are.
     */
    private void returnButtonMouseClicked(MouseEvent e) {
        Console.log("返回导览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        HomePanel homePanel = JFrameApplicationContext.getHomePanel();
        homePanel.refreshYearPanel();
        homePanel.refreshTimePanel();
        homePanel.refreshSupplyPanel();
        jFrame.getContentPane().add(homePanel);
        // Adding the home panel before removing this one keeps the content pane from ever being
        // empty between the two calls.
        jFrame.getContentPane().remove(this);
        JFrameApplicationContext.setCurrentPanel(homePanel);
        jFrame.revalidate();
        jFrame.repaint();
    }

    private void returnButtonGoReportMouseClicked(MouseEvent e) {
        Console.log("返回填报页或者预览页：");
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        if(flag){
            // The source type, Year init type and initData() are all applied before the PDF panel
            // is added, so it is loaded before it is laid out.
            PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
            pdfPanel.setSourceType(1);
            pdfPanel.setInitType(PdfPanel.InitType.Year);
            pdfPanel.initData();
            jFrame.getContentPane().add(pdfPanel);
            JFrameApplicationContext.setCurrentPanel(pdfPanel);
        }else{
            // The same switch as the confirm flow's first block, but it runs synchronously and
            // does not change the read flag or write the system file.
            DulyReportScroll timeReport = JFrameApplicationContext.getTimeReport();
            timeReport.getDulyReport().showFixed();
            jFrame.getContentPane().add(timeReport);
            JFrameApplicationContext.setCurrentPanel(timeReport);
        }
        jFrame.getContentPane().remove(this);
        jFrame.revalidate();
        jFrame.repaint();
        // Queued with invokeLater, so flag becomes false after the events already queued are
        // handled rather than at once. A later visit needs setDifferentSource(2) again to reach
        // the PDF preview.
        SwingUtilities.invokeLater(() -> flag = false);

    }

    /**
     * Builds the tree scrollPane > layoutPanel > containerPanel, then places title in row 1,
     * content in row 2, buttonPanel in row 4 and reportPanelReturnPanel in row 5.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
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
            // The trailing 1.0E-4 row weight sends spare height to the empty last row, so
            // containerPanel in row 1 stays near the top instead of being centred vertically.
            layoutPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)layoutPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
            ((GridBagLayout)layoutPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

            //======== containerPanel ========
            {
                containerPanel.setBorder(new LineBorder(Color.darkGray));
                containerPanel.setBackground(Color.white);
                containerPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)containerPanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)containerPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0, 108, 0, 0};
                ((GridBagLayout)containerPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)containerPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                //---- title ----
                title.setText(bundle.getString("TimeReportNotice.title.text"));
                containerPanel.add(title, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- content ----
                content.setText(bundle.getString("TimeReportNotice.content.text"));
                containerPanel.add(content, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 10, 0, 10), 0, 0));

                //======== buttonPanel ========
                {
                    buttonPanel.setBackground(Color.white);
                    buttonPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)buttonPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
                    ((GridBagLayout)buttonPanel.getLayout()).rowHeights = new int[] {0, 0};
                    ((GridBagLayout)buttonPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)buttonPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- returnButton ----
                    returnButton.setText(bundle.getString("TimeReportNotice.returnButton.text"));
                    returnButton.setForeground(Color.black);
                    returnButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnButton.setBorder(LineBorder.createBlackLineBorder());
                    // setCaretPosition(1) throws IllegalArgumentException when the text is shorter
                    // than one character. It depends on the bundle text set just above, so it must
                    // stay after setText.
                    returnButton.setCaretPosition(1);
                    returnButton.setPreferredSize(new Dimension(160, 50));
                    returnButton.setBackground(Color.white);
                    returnButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonMouseClicked(e);
                        }
                    });
                    // returnButton spans columns 0–1 and sureButton spans columns 3–4, leaving
                    // column 2 empty. The 10-pixel right inset here plus the 40-pixel left inset
                    // on sureButton space the pair apart.
                    buttonPanel.add(returnButton, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 10), 0, 0));

                    //---- sureButton ----
                    sureButton.setText(bundle.getString("TimeReportNotice.sureButton.text"));
                    sureButton.setForeground(Color.white);
                    sureButton.setBorder(LineBorder.createBlackLineBorder());
                    sureButton.setCaretColor(new Color(0x2082ed));
                    sureButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    sureButton.setPreferredSize(new Dimension(280, 50));
                    sureButton.setBackground(new Color(0x1989fa));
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
                // The 50-pixel bottom inset is the gap between the buttons and the lower edge of
                // the bordered white box.
                containerPanel.add(buttonPanel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 50, 0), 0, 0));

                //======== reportPanelReturnPanel ========
                {
                    reportPanelReturnPanel.setBackground(Color.white);
                    reportPanelReturnPanel.setLayout(new GridBagLayout());
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).columnWidths = new int[] {0, 0, 0, 0};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).rowHeights = new int[] {0, 0};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
                    ((GridBagLayout)reportPanelReturnPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                    //---- returnReportButton ----
                    returnReportButton.setText(bundle.getString("TimeReportNotice.returnReportButton.text"));
                    returnReportButton.setForeground(Color.black);
                    returnReportButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                    returnReportButton.setBorder(LineBorder.createBlackLineBorder());
                    // Same ordering rule as returnButton: the caret position of 1 needs the bundle
                    // text to be set first.
                    returnReportButton.setCaretPosition(1);
                    returnReportButton.setPreferredSize(new Dimension(160, 50));
                    returnReportButton.setBackground(Color.white);
                    returnReportButton.addMouseListener(new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                            returnButtonGoReportMouseClicked(e);
                        }
                    });
                    // The button sits in column 1 of a three-column grid that has no column
                    // weights, so the row stays centred within its cell.
                    reportPanelReturnPanel.add(returnReportButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                }
                containerPanel.add(reportPanelReturnPanel, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                    new Insets(-100, 0, 50, 0), 0, 0));
            }
            layoutPanel.add(containerPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(10, 0, 20, 0), 0, 0));
        }
        // Wrapping layoutPanel in the scroll pane lets long notice text scroll, using the 30-pixel
        // increment set in init().
        scrollPane.setViewportView(layoutPanel);
        add(scrollPane, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane;
    private JPanel layoutPanel;
    private JPanel containerPanel;
    private XFlabel title;
    private XFlabel content;
    /**
     * Holds the return and confirm controls; setDifferentSource shows it for type 0 and hides and
     * disables it for types 1 and 2.
     */
    private JPanel buttonPanel;
    /**
     * Text fields that act as buttons only through their mouseClicked listeners; they have no
     * action listener or keyboard activation.
     */
    private RoundedCornerTextField returnButton;
    private RoundedCornerTextField sureButton;
    /**
     * Holds the single return control; setDifferentSource shows it for types 1 and 2 and hides and
     * disables it for type 0.
     */
    private JPanel reportPanelReturnPanel;
    private RoundedCornerTextField returnReportButton;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
