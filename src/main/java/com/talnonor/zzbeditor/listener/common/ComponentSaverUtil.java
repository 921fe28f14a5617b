/*
 * Attaches the matching save listener to a Swing component, chosen by its runtime type, so that
 * later edits are written back by that listener. Both overloads test the types in the same order.
 * Text listeners go on the component's Document, combo listeners are added as ActionListeners,
 * table listeners go on the TableModel, and button listeners are added as ChangeListeners. The
 * second overload passes a ReportPropSaveUpdate only to the text-area and XFJTextPane listeners,
 * and a component of any unlisted type gets no listener.
 */
package com.talnonor.zzbeditor.listener.common;

import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.utils.ReportPropSaveUpdate;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * @ClassName ComponentSaverUtil
 * @Description 给各个组件添加监听器
 **/
public class ComponentSaverUtil {


    /**
     * Each call adds a new listener, so two calls on the same component register two listeners and
     * every edit is handled twice.
     */
    public static void addSaveListener(Object component ){

        // TODO 如果对象的属性为空，需要根据 类-》属性  静态映射初始化？
        if (component instanceof JTextField) {
            // TODO 需要编辑测试
            JTextField textField = (JTextField)component;
            // Document listeners fire on every insert and removal, including programmatic setText,
            // which on a plain document produces a removal followed by an insertion.
            textField.getDocument().addDocumentListener(new TextFieldSaveListener(textField));
        } else if (component instanceof JTextArea) {
            // TODO 需要编辑测试
            JTextArea textArea = (JTextArea)component;
            textArea.getDocument().addDocumentListener(new TextAreaSaveListener(textArea));
        } else if (component instanceof JComboBox) {
            // TODO 需要单元测试
            JComboBox comboBox = (JComboBox)component;
            comboBox.addActionListener(new ComboBoxSaveListener(comboBox));
        } else if (component instanceof JTable) {
            // 需要编辑测试
            JTable table = (JTable)component;
            // The listener sits on the current model, so a model installed later with setModel
            // will not have it.
            table.getModel().addTableModelListener(new TableSaveListener(table));
        } else if (component instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox)component; // 基层单位意见、国资委意见
            checkBox.addChangeListener(new CheckboxSaveListener(checkBox));
        } else if (component instanceof JRadioButton) {
            // TODO 需要单元测试
            JRadioButton radioButton = (JRadioButton) component; // 意见 经营单位意见、地区领导意见、规划处（人劳处）审核意见、分管领导意见、规划处（人劳处）意见、分管领导指定
            radioButton.addChangeListener(new RadioButtonSaveListener(radioButton));
        }else if (component instanceof XFJTextPane){
            // TODO 需要编辑测试
            XFJTextPane textArea = (XFJTextPane)component;
            textArea.getDocument().addDocumentListener(new XFJTextPaneSaveListener(textArea));
        }
    }


    public static void addSaveListener(Object component, ReportPropSaveUpdate reportPropSaveUpdate){

        if (component instanceof JTextField) {
            // TODO 需要编辑测试
            JTextField textField = (JTextField)component;
            // Text fields still get the one-argument TextFieldSaveListener here, so
            // reportPropSaveUpdate has no effect on them.
            textField.getDocument().addDocumentListener(new TextFieldSaveListener(textField));
        } else if (component instanceof JTextArea) {
            // TODO 需要编辑测试
            JTextArea textArea = (JTextArea)component;
            textArea.getDocument().addDocumentListener(new TextAreaSaveListener(textArea,reportPropSaveUpdate));
        } else if (component instanceof JComboBox) {
            // TODO 需要单元测试
            JComboBox comboBox = (JComboBox)component;
            comboBox.addActionListener(new ComboBoxSaveListener(comboBox));
        } else if (component instanceof JTable) {
            // 需要编辑测试
            JTable table = (JTable)component;
            table.getModel().addTableModelListener(new TableSaveListener(table));
        } else if (component instanceof JCheckBox) {
            JCheckBox checkBox = (JCheckBox)component; // 基层单位意见、国资委意见
            checkBox.addChangeListener(new CheckboxSaveListener(checkBox));
        } else if (component instanceof JRadioButton) {
            // TODO 需要单元测试
            JRadioButton radioButton = (JRadioButton) component; // 意见 经营单位意见、地区领导意见、规划处（人劳处）审核意见、分管领导意见、规划处（人劳处）意见、分管领导指定
            radioButton.addChangeListener(new RadioButtonSaveListener(radioButton));
        }else if (component instanceof XFJTextPane){
            // TODO 需要编辑测试
            XFJTextPane textArea = (XFJTextPane)component;
            textArea.getDocument().addDocumentListener(new XFJTextPaneSaveListener(textArea,reportPropSaveUpdate));
        }
    }



}
