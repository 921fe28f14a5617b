/*
 * Builds a Swing panel for a list of DulyPassport records: a header row of seven labels in a
 * GridBagLayout, with data rows managed by an anonymous XFDefaultTable subclass. The table calls
 * back through addRowUI into addRow, which builds seven cell widgets for one pojo. Each widget is
 * named after the pojo list path and filled from the pojo, then date-picker and combobox listeners
 * are wired between the widgets. The constructor must run initComponents before initCustom, so the
 * headers exist before initData adds rows and the table is published in the static PassportTable
 * field. setEnabled walks the whole component tree so nested editors follow the panel's enabled
 * state.
 */
package com.talnonor.zzbeditor.components.duly.passport;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.controller.input.CopyInfoController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyDateEnabledListener2;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateChangeListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyStartEndDateChangeListener;
import com.talnonor.zzbeditor.listener.duly.passportno.DulyToAreaCheckBoxListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFDPassportTable extends JLayeredPane implements XFtableable {
    /**
     * Clears every row, then reloads through initData, which rebuilds rows via addRowUI and
     * addRow. The reflective InstantiationException and IllegalAccessException are rethrown
     * unchecked, so a failure surfaces to the caller rather than leaving an empty table silently.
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
    /**
     * Inside the anonymous table class, this refers to the table, so addRowUI uses this field to
     * reach the outer addRow.
     */
    private XFDPassportTable THIS=this;

    /**
     * Applies the flag to each direct child recursively, then asks the table to update its delete
     * button only after the whole tree has its new state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        for(Component cc: this.getComponents()){
            setComponentEnabled(cc,enabled);

        }
        table.setDelButtonVisible();

    }

    /**
     * 递归设置组件及其所有子组件的可用状态，日期输入框始终不可直接编辑
     * @param jc
     * @param enabled
     */
    private void setComponentEnabled(Component jc,boolean enabled){
        jc.setEnabled(enabled);
        if(jc instanceof JComponent){
            JComponent jcc=(JComponent)jc;
            for(Component cc:jcc.getComponents()){
                // JComponent children recurse so their own children and date fields are handled
                // too; plain AWT children are only toggled.
                if(cc instanceof JComponent){
                    JComponent jccc=(JComponent)cc;
                    setComponentEnabled(jccc,enabled);
                }else{
                    cc.setEnabled(enabled);
                }
            }
        }
        // Runs after the recursive pass, because that pass may re-enable the inner date text
        // field; forcing it non-editable here means dates can only be chosen through the picker,
        // even when enabled is true.
        if(jc instanceof CustomerDatePanel){
            ((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
        }else if(jc instanceof YearMonthDateSelector){
            ((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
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
     * Returned by getJComponentUI so the table places its row widgets into this pane.
     */
    private JLayeredPane thisComponent=this;
    /**
     * 统一管理接口
     */
    static public XFDefaultTable PassportTable;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * 实现表格接口
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            // Returns initRowNum, which is fixed at 1.
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            // Prefix for every cell widget name built in addRow, for example
            // dulyReport.dulyPassportList.startDate.
            return "dulyReport.dulyPassportList";
        }

        @Override
        public Class getPojoClass() {
            return DulyPassport.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // Any object that is not a DulyPassport makes this cast throw ClassCastException.
            THIS.addRow((DulyPassport) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    public XFDPassportTable() {
        initComponents();
        initCustom();
    }

    private void initCustom() {
        // 获取国际化资源
        ResourceBundle.getBundle("bundles.input.passportno.passportno");
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Published only after initData succeeded; if it throws, the static field keeps its
        // previous value.
        PassportTable=table;
    }

    private final int initRowNum = 1;

    public int getInitRowNum() {
        return initRowNum;
    }


    /**
     * Appends at the end: with two rows in the model, rowNum is 2 and the new row becomes the
     * third.
     */
    public void addRow(DulyPassport iPassportPojo) {
        addRow(iPassportPojo, table.getDataModel().size());
    }

    public void addRow(DulyPassport iPassportPojo, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();
        // 系统代码
        List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");

        for (SysCodePojo pojo : abroadRsn) {
            // 事由，代码为8或08的项单独标记
            if (("8".equals(pojo.getCode())) || ("08".equals(pojo.getCode()))) {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                itemList.add(item);
            } else {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                itemList.add(item);
            }
        }
        // 特别关注地区
        List<Item> itemListspecialReg = new ArrayList<>();
        // 系统代码
        List<SysCodePojo> specialReg = ConstantCacheUtils.getSysCodeList("specialReg");

        // Region items differ from reason items only in the third Item argument, 1 instead of 2.
        for (SysCodePojo pojo : specialReg) {
            Item item = new Item(pojo.getCode(), pojo.getCodeName(), 1, false);
            itemListspecialReg.add(item);
        }
        DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        //证件起始时间
        CustomerDatePanel startDate = new CustomerDatePanel(null, true, null, null);
        startDate.styleSetup();
        //证件结束时间
        CustomerDatePanel endDate = new CustomerDatePanel(null, true, null, null);
        endDate.styleSetup();
        //可去地区
        XFCheckboxPanel region = new XFCheckboxPanel(itemListspecialReg, 1, null, true, null);

        //事由
        XFCheckboxPanel cause = new XFCheckboxPanel(itemList, 1, null, null);

        //审批单位
        XFInputPane approveOrg = new XFInputPane();

        //证件号码列表
        List<Item> cardNoList = new ArrayList<>();
        // Blank card numbers are skipped. Numbers from this list and from addYearCardList are
        // appended without de-duplication, so a number present in both sources appears twice in
        // the combobox.
        for (DulyPassportNo passportnoPojo : DulyReportPojo.getInstance().getDulyPassportNoList()) {
            if (StringUtils.isBlank(passportnoPojo.getCardNo())) { // 判断是否为空
                continue;
            }
            cardNoList.add(new Item(passportnoPojo.getCardNo(), passportnoPojo.getCardNo(), 1, false));
        }
        //获取复制信息
        addYearCardList(cardNoList);

        //证件号码
        XFComboboxFind cardNo = new XFComboboxFind(cardNoList, false);

        //详情
        XFInputPane detail = new XFInputPane();

        // Each name is the list path plus a DulyPassport field name. The free text typed in the
        // cause panel is named separately as causeEntry through setMarkName.
        startDate.setName(table.getPojoListName() + ".startDate");
        endDate.setName(table.getPojoListName() + ".endDate");
        region.setName(table.getPojoListName() + ".region");
        cause.setName(table.getPojoListName() + ".cause");
        cause.setMarkName(table.getPojoListName() + ".causeEntry");
        approveOrg.setName(table.getPojoListName() + ".approveOrg");
        cardNo.setName(table.getPojoListName() + ".cardNo");
        detail.setName(table.getPojoListName() + ".detail");

        // Cell order must match the header columns 0 to 6 and the weightx array below.
        rowModel.add(startDate);
        rowModel.add(endDate);
        rowModel.add(region);
        rowModel.add(cause);
        rowModel.add(approveOrg);
        rowModel.add(cardNo);
        rowModel.add(detail);


        // 组装表格数据结构
        int titleRowCount = 1;
        // One weight per cell in rowModel order; the same values are set again on every addRow
        // call.
        int[] weightx = {2, 2, 3, 20, 15, 10, 10};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow row=new XFDefaultRow(rowModel);
        // The row is inserted before values are set and listeners attached. Because setValue runs
        // first, the listeners added below do not react to the initial values, only to later
        // edits.
        table.addRow(rowNum, row);

        //判断选择
        if(iPassportPojo.getStartDate()!=null){
            // For a start date such as 2020-03-01, the end picker then accepts dates from that day
            // up to a hundred years after today.
            endDate.getDateSettings().setDateRangeLimits(PojoUtils.localDateToDate(iPassportPojo.getStartDate()), LocalDate.now().plusYears(100L));
        }

        //设置值
        startDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getStartDate()));
        // PojoUtils converts the pojo's LocalDate values to Date for the panels.
        endDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getEndDate()));
        region.setSelectMultiValue(iPassportPojo.getRegion());
        cause.setSelectValue(iPassportPojo.getCause());
        cause.setInputText(iPassportPojo.getCauseEntry());
        approveOrg.setText(iPassportPojo.getApproveOrg());
        cardNo.setSelectItemByCode(iPassportPojo.getCardNo());
        detail.setText(iPassportPojo.getDetail());

        // Typed length limits: 50 characters for the card number, 100 for the approving unit and
        // 3000 for the detail.
        cardNo.getJtf().getxFJTextPane().setMaxLength(50);
        approveOrg.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);
        //监听器的捕获
        for(Component cc:region.getComponents()){
            // Only JCheckBox children of the region panel get the listener; each one carries a
            // reference to this row's cardNo combobox.
            if(cc instanceof JCheckBox){
                JCheckBox checkBox=(JCheckBox) cc;
                checkBox.addItemListener(new DulyToAreaCheckBoxListener(cardNo));
            }
        }


        // Re-applies the end-date limits using whatever the start picker holds after setValue, so
        // when a start date exists this call overrides the limits set above.
        endDate.getDateSettings().setDateRangeLimits(startDate.getDatePicker().getDate(),LocalDate.now().plusYears(100L));

        //证件起始时间边界cell
        startDate.getDatePicker().addDateChangeListener(new DulyIssueDateBetweenListener(startDate.getName(),row));
        //证件结束时间边界cell
        endDate.getDatePicker().addDateChangeListener(new DulyIssueDateBetweenListener(endDate.getName(),row));

        //证件起始时间联动证件截止时间
        startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate,endDate));
        //检查证件起始时间是否合法，如果不合法，证件截止时间selectbox的可选状态禁用
        startDate.getDatePicker().addDateChangeListener(new DulyDateEnabledListener2(endDate));
        //证件结束时间的填充
        cardNo.addItemListener(new DulyComboBoxChangeCheckListener(startDate,endDate,region));
        // 起止时间变动后，联动证件号码
        startDate.getDatePicker().addDateChangeListener(new DulyStartEndDateChangeListener(cardNo));
        endDate.getDatePicker().addDateChangeListener(new DulyStartEndDateChangeListener(cardNo));
        // 起止时间变动后，联动检查起止时间
        startDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(startDate,endDate));
        endDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(startDate,endDate));

        // Refreshes the look-and-feel of the pane after the new row's components have been added.
        updateUI();
        //低分辨率下缩小特别关注地区的宽度
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // On screens at most 1440 pixels wide, the region panel's preferred width drops to 80; the
        // preferred height of 0 leaves the height to the layout.
        if(screenSize.getWidth()<=1440.0){
            region.setPreferredSize(new Dimension(80,0));
        }

    }


    /**
     * 获取填报日期对应的最后一次复制信息，将其中非空的证件号码加入列表
     * @param cardNoList
     * @return
     */
    static public List<Item> addYearCardList(List<Item> cardNoList){
        // Mutates and returns the same list that was passed in, so callers may ignore the result.
        List<IPassportnoPojo> passportnoList =  new ArrayList<>();
        CopyInfoController copyInfoController=new CopyInfoController();
        // Looks up the last copy record for the report date currently held by the DulyReportPojo
        // singleton.
        InputReportCopyPojo copyInfoLast = copyInfoController.getCopyInfoLast(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        // A null record or an empty passport list adds nothing, so the list passed in comes back
        // unchanged.
        if (copyInfoLast!=null && !copyInfoLast.getPassportnoList().isEmpty()) {
            passportnoList.addAll(copyInfoLast.getPassportnoList());
        }
        for (IPassportnoPojo passportno: passportnoList
        ) {
            // Blank card numbers are skipped, exactly as in addRow.
            if (StringUtils.isBlank(passportno.getCardNo())) { // 判断是否为空
                continue;
            }
            cardNoList.add(new Item(passportno.getCardNo(), passportno.getCardNo(), 1, false));
        }
        return cardNoList;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel label1;
    private javax.swing.JLabel label2;
    private javax.swing.JLabel label3;
    private javax.swing.JLabel label4;
    private javax.swing.JLabel label5;
    private javax.swing.JLabel label6;
    private javax.swing.JLabel label7;


    // End of variables declaration//GEN-END:variables
    private void initComponents() {
        // Builds only the header row; data rows are added later by initCustom.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();
        label7 = new XFlabel();

        // Eight columns: seven labels plus a trailing column with weight 1.0E-4, which absorbs
        // leftover width. Row heights are 95 and 140, and the last row has weight 1.0E-4.
        setLayout(new java.awt.GridBagLayout());

        ((java.awt.GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((java.awt.GridBagLayout) getLayout()).rowHeights = new int[]{95, 140, 0};
        ((java.awt.GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((java.awt.GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 1.0E-4};

        label1.setText(bundle.getString("XFIpassportCenter.xFlabel1.text"));
        // Header labels take horizontal weights 5, 5, 3, 20, 15 and 10 for columns 0 to 5; column
        // 6 gets 0.
        add(label1, new java.awt.GridBagConstraints(0, 0, 1, 1, 5.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        label2.setText(bundle.getString("XFIpassportCenter.xFlabel2.text"));
        add(label2, new java.awt.GridBagConstraints(1, 0, 1, 1, 5.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        label3.setText(bundle.getString("XFIpassportCenter.xFlabel3.text"));
        add(label3, new java.awt.GridBagConstraints(2, 0, 1, 1, 3.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        label4.setText(bundle.getString("XFIpassportCenter.xFlabel4.text"));
        add(label4, new java.awt.GridBagConstraints(3, 0, 1, 1, 20.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        label5.setText(bundle.getString("XFIpassportCenter.xFlabel5.text"));
        add(label5, new java.awt.GridBagConstraints(4, 0, 1, 1, 15.0, 0.0, GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        label6.setText(bundle.getString("XFIpassportCenter.xFlabel6.text"));
        add(label6, new java.awt.GridBagConstraints(5, 0, 1, 1, 10.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        // Unlike the other six labels, this text is a literal and is not read from the resource
        // bundle.
        label7.setText("详 情");
        add(label7, new java.awt.GridBagConstraints(6, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
    }
}
