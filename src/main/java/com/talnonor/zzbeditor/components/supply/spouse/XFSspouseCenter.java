/*
 * Edits the family-member rows of a supplementary report in a Swing grid. The grid has a header
 * row of six labels, then one XFSspouseRow per member, and the rows are held in an embedded
 * XFDefaultTable. Rows come from the spouse list of the shared InputSupplyReportPojo singleton,
 * skipping relation "01", and are padded with blank rows to at least three. Combo popup listeners
 * and a name focus listener write edits back into that list and keep the employment list and the
 * partner's mate fields in step. Choosing a value on a blank row creates a member and rebuilds
 * every row through resetData. Deleting a saved member first removes items in other report lists
 * whose spouseId is the member's id, then refreshes the panels registered in
 * SupplyReport.refreshPanel.
 */
package com.talnonor.zzbeditor.components.supply.spouse;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdcardUtil;

import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.agencybusiness.XFSagencybusinessAll;
import com.talnonor.zzbeditor.components.supply.business.XFSbusinessAll;
import com.talnonor.zzbeditor.components.supply.criminal.XFScriminalAll;
import com.talnonor.zzbeditor.components.supply.emigrate.XFSemigrateAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployTable;
import com.talnonor.zzbeditor.components.supply.fund.XFSfundAll;
import com.talnonor.zzbeditor.components.supply.house.XFShouseAll;
import com.talnonor.zzbeditor.components.supply.insurance.XFSinsuranceAll;
import com.talnonor.zzbeditor.components.supply.marriage.XFSmarriageAll;
import com.talnonor.zzbeditor.components.supply.overseasDeposit.XFSoverseasDepositAll;
import com.talnonor.zzbeditor.components.supply.overseasFund.XFSoverseasFundAll;
import com.talnonor.zzbeditor.components.supply.overseasInsurance.XFSoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.supply.overseasStock.XFSoverseasStockAll;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSIoverseasHouseAll;
import com.talnonor.zzbeditor.components.supply.stationedbroad.XFSstationedbroadAll;
import com.talnonor.zzbeditor.components.supply.stock.XFSstockAll;
import com.talnonor.zzbeditor.components.supply.stockbusiness.XFSstockbusinessAll;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements XFtableable by delegating the row list to the embedded table while keeping the
 * selected index in this pane. The value -1 means no selection, and it is restored after deletions
 * and rebuilds.
 */
public class XFSspouseCenter extends JLayeredPane implements XFtableable {


	/**
	 * Minimum number of visible rows. initData pads up to it with blank members, and the table's
	 * delRow adds a blank row whenever the count drops below it.
	 */
	private final int initRowNum=3; //初始化行数
	/**
	 * Data row i is laid out at grid row i + 2. The re-indexing in delRow, newConstraints and the
	 * row count used for borders all add this offset.
	 */
	private final int titleRowCount=2;//标题行数
	/**
	 * Height of the header grid row, 3.7 times the UI font size truncated to int. For example, a
	 * 14-point font gives 51.8, which becomes 51 pixels. The "XFText.Font" key must be present in
	 * UIManager, otherwise getFont returns null and construction fails.
	 */
	private final int defaultSize = (int)(UIManager.getFont("XFText.Font").getSize()*3.7);
	/**
	 * Passed to the table as per-column weights. The same six numbers are repeated as columnWidths
	 * and columnWeights in initComponents, so changing a column means changing all three.
	 */
	private final int[] weightx={100,120,160,230,140,140};  //每个单格的宽度

	/**选中的行索引*/
	private int selectedIndex=-1;


	/**
	 * Aliases of this pane so that the anonymous table subclass can call back into the outer
	 * pane's delRow, addRow and selection.
	 */
	private JLayeredPane thisComponent = this;
	private XFSspouseCenter THIS = this;
	/**
	 * Handed to every row created in addRow. It stays null when the no-argument constructor is
	 * used.
	 */
	private XFMovePanel movePanel;

	public XFDefaultTable getTable() {
		return table;
	}

