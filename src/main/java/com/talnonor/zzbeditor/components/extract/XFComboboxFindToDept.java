/*
 * An editable combo box over a fixed list of Item entries. When inputable is true, it narrows the
 * list to case-insensitive matches of the typed text, and it greys out empty or placeholder text.
 * The constructor taking items installs four listeners: an item listener that records the last
 * selected item and recolours the text; a focus listener that clears the placeholder on focus gain
 * and restores the full list on focus loss if it was filtered; and a key listener that does the
 * filtering. pretext holds the last applied filter, so an event that produces the same text
 * changes nothing.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;

import org.apache.commons.lang3.StringUtils;

/**
 * 可编辑可清除的下拉框组件
 *
 */
public class XFComboboxFindToDept extends JComboBox {
    private static final Font font = UIManager.getFont("XFText.Font");
    // 线条颜色 32,130,237
    private static Color lineColor = new Color(32, 130, 237, 255);
    /**
     * 可编辑的编辑框
     */
    private JTextField jtf;
    /**
     * 下拉列表选项值
     */
    private List<Item> items;
    /**
     * 过滤的文本
     */
    private String pretext = "";

    /**
     * 占位符文本
     */
    private String placeholderText = "请选择";

    private Object oldItem;

    /**
     * Self reference used as the source of the synthetic item event fired from inside the key
     * listener's lambda, where this would refer to the listener.
     */
    private XFComboboxFindToDept xFComboboxFind = this;

    /**
     * Selects each entry whose code equals code, so with duplicate codes the last one wins; a
     * blank code, no items, or no match leaves the current selection unchanged.
     */
    public void setSelectItemByCode(String code) {
        if (StringUtils.isNotBlank(code) && this.items != null) {
            for (Item item : this.items) {
                if (item.getCode() != null && item.getCode().equals(code)) {
                    setSelectedItem(item);
                }
            }
        }
    }

    /**
     * 构造函数
     *
     */
    public XFComboboxFindToDept() {
        super(new ArrayList().toArray());

        this.setEditable(true);
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        this.setPreferredSize(new Dimension(getWidth(), font.getSize() * 2));
    }

    /**
     * 构造函数
     *
     * @param items 列表选项
     * @param inputable 是否可输入
     */
    public XFComboboxFindToDept(List<Item> items, Boolean inputable) {
        // The model is built from an array copy of items, while the items field keeps the list
        // itself as the full set that filtering and focus loss rebuild from.
        super(items.toArray(new Item[items.size()]));

        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        this.setPreferredSize(new Dimension(getWidth(), font.getSize() * 2));

        this.items = items;
        // The model selects its first entry when built from a non-empty array, so the selection is
        // cleared to start with no value.
        setSelectedIndex(-1);
        this.setFont(font);

        // 设置边框
        this.setBorder(lineBorder);

        // Records the item of each selection and colours the text black only when it is neither
        // empty nor the placeholder.
        this.addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                oldItem = e.getItem();
                if (!"".equals(jtf.getText()) && !placeholderText.equals(jtf.getText())) {
                    jtf.setForeground(Color.BLACK);
                } else {
                    jtf.setForeground(Color.GRAY);
                }
            }
        });

        // The text field of the default editor; the listeners below depend on it, and typing into
        // it is allowed only when inputable is true.
        jtf = (JTextField) this.getEditor().getEditorComponent();
        jtf.setEditable(inputable);
        jtf.setForeground(Color.GRAY);

        // 焦点事件的监听
        jtf.addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // 非占位符文本时显示黑色,可输入时清除占位符
                if (!placeholderText.equals(jtf.getText())) {
                    jtf.setForeground(Color.BLACK);
                }
                if (placeholderText.equals(jtf.getText()) && inputable) {
                    jtf.setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if (!"".equals(jtf.getText()) && !placeholderText.equals(jtf.getText())) {
                    jtf.setForeground(Color.BLACK);
                } else {
                    jtf.setForeground(Color.GRAY);
                }
                Object selectedItem = getSelectedItem();
                // A count that differs from items means the list is still filtered from typing, so
                // the full items are restored and the earlier selection is reapplied; it is read
                // before removeAllItems clears it.
                if (getItemCount() != items.size() && inputable) {
                    removeAllItems();
                    for (Item item : items) {
                        addItem(item);
                    }
                    if (selectedItem != null) {
                        setSelectedItem(selectedItem);
                    }
                }
            }
        });

        jtf.setFont(font);
        // 组件可输入
        if (inputable) {
            jtf.addKeyListener(new KeyListener() {
                @Override
                public void keyPressed(KeyEvent e) {
                }

                @Override
                public void keyTyped(KeyEvent e) {
                    // Deferred so that it runs after the typed character has been inserted, which
                    // makes getText include it.
                    SwingUtilities.invokeLater(() -> {
                        if (Character.isDefined(e.getKeyChar())) {
                            Object obj = e.getSource();
                            if (obj == jtf && !pretext.equals(jtf.getText())) {
                                // Keeps only ASCII letters, digits and CJK ideographs; if that
                                // yields the previous filter, only the stripped text is written
                                // back.
                                String result = jtf.getText().replaceAll("[^a-zA-Z0-9\u4e00-\u9fa5]", "");
                                if (pretext.equals(result)) {
                                    jtf.setText(result);
                                    return;
                                }
                                removeAllItems();
                                for (Item item : items) {
                                    // Case-insensitive match: for example, filter "it" keeps an
                                    // entry whose text is "IT Dept".
                                    if (item.toString().toLowerCase().contains(result.toLowerCase())) {
                                        addItem(item);
                                    }
                                }
                                jtf.setText(result);
                                pretext = result;
                                // An empty filter clears the selection and fires a SELECTED event
                                // with a null item, so the item listener sets oldItem to null and
                                // greys the text; the field is then emptied.
                                if (StringUtils.isBlank(result)) {
                                    setSelectedItem(null);
                                    fireItemStateChanged(new ItemEvent(xFComboboxFind, 0, null, ItemEvent.SELECTED));
                                    jtf.setText("");
                                }
                                // Hiding and reshowing the popup sizes it to the filtered entries.
                                hidePopup();
                                showPopup();
                            }
                        }
                    });
                }

                @Override
                public void keyReleased(KeyEvent e) {
                }
            });
        }
        // The combo box is editable even when inputable is false; that flag only stops typing in
        // the text field.
        this.setEditable(true);
    }

    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }
}
