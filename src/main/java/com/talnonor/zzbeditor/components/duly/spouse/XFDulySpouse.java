/*
 * Shows and edits the family-member records of a report as a table (spouseTable) with add, remove
 * and move controls beneath it. The records live in the shared DulyReportPojo singleton: moving a
 * child swaps its sort value with a neighbour's, re-sorts that list, stores it back and redraws
 * the table. Removing a saved member first finds the records in other report sections whose
 * spouseId matches it. After a confirmation dialog those records are deleted and each affected
 * section panel and the left-hand panel are refreshed, then the table row is dropped. The move
 * panel and the table share the selected row index, which is why the move panel is created first
 * and handed to the table.
 */
package com.talnonor.zzbeditor.components.duly.spouse;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.agencybusiness.XFDDulyagencybusinessAll;
import com.talnonor.zzbeditor.components.duly.business.XFDDulybusinessAll;
import com.talnonor.zzbeditor.components.duly.criminal.XFDCriminalAll;
import com.talnonor.zzbeditor.components.duly.emigrate.XFDEmigrateAll;
import com.talnonor.zzbeditor.components.duly.employ.XFDdulyEmployDetailAll;
import com.talnonor.zzbeditor.components.duly.familyChange.XFDFamilyChangeAll;
import com.talnonor.zzbeditor.components.duly.firstmatter.XFDulyFirstMatterAll;
import com.talnonor.zzbeditor.components.duly.instigate.XFDulyInstigateAll;
import com.talnonor.zzbeditor.components.duly.intermarryfs.XFDulyIntermarryFsAll;
import com.talnonor.zzbeditor.components.duly.intermarryhmt.XFDulyIntermarryHmtAll;
import com.talnonor.zzbeditor.components.duly.losetrust.XFDulyLoseTrustAll;
import com.talnonor.zzbeditor.components.duly.nomatter.XFDulyNoMatterAll;
import com.talnonor.zzbeditor.components.duly.stationedabroad.XFDStationedbroadAll;
import com.talnonor.zzbeditor.components.duly.stockbusiness.XFDDulystockbusinessAll;
import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyBusiness;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyCriminal;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmigrate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyEmploy;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFamilyChange;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyFirstMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyInstigate;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryFs;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyIntermarryHmt;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyLoseTrust;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.apache.commons.lang3.StringUtils;

/**
 * 家庭成员信息面板
 */

public class XFDulySpouse extends JPanel {

    /**
     * Minimum number of rows the table is kept at; after a delete leaves fewer, one blank
     * DulySpouse row is appended.
     */
    private static final int initNumber = 3;

    /**
     * Record list passed to the second constructor; no code in this class reads it.
     */
    private List<DulySpouse> pojos;

