/*
 * A package-private twin of ComboBoxFindEditor that shows a selected Item's toString text in an
 * XFInputPane and returns that Item from getItem.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.ComboBoxEditor;

class ComboBoxFindEditorInner implements ComboBoxEditor {
    private XFInputPane textPane;
    private Item currentItem;

    public ComboBoxFindEditorInner(){
        this.textPane = new XFInputPane();

    }


    @Override
    public Component getEditorComponent() {
        return textPane;
    }


    @Override
    public void setItem(Object anObject) {
        // Anything that is not an Item, null included, leaves the shown text and the stored item
        // unchanged.
        if (anObject instanceof Item){
            Item item = (Item) anObject;
            String text = item.toString();
            textPane.setText(text);
            // Resizing the parent to the pane's preferred size lets the surrounding area follow
            // the length of the new text.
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

    @Override
    public void addActionListener(ActionListener l) {
    }

    @Override
    public void removeActionListener(ActionListener l) {

    }
}
