/*
 * Wraps an XFDAbroad input panel in an XFaround frame and serves it through the XFaroundAble and
 * CopyInfo interfaces. The data property and copy requests go on to the inner panel and its table.
 * The constructor builds the frame, puts the inner panel in its middle with left and right sizes,
 * then sets the subtitle from a resource bundle and hides the title's no-checkbox.
 */
package com.talnonor.zzbeditor.components.duly.abroad;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDAbroadAll extends JPanel implements XFaroundAble, CopyInfo{
    private XFaround around; //外框面板
    private XFDAbroad abroad;                   //中间输入面板

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty(){
       return abroad.getDataProperty() ;
    }

    @Override
    public void copyData(){
        abroad.getCenterPanel().resetData();
    }

    public XFaround getAround() {
        return around;
    }

    public XFDAbroad getAbroad() {
        return abroad;
    }


    /**
     * Field initializers below run before this body, so subTitle is loaded when aroundSetup uses
     * it. The title set here, with key 4-2 from bundles.duly.title, then replaces the one
     * aroundSetup set.
     */
    public XFDAbroadAll() {
        initComponents();
        aroundSetup();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle.getString("4-2");

        around.setTitleSub( abroad,subTitle,"",null);
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.abroadno.labroad");  //配置文件

    private final String right = bundle.getString("dabroad.right2");
    private final String subTitle = bundle.getString("labroad.subTitle");

    private void aroundSetup() {
        abroad = new XFDAbroad();

        around.setMiddlePanel(abroad);

        around.setTitleSub( abroad,subTitle,"",null);
        around.setLeft(200, 400);

        around.setRight("", 200, 400); //设置右边输入框的标题
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);

        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }


}
