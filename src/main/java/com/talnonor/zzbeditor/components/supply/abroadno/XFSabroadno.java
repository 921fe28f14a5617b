/*
 * Edits the report's "abroadNoList" entries as a table of rows, each row backed by the
 * IAbroadNoPojo at the same index in the InputSupplyReportPojo singleton. The add panel appends a
 * blank row to the table and a blank pojo to that list. Deleting a row is refused while its card
 * number still appears in the abroad list; after a deletion, every card-number combo box in the
 * abroad table is rebuilt from the remaining non-blank card numbers. Enabling and disabling
 * recurse through all child components, then restore each row's custodian field from its pojo's
 * safekeep value.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.showDialog.ShowOptionPanel;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.entity.input.abroadno.IAbroadNoPojo;
import com.talnonor.zzbeditor.listener.common.NoCheckBoxListener;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * The abroadCenter field holds the abroad table whose card-number combo boxes resetCard rebuilds;
 * only the one-argument constructor sets it.
 */
public class XFSabroadno extends JPanel implements NoCheckBoxable, XFaroundAble {
	private XFSabroadCenter abroadCenter;
	private JPanel panel7;
	private XFSabroadnoCenter xFSabroadnoCenter1;
	private JPanel panel1;
	private XFAddPanel xFAddPanel1;
	public XFSabroadnoCenter getCenterPanel() {
		return xFSabroadnoCenter1;
	}
	
	@Override
	public JCheckBox getJCheckBox() {
	
		return xFSabroadnoCenter1.getTitlePanel().getJCheckBox();
	}
	
	@Override
	public void initData() {
	
	}
	
	@Override
	public JPanel getEnabledPanel() {
		return this;
	}
	
	
	/**
	 * Returns the property name of the report list that this section edits.
	 */
	@Override
	public String getDataProperty() {
		return "abroadNoList";
	}
	
