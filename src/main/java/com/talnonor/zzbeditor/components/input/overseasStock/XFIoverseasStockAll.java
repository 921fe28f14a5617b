/*
 * Places an XFIoverseasStock panel inside an XFaround frame, whose titles and sidebar text come
 * from the overseasStock resource bundle. The class answers the frame's hooks: which check box and
 * panel to use, the data key "overseasStockList", how to reset the table on copy, and how to
 * initialise the basic-info flag.
 */
package com.talnonor.zzbeditor.components.input.overseasStock;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFIoverseasStockAll extends JPanel implements NoCheckBoxable
        , XFaroundAble, CopyInfo {

    private XFIoverseasStock istock;
    private XFaround around;

    @Override
    public void copyData() {
        // Copying reloads the table through its own resetData, not through this panel.
        istock.getCenterPanel().resetData();
    }

    public XFaround getAround() {
        return around;
    }

    public XFIoverseasStockAll() {
        initComponents();
        // This has to come after initComponents, because aroundSetup uses the frame that
        // initComponents creates.
        aroundSetup();
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        // Stores "0" in the basic info's noOverseasStock field on the shared report singleton.
        InputReportPojo.getInstance().getBasicinfo().setNoOverseasStock("0");
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // This key is the same string that XFIoverseasStock passes to
        // RequiredMsgUtils.refreshLeftPanel.
        return "overseasStockList";
    }

    private void aroundSetup() {
        ResourceBundle bundle =
                ResourceBundle.getBundle("bundles.input.overseasStock.overseasStock");
        String right = bundle
                .getString("XFIoverseasStockTable.sidebarRight.text");
        String subTitle = bundle
                .getString("XFIoverseasStockTable.titleSub.text");
        istock = new XFIoverseasStock();
        // The frame is given the inner panel both as its middle content and as the component
        // linked to the sub-title.
        around.setMiddlePanel(istock);
        around.setTitleSub(istock, subTitle, "", null);
        around.setLeft(200, 350);
        around.setRight(right, 200, 350);
    }

    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }
}
