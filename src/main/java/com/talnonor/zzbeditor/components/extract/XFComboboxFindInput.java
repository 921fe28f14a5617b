/*
 * Editable combo box that accepts free text alongside a fixed list of Item entries. Each document
 * change wraps the current text as an Item and passes it to the custom editor. Choosing an entry
 * writes that entry's code into the text field, and closing the popup with empty text clears the
 * selection and returns focus to the text. setSelectItemByCode selects a listed entry or, when
 * none matches, shows the code as free text. The focus listener handles the placeholder and
 * colours.
 */
package com.talnonor.zzbeditor.components.extract;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.apache.commons.lang3.StringUtils;

public class XFComboboxFindInput extends JComboBox {
    private static Color lineColor = new Color(32, 130, 237, 255);

    /**
     * Custom editor; setSelectItemByCode and the document listener pass items to it.
     */
    private ComboBoxFindEditorInner comboBoxFindEditor;

    private XFInputPane jtf;
    /**
     * 下拉框中显示的全部数据，多个搜索之间来回切换时，保持全量的列表来匹配模糊搜索的问题
     */
    private List<Item> items;
    private String placeholderText = "请选择";

    private XFComboboxFindInput xFComboboxFind = this;


    public XFInputPane getJtf() {
        return jtf;
    }

    /**
     * Returns the inner text pane's text, which may be free input rather than a listed entry.
     */
    public String getText() {
        return jtf.getxFJTextPane().getText();
    }

    public void setSelectItemByCode(String code) {
        // Clearing first means an unmatched code leaves the selected index at -1, which the check
        // below relies on.
        setSelectedItem(null);
        if (StringUtils.isNotBlank(code)) {
            for (Item item : items) {
                if (item.getCode() != null && item.getCode().equals(code)) {
                    setSelectedItem(item);
                    // Unlike XFComboboxFind, the code, not the value, is written into the field.
                    jtf.setText(item.getCode());
                    comboBoxFindEditor.setItem(item);
                }
            }
            // Unmatched code, e.g. "X1": the editor gets Item("X1", "X1"), so it is kept as free
            // text.
            if (getSelectedIndex() == -1) {
                comboBoxFindEditor.setItem(new Item(code, code));
            }
        } else {
            // A null code is turned into an empty string before it is written, so the editor never
            // gets a null text.
            code = code == null ? "" : code;
            jtf.getxFJTextPane().setText(code);
            comboBoxFindEditor.setItem(new Item(code, code));
        }
    }

    /**
     * Sets the preferred height to twice the text font size; items, jtf and the custom editor stay
     * null with this constructor.
     */
    public XFComboboxFindInput() {
        super(new ArrayList().toArray());
        this.setEditable(true);
        addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        this.setPreferredSize(new Dimension(this.getWidth(), FontUtil.getXFTextFont().getSize() * 2));
    }

    /**
     * @param items 需要显示的项
     */
    public XFComboboxFindInput(List<Item> items) {
        super(items.toArray(new Item[items.size()]));
        addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        comboBoxFindEditor = new ComboBoxFindEditorInner();
        // The editor must be installed before jtf is taken from it and before the protected editor
        // field is used below.
        super.setEditor(comboBoxFindEditor);
        jtf = (XFInputPane) comboBoxFindEditor.getEditorComponent();

        jtf.setBorder(new EmptyBorder(0, 0, 0, 0));
        jtf.getxFJTextPane().setForeground(Color.GRAY);
        // Starts the editor with an empty Item, so no entry is shown at first.
        editor.setItem(new Item("", ""));
        int width = this.getWidth();
        //new label的高度
        int height = (int) this.getPreferredSize().getHeight();
        this.setPreferredSize(new Dimension(width, height));
        // Keeps the caller's list itself as the full set of entries.
        this.items = items;
        setSelectedIndex(-1);
        setFont(FontUtil.getXFTextFont());
        this.setBorder(lineBorder);
        this.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Confirming editor text with no modifier keys clears the selection and the text.
                if (e.getModifiers() == 0) {
                    String command = e.getActionCommand();
                    if (command.equals("comboBoxEdited")) {
                        setSelectedItem(null);
                        jtf.getxFJTextPane().setText("");
                        hidePopup();
                    }
                }
            }
        });

        addItemListener(e -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                Item itemSelect = (Item) e.getItem();
                if(itemSelect != null){
                    // The chosen entry's code replaces the editor text; a null item leaves the
                    // text unchanged.
                    jtf.setText(itemSelect.getCode());
                }
                if (!"".equals(jtf.getText()) && !placeholderText.equals(jtf.getText())) {

                    jtf.setForeground(Color.BLACK);
                } else {
                    jtf.setForeground(Color.GRAY);
                }
            }
        });
        this.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // Closing the popup over empty text clears the selection and the field, then moves
                // focus back to the text pane.
                if ("".equals(jtf.getText())) {
                    setSelectedItem(null);
                    jtf.setEmpty();
                    jtf.getxFJTextPane().setText("");
                    jtf.getxFJTextPane().requestFocusInWindow();

                }
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });

        //获取label
        jtf = (XFInputPane) this.getEditor().getEditorComponent();
        jtf.setBorder(new EmptyBorder(0, 0, 0, 0));
        jtf.getxFJTextPane().setForeground(Color.GRAY);
        jtf.getxFJTextPane().styleSetup(0, 0, false, false);

        jtf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!placeholderText.equals(jtf.getText())) {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                }
                // Clears either the placeholder or the fixed prompt string when focus arrives, so
                // typing starts on an empty field.
                if (placeholderText.equals(jtf.getText()) || "请输入".equals(jtf.getText())) {
                    jtf.getxFJTextPane().setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                if ("".equals(jtf.getxFJTextPane().getText()) || placeholderText.equals(jtf.getxFJTextPane().getText())||"请输入".equals(jtf.getText())) {
                    jtf.getxFJTextPane().setForeground(Color.GRAY);
                } else {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);

                }
            }
        });
        jtf.setFont(FontUtil.getXFTextFont());
        //监听文本变动
        jtf.getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                changeText();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                changeText();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                changeText();
            }

            // Every insert, remove or attribute change passes the current text, as both code and
            // value, to the editor, so free input is treated as an item.
            public void changeText() {
                String text = jtf.getxFJTextPane().getText();
                comboBoxFindEditor.setItem(new Item(text, text));
            }
        });
        // Unlike XFComboboxFind, typing is always enabled here.
        this.setEditable(true);
        jtf.setEnabled(true);
        jtf.getxFJTextPane().setRequestFocusEnabled(true);
    }

    /**
     * 文本被清空时恢复全部选项
     */
    private void handlerDocumentEvent(DocumentEvent e) {
        Document document = e.getDocument();
        try {
            String text = document.getText(0, document.getLength());
            // Only blank text restores every entry from items, clears the selection and hides the
            // popup.
            if (StringUtils.isBlank(text)) {
                removeAllItems();
                for (Item item : items) {
                    addItem(item);
                }
                jtf.getxFJTextPane().setText("");
                jtf.setText("");
                setSelectedItem(null);
                hidePopup();
            }
        } catch (BadLocationException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 设置输入框的占位提示
     *
     * @param placeholder 占位提示
     */
    public void setPlaceholder(String placeholder) {
        // Sets the text pane's own placeholder, which is separate from the placeholderText field
        // that the focus listener compares against.
        jtf.getxFJTextPane().setPlaceholder(placeholder);
    }

    /**
     * 设置占位文本
     */
    public void setPlaceholderText(String placeholderText) {
        this.placeholderText = placeholderText;
    }

}
