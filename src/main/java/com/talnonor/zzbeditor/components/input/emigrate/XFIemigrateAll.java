/*
 * Places the emigrate table inside an XFaround container with a title line, a check box and side
 * settings, and exposes it through the check box, enabled panel, data property and copy
 * interfaces. The title, check box and right-side texts come from the bundle
 * bundles.input.emigrate.emigrate. A missing key makes getString throw MissingResourceException,
 * so the constructor fails.
 */
package com.talnonor.zzbeditor.components.input.emigrate;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Name:同一世帯の方における転出情報.<br>
 * Desc:同一世帯の方における転出情報の外部APIを設定する。<br>
 *
 */
public class XFIemigrateAll extends JPanel implements NoCheckBoxable,
		XFaroundAble, CopyInfo {

	private XFaround around;
	private XFIemigrate xFaround;

	@Override
	public void copyData() {
		// Copying only delegates to the inner table's resetData, and initData does nothing.
		xFaround.getCenterPanel().resetData();
	}
	
	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		// This is the same key that the inner XFIemigrate passes to ConfirmSubUtil for its confirm
		// control.
		return "emigrateList";
	}

	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}
	
	@Override
	public void initData() {
	}
	
	public XFIemigrateAll() {
		// initComponents must come first, because init calls methods on around, which is null
		// until then.
		initComponents();
		init();
	}

	private void init() {
		xFaround = new XFIemigrate();
		ResourceBundle bundle = ResourceBundle
				.getBundle("bundles.input.emigrate.emigrate");
		String right = bundle.getString("XFIemigrate.right.text");
		String subTitle = bundle.getString("XFIemigrate.titleSub.text");
		String check = bundle.getString("XFIemigrate.check.text");
		around.setMiddlePanel(xFaround);
		around.setTitleSub(xFaround, subTitle, check, null);
		around.setLeft(200, 800);
		around.setRight(right, 200, 800);
	}

	private void initComponents() {
		around = new XFaround();

		// ======== this ========
		setLayout(new GridLayout());
		// The default GridLayout has one row, so the single XFaround fills the whole panel.
		add(around);
	}

	public XFaround getAround() {
		return around;
	}
}
