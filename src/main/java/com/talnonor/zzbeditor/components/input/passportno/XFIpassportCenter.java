/*
 * Builds the passport-entry section of the report editor: a grid with a localized title, six
 * column headings, and an editable table where each row holds two dates, two checkbox groups, an
 * authority text field and a card-number combo box. The anonymous XFDefaultTable subclass supplies
 * the list name, pojo class and initial row count, and calls back into addRow to build each row.
 * addRow fills its choice lists from cached system codes and from the card numbers already entered
 * in the report, loads the pojo's values, and then attaches listeners. Those listeners link the
 * fields to each other and write card-number edits back through PojoUtils. The constructor must
 * run initComponents before initCustom, because initCustom sets text on the title panel that
 * initComponents creates.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.ComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener2;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.listener.input.abroadno.StartEndDateChangeListener;
import com.talnonor.zzbeditor.listener.input.passportno.ToAreaCheckBoxListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Swing container whose header labels share their GridBag weights with the table's columns, and
 * which also implements XFtableable so callers can reach the table, its rows and its selection.
 */
public class XFIpassportCenter extends JLayeredPane implements XFtableable {

    /**
     * Rebuilds the table from the current data by clearing every row and running initData again;
     * the checked reflection exceptions from initData are rethrown unchecked.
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

    public TitlePanel getTitlePanel() {
        return titlePanel1;
    }

    /**
     * Inside the anonymous table subclass `this` means the table, so addRowUI reaches the outer
     * addRow through this field.
     */
    private XFIpassportCenter THIS=this;
    @Override
    public void setEnabled(boolean enabled) {
        for(Component cc:getComponents())
        {
            setComponentEnabled(cc,enabled);
        }
        table.setDelButtonVisible();//隐藏删除按钮[除标题栏]
    }

