/*
 * Frames the marriage supply panel XFSmarriage in an XFaround with a title and explanation text
 * from a resource bundle. The frame's confirm control is bound through ConfirmSubUtil under
 * "marriage" and "supplyInput". copyData and refreshBackground forward straight to the inner
 * panel, with no checkbox handling.
 */
package com.talnonor.zzbeditor.components.supply.marriage;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.controller.supply.CopyInfo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * 婚姻状况
 */
public class XFSmarriageAll extends JPanel implements CopyInfo {

    private XFSmarriage xfSmarriage;
    private XFaround around;

    @Override
    public void copyData() {
        xfSmarriage.resetData();
    }

    @Override
    public void refreshBackground() {
        xfSmarriage.refreshBackground();
    }

    public XFSmarriage getXfSmarriage() {
        return xfSmarriage;
    }

    /**
     * Replacing the panel here does not change what around shows, because around received the
     * original panel in init.
     */
    public void setXfSmarriage(XFSmarriage xfSmarriage) {
        this.xfSmarriage = xfSmarriage;
    }

    public XFSmarriageAll() {
        initComponents();
        init();
        // This has to run after initComponents, since around must exist before its confirm control
        // can be read.
        ConfirmSubUtil.setProperty(around.getConfirm(),"marriage","supplyInput");
    }

    private void init() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.imarriage.imarriage");
        String title = bundle.getString("XFImarriage.marriageTitleLabel.text");
        String right = bundle.getString("XFImarriageExplain.explainTextArea.text");
        xfSmarriage = new XFSmarriage();
        around.setMiddlePanel(xfSmarriage);
        // Only a title is given, with no check text or unit.
        around.setTitleSub(xfSmarriage, title,null,null);
        around.setLeft(200,360);
        around.setRight( right,200,360);
    }

    private void initComponents() {
        around = new XFaround();
        setLayout(new GridLayout());
        add(around);
    }

    public XFaround getAround() {
        return around;
    }
}
