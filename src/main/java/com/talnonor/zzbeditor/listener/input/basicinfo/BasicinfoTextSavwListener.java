/*
 * Rebuilds and stores a basic-information text value whenever a watched document changes. Every
 * insert, remove or attribute change calls textUpdate, which recomputes the value from the
 * components rather than from the event. For a0192 and a0111A it joins the related components'
 * texts with "&&" in list order, and for a0184 it reads the number from an IDCardPanel. An empty
 * result is stored as null. Each update then refreshes the left required-field panel and passes
 * the name, row and composed text to TestLogUtils.
 */
package com.talnonor.zzbeditor.listener.input.basicinfo;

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

public class BasicinfoTextSavwListener implements DocumentListener {

    private String name;
    private int index;
    /**
     * Components whose texts are joined. For a0192, elements that are not XFInputPaneRemark are
     * skipped. For a0111A, elements of any other type add an empty part.
     */
    private List<Object> relation;
    /**
     * IDCardPanel read for a0184. Only the Component constructor sets it.
     */
    private Component comp;

    public BasicinfoTextSavwListener(String name,int index) {
        this.name = name;
        this.index = index;
    }
    public BasicinfoTextSavwListener(String name, List<Object> relation,int index) {
        this.name = name;
        this.index = index;
        this.relation = relation;
    }
    public BasicinfoTextSavwListener(String name, Component comp,int index) {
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

    /**
     * Because the value is rebuilt from the components, it does not matter which document fired or
     * what kind of change it was.
     */
    public void textUpdate() {
        List<String> strList = new ArrayList<>();
        StringBuffer address = new StringBuffer();
        String a0192 = null;
        String a0184;
        String input = "";
        switch (name) {
            case "basicinfo.a0192":
                for (Object o : relation) {
                    if (o instanceof XFInputPaneRemark) {
                        // A null a0192 means no pane has been seen yet, so the separator goes only
                        // between parts.
                        if (a0192 != null) {
                            a0192 += "&&";
                        }else{
                            a0192="";
                        }
                        String text = ((XFInputPaneRemark) o).getText() == null ? "" : ((XFInputPaneRemark) o).getText();
                        a0192 += text;
                    }
                }
                // Two panes holding "" and "" give "&&", and a single empty pane gives "". Both
                // are stored as null, while "x" and "" give "x&&", which is stored.
                if (StringUtils.isNotEmpty(a0192) && !"&&".equals(a0192)){
                    PojoUtils.setValueAt(a0192, this.name, index);
                }else{
                    PojoUtils.setValueAt(null, this.name, index);
                }
                // input stays null for a0192 when relation holds no XFInputPaneRemark.
                input = a0192;

                break;
            case "basicinfo.a0184":
                a0184 = ((IDCardPanel)comp).getIdCardNumber();
                if (StringUtils.isNotEmpty(a0184)){
                    PojoUtils.setValueAt(a0184, this.name, index);
                }else{
                    PojoUtils.setValueAt(null, this.name, index);
                }
                input = a0184;
                break;
            case "basicinfo.a0111A":
                for (int i = 0; i < relation.size(); i++) {
                    String text = "";
                    if (relation.get(i) instanceof XFtextArea) {
                        text = ((XFtextArea) relation.get(i)).getText();
                    } else if (relation.get(i) instanceof XFJTextPaneRemark) {
                        text = ((XFJTextPaneRemark) relation.get(i)).getText();
                    }
                    strList.add(text==null?"":text.trim());
                    // Parts are trimmed before joining, so texts "a" and " b " give "a&&b", and a
                    // null text counts as "".
                    address.append((i == 0 ? "" : "&&") + (text == null ? "" : text.trim()));
                }
                if (StringUtils.isNotEmpty(address) && !"&&".equals(address.toString())){
                    PojoUtils.setValueAt(address.toString(), this.name, index);
                }else{
                    PojoUtils.setValueAt(null, this.name, index);
                }
                input = address.toString();
                break;

            default:
                break;
        }
        RequiredMsgUtils.refreshLeftPanel(name,index,true);

        // Names with no case pass the initial empty string as the composed text.
        TestLogUtils.showSave(name,index,input);

    }
}
