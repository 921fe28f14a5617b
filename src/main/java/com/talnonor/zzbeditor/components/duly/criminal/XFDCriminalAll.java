/*
 * Wraps the criminal-entry editor in a titled surround frame and exposes it for copying and
 * enabling. The frame is built in initComponents and then filled in aroundSetup, which reads its
 * right-hand text and subtitle from resource bundles. copyData clears and reloads the table rows.
 */
package com.talnonor.zzbeditor.components.duly.criminal;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDCriminalAll extends JPanel implements XFaroundAble, CopyInfo {
    private XFDCriminal criminal;
    private XFaround around;

    @Override
    public void copyData() {
        criminal.getCenterPanel().resetData();
    }

    public XFaround getAround() {
        return around;
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Same path the table uses as its pojo list name.
        return "dulyReport.dulyCriminalList";
    }

    public XFDCriminalAll() {
        initComponents();
        aroundSetup();
    }

    /**
     * Must run after initComponents, since around is created there. It also hides the title's
     * no-checkbox.
     */
    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.criminal.criminal");
        String right = bundle.getString("dcriminal.right");
        ResourceBundle bundle2 = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle2.getString("10");

        criminal = new XFDCriminal();
        around.setMiddlePanel(criminal);
        around.setTitleSub(criminal, subTitle, "", null);
        around.setLeft(200, 420);
        around.getTitleSub().getNoCheckBox().setVisible(false);
        around.setRight(right, 200, 420);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }
}
