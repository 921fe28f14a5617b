/*
 * Wraps the XFIhouse building panel in an XFaround frame whose title and right sidebar text come
 * from the "bundles.input.house" resource bundle. It exposes the frame, its no-checkbox and the
 * "houseList" data property through the shared interfaces. copyData reloads the inner table by
 * calling resetData.
 */
package com.talnonor.zzbeditor.components.input.house;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 「建物情報」 table and info
 */
public class XFIhouseAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    /**
     * Stays null until aroundSetup runs in the constructor, so copyData cannot be called before
     * construction finishes.
     */
    private XFIhouse xFIhouse;

    @Override
    public void copyData() {
        xFIhouse.getCenterPanel().resetData();
    }

    @Override
    public void initData() {

    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "houseList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    public XFIhouseAll() {
        // initComponents must run first, because aroundSetup uses the around frame it creates.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        // A missing bundle or key throws MissingResourceException, which aborts construction.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.house");
        String right = bundle.getString("house.sidebar.right");
        String subTitle = bundle.getString("house.sidebar.subTitle");
        xFIhouse = new XFIhouse();    //建物情報
        around.setMiddlePanel(xFIhouse);
        //title
        around.setTitleSub(xFIhouse, subTitle, "", null);
        around.setLeft(200, 800);
        //right
        around.setRight(right, 200, 800);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
}
