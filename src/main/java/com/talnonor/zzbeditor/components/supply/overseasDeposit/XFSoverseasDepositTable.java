/*
 * Builds a Swing panel that edits a list of overseas deposit entries as a grid. The top row holds
 * seven localized header labels, and below it each IOverseasDepositPojo gets a row of seven input
 * widgets. An anonymous XFDefaultTable subclass holds the row data, and its addRowUI callback
 * forwards to addRow, which builds the widgets, registers them as an XFDefaultRow and resizes the
 * GridBagLayout rows. The constructor must run initComponents before initCustom, because addRow
 * casts getLayout() to GridBagLayout and the pane has no such layout until initComponents installs
 * one.
 */
package com.talnonor.zzbeditor.components.supply.overseasDeposit;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFSoverseasDepositTable extends JLayeredPane implements XFtableable {

    /**
     * Empties the table and runs initData again, so the panel returns to its starting rows. The
     * checked exceptions that initData declares are rethrown unchecked.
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

    /**
     * 设置选中行的索引号
     */
    @Override
    public void setSelectedIndex(int index) {
        table.setSelectedIndex(index);
    }

    /**
     * 获取选中行的索引号
     */
    @Override
    public int getSelectedIndex() {
        return table.getSelectedIndex();
    }
    /**
     * 获取实体数据
     */
    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * Both self-references are used by the anonymous table below: thisComponent is returned as its
     * UI component, and THIS lets addRowUI reach the outer addRow.
     */
    private JLayeredPane thisComponent = this;
    private XFSoverseasDepositTable THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Field initializers run in textual order, so thisComponent and THIS are already set when this
     * anonymous table is created. Its overrides give the table its list name, pojo class, initial
     * row count and row-building callback.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public void afterDel() {
            // Rebuilds the layout row heights from the rows that remain: 85 for the header, 110
            // for each data row and a trailing 0 for the filler row. With two rows left the result
            // is {85, 110, 110, 0}.
            List<Integer> rHeights = new ArrayList<>();
            rHeights.add(85);
            for (int i = 0; i < XFSoverseasDepositTable.this.table.getDataModel().size(); i++) {
                rHeights.add(110);
            }
            rHeights.add(0);
            ((GridBagLayout) XFSoverseasDepositTable.this.getLayout()).rowHeights = rHeights.stream().mapToInt(Integer::intValue).toArray();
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
            return "supplyReport.overseasDepositList";
        }

        @Override
        public Class getPojoClass() {
            return IOverseasDepositPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // Casts without checking, so any object that is not an IOverseasDepositPojo fails here
            // with ClassCastException.
            THIS.addRow( (IOverseasDepositPojo) o,rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };


    public XFSoverseasDepositTable() {

        initComponents();

        initCustom();
    }

    private void initCustom() {
        ResourceBundle.getBundle("bundles.input.overseasDeposit.overseasDeposit");
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Three starting rows, which matches the three 110-pixel rows set in initComponents.
     */
    private final int initRowNum = 3;

    public int getInitRowNum() {
        return initRowNum;
    }

    /**
     * Appends the row at the end, using the current data-model size as its index.
     */
    public void addRow(IOverseasDepositPojo pojo) {
        addRow(pojo, table.getDataModel().size());
    }

    public void addRow(IOverseasDepositPojo pojo,int rowNum) {
        // Sizes the layout for rows 0 through rowNum, so rowNum + 1 data rows of 110 between the
        // 85 header and the 0 filler. For rowNum 2 this gives {85, 110, 110, 110, 0}.
        List<Integer> rHeights = new ArrayList<>();
        rHeights.add(85);
        for (int i = 0; i <=rowNum; i++) {
            rHeights.add(110);
        }
        rHeights.add(0);
        ((GridBagLayout) getLayout()).rowHeights = rHeights.stream().mapToInt(Integer::intValue).toArray();


        List<JComponent> rowModel = new ArrayList<>();

        // 【姓名】
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true, true, "02");
        // isAllBlank is true only when both values are blank, so a spouse is preselected when
        // either the spouse id or the relation has text.
        if(!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())){
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
        }
        // 【国家（地区）】
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);
        country.setName("supplyReport.overseasFundList.country");

        // 【城市】
        XFInputPane city = new XFInputPane();
        XFInputPane bank = new XFInputPane();


        // 【币种】
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        // Turns each cached "currency" system code into an Item, with the code as its code and the
        // code name as its display value, for the currency dropdown.
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t -> {
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });
        // 币种下拉列表
        XFComboboxFind currency = new XFComboboxFind(bizhong, true);
        // 【金额合计】
        XFInputPane sumMoney = new XFInputPane(11);
        // The integer part is either 0 or 1 to 11 digits with no leading zero, and it may be
        // followed by a point and up to 4 decimals. For example, 12345.6789 and 0.5 match, while
        // 0123 does not.
        sumMoney.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // A null amount shows as empty text. Any other amount is formatted with "#.####", which
        // drops trailing zeros, so 1500.50 displays as 1500.5.
        sumMoney.setText(pojo.getSumMoney()==null?"": NumberUtil.decimalFormat("#.####",pojo.getSumMoney()));

        // 【备注】
        XFInputPane remark = new XFInputPane();
        // 上边距20，左右下边距5
        remark.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
        // Caps the remark at 500 characters, the same limit that checkRemark enforces on mouse
        // exit.
        remark.getxFJTextPane().setMaxLength(500);


        // Each widget name is the list name from getPojoListName followed by the field it edits.
        name.setName("supplyReport.overseasDepositList.name");
        country.setName("supplyReport.overseasDepositList.country");
        city.setName("supplyReport.overseasDepositList.city");
        bank.setName("supplyReport.overseasDepositList.bank");
        currency.setName("supplyReport.overseasDepositList.currency");
        sumMoney.setName("supplyReport.overseasDepositList.sumMoney");
        remark.setName("supplyReport.overseasDepositList.remark");
        city.getxFJTextPane().setMaxLength(50);
        bank.getxFJTextPane().setMaxLength(100);

        rowModel.add(name);
        rowModel.add(country);
        rowModel.add(city);
        rowModel.add(bank);
        rowModel.add(currency);
        rowModel.add(sumMoney);
        rowModel.add(remark);

        int titleRowCount = 1;
        // One weight per widget, in the same order as rowModel.
        int[] weightx = new int[]{10, 18, 10, 10, 20, 18, 18};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
        // The row keeps the pojo's isSupply flag.
        defaultRow.setIsSupply(pojo.getIsSupply());
        // The row is registered with the table first, and the texts are filled in afterwards.
        table.addRow(rowNum, defaultRow);

        country.setText(pojo.getCountry());
        city.setText(pojo.getCity());
        bank.setText(pojo.getBank());

        currency.setSelectItemByCode(pojo.getCurrency());

        // When focus leaves the amount field, the whole pojo is checked against the
        // "overseasDepositList" rules. If a message comes back, it is shown as a yellow warning,
        // and only when the user confirms are the entries in the returned dataList removed.
        sumMoney.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasDepositList",pojo);
                if(msg != null ){
                    if (TipsUtil.warningYellowHiOption("提示",msg.get("msg").toString())){
                        CheckInfoUtil.removeList("overseasDepositList",(List)msg.get("dataList"));
                    }

                }
            }
        });

        remark.setText(pojo.getRemark());
        // Adds a length guard to the remark alongside the 500-character cap set earlier.
        checkRemark(remark);

        // Refreshes the panel so the new row and the resized layout are displayed.
        this.updateUI();
    }

    private void checkRemark(XFInputLabel remark){
        remark.getxFtextArea().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                if (remark.getText().length()>500){
                    remark.setText(remark.getText().substring(0,500));
                    TipsUtil.warningRedOption("备注长度最大输入500个字符");
                }
            }
        });
    }

    /**
     * When the mouse leaves the remark pane, text over 500 characters is cut to its first 500 and
     * a red warning is shown. For example, a 520-character remark loses its last 20 characters.
     */
    private void checkRemark(XFInputPane remark){
        remark.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                if (remark.getText().length()>500){
                    remark.setText(remark.getText().substring(0,500));
                    TipsUtil.warningRedOption("备注长度最大输入500个字符");
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        // After the enabled state changes, the table refreshes whether its delete buttons are
        // visible.
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }

    /**
     * Installs the GridBagLayout with eight columns, seven content columns plus a filler of weight
     * 1e-4. Its rows are an 85-pixel header, three 110-pixel data rows and a filler. The seven
     * header labels come from the resource bundle.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasDeposit.overseasDeposit");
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
        ((GridBagLayout)getLayout()).rowHeights = new int[] {85, 110, 110, 110, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- label1 ----
        label1.setText(bundle.getString("XFIoverseasDepositTable.label1.text"));
        // Each header label sits in row 0 of its own column and fills its cell. Its weightx sets
        // how much of the spare width that column takes.
        add(label1, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label2 ----
        label2.setText(bundle.getString("XFIoverseasDepositTable.label2.text"));
        add(label2, new GridBagConstraints(1, 0, 1, 1, 18.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label3 ----
        label3.setText(bundle.getString("XFIoverseasDepositTable.label3.text"));
        add(label3, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label4 ----
        label4.setText(bundle.getString("XFIoverseasDepositTable.label4.text"));
        add(label4, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label5 ----
        label5.setText(bundle.getString("XFIoverseasDepositTable.label5.text"));
        add(label5, new GridBagConstraints(4, 0, 1, 1, 10.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label6 ----
        label6.setText(bundle.getString("XFIoverseasDepositTable.label6.text"));
        add(label6, new GridBagConstraints(5, 0, 1, 1, 18.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- label7 ----
        label7.setText(bundle.getString("XFIoverseasDepositTable.label7.text"));
        add(label7, new GridBagConstraints(6, 0, 1, 1, 18.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JLabel label1;
    private JLabel label2;
    private JLabel label3;
    private JLabel label4;
    private JLabel label5;
    private JLabel label6;
    private JLabel label7;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
