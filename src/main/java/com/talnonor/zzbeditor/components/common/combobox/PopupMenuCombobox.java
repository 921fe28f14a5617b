/*
 * A text-pane input that, when clicked, opens a popup list of Item choices below or above itself
 * and writes the chosen item values back as its own text. In single mode a list selection listener
 * takes one item, closes the popup and notifies listener; in multi mode a mouse listener toggles
 * each item's checkbox, keeps the chosen items in multiItemStr and notifies multiListener with a
 * 1/0 flag. Registered select actions run on each choice or uncheck; the built-in one shows, hides
 * or clears a secondary "other" text pane for codes "11", "08" and "09". The list must exist
 * before initProp, which wraps jList into the popup. Edits in the other pane fire the same
 * notifications.
 */
package com.talnonor.zzbeditor.components.common.combobox;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.input.fund.XFIfundTable;
import com.talnonor.zzbeditor.components.input.insurance.XFIinsuranceTable;
import com.talnonor.zzbeditor.components.input.stock.XFIstockTable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeEvent;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.MatteBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionListener;

import org.apache.commons.lang3.StringUtils;

public class PopupMenuCombobox extends XFInputPane {
    /**
     * Popup holding jList inside a scroll pane; created in initProp.
     */
    private TreePopup popupMenu;
    /**
     * Free-text pane placed in grid row 1 below the main text, hidden until an item with code 11,
     * 08 or 09 is chosen; its text travels with every change event.
     */
    private XFInputPane otherTextPane;
    private CustomerValueChangeListener listener;
    private CustomerValueChangeListener multiListener;
    private JList<Item> jList;
    /**
     * Items currently chosen, in click order; the single-mode selection listener clears it and
     * adds exactly one item.
     */
    private List<Item> multiItemStr = new ArrayList<>();
    /**
     * Set false while the combobox rewrites its own text and runs actions, so the list listeners
     * ignore events raised meanwhile; restored to true afterwards.
     */
    private boolean treeSelectFlag = true;
    /**
     * Full-width comma placed between displayed names, each followed by a newline.
     */
    public static String conjunction_cn = "，";
    /**
     * Separator used to split the id string passed to setAllName.
     */
    public static String conjunction_en = ",";
    private boolean multiFlag;
    /**
     * Code of the item selected when the popup was last opened; in single mode, picking that same
     * special code again keeps the other pane's text instead of clearing it.
     */
    private String oldVal = "";

    private List<PopupMenuComboboxSelectAction> popupMenuComboboxSelectActions = new ArrayList<>();

    /**
     * 返回其他选项输入框
     */
    public XFInputPane getOtherTextPane() {
        return otherTextPane;
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        if (otherTextPane != null) {
            otherTextPane.setBackground(bg);
        }
    }

    public PopupMenuCombobox() {
        initComponents();
        initProp(false);
    }

    public PopupMenuCombobox(boolean editable) {
        initComponents();
        initProp(editable);
    }

    /**
     * The list must come from the callback and be configured before initProp, because initProp
     * builds the popup around jList.
     */
    public PopupMenuCombobox(ItemCallBackDo<JList> listenerRunAbleDo, boolean multiFlag) {
        this.multiFlag = multiFlag;
        initTree(listenerRunAbleDo);
        initComponents();
        initProp(false);
    }

    public void setListener(CustomerValueChangeListener listener) {
        this.listener = listener;
    }

    public void setMultiListener(CustomerValueChangeListener listener) {
        this.multiListener = listener;
    }

    public CustomerValueChangeListener getMultiListener() {
        return multiListener;
    }

    /**
     * Single-mode notification carrying the list's current selection and the trimmed other-pane
     * text.
     */
    private void fireValueChanged() {
        if (listener != null) {
            listener.onValueChanged(
                    new CustomerValueChangeEvent(this,
                            jList.getSelectedValue(),
                            StringUtils.trim(otherTextPane.getText())));
        }
    }

    /**
     * Called on every other-pane edit; in multi mode the flag -1 marks a text edit rather than a
     * check or uncheck.
     */
    private void valueChanged() {
        if (!multiFlag) {
            fireValueChanged();
        } else {
            fireValueChanged(-1, jList.getSelectedValue());
        }
    }

