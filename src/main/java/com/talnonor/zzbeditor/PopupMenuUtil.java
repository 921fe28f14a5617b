/*
 * Attaches a right-click menu with copy, paste and cut to text components. The add overloads fan
 * out: generic components are sorted into XFCheckboxPanel or JTextComponent, checkbox panels hand
 * over their text areas, and every path ends in add(JTextComponent), which builds a separate menu
 * for each component. The items are enabled afresh each time the popup opens, from the current
 * selection and clipboard. Paste treats text listed in nullTexts as empty and replaces it
 * entirely.
 */
package com.talnonor.zzbeditor;

import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;

import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.apache.commons.collections4.CollectionUtils;

public class PopupMenuUtil {

    /**
     * Null counts as unfilled; any other text counts only on an exact match with an entry.
     */
    private static boolean isNullText(String text){
        if(text==null){
            return true;
        }
        return nullTexts.contains(text);
    }

    /**
     * null text表，如果获取内容在其中，则视为未填写
     */
    private static final Set<String> nullTexts = new HashSet<String>(){{
        // Placeholder text shown in an empty field; a field holding exactly this is treated as not
        // filled in.
        add("请填写具体地址");
    }};

    /**
     * JComponent右键菜单
     * @param components 组件列表,支持XFCheckboxPanel,JTextComponent
     */
    public static void add(JComponent... components) {
        // Components of any other type are skipped.
        for (JComponent component : components) {
            if (component instanceof XFCheckboxPanel) {
                XFCheckboxPanel xfCheckboxPanel = (XFCheckboxPanel) component;
                add(xfCheckboxPanel);
            } else if (component instanceof JTextComponent) {
                JTextComponent jTextComponent = (JTextComponent) component;
                add(jTextComponent);
            }
        }
    }

    /**
     * JTextComponent右键菜单
     * @param components JTextComponent列表
     */
    public static void add(JTextComponent... components) {
        // Each element's static type is JTextComponent, so this calls the single-component
        // overload.
        for (JTextComponent component : components) {
            add(component);
        }
    }

    /**
     * XFCheckboxPanel右键菜单(只给其中的文本框添加)
     * @param checkboxPanel XFCheckboxPanel
     */
    public static void add(XFCheckboxPanel checkboxPanel) {
        // Only the panel's text areas get a menu; a null or empty list adds nothing.
        List<XFtextArea> xFtextAreas = checkboxPanel.getTextArea();
        if (CollectionUtils.isEmpty(xFtextAreas)) {
            return;
        }
        for (XFtextArea xFtextArea : xFtextAreas) {
            add(xFtextArea);
        }
    }

    /**
     * JTextComponent右键菜单
     * @param component JTextComponent
     */
    public static void add(JTextComponent component) {
        Font font = UIManager.getFont("fontFangSongPlain22");

        JMenuItem copy = new JMenuItem("复制");
        copy.setFont(font);
        copy.addActionListener(e -> component.copy());

        JMenuItem paste = new JMenuItem("粘贴");
        paste.setFont(font);
        // Text that is null or a placeholder is replaced whole by the clipboard string, so the
        // placeholder does not stay next to the pasted text; otherwise a normal paste at the
        // caret. Focus then returns to the field.
        paste.addActionListener(e -> {
            if(isNullText(component.getText())){
                component.setText(getClipboardText(component));
            }else{
                component.paste();
            }
            component.requestFocusInWindow();
        });

        JMenuItem cut = new JMenuItem("剪切");
        cut.setFont(font);
        cut.addActionListener(e -> component.cut());

        JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(copy);
        popupMenu.add(paste);
        popupMenu.add(cut);

        // Keeps the popup from taking keyboard focus, so the component's caret and selection stay
        // in place while an item is chosen.
        popupMenu.setFocusable(false);

        component.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // A disabled component shows no menu; copy and cut follow the same selection rule,
                // and paste depends on the clipboard at that moment.
                if (e.isPopupTrigger()) {
                    if (!e.getComponent().isEnabled())
                        return;
                    copy.setEnabled(canCopy(component));
                    paste.setEnabled(canPaste(component));
                    cut.setEnabled(canCopy(component));
                    popupMenu.show(e.getComponent(), e.getX(), e.getY());
                }
            }
        });

    }

    /**
     * Returns null when the clipboard holds no string or reading it throws, including the case
     * where getContents returns null.
     */
    private static String getClipboardText(JTextComponent component){
        Clipboard clipboard = component.getToolkit().getSystemClipboard();
        Transferable content = clipboard.getContents(component);
        try {
            Object object = content.getTransferData(DataFlavor.stringFlavor);
            if(!(object instanceof String)){
                return null;
            }
            return (String)object;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断可以复制
     */
    private static boolean canCopy(JTextComponent component) {
        // A selection is non-empty exactly when its start and end differ.
        boolean b = false;
        int start = component.getSelectionStart();
        int end = component.getSelectionEnd();
        if (start != end) {
            b = true;
        }
        return b;
    }

    /**
     * 判断可以粘贴
     */
    private static boolean canPaste(JTextComponent component) {
        // Any failure while reading the clipboard leaves the result false.
        boolean b = false;
        Clipboard clipboard = component.getToolkit().getSystemClipboard();
        Transferable content = clipboard.getContents(component);
        try {
            Object object = content.getTransferData(DataFlavor.stringFlavor);
            if(object instanceof String){
                b = true;
            }
        } catch (Exception e) {

        }
        return b;
    }
}
