/*
 * Swing panel that edits the marriage section of a supplementary report, reading and writing the
 * shared InputSupplyReportPojo singleton: a present-state checkbox group, a "no change" checkbox,
 * a change-situation group, a year-month picker and a remark pane. The constructor builds the
 * widgets (createUIComponents inside initComponents), loads values in init, then resizes each grid
 * cell with refreshLayout and draws edge borders with refreshBorder. Listeners copy each user
 * choice into the marriage and basicinfo pojos, mark the section as supplied and refresh the
 * left-panel required markers and the background. The static changeAble flag mutes every listener
 * while code itself sets widget values. The three static predicates decide the required markers
 * from the singleton alone.
 */
package com.talnonor.zzbeditor.components.supply.marriage;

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
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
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

public class XFSmarriage extends JPanel {
    /**
     * Gate read by every listener; it is false while the constructor or resetData set widget
     * values, so those loads do not write back into the pojos or mark the section as supplied.
     * Being static, it is shared by all instances of this panel.
     */
    private static boolean changeAble = true;

    /**
     * Clears every widget, reloads them from the singleton with listeners muted, then recolors and
     * refreshes the "marriage" marker; initData clears isSupply, so after a reset the background
     * returns to the white color.
     */
    public void resetData() {
        changeAble = false;
        removeRowAll();
        initData();
        changeAble = true;
        refreshBackground();
        RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
    }

    /**
     * Does nothing while the panel is hidden. The color is "XFSupply.Color" when the marriage
     * pojo's isSupply is "1", otherwise "XFWhite.Color"; for example a listener sets isSupply to
     * "1" and then calls this, turning the section to the supply color. Top-level labels are
     * skipped so they keep their own style; panels have their children recolored too.
     */
    public void refreshBackground() {
        if (super.isVisible()) {
            Component[] components = this.getComponents();
            IMarriagePojo marriage = InputSupplyReportPojo.getInstance().getMarriage();
            Color isSupplyColor = UIManager.getColor("1".equals(marriage.getIsSupply()) ? "XFSupply.Color" : "XFWhite.Color");
            this.setBackground(isSupplyColor);
            for (Component component : components) {
                if (!(component instanceof JLabel)) {
                    component.setBackground(isSupplyColor);
                    if (component instanceof JPanel) {
                        Component[] components0 = ((JPanel) component).getComponents();
                        for (Component component1 : components0) {
                            component1.setBackground(isSupplyColor);
                            // The test is on the outer panel, so for a checkbox panel the
                            // foreground, border and inner loop are applied once per child.
                            if (component instanceof XFCheckboxPanel) {
                                component1.setForeground(isSupplyColor);
                                ((XFCheckboxPanel) component).setBorder(BorderFactory.createLineBorder(isSupplyColor, 1));
                                Component[] components1 = ((JPanel) component).getComponents();
                                for (Component cop : components1) {
                                    cop.setBackground(isSupplyColor);
                                }
                            }
                        }
                        component.repaint();
                    }
                }

            }
        }
    }


    private final Logger logger = Logger.getLogger("XFSmarriage");


    //创建动态属性Pojo
    private IMarriagePojo marriageDto;  //婚姻信息对象

    private IBasicinfoPojo basicinfo;   //内容信息对象

    private IMatterRemarkPojo marriageRemark;  //事项备注对象
    private String presentState;
    private String changeText;
    /**
     * Set by the date listener just before it unticks noChangeCheckBox, so the checkbox listener
     * fired by that untick sees it, resets it and skips its own tick or untick branch.
     */
    private static boolean ifCheckTime = false;
    /**
     * Set to 1 by the checkbox listener before it clears the date picker, so the date listener
     * fired by that clearing only nulls the stored month instead of setting chgMarriage to "1" and
     * unticking the box again; reset to 0 when the checkbox listener ends.
     */
    private static int ifCheck = 0;
    /**
     * Mirrors whether "no change" is ticked; init loads the box from it.
     */
    private static boolean ifCheckChange = false;
    /**
     * Present-state codes written by the change-situation listener: situations "02" and "03"
     * select marriageTwo, "04" selects marriageThree, "05" selects marriageFour.
     */
    private final String marriageTwo = "02";
    private final String marriageThree = "03";
    private final String marriageFour = "04";
    private final String marriageFive = "05";
    /**
     * These three snapshots are refreshed together at the end of the checkbox, date and
     * change-situation listeners.
     */
    private static String changeSituation = ""; //配偶变更情形
    private static String changeDateMonth = ""; //配偶变更年月
    private static String chgMarriage = ""; //是否更改婚姻状况

