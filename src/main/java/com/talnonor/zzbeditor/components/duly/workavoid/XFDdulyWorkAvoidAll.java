/*
 * Wraps an XFDdulyWorkAvoid panel in an XFaround frame. The constructor creates the frame.
 * aroundSetup then reads the title and sidebar texts from a resource bundle and installs the panel
 * as the middle content, with left and right sizes of 200 and 280. copyData makes that panel's
 * center table reload its rows from the shared report data.
 */
package com.talnonor.zzbeditor.components.duly.workavoid;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * 岗位回避信息
 */
public class XFDdulyWorkAvoidAll extends JPanel implements XFaroundAble, CopyInfo {

    private XFDdulyWorkAvoid workAvoid;

    public XFaround getAround() {
        return around;
    }

    /**
     * Creates new form XFDdulyWorkAvoidAll
     */
    public XFDdulyWorkAvoidAll() {
        // initComponents must run first because aroundSetup uses the frame it creates.
        initComponents();
        aroundSetup();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulyWorkAvoidList";
    }

    private void aroundSetup() {
        ResourceBundle bundles = ResourceBundle.getBundle("bundles.duly.workavoid");
        String sidebarRightTxt = bundles.getString("XFDdulyWorkAvoidTable.sidebarRight.text");
        String subTitle = bundles.getString("XFDdulyWorkAvoidTable.titleSub.text");
        workAvoid = new XFDdulyWorkAvoid();

        around.setMiddlePanel(workAvoid);
        around.setTitleSub(workAvoid,subTitle,null,null);
        around.setLeft(200, 280);
        around.setRight(sidebarRightTxt, 200, 280);
    }

    @Override
    public void copyData() {
        // workAvoid is only created in aroundSetup, so this relies on the constructor having
        // completed.
        workAvoid.getCenterPanel().resetData();
    }


    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();
        // JFormDesigner - End of component initialization  //GEN-END:initComponents

        setLayout(new GridLayout());

        add(around);
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
