/*
 * Wraps a styled text pane for labels and editable fields with a fixed width, paragraph styling
 * and input limits. Each constructor styles the pane through styleSetup or inline code, which
 * builds centerAttr and installs a length filter. setText later inserts new text with centerAttr
 * so that style carries over. The document holds one DocumentFilter at a time, so whichever of
 * setMaxLength or setPat runs last decides which check applies. Text read back goes through
 * getTextHandleLine, which normalises line breaks on Windows, and the painted placeholder depends
 * on getText returning empty or null.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.system.SystemUtil;

import com.talnonor.zzbeditor.FontUtil;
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

public class XFJTextPane extends JTextPane {

    /**
     * Fixed layout width in pixels. The three size getters report it whatever the content, so only
     * the height follows the text.
     */
    private int width = 100;

    /**
     * Paragraph attributes applied to the whole document at setup and to every non-empty string
     * setText inserts. Each style setup replaces them.
     */
    private SimpleAttributeSet centerAttr;

    private String placeholder = "";

    /**
     * Upper bound on document length, enforced by the area filter. A replacement is measured as
     * the current length plus the new text minus the removed length.
     */
    private int maxLength = 500;


    /**
     * Regular expression that the whole prospective text must match once setPat installs the regex
     * filter.
     */
    private String pat;

    /**
     * Swaps the document's filter for the regex one, so the length limit stops applying until
     * setMaxLength runs again.
     */
    public void setPat(String pat) {
        this.pat = pat;
        addRegexFilter();
    }

    public XFJTextPane() {
        styleSetup();
        //不设置上限但是要设置高度
        super.setSize(new Dimension(width, Short.MAX_VALUE));

    }

    /**
     * When remarkFlag is true, builds a bordered, opaque, left-aligned style with 10-pixel indents
     * inline; otherwise it uses the transparent centered label style.
     */
    public XFJTextPane(boolean remarkFlag) {
        if (remarkFlag) {
            setFont(FontUtil.getXFTextFont());
            setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));//添加边框
            setOpaque(true);
            setBackground(UIManager.getColor("XFWhite.Color"));
            setEditorKit(new WarpEditorKit());
            StyledDocument doc = getStyledDocument();
            centerAttr = new SimpleAttributeSet();
            StyleConstants.setAlignment(centerAttr, StyleConstants.ALIGN_LEFT);
            StyleConstants.setLeftIndent(centerAttr, 10);
            StyleConstants.setRightIndent(centerAttr, 10);
            StyleConstants.setLineSpacing(centerAttr, 0.1f);
            setMaxLength(500);
            doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false);
        } else {
            styleSetup();
        }
        //不设置上限但是要设置高度
        super.setSize(new Dimension(width, Short.MAX_VALUE));
    }

    public XFJTextPane(Integer widthParam) {
        styleSetup();
        if (widthParam != null) {
            // Assigned after styleSetup and before setSize, so the initial size and all size
            // getters use the given width; null keeps 100.
            width = widthParam;
        }
        //不设置上限但是要设置高度
        super.setSize(new Dimension(width, Short.MAX_VALUE));
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension preferredSize = super.getPreferredSize();
        return new Dimension(width, preferredSize.height);
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension maximumSize = super.getMaximumSize();
        return new Dimension(width, maximumSize.height);
    }

    @Override
    public Dimension getMinimumSize() {
        Dimension minimumSize = super.getMinimumSize();
        return new Dimension(width, minimumSize.height);
    }


    @Override
    public void setText(String text) {
        // The view position of the shared application scroll pane is captured before editing so
        // the finally block can put it back.
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if(scrollPane!=null){
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            // Null and unchanged text return early, but the finally block still restores the
            // position captured above.
            if (text == null) return;
            if (text.equals(getText())) {
                return;
            }
            Document document = getDocument();
            try {

                // Clearing first and then inserting at offset 0 attaches centerAttr to the new
                // text. Both steps pass through the installed filter, so under the length filter a
                // text longer than maxLength (600 characters with the default 500, say) is dropped
                // and the pane stays empty.
                super.setText("");
                //空文本不带段落样式插入
                if ("".equals(text)){
                    document.insertString(document.getLength(), "", null);
                }else {
                    document.insertString(0, text, centerAttr);
                }
            } catch (BadLocationException e) {
                throw new RuntimeException(e);
            }
        } finally {
            // 恢复原来的滚动位置
            if(p!=null){
                Point finalP = p;
                // Queued on the event thread so it runs after the events triggered by the edit,
                // which makes the saved position the last one applied.
                SwingUtilities.invokeLater(()->{
                    scrollPane.getViewport().setViewPosition(finalP);
                });
            }
        }
    }

    /**
     * 为一个备注时候提供的标签获取方式
     *
     * @return 不带有Html 的标签
     */
    public String getTextNoHTML() {
        return getTextHandleLine();
    }

    /**
     * Returns null when the content is exactly the literal prompt string, so callers and
     * paintComponent treat that state as empty.
     */
    public String getText() {
        String text = getTextHandleLine();
        if("请输入".equals(text)){
            return null;
        }
        return text;
    }

    /**
     * 为一个备注时候提供的标签获取方式
     *
     * @return 不带有Html 的标签
     */
    public String getRealText() {
        return getTextHandleLine();
    }

    private void styleSetup() {

        setFont(FontUtil.getXFTextFont());
        setOpaque(false);
        setBackground((Color) UIManager.get("XFLabel.Color"));
        setEditorKit(new WarpEditorKit());

        StyledDocument doc = getStyledDocument();
        centerAttr = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttr, StyleConstants.ALIGN_CENTER);

        /* 文本区域居中 */
        doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false);
        setMaxLength(500);
    }

    /**
     * Public restyle with a caller-chosen indent, alignment (a StyleConstants value), border and
     * opacity. It rebuilds centerAttr and reinstalls the 500-character length filter, which
     * replaces any regex filter.
     */
    public void styleSetup(int indent,int alignment,boolean hasBorder,boolean opaque) {

        setFont(FontUtil.getXFTextFont());
        if(hasBorder){
            setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));//添加边框
        }
        setOpaque(opaque);
        setBackground(UIManager.getColor("XFWhite.Color"));
        setEditorKit(new WarpEditorKit());
        StyledDocument doc = getStyledDocument();
        centerAttr = new SimpleAttributeSet();
        StyleConstants.setAlignment(centerAttr, alignment);
        StyleConstants.setLeftIndent(centerAttr, indent);
        StyleConstants.setRightIndent(centerAttr, indent);
        StyleConstants.setLineSpacing(centerAttr, 0.1f);
        setMaxLength(500);
        doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false);
    }

    @Override
    protected void paintComponent(Graphics pG) {
        super.paintComponent(pG);

        // Skips the placeholder when it is null or empty, or when getText has content. Prompt-only
        // content counts as empty because getText returns null for it.
        if ((placeholder == null) || (placeholder.length() == 0)
                || (getText() != null && getText().length() > 0)) {
            return;
        }

        final Graphics2D g = (Graphics2D) pG;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getDisabledTextColor());
        // The baseline is the top inset plus the font's maximum ascent, so the placeholder sits
        // inside the border at the left inset.
        g.drawString(placeholder, getInsets().left, pG.getFontMetrics()
                .getMaxAscent() + getInsets().top);
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public void setPlaceholder(final String s) {
        placeholder = s;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        addAreaFilter();
    }

    private void addAreaFilter() {
        final AbstractDocument document = (AbstractDocument) getDocument();
        document.setDocumentFilter(new DocumentFilter() {

            @Override
            public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
                // An insertion that would push the length past maxLength is refused whole rather
                // than truncated: with 495 characters and maxLength 500, a 6-character paste is
                // dropped.
                if ((fb.getDocument().getLength() + string.length()) <= maxLength) {
                    super.insertString(fb, offset, string, attr);
                }
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (text == null) {
                    return;
                }
                // The net change counts the removed range, so replacing 3 of 500 characters with 3
                // new ones gives 500 and is allowed.
                if ((fb.getDocument().getLength() + text.length() - length) <= maxLength) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }

    private void addRegexFilter() {
        final AbstractDocument document = (AbstractDocument) getDocument();
        document.setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                // Rebuilds the text the edit would produce: the prefix up to offset, then the new
                // text, then the rest after the replaced range. With pat "\\d*" and current text
                // "12", typing "a" at offset 2 gives "12a", which fails, so the edit is discarded.
                // Only replace is checked; insertString falls through to the default.
                String input = XFJTextPane.this.getText()==null?"":XFJTextPane.this.getText();
                String concat = input.substring(0, offset).concat(text).concat(input.substring(offset + length, input.length()));
                if(concat.matches(pat)){
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Editing and focus follow the enabled state, so a disabled pane cannot take the caret,
        // and the background switches between the white and no-check colors.
        setEditable(enabled);
        setFocusable(enabled);
        if (enabled) {
            setBackground((Color) UIManager.get("XFWhite.Color"));
        } else {
            setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }


    private String getTextHandleLine() {
        try {
            String text = super.getText();
            // On Windows, text containing any carriage return is rebuilt so every line ends in
            // \r\n: "a\r\nb" first becomes "a\nb" and then "a\r\nb". Text without \r is returned
            // unchanged.
            if (SystemUtil.getOsInfo().isWindows()){
                //Windows 下去掉\r后把换行统一为\r\n
                if(text.contains("\r")){
                    text=text.replaceAll("\r", "");
                    text=text.replaceAll("\n", "\r\n");
                }
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return super.getText();
        }
    }
}