    /**
     * @param flag 0=取消 1=选中
     */
    public void valueChanged(int flag) {
        if (!multiFlag) {
            fireValueChanged();
        } else {
            fireValueChanged(flag, jList.getSelectedValue());
        }
    }

    /**
     * Multi-mode notification; unlike single mode the other-pane text is sent untrimmed.
     */
    private void fireValueChanged(int flag, Item item) {
        if (multiListener != null) {
            multiListener.onValueChanged(
                    new CustomerValueChangeEvent(this,
                            item,
                            otherTextPane.getText(),
                            flag));
        }
    }

    /**
     * Restores a multi-selection from a comma-separated id string: "a,11" checks the item whose
     * ISpousePojo id is "a" and the code-11 item, shows the other pane with trimmed ownerInput,
     * and sets the text to "NameA，\nOtherName". Unknown ids are skipped, checkboxes of items not
     * named are left as they are, and an empty or null spouseId changes nothing.
     */
    public void setAllName(String name, String spouseId, String ownerInput) {
        if (StrUtil.isNotEmpty(spouseId)) {
            multiItemStr.clear();
            ListModel<Item> model = jList.getModel();
            int size = model.getSize();
            List<String> showNameList = new ArrayList<>();
            Map<String, Item> map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                Item elementAt = model.getElementAt(i);
                Object data = elementAt.getData();
                // The cast runs before the code check, so every item's data must be an
                // ISpousePojo.
                ISpousePojo spousePojo = (ISpousePojo) data;
                //“其他”选项按code 11存入，其余按id存入
                if (ObjectUtil.equal("11", elementAt.getCode())) {
                    map.put("11", elementAt);
                } else {
                    map.put(spousePojo.getId(), elementAt);
                }
            }
            String[] spouseIdSplits = spouseId.split(conjunction_en);
            for (String spouseIdSplit : spouseIdSplits) {
                Item item = map.get(spouseIdSplit);
                if (item != null) {
                    item.getJCheckBox().setSelected(true);
                    showNameList.add(item.getValue());
                    if (ObjectUtil.equal("11", item.getCode())) {
                        otherTextPane.setVisible(true);
                        otherTextPane.setText(StringUtils.trim(ownerInput));
                    }

                    multiItemStr.add(item);
                }
            }
            //文字换行
            showNameList = showNameList.stream().map(t -> t.replaceFirst("（", "\n（")).collect(Collectors.toList());
            setText(StrUtil.join(conjunction_cn + "\n", showNameList));
        }
    }

    /**
     * Makes the main pane unfocusable and click-driven, builds the popup, registers the default
     * select action, and wires the other pane so every edit fires a notification and its text is
     * trimmed on focus loss.
     */
    public void initProp(boolean editable) {
        otherTextPane.getxFJTextPane().setMaxLength(50);
        getxFJTextPane().setFocusable(false);
        getxFJTextPane().setForeground((Color) UIManager.get("XFText.Color"));
        getxFJTextPane().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                PopupMenuCombobox.this.thisMouseClicked(e);
            }
        });
        // If jList is still null here the popup stays empty until refreshPopupMenu adds a list.
        popupMenu = new TreePopup(jList);
        // Default action. Single mode: codes 11/08/09 show the other pane, clearing its text only
        // when the code differs from oldVal; any other code clears and hides it. Multi mode:
        // checking those codes shows the pane, unchecking clears and hides it.
        addPopupMenuComboboxSelectAction(new PopupMenuComboboxSelectAction() {
            @Override
            public void selected(Item item) {
                String code = item.getCode();
                if (!multiFlag) {
                    if (ObjectUtil.equal(code, "11") || ObjectUtil.equal(code, "08") || ObjectUtil.equal(code, "09")) {
                        if (!code.equals(oldVal)) {
                            otherTextPane.setEmpty();
                        }
                        otherTextPane.setVisible(true);
                    } else {
                        otherTextPane.setEmpty();
                        otherTextPane.setVisible(false);
                    }
                } else {
                    if (ObjectUtil.equal(code, "11") || ObjectUtil.equal(code, "08") || ObjectUtil.equal(code, "09")) {
                        otherTextPane.setVisible(true);
                    }
                }
            }

            @Override
            public void unSelected(Item item) {
                String code = item.getCode();
                if (multiFlag) {
                    if (ObjectUtil.equal(code, "11") || ObjectUtil.equal(code, "08") || ObjectUtil.equal(code, "09")) {
                        otherTextPane.setEmpty();
                        otherTextPane.setVisible(false);
                    }
                }
            }
        });
        // Every document change, including the trim on focus loss, re-fires a change notification.
        otherTextPane.getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                valueChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                valueChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                valueChanged();
            }
        });
        otherTextPane.getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Replacing the text triggers remove and insert events, each of which notifies
                // listeners.
                otherTextPane.getxFJTextPane().setText(StringUtils.trim(otherTextPane.getxFJTextPane().getText()));
            }
        });
    }

    /**
     * The callback supplies the list; call before initProp so the popup contains it.
     */
    public void initTree(ItemCallBackDo<JList> listenerRunAbleDo) {
        jList = listenerRunAbleDo.doThing();
        initTreeProp();
    }

    /**
     * Multi mode reacts to clicks because state is held in each item's checkbox; single mode
     * reacts to selection changes.
     */
    public void initTreeProp() {
        if (multiFlag) {
            jList.setCellRenderer(new MultiCellRenderer());
            jList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            jList.addMouseListener(getMultiSelectionListener());
        } else {
            jList.setCellRenderer(new CellRenderer());
            jList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            jList.addListSelectionListener(getSelectionListener());
        }
        Color color = new Color(0x2675bf);
        jList.setSelectionBackground(color);
    }

    /**
     * Rebuilds the popup content, e.g. after setJList replaced the list; removeAll first because
     * addJlist always appends a new scroll pane.
     */
    public void refreshPopupMenu() {
        popupMenu.removeAll();
        popupMenu.addJlist(jList);
    }

    /**
     * Also empties the chosen items and the main text, without touching the items' checkboxes.
     */
    public void clearPopupMenu() {
        popupMenu.removeAll();
        popupMenu.addJlist(jList);
        multiItemStr.clear();
        setTextEmpty();
    }

    protected ListSelectionListener getSelectionListener() {
        return e -> {
            // 只响应用户操作，忽略自动调整
            if (!e.getValueIsAdjusting()) {
                // Ignores selection events raised while the combobox updates itself.
                if (!treeSelectFlag) return;
                //使用getSelectedIndex的话，如果有多个值就只会拿到第一个
                int selectedIndex = jList.getSelectedIndex();
                if (selectedIndex != -1) {
                    multiItemStr.clear();
                    ListModel<Item> model = jList.getModel();
                    Item item = model.getElementAt(selectedIndex);
                    treeSelectFlag = false;
                    String value = item.getValue();
                    //文字换行
                    value= value.replaceFirst("（","\n（");
                    setText(value);
                    // Actions run before the notification so the other pane is already shown or
                    // cleared when listeners read it.
                    selected(item);
                    multiItemStr.add(item);
                    treeSelectFlag = true;
                    // The popup is visible when the user picks, so this toggle closes it.
                    popupMenu.togglePopup();
                    fireValueChanged();
                }
            }
        };
    }

    protected MouseListener getMultiSelectionListener() {
        return new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (!treeSelectFlag) return;
                int index = jList.locationToIndex(e.getPoint());
                if (index != -1) {
                    Item elementAt = jList.getModel().getElementAt(index);
                    // doClick toggles the item's checkbox; the state after the click decides
                    // whether the item is added or removed.
                    elementAt.getJCheckBox().doClick();
                    jList.repaint();
                    boolean selected = elementAt.getJCheckBox().isSelected();
                    if (selected) {
                        multiItemStr.add(elementAt);
                        selected(elementAt);
                        fireValueChanged(1, elementAt);
                    } else {
                        multiItemStr.remove(elementAt);
                        unSelected(elementAt);
                        fireValueChanged(0, elementAt);
                    }
                    treeSelectFlag = false;
                    // Display text is rebuilt from multiItemStr in click order: checking "A" then
                    // "B（x）" gives "A，\nB\n（x）".
                    List<String> collect = multiItemStr.stream().map(Item::getValue).collect(Collectors.toList());
                    //文字换行
                    collect = collect.stream().map(t -> t.replaceFirst("（", "\n（")).collect(Collectors.toList());
                    String joinStr = StrUtil.join(conjunction_cn + "\n", collect);
                    //没有勾选任何项时置空
                    if (StrUtil.isEmpty(joinStr)) {
                            setEmpty();
                    } else {
                        setText(joinStr);
                    }
                    treeSelectFlag = true;
                }
            }
        };
    }

    /**
     * Returns the internal list itself, so a caller's changes alter the combobox's chosen items.
     */
    public List<Item> getSelectedItems() {
        return multiItemStr;
    }

    public void addPopupMenuComboboxSelectAction(PopupMenuComboboxSelectAction popupMenuComboboxSelectAction) {
        popupMenuComboboxSelectActions.add(popupMenuComboboxSelectAction);
    }

    /**
     * Runs every registered action in registration order, the default one from initProp first.
     */
    private void selected(Item item) {
        for (PopupMenuComboboxSelectAction popupMenuComboboxSelectAction : popupMenuComboboxSelectActions) {
            popupMenuComboboxSelectAction.selected(item);
        }
    }

    private void unSelected(Item item) {
        for (PopupMenuComboboxSelectAction popupMenuComboboxSelectAction : popupMenuComboboxSelectActions) {
            popupMenuComboboxSelectAction.unSelected(item);
        }
    }

    @Override
    protected void thisMouseClicked(MouseEvent e) {
        // Clicks on a disabled label open nothing.
        if (!isXFInputLabelEnabled()) {
            return;
        }
        showPopupMenu(this);
    }

    /**
     * 绘制combobox弹出菜单
     *
     * @param component 一般是当前组件请使用this
     */
    public void showPopupMenu(Component component) {
        Container parent = component.getParent();
        // Inside stock, fund or insurance tables the popup is refused, and focus taken instead,
        // when a row's serialNum does not match its position: with 3 rows, row 0 holding "2" gives
        // 2 != 1 and 2 <= 3, so it stops; "7" exceeds 3 and passes. A blank or absent serialNum
        // leaves num at -1, which always stops.
        if (parent instanceof XFIstockTable || parent instanceof XFIfundTable || parent instanceof XFIinsuranceTable) {
            List<XFrow> dataModel = null;
            if (parent instanceof XFIstockTable) {
                dataModel = ((XFIstockTable) parent).getDataModel();
            } else if (parent instanceof XFIfundTable) {
                dataModel = ((XFIfundTable) parent).getDataModel();
            } else {
                dataModel = ((XFIinsuranceTable) parent).getDataModel();
            }
            for (int i = 0; i < dataModel.size(); i++) {
                int num = -1;
                XFDefaultRow xFrow = (XFDefaultRow) dataModel.get(i);
                for (JComponent jComponent : xFrow.getRowModel()) {
                    if (!jComponent.getName().contains("serialNum")) {
                        continue;
                    }
                    String text = ((XFInputPane) jComponent).getText();
                    if (StringUtils.isNotBlank(text)) {
                        num = Integer.valueOf(text);
                    }
                    break;
                }
                if (num != i + 1 && num <= dataModel.size()) {
                    this.requestFocusInWindow();
                    return;
                }
            }
        }
        // Remembers the code chosen before opening so the default action can tell whether a
        // special code changed.
        if (jList != null && jList.getSelectedValue()!= null) {
            oldVal = jList.getSelectedValue().getCode();
        }
        // Runs later on the event thread; the first getLocationOnScreen throws when the component
        // is not showing, which skips the popup but still requests focus.
        SwingUtilities.invokeLater(() -> {
            try {
                //组件未显示在屏幕上时会抛出IllegalComponentStateException
                getLocationOnScreen();
                // Width is 360 px or the component's width if wider; the height stays at the
                // popup's preferred height.
                int w = 360;
                int h = getHeight();
                if (component.getSize().width > w) {
                    w = component.getSize().width;
                }
                popupMenu.setPreferredSize(new Dimension(w, popupMenu.getPreferredSize().height));

                popupMenu.setFocusable(false);
                //屏幕下端展示不下
                Toolkit defaultToolkit = Toolkit.getDefaultToolkit();
                Dimension screenSize = defaultToolkit.getScreenSize();
                Point locationOnScreen = getLocationOnScreen();
                // E.g. y=700, height 30, popup 300, screen 900: 1030 > 900, so the popup opens at
                // -300, directly above the component.
                if (locationOnScreen.y + getHeight() + popupMenu.getPreferredSize().height > screenSize.getHeight()) {
                    // 如果下边不够显示popListHeight高度，则显示在上边
                    h = -popupMenu.getPreferredSize().height;
                    popupMenu.show(component, 0, h);
                } else {
                    popupMenu.show(component, 0, h);
                }
            } catch (IllegalComponentStateException e){
                // 组件不可见时不弹出菜单
            }
            this.requestFocusInWindow();
        });
    }

    public void initComponents() {
        // Other pane sits in row 1 under the main text, hidden at first, with a one-pixel top
        // border and a 50-character limit.
        otherTextPane = new XFInputPane();
        add(otherTextPane, new GridBagConstraints(0, 1, 1, 1, 10.0, 20.0,
                10, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        otherTextPane.setVisible(false);
        otherTextPane.setBorder(new MatteBorder(1, 0, 0, 0, UIManager.getColor("XFTitle.Color")));
        otherTextPane.getxFJTextPane().setMaxLength(50);
    }

    public TreePopup getPopupMenu() {
        return popupMenu;
    }

    public JList<Item> getJList() {
        return jList;
    }

    public void setJList(JList<Item> jList) {
        this.jList = jList;
    }

    public boolean isMultiFlag() {
        return multiFlag;
    }

    /**
     * Popup with a black border and fixed 300 px preferred height that shows the list in its
     * centre.
     */
    class TreePopup extends JPopupMenu {
        protected JScrollPane scrollPane;
        protected MouseMotionListener mouseMotionListener;
        protected MouseListener mouseListener;

        public TreePopup(JList jList) {
            setBorder(BorderFactory.createLineBorder(Color.black));
            setPreferredSize(new Dimension(getPreferredSize().width, 300));
            setLayout(new BorderLayout());
            addJlist(jList);
        }

        /**
         * Each call adds another scroll pane, so callers remove the old content first; a null list
         * adds nothing.
         */
        public void addJlist(JList jList) {
            if (jList != null) {
                scrollPane = new JScrollPane(jList);
                scrollPane.setBorder(null);
                add(scrollPane, "Center");
            }
        }

        /**
         * Hiding only changes visibility.
         */
        @Override
        public void hide() {
            setVisible(false);
        }

        protected JList list = new JList();

        /**
         * Flips visibility without repositioning; used to close the popup after a single-mode
         * pick.
         */
        protected void togglePopup() {
            if (isVisible())
                hide();
            else
                show();
        }
    }

    /**
     * Draws each item's own checkbox, so checked state lives on the Item; the one panel is
     * refilled for every cell.
     */
    class MultiCellRenderer extends JPanel implements ListCellRenderer<Item> {
        public MultiCellRenderer() {
            setLayout(new BorderLayout());
        }

        @Override
        public Component getListCellRendererComponent(JList<? extends Item> list, Item value, int index, boolean isSelected, boolean cellHasFocus) {
            JCheckBox jCheckBox = value.getJCheckBox();
            jCheckBox.setFocusPainted(false);
            jCheckBox.setFont(UIManager.getFont("XFText.Font"));
            setOpaque(false);
            removeAll();
            add(jCheckBox, BorderLayout.WEST);
            revalidate();
            repaint();
            return this;
        }
    }

    /**
     * Shows each item's value as plain text in the configured font, with no icon.
     */
    class CellRenderer extends DefaultListCellRenderer {

        @Override
        public Component getListCellRendererComponent(JList jList, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component listCellRendererComponent = super.getListCellRendererComponent(jList, value, index, isSelected, cellHasFocus);
            listCellRendererComponent.setFont(UIManager.getFont("XFText.Font"));
            Item vo = (Item) value;
            setText(vo.getValue());
            setIcon(null);
            return this;
        }
    }

}
