/*
 * Floating side panel with a title label carrying a save icon and two clickable fields: one
 * switches the main window to the filling notice, the other generates a preview file and shows it
 * in the PDF panel. sourceType picks the editor involved: 0 is the main report scroll, and any
 * other value is the time-limit report scroll. Both actions hide that editor's floating panel,
 * then add the new panel to the frame's content pane, remove the editor scroll through
 * JFrameApplicationContext, make the new panel current, and revalidate and repaint the frame.
 */
package com.talnonor.zzbeditor.components.input.fixed;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.guide.ReportNotice;
import com.talnonor.zzbeditor.components.guide.TimeReportNotice;
import com.talnonor.zzbeditor.components.input.InputReportScroll;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.duly.DulyOverdueController;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * @description fixed浮动标题
 **/
public class XFIReportFloat extends JPanel {

    /**
     * 来源状态 0-主申报 1-时限外
     */
    private int sourceType;

    /**
     * initComponents must run first because it creates the label and fields styled below.
     */
    public XFIReportFloat() {
        initComponents();
        // 设置字体
        roundedCornerTextField2.setFont(UIManager.getFont("fontHeiTiBold23"));
        // Fonts come from the UIManager key fontHeiTiBold23, so that key must be registered
        // beforehand. The save image is loaded from the classpath root and scaled to 25 by 25
        // pixels with smooth scaling.
        roundedCornerTextField1.setFont(UIManager.getFont("fontHeiTiBold23"));
        titleLabel.setFont(UIManager.getFont("fontHeiTiBold23"));

        // 设置保存标志
        titleLabel.setIcon(new ImageIcon(new ImageIcon(this.getClass().getResource("/image/save.png")).getImage().getScaledInstance(25, 25, Image.SCALE_SMOOTH)));
    }

    /**
     * 设置使用fixed的界面来源
     *
     * @param sourceType
     */
    public void setSourceType(int sourceType) {
        // The int field defaults to 0, so without this call both actions take the main-report
        // path. Any non-zero value takes the other path.
        this.sourceType = sourceType;
    }

