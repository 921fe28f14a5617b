/*
 * Gives table rows a hover highlight instead of a click selection. On entering an enabled
 * component, it finds the enclosing XFtableable, resets the previously selected row's background,
 * selects this row and highlights it. On exit it only resets the selected row's background, unless
 * the component is a serial-number cell or nothing is selected. For components named under
 * supplyReport.bodyStatusList the row's delete button is hidden and shown again on both events.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * row的鼠标监听器
 * 当鼠标移动到行时 行选中样式
 *
 */
public class XFTableStyleMouseListtener extends MouseAdapter {
    /**
     * Row that becomes the table's selection when the pointer enters one of its components.
     */
    XFrow row;

    public XFTableStyleMouseListtener(XFrow row) {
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
        XFtableable center = (XFtableable) getXFtableable(c);
        // -1 means no selection; defaulting to 0 gives getSelectedRow a row to reset, so the first
        // hover resets row 0 and then selects this row.
        if (center.getSelectedIndex() == -1) {
            center.setSelectedIndex(0);
        }
        center.getSelectedRow().canelSelectedBackground();
        center.setSelectedIndex(row.getIndex());
        row.setSelectedBackground();
    }

    private JComponent getXFtableable(JComponent c) {
        JComponent cp = (JComponent) c.getParent();
        return cp instanceof XFtableable ? cp : getXFtableable(cp);
    }

    /**
     * Clicks do nothing here; selection follows the pointer only.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * 移入
     */
    @Override
    public void mouseEntered(MouseEvent e) {
        Component c = (Component) e.getSource();
        if (c.isEnabled()) {
            selectedStyle(e.getSource());
            if (StringUtils.isNotEmpty(c.getName()) && c.getName().startsWith("supplyReport.bodyStatusList.")) {
                // The cast assumes rows of this list are XFDefaultRow.
                XFDefaultRow defaultRow = (XFDefaultRow) row;
                //切换删除按钮的可见性以刷新其显示
                defaultRow.getDelButton().setVisible(false);
                defaultRow.getDelButton().setVisible(true);
            }
        }
    }

    /**
     * 移出
     */
    @Override
    public void mouseExited(MouseEvent e) {
        Component c = (Component) e.getSource();
        if (c.isEnabled()) {
            // Only the background is reset; the selected index stays on this row until another row
            // is entered.
            canelselectedStyle(e.getSource());
            if (StringUtils.isNotEmpty(c.getName()) && c.getName().startsWith("supplyReport.bodyStatusList.")) {
                XFDefaultRow defaultRow = (XFDefaultRow) row;
                //切换删除按钮的可见性以刷新其显示
                defaultRow.getDelButton().setVisible(false);
                defaultRow.getDelButton().setVisible(true);
            }
        }
    }

    private void canelselectedStyle(Object e) {
        JComponent c = (JComponent) e;
        // Leaving a component whose name ends with .serialNum keeps the highlight.
        if (c.getName() != null && c.getName().endsWith(".serialNum")) {
            return;
        } else {
            XFtableable center = (XFtableable) getXFtableable(c);
            //没有选中行时不处理
            if (center.getSelectedIndex() == -1) {
                return;
            }
            //选中行索引有效时才取消选中背景
            if (center.getSelectedRow().getIndex() != -1) {
                center.getSelectedRow().canelSelectedBackground();
            }
        }
    }

}
