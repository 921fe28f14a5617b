/*
 * Edits the report's family-member table as a grid: header labels on top and one row per member
 * below, kept in step with the spouseList of the shared InputReportPojo instance. initData builds
 * rows from that list, leaving out relation "01", and pads them to three rows. Each row's combo
 * and name listeners push edits back through addPojo or updatePojo, which also mirror the member
 * into the employ list and its panel. Deletion goes through the table's delRow override: it asks
 * for confirmation, removes records in other report lists whose spouseId is the member's id, then
 * calls this class's delRow to drop the row, clear mate links and move the rows below it up. Other
 * sections' panels are fetched from InputReport.refreshPanel by key and reloaded with copyData
 * after their lists change.
 */
package com.talnonor.zzbeditor.components.input.spouse;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdcardUtil;

import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.components.input.InputReport;
import com.talnonor.zzbeditor.components.input.agencybusiness.XFIagencybusinessAll;
import com.talnonor.zzbeditor.components.input.business.XFIbusinessAll;
import com.talnonor.zzbeditor.components.input.criminal.XFIcriminalAll;
import com.talnonor.zzbeditor.components.input.emigrate.XFIemigrateAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployAll;
import com.talnonor.zzbeditor.components.input.employ.XFIemployTable;
import com.talnonor.zzbeditor.components.input.fund.XFIfundAll;
import com.talnonor.zzbeditor.components.input.house.XFIhouseAll;
import com.talnonor.zzbeditor.components.input.insurance.XFIinsuranceAll;
import com.talnonor.zzbeditor.components.input.marriage.XFImarriageAll;
import com.talnonor.zzbeditor.components.input.overseasDeposit.XFIoverseasDepositAll;
import com.talnonor.zzbeditor.components.input.overseasFund.XFIoverseasFundAll;
import com.talnonor.zzbeditor.components.input.overseasInsurance.XFIoverseasInsuranceAll;
import com.talnonor.zzbeditor.components.input.overseasStock.XFIoverseasStockAll;
import com.talnonor.zzbeditor.components.input.overseashouse.XFIoverseasHouseAll;
import com.talnonor.zzbeditor.components.input.stationedbroad.XFStationedbroadAll;
import com.talnonor.zzbeditor.components.input.stock.XFIstockAll;
import com.talnonor.zzbeditor.components.input.stockbusiness.XFIstockbusinessAll;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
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
import com.talnonor.zzbeditor.listener.input.abroadno.IsEditFocusData;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.apache.commons.lang3.StringUtils;

public class XFIspouseCenter extends JLayeredPane implements XFtableable{

    /**
     * Minimum number of rows shown. initData pads with blank rows up to it, and a delete that
     * leaves fewer rows adds a blank one back.
     */
    private final int initRowNum = 3;
    /**
     * Data rows therefore start at grid row 2 (see newConstraints and delRow), and refreshBorder
     * adds this count to the row total.
     */
    private final int titleRowCount = 2;      // 标题行数
    /**
     * Truncated to int: with a 14-point font, 14 × 3.7 = 51.8 gives 51 pixels, used as the header
     * row height in initComponents.
     */
    private final int defaultSize = (int) (UIManager.getFont("XFText.Font").getSize() * 3.7);  // 单元格高度

    /**
     * One weight per column, handed to the table; the same six values appear as the layout's
     * columnWidths and columnWeights in initComponents.
     */
    private final int[] weightx = new int[]{100, 120, 160, 230, 140, 140};

    /**
     * -1 means no row is selected; every delete path resets it to -1.
     */
    private int selectedIndex = -1;

    /**
     * This pane as handed to the anonymous table as its UI component, and used in delRow for layer
     * changes.
     */
    private JLayeredPane thisComponent = this;

    /**
     * Lets the anonymous table's delRow reach this class's selection, rows and delRow overload.
     */
    private XFIspouseCenter THIS = this;

    /**
     * Null when built with the no-argument constructor; addRow passes it unchanged to every row it
     * creates.
     */
    private XFMovePanel movePanel;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Holds the rows (getDataModel) for every method here; the constructors fill in its settings
     * before any row is added.
     */
    private XFDefaultTable table = new XFDefaultTable() {
        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            // Name of the report list the table binds to, the same key used with PojoUtils and
            // RequiredMsgUtils below.
            return "spouseList";
        }

