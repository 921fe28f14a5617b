/*
 * Builds and manages a Swing table of passport-number rows, each bound to an IPassportnoPojo held
 * in the "supplyReport.passportnoList" part of InputSupplyReportPojo. The constructors run
 * initComponents first, which creates the title panel and seven header labels. They then run
 * initCustom, which sets the title text and calls table.initData. The anonymous XFDefaultTable
 * calls back into addRow through addRowUI to build the seven editing controls of each row and
 * attach their listeners. Deleting a row is blocked while its card number appears in the passport
 * list. After a deletion, resetCard rebuilds the card-number choices in the passport panel
 * registered as "passportnoList" in SupplyReport.refreshPanel.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxForPassport;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.supply.abroadno.CheckFocusLostListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IsEditFocusListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.IssueDateChangePassportListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.ShowMessageAble;
import com.talnonor.zzbeditor.listener.supply.abroadno.ValidityDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.abroadno.ValidityDateDateChangePassportListener;
import com.talnonor.zzbeditor.listener.supply.passportno.CarnoFocusListener;
import com.talnonor.zzbeditor.listener.supply.passportno.PassTypeCheckListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.FontSizeUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFSpassportnoCenter extends JLayeredPane implements XFtableable {
    /**
     * Passport panel whose table each new row hands to its CarnoFocusListener in addRow.
     */
    private XFSpassportCenter passportCenter;

    //设置选中的行
    public void setSelectedIndex(int i){
        this.table.setSelectedIndex(i);
    }
    //获取选中的行
    public int getSelectedIndex(){
        return this.table.getSelectedIndex();
    }
    //获取当前所有行
    public List<XFrow> getDataModel(){
        return this.table.getDataModel();
    }
    /*
     *删除所有行重新构建
     */
    public void resetData(){
        // Clears every row and rebuilds the rows through initData, which reaches addRow via
        // addRowUI; the reflection exceptions are rethrown unchecked.
        try {
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public TitlePanel getTitlePanel(){
        return this.titlePanel1;
    }
    /**
     * Reference to the outer panel, used by the anonymous table's addRowUI to call this class's
     * addRow.
     */
    private XFSpassportnoCenter THIS=this;

    /**
     * Returned by the table's getJComponentUI, so the table places its rows on this layered pane.
     */
    private JLayeredPane thisComponent=this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table whose overridden hooks tie row creation, deletion and pojo binding to this panel.
     */
    private XFDefaultTable table =new XFDefaultTable(){

        // Vetoes the deletion with a red dialog when checkCardNo reports that the selected row's
        // card number is still referenced; returning true lets the deletion go ahead.
        @Override
        public boolean beforeDel() {
            if(!checkCardNo()){
                ShowOptionPanel.showRedC("本表中的证件在第4项.本人因私往来港澳、台湾的情况中有使用，请先删除第4项.本人因私往来港澳、台湾的情况中使用本表证件的出境记录再执行本操作","提示");
                return false;
            }
            return true;
        }

        @Override
        public void afterDel() {
            resetCard();
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "supplyReport.passportnoList";
        }

        @Override
        public Class getPojoClass() {
            return IPassportnoPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            THIS.addRow((IPassportnoPojo)o,rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * 是否被使用
     */
    private boolean checkCardNo() {
        List<String> slist= InputSupplyReportPojo.getInstance().getPassportList().stream().map(t->t.getCardNo()).collect(Collectors.toList());
        int index =table.getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow)table.getDataModel().get(index);
        JComponent component=row.getRowModel().get(1);
        if("supplyReport.passportnoList.cardNo".equals(component.getName())){
            XFInputPane label= (XFInputPane) component;
            if(slist.contains(label.getText())){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds one Item per non-blank card number of the passportno list; blank entries are skipped.
     * It then visits every row of the passport panel and finds each component named
     * "supplyReport.passportList.cardNo". Each one gets the new item list and reselects the card
     * number stored in the passport list at that row's index, so that list must have an entry for
     * every row index.
     */
    private void resetCard() {
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo iPassportnoPojo : InputSupplyReportPojo.getInstance().getPassportnoList()) {
            if(StringUtils.isBlank(iPassportnoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(), 1, false));
        }
        for (XFrow r:((XFSpassportAll)SupplyReport.refreshPanel.get("passportnoList")).getPassport().getCenterPanel().getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if("supplyReport.passportList.cardNo".equals(component.getName())){
                    XFComboboxForPassport ff= (XFComboboxForPassport) component;
                    ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(InputSupplyReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }



    public XFSpassportnoCenter() {
        initComponents();
        initCustom();
    }
    /**
     * Stores the passport panel before building rows, because initCustom's initData reaches
     * addRow, which reads passportCenter.
     */
    public XFSpassportnoCenter(XFSpassportCenter passport) {
        passportCenter=passport;
        initComponents();
        initCustom();
    }
    /**
     * Must run after initComponents, since titlePanel1 is only created there.
     */
    private void initCustom() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1.setTitleText(bundle.getString("XFIpassportnoCenter.title.text"));
        try {
            this.table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    //所需初始化行（包括标题栏）
    private final int initRowNum=2;

    public int getInitRowNum(){
        return this.initRowNum;
    }

    /*
     *增加行
     */
    public void addRow(IPassportnoPojo passportnoPojo) {
        // Appends at the end by passing the current row count as the insert position.
        addRow(passportnoPojo,this.table.getDataModel().size());
    }
    /**
     * Creates the seven controls, names them, adds the row to the table, loads the pojo's values
     * and then attaches listeners. The step order matters: DateEnabledListener is attached before
     * the values are loaded, while the other date listeners are attached after loading.
     */
    public void addRow(IPassportnoPojo passportnoPojo,int rowNum) {
        List<JComponent> rowModel = new ArrayList();
        //证件类型
        ArrayList passTypeItemList=new ArrayList();
        // Every code in the "passType" system-code list becomes a selectable item with its code
        // name as the label.
        List<SysCodePojo> passTypeList =ConstantCacheUtils.getSysCodeList("passType");
        for(SysCodePojo pojo:passTypeList){
            Item item=new Item(pojo.getCode(),pojo.getCodeName(),2,false);
            passTypeItemList.add(item);
        }
        //保管
        ArrayList itemList2=new ArrayList();
        List<SysCodePojo> jzgl=ConstantCacheUtils.getSysCodeList("safekeep");
        // Only codes "01" and "02" are kept, labelled "是" and "否"; any other safekeep code is
        // dropped.
        for(SysCodePojo pojo:jzgl){
            if("01".equals(pojo.getCode())){
                Item item=new Item(pojo.getCode(),"是",2,false);
                itemList2.add(item);
                continue;
            }
            if("02".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "否", 2, false);
                itemList2.add(item);
                continue;
            }
        }
        //备注
        ArrayList itemList=new ArrayList();
        List<SysCodePojo> biaoqian =ConstantCacheUtils.getSysCodeList("passportPs");
        // Code "01" is left out. Code "04" is built with true as the last Item argument, and every
        // other code with false.
        for(SysCodePojo pojo:biaoqian){
            if("01".equals(pojo.getCode())){
                continue;
            }
            if("04".equals(pojo.getCode())){
                Item item=new Item(pojo.getCode(),pojo.getCodeName(),2,true);
                itemList.add(item);
                continue;
            }
            Item item=new Item(pojo.getCode(),pojo.getCodeName(),2,false);
            itemList.add(item);
        }
        //证件类型
        XFCheckboxPanel passType=new XFCheckboxPanel(passTypeItemList,1,null,null);
        //证件号码
        XFInputPane cardNo=new XFInputPane();
        // Accepts up to 25 ASCII letters or digits; the {0,25} range also allows an empty field.
        cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,25}");
        cardNo.setPlaceholderText("");
        //签发日期
        Date tbdate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        CustomerDatePanel issueDate =new CustomerDatePanel(null,true,null, PojoUtils.localDateToDate(tbdate));
        issueDate.styleSetup();
        //有效期限
        CustomerDatePanel validityDate =new CustomerDatePanel(true);
        validityDate.styleSetup();
        //保管
        XFCheckboxPanel safekeep=new XFCheckboxPanel(itemList2,2,null,null);
        //备注
        XFCheckboxPanel remark=new XFCheckboxPanel(itemList,1,null,null);
        //保管人
        XFInputPane custodian=new XFInputPane();
        custodian.getxFJTextPane().setMaxLength(100);
        //表格宽度计算
        passType.setPreferredSize(new Dimension(30,0));
        issueDate.setPreferredSize(new Dimension(170,0));
        validityDate.setPreferredSize(new Dimension(170,0));
        //标记此次更新的属性
        passType.setName("supplyReport.passportnoList.passType");
        cardNo.setName("supplyReport.passportnoList.cardNo");
        issueDate.setName("supplyReport.passportnoList.issueDate");
        validityDate.setName("supplyReport.passportnoList.validityDate");
        safekeep.setName("supplyReport.passportnoList.safekeep");
        custodian.setName("supplyReport.passportnoList.custodian");
        remark.setName("supplyReport.passportnoList.remark");
        remark.setMarkName("supplyReport.passportnoList.remarkEntry");
        // Column order must match the header labels in initComponents. Index 1 must stay the
        // card-number input, because checkCardNo reads that index.
        rowModel.add(passType);
        rowModel.add(cardNo);
        rowModel.add(issueDate);
        rowModel.add(validityDate);
        rowModel.add(safekeep);
        rowModel.add(custodian);
        rowModel.add(remark);
        //模式样式
        int titleRowCount=2;
        //控件宽度
        int[] weightx = {5, 15, 10, 10, 5, 20, 20};
        this.table.setWeightx(weightx);
        this.table.setTitleRowCount(titleRowCount);
        XFDefaultRow row=null;
            // The row is inserted at rowNum before any value is loaded into its controls.
            row = new XFDefaultRow(rowModel);
            row.setIsSupply(passportnoPojo.getIsSupply());
            this.table.addRow(rowNum, row);
        // Lets the validity-date panel react to changes of the issue date.
        issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));
        //初始化数据
        passType.setSelectValue(passportnoPojo.getPassType());
        cardNo.setText(passportnoPojo.getCardNo());
        issueDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getIssueDate()));
        validityDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getValidityDate()));
        safekeep.setSelectValue(passportnoPojo.getSafekeep());
        // With safekeep "02" the custodian input is cleared and disabled, on both the wrapper and
        // its inner text pane.
        if("02".equals(safekeep.getSelectValue())){
            custodian.setTextEmpty();
            custodian.setEnabled(false);
            custodian.getxFJTextPane().setEnabled(false);
        }
        custodian.setText(passportnoPojo.getCustodian());
        remark.setSelectValue(passportnoPojo.getRemark());
        remark.setInputText(passportnoPojo.getRemarkEntry());
        //监听
                cardNo.getxFJTextPane().addFocusListener(new CheckFocusLostListener(cardNo.getName(),row,1));
                cardNo.getxFJTextPane().addFocusListener(new CarnoFocusListener(row, cardNo,passportCenter.getTable()));
                cardNo.getxFJTextPane().addFocusListener(new IsEditFocusListener(row, new ShowMessageAble() {
                    @Override
                    public void showMessage() {
                        if(!StringUtils.isBlank(cardNo.getxFJTextPane().getText())) {
                            ShowOptionPanel.showBlueC("修改证件号码会同步修改第4项.\n出境情况中引用该证件的所用证件号码信息", "提示");
                        }
                    }
                }));
                // Each checkbox in the safekeep group gets a SafekeepListener, which receives the
                // custodian input as well as the group.
                for(Component cc:safekeep.getComponents()){
                    if(cc instanceof JCheckBox){
                        JCheckBox checkBox=(JCheckBox)cc;
                        checkBox.addItemListener(new SafekeepListener(safekeep,custodian));
                    }
                }
        this.updateUI();
        // Limits the validity date to the range from the loaded issue date up to one hundred years
        // after today.
        validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
        //证件号码已经被加载过
        ListenerCache.InputAbroadnoCardNoListenerIsOK = true;
        //签发日期
        issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate,validityDate));
       issueDate.getDatePicker().addDateChangeListener(new IssueDateChangePassportListener(rowNum));
        //有效期结束日期
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateDateChangePassportListener(rowNum));
        validityDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate,validityDate));
        //备注长期选项
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateChangeListener(remark));

        //证件类型
        for(Component cc:passType.getComponents()){
            if(cc instanceof JCheckBox){
                JCheckBox checkBox=(JCheckBox) cc;
                checkBox.addItemListener(new PassTypeCheckListener(passType,cardNo));
            }
        }
        // Stores the loaded card number under name plus row index, for example
        // "supplyReport.passportnoList.cardNo3" for a row with index 3.
        CarNoOldData.putOldData(cardNo.getName()+row.getIndex(),cardNo.getText());
        setPassTypeH(passType);
    }

    /**
     * 设置高度
     */
    private void setPassTypeH(XFCheckboxPanel passType) {
        int h=0;
        int fontH=0;
       List<SysCodePojo> passTypeList =ConstantCacheUtils.getSysCodeList("passType");
        for(SysCodePojo pojo:passTypeList){
            float c=pojo.getCodeName().length()/2f;
            h+=(int)Math.ceil(c);
            Font font = (Font) UIManager.get("XFText.Font");
            fontH= FontSizeUtils.getStringHeight(pojo.getCode(),font);
        }
        int screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        if(screenWidth<1450){
            passType.setPreferredSize(new Dimension(30,(fontH+10)*h));
        }

    }

    /**
     * Row 0 holds the title across all seven columns. Row 1 holds one header label per column,
     * with x-weights 5, 15, 10, 10, 5, 15 and 25. rowHeights fixes the first rows at 90, 90, 44
     * and 41 pixels.
     */
    private void initComponents() {
        ResourceBundle bundle =  ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1 = new TitlePanel();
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
        ((GridBagLayout)getLayout()).rowHeights = new int[] {90, 90, 44, 41, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- titlePanel1 ----
        add(titlePanel1, new GridBagConstraints(0, 0, 7, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label1 ----
        label1.setText(bundle.getString("XFIpassportnoCenter.xFlabel0.text"));
        add(label1, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFIpassportnoCenter.xFlabel1.text"));
        add(label2, new GridBagConstraints(1, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFIpassportnoCenter.xFlabel2.text"));
        add(label3, new GridBagConstraints(2, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIpassportnoCenter.xFlabel3.text"));
        add(label4, new GridBagConstraints(3, 1, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFIpassportnoCenter.xFlabel4.text"));
        add(label5, new GridBagConstraints(4, 1, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("XFIpassportnoCenter.xFlabel5.text"));
        add(label6, new GridBagConstraints(5, 1, 1, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- label7 ----
        label7.setText(bundle.getString("XFIpassportnoCenter.xFlabel6.text"));
        add(label7, new GridBagConstraints(6, 1, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    /**
     * Created in initComponents; initCustom and getTitlePanel use titlePanel1 after that point.
     */
    private TitlePanel titlePanel1;
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;
}
