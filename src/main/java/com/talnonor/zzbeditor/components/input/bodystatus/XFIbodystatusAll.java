/*
 * Frames the body status editor inside an XFaround container and reports it under the data
 * property bodyStatusList. The constructor builds the frame first, then places an XFIbodystatus
 * panel in its middle and takes the title, checkbox and right sidebar texts from the
 * bundles.input.bodystatus resource bundle.
 */
package com.talnonor.zzbeditor.components.input.bodystatus;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIbodystatusAll extends JPanel implements NoCheckBoxable, XFaroundAble {
	private XFIbodystatus xfIbodystatus;
	private XFaround around;
	private XFIbodystatus xFaround;

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "bodyStatusList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		// This works only after init has set the title sub, which the constructor does.
		return around.getTitleSub().getNoCheckBox();
	}

	@Override
	public void initData() {

	}

	public XFIbodystatusAll() {
		// initComponents must run first, because init calls methods on around, which is null until
		// then.
		initComponents();
		init();
	}

	private void init() {
		xfIbodystatus = new XFIbodystatus();
		xFaround = new XFIbodystatus();
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.bodystatus");
		String right = bundle.getString("XFIbodystatusTable.sidebarRight.text");
		String subTitle = bundle.getString("XFIbodystatusTable.titleSub.text");
		String check = bundle.getString("XFIbodystatusTable.checkText.text");
		around.setMiddlePanel(xFaround);
		around.setTitleSub(xFaround, subTitle, check, null);
		around.setLeft(200, 490);
		around.setRight(right, 200, 490);
	}

	private void initComponents() {
		around = new XFaround();

		// ---- this ----
		setLayout(new GridLayout());
		add(around);
	}

	public XFaround getAround() {
		return around;
	}

}
