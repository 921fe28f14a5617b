/*
 * Builds a Swing grid table of criminal records for the supply report: a header row of five
 * bundle-driven labels, then one row per ICriminalPojo. Each row holds a spouse combobox, a
 * year-month date selector, a reason text pane, a process-stage checkbox panel and a result text
 * pane. The constructor lays out the header in initComponents and then calls init, which sets two
 * initial rows and calls the table's initData. The anonymous XFDefaultTable held in the table
 * field forwards each pojo back through its addRowUI hook to addRow. All cell names are built from
 * the table's "supplyReport.criminalList" list path.
 */
package com.talnonor.zzbeditor.components.supply.criminal;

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
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFScriminalTable extends JLayeredPane implements XFtableable {
    /**
     * Clears all rows and rebuilds them through initData; the two checked exceptions are rethrown
     * wrapped in RuntimeException, so callers need no throws clause.
     */
    public void resetData() {
        try {
            this.table.removeRowAll();
            this.table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void setSelectedIndex(int value) {
        XFScriminalTable.this.table.setSelectedIndex(value);
    }

    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * Handed to the table through getJComponentUI, so the table places its row components into
     * this pane.
     */
    private JLayeredPane thisComponent = XFScriminalTable.this;

    public XFDefaultTable getTable() {
        return this.table;
    }

    /**
     * 写匿名table内部类使用
     */
    private XFScriminalTable THIS = XFScriminalTable.this;

    /**
     * Fixes the table's behaviour: a delete message is shown, there are 2 initial rows, and the
     * pojo list path and class are set. Rows are built by this class's addRow, and components go
     * into this pane.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return 2;
        }


        @Override
        public String getPojoListName() {
            // This path is also the prefix of every cell name set in addRow, e.g.
            // "supplyReport.criminalList.reason".
            return "supplyReport" + "." + "criminalList";
        }

        @Override
        public Class getPojoClass() {
            return ICriminalPojo.class;
        }

        @Override
        public void addRowUI(Object pojo, int rownum) {
            // The cast means any pojo that is not an ICriminalPojo fails here with a
            // ClassCastException.
            XFScriminalTable.this.THIS.addRow((ICriminalPojo) pojo, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * initComponents must run first, so the header labels occupy grid row 0 before init adds data
     * rows.
     */
    public XFScriminalTable() {
        initComponents();
        init();
    }

    private void init() {
        // Pushes the same value of 2 that the anonymous table's getInitRowNum override already
        // returns.
        this.table.setInitRowNum(initRowNum);
        try {
            this.table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 一共有2行
     */
    private final int initRowNum = 2;

    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // After the enabled state changes, the table is asked to update its delete buttons.
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    public void addRow(ICriminalPojo pojo) {
        // Appends at the end: with 3 rows in the data model, the new row goes to index 3.
        addRow(pojo,table.getDataModel().size());
    }

    /**
     * 添加一行
     *
     */
    public void addRow(ICriminalPojo pojo,int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        // The combobox is preselected only when spouseId or a3604a has text; if both are null or
        // blank, it keeps its default selection.
        PopupMenuCombobox a3601 = ComboboxUtil.createSpouseXFComboboxOtherSupply(false, false);
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getA3604a())) {
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(a3601, pojo.getSpouseId(), pojo.getA3604a(),pojo.getA3601());
        }
        YearMonthDatePickerSettings yearMonthDatePickerSettings = new YearMonthDatePickerSettings();
        YearMonthDateSelector investigateDate = new YearMonthDateSelector(yearMonthDatePickerSettings);
        //获取reportPojo
        InputSupplyReportPojo reportPojo = InputSupplyReportPojo.getInstance();
        // The veto policy is set on the same settings object the selector was built with, using
        // the report date of the shared InputSupplyReportPojo instance.
        yearMonthDatePickerSettings.setVetoPolicy(new YearMonthReportVetoPolicy(reportPojo.getBasicinfo().getReportDate()));
        investigateDate.setPreferredSize(new Dimension(20, 0));
        XFInputPane reason = new XFInputPane();
        // Reason input is capped at 200 characters; result is capped the same way below.
        reason.getxFJTextPane().setMaxLength(200);
        //处理阶段
        List<Item> processStgList = new ArrayList<Item>();
        List<SysCodePojo> processStg = ConstantCacheUtils.getSysCodeList("processStg");
        // Each processStg code becomes an Item whose boolean is true only for code "6" or its
        // padded form "06", so both spellings are treated alike.
        for (SysCodePojo sysCodePojo : processStg) {
            if ("6".equals(sysCodePojo.getCode()) || "06".equals(sysCodePojo.getCode())) {
                Item item = new Item(sysCodePojo.getCode(), sysCodePojo.getCodeName(), Integer.valueOf(2), Boolean.valueOf(true));
                processStgList.add(item);
            } else {
                Item item = new Item(sysCodePojo.getCode(), sysCodePojo.getCodeName(), Integer.valueOf(2), Boolean.valueOf(false));
                processStgList.add(item);
            }

        }
        XFCheckboxPanel processStage = new XFCheckboxPanel(processStgList, 1, null, null);
        //结果
        XFInputPane result = new XFInputPane();
        result.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
        result.getxFJTextPane().setMaxLength(200);
        //设置名字
        a3601.setName(table.getPojoListName() + "." + "a3601");
        investigateDate.setName(table.getPojoListName() + "." + "investigateDateMonth");
        reason.setName(table.getPojoListName() + "." + "reason");
        processStage.setName(table.getPojoListName() + "." + "processStage");
        processStage.setMarkName(table.getPojoListName() + "." + "processStageEntry");
        result.setName(table.getPojoListName() + "." + "result");
        //加入面板
        rowModel.add(a3601);
        rowModel.add(investigateDate);
        rowModel.add(reason);
        rowModel.add(processStage);
        rowModel.add(result);
        // 这个尺寸一定要，
        int titleRowCount=1;
        // Column weights 10, 5, 25, 8 and 20 are set again on every addRow call, always with the
        // same values.
        int[] weightx = new int[]{10,5,25,8,20};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        defaultRow.setIsSupply(pojo.getIsSupply());
        // The row is inserted at rowNum before its cells are filled, so the setters below act on
        // components already in the table.
        table.addRow(rowNum,defaultRow);
        // The stored month is converted by DateUtils.toDateCN before it is shown.
        investigateDate.setText(DateUtils.toDateCN(pojo.getInvestigateDateMonth()));
        reason.setText(pojo.getReason());
        processStage.setSelectValue(pojo.getProcessStage());
        processStage.setInputText(pojo.getProcessStageEntry());
        result.setText(pojo.getResult());
        this.updateUI();
    }

    /**
     * 重置与增减table的组件尺寸
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // Components named as the remark field or "delButton" keep their own size and constraints.
        if ("supplyReport.houseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())) {
            return;
        }
        GridBagLayout manager = (GridBagLayout) XFScriminalTable.this.getLayout();
        GridBagConstraints constraint = manager.getConstraints(cop);
        int x = constraint.gridx;
        int y = constraint.gridy;
        int gridw = constraint.gridwidth;
        int gridh = constraint.gridheight;
        // The font size of "XFText.Font" is the unit for row heights: a size of 14 gives a
        // 42-pixel header row and a default data-row height of 168.
        int size = UIManager.getFont("XFText.Font").getSize();
        //手工设置table的列宽与行高
        manager.columnWidths = new int[]{150, 150, 250, 150, 250};
        manager.columnWeights = new double[]{150, 150, 250, 150, 250};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size * 3);
        rowWeights.add(0.0);
        //每一数据行的行高与默认高度
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }
        manager.rowHeights = rowHeights.stream().mapToInt(i -> i).toArray();
        int[] heights = defaultHeights.stream().mapToInt(i -> i).toArray();
        manager.rowWeights = rowWeights.stream().mapToDouble(i -> i).toArray();
        //将每个组件的宽度加起来
        int width = 0;
        // Adds the widths of the columns the component spans: gridx 2 with width 1 gives 250, and
        // gridx 0 with width 2 gives 300.
        for (int i = 0; i < manager.columnWidths.length; i++) {
            if (i >= constraint.gridx && i < constraint.gridx + constraint.gridwidth) {
                width += manager.columnWidths[i];
            }
        }
        //将每个组件的高度加起来
        int height = 0;
        for (int i = 0; i < manager.rowHeights.length; i++) {
            if (i >= constraint.gridy && i < constraint.gridy + constraint.gridheight) {
                height += manager.rowHeights[i];
            }
        }
        //不是输入框或复选面板且高度为0时
        if (!(cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel) && height == 0) {
            //使用默认高度
            for (int i = 0; i < heights.length; i++) {
                if (i >= constraint.gridy && i < constraint.gridy + constraint.gridheight) {
                    height += heights[i];
                }
            }
        }
        // The preferred size is only set when both sums are positive; otherwise the component
        // keeps its own.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // GridBagLayout.getConstraints returns a copy, so the constraints are written back with
        // setConstraints.
        manager.setConstraints(cop, constraint);
    }

    private void initComponents() {
        // Header texts come from the "bundles.input.criminal.criminal" resource bundle, so a
        // missing key throws MissingResourceException here.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{85, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 1E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFIcriminalTable.label1.text"));
        // The labels sit in row 0, columns 0 to 4, with weightx 10, 5, 25, 0 and 20; grid row 0
        // has a fixed height of 85.
        add(label1, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFIcriminalTable.label2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFIcriminalTable.label3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIcriminalTable.label4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFIcriminalTable.label5.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }
}
