/*
 * Builds the history body status editor of the supply report as a grid: a header row of six
 * labels, one row of input controls per body status entry held by an XFDefaultTable, and a remark
 * label with a remark text pane below them. Each row is bound to an IBodyStatusPojo from the
 * bodyStatusList of the shared InputSupplyReportPojo instance, and focus listeners write edits
 * straight back into that pojo. The list is padded in place with blank entries until it holds at
 * least initRowNum rows. Every row add or delete shifts the remark row with commpentMoveRow and
 * then re-sizes every child with refreshLayoutTable. resetData undoes the shift for all current
 * rows before removing them, so the remark row's gridy stays at one plus the row count.
 */
package com.talnonor.zzbeditor.components.supply.bodystatus;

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
import com.talnonor.zzbeditor.components.supply.house.XFShouseOutIn;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

/**
 * 历史身体状况的组建
 */
public class XFSbodystatusTable extends JLayeredPane implements XFtableable {

    /**
     * Rebuilds the table from the current InputSupplyReportPojo instance, for when the shared data
     * has been replaced. It repeats the constructor's loading loop, so the two must be changed
     * together.
     */
    public void resetData() {
        //先移除表格行并恢复表格外组件的位置,再重新加载数据
        List<XFrow> dataModel = this.table.getDataModel();
        // Each earlier addRow moved the remark row down by one, so it moves up by the row count
        // before the rows go. With 3 rows the remark goes from gridy 4 back to gridy 1.
        this.commpentMoveRow(-dataModel.size());
        this.table.removeRowAll();

        // The list taken here is the same list object later padded and bound to the rows, so the
        // edits land in the shared report data.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IBodyStatusPojo> iBodyStatusPojoList = instance.getBodyStatusList();
        IMatterRemarkPojo bodyStatusRemark = instance.getBodyStatusRemark();

        initData(bodyStatusRemark);

        int size = initRowNum;
        int dataSize = iBodyStatusPojoList.size();
        // At least initRowNum rows are always shown. With initRowNum 1 and an empty list, one
        // blank pojo is made. With 4 stored entries, all 4 are shown and none is added.
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IBodyStatusPojo iBodyStatusPojo = i < dataSize ? iBodyStatusPojoList.get(i) : new IBodyStatusPojo();

            if (StringUtils.isBlank(iBodyStatusPojo.getId())) {
                //为没有id的数据生成id
                iBodyStatusPojo.setId(GuidUtil.get());
            }
            // Blank pojos are appended to the shared list so that the row and the stored entry are
            // the same object, and later focus-loss writes reach the report data.
            if (i >= dataSize) {
                //数据不足默认行数时向集合中添加空数据
                iBodyStatusPojoList.add(iBodyStatusPojo);
            }
            // Each addRow call also shifts the remark row and re-sizes the components. Loading n
            // rows therefore runs the full layout pass n times.
            addRow(iBodyStatusPojo);
        }
    }

    /**
     * 表格的字体大小
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 空行默认数量
     */
    private final int initRowNum = 1;

    //========以下方法不用动========

    @Override
    public void setSelectedIndex(int iSelectedRow) {
        // Selection is held by the inner table. initData passes -1 through here.
        this.table.setSelectedIndex(iSelectedRow);
    }

    @Override
    public int getSelectedIndex() {
        return this.table.getSelectedIndex();
    }

    @Override
    public List<XFrow> getDataModel() {
        return this.table.getDataModel();
    }

    /**
     * 自身组件，方法里面传参需要
     */
    private JLayeredPane thisComponent = this;

    /**
     * Exposes the inner table so callers can reach its row model and delete handling.
     */
    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * 下面属性正常情况不用修改
     */
    private XFDefaultTable table = new XFDefaultTable() {
        // The anonymous subclass configures XFDefaultTable through hooks. It hands over this pane
        // as the host, the minimum row count, the delete prompt switch, and the list path and
        // class of the bound pojos.
        @Override
        public JComponent getJComponentUI() {
            //设置自己
            return thisComponent;
        }

        @Override
        public int getInitRowNum() {
            //空行默认数量
            return initRowNum;
        }

        @Override
        public boolean isShowDelMsg() {
            //启用删除框时打开
            return true;
        }

        // The dotted path has the same form as the component names set in addRow, and it points
        // the table's delete handling at the bodyStatusList.
        @Override
        public String getPojoListName() {
            //启用删除框时需要设置 对应pojo的命名变量名
            return "supplyReport.bodyStatusList";
        }

        @Override
        public Class getPojoClass() {
            //启用删除框时需设置 对应pojo的Class
            return IBodyStatusPojo.class;
        }

        // Deletes the selected row through the parent table, then repairs this pane's layout.
        @Override
        public void delRow() {
            super.delRow();
            // The layout work below runs only when isDelStopFlag reports true after super.delRow.
            // Otherwise the remark row and the data are left unchanged.
            if (super.isDelStopFlag()) {
                //设置表格外的组建的位置
                commpentMoveRow(-1);


                // Deleting the last row would leave fewer than initRowNum rows. A fresh pojo with
                // a new id is then added to the shared list and shown, so the table never stays
                // empty.
                if (table.getDataModel().size() < initRowNum) {
                    IBodyStatusPojo bodyStatusPojo = new IBodyStatusPojo();
                    bodyStatusPojo.setId(GuidUtil.get());
                    InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                    List<IBodyStatusPojo> bodyStatusList = instance.getBodyStatusList();
                    bodyStatusList.add(bodyStatusPojo);
                    ((XFSbodystatusTable) this.getJComponentUI()).addRow(bodyStatusPojo);
                }

                // Refreshes the required-field state of the bodyStatusList entry in the left panel
                // after the list shrank.
                RequiredMsgUtils.refreshSupplyLeftPanel("bodyStatusList", 0);
                for (Component cop : XFSbodystatusTable.this.getComponents()) {
                    refreshLayoutTable(cop);
                }
            }
            // The flag is set back to true on every call, whether or not this delete went ahead.
            super.setDelStopFlag(true);
        }
    };

