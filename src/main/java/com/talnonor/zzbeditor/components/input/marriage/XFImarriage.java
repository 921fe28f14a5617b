/*
 * Builds a Swing form for marriage data: present-state checkboxes, a "no change" checkbox,
 * change-situation checkboxes with a year-month change date, and a remark pane. The listeners read
 * and write the marriage, basicinfo and marriage-remark objects held by the InputReportPojo
 * singleton, then ask RequiredMsgUtils to refresh its "basicinfo" and "marriage" entries. The
 * constructor must run initComponents first; it calls createUIComponents so the checkbox panels
 * and date selector exist. Then init binds data and attaches listeners, refreshLayout resizes each
 * child, and refreshBorder draws edges. Static flags let the no-change checkbox and the date
 * listener tell a programmatic change from a user edit, and static checks report which fields
 * still need input.
 */
package com.talnonor.zzbeditor.components.input.marriage;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeEvent;
import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeListener;
import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.common.syscode.SysCodePojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.basicinfo.IBasicinfoPojo;
import com.talnonor.zzbeditor.entity.input.marriage.IMarriagePojo;
import com.talnonor.zzbeditor.entity.input.matterRemark.IMatterRemarkPojo;
import com.talnonor.zzbeditor.entity.input.spouse.ISpousePojo;
import com.talnonor.zzbeditor.listener.common.ComponentSaverUtil;
import com.talnonor.zzbeditor.utils.ConfirmSubUtil;
import com.talnonor.zzbeditor.utils.ConstantCacheUtils;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;
import com.talnonor.zzbeditor.utils.Tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.apache.commons.lang3.StringUtils;

/**
 * 婚姻
 */
public class XFImarriage extends JPanel {
    /**
     * Clears every widget and re-enables every item first, then reloads from the singleton. The
     * order matters: the re-enabled first status item can then be disabled again by greyOut inside
     * initData.
     */
    public void resetData() {
        removeRowAll();
        initData();
    }

    private final Logger logger = Logger.getLogger("XFImarriage");
    /**
     * 婚姻Pojo
     */
    private IMarriagePojo marriageDto;

    /**
     * 主信息Pojo
     */
    private IBasicinfoPojo basicinfo;

    /**
     * 婚姻信息备注Pojo
     */
    private IMatterRemarkPojo marriageRemark;
    private String presentState; // 婚姻状态
    private String changeText;
    /**
     * Static, so one value is shared by every instance. The date listener sets it before it
     * unchecks noChangeCheckBox, so the checkbox listener's first branch takes the flag and skips
     * its own handling. The date listener resets it afterwards in case no event fired.
     */
    private static boolean ifCheckTime = false;// 时间变化引起的“无变化”checkbox状态变动不再重复处理
    /**
     * Set to 1 only while the no-change listener clears the date. During that time the date
     * listener just nulls the stored month and date, and does not mark the marriage as changed.
     */
    private static int ifCheck = 0; // ifCheck=0：非程序调用checkbox 1：程序调用

    /**
     * Tracks whether "no change" is treated as selected. init copies it into the checkbox, and the
     * listeners rewrite it.
     */
    private static boolean ifCheckChange = false;
    private final String marriageTwo = "02";
    private final String marriageThree = "03";
    private final String marriageFour = "04";
    private final String marriageFive = "05";

    /**
     * These three static snapshots are written at the end of the listeners with the current pojo
     * values. Nothing in this class reads them back.
     */
    private static String changeSituation = "";
    private static String changeDateMonth = "";
    private static String chgMarriage = "";

    /**
     * Field initializers run before the constructor body, so this list exists when
     * createUIComponents builds statusCheckboxPanel from it. Index 0 is the item that is disabled
     * whenever a spouse is recorded.
     */
    ArrayList<Item> arrayList = XFCheckboxPanel.checkList("mrgPstSta", 0); // 婚姻现状 checkbox

    /**
     * Built from the "mrgChgSit" key. The change listener uses the same key with
     * ConstantCacheUtils to look up the display name for its warning.
     */
    ArrayList<Item> changeArrayList = XFCheckboxPanel.checkList("mrgChgSit", 0); // 婚姻变化情况 checkbox

    private XFlabel marriageStatusLabel;// 婚姻状况
    private JPanel statusPanel;
    private XFCheckboxPanel statusCheckboxPanel;// 婚姻状况checkbox

    /**
     * 婚姻状况变化与否 Label
     */
    private XFlabel marriageChangeLabel;
    /**
     * Holds only noChangeCheckBox, which sits in grid row 1 across columns 1 to 3.
     */
    private JPanel parentPanel;

