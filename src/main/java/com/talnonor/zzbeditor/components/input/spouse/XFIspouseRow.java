/*
 * One editable row of a member table: six cells (relation, name, card type, ID number,
 * live-together, mate) built as a positional component list and bound to an ISpousePojo. The
 * data-bound constructor wires and names the cells under the spouseList path and attaches
 * listeners. It then runs refreshRow to rebuild the combo choices from the shared member list held
 * by PojoUtils, and setRowData to show the pojo; getRowData later copies the cells back into the
 * same pojo. refreshRow also writes mate id, ID number and name across the shared list so that
 * paired members point at each other.
 */
package com.talnonor.zzbeditor.components.input.spouse;

import com.talnonor.zzbeditor.components.extract.XFComboboxFind;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.input.spouse.SpouseComboBoxSaveListener;
import com.talnonor.zzbeditor.listener.input.spouse.SpouseFocusAdapter;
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

public class XFIspouseRow extends XFDefaultRow {

    //默认組件高度
    private final int defaultSize = (int)(UIManager.getFont("XFText.Font").getSize() * 3.7);

    /**
     * Holds the flag last passed to setRowEnabled; the data-bound constructor resets it to false
     * without changing the cells' enabled state.
     */
    private boolean rowEnable;
    /**
     * Only ever assigned false, in the data-bound constructor.
     */
    private boolean rowSelected;
    private XFMovePanel movePanel;
    /**
     * getRowData writes into this record, setRowData reads it, and refreshRow, the card-type
     * listener and the ID filter consult it. The no-argument constructor leaves it null.
     */
    private ISpousePojo pojo;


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
     * Row position given to initComponents, 0 for the no-argument constructor.
     */
    private int index;

    /***
     *与關系  為一列
     */
    public XFComboboxFind relation;
    /***
     * 姓名 為一列
     */
    public XFInputPane name;
    /***
     * 证件类型 為一列
     */
    public XFComboboxFind cardType;
    /***
     * 证件号码 為一列
     */
    public XFInputPane idCard;

    /***
     * 是否同住 一列
     */
    public XFComboboxFind liveToge;
    /***
     * 配偶 为一列
     */
    public XFComboboxFind mateId;


    /**
     * These names act as data paths: initValidate hands them to the focus adapters and refreshRow
     * matches cells by them, so both constructors call this before either of those.
     */
    public void updateName() {
        relation.setName("spouseList" + ".relation");
        name.setName("spouseList" + ".name");
        cardType.setName("spouseList" + ".cardType");
        idCard.setName("spouseList" + ".idCard");
        this.liveToge.setName("spouseList" + ".liveToge");
        this.mateId.setName("spouseList" + ".mateId");
    }


