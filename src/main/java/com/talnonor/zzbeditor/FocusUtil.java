/*
 * Rebinds the plain Tab key on text panes so that it moves keyboard focus to the next component
 * instead of inserting a tab character. refocus walks a container recursively, gathers every
 * JTextPane and installs one shared action on each of them; textPanelFocus does the same for a
 * single pane. Both register under the same "tabAction" key in the pane's InputMap and ActionMap.
 */
package com.talnonor.zzbeditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;

public class FocusUtil {

    /**
     * Depth-first search in child order; a JTextPane is collected but not descended into, because
     * its branch matches before the Container check.
     */
    private static List<Component> getJTextPanes(Container container){
        List<Component> result = new ArrayList<>();
        Component[] components = container.getComponents();
        for (Component component : components) {
            if(component instanceof JTextPane){
                result.add(component);
            }else if(component instanceof Container){
                result.addAll(getJTextPanes((Container)component));
            }
        }
        return result;
    }

    /**
     * 给容器内的JTextPane注册TAB转换焦点
     *
     */
    public static void refocus(Container container){
        // One action instance serves every pane, since it takes the pane from the event source and
        // keeps no state of its own.
        Action tabAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JTextPane jTextPane = (JTextPane)e.getSource();
                jTextPane.transferFocus();
            }
        };
        List<Component> jTextPanes = getJTextPanes(container);
        // Modifier 0 means only Tab pressed without modifiers is matched by this binding.
        jTextPanes.stream().forEach(component -> {
            ((JTextPane) component).getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabAction");
            ((JTextPane) component).getActionMap().put("tabAction", tabAction);
        });
    }

    public static void textPanelFocus(JTextPane jTextPane){
        Action tabAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JTextPane jTextPane = (JTextPane)e.getSource();
                jTextPane.transferFocus();
            }
        };
        // Same binding as refocus, but with a new action created on each call.
        jTextPane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "tabAction");
        jTextPane.getActionMap().put("tabAction", tabAction);
    }

}
