/*
 * Runs the marriage section of a duty report as a Swing grid form bound to the DulyReportPojo
 * singleton. It reads the singleton's DulyMarriage record on load and writes spouse details
 * straight into its spouse list. The constructor builds components and listeners
 * (createUIComponents inside initComponents), names them, loads saved values in init, then resizes
 * and borders every child, and each step reads what the one before it set. Picking a married
 * status unlocks the spouse and foreign-registration fields, and leaving it clears and locks them.
 * Edits to the spouse name, document type and number go into the first spouse record and into row
 * 0 of the spouse table panel registered as "dulySpouseList", and the record is created when
 * absent.
 */
package com.talnonor.zzbeditor.components.duly.marriage;

import cn.hutool.core.util.IdcardUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.countrytree.CountryAreaTree;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.common.treeareaselect.TreeAreaSelectPanel;
import com.talnonor.zzbeditor.components.duly.DulyReport;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseAll;
import com.talnonor.zzbeditor.components.duly.spouse.XFDulySpouseRow;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFComboboxFindToSpouse;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPaneRemark;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyMarriage;
import com.talnonor.zzbeditor.entity.duly.pojo.DulySpouse;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.techCoLtd.objectid.util.GuidUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.time.LocalDate;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang3.StringUtils;

/**
 * Form panel whose enabled fields depend on two answers: the marriage change status, where codes
 * "02" and "03" unlock the spouse fields, and the foreign-registration answer, where "1" unlocks
 * the country and the foreign status.
 */
public class XFDmarriage extends XFDulyDefaultForm {

    /**
     * 婚姻情况子面板标签配置
     */
    
    private XFlabel qingxing;
    
    // 婚姻状况变更情况
    private XFCheckboxPanel changeSituation;
    private XFlabel shijian;
    // 婚姻状况变更时间
    private CustomerDatePanel changeDate;

    // 是否曾在境外登记结婚
    private XFlabel shewaihunyin;

    /**
     * Yes/no options from XFCheckboxPanel.trueOrFalse(); the code treats action command "1" as the
     * answer that opens the country and foreign status fields.
     */
    private XFCheckboxPanel foreignState;
    private XFlabel guojia;
    /**
     * Country picker; foreignInputable(false) clears and disables it, and init disables it when
     * the saved foreign status is missing or is a code found in "02,03,04,05".
     */
    private TreeAreaSelectPanel region;

    private XFlabel shewaiqingxing;
    /**
     * Foreign registration status; options come from the "foreignMaritalStatus" code list, and
     * those longer than ten characters get a merge width of 10.
     */
    private XFCheckboxPanel foreignSituation;

    private XFlabel peiou;
    private XFlabel xingming;
    private XFlabel zhengjian;
    private XFlabel haoma;
    private XFlabel danwei;
    private XFlabel zhiwu;
    private XFInputPane name; // 配偶姓名
    private XFComboboxFindToSpouse cardType; // 证件类型
    private XFInputPane idCard; // 证件号码
    private XFInputPane workUnit; // 工作单位
    private XFInputPane position; // 职务

    private XFlabel xiangqing;
    /**
     * Remarks pane, capped at 3000 characters in createUIComponents and included in the
     * right-click menu set up by the constructor.
     */
    private XFJTextPaneRemark detail;
    

    /**
     * initComponents must create and add every child before updateName and init touch them.
     * refreshLayout must rewrite the layout arrays before refreshBorder counts columns and rows
     * from them. The popup menu at the end goes on the four spouse text panes and the remarks
     * pane.
     */
    public XFDmarriage() {
        initComponents();
        updateName();
        init();
        initListener();
        // 设置标签GridBagLayout存储方式
        for (Component component : this.getComponents()) {
            // Each child gets its constraints rebuilt and its preferred size set from the cells it
            // spans; the layout arrays are rewritten with the same values on every call, so the
            // result does not depend on the order of children.
            refreshLayout(component);
        }
        // Must follow refreshLayout: refreshBorder counts 5 columns and 7 rows from the rewritten
        // arrays, whereas the arrays set in initComponents have 6 and 8 entries, and with those
        // counts no cell would ever reach the right or bottom edge.
        refreshBorder();
        // 初始化右键菜单事件
        PopupMenuUtil.add(new JTextComponent[]{name.getxFJTextPane(), idCard.getxFJTextPane(), workUnit.getxFJTextPane(), position.getxFJTextPane(), detail});
    }

