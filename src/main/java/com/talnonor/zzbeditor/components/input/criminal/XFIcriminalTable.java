/*
 * Lays out the criminal records as a GridBag table: a header row of five labels, then one row of
 * five input widgets per record. Row handling goes to an anonymous XFDefaultTable set up for the
 * criminalList data list and ICriminalPojo. That table's addRowUI callback builds each row through
 * addRow. init sets the initial row count to 2 and loads the rows with initData. Each widget is
 * named criminalList.<field> so its value can be collected back, and each row is filled from its
 * pojo after insertion.
 */
package com.talnonor.zzbeditor.components.input.criminal;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFIcriminalTable extends JLayeredPane implements XFtableable {
    /**
     * Drops every row and rebuilds the rows from the data; the reflective exceptions that initData
     * declares are rethrown unchecked.
     */
    public void resetData() {
        try {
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

    /**
     * Inside the anonymous table, this refers to the table itself, so these fields let its
     * overrides reach the outer pane.
     */
    private JLayeredPane  thisComponent = this;
    public XFDefaultTable getTable() {
        return table;
    }
    private XFIcriminalTable THIS = this;
    //定义table
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "criminalList";
        }

        @Override
        public Class getPojoClass() {
            return ICriminalPojo.class;
        }

        @Override
        public void addRowUI(Object object,int rownum) {
            // The object must be an ICriminalPojo, the class that getPojoClass names, or the cast
            // fails.
            THIS.addRow((ICriminalPojo)object,rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    public XFIcriminalTable() {
        initComponents();
        init();

    }
    private void init() {
        // The row count is set before initData so the table has it when it loads.
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * A compile-time constant, so the table's getInitRowNum override sees 2 even though this field
     * is declared after table.
     */
    private final int initRowNum = 2 ;
    @Override
    public void setEnabled(boolean enabled) {
        // Delete-button visibility is re-evaluated whenever the enabled state changes.
        super.setEnabled(enabled);
        // 更新删除按钮的显示
        table.setDelButtonVisible();
    }


    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    /**
     * 在末尾添加一行
     */
    public void addRow(ICriminalPojo criminalPojo) {
        // Uses the current row count as the position, so with three rows the new one is inserted
        // at index 3, the end.
        addRow(criminalPojo, table.getDataModel().size());
    }

    /**
     * 在指定位置加入一行数据
     */
    public void addRow(ICriminalPojo criminalPojo, int rowNum) {
        //一行中的组件
        List<JComponent> rowModel = new ArrayList<>();
        // 与配偶关系
        PopupMenuCombobox a3601 = ComboboxUtil.createSpouseXFComboboxOther(false, false);

        // The spouse selection is restored only when spouseId or a3604a has non-blank text; if
        // both are blank, the combobox keeps its default.
        if (!StringUtils.isAllBlank(criminalPojo.getSpouseId(), criminalPojo.getA3604a())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(a3601, criminalPojo.getSpouseId(), criminalPojo.getA3604a(),
                    criminalPojo.getA3601());
        }
        // 日期
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector investigateDate = new YearMonthDateSelector(settings);
        //按报告日期限制可选日期
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().
                getBasicinfo().getReportDate()));
        investigateDate.setPreferredSize(new Dimension(20, 0));
        // 原因
        XFInputPane reason = new XFInputPane();
        reason.getxFJTextPane().setMaxLength(200);

        // 处置阶段选项，代码为6或06的项单独标记
        List<Item> processStgList = new ArrayList<>();
        List<SysCodePojo> processStg = ConstantCacheUtils.getSysCodeList("processStg");
        for (SysCodePojo pojo : processStg) {
            if ("6".equals(pojo.getCode()) || "06".equals(pojo.getCode())) {
                Item item2 = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                processStgList.add(item2);
                continue;
            }
            Item item2 = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
            processStgList.add(item2);
        }
        XFCheckboxPanel processStage = new XFCheckboxPanel(processStgList, 1, null, null);
        //结果
        XFInputPane result = new XFInputPane();
        result.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
        result.getxFJTextPane().setMaxLength(200);

        //指定数据名称 以便搜集
        a3601.setName("criminalList.a3601");
        investigateDate.setName("criminalList.investigateDateMonth");
        reason.setName("criminalList.reason");
        processStage.setName("criminalList.processStage");
        // 处置阶段其他值特殊处理
        processStage.setMarkName("criminalList.processStageEntry");
        result.setName("criminalList.result");

        rowModel.add(a3601);
        rowModel.add(investigateDate);
        rowModel.add(reason);
        rowModel.add(processStage);
        rowModel.add(result);
        // One title row for the label header; the weights give the five columns, in row order,
        // shares of 10, 5, 25, 8 and 20.
        int titleRowCount = 1;
        int[] weightx = {10,5,25,8,20};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // The row is inserted before its widgets get values, so every setText and select call
        // below acts on widgets already in the table.
        table.addRow(rowNum, new XFDefaultRow(rowModel));
        // The stored month is converted by DateUtils.toDateCN before it is shown.
        investigateDate.setText(DateUtils.toDateCN(criminalPojo.getInvestigateDateMonth()));

        reason.setText(criminalPojo.getReason());
        processStage.setSelectValue(criminalPojo.getProcessStage());
        processStage.setInputText(criminalPojo.getProcessStageEntry());

        result.setText(criminalPojo.getResult());
        updateUI();
    }


    /**
     * Sets a component's preferred size to the sum of the column widths and row heights that its
     * grid cell spans. Columns are fixed at 150, 150, 250, 150 and 250. The header row is three
     * times the XFText.Font size high and data rows start at 0, so a non-text widget falls back to
     * twelve times the font size. Example: font size 14, widget at gridx 2, gridy 1, span 1 by 1,
     * two data rows: width is 250, row height is 0, the default is 168, and the result is 250 by
     * 168.
     */
    private void refreshLayoutTable(Component cop) {

        // The remark label and the delete button keep their own size.
        if ("houseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())) {
            // 额外提示信息 不需要管理
            return;
        }
        GridBagLayout layout = (GridBagLayout) getLayout();
        //获取约束
        GridBagConstraints current = layout.getConstraints(cop);
        //组件所在位置
        int x = current.gridx;
        int y = current.gridy;
        // 组件所占列数
        int gridw = current.gridwidth;
        // 组件所占行数
        int gridh = current.gridheight;
        //当前字体大小
        int size = UIManager.getFont("XFText.Font").getSize();
        //设置table统一列宽
        layout.columnWidths = new int[]{150, 150, 250, 150, 250};
        // The column weights take the same values as the widths.
        layout.columnWeights = new double[]{150, 150,250, 150, 250};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size * 3);
        rowWeights.add(0.0);
        // Adds one zero-height, zero-weight entry per data row after the header's entry, plus one
        // default height per data row.
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        int width = 0;
        for (int i = 0 ; i  < layout.columnWidths.length ; i ++) {

            // Only columns from x up to x + gridwidth - 1 are summed.
            if (i >= x && i < (x + gridw)) {
                //被选中的单元格列数
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0 ; i  < layout.rowHeights.length ; i ++) {
            if (i >= y && i < (y + gridh)) {
                //被指定位置的单元格行数
                height += layout.rowHeights[i];
            }
        }
        // Text panes and checkbox panels with zero height get no default, so no preferred size is
        // set for them.
        if (!(cop instanceof XFInputPane) &&
                !(cop instanceof XFJTextPane) &&
                !(cop instanceof XFCheckboxPanel) &&
                height == 0) {
            // 当指定位置的单元格行数为0  文本域跳过
            for (int i = 0 ; i  < heights.length ; i ++) {
                // 使用上默认高度
                if (i >= y && i < (y + gridh)) {
                    height += heights[i];
                }
            }
        }
        // If either sum is zero, the preferred size is left unchanged.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width,height));
        }
        //重新设置组件的约束
        layout.setConstraints(cop,current);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {85, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(resourceBundle.getString("XFIcriminalTable.label1.text"));
        // Header labels carry weights of 10, 5, 25, 0 and 20 across columns 0 to 4.
        add(label1, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(resourceBundle.getString("XFIcriminalTable.label2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(resourceBundle.getString("XFIcriminalTable.label3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(resourceBundle.getString("XFIcriminalTable.label4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        label5.setText(resourceBundle.getString("XFIcriminalTable.label5.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

}
