/*
 * Wraps the emigrate panel in an XFaround frame with a sub-title, a "no situation" checkbox and
 * right-side text, all from the emigrate resource bundle. The around frame must exist before init
 * runs, because init places the panel inside it. It ties the panel to the "emigrateList" data
 * property. copyData rebuilds the table's rows and then refreshes the checkbox for that property.
 * refreshBackground clears the selection colour on each row, but only while this panel is visible.
 */
package com.talnonor.zzbeditor.components.supply.emigrate;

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

public class XFSemigrateAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    @Override
    public void copyData() {
        // The table rows are rebuilt first, so the checkbox refresh sees the current data.
        xFaround.getCenterPanel().resetData();
        /**
         * 刷新无情况
         */
        SupplyReport.refreshNosituation(this.getJCheckBox(), getDataProperty());
    }

    @Override
    public void refreshBackground() {
        // Hidden panels are skipped, so their rows keep their current background.
        if (super.isVisible()) {
            List<XFrow> dataModel = xFaround.getCenterPanel().getDataModel();
            for (XFrow xFrow : dataModel) {
                xFrow.canelSelectedBackground();
            }
        }
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "emigrateList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
    }

    public XFSemigrateAll() {
        // initComponents creates around, which init then fills.
        initComponents();
        init();
    }

    private void init() {
        xFaround = new XFSemigrate();
        //从资源文件获取文本
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.emigrate.emigrate");
        String right = bundle.getString("XFIemigrate.right.text");
        String subTitle = bundle.getString("XFIemigrate.titleSub.text");
        String check = bundle.getString("XFIemigrate.check.text");
        around.setMiddlePanel(xFaround);
        around.setTitleSub(xFaround, subTitle, check, null);
        around.setLeft(200, 800);
        around.setRight(right, 200, 800);
    }

    private void initComponents() {
        around = new XFaround();
        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
    /**
     * Despite its name, this field holds the XFSemigrate panel, while around holds the XFaround
     * frame.
     */
    private XFSemigrate xFaround;

    public XFaround getAround() {
        return around;
    }
}
