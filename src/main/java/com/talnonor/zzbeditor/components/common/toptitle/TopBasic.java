/*
 * Builds the report-date header row: a hidden copy button on the left, a label, and a date picker
 * on the right. The source type must be set before initComponents runs, because createUIComponents
 * reads it to choose the date arguments for the picker. initComponents then places that picker in
 * column 2. The constructor styles everything from UIManager keys after the components exist.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.utils.LogUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.LocalDate;
import java.time.ZoneId;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class TopBasic extends JPanel {
    /**
     * Default 0; only the values 1 and 2 change the date arguments.
     */
    private int sourceType = 0;

    public TopBasic() {
        // Delegates with source type 0.
        this(0);
    }

    public TopBasic(int sourceType) {
        // Assigned before initComponents because creating the picker reads it.
        this.sourceType = sourceType;
        initComponents();
        this.setBackground(Color.white);
        this.copy.setBackground(UIManager.getColor("XFTitle.Color"));
        this.copy.setFont(UIManager.getFont("XFButton.Font"));
        this.copy.setForeground(Color.white);
        this.label1.setFont(UIManager.getFont("XFSubTitle.Font"));
        this.label1.setForeground(UIManager.getColor("XFTitle.Color"));
        this.reportDate.getDateSettings().setSizeTextFieldMinimumWidth(200);
        this.reportDate.setBorder(BorderFactory.createLineBorder(UIManager.getColor("XFTitle.Color"), 1));
        this.reportDate.setPreferredSize(new Dimension(330, 48));
        this.reportDate.styleSetupBig();
        // This second setFont runs last, so label1 shows XFMainTitle.Font.
        this.label1.setFont(UIManager.getFont("XFMainTitle.Font"));
    }

    public void setDate(LocalDate initDate) {
        reportDate.setValue(initDate);
    }


    private void createUIComponents() {
        // The system zone is only logged; today is taken in the Asia/Shanghai zone, so late
        // evening in a zone west of it can already be the next day here.
        LogUtils.debug("init TopBasic ,ZoneId.systemDefault=" + ZoneId.systemDefault());
        ZoneId zone = ZoneId.of("Asia/Shanghai");
        LocalDate now = LocalDate.now(zone);
        // 日期选择范围取决于 sourceType
        if (this.sourceType == 1 || this.sourceType == 2) {
            // Types 1 and 2 pass today for both date arguments; any other type passes null and
            // tomorrow.
            reportDate = new CustomerDatePanel(null,
                    now,
                    now);
        } else {
            reportDate = new CustomerDatePanel(null,
                    null,
                    now.plusDays(1));
        }
    }

    private void initComponents() {
        // Must run before reportDate is added below, otherwise add would receive null.
        createUIComponents();

        copy = new JButton();
        label1 = new JLabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{124, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 1.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- copy ----
        copy.setText("\u5feb\u901f\u8f85\u52a9\u586b\u5199");
        copy.setHorizontalAlignment(SwingConstants.LEFT);
        copy.setVisible(false);
        // The copy button starts hidden; callers reach it through getCopy.
        add(copy, new GridBagConstraints(0, 0, 1, 1, 30.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 10), 0, 0));

        //---- label1 ----
        label1.setText("\u62a5\u544a\u65e5\u671f\uff1a");
        // Weight 70 with an EAST anchor pushes the label, and the picker after it, to the right.
        add(label1, new GridBagConstraints(1, 0, 1, 1, 70.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 10), 0, 0));
        add(reportDate, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    private CustomerDatePanel reportDate;

    public CustomerDatePanel getReportDate() {
        return reportDate;
    }

    private JButton copy;

    public JButton getCopy() {
        return copy;
    }

    private JLabel label1;

    public JLabel getLabel1() {
        return label1;
    }

}
