/*
 * Shows one report card in a reading-and-signing list: a clickable thumbnail on the left and, on
 * the right, the report name, type and date above a row of action icons. A type of 0 shows the
 * pending thumbnail with open and delete icons; any other value shows the confirmed thumbnail with
 * a single revoke icon. Opening builds a preview from the stored path, hands the PDF and template
 * paths to the PdfPanel held by JFrameApplicationContext, and swaps it into the main frame in
 * place of the list. Delete and revoke both ask the user for a yes first and then refresh the list
 * through ReadingAndSigningListPanel.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.common.showDialog.ProgressBarTodo;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.input.fixed.XFIReturnPanel;
import com.talnonor.zzbeditor.components.preview.PdfPanel;
import com.talnonor.zzbeditor.controller.preview.ConfirmController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.entity.preview.ConfirmPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.PreviewPathUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.io.FileUtils;

/**
 * Each card is bound to one ConfirmPojo; the fields below are set only by the full constructor and
 * are read later by the click handlers.
 */
public class ReadingAndSigningPanel extends JPanel {

    private String a0184;

    /**
     * Location handed to PreviewPathUtils.openPreviewForConfirmIndex when the report is opened;
     * the PDF and doc template paths come back from that call.
     */
    private String path;

    /**
     * Card mode: 0 for a pending report, anything else for a confirmed one. It picks the thumbnail
     * in init, the visible action row in initData and the PdfPanel init type in openPdf.
     */
    private int type;

    private String reportName;

    /**
     * Shown as is in the date label, and also used to build the folder name that delete removes
     * for types "05" and "99".
     */
    private String reportDate;

    /**
     * Report code compared as a string: "05" and "99" get their own label and folder layout, while
     * every other value falls into the default branch.
     */
    private String reportType;

    /**
     * The list entry this card stands for. It is passed to the PdfPanel on open, matched against
     * the pending list on delete and passed to ConfirmController.revoke on revoke.
     */
    private ConfirmPojo inputArchivedPojo;

    /**
     * Builds the layout with every field at its default, so init treats the card as type 0 and
     * initData is not run, leaving the text labels empty.
     */
    public ReadingAndSigningPanel() {
        initComponents();
        init();
    }

    /**
     * Fields are assigned before initComponents and init because init reads type to choose the
     * thumbnail; initData runs last because it writes into labels that initComponents creates.
     */
    public ReadingAndSigningPanel(int type, String reportType, String reportName, String reportDate, String deptDate, String a0184, String path, ConfirmPojo inputArchivedPojo) {
        this.type = type;
        this.path = path;
        this.reportType = reportType;
        this.a0184 = a0184;
        this.reportName = reportName;
        this.reportDate = reportDate;
        this.inputArchivedPojo = inputArchivedPojo;
        initComponents();
        init();
        initData(reportName, reportDate, type);
    }

    /**
     * Fills the text labels and chooses which action row is visible. Wrapping the name in html
     * tags makes the JLabel render it as HTML. The date string is shown without any formatting.
     */
    private void initData(String reportName, String reportData, int type) {
        personDataLabel.setText("<html>"+reportName+"</html>");
        reportDataLabel.setText(reportData);
        // Codes "05" and "99" each map to a fixed label; any other code gets the default label.
        switch (reportType){
            case "05":
                reportTypeLabel.setText("及时报告");
                break;
            case "99":
                reportTypeLabel.setText("补填补报");
                break;
            default: reportTypeLabel.setText("集中报告");
        }
        // After this, only one action row shows: deptPanel with open and delete for type 0,
        // deptPanel2 with revoke for any other type.
        if(type==0){
            deptPanel.setVisible(true);
            deptPanel2.setVisible(false);
        }else{
            deptPanel.setVisible(false);
            deptPanel2.setVisible(true);
        }
    }

