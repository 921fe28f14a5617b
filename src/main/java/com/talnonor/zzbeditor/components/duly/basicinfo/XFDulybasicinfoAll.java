/*
 * Frames the report's basic-information center panel in an XFaround with an empty title and fixed
 * side sizes. The frame is created and added first, then init builds the center panel and installs
 * it as the frame's middle and title-sub content.
 */
package com.talnonor.zzbeditor.components.duly.basicinfo;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/***
 * 基本信息
 */
public class XFDulybasicinfoAll extends JPanel implements XFaroundAble {
    private XFaround around;
    private XFDulybasicinfoCenter xFaround;

    @Override
    public XFaround getEnabledPanel(){
        return around;
    }

    @Override
    public String getDataProperty(){
        return "dulyReport.dulyBasicInfo";
    }

    /**
     * init uses around, so initComponents must run first.
     */
    public XFDulybasicinfoAll() {
        initComponents();
        init();
    }

    private void init() {
        // Built here rather than in initComponents, so it exists only after the frame has been
        // added.
        xFaround = new XFDulybasicinfoCenter();
        ResourceBundle.getBundle("bundles.input.basicinfo");
        String materialTitle = "";

        around.setMiddlePanel(xFaround);
        around.setTitleSub(xFaround, materialTitle, null, null);
        around.setLeft(200, 400);
        around.setRight("", 200, 480);
    }

    private void initComponents() {
        around = new XFaround();

        setLayout(new GridLayout());
        add(around);
    }

    public XFaround getAround() {
        return around;
    }

    public XFDulybasicinfoCenter getXFaround() {
        return xFaround;
    }
}
