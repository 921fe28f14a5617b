/*
 * Implements an editable stock picker that works in pairs: one box edits a stock code, its partner
 * edits the stock name, and each writes into the other's editor when a value is chosen or
 * confirmed. The full list comes from StockUtil.getList() and is loaded only once, on the first
 * focus or first popup. Confirmation on focus loss checks the text against
 * ConstantCacheUtils.getStockList(). Typing filters the list by substring and rebuilds the model
 * with item listeners detached, so the rebuild does not start a sync. Changes reach the registered
 * CustomerValueChangeListener either as a selected Item or as raw text, and the partner must be
 * set with setComboboxFindToStock before the box gets focus or opens its popup, because those
 * handlers use it without a null check.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.stock.CStockPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeEvent;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.StockUtil;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.MatteBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 可搜索的combobox
 */
public class XFComboboxFindToStock extends JComboBox {

    /**
     * Colour of the 1-pixel line border drawn around every box built with the two-argument
     * constructor.
     */
    private static Color lineColor = new Color(32, 130, 237, 255);
    /**
     * Editor component of this box; it is assigned only in the two-argument constructor, so the
     * other constructor leaves it null.
     */
    private XFInputPane jtf;
    /**
     * 用于模糊查询的保存原始数据结果集
     */
    private List<Item> items;
    /**
     * Last filtered text; keyReleased skips work while the text still equals it, so keys that do
     * not change the text (arrows, Shift) do not rebuild the list.
     */
    private String pretext = "";
    /**
     * true:输入框为代码，false：输入框为name
     */
    private boolean flag;

    // 是否模糊匹配
    private boolean mateFlag = false;

    /**
     * The listener is optional: both fire methods return silently while it is null.
     */
    public void setListener(CustomerValueChangeListener listener) {
        this.listener = listener;
    }

    private CustomerValueChangeListener listener;

    /**
     * Returns the paired box set through setComboboxFindToStock.
     */
    public XFComboboxFindToStock getOtherFindToStock() {
        return comboboxFindToStock;
    }

    public XFInputPane getJtf() {
        return jtf;
    }

    public void setComboboxFindToStock(XFComboboxFindToStock comboboxFindToStock) {
        this.comboboxFindToStock = comboboxFindToStock;
    }

    /**
     * Partner box whose editor this box overwrites: the name box when flag is true, the code box
     * when it is false.
     */
    private XFComboboxFindToStock comboboxFindToStock;

    /**
     * Reports a list selection: the event carries the selected Item and a null text, plus the
     * partner box.
     */
    private void fireValueChanged() {
        if (listener != null) {
            listener.onValueChanged(new CustomerValueChangeEvent(this, this.getSelectItemByCode(), null, comboboxFindToStock));
        }
    }

    /**
     * Reports typed or confirmed text with a null item; nothing is sent while InputReportPojo
     * holds no stock list, so text changes are dropped until that list is filled.
     */
    private void fireValueChangedToInput(String value) {
        if (listener != null && CollUtil.isNotEmpty(InputReportPojo.getInstance().getStockList())) {
            listener.onValueChanged(new CustomerValueChangeEvent(this, null, value, comboboxFindToStock));
        }
    }


    /**
     * true:输入框为代码，false：输入框为name
     * @param flag
     */
    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 重新装载input
     * @param text
     */
    public void refresh (String text) {
        // Empty text only greys the current content and leaves it in place; non-empty text
        // replaces it and shows it in black.
        if (StringUtils.isEmpty(text)) {
            this.jtf.getxFJTextPane().setForeground(Color.GRAY);

        }else {
            this.jtf.getxFJTextPane().setText(text);
            this.jtf.getxFJTextPane().setForeground(Color.BLACK);

        }
    }

    /**
     * Clears text and selection back to the grey empty state; the null selection produces no
     * SELECTED event, so the partner is left as it is.
     */
    public void reSize() {
        this.jtf.getxFJTextPane().setForeground(Color.GRAY);
        this.jtf.getxFJTextPane().setText("");
        this.setSelectedItem(null);
    }

