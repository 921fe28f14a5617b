/*
 * A JLabel styled from UIManager keys that wraps every text in an html pair, after an optional
 * font-face swap. getTextNoHTML strips that wrapper off again.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.utils.ConfigUtils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class XFlabel extends JLabel {
	public XFlabel() {
		super();
		styleSetup();
	}
	
	@Override
	public void setText(String text) {
		// When ConfigUtils.noUseSimhei() returns true, a face attribute naming 黑体 is rewritten to
		// KaiTi before wrapping.
		if (ConfigUtils.noUseSimhei()&&text.contains("face='黑体'")) {
			text = text.replace("face='黑体'", "face='KaiTi'");
		}
		String newText = "<html>"+text+"</html>";
		super.setText(newText);
	}
	
	public String getTextNoHTML() {
		String text = super.getText();
		// Cuts the 6 characters of "<html>" and the 7 of "</html>" added by setText; for
		// "<html>ab</html>" it returns "ab".
		return text.substring(6,text.length()-7);
	}

	private void styleSetup() {
		setFont((Font)UIManager.get("XFText.Font"));
		setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
		setOpaque(true);
		setBackground((Color)UIManager.get("XFLabel.Color"));
		setHorizontalAlignment(SwingConstants.CENTER);
		setVerticalAlignment(SwingConstants.CENTER);
	}
}
