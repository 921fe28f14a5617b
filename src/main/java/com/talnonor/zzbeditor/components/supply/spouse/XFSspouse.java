/*
 * Swing panel that shows the report's family-member rows in an XFSspouseCenter table, with add,
 * move and remove controls in a strip below it. Button clicks go to moveRecord and the remove
 * handler, which read and rewrite the list held by the InputSupplyReportPojo singleton and then
 * make the table redraw. Moving reorders only relation 04/05 rows, by swapping sort values and
 * re-sorting the shared list. Removing a saved member first collects records in other report
 * categories whose spouseId points at it and lists them for confirmation. It then deletes the
 * matched ones and refreshes their panels through SupplyReport.refreshPanel and refreshLeftPanel.
 */
package com.talnonor.zzbeditor.components.supply.spouse;

import cn.hutool.core.collection.CollectionUtil;

import com.talnonor.zzbeditor.components.extract.XFAddPanel;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.supply.SupplyReport;
import com.talnonor.zzbeditor.components.supply.agencybusiness.XFSagencybusinessAll;
import com.talnonor.zzbeditor.components.supply.business.XFSbusinessAll;
import com.talnonor.zzbeditor.components.supply.criminal.XFScriminalAll;
import com.talnonor.zzbeditor.components.supply.emigrate.XFSemigrateAll;
import com.talnonor.zzbeditor.components.supply.employ.XFSemployAll;
import com.talnonor.zzbeditor.components.supply.fund.XFSfundAll;
import com.talnonor.zzbeditor.components.supply.house.XFShouseAll;
import com.talnonor.zzbeditor.components.supply.insurance.XFSinsuranceAll;
import com.talnonor.zzbeditor.components.supply.marriage.XFSmarriage;
import com.talnonor.zzbeditor.components.supply.marriage.XFSmarriageAll;
import com.talnonor.zzbeditor.components.supply.overseasDeposit.XFSoverseasDepositAll;
import com.talnonor.zzbeditor.components.supply.overseasFund.XFSoverseasFundAll;
import com.talnonor.zzbeditor.components.supply.overseasInsurance.XFSoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.supply.overseasStock.XFSoverseasStockAll;
import com.talnonor.zzbeditor.components.supply.overseashouse.XFSIoverseasHouseAll;
import com.talnonor.zzbeditor.components.supply.stationedbroad.XFSstationedbroadAll;
import com.talnonor.zzbeditor.components.supply.stock.XFSstockAll;
import com.talnonor.zzbeditor.components.supply.stockbusiness.XFSstockbusinessAll;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

/**
 * Table rows are XFSspouseRow objects wrapping ISpousePojo data; the selection is tracked both by
 * the table and by the move panel, and moveRecord keeps the two in step.
 */
public class XFSspouse extends JPanel {
    /**
     * Minimum number of rows the table keeps after a delete: 3 rows minus one leaves 2, so one
     * blank ISpousePojo row is appended to bring it back to 3.
     */
    private static final int initNumber = 3;
    /**
     * Set only by the constructor that takes a list.
     */
    private List<ISpousePojo> pojos;

