/*
 * Places the overseas stock editor inside an XFaround frame, with a subtitle and right sidebar
 * text read from a resource bundle. It plugs into the supply report through NoCheckBoxable,
 * XFaroundAble and CopyInfo. copyData resets the inner table and has SupplyReport refresh the "no
 * situation" checkbox for the overseasStockList property, and refreshBackground clears row
 * highlights.
 */
package com.talnonor.zzbeditor.components.supply.overseasStock;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFSoverseasStockAll  extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    public void copyData() {
        // The table is reset first, then the checkbox is refreshed using the same property name
        // that getDataProperty returns.
        istock.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(),getDataProperty());
    }

    @Override
    public void refreshBackground() {
        // A hidden panel is skipped; when the panel is visible, every row of the inner table has
        // its selected background cancelled.
        if (super.isVisible()) {
            List<XFrow> dataModel = istock.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    public XFaround getAround() {
        return around;
    }

    public XFSoverseasStockAll() {
        // initComponents creates around and aroundSetup uses it, so this order cannot be swapped.
        initComponents();
        aroundSetup();
    }

    public JCheckBox getJCheckBox() {
        // The checkbox belongs to the frame's subtitle component, which aroundSetup configures
        // through setTitleSub.
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        // Writes "0" to the noOverseasStock field of the shared report's basic info.
        InputSupplyReportPojo.getInstance().getBasicinfo().setNoOverseasStock("0");
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "overseasStockList";
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasStock.overseasStock");
        String right = bundle.getString("XFIoverseasStockTable.sidebarRight.text");
        String subTitle = bundle.getString("XFIoverseasStockTable.titleSub.text");
        istock = new XFSoverseasStock();
        around.setMiddlePanel(istock);
        around.setTitleSub(istock, subTitle, "", null);
        //调整左右两侧宽度
        around.setLeft(200, 350);
        // Both sidebars use the same size pair of 200 and 350.
        around.setRight(right, 200, 350);
    }

    private XFSoverseasStock istock;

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