    /**
     * 页面初始化
     */
    public void init() {
        // Loads saved answers into the widgets; the saved record is used only when its change
        // status is non-blank, otherwise status, date, remarks and all spouse fields are reset.
        DulyReportPojo instance = DulyReportPojo.getInstance();
        DulyMarriage dulyMarriage = instance.getDulyMarriage();
        if (dulyMarriage != null && StringUtils.isNotBlank(dulyMarriage.getChangeSituation())) {

            // 婚姻状况变更情况
            changeSituation.setSelectValue(dulyMarriage.getChangeSituation());
            changeSituation.setMark(dulyMarriage.getChangeSituation());
            // 婚姻状况变更时间
            changeDate.setValue(PojoUtils.localDateToDate(dulyMarriage.getChangeDate()));

            //如果已婚
            if ("02,03".contains(dulyMarriage.getChangeSituation())) {
                // Enables the spouse fields and back-fills them from the first spouse record; this
                // has to run before foreignInputable(true), because spouseInfoInputable(true)
                // locks the country and foreign status. The saved DulyMarriage values below then
                // overwrite the back-filled name, type and number. The "02,03".contains check
                // above is a substring test on the code.
                spouseInfoInputable(true);
                // 有否在境外登记结婚
                if (dulyMarriage.getForeignState() != null) {
                    foreignState.setSelectValue(dulyMarriage.getForeignState());
                    if ("1".equals(dulyMarriage.getForeignState())) {
                        foreignInputable(true);
                        // 国家
                        region.setText(dulyMarriage.getRegion());
                        // 境外登记结婚是否已解除
                        foreignSituation.setSelectValue(dulyMarriage.getForeignSituation());
                        // The country stays editable only when the saved foreign status exists and
                        // is not found in "02,03,04,05"; for example "01" leaves it enabled, while
                        // "03" or null locks it.
                        if (dulyMarriage.getForeignSituation() == null || "02,03,04,05".contains(dulyMarriage.getForeignSituation())) {
                            region.setEnabled(false);
                        }
                    }

                }

                // 配偶姓名
                if (StringUtils.isNotBlank(dulyMarriage.getName())) {
                    name.setText(dulyMarriage.getName());
                } else {
                    name.setEmpty();
                }
                // 证件类型
                if (StringUtils.isNotBlank(dulyMarriage.getCardType())) {
                    cardType.setSelectItemByCode(dulyMarriage.getCardType());
                } else {
                    // No saved document type: reload the combo's items, drop the selection and
                    // blank its editor text, so nothing from the back-fill done by
                    // spouseInfoInputable(true) remains shown.
                    cardType.refresh();
                    cardType.setSelectedIndex(-1);
                    cardType.getJtf().setText("");
                }

                // 证件号码
                if (StringUtils.isNotBlank(dulyMarriage.getIdCard())) {
                    idCard.setText(dulyMarriage.getIdCard());
                } else {
                    idCard.setEmpty();
                }
                // 工作单位
                if (StringUtils.isNotBlank(dulyMarriage.getWorkUnit())) {
                    workUnit.setText(dulyMarriage.getWorkUnit());
                } else {
                    workUnit.setEmpty();
                }
                // 职务
                if (StringUtils.isNotBlank(dulyMarriage.getPosition())) {
                    position.setText(dulyMarriage.getPosition());
                } else {
                    position.setEmpty();
                }

            } else {
                // Any other saved status clears and locks every spouse and foreign field.
                spouseInfoInputable(false);
            }
            // 其他需要报告的事项
            detail.setText(dulyMarriage.getDetail());
        } else {
            // No usable saved record: blank the status, date and remarks, and lock the spouse
            // fields.
            changeSituation.setSelectValue(null);
            changeSituation.setMark(null);
            changeDate.getDatePicker().setDate(null);
            spouseInfoInputable(false);
            detail.setText("");
        }
        //判断配偶信息有无数据
        List<DulySpouse> spouseList = instance.getDulySpouseList();
        boolean spouses = false;
        for (int i = 0; i < spouseList.size(); i++) {
            if ((spouseList.get(i).getRelation().equals("02") || spouseList.get(i).getRelation().equals("03")) && StringUtils.isNotBlank(spouseList.get(i).getName())) {
                spouses = true;
            }
        }
    }

    /**
     * 为组件设置绑定名称
     */
    public void updateName() {

        // Each name is the dotted path "dulyReport.dulyMarriage.<property>" of the DulyMarriage
        // property the widget holds; init reads the same properties through their getters.
        changeSituation.setName("dulyReport.dulyMarriage.changeSituation");
        changeDate.setName("dulyReport.dulyMarriage.changeDate");
        foreignState.setName("dulyReport.dulyMarriage.foreignState");
        region.setName("dulyReport.dulyMarriage.region");
        foreignSituation.setName("dulyReport.dulyMarriage.foreignSituation");
        name.setName("dulyReport.dulyMarriage.name");
        cardType.setName("dulyReport.dulyMarriage.cardType");
        idCard.setName("dulyReport.dulyMarriage.idCard");
        workUnit.setName("dulyReport.dulyMarriage.workUnit");
        position.setName("dulyReport.dulyMarriage.position");
        detail.setName("dulyReport.dulyMarriage.detail");
    }

