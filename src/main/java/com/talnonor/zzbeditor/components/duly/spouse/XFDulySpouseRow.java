/*
 * Edits one family-member record as a table row of six cells: relation, name, card type, ID
 * number, living-together and mate. The cells are handed to the superclass as a list and read back
 * by position in initComponents, so their order must stay fixed. The full constructor names the
 * cells, attaches listeners, binds the record, then refreshRow narrows the combo choices using the
 * shared spouse list read through PojoUtils and writes mate links back into it, and setRowData
 * copies the record into the widgets. getRowData copies widget values back, and setRowEnabled
 * decides which cells are editable from the chosen relation.
 */
package com.talnonor.zzbeditor.components.duly.spouse;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.listener.duly.spouse.SpouseComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.duly.spouse.SpouseFocusAdapter;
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

public class XFDulySpouseRow extends XFDefaultRow {
    /**
     * Minimum preferred height for the three combo boxes resized at the end of refreshRow; with a
     * 14-point XFText.Font this is (int)(14 * 3.7) = 51.
     */
    private final int defaultSize = (int) (UIManager.getFont("XFText.Font").getSize() * 3.7);
    /**
     * Last value passed to setRowEnabled; the full constructor starts it, and rowSelected, as
     * false.
     */
    private boolean rowEnable;
    private boolean rowSelected;
    private XFMovePanel movePanel;
    private DulySpouse pojo;
    private int index;
    public XFComboboxFind relation;
    public XFInputPane name;
    public XFComboboxFind cardType;
    public XFInputPane idCard;
    public XFComboboxFind liveToge;
    public XFComboboxFind mateId;

    public boolean isRowEnable() {
        return rowEnable;
    }

    public boolean isRowSelected() {
        return rowSelected;
    }

    public XFMovePanel getMovePanel() {
        return movePanel;
    }

    /**
     * Each name is the list's data path plus a field name. refreshRow matches these names when
     * resizing cells and passes mateId's name to PojoUtils.setValueAt, so this must run before
     * refreshRow.
     */
    public void updateName() {
        relation.setName("dulyReport.dulySpouseList.relation");
        name.setName("dulyReport.dulySpouseList.name");
        cardType.setName("dulyReport.dulySpouseList.cardType");
        idCard.setName("dulyReport.dulySpouseList.idCard");
        liveToge.setName("dulyReport.dulySpouseList.liveToge");
        mateId.setName("dulyReport.dulySpouseList.mateId");
    }