    /**
     * 无变化 checkbox
     */
    private JCheckBox noChangeCheckBox;

    /**
     * 婚况有无变化 Label
     */
    private JLabel changeLabel;
    /**
     * Wraps changeCheckboxPanel, which spans grid rows 2 and 3 in column 2.
     */
    private JPanel changePanel;

    /**
     * 婚姻变化 checkbox
     */
    private XFCheckboxPanel changeCheckboxPanel;

    /**
     * 变化时间（年月）label
     */
    private JLabel changeTimeLabel;

    /**
     * 变化时间组件（选择年月）
     */
    private YearMonthDateSelector customerDatePanel1;
    private XFlabel remarkLabel;
    /**
     * 备注
     */
    private XFJTextPane remarkTextArea;

    public XFImarriage() {
        initComponents();
        init();
        // refreshLayout keeps each child's grid cell and span but replaces its sizing and the
        // layout's column and row arrays. refreshBorder must come after it because it reads the
        // lengths of those arrays, 4 columns and 5 rows, to find the outer edges.
        for (Component cop : this.getComponents()) {
            refreshLayout(cop);
        }
        refreshBorder();
        /**
         * 有文本框，添加右键菜单
         */
        PopupMenuUtil.add(remarkTextArea);
    }

    /**
     * 点击配偶后执行
     *
     * @param spousePojo
     */
    public void changeClick(ISpousePojo spousePojo) {
        // The loop counts any family member whose relation is "02" or "03" as a spouse; the name
        // is not checked here. With a spouse, a previous status of "01" is cleared and the first
        // item is disabled. Without one, a previous "02" is cleared and the first item is enabled
        // again. Example: the spouse is removed while the old value is "02", so the selection is
        // cleared, item 0 becomes selectable, and the emptied selection is written back.
        InputReportPojo instance = InputReportPojo.getInstance();
        List<ISpousePojo> spouseList = instance.getSpouseList();
        boolean spouses = false;
        for (int i = 0; i < spouseList.size(); i++) {
            if (spouseList.get(i).getRelation().equals("02") || spouseList.get(i).getRelation().equals("03")) {
                spouses = true;
                break;
            }
        }
        if (spouses) {
            // 家庭成员中有配偶时，第一项不可勾选
            if (this.statusCheckboxPanel.getOldValue().equals("01")) {
                this.statusCheckboxPanel.setSelectValue(null);
            }
            this.statusCheckboxPanel.setItemEnableNo(this.arrayList.get(0));
        } else {
            if (this.statusCheckboxPanel.getOldValue().equals("02")) {
                this.statusCheckboxPanel.setSelectValue(null);
            }
            // 没有配偶时，第一项恢复可勾选
            this.statusCheckboxPanel.setItemEnable(this.arrayList.get(0));
        }
        // The current selection is written back through PojoUtils, keyed by the panel's component
        // name at index 0. The left panel's required marks are then recomputed.
        PojoUtils.setValueAt(this.statusCheckboxPanel.getSelectValue(), this.statusCheckboxPanel.getName(), 0);
        RequiredMsgUtils.refreshLeftPanel("marriage", 0);
    }

    /**
     * 清除变化
     */
    public void clearChg() {
        // Each of the next three steps can fire listeners that write chgMarriage "1". The checkbox
        // does so if it was checked, and the date selector may do so when its text is cleared.
        noChangeCheckBox.setSelected(false);
        changeCheckboxPanel.setSelectValue(null);
        customerDatePanel1.setText(null);
        InputReportPojo.getInstance().getMarriage().setChangeDateMonth(null);
        InputReportPojo.getInstance().getMarriage().setChangeDate(null);
        InputReportPojo.getInstance().getMarriage().setChgMarriage(null);
        // Runs after the widget resets so that "0" wins over any "1" the listeners wrote while the
        // fields above were cleared.
        InputReportPojo.getInstance().getBasicinfo().setChgMarriage("0");
        RequiredMsgUtils.refreshLeftPanel("marriage", 0);
    }

