/*
 * Wraps the marriage and childbirth panel in an XFaround frame, with a title and a right-hand
 * explanation read from the imarriage resource bundle. It also registers the frame's confirm
 * control under the marriage key. The constructor builds the frame first, then fills it, then sets
 * the confirm property, because each step uses around. Copying resets the inner panel's data.
 */
package com.talnonor.zzbeditor.components.input.marriage;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.controller.input.CopyInfo;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 *  婚育信息登记面板
 */
public class XFImarriageAll extends JPanel implements CopyInfo {
    private XFImarriage xfImarriage;
    private XFaround around;

    @Override
    public void copyData() {
        xfImarriage.resetData();
    }

    public XFImarriage getXfImarriage() {
        return xfImarriage;
    }

    /**
     * Replaces only the field used by copyData and the getter; the panel that init placed in the
     * frame stays where it is.
     */
    public void setXfImarriage(XFImarriage xfImarriage) {
        this.xfImarriage = xfImarriage;
    }

    public XFImarriageAll() {
        initComponents();
        init();
        ConfirmSubUtil.setProperty(around.getConfirm(), "marriage");
    }
    private void init(){
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.imarriage.imarriage");
        String title = bundle.getString("XFImarriage.marriageTitleLabel.text");
        String explain = bundle.getString("XFImarriageExplain.explainTextArea.text");

        xfImarriage = new XFImarriage();
        around.setMiddlePanel(xfImarriage);
        around.setTitleSub(xfImarriage, title, null, null);
        around.setLeft(200, 360);
        around.setRight(explain, 200, 360);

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
