/*
 * Shows the passport-number records held in the DulyReportPojo singleton as an editable Swing
 * grid, one row of seven input widgets per DulyPassportNo under a header row of seven labels. The
 * constructor lays out the header first, then initialises the wrapped XFDefaultTable, whose
 * overrides name the pojo list and class and send each row back to addRow. addRow builds the
 * widgets, fills them from the pojo and wires listeners that link dates, custody, type and card
 * number. Deleting a row is refused while the passport list still uses its card number; after a
 * deletion resetCard rebuilds the card-number choices of XFDPassportTable.PassportTable.
 */
package com.talnonor.zzbeditor.components.duly.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.duly.passport.XFDPassportTable;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassport;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyPassportNo;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyCarnoFocusListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyCheckFocusLostListener;
import com.talnonor.zzbeditor.listener.duly.abroadno.DulyIssueDateChangeListener;
import com.talnonor.zzbeditor.listener.duly.passportno.DulyIssueDateChangePassportListener;
import com.talnonor.zzbeditor.listener.duly.passportno.DulyPassTypeCheckListener;
import com.talnonor.zzbeditor.listener.duly.passportno.DulyValidityDateDateChangePassportListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusListener;
import com.talnonor.zzbeditor.listener.input.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.listener.input.abroadno.ShowMessageAble;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.FontSizeUtils;
import com.talnonor.zzbeditor.utils.PanelUtils;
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
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFDPassportnoTable extends JLayeredPane implements XFtableable {

    /**
     * 重置数据
     */
    public void resetData() {
        // Drops every row and reloads from the pojo list, so the grid shows the current model
        // state; the reflective exceptions from initData are rethrown unchecked.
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
    public List<XFrow> getDataModel(){
        return table.getDataModel();
    }

    /**
     * Handed to the generic table through getJComponentUI so it knows which panel hosts its rows.
     */
    private JLayeredPane thisComponent = this;

    /**
     * Lets the anonymous table below call this panel's private helpers, such as checkCardNo and
     * resetCard.
     */
    private XFDPassportnoTable THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Adapts the generic table to this panel: the overrides supply the pojo list path and class, a
     * delete guard, the initial row count and row building, while the table keeps the row list and
     * selection.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean beforeDel(){
            // A false return vetoes the delete after telling the user to first remove the trips
            // that use this card number.
            if(!THIS.checkCardNo()){
                ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作", "提示");
                return false;
            }
            return true;
        }

        @Override
        public void afterDel() {
            // Runs after a row is gone, so the card-number choices and row heights are rebuilt
            // from the shorter list.
            THIS.resetCard();
            PanelUtils.setGridBagLayoutH(XFDPassportnoTable.this.table.getDataModel().size(), 95, 205,
                    (GridBagLayout) XFDPassportnoTable.this.getLayout());
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum(){
            // Delegates to the outer field, which is fixed at 1.
            return XFDPassportnoTable.this.getInitRowNum();
        }

        @Override
        public String getPojoListName() {
            // Matches the prefix of every widget name set in addRow, so row fields are tied to
            // DulyPassportNo properties by name.
            return "dulyReport.dulyPassportNoList";
        }

        @Override
        public Class getPojoClass() {
            return DulyPassportNo.class;
        }

        @Override
        public void addRowUI(Object pojo, int rowNum) {
            // Casts without checking, so the table must only pass DulyPassportNo objects, as
            // getPojoClass declares.
            THIS.addRow((DulyPassportNo) pojo, rowNum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * 重置第3项 证件号
     */
   private void resetCard(){
        // Each non-blank card number becomes an Item whose code and label are both that number;
        // blank entries are skipped, and duplicates each get their own Item.
        List<Item> cardNoList = new ArrayList<>();
       for (DulyPassportNo iPassportnoPojo : DulyReportPojo.getInstance().getDulyPassportNoList()) {
            if(StringUtils.isBlank(iPassportnoPojo.getCardNo())) continue;
           cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(),1,false));
       }
        // Gives the same list to XFDPassportTable, so the passport table offers only numbers
        // entered here.
        XFDPassportTable.addYearCardList(cardNoList);
        // For each passport row, finds the combo named for cardNo, swaps in the new items and
        // reselects the number stored for that row. This relies on each row's getIndex matching
        // its position in getDulyPassportList.
        for (XFrow r : XFDPassportTable.PassportTable.getDataModel()){
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()){
                if("dulyReport.dulyPassportList.cardNo".equals(component.getName())){
                    XFComboboxFind ff = (XFComboboxFind)component;
                    ff.resetItem(cardNoList);
                    ff.setSelectItemByCode(DulyReportPojo.getInstance().getDulyPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
       // Same pair of layout calls, in the same order, as at the end of addRow.
       PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 205, (GridBagLayout) getLayout());
       PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 255, (GridBagLayout) getLayout());
   }

    /**
     * 功能描述:检查证件号码是否合理
     *
     * @return boolean
     */
    private boolean checkCardNo(){
        // Collects every card number that the passport list currently uses.
        List<String> slist = DulyReportPojo.getInstance().getDulyPassportList().stream().map(DulyPassport::getCardNo).collect(Collectors.toList());
        // A row must be selected: an index outside the data model makes get throw rather than
        // return false.
        int index = table.getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) table.getDataModel().get(index);
        // Position 1 is the card-number field because addRow adds passType first and cardNo
        // second; the name check keeps other widgets from being cast.
        JComponent component = row.getRowModel().get(1);
        if("dulyReport.dulyPassportNoList.cardNo".equals(component.getName())){
            XFInputPane label = (XFInputPane) component;
            // Uses an exact, case-sensitive match, so a number that differs only in letter case
            // does not block the delete.
            if(slist.contains(label.getText())){
                return false;
            }
        }
        return  true;
    }

    /**
     * 构造方法
     */
    public XFDPassportnoTable() {
        // The header labels must be added before initData, which appends the data rows beneath
        // them.
        initComponents();
        initCustom();
        GridBagLayout layout = (GridBagLayout) getLayout();
    }

    /**
     * 初始化数据
     */
    private void initCustom() {
        try {
            getTable().initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * With a value of 1, the table starts with a single row.
     */
    private final int InitRowNum = 1;

    /**
     * @return int
     * @Description: 获取初始表格行数
     * @Param []
     */
    public int getInitRowNum() {
        return InitRowNum;
    }

    /**
     * @return void
     * @Description: 新增一行数据
     * @Param [passportnoPojo 护照对象]
     */
    public void addRow(DulyPassportNo passportnoPojo) {
        // Appends after the rows already in the data model.
        addRow(passportnoPojo, table.getDataModel().size());
    }

    /**
     * @return void
     * @Description: 新增一行数据
     * @Param [passportnoPojo 护照对象, rowNum表格行号]
     */
    public void addRow(DulyPassportNo passportnoPojo, int rowNum) {
        List<Item> itemList2 = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();

        // 护照类型
        List<SysCodePojo> passTypeList = ConstantCacheUtils.getSysCodeList("passType");
        // Each passport type code becomes a checkbox item labelled with its code name.
        ArrayList passTypeItemList = new ArrayList<Item>();
        for (SysCodePojo pojo : passTypeList) {
            Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
            passTypeItemList.add(item);
        }
        // 证件保管
        List<SysCodePojo> jzgl = ConstantCacheUtils.getSysCodeList("safekeep");
        // Only codes 01 and 02 are kept, shown as yes (是) and no (否); any other safekeep code gets
        // no checkbox.
        for (SysCodePojo pojo : jzgl) {
            if ("01".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "是", 2, false);
                itemList2.add(item);
            } else if ("02".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "否", 2, false);
                itemList2.add(item);
            }
        }

        // 标签
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList("passportPs");
        for (SysCodePojo pojo : biaoqian) {
            if (!"01".equals(pojo.getCode())) {
                if ("04".equals(pojo.getCode())) {
                    Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                    itemList.add(item);
                } else {
                    Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                    itemList.add(item);

                }

            }

        }


        List<JComponent> rowModel = new ArrayList<>();
        XFInputPane cardNo = new XFInputPane();
        // Card numbers may hold only ASCII letters and digits, at most 25 characters.
        cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,25}");
        cardNo.setPlaceholderText("");
        DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        CustomerDatePanel issueDate = new CustomerDatePanel(null, true, null, null);

        issueDate.styleSetup();
        CustomerDatePanel validityDate = new CustomerDatePanel(true);
        validityDate.styleSetup();
        XFCheckboxPanel safekeep = new XFCheckboxPanel(itemList2, 2, null, null);
        XFCheckboxPanel passType = new XFCheckboxPanel(passTypeItemList, 1, null, null);
        // Preferred sizes are set twice; the second block wins, so passType ends at 130x255 and
        // both dates at width 120, unless setPassTypeH later overrides passType.
        passType.setPreferredSize(new Dimension(30, 0));
        issueDate.setPreferredSize(new Dimension(170, 0));
        validityDate.setPreferredSize(new Dimension(170, 0));

        passType.setPreferredSize( new Dimension(130, 255));
        issueDate.setPreferredSize( new Dimension(120, 0));
        validityDate.setPreferredSize( new Dimension(120, 0));

        XFInputPane custodian = new XFInputPane();
        XFInputPane detail = new XFInputPane();
        passType.setName("dulyReport.dulyPassportNoList.passType");
        cardNo.setName("dulyReport.dulyPassportNoList.cardNo");
        issueDate.setName("dulyReport.dulyPassportNoList.issueDate");
        validityDate.setName("dulyReport.dulyPassportNoList.validityDate");
        safekeep.setName("dulyReport.dulyPassportNoList.safekeep");
        custodian.setName("dulyReport.dulyPassportNoList.custodian");
        detail.setName("dulyReport.dulyPassportNoList.detail");

        // This order defines the column order. It must match the header labels and the weights
        // below, and checkCardNo reads the card number at position 1.
        rowModel.add(passType);
        rowModel.add(cardNo);
        rowModel.add(issueDate);
        rowModel.add(validityDate);
        rowModel.add(safekeep);
        rowModel.add(custodian);
        rowModel.add(detail);

        // Custodian text is capped at 100 characters and detail at 3000.
        custodian.getxFJTextPane().setMaxLength(100);
        detail.getxFJTextPane().setMaxLength(3000);

        // 监听保管;
        for (Component cc : safekeep.getComponents()) {
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new SafekeepListener(safekeep, custodian));
            }
        }
        // Update listener for passtype selection
        for (Component cc : passType.getComponents()) {
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new DulyPassTypeCheckListener(passType, cardNo));
            }
        }
        int titleRowCount = 1;
        // These weights go to the table's data rows; the header labels get their own weights in
        // initComponents.
        int[] weightx = new int[]{
                5,  // passType
                15, // cardNo
                10, // issueDate
                10, // validityDate
                5,  // safekeep
                20, // custodian
                20  // detail
        };
        table.setWeightx(weightx);
        // 设置标题行数
        table.setTitleRowCount(titleRowCount);


        XFDefaultRow row = new XFDefaultRow(rowModel);

        // Both card-number focus listeners get this row, and the first also gets the field name
        // and column 1.
        cardNo.getxFJTextPane().addFocusListener(new DulyCheckFocusLostListener(cardNo.getName(), row, 1));
        cardNo.getxFJTextPane().addFocusListener(new DulyCarnoFocusListener(row, cardNo));

        // The row is inserted at rowNum first, and the widgets are filled from the pojo
        // afterwards.
        table.addRow(rowNum, row);
        passType.setSelectValue(passportnoPojo.getPassType());
        cardNo.setText(passportnoPojo.getCardNo());
        issueDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getIssueDate()));
        validityDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getValidityDate()));
        safekeep.setSelectValue(passportnoPojo.getSafekeep());
        // When a loaded record has safekeep 02 (shown as 否), the custodian is cleared and both its
        // wrapper and inner text pane are disabled.
        if ("02".equals(safekeep.getSelectValue())) {
            custodian.setTextEmpty();
            custodian.setEnabled(false);
            custodian.getxFJTextPane().setEnabled(false);

        }
        // On an edit, warns that a changed card number also changes trip records that cite it; no
        // warning is shown while the field is blank.
        cardNo.getxFJTextPane().addFocusListener(new IsEditFocusListener(row, new ShowMessageAble() {
            @Override
            public void showMessage() {
                if(!StringUtils.isBlank(cardNo.getxFJTextPane().getText())) {
                    ShowOptionPanel.showBlueC("修改证件号码会同步修改第4-4项.\n出境情况中引用该证件的所用证件号码信息", "提示");
                }
            }
        }));
        custodian.setText(passportnoPojo.getCustodian());
        detail.setText(passportnoPojo.getDetail());
        updateUI();


        // The validity date can range from the loaded issue date up to 100 years after today, so
        // it cannot fall before issuance.
        validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));

        // 签发日期变动事件
        issueDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(issueDate, validityDate));
        // 有效日期可用事件
        issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));
        // 有效日期变动事件
        validityDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangeListener(issueDate, validityDate));
        // These two listeners keep the rowNum they got here; it does not change if earlier rows
        // are deleted later.
        issueDate.getDatePicker().addDateChangeListener(new DulyIssueDateChangePassportListener(rowNum));
        validityDate.getDatePicker().addDateChangeListener(new DulyValidityDateDateChangePassportListener(rowNum));
        // Sets a static flag that other listener code can read.
        ListenerCache.DulyAbroadnoCardNoListenerIsOK = true;
        // Records the starting card number under the field name plus the row index, e.g. key
        // dulyReport.dulyPassportNoList.cardNo0 for index 0, so a later edit can be compared with
        // it.
        CarNoOldData.putOldData(cardNo.getName() + row.getIndex(), cardNo.getText());
        // Done after the size settings above, so on narrow screens this height replaces the
        // 130x255 size.
        setPassTypeH(passType);

        PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 205, (GridBagLayout) getLayout());
        PanelUtils.setGridBagLayoutH(table.getDataModel().size(), 95, 255, (GridBagLayout) getLayout());
    }


    // 小屏幕下按护照类型文字行数设置类型列高度
    private void setPassTypeH(XFCheckboxPanel passType){
        // h counts text lines at two characters per line: names of 3 and 4 characters give 2 + 2 =
        // 4 lines.
        int h = 0;
        int fontH = 0;
        List<SysCodePojo> passTypeList = ConstantCacheUtils.getSysCodeList("passType");
        for (SysCodePojo pojo : passTypeList) {
            float c = pojo.getCodeName().length() / 2.0f;
            h += (int) Math.ceil(c);
            Font font = (Font) UIManager.get("XFText.Font");
            // fontH is overwritten on each pass, so only the height measured for the last code's
            // text is used.
            fontH = FontSizeUtils.getStringHeight(pojo.getCode(), font);
        }
        double screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        // Only below 1450 px of screen width: with fontH 16 and h 4 the column becomes 30 x
        // (16+10)*4 = 104. An empty code list gives height 0.
        if(screenWidth < 1450){
            passType.setPreferredSize( new Dimension(30, (fontH+10)*h));
        }
    }

    /**
     * Zero insets shared by both constraint helpers.
     */
    Insets defaultInsets = new Insets(0, 0, 0, 0);

    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
        // Anchor 10 is GridBagConstraints.CENTER and fill 1 is BOTH, with no vertical weight.
        return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0.0, 10, 1, defaultInsets, 0, 0);
    }

    private GridBagConstraints newConstraints2(int gridx, int gridy, double weightx) {
        // Same as newConstraints, except anchor 17 is GridBagConstraints.WEST.
        return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0.0, 17, 1, defaultInsets, 0, 0);
    }


    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;

    /**
     * Builds header row 0 from resource-bundle texts, one label per column, with weights 5, 15,
     * 10, 10, 5, 15, 25. A missing key throws MissingResourceException during construction.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        label1 = new XFlabel();
        label2 = new XFlabel();
        label3 = new XFlabel();
        label4 = new XFlabel();
        label5 = new XFlabel();
        label6 = new XFlabel();
        label7 = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{140, 99, 106, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //---- xFlabel1 ----
        label1.setText(bundle.getString("XFIpassportnoCenter.xFlabel0.text"));
        add(label1, new GridBagConstraints(0, 0, 1, 1, 5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel2 ----
        label2.setText(bundle.getString("XFIpassportnoCenter.xFlabel1.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 15, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel3 ----
        label3.setText(bundle.getString("XFIpassportnoCenter.xFlabel2.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 10, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel4 ----
        label4.setText(bundle.getString("XFIpassportnoCenter.xFlabel3.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 10, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel5 ----
        label5.setText(bundle.getString("XFIpassportnoCenter.xFlabel4.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel6 ----
        label6.setText(bundle.getString("XFIpassportnoCenter.xFlabel5.text"));
        add(label6, new GridBagConstraints(5, 0, 1, 1, 15, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The seventh header takes its text from a key with the XFDpassportnoCenter prefix and has
        // the largest weight, 25.
        label7.setText(bundle.getString("XFDpassportnoCenter.label6"));
        add(label7, new GridBagConstraints(6, 0, 1, 1, 25, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

    }

    // JFormDesigner - End of component initialization  //GEN-END:initComponents
}
