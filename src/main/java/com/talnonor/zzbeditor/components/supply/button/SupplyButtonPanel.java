/*
 * Builds a white grid of supply buttons from the supply report catalogue. The constructor keeps
 * catalogue entries of one catalog type and orders them by sort number. It turns each entry into a
 * SupplyButtonData and a SupplyButton, registers the button in the shared catalogue context under
 * its key, and places the buttons four per row under an icon title row. Once everything is added,
 * refreshLayoutTable rewrites the grid sizes and each component's constraints and preferred size.
 */
package com.talnonor.zzbeditor.components.supply.button;

import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportData;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContextFactory;
import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class SupplyButtonPanel extends JPanel {
	
	/**
	 * TYPE1 selects catalog type "2" entries and the first title icon; any other value, an empty
	 * string included, goes through initData2 and catalog type "3".
	 */
	public static final String TYPE1 = "1";
	public static final String TYPE2 = "2";

	/**
	 * Base unit for row heights: the title row gets 81 px, and a button row gets 135, or 162 with
	 * the small font.
	 */
	private int size = 27;
	private List<SupplyButtonData> dataList;

	// 下方的信息呈现界面
	public SupplyButtonPanel(String type) {
		initComponents();
		if (TYPE1.equals(type)) {
			initData();
		} else {
			initData2();
		}
		// Sizing runs only after every component is added, because refreshLayoutTable reads the
		// constraints addButton set. The raw type is passed on, so an empty type gets initData2
		// buttons but no button row heights.
		for (Component component : getComponents()) {
			refreshLayoutTable(component, type);
		}
	}

	/** 主界面测试 */
	public static void main(String[] args) {
		JFrame f = new JFrame();
		SupplyButtonPanel t = new SupplyButtonPanel(TYPE1);
		JScrollPane jp = new JScrollPane();
		jp.getViewport().add(t);
		f.getContentPane().add(jp);
		f.setSize(1440, 500);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setVisible(true);
	}

	private void initData() {
		CatalogueContext catalogueContext = CatalogueContextFactory.getSupplyReportCatalogue();
		List<ReportData> reportDataNoSortList = catalogueContext.getReportDataNoSortList().stream()
				.filter(t -> "2".equals(t.getCatalogType())).sorted((t1, t2) -> {
					// Ascending sortNum, so the lowest sort number becomes the first button at
					// cell (0,1).
					return t1.getSortNum() - t2.getSortNum();
				}).collect(Collectors.toList());
		addButton(reportDataNoSortList, TYPE1);
	}

	private void initData2() {
		CatalogueContext catalogueContext = CatalogueContextFactory.getSupplyReportCatalogue();
		List<ReportData> reportDataNoSortList = catalogueContext.getReportDataNoSortList().stream()
				.filter(t -> "3".equals(t.getCatalogType())).sorted((t1, t2) -> {
					return t1.getSortNum() - t2.getSortNum();
				}).collect(Collectors.toList());
		addButton(reportDataNoSortList, TYPE2);
	}

	private void addButton(List<ReportData> reportDataList, String type) {
		// Each call replaces dataList and adds another title and another set of buttons to this
		// panel.
		dataList = reportDataList.stream()
				.map(reportData -> new SupplyButtonData(reportData.getSortStr(), reportData.getReportText(),
						reportData.getReportFlag().getFlag(), reportData.getKey(), reportData.getCatalogType()))
				.collect(Collectors.toList());

		CatalogueContext catalogueContext = CatalogueContextFactory.getSupplyReportCatalogue();

		JLabel jlabel = new JLabel();
		if (TYPE1.equals(type)) {
			JFrameApplicationContext.setIcon(jlabel, "supply-titile-1");
		} else if (TYPE2.equals(type)) {
			JFrameApplicationContext.setIcon(jlabel, "supply-titile-2");
		}
		jlabel.setFont((Font) UIManager.get("XFNoticeTitle.Font"));
		jlabel.setForeground((Color) UIManager.get("XFTitle.Color"));
		// The title takes row 0 across all four columns; refreshLayoutTable later replaces its
		// WEST anchor and zero insets.
		add(jlabel, new GridBagConstraints(0, 0, 4, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));

		int rownum = 4;
		for (int i=0; i<dataList.size(); i++) {
			// Four buttons per row below the title: i = 5 goes to column 1, row 2.
			int x = i % rownum;
			int y = i / rownum + 1;
			SupplyButton b = new SupplyButton(dataList.get(i));
			// Registering the button by key lets setJcompent find it later.
			catalogueContext.putSupplyButton(dataList.get(i).getKey(), b);
			addComponent(b, x, y);
		}
	}

	private void addComponent(Component c, int x, int y) {
		add(c, new GridBagConstraints(x, y, 1, 1, 10, 0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL,
				new Insets(20, 15, 0, 15), 0, 0));
	}

	/**
	 * These starting sizes are replaced by refreshLayoutTable, which sets four 190-pixel columns.
	 */
	private void initComponents() {
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] { 0, 0, 0, 0, 0 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0, 0, 0, 0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0, 1.0E-4 };
	}

	/**
	 * Does nothing when the key maps to no component or to something other than a SupplyButton;
	 * otherwise it stores jComponent through setC and the key as the name on that button's data.
	 */
	public void setJcompent(String key, JComponent jComponent) {
		CatalogueContext catalogueContext = CatalogueContextFactory.getSupplyReportCatalogue();
		JComponent component = catalogueContext.getComponent(key);
		// 更新LabelData
		if (component instanceof SupplyButton) {
			SupplyButton supplyButton = (SupplyButton)component;
			supplyButton.getData().setC(jComponent);
			supplyButton.getData().setName(key);
		}
	}

	private void refreshLayoutTable(Component cop, String type) {
		GridBagLayout layout = (GridBagLayout) this.getLayout();

		GridBagConstraints current = layout.getConstraints(cop);

		int x = current.gridx;
		int y = current.gridy;
		int gridw = current.gridwidth;
		int gridh = current.gridheight;

		// 重新设定layout参数
		layout.columnWidths = new int[] { 190, 190, 190, 190 };
		layout.columnWeights = new double[] { 19D, 19D, 19D, 19D };
		// The row arrays are rebuilt from scratch on each call, so every component sees the same
		// settings: the title row first, then total button rows.
		List<Integer> rowHeights = new ArrayList<Integer>();
		List<Integer> defaultHeights = new ArrayList<Integer>();
		List<Double> rowWeights = new ArrayList<Double>();

		rowHeights.add(size * 3);
		defaultHeights.add(size * 3);
		rowWeights.add(0D);
		int total = 0;
		// This sets 6 button rows for TYPE1 and 4 for TYPE2 (15 items). Any other type gets none, so
		// only the title row has a size.
		if (TYPE1.equals(type)) {
			total = 6;
		} else if (TYPE2.equals(type)) {
			total = 4;
		}
		for (int i = 0; i < total; i++) {
			rowHeights.add(0);
			// The font type is read per row at the time of the call; rowHeights stays 0, so these
			// values serve only as the fallback below.
			if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.small)) {
				defaultHeights.add(size * 6);
			} else {
				defaultHeights.add(size * 5);
			}

			rowWeights.add(0D);
		}
		layout.rowHeights = rowHeights.stream().mapToInt(Integer::intValue).toArray();
		int[] heights = defaultHeights.stream().mapToInt(Integer::intValue).toArray();

		layout.rowWeights = rowWeights.stream().mapToDouble(Double::doubleValue).toArray();

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(20, 15, 0, 15);
		// Every component, the title included, ends up with this fill, anchor and insets, and with
		// zero weights.
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;

		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = gridw;
		gbc.gridheight = gridh;

		// 计算width和height
		int width = 0;
		// Width is the sum of the spanned columns: one column (190) for a button, four (760) for
		// the title.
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
		// 非输入类组件且行高为0时，使用默认行高
		if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFComboboxOther)
				&& height == 0) {
			// Button rows have a rowHeights value of 0, so a button at y = 2 takes heights[2],
			// which is 135 or 162. A button in a row past the last listed one still sums to 0. The
			// title keeps the 81 from rowHeights.
			for (int i = 0; i < heights.length; i++) {
				if (i >= y && i < y + gridh) {
					height += heights[i];
				}
			}
		}

		// With a height of 0, for example every button under an empty type, the component keeps
		// its own preferred size.
		if (width > 0 && height > 0) {
			cop.setPreferredSize(new Dimension(width, height));
		}
		layout.setConstraints(cop, gbc);
	}

	public List<SupplyButtonData> getDataList() {
		return dataList;
	}
}
