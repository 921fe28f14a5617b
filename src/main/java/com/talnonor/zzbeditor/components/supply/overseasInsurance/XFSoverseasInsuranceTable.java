/*
 * Shows and edits the overseas investment insurance list and its remark, both held by the shared
 * InputSupplyReportPojo singleton, as a grid of title rows, one row of seven editors per pojo, and
 * a remark row below them. initData builds rows from the list and pads it to three entries. addRow
 * and delRow move the remark row down or up by one through commpentMoveRow, so its gridy stays at
 * 2 plus the row count. Row listeners find their pojo in the shared list by id, flag name/policy
 * duplicates through getSize and showTips, and normalise the cost. Import and export copy a
 * template or load Excel in a SwingWorker, then rebuild the rows with resetData.
 */
package com.talnonor.zzbeditor.components.supply.overseasInsurance;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.controller.supply.ImportExcelFileController;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.listener.supply.validat.ValidatUtils;
import com.talnonor.zzbeditor.utils.ChangeEntityUtils;
import com.talnonor.zzbeditor.utils.CheckInfoUtil;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFileException;
import com.talnonor.zzbeditor.utils.JFileUtils;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PathUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.Tools;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFSoverseasInsuranceTable extends javax.swing.JLayeredPane implements XFtableable{
	/**
	 * initComponents must run first: initData and addRow move remarkLabel and remarkInput, which
	 * only exist after it.
	 */
	public XFSoverseasInsuranceTable() {
		initComponents();
		initData();
		JFrameApplicationContext.setIcon(exportLabel, "export");
		JFrameApplicationContext.setIcon(importLabel, "import");
		PopupMenuUtil.add(remarkInput);
	}

	/**
	 * Moving the remark up by the current row count first puts it back at gridy 2, so the rows
	 * initData adds push it down again. For example, with 3 rows it moves from 5 to 2, then back
	 * to 5.
	 */
	public void resetData(){
		List<XFrow> dataModel = table.getDataModel();
		commpentMoveRow(-dataModel.size());
		table.removeRowAll();
		initData();
	}

	/**
	 * The two {} placeholders are filled by StrUtil.format in showTips with the row's product name
	 * and product code.
	 */
	private String msg="记录与当前家庭成员名下保险【{}_{}】名称、保单号重复";

	/**
	 * Gate used by showTips: 0 while no duplicate tip is in progress, 1 while one is being shown.
	 */
	private AtomicInteger showFlag = new AtomicInteger(0);


	@Override
	public void setSelectedIndex(int selectedIndex) {
		table.setSelectedIndex(selectedIndex);
	}

	@Override
	public int getSelectedIndex() {
		return table.getSelectedIndex();
	}

	@Override
	public List<XFrow> getDataModel() {
		return table.getDataModel();
	}

	public XFDefaultTable getTable() {
		return table;
	}

	/**
	 * Kept so the anonymous table below can return the enclosing pane, since inside it this would
	 * be the table.
	 */
	private javax.swing.JLayeredPane thisComponent = this;
	/**
	 * Binds the generic table to the pojo list path and to the IOverseasInsurancePojo class used
	 * for its rows.
	 */
	private XFDefaultTable table = new XFDefaultTable() {
		@Override
		public javax.swing.JComponent getJComponentUI() {
			return thisComponent;
		}

        @Override
        public String getPojoListName() {
			return "supplyReport.overseasInsuranceList";
        }

        @Override
        public Class getPojoClass() {
            return IOverseasInsurancePojo.class;
        }

		@Override
		public boolean isShowDelMsg() {
			return true;
		}

		@Override
		public void delRow() {
			super.delRow();
			// Only when the stop flag is set after the base deletion does the remark move up and
			// the minimum get refilled; the flag is set back to true for the next call.
			if(super.isDelStopFlag()){
				commpentMoveRow(-1);
				// Keeps at least three rows: after a delete leaves two, one blank pojo with a
				// fresh id is added to both the shared list and the table, so the id lookups in
				// the row listeners find it.
				if(XFSoverseasInsuranceTable.this.table.getDataModel().size()<3){
					IOverseasInsurancePojo iOverseasInsurancePojo = new IOverseasInsurancePojo();
					iOverseasInsurancePojo.setId(GuidUtil.get());
					List<IOverseasInsurancePojo> overseasInsuranceList = InputSupplyReportPojo.getInstance().getOverseasInsuranceList();
					overseasInsuranceList.add(iOverseasInsurancePojo);
					((XFSoverseasInsuranceTable)getJComponentUI()).addRow(iOverseasInsurancePojo);
				}
				RequiredMsgUtils.refreshSupplyLeftPanel("overseasInsuranceList", 0);
			}
			super.setDelStopFlag(true);
		}
	};

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Re-evaluates delete-button visibility after the enabled state changes.
		table.setDelButtonVisible();
	}

	/**
	 * Loads the shared list into rows, padding it to initRowNum, and binds the remark pane to the
	 * remark entity.
	 */
	public void initData() {
		setSelectedIndex(-1);
		InputSupplyReportPojo inputSupplyReportPojo = InputSupplyReportPojo.getInstance();
		List<IOverseasInsurancePojo> iInsuranceList = inputSupplyReportPojo.getOverseasInsuranceList();
		IMatterRemarkPojo iInsuranceRemark= inputSupplyReportPojo.getOverseasInsuranceRemark();
		int initSize = 0;
		//渲染已有Table数据
		if(CollUtil.isNotEmpty(iInsuranceList)){
			for (int i = 0; i < iInsuranceList.size(); i++) {
				IOverseasInsurancePojo iOverseasInsurancePojo = iInsuranceList.get(i);
				// Blank ids get a GUID because every row listener finds its pojo by id.
				if (StrUtil.isEmpty(iOverseasInsurancePojo.getId())){
					iOverseasInsurancePojo.setId(GuidUtil.get());
				}
				addRow(iOverseasInsurancePojo);
			}
			initSize = iInsuranceList.size();
		}
		// Padding appends to the shared list too, so rows and list stay the same length. A list of
		// one pojo gets two blanks (i = 1, 2); a list of five gets none.
		for (int i = initSize; i < initRowNum; i++) {
			IOverseasInsurancePojo IOverseasInsurancePojo = new IOverseasInsurancePojo();
			IOverseasInsurancePojo.setId(GuidUtil.get());
			addRow(IOverseasInsurancePojo);
			iInsuranceList.add(IOverseasInsurancePojo);
		}
		//备注
		remarkInput.setText(iInsuranceRemark.getRemark());
		remarkInput.setName("supplyReport.overseasInsuranceRemark.remark");
		// Every save of the remark clears matterFlag and, when basicinfo exists, records its id on
		// the remark entity.
		ComponentSaverUtil.addSaveListener(remarkInput,()->{
			ChangeEntityUtils.setValue("supplyReport.overseasInsuranceRemark.matterFlag","");
			InputSupplyReportPojo reportPojo = InputSupplyReportPojo.getInstance();
			IBasicinfoPojo basicinfo = reportPojo.getBasicinfo();
			if(basicinfo!=null){
				ChangeEntityUtils.setValue("supplyReport.overseasInsuranceRemark.basicinfoId",basicinfo.getId());
			}
		});
	}

	/**
	 * Called at the start of initComponents so remarkInput exists before the layout code adds it.
	 */
	private void createUIComponents() {
		remarkInput = new XFJTextPane(true);
	}

	private void exportLabelMouseClicked(MouseEvent e) {
		// Does nothing when basicinfo's noInsurance flag is "1".
		if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoInsurance())){
			return;
		}
		try {
			// The default file name carries a yyyyMMddHHmmss timestamp; a null result means the
			// user cancelled, so nothing is copied.
			File file=JFileUtils.selectFileSaveFile("导入模板-国（境）外投资型保险信息"+DateUtils.format(new Date(), "yyyyMMddHHmmss")+".xls","导入模板.xls","xls");
			if(file!=null){
				FileUtil.copyFile(new File(PathUtils.templatesPath+ File.separator+"import"+File.separator+"overseasInsurance.xls"), file);
				TipsUtil.greenOption("导出成功");
			}
		} catch (JFileException ex) {
			TipsUtil.warningRedOptionTip(ex.getMessage());
			// The tip is shown first, then the error is rethrown unchecked to the mouse handler.
			throw new RuntimeException(ex);
		}
	}

	private void importLabelMouseClicked(MouseEvent e) {
		// Same noInsurance guard as export; after that the user must confirm that Excel data will
		// replace the current rows.
		if("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoInsurance())){
			return;
		}
		if(TipsUtil.warningYellowHiOption("提示","将以Excel数据为准，其他数据会被清除，请确认")){
			try {
				File excel = JFileUtils.selectFile("数据包文件（*.xls,*.xlsx）", "xls", "xlsx");
				if(excel!=null){
					System.out.println(excel.getAbsolutePath());
					final JFrame jFrame = JFrameApplicationContext.getjFrame();
					// One-element array so the worker's methods and lambdas can replace the result
					// map while the reference stays effectively final.
					final Map<String, Object>[] map = new Map[]{new HashMap()};
					SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
						@Override
						protected Void doInBackground() throws Exception {
							SwingUtilities.invokeLater(() -> JFrameApplicationContext.showLoadingDialog(jFrame, "导入文件，处理中..."));
							ImportExcelFileController controller = new ImportExcelFileController();
							// importData runs on the worker thread; only the loading dialog and
							// resetData are queued onto the event thread.
							map[0] = controller.importData(excel.getAbsolutePath(), "overseasInsurance");
							SwingUtilities.invokeLater(()->{
								// Rows are rebuilt only when the result has no "error" entry.
								if (map[0].get("error")==null){
									resetData();
								}
							});
							return null;
						}

						@Override
						protected void done() {
							try {
								get();
							} catch (Exception ex) {
								SwingUtilities.invokeLater(()->{
									JFrameApplicationContext.disposeLoadingDialog(jFrame);
									TipsUtil.warningRedOption("导入失败");
								});
								return;
							}
							SwingUtilities.invokeLater(()->{
								// An error set takes precedence over an info set; each message is
								// split by Tools.splitStr and put on its own <br> line after the
								// "result" text.
								Set<String> sets = (Set<String>) (map[0].get("error")!=null?map[0].get("error"):map[0].get("info"));
								StringBuffer text = new StringBuffer();
								if (sets != null) {
									for (String str : sets) {
										text.append("<br>").append(Tools.splitStr(str));
									}
								}
								JFrameApplicationContext.disposeLoadingDialog(jFrame);
								TipsUtil.warningYellowWaOption("提示",map[0].get("result")+text.toString());
							});
						}
					};
					worker.execute();
				}
			} catch (JFileException ee) {
				TipsUtil.warningRedOption(ee.getMessage());
			}
		}
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		createUIComponents();

		// Grid rows start with the icon panel in row 0, columns 5 and 6; the column headers in row
		// 1, columns 0 to 6; and the remark label and a six-column input in row 2. Table rows are
		// inserted between rows 1 and 2.
		java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("bundles.input.overseasInsurance.overseasInsurance");
		panel1 = new JPanel();
		exportLabel = new JLabel();
		importLabel = new JLabel();
		name = new XFlabel();
		insuranceName = new XFlabel();
		number = new XFlabel();
		nation = new XFlabel();
		insuranceCompany = new XFlabel();
		currency = new XFlabel();
		cost = new XFlabel();
		remarkLabel = new XFlabel();

		//======== this ========
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

		//======== panel1 ========
		{
			panel1.setBackground(Color.white);
			panel1.setLayout(new GridBagLayout());
			((GridBagLayout)panel1.getLayout()).columnWidths = new int[] {165, 0};

			//---- exportLabel ----
			exportLabel.setIcon(new ImageIcon(getClass().getResource("/image/export.png")));
			exportLabel.setBorder(null);
			exportLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					exportLabelMouseClicked(e);
				}
			});
			panel1.add(exportLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 10), 0, 0));

			//---- importLabel ----
			importLabel.setIcon(new ImageIcon(getClass().getResource("/image/import.png")));
			importLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					importLabelMouseClicked(e);
				}
			});
			panel1.add(importLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		add(panel1, new GridBagConstraints(5, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- name ----
		name.setText(bundle.getString("XFIoverseasInsurance.name.text"));
		add(name, new GridBagConstraints(0, 1, 1, 1, 12.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- insuranceName ----
		insuranceName.setText(bundle.getString("XFIoverseasInsurance.insuranceName.text"));
		add(insuranceName, new GridBagConstraints(1, 1, 1, 1, 20.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- number ----
		number.setText(bundle.getString("XFIoverseasInsurance.number.text"));
		add(number, new GridBagConstraints(2, 1, 1, 1, 15.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- nation ----
		nation.setText(bundle.getString("XFIoverseasInsurance.nation.text"));
		add(nation, new GridBagConstraints(3, 1, 1, 1, 33.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- insuranceCompany ----
		insuranceCompany.setText(bundle.getString("XFIoverseasInsurance.insuranceCompany.text"));
		add(insuranceCompany, new GridBagConstraints(4, 1, 1, 1, 10.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- currency ----
		currency.setText(bundle.getString("XFIoverseasInsurance.currency.text"));
		add(currency, new GridBagConstraints(5, 1, 1, 1, 10.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- cost ----
		cost.setText(bundle.getString("XFIoverseasInsurance.cost.text"));
		add(cost, new GridBagConstraints(6, 1, 1, 1, 10.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//---- remarkLabel ----
		remarkLabel.setText(bundle.getString("XFIoverseasInsurance.remarkLabel.text"));
		add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		add(remarkInput, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel panel1;
	private JLabel exportLabel;
	private JLabel importLabel;
	private XFlabel name;
	private XFlabel insuranceName;
	private XFlabel number;
	private XFlabel nation;
	private XFlabel insuranceCompany;
	private XFlabel currency;
	private XFlabel cost;
	private XFlabel remarkLabel;
	private XFJTextPane remarkInput;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	private int initRowNum = 3;

	/**
	 * Builds one row of seven editors, in the same column order as the headers, fills them from
	 * the pojo and appends the row at index r, the current row count. It then wires validation
	 * listeners, moves the remark down one row and refreshes every child's layout.
	 */
	public void addRow(IOverseasInsurancePojo pojo){
		List<JComponent> rowModel = new ArrayList<>();
		//姓名
		PopupMenuCombobox name = ComboboxUtil.createSpouseXFComboboxOtherSupply(true,true, "02");
		name.getOtherTextPane().setPlaceholderText("请填写其他姓名");
		//设值
		if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())){
			ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(name, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
		}
		//保险名称
		XFInputPane insuranceName = new XFInputPane(20);
		//保险单号
		XFInputPane number = new XFInputPane(10);
		//保险公司
		XFInputPane insuranceCompany = new XFInputPane(10);
		//成本
		XFInputPane cost = new XFInputPane(10);
		// Accepts 0 or an integer of up to 11 digits without a leading zero, with an optional
		// point and up to four decimals. For example, "12345.6789" and "5." match, while "012" and
		// "1.23456" do not.
		cost.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");

		int size = UIManager.getFont("XFText.Font").getSize();
		// Height is the font size × 8 × 0.42, truncated; font size 14 gives 47.04, so 47.
		cost.setPreferredSize(new Dimension(cost.getPreferredSize().width, Double.valueOf(size*8*0.42).intValue()));
		// Currency options come from the "currency" system codes, with code kept as code and
		// codeName used as the shown value.
		final List<SysCodePojo> bizhongPojo = ConstantCacheUtils.getSysCodeList("currency");
		List<Item> bizhong = CollUtil.newArrayList();
		bizhongPojo.stream().forEach(t->{
			Item i = new Item();
			i.setCode(t.getCode());
			i.setValue(t.getCodeName());
			bizhong.add(i);
		});
		//币种
		XFComboboxFind currency = new XFComboboxFind(bizhong, true);
		//国家（地区）
		TreeAreaSelectPanel nation  = new TreeAreaSelectPanel(new CountryAreaTree());
		nation.getTreeAreaSelect().createCountryTreeAndListener(1,true,false);

		name.setName("supplyReport.overseasInsuranceList.name");
		insuranceName.getxFJTextPane().setMaxLength(200);
		insuranceCompany.getxFJTextPane().setMaxLength(200);
		number.getxFJTextPane().setMaxLength(50);


		rowModel.add(name);
		//保险名称
		insuranceName.setName("supplyReport.overseasInsuranceList.productName");
		insuranceName.setText(pojo.getProductName());
		rowModel.add(insuranceName);

		//保险单号
		number.setName("supplyReport.overseasInsuranceList.productCode");
		number.setText(pojo.getProductCode());
		rowModel.add(number);
		//国家（地区）
		nation.setName("supplyReport.overseasInsuranceList.country");
		nation.setText(pojo.getCountry());
		rowModel.add(nation);
		//保险公司
		insuranceCompany.setName("supplyReport.overseasInsuranceList.productCompany");
		insuranceCompany.setText(pojo.getProductCompany());
		rowModel.add(insuranceCompany);
		//币种
		currency.setName("supplyReport.overseasInsuranceList.currency");
		currency.setSelectItemByCode(pojo.getCurrency());
		rowModel.add(currency);
		//成本
		cost.setName("supplyReport.overseasInsuranceList.investment");
		// Shows at most four decimals with no grouping, so 1200.50 shows as "1200.5"; a null
		// investment shows as empty.
		cost.setText(pojo.getInvestment()!=null? NumberUtil.decimalFormat("#.####",pojo.getInvestment()):"");
		rowModel.add(cost);

		// Two title rows: the icon row and the header row.
		int titleRowCount = 2;
		int r = table.getDataModel().size();

		int[] weightx = new int[]{12,13,10,15,13,12,10};
		table.setWeightx(weightx);
		table.setTitleRowCount(titleRowCount);
		XFDefaultRow defaultRow = new XFDefaultRow(rowModel);
		defaultRow.setIsSupply(pojo.getIsSupply());
		table.addRow(r, defaultRow);
		initCostFocusListener(cost, pojo);
		// Duplicate checks clear the other field of the pair: leaving the policy number clears the
		// insurance name, leaving the insurance name clears the policy number, and a name change
		// clears both.
		List<XFInputPane> xFtextAreas = new ArrayList<XFInputPane>(){{
			add(insuranceName);
		}} ;
		initNameFocusListener(number.getxFJTextPane(),pojo.getId(),xFtextAreas);
		xFtextAreas = new ArrayList<XFInputPane>(){{
			add(number);
		}} ;
		initNameFocusListener(insuranceName.getxFJTextPane(),pojo.getId(),xFtextAreas);

		xFtextAreas = new ArrayList<XFInputPane>(){{
			add(insuranceName);
			add(number);
		}} ;
		name.getOtherTextPane().getxFJTextPane().setMaxLength(50);
		// Both the free-text "other name" pane and the combobox selection trigger the same
		// duplicate check.
		initNameFocusListener(name.getOtherTextPane().getxFJTextPane(),pojo.getId(),xFtextAreas);
		initNameFocusListener(name,pojo.getId(),xFtextAreas);
		// Must follow table.addRow so the remark row stays just below the newly added last row.
		commpentMoveRow(1);
		//渲染布局
		updateUI();
		for(Component component:getComponents()){
			refreshLayoutTable(component);
		}
	}

	/**
	 * Counts other pojos (different id) whose name, product name and product code are non-empty
	 * and whose concatenated name, relation, product name and product code equal this pojo's. Two
	 * rows "A"+"01"+"X"+"123" count as 1. A null part concatenates as "null".
	 */
	private int getSize(List<IOverseasInsurancePojo> iOverseasInsuranceList, IOverseasInsurancePojo iOverseasInsurancePojo){
		 int size =iOverseasInsuranceList.stream().filter(t->{
			String id = iOverseasInsurancePojo.getId();
			if(ObjectUtil.notEqual(t.getId(),id)&&StrUtil.isNotEmpty(t.getName())&&StrUtil.isNotEmpty(t.getProductName())&&StrUtil.isNotEmpty(t.getProductCode())){
				String compare1 = iOverseasInsurancePojo.getName()+iOverseasInsurancePojo.getRelation()+iOverseasInsurancePojo.getProductName()+iOverseasInsurancePojo.getProductCode();
				String compare2 = t.getName()+t.getRelation()+t.getProductName()+t.getProductCode();
				if(ObjectUtil.equal(compare1,compare2)){
					return true;
				}
			}
			return false;
		}).collect(Collectors.toList()).size();
		 return size;
	}

	private void showTips(String msg,IOverseasInsurancePojo IOverseasInsurancePojo,List<XFInputPane> xFInputLabels,XFInputPane parentXFInputLabel){
		// Only one tip at a time across the queued checks; while the flag is 1, a duplicate
		// found by another check shows no tip and clears nothing, and is not retried.
		if (showFlag.compareAndSet(0,1)){
			// Clears the field that triggered the check, when one is given, then each listed
			// field, before releasing the gate.
			TipsUtil.warningRedOption(StrUtil.format(msg,IOverseasInsurancePojo.getProductName(),IOverseasInsurancePojo.getProductCode()));
			if (parentXFInputLabel!=null){
				parentXFInputLabel.setTextEmpty();
			}
			for (XFInputPane x:xFInputLabels){
				x.setTextEmpty();
			}
			showFlag.compareAndSet(1,0);
		}
	}

	/**
	 * Each selection starts a new thread. The thread copies the selected ISpousePojo's name and
	 * relation into the pojo found by the id captured in addRow, then runs the duplicate count; a
	 * null selection is ignored.
	 */
	private void initNameFocusListener(final JComboBox  jComboBox, final String id, final List<XFInputPane> xFInputLabels){
		ActionListener actionListener = ValidatUtils.insuranceNameActionListener(selectedItem -> new Thread(new Runnable() {
			@Override
			public void run() {
				if (selectedItem==null){
					return;
				}
				List<IOverseasInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getOverseasInsuranceList();
				Optional<IOverseasInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
				IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
				iOverseasInsurancePojo.setName(((ISpousePojo)selectedItem.getData()).getName());
				iOverseasInsurancePojo.setRelation(((ISpousePojo)selectedItem.getData()).getRelation());
				int size = getSize(iInsuranceList, iOverseasInsurancePojo);
				if(size>0){
					showTips(msg,iOverseasInsurancePojo,xFInputLabels,null);
				}
			}
		}).start());
		jComboBox.addActionListener(actionListener);
	}

	/**
	 * On focus loss, runs the duplicate count on a new thread for the pojo with the captured id,
	 * passing the listener-supplied field so it is cleared too.
	 */
	private void initNameFocusListener(final XFtextArea  xFtextArea, final String id, final List<XFInputPane> xFInputLabels){
		FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> new Thread(new Runnable() {
			@Override
			public void run() {
				List<IOverseasInsurancePojo> iOverseasInsuranceList = InputSupplyReportPojo.getInstance().getOverseasInsuranceList();
				Optional<IOverseasInsurancePojo> first = iOverseasInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
				IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
				int size = getSize(iOverseasInsuranceList, iOverseasInsurancePojo);
				if(size>0){
					showTips(msg,iOverseasInsurancePojo,xFInputLabels,parentXFInputLabel);
				}
			}
		}).start());
		xFtextArea.addFocusListener(focusAdapter);
	}



	/**
	 * Same as the JComboBox overload, but the work is queued on the event thread instead of a new
	 * thread.
	 */
	private void initNameFocusListener(final PopupMenuCombobox popupMenuCombobox, final String id, final List<XFInputPane> xFInputLabels){
		PopupMenuComboboxSelectAction actionListener = ValidatUtils.insuranceNameSelectListener(selectedItem -> SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (selectedItem==null){
					return;
				}
				List<IOverseasInsurancePojo> iInsuranceList = InputSupplyReportPojo.getInstance().getOverseasInsuranceList();
				Optional<IOverseasInsurancePojo> first = iInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
				IOverseasInsurancePojo IOverseasInsurancePojo = first.get();
				IOverseasInsurancePojo.setName(((ISpousePojo)selectedItem.getData()).getName());
				IOverseasInsurancePojo.setRelation(((ISpousePojo)selectedItem.getData()).getRelation());
				int size = getSize(iInsuranceList, IOverseasInsurancePojo);
				if(size>0){
					showTips(msg,IOverseasInsurancePojo,xFInputLabels,null);
				}
			}
		}));
		popupMenuCombobox.addPopupMenuComboboxSelectAction(actionListener);
	}

	/**
	 * Same as the XFtextArea overload, but the check runs on the event thread through invokeLater.
	 */
	private void initNameFocusListener(final XFJTextPane xFtextArea, final String id, final List<XFInputPane> xFInputLabels){
		FocusAdapter focusAdapter = ValidatUtils.insuranceNameFocusListener(parentXFInputLabel -> SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				List<IOverseasInsurancePojo> iOverseasInsuranceList = InputSupplyReportPojo.getInstance().getOverseasInsuranceList();
				Optional<IOverseasInsurancePojo> first = iOverseasInsuranceList.stream().filter(t -> ObjectUtil.equal(t.getId(), id)).findFirst();
				IOverseasInsurancePojo iOverseasInsurancePojo = first.get();
				int size = getSize(iOverseasInsuranceList, iOverseasInsurancePojo);
				if(size>0){
					showTips(msg,iOverseasInsurancePojo,xFInputLabels,parentXFInputLabel);
				}
			}
		}));
		xFtextArea.addFocusListener(focusAdapter);
	}


	/**
	 * On focus loss, CheckInfoUtil.checkPojo runs first; when it returns a message and the user
	 * confirms, the listed entries are removed and the cost is left untouched. Otherwise a
	 * non-blank cost is parsed, reformatted to at most four decimals ("3.10" becomes "3.1") and
	 * stored as the pojo's investment.
	 */
	private void initCostFocusListener(XFInputPane cost,IOverseasInsurancePojo pojo) {
		cost.getxFJTextPane().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				Map<String,Object> msg = CheckInfoUtil.checkPojo("overseasInsuranceList", pojo);
				if(msg!=null){
					if(TipsUtil.warningYellowHiOption("提示",msg.get("msg").toString())){
						CheckInfoUtil.removeList("overseasInsuranceList",(List) msg.get("dataList"));
						return;
					}
				}
				String costText = cost.getxFJTextPane().getText();
				if(StringUtils.isNotBlank(costText)){
					Double costNum = Double.valueOf(costText);
					cost.setEmpty();
					cost.setText(NumberUtil.decimalFormat("#.####",costNum));
					pojo.setInvestment(costNum);
				}
			}
		});
	}


	/**
	 * Positive i after adding rows and negative i after removing them, so the remark label and
	 * input track the number of table rows.
	 */
	public void commpentMoveRow(int i){
		GridBagLayout layout = (GridBagLayout) getLayout();
		commpentGridYChange(layout,remarkLabel,i);
		commpentGridYChange(layout,remarkInput,i);
	}



	private void commpentGridYChange(GridBagLayout layout,JComponent jComponent,int i){
		// getConstraints returns a copy, so the changed gridy only takes effect through
		// setConstraints.
		GridBagConstraints constraints = layout.getConstraints(jComponent);
		constraints.gridy+=i;
		layout.setConstraints(jComponent, constraints);
	}

	/**
	 * 重新计算组件的布局与尺寸
	 * @param cop
	 */
	private void refreshLayoutTable(Component cop){
		if("delButton".equals(cop.getName())){
			return;
		}
		int size = UIManager.getFont("XFText.Font").getSize();
		//格式处理布局
		GridBagLayout layout = (GridBagLayout) getLayout();
		GridBagConstraints current = layout.getConstraints(cop);
		int x = current.gridx;
		int y = current.gridy;
		int grid_w = current.gridwidth;
		int grid_h = current.gridheight;
		// With the normal font the second array is the one in effect: 140, 150, 150, 80, 120, 120,
		// 200.
		if(JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
			layout.columnWidths = new int[]{140, 160, 150, 120, 120, 120, 210};
		}else{
			layout.columnWidths = new int[]{140, 150, 150, 100, 120, 120, 180};
			layout.columnWidths = new int[]{140, 150, 150, 80, 120, 120, 200};
		}
		layout.columnWeights = new double[]{140, 150, 150, 100, 130, 120,80};
		List<Integer> rowHeights =new ArrayList<>();
		List<Integer> defaultHeights =new ArrayList<>();
		List<Double> rowWeights =new ArrayList<>();
		//标题行
		rowHeights.add(size*2);
		defaultHeights.add(size*3);
		rowWeights.add(0.0);
		//Table行
		List<XFrow> dataModel = getDataModel();
		for(XFrow xFrow:dataModel){
			rowHeights.add(0);
			defaultHeights.add(size*3);
			rowWeights.add(0.0);
		}
		//备注
		rowHeights.add(0);
		defaultHeights.add(size*3);
		defaultHeights.add(size*4);
		rowWeights.add(0.0);

		layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
		int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();
		layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new java.awt.Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = grid_w;
		gbc.gridheight = grid_h;

		// The export/import panel at x 5, width 2, gets 120 + 200 = 320 with the normal font, and
		// 28 high from row 0.
		int width = 0;
		for(int i=0;i<layout.columnWidths.length;i++){
			if(i>=x&&i<x+grid_w){
				width+=layout.columnWidths[i];
			}
		}
		int height = 0;
		for(int i=0;i<layout.rowHeights.length;i++){
			if(i>=y&&i<y+grid_h){
				height+=layout.rowHeights[i];
			}
		}
		// Editors with a zero row height keep their own preferred size. Other components, such as
		// a header label at row 1, fall back to the default heights; with font size 14 and the
		// normal font, the header at column 1 becomes 150 × 42.
		if(!(cop instanceof XFInputPane)&&!(cop instanceof XFJTextPane)
			&&!(cop instanceof XFComboboxOther)&&!(cop instanceof XFComboboxFind)
				&&!(cop instanceof TreeAreaSelectPanel)
		){
			if (height==0){
				for(int i=0;i<heights.length;i++){
					if(i>=y&&i<y+grid_h){
						height+=heights[i];
					}
				}
			}

		}
		if(width>0&&height>0){
			cop.setPreferredSize(new Dimension(width, height));
		}
		layout.setConstraints(cop, gbc);
	}

}
