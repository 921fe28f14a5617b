/*
 * Wraps an XFIoverseasHouse panel in an XFaround frame, with the sub-title and right-sidebar text
 * read from the overseashouse resource bundle. Like the stock counterpart, it gives the frame its
 * check box, its enabled panel, the data key "overseasHouseList", and a copy hook that resets the
 * inner table.
 */
package com.talnonor.zzbeditor.components.input.overseashouse;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIoverseasHouseAll extends JPanel
        implements NoCheckBoxable , XFaroundAble , CopyInfo {
    public XFIoverseasHouseAll() {
        initComponents();
        // This order is required, because aroundSetup dereferences the frame that initComponents
        // assigns.
        aroundSetup();
    }

    @Override
    public void copyData() {
        xfIoverseasHouse.getCenterPanel().resetData();
    }

    /**
     * Nothing is initialised for houses, unlike the stock counterpart, which sets a basic-info
     * flag here.
     */
    @Override
    public void initData() {

    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "overseasHouseList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    private void aroundSetup() {
        ResourceBundle bundle =
                ResourceBundle.getBundle("bundles.input.overseashouse");
        String right = bundle
                .getString("overseashouse.sidebar.right");
        String subTitle = bundle
                .getString("overseashouse.sidebar.subTitle");
        xfIoverseasHouse = new XFIoverseasHouse();
        around.setMiddlePanel(xfIoverseasHouse);
        around.setTitleSub(xfIoverseasHouse, subTitle, "", null);
        // These differ from the stock panel's 350 only in the second argument, which is 650 here.
        around.setLeft(200, 650);
        around.setRight(right, 200, 650);
    }

    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFIoverseasHouse xfIoverseasHouse;
    private XFaround around;
}
