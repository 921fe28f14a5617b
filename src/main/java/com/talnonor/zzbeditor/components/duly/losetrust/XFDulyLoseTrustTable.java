/*
 * Lays out the DulyLoseTrust list as a grid on a JLayeredPane. Row 0 holds four header labels from
 * a resource bundle; each later row holds a name combobox, two date panels and a text input. An
 * anonymous XFDefaultTable owns the row model for dulyReport.dulyLoseTrustList, and it builds each
 * row's components on this pane through addRowUI and addRowTable. Each addRowTable call ends by
 * rebuilding the GridBagLayout arrays and the constraints of every child in refreshLayoutTable.
 */
package com.talnonor.zzbeditor.components.duly.losetrust;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.ItemCallBackDo;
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
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/***
 * 解除失信信息
 *
 */
public class XFDulyLoseTrustTable extends JLayeredPane implements XFtableable {
    public XFDulyLoseTrustTable() {
        initComponents();
        init();
    }


    /**
     * The header grid has four real columns plus a fifth zero-width one whose 1.0E-4 weight takes
     * spare space; refreshLayoutTable replaces these arrays whenever addRowTable runs.
     */
    private void initComponents() {
        String bundleStr = "bundles.duly.loseTrust.loseTrust";
        ResourceBundle bundle = ResourceBundle.getBundle(bundleStr);
        nameXFlabel = new XFlabel();
        changeDateXFlabel = new XFlabel();
        liftDateXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

        //---- nameXFlabel ----
        nameXFlabel.setText(bundle.getString("XFDulyLoseTrust.nameXFlabel.text"));
        // These header weights only hold until refreshLayoutTable gives each child fresh
        // zero-weight constraints; after that, the columnWeights override of 160, 160, 160, 470
        // shares spare width.
        add(nameXFlabel, new GridBagConstraints(0, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- changeDateXFlabel ----
        changeDateXFlabel.setText(bundle.getString("XFDulyLoseTrust.changeDateXFlabel.text"));
        add(changeDateXFlabel, new GridBagConstraints(1, 0, 1, 1, 30.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- liftDateXFlabel ----
        liftDateXFlabel.setText(bundle.getString("XFDulyLoseTrust.liftDateXFlabel.text"));
        add(liftDateXFlabel, new GridBagConstraints(2, 0, 1, 1, 30.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(bundle.getString("XFDulyLoseTrust.detailXFlabel.text"));
        add(detailXFlabel, new GridBagConstraints(3, 0, 1, 1, 40.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel nameXFlabel;
    private XFlabel changeDateXFlabel;
    private XFlabel liftDateXFlabel;
    private XFlabel detailXFlabel;
    /*************自定义表单********************/
    private JLayeredPane thisComponent = this;
    /**
     * initRowNum is the number of rows the table starts with; getInitRowNum reads it, and init
     * passes it to setInitRowNum.
     */
    private int initRowNum = 1;
    //表单初始化
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyLoseTrustList";
        }

        @Override
        public Class getPojoClass() {
            return DulyLoseTrust.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }


        // addRowUI casts each row object to DulyLoseTrust, matching getPojoClass, and addRowTable
        // builds that row's components at the given index.
        @Override
        public void addRowUI(Object o, int rowNum) {
            DulyLoseTrust dulyLoseTrust = (DulyLoseTrust) o;
            addRowTable(dulyLoseTrust, rowNum);
        }

        @Override
        public void addRow(int rowNum, XFrow r) {
            super.addRow(rowNum, r);

        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Builds one row's four editors in column order (name, change date, lift date, detail) and
     * adds them at rowNum as an XFDefaultRow. It then writes the stored values into them and
     * re-lays out the grid.
     */
    public void addRowTable(DulyLoseTrust dulyLoseTrust, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        //姓名
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxToMeAndSpouse(false,true, ReportTypeEnum.TIMELY_REPORT);
        // isAllBlank is true only when spouse id and relation are both null, empty or whitespace:
        // a spouseId of null with a relation of "" skips preselection, while a non-blank relation
        // alone is enough.
        if (!StringUtils.isAllBlank(dulyLoseTrust.getSpouseId(), dulyLoseTrust.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, dulyLoseTrust.getSpouseId(), dulyLoseTrust.getRelation(), dulyLoseTrust.getName());
        }

        //变更日期
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();

        //解除失信日期
        CustomerDatePanel liftDate = new CustomerDatePanel(false);
        liftDate.styleSetup();

        //备注
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);
        name.setName("dulyReport.dulyLoseTrustList.name");
        changeDate.setName("dulyReport.dulyLoseTrustList.changeDate");
        liftDate.setName("dulyReport.dulyLoseTrustList.liftDate");
        detail.setName("dulyReport.dulyLoseTrustList.detail");
        rowModel.add(name);
        rowModel.add(changeDate);
        rowModel.add(liftDate);
        rowModel.add(detail);

        // refreshLayoutTable sets these same four widths again as columnWidths; the title row
        // count of 1 matches the single header row at gridy 0.
        int[] weightX = new int[]{160, 160, 160, 470};
        int titleRowCount = 1;//标题占的行数
        table.setWeightx(weightX);
        table.setTitleRowCount(titleRowCount);

        table.addRow(rowNum, new XFDefaultRow(rowModel));//加行

        // The stored dates and detail are applied after the row joins the table, whereas the name
        // combobox was preselected before.
        changeDate.setValue(PojoUtils.localDateToDate(dulyLoseTrust.getChangeDate()));
        liftDate.setValue(PojoUtils.localDateToDate(dulyLoseTrust.getLiftDate()));
        detail.setText(dulyLoseTrust.getDetail());

        updateUI();//刷新

        // Every child, header labels included, is re-laid out after each added row, because
        // refreshLayoutTable rebuilds the row arrays from the current data model size.
        for (Component component : this.getComponents()) {
            this.refreshLayoutTable(component);
        }

    }

    private static void resetCombobox(PopupMenuCombobox name) {

        JList<Item> jList = name.getJList();
        DefaultListModel<com.talnonor.zzbeditor.entity.common.checkbox.Item> model = (DefaultListModel) jList.getModel();
        Enumeration<com.talnonor.zzbeditor.entity.common.checkbox.Item> elements = model.elements();
        DefaultListModel<com.talnonor.zzbeditor.entity.common.checkbox.Item> models = new DefaultListModel<>();
        while (elements.hasMoreElements()) {
            Item item = elements.nextElement();
            //只保留关系为01或02的项
            DulySpouse data = (DulySpouse)item.getData();
            if (!"01".equals(data.getRelation()) && !"02".equals(data.getRelation())) {
                continue;
            }

            models.addElement(item);
        }
        if (models.getSize() > 0) {
            ItemCallBackDo<JList> itemCallBackDo = () -> {

                return new JList<>(models);
            };
            name.initTree(itemCallBackDo);
            name.initProp(false);
        }
    }

    //初始化
    private void init() {
        // The start count is handed to the table before initData runs.
        table.setInitRowNum(initRowNum);

        // initData's checked InstantiationException and IllegalAccessException are rethrown
        // unchecked, so a failure here aborts construction of this pane.
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void resetData() {
        try {
            // All rows are removed before initData, so the table starts over rather than appending
            // to its old rows.
            table.removeRowAll();
            table.initData();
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
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    //添加新行Table
    public void addRow(DulyLoseTrust dulyLoseTrust) {

        // The new row index equals the current row count, so the row goes at the end: with two
        // rows in the data model it gets index 2.
        addRowTable(dulyLoseTrust, table.getDataModel().size());
    }

    private void refreshLayoutTable(Component cop) {
        if ("delButton".equals(cop.getName())) {
            return;
        }

        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Row heights come from the XFText.Font size: the header row gets three times it, and each
        // data row gets a fallback of six times it.
        int size = UIManager.getFont("XFText.Font").getSize();
        int[] weightX = new int[]{160, 160, 160, 470};
        layout.columnWidths = weightX;
        layout.columnWeights = new double[]{160, 160, 160, 470};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // With 2 data rows and font size 14, rowHeights becomes {42, 0, 0, 0} (header, one zero
        // per row, trailing zero) and heights becomes {42, 84, 84}.
        rowHeights.add(size * 3);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        for (XFrow xFrow : this.getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 6);
            rowWeights.add(0.0);
        }
        rowWeights.add(0.0);
        rowHeights.add(0);
        rowWeights.add(0.0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // These are fresh constraints: only position and span are copied, fill is BOTH, and the
        // weights return to 0.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        // width sums the widths of the columns the component spans, and height sums the heights of
        // the rows it spans: a header label at column 1, row 0, gets 160 by 42, while any data
        // cell gets height 0 from rowHeights.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < (x + gridw)) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }

        // 输入框和复选框保持自身高度，其他组件在行高为0时使用默认行高
        if (cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel
        ) {
        } else {
            // With the numbers above, a date panel in row 2 picks up heights[2] = 84 and gets a
            // preferred size of 160 by 84, whereas the detail input keeps height 0.
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < (y + gridh)) {
                        height += heights[i];
                    }
                }
            }
        }

        // A zero height leaves the component's own preferred size untouched, which is what happens
        // to the input panes in data rows.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, gbc);
    }

}
