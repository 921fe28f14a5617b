/*
 * A white 170 by 50 panel with a hand cursor that shows the arrow-left-s-line.png icon beside a
 * text label. The one-argument constructor replaces the label's default text and sets its font
 * from the UIManager key fontHeiTiPlain22. The setters here only store the drawer, report
 * navigation button and report float references, and reportNavigation alone has a getter.
 */
package com.talnonor.zzbeditor.components.input.fixed;

import com.talnonor.zzbeditor.components.common.drawer.DrawerCompent;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class XFIReturnPanel extends JPanel {
	private DrawerCompent reportNavigation;
	private XFIReportNavOpenBtn xFIReportNavOpenBtn;
	private XFIReportFloat xFIReportFloat;
	
	public XFIReturnPanel() {
		initComponents();
	}
	
	public XFIReturnPanel(String str) {
		initComponents();
		this.label2.setText(str);
		// UIManager.getFont returns null when the key is not registered, and a null font makes the
		// label use its parent's font.
		this.label2.setFont(UIManager.getFont("fontHeiTiPlain22"));
	}

	private void thisMouseClicked(MouseEvent e) {
		
	}


	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		label1 = new JLabel();
		label2 = new JLabel();

		//======== this ========
		setBackground(Color.white);
		setPreferredSize(new Dimension(170, 50));
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

		//---- label1 ----
		label1.setBackground(Color.lightGray);
		label1.setIcon(new ImageIcon(getClass().getResource("/image/arrow-left-s-line.png")));
		label1.setIconTextGap(5);
		// The arrow sits at the west edge with 10 pixels of left inset and 5 of right inset, and
		// an ipady of -10 takes 10 pixels off its height.
		add(label1, new GridBagConstraints(0, 0, 1, 1, 0.0, 10.0,
			GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
			new Insets(0, 10, 0, 5), 0, -10));

		//---- label2 ----
		label2.setText("\u8fd4\u56de\u5230\u9996\u9875");
		label2.setBackground(Color.black);
		label2.setForeground(new Color(0x333333));
		// A weightx of 80 gives the text label the spare width, while fill NONE and anchor WEST
		// keep it at its natural size next to the arrow.
		add(label2, new GridBagConstraints(1, 0, 1, 1, 80.0, 10.0,
			GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel label1;
	private JLabel label2;
	// JFormDesigner - End of variables declaration  //GEN-END:variables

	public JLabel getLabel() {
		// Returns the text label, not the arrow label.
		return label2;
	}
	public DrawerCompent getReportNavigation() {
		return reportNavigation;
	}
	public void setReportNavigation(DrawerCompent reportNavigation) {
		this.reportNavigation = reportNavigation;
	}
	public void setXFIReportNavOpenBtn(XFIReportNavOpenBtn xFIReportNavOpenBtn) {
		this.xFIReportNavOpenBtn = xFIReportNavOpenBtn;
	}
	public void setXFIReportFloat(XFIReportFloat xFIReportFloat) {
		this.xFIReportFloat = xFIReportFloat;
	}
}
