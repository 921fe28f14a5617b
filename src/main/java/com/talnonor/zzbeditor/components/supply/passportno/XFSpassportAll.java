/*
 * A Swing container that places two sections, passportno and passport, inside one XFaround, where
 * passportno is built on passport's center panel. copyData reloads both centers from the report
 * and sets each section's check box from the basic-info flags, where only "1" selects it.
 * refreshBackground clears the row highlight in both tables, but only while this panel is visible.
 */
package com.talnonor.zzbeditor.components.supply.passportno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFSpassportAll extends JPanel implements CopyInfo{


	@Override
	public void copyData() {
		passportno.getCenterPanel().resetData();
		passportno.getJCheckBox().setSelected("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoPass()));
		passport.getCenterPanel().resetData();
		passport.getJCheckBox().setSelected("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoExit()));
		// Each section is refreshed with its own check box and data property after both flags have
		// been applied.
		SupplyReport.refreshNosituation(passportno.getJCheckBox(),passportno.getDataProperty());
		SupplyReport.refreshNosituation(passport.getJCheckBox(),passport.getDataProperty());
	}

	@Override
	public void refreshBackground() {
		if (super.isVisible()) {
			List<XFrow> dataModel = passportno.getCenterPanel().getDataModel();
			for(XFrow xFrow : dataModel) {
				xFrow.canelSelectedBackground();
			}
			dataModel = passport.getCenterPanel().getDataModel();
			for(XFrow xFrow : dataModel) {
				xFrow.canelSelectedBackground();
			}
		}
	}



	public XFaround getAround() {
		return around;
	}

	public XFSpassport getPassport() {
		return passport;
	}

	public XFSpassportno getPassportno() {
		return passportno;
	}

	public XFSpassportAll() {
		// initComponents creates around, which aroundSetup then fills, so this order matters.
		initComponents();
		aroundSetup();
		around.getTitleSub().getNoCheckBox().setVisible(false);
	}
/**
 * Instance initializers run before the constructor body, so right and subTitle are ready when
 * aroundSetup uses them; a missing key throws MissingResourceException during construction.
 */
private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
private final String right = bundle.getString("passportno.right");
private final String subTitle = bundle.getString("passportno.subTitle");

private void aroundSetup() {
	passport = new XFSpassport();
	// passport must exist first because passportno is built from its center panel.
	passportno = new XFSpassportno(passport.getCenterPanel());
	around.setMiddlePanel(passportno);
	around.setMiddlePanel(passport);
	around.setTitleSub(passport,subTitle,"",null);
	around.setLeft(200, 650);
	around.setRight(right, 200, 650);
}
private XFSpassport passport;
private XFSpassportno passportno;
	private XFaround around;

	private void initComponents() {
		around = new XFaround();

		//======== this ========
		setLayout(new GridLayout());
		add(around);
	}
}
