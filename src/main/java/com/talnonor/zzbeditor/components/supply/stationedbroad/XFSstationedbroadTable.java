/*
 * Renders the stationed-abroad records as an editable grid: a header of six localized labels, then
 * one row per IStationedAbroadPojo in the shared InputSupplyReportPojo list. Each row holds a
 * spouse combobox, a country/area tree selector, a city input, year-month pickers for departure
 * and end, and a remark input. Focus-loss listeners write edits straight back into that row's
 * pojo, so the list is the model and the widgets are views of it. Rows live in an anonymous
 * XFDefaultTable hosted by this pane, whose delete tops the grid back up to two rows and also adds
 * the new record to the shared list.
 */
package com.talnonor.zzbeditor.components.supply.stationedbroad;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaMutiSelect;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.listener.supply.stationedbroad.StationedbroadDateChangeListener;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.Tools;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 外出情况 [填充]
 *
 */
public class XFSstationedbroadTable extends JLayeredPane implements XFtableable {
    //重置
    public void resetData(){
        // Clears every row and rebuilds from the shared list; the list itself is kept, so its
        // records reappear, padded to at least two rows.
        table.removeRowAll();
        initData();
    }
	/**
	 * 公共字体大小
	 */
	private int size = UIManager.getFont("XFText.Font").getSize();

	/**
	 * Shows max(2, saved count) rows. With an empty list, two blank records are created, given
	 * GUIDs and appended to it; with three saved records, three rows appear and nothing is added.
	 * Saved records with a blank id receive one here, which changes the model.
	 */
	private void initData() {
		// Clears the selection first so that no stale index points past the rebuilt rows.
		setSelectedIndex(-1);
		InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
		List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();

		int loopSize = 2, dataSize = stationedAbroadList.size();
		// 取已保存行数与初始行数中较大者
		loopSize = Math.max(loopSize, dataSize);

		for (int i = 0; i < loopSize; i++) {
			IStationedAbroadPojo stationedAbroadPojo = i < dataSize ? stationedAbroadList.get(i) : new IStationedAbroadPojo();
			if(StringUtils.isBlank(stationedAbroadPojo.getId())){
				stationedAbroadPojo.setId(GuidUtil.get());
			}
			// Only padding records are appended, so the list and the rows keep the same length and
			// order.
			if (i >= dataSize) {
				stationedAbroadList.add(stationedAbroadPojo);
			}

			addRow(stationedAbroadPojo);
		}
	}

	/**
	 * 初始展示行数
	 */
	private final int initRowNum = 2;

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
	 * Lets the anonymous table return this pane. Fields initialise in textual order, so this is
	 * set before the table below is built.
	 */
	private JLayeredPane thisComponent = this;

	public XFDefaultTable getTable() {
		return table;
	}

	/**
	 * The base table drives row storage and deletion; these overrides give it this pane, the
	 * two-row minimum, the model path and the record class.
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
		public String getPojoListName() {
			return "supplyReport.stationedAbroadList";
		}

		@Override
		public boolean isShowDelMsg() {
			return true;
		}

		@Override
		public Class getPojoClass() {
			return IStationedAbroadPojo.class;
		}

		@Override
		public void delRow() {
			// After the base delete, the top-up and side-panel refresh run only if the stop flag
			// is set, and the flag is then set true again for the next delete. Example: with two
			// rows, deleting one leaves one, which is below two, so a fresh record is appended to
			// the shared list and shown.
			super.delRow();
			if (super.isDelStopFlag()) {
				if (XFSstationedbroadTable.this.table.getDataModel().size() < initRowNum) {
					IStationedAbroadPojo stationedAbroadPojo = new IStationedAbroadPojo();
					stationedAbroadPojo.setId(GuidUtil.get());
					InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
					List<IStationedAbroadPojo> stationedAbroadList = instance.getStationedAbroadList();
					stationedAbroadList.add(stationedAbroadPojo);

					((XFSstationedbroadTable) this.getJComponentUI()).addRow(stationedAbroadPojo);
				}
				RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
			}
			super.setDelStopFlag(true);
		}
	};

	/**
	 * Header labels are built and styled before initData adds data rows. The column sizes are
	 * applied last and replace the zero arrays set in initComponents.
	 */
	public XFSstationedbroadTable() {
		initComponents();
		init();
		initData();

		// The weights equal the widths, so extra width is shared in the same ratio: of the 940
		// total, the first column gets 130/940, about 14 percent. The first grid row's minimum
		// height is twice the header font size.
		int columnWidths[] = {130, 180, 200, 135, 135, 160};
		((GridBagLayout) getLayout()).columnWidths = columnWidths;
		((GridBagLayout) getLayout()).rowHeights = new int[]{nameLabel.getFont().getSize() * 2};
		((GridBagLayout) getLayout()).columnWeights = new double[]{columnWidths[0], columnWidths[1], columnWidths[2], columnWidths[3], columnWidths[4], columnWidths[5]};
	}

