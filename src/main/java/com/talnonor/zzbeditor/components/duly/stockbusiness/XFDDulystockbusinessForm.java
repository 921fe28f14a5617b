/*
 * Builds and drives one repeatable form row of a report list, showing the DulyStockBusiness record
 * at position index in the shared DulyReportPojo singleton list. The constructor lays out a fixed
 * grid of labels, inputs, yes/no checkbox panels and date pickers, then attaches validation
 * patterns and listeners, and finally sizes and borders each top-level cell so the grid reads as a
 * table. initData copies a record into the widgets, and the shareholder and position yes/no panels
 * switch their dependent inputs on or off; a user click that disables them also clears those
 * inputs and nulls the matching fields of the shared record. disableNo keeps the three yes/no
 * panels consistent, and the remove button deletes this row from both the parent panel and the
 * shared list, which must stay aligned by index.
 */
package com.talnonor.zzbeditor.components.duly.stockbusiness;

import cn.hutool.core.util.NumberUtil;

import com.alibaba.fastjson.JSON;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessDateChangeListener;
import com.talnonor.zzbeditor.listener.duly.stockbusiness.DulyStockBusinessFocusAdapter;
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
 * 股权交易(申报突发事件一览表)
 */
public class XFDDulystockbusinessForm extends XFInputDefaultForm {

    /**
     * Owner of the row list; removal uses it to reach the parent panel, to add a blank form when
     * none are left, and to call resetFormIndex.
     */
    private XFDDulystockbusinessAll allPanel;

    /**
     * DulyReportPojo must already hold basic info with a report date, because createUIComponents
     * reads it while initComponents runs; index is the position of this row's record in the shared
     * stock-business list.
     */
    public XFDDulystockbusinessForm(XFDDulystockbusinessAll allPanel,int index) {
        // Must run first: it creates every widget field and the GridBagLayout that all later steps
        // rely on, including the cast in refreshLayoutTable.
        initComponents();
        // These five inputs sit inside wrapper panels next to a unit label, so their own border is
        // removed; refreshLayoutTable only visits the form's direct children, so it never gives
        // these inner inputs a border back.
        xFInputLabelstockCapital.setBorder(null);   //股权总价值 
        xFInputLabelpersonalCapital.setBorder(null);   //个人实际所有价值 
        xFInputLabelpaidCapital.setBorder(null);   //已支付金额 
        xFInputLabelproportion.setBorder(null);   //支付比例 
        xFInputLabelreceivedCapital.setBorder(null);   //已收回价款

        // Names are assigned before initValidate, which passes each widget's getName() into its
        // listener; reversing the order would hand the listeners names that were never set.
        updateName();

        this.allPanel = allPanel;
        // The int value is handed to the listeners built in initValidate, so it has to be set
        // before that call; it also selects the record that the enable helpers and removal write
        // to.
        this.index = index; //行号。 0,1,2  
        //字体
        Font font = UIManager.getFont("XFRemind.Font");

        // The unit labels beside the four money inputs and the proportion input use the
        // XFRemind.Font from UIManager, as do the two section titles.
        labelstockCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelpaidCapitalW.setFont(font);
        labelreceivedCapitalW.setFont(font);
        labelproportionP.setFont(font);

        //字号
        labelTitle1.setFont(font);
        labelTitle2.setFont(font);
        //背景色
        setBackground(UIManager.getColor("XFWhite.Color"));

        //shareholderState 相关输入项默认可用
        enabledShareholderState(true, true);
        //positionState 相关输入项默认可用
        enabledPosition(true, true);

        // The two enable calls above pass init=true, so construction clears nothing and never
        // writes to the shared record; validation is attached only after that.
        initValidate();
        //合规性说明的选项初始值
        updateStandardAffirmUI(false);
        //按表格布局设置各单元格的大小和边框
        for (Component cop : getComponents()) {
            // getComponents returns only the form's direct children, so each wrapper panel is
            // sized and bordered as one cell while the input and unit label inside it are left
            // alone.
            refreshLayoutTable(cop);
        }
        // The detail pane is passed as is because it is itself an XFJTextPane; every other entry
        // is the inner text pane of an XFInputPane.
        PopupMenuUtil.add(xFInputLabelstockName.getxFJTextPane(),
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
        );
    }