    /**
     * Loads the thumbnail and applies theme fonts and colours. The image is loaded, scaled to 200
     * by 280 pixels with smooth scaling and wrapped in a new ImageIcon, because getScaledInstance
     * returns a plain Image. Titles use the XFfileReportTitle.Font key and values use
     * XFfileReportDept.Font, so the look is changed through those UIManager keys rather than here.
     */
    private void init() {
        if(type==0) {
            pictureLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/fileReport.png")).getImage().getScaledInstance(200, 280, Image.SCALE_SMOOTH)));
        }else{
            pictureLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/fileReport_confirm.png")).getImage().getScaledInstance(200, 280, Image.SCALE_SMOOTH)));
        }
        personLabel.setFont((Font) UIManager.get("XFfileReportTitle.Font"));
        personLabel.setForeground((Color) UIManager.get("XFText.Color"));

        reportLabel.setFont((Font) UIManager .get("XFfileReportTitle.Font"));
        reportLabel.setForeground((Color) UIManager.get("XFText.Color"));

        reportLabel2.setFont((Font) UIManager .get("XFfileReportTitle.Font"));
        reportLabel2.setForeground((Color) UIManager.get("XFText.Color"));
        reportTypeLabel.setFont((Font) UIManager.get("XFfileReportDept.Font"));
        reportTypeLabel.setForeground((Color) UIManager.get("XFText.Color"));

        deptLabel.setFont((Font) UIManager.get("XFfileReportTitle.Font"));
        deptLabel.setForeground((Color) UIManager.get("XFText.Color"));

        personDataLabel.setFont((Font) UIManager .get("XFfileReportDept.Font"));
        personDataLabel.setForeground((Color) UIManager.get("XFText.Color"));
        reportDataLabel.setFont((Font) UIManager.get("XFfileReportDept.Font"));
        reportDataLabel.setForeground((Color) UIManager.get("XFText.Color"));
        deptDataLabel.setFont((Font) UIManager.get("XFfileReportDept.Font"));
        deptDataLabel.setForeground((Color) UIManager.get("XFText.Color"));

    }

    /**
     * The thumbnail and the open icon both lead to the same openPdf call.
     */
    private void pictureLabelMouseClicked(MouseEvent e) {
        openPdf();
    }

