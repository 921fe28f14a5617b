/*
 * Shows a loading placeholder: one label with an icon and text, centred in a fixed-size grid cell
 * inside a horizontal box layout.
 */
package com.talnonor.zzbeditor.components.guide;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class InitDataPanel extends JPanel {
	public InitDataPanel() {
		initComponents();
		// The font is set after initComponents because the label must exist first; UIManager
		// returns null for an unregistered key.
		loadingLabel.setFont(UIManager.getFont("fontHeiTiBold24"));
	}

	private void initComponents() {
		contentPanel = new JPanel();
		loadingLabel = new JLabel();

		// ======== this ========
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		// ======== contentPanel ========
		contentPanel.setLayout(new GridBagLayout());
		((GridBagLayout) contentPanel.getLayout()).columnWidths = new int[] { 1248 };
		((GridBagLayout) contentPanel.getLayout()).rowHeights = new int[] { 298 };

		// ---- loadingLabel ----
		loadingLabel.setText("\u6b63\u5728\u52a0\u8f7d\u6570\u636e...");
		// The icon is loaded from the classpath; if the resource is absent, getResource returns
		// null and the ImageIcon constructor throws.
		loadingLabel.setIcon(new ImageIcon(getClass().getResource(
				"/image/home/loading.png")));
		loadingLabel.setIconTextGap(20);
		contentPanel.add(loadingLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		add(contentPanel);
	}

	private JPanel contentPanel;
	private JLabel loadingLabel;
}
