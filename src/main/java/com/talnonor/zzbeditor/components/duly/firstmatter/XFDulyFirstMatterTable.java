/*
 * Lays out an editable grid with a header row of three labels and, below it, one row per
 * DulyFirstMatter holding a spouse combobox, a date picker and a text input. The table field owns
 * the rows and is bound to the "dulyReport.dulyFirstMatterList" path. When the table needs a row
 * it calls addRowUI, and addRowTable builds the cells. After each added row, refreshLayoutTable
 * rebuilds the GridBagLayout sizes from the current row count and resizes every child. Field
 * initializers run before the constructor body, so table and initRowNum already exist when
 * initComponents and init run.
 */
package com.talnonor.zzbeditor.components.duly.firstmatter;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFDulyFirstMatterTable extends JLayeredPane implements XFtableable {

    public XFDulyFirstMatterTable() {
        initComponents();
        this.init();

    }

    private void initComponents() {

        ResourceBundle resource = ResourceBundle.getBundle("bundles.duly.firstmatter.firstmatter");

        nameXFlabel = new XFlabel();
        changeDateXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();
        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0001};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0001};

        //---- nameXFlabel ----
        nameXFlabel.setText(resource.getString("XFDulyFirstMatterTable.nameXFlabel.text")
        );
        add(nameXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- changeDateXFlabel ----
        changeDateXFlabel.setText(resource.getString("XFDulyFirstMatterTable.changeDateXFlabel.text")
        );
        add(changeDateXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(resource.getString("XFDulyFirstMatterTable.detailXFlabel.text")
        );
        add(detailXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Lets the table subclass return this pane, since this inside its body would mean the table
     * itself.
     */
    private JLayeredPane thisComponent = this;

    /**
     * 初始行数
     */
    private int initRowNum = 1;

    /**
     * Supplies this pane's binding to the table: the pojo class, the list path, the initial row
     * count and the callback that draws a row.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public int getInitRowNum() {
            return XFDulyFirstMatterTable.this.initRowNum;
        }

        /**
         * 获取父组件对象
         */
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        /**
         * 获取绑定的pojo集合属性名称
         */
        @Override
        public String getPojoListName() {
            return "dulyReport.dulyFirstMatterList";
        }

        /**
         * 获取绑定的pojo类
         */
        @Override
        public Class getPojoClass() {
            return DulyFirstMatter.class;
        }

        /**
         * 数据后删除是否弹出信息
         */
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        /**
         * 增加行时调取的ui方法
         */
        @Override
        public void addRowUI(Object obj, int rowNum) {
            // The table passes its element as Object, and the cast requires it to be a
            // DulyFirstMatter.
            addRowTable((DulyFirstMatter) obj, rowNum);
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);
        }
    };

    public XFDefaultTable getTable(){
        return table;
    }

    public void addRowTable(DulyFirstMatter dulyFirstMatter, int rowNum) {

        List<JComponent> rowModel = new ArrayList<>();

        PopupMenuCombobox name = ComboboxUtil.
                createSpouseXFComboboxOther(false, true, ReportTypeEnum.TIMELY_REPORT);
        // The combobox is preselected only when spouseId or relation has non-whitespace text;
        // isAllBlank is true when both are null, empty or blank, and in that case the combobox
        // keeps its default.
        if (!StringUtils.isAllBlank(dulyFirstMatter.getSpouseId(), dulyFirstMatter.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name
                    , dulyFirstMatter.getSpouseId()
                    , dulyFirstMatter.getRelation(), dulyFirstMatter.getName());
        }
        // The date picker is seeded with the report date from the shared DulyReportPojo instance,
        // which must already hold basic info.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null,
                PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();

        XFInputPane detail = new XFInputPane();


        detail.getxFJTextPane().setMaxLength(10000);
        // Each cell is named after its field path under the bound list.
        name.setName("dulyReport.dulyFirstMatterList.name");
        changeDate.setName("dulyReport.dulyFirstMatterList.changeDate");
        detail.setName("dulyReport.dulyFirstMatterList.detail");
        //添加数据模型
        rowModel.add(name);
        rowModel.add(changeDate);
        rowModel.add(detail);

        // One title row sits above the data rows, matching the labels placed in row 0.
        final int TITLEROWCOUNT = 1;
        final int weightx[] = new int[]{160, 160, 530};
        table.setWeightx(weightx);
        table.setTitleRowCount(TITLEROWCOUNT);
        table.addRow(rowNum, new XFDefaultRow(rowModel));

        // Values are applied only after the row is in the table, and a null changeDate or detail
        // is passed straight to the cell.
        changeDate.setValue(PojoUtils.localDateToDate(dulyFirstMatter.getChangeDate()));
        detail.setText(dulyFirstMatter.getDetail());
        updateUI();
        Component[] com = this.getComponents();


        // Every child, labels included, is resized against the row count that now includes the new
        // row.
        for (Component cop : com) {
            refreshLayoutTable(cop);
        }


    }


    private void init() {
        /**
         * 值初始化
         */
        table.setInitRowNum(initRowNum);
        try {
            // Checked exceptions from initData are rethrown unchecked, so a failure surfaces from
            // the constructor.
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    public void resetData() {
        try {

            // All rows are removed first so that initData starts from an empty table.
            this.table.removeRowAll();
            this.table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Re-runs the table's delete-button visibility update after the enabled state changes.
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    public void addRow(DulyFirstMatter dulyFirstMatter) {
        // Uses the current row count as the index, so with 2 rows the new one goes at index 2, the
        // end.
        addRowTable(dulyFirstMatter, table.getDataModel().size());
    }

    /**
     * 重置组件布局
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        final String delButtonName = "delButton";
        // Delete buttons keep their own constraints and size.
        if (delButtonName.equals(cop.getName())) {
            return;
        }
        GridBagLayout layout = (GridBagLayout) this.getLayout();

        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        Font font = UIManager.getFont("XFText.Font");
        int size = font.getSize();
        final int width[] = new int[]{160, 160, 530};
        // The widths 160, 160 and 530 also serve as weights, so spare width is shared in a
        // 160:160:530 ratio.
        layout.columnWidths = width;
        layout.columnWeights = new double[]{width[0], width[1], width[2]};

        List<Integer> rowHeights = new ArrayList<Integer>();

        List<Integer> defaultRowHeights = new ArrayList<Integer>();

        List<Double> rowWeight = new ArrayList();

        // Row sizes are in units of the text font size, and the XFText.Font key must be defined or
        // getSize throws.
        rowHeights.add(size * 3);
        defaultRowHeights.add(size * 3);

        rowWeight.add(0.0);


        List<XFrow> rowModel = getDataModel();
        // Worked case with font size 12 and two rows: rowHeights becomes [36, 0, 0, 0],
        // defaultHeights becomes [36, 72, 72] and rowWeights holds five zeros.
        for (XFrow xFrow : rowModel) {
            rowHeights.add(0);

            defaultRowHeights.add(size * 6);
            rowWeight.add(0.0);
        }
        rowWeight.add(0.0);
        rowHeights.add(0);
        rowWeight.add(0.0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        final int[] defaultHeights = defaultRowHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeight.stream().mapToDouble(Double::doubleValue).toArray();


        // A fresh constraint keeps only the grid position and span, so any weight or padding set
        // earlier falls back to the defaults of weight 0 and no padding.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        //设置填充方式
        gbc.fill = GridBagConstraints.BOTH;//放置组件填充单元格的方式(这里为摆满水平和垂直方向）
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int w = 0;

        // Width is the sum of the spanned column widths, so a header label at column 0 gets 160
        // and the detail cell at column 2 gets 530.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                w += layout.columnWidths[i];
            }
        }
        int h = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                h += layout.rowHeights[i];
            }
        }
        // Only cells other than text inputs and checkbox panels fall back to default heights; with
        // the numbers above, a combobox in row 1 gets 72 while the detail input in that row stays
        // at 0.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel)
        ) {
            if (h == 0) {
                for (int i = 0; i < defaultHeights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        h += defaultHeights[i];
                    }
                }
            }
        }

        // While h is still 0 the preferred size is left unchanged, so text inputs keep their own
        // height; a header label in row 0 becomes 160 by 36.
        if (w > 0 && h > 0) {
            cop.setPreferredSize(new Dimension(w,h));
        }
        layout.setConstraints(cop, gbc);
    }

    private XFlabel nameXFlabel;
    private XFlabel changeDateXFlabel;
    private XFlabel detailXFlabel;
}
