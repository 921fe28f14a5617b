/*
 * Floating panel with a title label and two clickable text fields that act as buttons. The first
 * field replaces the main window content with one of three notice panels, chosen by sourceType.
 * The second field only proceeds when PreviewPathUtils.openSupplyOK passes; it then builds a PDF
 * preview under a progress bar and shows the preview panel. Both swaps follow the same order
 * through the shared application context: add the new panel to the frame, remove the old scroll
 * panel, record the new current panel, then revalidate and repaint. initComponents builds the
 * layout, and the constructor then sets fonts and the title icon.
 */
package com.talnonor.zzbeditor.components.supply.fixed;

import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.DulyReportScroll;
import com.talnonor.zzbeditor.components.guide.ReportNotice;
import com.talnonor.zzbeditor.components.guide.SupplyReportNotice;
import com.talnonor.zzbeditor.components.guide.TimeReportNotice;
import com.talnonor.zzbeditor.components.login.RoundedCornerTextField;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.components.supply.SupplyReportScroll;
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

public class XFSReportFloat extends JPanel {

    /**
     *  须知来源类型：0 - 报告须知，1 - 定期报告须知，其他 - 补报须知
     */
    private int sourceType;

    /**
     * 设置须知来源类型
     * @param sourceType 来源类型
     */
    public void setSourceType(int sourceType) {
        // The value is read on each click, so a change takes effect on the next notice click
        // without rebuilding the panel.
        this.sourceType = sourceType;
    }

    public XFSReportFloat() {
        // initComponents must run first because it creates the label and fields that the following
        // lines style. The icon is scaled to 25 by 25 pixels with smooth scaling.
        initComponents();
        roundedCornerTextField2.setFont(UIManager.getFont("fontHeiTiBold23"));
        roundedCornerTextField1.setFont(UIManager.getFont("fontHeiTiBold23"));
        titleLabel.setFont(UIManager.getFont("fontHeiTiBold23"));
        // 设置标题图标
        titleLabel.setIcon(new ImageIcon(new ImageIcon(
                getClass().getResource("/image/save.png")).getImage().getScaledInstance(25, 25, Image.SCALE_SMOOTH)));
    }

    /**
     * 底部浮动按钮--查看填表须知
     * @param e 鼠标事件
     */
    private void roundedCornerTextField1MouseClicked(MouseEvent e) {
        // 当前主容器
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        // sourceType 0 and every value other than 1 both remove the SupplyReportScroll panel and
        // hide the supply report's floating panel. Only 1 works on DulyReportScroll. For example,
        // sourceType 2 opens the supply notice.
        if (sourceType == 0) {
            // 查看报告填表须知
            ReportNotice reportNotice = JFrameApplicationContext.getReportNotice();
            reportNotice.setDifferentSource(1);
            // The notice is added to the frame before the old scroll panel is removed, and each
            // branch then records it as the current panel.
            jFrame.getContentPane().add(reportNotice);
            // 隐藏移除的源
            JFrameApplicationContext.removePanel(SupplyReportScroll.class);
            // 隐藏浮动按钮
            SupplyReportScroll supplyReport = JFrameApplicationContext.getSupplyReport();
            supplyReport.getSupplyReport().hideFixed();
            // 当前展示元素
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        } else if (sourceType == 1){
            // 查看定期报告填表须知
            TimeReportNotice reportNotice = JFrameApplicationContext.getTimeReportNotice();
            reportNotice.setDifferentSource(1);
            jFrame.getContentPane().add(reportNotice);
            // 隐藏移除的源
            JFrameApplicationContext.removePanel(DulyReportScroll.class);
            // 隐藏浮动按钮
            DulyReportScroll dulyReport = JFrameApplicationContext.getTimeReport();
            dulyReport.getDulyReport().hideFixed();
            // 当前展示元素
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        } else {
            // 查看补报填表须知
            SupplyReportNotice reportNotice = JFrameApplicationContext.getSupplyReportNotice();
            reportNotice.setDifferentSource(1);
            jFrame.getContentPane().add(reportNotice);
            // 隐藏移除的源
            JFrameApplicationContext.removePanel(SupplyReportScroll.class);
            // 隐藏浮动按钮
            SupplyReportScroll supplyReport = JFrameApplicationContext.getSupplyReport();
            supplyReport.getSupplyReport().hideFixed();
            // 当前展示元素
            JFrameApplicationContext.setCurrentPanel(reportNotice);
        }
        // revalidate recomputes the layout after the content pane changed, and repaint redraws the
        // area the removed panel occupied.
        jFrame.revalidate();
        jFrame.repaint();
    }

