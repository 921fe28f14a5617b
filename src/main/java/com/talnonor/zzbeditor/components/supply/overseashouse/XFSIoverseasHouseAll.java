/*
 * Hosts an XFSoverseasHouse editor in an XFaround frame whose subtitle and right sidebar text come
 * from the overseashouse bundle. copyData resets the inner table and has SupplyReport refresh the
 * "no situation" checkbox for the overseasHouseList property. refreshBackground clears row
 * highlights while the panel is visible.
 */
package com.talnonor.zzbeditor.components.supply.overseashouse;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFSIoverseasHouseAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    public void copyData() {
        // The table is reset first, then the checkbox is refreshed with the property name from
        // getDataProperty.
        xfSoverseasHouse.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(),getDataProperty());
    }

    @Override
    public void refreshBackground() {
        // Only a visible panel walks its rows, and each row's selected background is cancelled.
        if (super.isVisible()) {
            List<XFrow> dataModel = xfSoverseasHouse.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    /**
     * Leaves the report data untouched, whereas the stock wrapper writes a flag here.
     */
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

    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }


    public XFSIoverseasHouseAll() {
        // initComponents creates around, which aroundSetup needs, so the order is fixed.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseashouse");
        String right = bundle.getString("overseashouse.sidebar.right");
        String subTitle = bundle.getString("overseashouse.sidebar.subTitle");
        xfSoverseasHouse = new XFSoverseasHouse();
        around.setMiddlePanel(xfSoverseasHouse);
        around.setTitleSub(xfSoverseasHouse, subTitle, "", null);
        //调整左右两侧宽度
        around.setLeft(200, 650);
        // Both sidebars use 200 and 650, a larger second value than the stock wrapper's 350.
        around.setRight(right, 200, 650);
    }
    private XFSoverseasHouse xfSoverseasHouse;

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();
        //======== this ========
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    private XFaround around;
}
