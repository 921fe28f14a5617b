/*
 * Displays and edits the exit/entry document records of the supply report: a header of a title
 * panel and six column labels above an XFDefaultTable bound to the report's abroadNoList of
 * IAbroadNoPojo. addRow builds each row from a pojo as six controls (card number, issue date,
 * validity date, safekeep choice, custodian, remark) and wires their focus and date listeners. The
 * card numbers entered here feed the card-number comboboxes of the linked XFSabroadCenter table. A
 * delete is refused while the abroad list still uses the row's number. After a delete the rows are
 * reindexed, those comboboxes are rebuilt, and the old card numbers kept in CarNoOldData are
 * rewritten by index.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.supply.passportno.CarNoOldData;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.supply.abroadno.CheckFocusLostListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.ValidityDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.ValidityDateDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.supply.passportno.CarnoFocusListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

/**
 * 出国（境）证件信息表格面板
 * <p>layout:GridBagLayout</p>
 */
public class XFSabroadnoCenter extends JLayeredPane implements XFtableable {

    /**
     * Linked abroad table whose card-number comboboxes are rebuilt from this table; it is set only
     * by the one-argument constructor, and addRow adds the CarnoFocusListener only when it is
     * non-null.
     */
    private XFSabroadCenter abroadCenter;


    /**
     * Clears every row and lets the table rebuild its initial rows; the checked reflection
     * exceptions of initData are rethrown as RuntimeException.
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

    public TitlePanel getTitlePanel() {
        return titlePanel1;
    }


    /**
     * The XFtableable methods delegate to the inner table, so selection and row model are the
     * table's own.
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
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * References to the outer panel for the anonymous table below, where this means the table:
     * thisComponent is returned as its UI component and THIS receives addRowUI calls.
     */
    private JLayeredPane thisComponent = this;
    private XFSabroadnoCenter THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }


    /**
     * Table bound to supplyReport.abroadNoList with IAbroadNoPojo rows; it calls back into this
     * panel to build each row and guards deletes against card numbers still in use.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        // Before a delete, shows a red message and returns false to cancel it when checkCardNo
        // finds the selected card number in the abroad list.
        @Override
        public boolean beforeDel() {

            if(!checkCardNo()){
                ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作", "提示");
                return false;
            }

            return true;
        }

        // After a delete, renumbers the rows so that each index equals its position (deleting row
        // 0 of three turns indexes 1,2 into 0,1). It then rebuilds the abroad table's card choices
        // and rewrites the keys cardNo0, cardNo1, … from abroadNoList, storing "" for a null
        // number.
        @Override
        public void afterDel() {

            for (int i = 0; i < getDataModel().size(); i++) {
                getDataModel().get(i).setIndex(i);
            }

            resetCard();

            for (int i = 0; i < InputSupplyReportPojo.getInstance().getAbroadNoList().size(); i++){
                IAbroadNoPojo abroadNo = InputSupplyReportPojo.getInstance().getAbroadNoList().get(i);
                CarNoOldData.putOldData("supplyReport.abroadNoList.cardNo" + i,abroadNo.getCardNo() == null ? "" : abroadNo.getCardNo());
            }


        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        // Two rows on first load, the same count as the outer initRowNum.
        @Override
        public int getInitRowNum() {
            return 2;
        }

        // Path under which the table finds its pojo list; the row controls' names begin with it.
        @Override
        public String getPojoListName() {
            return "supplyReport.abroadNoList";
        }

        @Override
        public Class getPojoClass() {
            return IAbroadNoPojo.class;
        }

        // Row building is handed to the outer addRow with the pojo cast to IAbroadNoPojo.
        @Override
        public void addRowUI(Object o, int rownum) {
            THIS.addRow((IAbroadNoPojo) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * Collects one item per non-blank card number in abroadNoList, with the number as both code
     * and text and duplicates kept. Every combobox named supplyReport.abroadList.cardNo in the
     * abroad table gets this list. Each then reselects the number stored in getAbroadList() at its
     * row's index, so abroad rows and that list must stay aligned by index.
     */
    private void resetCard(){
        List<Item> cardNoList = new ArrayList<>();

        for (IAbroadNoPojo abroadNoPojo : InputSupplyReportPojo.getInstance().getAbroadNoList()){
            if(StringUtils.isBlank(abroadNoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(abroadNoPojo.getCardNo(), abroadNoPojo.getCardNo(), 1, false));
        }

        for (XFrow r : abroadCenter.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if ("supplyReport.abroadList.cardNo".equals(component.getName())) {
                    XFComboboxFindSave ff = (XFComboboxFindSave) component;
                    ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(InputSupplyReportPojo.getInstance().getAbroadList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }

    /**
     * Returns false when the selected row's card number appears in any abroad record. The row's
     * first control, which addRow makes the card input, is compared by text. For example, abroad
     * numbers [E1, null] with text E1 give false, and text E2 gives true.
     */
    private boolean checkCardNo(){

        List<String> slist = InputSupplyReportPojo.getInstance().getAbroadList().stream().map(IAbroadPojo::getCardNo).collect(Collectors.toList());

        int index = table.getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) table.getDataModel().get(index);

        JComponent component = row.getRowModel().get(0);

        if ("supplyReport.abroadNoList.cardNo".equals(component.getName())) {
            XFInputPane label = (XFInputPane) component;
            if(slist.contains(label.getText())){
                return false;
            }
        }

        return true;
    }


    /**
     * Creates the header components before init fills the initial rows.
     */
    public XFSabroadnoCenter() {
        initComponents();

        init();
        GridBagLayout layout = (GridBagLayout) getLayout();

    }

    /**
     * Stores the abroad table before init, so rows created during init already get the
     * CarnoFocusListener.
     */
    public XFSabroadnoCenter(XFSabroadCenter abroad) {
        this.abroadCenter = abroad;
        initComponents();

        init();
        GridBagLayout layout = (GridBagLayout) getLayout();

    }

    /**
     * Fills the initial rows, wrapping reflection exceptions as resetData does.
     */
    private void init() {
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Row count of two, matching what the table's getInitRowNum reports.
     */
    private final int initRowNum = 2;


    /**
     * 初始化行数
     */
    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends after the last row, using the current model size as the row number.
     */
    public void addRow(IAbroadNoPojo abroadnoPojo) {
        addRow(abroadnoPojo, getTable().getDataModel().size());
    }

    /**
     * 增加行
     */
    public void addRow(IAbroadNoPojo abroadnoPojo, int rowNum) {

        // 控件类型
        int CheckboxPanel = 2;
        List<Item> itemList2 = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();

        //是否集中保管选项
        itemList2 = new ArrayList<>();
        // Safekeep choices keep only the cached codes 01 and 02, labelled 是 and 否, and drop any
        // other code; the code is the value later set and compared with "02".
        List<SysCodePojo> jzgl = ConstantCacheUtils.getSysCodeList("safekeep");
        for (SysCodePojo pojo : jzgl) {
            if ("01".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "是", CheckboxPanel, false);
                itemList2.add(item);
            } else if ("02".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "否", CheckboxPanel, false);
                itemList2.add(item);
            }
        }

        //备注选项（跳过01，04默认选中）
        itemList = new ArrayList<>();
        // Remark choices come from the cached passportPs codes: 01 is left out, 04 starts
        // selected, and the rest are offered unselected under their code names.
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList("passportPs");
        for (SysCodePojo pojo : biaoqian) {
            if ("01".equals(pojo.getCode())) {
            } else if ("04".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), CheckboxPanel, true);
                itemList.add(item);
            } else {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), CheckboxPanel, false);
                itemList.add(item);
            }
        }

        // 控件容器
        List<JComponent> rowModel = new ArrayList<>();

        // Card input with the pattern [a-zA-Z0-9]{0,9}, that is up to nine letters or digits.
        XFInputPane cardNo = new XFInputPane();
        cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,9}");
        cardNo.setPlaceholderText("");
        // The report date from basic info goes to the issue-date panel as its fourth constructor
        // argument.
        Date tbdate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        CustomerDatePanel issueDate = new CustomerDatePanel(null,true,null,PojoUtils.localDateToDate(tbdate));
        issueDate.styleSetup();
        CustomerDatePanel validityDate = new CustomerDatePanel(true);
        validityDate.styleSetup();
        XFCheckboxPanel safekeep = new XFCheckboxPanel(itemList2, 2, null, null);
        XFCheckboxPanel remark = new XFCheckboxPanel(itemList, 1, null, null);
        // Both date panels get a preferred width of 170 and zero height.
        issueDate.setPreferredSize(new Dimension(170, 0));
        validityDate.setPreferredSize(new Dimension(170, 0));
        XFInputPane custodian = new XFInputPane();
        custodian.getxFJTextPane().setMaxLength(100);

        // Names follow supplyReport.abroadNoList.<field>; checkCardNo matches the card input by
        // its name, and the CarNoOldData key is built from it.
        cardNo.setName("supplyReport.abroadNoList.cardNo");
        issueDate.setName("supplyReport.abroadNoList.issueDate");
        validityDate.setName("supplyReport.abroadNoList.validityDate");
        safekeep.setName("supplyReport.abroadNoList.safekeep");
        custodian.setName("supplyReport.abroadNoList.custodian");
        remark.setName("supplyReport.abroadNoList.remark");
        remark.setMarkName("supplyReport.abroadNoList.remarkEntry");

        // Insertion order sets the column order for the six weights below, and checkCardNo expects
        // cardNo first.
        rowModel.add(cardNo);
        rowModel.add(issueDate);
        rowModel.add(validityDate);
        rowModel.add(safekeep);
        rowModel.add(custodian);
        rowModel.add(remark);

        // Every checkbox in the safekeep panel gets a SafekeepListener that is also given the
        // custodian input.
        for (Component cc : safekeep.getComponents()) {
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new SafekeepListener(safekeep, custodian));
            }
        }

        // Sets one weight per control in rowModel order and declares two header rows, matching the
        // title panel in grid row 0 and the labels in grid row 1.
        int titleRowCount = 2;
        int[] weightx = {15, 15, 15, 5, 30, 18};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        XFDefaultRow row = new XFDefaultRow(rowModel);
        row.setIsSupply(abroadnoPojo.getIsSupply());

        // The linked-table focus listener is added only when an abroad table was given.
        cardNo.getxFJTextPane().addFocusListener(new CheckFocusLostListener(cardNo.getName(), row, 0));
        if (abroadCenter != null) {
            cardNo.getxFJTextPane().addFocusListener(new CarnoFocusListener(row, cardNo,abroadCenter.getTable()));
        }

        // The row is placed in the table before any stored value is written into its controls.
        table.addRow(rowNum, row);

        // Stored values are loaded here, and the date listeners are registered only further down,
        // so this loading does not reach them.
        cardNo.setText(abroadnoPojo.getCardNo());
        issueDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getIssueDate()));
        validityDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getValidityDate()));
        safekeep.setSelectValue(abroadnoPojo.getSafekeep());

        // With safekeep code 02 the custodian is cleared and disabled, both wrapper and inner
        // pane, yet the stored custodian text is still written next.
        if ("02".equals(safekeep.getSelectValue())) {
            custodian.setTextEmpty();
            custodian.setEnabled(false);
            custodian.getxFJTextPane().setEnabled(false);
        }
        custodian.setText(abroadnoPojo.getCustodian());

        remark.setSelectValue(abroadnoPojo.getRemark());
        remark.setInputText(abroadnoPojo.getRemarkEntry());

        updateUI();

        // Limits validity dates to the range from the loaded issue date to 100 years after today;
        // the limit is taken once, when the row is built.
        validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
        // Both pickers get an IssueDateChangeListener over the same pair, so a change to either
        // date goes through it. The issue date also drives DateEnabledListener on the validity
        // date, and the validity date drives ValidityDateChangeListener on the remark panel.
        issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));
        issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));

        validityDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateChangeListener(remark));

        // The abroad-side listeners receive rowNum as it was passed for this row.
        issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeAbroadListener(rowNum));
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateDateChangeAbroadListener(rowNum));
        //标记证件号监听已就绪
        ListenerCache.InputAbroadnoCardNoListenerIsOK = true;

        // Records the loaded number as the old value under the name plus the row index, for
        // example supplyReport.abroadNoList.cardNo1 for the second row; afterDel rewrites these
        // keys.
        CarNoOldData.putOldData(cardNo.getName() + row.getIndex(), cardNo.getText());

    }

    /**
     * Zero insets shared by the two constraint helpers.
     */
    Insets defaultInsets = new Insets(0, 0, 0, 0);

    /**
     * One-cell constraints that fill both directions with no vertical weight, centred.
     */
    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
        return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, this.defaultInsets, 0, 0);
    }

    /**
     * Same as newConstraints but anchored to the west.
     */
    private GridBagConstraints newConstraints2(int gridx, int gridy, double weightx) {
        return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, this.defaultInsets, 0, 0);
    }

    /**
     * 初始化表头控件与布局
     */
    private void initComponents() {
        // Header texts come from this bundle; getBundle and getString throw
        // MissingResourceException when the bundle or a key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroadno");
        titlePanel1 = new com.talnonor.zzbeditor.components.extract.table.TitlePanel();
        xFlabel1 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFlabel2 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFlabel3 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFlabel4 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFlabel5 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFlabel6 = new com.talnonor.zzbeditor.components.extract.XFlabel();

        // The grid declares row heights 90, 90, 91, 85 and 0, and seven columns where only the
        // last, empty one has the minimum weight 1.0E-4.
        setLayout(new java.awt.GridBagLayout());

        ((java.awt.GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
        ((java.awt.GridBagLayout)getLayout()).rowHeights = new int[] {90, 90, 91, 85, 0};
        ((java.awt.GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((java.awt.GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        // The title panel spans all six columns of grid row 0; anchor 10 and fill 1 are
        // GridBagConstraints.CENTER and BOTH.
        add(titlePanel1, new java.awt.GridBagConstraints(0, 0, 6, 1, 0.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel1.setText(bundle.getString("XFIabroadnoCenter.xFlabel1.text"));
        // Labels fill grid row 1, columns 0 to 5, with horizontal weights 10, 5, 5, 5, 14 and 18.
        add(xFlabel1, new java.awt.GridBagConstraints(0, 1, 1, 1, 10.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel2.setText(bundle.getString("XFIabroadnoCenter.xFlabel2.text"));
        add(xFlabel2, new java.awt.GridBagConstraints(1, 1, 1, 1, 5.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel3.setText(bundle.getString("XFIabroadnoCenter.xFlabel3.text"));
        add(xFlabel3, new java.awt.GridBagConstraints(2, 1, 1, 1, 5.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel4.setText(bundle.getString("XFIabroadnoCenter.xFlabel4.text"));
        add(xFlabel4, new java.awt.GridBagConstraints(3, 1, 1, 1, 5.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel5.setText(bundle.getString("XFIabroadnoCenter.xFlabel5.text"));
        add(xFlabel5, new java.awt.GridBagConstraints(4, 1, 1, 1, 14.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        xFlabel6.setText(bundle.getString("XFIabroadnoCenter.xFlabel6.text"));
        add(xFlabel6, new java.awt.GridBagConstraints(5, 1, 1, 1, 18.0, 0.0, 10, 1, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Header components created in initComponents; titlePanel1 is exposed through getTitlePanel.
     */
    private com.talnonor.zzbeditor.components.extract.table.TitlePanel titlePanel1;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel1;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel2;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel3;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel4;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel5;
    private com.talnonor.zzbeditor.components.extract.XFlabel xFlabel6;
}
