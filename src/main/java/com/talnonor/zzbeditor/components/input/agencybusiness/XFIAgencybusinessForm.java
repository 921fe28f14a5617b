/*
 * Builds the Swing form for one agency-business record and keeps it in step with the entry at
 * index in the shared InputReportPojo agency-business list. The constructor runs initComponents,
 * which first calls createUIComponents, then names the fields, wires focus listeners and input
 * patterns, and sizes and borders each top-level child through refreshLayoutTable. initData copies
 * a stored record into the widgets. The shareholder and position state panels switch their
 * dependent fields on or off, and a user click that selects code "0" can also clear those fields
 * in both widgets and record. Removing the form deletes its list entry and has the owning panel
 * renumber the remaining forms.
 */
package com.talnonor.zzbeditor.components.input.agencybusiness;

import cn.hutool.core.util.NumberUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.listener.input.agencybusiness.AgencyBusinessFocusAdapter;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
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
 * Reads and writes its record through the inherited index and getIndex(), which must point at this
 * form's entry in InputReportPojo's agency-business list; stored values are always reached through
 * that position.
 */
public class XFIAgencybusinessForm extends XFInputDefaultForm {
    /**
     * Owning container; used only on removal, to reach the parent panel, add a blank form when
     * none remain, and renumber the forms.
     */
    private XFIagencybusinessAll allPanel;

