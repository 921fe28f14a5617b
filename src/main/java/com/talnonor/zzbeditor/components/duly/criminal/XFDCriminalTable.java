/*
 * Lays out the criminal-entry grid: a header row of five labels and, below it, one row of five
 * input widgets per record. An anonymous XFDefaultTable subclass holds the rows and supplies the
 * hooks it calls back, such as the pojo list path, the record class, a starting row count of 1,
 * and addRowUI, which routes back into addRow here to build each row's widgets. After each add or
 * delete, the GridBagLayout row heights are recomputed from the current row count. init and
 * resetData both end in table.initData and rethrow its checked exceptions unchecked.
 */
package com.talnonor.zzbeditor.components.duly.criminal;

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
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PanelUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFDCriminalTable extends JLayeredPane implements XFtableable {

    /**
     * Removes every row before initData runs again, so the table is rebuilt from scratch rather
     * than appended to. The two checked exceptions are rethrown as RuntimeException.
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
     * Both this field and criminalTable hold this and are set before the table field is
     * initialised, since field initialisers run in declaration order. The anonymous table reaches
     * back through them.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    private XFDCriminalTable criminalTable = this;
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public void afterDel() {
            // Recomputes row heights from the remaining row count; 95 matches the header row
            // height set in initComponents.
            PanelUtils.setGridBagLayoutH(XFDCriminalTable.this.table.getDataModel().size(), 95, 205,
                    (GridBagLayout) XFDCriminalTable.this.getLayout());
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return 1;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyCriminalList";
        }

        @Override
        public Class getPojoClass() {
            return DulyCriminal.class;
        }

        // Called by the table with a record and its position. It casts to DulyCriminal, so any
        // other record type fails here.
        @Override
        public void addRowUI(Object o, int rownum) {
            XFDCriminalTable.this.criminalTable.addRow((DulyCriminal) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDCriminalTable.this.thisComponent;
        }
    };

    public XFDCriminalTable() {
        initComponents();
        init();
    }

    /**
     * initRowNum is 1, matching getInitRowNum in the anonymous table, and it is passed to the
     * table before initData runs.
     */
    private void init() {
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private final int initRowNum = 1;

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    /**
     * Appends at the end: with three rows, the new one goes to position 3.
     */
    public void addRow(DulyCriminal dulyCriminal) {
        addRow(dulyCriminal, table.getDataModel().size());
    }

    /**
     * Builds one row of five widgets in header order: name combo, investigation date, reason,
     * process stage and detail. The widgets are added to the table before their values are filled
     * in, then the grid heights are recomputed and the UI refreshed.
     */
    public void addRow(DulyCriminal dulyCriminal, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(false, false, ReportTypeEnum.TIMELY_REPORT);
        // isAllBlank is true only when both spouse id and name are null, empty or whitespace, so a
        // fresh record leaves the combo unselected.
        if (!StringUtils.isAllBlank(dulyCriminal.getSpouseId(), dulyCriminal.getName())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, dulyCriminal.getSpouseId(),
                    dulyCriminal.getRelation(), dulyCriminal.getName());
        }
        // The report date comes from the shared DulyReportPojo instance and is converted before
        // being handed to the date panel.
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel investigateDate = new CustomerDatePanel(null, false, null, PojoUtils.localDateToDate(tbdate));
        investigateDate.styleSetup();
        investigateDate.setPreferredSize(new Dimension(20, 0));
        XFInputPane reason = new XFInputPane();
        reason.getxFJTextPane().setMaxLength(200);
        List<Item> processStgList = new ArrayList<>();
        List<SysCodePojo> processStg = ConstantCacheUtils.getSysCodeList("processStg");
        // Builds the stage choices from the cached processStg codes. Only a code equal to 6 or 06
        // gets true as the fourth Item argument; every other code gets false.
        for (SysCodePojo pojo : processStg) {
            if ("6".equals(pojo.getCode()) || "06".equals(pojo.getCode())) {
                Item item2 = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                processStgList.add(item2);
            } else {
                Item item2 = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                processStgList.add(item2);
            }
        }
        XFCheckboxPanel processStage = new XFCheckboxPanel(processStgList, 1, null, null);
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(200);
        // Each widget name is the list path plus a field name, e.g.
        // dulyReport.dulyCriminalList.reason. The stage panel also gets a mark name for its entry
        // text.
        name.setName("dulyReport.dulyCriminalList.name");
        investigateDate.setName("dulyReport.dulyCriminalList.investigateDate");
        reason.setName("dulyReport.dulyCriminalList.reason");
        processStage.setName("dulyReport.dulyCriminalList.processStage");
        processStage.setMarkName("dulyReport.dulyCriminalList.processStageEntry");
        detail.setName("dulyReport.dulyCriminalList.detail");
        rowModel.add(name);
        rowModel.add(investigateDate);
        rowModel.add(reason);
        rowModel.add(processStage);
        rowModel.add(detail);
        reason.getxFJTextPane().setMaxLength(200);
        // Runs after the earlier setMaxLength(200) on detail, so the detail limit in effect is
        // 3000 while reason stays at 200.
        detail.getxFJTextPane().setMaxLength(3000);
        int titleRowCount = 1;
        // Row column weights 10, 5, 25, 8, 20 line up with the header label weights 10, 5, 25, 0,
        // 20, except in the stage column.
        int[] weightx = new int[]{10, 5, 25, 8, 20};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        table.addRow(rowNum, new XFDefaultRow(rowModel));

        investigateDate.setValue(PojoUtils.localDateToDate(dulyCriminal.getInvestigateDate()));
        reason.setText(dulyCriminal.getReason());
        processStage.setSelectValue(dulyCriminal.getProcessStage());
        processStage.setInputText(dulyCriminal.getProcessStageEntry());
        detail.setText(dulyCriminal.getDetail());
        PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 205, (GridBagLayout) getLayout());
        updateUI();
    }

    private void refreshLayoutTable(Component cop) {
        // Components with either of these names keep their size and constraints untouched.
        if ("houseRemark.remark".equals(cop.getName()) || "delButton".equals(cop.getName())) {

            return;
        }

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);

        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;


        // Heights scale with the themed text font size: a 14-point font gives a header row of 42
        // and a fallback row height of 168.
        int size = UIManager.getFont("XFText.Font").getSize();

        // Column widths and weights are both replaced with the same fixed values 150, 150, 250,
        // 150, 250.
        layout.columnWidths = new int[]{150, 150, 250, 150, 250};
        layout.columnWeights = new double[]{150, 150, 250, 150, 250};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        {
            rowHeights.add(size * 3);
            rowWeights.add(0.0);
        }
        // Every data row gets a height of 0 and a fallback of 12 font sizes; heights has no header
        // entry, unlike rowHeights.
        for (XFrow row : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        // Sums the widths of the columns the component spans: gridx 2 with gridwidth 1 gives 250.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width = width + layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height = height + layout.rowHeights[i];
            }
        }
        // Data rows have height 0, so other components fall back to heights, indexed by the same
        // grid row. With two rows and gridy 1, heights[1] gives 168 at font size 14. Input panes,
        // text panes and checkbox panels skip this and keep height 0.
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height = height + heights[i];
                }
            }
        }
        // The preferred size changes only when both sums are positive, so components that end with
        // height 0 keep their current size.
        if ((width > 0) && (height > 0)) {
            cop.setPreferredSize(new Dimension(width, height));
        }


        // Writes the unchanged constraints back after the row and column arrays were replaced.
        layout.setConstraints(cop, current);
    }

    /**
     * Sets up a six-column grid whose last column has a tiny weight, and a 95-pixel header row
     * holding one label per column 0 to 4. Label texts come from the criminal resource bundle.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{95, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFIcriminalTable.label1.text"));
        add(label1, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("duly.label2"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("duly.label3"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIcriminalTable.label4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("duly.label5"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
}