    /**
     * Selects only on a single exact code match among the loaded items; no match, several matches,
     * or a list not yet loaded all fall through to writing the raw code into the editor. For
     * example, before loading, setSelectItemByCode("X") just shows "X".
     */
    public void setSelectItemByCode(String code) {
        boolean flag = false;
        if (CollUtil.isNotEmpty(this.items)) {
            List<Item> itemList = this.items.stream().filter(p -> p.getCode().equals(code)).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(itemList) && itemList.size() == 1) {
                flag = true;
                this.setSelectedItem(itemList.get(0));
            }
        }
        if(!flag){// 如果找不到，直接显示传入的值
            jtf.getxFJTextPane().setText(code);
        }
    }

    /**
     * Casts whatever the combobox holds as selected; null when nothing is selected.
     */
    public Item getSelectItemByCode() {

        return (Item) this.getSelectedItem();
    }

    /**
     * Builds a box with an empty list and the default editor; none of the listeners, the custom
     * editor or jtf are set up here.
     */
    public XFComboboxFindToStock() {
        super(new ArrayList().toArray());
        this.setEditable(true);
    }

    /**
     * Gives each XFInputPane child only a 1-pixel black bottom border, turning the box into an
     * underlined field.
     */
    public void setUnderLine() {
        MatteBorder matteBorder = BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);
        for (Component component : this.getComponents()) {
            if (component instanceof XFInputPane) {
                ((XFInputPane) component).setBorder(matteBorder);
                ((XFInputPane) component).setOpaque(true);
            }
        }
    }

    // 是否加载了数据标志
    private boolean isLoaded = false;
    // 是否尚未获取焦点或展开下拉框
    private boolean isFirst = true;

    /**
     * Model filled by loadData; filtering swaps in new models, so after the first search with
     * matches this field is no longer the model on screen.
     */
    private DefaultComboBoxModel<Item> model;

    /**
     * inputable makes the text editable and enables type-to-filter and prompt clearing; showFlag
     * is passed on to the CodeOnlyComboBoxEditor.
     */
    public XFComboboxFindToStock(Boolean inputable, Boolean showFlag) {
        super();
        // Font is read from the look-and-feel key XFText.Font and applied to both the combobox and
        // its text pane.
        Font font = UIManager.getFont("XFText.Font");

        // 给combobox添加鼠标滚轮监听
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));

        CodeOnlyComboBoxEditor boxEditor = new CodeOnlyComboBoxEditor();
        boxEditor.setFlag(showFlag);

        // The custom editor must be installed before jtf is read from getEditor() further down,
        // because jtf is cast to XFInputPane.
        this.setEditor(boxEditor);
        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);
        this.model = new DefaultComboBoxModel<>();
        this.setModel(this.model);
        // Starts with no selection so the empty model shows nothing chosen.
        this.setSelectedIndex(-1);
        this.setFont(font);
        this.setBorder(lineBorder);


        this.addItemListener(e -> {
            // Until the first focus or popup, selection events are ignored, so selections made
            // during setup neither overwrite the partner nor notify the listener.
            if(!isFirst) {
                if(e.getStateChange() ==ItemEvent.SELECTED){
                    // An empty editor or the 请选择 prompt means nothing real was entered, so the
                    // event only greys the text and leaves the partner as it is.
                    if("".equals(jtf.getText())||"请选择".equals(jtf.getText())){
                        jtf.setForeground(Color.GRAY);
                    }else {
                        Item item = (Item) e.getItem();
                        jtf.setText(item.getCode());
                        boxEditor.setItem(item);

                        // The item value is split on six spaces; the code box sends the part after
                        // the separator to the name box, the name box sends the part before it to
                        // the code box. For a value "A      B", a selection in the code box writes
                        // "B" into its partner.
                        if (this.flag) {
                            XFInputPane nameJtf = (XFInputPane) this.comboboxFindToStock.getEditor().getEditorComponent();
                            nameJtf.setText(item.getValue().split("      ")[1]);
                            nameJtf.setForeground(Color.BLACK);
                        }else {
                            XFInputPane codeJtf = (XFInputPane) this.comboboxFindToStock.getEditor().getEditorComponent();
                            codeJtf.setText(item.getValue().split("      ")[0]);
                            codeJtf.setForeground(Color.BLACK);

                        }
                        // Notifies only after both editors have been updated, so the listener sees
                        // the pair in step.
                        fireValueChanged();
                        this.jtf.getxFJTextPane().setForeground(Color.BLACK);
                    }
                }
            }
        });

        // 获取Combobox的编辑框，用于添加事件
        jtf = (XFInputPane) this.getEditor().getEditorComponent();
        // A read-only text pane still allows picking from the list; only typing is blocked.
        this.jtf.getxFJTextPane().setEditable(inputable);

        jtf.setForeground(Color.GRAY);
        /**
         * 获取焦点时加载数据，失去焦点时校验输入内容
         */
        jtf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                // Both texts are read before loading because loadData and setSelectedIndex(-1) can
                // overwrite the editors; they are written back right after.
                String content = jtf.getxFJTextPane().getText();
                XFInputPane codeJtf = (XFInputPane) comboboxFindToStock.getEditor().getEditorComponent();
                String otherContent = codeJtf.getxFJTextPane().getText();
                // 首次获得焦点时加载列表数据
                if (!isLoaded) {
                    loadData();
                    isLoaded = true;
                    // Clears the first item that filling the empty model selected on its own.
                    setSelectedIndex(-1);
                    jtf.getxFJTextPane().setText(content);
                    codeJtf.getxFJTextPane().setText(otherContent);
                    if (StringUtils.isNotBlank(jtf.getxFJTextPane().getText())) {
                        // The code box looks up its text directly; the name box first maps the
                        // name to a code through StockUtil and does nothing when no code is found.
                        if (flag) {
                            setSelectItemByCode(jtf.getxFJTextPane().getText());
                        }else {
                            String code = StockUtil.getCodeByName(jtf.getxFJTextPane().getText());
                            if (StringUtils.isNotBlank(code)) {
                                setSelectItemByCode(code);
                            }

                        }

                    }

                }
                // From here on the item listener reacts to selections.
                isFirst = false;
                if (!"请选择".equals(jtf.getxFJTextPane().getText())) {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                }
                // On an editable box the 请选择 prompt is removed on focus so the user types into an
                // empty field; a read-only box keeps it.
                if ("请选择".equals(jtf.getxFJTextPane().getText()) && inputable) {
                    jtf.getxFJTextPane().setText("");
                }
            }

            /**
             * 失去焦点时，校验输入的代码(或者名称)，找到时同步另一个输入框，找不到时给出提示
             * @param e
             */
            @Override
            public void focusLost(FocusEvent e) {
                // Text and selection are captured once; the name branch uses the selection to
                // decide how the partner is synced.
                String text = jtf.getxFJTextPane().getText();
                Item selectedItem = (Item) getSelectedItem();
                // An empty or prompt text is left unchecked and simply turned grey, and the
                // listener is not notified.
                if (!"".equals(jtf.getxFJTextPane().getText()) && !"请选择".equals(jtf.getText())) {
                    if (flag) {
                        // Validation uses the cached stock list, not the items loaded for the
                        // popup; when that cache is empty nothing is checked, but the listener is
                        // still notified below.
                        List<CStockPojo> cStockPojoList = ConstantCacheUtils.getStockList();
                        if (StringUtils.isNotBlank(text) && CollUtil.isNotEmpty(cStockPojoList)) {
                            // Exact code match; a miss only shows a yellow hint that the user may
                            // ignore, and the typed code is kept.
                            Optional<CStockPojo> first = cStockPojoList.stream().filter(m -> m.getStockCode().equals(text)).findFirst();
                            if (!first.isPresent()) {
                                TipsUtil.yellowGoodOption("请检查股票代码："  + text + "，是否正确，如正确，可忽略此提示。");
                            } else {
                                CStockPojo pojo = first.get();
                                XFInputPane nameJtf = (XFInputPane) comboboxFindToStock.getEditor().getEditorComponent();
                                nameJtf.setText(pojo.getStockName());
                            }
                        }

                    }else{
                                List<CStockPojo> cStockPojoList = ConstantCacheUtils.getStockList();
                                if (StringUtils.isNotBlank(text) && CollUtil.isNotEmpty(cStockPojoList)) {
                                    // Names are matched exactly and may be shared by several
                                    // stocks, so all matches are collected.
                                    List<CStockPojo> nameList = cStockPojoList.stream().filter(m -> m.getStockName().equals(text)).collect(Collectors.toList());
                                    if (CollectionUtils.isEmpty(nameList)) {
                                        TipsUtil.yellowGoodOption("请检查股票名称："  + text + "，是否正确，如正确，可忽略此提示。");
                                    }else{
                                        // An existing selection wins and is pushed to the code box
                                        // by its code; with no selection, the code is copied only
                                        // when exactly one stock has that name, so two stocks with
                                        // the same name leave the code box unchanged.
                                        if(selectedItem!=null && selectedItem.getCode() != null) {
                                            comboboxFindToStock.setSelectItemByCode(selectedItem.getCode());
                                        } else if (nameList.size() == 1) {
                                            CStockPojo pojo = nameList.get(0);
                                            XFInputPane nameJtf = (XFInputPane) comboboxFindToStock.getEditor().getEditorComponent();
                                            nameJtf.setText(pojo.getStockCode());
                                        }
                                    }
                                }
                    }
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                    // The typed text is reported whether or not it was found in the cache.
                    fireValueChangedToInput(text);
                } else {
                    jtf.getxFJTextPane().setForeground(Color.GRAY);
                }
            }
        });

        jtf.getxFJTextPane().setFont(font);
        if(inputable) {
            jtf.getxFJTextPane().addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent e) {

                }

                @Override
                public void keyPressed(KeyEvent e) {

                }

                /**
                 * 根据输入框的值，显示相应的展示下拉框
                 *
                 * @param e
                 */
                @Override
                public void keyReleased(KeyEvent e) {
                    //按键事件来源
                    Object obj = e.getSource();
                    // Runs only for key releases in this box's text pane whose text differs from
                    // the last filtered text.
                    if (obj == jtf.getxFJTextPane() && !pretext.equals(jtf.getxFJTextPane().getText())) {
                        //声明正则表达式字符串
                        String regex = "[^*a-zA-Z0-9\u4e00-\u9fa5]\uff08\uff09\\(\\)";
                        //编译正则表达式
                        Pattern pattern = Pattern.compile(regex);
                        //获得输入框内容
                        String text = jtf.getxFJTextPane().getText();
                        //创建Matcher对象
                        Matcher matcher = pattern.matcher(text);
                        //去掉非法符号后的内容
                        String result = matcher.replaceAll("");
                        //暂时去掉下拉框绑定的事件
                        ItemListener[] itemListeners = getItemListeners();
                        // Item listeners are detached while the list is rebuilt, since clearing,
                        // swapping the model and clearing the selection could otherwise fire
                        // selection events that overwrite the partner.
                        for (ItemListener listener : itemListeners) {
                            removeItemListener(listener);
                        }
                        //清空下拉框数据
                        removeAllItems();
                        //根据合法的文本，去原始数据中模糊查询，得到结果置于下拉框中展示
                        List<Item> resultList = items.stream().filter(i -> i.toString().indexOf(result) > -1).collect(Collectors.toList());
                        // Matching is a plain substring test on each item's toString, so typing
                        // "60" keeps every item whose text contains "60". With no match the list
                        // is left empty and mateFlag keeps its previous value.
                        if (resultList.size() > 0) {
                            mateFlag = true;
                            Object[] itemArray = resultList.toArray();
                            // A fresh model is built from the matches each time; the full list
                            // stays in items for later searches.
                            XFComboboxFindToStock.super.setModel(new DefaultComboBoxModel(itemArray));
                            XFComboboxFindToStock.super.installAncestorListener();
                        }
                        //显示合法文字内容
                        jtf.getxFJTextPane().setText(result);
                        //设置下拉框输入框大小
                        if (jtf.getParent() != null) {
                            // Resizes the editor's container to the text pane's new preferred size
                            // after the text is rewritten.
                            jtf.getParent().setPreferredSize(jtf.getPreferredSize());
                        }
                        //清除选中项
                        setSelectedIndex(-1);
                        //重新绑定事件
                        for (ItemListener listener : itemListeners) {
                            addItemListener(listener);
                        }
                        // Clearing the field tells the listener the value is gone by sending null
                        // text.
                        if (StringUtils.isBlank(result)) {
                            fireValueChangedToInput(null);
                        }
                        // Opening the popup runs popupMenuWillBecomeVisible, which may select an
                        // item by code or name.
                        showPopup();
                        // Stores the cleaned text, so the next key release filters again only if
                        // the text changed.
                        pretext = result;
                    }
                }
            });
        }

        // Editable mode makes the combobox show the custom editor rather than a plain renderer.
        this.setEditable(true);

        /**
         * 下拉框显示前加载数据，并根据输入框内容同步选中项
         */
        this.addPopupMenuListener(new PopupMenuListener() {

            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {


                // As in focusGained, both texts are saved before the one-time load and restored
                // after it.
                String content = jtf.getxFJTextPane().getText();
                XFInputPane codeJtf = (XFInputPane) comboboxFindToStock.getEditor().getEditorComponent();
                String otherContent = codeJtf.getxFJTextPane().getText();
                // 首次展开下拉框时加载列表数据
                if (!isLoaded) {
                    loadData();
                    isLoaded = true;
                    setSelectedIndex(-1);
                    jtf.getxFJTextPane().setText(content);
                    codeJtf.getxFJTextPane().setText(otherContent);
                }
                isFirst = false;


                // With text present, the list is synced to it: the code box selects by code, and
                // the name box maps the name to a code.
                if (StringUtils.isNotBlank(jtf.getxFJTextPane().getText())) {
                    if (flag) {
                        setSelectItemByCode(jtf.getxFJTextPane().getText());
                    } else {
                        // After a search has found matches, the name box keeps the typed text when
                        // no code is found; if no search has matched yet, the text is first
                        // reported as input and then resolved to a code.
                        if(mateFlag){
                            String code = StockUtil.getCodeByName(jtf.getxFJTextPane().getText());
                            if (StringUtils.isNotBlank(code)) {
                                setSelectItemByCode(code);
                            }else {
                                jtf.getxFJTextPane().setText(content);
                            }
                        }else{
                            jtf.getxFJTextPane().setText(content);
                            fireValueChangedToInput(content);
                            String code = StockUtil.getCodeByName(content);
                            if (StringUtils.isNotBlank(code)) {
                                setSelectItemByCode(code);
                            }
                        }
                    }
                } else {
                    // An empty field opens with the full loaded list instead of the last filtered
                    // one, clears the selection and reports null text.
                    Object[] itemArray = items.toArray();
                    XFComboboxFindToStock.super.setModel(new DefaultComboBoxModel(itemArray));
                    XFComboboxFindToStock.super.installAncestorListener();
                    setSelectedItem(null);
                    jtf.getxFJTextPane().setText("");
                    fireValueChangedToInput(null);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
    }

    /**
     * Fills the model from StockUtil and keeps the same list in items for filtering.
     */
    private void loadData(){

        // Listeners are detached because adding the first element to an empty DefaultComboBoxModel
        // selects it, which would otherwise run the sync in the item listener.
        ItemListener[] itemListeners = this.getItemListeners();
        for (ItemListener itemListener : itemListeners) {
            this.removeItemListener(itemListener);
        }
        List<Item> list = StockUtil.getList();
        if (CollUtil.isNotEmpty(list)) {
            list.forEach(m -> {
                this.model.addElement(m);
            });
        }
        // items is set even when the list is empty; callers set isLoaded right after, so this runs
        // once per box.
        this.items = list;
        for (ItemListener itemListener : itemListeners) {
            this.addItemListener(itemListener);
        }
    }
}
