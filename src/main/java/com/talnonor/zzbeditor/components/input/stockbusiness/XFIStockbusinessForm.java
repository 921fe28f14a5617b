/*
 * Shows one entry of the stock business list as a grid of labels, inputs, date pickers and
 * checkbox panels, and keeps it in step with the element at `index` in the shared InputReportPojo
 * stock business list. The constructor runs initComponents, which calls createUIComponents first.
 * It then names the inputs, stores the owning panel and the index, wires validation, and finally
 * sizes and borders each direct child through refreshLayoutTable. initData pushes a stored record
 * into the widgets. The three state checkbox panels call enabledShareholderState and
 * enabledPosition, which grey out dependent fields and, on a user click, also clear them in the
 * record. disableNo keeps the "0" options of those three panels consistent with each other.
 */
package com.talnonor.zzbeditor.components.input.stockbusiness;

import cn.hutool.core.util.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessDateChangeListener;
import com.talnonor.zzbeditor.listener.input.stockbusiness.StockBusinessFocusAdapter;
import com.talnonor.zzbeditor.utils.DateUtils;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.LocalDate;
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
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * One form in a list of such forms held by an XFIstockbusinessAll. The inherited `index` links
 * this form to its record in InputReportPojo's stock business list, and every write-back in this
 * class goes through that position.
 */
public class XFIStockbusinessForm extends XFInputDefaultForm {

    /**
     * Owning container; removal uses it to reach the parent panel, add a replacement form and
     * renumber the remaining forms.
     */
    private XFIstockbusinessAll allPanel;

