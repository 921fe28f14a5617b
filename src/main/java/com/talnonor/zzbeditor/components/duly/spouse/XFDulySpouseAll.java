/*
 * Wraps the spouse editing panel in an XFaround frame that fills this panel through a one-cell
 * GridLayout, with a title at the top and fixed-size left and right areas. Both constructors must
 * run initComponents before aroundSetup, because aroundSetup writes into the frame that
 * initComponents creates. The no-argument form also clears the move panel's selection afterwards.
 */
package com.talnonor.zzbeditor.components.duly.spouse;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDulySpouseAll extends JPanel implements XFaroundAble
{
	@Override
	public JPanel getEnabledPanel ()
	{
		return around;
	}

	@Override
	public String getDataProperty ()
	{
		// Data path of the spouse list; the row class reads the same path and builds its component
		// names from it.
		return "dulyReport.dulySpouseList";
	}

	private XFDulySpouse xFDulySpouse;
	private XFaround around;

	public XFDulySpouseAll()
	{
		initComponents();
		xFDulySpouse = new XFDulySpouse();
		aroundSetup();
		xFDulySpouse.getXFMovePanel1().setSelectedIndex(-1);
	}

	public XFDulySpouseAll(List<DulySpouse> pojos)
	{
		initComponents();
		xFDulySpouse = new XFDulySpouse(pojos);
		aroundSetup();
	}

	private void aroundSetup()
	{
		ResourceBundle.getBundle("bundles.input.spouse");
		TitleBasic titleSpouse = new TitleBasic("家庭成员");
		around.add(titleSpouse, "First");
		around.setMiddlePanel(xFDulySpouse);
		around.setTitleSub(xFDulySpouse, null, null, null);
		around.setLeft(200, 330);
		around.setRight("", 200, 330);
	}

	private void initComponents()
	{
		around = new XFaround();
		setLayout(new GridLayout());
		add(around);
	}

	public XFaround getAround ()
	{
		return around;
	}

	public void setAround (XFaround around)
	{
		this.around = around;
	}

	public XFDulySpouse getXFDulySpouse ()
	{
		return xFDulySpouse;
	}
}
