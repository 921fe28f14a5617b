/*
 * Stops the mouse wheel from being trapped by a combo box and passes it on to the enclosing scroll
 * pane, so the form keeps scrolling. In AWT a wheel event goes to the deepest component that has a
 * wheel listener, so installing this listener is what stops the event reaching parents, and it
 * must forward the event itself.
 */
package com.talnonor.zzbeditor.listener.common;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * 滚轮不改变下拉框的选中项：下拉列表收起时把滚轮事件交给外层滚动面板，使表单继续滚动
 */
public class ComboBoxMouseWheelListener implements MouseWheelListener {
    private final JComboBox<?> comboBox;

    public ComboBoxMouseWheelListener(JComboBox<?> comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        if (comboBox.isPopupVisible()) {
            return;
        }
        // Coordinates are converted from the source component into the scroll pane's space before
        // dispatch. With no JScrollPane ancestor the event is dropped.
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, comboBox);
        if (scrollPane != null) {
            scrollPane.dispatchEvent(SwingUtilities.convertMouseEvent(e.getComponent(), e, scrollPane));
        }
    }
}
