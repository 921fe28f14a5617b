/*
 * Builds and drives a Swing form for one entry of the business list held in the shared
 * DulyReportPojo singleton, and the inherited index picks which entry. The constructor runs
 * initComponents (which starts with createUIComponents), then updateName, then initValidate, so
 * components exist before they are named and names exist before the focus adapters that receive
 * them are built. refreshLayoutTable then sizes and borders each direct child of the grid.
 * initData copies a DulyBusiness into the fields, while the proportion listener, the two yes/no
 * state listeners and the remove button write to or remove the entry at index. Each state group
 * enables or clears its own dependent fields, and disableNo greys out one group's "0" option while
 * the other group has "0" selected.
 */
package com.talnonor.zzbeditor.components.duly.business;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessFocusAdapter;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * Each read or write of the shared entry in this class goes through the inherited index or
 * getIndex(), so the value must match this form's position in
 * DulyReportPojo.getInstance().getDulyBusinessList().
 */
public class XFDDulybusinessForm extends XFDulyDefaultForm {
    /**
     * Owning container. The remove button uses its parent panel to detach this form, to add a
     * blank form when none are left, and to renumber the forms that remain.
     */
    private XFDDulybusinessAll allPanel;
    private XFlabel labela3601;
    /**
     * Name picker for the entry. Losing focus runs DulyBusinessCheck.sameCreditCode71 for this
     * index, and initData fills it only when a spouse id or relation is present.
     */
    private PopupMenuCombobox xFComboboxOthera3601;
    private XFlabel labelcreditCode;
    private XFInputPane xFInputLabelcreditCode;
    private XFlabel labelbusinessName;
    private XFInputPane xFInputLabelbusinessName;
    private XFlabel labelbusinessType;
    private XFCheckboxPanel xFCheckboxPanelbusinessType;
    private XFlabel labelregisterCapital;
    private XFPanel panelregisterCapital;
    private XFInputPane xFInputLabelregisterCapital;
    /**
     * Unit label drawn to the right of the amount input inside panelregisterCapital. The
     * constructor gives it and the other three unit labels the fontHeiTiBold24 font.
     */
    private JLabel labelregisterCapitalW;
    private XFlabel labelregisterType;
    private XFCheckboxPanel xFCheckboxPanelregisterType;
    private XFlabel labelshareholderState;
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpersonalCapital;
    private XFPanel panelpersonalCapital;
    private XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private XFlabel labelchangeDateMonth;
    private CustomerDatePanel customerDatePanelchangeDateMonth;
    private XFlabel labelproportion;
    private XFPanel panelproportion;
    private XFInputPane xFInputLabelproportion;
    private JLabel labelproportionP;
    private XFlabel labelreceivedCapital;
    private XFPanel panelreceivedCapital;
    private XFInputPane xFInputLabelreceivedCapital;
    private JLabel labelreceivedCapitalW;
    private XFlabel labelpositionState;
    private XFCheckboxPanel xFCheckboxPanelpositionState;
    private XFlabel labelposition;
    private XFInputPane xFInputLabelposition;
    private XFlabel labelpositionDateMonth;
    private CustomerDatePanel customerDatePanelpositionDateMonth;
    private XFlabel labelstandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelstandardAffirm;
    private XFlabel labelremark;
    private XFJTextPane xFtextArearemark;
    private XFRemovePanel buttonRemove;

