/*
 * Builds the salary-input panel, which has salary, bonus and other-income fields, a read-only
 * total and a remark pane, and binds them to the salary and remark objects of the shared
 * InputReportPojo instance. The constructor must call initComponents before init, because init
 * fills components that initComponents creates; the layout is then rebuilt component by component.
 * Each of the three amount fields reformats its text when it loses focus, caps the value, writes
 * it into the same ISalaryPojo, and calls setTotal. setTotal recomputes the sum, updates the
 * report state, displays the total and stores it in the pojo.
 */
package com.talnonor.zzbeditor.components.input.salary;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.salary.ISalaryPojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.Tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class XFIsalary extends JPanel {
	/**
	 * Base font size; refreshLayout uses 3*size as the height of rows 0 and 1 (a size of 14 gives
	 * 42-pixel rows).
	 */
	private int size = UIManager.getFont("XFText.Font").getSize();
	/**
	 * The same object that InputReportPojo holds, so edits made in this panel go straight into the
	 * shared report data.
	 */
	private ISalaryPojo salaryPojo;

	public XFIsalary() {
		initComponents();
		init();
		// Runs after init so that every component already has the constraints set in
		// initComponents, which refreshLayout reads back.
		for (Component component : this.getComponents()) {
			refreshLayout(component);
		}
		PopupMenuUtil.add(remarkInputLabel);
	}
	/**
	 * Reads the component's grid cell and span, then builds new constraints that keep only those
	 * four values with zero insets and BOTH fill. The weights set in initComponents are dropped (a
	 * new GridBagConstraints defaults them to 0), so the layout-wide weight arrays set here take
	 * effect. The preferred size becomes the sum of the spanned column widths and row heights.
	 */
	private void refreshLayout(Component cop) {
		GridBagLayout layout = (GridBagLayout)getLayout();
		GridBagConstraints current = layout.getConstraints(cop);
		int x = current.gridx;
		int y = current.gridy;
		int gridw = current.gridwidth;
		int gridh = current.gridheight;
		// These arrays replace the ones from initComponents and are reassigned with the same
		// values on every call.
		layout.columnWidths = new int[] { 100,200,200,200,250};
		layout.rowHeights = new int[] { 3*size,3*size, 0 };
		int[] heights = {3*size,3*size,3*size};
		layout.columnWeights = new double[]{100,200,200,200,250};
		layout.rowWeights = new double[]{0,0,0};
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = gridw;
		gbc.gridheight = gridh;
		// Example: salaryInputLabel at gridx 0 with span 2 gets 100+200 = 300 pixels wide; the
		// remark pane at gridx 1 with span 4 gets 200+200+200+250 = 850.
		int width = 0;
		for (int i = 0; i < layout.columnWidths.length; i++) {
			if (i >= x && i < (x + gridw)) {
				width += layout.columnWidths[i];
			}
		}
		int height = 0;
		for (int i = 0; i < layout.rowHeights.length; i++) {
			if (i >= y && i < (y + gridh)) {
				height += layout.rowHeights[i];
			}
		}
		// Row 2 has height 0 in rowHeights, so a JLabel placed only there falls back to the
		// heights table (3*size). A non-JLabel component there keeps height 0, and the check below
		// then leaves its preferred size unchanged.
		if(cop instanceof JLabel && height == 0){
			for (int i = 0; i < heights.length; i++) {
				if (i >= y && i < (y + gridh)) {
					height += heights[i];
				} 
			}
		}
		if (width > 0 && height > 0) {
			cop.setPreferredSize(new Dimension(width, height));
		}
		layout.setConstraints(cop, gbc);
	}
	private void init() {
		salaryInputLabel.setPlaceholderText("请输入");
		// The pattern allows 0 or a whole part of up to 11 digits with no leading zero, optionally
		// followed by a point and up to 4 decimals. The same pattern is applied to all three
		// amount fields.
		salaryInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
		bonusInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
		otherInputLabel.getxFJTextPane().setPat("(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?");
		InputReportPojo instance = InputReportPojo.getInstance();
		salaryPojo = instance.getSalaryPojo();
		IMatterRemarkPojo salaryRemark = instance.getSalaryRemark();

		salaryInputLabel
				.setText(salaryPojo.getSalary() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getSalary())
						: "");
		salaryLabel.setPreferredSize(new Dimension(400, 80));
		bonusInputLabel
				.setText(salaryPojo.getBonus() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getBonus()) : "");

		otherInputLabel
				.setText(salaryPojo.getOther() != null ? NumberUtil.decimalFormat("#.####", salaryPojo.getOther()) : "");
		
		Tools.setStyle(total);
		// The displayed total comes from the stored total; refreshSum below is called only so that
		// the report state matches the loaded salary, and its sum is ignored here.
		total.setText(salaryPojo.getTotal() == null ? "" : NumberUtil.decimalFormat("#.####",salaryPojo.getTotal()));
		total.setBackground(Tools.white);
		total.setEnabled(false);
		refreshSum(salaryPojo);

		remarkInputLabel.setText(salaryRemark.getRemark());
		// 添加属性
		salaryInputLabel.setName("salaryPojo.salary");
		bonusInputLabel.setPlaceholderText(" ");
		bonusInputLabel.setName("salaryPojo.bonus");
		otherInputLabel.setPlaceholderText(" ");
		otherInputLabel.setName("salaryPojo.other");
		total.setName("salaryPojo.total");
		remarkInputLabel.setName("salaryRemark.remark");

		ComponentSaverUtil.addSaveListener(remarkInputLabel);

		initSetTotalListener(salaryInputLabel, bonusInputLabel, otherInputLabel, salaryPojo);
		RequiredMsgUtils.refreshLeftPanel("salaryPojo.total", 0, true);
	}

	/**
	 * All three listeners share one pattern: non-blank text is parsed, capped at 9999.9999,
	 * reformatted and written to its pojo field; blank text clears both the field and the field's
	 * value to null. Each listener then recomputes the total.
	 */
	private void initSetTotalListener(XFInputPane salaryInputLabel, XFInputPane bonusInputLabel,
			XFInputPane otherInputLabel, ISalaryPojo pojo) {
		// 失去焦点时计算合计
		salaryInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				String text = salaryInputLabel.getText();
				if (StringUtils.isNotBlank(text)) {
					Double num = Double.valueOf(text);
					// Example: an entry of 12345 is over the cap, so the field shows "9999.9999"
					// and the pojo stores 9999.9999 rather than 12345.
					if (num > 9999.9999) {
						salaryInputLabel.setEmpty();
						salaryInputLabel.setText("9999.9999");
						pojo.setSalary(9999.9999);
					}else {
						salaryInputLabel.setEmpty();
						// The "#.####" format drops trailing zeros and keeps at most four
						// decimals, so 3.50 is shown as "3.5".
						salaryInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
						pojo.setSalary(num);
					}
				} else {
					salaryInputLabel.setTextEmpty();
					pojo.setSalary(null);
				}
				// 触发计算
				setTotal(pojo);
			}
		});
		bonusInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				String text = bonusInputLabel.getText();
				if (StringUtils.isNotBlank(text)) {
					Double num = Double.valueOf(text);
					if (num > 9999.9999) {
						bonusInputLabel.setEmpty();
						bonusInputLabel.setText("9999.9999");
						pojo.setBonus(9999.9999);
					}else {
						bonusInputLabel.setEmpty();
						bonusInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
						pojo.setBonus(num);
					}
				} else {
					bonusInputLabel.setTextEmpty();
					pojo.setBonus(null);
				}
				// 触发计算
				setTotal(pojo);
			}
		});
		otherInputLabel.getxFJTextPane().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				String text = otherInputLabel.getText();
				if (StringUtils.isNotBlank(text)) {
					Double num = Double.valueOf(text);
					if (num > 9999.9999) {
						otherInputLabel.setEmpty();
						otherInputLabel.setText("9999.9999");
						pojo.setOther(9999.9999);
					}else {
						otherInputLabel.setEmpty();
						otherInputLabel.setText(NumberUtil.decimalFormat("#.####", num));
						pojo.setOther(num);
					}
				} else {
					otherInputLabel.setTextEmpty();
					pojo.setOther(null);
				}
				// 触发计算
				setTotal(pojo);
			}
		});
	}

	/**
	 * Missing amounts count as zero, and the sum is built in BigDecimal from each value's decimal
	 * string. Example: salary 0.1 plus bonus 0.2 gives exactly 0.3, not the double sum
	 * 0.30000000000000004. The sum is always non-null.
	 */
	private Double refreshSum(ISalaryPojo pojo) {
		BigDecimal total = new BigDecimal("0.0");
		total = total.add(nullToZero(pojo.getSalary())).add(nullToZero(pojo.getBonus())).add(nullToZero(pojo.getOther()));
		// The salary alone decides the report state: a salary that is null or 0 marks the section
		// as waiting, even when bonus or other is set.
		if (pojo.getSalary() == null || Double.compare(0.0, pojo.getSalary().doubleValue()) == 0) {
			ReportMatterUtil.yearReportStateChange("salaryPojo", ReportFlag.WAIT);
		}else {
			ReportMatterUtil.yearReportStateChange("salaryPojo", ReportFlag.COMPLATE);
		}
		return total.doubleValue();
	}

	/**
	 * Called after every focus loss on an amount field; it shows the new sum and also stores it as
	 * text into the pojo.
	 */
	private void setTotal(ISalaryPojo pojo) {
		Double sum = refreshSum(pojo);
		if (sum == null) {
			total.setText("");
			total.setName("salaryPojo.total");
		} else {
			String result = NumberUtil.decimalFormat("#.####", sum);
			// A sum of 100 or more triggers a prompt asking whether the amount is right, since the
			// unit is ten-thousand yuan. The prompt runs on its own thread, so the total is
			// updated without waiting for it.
			if(sum>=100) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						TipsUtil.warningYellowWaOption("提示","工资情况工资单位为万元，输入金额是否准确？");
					}
				}).start();
			}
			total.setText(result);
			total.setName("salaryPojo.total");
		}
		// The stored total is the label's text, so it is "" when the label is empty.
		PojoUtils.setValueAt(total.getText(), "salaryPojo.total", 0);
		RequiredMsgUtils.refreshLeftPanel("salaryPojo.total", 0, true);
	}

	/**
	 * Goes through the string form so that BigDecimal gets the decimal value Java prints rather
	 * than the exact binary double.
	 */
	private BigDecimal nullToZero(Double num) {
		String value = num == null ? "0.0" : num + "";
		return new BigDecimal(value);
	}

	/**
	 * Called first in initComponents, so the remark pane exists before the grid is filled.
	 */
	private void createUIComponents() {
		remarkInputLabel = new XFJTextPane(true);
	}

	/**
	 * Builds a three-row grid: labels in row 0, the amount fields and total in row 1, and in row 2
	 * the remark label plus the remark pane spanning columns 1 to 4. The column and row arrays set
	 * here are replaced later by refreshLayout.
	 */
	private void initComponents() {
		createUIComponents();
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.salary.salary");
		salaryLabel = new XFlabel();
		bonusLabel = new XFlabel();
		otherLabel = new XFlabel();
		totalLabel = new XFlabel();
		salaryInputLabel = new XFInputPane();
		bonusInputLabel = new XFInputPane();
		otherInputLabel = new XFInputPane();
		total = new JLabel();
		remarkLabel = new XFlabel();

		// ======== this ========
		setBackground(Color.white);
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] { 75, 0, 0, 0, 0, 0 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0, 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0E-4 };

		// ---- salaryLabel ----
		salaryLabel.setText(bundle.getString("salary.salaryLabel.text"));
		add(salaryLabel, new GridBagConstraints(0, 0, 2, 1, 40.0, 33.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ---- bonusLabel ----
		bonusLabel.setText(bundle.getString("salary.bonusLabel.text"));
		add(bonusLabel, new GridBagConstraints(2, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ---- otherLabel ----
		otherLabel.setText(bundle.getString("salary.otherLabel.text"));
		add(otherLabel, new GridBagConstraints(3, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ---- totalLabel ----
		totalLabel.setText(bundle.getString("salary.totalLabel.text"));
		add(totalLabel, new GridBagConstraints(4, 0, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(salaryInputLabel, new GridBagConstraints(0, 1, 2, 1, 40.0, 33.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(bonusInputLabel, new GridBagConstraints(2, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(otherInputLabel, new GridBagConstraints(3, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ---- total ----
		total.setText(bundle.getString("salary.total.text"));
		add(total, new GridBagConstraints(4, 1, 1, 1, 20.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

		// ---- remarkLabel ----
		remarkLabel.setText(bundle.getString("salary.remarkLabel.text"));
		add(remarkLabel, new GridBagConstraints(0, 2, 1, 1, 20.0, 33.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		add(remarkInputLabel, new GridBagConstraints(1, 2, 4, 1, 80.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	}

	private XFlabel salaryLabel;
	private XFlabel bonusLabel;
	private XFlabel otherLabel;
	private XFlabel totalLabel;
	private XFInputPane salaryInputLabel;
	private XFInputPane bonusInputLabel;
	private XFInputPane otherInputLabel;
	private JLabel total;
	private XFlabel remarkLabel;
	private XFJTextPane remarkInputLabel;
}
