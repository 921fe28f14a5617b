/*
 * Builds a bordered panel of icon check boxes from a list of Item objects, one box per item, all
 * in a single ButtonGroup so at most one is selected at a time. initComponents does the building
 * and wires mouse listeners that let a second click on the chosen box clear it, with the last
 * chosen code tracked in preValue. An item whose getAddText is true is placed beside a shared text
 * area, which is enabled only while that box is chosen. Callers read the choice through
 * getSelectValue, getSelectItem and getInputText, and restore it through setSelectValue and
 * setInputText. getCheckBox and getTextArea find the controls by searching one panel level deep.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 自定义checkbox组件
 */
public class XFCheckboxPanelFlow extends JPanel {
    private static Font font = UIManager.getFont("XFCheckBox1.Font");
    private static Color lineColor = UIManager.getColor("XFTitle.Color");
    /**
     * Code of the box last chosen by a click or by setSelectValue. A click on a box whose code
     * equals it is taken as a request to clear the selection; null means nothing is chosen.
     */
    private   String preValue = null;
    private MouseAdapter mouseAdapter;
    /**
     * initComponents replaces this with a new group on every build, so a group passed to setGroup
     * lasts only until the next rebuild.
     */
    private ButtonGroup group = new ButtonGroup();
    /**
     * 默认item
     */
    private List<Item> itemList = new ArrayList<>();
    private Integer total = 1;
    /**
     * Follows the enabled state set by setEnabled. While it is false, choosing the text-backed box
     * leaves its text area disabled.
     */
    private boolean noCheck = true;

    /**
     * Starts with an empty item list, so the panel has no boxes until updateComponent is called
     * with items.
     */
    public XFCheckboxPanelFlow() {
        initComponents(itemList);
    }

    /**
     * 更新
     *
     * @param itemList
     */
    public void updateComponent(List<Item> itemList) {
        // An empty or null list leaves the current boxes in place. The new items are not stored in
        // itemList, so a later resetComponent goes back to the constructor's items.
        if (CollectionUtil.isNotEmpty(itemList)) {
            // Children must be removed first because initComponents only adds; revalidate and
            // repaint then lay out and show the new boxes.
            this.removeAll();
            initComponents(itemList);
            this.revalidate();
            this.repaint();
        }
    }

    /**
     * 清空数据
     *
     * @param listener
     */
    public void resetComponent(ActionListener listener) {
        // Rebuilds from the itemList field, which holds the constructor's items, dropping any
        // selection, text and listeners attached to the old boxes.
        this.removeAll();
        initComponents(itemList);
        // Only direct children are scanned, so a box that sits in a panel with its text area does
        // not receive the listener.
        if (listener != null) {
            for (Component cop : this.getComponents()) {
                if (cop instanceof JCheckBox) {
                    ((JCheckBox) cop).addActionListener(listener);
                }
            }
        }
        // Reset so that the first click on any new box counts as a choice, not a clear.
        preValue = null;
        this.revalidate();
        this.repaint();
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        for (Component c : getComponents()) {
            c.setBackground(bg);
        }
    }

    /**
     * 取checkbox的值
     *
     * @return
     */
    public String getSelectValue() {
        // The group allows at most one selected box, so this returns that box's action command
        // (the item's code), or null when none is selected.
        String code = null;
        for (JCheckBox checkBox : getCheckBox()) {
            if (checkBox.isSelected()) {
                code = checkBox.getActionCommand();
            }
        }
        return code;
    }

    /**
     * 取选中的item的值
     *
     * @return
     */
    public Item getSelectItem() {
        Item item = new Item();
        Component[] components = this.getComponents();
        // Only direct children are checked, so a selected box inside a text panel leaves the
        // returned Item unfilled. With nothing selected, the Item is returned as newly
        // constructed.
        for (Component cop : components) {
            if (cop instanceof JCheckBox && ((JCheckBox) cop).isSelected()) {
                // Keeps only characters in the CJK range U+4E00 to U+9FA5, which strips the html
                // wrapper added in initComponents along with any digits, Latin letters or
                // punctuation. For example, <html>是</html> becomes 是.
                String regex = "[^\\u4e00-\\u9fa5]";
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(((JCheckBox) cop).getText());
                item.setValue(matcher.replaceAll(""));
                item.setCode(((JCheckBox) cop).getActionCommand());
            }
        }
        return item;
    }