    /**
     * The listeners receive this row and the field's name, so updateName must already have run.
     * Name and ID are checked on focus loss, card type on each action.
     */
    private void initValidate() {
        name.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, name.getName()));
        cardType.addActionListener(new SpouseComboBoxSaveListener(this));
        idCard.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, idCard.getName()));
    }


    /**
     * Returns the bound record itself, not a copy. A combo's code is written only when an Item is
     * selected, so an empty combo keeps the record's previous code instead of clearing it.
     */
    public DulySpouse getRowData() {
        if (relation.getSelectedItem() != null && relation.getSelectedItem() instanceof Item) {
            pojo.setRelation(((Item) relation.getSelectedItem()).getCode());
        }
        pojo.setName(name.getText());
        if (cardType.getSelectedItem() != null && cardType.getSelectedItem() instanceof Item) {
            pojo.setCardType(((Item) cardType.getSelectedItem()).getCode());
        }
        pojo.setIdCard(idCard.getText());
        if (liveToge.getSelectedItem() != null && liveToge.getSelectedItem() instanceof Item) {
            pojo.setLiveToge(((Item) liveToge.getSelectedItem()).getCode());
        }
        if (mateId.getSelectedItem() != null && mateId.getSelectedItem() instanceof Item) {
            pojo.setMateId(((Item) mateId.getSelectedItem()).getCode());
        }

        return pojo;
    }

    /**
     * A null code leaves that combo's selection untouched, while name and ID text are always
     * overwritten. Needs a bound record; the no-argument constructor leaves it null.
     */
    public void setRowData() {
        if (pojo.getRelation() != null) {
            relation.setSelectItemByCode(pojo.getRelation());
        }
        name.setText(pojo.getName());
        if (pojo.getCardType() != null) {
            cardType.setSelectItemByCode(pojo.getCardType());
        }
        idCard.setText(pojo.getIdCard());
        if (pojo.getLiveToge() != null) {
            liveToge.setSelectItemByCode(pojo.getLiveToge());
        }
        if (pojo.getMateId() != null) {
            mateId.setSelectItemByCode(pojo.getMateId());
        }
    }

    /**
     * Leaves pojo and movePanel null, so refreshRow, setRowData, getRowData and the card-type and
     * ID listeners need setPojo to have been called first.
     */
    public XFDulySpouseRow() {
        // Cell order here is the order initComponents reads by index. Relation, living-together
        // and mate start empty and are filled by refreshRow; card type starts with the cardType
        // item list.
        super(new ArrayList<JComponent>() {{
            add(new XFComboboxFind(new ArrayList(), false));
            add(new XFInputPane());
            add(new XFComboboxFind(new Item().getItemsByCode("cardType"), false));
            add(new XFInputPane());
            add(new XFComboboxFind(new ArrayList(), false));
            add(new XFComboboxFind(new ArrayList(), false));
        }});
        initComponents(0);
        initListener();
        updateName();
        initValidate();
    }


    public XFDulySpouseRow(int index, DulySpouse pojo, XFMovePanel movePanel) {
        super(new ArrayList<JComponent>() {{
            add(new XFComboboxFind(new ArrayList(), false));
            add(new XFInputPane());
            add(new XFComboboxFind(new Item().getItemsByCode("cardType"), false));
            add(new XFInputPane());
            add(new XFComboboxFind(new ArrayList(), false));
            add(new XFComboboxFind(new ArrayList(), false));
        }});
        this.movePanel = movePanel;
        initComponents(index);
        initListener();
        updateName();
        initValidate();
        // The record is bound only after widgets and listeners exist and before refreshRow, which
        // reads its id and relation; setRowData then shows any codes refreshRow filled in.
        this.pojo = pojo;
        refreshRow();
        setRowData();
        this.rowSelected = false;
        this.rowEnable = false;
        mateId.setPlaceholderText("");
    }

    private void initComponents(int index) {
        this.index = index;
        relation = ((XFComboboxFind) getRowModel().get(0));
        Font font = relation.getFont();
        name = (XFInputPane) getRowModel().get(1);
        name.getxFJTextPane().setMaxLength(50);
        cardType = ((XFComboboxFind) getRowModel().get(2));
        // Acts only on SELECTED events, not the paired DESELECTED ones. Choosing code "01", or the
        // code already stored in the record, moves focus into the ID field and straight past it;
        // any other type shows a warning.
        cardType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() != ItemEvent.SELECTED) {
                    return;
                }
                Item item = (Item) e.getItem();
                if ("01".equals(item.getCode()) || item.getCode().equals(pojo.getCardType())) {
                    idCard.getxFJTextPane().requestFocusInWindow();
                    idCard.getxFJTextPane().transferFocus();
                } else {
                    TipsUtil.warningYellowWaOption("注意", "是否有身份证号码，如有应规范填写。同时将" + item.getValue() + "等证件信息录入到“个人认为需要报告的其他事项”中");
                }
            }
        });
        idCard = (XFInputPane) getRowModel().get(3);
        ((AbstractDocument) idCard.getxFJTextPane().getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                int currentLength = fb.getDocument().getLength();  // 输入之前的文本长度
                int maxLength = "01".equals(pojo.getCardType()) ? 18 : 40;// 证件类型不为身份证时可以多输入字符
                // This is the length after the edit. With 17 characters stored, selecting 2 and
                // pasting 4 gives 17 - 2 + 4 = 19, over the limit of 18, so nothing is inserted.
                if (currentLength - length + text.length() <= maxLength) {
                    // For "01", full-width brackets become ASCII ones, every character outside
                    // digits, x, X and brackets is dropped, and the rest is upper-cased; pasting
                    // "12a3x（" inserts "123X(". The length test above used the text before
                    // filtering.
                    if ("01".equals(pojo.getCardType())){
                        try {
                        String[] split = text.split("") ;
                        StringBuffer sb = new StringBuffer();
                        for (String s : split){
                            s=s.replace("（","(");
                            s = s.replace("）",")");
                            if ("01234567890xX()".contains(s)){
                                sb.append(s);
                            }
                        }
                        text = sb.toString();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        super.replace(fb, offset, length, text.toUpperCase(), attrs);
                    }else {
                        super.replace(fb, offset, length, text, attrs);
                    }

                } else {
                    // A rejected edit changes nothing; the warning shows the limit, and focus
                    // returns to the field with the caret at its end.
                    TipsUtil.warningYellowWaOption("注意", "当前证件类型允许最大输入字数为" + maxLength + "字。");
                    idCard.getxFJTextPane().requestFocusInWindow();
                    idCard.getxFJTextPane().setCaretPosition(idCard.getText().length());
                }
            }
        });
        idCard.setFont(UIManager.getFont("XFfileReportDate.Font"));
        idCard.setFont(font);
        liveToge = ((XFComboboxFind) getRowModel().get(4));
        mateId = ((XFComboboxFind) getRowModel().get(5));
    }

    /**
     * With a relation chosen, enabling locks relation, unlocks name, ID and card type, and unlocks
     * living-together and mate unless the code is in the lists below. The three combo text panes
     * are made non-editable so values come only from the list. Without a relation only relation is
     * unlocked, and disabling locks all six cells.
     */
    public void setRowEnabled(boolean flag) {
        this.rowEnable = flag;
        if (flag) {
            if (StringUtils.isNotBlank(relation.getSelectItemByCode())) {
                relation.setEnabled(false);
                name.setEnabled(flag);
                idCard.setEnabled(flag);
                cardType.setEnabled(flag);
                cardType.getJtf().getxFJTextPane().setEditable(false);
                // Codes are tested with String.contains on a comma-joined string; relation "06"
                // disables living-together but leaves mate enabled.
                if (relation.getSelectedItem() != null &&
                        "02,03,06,07".contains(((Item) relation.getSelectedItem()).getCode())) {

                    liveToge.setEnabled(false);

                } else {
                    liveToge.setEnabled(flag);

                }

                if (relation.getSelectedItem() != null &&
                        "02,03,04,05".contains(((Item) relation.getSelectedItem()).getCode())) {

                    mateId.setEnabled(false);

                } else {
                    mateId.setEnabled(flag);
                }
                {
                    liveToge.getJtf().getxFJTextPane().setEditable(false);
                    mateId.getJtf().getxFJTextPane().setEditable(false);
                }
                return;
            } else {
                relation.setEnabled(true);
            }

        } else {
            relation.setEnabled(false);
        }
        name.setEnabled(false);
        idCard.setEnabled(false);
        cardType.setEnabled(false);
        liveToge.setEnabled(false);
        mateId.setEnabled(false);
    }

    /**
     * Rebuilds this row's relation, living-together and mate choices from the whole spouse list
     * and keeps the mate links in that list consistent. Returns the ids of other rows whose mate
     * fields it rewrote, which is always empty for a new row.
     */
    public List<String> refreshRow() {
        //重置relation的值
        List<String> relationId = new ArrayList<>();
        List<DulySpouse> pojoList = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
        // Indexes rows by id; duplicate ids, including two rows with null ids, make toMap throw
        // IllegalStateException.
        Map<String, DulySpouse> collect = pojoList.stream().collect(Collectors.toMap(DulySpouse::getId, Function.identity()));

        List<Item> mateIdList = new ArrayList<>();

        //更新 关系选项 && 共同生活情况 && 配偶
        List<Item> liveTogeList = new Item().getItemsByCode("liveToge");
        List<Item> relationList = new Item().getItemsByCode("relation");
        // A record with no id is new: code "11" is never offered, and "01", "06" and "07" are
        // hidden unless the loop below re-offers them.
        if (pojo.getId() == null) {//新增
            relationList = relationList.stream().filter(e -> !"11".equals(e.getCode())).collect(Collectors.toList());

            List<String> relationFilter = new ArrayList<>();
            relationFilter.add("01");
            relationFilter.add("06");
            relationFilter.add("07");
            for (DulySpouse sp : pojoList) {
                if (StringUtils.isBlank(sp.getRelation())) continue;
                // An existing "01" row hides "02" when its sex is "01" and "03" otherwise, and any
                // "02" or "03" row hides both.
                if ("01".equals(sp.getRelation())) {
                    relationFilter.add("01".equals(sp.getSex()) ? "02" : "03");
                }
                if ("02,03".contains(sp.getRelation())) {
                    relationFilter.add("02");
                    relationFilter.add("03");
                }

                // An unmated "04" row re-offers "06", and an unmated "05" row re-offers "07".
                // Example: an "01" row with sex "01" plus an unmated "04" row offers everything
                // except "01", "02", "07" and "11".
                if ("04".equals(sp.getRelation()) && StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("06");
                }
                if ("05".equals(sp.getRelation()) && StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("07");
                }
            }

            relationList = relationList.stream().filter(e -> !relationFilter.contains(e.getCode())).collect(Collectors.toList());
            relation.resetItem(relationList);

        } else {//更新

            // An existing row offers only its own relation code, which must be non-null here, and
            // the combo selects it.
            relationList = relationList.stream().filter(e -> pojo.getRelation().contains(e.getCode())).collect(Collectors.toList());
            relation.resetItem(relationList, pojo.getRelation());

            // Relation "02" or "03" allows only living-together "03" and any "01" row as mate.
            if ("02".equals(pojo.getRelation()) || "03".equals(pojo.getRelation())) {
                liveTogeList = liveTogeList.stream().filter(e -> "03".equals(e.getCode())).collect(Collectors.toList());
                pojoList.stream().filter(e -> "01".equals(e.getRelation()))
                        .forEachOrdered(e -> mateIdList.add(new Item(e.getId(), e.getName())));
            } else if ("04".equals(pojo.getRelation()) || "05".equals(pojo.getRelation())) {
                liveTogeList = liveTogeList.stream().filter(e -> "01,02".contains(e.getCode())).collect(Collectors.toList());
                pojoList.stream().filter(e -> e.getId().equals(pojo.getMateId()))
                        .forEachOrdered(e -> mateIdList.add(new Item(e.getId(), e.getName())));
            } else if ("06".equals(pojo.getRelation()) || "07".equals(pojo.getRelation())) {
                // "06" pairs with living-together "04" and "04" rows, and "07" with "05"; a
                // candidate row is listed only if it has no mate or is already mated to this row.
                liveTogeList = liveTogeList.stream()
                        .filter(e -> ("06".equals(pojo.getRelation()) && "04".equals(e.getCode())) || ("07".equals(pojo.getRelation()) && "05".equals(e.getCode())))
                        .collect(Collectors.toList());
                pojoList.stream()
                        .filter(e -> ("06".equals(pojo.getRelation()) && "04".equals(e.getRelation())) || ("07".equals(pojo.getRelation()) && "05".equals(e.getRelation())))
                        .forEachOrdered(e -> {
                            if (StringUtils.isBlank(e.getMateId()) || e.getMateId().equals(pojo.getId())) {
                                mateIdList.add(new Item(e.getId(), e.getName()));
                            }
                        });
            }

            // A stored value, or a lone option, is selected, and a lone option is also written
            // into the record; for relation "02" only "03" remains, so it is selected and stored
            // even if nothing was stored before.
            if (StringUtils.isNotBlank(pojo.getLiveToge()) || liveTogeList.size() == 1) {
                liveToge.resetItem(liveTogeList, pojo.getLiveToge() != null ? pojo.getLiveToge() : liveTogeList.get(0).getCode());
                if (liveTogeList.size() == 1) {
                    pojo.setLiveToge(liveTogeList.get(0).getCode());
                }
            } else {
                liveToge.resetItem(liveTogeList);
            }

            // A stored mate that still exists in the list, or a lone candidate, is selected, and a
            // lone candidate is stored. Otherwise the box is filled without a selection and its
            // text cleared.
            if ((StringUtils.isNotBlank(pojo.getMateId()) && collect.get(pojo.getMateId()) != null) || mateIdList.size() == 1) {
                mateId.resetItem(mateIdList, pojo.getMateId() != null ? pojo.getMateId() : mateIdList.get(0).getCode());
                if (mateIdList.size() == 1) {
                    pojo.setMateId(mateIdList.get(0).getCode());
                }
            } else {
                mateId.resetItem(mateIdList);
                mateId.getJtf().getxFJTextPane().setText("");
            }

            // Every row in the list must have a non-null id here. Links are written by index, and
            // the ids of other rows changed are collected for the return value.
            for (int i = 0; i < pojoList.size(); i++) {
                if (pojoList.get(i).getId().equals(pojo.getMateId())) {//当前对象选中的配偶

                    // The chosen mate's row points back at this row and copies its name and ID
                    // number; mateId.getName() supplies the mateId path set by updateName.
                    PojoUtils.setValueAt(pojo.getId(), mateId.getName(), i);
                    PojoUtils.setValueAt(pojo.getIdCard(), "dulyReport.dulySpouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(pojo.getName(), "dulyReport.dulySpouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());

                } else if (pojoList.get(i).getId().equals(pojo.getId())) {//当前对象
                    // This row's own entry gets the mate's id, name and ID number when the mate
                    // still exists, or nulls otherwise, and then its left-panel status is
                    // refreshed.
                    if (pojo.getMateId() != null && collect.get(pojo.getMateId()) != null) {
                        PojoUtils.setValueAt(pojo.getMateId(), mateId.getName(), i);
                        PojoUtils.setValueAt(collect.get(pojo.getMateId()).getIdCard(), "dulyReport.dulySpouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(collect.get(pojo.getMateId()).getName(), "dulyReport.dulySpouseList.spouseName", i);
                    } else {
                        PojoUtils.setValueAt(null, mateId.getName(), i);
                        PojoUtils.setValueAt(null, "dulyReport.dulySpouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(null, "dulyReport.dulySpouseList.spouseName", i);
                    }

                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList",i);
                }
                else if (pojoList.get(i).getMateId() != null && pojoList.get(i).getMateId().equals(pojo.getId()) && !pojoList.get(i).getId().equals(pojo.getMateId())) {//当前对象不再被选为配偶
                    // Another row that still names this row as mate, but is no longer its chosen
                    // mate, loses the link.
                    PojoUtils.setValueAt(null, mateId.getName(), i);
                    PojoUtils.setValueAt(null, "dulyReport.dulySpouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(null, "dulyReport.dulySpouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());
                }
            }
        }
        // Raises the relation, card type and living-together cells to at least defaultSize tall
        // and keeps a taller height; a preferred height of 30 with defaultSize 51 becomes 51.
        for (JComponent component : this.getComponents()) {
            if (component.getName().equals("dulyReport.dulySpouseList.relation")
                    || component.getName().equals("dulyReport.dulySpouseList.cardType")
                    || component.getName().equals("dulyReport.dulySpouseList.liveToge")) {
                Dimension preferredSize = component.getPreferredSize();
                preferredSize.setSize(preferredSize.getWidth(), Math.max(preferredSize.getHeight(), defaultSize));
                component.setPreferredSize(preferredSize);
            }
        }

        return relationId;
    }

    /**
     * Returns a fresh list of the six cell widgets in cell order, which refreshRow walks to resize
     * cells by name.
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

    public DulySpouse getPojo() {
        return pojo;
    }

    /**
     * Only rebinds the record: the widgets keep their old values until setRowData runs, while the
     * card-type and ID checks read the new record at once.
     */
    public void setPojo(DulySpouse pojo) {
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

    /**
     * These setters only reassign the field; they do not add the new widget to the row model,
     * rename it or attach the listeners set up in the constructors.
     */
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