    /**
     * Name and ID number get focus adapters keyed by their path, card type an action listener;
     * each adapter or listener receives this row.
     */
    private void initValidate() {

        name.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, name.getName()));
        cardType.addActionListener(new SpouseComboBoxSaveListener(this));
        idCard.getxFJTextPane().addFocusListener(new SpouseFocusAdapter(this, idCard.getName()));
    }


    /***
     * 根据页面初始化，获取数据对象，set到pojo
     * @return
     */
    public ISpousePojo getRowData() {
        //与关系
        if (relation.getSelectedItem() != null && relation.getSelectedItem() instanceof Item) {
            // A combo value is copied only when its selection is an Item; otherwise the pojo keeps
            // its old code. Name and ID number are always overwritten with the current text.
            pojo.setRelation(((Item) relation.getSelectedItem()).getCode());
        }
        //名字
        pojo.setName(name.getText());

        //证件类型
        if (cardType.getSelectedItem() != null && cardType.getSelectedItem() instanceof Item) {
            pojo.setCardType(((Item) cardType.getSelectedItem()).getCode());
        }

        //证件号码
        pojo.setIdCard(idCard.getText());

        //是否同住
        if (liveToge.getSelectedItem() != null && liveToge.getSelectedItem() instanceof Item) {
            pojo.setLiveToge(((Item) liveToge.getSelectedItem()).getCode());
        }

        //配偶
        if (mateId.getSelectedItem() != null && mateId.getSelectedItem() instanceof Item) {
            pojo.setMateId(((Item) mateId.getSelectedItem()).getCode());
        }
        return pojo;
    }


    /***
     * 获取页面初始化时查询到的数据对象，显示到页面
     */
    public void setRowData() {
        // Null codes are skipped and leave the combo's current selection, while text cells are set
        // even to null. Selecting by code needs the items already loaded, which refreshRow does
        // first in the data-bound constructor.
        if (pojo.getRelation() != null) {
            this.relation.setSelectItemByCode(pojo.getRelation());
        }
        this.name.setText(pojo.getName());
        if (pojo.getCardType() != null) {
            this.cardType.setSelectItemByCode(pojo.getCardType());
        }
        this.idCard.setText(pojo.getIdCard());
        if (pojo.getLiveToge() != null) {
            this.liveToge.setSelectItemByCode(pojo.getLiveToge());
        }
        if (pojo.getMateId() != null) {
            this.mateId.setSelectItemByCode(pojo.getMateId());
        }
    }


    /**
     * 不绑定数据的初始化方式
     *
     */
    public XFIspouseRow() {
        // Cells are created in column order and initComponents reads them back by positions 0 to
        // 5, so this list and those indexes must change together. Only card type gets items here;
        // refreshRow is not called and pojo stays null.
        super(new ArrayList<JComponent>() {
            {
                add(new XFComboboxFind(new ArrayList(),false));//与关系
                add(new XFInputPane());//姓名
                add(new XFComboboxFind(new Item().getItemsByCode("cardType"),false));//证件类型
                add(new XFInputPane());//证件号码
                add(new XFComboboxFind(new ArrayList(),false));//是否同住
                add(new XFComboboxFind(new ArrayList(),false));//配偶
            }
        });
        initComponents(0);


        initListener();
        this.updateName();
        initValidate();
    }


    public XFIspouseRow(int index, ISpousePojo pojo, XFMovePanel movePanel) {
        super(new ArrayList<JComponent>() {
            {
                add(new XFComboboxFind(new ArrayList(),false));//与关系
                add(new XFInputPane());//姓名
                add(new XFComboboxFind(new Item().getItemsByCode("cardType"),false));//证件类型
                add(new XFInputPane());//证件号码
                add(new XFComboboxFind(new ArrayList(),false));//是否同住
                add(new XFComboboxFind(new ArrayList(),false));//配偶
            }
        });
        this.movePanel = movePanel;

        initComponents(index);

        initListener();
        this.updateName();
        initValidate();

        // refreshRow must precede setRowData: it loads the filtered relation, live-together and
        // mate items that selection by code picks from, and it may set the pojo's live-together
        // and mate codes that setRowData then shows.
        this.pojo = pojo;
        refreshRow();
        setRowData();
        rowSelected=false;
        rowEnable = false;

        mateId.setPlaceholderText("");
    }

    private void initComponents(int index) {
        this.index = index;
        // The casts follow the order of the list given to the superclass; reordering that list
        // makes them throw ClassCastException.
        relation = (XFComboboxFind) getRowModel().get(0);
        Font font = relation.getFont();

        name = (XFInputPane) getRowModel().get(1);
        name.getxFJTextPane().setMaxLength(50);

        cardType = (XFComboboxFind) getRowModel().get(2);
        //证件类型改为非“01”时，弹出提示信息
        cardType.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events act, so the DESELECTED event for the previous item is
                // ignored.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    Item item = (Item) e.getItem();
                    // The warning shows only when the new code is not "01" and differs from the
                    // pojo's stored card type. With "01" stored, choosing "02" warns; with "02"
                    // stored, reselecting "02", as happens while loading, moves focus instead.
                    if(!"01".equals(item.getCode()) && !item.getCode().equals(pojo.getCardType())){
                        TipsUtil.warningYellowWaOption("注意","是否有身份证号码，如有应规范填写。同时将" +
                                item.getValue() + "等证件信息录入到“个人认为需要报告的其他事项”中");
                    }else{
                        // Focus goes to the ID number field, then passes on to the next focusable
                        // component.
                        idCard.getxFJTextPane().requestFocusInWindow();
                        idCard.getxFJTextPane().transferFocus();
                    }
                }
            }
        });

        idCard = (XFInputPane) getRowModel().get(3);
        //证件号码界面控制
        ((AbstractDocument) idCard.getxFJTextPane().getDocument())
                .setDocumentFilter(new DocumentFilter() {
                    @Override
                    public void replace(FilterBypass fb, int offset, int length,
                                        String text, AttributeSet attrs) throws BadLocationException {
                        // The limit follows the pojo's card type, not the combo's selection: 18
                        // for "01", else 40. The checked length is the current length minus the
                        // replaced span plus the new text; with 15 characters and nothing
                        // selected, pasting 5 gives 20, which is refused for "01".
                        int length1 = fb.getDocument().getLength();
                        int maxLen = "01".equals(pojo.getCardType())? 18 : 40;
                        if (length1 - length + text.length() <= maxLen) {
                            if ("01".equals(pojo.getCardType())) {
                                try {
                                    //对身份证做全角半角转换，支持粘贴复制的身份证号码
                                    String[] strs = text.split("");
                                    // The length check above used the unfiltered text. Here the
                                    // text is split into single characters, full-width parentheses
                                    // become ASCII ones and anything outside digits, x, X and
                                    // parentheses is dropped, so "（12 x）" becomes "(12x)" and is
                                    // inserted upper-cased as "(12X)".
                                    StringBuffer sb = new StringBuffer();
                                    for (String str : strs) {
                                        str = str.replace("（", "(").replace("）", ")");
                                        if ("01234567890xX()".contains(str)) {
                                            sb.append(str);
                                        }
                                    }
                                    text = sb.toString();
                                }catch(Exception ex){
                                    ex.printStackTrace();
                                }
                                super.replace(fb, offset, length, text.toUpperCase(), attrs);
                            }else {
                                super.replace(fb, offset, length, text, attrs);
                            }
                        } else {
                            // Over-long edits are dropped whole, not truncated; after the warning
                            // the caret moves to the end of the existing text.
                            TipsUtil.warningYellowWaOption("注意", "当前证件类型允许最大输入字数为" + maxLen + "字。");
                            idCard.getxFJTextPane().requestFocusInWindow();
                            idCard.getxFJTextPane().setCaretPosition(idCard.getText().length());
                        }
                    }
                });
        idCard.setFont(UIManager.getFont("XFfileReportDate.Font"));
        idCard.setFont(font);



        this.liveToge = (XFComboboxFind) getRowModel().get(4);
        this.mateId = (XFComboboxFind) getRowModel().get(5);
    }

    /**
     * 设置行的启用状态
     *
     */
    public void setRowEnabled(boolean flag) {
        // With flag true and a relation already chosen, relation is locked, the other cells are
        // opened and the method returns early. Every other path opens at most the relation combo
        // and then disables the other five cells.
        rowEnable = flag;
        if (flag) {
            //关系已选定时，关系不可修改，其他字段按关系启用
            if (StringUtils.isNotBlank(relation.getSelectItemByCode())) {
                relation.setEnabled(false);
                name.setEnabled(flag);
                idCard.setEnabled(flag);
                cardType.setEnabled(flag);
                // Card type stays selectable, but its text field cannot be typed into.
                cardType.getJtf().getxFJTextPane().setEditable(false);
                //是否同住
                if (relation.getSelectedItem() !=null && "02,03,06,07".contains(((Item)relation.getSelectedItem()).getCode())) {
                    // The test is a substring search in "02,03,06,07", so any relation code found
                    // in that string keeps live-together disabled; mate below uses "02,03,04,05"
                    // the same way.
                    liveToge.setEnabled(false);
                }else {
                    liveToge.setEnabled(flag);
                }
                //配偶
                if (relation.getSelectedItem() !=null && "02,03,04,05".contains(((Item)relation.getSelectedItem()).getCode())) {
                    mateId.setEnabled(false);
                }else {
                    mateId.setEnabled(flag);
                }
                liveToge.getJtf().getxFJTextPane().setEditable(false);
                mateId.getJtf().getxFJTextPane().setEditable(false);
                return;
            }else { //关系未选定时只允许选择关系
                // No relation chosen yet, so only the relation combo opens; the code after this
                // if-else disables the rest.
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






    /*
    同步行信息
     */
    public List<String> refreshRow() {
        List<String> relationId = new ArrayList<>();
        // Reads the whole member list through PojoUtils and indexes it by id; Collectors.toMap
        // throws IllegalStateException if two members share an id.
        List<ISpousePojo> pojoList = (List<ISpousePojo>) PojoUtils.getValueAt("spouseList", 0);
        // id与对象的映射表
        Map<String, ISpousePojo> collect = pojoList.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));

        // mateIdList holds the mate choices; mateIdList2 holds the rows competing for them and
        // only decides whether a lone choice is auto-selected.
        List<Item> mateIdList = new ArrayList<>();
        List<Item> mateIdList2 = new ArrayList<>();
        List<Item> liveTogeList = new Item().getItemsByCode("liveToge");
        List<Item> relationList = new Item().getItemsByCode("relation");

        //不存在id时为新增，去掉“11”；存在id时为修改，只展示当前关系
        if (this.pojo.getId() == null) {
            // A pojo without id counts as new: code "11" is never offered, and the codes collected
            // in relationFilter are removed too.
            relationList = relationList.stream()
                    .filter(e -> !"11".equals(e.getCode())).collect(Collectors.toList());
            //根据已有成员，过滤不可再添加的关系
            List<String> relationFilter = new ArrayList<>();
            // "01", "06" and "07" start excluded; the loop can exclude more or reopen "06" and
            // "07".
            relationFilter.add("01");
            relationFilter.add("06");
            relationFilter.add("07");
            for (ISpousePojo sp : pojoList) {
                if (StringUtils.isBlank(sp.getRelation())) {
                    continue;
                }
                if ("01".equals(sp.getRelation())) {
                    // A member with code "01" excludes "02" when its sex is "01", otherwise "03".
                    relationFilter.add("01".equals(sp.getSex())? "02" : "03");
                }
                if ("02,03".contains(sp.getRelation())) {
                    relationFilter.add("02");
                    relationFilter.add("03");
                }
                // An unmated "04" member reopens "06", and an unmated "05" member reopens "07".
                // Example: a "01" member with sex "01" plus an unmated "04" member leaves "01",
                // "07" and "02" hidden along with "11".
                if ("04".equals(sp.getRelation()) && StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("06");
                }
                if ("05".equals(sp.getRelation())&& StringUtils.isBlank(sp.getMateId())) {
                    relationFilter.remove("07");
                }
                //其他不作变动
            }
            //根据筛选，删除relationList中的条目
            relationList = relationList.stream()
                    .filter(e -> !relationFilter.contains(e.getCode())).collect(Collectors.toList());
            // For new rows only the relation choices are reset; the live-together and mate lists
            // are left as they are.
            relation.resetItem(relationList);//重新选择项目--新增状态
        } else {
            // An existing row keeps only the codes contained in its own relation string, with that
            // code preselected.
            relationList = relationList.stream()
                    .filter(e -> this.pojo.getRelation().contains(e.getCode())).collect(Collectors.toList());
            relation.resetItem(relationList, this.pojo.getRelation());//重新选择项目============修改状态

            // Each relation group fixes the live-together choices and the mate candidates; a code
            // outside these cases keeps every live-together option and gets no mate candidates.
            switch (this.pojo.getRelation()) {
                case "02":
                case "03":
                    // Codes "02" and "03": live-together is limited to "03", and every "01" member
                    // is both a candidate and a competitor.
                    liveTogeList = liveTogeList.stream().filter(e -> "03".equals(e.getCode()))
                            .collect(Collectors.toList());
                    pojoList.stream().filter(e -> "01".equals(e.getRelation()))
                            .forEachOrdered(e -> mateIdList.add(new Item(e.getId(), e.getName())));
                    mateIdList2.addAll(mateIdList);
                    break;
                case "04":
                case "05":
                    // Codes "04" and "05": live-together is "01" or "02", and the only candidate
                    // is the member already stored as this row's mate.
                    liveTogeList = liveTogeList.stream().filter(e -> "01,02".contains(e.getCode())).collect(Collectors.toList());
                    pojoList.stream().filter(e -> e.getId().equals(pojo.getMateId()))
                            .forEachOrdered(e -> mateIdList.add(new Item(e.getId(), e.getName())));
                    break;
                case "06":
                case "07":
                    // Codes "06" and "07": live-together is limited to "04" for "06" and to "05"
                    // for "07".
                    liveTogeList = liveTogeList.stream()
                            .filter(e -> ("06".equals(this.pojo.getRelation()) && "04".equals(e.getCode())) || ("07".equals(this.pojo.getRelation()) && "05".equals(e.getCode())))
                            .collect(Collectors.toList());//过滤条件定义

                    pojoList.stream().filter(e -> ("06".equals(this.pojo.getRelation()) && "04".equals(e.getRelation())) || ("07".equals(this.pojo.getRelation()) && "05".equals(e.getRelation())))
                            .forEachOrdered(e -> {  //只保留尚未选择配偶或配偶为当前成员的人
                                if (StringUtils.isBlank(e.getMateId()) || e.getMateId().equals(this.pojo.getId()))
                                    mateIdList.add(new Item(e.getId(), e.getName()));
                            });

                    // Rows with the same relation and no mate compete for the same candidates.
                    // Entries without a relation do not match.
                    pojoList.stream().filter(e -> this.pojo.getRelation().equals(e.getRelation()) && e.getMateId() == null)
                            .forEachOrdered(e -> mateIdList2.add(new Item(e.getId(), e.getName())));
                    break;
            }

            //是否同住
            if(StringUtils.isNotBlank(this.pojo.getLiveToge()) || liveTogeList.size() == 1){//不为空，设置为选中项
                // A stored live-together code, or the single possible choice, is preselected. With
                // exactly one choice the pojo is overwritten with it, so code "02" always ends
                // with live-together "03".
                this.liveToge.resetItem(liveTogeList, this.pojo.getLiveToge() != null ? this.pojo.getLiveToge() : liveTogeList.get(0).getCode());
                if(liveTogeList.size() == 1){ //只有一个条目时，默认选中，并修改对象值
                    this.pojo.setLiveToge(liveTogeList.get(0).getCode());
                }
            }else {
                this.liveToge.resetItem(liveTogeList);
            }

            //配偶
            if((StringUtils.isNotBlank(this.pojo.getMateId()) && null != collect.get(this.pojo.getMateId())) || (mateIdList.size() == 1 && mateIdList2.size() <= 1)){//不为空，设置为选中项
                // A mate is preselected when the stored mate id exists in the list, or when there
                // is one candidate and at most one competitor. One unmated "04" member plus this
                // unmated "06" row pair up automatically; a second unmated "06" row makes two
                // competitors and leaves the choice open.
                this.mateId.resetItem(mateIdList, this.pojo.getMateId()!=null ? this.pojo.getMateId() : mateIdList.get(0).getCode());
                if(mateIdList.size() == 1){  //只有一个条目时，默认选中，并修改对象值
                    this.pojo.setMateId(mateIdList.get(0).getCode());
                }
            }else{
                this.mateId.resetItem(mateIdList);
                // The choices are loaded without a selection and the visible text is cleared.
                this.mateId.getJtf().getxFJTextPane().setText("");
            }


            // Each member in the shared list is compared with this row and written back by index,
            // so mate links stay two-sided.
            for (int i = 0; i < pojoList.size(); i++) {
                //自己所选的配偶，将其配偶信息同步为自己的信息
                if (pojoList.get(i).getId().equals(this.pojo.getMateId())) {
                    //配偶id、证件号码、姓名
                    PojoUtils.setValueAt(this.pojo.getId(), this.mateId.getName(), i);
                    // The chosen mate receives this row's id, ID number and name; mateId's name is
                    // "spouseList.mateId" after updateName.
                    PojoUtils.setValueAt(this.pojo.getIdCard(), "spouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(this.pojo.getName(), "spouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());
                }
                //同步自己的信息
                else if (pojoList.get(i).getId().equals(this.pojo.getId())) {
                    // This row copies id, ID number and name from its mate when that mate exists
                    // and clears them otherwise, then RequiredMsgUtils.refreshLeftPanel runs for
                    // this index.
                    if (this.pojo.getMateId() != null && null != collect.get(this.pojo.getMateId())) {
                        //所选配偶存在时，使用其信息
                        PojoUtils.setValueAt(this.pojo.getMateId(), this.mateId.getName(), i);
                        PojoUtils.setValueAt(collect.get(this.pojo.getMateId()).getIdCard(), "spouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(collect.get(this.pojo.getMateId()).getName(), "spouseList.spouseName", i);
                    } else {
                        //所选配偶不存在时，清空配偶信息
                        PojoUtils.setValueAt(null, this.mateId.getName(), i);
                        PojoUtils.setValueAt(null, "spouseList.spouseIdCard", i);
                        PojoUtils.setValueAt(null, "spouseList.spouseName", i);
                    }
                    RequiredMsgUtils.refreshLeftPanel("spouseList", i);
                }
                else if ((pojoList.get(i).getMateId() != null && pojoList.get(i).getMateId().equals(this.pojo.getId())) && !pojoList.get(i).getId().equals(this.pojo.getMateId())) {
                    //当存在当前项配偶与现在选择的配偶不一致时，清空数据
                    PojoUtils.setValueAt(null, this.mateId.getName(), i);
                    // A member that still names this row as mate but was not chosen by it loses
                    // its mate data and is listed in the result.
                    PojoUtils.setValueAt(null, "spouseList.spouseIdCard", i);
                    PojoUtils.setValueAt(null, "spouseList.spouseName", i);
                    relationId.add(pojoList.get(i).getId());
                }
            }

        }
        //对下拉框进行设置
        for (JComponent component : getComponents()) {
            if (component.getName().equals("spouseList.relation") || component.getName().equals("spouseList.cardType") || component.getName().equals("spouseList.liveToge")) {
                Dimension preferredSize = component.getPreferredSize();
                // Relation, card type and live-together keep their width and get at least
                // defaultSize in height: the XFText.Font size times 3.7, truncated, so size 12
                // gives 44.
                preferredSize.setSize(preferredSize.getWidth(), Math.max(preferredSize.getHeight(), defaultSize));
                component.setPreferredSize(preferredSize);
            }
        }

        // Ids of other members whose mate data this call rewrote; a new row always yields an empty
        // list.
        return relationId;
    }

    /**
     * Builds a new list of the six cells in column order, matching the row model.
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
