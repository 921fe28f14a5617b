/*
 * Builds the main application window. The constructor installs a JLayeredPane with BorderLayout as
 * the content pane, puts a 60-pixel-high NavigationPanel at the top and registers it with
 * JFrameApplicationContext so other code can reach it. It fills the centre with an InitDataPanel
 * that asks for the full screen size. initComponents and the resize handler describe a separate
 * fixed 1000x800 layout built around a LoginPanel.
 */
package com.talnonor.zzbeditor.components.login;

import com.talnonor.zzbeditor.components.common.navigation.NavigationPanel;
import com.talnonor.zzbeditor.components.guide.InitDataPanel;
import com.talnonor.zzbeditor.controller.common.CommonConstants;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;

public class ZZBEditorFrame extends JFrame {
	public ZZBEditorFrame() {
		this.setIconImage(new ImageIcon(this.getClass().getResource("/image/logo.png")).getImage());
		this.setTitle("领导干部个人有关事项电子报告表"  + CommonConstants.SOFT_VERSION);
		final JLayeredPane jLayeredPane = new JLayeredPane();
		this.setContentPane(jLayeredPane);
		jLayeredPane.setLayout(new BorderLayout());
		this.pack();
		navigationPanel = new NavigationPanel(this);
		// BorderLayout stretches a NORTH child to the container's width and uses only its
		// preferred height, so the -1 width has no effect and the bar gets 60 pixels of height.
		navigationPanel.setPreferredSize(new Dimension(-1,60));
		this.getContentPane().add(navigationPanel,BorderLayout.NORTH);
		JFrameApplicationContext.setNavigationPanel(navigationPanel);
		// The override makes the panel request the whole screen size from Toolkit on every layout;
		// since it is added with no constraint, BorderLayout places it in CENTER.
		InitDataPanel reportScroll = new InitDataPanel(){
			@Override
			public Dimension getPreferredSize() {
				// 获取Toolkit抽象类的一个实例对象
				Toolkit tool = Toolkit.getDefaultToolkit();
				return tool.getScreenSize();
			}
		};
		this.getContentPane().add(reportScroll);
		// Both children are moved into the same drag layer after being added, so their stacking
		// comes from their order within that layer.
		jLayeredPane.setLayer(navigationPanel, JLayeredPane.DRAG_LAYER);
		jLayeredPane.setLayer(reportScroll, JLayeredPane.DRAG_LAYER);
	}

	private void thisComponentResized(ComponentEvent e) {
		// Does nothing until loginPanel exists, and initComponents is where it is created. After
		// that, each resize stretches the panel to the frame's full size, e.g. a 1000x800 frame
		// gives bounds (0,0,1000,800).
		if (loginPanel != null) {
			//设置jPanel上层组件大小为父容器大小
			loginPanel.setBounds(0, 0, e.getComponent().getWidth(), e.getComponent().getHeight());
		}
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		loginPanel = new LoginPanel();

		//======== this ========
		this.setMaximumSize(new Dimension(1000, 800));
		// Setting minimum, maximum and preferred to the same 1000x800 means the pack() below sizes
		// the window to exactly that.
		this.setMinimumSize(new Dimension(1000, 800));
		this.setPreferredSize(new Dimension(1000, 800));
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				thisComponentResized(e);
			}
		});
		Container contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());
		
		//---- loginPanel ----
		loginPanel.setBackground(Color.white);
		contentPane.add(loginPanel, BorderLayout.CENTER);
		pack();
		// A JFrame has no owner, so this centres the window on the screen.
		setLocationRelativeTo(getOwner());
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private LoginPanel loginPanel;
	private NavigationPanel navigationPanel;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