    /**
     * Items for code list "mrgPstSta", shown in statusCheckboxPanel; item 0 is the one disabled
     * while a spouse exists.
     */
    ArrayList<Item> arrayList = XFCheckboxPanel.checkList("mrgPstSta", 0);

    /**
     * Items for code list "mrgChgSit", shown in changeCheckboxPanel; their action commands drive
     * the present state.
     */
    ArrayList<Item> changeArrayList = XFCheckboxPanel.checkList("mrgChgSit", 0);

    /**
     * Order matters: initComponents creates the checkbox panels and their listeners, init loads
     * data while changeAble is false, refreshLayout then replaces the grid with 4 columns and 5
     * rows, and refreshBorder must follow because it counts those arrays to find the outer edges.
     */
    public XFSmarriage() {
        changeAble = false;
        initComponents();
        init(); //初始化单列数据
        for (Component component : this.getComponents()) {
            refreshLayout(component);
        }
        refreshBorder();
        changeAble = true;
        refreshBackground();
        PopupMenuUtil.add(remarkTextArea);
    }


    /**
     * Scans the spouse list for any relation "02" or "03" (names are not checked here, unlike
     * init). If one exists, a previous selection of "01" is cleared and item 0 is disabled;
     * otherwise a previous "02" is cleared and item 0 re-enabled. The resulting selection is then
     * written through PojoUtils under the panel's name. Each spouse entry needs a non-null
     * relation, since equals is called on it.
     */
    public void changeClick(ISpousePojo pojo) {
        final InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        final List<ISpousePojo> spouseList = instance.getSpouseList();
        boolean spouses = false;
        for (int i = 0; i < spouseList.size(); i++) {
            if (spouseList.get(i).getRelation().equals("02")
                    || spouseList.get(i).getRelation().equals("03")) {
                spouses = true;
                break;
            }
        }
        if (spouses) {
            if (statusCheckboxPanel.getOldValue().equals("01")) {
                statusCheckboxPanel.setSelectValue(null);
            }
            statusCheckboxPanel.setItemEnableNo(arrayList.get(0));
        } else {
            if (statusCheckboxPanel.getOldValue().equals("02") ) {
                statusCheckboxPanel.setSelectValue(null);
            }
            statusCheckboxPanel.setItemEnable(arrayList.get(0));
        }
        PojoUtils.setValueAt(statusCheckboxPanel.getSelectValue(), statusCheckboxPanel.getName(), 0);
    }

    /**
     * Runs with changeAble unchanged, so the listeners can react to these widget changes;
     * basicinfo's chgMarriage is set to "0" after them, so it ends as "0" whatever they wrote, and
     * the marriage pojo's month, date and chgMarriage end as null.
     */
    public void clearChg() {
        noChangeCheckBox.setSelected(false);
        changeCheckboxPanel.setSelectValue(null);
        customerDatePanel1.setText(null);
        InputSupplyReportPojo.getInstance().getMarriage().setChangeDateMonth(null);
        InputSupplyReportPojo.getInstance().getMarriage().setChangeDate(null);
        InputSupplyReportPojo.getInstance().getMarriage().setChgMarriage(null);
        InputSupplyReportPojo.getInstance().getBasicinfo().setChgMarriage("0");
        RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
    }

