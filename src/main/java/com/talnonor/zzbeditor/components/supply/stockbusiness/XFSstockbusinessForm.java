/*
 * Builds and drives a Swing form for one entry of the stock business list held by the
 * InputSupplyReportPojo singleton; the entry's position in that list is kept in the inherited
 * index field. The constructor creates and lays out the controls (initComponents calls
 * createUIComponents first), names them, and wires validation and date listeners. It then sizes
 * and borders each direct child through refreshLayoutTable. initData copies a record into the
 * controls, and clicks on the shareholder and position panels switch their dependent fields on or
 * off, clearing them in both the controls and the list entry when code "0" is picked. disableNo
 * ties the controller, shareholder and position panels together, and the remove button deletes
 * both this panel and its list entry before calling resetFormIndex on the owning
 * XFSstockbusinessAll.
 */
package com.talnonor.zzbeditor.components.supply.stockbusiness;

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
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.supply.stockbusiness.StockBusinessDateChangeListener;
import com.talnonor.zzbeditor.listener.supply.stockbusiness.StockBusinessFocusAdapter;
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
 * index, getIndex and setIsSupply are not declared here, so they come from XFInputDefaultForm.
 * Every read or write of the shared stock business list goes through index, so it has to match
 * this form's position in that list.
 */
public class XFSstockbusinessForm extends XFInputDefaultForm {
	/**
	 * Owning container: buttonRemoveMouseClicked detaches this form from its parent panel, adds a
	 * blank form there when none is left, and calls resetFormIndex on it.
	 */
	private XFSstockbusinessAll allPanel;
	private XFlabel labelname;
	/**
	 * Name selector built by ComboboxUtil in createUIComponents; initData changes its selection
	 * only when the record's spouseId or relation is non-blank.
	 */
	private PopupMenuCombobox xFComboboxOtherlabelname;
	private XFlabel labelTitle1;
	private XFlabel labelstockName;
	private XFInputPane xFInputLabelstockName;
	private XFlabel labelstockCode;
	private XFInputPane xFInputLabelstockCode;
	private XFlabel labelstockCapital;
	/**
	 * panelstockCapital holds the stock capital pane and its unit label labelstockCapitalW side by
	 * side in a two-column sub-grid; the personal, paid and received capital groups below follow
	 * the same layout.
	 */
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
	 * Created in createUIComponents with the report date as its third argument; every change to it
	 * resets the lower limit of customerDatePaneldueDate's range.
	 */
	private CustomerDatePanel customerDatePanelsignDate;
	private XFlabel labeldueDate;
	/**
	 * Its allowed range is set from the sign date, both in initData and in the sign-date listener
	 * added in initValidate.
	 */
	private CustomerDatePanel customerDatePaneldueDate;
	private XFlabel labelstockStandardAffirm;
	/**
	 * Enabled and disabled together with xFCheckboxPanelmanagerStandardAffirm through
	 * updateStandardAffirmUI and setEnabled.
	 */
	private XFCheckboxPanel xFCheckboxPanelstockStandardAffirm;
	private XFlabel labelTitle2;
	private XFlabel labelmanagerName;
	private XFInputPane xFInputLabelmanagerName;
	private XFlabel labelmanagerCode;
	private XFInputPane xFInputLabelmanagerCode;
	private XFlabel labelcontrollerState;
	/**
	 * The controller, shareholder and position panels are all built from the same sfCode item
	 * list; disableNo looks for the box whose action command is "0" in each of them.
	 */
	private XFCheckboxPanel xFCheckboxPanelcontrollerState;
	private XFlabel labelshareholderState;
	/**
	 * Its background is the colour that setLabelColor and both enable methods copy onto enabled
	 * fields, for the position group as well.
	 */
	private XFCheckboxPanel xFCheckboxPanelshareholderState;
	private XFlabel labelpaidCapital;
	/**
	 * panelpaidCapital, panelproportion and panelreceivedCapital, with their panes and
	 * customerDatePanelpaidDateMonth, make up the group that enabledShareholderState turns on or
	 * off.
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
	 * Year-month selector whose settings get a YearMonthReportVetoPolicy built from the report
	 * date.
	 */
	private YearMonthDateSelector customerDatePanelpaidDateMonth;
	private XFlabel labelreceivedCapital;
	private XFPanel panelreceivedCapital;
	private XFInputPane xFInputLabelreceivedCapital;
	private JLabel labelreceivedCapitalW;
	private XFlabel labelpositionState;
	private XFCheckboxPanel xFCheckboxPanelpositionState;
	private XFlabel labelposition;
	/**
	 * The position pane and customerDatePanelpositionDateMonth make up the group that
	 * enabledPosition turns on or off.
	 */
	private XFInputPane xFInputLabelposition;
	private XFlabel labelpositionDateMonth;
	private YearMonthDateSelector customerDatePanelpositionDateMonth;
	private XFlabel labelmanagerStandardAffirm;
	private XFCheckboxPanel xFCheckboxPanelmanagerStandardAffirm;
	private XFlabel labeldetail;
	/**
	 * Added straight into the form's grid rather than wrapped in an XFInputPane, and given a
	 * 500-character cap in updateName.
	 */
	private XFJTextPane xFtextAreadetail;
	/**
	 * Created in createUIComponents; a click goes to buttonRemoveMouseClicked.
	 */
	private XFRemovePanel buttonRemove;