                /**
                 * Gives each input its dulyReport.dulyBusinessList.* key and sets length caps:
                 * credit code 18, business name 100, position 200, remark 3000, and 100 for each
                 * of the two "other" entry text areas. initValidate passes these keys to the focus
                 * adapters, and the remove button refreshes the left panel by the name key, so the
                 * names must be set before either one runs.
                 */
                public void updateName() {
                    xFComboboxOthera3601.setName("dulyReport.dulyBusinessList.name");
                    xFInputLabelcreditCode.setName("dulyReport.dulyBusinessList.creditCode");
                    xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);
                    xFInputLabelbusinessName.setName("dulyReport.dulyBusinessList.businessName");
                    xFInputLabelbusinessName.getxFJTextPane().setMaxLength(100);
                    xFCheckboxPanelbusinessType.setName("dulyReport.dulyBusinessList.businessType");
                    xFInputLabelregisterCapital.setName("dulyReport.dulyBusinessList.registerCapital");
                    xFCheckboxPanelregisterType.setName("dulyReport.dulyBusinessList.registerType");
                    xFCheckboxPanelshareholderState.setName("dulyReport.dulyBusinessList.shareholderState");
                    xFInputLabelpersonalCapital.setName("dulyReport.dulyBusinessList.personalCapital");
                    customerDatePanelchangeDateMonth.setName("dulyReport.dulyBusinessList.changeDate");
                    xFInputLabelproportion.setName("dulyReport.dulyBusinessList.proportion");
                    xFInputLabelreceivedCapital.setName("dulyReport.dulyBusinessList.receivedCapital");
                    xFCheckboxPanelpositionState.setName("dulyReport.dulyBusinessList.positionState");
                    xFInputLabelposition.setName("dulyReport.dulyBusinessList.position");
                    xFInputLabelposition.getxFJTextPane().setMaxLength(200);
                    customerDatePanelpositionDateMonth.setName("dulyReport.dulyBusinessList.positionDate");
                    xFCheckboxPanelstandardAffirm.setName("dulyReport.dulyBusinessList.standardAffirm");
                    xFtextArearemark.setName("dulyReport.dulyBusinessList.detail");
                    xFtextArearemark.setMaxLength(3000);
                    // Index 0 of getTextArea() is the extra text area that createUIComponents asks
                    // for through setAddText on the "其他" (other) item of each list.
                    xFCheckboxPanelregisterType.getTextArea().get(0).setName("dulyReport.dulyBusinessList.registerEntry");
                    xFCheckboxPanelbusinessType.getTextArea().get(0).setName("dulyReport.dulyBusinessList.businessEntry");
                    xFCheckboxPanelregisterType.getTextArea().get(0).setMaxLength(100);
                    xFCheckboxPanelbusinessType.getTextArea().get(0).setMaxLength(100);
                }

                /**
                 * Copies a stored entry into the widgets. It does not write back to the pojo: the
                 * init flag passed through excludeState keeps fields from being cleared, and null
                 * dates or a blank spouse id and relation leave those widgets as they are.
                 */
                public void initData(DulyBusiness pojo) {
                    xFInputLabelcreditCode.setText(pojo.getCreditCode());
                    xFInputLabelbusinessName.setText(pojo.getBusinessName());
                    // A null amount becomes an empty field. Otherwise up to 4 decimals are shown
                    // with no grouping, matching the input pattern set in initValidate, so 1234.5
                    // is shown as "1234.5".
                    xFInputLabelregisterCapital.setText(pojo.getRegisterCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getRegisterCapital()));
                    xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getPersonalCapital()));
                    // The proportion uses up to 10 decimals, the same limit as its input pattern.
                    // For example, 42.86 is shown as "42.86".
                    xFInputLabelproportion.setText(pojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.##########", pojo.getProportion()));
                    xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getReceivedCapital()));
                    xFInputLabelposition.setText(pojo.getPosition());
                    xFtextArearemark.setText(pojo.getDetail());
                    xFCheckboxPanelbusinessType.setSelectValue(pojo.getBusinessType());
                    List<XFtextArea> businessTypeList = xFCheckboxPanelbusinessType.getTextArea();
                    // The "other" text area gets the stored entry text and is enabled whatever
                    // option is selected.
                    if (businessTypeList != null && businessTypeList.size() > 0) {
                        businessTypeList.get(0).setText(pojo.getBusinessEntry());
                        businessTypeList.get(0).setEnabled(true);
                    }
                    xFCheckboxPanelregisterType.setSelectValue(pojo.getRegisterType());
                    List<XFtextArea> registerTypeList = xFCheckboxPanelregisterType.getTextArea();
                    if (registerTypeList != null && registerTypeList.size() > 0) {
                        registerTypeList.get(0).setText(pojo.getRegisterEntry());
                        registerTypeList.get(0).setEnabled(true);
                    }
                    xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());
                    // Runs after the plain checkbox values are set and sets the two state groups.
                    // The dependent fields are enabled or disabled to match, without clearing
                    // them.
                    excludeState(pojo);
                    if (pojo.getChangeDate() != null) {
                        customerDatePanelchangeDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getChangeDate()));
                    }
                    if (pojo.getPositionDate() != null) {
                        customerDatePanelpositionDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getPositionDate()));
                    }
                    // The spouse selection is only restored when at least one of spouse id and
                    // relation is non-blank. Otherwise the combobox keeps its default.
                    if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
                        ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(xFComboboxOthera3601,
                                pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
                    }
                }

                /**
                 * Restores the state-dependent enabling from the pojo, without forcing the groups
                 * off.
                 */
                private void excludeState(DulyBusiness pojo) {
                    excludeState(pojo, false);
                }

                /**
                 * When no is true, both dependent groups are disabled whatever the stored states
                 * say; setEnabled(false) uses this. Because init is passed as true, disabling here
                 * never erases fields or pojo values.
                 */
                private void excludeState(DulyBusiness pojo, boolean no) {
                    xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
                    // The code "0" in the shareholder state turns off the personal capital,
                    // proportion, received capital and change date inputs.
                    if("0".equals(pojo.getShareholderState()) || no) {
                        enabledShareholderState(false, true);
                    } else {
                        enabledShareholderState(true, true);
                    }
                    xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
                    if("0".equals(pojo.getPositionState()) || no) {
                        enabledPosition(false, true);
                    } else {
                        enabledPosition(true, true);
                    }
                }

    /**
     * The order matters. initComponents must build the widgets before borders, names and listeners
     * touch them, updateName must run before initValidate reads getName(), and layout refresh
     * comes last so it sees every child.
     */
    public XFDDulybusinessForm (XFDDulybusinessAll allPanel, int index) {
        initComponents();
        // These four inputs sit inside the unit panels, and the unit panels are the direct
        // children that refreshLayoutTable gives grid borders to. Removing the inputs' own borders
        // leaves only the panel border around input and unit.
        xFInputLabelregisterCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);
        updateName();
        this.allPanel = allPanel;
        this.index = index;
        Font font = UIManager.getFont("fontHeiTiBold24");
        labelregisterCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelreceivedCapitalW.setFont(font);
        labelproportionP.setFont(font);
        setBackground(UIManager.getColor("XFWhite.Color"));

        // Starts with both groups enabled. init=true avoids touching the shared list while the
        // form is still being built, and disableNo syncs the "0" options.
        enabledShareholderState(true, true);
        enabledPosition(true, true);

        // Recomputes the proportion from the capitals already stored in the shared entry, not from
        // the text in the fields, and does nothing until both are non-null.
        FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                Double registerCapital = DulyReportPojo.getInstance().getDulyBusinessList().get(getIndex()).getRegisterCapital();
                Double personalCapital = DulyReportPojo.getInstance().getDulyBusinessList().get(getIndex()).getPersonalCapital();
                // The ratio is rounded to 4 decimals before it is scaled. For example, personal 30
                // and register 70 give 0.428571…, which rounds to 0.4286, then 42.8600, which is
                // shown as "42.86".
                if(registerCapital != null && personalCapital != null) {
                    //（认缴出资额/公司注册资本）精确到小数点后4位
                    BigDecimal v  = new BigDecimal(personalCapital).divide(new BigDecimal(registerCapital), 4, BigDecimal.ROUND_HALF_UP);
                    v = v.multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                    // The result is capped at 100. For example, personal 200 and register 100 give
                    // 2.0000 × 100 = 200, which is stored and shown as 100.
                    if(v.compareTo(new BigDecimal(100)) > 0) {
                        v = new BigDecimal(100);
                    }
                    // The computed value is stored as a double in the entry at the current
                    // getIndex(), then written into the field in plain, non-scientific form.
                    DulyReportPojo.getInstance().getDulyBusinessList().get(getIndex()).setProportion(v.doubleValue());
                    xFInputLabelproportion.setEmpty();
                    xFInputLabelproportion.setText(v.toPlainString());
                }
            }
        };
        // The same listener sits on both capital inputs, so leaving either one recomputes the
        // proportion.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        initValidate();
        updateStandardAffirmUI(false);

        // Only direct children are sized and bordered. Widgets nested in the unit panels keep
        // their own settings.
        for (Component cop : this.getComponents()) {
            refreshLayoutTable(cop);
        }
        PopupMenuUtil.add(xFCheckboxPanelbusinessType, xFCheckboxPanelregisterType, xFInputLabelcreditCode.getxFJTextPane(),
                xFInputLabelbusinessName.getxFJTextPane(), xFInputLabelregisterCapital.getxFJTextPane(), xFInputLabelpersonalCapital.getxFJTextPane(),
                xFInputLabelreceivedCapital.getxFJTextPane(), xFInputLabelposition.getxFJTextPane(),xFtextArearemark);
    }


    /**
     * Attaches the validating focus adapters and the input patterns. The adapters for the two
     * capital fields also receive the proportion input, while the other adapters receive only
     * their own field.
     */
    private void initValidate() {
        // The name and index are passed by value when each adapter is built, so they hold the
        // values present at construction.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new DulyBusinessFocusAdapter(xFInputLabelregisterCapital, xFInputLabelproportion, xFInputLabelregisterCapital.getName(), index));
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new DulyBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelproportion, xFInputLabelpersonalCapital.getName(), index));
        xFInputLabelproportion.getxFJTextPane().addFocusListener(new DulyBusinessFocusAdapter(xFInputLabelproportion, xFInputLabelproportion.getName(), index));
        xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new DulyBusinessFocusAdapter(xFInputLabelreceivedCapital, xFInputLabelreceivedCapital.getName(), index));
        xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new DulyBusinessFocusAdapter(xFInputLabelcreditCode, xFInputLabelcreditCode.getName(), index));

        // The pattern allows "0" or 1 to 7 digits with no leading zero, then an optional point
        // with up to 4 decimals. For example, "1234567.1234" and "0." match, but "01" and
        // "12345678" do not.
        xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // The lookahead rules out an empty string. The rest allows one or two digits with up to 10
        // decimals, or exactly "100". For example, "5", "99.5" and "100" match, but "100.5" does
        // not.
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");

        // index is read from the field when focus is lost, unlike the adapters above, which were
        // given it once.
        xFComboboxOthera3601.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                DulyBusinessCheck.sameCreditCode71(index);
            }
        });
    }

    /**
     * Greys a unit panel with XFNoCheck.Color when its input is disabled, and turns it white again
     * when enabled.
     */
    private void setLabelColor(JPanel panel, boolean enable) {
        if (enable) {
            panel.setBackground(Color.WHITE);
        } else {
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }


    /**
     * Enables or disables the shareholding inputs together. When init is false and the group is
     * being disabled, it also empties the fields and nulls the matching four values in the shared
     * entry. It always finishes with disableNo.
     */
    private void enabledShareholderState(boolean enable, boolean init) {
        xFInputLabelpersonalCapital.setEnabled(enable);
        xFInputLabelproportion.setEnabled(enable);
        xFInputLabelreceivedCapital.setEnabled(enable);
        customerDatePanelchangeDateMonth.setDatePickerStatus(enable);
        setLabelColor(panelpersonalCapital, enable);
        setLabelColor(panelproportion, enable);
        setLabelColor(panelreceivedCapital, enable);
        if(!enable && !init){
            xFInputLabelpersonalCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelreceivedCapital.setEmpty();
            customerDatePanelchangeDateMonth.getDatePicker().setDate(null);
            // The size check skips the pojo writes when the shared list is empty, which avoids
            // get(index) on an empty list.
            if (DulyReportPojo.getInstance().getDulyBusinessList().size() > 0) {
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setPersonalCapital(null);
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setProportion(null);
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setReceivedCapital(null);
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setChangeDate(null);
            }
        }
        disableNo();

    }

    /**
     * Keeps the two "0" options apart. If the position state has "0", the shareholder group's "0"
     * box is disabled, and the reverse holds for the other group. A box is found by its action
     * command, and the first match is the one changed. Both selected items are dereferenced, so
     * each panel must have a selection when this runs.
     */
    private void disableNo(){
        Item selectItem1 = xFCheckboxPanelpositionState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();
        if("0".equals(selectItem1.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(false);
                    break;
                }
            }
        }else{
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(true);
                    break;
                }
            }
        }
        if("0".equals(selectItem2.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(false);
                    break;
                }
            }
        }else {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }



    /**
     * Same pattern as enabledShareholderState, for the position text and position date. Values are
     * only cleared from the widgets and the shared entry on a user-driven disable (init false).
     */
    private void enabledPosition(boolean enabled, boolean init){
        xFInputLabelposition.setEnabled(enabled);
        customerDatePanelpositionDateMonth.setDatePickerStatus(enabled);
        if(!enabled && !init){
            xFInputLabelposition.setEmpty();
            customerDatePanelpositionDateMonth.getDatePicker().setDate(null);
            if(DulyReportPojo.getInstance().getDulyBusinessList().size() > 0){
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setPosition(null);
                DulyReportPojo.getInstance().getDulyBusinessList().get(index).setPositionDate(null);
            }
        }
        disableNo();
    }

    /**
     * Builds the widgets that need constructor arguments. initComponents calls it first, so these
     * fields exist before the layout code adds them.
     */
    private void createUIComponents() {
        this.xFtextArearemark = new XFJTextPane(true);

        // Only the first normStatus item is changed: it spans 4 columns and sits in row 0.
        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        for (int i = 0; i < normStatusList.size(); i++) {
            if (i == 0) {
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }

        // The same sfCode list backs both the position and the shareholder state panels.
        List<Item> sfCode = Item.getSfCode();

        List<Item> regTypeList = new Item().getItemsByCode("regType");
        for (int i = 0; i < regTypeList.size(); i++) {
            Item item = regTypeList.get(i);
            // The first two regType items each span 4 columns, on rows 0 and 1. The "其他" item gets
            // an extra text area and also spans 4.
            if (i == 0 || i == 1) {
                item.setMergeX(4);
                item.setPositionY(i);
            }
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
                item.setMergeX(4);
            }
        }

        List<Item> bizTypeList = new Item().getItemsByCode("bizType");
        for (Item item : bizTypeList) {
            // The "其他" business type gets the extra text area and spans 6 columns. updateName and
            // initData reach that area as getTextArea().get(0).
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
                item.setMergeX(6);
            }
        }

        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                // A null selection counts as not "0", so deselecting re-enables the dependent
                // inputs. A "0" selection disables and clears them, because init is false.
                if(selectItem != null && "0".equals(selectItem.getCode())){
                    enabledShareholderState(false, false);
                }else {
                    enabledShareholderState(true, false);
                }
            }
        };
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                if(selectItem != null && "0".equals(selectItem.getCode())){
                    enabledPosition(false, false);
                }else {
                    enabledPosition(true, false);
                }
            }
        };
        // The shareholder and position panels get their click listeners here. This is how user
        // clicks reach enabledShareholderState and enabledPosition.
        xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);
        xFCheckboxPanelpositionState= new XFCheckboxPanel(sfCode, 1, null, null, 1, new MouseAdapter[]{xFCheckboxPanelpositionStateListener});
        xFCheckboxPanelshareholderState= new XFCheckboxPanel(sfCode, 1, null, null, 1, new MouseAdapter[]{xFCheckboxPanelshareholderStateListener});
        xFCheckboxPanelregisterType = new XFCheckboxPanel(regTypeList, 2, null, null, 7);
        xFCheckboxPanelbusinessType = new XFCheckboxPanel(bizTypeList, 3, null, null, 10);

        xFComboboxOthera3601 = ComboboxUtil.createSpouseXFComboboxOther(true, false, ReportTypeEnum.TIMELY_REPORT);
        // Placeholder text meaning "please enter the other name", shown in the free-text part of
        // the name picker.
        xFComboboxOthera3601.getOtherTextPane().setPlaceholderText("请填写其他姓名");

        this.buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonRemoveMouseClicked(e);
            }
        });

        // The report date is read from the shared basic info once, when the form is built, and
        // passed to each date panel.
        customerDatePanelchangeDateMonth = new CustomerDatePanel(null, null, PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));
        customerDatePanelpositionDateMonth = new CustomerDatePanel(null, null, PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));
    }

    /**
     * Removes this form and its entry after the user confirms. The list entry is removed by index,
     * so every later entry shifts down by one.
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        if(!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")){
            return;
        }
        allPanel.getParentPanel().remove(this);
        DulyReportPojo.getInstance().getDulyBusinessList().remove(index);
        // When the last form is gone, a blank form is added at position 0, and the report state
        // for dulyBusinessList is set to NOSELECT.
        if (allPanel.getParentPanel().getComponents().length == 0) {
            allPanel.addForm(null, 0);
            ReportMatterUtil.dulyReportStateChange("dulyBusinessList", ReportFlag.NOSELECT);
        }
        allPanel.getParentPanel().updateUI();
        // Called after the list removal, so the remaining forms can take indexes that match the
        // shortened list.
        allPanel.resetFormIndex();
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyBusinessList.name", 0, true);
    }

    /**
     * Passing true disables the standard-affirm checkbox panel. Passing false enables it again.
     * The constructor and setEnabled(true) pass false.
     */
    public void updateStandardAffirmUI(boolean noCheckSelected) {
        if (noCheckSelected) {
            this.xFCheckboxPanelstandardAffirm.setEnabled(false);
        } else {
            this.xFCheckboxPanelstandardAffirm.setEnabled(true);
        }
    }

    /**
     * Places all labels and inputs on an 11-row grid. The column widths, row heights and weights
     * set here are replaced later by refreshLayoutTable.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.business");
        labela3601 = new XFlabel();
        labelcreditCode = new XFlabel();
        xFInputLabelcreditCode = new XFInputPane();
        labelbusinessName = new XFlabel();
        xFInputLabelbusinessName = new XFInputPane();
        labelbusinessType = new XFlabel();
        labelregisterCapital = new XFlabel();
        panelregisterCapital = new XFPanel();
        xFInputLabelregisterCapital = new XFInputPane();
        labelregisterCapitalW = new JLabel();
        labelregisterType = new XFlabel();
        labelshareholderState = new XFlabel();
        labelpersonalCapital = new XFlabel();
        panelpersonalCapital = new XFPanel();
        xFInputLabelpersonalCapital = new XFInputPane();
        labelpersonalCapitalW = new JLabel();
        labelchangeDateMonth = new XFlabel();
        labelproportion = new XFlabel();
        panelproportion = new XFPanel();
        xFInputLabelproportion = new XFInputPane();
        labelproportionP = new JLabel();
        labelreceivedCapital = new XFlabel();
        panelreceivedCapital = new XFPanel();
        xFInputLabelreceivedCapital = new XFInputPane();
        labelreceivedCapitalW = new JLabel();
        labelpositionState = new XFlabel();
        labelposition = new XFlabel();
        xFInputLabelposition = new XFInputPane();
        labelpositionDateMonth = new XFlabel();
        labelstandardAffirm = new XFlabel();
        labelremark = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        // The arrays below only hold until refreshLayoutTable replaces them for each child.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {94, 94, 111, 111, 94, 94, 94, 97, 109, 192, 35, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labela3601 ----
        labela3601.setText(bundle.getString("XFDBusinessForm.labela3601.text"));
        // The label in column 0 and the picker spanning columns 1–2 make up row 0. The credit code
        // takes columns 4–6 on the same row.
        add(labela3601, new GridBagConstraints(0, 0, 1, 1, 18.8, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFComboboxOthera3601, new GridBagConstraints(1, 0, 2, 1, 26.1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcreditCode ----
        labelcreditCode.setText(bundle.getString("XFDBusinessForm.labelcreditCode.text"));
        add(labelcreditCode, new GridBagConstraints(3, 0, 1, 1, 18.8, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelcreditCode, new GridBagConstraints(4, 0, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessName ----
        labelbusinessName.setText(bundle.getString("XFDBusinessForm.labelbusinessName.text"));
        add(labelbusinessName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelbusinessName, new GridBagConstraints(1, 1, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessType ----
        labelbusinessType.setText(bundle.getString("XFDBusinessForm.labelbusinessType.text"));
        add(labelbusinessType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelbusinessType, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterCapital ----
        labelregisterCapital.setText(bundle.getString("XFDBusinessForm.labelregisterCapital.text"));
        add(labelregisterCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelregisterCapital ========
        {
            panelregisterCapital.setBackground(Color.white);
            // Each amount panel pairs its input (weight 10) with a unit label (no weight), so
            // extra width goes to the input.
            panelregisterCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelregisterCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWidths = new int[] {0, 49, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelregisterCapital.add(xFInputLabelregisterCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            //---- labelregisterCapitalW ----
            labelregisterCapitalW.setText(bundle.getString("XFDBusinessForm.labelregisterCapitalW.text"));
            labelregisterCapitalW.setBackground(Color.white);
            panelregisterCapital.add(labelregisterCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelregisterCapital, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterType ----
        labelregisterType.setText(bundle.getString("XFDBusinessForm.labelregisterType.text"));
        add(labelregisterType, new GridBagConstraints(3, 3, 2, 1, 21.7, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelregisterType, new GridBagConstraints(5, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFDBusinessForm.labelshareholderState.text"));
        // The shareholder state label and checkbox panel span rows 4–6, next to the three amount
        // rows that depend on them.
        add(labelshareholderState, new GridBagConstraints(0, 4, 1, 3, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(1, 4, 1, 3, 7.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFDBusinessForm.labelpersonalCapital.text"));
        add(labelpersonalCapital, new GridBagConstraints(2, 4, 1, 1, 19.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpersonalCapital ========
        {
            panelpersonalCapital.setBackground(Color.white);
            panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            // The three state-dependent panels get fixed names, A, B and C, that are separate from
            // the dulyReport keys.
            panelpersonalCapital.setName("businessList.A");
            panelpersonalCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpersonalCapitalW ----
            labelpersonalCapitalW.setText(bundle.getString("XFDBusinessForm.labelpersonalCapitalW.text"));
            labelpersonalCapitalW.setBackground(Color.white);
            panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelpersonalCapital, new GridBagConstraints(3, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelchangeDateMonth ----
        labelchangeDateMonth.setText(bundle.getString("XFDBusinessForm.labelchangeDateMonth.text"));
        // The change date label and picker span rows 4–5.
        add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 13.8, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelchangeDateMonth, new GridBagConstraints(6, 4, 1, 2, 18.5, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFDBusinessForm.labelproportion.text"));
        add(labelproportion, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelproportion ========
        {
            panelproportion.setBackground(Color.white);
            panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
            panelproportion.setName("businessList.B");
            panelproportion.setLayout(new GridBagLayout());
            ((GridBagLayout)panelproportion.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelproportion.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelproportion.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelproportion.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            //---- labelproportionP ----
            labelproportionP.setText(bundle.getString("XFDBusinessForm.labelproportionP.text"));
            labelproportionP.setBackground(Color.white);
            panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelproportion, new GridBagConstraints(3, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFDBusinessForm.labelreceivedCapital.text"));
        add(labelreceivedCapital, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelreceivedCapital ========
        {
            panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelreceivedCapital.setBackground(Color.white);
            panelreceivedCapital.setName("businessList.C");
            panelreceivedCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

            //---- labelreceivedCapitalW ----
            labelreceivedCapitalW.setText(bundle.getString("XFDBusinessForm.labelreceivedCapitalW.text"));
            labelreceivedCapitalW.setBackground(Color.white);
            panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        }
        // The received capital panel spans columns 3–6 on row 6.
        add(panelreceivedCapital, new GridBagConstraints(3, 6, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFDBusinessForm.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFDBusinessForm.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(3, 7, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionDateMonth ----
        labelpositionDateMonth.setText(bundle.getString("XFDBusinessForm.labelpositionDateMonth.text"));
        add(labelpositionDateMonth, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelpositionDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstandardAffirm ----
        labelstandardAffirm.setText(bundle.getString("XFDBusinessForm.labelstandardAffirm.text"));
        // The standard-affirm label spans columns 0–4, and its checkbox panel takes 5–6.
        add(labelstandardAffirm, new GridBagConstraints(0, 8, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstandardAffirm, new GridBagConstraints(5, 8, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelremark ----
        labelremark.setText(bundle.getString("XFDBusinessForm.labelremark.text"));
        add(labelremark, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFtextArearemark, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The remove button sits alone in row 10, the last grid row.
        add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Sets one direct child's preferred size by adding up the widths and heights of the columns
     * and rows it spans, then gives it a matte border based on where it sits in the grid. The
     * layout arrays are reassigned on every call.
     */
    private void refreshLayoutTable(Component cop) {
        GridBagLayout layout = (GridBagLayout)getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        // Row heights are scaled by the current XFText.Font size, so changing that font changes
        // the row heights the next time this runs.
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font type gets wider columns 0, 2 and 3 (260/230/180 instead of 220/205/150).
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{260, 65, 230, 180, 20, 120, 190};
        } else {
            layout.columnWidths = new int[]{220, 65, 205, 150, 20, 120, 190};
        }
        // Column weights equal the normal widths, so extra horizontal space is shared in
        // proportion to them. Row weights are all 0, so rows never grow.
        layout.columnWeights = new double[]{220, 65, 205, 150, 20, 120, 190};
        // A 0 in rowHeights leaves that row to the components' preferred sizes. The heights array
        // gives the fallback used for plain labels and panels.
        layout.rowHeights = new int[]{0, 0, 0, 0, 5 * size, 3 * size, 3 * size, 0, 6 * size, 0};
        int[] heights = {3 * size, 3 * size, 3 * size, 5 * size, 5 * size, 3 * size, 3 * size, 5 * size, 6 * size, 8 * size};
        layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        int width = 0;
        // Width sums the spanned columns. For example, the credit code input at x=4, gridwidth=3
        // gets 20+120+190=330.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // Only widgets that are not inputs, text panes or checkbox panels fall back to the heights
        // table. For example, labela3601 at row 0 with a font size of 14 gets 3×14=42, while
        // inputs on a 0 row keep height 0 and so keep their own preferred size.
        if(! ((cop instanceof XFInputPane) || (cop instanceof XFJTextPane) || (cop instanceof XFCheckboxPanel)) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += heights[i];
                }
            }
        }
        // A preferred size is only set when both sums are positive. The remove button in row 10
        // lies beyond both arrays, so its size is left alone.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
        // xAll=7 and yAll=10 are the grid extents used to detect the right and bottom edges.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        // Only the listed Swing types get the border. They are checked in order, so the first
        // match is the one used.
        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
        if (cop instanceof JPanel) {
            ((JPanel) cop).setBorder(border);
        } else if (cop instanceof JLabel) {
            ((JLabel) cop).setBorder(border);
        } else if (cop instanceof JTextField) {
            ((JTextField) cop).setBorder(border);
        } else if (cop instanceof JTextArea) {
            ((JTextArea) cop).setBorder(border);
        } else if (cop instanceof JComboBox) {
            ((JComboBox) cop).setBorder(border);
        } else if (cop instanceof XFJTextPane) {
            ((XFJTextPane) cop).setBorder(border);
        } else if (cop instanceof XFInputPane) {
            ((XFInputPane) cop).setBorder(border);
        } else if (cop instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) cop).setBorder(border);
        }
    }

    /**
     * Returns a 1-pixel XFTitle.Color matte border, with any side on the outer edge of the grid
     * widened to 2. For example, labela3601 at (0,0) with a span of 1×1 gets top=2, left=2,
     * bottom=1, right=1. The remark at row 9 gets bottom=2 because 9+1 equals the row count of 10.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Enabling restores the field states from the shared entry and re-enables standard affirm.
     * Disabling forces both dependent groups and standard affirm off without erasing any entered
     * values. Both paths read the entry at getIndex(), so it must exist in the list.
     */
    @Override
            public void setEnabled(boolean enabled) {
                final DulyBusiness businessPojo = DulyReportPojo.getInstance().getDulyBusinessList().get(getIndex());
                if (enabled) {
                    updateStandardAffirmUI(false);
                    excludeState(businessPojo);
                } else {
                    excludeState(businessPojo, true);
                    this.xFCheckboxPanelstandardAffirm.setEnabled(false);
                }
            }
}
