/*
 * Frames an XFSoverseasDeposit panel inside an XFaround, with its subtitle and right-side text
 * read from a resource bundle. It supplies the around with the values the title and no-checkbox
 * logic need: the property name "overseasDepositList", the title's no checkbox and the around
 * itself as the enabled panel. copyData and refreshBackground both reach the table through the
 * inner panel's getCenterPanel.
 */
package com.talnonor.zzbeditor.components.supply.overseasDeposit;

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

public class XFSoverseasDepositAll extends JPanel implements NoCheckBoxable , XFaroundAble, CopyInfo {

    @Override
    public void copyData() {
        // Resets the table's data first, then refreshes the no-situation state from the title's
        // checkbox and this section's property name.
        overseasDeposit.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(),getDataProperty());
    }

    @Override
    public void refreshBackground() {
        // Runs only while the panel is visible, and then cancels the selected background on each
        // row of the table's data model.
        if(super.isVisible()) {
            List<XFrow> dataModel = overseasDeposit.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }


    public XFaround getAround() {
        return around;
    }

    @Override
    public void initData() {
        overseasDeposit.initData();
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "overseasDepositList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // The title is built in aroundSetup, so this works only once the constructor has finished.
        return around.getTitleSub().getNoCheckBox();
    }

    /**
     * initComponents must run first because aroundSetup writes into the around it creates.
     * overseasDeposit exists only after aroundSetup, and initData and copyData depend on it.
     */
    public XFSoverseasDepositAll(){
        initComponents();
        aroundSetup();
    }
    private void aroundSetup(){
        //getResources
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.overseasDeposit.overseasDeposit");
        // Both keys must be present in the bundle, otherwise getString throws
        // MissingResourceException.
        String right = bundle.getString("overseasDeposit.right");
        String subTitle = bundle.getString("overseasDeposit.subTitle");
        //创建境外存款组件
        overseasDeposit = new XFSoverseasDeposit();
        around.setMiddlePanel(overseasDeposit);
        // The inner panel is passed as the title's target along with the subtitle text.
        around.setTitleSub(overseasDeposit, subTitle, "", null);
        around.setLeft(200,400);
        around.setRight(right,200,400);
    }
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private XFSoverseasDeposit overseasDeposit;
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