	/**
	 * 设置每个控件的name
	 */
	public void updateName() {
		// Gives each control a dotted name of the form supplyReport.stockBusinessList.<field>,
		// which initValidate passes to its listeners. It also caps text length: 50 for both names,
		// 100 for both codes, 200 for the position, and 500 for stockTo and detail. Capital,
		// proportion and date controls get a name only; their input is limited by the patterns in
		// initValidate.
		xFComboboxOtherlabelname.setName("supplyReport.stockBusinessList.name");
		xFInputLabelstockName.setName("supplyReport.stockBusinessList.stockName");
		xFInputLabelstockName.getxFJTextPane().setMaxLength(50);
		xFInputLabelstockCode.setName("supplyReport.stockBusinessList.stockCode");
		xFInputLabelstockCode.getxFJTextPane().setMaxLength(100);
		xFInputLabelstockCapital.setName("supplyReport.stockBusinessList.stockCapital");
		xFInputLabelpersonalCapital.setName("supplyReport.stockBusinessList.personalCapital");
		xFtextAreastockTo.setName("supplyReport.stockBusinessList.stockTo");
		xFtextAreastockTo.getxFJTextPane().setMaxLength(500);

		customerDatePanelsignDate.setName("supplyReport.stockBusinessList.signDate");
		customerDatePaneldueDate.setName("supplyReport.stockBusinessList.dueDate");

		xFCheckboxPanelstockStandardAffirm.setName("supplyReport.stockBusinessList.stockStandardAffirm");
		xFInputLabelmanagerName.setName("supplyReport.stockBusinessList.managerName");
		xFInputLabelmanagerName.getxFJTextPane().setMaxLength(50);
		xFInputLabelmanagerCode.setName("supplyReport.stockBusinessList.managerCode");
		xFInputLabelmanagerCode.getxFJTextPane().setMaxLength(100);
		xFCheckboxPanelcontrollerState.setName("supplyReport.stockBusinessList.controllerState");
		xFCheckboxPanelshareholderState.setName("supplyReport.stockBusinessList.shareholderState");
		xFInputLabelpaidCapital.setName("supplyReport.stockBusinessList.paidCapital");
		xFInputLabelproportion.setName("supplyReport.stockBusinessList.proportion");
		customerDatePanelpaidDateMonth.setName("supplyReport.stockBusinessList.paidDateMonth");
		xFInputLabelreceivedCapital.setName("supplyReport.stockBusinessList.receivedCapital");
		xFCheckboxPanelpositionState.setName("supplyReport.stockBusinessList.positionState");
		xFInputLabelposition.setName("supplyReport.stockBusinessList.position");
		xFInputLabelposition.getxFJTextPane().setMaxLength(200);
		customerDatePanelpositionDateMonth.setName("supplyReport.stockBusinessList.positionDateMonth");

		xFCheckboxPanelmanagerStandardAffirm.setName("supplyReport.stockBusinessList.managerStandardAffirm");

		xFtextAreadetail.setName("supplyReport.stockBusinessList.detail");
		xFtextAreadetail.setMaxLength(500);
	}

