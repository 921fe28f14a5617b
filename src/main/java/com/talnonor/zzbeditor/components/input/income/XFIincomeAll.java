/*
 * Frames the income form in an XFaround container and exposes it to the surrounding screen through
 * the NoCheckBoxable and XFaroundAble methods. The constructor builds the container, then creates
 * an XFIincome and hands it to the frame along with title, check, unit and right-side texts from
 * the income resource bundle.
 */
package com.talnonor.zzbeditor.components.input.income;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.NoCheckBoxable;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * 收入页面窗口
 *
 */
public class XFIincomeAll extends JPanel implements NoCheckBoxable,XFaroundAble {

    private XFIincome xfIincome;
    private XFaround around;
    /**
     * Creates new form XFIincomeAll
     */
    public XFIincomeAll() {
        // initComponents creates around, which aroundSetup then fills, so this order must stay.
        initComponents();
        aroundSetup();
    }

    private void aroundSetup() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.income.income");// NOI18N
        String right = bundle.getString("XFIincome.right.text");// NOI18N
        String unit = bundle.getString("XFIincome.unit.text"); // NOI18N
        String title = bundle.getString("XFIincome.title.text"); // NOI18N
        String check = bundle.getString("XFIincome.check.text"); //NOI18N
        
        xfIincome = new XFIincome();
        around.setMiddlePanel(xfIincome);
        around.setTitleSub(xfIincome, title, check, unit);
        around.setLeft(200,200);
        
        around.setRight(right,200,200);   
    }

    private void initComponents() {
        this.around = new XFaround();
        
        setLayout(new GridLayout());
        add(around);
    }

    @Override
    public void initData() {
        IBasicinfoPojo basicinfo = InputReportPojo.getInstance().getBasicinfo();
        // Sets the shared basic-info noIncome value to "0" when data is initialised.
        basicinfo.setNoIncome("0");
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    @Override
    public String getDataProperty() {
        // The same prefix used by the income fields' property paths and the report-state key in
        // XFIincome.
        return "incomePojo";// NOI18N
    }

    @Override
    public JCheckBox getJCheckBox() {
         return around.getTitleSub().getNoCheckBox();
    }
}
