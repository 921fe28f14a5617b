/*
 * Keeps the owner fields of a house row in step with a multi-select PopupMenuCombobox of spouse
 * entries plus one free-text entry. Each CustomerValueChangeEvent is routed by its flag. Flag -2
 * only rebuilds the name. Flags -1, 0 and 1 each rebuild the stored name, relation, spouse id and
 * owner fields and push them to every PopupMenuCombobox in the row. Any other flag follows the 0
 * and 1 path without changing the id list. Afterwards the required-message panel is refreshed, and
 * supply report rows get a background reset when a write returned true. Every instance registers
 * with FontUtil on construction.
 */
package com.talnonor.zzbeditor.listener.house;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeEvent;
import com.talnonor.zzbeditor.listener.stock.CustomerValueChangeListener;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description 把投资标的物的房产变更事件
 */
public class MultiComboboxHouseListener implements CustomerValueChangeListener {

    /**
     * The full property path of this column; with two or three dot-separated segments, all but the
     * last form the prefix that, joined with the suffixes below, reaches sibling fields of the
     * same row.
     */
    private String name;
    private XFDefaultRow source;
    private String relationSuffix = ".relation";
    private String spouseIdSuffix = ".spouseId";
    private String ownerInputSuffix = ".ownerInput";

    public boolean isReFontFlag() {
        return reFontFlag;
    }

    public void setReFontFlag(boolean reFontFlag) {
        this.reFontFlag = reFontFlag;
    }

    /**
     * When true, the next onValueChanged call only clears the flag and returns, so exactly one
     * event is ignored.
     */
    private boolean reFontFlag = false;

    public MultiComboboxHouseListener(String name, XFDefaultRow source) {
        this.source = source;
        this.name = name;
        // Registration happens in the constructor, so every instance is handed to FontUtil before
        // it can receive events.
        FontUtil.addMultiComboboxHouseListener(this);
    }

