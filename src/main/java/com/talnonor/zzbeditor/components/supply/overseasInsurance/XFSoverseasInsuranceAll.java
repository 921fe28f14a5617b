/*
 * Frames the overseas-insurance panel in an XFaround and connects it to the supply report through
 * NoCheckBoxable, XFaroundAble and CopyInfo. Construction first creates the frame and then has
 * aroundSetup build the inner panel, read titles from a resource bundle, and size the sides. The
 * property name "overseasInsuranceList" links checkbox refreshes to the list the inner panel
 * edits.
 */
package com.talnonor.zzbeditor.components.supply.overseasInsurance;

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

public class XFSoverseasInsuranceAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    /**
     * Outer frame, created in initComponents; its title row supplies the checkbox.
     */
    private XFaround around;
    private XFSoverseasInsurance xfIinsurance;

    /**
     * 重置表格数据并刷新无情况勾选状态
     */
    @Override
    public void copyData() {
        // The table is reset before the checkbox refresh, so the refresh sees the reset rows.
        xfIinsurance.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());

    }

    /**
     * 取消各行的选中背景
     */
    @Override
    public void refreshBackground() {
        // Does nothing while the panel is hidden.
        if (super.isVisible()) {
            List<XFrow> dataModel = xfIinsurance.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    public XFSoverseasInsuranceAll() {
        // initComponents must come first, because aroundSetup uses around.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasInsurance.overseasInsurance");
        // Keys here end in ".Text"; getString throws MissingResourceException if a key is not in
        // the bundle.
        String right = bundle.getString("XFIoverseasInsurance.sidebarRight.Text");
        String subTitle = bundle.getString("XFIoverseasInsurance.titleSub.Text");


        xfIinsurance = new XFSoverseasInsurance();
        around.setMiddlePanel(xfIinsurance);

        // The inner panel is also the title row's target, with an empty string and null passed as
        // the remaining arguments.
        around.setTitleSub(xfIinsurance, subTitle, "", null);
        // Both side areas use 200 and 400, so the frame is taller here than in the fund version,
        // which uses 330.
        around.setLeft(200, 400);
        around.setRight(right, 200, 400);

    }


    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        //======== this ========
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    @Override
    public JCheckBox getJCheckBox() {
        // Available only after aroundSetup has installed the title row.
        return this.around.getTitleSub().getNoCheckBox();
    }

    /**
     * Leaves the report data untouched when this part initializes.
     */
    @Override
    public void initData() {
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }


    @Override
    public String getDataProperty() {
        // Must equal the list name used by the inner panel's left-panel refresh.
        return "overseasInsuranceList";
    }

    public XFaround getAround() {
        return around;
    }
}
