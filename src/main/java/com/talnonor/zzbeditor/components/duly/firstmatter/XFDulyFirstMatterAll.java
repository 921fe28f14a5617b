/*
 * Wraps the first-matter editing panel in a titled frame. initComponents creates the frame and
 * adds it. aroundSetup then places the editor in the frame's middle and sets the subtitle, side
 * widths and right-hand text from a resource bundle. The interface methods delegate to the frame
 * or the inner editor, and copyData rebuilds the inner table's rows.
 */
package com.talnonor.zzbeditor.components.duly.firstmatter;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 即时报告
 */
public class XFDulyFirstMatterAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFDulyFirstMatter xfDulyFirstMatter;
    private XFaround around;

    public XFDulyFirstMatterAll() {
        this.initComponents();
        // Must follow initComponents, which creates the frame that this setup configures.
        this.aroundSetup();
    }

    /**
     * 方框设置
     */
    private void aroundSetup() {
        ResourceBundle resource = ResourceBundle.getBundle("bundles.duly.firstmatter.firstmatter");
        final String SUBTITLE = resource.getString("XFDulyFirstMatter.sidebar.subTitle");
        final String RIGHT = resource.getString("XFDulyFirstMatter.sidebar.right");

        /*中*/
        xfDulyFirstMatter = new XFDulyFirstMatter();


        around.setMiddlePanel(xfDulyFirstMatter);
        around.setTitleSub(xfDulyFirstMatter, SUBTITLE, "", null);
        around.setLeft(200, 214);
        around.setRight(RIGHT, 200, 214);
        // The subtitle's checkbox is hidden, yet getJCheckBox still returns it.
        around.getTitleSub().getNoCheckBox().setVisible(false);


    }

    public XFaround getAround() {
        return this.around;
    }

    @Override
    public JCheckBox getJCheckBox() {
        return this.around.getTitleSub().getNoCheckBox();
    }

    @Override
    public void initData() {
        xfDulyFirstMatter.initData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // This is the same path the inner table binds its rows to.
        return "dulyReport.dulyFirstMatterList";
    }

    @Override
    public void copyData() {
        // Clears every row in the inner table and recreates its initial rows.
        this.xfDulyFirstMatter.getCenterPanel().resetData();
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
