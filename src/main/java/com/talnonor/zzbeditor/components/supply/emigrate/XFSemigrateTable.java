/*
 * Builds the emigration section of the supplementary report as a Swing pane. A header row of eight
 * labels sits above an XFDefaultTable, and each table row holds eight input widgets bound to one
 * IEmigratePojo. Rows come from the emigrateList of the shared InputSupplyReportPojo singleton,
 * and blank pojos are appended to that list whenever rows must be padded. Region, city and card
 * number are copied back to their pojo when their field loses focus. Those focus losses and
 * checkbox clicks call RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0). The relative
 * chosen in a row's first column decides whether that row's intermarriage-type checkboxes stay
 * enabled, and this rule is reapplied on selection and in setEnabled.
 */
package com.talnonor.zzbeditor.components.supply.emigrate;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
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
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements XFtableable by forwarding selection and the row model to the inner table, so callers
 * can treat the pane itself as a table.
 */
public class XFSemigrateTable extends JLayeredPane implements  XFtableable {
           Logger logger = Logger.getLogger("XFSemigrateTable");
           /**
            * Removes all rows, then rebuilds them from the singleton's current emigrateList, which
            * is not cleared. Passing 0 means remarks are not restored into the rows, while the
            * intermarryFlag rule in addRow does apply.
            */
           public void  resetData() {
               table.removeRowAll();
               initDate(0);
           }

           /**
            * Font size of the XFText.Font UI default, used as a unit for heights. The header label
            * is three units tall and each relative combobox sixteen, so a 12-point font gives 36
            * and 192.
            */
           private int size=UIManager.getFont("XFText.Font").getSize();
           /**
            * Minimum number of rows shown. initDate pads the table to it, and delRow tops the
            * table back up to it.
            */
           private final int initRowNum = 2;

           @Override
           public void setSelectedIndex(int selectedIndex) {
               this.table.setSelectedIndex(selectedIndex);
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
     * Captured so the anonymous table below can return this pane, because inside it "this" refers
     * to the table.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Anonymous table that ties rows to the emigrateList path and to IEmigratePojo, and tops up
     * rows after deletions.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        /**
         * 唯一属性值用来获取当前是哪个Table
         */
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        /**
         * 单个XFDefaultTable初始显示的行数
         */
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public String getPojoListName() {
            // Same prefix as the component names set in addRow and the path passed to
            // PojoUtils.setValueAt.
            return "supplyReport.emigrateList";
        }

        /**
         * 保存拓展类的类对象
         * 用于移除所删除的对象类
         */
        @Override
        public Class getPojoClass() {
            return IEmigratePojo.class;
        }

        // After the base deletion, and only when the stop flag then reads true, refills the table
        // to initRowNum. For example, deleting one of two rows leaves one, so a new pojo with a
        // fresh id is appended to the singleton list and shown with entry flag 1.
        public void delRow() {
            super.delRow();
            if (super.isDelStopFlag()) {
                //当tableModel的数据小于2的时候
                if (table.getDataModel().size() < initRowNum) {
                    InputSupplyReportPojo entity = InputSupplyReportPojo.getInstance();
                    List<IEmigratePojo> infoList = entity.getEmigrateList();
                    IEmigratePojo newItem = new IEmigratePojo();
                    newItem.setId(GuidUtil.get());
                    infoList.add(newItem);
                    ((XFSemigrateTable) getJComponentUI()).addRow(newItem, 1);
                }
                RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
            }
            // Reset on every call, whatever the base deletion did, so the next delete starts with
            // the flag true.
            super.setDelStopFlag(true);
        }
    };
           private XFlabel nameLabel;
           private XFlabel countryLabel;
           private XFlabel cityLabel;
           private XFlabel numberLabel;
           private XFlabel typeLabel;
           private XFlabel timeLabel;
           private XFlabel marriageLabel;
           private XFlabel remarkLabel;



