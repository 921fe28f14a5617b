/*
 * Keeps a display pane and a hidden text area in the same grid cell and swaps them. A click on the
 * pane, when enabled, hides it and opens the area with the current text; losing focus in the area
 * copies its text back into the pane and into seat. seat holds the committed text, and while it
 * equals "" isNullText shows placeholderText in the placeholder colour. Every constructor runs
 * initComponents, which builds the pane, and then initProp, which wires the mouse listener, adds
 * the area and sets borders, so an area supplied by the caller must be assigned before initProp.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.util.ObjectUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import org.apache.commons.lang3.StringUtils;

public class XFInputLabel extends JPanel {

    /**
     * May be replaced by a caller-supplied area before initProp; addHideArea creates one only when
     * it is still null.
     */
    protected com.talnonor.zzbeditor.components.extract.XFtextArea xFtextArea;
    /**
     * Committed text, compared with "" rather than checked for null; "" makes isNullText show the
     * placeholder.
     */
    private String seat = "";
    private String placeholderText = "";
    private MouseAdapter ma;

    /**
     * Gate read by the mouse listener; disabled() and enabled() flip it together with the display
     * pane's background.
     */
    private boolean xFInputLabelEnabled = true;

    /**
     * When true, addHideArea fixes the panel's preferred size to the display pane's preferred
     * size.
     */
    private boolean initWidthAndHeight = true;

    public XFInputLabel() {
        this("");
    }


    public XFInputLabel(boolean initWidthAndHeight){
        this("", initWidthAndHeight);
    }

    public XFInputLabel(String placeholderText, boolean initWidthAndHeight){
        this(placeholderText, null, false, initWidthAndHeight);
    }

    /**
     * The area is assigned after initComponents but before initProp, so addHideArea adopts it
     * instead of creating one; initWidthAndHeight keeps its default true.
     */
    public XFInputLabel(com.talnonor.zzbeditor.components.extract.XFtextArea xFtextArea){
        initComponents();
        this.xFtextArea  = xFtextArea;
        initProp();
    }

    /**
     * The delegated constructor has already run initProp with a default area, and the second run
     * adds and wires the supplied one as well.
     */
    public XFInputLabel(com.talnonor.zzbeditor.components.extract.XFtextArea xFtextArea, boolean initWidthAndHeight){
        this("", initWidthAndHeight);
        this.xFtextArea  = xFtextArea;
        initProp();
    }

    public XFInputLabel(String placeholderText) {
        this(placeholderText,  null, false, true);
    }

    public XFInputLabel(String placeholderText, Font font, boolean under, boolean initWidthAndHeight) {
        initComponents();
        xFtextArea = new com.talnonor.zzbeditor.components.extract.XFtextArea();
        // A blank argument keeps the "" default, so no placeholder text is shown.
        if (StringUtils.isNotBlank(placeholderText)){
            this.placeholderText = placeholderText;
        }
        // addHideArea later resets the text area's font from UIManager, so this font lasts only on
        // the display pane.
        if (null != font){
            xFtextArea.setFont(font);
            showLabel.setFont(font);
        }
        if (under){
            this.setBorder(null);
            MatteBorder matteBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
            xFtextArea.setBorder(matteBorder);
            showLabel.setBorder(matteBorder);
        }
        // Stored before initProp because addHideArea reads it.
        this.initWidthAndHeight = initWidthAndHeight;
        initProp();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Both children follow the panel's state, and disabled() or enabled() also switches the
        // click gate, so a disabled field cannot open its editor.
        getxFtextArea().setEnabled(enabled);
        getShowLabel().setEnabled(enabled);
        if (!enabled){
            disabled();
        }else {
            enabled();
        }
    }

    public void disabled(){
        xFInputLabelEnabled = false;
        showLabel.setBackground((Color) UIManager.get("XFNoCheck.Color"));
    }

    @Override
    public void setName(String name) {
        super.setName(name);
        // The text area carries the same name as the panel.
        xFtextArea.setName(name);
    }

    public boolean isListenerIsOK() {
        return listenerIsOK;
    }

    public void setListenerIsOK(boolean listenerIsOK) {
        this.listenerIsOK = listenerIsOK;
        xFtextArea.setListenerIsOK(listenerIsOK);
    }

    private boolean listenerIsOK = false;

    public void setTextEmpty(){
        // The work runs later on the event dispatch thread, after events already queued; setEmpty
        // does the same reset immediately.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                xFtextArea.setText("");
                // Clearing seat first makes the following isNullText show the placeholder again.
                seat = "";
                showLabel.setEmpty();
                showLabel.setForeground((Color) UIManager.get("XFText.Color"));
                isNullText();
            }
        });
    }

    public void setEmpty(){
        xFtextArea.setText("");
        seat = "";
        showLabel.setText("");
        showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        isNullText();
    }

    public void enabled(){
        xFInputLabelEnabled = true;
        showLabel.setBackground((Color) UIManager.get("XFWhite.Color"));
    }

    public com.talnonor.zzbeditor.components.extract.XFtextArea getxFtextArea() {
        return xFtextArea;
    }

    private void initProp() {
        ma = getMA();
        // The mouse adapter is built first because setLabel attaches it. The children's borders
        // are removed after addHideArea so that only this panel's line border shows.
        this.setBorder(new LineBorder((Color) UIManager.get("XFTitle.Color")));
        setLabel();
        addHideArea();
        xFtextArea.setBorder(null);
        showLabel.setBorder(null);
    }

    public void setText(String seat){
        // Null or empty text is ignored, so setText("") keeps the current value; setEmpty or
        // setTextEmpty clears it.
        if (!StringUtils.isEmpty(seat)){
            this.xFtextArea.setText(seat);
            this.seat = seat;
            showLabel.setText(seat);
            showLabel.setForeground((Color) UIManager.get("XFText.Color"));
        }
    }

    @Override
    public void setBackground(Color bg) {
        // The null checks cover calls made while JPanel is still being constructed, before the
        // fields exist. The panel's own background stays unchanged because super is not called.
        if (null != showLabel){
            showLabel.setBackground(bg);
        }
        if (null != xFtextArea){
            xFtextArea.setBackground(bg);
        }
    }

    public String getText(){
        // Returns the editor's text, which can differ from seat while an edit is open and has not
        // yet been committed by focus loss.
        return this.xFtextArea.getText();
    }

    //初始化标签
    private void setLabel() {
        showLabel.setBackground((Color) UIManager.get("XFWhite.Color"));
        showLabel.setText(seat);
        isNullText();
        // The listener goes on both the pane and its inner text pane, so a click on either opens
        // the editor.
        showLabel.addMouseListener(ma);
        showLabel.getxFJTextPane().addMouseListener(ma);
    }

    public void  setPlaceholderText(String placeholderText){
        this.placeholderText = placeholderText;
        isNullText();
    }

    protected void isNullText() {
        // For example, seat "" with placeholderText "name" shows "name" in the XFSeat colour. Any
        // other seat only recolours and leaves the shown text as set elsewhere.
        if ("".equals(seat)){
            showLabel.setText(placeholderText);
            showLabel.setForeground((Color)UIManager.get("XFSeat.Color"));
        }else {
            showLabel.setForeground((Color)UIManager.get("XFText.Color"));
        }
    }

    //鼠标监听
    protected MouseAdapter getMA() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!xFInputLabelEnabled){
                    return;
                }
                // While seat is empty the pane is showing the placeholder, so the editor starts
                // blank instead of with the placeholder text.
                String showLabelText = showLabel.getText();
                if ("".equals(seat)) {
                    showLabelText = "";
                }
                showLabel.setVisible(false);
                xFtextArea.setVisible(true);
                // The area is overwritten only when it differs from the shown text and that text
                // is not the placeholder. For example, seat "abc" with the area already holding
                // "abc" leaves the area untouched.
                if (ObjectUtil.notEqual(xFtextArea.getText(), showLabelText) && ObjectUtil.notEqual(placeholderText, showLabelText)) {
                    xFtextArea.setText(showLabelText);
                }
                // Focus is requested so that the editor's later focus loss triggers the commit in
                // getFA.
                xFtextArea.requestFocus();
                xFtextArea.repaint();
            }
        };
    }

    //焦点监听
    protected FocusAdapter getFA() {
        return new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Whatever the area holds, including "", becomes the new seat; an empty result
                // brings the placeholder back through isNullText.
                String areaText = xFtextArea.getText();
                xFtextArea.setVisible(false);
                showLabel.setText(areaText);
                showLabel.setVisible(true);
                seat = areaText;
                isNullText();
                super.focusLost(e);
            }
        };
    }

    //初始化文本域
    protected void addHideArea() {
        // Covers a null area passed to the constructor that takes one.
        if (null == xFtextArea){
            xFtextArea = new com.talnonor.zzbeditor.components.extract.XFtextArea();
        }
        // The display pane's preferred size, known before it has been laid out.
        if (this.initWidthAndHeight){
            int width = showLabel.getPreferredSize().width;
            int height = showLabel.getPreferredSize().height;
            setPreferredSize(new Dimension(width, height));
        }
        xFtextArea.setText(seat);
        // The area shares grid cell (0,0) with the display pane and fills it; only one of the two
        // is visible at a time.
        add(xFtextArea, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        // Giving the area the panel's preferred size keeps the layout steady when the two are
        // swapped. With initWidthAndHeight false, that size comes from the layout instead.
        xFtextArea.setPreferredSize(new Dimension((int) getPreferredSize().getWidth(), (int) getPreferredSize().getHeight()));
        xFtextArea.setVisible(false);
        xFtextArea.setFont((Font) UIManager.get("XFText.Font"));
        // This listener is what commits edits back to seat and the display pane when focus leaves.
        xFtextArea.addFocusListener(getFA());
    }

    private void createUIComponents() {
        showLabel = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane(true);
        showLabel.getxFJTextPane().setEditable(true);
    }

    /**
     * The single column and row have weight 1.0, so the cell takes all of the panel's space; the
     * 1.0E-4 entries belong to the empty trailing column and row.
     */
    private void initComponents() {
        createUIComponents();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

        //---- showLabel ----
        add(showLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    protected com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane getShowLabel() {
        return showLabel;
    }

    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane showLabel;

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        // Changes only the field; the display pane is not refreshed until isNullText or a focus
        // loss runs.
        this.seat = seat;
    }

    public boolean isXFInputLabelEnabled() {
        return xFInputLabelEnabled;
    }
}
