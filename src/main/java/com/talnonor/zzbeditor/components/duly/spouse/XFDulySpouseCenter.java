/*
 * Shows the report's family members as an editable grid. A header row of six column labels sits on
 * top, followed by one row per member; members whose relation is "01" are left out and the grid is
 * padded to at least three rows. Each row's data is a DulySpouse kept in the shared DulyReportPojo
 * list at "dulyReport.dulySpouseList". Combo-box popup listeners and a name focus listener copy a
 * row's input into that list through updatePojo. Choosing a relation on a blank row gives it a new
 * id, appends it through addPojo and rebuilds the grid with resetData. Choosing a mate links two
 * members both ways, and deleting a saved member removes records elsewhere in the report that
 * point to it through spouseId, unlinks its mate and can clear the marriage section. After each
 * add or delete, the rows are re-enabled so only the first unsaved row can be edited, and the
 * borders are redrawn.
 */
package com.talnonor.zzbeditor.components.duly.spouse;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdcardUtil;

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
import com.talnonor.zzbeditor.components.duly.marriage.XFDmarriageAll;
import com.talnonor.zzbeditor.components.duly.nomatter.XFDulyNoMatterAll;
import com.talnonor.zzbeditor.components.duly.stationedabroad.XFDStationedbroadAll;
import com.talnonor.zzbeditor.components.duly.stockbusiness.XFDDulystockbusinessAll;
import com.talnonor.zzbeditor.components.extract.XFMovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultTable;
import com.talnonor.zzbeditor.components.extract.table.XFrow;
import com.talnonor.zzbeditor.components.extract.table.XFtableable;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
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
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyNoMatter;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStationedAbroad;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyStockBusiness;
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
import java.util.ArrayList;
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

/**
 * 配偶及家庭成员
 */
public class XFDulySpouseCenter extends JLayeredPane implements XFtableable {

    /**
     * Minimum number of rows. initData pads the grid with blank rows up to this count, and the
     * table's delRow appends a blank row when fewer remain after a delete.
     */
    private final int initRowNum = 3;
    /**
     * Grid rows reserved above the data rows, so a row at data index i sits at grid row i + 2.
     * newConstraints uses this offset, and so does delRow when it renumbers rows.
     */
    private final int titleRowCount = 2;
    /**
     * Height of the header row: the XFText.Font size times 3.7, truncated to an int. A 14-point
     * font gives 51.8, stored as 51 pixels.
     */
    private final int defaultSize = (int) (UIManager.getFont("XFText.Font").getSize() * 3.7);
    /**
     * Relative column widths handed to the table. initComponents uses the same six numbers for the
     * layout's column widths and column weights.
     */
    private final int[] weightx = {100, 120, 160, 230, 140, 140};

    /**
     * Position of the selected row. -1 means none and is set again after every delete and after
     * resetData.
     */
    private int selectedIndex = -1;

    /**
     * References to this pane that the anonymous table below uses to return the component and to
     * call back into this class's row methods.
     */
    private JLayeredPane thisComponent = this;
    private XFDulySpouseCenter THIS = this;

    public XFDefaultTable getTable() {
        return table;
    }

