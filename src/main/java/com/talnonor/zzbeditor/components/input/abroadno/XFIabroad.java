/*
 * Panel for the list of trips abroad, with an XFIabroadCenter table in the centre and an add-row
 * panel at the bottom. A click on the add panel appends a new row to the table and a separate new
 * IAbroadPojo to the "abroadList" value read through PojoUtils. The title checkbox comes from the
 * center panel and is wired to NoCheckBoxListener. setEnabled applies the enabled state down
 * through the child components while keeping date text fields non-editable.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.abroad.IAbroadPojo;
import com.talnonor.zzbeditor.listener.common.NoCheckBoxListener;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFIabroad extends JPanel   implements NoCheckBoxable, XFaroundAble{

	public XFIabroadCenter getCenterPanel() {
		return xFIabroadCenter1;
	}	

	/**
	 * 递归设置组件及其子组件的可用状态，日期输入框保持不可编辑
	 * @param enabled
	 */
	private void setComponentEnabled(Component jc,boolean enabled) {
			// Recurses into every JComponent child; a ConfirmSub is itself enabled or disabled,
			// but its own children are left as they are.
			jc.setEnabled(enabled);
			if((jc instanceof JComponent && !(jc instanceof ConfirmSub))) {
				JComponent jcc = (JComponent) jc;
				for (Component cc : jcc.getComponents()) {
					if((cc instanceof JComponent && !(jc instanceof ConfirmSub))) {
						JComponent jccc = (JComponent) cc;
						setComponentEnabled(jccc,enabled);
					}else {
						cc.setEnabled(enabled);
					}
				}
			}
			// Runs after the enable pass, so date text fields stay non-editable even when enabled
			// is true.
			if (jc instanceof CustomerDatePanel) {
				CustomerDatePanel customerDatePanel = (CustomerDatePanel) jc;
				customerDatePanel.getDatePicker().getComponentDateTextField().setEditable(false);
			}else if (jc instanceof YearMonthDateSelector) {
				YearMonthDateSelector selector = (YearMonthDateSelector) jc;
				selector.getComponentDateTextField().setEditable(false);
			}
	}
	@Override
	public void setEnabled(boolean enabled) {
		// The panel itself is set first, and then each direct child and its subtree.
		super.setEnabled(enabled);
		for (Component cc : getComponents()) {
			setComponentEnabled(cc, enabled);
		} 
	}
	
	@Override
	public JCheckBox getJCheckBox() {
		return xFIabroadCenter1.getTitlePanel().getJCheckBox();
	}

	@Override
	public void initData() {
		
	}	
	@Override
	public JPanel getEnabledPanel() {
		return this;
	}

	@Override
	public String getDataProperty() {
		// This is the same key that add reads through PojoUtils.getValueAt.
		return "abroadList";
	}
	
	
	private void init() {
		setBackground((Color) UIManager.get("XFWhite.Color"));
		// Runs after initComponents, so both child panels exist and receive the white background.
		Component[] c=getComponents();
		for (Component cc : c) {
			JComponent jc=(JComponent)cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
			
		}
		// getJCheckBox reads from xFIabroadCenter1, so it needs initComponents to have run first.
		getJCheckBox().addItemListener(new NoCheckBoxListener(this, this));
	}
	
	public XFIabroad() {
		initComponents();
		init();
		// Tags the add panel's ConfirmSub with the "abroadNoList" property.
		ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(),"abroadNoList");
	}
	
	private void add(MouseEvent e) {
		// The table row and the list entry are two distinct new objects; the list is fetched with
		// index 0.
		xFIabroadCenter1.addRow(new IAbroadPojo());
		List<IAbroadPojo> abroadList = (List<IAbroadPojo>) PojoUtils.getValueAt("abroadList", 0);
		abroadList.add(new IAbroadPojo());
	}
	
	private void del(MouseEvent e) {
		// The delete flag is set only after the row has been removed.
		xFIabroadCenter1.getTable().delRow();
		xFIabroadCenter1.getTable().setDelStopFlag(true);
	}

	private XFIabroadCenter xFIabroadCenter1;
	private JPanel panel2;
	private XFAddPanelAndConfirm xFAddPanel1;

	private void initComponents() {
		xFIabroadCenter1 = new XFIabroadCenter();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanelAndConfirm();
		this.setLayout(new BorderLayout());
		add(xFIabroadCenter1, BorderLayout.CENTER);

		panel2.setBackground(Color.white);
		panel2.setLayout(new GridBagLayout());
		((GridBagLayout) panel2.getLayout()).columnWidths = new int[] { 0, 0, 0 };
		((GridBagLayout) panel2.getLayout()).rowHeights = new int[] { 0, 0 };
		((GridBagLayout) panel2.getLayout()).columnWeights = new double[] { 0.0, 0.0, 0.0001 };
		((GridBagLayout) panel2.getLayout()).rowWeights = new double[] { 0.0, 0.0001 };

		//---- xFAddPanel1 ----
		xFAddPanel1.setBackground(Color.white);
		xFAddPanel1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Resolves to the private add(MouseEvent) method, not to Container.add.
				add(e);
			}
		});
		// The add panel spans grid columns 0 and 1 and stretches horizontally with weightx 1.0.
		panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(panel2, BorderLayout.SOUTH);
	}

}
