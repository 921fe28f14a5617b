/*
 * Builds popup combo boxes that list family relations for a report, registers them by report type,
 * and keeps their selections in step with spouse data. Each create method goes through
 * getPopupMenuCombobox, which takes its list from SpouseUtils according to the report type, then
 * adds the box to spouseComptentMap. A popup listener rebuilds the list every time the popup opens
 * and reapplies the earlier selection. The set...SelectedItem methods select an entry from saved
 * spouse data. updatePopupMenuCombobox renames a spouse in every registered box of one report
 * type, which needs that type's scroll pane field to be assigned first.
 */
package com.talnonor.zzbeditor.components.common.combobox;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.SpouseUtils;

import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

public class ComboboxUtil {

    /**
     * Every box created here, grouped by report type string. Boxes are only ever added here, never
     * removed, so updatePopupMenuCombobox can reach every box created for a type.
     */
    public static Map<String, List<PopupMenuCombobox>> spouseComptentMap = new HashMap<>();

    /**
     * One scroll pane per report type. updatePopupMenuCombobox saves and restores its view
     * position, so the matching pane must be set before an update runs for that type.
     */
    public static JScrollPane yearJscrollPane;
    public static JScrollPane timelyJscrollPane;
    public static JScrollPane supplyJscrollPane;


    /**
     * Returns the list for a report type. On first use it creates an empty list and stores it, so
     * callers can always add to the result directly.
     */
    private static List<PopupMenuCombobox> getSpouseComptentMap( String reportType){
        List<PopupMenuCombobox> popupMenuComboboxes =  spouseComptentMap.get(reportType);
        if (popupMenuComboboxes == null) {
            List<PopupMenuCombobox> reportList = new ArrayList<>();
            spouseComptentMap.put(reportType, reportList);
            return reportList;
        } else {
            return popupMenuComboboxes;
        }
    }

