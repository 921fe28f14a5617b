/*
 * A grid that edits emigration entries, one row of seven editors per DulyEmigrate under a header
 * row of seven labels. An XFDefaultTable manages the rows; when it needs a row drawn it calls
 * addRowUI, which builds the editors through addRow(DulyEmigrate, int). Region, city and card
 * number are written back to their entry on focus loss, each followed by a refresh of the left
 * required-message panel. resetData and init both go through table.initData, and the constructor
 * starts the table with one row.
 */
package com.talnonor.zzbeditor.components.duly.emigrate;

import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFDEmigrateTable extends JLayeredPane implements XFtableable {

    /**
     * Removes all rows, then lets the table load them again. initData declares reflection
     * exceptions, and these are rethrown unchecked so callers need no handler.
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
     * Font size read once at construction and used to scale heights. With a 12-point font the name
     * label is 36 px tall and the name combobox 192 px.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();
    private final int initRowNum = 1;
    /**
     * THIS and thisComponent are declared above table because field initialisers run in
     * declaration order. Both are therefore set before the anonymous table is created.
     */
    private XFDEmigrateTable THIS = this;

    @Override
    public void setSelectedIndex(int i) {
        table.setSelectedIndex(i);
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

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * The anonymous table ties generic row handling to this pane. It supplies the component, a
     * start of one row, a delete prompt, the "dulyReport.dulyEmigrateList" path and the
     * DulyEmigrate class.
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
            return "dulyReport.dulyEmigrateList";
        }

        @Override
        public Class getPojoClass() {
            return DulyEmigrate.class;
        }

        // The table calls this with a row object and a position, and building the editors is
        // delegated to addRow. The cast relies on rows being instances of getPojoClass.
        @Override
        public void addRowUI(Object o, int i) {
            THIS.addRow((DulyEmigrate) o, i);

        }
    };


    public XFDEmigrateTable() {
        // The constructor overrides the column sizes after initComponents installs the
        // GridBagLayout. The header labels are placed first, and the later sizes replace the
        // eight-column arrays with seven columns.
        initComponents();
        ((GridBagLayout) getLayout()).columnWidths = new int[]{100, 105, 100, 105, 110, 120, 120};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{50, 50, 50, 50, 50, 50, 120};
        nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width, size * 3));
        init();
    }

    private void init() {
        table.setInitRowNum(initRowNum);
        try {
            table.initData();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Appends at the end: with three rows in the data model the new row gets index 3.
     */
    public void addRow(DulyEmigrate pojo) {

        int r = table.getDataModel().size();
        addRow(pojo, r);

    }

    /**
     * Builds the seven editors in the same column order as the header labels, restores each saved
     * value, names the editors and inserts the row at index r. Each value is restored only when
     * the entry field is non-null, so a new entry leaves every editor empty.
     */
    public void addRow(DulyEmigrate pojo, int r) {

        List<JComponent> rowModel = new ArrayList<>();

        PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOther(false, false, ReportTypeEnum.TIMELY_REPORT);
        // isAllBlank is true only when both spouse id and name are null, empty or whitespace; the
        // combobox is preselected in every other case.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getName())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
        }
        name.setPreferredSize(new Dimension(0, size * 16));
        TreeAreaMutiSelect region = new TreeAreaMutiSelect(new CountryAreaTree());
        region.getTreeAreaSelect().createCountryTreeAndListener(10, true, false);

        XFInputPane city = new XFInputPane(10);
        city.getxFJTextPane().setMaxLength(50);
        XFInputPane cardNo = new XFInputPane(5);
        cardNo.getxFJTextPane().setMaxLength(25);
        // The emigration category choices come from XFCheckboxPanel.checkList for type "emigCtg"
        // with input 0.
        XFCheckboxPanel emigCtg = new XFCheckboxPanel(XFCheckboxPanel.checkList("emigCtg", 0), 1, null, null);
        emigCtg.setPreferredSize(new Dimension(5, 0));
        CustomerDatePanel emigDate = new CustomerDatePanel(true);
        emigDate.setPreferredSize(new Dimension(100, 0));
        XFInputPane detail = new XFInputPane();

        if (null != pojo.getRegion()) {
            region.setText(pojo.getRegion());
        }
        if (null != pojo.getCity()) {
            city.setText(pojo.getCity());
        }
        if (null != pojo.getCardNo()) {
            cardNo.setText(pojo.getCardNo());
        }
        if (null != pojo.getEmigDate()) {
            emigDate.setValue(PojoUtils.localDateToDate(pojo.getEmigDate()));
        }
        if (null != pojo.getEmigCtg()) {
            emigCtg.setSelectValue(pojo.getEmigCtg());
        }
        if (null != pojo.getDetail()) {
            detail.setText(pojo.getDetail());
        }
        // Each editor is named after the pojo list path plus the field, for example
        // "dulyReport.dulyEmigrateList.city".
        name.setName(table.getPojoListName() + ".name");
        region.setName(table.getPojoListName() + ".region");
        city.setName(table.getPojoListName() + ".city");
        cardNo.setName(table.getPojoListName() + ".cardNo");
        emigCtg.setName(table.getPojoListName() + ".emigCtg");
        emigDate.setName(table.getPojoListName() + ".emigDate");
        detail.setName(table.getPojoListName() + ".detail");

        rowModel.add(name);
        rowModel.add(region);
        rowModel.add(city);
        rowModel.add(cardNo);
        rowModel.add(emigCtg);
        rowModel.add(emigDate);
        rowModel.add(detail);

        cardNo.getxFJTextPane().setMaxLength(25);
        city.getxFJTextPane().setMaxLength(50);
        detail.getxFJTextPane().setMaxLength(3000);

        int titleRowCount = 1;
        // These weights match the constructor's columnWeights, so row editors and header labels
        // share column proportions.
        int[] weightx = new int[]{50, 50, 50, 50, 50, 50, 120};
        table.setWeightx(weightx);
        table.setTitleRowCount(titleRowCount);

        // Write-back listeners are attached here only for region, city and card number.
        initNumberFocusListener(region, city, cardNo, pojo);

        // updateUI refreshes the look and layout of this pane after the row is inserted.
        table.addRow(r, new XFDefaultRow(rowModel));
        updateUI();

    }

    /**
     * If the selected item's value contains "儿子" or "女儿", every checkbox in intermarryType is
     * cleared and enabled. For any other non-null item they are cleared and disabled. When a row
     * is also selected, the panel's value and the "emigrateList.intermarryType" cell at that row
     * are set to "". A null item changes nothing.
     */
    private void handleIntermarryTypeGrey(Item selectedItem, XFCheckboxPanel intermarryType) {
        int selectedIndex = table.getSelectedIndex();
        if (null != selectedItem) {
            String value = selectedItem.getValue();
            if (StringUtils.contains(value, "儿子") || StringUtils.contains(value, "女儿")) {
                for (Component component : intermarryType.getComponents()) {
                    if (component instanceof JCheckBox) {
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(true);
                    }
                }
            } else {
                for (Component component : intermarryType.getComponents()) {
                    if (component instanceof JCheckBox) {
                        ((JCheckBox) component).setSelected(false);
                        component.setEnabled(false);
                    }
                }
                if (selectedIndex != -1) {
                    intermarryType.setSelectValue("");
                    PojoUtils.setValueAt("", "emigrateList.intermarryType", table.getSelectedIndex());
                }
            }
        }
    }

    /**
     * Each listener copies the editor's current text into the entry whenever that editor loses
     * focus. It then calls RequiredMsgUtils.refreshLeftPanel with "emigrateList" and 0. Edits
     * therefore reach the entry only after focus moves away.
     */
    private void initNumberFocusListener(TreeAreaSelectPanel country, XFInputPane city, XFInputPane cardNo, DulyEmigrate pojo) {
        country.getxFtextArea().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setRegion(country.getxFtextArea().getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
        city.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setCity(city.getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
        cardNo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pojo.setCardNo(cardNo.getText());
                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
            }
        });
    }

    /**
     * After the enabled state changes, the table is asked to update its delete buttons.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        table.setDelButtonVisible();
    }


    /**
     * Builds check-box items from the sys-code list for the given type. Only the last entry's flag
     * depends on input; it is true only when input is 1. Entries with codes "01" and "02" are
     * dropped unless they are last.
     */
    public static ArrayList<Item> checkList(String type, int input) {

        // Worked case: for codes 01, 02, 03, 05, entries 01 and 02 are skipped, 03 is kept with
        // flag false, and 05 is kept with flag input == 1. An empty sys-code list returns an empty
        // list.
        ArrayList<Item> arrayList = new ArrayList<Item>();
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList(type);
        for (int i = 0; i < biaoqian.size(); i++) {
            String codeName = biaoqian.get(i).getCodeName();
            if (i == biaoqian.size() - 1) {
                if (input == 1) {
                    arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, true));
                } else {
                    arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
                }
            } else if (biaoqian.get(i).getCode().equals("04")) {
                // Split the long label into lines of five characters
                String substring0 = codeName.substring(0, 5);
                // A label under 15 characters would make substring throw
                // StringIndexOutOfBoundsException, so this branch needs at least 15. A
                // 20-character label becomes four 5-character lines joined by "<br/>". A code "04"
                // in last place takes the last-entry branch instead and is not split.
                String substring1 = codeName.substring(5, 10);
                String substring2 = codeName.substring(10, 15);
                String substring3 = codeName.substring(15, codeName.length());
                codeName = substring0 + "<br/>" + substring1 + "<br/>" + substring2 + "<br/>" + substring3;
                arrayList.add(new Item(biaoqian.get(i).getCode(), codeName, 2, false));
            } else if (!(biaoqian.get(i).getCode().equals("02") || biaoqian.get(i).getCode().equals("01"))) {
                arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
            }
        }
        return arrayList;
    }

    /**
     * Places the seven header labels in row 0, columns 0 to 6, with text from bundle
     * "bundles.input.emigrate.emigrate". Their order must match the editor order in addRow.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.emigrate.emigrate");
        nameLabel = new XFlabel();
        countryLabel = new XFlabel();
        cityLabel = new XFlabel();
        numberLabel = new XFlabel();
        typeLabel = new XFlabel();
        timeLabel = new XFlabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 84, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 1.0E-4};

        //---- nameLabel ----
        nameLabel.setText(bundle.getString("XFIemigrate.nameLabel.text"));
        // The name column gets the largest header weight (18), and the remark column 25.
        add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 18.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- countryLabel ----
        countryLabel.setText(bundle.getString("XFIemigrate.countryLabel.text"));
        add(countryLabel, new GridBagConstraints(1, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- cityLabel ----
        cityLabel.setText(bundle.getString("XFIemigrate.cityLabel.text"));
        add(cityLabel, new GridBagConstraints(2, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- numberLabel ----
        numberLabel.setText(bundle.getString("XFIemigrate.numberLabel.text"));
        add(numberLabel, new GridBagConstraints(3, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- typeLabel ----
        typeLabel.setText(bundle.getString("XFIemigrate.typeLabel.text"));
        add(typeLabel, new GridBagConstraints(4, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- timeLabel ----
        timeLabel.setText(bundle.getString("XFIemigrate.timeLabel.text"));
        // The time label has horizontal weight 0, so it takes no share of the extra width from its
        // own constraints.
        add(timeLabel, new GridBagConstraints(5, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFDemigrate.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(6, 0, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel nameLabel;
    private XFlabel countryLabel;
    private XFlabel cityLabel;
    private XFlabel numberLabel;
    private XFlabel typeLabel;
    private XFlabel timeLabel;
    private XFlabel remarkLabel;
}
