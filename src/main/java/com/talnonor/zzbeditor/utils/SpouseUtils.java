/*
 * Builds selection lists of family members from report singletons for Swing combo boxes and
 * checklists. Each member becomes an Item whose value is the name followed by the relation's code
 * name from ConstantCacheUtils in full-width parentheses, and whose data holds the member object.
 * Optional fixed entries for "other" (code 11) and for father and mother (08, 09) are appended at
 * the end. The combo box factory registers a popup listener that rebuilds the options from the
 * current report each time the list opens, so edits to the member list appear without recreating
 * the component.
 */
package com.talnonor.zzbeditor.utils;

import com.talnonor.zzbeditor.components.extract.XFComboboxOther;
import com.talnonor.zzbeditor.entity.common.checkbox.CheckableItem;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

public class SpouseUtils {

    /**
     * Every combo box made by createSpouseXFComboboxOther is added here, and this class never
     * removes one, so the list grows with each call.
     */
    public static List<XFComboboxOther> spouseComptentList = new ArrayList<>();

    /**
     * Shortcut that always keeps relation 01 members and passes liveToge as the only filter value.
     */
    public static List<Item> getRelationList(boolean hasOther, String liveToge){
        return getRelationList(hasOther, true, liveToge);
    }

    /**
     * Filters the members of InputReportPojo. hasMe false drops relation 01, and a first liveToge
     * of "02" drops members whose liveToge is null or occurs inside the text "02, 04, 05"; any
     * other liveToge value applies no filter here.
     */
    public static List<Item> getRelationList(boolean hasOther, boolean hasMe, String ...liveToge){
        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        List<Item> relationList = new ArrayList<>();
        for (ISpousePojo spouse : spouseList) {
            if(!hasMe && "01".equals(spouse.getRelation())){
                continue;
            }
            if(liveToge.length > 0 && "02".equals(liveToge[0])){
                // This is a substring test rather than a list lookup: a member with "04" is
                // dropped and one with "03" is kept.
                if(spouse.getLiveToge() == null || "02, 04, 05".contains(spouse.getLiveToge())){
                    continue;
                }
            }

            Item item = new Item(spouse.getId(),spouse.getName() + "（"+ ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() +"）");
            item.setData(spouse);
            relationList.add((item));
        }
        if(hasOther){
            Item itemOther = new Item("11","其他",0,true);
            // The other entry carries an empty ISpousePojo as data rather than null, so code
            // reading getData() gets an object.
            itemOther.setData(new ISpousePojo());
            relationList.add(itemOther);
        }
        return relationList;
    }

    /**
     * Uses the same filters, labels and other entry as getRelationList, but reads the member list
     * of InputSupplyReportPojo.
     */
    public static List<Item> getRelationListToSupply(boolean hasOther, boolean hasMe, String ...liveToge){
        List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
        List<Item> relationList = new ArrayList<>();
        for (ISpousePojo spouse : spouseList) {
            if(!hasMe && "01".equals(spouse.getRelation())){
                continue;
            }
            if(liveToge.length > 0 && "02".equals(liveToge[0])){
                if(spouse.getLiveToge() == null || "02, 04, 05".contains(spouse.getLiveToge())){
                    continue;
                }
            }

            Item item = new Item(spouse.getId(),spouse.getName() + "（"+ ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() +"）");
            item.setData(spouse);
            relationList.add((item));
        }
        if(hasOther){
            Item itemOther = new Item("11","其他",0,true);
            itemOther.setData(new ISpousePojo());
            relationList.add(itemOther);
        }
        return relationList;
    }

