/*
 * Wraps a single XFComboboxFind of work-unit items in a one-cell GridBagLayout so that it fills
 * the whole panel. The no-argument constructor uses an empty item list and the font from the
 * "XFText.Font" UI default. The other constructor takes both the items and the font.
 */
package com.talnonor.zzbeditor.components.duly.basicinfo;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class WorkUnitPanel extends JPanel {
    private XFComboboxFind workUnit;
    /**
     * Default font, which the two-argument constructor replaces before initComponents applies it
     * to the combo box.
     */
    private Font font = UIManager.getFont("XFText.Font");

    public WorkUnitPanel() {
        initComponents(new ArrayList<>());
    }

    public WorkUnitPanel(List<Item> workUnits, Font font) {
        // Must be assigned before initComponents, which reads the field when styling the combo
        // box.
        this.font = font;
        initComponents(workUnits);
    }

    /**
     * 初始化组件以及样式
     * @param workUnits
     */
    private void initComponents(List<Item> workUnits) {
        workUnit = new XFComboboxFind(workUnits,true);
        BorderFactory.createMatteBorder(0,0,1,0, Color.BLACK);
        // An empty border removes the combo box's default outline.
        workUnit.setBorder(BorderFactory.createEmptyBorder());
        workUnit.setFont(font);

        // ======== this ========
        this.setLayout(new GridBagLayout());
        font.getSize();
        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[] {0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[] {0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[] {1.0};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[] {1.0};
        // A single cell with layout weights of 1.0 and BOTH fill, so the combo box stretches to
        // the panel's full size.
        this.add(workUnit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    public XFComboboxFind getWorkUnit() {
        return workUnit;
    }

    /**
     * Only replaces the field; the combo box already added to the panel stays displayed.
     */
    public void setWorkUnit(XFComboboxFind workUnit) {
        this.workUnit = workUnit;
    }
}
