/*
 * Wraps the marriage form (XFDmarriage) in an XFaround frame and exposes it through XFaroundAble
 * and CopyInfo. The constructor first creates the frame and makes it fill this panel through a
 * one-cell GridLayout. It then builds the form, titles it from key "1" of the duly title bundle
 * and sets the side sizes. copyData re-runs the form's own init and repaints it.
 */
package com.talnonor.zzbeditor.components.duly.marriage;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import lombok.Getter;
import lombok.Setter;

public class XFDmarriageAll extends JPanel implements XFaroundAble , CopyInfo  {
    @Setter
    @Getter
    private XFDmarriage xfDmarriage;
    private XFaround around;

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // Dotted model path for this section, in the same form as the paths other panels hand to
        // PojoUtils.
        return "dulyReport.dulyMarriage";
    }

    public XFDmarriageAll() {
        // Must run before init, because init dereferences around, which is null until
        // initComponents creates it.
        initComponents();
        init();
    }

    private void init(){
        ResourceBundle resourceBundle = ResourceBundle.getBundle("bundles.duly.marriage.marriage");
        resourceBundle.getString("XFDmarriageExplain.explainTextArea.text");
        ResourceBundle dulyResourceBundle = ResourceBundle.getBundle("bundles.duly.title");
        String title = dulyResourceBundle.getString("1");
        xfDmarriage = new XFDmarriage();

        around.setMiddlePanel(xfDmarriage);
        around.setTitleSub(xfDmarriage, title,null,null);
        around.setLeft(200,360);
        around.setRight("",200,360);
    }

    private void initComponents() {
        around = new XFaround();

        setLayout(new GridLayout());
        add(around);

    }

    /**
     * Re-runs the form's own init and then updateUI, so the reloaded values are repainted at once.
     */
    @Override
    public void copyData() {
        xfDmarriage.init();
        xfDmarriage.updateUI();;
    }

    public XFaround getAround() {
        return around;
    }
}
