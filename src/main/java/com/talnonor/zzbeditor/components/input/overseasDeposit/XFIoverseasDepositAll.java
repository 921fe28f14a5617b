/*
 * Wraps the overseas deposit panel in a titled XFaround frame and exposes it through the section
 * interfaces of the input screens. The constructor builds the frame first, then creates the inner
 * panel and installs it as the frame's middle. The delegating methods therefore depend on
 * construction having finished.
 */
package com.talnonor.zzbeditor.components.input.overseasDeposit;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIoverseasDepositAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    private XFIoverseasDeposit overseasDeposit;
    @Override
    public void copyData() {
        // Copying discards every row and re-runs the table's initial data load; it does not carry
        // over the current values.
        overseasDeposit.getCenterPanel().resetData();
    }

    public XFaround getAround() {
        return around;
    }

    @Override
    public void initData() {
        overseasDeposit.initData();
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }


    /**
     * Same key as the table's pojo list name and the add handler's list lookup. Changing one
     * without the others separates the UI from the stored list.
     */
    @Override
    public String getDataProperty() {
        return "overseasDepositList";
    }
    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    public XFIoverseasDepositAll() {
        initComponents();
        aroundSetup();
    }

    /**
     * Depends on around already existing from initComponents. Both bundle keys must be present, or
     * getString throws MissingResourceException.
     */
    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasDeposit.overseasDeposit");
        String right = bundle.getString("overseasDeposit.right");
        String subTitle = bundle.getString("overseasDeposit.subTitle");

        overseasDeposit = new XFIoverseasDeposit();
        around.setMiddlePanel(overseasDeposit);

        around.setTitleSub(overseasDeposit, subTitle, "", null);
        around.setLeft(200, 400);
        around.setRight(right, 200, 400);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
