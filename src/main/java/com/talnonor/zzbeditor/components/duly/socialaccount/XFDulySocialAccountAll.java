/*
 * Report section that frames the social-account panel inside an XFaround wrapper. The wrapper gets
 * a subtitle, a left area and right-side text read from the socialaccount resource bundle. The
 * screen-level interfaces are answered by delegation: the wrapper's hidden checkbox, the wrapper
 * as the enabled panel, the list path shared with the table as the data property, and the inner
 * table's reset for copying.
 */
package com.talnonor.zzbeditor.components.duly.socialaccount;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 画面：
 *  尽调（社交账号）
 */
public class XFDulySocialAccountAll extends JPanel implements NoCheckBoxable, XFaroundAble, CopyInfo {

    private XFDulySocialAccount xfDulySocialAccount;
    private XFaround around;

    public XFDulySocialAccountAll() {
        // initComponents must run first, because aroundSetup dereferences the around field that it
        // creates.
        initComponents();
        aroundSetup();
    }


    /**
     * 周边设定
     */
    private void aroundSetup() {
        //---- around ----
        ResourceBundle r = ResourceBundle.getBundle("bundles.duly.socialaccount.socialaccount");
        // The keys carry the XFDulyLoseTrust prefix inside the socialaccount bundle; a missing key
        // makes getString throw MissingResourceException, so construction fails.
        String subTitle = r.getString("XFDulyLoseTrust.sidebar.subTitle");
        String right = r.getString("XFDulyLoseTrust.sidebar.right");

        xfDulySocialAccount = new XFDulySocialAccount();
        around.setMiddlePanel(xfDulySocialAccount);
        around.setTitleSub(xfDulySocialAccount, subTitle, "", null);
        around.setLeft(200, 180);
        around.setRight(right, 200, 0);
        around.getTitleSub().getNoCheckBox().setVisible(false);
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
        xfDulySocialAccount.initData();
    }

    @Override
    public JPanel getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        return "dulyReport.dulySocialAccountList";
    }

    @Override
    public void copyData() {
        // Drops every table row and re-runs the table's initData.
        this.xfDulySocialAccount.getCenterPanel().resetData();;
    }

    private void initComponents() {
        around = new XFaround();

        //======== this ========
        setLayout(new GridLayout());
        add(around);
    }

}
