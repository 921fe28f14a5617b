/*
 * Shows family-change records as a grid: row 0 holds four header labels, and each later row holds
 * four editors for one DulyFamilyChange. An anonymous XFDefaultTable, bound to the path
 * dulyReport.dulyFamilyChangeList and the DulyFamilyChange class, owns the row model and calls
 * back through addRowUI into addRow. addRow fills in missing ids, then builds and names the
 * editors and hands them to the table. It then loads the pojo's values and recomputes row heights
 * and every component's preferred size. Deleting a row triggers afterDel, which redoes the height
 * step; resetData clears all rows and reruns initData.
 */
package com.talnonor.zzbeditor.components.duly.familyChange;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.utils.PanelUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 家庭变化（以表格形式展现）
 */
public class XFDFamilyChangeTable extends JLayeredPane implements XFtableable {
    //region 重新加载或设定表格数据

    /**
     * 重新加载数据
     */
    public void resetData() {
        // Every row is cleared before initData so a reload does not stack new rows on old ones;
        // checked reflection exceptions from either call are rethrown unchecked.
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 读取表格选中行
     *
     * @param index 选择行号
     */
    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    /**
     * 获取被选中行
     */
    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    /**
     * 获取表格行model
     */
    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    //endregion

    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    private XFDFamilyChangeTable THIS = this;
    /**
     * Field initializers run before the constructor body, so table, THIS and thisComponent are all
     * set by the time initComponents and init run.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        /**
         * 删除行后重新设置布局高度
         */
        @Override
        public void afterDel() {
            // Uses the same row count and 95/205 arguments as addRow, so layout heights after a
            // delete match those after an add that leaves the same number of rows.
            PanelUtils.setGridBagLayoutH(XFDFamilyChangeTable.this.table.getDataModel().size(), 95, 205, (GridBagLayout) XFDFamilyChangeTable.this.getLayout());
        }

        /**
         * 是否显示删除条数确认对话框
         * true表示显示; false表示不显示
         */
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        /**
         * 初始化行数
         */
        @Override
        public int getInitRowNum() {
            return 1;
        }

        /**
         * 获取pojo list 名称
         */
        @Override
        public String getPojoListName() {
            return "dulyReport.dulyFamilyChangeList";
        }

        /**
         * 获取pojoList 泛型
         */
        @Override
        public Class getPojoClass() {
            return DulyFamilyChange.class;
        }

        /**
         * 添加一行
         *
         * @param o      pojo对象
         * @param rownum 指定行号
         */
        @Override
        public void addRowUI(Object o, int rownum) {
            // Callback from the table: the object must be a DulyFamilyChange or the cast throws
            // ClassCastException, and rownum is passed on as the insert index.
            THIS.addRow((DulyFamilyChange) o, rownum);
        }

        /**
         * 获取父级组件
         */
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };
    private final int initRowNum = 1;


    //region 重写方法


    /**
     * 重写父setEnabled方法用于设置delButton的显示
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Runs after super.setEnabled, so this pane's enabled flag already holds the new value
        // when delete-button visibility is updated.
        table.setDelButtonVisible();
    }

    /**
     * 初始化行数
     */
    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    /**
     * 添加一行
     */
    public void addRow(DulyFamilyChange dulyFamilyChange) {
        // Appends at the end: with two rows in the model, the new row gets index 2.
        addRow(dulyFamilyChange, table.getDataModel().size());
    }