    /**
     * 页面数据初始化
     */
    private void init() {
        // Fixed by refreshLayout later, which gives this label the remark row's fallback height.
        remarkLabel.setPreferredSize(new Dimension(140, 60));

        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        final List<ISpousePojo> spouseList = instance.getSpouseList();
        boolean spouses = false;
        // A spouse counts here only when its relation is "02" or "03" and its name is non-blank.
        for (int i = 0; i < spouseList.size(); i++) {
            if ((spouseList.get(i).getRelation().equals("02")
                    || spouseList.get(i).getRelation().equals("03"))
                    && StringUtils.isNotBlank(spouseList.get(i).getName())) {
                spouses = true;
            }
        }
        if (spouses) {
            statusCheckboxPanel.setItemEnableNo(arrayList.get(0));
        }

        basicinfo = instance.getBasicinfo();
        marriageDto = instance.getMarriage();
        marriageRemark = instance.getMarriageRemark();

        // The checkbox panels already carry listeners from createUIComponents; changeAble is false
        // during construction, so these loads do not write back.
        statusCheckboxPanel.setSelectValue(marriageDto.getPresentState());

        changeCheckboxPanel.setSelectValue(marriageDto.getChangeSituation());

        // ObjectUtil.equal is null-safe, so a null or "0" chgMarriage shows "no change" ticked and
        // only "1" leaves it unticked; the box's own listener is attached below, so this call does
        // not trigger it.
        ifCheckChange = !ObjectUtil.equal(basicinfo.getChgMarriage(), "1");
        noChangeCheckBox.setSelected(ifCheckChange);

        // createDate is kept once set; updateDate is refreshed each time the panel is built.
        if (marriageDto.getCreateDate() == null) {
            marriageDto.setCreateDate(new Date());
        }
        marriageDto.setUpdateDate(new Date());

        customerDatePanel1.setBackground(Color.white);
        // The month is stored as "yyyy-MM" and shown in the Chinese form produced by
        // DateUtils.toDateCN; a blank month leaves the picker empty.
        if (StringUtils.isNotBlank(marriageDto.getChangeDateMonth())) {
            customerDatePanel1.setText(DateUtils.toDateCN(marriageDto.getChangeDateMonth()));
        }

        Tools.setStyle(marriageStatusLabel);
        Tools.setStyle(marriageChangeLabel);
        Font kaiTi = UIManager.getFont("XFCheckBox1.Font");
        noChangeCheckBox.setBorder(Tools.border);
        noChangeCheckBox.setForeground(Tools.textColor);
        noChangeCheckBox.setFont(kaiTi);
        noChangeCheckBox.setBackground(Color.white);
        noChangeCheckBox.setOpaque(true);
        Tools.setStyle(changeLabel);
        Tools.setStyle(changeTimeLabel);
        Tools.setStyle(remarkLabel);

        statusPanel.setBorder(Tools.border);
        statusPanel.setBackground(Color.white);
        statusPanel.setOpaque(true);
        parentPanel.setBorder(Tools.border);
        parentPanel.setBackground(Color.white);
        parentPanel.setOpaque(true);
        changePanel.setBorder(Tools.border);
        changePanel.setFont(Tools.fangSong);
        changePanel.setBackground(Color.white);
        changePanel.setOpaque(true);

        // The name is a dotted path into the report object and is set, with the loaded text,
        // before ComponentSaverUtil registers the pane.
        remarkTextArea.setName("supplyReport.marriageRemark.remark");
        remarkTextArea.setText(marriageRemark.getRemark());
        ComponentSaverUtil.addSaveListener(remarkTextArea);

        greyOut(instance.getSpouseList());
        noChangeCheckBox.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Runs before the changeAble check, so it also runs while the panel is being
                // loaded or reset.
                ConfirmSubUtil.refresh("marriage");
                if (changeAble) {
                    // The date listener sets ifCheckTime before it unticks this box; this branch
                    // consumes the flag, so choosing a month does not run the untick branch a
                    // second time.
                    if (ifCheckTime) {//通过选择年月进入的
                        ifCheckTime = false;
                    } else {
                        // Checking "no change" clears the change month
                        // and situation and sets chgMarriage to "0"; unchecking sets it to "1",
                        // which makes month and situation required.
                        if (e.getStateChange() == ItemEvent.SELECTED) {
                            // Raised before setText(null) below so the date listener that clearing
                            // fires only nulls the stored month and date.
                            ifCheck = 1;
                            basicinfo.setChgMarriage("0");
                            ifCheckChange = true;
                            customerDatePanel1.setText(null);
                            changeCheckboxPanel.setSelectValue(null);
                            // Set after clearing the situation panel so the stored situation ends
                            // as null even if the change listeners wrote an empty string while it
                            // cleared.
                            marriageDto.setChangeSituation(null);


                            ifCheckTime = false;
                            basicinfo.setChgMarriage("0");
                        } else {
                            basicinfo.setChgMarriage("1");
                            ifCheck = 0;
                            ifCheckChange = false;
                        }
                    }

                    chgMarriage = basicinfo.getChgMarriage();
                    changeSituation = marriageDto.getChangeSituation();
                    changeDateMonth = marriageDto.getChangeDateMonth();
                    // chgMarriage lives in basicinfo, so that section's marker is refreshed as
                    // well as the marriage one.
                    RequiredMsgUtils.refreshSupplyLeftPanel("basicinfo", 0);
                    // Any handled click marks the section as supplied with the report's supply
                    // date; refreshBackground then uses that flag for the color.
                    marriageDto.setSupplyDate(instance.getSupplyDate());
                    marriageDto.setIsSupply("1");
                    RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
                    refreshBackground();
                    // Reset only after every nested event raised above has run.
                    ifCheck = 0;
                }
            }
        });


        // When ifCheck is 1 the event came from the checkbox listener clearing the picker, so only
        // the stored month and date are nulled. Otherwise the user chose or cleared a month: the
        // display text is parsed with "yyyy年M月" and stored both as a Date and as "yyyy-MM" (text
        // "yyyy年3月" becomes "yyyy-03"); chgMarriage becomes "1" and "no change" is unticked.
        customerDatePanel1.addDateChangeListener(new YearMonthDateChangeListener() {
            @Override
            public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
                if (changeAble) {

                    if (ifCheck == 1) {
                        marriageDto.setChangeDateMonth(null);

                        marriageDto.setChangeDate(null);
                    } else {
                        // Raised before the untick below so the checkbox listener skips its own
                        // branch.
                        ifCheckTime = true;
                        // A null text means the picker was cleared; chgMarriage still becomes "1",
                        // so timeReuired then reports the month as missing.
                        if (null != customerDatePanel1.getText()) {
                            final Date date = DateUtils.parse(customerDatePanel1.getText(), "yyyy年M月");
                            final String month = DateUtils.format(date, "yyyy-MM");
                            marriageDto.setChangeDate(date);
                            marriageDto.setChangeDateMonth(month);
                        } else {
                            marriageDto.setChangeDateMonth(null);

                            marriageDto.setChangeDate(null);
                        }

                        basicinfo.setChgMarriage("1");
                        noChangeCheckBox.setSelected(false);
                    }
                    // Reset here too, because setSelected(false) raises no event when the box was
                    // already unticked, and the flag would otherwise swallow the next real tick.
                    ifCheckTime = false;

                    chgMarriage = basicinfo.getChgMarriage();
                    changeSituation = marriageDto.getChangeSituation();
                    changeDateMonth = marriageDto.getChangeDateMonth();

                    instance.getMarriage().setSupplyDate(instance.getSupplyDate());
                    marriageDto.setSupplyDate(instance.getSupplyDate());
                    marriageDto.setIsSupply("1");
                    RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
                    refreshBackground();
                }

            }
        });
    }

    /**
     * Disables item 0 of the present-state panel when any spouse has relation "03" or "02" and a
     * non-blank name; it never re-enables it, which removeRowAll and changeClick do.
     */
    private void greyOut(List<ISpousePojo> spouseList) {
        for (int i = 0; i < spouseList.size(); i++) {
            if ((spouseList.get(i).getRelation().equals("03")
                    || spouseList.get(i).getRelation().equals("02"))
                    && StringUtils.isNotBlank(spouseList.get(i).getName())) {
                statusCheckboxPanel.setItemEnableNo(arrayList.get(0));
            }
        }
    }

    /**
     * 初始化婚姻信息组件的数据
     */
    private void initData() {
        // Reloads the widgets like init but attaches no listeners and sets no styles; resetData
        // calls it after removeRowAll with changeAble false.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        marriageDto = instance.getMarriage();
        basicinfo = instance.getBasicinfo();
        marriageRemark = instance.getMarriageRemark();

        statusCheckboxPanel.setSelectValue(marriageDto.getPresentState());
        // After removeRowAll the picker is already empty, so a blank month simply leaves it empty.
        if (StringUtils.isNotBlank(marriageDto.getChangeDateMonth())) {
            customerDatePanel1.setText(DateUtils.toDateCN(marriageDto.getChangeDateMonth()));
        }
        changeCheckboxPanel.setSelectValue(marriageDto.getChangeSituation());
        remarkTextArea.setText(marriageRemark.getRemark());
        this.noChangeCheckBox.setSelected(!ObjectUtil.equal(basicinfo.getChgMarriage(), "1"));
        // Clears the supplied mark so a reloaded section starts unmarked and refreshBackground
        // paints it white.
        marriageDto.setIsSupply(null);
        marriageDto.setSupplyDate(null);
        greyOut(instance.getSpouseList());

    }

    /**
     * 重置所有组件的选中状态和内容
     */
    private void removeRowAll() {
        // Every item is re-enabled so greyOut in initData starts from a fresh state; this must run
        // with changeAble false or the listeners would write these nulls into the pojos.
        statusCheckboxPanel.setSelectValue(null);
        for (int i = 0; i < arrayList.size(); i++) {
            statusCheckboxPanel.setItemEnable(arrayList.get(i));
        }
        noChangeCheckBox.setSelected(false);
        customerDatePanel1.setText(null);
        changeCheckboxPanel.setSelectValue(null);
        for (int i = 0; i < changeArrayList.size(); i++) {
            changeCheckboxPanel.setItemEnable(changeArrayList.get(i));
        }
        remarkTextArea.setText(null);
    }

    /**
     * 婚姻变更是，月份必填
     *
     * @param o input参数
     * @return 为true时，下方树结构有红叹号/否则没有
     */
    public static Boolean timeReuired(Object o) {
        // Returns true only when chgMarriage is not "0" and the change month is blank; for example
        // chgMarriage "1" with a null month gives true, while "0" gives false whatever the month.
        // The argument is not read, and chgMarriage must be non-null because equals is called on
        // it.
        final InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        IBasicinfoPojo basicinfo = instance.getBasicinfo();
        IMarriagePojo marriage = instance.getMarriage();
        final String changeDateMonth = marriage.getChangeDateMonth();
        final String chgMarriage = basicinfo.getChgMarriage();
        if (chgMarriage.equals("0")) {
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
     * 婚姻变更是，变更原因必填
     *
     * @param o input参数
     * @return 为true时，下方树结构有红叹号/否则没有
     */
    public static Boolean changeReuired(Object o) {

        // Same rule as timeReuired but for the change situation: chgMarriage "1" with a null or
        // empty situation gives true. The change listener stores "" on deselect, which isBlank
        // treats as missing.
        final InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        IBasicinfoPojo basicinfo = instance.getBasicinfo();
        IMarriagePojo marriage = instance.getMarriage();
        String changeSituation = marriage.getChangeSituation();
        final String chgMarriage = basicinfo.getChgMarriage();

        if (chgMarriage.equals("0")) {
            return false;
        } else {
            if (StringUtils.isBlank(changeSituation)) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * 婚姻状况未选择时必填
     *
     * @param o input参数
     * @return 为true时，下方树结构有红叹号/否则没有
     */
    public static Boolean presentStateReuired(Object o) {
        // True when the present state is null, blank or "-1"; the status listener stores null on
        // deselect, so unticking a state shows the marker until another state is ticked.
        InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
        IMarriagePojo marriage = instance.getMarriage();
        String presentState = marriage.getPresentState();
        if (ObjectUtil.equal("-1", presentState)
                || StrUtil.isBlank(presentState)) {
            return true;
        } else {
            return false;
        }
    }

    private void createUIComponents() {
        // Builds the custom widgets that initComponents lays out, so it must run before them.
        remarkTextArea = new XFJTextPane(true);

        //时间选择器限制可选的年月范围
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        customerDatePanel1 = new YearMonthDateSelector(settings);
        Date reportDate = InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
        // Without a report date no veto policy is set.
        if (reportDate != null) {
            // Lower bound is January 1 of the year before the report year: a report date in year Y
            // gives January 1 of Y-1, passed to the veto policy with the report date itself.
            Calendar instance = Calendar.getInstance();
            instance.setTime(reportDate);
            instance.add(Calendar.YEAR, -1);
            instance.set(Calendar.MONTH, 0);
            instance.set(Calendar.DATE, 1);
            settings.setVetoPolicy(new YearMonthReportVetoPolicy(reportDate, instance.getTime()));
        }

        // marriageStatusCheckbox

        statusCheckboxPanel = new XFCheckboxPanel(arrayList, 4, null, null, 55);
        statusCheckboxPanel.setBorder(new LineBorder(Color.white));
        final Component[] components = statusCheckboxPanel.getComponents();
        // One listener per checkbox; the selected code is the box's action command.
        for (Component cop : components) {
            if (cop instanceof JCheckBox) {
                ((JCheckBox) cop).addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        String selectValue = ((JCheckBox) cop).getActionCommand();
                        if (changeAble) {
                            if (e.getStateChange() == ItemEvent.SELECTED) {


                                final InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                                final List<ISpousePojo> spouseList = instance.getSpouseList();
                                boolean spouses = false;
                                // Here any relation "02" or "03" counts as a spouse, whatever its
                                // name.
                                for (int i = 0; i < spouseList.size(); i++) {
                                    if (spouseList.get(i).getRelation().equals("02")
                                            || spouseList.get(i).getRelation().equals("03")) {
                                        spouses = true;
                                    }
                                }
                                // Ticking "02" without a spouse shows a warning tip, puts the
                                // panel back to its previous value and stores that previous value;
                                // any other tick stores the ticked code.
                                if (!spouses && ((JCheckBox) cop).getActionCommand().equals("02")) {
                                    TipsUtil.warningRedOptionTip("请先在家庭成员中录入配偶信息，再勾选已婚！");

                                    statusCheckboxPanel.setSelectValue(statusCheckboxPanel.getOldValue());
                                    marriageDto.setPresentState(statusCheckboxPanel.getOldValue());
                                } else {
                                    marriageDto.setPresentState(selectValue);
                                }


                            } else {
                                marriageDto.setPresentState(null);
                            }
                            RequiredMsgUtils.refreshSupplyLeftPanel("basicinfo", 0);
                            marriageDto.setSupplyDate(InputSupplyReportPojo.getInstance().getSupplyDate());
                            marriageDto.setIsSupply("1");
                            RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
                            refreshBackground();
                        }

                    }
                });
            }
        }

        changeCheckboxPanel = new XFCheckboxPanel(changeArrayList, 2, null, null, 55);
        changeCheckboxPanel.setBorder(new LineBorder(Color.white));
        final Component[] components1 = changeCheckboxPanel.getComponents();
        // One listener per situation checkbox; a selected situation also sets the present state
        // and marks a change.
        for (Component cop : components1) {
            if (cop instanceof JCheckBox) {
                ((JCheckBox) cop).addItemListener(new ItemListener() {

                    @Override
                    public void itemStateChanged(ItemEvent e) {
                        String selectValue = ((JCheckBox) cop).getActionCommand();
                        if (changeAble) {
                            if (e.getStateChange() == ItemEvent.SELECTED) {
                                final InputSupplyReportPojo instance = InputSupplyReportPojo.getInstance();
                                final List<ISpousePojo> spouseList = instance.getSpouseList();
                                boolean spouses = false;
                                for (int i = 0; i < spouseList.size(); i++) {
                                    if (spouseList.get(i).getRelation().equals("02")
                                            || spouseList.get(i).getRelation().equals("03")) {
                                        spouses = true;
                                    }
                                }
                                selectValue = ((JCheckBox) cop).getActionCommand();
                                // Situations "02" and "03" need a spouse. With one, "no change" is
                                // unticked, chgMarriage becomes "1" and the present state is
                                // forced to "02" in both pojo and panel.
                                if (selectValue.equals("02") || selectValue.equals("03")) {
                                    if (!spouses) {
                                        final SysCodePojo mrg = ConstantCacheUtils.getSysCodeByCode("mrgChgSit", selectValue);
                                        TipsUtil.warningRedOptionTip("请先在家庭成员中录入配偶信息，再勾选" + mrg.getCodeName() + "！");
                                        // The situation panel returns to its previous value, the
                                        // present state is rewritten from the status panel's
                                        // previous value, and the stored situation becomes the
                                        // previous situation.
                                        changeCheckboxPanel.setSelectValue(changeCheckboxPanel.getOldValue());
                                        marriageDto.setPresentState(statusCheckboxPanel.getOldValue());
                                        selectValue = changeCheckboxPanel.getOldValue();
                                    } else {
                                        // Unticking first lets the checkbox listener run if the
                                        // box was ticked; chgMarriage is then set to "1"
                                        // explicitly.
                                        noChangeCheckBox.setSelected(false);
                                        basicinfo.setChgMarriage("1");

                                        marriageDto.setPresentState(marriageTwo);
                                        statusCheckboxPanel.setSelectValue(marriageTwo);
                                    }
                                } else if (selectValue.equals("04")) {

                                    // Situation "04" forces present state "03" and "05" forces
                                    // "04"; neither checks for a spouse. Other codes only store
                                    // the situation.
                                    marriageDto.setPresentState(marriageThree);
                                    statusCheckboxPanel.setSelectValue(marriageThree);
                                    noChangeCheckBox.setSelected(false);
                                    basicinfo.setChgMarriage("1");
                                } else if (selectValue.equals("05")) {
                                    marriageDto.setPresentState(marriageFour);
                                    statusCheckboxPanel.setSelectValue(marriageFour);
                                    noChangeCheckBox.setSelected(false);
                                    basicinfo.setChgMarriage("1");
                                }
                            } else {
                                // A deselect stores an empty string, which changeReuired treats as
                                // missing.
                                selectValue = "";
                            }


                            marriageDto.setChangeSituation(selectValue);
                            ifCheckChange = false;
                            chgMarriage = basicinfo.getChgMarriage();
                            changeSituation = marriageDto.getChangeSituation();
                            changeDateMonth = marriageDto.getChangeDateMonth();
                            RequiredMsgUtils.refreshSupplyLeftPanel("basicinfo", 0);
                            marriageDto.setSupplyDate(InputSupplyReportPojo.getInstance().getSupplyDate());
                            marriageDto.setIsSupply("1");
                            RequiredMsgUtils.refreshSupplyLeftPanel("marriage", 0);
                            refreshBackground();
                        }

                    }
                });
            }
        }
    }


    /**
     * Designer-generated layout: row 0 holds the present state, row 1 the "no change" box, rows 2
     * and 3 the change label, situation panel, time label and picker, and row 4 the remark. The
     * sizes and weights set here are replaced later by refreshLayout.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        // Label texts come from this bundle by key.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.imarriage.imarriage");
        marriageStatusLabel = new XFlabel();
        statusPanel = new JPanel();
        marriageChangeLabel = new XFlabel();
        parentPanel = new JPanel();
        noChangeCheckBox = new JCheckBox();
        changeLabel = new JLabel();
        changePanel = new JPanel();
        changeTimeLabel = new JLabel();
        remarkLabel = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 100, 49, 114, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- marriageStatusLabel ----
        marriageStatusLabel.setText(bundle.getString("XFImarriage.marriageStatusLabel.text"));
        marriageStatusLabel.setBackground(new Color(0x99FFFF));
        add(marriageStatusLabel, new GridBagConstraints(0, 0, 1, 1, 15.0, 16.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== statusPanel ========
        {
            statusPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)statusPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)statusPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)statusPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)statusPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};
            statusPanel.add(statusCheckboxPanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(statusPanel, new GridBagConstraints(1, 0, 3, 1, 65.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- marriageChangeLabel ----
        marriageChangeLabel.setText(bundle.getString("XFImarriage.marriageChangeLabel.text"));
        // Spans rows 1 to 3, beside the whole change block.
        add(marriageChangeLabel, new GridBagConstraints(0, 1, 1, 3, 0.0, 50.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== parentPanel ========
        {
            // Opaque false here is overridden when init sets parentPanel opaque afterwards.
            parentPanel.setVerifyInputWhenFocusTarget(false);
            parentPanel.setRequestFocusEnabled(false);
            parentPanel.setOpaque(false);
            parentPanel.setLayout(new GridBagLayout());
            ((GridBagLayout)parentPanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)parentPanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)parentPanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)parentPanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};

            //---- noChangeCheckBox ----
            noChangeCheckBox.setText(bundle.getString("XFImarriage.noChangeCheckBox.text"));
            parentPanel.add(noChangeCheckBox, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 55, 0, 0), 0, 0));
        }
        add(parentPanel, new GridBagConstraints(1, 1, 3, 1, 0.0, 16.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- changeLabel ----
        changeLabel.setText(bundle.getString("XFImarriage.chageLabel.text"));
        // Spans rows 2 and 3 in column 1, to the left of the situation panel.
        add(changeLabel, new GridBagConstraints(1, 2, 1, 2, 10.0, 32.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //======== changePanel ========
        {
            changePanel.setLayout(new GridBagLayout());
            ((GridBagLayout)changePanel.getLayout()).columnWidths = new int[] {0, 0};
            ((GridBagLayout)changePanel.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)changePanel.getLayout()).columnWeights = new double[] {0.0, 1.0E-4};
            ((GridBagLayout)changePanel.getLayout()).rowWeights = new double[] {0.0, 1.0E-4};
            changePanel.add(changeCheckboxPanel, new GridBagConstraints(0, 0, 1, 1, 100.0, 100.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
        }
        add(changePanel, new GridBagConstraints(2, 2, 1, 2, 25.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- changeTimeLabel ----
        changeTimeLabel.setText(bundle.getString("XFImarriage.changeTimeLabel.text"));
        add(changeTimeLabel, new GridBagConstraints(3, 2, 1, 1, 20.0, 15.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- 新的时间选择器 ----
        add(customerDatePanel1, new GridBagConstraints(3, 3, 1, 1, 20.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkLabel ----
        remarkLabel.setText(bundle.getString("XFImarriage.remarkLabel.text"));
        add(remarkLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 20.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

        //---- remarkTextArea ----
        add(remarkTextArea, new GridBagConstraints(1, 4, 3, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));
    }

    private XFlabel marriageStatusLabel;
    private JPanel statusPanel;
    /**
     * Created in createUIComponents with the present-state items.
     */
    private XFCheckboxPanel statusCheckboxPanel;
    private XFlabel marriageChangeLabel;
    private JPanel parentPanel;
    private JCheckBox noChangeCheckBox;
    private JLabel changeLabel;
    private JPanel changePanel;
    /**
     * Created in createUIComponents with the change-situation items.
     */
    private XFCheckboxPanel changeCheckboxPanel;
    private JLabel changeTimeLabel;
    private YearMonthDateSelector customerDatePanel1;//年月选择器
    private XFlabel remarkLabel;
    private XFJTextPane remarkTextArea;
// JFormDesigner - End of component initialization  //GEN-END:initComponents

    private int size = UIManager.getFont("XFText.Font").getSize();
    /**
     * Replaces the panel's grid with 4 fixed column widths and 5 rows based on the text font size,
     * then sets each component's preferred size to the sum of the columns and rows it spans. With
     * size 14 the rows are 42, 42, 28, 42 and 0, so marriageChangeLabel at column 0, rows 1 to 3
     * gets 160 by 112.
     */
    private void refreshLayout(Component cop) {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        layout.columnWidths = new int[]{160,120,250,430};
        // Row 4 has height 0, so the remark row is sized by its contents.
        layout.rowHeights = new int[]{size*3,size*3,size*2,size*3,0};
        int[] heights = new int[]{size*3,size*3,size*2,size*3,size*5};
        layout.columnWeights = new double[]{0, 1, 1, 1};
        layout.rowWeights = new double[]{0, 0, 0, 0, 0};
        // Fresh constraints keep position and span but drop the designer's weights, which default
        // to 0; stretching then comes from columnWeights.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = gridw;
        gbc.gridheight = gridh;
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++) {
            if (i >= x && i < x + gridw) {
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++) {
            if (i >= y && i < y + gridh) {
                height += layout.rowHeights[i];
            }
        }
        // Text panes keep a zero height and thus their own size; other components in a zero-height
        // row fall back to the heights array, so remarkLabel in row 4 gets 160 by size*5 (70 when
        // size is 14).
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) ) {
            if (height == 0) {
                for (int i = 0; i < heights.length; i++) {
                    if (i >= y && i < y + gridh) {
                        height += heights[i];
                    }
                }
            }
        }
        // Components with no width or height keep their existing preferred size.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension( width, height));
        }
        layout.setConstraints(cop, gbc);
    }

    /**
     * Each side touching the outer edge of a col by row grid gets thickness 2, inner sides 1. An
     * inner cell with all four sides at 1 returns null and keeps its current border. For example
     * the status panel at column 1 spanning 3 of 4 columns in row 0 gets top 2, left 1, bottom 1,
     * right 2.
     */
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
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
        if (top + left + bottom + right == 4) {
            return null;
        } else {
            return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
        }
    }


    public void refreshBorder() {
        GridBagLayout layout = (GridBagLayout) this.getLayout();
        // The counts come from the layout arrays, so this depends on refreshLayout having set 4
        // columns and 5 rows.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        for (Component component : this.getComponents()) {
            GridBagConstraints cc = layout.getConstraints(component);
            Border border = createBorder(cc.gridx, cc.gridwidth, cc.gridy, cc.gridheight, xAll, yAll);
            if (border != null) {
                // Only components of the listed types receive the border; others are left
                // unchanged.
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
}
