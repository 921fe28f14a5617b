/*
 * Builds the home screen: a scroll pane holding one column of stacked sub-panels for year, time,
 * supply and backup data, with a report-name row anchored at the bottom. The constructor lays
 * everything out through initComponents, then makes the four sub-panels opaque and white. The
 * three public refresh methods let callers ask the year, time and supply sub-panels to reload
 * without rebuilding the screen. The backup sub-panel has no such hook here.
 */
package com.talnonor.zzbeditor.components.guide;

import com.talnonor.zzbeditor.entity.login.SystemDataPojo;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

public class HomePanel extends JPanel {
	public HomePanel() {
		initComponents();
		// Opacity has to be on for the background colour to be painted; without it the white would
		// not show.
		yearPanel.setOpaque(true);
		yearPanel.setBackground(Color.WHITE);
		timePanel.setVisible(true);
		timePanel.setOpaque(true);
		timePanel.setBackground(Color.WHITE);
		supplyPanel.setVisible(true);
		supplyPanel.setOpaque(true);
		supplyPanel.setBackground(Color.WHITE);
		backupPanel.setOpaque(true);
		backupPanel.setBackground(Color.WHITE);
		// The user-name and font setup below depends on this row's visibility; while it is hidden,
		// the labels keep the bundle text set in initComponents.
		reportNamePanel.setVisible(false);
		if (reportNamePanel.isVisible()) {
			// Both the singleton and its user info are null-checked, so a missing record leaves
			// the bundle text in place instead of throwing.
			if (SystemDataPojo.getInstance() != null
					&& SystemDataPojo.getInstance().getUserinfo() != null) {
				reportNameInputLabel.setText(SystemDataPojo.getInstance()
						.getUserinfo().getA0101());
			}
			reportNameInputLabel.setFont(UIManager
					.getFont("fontSongTiBold26"));
			
			reportNameTitleLabel.setFont(UIManager
					.getFont("fontSongTiBold26"));
		}
	}
	
	/**
	 * Delegates to the sub-panel's own refresh; this panel's layout is not rebuilt.
	 */
	public void refreshYearPanel(){
		this.yearPanel.refresh();
	}
	
	public void refreshTimePanel(){
		this.timePanel.refresh();
	}
	
	public void refreshSupplyPanel(){
		this.supplyPanel.refresh();
	}