    /**
     * Header labels are built first, then rows with entry flag 1 so remarks are restored. The
     * column widths and weights set afterwards replace those from initComponents.
     */
    public XFSemigrateTable() {
        initComponents();
        initDate(1);
        ((GridBagLayout)getLayout()).columnWidths=new int[]{100,105,100,105,110,160,120,120};
        ((GridBagLayout)getLayout()).columnWeights=new double[]{50,50,50,50,50,0,50,120};

        // Keeps the label's own preferred width but makes it three font sizes tall.
        nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width,size*3));
    }

    /**
     * Creates one row per pojo, with at least initRowNum rows. With an empty list, loopSize is 2:
     * two new pojos get ids, are appended to the list and are shown. With three stored pojos,
     * three rows are built and nothing is added. Stored pojos with a blank id also get one.
     */
    private void initDate(int flag) {
        // Clears the selection before rows are rebuilt.
        this.setSelectedIndex(-1);
        InputSupplyReportPojo entity = InputSupplyReportPojo.getInstance();
        List<IEmigratePojo> infoList = entity.getEmigrateList();
        int tableRow = initRowNum;
        int dataRowSize = infoList.size();
        int loopSize = Math.max(tableRow, dataRowSize);
        for (int i = 0; i < loopSize; i++) {
            IEmigratePojo info = i < dataRowSize ? infoList.get(i) : new IEmigratePojo();
            if (StringUtils.isBlank(info.getId())) {
                info.setId(GuidUtil.get());
            }
            if(i>=dataRowSize){
                infoList.add(info);
            }
            addRow(info,flag);
        }

    }

    /**
     * Builds one row's eight widgets in header order, fills them from info, wires listeners and
     * appends the row after the current last one. setEnabled depends on this order: index 0 is the
     * relative combobox and index 6 is the intermarriage-type panel. entryFlag 1 restores the
     * remark; 0 applies the intermarryFlag rule instead.
     */
    public void addRow(IEmigratePojo info, int entryFlag) {
        List<JComponent> rowModel = new ArrayList<>();
        PopupMenuCombobox a3601ValComboBox = ComboboxUtil.createSpouseXFComboboxOtherSupply(false, false,"");
        // Preselects a relative only when spouseId or a3604a is non-blank. Otherwise the combobox
        // starts empty and the greying call further down is skipped.
        if (!StringUtils.isAllBlank(info.getSpouseId(), info.getA3604a())) {
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(a3601ValComboBox, info.getSpouseId(), info.getA3604a(), info.getA3601());
        }
        a3601ValComboBox.setPreferredSize(new Dimension(0, size*16));
        TreeAreaMutiSelect treeAreaMutiSelect = new TreeAreaMutiSelect(new CountryAreaTree());
        treeAreaMutiSelect.getTreeAreaSelect().createCountryTreeAndListener(10,true,false);
        XFInputPane city = new XFInputPane(10);
        // Caps text length at 50 for the city and 25 for the card number.
        city.getxFJTextPane().setMaxLength(50);
        XFInputPane cardNo = new XFInputPane(5);
        cardNo.getxFJTextPane().setMaxLength(25);
        XFCheckboxPanel emigCtg = new XFCheckboxPanel(XFCheckboxPanel.checkList("emigCtg", 0),1,null,null);
        emigCtg.setPreferredSize(new Dimension(5, 0));
        Component[] emigCtgs=emigCtg.getComponents();
        // Only direct JCheckBox children get the listener. A click triggers the refresh but writes
        // nothing to the pojo here.
        for(Component cop :emigCtgs){
            if(cop instanceof JCheckBox){
                ((JCheckBox) cop).addActionListener(
                        new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
                            }
                        }
                );
            }
        }
        YearMonthDatePickerSettings dateSettings = new YearMonthDatePickerSettings();
        YearMonthDateSelector emigDateText = new YearMonthDateSelector(dateSettings);//给时间过滤
        // The veto policy takes the report date from the singleton's basic info as it stands when
        // this row is built.
        dateSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
        emigDateText.setPreferredSize(new Dimension(100, 0));
        ArrayList<Item> intermarryTypeXFcheckList=XFCheckboxPanel.checkList("intermarryTp",0);