    private void init() {
        // 初始化
        this.remarkLabel.setPreferredSize(new Dimension(140, 60));
        InputReportPojo instance = InputReportPojo.getInstance();
        List<ISpousePojo> spouseList = instance.getSpouseList();
        boolean spouses = false;
        for (int i = 0; i < spouseList.size(); i++) {
            // Unlike changeClick and the checkbox listeners, this check needs a non-blank name
            // before a relation "02" or "03" counts as a spouse.
            if ((spouseList.get(i).getRelation().equals("02") || spouseList.get(i).getRelation().equals("03")) && StringUtils.isNotBlank(spouseList.get(i).getName()) ) {
                spouses = true;
            }
        }
        if (spouses) {
            // 家庭成员中有配偶时，第一项不可勾选
            this.statusCheckboxPanel.setItemEnableNo(this.arrayList.get(0));
        }
        // The pojo references must be bound before the setSelectValue calls below. The status and
        // change checkbox listeners attached in createUIComponents dereference marriageDto and
        // basicinfo if these calls fire them.
        this.basicinfo = instance.getBasicinfo();
        this.marriageDto = instance.getMarriage();
        this.marriageRemark = instance.getMarriageRemark();

        this.statusCheckboxPanel.setSelectValue(this.marriageDto.getPresentState());

        this.changeCheckboxPanel.setSelectValue(this.marriageDto.getChangeSituation());

        // 主信息是否变化无变化字段，默认无变化
        this.ifCheckChange = ObjectUtil.equal(this.basicinfo.getChgMarriage(), "1") ? false : true;
        this.noChangeCheckBox.setSelected(this.ifCheckChange);

        // createDate is filled only once, on the first init. updateDate is refreshed on every
        // construction.
        if (this.marriageDto.getCreateDate() == null) {
            this.marriageDto.setCreateDate(new Date());
        }
        this.marriageDto.setUpdateDate(new Date());

        this.customerDatePanel1.setBackground(Color.white);
        // The stored month string is turned into display text by DateUtils.toDateCN. The date
        // listener parses that text back with the pattern yyyy年M月, so the two formats have to stay
        // in step.
        if (StringUtils.isNotBlank(this.marriageDto.getChangeDateMonth())) {
            this.customerDatePanel1.setText(DateUtils.toDateCN(this.marriageDto.getChangeDateMonth()));
        }

        // 设置模样Style
        Tools.setStyle(this.marriageStatusLabel);
        Tools.setStyle(this.marriageChangeLabel);
        Font kaiTi = UIManager.getFont("XFCheckBox1.Font");
        this.noChangeCheckBox.setBorder(Tools.border);
        this.noChangeCheckBox.setForeground(Tools.textColor);
        this.noChangeCheckBox.setFont(kaiTi);
        this.noChangeCheckBox.setBackground(Color.white);
        this.noChangeCheckBox.setOpaque(true);
        Tools.setStyle(this.changeLabel);
        Tools.setStyle(this.changeTimeLabel);
        Tools.setStyle(this.remarkLabel);

        this.statusPanel.setBorder(Tools.border);
        this.statusPanel.setBackground(Color.white);
        this.statusPanel.setOpaque(true);
        this.parentPanel.setBorder(Tools.border);
        this.parentPanel.setBackground(Color.white);
        this.parentPanel.setOpaque(true);
        this.changePanel.setBorder(Tools.border);
        this.changePanel.setFont(Tools.fangSong);
        this.changePanel.setBackground(Color.white);
        this.changePanel.setOpaque(true);

        //备注
        this.remarkTextArea.setName("marriageRemark.remark");
        this.remarkTextArea.setText(this.marriageRemark.getRemark());
        ComponentSaverUtil.addSaveListener(this.remarkTextArea);
        // Disables the first status item once for each named spouse. greyOut never re-enables it.
        greyOut(instance.getSpouseList());
        this.noChangeCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The listener has three branches. If the uncheck came from the date listener, it
                // only consumes the flag. If the user checked the box, the date and change
                // selection are cleared and chgMarriage becomes "0". If the user unchecked it,
                // chgMarriage becomes "1". Every path then copies the snapshots and refreshes both
                // left-panel entries.
                ConfirmSubUtil.refresh("marriage");
                if (XFImarriage.ifCheckTime) {
                    XFImarriage.ifCheckTime = false;
                } else if (e.getStateChange() == ItemEvent.SELECTED) {
                    // Raised before the date is cleared so that the date listener runs its
                    // null-only branch. It is lowered again at the end of this method.
                    XFImarriage.ifCheck = 1;
                    // 无变化时，默认主信息 无变化标识为0
                    XFImarriage.this.basicinfo.setChgMarriage("0");
                    XFImarriage.ifCheckChange = true;

                    XFImarriage.this.customerDatePanel1.setText(null);
                    // Clearing the change selection may fire the change listeners with a deselect,
                    // which store "". The next line then sets changeSituation to null.
                    XFImarriage.this.changeCheckboxPanel.setSelectValue(null);

                    XFImarriage.this.marriageDto.setChangeSituation(null);
                    XFImarriage.ifCheckTime = false;
                    // Writes "0" again after the clearing steps, because the listeners they fire
                    // may have written "1".
                    XFImarriage.this.basicinfo.setChgMarriage("0");
                } else {
                    // 有变化时，默认主信息 无变化标识为1
                    XFImarriage.this.basicinfo.setChgMarriage("1");
                    XFImarriage.ifCheck = 0;
                    XFImarriage.ifCheckChange = false;
                }
                XFImarriage.chgMarriage = XFImarriage.this.basicinfo.getChgMarriage();
                XFImarriage.changeSituation = XFImarriage.this.marriageDto.getChangeSituation();
                XFImarriage.changeDateMonth = XFImarriage.this.marriageDto.getChangeDateMonth();
                RequiredMsgUtils.refreshLeftPanel("basicinfo", 0);
                RequiredMsgUtils.refreshLeftPanel("marriage", 0);
                XFImarriage.ifCheck = 0;
            }
        });
        this.customerDatePanel1.addDateChangeListener(new YearMonthDateChangeListener() {
            @Override
            public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
                // ifCheck is 1 only while the no-change listener clears the date. In that case the
                // stored month and Date are just nulled.
                if (XFImarriage.ifCheck == 1) {
                    XFImarriage.this.marriageDto.setChangeDateMonth(null);
                    XFImarriage.this.marriageDto.setChangeDate(null);
                } else {
                    // Set before noChangeCheckBox is unchecked below, so that listener does not
                    // treat the uncheck as a user edit.
                    XFImarriage.ifCheckTime = true;
                    if (null != XFImarriage.this.customerDatePanel1.getText()) {
                        // The text is parsed with the yyyy年M月 pattern and reformatted as a
                        // zero-padded yyyy-MM string. The Date and the string are stored together,
                        // so they always describe the same month.
                        Date date = DateUtils.parse(XFImarriage.this.customerDatePanel1.getText(), "yyyy年M月");
                        String month = DateUtils.format(date, "yyyy-MM");
                        XFImarriage.this.marriageDto.setChangeDate(date);
                        XFImarriage.this.marriageDto.setChangeDateMonth(month);
                    } else {
                        XFImarriage.this.marriageDto.setChangeDateMonth(null);
                        XFImarriage.this.marriageDto.setChangeDate(null);
                    }
                    // 时间选择后，默认有变化
                    XFImarriage.this.basicinfo.setChgMarriage("1");
                    XFImarriage.this.noChangeCheckBox.setSelected(false);
                }
                // Reset here as well, because setSelected(false) fires no event when the box is
                // already unchecked. Without this reset the flag would stay true and swallow the
                // next real checkbox event.
                XFImarriage.ifCheckTime = false;
                XFImarriage.chgMarriage = XFImarriage.this.basicinfo.getChgMarriage();
                XFImarriage.changeSituation = XFImarriage.this.marriageDto.getChangeSituation();
                XFImarriage.changeDateMonth = XFImarriage.this.marriageDto.getChangeDateMonth();
                RequiredMsgUtils.refreshLeftPanel("basicinfo", 0);
                RequiredMsgUtils.refreshLeftPanel("marriage", 0);
            }
        });

    }

    private void greyOut(List<ISpousePojo> spouseList) {
        for (int i = 0; i < spouseList.size(); i++) {
            // Uses the same rule as init: relation "02" or "03" with a non-blank name.
            if ((spouseList.get(i).getRelation().equals("03") || spouseList.get(i).getRelation().equals("02")) && StringUtils.isNotBlank(spouseList.get(i).getName()) ) {
                this.statusCheckboxPanel.setItemEnableNo(this.arrayList.get(0));
            }
        }
    }

    /**
     * 此方法是复核回退是编辑页面及时刷新数据
     */
    private void initData() {
        // Rebinds the three pojo references because the singleton may now hold different objects.
        // The change date text is set only when a month is stored; otherwise the field keeps the
        // text left by removeRowAll, which resetData runs first.
        InputReportPojo instance = InputReportPojo.getInstance();
        this.marriageDto = instance.getMarriage();
        this.basicinfo = instance.getBasicinfo();
        this.marriageRemark = instance.getMarriageRemark();
        // 刷新婚姻状态
        this.statusCheckboxPanel.setSelectValue(this.marriageDto.getPresentState());
        // 主信息是否变化无变化字段，默认无变化
        this.noChangeCheckBox.setSelected(!ObjectUtil.equal(this.basicinfo.getChgMarriage(), "1"));
        if (StringUtils.isNotBlank(this.marriageDto.getChangeDateMonth())) {
            this.customerDatePanel1.setText(DateUtils.toDateCN(this.marriageDto.getChangeDateMonth()));
        }
        // 刷新婚姻变化情况
        this.changeCheckboxPanel.setSelectValue(this.marriageDto.getChangeSituation());
        // 备注
        this.remarkTextArea.setText(this.marriageRemark.getRemark());
        greyOut(instance.getSpouseList());
    }

    /**
     * 清除checkbox组件选择项及文本(清空按钮重置)
     */
    private void removeRowAll() {
        // 婚姻状况
        this.statusCheckboxPanel.setSelectValue(null);
        // Re-enables every status item, which undoes any disabling done by greyOut or changeClick.
        for (int i = 0; i < this.arrayList.size(); i++) {
            this.statusCheckboxPanel.setItemEnable(this.arrayList.get(i));
        }
        // 主信息（配偶）是否有变化
        this.noChangeCheckBox.setSelected(false);
        // 变化时间
        this.customerDatePanel1.setText(null);
        // 婚姻变化类型
        this.changeCheckboxPanel.setSelectValue(null);
        // Re-enables every change item so that the reload starts from a fully selectable panel.
        for (int i = 0; i < this.changeArrayList.size(); i++) {
            this.changeCheckboxPanel.setItemEnable(this.changeArrayList.get(i));
        }

        // 备注
        this.remarkTextArea.setText(null);

    }


    /**
     * 变化时间是否必填
     *
     * @param s 未使用
     * @return boolean 是否显示字段必填项目*号
     */
    public static Boolean timeReuired(Object s) {
        // The result is true only when chgMarriage is not "0" and no change month is stored.
        // Examples: chgMarriage "1" with a null month gives true; chgMarriage "0" gives false
        // whatever the month. chgMarriage must be non-null, since equals is called on it.
        InputReportPojo instance = InputReportPojo.getInstance();
        IBasicinfoPojo basicinfo = instance.getBasicinfo();
        IMarriagePojo marriageDto = instance.getMarriage();
        String changeDateMonth = marriageDto.getChangeDateMonth();
        String ifCheckChange = basicinfo.getChgMarriage();
        if (ifCheckChange.equals("0")) {
            return false;
        } else {
            if (StringUtils.isBlank(changeDateMonth)) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * Same rule as timeReuired, applied to the stored change situation. The "" written when a
     * change item is deselected counts as blank, so the field is required again.
     */
    public static Boolean changeReuired(Object s) {
        InputReportPojo instance = InputReportPojo.getInstance();
        IBasicinfoPojo basicinfo = instance.getBasicinfo();
        IMarriagePojo marriageDto = instance.getMarriage();
        String changeDateMonth = marriageDto.getChangeSituation();
        String ifCheckChange = basicinfo.getChgMarriage();
        if (ifCheckChange.equals("0")) {
            return false;
        } else {
            if (StringUtils.isBlank(changeDateMonth)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Returns true when the present state is "-1", null, empty or whitespace only. Any other code
     * counts as filled in.
     */
    public static Boolean presentStateReuired(Object s) {
        InputReportPojo instance = InputReportPojo.getInstance();
        IMarriagePojo marriageDto = instance.getMarriage();
        String presentState = marriageDto.getPresentState();
        if (ObjectUtil.equal("-1", presentState) || StrUtil.isBlank(presentState))
            return true;
        else
            return false;
    }

    /**
     * Runs before the rest of initComponents so that the remark pane, the date selector and both
     * checkbox panels exist before they are placed in the grid. The listeners attached here use
     * the pojo fields, which init binds afterwards.
     */
    private void createUIComponents() {
        this.remarkTextArea = new XFJTextPane(true);

        /**
         * 变化时间组件选择年月
         */
        YearMonthDatePickerSettings yearMonthDatePickerSettings = new YearMonthDatePickerSettings();
        this.customerDatePanel1 = new YearMonthDateSelector(yearMonthDatePickerSettings);


        // 获取报告时间
        java.util.Date reportDate = InputReportPojo.getInstance().getBasicinfo().getReportDate();
        // With no report date, no veto policy is installed on the picker settings.
        if (reportDate != null) {
            // 报告时间的前一年的一月一号
            Calendar instance = Calendar.getInstance();
            instance.setTime(reportDate);
            // Goes back one year, then moves to month 0 (January in Calendar) and day 1. A report
            // date in any month of year Y gives January 1 of Y-1. The report date and this start
            // are passed to YearMonthReportVetoPolicy.
            instance.add(Calendar.YEAR, -1);
            instance.set(Calendar.MONTH, 0);
            instance.set(Calendar.DATE, 1);
            // 设置日期组件的范围不可选
            yearMonthDatePickerSettings.setVetoPolicy(new YearMonthReportVetoPolicy(reportDate, instance.getTime()));
        }


        this.statusCheckboxPanel = new XFCheckboxPanel(this.arrayList, 4, null, null);
        this.statusCheckboxPanel.setBorder(new LineBorder(Color.white));
        Component[] components = this.statusCheckboxPanel.getComponents();
        for (Component cop : components) {
            // Only JCheckBox children get a listener. Each listener reads the item code from its
            // box's action command.
            if (cop instanceof JCheckBox) {
                ((JCheckBox) cop).addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        String selectValue = ((JCheckBox) cop).getActionCommand();
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            InputReportPojo instance = InputReportPojo.getInstance();
                            List<ISpousePojo> spouseList = instance.getSpouseList();
                            boolean spouses = false;
                            for (int i = 0; i < spouseList.size(); i++) {
                                if (spouseList.get(i).getRelation().equals("02") || spouseList.get(i).getRelation().equals("03")) {
                                    spouses = true;
                                }
                            }
                            // The spouse test here ignores names. Selecting "02" with no relation
                            // "02" or "03" member shows a warning, restores the panel's old value
                            // and stores that old value as the present state.
                            if ((!spouses) && ((JCheckBox) cop).getActionCommand().equals("02")) {
                                TipsUtil.warningRedOptionTip("请先在家庭成员中录入配偶信息，再勾选已婚！");
                                XFImarriage.this.statusCheckboxPanel.setSelectValue(XFImarriage.this.statusCheckboxPanel.getOldValue());
                                XFImarriage.this.marriageDto.setPresentState(XFImarriage.this.statusCheckboxPanel.getOldValue());
                            } else {
                                XFImarriage.this.marriageDto.setPresentState(selectValue);
                            }

                        } else {
                            // Any deselect nulls the present state. A later SELECTED event on
                            // another box writes that box's code.
                            XFImarriage.this.marriageDto.setPresentState(null);
                        }
                        RequiredMsgUtils.refreshLeftPanel("basicinfo", 0);
                        RequiredMsgUtils.refreshLeftPanel("marriage", 0);
                    }
                });
            }
        }
        this.changeCheckboxPanel = new XFCheckboxPanel(this.changeArrayList, 2, null, null);
        this.changeCheckboxPanel.setBorder(new LineBorder(Color.white));
        Component[] components1 = this.changeCheckboxPanel.getComponents();
        for (Component cop : components1) {
            if (cop instanceof JCheckBox) {
                ((JCheckBox) cop).addItemListener(new ItemListener() {
                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        // Choosing a change code also sets the present state. Codes "02" and "03"
                        // need a spouse and force status "02", "04" forces status "03", and "05"
                        // forces status "04". Each of these also unchecks "no change" and sets
                        // chgMarriage "1"; any other code is only stored as the change situation.
                        String selectValue = ((JCheckBox) cop).getActionCommand();
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            InputReportPojo instance = InputReportPojo.getInstance();
                            List<ISpousePojo> spouseList = instance.getSpouseList();
                            boolean spouses = false;
                            for (int i = 0; i < spouseList.size(); i++) {
                                if (spouseList.get(i).getRelation().equals("02") || spouseList.get(i).getRelation().equals("03")) {
                                    spouses = true;
                                }
                            }
                            selectValue = ((JCheckBox) cop).getActionCommand();
                            if (selectValue.equals("02") || selectValue.equals("03")) {
                                if (!spouses) {
                                    SysCodePojo mrg = ConstantCacheUtils.getSysCodeByCode("mrgChgSit", selectValue);
                                    TipsUtil.warningRedOptionTip("请先在家庭成员中录入配偶信息，再勾选" + mrg.getCodeName() + "！");
                                    XFImarriage.this.changeCheckboxPanel.setSelectValue(XFImarriage.this.changeCheckboxPanel.getOldValue());
                                    // The rejected choice leaves the present state at the status
                                    // panel's previous value. selectValue is reset to the old
                                    // change value so that this value is what gets stored below.
                                    XFImarriage.this.marriageDto.setPresentState(XFImarriage.this.statusCheckboxPanel.getOldValue());
                                    selectValue = XFImarriage.this.changeCheckboxPanel.getOldValue();
                                } else {
                                    // Unchecking fires the no-change listener, which writes "1"
                                    // when the box was checked. The explicit "1" on the next line
                                    // covers a box that was already unchecked, where no event
                                    // fires.
                                    XFImarriage.this.noChangeCheckBox.setSelected(false);
                                    XFImarriage.this.basicinfo.setChgMarriage("1");
                                    XFImarriage.this.marriageDto.setPresentState("02");
                                    XFImarriage.this.statusCheckboxPanel.setSelectValue("02");
                                }
                            } else if (selectValue.equals("04")) {
                                XFImarriage.this.marriageDto.setPresentState("03");
                                XFImarriage.this.statusCheckboxPanel.setSelectValue("03");
                                XFImarriage.this.noChangeCheckBox.setSelected(false);
                                XFImarriage.this.basicinfo.setChgMarriage("1");

                            } else if (selectValue.equals("05")) {
                                XFImarriage.this.marriageDto.setPresentState("04");
                                XFImarriage.this.statusCheckboxPanel.setSelectValue("04");
                                XFImarriage.this.noChangeCheckBox.setSelected(false);
                                XFImarriage.this.basicinfo.setChgMarriage("1");
                            }
                        } else {
                            // A deselect stores "" rather than null, and changeReuired treats that
                            // as blank.
                            selectValue = "";
                        }
                        XFImarriage.this.marriageDto.setChangeSituation(selectValue);
                        // Any change selection clears the static no-change mirror, even when the
                        // selection was rejected.
                        XFImarriage.ifCheckChange = false;
                        XFImarriage.chgMarriage = XFImarriage.this.basicinfo.getChgMarriage();
                        XFImarriage.changeSituation = XFImarriage.this.marriageDto.getChangeSituation();
                        XFImarriage.changeDateMonth = XFImarriage.this.marriageDto.getChangeDateMonth();
                        RequiredMsgUtils.refreshLeftPanel("basicinfo", 0);
                        RequiredMsgUtils.refreshLeftPanel("marriage", 0);
                    }
                });
            }
        }
    }

    private void initComponents() {
        // Must come first: it creates statusCheckboxPanel, changeCheckboxPanel, customerDatePanel1
        // and remarkTextArea, which are added to the grid below.
        this.createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.imarriage.imarriage");
        this.marriageStatusLabel = new XFlabel();
        this.statusPanel = new JPanel();
        this.marriageChangeLabel = new XFlabel();
        this.parentPanel = new JPanel();
        this.noChangeCheckBox = new JCheckBox();
        this.changeLabel = new JLabel();
        this.changePanel = new JPanel();
        this.changeTimeLabel = new JLabel();
        this.remarkLabel = new XFlabel();

        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 100, 49, 114, 0};
        ((GridBagLayout) getLayout()).rowHeights = new int[]{0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        // Grid layout: row 0 holds the status label and status panel. Column 0 spans rows 1 to 3
        // for the change label. Row 1 holds "no change". Rows 2 and 3 hold the change label, the
        // change panel, the time label and the date selector. Row 4 holds the remark. Only cell
        // positions and spans outlive refreshLayout.
        this.marriageStatusLabel.setText(bundle.getString("XFImarriage.marriageStatusLabel.text"));
        this.marriageStatusLabel.setBackground(new Color(10092543));
        add(this.marriageStatusLabel, new GridBagConstraints(0, 0, 1, 1, 15.0D, 16.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.statusPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) this.statusPanel.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) this.statusPanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) this.statusPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) this.statusPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        this.statusPanel.add(this.statusCheckboxPanel, new GridBagConstraints(0, 0, 1, 1, 100.0D, 100.0D, 10, 1, new Insets(0, 50, 0, 0), 0, 0));
        add(this.statusPanel, new GridBagConstraints(1, 0, 3, 1, 65.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.marriageChangeLabel.setText(bundle.getString("XFImarriage.marriageChangeLabel.text"));
        add(this.marriageChangeLabel, new GridBagConstraints(0, 1, 1, 3, 0.0D, 50.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.parentPanel.setVerifyInputWhenFocusTarget(false);
        this.parentPanel.setRequestFocusEnabled(false);
        this.parentPanel.setOpaque(false);
        this.parentPanel.setLayout(new GridBagLayout());
        ((GridBagLayout) this.parentPanel.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) this.parentPanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) this.parentPanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) this.parentPanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        this.noChangeCheckBox.setText(bundle.getString("XFImarriage.noChangeCheckBox.text"));
        this.parentPanel.add(this.noChangeCheckBox, new GridBagConstraints(0, 0, 1, 1, 100.0D, 100.0D, 10, 1, new Insets(0, 30, 0, 0), 0, 0));
        add(this.parentPanel, new GridBagConstraints(1, 1, 3, 1, 0.0D, 16.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.changeLabel.setText(bundle.getString("XFImarriage.chageLabel.text"));
        add(this.changeLabel, new GridBagConstraints(1, 2, 1, 2, 10.0D, 32.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.changePanel.setLayout(new GridBagLayout());
        ((GridBagLayout) this.changePanel.getLayout()).columnWidths = new int[]{0, 0};
        ((GridBagLayout) this.changePanel.getLayout()).rowHeights = new int[]{0, 0};
        ((GridBagLayout) this.changePanel.getLayout()).columnWeights = new double[]{0.0, 1.0E-4};
        ((GridBagLayout) this.changePanel.getLayout()).rowWeights = new double[]{0.0, 1.0E-4};

        this.changePanel.add(this.changeCheckboxPanel, new GridBagConstraints(0, 0, 1, 1, 100.0D, 100.0D, 10, 1, new Insets(0, 50, 0, 0), 0, 0));
        add(this.changePanel, new GridBagConstraints(2, 2, 1, 2, 25.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.changeTimeLabel.setText(bundle.getString("XFImarriage.changeTimeLabel.text"));
        add(this.changeTimeLabel, new GridBagConstraints(3, 2, 1, 1, 20.0D, 15.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        add(this.customerDatePanel1, new GridBagConstraints(3, 3, 1, 1, 20.0D, 20.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));

        this.remarkLabel.setText(bundle.getString("XFImarriage.remarkLabel.text"));
        add(this.remarkLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 20.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
        add(this.remarkTextArea, new GridBagConstraints(1, 4, 3, 1, 0.0D, 0.0D, 10, 1, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * A field initializer, so it is read from UIManager before the constructor body calls
     * refreshLayout.
     */
    private int size = UIManager.getFont("XFText.Font").getSize();

    /**
     * 为当前组件设置自己的布局
     *
     * @param cop
     */
    private void refreshLayout(Component cop) {
        // Keeps the component's grid cell and span but resets fill to BOTH, anchor to CENTER,
        // insets to zero and both weights to the default 0. It overwrites the layout's shared
        // arrays with the same values on every call.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);

        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        /*
         * 确定布局
         */
        layout.columnWidths = new int[]{160, 120, 250, 430};
        // Row 4 has height 0 here, so a non-pane component in row 4 takes its height from the
        // heights fallback. Example: remarkLabel at column 0, row 4 gets 160 by 5 times size.
        layout.rowHeights = new int[]{size * 3, size * 3, size * 2, size * 3, 0};
        int[] heights = new int[]{size * 3, size * 3, size * 2, size * 3, size * 5};
        layout.columnWeights = new double[]{0.0, 1.0, 1.0, 1.0};
        layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0};
        // 为当前组件 设置自己的布局
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        // Width is the sum of the column widths across the span. Example: statusPanel at column 1
        // spanning 3 gets 120+250+430=800. A column index of 4 or more adds nothing.
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i < x || i >= x + gridw) {
                continue;
            }
            width += layout.columnWidths[i];
        }
        int height = 0;
        // Height sums rowHeights across the span. Example: marriageChangeLabel at row 1 spanning 3
        // gets 3+2+3=8 times size, and changeLabel at row 2 spanning 2 gets 5 times size.
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i < y || i >= y + gridh) {
                continue;
            }
            height += layout.rowHeights[i];
        }
        // Multi-line panes skip the fallback. remarkTextArea in row 4 therefore keeps height 0 and
        // gets no preferred size from here.
        if ((cop instanceof XFInputPane || cop instanceof XFJTextPane)) {
            // 多行输入框，不设置宽高
        } else if (height == 0) {
            for (int i = 0; i < heights.length; i++) {
                if (i < y || i >= y + gridh) {
                    continue;
                }
                height += heights[i];
            }
        }
        if (width <= 0 || height <= 0) {
            // 宽高其中一个为0时，不设置组件大小
        } else {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * 创建border
     *
     * @param xStart
     * @param width
     * @param yStart
     * @param height
     * @param col
     * @param row
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        // Cells on the outer edge of the grid get a 2-pixel line on that side and all other sides
        // get 1. An interior cell with four 1s returns null. Example with 4 columns and 5 rows:
        // statusPanel at column 1 spanning 3 in row 0 gets top 2, left 1, bottom 1, right 2.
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
        if ((top + left + bottom + right) == 4) {
            return null;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    public void refreshBorder() {
        // The column and row counts come from the arrays refreshLayout set: 4 and 5.
        GridBagLayout layout = (GridBagLayout) getLayout();
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        Border border = null;
        // 遍历所有组件，画边线
        for (Component component : getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            // An interior component such as changePanel, at column 2 and rows 2 to 3, gets null
            // here and keeps the Tools.border set in init.
            if (border == null) {
                continue;
            }
            // Only the listed component types receive the matte border; any other type keeps its
            // current border.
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
            } else if (component instanceof XFJTextPane) {
                ((XFJTextPane) component).setBorder(border);
            } else if (component instanceof XFInputPane) {
                ((XFInputPane) component).setBorder(border);
            }
        }
    }

}
