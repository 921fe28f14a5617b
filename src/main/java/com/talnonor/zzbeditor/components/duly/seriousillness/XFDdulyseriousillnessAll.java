/*
 * Wraps the personal serious-illness list in an XFaround frame that fills this panel through a
 * one-cell GridLayout. The frame gets a sub-title and right-sidebar text read from the
 * bundles.duly.seriousillness resource bundle. The constructor builds the frame first and then
 * places a new XFDdulyseriousillness inside it. That same frame is what getAround and
 * getEnabledPanel return.
 */
package com.talnonor.zzbeditor.components.duly.seriousillness;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 *   Header标签 + 个人重大疾病限定列表
 */
public class XFDdulyseriousillnessAll extends JPanel implements XFaroundAble, CopyInfo {

    public XFaround getAround() {
        return around;
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulySeriousIllnessList";
    }

    @Override
    public void copyData() {
        //复制数据
        seriousillness.getCenterPanel().resetData();
    }

    /**
     * Order matters: aroundSetup calls methods on around, which stays null until initComponents
     * has created it.
     */
    public XFDdulyseriousillnessAll() {
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.seriousillness");
        String right = bundle.getString("XFDdulyseriousillnessTable.sidebarRight.text");
        String subTitle = bundle.getString("XFDdulyseriousillnessTable.titleSub.text");
        seriousillness = new XFDdulyseriousillness();
        around.setMiddlePanel(seriousillness);
        around.setTitleSub(seriousillness, subTitle, null, null);
        around.setLeft(200, 200);
        around.setRight(right, 200, 200);

    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    private XFDdulyseriousillness seriousillness;

    private XFaround around;

}