    /**
     * Gives each field a dotted name under agencyBusinessList and caps text lengths. The
     * constructor calls this before initValidate, because the validators there are built from
     * getName(), and the practice focus check switches on these same name strings, so renaming a
     * field here changes which checks fire for it.
     */
    public void updateName() {
        xFComboboxOtherlabelname.setName("agencyBusinessList.name");
        xFInputLabelpracticeName.setName("agencyBusinessList.practiceName");
        // Practice name, practice code and business name are each capped at 50 characters; credit
        // code is capped at 18.
        xFInputLabelpracticeName.getxFJTextPane().setMaxLength(50);
        xFInputLabelpracticeCode.setName("agencyBusinessList.practiceCode");
        xFInputLabelpracticeCode.getxFJTextPane().setMaxLength(50);
        xFInputLabelbusinessName.setName("agencyBusinessList.businessName");
        xFInputLabelbusinessName.getxFJTextPane().setMaxLength(50);
        xFInputLabelcreditCode.setName("agencyBusinessList.creditCode");
        xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);
        xFCheckboxPanelagencyType.setName("agencyBusinessList.agencyType");
        xFInputLabelregisterCapital.setName("agencyBusinessList.registerCapital");
        xFCheckboxPaneloperationType.setName("agencyBusinessList.operationType");
        xFCheckboxPanelshareholderState.setName("agencyBusinessList.shareholderState");
        xFInputLabelpersonalCapital.setName("agencyBusinessList.personalCapital");
        customerDatePanelchangeDateMonth.setName("agencyBusinessList.changeDateMonth");
        xFInputLabelproportion.setName("agencyBusinessList.proportion");
        xFInputLabelreceivedCapital.setName("agencyBusinessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("agencyBusinessList.positionState");
        xFInputLabelposition.setName("agencyBusinessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelentryDateMonth.setName("agencyBusinessList.entryDateMonth");
        xFCheckboxPanelstandardAffirm.setName("agencyBusinessList.standardAffirm");
        xFtextAreadetail.setName("agencyBusinessList.detail");
        xFtextAreadetail.setMaxLength(500);
        // The first extra text area of the agency-type and operation-type panels gets its own name
        // and a 100-character cap, so its free text is addressed as agencyEntry or operationEntry
        // apart from the checkbox selection.
        xFCheckboxPanelagencyType.getTextArea().get(0).setName("agencyBusinessList.agencyEntry");
        xFCheckboxPaneloperationType.getTextArea().get(0).setName("agencyBusinessList.operationEntry");
        xFCheckboxPanelagencyType.getTextArea().get(0).setMaxLength(100);
        xFCheckboxPaneloperationType.getTextArea().get(0).setMaxLength(100);
    }

    /**
     * Loads a stored record into the widgets. Amounts use the pattern "#.####", at most four
     * decimals and no trailing zeros, so 1200.5 shows as "1200.5" and 50.0 as "50"; a null amount
     * shows as an empty field.
     */
    public void initData(IAgencyBusinessPojo pojo) {
        xFInputLabelpracticeName.setText(pojo.getPracticeName());
        xFInputLabelpracticeCode.setText(pojo.getPracticeCode());
        xFInputLabelbusinessName.setText(pojo.getBusinessName());
        xFInputLabelcreditCode.setText(pojo.getCreditCode());
        xFInputLabelregisterCapital.setText(pojo.getRegisterCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getRegisterCapital()));
        xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getPersonalCapital()));
        xFInputLabelproportion.setText(pojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getProportion()));
        xFInputLabelposition.setText(pojo.getPosition());
        xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getReceivedCapital()));
        xFtextAreadetail.setText(pojo.getDetail());

        xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());

        // The selection is set first; then the first extra text area, if the panel has one,
        // receives the stored agencyEntry and is enabled. A null or empty text-area list skips
        // that step.
        xFCheckboxPanelagencyType.setSelectValue(pojo.getAgencyType());
        List<XFtextArea> agencyTypeList = xFCheckboxPanelagencyType.getTextArea();
        if (agencyTypeList != null && agencyTypeList.size() > 0) {
            agencyTypeList.get(0).setText(pojo.getAgencyEntry());
            agencyTypeList.get(0).setEnabled(true);
        }
        // Same handling for the operation type and its operationEntry text.
        xFCheckboxPaneloperationType.setSelectValue(pojo.getOperationType());
        List<XFtextArea> operationTypeList = xFCheckboxPaneloperationType.getTextArea();
        if (operationTypeList != null && operationTypeList.size() > 0) {
            operationTypeList.get(0).setText(pojo.getOperationEntry());
            operationTypeList.get(0).setEnabled(true);
        }
        // Runs after the amount fields are filled: it restores both state selections and enables
        // or disables the dependent fields with init set to true, so the values loaded above stay
        // in place even when a state is "0".
        excludeState(pojo);
        // Dates are set only when not null, so a null month leaves the picker as it was rather
        // than passing null to DateUtils.toDateCN.
        if (pojo.getChangeDateMonth() != null) {
            customerDatePanelchangeDateMonth.setText(DateUtils.toDateCN(pojo.getChangeDateMonth()));
        }
        if (pojo.getEntryDateMonth() != null) {
            customerDatePanelentryDateMonth.setText(DateUtils.toDateCN(pojo.getEntryDateMonth()));
        }

        // spouseId
        if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            // Selects the name combobox entry only when spouseId or relation has non-blank text;
            // StringUtils.isAllBlank is true when both are null, empty or whitespace, and then the
            // combobox is left untouched.
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname, pojo.getSpouseId(),
                    pojo.getRelation(), pojo.getName());
        }

    }

    /**
     * 根据持股、任职状态设置相关控件可用状态
     */
    private void excludeState(IAgencyBusinessPojo pojo) {
        // Normal load path: the state codes alone decide which dependent fields are enabled.
        excludeState(pojo,false);
    }

    /**
     * Restores the shareholder and position selections from the record and enables each dependent
     * group unless its code is "0" or no is true; any other code, null included, counts as
     * enabled. Both branches pass init as true, so nothing is cleared. Example: shareholder "1",
     * position "0" and no false enable the capital fields and disable the position fields; with no
     * true both groups are disabled whatever the codes.
     */
    private void excludeState(IAgencyBusinessPojo pojo, boolean no) {
        xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
        if (!"0".equals(pojo.getShareholderState()) && !no) {
            // 持股
            enabledShareholderState(true, true);
        } else {
            enabledShareholderState(false, true);
        }
        xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
        if (!"0".equals(pojo.getPositionState()) && !no) {
            // 任职
            enabledPosition(true, true);
        } else {
            enabledPosition(false, true);
        }

    }

    /**
     * Creates new form XFIAgencybusinessForm
     */
    public XFIAgencybusinessForm(XFIagencybusinessAll allPanel, final int index) {
        // Order matters: initComponents must create the widgets before borders, names and
        // listeners are applied; updateName must run before initValidate, which reads the names;
        // and index is assigned before initValidate passes it to the validators.
        super();
        initComponents();
        // These four inputs sit inside bordered sub-panels, so their own border is removed;
        // refreshLayoutTable only borders direct children of the form and never reaches them.
        xFInputLabelregisterCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);
        updateName();
        this.allPanel = allPanel;
        this.index = index;
        // The unit labels beside the amount inputs and the percent label use the look-and-feel
        // font registered as XFRemind.Font.
        Font font = UIManager.getFont("XFRemind.Font");
        labelreceivedCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelregisterCapitalW.setFont(font);
        labelproportionP.setFont(font);

        setBackground(UIManager.getColor("XFWhite.Color"));

        // Both groups start enabled with init true, which also refreshes the "0" options through
        // disableNo without clearing anything.
        enabledShareholderState(true, true);
        enabledPosition(true, true);

        // 注册资本，个人出资额 失去焦点时更新持股比例
        FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Reads the amounts stored for this record at getIndex(), not the text in the
                // fields, so the percentage reflects whatever has been saved to the list when
                // focus leaves either amount field.
                Double registerCapital = InputReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).getRegisterCapital();
                Double personalCapital = InputReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).getPersonalCapital();
                // Skips the calculation when either amount is null or the registered capital is
                // zero, which would make BigDecimal.divide throw ArithmeticException.
                if (registerCapital != null && personalCapital != null && registerCapital.doubleValue() != 0) {
                    // Divides to four decimals with HALF_UP, multiplies by 100, rounds to scale 4
                    // and strips trailing zeros. Example: personal 30 and registered 70 give
                    // 0.428571…, rounded to 0.4286, then 42.8600, stored and shown as 42.86; the
                    // percentage therefore keeps at most two decimal places.
                    BigDecimal v = new BigDecimal(personalCapital).divide(new BigDecimal(registerCapital), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                    // 持股比例最大为100
                    if (v.compareTo(new BigDecimal(100)) > 0) {
                        // Example: personal 150 and registered 100 give 150, which is replaced by
                        // 100.
                        v = new BigDecimal(100);
                    }
                    // Stores the percentage on the record, then clears and refills the field.
                    // toPlainString matters when the result is exactly 100, for example personal
                    // 50 and registered 50: stripTrailingZeros turns 100.0000 into 1E+2, which
                    // toString would print in exponent form.
                    InputReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).setProportion(v.doubleValue());
                    xFInputLabelproportion.setEmpty();
                    xFInputLabelproportion.setText(v.toPlainString());
                }
            }
        };

        // One listener instance serves both amount fields, so editing either one recalculates the
        // percentage.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);

        // 失去焦点检查下输入内容
        FocusAdapter practiceFocusAdapter = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The component is the inner text pane the listener was added to; its name is
                // matched against the strings set in updateName, and any other name leaves title
                // empty so the check returns early.
                Component component = e.getComponent();
                String text = "";
                String title = "";
                switch (component.getName()) {
                    case "agencyBusinessList.practiceName":
                        title = "执业资格名称";
                        text = xFInputLabelpracticeName.getText();
                        break;
                    case "agencyBusinessList.practiceCode":
                        title = "执业证号";
                        text = xFInputLabelpracticeCode.getText();
                        break;

                }
                if (StringUtils.isEmpty(text) || StringUtils.isEmpty(title)) {
                    return;
                }
                text = text.trim();
                // Trimming first lets leading or trailing spaces pass, but a space, newline or any
                // listed separator inside the text triggers the warning; "A/B" warns, and so does
                // "1.2" because a full stop is in the list.
                if (text.contains(",") || text.contains("，")
                        || text.contains(";") || text.contains("；")
                        || text.contains("\\") || text.contains("/")
                        || text.contains("、") || text.contains(".")
                        || text.contains("。") || text.contains(" ")
                        || text.contains("\n")) {
                    // Only warns: the text stays as entered and nothing is stored or rejected
                    // here.
                    TipsUtil.warningYellowWaOption("提示", "填写了多个" + title + "，请新增空白表将" + title + "分开填写。");
                }

            }
        };
        xFInputLabelpracticeName.getxFJTextPane().addFocusListener(practiceFocusAdapter);
        xFInputLabelpracticeCode.getxFJTextPane().addFocusListener(practiceFocusAdapter);

        // Runs after every child has been added in initComponents; it sets preferred sizes and
        // edge borders from each child's grid cell.
        for (Component cop : this.getComponents()) {
            refreshLayoutTable(cop);
        }

        // 初始化校验项
        initValidate();

        // 启用标准认定
        updateStandardAffirmUI(false);

        // 初始右键菜单
        PopupMenuUtil.add(xFCheckboxPanelagencyType, xFCheckboxPaneloperationType, xFInputLabelpracticeName.getxFJTextPane()
                , xFInputLabelpracticeCode.getxFJTextPane(), xFInputLabelbusinessName.getxFJTextPane()
                , xFInputLabelcreditCode.getxFJTextPane(), xFInputLabelregisterCapital.getxFJTextPane()
                , xFInputLabelpersonalCapital.getxFJTextPane(), xFInputLabelreceivedCapital.getxFJTextPane()
                , xFInputLabelposition.getxFJTextPane(), xFtextAreadetail);
    }

    /**
     * Registers validators that get each field's name and this form's index. index is passed as an
     * int value, so these validators keep the value held at construction, while the anonymous
     * listener at the end reads the index field each time it fires.
     */
    private void initValidate() {

        // 失去焦点时校验
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelregisterCapital, xFInputLabelregisterCapital.getName(), index));
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelpersonalCapital.getName(), index));
        xFInputLabelproportion.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelproportion, xFInputLabelproportion.getName(), index));
        xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelreceivedCapital, xFInputLabelreceivedCapital.getName(), index));
        xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelcreditCode, xFInputLabelcreditCode.getName(), index));

        // 输入时校验 数值
        xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        // 持股比例不能大于100
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");


        // Leaving the name combobox runs BusinessCheck.sameCreditCode20 with the index this form
        // holds at that moment.
        xFComboboxOtherlabelname.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                BusinessCheck.sameCreditCode20(index);
            }
        });
    }

    /**
     * 设置 label color
     */
    private void setLabelColor(JPanel panel, boolean enabled) {
        // Colours a bordered sub-panel that wraps an amount input: white when enabled, the
        // look-and-feel colour XFNoCheck.Color when not, so disabled amounts look greyed out.
        if (enabled) {
            panel.setBackground(Color.WHITE);
        } else {
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }

    /**
     * Enables or disables the personal capital, proportion, received capital and change-date
     * widgets together. init true only changes availability and colour; init false with enabled
     * false also empties the widgets and sets the four matching record fields to null, which is
     * what a shareholder-state click choosing code "0" does.
     */
    private void enabledShareholderState(boolean enabled, boolean init) {
        xFInputLabelpersonalCapital.setEnabled(enabled);
        xFInputLabelproportion.setEnabled(enabled);
        xFInputLabelreceivedCapital.setEnabled(enabled);
        customerDatePanelchangeDateMonth.setEnabled(enabled);
        setLabelColor(panelpersonalCapital, enabled);
        setLabelColor(panelproportion, enabled);
        setLabelColor(panelreceivedCapital, enabled);

        if (!enabled && !init) {
            // 清空输入框
            xFInputLabelpersonalCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelreceivedCapital.setEmpty();
            customerDatePanelchangeDateMonth.setText(null);
            // 清空实体对应属性值
            if (InputReportPojo.getInstance().getAgencyBusinessList().size() > 0) {
                // Writes go to position index of the shared list; the size check only skips them
                // when that list is empty.
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setPersonalCapital(null);
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setProportion(null);
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setReceivedCapital(null);
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setChangeDateMonth(null);
            }
        }

        // 更新"否"选项的可用状态
        disableNo();

    }

    /**
     * Position counterpart of enabledShareholderState for the position text and entry-date picker;
     * it has no sub-panel to recolour, and a disable with init false clears position and
     * entryDateMonth in both widgets and record.
     */
    private void enabledPosition(boolean enabled, boolean init) {
        xFInputLabelposition.setEnabled(enabled);
        customerDatePanelentryDateMonth.setEnabled(enabled);
        if (!enabled && !init) {
            // 清空输入框
            xFInputLabelposition.setEmpty();
            customerDatePanelentryDateMonth.setText(null);
            // 清空实体对应属性值
            if (InputReportPojo.getInstance().getAgencyBusinessList().size() > 0) {
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setPosition(null);
                InputReportPojo.getInstance().getAgencyBusinessList().get(index).setEntryDateMonth(null);
            }
        }
        // 更新"否"选项的可用状态
        disableNo();
    }


    /**
     * Keeps the two state panels from both reaching "0": when one panel's selected code is "0",
     * the checkbox with action command "0" in the other panel is disabled, otherwise it is enabled
     * again. Example: position set to "0" disables the shareholder "0" box, so the capital fields
     * cannot also be switched off through that box. Called after every enable or disable so
     * availability follows the latest selections.
     */
    private void disableNo() {
        Item selectItem1 = xFCheckboxPanelpositionState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();

        //若任职状态为否，则持股状态禁用否选项
        if ("0".equals(selectItem1.getCode()) ) {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                // Only the first box with action command "0" is touched; the loop stops there.
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(false);
                    break;
                }
            }
        } else {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
        //若持股状态为否，则任职状态禁用否选项
        if ("0".equals(selectItem2.getCode()))  {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(false);
                    break;
                }
            }
        } else {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }


    /**
     * initComponents calls this first because it places these custom fields in the grid, so they
     * must exist before any add call.
     */
    private void createUIComponents() {
        xFtextAreadetail = new XFJTextPane(true);

        // Only the first normStatus item changes: it gets mergeX 4 and positionY 0; later items
        // pass through the loop untouched.
        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        for (int i = 0; i < normStatusList.size(); i++) {
            if (i == 0) {
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }
        // The same sfCode list is handed to both the position and shareholder state panels below.
        List<Item> sfCode = Item.getSfCode();
        List<Item> agencyTypeList = new Item().getItemsByCode("agencyType");
        for (Item item : agencyTypeList) {
            // In the agency-type list, code "08" gets mergeX 4, and any item whose value is "其他"
            // is flagged with setAddText(true); operation types get only the addText flag.
            if ("08".equals(item.getCode())) {
                item.setMergeX(4);
            }
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
            }
        }
        List<Item> operationTypeList = new Item().getItemsByCode("operationType");
        for (Item item : operationTypeList) {
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
            }
        }


        // Acts only when isNoCheck() is true. A selected code "0" disables the capital group with
        // init false, clearing its widgets and record fields; any other selection, or none,
        // enables the group again.
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                if (xFCheckboxPanelshareholderState.isNoCheck()) {
                    Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                    // 否
                    if (selectItem != null && "0".equals(selectItem.getCode())) {
                        enabledShareholderState(false, false);
                    } else {
                        enabledShareholderState(true, false);
                    }
                }
            }
        };

        // Same logic for the position state, driving enabledPosition.
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (xFCheckboxPanelpositionState.isNoCheck()) {
                    Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                    // 否
                    if (selectItem != null && "0".equals(selectItem.getCode())) {
                        enabledPosition(false, false);
                    } else {
                        enabledPosition(true, false);
                    }
                }
            }
        };
        // Panels are built after their item lists are adjusted; only the two state panels get the
        // click listeners above.
        xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);
        xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode, 1, null, null, 1, xFCheckboxPanelpositionStateListener);
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode, 1, null, null, 1, xFCheckboxPanelshareholderStateListener);
        xFCheckboxPanelagencyType = new XFCheckboxPanel(agencyTypeList, 3, null, null, 7);
        xFCheckboxPaneloperationType = new XFCheckboxPanel(operationTypeList, 2, null, null, 6);
        // The name field is a spouse combobox from ComboboxUtil; initData selects its entry from
        // spouseId, relation and name.
        xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOther(false, false, "");

        // The remove button forwards clicks to buttonRemoveMouseClicked, which asks for
        // confirmation first.
        buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonRemoveMouseClicked(e);
            }
        });

        // Each month picker has its own settings object, and each gets a YearMonthReportVetoPolicy
        // built from the report date in basicinfo when the form is created; the policy is set on
        // the same settings instance after the selector is constructed.
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        customerDatePanelentryDateMonth = new YearMonthDateSelector(settings);
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));
        YearMonthDatePickerSettings settings1 = new YearMonthDatePickerSettings();
        customerDatePanelchangeDateMonth = new YearMonthDateSelector(settings1);
        settings1.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));
    }


    /**
     * Removes this form and its record after the user confirms. The list entry is removed at index
     * before resetFormIndex renumbers the forms, since index names this record only until then. If
     * the parent panel is left empty, a blank form is added through addForm(null, 0); then the
     * panel is redrawn, the forms renumbered and RequiredMsgUtils.refreshLeftPanel called for
     * agencyBusinessList.name.
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")) {
            return;
        }
        allPanel.getParentPanel().remove(this);
        InputReportPojo.getInstance().getAgencyBusinessList().remove(index);
        if (allPanel.getParentPanel().getComponents().length == 0) {
            allPanel.addForm(null, 0);
        }
        allPanel.getParentPanel().updateUI();
        allPanel.resetFormIndex();
        RequiredMsgUtils.refreshLeftPanel("agencyBusinessList.name", 0, true);
    }


    /**
     * 更新标准认定checkbox enable disable
     */
    public void updateStandardAffirmUI(boolean noCheckSelected) {
        // true disables the standard-affirm panel and false enables it; the constructor and
        // setEnabled(true) both pass false.
        if (noCheckSelected) {
            this.xFCheckboxPanelstandardAffirm.setEnabled(false);
        } else {
            this.xFCheckboxPanelstandardAffirm.setEnabled(true);
        }
    }

    /**
     * Builds every widget and places it in the form's GridBagLayout. The column widths, row
     * heights and weights set at the start are overwritten for every child by refreshLayoutTable,
     * so the grid positions and spans given to add are what matter later.
     */
    private void initComponents() {
        createUIComponents();

        // Label texts come from the bundles.input.agencybusiness resource bundle; getString throws
        // MissingResourceException if a key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.agencybusiness");
        labelname = new XFlabel();
        labelpracticeName = new XFlabel();
        xFInputLabelpracticeName = new XFInputPane();
        labelpracticeCode = new XFlabel();
        xFInputLabelpracticeCode = new XFInputPane();
        labelbusinessName = new XFlabel();
        xFInputLabelbusinessName = new XFInputPane();
        labelcreditCode = new XFlabel();
        xFInputLabelcreditCode = new XFInputPane();
        labelagencyType = new XFlabel();

        labelregisterCapital = new XFlabel();
        panelregisterCapital = new XFPanel();
        xFInputLabelregisterCapital = new XFInputPane();
        labelregisterCapitalW = new JLabel();
        labeloperationType = new XFlabel();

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

        labelentryDateMonth = new XFlabel();

        labelstandardAffirm = new XFlabel();

        labeldetail = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{100, 100, 129, 100, 99, 99, 99, 134, 120, 158, 35, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labelname ----
        labelname.setText(bundle.getString("XFIAgencybusinessForm.labelname.text"));
        // Row 0 holds name, practice name and practice code; refreshLayoutTable later reads each
        // child's gridx, gridy, gridwidth and gridheight to size and border it.
        add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.2, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 2, 1, 13.4, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpracticeName ----
        labelpracticeName.setText(bundle.getString("XFIAgencybusinessForm.labelpracticeName.text"));
        add(labelpracticeName, new GridBagConstraints(3, 0, 1, 1, 10.6, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelpracticeName, new GridBagConstraints(4, 0, 1, 1, 17.1, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpracticeCode ----
        labelpracticeCode.setText(bundle.getString("XFIAgencybusinessForm.labelpracticeCode.text"));
        add(labelpracticeCode, new GridBagConstraints(5, 0, 1, 1, 15.6, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelpracticeCode, new GridBagConstraints(6, 0, 1, 1, 21.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessName ----
        labelbusinessName.setText(bundle.getString("XFIAgencybusinessForm.labelbusinessName.text"));
        add(labelbusinessName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelbusinessName, new GridBagConstraints(1, 1, 4, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcreditCode ----
        labelcreditCode.setText(bundle.getString("XFIAgencybusinessForm.labelcreditCode.text"));
        add(labelcreditCode, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelcreditCode, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelagencyType ----
        labelagencyType.setText(bundle.getString("XFIAgencybusinessForm.labelagencyType.text"));
        add(labelagencyType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Agency type spans columns 1 to 6, the full width right of its label.
        add(xFCheckboxPanelagencyType, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterCapital ----
        labelregisterCapital.setText(bundle.getString("XFIAgencybusinessForm.labelregisterCapital.text"));
        add(labelregisterCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelregisterCapital ========
        panelregisterCapital.setBackground(Color.white);
        // Each amount sits in a sub-panel with a line border, the input in the first column and
        // the unit label anchored west in the second; setLabelColor later recolours the personal
        // capital, proportion and received capital panels.
        panelregisterCapital.setBorder(new LineBorder(new Color(0x2082ed)));
        panelregisterCapital.setLayout(new GridBagLayout());
        ((GridBagLayout) panelregisterCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
        ((GridBagLayout) panelregisterCapital.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) panelregisterCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
        ((GridBagLayout) panelregisterCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- xFInputLabelregisterCapital ----
        panelregisterCapital.add(xFInputLabelregisterCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterCapitalW ----
        labelregisterCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelregisterCapitalW.text"));
        labelregisterCapitalW.setBackground(Color.white);
        panelregisterCapital.add(labelregisterCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(panelregisterCapital, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labeloperationType ----
        labeloperationType.setText(bundle.getString("XFIAgencybusinessForm.labeloperationType.text"));
        add(labeloperationType, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPaneloperationType, new GridBagConstraints(5, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFIAgencybusinessForm.labelshareholderState.text"));
        // Shareholder state label and panel span rows 4 to 6, beside the three amount rows they
        // control.
        add(labelshareholderState, new GridBagConstraints(0, 4, 1, 3, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(1, 4, 1, 3, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFIAgencybusinessForm.labelpersonalCapital.text"));
        add(labelpersonalCapital, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpersonalCapital ========
        panelpersonalCapital.setBackground(Color.white);
        panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
        panelpersonalCapital.setName("agencyBusinessList.A");
        panelpersonalCapital.setLayout(new GridBagLayout());
        ((GridBagLayout) panelpersonalCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
        ((GridBagLayout) panelpersonalCapital.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) panelpersonalCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
        ((GridBagLayout) panelpersonalCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- xFInputLabelpersonalCapital ----
        panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapitalW ----
        labelpersonalCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelpersonalCapitalW.text"));
        labelpersonalCapitalW.setBackground(Color.white);
        panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(panelpersonalCapital, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelchangeDateMonth ----
        labelchangeDateMonth.setText(bundle.getString("XFIAgencybusinessForm.labelchangeDateMonth.text"));
        add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The change-date picker spans rows 4 and 5, beside personal capital and proportion.
        add(customerDatePanelchangeDateMonth, new GridBagConstraints(6, 4, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFIAgencybusinessForm.labelproportion.text"));
        add(labelproportion, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelproportion ========
        panelproportion.setBackground(Color.white);
        panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
        panelproportion.setName("agencyBusinessList.B");
        panelproportion.setLayout(new GridBagLayout());
        ((GridBagLayout) panelproportion.getLayout()).columnWidths = new int[]{0, 0, 0};
        ((GridBagLayout) panelproportion.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) panelproportion.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
        ((GridBagLayout) panelproportion.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- xFInputLabelproportion ----
        panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportionP ----
        labelproportionP.setText(bundle.getString("XFIAgencybusinessForm.labelproportionP.text"));
        labelproportionP.setBackground(Color.white);
        panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        add(panelproportion, new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFIAgencybusinessForm.labelreceivedCapital.text"));
        add(labelreceivedCapital, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //======== panelreceivedCapital ========
        panelreceivedCapital.setBackground(Color.white);
        panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
        panelreceivedCapital.setName("agencyBusinessList.C");
        panelreceivedCapital.setLayout(new GridBagLayout());
        ((GridBagLayout) panelreceivedCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
        ((GridBagLayout) panelreceivedCapital.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) panelreceivedCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
        ((GridBagLayout) panelreceivedCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

        //---- xFInputLabelreceivedCapital ----
        panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapitalW ----
        labelreceivedCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelreceivedCapitalW.text"));
        labelreceivedCapitalW.setBackground(Color.white);
        panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
        // Received capital spans columns 4 to 6 of row 6, under the change-date picker.
        add(panelreceivedCapital, new GridBagConstraints(4, 6, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFIAgencybusinessForm.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Position state and its dependent position and entry-date fields share row 7.
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFIAgencybusinessForm.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(4, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelentryDateMonth ----
        labelentryDateMonth.setText(bundle.getString("XFIAgencybusinessForm.labelentryDateMonth.text"));
        add(labelentryDateMonth, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelentryDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstandardAffirm ----
        labelstandardAffirm.setText(bundle.getString("XFIAgencybusinessForm.labelstandardAffirm.text"));
        // The standard-affirm label spans five columns, leaving columns 5 and 6 to its panel.
        add(labelstandardAffirm, new GridBagConstraints(0, 8, 5, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstandardAffirm, new GridBagConstraints(5, 8, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldetail ----
        labeldetail.setText(bundle.getString("XFIAgencybusinessForm.labeldetail.text"));
        add(labeldetail, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // Detail spans columns 1 to 6 of row 9; the remove button follows alone in row 10,
        // anchored east.
        add(xFtextAreadetail, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        //---- buttonRemove ----
        add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Sizes and borders one direct child from its grid cell. Each call rewrites the layout's
     * columnWidths, columnWeights, rowHeights and rowWeights, with a wider first column for the
     * big font type, then sums the widths and heights of the cells the child spans. Example: the
     * shareholder state panel at column 1, rows 4 to 6, gets width 55 and height 5s + 3s + 3s =
     * 11s, where s is the XFText.Font size; with s of 12 that is 55 by 132.
     */
    private void refreshLayoutTable(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Row heights scale with the point size of XFText.Font, so a larger text font gives taller
        // rows.
        int size = UIManager.getFont("XFText.Font").getSize();


        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{280, 55, 85, 120, 110, 140, 170};
        } else {
            layout.columnWidths = new int[]{220, 55, 85, 120, 110, 140, 170};
        }
        // columnWeights reuse the normal-font widths, so extra horizontal space is shared in
        // proportion to them.
        layout.columnWeights = new double[]{220, 55, 85, 120, 110, 140, 170};
        // Zero entries leave a row sized by its content; the heights array is the fallback used
        // for rows left at zero.
        layout.rowHeights = new int[]{0, 0, 0, 0, size * 5, size * 3, size * 3, 0, size * 6, 0};
        int[] heights = new int[]{size * 4, size * 3, size * 5, size * 3, size * 5, size * 3, size * 3, size * 5,
                size * 6, size * 8};

        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};

        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width = width + layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height = height + layout.rowHeights[i];
            }
        }

        //输入框、文本域、复选框面板以外的组件，行高为0时使用默认行高
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFCheckboxPanel)) {
            // Input panes, text panes and checkbox panels in a zero-height row get no fallback and
            // so no preferred size. Example: business name at column 1, row 1, span 4 has width 55
            // + 85 + 120 + 110 = 370 but height 0, so it keeps its own preferred size; a component
            // of another type in row 0 would take heights[0], 4s.
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height = height + heights[i];
                    }
                }
            }
        }
        //设置组件首选尺寸
        if (width > 0 && height > 0) {
            // A child in row 10, such as the remove button, lies beyond both height arrays, so its
            // height stays 0 and no preferred size is set.
            cop.setPreferredSize(new Dimension(width, height));
        }

        layout.setConstraints(cop, current);

        // Grid extent for edge detection: 7 columns and 10 rows, taken from the arrays just
        // written.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;

        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);

        // The border is applied only through these casts, checked in order; a child matching none
        // of the listed types keeps its own border.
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
     * Builds a matte border in XFTitle.Color that is 1 pixel thick inside the grid and 2 pixels on
     * any side touching the grid's outer edge. Example: the detail pane at column 1, row 9, width
     * 6 and height 1 in a 7 by 10 grid gets top 1, left 1, bottom 2 (9 + 1 = 10) and right 2 (1 +
     * 6 = 7).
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
        if ((xStart + width) == col) {
            right = 2;
        }
        if ((yStart + height) == row) {
            bottom = 2;
        }

        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }


    /**
     * These fields are assigned in initComponents, except the checkbox panels, the name combobox,
     * the detail pane, the remove button and the two month pickers, which createUIComponents
     * creates first.
     */
    private XFlabel labelname;
    private PopupMenuCombobox xFComboboxOtherlabelname;
    private XFlabel labelpracticeName;
    private XFInputPane xFInputLabelpracticeName;
    private XFlabel labelpracticeCode;
    private XFInputPane xFInputLabelpracticeCode;
    private XFlabel labelbusinessName;
    private XFInputPane xFInputLabelbusinessName;
    private XFlabel labelcreditCode;
    private XFInputPane xFInputLabelcreditCode;
    private XFlabel labelagencyType;
    private XFCheckboxPanel xFCheckboxPanelagencyType;
    private XFlabel labelregisterCapital;
    private XFPanel panelregisterCapital;
    private XFInputPane xFInputLabelregisterCapital;
    private JLabel labelregisterCapitalW;
    private XFlabel labeloperationType;
    private XFCheckboxPanel xFCheckboxPaneloperationType;
    private XFlabel labelshareholderState;
    /**
     * State panels whose "0" selection switches their dependent fields off; disableNo reads both
     * selections.
     */
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpersonalCapital;
    /**
     * Sub-panel recoloured by setLabelColor together with the proportion and received capital
     * panels.
     */
    private XFPanel panelpersonalCapital;
    private XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private XFlabel labelchangeDateMonth;
    /**
     * Month pickers for the change date and entry date; initData fills them with
     * DateUtils.toDateCN text.
     */
    private YearMonthDateSelector customerDatePanelchangeDateMonth;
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
    private XFlabel labelentryDateMonth;
    private YearMonthDateSelector customerDatePanelentryDateMonth;
    private XFlabel labelstandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelstandardAffirm;
    private XFlabel labeldetail;
    private XFJTextPane xFtextAreadetail;
    private XFRemovePanel buttonRemove;

    /**
     * Enabling re-enables standard affirm and reapplies the stored state codes; disabling forces
     * both dependent groups off through excludeState with no set to true, which leaves stored
     * values intact, and disables standard affirm. The record at getIndex() must exist, since it
     * is read before either branch.
     */
    @Override
    public void setEnabled(boolean enabled) {
        IAgencyBusinessPojo agencyBusinessPojo = InputReportPojo.getInstance().getAgencyBusinessList().get(getIndex());
        if (enabled) {
            updateStandardAffirmUI(false);
            excludeState(agencyBusinessPojo);
        } else {
            excludeState(agencyBusinessPojo, true);
            this.xFCheckboxPanelstandardAffirm.setEnabled(false);
        }
    }


}
