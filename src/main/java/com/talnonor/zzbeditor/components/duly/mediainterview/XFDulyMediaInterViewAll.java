/*
 * Frames the media-interview editor in an XFaround, with a subtitle and right-hand text taken from
 * the mediainterview bundle. The editor is exposed through the NoCheckBoxable, XFaroundAble and
 * CopyInfo interfaces. The frame is built and added first; aroundSetup then creates the editor,
 * mounts it and hides the frame's no-checkbox. copyData and initData forward to the editor, and
 * getDataProperty names the same interview list path the table uses.
 */
package com.talnonor.zzbeditor.components.duly.mediainterview;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * @ClassName XFDulyMediaInterViewAll
 * @Desc 媒体访谈 总面板
 */
public class XFDulyMediaInterViewAll extends JPanel implements NoCheckBoxable, XFaroundAble , CopyInfo {

    private XFDulyMediaInterView xfDulyMediaInterView;
    private XFaround around;

    public XFDulyMediaInterViewAll() {
        initComponents();
        // Must follow initComponents, which creates the around frame that this method configures.
        aroundSetup();
    }


    private void aroundSetup() {
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.duly.mediainterview.mediainterview");
        String subTitle = resourceBundle.getString("XFDulyMediaInterView.sidebar.subTitle");
        String right = resourceBundle.getString("XFDulyMediaInterView.sidebar.right");

        xfDulyMediaInterView = new XFDulyMediaInterView();
        around.setMiddlePanel(xfDulyMediaInterView);
        around.setTitleSub(xfDulyMediaInterView, subTitle, "", null);
        around.setLeft(200, 200);
        around.setRight(right, 200, 0);

        // The checkbox is hidden here, yet getJCheckBox still returns it to NoCheckBoxable
        // callers.
        around.getTitleSub().getNoCheckBox().setVisible(false);

    }

    public XFaround getAround() {
        return around;
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }


    @Override
    public void initData(){
        xfDulyMediaInterView.initData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulyMediaInterviewList";
    }

    @Override
    public void copyData() {
        // Clears every table row and rebuilds the rows through the table's initData, rather than
        // editing the existing rows in place.
        xfDulyMediaInterView.getCenterPanel().resetData();
    }
}
