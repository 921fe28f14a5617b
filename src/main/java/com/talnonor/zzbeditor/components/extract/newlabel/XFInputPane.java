/*
 * Single-line text input panel that shows a grey placeholder while empty and hides it while the
 * user edits. The constructors build one inner XFJTextPane through initComponents, then call
 * initProp, which attaches the focus handler from getFA and applies the placeholder through
 * isNullText. The xFInputLabelEnabled flag is shared with that handler, so disabling the panel
 * stops focus from clearing the placeholder. getText and setText translate between the placeholder
 * and real content, and setText keeps the surrounding scroll position.
 */
package com.talnonor.zzbeditor.components.extract.newlabel;

import cn.hutool.core.util.ObjectUtil;

import com.talnonor.zzbeditor.utils.JFrameApplicationContext;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 输入框
 */
public class XFInputPane extends JPanel {
    private String placeholderText;
    /**
     * Passed to the inner pane's constructor in initComponents, so it must be set before that
     * call, as the int constructor does; the other constructors leave it null.
     */
    private Integer width;
    /**
     * inputEnabled
     */
    private boolean xFInputLabelEnabled = true;
    private XFJTextPane xFJTextPane;
    private MouseAdapter ma;
    private boolean isadd = true;

    public XFInputPane() {
        initComponents();
        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * With flag false no focus listener is attached, so tabbing into the pane leaves the
     * placeholder in place; a mouse click on the panel still clears it through thisMouseClicked.
     */
    public XFInputPane(boolean flag) {
        initComponents();
        initProp(flag);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    public XFInputPane(int width) {
        this.width = width;
        initComponents();
        initProp(true);
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    /**
     * The inner pane carries the same name as the panel.
     */
    @Override
    public void setName(String name) {
        super.setName(name);
        xFJTextPane.setName(name);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            disabled();
        } else {
            enabled();
        }
    }

    public void disabled() {
        // Clearing this flag makes the focus handler return early, so a disabled pane keeps
        // showing its placeholder.
        xFInputLabelEnabled = false;
        setBackground((Color) UIManager.get("XFNoCheck.Color"));
        xFJTextPane.setEnabled(false);
    }

    public void setTextEmpty(){
        xFJTextPane.setText("");
        isNullText();
    }

    public void setEmpty() {
        xFJTextPane.setText("");
        isNullText();
    }

    public void enabled() {
        xFInputLabelEnabled = true;
        xFJTextPane.setEnabled(true);
        setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public XFJTextPane getxFJTextPane() {
        return xFJTextPane;
    }

    /**
     * flag only controls the focus listener; the placeholder and border are applied either way.
     */
    private void initProp(boolean flag) {
        if (flag) {
            xFJTextPane.addFocusListener(getFA());
        }
        isNullText();
        setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
    }

    public String getText() {
        // A blank placeholder never counts as placeholder text, so with placeholder "Name" a pane
        // showing "Name" reports "", while real text is returned unchanged.
        if (StringUtils.isNotBlank(placeholderText) && ObjectUtil.equal(xFJTextPane.getText(), placeholderText)) {
            return "";
        } else
            return xFJTextPane.getText();
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
        isNullText();
    }

    /**
     * Empty text is replaced by the placeholder in the placeholder colour; any other text gets the
     * normal text colour.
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

    protected FocusAdapter getFA() {
        // Each call builds a new adapter, which reads the outer fields at event time rather than
        // capturing them.
        return new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!xFInputLabelEnabled) {
                    return;
                }
                String showLabelText = xFJTextPane.getRealText();
                // Only text equal to the placeholder is cleared, so real content survives a focus
                // change.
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

    protected void thisMouseClicked(MouseEvent e) {
        // The new adapter is invoked directly with a null event, which its focusGained never
        // reads, and the pane then asks for focus.
        getFA().focusGained(null);
        xFJTextPane.requestFocus();
    }

    private void initComponents() {
        // Uses width, which only the int constructor has assigned by this point.
        xFJTextPane = new XFJTextPane(width);
        
        //======== this ========
        setBackground(Color.white);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                thisMouseClicked(e);
            }
        });
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0001};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0001};
        
        //---- xFJTextPane ----
        xFJTextPane.setBackground(Color.white);
        add(xFJTextPane, new GridBagConstraints(0, 0, 1, 1, 10.0, 10.0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    public void setText(String text) {
        // The outer scroll position is captured before the text changes and put back on a later
        // event, so replacing text does not move the enclosing view.
        JScrollPane scrollPane = JFrameApplicationContext.getScrollPane();
        Point p = null;
        try {
            if (scrollPane != null) {
                JViewport viewport = scrollPane.getViewport();
                p = viewport.getViewPosition();
            }
            // Null or empty text leaves the pane untouched; use setEmpty to clear it.
            if (!StringUtils.isEmpty(text)) {
                String currentText = xFJTextPane.getText();
                if (ObjectUtil.equal(this.placeholderText, currentText)) {
                    xFJTextPane.setText("");
                }
                xFJTextPane.setText(text);
                // Text starting with this prefix is painted in the placeholder colour, as a prompt
                // rather than a value.
                if (text.startsWith("请选择")) {
                    xFJTextPane.setForeground((Color) UIManager.get("XFSeat.Color"));
                } else {
                    xFJTextPane.setForeground((Color) UIManager.get("XFText.Color"));
                }
            }
        } finally {
            if (p != null) {
                Point finalP = p;
                SwingUtilities.invokeLater(() -> scrollPane.getViewport().setViewPosition(finalP));
            }
        }
    }

    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public boolean isXFInputLabelEnabled() {
        return xFInputLabelEnabled;
    }
}
