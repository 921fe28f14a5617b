/*
 * Lays out a form page with a BorderLayout: a title bar on top, a content area with a confirm bar
 * beneath it in the centre, an instruction sidebar on the right and an info sidebar on the left.
 * Callers add form components through setMiddlePanel and size or fill the other areas through
 * setLeft, setRight and setTitleSub. setEnabled walks only the content area recursively, skipping
 * subtrees whose names are in an exclusion list, forcing remark fields on and making date text
 * fields non-editable. The sidebars and the title bar are left out of that walk.
 */
package com.talnonor.zzbeditor.components.common.arounds;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.TitleSub;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

public class XFaround extends JPanel {
    /**
     * Fixed width for both sidebars and for the title's spacer labels; the width arguments of
     * setLeft and setRight are not used.
     */
    private final int WIDTH_LEFT_RIGHT = 200;
    /**
     * Component names whose whole subtree setComponentEnabled leaves alone: a match returns before
     * the component or any of its children is changed.
     */
    private List<String> excludeEnabled = Arrays.asList("businessList.A", "businessList.B", "businessList.C"
            , "businessList.standardAffirm", "businessList.position", "businessList.changeDateMonth", "businessList.positionDateMonth"
            , "agencyBusinessList.A", "agencyBusinessList.B", "agencyBusinessList.C", "agencyBusinessList.standardAffirm"
            , "agencyBusinessList.position", "agencyBusinessList.changeDateMonth", "agencyBusinessList.entryDateMonth"
            , "stockBusinessList.A", "stockBusinessList.B", "stockBusinessList.C", "stockBusinessList.stockStandardAffirm"
            , "stockBusinessList.managerStandardAffirm", "stockBusinessList.paidDateMonth"
            , "stockBusinessList.position", "stockBusinessList.positionDateMonth"
            , "emigrateList.intermarryType"
    );

    public XFaround() {
        initComponents();
        // Runs after initComponents and replaces the null preferred sizes set there, so the spacer
        // labels line up with the 200-wide sidebars; it also replaces the middle panel's border
        // with one whose bottom edge is 5 instead of 10.
        leftLabel.setPreferredSize(new Dimension(WIDTH_LEFT_RIGHT, 50));
        rightLabel.setPreferredSize(new Dimension(WIDTH_LEFT_RIGHT, 50));
        middlePanel.setBorder(new MatteBorder(0, 10, 5, 10, Color.white));
    }

    /**
     * Appends rather than replaces: each call stacks the component below the earlier ones in the
     * vertical BoxLayout.
     */
    public void setMiddlePanel(Component component) {
        middlePanel.add(component);
    }

    public TitleSub getTitleSub() {
        return titleSub;
    }

    public ConfirmSub getConfirm() {
        return confirmSub;
    }

    /**
     * 设置左侧栏的高度，宽度固定
     */
    public void setLeft(int width, int height) {
        // Only the height is used, e.g. setLeft(500, 300) sizes the sidebar to 200x300.
        sidebarLeft.setPreferredSize(new Dimension(WIDTH_LEFT_RIGHT, height));

    }

    /**
     * 设置右侧栏的内容和高度，宽度固定
     */
    public void setRight(String right, int width, int height) {
        // Blank text makes SidebarRight2 hide its content until real text is set.
        sidebarRight.setPreferredSize(new Dimension(WIDTH_LEFT_RIGHT, height));
        sidebarRight.setText(right);
    }

    public void removeLeft() {
        // The sidebar keeps its preferred size after its children are removed, so the left column
        // keeps its width.
        sidebarLeft.hideLeft();
    }

    /**
     * Applies only to the content area; this panel's own enabled flag, the title and the sidebars
     * stay as they are.
     */
    @Override
    public void setEnabled(boolean enabled) {
        setComponentEnabled(middlePanel, enabled);
    }

