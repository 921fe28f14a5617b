/*
 * Frames the basic information section in an XFaround. The middle panel is an XFSbasicinfoCenter,
 * and the right sidebar text is read from the "bundles.input.basicinfo" resource bundle. The frame
 * is created in initComponents, and init uses it afterwards.
 */
package com.talnonor.zzbeditor.components.supply.basicinfo;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * 基本情况
 */
public class XFSbasicinfoAll extends JPanel implements XFaroundAble {
    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "basicinfo";
    }

    public XFSbasicinfoAll() {
        // init uses around, which is created in initComponents, so that call has to come first.
        initComponents();
        init();
    }

    private void init() {
        this.xFaround = new XFSbasicinfoCenter();
        ResourceBundle bundle =
                ResourceBundle.getBundle("bundles.input.basicinfo");
        String right = bundle.getString("basicinfo.sidebar.right");
        this.around.setMiddlePanel(this.xFaround);
        // The centre panel also serves as the title area, with empty title text.
        this.around.setTitleSub(xFaround, "", null, null);
        // Unlike the agency business section, the right sidebar here uses 480 instead of 400 for
        // its second size.
        this.around.setLeft(200, 400);
        this.around.setRight(right, 200, 480);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();
        this.setLayout(new GridLayout());
        this.add(around);

        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables

    private XFaround around;
    private XFSbasicinfoCenter xFaround;


    public XFaround getAround() {
        return around;
    }


    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public XFSbasicinfoCenter getXFaround() {
        return xFaround;
    }
}
