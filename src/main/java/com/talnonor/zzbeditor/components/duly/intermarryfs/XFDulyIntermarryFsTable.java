/*
 * Builds an editable table of intermarriage records: a fixed two-row header of labels laid out
 * with GridBagLayout, plus an XFDefaultTable that adds one row of eight input widgets per
 * DulyIntermarryFs. The table drives row creation: initData and resetData have it produce rows,
 * and it calls back through addRowUI into addRow, which builds the widgets, fills them from the
 * pojo and wires their listeners. The rows are bound to the list found at the path
 * "dulyReport.dulyIntermarryFsList", and add appends a new pojo to both the UI and that list.
 */
package com.talnonor.zzbeditor.components.duly.intermarryfs;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.listener.duly.intermarryfs.RegionEnabledListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFDulyIntermarryFsTable extends JLayeredPane implements XFtableable {

    /**
     * Order matters: the header labels are laid out first, and only then does init ask the table
     * to create its rows.
     */
    public XFDulyIntermarryFsTable() {
        initComponents();
        init();
    }

    /**
     * Drops every row, then rebuilds them through initData. The checked reflection exceptions that
     * initData declares are rethrown unchecked.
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


    private JLayeredPane thisComponent = this;
    private XFDulyIntermarryFsTable THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Anonymous table subclass that supplies this form's settings: the list path, the element
     * class, a delete message and the initial row count. addRowUI casts each element to
     * DulyIntermarryFs, so any other type throws ClassCastException.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            // initRowNum is a final field with a constant initializer, so it reads as 1 here even
            // though it is declared below this initializer.
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulyIntermarryFsList";
        }

        @Override
        public Class getPojoClass() {
            return DulyIntermarryFs.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            THIS.addRow((DulyIntermarryFs)o,rownum);
        }
        @Override
        public JComponent getJComponentUI(){
            // Returns the outer pane through THIS, because inside the anonymous class this would
            // mean the table itself.
            return THIS;
        }
    };

    private void init(){
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }



    private final int initRowNum = 1;

    public int getInitRowNum() {
        return initRowNum;
    }


    /**
     * Appends at the end: the current row count is the next index, so with 2 rows the new row goes
     * to index 2.
     */
    public void addRow(DulyIntermarryFs dulyIntermarryFs){
        addRow(dulyIntermarryFs, getTable().getDataModel().size());
    }
    /**
     * Creates the eight widgets for one record and inserts them at rowNum. The row is added to the
     * table before the widget values are set from the pojo.
     */
    public void addRow(DulyIntermarryFs dulyIntermarryFs, int rowNum) {
        PopupMenuCombobox name;// 交往人姓名
        name = ComboboxUtil.createSpouseXFComboboxOther(
                false, false,
                ReportTypeEnum.TIMELY_REPORT,"01","02");
        // 设置初始化时的下拉框的值.
        if(!StringUtils.isAllBlank(dulyIntermarryFs.getSpouseId(),dulyIntermarryFs.getSpouseName())){
            ComboboxUtil. setDulySpouseComboboxOtherSelectedItem(name,dulyIntermarryFs.getSpouseId(),dulyIntermarryFs.getRelation(),dulyIntermarryFs.getName() );
        }
        List<Item> itemList =  new ArrayList<>() ;
        // Each system code in the "interMarSt" list becomes one checkbox item, keyed by its code
        // and labelled with its code name.
        List<SysCodePojo> list =ConstantCacheUtils.getSysCodeList("interMarSt");
        for (SysCodePojo item : list){
            Item item2 = new Item(item.getCode(),item.getCodeName(), 1,false);
            itemList.add(item2);
        }
        XFCheckboxPanel intermarrySituation = new XFCheckboxPanel(itemList, 1, null,null); // 交往情况

        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        LocalDate date = null ;
        if(tbdate == null || LocalDate.now().isBefore(PojoUtils.localDateToDate(tbdate))){
            date =LocalDate.now();
        }else {
            date = PojoUtils.localDateToDate(tbdate);
        }

        CustomerDatePanel registerDate = new CustomerDatePanel(null, true, null, null); // 登记日期
        registerDate.styleSetup();
        XFInputPane spouseName = new XFInputPane();// 对方姓名

        TreeAreaSelectPanel region = new TreeAreaSelectPanel(new CountryAreaTree());
        region.getTreeAreaSelect().createCountryTreeAndListener(1, true, true);
        // Keeps the spouse-name field in step with the combobox. A null selection clears it, a
        // DulySpouse fills in its name (or empties the field when that name is blank), and any
        // other data clears it.
        name.addPopupMenuComboboxSelectAction(item -> {
            if(item == null){
                spouseName.setTextEmpty();
            }else {
                Object dataObj = item.getData();
                if(dataObj != null && dataObj instanceof DulySpouse){
                    DulySpouse dulySpouse = (DulySpouse)dataObj;
                    String spouseNameTmp = dulySpouse.getSpouseName();
                    if(StringUtils.isBlank(spouseNameTmp)){
                        spouseName.setEmpty();
                    }else {
                        spouseName.setText(spouseNameTmp);
                    }
                }else {
                    spouseName.setTextEmpty();
                }

            }
        });

        String situation = dulyIntermarryFs.getIntermarrySituation();
        // A stored situation of "02" starts the region selector disabled.
        if(StringUtils.isNotBlank(situation) && situation.equals("02")){
            region.setEnabled(false);
        }
        XFInputPane  workUnit = new XFInputPane();// 工作单位
        XFInputPane  position = new XFInputPane();// 职务
        XFInputPane  detail = new XFInputPane();   // 交往经过


        // Each widget is named with the table's list path followed by the pojo field it shows.
        name.setName("dulyReport.dulyIntermarryFsList.name");
        intermarrySituation.setName("dulyReport.dulyIntermarryFsList.intermarrySituation");
        registerDate.setName("dulyReport.dulyIntermarryFsList.registerDate");
        spouseName.setName("dulyReport.dulyIntermarryFsList.spouseName");
        region.setName("dulyReport.dulyIntermarryFsList.region");
        workUnit.setName("dulyReport.dulyIntermarryFsList.workUnit");
        position.setName("dulyReport.dulyIntermarryFsList.position");
        detail.setName("dulyReport.dulyIntermarryFsList.detail");


        List<JComponent> rowModel = new ArrayList<>();

        // One weight per column, in the same order as the eight widgets added to rowModel below.
        int[] weightx = {10,10,10,10,10,15,10,20};
        table.setWeightx(weightx);

        // Matches the header, whose labels take up two grid rows.
        int titleRowCount = 2;
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        rowModel.add(name); // 交往人姓名
        rowModel.add(intermarrySituation);// 交往情况
        rowModel.add(registerDate);// 登记日期
        rowModel.add(spouseName);// 对方姓名
        rowModel.add(region);// 地区
        rowModel.add(workUnit);// 工作单位
        rowModel.add(position);// 职务
        rowModel.add(detail);// 交往经过
        table.addRow(rowNum, new XFDefaultRow( rowModel));
        // Restores the saved values after the row has been attached to the table.
        intermarrySituation.setSelectValue(dulyIntermarryFs.getIntermarrySituation());
        registerDate.setValue(PojoUtils.localDateToDate(dulyIntermarryFs.getRegisterDate()));
        spouseName.setText(dulyIntermarryFs.getSpouseName());
        region.setText(dulyIntermarryFs.getRegion());
        workUnit.setText(dulyIntermarryFs.getWorkUnit());
        position.setText(dulyIntermarryFs.getPosition());

        detail.setText(dulyIntermarryFs.getDetail());

        // Limits on input length: 100 characters for work unit and position, and 3000 for the
        // detail text.
        workUnit.getxFJTextPane().setMaxLength(100);
        position.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);

        // Every checkbox in the situation panel gets a RegionEnabledListener that holds both the
        // panel and the region selector.
        for(Component cc:intermarrySituation.getComponents()){
            if(cc instanceof JCheckBox){
                JCheckBox checkBox =(JCheckBox)cc;
                checkBox.addItemListener(new RegionEnabledListener(intermarrySituation,region));
            }
        }
        Dimension screenSize = Toolkit.getDefaultToolkit()
                .getScreenSize();
        // On screens 1440 pixels wide or narrower, the situation panel is given a fixed preferred
        // size of 150 by 250.
        if(screenSize.getWidth() <= 1440){
            intermarrySituation.setPreferredSize(new Dimension(150,250));
        }
    }

    /**
     * Shows an empty record first, then appends the same instance to the model list read from the
     * table's pojo list path. The UI row and the list element are therefore one shared object.
     */
    public void add() {
        DulyIntermarryFs dulyIntermarryFs = new DulyIntermarryFs();
        this.addRow(dulyIntermarryFs);
        List list = (List) PojoUtils.getValueAt(table.getPojoListName(), 0);
        list.add(dulyIntermarryFs);
    }

    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    private void initComponents() {
        // Header texts come from the dulyintermarryfs bundle; getString throws
        // MissingResourceException if a key is missing.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.dulyintermarryfs");

        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label9 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();
        label7 = new XFlabel();
        label8 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {75, 75, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFDulyIntermarryFs.label1.text"));
        // Labels 1 to 3 fill columns 0 to 2 and span both header rows.
        add(label1, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFDulyIntermarryFs.label2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFDulyIntermarryFs.label3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFDulyIntermarryFs.label4.text"));
        // Label 4 is a group heading across columns 3 to 6 on the first row; labels 5 to 8 sit
        // below it, one per column.
        add(label4, new GridBagConstraints(3, 0, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label9 ----
        label9.setText(bundle.getString("XFDulyIntermarryFs.label9.text"));
        // Label 9 heads the last data column (7) and spans both header rows.
        add(label9, new GridBagConstraints(7, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFDulyIntermarryFs.label5.text"));
        add(label5, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("XFDulyIntermarryFs.label6.text"));
        add(label6, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label7 ----
        label7.setText(bundle.getString("XFDulyIntermarryFs.label7.text"));
        add(label7, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label8 ----
        label8.setText(bundle.getString("XFDulyIntermarryFs.label8.text"));
        add(label8, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label9;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;
    private JLabel label8;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
