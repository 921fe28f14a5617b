/*
 * Remembers a checkbox panel's previous selection so that clicking an already chosen option
 * deselects it. On each click of an enabled JCheckBox, the listener finds the owning
 * XFCheckboxPanel and compares the box's action command with the panel's oldValue. Single-choice
 * panels remember one command, and multi-choice panels remember a comma-joined list of commands.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JCheckBox;

import org.apache.commons.lang3.StringUtils;

/**
 * @ClassName CheckboxCanelListener
 * @Description TODO JCheckBox取消选中
 **/
public class CheckboxCanelListener extends MouseAdapter {


    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource() instanceof JCheckBox && ((JCheckBox) e.getSource()).isEnabled()) {
            JCheckBox checkBox = (JCheckBox) e.getSource();
            XFCheckboxPanel parent;
            // The checkbox must sit either directly in the panel or inside one intermediate
            // container whose parent is the panel.
            if (checkBox.getParent() instanceof XFCheckboxPanel) {
                parent = (XFCheckboxPanel) checkBox.getParent();
            } else {
                parent = (XFCheckboxPanel) checkBox.getParent().getParent();
            }
            boolean singleChoose = parent.isSingleChoose();
            if (singleChoose) {
                    // Clicking the remembered option again clears the button group, the panel's
                    // value and the memory. Clicking a different option only remembers it.
                    if (checkBox.getActionCommand().equals(parent.getOldValue())) {
                        parent.getGroup().clearSelection();
                        parent.setSelectValue(null);
                        parent.setOldValue(null);
                    } else {
                        parent.setOldValue(checkBox.getActionCommand());
                    }
            }else{
                String oldValue = parent.getOldValue();
                // Multi-choice example: with oldValue "a,b", a click on "b" unchecks the box and
                // leaves "a", while a click on "c" gives "a,b,c".
                if (StringUtils.isNotBlank(oldValue) && Arrays.asList(oldValue.split(",")).contains(checkBox.getActionCommand())) {
                    checkBox.setSelected(false);
                    List<String> list = new ArrayList<>(Arrays.asList(oldValue.split(",")));
                    String collect = list.stream().filter(m -> !m.equals(checkBox.getActionCommand())).collect(Collectors.joining(","));
                    parent.setOldValue(collect);
                }else {
                    String command = checkBox.getActionCommand();
                    // A blank oldValue starts the list with just this command.
                    if (StringUtils.isBlank(oldValue)){
                        parent.setOldValue(command);
                    }else {
                        List<String> list = new ArrayList<>(Arrays.asList(oldValue.split(",")));
                        list.add(command);
                        parent.setOldValue(list.stream().collect(Collectors.joining(",")));
                    }
                }
            }
        }

    }
}