    /**
     * Builds the panel with no preset list; initComponents must come first because the listener
     * setup and setText use the controls it creates.
     */
    public XFSspouse() {
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * Same build order as the no-argument constructor, with the given list stored before the
     * controls are created.
     */
    public XFSspouse(List<ISpousePojo> pojos) {
        this.pojos = pojos;
        initComponents();
        addMoveBtnMouseListener();
        xFRemovePanel1.setText("删除选中行");
        init();
    }

    /**
     * Both move buttons go through moveRecord, passing -1 for up and +1 for down as the change to
     * the selected row's sort value.
     */
    private void addMoveBtnMouseListener() {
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
     * Swaps the selected row with its neighbour by exchanging sort numbers in the singleton's
     * spouse list, then re-sorts that list and restores the selection highlight. Only rows whose
     * relation is 04 or 05 can move; 02/03 and 06/07 rows get a warning and stay put.
     */
    private void moveRecord(Integer index) {
        // The index comes from the move panel, not the table; -1 means nothing is selected.
        int currentIndex = xFMovePanel1.getSelectedIndex();
        if (currentIndex == -1 || spouseTable.getTable().getDataModel().get(currentIndex) == null) {
            TipsUtil.warningYellowOption("提示", "请选需要调整顺序的子女信息。");
            return;
        }
        ISpousePojo pojo = ((XFSspouseRow) spouseTable.getTable().getDataModel().get(currentIndex)).getRowData();
        // Each relation test uses String.contains on a comma-joined literal, so the row's code is
        // matched as a substring of that text.
        if ("02,03".contains(pojo.getRelation())) {
            TipsUtil.warningYellowOption("提示", "本人配偶默认排在第一行不可移动。");
            return;
        }
        if ("06,07".contains(pojo.getRelation())) {
            TipsUtil.warningYellowOption("提示", "子女配偶默认排在对应的子女下面不能单独移动。");
            return;
        }
        if ("04,05".contains(pojo.getRelation())) {
            List<ISpousePojo> spouseList = InputSupplyReportPojo.getInstance().getSpouseList();
            // Snapshot of id to sort taken before any change; when two rows share an id, the first
            // one's sort is kept. The swap below reads this snapshot, so a row that has just been
            // given the new sort is not swapped back.
            Map<String, Integer> collect = spouseList.stream().collect(Collectors.toMap(ISpousePojo::getId, ISpousePojo::getSort, (k1, k2) -> k1));
            Integer current = collect.get(pojo.getId());
            // count is the number of rows with relation 02 through 05, used as the upper bound for
            // the last-row warning.
            long count = spouseList.stream().filter(e -> "02,03,04,05".contains(e.getRelation())).count();
            // Example: a row with sort 2 moved up gives result 1; the same row moved down gives 3.
            Integer result = current + index;
            // These two warnings only inform the user; whether to stop is decided by the separate
            // test below.
            if (result == 0) {
                TipsUtil.warningYellowOption("提示", "当前已经排在子女的第一行。");
            } else if (result > count) {
                TipsUtil.warningYellowOption("提示", "当前已经排在子女的最后一行。");
            }
            // Stops when the target is zero or below, when the current sort is 99 or more, or when
            // no row holds the target sort, leaving nothing to swap with.
            if (result <= 0 || current >= 99 || !collect.values().contains(result)) {
                return;
            }
            // Each row holding the current sort takes the target sort, and each row holding the
            // target takes the current one. Rows that share a sort value therefore move as a
            // group.
            spouseList.stream().filter(e -> collect.get(e.getId()).equals(current) || collect.get(e.getId()).equals(result)).forEach(e -> {
                if (collect.get(e.getId()).equals(current)) {
                    e.setSort(result);
                } else {
                    e.setSort(current);
                }
            });
            // Sorting by sort and then by relation code puts rows with equal sort in code order,
            // e.g. 04 ahead of 06. The sorted copy replaces the singleton's list, so the table is
            // reset afterwards to show it.
            spouseList = spouseList.stream().sorted(Comparator.comparing(ISpousePojo::getSort).thenComparing(ISpousePojo::getRelation)).collect(Collectors.toList());
            InputSupplyReportPojo.getInstance().setSpouseList(spouseList);
            spouseTable.resetData();
            this.repaint();
            // The move panel's index is set to one less than the moved row's position in the new
            // list, and the table's selection is then copied from it.
            xFMovePanel1.setSelectedIndex(spouseList.indexOf(pojo) - 1);
            // The old row's highlight is cleared while the table still points at it; only then is
            // the new index set and that row highlighted.
            spouseTable.getSelectedRow().canelSelectedBackground();
            spouseTable.setSelectedIndex(xFMovePanel1.getSelectedIndex());
            spouseTable.getSelectedRow().setSelectedBackground();
            // The employment panel re-copies its data after the spouse list has been replaced.
            XFSemployAll employAll = (XFSemployAll) SupplyReport.refreshPanel.get("employList");
            employAll.copyData();
        }


    }

    /**
     * Applies the XFWhite.Color UI default to this panel and its direct children; each child must
     * be a JComponent or the cast fails. Nested panels keep their own colours, such as the white
     * set on panel8.
     */
    private void init() {
        this.setBackground(((Color) UIManager.get("XFWhite.Color")));
        Component[] c = this.getComponents();
        for (Component cc : c) {
            JComponent jc = (JComponent) cc;
            jc.setBackground((Color) UIManager.get("XFWhite.Color"));
        }
    }

    /**
     * Called first from initComponents; the move panel has to exist before the table, because the
     * table is built around it.
     */
    private void createUIComponents() {
        // 自定义MovePanel
        xFMovePanel1 = new XFMovePanel();

        spouseTable = new XFSspouseCenter(xFMovePanel1);
    }

    /**
     * Add clicks append a row through the table's own addRow.
     */
    private void xFAddPanel1MouseClicked(MouseEvent e) {
        spouseTable.addRow();
    }

    /**
     * Deletes the selected row. A row with an id is blocked if it is 04/05 and still has a
     * non-blank mateId. Otherwise it needs confirmation and runs a cascade over the other report
     * categories. A row without an id skips all of that and is removed at once. Afterwards the
     * table is padded back to initNumber rows, and removing a 02 or 03 row makes the marriage
     * panel refresh.
     */
    private void xFRemovePanel1MouseClicked(MouseEvent e) {
        if (spouseTable.getSelectedIndex() == -1) {
            return;
        }
        ISpousePojo pojo = ((XFSspouseRow) spouseTable.getSelectedRow()).getRowData();
        if (pojo.getId() != null) {
            if ("04,05".contains(pojo.getRelation())) {
                if (StringUtils.isNotBlank(pojo.getMateId())) {
                    TipsUtil.warningYellowWaOption("提示", "当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
                    return;
                }
            }
            if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗？" + "<br>" + "（涉及共有产权人的境内房产、国境外不动产的信息，需手动删除）")) {
                return;
            }
            // msg gathers the names of categories holding records linked to this member through
            // spouseId, joined with 、. The separator is added only when msg already has text and
            // the current category has matches. Example: no employment matches, then emigration
            // and stock matches, give 移居国境外事项、境内股票事项.
            StringBuffer msg = new StringBuffer();
            InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
            // Each match list is kept so the removal step below can take out exactly these
            // objects.
            List<IEmployPojo> employPojos = instance.getEmployList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(employPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(employPojos) ? "从业情况事项" : "");
            List<IEmigratePojo> emigratePojos = instance.getEmigrateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(emigratePojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(emigratePojos) ? "移居国境外事项" : "");
            List<IStationedAbroadPojo> stationedAbroadPojos = instance.getStationedAbroadList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(stationedAbroadPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(stationedAbroadPojos) ? "长住国境外事项" : "");
            List<ICriminalPojo> criminalPojos = instance.getCriminalList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(criminalPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(criminalPojos) ? "留置刑事情况事项" : "");
            List<IStockPojo> stockPojos = instance.getStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(stockPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(stockPojos) ? "境内股票事项" : "");
            List<IOverseasStockPojo> overseasStockPojos = instance.getOverseasStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(overseasStockPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasStockPojos) ? "国境外股票事项" : "");
            List<IFundPojo> fundPojos = instance.getFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(fundPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(fundPojos) ? "境内基金事项" : "");
            List<IOverseasFundPojo> overseasFundPojos = instance.getOverseasFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(overseasFundPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasFundPojos) ? "国境外基金事项" : "");
            List<IInsurancePojo> insurancePojos = instance.getIInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(insurancePojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(insurancePojos) ? "境内投资型保险事项" : "");
            List<IOverseasInsurancePojo> overseasInsurancePojos = instance.getOverseasInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(overseasInsurancePojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasInsurancePojos) ? "国境外投资型保险事项" : "");
            List<IHousePojo> housePojos = instance.getHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(housePojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(housePojos) ? "境内房产事项" : "");
            List<IOverseasHousePojo> overseasHousePojos = instance.getOverseasHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(overseasHousePojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasHousePojos) ? "国境外不动产事项" : "");
            List<IBusinessPojo> businessPojos = instance.getBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(businessPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(businessPojos) ? "投资企业事项" : "");
            List<IAgencyBusinessPojo> agencyBusinessPojos = instance.getAgencyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(agencyBusinessPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(agencyBusinessPojos) ? "投资有偿中介机构事项" : "");
            List<IStockBusinessPojo> stockBusinessPojos = instance.getStockBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(stockBusinessPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(stockBusinessPojos) ? "投资私募股权基金事项" : "");
            List<IOverseasDepositPojo> overseasDepositPojos = instance.getOverseasDepositList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
            msg.append((msg.length() == 0 || CollectionUtil.isEmpty(overseasDepositPojos)) ? "" : "、").append(CollectionUtil.isNotEmpty(overseasDepositPojos) ? "国境外存款事项" : "");
            // With no linked records found, the member is removed after the first confirmation
            // alone.
            if (msg.length() > 0) {
                String all = "删除该家庭成员后，涉及" + msg.toString() + "将会被删除，请确认";
                StringBuffer showMsg = new StringBuffer();
                // The fixed text around msg is 20 characters and msg is never empty here, so all
                // is always longer than 20 and the wrapped copy is what gets shown.
                if (all.length() > 20) {
                    // split("") gives one element per character, and a line break goes before
                    // every 20th one; e.g. 26 characters become a 20-character line and a
                    // 6-character line.
                    String[] split = all.split("");
                    for (int i = 0; i < split.length; i++) {
                        if (i > 0 && i % 20 == 0) {
                            showMsg.append("\r\n");
                        }
                        showMsg.append(split[i]);
                    }
                }
                // Declining this second prompt leaves the member and every linked record in place,
                // since nothing has been removed yet.
                if (!TipsUtil.warningYellowWhyOption("提示", showMsg.toString())) {
                    return;
                }
                // For each category with matches, remove those objects from the singleton's list,
                // have the panel registered under that key re-copy its data, then refresh the
                // left-hand entry for the same key. The key strings must match both
                // SupplyReport.refreshPanel and PojoUtils.
                if (emigratePojos.size() > 0) {
                    instance.getEmigrateList().removeAll(emigratePojos);
                    ((XFSemigrateAll) SupplyReport.refreshPanel.get("emigrateList")).copyData();
                    refreshLeftPanel("emigrateList");
                }
                if (stationedAbroadPojos.size() > 0) {
                    instance.getStationedAbroadList().removeAll(stationedAbroadPojos);
                    ((XFSstationedbroadAll) SupplyReport.refreshPanel.get("stationedAbroadList")).copyData();
                    refreshLeftPanel("stationedAbroadList");
                }
                if (criminalPojos.size() > 0) {
                    instance.getCriminalList().removeAll(criminalPojos);
                    ((XFScriminalAll) SupplyReport.refreshPanel.get("criminalList")).copyData();
                    refreshLeftPanel("criminalList");
                }
                if (stockPojos.size() > 0) {
                    instance.getStockList().removeAll(stockPojos);
                    ((XFSstockAll) SupplyReport.refreshPanel.get("stockList")).copyData();
                    refreshLeftPanel("stockList");
                }
                if (overseasStockPojos.size() > 0) {
                    instance.getOverseasStockList().removeAll(overseasStockPojos);
                    ((XFSoverseasStockAll) SupplyReport.refreshPanel.get("overseasStockList")).copyData();
                    refreshLeftPanel("overseasStockList");
                }
                if (fundPojos.size() > 0) {
                    instance.getFundList().removeAll(fundPojos);
                    ((XFSfundAll) SupplyReport.refreshPanel.get("fundList")).copyData();
                    refreshLeftPanel("fundList");
                }
                if (overseasFundPojos.size() > 0) {
                    instance.getOverseasFundList().removeAll(overseasFundPojos);
                    ((XFSoverseasFundAll) SupplyReport.refreshPanel.get("overseasFundList")).copyData();
                    refreshLeftPanel("overseasFundList");
                }
                if (insurancePojos.size() > 0) {
                    instance.getIInsuranceList().removeAll(insurancePojos);
                    ((XFSinsuranceAll) SupplyReport.refreshPanel.get("iInsuranceList")).copyData();
                    refreshLeftPanel("iInsuranceList");
                }
                if (overseasInsurancePojos.size() > 0) {
                    instance.getOverseasInsuranceList().removeAll(overseasInsurancePojos);
                    ((XFSoverseasInsuranceAll) SupplyReport.refreshPanel.get("overseasInsuranceList")).copyData();
                    refreshLeftPanel("overseasInsuranceList");
                }
                // Only house records linked by spouseId are removed here; co-owner details stay
                // for manual deletion, as the first prompt says.
                if (housePojos.size() > 0) {
                    instance.getHouseList().removeAll(housePojos);
                    ((XFShouseAll) SupplyReport.refreshPanel.get("houseList")).copyData();
                    refreshLeftPanel("houseList");
                }
                if (overseasHousePojos.size() > 0) {
                    instance.getOverseasHouseList().removeAll(overseasHousePojos);
                    ((XFSIoverseasHouseAll) SupplyReport.refreshPanel.get("overseasHouseList")).copyData();
                    refreshLeftPanel("overseasHouseList");
                }
                if (businessPojos.size() > 0) {
                    instance.getBusinessList().removeAll(businessPojos);
                    ((XFSbusinessAll) SupplyReport.refreshPanel.get("businessList")).copyData();
                    refreshLeftPanel("businessList");
                }
                if (agencyBusinessPojos.size() > 0) {
                    instance.getAgencyBusinessList().removeAll(agencyBusinessPojos);
                    ((XFSagencybusinessAll) SupplyReport.refreshPanel.get("agencyBusinessList")).copyData();
                    refreshLeftPanel("agencyBusinessList");
                }
                if (stockBusinessPojos.size() > 0) {
                    instance.getStockBusinessList().removeAll(stockBusinessPojos);
                    ((XFSstockbusinessAll) SupplyReport.refreshPanel.get("stockBusinessList")).copyData();
                    refreshLeftPanel("stockBusinessList");
                }
                if (overseasDepositPojos.size() > 0) {
                    instance.getOverseasDepositList().removeAll(overseasDepositPojos);
                    ((XFSoverseasDepositAll) SupplyReport.refreshPanel.get("overseasDepositList")).copyData();
                    refreshLeftPanel("overseasDepositList");
                }
            }
        }

        spouseTable.delRow((XFSspouseRow) spouseTable.getSelectedRow());
        // Resetting to -1 means later move or remove clicks find no selection until the user picks
        // a row again.
        spouseTable.setSelectedIndex(-1);

        if (spouseTable.getDataModel().size() < initNumber) {
            spouseTable.addRow(new ISpousePojo());
        }
        //本人配偶 刷新
        XFSmarriage xfSmarriage = this.getXFImarriage(((Component) e.getSource()));
        // A blank row can have a null relation, so it is checked before comparing.
        if (pojo.getRelation() != null && (pojo.getRelation().equals("02") || pojo.getRelation().equals("03"))) {
            xfSmarriage.changeClick(null);
        }
    }

    //获取本人信息
    private XFSmarriage getXFImarriage(Component component) {
        //上层 主面板
        while (!(component instanceof SupplyReport)) {
            // Walks up the parent chain from the clicked component to the enclosing SupplyReport;
            // the component must sit inside one, or getParent eventually returns null and the loop
            // throws.
            component = component.getParent();
        }
        // Only the report's direct children are searched, and null is returned when none is an
        // XFSmarriageAll; the caller uses the result only for 02/03 rows.
        for (Component comp : ((SupplyReport) component).getComponents()) {
            if (comp instanceof XFSmarriageAll) {
                //本人信息
                return ((XFSmarriageAll) comp).getXfSmarriage();
            }
        }
        return null;

    }

    /**
     * Generated layout: panel8 is the bottom strip and the table fills the centre.
     * createUIComponents runs first so xFMovePanel1 and spouseTable exist before they are added.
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

            //======== panel8 ========
            {
                panel8.setBackground(Color.white);
                // Column 0 takes all spare width and column 1 takes none.
                panel8.setLayout(new GridBagLayout());
                ((GridBagLayout) panel8.getLayout()).columnWidths = new int[]{0, 0, 0};
                ((GridBagLayout) panel8.getLayout()).rowHeights = new int[]{0, 0};
                ((GridBagLayout) panel8.getLayout()).columnWeights = new double[]{1.0, 0.0, 1.0E-4};
                ((GridBagLayout) panel8.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                //---- xFAddPanel1 ----
                xFAddPanel1.setBackground(Color.white);
                xFAddPanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFAddPanel1MouseClicked(e);
                    }
                });
                panel8.add(xFAddPanel1, new GridBagConstraints(0, 0, 2, 1, 0, 0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                // The move panel shares the add panel's cell (column 0, two columns wide) and is
                // anchored east, so both sit in the same strip.
                panel8.add(xFMovePanel1, new GridBagConstraints(0, 0, 2, 1, 0, 0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- xFRemovePanel1 ----
                xFRemovePanel1.setVisible(false);
                // The remove panel starts hidden in column 1; its click handler is attached here
                // regardless.
                xFRemovePanel1.addMouseListener(new MouseAdapter() {
                    @Override
                    public void mouseClicked(MouseEvent e) {
                        xFRemovePanel1MouseClicked(e);
                    }
                });
                panel8.add(xFRemovePanel1, new GridBagConstraints(1, 0, 1, 1, 0, 0,
                        GridBagConstraints.EAST, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            panel7.add(panel8, BorderLayout.PAGE_END);
            panel7.add(spouseTable, BorderLayout.CENTER);
        }
        add(panel7, BorderLayout.CENTER);
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Exposes the table so other code can reach its rows and data.
     */
    public XFSspouseCenter getSpouseTable() {
        return spouseTable;
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JPanel panel7;
    private JPanel panel8;
    private XFAddPanel xFAddPanel1;
    private XFMovePanel xFMovePanel1;
    private com.talnonor.zzbeditor.components.extract.XFRemovePanel xFRemovePanel1;
    private XFSspouseCenter spouseTable;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    private void refreshLeftPanel(String key) {
        // Picks the refresh variant from what PojoUtils returns for the key. A non-empty list
        // whose first item is a business, agency business or stock business pojo gets the extra
        // true flag. Any other non-empty list, or a non-list value, gets the plain call, and an
        // empty list gets no refresh.
        Object oo = PojoUtils.getValueAt(key, 0);
        if (oo instanceof List) {
            List l = (List) oo;
            if (l.size() != 0) {
                if (l.get(0) instanceof IBusinessPojo || l.get(0) instanceof IAgencyBusinessPojo || l.get(0) instanceof IStockBusinessPojo) {
                    RequiredMsgUtils.refreshSupplyLeftPanel(key, 0, true);
                } else {
                    RequiredMsgUtils.refreshSupplyLeftPanel(key, 0);
                }
            }
        } else {
            RequiredMsgUtils.refreshSupplyLeftPanel(key, 0);
        }
    }

    /**
     * Gives callers the move panel whose selected index drives moveRecord.
     */
    public XFMovePanel getXFMovePanel1() {
        return xFMovePanel1;
    }

    public XFAddPanel getxFAddPanel1() {
        return xFAddPanel1;
    }
}
