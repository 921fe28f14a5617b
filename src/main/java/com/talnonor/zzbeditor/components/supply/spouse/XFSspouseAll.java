/*
 * Builds the family-member section: the panel fills its space with one XFaround frame whose middle
 * holds an XFSspouse table and whose top carries a title. Each constructor must create the frame
 * in initComponents before aroundSetup places content into it. Enabling or disabling the section
 * shows or hides the move and add panels and each row's delete button, and toggles every input of
 * every spouse row. copyData resets the table's data.
 */
package com.talnonor.zzbeditor.components.supply.spouse;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 家庭成员
 */
public class XFSspouseAll extends JPanel implements XFaroundAble, CopyInfo {

    private XFSspouse xFSspouse;
    private XFaround around;

    @Override
    public void refreshBackground() {
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "spouseList";
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        xFSspouse.getXFMovePanel1().setVisible(enabled);
        xFSspouse.getxFAddPanel1().setVisible(enabled);
        // Only rows of the spouse row type are touched; any other row kind in the model keeps its
        // visibility and enabled state.
        for (XFrow xFrow : xFSspouse.getSpouseTable().getDataModel()) {
            if (xFrow instanceof XFSspouseRow) {
                ((XFSspouseRow) xFrow).getDelButton().setVisible(enabled);
                for (JComponent component : ((XFSspouseRow) xFrow).getComponents()) {
                    component.setEnabled(enabled);
                }
            }
        }
    }

    public XFSspouseAll() {
        // The frame must exist before aroundSetup adds the title, the middle table and the side
        // panels to it.
        initComponents();
        xFSspouse = new XFSspouse();
        aroundSetup();
        // Only the empty-section constructor clears the move panel's selection; the list-based one
        // leaves it as XFSspouse set it.
        xFSspouse.getXFMovePanel1().setSelectedIndex(-1);
    }

    public XFSspouseAll(List<ISpousePojo> pojos) {
        initComponents();
        xFSspouse = new XFSspouse(pojos);
        aroundSetup();
    }

    private void aroundSetup() {
        // A missing bundles.input.spouse bundle or spouse.sidebar.right key throws
        // MissingResourceException here, during construction.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.spouse");
        String right = bundle.getString("spouse.sidebar.right");
        TitleBasic titleSpouse = new TitleBasic("家庭成员");
        around.add(titleSpouse, "First");
        around.setMiddlePanel(xFSspouse);
        around.setTitleSub(xFSspouse, null, null, null);
        around.setLeft(200, 330);
        around.setRight(right, 200, 330);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    public XFaround getAround() {
        return around;
    }

    public void setAround(XFaround around) {
        this.around = around;
    }

    /**
     * Copying works on the table model of the current XFSspouse; replacing it through setXFSspouse
     * changes which table gets reset.
     */
    @Override
    public void copyData() {
        XFSspouseCenter spouseTable = xFSspouse.getSpouseTable();
        spouseTable.resetData();
    }

    public XFSspouse getXFSspouse() {
        return xFSspouse;
    }

    public void setXFSspouse(XFSspouse xFSspouse) {
        this.xFSspouse = xFSspouse;
    }
}
