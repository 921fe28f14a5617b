/*
 * Frames the emigrate panel inside an XFaround with a subtitle and fixed left and right sizes, and
 * hides the title's no-checkbox. Through its interfaces it exposes the frame as the enabled panel,
 * the table's pojo list path as the data property, and that checkbox. copyData rebuilds the table
 * from its data.
 */
package com.talnonor.zzbeditor.components.duly.emigrate;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFDEmigrateAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFaround around;
    private XFDEmigrate xfdEmigrate;

    @Override
    public void copyData() {

        // Clears every table row and rebuilds them through the table's initData.
        xfdEmigrate.getCenterPanel().resetData();

    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Resolves to "dulyReport.dulyEmigrateList", the path the table's rows are named after.
        return xfdEmigrate.getCenterPanel().getTable().getPojoListName();

    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }


    @Override
    public void initData() {

    }

    public XFDEmigrateAll() {
        // initComponents creates around, which init then fills, so this order is required.
        initComponents();
        init();


    }

    /**
     * The subtitle comes from key "5-1" of bundle "bundles.duly.title". The checkbox hidden here
     * is the same one getJCheckBox returns.
     */
    private void init() {
        this.xfdEmigrate = new XFDEmigrate();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle.getString("5-1");
        String rightName = bundle.getString("emigrate.right");

        around.setMiddlePanel(xfdEmigrate);


        around.setTitleSub(xfdEmigrate, subTitle, null, null);



        around.setLeft(200, 430);
        around.setRight("", 200, 430);
        around.getTitleSub().getNoCheckBox().setVisible(false);


    }

    private void initComponents() {

        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    public XFaround getAround() {
        return around;
    }




}
