/*
 * Framed container that places the stationed-abroad editing panel inside an XFaround. The XFaround
 * supplies the title bar, the no-data checkbox and left and right side panels, with the text taken
 * from a resource bundle. It reports stationedAbroadList as its data property, and on copyData it
 * rebuilds the inner table from the shared report list.
 */
package com.talnonor.zzbeditor.components.input.stationedbroad;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 驻外经历
 */
public class XFStationedbroadAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFaround around;
    /**
     * Holds the inner XFStationedbroad panel that init places in around's middle slot.
     */
    private XFStationedbroad xFaround;

    @Override
    public void copyData() {
        // Discards every table row and re-creates them from InputReportPojo's stationedAbroadList,
        // padding to the table's minimum row count.
        xFaround.getCenterPanel().resetData();
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "stationedAbroadList";
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {

    }

    public XFStationedbroadAll() {
        initComponents();
        // around is created in initComponents, so init must follow it; otherwise its
        // setMiddlePanel call would hit a null field.
        init();
    }

    private void init() {
        xFaround = new XFStationedbroad();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.tationedbroad.tationedbroad");
        String right = bundle.getString("XFTationedbroadTable.right.text");
        String subTitle = bundle.getString("XFTationedbroadTable.title.text");
        String check = bundle.getString("XFTationedbroadTable.check.text");
        around.setMiddlePanel(xFaround);
        around.setTitleSub(xFaround, subTitle, check, null);
        around.setLeft(200, 350);
        around.setRight(right, 200, 350);
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    public XFaround getAround() {return around;}
}