    private void openPdf() {
        try {
            ShowOptionPanel.showProgressBar("生成预览文件，请稍候...", "", new ProgressBarTodo() {
                @Override
                public void todo() {
                    try {
                        // The map is read by the keys "pdf" and "doc"; a missing key gives null,
                        // which is passed on to the PdfPanel unchanged.
                        Map<String, String> map = PreviewPathUtils.openPreviewForConfirmIndex(path);
                        String pdfPath = map.get("pdf");
                        String docPath = map.get("doc");

                        JFrame jFrame = JFrameApplicationContext.getjFrame();
                        PdfPanel pdfPanel = JFrameApplicationContext.getPdfPanel();
                        // The PdfPanel comes from JFrameApplicationContext rather than being
                        // created here, so its mode is set on every open: ReadAndSign for type 0,
                        // Confirm otherwise.
                        if(type==0) {
                            pdfPanel.setInitType(PdfPanel.InitType.ReadAndSign);
                        }else{
                            pdfPanel.setInitType(PdfPanel.InitType.Confirm);
                        }

                        pdfPanel.initData(pdfPath);
                        pdfPanel.setDocTemplate(docPath);
                        pdfPanel.setInputArchivedPojo(inputArchivedPojo);
                        // The PDF panel is added and made current, and the list panel removed,
                        // before the frame is revalidated once at the end.
                        jFrame.getContentPane().add(pdfPanel);
                        JFrameApplicationContext.removePanel(ReadingAndSigningListPanel.class);
                        JFrameApplicationContext.setCurrentPanel(pdfPanel);

                        // getComponents returns an array snapshot, so removing components inside
                        // the loop does not disturb it. Each XFIReturnPanel without a report
                        // navigation is taken off the frame; those that have one stay.
                        Component[]  components = jFrame.getContentPane().getComponents();
                        for(Component component : components){
                            if(component instanceof XFIReturnPanel && ((XFIReturnPanel)component).getReportNavigation()==null){
                                jFrame.getContentPane().remove(component);
                            }
                        }
                        // Swing does not lay out a container again after add or remove on its own,
                        // so revalidate and repaint are needed for the new panel to appear.
                        jFrame.revalidate();
                        jFrame.repaint();
                    } catch (Exception e) {
                        e.printStackTrace();
                        String errorMessage = e.getMessage();
                        // A null message, as from an exception thrown without detail, falls back
                        // to toString so the warning still shows the exception type.
                        if (errorMessage == null) {
                            errorMessage = e.toString();
                        }
                        TipsUtil.warningRedOption(String.format("生成预览文件失败，错误：%s", errorMessage));
                    }

                }


            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void deptLabelMouseClicked(MouseEvent e) {
        openPdf();
    }

    /**
     * Deletes a pending report after a yes from the user. It removes the first matching entry from
     * the pending list in SystemDataPojo under the ConfirmController key, deletes the report
     * folder on disk and refreshes the list. If no list exists under that key, nothing is removed,
     * deleted or refreshed; if no entry matches, the folder is still deleted and the list still
     * refreshed.
     */
    private void deptDataLabelMouseClicked(MouseEvent e) {
        if(TipsUtil.warningYellowHiOption("提示", "确认删除此待阅签报告？")) {
            ConfirmController confirmController = new ConfirmController();
            List<ConfirmPojo> confirmPojos = SystemDataPojo.getInstance().getNoConfirmMap().get(new ConfirmController().getKEY());
            if (confirmPojos != null) {
                // Entries are removed through the iterator, so the list can be changed while it is
                // walked.
                Iterator<ConfirmPojo> iterator = confirmPojos.iterator();
                while (iterator.hasNext()) {
                    ConfirmPojo confirmPojo = iterator.next();
                    boolean equals;
                    // For two "05" entries the match key is the A0184 value and the formatted
                    // report date joined by an underscore, so reports for the same A0184 on
                    // different dates stay apart: value X with formatted date D gives X_D on both
                    // sides.
                    if ("05".equals(confirmPojo.getReportType()) && "05".equals(inputArchivedPojo.getReportType())) {
                        //及时报告相同
                        String date1 = confirmPojo.getA0184() + "_" + confirmController.reportDateFormat(confirmPojo.getReportDate());
                        String date2 = inputArchivedPojo.getA0184() + "_" + confirmController.reportDateFormat(inputArchivedPojo.getReportDate());
                        equals = date1.equals(date2);
                        if (equals) {
                            iterator.remove();
                            // The loop stops at the first match, so a duplicate entry stays in the
                            // list.
                            break;
                        }
                    } else if ("99".equals(confirmPojo.getReportType()) && "99".equals(inputArchivedPojo.getReportType())) {
                        //补填补报相同
                        String date1 = confirmPojo.getA0184() + "_" + confirmController.reportDateFormat(confirmPojo.getReportDate());
                        String date2 = inputArchivedPojo.getA0184() + "_" + confirmController.reportDateFormat(inputArchivedPojo.getReportDate());
                        equals = date1.equals(date2);
                        if (equals) {
                            iterator.remove();
                            break;
                        }
                    } else {
                        //集中报告
                        equals = confirmPojo.getA0184().equals(inputArchivedPojo.getA0184());
                        if (equals && "01".equals(inputArchivedPojo.getReportType()) && "01".equals(confirmPojo.getReportType())) {
                            iterator.remove();
                            break;
                        }
                    }


                }
                // The folder sits under the confirm path of the logged-in user, found by that
                // user's A0184 value. Its name depends on the type: A0184_date for "05",
                // supply_A0184_date for "99", otherwise the A0184 value alone. The date comes from
                // the reportDate field, not from the list entry.
                String rootPath = PathUtils.getConfirmPathByA0184(SystemDataPojo.getInstance().getUserinfo().getA0184()) + File.separator;
                if("05".equals(reportType)){
                    rootPath += inputArchivedPojo.getA0184()+"_"+confirmController.reportDateFormat(reportDate)+File.separator;
                }else if("99".equals(reportType)){
                    rootPath += "supply"+"_"+inputArchivedPojo.getA0184()+"_"+confirmController.reportDateFormat(reportDate)+File.separator;
                }else{
                    rootPath += inputArchivedPojo.getA0184()+File.separator;
                }
                // deleteQuietly removes the folder with its contents and swallows any error, so a
                // missing folder or a failed delete gives no message.
                FileUtils.deleteQuietly(new File(rootPath));
                ReadingAndSigningListPanel.refreshReadingAndSigningListPanel();
            }
        }
    }

    /**
     * Revokes a confirmed report after a yes from the user. Only a true result from
     * ConfirmController.revoke shows the success message and refreshes the list; on false this
     * method shows nothing.
     */
    private void deptLabel2MouseClicked(MouseEvent e) {
        if(TipsUtil.warningYellowHiOption("提示", "确认撤回此已阅签报告？")) {
            ConfirmController confirmController = new ConfirmController();
            if (confirmController.revoke(inputArchivedPojo)) {
                TipsUtil.greenOption("提示", "撤回成功");
                ReadingAndSigningListPanel.refreshReadingAndSigningListPanel();
            }
        }
    }


    /**
     * Builds the component tree: the thumbnail in column 0 and describePanel in column 1 of the
     * outer grid, with describePanel stacking name, type, date and the two action rows in rows 0
     * to 4. All click listeners are attached here, and fixed label texts come from the
     * readingAndSigning resource bundle.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.sign.readingAndSigning");
        pictureLabel = new JLabel();
        describePanel = new JPanel();
        personPanel = new JPanel();
        personLabel = new JLabel();
        personDataLabel = new JLabel();
        reportTypePanel = new JPanel();
        reportLabel2 = new JLabel();
        reportTypeLabel = new JLabel();
        reportDatePanel = new JPanel();
        reportLabel = new JLabel();
        reportDataLabel = new JLabel();
        deptPanel = new JPanel();
        deptLabel = new JLabel();
        deptDataLabel = new JLabel();
        deptPanel2 = new JPanel();
        deptLabel2 = new JLabel();

        //======== this ========
        setBackground(Color.white);
        // Columns of 189 and 227 pixels and a first row of 190 pixels; the extra column and row
        // with weight 1.0E-4 sit after the real cells.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {189, 227, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {190, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

        //---- pictureLabel ----
        pictureLabel.setText(bundle.getString("ReadingAndSigningPanel.pictureLabel.text_2"));
        // The icon is left empty here and set by init, which runs after this method.
        pictureLabel.setIcon(null);
        pictureLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        pictureLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                pictureLabelMouseClicked(e);
            }
        });
        // Vertical weight 40 lets the thumbnail cell stretch with the panel height.
        add(pictureLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 40.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== describePanel ========
        {
            describePanel.setOpaque(false);
            describePanel.setBackground(Color.white);
            // Rows 0 to 4 hold content, with row 0 given a 61 pixel minimum height.
            describePanel.setLayout(new GridBagLayout());
            ((GridBagLayout)describePanel.getLayout()).columnWidths = new int[] {229, 0};
            ((GridBagLayout)describePanel.getLayout()).rowHeights = new int[] {61, 0, 0, 0, 0, 0, 0};
            ((GridBagLayout)describePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)describePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

            //======== personPanel ========
            {
                personPanel.setOpaque(false);
                personPanel.setLayout(new GridBagLayout());
                ((GridBagLayout)personPanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)personPanel.getLayout()).rowHeights = new int[] {0, 0, 0};
                ((GridBagLayout)personPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)personPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

                //---- personLabel ----
                personLabel.setText(bundle.getString("ReadingAndSigningPanel.personLabel.text_2"));
                personPanel.add(personLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- personDataLabel ----
                personPanel.add(personDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            describePanel.add(personPanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(20, 0, 10, 0), 0, 0));

            //======== reportTypePanel ========
            {
                reportTypePanel.setOpaque(false);
                reportTypePanel.setLayout(new GridBagLayout());
                ((GridBagLayout)reportTypePanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)reportTypePanel.getLayout()).rowHeights = new int[] {0, 0, 0};
                ((GridBagLayout)reportTypePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)reportTypePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

                //---- reportLabel2 ----
                reportLabel2.setText(bundle.getString("ReadingAndSigningPanel.reportLabel2.text"));
                reportTypePanel.add(reportLabel2, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- reportTypeLabel ----
                reportTypePanel.add(reportTypeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            describePanel.add(reportTypePanel, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0, 0));

            //======== reportDatePanel ========
            {
                reportDatePanel.setOpaque(false);
                reportDatePanel.setLayout(new GridBagLayout());
                ((GridBagLayout)reportDatePanel.getLayout()).columnWidths = new int[] {0, 0};
                ((GridBagLayout)reportDatePanel.getLayout()).rowHeights = new int[] {0, 0, 0};
                ((GridBagLayout)reportDatePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
                ((GridBagLayout)reportDatePanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

                //---- reportLabel ----
                reportLabel.setText(bundle.getString("ReadingAndSigningPanel.reportLabel.text_2"));
                reportDatePanel.add(reportLabel, new GridBagConstraints(0, 0, 1, 1, 100.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- reportDataLabel ----
                reportDatePanel.add(reportDataLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            describePanel.add(reportDatePanel, new GridBagConstraints(0, 2, 1, 1, 100.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0, 0));

            //======== deptPanel ========
            {
                deptPanel.setOpaque(false);
                // A horizontal BoxLayout puts the open and delete icons side by side.
                deptPanel.setLayout(new BoxLayout(deptPanel, BoxLayout.X_AXIS));

                //---- deptLabel ----
                deptLabel.setIcon(new ImageIcon(getClass().getResource("/image/sign-button.png")));
                // Clicking this icon opens the report through openPdf.
                deptLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        deptLabelMouseClicked(e);
                    }
                });
                deptPanel.add(deptLabel);

                //---- deptDataLabel ----
                deptDataLabel.setIcon(new ImageIcon(getClass().getResource("/image/sign-delete.png")));
                // Clicking this icon runs the delete flow.
                deptDataLabel.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        deptDataLabelMouseClicked(e);
                    }
                });
                deptPanel.add(deptDataLabel);
            }
            // Both action rows get vertical weight 20 in rows 3 and 4; since initData hides one of
            // them, the visible row takes the spare height.
            describePanel.add(deptPanel, new GridBagConstraints(0, 3, 1, 1, 100.0, 20.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0, 0));

            //======== deptPanel2 ========
            {
                deptPanel2.setOpaque(false);
                deptPanel2.setLayout(new BoxLayout(deptPanel2, BoxLayout.X_AXIS));

                //---- deptLabel2 ----
                deptLabel2.setIcon(new ImageIcon(getClass().getResource("/image/revoke-button.png")));
                // Clicking this icon runs the revoke flow.
                deptLabel2.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        deptLabel2MouseClicked(e);
                    }
                });
                deptPanel2.add(deptLabel2);
            }
            describePanel.add(deptPanel2, new GridBagConstraints(0, 4, 1, 1, 100.0, 20.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 10, 0), 0, 0));
        }
        // Horizontal weight 100 sends extra width to the text column rather than the thumbnail.
        add(describePanel, new GridBagConstraints(1, 0, 1, 1, 100.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel pictureLabel;
    private JPanel describePanel;
    private JPanel personPanel;
    private JLabel personLabel;
    /**
     * Holds the report name as HTML text.
     */
    private JLabel personDataLabel;
    private JPanel reportTypePanel;
    private JLabel reportLabel2;
    /**
     * Shows the label chosen from reportType.
     */
    private JLabel reportTypeLabel;
    private JPanel reportDatePanel;
    private JLabel reportLabel;
    private JLabel reportDataLabel;
    /**
     * Action row for type 0, holding the open and delete icons.
     */
    private JPanel deptPanel;
    private JLabel deptLabel;
    private JLabel deptDataLabel;
    /**
     * Action row for any other type, holding only the revoke icon.
     */
    private JPanel deptPanel2;
    private JLabel deptLabel2;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
