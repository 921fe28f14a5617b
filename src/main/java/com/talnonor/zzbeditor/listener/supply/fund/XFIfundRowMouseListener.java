/*
 * Highlights the clicked row of an XFtable. The click's source component is walked up to its
 * enclosing XFtable, the table's current row loses its highlight, the selected index moves to this
 * listener's row, and that row is highlighted.
 */
package com.talnonor.zzbeditor.listener.supply.fund;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class XFIfundRowMouseListener extends MouseAdapter {

    XFrow row;

    public XFIfundRowMouseListener(XFrow row) {
        this.row = row;
    }

    private void selectedStyle(Object e){
        JComponent c = (JComponent) e;
        XFtable center = (XFtable) getXFtable(c);
        center.getSelectedRow().canelSelectedBackground();
        //选中行设置
        center.setSelectedIndex(row.getIndex());
        row.setSelectedBackground();

        ((JComponent) e).updateUI();

    }

    /**
     * Recursive search that starts at the direct parent and goes upward. The source must sit
     * inside an XFtable, because the walk has no other stopping point.
     */
    private JComponent getXFtable(JComponent c){
        JComponent cp = (JComponent) c.getParent();
        if(cp instanceof XFtable){
            return cp;
        }
        return getXFtable(cp);
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        selectedStyle(e.getSource());
    }
}
