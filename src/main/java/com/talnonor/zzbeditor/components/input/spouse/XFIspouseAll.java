/*
 * Builds a panel that frames a spouse editor (XFIspouse) inside an XFaround layout, adding a
 * title, a right sidebar text read from a resource bundle and fixed side sizes. initComponents
 * must create the XFaround before aroundSetup fills it. The panel reports "spouseList" as its data
 * property and exposes the XFaround as the part to enable or disable. copyData resets the editor's
 * spouse table.
 */
package com.talnonor.zzbeditor.components.input.spouse;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.TitleBasic;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFIspouseAll extends JPanel implements XFaroundAble, CopyInfo {



    private XFIspouse xFIspouse;
    private XFaround around;
    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return  "spouseList";
    }




    public XFIspouseAll() {
        initComponents();
        xFIspouse = new XFIspouse();
        aroundSetup();
        // -1 leaves the move panel with no selected entry; the constructor that takes a list skips
        // this step.
        xFIspouse.getXFMovePanel1().setSelectedIndex(-1);
    }

    public XFIspouseAll(List<ISpousePojo> pojos) {
        initComponents();
        xFIspouse = new XFIspouse(pojos);
        aroundSetup();
    }

    /**
     * The right sidebar text comes from the bundles.input.spouse bundle, so a missing bundle or
     * key throws MissingResourceException.
     */
    private void aroundSetup(){
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.spouse");
        String right = bundle.getString("spouse.sidebar.right");


        TitleBasic titleSpouse = new TitleBasic("家庭成员");
        around.add(titleSpouse,"First");

        around.setMiddlePanel(xFIspouse);
        around.setTitleSub(xFIspouse, null, null,null);

        around.setLeft( 200, 330);
        around.setRight(right,200,330);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        around = new XFaround();
        setLayout(new java.awt.GridLayout());
        add(around);

    }


    public XFaround getAround() {
        return around;
    }

    public void setAround(XFaround around) {
        this.around = around;
    }

    //复制数据
    @Override
    public void copyData() {
        // Copying is handed to resetData on the table held by the inner editor.
        XFIspouseCenter spouseTable = xFIspouse.getSpouseTable();
        spouseTable.resetData();
    }
}
