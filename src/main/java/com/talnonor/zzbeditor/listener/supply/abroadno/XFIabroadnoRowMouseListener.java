/*
 * On a click, moves a table's selection highlight to the row this listener was built for. It
 * climbs from the clicked component to the enclosing XFtable, resets the previously selected row,
 * records this row's index and highlights it.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class XFIabroadnoRowMouseListener extends MouseAdapter {

    XFrow row;

    public XFIabroadnoRowMouseListener(XFrow row) {
        this.row = row;
    }

    /**
     * 选中样式 其他行取消选中样式
     * 既新组件行.setSelectedBackground()
     * table.getSelectedRow().canelSelectedBackground()
     *
     * @param e 触发事件的组件
     */
    private void selectedStyle(Object e) {
        JComponent c = (JComponent) e;
        XFtable center = (XFtable) getXFtable(c);
        // The previously selected row is reset before the index moves, then this row is marked;
        // the table must already have a selected row.
        center.getSelectedRow().canelSelectedBackground();
        center.setSelectedIndex(row.getIndex());
        row.setSelectedBackground();
        ((JComponent) e).updateUI();
    }

    private JComponent getXFtable(JComponent c) {
        JComponent cp = (JComponent) c.getParent();
        // Climbs one parent per call until an XFtable is reached; the clicked component must sit
        // inside one.
        return cp instanceof XFtable ? cp : getXFtable(cp);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        selectedStyle(e.getSource());
    }

}
