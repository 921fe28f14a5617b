/*
 * Lays out DulyNoMatter rows on a GridBagLayout under a header row of three labels. Each row holds
 * a person combo box, a change-date picker and a free-text detail pane. An anonymous
 * XFDefaultTable bound to "dulyReport.dulyNoMatterList" manages the rows, and whenever it needs
 * one drawn it calls back addRowTable. addRowTable builds the widgets, inserts them through
 * table.addRow and then re-lays out every child with refreshLayoutTable. init and resetData load
 * rows from the list through table.initData, rethrowing its InstantiationException or
 * IllegalAccessException as RuntimeException.
 */
package com.talnonor.zzbeditor.components.duly.nomatter;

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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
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

public class XFDulyNoMatterTable extends JLayeredPane implements XFtableable{
    public XFDulyNoMatterTable() {
        initComponents();
        init();
    }

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.nomatter.nomatter");
        nameXFlabel = new XFlabel();
        changeDateXFlabel = new XFlabel();
        detailXFlabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {116, 129, 255, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- nameXFlabel ----
        nameXFlabel.setText(bundle.getString("XFDulyNoMatterTable.nameXFlabel.text"));
        add(nameXFlabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- changeDateXFlabel ----
        changeDateXFlabel.setText(bundle.getString("XFDulyNoMatterTable.changeDateXFlabel.text"));
        add(changeDateXFlabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- detailXFlabel ----
        detailXFlabel.setText(bundle.getString("XFDulyNoMatterTable.detailXFlabel.text"));
        add(detailXFlabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel nameXFlabel;
    private XFlabel changeDateXFlabel;
    private XFlabel detailXFlabel;

    private JLayeredPane thisComponent = this;
    private int initRowNum = 1;
    /**
     * Created by a field initializer, so it and thisComponent already exist when the constructor
     * calls init. initRowNum is declared above it and is already 1 when getInitRowNum is first
     * read.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return XFDulyNoMatterTable.this.initRowNum;
        }

        @Override
        public JComponent getJComponentUI() {
            return XFDulyNoMatterTable.this.thisComponent;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyNoMatterList";
        }

        @Override
        public Class getPojoClass() {
            return DulyNoMatter.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        // This callback is the table's only path to building the row widgets for a list element.
        @Override
        public void addRowUI(Object obj, int index) {
            XFDulyNoMatterTable.this.addRowTable((DulyNoMatter) obj, index);
        }

        @Override
        public void addRow(int index, XFrow xFrowInit) {
            super.addRow(index, xFrowInit);
        }
    };

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Builds one row's three widgets, hands them to the table at the given index, fills in the
     * stored values, and then recomputes the layout of every child.
     */
    public void addRowTable(DulyNoMatter dulyNoMatter, int index){
        List<JComponent> rowModel  = new ArrayList<>();
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(false,true,ReportTypeEnum.TIMELY_REPORT);
        // StringUtils.isAllBlank is true when both spouse id and relation are null, empty or
        // whitespace, and in that case the combo is left unselected.
        if(!StringUtils.isAllBlank(dulyNoMatter.getSpouseId(), dulyNoMatter.getRelation())){
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, dulyNoMatter.getSpouseId(), dulyNoMatter.getRelation(), dulyNoMatter.getName());
        }
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel changeDate = new CustomerDatePanel(null,false,null, PojoUtils.localDateToDate(tbdate));
        changeDate.styleSetup();
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(10000);
        // Each widget's name is the list property path plus the field it shows.
        name.setName("dulyReport.dulyNoMatterList.name");
        changeDate.setName("dulyReport.dulyNoMatterList.changeDate");
        detail.setName("dulyReport.dulyNoMatterList.detail");
        rowModel.add(name);
        rowModel.add(changeDate);
        rowModel.add(detail);

        // Weights per column match the 160/320/470 widths that refreshLayoutTable later sets.
        int[] weightX = {160, 320, 470};
        table.setWeightx(weightX);
        int numRowTitle = 1;
        table.setTitleRowCount(numRowTitle);
        table.addRow(index, new XFDefaultRow(rowModel));

        // The stored change date and detail text are applied only once the widgets sit in the
        // table.
        changeDate.setValue(PojoUtils.localDateToDate(dulyNoMatter.getChangeDate()));
        detail.setText(dulyNoMatter.getDetail());
        this.updateUI();
        // Every child is refreshed, not just the new row, because a row count change alters the
        // row-height arrays that every cell's size is taken from.
        for(Component component:this.getComponents()) {
            this.refreshLayoutTable(component);
        }
    }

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

    /**
     * Removes all rows, then rebuilds them from the list exactly as init does.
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
     * After the enabled state changes, the table is told to update its delete buttons' visibility.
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
     * Using the current row count as the index places the new row after the last one.
     */
    public void addRow(DulyNoMatter dulyNoMatter) {
        addRowTable(dulyNoMatter, table.getDataModel().size());
    }

    /** 刷新插入行的布局，这边不说是哪一行，而是所在范围内的所有输入框控制框的组件
     *
     */
    private void refreshLayoutTable(Component cop) {
        // Delete buttons keep the size and constraints the table gave them.
        if("delButton".equals(cop.getName())){
            return;
        }
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();
        // Weights equal to the widths split extra width in the ratio 160:320:470.
        layout.columnWidths = new int[]{160,320,470};
        layout.columnWeights = new double[]{160, 320, 470};

        // With font size 12 and two rows, rowHeights becomes {36,0,0,0} and heights {36,72,72}.
        // rowWeights becomes five zeros, one more entry than rowHeights.
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        rowHeights.add(size*3);
        defaultHeights.add(size*3);
        rowWeights.add(0.0);
        for (XFrow xFrow:getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size*6);
            rowWeights.add(0.0);
        }
        rowWeights.add(0.0);
        rowHeights.add(0);
        rowWeights.add(0.0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        // Sums the widths of the columns the cell spans; a cell at x=1 with width 1 gets 320.
        int width = 0;
        for(int i = 0; i < layout.columnWidths.length; i++){
            if(i>=x && i<x+gridw){
                width += layout.columnWidths[i];
            }
        }
        // Data rows have a row height of 0, so for them this sum is 0. Header labels at y=0 get 36
        // with font size 12.
        int height = 0;
        for(int i = 0; i < layout.rowHeights.length; i++){
            if(i>=y && i<y+gridh){
                height += layout.rowHeights[i];
            }
        }
        // Cells other than text panes or check-box panels whose height came to 0 fall back to the
        // default height, for example 72 for a combo at y=1. Text panes keep 0 and so get no
        // preferred size.
        if(!(cop instanceof XFInputPane || cop instanceof XFJTextPane || cop instanceof XFCheckboxPanel) && height == 0){
            for(int i = 0; i < heights.length; i++){
                if(i>=y && i<y + gridh){
                    height += heights[i];
                }
            }
        }
        // The preferred size is set only when both sums are positive; otherwise the component
        // sizes itself.
        if(width > 0 && height > 0){
            cop.setPreferredSize(new Dimension(width,height));
        }
        // The new constraints keep only position and span. Weights and padding are reset to the
        // GridBagConstraints defaults, with fill BOTH and no insets.
        layout.setConstraints(cop, gbc);
    }

}
