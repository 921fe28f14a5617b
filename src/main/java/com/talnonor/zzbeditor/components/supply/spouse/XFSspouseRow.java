/*
 * Holds one editable family-member row of six inputs: relation, name, card type, card number,
 * live-together choice and spouse link, taken by position from the row model built in the
 * constructor. getRowData and setRowData copy values between these inputs and an ISpousePojo,
 * matching combo entries by their Item codes. refreshRow reads the whole member list through
 * PojoUtils, narrows each combo's choices by relation rules and writes spouse links, names and
 * card numbers back into the affected list entries. setRowEnabled decides which inputs are usable;
 * until a relation is chosen, only the relation combo is enabled.
 */
package com.talnonor.zzbeditor.components.supply.spouse;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.supply.spouse.SpouseComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.supply.spouse.SpouseFocusAdapter;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.apache.commons.lang3.StringUtils;

/**
 * 家庭成员表格条目
 *
 * @Package com.talnonor.zzbeditor.components.supply.spouse
 */
public class XFSspouseRow extends XFDefaultRow {
    /**
     * Minimum preferred height for the combo cells adjusted in refreshRow: the XFText.Font size
     * times 3.7, truncated, so a 14-point font gives 51.
     */
    private final int defaultSize = (int) (UIManager.getFont("XFText.Font").getSize() * 3.7);

    private boolean rowEnable;//表格条目启用
    private boolean rowSelected;//表格条目选中
    private XFMovePanel movePanel;

    public boolean isRowEnable() {
        return rowEnable;
    }


    public boolean isRowSelected() {
        return rowSelected;
    }


    public XFMovePanel getMovePanel() {
        return movePanel;
    }

    private ISpousePojo pojo;
    private int index;//索引号，用于移动
    public XFComboboxFind relation;
    public XFInputPane name;
    public XFComboboxFind cardType;
    public XFInputPane idCard;
    public XFComboboxFind liveToge;
    public XFComboboxFind mateId;

    /**
     * These names double as data paths: initValidate hands them to the focus listeners, and
     * refreshRow both writes the linked entry's spouse field through mateId's name and finds the
     * relation, cardType and liveToge cells by name, so this must run before either.
     */
    public void updateName() {
        relation.setName("supplyReport.spouseList.relation");
        name.setName("supplyReport.spouseList.name");
        cardType.setName("supplyReport.spouseList.cardType");
        idCard.setName("supplyReport.spouseList.idCard");
        liveToge.setName("supplyReport.spouseList.liveToge");
        mateId.setName("supplyReport.spouseList.mateId");
    }

