/*
 * Shows the serious-illness records of the shared DulyReportPojo as a grid table: a header row of
 * six bundle labels, then one row of six input components per DulySeriousIllness. addRow builds
 * each row and hands it to an anonymous XFDefaultTable, which keeps the row model. After each
 * change, refreshLayoutTable recomputes every child's GridBagLayout constraints and preferred size
 * from fixed column widths and the font size. initData and delRow keep at least one row in both
 * the table and the pojo list, creating a blank record with a fresh id and appending it to the
 * shared list when none exist.
 */
package com.talnonor.zzbeditor.components.duly.seriousillness;

import cn.hutool.core.lang.Console;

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
import com.talnonor.zzbeditor.entity.duly.pojo.DulySeriousIllness;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 *   表格形式的个人重大疾病界面
 */
public class XFDdulyseriousillnessTable extends JLayeredPane implements XFtableable {

    /**
     * Drops every row from the table and rebuilds them from the current pojo list, so the pane
     * shows whatever DulyReportPojo now holds.
     */
    public void resetData(){
        table.removeRowAll();
        initData();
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
     * Minimum number of rows shown; initData pads the pojo list with blank records up to this
     * count.
     */
    private final int initRowNum = 1;

    /**
     * Holds this pane so the anonymous table below can return it from getJComponentUI; delRow
     * casts that value back to call addRow.
     */
    private JLayeredPane thisComponent = this;
    /**
     * Table model bound to the dulySeriousIllnessList property path, with an initial row count of
     * one; it returns false from needAddRow, and its rows are added through addRow.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulySeriousIllnessList";
        }

        @Override
        public Class getPojoClass() {
            return DulySeriousIllness.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public boolean needAddRow() {
            return false;
        }

        // Runs the inherited delete, then refills an emptied table, but only while the inherited
        // stop flag is set. A blank record with a new GUID goes into the shared pojo list first
        // and then into the UI, so list and rows stay the same length. The left panel is refreshed
        // for the list path at index 0, and the flag is set back to true in every case.
        @Override
        public void delRow() {
            super.delRow();
            //判断是否是跳过
            if (super.isDelStopFlag()) {
                //判断删除当前行后，是否还有行数据，假设没有，就创建空数据；
                //（step1.Pojo中）
                if (XFDdulyseriousillnessTable.this.table.getDataModel().size() < 1) {
                    DulySeriousIllness illness = new DulySeriousIllness();
                    //设置id
                    illness.setId(GuidUtil.get());
                    //在实体新建
                    DulyReportPojo instance = DulyReportPojo.getInstance();
                    List<DulySeriousIllness> illnessList = instance.getDulySeriousIllnessList();
                    illnessList.add(illness);
                    //（step2.ui界面中）
                    ((XFDdulyseriousillnessTable) this.getJComponentUI()).addRow(illness);
                }
                RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySeriousIllnessList", 0);
            }
            super.setDelStopFlag(true);

        }
    };

    @Override
    public void setEnabled(boolean enabled) {
        // After the enabled state changes, the table is asked to update its delete button.
        super.setEnabled(enabled);
        table.setDelButtonVisible();

    }


    public XFDdulyseriousillnessTable() {
        // initComponents must run first: it installs the GridBagLayout that refreshLayoutTable
        // casts getLayout() to, and the header row that data rows sit beneath.
        initComponents();
        initData();
    }

    /**
     * Builds max(initRowNum, list size) rows. Example: an empty list gives one pass that creates a
     * blank DulySeriousIllness, gives it a GUID, appends it to the shared list and adds its row; a
     * list of three gives three rows and appends nothing. Existing records with a blank id also
     * receive a GUID here, which changes the shared pojo.
     */
    private void initData() {
        DulyReportPojo instance = DulyReportPojo.getInstance();
        List<DulySeriousIllness> illnessList = instance.getDulySeriousIllnessList();
        int dataSize = illnessList.size();
        int loopSize = Math.max(initRowNum, dataSize);
        for (int i = 0; i < loopSize; i++) {
            DulySeriousIllness illness = i < dataSize ?
                    //取得第i个data，如果data为空，创建空data；
                    illnessList.get(i) : new DulySeriousIllness();
            if (StringUtils.isBlank(illness.getId())) {
                //设置id
                illness.setId(GuidUtil.get());
            }
            if (i >= dataSize) {
                //add到数据；
                illnessList.add(illness);
            }
            //初始化数据行；
            addRow(illness);
        }
        Component[] components = getComponents();
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }

    /**
     * Creates one row of six components, one per header column 0 to 5, each filled from the pojo
     * and named with its field's property path under dulyReport.dulySeriousIllnessList.
     */
    public void addRow(DulySeriousIllness pojo) {
        List<JComponent> rowModel = new ArrayList<>();
        XFCheckboxPanel xfCheckboxPanel = new XFCheckboxPanel(XFCheckboxPanel.checkList("illnessSta", 1),
                1, null, null);
        XFInputPane illnessName = new XFInputPane();
        //疾病名称字符限制
        illnessName.getxFJTextPane().setMaxLength(50);
        XFCheckboxPanel affectNormalWork = new XFCheckboxPanel(XFCheckboxPanel.trueOrFalse(), 2, null, null, true);

        //传reportDate
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel illnessDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        illnessDate.styleSetup();
        //hospital字符限制
        XFInputPane hospital = new XFInputPane();
        hospital.getxFJTextPane().setMaxLength(50);

        //detail字符限制
        XFInputPane detail = new XFInputPane();
        detail.getxFJTextPane().setMaxLength(3000);


        //设置已选的疾病状态
        if (null != pojo.getIllnessStatus()) {
            xfCheckboxPanel.setSelectValue(pojo.getIllnessStatus());
            xfCheckboxPanel.setInputText(pojo.getIllnessStatusEntry());
        }
        //给输入框设置值
        hospital.setText(pojo.getHospital());

        //给日期选择器设值
        if (pojo.getIllnessDate() != null) {
            illnessDate.setValue(DateUtils.parseDateToLocalDate(pojo.getIllnessDate()));
        }
        illnessName.setText(pojo.getIllnessName());
        if (StringUtils.isNotBlank(pojo.getAffectNormalWork())) {
            affectNormalWork.setSelectValue(pojo.getAffectNormalWork());
        }

        detail.setText(pojo.getDetail());
        xfCheckboxPanel.setMarkName("dulyReport.dulySeriousIllnessList.illnessStatusEntry");
        xfCheckboxPanel.setName("dulyReport.dulySeriousIllnessList.illnessStatus");
        //给输入框设置name
        hospital.setName("dulyReport.dulySeriousIllnessList.hospital");
        illnessDate.setName("dulyReport.dulySeriousIllnessList.illnessDate");
        illnessName.setName("dulyReport.dulySeriousIllnessList.illnessName");
        affectNormalWork.setName("dulyReport.dulySeriousIllnessList.affectNormalWork");
        detail.setName("dulyReport.dulySeriousIllnessList.detail");

        rowModel.add(xfCheckboxPanel);
        rowModel.add(illnessName);
        rowModel.add(affectNormalWork);
        rowModel.add(illnessDate);
        rowModel.add(hospital);
        rowModel.add(detail);


        // The new row's index is the current row count, so it is appended after the existing rows
        // below the single title row; weightx holds one weight per column.
        int titleRowCount = 1;
        int r = table.getDataModel().size();
        int[] weightx = {16, 13, 31, 16, 13, 14};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        table.addRow(r, new XFDefaultRow(rowModel));
        // Every child is re-measured because refreshLayoutTable rebuilds rowHeights from the row
        // count, which just grew by one.
        this.updateUI();
        for (Component component : getComponents()) {
            refreshLayoutTable(component);
        }

    }

    /**
     * 点击relation时输出日志
     */
    private void initRelationListener(XFCheckboxPanel relation, XFInputPane name) {
        relation.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Console.error("choose:");
            }
        });

    }

    /**
     * 按列宽和行高重新设置组件的约束和首选尺寸
     */
    private void refreshLayoutTable(Component cop) {
        // The delete button keeps whatever constraints and size it already has.
        if ("delButton".equals(cop.getName())) {
            return;
        }
        // Only the grid position and span are kept; insets, fill and anchor are replaced below,
        // and weights return to the defaults of a new GridBagConstraints.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Widths and weights are reset on every call, one entry per column.
        layout.columnWidths = new int[]{210, 140, 130, 180, 130, 160};
        layout.columnWeights = new double[]{21.0, 14.0, 13.0, 18.0, 13.0, 16.0};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // Row 0 is the header at four times the font size; each data row gets a minimum height of
        // 0, with three times the font size kept in heights as a fallback; the trailing entries
        // follow the last data row.
        rowHeights.add(size * 4);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 3);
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

        // Width sums the fixed widths of the spanned columns: a component at gridx 1 spanning one
        // column gets 140, one spanning columns 0 and 1 would get 350.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        // Height sums rowHeights over the spanned rows, so at font size 12 a header label in row 0
        // gets 48, while any data-row component first gets 0.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        //输入类组件不使用默认行高
        if (cop instanceof XFInputPane
                || cop instanceof XFJTextPane
                || cop instanceof XFCheckboxPanel) {
        } else {
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }

        // A preferred size is set only when both sums are positive, so components left at height 0
        // keep their existing preferred size.
        if (width > 0 && height > 0) {

            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, gbc);
    }

    /**
     * Places six bundle labels in row 0, columns 0 to 5; the seven-entry arrays set here are
     * replaced by refreshLayoutTable's six-column arrays on the first layout refresh.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.seriousillness");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("Dulyseriousillness.label1.text"));
        add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("Dulyseriousillness.label2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("Dulyseriousillness.label3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("Dulyseriousillness.label4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("Dulyseriousillness.label5.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("Dulyseriousillness.label6.text"));
        add(label6, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Font size of XFText.Font, the unit for the header height (size*4) and the fallback row
     * height (size*3); field initializers run before the constructor body, so it is set before
     * initData lays out rows.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();
    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel label1;
    private XFlabel label2;
    private XFlabel label3;
    private XFlabel label4;
    private XFlabel label5;
    private XFlabel label6;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
