/*
 * A Swing panel that edits a list of DulyAbroad rows, bound to "dulyReport.dulyAbroadList", under
 * a header row of seven labels. The panel wraps an XFDefaultTable subclass whose addRowUI calls
 * back into addRow. addRow builds one row of components per record, fills them from the record,
 * and attaches listeners. The listeners tie the dates to the chosen card number: the end date
 * cannot be set before the start date, and a date outside the issue-to-validity range of a
 * DulyAbroadNo with the same card number is cleared. The card number choices come from the last
 * copied report plus the current report's DulyAbroadNo list.
 */
package com.talnonor.zzbeditor.components.duly.abroad;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.entity.input.InputReportCopyPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyComboBoxChangeCheckListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateBetweenListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChange2Listener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

public class XFDAbroadTable extends JLayeredPane implements XFtableable {




    /**
     * Removes every row and then runs initData again, which rebuilds the rows through addRowUI.
     * Its checked reflection exceptions are rethrown unchecked.
     */
    public void resetData() {
            try {
                this.table.removeRowAll();
                table.initData();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    /**
     * Used by the anonymous table's addRowUI to reach this panel's addRow.
     */
    private XFDAbroadTable THIS = this;
    @Override
    public void setEnabled(boolean enabled){
        // Walks every direct child recursively and then calls setDelButtonVisible on the table,
        // after all children have changed state.
        for (Component cc : this.getComponents()) {
            setComponentEnabled(cc,enabled);
        }
        this.table.setDelButtonVisible();;
    }
    /**
     * Works depth-first: JComponent children are descended into, and other children are only
     * enabled or disabled. Whether enabling or disabling, the text field of any CustomerDatePanel
     * or YearMonthDateSelector is set non-editable, so those dates can only be chosen through the
     * picker.
     */
    private void setComponentEnabled(Component jc,boolean enabled){
        jc.setEnabled(enabled);
        if(jc instanceof JComponent){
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
            ((YearMonthDateSelector)jc).getComponentDateTextField().setEditable(false);
        }
    }
    @Override
    public void setSelectedIndex(int index){
        this.table.setSelectedIndex(index);
    }

    @Override
    public int getSelectedIndex() {
        return this.table.getSelectedIndex();
    }
    @Override
    public List<XFrow> getDataModel(){
        return this.table.getDataModel();
    }

    /**
     * Returned by the table's getJComponentUI.
     */
    private JLayeredPane thisComponent = this;
    /**
     * Static, so it holds the table of the most recently constructed instance, assigned in init.
     */
    public static XFDefaultTable abroadTable;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Starts with one row, reads its records from the "dulyReport.dulyAbroadList" path as
     * DulyAbroad, and delegates row building to addRow with the row index. isShowDelMsg returning
     * true turns on the table's delete message.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        public boolean isShowDelMsg(){return true;}
        @Override
        public int getInitRowNum() {
            return 1;
        }
        @Override
        public String getPojoListName() {
            return "dulyReport.dulyAbroadList";
        }

        @Override
        public Class getPojoClass() {
            return DulyAbroad.class;
        }

        @Override
        public void addRowUI(Object o,int rownum) {
            THIS.addRow((DulyAbroad) o,rownum);
        }


        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

    };


    public XFDAbroadTable() {
        // Builds the header labels before init loads data, so the labels exist before any row is
        // added.
        initComponents();
        init();
    }
    private void init(){
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        this.abroadTable = table;
    }

    private final int initRowNum = 1;


    public int getInitRowNum() {
        return 1;
    }

    /**
     * Appends the row at the end, using the current row count as the index; with two rows present,
     * the new row gets index 2.
     */
    public void addRow(DulyAbroad abroadPojo){
        addRow(abroadPojo,getTable().getDataModel().size());
    }
    /**
     * Creates the seven components in column order, adds them to the table as one row, and only
     * then loads values and listeners. rowNum is captured by the card number listeners as the
     * index used for write-back.
     */
    public void addRow(DulyAbroad abroadPojo,int rowNum){
        List<JComponent> rowModel = new ArrayList<>();
        DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        XFCheckboxPanel cause;
        XFComboboxFindSave cardNo;
        XFInputPane detail;
        CustomerDatePanel startDate = new CustomerDatePanel(null,true,null,null);
        startDate.styleSetup();
        CustomerDatePanel endDate = new CustomerDatePanel(true);
        endDate.styleSetup();
        TreeAreaMutiSelect region = new TreeAreaMutiSelect(new CountryAreaTree());
        region.getTreeAreaSelect().createCountryTreeAndListener(10,true,true);
        //获取屏幕的尺寸
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        List<Item> itemList = new ArrayList<>();
        itemList = new ArrayList<>();
        List<SysCodePojo> abroadRsn = ConstantCacheUtils.getSysCodeList("abroadRsn");
        // A code of "08" or "8" is built with the fourth Item argument true; every other code gets
        // false.
        for (SysCodePojo pojo : abroadRsn) {
                if("08".equals(pojo.getCode())||"8".equals(pojo.getCode())){
                    Item item = new Item(pojo.getCode(),pojo.getCodeName(),2,true);
                    itemList.add(item);
                }else{
                    String codeName = pojo.getCodeName();
                    if (screenSize.getWidth() <= 1440) {
                    }
                    Item item = new Item(pojo.getCode(),pojo.getCodeName(),2,false);
                    itemList.add(item);
                }
            }
        cause = new XFCheckboxPanel(itemList,1,null,null);
        XFInputPane approveOrg = new XFInputPane();
        cardNo = new XFComboboxFindSave(getCardNoList());
        detail = new XFInputPane();

        // Each name is the list path plus a field name. The card number listeners pass
        // cardNo.getName() with rowNum to PojoUtils.setValueAt and
        // RequiredMsgUtils.refreshLeftPanel, so these names act as the binding keys.
        startDate.setName("dulyReport.dulyAbroadList.startDate");
        endDate.setName("dulyReport.dulyAbroadList.endDate");
        region.setName("dulyReport.dulyAbroadList.region");
        cause.setName("dulyReport.dulyAbroadList.cause");
        cause.setMarkName("dulyReport.dulyAbroadList.causeEntry");
        approveOrg.setName("dulyReport.dulyAbroadList.approveOrg");
        cardNo.setName("dulyReport.dulyAbroadList.cardNo");
        detail.setName("dulyReport.dulyAbroadList.detail");

        rowModel.add(startDate);
        rowModel.add(endDate);
        rowModel.add(region);
        rowModel.add(cause);
        rowModel.add(approveOrg);
        rowModel.add(cardNo);
        rowModel.add(detail);
        int titleRowCount = 1;
        // One weight per component in rowModel order, from start date through detail.
        int[] weightx = {5, 5, 20, 3, 15, 10, 10};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow row = new XFDefaultRow(rowModel);
        // The row is added while its components are still empty; the record's values are set
        // afterwards.
        table.addRow(rowNum, row);

        // When a start date exists, the end date's pickable range runs from that start date to 100
        // years after today.
        if(abroadPojo.getStartDate()!=null){
            endDate.getDateSettings().setDateRangeLimits(PojoUtils.localDateToDate(abroadPojo.getStartDate()), LocalDate.now().plusYears(100));
        }
        startDate.setValue(PojoUtils.localDateToDate(abroadPojo.getStartDate()));
        endDate.setValue(PojoUtils.localDateToDate(abroadPojo.getEndDate()));
        region.setText( abroadPojo.getRegion());
        cause.setSelectValue(abroadPojo.getCause());
        cause.setInputText(abroadPojo.getCauseEntry());
        approveOrg.setText(abroadPojo.getApproveOrg());
        cardNo.setSelectItemByCode( abroadPojo.getCardNo());
        detail.setText(abroadPojo.getDetail());

        // Text length limits: 50 for the card number, 100 for the approving organisation and 3000
        // for the detail.
        cardNo.getJtf().getxFJTextPane().setMaxLength(50);
        approveOrg.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);
        updateUI();
        //添加监听
        startDate.getDatePicker().addDateChangeListener(new DulyIssueDateBetweenListener(startDate.getName(), row));
        endDate.getDatePicker().addDateChangeListener(new DulyIssueDateBetweenListener(endDate.getName(), row));
        startDate.getDatePicker().addDateChangeListener(new IssueDateChange2Listener(startDate,endDate));
        // Keeps the end date's lower limit equal to the start date each time the start date
        // changes.
        startDate.getDatePicker().addDateChangeListener(new DateChangeListener() {
            @Override
            public void dateChanged(DateChangeEvent dateChangeEvent) {
                endDate.getDateSettings().setDateRangeLimits(startDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
            }
        });
        // Re-checks both dates when a different card number is selected.
        cardNo.addItemListener(new DulyComboBoxChangeCheckListener(startDate,endDate,null));

        // The same range check is attached to both pickers and reads the card number at the moment
        // of each change.
        startDate.getDatePicker().addDateChangeListener(getDulyStartEndDateChangeListener(cardNo));
        endDate.getDatePicker().addDateChangeListener(getDulyStartEndDateChangeListener(cardNo));

        // Reloads the card number list each time the dropdown opens, so newly entered card numbers
        // show up. On close, the typed text is pushed into the editor and written to the model at
        // this row, and the required-field panel is refreshed.
        cardNo.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                cardNo.setItems(getCardNoList());
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                String text = cardNo.getJtf().getxFJTextPane().getText();
                cardNo.getEditor().setItem(new Item(text, text));
                PojoUtils.setValueAt(text,cardNo.getName(),rowNum);
                RequiredMsgUtils.refreshLeftPanel(cardNo.getName(),rowNum);
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        // Repeats the close-time write-back on every key release, so a typed number that is in no
        // list is still stored in the model.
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
                cardNo.getEditor().setItem(new Item(text, text));
                PojoUtils.setValueAt(text,cardNo.getName(),rowNum);
                RequiredMsgUtils.refreshLeftPanel(cardNo.getName(),rowNum);
            }
        });
    }
    /**
     * Numbers from the last copied report come first, then the current report's non-blank card
     * numbers. Duplicates are not removed, so a number present in both sources appears twice.
     */
    private List<Item> getCardNoList(){
        List<Item> cardNoList = new ArrayList<>();
        //增加上一份报告中的申领证件号码到下拉框中
        addYearCardList(cardNoList);
        for (DulyAbroadNo abroadNo : DulyReportPojo.getInstance().getDulyAbroadNoList()) {
            if(StringUtils.isBlank(abroadNo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(abroadNo.getCardNo(), abroadNo.getCardNo(),1,false));
        }
        return cardNoList;
    }
    /**
     * Returns a new listener for each picker. It compares the new date with every DulyAbroadNo
     * whose card number equals the combo text, skipping entries that lack either an issue or a
     * validity date. With an issue date of 2020-01-01 and a validity date of 2030-01-01, choosing
     * 2031-05-01 clears the picker and shows a warning. When no entry matches the card number,
     * nothing is checked.
     */
    private DateChangeListener getDulyStartEndDateChangeListener(XFComboboxFindSave xfcardNo){
        return new DateChangeListener(){
            @Override
            public void dateChanged(DateChangeEvent dateChangeEvent) {
                LocalDate date = dateChangeEvent.getNewDate();
                // A cleared picker reports a null date, which is ignored here; this includes the
                // clear() issued below.
                if (date == null) {
                    return;
                }
                String cardNo = xfcardNo.getJtf().getText();
                List<DulyAbroadNo> pojoList = DulyReportPojo.getInstance().getDulyAbroadNoList().stream().filter(p -> {
                    return cardNo.equals(p.getCardNo());
                }).collect(Collectors.toList());
                for (DulyAbroadNo pojo : pojoList) {
                    LocalDate issueDate = PojoUtils.localDateToDate(pojo.getIssueDate());
                    LocalDate validityDate = PojoUtils.localDateToDate(pojo.getValidityDate());
                    if(issueDate != null && validityDate != null){
                        if(!PojoUtils.isBetween(date, issueDate, validityDate)){
                            dateChangeEvent.getSource().clear();
                            ShowOptionPanel.showRedC(null,"填写日期不在所选证件的有效期内!","提示");
                        }
                    }
                }

            }
        };
    }

    /**
     * 获取报告日期对应的上一份复制信息中的申领证件号码，加入下拉列表
     * @param cardNoList 要加入的下拉列表
     * @return 加入后的下拉列表
     */
    public static List<Item> addYearCardList(List<Item> cardNoList) {
        // The list of the previous copy is read only when that copy exists and its list is not
        // empty; otherwise nothing is added. The given list is changed in place and also returned.
        List<IAbroadNoPojo> abroadNoList = new ArrayList<>();
        CopyInfoController copyInfoController = new CopyInfoController();
        InputReportCopyPojo copyInfoLast = copyInfoController.getCopyInfoLast(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate());
        if(copyInfoLast != null && !copyInfoLast.getAbroadNoList().isEmpty()){
            abroadNoList.addAll(copyInfoLast.getAbroadNoList());
        }

        for (IAbroadNoPojo abroadNo : abroadNoList) {
            if(StringUtils.isBlank(abroadNo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(abroadNo.getCardNo(), abroadNo.getCardNo(),1,false));
        }
        return cardNoList;
    }

    /**
     * Lays out the seven header labels in grid row 0, with a minimum height of 90. Their x-weights
     * of 5, 5, 20, 5, 15, 10 and 0 are close to, but not equal to, the row weights set in addRow.
     * Six label texts come from the resource bundle, and the seventh is set directly.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();
        label7 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {90, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFIabroadCenter.xFlabel1.text"));
        add(label1, new GridBagConstraints(0, 0, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFIabroadCenter.xFlabel2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFIabroadCenter.xFlabel3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIabroadCenter.xFlabel4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 5.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFIabroadCenter.xFlabel5.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 15.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("XFIabroadCenter.xFlabel6.text"));
        add(label6, new GridBagConstraints(5, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label7 ----
        label7.setText("详 情");
        add(label7, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Header labels for the seven columns, created in initComponents.
     */
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;
}