    /**
     * 获取 otherTextArea的值
     *
     * @return
     */
    public String getInputText() {
        String text = null;
        // Only the first text area found is read; null means the panel has none.
        if (getTextArea().size() > 0) {
            JTextArea area = getTextArea().get(0);
            text = area.getText();
        }
        return text;
    }

    /**
     * 设置checkbox的选中状态
     */
    public void setSelectValue(String code) {
        // preValue follows the given code, so the next click on that same box clears it.
        this.preValue = code;
        if (StringUtils.isBlank(code)) {
            group.clearSelection();
        } else {
            code = code == null ? "" : code;
            for (JCheckBox checkBox : getCheckBox()) {
                if (checkBox.getActionCommand().equals(code)) {
                    checkBox.setSelected(true);
                    // doClick fires the box's action listeners, such as those added by
                    // resetComponent, and the group keeps its selected member selected. It fires
                    // no mouse listeners, so the text area is not enabled here.
                    checkBox.doClick();
                } else {
                    if (checkBox.isSelected()) {
                        checkBox.setSelected(false);
                    }
                }
            }
        }
    }

    /**
     * 给其他输入框写内容
     *
     * @param text
     */
    public void setInputText(String text) {
        // Blank text is ignored, leaving the area unchanged. Otherwise the first text area is
        // filled and enabled even if its box is not chosen.
        if (StringUtils.isNotBlank(text)) {
            if (getTextArea().size()>0){
                JTextArea area = getTextArea().get(0);
                area.setText(text);
                area.setEnabled(true);
            }
        }
    }

    /**
     * 禁用checkbox
     */
    public void setItemDisable(Item item) {
        // With a null item every box is disabled; otherwise only the first box whose code equals
        // item.getCode() is disabled.
        for (JCheckBox cop : getCheckBox()) {
            if (item != null) {
                if (cop.getActionCommand().equals(item.getCode())) {
                    cop.setEnabled(false);
                    break;
                }
            } else {
                cop.setEnabled(false);
            }
        }
    }

    /**
     * Mirror of setItemDisable: a null item enables every box, otherwise only the first box with a
     * matching code.
     */
    public void setItemEnable(Item item) {
        for (JCheckBox cop : getCheckBox()) {
            if (item != null) {
                if (cop.getActionCommand().equals(item.getCode())) {
                    cop.setEnabled(true);
                    break;
                }
            } else {
                cop.setEnabled(true);
            }
        }
    }

    /**
     * Does the same as setItemDisable.
     */
    public void setItemEnableNo(Item item) {
        for (JCheckBox cop : getCheckBox()) {
            if (item != null) {
                if (cop.getActionCommand().equals(item.getCode())) {
                    cop.setEnabled(false);
                    break;
                }
            } else {
                cop.setEnabled(false);
            }
        }
    }

    /**
     * The list must be non-null. Its items are copied into itemList so that resetComponent can
     * rebuild from them later.
     */
    public XFCheckboxPanelFlow(List<Item> itemList) {
        this.itemList.addAll(itemList);
        setBorder(BorderFactory.createLineBorder(lineColor, 1));
        initComponents(itemList);
    }