	public XFSabroadno() {
		
		initComponents();
		
		setBackground((Color) UIManager.get("XFWhite.Color"));
		
		// Gives the panel's direct children and their direct children the theme's white
		// background; deeper descendants keep their own colours.
		Component[] c = this.getComponents();
		for (Component cc : c) {
			JComponent jc = (JComponent) cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
			for (Component jcc : jc.getComponents()) {
				jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
			}
		}
		// The section's title checkbox drives this panel through NoCheckBoxListener, which
		// receives the panel in both of its first two roles.
		this.getJCheckBox().addItemListener(new NoCheckBoxListener(this, this, true));
	}
	
	
	public XFSabroadno(XFSabroadCenter abroad) {
		this.abroadCenter = abroad;
		initComponents();
		
		setBackground((Color) UIManager.get("XFWhite.Color"));
		
		Component[] c = this.getComponents();
		for (Component cc : c) {
			JComponent jc = (JComponent) cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
			for (Component jcc : jc.getComponents()) {
				jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
			}
		}
		
		this.getJCheckBox().addItemListener(new NoCheckBoxListener(this, this, true));
	}
	
	
	/**
	 * When enabling, the custodian field and its subtree are skipped here, because
	 * custodianEnabled decides each row's custodian state afterwards.
	 */
	private void setComponentEnabled(Component jc, boolean enabled) {
		if (enabled && "supplyReport.abroadNoList.custodian".equals(jc.getName())) {
			return;
		}
		jc.setEnabled(enabled);
		if (jc instanceof JComponent) {
			JComponent jcc = (JComponent) jc;
			for (Component cc : jcc.getComponents()) {
				
				if (cc instanceof JComponent) {
					JComponent jccc = (JComponent) cc;
					this.setComponentEnabled(jccc, enabled);
				} else {
					cc.setEnabled(enabled);
				}
				
			}
		}
		// Date text fields are made non-editable on both enable and disable.
		if (jc instanceof CustomerDatePanel) {
			((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
		} else if (jc instanceof YearMonthDateSelector) {
			((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
		}
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Component cc : this.getComponents()) {
			setComponentEnabled(cc, enabled);
		}
		
		// When disabling, the custodian fields stay disabled from the recursive pass, so only
		// enabling needs the per-row check.
		if (enabled) {
			this.custodianEnabled();
		}
		
		// The delete button's visibility is refreshed after every enable or disable.
		xFSabroadnoCenter1.getTable().setDelButtonVisible();
		
	}
	
	/**
	 * row.getIndex() is the position of the row's pojo in the report's abroadNoList, so table rows
	 * and list entries must stay aligned.
	 */
	private void custodianEnabled() {
		for (XFrow r : xFSabroadnoCenter1.getTable().getDataModel()) {
			XFDefaultRow row = (XFDefaultRow) r;
			
			IAbroadNoPojo iAbroadNoPojo = InputSupplyReportPojo
							.getInstance()
							.getAbroadNoList()
							.get(row.getIndex());
			// Cell 4 of each row model is taken to be the custodian input.
			XFInputPane custodian = (XFInputPane) row.getRowModel().get(4);
			// A safekeep of "02" keeps the custodian disabled; any other value, including null,
			// enables it.
			if ("02".equals(iAbroadNoPojo.getSafekeep())) {
				custodian.setEnabled(false);
			} else {
				custodian.setEnabled(true);
			}
			
		}
	}
	
	/**
	 * Both the table and the pojo list get a new entry, so that row indexes keep matching list
	 * indexes.
	 */
	private void add(MouseEvent e) {
		xFSabroadnoCenter1.addRow(new IAbroadNoPojo());
		
		List<IAbroadNoPojo> abroadNoList = (List<IAbroadNoPojo>) PojoUtils.getValueAt("supplyReport.abroadNoList", 0);
		
		abroadNoList.add(new IAbroadNoPojo());
	}
	
	/**
	 * The card-number check runs only when a row is selected; with no selection, delRow is still
	 * called.
	 */
	public void del(MouseEvent e) {
		
		//判断以使用的情况，不可以删除
		if (xFSabroadnoCenter1.getSelectedIndex() != -1 && !this.checkCardNo()) {
			// The message says the card is used in section 3, the abroad records, which must be
			// deleted first.
			ShowOptionPanel.showRedC("本表中的证件在第3项.出国情况中有使用，请先删除第3项.出国情况中使用本表证件的出国记录再执行本操作", "提示");
			return;
		}
		
		// After the row is removed, the combo lists are rebuilt so that a deleted card number can
		// no longer be chosen.
		xFSabroadnoCenter1.getTable().delRow();
		xFSabroadnoCenter1.getTable().setDelStopFlag(true);
		this.resetCard();
	}
	
	/**
	 * Returns false when the selected row's card number appears in the abroad list. Only cell 0 is
	 * checked, and only if it is named as the cardNo field.
	 */
	private boolean checkCardNo() {
		List<String> slist = InputSupplyReportPojo
						.getInstance()
						.getAbroadList()
						.stream()
						.map(IAbroadPojo::getCardNo)
						.collect(Collectors.toList());
		int index = xFSabroadnoCenter1.getTable().getSelectedIndex();
		XFDefaultRow row = (XFDefaultRow) xFSabroadnoCenter1.getTable().getDataModel().get(index);
		
		JComponent component = row.getRowModel().get(0);
		if ("supplyReport.abroadNoList.cardNo".equals(
						component.getName())) {
			XFInputPane label = (XFInputPane) component;
			if (slist.contains(label.getText())) {
				return false;
			}
		}
		return true;
	}
	
	private void resetCard() {
		List<Item> cardNoList = new ArrayList<>();
		for (IAbroadNoPojo abroadNoPojo : InputSupplyReportPojo.getInstance().getAbroadNoList()) {
			// Blank card numbers are skipped, so an empty or half-filled row adds no combo option.
			if (StringUtils.isBlank(abroadNoPojo.getCardNo())) {
				continue;
			} else {
				cardNoList.add(new Item(
								abroadNoPojo.getCardNo(),
								abroadNoPojo.getCardNo(),
								1,
								false
				));
			}
		}
		// 第3项.出国情况中的证件下拉列表还原
		for (XFrow r : abroadCenter.getDataModel()) {
			// Each combo box is refilled and then reselects the card number stored in its own
			// abroad pojo, found by the row's index.
			XFDefaultRow row = (XFDefaultRow) r;
			for (JComponent component : row.getRowModel()) {
				if ("supplyReport.abroadList.cardNo".equals(component.getName())) {
					XFComboboxFind ff = (XFComboboxFind) component;
					ff.resetItem(cardNoList);
					ff.setSelectItemByCode(InputSupplyReportPojo.getInstance()
									.getAbroadList()
									.get(row.getIndex())
									.getCardNo());
					
				}
			}
		}
	}
	/**
	 * The centre table is built before the layout code so that it can receive abroadCenter.
	 */
	private void createUIComponents() {
		xFSabroadnoCenter1 = new XFSabroadnoCenter(abroadCenter);
	}
	
	private void initComponents() {
		createUIComponents();
		
		panel7 = new JPanel();
		panel1 = new JPanel();
		xFAddPanel1 = new XFAddPanel();
		
		//======== this ========
		setBackground(Color.white);
		setLayout(new BorderLayout());
		
		//======== panel7 ========
		{
			panel7.setBorder(new EmptyBorder(5, 0, 10, 0));
			panel7.setBackground(Color.white);
			panel7.setLayout(new BorderLayout());
			panel7.add(xFSabroadnoCenter1, BorderLayout.CENTER);
			
			//======== panel1 ========
			{
				panel1.setBackground(Color.white);
				panel1.setLayout(new GridBagLayout());
				((GridBagLayout) panel1.getLayout()).columnWidths = new int[]{0, 0, 0};
				((GridBagLayout) panel1.getLayout()).rowHeights = new int[]{0, 0};
				((GridBagLayout) panel1.getLayout()).columnWeights = new double[]{0.0, 0.0, 1E-4};
				((GridBagLayout) panel1.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};
				
				//---- xFAddPanel1 ----
				xFAddPanel1.setBackground(Color.white);
				xFAddPanel1.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						add(e);
					}
				});
				// The add panel takes two grid columns and stretches horizontally across the
				// bottom of the section.
				panel1.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
								GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
								new Insets(0, 0, 0, 0), 0, 0));
			}
			panel7.add(panel1, BorderLayout.SOUTH);
		}
		add(panel7, BorderLayout.CENTER);
	}
}
