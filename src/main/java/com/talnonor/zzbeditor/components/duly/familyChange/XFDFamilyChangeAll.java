/*
 * Wraps the family-change panel in an XFaround frame whose subtitle is read from the duly title
 * bundle. Through XFaroundAble and CopyInfo it exposes that frame, the table's data property name
 * and a reload hook; copyData reloads the table rows from data.
 */
package com.talnonor.zzbeditor.components.duly.familyChange;

import com.talnonor.zzbeditor.components.common.arounds.XFaround;
import com.talnonor.zzbeditor.components.common.toptitle.XFaroundAble;
import com.talnonor.zzbeditor.controller.input.CopyInfo;

import java.awt.GridLayout;
import java.util.ResourceBundle;

import javax.swing.JPanel;

/**
 * 家庭变化页面
 */
public class XFDFamilyChangeAll extends JPanel implements XFaroundAble, CopyInfo {

    private XFDFamilyChange familyChange;
    private XFaround around;

    public XFaround getAround() {
        return around;
    }

    @Override
    public XFaround getEnabledPanel() {
        return around;
    }

    /**
     * 获取当前组件管理的pojo list名称
     */
    @Override
    public String getDataProperty() {
        // Resolves to dulyReport.dulyFamilyChangeList, the name reported by the table's
        // XFDefaultTable.
        return familyChange.getCenterPanel().getTable().getPojoListName();
    }

    public XFDFamilyChangeAll() {
        initComponents();
        // around must exist before aroundSetup uses it, and familyChange is assigned only there,
        // so getDataProperty and copyData depend on the constructor having finished.
        aroundSetup();
    }

    /**
     * 初始化around结构
     */
    private void aroundSetup() {
        ResourceBundle changeBundle = ResourceBundle.getBundle("bundles.duly.familyChange.familyChange");
        changeBundle.getString("XFDFamilyChange.right");
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.title");
        String subTitle = bundle.getString("2");


        familyChange = new XFDFamilyChange();
        around.setMiddlePanel(familyChange);
        around.setTitleSub(familyChange,subTitle,"",null);
        around.setLeft(200,300);
        around.getTitleSub().getNoCheckBox().setVisible(false);
        around.setRight("",200,300);
    }

    private void initComponents() {
        around = new XFaround();

        setLayout(new GridLayout());
        add(around);
    }

    @Override
    public void copyData() {
        familyChange.getCenterPanel().resetData();
    }
}
