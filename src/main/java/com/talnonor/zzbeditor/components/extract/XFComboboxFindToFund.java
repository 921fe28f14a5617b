/*
 * An editable combo box meant to work in pairs, one box holding fund codes and its partner
 * (comboboxFindToFund) holding fund names. Typing filters the full item list by substring and
 * reopens the popup, and choosing an item copies the code or name half of its value into the
 * partner's editor. On focus loss and when the popup opens, the typed text is looked up against
 * cached fund data to fill the partner. A HolderValueChangeListener receives either the selected
 * Item or the raw text. The partner and listener should be set before the user interacts, because
 * the handlers use the partner directly.
 */
package com.talnonor.zzbeditor.components.extract;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.fund.CFundPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.listener.common.ComboBoxMouseWheelListener;
import com.talnonor.zzbeditor.listener.fund.HolderValueChangeEvent;
import com.talnonor.zzbeditor.listener.fund.HolderValueChangeListener;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.FundUtil;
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

import org.apache.commons.lang3.StringUtils;

public class XFComboboxFindToFund extends JComboBox {
    /**
     * Static, so every instance shares this border colour.
     */
    private static Color lineColor = new Color(32, 130, 237, 255);
    /**
     * Assigned only in the four-argument constructor. refresh, reSize and setSelectItemByCode use
     * it, so they need an instance built that way.
     */
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane jtf;

    //数据源
    private List<Item> items;
    /**
     * The last filtered text. keyReleased compares against it so that keys that leave the text
     * unchanged, such as arrows, do not rebuild the list.
     */
    private String pretext = "";
    /**
     * True marks this box as the code side: selecting an item writes the name part into the
     * partner, and focus loss and popup opening look up a name by code. False marks it as the name
     * side.
     */
    private boolean flag;
    /**
     * Set once a filter finds at least one match, and nothing here clears it. After that, popups
     * on the name side take the getCodeByName branch, which does not fire the input event itself.
     */
    private boolean mateFlag = false;
    //健值改变监听器
    private HolderValueChangeListener listener;
    //互相影响值
    private XFComboboxFindToFund comboboxFindToFund;

    public void setListener(HolderValueChangeListener listener) {
        this.listener = listener;
    }

    public void setComboboxFindToFund(XFComboboxFindToFund comboboxFindToFund) {
        this.comboboxFindToFund = comboboxFindToFund;
    }

    public XFComboboxFindToFund getOtherFindToFund(){
        return this.comboboxFindToFund;
    }

    /**
     * Reports a selection: the event carries the selected Item (null if none) and no text.
     */
    private void fireValueChanged() {
        if (listener != null) {
            listener.onValueChanged(new HolderValueChangeEvent(this, this.getSelectItemByCode(), null, this.comboboxFindToFund));
        }
    }
    /**
     * Reports raw typed text, or null to clear. It fires only while InputReportPojo holds a
     * non-empty fund list.
     */
    private void fireValueChangedToInput(String code) {
        if (listener != null && CollUtil.isNotEmpty(InputReportPojo.getInstance().getFundList())) {
            listener.onValueChanged(new HolderValueChangeEvent(this, null, code, this.comboboxFindToFund));
        }
    }

