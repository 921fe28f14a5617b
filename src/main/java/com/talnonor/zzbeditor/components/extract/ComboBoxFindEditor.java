/*
 * A combo box editor that shows the toString text of each selected Item in an XFInputPane and
 * keeps that Item for getItem.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

public class ComboBoxFindEditor implements ComboBoxEditor {
    private XFInputPane textPane;
    private Item currentItem;

    public ComboBoxFindEditor(){
        this.textPane = new XFInputPane();

    }


    @Override
    public Component getEditorComponent() {
        return textPane;
    }


    @Override
    public void setItem(Object anObject) {
        // Non-Item values, null included, are ignored, so the previous text and item stay.
        if (anObject instanceof Item){
            Item item = (Item) anObject;
            String text = item.toString();
            textPane.setText(text);
            // The parent, if there is one, takes the pane's preferred size, so the editor area
            // grows or shrinks with the new text.
            if (textPane.getParent()!=null) {
                textPane.getParent().setPreferredSize(textPane.getPreferredSize());
            }
            this.currentItem = item;
        }
    }

    @Override
    public Object getItem() {
        return currentItem;
    }

    @Override
    public void selectAll() {

    }

    /**
     * Action listeners are dropped, so the editor fires no action events.
     */
    @Override
    public void addActionListener(ActionListener l) {
    }

    @Override
    public void removeActionListener(ActionListener l) {

    }
}
