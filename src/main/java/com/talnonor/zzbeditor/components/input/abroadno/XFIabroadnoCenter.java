/*
 * Builds a Swing pane that shows InputReportPojo's abroadNoList as editable rows, each with a card
 * number, issue and validity dates, a yes/no safekeep choice, a custodian field and remark
 * checkboxes. initComponents lays out a title panel and six header labels; the embedded
 * XFDefaultTable then loads rows and hands each pojo back to addRow through addRowUI. A row whose
 * card number is still used in abroadList cannot be deleted. After a delete, rows are renumbered
 * and the card-number choices in the abroad and passport tables are rebuilt from the current
 * lists. addRow also writes to the shared CarNoOldData cache and sets a ListenerCache flag.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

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
import com.talnonor.zzbeditor.components.input.passportno.CarNoOldData;
import com.talnonor.zzbeditor.components.input.passportno.XFIpassportCenter;
import com.talnonor.zzbeditor.entity.common.cache.ListenerCache;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.CheckFocusLostListener;
import com.talnonor.zzbeditor.listener.input.abroadno.DateEnabledListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.input.abroadno.IssueDateChangeListener;
import com.talnonor.zzbeditor.listener.input.abroadno.SafekeepListener;
import com.talnonor.zzbeditor.listener.input.abroadno.ValidityDateChangeListener;
import com.talnonor.zzbeditor.listener.input.abroadno.ValidityDateDateChangeAbroadListener;
import com.talnonor.zzbeditor.listener.input.passportno.CarnoFocusListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;

import org.apache.commons.lang3.StringUtils;

public class XFIabroadnoCenter extends JLayeredPane implements XFtableable {
	/**
	 * Drops every row and loads the rows again from the pojo list; the checked exceptions the
	 * table declares are rethrown unchecked, so callers need no handler.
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

	@Override
	public void setSelectedIndex(int selectedIndex) {
		this.table.setSelectedIndex(selectedIndex);
	}

	@Override
	public int getSelectedIndex() {
		return this.table.getSelectedIndex();
	}

	@Override
	public List<XFrow> getDataModel() {
		return table.getDataModel();
	}

	/**
	 * Inside the anonymous table below, `this` is the table, so these fields give it the outer
	 * pane: getJComponentUI returns thisComponent and addRowUI calls THIS.addRow.
	 */
	private JLayeredPane thisComponent = this;
	private XFIabroadnoCenter THIS = this;

	public XFDefaultTable getTable() {
		return table;
	}

	/**
	 * Table set up for this pane: two initial rows, rows bound to abroadNoList entries of type
	 * IAbroadNoPojo, and hooks that guard and follow a delete.
	 */
	private XFDefaultTable table = new XFDefaultTable() {

		@Override
		public boolean beforeDel() {
			// Shows the warning and answers false when checkCardNo finds the selected row's card
			// number in abroadList.
			if (!checkCardNo()) {
				ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作", "提示");
				return false;
			}
			return true;
		}

		@Override
		public void afterDel() {
			// Renumbers the remaining rows from 0 so each index matches its position; for example,
			// after deleting row 0 of three, the old rows 1 and 2 become 0 and 1.
			for (int i = 0; i < this.getDataModel().size(); i++) {
				XFrow r = this.getDataModel().get(i);
				r.setIndex(i);
			}
			resetCard();
			// The cache key is the card field name plus the row position, the same format addRow
			// writes, so each key is refreshed for its new position.
			for (int i = 0; i < InputReportPojo.getInstance().getAbroadNoList().size(); i++) {
				IAbroadNoPojo abroadNo = InputReportPojo.getInstance().getAbroadNoList().get(i);
				// 用当前数据覆盖缓存的旧值,否则第1行的卡号是旧数据会提示保存
				CarNoOldData.putOldData("abroadNoList.cardNo" + i, abroadNo.getCardNo() == null ? "" : abroadNo.getCardNo());
			}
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
			return "abroadNoList";
		}

		@Override
		public Class getPojoClass() {
			return IAbroadNoPojo.class;
		}

		@Override
		public void addRowUI(Object o, int rownum) {
			THIS.addRow((IAbroadNoPojo) o, rownum);

		}

		@Override
		public JComponent getJComponentUI() {
			return thisComponent;
		}
	};

	/**
	 * 重置证件号
	 */
	private void resetCard() {

		// 其他港澳台个人通行证
		List<Item> cardNoList = new ArrayList<Item>();
		// Collects the non-blank card numbers of this table in list order, keeping duplicates; for
		// example, cards "A1", "" and "B2" give the items A1 and B2.
		for (IAbroadNoPojo abroadNoPojo : InputReportPojo.getInstance().getAbroadNoList()) {
			if (StringUtils.isBlank(abroadNoPojo.getCardNo())) {
				continue;
			}
			cardNoList.add(new Item(abroadNoPojo.getCardNo(), abroadNoPojo.getCardNo(), 1, false));
		}
		// Each abroad-table row's card combobox gets the new list and is reselected from
		// abroadList at the same index, so abroadList needs an entry for every row index of that
		// table.
		for (XFrow r : XFIabroadCenter.abroadTable.getDataModel()) {
			XFDefaultRow row = (XFDefaultRow) r;
			for (JComponent component : row.getRowModel()) {
				if ("abroadList.cardNo".equals(component.getName())) {
					XFComboboxFindSave ff = (XFComboboxFindSave) component;
					ff.resetItem(cardNoList);
					//重新设置值，防止出国情况中的证件号已经被删掉后，editableCombox无法识别
					ff.setSelectItemByCode(InputReportPojo.getInstance().getAbroadList().get(row.getIndex()).getCardNo());
				}
			}
		}

		// 通行证
		List<Item> cardNoList2 = new ArrayList<Item>();
		// Passport rows offer the pass numbers first and then this table's numbers; with pass "P1"
		// and the list above, the order is P1, A1, B2.
		for (IPassportnoPojo passportnoPojo : InputReportPojo.getInstance().getPassportnoList()) {
			if (StringUtils.isBlank(passportnoPojo.getCardNo())) {
				continue;
			}
			cardNoList2.add(new Item(passportnoPojo.getCardNo(), passportnoPojo.getCardNo(), 1, false));
		}
		cardNoList2.addAll(cardNoList);

		// 护照
		for (XFrow r : XFIpassportCenter.PassportTable.getDataModel()) {
			XFDefaultRow row = (XFDefaultRow) r;
			for (JComponent component : row.getRowModel()) {
				if ("passportList.cardNo".equals(component.getName())) {
					XFComboboxFindSave ff = (XFComboboxFindSave) component;
					ff.resetItem(cardNoList2);
					//重新设置值，防止出国情况中的证件号已经被删掉后，editableCombox无法识别
					ff.setSelectItemByCode(InputReportPojo.getInstance().getPassportList().get(row.getIndex()).getCardNo());
				}
			}
		}

	}

	/**
	 * @return 是否检验成功 出国情况中使用
	 */
	private boolean checkCardNo() {
		// Card numbers already used by abroad records, in list order; null entries are kept.
		List<String> slist = InputReportPojo.getInstance().getAbroadList().stream().map(f -> f.getCardNo()).collect(Collectors.toList());
		// Works on the selected row and expects the card input to be its first component, which
		// addRow ensures by adding it first; if the first component has another name, the check
		// passes.
		int index = table.getSelectedIndex();
		XFDefaultRow row = (XFDefaultRow) table.getDataModel().get(index);
		JComponent component = row.getRowModel().get(0);
		if ("abroadNoList.cardNo".equals(component.getName())) {
			XFInputPane label = (XFInputPane) component;
			if (slist.contains(label.getText())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Lays out the header first, then loads the rows through the table.
	 */
	public XFIabroadnoCenter() {
		initComponents();
		init();

		GridBagLayout layout = (GridBagLayout) this.getLayout();
	}

	/**
	 * Loads the initial rows; checked exceptions are wrapped as in resetData.
	 */
	private void init() {
		try {
			getTable().initData();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private final int initRowNum = 2;

	public int getInitRowNum() {
		return initRowNum;
	}

	/**
	 * 添加行
	 *
	 * @param abroadnoPojo
	 */
	public void addRow(IAbroadNoPojo abroadnoPojo) {
		// Appends the new row after the current last row.
		addRow(abroadnoPojo, getTable().getDataModel().size());
	}

	/**
	 * 添加行
	 *
	 * @param abroadnoPojo
	 * @param rowNum
	 */
	public void addRow(IAbroadNoPojo abroadnoPojo, int rowNum) {

		List<Item> itemList2 = new ArrayList<Item>();

		List<Item> itemList = new ArrayList<Item>();

		itemList2 = new ArrayList<Item>();
		// 是否托管
		List<SysCodePojo> jzgl = ConstantCacheUtils.getSysCodeList("safekeep");
		// Only codes "01" and "02" from the "safekeep" code list become choices, labelled yes and
		// no; any other code is dropped.
		for (SysCodePojo pojo : jzgl) {
			if ("01".equals(pojo.getCode())) {
				Item item = new Item(pojo.getCode(), "是", 2, false);
				itemList2.add(item);
			} else if ("02".equals(pojo.getCode())) {
				Item item = new Item(pojo.getCode(), "否", 2, false);
				itemList2.add(item);
			}
		}

		itemList = new ArrayList<Item>();
		// 备注
		List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList("passportPs");
		// From the "passportPs" codes, "01" is left out and "04" is the only item built with its
		// last flag true; all other codes keep their cached names.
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

		List<JComponent> rowModel = new ArrayList<JComponent>();
		XFInputPane cardNo = new XFInputPane();
		// Limits card numbers to at most nine ASCII letters or digits; the empty string also
		// matches.
		cardNo.getxFJTextPane().setPat("[a-zA-Z0-9]{0,9}");

		cardNo.setPlaceholderText("");
		Date tbdate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
		CustomerDatePanel issueDate = new CustomerDatePanel(null, true, null, PojoUtils.localDateToDate(tbdate));
		issueDate.styleSetup();
		CustomerDatePanel validityDate = new CustomerDatePanel(true);
		validityDate.styleSetup();

		XFCheckboxPanel safekeep = new XFCheckboxPanel(itemList2, 2, null, null);
		XFCheckboxPanel remark = new XFCheckboxPanel(itemList, 1, null, null);

		issueDate.setPreferredSize(new Dimension(170, 0));
		validityDate.setPreferredSize(new Dimension(170, 0));
		XFInputPane custodian = new XFInputPane();
		custodian.getxFJTextPane().setMaxLength(100);
		// Other code in this class finds fields by these names, such as checkCardNo and the
		// CarNoOldData key. The order in which they are added below sets each column and must stay
		// aligned with the six weights and the six header labels.
		cardNo.setName("abroadNoList.cardNo");
		issueDate.setName("abroadNoList.issueDate");
		validityDate.setName("abroadNoList.validityDate");
		safekeep.setName("abroadNoList.safekeep");
		custodian.setName("abroadNoList.custodian");
		remark.setName("abroadNoList.remark");
		remark.setMarkName("abroadNoList.remarkEntry");
		rowModel.add(cardNo);
		rowModel.add(issueDate);
		rowModel.add(validityDate);
		rowModel.add(safekeep);
		rowModel.add(custodian);
		rowModel.add(remark);

		// Every checkbox in the safekeep panel gets a SafekeepListener that links its state to the
		// custodian field.
		for (Component cc : safekeep.getComponents()) {
			if (cc instanceof JCheckBox) {
				JCheckBox checkBox = (JCheckBox) cc;
				checkBox.addItemListener(new SafekeepListener(safekeep, custodian));
			}
		}

		// Two title rows: the title panel sits in layout row 0 and the labels in row 1.
		int titleRowCount = 2;

		// 权重
		int[] weightx = {15, 15, 15, 5, 30, 18};

		table.setWeightx(weightx);
		table.setTitleRowCount(titleRowCount);
		XFDefaultRow row = new XFDefaultRow(rowModel);
		// The 0 passed here is the card number's position in rowModel.
		cardNo.getxFJTextPane().addFocusListener(new CheckFocusLostListener(cardNo.getName(), row, 0));
		cardNo.getxFJTextPane().addFocusListener(new CarnoFocusListener(row, cardNo));
		// The row is inserted first, and its fields are filled from the pojo afterwards.
		this.table.addRow(rowNum, row);
		cardNo.setText(abroadnoPojo.getCardNo());
		issueDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getIssueDate()));
		validityDate.setValue(PojoUtils.localDateToDate(abroadnoPojo.getValidityDate()));
		safekeep.setSelectValue(abroadnoPojo.getSafekeep());
		// 选“否”时清空并禁用保管人
		if("02".equals(safekeep.getSelectValue())){
			custodian.setTextEmpty();
			custodian.setEnabled(false);
			custodian.getxFJTextPane().setEnabled(false);
		}
		custodian.setText(abroadnoPojo.getCustodian());
		remark.setSelectValue(abroadnoPojo.getRemark());
		remark.setInputText(abroadnoPojo.getRemarkEntry());
		updateUI();
		// Validity dates may run from the loaded issue date to a hundred years after today; this
		// runs after issueDate has its value, so the lower bound uses that date.
		validityDate.getDateSettings().setDateRangeLimits(issueDate.getDatePicker().getDate(), LocalDate.now().plusYears(100));

		// The date listeners are attached only after setValue has loaded the pojo dates, so
		// loading a row does not trigger them; they react only to later edits.
		issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));
		issueDate.getDatePicker().addDateChangeListener(new DateEnabledListener(validityDate));
		validityDate.getDatePicker().addDateChangeListener(new IssueDateChangeListener(issueDate, validityDate));

		validityDate.getDatePicker().addDateChangeListener(new ValidityDateChangeListener(remark));

		// 监听，为出国情况中其他港澳台个人通行证所用
		issueDate.getDatePicker().addDateChangeListener(new IssueDateChangeAbroadListener(rowNum));
		validityDate.getDatePicker().addDateChangeListener(new ValidityDateDateChangeAbroadListener(rowNum));

		// Raises the shared static flag in ListenerCache once this row's listeners are in place.
		ListenerCache.InputAbroadnoCardNoListenerIsOK = true;

		// 缓存旧值
		CarNoOldData.putOldData(cardNo.getName() + row.getIndex(), cardNo.getText());

	}

	Insets defaultInsets = new Insets(0, 0, 0, 0);

	/**
	 * 生成GridBagConstraints，居中并双向填充
	 *
	 * @param gridx
	 * @param gridy
	 * @param weightx
	 */
	private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
		// Builds constraints for one grid cell at (gridx, gridy) with the given horizontal weight,
		// no vertical weight, fill in both directions and no insets.
		return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, defaultInsets, 0, 0);
	}

	private GridBagConstraints newConstraints2(int gridx, int gridy, double weightx) {
		// Same as newConstraints but anchored west; with fill BOTH the component fills its cell,
		// so the anchor makes no visible difference.
		return new GridBagConstraints(gridx, gridy, 1, 1, weightx, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, defaultInsets, 0, 0);
	}
	private TitlePanel titlePanel1;
	private XFlabel xFlabel1;
	private XFlabel xFlabel2;
	private XFlabel xFlabel3;
	private XFlabel xFlabel4;
	private XFlabel xFlabel5;
	private XFlabel xFlabel6;

	private void initComponents() {
		// Label texts come from this bundle; a missing key throws MissingResourceException while
		// the pane is being built.
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroadno");
		titlePanel1 = new TitlePanel();
		xFlabel1 = new XFlabel();
		xFlabel2 = new XFlabel();
		xFlabel3 = new XFlabel();
		xFlabel4 = new XFlabel();
		xFlabel5 = new XFlabel();
		xFlabel6 = new XFlabel();

		//======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {90, 90, 91, 85, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
		// The title spans the six label columns of row 0; the final column and row entries carry
		// weight 1.0E-4.
		add(titlePanel1, new GridBagConstraints(0, 0, 6, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel1 ----
		xFlabel1.setText(bundle.getString("XFIabroadnoCenter.xFlabel1.text"));
		// The header labels fill row 1, columns 0 to 5, with weights 10, 5, 5, 5, 14 and 18.
		// GridBagLayout shares extra width in proportion to these weights, so the first column
		// gets about 10/57 of it.
		add(xFlabel1, new GridBagConstraints(0, 1, 1, 1, 10.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel2 ----
		xFlabel2.setText(bundle.getString("XFIabroadnoCenter.xFlabel2.text"));
		add(xFlabel2, new GridBagConstraints(1, 1, 1, 1, 5.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel3 ----
		xFlabel3.setText(bundle.getString("XFIabroadnoCenter.xFlabel3.text"));
		add(xFlabel3, new GridBagConstraints(2, 1, 1, 1, 5.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel4 ----
		xFlabel4.setText(bundle.getString("XFIabroadnoCenter.xFlabel4.text"));
		add(xFlabel4, new GridBagConstraints(3, 1, 1, 1, 5.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel5 ----
		xFlabel5.setText(bundle.getString("XFIabroadnoCenter.xFlabel5.text"));
		add(xFlabel5, new GridBagConstraints(4, 1, 1, 1, 14.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- xFlabel6 ----
		xFlabel6.setText(bundle.getString("XFIabroadnoCenter.xFlabel6.text"));
		add(xFlabel6, new GridBagConstraints(5, 1, 1, 1, 18.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

	}
}
