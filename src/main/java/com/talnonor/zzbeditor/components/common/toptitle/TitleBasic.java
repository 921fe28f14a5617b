/*
 * Builds a centred page title with an optional check button to its right. The constructor that
 * takes a title creates the widgets, styles them from UIManager keys and hides the button.
 * setPropertie then binds the panel to a report property. Only in year-input mode, with a copy id
 * and an entry in the shared check map, does it show the button and colour it by check state.
 * Clicking the button reads the year catalogue and the same check map: a pending item can be
 * confirmed, which writes "1" to the map and marks the report item complete.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * 标题
 */
public class TitleBasic extends JPanel {
    /**
     * Key used for the check-map and catalogue lookups; clicks that arrive before setPropertie use
     * this default.
     */
    private String propertie = "otherMattersPojo";

    /**
     * initComponents must run before styleSetup, because styling touches label1, label2 and
     * titleLable, which initComponents creates.
     */
    public TitleBasic() {
        initComponents();
        styleSetup();
    }

    public TitleBasic(String title) {
        // Delegating first makes the components exist before the text and colours below are
        // applied.
        this();
        this.titleLable.setText(title);
        this.roundedCornerTextField.setText("　确认校核　");
        this.roundedCornerTextField.setEditable(false);
        this.roundedCornerTextField.setFocusable(false);
        // The button stays hidden until setPropertie finds a check-map entry for the bound
        // property.
        this.roundedCornerTextField.setVisible(false);
        Font font = (Font) UIManager.get("XFCheck.Font");
        Color color = (Color) UIManager.get("XFSeat.Color");
        Color writeColor = (Color) UIManager.get("XFWhite.Color");
        this.roundedCornerTextField.setBackground(color);
        this.roundedCornerTextField.setForeground(writeColor);
        this.roundedCornerTextField.setFont(font);
    }

    //设置propertie，并按校核状态显示右侧按钮
    public void setPropertie(String propertie, String type) {
        this.propertie = propertie;
        // copyId and otherMatters are read now, on the caller's thread, and the deferred colour
        // update below uses these captured values.
        String copyId = InputReportPojo.getInstance().getBasicinfo().getCopyId();
        String otherMatters = InputReportPojo.getInstance().getOtherMattersPojo().getOtherMatters();
        // Any other type, or an empty copy id, leaves the button hidden.
        if (ObjectUtil.equal(type, "yearInput") && StrUtil.isNotEmpty(copyId)) {
            String key = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
            // A missing or empty entry also leaves the button hidden.
            if (StrUtil.isNotEmpty(key)) {
                SwingUtilities.invokeLater(() -> {
                    roundedCornerTextField.setVisible(true);
                    // Example: key "0" with non-empty other-matters text gives the XFCHECK.Color
                    // highlight; key "1", or empty text, falls back to the XFSeat.Color used in
                    // the constructor.
                    if (!("1".equals(key)) && !StrUtil.isEmpty(otherMatters)) {
                        Color color = (Color) UIManager.get("XFCHECK.Color");
                        roundedCornerTextField.setBackground(color);
                    } else {
                        Color color = (Color) UIManager.get("XFSeat.Color");
                        roundedCornerTextField.setBackground(color);
                    }
                });
            }
        }
    }


    //右侧按钮
    public JTextField getRoundedCornerTextField() {
        return this.roundedCornerTextField;
    }

    //专用的样式
    private void styleSetup() {
        //title边距设置
        //title font设置
        this.label1.setPreferredSize(new Dimension(200, 50));
        this.label2.setPreferredSize(new Dimension(200, 50));
        this.titleLable.setFont((Font) UIManager.get("XFMainTitle.Font"));
        Color lineColor = (Color) UIManager.get("XFTitle.Color");
        this.titleLable.setForeground(lineColor);

    }

    //添加 rightButton 事件
    private void roundedCornerTextFieldMouseClicked(MouseEvent e) {
        // getReportData may return null for an unknown property, which skips straight to the
        // warning path below.
        ReportData reportData = CatalogueContextFactory.getYearReportCatalogue().getReportData(propertie);
        if (reportData != null && reportData.getReportFlag().getFlag() == ReportFlag.WAITCHECK.getFlag()) {
            // The map is updated only when the user confirms; a cancel leaves state untouched but
            // still returns without the warning.
            boolean b = TipsUtil.warningYellowHiOption("提示", "确认校核？");
            if (b) {
                // Writing "1" means a later click on this item reaches the bottom check and shows
                // no warning.
                InputReportMatePojo.getInstance().getCheckMap().put(propertie, "1");
                ReportMatterUtil.yearReportStateChange(propertie, ReportFlag.COMPLATE);
                SwingUtilities.invokeLater(() -> {
                    Color color = (Color) UIManager.get("XFSeat.Color");
                    roundedCornerTextField.setBackground(color);
                });
            }
            // Returning here keeps the red warning from also showing after the confirmation path.
            return;
        }

        String key = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
        // Items that are neither waiting for check nor already checked get the fill-in warning;
        // already-checked items click silently.
        if (!ObjectUtil.equal(key, "1")) {
            TipsUtil.warningRedOption("请在事项内容填写完成后进行校核。");
        }

    }


    private void initComponents() {

        label1 = new JLabel();
        label2 = new JLabel();
        panel1 = new JPanel();
        titleLable = new JLabel();
        roundedCornerTextField = new JTextField();

        //======== this ========
        setBackground(Color.white);
        // With opacity off, the panel does not paint its own white background; only the opaque
        // children paint.
        setOpaque(false);
        setLayout(new BorderLayout());

        //---- label1 ----
        label1.setBackground(new Color(15987699));
        label1.setOpaque(true);
        // label1 and label2 are flat coloured side strips; styleSetup gives them a 200 by 50
        // preferred size, which fixes their width in the BorderLayout.
        add(label1, BorderLayout.WEST);

        //---- label2 ----
        label2.setBackground(new Color(15987699));
        label2.setOpaque(true);
        add(label2, BorderLayout.EAST);

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- titleLable ----
            titleLable.setName("titleLable");
            titleLable.setHorizontalAlignment(SwingConstants.CENTER);
            titleLable.setBackground(Color.white);
            titleLable.setBorder(new EmptyBorder(30, 0, 20, 0));
            titleLable.setOpaque(true);
            // The title in column 0 has weight 10, so it takes the spare width and height; the
            // button column has zero weight and keeps its preferred width.
            panel1.add(titleLable, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- roundedCornerTextField ----
            roundedCornerTextField.setBackground(Color.white);
            roundedCornerTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            roundedCornerTextField.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    roundedCornerTextFieldMouseClicked(e);
                }
            });
            // The 10-pixel right inset keeps the button off the edge of the white panel.
            panel1.add(roundedCornerTextField, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 10), 0, 0));
        }
        add(panel1, BorderLayout.CENTER);
    }

    /**
     * Created in initComponents, so all are non-null once construction finishes.
     */
    private JLabel label1;
    private JLabel label2;
    private JPanel panel1;
    private JLabel titleLable;
    private JTextField roundedCornerTextField;
}
