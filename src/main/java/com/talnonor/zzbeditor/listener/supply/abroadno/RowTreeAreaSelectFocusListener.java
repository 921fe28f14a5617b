/*
 * Saves the text of a row's area-selection component into the report data when that component
 * loses focus. Gaining focus does nothing.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelect;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.utils.PojoUtils;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

@Deprecated
public class RowTreeAreaSelectFocusListener implements FocusListener {

    /**
     * @description 传入当前修改的字段名称
     */
    private String name = "";
    /**
     * 来源控件
     */
    private XFDefaultRow source = null;
    /**
     * 当前列的索引位置
     */
    private int cellIndex = -1;


    public RowTreeAreaSelectFocusListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // The component is looked up by cellIndex in the row model on each focus loss. If it is
        // not a TreeAreaSelect, nothing is saved. Otherwise the text goes to field name of the
        // record at source.getIndex().
        JComponent component = source.getRowModel().get(cellIndex);
        if (component instanceof TreeAreaSelect) {
            TreeAreaSelect checkboxPanel = (TreeAreaSelect) component;
            //失去焦点后 保存所选内容
            PojoUtils.setValueAt(checkboxPanel.getText(), name, source.getIndex());

        }
    }

}
