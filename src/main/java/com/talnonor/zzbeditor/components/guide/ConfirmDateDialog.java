/*
 * Modal dialog where the user picks a sign-off date and confirms either one report or every
 * pending report in one batch. The constructor builds the widgets in initComponents and then
 * styles them in init. Callers set the mode with setAll and, for a single report, the record with
 * setInputArchivedPojo, both before the button is clicked. A click checks the chosen date against
 * each report date, runs ConfirmController.confirm under a progress bar, then disposes the dialog
 * and refreshes the signing list screen.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.preview.ConfirmController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.MatteBorder;

/**
 * @描述 确认阅签日期对话框
 */
public class ConfirmDateDialog extends JDialog {
    //单人报告时的人员信息
    private ConfirmPojo inputArchivedPojo;
    //是否是全部确认（1是全部，0是单人）
    private int all;
    //加载icon
    private static Icon icon = new ImageIcon(DeptAndDateDialog.class
            .getResource("/image/loading-icon.gif"));

    /**
     * Modal, owned by the shared root frame. initComponents must run before init, because init
     * styles fields that initComponents creates.
     */
    public ConfirmDateDialog() {
        super(JOptionPane.getRootFrame(), true);
        initComponents();
        init();
    }

    /**
     * Only sets the loading icon, queued on the event dispatch thread. The label is not disabled,
     * so its click listener stays active.
     */
    private void setIconAndDisable(JLabel label) {
        SwingUtilities.invokeLater(() -> {
            label.setIcon(icon);
        });
    }