	/**
	 * Creates every child and wires the layout; all fields stay null until assigned here, so the
	 * constructor must call this first. Label texts come from the bundles.input.home resource
	 * bundle, so a missing key makes getString throw MissingResourceException.
	 */
	private void initComponents() {
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.home");
		wrapperPanel = new JPanel();
		scrollPane = new JScrollPane();
		contentPanel = new JPanel();
		yearPanel = new YearPanel();
		timePanel = new TimePanel();
		supplyPanel = new SupplyPanel();
		backupPanel = new BackupPanel();
		reportNamePanel = new JPanel();
		reportNameTitleLabel = new JLabel();
		reportNameInputLabel = new JLabel();
		
		// ======== wrapperPanel ========
		{
			wrapperPanel.setBackground(new Color(0xcccccc));
			wrapperPanel.setLayout(new GridBagLayout());
			((GridBagLayout) wrapperPanel.getLayout()).columnWidths = new int[] {
					0, 0 };
			((GridBagLayout) wrapperPanel.getLayout()).rowHeights = new int[] {
					0, 0 };
			((GridBagLayout) wrapperPanel.getLayout()).columnWeights = new double[] {
					0.0, 1.0E-4 };
			((GridBagLayout) wrapperPanel.getLayout()).rowWeights = new double[] {
					0.0, 1.0E-4 };
		}
		
		// Column 0 gets a minimum width of 620 pixels; the extra zero-width entry with weight
		// 1.0E-4 only matters when no real cell claims spare space, and here the scroll pane's
		// weight of 1.0 takes nearly all of it.
		setBackground(new Color(0xf0f0f0));
		setLayout(new GridBagLayout());
		((GridBagLayout) getLayout()).columnWidths = new int[] { 620, 0 };
		((GridBagLayout) getLayout()).rowHeights = new int[] { 0, 0 };
		((GridBagLayout) getLayout()).columnWeights = new double[] { 0.0, 1.0E-4 };
		((GridBagLayout) getLayout()).rowWeights = new double[] { 0.0, 1.0E-4 };
		
		// ======== scrollPane ========
		scrollPane.setAutoscrolls(true);
		
		// ======== contentPanel ========
		{
			contentPanel.setAutoscrolls(true);
			// Ten rows are declared, but children sit only in rows 0, 2, 4, 6 and 7. The empty
			// rows 1, 3, 5 and 8 collapse to zero height, so the 5-pixel insets alone set the
			// spacing.
			contentPanel.setLayout(new GridBagLayout());
			((GridBagLayout) contentPanel.getLayout()).columnWidths = new int[] {
					0, 0 };
			((GridBagLayout) contentPanel.getLayout()).rowHeights = new int[] {
					0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
			((GridBagLayout) contentPanel.getLayout()).columnWeights = new double[] {
					0.0, 1.0E-4 };
			((GridBagLayout) contentPanel.getLayout()).rowWeights = new double[] {
					0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4 };
			// Only the year panel has weightx 1.0, which makes column 0 take all spare width; the
			// other sub-panels use fill BOTH, so they stretch to that same width.
			contentPanel.add(yearPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(5, 12, 5, 12), 0,
					0));
			contentPanel.add(timePanel, new GridBagConstraints(0, 2, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(5, 12, 5, 12), 0,
					0));
			contentPanel.add(supplyPanel, new GridBagConstraints(0, 4, 1, 1, 0.0,
					0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(5, 12, 5, 12), 0,
					0));
			contentPanel.add(backupPanel, new GridBagConstraints(0, 6, 1, 1,
					0.0, 0.0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(5, 12, 5, 12), 0,
					0));
			
			// ======== reportNamePanel ========
			{
				reportNamePanel.setLayout(new GridBagLayout());
				((GridBagLayout) reportNamePanel.getLayout()).columnWidths = new int[] {
						10, 0, 0 };
				((GridBagLayout) reportNamePanel.getLayout()).rowHeights = new int[] {
						0, 0 };
				((GridBagLayout) reportNamePanel.getLayout()).columnWeights = new double[] {
						0.0, 0.0, 1.0E-4 };
				((GridBagLayout) reportNamePanel.getLayout()).rowWeights = new double[] {
						0.0, 1.0E-4 };

				// ---- reportNameTitleLabel ----
				reportNameTitleLabel.setText(bundle
						.getString("HomePanel.reportNameTitleLabel.text"));
				
				reportNamePanel.add(reportNameTitleLabel,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.EAST,
								GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),
								0, 0));
				// ---- reportNameInputLabel ----
				reportNameInputLabel.setText(bundle
						.getString("HomePanel.reportNameInputLabel.text"));
				reportNamePanel.add(reportNameInputLabel,
						new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.WEST,
								GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0),
								0, 0));
				// Weight 1.0 in both directions lets this row absorb the leftover height. Anchor
				// SOUTH with fill NONE keeps the row at its preferred size at the bottom, centred
				// horizontally and pushed in by the 30-pixel right and bottom insets.
				contentPanel.add(reportNamePanel, new GridBagConstraints(0, 7, 1, 1,
						1.0, 1.0, GridBagConstraints.SOUTH,
						GridBagConstraints.NONE, new Insets(12, 0, 30, 30),
						0, 0));
			}
		}
		// contentPanel becomes the viewport view, so when the stacked panels outgrow the visible
		// area they scroll instead of being squeezed.
		scrollPane.setViewportView(contentPanel);
		add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	private JPanel wrapperPanel;
	private JScrollPane scrollPane;
	private JPanel contentPanel;
	/**
	 * Sub-panels are kept as fields so the refresh methods can reach them after construction.
	 */
	private YearPanel yearPanel;
	private TimePanel timePanel;
	private SupplyPanel supplyPanel;
	private BackupPanel backupPanel;
	private JPanel reportNamePanel;
	private JLabel reportNameTitleLabel;
	private JLabel reportNameInputLabel;
}
