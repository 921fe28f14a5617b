/*
 * Wraps a SupplyButtonPanel as the middle of an XFaround frame with 200-pixel left and right
 * sides, and fills this panel with it through a GridLayout. The no-argument constructor passes an
 * empty type, which builds catalog type "3" buttons without button row heights.
 */
package com.talnonor.zzbeditor.components.supply.button;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class SupplyButtonPanelAll extends JPanel {
	// 中间主要显示界面
	private XFaround around;

	private SupplyButtonPanel supplyButtonPanel;

	public SupplyButtonPanelAll() {
		// around must exist before aroundSetup puts the button panel into it.
		initComponents();
		// 标题以及side设定
		aroundSetup("");
	}

	public SupplyButtonPanelAll(String type) {
		initComponents();
		// 标题以及side设定
		aroundSetup(type);
	}

	/** 标题以及side设定 */
	private void aroundSetup(String type) {
		ResourceBundle bundle2 = ResourceBundle.getBundle("bundles.duly.title");
		bundle2.getString("10");

		// 中间面板设定
		supplyButtonPanel = new SupplyButtonPanel(type);
		around.setMiddlePanel(supplyButtonPanel);

		// left以及right的标题
		around.setLeft(200, 0);
		around.setRight(null, 200, 0);
	}

	private void initComponents() {
		around = new XFaround();

		setOpaque(false);
		setLayout(new GridLayout());

		add(around);
	}

	public SupplyButtonPanel getSupplyButtonPanel() {
		return supplyButtonPanel;
	}
}
