/*
 * Wraps XFSinsurance in an XFaround frame, with text from a resource bundle, and plugs it into the
 * supply report under the data property "iInsuranceList". The constructor creates around first and
 * then fills it in aroundSetup. copyData resets the table data and refreshes the no-option
 * checkbox. refreshBackground clears each row's selection highlight, but only while the panel is
 * visible.
 */
package com.talnonor.zzbeditor.components.supply.insurance;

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

/**
 * 保险状况 界面
 */
public class XFSinsuranceAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFSinsurance xfSinsurance;
    private XFaround around;

    @Override
    public void copyData() {
        // The reset goes through the table panel that XFSinsurance exposes with getCenterPanel,
        // not through XFSinsurance itself.
        xfSinsurance.getCenterPanel().resetData();
        //设置无选项
        SupplyReport.refreshNosituation(getJCheckBox(), getDataProperty());
    }

    /**
     * 取消各行的选中背景色
     */
    @Override
    public void refreshBackground() {
        // While the panel is hidden, rows keep their selection highlight until the next refresh
        // made while it is visible.
        if (super.isVisible()) {
            List<XFrow> dataModel = xfSinsurance.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    public XFSinsuranceAll() {
        initComponents();
        aroundSetup();
    }

    /**
     * 初始化相关显示
     */
    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.insurance.insurance");
        String right = bundle.getString("XFIinsurance.sidebarRight.Text");
        String subTitle = bundle.getString("XFIinsurance.titleSub.Text");
        xfSinsurance = new XFSinsurance();
        around.setMiddlePanel(xfSinsurance);
        // An empty check text and a null unit are passed, unlike the income panel, which passes
        // bundle strings for both.
        around.setTitleSub(xfSinsurance, subTitle, "", null);
        around.setLeft(200, 460);
        around.setRight(right, 200, 460);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    /**
     * There is nothing to initialize here, because rows are created on demand through
     * XFSinsurance's add control.
     */
    @Override
    public void initData() {

    }

    /**
     * 获取模板的外部panel，即around
     */
    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // This is the same key that XFSinsurance passes to RequiredMsgUtils.refreshSupplyLeftPanel
        // after a remove.
        return "iInsuranceList";
    }

    public XFaround getAround() {
        return around;
    }
}
