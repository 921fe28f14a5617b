/*
 * A wrapping text area with a UIManager border and font, and a placeholder painted while it is
 * empty. A document filter caps input at maxLength characters. setPat swaps in a RegDocument whose
 * filter accepts only edits that leave text matching the pattern. Each filter replaces the one
 * before it on the same document, so whichever of setMaxLength and setPat runs last decides the
 * rule.
 */
package com.talnonor.zzbeditor.components.extract;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * 
 * 描述  VIEW层次，界面输入
 */
public class XFtextArea extends JTextArea{
	
	private String pat;
	public void setPat(String pat) {
		this.pat = pat;
		// The length filter was set on the previous document and is not moved to the new one.
		setDocument(new RegDocument(pat));
		addRegexFilter();
	}
	
	/**
	 * Constructor 构造函数.
	 */
	public XFtextArea() {
		super();
	
		setLineWrap(true);	
		setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
		setFont((Font)UIManager.get("XFText.Font"));
		setMaxLength(500);
		
	}
	
	/**
	 * Constructor 构造函数.
	 */
	public XFtextArea(int rows,int columns) {
		super(null,null,rows,columns);
		
		setLineWrap(true);	
		setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
		setFont((Font)UIManager.get("XFText.Font"));
		setMaxLength(500);
	}
		
	/**
	 * Constructor 构造函数.
	 * @param text 提示文字
	 * @param font 字体
	 * @param underline 是否只显示下划线边框
	 */
	public XFtextArea(String text,Font font,boolean underline) {
		super();
		this.setPlaceholder(text);
		this.setFont(font);
		setLineWrap(true);	
		setBorder(new LineBorder((Color)UIManager.get("XFTitle.Color")));
		setFont((Font)UIManager.get("XFText.Font"));
		setMaxLength(500);
		// The bottom-only line replaces the full line border set above.
		if(underline) {
			Border border = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
			setBorder(border);
		}
	}
	
	 /**
     * 提示文字
     */
    private String placeholder = "";
    /**
     * 输入匹配类型
     */
	public static final String REGEX_DEC2 = "\\d{1,13}(\\.\\d{0,2})?";  //浮点数，可由0起输入小于1的小数
	/**
	 * Either 0 or up to 14 digits without a leading zero, plus an optional dot with up to 2
	 * decimals. A trailing dot such as "12." matches, so partial input passes while typing; "012"
	 * does not.
	 */
	public static final String REGEX_DEC2_ZERO = "(0|([1-9]\\d{0,13}))(\\.\\d{0,2})?";
	public static final String REGEX_DEC2_ZERO4 = "\\d{1,11}(\\.\\d{0,4})?"; //浮点数，可由0起输入小于1的小数
	public static final String REGEX_DEC2_ZERO_ZERO4 = "(0|([1-9]\\d{0,10}))(\\.\\d{0,4})?";
	public static final String REGEX_DEC2_ZERO_NINE = "(0|([1-9]\\d{0,8}))(\\.\\d{0,2})?";
	public static final String REGEX_DEC2_ZERO_SEVEN = "(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?";
	/**
	 * (?!$) refuses the empty string, and 100 is allowed only as an exact whole. "99.99" matches,
	 * but "100.5" does not.
	 */
	public static final String REGEX_DEC2_ZERO_HUNDRED_TWO = "(?!$)\\d{1,2}(\\.\\d{0,2})?|100";
	public static final String REGEX_DEC2_ZERO_HUNDRED_TWO10 = "(?!$)\\d{1,2}(\\.\\d{0,10})?|100";
	public static final String REGEX_DEC2_ZERO_FOURTEEN = "(?!$)\\d{0,14}(\\.\\d{0,4})?";
	/**
	 * With String.matches, this accepts 1 to 18 digits, or 17 digits followed by x or X.
	 */
	public static final String REGEX_IDCARD = "^\\d{17}[\\d|x|X]|\\d{15}|\\d{1}|\\d{2}|\\d{3}|\\d{4}|\\d{5}|\\d{6}|\\d{7}|\\d{8}|\\d{9}|\\d{10}|\\d{11}|\\d{12}|\\d{13}|\\d{14}|\\d{16}|\\d{17}$";//身份证
	/**
	 * Refuses a lone "0" but accepts leading zeros such as "007".
	 */
	public static final String REGEX_INT7 = "(?!0$)\\d{1,7}?"; //非0整数
	
	// 绑定事件是否成功
	public boolean isListenerIsOK() {
		return listenerIsOK;
	}

	public void setListenerIsOK(boolean listenerIsOK) {
		this.listenerIsOK = listenerIsOK;
	}
	
	/**
	 * Only stored and returned by the accessors above.
	 */
	private boolean listenerIsOK = false;
	
	@Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        // Draws the placeholder only while the text is empty, in the disabled-text colour. Its
        // baseline sits at the top inset plus the font's max ascent.
        if (placeholder != null && !placeholder.isEmpty() && this.getText().length() <=0) {
            Graphics2D g2 = (Graphics2D) graphics;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,

                    RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(getDisabledTextColor());
             g2.drawString(this.placeholder, getInsets().left, graphics.getFontMetrics()
                    .getMaxAscent() + getInsets().top);
           
        }
    }

    /**
     * 此方法用于设置占位文字
     * @param text 占位文字
     */
    public void setPlaceholder(String text) {
        this.placeholder = text;
    }

    private int maxLength = 500;
    
    /**
     * setter/maxLength
     * @param maxLength
     */
    public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		this.addAreaFilter();
	}

	/**
	 * Installed on whatever document is current, replacing any filter already on it, including the
	 * regex one.
	 */
	private void addAreaFilter() {
		AbstractDocument document = (AbstractDocument) this.getDocument();
		document.setDocumentFilter(new DocumentFilter() {
			@Override
			public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr)
					throws BadLocationException {

				// An insertion that would go over the cap is dropped whole, not cut short. With a
				// cap of 500 and 498 characters, a 3-character paste is rejected.
				if (fb.getDocument().getLength() + string.length() <= maxLength) {
					super.insertString(fb, offset, string, attr);
				}
			}

			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				// The length after replacing is current + inserted − removed. For example, 500 − 2
				// + 2 = 500 is allowed at the cap.
				if ((fb.getDocument().getLength() + (text == null ? 0 : text.length())) - length <= maxLength) {
					super.replace(fb, offset, length, text, attrs);
				}

			}
		});
	}
   
	
	 
	private void addRegexFilter() {
		AbstractDocument document = (AbstractDocument) this.getDocument();
		document.setDocumentFilter(new DocumentFilter() {
			@Override
			public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
					throws BadLocationException {
				// getText reflects the document before this edit, so the candidate text is built
				// by splicing the new text into it.
				String input_text = getText();
				// the replaced range is left out of the text to validate
				String update_text = input_text.substring(0, offset).concat(text == null ? "" : text)
						.concat(input_text.substring(offset + length, input_text.length()));
				// Empty text is always allowed so the user can clear the field, even under
				// patterns that reject "". For REGEX_DEC2, "12.3" plus "4" gives "12.34", which is
				// accepted; a further "5" gives "12.345", which is refused.
				if (update_text.isEmpty() || update_text.matches(pat)) {
					super.replace(fb, offset, length, text, attrs);
				}
			}
		});
	}


	
}
