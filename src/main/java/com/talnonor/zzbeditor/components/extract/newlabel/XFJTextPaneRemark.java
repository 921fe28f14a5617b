/*
 * Text pane for remark fields that keeps its placeholder as real document text rather than
 * painting it. setText writes the placeholder in the XFSeat color whenever the input is blank or
 * equal to it. getText reports that state as null, while getRealText and getTextNoHTML return the
 * raw content. The focus listener, attached only by the boolean constructor, clears the
 * placeholder on focus gain through setRealText and restores it on focus loss through setText. As
 * in the label pane, the document keeps one filter, so setMaxLength and setPat replace each
 * other's checks.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.apache.commons.lang3.StringUtils;

public class XFJTextPaneRemark extends JTextPane {

    private int width = 100;

    private SimpleAttributeSet centerAttr;

    private boolean listenerIsOK = false;

    public boolean isListenerIsOK() {
        return listenerIsOK;
    }

    public void setListenerIsOK(boolean listenerIsOK) {
        this.listenerIsOK = listenerIsOK;
    }

    /**
     * Text that marks an empty field. With the default empty string, empty content counts as the
     * placeholder and getText returns null for it.
     */
    private String placeholder = "";

    private int maxLength = 500;


    private String pat;

    public void setPat(String pat) {
        this.pat = pat;
        addRegexFilter();
    }

    public XFJTextPaneRemark() {
        styleSetup();
        //不设置上限但是要设置高度
        super.setSize(new Dimension(width, Short.MAX_VALUE));

    }

    /**
     * Builds a new adapter on each call, so adding the result more than once registers duplicate
     * handlers.
     */
    public FocusAdapter getFocusListener() {
        FocusAdapter fa = new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                String showLabelText = getRealText();
                // Compares the raw content, since getText would return null here. setRealText then
                // clears the pane without setText's blank check, which would put the placeholder
                // straight back.
                if (ObjectUtil.equal(placeholder, showLabelText)) {
                    setRealText("");
                }
                setForeground((Color) UIManager.get("XFText.Color"));
            }

            public void focusLost(FocusEvent e) {
                String areaText = getText();
                // Blank input, including whitespace only, is replaced by the placeholder in the
                // hint color. Otherwise setText is called with the current text; it sets the
                // normal text color and then returns early because the text is unchanged.
                if (StringUtils.isBlank(areaText)) {
                    setText(placeholder);
                    setForeground(UIManager.getColor("XFSeat.Color"));
                } else {
                    setText(areaText);
                }
            }
        };
        return fa;
    }

    /**
     * Left-aligned when remarkFlag is true and centered otherwise. Both variants get 10-pixel
     * indents, an opaque white background and the focus listener.
     */
    public XFJTextPaneRemark(boolean remarkFlag) {
        setFont(UIManager.getFont("XFText.Font"));
        setOpaque(true);
        setBackground(UIManager.getColor("XFWhite.Color"));
        setEditorKit(new WarpEditorKit());
        StyledDocument doc = getStyledDocument();
        centerAttr = new SimpleAttributeSet();
        if (remarkFlag) {

            StyleConstants.setAlignment(centerAttr, StyleConstants.ALIGN_LEFT);
        } else {
            StyleConstants.setAlignment(centerAttr, StyleConstants.ALIGN_CENTER);
        }
        int size = getFont().getSize();
        StyleConstants.setLeftIndent(centerAttr, 10);
        StyleConstants.setRightIndent(centerAttr, 10);
        StyleConstants.setLineSpacing(centerAttr, 0.1f);
        setMaxLength(500);
        doc.setParagraphAttributes(0, doc.getLength(), centerAttr, false);

        addFocusListener(getFocusListener());
        //不设置上限但是要设置高度
        super.setSize(new Dimension(width, Short.MAX_VALUE));
    }

    public XFJTextPaneRemark(Integer widthParam) {
        styleSetup();
        if (widthParam != null) {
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
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            // Blank text and the placeholder itself both store the placeholder through the
            // inherited setText and switch to the hint color, skipping the styled insert below.
            if (StringUtils.isBlank(text) || placeholder.equals(text)) {
                super.setText(placeholder);
                setForeground((Color) UIManager.get("XFSeat.Color"));
                return;
            } else {
                setForeground((Color) UIManager.get("XFText.Color"));
            }
            // Reached only with real text, after the normal color has been set, so an unchanged
            // value still recolours the pane.
            if (text.equals(getText())) {
                return;
            }

            Document document = getDocument();
            try {

                // Clearing first and then inserting at offset 0 ties centerAttr to the new text.
                // The length filter refuses an insert longer than maxLength, which leaves the pane
                // empty.
                super.setText("");
                //空文本不带段落样式插入
                if ("".equals(text)) {
                    document.insertString(document.getLength(), "", null);
                } else {
                    document.insertString(0, text, centerAttr);
                }
            } catch (BadLocationException e) {
                throw new RuntimeException(e);
            }
        } finally {
            // 恢复原来的滚动位置
            if (p != null) {
                Point finalP = p;
                // Runs after the edit's own queued events, so the saved scroll position is applied
                // last.
                SwingUtilities.invokeLater(() -> {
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
        return super.getText();
    }


    /**
     * 内容为占位文字时返回null
     *
     * @return 输入的文本
     */
    public String getText() {
        // Null signals that only the placeholder is showing, so callers do not mistake the hint
        // for input.
        String text = super.getText();
        if (placeholder.equals(text)) {
            return null;
        }
        return text;
    }

    /**
     * 返回包括占位文字在内的原始文本
     *
     * @return 原始文本
     */
    public String getRealText() {
        return super.getText();
    }

    /**
     * Writes straight to the document through the inherited setText, skipping this class's
     * placeholder and color handling.
     */
    public void setRealText(String text) {
        super.setText(text);
    }

    private void styleSetup() {

        setFont((Font) UIManager.get("XFText.Font"));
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

    @Override
    protected void paintComponent(Graphics pG) {
        super.paintComponent(pG);

        // getText returns null while the placeholder is showing, so that state counts as empty in
        // this check.
        if ((placeholder == null) || (placeholder.length() == 0)
                || (getText() != null && getText().length() > 0)) {
            return;
        }
        final Graphics2D g = (Graphics2D) pG;
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(getDisabledTextColor());
        g.drawString("", getInsets().left, pG.getFontMetrics()
                .getMaxAscent() + getInsets().top);
    }

    /**
     * The placeholder appears as document text only once setText or focus loss writes it, so
     * setting it alone does not change what is shown.
     */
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
                // The whole insert is refused when the result would exceed maxLength: 498 existing
                // characters plus 3 new ones fails against the default 500.
                if ((fb.getDocument().getLength() + string.length()) <= maxLength) {
                    super.insertString(fb, offset, string, attr);
                }
            }

            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                if (text == null) {
                    return;
                }
                // The replacement counts removed characters, so overwriting a selection with a
                // string of the same length is allowed even at the limit.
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
                // Checks the whole resulting text against pat, built from the prefix, the new text
                // and the suffix after the replaced range.
                String input = XFJTextPaneRemark.this.getText() == null ? "" : XFJTextPaneRemark.this.getText();
                String concat = input.substring(0, offset).concat(text).concat(input.substring(offset + length, input.length()));
                if (concat.matches(pat)) {
                    super.replace(fb, offset, length, text, attrs);
                }
            }
        });
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Editability follows the enabled state, and the background switches between the white and
        // no-check colors.
        setEditable(enabled);
        if (enabled) {
            setBackground((Color) UIManager.get("XFWhite.Color"));
        } else {
            setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }

}
