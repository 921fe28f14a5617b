/*
 * Puts the passport-number editor inside an XFaround frame with a subtitle and fixed left and
 * right sizes. XFaroundAble and CopyInfo reach the editor's table through this frame. The
 * constructor creates the frame before aroundSetup fills it. getDataProperty reports the table's
 * pojo list name, and copyData has the table reset its data.
 */
package com.talnonor.zzbeditor.components.duly.passportno;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

public class XFDPassportnoAll extends JPanel implements XFaroundAble, CopyInfo {

    @Override
    public JPanel getEnabledPanel() {
        return this.around;
    }

    @Override
    public String getDataProperty() {
        return passportno.getCenterPanel().getTable().getPojoListName();
    }

    @Override
    public void copyData(){
        this.passportno.getCenterPanel().resetData();
    }

    public XFaround getAround(){
        return around;
    }
    public XFDPassportno getPassportno() {
        return passportno;
    }

    public XFDPassportnoAll() {
        initComponents();
        aroundSetup();
    }

    /**
     * These fields are set before the constructor body runs, so a missing bundle or key fails
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.passportno.passportno");
    private final String right = bundle.getString("dpassportno1.right");
    private XFDPassportno passportno;

    /**
     * Must run after initComponents because it uses the frame created there. The subtitle comes
     * from key "4-3", and the header's "no" checkbox is hidden.
     */
    private void aroundSetup() {
        passportno = new XFDPassportno();
        ResourceBundle bundle2 = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle2.getString("4-3");

        around.setMiddlePanel(passportno);
        around.setTitleSub(passportno, subTitle, "", null);
        around.setLeft(200, 350);
        around.setRight("", 200, 350);
        around.getTitleSub().getNoCheckBox().setVisible(false);
    }

    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

    private XFaround around;
}
