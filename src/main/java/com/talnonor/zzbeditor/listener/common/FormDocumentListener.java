/*
 * Saves text typed into a form component into the report data each time its document changes. All
 * three DocumentListener callbacks lead to textUpdate, which reads the component's text according
 * to its concrete type. It writes that text through PojoUtils.setValueAt under the bound property
 * path and the form's row index. Paths starting with supplyReport. are skipped until the supply
 * report flag is set, and a supply write that reports true resets the form's background. The left
 * panel's required-field markers are refreshed after each save.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.components.common.form.XFDefaultForm;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFInputLabelToCombobox;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneMulti;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPaneRemark;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TestLogUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 表单组件监听器
 */
public class FormDocumentListener implements DocumentListener {
    /**
     * Property path the text is written to, such as dulyReport.dulyMarriage.region; a blank value
     * turns the listener off.
     */
    private String name;
    /**
     * Form that supplies the row index for list properties and receives the background reset.
     */
    private XFDefaultForm form;
    /**
     * Component whose text is read; its runtime type picks the branch taken in textUpdate.
     */
    private Component component;

    public FormDocumentListener(String name, XFDefaultForm form, Component component) {
        this.name = name;
        this.form = form;
        this.component = component;
    }

    /**
     * Insert, remove and attribute changes all trigger the same full save of the component's
     * current text.
     */
    @Override
    public void insertUpdate(DocumentEvent e) {
        textUpdate();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        textUpdate();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        textUpdate();
    }

    /**
     * 保存数据
     */
    public void textUpdate() {
        // Components bound without a property name are never saved.
        if (StringUtils.isBlank(name)) {
            return;
        }
        //补报告中的申报表，当未创建补报告时，不触发监听事件
        if (name.startsWith("supplyReport.") && !JFrameApplicationContext.isSupplyReportFlag()) {
            return;
        }
        // Collects whether any write reported true; only such writes reset a supply form's
        // background.
        boolean isSupply = false;
        if (component instanceof XFInputLabel) {
            //所选国家（地区）与涉外婚姻情形不一致时清空并提示
            if ("dulyReport.dulyMarriage.region".equals(name)) {
                // The region check runs before saving. A mismatched region is cleared, and the
                // method returns without writing it or refreshing the left panel.
                String region = ((TreeAreaSelectPanel) component).getText();
                DulyMarriage dulyMarriage = DulyReportPojo.getInstance().getDulyMarriage();
                String foreign = dulyMarriage.getForeignSituation();
                if (StringUtils.isNotBlank(foreign) && StringUtils.isNotBlank(region)) {
                    if (("01".equals(foreign) && region.contains("中国")) || ("03".contains(foreign) && !region.contains("香港")) || ("04".contains(foreign) && !region.contains("澳门"))
                            || ("05".contains(foreign) && !region.contains("台湾"))) {
                        ((TreeAreaSelectPanel) component).setTextEmpty();
                        TipsUtil.yellowGoodOption("所选国家（地区）与涉外婚姻情形不一致，请核对。");
                        return;
                    }
                }
            }
            // The trailing || isSupply keeps a true from an earlier write; showSave then logs the
            // same path, index and text.
            isSupply = PojoUtils.setValueAt(((XFInputLabel) component).getText(), name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), ((XFInputLabel) component).getText());
        } else if (component instanceof XFInputLabelToCombobox) {
            isSupply = PojoUtils.setValueAt(((XFInputLabelToCombobox) component).getText(), name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), ((XFInputLabelToCombobox) component).getText());
        } else if (component instanceof JTextArea) {
            isSupply = PojoUtils.setValueAt(((JTextArea) component).getText(), name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), ((JTextArea) component).getText());
        } else if (component instanceof XFInputPane) {
            isSupply = PojoUtils.setValueAt(((XFInputPane) component).getText(), name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), ((XFInputPane) component).getText());
        } else if (component instanceof XFJTextPane) {
            //就业列表的单位和职务位于XFInputPaneMulti中时，取父组件的文本
            if (("employList.workUnit".equals(name)
                    || "employList.position".equals(name))
                    && (component.getParent() instanceof XFInputPaneMulti)) {
                XFInputPaneMulti pane = (XFInputPaneMulti) component.getParent();
                isSupply = PojoUtils.setValueAt(pane.getText(), name, form.getIndex()) || isSupply;
                TestLogUtils.showSave(name, form.getIndex(), pane.getText());
            } else if (("supplyReport.employList.workUnit".equals(name) || "supplyReport.employList.position".equals(name))
                    && (component.getParent() instanceof XFInputPaneMulti)) {
                // Repeats the parent-text save for the supplyReport-prefixed paths, which the
                // plain equals checks above do not match.
                XFInputPaneMulti pane = (XFInputPaneMulti) component.getParent();
                isSupply = PojoUtils.setValueAt(pane.getText(), name, form.getIndex()) || isSupply;
                TestLogUtils.showSave(name, form.getIndex(), pane.getText());
            } else {
                // Any other XFJTextPane, or one whose parent is not an XFInputPaneMulti, saves its
                // own text.
                isSupply = PojoUtils.setValueAt(((XFJTextPane) component).getText(), name, form.getIndex()) || isSupply;
                TestLogUtils.showSave(name, form.getIndex(), ((XFJTextPane) component).getText());
            }
        } else if (component instanceof XFJTextPaneRemark) {
            isSupply = PojoUtils.setValueAt(((XFJTextPaneRemark) component).getText(), name, form.getIndex()) || isSupply;
            TestLogUtils.showSave(name, form.getIndex(), ((XFJTextPaneRemark) component).getText());
        }
        // Runs for every saved type, and also when the component matched none of the branches.
        RequiredMsgUtils.refreshLeftPanel(name, form.getIndex(), true);

        //补申报表重置背景色
        if (name.startsWith("supplyReport.")) {
            // A false isSupply leaves the background untouched, so resetBackound is only ever
            // called with true here.
            if (isSupply) {
                form.resetBackound(isSupply);
            }
        }
    }
}
