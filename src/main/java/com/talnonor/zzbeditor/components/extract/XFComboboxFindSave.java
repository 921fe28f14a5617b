/*
 * An editable combo box that narrows its list of Item entries as the user types, using a
 * ComboBoxFindEditor whose XFInputPane text pane holds the typed text. A key-release listener
 * strips the text to letters, digits, '|' and CJK characters. It then rebuilds the list from items
 * with only the entries whose text contains the result, and reopens the popup. The showAll flag is
 * cleared during that handler so the popup listener does not reload the full list at once. When
 * the popup opens any other way, resetItem reloads all items and selects the one whose code equals
 * the shown text. Only the constructor taking items creates the editor and text pane that the
 * reset and selection methods write to.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

/**
 * 可编辑可清除的下拉框组件
 *
 */
public class XFComboboxFindSave extends JComboBox {
    /**
     * Shared by all instances; the no-argument constructor makes its preferred height twice this
     * font's size.
     */
    private static final Font font = UIManager.getFont("XFText.Font");
    private static Color lineColor = UIManager.getColor("XFTitle.Color");
    /**
     * 可编辑的编辑框
     */
    private ComboBoxFindEditor comboBoxFindEditor;
    /**
     * 可编辑的编辑框的组件
     */
    private XFInputPane jtf;
    /**
     * 下拉列表选项值
     */
    private List<Item> items;

    /**
     * 占位符文本
     */
    private String placeholderText = "请选择";

    /**
     * 弹出时是否重新显示全部选项
     */
    private boolean showAll = true;

    public XFInputPane getJtf() {
        return jtf;
    }

