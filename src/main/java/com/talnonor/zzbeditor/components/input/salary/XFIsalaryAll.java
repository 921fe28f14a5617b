/*
 * Wraps the salary panel in an XFaround frame, which supplies a titled header with a unit text and
 * left and right sidebars. The panel reports "salaryPojo" as its data property, the same key the
 * salary panel uses for its report state. initComponents must run before init, because init
 * configures the frame that initComponents creates.
 */
package com.talnonor.zzbeditor.components.input.salary;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;

import java.awt.Color;
import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFIsalaryAll extends JPanel implements XFaroundAble {


	private XFaround around;

	@Override
	public XFaround getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "salaryPojo";
	}

	private XFIsalary xfIsalary;

	public XFIsalaryAll() {
		initComponents();
		init();
	}

	private void init() {
		this.setBackground(Color.white);
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.salary.salary");
		String title = bundle.getString("salary.titleSub.text");
		String unit = bundle.getString("salary.checkText.text");
		String right = bundle.getString("salary.sidebarRight.text");
		xfIsalary = new XFIsalary();
		around.setMiddlePanel(xfIsalary);
		around.setTitleSub(xfIsalary , title, null, unit);
		// The sidebar widths and the right sidebar text come from here and from the same resource
		// bundle as the title.
		around.setLeft(200,200);
		around.setRight(right, 200, 200);
	}

	private void initComponents() {
		this.around = new XFaround();
		this.setLayout(new GridLayout());
		this.add(around);
	}
	public XFaround getAround() {
		return around;
	}
}