//=========End========

    private XFlabel diseaseTypeLabel;
    private XFlabel diseaseNameLabel;
    /**
     * In addRow, local variables with the names ifInfluenceLabel, timeLabel, mechanismLabel and
     * bodyStatusLabel hide these header fields. Inside that method the names refer to the row's
     * input controls.
     */
    private XFlabel ifInfluenceLabel;
    private XFlabel timeLabel;
    private XFlabel mechanismLabel;
    private XFlabel bodyStatusLabel;
    private XFlabel remarkLabel;
    /**
     * The remark input is created in createUIComponents, not in initComponents, and
     * refreshLayoutTable skips it by its name so its size is left alone.
     */
    private com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane remarkInput;

    /**
     * initComponents must run first, because the remark input and the labels used by
     * commpentMoveRow are created there.
     */
    public XFSbodystatusTable() {
        initComponents();

        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        List<IBodyStatusPojo> iBodyStatusPojoList = instance.getBodyStatusList();
        IMatterRemarkPojo bodyStatusRemark = instance.getBodyStatusRemark();

        // refreshLayoutTable recognises the remark input by this name, so renaming it here would
        // bring the remark input into that sizing pass.
        remarkInput.setName("supplyReport.bodyStatusRemark.remark");
        // When the remark is saved, the id of the report's basic info is also recorded under the
        // remark's basicinfoId path. This step is skipped while no basic info is present.
        ComponentSaverUtil.addSaveListener(remarkInput, () -> {
            InputSupplyReportPojo inputReportPojo = InputSupplyReportPojo.getInstance();
            IBasicinfoPojo basicinfo = inputReportPojo.getBasicinfo();
            if (basicinfo != null) {
                ChangeEntityUtils.setValue("supplyReport.bodyStatusRemark.basicinfoId", basicinfo.getId());
            }
        });

        // Runs before any row is added, so selection is cleared and the remark text is filled
        // first.
        initData(bodyStatusRemark);

        int size = initRowNum;
        int dataSize = iBodyStatusPojoList.size();
        int loopSize = Math.max(size, dataSize);
        for (int i = 0; i < loopSize; i++) {
            IBodyStatusPojo iBodyStatusPojo = i < dataSize ? iBodyStatusPojoList.get(i) : new IBodyStatusPojo();

            if (StringUtils.isBlank(iBodyStatusPojo.getId())) {
                //为没有id的数据生成id
                iBodyStatusPojo.setId(GuidUtil.get());
            }
            if (i >= dataSize) {
                //数据不足默认行数时向集合中添加空数据
                iBodyStatusPojoList.add(iBodyStatusPojo);
            }
            addRow(iBodyStatusPojo);
        }

        // Adds the shared popup menu to the remark input only, not to the row inputs.
        PopupMenuUtil.add(remarkInput);
    }

    /**
     * 对控件进行赋值
     *
     * @param bodyStatusRemark
     */
    private void initData(IMatterRemarkPojo bodyStatusRemark) {
        // Passing -1 clears the table selection. The remark text is then copied from the pojo,
        // with no null check here.
        this.setSelectedIndex(-1);//不显示删除框
        /*
         * 设置组件value值
         */
        this.remarkInput.setText(bodyStatusRemark.getRemark());
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The delete button's visibility is refreshed whenever the enabled state changes.
        table.setDelButtonVisible();
    }

    /**
     * 添加一项数据
     */
    public void addRow(IBodyStatusPojo pojo) {

        //行数据对象集合
        List<JComponent> rowModel = new ArrayList<>();

        //疾病类型
        XFCheckboxPanel xfCheckboxPanel = new XFCheckboxPanel(XFCheckboxPanel.checkList("illnessSta", 1), 1, null, null);
        //疾病名称
        XFInputPane illnessName = new XFInputPane();
        // The pane enforces 50 characters while typing, and the focus listener checks the same
        // limit again for the disease name.
        illnessName.getxFJTextPane().setMaxLength(50);
        //是否影响正常工作
        XFCheckboxPanel ifInfluenceLabel = new XFCheckboxPanel(XFCheckboxPanel.trueOrFalse(), 2, null, null);
        //患病时间
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        YearMonthDateSelector timeLabel = new YearMonthDateSelector(settings);
        // The veto policy is built from the report date of the current basic info and is attached
        // to the settings after the selector was created from them.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
        //就诊医院
        XFInputPane mechanismLabel = new XFInputPane();
        mechanismLabel.getxFJTextPane().setMaxLength(50);
        //当前身体状况
        XFInputPane bodyStatusLabel = new XFInputPane();
        bodyStatusLabel.getxFJTextPane().setMaxLength(100);

        //设置控件的值
        if (null != pojo.getIllnessStatus()) {
            //疾病类型
            xfCheckboxPanel.setSelectValue(pojo.getIllnessStatus());
            // The free-text entry of the disease type is restored only when a type is selected,
            // because it sits inside the same null check.
            xfCheckboxPanel.setInputText(pojo.getIllnessStatusEntry());
        }
        if (null != pojo.getIllnessDateMonth()) {
            //患病时间
            timeLabel.setText(DateUtils.toDateCN(pojo.getIllnessDateMonth()));
        }
        if (null != pojo.getIllnessName()) {
            //疾病名称
            illnessName.setText(pojo.getIllnessName());
        }
        if (null != pojo.getAffectNormalWork()) {
            //是否影响正常工作
            ifInfluenceLabel.setSelectValue(pojo.getAffectNormalWork());
        }
        if (null != pojo.getHospital()) {
            //就诊医院
            mechanismLabel.setText(pojo.getHospital());
        }
        if (null != pojo.getActuality()) {
            //当前身体状况
            bodyStatusLabel.setText(pojo.getActuality());
        }

        //配置组件的name
        xfCheckboxPanel.setMarkName("supplyReport.bodyStatusList.illnessStatusEntry");
        // These names use the same dotted path form as the list path of the table. The mark name
        // carries the path of the disease type's free-text entry.
        xfCheckboxPanel.setName("supplyReport.bodyStatusList.illnessStatus");
        timeLabel.setName("supplyReport.bodyStatusList.illnessDateMonth");
        illnessName.setName("supplyReport.bodyStatusList.illnessName");
        ifInfluenceLabel.setName("supplyReport.bodyStatusList.affectNormalWork");
        mechanismLabel.setName("supplyReport.bodyStatusList.hospital");
        bodyStatusLabel.setName("supplyReport.bodyStatusList.actuality");


        //添加单行数据到集合
        rowModel.add(xfCheckboxPanel);
        // The six components are added in header column order: type, name, affects work, time,
        // hospital, current status. Reordering them would misalign the row with the header labels.
        rowModel.add(illnessName);
        rowModel.add(ifInfluenceLabel);
        rowModel.add(timeLabel);
        rowModel.add(mechanismLabel);
        rowModel.add(bodyStatusLabel);

        //标题行数量
        int titleRowCount = 1;
        //总行数量
        int r = table.getDataModel().size();

        //行内每个组建的宽度比例
        int[] weightx = {40, 15, 15, 10, 10, 10};

        //设置行内每个组建的宽度比例
        table.setWeightx(weightx);
        //设置标题行数量
        table.setTitleRowCount(titleRowCount);


        //输入控件的失焦监听
        initNumberFocusListener(illnessName, mechanismLabel, bodyStatusLabel, pojo);

        //已放入当前行数据的集合初始化行对象
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        // The supply flag of the pojo is passed to the row before it joins the table.
        defaultRow.setIsSupply(pojo.getIsSupply());

        //添加单行对象到表格对象
        table.addRow(r, defaultRow);

        //设置表格外的组建的位置
        commpentMoveRow(1);

        // Every child is re-sized because refreshLayoutTable rebuilds rowHeights from the new row
        // count, and the remark row's index changed.
        for (Component cop : this.getComponents()) {
            refreshLayoutTable(cop);
        }

    }

    /**
     * 输入控件的失焦监听
     *
     * @param illnessName
     * @param mechanismLabel
     * @param bodyStatusLabel
     * @param iBodyStatusPojo
     */
    private void initNumberFocusListener(XFInputPane illnessName,
                                         XFInputPane mechanismLabel,
                                         XFInputPane bodyStatusLabel,
                                         IBodyStatusPojo iBodyStatusPojo) {
        //疾病名称控件的失焦监听
        illnessName.addFocusListener(new FocusAdapter() {
            // Text over 50 characters is cleared in both the control and the pojo, with a red
            // warning. Otherwise the text is stored as typed. In both cases the left panel's
            // required check is refreshed, since the disease name feeds it.
            @Override
            public void focusLost(FocusEvent e) {
                //校验疾病名称长度，最大输入50个字符
                if (illnessName.getText().length() > 50) {
                    illnessName.setText("");
                    TipsUtil.warningRedOption("疾病名称最大输入50个字符");
                    iBodyStatusPojo.setIllnessName("");
                } else {
                    //更新单个数据
                    iBodyStatusPojo.setIllnessName(illnessName.getText());
                }
                //左侧树合法性检查
                RequiredMsgUtils.refreshSupplyLeftPanel("bodyStatusList", 0);
            }
        });

        // The hospital text is copied to the pojo on every focus loss, without a length check here
        // or a left panel refresh.
        mechanismLabel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                //更新单个数据
                iBodyStatusPojo.setHospital(mechanismLabel.getText());
            }
        });

        bodyStatusLabel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                //更新单个数据
                iBodyStatusPojo.setActuality(bodyStatusLabel.getText());
            }
        });
    }

    /**
     * Builds the remark input with the constructor flag true before the labels are laid out.
     */
    private void createUIComponents() {
        remarkInput = new XFJTextPane(true);
    }

    /**
     * Lays out the static part of the grid. The header labels sit in row 0 and the remark sits in
     * row 1, which commpentMoveRow later pushes down past the data rows.
     */
    private void initComponents() {
        this.setBackground(Color.white);
        createUIComponents();

        // Header texts come from the input body status bundle, using keys with the
        // XFIbodystatusTable prefix.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.bodystatus");

        diseaseTypeLabel = new XFlabel();
        diseaseNameLabel = new XFlabel();
        ifInfluenceLabel = new XFlabel();
        timeLabel = new XFlabel();
        mechanismLabel = new XFlabel();
        bodyStatusLabel = new XFlabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- diseaseTypeLabel ----
        diseaseTypeLabel.setText(bundle.getString("XFIbodystatusTable.diseaseTypeLabel.text"));
        // The header weights set here (10, 20, 15, 40, 15, 15) differ from the row weightx in
        // addRow. refreshLayoutTable later replaces the column weights of the whole layout.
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
        // The time header goes in column 3, matching the position of the date selector in each row
        // model.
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
        // The remark label starts in column 0 of row 1 and is the only component with a vertical
        // weight.
        add(remarkLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 10.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The remark input spans columns 1 to 5, so together with its label it fills all six
        // columns.
        add(remarkInput, new GridBagConstraints(1, 1, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

    }


    /**
     * 位置移动需要手动处理
     */
    public void commpentMoveRow(int moveInt) {

        // Moves only the remark label and input. The header row stays in row 0, and the data rows
        // are placed by the table itself.
        GridBagLayout layout = (GridBagLayout) this.getLayout();

        //历史身体状况备注标签
        commpentGridYChange(layout, remarkLabel, moveInt);
        //历史身体状况备注输入框
        commpentGridYChange(layout, remarkInput, moveInt);

    }

    /**
     * GridBagLayout.getConstraints returns a copy, so the changed gridy takes effect only through
     * setConstraints. Adding moveInt = -3 to gridy 4 gives 1.
     */
    private void commpentGridYChange(GridBagLayout layout, JComponent component, int moveInt) {
        GridBagConstraints constraints = layout.getConstraints(component);
        constraints.gridy += moveInt;
        layout.setConstraints(component, constraints);
    }

    /**
     * 刷新布局
     *
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {


        // The remark input and the delete button keep their own sizes. Every other child gets a
        // preferred size from its grid cell.
        if ("supplyReport.bodyStatusRemark.remark".equals(cop.getName()) ||
                "delButton".equals(cop.getName())) {
            return;
        }


        GridBagLayout layout = (GridBagLayout) this.getLayout();

        //初始化控件约束
        GridBagConstraints current = layout.getConstraints(cop);
        //开始x列
        int x = current.gridx;
        int y = current.gridy;
        //跨x列数
        int gridw = current.gridwidth;
        //跨y行数
        int gridh = current.gridheight;

        /*
         * 默认布局宽度和高度 start
         */

        int size = UIManager.getFont("XFText.Font").getSize();

        //默认列宽
        layout.columnWidths = new int[]{200, 150, 150, 120, 150, 190};
        // Column widths and weights are reset on each call to fixed values. The weights repeat the
        // widths except for the last column, so spare width is spread mostly by width.
        layout.columnWeights = new double[]{200, 150, 150, 120, 150, 90};

        //默认行高
        List<Integer> rowHeights = new ArrayList<>();//动态行高
        List<Integer> defaultHeights = new ArrayList<>();//默认行高
        List<Double> rowWeights = new ArrayList<>();//权重
        // With a font size of 14 the title row is 42 high, the remark row 84, and each data row
        // has a dynamic height of 0 with a default of 168. Index 0 is the title, indexes 1 to n
        // are data rows, and index n+1 is the remark, matching the remark gridy of 1+n.
        rowHeights.add(size * 3);//标题行高
        defaultHeights.add(size * 3);//标题行默认行高
        rowWeights.add(0.0);//标题权重
        for (XFrow xFrow : table.getDataModel()) {//数据行高
            rowHeights.add(0);
            // A data row height of 0 lets input components size themselves, while the default list
            // gives other components a height.
            defaultHeights.add(size * 12);//数据行默认行高
            rowWeights.add(0.0);//数据行权重
        }
        rowHeights.add(size * 6);//备注,行高
        defaultHeights.add(size * 6);//备注,默认行高
        rowWeights.add(0.0);//备注,权重
        // The rebuilt row arrays grow with the row count, so a stale call would leave the layout
        // missing rows that were added since.
        layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
        int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
        layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
        /*
         * 默认布局宽度和高度 end
         */

        int width = 0;
        // Sums the widths of the columns the component spans. A component at gridx 0 with width 1
        // gets 200, and one spanning columns 1 to 5 would get 760.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }

        //使用input以外的组建时需初始化高度
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) &&
                !(cop instanceof XFShouseOutIn) && !(cop instanceof XFCheckboxPanel) &&
                height == 0) {//使用输入控件以外的组建时需重新初始化高度
            // Only components outside the listed input types that landed in a zero-height data row
            // fall back to the default height. For example, a date selector in a data row gets
            // size * 12.
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }

        // Input panes in data rows end with height 0 and get no preferred size, so their own
        // content sets their height.
        if (width > 0 && height > 0) {
            //设置首选大小
            cop.setPreferredSize(new Dimension(width, height));
        }

        // Writes the constraints back unchanged after reading them. The preferred size set above
        // is the actual change.
        layout.setConstraints(cop, current);
    }

    /**
     * 刷新边框
     *
     * @param cop
     */
    private void refreshBorder(Component cop) {

        // Gives the component a border that depends on where its cell sits within the grid. It
        // relies on columnWidths and rowHeights having been rebuilt by refreshLayoutTable, so the
        // grid size includes every current row.
        GridBagLayout layout = (GridBagLayout) this.getLayout();

        //初始化控件约束
        GridBagConstraints current = layout.getConstraints(cop);
        //横轴总列数
        int xAll = layout.columnWidths.length;
        //纵轴总行数
        int yAll = layout.rowHeights.length;


        //设置边框
        Border border = this.createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);

        //显示边框
        if (cop instanceof JPanel) {
            ((JPanel) cop).setBorder(border);
        } else if (cop instanceof JLabel) {
            ((JLabel) cop).setBorder(border);
        } else if (cop instanceof JTextField) {
            ((JTextField) cop).setBorder(border);
        } else if (cop instanceof JTextArea) {
            ((JTextArea) cop).setBorder(border);
        } else if (cop instanceof JComboBox) {
            ((JComboBox) cop).setBorder(border);
        } else if (cop instanceof XFJTextPane) {
            ((XFJTextPane) cop).setBorder(border);
        } else if (cop instanceof XFInputPane) {
            ((XFInputPane) cop).setBorder(border);
        } else if (cop instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) cop).setBorder(border);
        }
    }

    /**
     * 创建边框对象
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        // The border is 1 pixel wide, or 2 where the cell touches the outer edge of the grid. With
        // col 6, a cell at xStart 0 and width 1 gets left 2 and right 1.
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        // A cell at xStart 5 with width 1 reaches 6, which equals col, so its right edge gets 2.
        // The bottom edge follows the same rule with row.
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        // The color comes from the UIManager key XFTitle.Color, so all borders follow the current
        // look and feel entries.
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }


}
