/*
 * Shows and edits the report's emigration entries as a Swing table whose header labels sit in row
 * 0 of a GridBagLayout and whose data rows are managed by an inner XFDefaultTable. Rows are built
 * from the shared InputReportPojo emigrate list: each row gets eight editors bound to one
 * IEmigratePojo, and the table always starts with at least two rows. Focus and checkbox listeners
 * write some fields back to that pojo and refresh the left-hand required-field panel for
 * "emigrateList". The intermarriage-type checkboxes of a row are enabled only when that row's
 * relationship selection names a son or daughter; handleIntermarryTypeGrey enforces this at row
 * creation, on selection and in setEnabled.
 */
package com.talnonor.zzbeditor.components.input.emigrate;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

public class XFIemigrateTable extends JLayeredPane implements XFtableable {
    Logger logger = Logger.getLogger("XFIemigrateTable");

    /**
     * Clears every row and rebuilds from the current pojo list with mode 0, so rows built here
     * take the intermarry-flag path in addRow instead of loading the remark.
     */
    public void resetData() {
        table.removeRowAll();
        initDate(0);
    }

    /**
     * Base unit for fixed heights: the size of the "XFText.Font" UI font, used for the name label
     * and the relationship combobox.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();
    /**
     * Minimum number of rows: initDate pads to it and delRow restores it.
     */
    private final int initRowNum = 2;

