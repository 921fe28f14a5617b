/*
 * Shows one editable employment record as a bordered table of labels and input widgets, fills it
 * from a DulyEmploy, and deletes itself together with its record. initComponents first calls
 * createUIComponents to build the custom widgets and then places every child in a GridBagLayout
 * grid of 4 columns by 6 rows. updateName then gives each input a dotted property path and a
 * length limit. Only the two-argument constructor runs refreshLayoutTable on the children, which
 * sets each child's preferred size and border. The inherited index must equal the record's
 * position in the shared DulyReportPojo employment list, because deletion removes the list entry
 * at that position.
 */
package com.talnonor.zzbeditor.components.duly.employ;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.lang3.StringUtils;

/**
 * @Class: XFDdulyEmployDetail
 * @Package: com.talnonor.zzbeditor.components.duly.employ
 * @Description 子女在外就业详情
 */
public class XFDdulyEmployDetail extends XFDulyDefaultForm {

    /**
     * Owning list panel, set only by the two-argument constructor; the delete handler uses it to
     * reach the forms container and to renumber the remaining forms.
     */
    private XFDdulyEmployDetailAll allPanel;
    private XFlabel nameLabel;
    private XFlabel situationLabel;
    private XFlabel nationLabel;
    private XFlabel dateLabel;
    private PopupMenuCombobox nameCombobox;
    private XFCheckboxPanel situationCheckbox;
    private TreeAreaSelectPanel area;
    private CustomerDatePanel attendDate;
    private XFlabel deptTypeLabel;
    private XFlabel workDeptLabel;
    private XFlabel postLabel;
    private XFCheckboxPanel deptTypeCheckbox;
    private XFInputPane deptNameLabel;
    private XFInputPane postNameLabel;
    private XFlabel detailLabel;
    private XFJTextPane remark;
    private XFRemovePanel xFRemovePanel1;

    public XFDdulyEmployDetail() {
        initComponents();
        updateName();
    }

    /**
     * The index is the inherited form index, which the delete handler uses as a position in the
     * shared employment list.
     */
    public XFDdulyEmployDetail(XFDdulyEmployDetailAll allPanel, int index) {
        initComponents();
        updateName();
        this.allPanel = allPanel;
        this.index = index;
        this.setBackground(UIManager.getColor("XFWhite.Color"));
        // This runs after initComponents because refreshLayoutTable reads the grid constraints
        // that were attached when each child was added.
        for (Component cop : getComponents()) {
            refreshLayoutTable(cop);
        }
        PopupMenuUtil.add(situationCheckbox, deptTypeCheckbox, deptNameLabel.getxFJTextPane(), postNameLabel.getxFJTextPane(), remark);
    }