    // 标签提示说明
    public void updateName() {
        // The names are "stockBusinessList.<field>" keys. initValidate reads them through
        // getName() when building its listeners, so this method has to run before initValidate, as
        // the constructor does.
        xFComboboxOtherlabelname.setName("stockBusinessList.name");
        xFInputLabelstockName.setName("stockBusinessList.stockName");
        // Length caps go on the inner text pane of each XFInputPane wrapper: 50 for the stock name
        // and 100 for the code. Later caps are 50, 100, 200 and 500 for the other text fields.
        xFInputLabelstockName.getxFJTextPane().setMaxLength(50);
        xFInputLabelstockCode.setName("stockBusinessList.stockCode");
        xFInputLabelstockCode.getxFJTextPane().setMaxLength(100);
        xFInputLabelstockCapital.setName("stockBusinessList.stockCapital");
        xFInputLabelpersonalCapital.setName("stockBusinessList.personalCapital");
        xFtextAreastockTo.setName("stockBusinessList.stockTo");
        xFtextAreastockTo.getxFJTextPane().setMaxLength(500);
        customerDatePanelsignDate.setName("stockBusinessList.signDate");
        customerDatePaneldueDate.setName("stockBusinessList.dueDate");
        xFCheckboxPanelstockStandardAffirm.setName("stockBusinessList.stockStandardAffirm");
        xFInputLabelmanagerName.setName("stockBusinessList.managerName");
        xFInputLabelmanagerName.getxFJTextPane().setMaxLength(50);
        xFInputLabelmanagerCode.setName("stockBusinessList.managerCode");
        xFInputLabelmanagerCode.getxFJTextPane().setMaxLength(100);
        xFCheckboxPanelcontrollerState.setName("stockBusinessList.controllerState");
        xFCheckboxPanelshareholderState.setName("stockBusinessList.shareholderState");
        xFInputLabelpaidCapital.setName("stockBusinessList.paidCapital");
        xFInputLabelproportion.setName("stockBusinessList.proportion");
        customerDatePanelpaidDateMonth.setName("stockBusinessList.paidDateMonth");
        xFInputLabelreceivedCapital.setName("stockBusinessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("stockBusinessList.positionState");
        xFInputLabelposition.setName("stockBusinessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelpositionDateMonth.setName("stockBusinessList.positionDateMonth");
        xFCheckboxPanelmanagerStandardAffirm.setName("stockBusinessList.managerStandardAffirm");
        xFtextAreadetail.setName("stockBusinessList.detail");
        // The detail field is an XFJTextPane itself, not a wrapper, so its cap is set on it
        // directly rather than through getxFJTextPane().
        xFtextAreadetail.setMaxLength(500);

    }


    /**
     * Loads one record into the widgets. Null numbers become "", and the other numbers pass
     * through NumberUtil.decimalFormat, whose "#" patterns drop trailing zeros. With "#.####",
     * 100.50 shows as "100.5", 3 shows as "3" and 1.234567 is cut to four places as "1.2346".
     * Checkbox selections are set before excludeState runs, because that method and disableNo read
     * all three state panels.
     */
    public void initData(IStockBusinessPojo iStockBusinessPojo) {
        // Writes the whole incoming record as JSON to standard output.
        System.out.println("IStockBusinessPojo===" + JSON.toJSONString(iStockBusinessPojo));
        xFInputLabelstockName.setText(iStockBusinessPojo.getStockName());
        xFInputLabelstockCode.setText(iStockBusinessPojo.getStockCode());
        // The capital fields all use four fraction digits, the same limit their input patterns in
        // initValidate accept.
        xFInputLabelstockCapital.setText(iStockBusinessPojo.getStockCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getStockCapital()));
        xFInputLabelpersonalCapital.setText(iStockBusinessPojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getPersonalCapital()));
        xFtextAreastockTo.setText(iStockBusinessPojo.getStockTo());
        xFInputLabelmanagerName.setText(iStockBusinessPojo.getManagerName());
        xFInputLabelmanagerCode.setText(iStockBusinessPojo.getManagerCode());
        xFInputLabelpaidCapital.setText(iStockBusinessPojo.getPaidCapital() == null ? "" :
                NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getPaidCapital()));
        xFInputLabelproportion.setText(iStockBusinessPojo.getProportion() == null ? "" :
                NumberUtil.decimalFormat("#.##########", iStockBusinessPojo.getProportion()));
        xFInputLabelreceivedCapital.setText(iStockBusinessPojo.getReceivedCapital() == null ? "" :
                NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getReceivedCapital()));
        xFInputLabelposition.setText(iStockBusinessPojo.getPosition());
        xFtextAreadetail.setText(iStockBusinessPojo.getDetail());
        xFCheckboxPanelmanagerStandardAffirm.setSelectValue(iStockBusinessPojo.getManagerStandardAffirm());
        xFCheckboxPanelstockStandardAffirm.setSelectValue(iStockBusinessPojo.getStockStandardAffirm());
        xFCheckboxPanelcontrollerState.setSelectValue(iStockBusinessPojo.getControllerState());
        // Runs after the controller state is set and sets the shareholder and position states
        // itself. It then enables or disables their dependent fields without clearing anything,
        // because it passes init as true.
        excludeState(iStockBusinessPojo);
        if (iStockBusinessPojo.getSignDate() != null) {
            // 回显前需要先转成Date格式 再填入时间规则
            customerDatePanelsignDate.getDatePicker().setDate(PojoUtils.localDateToDate(iStockBusinessPojo.getSignDate()));
            // Limits the due date picker to the range from the loaded sign date to 100 years after
            // today. This happens before the due date value is filled in below, so the limit is in
            // place when it is.
            customerDatePaneldueDate.getDateSettings().setDateRangeLimits(customerDatePanelsignDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
        }
        if (iStockBusinessPojo.getDueDate() != null) {
            customerDatePaneldueDate.getDatePicker().setDate(PojoUtils.localDateToDate(iStockBusinessPojo.getDueDate()));
        }
        if (iStockBusinessPojo.getPaidDateMonth() != null) {
            // The year-month selectors take text from DateUtils.toDateCN rather than a date
            // object.
            customerDatePanelpaidDateMonth.setText(DateUtils.toDateCN(iStockBusinessPojo.getPaidDateMonth()));
        }
        if (iStockBusinessPojo.getPositionDateMonth() != null) {
            customerDatePanelpositionDateMonth.setText(DateUtils.toDateCN(iStockBusinessPojo.getPositionDateMonth()));
        }
        // StringUtils.isAllBlank is true only when both values are null, empty or whitespace. The
        // spouse combobox is therefore set only when at least one of spouseId and relation has
        // content.
        if (!StringUtils.isAllBlank(iStockBusinessPojo.getSpouseId(), iStockBusinessPojo.getRelation())) {
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname,iStockBusinessPojo.getSpouseId(), iStockBusinessPojo.getRelation(), iStockBusinessPojo.getName());
        }
    }

    // 根据该单位控股股东或大股东情况和任职情况，设置是否输入框
    private void excludeState(IStockBusinessPojo iStockBusinessPojo) {
        // Delegates with disabled set to false, so the stored state codes alone decide which
        // groups are enabled.
        excludeState(iStockBusinessPojo, false);
    }

    // 根据该单位控股股东或大股东情况和任职情况，设置是否输入框
    private void excludeState(IStockBusinessPojo iStockBusinessPojo, boolean disabled) {
        // A shareholder state of "0" turns off received capital, proportion, paid capital and paid
        // month. For example, a record with "0" gets enabledShareholderState(false, true): the
        // fields grey out but keep their loaded values, because init is true.
        xFCheckboxPanelshareholderState.setSelectValue(iStockBusinessPojo.getShareholderState());
        // When disabled is true, both groups are turned off whatever the stored codes say;
        // setEnabled(false) uses this path.
        if ("0".equals(iStockBusinessPojo.getShareholderState()) || disabled) {
            enabledShareholderState(false, true);
        } else {
            enabledShareholderState(true, true);
        }
        xFCheckboxPanelpositionState.setSelectValue(iStockBusinessPojo.getPositionState());
        // A position state of "0" turns off the position text and its month in the same way, again
        // without clearing values.
        if ("0".equals(iStockBusinessPojo.getPositionState()) || disabled) {
            enabledPosition(false, true);
        } else {
            enabledPosition(true, true);
        }
    }

    /**
     * Builds the form for list position `index`. The order matters: widgets must exist before
     * naming, names and index must be set before initValidate captures them in listeners, and
     * refreshLayoutTable runs last so it sees every child.
     */
    public XFIStockbusinessForm(XFIstockbusinessAll allPanel, int index) {

        initComponents();

        // These numeric inputs sit inside XFPanel wrappers that get their own borders, so the
        // inner panes' borders are removed.
        xFInputLabelstockCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelpaidCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);


        // Must precede initValidate, whose focus and date listeners are built from getName().
        updateName();

        this.allPanel = allPanel;
        // The StockBusinessFocusAdapter and StockBusinessDateChangeListener instances in
        // initValidate receive this value, and clearing, removal and setEnabled use it to find the
        // record.
        this.index = index;

        // The bold font from UIManager goes to the unit labels inside the capital wrappers, the
        // proportion unit label and both section titles.
        Font fontHei = UIManager.getFont("fontHeiTiBold24");
        labelstockCapitalW.setFont(fontHei);
        labelpersonalCapitalW.setFont(fontHei);
        labelpaidCapitalW.setFont(fontHei);
        labelreceivedCapitalW.setFont(fontHei);
        labelproportionP.setFont(fontHei);
        labelTitle1.setFont(fontHei);
        labelTitle2.setFont(fontHei);

        setBackground(UIManager.getColor("XFWhite.Color"));

        // 股东情况相关项是否可填
        enabledShareholderState(true, true);

        // 担任职务情况是否可填
        enabledPosition(true, true);

        initValidate();

        // Passing false enables both affirm checkbox panels; true would lock them.
        updateStandardAffirmUI(false);

        // 动态刷新布局
        // 遍历每一个组件，调用 refreshLayoutTable 方法来更新它们的布局
        for (Component component : getComponents()) {
            refreshLayoutTable(component);
        }

        // The detail pane is passed as itself because it is already an XFJTextPane; the other
        // entries are the inner panes of their wrappers.
        PopupMenuUtil.add(new JTextComponent[]{
                xFInputLabelstockName.getxFJTextPane(),
                xFInputLabelstockCode.getxFJTextPane(),
                xFInputLabelstockCapital.getxFJTextPane(),
                xFInputLabelpersonalCapital.getxFJTextPane(),
                xFtextAreastockTo.getxFJTextPane(),
                xFInputLabelmanagerName.getxFJTextPane(),
                xFInputLabelmanagerCode.getxFJTextPane(),
                xFInputLabelpaidCapital.getxFJTextPane(),
                xFInputLabelproportion.getxFJTextPane(),
                xFInputLabelreceivedCapital.getxFJTextPane(),
                xFInputLabelposition.getxFJTextPane(),
                xFtextAreadetail
        });

    }

    /**
     * Attaches focus-loss listeners to three capital fields, a project date listener to the sign
     * date, input patterns to the five numeric fields, and a listener that keeps the due date
     * range tied to the sign date. Received capital and proportion get patterns but no focus
     * adapter.
     */
    private void initValidate() {
        // 失去焦点
        xFInputLabelstockCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelstockCapital, xFInputLabelstockCapital.getName(), index));

        // Each adapter is given the wrapper, its "stockBusinessList.*" name and this form's index,
        // so names and index must be assigned before this point.
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelpersonalCapital.getName(), index));

        xFInputLabelpaidCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelpaidCapital, xFInputLabelpaidCapital.getName(), index));

        // The sign date picker gets two listeners: this one and the anonymous range updater added
        // further down.
        customerDatePanelsignDate.getDatePicker().addDateChangeListener(new StockBusinessDateChangeListener(customerDatePanelsignDate, customerDatePanelsignDate.getName(), index));

        // 检验个人在该企业中的出资金额
        xFInputLabelstockCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        // 检验个人在该企业中的出资金额
        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        // 实缴资本
        xFInputLabelpaidCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        // 认缴资本
        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        // 比例
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");

        // Each sign date change resets the due date's allowed range to start at the new sign date
        // and end 100 years after today, the same rule initData applies when loading.
        customerDatePanelsignDate.getDatePicker().addDateChangeListener(new DateChangeListener() {
            @Override
            public void dateChanged(DateChangeEvent dateChangeEvent) {
                customerDatePaneldueDate.getDateSettings()
                        .setDateRangeLimits(customerDatePanelsignDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));
            }
        });



    }


    // 根据是否可用来更改背景色
    private void setLabelColor(JPanel panel, boolean enabled) {
        // White marks an editable wrapper; the UIManager colour "XFNoCheck.Color" marks a disabled
        // one. Only the three capital wrapper panels are passed here, so the grey covers the unit
        // label as well as the input.
        if (enabled) {
            panel.setBackground(Color.WHITE);
        } else {
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }


    /**
     * Turns the paid capital, proportion, received capital and paid month fields on or off
     * together. With init true (loading or construction) values are left alone. With init false (a
     * user click), disabling also empties the fields and sets the matching properties of the
     * record at `index` to null. For example, clicking "0" in the shareholder panel calls (false,
     * false) and wipes all four values.
     */
    private void enabledShareholderState(boolean enabled, boolean init) {

        xFInputLabelreceivedCapital.setEnabled(enabled);

        xFInputLabelproportion.setEnabled(enabled);

        xFInputLabelpaidCapital.setEnabled(enabled);

        customerDatePanelpaidDateMonth.setEnabled(enabled);

        // Only the three wrapper panels change colour; the paid month selector is just disabled.
        setLabelColor(panelpaidCapital, enabled);

        setLabelColor(panelproportion, enabled);

        setLabelColor(panelreceivedCapital, enabled);

        // Values are cleared only when disabling is user-driven; enabling never restores earlier
        // values.
        if (!enabled && !init) {
            xFInputLabelreceivedCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelpaidCapital.setEmpty();
            customerDatePanelpaidDateMonth.setText(null);
            // The size check covers only an empty list; `index` must still be a valid position in
            // the list for get to succeed.
            if (InputReportPojo.getInstance().getStockBusinessList().size() > 0) {
                InputReportPojo.getInstance().getStockBusinessList().get(index).setReceivedCapital(null);
                InputReportPojo.getInstance().getStockBusinessList().get(index).setProportion(null);
                InputReportPojo.getInstance().getStockBusinessList().get(index).setPaidCapital(null);
                InputReportPojo.getInstance().getStockBusinessList().get(index).setPaidDateMonth(null);
            }
        }

        // After every toggle the "0" options are re-evaluated, because a new shareholder choice
        // changes which other panel may pick "0".
        disableNo();
    }


    /**
     * 不清楚情况时 灰色置位，不可选
     */
    private void disableNo() {
        // Acts only when isNoCheck() is true on at least one of the three state panels. For each
        // panel, its "0" checkbox is disabled when the other two both have code "0" selected, and
        // re-enabled otherwise. For example, with controller "0", shareholder "1" and position
        // "0", only the shareholder's "0" is disabled, because controller and position are both
        // "0".
        if (xFCheckboxPanelcontrollerState.isNoCheck() || xFCheckboxPanelshareholderState.isNoCheck() || xFCheckboxPanelpositionState.isNoCheck()) {
            Item value1 = xFCheckboxPanelcontrollerState.getSelectItem();
            Item value2 = xFCheckboxPanelshareholderState.getSelectItem();
            Item value3 = xFCheckboxPanelpositionState.getSelectItem();

            // 当两个都不选时 该情况不选否
            if ("0".equals(value1.getCode()) && "0".equals(value2.getCode())) {
                // Finds the checkbox whose action command is "0" and stops at the first match; the
                // other options in the panel are left untouched.
                List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(false);
                        break;
                    }
                }
            } else {
                // Re-enables the position panel's "0" whenever controller and shareholder are not
                // both "0", undoing an earlier disable.
                List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(true);
                        break;
                    }
                }
            }

            // The shareholder panel's "0" is governed by the controller and position selections.
            if ("0".equals(value1.getCode()) && "0".equals(value3.getCode())) {
                List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(false);
                        break;
                    }
                }
            } else {
                List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(true);
                        break;
                    }
                }
            }

            // The controller panel's "0" is governed by the shareholder and position selections.
            if ("0".equals(value2.getCode()) && "0".equals(value3.getCode())) {
                List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(false);
                        break;
                    }
                }
            } else {
                List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
                for (JCheckBox jCheckBox : checkBox) {
                    if ("0".equals(jCheckBox.getActionCommand())) {
                        jCheckBox.setEnabled(true);
                        break;
                    }
                }
            }

        }
    }

    /**
     * Same pattern as enabledShareholderState for the position text and position month. With init
     * false, disabling empties both fields and sets position and positionDateMonth to null in the
     * record at `index`. No background colour changes here because these fields have no wrapper
     * panel.
     */
    private void enabledPosition(boolean b, boolean init) {

        xFInputLabelposition.setEnabled(b);

        customerDatePanelpositionDateMonth.setEnabled(b);

        // Clearing happens only on a user-driven disable; loads and construction pass init as
        // true.
        if (!b && !init) {
            xFInputLabelposition.setEmpty();
            customerDatePanelpositionDateMonth.setText(null);
            if (InputReportPojo.getInstance().getStockBusinessList().size() > 0) {
                InputReportPojo.getInstance().getStockBusinessList().get(index).setPosition(null);
                InputReportPojo.getInstance().getStockBusinessList().get(index).setPositionDateMonth(null);
            }
        }

        // The position choice feeds the controller and shareholder "0" rules, so disableNo is
        // re-run here as well.
        disableNo();
    }


    /**
     * Runs first inside initComponents to build the widgets that need custom construction: the
     * detail pane, the five checkbox panels with their listeners, the spouse combobox, the remove
     * button and the three date selectors. The listeners refer to form fields, which are all
     * assigned before any click can reach them.
     */
    private void createUIComponents() {
        // 可输入文本域
        xFtextAreadetail = new XFJTextPane(true);

        // normStatusList feeds the two affirm panels; itemsByCode feeds the controller,
        // shareholder and position panels. Each list object is shared by the panels built from it.
        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        List<Item> itemsByCode = Item.getSfCode();


        // Only the first item is changed (mergeX 4, positionY 0). The change is made in place, so
        // both affirm panels see it.
        for (int i = 0; i < normStatusList.size(); i++) {
            if (i == 0) {
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }

        // 股东情况监听事件
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (xFCheckboxPanelshareholderState.isNoCheck()) {
                    Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                    if (selectItem != null && "0".equals(selectItem.getCode())) {
                        enabledShareholderState(false, false);
                    } else {
                        enabledShareholderState(true, false);
                    }
                }
            }
        };

        // 担任职务情况监听事件
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (xFCheckboxPanelpositionState.isNoCheck()) {
                    Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                    if (selectItem != null && "0".equals(selectItem.getCode())) {
                        enabledPosition(false, false);
                    } else {
                        enabledPosition(true, false);
                    }
                }
            }
        };

        // 是否控制经理
        MouseAdapter xFCheckboxPanelcontrollerStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // 当变化时 可以根据单位控股股东或大股东情况好任职情况 更改是否选所有
                disableNo();
            }
        };


        // 管理经理及股东书面确认
        xFCheckboxPanelmanagerStandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);

        // 股东签字
        xFCheckboxPanelstockStandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);

        // 是否为控制经理
        xFCheckboxPanelcontrollerState = new XFCheckboxPanel(itemsByCode, 3, null, null, 1, xFCheckboxPanelcontrollerStateListener);

        // 该单位控股股东或大股东情况；
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(itemsByCode, 3, null, null, 1, xFCheckboxPanelshareholderStateListener);

        // 是否担任董事、监事、高级管理人员等职务
        xFCheckboxPanelpositionState = new XFCheckboxPanel(itemsByCode, 3, null, null, 1, xFCheckboxPanelpositionStateListener);


        // 有对外投资控股和其他组织，查询到配偶
        xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOther(true, false,"");

        // The placeholder in the "other name" text pane reads "please fill in another name".
        xFComboboxOtherlabelname.getOtherTextPane().setPlaceholderText("请填写其他姓名");

        // The remove control's click goes to buttonRemoveMouseClicked, which asks for confirmation
        // first.
        buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {

                buttonRemoveMouseClicked(e);

            }
        });


        // 担任职务情况填写时间
        YearMonthDatePickerSettings customerDatePanelpositionDateMonthSettings = new YearMonthDatePickerSettings();
        // The year-month veto policy is built from basicinfo's reportDate, so InputReportPojo must
        // already hold basicinfo when a form is constructed.
        customerDatePanelpositionDateMonth = new YearMonthDateSelector(customerDatePanelpositionDateMonthSettings);
        customerDatePanelpositionDateMonthSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));


        // 实缴资本相关信息属于可能填写时间
        YearMonthDatePickerSettings customerDatePanelpaidDateMonthSettings = new YearMonthDatePickerSettings();
        // The paid month selector uses the same report-date veto policy as the position month.
        customerDatePanelpaidDateMonth = new YearMonthDateSelector(customerDatePanelpaidDateMonthSettings);
        // 设置填写时间最大值为填表日期
        customerDatePanelpaidDateMonthSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));

        // 日期初始化 设置为填表时间
        customerDatePanelsignDate = new CustomerDatePanel(null, null, PojoUtils.localDateToDate(InputReportPojo.getInstance().getBasicinfo().getReportDate()));


    }

    /**
     * Asks for confirmation, then removes this form from the parent panel and the element at
     * `index` from the shared list. If no forms remain, a fresh one is added at position 0. The
     * parent is repainted, every remaining form is renumbered, and the left panel entry for
     * "stockBusinessList.name" is refreshed. For example, removing form 1 of forms 0, 1 and 2
     * shifts the old record 2 to list position 1, so that form's index must be renumbered before
     * it writes again.
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {


        // A declined confirmation returns before anything changes.
        if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")) {
            return;
        }

        allPanel.getParentPanel().remove(this);

        // `index` is an int, so List.remove(int) removes by position rather than by matching an
        // object.
        InputReportPojo.getInstance().getStockBusinessList().remove(index);

        // When the last form is removed, a new one is added at position 0 with null as its first
        // argument, so the list view does not stay empty.
        if (allPanel.getParentPanel().getComponents().length == 0) {
            allPanel.addForm(null, 0);
        }

        allPanel.getParentPanel().updateUI();

        // Renumbering must follow every removal, because each form's clear and setEnabled calls
        // look up records by their stored index.
        allPanel.resetFormIndex();

        RequiredMsgUtils.refreshLeftPanel("stockBusinessList.name", 0, true);
    }


    /**
     * true locks both affirm panels and false unlocks them; nothing else is changed.
     */
    public void updateStandardAffirmUI(boolean value) {
        if (value) {
            xFCheckboxPanelstockStandardAffirm.setEnabled(false);
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
        } else {
            xFCheckboxPanelstockStandardAffirm.setEnabled(true);
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(true);
        }
    }


    /**
     * Designer-built layout. createUIComponents runs first so the custom instances exist before
     * they are added, then the plain labels and inputs are created and placed in a nine-column
     * grid over rows 0 to 15. Each row usually pairs a label in column 0 with a value over columns
     * 1–6, and a label in column 7 with a value in column 8.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        // ResourceBundle.getString throws MissingResourceException for a missing key, so every
        // "XFIStockbusiness.*" key used below must exist in this bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.stockbusiness");
        labelname = new XFlabel();
        labelTitle1 = new XFlabel();
        labelstockName = new XFlabel();
        xFInputLabelstockName = new XFInputPane();
        labelstockCode = new XFlabel();
        xFInputLabelstockCode = new XFInputPane();
        labelstockCapital = new XFlabel();
        panelstockCapital = new XFPanel();
        xFInputLabelstockCapital = new XFInputPane();
        labelstockCapitalW = new JLabel();
        labelpersonalCapital = new XFlabel();
        panelpersonalCapital = new XFPanel();
        xFInputLabelpersonalCapital = new XFInputPane();
        labelpersonalCapitalW = new JLabel();
        labelstockTo = new XFlabel();
        xFtextAreastockTo = new XFInputPane();
        labelsignDate = new XFlabel();
        labeldueDate = new XFlabel();
        // The due date starts with no default value; its allowed range is set later from the sign
        // date.
        customerDatePaneldueDate = new CustomerDatePanel();
        labelstockStandardAffirm = new XFlabel();
        labelTitle2 = new XFlabel();
        labelmanagerName = new XFlabel();
        xFInputLabelmanagerName = new XFInputPane();
        labelmanagerCode = new XFlabel();
        xFInputLabelmanagerCode = new XFInputPane();
        labelcontrollerState = new XFlabel();
        labelshareholderState = new XFlabel();
        labelpaidCapital = new XFlabel();
        panelpaidCapital = new XFPanel();
        xFInputLabelpaidCapital = new XFInputPane();
        labelpaidCapitalW = new JLabel();
        labelproportion = new XFlabel();
        panelproportion = new XFPanel();
        xFInputLabelproportion = new XFInputPane();
        labelproportionP = new JLabel();
        labelpaidDateMonth = new XFlabel();
        labelreceivedCapital = new XFlabel();
        panelreceivedCapital = new XFPanel();
        xFInputLabelreceivedCapital = new XFInputPane();
        labelreceivedCapitalW = new JLabel();
        labelpositionState = new XFlabel();
        labelposition = new XFlabel();
        xFInputLabelposition = new XFInputPane();
        labelpositionDateMonth = new XFlabel();
        labelmanagerStandardAffirm = new XFlabel();
        labeldetail = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{61, 59, 66, 66, 66, 66, 78, 60, 72, 87, 73, 72, 83, 79, 95, 35, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labelname ----
        labelname.setText(bundle.getString("XFIStockbusiness.labelname.text"));
        // The name row splits weight 21.4 to the label and 78.6 to the combobox, which spans
        // columns 1–8.
        add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.4, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 8, 1, 78.6, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelTitle1 ----
        labelTitle1.setText(bundle.getString("XFIStockbusiness.labelTitle1.text"));
        // The section title spans all nine columns on row 1.
        add(labelTitle1, new GridBagConstraints(0, 1, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockName ----
        labelstockName.setText(bundle.getString("XFIStockbusiness.labelstockName.text"));
        add(labelstockName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The stock name spans columns 1–6; its code label and value take columns 7 and 8.
        add(xFInputLabelstockName, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockCode ----
        labelstockCode.setText(bundle.getString("XFIStockbusiness.labelstockCode.text"));
        add(labelstockCode, new GridBagConstraints(7, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelstockCode, new GridBagConstraints(8, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockCapital ----
        labelstockCapital.setText(bundle.getString("XFIStockbusiness.labelstockCapital.text"));
        add(labelstockCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelstockCapital ========
        {
            panelstockCapital.setBackground(Color.white);
            // This blue LineBorder is replaced: the wrapper is a direct JPanel child, so
            // refreshLayoutTable gives it a matte border.
            panelstockCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelstockCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelstockCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelstockCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelstockCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelstockCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            // Weight 10 against 0 for the unit label lets the input take the wrapper's extra
            // width.
            panelstockCapital.add(xFInputLabelstockCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelstockCapitalW ----
            labelstockCapitalW.setText(bundle.getString("XFIStockbusiness.labelstockCapitalW.text"));
            labelstockCapitalW.setBackground(Color.white);
            // The unit label stays left-aligned and fills only vertically beside the input.
            panelstockCapital.add(labelstockCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The stock capital wrapper spans columns 1–6 on row 3, and the personal capital wrapper
        // sits in column 8.
        add(panelstockCapital, new GridBagConstraints(1, 3, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFIStockbusiness.labelpersonalCapital.text"));
        add(labelpersonalCapital, new GridBagConstraints(7, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpersonalCapital ========
        {
            panelpersonalCapital.setBackground(Color.white);
            panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelpersonalCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelpersonalCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelpersonalCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelpersonalCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelpersonalCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpersonalCapitalW ----
            labelpersonalCapitalW.setText(bundle.getString("XFIStockbusiness.labelpersonalCapitalW.text"));
            labelpersonalCapitalW.setBackground(Color.white);
            panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelpersonalCapital, new GridBagConstraints(8, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockTo ----
        labelstockTo.setText(bundle.getString("XFIStockbusiness.labelstockTo.text"));
        add(labelstockTo, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The stockTo text spans columns 1–8, the full width after its label.
        add(xFtextAreastockTo, new GridBagConstraints(1, 4, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelsignDate ----
        labelsignDate.setText(bundle.getString("XFIStockbusiness.labelsignDate.text"));
        add(labelsignDate, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Sign date covers columns 1–6, and the due date label and picker use columns 7 and 8.
        add(customerDatePanelsignDate, new GridBagConstraints(1, 5, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldueDate ----
        labeldueDate.setText(bundle.getString("XFIStockbusiness.labeldueDate.text"));
        add(labeldueDate, new GridBagConstraints(7, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePaneldueDate, new GridBagConstraints(8, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockStandardAffirm ----
        labelstockStandardAffirm.setText(bundle.getString("XFIStockbusiness.labelstockStandardAffirm.text"));
        // The stock affirm question spans columns 0–6, leaving columns 7–8 for its checkbox panel.
        add(labelstockStandardAffirm, new GridBagConstraints(0, 6, 7, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstockStandardAffirm, new GridBagConstraints(7, 6, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelTitle2 ----
        labelTitle2.setText(bundle.getString("XFIStockbusiness.labelTitle2.text"));
        // The second section title spans the full width on row 7, like the first.
        add(labelTitle2, new GridBagConstraints(0, 7, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerName ----
        labelmanagerName.setText(bundle.getString("XFIStockbusiness.labelmanagerName.text"));
        add(labelmanagerName, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelmanagerName, new GridBagConstraints(1, 8, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerCode ----
        labelmanagerCode.setText(bundle.getString("XFIStockbusiness.labelmanagerCode.text"));
        add(labelmanagerCode, new GridBagConstraints(7, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelmanagerCode, new GridBagConstraints(8, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcontrollerState ----
        labelcontrollerState.setText(bundle.getString("XFIStockbusiness.labelcontrollerState.text"));
        add(labelcontrollerState, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Controller state spans columns 1–6 and the shareholder state takes column 8, both on row
        // 9.
        add(xFCheckboxPanelcontrollerState, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFIStockbusiness.labelshareholderState.text"));
        add(labelshareholderState, new GridBagConstraints(7, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(8, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpaidCapital ----
        labelpaidCapital.setText(bundle.getString("XFIStockbusiness.labelpaidCapital.text"));
        add(labelpaidCapital, new GridBagConstraints(0, 10, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpaidCapital ========
        {
            panelpaidCapital.setBackground(Color.white);
            panelpaidCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            // Wrapper names are separate from the inner inputs' names assigned in updateName.
            panelpaidCapital.setName("stockBusinessList.A");
            panelpaidCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelpaidCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelpaidCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelpaidCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelpaidCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            // Weights of 99 against 1 give nearly all of the wrapper's extra width to the input.
            panelpaidCapital.add(xFInputLabelpaidCapital, new GridBagConstraints(0, 0, 1, 1, 99.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpaidCapitalW ----
            labelpaidCapitalW.setText(bundle.getString("XFIStockbusiness.labelpaidCapitalW.text"));
            labelpaidCapitalW.setBackground(Color.white);
            panelpaidCapital.add(labelpaidCapitalW, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // Row 10 packs four items: paid capital in columns 1–2, proportion label in 3, proportion
        // in 4–6, and the paid month label and selector in 7 and 8.
        add(panelpaidCapital, new GridBagConstraints(1, 10, 2, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFIStockbusiness.labelproportion.text"));
        add(labelproportion, new GridBagConstraints(3, 10, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelproportion ========
        {
            panelproportion.setBackground(Color.white);
            panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
            panelproportion.setName("stockBusinessList.B");
            panelproportion.setLayout(new GridBagLayout());
            ((GridBagLayout) panelproportion.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelproportion.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelproportion.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelproportion.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 99.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelproportionP ----
            labelproportionP.setText(bundle.getString("XFIStockbusiness.labelproportionP.text"));
            labelproportionP.setBackground(Color.white);
            panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelproportion, new GridBagConstraints(4, 10, 3, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpaidDateMonth ----
        labelpaidDateMonth.setText(bundle.getString("XFIStockbusiness.labelpaidDateMonth.text"));
        add(labelpaidDateMonth, new GridBagConstraints(7, 10, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelpaidDateMonth, new GridBagConstraints(8, 10, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFIStockbusiness.labelreceivedCapital.text"));
        add(labelreceivedCapital, new GridBagConstraints(0, 11, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelreceivedCapital ========
        {
            panelreceivedCapital.setBackground(Color.white);
            panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelreceivedCapital.setName("stockBusinessList.C");
            panelreceivedCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelreceivedCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelreceivedCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelreceivedCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelreceivedCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelreceivedCapitalW ----
            labelreceivedCapitalW.setText(bundle.getString("XFIStockbusiness.labelreceivedCapitalW.text"));
            labelreceivedCapitalW.setBackground(Color.white);
            panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // Received capital spans columns 1–8 on its own row.
        add(panelreceivedCapital, new GridBagConstraints(1, 11, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFIStockbusiness.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 12, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Row 12: position state in column 1, position label in 2–3, position text in 4–6, then
        // the month label and selector in 7 and 8.
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 12, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFIStockbusiness.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 12, 2, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(4, 12, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionDateMonth ----
        labelpositionDateMonth.setText(bundle.getString("XFIStockbusiness.labelpositionDateMonth.text"));
        add(labelpositionDateMonth, new GridBagConstraints(7, 12, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelpositionDateMonth, new GridBagConstraints(8, 12, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerStandardAffirm ----
        labelmanagerStandardAffirm.setText(bundle.getString("XFIStockbusiness.labelmanagerStandardAffirm.text"));
        add(labelmanagerStandardAffirm, new GridBagConstraints(0, 13, 7, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The manager affirm checkbox panel takes columns 7–8 on row 13, mirroring the stock
        // affirm row.
        add(xFCheckboxPanelmanagerStandardAffirm, new GridBagConstraints(7, 13, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldetail ----
        labeldetail.setText(bundle.getString("XFIStockbusiness.labeldetail.text"));
        add(labeldetail, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The detail pane spans columns 1–8 on row 14, the last row covered by the height arrays
        // in refreshLayoutTable.
        add(xFtextAreadetail, new GridBagConstraints(1, 14, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- buttonRemove ----
        add(buttonRemove, new GridBagConstraints(8, 15, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // 根据组件所在的网格位置，刷新单个组件的首选大小和边框
    private void refreshLayoutTable(Component component) {
        // 获取GridBagLayout布局管理器，因为许多组件使用GridBagLayout进行布局
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        // 获取当前组件的GridBagConstraints约束对象
        // GridBagConstraints 是 Java Swing 中的一个类，用于配置 GridBagLayout 布局管理器中组件的位置和大小。
        // 通过设置 GridBagConstraints 对象的属性，可以控制组件在网格中的位置、对齐方式以及填充方式等
        GridBagConstraints current = layout.getConstraints(component);

        // 提取出左上角的列号 x
        int x = current.gridx;
        // 提取出左上角的行号 y
        int y = current.gridy;
        // 组件占据格子横向大小
        int gridw = current.gridwidth;
        // 组件占据格子纵向大小
        int gridh = current.gridheight;


        // Base unit for row heights: three units give 72 pixels and five give 120.
        int pixel = 24;
        // 根据当前字体大小的不同进行列宽的调整
        // 若当前为大号字体，则对于不同的列宽进行细微调整
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            // 设置列宽
            layout.columnWidths = new int[]{220, 130, 20, 130, 70, 20, 20, 190, 190};
        } else {
            // 否则，使用默认的列宽
            layout.columnWidths = new int[]{210, 130, 20, 130, 70, 20, 20, 190, 190};
        }


        //设置列的重要性
        layout.columnWeights = new double[]{210, 130, 20, 130, 70, 20, 20, 190, 190};
        //设置行的高度
        layout.rowHeights = new int[]{0, pixel * 3, 0, pixel * 3, 0, pixel * 3, pixel * 3, pixel * 3, 0, pixel * 5, pixel * 3, pixel * 3, 0, pixel * 3, 0};

        // This assignment is the one in force when sizes are computed. Rows 1, 3, 5, 7, 10 and 11
        // get 72; rows 6, 9 and 13 get 120; rows 0, 2, 4, 8, 12 and 14 are 0 and rely on the
        // fallback array for non-input components.
        layout.rowHeights = new int[]{0, pixel * 3, 0, pixel * 3, 0, pixel * 3, pixel * 5, pixel * 3, 0, pixel * 5, pixel * 3, pixel * 3, 0, pixel * 5, 0};

        // 行高为0时使用的备用行高
        int[] integers = {pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 5, pixel * 3, pixel * 3, pixel * 3, pixel * 3, pixel * 8};
        //设置行高度重要性
        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0};


        // 计算组件所占据的总宽度
        int width = 0;
        // Sums the widths of columns x to x+gridw-1. The stock name input at x=1 with span 6 gets
        // 130+20+130+70+20+20 = 390, and the full-width title gets 980 with the default font or
        // 990 with the big font.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                // 累加组件所占据的总宽度
                width += layout.columnWidths[i];
            }
        }
        // 计算组件所占据的总高度
        int height = 0;
        // Sums row heights over the rows the component covers. The remove button sits on row 15,
        // past the end of this array, so its sum stays 0.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }


        // 非输入类组件在高度为0时使用备用行高
        if (!(component instanceof XFInputPane) && !(component instanceof XFJTextPane) && !(component instanceof XFCheckboxPanel) && height == 0) {
            // Only non-input components reach this fallback. The stock name label on row 2 gets 72
            // from here, giving a preferred size of 210×72 with the default font. The stock name
            // input on the same row keeps height 0, so its preferred size is not overridden.
            for (int i = 0; i < integers.length; i++) {
                if (i >= y && i < y + gridh) {
                    height += integers[i];
                }
            }
        }

        // 判断宽度和高度是否大于0，大于0才设置组件的首选大小
        if (width > 0 && height > 0) {
            // 设置组件的首选大小，即通过累加每个网格单元格的宽度和高度得到的总宽度和总高度
            component.setPreferredSize(new Dimension(width, height));
        }

        // 子容器重新排列
        layout.setConstraints(component, current);

        // Nine columns and fifteen rows; createBorder uses these to decide which cell edges lie on
        // the outer frame.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;

        // For example, the name label at (0,0) spanning one cell gets a 2-pixel top and left and
        // 1-pixel bottom and right. The combobox at x=1 with span 8 reaches 9, so its right edge
        // is also 2.
        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
        // Components matching none of these types keep the border they already had. Wrapper panels
        // match JPanel, so their LineBorder is replaced here.
        if (component instanceof JPanel) {
            ((JPanel) component).setBorder(border);
        } else if (component instanceof JLabel) {
            ((JLabel) component).setBorder(border);
        } else if (component instanceof JTextField) {
            ((JTextField) component).setBorder(border);
        } else if (component instanceof JTextArea) {
            ((JTextArea) component).setBorder(border);
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).setBorder(border);
        } else if (component instanceof XFJTextPane) {
            ((XFJTextPane) component).setBorder(border);
        } else if (component instanceof XFInputPane) {
            ((XFInputPane) component).setBorder(border);
        } else if (component instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector) component).setBorder(border);
        }

    }

    // 设置格子的边框
    public Border createBorder(int x, int width, int y, int height, int columns, int rows) {
        // 默认为1外层为2  x y width height表格自身 colum row表格长宽
        int topThickness = 1;
        // Every cell edge starts at 1 pixel; edges on the outer frame of the grid become 2.
        int leftThickness = 1;
        int bottomThickness = 1;
        int rightThickness = 1;

        if (x == 0) {
            leftThickness = 2;
        }

        if (y == 0) {
            topThickness = 2;
        }

        // A span ending at the last column, for example x=8 with width 1 or x=1 with width 8,
        // reaches `columns` (9) and gets a thick right edge.
        if (x + width == columns) {
            rightThickness = 2;
        }

        // The detail row at y=14 with height 1 reaches `rows` (15) and gets the thick bottom edge;
        // the remove button on row 15 reaches 16 and does not.
        if (y + height == rows) {
            bottomThickness = 2;
        }
        // 外层边框加粗
        return BorderFactory.createMatteBorder(topThickness, leftThickness, bottomThickness, rightThickness, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Takes the record at getIndex() from the shared list. Enabling unlocks the affirm panels and
     * re-applies the state codes. Disabling turns off both dependent groups and locks the affirm
     * panels. Values are never cleared on either path, because excludeState passes init as true.
     */
    @Override
    public void setEnabled(boolean enabled) {

        // List.get throws IndexOutOfBoundsException unless the shared list holds a record at this
        // form's index.
        IStockBusinessPojo iStockBusinessPojo = InputReportPojo.getInstance().getStockBusinessList().get(getIndex());

        if (enabled) {
            updateStandardAffirmUI(false);
            // excludeState also resets the shareholder and position selections from the record, so
            // any unsaved UI choice for them is replaced by the stored codes.
            excludeState(iStockBusinessPojo);
        } else {
            // disabled set to true forces both groups off even when the stored codes are not "0".
            excludeState(iStockBusinessPojo, true);
            xFCheckboxPanelstockStandardAffirm.setEnabled(false);
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
        }
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel labelname;
    /**
     * The spouse combobox created in createUIComponents. initData sets it from spouseId, relation
     * and name, and its name key is the one the left panel refreshes on removal.
     */
    private PopupMenuCombobox xFComboboxOtherlabelname;
    private XFlabel labelTitle1;
    private XFlabel labelstockName;
    private XFInputPane xFInputLabelstockName;
    private XFlabel labelstockCode;
    private XFInputPane xFInputLabelstockCode;
    private XFlabel labelstockCapital;
    private XFPanel panelstockCapital;
    private XFInputPane xFInputLabelstockCapital;
    private JLabel labelstockCapitalW;
    private XFlabel labelpersonalCapital;
    private XFPanel panelpersonalCapital;
    private XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private XFlabel labelstockTo;
    private XFInputPane xFtextAreastockTo;
    private XFlabel labelsignDate;
    /**
     * Starts at the report date. Its value sets the due date's lower limit, both on load and on
     * every change.
     */
    private CustomerDatePanel customerDatePanelsignDate;
    private XFlabel labeldueDate;
    private CustomerDatePanel customerDatePaneldueDate;
    private XFlabel labelstockStandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelstockStandardAffirm;
    private XFlabel labelTitle2;
    private XFlabel labelmanagerName;
    private XFInputPane xFInputLabelmanagerName;
    private XFlabel labelmanagerCode;
    private XFInputPane xFInputLabelmanagerCode;
    private XFlabel labelcontrollerState;
    private XFCheckboxPanel xFCheckboxPanelcontrollerState;
    private XFlabel labelshareholderState;
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpaidCapital;
    /**
     * The paid capital, proportion and received capital wrappers are the panels greyed out by
     * setLabelColor when shareholder data is switched off.
     */
    private XFPanel panelpaidCapital;
    private XFInputPane xFInputLabelpaidCapital;
    private JLabel labelpaidCapitalW;
    private XFlabel labelproportion;
    private XFPanel panelproportion;
    private XFInputPane xFInputLabelproportion;
    private JLabel labelproportionP;
    private XFlabel labelpaidDateMonth;
    /**
     * The paid month selector rejects months allowed by the report-date veto policy's rules, and
     * is cleared through setText(null) rather than a date setter.
     */
    private YearMonthDateSelector customerDatePanelpaidDateMonth;
    private XFlabel labelreceivedCapital;
    private XFPanel panelreceivedCapital;
    private XFInputPane xFInputLabelreceivedCapital;
    private JLabel labelreceivedCapitalW;
    private XFlabel labelpositionState;
    private XFCheckboxPanel xFCheckboxPanelpositionState;
    private XFlabel labelposition;
    private XFInputPane xFInputLabelposition;
    private XFlabel labelpositionDateMonth;
    private YearMonthDateSelector customerDatePanelpositionDateMonth;
    private XFlabel labelmanagerStandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelmanagerStandardAffirm;
    private XFlabel labeldetail;
    /**
     * Held directly as an XFJTextPane, unlike the other text fields, which are XFInputPane
     * wrappers.
     */
    private XFJTextPane xFtextAreadetail;
    /**
     * Removal control built in createUIComponents and placed at column 8 of row 15, aligned to the
     * right.
     */
    private XFRemovePanel buttonRemove;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
