/*
 * Swing panel that edits the report's family-member list (own spouse, children and children's
 * spouses) as a table with add, move-up/move-down and delete controls. Row data is shared through
 * the InputReportPojo singleton's spouse list, and the table (XFIspouseCenter) is built around the
 * same XFMovePanel whose selected index the move logic reads. Moving swaps the sort numbers of
 * child records, re-sorts and stores the list, resets the table and refreshes the employ panel.
 * Deleting a member with an id first gathers records in other report lists whose spouseId points
 * at it, asks twice for confirmation, removes them and refreshes their panels before dropping the
 * row. Both constructors must run initComponents before touching any component field.
 */
package com.talnonor.zzbeditor.components.input.spouse;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.agencybusiness.XFIagencybusinessAll;
import com.talnonor.zzbeditor.components.input.business.XFIbusinessAll;
import com.talnonor.zzbeditor.components.input.criminal.XFIcriminalAll;
import com.talnonor.zzbeditor.components.input.emigrate.XFIemigrateAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.fund.XFIfundAll;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAll;
import com.talnonor.zzbeditor.components.input.insurance.XFIinsuranceAll;
import com.talnonor.zzbeditor.components.input.marriage.XFImarriage;
import com.talnonor.zzbeditor.components.input.marriage.XFImarriageAll;
import com.talnonor.zzbeditor.components.input.overseasDeposit.XFIoverseasDepositAll;
import com.talnonor.zzbeditor.components.input.overseasFund.XFIoverseasFundAll;
import com.talnonor.zzbeditor.components.input.overseasInsurance.XFIoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.input.overseasStock.XFIoverseasStockAll;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseAll;
import com.talnonor.zzbeditor.components.input.stationedbroad.XFStationedbroadAll;
import com.talnonor.zzbeditor.components.input.stock.XFIstockAll;
import com.talnonor.zzbeditor.components.input.stockbusiness.XFIstockbusinessAll;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.entity.input.criminal.ICriminalPojo;
import com.talnonor.zzbeditor.entity.input.emigrate.IEmigratePojo;
import com.talnonor.zzbeditor.entity.input.employ.IEmployPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.entity.input.house.IHousePojo;
import com.talnonor.zzbeditor.entity.input.insurance.IInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseas.IOverseasDepositPojo;
import com.talnonor.zzbeditor.entity.input.overseasFund.IOverseasFundPojo;
import com.talnonor.zzbeditor.entity.input.overseasHouse.IOverseasHousePojo;
import com.talnonor.zzbeditor.entity.input.overseasInsurance.IOverseasInsurancePojo;
import com.talnonor.zzbeditor.entity.input.overseasStock.IOverseasStockPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.entity.input.stationed.IStationedAbroadPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.entity.input.stockbusiness.IStockBusinessPojo;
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

public class XFIspouse extends JPanel {
    /**
     * Minimum number of rows the table keeps: after a delete leaves fewer, a blank ISpousePojo row
     * is appended.
     */
    private static final int initNumber = 3;

