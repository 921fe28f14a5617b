/*
 * Hosts the basic info center panel inside an XFaround frame, with the right sidebar text read
 * from the basicinfo resource bundle. The constructor creates the frame first and then builds and
 * attaches the center panel.
 */
package com.talnonor.zzbeditor.components.input.basicinfo;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFIbasicinfoAll extends JPanel implements XFaroundAble {

    private XFaround around;
    /**
     * Holds the center panel shown in around's middle area.
     */
    private XFIbasicinfoCenter xFaround;

    @Override
    public XFaround getEnabledPanel() {
        return this.around;
    }

    @Override
    public String getDataProperty() {
        // Names the InputReportPojo property this panel edits.
        return "basicinfo";
    }

    public XFIbasicinfoAll() {
        // init configures around, so initComponents must create it first.
        initComponents();
        init();
    }

    private void init() {
        xFaround = new XFIbasicinfoCenter();
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.input.basicinfo");
        String sidebarRight = resourceBundle.getString("basicinfo.sidebar.right");
        around.setMiddlePanel(xFaround);
        // The title bar gets empty content text for this section.
        around.setTitleSub(xFaround, "", null, null);
        around.setLeft(200, 400);
        around.setRight(sidebarRight, 200, 480);

    }

    /**
     * 组件初始化的方法
     */
    private void initComponents() {
        around = new XFaround();

        setLayout(new GridLayout());
        add(around);

    }


    public XFaround getAround() {
        return around;
    }

    public XFIbasicinfoCenter getXFaround() {
        return xFaround;
    }
}
