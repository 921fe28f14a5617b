/*
 * Wraps the insurance table panel in an XFaround frame that supplies a sub-title, a right sidebar
 * of explanatory text and the side widths, with both strings read from the insurance resource
 * bundle. The frame is built in initComponents before aroundSetup fills it, because aroundSetup
 * calls into around. Copying resets the table's data, and the section is identified by the
 * iInsuranceList property.
 */
package com.talnonor.zzbeditor.components.input.insurance;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 社会保险登记AROUND panel
 *
 */
public class XFIinsuranceAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFIinsurance xfIinsurance;
    private XFaround around;

    @Override
    public void copyData() {
        xfIinsurance.getCenterPanel().resetData();
    }

    public XFIinsuranceAll(){
        initComponents();
        aroundSetup();
    }

    private void aroundSetup(){
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.insurance.insurance");
        String sidebarRight = bundle.getString("XFIinsurance.sidebarRight.Text");
        String titleSub = bundle.getString("XFIinsurance.titleSub.Text");
        xfIinsurance = new XFIinsurance();
        around.setMiddlePanel(xfIinsurance);
        // The sub-title is tied to the insurance panel, and its checkbox is the one that
        // getJCheckBox returns.
        around.setTitleSub(xfIinsurance,titleSub,"",null);
        around.setLeft(200, 460);
        around.setRight(sidebarRight,200,460);
    }
    public XFaround getAround(){
        return around;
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

    @Override
    public void initData() {

    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "iInsuranceList";
    }
}
