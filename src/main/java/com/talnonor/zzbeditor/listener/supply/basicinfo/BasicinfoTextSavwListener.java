/*
 * Rebuilds a text field's full value from its input components on every document change and saves
 * it into the supply report model. Insert, remove and attribute-change events all call textUpdate.
 * Depending on the field name, it joins several multi-line inputs with "&&" or reads the number
 * from an ID-card panel, then stores the result, or null, at the given row. Afterwards the
 * left-hand required-field notes are refreshed and the saved text is passed to TestLogUtils.
 */
package com.talnonor.zzbeditor.listener.supply.basicinfo;

import com.talnonor.zzbeditor.components.common.idcard.IDCardPanel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPaneRemark;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPaneRemark;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TestLogUtils;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 供养 基本信息模块 文本改变 事件监听 主要对动态换行输入框
 */
public class BasicinfoTextSavwListener implements DocumentListener {

    private String name;
    private int index;
    /**
     * The components joined for a0192 and a0111A. It is set only by the relation constructor, and
     * both of those cases iterate it.
     */
    private List<Object> relation;
    /**
     * The IDCardPanel read for a0184. It is set only by the Component constructor.
     */
    private Component comp;

    /**
     * 初始化 文本框事件
     */
    public BasicinfoTextSavwListener(String name, int index) {
        this.name = name;
        this.index = index;
    }

    /**
     * 初始化 文本框事件
     */
    public BasicinfoTextSavwListener(String name, List<Object> relation, int index) {
        this.name = name;
        this.index = index;
        this.relation = relation;
    }

    /**
     * 初始化 文本框事件
     */
    public BasicinfoTextSavwListener(String name, Component comp, int index) {
        this.name = name;
        this.index = index;
        this.comp = comp;
    }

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

    public void textUpdate() {
        List<String> strList = new ArrayList<>();
        StringBuffer address = new StringBuffer();
        String a0192;
        String a0184;
        String input = "";
        switch (name) {
            case "supplyReport.basicinfo.a0192":
                a0192 = null;
                // Only XFInputPaneRemark entries count. The first adds no separator, and each
                // later one is preceded by "&&", so panes holding "a" and "b" give "a&&b". With no
                // such entries, a0192 stays null.
                for (Object o : relation) {
                    //跳过 一些元素
                    if (o instanceof XFInputPaneRemark) {
                        if (a0192 != null) {
                            a0192 += "&&";
                        } else {
                            a0192 = "";
                        }
                        String text = ((XFInputPaneRemark) o).getText() == null ? "" : ((XFInputPaneRemark) o).getText();
                        a0192 += text;
                    }
                }
                // Empty text, or a lone "&&" from two blank panes, saves null instead.
                if (StringUtils.isNotEmpty(a0192) && !"&&".equals(a0192)) {
                    PojoUtils.setValueAt(a0192, name, index);
                } else {
                    PojoUtils.setValueAt(null, name, index);
                }
                // This is the text passed to the test log, and it is null when no
                // XFInputPaneRemark was found.
                input = a0192;
                break;
            case "supplyReport.basicinfo.a0184":
                // An empty number clears the field here, whereas the mouse adapter leaves it
                // unchanged.
                a0184 = ((IDCardPanel) comp).getIdCardNumber();
                if (StringUtils.isNotEmpty(a0184)) {
                    PojoUtils.setValueAt(a0184, name, index);
                } else {
                    PojoUtils.setValueAt(null, name, index);
                }
                input = a0184;
                break;
            case "supplyReport.basicinfo.a0111A"://待遇享受地
                // Every entry takes a slot, even one that is neither an XFtextArea nor an
                // XFJTextPaneRemark (it adds empty text), and texts are trimmed. For example, " x
                // " followed by "" gives "x&&".
                for (int i = 0; i < relation.size(); i++) {
                    String text = "";
                    if (relation.get(i) instanceof XFtextArea) {
                        text = ((XFtextArea) relation.get(i)).getText();
                    } else if (relation.get(i) instanceof XFJTextPaneRemark) {
                        text = ((XFJTextPaneRemark) relation.get(i)).getText();
                    }
                    strList.add(text == null ? "" : text.trim());
                    address.append(i == 0 ? "" : "&&").append(text == null ? "" : text.trim());
                }
                // Two blank entries give exactly "&&", which is saved as null.
                if (StringUtils.isNotEmpty(address) && !"&&".equals(address.toString())) {
                    PojoUtils.setValueAt(address.toString(), name, index);
                } else {
                    PojoUtils.setValueAt(null, name, index);
                }
                input = address.toString();
                break;
            default:
                break;
        }
        //刷新左侧 必填项说明
        RequiredMsgUtils.refreshSupplyLeftPanel(name, index, true);
        //测试日志
        TestLogUtils.showSave(name, index, input);
    }
}
