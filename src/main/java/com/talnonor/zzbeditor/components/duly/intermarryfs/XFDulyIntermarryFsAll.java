/*
 * Wraps the intermarry form panel in an XFaround frame that fills the whole component through a
 * one-cell GridLayout, and exposes it to callers through the XFaroundAble and CopyInfo interfaces.
 * The constructor does all the assembly, so the inner form and the frame both exist before any
 * interface method runs. copyData resets the inner form's data, and getDataProperty reports the
 * pojo list path of the inner form's table.
 */
package com.talnonor.zzbeditor.components.duly.intermarryfs;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * @description: 定期重报-婚恋聘与交往
 */
public class XFDulyIntermarryFsAll  extends JPanel implements XFaroundAble, CopyInfo {

    private XFDulyIntermarryFs xFDulyIntermarryFs;


    private XFaround around  ;

    public XFDulyIntermarryFsAll(){
        aroundSetup();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }
    public XFaround getAround() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return xFDulyIntermarryFs.getxFDulyIntermarryFsTable1().getTable().getPojoListName();
    }

    @Override
    public void copyData() {
        xFDulyIntermarryFs.resetData();
    }

    private void aroundSetup() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
        // The sub-title text comes from the duly title bundle; getString throws
        // MissingResourceException if the key is absent.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String right = "";
        String subTitle = bundle.getString("3-1");

        xFDulyIntermarryFs  = new XFDulyIntermarryFs();
        around.setMiddlePanel( xFDulyIntermarryFs  );
        around.setTitleSub(xFDulyIntermarryFs,subTitle, "", null);

        // 设置不显示checkbox
        around.getTitleSub().getNoCheckBox().setVisible(false);

        around.setLeft(200, 300);
        around.setRight(right, 200, 0);
    }

}
