/*
 * A side control with a tall image label that opens and closes a report drawer, beside a white
 * message panel holding three status labels (completed, waiting check, warning) that start hidden.
 * The three-argument constructor sends clicks on the image label and all three status labels to
 * one toggle handler and stores the drawer. It then registers this object with the
 * CatalogueContext before calling ReportMatterUtil.reportStateTransExplain on that context, so the
 * context already holds this control when that call runs. The getters hand the status labels to
 * outside code, since nothing in this class shows or updates them.
 */
package com.talnonor.zzbeditor.components.input.fixed;

import com.talnonor.zzbeditor.components.common.drawer.DrawerCompent;
import com.talnonor.zzbeditor.components.common.drawer.utils.CatalogueContext;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 点击查看转理帐报告表<br>
 * 面板左侧的点击查看转理帐报告表<br>
 */
public class XFIReportNavOpenBtn extends JPanel {
	private JFrame frame;
	
	/** 转理帐报告表面板 */
	private DrawerCompent reportNavigation;
	
	
	/**
	 * Builds only the layout: frame and reportNavigation stay null and the status labels get no
	 * click listeners, though the image label still gets its listener from initComponents.
	 */
	public XFIReportNavOpenBtn() {
		initComponents();
	}
	public XFIReportNavOpenBtn(JFrame frame, DrawerCompent reportNavigation,
			CatalogueContext catalogueContext) {
		
		// The labels must exist before listeners are added to them, so initComponents runs first.
		initComponents();
		
		// Each status label reuses the image label's toggle, so clicking any visible hint also
		// opens or closes the drawer.
		completedLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				btnLabelMouseClicked(e);
			}
		});
		waitCheckLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				btnLabelMouseClicked(e);
			}
		});
		warnLabel.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				btnLabelMouseClicked(e);
			}
		});
		
		this.frame = frame;
		this.reportNavigation = reportNavigation;
		
		catalogueContext.setXfiReportNavOpenBtn(this);// 给上下文设置本按钮对象
		ReportMatterUtil.reportStateTransExplain(catalogueContext);// 刷新提示
	}


	/**
	 * Shared by all four labels: a click flips the drawer based on its isShow state, reading
	 * reportNavigation, which only the three-argument constructor sets.
	 */
	private void btnLabelMouseClicked(MouseEvent e) {
		if(reportNavigation.isShow()) {// 如果点击前是显示的，就隐藏
			reportNavigation.hide();
		} else {// 如果点击前是隐藏的，就显示
			// 重新构建转理帐报告表后再显示
			DrawerCompent.getInitDrawer().build();
			// build() is called on the drawer returned by the static DrawerCompent.getInitDrawer()
			// before reportNavigation is shown, so each open triggers a rebuild while a close does
			// not.
			reportNavigation.show();
		}
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		btnLabel = new JLabel();
		msgPanel = new JPanel();
		completedLabel = new JLabel();
		waitCheckLabel = new JLabel();
		warnLabel = new JLabel();

		//======== this ========
		setOpaque(false);
		// Column 0 is fixed at 38 pixels for the image label and column 1 holds the message panel;
		// the last entries of the width and weight arrays are the layout's extra trailing slot.
		setLayout(new GridBagLayout());
		((GridBagLayout)getLayout()).columnWidths = new int[] {38, 0, 0};
		((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
		((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 1.0E-4};
		((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

		//---- btnLabel ----
		btnLabel.setIcon(null);
		btnLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		btnLabel.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				btnLabelMouseClicked(e);
			}
		});
		add(btnLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH,
			new Insets(0, 0, 0, 0), 0, 0));

		//======== msgPanel ========
		{
			msgPanel.setBackground(Color.white);
			msgPanel.setLayout(new GridBagLayout());
			((GridBagLayout)msgPanel.getLayout()).columnWidths = new int[] {0, 0};
			((GridBagLayout)msgPanel.getLayout()).rowHeights = new int[] {0, 0, 0, 0};
			((GridBagLayout)msgPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
			((GridBagLayout)msgPanel.getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 1.0E-4};

			//---- completedLabel ----
			completedLabel.setText("dasdasdasdad");
			completedLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			msgPanel.add(completedLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 10, 0), 0, 0));

			//---- waitCheckLabel ----
			waitCheckLabel.setText("fasdasdasdasdasdasdasdasd");
			waitCheckLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			msgPanel.add(waitCheckLabel, new GridBagConstraints(0, 1, 1, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 10, 0), 0, 0));

			//---- warnLabel ----
			warnLabel.setText("dasdasdasdad");
			warnLabel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			msgPanel.add(warnLabel, new GridBagConstraints(0, 2, 1, 1, 100.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
		}
		// Weights of 100 give the message panel the spare space, and HORIZONTAL fill stretches it
		// only in width.
		add(msgPanel, new GridBagConstraints(1, 0, 1, 1, 100.0, 100.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			new Insets(0, 0, 0, 0), 0, 0));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
		
		btnLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/reportOpenNav.png")).getImage().getScaledInstance(50, 300, 4)));
		// Icons are loaded from the classpath after the generated block and scaled with hint 4,
		// which is Image.SCALE_SMOOTH: 50 by 300 for the image label and 25 by 25 for each status
		// icon.
		waitCheckLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")).getImage().getScaledInstance(25, 25, 4)));
		warnLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/home/write-report-question.png")).getImage().getScaledInstance(25, 25, 4)));
		completedLabel.setIcon(new ImageIcon(new ImageIcon(getClass().getResource("/image/home/write-report-hook.png")).getImage().getScaledInstance(25, 25, 4)));
		// All three status labels start hidden and nothing in this class makes them visible again;
		// other code reaches them through the getters.
		completedLabel.setVisible(false);
		warnLabel.setVisible(false);
		waitCheckLabel.setVisible(false);
		
		
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel btnLabel;
	private JPanel msgPanel;
	private JLabel completedLabel;
	private JLabel waitCheckLabel;
	private JLabel warnLabel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables


	public JLabel getWaitCheckLabel() {
		return waitCheckLabel;
	}
	public JLabel getWarnLabel() {
		return warnLabel;
	}
	public JLabel getCompletedLabel() {
		return completedLabel;
	}
}