    @Override
    public void onValueChanged(CustomerValueChangeEvent event) {
        if (reFontFlag) {
            reFontFlag = false;
            return;
        }
        boolean isSupply = false;
        // A blank name, or one without a dot, skips all handling, including the panel refresh.
        if (StringUtils.isNotBlank(name) && name.contains(".")) {
            String nameStr = null;
            String relationStr = null;
            String spouseIdStr = null;
            String ownerInput = null;
            String[] split = name.split("\\."); // house.name
            String prefix = split[0];
            // Three segments keep the first two as prefix; for the two-segment name house.name,
            // the spouse id path becomes house.spouseId.
            if (split.length == 3) {
                prefix = split[0] + "." + split[1]; // supplyReport.house.name
            }

            // 1、获取当前值
            String textFieldValue = event.getTextFieldValue();
            int flag = event.getFlag();
            Object objectSource = event.getSource();
            // Flag -2 writes only the name; no relation, spouse id or ownerInput is written, no
            // combo is synced, and isSupply is not updated.
            if (flag == -2) {
                updateName(textFieldValue, objectSource);
            } else {
                if (flag != -1) {
                    Item comboBoxValue = event.getComboBoxValue();
                    // A selection event without an item stops before any write or refresh.
                    if (comboBoxValue == null) {
                        return;
                    }
                    String currentCodeStr = comboBoxValue.getCode();
                    String currentNameStr = comboBoxValue.getValue();
                    // 获取当前的spouseId字段串
                    String currentSpouseIdStr = (String) PojoUtils.getValueAt(prefix + spouseIdSuffix, source.getIndex());
                    // 2 如果选中则加入 反之，则删除
                    List<String> currentSpouseIdStrList = (StrUtil.isBlank(currentSpouseIdStr)) ? new ArrayList<>() : CollUtil.newArrayList(currentSpouseIdStr.split(PopupMenuCombobox.conjunction_en));
                    ISpousePojo iSpousePojo = (ISpousePojo) comboBoxValue.getData();
                    // Flag 1 adds and flag 0 removes the literal "11" for that code, or the spouse
                    // pojo's id for any other code.
                    if (flag == 1) {
                        if (ObjectUtil.notEqual(comboBoxValue.getCode(), "11")) {
                            // 被选中
                            currentSpouseIdStrList.add(iSpousePojo.getId());
                        } else if (ObjectUtil.equal(comboBoxValue.getCode(), "11")) {
                            // 被选中
                            currentSpouseIdStrList.add("11");
                        }

                    } else if (flag == 0) {
                        if (ObjectUtil.notEqual(comboBoxValue.getCode(), "11")) {
                            // 被去除
                            currentSpouseIdStrList.remove(iSpousePojo.getId());
                        } else if (ObjectUtil.equal(comboBoxValue.getCode(), "11")) {
                            // 被去除
                            currentSpouseIdStrList.remove("11");
                        }
                    }
                    // 3 通过currentSpouseIdStrList 查找导入的SpousePojo 对象
                    List<ISpousePojo> spouseList = name.startsWith("supplyReport.") ? InputSupplyReportPojo.getInstance().getSpouseList() : InputReportPojo.getInstance().getSpouseList();
                    // 以下为了排序
                    List<String> currentNameStrList = new ArrayList<>();
                    List<String> currentSpouseIdSortList = new ArrayList<>();
                    List<String> currentRelationSortList = new ArrayList<>();

                    // Iterating spouseList, not the id list, puts ids, names and relations in
                    // spouse-list order and drops ids with no matching pojo; for example, stored
                    // ids b,a against spouse list a,b produce a,b.
                    for (ISpousePojo pojo : spouseList) {
                        if (currentSpouseIdStrList.contains(pojo.getId())) {
                            currentSpouseIdSortList.add(pojo.getId());
                            currentNameStrList.add(pojo.getName());
                            currentRelationSortList.add(pojo.getRelation());
                        }
                    }
                    // 添加本人
                    if (currentSpouseIdStrList.contains("11")) {
                        currentSpouseIdSortList.add("11");
                        currentRelationSortList.add("11");
                    }
                    // 添加第三项
                    if (StrUtil.isNotEmpty(textFieldValue)) {
                        // ASCII commas in the typed entry become full-width commas before it is
                        // appended as the last name.
                        textFieldValue = textFieldValue.replaceAll(",", "，");
                        currentNameStrList.add(textFieldValue);
                    }
                    // The name string is joined with the Chinese conjunction, while the relation
                    // and spouse id strings below use the English one.
                    nameStr = StrUtil.join(PopupMenuCombobox.conjunction_cn, currentNameStrList); // join成字符串
                    // The call sits left of the OR, so each write runs even after isSupply is
                    // true.
                    isSupply = PojoUtils.setValueAt(nameStr, name, source.getIndex()) || isSupply;  //把姓名填入pojo内
                    // 赋值relationStr
                    relationStr = StrUtil.join(PopupMenuCombobox.conjunction_en, currentRelationSortList);
                    isSupply = PojoUtils.setValueAt(relationStr, prefix + (relationSuffix), source.getIndex()) || isSupply;
                    // 赋值spouseIdStr
                    spouseIdStr = StrUtil.join(PopupMenuCombobox.conjunction_en, currentSpouseIdSortList);
                    isSupply = PojoUtils.setValueAt(spouseIdStr, prefix + (spouseIdSuffix), source.getIndex()) || isSupply;


                } else if (flag == -1) {
                    // 处理第三项回车事件
                    // 赋值name
                    textFieldValue = updateName(textFieldValue, objectSource);
                    // 赋值ownerInput
                    isSupply = PojoUtils.setValueAt(textFieldValue, prefix + (ownerInputSuffix), source.getIndex()) || isSupply;

                }
                // 4 所有其他项目同步更新
                ownerInput = textFieldValue;


                // Each PopupMenuCombobox in the row receives the same name, spouse id string and
                // owner text.
                for (JComponent jComponent : source.getRowModel()) {
                    if (jComponent instanceof PopupMenuCombobox) {
                        Object value = PojoUtils.getValueAt(prefix, source.getIndex());
                        ((PopupMenuCombobox) jComponent).setAllName(name, spouseIdStr, ownerInput);
                    }
                }
            }
            // Runs for every flag, including -2, whenever the name contains a dot.
            RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
            if (name.startsWith("supplyReport.") && isSupply) {
                // 需要更新底色
                source.resetBackound(isSupply);
            }
        }

    }

    /**
     * 更新name
     */
    private String updateName(String textFieldValue, Object objectSource) {
        // A write happens only when the source is a PopupMenuCombobox with at least one selected
        // item; otherwise the text comes back unchanged and nothing is stored.
        if (objectSource instanceof PopupMenuCombobox) {
            PopupMenuCombobox popupMenuCombobox = (PopupMenuCombobox) objectSource;
            List<Item> selectedItems = popupMenuCombobox.getSelectedItems();
            if (CollUtil.isNotEmpty(selectedItems)) {
                List<String> selectedItemsStrCollect = null;
                try {
                    // Items coded "11" are left out of the names. Names come from each item's
                    // ISpousePojo data, and if that mapping throws, the items' display values are
                    // used instead.
                    selectedItemsStrCollect = selectedItems.stream().filter(t -> ObjectUtil.notEqual("11", t.getCode())).map(e -> ((ISpousePojo) e.getData()).getName()).collect(Collectors.toList());

                } catch (Exception e) {
                    e.printStackTrace();
                    selectedItemsStrCollect = selectedItems.stream().filter(t -> ObjectUtil.notEqual("11", t.getCode())).map(Item::getValue).collect(Collectors.toList());
                }
                if (StrUtil.isNotEmpty(textFieldValue)) {
                    textFieldValue = textFieldValue.replaceAll(",", "，");
                    // The typed text, with commas converted, goes after the selected names.
                    selectedItemsStrCollect.add(textFieldValue);
                }
                String selectedItemsStr = StrUtil.join(PopupMenuCombobox.conjunction_cn, selectedItemsStrCollect);
                PojoUtils.setValueAt(selectedItemsStr, name, source.getIndex());
                // The converted text is returned so that flag -1 can store it as ownerInput.
                return textFieldValue;
            }
        }
        return textFieldValue;
    }


}