        @Override
        public Class getPojoClass() {
            return ISpousePojo.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        // Removes the selected member after one or two confirmations. A saved member is first
        // checked for a linked mate. Each dependent report list is then filtered by spouseId; if
        // any records match, a second dialog names them and, on yes, they are removed and their
        // panels reloaded. Rows without an id skip all of this and are removed directly.
        @Override
        public void delRow() {
            // 得到当前行对象
            ISpousePojo pojo = ((XFIspouseRow) THIS.getSelectedRow()).getRowData();
            // A null id marks a row never added to spouseList, so there is nothing to confirm or
            // cascade.
            if (pojo.getId() != null) {
                // 子女存在配偶信息时，需先删除对应配偶记录
                if ("04,05".contains(pojo.getRelation()) && StringUtils.isNotBlank(pojo.getMateId())) {
                    TipsUtil.warningYellowWaOption("提示","当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
                    return;
                }
                // First confirmation; answering no returns at the else branch without touching any
                // data.
                if (TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗？<br>（涉及共有产权人的境内房产、国境外不动产的信息，需手动删除）")) {
                    StringBuffer msg = new StringBuffer();

                    // Each list below is filtered to records whose spouseId equals the member's
                    // id, and the matches are kept in local lists for the removal step.
                    InputReportPojo reportPojo = InputReportPojo.getInstance();
                    // 从业情况
                    List<IEmployPojo> employList = reportPojo.getEmployList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    // The separator is added only when msg already has text and this list has
                    // matches, and the name only when it has matches. Example: employ empty,
                    // emigrate with one match and criminal with two gives "移居国境外事项、留置刑事情况事项".
                    // Employ matches only feed this text; the employ record itself is removed
                    // later by delRow through delForm.
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(employList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(employList) ? "从业情况事项" : "");
                    // 移居国境外
                    List<IEmigratePojo> emigrateList = reportPojo.getEmigrateList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(emigrateList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(emigrateList) ? "移居国境外事项" : "");
                    // 长住国境外
                    List<IStationedAbroadPojo> stationedAbroadList = reportPojo.getStationedAbroadList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stationedAbroadList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(stationedAbroadList) ? "长住国境外事项" : "");
                    // 留置刑事情况
                    List<ICriminalPojo> criminalList = reportPojo.getCriminalList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(criminalList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(criminalList) ? "留置刑事情况事项" : "");
                    // 境内股票
                    List<IStockPojo> stockList = reportPojo.getStockList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(stockList) ? "境内股票事项" : "");
                    // 国境外股票
                    List<IOverseasStockPojo> overseasStock = reportPojo.getOverseasStockList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasStock) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(overseasStock) ? "国境外股票事项" : "");
                    // 境内基金
                    List<IFundPojo> fundList = reportPojo.getFundList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(fundList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(fundList) ? "境内基金事项" : "");
                    // 国境外基金
                    List<IOverseasFundPojo> overseasFundList = reportPojo.getOverseasFundList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasFundList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(overseasFundList) ? "国境外基金事项" : "");
                    // 境内投资型保险
                    List<IInsurancePojo> insuranceList = reportPojo.getIInsuranceList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(insuranceList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(insuranceList) ? "境内投资型保险事项" : "");
                    // 国境外投资型保险
                    List<IOverseasInsurancePojo> overseasInsuranceList = reportPojo.getOverseasInsuranceList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasInsuranceList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(overseasInsuranceList) ? "国境外投资型保险事项" : "");
                    // 境内房产
                    List<IHousePojo> houseList = reportPojo.getHouseList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(houseList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(houseList) ? "境内房产事项" : "");
                    // 国境外不动产
                    List<IOverseasHousePojo> overseasHouseList = reportPojo.getOverseasHouseList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(overseasHouseList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(overseasHouseList) ? "国境外不动产事项" : "");
                    // 投资企业
                    List<IBusinessPojo> businessList = reportPojo.getBusinessList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(businessList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(businessList) ? "投资企业事项" : "");
                    // 投资有偿中介机构
                    List<IAgencyBusinessPojo> agencyBusinessList = reportPojo.getAgencyBusinessList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(agencyBusinessList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(agencyBusinessList) ? "投资有偿中介机构事项" : "");
                    // 投资私募股权基金
                    List<IStockBusinessPojo> stockBusinessList = reportPojo.getStockBusinessList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(stockBusinessList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(stockBusinessList) ? "投资私募股权基金事项" : "");
                    // 国境外存款
                    List<IOverseasDepositPojo> depositList = reportPojo.getOverseasDepositList().stream().filter(ss->pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                    msg.append(msg.length() == 0 || CollectionUtil.isEmpty(depositList) ? "" : "、")
                            .append(CollectionUtil.isNotEmpty(depositList) ? "国境外存款事项" : "");

                    // An empty msg means no dependent records, so the flow goes straight to the
                    // row removal with no second dialog.
                    if (msg.length() > 0) {
                        // The fixed text around msg is exactly 20 characters (11 before, 9 after).
                        // Any non-empty msg therefore makes all longer than 20, and the wrapping
                        // branch below always fills showMsg.
                        String all = "删除该家庭成员后，涉及"+msg.toString()+"将会被删除，请确认";
                        StringBuffer showMsg = new StringBuffer();
                        // 每20个字符换一行
                        if (all.length() > 20) {
                            // split("") yields one string per character, and a <br> goes before
                            // indexes 20, 40 and so on. A 45-character text shows on three lines
                            // of 20, 20 and 5.
                            String[] split = all.split("");
                            for (int i = 0; i < split.length; i++) {
                                if (i > 0 && i % 20 == 0) {
                                    showMsg.append("<br>");
                                }
                                showMsg.append(split[i]);
                            }
                        }
                        // 询问是否需要删除
                        if (TipsUtil.warningYellowWhyOption("提示", showMsg.toString())) {
                            // Each non-empty match list is removed from its report list. The panel
                            // registered under the same key then reloads with copyData, and the
                            // left-side indicator for that key is refreshed at index 0.
                            if (emigrateList.size() > 0) {
                                reportPojo.getEmigrateList().removeAll(emigrateList);
                                ((XFIemigrateAll)InputReport.refreshPanel.get("emigrateList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("emigrateList", 0);
                            }
                            if (stationedAbroadList.size() > 0) {
                                reportPojo.getStationedAbroadList().removeAll(stationedAbroadList);
                                ((XFStationedbroadAll)InputReport.refreshPanel.get("stationedAbroadList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("stationedAbroadList", 0);
                            }
                            if (criminalList.size() > 0) {
                                reportPojo.getCriminalList().removeAll(criminalList);
                                ((XFIcriminalAll)InputReport.refreshPanel.get("criminalList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("criminalList", 0);
                            }
                            if (stockList.size() > 0) {
                                reportPojo.getStockList().removeAll(stockList);
                                ((XFIstockAll)InputReport.refreshPanel.get("stockList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("stockList", 0);
                            }
                            if (overseasStock.size() > 0) {
                                reportPojo.getOverseasStockList().removeAll(overseasStock);
                                ((XFIoverseasStockAll)InputReport.refreshPanel.get("overseasStockList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("overseasStockList", 0);
                            }
                            if (fundList.size() > 0) {
                                reportPojo.getFundList().removeAll(fundList);
                                ((XFIfundAll)InputReport.refreshPanel.get("fundList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("fundList", 0);
                            }
                            if (overseasFundList.size() > 0) {
                                reportPojo.getOverseasFundList().removeAll(overseasFundList);
                                ((XFIoverseasFundAll)InputReport.refreshPanel.get("overseasFundList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("overseasFundList", 0);
                            }
                            if (insuranceList.size() > 0) {
                                reportPojo.getIInsuranceList().removeAll(insuranceList);
                                ((XFIinsuranceAll)InputReport.refreshPanel.get("iInsuranceList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("iInsuranceList", 0);
                            }
                            if (overseasInsuranceList.size() > 0) {
                                reportPojo.getOverseasInsuranceList().removeAll(overseasInsuranceList);
                                ((XFIoverseasInsuranceAll)InputReport.refreshPanel.get("overseasInsuranceList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("overseasInsuranceList", 0);
                            }
                            if (houseList.size() > 0) {
                                reportPojo.getHouseList().removeAll(houseList);
                                ((XFIhouseAll)InputReport.refreshPanel.get("houseList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("houseList", 0);
                            }
                            if (overseasHouseList.size() > 0) {
                                reportPojo.getOverseasHouseList().removeAll(overseasHouseList);
                                ((XFIoverseasHouseAll)InputReport.refreshPanel.get("overseasHouseList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("overseasHouseList", 0);
                            }
                            if (businessList.size() > 0) {
                                reportPojo.getBusinessList().removeAll(businessList);
                                ((XFIbusinessAll)InputReport.refreshPanel.get("businessList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("businessList", 0);
                            }
                            if (agencyBusinessList.size() > 0) {
                                reportPojo.getAgencyBusinessList().removeAll(agencyBusinessList);
                                ((XFIagencybusinessAll)InputReport.refreshPanel.get("agencyBusinessList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("agencyBusinessList", 0);
                            }
                            if (stockBusinessList.size() > 0) {
                                reportPojo.getStockBusinessList().removeAll(stockBusinessList);
                                ((XFIstockbusinessAll)InputReport.refreshPanel.get("stockBusinessList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("stockBusinessList", 0);
                            }
                            if (depositList.size() > 0) {
                                reportPojo.getOverseasDepositList().removeAll(depositList);
                                ((XFIoverseasDepositAll)InputReport.refreshPanel.get("overseasDepositList")).copyData();
                                RequiredMsgUtils.refreshLeftPanel("overseasDepositList", 0);
                            }
                        } else {
                            // Declining the cascade aborts the whole delete, so the member and all
                            // its records stay.
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
            // Reached for saved members after confirmation and for unsaved rows directly. The
            // outer delRow takes the row out of the grid and spouseList and clears mate
            // references.
            THIS.delRow((XFIspouseRow) THIS.getSelectedRow());
            THIS.setSelectedIndex(-1);
            // Keeps at least initRowNum rows: deleting one of three rows adds a fresh blank row so
            // three remain.
            if (THIS.getDataModel().size() < getInitRowNum()) {
                THIS.addRow(new ISpousePojo());
                XFIspouseCenter.this.updateUI();
            }
            XFIspouseCenter.this.refreshModelEnabled();
            // Null is checked before the substring test here. Codes 02 and 03 are the ones tied to
            // the marriage panel, which is reset to no member and has its unsaved changes cleared.
            if (pojo.getRelation()!=null && "02,03".contains(pojo.getRelation())) {
                XFImarriageAll marriage = (XFImarriageAll) InputReport.refreshPanel.get("marriage");
                marriage.getXfImarriage().changeClick(null);
                // 清空未保存的数据
                marriage.getXfImarriage().clearChg();
            }
            // Refreshes the left-side indicator for spouseList at index 0 after every completed
            // delete.
            RequiredMsgUtils.refreshLeftPanel("spouseList", 0);
        }
    };

    /**
     * Header labels, one per column; their texts come from the bundles.input.spouse resource
     * bundle.
     */
    private XFlabel chengwei;
    private XFlabel xingming;
    private XFlabel zhengjianmingcheng;
    private XFlabel zhengjianhaoma;
    private XFlabel gongtongshenghuo;
    private XFlabel peiou;

    /**
     * Table settings are applied first, then the header is laid out, then rows are loaded from the
     * report through initData.
     */
    public XFIspouseCenter() {
        table.setTitleRowCount(titleRowCount);
        table.setInitRowNum(initRowNum);
        table.setWeightx(weightx);

        initComponents();
        initData();
    }

    /**
     * Same as the no-argument constructor plus the move panel. It is stored before initData runs,
     * so the first rows built by addRow already receive it.
     */
    public XFIspouseCenter(XFMovePanel movePanel) {
        table.setTitleRowCount(titleRowCount);
        table.setInitRowNum(initRowNum);
        table.setWeightx(weightx);
        THIS.movePanel = movePanel;

        initComponents();
        initData();
    }

    /**
     * Lays out only the header: six labels in grid row 0, columns 0–5, with column widths and
     * weights equal to the weightx values and row 0 sized to defaultSize. Data rows are added
     * later at grid row 2 and below.
     */
    private void initComponents() {
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.spouse");
        chengwei = new XFlabel();
        xingming = new XFlabel();
        zhengjianmingcheng = new XFlabel();
        zhengjianhaoma = new XFlabel();
        gongtongshenghuo = new XFlabel();
        peiou = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {100, 120, 160, 230, 140, 140};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {defaultSize, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {100.0, 120.0, 160.0, 230.0, 140.0, 140.0};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0};

        //---- chengwei ----
        chengwei.setText(bundle.getString("XFIspouse.chengwei.text"));
        add(chengwei, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- xingming ----
        xingming.setText(bundle.getString("XFIspouse.xingming.text"));
        add(xingming, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjianmingcheng ----
        zhengjianmingcheng.setText(bundle.getString("XFIspouse.zhengjianmingcheng.text"));
        add(zhengjianmingcheng, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjianhaoma ----
        zhengjianhaoma.setText(bundle.getString("XFIspouse.zhengjianhaoma.text"));
        add(zhengjianhaoma, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- gongtongshenghuo ----
        gongtongshenghuo.setText(bundle.getString("XFIspouse.gongtongshenghuo.text"));
        add(gongtongshenghuo, new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- peiou ----
        peiou.setText(bundle.getString("XFIspouse.peiou.text"));
        add(peiou, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    /**
     * Stores the selection in this pane's own field; table.setSelectedIndex in resetData is a
     * separate call on the table.
     */
    @Override
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    // 添加一行
    public void addRow(ISpousePojo pojo) {
        // The new row's index is the current row count. Listeners are wired before it is appended,
        // and the border pass runs last so the new last row gets the thick outer bottom edge.
        XFIspouseRow row = new XFIspouseRow(table.getDataModel().size(), pojo,movePanel);
        row.getRelation().addPopupMenuListener(createListener(row, "relation"));
        row.getLiveToge().addPopupMenuListener(createListener(row, "liveToge"));
        row.getMateId().addPopupMenuListener(createListener(row, "mateId"));
        // Name edits are committed when the field loses focus; the three combos commit through
        // createListener when their popup closes.
        row.getName().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The on-screen values are captured before updatePojo runs. BeanUtil then copies
                // them onto the spouseList entry with the same id, so every property of that entry
                // matches the row, and the row is redrawn.
                ISpousePojo current = row.getRowData();
                updatePojo(row);
                List<ISpousePojo> pojoList = (List<ISpousePojo>) PojoUtils.getValueAt("spouseList", 0);
                pojoList.stream().forEachOrdered(sp->{
                    if (sp.getId().equals(current.getId())) {
                        BeanUtil.copyProperties(current, sp);
                        row.refreshRow();
                    }
                });
            }
        });
        // The insert position equals the row count, so the row always goes at the end.
        table.addRow(table.getDataModel().size(), row);
        updateUI();
        refreshModelEnabled();
        refreshBorder();
    }

    /**
     * Removes a row from the grid and, for a saved member, from spouseList, the employ table and
     * every mate reference. It then renumbers the remaining rows and moves their cells up in the
     * grid. Called by the table's delRow override after confirmation.
     */
    public void delRow(XFIspouseRow row) {
        table.removeRow(row);
        // Mate id of the deleted member, remembered so the mate's row can be redrawn during the
        // renumbering pass.
        String delMate = null;
        if (row.getPojo().getId() != null) {
            // 被删除id
            String delId = row.getPojo().getId();
            List<ISpousePojo> pojoList = InputReportPojo.getInstance().getSpouseList();
            { // 删除该家庭成员，并清除其他成员对它的配偶引用
                // Entries before the match have their mate link cleared here. The match itself is
                // removed and the loop breaks right after, so iteration does not go on over the
                // modified list; entries after the match are handled by the second loop.
                for (ISpousePojo iSpousePojo : pojoList) {
                    if (delId.equals(iSpousePojo.getId())) {
                        // 记录被删除成员的配偶，稍后刷新其所在行
                        delMate = iSpousePojo.getMateId();
                        pojoList.remove(iSpousePojo);
                        table.getDataModel().remove(row);
                        setSelectedIndex(-1);
                        // The employ table's form for this member is removed and the employ panel
                        // reloaded. A failure here is printed and does not stop the deletion.
                        try {
                            // 从业情况页面的 父母子女信息
                            getEmployTable().delForm(delId);
                            XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                            employAll.copyData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    if (delId.equals(iSpousePojo.getMateId())) {
                        iSpousePojo.setMateId(null);
                        iSpousePojo.setSpouseIdCard(null);
                        iSpousePojo.setSpouseName(null);
                    }
                }
                // Second pass after the removal clears mate links in entries that came after the
                // deleted one. Example: deleting B from [A, B, C] where C's mate is B; A is
                // checked in the first loop, B removed, C cleared here.
                for (ISpousePojo iSpousePojo : pojoList) {
                    if (delId.equals(iSpousePojo.getMateId())) {
                        iSpousePojo.setMateId(null);
                        iSpousePojo.setSpouseIdCard(null);
                        iSpousePojo.setSpouseName(null);
                    }
                }
            }
        } else {
            // Unsaved rows exist only in the grid model, so only the model entry is dropped.
            table.getDataModel().remove(row);
        }
        // 重置所有表格的layout
        GridBagLayout layout = (GridBagLayout) getLayout();
        // 组件位置往上移动
        for (int i=0;i< table.getDataModel().size(); i++) {
            // Rows whose stored index already equals their position are skipped. Example: deleting
            // index 1 of four rows leaves row 0 untouched and moves the former rows 2 and 3 to
            // indexes 1 and 2, at grid rows 3 and 4.
            XFIspouseRow currentRow = (XFIspouseRow) table.getDataModel().get(i);
            // The mate's entry had its mate fields cleared above, so redrawing its row shows the
            // empty mate.
            if (delMate!=null && delMate.equals(currentRow.getPojo().getId())) {
                currentRow.refreshRow();
            }
            if (currentRow.getIndex() == i) continue;
            currentRow.setIndex(i);

            List<JComponent> rowModel = currentRow.getRowModel();
            for (int a = 0; a < rowModel.size(); a++) {
                GridBagConstraints constraints = layout.getConstraints(rowModel.get(a));
                // The grid row is the index plus the two title rows.
                constraints.gridy = i + 2;
                layout.setConstraints(rowModel.get(a), constraints);
                // On the row's last cell, the delete button is moved to the same grid row; the
                // comparison uses the deleted row's cell count.
                if (a == row.getRowModel().size() - 1) {
                    if (thisComponent instanceof JLayeredPane) {
                        // 删除按钮设置到指定图层
                        JLayeredPane pane = thisComponent;
                        GridBagConstraints btc = layout.getConstraints(currentRow.getDelButton());
                        btc.gridy = i + 2;
                        layout.setConstraints(currentRow.getDelButton(), btc);
                        pane.setLayer(row.getDelButton(), JLayeredPane.MODAL_LAYER);
                    }
                }
            }
        }
        // 刷新可编辑状态
        refreshModelEnabled();
        // Borders are recomputed because the last row changed, so a different row now gets the
        // thick bottom edge.
        refreshBorder();
    }

    /**
     * Zero insets shared by every constraint newConstraints builds.
     */
    Insets defaultInsets = new Insets(0,0,0,0);
    // 新建约束
    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
        // gridy is shifted by two for the title rows, and weighty is 1. Data cells built here
        // therefore share extra height, unlike the header labels, which have weighty 0.
        return new GridBagConstraints(gridx,2+gridy, 1,1,weightx,1
                ,GridBagConstraints.CENTER,GridBagConstraints.BOTH,defaultInsets,0,0);
    }

    // 新增一行按钮添加事件
    public void addRow() {
        // The blank pojo has no id, so the row stays unsaved until a relation is chosen.
        ISpousePojo pojo = new ISpousePojo();
        addRow(pojo);
    }

    /**
     * Rebuilds the grid model from spouseList. It clears only the model, not the old components;
     * resetData removes those before calling it.
     */
    public void initData() {
        table.getDataModel().clear();
        List<ISpousePojo> pojos = InputReportPojo.getInstance().getSpouseList();
        // Members with relation "01" are left out of this table. A null relation is not "01" and
        // is kept.
        List<ISpousePojo> collect = pojos.stream().filter(e -> !"01".equals(e.getRelation())).collect(Collectors.toList());
        // Pads to initRowNum: one member gives that row plus two blank ones, and five members give
        // five rows and no blanks.
        for (int i = 0; i< Math.max(collect.size(), initRowNum); i++) {
            ISpousePojo pojo = i < collect.size() ? collect.get(i) : new ISpousePojo();
            addRow(pojo);
        }
        refreshModelEnabled();
    }

    /**
     * Builds the popup listener for one combo of one row. type is "relation", "liveToge" or
     * "mateId", and the work happens when the popup closes.
     */
    public PopupMenuListener createListener(XFIspouseRow row, String type) {
        return new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // Relation and mate combos redraw the row before their list opens; the
                // live-together combo does not.
                if ("relation".equals(type) || "mateId".equals(type)) {
                    row.refreshRow();
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                // The row's pojo holds the last committed values, so orgCode is the value before
                // this selection; an unknown type compares against "".
                ISpousePojo pojo = row.getPojo();
                String orgCode;
                switch (type) {
                    case "relation":
                        orgCode = pojo.getRelation(); // 原值
                        break;
                    case "liveToge":
                        orgCode = pojo.getLiveToge(); // 原值
                        break;
                    case "mateId":
                        orgCode = pojo.getMateId(); // 原值
                        break;
                    default:
                        orgCode = "";
                }
                Item item = (Item) ((JComboBox) e.getSource()).getSelectedItem();
                // No selected item means nothing to commit.
                if (item == null) return;
                // Only a non-blank code that differs from the committed value counts as a change;
                // reselecting the same item does nothing.
                if (StringUtils.isNotBlank(item.getCode()) && !item.getCode().equals(orgCode)) { // 变化
                    // A blank committed relation marks a row that is not yet a member. It gets a
                    // new id, the selected code as its relation and the basic-info id, and is
                    // added through addPojo.
                    if (StringUtils.isBlank(pojo.getRelation())) { // 新增
                        ISpousePojo iSpousePojo = row.getRowData();
                        // Having an id is what makes refreshModelEnabled treat this row as saved
                        // from now on.
                        iSpousePojo.setId(GuidUtil.get());
                        iSpousePojo.setRelation(item.getCode());
                        iSpousePojo.setBasicinfoId(InputReportPojo.getInstance().getBasicinfo().getId());
                        row.setPojo(iSpousePojo);
                        row.refreshRow();
                        addPojo(row);
                        refreshModelEnabled();

                        // 刷新结婚离婚页面
                        if ("02,03".contains(iSpousePojo.getRelation())) {
                            XFImarriageAll marriage = (XFImarriageAll) InputReport.refreshPanel.get("marriage");
                            marriage.getXfImarriage().changeClick(iSpousePojo);
                        }
                        // Rebuilds the whole grid from spouseList, so this row object is replaced
                        // by a new one.
                        resetData();
                    } else { // 编辑
                        // One pass over spouseList unlinks every other member that pointed at this
                        // one and links the chosen member both ways, redrawing affected rows.
                        // Example: A had mate B and now picks C. B's mate fields are cleared, C
                        // gets mateId = A's id plus A's name and card, and A gets C's name and
                        // card.
                        if ("mateId".equals(type)) {
                            List<ISpousePojo> pojoList = InputReportPojo.getInstance().getSpouseList();
                            pojoList.stream().forEachOrdered(pp->{
                                // 清除原家庭成员(非新配偶)
                                if (pojo.getId().equals(pp.getMateId()) && !pp.getId().equals(item.getCode())) {
                                    pp.setMateId(null);
                                    pp.setSpouseName(null);
                                    pp.setSpouseIdCard(null);
                                    table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFIspouseRow) ff).getPojo().getId()))
                                            .forEach(ff->((XFIspouseRow) ff).refreshRow());
                                }
                                // 设置新配偶
                                if (pp.getId().equals(item.getCode())) {
                                    pp.setMateId(pojo.getId());
                                    pp.setSpouseName(pojo.getName());
                                    pp.setSpouseIdCard(pojo.getIdCard());
                                    pojo.setSpouseName(pp.getName());
                                    pojo.setSpouseIdCard(pp.getIdCard());
                                    table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFIspouseRow) ff).getPojo().getId()))
                                            .forEach(ff->((XFIspouseRow) ff).refreshRow());
                                }
                            });
                            resetData();
                        }
                        // Live-together change for relation 04 or 05: an age check against the
                        // report date, then a guard on switching to "02".
                        if ("liveToge".equals(type)) {
                            ISpousePojo row1 = row.getRowData();
                            if ("04,05".contains(row1.getRelation())) {
                                Date reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
                                // The age check needs card type "01", a non-blank ID number that
                                // hutool's IdcardUtil accepts, and a report date; otherwise it is
                                // skipped.
                                if ("01".equals(row1.getCardType()) && StringUtils.isNotBlank(row1.getIdCard()) && IdcardUtil.isValidCard(row1.getIdCard()) && reportDate != null) {
                                    // 根据身份证号计算年龄
                                    int ageByIdCard = IdcardUtil.getAgeByIdCard(row1.getIdCard(), reportDate);
                                    // Age is computed at the report date, not today. Being 18 or
                                    // older with "01", or under 18 with "02", shows a warning
                                    // only; the selection is kept and keyboard focus is cleared.
                                    if (ageByIdCard >= 18 && "01".equals(row1.getLiveToge())) {
                                        TipsUtil.warningYellowWaOption("提示",row1.getName() + "已满18周岁，请确认是否为共同生活。");
                                        // 清空选中状态
                                        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
                                    } else if (ageByIdCard < 18 && "02".equals(row1.getLiveToge())) {
                                        TipsUtil.warningYellowWaOption("提示",row1.getName() + "未满18周岁，请确认是否为非共同生活");
                                        // 清空选中状态
                                        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
                                    }
                                }

                                // Runs only when a committed value existed and the new value is
                                // "02". The member's records in nine asset lists are then
                                // collected by spouseId.
                                if (orgCode!=null && !orgCode.equals(row1.getLiveToge()) && "02".equals(row1.getLiveToge())) {
                                    // 改为非共同生活前，需先删除该子女的房产、股票、基金、保险、存款事项
                                    StringBuffer msg = new StringBuffer();
                                    InputReportPojo reportPojo = InputReportPojo.getInstance();
                                    // 境内房产
                                    List<IHousePojo> collect1 = reportPojo.getHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    // Names are joined with "/" by the same rule as the delete
                                    // message; house and fund matches give "境内房产/境内基金".
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect1) ? "/" : "").append(CollectionUtil.isNotEmpty(collect1) ? "境内房产" : "");
                                    // 国境外不动产
                                    List<IOverseasHousePojo> collect2 = reportPojo.getOverseasHouseList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect2) ? "/" : "").append(CollectionUtil.isNotEmpty(collect2) ? "国境外不动产" : "");
                                    // 境内股票
                                    List<IStockPojo> collect3 = reportPojo.getStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect3) ? "/" : "").append(CollectionUtil.isNotEmpty(collect3) ? "境内股票" : "");
                                    // 国境外股票
                                    List<IOverseasStockPojo> collect4 = reportPojo.getOverseasStockList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect4) ? "/" : "").append(CollectionUtil.isNotEmpty(collect4) ? "国境外股票" : "");
                                    // 境内基金
                                    List<IFundPojo> collect5 = reportPojo.getFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect5) ? "/" : "").append(CollectionUtil.isNotEmpty(collect5) ? "境内基金" : "");
                                    // 国境外基金
                                    List<IOverseasFundPojo> collect6 = reportPojo.getOverseasFundList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect6) ? "/" : "").append(CollectionUtil.isNotEmpty(collect6) ? "国境外基金" : "");
                                    // 境内投资型保险
                                    List<IInsurancePojo> collect7 = reportPojo.getIInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect7) ? "/" : "").append(CollectionUtil.isNotEmpty(collect7) ? "境内投资型保险" : "");
                                    // 国境外投资型保险
                                    List<IOverseasInsurancePojo> collect8 = reportPojo.getOverseasInsuranceList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect8) ? "/" : "").append(CollectionUtil.isNotEmpty(collect8) ? "国境外投资型保险" : "");
                                    // 国境外存款
                                    List<IOverseasDepositPojo> collect9 = reportPojo.getOverseasDepositList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                                    msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(collect9) ? "/" : "").append(CollectionUtil.isNotEmpty(collect9) ? "国境外存款" : "");

                                    // Any match blocks the change: a red warning names the records
                                    // and the combo is set back to "01". With no match, only a
                                    // reminder is shown.
                                    if (msg.length() > 0) {
                                        TipsUtil.warningRedOption("该子女如需修改为非共同生活子女，请先删除" + msg.toString() + "事项后再修改");
                                        row.getLiveToge().setSelectItemByCode("01"); // 恢复为共同生活
                                    } else {
                                        TipsUtil.warningYellowWaOption("提示","因选择子女为非共同生活，请注意房产、股票、基金、保险信息的填报！");
                                    }

                                }
                            }
                        }
                        // Every edit path, including the mate and live-together cases, ends by
                        // committing the row through updatePojo.
                        updatePojo(row);
                    }
                }
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                // Cancelling only prints to standard output; nothing is committed.
                System.out.println("popupMenuCanceled");
            }
        };
    }

    /**
     * 新增数据到 InputReportPojo
     */
    public void addPojo(XFIspouseRow row) {
        // A member already in spouseList under the same id is updated instead of added, so this
        // method never adds a second entry for one id.
        List<ISpousePojo> list = InputReportPojo.getInstance().getSpouseList();
        for (ISpousePojo pojo : list) {
            if (pojo.getId().equals(row.getPojo().getId())) {
                updatePojo(row);
                return;
            }
        }
        // The row's own pojo object goes into the list, and the left panel is refreshed at the new
        // last index.
        list.add(row.getPojo());
        RequiredMsgUtils.refreshLeftPanel("spouseList", list.size()-1);

        // 将家庭成员变动，更新到从业情况的父母、子女信息页
        try {
            // Mirrors the new member into the employ list, which feeds the employ section's
            // family-member page.
            List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
            //  直接使用第一个数据
            if ("02,03".contains(row.getPojo().getRelation())) {
                // 新增配偶时，填充从业情况的第一条数据
                IEmployPojo employPojo = employList.get(0);
                // Codes 02 and 03 reuse the first employ record: its id is replaced by a new GUID
                // and it is bound to this member. An empty employ list makes get(0) throw; the
                // catch prints it and the employ data stays unchanged.
                employPojo.setId(GuidUtil.get());
                employPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
                employPojo.setSpouseId(row.getPojo().getId());
                employPojo.setA3604a(row.getPojo().getRelation());
                employPojo.setSpouseName(row.getPojo().getName());
                getEmployTable().refreshMainData(0);
            } else if ("04,05".contains(row.getPojo().getRelation())){
                // 这是新增一条数据
                IEmployPojo iEmployPojo = new IEmployPojo();
                // Codes 04 and 05 add a fresh employ record and reload the whole employ panel;
                // other codes change nothing there.
                iEmployPojo.setId(GuidUtil.get());
                iEmployPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
                iEmployPojo.setSpouseId(row.getPojo().getId());
                iEmployPojo.setA3604a(row.getPojo().getRelation());
                iEmployPojo.setSpouseName(row.getPojo().getName());
                employList.add(iEmployPojo);
                XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                employAll.copyData();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 更新数据到 InputReportPojo
     */
    public void updatePojo(XFIspouseRow row) {
        // Copies the on-screen values into the row's pojo and writes six core fields onto the
        // matching spouseList entry. It then redraws linked rows, marks the row edited and syncs
        // this member's employ record.
        ISpousePojo rowData = row.getPojo();
        BeanUtil.copyProperties(row.getRowData(), rowData); // rowData -> pojo
        // 先找到对应的
        String rowId = rowData.getId();
        List<ISpousePojo> list = InputReportPojo.getInstance().getSpouseList();
        // Collectors.toMap throws IllegalStateException if two entries share an id, before any
        // update happens.
        Map<String, ISpousePojo> collect = list.stream().collect(Collectors.toMap(ISpousePojo::getId, Function.identity()));
        Boolean updateEmploy = false;
        Boolean updateEmployAll = false;
        for (ISpousePojo spousePojo : list) {
            if (spousePojo.getId().equals(rowId)) {
                // 名称 idType idNumber 更新
                spousePojo.setId(rowData.getId());
                spousePojo.setRelation(rowData.getRelation());
                spousePojo.setName(rowData.getName());
                spousePojo.setCardType(rowData.getCardType());
                spousePojo.setIdCard(rowData.getIdCard());
                spousePojo.setLiveToge(rowData.getLiveToge());
                // refreshRow returns ids of related members; their rows are redrawn too, and
                // updateEmployAll then makes the employ panel reload in full.
                List<String> relationId = row.refreshRow();
                // 刷新配偶行
                for (XFrow xFrow : table.getDataModel()) {
                    if (relationId.contains(((XFIspouseRow) xFrow).getPojo().getId())) {
                        ((XFIspouseRow) xFrow).refreshRow();
                        updateEmployAll = true;
                    }
                }
                // Set only when an entry with this id exists, so a row not yet in spouseList skips
                // the employ sync.
                updateEmploy = true;
            }
        }
        // 标记已修改
        IsEditFocusData.setIsEditData("spouseList"+ row.getIndex(), true);
        // The edited-flag key above joins "spouseList" with the row index, e.g. "spouseList2" for
        // the third row.
        RequiredMsgUtils.refreshLeftPanel("spouseList", 0);

        // 将家庭成员变动，更新到从业情况的父母、子女信息页
        try {
            if (updateEmploy) {
                List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
                // If an employ record is bound to this member (spouseId == rowId), the first such
                // record is updated; otherwise a new record is created.
                if (employList.stream().anyMatch(e -> rowId.equals(e.getSpouseId()))) {
                    // 已有从业情况数据则更新
                    for (IEmployPojo iEmployPojo : employList) {
                        if (rowId.equals(iEmployPojo.getSpouseId())) {
                            iEmployPojo.setA3601(rowData.getName());
                            iEmployPojo.setCardType(rowData.getCardType());
                            iEmployPojo.setIdCard(rowData.getIdCard());
                            iEmployPojo.setLiveToge(rowData.getLiveToge());
                            // Null mate names compare as "", so null to null is no change. When
                            // the mate name changed, every employ record bound to the mate gets
                            // this member's name as spouseName. Example: once A's mate becomes B,
                            // B's employ records carry A's name.
                            String oldMate = iEmployPojo.getSpouseName() == null ? "" : iEmployPojo.getSpouseName();
                            String newMate = rowData.getSpouseName() == null ? "" : rowData.getSpouseName();
                            iEmployPojo.setSpouseName(rowData.getSpouseName());
                            if (!oldMate.equals(newMate)) {
                                employList.stream().filter(emp -> rowData.getMateId() != null && rowData.getMateId().equals(emp.getSpouseId()))
                                        .forEach(emp->emp.setSpouseName(rowData.getName()));
                            }
                            break;
                        }
                    }
                    // A full reload is needed when other rows were redrawn; otherwise only this
                    // member's entry is refreshed by id.
                    if (updateEmployAll) {
                        XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                        employAll.copyData();
                    } else {
                        // 更新某个员工数据
                        XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                        employAll.getxFIemploy().refreshMainData(rowId);
                    }
                } else {
                    // 这是新增一条数据
                    IEmployPojo iEmployPojo = new IEmployPojo();
                    // The new record carries the member's id, name, relation, card and
                    // live-together values, and the whole employ panel is reloaded.
                    iEmployPojo.setId(GuidUtil.get());
                    iEmployPojo.setBasicinfoId(row.getPojo().getBasicinfoId());
                    iEmployPojo.setSpouseId(row.getPojo().getId());
                    iEmployPojo.setSpouseName(row.getPojo().getName());
                    iEmployPojo.setA3604a(row.getPojo().getRelation());
                    iEmployPojo.setCardType(row.getPojo().getCardType());
                    iEmployPojo.setIdCard(row.getPojo().getIdCard());
                    iEmployPojo.setLiveToge(row.getPojo().getLiveToge());
                    employList.add(iEmployPojo);
                    XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
                    employAll.copyData();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void updateSpousePojo(XFIspouseRow row) {
        List<ISpousePojo> pojos = InputReportPojo.getInstance().getSpouseList();
        List<IEmployPojo> employList = InputReportPojo.getInstance().getEmployList();
    }

    /**
     * Employ table of the panel registered under "employList"; callers use it inside try blocks.
     */
    private XFIemployTable getEmployTable() {
        XFIemployAll employAll = (XFIemployAll) InputReport.refreshPanel.get("employList");
        return employAll.getxFIemploy();
    }

    // 新增一行后,有且仅有一行可操作
    private void refreshModelEnabled() {
        // isEnabled starts true and turns false at the first unsaved row (null id), which is
        // enabled and redrawn. Later unsaved rows are disabled, and saved rows take the current
        // value. Example: [saved, blank, blank] gives enabled, enabled, disabled; [blank, saved]
        // gives enabled, disabled.
        boolean isEnabled = true;
        for (XFrow xFrow : table.getDataModel()) {
            if (((XFIspouseRow)xFrow).getPojo().getId() == null) {
                ((XFIspouseRow)xFrow).setRowEnabled(isEnabled);
                if (isEnabled) ((XFIspouseRow)xFrow).refreshRow();
                isEnabled = false;
            } else {
                ((XFIspouseRow)xFrow).setRowEnabled(isEnabled);
            }
        }
    }

    /**
     * 家庭成员表格设置表格边框、分隔竖线
     */
    public void refreshBorder() {
        // 组件位置及大小通过 grid 布局
        GridBagLayout layout = (GridBagLayout) getLayout();
        // 获取所有列
        int xAll = layout.columnWidths.length; // columnWidth
        // 获取所有行(含标题行)
        int yAll = table.getDataModel().size() + titleRowCount;
        // 为每个组件设置边框
        for (Component component : getComponents()) {
            // Each border follows the component's grid constraints. xAll is the six layout columns
            // and yAll is the data rows plus two title rows, so with three rows yAll is 5.
            GridBagConstraints cc = layout.getConstraints(component);
            if (component instanceof JLabel && !(component instanceof XFlabel)) {
                // 普通标签不设置边框
                continue;
            }
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border == null) continue;
            // Only the listed component types receive the border; for any other type, the computed
            // border is not applied.
            if (component instanceof JPanel) {
                ((JPanel) component).setBorder(border);
            } else if (component instanceof JLabel) {
                ((JLabel) component).setBorder(border);
            } else if (component instanceof JTextField) {
                ((JTextField) component).setBorder(border);
            } else if (component instanceof JTextArea) {
                ((JTextArea) component).setBorder(border);
            } else if (component instanceof JComboBox) {
                ((JComboBox) component).setBorder(border);
            } else if (component instanceof XFInputPane) {
                ((XFInputPane) component).setBorder(border);
            }
        }
    }

    /**
     * 内部边框宽度为1，表格外侧边框宽度为2
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        // Edges on the table's outside get 2 pixels. Example: with 6 columns and 5 grid rows, a
        // cell at gridx 5, gridy 4 with spans of 1 gets right 2 and bottom 2, while the header
        // cell at gridx 0, gridy 0 gets top 2 and left 2.
        int top=1,left=1,bottom=1,right=1; // 默认上下左右1px
        if (xStart == 0) left = 2;
        if (yStart == 0) top = 2;
        if (xStart+width == col) right = 2;
        if (yStart+height == row) bottom = 2;
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * 移除所有行并重新加载表格数据
     */
    public void resetData() {
        // Removes each row's six cells from this pane, clears the table's rows, then initData
        // rebuilds from spouseList. Used after a member is added or a mate changes.
        for (XFrow xFrow : getDataModel()) {
            if (xFrow instanceof XFIspouseRow) {
                remove(((XFIspouseRow) xFrow).getRelation());   /* 关系 */
                remove(((XFIspouseRow) xFrow).getName());       /* 姓名 */
                remove(((XFIspouseRow) xFrow).getCardType());   /* #证件类型 */
                remove(((XFIspouseRow) xFrow).getIdCard());     /* #证件号码 */
                remove(((XFIspouseRow) xFrow).getLiveToge());   /* #共同生活情况 */
                remove(((XFIspouseRow) xFrow).getMateId());     /* 配偶 */
            }
        }
        table.removeRowAll();
        repaint();

        initData();
        // Clears the table's own selection; this pane's selectedIndex is not touched here.
        table.setSelectedIndex(-1);
    }

}