	/**
	 * Table configuration for this grid: three initial rows, bound to the
	 * "supplyReport.spouseList" path with ISpousePojo entries, and a delete confirmation is shown.
	 * delRow is overridden to cascade the deletion into the other report lists before the row
	 * goes.
	 */
	private XFDefaultTable table = new XFDefaultTable() {
		@Override
		public int getInitRowNum() {
			return initRowNum;
		}

		@Override
		public String getPojoListName() {
			return "supplyReport.spouseList";
		}

		@Override
		public Class getPojoClass() {
			return ISpousePojo.class;
		}

		@Override
		public boolean isShowDelMsg() {
			return true;
		}

		@Override
		public JComponent getJComponentUI() {
			return thisComponent;
		}

		@Override
		public void delRow() {
			// Works on the currently selected row, so a row must be selected and it must be an
			// XFSspouseRow. The row's data is read before anything is removed.
			ISpousePojo pojo = ((XFSspouseRow) THIS.getSelectedRow()).getRowData();

			// Rows that were never saved (null id) skip every prompt and cascade and go straight
			// to removal.
			if (pojo.getId() != null) {
				// 判断是否存在配偶
				if ("04,05".contains(pojo.getRelation()) && StringUtils.isNotBlank(pojo.getMateId())) {
					TipsUtil.warningYellowWaOption("提示", "当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
					return;
				}

				// First confirmation. Cancelling returns through the outer else, so nothing is
				// removed.
				if(TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗？<br>（涉及共有产权人的境内房产、国境外不动产的信息，需手动删除）")) {
					// 获取到与关联信息
					StringBuffer msg = new StringBuffer();
					InputSupplyReportPojo reportPojo = InputSupplyReportPojo.getInstance();
					// Every group is selected by spouseId equal to this member's id. Employment
					// entries only contribute to the message here; they are removed later through
					// delForm inside the outer delRow.
					List<IEmployPojo> employList = reportPojo.getEmployList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(employList)?"":"、")
							.append(CollectionUtil.isNotEmpty(employList)?"从业情况事项":"");
					List<IEmigratePojo> emigrateList = reportPojo.getEmigrateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(emigrateList)?"":"、")
							.append(CollectionUtil.isNotEmpty(emigrateList)?"移居国境外事项":"");
					List<IStationedAbroadPojo> stationedAbroadList = reportPojo.getStationedAbroadList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stationedAbroadList)?"":"、")
							.append(CollectionUtil.isNotEmpty(stationedAbroadList)?"长住国境外事项":"");
					List<ICriminalPojo> criminalList = reportPojo.getCriminalList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(criminalList)?"":"、")
							.append(CollectionUtil.isNotEmpty(criminalList)?"留置刑事情况事项":"");
					List<IStockPojo> stockList = reportPojo.getStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockList)?"":"、")
							.append(CollectionUtil.isNotEmpty(stockList)?"境内股票事项":"");
					List<IOverseasStockPojo> overseasStock = reportPojo.getOverseasStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasStock)?"":"、")
							.append(CollectionUtil.isNotEmpty(overseasStock)?"国境外股票事项":"");
					List<IFundPojo> fundList = reportPojo.getFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(fundList)?"":"、")
							.append(CollectionUtil.isNotEmpty(fundList)?"境内基金事项":"");
					List<IOverseasFundPojo> overseasFundList = reportPojo.getOverseasFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasFundList)?"":"、")
							.append(CollectionUtil.isNotEmpty(overseasFundList)?"国境外基金事项":"");
					List<IInsurancePojo> insuranceList = reportPojo.getIInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(insuranceList)?"":"、")
							.append(CollectionUtil.isNotEmpty(insuranceList)?"境内投资型保险事项":"");
					List<IOverseasInsurancePojo> overseasInsuranceList = reportPojo.getOverseasInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasInsuranceList)?"":"、")
							.append(CollectionUtil.isNotEmpty(overseasInsuranceList)?"国境外投资型保险事项":"");
					List<IHousePojo> houseList = reportPojo.getHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(houseList)?"":"、")
							.append(CollectionUtil.isNotEmpty(houseList)?"境内房产事项":"");
					List<IOverseasHousePojo> overseasHouseList = reportPojo.getOverseasHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasHouseList)?"":"、")
							.append(CollectionUtil.isNotEmpty(overseasHouseList)?"国境外不动产事项":"");
					List<IBusinessPojo> businessList = reportPojo.getBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(businessList)?"":"、")
							.append(CollectionUtil.isNotEmpty(businessList)?"投资企业事项":"");
					List<IAgencyBusinessPojo> agencyBusinessList = reportPojo.getAgencyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(agencyBusinessList)?"":"、")
							.append(CollectionUtil.isNotEmpty(agencyBusinessList)?"投资有偿中介机构事项":"");
					List<IStockBusinessPojo> stockBusinessList = reportPojo.getStockBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockBusinessList)?"":"、")
							.append(CollectionUtil.isNotEmpty(stockBusinessList)?"投资私募股权基金事项":"");
					List<IOverseasDepositPojo> depositList = reportPojo.getOverseasDepositList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
					msg.append(msg.length() == 0 || CollectionUtil.isEmpty(depositList)?"":"、")
							.append(CollectionUtil.isNotEmpty(depositList)?"国境外存款事项":"");
					// When no linked items exist, there is no second prompt and deletion proceeds
					// directly.
					if (msg.length() > 0) {
						// 有值 进行整合
						String all = "删除该家庭成员后，涉及" + msg.toString() + "将会被删除，请确认";
						StringBuffer showMsg = new StringBuffer();
						// The fixed 11-character prefix and 9-character suffix surround at least
						// one 6-character label, so the text has at least 26 characters and this
						// branch always runs when msg is non-empty. A "<br>" is inserted before
						// every 20th character. For example, 26 characters become 20 characters,
						// "<br>", then the remaining 6.
						if (all.length() > 20) {
							// Splitting on the empty string yields one element per character, so i
							// counts characters.
							String[] split = all.split("");
							for (int i = 0; i < split.length; i++) {
								if (i > 0 && i % 20 == 0) {
									showMsg.append("<br>");
								}
								showMsg.append(split[i]);
							}
						}

						// Declining the second prompt aborts the whole deletion. On confirm, each
						// non-empty group follows the same pattern: remove the matched entries
						// from the shared list, call copyData on the panel registered under that
						// list's key so it reloads, then refresh the left-side count. Each cast
						// requires that key to hold that panel type.
						if (TipsUtil.warningYellowWhyOption("提示", showMsg.toString())) {
							// 移居国境外事项
							if (emigrateList.size() > 0) {
								reportPojo.getEmigrateList().removeAll(emigrateList);
								((XFSemigrateAll) SupplyReport.refreshPanel.get("emigrateList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("emigrateList", 0);
							}
							// 长住国境外事项
							if (stationedAbroadList.size() > 0) {
								reportPojo.getStationedAbroadList().removeAll(stationedAbroadList);
								((XFSstationedbroadAll) SupplyReport.refreshPanel.get("stationedAbroadList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("stationedAbroadList", 0);
							}
							// 留置刑事情况事项
							if (criminalList.size() > 0) {
								reportPojo.getCriminalList().removeAll(criminalList);
								((XFScriminalAll) SupplyReport.refreshPanel.get("criminalList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("criminalList", 0);
							}
							// 境内股票事项
							if (stockList.size() > 0) {
								reportPojo.getStockList().removeAll(stockList);
								((XFSstockAll) SupplyReport.refreshPanel.get("stockList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("stockList", 0);
							}
							// 国境外股票事项
							if (overseasStock.size() > 0) {
								reportPojo.getOverseasStockList().removeAll(overseasStock);
								((XFSoverseasStockAll) SupplyReport.refreshPanel.get("overseasStockList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("overseasStockList", 0);
							}
							// 境内基金事项
							if (fundList.size() > 0) {
								reportPojo.getFundList().removeAll(fundList);
								((XFSfundAll) SupplyReport.refreshPanel.get("fundList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("fundList", 0);
							}
							// 国境外基金事项
							if (overseasFundList.size() > 0) {
								reportPojo.getOverseasFundList().removeAll(overseasFundList);
								((XFSoverseasFundAll) SupplyReport.refreshPanel.get("overseasFundList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("overseasFundList", 0);
							}
							// 境内投资型保险事项
							if (insuranceList.size() > 0) {
								reportPojo.getIInsuranceList().removeAll(insuranceList);
								((XFSinsuranceAll) SupplyReport.refreshPanel.get("iInsuranceList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("iInsuranceList", 0);
							}
							// 国境外投资型保险事项
							if (overseasInsuranceList.size() > 0) {
								reportPojo.getOverseasInsuranceList().removeAll(overseasInsuranceList);
								((XFSoverseasInsuranceAll) SupplyReport.refreshPanel.get("overseasInsuranceList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("overseasInsuranceList", 0);
							}
							// 境内房产事项
							if (houseList.size() > 0) {
								reportPojo.getHouseList().removeAll(houseList);
								((XFShouseAll) SupplyReport.refreshPanel.get("houseList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("houseList", 0);
							}
							// 国境外不动产事项
							if (overseasHouseList.size() > 0) {
								reportPojo.getOverseasHouseList().removeAll(overseasHouseList);
								((XFSIoverseasHouseAll) SupplyReport.refreshPanel.get("overseasHouseList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("overseasHouseList", 0);
							}
							// 投资企业事项
							if (businessList.size() > 0) {
								reportPojo.getBusinessList().removeAll(businessList);
								((XFSbusinessAll) SupplyReport.refreshPanel.get("businessList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("businessList", 0);
							}
							// 投资有偿中介机构事项
							if (agencyBusinessList.size() > 0) {
								reportPojo.getAgencyBusinessList().removeAll(agencyBusinessList);
								((XFSagencybusinessAll) SupplyReport.refreshPanel.get("agencyBusinessList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("agencyBusinessList", 0);
							}
							// 投资私募股权基金事项
							if (stockBusinessList.size() > 0) {
								reportPojo.getStockBusinessList().removeAll(stockBusinessList);
								((XFSstockbusinessAll) SupplyReport.refreshPanel.get("stockBusinessList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("stockBusinessList", 0);
							}
							// 国境外存款事项
							if (depositList.size() > 0) {
								reportPojo.getOverseasDepositList().removeAll(depositList);
								((XFSoverseasDepositAll) SupplyReport.refreshPanel.get("overseasDepositList")).copyData();
								RequiredMsgUtils.refreshSupplyLeftPanel("overseasDepositList", 0);
							}
						}else{
							return;
						}
					}
				}else{
					return;
				}
			}

			// The cascade is done, so the row itself is removed and the selection cleared.
			THIS.delRow((XFSspouseRow) THIS.getSelectedRow());
			THIS.setSelectedIndex(-1);

			// Keeps at least initRowNum rows. Deleting one of 3 rows leaves 2, so a blank row is
			// appended; deleting one of 5 leaves 4 and nothing is added.
			if (THIS.getDataModel().size() < getInitRowNum()) {
				THIS.addRow(new ISpousePojo());
				XFSspouseCenter.this.updateUI();
			}

			// 刷新添加按钮
			XFSspouseCenter.this.refreshModelEnabled();
			// Unlike the earlier check, this one guards against a null relation. Deleting a member
			// whose relation is in "02,03" clears the selection held by the marriage panel.
			if(pojo.getRelation()!=null && "02,03".contains(pojo.getRelation())) {
				XFSmarriageAll marriage = (XFSmarriageAll) SupplyReport.refreshPanel.get("marriage");
				marriage.getXfSmarriage().changeClick(null);
				marriage.getXfSmarriage().clearChg();
			}
			// 刷新左侧数量
			RequiredMsgUtils.refreshSupplyLeftPanel("spouseList",0);
		}
	};

	/**
	 * Header labels for the six columns. Their text comes from the "bundles.input.spouse" resource
	 * bundle.
	 */
	private XFlabel chengwei;
	private XFlabel xingming;
	private XFlabel zhengjianmingcheng;
	private XFlabel zhengjianhaoma;
	private XFlabel gongtongshenghuo;
	private XFlabel peiou;


	/**
	 * Table settings must be applied before initData, because addRow reads the table's data model
	 * and row count.
	 */
	public XFSspouseCenter() {
		table.setTitleRowCount(titleRowCount);
		table.setInitRowNum(initRowNum);
		table.setWeightx(weightx);
		initComponents();
		initData();//初始化列表数据
	}

	/**
	 * movePanel is assigned before initData so that every row built there receives it.
	 */
	public XFSspouseCenter(XFMovePanel jPanel) {
		table.setTitleRowCount(titleRowCount);
		table.setInitRowNum(initRowNum);
		table.setWeightx(weightx);
		this.THIS.movePanel = jPanel;
		initComponents();
		initData();//初始化列表数据
	}

	/**
	 * Places the six header labels in grid row 0 of this pane. The data rows are added later by
	 * addRow.
	 */
	private void initComponents() {
		ResourceBundle bundle=ResourceBundle.getBundle("bundles.input.spouse");
		chengwei = new XFlabel();
		xingming = new XFlabel();
		zhengjianmingcheng = new XFlabel();
		zhengjianhaoma = new XFlabel();
		gongtongshenghuo = new XFlabel();
		peiou = new XFlabel();

		//======== this ========
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {100, 120, 160, 230, 140, 140};
		((GridBagLayout)getLayout()).rowHeights = new int[] {defaultSize, 0, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {100.0, 120.0, 160.0, 230.0, 140.0, 140.0};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0};

		//---- chengwei ----
		chengwei.setText(bundle.getString("XFIspouse.chengwei.text"));
		// Each header cell's weightx of 1.0 is below the layout's columnWeights, so GridBagLayout
		// uses the layout values. Extra width is therefore shared in the ratio
		// 100:120:160:230:140:140.
		add(chengwei, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- xingming ----
		xingming.setText(bundle.getString("XFIspouse.xingming.text"));
		add(xingming, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- zhengjianmingcheng ----
		zhengjianmingcheng.setText(bundle.getString("XFIspouse.zhengjianmingcheng.text"));
		add(zhengjianmingcheng, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- zhengjianhaoma ----
		zhengjianhaoma.setText(bundle.getString("XFIspouse.zhengjianhaoma.text"));
		add(zhengjianhaoma, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- gongtongshenghuo ----
		gongtongshenghuo.setText(bundle.getString("XFIspouse.gongtongshenghuo.text"));
		add(gongtongshenghuo, new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));

		//---- peiou ----
		peiou.setText(bundle.getString("XFIspouse.peiou.text"));
		add(peiou, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}


	/**
	 * Returns the table's own list, which is the same list that delRow re-indexes and that
	 * refreshModelEnabled walks.
	 */
	@Override
	public List<XFrow> getDataModel() {
		return table.getDataModel();
	}

	
	/**
	 * Only stores the index; nothing is repainted or highlighted here.
	 */
	@Override
	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	@Override
	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * @description: 在JPanel中添加一行数据
	 */
	public void addRow(ISpousePojo pojo) {
		// The row's index is the current row count, so the row must be appended at the end. The
		// table.addRow call below uses the same size for that reason.
		XFSspouseRow row = new XFSspouseRow(table.getDataModel().size(), pojo,movePanel);

		// The relation, living-together and mate combos each get a listener built by
		// createListener, tagged with the field it edits.
		row.getRelation().addPopupMenuListener(createListener(row, "relation"));
		row.getLiveToge().addPopupMenuListener(createListener(row, "liveToge"));
		row.getMateId().addPopupMenuListener(createListener(row, "mateId"));
		// On leaving the name field, the row's data is captured before updatePojo runs. That
		// snapshot is then copied onto the list entry with the same id, and the row is refreshed
		// so that other cells showing the name update.
		row.getName().getxFJTextPane().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				ISpousePojo current = row.getRowData();
				XFSspouseCenter.this.updatePojo(row);
				List<ISpousePojo> pojoList = (List<ISpousePojo>) PojoUtils.getValueAt("supplyReport.spouseList", 0);
				pojoList.stream().forEachOrdered(sp -> {
					if(sp.getId().equals(current.getId())) {
						BeanUtil.copyProperties(current, sp);
						row.refreshRow();
					}
				});
			}
		});

		// Inserted at the index computed above, which keeps row indexes equal to list positions.
		table.addRow(table.getDataModel().size(), row);
		
		//更新UI
		this.updateUI();

		//刷新添加按钮
		refreshModelEnabled();

		// Borders depend on the row count. Adding a row moves the thicker bottom edge from the
		// previous last row to the new one.
		refreshBorder();
	}
	
	/**
	 * @description: 删除JPanel里对应的一行数据
	 */
	public void delRow(XFSspouseRow row) {
		// Removes the row from the table first. The saved-data cleanup below then clears
		// references to the member from the other entries.
		table.removeRow(row);
		// 后台栓出数据
		String delMate = null;
		// Saved rows are removed from both the shared list and the data model. Unsaved rows are
		// only removed from the data model.
		if (row.getPojo().getId() != null) {
			String delId = row.getPojo().getId();
			List<ISpousePojo> pojoList = InputSupplyReportPojo.getInstance().getSpouseList();
			// Entries whose mateId points at the deleted id have their mate fields cleared first,
			// wherever they sit in the list. The second loop stops at the deleted entry itself.
			for (ISpousePojo mate : pojoList) {
				if (delId.equals(mate.getMateId())) {
					mate.setMateId(null);
					mate.setSpouseIdCard(null);
					mate.setSpouseName(null);
				}
			}
			// Stops at the deleted entry and records its own mateId so that the mate's row can be
			// refreshed below.
			for (ISpousePojo iSpousePojo : pojoList) {
				if(delId.equals(iSpousePojo.getId())) {
					delMate = iSpousePojo.getMateId();
					// Removing from the list during the for-each loop is safe only because of the
					// break that follows; another iteration would throw
					// ConcurrentModificationException.
					pojoList.remove(iSpousePojo);
					table.getDataModel().remove(row);
					setSelectedIndex(-1);
					// Removes the member's employment form and reloads the employment panel.
					// Failures are printed and do not stop the deletion.
					try {
						// 同步刷新从业
						getEmployTable().delForm(delId);
						XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
						employAll.copyData();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				}else if (delId.equals(iSpousePojo.getMateId())) {
					iSpousePojo.setMateId(null);
					iSpousePojo.setSpouseIdCard(null);
					iSpousePojo.setSpouseName(null);
				}
			}
		}else {
			table.getDataModel().remove(row);
		}
		
		// Re-indexes the rows after the gap. For example, deleting index 1 of 4 moves the rows at
		// indexes 2 and 3 to 1 and 2, with their components at grid rows 3 and 4.
		GridBagLayout layout = (GridBagLayout)this.getLayout();
		for (int i=0;i<table.getDataModel().size();i++){
			XFSspouseRow currentRow = (XFSspouseRow) table.getDataModel().get(i);
			// The former mate's row is refreshed so that its cells drop the deleted member.
			if (delMate!=null && delMate.equals(currentRow.getPojo().getId())) {
				currentRow.refreshRow();
			}
			if (currentRow.getIndex() != i){
				currentRow.setIndex(i);
				List<JComponent> rowModel = currentRow.getRowModel();
				for(int a=0; a<rowModel.size(); a++){
					GridBagConstraints constraints = layout.getConstraints(rowModel.get(a));
					constraints.gridy = i+titleRowCount;
					layout.setConstraints(rowModel.get(a),constraints);

					//更新删除按钮单独处理
					if(a == row.getRowModel().size()-1){
						if(thisComponent instanceof  JLayeredPane){
							JLayeredPane pane = thisComponent;
							GridBagConstraints btc = layout.getConstraints(currentRow.getDelButton());
							btc.gridy = i + titleRowCount;
							layout.setConstraints(currentRow.getDelButton(),btc);

							//移动到最上方显示
							pane.setLayer(row.getDelButton(), 200);
						}
					}
				}
			}
		}

		refreshModelEnabled();

		refreshBorder();
	}

	Insets defaultInsets =  new Insets(0,0,0,0);
	/**
	 * Builds a cell constraint shifted down by titleRowCount, with weighty 1.0, fill BOTH and zero
	 * insets. For example, a gridy of 0 lands on grid row 2.
	 */
	private GridBagConstraints newConstraints(int gridx,int gridy,double weightx) {
		return new GridBagConstraints(gridx, titleRowCount+gridy, 1, 1, weightx, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				defaultInsets, 0, 0);
	}
	
	/**
	 * Appends an empty member row; nothing is added to the shared list until a relation is chosen.
	 */
	public void addRow() {
		ISpousePojo pojo = new ISpousePojo();
		this.addRow(pojo);
	}

	/**
	 * Clears the data model only; the existing components must already have been removed, as
	 * resetData does before calling this.
	 */
	public void initData() {
		table.getDataModel().clear();
		List<ISpousePojo> pojos = InputSupplyReportPojo.getInstance().getSpouseList();
		// Entries with relation "01" stay in the shared list but get no row in this grid.
		List<ISpousePojo> collect = pojos.stream().filter(e -> !"01".equals(e.getRelation())).collect(Collectors.toList());
		// Produces max(count, 3) rows, with saved members first. For example, 1 stored member
		// gives 1 filled row and 2 blank rows, and 5 members give 5 rows with no blank.
		for (int i =0; i < Math.max(collect.size(),initRowNum);i++) {
			ISpousePojo pojo = i < collect.size()?collect.get(i): new ISpousePojo();
			this.addRow(pojo);
		}
		refreshModelEnabled();
	}

	/**
	 * Returns a listener whose type argument selects which pojo field ("relation", "liveToge" or
	 * "mateId") is compared with the new selection.
	 */
	public PopupMenuListener createListener(XFSspouseRow row, String type) {
		return new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				// 请求进行配偶选项值的刷新
				if("relation".equals(type) || "mateId".equals(type)) {
					row.refreshRow();
				}
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				// Reads the stored value before the edit. An unchanged selection, a null item or a
				// blank code returns early. Every other change ends in updatePojo, except a change
				// on a blank row, which returns after resetData.
				ISpousePojo pojo = row.getPojo();
				// 原始选项值
				String typeCode;
				switch (type){
					case "relation":
						typeCode = pojo.getRelation();
						break;
					case "liveToge":
						typeCode = pojo.getLiveToge();
						break;
					case "mateId":
						typeCode = pojo.getMateId();
						break;
					default:
						typeCode = "";
						break;
				}
				String orgCode = typeCode;
				Item item = (Item) ((JComboBox<?>) e.getSource()).getSelectedItem();
				if(item==null || StringUtils.isBlank(item.getCode()) || item.getCode().equals(orgCode)) {
					return;
				}

				// 原始行值为空的情况
				if(StringUtils.isBlank(pojo.getRelation())) {
					ISpousePojo iSpousePojo = row.getRowData();
					iSpousePojo.setId(GuidUtil.get());
					iSpousePojo.setRelation(item.getCode());
					iSpousePojo.setBasicinfoId(InputSupplyReportPojo.getInstance().getBasicinfo().getId());
					row.setPojo(iSpousePojo);
					row.refreshRow();
					addPojo(row);
					refreshModelEnabled();
					// A new member whose relation is within "02,03" is passed to the marriage
					// panel.
					if("02,03".contains(iSpousePojo.getRelation())) {
						XFSmarriageAll marriage = (XFSmarriageAll) SupplyReport.refreshPanel.get("marriage");
						marriage.getXfSmarriage().changeClick(iSpousePojo);
					}
					// 重置组件数据
					resetData();
				}else {
					// 配偶信息
					if ("mateId".equals(type)) {
						// 找到对应的配偶成员信息并更新
						List<ISpousePojo> pojoList = InputSupplyReportPojo.getInstance().getSpouseList();
						// Any member that had this row as its mate, and is not the newly chosen
						// one, loses its mate fields and its row is refreshed. The chosen member
						// gets this row's id as its mate, and the two members swap names and ID
						// cards.
						pojoList.stream().forEachOrdered(pp -> {
							// 原配偶是否是当前信息
							if(pojo.getId().equals(pp.getMateId()) && !pp.getId().equals(item.getCode())) {
								// 原配偶信息置空
								pp.setMateId(null);
								pp.setSpouseName(null);
								pp.setSpouseIdCard(null);
								table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFSspouseRow)ff).getPojo().getId())).forEach(ff -> ((XFSspouseRow)ff).refreshRow());
							}
							if(pp.getId().equals(item.getCode())) {
								pp.setMateId(pojo.getId());
								pp.setSpouseName(pojo.getName());
								pp.setSpouseIdCard(pojo.getIdCard());
								pojo.setSpouseName(pp.getName());
								pojo.setSpouseIdCard(pp.getIdCard());
								table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFSspouseRow)ff).getPojo().getId())).forEach(ff -> ((XFSspouseRow)ff).refreshRow());
							}
						});
						// Rebuilds every row so that all mate combos show the new pairing.
						resetData();
					}

					// 是否同住
					if ("liveToge".equals(type)) {
						ISpousePojo row1 = row.getRowData();
						
						// 子女
						if("04,05".contains(row1.getRelation())) {
							Date reportDate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
							// 判断选择子女是否已成年
							if ("01".equals(row1.getCardType()) && StringUtils.isNotBlank(row1.getIdCard()) && IdcardUtil.isValidCard(row1.getIdCard()) && reportDate!=null) {
								//  计算出年龄
								int age = IdcardUtil.getAgeByIdCard(row1.getIdCard(), reportDate);
								// 已成年
								if(age >= 18 && "01".equals(row1.getLiveToge())) {
									TipsUtil.warningYellowWaOption("提示", row1.getName() + "已满18周岁，请确认是否为共同生活。");
									KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
								}else
								if (age < 18 && "02".equals(row1.getLiveToge())) {// 未成年
									TipsUtil.warningYellowWaOption("提示",row1.getName() + "未满18周岁，请确认是否为非共同生活");
									KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
								}
							
							}
							// 选择为非共同生活子女的情况
							if(typeCode!=null && !typeCode.equals(row1.getLiveToge()) && "02".equals(row1.getLiveToge())) {
								StringBuffer msg = new StringBuffer();
								InputSupplyReportPojo reportPojo = InputSupplyReportPojo.getInstance();
								List<IHousePojo> collect1 = reportPojo.getHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect1)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect1)?"境内房产":"");
								List<IOverseasHousePojo> collect2 = reportPojo.getOverseasHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect2)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect2)?"国境外不动产":"");
								List<IStockPojo> collect3 = reportPojo.getStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect3)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect3)?"境内股票":"");
								List<IOverseasStockPojo> collect4 = reportPojo.getOverseasStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect4)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect4)?"国境外股票":"");
								List<IFundPojo> collect5 = reportPojo.getFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect5)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect5)?"境内基金":"");
								List<IOverseasFundPojo> collect6 = reportPojo.getOverseasFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect6)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect6)?"国境外基金":"");
								List<IInsurancePojo> collect7 = reportPojo.getIInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect7)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect7)?"境内投资型保险":"");
								List<IOverseasInsurancePojo> collect8 = reportPojo.getOverseasInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect8)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect8)?"国境外投资型保险":"");
								List<IOverseasDepositPojo> collect9 = reportPojo.getOverseasDepositList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
								msg.append(msg.length() == 0 || CollectionUtil.isEmpty(collect9)?"":"/")
										.append(CollectionUtil.isNotEmpty(collect9)?"国境外存款":"");
								if(msg.length() > 0) {
									TipsUtil.warningRedOption("该子女如需修改为非共同生活子女，请先删除" + msg.toString() + "事项后再修改");
									row.getLiveToge().setSelectItemByCode("01");
								}else {
									TipsUtil.warningYellowWaOption("提示", "因选择子女为非共同生活，请注意房产、股票、基金、保险信息的填报！");
								}
							}
						}
					
					}
					// 直接更新对应数据
					updatePojo(row);
				}
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
				// Only logs; the cancel event itself changes no data.
				System.out.println("popupMenuCanceled");
			}
		};
	}

	/**
	 * Adds the row's pojo to the shared list unless an entry with the same id already exists, in
	 * which case it delegates to updatePojo.
	 */
	public void addPojo(XFSspouseRow row) {
		List<ISpousePojo> list = InputSupplyReportPojo.getInstance().getSpouseList();
		for (ISpousePojo pojo : list) {
			if(pojo.getId().equals(row.getPojo().getId())) {
				updatePojo(row);
				return;
			}
		}

		list.add(row.getPojo());
		// 刷新左侧个数
		RequiredMsgUtils.refreshSupplyLeftPanel("spouseList",list.size()-1);


		// 同步添加 从业情况事项
		try {
			List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
			if ("02,03".contains(row.getPojo().getRelation())) {
				// Members in "02,03" take over the first employment entry, which gets a new id and
				// this member's details. An empty employment list makes get(0) throw, and the
				// catch below only prints the error.
				IEmployPojo employPojo = employList.get(0);
				employPojo.setId(GuidUtil.get());
				employPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
				employPojo.setSpouseId(row.getPojo().getId());
				employPojo.setA3604a(row.getPojo().getRelation());
				employPojo.setSpouseName(row.getPojo().getName());

				getEmployTable().refreshMainData(0);
			} else if ("04,05".contains(row.getPojo().getRelation())) {
				IEmployPojo iEmployPojo = new IEmployPojo();
				iEmployPojo.setId(GuidUtil.get());
				iEmployPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
				iEmployPojo.setSpouseId(row.getPojo().getId());
				iEmployPojo.setA3604a(row.getPojo().getRelation());
				iEmployPojo.setSpouseName(row.getPojo().getName());
				employList.add(iEmployPojo);
				XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
				employAll.copyData();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the row's edited data into the row's pojo, mirrors six fields onto the list entry
	 * with the same id, refreshes the rows that refreshRow reports as related, and then syncs the
	 * employment list.
	 */
	public void updatePojo(XFSspouseRow row) {
		ISpousePojo pojo = row.getPojo();
		BeanUtil.copyProperties(row.getRowData(), pojo);
		String rowId = pojo.getId();
		List<ISpousePojo> list = InputSupplyReportPojo.getInstance().getSpouseList();
		// Collectors.toMap throws IllegalStateException on a duplicate key, so ids in the spouse
		// list must be unique for this method to run.
		Map<String, ISpousePojo> collect = list.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
		Boolean updateEmploy = false;
		Boolean updateEmployAll = false;
		for (ISpousePojo spousePojo : list) {
			if(spousePojo.getId().equals(rowId)) {
				spousePojo.setId(pojo.getId());
				spousePojo.setRelation(pojo.getRelation());
				spousePojo.setName(pojo.getName());
				spousePojo.setCardType(pojo.getCardType());
				spousePojo.setIdCard(pojo.getIdCard());
				spousePojo.setLiveToge(pojo.getLiveToge());

				// 更新配偶信息
				List<String> relationId = row.refreshRow();
				for (XFrow xFrow : table.getDataModel()) {
					if (relationId.contains(((XFSspouseRow) xFrow).getPojo().getId())) {
						((XFSspouseRow) xFrow).refreshRow();
						updateEmployAll = true;
					}
				}
				updateEmploy = true;

			}
		}
		// Marks this row index as edited under the key "spouseList" plus the index.
		IsEditFocusData.setIsEditData("spouseList"+row.getIndex(),true);// 数据有编辑
		// 刷新左侧个数
		RequiredMsgUtils.refreshSupplyLeftPanel("spouseList",0);

		try {
			if (updateEmploy) {
				List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
				// If an employment entry already points at this member, it is updated; otherwise a
				// new entry is appended with the member's name, relation, card and living-together
				// value.
				if(employList.stream().anyMatch(e -> rowId.equals(e.getSpouseId()))) {
					for (IEmployPojo iEmployPojo : employList) {
						if(rowId.equals(iEmployPojo.getSpouseId())) {
							iEmployPojo.setA3601(pojo.getName());
							iEmployPojo.setCardType(pojo.getCardType());
							iEmployPojo.setIdCard(pojo.getIdCard());
							iEmployPojo.setSpouseName(pojo.getSpouseName());
							iEmployPojo.setLiveToge(pojo.getLiveToge());

							String oldMate = iEmployPojo.getSpouseName() == null ? "" : iEmployPojo.getSpouseName();
							String newMate = pojo.getSpouseName() == null ? "":pojo.getSpouseName();
							if(!oldMate.equals(newMate)) {
								employList.stream().filter(emp -> emp.getId().equals(pojo.getMateId())).forEach(emp -> emp.setSpouseName(pojo.getName()));
							}
							// Related rows changed, so the whole employment panel is reloaded;
							// otherwise only this member's entry is refreshed.
							if (updateEmployAll) {
								XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
								employAll.copyData();
							}else {
								XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
								employAll.getxFIemploy().refreshMainData(rowId);
							}

							// Only the first employment entry matching the member is updated.
							break;
						}
					}
				}else {
					IEmployPojo iEmployPojo = new IEmployPojo();
					iEmployPojo.setId(GuidUtil.get());
					iEmployPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
					iEmployPojo.setSpouseId(row.getPojo().getId());
					iEmployPojo.setSpouseName(row.getPojo().getName());
					iEmployPojo.setA3604a(row.getPojo().getRelation());
					iEmployPojo.setCardType(row.getPojo().getCardType());
					iEmployPojo.setIdCard(row.getPojo().getIdCard());
					iEmployPojo.setLiveToge(row.getPojo().getLiveToge());
					employList.add(iEmployPojo);
					XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
					employAll.copyData();
				}

			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateSpousePojo(XFSspouseRow row) {
		List<ISpousePojo> list = InputSupplyReportPojo.getInstance().getSpouseList();
		List<IEmployPojo> employList = InputSupplyReportPojo.getInstance().getEmployList();
	}

	/**
	 * Looks up the employment panel registered under "employList" and returns its table; the
	 * registry must hold an XFSemployAll under that key.
	 */
	private XFSemployTable getEmployTable(){
		XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
		return employAll.getxFIemploy();
	}

	/**
	 * 刷新模块的enabled
	 */
	private void refreshModelEnabled(){
		// Rows are walked in order. Saved rows are enabled until the first blank row, that first
		// blank row is enabled and refreshed, and every later row is disabled. For example,
		// [saved, blank, blank] becomes enabled, enabled, disabled.
		List<XFrow> dataModel = table.getDataModel();
		boolean isEnabled = true;
		for (XFrow xFrow : dataModel) {
			if(((XFSspouseRow)xFrow).getPojo().getId() == null) {
				((XFSspouseRow)xFrow).setRowEnabled(isEnabled);

				if(isEnabled == true){
					((XFSspouseRow)xFrow).refreshRow();
				}

				isEnabled = false;
			}else {
				((XFSspouseRow)xFrow).setRowEnabled(isEnabled);
			}
		}
	}


	/**
	 * 刷新Bord颜色
	 */
	public void refreshBorder(){
		// Recomputes every cell border from its grid position. The grid is 6 columns wide and has
		// as many grid rows as data rows plus 2.
		GridBagLayout layout = (GridBagLayout)this.getLayout();
		int xAll = layout.columnWidths.length;
		int yAll = table.getDataModel().size() + titleRowCount;


		for(Component component:this.getComponents()){
			GridBagConstraints cc = layout.getConstraints(component);

			// Plain JLabels are skipped but XFlabel headers are included. Components of a type not
			// listed in the branches below keep their current border.
			if( !(component instanceof JLabel) || component instanceof  XFlabel){
				Border border = this.createBorder(cc.gridx,cc.gridwidth,cc.gridy,cc.gridheight,xAll,yAll);

				if(border != null){
					if(component instanceof JPanel){
						((JPanel) component).setBorder(border);

					}
					else if(component instanceof JLabel){
						((JLabel) component).setBorder(border);

					}
					else if(component instanceof JTextField){
						((JTextField) component).setBorder(border);

					}
					else if(component instanceof JTextArea){
						((JTextArea) component).setBorder(border);

					}else if(component instanceof JComboBox){
						((JComboBox) component).setBorder(border);
					}
					else if(component instanceof XFInputPane){
						((XFInputPane) component).setBorder(border);

					}
				}
			}

		}
	}


	/**
	 * Draws 1-pixel lines with 2 pixels on outer edges. For example, the header cell at gridx 0,
	 * gridy 0 gets left 2, top 2, right 1 and bottom 1. With 3 rows, the cell at gridy 4 gets
	 * bottom 2 because 4 + 1 equals 5.
	 */
	public Border createBorder(int xStart,int width,int yStart,int height,int col, int row){
		int top = 1;
		int left = 1;
		int bottom = 1;
		int right = 1;

		if(xStart == 0){
			left = 2;
		}

		if(yStart == 0){
			top = 2;
		}

		if(xStart + width == col){
			right = 2;
		}

		if(yStart + height == row){
			bottom = 2;
		}


		return BorderFactory.createMatteBorder(top, left, bottom, right,  UIManager.getColor("XFTitle.Color"));
	}
	
	/**
	 * 重置数据
	 */
	public void resetData(){
		// Removes the six input components of each row from this pane; the header labels stay.
		for (XFrow xFrow : this.getDataModel()) {
			if(xFrow instanceof XFSspouseRow) {
				remove(((XFSspouseRow) xFrow).getRelation());
				remove(((XFSspouseRow) xFrow).getName());
				remove(((XFSspouseRow) xFrow).getCardType());
				remove(((XFSspouseRow) xFrow).getIdCard());
				remove(((XFSspouseRow) xFrow).getLiveToge());
				remove(((XFSspouseRow) xFrow).getMateId());
			}
		}
		// Clears the table, then initData rebuilds the rows from the shared list, so row order and
		// padding follow the stored data.
		table.removeRowAll();
		this.repaint();
		initData();
		table.setSelectedIndex(-1);
	}

}