    /**
     * Adjusts the date picker's look (no gap before the toggle, left-aligned text, matching
     * borders) and presets it to today, so a date is already filled in when the dialog opens.
     */
    private void init() {
        getRootPane().setBorder(BorderFactory.createMatteBorder(2, 1, 1, 1, UIManager.getColor("XFSeat.Color")));

        reportDatePanel.setBorder(null);
        reportDatePanel.getDatePicker().getSettings().setGapBeforeButtonPixels(0);
        reportDatePanel.getDatePicker().getComponentDateTextField().setHorizontalAlignment(JTextField.LEFT);
        reportDatePanel.getDatePicker().getComponentToggleCalendarButton().setBorder(BorderFactory.createLineBorder(new Color(121, 137, 153), 1));
        reportDatePanel.getDatePicker().getComponentToggleCalendarButton().setPreferredSize(new Dimension(32, 34));
        reportDatePanel.setToday();
        JTextField jTextField = reportDatePanel.getDatePicker().getComponentDateTextField();
        jTextField.setBackground(Color.WHITE);
        jTextField.setForeground(Color.black);
        jTextField.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(121, 137, 153)),
                BorderFactory.createEmptyBorder(1, 1, 1, 1))
        );

        setResizable(false);
        beginWritingField.setFont(UIManager.getFont("fontHeiTiPlain26"));
        reportDateTitle.setFont(UIManager.getFont("fontHeiTiPlain24"));
    }

    /**
     * all == 1 takes the batch path; any other value, including the default 0, takes the
     * single-report path. Both paths stop early, leaving the dialog open, when no date is chosen
     * or the date fails the report-date check.
     */
    private void beginWritingFieldMouseClicked(MouseEvent e) {
        if (all == 1) {
            LocalDate value = reportDatePanel.getValue();
            if (value == null) {
                TipsUtil.warningRedOption("请填写阅签时间。");
                return;
            }
            ConfirmController confirmController = new ConfirmController();
            // The pending reports are read from the shared no-confirm map under the controller's
            // key. The same key is written back after the batch finishes.
            List<ConfirmPojo> list = SystemDataPojo.getInstance().getNoConfirmMap().get(confirmController.getKEY());
            List<String> errorList = new ArrayList<>();
            Date confirmDate = PojoUtils.localDateToDate(value);
            for (ConfirmPojo pojo : list) {
                String reportDate = pojo.getReportDate();
                // Report dates are parsed from strings in the "yyyy年M月d日" pattern. A negative day
                // count from DateUtils.daysBetween puts the report's author on the error list,
                // which the warning text describes as a report dated after the sign-off date.
                if (DateUtils.daysBetween(DateUtils.parse(reportDate, "yyyy年M月d日"), confirmDate) < 0) {
                    errorList.add(pojo.getA0101());
                }
            }
            // One offending report blocks the whole batch, so nothing is confirmed. Every
            // offending author is named, each followed by a full-width comma, before the shared
            // warning text.
            if (errorList.size() > 0) {
                StringBuffer sb = new StringBuffer();
                sb.append("报告人：");
                for (String s : errorList) {
                    sb.append(s).append("，");
                }
                TipsUtil.warningRedOption(sb.toString() + "报告日期晚于阅签时间，请检查。");
                return;
            }
            setIconAndDisable(beginWritingField);
            try {
                // Each report is confirmed one by one, and a false result only collects that
                // report; the loop goes on to the rest.
                ShowOptionPanel.showProgressBar("确认阅签中，请稍候...", "", () -> {
                    try {
                        List<ConfirmPojo> failedList = new ArrayList<>();
                        for (ConfirmPojo pojo : list) {
                            if (!confirmController.confirm(pojo, confirmDate, true)) {
                                failedList.add(pojo);
                            }
                        }
                        // The map entry is replaced with only the failed reports, so a later batch
                        // retries just those. The entry becomes an empty list when every report
                        // succeeded.
                        SystemDataPojo.getInstance().getNoConfirmMap().put(confirmController.getKEY(), failedList);
                        if (failedList.isEmpty()) {
                            TipsUtil.greenOption("提示", "确认阅签完成!");
                        } else {
                            TipsUtil.warningRedOption("部分报告阅签失败，请重试。");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        TipsUtil.warningRedOption("阅签失败，错误：" + ex.getMessage());
                    }
                });
            } catch (Exception ex) {
                TipsUtil.warningRedOption("阅签出现异常:" + ex.getMessage());
                ex.printStackTrace();
            }
            // The dialog closes and the list refreshes whatever the outcome, even after an
            // exception from showProgressBar.
            dispose();
            ReadingAndSigningListPanel.refreshReadingAndSigningListPanel();
        } else {
            LocalDate value = reportDatePanel.getValue();
            if (value == null) {
                TipsUtil.warningRedOption("请填写阅签时间。");
                return;
            }
            // The single-report path applies the same date rule to the one stored record and shows
            // a single fixed warning instead of a name list.
            Date confirmDate = PojoUtils.localDateToDate(value);
            String reportDate = inputArchivedPojo.getReportDate();
            if (DateUtils.daysBetween(DateUtils.parse(reportDate, "yyyy年M月d日"), confirmDate) < 0) {
                TipsUtil.warningRedOption("阅签时间不可早于报告日期。");
                return;
            }
            setIconAndDisable(beginWritingField);
            // A one-element array lets the lambda pass back a result, because a lambda can only
            // capture effectively final locals. The success tip below sees true only if the task
            // has set it before showProgressBar returns.
            boolean[] flag = {false};
            try {
                ShowOptionPanel.showProgressBar("确认阅签中，请稍候...", "", () -> {
                    try {
                        ConfirmController confirmController = new ConfirmController();
                        flag[0] = confirmController.confirm(inputArchivedPojo, confirmDate, false);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        TipsUtil.warningRedOption("阅签失败，错误：" + ex.getMessage());
                    }
                });
            } catch (Exception ex) {
                TipsUtil.warningRedOption("阅签出现异常:" + ex.getMessage());
                ex.printStackTrace();
            }
            if (flag[0]) {
                TipsUtil.greenOption("提示", "确认阅签完成!");
            }
            dispose();
            // A new list panel is built with the navigation bar's height and placed in the main
            // frame. The PDF preview panel is then removed, and the list becomes the current
            // panel.
            JFrame jFrame = JFrameApplicationContext.getjFrame();
            NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
            ReadingAndSigningListPanel listPanel = new ReadingAndSigningListPanel(jFrame, navigationPanel.getPreferredSize().height, true);
            jFrame.getContentPane().add(listPanel);
            JFrameApplicationContext.clearMemory();
            JFrameApplicationContext.removePanel(PdfPanel.class);
            JFrameApplicationContext.setCurrentPanel(listPanel);
            // revalidate lays out the newly added child and repaint draws it; without them the
            // frame could keep showing the old content.
            jFrame.revalidate();
            jFrame.repaint();
        }
    }

    /**
     * Builds the widget tree: containerPanel holds writingPanel, which lays out the title, the
     * date picker and the confirm label on a grid. Label texts come from the readingAndSigning
     * resource bundle.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.sign.readingAndSigning");
        containerPanel = new JPanel();
        writingPanel = new JPanel();
        reportDateTitle = new JLabel();
        reportDatePanel = new CustomerDatePanel(null, null, LocalDate.now());
        beginWritingField = new JLabel();

        //======== this ========
        Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.X_AXIS));

        //======== containerPanel ========
        {
            containerPanel.setBackground(Color.white);
            // Each column and row list ends in an extra entry with weight 1.0E-4; that near-zero
            // weight takes the leftover space, so the real cells keep their natural size.
            containerPanel.setLayout(new GridBagLayout());
            ((GridBagLayout) containerPanel.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) containerPanel.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) containerPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) containerPanel.getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

            //======== writingPanel ========
            {
                writingPanel.setOpaque(false);
                writingPanel.setBorder(new MatteBorder(20, 20, 20, 20, Color.white));
                writingPanel.setLayout(new GridBagLayout());
                ((GridBagLayout) writingPanel.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) writingPanel.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};

                //---- reportDateTitle ----
                reportDateTitle.setText(bundle.getString("ConfirmDateDialog.reportDateTitle.text"));
                reportDateTitle.setForeground(Color.black);
                // The title and the picker share row 0. Their horizontal weights of 5 and 80 give
                // the picker most of any spare width, and both keep a 20-pixel gap below.
                writingPanel.add(reportDateTitle, new GridBagConstraints(0, 0, 1, 1, 5.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));
                writingPanel.add(reportDatePanel, new GridBagConstraints(1, 0, 1, 1, 80.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 20, 0), 0, 0));

                //---- beginWritingField ----
                beginWritingField.setText(bundle.getString("ConfirmDateDialog.beginWritingField.text"));
                beginWritingField.setForeground(Color.white);
                beginWritingField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                beginWritingField.setBorder(new EmptyBorder(5, 20, 5, 20));
                // The background colour only paints because setOpaque(true) follows; a JLabel is
                // transparent by default.
                beginWritingField.setBackground(new Color(0x1989FA));
                beginWritingField.setOpaque(true);
                // No icon is set at the start, so the loading gif set by setIconAndDisable is the
                // only icon this label ever shows.
                beginWritingField.setIcon(null);
                beginWritingField.setDisabledIcon(null);
                // The label acts as the confirm button through a mouse click listener, since it is
                // not a real button.
                beginWritingField.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        beginWritingFieldMouseClicked(e);
                    }
                });
                // Starts at row 2 and spans both columns, leaving row 1 empty. Vertical fill keeps
                // the label at its natural width, centred under the title and the picker.
                writingPanel.add(beginWritingField, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                        new Insets(20, 0, 0, 0), 0, 0));
            }
            containerPanel.add(writingPanel, new GridBagConstraints(0, 0, 1, 1, 5.0, 5.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        contentPane.add(containerPanel);
        // pack must come before setLocationRelativeTo, because centring on the owner uses the
        // packed size.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JPanel containerPanel;
    private JPanel writingPanel;
    private JLabel reportDateTitle;
    private CustomerDatePanel reportDatePanel;
    private JLabel beginWritingField;

    /**
     * Used only by the single-report path; it must be set before the confirm label is clicked.
     */
    public void setInputArchivedPojo(ConfirmPojo inputArchivedPojo) {
        this.inputArchivedPojo = inputArchivedPojo;
    }

    /**
     * Pass 1 for the batch over all pending reports; any other value selects the single-report
     * path.
     */
    public void setAll(int all) {
        this.all = all;
    }
}
