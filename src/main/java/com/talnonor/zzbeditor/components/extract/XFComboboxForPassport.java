/*
 * Editable, filterable combo box of Item entries whose editor is an XFInputPane supplied by
 * ComboBoxFindEditor, with the inputable flag deciding whether that editor accepts typing. Typing
 * filters the entries by substring after stripping characters outside letters, digits, '|' and
 * common CJK ideographs. Erasing the text to empty restores the full list through a deferred
 * document handler. When the editor loses focus, an inputable box reloads its entries from the
 * passport numbers of one of two report singletons and keeps the current selection. The resetItem
 * overloads reload entries with item listeners detached, while items, pretext and oldItem carry
 * state between these listeners.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.passportno.IPassportnoPojo;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;
import com.talnonor.zzbeditor.listener.stock.RowCurrencyComboxListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.commons.lang3.StringUtils;

public class XFComboboxForPassport extends JComboBox {
    private static final Font font = UIManager.getFont("XFText.Font");

    private boolean inputable;
    private static Color lineColor = new Color(32, 130, 237, 255);

    /**
     * Editor component of the ComboBoxFindEditor; it stays null with the no-argument constructor,
     * so the reset and selection methods need the list constructor.
     */
    private XFInputPane jtf;
    /**
     * Same list object the caller passed to the constructor and never reassigned, so the key
     * filter, which reads it through the constructor parameter, sees whatever the last resetItem
     * copied into it.
     */
    private List<Item> items;
    /**
     * Last cleaned editor text seen by the key filter, used to skip refiltering when a key release
     * leaves the cleaned text unchanged.
     */
    private String pretext = "";


    /**
     * 占位符说明
     */
    private String placeholderText = "请选择";

    /**
     * Item from the most recent SELECTED item event; it is cleared by hand wherever only a
     * deselection happens or listeners are detached.
     */
    private Object oldItem;

    public XFInputPane getJtf() {
        return jtf;
    }

    /**
     * Item listeners are detached while items are added and the selection that the model gives
     * the first added item is cleared again, so the box ends with nothing selected and no events
     * fire. oldItem is reset by hand instead. items is the list passed to the constructor, so
     * clearing and refilling it also changes the caller's list.
     */
    public void resetItem(List<Item> itemValues) {
        this.removeAllItems();
        if (items != itemValues) {
            items.clear();
            items.addAll(itemValues);
        }

        ItemListener[] itemListeners = this.getItemListeners();
        for (ItemListener itemListener : itemListeners) {
            this.removeItemListener(itemListener);
        }
        for (int i = 0; i < itemValues.size(); i++) {
            this.addItem(itemValues.get(i));
        }
        this.setSelectedIndex(-1);
        jtf.setText("");
        jtf.getxFJTextPane().setText("");
        for (ItemListener itemListener : itemListeners) {
            this.addItemListener(itemListener);
        }
        oldItem = null;
    }

    /**
     * 支持重复初始化
     *
     * @param itemValues
     * @param currency
     */
    public void resetItem(List<Item> itemValues, Item currency) {
        // 清除重置
        this.removeAllItems();
        if (items != itemValues) {
            items.clear();
            items.addAll(itemValues);
        }
        ItemListener[] itemListeners = this.getItemListeners();
        for (ItemListener itemListener : itemListeners) {
            this.removeItemListener(itemListener);
        }
        for (int i = 0; i < itemValues.size(); i++) {
            this.addItem(itemValues.get(i));
            // Matches via Item.equals; listeners are detached here, so no item event fires and
            // oldItem is not updated. On the first addItem the DefaultComboBoxModel selects that
            // entry itself, so when currency has a non-blank code but equals no entry, the first
            // entry stays selected.
            if (itemValues.get(i).equals(currency)) {
                this.setSelectedItem(currency);
                jtf.setText(currency.getValue());
            }
        }
        for (ItemListener itemListener : itemListeners) {
            this.addItemListener(itemListener);
        }
        // A null currency or one with a blank code ends with no selection and an emptied editor.
        if (currency == null || StringUtils.isBlank(currency.getCode())) {
            this.setSelectedIndex(-1);
            jtf.setEmpty();
            oldItem = null;
        }
    }

    /**
     * Finds the first entry whose code equals currencyCode and delegates to the Item overload;
     * with a blank code or no match a freshly constructed Item is passed, which ends with no
     * selection only if that Item's code is blank.
     */
    public void resetItem(List<Item> itemValues, String currencyCode) {
        if (StringUtils.isNotBlank(currencyCode)) {
            for (Item currency : itemValues) {
                if (currency.getCode().equals(currencyCode)) {
                    this.resetItem(itemValues, currency);
                    return;
                }
            }
        }
        this.resetItem(itemValues, new Item());
    }

    /**
     * 简化setSelectedItem方法
     *
     * @param itemCode
     */
    public void setSelectItemByCode(String itemCode) {
        // Scans every entry without stopping, so when several share the code the last one ends
        // selected; an unknown code changes nothing.
        if (StringUtils.isNotBlank(itemCode)) {
            for (Item t : items) {
                if (t.getCode() != null && t.getCode().equals(itemCode)) {
                    this.setSelectedItem(t);
                    jtf.setText(t.getValue());
                }
            }
        } else {
            // setSelectedIndex(-1) only produces a DESELECTED event, which the item listener
            // ignores, so oldItem is cleared here.
            this.setSelectedIndex(-1);
            jtf.setEmpty();
            jtf.setTextEmpty();
            oldItem = null;
        }
    }

    /**
     * Because the box is editable the selected object can be the raw typed String, which is
     * returned as is; an Item gives its code, and null or any other type gives an empty string.
     */
    public String getSelectItemByCode() {
        Object selectedItem = this.getSelectedItem();
        if (selectedItem != null) {
            if (selectedItem instanceof String) {
                return (String) selectedItem;
            } else if (selectedItem instanceof Item) {
                Item item = (Item) selectedItem;
                return item.getCode();
            }
        }
        return "";
    }


    // region 构造函数
    public XFComboboxForPassport() {
        // Empty model with no custom editor and no listeners besides the mouse wheel; the height
        // is twice the font size, e.g. 28 for a 14-point font.
        super(new ArrayList().toArray());
        this.setEditable(true);
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        this.setPreferredSize(new Dimension(this.getWidth(), font.getSize() * 2));
    }

    /**
     * @param itemValues
     */
    public XFComboboxForPassport(List<Item> itemValues, Boolean inputable) {
        super(itemValues.toArray(new Item[itemValues.size()]));
        this.inputable = inputable;
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border border = BorderFactory.createLineBorder(lineColor, 1);
        ComboBoxFindEditor comboBoxFindEditor = new ComboBoxFindEditor();
        super.setEditor(comboBoxFindEditor);
        // getWidth() is still 0 before layout, so this pins the preferred width to 0 and keeps the
        // current preferred height.
        int width = this.getWidth();
        int height = (int) this.getPreferredSize().getHeight();
        this.setPreferredSize(new Dimension(width, height));
        this.items = itemValues;
        this.setSelectedIndex(-1);
        this.setFont(font);

        this.setBorder(border);
        this.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A plain editor commit (Enter without modifiers) fires comboBoxEdited; typed text
                // not picked from the list is discarded by clearing the selection and the editor
                // text.
                if (e.getModifiers() == 0 && e.getActionCommand().equals("comboBoxEdited")) {
                    setSelectedItem(null);
                    jtf.getxFJTextPane().setText("");
                    hidePopup();
                }
            }
        });

        // Records the newly selected entry in oldItem and greys the editor while it is empty or
        // shows the placeholder.
        this.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                oldItem = e.getItem();
                // 过滤掉Placeholder
                if ("".equals(jtf.getText()) || placeholderText.equals(jtf.getText())) {
                    jtf.setForeground(Color.GRAY);
                } else {
                    jtf.setForeground(Color.BLACK);
                }
            }
        });

        // The cast relies on ComboBoxFindEditor returning an XFInputPane as its editor component.
        jtf = (XFInputPane) this.getEditor().getEditorComponent();
        jtf.setBorder(new EmptyBorder(0, 0, 0, 0));

        jtf.getxFJTextPane().setForeground(Color.GRAY);
        jtf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!placeholderText.equals(jtf.getText())) {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                }
                // For an inputable box the placeholder is removed on focus so typing starts from
                // empty text.
                if (placeholderText.equals(jtf.getText()) && inputable) {
                    jtf.getxFJTextPane().setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                /*
                 * 焦点丧失后，重制样式、已选择项目复位
                 * */
                if ("".equals(jtf.getxFJTextPane().getText()) || placeholderText.equals(jtf.getxFJTextPane().getText())) {
                    jtf.getxFJTextPane().setForeground(Color.GRAY);
                } else {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                }
                Object selectedItem = getSelectedItem();
                if (inputable) {
                    List<IPassportnoPojo> passportnoList=null;
                    // The component name prefix chooses which report singleton supplies the
                    // numbers, so the name must be set before the editor can lose focus.
                    if(getName().startsWith("suppluReport.")){
                        passportnoList  = InputSupplyReportPojo.getInstance().getPassportnoList();
                    }else {
                        passportnoList =InputReportPojo.getInstance().getPassportnoList();
                    }
                    // Each card number becomes both value and code of a new Item; resetItem then
                    // copies these into items in place and reselects the previous entry if one
                    // equals it, or clears the selection when there was none.
                    List<Item> tempItems = new ArrayList<>();
                    for (IPassportnoPojo it:passportnoList) {
                        Item temp = new Item();
                        temp.setValue(it.getCardNo());
                        temp.setCode(it.getCardNo());
                        tempItems.add(temp);
                    }
                    resetItem(tempItems,(Item) selectedItem);
                } else {
                    if (selectedItem == null) {

                        setSelectedItem(null);
                    }
                }
            }
        });

        jtf.setFont(font);
        if (inputable) {
            // Guards against re-entry: the text changes made inside handlerDocumentEvent fire
            // removeUpdate again while the flag is set, and those calls are ignored.
            AtomicBoolean updating = new AtomicBoolean(false);
            jtf.getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void insertUpdate(DocumentEvent e) {
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    if (!updating.get()) {
                        // Deferred because a Swing document may not be modified from inside its
                        // own listener notification.
                        EventQueue.invokeLater(() -> {
                            updating.set(true);
                            try {
                                handlerDocumentEvent(e);
                            } finally {
                                updating.set(false);
                            }
                        });
                    }
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                }
            });

            jtf.getxFJTextPane().addKeyListener(new KeyListener() {
                @Override
                public void keyPressed(KeyEvent e) {

                }

                @Override
                public void keyTyped(KeyEvent e) {

                }

                @Override
                public void keyReleased(KeyEvent e) {
                    Object obj = e.getSource();
                    // Only key releases that changed the real text refilter; other keys, such as
                    // arrows, fall to the else branch below.
                    if (obj == jtf.getxFJTextPane() && !pretext.equals(jtf.getxFJTextPane().getRealText())) {

                        // Drops every character outside ASCII letters, digits, '|' and the range
                        // U+4E00 to U+9FA5; for example E12-34 becomes E1234.
                        String result = jtf.getxFJTextPane().getRealText().replaceAll("[^a-zA-Z|0-9\u4E00-\u9FA5]", "");
                        // If cleaning brings the text back to the last filtered value, for
                        // instance after typing only a dropped character, the cleaned text is
                        // written back without refiltering.
                        if (pretext.equals(result)) {
                            jtf.getxFJTextPane().setText(result);
                            return;
                        }
                        removeAllItems();
                        // Substring match on each entry's toString; the model selects the first
                        // re-added match on its own, and the editor text is then set back to the
                        // cleaned input.
                        for (Item item : itemValues) {
                            if (item.toString().contains(result)) {
                                addItem(item);
                            }
                        }

                        jtf.getxFJTextPane().setText(result);
                        pretext = result;
                        if (StringUtils.isBlank(result)) {
                            setSelectedItem(null);
                            // A synthetic SELECTED event with a null item lets the item listener
                            // reset oldItem to null and grey the editor although no real selection
                            // occurred.
                            fireItemStateChanged(new ItemEvent(xFComboboxFind, 0, null, ItemEvent.SELECTED));
                            jtf.getxFJTextPane().setText("");
                        }

                        // Hiding and reshowing the popup makes it reflect the new number of
                        // entries.
                        hidePopup();
                        showPopup();
                    } else {
                        // Text unchanged: the selection is cleared and the popup is reopened with
                        // the current entries.
                        setSelectedIndex(-1);
                        hidePopup();
                        showPopup();
                    }

                }
            });
        }

        this.setEditable(true);
        jtf.setEnabled(inputable);
        jtf.getxFJTextPane().setRequestFocusEnabled(inputable);
    }

    /**
     * Source of the synthetic item event in the key filter; field initializers run before the
     * constructor body, so it is set by the time listeners are built.
     */
    private XFComboboxForPassport xFComboboxFind = this;

    /**
     * Runs on the event queue after a removal; when the whole document is blank it restores every
     * entry from items and clears both editor texts and the selection. The static
     * RowCurrencyComboxListener.isok flag is false while this runs and true afterwards, whether or
     * not the text was blank.
     */
    private void handlerDocumentEvent(DocumentEvent e) {
        Document document = e.getDocument();
        try {
            String searchTerm = document.getText(0, document.getLength());
            RowCurrencyComboxListener.isok=false;
            if (StringUtils.isBlank(searchTerm)) {
                removeAllItems();
                for (Item item : items) {
                    addItem(item);
                }
                jtf.getxFJTextPane().setText("");
                jtf.setText("");
                setSelectedItem(null);
                hidePopup();
            }
            RowCurrencyComboxListener.isok=true;
        } catch (BadLocationException ex) {
            throw new RuntimeException(ex);
        }
    }

    // endregion

    // region 公开方法

    @Override
    public void setEnabled(boolean enabled) {
        // The editor's enabled and focus state follow inputable rather than the argument, so a
        // non-inputable box keeps its editor disabled; jtf is null when this runs before the
        // constructor assigns it.
        super.setEnabled(enabled);
        if (jtf != null) {
            jtf.setEnabled(inputable);
            jtf.getxFJTextPane().setRequestFocusEnabled(inputable);
        }
    }

    /**
     * Takes effect at the next focus or selection check; text already shown in the editor is not
     * replaced.
     */
    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }
    // endregion
}