//        增加无先字符
        intermarryTypeXFcheckList.add(0,new Item("0","无"));
        XFCheckboxPanel intermarryType = new XFCheckboxPanel(intermarryTypeXFcheckList,1,null,null);
        intermarryType.setPreferredSize(new Dimension(100, 0));
        intermarryType.setPreferredSize(new Dimension(100, 440));
        Component[] intermarryTypes=intermarryType.getComponents();
        for(Component cop :intermarryTypes){
            if(cop instanceof JCheckBox){
                ((JCheckBox) cop).addActionListener(
                        new ActionListener() {
                            @Override
                            public void actionPerformed(ActionEvent e) {
                                RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
                            }
                        }
                );
            }
        }
        // Uses this class's own checkList with input 1, so the last emigMrk code is the only item
        // built with true.
        XFCheckboxPanel remark = new XFCheckboxPanel(checkList("emigMrk",1),1,null,null);
//        将对应字段推送到table展示
        if (null !=info.getRegion()) {
            treeAreaMutiSelect.setText(info.getRegion());
        }
        if (null != info.getCity()) {
            city.setText(info.getCity());
        }
        if (null != info.getCardNo()) {
            cardNo.setText(info.getCardNo());
        }
        if (null != info.getEmigDate()) {
            // The null check is on emigDate, but the value displayed is emigDateMonth, formatted
            // by DateUtils.toDateCN.
            emigDateText.setText(DateUtils.toDateCN(info.getEmigDateMonth()));
        }
        if (null != info.getEmigCtg()) {
            emigCtg.setSelectValue(info.getEmigCtg());
        }
        if (null != info.getIntermarryType()) {
            intermarryType.setSelectValue(info.getIntermarryType());
        }

        // Only on the reset path (entry flag 0): an intermarryFlag of "0" selects code "0" in the
        // category panel.
        if(entryFlag==0&&null!=info.getIntermarryFlag()){
            if(info.getIntermarryFlag().equals("0")){
                emigCtg.setSelectValue("0");
            }
        }


        // The remark and its input text are restored only with entry flag 1, which comes from the
        // constructor or delRow and not from resetData.
        if (null != info.getRemark() && entryFlag == 1) {
            remark.setSelectValue(info.getRemark());
            remark.setInputText(info.getRemarkEntry());
        }
        // Applies the greying rule to the preselected relative, so the panel matches it from the
        // start.
        if(a3601ValComboBox.getSelectedItems().size()!=0){
            handleIntermarryTypeGrey(a3601ValComboBox.getSelectedItems().get(0),intermarryType);
        }
        // Reapplies the rule on each later selection; a null item is ignored.
        a3601ValComboBox.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                if(null==item){
                    return;
                }
                handleIntermarryTypeGrey(item,intermarryType);
            }
        });

        // Names follow the pattern supplyReport.emigrateList.<field>. The remark also gets a mark
        // name for its entry text.
        a3601ValComboBox.setName("supplyReport.emigrateList.a3601");
        treeAreaMutiSelect.setName("supplyReport.emigrateList.region");
        city.setName("supplyReport.emigrateList.city");
        cardNo.setName("supplyReport.emigrateList.cardNo");
        emigCtg.setName("supplyReport.emigrateList.emigCtg");
        intermarryType.setName("supplyReport.emigrateList.intermarryType");

        emigDateText.setName("supplyReport.emigrateList.emigDateMonth");
        remark.setMarkName("supplyReport.emigrateList.remarkEntry");
        remark.setName("supplyReport.emigrateList.remark");


        rowModel.add(a3601ValComboBox);

        rowModel.add(treeAreaMutiSelect);
        rowModel.add(city);
        rowModel.add(cardNo);
        rowModel.add(emigCtg);
        rowModel.add(emigDateText);
        rowModel.add(intermarryType);
        rowModel.add(remark);
        // r is the current row count, so the new row goes at the end. The weights and the single
        // title row are set again on every call and match the one header row built in
        // initComponents.
        int titleRowCount = 1;
        int r = table.getDataModel().size();
        int[] weightx={50,50,50,50,50,0,50,120};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        // Only region, city and card number get listeners that copy their text back to info.
        initNumberFocusListener(treeAreaMutiSelect, city, cardNo, info);
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        defaultRow.setIsSupply(info.getIsSupply());
        table.addRow(r, defaultRow);
        this.updateUI();
    }