    /**
     * 底部浮动按钮--预览校核报告
     * @param e 鼠标事件
     */
    private void showPDFPanel(MouseEvent e) {
        // When the check fails, a warning is shown and the editor is left unchanged. The floating
        // panel is hidden only after the check passes.
        if (!PreviewPathUtils.openSupplyOK()) {
            TipsUtil.warningRedOption("请在填写具体补填补报事项信息后进行确认校核。");
            return;
        }
        // 隐藏浮动按钮
        JFrameApplicationContext.getSupplyReport().getSupplyReport().hideFixed();
        // 生成PDF较慢，通过进度条显示
        try {
            // The preview work runs inside the task given to showProgressBar. The inner catch
            // reports preview failures to the user, while the outer catch only prints exceptions
            // thrown from showProgressBar outside that task.
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", () -> {
                try {
                    // 生成pdf预览文件
                    ShowOptionPanel.showProgressBarValue  = PreviewPathUtils.openPreviewForEdit(2);
                    String filepath = ShowOptionPanel.showProgressBarValue;
                    JFrame jFrame = JFrameApplicationContext.getjFrame();
                    PdfPanel panel = JFrameApplicationContext.getPdfPanel();
                    // 设置数据源为补填报内容
                    panel.setSourceType(2);
                    // 设置初始化类型为录入
                    panel.setInitType(PdfPanel.InitType.Input);
                    // The panel's source type and init type are set before initData(filepath) is
                    // called.
                    panel.initData(filepath);
                    // No floating panel is hidden here, because that was done before the progress
                    // bar started.
                    jFrame.getContentPane().add(panel);
                    // 隐藏移除的源
                    JFrameApplicationContext.removePanel(SupplyReportScroll.class);
                    // 当前展示元素
                    JFrameApplicationContext.setCurrentPanel(panel);
                    jFrame.revalidate();
                    jFrame.repaint();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // Some exceptions carry a null message, so the warning falls back to toString,
                    // which includes the exception class name.
                    String message = (ex.getMessage() == null) ? ex.toString() : ex.getMessage();
                    TipsUtil.warningRedOption("生成预览文件失败，错误：" + message);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds the outer panel holding panel2, whose three rows are the title panel, the notice
     * field and the preview field. Each GridBagLayout array has one more entry than the cells in
     * use, and that trailing entry has a tiny weight.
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
        // The outer rowWeights give row 0 a weight of 1.0, so extra vertical space goes to the row
        // holding panel2.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

        //======== panel2 ========
        {
            // panel2 and panel1 are non-opaque, so the outer panel's white background shows
            // through them.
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
            // panel1 gets a large horizontal weight but VERTICAL fill, so it stays horizontally
            // centered. Its insets put 10 pixels above and below the title.
            panel2.add(panel1, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(10, 0, 10, 0), 0, 0));

            //---- roundedCornerTextField1 ----
            roundedCornerTextField1.setText("\u67e5\u770b\u586b\u8868\u987b\u77e5");
            roundedCornerTextField1.setPreferredSize(new Dimension(80, 40));
            roundedCornerTextField1.setHorizontalAlignment(SwingConstants.CENTER);
            roundedCornerTextField1.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            // The field acts as a button: a mouse click runs the notice handler, and the hand
            // cursor signals that it is clickable.
            roundedCornerTextField1.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    roundedCornerTextField1MouseClicked(e);
                }
            });
            // Insets of 20 on the left and right pull the field in from panel2's edges, and 10
            // below separate it from the preview field.
            panel2.add(roundedCornerTextField1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 20, 10, 20), 0, 0));

            //---- roundedCornerTextField2 ----
            roundedCornerTextField2.setText("\u9884\u89c8\u6821\u6838\u62a5\u544a");
            // The preview field is styled as the primary button, with a blue fill, white text and
            // a one-pixel black border. Its caret is also set to a blue color.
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
        // Weights of 2.0 in both directions with BOTH fill let panel2 take all the space of the
        // single outer cell.
        add(panel2, new GridBagConstraints(0, 0, 1, 1, 2.0, 2.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel2;
    /**
     * These fields are assigned only in initComponents, so the constructor and click handlers use
     * them after that call.
     */
    private JPanel panel1;
    private JLabel titleLabel;
    private RoundedCornerTextField roundedCornerTextField1;
    private RoundedCornerTextField roundedCornerTextField2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
