/*
 * Makes a clicked row the selected row of its enclosing XFtable: the old row's highlight is
 * removed, the table records the new index, this row is highlighted, and the clicked component is
 * redrawn.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class XFIabroadnoRowMouseListener extends MouseAdapter {

    XFrow row;

    public XFIabroadnoRowMouseListener(XFrow row) {
        super();
        this.row = row;
    }

    private void selectedStyle(Object e) {
        JComponent c = (JComponent) e;
        XFtable center = (XFtable)getXFtable(c);
        //取消当前选中行(Table)
        center.getSelectedRow().canelSelectedBackground();
        // Order matters here: the previous row is found through the table's current selection
        // before the index is moved to this row.
        center.setSelectedIndex(row.getIndex());
        row.setSelectedBackground();
        ((JComponent)e).updateUI();
    }

    /**
     * Walks up the parent chain until it reaches an XFtable, so the clicked component must be
     * nested inside one.
     */
    private JComponent getXFtable(JComponent c) {
        JComponent cp = (JComponent) c.getParent();
        if(cp instanceof XFtable ) {
            return cp;
        }
        return getXFtable(cp);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        selectedStyle(e.getSource());
    }
}
