/*
 * Lays out a sub-heading row: wrapped body text on the left, an optional unit label and checkbox
 * on the right, and a hidden action button on a second row. The constructor collapses that second
 * row; setPropertie records the property and report type and, depending on the type, reopens the
 * row and shows the button on the event thread. Clicks on the button are routed by the recorded
 * type. Year input runs the check confirmation against the shared check map and year catalogue.
 * Duly and supply input look up a button component in their catalogue and forward a delete click
 * to it.
 */
package com.talnonor.zzbeditor.components.common.toptitle;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.duly.button.DulyButton;
import com.talnonor.zzbeditor.components.supply.button.SupplyButton;
import com.talnonor.zzbeditor.entity.input.InputReportMatePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 小标题
 */
public class TitleSub extends JPanel {
    /**
     * Set only by setPropertie; the duly and supply click paths strip a report prefix from it, so
     * it must be non-null there.
     */
    private String propertie;

    /**
     * Selects the click behaviour; while it is null, no branch of the click handler matches.
     */
    private String type;

    /**
     * Callback registered through addCheckListen.
     */
    private onItemButtonClick user_onItemButtonClick;

    public TitleSub() {
        initComponents();
        styleSetup();
        noCheckBox.setName("noCheckBox");
        this.setName("TitleSub");
        this.roundedCornerTextField.setText("删除此事项");
        this.roundedCornerTextField.setFocusable(false);
        // Row 1 of this layout holds the button panel; its minimum height is zeroed next, so the
        // row takes no space until setPropertie sets 45 or 75.
        this.roundedCornerTextField.setVisible(false);
        ((GridBagLayout) this.getLayout()).rowHeights[1] = 0;
        Font font = (Font) UIManager.get("XFTipsDeleteButton.Font");
        Color writeColor = (Color) UIManager.get("XFWhite.Color");
        Color redColor = (Color) UIManager.get("XFRed.Color");
        this.roundedCornerTextField.setBackground(writeColor);
        this.roundedCornerTextField.setForeground(redColor);
        this.roundedCornerTextField.setFont(font);
    }