    /**
     * Table model that owns the row list. Its overrides bind it to DulySpouse objects at
     * "dulyReport.dulySpouseList" and replace the plain delete with one that checks other report
     * sections first.
     */
    private XFDefaultTable table = new XFDefaultTable() {

        @Override
        public int getInitRowNum() {
            return initRowNum;
        }

        @Override
        public String getPojoListName() {
            return "dulyReport.dulySpouseList";
        }

        @Override
        public Class getPojoClass() {
            return DulySpouse.class;
        }

        @Override
        public boolean isShowDelMsg() {
            return true;
        }

        @Override
        public JComponent getJComponentUI() {
            return thisComponent;
        }

        // Deletes the selected row. For a saved member it refuses while a mate is linked and asks
        // for confirmation. It then gathers the records in fourteen other report lists whose
        // spouseId equals the member's id, names those sections in a second prompt, removes the
        // records and refreshes their panels. Only then are the row and its list entry dropped. A
        // row without an id skips all of this and is simply removed.
        @Override
        public void delRow() {
            // getRowData gives the row's current field values, the same source updatePojo copies
            // from, so unsaved edits count in the checks below.
            DulySpouse pojo = ((XFDulySpouseRow) THIS.getSelectedRow()).getRowData();
            // Only a member with an id can be referenced through spouseId, so the mate and
            // cross-section checks run only then. The relation is matched as a substring of
            // "04,05", so codes 04 and 05 with a non-blank mateId stop the delete here with
            // nothing changed.
            if (pojo.getId() != null) {
                //判断是否存在配偶信息,配偶信息模块先进行删除
                if ("04,05".contains(pojo.getRelation()) && StringUtils.isNotBlank(pojo.getMateId())) {
                    TipsUtil.warningYellowWaOption("提示", "当前家庭成员存在配偶信息，请先删除对应配偶<br>记录，再进行删除。");
                    return;
                }
                //确认删除后,判断是否关联数据
                if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗？")) {
                    // Refusing this first prompt leaves the row, its list entry and all related
                    // records untouched.
                    return;
                }

                StringBuffer msg = new StringBuffer();
                // Every lookup below reads lists on the report singleton, so the removals further
                // down act on the lists the other section panels copy from.
                DulyReportPojo reportPojo = DulyReportPojo.getInstance();
                //2
                List<DulyFamilyChange> familyList = reportPojo.getDulyFamilyChangeList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                // A "、" separator is added only when text already exists and this list has
                // matches. With matches in sections 2 and 6 only, the text becomes "第2项、第6项". The
                // same pattern repeats for each later list, in fixed section order.
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(familyList) ? "、" : "").append(CollectionUtil.isNotEmpty(familyList) ? "第2项" : "");
                //3.1
                List<DulyIntermarryFs> intermarryFsList = reportPojo.getDulyIntermarryFsList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(intermarryFsList) ? "、" : "").append(CollectionUtil.isNotEmpty(intermarryFsList) ? "第3-1项" : "");
                //3.2
                List<DulyIntermarryHmt> intermarryHmtList = reportPojo.getDulyIntermarryHmtList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(intermarryHmtList) ? "、" : "").append(CollectionUtil.isNotEmpty(intermarryHmtList) ? "第3-2项" : "");
                //5.1
                List<DulyEmigrate> emigrateList = reportPojo.getDulyEmigrateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(emigrateList) ? "、" : "").append(CollectionUtil.isNotEmpty(emigrateList) ? "第5-1项" : "");
                //5.2
                List<DulyStationedAbroad> stationedAbroadList = reportPojo.getDulyStationedAbroadList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(stationedAbroadList) ? "、" : "").append(CollectionUtil.isNotEmpty(stationedAbroadList) ? "第5-2项" : "");
                //6
                List<DulyEmploy> employList = reportPojo.getDulyEmployList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(employList) ? "、" : "").append(CollectionUtil.isNotEmpty(employList) ? "第6项" : "");
                //7.1
                List<DulyBusiness> businessList = reportPojo.getDulyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(businessList) ? "、" : "").append(CollectionUtil.isNotEmpty(businessList) ? "第7-1项" : "");
                //7.2
                List<DulyAgencyBusiness> agencyBusinessList = reportPojo.getDulyAgencyBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(agencyBusinessList) ? "、" : "").append(CollectionUtil.isNotEmpty(agencyBusinessList) ? "第7-2项" : "");
                //7.3
                List<DulyStockBusiness> stockBusinessList = reportPojo.getDulyStockBusinessList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(stockBusinessList) ? "、" : "").append(CollectionUtil.isNotEmpty(stockBusinessList) ? "第7-3项" : "");
                //10
                List<DulyCriminal> criminalList = reportPojo.getDulyCriminalList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(criminalList) ? "、" : "").append(CollectionUtil.isNotEmpty(criminalList) ? "第10项" : "");
                //12
                List<DulyLoseTrust> loseTrustList = reportPojo.getDulyLoseTrustList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(loseTrustList) ? "、" : "").append(CollectionUtil.isNotEmpty(loseTrustList) ? "第12项" : "");
                //14
                List<DulyNoMatter> noMatterList = reportPojo.getDulyNoMatterList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(noMatterList) ? "、" : "").append(CollectionUtil.isNotEmpty(noMatterList) ? "第14项" : "");
                //b4
                List<DulyInstigate> instigateList = reportPojo.getDulyInstigateList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(instigateList) ? "、" : "").append(CollectionUtil.isNotEmpty(instigateList) ? "第b4项" : "");
                //b5
                List<DulyFirstMatter> firstMatterList = reportPojo.getDulyFirstMatterList().stream().filter(ss -> pojo.getId().equals(ss.getSpouseId())).collect(Collectors.toList());
                msg.append(msg.length() != 0 && !CollectionUtil.isEmpty(firstMatterList) ? "、" : "").append(CollectionUtil.isNotEmpty(firstMatterList) ? "第b5项" : "");

                // With no referencing records the second prompt is skipped and the code goes
                // straight to removing the row.
                if (msg.length() > 0) {
                    String all = "删除该家庭成员后，涉及" + msg.toString() + "将会被删除，请确认";
                    StringBuffer showMsg = new StringBuffer();
                    // The fixed text around the section list is 20 characters, so even the
                    // shortest list, "第2项", makes 23 characters and this branch always runs.
                    if (all.length() > 20) {
                        // Splitting on "" gives one string per character, and a <br> goes in
                        // before every 20th one so the dialog wraps. For 23 characters the text
                        // becomes 20 characters, <br>, then the last 3.
                        String[] split = all.split("");
                        for (int i = 0; i < split.length; i++) {
                            if (i > 0 && i % 20 == 0) {
                                showMsg.append("<br>");
                            }
                            showMsg.append(split[i]);
                        }
                    }
                    // Refusing here also keeps everything. Confirming removes the collected
                    // records list by list below, each time followed by copyData on that section's
                    // panel from DulyReport.refreshPanel and a refresh of its required-field
                    // marker.
                    if (!TipsUtil.warningYellowWhyOption("提示", showMsg.toString())) {
                        return;
                    }

                    //2
                    if (familyList.size() > 0) {
                        reportPojo.getDulyFamilyChangeList().removeAll(familyList);
                        //页面控制
                        ((XFDFamilyChangeAll) DulyReport.refreshPanel.get("dulyReport.dulyFamilyChangeList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyFamilyChangeList", 0, true);

                    }
                    //3.1
                    if (intermarryFsList.size() > 0) {
                        reportPojo.getDulyIntermarryFsList().removeAll(intermarryFsList);
                        //页面控制
                        ((XFDulyIntermarryFsAll) DulyReport.refreshPanel.get("dulyReport.dulyIntermarryFsList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyIntermarryFsList", 0, true);
                    }
                    //3.2
                    if (intermarryHmtList.size() > 0) {
                        reportPojo.getDulyIntermarryHmtList().removeAll(intermarryHmtList);
                        //页面控制
                        ((XFDulyIntermarryHmtAll) DulyReport.refreshPanel.get("dulyReport.dulyIntermarryHmtList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyIntermarryHmtList", 0, true);
                    }
                    //5.1
                    if (emigrateList.size() > 0) {
                        reportPojo.getDulyEmigrateList().removeAll(emigrateList);
                        //页面控制
                        ((XFDEmigrateAll) DulyReport.refreshPanel.get("dulyReport.dulyEmigrateList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyEmigrateList", 0, true);
                    }
                    //5.2
                    if (stationedAbroadList.size() > 0) {
                        reportPojo.getDulyStationedAbroadList().removeAll(stationedAbroadList);
                        //页面控制
                        ((XFDStationedbroadAll) DulyReport.refreshPanel.get("dulyReport.dulyStationedAbroadList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStationedAbroadList", 0, true);
                    }
                    //6
                    if (employList.size() > 0) {
                        reportPojo.getDulyEmployList().removeAll(employList);
                        //页面控制
                        ((XFDdulyEmployDetailAll) DulyReport.refreshPanel.get("dulyReport.dulyEmployList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyEmployList", 0, true);
                    }
                    //7.1
                    if (businessList.size() > 0) {
                        reportPojo.getDulyBusinessList().removeAll(businessList);
                        //页面控制
                        ((XFDDulybusinessAll) DulyReport.refreshPanel.get("dulyReport.dulyBusinessList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyBusinessList", 0, true);
                    }
                    //7.2
                    if (agencyBusinessList.size() > 0) {
                        reportPojo.getDulyAgencyBusinessList().removeAll(agencyBusinessList);
                        //页面控制
                        ((XFDDulyagencybusinessAll) DulyReport.refreshPanel.get("dulyReport.dulyAgencyBusinessList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyAgencyBusinessList", 0, true);
                    }
                    //7.3
                    if (stockBusinessList.size() > 0) {
                        reportPojo.getDulyStockBusinessList().removeAll(stockBusinessList);
                        //页面控制
                        ((XFDDulystockbusinessAll) DulyReport.refreshPanel.get("dulyReport.dulyStockBusinessList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyStockBusinessList", 0, true);
                    }
                    //10
                    if (criminalList.size() > 0) {
                        reportPojo.getDulyCriminalList().removeAll(criminalList);
                        //页面控制
                        ((XFDCriminalAll) DulyReport.refreshPanel.get("dulyReport.dulyCriminalList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyCriminalList", 0, true);
                    }
                    //12
                    if (loseTrustList.size() > 0) {
                        reportPojo.getDulyLoseTrustList().removeAll(loseTrustList);
                        //页面控制
                        ((XFDulyLoseTrustAll) DulyReport.refreshPanel.get("dulyReport.dulyLoseTrustList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyLoseTrustList", 0, true);
                    }
                    //14
                    if (noMatterList.size() > 0) {
                        reportPojo.getDulyNoMatterList().removeAll(noMatterList);
                        //页面控制
                        ((XFDulyNoMatterAll) DulyReport.refreshPanel.get("dulyReport.dulyNoMatterList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyNoMatterList", 0, true);
                    }
                    //b4
                    if (instigateList.size() > 0) {
                        reportPojo.getDulyInstigateList().removeAll(instigateList);
                        //页面控制
                        ((XFDulyInstigateAll) DulyReport.refreshPanel.get("dulyReport.dulyInstigateList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyInstigateList", 0, true);
                    }
                    //b5
                    if (firstMatterList.size() > 0) {
                        reportPojo.getDulyFirstMatterList().removeAll(firstMatterList);
                        //页面控制
                        ((XFDulyFirstMatterAll) DulyReport.refreshPanel.get("dulyReport.dulyFirstMatterList")).copyData();
                        //需要检查
                        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyFirstMatterList", 0, true);
                    }
                }
            }

            //重置页面元素
            THIS.delRow((XFDulySpouseRow) THIS.getSelectedRow());
            // This runs for saved and unsaved rows alike once delRow has detached the row. When
            // fewer than three rows remain, a blank row is appended and the pane redrawn so the
            // grid keeps its minimum size.
            THIS.setSelectedIndex(-1);
            if (THIS.getDataModel().size() < getInitRowNum()) {
                THIS.addRow(new DulySpouse());
                XFDulySpouseCenter.this.updateUI();
            }

            //刷新唯一性
            XFDulySpouseCenter.this.refreshModelEnabled();

            //检查
            RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", 0);
        }
    };

    private XFlabel chengwei;
    private XFlabel xingming;
    private XFlabel zhengjianmingcheng;
    private XFlabel zhengjianhaoma;
    private XFlabel gongtongshenghuo;
    private XFlabel peiou;

    /**
     * Creates new form XFDulySpouseCenter
     */
    public XFDulySpouseCenter() {
        // Title row count, minimum rows and column weights are set on the table before any row is
        // built by initData.
        table.setTitleRowCount(titleRowCount);
        table.setInitRowNum(initRowNum);
        table.setWeightx(weightx);
        initComponents();
        initData();
    }

    private XFMovePanel movePanel;

    /**
     * Same setup as the no-argument constructor, but the move panel is stored before initData so
     * every row built receives it. The other constructor leaves it null.
     */
    public XFDulySpouseCenter(XFMovePanel movePanel) {
        table.setTitleRowCount(titleRowCount);
        table.setInitRowNum(initRowNum);
        table.setWeightx(weightx);
        THIS.movePanel = movePanel;
        initComponents();
        initData();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {
        // Header texts come from the bundles.duly.spouse resource bundle. A missing key throws
        // MissingResourceException and stops construction.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.spouse"); // NOI18N
        chengwei = new XFlabel();
        xingming = new XFlabel();
        zhengjianmingcheng = new XFlabel();
        zhengjianhaoma = new XFlabel();
        gongtongshenghuo = new XFlabel();
        peiou = new XFlabel();

        // The header occupies grid row 0, one label per column 0 to 5. The first row is
        // defaultSize high, and rows with a height of 0 take their height from their components.
        setLayout(new GridBagLayout());

        ((GridBagLayout) getLayout()).columnWidths = new int[]{100, 120, 160, 230, 140, 140};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{defaultSize, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{100, 120, 160, 230, 140, 140};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0};

        chengwei.setText(bundle.getString("XFDspouse.chengwei.text")); // NOI18N
        add(chengwei, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        xingming.setText(bundle.getString("XFDspouse.xingming.text")); // NOI18N
        add(xingming, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        zhengjianmingcheng.setText(bundle.getString("XFDspouse.zhengjianmingcheng.text")); // NOI18N
        add(zhengjianmingcheng, new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        zhengjianhaoma.setText(bundle.getString("XFDspouse.zhengjianhaoma.text")); // NOI18N
        add(zhengjianhaoma, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        gongtongshenghuo.setText(bundle.getString("XFDspouse.gongtongshenghuo.text")); // NOI18N
        add(gongtongshenghuo, new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        peiou.setText(bundle.getString("XFDspouse.peiou.text")); // NOI18N
        add(peiou, new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public List<XFrow> getDataModel() {
        return table.getDataModel();
    }

    @Override
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * 添加行
     *
     * @param pojo
     */
    public void addRow(DulySpouse pojo) {
        // The new row's index is the current row count, so it is placed at the bottom of the grid.
        XFDulySpouseRow row = new XFDulySpouseRow(table.getDataModel().size(), pojo, movePanel);
        // Selections in the relation, live-together and mate combos are written back through the
        // listeners from createListener, each told which field it watches.
        row.getRelation().addPopupMenuListener(createListener(row, "relation"));
        row.getLiveToge().addPopupMenuListener(createListener(row, "liveToge"));
        row.getMateId().addPopupMenuListener(createListener(row, "mateId"));
        // Leaving the name field saves the row through updatePojo, then copies the row's values
        // onto the list entry with the same id and redraws the row. For a row without an id, no
        // entry matches and only updatePojo runs.
        row.getName().getxFJTextPane().addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                DulySpouse current = row.getRowData();
                updatePojo(row);
                List<DulySpouse> pojoList = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
                pojoList.stream().forEachOrdered(sp -> {
                    if (sp.getId().equals(current.getId())) {
                        BeanUtil.copyProperties(current, sp);
                        row.refreshRow();
                    }
                });
            }
        });
        // Adding changes both the last row and which blank row comes first, so editability and
        // edge widths are recomputed.
        table.addRow(table.getDataModel().size(), row);
        updateUI();
        //更新重复性
        refreshModelEnabled();

        //更新边框
        refreshBorder();

    }

    /**
     * 删除行
     *
     * @param row
     */
    public void delRow(XFDulySpouseRow row) {
        // The row is detached from the table first; the list and mate cleanup follow.
        table.removeRow(row);
        //刷新页面
        String delMate = null;
        // For a saved member the report list is scanned once. Its own entry is removed and its
        // mate id remembered, and every other member whose mateId points to it loses its mate id,
        // mate name and mate id card.
        if (row.getPojo().getId() != null) {
            String delId = row.getPojo().getId();
            List<DulySpouse> pojoList = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
            for (DulySpouse iSpousePojo : new ArrayList<>(pojoList)) {
                if (delId.equals(iSpousePojo.getId())) {//删除对应的配偶 + 相对方
                    delMate = iSpousePojo.getMateId();
                    // The loop walks a copy of the list, so removing from the list here is safe
                    // and later mates are still unlinked.
                    pojoList.remove(iSpousePojo);
                    table.getDataModel().remove(row);
                    this.setSelectedIndex(-1);

                    // A relation matched as a substring of "02,03" also empties the five name,
                    // card and work fields of the marriage section when any of them is filled,
                    // then refreshes that panel.
                    if ("02,03".contains(iSpousePojo.getRelation())) {
                        DulyMarriage dulyMarriage = DulyReportPojo.getInstance().getDulyMarriage();
                        if (!StringUtils.isAllEmpty(dulyMarriage.getName(), dulyMarriage.getCardType(), dulyMarriage.getIdCard(), dulyMarriage.getWorkUnit(), dulyMarriage.getPosition())) {
                            dulyMarriage.setName(null);
                            dulyMarriage.setCardType(null);
                            dulyMarriage.setIdCard(null);
                            dulyMarriage.setWorkUnit(null);
                            dulyMarriage.setPosition(null);
                            DulyReportPojo.getInstance().setDulyMarriage(dulyMarriage);
                            //页面刷新
                            ((XFDmarriageAll) DulyReport.refreshPanel.get("dulyMarriage")).copyData();
                        }
                    }
                } else if (delId.equals(iSpousePojo.getMateId())) {//删除相对方信息
                    iSpousePojo.setMateId(null);
                    iSpousePojo.setSpouseIdCard(null);
                    iSpousePojo.setSpouseName(null);
                }
            }
        } else {
            // An unsaved row never entered the report list, so removing it from the data model is
            // enough.
            table.getDataModel().remove(row);
        }
        GridBagLayout layout = (GridBagLayout) getLayout();

        // Walks the remaining rows to redraw the former mate's row and to renumber rows whose
        // stored index no longer matches their position. Deleting index 1 of four rows moves the
        // old rows 2 and 3 to indexes 1 and 2, that is grid rows 3 and 4.
        for (int i = 0; i < table.getDataModel().size(); i++) {
            XFDulySpouseRow currentRow = (XFDulySpouseRow) table.getDataModel().get(i);

            //相对方刷新页面
            if (delMate != null && delMate.equals(currentRow.getPojo().getId())) {
                currentRow.refreshRow();
            }

            if (currentRow.getIndex() != i) {
                currentRow.setIndex(i);
                List<JComponent> rowModel = currentRow.getRowModel();
                for (int a = 0; a < rowModel.size(); a++) {
                    GridBagConstraints constraints = layout.getConstraints(rowModel.get(a));
                    // Components are moved by rewriting gridy in their existing constraints; the
                    // grid row is the index plus the two title rows.
                    constraints.gridy = i + titleRowCount;
                    layout.setConstraints(rowModel.get(a), constraints);

                    // When the last component of the row is reached, the delete button's
                    // constraints are moved to the same grid row.
                    if (a == row.getRowModel().size() - 1 && thisComponent instanceof JLayeredPane) {
                        JLayeredPane pane = thisComponent;
                        GridBagConstraints btc = layout.getConstraints(currentRow.getDelButton());
                        btc.gridy = i + titleRowCount;
                        layout.setConstraints(currentRow.getDelButton(), btc);
                        pane.setLayer(row.getDelButton(), JLayeredPane.MODAL_LAYER);
                    }
                }
            }
        }
        // Which blank row is first and which row is last may both have changed, so editability and
        // borders are recomputed.
        refreshModelEnabled();

        //更新边框
        refreshBorder();
    }

    /**
     * Zero insets shared by every constraint that newConstraints builds.
     */
    Insets defaultInsets = new Insets(0, 0, 0, 0);

    /**
     * 获取一个控件的默认控制类
     *
     * @param gridx  x 坐标
     * @param gridy  y 坐标
     * @param weightx x 比例
     * @return
     */
    private GridBagConstraints newConstraints(int gridx, int gridy, double weightx) {
        // Constraints for a data cell. gridy is shifted by titleRowCount, so gridy 0 lands on grid
        // row 2, and the cell fills in both directions with a vertical weight of 1.
        return new GridBagConstraints(gridx, titleRowCount + gridy, 1, 1, weightx, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, defaultInsets, 0, 0);
    }

    /**
     * 添加
     */
    public void addRow() {
        // A blank member without an id. It stays out of the report list until a relation is chosen
        // for it.
        DulySpouse pojo = new DulySpouse();
        addRow(pojo);
    }

    public void initData() {
        // Clears only the row list, not the components already in the pane; resetData removes
        // those before calling this.
        table.getDataModel().clear();
        List<DulySpouse> pojos = DulyReportPojo.getInstance().getDulySpouseList();
        // Members with relation "01" are not shown in this grid.
        List<DulySpouse> collect = pojos.stream().filter(e -> !"01".equals(e.getRelation())).collect(Collectors.toList());
        // Builds max(members, 3) rows and pads with blanks. One member gives one filled and two
        // blank rows; five members give five rows.
        for (int i = 0; i < Math.max(collect.size(), initRowNum); i++) {
            DulySpouse pojo = i < collect.size() ? collect.get(i) : new DulySpouse();
            addRow(pojo);
        }

        refreshModelEnabled();
    }

    /**
     * 为ComboBox创建PopupMenu监听事件
     *
     * @param row
     * @param type
     * @return
     */
    public PopupMenuListener createListener(final XFDulySpouseRow row, final String type) {
        return new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // The relation and mate combos redraw their row just before the popup opens; the
                // live-together combo does not.
                if ("relation".equals(type) || "mateId".equals(type)) {
                    row.refreshRow();
                }
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {

                // The stored pojo still holds the value from before this selection, which is what
                // the chosen item is compared against.
                DulySpouse pojo = row.getPojo();
                String typeCode = "";
                switch (type) {
                    case "relation":
                        typeCode = pojo.getRelation();
                        break;
                    case "liveToge":
                        typeCode = pojo.getLiveToge();
                        break;
                    case "mateId":
                        typeCode = pojo.getMateId();
                        break;
                }
                String orgCode = typeCode;
                Item item = (Item) ((JComboBox) e.getSource()).getSelectedItem();
                // Acts only when a non-blank code that differs from the stored one is chosen.
                // Picking the same value again, or an item with a blank code, changes nothing.
                if (item != null && StringUtils.isNotBlank(item.getCode()) && !item.getCode().equals(orgCode)) {
                    //新增成员关系
                    if (StringUtils.isBlank(pojo.getRelation())) {
                        // A blank stored relation marks a new member. The row's current values get
                        // a new GUID id, the chosen item's code as relation and the basic info id,
                        // are appended to the report list by addPojo, and the grid is rebuilt so
                        // the new member is listed in list order ahead of the blank rows.
                        DulySpouse iSpousePojo = row.getRowData();
                        iSpousePojo.setId(GuidUtil.get());
                        iSpousePojo.setRelation(item.getCode());
                        iSpousePojo.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
                        row.setPojo(iSpousePojo);
                        row.refreshRow();

                        addPojo(row);
                        //更新重复性
                        refreshModelEnabled();
                        //整体刷新
                        resetData();
                    } else {
                        //更新配偶信息
                        if ("mateId".equals(type)) {
                            // For a mate change the row is saved first, then the list is scanned
                            // once. A member whose mateId pointed to this member is unlinked and
                            // its row redrawn. The member whose id equals the chosen code gets
                            // this member's id, name and id card, and this member takes that
                            // member's name and id card.
                            updatePojo(row);

                            List<DulySpouse> pojoList = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
                            pojoList.stream().forEachOrdered(pp -> {
                                if (pojo.getId().equals(pp.getMateId())) {
                                    pp.setMateId(null);
                                    pp.setSpouseName(null);
                                    pp.setSpouseIdCard(null);

                                    table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFDulySpouseRow) ff).getPojo().getId())).forEach(ff -> {
                                        ((XFDulySpouseRow) ff).refreshRow();
                                    });
                                }

                                if (pp.getId().equals(item.getCode())) {
                                    pp.setMateId(pojo.getId());
                                    pp.setSpouseName(pojo.getName());
                                    pp.setSpouseIdCard(pojo.getIdCard());

                                    pojo.setSpouseName(pp.getName());
                                    pojo.setSpouseIdCard(pp.getIdCard());

                                    table.getDataModel().stream().filter(ff -> pp.getId().equals(((XFDulySpouseRow) ff).getPojo().getId())).forEach(ff -> {
                                        ((XFDulySpouseRow) ff).refreshRow();
                                    });
                                }
                            });

                            //更新相对方
                            resetData();
                        }
                        //共同生活字段提示
                        if ("liveToge".equals(type)) {
                            DulySpouse row1 = row.getRowData();
                            if ("04,05".contains(row1.getRelation())) {
                                // Age is taken from the ID number at the report date, and only for
                                // card type 01 with a valid number and a set report date. Someone
                                // 18 or older marked 01, or under 18 marked 02, triggers a warning
                                // and keyboard focus is cleared. For example, a 17-year-old marked
                                // 02 gets the second warning.
                                Date reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
                                if ("01".equals(row1.getCardType()) && StringUtils.isNotBlank(row1.getIdCard()) && IdcardUtil.isValidCard(row1.getIdCard()) && reportDate != null) {
                                    int age = IdcardUtil.getAgeByIdCard(row1.getIdCard(), reportDate);
                                    if (age >= 18 && "01".equals(row1.getLiveToge())) {
                                        TipsUtil.warningYellowWaOption("提示", row1.getName() + "已满18周岁，请确认是否为共同生活。");
                                        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
                                    } else if (age < 18 && "02".equals(row1.getLiveToge())) {
                                        TipsUtil.warningYellowWaOption("提示", row1.getName() + "未满18周岁，请确认是否为非共同生活");
                                        KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
                                    }
                                }
                            }
                        }
                        // Every change to an existing member is saved here, whichever combo
                        // changed; for a mate change this runs again after the rebuild.
                        updatePojo(row);
                    }
                }
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent e) {
                // Cancelling the popup only prints a line to standard output; nothing is saved.
                System.out.println("popupMenuCanceled");
            }
        };
    }

    /**
     * 添加家庭成员
     *
     * @param row
     */
    public void addPojo(XFDulySpouseRow row) {
        // Looks up by id. An entry with the same id is updated instead of added, so a member never
        // appears twice. A new entry is appended and the required-field check runs at its index,
        // list.size() - 1.
        List<DulySpouse> list = ((List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0));
        for (DulySpouse pojo : list) {
            if (pojo.getId().equals(row.getPojo().getId())) {
                updatePojo(row);
                return;
            }
        }
        list.add(row.getPojo());
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", list.size() - 1);
    }

    /**
     * 更新家庭成员
     *
     * @param row
     */
    public void updatePojo(XFDulySpouseRow row) {
        DulySpouse pojo = row.getPojo();
        // BeanUtil copies the row's field values onto its pojo. Then only the id, relation, name,
        // card type, id card and live-together fields are copied onto the list entry with the same
        // id.
        BeanUtil.copyProperties(row.getRowData(), pojo);
        String rowId = pojo.getId();
        List<DulySpouse> list = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
        // Building this id map needs unique ids in the list; a duplicate makes Collectors.toMap
        // throw IllegalStateException.
        Map<String, DulySpouse> collect = list.stream().collect(Collectors.toMap(DulySpouse::getId, Function.identity()));
        for (DulySpouse spousePojo : list) {
            if (spousePojo.getId().equals(rowId)) {
                spousePojo.setId(pojo.getId());
                spousePojo.setRelation(pojo.getRelation());
                spousePojo.setName(pojo.getName());
                spousePojo.setCardType(pojo.getCardType());
                spousePojo.setIdCard(pojo.getIdCard());
                spousePojo.setLiveToge(pojo.getLiveToge());

                // refreshRow returns a list of ids, and the rows whose pojo id is in that list are
                // redrawn as well.
                List<String> relationId = row.refreshRow();
                for (XFrow xFrow : table.getDataModel()) {
                    if (relationId.contains(((XFDulySpouseRow) xFrow).getPojo().getId())) {
                        ((XFDulySpouseRow) xFrow).refreshRow();
                    }
                }
            }
        }
        // Marks the row as edited under the list path plus the row index, so the third row uses
        // "dulyReport.dulySpouseList2".
        IsEditFocusData.setIsEditData("dulyReport.dulySpouseList" + row.getIndex(), true);
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", 0);
    }


    /**
     * 更新配偶信息
     *
     * @param row
     */
    public void updateSpousePojo(XFDulySpouseRow row) {
        List<DulySpouse> list = (List<DulySpouse>) PojoUtils.getValueAt("dulyReport.dulySpouseList", 0);
    }

    /**
     * 刷新唯一性
     */
    private void refreshModelEnabled() {
        // Only the first row without an id is enabled and redrawn. Every later row, blank or
        // saved, is disabled, while saved rows before it stay enabled. Rows [saved, saved, blank,
        // blank] come out enabled, enabled, enabled, disabled, so blank rows are filled one at a
        // time.
        boolean isEnabled = true;
        for (XFrow xFrow : table.getDataModel()) {
            if (((XFDulySpouseRow) xFrow).getPojo().getId() == null) {
                ((XFDulySpouseRow) xFrow).setRowEnabled(isEnabled);
                if (isEnabled) {
                    ((XFDulySpouseRow) xFrow).refreshRow();
                }
                isEnabled = false;
            } else {
                ((XFDulySpouseRow) xFrow).setRowEnabled(isEnabled);
            }
        }
    }

    //刷新边框
    public void refreshBorder() {
        // The column count comes from the layout's six column widths, and the row count is the
        // data rows plus 2. With 3 data rows that makes 5, so a cell at gridy 4 gets the thick
        // bottom edge.
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        int xAll = layout.columnWidths.length;//默认是列
        int yAll = table.getDataModel().size() + titleRowCount;//默认是行
        for (Component component : this.getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            // Plain JLabels are skipped unless they are XFlabel. The border is applied through the
            // setter of the first matching component type; other component types get none.
            if (!(component instanceof JLabel) || component instanceof XFlabel) {
                Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
                if (border == null) {
                    continue;
                }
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
    }

    //构建Border
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        // Edges default to 1 pixel, and any edge on the outside of the grid is 2. The header cell
        // at column 0, row 0 gets top 2, left 2, bottom 1, right 1; a cell in column 5 of 6 gets
        // right 2 because 5 + 1 = 6.
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0) {
            left = 2;
        }
        if (yStart == 0) {
            top = 2;
        }
        if (xStart + width == col) {
            right = 2;
        }
        if (yStart + height == row) {
            bottom = 2;
        }
        // Every edge uses the color from the UIManager key XFTitle.Color.
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));

    }

    /**
     * 重置数据
     * 1.删除全部行重新加载
     * 2.将选中行置位-1
     */
    public void resetData() {
        // Takes the six field components of each row out of the pane, then clears the table and
        // reloads from the report list. This is how new members and mate changes are shown in list
        // order.
        for (XFrow xFrow : this.getDataModel()) {
            if (xFrow instanceof XFDulySpouseRow) {
                this.remove(((XFDulySpouseRow) xFrow).getRelation());
                this.remove(((XFDulySpouseRow) xFrow).getName());
                this.remove(((XFDulySpouseRow) xFrow).getCardType());
                this.remove(((XFDulySpouseRow) xFrow).getIdCard());
                this.remove(((XFDulySpouseRow) xFrow).getLiveToge());
                this.remove(((XFDulySpouseRow) xFrow).getMateId());
            }
        }
        table.removeRowAll();
        this.repaint();
        initData();
        // The rebuilt grid starts with no row selected.
        table.setSelectedIndex(-1);
    }
}
