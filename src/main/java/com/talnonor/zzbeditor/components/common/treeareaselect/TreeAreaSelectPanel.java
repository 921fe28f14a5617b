/*
 * Input label that switches between a shown label and a TreeAreaSelect editor held in xFtextArea.
 * A click runs the inherited handler, refreshes the tree and opens the popup under the editor.
 * hideTextArea copies the editor's text to the shown label with the editor's search turned off.
 * The inherited focus-loss handling is replaced by a no-op, so hiding is driven by the editor's
 * own focus listener.
 */
package com.talnonor.zzbeditor.components.common.treeareaselect;

import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

public class TreeAreaSelectPanel extends XFInputLabel {

    public TreeAreaSelectPanel() {
    }

    public TreeAreaSelectPanel(boolean initWidthandHeight) {
        super(initWidthandHeight);
    }

    /**
     * Registers the editor's listeners here; the other two constructors do not, so subclasses
     * using them call initListener themselves, as TreeAreaMutiSelect does.
     */
    public TreeAreaSelectPanel(TreeAreaSelect treeAreaSelect) {
        super(treeAreaSelect,false);
        setPlaceholderText("");
        treeAreaSelect.initListener();
    }

    public TreeAreaSelect getTreeAreaSelect() {
        // Valid only while xFtextArea holds a TreeAreaSelect; otherwise the cast throws
        // ClassCastException.
        return (TreeAreaSelect) xFtextArea;
    }

    @Override
    protected FocusAdapter getFA() {
        return new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent e) {

            }
        };
    }

    @Override
    protected MouseAdapter getMA() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TreeAreaSelectPanel.super.getMA().mouseClicked(e);
                getTreeAreaSelect().refrashTree();
                getTreeAreaSelect().showPopupMenu(getTreeAreaSelect());
            }
        };
    }

    /**
     * Empty text puts the label in its empty state rather than showing blank text.
     */
    public void hideTextArea() {
        String areaText = xFtextArea.getText();
        xFtextArea.setVisible(false);
        if (StrUtil.isEmpty(areaText)) {
            getShowLabel().setEmpty();
        } else {
            getShowLabel().setText(areaText);
        }
        getShowLabel().setVisible(true);
        // Search is off while setText writes the text back into the editor, so its document
        // listener does not open the popup.
        getTreeAreaSelect().setSearchFlag(false);
        setText(areaText);
        getTreeAreaSelect().setSearchFlag(true);
        isNullText();
    }

    public void setLabelText(String text) {
        setSeat(text);
        getShowLabel().setText(text);
        getShowLabel().setForeground((Color) UIManager.get("XFText.Color"));
    }


    /**
     * Empty or null text leaves the editor and label unchanged; setSeat is called in either case.
     */
    @Override
    public void setText(String text) {
        if (!StringUtils.isEmpty(text)) {
            xFtextArea.setText(text);
            getShowLabel().setText(text);
            getShowLabel().setForeground((Color) UIManager.get("XFText.Color"));
        }
        setSeat(text);
    }

    public XFInputPane getShowPane() {
        return getShowLabel();
    }
}