    /**
     * Builds the input widgets and all their listeners; initComponents calls it before creating
     * the labels, so every field the layout adds already exists. The listeners read the
     * DulyReportPojo singleton when the event fires, not at construction.
     */
    private void createUIComponents() {
        List<Item> changeList = new Item().getItemsByCode("mrgChgSit");
        // 婚姻状况变更情况
        changeSituation = new XFCheckboxPanel(changeList, 4, null, null);


        // 是否曾在境外登记结婚
        foreignState = new XFCheckboxPanel(XFCheckboxPanel.trueOrFalse(), 2, null, null);
        // 境外登记结婚是否已解除
        List<Item> foreignSituationList = new Item().getItemsByCode("foreignMaritalStatus");
        //超过10个字的选项设置合并宽度
        for (Item item : foreignSituationList) {
            // The test is strictly greater than ten, so an 11-character option gets mergeX 10 and
            // one of exactly 10 characters keeps the default.
            if (item.getValue().length() > 10) {
                item.setMergeX(10);
            }
        }
        foreignSituation = new XFCheckboxPanel(foreignSituationList, 5, null, null);
        // 婚姻状况变更时间
        Date reportDate = DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
        // The date given to the date panel as its third argument is the report date, or today when
        // the basic info has none; it is computed once at construction and does not follow later
        // changes to the report date.
        LocalDate limit = reportDate == null ? LocalDate.now() : PojoUtils.localDateToDate(reportDate);
        changeDate = new CustomerDatePanel(null, null, limit);
        //一个切换国籍的树
        region = new TreeAreaSelectPanel(new CountryAreaTree());
        region.getTreeAreaSelect().createCountryTreeAndListener(1, true, false);

        name = new XFInputPane(); // 配偶名字
        idCard = new XFInputPane(); // 证件号码
        workUnit = new XFInputPane(); // 工作单位
        position = new XFInputPane(); // 职务
        cardType = new XFComboboxFindToSpouse(new Item().getItemsByCode("cardType"), false, 0); // 证件类型
        detail = new XFJTextPaneRemark(true);

        //当目前的状态变化后  下面的东西会出现不同的变化
        for (JCheckBox checkBox : changeSituation.getCheckBox()) {
            // Status listener: a selection whose action command is found in "02,03" unlocks the
            // spouse fields; any other selection, a null command or a deselection clears and locks
            // them.
            checkBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        String selectItem = ((JCheckBox) e.getSource()).getActionCommand();
                        if (selectItem != null && "02,03".contains(selectItem)) {
                            spouseInfoInputable(true);
                        } else {
                            spouseInfoInputable(false);
                        }

                    } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                        spouseInfoInputable(false);
                    }
                }
            });
        }

        //当是否曾在境外登记结婚变化后 下面的东西会产生变化
        for (JCheckBox checkBox : foreignState.getCheckBox()) {
            // Same pattern for the foreign-registration answer: a selection whose action command
            // is contained in "1" unlocks the country and the foreign status, and other selections
            // and deselections clear them and null the saved region.
            checkBox.addItemListener(new ItemListener() {
                @Override
                public void itemStateChanged(ItemEvent e) {
                    if (e.getStateChange() == ItemEvent.SELECTED) {
                        String selectItem = ((JCheckBox) e.getSource()).getActionCommand();
                        if (selectItem != null && "1".contains(selectItem)) {
                            foreignInputable(true);
                        } else {
                            foreignInputable(false);
                        }

                    } else if (e.getStateChange() == ItemEvent.DESELECTED) {
                        foreignInputable(false);
                    }
                }
            });
        }

        // Length caps are 50 characters for the name, 100 for work unit and position, and 3000 for
        // remarks; the ID number is limited separately by the document filter below.
        name.getxFJTextPane().setMaxLength(50);
        workUnit.getxFJTextPane().setMaxLength(100);
        position.getxFJTextPane().setMaxLength(100);
        detail.setMaxLength(3000);

        /*监听配偶姓名的变化，同步到配偶子女表格中的配偶行，没有配偶行时新建*/
        name.getxFJTextPane().addFocusListener(new FocusAdapter() {
            // On leaving the spouse name, cleans the text, then copies it into the spouse list and
            // the spouse table. The list must hold a record with relation "01", because get(0) on
            // an empty result throws. The panel under "dulySpouseList" must also be registered,
            // because it is used here without a null check.
            @Override
            public void focusLost(FocusEvent e) {
                XFDulySpouseAll spouseAll = (XFDulySpouseAll) DulyReport.refreshPanel.get("dulySpouseList");
                String text = name.getxFJTextPane().getText();
                // Text containing a CJK ideograph (U+4E00 to U+9FFF) loses every space, so "中 文"
                // becomes "中文"; other text is only trimmed, so " A B " becomes "A B" with the
                // inner space kept. The cleaned text is written back to the field.
                if (text != null) {
                    //含中文时去掉所有空格，否则去掉首尾空格
                    if (text.matches(".*[\\u4E00-\\u9FFF].*")) {
                        text = text.replace(" ", "");
                    } else {
                        text = text.trim();
                    }
                    name.setText(text);
                }
                DulySpouse spouse = null;
                List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
                // The first record with relation "01" is the reporter's own record; it receives
                // the spouse link fields below.
                DulySpouse mine = spouseList.stream().filter(sp -> "01".equals(sp.getRelation())).collect(Collectors.toList()).get(0);
                // Spouse records are those whose relation is found in "02,03"; only the first one
                // is ever synced.
                List<DulySpouse> collect = spouseList.stream().filter(sp -> "02,03".contains(sp.getRelation())).collect(Collectors.toList());
                if (collect.size() > 0) {
                    spouse = collect.get(0);
                    // An unchanged name, including both null, returns early, so tabbing through
                    // the field leaves the record and the table untouched.
                    if (spouse.getName() == null && text == null || StringUtils.equals(spouse.getName(), text)) {
                        return;
                    }
                } else {
                    // No spouse record yet: create one linked back to the reporter, carrying the
                    // current document type and number. Its relation is "03" when the reporter's
                    // sex is "01" and "02" otherwise, and LiveToge starts as "03". It is inserted
                    // at index 1, which is valid because the reporter's record guarantees the list
                    // is not empty.
                    spouse = new DulySpouse();
                    spouse.setId(GuidUtil.get());
                    spouse.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
                    spouse.setMateId(mine.getId());
                    spouse.setSpouseName(mine.getName());
                    spouse.setLiveToge("03");
                    spouse.setSpouseIdCard(mine.getIdCard());
                    spouse.setRelation("01".equals(mine.getSex()) ? "03" : "02");
                    spouse.setCardType(cardType.getSelectItemByCode());
                    spouse.setIdCard(idCard.getxFJTextPane().getText());
                    spouseList.add(1, spouse);
                    // Reset right after the insert and before row 0 of the table model is fetched
                    // below.
                    spouseAll.getXFDulySpouse().getSpouseTable().resetData();
                }
                spouse.setName(text);
                // The reporter's record mirrors the spouse's id, name and ID number, so both sides
                // of the link agree.
                mine.setMateId(spouse.getId());
                mine.setSpouseName(spouse.getName());
                mine.setSpouseIdCard(spouse.getIdCard());
                // Row 0 of the spouse table model is treated as the spouse row; the row's input
                // wrapper and its inner text pane both receive the text, then the row is refreshed
                // and enabled.
                XFDulySpouseRow row = (XFDulySpouseRow) spouseAll.getXFDulySpouse().getSpouseTable().getDataModel().get(0);
                row.getName().setText(text);
                row.getName().getxFJTextPane().setText(text);
                row.refreshRow();
                spouseAll.updateUI();
                RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", 1);
                row.setRowEnabled(true);
            }
        });

        /*监听证件类型的变化，同步到配偶子女表格中的配偶行，没有配偶行时新建*/
        cardType.addActionListener(new ActionListener() {
            // When the selection is an Item, syncs the document type into the first spouse record
            // in the same way as the name listener. A missing record is created with the current
            // name and number. Any other selection, including null, does nothing.
            @Override
            public void actionPerformed(ActionEvent e) {
                XFDulySpouseAll spouseAll = (XFDulySpouseAll) DulyReport.refreshPanel.get("dulySpouseList");
                JComboBox comboBox = (JComboBox) e.getSource();
                comboBox.getName();
                Object selectedItem = comboBox.getSelectedItem();
                if (selectedItem != null && selectedItem instanceof Item) {
                    List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
                    List<DulySpouse> collect = spouseList.stream().filter(sp -> "02,03".contains(sp.getRelation())).collect(Collectors.toList());
                    DulySpouse mine = spouseList.stream().filter(sp -> "01".equals(sp.getRelation())).collect(Collectors.toList()).get(0);
                    DulySpouse spouse = null;
                    if (collect.size() > 0) {
                        spouse = collect.get(0);
                        // The same type as already stored, or both null, returns early, so
                        // reselecting the current type has no effect.
                        if (spouse.getCardType() == null && cardType.getSelectItemByCode() == null
                                || StringUtils.equals(spouse.getCardType(), cardType.getSelectItemByCode())) {
                            return;
                        }
                    } else {
                        spouse = new DulySpouse();
                        spouse.setId(GuidUtil.get());
                        spouse.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
                        spouse.setMateId(mine.getId());
                        spouse.setLiveToge("03");
                        spouse.setSpouseName(mine.getName());
                        spouse.setSpouseIdCard(mine.getIdCard());
                        spouse.setRelation("01".equals(mine.getSex()) ? "03" : "02");
                        spouse.setName(XFDmarriage.this.name.getxFJTextPane().getText());
                        spouse.setIdCard(XFDmarriage.this.idCard.getxFJTextPane().getText());
                        spouseList.add(1, spouse);
                        spouseAll.getXFDulySpouse().getSpouseTable().resetData();
                    }
                    // Picking any type other than "01" that differs from the stored one shows a
                    // warning. It asks whether an ID card number exists and says to record that
                    // document's details under the other matters to report. Type "01" never
                    // triggers it.
                    if (!"01".equals(((Item) selectedItem).getCode()) && !((Item) selectedItem).getCode().equals(spouse.getCardType())) {
                        TipsUtil.warningYellowWaOption("注意", "是否有身份证号码，如有应规范填写。同时将" + ((Item) selectedItem).getValue() + "等证件信息录入到“个人认为需要报告的其他事项”中");
                    }
                    spouse.setCardType(((Item) selectedItem).getCode());
                    mine.setMateId(spouse.getId());
                    mine.setSpouseName(spouse.getName());
                    mine.setSpouseIdCard(spouse.getIdCard());
                    // Only the table-row update is guarded here; the record and the reporter link
                    // above are set either way.
                    if (spouseAll != null) {
                        XFDulySpouseRow row = (XFDulySpouseRow) spouseAll.getXFDulySpouse().getSpouseTable().getDataModel().get(0);
                        row.getCardType().setSelectItemByCode(spouse.getCardType());
                        row.setRowEnabled(true);
                        row.refreshRow();
                        spouseAll.updateUI();
                    }
                    RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", 1);
                }
            }
        });

        /*监听证件号码的变化，校验后同步到配偶子女表格中的配偶行，没有配偶行时新建*/
        idCard.getxFJTextPane().addFocusListener(new FocusAdapter() {
            // On leaving the ID number field, checks the number and syncs it into the first spouse
            // record, creating the record if needed. The duplicate and format checks apply only
            // when the number is non-blank and the document type is "01".
            @Override
            public void focusLost(FocusEvent e) {
                XFDulySpouseAll spouseAll = (XFDulySpouseAll) DulyReport.refreshPanel.get("dulySpouseList");
                String cardNum = idCard.getText();
                DulySpouse spouse = null;
                List<DulySpouse> spouseList = DulyReportPojo.getInstance().getDulySpouseList();
                DulySpouse mine = spouseList.stream().filter(sp -> "01".equals(sp.getRelation())).collect(Collectors.toList()).get(0);
                List<DulySpouse> collect = spouseList.stream().filter(sp -> "02,03".contains(sp.getRelation())).collect(Collectors.toList());
                if (collect.size() > 0) {
                    spouse = collect.get(0);
                    // An unchanged number returns before any duplicate or format check runs, so a
                    // stored number that fails the format check is not warned about again on every
                    // focus loss.
                    if (spouse.getIdCard() == null && cardNum == null || StringUtils.equals(spouse.getIdCard(), cardNum)) {
                        return;
                    }
                } else {
                    spouse = new DulySpouse();
                    spouse.setId(GuidUtil.get());
                    spouse.setBasicinfoId(DulyReportPojo.getInstance().getDulyBasicInfo().getId());
                    spouse.setMateId(mine.getId());
                    spouse.setLiveToge("03");
                    spouse.setSpouseName(mine.getName());
                    spouse.setSpouseIdCard(mine.getIdCard());
                    spouse.setRelation("01".equals(mine.getSex()) ? "03" : "02");
                    spouse.setName(name.getxFJTextPane().getText());
                    spouse.setCardType(cardType.getSelectItemByCode());
                    spouseList.add(1, spouse);
                    spouseAll.getXFDulySpouse().getSpouseTable().resetData();
                }
                if (StringUtils.isNotBlank(cardNum) && "01".equals(XFDmarriage.this.cardType.getSelectItemByCode())) {
                    for (DulySpouse spousePojo : spouseList) {
                        // Duplicates are checked only against records outside the spouse relations
                        // that also use type "01". The comparison ignores case, so "x" matches
                        // "X", and the reporter's own number gets its own message. A duplicate
                        // blanks both the field and the value that will be stored.
                        if (!"02,03".contains(spousePojo.getRelation()) && "01".equals(spousePojo.getCardType())) {
                            if (cardNum.equalsIgnoreCase(spousePojo.getIdCard())) {
                                if("01".equals(spousePojo.getRelation())){
                                    TipsUtil.warningRedOption("该成员与报告人身份证号重复，请重新录入。");
                                }else {
                                    TipsUtil.warningRedOption("配偶子女信息，身份证号不允许重复，请重新录入。");
                                }
                                cardNum = "";
                                idCard.getxFJTextPane().setText("");
                            }
                        }
                    }

                    // Hutool's IdcardUtil.isValidCard checks the format. A failing 15- or
                    // 18-character number gets the rule warning, and any other length gets a
                    // message with the actual count, for example "实际位数:16" for 16 characters.
                    // Unlike a duplicate, a number that fails here is still stored, and focus
                    // moves on.
                    if (StringUtils.isNotBlank(cardNum) && !IdcardUtil.isValidCard(cardNum)) {
                        if (cardNum.length() == 18 || cardNum.length() == 15) {
                            TipsUtil.warningYellowWaOption("提示", "身份证号码不符合填报规则，请确认。");
                        } else {
                            TipsUtil.warningYellowWaOption("提示", "身份证号码不是15位或18位" + "<br>（实际位数:" + cardNum.length() + "），请确认。");
                        }
                        idCard.getxFJTextPane().transferFocus();
                    }
                }
                // Stores the final number, which is empty after a duplicate, then mirrors the link
                // fields to the reporter and updates row 0 of the table.
                spouse.setIdCard(cardNum);
                mine.setMateId(spouse.getId());
                mine.setSpouseName(spouse.getName());
                mine.setSpouseIdCard(spouse.getIdCard());
                XFDulySpouseRow row = (XFDulySpouseRow) spouseAll.getXFDulySpouse().getSpouseTable().getDataModel().get(0);
                row.getIdCard().setText(cardNum);
                row.getIdCard().getxFJTextPane().setText(cardNum);
                row.setRowEnabled(true);
                row.refreshRow();
                spouseAll.updateUI();
                RequiredMsgUtils.refreshLeftPanel("dulyReport.dulySpouseList", 1);

            }
        });

        /*
         * 限制身份证中的格式和数量
         */
        ((AbstractDocument) idCard.getxFJTextPane().getDocument()).setDocumentFilter(new DocumentFilter() {
            // Filters every replace on the ID number document. The resulting length is the current
            // length minus the replaced length plus the inserted length. With 17 characters, 2
            // typed and none selected, that gives 19, which exceeds 18 and is refused with a
            // warning. The check counts the text before filtering, so a paste that filtering would
            // shorten can still be refused.
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                int currentLength = fb.getDocument().getLength();
                // The limit is 18 for type "01" and 40 otherwise, read from the current type on
                // each edit, so text already entered is not trimmed when the type changes.
                int maxLength = "01".equals(cardType.getSelectItemByCode()) ? 18 : 40;
                if (currentLength - length + text.length() <= maxLength) {
                    if ("01".equals(cardType.getSelectItemByCode())) {
                        try {
                            // For type "01" each character is kept only if it is a digit, x, X or
                            // a parenthesis, and full-width parentheses are first turned into
                            // ASCII ones; the result is upper-cased. For example, "1101-05x" is
                            // stored as "110105X".
                            String[] split = text.split("");
                            StringBuffer sb = new StringBuffer();
                            for (String s : split) {
                                s = s.replace("（", "(").replace("）", ")");
                                if ("01234567890xX()".contains(s)) {
                                    sb.append(s);
                                }
                            }
                            text = sb.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        super.replace(fb, offset, length, text.toUpperCase(), attrs);
                    } else {
                        super.replace(fb, offset, length, text, attrs);
                    }
                } else {
                    // Refused input leaves the document unchanged and puts the caret back at the
                    // end of the field.
                    TipsUtil.warningYellowWaOption("注意", "当前证件类型允许最大输入字数为" + maxLength + "字。");
                    idCard.getxFJTextPane().requestFocusInWindow();
                    idCard.getxFJTextPane().setCaretPosition(idCard.getText().length());
                }

            }
        });
    }


    /**
     * 当改变是否在境外登记后触发事件
     */
    private void foreignInputable(boolean input) {
        // true enables the foreign status and the country without restoring any values. false
        // clears the foreign status, the country and its display pane, then disables both. It also
        // nulls DulyMarriage.region, so the saved record loses the country as well as the widget.
        if (input) {

            foreignSituation.setEnabled(true);
            region.setEnabled(true);
        } else {
            foreignSituation.setSelectValue(null);
            foreignSituation.setEnabled(input);
            region.setEmpty();
            region.getShowPane().setEmpty();
            region.setEnabled(input);
            DulyReportPojo.getInstance().getDulyMarriage().setRegion(null);
        }
    }

    /**
     * 当选择配偶有或者没有的时候 枚举出来所有触发的事件
     */
    private void spouseInfoInputable(boolean input) {
        // true enables the foreign answer and the spouse fields but keeps the country and foreign
        // status locked until the foreign answer becomes "1". It then back-fills name, type and
        // number from the first spouse record; work unit and position are not back-filled. false
        // clears and disables all of them, blanks the type combo's editor with an empty Item and
        // nulls the saved document type.
        if (input) {
            foreignState.setEnabled(input);
            foreignSituation.setEnabled(false);
            region.setEnabled(false);
            name.setEnabled(input);
            cardType.setEnabled(input);
            idCard.setEnabled(input);
            workUnit.setEnabled(input);
            position.setEnabled(input);
            //回填已有配偶的信息
            List<DulySpouse> dulySpouseList = DulyReportPojo.getInstance().getDulySpouseList();
            List<DulySpouse> collect = dulySpouseList.stream().filter(e -> "02,03".contains(e.getRelation())).collect(Collectors.toList());
            if (collect.size() > 0) {
                name.setText(collect.get(0).getName());
                cardType.setSelectItemByCode(collect.get(0).getCardType());
                idCard.setText(collect.get(0).getIdCard());
            }
        } else {
            foreignState.setSelectValue(null);
            foreignState.setEnabled(input);
            foreignSituation.setSelectValue(null);
            foreignSituation.setEnabled(input);
            region.setEmpty();
            region.setEnabled(input);
            name.getxFJTextPane().setText("");
            name.setEnabled(input);
            cardType.setSelectedIndex(-1);
            cardType.getEditor().setItem(new Item("", ""));
            cardType.setEnabled(input);
            idCard.getxFJTextPane().setText("");
            idCard.setEnabled(input);
            workUnit.getxFJTextPane().setText("");
            workUnit.setEnabled(input);
            position.getxFJTextPane().setText("");
            position.setEnabled(input);
            DulyReportPojo.getInstance().getDulyMarriage().setCardType(null);
        }

    }

    /**
     * Creates the components first, then the labels, whose texts come from the
     * "bundles.duly.marriage.marriage" resource bundle. Everything goes on a 5-column, 7-row grid:
     * status and date; foreign answer and country; foreign status; a spouse header across all
     * columns; spouse labels; spouse inputs; remarks. The widths and heights set here are replaced
     * later by refreshLayout.
     */
    private void initComponents() {
        //创建组件
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.marriage.marriage");
        qingxing = new XFlabel();
        shijian = new XFlabel();
        shewaihunyin = new XFlabel();
        guojia = new XFlabel();
        shewaiqingxing = new XFlabel();
        peiou = new XFlabel();
        xingming = new XFlabel();
        zhengjian = new XFlabel();
        haoma = new XFlabel();
        danwei = new XFlabel();
        zhiwu = new XFlabel();
        xiangqing = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{212, 196, 158, 91, 238, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{38, 44, 47, 51, 48, 54, 53, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- qingxing ----
        qingxing.setText(bundle.getString("XFDmarriage.qingxing.text"));
        add(qingxing, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(changeSituation, new GridBagConstraints(1, 0, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shijian ----
        shijian.setText(bundle.getString("XFDmarriage.shijian.text"));
        add(shijian, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(changeDate, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shewaihunyin ----
        shewaihunyin.setText(bundle.getString("XFDmarriage.shewaihunyin.text"));
        add(shewaihunyin, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(foreignState, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- guojia ----
        guojia.setText(bundle.getString("XFDmarriage.guojia.text"));
        add(guojia, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(region, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- shewaiqingxing ----
        shewaiqingxing.setText(bundle.getString("XFDmarriage.shewaiqingxing.text"));
        add(shewaiqingxing, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(foreignSituation, new GridBagConstraints(1, 2, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- peiou ----
        peiou.setText(bundle.getString("XFDmarriage.peiou.text"));
        add(peiou, new GridBagConstraints(0, 3, 5, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xingming ----
        xingming.setText(bundle.getString("XFDmarriage.xingming.text"));
        add(xingming, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhengjian ----
        zhengjian.setText(bundle.getString("XFDmarriage.zhengjian.text"));
        add(zhengjian, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- haoma ----
        haoma.setText(bundle.getString("XFDmarriage.haoma.text"));
        add(haoma, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- danwei ----
        danwei.setText(bundle.getString("XFDmarriage.danwei.text"));
        add(danwei, new GridBagConstraints(3, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- zhiwu ----
        zhiwu.setText(bundle.getString("XFDmarriage.zhiwu.text"));
        add(zhiwu, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(name, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(cardType, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(idCard, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(workUnit, new GridBagConstraints(3, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(position, new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- xiangqing ----
        xiangqing.setText(bundle.getString("XFDmarriage.xiangqing.text"));
        add(xiangqing, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
        add(detail, new GridBagConstraints(1, 6, 4, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Base font size from the "XFText.Font" UI default; as a field initializer it is set before
     * the constructor body runs, so refreshLayout can scale row heights by it.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 刷新每个元件的属性
     */
    private void refreshLayout(Component cop) {
        // Preferred width is the sum of the spanned column widths, and height the sum of the
        // spanned row heights. With a font size of 16, changeSituation (column 1, two columns, row
        // 0) gets 200 + 250 = 450 by 48. The xiangqing label in row 6 finds height 0 and falls
        // back to 80. The name input in row 5 also finds 0 and gets no preferred size.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // The large font type widens column 3, the work unit column, from 200 to 220.
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
            layout.columnWidths = new int[]{160, 200, 250, 220, 150};
        } else {
            layout.columnWidths = new int[]{160, 200, 250, 200, 150};
        }

        layout.rowHeights = new int[]{size * 3, size * 3, size * 5, size * 5 / 2, size * 5 / 2, 0, 0};
        // These are the row heights in effect. Rows 0 and 1 get three font sizes, row 2 gets six,
        // rows 3 and 4 get two and a half (integer division, so size 15 gives 37), and rows 5 and
        // 6 get zero, which leaves them to the children's own sizes.
        layout.rowHeights = new int[]{size * 3, size * 3, size * 6, size * 5 / 2, size * 5 / 2, 0, 0};
        // Fallback heights, used only for non-input children in zero-height rows: row 5 would get
        // two and a half font sizes and row 6 five.
        int[] heights = new int[]{size * 3, size * 3, size * 5, size * 5 / 2, size * 5 / 2, size * 5 / 2, size * 5};
        // Column weights equal the widths, so extra horizontal space is shared in the ratio
        // 160:200:250:200:150, while zero row weights keep rows from stretching.
        layout.columnWeights = new double[]{160, 200, 250, 200, 150};

        layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0};

        // The new constraints keep only the grid cell and span from initComponents, with zero
        // insets, BOTH fill and a centre anchor.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;

        //计算元件所占各列宽度与各行高度之和
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            // Only columns from x through x + gridwidth - 1 are summed, and the same rule selects
            // rows below.
            if (i < x || i >= x + gridw) continue;
            width += layout.columnWidths[i];
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i < y || i >= y + gridh) continue;
            height += layout.rowHeights[i];
        }
        // 行高为0时，非输入框元件使用备用行高
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPaneRemark) && height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i < y || i >= y + gridh) continue;
                height += heights[i];
            }
        }
        // A zero width or height leaves the child's preferred size untouched.
        if (width > 0 && height > 0)
            cop.setPreferredSize(new Dimension(width, height));

        layout.setConstraints(cop, gbc);
    }

    /**
     * Builds a matte border for a cell in a grid of col by row. Sides on the outer edge of the
     * grid are 2 pixels and the rest 1. With 5 columns and 7 rows, qingxing at (0,0) gets top 2,
     * left 2, bottom 1 and right 1.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        if (xStart == 0) left = 2;
        if (yStart == 0) top = 2;
        if ((xStart + width) == col) right = 2;
        if ((yStart + height) == row) bottom = 2;
        // All four sides at 1 means the cell touches no grid edge, so null is returned and
        // interior cells get no border at all.
        if ((top + left + bottom + right) == 4) return null;
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * 设置每个元素的border
     */
    public void refreshBorder() {
        // Applies createBorder to every child, using the grid size taken from the layout arrays,
        // which after refreshLayout means 5 columns and 7 rows. For example, detail at column 1,
        // row 6, spanning four columns gives 1 + 4 = 5 and 6 + 1 = 7, so its right and bottom
        // sides are 2 pixels and its top and left 1.
        GridBagLayout layout = (GridBagLayout) getLayout();
        int xAll = layout.columnWidths.length;  //计算横向共有几列
        int yAll = layout.rowHeights.length;    //计算纵向共有几行
        for (Component component : getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border == null) continue;

            // Borders are set only on children of the listed types, and the first matching check
            // wins; a child of any other type keeps its existing border.
            if (component instanceof JPanel)
                ((JPanel) component).setBorder(border);
            else if (component instanceof JLabel)
                ((JLabel) component).setBorder(border);
            else if (component instanceof JTextField)
                ((JTextField) component).setBorder(border);
            else if (component instanceof JComboBox)
                ((JComboBox) component).setBorder(border);
            else if (component instanceof XFInputPane)
                ((XFInputPane) component).setBorder(border);
            else if (component instanceof XFJTextPaneRemark)
                ((XFJTextPaneRemark) component).setBorder(border);
        }
    }

}