    /**
     * 校验
     */
    private void initValidate() {
        name.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, name.getName()));
        cardType.addActionListener(new SpouseComboBoxSaveListener(this));
        idCard.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, idCard.getName()));
    }

    /**
     * Name and card number are always overwritten, even with empty text; a combo whose selection
     * is null or not an Item leaves the pojo's previous code in place.
     */
    public ISpousePojo getRowData() {
        // 关系
        if (relation.getSelectedItem() != null && relation.getSelectedItem() instanceof Item) {
            pojo.setRelation(((Item) relation.getSelectedItem()).getCode());
        }
        // 名字
        pojo.setName(name.getText());
        // 证件类型
        if (cardType.getSelectedItem() != null && cardType.getSelectedItem() instanceof Item) {
            pojo.setCardType(((Item) cardType.getSelectedItem()).getCode());
        }
        // 证件号码
        pojo.setIdCard(idCard.getText());
        // 同住地址
        if (liveToge.getSelectedItem() != null && liveToge.getSelectedItem() instanceof Item) {
            pojo.setLiveToge(((Item) liveToge.getSelectedItem()).getCode());
        }
        // 配偶信息
        if (mateId.getSelectedItem() != null && mateId.getSelectedItem() instanceof Item) {
            pojo.setMateId(((Item) mateId.getSelectedItem()).getCode());
        }
        return pojo;
    }

    /**
     * A null code leaves that combo's current selection untouched, while name and card number are
     * set whatever their value.
     */
    public void setRowData() {
        // 关系
        if (pojo.getRelation() != null) {
            relation.setSelectItemByCode(pojo.getRelation());
        }
        // 名字
        name.setText(pojo.getName());
        // 证件类型
        if (pojo.getCardType() != null) {
            cardType.setSelectItemByCode(pojo.getCardType());
        }
        // 证件号码
        idCard.setText(pojo.getIdCard());
        // 同住地址
        if (pojo.getLiveToge() != null) {
            liveToge.setSelectItemByCode(pojo.getLiveToge());
        }
        // 配偶信息
        if (pojo.getMateId() != null) {
            mateId.setSelectItemByCode(pojo.getMateId());
        }
    }


    public XFSspouseRow() {
        // The order of this list is what initComponents relies on: indexes 0 to 5 are cast to
        // relation, name, card type, card number, live-together and spouse link.
        super(new ArrayList<JComponent>() {{
            //关系
            add(new XFComboboxFind(new ArrayList(), false));
            //姓名
            add(new XFInputPane());
            //证件类型
            add(new XFComboboxFind(new Item().getItemsByCode("cardType"), false));
            //证件号码
            add(new XFInputPane());
            //同住地址
            add(new XFComboboxFind(new ArrayList(), false));
            // 配偶信息
            add(new XFComboboxFind(new ArrayList(), false));
        }});
        // initComponents assigns the fields that updateName and initValidate use, and initValidate
        // reads the names updateName sets, so this order must stay.
        initComponents(0);
        initListener();
        updateName();
        initValidate();
    }

    public XFSspouseRow(int index, ISpousePojo pojo, XFMovePanel movePanel) {
        super(new ArrayList<JComponent>() {{
            //关系
            add(new XFComboboxFind(new ArrayList(), false));
            //姓名
            add(new XFInputPane());
            //证件类型
            add(new XFComboboxFind(new Item().getItemsByCode("cardType"), false));
            //证件号码
            add(new XFInputPane());
            //同住地址
            add(new XFComboboxFind(new ArrayList(), false));
            // 配偶信息
            add(new XFComboboxFind(new ArrayList(), false));
        }});
        this.movePanel = movePanel;
        initComponents(index);
        initListener();
        updateName();
        initValidate();
        // pojo is assigned only after listeners are attached. refreshRow reads it and may fill in
        // liveToge and mateId, so it must run before setRowData, which selects codes from the
        // choice lists refreshRow has just reset.
        this.pojo = pojo;
        refreshRow();
        setRowData();
        rowSelected = false;
        rowEnable = false;
        mateId.setPlaceholderText("");
    }

    private void initComponents(int index) {
        this.index = index;
        relation = (XFComboboxFind) getRowModel().get(0);
        Font font = relation.getFont();
        name = (XFInputPane) getRowModel().get(1);
        name.getxFJTextPane().setMaxLength(50);
        cardType = (XFComboboxFind) getRowModel().get(2);
        // Reacts only to the newly selected item. Picking code 01, or the code already stored in
        // the pojo, moves focus into the card number and straight on past it; any other code shows
        // a warning naming that card type. The comparison is against the pojo's stored code, which
        // getRowData updates, not against the combo's previous value.
        cardType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    Item item = (Item) e.getItem();
                    if ("01".equals(item.getCode()) || item.getCode().equals(pojo.getCardType())) {
                        //身份证或未改变证件类型
                        idCard.getxFJTextPane().requestFocusInWindow();
                        idCard.getxFJTextPane().transferFocus();
                    } else if (!item.getCode().equals(pojo.getCardType())) {
                        TipsUtil.warningYellowWaOption("注意", "是否有身份证号码，如有应规范填写。同时将" + item.getValue() + "等证件信息录入到“个人认为需要报告的其他事项”中");
                    }
                }
            }
        });
        idCard = (XFInputPane) getRowModel().get(3);
        ((AbstractDocument) idCard.getxFJTextPane().getDocument()).setDocumentFilter(new DocumentFilter() {
            // Resulting length is current length minus replaced length plus new text, capped at 18
            // when the stored card type is 01 and at 40 otherwise. Example: with 17 characters and
            // nothing selected, pasting 2 gives 19, which is over 18, so nothing is inserted, a
            // warning is shown and the caret goes to the end. The check uses the text before
            // cleaning, so a paste that would fit once stray characters are dropped can still be
            // refused.
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                int currentLength = fb.getDocument().getLength();
                int maxLength = "01".equals(pojo.getCardType()) ? 18 : 40;
                if (currentLength - length + text.length() <= maxLength) {
                    //身份证件号
                    if ("01".equals(pojo.getCardType())) {
                        // For type 01 the text is split into single characters, full-width
                        // parentheses become ASCII ones, and only digits, x, X and parentheses are
                        // kept. The result is then upper-cased, so typing 12x（ inserts 12X(.
                        try {
                            String[] split = text.split("");
                            StringBuffer sb = new StringBuffer();
                            for (String s : split) {
                                s = s.replace("（", "(").replace("）", ")");
                                if ("01234567890xX()".contains(s)) {
                                    sb.append(s);
                                }
                            }
                            text = sb.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        super.replace(fb, offset, length, text.toUpperCase(), attrs);
                    }
                    //其他证件号
                    else {
                        super.replace(fb, offset, length, text, attrs);
                    }
                } else {
                    TipsUtil.warningYellowWaOption("注意", "当前证件类型允许最大输入字数为" + maxLength + "字。");
                    idCard.getxFJTextPane().requestFocusInWindow();
                    idCard.getxFJTextPane().setCaretPosition(idCard.getText().length());
                }
            }
        });
        idCard.setFont(UIManager.getFont("XFfileReportDate.Font"));
        // The second setFont wins, so the card number field ends up with the relation combo's font
        // and not the XFfileReportDate font.
        idCard.setFont(font);
        liveToge = (XFComboboxFind) getRowModel().get(4);
        mateId = (XFComboboxFind) getRowModel().get(5);
    }

    /**
     * rowEnable is recorded first, whatever the outcome. With flag true and a relation chosen, the
     * relation is locked and the other inputs are opened, with the three later combos allowing
     * selection only, not typing. Live-together stays disabled for relation 02, 03, 06 or 07, and
     * the spouse link stays disabled for 02, 03, 04 or 05, so relation 04 gets an open
     * live-together and a locked spouse link. With no relation chosen only the relation combo is
     * enabled; with flag false every input is disabled.
     */
    public void setRowEnabled(boolean flag) {
        rowEnable = flag;
        if (flag) {
            if (StringUtils.isNotBlank(relation.getSelectItemByCode())) {
                relation.setEnabled(false);
                name.setEnabled(flag);
                idCard.setEnabled(flag);
                cardType.setEnabled(flag);
                cardType.getJtf().getxFJTextPane().setEditable(false);
                //关系为02,03,06,07时同住地址不可操作
                if (relation.getSelectedItem() != null && "02,03,06,07".contains(((Item) relation.getSelectedItem()).getCode())) {
                    liveToge.setEnabled(false);
                } else {
                    liveToge.setEnabled(flag);
                }
                if (relation.getSelectedItem() != null && "02,03,04,05".contains(((Item) relation.getSelectedItem()).getCode())) {
                    mateId.setEnabled(false);
                } else {
                    mateId.setEnabled(flag);
                }
                liveToge.getJtf().getxFJTextPane().setEditable(false);
                mateId.getJtf().getxFJTextPane().setEditable(false);
            } else {
                relation.setEnabled(true);
                name.setEnabled(false);
                idCard.setEnabled(false);
                cardType.setEnabled(false);
                liveToge.setEnabled(false);
                mateId.setEnabled(false);
            }
        } else {
            relation.setEnabled(false);
            name.setEnabled(false);
            idCard.setEnabled(false);
            cardType.setEnabled(false);
            liveToge.setEnabled(false);
            mateId.setEnabled(false);
        }
    }

    /**
     * Rebuilds this row's choice lists from the current member list and, for a saved row, keeps
     * spouse links consistent across entries. It returns the ids of other entries whose spouse
     * fields it rewrote, which is empty for an unsaved row. Two entries with the same id make
     * toMap throw IllegalStateException.
     */
    public List<String> refreshRow() {
        List<String> relationId = new ArrayList<>();
        List<ISpousePojo> pojoList = (List<ISpousePojo>) PojoUtils.getValueAt("supplyReport.spouseList", 0);
        Map<String, ISpousePojo> collect = pojoList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
        List<Item> mateIdList = new ArrayList<>();
        List<Item> mateIdList2 = new ArrayList<>();
        List<Item> liveTogeList = new Item().getItemsByCode("liveToge");
        List<Item> relationList = new Item().getItemsByCode("relation");
        // A row without an id is new: relation 11 is never offered, and 01, 06 and 07 start
        // excluded. Example: a self entry with sex 01 plus a 04 entry with no spouse link gives
        // the filter 01, 06, 07, 02; then 06 is removed, so 01, 02 and 07 are hidden along with
        // 11.
        if (pojo.getId() == null) {
            relationList = relationList.stream().filter(e -> !"11".equals(e.getCode())).collect(Collectors.toList());
            List<String> relationFilter = new ArrayList<>();
            relationFilter.add("01");
            relationFilter.add("06");
            relationFilter.add("07");
            for (ISpousePojo sp : pojoList) {
                if (StringUtils.isBlank(sp.getRelation())) {
                    continue;
                }
                //人员中存在本人，则按本人性别排除对应的配偶关系
                if ("01".equals(sp.getRelation())) {
                    relationFilter.add("01".equals(sp.getSex()) ? "02" : "03");
                }
                // 人员中存在02或03关系，则不能再选02或03关系
                if ("02,03".contains(sp.getRelation())) {
                    relationFilter.add("02");
                    relationFilter.add("03");
                }
                //人员中存在没有配偶信息的04关系人员，则可以选择06关系
                if ("04".equals(sp.getRelation()) && StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("06");
                }
                //人员中存在没有配偶信息的05关系人员，则可以选择07关系
                if ("05".equals(sp.getRelation()) && StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("07");
                }
            }
            relationList = relationList.stream().filter(e -> !relationFilter.contains(e.getCode())).collect(Collectors.toList());
            relation.resetItem(relationList);
        } else {
            //关系，初始化过后不会改变
            relationList = relationList.stream().filter(e -> pojo.getRelation().contains(e.getCode())).collect(Collectors.toList());
            // The filter keeps codes contained in the stored relation, so only that relation is
            // offered and it is preselected.
            relation.resetItem(relationList, pojo.getRelation());
            //配偶关系固定，同住地址固定，配偶信息为本人
            if ("02".equals(pojo.getRelation()) || "03".equals(pojo.getRelation())) {
                liveTogeList = liveTogeList.stream().filter(e -> "03".equals(e.getCode())).collect(Collectors.toList());
                pojoList.stream().filter(e -> "01".equals(e.getRelation())).forEachOrdered(e -> {
                    mateIdList.add(new Item(e.getId(), e.getName()));
                });
                // mateIdList2 mirrors the candidates here, so a single self entry lets the link be
                // picked automatically below.
                mateIdList2.addAll(mateIdList);
            }
            //关系为04或05时，配偶信息只显示已选的配偶
            else if ("04".equals(pojo.getRelation()) || "05".equals(pojo.getRelation())) {
                liveTogeList = liveTogeList.stream().filter(e -> "01,02".contains(e.getCode())).collect(Collectors.toList());
                // There is at most one candidate: the entry whose id equals the stored spouse
                // link. With no link the list stays empty.
                pojoList.stream().filter(e -> e.getId().equals(pojo.getMateId())).forEachOrdered(e -> {
                    mateIdList.add(new Item(e.getId(), e.getName()));
                });
            }
            //关系为06或07时，配偶信息显示没有配偶信息或配偶为本条目的04或05关系人员
            else if ("06".equals(pojo.getRelation()) || "07".equals(pojo.getRelation())) {
                liveTogeList = liveTogeList.stream().filter(e -> ("06".equals(pojo.getRelation()) && "04".equals(e.getCode())) || ("07".equals(pojo.getRelation()) && "05".equals(e.getCode()))).collect(Collectors.toList());
                pojoList.stream().filter(e -> ("06".equals(pojo.getRelation()) && "04".equals(e.getRelation())) || ("07".equals(pojo.getRelation()) && "05".equals(e.getRelation()))).forEachOrdered(e -> {
                    if (StringUtils.isBlank(e.getMateId()) || e.getMateId().equals(pojo.getId())) {
                        mateIdList.add(new Item(e.getId(), e.getName()));
                    }

                });
                // mateIdList2 counts entries sharing this row's 06 or 07 relation whose spouse
                // link is null, this row included when it is unlinked; it decides below whether a
                // lone candidate may be picked automatically.
                pojoList.stream().filter(e -> pojo.getRelation().equals(e.getRelation()) && e.getMateId() == null).forEachOrdered(e -> {
                    mateIdList2.add(new Item(e.getId(), e.getName()));
                });
            }
            // A live-together value is preselected when one is stored or when only one choice
            // exists. In the single-choice case that code is also written into the pojo, so a 02
            // row, whose list holds only the 03 option, ends up with 03.
            if (!StringUtils.isNotBlank(pojo.getLiveToge()) && liveTogeList.size() != 1) {
                liveToge.resetItem(liveTogeList);
            } else {
                liveToge.resetItem(liveTogeList, (pojo.getLiveToge() != null ? pojo.getLiveToge() : liveTogeList.get(0).getCode()));
                if (liveTogeList.size() == 1) {
                    pojo.setLiveToge(liveTogeList.get(0).getCode());
                }
            }
            //配偶信息选择了一个配偶
            if (StringUtils.isNotBlank(pojo.getMateId()) && collect.get(pojo.getMateId()) != null || mateIdList.size() == 1 && mateIdList2.size() <= 1) {
                mateId.resetItem(mateIdList, (pojo.getMateId() != null ? pojo.getMateId() : mateIdList.get(0).getCode()));
                if (mateIdList.size() == 1) {
                    pojo.setMateId(mateIdList.get(0).getCode());
                }
            } else {//未选择配偶信息，则不赋值
                mateId.resetItem(mateIdList);
                mateId.getJtf().getxFJTextPane().setText("");
            }
            //本条目进行配偶信息操作时，相关条目配偶信息，身份证，名字也进行相符的操作
            for (int i = 0; i < pojoList.size(); i++) {
                //操作配偶信息是原有配偶
                if (pojoList.get(i).getId().equals(pojo.getMateId())) {
                    // Each entry is checked so that links stay two-way. The chosen spouse gets
                    // this row's id, card number and name. This row gets the spouse's values, or
                    // has all three cleared when no valid spouse remains. Any other entry still
                    // pointing at this row loses its link. Ids of the other entries changed are
                    // collected for the return value.
                    PojoUtils.setValueAt(pojo.getId(), mateId.getName(), i);
                    PojoUtils.setValueAt(pojo.getIdCard(), "supplyReport.spouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(pojo.getName(), "supplyReport.spouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());
                }
                //取消了原有配偶信息或选择新的配偶信息
                else if (pojoList.get(i).getId().equals(pojo.getId())) {
                    //选择新的配偶信息
                    if (pojo.getMateId() != null && collect.get(pojo.getMateId()) != null) {
                        PojoUtils.setValueAt(pojo.getMateId(), mateId.getName(), i);
                        PojoUtils.setValueAt(collect.get(pojo.getMateId()).getIdCard(), "supplyReport.spouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(collect.get(pojo.getMateId()).getName(), "supplyReport.spouseList.spouseName", i);
                    } else {//取消了原有配偶信息
                        PojoUtils.setValueAt(null, mateId.getName(), i);
                        PojoUtils.setValueAt(null, "supplyReport.spouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(null, "supplyReport.spouseList.spouseName", i);
                    }
                    // Only this row's own index triggers the left panel's required-field refresh.
                    RequiredMsgUtils.refreshSupplyLeftPanel("spouseList", i);
                }
                //有配偶信息，但是配偶信息不是配偶，则更换原有配偶信息
                else if (pojoList.get(i).getMateId() != null && pojoList.get(i).getMateId().equals(pojo.getId()) && !pojoList.get(i).getId().equals(pojo.getMateId())) {
                    PojoUtils.setValueAt(null, mateId.getName(), i);
                    PojoUtils.setValueAt(null, "supplyReport.spouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(null, "supplyReport.spouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());
                }
            }
        }
        // The relation, card type and live-together cells, found by the names from updateName, get
        // a preferred height of at least defaultSize with their width kept; a height of 30 against
        // a defaultSize of 51 becomes 51.
        for (JComponent component : getComponents()) {
            if (component.getName().equals("supplyReport.spouseList.relation") || component.getName().equals("supplyReport.spouseList.cardType") || component.getName().equals("supplyReport.spouseList.liveToge")) {
                Dimension preferredSize = component.getPreferredSize();
                preferredSize.setSize(preferredSize.getWidth(), Math.max(preferredSize.getHeight(), defaultSize));
                component.setPreferredSize(preferredSize);
            }
        }
        return relationId;
    }

    /**
     * Returns a new list on each call, in the same order as the row model; XFSspouseAll.setEnabled
     * walks it to toggle every input.
     */
    public List<JComponent> getComponents() {
        List<JComponent> list = new ArrayList<>();
        list.add(relation);
        list.add(name);
        list.add(cardType);
        list.add(idCard);
        list.add(liveToge);
        list.add(mateId);
        return list;
    }
    public ISpousePojo getPojo() {
        return pojo;
    }

    public void setPojo(ISpousePojo pojo) {
        this.pojo = pojo;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    public XFComboboxFind getRelation() {
        return relation;
    }

    public void setRelation(XFComboboxFind relation) {
        this.relation = relation;
    }

    public XFInputPane getName() {
        return name;
    }

    public void setName(XFInputPane name) {
        this.name = name;
    }

    public XFComboboxFind getCardType() {
        return cardType;
    }

    public void setCardType(XFComboboxFind cardType) {
        this.cardType = cardType;
    }

    public XFInputPane getIdCard() {
        return idCard;
    }

    public void setIdCard(XFInputPane idCard) {
        this.idCard = idCard;
    }

    public XFComboboxFind getLiveToge() {
        return liveToge;
    }

    public void setLiveToge(XFComboboxFind liveToge) {
        this.liveToge = liveToge;
    }

    public XFComboboxFind getMateId() {
        return mateId;
    }

    public void setMateId(XFComboboxFind mateId) {
        this.mateId = mateId;
    }
}