    //设置propertie，并按报告类型显示右侧按钮
    public void setPropertie(String propertie, String type) {
        // Both fields are stored before any branch, so the click handler sees them even when no
        // button is shown.
        this.type = type;
        this.propertie = propertie;
        String copyId = InputReportPojo.getInstance().getBasicinfo().getCopyId();
        // Year input shows the button only when there is a copy id and a non-empty check-map entry
        // for this property, and it uses the 75-pixel row.
        if (ObjectUtil.equal(type, "yearInput") && StrUtil.isNotEmpty(copyId)) {
            String key = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
            if (StrUtil.isNotEmpty(key)) {
                // The row height and the visibility change together inside the deferred task, so
                // both apply on the event thread.
                SwingUtilities.invokeLater(() -> {
                    ((GridBagLayout) this.getLayout()).rowHeights[1] = 75;
                    roundedCornerTextField.setVisible(true);
                    // Only an already-checked item ("1") gets the XFSeat.Color background;
                    // otherwise the constructor's white stays.
                    if ("1".equals(key)) {
                        Color color = (Color) UIManager.get("XFSeat.Color");
                        roundedCornerTextField.setBackground(color);
                    }
                });
            }
        } else if (ObjectUtil.equal(type, "dulyInput") && StrUtil.isNotEmpty("")) {
            SwingUtilities.invokeLater(() -> {
                if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
                    ((GridBagLayout) this.getLayout()).rowHeights[1] = 45;
                } else {
                    ((GridBagLayout) this.getLayout()).rowHeights[1] = 75;
                }
                roundedCornerTextField.setVisible(true);
                roundedCornerTextField.setBorder(BorderFactory.createLineBorder(Color.WHITE));
            });
        } else if (ObjectUtil.equal(type, "supplyInput")) {
            // Supply input always shows the button; the row is 45 pixels for the small font type
            // and 75 for any other.
            SwingUtilities.invokeLater(() -> {
                if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
                    ((GridBagLayout) this.getLayout()).rowHeights[1] = 45;
                } else {
                    ((GridBagLayout) this.getLayout()).rowHeights[1] = 75;
                }
                roundedCornerTextField.setVisible(true);
                roundedCornerTextField.setBorder(BorderFactory.createLineBorder(Color.WHITE));

            });
        }

    }


    //noCheckBox
    public JCheckBox getNoCheckBox() {
        return noCheckBox;
    }

    //TitleLabel
    public JLabel getTitleLabel() {
        return titleLabel;
    }

    //正文
    public void setContect(String text) {
        this.titleLabel.setText("<html>　　" + text + "</html>");
    }

    //checkbox 文字
    public void setCheckText(String text) {
        // The checkbox is shown even for blank text, in which case it keeps the default caption
        // from initComponents.
        this.noCheckBox.setVisible(true);
        if (StringUtils.isNotBlank(text)) {
            this.noCheckBox.setText(text);
        }
    }

    public void setUnit(String text) {
        // A blank text shows the label with both its default caption and the XFNoticeWarn.Font
        // from styleSetup; only a new text switches the font.
        this.rightLabel.setVisible(true);
        if (StringUtils.isNotBlank(text)) {
            this.rightLabel.setText(text);
            this.rightLabel.setFont(UIManager.getFont("fontHeiTiPlain24"));
        }
    }

    //删去noCheckBox
    public void removeNoCheckBox() {
        // panel1 holds both the unit label and the checkbox, so both disappear; the column
        // minimums become 200 for the first column and 0 for the second.
        this.remove(panel1);
        ((GridBagLayout) this.getLayout()).columnWidths = new int[]{200, 0};
    }

    //专用的样式
    private void styleSetup() {
        Font font = (Font) UIManager.get("XFText.Font");
        Color color = (Color) UIManager.get("XFTitle.Color");
        titleLabel.setForeground(color);
        titleLabel.setFont(font);
        rightLabel.setFont(UIManager.getFont("XFNoticeWarn.Font"));
        rightLabel.setForeground(color);
        noCheckBox.setFont((Font) UIManager.get("XFCheckBox1.Font"));
    }

    /**
     * Only stores the callback, replacing any earlier one.
     */
    public void addCheckListen(onItemButtonClick user_onItemButtonClick) {
        this.user_onItemButtonClick = user_onItemButtonClick;
    }

    /**
     * Callback type that receives an int index.
     */
    public interface onItemButtonClick {
        void onButtonClick(int index);
    }


    private void roundedCornerTextFieldMouseClicked(MouseEvent e) {
        //判断删除，校核

        this.requestFocusInWindow();
        // The recorded type picks the action: the check flow for year input, and a delegated
        // delete for duly and supply input.
        if (ObjectUtil.equal(type, "yearInput")) {
            ReportData reportData = CatalogueContextFactory.getYearReportCatalogue().getReportData(propertie);
            // Anything but a WAITCHECK item ends here: a missing entry or any key other than "1"
            // shows the fill-in warning, while an already-checked item does nothing.
            if (reportData == null || reportData.getReportFlag().getFlag() != ReportFlag.WAITCHECK.getFlag()) {
                String key = InputReportMatePojo.getInstance().getCheckMap().get(propertie);
                if (!ObjectUtil.equal(key, "1")) {
                    TipsUtil.warningRedOption("请在事项内容填写完成后进行校核。");
                }
                return;
            }

            // checkCopyInfo supplies an optional message; a null or empty one confirms without
            // asking, otherwise the user must accept the message.
            String matterMsg = CheckInfoUtil.checkCopyInfo(propertie);
            boolean b = StringUtils.isEmpty(matterMsg) ? true : TipsUtil.warningYellowHiOption("提示", matterMsg);
            if (b) {
                // Writing "1" makes setPropertie and later clicks treat the item as checked, and
                // then the item is marked complete in the year report.
                InputReportMatePojo.getInstance().getCheckMap().put(propertie, "1");
                ReportMatterUtil.yearReportStateChange(propertie, ReportFlag.COMPLATE);
                SwingUtilities.invokeLater(() -> {
                    Color color = (Color) UIManager.get("XFSeat.Color");
                    roundedCornerTextField.setBackground(color);
                });
            }
        } else if (ObjectUtil.equal(type, "dulyInput")) {
            // Example: "dulyReport.abc" gives "abc", the key of the matching component in the duly
            // catalogue; replace drops every occurrence of the prefix, not just a leading one.
            String t = propertie.replace("dulyReport.", "");
            CatalogueContext dulyReportCatalogue = CatalogueContextFactory.getdulyReportCatalogue();
            Map<String, JComponent> componentMap = dulyReportCatalogue.getComponentMap();
            JComponent jComponent = componentMap.get(t);
            // instanceof is false for a null lookup, so an unknown key does nothing.
            if (jComponent instanceof DulyButton) {
                DulyButton dulyButton = (DulyButton) jComponent;
                dulyButton.clickDeleteBtn();
            }

        } else if (ObjectUtil.equal(type, "supplyInput")) {
            // Same lookup as the duly branch, but with the "supplyReport." prefix and
            // SupplyButton.
            String t = propertie.replace("supplyReport.", "");
            CatalogueContext supplyReportCatalogue = CatalogueContextFactory.getSupplyReportCatalogue();
            Map<String, JComponent> componentMap = supplyReportCatalogue.getComponentMap();
            JComponent jComponent = componentMap.get(t);
            if (jComponent instanceof SupplyButton) {
                SupplyButton button = (SupplyButton) jComponent;
                button.clickDeleteBtn();
            }

        }
    }

    private void initComponents() {

        titleLabel = new JLabel();
        panel1 = new JPanel();
        rightLabel = new JLabel();
        noCheckBox = new JCheckBox();
        panel2 = new JPanel();
        roundedCornerTextField = new JTextField();

        //======== this ========
        setBackground(Color.white);
        // Two columns with minimum widths 119 and 141, and two rows with minimum heights 100 and
        // 20; the constructor and setPropertie overwrite the value for row 1.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{119, 141, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{100, 20, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

        //---- titleLabel ----
        titleLabel.setBackground(Color.white);
        // Weight 95 gives the title nearly all the spare width, and the SOUTH anchor puts the text
        // at the bottom of the 100-pixel row, level with the right-hand panel.
        add(titleLabel, new GridBagConstraints(0, 0, 1, 1, 95.0, 0.0,
                GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 5, 3), 0, 0));

        //======== panel1 ========
        {
            panel1.setBackground(Color.white);
            panel1.setLayout(new GridBagLayout());
            ((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{177, 0};
            ((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0, 0, 0};
            ((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

            //---- rightLabel ----
            rightLabel.setText("\uff08\u4e07\u5143/\u5168\u5e74\uff09");
            rightLabel.setVisible(false);
            rightLabel.setBackground(Color.white);
            // Vertical weights 60 and 40 split the spare height between the unit label and the
            // checkbox, and both hug the bottom-right corner of their cells.
            panel1.add(rightLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 60.0,
                    GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- noCheckBox ----
            noCheckBox.setText("\u65e0\u6b64\u7c7b\u60c5\u51b5");
            noCheckBox.setVisible(false);
            noCheckBox.setBackground(Color.white);
            panel1.add(noCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 40.0,
                    GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The right-hand panel sits in column 1 of row 0, filling its cell.
        add(panel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panel2 ========
        {
            panel2.setBackground(Color.white);
            panel2.setLayout(new GridBagLayout());
            ((GridBagLayout) panel2.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel2.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) panel2.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- roundedCornerTextField ----
            roundedCornerTextField.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            roundedCornerTextField.setMargin(new Insets(2, 0, 2, 0));
            roundedCornerTextField.setForeground(Color.white);
            roundedCornerTextField.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    roundedCornerTextFieldMouseClicked(e);
                }
            });
            // The EAST anchor right-aligns the button inside row 1.
            panel2.add(roundedCornerTextField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Created in initComponents; panel1 can later be removed from this panel by removeNoCheckBox.
     */
    private JLabel titleLabel;
    private JPanel panel1;
    private JLabel rightLabel;
    private JCheckBox noCheckBox;
    private JPanel panel2;
    private JTextField roundedCornerTextField;
}
