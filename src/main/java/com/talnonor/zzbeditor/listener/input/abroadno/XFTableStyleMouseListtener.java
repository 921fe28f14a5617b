/*
 * Moves a table's row highlight with the mouse. Entering an enabled component in a row makes that
 * row the selected one, and leaving it removes the highlight from the selected row. Clicks do
 * nothing. For components whose names start with bodyStatusList., the row's delete button is
 * hidden and shown again after each move.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * 鼠标进入/离开时切换行选中样式
 *
 */
public class XFTableStyleMouseListtener extends MouseAdapter {

    XFrow row;

    public XFTableStyleMouseListtener(XFrow row) {
        super();
        this.row = row;
    }

    private void selectedStyle(Object e) {
        JComponent c = (JComponent) e;
        XFtableable center = (XFtableable)getXFtableable(c);
        // An unset selection of -1 is first moved to 0, so that getSelectedRow has a row to
        // un-highlight.
        if(center.getSelectedIndex() == -1) {
            center.setSelectedIndex(0);
        }
        //取消当前选中行(Table)
        center.getSelectedRow().canelSelectedBackground();
        center.setSelectedIndex(row.getIndex());
        row.setSelectedBackground();
    }

    /**
     * Walks up the parent chain to the first XFtableable, so the component must be nested inside
     * one.
     */
    private JComponent getXFtableable(JComponent c) {
        JComponent cp = (JComponent) c.getParent();
        if(cp instanceof XFtableable ) {
            return cp;
        }
        return getXFtableable(cp);
    }

    @Override
    public void mouseClicked(MouseEvent e) {

    }

    @Override
    public void mouseEntered(MouseEvent e) {
        Component c = (Component) e.getSource();
        // Disabled components leave the highlight unchanged on both entry and exit.
        if(c.isEnabled()) {
            selectedStyle(e.getSource());
            if(StringUtils.isNotEmpty(c.getName())) {
                if(c.getName().startsWith("bodyStatusList.")) {
                    // The cast assumes that rows holding bodyStatusList. components are
                    // XFDefaultRow.
                    XFDefaultRow row1 = (XFDefaultRow) row;
                    //刷新删除按钮
                    row1.getDelButton().setVisible(false);
                    row1.getDelButton().setVisible(true);
                }
            }
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        Component c = (Component) e.getSource();
        if(c.isEnabled()) {
            // Leaving clears only the background; the table's selected index stays on this row.
            canelselectedStyle(e.getSource());
            if(StringUtils.isNotEmpty(c.getName())) {
                if(c.getName().startsWith("bodyStatusList.")) {
                    XFDefaultRow row1 = (XFDefaultRow) row;
                    //刷新删除按钮
                    row1.getDelButton().setVisible(false);
                    row1.getDelButton().setVisible(true);
                }
            }
        }
    }

    private void canelselectedStyle(Object e) {
        JComponent c = (JComponent) e;
        if(c.getName() != null) {
            // Leaving a serial-number cell keeps the highlight.
            if(c.getName().endsWith(".serialNum")) {
                return;
            }
        }
        XFtableable center = (XFtableable)getXFtableable(c);
        // With nothing selected there is no row to clear; unlike on entry, the index is not reset
        // to 0.
        if(center.getSelectedIndex() == -1) {
            return;
        }
        //取消选中(Table)
        if(center.getSelectedRow().getIndex() != -1) {
            // This is skipped when the selected row itself reports index -1.
            center.getSelectedRow().canelSelectedBackground();
        }
    }
}