    /**
     * initComponents must run before the listener and setText calls, because they dereference the
     * move and remove panels it creates; init runs last so it can recolour the child components.
     */
    public XFDulySpouse() {
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * Same setup order as the no-argument constructor, with the given list stored first.
     */
    public XFDulySpouse(List<DulySpouse> pojos) {
        this.pojos = pojos;
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * 上移、下移按钮的监听
     */
    private void addMoveBtnMouseListener() {
        // 上移
        xFMovePanel1.getMoveUpBtn().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // -1 moves the selected record one sort position up; the down button passes +1.
                // Both go through moveRecord.
                moveRecord(-1);
            }
        });
        // 下移
        xFMovePanel1.getMoveDownBtn().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                moveRecord(1);
            }
        });
    }

    /**
     * 移动选中的子女记录
     */
    private void moveRecord(Integer index){
        // The selection comes from the move panel, which the table shares. -1 means nothing is
        // selected, and a null model entry means the selected row is empty.
        int currentIndex = xFMovePanel1.getSelectedIndex();
        // 没有选择数据 或者 选择的数据是空白的不处理
        if (currentIndex == -1 || spouseTable.getTable().getDataModel().get(currentIndex) == null)
        {
            TipsUtil.warningYellowOption("提示", "请选需要调整顺序的子女信息。");
            return;
        }
        // The table rows are assumed to be XFDulySpouseRow; the warnings below return early, so
        // only child records (relation 04 or 05) reach the swap.
        DulySpouse pojo =  ((XFDulySpouseRow) spouseTable.getTable().getDataModel().get(currentIndex)).getRowData();
        // Relation codes are matched as substrings of comma-joined strings such as "02,03". An
        // empty relation would be a substring of every such string, so blank and null relations
        // are rejected here first.
        if (StringUtils.isBlank(pojo.getRelation())) {
            TipsUtil.warningYellowOption("提示", "请选需要调整顺序的子女信息。");
            return;
        }
        // 本人和配偶的顺序不能移动
        if ("02,03".contains(pojo.getRelation())) {
            // By the warning texts, 02/03 are the declarant's spouse, fixed in the first row.
            // 06/07 are a child's spouse, which follows its child and is never moved on its own.
            TipsUtil.warningYellowOption("提示", "本人配偶默认排在第一行不可移动。");
            return;
        }else if ("06,07".contains(pojo.getRelation())){
            TipsUtil.warningYellowOption("提示", "子女配偶默认排在对应的子女下面不能单独移动。");
            return;
        }
        // 开始移动
        else if ("04,05".contains(pojo.getRelation())){
            // Works on the live list held by the singleton, not on the table's rows. The re-sorted
            // copy replaces that list below.
            List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
            // Snapshot of id to sort, taken before any sort is changed; on duplicate ids the first
            // value is kept. The swap reads this snapshot so both records can still be told apart
            // after the first one is updated.
            Map<String, Integer> collect = spouseList.stream().collect(Collectors.toMap(DulySpouse::getId, DulySpouse::getSort, (k1, k2) -> k1));
            // 当前数据的排序
            Integer current = collect.get(pojo.getId());
            // 本人配偶及子女的条数
            long count = spouseList.stream().filter(e -> "02,03,04,05".contains(e.getRelation())).count();
            // 移动后的数据顺序
            Integer result = current + index;
            // Example: a child with sort 1 moved up gives result 0 and the "already first"
            // warning. With four records coded 02–05, moving sort 4 down gives 5 > 4 and the
            // "already last" warning. Neither branch returns; the guard below simply fails for 0,
            // and for overflow when no record has sort 5.
            if (result == 0){
                TipsUtil.warningYellowOption("提示", "当前已经排在子女的第一行。");
            }else if (result > count){
                TipsUtil.warningYellowOption("提示", "当前已经排在子女的最后一行。");
            }

            // 交换当前数据与目标位置数据的顺序
            if (result >0 && current < 99 && collect.values().contains(result)){
                // Every record whose snapshot sort is either value is touched, so several records
                // sharing a sort value would all be changed.
                spouseList.stream().filter(e-> collect.get(e.getId()).equals(current) || collect.get(e.getId()).equals(result) )
                        .forEach(e->{
                            // 当前
                            if (collect.get(e.getId()).equals(current)) {
                                e.setSort(result);
                            }
                            // 移动后的数据
                            else{
                                e.setSort(current);
                            }
                        });
                // 数据重新排序并反显
                spouseList = spouseList.stream().sorted(Comparator.comparing(DulySpouse::getSort).thenComparing(DulySpouse::getRelation)).collect(Collectors.toList());
                // Records are ordered by sort, and ties by relation code; the new list is stored
                // back in the singleton before the table reloads from it.
                DulyReportPojo.getInstance().setDulySpouseList(spouseList);
                // resetData rebuilds the rows from the stored list, so it must follow the store
                // above.
                spouseTable.resetData();
                this.repaint();
                // 重新设置光标 设置选中行
                xFMovePanel1.setSelectedIndex(spouseList.indexOf(pojo)-1);
                // The move panel's index is set to one less than the record's position in the
                // re-sorted list. The highlight is taken off the old row before the table's
                // selection moves, and is then applied to the row now selected.
                spouseTable.getSelectedRow().canelSelectedBackground();
                spouseTable.setSelectedIndex(xFMovePanel1.getSelectedIndex());
                spouseTable.getSelectedRow().setSelectedBackground();

            }
        }
    }

    /**
     * Applies the UIManager colour "XFWhite.Color" to this panel and each direct child. Each child
     * is cast to JComponent, so any other kind of child would throw here.
     */
    private void init() {
        this.setBackground((Color) UIManager.get("XFWhite.Color"));
        Component[] c = this.getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * Creates the move panel before the table, because the table's constructor takes it;
     * initComponents calls this before building the layout.
     */
    private void createUIComponents() {
        xFMovePanel1 = new XFMovePanel();
        spouseTable = new XFDulySpouseCenter(xFMovePanel1);
    }


    /**
     * Appends a row to the table with no further checks.
     */
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        spouseTable.addRow();
    }

    /**
     * Works on the table's selected row; with no selection (-1) nothing happens.
     */
    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        if (spouseTable.getSelectedIndex() == -1) {
            return;
        }

        //当前选中行的对象
        DulySpouse pojo = ((XFDulySpouseRow) spouseTable.getSelectedRow()).getRowData();

        // A record with no id is removed straight away, with no confirmation and no cascade. Only
        // records with an id are checked for a child's spouse link, confirmed, and cleared from
        // other sections.
        if (pojo.getId()!=null){
            // 如果删除的家庭成员是子女且有配偶信息
            if ("04,05".contains(pojo.getRelation()) && StringUtils.isNotBlank(pojo.getMateId())){
                TipsUtil.warningYellowWaOption("提示", "当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
                return;
            }else if(!TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗？")){
                return;
            }

            // 关联的项目
            StringBuffer msg = new StringBuffer();
            // Each block below collects the records in one report section whose spouseId equals
            // this member's id. It then appends that section's label to msg, so the same lists
            // drive both the message and the deletion.
            DulyReportPojo reportPojo = DulyReportPojo.getInstance();
            // 第2项 DulyFamilyChange>spouseId
            List<DulyFamilyChange> familyList = reportPojo.getDulyFamilyChangeList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            // A "、" separator is added only when msg already holds text and this section matched.
            // For example, matches in items 2 and 5-1 alone give "第2项、第5-1项".
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(familyList) ? "" : "、").append(CollectionUtil.isNotEmpty(familyList)? "第2项" : "");

            // 第3-1项 DulyIntermarryFs>spouseId
            List<DulyIntermarryFs> intermarryFsList = reportPojo.getDulyIntermarryFsList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(intermarryFsList)? "" : "、").append(CollectionUtil.isNotEmpty(intermarryFsList)? "第3-1项" : "");

            // 第3-2项 DulyIntermarryHmt>spouseId
            List<DulyIntermarryHmt> intermarryHmtList = reportPojo.getDulyIntermarryHmtList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(intermarryHmtList)? "" : "、").append(CollectionUtil.isNotEmpty(intermarryHmtList)? "第3-2项" : "");

            // 第5-1项 DulyEmigrate>spouseId
            List<DulyEmigrate> emigrateList = reportPojo.getDulyEmigrateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(emigrateList)? "" : "、").append(CollectionUtil.isNotEmpty(emigrateList)? "第5-1项" : "");

            // 第5-2项 DulyStationedAbroad>spouseId
            List<DulyStationedAbroad> stationedAbroadList = reportPojo.getDulyStationedAbroadList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stationedAbroadList)? "" : "、").append(CollectionUtil.isNotEmpty(stationedAbroadList)? "第5-2项" : "");

            // 第6项 DulyEmploy>spouseId
            List<DulyEmploy> employList = reportPojo.getDulyEmployList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(employList)? "" : "、").append(CollectionUtil.isNotEmpty(employList)? "第6项" : "");

            // 第7-1项 DulyBusiness>spouseId
            List<DulyBusiness> businessList = reportPojo.getDulyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(businessList)? "" : "、").append(CollectionUtil.isNotEmpty(businessList)? "第7-1项" : "");

            // 第7-2项 DulyAgencyBusiness>spouseId
            List<DulyAgencyBusiness> agencyBusinessList = reportPojo.getDulyAgencyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(agencyBusinessList)? "" : "、").append(CollectionUtil.isNotEmpty(agencyBusinessList)? "第7-2项" : "");

            // 第7-3项 DulyStockBusiness>spouseId
            List<DulyStockBusiness> stockBusinessList = reportPojo.getDulyStockBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockBusinessList)? "" : "、").append(CollectionUtil.isNotEmpty(stockBusinessList)? "第7-3项" : "");

            // 第10项 DulyCriminal>spouseId
            List<DulyCriminal> criminalList = reportPojo.getDulyCriminalList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(criminalList)? "" : "、").append(CollectionUtil.isNotEmpty(criminalList)? "第10项" : "");

            // 第12项 DulyLoseTrust>spouseId
            List<DulyLoseTrust> loseTrustList = reportPojo.getDulyLoseTrustList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(loseTrustList)? "" : "、").append(CollectionUtil.isNotEmpty(loseTrustList)? "第12项" : "");

            // 第14项 DulyNoMatter>spouseId
            List<DulyNoMatter> noMatterList = reportPojo.getDulyNoMatterList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(noMatterList)? "" : "、").append(CollectionUtil.isNotEmpty(noMatterList)? "第14项" : "");

            // 第b4项 DulyInstigate>spouseId
            List<DulyInstigate> instigateList = reportPojo.getDulyInstigateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(instigateList)? "" : "、").append(CollectionUtil.isNotEmpty(instigateList)? "第b4项" : "");

            // 第b5项 DulyFirstMatter>spouseId
            List<DulyFirstMatter> firstMatterList = reportPojo.getDulyFirstMatterList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length() == 0 || CollectionUtil.isEmpty(firstMatterList)? "" : "、").append(CollectionUtil.isNotEmpty(firstMatterList)? "第b5项" : "");

            // 如果msg不为空弹出确认框
            if (msg.length() > 0){
                // The fixed text around msg is 20 characters and every label has at least 3, so
                // this string is always longer than 20. The wrapping branch below therefore always
                // fills showMsg.
                String all = "删除该家庭成员后，涉及"+msg.toString()+"将会被删除，请确认";
                StringBuffer showMsg = new StringBuffer();
                // 每20个字符换行
                if (all.length()>20){
                    // split("") yields one string per char. A line break is inserted before
                    // indexes 20, 40 and so on, so a 45-char message becomes lines of 20, 20 and
                    // 5.
                    String[] split = all.split("");
                    for (int i =0 ;i< split.length; i++){
                        if (i==0 || i % 20 !=0){
                            showMsg.append(split[i]);
                        }else{
                            showMsg.append("\r\n").append(split[i]);
                        }
                    }

                }
                // Declining here returns before anything is deleted, in this section or in the
                // table.
                if(!TipsUtil.warningYellowWhyOption("提示", showMsg.toString())){
                    return;
                }
                // 第2项 DulyFamilyChange>spouseId
                if (familyList.size() > 0){
                    // Each matched section has its records removed from the singleton list first.
                    // Its panel, looked up by key in DulyReport.refreshPanel and cast to its own
                    // class, then re-reads the data through copyData. The left panel is refreshed
                    // with the same key.
                    reportPojo.getDulyFamilyChangeList().removeAll(familyList);
                    ((XFDFamilyChangeAll)DulyReport.refreshPanel.get("dulyReport.dulyFamilyChangeList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyFamilyChangeList", 0, true);
                }
                // 第3-1项 DulyIntermarryFs>spouseId
                if (intermarryFsList.size() > 0){
                    reportPojo.getDulyIntermarryFsList().removeAll(intermarryFsList);
                    ((XFDulyIntermarryFsAll)DulyReport.refreshPanel.get("dulyReport.dulyIntermarryFsList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyIntermarryFsList", 0, true);
                }
                // 第3-2项 DulyIntermarryHmt>spouseId
                if (intermarryHmtList.size() > 0){
                    reportPojo.getDulyIntermarryHmtList().removeAll(intermarryHmtList);
                    ((XFDulyIntermarryHmtAll)DulyReport.refreshPanel.get("dulyReport.dulyIntermarryHmtList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyIntermarryHmtList", 0, true);
                }
                // 第5-1项 DulyEmigrate>spouseId
                if (emigrateList.size() > 0){
                    reportPojo.getDulyEmigrateList().removeAll(emigrateList);
                    ((XFDEmigrateAll)DulyReport.refreshPanel.get("dulyReport.dulyEmigrateList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyEmigrateList", 0, true);
                }
                // 第5-2项 DulyStationedAbroad>spouseId
                if (stationedAbroadList.size() > 0){
                    reportPojo.getDulyStationedAbroadList().removeAll(stationedAbroadList);
                    ((XFDStationedbroadAll)DulyReport.refreshPanel.get("dulyReport.dulyStationedAbroadList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStationedAbroadList", 0, true);
                }
                // 第6项 DulyEmploy>spouseId
                if (employList.size() > 0){
                    reportPojo.getDulyEmployList().removeAll(employList);
                    ((XFDdulyEmployDetailAll)DulyReport.refreshPanel.get("dulyReport.dulyEmployList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyEmployList", 0, true);
                }
                // 第7-1项 DulyBusiness>spouseId
                if (businessList.size() > 0){
                    reportPojo.getDulyBusinessList().removeAll(businessList);
                    ((XFDDulybusinessAll)DulyReport.refreshPanel.get("dulyReport.dulyBusinessList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyBusinessList", 0, true);
                }
                // 第7-2项 DulyAgencyBusiness>spouseId
                if (agencyBusinessList.size() > 0){
                    reportPojo.getDulyAgencyBusinessList().removeAll(agencyBusinessList);
                    ((XFDDulyagencybusinessAll)DulyReport.refreshPanel.get("dulyReport.dulyAgencyBusinessList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyAgencyBusinessList", 0, true);
                }
                // 第7-3项 DulyStockBusiness>spouseId
                if (stockBusinessList.size() > 0){
                    reportPojo.getDulyStockBusinessList().removeAll(stockBusinessList);
                    ((XFDDulystockbusinessAll)DulyReport.refreshPanel.get("dulyReport.dulyStockBusinessList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStockBusinessList", 0, true);
                }
                // 第10项 DulyCriminal>spouseId
                if (criminalList.size() > 0){
                    reportPojo.getDulyCriminalList().removeAll(criminalList);
                    ((XFDCriminalAll)DulyReport.refreshPanel.get("dulyReport.dulyCriminalList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyCriminalList", 0, true);
                }
                // 第12项 DulyLoseTrust>spouseId
                if (loseTrustList.size() > 0){
                    reportPojo.getDulyLoseTrustList().removeAll(loseTrustList);
                    ((XFDulyLoseTrustAll)DulyReport.refreshPanel.get("dulyReport.dulyLoseTrustList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyLoseTrustList", 0, true);
                }
                // 第14项 DulyNoMatter>spouseId
                if (noMatterList.size() > 0){
                    reportPojo.getDulyNoMatterList().removeAll(noMatterList);
                    ((XFDulyNoMatterAll)DulyReport.refreshPanel.get("dulyReport.dulyNoMatterList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyNoMatterList", 0, true);
                }
                // 第b4项 DulyInstigate>spouseId
                if (instigateList.size() > 0){
                    reportPojo.getDulyInstigateList().removeAll(instigateList);
                    ((XFDulyInstigateAll)DulyReport.refreshPanel.get("dulyReport.dulyInstigateList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyInstigateList", 0, true);
                }
                // 第b5项 DulyFirstMatter>spouseId
                if (firstMatterList.size() > 0){
                    reportPojo.getDulyFirstMatterList().removeAll(firstMatterList);
                    ((XFDulyFirstMatterAll)DulyReport.refreshPanel.get("dulyReport.dulyFirstMatterList")).copyData();
                    //刷新左侧面板的信息
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyFirstMatterList", 0, true);
                }
            }

        }

        // Reached after all confirmations and cascades, or directly for records without an id; the
        // selected row is removed and the selection cleared.
        spouseTable.delRow((XFDulySpouseRow) spouseTable.getSelectedRow());
        //删除后清除选中行
        spouseTable.setSelectedIndex(-1);
        // Only one blank row is added per delete. Going from 3 rows to 2 restores 3, keeping the
        // table at initNumber rows.
        if (spouseTable.getDataModel().size() < initNumber) {
            spouseTable.addRow(new DulySpouse());
        }
    }

    /**
     * Builds the layout: the table fills the centre and panel8 holds the add, remove and move
     * controls along the bottom edge. createUIComponents must come first, since spouseTable and
     * xFMovePanel1 are added here.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        panel7 = new JPanel();
        panel8 = new JPanel();
        xFAddPanel1 = new XFAddPanel();
        xFRemovePanel1 = new XFRemovePanel();

        //======== this ========
        setLayout(new BorderLayout());

        //======== panel7 ========
        {
            panel7.setLayout(new BorderLayout());
            panel7.add(spouseTable, BorderLayout.CENTER);

            //======== panel8 ========
            {
                panel8.setBackground(Color.white);
                // Column 0 takes all spare width (weight 1.0); the trailing 1.0E-4 weights are the
                // extra column and row entries of the JFormDesigner pattern.
                panel8.setLayout(new GridBagLayout());
                ((GridBagLayout) panel8.getLayout()).columnWidths = new int[] { 0, 0, 0 };
                ((GridBagLayout) panel8.getLayout()).rowHeights = new int[] { 0, 0 };
                ((GridBagLayout) panel8.getLayout()).columnWeights = new double[] { 1.0, 0.0, 1.0E-4 };
                ((GridBagLayout) panel8.getLayout()).rowWeights = new double[] { 1.0, 1.0E-4 };

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFAddPanel1MouseClicked(e);
                    }
                });
                // The add panel spans columns 0–1 of row 0, and clicks on it go to
                // xFAddPanel1MouseClicked.
                panel8.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- xFRemovePanel1 ----
                xFRemovePanel1.setVisible(false);
                // The remove panel starts hidden. Its click handler runs only if it is made
                // visible, and it sits in column 1 anchored east.
                xFRemovePanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFRemovePanel1MouseClicked(e);
                    }
                });
                panel8.add(xFRemovePanel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                // The move panel shares the add panel's cell (0,0 spanning two columns) but is
                // anchored east, so both occupy the same grid area.
                panel8.add(xFMovePanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            panel7.add(panel8, BorderLayout.PAGE_END);
        }
        add(panel7, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Exposes the table, which shares its selection index with the move panel.
     */
    public XFDulySpouseCenter getSpouseTable() {
        return spouseTable;
    }

    /**
     * Reads the value at key with index 0 through PojoUtils. An empty list returns without any
     * refresh; a non-list value gets the two-argument refresh.
     */
    private void refreshLeftPanel(String key) {
        Object oo = PojoUtils.getValueAt(key, 0);

        if (oo instanceof List) {
            List l = (List) oo;
            if (l.size() == 0) {
                return;
            }
            // Only the type of the first element is checked. Lists of business, agency-business or
            // stock-business records get the three-argument refresh with true; all other lists get
            // the two-argument form.
            if (l.get(0)  instanceof DulyBusiness || l.get(0)  instanceof DulyAgencyBusiness || l.get(0)  instanceof DulyStockBusiness){
                RequiredMsgUtils.refreshLeftPanel(key, 0,true);
            }else{
                RequiredMsgUtils.refreshLeftPanel(key, 0);
            }
        } else {
            RequiredMsgUtils.refreshLeftPanel(key, 0);
        }
    }

    /**
     * Exposes the move panel, whose selected index moveRecord reads and updates.
     */
    public XFMovePanel getXFMovePanel1() {
        return xFMovePanel1;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel7;
    /**
     * Built in createUIComponents with xFMovePanel1, and the target of every add, delete, reset
     * and selection call in this class.
     */
    private XFDulySpouseCenter spouseTable;
    private JPanel panel8;
    private XFAddPanel xFAddPanel1;
    private XFRemovePanel xFRemovePanel1;
    /**
     * Created before spouseTable, and the shared source of the selected index used when moving
     * records.
     */
    private XFMovePanel xFMovePanel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
