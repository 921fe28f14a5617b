/*
 * Places the passport panel (XFIabroadno) and the trip panel (XFIabroad) in one XFaround frame,
 * and copyData resets the data of both. The constructor first creates around, then aroundSetup
 * builds the two panels and sets the title and sizes. After that it hides the title's no-checkbox
 * and calls setLeft and setRight again with new sizes. The label texts come from a resource
 * bundle.
 */
package com.talnonor.zzbeditor.components.input.abroadno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFIabroadAll extends JPanel implements CopyInfo {
	/**
	 * 填充两个页签的所有数据
	 */
	@Override
	public void copyData() {
		abroadno.getCenterPanel().resetData();
		abroad.getCenterPanel().resetData();
	
	}
	
	

	/**
	 * @return the around
	 */
	public XFaround getAround() {
		return around;
	}

	/**
	 * @return the abroad
	 */
	public XFIabroad getAbroad() {
		return abroad;
	}

	/**
	 * @return the abroadno
	 */
	public XFIabroadno getAbroadno() {
		return abroadno;
	}

	public XFIabroadAll() {
		initComponents();
		aroundSetup();
		// These calls run after aroundSetup, so their sizes replace the ones set there.
		around.getTitleSub().getNoCheckBox().setVisible(false);
		around.setLeft(200, 660);
		around.setRight(right, 200,660);
	}

	/**
	 * Field initialisers run before the constructor body, so right and subTitle are loaded when
	 * aroundSetup uses them; a missing bundle or key throws MissingResourceException.
	 */
	private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
	private final String right = bundle.getString("labroad.right");
	private final String subTitle = bundle.getString("labroad.subTitle");
	private XFIabroadno abroadno;
	private XFIabroad abroad;
	private XFaround around;

	private void aroundSetup() {
		abroadno = new XFIabroadno();
		abroad = new XFIabroad();
		around.setMiddlePanel(abroadno);
		around.setMiddlePanel(abroad);
		// The subtitle is attached to the trip panel, with an empty second text and a null last
		// argument.
		around.setTitleSub(abroad, subTitle, "",null);
		
		
		around.setLeft(200,200);
		around.setRight(right, 200,345);
	}

	private void initComponents() {
		around = new XFaround();
		this.setLayout(new GridLayout());
		add(around);
	}
}