    /**
     * The table field and thisComponent are assigned before this body runs, so initDate can
     * already add rows; the column widths and weights set afterwards replace the placeholder
     * arrays from initComponents.
     */
    public XFIemigrateTable() {
        initComponents();
        initDate(1);
        ((GridBagLayout)getLayout()).columnWidths = new int[] {100,105, 100, 105, 110,160,120,120};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {50,50,50,50,50,0.0,50.0,120};
        // Keeps the label's width and sets its height to three font units, e.g. 36 pixels for a
        // 12-point font.
        nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width, size * 3));
    }

    /**
     * Builds one row per pojo; num is only passed through to addRow to pick how flag and remark
     * are restored.
     */
    private void initDate(int num) {
        // 去除已经激活的行
        setSelectedIndex(-1);
        InputReportPojo instance = InputReportPojo.getInstance();
        List<IEmigratePojo> emigrateList = instance.getEmigrateList();
        // This local size shadows the font-size field and holds the minimum row count.
        int size = initRowNum,
                dataSize = emigrateList.size();
        // Loops to the larger of two and the list size, e.g. an empty list gives two new pojos and
        // five stored entries give five rows.
        for (int i = 0, loopSize = Math.max(size, dataSize); i < loopSize; i++) {
            // Past the stored entries a blank pojo is created; it is appended to the shared list
            // below so the row and the list stay index-aligned.
            IEmigratePojo emigratePojo = i < dataSize ? emigrateList.get(i) : new IEmigratePojo();
            // 如果没有id初始化id
            if(StringUtils.isBlank(emigratePojo.getId())){
                // Every pojo shown gets an id, including ones loaded without one.
                emigratePojo.setId(GuidUtil.get());
            }
            if (i >= dataSize) {
                emigrateList.add(emigratePojo);
            }
            addRow(emigratePojo,num);
        }
    }


    /**
     * Appends a row of eight editors for the pojo; their order in rowModel must match the header
     * columns, and setEnabled reads positions 0 and 6 by index.
     */
    public void addRow(IEmigratePojo pojo,int num) {
        List<JComponent> rowModel = new ArrayList();
        // Relationship combobox; it is preselected only when the pojo has a spouse id or an A3604a
        // value.
        PopupMenuCombobox a3601 = ComboboxUtil.createSpouseXFComboboxOther(false,false,"");
        // 其他配偶单选框选择
        if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getA3604a())){
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(a3601,pojo.getSpouseId(),pojo.getA3604a(),pojo.getA3601());
        }
        // Zero preferred width leaves the width to the layout; the height is sixteen font units.
        a3601.setPreferredSize(new Dimension(0,size * 16));
        TreeAreaMutiSelect Country = new TreeAreaMutiSelect(new CountryAreaTree());
        Country.getTreeAreaSelect().createCountryTreeAndListener(10,true,false);
        XFInputPane City = new XFInputPane(10);
        City.getxFJTextPane().setMaxLength(50);
        XFInputPane Number = new XFInputPane(5);
        Number.getxFJTextPane().setMaxLength(25);
        // Category checkboxes come from XFCheckboxPanel's own checkList, not the static checkList
        // of this class.
        XFCheckboxPanel type = new XFCheckboxPanel(XFCheckboxPanel.checkList("emigCtg",0),1, null, null);
        type.setPreferredSize(new Dimension(5,0));
        // Every checkbox in the panel refreshes the required-field panel when clicked.
        Component[] coms = type.getComponents();
        for (Component cops:coms) {
            if(cops instanceof  JCheckBox){
                ((JCheckBox) cops).addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
                    }
                });
            }
        }
        // 时间
        YearMonthDatePickerSettings settings=new YearMonthDatePickerSettings();

        YearMonthDateSelector dateText = new YearMonthDateSelector(settings);

        // The veto policy is set on the settings object already given to the selector and is built
        // from the report date in the basic info.
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));
        dateText.setPreferredSize(new Dimension(100, 0));

        // 国籍类型
        ArrayList<Item> items = XFCheckboxPanel.checkList("intermarryTp",0);
        // Prepends an extra item with code "0" ahead of the "intermarryTp" codes.
        items.add(0, new Item("0","无"));
        XFCheckboxPanel A3612 = new XFCheckboxPanel(items, 1, null, null);
        A3612.setPreferredSize(new Dimension(100, 0));
        // The second call replaces the first, so the panel's preferred size ends up 100 by 440.
        A3612.setPreferredSize(new Dimension(100, 440));
        Component[] coms2 = A3612.getComponents();
        for (Component cops:coms2) {
            if(cops instanceof  JCheckBox){
                ((JCheckBox) cops).addActionListener(new ActionListener(){
                    public void actionPerformed(ActionEvent e) {
                        RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
                    }
                });
            }
        }
        // 附注
        XFCheckboxPanel Note = new XFCheckboxPanel(checkList("emigMrk",1),1, null, null);
        // 赋值
        if(null !=pojo.getRegion()){ Country.setText(pojo.getRegion());}
        if(null !=pojo.getCity()){ City.setText(pojo.getCity());}
        if(null !=pojo.getCardNo()){ Number.setText(pojo.getCardNo());}
        if(null !=pojo.getEmigDate()){
            // Presence is tested on the emigration date, but the text shown is the month value
            // formatted by DateUtils.toDateCN.
            dateText.setText(DateUtils.toDateCN(pojo.getEmigDateMonth()));
        }
        if(null !=pojo.getEmigCtg()){ type.setSelectValue(pojo.getEmigCtg());}
        if(null !=pojo.getIntermarryType()){ A3612.setSelectValue(pojo.getIntermarryType());}
        // Only in reset mode (num 0): when the intermarry flag is "0", the value "0" is selected
        // in the category panel.
        if(num == 0 && null != pojo.getIntermarryFlag() && pojo.getIntermarryFlag().equals("0") ){ type.setSelectValue("0");}
        // Only in construction mode (num 1) are the remark choice and its entry text restored.
        if(num == 1&&null != pojo.getRemark()){  Note.setSelectValue(pojo.getRemark()); Note.setInputText(pojo.getRemarkEntry());}

        // 与夫妻关系为 儿子 或者 女儿 时才可以选择国籍类型
        if(a3601.getSelectedItems().size() != 0){
            // The row is not in the table yet, so here only the checkbox states change and nothing
            // is written to the pojo list.
            handleIntermarryTypeGrey(a3601.getSelectedItems().get(0),A3612);
        }

        // 添加 “与夫妻关系” 选择监听
        a3601.addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                // A null selection leaves the intermarriage checkboxes as they are.
                if(item==null){
                    return;
                }
                handleIntermarryTypeGrey(item, A3612);
            }
        });

        // 设置组件名称
        a3601.setName("emigrateList.a3601");
        // Each name follows the "emigrateList.<field>" form, the same path form
        // PojoUtils.setValueAt receives in handleIntermarryTypeGrey.
        Country.setName("emigrateList.region");
        City.setName("emigrateList.city");
        Number.setName("emigrateList.cardNo");
        type.setName("emigrateList.emigCtg");
        A3612.setName("emigrateList.intermarryType");
        dateText.setName("emigrateList.emigDateMonth");
        Note.setMarkName("emigrateList.remarkEntry");
        Note.setName("emigrateList.remark");

        rowModel.add(a3601);
        rowModel.add(Country);
        rowModel.add(City);
        rowModel.add(Number);
        rowModel.add(type);
        rowModel.add(dateText);
        rowModel.add(A3612);
        rowModel.add(Note);
        int titleRowCount = 1;
        // The new row's index is the current row count, so rows are always appended.
        int r = table.getDataModel().size();
        // Same weights as the constructor's column weights; they are pushed to the table on every
        // added row.
        int[] weightx = {50, 50, 50, 50, 50, 0 , 50,120};
        // 更新表格weightx
        table.setWeightx(weightx);
        // One header row, the labels placed by initComponents.
        table.setTitleRowCount(titleRowCount);
        // 国家
        initNumberFocusListener(Country, City, Number,pojo);
        table.addRow(r, new XFDefaultRow(rowModel));
        updateUI();
    }

    /**
     * 判断有无国籍类型的显示与隐藏
     * @param item 与夫妻关系
     * @param A3612  国籍类型 component
     */
    private void handleIntermarryTypeGrey(Item item,XFCheckboxPanel A3612){
        // The pojo list is written at the index of the row that owns this panel, and only once
        // that row is in the table.
        int selectedIndex = getDataModel().stream().filter(r -> ((XFDefaultRow) r).getRowModel().contains(A3612)).mapToInt(XFrow::getIndex).findFirst().orElse(-1);
        // Both branches below first unselect every checkbox, so any call clears the visible
        // selection, including when the checkboxes are enabled again.
        if(null != item ){
            String value = item.getValue();
            // 不包含信息 禁用标签Panel
            if (!StringUtils.contains(value, "儿子") && !StringUtils.contains( value, "女儿")) {
                for(Component component : A3612.getComponents()){
                    if(component instanceof JCheckBox){
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(false);
                    }
                }
                // selectedIndex stays -1 while the row is still being built, so the stored value
                // is cleared only for rows already in the table.
                if (selectedIndex != -1) {
                    A3612.setSelectValue("");
                    PojoUtils.setValueAt("", "emigrateList.intermarryType", selectedIndex);
                }
            } else {
                for(Component component : A3612.getComponents()){
                    if(component instanceof JCheckBox){
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * pojo赋值
     */
    private void initNumberFocusListener(TreeAreaSelectPanel Country, XFInputPane City, XFInputPane Number,IEmigratePojo pojo) {
        // Each listener holds the same pojo instance the row was built from, so edits go straight
        // into the shared emigrate list entry.
        Country.getxFtextArea().addFocusListener(new FocusAdapter(){
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setRegion(Country.getxFtextArea().getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
        City.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setCity(City.getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
        Number.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setCardNo(Number.getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
    }

    /**
     * Besides enabling the pane, re-applies the son/daughter rule per row so enabling never
     * unlocks intermarriage checkboxes for other relationships.
     */
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Lets the table update its delete buttons for the new enabled state.
        table.setDelButtonVisible();
        for (XFrow r : getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            List<JComponent> rowModel = row.getRowModel();
            // Position 0 is the relationship combobox and position 6 the intermarriage panel, as
            // added in addRow.
            PopupMenuCombobox connectorCombobox = (PopupMenuCombobox) rowModel.get(0);
            XFCheckboxPanel A3612 = (XFCheckboxPanel) rowModel.get(6);
            if (enabled && connectorCombobox.getSelectedItems().size() != 0) {
                handleIntermarryTypeGrey(connectorCombobox.getSelectedItems().get(0),A3612);
            }else if (enabled){
                A3612.setEnabled(true);
            }else {
                // Disabling sets only the panel's enabled flag; the checkboxes are not touched one
                // by one.
                A3612.setEnabled(false);
            }
        }
    }

    public void setSelectedIndex(int i) {
        table.setSelectedIndex(i);
    }

    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }

    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * Inside the anonymous table below, this refers to the table itself, so this field lets
     * getJComponentUI return the outer pane; it is declared before table, so it is set first.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable(){
        return table;
    }

    /**
     * Configures the shared table logic for this pane: the minimum row count, the "emigrateList"
     * pojo list and IEmigratePojo as its element class.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public String getPojoListName() {
            return "emigrateList";
        }

        @Override
        public Class getPojoClass() {
            return IEmigratePojo.class;
        }

        @Override
        public void delRow() {
            super.delRow();
            // Runs only when the delete-stop flag is set after the base deletion; the flag is set
            // back to true at the end either way.
            if(super.isDelStopFlag()){
                // 删除最后一行，新增一行
                if(table.getDataModel().size() < initRowNum){
                    InputReportPojo instance = InputReportPojo.getInstance();
                    List<IEmigratePojo> emigrateList = instance.getEmigrateList();
                    IEmigratePojo iEmigratePojo = new IEmigratePojo();
                    iEmigratePojo.setId(GuidUtil.get());
                    emigrateList.add(iEmigratePojo);
                    ((XFIemigrateTable)this.getJComponentUI()).addRow(iEmigratePojo,1);
                }
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
            super.setDelStopFlag(true);

        }
    };

    /**
     * Builds checkbox Items from the sys codes of the given type. The last code is always kept,
     * flagged true only when input is 1. Other codes "01" and "02" are dropped. For codes
     * 01,02,03,04,99 the result is 03, 04 (split) and 99. An empty code list gives an empty
     * result.
     */
    public static ArrayList<Item> checkList(String type, int input) {
        // Each item is built with the value 2 and a boolean flag; only the last code's flag can be
        // true.
        ArrayList<Item> cc = new ArrayList<Item>();
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList(type);
        for (int i = 0; i < biaoqian.size(); i++) {
            String text = biaoqian.get(i).getCodeName();
            // The last code is checked before the "04" and "01"/"02" tests, so it is kept even
            // when it has one of those codes.
            if (i == biaoqian.size() - 1) {
                if (input == 1) {
                    cc.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, true));
                } else {
                    cc.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
                }
            } else {
                if (biaoqian.get(i).getCode().equals("04")) {
                    // Splits the name into three 5-character chunks and the rest, joined by
                    // "<br/>"; a name shorter than 15 characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    String one = text.substring(0, 5), two = text.substring(5, 10), thr = text.substring(10, 15),
                            fou = text.substring(15, text.length());
                    text = one + "<br/>" + two + "<br/>" + thr + "<br/>" + fou;
                    cc.add(new Item(biaoqian.get(i).getCode(), text, 2, false));
                } else {
                    // Codes "01" and "02" fall into the empty branch and add nothing.
                    if (biaoqian.get(i).getCode().equals("02")
                            || biaoqian.get(i).getCode().equals("01")) {
                    } else {
                        cc.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
                    }
                }
            }
        }
        return cc;
    }

    private XFlabel nameLabel;
    private XFlabel countryLabel;
    private XFlabel cityLabel;
    private XFlabel numberLabel;
    private XFlabel typeLabel;
    private XFlabel timeLabel;
    private XFlabel marriageLabel;
    private XFlabel remarkLabel;

    /**
     * Builds the header row: eight labels read from the "bundles.input.emigrate.emigrate" resource
     * bundle, placed in row 0, columns 0 to 7.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.emigrate.emigrate");
        nameLabel = new XFlabel();
        countryLabel = new XFlabel();
        cityLabel = new XFlabel();
        numberLabel = new XFlabel();
        typeLabel = new XFlabel();
        timeLabel = new XFlabel();
        marriageLabel = new XFlabel();
        remarkLabel = new XFlabel();

        setBackground(Color.white);
        // The placeholder arrays give a ninth column and fourth row of near-zero weight; the
        // constructor then replaces the column arrays.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

        nameLabel.setText(bundle.getString("XFIemigrate.nameLabel.text"));
        // Horizontal weights differ per label, e.g. 18 for the name column, 25 for remarks and 0
        // for the time column, and every label fills its whole cell.
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 18.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        countryLabel.setText(bundle.getString("XFIemigrate.countryLabel.text"));
        add(countryLabel, new GridBagConstraints(1, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        cityLabel.setText(bundle.getString("XFIemigrate.cityLabel.text"));
        add(cityLabel, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        numberLabel.setText(bundle.getString("XFIemigrate.numberLabel.text"));
        add(numberLabel, new GridBagConstraints(3, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        typeLabel.setText(bundle.getString("XFIemigrate.typeLabel.text"));
        add(typeLabel, new GridBagConstraints(4, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        timeLabel.setText(bundle.getString("XFIemigrate.timeLabel.text"));
        // The time label has zero horizontal weight, the same as the date column's weight in the
        // constructor and in addRow.
        add(timeLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        marriageLabel.setText(bundle.getString("XFIemigrate.marriageLabel.text"));
        add(marriageLabel, new GridBagConstraints(6, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        remarkLabel.setText(bundle.getString("XFIemigrate.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(7, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

}
