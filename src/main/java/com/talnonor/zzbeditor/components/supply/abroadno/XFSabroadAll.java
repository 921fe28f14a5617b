/*
 * Combines the passport panel (XFSabroadno) and the trips panel (XFSabroad) inside one XFaround
 * container, with labels read from a resource bundle. As a CopyInfo, it reloads both tables after
 * data is copied, sets their checkboxes from the basic-info flags, and refreshes their
 * no-situation state. While visible, it can also clear the row selection colouring in both tables.
 */
package com.talnonor.zzbeditor.components.supply.abroadno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;

import java.awt.GridLayout;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFSabroadAll extends JPanel implements CopyInfo {

    private XFSabroad abroad;

    private XFSabroadno abroadno;

    /***
     * 复制数据后刷新界面, 数据变化后需要刷新表格数据;
     */
    @Override
    public void copyData() {
        abroadno.getCenterPanel().resetData();
        // Only the value "1" ticks a checkbox; any other value, including null, clears it.
        abroadno.getJCheckBox().setSelected("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoPassport()));
        abroad.getCenterPanel().resetData();
        abroad.getJCheckBox().setSelected("1".equals(InputSupplyReportPojo.getInstance().getBasicinfo().getNoabroad()));
        // Runs after the checkboxes are set, so the refresh sees their new state.
        SupplyReport.refreshNosituation(abroadno.getJCheckBox(), abroadno.getDataProperty());
        SupplyReport.refreshNosituation(abroad.getJCheckBox(), abroad.getDataProperty());
    }

    /***
     * 页面可见时, 清除各行的选中背景色.
     */
    @Override
    public void refreshBackground() {
        // When the panel is hidden, rows keep their background.
        if(super.isVisible()) {
            List<XFrow> dataModel = abroadno.getCenterPanel().getDataModel();
            for(XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
            dataModel = abroad.getCenterPanel().getDataModel();
            for(XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    public XFaround getAround() {
        return around;
    }

    public XFSabroad getAbroad() {
        return abroad;
    }

    public XFSabroadno getAbroadno() {
        return abroadno;
    }

    public XFSabroadAll() {
        initComponents();
        // Must follow initComponents, which creates around; the setLeft and setRight calls below
        // then replace the 200/200 and 345 sizes set in aroundSetup with 660.
        aroundSetup();
        around.getTitleSub().getNoCheckBox().setVisible(false);
        around.setLeft(200, 660);
        around.setRight(right, 200, 660);
    }

    /**
     * Field initializers run before the constructor body, so right and subTitle are ready for
     * aroundSetup; a missing bundle or key throws MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");
    private final String right = bundle.getString("labroad.right");
    private final String subTitle = bundle.getString("labroad.subTitle");

    private void aroundSetup() {
        abroad = new XFSabroad();
        // The trips panel is built first because the passport panel receives its center panel.
        abroadno = new XFSabroadno(abroad.getCenterPanel());
        around.setMiddlePanel(abroadno);
        around.setMiddlePanel(abroad);
        around.setTitleSub(abroad, subTitle, "", null);
        around.setLeft(200, 200);
        around.setRight(right, 200, 345);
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
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
