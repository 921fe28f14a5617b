/*
 * Wraps a single XFJTextPaneRemark in a bordered panel and shows a placeholder while the pane is
 * empty. The no-argument and boolean constructors start with empty text, register the pane with
 * PopupMenuUtil and attach no focus listener. The int constructor instead attaches the listener
 * from getFA and applies the placeholder. setName, setEnabled and setBackground forward to the
 * inner pane, and getText and setText pass text through as it is.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

public class XFInputPaneRemark extends JPanel {
    //提示语
    private String placeholderText;
    //宽度
    private Integer width;
    //是否左对齐
    private boolean isLeft = true;
    private MouseAdapter ma;
    //是否是可编辑的？
    private boolean xFInputLabelEnabled = true;
    //监听事件是否配置OK
    private boolean listenerIsOK = false;

    /**
     * Created in initComponents and null before that, which setBackground checks for.
     */
    private XFJTextPaneRemark xFJTextPane;

    public XFInputPaneRemark() {
        initComponents();
        // Leaves the pane empty; the placeholder is not applied because isNullText is not called.
        setText("");
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        PopupMenuUtil.add(this.xFJTextPane);
    }

    public XFInputPaneRemark(boolean flag) {
        // Must be set before initComponents, which passes it to the pane's constructor.
        isLeft = flag;
        initComponents();
        setText("");
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        PopupMenuUtil.add(this.xFJTextPane);
    }

    public XFInputPaneRemark(int width) {
        this.width = width;
        initComponents();
        // Attaches the focus listener and fills the still-empty pane with the placeholder.
        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    //设置名字
    @Override
    public void setName(String name) {
        super.setName(name);
        xFJTextPane.setName(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            this.disabled();
        } else {
            this.enabled();
        }
    }

    //设置为不可用的
    public void disabled() {
        xFInputLabelEnabled = false;
        // Through the setBackground override, this colour also goes to the inner pane.
        setBackground((Color) UIManager.get("XFNoCheck.Color"));
        xFJTextPane.setEnabled(false);
    }

    public boolean isListenerIsOK() {
        return listenerIsOK;
    }


    //设置为空
    public void setTextEmpty() {
        // Clears the pane and refills it with the placeholder at once.
        xFJTextPane.setText("");
        isNullText();
    }

    //设置为空
    public void setEmpty() {
        xFJTextPane.setText("");
        isNullText();
    }

    //设置为可用的
    public void enabled() {
        xFInputLabelEnabled = true;
        xFJTextPane.setEnabled(true);
        setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public XFJTextPaneRemark getxFJTextPane() {
        return xFJTextPane;
    }

    private void initProp(boolean flag) {
        //是否需要添加监听？
        if (flag) {
            xFJTextPane.addFocusListener(getFA());
        }
        isNullText();
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * 获取text
     *
     * @return
     */
    public String getText() {
        // Unlike the multi-pane field, this returns the placeholder text when the pane is showing
        // it.
        return xFJTextPane.getText();
    }

    /**
     * 设置提示
     *
     * @param placeholderText
     */
    public void setPlaceholderText(String placeholderText) {
        // Applies the new placeholder only if the pane is empty at this moment.
        this.placeholderText = placeholderText;
        isNullText();
    }

    /**
     * 是否为空
     */
    protected void isNullText() {
        String seat = xFJTextPane.getText();
        if ("".equals(seat)) {
            xFJTextPane.setText(placeholderText);
            xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
        } else {
            xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    //监听
    protected FocusAdapter getFA() {
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                //如果Label不可以编辑，直接结束
                if (!xFInputLabelEnabled) {
                    return;
                }
                String showLabelText = xFJTextPane.getRealText();
                if (ObjectUtil.equal(placeholderText, showLabelText)) {
                    showLabelText = "";
                    xFJTextPane.setText(showLabelText);
                }
                xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
            }

            @Override
            public void focusLost(FocusEvent e) {
                xFJTextPane.getText();
                isNullText();
            }
        };
    }

    //鼠标点击事件
    protected void thisMouseClicked(MouseEvent e) {
        // Runs the placeholder-clearing step directly on a fresh adapter; the null event is
        // harmless because the handler never reads it.
        getFA().focusGained(null);
        xFJTextPane.requestFocus();
    }

    private void initComponents() {
        xFJTextPane = new XFJTextPaneRemark(isLeft);

        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0001};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0001};
        xFJTextPane.setBackground(Color.white);
        // Weight 10 in both directions gives this single cell the panel's spare space, and
        // HORIZONTAL fill stretches only the width.
        add(xFJTextPane, new GridBagConstraints(0, 0, 1, 1, 10, 10,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 10), 0, 0));
    }

    /**
     * 设置文字
     *
     * @param text
     */
    public void setText(String text) {
        xFJTextPane.setText(text);
    }

    @Override
    public void setBackground(Color bg) {
        // Swing's JPanel constructor sets a background before the pane is created, so the pane may
        // still be null here.
        if (xFJTextPane != null) {
            xFJTextPane.setBackground(bg);
        }
        super.setBackground(bg);
    }

    public boolean isXFInputLabelEnabled() {
        return xFInputLabelEnabled;
    }

}