    /**
     * Works on DulyReportPojo members. Besides the 01 rule and the "02" rule, any other liveToge
     * values act as an allow-list: with ("03","06"), a member is kept only if its liveToge equals
     * one of them. meAndSpouse keeps only relations found inside "01,02,03", and hasParent appends
     * father and mother entries after the other entry.
     */
    public static List<Item> getRelationListToDuly(boolean hasOther, boolean hasMe,boolean hasParent, boolean meAndSpouse, String ...liveToge){
        List<DulySpouse> dulySpouseList = DulyReportPojo.getInstance().getDulySpouseList();
        List<Item> relationList = new ArrayList<>();
        for (DulySpouse spouse : dulySpouseList) {
            if(!hasMe && "01".equals(spouse.getRelation())){
                continue;
            }
            if(liveToge.length > 0 && "02".equals(liveToge[0])){
                if(spouse.getLiveToge() == null || "02, 04, 05".contains(spouse.getLiveToge())){
                    continue;
                }
            }else if(liveToge.length > 0){
                List<String> list = Arrays.asList(liveToge);
                if(spouse.getLiveToge() == null || !list.contains(spouse.getLiveToge())){
                    continue;
                }
            }
            // Substring matching again: relation "02" passes and "05" is skipped.
            if(meAndSpouse && !"01,02,03".contains(spouse.getRelation())){
                continue;
            }

            Item item = new Item(spouse.getId(),spouse.getName() + "（"+ ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() +"）");
            item.setData(spouse);
            relationList.add((item));
        }
        if(hasOther){
            Item itemOther = new Item("11","其他",0,true);
            itemOther.setData(new ISpousePojo());
            relationList.add(itemOther);
        }
        if(hasParent){
            Item father = new Item("08","父亲",0,true);
            father.setData(new ISpousePojo());
            Item mother = new Item("09","母亲",0,true);
            mother.setData(new ISpousePojo());
            relationList.add(father);
            relationList.add(mother);
        }
        return relationList;
    }

    /**
     * Only the first liveToge value is used; without one, an empty string is passed, which
     * triggers no filter. The initial options come from the two-argument getRelationList, which
     * keeps relation 01 regardless of hasMe, so hasMe takes effect only once the popup rebuilds
     * the list.
     */
    public static XFComboboxOther createSpouseXFComboboxOther(boolean hasOther, boolean hasMe, String ...liveToge){
        String firstLiveToge = liveToge.length > 0 ? liveToge[0] : "";
        XFComboboxOther combobox = new XFComboboxOther(getRelationList(hasOther, firstLiveToge));
        // Rebuild the options each time the popup opens, keeping the current selection
        combobox.getComboBox().addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The selection is captured before setModel, because replacing the model discards
                // the current selection.
                Item item = (Item)combobox.getComboBox().getSelectedItem();
                List<Item> items = getRelationList(hasOther, hasMe, firstLiveToge);
                combobox.getComboBox().setModel(new DefaultComboBoxModel<>(items.toArray()));
                if(item == null){
                    combobox.getComboBox().setSelectedItem(null);
                }else{
                    combobox.getComboBox().setSelectedItem(item);
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });
        spouseComptentList.add(combobox);
        return combobox;
    }

    public static XFComboboxOther createSpouseXFComboboxOther(boolean hasOther,String liveToge){
        return createSpouseXFComboboxOther(hasOther, true, liveToge);
    }

    /**
     * Restores a saved choice. Relation "11" selects a new other entry and puts name into its
     * text; otherwise the InputReportPojo member with an equal id and relation is rebuilt as a
     * labelled Item and selected. When no member matches, the combo box is left unchanged.
     */
    public static void setSpouseComboboxOtherSelectedItem(XFComboboxOther xfComboboxOther, String spouseId, String relation, String name){
        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        if(StringUtils.isNotBlank(relation) && relation.equals("11")){
            Item itemOther = new Item("11","其他",0,true);
            xfComboboxOther.setSelectedItem(itemOther);
            xfComboboxOther.setOtherText(name);
        }else {
            Optional<ISpousePojo> first = spouseList.stream().filter(m -> m.getId().equals(spouseId) && m.getRelation().equals(relation)).findFirst();
            if (first.isPresent()) {
                ISpousePojo spouse = first.get();
                Item item = new Item(spouse.getId(),spouse.getName() + "（"+ ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() +"）");
                item.setData(spouse);
                xfComboboxOther.setSelectedItem(item);
            }
        }
    }

    /**
     * Wraps the result of getRelationList(true, liveToge) as unselected CheckableItems, copying
     * code, value, data and addText. Because hasOther is true, the other entry is always the last
     * one.
     */
    public static List<CheckableItem> getCheckList(String liveToge) {
        List<Item> relationList = getRelationList(true, liveToge);
        List<CheckableItem> checkableItemList = new ArrayList<>();
        for (Item item : relationList) {
            CheckableItem checkableItem = new CheckableItem();
            checkableItem.setCode(item.getCode());
            checkableItem.setValue(item.getValue());
            checkableItem.setData(item.getData());
            checkableItem.setSelected(false);
            checkableItem.setAddText(item.getAddText());
            checkableItemList.add(checkableItem);
        }
        return checkableItemList;
    }
}
