/*
 * Copies the text of a row's TreeAreaSelect cell into the report data when that cell loses focus,
 * using the configured data path and the row's index at that moment. Gaining focus does nothing,
 * and components of any other type are ignored.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelect;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

@Deprecated
public class RowTreeAreaSelectFocusListener implements FocusListener {

    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;

    public RowTreeAreaSelectFocusListener(String name, XFDefaultRow source, int cellIndex) {
        super();
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // The component is looked up by cellIndex when the event fires, so the row model must
        // still hold the tree select at that position.
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof TreeAreaSelect) {
            TreeAreaSelect checkboxPanel = (TreeAreaSelect) component;
            PojoUtils.setValueAt(checkboxPanel.getText(), name, source.getIndex());
        }
    }

}
