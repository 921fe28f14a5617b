/*
 * Drop-down with a searchable text editor that filters a full list of Item entries as the user
 * types. The constructor taking a list wires every listener. Key releases narrow the shown entries
 * to those whose text contains the typed letters, digits and CJK characters. Deleting text
 * restores the full list through a deferred document handler. Losing focus also restores the full
 * list, and the focus and item listeners switch the editor text between grey and black around the
 * placeholder. The resetItem overloads and setSelectItemByCode repopulate the list or select an
 * entry, keeping the editor text and the held list in step.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.commons.lang3.StringUtils;

public class XFComboboxFind extends JComboBox {
    /**
     * Blue border colour, with full alpha, shared by all instances.
     */
    private static Color lineColor = new Color(32, 130, 237, 255);

    /**
     * Editor component of the installed ComboBoxFindEditor, cast to XFInputPane; text, colour and
     * focus handling all go through it.
     */
    private XFInputPane tf;

    /**
     * 下拉框中显示的全部数据，多个搜索之间来回切换时，保持全量的列表来匹配模糊搜索的问题
     */
    private List<Item> items;

    /**
     * 上一次过滤后的输入文本
     */
    private String pretext = "";

    private String placeholderText = "请选择";

    /**
     * Item most recently reported as selected by the item listener; the resetItem overloads set it
     * back to null.
     */
    private Object oldItem;

    /**
     * Self reference used as the event source inside anonymous listeners, where this would mean
     * the listener.
     */
    private XFComboboxFind xFComboboxFind = this;

    public XFInputPane getJtf() {
        return tf;
    }

    public void resetItem(List<Item> items) {
        // Copying is skipped when the caller passes the held list itself, because clear() followed
        // by addAll() on the same list would leave it empty.
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.removeAllItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
        }
        // With no entry selected, both the pane and its inner text pane are emptied.
        setSelectedIndex(-1);
        tf.setText("");
        tf.getxFJTextPane().setText("");
        oldItem = null;
    }

    /**
     * selected must be non-null, because its code is read below; entries are matched with equals.
     */
    public void resetItem(List<Item> items, Item selected) {
        if (this.items != items) {
            this.items.clear();
            this.items.addAll(items);
        }
        this.removeAllItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i));
            if (items.get(i).equals(selected)) {
                setSelectedItem(selected);
                tf.setText(selected.getValue());
            }
        }
        // A blank code means no real selection, so the selection, editor text and oldItem are
        // cleared even if an equal entry was found.
        if (StringUtils.isBlank(selected.getCode())) {
            setSelectedIndex(-1);
            tf.setText(null);
            oldItem = null;
        }
    }

    /**
     * Looks up the entry whose code equals selected; if the code is blank or has no match, it
     * falls back to a new Item, which the overload above clears when that Item's code is blank.
     */
    public void resetItem(List<Item> items, String selected) {
        if (StringUtils.isNotBlank(selected)) {
            for (Item item : items) {
                if (selected.equals(item.getCode())) {
                    resetItem(items, item);
                    return;
                }
            }
        }
        this.resetItem(items, new Item());
    }

    /**
     * Blank codes change nothing; if several entries share the code, the last one found stays
     * selected and its value is shown.
     */
    public void setSelectItemByCode(String code) {
        if (StringUtils.isNotBlank(code)) {
            for (Item item : items) {
                if (item.getCode() != null && item.getCode().equals(code)) {
                    setSelectedItem(item);
                    tf.setText(item.getValue());
                }
            }
        }
    }

    /**
     * An editable combo box can hold a plain String as its selection, so that is returned as is;
     * returns an empty string when nothing is selected.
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

    public XFComboboxFind() {
        // Starts with an empty model; items begins as a fresh empty list, so resetItem can fill it
        // later.
        super(new ArrayList().toArray());
        items = new ArrayList<>();
        this.setEditable(true);
        addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        ComboBoxFindEditor comboBoxFindEditor = new ComboBoxFindEditor();
        // The editor must be installed before the cast to XFInputPane below, which reads
        // getEditor().getEditorComponent().
        super.setEditor(comboBoxFindEditor);
        // A component that has not been laid out still has width 0, so this mainly fixes the
        // preferred height.
        int width = this.getWidth();
        //new label的高度
        int height = (int) this.getPreferredSize().getHeight();
        this.setPreferredSize(new Dimension(width, height));
        setSelectedIndex(-1);
        setFont(FontUtil.getXFTextFont());
        this.setBorder(lineBorder);
        tf = (XFInputPane) this.getEditor().getEditorComponent();
        tf.setBorder(new EmptyBorder(0, 0, 0, 0));
        tf.getxFJTextPane().setForeground(Color.GRAY);
        tf.setFont(FontUtil.getXFTextFont());

        //不可编辑
        this.setEditable(false);
        tf.setEnabled(false);
        tf.getxFJTextPane().setRequestFocusEnabled(false);

    }

    /**
     * @param items 需要显示的项
     */
    public XFComboboxFind(List<Item> items, Boolean inputable) {
        // The model is built from an array copy of items, while the field below keeps a reference
        // to the caller's list itself.
        super(items.toArray(new Item[items.size()]));
        addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        ComboBoxFindEditor comboBoxFindEditor = new ComboBoxFindEditor();
        super.setEditor(comboBoxFindEditor);
        int width = this.getWidth();
        //new label的高度
        int height = (int) this.getPreferredSize().getHeight();
        this.setPreferredSize(new Dimension(width, height));
        // Held as the full list that filtering narrows from and the focus handler restores.
        this.items = items;
        setSelectedIndex(-1);
        setFont(FontUtil.getXFTextFont());
        this.setBorder(lineBorder);
        this.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // A "comboBoxEdited" action with no modifier keys comes from confirming the editor
                // text, which here clears the selection and text instead of accepting it.
                if (e.getModifiers() == 0) {
                    String command = e.getActionCommand();
                    if (command.equals("comboBoxEdited")) {
                        setSelectedItem(null);
                        tf.getxFJTextPane().setText("");
                        hidePopup();
                    }
                }
            }
        });

        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                oldItem = e.getItem();
                // The placeholder and empty text are shown grey; any other text is shown black.
                if (!"".equals(tf.getText()) && !placeholderText.equals(tf.getText())) {
                    tf.setForeground(Color.BLACK);
                } else {
                    tf.setForeground(Color.GRAY);
                }
            }
        });
        tf = (XFInputPane) this.getEditor().getEditorComponent();
        tf.setBorder(new EmptyBorder(0, 0, 0, 0));
        tf.getxFJTextPane().setForeground(Color.GRAY);
        tf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!placeholderText.equals(tf.getText())) {
                    tf.getxFJTextPane().setForeground(Color.BLACK);
                }
                // The placeholder is cleared on focus only when typing is allowed.
                if (placeholderText.equals(tf.getText()) && inputable) {
                    tf.getxFJTextPane().setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(tf.getxFJTextPane().getText()) || placeholderText.equals(tf.getxFJTextPane().getText())) {
                    tf.getxFJTextPane().setForeground(Color.GRAY);
                } else {
                    tf.getxFJTextPane().setForeground(Color.BLACK);
                }
                Object selectedItem = getSelectedItem();
                // A different entry count means a filter is still applied, so the full list is
                // rebuilt and the earlier selection is put back.
                if (getItemCount() != items.size() && inputable) {
                    XFComboboxFind.this.removeAllItems();
                    for (Item item : items) {
                        XFComboboxFind.this.addItem(item);
                    }
                    if (selectedItem != null) {
                        setSelectedItem(selectedItem);
                    } else {
                        //非必选项
                        // 登记单元和涉案省 在重复执行弹出的列表会被全部清空，选择没有任何选中项
                        if ("basicinfo.workUnitId".equals(getName()) || "dulyReport.dulyBasicInfo.workUnitId".equals(getName())) {
                            setSelectedIndex(-1);
                            setSelectedItem(null);
                        }
                    }
                } else {
                    // With no filter applied, an empty selection is reinforced so that no entry
                    // stays highlighted.
                    if (selectedItem == null) {
                        setSelectedItem(null);
                    }
                }
            }
        });
        tf.setFont(FontUtil.getXFTextFont());
        if (inputable) {
            // True while handlerDocumentEvent runs; removals caused by its own setText calls see
            // the flag and are ignored.
            AtomicBoolean updating = new AtomicBoolean(false);
            tf.getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    //这块监听文本输入，没有输入不做更新界面操作
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    if (!updating.get()) {
                        //避免调用setText()会触发方法导致方法再次执行造成死循环或卡顿的现象
                        EventQueue.invokeLater(() -> {
                            // The flag is set inside the queued task, so it covers only the
                            // setText calls made during that task.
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
            tf.getxFJTextPane().addKeyListener(new KeyListener() {
                @Override
                public void keyPressed(KeyEvent e) {
                }

                @Override
                public void keyTyped(KeyEvent e) {
                }

                @Override
                public void keyReleased(KeyEvent e) {
                    Object obj = e.getSource();
                    // Nothing is refiltered unless the key changed the real text since the last
                    // filter.
                    if (obj == tf.getxFJTextPane() && !pretext.equals(tf.getxFJTextPane().getRealText())) {
                        //正则过滤掉字母、数字、中文以外的字符
                        String result = tf.getxFJTextPane().getRealText().replaceAll("[^a-zA-Z|0-9\\u4e00-\\u9fa5]", "");
                        // If stripping only removed new symbols, e.g. pretext "ab" and text "ab!",
                        // the pane is reset to "ab" without refiltering.
                        if (pretext.equals(result)) {
                            tf.getxFJTextPane().setText(result);
                            return;
                        }
                        // The list is rebuilt from the full items, keeping each entry whose
                        // toString contains the filter text.
                        XFComboboxFind.this.removeAllItems();
                        for (Item item : items) {
                            if (item.toString().contains(result)) {
                                XFComboboxFind.this.addItem(item);
                            }
                        }
                        tf.getxFJTextPane().setText(result);
                        pretext = result;
                        // A blank filter matches every entry, so the full list returns; a SELECTED
                        // event with a null item then resets oldItem and the text colour.
                        if (StringUtils.isBlank(result)) {
                            setSelectedItem(null);
                            fireItemStateChanged(new ItemEvent(xFComboboxFind, 0, null, ItemEvent.SELECTED));
                            tf.getxFJTextPane().setText("");
                        }
                        //下面两行强制弹出来刷新当前弹出框
                        hidePopup();
                        // Hiding and re-showing the popup resizes it to the new entry count.
                        showPopup();
                    } else {
                        // Reached for keys that leave the text unchanged; the selection is cleared
                        // and the popup reopened.
                        setSelectedIndex(-1);
                        hidePopup();
                        showPopup();
                    }


                }
            });

        }

        // Editing is enabled after all listeners are attached, while inputable decides whether the
        // text pane can be used and take focus.
        this.setEditable(true);
        tf.setEnabled(inputable);
        tf.getxFJTextPane().setRequestFocusEnabled(inputable);
    }

    /**
     * 文本被清空时恢复全部选项
     */
    private void handlerDocumentEvent(DocumentEvent e) {
        Document document = e.getDocument();
        try {
            String text = document.getText(0, document.getLength());

            // Runs on the event thread after a removal; only an empty or whitespace-only text
            // restores all entries and clears the selection.
            if (StringUtils.isBlank(text)) {
                removeAllItems();
                for (Item item : items) {
                    addItem(item);
                }
                tf.getxFJTextPane().setText("");
                tf.setText("");
                setSelectedItem(null);
                hidePopup();
            }
        } catch (BadLocationException ex) {
            // Reading the whole document from offset 0 to its length is not expected to fail, so a
            // failure is rethrown unchecked.
            throw new RuntimeException(ex);
        }
    }

    /**
     * 设置占位文本
     */
    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }
}
