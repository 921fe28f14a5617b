/*
 * Builds a Swing pane that edits passport-number records held in the InputReportPojo singleton
 * under the "passportnoList" pojo list. The constructor lays out a title and seven column headers,
 * then calls table.initData(), whose addRowUI hook sends each record into addRow to build one row
 * of seven named input components. Each row wires listeners that tie the issue date to the
 * validity date, the safekeeping choice to the custodian field, and the card number to other
 * tables. Deletion is blocked while the selected card number is used in the passport list, and
 * after a delete resetCard rebuilds the card-number choices in XFIpassportCenter.PassportTable.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindSave;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.TitlePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.CheckFocusLostListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChangeListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChangePassportListener;
import com.talnonor.zzbeditor.listener.input.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.listener.input.abroadno.ShowMessageAble;
import com.talnonor.zzbeditor.listener.input.abroadno.ValidityDateChangeListener;
import com.talnonor.zzbeditor.listener.input.abroadno.ValidityDateDateChangePassportListener;
import com.talnonor.zzbeditor.listener.input.passportno.CarnoFocusListener;
import com.talnonor.zzbeditor.listener.input.passportno.PassTypeCheckListener;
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

public class XFIpassportnoCenter extends JLayeredPane implements XFtableable {

    /**
     * Empties the table and reloads it through initData, so every row is rebuilt from the pojo
     * list by addRow; the checked reflection exceptions from initData are rethrown unchecked.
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

    public TitlePanel getTitlePanel() {
        return titlePanel1;
    }

    /**
     * Lets the anonymous table subclass below reach the outer addRow from its addRowUI hook.
     */
    private XFIpassportnoCenter THIS = this;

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
     * Returned to the table through getJComponentUI.
     */
    private JLayeredPane thisComponent = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Configures the table: two initial rows, the IPassportnoPojo class and its list name, addRow
     * as the row builder, and delete hooks with the delete message turned on.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public boolean beforeDel() {
            // Blocks the delete and shows the red warning when checkCardNo finds the selected
            // row's card number in the passport list.
            if (!checkCardNo()) {
                ShowOptionPanel.showRedC("本表中的证件在第4项.本人因私往来港澳、台湾的情况中有使用，请先删除第4项.本人因私往来港澳、台湾的情况中使用本表证件的出境记录再执行本操作", "提示");
                return false;
            }
            return true;
        }

        @Override
        public void afterDel() {
            // Runs once a row is gone, so the passport table's card-number choices no longer offer
            // the removed number.
            resetCard();
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public int getInitRowNum() {
            return 2;
        }

        @Override
        public String getPojoListName() {
            return "passportnoList";
        }

        @Override
        public Class getPojoClass() {
            return IPassportnoPojo.class;
        }

        @Override
        public void addRowUI(Object o, int rownum) {
            THIS.addRow((IPassportnoPojo) o, rownum);
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }
    };

    /**
     * Reads the component at position 1 of the selected row, which addRow fills with the
     * card-number input. It returns false when that text appears among the passport list's card
     * numbers. For example, if the passport list holds "E123" and the row shows "E123", it returns
     * false and beforeDel cancels. If position 1 is not named "passportnoList.cardNo", it returns
     * true.
     */
    private boolean checkCardNo() {
        List<String> slist = InputReportPojo.getInstance().getPassportList().stream().map(IPassportPojo::getCardNo).collect(Collectors.toList());
        int index = table.getSelectedIndex();
        XFDefaultRow row = (XFDefaultRow) table.getDataModel().get(index);
        JComponent component = row.getRowModel().get(1);
        if ("passportnoList.cardNo".equals(component.getName())) {
            XFInputPane label = (XFInputPane) component;
            if (slist.contains(label.getText())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gathers every non-blank card number from the passport-number list and then the abroad-number
     * list, using each number as both code and label. Duplicates are kept, so a number in both
     * lists appears twice. The list is pushed into each "passportList.cardNo" combo of the
     * passport table, and each combo then reselects its row's stored number.
     */
    private void resetCard() {
        List<Item> cardNoList = new ArrayList<>();
        for (IPassportnoPojo iPassportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
            if (StringUtils.isBlank(iPassportnoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(iPassportnoPojo.getCardNo(), iPassportnoPojo.getCardNo(), 1, false));
        }
        for (IAbroadNoPojo iAbroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
            if (StringUtils.isBlank(iAbroadNoPojo.getCardNo())) {
                continue;
            }
            cardNoList.add(new Item(iAbroadNoPojo.getCardNo(), iAbroadNoPojo.getCardNo(), 1, false));
        }
        for (XFrow r : XFIpassportCenter.PassportTable.getDataModel()) {
            XFDefaultRow row = (XFDefaultRow) r;
            for (JComponent component : row.getRowModel()) {
                if ("passportList.cardNo".equals(component.getName())) {
                    XFComboboxFindSave ff = (XFComboboxFindSave) component;
                    ff.resetItem(cardNoList);
                    // Looks up the passport pojo by the row's index, so row indexes must match
                    // positions in getPassportList.
                    ff.setSelectItemByCode(InputReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
                }
            }
        }
    }

    /**
     * initComponents must run first because initCustom sets the title text on titlePanel1, which
     * only exists after layout.
     */
    public XFIpassportnoCenter() {
        initComponents();
        initCustom();
    }

    private void initCustom() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
        titlePanel1.setTitleText(bundle.getString("XFIpassportnoCenter.title.text"));
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private final int initRowNum = 2;

    /**
     * Returns the literal 2, the same initial count the table's own getInitRowNum reports.
     */
    public int getInitRowNum() {
        return 2;
    }

    /**
     * Appends by using the current row count as the insert position.
     */
    public void addRow(IPassportnoPojo passportnoPojo) {
        addRow(passportnoPojo, table.getDataModel().size());
    }

    /**
     * Builds the seven components in column order: pass type, card number, issue date, validity
     * date, safekeeping, custodian and remark. checkCardNo depends on the card number sitting at
     * position 1.
     */
    public void addRow(IPassportnoPojo passportnoPojo, int rowNum) {
        List<JComponent> rowModel = new ArrayList<>();
        List<Item> passTypeItemList = new ArrayList<>();
        // Pass-type choices come from the "passType" system codes, one item per code with its code
        // name as label.
        List<SysCodePojo> passTypeList = ConstantCacheUtils.getSysCodeList("passType");
        for (SysCodePojo pojo : passTypeList) {
            Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
            passTypeItemList.add(item);
        }
        List<Item> itemList2 = new ArrayList<>();
        // Only safekeeping codes "01" and "02" become choices, relabelled 是 and 否; any other code
        // is dropped.
        List<SysCodePojo> jzgl = ConstantCacheUtils.getSysCodeList("safekeep");
        for (SysCodePojo pojo : jzgl) {
            if ("01".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "是", 2, false);
                itemList2.add(item);
            } else if ("02".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), "否", 2, false);
                itemList2.add(item);
            }
        }
        List<Item> itemList = new ArrayList<>();
        // Remark choices skip code "01". Code "04" is the only one built with true as the last
        // Item argument.
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList("passportPs");
        for (SysCodePojo pojo : biaoqian) {
            if ("01".equals(pojo.getCode())) {
                continue;
            } else if ("04".equals(pojo.getCode())) {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, true);
                itemList.add(item);
            } else {
                Item item = new Item(pojo.getCode(), pojo.getCodeName(), 2, false);
                itemList.add(item);
            }
        }
        XFCheckboxPanel passType = new XFCheckboxPanel(passTypeItemList, 1, null, null);
        XFInputPane cardNo = new XFInputPane();
        // Card numbers accept letters and digits only, up to 25 characters.
        cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,25}");
        cardNo.setPlaceholderText("");
        Date tbdate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
        CustomerDatePanel issueDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
        issueDate.styleSetup();
        CustomerDatePanel validityDate = new CustomerDatePanel(true);
        validityDate.styleSetup();
        XFCheckboxPanel safekeep = new XFCheckboxPanel(itemList2, 2, null, null);
        XFCheckboxPanel remark = new XFCheckboxPanel(itemList, 1, null, null);
        XFInputPane custodian = new XFInputPane();
        custodian.getxFJTextPane().setMaxLength(100);
        //justifyUI
        passType.setPreferredSize(new Dimension(30, 0));
        issueDate.setPreferredSize(new Dimension(170, 0));
        validityDate.setPreferredSize(new Dimension(170, 0));
        //init name
        passType.setName("passportnoList.passType");
        cardNo.setName("passportnoList.cardNo");
        issueDate.setName("passportnoList.issueDate");
        validityDate.setName("passportnoList.validityDate");
        safekeep.setName("passportnoList.safekeep");
        custodian.setName("passportnoList.custodian");
        remark.setName("passportnoList.remark");
        remark.setMarkName("passportnoList.remarkEntry");
        rowModel.add(passType);
        rowModel.add(cardNo);
        rowModel.add(issueDate);
        rowModel.add(validityDate);
        rowModel.add(safekeep);
        rowModel.add(custodian);
        rowModel.add(remark);
        // Two title rows match the header layout: the title panel in grid row 0 and the column
        // labels in grid row 1.
        int titleRowCount = 2;
        // One weight per component, in rowModel order.
        int[] weightx = {5, 15, 10, 10, 5, 20, 20};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);
        XFDefaultRow row = null;
        row = new XFDefaultRow(rowModel);
        // The row is inserted before values are loaded. DateEnabledListener is attached before the
        // values are set, while the other listeners are attached after.
        table.addRow(rowNum, row);
        // 证件发证日期     证件有效期         根据“证件发证日期”联动“证件有效期”的日历控件的引动范围
        issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));
        //init value
        //1
        passType.setSelectValue(passportnoPojo.getPassType());
        //2
        cardNo.setText(passportnoPojo.getCardNo());
        //3
        issueDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getIssueDate()));
        //4
        validityDate.setValue(PojoUtils.localDateToDate(passportnoPojo.getValidityDate()));
        //5
        safekeep.setSelectValue(passportnoPojo.getSafekeep());
        //6
        if ("02".equals(safekeep.getSelectValue())) {
            // When safekeeping is "02" (否), the custodian field is cleared and disabled; the
            // stored custodian text is still loaded into it just below.
            custodian.setTextEmpty();
            custodian.setEnabled(false);
            custodian.getxFJTextPane().setEnabled(false);
        }
        custodian.setText(passportnoPojo.getCustodian());
        //7
        remark.setSelectValue(passportnoPojo.getRemark());
        // Loads the remark's free-text entry alongside the selected remark codes.
        remark.setInputText(passportnoPojo.getRemarkEntry());
        //listener
        //2
        cardNo.getxFJTextPane().addFocusListener(new CheckFocusLostListener(cardNo.getName(), row, 1));
        cardNo.getxFJTextPane().addFocusListener(new CarnoFocusListener(row, cardNo));
        cardNo.getxFJTextPane().addFocusListener(new IsEditFocusListener(row, new ShowMessageAble() {
            @Override
            public void showMessage() {
                if (!StringUtils.isBlank(cardNo.getxFJTextPane().getText())) {
                    ShowOptionPanel.showBlueC("修改证件号码会同步修改第4项.\n出境情况中引用该证件的所用证件号码信息", "提示");
                }
            }
        }));
        //第5项
        for (Component cc : safekeep.getComponents()) {
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new SafekeepListener(safekeep, custodian));
            }
        }
        //4
        updateUI();
        // Limits validity dates from the issue date currently in the picker up to 100 years after
        // today. It runs after the values are loaded, so an empty issue date gives no lower bound
        // from this call.
        validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
        // Sets the shared static flag in ListenerCache after the row's fields are loaded and
        // before the date-change listeners are added.
        ListenerCache.InputAbroadnoCardNoListenerIsOK = true;
        // Both date pickers notify two kinds of listeners: one given both pickers, and one given
        // this row's rowNum, which is fixed when the row is built.
        issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));//丙表
        issueDate.getDatePicker().addDateChangeListener(new IssueDateChangePassportListener(rowNum));//乙表
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateDateChangePassportListener(rowNum));//乙表
        validityDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));//丙表
        validityDate.getDatePicker().addDateChangeListener(new ValidityDateChangeListener(remark));
        //第1项
        for (Component cc : passType.getComponents()) {
            if (cc instanceof JCheckBox) {
                JCheckBox checkBox = (JCheckBox) cc;
                checkBox.addItemListener(new PassTypeCheckListener(passType, cardNo));
            }
        }
        // Records the initial card number under the field name plus row index, for example
        // "passportnoList.cardNo0" for row 0.
        CarNoOldData.putOldData(cardNo.getName() + row.getIndex(), cardNo.getText());
        // Called last so the height uses the pass-type codes already loaded above.
        setPassTypeH(passType);
    }

    /**
     * Sums ceil(name length / 2) over all pass-type names, so names of 4 and 3 characters give h =
     * 2 + 2 = 4. fontH is the height of the last code measured in the "XFText.Font" font. On
     * screens narrower than 1450 pixels the preferred height becomes (fontH + 10) * h, for example
     * (16 + 10) * 4 = 104. Wider screens keep the 30x0 size set in addRow. An empty code list
     * gives height 0.
     */
    private void setPassTypeH(XFCheckboxPanel passType) {
        int h = 0;
        int fontH = 0;
        List<SysCodePojo> passTypeList = ConstantCacheUtils.getSysCodeList("passType");
        for (SysCodePojo pojo : passTypeList) {
            float c = pojo.getCodeName().length() / 2.0f;
            h += (int) Math.ceil(c);
            Font font = (Font) UIManager.get("XFText.Font");
            fontH = FontSizeUtils.getStringHeight(pojo.getCode(), font);
        }
        double screenWidth = (int) Toolkit.getDefaultToolkit().getScreenSize().getWidth();
        if (screenWidth < 1450) {
            passType.setPreferredSize(new Dimension(30, (fontH + 10) * h));
        }
    }

    /**
     * Uses a GridBagLayout with fixed row heights of 90, 90, 44 and 41. The title fills row 0
     * across seven columns, and the seven header labels fill row 1, columns 0 to 6. Label texts
     * come from the bundle keys xFlabel0 to xFlabel6.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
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
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{90, 90, 44, 41, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        // The title spans all seven header columns with no weight, so column widths come from the
        // labels in row 1.
        add(titlePanel1, new GridBagConstraints(0, 0, 7, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel0 ----
        label1.setText(bundle.getString("XFIpassportnoCenter.xFlabel0.text"));
        add(label1, new GridBagConstraints(0, 1, 1, 1, 5.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel1 ----
        label2.setText(bundle.getString("XFIpassportnoCenter.xFlabel1.text"));
        add(label2, new GridBagConstraints(1, 1, 1, 1, 15.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel2 ----
        label3.setText(bundle.getString("XFIpassportnoCenter.xFlabel2.text"));
        add(label3, new GridBagConstraints(2, 1, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel3 ----
        label4.setText(bundle.getString("XFIpassportnoCenter.xFlabel3.text"));
        add(label4, new GridBagConstraints(3, 1, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel4 ----
        label5.setText(bundle.getString("XFIpassportnoCenter.xFlabel4.text"));
        add(label5, new GridBagConstraints(4, 1, 1, 1, 5.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel5 ----
        label6.setText(bundle.getString("XFIpassportnoCenter.xFlabel5.text"));
        add(label6, new GridBagConstraints(5, 1, 1, 1, 15.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- xFlabel6 ----
        label7.setText(bundle.getString("XFIpassportnoCenter.xFlabel6.text"));
        add(label7, new GridBagConstraints(6, 1, 1, 1, 25.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * These fields are assigned only in initComponents, so they are null until the constructor has
     * called it.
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
