/*
 * Shows an editable table of passport exit records: a title panel, six column headers and one row
 * of input widgets per record in the "supplyReport.passportList" data list. The anonymous
 * XFDefaultTable subclass owns the rows and calls back into addRow through addRowUI each time it
 * builds a row from a record. addRow creates six widgets per row (start and end date, area
 * checkboxes, cause checkboxes, approving body and a card number combo filled from
 * passportnoList), loads the record's values and then registers the listeners that link them.
 * setEnabled walks the whole component tree so that every nested widget follows the enabled state.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.supply.abroadno.ComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.DateEnabledListener2;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.listener.supply.abroadno.StartEndDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.passportno.ToAreaCheckBoxListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFSpassportCenter extends JLayeredPane implements XFtableable {

    /**
     * Clears every row and rebuilds the table from its bound data list, which reaches addRow again
     * through addRowUI; the two checked exceptions from initData are rethrown as RuntimeException.
     */
    public void resetData() {
        try {
            table.removeRowAll();
            table.initData();
        }  catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    public TitlePanel getTitlePanel(){
        return this.titlePanel1;
    }
    /**
     * Inside the anonymous table below, a bare this means the table, so this field is how addRowUI
     * reaches the outer addRow.
     */
    private XFSpassportCenter THIS=this;
    @Override
    public void setEnabled(boolean enabled) {
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc,enabled);
        }
        this.table.setDelButtonVisible();
    }
    /**
     * Enables or disables a component and, through recursion, all its descendants. The
     * XFComboboxForPassport is switched itself but its inner children are left alone. Date text
     * fields are made non-editable whether enabling or disabling, so a date can change only
     * through the picker.
     */
    private void setComponentEnabled(Component jc,boolean enabled){
        jc.setEnabled(enabled);
        if(jc instanceof JComponent&&(!(jc instanceof XFComboboxForPassport))){
            JComponent jcc = (JComponent) jc;
            for (Component cc : jcc.getComponents()) {
                if(cc instanceof JComponent){
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc,enabled);
                }else{
                    cc.setEnabled(enabled);
                }
            }
        }
        if(jc instanceof CustomerDatePanel){
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        }else if(jc instanceof YearMonthDateSelector){
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
        }
    }

    @Override
    public void setSelectedIndex(int index) {
        this.table.setSelectedIndex(index);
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
     * Handed to the table through getJComponentUI as the pane that hosts its rows.
     */
    private JLayeredPane thisComponent=this;
    public XFDefaultTable getTable(){
        return this.table;
    }
    /**
     * Binds the table to IPassportPojo records under "supplyReport.passportList" and asks for a
     * confirmation message before deleting a row.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            // initRowNum is a final field with a constant initializer, so this returns 2 even
            // though the field is declared after this initializer runs.
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "supplyReport.passportList";
        }

        @Override
        public Class getPojoClass() {
            return IPassportPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            THIS.addRow((IPassportPojo) o,rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };
    /**
     * initComponents must run first, because initCustom writes the title into titlePanel1, which
     * initComponents creates.
     */
    public XFSpassportCenter() {
        initComponents();
        initCustom();
    }

    private void initCustom(){
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1.setTitleText(bundle.getString("XFIpassportCenter.title.text"));
        try {
            this.getTable().removeRowAll();
            this.getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private final int initRowNum=2;
    public int getInitRowNum(){
        return initRowNum;
    }
    /**
     * Appends at the end: with 3 rows already in the data model, the new row goes to index 3.
     */
    public void addRow(IPassportPojo iPassportPojo){
        this.addRow(iPassportPojo,table.getDataModel().size());
    }
    /**
     * Builds the widgets for one record and inserts them at rowNum. Values are loaded before any
     * listener is attached, so filling in a record does not set off the linkage listeners.
     */
    public void addRow(IPassportPojo iPassportPojo,int rowNum){
        //1.出境事由区域
        List<JComponent> rowModel = new ArrayList<>();

        //1.出境事由，
        ArrayList<Item> itemList = new ArrayList<>();
        List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");
        for(SysCodePojo pojo:abroadRsn){
            // The cause code is matched in both its "8" and "08" forms; only that item gets true
            // as the last Item argument, and every other cause gets false.
            if("8".equals(pojo.getCode())||"08".equals(pojo.getCode())){
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2,
                        true);
                itemList.add(item);
            }else{
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2,
                        false);
                itemList.add(item);
            }
        }
        //特殊事由
        ArrayList<Item> itemListspecialReg = new ArrayList<>();
        List<SysCodePojo> specialReg = ConstantCacheUtils.getSysCodeList("specialReg");
        for(SysCodePojo pojo:specialReg){
            Item item = new Item(pojo.getCode(), pojo.getCodeName(), 1,
                    false);
            itemListspecialReg.add(item);
        }
        // Both date panels are built from the report date of the basic info, after conversion
        // through PojoUtils.localDateToDate.
        Date tbdate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        CustomerDatePanel startDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        startDate.styleSetup();
        CustomerDatePanel endDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        endDate.styleSetup();
        XFCheckboxPanel toArea = new XFCheckboxPanel(itemListspecialReg, 1, null, null);
        XFCheckboxPanel cause = new XFCheckboxPanel(itemList, 1, null, null);
        XFInputPane approveOrg = new XFInputPane();
        approveOrg.getxFJTextPane().setMaxLength(100);
        List<Item> cardNoList = new ArrayList<>();
        startDate.setPreferredSize(new Dimension(170,0));
        endDate.setPreferredSize(new Dimension(170,0));
        // Offers only passportno entries that have a non-blank card number, using the number as
        // both code and display text. Example: entries "A1", "" and "B2" give a combo with "A1"
        // and "B2".
        for(IPassportnoPojo passportnoPojo:InputSupplyReportPojo.getInstance().getPassportnoList()){
            if(StringUtils.isBlank(passportnoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(passportnoPojo.getCardNo(), passportnoPojo.getCardNo(),1,false));
        }
        XFComboboxForPassport cardNo = new XFComboboxForPassport(cardNoList,false);
        // Each name is the property path "supplyReport.passportList.<field>".
        // XFSpassportno.resetCard finds the cardNo combo by exactly this name.
        startDate.setName("supplyReport.passportList.startDate");
        endDate.setName("supplyReport.passportList.endDate");
        toArea.setName("supplyReport.passportList.toArea");
        cause.setName("supplyReport.passportList.cause");
        cause.setMarkName("supplyReport.passportList.causeEntry");
        approveOrg.setName("supplyReport.passportList.approveOrg");
        cardNo.setName("supplyReport.passportList.cardNo");
        // The order of rowModel is the column order. It matches header labels 1 to 6 and the
        // weightx array.
        rowModel.add(startDate);
        rowModel.add(endDate);
        rowModel.add(toArea);
        rowModel.add(cause);
        rowModel.add(approveOrg);
        rowModel.add(cardNo);
        //4.设置表格的列的占比
        int titleRowCount = 2;
        // These weights equal the weightx values given to header labels 1 to 6 in initComponents,
        // so data columns line up with their headers.
        int[] weightx = {5, 5, 3, 20, 15, 10};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        //5.把行的数据模型添加到表格中
        XFDefaultRow row = new XFDefaultRow(rowModel);

        // The row is linked to the table and inserted before its values are set, and the values
        // are set before any listener is added.
        row.setTable(table);
        row.setIsSupply(iPassportPojo.getIsSupply());
        table.addRow(rowNum,row);
        startDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getStartDate()));
        endDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getEndDate()));
        toArea.setSelectValue(iPassportPojo.getToArea());
        cause.setSelectValue(iPassportPojo.getCause());
        cause.setInputText(iPassportPojo.getCauseEntry());
        approveOrg.setText(iPassportPojo.getApproveOrg());
        cardNo.setSelectItemByCode(iPassportPojo.getCardNo());
        //查询前往地区JCheckBox增加联动事件
        for (Component cc : toArea.getComponents()) {
            if(cc instanceof JCheckBox){
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new ToAreaCheckBoxListener(cardNo));
            }
        }
        //jdateComponent 的时间交互事件
        startDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(startDate.getName(),row));
        endDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(endDate.getName(),row));
        startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate,endDate));
        startDate.getDatePicker().addDateChangeListener(new DateEnabledListener2(endDate));
        //证件号码
        cardNo.addItemListener(new ComboBoxChangeCheckListener(startDate,endDate,toArea));

        //开始结束日期变更时联动证件号码
        startDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));
        endDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));
        // Refreshes the pane so the newly inserted row is painted.
        this.updateUI();
    }


    /**
     * Row 0 holds the title across six columns. Row 1 holds the six header labels, whose weightx
     * values (5, 5, 3, 20, 15, 10) set the column width ratios.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1 = new TitlePanel();
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {90, 90, 65, 65, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        add(titlePanel1, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label1 ----
        label1.setText(bundle.getString("XFIpassportCenter.xFlabel1.text"));
        add(label1, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFIpassportCenter.xFlabel2.text"));
        add(label2, new GridBagConstraints(1, 1, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFIpassportCenter.xFlabel3.text"));
        add(label3, new GridBagConstraints(2, 1, 1, 1, 3.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIpassportCenter.xFlabel4.text"));
        add(label4, new GridBagConstraints(3, 1, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFIpassportCenter.xFlabel5.text"));
        add(label5, new GridBagConstraints(4, 1, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("XFIpassportCenter.xFlabel6.text"));
        add(label6, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    private TitlePanel titlePanel1;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
}
