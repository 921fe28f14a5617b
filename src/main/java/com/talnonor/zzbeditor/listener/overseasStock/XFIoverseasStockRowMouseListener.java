/*
 * Marks one table row as selected when it is clicked. It walks up from the clicked component to
 * the nearest XFtable, clears the previously selected row's background, stores this row's index as
 * the table's selection, highlights this row and refreshes the clicked component.
 */
package com.talnonor.zzbeditor.listener.overseasStock;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class XFIoverseasStockRowMouseListener extends MouseAdapter {
    XFrow row;

    public XFIoverseasStockRowMouseListener(XFrow row) {
        this.row = row;
    }

    private void selectedStyle(Object e){
        // 背景颜色修改
        JComponent c = (JComponent) e;

        XFtable center = (XFtable)(this.getXFtable(c));

        center.getSelectedRow().canelSelectedBackground();

        center.setSelectedIndex(row.getIndex());

        row.setSelectedBackground();

        ((JComponent) e).updateUI();
    }


    /**
     * The search starts at the parent, so the clicked component must have an XFtable ancestor.
     */
    private JComponent getXFtable(JComponent c){
        JComponent cp = (JComponent) c.getParent();

        if(cp instanceof XFtable){
            return cp;
        }else{
            return getXFtable(cp);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        this.selectedStyle(e.getSource());
    }
}