    /**
     * 查看填表须知
     *
     * @param e
     */
    private void roundedCornerTextField1MouseClicked(MouseEvent e) {
        // Both branches mark the notice with setDifferentSource(1), add it to the content pane
        // before removing the editor scroll, and then make it the current panel. One revalidate
        // and repaint at the end covers either branch.
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        if (sourceType == 0) {
            ReportNotice reportNotice = JFrameApplicationContext.getReportNotice();
            reportNotice.setDifferentSource(1);
            jFrame.getContentPane().add(reportNotice);
            JFrameApplicationContext.removePanel(InputReportScroll.class);
            // 隐藏浮动fixed
            InputReportScroll inputReport = JFrameApplicationContext.getInputReport();
            inputReport.getInputReport().hideFixed();
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        } else {
            // 时限外 查看填表须知
            TimeReportNotice reportNotice = JFrameApplicationContext.getTimeReportNotice();

            reportNotice.setDifferentSource(1);
            jFrame.getContentPane().add(reportNotice);
            JFrameApplicationContext.removePanel(DulyReportScroll.class);
            // 隐藏浮动fixed
            DulyReportScroll inputReport = JFrameApplicationContext.getTimeReport();
            inputReport.getDulyReport().hideFixed();
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        }
        // revalidate recomputes the layout after the content pane changed, and repaint redraws it.
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * 预览校核报告
     */
    private void showPDFPanel(MouseEvent e) {
        // On the main-report path nothing is checked first: the floating panel is hidden and
        // generation starts inside the progress bar task.
        if (sourceType == 0) {

            JFrameApplicationContext.getInputReport().getInputReport().hideFixed();

            try {
                // 在进度条中生成预览文件
                ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", () -> {

                    try {
                        // The generated path is stored in the shared
                        // ShowOptionPanel.showProgressBarValue and read back as filepath. If
                        // generation fails, the inner catch shows the exception message, or its
                        // toString when the message is null.
                        ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForEdit(sourceType);
                        final String filepath = ShowOptionPanel.showProgressBarValue;
                        JFrame jFrame = JFrameApplicationContext.getjFrame();
                        PdfPanel panel = JFrameApplicationContext.getPdfPanel();
                        // The PDF panel is set to input mode with source 0 before initData
                        // receives the file path.
                        panel.setInitType(PdfPanel.InitType.Input);
                        panel.setSourceType(0);
                        panel.initData(filepath);
                        // 删除之前的panel
                        jFrame.getContentPane().add(panel);
                        JFrameApplicationContext.removePanel(InputReportScroll.class);
                        JFrameApplicationContext.setCurrentPanel(panel);
                        jFrame.revalidate();
                        jFrame.repaint();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                    }

                });
            } catch (Exception ex) {
                // Only prints the stack trace. This covers exceptions from showProgressBar itself,
                // while failures inside the task reach the inner catch.
                ex.printStackTrace();
            }

        } else {

            // On the time-limit path, checks run before anything is hidden. If openDulyOK fails,
            // the user is warned and the screen is left unchanged.
            if (!PreviewPathUtils.openDulyOK()) {
                TipsUtil.warningRedOption("请在填写具体及时报告事项信息后进行确认校核。");
                return;
            }
            DulyOverdueController dulyOverdueController = new DulyOverdueController();
            // A non-empty result is the warning text: it is shown, the report jumps to the first
            // overdue item, and no preview is built. A null or empty result lets generation
            // continue.
            String checkOverdue = dulyOverdueController.checkOverdue();
            if (StringUtils.isNotEmpty(checkOverdue)) {
                TipsUtil.warningRedOption(checkOverdue);
                // 跳到弹第一个超期信息的页面
                DulyReport dulyReport = JFrameApplicationContext.getTimeReport().getDulyReport();
                dulyReport.jumpOverdue();
                return;
            }

            // Hidden only after both checks have passed.
            JFrameApplicationContext.getTimeReport().getDulyReport().hideFixed();

            try {
                // 在进度条中生成预览文件
                ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", () -> {

                    try {
                        ShowOptionPanel.showProgressBarValue = PreviewPathUtils.openPreviewForEdit(sourceType);
                        final String filepath = ShowOptionPanel.showProgressBarValue;
                        JFrame jFrame = JFrameApplicationContext.getjFrame();
                        PdfPanel panel = JFrameApplicationContext.getPdfPanel();
                        // The PDF panel is marked with source 1 for any non-zero sourceType, while
                        // openPreviewForEdit still receives the actual sourceType.
                        panel.setSourceType(1);
                        panel.setInitType(PdfPanel.InitType.Input);
                        panel.initData(filepath);
                        // 删除之前的panel
                        jFrame.getContentPane().add(panel);
                        JFrameApplicationContext.removePanel(DulyReportScroll.class);
                        JFrameApplicationContext.setCurrentPanel(panel);
                        jFrame.revalidate();
                        jFrame.repaint();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String message = ex.getMessage() == null ? ex.toString() : ex.getMessage();
                        TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                    }

                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    /**
     * panel2 fills the whole panel and stacks three rows: panel1 holding the title, then the
     * notice field, then the preview field. The 1.0E-4 entries close each weight array for the
     * extra trailing row and column each grid declares.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        panel2 = new JPanel();
        panel1 = new JPanel();
        titleLabel = new JLabel();
        roundedCornerTextField1 = new RoundedCornerTextField();
        roundedCornerTextField2 = new RoundedCornerTextField();

        //======== this ========
        setMinimumSize(new Dimension(164, 120));
        setPreferredSize(new Dimension(200, 110));
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

        //======== panel2 ========
        {
            panel2.setOpaque(false);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
            ((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

            //======== panel1 ========
            {
                panel1.setOpaque(false);
                panel1.setLayout(new GridBagLayout());
                ((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)panel1.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel1.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)panel1.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

                //---- titleLabel ----
                titleLabel.setText("\u5b9e\u65f6\u81ea\u52a8\u4fdd\u5b58");
                panel1.add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            // panel1 has weightx 100.0, stretches only vertically, and has 10 pixels above and
            // below the title.
            panel2.add(panel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(10, 0, 10, 0), 0, 0));

            //---- roundedCornerTextField1 ----
            roundedCornerTextField1.setText("\u67e5\u770b\u586b\u8868\u987b\u77e5");
            roundedCornerTextField1.setPreferredSize(new Dimension(80, 40));
            roundedCornerTextField1.setHorizontalAlignment(SwingConstants.CENTER);
            roundedCornerTextField1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // Actions hang on mouse listeners because these are text fields, so mouseClicked fires
            // after a press and release on the field.
            roundedCornerTextField1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    roundedCornerTextField1MouseClicked(e);
                }
            });
            // Both fields fill their cell with 20-pixel side insets. The notice field also has a
            // 10-pixel bottom gap before the preview field.
            panel2.add(roundedCornerTextField1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 20, 10, 20), 0, 0));

            //---- roundedCornerTextField2 ----
            roundedCornerTextField2.setText("\u9884\u89c8\u6821\u6838\u62a5\u544a");
            // The preview field is styled as the primary button: black one-pixel border, white
            // text on blue, and a blue caret.
            roundedCornerTextField2.setBorder(new MatteBorder(1, 1, 1, 1, Color.black));
            roundedCornerTextField2.setCaretColor(new Color(0x2082ed));
            roundedCornerTextField2.setForeground(Color.white);
            roundedCornerTextField2.setHorizontalAlignment(SwingConstants.CENTER);
            roundedCornerTextField2.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            roundedCornerTextField2.setBackground(new Color(0x1989fa));
            roundedCornerTextField2.setPreferredSize(new Dimension(80, 40));
            roundedCornerTextField2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    showPDFPanel(e);
                }
            });
            panel2.add(roundedCornerTextField2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 20, 0, 20), 0, 0));
        }
        // Weights of 2.0 let panel2 take all extra space in both directions.
        add(panel2, new GridBagConstraints(0, 0, 1, 1, 2.0, 2.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel2;
    private JPanel panel1;
    private JLabel titleLabel;
    private RoundedCornerTextField roundedCornerTextField1;
    private RoundedCornerTextField roundedCornerTextField2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public JPanel getPanel2() {
        return panel2;
    }

    /**
     * These setters only replace the field. The component placed by initComponents stays in the
     * layout with its listener.
     */
    public void setPanel2(JPanel panel2) {
        this.panel2 = panel2;
    }

    public JPanel getPanel1() {
        return panel1;
    }

    public void setPanel1(JPanel panel1) {
        this.panel1 = panel1;
    }

    public JLabel getTitleLabel() {
        return titleLabel;
    }

    public void setTitleLabel(JLabel titleLabel) {
        this.titleLabel = titleLabel;
    }

    public RoundedCornerTextField getRoundedCornerTextField1() {
        return roundedCornerTextField1;
    }

    public void setRoundedCornerTextField1(RoundedCornerTextField roundedCornerTextField1) {
        this.roundedCornerTextField1 = roundedCornerTextField1;
    }

    public RoundedCornerTextField getRoundedCornerTextField2() {
        return roundedCornerTextField2;
    }

    public void setRoundedCornerTextField2(RoundedCornerTextField roundedCornerTextField2) {
        this.roundedCornerTextField2 = roundedCornerTextField2;
    }
}
