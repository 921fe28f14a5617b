/*
 * Shows CheckableItem entries in a combo box whose popup rows toggle on click or Space while the
 * popup stays open. updateUI installs the renderer, the Space key binding and an action listener
 * that flips the clicked item and sets keepOpen. setPopupVisible then swallows the one close
 * request that follows a mouse toggle.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.CheckableItem;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.accessibility.Accessible;
import javax.swing.AbstractAction;
import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.plaf.basic.ComboPopup;

public class XFCheckedComboBox <E extends CheckableItem> extends JComboBox<E> {
    private boolean keepOpen;
    private transient ActionListener listener;
    private String  labelText="";

    public XFCheckedComboBox() {
    }

    /**
     * The text is passed to a new renderer and kept in labelText, which updateUI reuses and which
     * names the code 11 entry's data.
     */
    public void setLabelText(String text) {
        this.labelText = text;
        setRenderer(new CheckBoxCellRenderer<E>(text));
    }

    public XFCheckedComboBox(ComboBoxModel<E> model) {
        super(model);
    }

    @Override
    public void updateUI() {
        // The renderer and listener are removed before the look and feel reinstalls itself and are
        // added again afterward, so each updateUI leaves one listener in place.
        setRenderer(null);
        removeActionListener(listener);
        super.updateUI();
        listener = e -> {
            // Only mouse-originated actions toggle, so keyboard navigation in the list just moves
            // the selection.
            if ((e.getModifiers() & ActionEvent.MOUSE_EVENT_MASK)!=0) {
               updateItem(getSelectedIndex());
               keepOpen = true;
            }
        };
        setRenderer(new CheckBoxCellRenderer<E>(labelText));
        addActionListener(listener);
        String selectCmd = "checkbox-select";
        getActionMap().put(selectCmd, new AbstractAction() {
            @Override public void actionPerformed(ActionEvent e) {
                // The popup is taken to be the combo's first accessible child, and Space toggles
                // the list's highlighted row.
                Accessible a = getAccessibleContext().getAccessibleChild(0);
                if (a instanceof ComboPopup) {
                    updateItem(((ComboPopup) a).getList().getSelectedIndex());
                }
            }
        });
        KeyStroke spaceKey = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
        getInputMap(WHEN_FOCUSED).put(spaceKey, selectCmd);
    }

    /**
     * Returns the data of the selected items, each cast to ISpousePojo. The entry with code 11 has
     * its data id set to 11 and its name set to labelText before the check, even when it is not
     * selected.
     */
    private  List<ISpousePojo> getListFromComboBoxModel(ListModel model) {
        List l = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++){
            CheckableItem elementAt = (CheckableItem)model.getElementAt(i);
           ISpousePojo data =(ISpousePojo)elementAt.getData();
            if ("11".equals(elementAt.getCode())){
                data.setId("11");
                data.setName(labelText);
            }
            if (elementAt.isSelected()){
                l.add(data);
            }
        }
        return l;
    }

    protected void updateItem(int index) {
        if (isPopupVisible()) {
            E item = getItemAt(index);
            // Clearing to -1 first makes setSelectedItem a real change even when the item was
            // already the selection. Nothing happens while the popup is hidden.
            item.setSelected(!item.isSelected());
            setSelectedIndex(-1);
            setSelectedItem(item);
        }
    }

    @Override public void setPopupVisible(boolean v) {
        // After a mouse toggle this skips one close request and resets the flag, so the popup
        // stays open for the next click.
        if (keepOpen) {
            keepOpen = false;
        } else {
            super.setPopupVisible(v);
        }
    }
}
