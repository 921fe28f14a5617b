/*
 * Creates listeners for the input fields, each passing what it reads to a callback given by the
 * caller. The cost listener reads its field as a decimal, asks the user to confirm any value above
 * 1000, clears the field if they decline, and then runs its callback. The name focus listener
 * passes the field's enclosing XFInputPane to its callback, but skips the callback when the field
 * is empty. The combo box and popup listeners each pass the chosen Item straight through.
 */
package com.talnonor.zzbeditor.listener.supply.validat;

import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.common.combobox.PopupMenuComboboxSelectAction;
import com.talnonor.zzbeditor.components.extract.XFInputLabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.utils.ListenerAfterDo;
import com.talnonor.zzbeditor.utils.ListenerRunAbleDo;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.JComboBox;

/**
 * 验证 - 工具类
 */
public class ValidatUtils {

    /**
     * 保费 监听 失去焦点
     * @param msg                   提示信息
     * @param listenerDo            监听响应后调用的方法
     */
    public static FocusAdapter insuranceCostFocusListener(String msg, ListenerAfterDo listenerDo) {
        FocusAdapter focus = new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {}

            @Override
            public void focusLost(FocusEvent e) {
                // The casts assume the listener sits on an XFtextArea whose parent is an
                // XFInputLabel; any other component throws ClassCastException here or at the
                // parent cast.
                XFtextArea component = (XFtextArea)e.getComponent();
                String costStr = component.getText();
                if(StrUtil.isNotEmpty(costStr)) {
                    // The text must be a plain decimal such as "1200.50"; otherwise BigDecimal
                    // throws NumberFormatException and the handler ends before the callback.
                    BigDecimal costDec = new BigDecimal(costStr);
                    // compareTo ignores scale and the test is strict, so "1000" and "1000.00" pass
                    // without a prompt, while "1000.01" brings up the warning.
                    if(costDec.compareTo(BigDecimal.valueOf(1000))>0){
                        boolean sure = TipsUtil.warningYellowWhyOption("提示",msg);
                        // If the user does not confirm, the whole input label is emptied through
                        // its parent rather than the text area alone.
                        if(!sure){
                            XFInputLabel parent = (XFInputLabel)component.getParent();
                            parent.setTextEmpty();
                        }
                    }
                }

                // The callback runs on every focus loss: with empty text, with a value at or below
                // the limit, and after the value is confirmed or cleared.
                listenerDo.doThing();
            }
        };
        return focus;
    }
    /**
     * 保险人名称 监听 失去焦点
     * @param listenerDo            监听响应后调用的方法
     */
    public static FocusAdapter insuranceNameFocusListener(ListenerRunAbleDo<XFInputPane> listenerDo) {
        FocusAdapter focus = new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {}

            @Override
            public void focusLost(FocusEvent e) {
                Component component1 = e.getComponent();
                String text="";
                // Text is read only from these two component types; any other component leaves
                // text empty, so the handler returns early.
                if(component1 instanceof XFtextArea)     { XFtextArea component = (XFtextArea)e.getComponent();text = component.getText();  }
                else if(component1 instanceof XFJTextPane){ XFJTextPane component = (XFJTextPane)e.getComponent();text = component.getText();}

                // Unlike the cost listener, empty input ends here and the callback is not called.
                if(StrUtil.isEmpty(text)){
                    return;
                }

                Container parent = component1.getParent();
                XFInputPane parentXFInputLabel = null;
                // If the parent is not an XFInputPane, null is passed on, so the callback must
                // accept null.
                if(parent instanceof XFInputPane){ parentXFInputLabel = (XFInputPane)parent; }

                listenerDo.doThing(parentXFInputLabel);
            }
        };
        return focus;
    }
    /**
     * 保险人名称 动作响应监听
     * @param listenerDo            监听响应后调用的方法
     */
    public static ActionListener insuranceNameActionListener(ListenerRunAbleDo<Item> listenerDo) {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox jComboBox = (JComboBox)e.getSource();
                // JComboBox returns null when nothing is selected, and the cast assumes every
                // entry in the model is an Item.
                Item selectedItem = (Item)jComboBox.getSelectedItem();
                listenerDo.doThing(selectedItem);
            }
        };
        return actionListener;
    }

    /**
     * 保险人名称 每条选择 监听
     * @param listenerDo            监听响应后调用的方法
     */
    public static PopupMenuComboboxSelectAction insuranceNameSelectListener(ListenerRunAbleDo<Item> listenerDo) {
        PopupMenuComboboxSelectAction listener = new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                listenerDo.doThing(item);
            }
        };
        return listener;
    }
}
