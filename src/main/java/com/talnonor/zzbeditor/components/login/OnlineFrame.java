/*
 * Builds a small window whose only content is a red, centred label filling the content pane. The
 * constructor sets the classpath icon and the versioned title, lays out the label, then gives it a
 * bold font taken from the UIManager defaults. The resize handler and createUIComponents hook are
 * empty, so the window does nothing further once built.
 */
package com.talnonor.zzbeditor.components.login;

import com.talnonor.zzbeditor.controller.common.CommonConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class OnlineFrame extends JFrame {
	public OnlineFrame() {
		this.setIconImage(new ImageIcon(this.getClass().getResource("/image/logo.png")).getImage());
		this.setTitle("领导干部个人有关事项电子报告表" + CommonConstants.SOFT_VERSION);
		initComponents();
		// Must come after initComponents, because label1 is created there; pack already ran with
		// the default font, so the packed size does not account for this font.
		label1.setFont(UIManager.getFont("fontSongTiBold32"));

	}

	private void createUIComponents() {
	}

	private void thisComponentResized(ComponentEvent e) {
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		label1 = new JLabel();

		//======== this ========
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				thisComponentResized(e);
			}
		});
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		//---- label1 ----
		label1.setText("\u68c0\u6d4b\u5230\u6b64\u7535\u8111\u5df2\u8fde\u63a5\u4e92\u8054\u7f51,\u65e0\u6cd5\u4f7f\u7528\uff01");
		label1.setForeground(Color.red);
		label1.setHorizontalAlignment(SwingConstants.CENTER);
		contentPane.add(label1, BorderLayout.CENTER);
		pack();
		// A JFrame has no owner, so getOwner() returns null and this centres the window on the
		// screen.
		setLocationRelativeTo(getOwner());
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel label1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
