/*
 * Builds a Swing form pane for body-status entries. The pane has a header row of six column
 * labels, one editable row per IBodyStatusPojo in the InputReportPojo singleton's bodyStatusList,
 * and a remark row at the bottom. The constructor makes sure the list holds at least initRowNum
 * entries and calls addRow for each one. addRow hands the row's components to an inner
 * XFDefaultTable, moves the remark row down one grid row, and resizes every child. The table's
 * delRow override moves the remark row back up, and if the table is left empty it appends a fresh
 * pojo and row, so the table never shows fewer than one row.
 */
package com.talnonor.zzbeditor.components.input.bodystatus;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.input.house.XFIhouseOutIn;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.bodystatus.IBodyStatusPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.lang3.StringUtils;

public class XFIbodystatusTable extends JLayeredPane implements XFtableable {
    /**
     * Font size read from the XFText.Font look-and-feel key when the pane is built; the
     * constructor and refreshLayoutTable use their own locals of the same name instead.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();
    /**
     * Minimum number of data rows the constructor creates. It is also the number of grid rows the
     * remark row is shifted by each time addRow runs.
     */
    private final int initRowNum = 1;
    /**
     * The XFtableable methods here pass straight through to the inner table, so selection and the
     * row model live only in that table.
     */
    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }
    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }
    @Override
    public List<XFrow> getDataModel(){
        return table.getDataModel();
    }
    /**
     * Lets the anonymous table below return the outer pane from getJComponentUI without having to
     * qualify this.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table model for this pane: one initial row, a delete confirmation message, and rows bound to
     * the bodyStatusList property as IBodyStatusPojo objects.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        public JComponent getJComponentUI() {
            return thisComponent;
        }
        @Override
        public int getInitRowNum(){
            return initRowNum;
        }
        @Override
        public boolean isShowDelMsg() {
            return true;
        }
        @Override
        public String getPojoListName() {
            return "bodyStatusList";
        }
        @Override
        public Class getPojoClass() {
            return IBodyStatusPojo.class;
        }

        // The follow-up steps run only when isDelStopFlag() reports true after the base deletion.
        // The flag is then reset to true on every call, whatever the outcome.
        @Override
        public void delRow() {
            super.delRow();
            if(super.isDelStopFlag()) {
                // One row is gone, so the remark label and input move up one grid row to stay
                // directly under the last data row.
                XFIbodystatusTable.this.commpentMoveRow(-1);
                // When the last row has been deleted, a blank pojo with a new GUID is added to the
                // singleton's list and shown. addRow shifts the remark row down again, so its grid
                // position ends where it started.
                if (XFIbodystatusTable.this.table.getDataModel().size() < 1) {
                    IBodyStatusPojo bodyStatusPojo = new IBodyStatusPojo();
                    bodyStatusPojo.setId(GuidUtil.get());
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IBodyStatusPojo> bodyStatusList = instance.getBodyStatusList();
                    bodyStatusList.add(bodyStatusPojo);
                    ((XFIbodystatusTable) getJComponentUI()).addRow(bodyStatusPojo);
                }
                RequiredMsgUtils.refreshLeftPanel(getPojoListName(), 0);
                // Row count has changed, so every child's preferred size is recomputed against the
                // new rowHeights array.
                for (Component component : XFIbodystatusTable.this.getComponents()) {
                    XFIbodystatusTable.this.refreshLayoutTable(component);
                }
            }
            super.setDelStopFlag(true);
        }


    };
    private XFlabel diseaseTypeLabel;
    private XFlabel diseaseNameLabel;
    private XFlabel ifInfluenceLabel;
    private XFlabel timeLabel;
    private XFlabel mechanismLabel;
    private XFlabel bodyStatusLabel;
    private XFlabel remarkLabel;
    private XFJTextPane remarkInput;

    /**
     * initComponents must run first, because remarkInput is created there and used on the lines
     * below.
     */
    public XFIbodystatusTable() {
        initComponents();
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IBodyStatusPojo> iBodyStatusPojoList = instance.getBodyStatusList();
        IMatterRemarkPojo bodyStatusRemark = instance.getBodyStatusRemark();
        remarkInput.setName("bodyStatusRemark.remark");
        // When remarkInput is saved, the remark's basicinfoId is stamped with the current basic
        // info id. If no basic info exists yet, this step is skipped.
        ComponentSaverUtil.addSaveListener(remarkInput, ()->{
            InputReportPojo inputReportPojo = InputReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if(basicinfo != null){
                //设置remark的basicinfoId
                ChangeEntityUtils.setValue("bodyStatusRemark.basicinfoId", basicinfo.getId());
            }
        });
        initData(bodyStatusRemark);

        int size = initRowNum;
        int dataSize = iBodyStatusPojoList.size();
        // Example: with an empty list, loopSize is max(1, 0) = 1, so one new pojo is created,
        // given an id, appended and shown. With three stored entries, loopSize is 3 and only
        // entries with a blank id get a new GUID.
        int loopSize = Math.max(size,dataSize);
        for (int i = 0; i < loopSize; i++) {
            IBodyStatusPojo iBodyStatusPojo = i < dataSize?iBodyStatusPojoList.get(i):new IBodyStatusPojo();
            if (StringUtils.isBlank(iBodyStatusPojo.getId())) {
                iBodyStatusPojo.setId(GuidUtil.get());
            }
            // Only pojos created here are appended, so rows on screen and list entries stay in the
            // same order and count.
            if(i >= dataSize){
                iBodyStatusPojoList.add(iBodyStatusPojo);
            }
            addRow(iBodyStatusPojo);
        }
        PopupMenuUtil.add(remarkInput);
    }

    private void initData(IMatterRemarkPojo bodyStatusRemark) {
        // Clears any selection before rows exist; the remark text is then filled from the stored
        // remark pojo.
        setSelectedIndex(-1);
        remarkInput.setText(bodyStatusRemark.getRemark());
    }
    @Override
    public void setEnabled(boolean enabled) {
        // Delete-button visibility is re-evaluated whenever the enabled state changes.
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }
    /**
     * Builds the six cell components for one pojo, fills them from its non-null fields, binds them
     * by name, and appends them as the table's last row. It then shifts the remark row and resizes
     * all children.
     */
    public void addRow(IBodyStatusPojo pojo) {
        List<JComponent> rowModel = new ArrayList<>();

        XFCheckboxPanel xfCheckboxPanel = new XFCheckboxPanel(XFCheckboxPanel.checkList("illnessSta",1),1,null,null);
        XFInputPane illnessName = new XFInputPane();
        illnessName.getxFJTextPane().setMaxLength(50);
        // These locals shadow the header-label fields of the same names; inside this method they
        // refer to the row's input components.
        XFCheckboxPanel ifInfluenceLabel = new XFCheckboxPanel(XFCheckboxPanel.trueOrFalse(),2,null,null);
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector timeLabel = new YearMonthDateSelector(settings);
        // Reads the report date from the singleton's basic info, so that basic info must already
        // be set before any row is added.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));
        XFInputPane mechanismLabel = new XFInputPane();
        mechanismLabel.getxFJTextPane().setMaxLength(50);
        XFInputPane bodyStatusLabel = new XFInputPane();
        bodyStatusLabel.getxFJTextPane().setMaxLength(100);

        //编辑时设置表格默认值
        if(null != pojo.getIllnessStatus()){
            xfCheckboxPanel.setSelectValue(pojo.getIllnessStatus());
            xfCheckboxPanel.setInputText(pojo.getIllnessStatusEntry());
        }
        if(null != pojo.getIllnessDateMonth()){
            timeLabel.setText(DateUtils.toDateCN(pojo.getIllnessDateMonth()));
        }
        if(null != pojo.getIllnessName()){
            illnessName.setText(pojo.getIllnessName());
        }
        if(null != pojo.getAffectNormalWork()){
            ifInfluenceLabel.setSelectValue(pojo.getAffectNormalWork());
        }
        if(null != pojo.getHospital()){
            mechanismLabel.setText(pojo.getHospital());
        }
        if(null != pojo.getActuality()){
            bodyStatusLabel.setText(pojo.getActuality());
        }

        // Names follow the pattern listName.property, matching getPojoListName and the
        // IBodyStatusPojo accessors used above. The checkbox panel carries a second mark name for
        // its free-text entry.
        xfCheckboxPanel.setMarkName("bodyStatusList.illnessStatusEntry");
        xfCheckboxPanel.setName("bodyStatusList.illnessStatus");
        timeLabel.setName("bodyStatusList.illnessDateMonth");
        illnessName.setName("bodyStatusList.illnessName");
        ifInfluenceLabel.setName("bodyStatusList.affectNormalWork");
        mechanismLabel.setName("bodyStatusList.hospital");
        bodyStatusLabel.setName("bodyStatusList.actuality");

        // Insertion order must match the header columns 0–5: status, name, affects work, month,
        // hospital, actuality.
        rowModel.add(xfCheckboxPanel);
        rowModel.add(illnessName);
        rowModel.add(ifInfluenceLabel);
        rowModel.add(timeLabel);
        rowModel.add(mechanismLabel);
        rowModel.add(bodyStatusLabel);

        int titleRowCount = 1;
        // Taking the size before insertion gives the index just past the last row, so the new row
        // is appended. For example, with two rows it goes in at index 2.
        int r = table.getDataModel().size();

        int[] weightx = new int[]{40, 15, 15, 10, 10, 10} ;
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        initNumberFocusListener(illnessName, mechanismLabel, bodyStatusLabel,pojo);
        table.addRow(r, new XFDefaultRow(rowModel));
        // Each added row pushes the remark row down by initRowNum (one) grid row. Its gridy
        // therefore stays at row count plus one, which matches the last entry that
        // refreshLayoutTable puts in rowHeights.
        commpentMoveRow(initRowNum);
        for (Component component : getComponents()) {
            refreshLayoutTable(component);
        }
    }

    /**
     * Only these three text inputs copy their text back into the pojo, and they do so on focus
     * loss rather than on each keystroke.
     */
    private void initNumberFocusListener(XFInputPane illnessName, XFInputPane mechanismLabel, XFInputPane bodyStatusLabel, IBodyStatusPojo iBodyStatusPojo) {
        illnessName.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Text longer than 50 characters is cleared both on screen and in the pojo, and a
                // warning is shown. Either way the required-field side panel for bodyStatusList is
                // refreshed afterwards.
                if(illnessName.getText().length() > 50){
                    illnessName.setText("");
                    TipsUtil.warningRedOption("疾病名称最大输入50个字符");
                    iBodyStatusPojo.setIllnessName("");
                }else {
                    iBodyStatusPojo.setIllnessName(illnessName.getText());
                }
                RequiredMsgUtils.refreshLeftPanel("bodyStatusList", 0);
            }
        });
        mechanismLabel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                iBodyStatusPojo.setHospital(mechanismLabel.getText());
            }
        });
        bodyStatusLabel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                iBodyStatusPojo.setActuality(bodyStatusLabel.getText());
            }
        });
    }

    /**
     * Creates remarkInput before initComponents places it. Its name is set later, in the
     * constructor.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);

    }

    /**
     * Lays out the header labels in grid row 0, columns 0–5, and the remark label at column 0, row
     * 1. The remark input spans columns 1–5 of that row. The initial column and row arrays here
     * are replaced by refreshLayoutTable.
     */
    private void initComponents() {
        setBackground(Color.white);
        createUIComponents();

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.bodystatus");
        //---- diseaseTypeLabel ----
        diseaseTypeLabel = new XFlabel();
        diseaseNameLabel = new XFlabel();
        ifInfluenceLabel = new XFlabel();
        timeLabel = new XFlabel();
        mechanismLabel = new XFlabel();
        bodyStatusLabel = new XFlabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

        // Header captions come from the bodystatus resource bundle; a missing key makes getString
        // throw.
        diseaseTypeLabel.setText(bundle.getString("XFIbodystatusTable.diseaseTypeLabel.text"));
        add(diseaseTypeLabel, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- diseaseNameLabel ----
        diseaseNameLabel.setText(bundle.getString("XFIbodystatusTable.diseaseNameLabel.text"));
        add(diseaseNameLabel, new GridBagConstraints(1, 0, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- ifInfluenceLabel ----
        ifInfluenceLabel.setText(bundle.getString("XFIbodystatusTable.ifInfluenceLabel.text"));
        add(ifInfluenceLabel, new GridBagConstraints(2, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- timeLabel ----
        timeLabel.setText(bundle.getString("XFIbodystatusTable.timeLabel.text"));
        add(timeLabel, new GridBagConstraints(3, 0, 1, 1, 40.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- mechanismLabel ----
        mechanismLabel.setText(bundle.getString("XFIbodystatusTable.mechanismLabel.text"));
        add(mechanismLabel, new GridBagConstraints(4, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- bodyStatusLabel ----
        bodyStatusLabel.setText(bundle.getString("XFIbodystatusTable.bodyStatusLabel.text"));
        add(bodyStatusLabel, new GridBagConstraints(5, 0, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFIbodystatusTable.remarkLabel.text"));
        // Row 1 is only the starting position: commpentMoveRow moves both remark components down
        // as rows are added.
        add(remarkLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkInput ----
        add(remarkInput, new GridBagConstraints(1, 1, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }
    /**
     * Shifts the remark label and input together by moveInt grid rows. A positive value moves them
     * down, a negative value moves them up.
     */
    public void commpentMoveRow(int moveInt){
        GridBagLayout layout = (GridBagLayout) getLayout();
        this.commpentGridYChange(layout, remarkLabel, moveInt);
        this.commpentGridYChange(layout, remarkInput, moveInt);
    }
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        // GridBagLayout.getConstraints returns a copy, so the changed gridy takes effect only once
        // it is written back with setConstraints.
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }
    /**
     * Recomputes a child's preferred size from fixed column widths and a row-height table rebuilt
     * from the current row count. The remark input and the delete buttons are matched by name and
     * left untouched.
     */
    private void refreshLayoutTable(Component cop){
        if ("bodyStatusRemark.remark".equals(cop.getName())) {
            return;
        } else if ("delButton".equals(cop.getName())) {
            return;
        }
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx, y = current.gridy, gridw = current.gridwidth, gridh = current.gridheight;
        int size  =  UIManager.getFont("XFText.Font").getSize();
        // Fixed widths for the six columns. A cell's width is the sum of the columns it spans; for
        // example, the remark input at columns 1–5 gets 150+150+120+150+190 = 760.
        layout.columnWidths = new int[] {200, 150, 150, 120, 150, 190};
        layout.columnWeights = new double[] {200.0, 150.0, 150.0, 120.0, 150.0, 90.0};
        List<Integer> rowHeights = new ArrayList<>();
        List<Integer> defaultHeights = new ArrayList<>();
        List<Double> rowWeights = new ArrayList<>();
        // Row heights: the header row gets size×3, each data row gets 0 (meaning its own preferred
        // height), and the remark row gets size×6. For example, with size 14 and two data rows,
        // rowHeights is {42, 0, 0, 84}.
        rowHeights.add(size * 3);
        defaultHeights.add(size * 3);
        rowWeights.add(0.0);
        // A parallel array gives each data row a fallback height of size×12, which is used only in
        // the check further below.
        for (XFrow xFrow : getDataModel()) {
            rowHeights.add(0);
            defaultHeights.add(size * 12);
            rowWeights.add(0.0);
        }
        rowHeights.add(size * 6);
        defaultHeights.add(size * 6);
        rowWeights.add(0.0);
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if(i >= x && i < (x + gridw)){
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if(i >= y && i < (y + gridh)){
                height += layout.rowHeights[i];
            }
        }
        // A child in a data row that is not one of these four input types gets the fallback height
        // when its row height sums to 0. For example, a YearMonthDateSelector in column 3 with
        // size 14 gets 120×168.
        if((
                !(cop instanceof XFInputPane)
                && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFIhouseOutIn)
                && !(cop instanceof XFCheckboxPanel)
            ) && height == 0
        ){
            for (int i = 0; i < heights.length; i++) {
                if(i >= y && i < (y + gridh)){
                    height += heights[i];
                }
            }
        }
        // Input panes in data rows keep their own preferred size, because their computed height
        // stays 0 and this guard skips them.
        if(width > 0 && height > 0){
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
    }
    /**
     * Gives a child a matte border from createBorder, based on its grid cell and the current
     * column and row counts. The instanceof chain covers only the listed component types; any
     * other type is left without a border.
     */
    private void refreshBorder(Component cop){
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
        if(cop instanceof JPanel){
            ((JPanel)cop).setBorder(border);
        }else if(cop instanceof JLabel){
            ((JLabel)cop).setBorder(border);
        }else if(cop instanceof JTextField){
            ((JTextField)cop).setBorder(border);
        }else if(cop instanceof JTextArea){
            ((JTextArea)cop).setBorder(border);
        }else if(cop instanceof JComboBox){
            ((JComboBox)cop).setBorder(border);
        }else if(cop instanceof XFJTextPane){
            ((XFJTextPane)cop).setBorder(border);
        }else if(cop instanceof XFInputPane){
            ((XFInputPane)cop).setBorder(border);
        }else if(cop instanceof YearMonthDateSelector){
            ((YearMonthDateSelector)cop).setBorder(border);
        }
    }
    /**
     * Outer edges of the grid are 2 pixels thick and inner edges 1 pixel, in the XFTitle.Color
     * colour. For example, a cell at column 0 and row 0, one cell wide and high, in a 6-column
     * grid of 4 rows gets top 2, left 2, bottom 1, right 1.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row){
        int top = 1 , left = 1, bottom = 1, right = 1;
        if(xStart == 0){
            left = 2;
        }
        if(yStart == 0){
            top = 2;
        }
        // The right edge is thick only when the span ends exactly at the last column; likewise,
        // the bottom edge is thick only when it ends at the last row.
        if((xStart + width) == col){
            right = 2;
        }
        if((yStart + height) == row){
            bottom = 2;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }
}