    /**
     * 设置名称
     */
    public void updateName() {
        // Each name is a dotted key under dulyReport.dulyStockBusinessList; initValidate passes
        // these names to its listeners and removal refreshes the left panel with the key of the
        // name combobox, so renaming a key changes what those callers receive.
        xFComboboxOtherlabelname.setName("dulyReport.dulyStockBusinessList.name");
        xFInputLabelstockName.setName("dulyReport.dulyStockBusinessList.stockName");
        // Length caps go on the inner text panes: 50 for names, 100 for codes, 500 for the
        // transferee text, 200 for the position; the detail pane is capped directly at 3000.
        xFInputLabelstockName.getxFJTextPane().setMaxLength(50);
        xFInputLabelstockCode.setName("dulyReport.dulyStockBusinessList.stockCode");
        xFInputLabelstockCode.getxFJTextPane().setMaxLength(100);
        xFInputLabelstockCapital.setName("dulyReport.dulyStockBusinessList.stockCapital");
        xFInputLabelpersonalCapital.setName("dulyReport.dulyStockBusinessList.personalCapital");
        xFtextAreastockTo.setName("dulyReport.dulyStockBusinessList.stockTo");
        xFtextAreastockTo.getxFJTextPane().setMaxLength(500);
        customerDatePanelsignDate.setName("dulyReport.dulyStockBusinessList.signDate");
        customerDatePaneldueDate.setName("dulyReport.dulyStockBusinessList.dueDate");
        xFCheckboxPanelstockStandardAffirm.setName("dulyReport.dulyStockBusinessList.stockStandardAffirm");
        xFInputLabelmanagerName.setName("dulyReport.dulyStockBusinessList.managerName");
        xFInputLabelmanagerName.getxFJTextPane().setMaxLength(50);
        xFInputLabelmanagerCode.setName("dulyReport.dulyStockBusinessList.managerCode");
        xFInputLabelmanagerCode.getxFJTextPane().setMaxLength(100);
        xFCheckboxPanelcontrollerState.setName("dulyReport.dulyStockBusinessList.controllerState");
        xFCheckboxPanelshareholderState.setName("dulyReport.dulyStockBusinessList.shareholderState");
        xFInputLabelpaidCapital.setName("dulyReport.dulyStockBusinessList.paidCapital");
        xFInputLabelproportion.setName("dulyReport.dulyStockBusinessList.proportion");
        // The two month pickers get the keys paidDate and positionDate, the same words as the
        // record's getPaidDate and getPositionDate.
        customerDatePanelpaidDateMonth.setName("dulyReport.dulyStockBusinessList.paidDate");
        xFInputLabelreceivedCapital.setName("dulyReport.dulyStockBusinessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("dulyReport.dulyStockBusinessList.positionState");
        xFInputLabelposition.setName("dulyReport.dulyStockBusinessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelpositionDateMonth.setName("dulyReport.dulyStockBusinessList.positionDate");
        xFCheckboxPanelmanagerStandardAffirm.setName("dulyReport.dulyStockBusinessList.managerStandardAffirm");
        xFtextAreadetail.setName("dulyReport.dulyStockBusinessList.detail");
        xFtextAreadetail.setMaxLength(3000);
    }

    /**
     * @param pojo
     */
    public void initData(DulyStockBusiness pojo) {
        // Prints the whole incoming record as JSON to standard output before filling any widget;
        // pojo cannot be null, since every getter below is called on it.
        System.out.println("DulyStockBusiness===" + JSON.toJSONString(pojo));
        xFInputLabelstockName.setText(pojo.getStockName());
        xFInputLabelstockCode.setText(pojo.getStockCode());
        // Money values show at most four decimals with no trailing zeros, matching the four
        // decimals the money pattern allows; a stored 12.5000 shows as 12.5, 3 shows as 3, and
        // null leaves the field empty.
        xFInputLabelstockCapital.setText(pojo.getStockCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getStockCapital()));
        xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getPersonalCapital()));
        xFtextAreastockTo.setText(pojo.getStockTo());
        xFInputLabelmanagerName.setText(pojo.getManagerName());
        xFInputLabelmanagerCode.setText(pojo.getManagerCode());
        xFInputLabelpaidCapital.setText(pojo.getPaidCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getPaidCapital()));
        // The proportion keeps up to ten decimals, the same limit its input pattern allows, so
        // 33.3333333333 is shown in full.
        xFInputLabelproportion.setText(pojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.##########", pojo.getProportion()));
        xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getReceivedCapital()));
        xFInputLabelposition.setText(pojo.getPosition());
        xFtextAreadetail.setText(pojo.getDetail());
        xFCheckboxPanelmanagerStandardAffirm.setSelectValue(pojo.getManagerStandardAffirm());
        xFCheckboxPanelstockStandardAffirm.setSelectValue(pojo.getStockStandardAffirm());
        xFCheckboxPanelcontrollerState.setSelectValue(pojo.getControllerState());
        // Runs after controllerState is selected because both enable helpers end in disableNo,
        // which reads all three yes/no selections; the shareholder and position selections are set
        // inside excludeState just before their own helper runs.
        excludeState(pojo);
        // Each date is set only when the record has one; a null leaves the picker as it was built
        // in createUIComponents or initComponents.
        if (pojo.getSignDate() != null) {
            customerDatePanelsignDate.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getSignDate()));
        }
        if (pojo.getDueDate() != null) {
            customerDatePaneldueDate.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getDueDate()));
        }
        if (pojo.getPaidDate() != null) {
            customerDatePanelpaidDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getPaidDate()));
        }
        if (pojo.getPositionDate() != null) {
            customerDatePanelpositionDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getPositionDate()));
        }
        // isAllBlank is true when spouseId and relation are both null, empty or whitespace; then
        // the combobox keeps its default selection. The dates above are already set, so this early
        // return skips only the combobox.
        if (StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
            return;
        }
        // Reached only when spouseId or relation has text; the record's name is passed along with
        // them.
        ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
    }


    /**
     * Re-applies the record's shareholder and position selections and lets each one decide whether
     * its dependent inputs are enabled.
     */
    private void excludeState(DulyStockBusiness pojo) {
        excludeState(pojo, false);
    }


    /**
     * no=true forces both groups of dependent inputs off whatever the record says. init is always
     * true here, so values stay in the inputs and the shared record is not modified;
     * setEnabled(false) relies on this for a read-only view.
     */
    private void excludeState(DulyStockBusiness pojo, boolean no) {
        xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
        // Code "0" takes the disabled branch; any other code, including null, leaves the inputs
        // enabled. For example shareholderState "0" with no=false disables paid capital,
        // proportion, received capital and the paid date.
        if ("0".equals(pojo.getShareholderState())||no) {
            enabledShareholderState(false, true);
        } else {
            enabledShareholderState(true, true);
        }
        // The position selection is set only after the shareholder helper has already run
        // disableNo, so enabledPosition below runs disableNo again with all three selections
        // current.
        xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
        if ("0".equals(pojo.getPositionState())||no) {
            enabledPosition(false, true);
        } else {
            enabledPosition(true, true);
        }
    }

    /**
     * Only stock capital, personal capital and paid capital get focus listeners, and only the sign
     * date gets a date change listener; each listener receives the widget, its name from
     * updateName and this row's index.
     */
    private void initValidate() {
        xFInputLabelstockCapital.getxFJTextPane().addFocusListener(new DulyStockBusinessFocusAdapter(xFInputLabelstockCapital, xFInputLabelstockCapital.getName(), index));
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new DulyStockBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelpersonalCapital.getName(), index));
        xFInputLabelpaidCapital.getxFJTextPane().addFocusListener(new DulyStockBusinessFocusAdapter(xFInputLabelpaidCapital, xFInputLabelpaidCapital.getName(), index));
        customerDatePanelsignDate.getDatePicker().addDateChangeListener(new DulyStockBusinessDateChangeListener(customerDatePanelsignDate, customerDatePanelsignDate.getName(), index));

        // Money pattern: 0, or one to seven digits without a leading zero, then optionally a dot
        // and up to four digits. For example 0.5, 1234567.1234 and 12. fit, while 05 and 12345678
        // do not; the largest value it admits is 9999999.9999.
        xFInputLabelstockCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelpaidCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // receivedCapital gets the same money pattern but, unlike the three above, no focus
        // listener.
        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // Proportion pattern: one or two digits with up to ten decimals, or exactly 100. Taken as
        // a whole string, 5, 99.9999999999 and 100 fit, while 100.5 and 123 match neither
        // alternative.
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");

    }

    /**
     * 根据value的值设置label的颜色。
     *
     * @param panel  待设置颜色的组件
     * @param enable 是否可用
     */
    private void setLabelColor(JPanel panel, boolean enable) {
        // Colours the wrapper panel around an input, so a disabled money or proportion input shows
        // on the XFNoCheck.Color background instead of white.
        if (enable) {
            panel.setBackground(Color.WHITE);
        } else {
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }

    /**
     * @param enable 是否被选中
     * @param init   是否为初始化。非报备状态更新才行。
     */
    private void enabledShareholderState(boolean enable, boolean init) {
        // Switches the paid capital, proportion and received capital inputs and the paid date
        // picker together, and recolours their three wrapper panels to match.
        xFInputLabelreceivedCapital.setEnabled(enable);
        xFInputLabelproportion.setEnabled(enable);
        xFInputLabelpaidCapital.setEnabled(enable);
        customerDatePanelpaidDateMonth.setDatePickerStatus(enable);
        setLabelColor(panelpaidCapital, enable);
        setLabelColor(panelproportion, enable);
        setLabelColor(panelreceivedCapital, enable);
        // Clearing happens only on a user-driven disable (init false); construction, initData and
        // setEnabled pass init true and keep existing values.
        if (!enable && !init) {
            xFInputLabelreceivedCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelpaidCapital.setEmpty();
            customerDatePanelpaidDateMonth.getDatePicker().setDate(null);
            // size() > 0 only proves the list is not empty; get(index) still needs index below the
            // size, or it throws IndexOutOfBoundsException.
            if (DulyReportPojo.getInstance().getDulyStockBusinessList().size() > 0) {

                // Keeps the shared record in step with the cleared widgets, so the model does not
                // keep amounts and a date the form no longer shows.
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setReceivedCapital(null);
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setProportion(null);
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setPaidCapital(null);
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setPaidDate(null);
            }
        }
        // Runs on every call, enable or disable, so the "0" boxes of all three yes/no panels are
        // recomputed after each change.
        disableNo();

    }


    /**
     * 三个是否选项中任意两个选了"否"时，禁用第三个选项的"否"；否则恢复可用
     */
    private void disableNo() {
        // Rule: whenever two of controllerState, shareholderState and positionState have code "0"
        // selected, the "0" box of the third panel is disabled; otherwise it is enabled again.
        // Example: controller "0" and shareholder "0" disables position's "0" box, so position can
        // only take another option. Each loop stops at the first box whose action command is "0".
        Item selectItem1 = xFCheckboxPanelcontrollerState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();
        Item selectItem3 = xFCheckboxPanelpositionState.getSelectItem();
        if ("0".equals(selectItem1.getCode()) && "0".equals(selectItem2.getCode())) {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(false);
                    break;
                }
            }
        } else {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(true);
                    break;
                }
            }
        }

        // Same rule for the shareholder panel, driven by the controller and position selections.
        if ("0".equals(selectItem1.getCode()) && "0".equals(selectItem3.getCode())) {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(false);
                    break;
                }
            }
        } else {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(true);
                    break;
                }
            }
        }

        // Same rule for the controller panel, driven by the shareholder and position selections.
        if ("0".equals(selectItem2.getCode()) && "0".equals(selectItem3.getCode())) {
            List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(false);
                    break;
                }
            }
        } else {
            List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
            for (JCheckBox box : checkBox) {
                String checkStr = box.getActionCommand();
                if ("0".equals(checkStr)) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * 任职相关输入项的启用与清空
     *
     * @param enable 根据checkBox选项 enable控制按钮的选项
     * @param init   是否为初始化。非报备状态更新才行。
     */
    private void enabledPosition(boolean enable, boolean init) {
        // Switches only the position input and its date picker; unlike the shareholder group,
        // there is no wrapper panel to recolour here.
        xFInputLabelposition.setEnabled(enable);

        customerDatePanelpositionDateMonth.setDatePickerStatus(enable);

        // Same init rule as the shareholder group: only a user-driven disable clears the input,
        // the date and the record's position and positionDate.
        if (!enable && !init) {
            xFInputLabelposition.setEmpty();
            customerDatePanelpositionDateMonth.getDatePicker().setDate(null);
            if (DulyReportPojo.getInstance().getDulyStockBusinessList().size() > 0) {
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setPosition(null);
                DulyReportPojo.getInstance().getDulyStockBusinessList().get(index).setPositionDate(null);
            }
        }
        // Also runs on enable, so moving position away from "0" lets disableNo enable the "0"
        // boxes of the other two panels again.
        disableNo();
    }

    /**
     * 新建UI控件
     */
    private void createUIComponents() {
        // Called at the start of initComponents to build the widgets that need custom
        // constructors, listeners or data from DulyReportPojo; initComponents does not recreate
        // these fields. The detail pane is an XFJTextPane built with the argument true.
        xFtextAreadetail = new XFJTextPane(true);
        // result holds the "normStatus" items for the two affirmation panels; result1 from
        // Item.getSfCode feeds the three yes/no state panels.
        List<Item> result = new Item().getItemsByCode("normStatus");
        List<Item> result1 = Item.getSfCode();
        // Only index 0 passes the check, so the loop sets mergeX 4 and positionY 0 on the first
        // item alone, and an empty list is left untouched; the same list object then goes to both
        // affirmation panels.
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                result.get(i).setMergeX(4);
                result.get(i).setPositionY(i);
            }
        }

        //shareholderState 选项的事件监听
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                //判断是 '是' 还是 '否'
                Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                // Reads the selection after the click: code "0" disables and, since init is false,
                // clears the dependent inputs and record fields; a null selection or any other
                // code enables them.
                if (selectItem != null && "0".equals(selectItem.getCode())) {
                    enabledShareholderState(false, false);
                } else {
                    enabledShareholderState(true, false);
                }
            }
        };

        //positionState 选项的事件监听
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                //判断是 '是' 还是 '否'
                Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                // Same handling for the position group: "0" disables and clears the position
                // input, its date and the record's position fields.
                if (selectItem != null && "0".equals(selectItem.getCode())) {
                    enabledPosition(false, false);
                } else {
                    enabledPosition(true, false);
                }
            }
        };
        // The controller panel has no dependent inputs, so its clicks only re-run disableNo.
        MouseAdapter xFCheckboxPanelcontrollerStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                disableNo();
            }
        };

        // The adapters above read the panel fields only when clicked, so those fields can be
        // assigned here, after the adapters were created; the two affirmation panels take result
        // and no listener, the three state panels take result1 and their listener.
        xFCheckboxPanelmanagerStandardAffirm = new XFCheckboxPanel(result, 2, null, null, 1);
        /* 股权将不被明股实债化安排 */
        xFCheckboxPanelstockStandardAffirm = new XFCheckboxPanel(result, 2, null, null, 1);
        /* 您或者您的配偶是否有权控制该股权的过户/抵押/转让/其中之一。 */
        xFCheckboxPanelcontrollerState = new XFCheckboxPanel(result1, 3, null, null, 1, xFCheckboxPanelcontrollerStateListener);
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(result1, 3, null, null, 1, xFCheckboxPanelshareholderStateListener);
        xFCheckboxPanelpositionState = new XFCheckboxPanel(result1, 3, null, null, 1, xFCheckboxPanelpositionStateListener);

        //投资人
        xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOther(true,false,ReportTypeEnum.TIMELY_REPORT);
        //删除此表
        buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Delegates to buttonRemoveMouseClicked, which asks for confirmation before
                // removing anything.
                buttonRemoveMouseClicked(e);
            }
        });

        /*****初始报备的时候:初始化用报备日期。******/
        //任职日期
        customerDatePanelpositionDateMonth = new CustomerDatePanel(null,null, PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));

        //支付日期
        customerDatePanelpaidDateMonth = new CustomerDatePanel(null,null, PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));
        //股权转让协议签署日期。
        customerDatePanelsignDate = new CustomerDatePanel(null,null, PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));
    }


    /**
     * 删除事件
     *
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        // 弹框确认。
        if(!TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗?")){
            return;
        }
        // Runs only after the user confirms the dialog. The row leaves the parent panel, then its
        // record leaves the shared list at index; both must refer to the same position, or another
        // row's record is dropped. Removing index 1 of three shifts the record at 2 down to 1.
        allPanel.getParentPanel().remove(this);
        DulyReportPojo.getInstance().getDulyStockBusinessList().remove(index);
        // When the last row is removed, a fresh form is added with addForm(null, 0) so the parent
        // does not stay empty, and the section state is set to NOSELECT.
        if (allPanel.getParentPanel().getComponents().length == 0) {
            allPanel.addForm(null, 0);
            //设置状态
            ReportMatterUtil.dulyReportStateChange("dulyStockBusinessList", ReportFlag.NOSELECT);
        }
        // Repaints the parent, then calls resetFormIndex once both the panel and the list have
        // shrunk.
        allPanel.getParentPanel().updateUI();
        allPanel.resetFormIndex();
        //点击，左侧数据填写情况标红，也要刷新。
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStockBusinessList.name", 0, true);
    }


    /**
     * true greys out both affirmation panels and false makes them usable again; the constructor
     * calls it with false, and setEnabled uses both paths.
     */
    public void updateStandardAffirmUI(boolean noCheckSelected) {
        if (noCheckSelected) {
            //置灰
            xFCheckboxPanelstockStandardAffirm.setEnabled(false);
            //置灰
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
        } else {
            xFCheckboxPanelstockStandardAffirm.setEnabled(true);
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(true);
        }
    }

    /**
     * createUIComponents runs first; then the remaining widgets are created, given texts from the
     * bundles.duly.stockbusiness resource bundle and placed on a nine-column grid with rows 0 to
     * 15. The row and column sizes set here are replaced by refreshLayoutTable when the
     * constructor runs.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();
        // Every label text is read by key from this bundle; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.stockbusiness");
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
        ((GridBagLayout) getLayout()).rowHeights = new int[]{61, 59, 66, 66, 66, 66,
                78, 60, 72, 87, 73, 72, 83, 79, 95, 35, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labelname ----
        labelname.setText(bundle.getString("XFDStockbusinessForm.labelname.text"));
        // The weights 21.4 and 78.6 add up to 100, splitting row 0 between the label and the name
        // combobox, which spans columns 1 to 8.
        add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.4, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xFComboboxOtherlabelname ----
        add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 8, 1, 78.6, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelTitle1 ----
        labelTitle1.setText(bundle.getString("XFDStockbusinessForm.labelTitle1.text"));
        // Section titles span all nine columns.
        add(labelTitle1, new GridBagConstraints(0, 1, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockName ----
        labelstockName.setText(bundle.getString("XFDStockbusinessForm.labelstockName.text"));
        add(labelstockName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Rows that pair two fields use one split: first label in column 0, first value across
        // columns 1 to 6, second label in column 7 and second value in column 8.
        add(xFInputLabelstockName, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockCode ----
        labelstockCode.setText(bundle.getString("XFDStockbusinessForm.labelstockCode.text"));
        add(labelstockCode, new GridBagConstraints(7, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelstockCode, new GridBagConstraints(8, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockCapital ----
        labelstockCapital.setText(bundle.getString("XFDStockbusinessForm.labelstockCapital.text"));
        add(labelstockCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelstockCapital ========
        {
            panelstockCapital.setBackground(Color.white);
            panelstockCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelstockCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelstockCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelstockCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelstockCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelstockCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            // The input gets weight 10 and the unit label 0 in the wrapper's own grid, so the
            // input takes all extra width and the label stays anchored west.
            panelstockCapital.add(xFInputLabelstockCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelstockCapitalW ----
            labelstockCapitalW.setText(bundle.getString("XFDStockbusinessForm.labelstockCapitalW.text"));
            labelstockCapitalW.setBackground(Color.white);
            panelstockCapital.add(labelstockCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelstockCapital, new GridBagConstraints(1, 3, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFDStockbusinessForm.labelpersonalCapital.text"));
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
            labelpersonalCapitalW.setText(bundle.getString("XFDStockbusinessForm.labelpersonalCapitalW.text"));
            labelpersonalCapitalW.setBackground(Color.white);
            panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelpersonalCapital, new GridBagConstraints(8, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockTo ----
        labelstockTo.setText(bundle.getString("XFDStockbusinessForm.labelstockTo.text"));
        add(labelstockTo, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFtextAreastockTo, new GridBagConstraints(1, 4, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelsignDate ----
        labelsignDate.setText(bundle.getString("XFDStockbusinessForm.labelsignDate.text"));
        add(labelsignDate, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelsignDate, new GridBagConstraints(1, 5, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldueDate ----
        labeldueDate.setText(bundle.getString("XFDStockbusinessForm.labeldueDate.text"));
        add(labeldueDate, new GridBagConstraints(7, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePaneldueDate, new GridBagConstraints(8, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstockStandardAffirm ----
        labelstockStandardAffirm.setText(bundle.getString("XFDStockbusinessForm.labelstockStandardAffirm.text"));
        add(labelstockStandardAffirm, new GridBagConstraints(0, 6, 7, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstockStandardAffirm, new GridBagConstraints(7, 6, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelTitle2 ----
        labelTitle2.setText(bundle.getString("XFDStockbusinessForm.labelTitle2.text"));
        add(labelTitle2, new GridBagConstraints(0, 7, 9, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerName ----
        labelmanagerName.setText(bundle.getString("XFDStockbusinessForm.labelmanagerName.text"));
        add(labelmanagerName, new GridBagConstraints(0, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelmanagerName, new GridBagConstraints(1, 8, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerCode ----
        labelmanagerCode.setText(bundle.getString("XFDStockbusinessForm.labelmanagerCode.text"));
        add(labelmanagerCode, new GridBagConstraints(7, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelmanagerCode, new GridBagConstraints(8, 8, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcontrollerState ----
        labelcontrollerState.setText(bundle.getString("XFDStockbusinessForm.labelcontrollerState.text"));
        add(labelcontrollerState, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelcontrollerState, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFDStockbusinessForm.labelshareholderState.text"));
        add(labelshareholderState, new GridBagConstraints(7, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(8, 9, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpaidCapital ----
        labelpaidCapital.setText(bundle.getString("XFDStockbusinessForm.labelpaidCapital.text"));
        add(labelpaidCapital, new GridBagConstraints(0, 10, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpaidCapital ========
        {
            panelpaidCapital.setBackground(Color.white);
            panelpaidCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelpaidCapital.setName("stockBusinessList.A");
            panelpaidCapital.setLayout(new GridBagLayout());
            ((GridBagLayout) panelpaidCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
            ((GridBagLayout) panelpaidCapital.getLayout()).rowHeights = new int[]{0, 0};
            ((GridBagLayout) panelpaidCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
            ((GridBagLayout) panelpaidCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};
            // Here the weights are 99 against 1 and the unit label fills its cell, so the label
            // also takes a small share of any extra width.
            panelpaidCapital.add(xFInputLabelpaidCapital, new GridBagConstraints(0, 0, 1, 1, 99.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpaidCapitalW ----
            labelpaidCapitalW.setText(bundle.getString("XFDStockbusinessForm.labelpaidCapitalW.text"));
            labelpaidCapitalW.setBackground(Color.white);
            panelpaidCapital.add(labelpaidCapitalW, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // Row 10 packs paid capital across columns 1 to 2, the proportion label in 3, the
        // proportion panel across 4 to 6 and the paid date label and picker in 7 and 8.
        add(panelpaidCapital, new GridBagConstraints(1, 10, 2, 1, 15.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFDStockbusinessForm.labelproportion.text"));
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
            labelproportionP.setText(bundle.getString("XFDStockbusinessForm.labelproportionP.text"));
            labelproportionP.setBackground(Color.white);
            panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelproportion, new GridBagConstraints(4, 10, 3, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpaidDateMonth ----
        labelpaidDateMonth.setText(bundle.getString("XFDStockbusinessForm.labelpaidDateMonth.text"));
        add(labelpaidDateMonth, new GridBagConstraints(7, 10, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelpaidDateMonth, new GridBagConstraints(8, 10, 1, 1, 20.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFDStockbusinessForm.labelreceivedCapital.text"));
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
            labelreceivedCapitalW.setText(bundle.getString("XFDStockbusinessForm.labelreceivedCapitalW.text"));
            labelreceivedCapitalW.setBackground(Color.white);
            panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        // The received capital panel spans columns 1 to 8, the full value width.
        add(panelreceivedCapital, new GridBagConstraints(1, 11, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFDStockbusinessForm.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 12, 1, 1, 5.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Row 12 holds the position yes/no panel in column 1, the position label across 2 to 3,
        // the position input across 4 to 6 and its date label and picker in 7 and 8.
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 12, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFDStockbusinessForm.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 12, 2, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(4, 12, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionDateMonth ----
        labelpositionDateMonth.setText(bundle.getString("XFDStockbusinessForm.labelpositionDateMonth.text"));
        add(labelpositionDateMonth, new GridBagConstraints(7, 12, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelpositionDateMonth, new GridBagConstraints(8, 12, 1, 1, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labelmanagerStandardAffirm ----
        labelmanagerStandardAffirm.setText(bundle.getString("XFDStockbusinessForm.labelmanagerStandardAffirm.text"));
        add(labelmanagerStandardAffirm, new GridBagConstraints(0, 13, 7, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelmanagerStandardAffirm, new GridBagConstraints(7, 13, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldetail ----
        labeldetail.setText(bundle.getString("XFDStockbusinessForm.labeldetail.text"));
        add(labeldetail, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(xFtextAreadetail, new GridBagConstraints(1, 14, 8, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // The remove button sits alone in row 15, anchored east in the last column.
        add(buttonRemove, new GridBagConstraints(8, 15, 1, 1, 0.0, 0.0,
                GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }


    /**
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {

        // Sizes and borders one direct child from its grid cell. It overwrites the layout's column
        // widths and weights and its row heights and weights with fixed tables, sums the widths
        // and heights of the cells the component spans, sets that as its preferred size when both
        // are positive, and then adds a border from createBorder. The tables hold the same values
        // on every call, so the order in which children are visited does not matter.
        GridBagLayout layout = (GridBagLayout) this.getLayout();

        // GridBagLayout.getConstraints returns a copy, so reading gridx, gridy, gridwidth and
        // gridheight from it does not change the layout.
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int width = 0;
        int height = 0;

        //单元格的大小。
        int cellSize = 6 * 4;

        // cellSize is 6 * 4 = 24 pixels. The big font widens column 0 from 210 to 240 while the
        // other eight columns stay the same; the medium widths add up to 980, and the column
        // weights equal them, so column 0 gets 210/980 of any extra space.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            //------   表格列空间。 ----------------------大字体
            layout.columnWidths = new int[]{240, 130, 20, 130, 70, 20, 20, 190, 190};
        } else {
            //------   表格列空间。 ----------------------中字体
            layout.columnWidths = new int[]{210, 130, 20, 130, 70, 20, 20, 190, 190};
        }
        //------   表格列权重 ----------------------
        layout.columnWeights = new double[]{210.0, 130.0, 20.0, 130.0, 70.0, 20.0, 20.0, 190.0, 190.0};
        //------   表格行空间。 ----------------------
        layout.rowHeights = new int[]{0, cellSize * 3, 0, cellSize * 3, 0, cellSize * 3, cellSize * 3,
                cellSize * 3, 0, cellSize * 5, cellSize * 3, cellSize * 3, 0, cellSize * 3, 0};

        // These are the row heights in effect: rows 1, 3, 5, 7, 10 and 11 get 72, rows 6, 9 and 13
        // get 120, and rows 0, 2, 4, 8, 12 and 14 get 0. The table has 15 entries, so row 15,
        // which holds the remove button, has none.
        layout.rowHeights = new int[]{0, cellSize * 3, 0, cellSize * 3, 0, cellSize * 3, cellSize * 5,
                cellSize * 3, 0, cellSize * 5, cellSize * 3, cellSize * 3, 0, cellSize * 5, 0};

        // Fallback heights for zero-height cells, used only by components that are not inputs,
        // text panes or checkbox panels: 72 for rows 0 to 8 and 10 to 13, 120 for row 9 and 192
        // for row 14.
        int[] rowHeights = {cellSize * 3, cellSize * 3, cellSize * 3, cellSize * 3,
                cellSize * 3, cellSize * 3, cellSize * 3, cellSize * 3,
                cellSize * 3, cellSize * 5, cellSize * 3, cellSize * 3, cellSize * 3, cellSize * 3, cellSize * 8};
        //------   表格行空间。 ----------------------


        //表格权重
        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0, 0.0,
                0.0, 0.0, 0.0};

        // Sums the widths of the spanned columns: panelproportion at gridx 4 with width 3 gets 70
        // + 20 + 20 = 110, and a title spanning all nine columns gets 980 with the medium font.
        for (int i = 0; i < layout.columnWidths.length; i++) {

            if (i >= x && i < (x + gridw)) {

                width = width + layout.columnWidths[i];
            }

        }

        // Sums the heights of the spanned rows from the table in effect; a row past its end, such
        // as row 15, adds nothing.
        for (int i = 0; i < layout.rowHeights.length; i++) {

            if (i >= y && i < (y + gridh)) {

                height = height + layout.rowHeights[i];
            }

        }
        /*
         * 输入框、文本框和复选框以外的组件，行高为0时改用默认行高
         * */
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane)
                && !(cop instanceof XFCheckboxPanel)) {
            // Inputs, text panes and checkbox panels in a zero-height row keep height 0 and so get
            // no preferred size; xFInputLabelstockName in row 2 and xFtextAreadetail in row 14 are
            // such cases. A component of another type in row 0 and column 0 instead gets 210 by 72
            // with the medium font.
            if (height == 0) {

                for (int i = 0; i < rowHeights.length; i++) {

                    if (i >= y && i < (y + gridh)) {

                        height = height + rowHeights[i];
                    }

                }
            }
        }
        // With a zero width or height the component keeps its current preferred size; buttonRemove
        // is one case, since neither table has a row 15.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // Stores the constraints copy back unchanged.
        layout.setConstraints(cop, current);
        // xAll is 9 and yAll is 15 after the tables above, so createBorder treats the right side
        // of column 8 and the bottom of row 14 as the outer edges.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        // The border goes on through the first matching type in the chain below; a component
        // matching none keeps its current border, and any JPanel subclass takes the first branch.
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
     * @param xStart gridx (左x)
     * @param width  gridwidth
     * @param yStart gridy (左y)
     * @param height gridheight
     * @param col    所有列
     * @param row    所有行
     * @return
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {

        // 默认 上、左、下、右。 各是1
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        // Each side starts at 1 pixel and becomes 2 where the cell touches an outer edge of the
        // grid. With col 9 and row 15, labelname at (0,0,1,1) gets top 2, left 2, bottom 1 and
        // right 1, and the name combobox at (1,0,8,1) gets top 2 and right 2 because 1 + 8 = 9.
        if (xStart == 0) {
            left = 2;
        }

        if (yStart == 0) {
            top = 2;
        }

        if ((xStart + width) == col) {

            right = 2;
        }

        // The bottom becomes 2 only when the cell ends exactly at row: with row 15 the cells in
        // row 14 qualify, while buttonRemove in row 15 ends at 16 and keeps 1.
        if ((yStart + height) == row) {
            bottom = 2;
        }

        // All four sides are drawn in the XFTitle.Color from UIManager.
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Switches the row between editable and read-only using the record at getIndex() in the shared
     * list, which must hold an entry at that index.
     */
    @Override
    public void setEnabled(boolean enabled) {
        DulyStockBusiness stockBusinessPojo = DulyReportPojo.getInstance().getDulyStockBusinessList().get(getIndex());
        if (enabled) {
            // Enabling turns the affirmation panels back on, then lets the record's yes/no values
            // decide the dependent inputs.
            updateStandardAffirmUI(false);
            excludeState(stockBusinessPojo);
        } else {
            // Disabling forces the dependent inputs off without clearing their values, then greys
            // both affirmation panels.
            excludeState(stockBusinessPojo, true);
            xFCheckboxPanelstockStandardAffirm.setEnabled(false);
            xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
        }
    }


    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFlabel labelname;
    /**
     * Investor name combobox from ComboboxUtil.createSpouseXFComboboxOther; initData selects an
     * entry in it only when the record has a spouseId or a relation.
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
    private CustomerDatePanel customerDatePanelsignDate;
    private XFlabel labeldueDate;
    private CustomerDatePanel customerDatePaneldueDate;
    private XFlabel labelstockStandardAffirm;
    /**
     * Affirmation panel built from the normStatus items; updateStandardAffirmUI and setEnabled
     * grey it out together with the manager one.
     */
    private XFCheckboxPanel xFCheckboxPanelstockStandardAffirm;
    private XFlabel labelTitle2;
    private XFlabel labelmanagerName;
    private XFInputPane xFInputLabelmanagerName;
    private XFlabel labelmanagerCode;
    private XFInputPane xFInputLabelmanagerCode;
    private XFlabel labelcontrollerState;
    /**
     * Controller yes/no panel; it has no dependent inputs and only takes part in disableNo.
     */
    private XFCheckboxPanel xFCheckboxPanelcontrollerState;
    private XFlabel labelshareholderState;
    /**
     * Shareholder yes/no panel; code "0" disables paid capital, proportion, received capital and
     * the paid date.
     */
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpaidCapital;
    private XFPanel panelpaidCapital;
    private XFInputPane xFInputLabelpaidCapital;
    private JLabel labelpaidCapitalW;
    private XFlabel labelproportion;
    private XFPanel panelproportion;
    private XFInputPane xFInputLabelproportion;
    private JLabel labelproportionP;
    private XFlabel labelpaidDateMonth;
    private CustomerDatePanel customerDatePanelpaidDateMonth;
    private XFlabel labelreceivedCapital;
    private XFPanel panelreceivedCapital;
    private XFInputPane xFInputLabelreceivedCapital;
    private JLabel labelreceivedCapitalW;
    private XFlabel labelpositionState;
    /**
     * Position yes/no panel; code "0" disables the position input and the position date.
     */
    private XFCheckboxPanel xFCheckboxPanelpositionState;
    private XFlabel labelposition;
    private XFInputPane xFInputLabelposition;
    private XFlabel labelpositionDateMonth;
    private CustomerDatePanel customerDatePanelpositionDateMonth;
    private XFlabel labelmanagerStandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelmanagerStandardAffirm;
    private XFlabel labeldetail;
    /**
     * Detail pane built in createUIComponents and capped at 3000 characters in updateName.
     */
    private XFJTextPane xFtextAreadetail;
    /**
     * Created in createUIComponents with the handler that calls buttonRemoveMouseClicked.
     */
    private XFRemovePanel buttonRemove;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
