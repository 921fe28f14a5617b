/*
 * Wraps a searchable XFComboboxFind in a borderless panel that it fills completely, using either
 * the default UIManager font or one supplied by the caller.
 */
package com.talnonor.zzbeditor.components.input.basicinfo;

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

public class WorkUnitPanel extends JPanel {
        private XFComboboxFind workUnit;
        /**
         * The two-argument constructor replaces this font before initComponents reads it.
         */
        private Font font = UIManager.getFont("XFText.Font");

    public WorkUnitPanel() {

            // Starts the combo box with an empty item list.
            initComponents(new ArrayList<>());
        }

    public WorkUnitPanel(List<Item> list,Font font) {
        this.font=font;
        initComponents(list);
    }

    private void initComponents(List<Item> list) {
        workUnit = new XFComboboxFind(list, true);
        Border border = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
        workUnit.setBorder(BorderFactory.createEmptyBorder());
        workUnit.setFont(font);
        setLayout(new GridBagLayout());

        int size = font.getSize();


        // A single cell with weight 1.0 in both directions and fill BOTH stretches the combo box
        // over the whole panel.
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0};
        add(workUnit, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

    }



    public XFComboboxFind getWorkUnit() {
        return workUnit;
    }

    /**
     * Only replaces the field; the combo box added in initComponents stays in the panel and is
     * still the one shown.
     */
    public void setWorkUnit(XFComboboxFind workUnit) {
        this.workUnit = workUnit;
    }
}
