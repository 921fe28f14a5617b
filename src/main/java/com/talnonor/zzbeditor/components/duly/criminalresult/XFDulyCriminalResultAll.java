/*
 * Frames an XFDulyCriminalResult inside an XFaround with a sub-title and right-side text read from
 * the criminalresult resource bundle. The implemented interfaces expose the frame, its
 * no-checkbox, the data path and a copy hook. Whenever the table in the middle panel is resized,
 * the sub-title's preferred height is recomputed. Construction order matters: initComponents
 * creates around, aroundSetup then creates the inner panel, and only after that can the resize
 * listener be attached to its table.
 */
package com.talnonor.zzbeditor.components.duly.criminalresult;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.TitleSub;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

public class XFDulyCriminalResultAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
	private XFDulyCriminalResult xfDulyCriminalResult;

	private XFaround around;
	
	public XFDulyCriminalResultAll() {
		initComponents();
		aroundSetup();
	
		xfDulyCriminalResult.getCenterPanel().addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				super.componentResized(e);
				TitleSub titleSub = around.getTitleSub();
				resetTitleSubHeight(titleSub);
			}
		});
		
	}

	//重新设定小标题 高度
	private void resetTitleSubHeight(TitleSub titleSub) {
		JLabel titleLabel = titleSub.getTitleLabel();
		// Swing stores a View under this key only when the label text is HTML. The result is the
		// larger of the sub-title's minimum height and the text height: with a minimum of 30, an
		// HTML span of 45 gives 45, while a plain font height of 18 leaves 30.
		View view = (View) titleLabel.getClientProperty(BasicHTML.propertyKey);
		int titleSubMinHeight = titleSub.getMinimumSize().height;
		int prefer = titleSubMinHeight;
		if (view != null) {
			int span = (int) view.getPreferredSpan(View.Y_AXIS);
			if (span > titleSubMinHeight) {
				prefer = span;
			}
		} else {
			// Plain text is measured with the sub-title's font, not the label's own.
			FontMetrics fm = titleLabel.getFontMetrics(titleSub.getFont());
			int maxHeight = fm.getHeight();
			if (maxHeight > titleSubMinHeight) {
				prefer = maxHeight;
			}
		}

		Toolkit.getDefaultToolkit().getScreenSize();
		// The width follows the inner panel's preferred width, so only the height changes with the
		// title text.
		int w = xfDulyCriminalResult.getPreferredSize().width;

		Dimension preferredSize = new Dimension(w, prefer);
		titleSub.setPreferredSize(preferredSize);
	}

	private void aroundSetup() {
		ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.criminalresult.criminalresult");
		
		String right = bundle.getString("criminalresult.sidebar.right");
		
		String subTitle = bundle.getString("criminalresult.sidebar.subTitle");

		xfDulyCriminalResult = new XFDulyCriminalResult();
		around.setMiddlePanel(xfDulyCriminalResult);
		around.setTitleSub(xfDulyCriminalResult, subTitle, "", null);
		around.setLeft(200, 260);
		around.setRight(right, 200, 0);

		// The no-checkbox is hidden but is still what getJCheckBox returns.
		around.getTitleSub().getNoCheckBox().setVisible(false);
	}

	public XFaround getAround() {
		return around;
	}
	
	@Override
	public JCheckBox getJCheckBox() {
		return around.getTitleSub().getNoCheckBox();
	}
	
	@Override
	public void initData() {
		xfDulyCriminalResult.initData();
	}

	@Override
	public JPanel getEnabledPanel() {
		return around;
	}

	@Override
	public String getDataProperty() {
		return "dulyReport.dulyCriminalResultList";
	}

	@Override
	public void copyData() {		
		//table设置copy
    	xfDulyCriminalResult.getCenterPanel().resetData();
	}
	
	/**
	 * 初始化组件
	 */
	private void initComponents() {
		around = new XFaround();
		setLayout(new GridLayout());
		add(around);
		
	}

}
