/*
 * Builds an editable table of marriage-status records: two header rows of labels in a
 * GridBagLayout, then one row of eight input widgets per DulyIntermarryHmt. An anonymous
 * XFDefaultTable holds the rows, and its addRowUI callback forwards each record it is given to
 * addRow. initData runs at construction and again in resetData after every row is removed. add
 * creates a blank record, draws its row at the end and appends the record to the list at the
 * table's pojo list path. The table reaches this pane through getJComponentUI.
 */
package com.talnonor.zzbeditor.components.duly.intermarryhmt;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

/**
 * 婚姻情况
 */
public class XFDulyIntermarryHmtTable extends JLayeredPane implements XFtableable {

    /**
     * Handles on this pane for the anonymous table below, where a bare this would mean the table
     * itself.
     */
    private JLayeredPane thisComponent = this;
    private XFDulyIntermarryHmtTable THIS = this;

    public XFDulyIntermarryHmtTable() {
        initComponents();
        init();
    }


    //数据重置
    public void resetData() {
        //数据重置
        try {
            // Rows are removed first so rows built from the previous data do not stay alongside
            // the freshly initialised ones.
            table.removeRowAll();
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }


    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table configuration: record class DulyIntermarryHmt, the list path, one initial row and
     * isShowDelMsg answering true, with rows rendered into this pane.
     */
    private XFDefaultTable table = new XFDefaultTable() {


        @Override
        public boolean isShowDelMsg() {
            return true;
        }


        @Override
        public int getInitRowNum() {
            return 1;
        }

        @Override
        public String getPojoListName() {
            // Also the prefix of every widget name set in addRow, e.g.
            // dulyReport.dulyIntermarryHmtList.workUnit.
            return "dulyReport.dulyIntermarryHmtList";
        }

        @Override
        public Class getPojoClass() {
            return DulyIntermarryHmt.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // The cast expects records of the getPojoClass type; any other object throws
            // ClassCastException.
            THIS.addRow((DulyIntermarryHmt) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };


    /**
     * Runs after initComponents, so the header labels already fill grid rows 0 and 1 before any
     * data row is added.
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
     * Same value as the table's getInitRowNum override.
     */
    private final int initRowNum = 1;

    public int getInitRowNum() {
        return initRowNum;
    }

    public void addRow(DulyIntermarryHmt dulyIntermarryHmt) {
        // Appends at the end: with two rows in the data model, the new row goes to index 2.
        addRow(dulyIntermarryHmt,getTable().getDataModel().size());
    }

    /**
     * Builds eight widgets for one record (spouse combobox, situation checkboxes, register date,
     * spouse name, region, work unit, position, detail), adds them as a row at rowNum, then copies
     * the record's values into them.
     */
    public void addRow(DulyIntermarryHmt dulyIntermarryHmt,int rowNum) {

        List<com.talnonor.zzbeditor.entity.common.checkbox.Item> intermarrySituationList;

        PopupMenuCombobox name =
                ComboboxUtil.createSpouseXFComboboxOther(false, false, ReportTypeEnum.TIMELY_REPORT, "01","02");

        // A stored selection is restored only when the spouse id or the spouse name is non-blank,
        // so a blank new record leaves the combobox unselected.
        if(!StringUtils.isAllBlank(dulyIntermarryHmt.getSpouseId(),dulyIntermarryHmt.getSpouseName())){
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name,dulyIntermarryHmt.getSpouseId(),dulyIntermarryHmt.getRelation(),dulyIntermarryHmt.getName());
        }


        intermarrySituationList = new ArrayList();
        // Situation options come from the cached system code list "mrgChgSit", one unselected Item
        // per code, in the list's order.
        List<SysCodePojo>  processStg =  ConstantCacheUtils.getSysCodeList("mrgChgSit");
        for (SysCodePojo s : processStg) {
            Item item = new Item(s.getCode(), s.getCodeName(), 1, false);
            intermarrySituationList.add(item);
        }
        XFCheckboxPanel intermarrySituation = new XFCheckboxPanel(intermarrySituationList, 2, null, null);


        Date tbdate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();

        LocalDate date = null;

        //当前日期
        if(tbdate == null||LocalDate.now().isBefore(PojoUtils.localDateToDate(tbdate))){
            date = LocalDate.now();
        }else{//业务日期
            date = PojoUtils.localDateToDate(tbdate);
        }

        CustomerDatePanel registerDate = new CustomerDatePanel(null, true, null, null);
        registerDate.styleSetup();

        XFInputPane spouseName = new XFInputPane();
        // 特殊地区
        List<com.talnonor.zzbeditor.entity.common.checkbox.Item> regionList;
        regionList = new ArrayList();
        // Region options are built the same way from the cached "specialReg" code list.
        List<SysCodePojo> sysCodeList = ConstantCacheUtils.getSysCodeList("specialReg");
        for (SysCodePojo s : sysCodeList) {
            Item item = new Item(s.getCode(), s.getCodeName(), 1, false);
            regionList.add(item);
        }

        // Picking a spouse copies that spouse's name into the spouseName field. A cleared
        // selection, a row whose data is not a DulySpouse, or a blank name empties the field
        // instead (setEmpty for a blank name, setTextEmpty otherwise).
        name.addPopupMenuComboboxSelectAction(row -> {

            if(row==null){
                spouseName.setTextEmpty();
            }else{
                Object data = row.getData();
                if(data!=null&&data instanceof DulySpouse){
                    DulySpouse spouse = (DulySpouse)data;
                    String spouseName1 = spouse.getSpouseName();

                    if(StringUtils.isBlank(spouseName1)){
                        spouseName.setEmpty();
                    }else{
                        spouseName.setText(spouseName1);
                    }
                }else{
                    spouseName.setTextEmpty();
                }
            }
        });

        XFCheckboxPanel region = new XFCheckboxPanel(regionList, 1, null, null);

        XFInputPane workUnit = new XFInputPane();
        XFInputPane position = new XFInputPane();
        XFInputPane detail = new XFInputPane();

        // Each name is the list path plus the DulyIntermarryHmt property that the widget is filled
        // from at the end of this method.
        name.setName("dulyReport.dulyIntermarryHmtList.name");
        intermarrySituation.setName("dulyReport.dulyIntermarryHmtList.intermarrySituation");
        registerDate.setName("dulyReport.dulyIntermarryHmtList.registerDate");
        spouseName.setName("dulyReport.dulyIntermarryHmtList.spouseName");
        region.setName("dulyReport.dulyIntermarryHmtList.region");
        workUnit.setName("dulyReport.dulyIntermarryHmtList.workUnit");
        position.setName("dulyReport.dulyIntermarryHmtList.position");
        detail.setName("dulyReport.dulyIntermarryHmtList.detail");


        List<JComponent> rowModel = new ArrayList<>();
        // One weight per column in rowModel order, eight in all, matching the eight header
        // columns; detail gets the largest share, 20 of the total 95.
        int[] weightx = {10, 10, 10, 10, 10, 15, 10, 20};
        // Matches the two GridBag rows the header labels fill in initComponents; both settings are
        // reapplied with the same values for every row.
        int titleRowCount = 2;
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        rowModel.add(name);
        rowModel.add(intermarrySituation);
        rowModel.add(registerDate);
        rowModel.add(spouseName);
        rowModel.add(region);
        rowModel.add(workUnit);
        rowModel.add(position);
        rowModel.add(detail);

        // Length caps: 100 characters for work unit and position, 3000 for detail.
        workUnit.getxFJTextPane().setMaxLength(100);
        position.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);
        // The row is added before any values are set, so the widgets are filled in place.
        // spouseName is then set straight from the record, after the selection listener is already
        // attached.
        table.addRow(rowNum, new XFDefaultRow(rowModel));


        intermarrySituation.setSelectValue(dulyIntermarryHmt.getIntermarrySituation());
        registerDate.setValue(PojoUtils.localDateToDate(dulyIntermarryHmt.getRegisterDate()));
        spouseName.setText(dulyIntermarryHmt.getSpouseName());
        region.setSelectValue(dulyIntermarryHmt.getRegion());
        workUnit.setText(dulyIntermarryHmt.getWorkUnit());
        position.setText(dulyIntermarryHmt.getPosition());
        detail.setText(dulyIntermarryHmt.getDetail());
    }

    /**
     * 添加
     */
    public void add() {
        // The UI row is appended before the record goes into the list, so the row count and the
        // list length each grow by one.
        DulyIntermarryHmt dulyIntermarryHmt = new DulyIntermarryHmt();
        addRow(dulyIntermarryHmt);
        // The list is looked up by the table's pojo list path, and the new record is appended to
        // it, so the list holds the same object the new row was built from.
        List<DulyIntermarryHmt> list = (List<DulyIntermarryHmt>) PojoUtils.getValueAt(table.getPojoListName(), 0);
        list.add(dulyIntermarryHmt);
    }


    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }


    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    /**
     * Builds the two header rows. Labels in columns 0–2 and 7 span both rows, label4 spans columns
     * 3–6 in row 0, and labels 5–8 sit under it in row 1, giving the eight columns the data rows
     * use.
     */
    private void initComponents() {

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
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFDulyIntermarryFs.label1.text"));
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
        // Spans four columns to head the group of labels placed beneath it in row 1.
        add(label4, new GridBagConstraints(3, 0, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label9 ----
        label9.setText(bundle.getString("XFDulyIntermarryFs.label9.text"));
        add(label9, new GridBagConstraints(7, 0, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFDulyIntermarryFs.label5.text"));
        add(label5, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText("\u5730 \u533a");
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
    }

    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label9;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;
    private JLabel label8;
}