    /**
     * Set only by the constructor that takes a list; the move and delete logic below work on
     * InputReportPojo's spouse list instead.
     */
    private List<ISpousePojo> pojos;
    /**
     * initComponents creates xFMovePanel1 and xFRemovePanel1, so the listener wiring and the label
     * text must come after it or they would hit null fields.
     */
    public XFIspouse() {
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * Same build sequence as the no-argument constructor; the list is stored before the components
     * are created.
     */
    public XFIspouse(List<ISpousePojo> pojos) {
        this.pojos = pojos;
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * 上移、下移按钮监听器
     */
    private void addMoveBtnMouseListener() {
        // Up passes -1 and down passes +1; moveRecord adds this offset to the record's sort number
        // to find the record to swap with.
        xFMovePanel1.getMoveUpBtn().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                moveRecord(-1);
            }
        });
        xFMovePanel1.getMoveDownBtn().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                moveRecord(1);
            }
        });
    }

    /**
     * 对记录进行移动
     */
    private void moveRecord(Integer index) {
        // The move panel holds the selection index shared with the table; -1 means no row is
        // selected and falls through to the warning in the else branch.
        int currentIndex = xFMovePanel1.getSelectedIndex();
        if(currentIndex!=-1 && spouseTable.getTable().getDataModel().get(currentIndex)!=null) {
            ISpousePojo pojo = ((XFIspouseRow)spouseTable.getTable().getDataModel().get(currentIndex)).getRowData();
            // A row with no relation chosen yet, such as a freshly added blank row, cannot be
            // placed in the order.
            if(StringUtils.isBlank(pojo.getRelation())) {
                TipsUtil.warningYellowOption("提示","请选需要调整顺序的子女信息。");
                return;
            }
            // Codes 02 and 03 mark the reporter's own spouse, which per the message is pinned to
            // the first row; the check is a substring test on the comma-joined codes.
            if("02,03".contains(pojo.getRelation())) {
                TipsUtil.warningYellowOption("提示","本人配偶默认排在第一行不可移动。");
                return;
            }
            // Codes 06 and 07 are children's spouses, which move only together with their child,
            // never on their own.
            if("06,07".contains(pojo.getRelation())) {
                TipsUtil.warningYellowOption("提示","子女配偶默认排在对应的子女下面不能单独移动。");
                return;
            }
            // Only children (04, 05) can actually be reordered; any other relation code ends here
            // with no effect and no message.
            if("04,05".contains(pojo.getRelation())) {
                // 子女只能与相邻排序的记录交换位置
                List<ISpousePojo> spouseList = InputReportPojo.getInstance().getSpouseList();
                // Snapshot of id to sort number taken before any change; with duplicate ids the
                // first record's sort wins.
                Map<String,Integer> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getSort, (k1, k2) -> k1));
                Integer current = collect.get(pojo.getId());
                // Number of own-spouse and child rows (codes 02 to 05), used as the upper bound
                // when reporting that a child is already last.
                long count = spouseList.stream().filter(e -> "02,03,04,05".contains(e.getRelation())).count();
                // Target sort number, e.g. a child with sort 2 moving up gives 2 + (-1) = 1.
                Integer result = current+index;
                // These two branches only warn and do not return; whether a swap happens is
                // decided solely by the condition that follows.
                if(result==0) {
                    TipsUtil.warningYellowOption("提示","当前已经排在子女的第一行。");
                }else if(result>count) {
                    TipsUtil.warningYellowOption("提示","当前已经排在子女的最后一行。");
                }
                // A swap needs a positive target, a current sort below 99, and some record already
                // holding the target sort; e.g. moving up from sort 1 gives 0 and nothing changes.
                if(result>0 && current<99 && collect.values().contains(result)) {
                    // 交换当前记录与目标记录的排序号
                    spouseList.stream().filter(e-> collect.get(e.getId()).equals(current)||collect.get(e.getId()).equals(result)).forEach(e->{
                        if(collect.get(e.getId()).equals(current)) {
                            e.setSort(result);
                        }else {
                            e.setSort(current);
                        }
                    });
                    // Sorting by relation code as a tie-breaker keeps a child (04/05) ahead of its
                    // spouse (06/07) when both share a sort number; the re-sorted list replaces
                    // the one held by the singleton.
                    spouseList = spouseList.stream().sorted(Comparator.comparing(ISpousePojo::getSort).thenComparing(ISpousePojo::getRelation)).collect(Collectors.toList());
                    InputReportPojo.getInstance().setSpouseList(spouseList);

                    // The table is rebuilt from the shared data and repainted so the rows show the
                    // new order.
                    spouseTable.resetData();
                    this.repaint();

                    // 移动表格的选中行
                    xFMovePanel1.setSelectedIndex(spouseList.indexOf(pojo)-1);
                    // After the move panel index is set from the moved record's position in the
                    // re-sorted list less one, the old row loses its highlight, the table takes
                    // the same index and the newly selected row is highlighted.
                    spouseTable.getSelectedRow().canelSelectedBackground();
                    spouseTable.setSelectedIndex(xFMovePanel1.getSelectedIndex());
                    spouseTable.getSelectedRow().setSelectedBackground();

                    // 刷新从业情况面板
                    XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                    // The employ panel registered under "employList" re-copies its data after the
                    // member order changes.
                    employAll.copyData();
                }
            }
        }else {
            // Reached when nothing is selected or the selected slot in the data model is null.
            TipsUtil.warningYellowOption("提示","请选需要调整顺序的子女信息。");
        }
    }

    /**
     * Paints this panel and each direct child with the UI default "XFWhite.Color"; each child is
     * cast to JComponent, which holds for the panel7 added in initComponents.
     */
    private void init() {
        this.setBackground((Color)UIManager.get("XFWhite.Color"));
        Component[] components = this.getComponents();
        for (Component component : components) {
            ((JComponent)component).setBackground((Color)UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * The move panel must exist before the table, because the table is constructed with it and
     * both share its selection index.
     */
    private void createUIComponents() {
        xFMovePanel1 = new XFMovePanel();
        spouseTable = new XFIspouseCenter(xFMovePanel1);
    }

    /**
     * Clicking the add control appends one row to the table.
     */
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        spouseTable.addRow();
    }

    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        // With no selected row, a delete click does nothing.
        if(spouseTable.getSelectedIndex()==-1) {
            return;
        }
        ISpousePojo pojo = ((XFIspouseRow)spouseTable.getSelectedRow()).getRowData();
        // Only rows carrying an id go through the child-spouse check, confirmations and reference
        // cleanup; a row without an id is deleted straight away below.
        if(pojo.getId()!=null) {
            // 04、05 子女如果存在配偶，提示需要先把对应的配偶删除再进行删除
            if("04,05".contains(pojo.getRelation()) && StringUtils.isNotBlank(pojo.getMateId())) {
                TipsUtil.warningYellowWaOption("提示","当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
                return;
            }
            // First confirmation; cancelling leaves both the table and the report untouched.
            // Co-owned property entries are not cleaned up by this method, as the message tells
            // the user.
            if(!TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗？<br>（涉及共有产权人的境内房产、国境外不动产的信息，需手动删除）")) {
                return;
            }
            // 校验是否被 从业、移居、长住国境外、刑事、境内外股票/基金/保险/房产、投资企业/有偿中介机构/私募股权基金、境外存款等引用
            StringBuffer msg = new StringBuffer();
            // All lists are read from the one shared report instance, so removals made below are
            // seen by every panel that reads it.
            InputReportPojo reportPojo = InputReportPojo.getInstance();

            // Each report list is filtered for records whose spouseId equals this member's id; the
            // matches are kept both for naming the category in the message and for the removal
            // step.
            List<IEmployPojo> employList = reportPojo.getEmployList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            // The "、" separator is added only when the message already has text and this list has
            // matches, so two hits, employ and fund, build "从业情况事项、境内基金事项".
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(employList)?"、":"").append(CollectionUtil.isNotEmpty(employList)?"从业情况事项":"");
            List<IEmigratePojo> emigrateList = reportPojo.getEmigrateList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(emigrateList)?"、":"").append(CollectionUtil.isNotEmpty(emigrateList)?"移居国境外事项":"");
            List<IStationedAbroadPojo> stationedAbroadList = reportPojo.getStationedAbroadList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(stationedAbroadList)?"、":"").append(CollectionUtil.isNotEmpty(stationedAbroadList)?"长住国境外事项":"");
            List<ICriminalPojo> criminalList = reportPojo.getCriminalList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(criminalList)?"、":"").append(CollectionUtil.isNotEmpty(criminalList)?"留置刑事情况事项":"");
            List<IStockPojo> stockList = reportPojo.getStockList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(stockList)?"、":"").append(CollectionUtil.isNotEmpty(stockList)?"境内股票事项":"");
            List<IOverseasStockPojo> overseasStock = reportPojo.getOverseasStockList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(overseasStock)?"、":"").append(CollectionUtil.isNotEmpty(overseasStock)?"国境外股票事项":"");
            List<IFundPojo> fundList = reportPojo.getFundList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(fundList)?"、":"").append(CollectionUtil.isNotEmpty(fundList)?"境内基金事项":"");
            List<IOverseasFundPojo> overseasFundList = reportPojo.getOverseasFundList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(overseasFundList)?"、":"").append(CollectionUtil.isNotEmpty(overseasFundList)?"国境外基金事项":"");
            List<IInsurancePojo> insuranceList = reportPojo.getIInsuranceList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(insuranceList)?"、":"").append(CollectionUtil.isNotEmpty(insuranceList)?"境内投资型保险事项":"");
            List<IOverseasInsurancePojo> overseasInsuranceList = reportPojo.getOverseasInsuranceList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(overseasInsuranceList)?"、":"").append(CollectionUtil.isNotEmpty(overseasInsuranceList)?"国境外投资型保险事项":"");
            List<IHousePojo> houseList = reportPojo.getHouseList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(houseList)?"、":"").append(CollectionUtil.isNotEmpty(houseList)?"境内房产事项":"");
            List<IOverseasHousePojo> overseasHouseList = reportPojo.getOverseasHouseList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(overseasHouseList)?"、":"").append(CollectionUtil.isNotEmpty(overseasHouseList)?"国境外不动产事项":"");
            List<IBusinessPojo> businessList = reportPojo.getBusinessList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(businessList)?"、":"").append(CollectionUtil.isNotEmpty(businessList)?"投资企业事项":"");
            List<IAgencyBusinessPojo> agencyBusinessList = reportPojo.getAgencyBusinessList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(agencyBusinessList)?"、":"").append(CollectionUtil.isNotEmpty(agencyBusinessList)?"投资有偿中介机构事项":"");
            List<IStockBusinessPojo> stockBusinessList = reportPojo.getStockBusinessList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(stockBusinessList)?"、":"").append(CollectionUtil.isNotEmpty(stockBusinessList)?"投资私募股权基金事项":"");
            List<IOverseasDepositPojo> depositList = reportPojo.getOverseasDepositList().stream().filter(ss-> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append(msg.length()!=0&&!CollectionUtil.isEmpty(depositList)?"、":"").append(CollectionUtil.isNotEmpty(depositList)?"国境外存款事项":"");

            // With no referencing records the member is deleted after the first confirmation
            // alone.
            if(msg.length()>0) {
                String all = "删除该家庭成员后，涉及"+msg.toString()+"将会被删除，请确认";
                StringBuffer showMsg = new StringBuffer();
                // The fixed text around the labels is 20 characters, so with any label the string
                // is longer than 20 and this branch runs; a line break is inserted before
                // characters 20, 40, 60 and so on, e.g. a 45-character text gets breaks before
                // characters 20 and 40.
                if(all.length()>20) {
                    String[] split = all.split("");
                    for(int i=0;i<split.length;i++){
                        if(i>0 && i%20==0) {
                            showMsg.append("\r\n");
                        }
                        showMsg.append(split[i]);
                    }
                }
                // Second confirmation; cancelling here keeps the member and every referencing
                // record.
                if(!TipsUtil.warningYellowWhyOption("提示",showMsg.toString())){
                    return;
                }
                // 删除引用该家庭成员的各事项记录并刷新对应面板
                if(emigrateList.size()>0) {
                    // Each category follows the same three steps: remove the matched records from
                    // the shared list, make the panel registered under the same key re-copy its
                    // data, then refresh the left panel for that key.
                    reportPojo.getEmigrateList().removeAll(emigrateList);
                    ((XFIemigrateAll) InputReport.refreshPanel.get("emigrateList")).copyData();
                    refreshLeftPanel("emigrateList");
                }
                if(stationedAbroadList.size()>0) {
                    reportPojo.getStationedAbroadList().removeAll(stationedAbroadList);
                    ((XFStationedbroadAll) InputReport.refreshPanel.get("stationedAbroadList")).copyData();
                    refreshLeftPanel("stationedAbroadList");
                }
                if(criminalList.size()>0) {
                    reportPojo.getCriminalList().removeAll(criminalList);
                    ((XFIcriminalAll) InputReport.refreshPanel.get("criminalList")).copyData();
                    refreshLeftPanel("criminalList");
                }
                if(stockList.size()>0) {
                    reportPojo.getStockList().removeAll(stockList);
                    ((XFIstockAll) InputReport.refreshPanel.get("stockList")).copyData();
                    refreshLeftPanel("stockList");
                }
                if(overseasStock.size()>0) {
                    reportPojo.getOverseasStockList().removeAll(overseasStock);
                    ((XFIoverseasStockAll) InputReport.refreshPanel.get("overseasStockList")).copyData();
                    refreshLeftPanel("overseasStockList");
                }
                if(fundList.size()>0) {
                    reportPojo.getFundList().removeAll(fundList);
                    ((XFIfundAll) InputReport.refreshPanel.get("fundList")).copyData();
                    refreshLeftPanel("fundList");
                }
                if(overseasFundList.size()>0) {
                    reportPojo.getOverseasFundList().removeAll(overseasFundList);
                    ((XFIoverseasFundAll) InputReport.refreshPanel.get("overseasFundList")).copyData();
                    refreshLeftPanel("overseasFundList");
                }
                if(insuranceList.size()>0) {
                    // The insurance category uses the key "iInsuranceList" for both the panel
                    // lookup and the left-panel refresh.
                    reportPojo.getIInsuranceList().removeAll(insuranceList);
                    ((XFIinsuranceAll) InputReport.refreshPanel.get("iInsuranceList")).copyData();
                    refreshLeftPanel("iInsuranceList");
                }
                if(overseasInsuranceList.size()>0) {
                    reportPojo.getOverseasInsuranceList().removeAll(overseasInsuranceList);
                    ((XFIoverseasInsuranceAll) InputReport.refreshPanel.get("overseasInsuranceList")).copyData();
                    refreshLeftPanel("overseasInsuranceList");
                }
                if(houseList.size()>0) {
                    reportPojo.getHouseList().removeAll(houseList);
                    ((XFIhouseAll) InputReport.refreshPanel.get("houseList")).copyData();
                    refreshLeftPanel("houseList");
                }
                if(overseasHouseList.size()>0) {
                    reportPojo.getOverseasHouseList().removeAll(overseasHouseList);
                    ((XFIoverseasHouseAll) InputReport.refreshPanel.get("overseasHouseList")).copyData();
                    refreshLeftPanel("overseasHouseList");
                }
                if(businessList.size()>0) {
                    reportPojo.getBusinessList().removeAll(businessList);
                    ((XFIbusinessAll) InputReport.refreshPanel.get("businessList")).copyData();
                    refreshLeftPanel("businessList");
                }
                if(agencyBusinessList.size()>0) {
                    reportPojo.getAgencyBusinessList().removeAll(agencyBusinessList);
                    ((XFIagencybusinessAll) InputReport.refreshPanel.get("agencyBusinessList")).copyData();
                    refreshLeftPanel("agencyBusinessList");
                }
                if(stockBusinessList.size()>0) {
                    reportPojo.getStockBusinessList().removeAll(stockBusinessList);
                    ((XFIstockbusinessAll) InputReport.refreshPanel.get("stockBusinessList")).copyData();
                    refreshLeftPanel("stockBusinessList");
                }
                if(depositList.size()>0) {
                    reportPojo.getOverseasDepositList().removeAll(depositList);
                    ((XFIoverseasDepositAll) InputReport.refreshPanel.get("overseasDepositList")).copyData();
                    refreshLeftPanel("overseasDepositList");
                }
            }
        }
        // Removes the selected row from the table and clears the selection, so a later delete
        // click without a new selection returns at once.
        spouseTable.delRow((XFIspouseRow)spouseTable.getSelectedRow());
        spouseTable.setSelectedIndex(-1);
        // Keeps at least initNumber rows: deleting one of exactly three rows leaves two, so one
        // blank row is appended.
        if (spouseTable.getDataModel().size() < initNumber) {
            spouseTable.addRow(new ISpousePojo());
        }
        // The marriage editor is found from the clicked component by walking up to the enclosing
        // report panel.
        XFImarriage xfImarriage = getXFImarriage((Component) e.getSource());
        // Deleting the reporter's own spouse (02 or 03) triggers the marriage editor's change
        // handler with a null event so it can react to the spouse being gone.
        if (pojo.getRelation()!=null && (pojo.getRelation().equals("02") || pojo.getRelation().equals("03"))) {
            xfImarriage.changeClick(null);
        }
    }


    /**
     * Climbs parent links until an InputReport is reached, then returns the marriage editor of its
     * first direct child that is an XFImarriageAll, or null if no direct child is one.
     */
    private XFImarriage getXFImarriage(Component component) {
        while(!(component instanceof InputReport)) {
            component = component.getParent();
        }
        for(Component comp: ((InputReport)component).getComponents()) {
            if(comp instanceof XFImarriageAll) {
                return ((XFImarriageAll)comp).getXfImarriage();
            }
        }
        return null;
    }


    /**
     * Builds the layout: the table fills the centre of panel7 and panel8, a GridBag row of
     * controls, sits beneath it.
     */
    private void initComponents() {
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

            //======== panel8 ========
            {
                panel8.setBackground(Color.white);
                // The first column takes all extra width (weight 1.0), so controls anchored east
                // end up at the right edge.
                panel8.setLayout(new GridBagLayout());
                ((GridBagLayout)panel8.getLayout()).columnWidths = new int[] {0, 0, 0};
                ((GridBagLayout)panel8.getLayout()).rowHeights = new int[] {0, 0};
                ((GridBagLayout)panel8.getLayout()).columnWeights = new double[] {1.0, 0.0, 1E-4};
                ((GridBagLayout)panel8.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFAddPanel1MouseClicked(e);
                    }
                });
                // The add control spans both columns of cell (0,0) and fills it.
                panel8.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
                // The move panel is placed in the same cell as the add control, anchored east, so
                // both share the strip.
                panel8.add(xFMovePanel1, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));


                //---- xFRemovePanel1 ----
                xFRemovePanel1.setVisible(false);
                // The remove control is hidden when created; its click handler still routes to
                // xFRemovePanel1MouseClicked.
                xFRemovePanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFRemovePanel1MouseClicked(e);
                    }
                });
                // Placed in column 1 only, on the east side of the strip.
                panel8.add(xFRemovePanel1, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                    GridBagConstraints.EAST, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            }
            // The control strip goes to the bottom edge and the table to the centre, so the table
            // takes the remaining height.
            panel7.add(panel8, BorderLayout.PAGE_END);
            panel7.add(spouseTable, BorderLayout.CENTER);
        }
        add(panel7, BorderLayout.CENTER);
    }

    private JPanel panel7;
    private JPanel panel8;
    private XFAddPanel xFAddPanel1;
    private XFMovePanel xFMovePanel1;
    private XFRemovePanel xFRemovePanel1;
    private XFIspouseCenter spouseTable;

    /**
     * Exposes the table so other panels can read or reset its rows.
     */
    public XFIspouseCenter getSpouseTable() {
        return spouseTable;
    }

    /**
     * 刷新左侧面板
     */
    private void refreshLeftPanel(String key) {
        // Reads the value PojoUtils returns for the key at index 0. A non-empty list whose first
        // element is a business, agency business or stock business record is refreshed with the
        // extra true flag; an empty list refreshes nothing; a value that is not a list takes the
        // plain two-argument refresh.
        Object value = PojoUtils.getValueAt(key, 0);
        if(value instanceof List) {
            List list = (List) value;
            if (list.size() != 0) {
                // Pojo=businessPojo/AgencyBusinessPojo/IStockBusinessPojo
                if(list.get(0) instanceof IBusinessPojo
                        || list.get(0) instanceof IAgencyBusinessPojo
                        ||list.get(0) instanceof IStockBusinessPojo) {
                    RequiredMsgUtils.refreshLeftPanel(key, 0, true);
                }else {
                    RequiredMsgUtils.refreshLeftPanel(key, 0);
                }
            }
        }else {
            RequiredMsgUtils.refreshLeftPanel(key,0);
        }
    }

    /**
     * Exposes the move panel, whose selected index is the one the table and moveRecord share.
     */
    public XFMovePanel getXFMovePanel1() {
        return xFMovePanel1;
    }
}