    /**
     * Copies one record into the widgets; a field is written only when the widget can show it, and
     * a null change date leaves the date picker as it was created.
     */
    public void initData(DulyEmploy pojo) {
        // The person combobox is set only when the spouse id or the relation is present; if both
        // are null or blank, the combobox keeps its initial selection.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(nameCombobox, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }
        situationCheckbox.setSelectValue(pojo.getEmploySituation());
        List<XFtextArea> list = situationCheckbox.getTextArea();
        // The first text area of a checkbox panel holds the free-text entry for that option group.
        // It is filled and enabled only when the list is non-null and non-empty.
        if (CollUtil.isNotEmpty(list)) {
            list.get(0).setText(pojo.getEmploySituationEntry());
            list.get(0).setEnabled(true);
        }
        area.setText(pojo.getRegion());
        if (pojo.getChangeDate() != null) {
            attendDate.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getChangeDate()));
        }
        deptTypeCheckbox.setSelectValue(pojo.getUnitNature());
        List<XFtextArea> listDept = deptTypeCheckbox.getTextArea();
        if (CollUtil.isNotEmpty(listDept)) {
            listDept.get(0).setText(pojo.getUnitNatureEntry());
            listDept.get(0).setEnabled(true);
        }
        deptNameLabel.setText(pojo.getWorkUnit());
        postNameLabel.setText(pojo.getPosition());
        remark.setText(pojo.getDetail());
    }

    /**
     * The names are property paths under "dulyReport.dulyEmployList"; the delete handler passes
     * the same name path to RequiredMsgUtils. The work unit and position are capped at 100
     * characters and the remark at 3000.
     */
    public void updateName() {
        nameCombobox.setName("dulyReport.dulyEmployList.name");
        situationCheckbox.setName("dulyReport.dulyEmployList.employSituation");
        area.setName("dulyReport.dulyEmployList.region");
        attendDate.setName("dulyReport.dulyEmployList.changeDate");
        deptTypeCheckbox.setName("dulyReport.dulyEmployList.unitNature");
        deptNameLabel.setName("dulyReport.dulyEmployList.workUnit");
        deptNameLabel.getxFJTextPane().setMaxLength(100);
        postNameLabel.setName("dulyReport.dulyEmployList.position");
        postNameLabel.getxFJTextPane().setMaxLength(100);
        remark.setName("dulyReport.dulyEmployList.detail");
        remark.setMaxLength(3000);
        // Unlike initData, this code indexes element 0 without a check, so each checkbox panel
        // must already have at least one text area at this point.
        situationCheckbox.getTextArea().get(0).setName("dulyReport.dulyEmployList.employSituationEntry");
        situationCheckbox.getTextArea().get(0).setMaxLength(100);
        deptTypeCheckbox.getTextArea().get(0).setName("dulyReport.dulyEmployList.unitNatureEntry");
        deptTypeCheckbox.getTextArea().get(0).setMaxLength(100);
    }


    /**
     * initComponents calls this first, so these fields are non-null when they are added to the
     * grid. The two checkbox panels are built from the "foreignDispatch" and "companyNature"
     * option lists.
     */
    private void createUIComponents() {
        nameCombobox = ComboboxUtil.createSpouseXFComboboxOther(false, false, ReportTypeEnum.TIMELY_REPORT);
        situationCheckbox = new XFCheckboxPanel(XFCheckboxPanel.checkList("foreignDispatch", 1), 1, null, null, 7);
        deptTypeCheckbox = new XFCheckboxPanel(XFCheckboxPanel.checkList("companyNature", 1), 1, null, null, 7);

        area = new TreeAreaMutiSelect(new CountryAreaTree());
        area.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        // This reads the report date from the shared report's basic info, so the basic info must
        // be set before any form is built.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        attendDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        attendDate.styleSetup();

        deptNameLabel = new XFInputPane();
        postNameLabel = new XFInputPane();
        remark = new XFJTextPane(true);
    }

    /**
     * Every call overwrites the layout's column and row tables with the same values, then sizes
     * the child from the cells it spans. For example, detailLabel sits at column 0, row 4: its
     * width is 50, rowHeights[4] is 0, so the fallback heights[4] = 8*size applies, giving 112
     * when size is 14.
     */
    private void refreshLayoutTable(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Fixed row heights scale with the current text font size, so the cells grow with the
        // font.
        int size = UIManager.getFont("XFText.Font").getSize();

        //表格宽高
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{50, 365, 280, 340};
        } else {
            layout.columnWidths = new int[]{50, 365, 228, 290};
        }
        // The weights reuse the pixel widths, so spare horizontal space is shared in the ratio
        // 50:365:228:290.
        layout.columnWeights = new double[]{50, 365, 228, 290};
        layout.rowHeights = new int[]{3 * size, 0, 0, 0, 0, 0};
        // These are fallback heights, used only when the spanned rowHeights add up to 0. There are
        // five entries, so row 5, which holds the remove panel, always adds 0.
        int[] heights = {0, 5 * size, 3 * size, 5 * size, 8 * size};
        layout.rowWeights = new double[]{0, 0, 0, 0, 0};

        //计算宽
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            // This adds the widths of columns x through x+gridw-1. For remark (x=1, gridw=3) at
            // normal font size that is 365+228+290 = 883.
            if (i >= x && i < (x + gridw)) {
                width = width + layout.columnWidths[i];
            }
        }
        //计算高
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height = height + layout.rowHeights[i];
            }
        }
        //输入类组件保持自身高度，其余组件在行高为0时使用内置高
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && !(cop instanceof PopupMenuCombobox) && !(cop instanceof TreeAreaSelectPanel)) {
            // Input widgets are skipped here and keep their own height; so do combobox and area
            // panels. Only other children, such as labels, take the fallback.
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < (y + gridh)) {
                        height = height + heights[i];
                    }
                }
            }
        }

        // When either dimension is 0, the preferred size is left alone. Remark is one example,
        // since its row height is 0 and it is excluded from the fallback.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, current);

        // The grid is 4 columns by 6 rows; createBorder compares each cell against these counts to
        // find the outer edges.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;

        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
        // Only the listed component types get the border; any other child keeps its own border.
        if (cop instanceof JPanel) {
            ((JPanel) cop).setBorder(border);
        } else if (cop instanceof JLabel) {
            ((JLabel) cop).setBorder(border);
        } else if (cop instanceof JTextField) {
            ((JTextField) cop).setBorder(border);
        } else if (cop instanceof JTextArea) {
            ((JTextArea) cop).setBorder(border);
        } else if (cop instanceof JComboBox) {
            ((JComboBox) cop).setBorder(border);
        } else if (cop instanceof XFJTextPane) {
            ((XFJTextPane) cop).setBorder(border);
        } else if (cop instanceof XFInputPane) {
            ((XFInputPane) cop).setBorder(border);
        } else if (cop instanceof CustomerDatePanel) {
            ((CustomerDatePanel) cop).setBorder(border);
        }

    }


    /**
     * Draws 1-pixel lines and thickens to 2 any side on the grid's outer edge. For example,
     * nameCombobox at (0,1) spans 1 column and 3 rows: left=2 because xStart is 0, top=1, right=1
     * because 0+1≠4, and bottom=1 because 1+3≠6.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        //表格外沿的边线加粗
        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }


    /**
     * On confirmation, removes this form from the container and removes the list entry at index.
     * This works only while the form order matches the list order, which resetFormIndex restores
     * afterwards.
     */
    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        //提示用户是否要删除
        if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")) {
            return;
        }
        //当前面板移除此窗口
        allPanel.getParentPanel().remove(this);
        //真实pojo的移除
        DulyReportPojo.getInstance().getDulyEmployList().remove(index);

        // If that was the last form, a blank form is added with index 0, which also appends a
        // fresh record, and the section is flagged NOSELECT.
        if (allPanel.getParentPanel().getComponents().length == 0) {
            allPanel.addForm(null, 0);
            ReportMatterUtil.dulyReportStateChange("dulyEmployList", ReportFlag.NOSELECT);
        }
        allPanel.getParentPanel().updateUI();
        // Renumbering must follow the removal so that the later forms' indexes shift down by one
        // and keep matching the shortened list.
        allPanel.resetFormIndex();
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyEmployList.name", 0, true);
    }

    /**
     * In the grid, row 0 holds headers. Column 0 holds the name combobox spanning rows 1 to 3, and
     * the remark spans columns 1 to 3 in row 4.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.employ");
        nameLabel = new XFlabel();
        situationLabel = new XFlabel();
        nationLabel = new XFlabel();
        dateLabel = new XFlabel();
        deptTypeLabel = new XFlabel();
        workDeptLabel = new XFlabel();
        postLabel = new XFlabel();
        detailLabel = new XFlabel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFDdulyEmployDetail.nameLabel.text"));
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- situationLabel ----
        situationLabel.setText(bundle.getString("XFDdulyEmployDetail.situationLabel.text"));
        add(situationLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- nationLabel ----
        nationLabel.setText(bundle.getString("XFDdulyEmployDetail.nationLabel.text"));
        add(nationLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- dateLabel ----
        dateLabel.setText(bundle.getString("XFDdulyEmployDetail.dateLabel.text"));
        add(dateLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(nameCombobox, new GridBagConstraints(0, 1, 1, 3, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(situationCheckbox, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(area, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(attendDate, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- deptTypeLabel ----
        deptTypeLabel.setText(bundle.getString("XFDdulyEmployDetail.deptTypeLabel.text"));
        add(deptTypeLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- workDeptLabel ----
        workDeptLabel.setText(bundle.getString("XFDdulyEmployDetail.workDeptLabel.text"));
        add(workDeptLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- postLabel ----
        postLabel.setText(bundle.getString("XFDdulyEmployDetail.postLabel.text"));
        add(postLabel, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(deptTypeCheckbox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(deptNameLabel, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(postNameLabel, new GridBagConstraints(3, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- detailLabel ----
        detailLabel.setText(bundle.getString("XFDdulyEmployDetail.detailLabel.text"));
        add(detailLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(remark, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFRemovePanel1 ----
        xFRemovePanel1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                xFRemovePanel1MouseClicked(e);
            }
        });
        // The delete control sits alone in row 5 at the last column, anchored to the east edge.
        add(xFRemovePanel1, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
