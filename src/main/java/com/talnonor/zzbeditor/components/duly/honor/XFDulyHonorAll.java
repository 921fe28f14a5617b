/*
 * Wraps the honor panel in an XFaround frame that fills this panel through a one-cell GridLayout.
 * It also supplies the frame's title, left sidebar and right drop-down, with texts read from the
 * honor resource bundle. The interface methods delegate to the frame or the inner panel: the
 * checkbox comes from the frame's title, the enabled panel is the frame itself, and copying data
 * rebuilds the table. initComponents has to create the frame before aroundSetup configures it.
 */
package com.talnonor.zzbeditor.components.duly.honor;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 重要决议-国际组织、国外政府部门颁发的重要奖项或荣誉情况-外层大部分
 */
public class XFDulyHonorAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    public XFDulyHonorAll() {
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        // A missing bundle or key throws MissingResourceException and aborts construction.
        ResourceBundle re = ResourceBundle.getBundle("bundles.duly.honor.honor");
        String subTitle = re.getString("XFDulyHonor.sidebar.subTitle");
        String right = re.getString("XFDulyHonor.sidebar.right");

        // The inner panel is created here rather than in initComponents, so initData and copyData
        // work only after the constructor has finished.
        this.xfDulyHonor = new XFDulyHonor();

        //设置中间面板
        this.around.setMiddlePanel(xfDulyHonor);

        //设置头部
        this.around.setTitleSub(xfDulyHonor, subTitle, "", null);

        //设置左侧边目录
        this.around.setLeft(200, 240);

        //设置右侧下拉按钮
        this.around.setRight(right, 200, 0);

        // The title checkbox is hidden, but getJCheckBox still returns this same box.
        this.around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    public XFaround getAround() {
        return around;
    }


    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        this.xfDulyHonor.initData();
    }


    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // This path must match the one used by XFDulyHonor.add and the table's getPojoListName.
        return "dulyReport.dulyHonorList";
    }

    @Override
    public void copyData() {
        // The table removes every row and then reruns its initData.
        this.xfDulyHonor.getCenterPanel().resetData();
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
    private XFDulyHonor xfDulyHonor;
    private XFaround around;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