    /**
     * 获取对象
     *
     * @return
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * 设置对象
     *
     * @param items
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * 重置选项
     *
     * @param items
     */
    public void resetItem(List<Item> items) {
        // The editor's current text is kept so it survives repopulating the list, and it is
        // written back to the input pane, the editor item and the text pane afterwards.
        Object oldItem = editor.getItem();
        String oldtext = oldItem.toString();
        setItems(items);
        removeAllItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
        }
        // addItem selects the first item added to an empty list, so the selection is cleared
        // explicitly before the old text is restored.
        setSelectedIndex(-1);
        jtf.setText(oldtext);
        comboBoxFindEditor.setItem(new Item(oldtext, oldtext));
        jtf.getxFJTextPane().setText(oldtext);
    }

    /**
     * Selects the entry whose code equals selected. A blank value, or one with no matching code,
     * is wrapped as an Item with the value in both fields so the editor still shows it. Example:
     * with codes "01" and "02", "02" selects that entry, while "09" leaves nothing selected and
     * displays 09.
     */
    public void resetItem(List<Item> items, String selected) {
        if (StringUtils.isNotBlank(selected)) {
            for (Item item : items) {
                if (item.getCode().equals(selected)) {
                    resetItem(items, item);
                    return;
                }
            }
        }
        resetItem(items, new Item(selected, selected));
    }

    /**
     * 重置选项
     *
     */
    public void resetItem(List<Item> items, Item selected) {
        // Item listeners are detached while the list is rebuilt so the removals, additions and
        // selection changes below do not reach them, and they are reattached in their original
        // order at the end.
        ItemListener[] itemListeners = this.getItemListeners();
        for (ItemListener itemListener : itemListeners) {
            this.removeItemListener(itemListener);
        }

        setItems(items);
        removeAllItems();
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
            // Matching uses Item.equals; if several entries are equal, the last one decides the
            // index and the editor item.
            if (items.get(i).equals(selected)) {
                index = i;
                setSelectedItem(selected);
                comboBoxFindEditor.setItem(items.get(i));
            }
        }
        // No entry matched: the selection is cleared but selected is still shown in the editor, so
        // a value absent from the list stays visible.
        if (index == -1) {
            setSelectedIndex(-1);
            comboBoxFindEditor.setItem(selected);
            editor.setItem(selected);
        }
        for (ItemListener itemListener : itemListeners) {
            this.addItemListener(itemListener);
        }
    }

    /**
     * Selects every entry whose code equals code in turn, so with duplicate codes the last one
     * stays selected.
     */
    public void setSelectItemByCode(String code) {
        if (StringUtils.isNotBlank(code)) {
            for (Item item : this.getItems()) {
                if (item.getCode() != null && item.getCode().equals(code)) {
                    setSelectedItem(item);
                    comboBoxFindEditor.setItem(item);
                }
            }

            // 如果设置了code,但是下拉列表中无法选中,则显示code值
            if (this.getSelectedIndex() == -1) {
                comboBoxFindEditor.setItem(new Item(code, code));
            }

        } else {
            // 显示code值
            code = code == null ? "" : code;
            // A null or blank code is shown as it is, with null turned into an empty string, in
            // both the text pane and the editor item; the list selection is not changed.
            jtf.getxFJTextPane().setText(code);
            comboBoxFindEditor.setItem(new Item(code, code));
        }
    }

    /**
     * A selected String is returned as it is and a selected Item gives its code. With nothing
     * selected, the editor item's text is returned, so typed text that is not in the list is still
     * reported. Any other selected type gives an empty string.
     */
    public String getSelectItemByCode() {
        Object selectedItem = this.getSelectedItem();
        if (null != selectedItem) {
            if (selectedItem instanceof String) {
                return (String) selectedItem;
            } else if (selectedItem instanceof Item) {
                Item item = (Item) selectedItem;
                return item.getCode();
            }
        } else {
            return editor.getItem().toString();
        }
        return "";
    }

    /**
     * 构造函数
     *
     */
    public XFComboboxFindSave() {
        // Starts with an empty list; this constructor sets up no editor, items or listeners
        // besides the wheel listener.
        super(new ArrayList().toArray());

        this.setEditable(true);
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        this.setPreferredSize(new Dimension(getWidth(), font.getSize() * 2));
    }

    /**
     * 构造函数
     *
     * @param items 列表选项
     */
    public XFComboboxFindSave(List<Item> items) {
        setItems(items);
        // The custom editor is installed before jtf is taken from it, since the focus, key and
        // popup listeners below all work on that pane.
        comboBoxFindEditor = new ComboBoxFindEditor();
        super.setEditor(comboBoxFindEditor);
        jtf = (XFInputPane) comboBoxFindEditor.getEditorComponent();
        jtf.setFont(font);
        jtf.setBorder(new EmptyBorder(0, 0, 0, 0));
        jtf.getxFJTextPane().setForeground(Color.GRAY);
        // Seeds the editor with an empty Item so the resetItem call below has a non-null editor
        // item whose text it carries over.
        editor.setItem(new Item("", ""));
        resetItem(this.getItems());
        setSelectedIndex(-1);

        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        this.setFont(font);

        // 设置边框和首选尺寸
        this.setBorder(lineBorder);
        // Keeps the current width and the height that the installed border and font give.
        int width = getWidth();
        int height = (int) this.getPreferredSize().getHeight();
        setPreferredSize(new Dimension(width, height));

        // 焦点事件的监听
        jtf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // 非占位符文本时显示黑色,否则清除占位符
                if (!placeholderText.equals(jtf.getText())) {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                } else if (placeholderText.equals(jtf.getText())) {
                    jtf.getxFJTextPane().setText("");
                    comboBoxFindEditor.setItem(new Item());
                }
            }

            @Override
            public void focusLost(FocusEvent e) {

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
                // Cleared for the duration of the handler so that showPopup below reopens the
                // filtered list instead of letting the popup listener reload all items; it is set
                // back on both exits.
                showAll = false;
                Object obj = e.getSource();
                // The editor item's text is the last accepted filter, and refiltering happens only
                // when the pane's text differs from it.
                String pretext = editor.getItem().toString();
                if (!pretext.equals(jtf.getxFJTextPane().getRealText())) {
                    // Removes every character other than ASCII letters, digits, '|' and CJK
                    // ideographs. Example: typing "ab-" after "ab" gives "ab", which equals the
                    // previous text, so the pane is just reset to "ab" and the list is left alone.
                    String result = jtf.getxFJTextPane().getRealText().replaceAll("[^a-zA-Z|0-9\u4e00-\u9fa5]", "");
                    if (pretext.equals(result)) {
                        jtf.getxFJTextPane().setText(result);
                        comboBoxFindEditor.setItem(new Item(result, result));
                        showAll = true;
                        return;
                    }
                    // Rebuilds from the full items with only entries whose text contains the
                    // filter, matching case-sensitively; an empty filter keeps them all.
                    removeAllItems();
                    for (Item item : items) {
                        if (item.toString().contains(result)) {
                            addItem(item);
                        }
                    }
                    if (getItemCount() == 0) {
                        setSelectedIndex(-1);
                    }
                    jtf.getxFJTextPane().setText(result);
                    editor.setItem(new Item(result, result));
                    // Hiding and then showing the popup makes it resize to the new number of
                    // entries.
                    hidePopup();
                    showPopup();
                } else {
                    // The text is unchanged, for example after a navigation key, so the selection
                    // is cleared and the popup is reopened on the current, possibly filtered,
                    // list.
                    setSelectedIndex(-1);
                    hidePopup();
                    showPopup();
                }
                showAll = true;
            }
        });

        this.addPopupMenuListener(new PopupMenuListener() {
            // Text taken from the pane when the popup last opened with showAll set.
            private String text = null;

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Runs only when the popup opens outside the key handler. The full list is
                // restored, the entry whose code equals the shown text is selected, and the text
                // is written back because repopulating can replace it.
                if (showAll) {
                    text = jtf.getxFJTextPane().getText();
                    removeAllItems();
                    resetItem(getItems(), text);
                    comboBoxFindEditor.setItem(new Item(text, text));
                    jtf.getxFJTextPane().setText(text);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });

        this.setEditable(true);

        // 文本框可输入文本
        jtf.setEnabled(true);
        jtf.getxFJTextPane().setRequestFocusEnabled(true);
    }

    /**
     * The focus listener compares the pane's text with this value and clears the text when they
     * match on focus gain.
     */
    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }
}
