/*
 * Renders the work-avoid entries of the DulyReportPojo singleton as an editable grid.
 * initComponents adds a header row of six labels, and each DulyWorkAvoid then gets a row of six
 * input components, added through an anonymous XFDefaultTable bound to
 * "dulyReport.dulyWorkAvoidList". initData shows at least initRowNum rows and appends new entities
 * to the shared list when it is shorter. A delete that leaves no rows immediately adds a fresh
 * one. Every input's name is the property path it binds to. After each row change,
 * refreshLayoutTable recomputes the GridBagLayout column widths and row heights and each cell's
 * preferred size.
 */
package com.talnonor.zzbeditor.components.duly.workavoid;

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
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyWorkAvoid;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 岗位回避信息表格
 */
public class XFDdulyWorkAvoidTable extends JLayeredPane implements XFtableable {
    /**
     * Minimum number of rows shown; initData uses max(initRowNum, list size).
     */
    private final int initRowNum = 1;

    /**
     * Removes every row, then rebuilds from the shared list, so rows again match its entries.
     */
    public void resetData(){
        table.getDataModel();
        table.removeRowAll();
        initData();
    }

    @Override
    public void setSelectedIndex(int row){
        table.setSelectedIndex(row);
    }

    @Override
    public int getSelectedIndex(){
        return table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel(){
        return table.getDataModel();
    }
    /**
     * Holds this pane so the anonymous table's getJComponentUI can return the outer component.
     */
    private JLayeredPane thisComponent;

    private XFDefaultTable table;

    /**
     * Creates new form XFDdulyWorkAvoidTable
     */
    public XFDdulyWorkAvoidTable() {
        thisComponent = this;
        table = new XFDefaultTable() {

            @Override
            public int getInitRowNum() {
                return initRowNum;
            }

            @Override
            public String getPojoListName() {
                return "dulyReport.dulyWorkAvoidList";
            }

            @Override
            public Class getPojoClass() {
                return DulyWorkAvoid.class;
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

            // When the stop flag is set after the superclass delete, an empty table gets a new
            // entity with a fresh GUID, added both to the shared list and as a row, so one row
            // always remains. The left panel is then refreshed for this list.
            @Override
            public void delRow() {
                super.delRow();
                if(super.isDelStopFlag()) {
                    if (table.getDataModel().size() < 1) {
                        //若删除后，所有行都被删除了，则在重新添加一行初行数据
                        DulyWorkAvoid pojo = new DulyWorkAvoid();
                        pojo.setId(GuidUtil.get());
                        DulyReportPojo dulyReportPojo = DulyReportPojo.getInstance();
                        List<DulyWorkAvoid> pojoList = dulyReportPojo.getDulyWorkAvoidList();
                        pojoList.add(pojo);
                        ((XFDdulyWorkAvoidTable) getJComponentUI()).addRow(pojo);
                    }
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyWorkAvoidList", 0);
                }
                // Restores the flag to true after every delete, whichever branch ran.
                super.setDelStopFlag(true);
            }

        };
        // initComponents must precede initData, because refreshLayoutTable casts getLayout() to
        // the GridBagLayout set there.
        initComponents();
        initData();

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Re-evaluates delete-button visibility after the enabled state changes.
        table.setDelButtonVisible();
    }

    private void initData() {
        //默认创建一个对象，在窗体初始化的时候
        DulyReportPojo dulyReportPojo = DulyReportPojo.getInstance();
        List<DulyWorkAvoid> pojoList = dulyReportPojo.getDulyWorkAvoidList();
        int size = pojoList.size();//集合大小
        // For example, an empty list gives n = 1 with one new entity appended, while three entries
        // give three rows.
        int n = Math.max(initRowNum, size);//初始化行数

        for (int i = 0; i < n; i++) {
            DulyWorkAvoid pojo = (i < size) ? pojoList.get(i) : new DulyWorkAvoid();
            // Existing entries with a blank id also receive a GUID here.
            if(StringUtils.isBlank(pojo.getId())){
                pojo.setId(GuidUtil.get());
            }
            // Only rows past the list's end are new entities, so list order and row order stay
            // aligned.
            if(i>=size) {
                pojoList.add(pojo);
            }
            addRow(pojo);//数据库数据行数少于初始化行数时 这时size<i 会新增行
        }

        // Reapplies layout sizing to every child now that the row count is final.
        Component[] components = this.getComponents();
        for (Component component : components) {
            refreshLayoutTable(component);
        }
    }

    /**
     * Builds six cells: name, relation checkboxes, work unit, position, change date and detail.
     * Their max lengths are 50, 100, 100 and 3000. The row is placed at index equal to the current
     * model size, so it is always appended at the end.
     */
    public void addRow(DulyWorkAvoid pojo) {
        List<JComponent> componentsList = new ArrayList<>();
        XFInputPane nameLabel = new XFInputPane();
        nameLabel.getxFJTextPane().setMaxLength(50);
        XFCheckboxPanel avoidRelationLabel = new XFCheckboxPanel(XFCheckboxPanel.checkList("avoidedStatus", 0), 1, null, null);
        XFInputPane deptNameLabel = new XFInputPane();
        deptNameLabel.getxFJTextPane().setMaxLength(100);
        XFInputPane postLabel = new XFInputPane();
        postLabel.getxFJTextPane().setMaxLength(100);
        XFInputPane detailsLabel = new XFInputPane();
        detailsLabel.getxFJTextPane().setMaxLength(3000);
        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        // The picker receives the basic info report date, converted to a Date by PojoUtils.
        CustomerDatePanel dateLabel = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        dateLabel.styleSetup();
        //回显
        nameLabel.setText(pojo.getName());
        if (StringUtils.isNotBlank(pojo.getRelation())) {//这里证明修改过，反之没有修改过那么回显的是 未被核实
            avoidRelationLabel.setSelectValue(pojo.getRelation());
        }
        deptNameLabel.setText(pojo.getWorkUnit());
        postLabel.setText(pojo.getPosition());
        // A null change date leaves the picker at its initial value.
        if (pojo.getChangeDate() != null) {
            dateLabel.setValue(DateUtils.parseDateToLocalDate(pojo.getChangeDate()));
        }
        detailsLabel.setText(pojo.getDetail());
        //绑定对象取值
        nameLabel.setName("dulyReport.dulyWorkAvoidList.name");
        avoidRelationLabel.setName("dulyReport.dulyWorkAvoidList.relation");
        deptNameLabel.setName("dulyReport.dulyWorkAvoidList.workUnit");
        postLabel.setName("dulyReport.dulyWorkAvoidList.position");
        dateLabel.setName("dulyReport.dulyWorkAvoidList.changeDate");
        detailsLabel.setName("dulyReport.dulyWorkAvoidList.detail");
        //将组件装在容器中
        componentsList.add(nameLabel);
        componentsList.add(avoidRelationLabel);
        componentsList.add(deptNameLabel);
        componentsList.add(postLabel);
        componentsList.add(dateLabel);
        componentsList.add(detailsLabel);
        // One header row precedes data rows; the six column weights sum to 103.
        int titleRowCount = 1;
        int r = table.getDataModel().size();
        int[] weightx = {16, 13, 31, 16, 13, 14};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // The listener is attached before the row joins the table, so selections made later fill
        // the name cell.
        initRelationListener(avoidRelationLabel,nameLabel);
        //添加进表格中
        table.addRow(r, new XFDefaultRow(componentsList));
        // Each added row changes the row count that refreshLayoutTable reads, so every child is
        // re-laid out.
        this.updateUI();

        for (Component component : this.getComponents()) {
            refreshLayoutTable(component);
        }
    }

    /**
     * 关系选为配偶时，自动填入配偶姓名
     */
    private void initRelationListener(XFCheckboxPanel xfCheckboxPanel, XFInputPane xfLabel){
        // Only JCheckBox children get the listener; other children of the panel are ignored.
        Component[] components = xfCheckboxPanel.getComponents();
        for (Component component : components) {
            if(component instanceof JCheckBox){
                ((JCheckBox) component).addItemListener(e -> {
                        // 项目状态变化事件
                    if(e.getStateChange() == ItemEvent.SELECTED){
                        // On selection of code "01", the first spouse entry whose relation is "02"
                        // or "03" supplies the name. With no match the name is left unchanged, and
                        // deselection does nothing.
                        String code = xfCheckboxPanel.getSelectItem().getCode();
                        if(code.equals("01")){// 配偶
                            List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
                            // Entries with a blank relation are skipped before comparing codes.
                            Optional<DulySpouse> optional = spouseList.stream().filter(item -> StringUtils.isNotBlank(item.getRelation()) && (item.getRelation().equals("02") || item.getRelation().equals("03"))).findFirst();
                            if(optional.isPresent()){
                                xfLabel.setText(optional.get().getName());
                            }
                        }
                    } else if(e.getStateChange() == ItemEvent.DESELECTED){

                    }
                });
            }
        }
    }

    private void refreshLayoutTable(Component component) {
        // Components named "delButton" keep their existing constraints and size.
        if ("delButton".equals(component.getName())) {
            return;
        }

        // Row heights scale with this font size; for example, size 14 gives a 56-pixel header and
        // a 42-pixel fallback row.
        int default_font_size = UIManager.getFont("XFText.Font").getSize();

        // Requires the GridBagLayout installed by initComponents.
        GridBagLayout layout = (GridBagLayout) getLayout();

        // 获取组件位置信息
        GridBagConstraints componentOldConstraints = layout.getConstraints(component);
        int gridx = componentOldConstraints.gridx;
        int gridy = componentOldConstraints.gridy;
        int gridwidth = componentOldConstraints.gridwidth;
        int gridheight = componentOldConstraints.gridheight;

        // 表格局部格式调整 开始
        // 1 渲染列表各前
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // The big font type widens only the fourth column, from 160 to 180.
            layout.columnWidths = new int[]{160, 210, 140, 180, 130, 150};
        } else {
            layout.columnWidths = new int[]{160, 210, 140, 160, 130, 150};
        }
        layout.columnWeights = new double[]{16d, 21d, 14D, 16d, 13d, 15d};

        // 2 行位置调整
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultRowHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();

        // The header row gets font size times 4, and data rows get 0, meaning no minimum.
        // rowWeights ends up one entry longer than rowHeights; for example, two data rows give
        // four heights and five weights.
        rowHeights.add(default_font_size * 4);
        defaultRowHeights.add(default_font_size * 3);
        rowWeights.add(0d);

        // Adds one height, fallback height and weight per data row.
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultRowHeights.add(default_font_size * 3);
            rowWeights.add(0d);
        }

        rowWeights.add(0d);
        rowHeights.add(0);

        rowWeights.add(0d);

        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] defaultRowHeight = defaultRowHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        // 表格局部格式调整 结束

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // New constraints keep the cell's grid position and span, but reset insets, fill, anchor,
        // weights and padding to these values.
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.gridheight = gridheight;

