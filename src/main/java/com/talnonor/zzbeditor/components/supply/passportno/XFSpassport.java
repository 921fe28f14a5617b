/*
 * A Swing panel that shows the passport table (XFSpassportCenter) with an add-and-confirm strip
 * beneath it. Clicking the strip appends an empty IPassportPojo to the table and another to the
 * list found at supplyReport.passportList, so view and model each gain one row. Its check box
 * lives in the center panel's title and is wired to NoCheckBoxListener in init, which must run
 * after initComponents has built the children. setEnabled walks the child tree so the whole
 * section is switched on or off together.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.toptitle.ConfirmSub;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.XFAddPanelAndConfirm;
import com.talnonor.zzbeditor.entity.input.passport.IPassportPojo;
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

public class XFSpassport extends JPanel implements NoCheckBoxable, XFaroundAble{

	public XFSpassportCenter getCenterPanel() {
		return xFSpassportCenter1;
	}

	/**
	 * Recursively sets the enabled flag on jc and its descendants, but does not descend into a
	 * ConfirmSub or an XFSpassportCenter, which only have their own flag changed.
	 */
	private void setComponentEnabled(Component jc, boolean enabled) {

		jc.setEnabled(enabled);

		if (jc instanceof JComponent && !(jc instanceof ConfirmSub) && !(jc instanceof XFSpassportCenter)) {
			JComponent jcc = (JComponent) jc;
			for (Component cc : jcc.getComponents()) {
				if (cc instanceof JComponent && !(jc instanceof ConfirmSub)) {
					JComponent jccc = (JComponent) cc;
					setComponentEnabled(jccc, enabled);
				} else {
					cc.setEnabled(enabled);
				}
			}
		}
		// Date text fields are made non-editable on every call, whether enabling or disabling.
		if (jc instanceof CustomerDatePanel) {
			((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
		} else if (jc instanceof YearMonthDateSelector) {
			((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
		}
	}
	@Override
	public void setEnabled(boolean enabled) {
		// The panel itself is switched first, then each direct child through setComponentEnabled.
		super.setEnabled(enabled);
		for (Component cc : getComponents()) {
			setComponentEnabled(cc, enabled);
		}
	}


	@Override
	public JCheckBox getJCheckBox() {
		return xFSpassportCenter1.getTitlePanel().getJCheckBox();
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
		return "passportList";
	}


	public XFSpassport() {
		// initComponents must come first: init and the confirm setup read xFAddPanel1 and the
		// center panel's check box.
		initComponents();
		init();
		ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(), "passportnoList", "supplyInput");
	}

	private void init() {
		xFAddPanel1.setBackground((Color)UIManager.get("XFWhite.Color"));
		this.setBackground((Color)UIManager.get("XFWhite.Color"));
		// Only direct children and their immediate children are painted white; the cast assumes
		// every direct child is a JComponent.
		Component[] c = this.getComponents();
		for(Component cc:c) {
			JComponent jc = (JComponent)cc;
			jc.setBackground((Color)UIManager.get("XFWhite.Color"));
			for(Component jcc:jc.getComponents()) {
				jcc.setBackground((Color)UIManager.get("XFWhite.Color"));
			}
		}
		
		getJCheckBox().addItemListener(new NoCheckBoxListener(this, this,true));
	}

	private void del(MouseEvent e) {
		xFSpassportCenter1.getTable().delRow();
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		xFSpassportCenter1.addRow(new IPassportPojo());
		// The unchecked cast assumes the path resolves to a List; the table row and the list entry
		// are two separate new objects.
		List<IPassportPojo> passportList = (List<IPassportPojo>) PojoUtils.getValueAt("supplyReport.passportList", 0);
		passportList.add(new IPassportPojo());
	}

	private void initComponents() {
		panel1 = new JPanel();
		xFSpassportCenter1 = new XFSpassportCenter();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanelAndConfirm();

		//======== this ========
		setLayout(new BorderLayout());

		//======== panel1 ========
		{
			panel1.setLayout(new BorderLayout());
			panel1.add(xFSpassportCenter1, BorderLayout.CENTER);


			//======== panel2 ========
			{
				panel2.setBackground(Color.white);
				panel2.setLayout(new GridBagLayout());
				((GridBagLayout)panel2.getLayout()).columnWidths = new int[] {357, 0, 0};
				((GridBagLayout)panel2.getLayout()).rowHeights = new int[] {0, 0};
				((GridBagLayout)panel2.getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
				((GridBagLayout)panel2.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

				//---- xFAddPanel1 ----
				xFAddPanel1.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						xFAddPanel1MouseClicked(e);
					}
				});
				// The add strip spans both columns and stretches horizontally.
				panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
						GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
						new Insets(0, 0, 0, 0), 0, 0));
			}
			panel1.add(panel2, BorderLayout.SOUTH);
		}
		add(panel1, BorderLayout.CENTER);
	}

	private JPanel panel1;
	private XFSpassportCenter xFSpassportCenter1;
	private JPanel panel2;
	private XFAddPanelAndConfirm xFAddPanel1;
}