    public com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane getJtf() {
        return jtf;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * A null or empty string leaves the current text in place and only turns it grey.
     */
    public void refresh(String str) {
        if(StringUtils.isEmpty(str)){
            jtf.getxFJTextPane().setForeground(Color.GRAY);
        } else {
            jtf.getxFJTextPane().setText(str);
            jtf.getxFJTextPane().setForeground(Color.BLACK);
        }
    }

    /**
     * Empties the editor and clears the selection. Because the new selection is null, no SELECTED
     * event reaches the item listener.
     */
    public void reSize() {
        jtf.getxFJTextPane().setForeground(Color.GRAY);
        jtf.getxFJTextPane().setText("");
        setSelectedItem(null);
    }

    /**
     * Linear search by exact code. The first match is selected, which fires the item listener if
     * the selection changes. With no match, for example a code not in items, the raw code is put
     * into the editor instead.
     */
    public void setSelectItemByCode(String code) {
        boolean flag = false;
        if (CollUtil.isNotEmpty(this.items)) {
            for (Item item : this.items) {
                if (item.getCode().equals(code)) {
                    flag = true;
                    setSelectedItem(item);
                    break;
                }
            }
        }
        if (!flag) {
            jtf.getxFJTextPane().setText(code);
        }
    }

    /**
     * Returns null when nothing is selected.
     */
    public Item getSelectItemByCode() {
        return (Item) this.getSelectedItem();
    }

    /**
     * Starts with an empty model and stays editable.
     */
    public XFComboboxFindToFund() {
        super(new ArrayList().toArray());
        setEditable(true);
    }
    /**
     * Gives each XFInputPane child a one-pixel black bottom border and makes it opaque.
     */
    public void setUnderLine() {

        MatteBorder matteBorder =BorderFactory.createMatteBorder(0, 0, 1, 0, Color.BLACK);

        for (Component component : this.getComponents()) {
            if (component instanceof com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) {
                ((com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) component).setBorder(matteBorder);
                ((com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) component).setOpaque(true);
            }
        }
    }
    /**
     * filterItems seeds only the initial model. items is kept as the full source for filtering and
     * for restoring the list when the text is blank.
     */
    public XFComboboxFindToFund(List<Item> items, List<Item> filterItems, Boolean inputable, Boolean showFlag) {
        super(filterItems.toArray());
        Font font = UIManager.getFont("XFText.Font");
        this.addMouseWheelListener(new ComboBoxMouseWheelListener(this));
        //设置假二级联动
        CodeOnlyComboBoxEditor boxEditor = new CodeOnlyComboBoxEditor();
        boxEditor.setFlag(showFlag);
        super.setEditor(boxEditor);

        Border lineBorder = BorderFactory.createLineBorder(lineColor, 1);

        this.items = items;
        // Cleared before the item listener is added, so no initial selection is synced.
        this.setSelectedIndex(-1);
        this.setFont(font);
        this.setBorder(lineBorder);
        //选中后同步关联下拉框的代码或名称
        this.addItemListener((e) -> {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                // Syncs only when the editor holds real text. For empty text or the "请选择"
                // placeholder it just greys the text.
                if (!"".equals(jtf.getText()) && !"请选择".equals(jtf.getText())) {
                    Item item = (Item) e.getItem();

                    jtf.setText(item.getCode());
                    boxEditor.setItem(item);

                    if (this.flag) {
                        com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane nameJtf = (com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) this.comboboxFindToFund.getEditor().getEditorComponent();
                        // Item values hold code and name separated by six spaces. For "000001
                        // Alpha", index 1 gives "Alpha" for the partner name box and index 0 gives
                        // "000001" for a partner code box.
                        nameJtf.setText(item.getValue().split("      ")[1]);
                        nameJtf.setForeground(Color.BLACK);

                    } else {
                        com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane codeJtf = (com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) this.comboboxFindToFund.getEditor().getEditorComponent();
                        codeJtf.setText(item.getValue().split("      ")[0]);
                        codeJtf.setForeground(Color.BLACK);
                    }
                    this.fireValueChanged();
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                } else {
                    jtf.setForeground(Color.GRAY);
                }

            }
        });
        jtf = ((com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) this.getEditor().getEditorComponent());
        jtf.getxFJTextPane().setEditable(inputable);
        jtf.setForeground(Color.GRAY);
        // On focus, real text turns black, and in an inputable box the placeholder is cleared so
        // typing starts empty.
        jtf.getxFJTextPane().addFocusListener(new FocusListener() {
            @Override
            public void focusGained(FocusEvent e) {
                if (!"请选择".equals(jtf.getxFJTextPane().getText())) {
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                }

                if ("请选择".equals(jtf.getxFJTextPane().getText()) && inputable) {
                    jtf.getxFJTextPane().setText("");
                }
            }

            @Override
            public void focusLost(FocusEvent e) {
                String text = jtf.getxFJTextPane().getText();
                if (!"".equals(jtf.getxFJTextPane().getText()) && !"请选择".equals(jtf.getText())) {
                    //按代码查名称
                    if (flag) {
                        // Code side: finds the first cached fund whose code equals the text
                        // exactly. If none is found a yellow tip is shown; otherwise the fund name
                        // is written into the partner's editor.
                        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();
                        if(StringUtils.isNotBlank(text) && CollUtil.isNotEmpty(cFundPojoList)){
                            Optional<CFundPojo> first =cFundPojoList.stream().filter(m->m.getFundCode().equals(text)).findFirst();
                            if(!first.isPresent()){
                                TipsUtil.yellowGoodOption("请检查基金代码："+text+"，是否正确，如正确，可忽略此提示。");
                            } else {
                                CFundPojo pojo = first.get();
                                com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane nameJtf = (com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) comboboxFindToFund.getEditor().getEditorComponent();
                                nameJtf.setText(pojo.getFundName());
                            }
                        }

                    } else {
                        //按名称查代码
                        List<CFundPojo> cFundPojoList = ConstantCacheUtils.getFundList();
                        // Name side: same lookup by exact fund name, writing the fund code into
                        // the partner when found.
                        if(StringUtils.isNotBlank(text) && CollUtil.isNotEmpty(cFundPojoList)){
                            Optional<CFundPojo> first =cFundPojoList.stream().filter(m->m.getFundName().equals(text)).findFirst();
                            if(!first.isPresent()){
                                TipsUtil.yellowGoodOption("请检查基金名称："+text+"，是否正确，如正确，可忽略此提示。");
                            } else {
                                CFundPojo pojo = first.get();
                                com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane nameJtf = (com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) comboboxFindToFund.getEditor().getEditorComponent();
                                nameJtf.setText(pojo.getFundCode());
                            }
                        }
                    }
                    // Runs whether or not the lookup matched, so unmatched text is still reported
                    // as input.
                    jtf.getxFJTextPane().setForeground(Color.BLACK);
                    fireValueChangedToInput(text);
                } else {
                    jtf.getxFJTextPane().setForeground(Color.GRAY);
                }
            }
        });
        jtf.getxFJTextPane().setFont(font);
        if (inputable) {
            // Live filtering is attached only when the text is inputable.
            jtf.getxFJTextPane().addKeyListener(new KeyListener() {
                @Override
                public void keyTyped(KeyEvent e) {

                }

                @Override
                public void keyPressed(KeyEvent e) {

                }

                @Override
                public void keyReleased(KeyEvent e) {
                    Object obj = e.getSource();
                    //过滤台数据源
                    if (obj == jtf.getxFJTextPane()
                            && !XFComboboxFindToFund.this.pretext.equals(jtf.getxFJTextPane().getText())
                            ) {
                        String regex = "[^*a-zA-Z0-9\u4e00-\u9fa5]（）\\(\\)";
                        Pattern pattern = Pattern.compile(regex);
                        String text = jtf.getxFJTextPane().getText();
                        Matcher matcher = pattern.matcher(text);
                        String result = matcher.replaceAll("");
                        // The item listeners are removed while the model is rebuilt, so
                        // removeAllItems, setModel and setSelectedIndex do not trigger partner
                        // syncing. They are re-added afterwards in the same order.
                        ItemListener[] itemListeners = XFComboboxFindToFund.this.getItemListeners();
                        for (ItemListener itemlis : itemListeners) {
                            XFComboboxFindToFund.this.removeItemListener(itemlis);
                        }
                        XFComboboxFindToFund.this.removeAllItems();
                        // Substring match on Item.toString(). A blank result matches every item,
                        // since indexOf("") is 0. With no match the model stays empty from
                        // removeAllItems, so the popup shows nothing.
                        List<Item> resultList = items.stream().filter(i -> i.toString().indexOf(result) > -1).collect(Collectors.toList());
                        if (resultList.size() > 0) {
                            mateFlag = true;
                            Object[] m = resultList.toArray();
                            // Swaps in the filtered model directly and calls JComboBox's protected
                            // installAncestorListener.
                            XFComboboxFindToFund.super.setModel(new DefaultComboBoxModel(m));
                            XFComboboxFindToFund.super.installAncestorListener();
                        }
                        // Writes the cleaned text back to the editor, and keeps the parent's size
                        // in step with the editor.
                        jtf.getxFJTextPane().setText(result);
                        if (jtf.getParent() != null) {
                            jtf.getParent().setPreferredSize(jtf.getPreferredSize());
                        }
                        XFComboboxFindToFund.this.setSelectedIndex(-1);
                        for (ItemListener itemlis : itemListeners) {
                            XFComboboxFindToFund.this.addItemListener(itemlis);
                        }
                        // Clearing the text also clears the reported input value.
                        if(StringUtils.isBlank(result)){
                            fireValueChangedToInput(null);
                        }
                        XFComboboxFindToFund.this.showPopup();
                        // Records the cleaned text, not the raw text, so the next key compares
                        // against what is shown.
                        XFComboboxFindToFund.this.pretext = result;
                    }
                }
            });
        }

        // Each time the popup opens, the current text is resolved against the fund data before the
        // list appears.
        this.addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                String content = jtf.getxFJTextPane().getText();
                com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane codeJtf = (com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane) comboboxFindToFund.getEditor().getEditorComponent();
                if(StringUtils.isNotBlank(content)){
                    //查询基金代码
                    if (flag) {
                        // Code side: if the code has a name, the matching item is selected (which
                        // fires the item listener), the name goes into the partner, and the code
                        // is reported. Otherwise the text is left as typed.
                        String name = FundUtil.getNameByCode(content);
                        if (StringUtils.isNotBlank(name)) {
                            XFComboboxFindToFund.this.setSelectItemByCode(content);
                            codeJtf.setText(name);
                            fireValueChangedToInput(content);
                        } else {
                            jtf.getxFJTextPane().setText(content);
                        }
                    } else if (mateFlag) {
                        // Name side after a matching filter: resolves a code and selects it in the
                        // partner, whose own item listener then syncs this box.
                        String code = FundUtil.getCodeByName(content);
                        if (StringUtils.isNotBlank(code)) {
                            comboboxFindToFund.setSelectItemByCode(code);
                        } else {
                            jtf.getxFJTextPane().setText(content);
                        }
                    } else {
                        // Name side with no prior match: the raw text is reported first, then a
                        // code is looked up and selected in the partner if one exists.
                        jtf.getxFJTextPane().setText(content);
                        fireValueChangedToInput(content);
                        String code = FundUtil.getCodeByName(content);
                        if (StringUtils.isNotBlank(code)) {
                            comboboxFindToFund.setSelectItemByCode(code);
                        }
                    }
                } else {
                    // Blank text restores the full item list, clears the selection and text, and
                    // reports a null input.
                    Object[] m = items.toArray();
                    XFComboboxFindToFund.super.setModel(new DefaultComboBoxModel(m));
                    XFComboboxFindToFund.super.installAncestorListener();
                    XFComboboxFindToFund.this.setSelectedItem(null);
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
        // Set again after the custom editor is installed.
        this.setEditable(true);
    }


}