    /**
     * 添加一行
     * 1.生成row组件列表
     * 2.将行添加到表格
     * 3.为其中每个组件设置值
     * 4.重新设置组件布局
     * 5.重新渲染该组件
     *
     * @param rowNum     行号（从0开始）
     *                         新增成功后，表格会将新增的row model插入到对应的位置索引处
     */
    public void addRow(DulyFamilyChange dulyFamilyChange, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        // Only records without an id get a fresh GUID and the current report's basic-info id, so
        // records that already have ids keep them when reloaded.
        if(dulyFamilyChange.getId() == null){
            dulyFamilyChange.setId(GuidUtil.get());
            dulyFamilyChange.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
        }

        //region 配偶姓名
        PopupMenuCombobox spouseId = ComboboxUtil.createSpouseXFComboboxParent(false, false);
        spouseId.getOtherTextPane().setPlaceholderText("请填写姓名");
        // isAllBlank is true when both spouse id and name are null, empty or whitespace, so a
        // blank record leaves the combobox unselected.
        if(!StringUtils.isAllBlank(dulyFamilyChange.getSpouseId(), dulyFamilyChange.getName())){
            ComboboxUtil.setSpouseComboboxParentSelectedItem(spouseId, dulyFamilyChange.getSpouseId(), dulyFamilyChange.getRelation(), dulyFamilyChange.getName());
        }
        //endregion

        //region 事件日期
        CustomerDatePanel changeDate = new CustomerDatePanel(true);
        changeDate.styleSetup();
        changeDate.setPreferredSize(new Dimension(20, 0));
        //endregion

        //region 事件情形
        List<Item> familyStaList = new Item().getItemsByCode("familyStatus");
        for (Item item : familyStaList) {
            // Items whose value is 其他 are flagged to carry an extra text input for a free-form
            // entry.
            if("其他".equals(item.getValue())){
                item.setAddText(true);
            }
        }
        XFCheckboxPanel familyStatus = new XFCheckboxPanel(familyStaList, 1, null, null, 7);
        // get(0) requires the panel to have created at least one text area; the panel's input text
        // is filled from changeSituationEntry below.
        familyStatus.getTextArea().get(0).setMaxLength(100);
        //endregion

        //region 详情
        XFInputPaneRemark detail = new XFInputPaneRemark();
        detail.getxFJTextPane().setMaxLength(3000);
        //endregion

        //region 设置每个组件的name属性
        spouseId.setName("dulyReport.dulyFamilyChangeList.name");
        changeDate.setName("dulyReport.dulyFamilyChangeList.changeDate");
        familyStatus.setName("dulyReport.dulyFamilyChangeList.changeSituation");
        familyStatus.setMarkName("dulyReport.dulyFamilyChangeList.changeSituationEntry");
        detail.setName("dulyReport.dulyFamilyChangeList.detail");
        //endregion

        //添加每个组件
        rowModel.add(spouseId);
        rowModel.add(changeDate);
        rowModel.add(familyStatus);
        rowModel.add(detail);

        int titleRowCount = 1;
        // One weight per column, in the same order as rowModel; titleRowCount 1 accounts for the
        // header label row at gridy 0.
        int[] weightx = {10, 25, 8, 20};

        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        table.addRow(rowNum, new XFDefaultRow(rowModel));

        //region 组件设置默认值
        changeDate.setValue(PojoUtils.localDateToDate(dulyFamilyChange.getChangeDate()));
        familyStatus.setSelectValue(dulyFamilyChange.getChangeSituation());
        familyStatus.setInputText(dulyFamilyChange.getChangeSituationEntry());
        detail.setText(dulyFamilyChange.getDetail());
        //endregion

        // 处理布局
        PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 205, (GridBagLayout) getLayout());
        updateUI();

        // 重新计算每个组件的尺寸
        for (Component component : this.getComponents()) {
            // Every child, header labels and row editors alike, has its preferred size recomputed
            // from the rebuilt grid.
            refreshLayoutTable(component);
        }
    }
    //endregion

    public XFDFamilyChangeTable() {
        // initComponents must run first, because it installs the GridBagLayout and header row that
        // addRow casts to and lays out against during init.
        initComponents();
        init();
    }

    /**
     * Starts the table with one row, the same count getInitRowNum reports, then lets initData load
     * it; reflection exceptions are rethrown unchecked.
     */
    private void init() {
        //加载表格
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.familyChange.familyChange");

        xingming = new XFlabel();
        shijian = new XFlabel();
        qingxing = new XFlabel();
        xiangqing = new XFlabel();

        // Installs the GridBagLayout that addRow and refreshLayoutTable cast to; the starting
        // sizes set next are replaced by refreshLayoutTable once rows are added.
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{55, 60, 44, 73, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- xingming ----
        xingming.setText(bundle.getString("XFDFamilyChange.xingming.text"));
        // The header labels occupy gridy 0, columns 0 to 3, one above each editor column.
        add(xingming, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shijian ----
        shijian.setText(bundle.getString("XFDFamilyChange.shijian.text"));
        add(shijian, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- qingxing ----
        qingxing.setText(bundle.getString("XFDFamilyChange.qingxing.text"));
        add(qingxing, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xiangqing ----
        xiangqing.setText(bundle.getString("XFDFamilyChange.xiangqing.text"));
        add(xiangqing, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel xingming;
    private XFlabel shijian;
    private XFlabel qingxing;
    private XFlabel xiangqing;

    /**
     * 根据表格布局重新计算组件的首选尺寸
     *
     * @param cop 需要计算的组件
     */
    private void refreshLayoutTable(Component cop) {
        // 跳过删除按钮
        if ("delButton".equals(cop.getName())) {
            return;
        }

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();
        // Column sizes are reset on every call to four fixed widths, and the weights let columns 0
        // and 3 share spare width in a 50 to 300 ratio.
        layout.columnWidths = new int[]{200, 150, 300, 300};
        layout.columnWeights = new double[]{50, 0, 0, 300};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // The header row gets three times the font size, e.g. 42 for a 14-point font; each data
        // row gets layout height 0 plus a fallback of six times the font size, 84, kept in a
        // separate list with one entry per data row.
        rowHeights.add(size * 3);
        rowWeights.add(0.0);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 6);
            rowWeights.add(0.0);
        }
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        int width = 0;
        // Sums the widths of the columns the component spans: a cell at gridx 1 spanning one
        // column gets 150, and one spanning columns 2 and 3 gets 600.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }

        int height = 0;
        // Header components get size*3 here, while data-row components get 0 because every data
        // row's layout height is 0.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        // 非输入类组件在行高为0时使用默认行高
        if (!(cop instanceof XFInputPane) &&
                !(cop instanceof XFJTextPane) &&
                !(cop instanceof XFCheckboxPanel) &&
                height == 0) {
            // XFInputPane, XFJTextPane and XFCheckboxPanel never take this branch, so with a zero
            // height they skip the resize below; heights is indexed from 0 by data row, and its
            // entries are summed over the same y range.
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }
        // A zero width or height leaves the component's current preferred size as it is.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
    }
}
