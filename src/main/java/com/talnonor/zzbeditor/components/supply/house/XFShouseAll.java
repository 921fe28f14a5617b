/*
 * Wraps the house panel in an XFaround frame and exposes it to the surrounding report through the
 * checkbox, around and copy interfaces, under the data property "houseList". The constructor must
 * create the frame before aroundSetup runs, because aroundSetup fills that frame's middle panel,
 * sub-title and left and right areas. copyData resets the table's data and then refreshes the
 * no-situation state from the title checkbox. refreshBackground clears row highlighting, but only
 * while the panel is visible.
 */
package com.talnonor.zzbeditor.components.supply.house;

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

public class XFShouseAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    /** 二手房 */
    private XFShouse xFShouse;

    @Override
    public void copyData() {
        xFShouse.getCenterPanel().resetData();
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
    }

    @Override
    public void initData() {
    }

    @Override
    public void refreshBackground() {
        // This skips the work while the panel is hidden. When the panel is shown, each row in the
        // table model has its selected background cleared.
        if (super.isVisible()) {
            List<XFrow> dataModel = xFShouse.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    /** 组件组合装 */
    private XFaround around;

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "houseList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        // The checkbox comes from the title sub-area that aroundSetup creates, so it is only
        // reachable after the constructor has finished.
        return around.getTitleSub().getNoCheckBox();
    }

    public XFShouseAll() {
        this.initComponents();
        this.aroundSetup();
    }

    /**
     * 
     * <p>
     * Description 添加右边组件和下标题的组件
     * </p>
     */
    private void aroundSetup() {
        // Both labels come from the bundle "bundles.input.house". A missing key makes getString
        // throw MissingResourceException during construction.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.house");
        String right = bundle.getString("house.sidebar.right");
        String subTitle = bundle.getString("house.sidebar.subTitle");
        xFShouse = new XFShouse();
        around.setMiddlePanel(xFShouse);
        // 添加下标题组件
        around.setTitleSub(xFShouse, subTitle, "", null);
        around.setLeft(200, 800);
        around.setRight(right, 200, 800);
    }

    private void initComponents() {
        around = new XFaround();

        // ======== this ========
        setLayout(new GridLayout());
        add(around);
    }

}