    /**
     * Sets the state on the component and on every JComponent child, recursing through the child's
     * own children. Children that are not JComponents are set directly but are not searched
     * further.
     */
    private void setComponentEnabled(Component jc,boolean enabled)
    {
        jc.setEnabled(enabled);
        // An XFComboboxFindSave only has its own enabled flag changed; the recursion stops there
        // and its internal parts are left as they are.
        if(jc instanceof JComponent && !(jc instanceof XFComboboxFindSave)){
            JComponent jcc=(JComponent) jc;
            for(Component cc:jcc.getComponents())
            {
                if(cc instanceof JComponent) {
                    JComponent jccc = (JComponent) cc;
                    setComponentEnabled(jccc,enabled);
                }
                else
                    cc.setEnabled(enabled);
            }
        }

        // The text fields of date panels are made non-editable on every call, including when
        // enabling, so dates can only change through the picker.
        if(jc instanceof CustomerDatePanel)
        {
            ((CustomerDatePanel)jc).getDatePicker().getComponentDateTextField().setEditable(false);
        }
        else if(jc instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector)jc).getComponentDateTextField().setEditable(false);
        }
    }

    public void setSelectedIndex(int index)
    {
        table.setSelectedIndex(index);
    }

    public int getSelectedIndex()
    {
        return table.getSelectedIndex();
    }
    /**
     * Returns the table's row model; its size is the index at which addRow(IPassportPojo) appends.
     */
    public List<XFrow> getDataModel()
    {
        return table.getDataModel();
    }
    /**
     * Returned by the table's getJComponentUI as the Swing container that owns the rows.
     */
    private JLayeredPane thisComponent=this;


    /**
     * Static handle to the table of the most recently constructed instance; each construction
     * overwrites it.
     */
    public static XFDefaultTable PassportTable;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table whose rows are IPassportPojo entries taken from the report list named "passportList".
     * It builds each row's widgets by calling back into this class's addRow.
     */
    private XFDefaultTable table = new XFDefaultTable(){//创建1张表格

        @Override
        public boolean isShowDelMsg() {
            return true;//点击删除按钮是否弹出提示框
        }

        @Override
        public int getInitRowNum() {
            // The table starts with two rows, which matches the outer initRowNum.
            return 2;
        }

        @Override
        public String getPojoListName() {
            // This list name is also the prefix of every row component's name, for example
            // "passportList.cardNo".
            return "passportList";
        }

        @Override
        public Class getPojoClass() { return IPassportPojo.class; }

        // Casts the row object to IPassportPojo, so the table's pojo class and this cast have to
        // agree.
        @Override
        public void addRowUI(Object o,int rownum) {
            THIS.addRow((IPassportPojo) o,rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * initComponents creates titlePanel1, and initCustom then sets its text, so the two calls
     * cannot be swapped.
     */
    public XFIpassportCenter() {
        initComponents();
        initCustom();
    }

    /**
     * Custom(自定义) for create
     */
    private void initCustom() {

        // Sets the localized title, loads the initial rows through the table, and publishes the
        // table in the static PassportTable field.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1.setTitleText(bundle.getString("XFIpassportCenter.title.text"));
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        PassportTable = table;
    }

    /**
     * Fixed count of two rows; it is separate from the table's own getInitRowNum, which also
     * returns 2.
     */
    private final int initRowNum = 2;

    /**
     * 获取table的row行数，
     * 如设置2，初始化时table两行
     */
    public int getInitRowNum() {
        return this.initRowNum;
    }

    /**
     * Appends at the end; with three existing rows, the new row goes in at index 3.
     */
    public void addRow(IPassportPojo iPassportPojo) {
        addRow(iPassportPojo, table.getDataModel().size());
    }

    /**
     * Builds one table row at position rowNum. The steps are: build the components, name them, add
     * the row, load the pojo values, and then attach listeners. Because the listeners are attached
     * after the values are loaded, loading the values does not trigger them.
     */
    public void addRow(IPassportPojo iPassportPojo, int rowNum) {

        // 3. 业务model创建
        List<JComponent> rowModel = new ArrayList<>();

        java.util.ArrayList itemList = new ArrayList();

        //出境事由
        List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");
        // Turns each cached abroadRsn code into a checkbox item, keeping the cache order.
        for(SysCodePojo pojo:abroadRsn)
        {
            // Only codes "8" and "08" get true as the last Item argument; every other code gets
            // false.
            if("8".equals(pojo.getCode()) || "08".equals(pojo.getCode()))
            {
                Item  item= new Item(pojo.getCode(),pojo.getCodeName(),2,true);
                itemList.add(item);
            }
            else {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                itemList.add(item);
            }
        }

        //特殊申报事项
        java.util.ArrayList itemListspecialReg = new ArrayList();
        // The specialReg codes feed the toArea panel, and all of them are created with false.
        List<SysCodePojo> specialReg = ConstantCacheUtils.getSysCodeList("specialReg");
        for(SysCodePojo pojo:specialReg)
        {
            Item  item= new Item(pojo.getCode(),pojo.getCodeName(),1,false);
            itemListspecialReg.add(item);
        }

        // The report date from the basic info is passed as the last constructor argument of both
        // date panels.
        Date tbdate = InputReportPojo.getInstance().getBasicinfo().getReportDate();

        // 签发日期
        CustomerDatePanel startDate=new CustomerDatePanel(null,true,null,PojoUtils.localDateToDate(tbdate));
        startDate.styleSetup();

        // 终止日期
        CustomerDatePanel endDate=new CustomerDatePanel(null,true,null,PojoUtils.localDateToDate(tbdate));
        endDate.styleSetup();

        // 出境事项
        XFCheckboxPanel toArea = new XFCheckboxPanel(itemListspecialReg,1,null,null);

        // 出境事由
        XFCheckboxPanel cause = new XFCheckboxPanel(itemList,1,null,null);

        // The approving-authority text is limited to 100 characters.
        XFInputPane approveOrg = new XFInputPane();
        approveOrg.getxFJTextPane().setMaxLength(100);

        List<Item> cardNoList=new ArrayList<>();
        // Both date panels get a fixed preferred width of 170 pixels, with height 0 left for the
        // layout to decide.
        startDate.setPreferredSize(new Dimension(170, 0));
        endDate.setPreferredSize(new Dimension(170, 0));

        // 证件号码
        for(IPassportnoPojo passportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
            // The card-number choices are collected from the passport-number list first and then
            // from the abroad-number list.
            if(StringUtils.isBlank(passportnoPojo.getCardNo())) continue;//跳过空行
            cardNoList.add(new Item(passportnoPojo.getCardNo(),passportnoPojo.getCardNo(),1,false));
        }

        // Blank card numbers are skipped. Duplicate numbers are not filtered out, so a number that
        // appears in both lists is offered twice.
        for(IAbroadNoPojo iAbroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
            if(StringUtils.isBlank(iAbroadNoPojo.getCardNo())) continue;//跳过空行
            cardNoList.add(new Item(iAbroadNoPojo.getCardNo(),iAbroadNoPojo.getCardNo(),1,false));
        }
        XFComboboxFindSave cardNo = new XFComboboxFindSave(cardNoList);

        // 设置核心组件Name
        startDate.setName("passportList.startDate");
        // These names are the keys that listeners and PojoUtils.setValueAt use to find the
        // matching pojo field, so they must follow the "passportList.<field>" pattern.
        endDate.setName("passportList.endDate");
        toArea.setName("passportList.toArea");
        cause.setName("passportList.cause");
        // The cause panel's text input is tied to the causeEntry field through its mark name,
        // separately from the checkbox selection.
        cause.setMarkName("passportList.causeEntry");
        approveOrg.setName("passportList.approveOrg");
        cardNo.setName("passportList.cardNo");

        // 添加到 model
        rowModel.add(startDate);
        // The order of components here is the column order, and it must match the six header
        // labels and the six weights below.
        rowModel.add(endDate);
        rowModel.add(toArea);
        rowModel.add(cause);
        rowModel.add(approveOrg);
        rowModel.add(cardNo);

        // 1. set标题与总长
        int titleRowCount = 2;
        // 5:5:3:20:15:10
        int[] weightx = { 5, 5, 3, 20, 15 ,10 };
        // These weights are the same as the header labels' GridBag weights. Out of a total of 58,
        // the cause column gets 20/58, about 34% of any extra width.
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);


        // 5. setData
        XFDefaultRow row = new XFDefaultRow(rowModel);
        // The row goes into the table before its values are set.
        table.addRow(rowNum, row);
        startDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getStartDate()));
        endDate.setValue(PojoUtils.localDateToDate(iPassportPojo.getEndDate()));
        toArea.setSelectValue(iPassportPojo.getToArea());
        cause.setSelectValue(iPassportPojo.getCause());
        cause.setInputText(iPassportPojo.getCauseEntry());
        approveOrg.setText(iPassportPojo.getApproveOrg());
        cardNo.setSelectItemByCode(iPassportPojo.getCardNo());


        // 6.add Listener
        for(Component cc : toArea.getComponents()) {
            // Each checkbox in toArea gets a listener that is given the card-number combo box.
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox=(JCheckBox) cc;
                checkBox.addItemListener(new ToAreaCheckBoxListener(cardNo));
            }
        }

        // Both date pickers report changes together with their own field name and the row. The
        // start picker also gets listeners that receive the end panel.
        startDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(startDate.getName(),row));
        endDate.getDatePicker().addDateChangeListener(new IssueDateBetweenListener(endDate.getName(),row));
        startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate, endDate));
        startDate.getDatePicker().addDateChangeListener(new DateEnabledListener2(endDate));

        // When the card-number selection changes, a listener is given both dates and toArea.
        cardNo.addItemListener(new ComboBoxChangeCheckListener(startDate,endDate,toArea));//下拉框联动

        // When the drop-down closes, the typed text is copied into the editor item, written to the
        // pojo at this row, and the required-field panel is refreshed.
        cardNo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text,text));
                PojoUtils.setValueAt(text, cardNo.getName(),rowNum);
                RequiredMsgUtils.refreshLeftPanel(cardNo.getName(),rowNum);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        // Every insertion, removal or attribute change in the card-number text runs the same
        // write-back as closing the popup.
        cardNo.getJtf().getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                textUpdate();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                textUpdate();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                textUpdate();
            }

            // Uses the rowNum given to addRow as the pojo index, with the combo box's name as the
            // field key.
            public void textUpdate(){
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text,text));
                PojoUtils.setValueAt(text, cardNo.getName(),rowNum);
                RequiredMsgUtils.refreshLeftPanel(cardNo.getName(),rowNum);
            }
        });

        // Key release repeats the same write-back, so one keystroke can run it both here and in
        // the document listener.
        cardNo.getJtf().getxFJTextPane().addKeyListener(new KeyListener() {
            @Override
            public void keyTyped(KeyEvent e) {
            }

            @Override
            public void keyPressed(KeyEvent e) {
            }

            @Override
            public void keyReleased(KeyEvent e) {
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text,text));
                PojoUtils.setValueAt(text, cardNo.getName(),rowNum);
                RequiredMsgUtils.refreshLeftPanel(cardNo.getName(),rowNum);
            }
        });


        // Changing either date also notifies a listener that holds the card-number combo box.
        startDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));
        endDate.getDatePicker().addDateChangeListener(new StartEndDateChangeListener(cardNo));

        // Refreshes the look and feel of the container after the row has been added.
        this.updateUI();
    }

    /**
     * Sets up a GridBag grid: the title on row 0 spans six columns, and the six localized headings
     * sit on row 1. The first two rows are 90 pixels high.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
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
        // The title spans all six columns and fills its cell.
        add(titlePanel1, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label1 ----
        label1.setText(bundle.getString("XFIpassportCenter.xFlabel1.text"));
        // The heading weights, 5, 5, 3, 20, 15 and 10, share extra width in the same proportions
        // as the table's weightx.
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
        // The last heading, with weight 10, sits over the card-number column.
        add(label6, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private TitlePanel titlePanel1;
    /**
     * The heading labels only display text from the bundle; nothing else in the file reads them.
     */
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

}