        // Sums the widths of spanned columns; for example, gridx 1 with span 2 in the normal font
        // gives 210 + 140 = 350.
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= gridx && i < (gridx + gridwidth)) {
                width += layout.columnWidths[i];
            }
        }

        // Data rows contribute 0 here, so a data-row cell's height starts at 0.
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= gridy && i < (gridy + gridheight)) {
                height += layout.rowHeights[i];
            }
        }

        // 组件高度为空 去用默认的
        if (!(component instanceof XFInputPane) && !(component instanceof XFJTextPane) && !(component instanceof XFCheckboxPanel)) {
            // Cells other than input panes, text panes and checkbox panels fall back to font size
            // times 3 per spanned row. The excluded types keep height 0 and so are not given a
            // preferred size below.
            if (height == 0) {
                for (int i = 0; i < defaultRowHeight.length; i++) {
                    if (i >= gridy && i < (gridy + gridheight)) {
                        height += defaultRowHeight[i];
                    }
                }
            }
        }

        // The preferred size is set only when both dimensions are positive.
        if (width > 0 && height > 0) {
            component.setPreferredSize(new Dimension(width, height));
        }

        // Replaces the component's constraints with the rebuilt ones.
        layout.setConstraints(component, gridBagConstraints);
    }

    /**
     * Places the six header labels in row 0, columns 0 to 5. The initial column and row arrays are
     * replaced on the first refreshLayoutTable call.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundles = ResourceBundle.getBundle("bundles.duly.workavoid");
        nameLabel = new XFlabel();
        avoidRelationLabel = new XFlabel();
        deptNameLabel = new XFlabel();
        postLabel = new XFlabel();
        dateLabel = new XFlabel();
        detailsLabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 240, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.nameLabel.text"));
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- avoidRelationLabel ----
        avoidRelationLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.avoidRelationLabel.text"));
        add(avoidRelationLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- deptNameLabel ----
        deptNameLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.deptNameLabel.text"));
        add(deptNameLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- postLabel ----
        postLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.postLabel.text"));
        add(postLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- dateLabel ----
        dateLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.dateLabel.text"));
        add(dateLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- detailsLabel ----
        detailsLabel.setText(bundles.getString("XFDdulyWorkAvoidDetail.detailsLabel.text"));
        add(detailsLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel nameLabel;
    /**
     * Header labels only; data cells are local to each addRow call.
     */
    private XFlabel avoidRelationLabel;
    private XFlabel deptNameLabel;
    private XFlabel postLabel;
    private XFlabel dateLabel;
    private XFlabel detailsLabel;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