    /**
     * 年度登记配偶组件（家庭关系）单选
     * ComboboxUtil.setSpouseComboboxOtherSelectedItem
     */
    public static  PopupMenuCombobox createSpouseXFComboboxOther(boolean hasOther, boolean hasMe, String... liveToge){
        // Year report, single select, no parent entries and no me-and-spouse variant. The box is
        // registered so later spouse renames reach it.
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, false, ReportTypeEnum.YEAR_REPORT,false);
        getSpouseComptentMap(ReportTypeEnum.YEAR_REPORT.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 补充登记配偶组件（家庭关系）单选
     * ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem
     */
    public static  PopupMenuCombobox createSpouseXFComboboxOtherSupply(boolean hasOther, boolean hasMe, String... liveToge){
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, false, ReportTypeEnum.SUPPLY_REPORT,false);
        getSpouseComptentMap(ReportTypeEnum.SUPPLY_REPORT.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 年度登记配偶组件(家庭关系)多选
     */
    public static  PopupMenuCombobox createSpouseMultiXFComboboxOther(boolean hasOther, boolean hasMe, String... liveToge){
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, true, ReportTypeEnum.YEAR_REPORT,false);
        getSpouseComptentMap(ReportTypeEnum.YEAR_REPORT.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 补充登记配偶组件(家庭关系)多选
     */
    public static  PopupMenuCombobox createSpouseMultiXFComboboxOtherSupply(boolean hasOther, boolean hasMe, String... liveToge){
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, true, ReportTypeEnum.SUPPLY_REPORT,false);
        getSpouseComptentMap(ReportTypeEnum.SUPPLY_REPORT.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 配偶组件(家庭关系)单选
     */
    public static  PopupMenuCombobox createSpouseXFComboboxOther(boolean hasOther, boolean hasMe, ReportTypeEnum reportType, String... liveToge){
        // The passed report type picks the SpouseUtils list (see getDefaultListModel) and the
        // registry list the box joins.
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, false, reportType,false);
        getSpouseComptentMap(reportType.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 配偶组件(家庭关系)多选
     */
    public static  PopupMenuCombobox createSpouseMultiXFComboboxOther(boolean hasOther, boolean hasMe, ReportTypeEnum reportType, String... liveToge){
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, true, reportType,false);
        getSpouseComptentMap(reportType.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * 配偶组件(家庭关系)单选，含本人及配偶
     */
    public static  PopupMenuCombobox createSpouseXFComboboxToMeAndSpouse(boolean hasOther, boolean hasMe, ReportTypeEnum reportType, String... liveToge){
        // Same as the single-select variant except meAndSpouse is true. That flag only reaches the
        // list builder used for report types other than year and supply.
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,false,liveToge, false, reportType,true);
        getSpouseComptentMap(reportType.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    private static DefaultListModel<Item> getDefaultListModel(boolean hasOther, boolean hasMe, boolean hasParent, ReportTypeEnum reportType, boolean meAndSpouse, String... liveToge) {
        // Year and supply lists use only the first liveToge value, or an empty string when none is
        // given. The other branch receives the whole array.
        String lt = liveToge.length>0?liveToge[0]:"";
        List<Item> relationList ;
        if (reportType.getReportType().equals( ReportTypeEnum.YEAR_REPORT.getReportType())){
            relationList = SpouseUtils.getRelationList(hasOther, hasMe,lt);
        }else if (reportType.getReportType().equals( ReportTypeEnum.SUPPLY_REPORT.getReportType())){
            relationList = SpouseUtils.getRelationListToSupply(hasOther, hasMe,lt);
        }else {
            // Every report type other than year and supply falls here, including timely. It is the
            // only branch that uses hasParent and meAndSpouse.
            relationList = SpouseUtils.getRelationListToDuly(hasOther, hasMe,hasParent,meAndSpouse,liveToge);
        }
        DefaultListModel<Item> models = new DefaultListModel<>();
        for (Item i: relationList){
            models.addElement(i);
        }
        return models;
    }

    private static PopupMenuCombobox getPopupMenuCombobox(boolean hasOther, boolean hasMe, boolean hasParent, String[] liveToge, boolean multi, ReportTypeEnum reportType, boolean meAndSpouse) {
        String lt = liveToge.length>0?liveToge[0]:"";
        // The supplier makes a new model and JList from current spouse data each time it is
        // called, rather than reusing one list.
        PopupMenuCombobox popupMenuCombobox= new PopupMenuCombobox(()->{
            DefaultListModel<Item> models = getDefaultListModel(hasOther, hasMe,hasParent,reportType,meAndSpouse, liveToge);
            return new JList<>(models);
        }, multi);
        addPopupMenuListener(popupMenuCombobox, popupMenuCombobox.getPopupMenu(), multi,hasOther, hasMe,hasParent,reportType,meAndSpouse, liveToge);
        return popupMenuCombobox;
    }

    private static void addPopupMenuListener(PopupMenuCombobox popupMenuCombobox, PopupMenuCombobox.TreePopup popupMenu, boolean multi, boolean hasOther, boolean hasMe, boolean hasParent, ReportTypeEnum reportType, boolean meAndSpouse, String... liveToge) {
        popupMenu.addPopupMenuListener(new PopupMenuListener() {
            /**
             * This method is called before the popup menu
             * becomes visible.
             *
             * @param e a {@code PopupMenuEvent}
             */
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The model is rebuilt on every open, so spouses added or renamed since the last
                // open appear. The old selection is read from the box after the new JList is set
                // and before initTreeProp and refreshPopupMenu run, then reapplied below.
                DefaultListModel<Item> defaultListModel = getDefaultListModel(hasOther, hasMe,hasParent,reportType,meAndSpouse, liveToge);
                popupMenuCombobox.setJList(new JList<>(defaultListModel));
                List<Item> selectedItem = popupMenuCombobox.getSelectedItems();
                popupMenuCombobox.initTreeProp();
                popupMenuCombobox.refreshPopupMenu();
                // Multi select matches new items to old ones by code and ticks each match by
                // clicking its check box, repainting so the tick shows.
                if (multi) {
                    final ListModel<Item> model = popupMenuCombobox.getJList().getModel();
                    if (CollUtil.isNotEmpty(selectedItem)) {
                        Map<String, Item> selectedItemMap = itemList2Map(selectedItem);
                        if (CollUtil.isNotEmpty(selectedItem)) {
                            for (int i = 0; i < model.getSize(); i++) {
                                final Item elementAt = model.getElementAt(i);
                                final Item o = selectedItemMap.get(elementAt.getCode());
                                if (o != null) {
                                    elementAt.getJCheckBox().doClick();
                                    popupMenuCombobox.getJList().repaint();
                                }
                            }
                        }
                    }
                } else {
                    // Single select finds the first new item equal to the old first selection and
                    // selects its index. With no match, or nothing selected before, the list is
                    // left unselected.
                    final ListModel<Item> model = popupMenuCombobox.getJList().getModel();
                    if (CollUtil.isNotEmpty(selectedItem)) {
                        final Item item = selectedItem.get(0);
                        for (int i = 0; i < model.getSize(); i++) {
                            final Item elementAt = model.getElementAt(i);
                            if (elementAt.equals(item)) {
                                popupMenuCombobox.getJList().setSelectedIndex(i);
                                return;
                            }
                        }
                    } else {
                        return;
                    }
                }
            }

            /**
             * This method is called before the popup menu becomes invisible
             * Note that a JPopupMenu can become invisible any time
             *
             * @param e a {@code PopupMenuEvent}
             */
            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            /**
             * This method is called when the popup menu is canceled
             *
             * @param e a {@code PopupMenuEvent}
             */
            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {

            }
        });

    }

    /**
     * Selects the saved choice in a year-report box. Relation "11" selects the "other" item and
     * puts the free-text name in the other pane. Otherwise it needs a spouse in InputReportPojo
     * matching both id and relation. If none matches, the popup is cleared.
     */
    public static void setSpouseComboboxOtherSelectedItem(PopupMenuCombobox popupMenuCombobox, String spouseId, String relation,String name){
        List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
        if (StringUtils.isNotBlank(relation) && relation.equals("11")){
            Item itemOther = new Item("11","其他",0,true);
            // JList.setSelectedValue looks for an element equal to this newly built Item, so the
            // match depends on Item.equals rather than identity.
            popupMenuCombobox.getJList().setSelectedValue(itemOther,true);
            popupMenuCombobox.getOtherTextPane().setText(name);
            return;
        }
        Optional<ISpousePojo> first = spouseList.stream().filter(m -> m.getId().equals(spouseId) && m.getRelation().equals(relation)).findFirst();
        if (first.isPresent()){
            ISpousePojo spouse = first.get();
            // The label is the name, then the relation's code name in full-width brackets. For
            // name A and code name X it gives "A（X）". updatePopupMenuCombobox later splits the
            // relation off at the last "（".
            Item item = new Item(spouse.getId(), spouse.getName() + "（" + ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() + "）");
            item.setData(spouse);
            popupMenuCombobox.getJList().setSelectedValue(item,true);
        }else {
            popupMenuCombobox.clearPopupMenu();
        }
    }


    /**
     * Same steps as the year version, but spouses come from InputSupplyReportPojo.
     */
    public static void setSupplySpouseComboboxOtherSelectedItem(PopupMenuCombobox popupMenuCombobox, String spouseId, String relation,String name){
        List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
        if (StringUtils.isNotBlank(relation) && relation.equals("11")){
            Item itemOther = new Item("11","其他",0,true);
            popupMenuCombobox.getJList().setSelectedValue(itemOther,true);
            popupMenuCombobox.getOtherTextPane().setText(name);
            return;
        }
        Optional<ISpousePojo> first = spouseList.stream().filter(m -> m.getId().equals(spouseId) && m.getRelation().equals(relation)).findFirst();
        if (first.isPresent()){
            ISpousePojo spouse = first.get();
            Item item = new Item(spouse.getId(), spouse.getName() + "（" + ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() + "）");
            item.setData(spouse);
            popupMenuCombobox.getJList().setSelectedValue(item,true);
        }else {
            popupMenuCombobox.clearPopupMenu();
        }
    }

    /**
     * Same steps again, with spouses from DulyReportPojo's duly spouse list.
     */
    public static void setDulySpouseComboboxOtherSelectedItem(PopupMenuCombobox popupMenuCombobox, String spouseId, String relation,String name){
        List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
        if (StringUtils.isNotBlank(relation) && relation.equals("11")){
            Item itemOther = new Item("11","其他",0,true);
            popupMenuCombobox.getJList().setSelectedValue(itemOther,true);
            popupMenuCombobox.getOtherTextPane().setText(name);
            return;
        }
        Optional<DulySpouse> first = spouseList.stream().filter(m -> m.getId().equals(spouseId) && m.getRelation().equals(relation)).findFirst();
        if (first.isPresent()){
            DulySpouse spouse = first.get();
            Item item = new Item(spouse.getId(), spouse.getName() + "（" + ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() + "）");
            item.setData(spouse);
            popupMenuCombobox.getJList().setSelectedValue(item,true);
        }else {
            popupMenuCombobox.clearPopupMenu();
        }
    }


    /**
     * 父母组件
     */
    public static  PopupMenuCombobox createSpouseXFComboboxParent(boolean hasOther, boolean hasMe, String... liveToge){
        // Parent box: hasParent is true and it is registered under the timely report type.
        PopupMenuCombobox popupMenuCombobox =  getPopupMenuCombobox(hasOther, hasMe,true,liveToge, false,ReportTypeEnum.TIMELY_REPORT,false);
        getSpouseComptentMap(ReportTypeEnum.TIMELY_REPORT.getReportType()).add(popupMenuCombobox);
        return popupMenuCombobox;
    }

    /**
     * Relation codes found in "08,09" select a parent item directly, with label 父亲 for "08" and 母亲
     * otherwise, and the name goes to the other pane. When no spouse matches, this method does not
     * clear the popup, unlike the spouse versions.
     */
    public static void setSpouseComboboxParentSelectedItem(PopupMenuCombobox popupMenuCombobox, String spouseId, String relation,String name){
        List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
        if (StringUtils.isNotBlank(relation) && "08,09".contains(relation)){
            Item itemOther = new Item(relation, "08".equals(relation) ? "父亲" : "母亲",0,true);
            popupMenuCombobox.getJList().setSelectedValue(itemOther,true);
            popupMenuCombobox.getOtherTextPane().setText(name);
            return;
        }
        Optional<DulySpouse> first = spouseList.stream().filter(m -> m.getId().equals(spouseId) && m.getRelation().equals(relation)).findFirst();
        if (first.isPresent()){
            DulySpouse spouse = first.get();
            Item item = new Item(spouse.getId(), spouse.getName() + "（" + ConstantCacheUtils.getSysCodeByCode("relation", spouse.getRelation()).getCodeName() + "）");
            item.setData(spouse);
            popupMenuCombobox.getJList().setSelectedValue(item,true);
        }
    }

    /**
     * Renames a spouse in every box registered for the report type. Only the year, timely and
     * supply types map to a scroll pane. Its view position is saved first and restored afterwards.
     */
    public static void updatePopupMenuCombobox(ISpousePojo iSpousePojo, ReportTypeEnum reportTypeEnum){
        JScrollPane jScrollPane = null;
        if (reportTypeEnum.reportType.equals(ReportTypeEnum.YEAR_REPORT.getReportType())){
            jScrollPane = yearJscrollPane;
        }else if(reportTypeEnum.reportType.equals(ReportTypeEnum.TIMELY_REPORT.getReportType())){
            jScrollPane = timelyJscrollPane;
        }else if(reportTypeEnum.reportType.equals(ReportTypeEnum.SUPPLY_REPORT.getReportType())){
            jScrollPane = supplyJscrollPane;
        }
        Point viewPosition = jScrollPane.getViewport().getViewPosition();
        List<PopupMenuCombobox> spouseComptentList = spouseComptentMap.get(reportTypeEnum.getReportType());
        if(CollUtil.isNotEmpty(spouseComptentList)){
            for (PopupMenuCombobox popupMenuCombobox : spouseComptentList){
                // Only boxes whose current selection holds an item with this spouse's id are
                // changed. Other boxes are left as they are.
                List<Item> selectedItem = popupMenuCombobox.getSelectedItems();
                if (CollUtil.isNotEmpty(selectedItem)){
                    Map<String, Item> selectedItemMap = itemList2Map(selectedItem);
                    Item item = selectedItemMap.get(iSpousePojo.getId());
                    if (item!=null){
                        String oldValue = item.getValue();
                        String relationStr = "";
                        // The relation part starts at the last "（", so a name containing that
                        // bracket keeps it in the name part. With no bracket, relationStr stays
                        // empty.
                        if (oldValue!=null&&oldValue.contains("（")){
                            relationStr = oldValue.substring(oldValue.lastIndexOf("（"));
                        }
                        String text = popupMenuCombobox.getxFJTextPane().getText();
                        //换行文本替换
                        String formatValue = oldValue.replaceFirst("（","\n（");
                        // The text pane shows the name and relation on separate lines. Both \n and
                        // \r\n forms are replaced. For example, old value "A（X）" and new name B
                        // turn "A\n（X）" into "B\n（X）".
                        text = text.replace(formatValue,iSpousePojo.getName()+"\n"+relationStr);
                        formatValue = oldValue.replaceFirst("（","\r\n（");
                        text = text.replace(formatValue,iSpousePojo.getName()+"\n"+relationStr);
                        // The item's stored value keeps the single-line form, e.g. "B（X）", and its
                        // data now points to the new spouse object.
                        item.setValue(iSpousePojo.getName()+relationStr);
                        item.setData(iSpousePojo);
                        popupMenuCombobox.getxFJTextPane().setText(text);
                        popupMenuCombobox.valueChanged(-2);
                    }
                }
            }
            JScrollPane finalJScrollPane = jScrollPane;
            // The view position is set again later on the event queue, after the text updates
            // above have been handled, so the scroll pane returns to where it was.
            SwingUtilities.invokeLater(() -> finalJScrollPane.getViewport().setViewPosition(viewPosition));
        }
    }


    /**
     * Same steps as the ISpousePojo version, for duly spouses. The item's data is replaced with
     * the DulySpouse.
     */
    public static void updatePopupMenuCombobox(DulySpouse iSpousePojo, ReportTypeEnum reportTypeEnum){
        JScrollPane jScrollPane = null;
        if (reportTypeEnum.reportType.equals(ReportTypeEnum.YEAR_REPORT.getReportType())){
            jScrollPane = yearJscrollPane;
        }else if(reportTypeEnum.reportType.equals(ReportTypeEnum.TIMELY_REPORT.getReportType())){
            jScrollPane = timelyJscrollPane;
        }else if(reportTypeEnum.reportType.equals(ReportTypeEnum.SUPPLY_REPORT.getReportType())){
            jScrollPane = supplyJscrollPane;
        }
        Point viewPosition = jScrollPane.getViewport().getViewPosition();
        List<PopupMenuCombobox> spouseComptentList = spouseComptentMap.get(reportTypeEnum.getReportType());
        if(CollUtil.isNotEmpty(spouseComptentList)){
            for (PopupMenuCombobox popupMenuCombobox : spouseComptentList){
                List<Item> selectedItem = popupMenuCombobox.getSelectedItems();
                if (CollUtil.isNotEmpty(selectedItem)){
                    Map<String, Item> selectedItemMap = itemList2Map(selectedItem);
                    Item item = selectedItemMap.get(iSpousePojo.getId());
                    if (item!=null){
                        String oldValue = item.getValue();
                        String relationStr = "";
                        if (oldValue!=null&&oldValue.contains("（")){
                            relationStr = oldValue.substring(oldValue.lastIndexOf("（"));
                        }
                        String text = popupMenuCombobox.getxFJTextPane().getText();
                        //换行文本替换
                        String formatValue = oldValue.replaceFirst("（","\n（");
                        text = text.replace(formatValue,iSpousePojo.getName()+"\n"+relationStr);
                        formatValue = oldValue.replaceFirst("（","\r\n（");
                        text = text.replace(formatValue,iSpousePojo.getName()+"\n"+relationStr);
                        item.setValue(iSpousePojo.getName()+relationStr);
                        item.setData(iSpousePojo);
                        popupMenuCombobox.getxFJTextPane().setText(text);
                        popupMenuCombobox.valueChanged(-2);
                    }
                }
            }
            JScrollPane finalJScrollPane = jScrollPane;
            SwingUtilities.invokeLater(() -> finalJScrollPane.getViewport().setViewPosition(viewPosition));
        }
    }

    /**
     * Maps each item's code to the item. When codes repeat, the later item replaces the earlier
     * one. The putAll combiner is only used if the stream runs in parallel.
     */
    private static Map<String, Item> itemList2Map(List<Item> selectedItem) {
        HashMap<String, Item> selectedItemMap;
        selectedItemMap = selectedItem.stream().collect(HashMap::new, (m, v) -> {
           String key = v.getCode();
            m.put(key, v);
        }, HashMap::putAll);
        return selectedItemMap;
    }
}
