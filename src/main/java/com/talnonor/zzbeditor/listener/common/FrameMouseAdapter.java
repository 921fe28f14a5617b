/*
 * Clears keyboard focus when a click in the frame lands where no focused component sits.
 * mouseClicked walks from the component under the click up through its parents, stopping at the
 * frame or root pane, and leaves focus alone if any of them holds it.
 */
package com.talnonor.zzbeditor.listener.common;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JRootPane;

public class FrameMouseAdapter extends MouseAdapter {
    private JFrame frame;

    public FrameMouseAdapter(JFrame frame){
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // 根据当前坐标获取组件
        Component component = frame.getComponentAt(e.getPoint());
        // 向上查找至窗口或根面板，若途中有组件已获得焦点，则无操作
        while (component != null && !(component instanceof JFrame) && !(component instanceof JRootPane)) {
            if (component.isFocusable() && component.hasFocus()) {
                return;
            }
            component = component.getParent();
        }
        // 点击后没有焦点，取消当前焦点
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != null) {
            // The check skips clearing when no component currently owns focus.
            KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
        }
    }
}
