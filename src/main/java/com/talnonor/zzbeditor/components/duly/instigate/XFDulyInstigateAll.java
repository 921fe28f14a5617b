/*
 * Wraps the instigation panel in an XFaround frame that supplies a subtitle, left and right side
 * areas and a no-data checkbox, and exposes it through the checkbox, enabled-panel, data-property
 * and copy contracts. initComponents must run first because aroundSetup fills the around it
 * creates. initData forwards to the inner panel, and copyData clears and reloads the table rows.
 */
package com.talnonor.zzbeditor.components.duly.instigate;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 诱因情况
 */
public class XFDulyInstigateAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    public XFDulyInstigateAll() {
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        // The subtitle and right-hand texts come from the shared instigation bundle; a missing key
        // makes getString throw MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.instigate.instigate");
        String subTitleText = bundle.getString("XFDulyInstigate.sidebar.subTitle");
        String rightText = bundle.getString("XFDulyInstigate.sidebar.right");
        xfDulyInstigate = new XFDulyInstigate();
        around.setMiddlePanel(xfDulyInstigate);
        around.setTitleSub(xfDulyInstigate, subTitleText, "", null);
        around.setLeft(200, 400);
        around.setRight(rightText, 200, 400);
        // The checkbox is hidden, yet getJCheckBox still returns this same instance.
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    public XFaround getAround() {
        return around;
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        xfDulyInstigate.initData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // This is the same path as the table's pojo list name, so both address one list.
        return "dulyReport.dulyInstigateList";
    }

    @Override
    public void copyData() {
        this.xfDulyInstigate.getCenterPanel().resetData();
    }


    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    private XFDulyInstigate xfDulyInstigate;
    private XFaround around;

}
