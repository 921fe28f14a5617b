/*
 * Builds the backup section of the guide screen as a GridBagLayout with three rows: an icon and
 * title, a grey tip line, and an action row with two clickable blue labels separated by empty
 * spacer labels. Clicking the backup label asks for a save location and suggests a file name built
 * from the current user's getA0101 value and the time. It then hands the chosen file to
 * BackupController and reports the result through TipsUtil. Clicking the sort-report label swaps
 * the home view for a FileReportListPanel through the shared JFrameApplicationContext. The
 * constructor must build the components before styling them.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.controller.input.BackupController;
import com.talnonor.zzbeditor.entity.login.SystemDataPojo;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class BackupPanel extends JPanel {
    /**
     * Order matters: initComponents creates every label and initBackupDetail then sets text and
     * fonts on them, so swapping the two calls would dereference null fields.
     */
    public BackupPanel() {
        initComponents();
        initBackupDetail();
    }

    /**
     * Fills the tip label with HTML so one label can mix grey text with a darker bold phrase, then
     * replaces the fonts of the title and both action labels with UIManager fonts looked up by
     * key.
     */
    private void initBackupDetail() {
        String tips = String.format("<html><font color='#999999' >备份数据包可直接导入电子报告表，用于完成<strong color='#333333'>数据恢复或迁移</strong>，请妥善保存。</font></html>");
        backupDetail.setText(tips);
        backupDetail.setFont(UIManager.getFont("XFNavigation.Font"));
        // The fixed 800×30 preferred size survives layout because the label's constraints use no
        // fill and a west anchor, so it sits left-aligned inside its ten-column span instead of
        // stretching.
        backupDetail.setPreferredSize(new Dimension(800, 30));
        backupDetail.setHorizontalAlignment(SwingConstants.LEFT);
        backupDetail.setBorder(null);
        backupDetail.setBackground(Color.WHITE);

        topTitleLabel.setFont(UIManager.getFont("fontHeiTiBold26"));
        sortReportLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
        backupLabel.setFont(UIManager.getFont("fontHeiTiPlain22"));
    }

    private void sortReportLabelMouseClicked(MouseEvent e) {
        sortReport();
    }

    /**
     * Replaces the home view with the report list inside the main frame: the new panel is added to
     * the content pane, HomePanel is removed through the context, and the context is told which
     * panel is now current.
     */
    private void sortReport() {
        JFrame jFrame = JFrameApplicationContext.getjFrame();
        NavigationPanel navigationPanel = JFrameApplicationContext.getNavigationPanel();
        FileReportListPanel reportListPanel = new FileReportListPanel(jFrame, navigationPanel.getPreferredSize().height, 0);
        jFrame.getContentPane().add(reportListPanel);
        // 删除上一个面板
        JFrameApplicationContext.removePanel(HomePanel.class);
        // 设置当前面板
        JFrameApplicationContext.setCurrentPanel(reportListPanel);
        // revalidate runs first so the content pane lays out the added panel; repaint then draws
        // the result, otherwise the swap may not show until something else triggers a layout.
        jFrame.revalidate();
        jFrame.repaint();

    }

    /**
     * Backup flow: build a default file name, let the user pick the target, then run
     * BackupController.backup and show a green tip when it returns true or a red one when it
     * returns false.
     */
    private void backupLabelMouseClicked(MouseEvent e) {
        try {
            String a0101 = SystemDataPojo.getInstance().getUserinfo().getA0101();
            // For example, a getA0101 value of X and a DateUtils.currentTime2 result of T give the
            // suggested name X_电子填报备份文件T.zzb.
            String filename = a0101 + "_电子填报备份文件" + DateUtils.currentTime2() + ".zzb";
            File file = JFileUtils.selectFileSaveFile(filename, "数据包文件（*.zzb）", "zzb");
            // A null file from the save chooser ends the handler with no tip and no backup.
            if (file == null) {
                return;
            }
            BackupController backupController = new BackupController();
            if (backupController.backup(file)) {
                TipsUtil.greenOption("导出成功。");
            } else {
                TipsUtil.warningRedOption("导出失败。");
            }
        } catch (JFileException ex) {
            TipsUtil.warningRedOptionTip("导出异常：" + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            TipsUtil.warningRedOptionTip("导出出现异常：" + ex.getMessage());
        }

    }

    private void backupLabelMouseEntered(MouseEvent e) {
    }

    private void backupLabelMouseExited(MouseEvent e) {
    }

    /**
     * Creates every child label, loads their texts from the bundles.sign.readingAndSigning bundle,
     * wires the mouse listeners and places everything in the grid; the fields assigned here are
     * the ones initBackupDetail styles next.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.sign.readingAndSigning");
        topIconLabel = new JLabel();
        topTitleLabel = new JLabel();
        backupDetail = new XFlabel();
        backupLabel = new JLabel();
        blank1 = new JLabel();
        blank2 = new JLabel();
        blank5 = new JLabel();
        blank3 = new JLabel();
        blank4 = new JLabel();
        sortReportLabel = new JLabel();
        blank6 = new JLabel();
        blank7 = new JLabel();

        //======== this ========
        setMinimumSize(new Dimension(1032, 130));
        setPreferredSize(new Dimension(1066, 130));
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 164, 138, 44, 127, 129, 47, 0, 123, 44, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //---- topIconLabel ----
        topIconLabel.setIcon(new ImageIcon(getClass().getResource("/image/home/home-top.png")));
        add(topIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 10, 2, 0), 0, 0));

        //---- topTitleLabel ----
        topTitleLabel.setText(bundle.getString("BackupPanel.topTitleLabel.text"));
        // The title spans columns 1 to 10, so its width is not tied to any single column of the
        // action row below.
        add(topTitleLabel, new GridBagConstraints(1, 0, 10, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(5, 10, 2, 0), 0, 0));

        //---- backupDetail ----
        add(backupDetail, new GridBagConstraints(1, 1, 10, 1, 0.0, 0.0,
            GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 7, 0), 0, 0));

        //---- backupLabel ----
        backupLabel.setText(bundle.getString("BackupPanel.backupLabel.text"));
        backupLabel.setForeground(new Color(0x2082ed));
        backupLabel.setBackground(new Color(0xe6f1fc));
        backupLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        backupLabel.setOpaque(true);
        backupLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        backupLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                backupLabelMouseClicked(e);
            }
            @Override
            public void mouseEntered(MouseEvent e) {
                backupLabelMouseEntered(e);
            }
            @Override
            public void mouseExited(MouseEvent e) {
                backupLabelMouseExited(e);
            }
        });
        // Weight 15 joins the other row-2 weights in sharing extra width: the column weights total
        // 97 (15+16+3+15+15+3+15+15), so 97 spare pixels give column 2 sixteen and columns 3 and 6
        // three each. Fill VERTICAL keeps the label at its own width while matching the row
        // height.
        add(backupLabel, new GridBagConstraints(1, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank1 ----
        blank1.setPreferredSize(new Dimension(138, 38));
        blank1.setMinimumSize(new Dimension(138, 38));
        // The blank labels carry no text; only their sizes matter, holding the action row's
        // columns open so the two blue labels land at fixed offsets.
        add(blank1, new GridBagConstraints(2, 2, 1, 1, 16.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank2 ----
        blank2.setPreferredSize(new Dimension(38, 30));
        blank2.setMinimumSize(new Dimension(38, 30));
        add(blank2, new GridBagConstraints(3, 2, 1, 1, 3.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank5 ----
        blank5.setPreferredSize(new Dimension(148, 38));
        blank5.setMinimumSize(new Dimension(148, 38));
        blank5.setMaximumSize(new Dimension(148, 38));
        add(blank5, new GridBagConstraints(4, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank3 ----
        blank3.setPreferredSize(new Dimension(144, 38));
        // GridBagLayout takes the larger of this size and the columnWidths entry 129, so column 5
        // needs 144 px at preferred size but 129 px, not 48, at minimum size.
        blank3.setMinimumSize(new Dimension(48, 38));
        add(blank3, new GridBagConstraints(5, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank4 ----
        blank4.setPreferredSize(new Dimension(38, 30));
        blank4.setMinimumSize(new Dimension(38, 30));
        blank4.setMaximumSize(new Dimension(38, 30));
        add(blank4, new GridBagConstraints(6, 2, 1, 1, 3.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- sortReportLabel ----
        sortReportLabel.setText(bundle.getString("BackupPanel.sortReportLabel.text"));
        sortReportLabel.setForeground(new Color(0x2082ed));
        sortReportLabel.setBackground(new Color(0xe6f1fc));
        sortReportLabel.setBorder(new EmptyBorder(6, 8, 6, 8));
        sortReportLabel.setOpaque(true);
        sortReportLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        sortReportLabel.setMaximumSize(new Dimension(126, 38));
        sortReportLabel.setMinimumSize(new Dimension(126, 38));
        sortReportLabel.setPreferredSize(new Dimension(148, 38));
        sortReportLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                sortReportLabelMouseClicked(e);
            }
        });
        // The -11 side insets let the label draw 11 px into each neighbouring column: the column
        // reserves only 148 − 22 = 126 px, matching its minimum size, while fill VERTICAL keeps
        // the painted width at the preferred 148.
        add(sortReportLabel, new GridBagConstraints(7, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
            new Insets(0, -11, 0, -11), 0, 0));

        //---- blank6 ----
        blank6.setPreferredSize(new Dimension(142, 38));
        blank6.setMinimumSize(new Dimension(50, 38));
        add(blank6, new GridBagConstraints(8, 2, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- blank7 ----
        blank7.setPreferredSize(new Dimension(74, 38));
        // Its 38 px preferred height plus the 2 px bottom inset makes row 0 at least 40 px tall,
        // and its weight 7.5 stays below blank5's 15, so column 4 keeps weight 15.
        add(blank7, new GridBagConstraints(4, 0, 1, 1, 7.5, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 2, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel topIconLabel;
    private JLabel topTitleLabel;
    /**
     * The HTML tip line; its text, font and size are set only in initBackupDetail.
     */
    private XFlabel backupDetail;
    private JLabel backupLabel;
    private JLabel blank1;
    private JLabel blank2;
    private JLabel blank5;
    private JLabel blank3;
    private JLabel blank4;
    private JLabel sortReportLabel;
    private JLabel blank6;
    private JLabel blank7;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
