/*
 * Container that holds both the passport-number and passport panels in one XFaround frame, with
 * title and side texts read from a resource bundle. copyData resets the data of both centre
 * panels.
 */
package com.talnonor.zzbeditor.components.input.passportno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFIpassportAll extends JPanel implements CopyInfo {
	@Override
	public void copyData() {
		// Passport numbers are reset before passports. Both panels exist once the constructor has
		// finished.
		passportno.getCenterPanel().resetData();
		passport.getCenterPanel().resetData();
	}

	public XFaround getAround() {
		return around;
	}

	public XFIpassport getPassport() {
		return passport;
	}

	public XFIpassportno getPassportno() {
		return passportno;
	}

	public XFIpassportAll() {
		// initComponents creates around, which aroundSetup then fills. The no-checkbox is hidden
		// only after setTitleSub has run.
		initComponents();
		aroundSetup();
		around.getTitleSub().getNoCheckBox().setVisible(false);
	}

    /**
     * Field initialisers run before the constructor body, so right and subTitle are loaded before
     * aroundSetup uses them. A missing bundle or key throws MissingResourceException during
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
    private final String right  = bundle.getString("passportno.right");
    private final String subTitle = bundle.getString("passportno.subTitle");
	private XFIpassportno passportno;
	private XFIpassport passport;
	private XFaround around;

	private void aroundSetup() {
		passportno = new XFIpassportno();
		passport = new XFIpassport();
		around.setMiddlePanel(passportno);
		around.setMiddlePanel(passport);
		// The title is tied to the passport panel, not to the passport-number panel.
		around.setTitleSub(passport, subTitle, "", null);
		around.setLeft(200, 650);
		around.setRight(right, 200, 650);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY //GEN-BEGIN:initComponents
		around = new XFaround();

		//======== this ========
		setLayout(new GridLayout());
		add(around);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}


}
