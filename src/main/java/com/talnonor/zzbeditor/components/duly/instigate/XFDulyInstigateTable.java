/*
 * Lays out instigation items as a grid: a header row of four bundle-sourced labels, then one row
 * per DulyInstigate with a name combobox, date picker, checkbox panel and free-text detail. An
 * anonymous XFDefaultTable bound to the dulyReport.dulyInstigateList path keeps the row
 * bookkeeping. It calls back into addRowTable for each row it shows, and addRowTable hands the
 * built editors back to table.addRow. After each row is added, every child's GridBag constraints
 * and preferred size are recomputed from fixed column widths and the global text font size. Field
 * initializers create the table before the constructor body runs, which init relies on.
 */
package com.talnonor.zzbeditor.components.duly.instigate;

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
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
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
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 诱因情况项表格
 */
public class XFDulyInstigateTable extends JLayeredPane implements XFtableable {

    public XFDulyInstigateTable() {
        initComponents();
        init();
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.instigate.instigate");
        nameXFlabel = new XFlabel();
        changeDateFlabel = new XFlabel();
        instigateSituationFlabel = new XFlabel();
        detailXFlabel = new XFlabel();
        // These five-column, four-row arrays with a tiny trailing weight are only a starting
        // point; refreshLayoutTable replaces them with four column widths and per-row heights.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        nameXFlabel.setText(bundle.getString("XFDulyInstigateTable.nameXFlabel.text"));
        add(nameXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                new Insets(0, 0, 0, 0), 0, 0));
        changeDateFlabel.setText(bundle.getString("XFDulyInstigateTable.changeDateFlabel.text"));
        add(changeDateFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                                     GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), 0, 0));
        instigateSituationFlabel.setText(bundle.getString("XFDulyInstigateTable.instigateSituationFlabel.text"));
        add(instigateSituationFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                                             GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                             new Insets(0, 0, 0, 0), 0, 0));
        detailXFlabel.setText(bundle.getString("XFDulyInstigateTable.detailXFlabel.text"));
        add(detailXFlabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                                                  GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                                  new Insets(0, 0, 0, 0), 0, 0));
    }


    /**
     * Kept as a field so the anonymous table can return this pane as its UI host from
     * getJComponentUI.
     */
    private JLayeredPane thisComponent = this;
    /**
     * One row is requested at start, both through getInitRowNum and through the explicit
     * setInitRowNum call in init.
     */
    private int initRowNum = 1;
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return XFDulyInstigateTable.this.initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDulyInstigateTable.this.thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyInstigateList";
        }

        @Override
        public Class getPojoClass() {
            return DulyInstigate.class;
        }


        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        // Each pojo the table wants shown is cast to DulyInstigate and built by addRowTable at the
        // given row index.
        @Override
        public void addRowUI(Object pojo, int rowNum) {
            XFDulyInstigateTable.this.addRowTable( (DulyInstigate) pojo, rowNum);
        }

        @Override
        public void addRow(int rowNum, XFrow row) {
            super.addRow(rowNum, row);
        }
    };

    public XFDefaultTable getTable() {
        return this.table;
    }

    /**
     * Builds the four editors for one item, registers them as a table row at rowNum, then loads
     * the pojo's values into them and refreshes the layout of all children. Each editor's
     * component name is set to a property path under dulyReport.dulyInstigateList.
     */
    public void addRowTable(DulyInstigate pojo, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        //姓名
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, ReportTypeEnum.TIMELY_REPORT);
        name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
        // The saved choice is restored only when spouseId or relation holds non-blank text;
        // isAllBlank treats null as blank, so a fresh pojo leaves the combobox unselected.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }
        //时间
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        // The report date is read from the shared DulyReportPojo instance and passed to the date
        // panel's constructor after conversion to Date.
        CustomerDatePanel changeDate = new CustomerDatePanel(null, false, null,PojoUtils.localDateToDate(tbdate) );
        changeDate.styleSetup();
        //诱因情况
        ArrayList<Item> instigateSituationItems = XFCheckboxPanel.checkList("foreignRope", 1);
        XFCheckboxPanel instigateSituation = new XFCheckboxPanel(instigateSituationItems, 1, null, true, null, false);
        // Limits the checkbox panel's first text area to 100 characters; the detail pane below
        // allows 3000.
        instigateSituation.getTextArea().get(0).setMaxLength(100);
        //详情
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);

        name.setName("dulyReport.dulyInstigateList.name");
        changeDate.setName("dulyReport.dulyInstigateList.changeDate");
        instigateSituation.setName("dulyReport.dulyInstigateList.instigateSituation");
        // The free-text entry gets its own mark name, separate from the name used for the selected
        // checkbox values.
        instigateSituation.setMarkName("dulyReport.dulyInstigateList.instigateSituationEntry");
        detail.setName("dulyReport.dulyInstigateList.detail");


        rowModel.add(name);
        rowModel.add(changeDate);
        rowModel.add(instigateSituation);
        rowModel.add(detail);

        // The weights 120/200/160/470 follow the editor order name, date, situation, detail; they
        // and the single title row are set again on every add.
        int TitleRowCount = 1;
        int [] weightx = new int[]{120,200,160,470};
        table.setWeightx(weightx);
        table.setTitleRowCount(TitleRowCount);
        table.addRow(rowNum, new XFDefaultRow(rowModel));

        // Values are written only after the row is in the table, so the pojo's stored date,
        // selections, entry text and detail replace the editors' initial state.
        changeDate.setValue(PojoUtils.localDateToDate(pojo.getChangeDate()));
        instigateSituation.setSelectMultiValue(pojo.getInstigateSituation());
        instigateSituation.setInputText(pojo.getInstigateSituationEntry());
        detail.setText(pojo.getDetail());
        // Every child is refreshed, not only the new row, because each call rebuilds the
        // row-height arrays from the current data model size.
        updateUI();
        Component[] components = this.getComponents();
        for (Component cop : components) {
            refreshLayoutTable(cop);
        }
    }

    private void init(){
        table.setInitRowNum(initRowNum);
        // initData can fail with InstantiationException or IllegalAccessException; both are
        // rethrown unchecked, so the constructor declares neither.
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clears every row and rebuilds through initData; the same two exceptions are rethrown as
     * RuntimeException.
     */
    public void resetData(){
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    public int getSelectedIndex(){
        return table.getSelectedIndex();
    }

    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * setDelButtonVisible runs after super.setEnabled, so the delete-button update sees the new
     * enabled flag.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    public int getInitRowNum() {
        return table.getInitRowNum();
    }

    /**
     * Appends at the end: the index is the current row count, so with 2 existing rows the new one
     * goes to index 2.
     */
    public void addRow(DulyInstigate pojo) {
        addRowTable(pojo, table.getDataModel().size());
    }

    /**
     * Recomputes one child's grid constraints and preferred size from the current rows; a
     * component named delButton is returned from untouched.
     */
    private void refreshLayoutTable(Component cop) {
        if ("delButton".equals(cop.getName())) {
            return;
        }
        // The cell position and span are read before the layout arrays are replaced below.
        GridBagLayout layout = (GridBagLayout)this.getLayout();
        GridBagConstraints g1 = layout.getConstraints(cop);
        int x = g1.gridx;
        int y = g1.gridy;
        int w = g1.gridwidth;
        int h = g1.gridheight;
        //全局的字体大小
        int fontSize = UIManager.getFont("XFText.Font").getSize();



        //重置columnWidths
        layout.columnWidths = new int[]{120,200,160,420};
        //重置columnWeights
        layout.columnWeights = new double[]{120.0,200.0,160.0,420.0};

        //重置rowHeights
        List<Integer> rowHeights = new ArrayList<>();
        // rowHeights feeds the layout, and rHeights is a parallel fallback used only to size
        // components; both derive from the XFText.Font size. With 2 data rows and font size 14
        // they become {42,0,0,0} and {42,56,56}.
        List<Integer> rHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        //表头行
        rowHeights.add(fontSize*3);
        rHeights.add(fontSize*3);
        rowWeights.add(0.0);
        //数据行
        for (XFrow xFrow : getDataModel()) {

            //行高自适应
            rowHeights.add(0);

            // A data row gets 0 in rowHeights, so GridBag sizes it from its components, while
            // rHeights records fontSize*4 for the fallback.
            rHeights.add(fontSize * 4);
            rowWeights.add(0.0);
        }
        //追加一行，占位
        rowWeights.add(0.0);
        // A trailing empty row follows the data rows; it appears only in rowHeights and
        // rowWeights.
        rowHeights.add(0);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] rowHeights1 = rHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();


        //重置约束
        GridBagConstraints g2 = new GridBagConstraints();
        // The fresh constraints keep only the cell position and span, with BOTH fill and no
        // insets; weights and padding fall to the GridBagConstraints defaults.
        g2.insets = new Insets(0, 0, 0, 0);
        g2.fill = GridBagConstraints.BOTH;
        g2.anchor = GridBagConstraints.CENTER;
        g2.gridx = x;
        g2.gridy = y;
        g2.gridwidth = w;
        g2.gridheight = h;


        // Sums the fixed column widths 120/200/160/420 over the spanned columns; for example,
        // gridx 1 with width 2 gives 200+160 = 360.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x&&i < x+w) {
                width = width + layout.columnWidths[i];
            }
        }
        // Header cells get fontSize*3 here, while data-row cells sum to 0 because their rowHeights
        // entries are 0.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y&&i < y+h) {
                height = height + layout.rowHeights[i];
            }
        }

        //重新设置控件首选尺寸
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel)) {
            // Input panes, text panes and checkbox panels keep height 0 and so skip
            // setPreferredSize; other data-row components fall back to rHeights, e.g. fontSize*4 =
            // 56 at size 14.
            if (height == 0) {
                for (int i = 0; i < rHeights.size(); i++) {
                    if (i >= y&&i < y+h) {
                        height = height + rowHeights1[i];
                    }
                }
            }
        }

        // A zero width or height leaves the component's existing preferred size in place.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, g2);
    }

    private XFlabel nameXFlabel;
    private XFlabel changeDateFlabel;
    private XFlabel instigateSituationFlabel;
    private XFlabel detailXFlabel;

}
