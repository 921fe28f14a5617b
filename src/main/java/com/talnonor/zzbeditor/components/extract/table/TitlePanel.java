/*
 * Builds a table header strip. A centred title label spans the full width, with a checkbox at its
 * right end, and both texts come from the labroadno resource bundle. setTitleText replaces the
 * title, and getJCheckBox hands out the checkbox so callers can read it or listen to it.
 */
package com.talnonor.zzbeditor.components.extract.table;

import com.talnonor.zzbeditor.components.extract.XFlabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class TitlePanel extends JPanel {
	private XFlabel xFlabel1;
	private JCheckBox checkBox1;

	public JCheckBox getJCheckBox() {
		return checkBox1;
	}

	/**
	 * initComponents runs first. The colours set afterwards replace its white background with
	 * light blue and add a one-pixel blue outline.
	 */
	public TitlePanel() {
		initComponents();
		xFlabel1.setBorder(null);
		setBorder(BorderFactory.createLineBorder(new Color(121, 180, 245), 1));
		setBackground(new Color(237, 245, 255));
		checkBox1.setFont((Font) UIManager.get("XFCheckBox1.Font"));
		xFlabel1.setOpaque(false);
		checkBox1.setBackground(UIManager.getColor("XFLabel.Color"));
	}

	public void setTitleText(String text){
		xFlabel1.setText(text);
	}
	
	private void initComponents() {
		ResourceBundle bundle=ResourceBundle.getBundle("bundles.input.abroadno.labroadno");
		this.xFlabel1 = new XFlabel();
		this.checkBox1 = new JCheckBox();

		this.setBackground(Color.white);
		// Column 0 takes all spare width (weight 1.0) and column 1 only its preferred width. The
		// tiny trailing weights belong to GridBag's extra column and row.
		this.setLayout(new GridBagLayout());
		((GridBagLayout) this.getLayout()).columnWidths = new int[]{0, 0, 0};
		((GridBagLayout) this.getLayout()).rowHeights = new int[]{0, 0};
		((GridBagLayout) this.getLayout()).columnWeights = new double[]{1.0, 0.0, 1.0E-4};
		((GridBagLayout) this.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

		// ---- xFlabel1 ----
		this.xFlabel1.setText(bundle.getString("TitlePanel.xFlabel1.text"));
		this.xFlabel1.setHorizontalAlignment(SwingConstants.CENTER);
		// The label spans both columns, so its text is centred over the whole panel while the
		// checkbox shares column 1 with it.
		this.add(this.xFlabel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		// ---- checkBox1 ----
		this.checkBox1.setText(bundle.getString("TitlePanel.checkBox1.text"));
		this.checkBox1.setOpaque(true);
		// Anchored east and stretched only vertically, the checkbox keeps its preferred width at
		// the right edge.
		this.add(this.checkBox1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
			new Insets(0, 0, 0, 0), 0, 0));
	}
}
