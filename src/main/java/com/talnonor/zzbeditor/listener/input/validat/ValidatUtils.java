/*
 * Builds Swing listeners for insurance input fields, each wrapping a callback supplied by the
 * caller. The cost focus listener parses the text area as a decimal when focus leaves it. If the
 * value is above 1000 it asks for confirmation and empties the enclosing input label when the user
 * declines, then runs the callback. The name focus listener reads text from a text area or text
 * pane and, when that text is not empty, passes the parent input pane to the callback. The action
 * and popup-select listeners forward the chosen Item.
 */
package com.talnonor.zzbeditor.listener.input.validat;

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

public class ValidatUtils {
    public static FocusAdapter insuranceCostFocusListener(String msg, ListenerAfterDo listenerDo){
        return new FocusAdapter() {
            public void focusGained(FocusEvent e) {
            }

            @Override
            public void focusLost(FocusEvent e) {

                // Both casts are unchecked, so this listener must be registered on an XFtextArea
                // whose parent is an XFInputLabel.
                XFtextArea component = (XFtextArea) e.getComponent();

                String costStr = component.getText();
                if(StrUtil.isNotEmpty(costStr)){
                    // 保费
                    BigDecimal costDec = new BigDecimal(costStr);

                    if(costDec.compareTo(BigDecimal.valueOf(1000)) > 0){
                        boolean sure = TipsUtil.warningYellowWhyOption("提示", msg);

                        if(!sure){
                            XFInputLabel parent = (XFInputLabel) component.getParent();
                            parent.setTextEmpty();
                        }
                    }
                }

                // The callback runs on every focus loss, whether the field was empty, accepted or
                // cleared.
                listenerDo.doThing();
            }
        };
    }

    public static FocusAdapter insuranceNameFocusListener(ListenerRunAbleDo<XFInputPane> listenerDo){
        return new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {

            }
            @Override
            public void focusLost(FocusEvent e) {

                Component focusComponent = e.getComponent();

                // For any other component type the text stays empty, so the method returns early
                // and the callback is skipped.
                String text = "";
                if(focusComponent instanceof  XFtextArea){
                    XFtextArea component = (XFtextArea) e.getComponent();
                    text = component.getText();
                } else if (focusComponent instanceof XFJTextPane){
                    XFJTextPane component = (XFJTextPane) e.getComponent();
                    text = component.getText();
                }

                if(StrUtil.isEmpty(text)){
                    return;
                }

                Container parent = focusComponent.getParent();
                // If the parent is not an XFInputPane, the callback receives null.
                XFInputPane parentXFInputLabel = null;
                if(parent instanceof  XFInputPane){
                    parentXFInputLabel = (XFInputPane) parent;
                }

                listenerDo.doThing(parentXFInputLabel);
            }
        };
    }

    public static ActionListener insuranceNameActionListener(ListenerRunAbleDo<Item> listenerDo){
        return new ActionListener(){
            @Override
            public void actionPerformed(ActionEvent e) {
                JComboBox jComboBox = (JComboBox) e.getSource();

                // The combo box items must be Item instances; with no selection the callback
                // receives null.
                Item selectedItem = (Item)jComboBox.getSelectedItem();

                listenerDo.doThing(selectedItem);
            }
        };
    }

    public static PopupMenuComboboxSelectAction insuranceNameSelectListener(ListenerRunAbleDo<Item> listenerDo){
        return new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                listenerDo.doThing(item);
            }
        };
    }
}