	@Override
	 public void setEnabled(boolean enabled) {
		// Delete buttons are refreshed after the enabled state changes, so they follow it.
		super.setEnabled(enabled);
		table.setDelButtonVisible();
	}

	/**
	 * Builds one row of six editors for the given record and fills them from its non-null fields.
	 * It appends the row at the current row count, so rows stay in list order when records are
	 * added in list order.
	 */
	public void addRow(IStationedAbroadPojo pojo) {
		List<JComponent> rowModel = new ArrayList<>();

		TreeAreaMutiSelect tree1 = new TreeAreaMutiSelect(new CountryAreaTree());
		tree1.getTreeAreaSelect().createCountryTreeAndListener(10,true,false);

		//配偶信息
		PopupMenuCombobox a3601 = ComboboxUtil.createSpouseXFComboboxOtherSupply(false,false,"");


		//恢复配偶内容
		if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getA3604a())){
			// Restores the spouse choice only when the record has a spouse id or an A3604a value;
			// when both are blank, the combobox is left unselected.
			ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(a3601,pojo.getSpouseId(),pojo.getA3604a(),pojo.getA3601());
		}



		XFInputPane textField3 = new XFInputPane();
		// City text is limited to 50 characters; the remark below is limited to 500.
		textField3.getxFJTextPane().setMaxLength(50);

		// 出境时间
		YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
		YearMonthDateSelector textField4 = new YearMonthDateSelector(settings);
		// The veto policy is built from the report date in the basic info, so the months it allows
		// depend on that date.
		settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));


		XFInputPane textField5 = new XFInputPane(25);
		textField5.getxFJTextPane().setMargin(new Insets(20, 5, 5, 5));
		textField5.getxFJTextPane().setMaxLength(500);

		textField4.addDateChangeListener(new StationedbroadDateChangeListener(textField4,table));

		a3601.setPreferredSize(new Dimension(15, 150));
		textField4.setPreferredSize(new Dimension(20, 0));

		YearMonthDatePickerSettings settings2 = new YearMonthDatePickerSettings();

		YearMonthDateSelector textField5Date = new YearMonthDateSelector(settings2);
		textField5Date.addDateChangeListener(new StationedbroadDateChangeListener(textField4,table));
		textField5Date.setPreferredSize(new Dimension(20, 0));

		if (null != pojo.getRegion()) {
			tree1.setText(pojo.getRegion());
		}

		if (null != pojo.getCity()) {
			textField3.setText(pojo.getCity());
		}

		if (null != pojo.getEmigDate()) {
			textField4.setText( DateUtils.toDateCN(pojo.getEmigDateMonth()));
		}

		if (null != pojo.getEndDate()) {
			textField5Date.setText(DateUtils.toDateCN(pojo.getEndDateMonth()));
		}

		if (null != pojo.getRemark()) {
			textField5.setText(pojo.getRemark());
		}

		// Names follow "supplyReport.stationedAbroadList.<field>", the same prefix the table
		// reports as its pojo list name.
		a3601.setName("supplyReport.stationedAbroadList.a3601");
		tree1.setName("supplyReport.stationedAbroadList.region");
		textField3.setName("supplyReport.stationedAbroadList.city");
		textField4.setName("supplyReport.stationedAbroadList.emigDateMonth");
		textField5Date.setName("supplyReport.stationedAbroadList.endDateMonth");
		textField5.setName("supplyReport.stationedAbroadList.remark");

		// Row order must match the header columns laid out in initComponents: spouse, region,
		// city, departure, end, remark.
		rowModel.add(a3601);
		rowModel.add(tree1);
		rowModel.add(textField3);
		rowModel.add(textField4);
		rowModel.add(textField5Date);
		rowModel.add(textField5);

		//表头校验标志 关联行数
		int titleRowCount = 1;
		// Using the current row count as the index appends the row at the end.
		int r = table.getDataModel().size();

		// These are per-column weights for data rows; the city column gets 1 against 15 to 20 for
		// the others, as it also gets 1 in the header.
		int weightx[] = {15, 15, 1, 15, 15, 20};
		table.setWeightx(weightx);
		table.setTitleRowCount(titleRowCount);

		// The listeners hold this very pojo, so later edits in the row write into the shared list
		// entry.
		initNumberFocusListener(tree1, textField3, textField4, textField5Date, textField5,pojo);
		XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
		defaultRow.setIsSupply(pojo.getIsSupply());
		table.addRow(r, defaultRow);
		updateUI();
	}


	/**
	 * Each editor copies its text into the pojo when it loses focus. Region, city and both dates
	 * then refresh the required-field side panel, while the remark does not. The spouse combobox
	 * gets no listener here. Parameter textField5 is the end-date picker and textField6 is the
	 * remark input.
	 */
	private void initNumberFocusListener(TreeAreaMutiSelect tree2, XFInputPane textField3, YearMonthDateSelector textField4,
										 YearMonthDateSelector textField5, XFInputPane textField6,IStationedAbroadPojo pojo){

		tree2.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pojo.setRegion(tree2.getText());
				RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
			}
		});

		textField4.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pojo.setEmigDateMonth(textField4.getText());
				RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
			}
		});

		textField5.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pojo.setEndDateMonth(textField5.getText());
				RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
			}
		});

		textField3.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pojo.setCity(textField3.getText());
				RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
			}
		});

		textField6.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				pojo.setRemark(textField6.getText());
			}
		});
	}
	 /**
	  * Only the name label gets a taller preferred height, three times the common font size, which
	  * raises header row 0 to at least that height.
	  */
	 private void init() {
		 	Tools.setStyle(nameLabel);
		 	Tools.setStyle(countryLabel);
		 	Tools.setStyle(cityLabel);
		 	Tools.setStyle(timeLabel);
		 	Tools.setStyle(endLabel);
		 	Tools.setStyle(remarkLabel);

		nameLabel.setPreferredSize(new Dimension(nameLabel.getPreferredSize().width, size * 3));
	 }

	 /**
	  * Exposes the two-row minimum that the delete top-up also uses.
	  */
	 public int getInitRowNum() {
		return initRowNum;
	}

	 /**
	  * Lays out the header row of six localized labels in grid row 0, columns 0 to 5. Their x
	  * weights of 15, 15, 1, 20, 20 and 25 differ from the data-row weights set in addRow.
	  */
	 private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.tationedbroad.tationedbroad");

		nameLabel = new JLabel();
		countryLabel = new JLabel();
		cityLabel = new JLabel();
		timeLabel = new JLabel();
		endLabel = new JLabel();
		remarkLabel = new JLabel();

		//======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

		//---- nameLabel ----
		nameLabel.setText(bundle.getString("XFTationedbroadTable.nameLabel.text"));
		add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 15.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- countryLabel ----
		countryLabel.setText(bundle.getString("XFTationedbroadTable.countryLabel.text"));
		add(countryLabel, new GridBagConstraints(1, 0, 1, 1, 15.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- cityLabel ----
		cityLabel.setText(bundle.getString("XFTationedbroadTable.cityLabel.text"));
		add(cityLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- timeLabel ----
		timeLabel.setText(bundle.getString("XFTationedbroadTable.timeLabel.text"));
		add(timeLabel, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- endLabel ----
		endLabel.setText(bundle.getString("XFTationedbroadTable.endLabel.text"));
		add(endLabel, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- remarkLabel ----
		remarkLabel.setText(bundle.getString("XFTationedbroadTable.remarkLabel.text"));
		add(remarkLabel, new GridBagConstraints(5, 0, 1, 1, 25.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
	}

						/**
						 * These header labels are created in initComponents and styled in init, so
						 * init must run after it.
						 */
						private JLabel nameLabel;
						private JLabel countryLabel;
						private JLabel cityLabel;
						private JLabel timeLabel;
						private JLabel endLabel;
						private JLabel remarkLabel;
}
