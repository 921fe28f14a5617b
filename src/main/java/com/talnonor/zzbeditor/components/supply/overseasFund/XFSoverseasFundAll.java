/*
 * Wraps the overseas-fund panel in an XFaround frame and connects it to the supply report through
 * NoCheckBoxable, XFaroundAble and CopyInfo. The constructor creates the frame first; aroundSetup
 * then builds the inner panel, sets titles read from a resource bundle, and sizes the side areas.
 * The property name "overseasFundList" ties the checkbox refresh to the same list the inner panel
 * edits.
 */
package com.talnonor.zzbeditor.components.supply.overseasFund;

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

public class XFSoverseasFundAll extends JPanel implements NoCheckBoxable, XFaroundAble , CopyInfo {

    /**
     * Outer frame, created in initComponents and holding the inner panel, its title row and its
     * side areas.
     */
    private XFaround around;
    private XFSoverseasFund iFund;


    @Override
    public JCheckBox getJCheckBox() {
        // The checkbox lives in the title row that aroundSetup installs, so this works only after
        // construction.
        return this.around.getTitleSub().getNoCheckBox();
    }

    /**
     * 重置表格数据并刷新无情况勾选状态
     */
    @Override
    public void copyData() {
        // Resets the table first, then refreshes the checkbox, so the checkbox state is computed
        // against the reset data.
        iFund.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
    }

    /**
     * 取消各行的选中背景
     */
    @Override
    public void refreshBackground() {
        // Hidden panels are skipped, so rows are only cleared while the panel is shown.
        if (super.isVisible()) {
            List<XFrow> dataModel = iFund.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }


    @Override
    public void initData() {
        InputSupplyReportPojo inputSupplyReportPojo = InputSupplyReportPojo.getInstance();
        // Marks the no-overseas-fund flag on the shared basic info with the string "0", not a
        // boolean.
        inputSupplyReportPojo.getBasicinfo().setNoOverseasFund("0");
    }

    public XFSoverseasFundAll() {
        // Order matters: initComponents creates around, and aroundSetup then fills it.
        initComponents();
        aroundSetup();
    }

    /**
     * 设置无情况相关
     */
    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "overseasFundList";
    }



    private void aroundSetup() {
        // getString throws MissingResourceException if either key is absent from this bundle.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasFund.overseasFund");
        String right = bundle.getString("XFIoverseasFund.sidebarRight.text");
        String subTitle = bundle.getString("XFIoverseasFund.titleSub.text");

        iFund = new XFSoverseasFund();
        around.setMiddlePanel(iFund);
        // The inner panel is also passed as the title row's target, with an empty string and null
        // as the remaining arguments.
        around.setTitleSub(iFund, subTitle, "", null);
        // The left and right areas use the same 200 and 330 values, which keeps the frame
        // symmetric.
        around.setLeft(200, 330);
        around.setRight(right, 200, 330);
    }


    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents

        //======== this ========
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    public XFaround getAround() {
        return around;
    }
}
