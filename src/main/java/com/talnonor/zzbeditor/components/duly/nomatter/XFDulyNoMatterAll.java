/*
 * Wraps the no-matter panel in an XFaround frame that has a sub-title and left and right sidebars,
 * and serves it to callers through the check-box, around and copy interfaces. Title and sidebar
 * text come from the nomatter resource bundle. The sub-title check box is hidden. Data loading is
 * passed on to the inner panel, and copying rebuilds its table from the list named by
 * getDataProperty.
 */
package com.talnonor.zzbeditor.components.duly.nomatter;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class XFDulyNoMatterAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {
    public XFDulyNoMatterAll() {
        initComponents();
        aroundSetup();
    }
    /**
     * Must run after initComponents, since it fills the around created there.
     * ResourceBundle.getString throws MissingResourceException if either key is absent.
     */
    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.nomatter.nomatter");
        String title = bundle.getString("XFDulyNoMatter.sidebar.subTitle");
        String sidebar = bundle.getString("XFDulyNoMatter.sidebar.right");
        xfDulyNoMatter = new XFDulyNoMatter();
        around.setMiddlePanel(xfDulyNoMatter);
        around.setTitleSub(xfDulyNoMatter, title , "",null);
        around.setLeft(200, 215);
        around.setRight(sidebar, 200, 215);
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }
    private XFDulyNoMatter xfDulyNoMatter;
    public XFaround getAround() {
        return around;
    }

    @Override
    public JCheckBox getJCheckBox() {
        return around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        xfDulyNoMatter.initData();
    }
    @Override
    public JPanel getEnabledPanel(){
        return around;
    }
    /**
     * This is the same property path that the inner table binds its rows to.
     */
    @Override
    public String getDataProperty() {
        return "dulyReport.dulyNoMatterList";
    }

    /**
     * Clears every table row and reloads them from the current list, so the copied data appears.
     */
    @Override
    public void copyData() {
        xfDulyNoMatter.getCenterPanel().resetData();
    }


    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
}
