/*
 * Fixed-width styled text pane that XFInputPane uses as its editing surface. All three size hints
 * report a fixed width and take their height from the text. setText replaces the whole document
 * through the installed DocumentFilter, and reads normalize Windows line breaks, with getText also
 * mapping the literal 请输入 to null. Only one filter is active at a time, because setMaxLength and
 * setPat each replace whatever filter the document holds.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.newlabel.WarpEditorKit;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

class XFJTextPane extends JTextPane {

    private int width = 100;
    private SimpleAttributeSet centerAttr;
    private String placeholder = "";
    private int maxLength = 100;

    private String pat;
    public void setPat(String pat) {
        this.pat = pat;
        addRegexFilter();
    }

    public XFJTextPane() {
        styleSetup();
        // Sizing the pane to the fixed width and a very tall height lets super.getPreferredSize
        // compute a height for that width before the pane is laid out.
        super.setSize(new Dimension(width, Short.MAX_VALUE));
    }

    public XFJTextPane(Integer width) {
        styleSetup();
        if (width != null) {
            this.width = width;
        }
        super.setSize(new Dimension(this.width, Short.MAX_VALUE));
    }

    /**
     * Example: width 200 and a super preferred size of 350x40 give 200x40, so only the height
     * follows the content.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension dimension = super.getPreferredSize();
        return new Dimension(width, dimension.height);
    }

    public Dimension getMaximumSize() {
        Dimension dimension = super.getMaximumSize();
        return new Dimension(width, dimension.height);
    }

    public Dimension getMinimumSize() {
        Dimension dimension = super.getMinimumSize();
        return new Dimension(width, dimension.height);
    }

    @Override
    public void setText(String text) {
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport jViewport = scrollPane.getViewport();
                p = jViewport.getViewPosition();
            }
            // Null or unchanged text leaves the document untouched, and the finally block still
            // restores the scroll position.
            if (text == null || text.equals(getText())) {
                return;
            }
            Document document = getDocument();
            try {
                super.setText("");
                if ("".equals(text)) {
                    document.insertString(document.getLength(), "", null);
                } else {
                    // The insert passes through the DocumentFilter: with the default cap of 100, a
                    // 120-character text fails the length check and the pane is left empty. The
                    // regex filter does not override insertString, so text set here is not matched
                    // against pat.
                    document.insertString(0, text, centerAttr);
                }
            } catch (BadLocationException e) {
                throw new RuntimeException(e);
            }
        } finally {
            if (p != null) {
                Point finalP = p;
                SwingUtilities.invokeLater(() -> {
                    scrollPane.getViewport()
                            .setViewPosition(finalP);
                });
            }
        }
    }

    public String getTextNoHTML() {
        return getTextHandleLine();
    }

    public String getText() {
        String text = getTextHandleLine();
        if ("请输入".equals(text)) {
            return null;
        }
        return text;
    }

    public String getRealText() {
        return getTextHandleLine();
    }

    private void styleSetup() {
        setFont(FontUtil.getXFTextFont());
        this.setOpaque(false);
        setBackground((Color) UIManager.get("XFLabel.Color"));
        // The editor kit is set before anything else touches the document, because setting it
        // installs a new document; setMaxLength afterwards attaches the filter to that new
        // document.
        setEditorKit(new WarpEditorKit());
        StyledDocument doc = getStyledDocument();

        centerAttr = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttr, StyleConstants.ALIGN_CENTER); //设置居中对齐
        doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false); //将段落属性应用到整个文档
        setMaxLength(100);

    }

    /**
     * Replaces the editor kit and with it the document, discarding the current text, and resets
     * the length filter to 100, which drops any regex filter; call it before setText and setPat.
     */
    public void styleSetup(int indent, int justifyMode, boolean check, boolean opaque) {

        setFont(FontUtil.getXFTextFont());
        if (check) {
            setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
        }
        this.setOpaque(opaque);
        setBackground(UIManager.getColor("XFWhite.Color"));
        setEditorKit(new WarpEditorKit());
        StyledDocument doc = getStyledDocument();

        centerAttr = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttr, justifyMode); //设置对齐方式
        StyleConstants.setLeftIndent(centerAttr, indent);//设置左边距
        StyleConstants.setRightIndent(centerAttr, indent);//设置右边距
        StyleConstants.setLineSpacing(centerAttr, 0.1f);//设置行距

        setMaxLength(100);

        doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false); //将段落属性应用到整个文档
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The hint is drawn in the disabled text color at the left inset, with its baseline at the
        // font's maximum ascent below the top inset so the first line sits inside the border.
        if (placeholder == null || placeholder.length() == 0 || (getText() != null
                && getText().length() > 0)) {
            return;
        } else {
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(getDisabledTextColor());
            g2.drawString(placeholder, getInsets().left, g.getFontMetrics()
                    .getMaxAscent() + getInsets().top);
        }
    }

    public void setPlaceholder(String s) {
        this.placeholder = s;
    }

    public void setMaxLength(int i) {
        this.maxLength = i;
        addAreaFilter();
    }

    private void addAreaFilter() {
        AbstractDocument doc = (AbstractDocument) getDocument();
        doc.setDocumentFilter(new DocumentFilter() {
            // The whole string is rejected, not just the overflow: a document length of 95 plus a
            // 10-character paste exceeds 100, so nothing is inserted.
            public void insertString(FilterBypass fb,
                                     int offset, String str, AttributeSet a) throws BadLocationException {
                // 超出 maxLength 的输入将被丢弃
                if (fb.getDocument().getLength() + str.length() <= maxLength) {
                    super.insertString(fb, offset, str, a);
                }
            }

            public void replace(FilterBypass fb,
                                int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (text == null) {
                    return;
                }
                // Replaced characters are subtracted: replacing 3 of 98 characters with 5 gives 98
                // + 5 - 3 = 100, which is still accepted.
                if (fb.getDocument().getLength() + text.length() - length <= maxLength) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }

    private void addRegexFilter() {
        AbstractDocument doc = (AbstractDocument) getDocument();
        doc.setDocumentFilter(new DocumentFilter() {
            public void replace(FilterBypass fb,
                                int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                String txt = getText() == null ? "" : getText();
                // Builds the text as it would be after the edit and tests the whole string: "12"
                // with "a" inserted at offset 1 and length 0 becomes "1a2", which must fully match
                // pat.
                String str = txt.substring(0, offset).concat(text).concat(txt.substring(offset + length, txt.length()));
                if (str.matches(pat)) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.setEditable(enabled);
        this.setFocusable(enabled);
        if (enabled) {
            this.setBackground((Color) UIManager.get("XFWhite.Color"));
        } else {
            this.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }

    private String getTextHandleLine() {
        try {
            String text = super.getText();
            // On Windows only text containing \r is rewritten: "a\r\nb" becomes "a\nb" and then
            // "a\r\nb", while a lone \r, as in "a\rb", is dropped to give "ab". Other platforms
            // get the raw text.
            if (SystemUtil.getOsInfo().isWindows() && text.contains("\r")) {
                text = text.replaceAll("\r", "");
                text = text.replaceAll("\n", "\r\n");
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getText();
        }
    }
}
