/*
 * Enables or disables a region picker from the current choice of a checkbox panel: any selection
 * other than the code "02", including no selection, enables the picker and its inner tree selector
 * and restores the table background colour, while "02" empties the picker and locks it. On
 * deselection the picker is only re-enabled when the panel is left with no value.
 */
package com.talnonor.zzbeditor.listener.duly.intermarryfs;

import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.UIManager;

public class RegionEnabledListener implements ItemListener {
    XFCheckboxPanel intermarrySituation;
    TreeAreaSelectPanel region;

    public RegionEnabledListener(XFCheckboxPanel intermarrySituation, TreeAreaSelectPanel region) {
        this.intermarrySituation = intermarrySituation;
        this.region = region;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // A null value also takes this enabling branch, because the literal is compared first.
            if (!"02".equals(intermarrySituation.getSelectValue())) {
                region.setEnabled(true);
                region.getTreeAreaSelect().setEnabled(true);
                region.setBackground((Color) UIManager.get("XFTable.Color"));
            } else {
                region.setTextEmpty();
                region.setLabelText(" ");
                region.setEnabled(false);
                region.getTreeAreaSelect().setEnabled(false);
            }
        } else {
            if (intermarrySituation.getSelectValue() == null) {
                region.setEnabled(true);
                region.getTreeAreaSelect().setEnabled(true);
                region.setBackground((Color) UIManager.get("XFTable.Color"));
            }
        }
    }
}
