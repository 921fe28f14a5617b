/*
 * Holds one shared label, red bold text on white, that init adds hidden to the frame's content
 * pane on layer 101 so it appears above ordinary content. Rows move it and show it while the mouse
 * is over their delete icon.
 */
package com.talnonor.zzbeditor.components.extract.table;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.UIManager;

public class DelMsg {
	public static void init(){
		JFrame jFrame = JFrameApplicationContext.getjFrame();
		// The frame's content pane must be a JLayeredPane, or this cast fails.
		JLayeredPane pane = (JLayeredPane)jFrame.getContentPane();
		delMsg.setVisible(false);
		pane.add(delMsg);
		delMsg.setOpaque(true);
		delMsg.setBackground(Color.white);
		pane.setLayer(delMsg,101);
		delMsg.setFont(UIManager.getFont("fontHeiTiBold23"));
		delMsg.setForeground(Color.red);
	}

	public static JLabel delMsg = new JLabel("删除此行");
}
