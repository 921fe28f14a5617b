/*
 * Fills this panel, through a one-cell GridLayout, with an XFaround frame whose middle panel is a
 * new XFDulyLoseTrust, and exposes it to the report framework through NoCheckBoxable, XFaroundAble
 * and CopyInfo. aroundSetup reads the sidebar texts from the bundles.duly.loseTrust.loseTrust
 * bundle, sets the left and right sizes and hides the title's no-check box. initData and copyData
 * forward to the inner panel, copyData by resetting its table.
 */
package com.talnonor.zzbeditor.components.duly.losetrust;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/***
 * 解除失信信息
 *
 */
public class XFDulyLoseTrustAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    /**
     * initComponents must come first, because aroundSetup dereferences around, which is null until
     * initComponents creates it.
     */
    public XFDulyLoseTrustAll() {
        initComponents();
        aroundSetup();
    }



    private void aroundSetup() {
        String bundleStr = "bundles.duly.loseTrust.loseTrust";
        ResourceBundle bundle = ResourceBundle.getBundle(bundleStr);

        String subTitle = bundle.getString("XFDulyLoseTrust.sidebar.subTitle");

        String right = bundle.getString("XFDulyLoseTrust.sidebar.right");
        this.XFDulyLoseTrust = new XFDulyLoseTrust();
        around.setMiddlePanel(XFDulyLoseTrust);


        around.setTitleSub(XFDulyLoseTrust, subTitle, "", null);

        around.setLeft(200, 200);
        around.setRight(right, 200, 0);
        
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }




    public XFaround getAround() {
        return this.around;
    }

    @Override
    public JCheckBox getJCheckBox() {
        // This returns the same check box that aroundSetup hid.
        return this.around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        XFDulyLoseTrust.initData();
    }

    private XFDulyLoseTrust XFDulyLoseTrust;

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulyLoseTrustList";
    }

    @Override
    public void copyData() {
        XFDulyLoseTrust.getCenterPanel().resetData();
    }

    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
}
