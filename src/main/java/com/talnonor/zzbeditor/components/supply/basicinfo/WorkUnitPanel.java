/*
 * Puts an XFComboboxFind into a single GridBagLayout cell whose row and column weights are 1.0, so
 * the combo box fills the whole panel. It is built from the given items and font. The no-argument
 * constructor uses an empty item list and the UI manager font "XFText.Font". The combo box has an
 * empty border, so no line is drawn around it.
 */
package com.talnonor.zzbeditor.components.supply.basicinfo;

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
import javax.swing.border.Border;

/**
 * 工作单位
 */
public class WorkUnitPanel extends JPanel {
    public XFComboboxFind getWorkUnit() {
        return workUnit;
    }

    /**
     * Only the field is replaced. The combo box already added to the panel stays on screen.
     */
    public void setWorkUnit(XFComboboxFind workUnit) {
        this.workUnit = workUnit;
    }

    private XFComboboxFind workUnit;
    private Font font = UIManager.getFont("XFText.Font");


    public WorkUnitPanel() {
        List<Item> items = new ArrayList<>();
        initComponents(items);
    }

    public WorkUnitPanel(List<Item> items, Font font) {
        // The font is stored before initComponents runs, because initComponents applies it to the
        // combo box.
        this.font = font;
        initComponents(items);
    }

    private void initComponents(List<Item> items) {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        workUnit = new XFComboboxFind(items, true);

        Border defaultBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
        workUnit.setBorder(BorderFactory.createEmptyBorder());

        workUnit.setFont(this.font);
        this.setLayout(new GridBagLayout());

        int fontSize = font.getSize();

        this.setLayout(new GridBagLayout());
        ((GridBagLayout) this.getLayout()).columnWidths = new int[]{0};
        ((GridBagLayout) this.getLayout()).rowHeights = new int[]{0};
        ((GridBagLayout) this.getLayout()).columnWeights = new double[]{1.0};
        ((GridBagLayout) this.getLayout()).rowWeights = new double[]{1.0};

        // The cell has weight 0, but the layout's own weights of 1.0 and the BOTH fill still
        // stretch the combo box over the whole panel.
        this.add(workUnit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));


        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

}
