/*
 * Renders overseas deposit records as a seven-column grid: a header row of bundle labels and, for
 * each record, a row of editors for name, country, city, bank, currency, amount and remark. An
 * anonymous XFDefaultTable holds the rows and calls back into addRow through addRowUI, using the
 * list name, pojo class and starting row count from its overrides. Whenever a row is added or
 * deleted, the GridBagLayout row heights are rebuilt: one 85-pixel header, one 110-pixel slot per
 * record and a zero-height filler. Amount fields check their record on focus loss, and remarks are
 * cut at 500 characters.
 */
package com.talnonor.zzbeditor.components.input.overseasDeposit;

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

public class XFIoverseasDepositTable extends JLayeredPane implements XFtableable {

    /**
     * Clears all rows, then loads again through initData. The reflective checked exceptions from
     * that load are rethrown unchecked, so a failure reaches the caller.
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

    /**
     * Kept so the anonymous table's overrides can reach this pane and its addRow, since inside
     * them "this" is the table.
     */
    private JLayeredPane thisComponent = this;
    private XFIoverseasDepositTable THIS = this;
    public XFDefaultTable getTable() {
        return table;
    }
    /**
     * Ties the shared table behaviour to this form: the overrides name the data list, the record
     * class and the starting row count, and they send row creation back to addRow.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public void afterDel() {

            // Heights are rebuilt from the rows that remain; for example, two remaining rows give
            // {85, 110, 110, 0}.
            List<Integer> rHeights = new ArrayList<>();
            rHeights.add(85);
            for (int i = 0; i < XFIoverseasDepositTable.this.table.getDataModel().size(); i++) {
                rHeights.add(110);
            }
            rHeights.add(0);
            ((GridBagLayout) XFIoverseasDepositTable.this.getLayout()).rowHeights = rHeights.stream().mapToInt(Integer::intValue).toArray();
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            // Three starting rows match the three 110-pixel slots that initComponents sets up.
            return 3;
        }

        @Override
        public String getPojoListName() {
            return "overseasDepositList";
        }

        @Override
        public Class getPojoClass() {
            return IOverseasDepositPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            // The cast assumes the table passes only IOverseasDepositPojo objects; any other type
            // throws ClassCastException.
            THIS.addRow((IOverseasDepositPojo) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };
    public XFIoverseasDepositTable() {
        initComponents();
        initCustom();
    }

    private void initCustom() {
        ResourceBundle.getBundle("bundles.input.overseasDeposit.overseasDeposit");
        // Runs after initComponents, so the header labels and the layout already exist when the
        // first rows are added.
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private final int initRowNum = 3;

    public int getInitRowNum() {
        return initRowNum;
    }
    public void addRow(IOverseasDepositPojo pojo) {
        // Uses the current row count as the index, so the row is appended at the end.
        addRow(pojo,table.getDataModel().size());
    }
    public void addRow(IOverseasDepositPojo pojo, int rowNum) {
        // Sizes the layout for a row at rowNum: the header height, rowNum + 1 record heights and
        // the filler. For rowNum 2 this gives {85, 110, 110, 110, 0}, the same as the initial
        // layout.
        List<Integer> rHeights = new ArrayList<>();
        rHeights.add(85);
        for (int i = 0; i <= rowNum; i++) {
            rHeights.add(110);
        }
        rHeights.add(0);
        ((GridBagLayout) getLayout()).rowHeights = rHeights.stream().mapToInt(Integer::intValue).toArray();

        List<JComponent> rowModel = new ArrayList<>();
        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(true, true, "02");
        // The spouse selection is restored only when the record has a spouse id or a relation; if
        // both are blank, the combobox keeps its default.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());//配偶处理
        }
        TreeAreaSelectPanel country = new TreeAreaSelectPanel(new CountryAreaTree());
        country.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);
        country.setName("overseasFundList.country");
        XFInputPane city = new XFInputPane();
        XFInputPane bank = new XFInputPane();
        // Each row builds its own currency item list from the cached currency codes, mapping the
        // code to Item code and the code name to Item value.
        List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
        List<Item> bizhong = CollUtil.newArrayList();
        bizhongPojo.stream().forEach(t->{
            Item i = new Item();
            i.setCode(t.getCode());
            i.setValue(t.getCodeName());
            bizhong.add(i);
        });

        XFComboboxFind currency = new XFComboboxFind(bizhong, true);
        XFInputPane sumMoney = new XFInputPane(11);
        // Accepts an integer part of 0, or up to 11 digits without a leading zero, followed by an
        // optional point and at most four decimals. For example, 12345.6789 and 0. match, but 012
        // does not.
        sumMoney.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
        // A stored amount is shown with at most four decimals and no trailing zeros, so 100.5000
        // becomes 100.5; a null amount shows as empty.
        sumMoney.setText(pojo.getSumMoney() != null ? NumberUtil.decimalFormat("#.####", pojo.getSumMoney()) : "");
        XFInputPane remark = new XFInputPane();
        remark.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
        remark.getxFJTextPane().setMaxLength(500);
        // These names tie each editor to a field of the overseasDepositList record.
        name.setName("overseasDepositList.name");
        country.setName("overseasDepositList.country");
        city.setName("overseasDepositList.city");
        bank.setName("overseasDepositList.bank");
        currency.setName("overseasDepositList.currency");
        sumMoney.setName("overseasDepositList.sumMoney");
        remark.setName("overseasDepositList.remark");
        city.getxFJTextPane().setMaxLength(50);
        bank.getxFJTextPane().setMaxLength(100);
        // The add order is the column order, and it lines up with the seven weights set below.
        rowModel.add(name);
        rowModel.add(country);
        rowModel.add(city);
        rowModel.add(bank);
        rowModel.add(currency);
        rowModel.add(sumMoney);
        rowModel.add(remark);
        int titleRowCount = 1;

        // One weight per column, in the same order as rowModel.
        int[] weightx = new int[]{10, 18, 10, 10, 20, 18, 18};
        table.setWeightx(weightx);
        // A title row count of 1 accounts for the header labels that occupy grid row 0.
        table.setTitleRowCount(titleRowCount);
        table.addRow(rowNum, new XFDefaultRow(rowModel));

        country.setText(pojo.getCountry());
        city.setText(pojo.getCity());
        bank.setText(pojo.getBank());
        currency.setSelectItemByCode(pojo.getCurrency());
        sumMoney.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Validates the same record object that was passed to addRow. A null result means
                // no problem; otherwise the map carries the message and the list entries to drop.
                Map<String, Object> msg = CheckInfoUtil.checkPojo("overseasDepositList", pojo);
                if (msg != null) {
                    // The entries under dataList are removed only when the user confirms the
                    // yellow warning.
                    if (TipsUtil.warningYellowHiOption("提示", msg.get("msg").toString())) {

                        CheckInfoUtil.removeList("overseasDepositList", (List) msg.get("dataList"));
                    }
                }
            }
        });
        remark.setText(pojo.getRemark());
        checkRemark(remark);
        // Refreshes the pane after the new row heights and row components are in place.
        updateUI();
    }

    private void checkRemark(XFInputLabel remark) {
        remark.getxFtextArea().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                if (remark.getText().length() > 500) {
                    remark.setText(remark.getText().substring(0, 500));
                    TipsUtil.warningRedOption("备注长度最大输入500个字符");
                }
            }
        });
    }
    /**
     * Checks the limit again when the pointer leaves the text pane. Text longer than 500
     * characters is cut to its first 500 and a red warning is shown, backing up the pane's
     * setMaxLength(500).
     */
    private void checkRemark(XFInputPane remark) {
        remark.getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseExited(MouseEvent e) {
                if (remark.getText().length() > 500) {
                    remark.setText(remark.getText().substring(0, 500));
                    TipsUtil.warningRedOption("备注长度最大输入500个字符");
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // After the enabled flag changes, the table is asked to update its delete buttons.
        table.setDelButtonVisible();
    }
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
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