    /**
     * Sets jc itself, then handles each child. A remark child is switched on and not descended
     * into. A ConfirmSub, an XFAddPanelAndConfirm or a non-Swing child is switched and given the
     * white theme background. Any other Swing child is visited recursively.
     */
    private void setComponentEnabled(JComponent jc, boolean enabled) {
        if (excludeEnabled.contains(jc.getName())) {
            return;
        }
        jc.setEnabled(enabled);
        for (Component cc : jc.getComponents()) {
            boolean isRemark = false;
            // A name containing a dot is split into segments, and the child counts as a remark
            // field when any segment equals a value in the catalogue's remark map, e.g.
            // "list.note" matches when the map holds the value "note"; a name with no dot never
            // matches.
            if (StringUtils.isNotBlank(cc.getName()) && cc.getName().contains(".")) {
                Map<String, String> remarkMap = CatalogueContextFactory.getSupplyReportCatalogue().getRemarkMap();
                String[] split = cc.getName().split("\\.");
                for (String s : split) {
                    if (remarkMap.containsValue(s)) {
                        isRemark = true;
                        break;
                    }
                }
            }
            if (isRemark) {
                // isRemark is true here, so remark fields are enabled even while the rest is being
                // disabled.
                cc.setEnabled(isRemark);
            } else {
                if (cc instanceof JComponent) {
                    // These composite components are toggled as a whole and not descended into, so
                    // their inner parts keep their own state.
                    if (!(cc instanceof ConfirmSub) && !(cc instanceof XFAddPanelAndConfirm)) {
                        JComponent jcc = (JComponent) cc;
                        setComponentEnabled(jcc, enabled);
                    } else {
                        cc.setEnabled(enabled);
                        cc.setBackground((Color) UIManager.get("XFWhite.Color"));
                    }
                } else {
                    cc.setEnabled(enabled);
                    cc.setBackground((Color) UIManager.get("XFWhite.Color"));
                }
            }
        }
        // Runs after the children whether enabling or disabling, so the date text fields of these
        // pickers end up non-editable either way.
        if (jc instanceof CustomerDatePanel) {
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        } else if (jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    /**
     * The width follows the container's preferred width. In the big font, the height grows by 20
     * from titleSub's current preferred height, e.g. 40 becomes 60. A null checkText or unit
     * leaves the existing value unchanged.
     */
    public void setTitleSub(Container container, String Contect, String checkText, String unit) {
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            titleSub.setPreferredSize(new Dimension(container.getPreferredSize().width, titleSub.getPreferredSize().height + 20));
        } else {
            titleSub.setPreferredSize(new Dimension(container.getPreferredSize().width, titleSub.getPreferredSize().height));
        }
        titleSub.setContect(Contect);
        if (checkText != null) {
            titleSub.setCheckText(checkText);
        }
        if (unit != null) {
            titleSub.setUnit(unit);
        }
    }


    /**
     * Must run before the generated block, which never creates confirmSub and would otherwise add
     * a null to panel5 and throw.
     */
    private void createUIComponents() {
        confirmSub = ConfirmSubUtil.create(null);
    }

    private void initComponents() {
        createUIComponents();
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        panel1 = new JPanel();
        titleSub = new TitleSub();
        leftLabel = new JLabel();
        rightLabel = new JLabel();
        panel5 = new JPanel();
        middlePanel = new JPanel();
        panel3 = new JPanel();
        // A new instance, separate from the one returned by SidebarRight2.getInstance.
        sidebarRight = new SidebarRight2(200, 400);
        panel4 = new JPanel();
        sidebarLeft = new SidebarLeft(200, 180);

        //======== this ========
        setBackground(new Color(0xf3f3f3));
        setLayout(new BorderLayout());

        //======== panel1 ========
        {
            panel1.setBackground(new Color(0xf3f3f3));
            panel1.setLayout(new BorderLayout());

            //---- titleSub ----
            titleSub.setBorder(new MatteBorder(0, 10, 0, 10, Color.white));
            panel1.add(titleSub, BorderLayout.CENTER);

            //---- leftLabel ----
            leftLabel.setPreferredSize(null);
            panel1.add(leftLabel, BorderLayout.WEST);

            //---- rightLabel ----
            rightLabel.setPreferredSize(null);
            panel1.add(rightLabel, BorderLayout.EAST);
        }
        add(panel1, BorderLayout.PAGE_START);

        //======== panel5 ========
        {
            panel5.setLayout(new BorderLayout());

            //======== middlePanel ========
            {
                middlePanel.setBorder(new MatteBorder(0, 10, 10, 10, Color.white));
                middlePanel.setAlignmentY(0.0F);
                middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
            }
            panel5.add(middlePanel, BorderLayout.CENTER);

            //---- confirmSub ----

            panel5.add(confirmSub, BorderLayout.SOUTH);
        }
        add(panel5, BorderLayout.CENTER);

        //======== panel3 ========
        {
            panel3.setBackground(new Color(0xf3f3f3));
            panel3.setBorder(new MatteBorder(10, 0, 0, 0, new Color(0xf3f3f3)));
            panel3.setLayout(new GridBagLayout());
            ((GridBagLayout) panel3.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel3.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panel3.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
            ((GridBagLayout) panel3.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

            //---- sidebarRight ----
            sidebarRight.setBackground(Color.white);
            sidebarRight.setBorder(new MatteBorder(1, 10, 1, 10, new Color(0xf3f3f3)));
            // Zero weights in the real cell send spare room to the 1.0E-4 filler row and column,
            // so the right sidebar keeps its preferred size at the top of its column.
            panel3.add(sidebarRight, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel3, BorderLayout.LINE_END);

        //======== panel4 ========
        {
            panel4.setBackground(new Color(0xf3f3f3));
            panel4.setBorder(new MatteBorder(10, 0, 0, 0, new Color(0xf3f3f3)));
            panel4.setLayout(new GridBagLayout());
            ((GridBagLayout) panel4.getLayout()).columnWidths = new int[]{0, 0};
            ((GridBagLayout) panel4.getLayout()).rowHeights = new int[]{0, 0, 0};
            ((GridBagLayout) panel4.getLayout()).columnWeights = new double[]{1.0, 1.0E-4};
            ((GridBagLayout) panel4.getLayout()).rowWeights = new double[]{1.0, 0.0, 1.0E-4};

            //---- sidebarLeft ----
            sidebarLeft.setBorder(new MatteBorder(1, 10, 1, 10, new Color(0xf3f3f3)));
            // Anchored north and filled horizontally, the left sidebar sits at the top, stretched
            // to the column width, at its preferred height.
            panel4.add(sidebarLeft, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panel4, BorderLayout.LINE_START);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private JPanel panel1;
    private TitleSub titleSub;
    private JLabel leftLabel;
    private JLabel rightLabel;
    private JPanel panel5;
    private JPanel middlePanel;
    private ConfirmSub confirmSub;
    private JPanel panel3;
    private SidebarRight2 sidebarRight;
    private JPanel panel4;
    private SidebarLeft sidebarLeft;

    public SidebarLeft getSidebarLeft() {
        return sidebarLeft;
    }

    public JPanel getMiddlePanel() {
        return middlePanel;
    }
}
