/*
 * A white, left-to-right panel with a hidden red hint label and an icon label that acts as the
 * button. Hovering the icon shows the hint, and leaving it hides the hint again. Mouse listeners
 * given to the panel through addMouseListener or a constructor go on the icon label, not the
 * panel. setEnabled(false) takes every listener off the icon, including the hover one, and keeps
 * them. setEnabled(true) puts the kept ones back.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * 
 * 描述  VIEW层次，界面输入
 */
public class XFRemovePanel extends JPanel {
	private MouseAdapter mouseAdapter;
	private MouseListener [] mouseListeners;
	
	
	public void setText(String btnText){
		labelText.setText(btnText);
	}
	
	/**
	 * Sends the listener to the icon label, so clicks on the panel's empty area or on the hint
	 * reach no listener registered here.
	 */
	public synchronized void addMouseListener(MouseListener listener){
		labelBtn.addMouseListener(listener);
	}
	/**
	 * Constructor 构造函数.
	 */
	public XFRemovePanel() {
		
		// 初始化组件信息
		initComponents();
		labelText.setFont(UIManager.getFont("fontHeiTiBold18"));
	}
	
	/**
	 * Constructor 构造函数.
	 */
	public XFRemovePanel(MouseAdapter mouseAdapter) {
		// this() runs initComponents first, so labelBtn already exists when the adapter is
		// attached below.
		this();
		this.mouseAdapter = mouseAdapter;
		labelBtn.addMouseListener(mouseAdapter);
	}
	
	/**
	 * Constructor 构造函数.
	 */
	public XFRemovePanel(String btnText,MouseAdapter mouseAdapter) {
		this(mouseAdapter);
		
		labelText.setText(btnText);
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (enabled) {
			addML();
		} else {
			removeML();
		}
	}
	
	private void addML() {
		// Listeners are put back only when the icon has none, so repeated setEnabled(true) calls
		// don't register them twice. If the panel was never disabled, nothing was kept and nothing
		// happens.
		if(null != mouseListeners && labelBtn.getMouseListeners().length <= 0){
			for(MouseListener m:mouseListeners){
				labelBtn.addMouseListener(m);
			}
		}
		
	}
	
	private void removeML() {
		if (labelBtn.getMouseListeners().length <= 0) {
			return;
		}
		// The kept array holds the internal hover adapter too, so while disabled the hint no
		// longer appears on hover.
		mouseListeners = labelBtn.getMouseListeners();
		for(MouseListener m: mouseListeners){
			labelBtn.removeMouseListener(m);
		}
	}
	
	private void label1MouseEntered(MouseEvent e) {
		labelText.setVisible(true);
	}

	private void label1MouseExited(MouseEvent e) {
		labelText.setVisible(false);
	}

	
	
	/**
	 * 初始化界面
	 */
	private void initComponents() {

		labelText = new JLabel();
		labelBtn = new JLabel();
		setBackground(Color.white);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		
		//提示文字信息
		labelText.setText("\u5220\u9664\u6b64\u8868");
		labelText.setForeground(new Color(0xd73945));
		labelText.setVisible(false);
		add(labelText);
		
		//按钮
		labelBtn.setIcon(new ImageIcon(getClass().getResource("/image/table-remove.png")));
		labelBtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent e) {
				label1MouseEntered(e);
			}
			@Override
			public void mouseExited(MouseEvent e) {
				label1MouseExited(e);
			}
		});
		
		add(labelBtn);
	}

	private JLabel labelText;
	private JLabel labelBtn;
}
