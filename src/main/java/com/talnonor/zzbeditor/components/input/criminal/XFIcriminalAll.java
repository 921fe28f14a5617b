/*
 * Places the criminal panel inside an XFaround frame, with sidebar text and a subtitle taken from
 * the bundles.input.criminal.criminal bundle. Exposes the frame's title-bar checkbox and the data
 * key criminalList. copyData reloads the table rows from the data, and initData passes the call on
 * to the criminal panel.
 */
package com.talnonor.zzbeditor.components.input.criminal;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIcriminalAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    @Override
    public void copyData() {
        // Clears the table and rebuilds its rows through resetData.
        criminal.getCenterPanel().resetData();
    }
    public XFaround getAround() {
        return around;
    }
    @Override
    public void initData() {
        criminal.initData();
    }
    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "criminalList";
    }
    @Override
    public JCheckBox getJCheckBox() {
        // 获取此按钮的内部无此信息选框
        return around.getTitleSub().getNoCheckBox();
    }

    public XFIcriminalAll() {
        // The criminal panel is created only in aroundSetup, so copyData and initData rely on the
        // constructor having finished.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
        String rightStrings = resourceBundle.getString("criminal.right");
        String subTitle = resourceBundle.getString("criminal.subTitle");
        // Created here rather than in initComponents, just before it becomes the frame's middle
        // panel and the target of the subtitle.
        criminal = new XFIcriminal();
        around.setMiddlePanel(criminal);
        around.setTitleSub(criminal, subTitle, "", null);
        around.setLeft(200, 710);
        around.setRight(rightStrings, 200, 710);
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
    private XFIcriminal criminal;
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
