/*
 * Wraps the marriage-status panel in an XFaround frame whose subtitle comes from the duly title
 * bundle, and exposes it to the surrounding editor through XFaroundAble and CopyInfo.
 * getDataProperty reports the inner table's list path, and copyData clears and re-initialises its
 * rows.
 */
package com.talnonor.zzbeditor.components.duly.intermarryhmt;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 *  婚姻状况
 *
 */
public class XFDulyIntermarryHmtAll extends JPanel implements XFaroundAble, CopyInfo {

    private XFDulyIntermarryHmt xFDulyIntermarryHmt;

    public XFDulyIntermarryHmtAll() {
        aroundSetup();
    }

    private XFaround around;


    public XFaround getAround() {
        return around;
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Returns "dulyReport.dulyIntermarryHmtList", the list path declared by the inner table.
        return xFDulyIntermarryHmt.getxXFDulyIntermarryHmtTable().getTable().getPojoListName();
    }

    @Override
    public void copyData() {
        //数据重置
        xFDulyIntermarryHmt.resetData();
    }

    private void aroundSetup() {
        around = new XFaround();


        setLayout(new GridLayout());


        // A default GridLayout has a single row, so this one frame fills the whole panel.
        this.add(around);

        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String right = "";
        // ResourceBundle.getString throws MissingResourceException if the bundle lacks key "3-2".
        String subTitle = bundle.getString("3-2");

        xFDulyIntermarryHmt = new XFDulyIntermarryHmt();
        around.setMiddlePanel(xFDulyIntermarryHmt);
        around.setTitleSub(xFDulyIntermarryHmt, subTitle, "", null);
        around.getTitleSub().getNoCheckBox().setVisible(false);
        around.setLeft(200, 300);
        around.setRight(right, 200, 0);
    }


}
