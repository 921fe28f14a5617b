/*
 * Frames the passport editor in an XFaround that supplies its sub-title and side areas, and
 * exposes it to the surrounding form through XFaroundAble and CopyInfo. The constructor must
 * create around in initComponents before aroundSetup installs the passport panel and title; only
 * after that can the title's no checkbox be hidden. Enable state, data path and copy requests are
 * forwarded to the frame or to the inner passport panel.
 */
package com.talnonor.zzbeditor.components.duly.passport;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDPassportAll extends JPanel implements XFaroundAble, CopyInfo {

    /**
     * Returns the whole frame, so callers toggle the frame rather than only the passport panel.
     */
    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return passport.getDataProperty();
    }

    /**
     * A copy request resets the passport table data instead of copying anything.
     */
    @Override
    public void copyData() {
        passport.getCenterPanel().resetData();
    }

    public XFaround getAround() {
        return around;
    }

    public XFDPassport getPassport() {
        return passport;
    }

    public XFDPassportAll() {
        initComponents();
        aroundSetup();

        //隐藏“无”复选框
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    /**
     * Field initializers run before the constructor body, so a missing bundle or key throws
     * MissingResourceException during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
    private final String right = bundle.getString("dpassportno2.right");
    private XFaround around;
    private XFDPassport passport;

    private void aroundSetup() {
        passport = new XFDPassport();
        around.setMiddlePanel(passport);
        ResourceBundle titleBundle = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = titleBundle.getString("4-4");
        around.setTitleSub(passport, subTitle, "", null);
        around.setLeft(200, 400);
        around.setRight("", 200, 400);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
}