//    根据所选亲属关系设置通婚类型选项是否置灰
    private void handleIntermarryTypeGrey(Item item,XFCheckboxPanel intermarryType) {
        // The row that owns this panel, not the selected one. The pojo write below goes to that
        // row, and is skipped while the row is still being built and not yet in the table (-1).
        int selectRow=getDataModel().stream().filter(r -> ((XFDefaultRow) r).getRowModel().contains(intermarryType)).mapToInt(XFrow::getIndex).findFirst().orElse(-1);
        // A null item changes nothing. Otherwise every checkbox in the panel is first cleared,
        // then either enabled or disabled.
        if(null!=item){
            String a36014Name=item.getValue();
            // A match anywhere in the value counts: a value containing "儿子" or "女儿" (son,
            // daughter) enables the boxes, and any other value disables them.
            if(StringUtils.contains(a36014Name,"儿子")||StringUtils.contains(a36014Name,"女儿")){
                // Boxes are cleared even on this enabling path, so switching between two matching
                // relatives still drops the ticked types.
                for (Component component:intermarryType.getComponents()){
                    if(component instanceof JCheckBox){
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(true);
                    }
                }
            }else{
                for (Component component:intermarryType.getComponents()){
                    if(component instanceof JCheckBox){
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(false);
                    }
                }
                if(selectRow!= -1){
                    intermarryType.setSelectValue("");
                    // Clears the intermarryType field of the pojo at the owning row's index, using
                    // the same path that names the component.
                    PojoUtils.setValueAt("", "supplyReport.emigrateList.intermarryType", selectRow);
                }
            }
        }
    }

    /**
     * Each listener holds its own row's pojo, so a later focus loss writes to that object whatever
     * index the row then has. Text is copied only on focus loss, not while typing.
     */
    private void initNumberFocusListener(TreeAreaSelectPanel treeAreaMutiSelect, XFInputPane city, XFInputPane cardNo, IEmigratePojo pojo) {
        treeAreaMutiSelect.getxFtextArea().addFocusListener(
                new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        // The region text is read from the selector's text area, not from the
                        // selector itself.
                        pojo.setRegion(treeAreaMutiSelect.getxFtextArea().getText());
                        RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
                    }
                }
        );
        city.addFocusListener(
                new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        pojo.setCity(city.getText());
                        RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
                    }
                }
        );
        cardNo.addFocusListener(
                new FocusAdapter() {
                    public void focusLost(FocusEvent e) {
                        pojo.setCardNo(cardNo.getText());
                        RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
                    }
                }
        );
    }

    /**
     * After the base call, walks each row using the widget order from addRow. When enabling, a row
     * with a selected relative goes through handleIntermarryTypeGrey, which also clears its ticked
     * types, and a row without one is simply enabled. Disabling only disables each intermarriage
     * panel.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
        //        通婚类型选项的可用状态跟随
        for (XFrow r : this.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            List<JComponent> rowModel = row.getRowModel();
            PopupMenuCombobox a3601ValComboBox = (PopupMenuCombobox) rowModel.get(0);
            XFCheckboxPanel intermarryType = (XFCheckboxPanel) rowModel.get(6);
            if(enabled&&a3601ValComboBox.getSelectedItems().size()!=0) {
                handleIntermarryTypeGrey(a3601ValComboBox.getSelectedItems().get(0),intermarryType);
            }else if(enabled){
                intermarryType.setEnabled(true);
            }else{
                intermarryType.setEnabled(false);
            }
        }
    }

    /**
     * Turns the sys codes of the given type into items, each built with 2 and a flag that is true
     * only for the last code when input is 1. Codes 01 and 02 are skipped and 04 is split into
     * HTML lines. Neither happens to the last code, which is always added as is.
     */
    public static ArrayList<Item> checkList(String type,int input) {
        ArrayList arrayList=new ArrayList<Item>();
        List<SysCodePojo> sysCodeListT= ConstantCacheUtils.getSysCodeList(type);
        for(int i=0 ;i<sysCodeListT.size();i++){
            String codeName = sysCodeListT.get(i).getCodeName();
            if(i==sysCodeListT.size()-1){
                if(input==1){
                    arrayList.add(new Item(sysCodeListT.get(i).getCode(),sysCodeListT.get(i).getCodeName(),  Integer.valueOf(2),true));
                }else{
                    arrayList.add(new Item(sysCodeListT.get(i).getCode(),sysCodeListT.get(i).getCodeName(),  Integer.valueOf(2),false));
                }
            }else{
                if(sysCodeListT.get(i).getCode().equals("04")){
                    // Breaks the name after characters 5, 10 and 15, so a 17-character name
                    // becomes parts of 5, 5, 5 and 2 joined by <br/>. The name needs at least 15
                    // characters for these substrings.
                    String substring0 = codeName.substring(0,5);
                    String substring1 = codeName.substring(5,10);
                    String substring2 = codeName.substring(10,15);
                    String substring3 = codeName.substring(15,codeName.length());
                    codeName =substring0+"<br/>"+substring1+"<br/>"+ substring2+"<br/>"+substring3;
                    arrayList.add(new Item(sysCodeListT.get(i).getCode(),codeName,  Integer.valueOf(2),false));
                }else if(sysCodeListT.get(i).getCode().equals("02")||sysCodeListT.get(i).getCode().equals("01")){
                    //过滤编码01和02
                    continue;
                }
                else{
                    arrayList.add(new Item(sysCodeListT.get(i).getCode(),sysCodeListT.get(i).getCodeName(),  Integer.valueOf(2),false));
                }
            }
        }
        return arrayList;
    }

            /**
             * Adds the eight header labels to row 0, columns 0 to 7, taking their text from the
             * emigrate bundle. The constructor later replaces the column widths and weights set
             * here.
             */
            private void initComponents() {
                ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.emigrate.emigrate");
                nameLabel = new XFlabel();
                countryLabel = new XFlabel();
                cityLabel = new XFlabel();
                numberLabel = new XFlabel();
                typeLabel = new XFlabel();
                timeLabel = new XFlabel();
                marriageLabel = new XFlabel();
                remarkLabel = new XFlabel();

setBackground(Color.white);
                setLayout(new GridBagLayout());
                ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
                ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
                ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

                //---- nameLabel ----
                nameLabel.setText(resourceBundle.getString("XFIemigrate.nameLabel.text"));
                // Each label fills its cell. Only the x-weights differ: 18 for this one, 0 for the
                // time column, 25 for the remark and 10 for the others.
                add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 18, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- countryLabel ----
                countryLabel.setText(resourceBundle.getString("XFIemigrate.countryLabel.text"));
                add(countryLabel, new GridBagConstraints(1, 0, 1, 1, 10, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- cityLabel ----
                cityLabel.setText(resourceBundle.getString("XFIemigrate.cityLabel.text"));
                add(cityLabel, new GridBagConstraints(2, 0, 1, 1, 10, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- numberLabel ----
                numberLabel.setText(resourceBundle.getString("XFIemigrate.numberLabel.text"));
                add(numberLabel, new GridBagConstraints(3, 0, 1, 1, 10, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- typeLabel ----
                typeLabel.setText(resourceBundle.getString("XFIemigrate.typeLabel.text"));
                add(typeLabel, new GridBagConstraints(4, 0, 1, 1, 10, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- timeLabel ----
                timeLabel.setText(resourceBundle.getString("XFIemigrate.timeLabel.text"));
                add(timeLabel, new GridBagConstraints(5, 0, 1, 1, 0, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- marriageLabel ----
                marriageLabel.setText(resourceBundle.getString("XFIemigrate.marriageLabel.text"));
                add(marriageLabel, new GridBagConstraints(6, 0, 1, 1, 10, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

                //---- remarkLabel ----
                remarkLabel.setText(resourceBundle.getString("XFIemigrate.remarkLabel.text"));
                add(remarkLabel, new GridBagConstraints(7, 0, 1, 1, 25, 0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
}