    /**
     * 返回单个多选
     *
     * @param type
     * @return
     */
    public static ArrayList<Item> checkList(String type, int input) {
        ArrayList<Item> arrayList = new ArrayList<>();
        // Codes come from ConstantCacheUtils for the given type, in the order it returns them, and
        // every item gets 2 as its third argument.
        List<SysCodePojo> biaoqian = ConstantCacheUtils.getSysCodeList(type);
        // The fourth Item argument is true only for the last code, and only when input is 1. With
        // three codes and input 1, just the third gets true. An empty code list gives an empty
        // result.
        for (int i = 0; i < biaoqian.size(); i++) {
            if (i == biaoqian.size() - 1) {
                if (input == 1) {
                    arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, true));
                } else {
                    arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
                }
            } else {
                arrayList.add(new Item(biaoqian.get(i).getCode(), biaoqian.get(i).getCodeName(), 2, false));
            }
        }
        return arrayList;
    }

    /**
     * Two fixed items, codes 0 (否, no) and 1 (是, yes), both with the fourth argument false.
     */
    public static ArrayList<Item> trueOrFalse() {
        ArrayList<Item> arrayList = new ArrayList<>();
        arrayList.add(new Item("0", "否", 2, false));
        arrayList.add(new Item("1", "是", 2, false));
        return arrayList;
    }

    /**
     * 获取组件中的checkbox
     *
     * @return
     */
    public List<JCheckBox> getCheckBox() {
        // Looks at direct children and one level inside child panels, which is where boxes with a
        // text area sit; deeper nesting is not searched. The order follows the order in which
        // components were added.
        List<JCheckBox> res = new ArrayList<>();
        for (Component component : getComponents()) {
            if (component instanceof JCheckBox) {
                res.add((JCheckBox) component);
            } else if (component instanceof JPanel) {
                for (Component comp : ((JPanel) component).getComponents()) {
                    if (comp instanceof JCheckBox) {
                        res.add((JCheckBox) comp);
                    }
                }
            }
        }
        return res;
    }

    /**
     * 获取组件中的文本框
     *
     * @return
     */
    public List<JTextArea> getTextArea() {
        // Uses the same two-level search as getCheckBox, so it finds the text area placed in a
        // box's panel.
        List<JTextArea> res = new ArrayList<>();
        for (Component component : getComponents()) {
            if (component instanceof JTextArea) {
                res.add((JTextArea) component);
            } else if (component instanceof JPanel) {
                for (Component comp : ((JPanel) component).getComponents()) {
                    if (comp instanceof JTextArea) {
                        res.add((JTextArea) comp);
                    }
                }
            }
        }
        return res;
    }

    private void initComponents(List<Item> itemList) {
        // Runs before any box is added, so the overridden setBackground has no children to color
        // at this point.
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        FlowLayout layout = new FlowLayout(FlowLayout.LEFT, 5, 5);
        //多选
        group = new ButtonGroup();
        //文本框
        final XFtextArea text = new XFtextArea();
        // One text area serves the whole build. It is created even when no item asks for it, and
        // in that case it is never attached.
        text.setColumns(25);
        text.setMaxLength(50);
        for (Item item : itemList) {
            // The label is wrapped in html; getSelectItem later strips the tags with its character
            // filter.
            JCheckBox checkBox = createIconCheckBox("<html>" + item.getValue() + "</html>");
            checkBox.setActionCommand(item.getCode());
            checkBox.setSelected(false);
            checkBox.setFont(font);
            if (!item.getAddText()) {
                // Clicking the already chosen plain box (code equal to preValue) clears the group
                // and preValue; any other click records the new code. The shared text area is
                // cleared and disabled either way. For example, a click on A sets preValue to A,
                // and a second click on A clears it.
                checkBox.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        // The guard keeps a disabled box from changing preValue or the text area.
                        if (!checkBox.isEnabled()) {
                            return;
                        }
                        if (checkBox.getActionCommand().equals(preValue)) {
                            setSelectValue(null);
                        } else {
                            preValue = checkBox.getActionCommand();
                        }
                        text.setText("");
                        text.setEnabled(false);
                        text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                        text.setBackground(getBackground());
                    }
                });
                this.add(checkBox);
            } else {
                // The text-backed box and the text area share a gapless panel, which getCheckBox
                // and getTextArea search one level into.
                JPanel otherPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
                otherPanel.setBackground(getBackground());
                //文本框
                text.setFont(font);
                text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                text.setBackground(this.getBackground());
                text.setLineWrap(true);
                text.setVisible(true);
                text.setEnabled(false);
                // Gaining focus shows a full border. On loss, the underline style returns only if
                // the area is still enabled.
                text.addFocusListener(new FocusListener() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
                        text.requestFocusInWindow();
                        text.setBackground(getBackground());

                    }

                    @Override
                    public void focusLost(FocusEvent e) {
                        if (text.isEnabled()){
                            text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                            text.setBackground(getBackground());
                        }

                    }
                });
                //监听
                checkBox.addMouseListener(new MouseAdapter() {


                    @Override
                    public void mouseClicked(MouseEvent e) {
                        if (!checkBox.isEnabled()) {
                            return;
                        }
                        // A second click on the chosen box clears the selection and empties and
                        // disables the text. A first click enables and focuses the text only while
                        // the panel is enabled (noCheck true).
                        if (checkBox.getActionCommand().equals(preValue)) {
                            setSelectValue(null);
                            text.setText("");
                            text.setEnabled(false);
                            text.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK));
                            text.setBackground(getBackground());
                        } else {
                            preValue = checkBox.getActionCommand();
                            if (noCheck) {
                                text.setEnabled(true);
                                text.setBorder(BorderFactory.createLineBorder(lineColor, 1));
                                text.requestFocusInWindow();
                                text.setBackground(getBackground());
                            }
                        }
                    }
                });

                otherPanel.add(checkBox);
                otherPanel.add(text);
                this.add(otherPanel);
            }

            // Every box, plain or text-backed, joins the same group, which is what keeps the
            // choice single.
            group.add(checkBox);
        }

        // Left-aligned with 5-pixel gaps, so boxes wrap onto new rows when the panel is narrow.
        setLayout(layout);
    }

    /**
     * Attaches to the boxes present now, including those inside text panels. Boxes created by a
     * later updateComponent or resetComponent do not get it, although the adapter stays stored.
     */
    public void setSaveListener(MouseAdapter mouseAdapter) {
        this.mouseAdapter = mouseAdapter;
        for (JCheckBox cop : getCheckBox()) {
            cop.addMouseListener(this.mouseAdapter);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // noCheck follows the enabled state, so clicks on the text-backed box open its text area
        // only while the panel is enabled.
        this.noCheck = enabled;
        if (!enabled) {
            // The overridden setBackground colors direct children first. The loop then enables or
            // disables them and their children, giving each nested component its panel's color.
            // Enabling also enables the text area even when its box is not chosen.
            setBackground(UIManager.getColor("XFNoCheck.Color"));
            for (Component c : getComponents()) {
                c.setEnabled(enabled);
                if (c instanceof JPanel) {
                    for (Component child : ((JPanel) c).getComponents()) {
                        child.setEnabled(enabled);
                        child.setBackground(c.getBackground());
                    }
                }
            }
        } else {
            setBackground((Color) UIManager.get("XFWhite.Color"));
            for (Component c : getComponents()) {
                c.setEnabled(enabled);
                if (c instanceof JPanel) {
                    for (Component child : ((JPanel) c).getComponents()) {
                        child.setEnabled(enabled);
                        child.setBackground(c.getBackground());
                    }
                }
            }
        }
    }

    public JCheckBox createIconCheckBox(String text) {
        JCheckBox checkBox = new JCheckBox(text);
        // Icons are loaded from classpath image resources on every call.
        checkBox.setIcon(new ImageIcon(getClass().getResource("/image/checkbox-cancled.png")));
        checkBox.setSelectedIcon(new ImageIcon(getClass().getResource("/image/checkbox-selected.png")));
        return checkBox;
    }

    public String getPreValue() {
        return preValue;
    }

    /**
     * Changing it alters which box a click will treat as a clear request.
     */
    public void setPreValue(String preValue) {
        this.preValue = preValue;
    }

    public void setGroup(ButtonGroup group) {
        this.group = group;
    }

    public ButtonGroup getGroup() {
        return group;
    }
}
