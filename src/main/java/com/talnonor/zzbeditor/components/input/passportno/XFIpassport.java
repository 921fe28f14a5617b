/*
 * Swing panel for the passport section: a table panel (XFIpassportCenter) fills the centre and an
 * add/confirm bar sits below it. Clicking the bar appends a blank IPassportPojo both to the table
 * and to the "passportList" data list. The title check box is wired to a NoCheckBoxListener.
 * setEnabled passes the enabled state down through child components but stops descending at
 * ConfirmSub and XFIpassportCenter, and keeps date text fields non-editable. The constructor
 * builds the components first, then applies colours and listeners, then binds the confirm bar to
 * "passportnoList".
 */
package com.talnonor.zzbeditor.components.input.passportno;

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

public class XFIpassport extends JPanel implements NoCheckBoxable, XFaroundAble{
    public XFIpassportCenter getCenterPanel() {
        return this.xFIpassportCenter1;
    }

    /**
     * Sets the component's own state first, then recurses into its JComponent children. ConfirmSub
     * and XFIpassportCenter are themselves enabled or disabled, but their children are left
     * untouched. Date picker text fields are made non-editable whichever way enabled goes.
     */
    private void setComponentEnabled(Component jc, boolean enabled){
		jc.setEnabled(enabled);
		if(jc instanceof JComponent && !(jc instanceof ConfirmSub) && !(jc instanceof XFIpassportCenter)){
			JComponent jcc = (JComponent) jc;
			for (Component cc : jcc.getComponents()) {
				if(cc instanceof JComponent && !(jc instanceof ConfirmSub)){
					JComponent jccc = (JComponent) cc;
					setComponentEnabled(jccc, enabled);
				}else{
					cc.setEnabled(enabled);
				}
			}
		}
		if(jc instanceof CustomerDatePanel){
			((CustomerDatePanel) jc).getDatePicker().getComponentDateTextField().setEditable(false);
		}else if(jc instanceof YearMonthDateSelector){
			((YearMonthDateSelector) jc).getComponentDateTextField().setEditable(false);
		}
	}
    
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Only direct children are passed in; setComponentEnabled handles the deeper levels.
		for (Component cc : this.getComponents()) {
			setComponentEnabled(cc, enabled);
		}
	}
	
	/**
	 * 必须实现的方法,返回多选框
	 */
	@Override
	public JCheckBox getJCheckBox() {
		// Delegates to the check box in the centre panel's title, so xFIpassportCenter1 must
		// already exist, which initComponents ensures.
		return this.xFIpassportCenter1.getTitlePanel().getJCheckBox();
	}

	/**
	 * 需要初始化数据的时候，将初始化数据的方法实现一下
	 */
	@Override
	public void initData() {

	}

	@Override
	public JPanel getEnabledPanel() {
		return this;
	}

	@Override
	public String getDataProperty() {
		// Key for this section's data; xFAddPanel1MouseClicked reads the list under the same key.
		return "passportList";
	}

	public XFIpassport() {
		// initComponents must run before init, because init reads xFAddPanel1 and the centre
		// panel's check box.
		initComponents();
		//设置背景色
		init();
        ConfirmSubUtil.setProperty(xFAddPanel1.getConfirmSub(), "passportnoList");
	}

	private void init() {
		// Colours this panel, its direct children and their children only; deeper components keep
		// their own background.
		xFAddPanel1.setBackground((Color) UIManager.get("XFWhite.Color"));
		this.setBackground((Color) UIManager.get("XFWhite.Color"));
		Component[] c = this.getComponents();
		for (Component cc : c) {
			// Each direct child is cast to JComponent, so a child that is not a JComponent would
			// throw ClassCastException.
			JComponent jc = (JComponent) cc;
			jc.setBackground((Color) UIManager.get("XFWhite.Color"));
			for (Component jcc : jc.getComponents()) {
				jcc.setBackground((Color) UIManager.get("XFWhite.Color"));
			}
		}
		// NoCheckBoxListener receives this panel as both of its arguments.
		getJCheckBox().addItemListener(new NoCheckBoxListener(this,this));
	}

	private void del(MouseEvent e) {
		xFIpassportCenter1.getTable().delRow();
	}

	private void xFAddPanel1MouseClicked(MouseEvent e) {
		// Keeps the table and the data list in step by adding one blank row to each. The unchecked
		// cast assumes the value stored under "passportList" is a List<IPassportPojo>.
		this.xFIpassportCenter1.addRow(new IPassportPojo());
		List<IPassportPojo> passportList = (List<IPassportPojo>) PojoUtils.getValueAt("passportList", 0);
		passportList.add(new IPassportPojo());

	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		panel1 = new JPanel();
		xFIpassportCenter1 = new XFIpassportCenter();
		panel2 = new JPanel();
		xFAddPanel1 = new XFAddPanelAndConfirm();

		//======== this ========
		setLayout(new BorderLayout());

		//======== panel1 ========
		{
			panel1.setLayout(new BorderLayout());
			panel1.add(xFIpassportCenter1, BorderLayout.CENTER);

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
						// Any click on the bar adds a row.
						xFAddPanel1MouseClicked(e);
					}
				});
				// The bar spans both grid columns, stretches horizontally and is anchored to the
				// top of its cell.
				panel2.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 100.0, 0.0,
					GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL,
					new Insets(0, 0, 0, 0), 0, 0));
			}
			panel1.add(panel2, BorderLayout.SOUTH);
		}
		add(panel1, BorderLayout.CENTER);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY //GEN-BEGIN:variables
	private JPanel panel1;
	private XFIpassportCenter xFIpassportCenter1;
	private JPanel panel2;
	private XFAddPanelAndConfirm xFAddPanel1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
