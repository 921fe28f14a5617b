/*
 * Lays out an editable grid of not-returned document records: a header row of six labels, then one
 * row per DulyAbroadNo. Each row has editors for card number, two validity dates, a yes/no
 * self-custody choice, custodian and reason. The anonymous XFDefaultTable binds rows to the list
 * at dulyReport.dulyAbroadNoList and calls back into addRow to build each row's UI. A delete is
 * refused while the selected card number is used by a record in the report's DulyAbroad list.
 * After each add or delete, the layout is handed to PanelUtils.setGridBagLayoutH with the current
 * row count.
 */
package com.talnonor.zzbeditor.components.duly.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.abroad.XFDAbroadTable;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.input.passportno.CarNoOldData;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAbroadNo;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyCarnoFocusListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyCheckFocusLostListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateChangeListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyValidityDateDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.input.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PanelUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFDAbroadnoTable extends JLayeredPane implements XFtableable {
    /**
     * Drops every row, then rebuilds the rows through initData. The reflective
     * InstantiationException and IllegalAccessException it declares are rethrown wrapped in
     * RuntimeException.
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

    //----
    private JLayeredPane thisComponent = this;//传递弹出提示框的最底层面板布局
    /**
     * Both fields are captured by the anonymous table below, where an unqualified this or addRow
     * would refer to the XFDefaultTable itself. THIS reaches the outer addRow, and thisComponent
     * is returned from getJComponentUI.
     */
    private XFDAbroadnoTable THIS = this;//传递内部类中自用的面板对象
    public XFDefaultTable getTable() {return table;}

    /**
     * 出国证件表格操作
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean beforeDel() { //删除前
            // checkCardNo returns false when the selected row's card number is used by an abroad
            // record. Returning false here stops the delete after the message is shown.
            if(!checkCardNo()){
                ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作","提示");
                return false;
            }
            return true;
        }
        @Override
        public void afterDel() { //删除后
            // Passes the row count after the delete, so the layout shrinks with the table.
            PanelUtils.setGridBagLayoutH(table.getDataModel().size(),95,205,(GridBagLayout)THIS.getLayout());
        }
        @Override
        public boolean isShowDelMsg(){return true;}
        @Override
        public int getInitRowNum(){return initRowNum;}

        @Override
        public String getPojoListName() {//PojoUtils取值专属 {GET}
            // PojoUtils resolves this dotted path to the report's DulyAbroadNo list;
            // XFDAbroadno.add appends new pojos to that same list.
            return "dulyReport.dulyAbroadNoList";
        }

        @Override
        public Class getPojoClass() {
            return DulyAbroadNo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {

            // Row building is delegated to the outer addRow, at the position the table passes in.
            THIS.addRow((DulyAbroadNo) o,rownum);
        }

        @Override
        public JComponent getJComponentUI() { //新增取JComponent接口
            return thisComponent;
        }

    };

    /**
     * Each non-blank card number in the report's DulyAbroadNoList becomes an Item whose code and
     * label are that number; duplicates are kept. In every abroad-table row, the combo named
     * dulyReport.dulyAbroadList.cardNo gets these items and reselects the card number stored at
     * the same index of DulyAbroadList, so row index and list index must match.
     */
    private void resetCard() {

        List<Item> cardNoList = new ArrayList<>();//新集合添加证件号
        for(DulyAbroadNo abroadNoPojo : DulyReportPojo.getInstance().getDulyAbroadNoList()){
            if(StringUtils.isBlank(abroadNoPojo.getCardNo())){
                continue;
            }
            cardNoList.add(new Item(abroadNoPojo.getCardNo(),abroadNoPojo.getCardNo(),1, false));
        }

        for(XFrow r : XFDAbroadTable.abroadTable.getDataModel()){
            XFDefaultRow row=(XFDefaultRow)r;
            for(JComponent component: row.getRowModel()){
                if("dulyReport.dulyAbroadList.cardNo".equals(component.getName())){
                    XFComboboxFindSave ff=(XFComboboxFindSave)component;
                    ff.resetItem(cardNoList);
                    // 重新赋值,用于点击时显示原有值
                    ff.setSelectItemByCode(DulyReportPojo.getInstance().getDulyAbroadList().get(row.getIndex()).getCardNo());
                }
            }

        }
        PanelUtils.setGridBagLayoutH(table.getDataModel().size(),95,205,(GridBagLayout)THIS.getLayout());
    }

    private boolean checkCardNo() {

        List<String> slist = DulyReportPojo.getInstance().getDulyAbroadList().stream().map(DulyAbroad::getCardNo).collect(Collectors.toList());
        // The selected index must point into the data model. Component 0 is the card-number input
        // because addRow puts it first in rowModel.
        int index = table.getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) table.getDataModel().get(index);
        JComponent component = row.getRowModel().get(0);
        // The name check guards the cast; if the first component is not the card input, the delete
        // is allowed. For example, row text E1234567 with an abroad record using E1234567 returns
        // false and blocks the delete.
        if("dulyReport.dulyAbroadNoList.cardNo".equals(component.getName())) {
            XFInputPane label = (XFInputPane)component;
            if(slist.contains(label.getText())){
                return false;
            }
        }

        return true;
    }


    public XFDAbroadnoTable(){

        initComponents();
        // The header labels and the layout are set up first; initData then fills the rows.
        init();
        GridBagLayout layout = (GridBagLayout) this.getLayout();
    }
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
     * This is the header row count. The table reads it as its initial row count, and addRow sets
     * it as the table's title-row count.
     */
    private final int initRowNum = 1;//初始行数
    public int getInitRowNum(){return initRowNum;}//初始行数

    /**
     * Each cell spans one grid cell, fills both ways, has no vertical weight and uses
     * defaultInsets; weightx decides how spare width is shared.
     */
    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
        return new GridBagConstraints(gridx,gridy,1,1, weightx, 0,GridBagConstraints.CENTER, GridBagConstraints.BOTH,defaultInsets,0,0);
    }

    private GridBagConstraints newConstraints2(int gridx, int gridy, double weightx) {
        return new GridBagConstraints(gridx,gridy,1,1, weightx, 0,GridBagConstraints.WEST, GridBagConstraints.BOTH,defaultInsets,0,0);
    }

    /**
     * 调用UI设置与监听事件
     * @param abroadnoPojo
     */
    public void addRow( DulyAbroadNo abroadnoPojo) {//新增一条数据{SET}
        // The current row count is the index just past the last row, so with 2 existing rows the
        // new row goes to position 2.
        addRow(abroadnoPojo,getTable().getDataModel().size());
    }
    /**
     * Builds six editors and registers the row with the table at rowNum, then loads values from
     * the pojo, then attaches the date listeners. Because those listeners are attached only after
     * the stored dates are loaded, loading the dates does not pass through them.
     */
    public void addRow(DulyAbroadNo abroadnoPojo,int rowNum) {
        //'是'/'否'下拉框
        List<Item> itemList2 =new ArrayList<>();
        List<Item> itemList =new ArrayList<>();

        List<SysCodePojo> jzgl = ConstantCacheUtils.getSysCodeList("safekeep");
        // Only codes 01 and 02 of the safekeep list become choices, labelled 是 and 否. Any other
        // code is dropped, and the code list's order decides the item order.
        for (SysCodePojo pojo: jzgl) {
            if("01".equals(pojo.getCode())){
                Item item=new Item(pojo.getCode(),"是",2,false);
                itemList2.add(item);
            }else if("02".equals(pojo.getCode())){
                Item item = new Item(pojo.getCode(),"否",2,false);
                itemList2.add(item);
            }
        }

        //证件备注标签选项
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList("passportPs");
        for(SysCodePojo pojo: biaoqian){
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
        //------------------
        List<JComponent> rowModel=new ArrayList<>();

        XFInputPane cardNo=new XFInputPane();//证件号
        // The pattern accepts up to nine ASCII letters or digits, such as E12345678; a tenth
        // character or a hyphen does not match.
        cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,9}");
        cardNo.setPlaceholderText("");//证件号

        DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel issueDate =new CustomerDatePanel(null,true,null,null);//证件有效期起始日期
        issueDate.styleSetup();
        CustomerDatePanel validityDate =new CustomerDatePanel(true);//证件有效期截至日期
        validityDate.styleSetup();
        XFCheckboxPanel safekeep=new XFCheckboxPanel(itemList2,2,null,null);//证件是否自行保管
        issueDate.setPreferredSize(new Dimension(170,0));
        validityDate.setPreferredSize(new Dimension(170,0));
        XFInputPane custodian=new XFInputPane();//证件保管人
        XFInputPane detail=new XFInputPane();//证件未返原因
        cardNo.setName("dulyReport.dulyAbroadNoList.cardNo");//证件号
        issueDate.setName("dulyReport.dulyAbroadNoList.issueDate");//证件有限期起始日期
        validityDate.setName("dulyReport.dulyAbroadNoList.validityDate");//证件有限期截至日期
        safekeep.setName("dulyReport.dulyAbroadNoList.safekeep");//证件是否自行保管
        custodian.setName("dulyReport.dulyAbroadNoList.custodian");//证件保管人
        detail.setName("dulyReport.dulyAbroadNoList.detail");//证件未返原因
        // The add order fixes the column order and matches the six weights and six header labels.
        // checkCardNo also depends on it, reading the card input at index 0.
        rowModel.add(cardNo);
        rowModel.add(issueDate);
        rowModel.add(validityDate);
        rowModel.add(safekeep);
        rowModel.add(custodian);
        rowModel.add(detail);
        //--------长度限制条件---------
        custodian.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);
        //--------------------保管选项联动保管人-----------------
        for(Component cc : safekeep.getComponents()){
            if(cc instanceof JCheckBox){
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new SafekeepListener(safekeep,custodian));
            }


        }
        //-----------单元格宽度比--------------

        int titleRowCount = initRowNum;//主表格  -- 表头行数
        // There is one weight per rowModel column, 98 in total; for example, the custodian column
        // (30) gets six times the weight of the safekeep column (5).
        int[] weightx = new int[]{15, 15, 15, 5, 30, 18};//列宽比例
        table.setWeightx(weightx);//设置列宽
        table.setTitleRowCount(titleRowCount);//表格头行数
        XFDefaultRow row = new XFDefaultRow(rowModel);

        //证件号失去焦点监听
        cardNo.getxFJTextPane().addFocusListener(new DulyCheckFocusLostListener(cardNo.getName(),row,0));
        cardNo.getxFJTextPane().addFocusListener(new DulyCarnoFocusListener(row,cardNo));
        table.addRow(rowNum,row);//新建时,刷新界面
        //最后赋值(因为会联动)
        cardNo.setText(abroadnoPojo.getCardNo());
        issueDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getIssueDate()));
        validityDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getValidityDate()));
        safekeep.setSelectValue(abroadnoPojo.getSafekeep());
        // 02 is the code of the 否 choice built above. In that case the custodian input is emptied
        // and disabled, on both the wrapper and its text pane.
        if("02".equals(safekeep.getSelectValue())){
            custodian.setTextEmpty();
            custodian.setEnabled(false);//保管人元素 可编辑否
            custodian.getxFJTextPane().setEnabled(false);
        }
        custodian.setText(abroadnoPojo.getCustodian());
        detail.setText(abroadnoPojo.getDetail());
        updateUI();
        //出证日期和有效期截至日期设置监听效验
        validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
        // The same date checker is attached to both pickers, so changing either date runs it
        // again.
        issueDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(issueDate,validityDate));
        //出证日期打开有效期截至日期
        issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));
        validityDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(issueDate,validityDate));
        //出国时间与证件有效期效验监听
        issueDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeAbroadListener(rowNum));
        validityDate.getDatePicker().addDateChangeListener(new DulyValidityDateDateChangeAbroadListener(rowNum));
        ListenerCache.DulyAbroadnoCardNoListenerIsOK = true;

        //证件号记录旧数据
        CarNoOldData.putOldData(cardNo.getName()+row.getIndex(),cardNo.getText());
        // Passes the row count after the add, so the layout grows with the table.
        PanelUtils.setGridBagLayoutH(table.getDataModel().size(),95,205,(GridBagLayout)getLayout());
    }

    /**
     * Instance initializers run before the constructor body, so these zero insets are already set
     * when initComponents builds constraints.
     */
    Insets defaultInsets = new Insets(0,0,0,0);

    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroadno"); //表头语言包

        xFlabel1 = new XFlabel();
        xFlabel2 = new XFlabel();
        xFlabel3 = new XFlabel();
        xFlabel4 = new XFlabel();
        xFlabel5 = new XFlabel();
        xFDlabel6 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 62, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {70, 91, 96, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        //---- xFlabel1 ----
        xFlabel1.setText(bundle.getString("XFIabroadnoCenter.xFlabel1.text"));
        // The GridBagLayout above starts with seven column slots and four row heights, with
        // trailing 1.0E-4 filler weights. The header labels sit in row 0, columns 0 to 5, one over
        // each row column, and use their own weights 10, 5, 5, 5, 14 and 18.
        add(xFlabel1, newConstraints(0,0,10));
        //---- xFlabel2 ----
        xFlabel2.setText(bundle.getString("XFIabroadnoCenter.xFlabel2.text"));
        add(xFlabel2, newConstraints(1,0,5));
        //---- xFlabel3 ----
        xFlabel3.setText(bundle.getString("XFIabroadnoCenter.xFlabel3.text"));
        add(xFlabel3, newConstraints(2,0,5));
        //---- xFlabel4 ----
        xFlabel4.setText(bundle.getString("XFIabroadnoCenter.xFlabel4.text"));

        add(xFlabel4, newConstraints(3,0,5));
        //---- xFlabel5 ----
        xFlabel5.setText(bundle.getString("XFIabroadnoCenter.xFlabel5.text"));
        add(xFlabel5, newConstraints(4,0,14));
        //---- xFDlabel6 ----
        xFDlabel6.setText(bundle.getString("XFIabroadnoCenter.xFDlabel6.text"));
        add(xFDlabel6, newConstraints(5,0,18));
    }

    private XFlabel xFlabel1;
    private XFlabel xFlabel2;
    private XFlabel xFlabel3;
    private XFlabel xFlabel4;
    private XFlabel xFlabel5;
    private XFlabel xFDlabel6;


}