	/**
	 * Copies one record into the controls without writing anything back to the list. Every getter
	 * is called on the argument directly, so a null record throws NullPointerException at the
	 * first setText.
	 */
	public void initData(IStockBusinessPojo iStockBusinessPojo) {
		// Prints the whole record as JSON to standard output on every call.
		System.out.println("IStockBusinessPojo===" + JSON.toJSONString(iStockBusinessPojo));
		xFInputLabelstockName.setText(iStockBusinessPojo.getStockName());
		xFInputLabelstockCode.setText(iStockBusinessPojo.getStockCode());
		// Null amounts show as an empty pane. Otherwise the "#.####" pattern keeps at most four
		// decimals, rounding the rest, and drops trailing zeros: 1500.50 shows as 1500.5 and
		// 3.14159 as 3.1416.
		xFInputLabelstockCapital.setText(iStockBusinessPojo.getStockCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getStockCapital()));
		xFInputLabelpersonalCapital.setText(iStockBusinessPojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getPersonalCapital()));
		xFtextAreastockTo.setText(iStockBusinessPojo.getStockTo());
		xFInputLabelmanagerName.setText(iStockBusinessPojo.getManagerName());
		xFInputLabelmanagerCode.setText(iStockBusinessPojo.getManagerCode());
		xFInputLabelpaidCapital.setText(iStockBusinessPojo.getPaidCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getPaidCapital()));
		// Proportion keeps up to ten decimals, the same count the proportion pattern in
		// initValidate accepts, so 33.3333333333 shows unchanged.
		xFInputLabelproportion.setText(iStockBusinessPojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.##########", iStockBusinessPojo.getProportion()));
		xFInputLabelreceivedCapital.setText(iStockBusinessPojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####", iStockBusinessPojo.getReceivedCapital()));
		xFInputLabelposition.setText(iStockBusinessPojo.getPosition());
		xFtextAreadetail.setText(iStockBusinessPojo.getDetail());

		// The standard-affirm and controller selections are loaded before excludeState, because
		// disableNo, run from inside excludeState, reads the controller panel's current selection.
		xFCheckboxPanelmanagerStandardAffirm.setSelectValue(iStockBusinessPojo.getManagerStandardAffirm());
		xFCheckboxPanelstockStandardAffirm.setSelectValue(iStockBusinessPojo.getStockStandardAffirm());
		xFCheckboxPanelcontrollerState.setSelectValue(iStockBusinessPojo.getControllerState());
		// excludeState passes init=true, so loading a record only switches groups on or off and
		// never clears the values set above.
		excludeState(iStockBusinessPojo);

		// The due date's allowed range runs from the loaded sign date to 100 years after today and
		// is set before the due date is applied. A record without a sign date leaves the due-date
		// range as it was.
		if (iStockBusinessPojo.getSignDate() != null) {
			customerDatePanelsignDate.getDatePicker().setDate(PojoUtils.localDateToDate(iStockBusinessPojo.getSignDate()));
			customerDatePaneldueDate.getDateSettings().setDateRangeLimits(customerDatePanelsignDate.getDatePicker().getDate(), LocalDate.now().plusYears(100L));
		}


		if (iStockBusinessPojo.getDueDate() != null) {
			customerDatePaneldueDate.getDatePicker().setDate(PojoUtils.localDateToDate(iStockBusinessPojo.getDueDate()));
		}

		// Month values are shown as text produced by DateUtils.toDateCN; a null month leaves the
		// selector's current text alone.
		if (iStockBusinessPojo.getPaidDateMonth() != null) {
			customerDatePanelpaidDateMonth.setText(DateUtils.toDateCN(iStockBusinessPojo.getPaidDateMonth()));
		}

		if (iStockBusinessPojo.getPositionDateMonth() != null) {
			customerDatePanelpositionDateMonth.setText(DateUtils.toDateCN(iStockBusinessPojo.getPositionDateMonth()));
		}

		// isAllBlank is true only when both values are null, empty or whitespace; in that case the
		// name selector is not touched.
		if (!StringUtils.isAllBlank(iStockBusinessPojo.getSpouseId(), iStockBusinessPojo.getRelation())) {
			ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname, iStockBusinessPojo.getSpouseId(), iStockBusinessPojo.getRelation(), iStockBusinessPojo.getName());
		}

		// Runs after all fields are filled, as the last step of loading.
		setIsSupply(iStockBusinessPojo.getIsSupply());
	}

	private void excludeState(IStockBusinessPojo iStockBusinessPojo) {
		//按数据设置股东及职务相关项的可用状态
		excludeState(iStockBusinessPojo, false);
	}

	/**
	 * @param iStockBusinessPojo 当前记录的数据
	 * @param no                 true=相关项全部禁用；false=按数据决定是否可用
	 */
	private void excludeState(IStockBusinessPojo iStockBusinessPojo, boolean no) {

		// The shareholder selection is loaded before its group is switched. The disableNo call
		// inside enabledShareholderState still sees the old position selection, but
		// enabledPosition runs disableNo again after the position value is loaded, so that last
		// pass sees all three values.
		xFCheckboxPanelshareholderState.setSelectValue(iStockBusinessPojo.getShareholderState());

		// Code "0" or no=true disables the group. Any other code, including null, enables it.
		// init=true means the data stays in place either way.
		if ("0".equals(iStockBusinessPojo.getShareholderState()) || no) {
			enabledShareholderState(false, true);
		} else {
			enabledShareholderState(true, true);
		}

		xFCheckboxPanelpositionState.setSelectValue(iStockBusinessPojo.getPositionState());

		// Same rule as for the shareholder group: "0" or no=true disables, anything else enables,
		// and nothing is cleared.
		if ("0".equals(iStockBusinessPojo.getPositionState()) || no) {
			enabledPosition(false, true);
		} else {
			enabledPosition(true, true);
		}
	}


	/**
	 * @param allPanel 整体面板
	 * @param index    当前记录索引
	 */
	public XFSstockbusinessForm(XFSstockbusinessAll allPanel, int index) {
		// initComponents must run first, because every field used below is created either there or
		// in createUIComponents.
		initComponents();
		// Removes the own borders of the five numeric panes. These panes sit inside bordered
		// sub-panels, and refreshLayoutTable only visits direct children of the form, so nothing
		// puts a border back on them later.
		xFInputLabelstockCapital.setBorder(null);
		xFInputLabelpersonalCapital.setBorder(null);
		xFInputLabelpaidCapital.setBorder(null);
		xFInputLabelproportion.setBorder(null);
		xFInputLabelreceivedCapital.setBorder(null);
		// Names are set before initValidate, and index is stored before it too. The focus and date
		// listeners take the component name as a value when they are created, so a later rename
		// does not reach them; they read the form's current index.
		updateName();
		// index is assigned before initValidate, which passes its current int value into each
		// listener it creates.
		this.allPanel = allPanel;
		this.index = index;
		// One font, looked up as fontHeiTiBold24 in UIManager, is applied to the four unit labels,
		// the percent label and both section titles.
		Font font = UIManager.getFont("fontHeiTiBold24");
		labelstockCapitalW.setFont(font);
		labelpersonalCapitalW.setFont(font);
		labelpaidCapitalW.setFont(font);
		labelreceivedCapitalW.setFont(font);
		labelproportionP.setFont(font);
		labelTitle1.setFont(font);
		labelTitle2.setFont(font);

		// Background comes from the XFWhite.Color key in UIManager.
		setBackground(UIManager.getColor("XFWhite.Color"));
		// Both dependent groups start enabled without clearing anything; initData or setEnabled
		// can switch them off afterwards.
		enabledShareholderState(true, true);
		enabledPosition(true, true);
		//设置校验信息
		initValidate();
		//默认启用标准确认选项
		updateStandardAffirmUI(false);

		// Only the form's direct children are visited. The panes and unit labels nested in
		// sub-panels keep the sizes their sub-panels give them.
		for (Component cop : getComponents()) {
			refreshLayoutTable(cop);
		}

		//添加右击菜单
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
	 * 设置数据校验
	 */
	private void initValidate() {

		//金额输入框失去焦点时的处理
		xFInputLabelstockCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelstockCapital, xFInputLabelstockCapital.getName(), index));
		// Only stock, personal and paid capital get a StockBusinessFocusAdapter; received capital
		// and proportion are limited by their patterns alone here. Each adapter receives its own
		// pane, that pane's name and the index.
		xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelpersonalCapital.getName(), index));
		xFInputLabelpaidCapital.getxFJTextPane().addFocusListener(new StockBusinessFocusAdapter(xFInputLabelpaidCapital, xFInputLabelpaidCapital.getName(), index));

		// The sign-date picker gets two listeners: this StockBusinessDateChangeListener and,
		// further down, the one that moves the due-date limit.
		customerDatePanelsignDate.getDatePicker().addDateChangeListener(new StockBusinessDateChangeListener(customerDatePanelsignDate, customerDatePanelsignDate.getName(), index));

		//金额：最多7位整数、4位小数
		xFInputLabelstockCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
		// Taken as a whole-string match, this accepts either 0 or an integer of one to seven
		// digits with no leading zero, optionally followed by a dot and up to four digits. So
		// 1234567.1234 and 12. pass, while 012 and 12345678 fail.
		xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
		xFInputLabelpaidCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
		// Received capital uses the same amount pattern. The proportion pattern that follows is an
		// alternation: one or two digits with up to ten decimals, or exactly 100. So 5, 05 and
		// 99.5 pass, while 100.0 and 100.5 fail.
		xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
		//占比：0-100，最多10位小数
		xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");

		//到期日期不得早于签署日期
		customerDatePanelsignDate.getDatePicker().addDateChangeListener(new DateChangeListener() {
			@Override
			public void dateChanged(DateChangeEvent dateChangeEvent) {
				// Keeps the due date's lower limit equal to the current sign date on each change,
				// and recomputes the upper limit as 100 years from today. A cleared sign date is
				// passed as the lower limit unchanged.
				customerDatePaneldueDate.getDateSettings().setDateRangeLimits(customerDatePanelsignDate.getDatePicker().getDate(), LocalDate.now().plusYears(100L));
			}
		});


	}

	/**
	 * 可用时背景色跟checkbox保持一致，否则为灰色
	 */
	private void setLabelColor(JPanel panel, boolean enabled) {
		// The enabled colour is taken from xFCheckboxPanelshareholderState even when the position
		// fields call this, so both groups match that panel. Disabled groups use the
		// XFNoCheck.Color key.
		if (enabled) {
			panel.setBackground(xFCheckboxPanelshareholderState.getBackground());
		} else {
			panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
		}
		// Only direct children are recoloured, each to the background the panel has just been
		// given.
		for (Component component : panel.getComponents()) {
			component.setBackground(panel.getBackground());
		}
	}


	/**
	 * 股东状态为否时，禁用：
	 * 实缴出资金额、占比、已出资金额、出资年月
	 *
	 * @param enabled true=恢复；false=禁用
	 * @param init    true=仅设置可用状态，不清空数据
	 */
	private void enabledShareholderState(boolean enabled, boolean init) {
		// Switches the received capital, proportion and paid capital panes and the paid month
		// selector together, then colours the three wrapping sub-panels to match.
		xFInputLabelreceivedCapital.setEnabled(enabled);
		xFInputLabelproportion.setEnabled(enabled);
		xFInputLabelpaidCapital.setEnabled(enabled);
		customerDatePanelpaidDateMonth.setEnabled(enabled);
		setLabelColor(panelpaidCapital, enabled);
		setLabelColor(panelproportion, enabled);
		setLabelColor(panelreceivedCapital, enabled);
		// With init=true (constructor, initData, setEnabled) only enabled state and colour change.
		// A click passes init=false, and only then is a disabled group emptied, both in its
		// controls and in the list entry at index.
		if (!enabled && !init) {
			//手动禁用时清空相关输入与数据
			xFInputLabelreceivedCapital.setEmpty();
			xFInputLabelproportion.setEmpty();
			xFInputLabelpaidCapital.setEmpty();
			customerDatePanelpaidDateMonth.setText(null);
			setLabelColor(panelpaidCapital, enabled);
			setLabelColor(panelproportion, enabled);
			setLabelColor(panelreceivedCapital, enabled);
			// The only guard is that the list is non-empty; the entry at index has to exist
			// whenever this runs with a non-empty list.
			if (InputSupplyReportPojo.getInstance().getStockBusinessList().size() > 0) {
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setReceivedCapital(null);
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setProportion(null);
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setPaidCapital(null);
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setPaidDateMonth(null);
			}
		}

		//启用时同步背景色
		if (enabled) {
			// When enabling, the personal capital pane, the proportion and received capital panes
			// and the paid month selector take the shareholder panel's background.
			xFInputLabelpersonalCapital.setBackground(xFCheckboxPanelshareholderState.getBackground());
			xFInputLabelproportion.setBackground(xFCheckboxPanelshareholderState.getBackground());
			xFInputLabelreceivedCapital.setBackground(xFCheckboxPanelshareholderState.getBackground());
			customerDatePanelpaidDateMonth.setBackground(xFCheckboxPanelshareholderState.getBackground());
		}
		// Runs after every switch so that the "0" boxes follow the current selections.
		disableNo();
	}

	/**
	 * 控制人、股东、职务三项中任意两项均为否时，
	 * 禁用第三项的“否”选项，否则恢复
	 */
	private void disableNo() {
		// Does nothing unless isNoCheck() is true on at least one of the three panels. Otherwise
		// each pair of panels is checked in turn: when both have code "0" selected, the "0" box of
		// the third panel is disabled, and otherwise it is enabled again. Example: controller 0,
		// shareholder 0, position 1 disables only position's "0" box, so a click cannot set all
		// three to "0".
		if (xFCheckboxPanelcontrollerState.isNoCheck() || xFCheckboxPanelshareholderState.isNoCheck() || xFCheckboxPanelpositionState.isNoCheck()) {
			Item selectItem1 = xFCheckboxPanelcontrollerState.getSelectItem();
			Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();
			Item selectItem3 = xFCheckboxPanelpositionState.getSelectItem();
			if ("0".equals(selectItem1.getCode()) && "0".equals(selectItem2.getCode())) {
				// Only the first box whose action command is "0" is changed; the loop stops there.
				// The same search is repeated for each panel below.
				List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(false);
						break;
					}
				}
			} else {
				List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(true);
						break;
					}
				}
			}
			// Controller and position both at "0" lock the shareholder panel's "0" box.
			if ("0".equals(selectItem1.getCode()) && "0".equals(selectItem3.getCode())) {
				List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(false);
						break;
					}
				}
			} else {
				List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(true);
						break;
					}
				}
			}
			// Shareholder and position both at "0" lock the controller panel's "0" box.
			if ("0".equals(selectItem2.getCode()) && "0".equals(selectItem3.getCode())) {
				List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(false);
						break;
					}
				}
			} else {
				List<JCheckBox> checkBox = xFCheckboxPanelcontrollerState.getCheckBox();
				for (JCheckBox logoJCheckbox : checkBox) {
					if ("0".equals(logoJCheckbox.getActionCommand())) {
						logoJCheckbox.setEnabled(true);
						break;
					}
				}
			}
		}
	}

	/**
	 * 职务状态为否时，禁用：
	 * 职务、任职年月
	 *
	 * @param enabled true=恢复；false=禁用
	 * @param init    true=仅设置可用状态，不清空数据
	 */
	private void enabledPosition(boolean enabled, boolean init) {
		xFInputLabelposition.setEnabled(enabled);
		customerDatePanelpositionDateMonth.setEnabled(enabled);
		// Unlike the shareholder group, here the pane and month selector themselves are passed to
		// setLabelColor, so their direct children are recoloured.
		setLabelColor(xFInputLabelposition, enabled);
		setLabelColor(customerDatePanelpositionDateMonth, enabled);
		// As with shareholders, clearing happens only for a click (init=false) that disables the
		// group: the pane and month are emptied and the entry's position and month are set to
		// null.
		if (!enabled && !init) {

			//手动禁用时清空相关输入与数据
			xFInputLabelposition.setEmpty();
			customerDatePanelpositionDateMonth.setText(null);
			// Same guard as in enabledShareholderState: the list must be non-empty, and the entry
			// at index must exist.
			if (InputSupplyReportPojo.getInstance().getStockBusinessList().size() > 0) {
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setPosition(null);
				InputSupplyReportPojo.getInstance().getStockBusinessList().get(index).setPositionDateMonth(null);
			}
		}

		//启用时同步背景色
		if (enabled) {
			// The enabled colour is taken from the position panel here, while setLabelColor above
			// used the shareholder panel's colour.
			xFInputLabelposition.setBackground(xFCheckboxPanelpositionState.getBackground());
			customerDatePanelpositionDateMonth.setBackground(xFCheckboxPanelpositionState.getBackground());
		}
		// Keeps the "0" boxes in step after the position group changes.
		disableNo();
	}

	/**
	 * 创建自定义控件
	 */
	private void createUIComponents() {

		// Builds the controls that need constructor arguments or listeners. initComponents calls
		// this before it creates the remaining fields and does not replace anything made here.
		xFtextAreadetail = new XFJTextPane(true);

		// Items with code group normStatus feed both standard-affirm panels; sfCode feeds the
		// three state panels.
		List<Item> normStatusList = new Item().getItemsByCode("normStatus");

		List<Item> sfCode = Item.getSfCode();

		//首项合并显示
		for (int i = 0; i < normStatusList.size(); i++) {
			// Only the first item is changed, given merge width 4 and row 0; an empty list leaves
			// the loop with nothing to do.
			if (i == 0) {
				normStatusList.get(i).setMergeX(4);
				normStatusList.get(i).setPositionY(i);
			}
		}

		/**
		 * 股东状态监听
		 */
		MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
			// Reacts only when isNoCheck() is true. A selected item with code "0" disables and
			// clears the group. Any other selection, or no selection at all, takes the enabling
			// branch, which never clears.
			@Override
			public void mouseClicked(MouseEvent e) {

				if (xFCheckboxPanelshareholderState.isNoCheck()) {
					Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
					if (selectItem != null && "0".equals(selectItem.getCode())) {
						//股东为否，则将相关信息置为空，且控制为非可编辑状态
						enabledShareholderState(false, false);
					} else {
						//股东为是
						enabledShareholderState(true, false);
					}
				}

			}
		};
		/**
		 * 职务监听
		 */
		MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {

				// Mirrors the shareholder listener for the position group: code "0" disables and
				// clears, anything else enables.
				if (xFCheckboxPanelpositionState.isNoCheck()) {
					Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
					if (selectItem != null && "0".equals(selectItem.getCode())) {
						//担任职务为否，则将相关信息置为空，且控制为非可编辑状态
						enabledPosition(false, false);
					} else {
						//担任职务为是
						enabledPosition(true, false);
					}
				}

			}
		};
		/**
		 * 控制监听
		 */
		MouseAdapter xFCheckboxPanelcontrollerStateListener = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// No fields depend on the controller choice, so a click only re-runs the "0"-box
				// rule.
				disableNo();
			}
		};


		// Both standard-affirm panels are given the same normStatusList and Item objects, so the
		// first-item change above applies to both.
		xFCheckboxPanelmanagerStandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);

		xFCheckboxPanelstockStandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);
		// The three state panels share the sfCode list and each receives its listener at
		// construction. The listeners read the panel fields only when clicked, so it is enough
		// that the fields are assigned by then.
		xFCheckboxPanelcontrollerState = new XFCheckboxPanel(sfCode, 3, null, null, 1, new MouseAdapter[]{xFCheckboxPanelcontrollerStateListener});
		xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode, 3, null, null, 1, new MouseAdapter[]{xFCheckboxPanelshareholderStateListener});
		xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode, 3, null, null, 1, new MouseAdapter[]{xFCheckboxPanelpositionStateListener});

		// The name selector comes from ComboboxUtil, with a placeholder text on its free-text pane
		// for names that are not in the list.
		xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOtherSupply(true, false, "");
		xFComboboxOtherlabelname.getOtherTextPane().setPlaceholderText("请填写其他姓名");
		// Label text and click handler are fixed here; the handler only delegates to
		// buttonRemoveMouseClicked.
		buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				buttonRemoveMouseClicked(e);
			}
		});
		// Each month selector gets its own settings object. The veto policy is set on those
		// settings after the selector has been built from them.
		YearMonthDatePickerSettings yearMonthDatePickerSettings = new YearMonthDatePickerSettings();
		customerDatePanelpositionDateMonth = new YearMonthDateSelector(yearMonthDatePickerSettings);
		yearMonthDatePickerSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
		// The report date is read from InputSupplyReportPojo's basic info while the form is being
		// built, so that basic info must already be loaded. The sign-date panel below takes the
		// same date.
		YearMonthDatePickerSettings yearMonthDatePickerPaidSettings = new YearMonthDatePickerSettings();
		customerDatePanelpaidDateMonth = new YearMonthDateSelector(yearMonthDatePickerPaidSettings);
		yearMonthDatePickerPaidSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
		//初始化日期：签署日期
		customerDatePanelsignDate = new CustomerDatePanel(null, null, PojoUtils.localDateToDate(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
	}

	/**
	 * 删除这条记录
	 */
	private void buttonRemoveMouseClicked(MouseEvent e) {
		// 弹出提示框，确认是否删除
		if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")) {
			return;
		}
		// Cancelling the dialog returns before anything changes. Once confirmed, both the panel
		// and the list entry at index are removed. List.remove(int) shifts later entries down:
		// with three records, deleting index 1 moves the old index-2 entry to position 1, while
		// its form still holds index 2 until resetFormIndex runs.
		allPanel.getParentPanel().remove(this);
		//移除本index对应的数据
		InputSupplyReportPojo.getInstance().getStockBusinessList().remove(index);
		// If that was the last form, a blank one is added at index 0 so the section is not left
		// without a form.
		if (allPanel.getParentPanel().getComponents().length == 0) {
			allPanel.addForm(null, 0);
		}
		// Refreshes the parent panel after the form has been removed or added.
		allPanel.getParentPanel().updateUI();
		// Runs after both removals and after any blank form has been added.
		allPanel.resetFormIndex();
		// Refreshes the supply side panel for the stockBusinessList.name key.
		RequiredMsgUtils.refreshSupplyLeftPanel("stockBusinessList.name", 0, true);
	}


	/**
	 * 启用或禁用标准确认选项
	 */
	public void updateStandardAffirmUI(boolean noCheckSelected) {
		// true disables both standard-affirm panels and false enables both. The constructor and
		// setEnabled(true) pass false.
		if (noCheckSelected) {
			xFCheckboxPanelstockStandardAffirm.setEnabled(false);
			xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
		} else {
			xFCheckboxPanelstockStandardAffirm.setEnabled(true);
			xFCheckboxPanelmanagerStandardAffirm.setEnabled(true);
		}
	}

	/**
	 * 初始化所有组件
	 */
	private void initComponents() {

		// createUIComponents runs before anything else here, so its controls exist before they are
		// placed in the grid below.
		createUIComponents();

		// Every label text comes from the bundles.input.stockbusiness resource bundle. A missing
		// key throws MissingResourceException while the form is being built.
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
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {61, 59, 66, 66, 66, 66, 78, 60, 72, 87, 73, 72, 83, 79, 95, 35, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

		//---- labelname ----
		labelname.setText(bundle.getString("XFIStockbusiness.labelname.text"));
		// The grid uses columns 0–8 and rows 0–15. The column and row arrays set just above are
		// replaced once the constructor runs refreshLayoutTable on each child. Row 0 holds the
		// name label and the selector spanning columns 1–8.
		add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.4, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 8, 1, 78.6, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labelTitle1 ----
		labelTitle1.setText(bundle.getString("XFIStockbusiness.labelTitle1.text"));
		add(labelTitle1, new GridBagConstraints(0, 1, 9, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labelstockName ----
		labelstockName.setText(bundle.getString("XFIStockbusiness.labelstockName.text"));
		add(labelstockName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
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
			// Each amount sub-panel has a white background, a blue line border and its own
			// two-column grid.
			panelstockCapital.setBackground(Color.white);
			panelstockCapital.setBorder(new LineBorder(new Color(0x2082ed)));
			panelstockCapital.setLayout(new GridBagLayout());
			((GridBagLayout)panelstockCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout)panelstockCapital.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panelstockCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
			((GridBagLayout)panelstockCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
			// Weight 10 for the pane against 0 for the unit label gives the pane all spare width
			// in the sub-panel.
			panelstockCapital.add(xFInputLabelstockCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.BOTH,
					new Insets(0, 0, 0, 0), 0, 0));

			//---- labelstockCapitalW ----
			labelstockCapitalW.setText(bundle.getString("XFIStockbusiness.labelstockCapitalW.text"));
			labelstockCapitalW.setBackground(Color.white);
			panelstockCapital.add(labelstockCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
					new Insets(0, 0, 0, 0), 0, 0));
		}
		// Stock capital spans columns 1–6 of row 3, and personal capital takes column 8.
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
			((GridBagLayout)panelpersonalCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout)panelpersonalCapital.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panelpersonalCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
			((GridBagLayout)panelpersonalCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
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
		add(xFtextAreastockTo, new GridBagConstraints(1, 4, 8, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labelsignDate ----
		labelsignDate.setText(bundle.getString("XFIStockbusiness.labelsignDate.text"));
		add(labelsignDate, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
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
		add(labelstockStandardAffirm, new GridBagConstraints(0, 6, 7, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		add(xFCheckboxPanelstockStandardAffirm, new GridBagConstraints(7, 6, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labelTitle2 ----
		labelTitle2.setText(bundle.getString("XFIStockbusiness.labelTitle2.text"));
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
			// The three sub-panels in the shareholder-dependent group are named with the suffixes
			// A, B and C.
			panelpaidCapital.setName("supplyReport.stockBusinessList.A");
			panelpaidCapital.setLayout(new GridBagLayout());
			((GridBagLayout)panelpaidCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout)panelpaidCapital.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panelpaidCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
			((GridBagLayout)panelpaidCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
			// Here the pane has weight 99 against the label's 1, so almost all spare width goes to
			// the pane, and the label fills in both directions.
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
		// Row 10 is split as follows: paid capital label in column 0 and sub-panel in columns 1–2,
		// proportion label in column 3 and sub-panel in 4–6, month label in column 7 and selector
		// in 8.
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
			panelproportion.setName("supplyReport.stockBusinessList.B");
			panelproportion.setLayout(new GridBagLayout());
			((GridBagLayout)panelproportion.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout)panelproportion.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panelproportion.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
			((GridBagLayout)panelproportion.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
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
			panelreceivedCapital.setName("supplyReport.stockBusinessList.C");
			panelreceivedCapital.setLayout(new GridBagLayout());
			((GridBagLayout)panelreceivedCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
			((GridBagLayout)panelreceivedCapital.getLayout()).rowHeights = new int[] {0, 0};
			((GridBagLayout)panelreceivedCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
			((GridBagLayout)panelreceivedCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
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
		// Received capital fills columns 1–8 of row 11 on its own.
		add(panelreceivedCapital, new GridBagConstraints(1, 11, 8, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labelpositionState ----
		labelpositionState.setText(bundle.getString("XFIStockbusiness.labelpositionState.text"));
		add(labelpositionState, new GridBagConstraints(0, 12, 1, 1, 5.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		// Row 12: state panel in column 1, position label in columns 2–3, position pane in 4–6,
		// month label in 7, selector in 8.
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
		add(xFCheckboxPanelmanagerStandardAffirm, new GridBagConstraints(7, 13, 2, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- labeldetail ----
		labeldetail.setText(bundle.getString("XFIStockbusiness.labeldetail.text"));
		add(labeldetail, new GridBagConstraints(0, 14, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		add(xFtextAreadetail, new GridBagConstraints(1, 14, 8, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		// The remove button sits alone in row 15, column 8, anchored east and filling vertically
		// only.
		add(buttonRemove, new GridBagConstraints(8, 15, 1, 1, 0.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
	}


	/**
	 * 为单个组件设置尺寸与边框线
	 *
	 * @param cop 单个组件
	 */
	private void refreshLayoutTable(Component cop) {
		//得到单个组件的约束条件
		GridBagLayout layout = (GridBagLayout) getLayout();
		// getConstraints returns a copy. It is read here for position and span, and the same
		// values are stored back below.
		GridBagConstraints current = layout.getConstraints(cop);
		int x = current.gridx;
		int y = current.gridy;
		int gridw = current.gridwidth;
		int gridh = current.gridheight;
		//调整列宽、行统一高度
		int size = 24;
		// Only column 0 depends on the font type: 220 for the big font, 210 otherwise. The other
		// eight widths are fixed.
		if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
			layout.columnWidths = new int[]{220, 130, 20, 130, 70, 20, 20, 190, 190};
		} else {
			layout.columnWidths = new int[]{210, 130, 20, 130, 70, 20, 20, 190, 190};
		}
		// The weights equal the widths, so spare width is shared in proportion: column 7 gets 190
		// parts for every 20 that column 2 gets.
		layout.columnWeights = new double[]{210, 130, 20, 130, 70, 20, 20, 190, 190};
		layout.rowHeights = new int[]{0, size * 3, 0, size * 3, 0, size * 3, size * 3, size * 3, 0, size * 5, size * 3, size * 3, 0, size * 3, 0};
		// Only this second array takes effect. With size 24 it gives 72 for rows 1, 3, 5, 7, 10
		// and 11, 120 for rows 6, 9 and 13, and 0 (no minimum) for rows 0, 2, 4, 8, 12 and 14.
		layout.rowHeights = new int[]{0, size * 3, 0, size * 3, 0, size * 3, size * 5, size * 3, 0, size * 5, size * 3, size * 3, 0, size * 5, 0};
		// Fallback heights: 72 for each row, except 120 for row 9 and 192 for row 14. They are
		// used only by the branch below.
		int[] heights = new int[]{size * 3, size * 3, size * 3, size * 3, size * 3, size * 3, size * 3, size * 3, size * 3, size * 5, size * 3, size * 3, size * 3, size * 3, size * 8};
		// All rows get weight 0, so extra vertical space is not handed out to any row.
		layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		// 设置单个组件宽
		int width = 0;
		// Width is the sum of the spanned column widths. For example, the name selector at column
		// 1 spanning 8 columns gets 130+20+130+70+20+20+190+190 = 770.
		for (int i = 0; i < layout.columnWidths.length; i++) {
			if (i >= x && i < x + gridw) {
				width += layout.columnWidths[i];
			}
		}

		// 设置单个组件高
		int height = 0;
		// Height is the sum of the spanned row heights, so a component that lies only in
		// zero-height rows sums to 0.
		for (int i = 0; i < layout.rowHeights.length; i++) {
			if (i >= y && i < y + gridh) {
				height += layout.rowHeights[i];
			}
		}
		// A component of another type whose rows sum to 0 takes its height from the fallback array
		// instead: a 1×1 cell at row 0, column 0 would become 210×72 under the normal font.
		// XFInputPane, XFJTextPane and XFCheckboxPanel never use the fallback, so
		// xFInputLabelstockName at row 2, spanning columns 1–6, gets width 390 but height 0.
		if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && height == 0) {
			for (int i = 0; i < heights.length; i++) {
				if (i >= y && i < y + gridh) {
					height += heights[i];
				}
			}
		}
		// Preferred size is set only when both sums are positive, so the stock name pane above
		// keeps its own preferred size. Row 15, holding the remove button, lies outside both
		// 15-entry arrays and sums to height 0.
		if (width > 0 && height > 0) {
			cop.setPreferredSize(new Dimension(width, height));
		}
		// Stores the constraints back unchanged, so the component keeps its cell after its
		// preferred size has been changed.
		layout.setConstraints(cop, current);

		// 获得行列约束
		int xAll = layout.columnWidths.length;
		// With 9 column widths and 15 row heights, createBorder treats column 8 and row 14 as the
		// outer right and bottom edges.
		int yAll = layout.rowHeights.length;

		// 设置边框
		Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
		// The border goes to the first type that matches. JPanel is tested first, so any JPanel
		// subclass takes that branch, and a component of none of these types gets no border.
		if (cop instanceof JPanel) {
			((JPanel) cop).setBorder(border);
		} else if (cop instanceof JLabel) {
			((JLabel) cop).setBorder(border);
		} else if (cop instanceof JTextField) {
			((JTextField) cop).setBorder(border);
		} else if (cop instanceof JTextArea) {
			((JTextArea) cop).setBorder(border);
		} else if (cop instanceof JComboBox) {
			((JComboBox<?>) cop).setBorder(border);
		} else if (cop instanceof XFJTextPane) {
			((XFJTextPane) cop).setBorder(border);
		} else if (cop instanceof XFInputPane) {
			((XFInputPane) cop).setBorder(border);
		} else if (cop instanceof YearMonthDateSelector) {
			((YearMonthDateSelector) cop).setBorder(border);
		}
	}

	public Border createBorder(int x, int gridwidth, int y, int gridheight, int xAll, int yAll) {
		// 行、列边线，外沿加粗
		int up = 1;
		int left = 1;
		int down = 1;
		int right = 1;
		// Each cell draws all four of its own sides: 1 pixel inside the table, 2 on an outer edge.
		// Left and top are thick in column 0 or row 0; right and bottom are thick when the span
		// ends at xAll or yAll. With 9 and 15, the detail pane at column 1, row 14, spanning 8
		// columns, gets up 1, left 1, down 2, right 2.
		if (x == 0) {
			left = 2;
		}
		if (y == 0) {
			up = 2;
		}
		if (x + gridwidth == xAll) {
			right = 2;
		}
		if (y + gridheight == yAll) {
			down = 2;
		}
		// The line colour comes from the XFTitle.Color key in UIManager.
		return BorderFactory.createMatteBorder(up, left, down, right, UIManager.getColor("XFTitle.Color"));
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Reads the list entry at getIndex(), so that entry must exist before this is called. Only
		// the controls named below change; the form's own enabled flag is left as it was.
		IStockBusinessPojo iStockBusinessPojo = InputSupplyReportPojo.getInstance().getStockBusinessList().get(getIndex());
		// Enabling turns the standard-affirm panels back on and then re-derives both dependent
		// groups from the stored data.
		if (enabled) {
			updateStandardAffirmUI(false);
			excludeState(iStockBusinessPojo);
		} else {
			// Disabling forces both dependent groups off with no=true, which keeps their data, and
			// then turns off both standard-affirm panels. The three state checkbox panels are not
			// disabled here.
			excludeState(iStockBusinessPojo, true);
			xFCheckboxPanelstockStandardAffirm.setEnabled(false);
			xFCheckboxPanelmanagerStandardAffirm.setEnabled(false);
		}
	}

	public void refreshEnabled() {
		// Each of the three panes is checked separately. Only a pane that is already disabled is
		// set disabled again, and the sub-panel paired with it here is greyed. Enabled panes are
		// left as they are.
		if (!xFInputLabelpersonalCapital.isEnabled()) {
			xFInputLabelpersonalCapital.setEnabled(false);
			setLabelColor(panelpaidCapital, false);
		}
		if (!xFInputLabelproportion.isEnabled()) {
			xFInputLabelproportion.setEnabled(false);
			setLabelColor(panelproportion, false);
		}
		if (!xFInputLabelreceivedCapital.isEnabled()) {
			xFInputLabelreceivedCapital.setEnabled(false);
			setLabelColor(panelreceivedCapital, false);
		}

	}
}
