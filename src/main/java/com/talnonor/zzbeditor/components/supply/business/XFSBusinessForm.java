/*
 * Builds and drives one Swing form for a single entry of the supply report's business list,
 * keeping it in step with the entry at the inherited index in the InputSupplyReportPojo singleton.
 * The constructor lays out a seven-column GridBagLayout grid, names the inputs, attaches
 * validation and focus listeners, then resizes and borders every direct child from the current
 * font size. initData copies an IBusinessPojo into the fields. After that, clicks on the two state
 * checkbox groups can enable or disable their dependent fields, and leaving either capital field
 * recomputes the proportion into both the model and its field. The remove button deletes this
 * panel and its model entry, then calls allPanel.resetFormIndex.
 */
package com.talnonor.zzbeditor.components.supply.business;

import cn.hutool.core.util.NumberUtil;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.github.lgooddatepicker.yearMonth.YearMonthReportVetoPolicy;
import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.form.XFInputDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.listener.supply.business.BusinessCheck;
import com.talnonor.zzbeditor.listener.supply.business.BusinessFocusAdapter;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.ResourceBundle;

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
 * Every model read or write here goes through
 * InputSupplyReportPojo.getInstance().getBusinessList().get(index or getIndex()), so the inherited
 * index must point at this form's entry before any listener fires.
 */
public class XFSBusinessForm extends XFInputDefaultForm {

    /**
     * Owner of this form: supplies the parent panel the form sits in, adds a blank form when the
     * last one is removed, and resets form indices afterwards.
     */
    private XFSbusinessAll allPanel;
    private XFlabel labela3601;
    private PopupMenuCombobox xFComboboxOthera3601;
    private XFlabel labelcreditCode;
    private XFInputPane xFInputLabelcreditCode;
    private XFlabel labelbusinessName;
    private XFInputPane xFInputLabelbusinessName;
    private XFlabel labelbusinessType;
    private XFCheckboxPanel xFCheckboxPanelbusinessType;
    private XFlabel labelregisterCapital;
    /**
     * Wrapper panels such as this one hold an input pane plus a unit label. The grid border is
     * drawn on the wrapper, so the nested input's own border is cleared in the constructor.
     */
    private XFPanel panelregisterCapital;
    private XFInputPane xFInputLabelregisterCapital;
    private JLabel labelregisterCapitalW;
    private XFlabel labelregisterType;
    private XFCheckboxPanel xFCheckboxPanelregisterType;
    private XFlabel labelshareholderState;
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpersonalCapital;
    private XFPanel panelpersonalCapital;
    private XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private XFlabel labelchangeDateMonth;
    private YearMonthDateSelector customerDatePanelchangeDateMonth;
    private XFlabel labelproportion;
    private XFPanel panelproportion;
    private XFInputPane xFInputLabelproportion;
    private JLabel labelproportionP;
    private XFlabel labelreceivedCapital;
    private XFPanel panelreceivedCapital;
    private XFInputPane xFInputLabelreceivedCapital;
    private JLabel labelreceivedCapitalW;
    private XFlabel labelpositionState;
    private XFCheckboxPanel xFCheckboxPanelpositionState;
    private XFlabel labelposition;
    private XFInputPane xFInputLabelposition;
    private XFlabel labelpositionDateMonth;
    private YearMonthDateSelector customerDatePanelpositionDateMonth;
    private XFlabel labelstandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelstandardAffirm;
    private XFlabel labelremark;
    private XFJTextPane xFtextArearemark;
    private XFRemovePanel buttonRemove;

    /**
     * Component names are dotted paths ending in the matching IBusinessPojo property (creditCode,
     * businessName and so on). They must be set before initValidate, which hands getName() to each
     * BusinessFocusAdapter. Maximum lengths go on the inner text panes: 18 characters for the
     * credit code, 100 for the name, 200 for the position and 500 for the remark.
     */
    public void updateName(){
        xFComboboxOthera3601.setName("supplyReport.businessList.a3601");
        xFInputLabelcreditCode.setName("supplyReport.businessList.creditCode");
        xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);
        xFInputLabelbusinessName.setName("supplyReport.businessList.businessName");
        xFInputLabelbusinessName.getxFJTextPane().setMaxLength(100);
        xFCheckboxPanelbusinessType.setName("supplyReport.businessList.businessType");
        xFInputLabelregisterCapital.setName("supplyReport.businessList.registerCapital");
        xFCheckboxPanelregisterType.setName("supplyReport.businessList.registerType");
        xFCheckboxPanelshareholderState.setName("supplyReport.businessList.shareholderState");
        xFInputLabelpersonalCapital.setName("supplyReport.businessList.personalCapital");
        customerDatePanelchangeDateMonth.setName("supplyReport.businessList.changeDateMonth");
        xFInputLabelproportion.setName("supplyReport.businessList.proportion");
        xFInputLabelreceivedCapital.setName("supplyReport.businessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("supplyReport.businessList.positionState");
        xFInputLabelposition.setName("supplyReport.businessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelpositionDateMonth.setName("supplyReport.businessList.positionDateMonth");
        xFCheckboxPanelstandardAffirm.setName("supplyReport.businessList.standardAffirm");
        xFtextArearemark.setName("supplyReport.businessList.remark");
        xFtextArearemark.setMaxLength(500);
        // getTextArea().get(0) is the first free-text area of each checkbox panel. It is named
        // registerEntry or businessEntry, separate from the panel's own name, and capped at 100
        // characters. This needs the list to be non-empty.
        xFCheckboxPanelregisterType.getTextArea().get(0).setName("supplyReport.businessList.registerEntry");
        xFCheckboxPanelbusinessType.getTextArea().get(0).setName("supplyReport.businessList.businessEntry");
        xFCheckboxPanelregisterType.getTextArea().get(0).setMaxLength(100);
        xFCheckboxPanelbusinessType.getTextArea().get(0).setMaxLength(100);
    }

    /**
     * Fills the form from one entry, so every field must already exist. Numbers go through
     * hutool's decimalFormat, which drops trailing zeros: with "#.####", 12.5 shows as "12.5" and
     * 1234.56789 as "1234.5679". The proportion keeps up to 10 decimals to match its input
     * pattern.
     */
    public void initData(IBusinessPojo pojo){
        xFInputLabelcreditCode.setText(pojo.getCreditCode());
        xFInputLabelbusinessName.setText(pojo.getBusinessName());
        xFInputLabelregisterCapital.setText(pojo.getRegisterCapital() == null ? "" : NumberUtil.decimalFormat("#.####",pojo.getRegisterCapital()));
        xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####",pojo.getPersonalCapital()));
        xFInputLabelproportion.setText(pojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.##########",pojo.getProportion()));
        xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####",pojo.getReceivedCapital()));
        xFInputLabelposition.setText(pojo.getPosition());
        xFtextArearemark.setText(pojo.getRemark());
        // Whenever the first free-text area exists, it is filled from the entry and forced
        // enabled, whatever option the selection picked.
        xFCheckboxPanelbusinessType.setSelectValue(pojo.getBusinessType());
        List<XFtextArea> businessTypeList = xFCheckboxPanelbusinessType.getTextArea();
        if(businessTypeList != null && businessTypeList.size() > 0){
            businessTypeList.get(0).setText(pojo.getBusinessEntry());
            businessTypeList.get(0).setEnabled(true);
        }
        xFCheckboxPanelregisterType.setSelectValue(pojo.getRegisterType());
        List<XFtextArea> registerTypeList = xFCheckboxPanelregisterType.getTextArea();
        if(registerTypeList != null && registerTypeList.size() > 0){
            registerTypeList.get(0).setText(pojo.getRegisterEntry());
            registerTypeList.get(0).setEnabled(true);
        }
        xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());

        // Runs after the plain fields are filled. With code "0" in either state group,
        // enabledShareholderState or enabledPosition disables the dependent fields, but because
        // init is true the values just loaded stay in place.
        excludeState(pojo);

        // A month is shown only when present; a null value leaves the selector's text untouched.
        if(pojo.getChangeDateMonth() != null){
            customerDatePanelchangeDateMonth.setText(DateUtils.toDateCN(pojo.getChangeDateMonth()));
        }
        if(pojo.getPositionDateMonth() != null){
            customerDatePanelpositionDateMonth.setText(DateUtils.toDateCN(pojo.getPositionDateMonth()));
        }
        // The spouse combobox is set only when at least one of spouseId and a3604a is non-blank;
        // isAllBlank is true only if both are null, empty or whitespace.
        if(!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getA3604a())){
            ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(xFComboboxOthera3601,pojo.getSpouseId(), pojo.getA3604a(),pojo.getA3601());
        }
        setIsSupply(pojo.getIsSupply());
    }

    /**
     * Path used by initData and setEnabled(true): each group is enabled or disabled purely by its
     * stored code.
     */
    private void excludeState(IBusinessPojo pojo){
        excludeState(pojo,false);
    }
    /**
     * Selects both state groups from the pojo and enables each group's dependent fields unless its
     * code is "0" or no is true. init is always true here, so disabling never clears field or
     * model values. setEnabled(false) passes no=true to lock every dependent field while keeping
     * the data.
     */
    private void excludeState(IBusinessPojo pojo,boolean no) {
        xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
        if(!"0".equals(pojo.getShareholderState()) && !no){
            enabledShareholderState(true,true);
        } else {
            enabledShareholderState(false,true);
        }

        xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
        if(!"0".equals(pojo.getPositionState()) && !no){
            enabledPosition(true,true);
        } else {
            enabledPosition(false,true);
        }
    }

    /**
     * Order matters. initComponents creates and places every component. updateName must run before
     * initValidate because the adapters read component names. index must be stored before
     * initValidate and the listeners capture it. The nested capital and proportion panes lose
     * their borders because the wrapper panel carries the grid border.
     */
    public XFSBusinessForm(XFSbusinessAll allPanel, int index) {
        initComponents();
        xFInputLabelregisterCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);
        updateName();

        this.allPanel = allPanel;
        this.index = index;
        // 单位标签使用提示字体
        Font font = UIManager.getFont("XFRemind.Font");
        labelregisterCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelreceivedCapitalW.setFont(font);
        labelproportionP.setFont(font);
        // Replaces the Color.white set in initComponents with the theme's XFWhite.Color.
        setBackground(UIManager.getColor("XFWhite.Color"));
        // Starts with every dependent field enabled. init=true means nothing is cleared, and
        // initData later narrows this to the stored codes.
        enabledShareholderState(true,true);
        enabledPosition(true,true);

        // Recomputes the proportion from the values already stored in the model entry, not from
        // the field text, and only when both capitals are non-null. The ratio is rounded HALF_UP
        // to 4 decimals before the multiply by 100, so the percentage has at most two significant
        // decimals. Example: personal 30, register 70 gives 0.4286, then 42.8600, stripped to
        // 42.86. A result above 100 is capped: personal 150 over register 100 gives 150, stored as
        // 100.
        FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                Double registerCapital = InputSupplyReportPojo.getInstance().getBusinessList().get(getIndex()).getRegisterCapital();
                Double personalCapital = InputSupplyReportPojo.getInstance().getBusinessList().get(getIndex()).getPersonalCapital();
                if(registerCapital != null && personalCapital != null){
                    BigDecimal v = new BigDecimal(personalCapital).divide(new BigDecimal(registerCapital), 4, BigDecimal.ROUND_HALF_UP)
                                .multiply(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros();
                    if(v.compareTo(new BigDecimal(100)) > 0){
                        v = new BigDecimal(100);
                    }
                    InputSupplyReportPojo.getInstance().getBusinessList().get(getIndex()).setProportion(v.doubleValue());
                    xFInputLabelproportion.setEmpty();
                    // setEmpty first so the computed value replaces any typed text. toPlainString
                    // avoids exponent form: 50.0000 stripped of trailing zeros is 5E+1, which
                    // prints here as "50".
                    xFInputLabelproportion.setText(v.toPlainString());
                }
            }
        };
        // One adapter serves both capital fields, so leaving either one triggers the
        // recomputation.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);

        initValidate();

        updateStandardAffirmUI(false);

        // Only direct children are visited. Inputs nested inside the wrapper panels keep the null
        // borders set above.
        for(Component cop : getComponents()){
            refreshLayoutTable(cop);
        }

        // Hands the text panes and both type checkbox panels to PopupMenuUtil.add. The combobox,
        // date selectors, state groups and proportion pane are not included.
        PopupMenuUtil.add(xFCheckboxPanelbusinessType,xFCheckboxPanelregisterType,xFInputLabelcreditCode.getxFJTextPane(),xFInputLabelbusinessName.getxFJTextPane(),xFInputLabelregisterCapital.getxFJTextPane()
                ,xFInputLabelpersonalCapital.getxFJTextPane(),xFInputLabelreceivedCapital.getxFJTextPane(),xFInputLabelposition.getxFJTextPane(),xFtextArearemark);
    }

    /**
     * Attaches a BusinessFocusAdapter to five input panes; the two capital adapters also receive
     * the proportion pane. index is passed as an int, so each adapter keeps the value it had at
     * construction. The combobox listener below reads the field only when focus is lost.
     */
    private void initValidate() {
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelregisterCapital,xFInputLabelproportion,xFInputLabelregisterCapital.getName(), index));
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelpersonalCapital,xFInputLabelproportion,xFInputLabelpersonalCapital.getName(), index));
        xFInputLabelproportion.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelproportion,xFInputLabelproportion.getName(), index));
        xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelreceivedCapital,xFInputLabelreceivedCapital.getName(), index));
        xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelcreditCode,xFInputLabelcreditCode.getName(), index));
        // Capital pattern: 0, or up to seven digits with no leading zero, then an optional point
        // with up to four decimals. "1234567.1234" and "0.5" fit; "01" and "12345678" do not. This
        // matches the "#.####" display used in initData.
        xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // As a whole-string match, this accepts one or two integer digits with up to ten decimals,
        // or exactly 100. "99.5" and "100" fit; "100.5" and "123" do not.
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");
        // Leaving the spouse combobox calls BusinessCheck.sameCreditCode19 with the form's index
        // as it is at that moment.
        xFComboboxOthera3601.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                BusinessCheck.sameCreditCode19(index);
            }
        });
    }

    /* *
     * @Description 设置Label显示颜色
     * @Param * @param: panel
     * @param: enabled
     * @return void
     */
    private void setLabelColor(JPanel panel,boolean enabled){

        // An enabled wrapper takes the shareholder checkbox panel's background as its normal
        // colour. A disabled one takes the theme's XFNoCheck.Color, which is how a greyed-out
        // field shows.
        if(enabled){
            panel.setBackground(xFCheckboxPanelshareholderState.getBackground());
        }else {
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }


    /**
     * Controls the four fields that depend on the shareholder state: personal capital, proportion,
     * received capital and change month. Clearing happens only when disabling with init false,
     * which comes from a user click on code "0". The fields are emptied and the matching model
     * properties set to null, so no hidden value remains. Enabled fields take the state panel's
     * background.
     */
    private void enabledShareholderState(boolean enabled,boolean init) {
        xFInputLabelpersonalCapital.setEnabled(enabled);
        xFInputLabelproportion.setEnabled(enabled);
        xFInputLabelreceivedCapital.setEnabled(enabled);
        customerDatePanelchangeDateMonth.setEnabled(enabled);
        setLabelColor(panelpersonalCapital,enabled);
        setLabelColor(panelproportion,enabled);
        setLabelColor(panelreceivedCapital,enabled);
        if (!enabled && !init) {
            xFInputLabelpersonalCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelreceivedCapital.setEmpty();
            customerDatePanelchangeDateMonth.setText(null);
            // The size check skips the model update when the business list is empty; otherwise
            // get(index) writes to this form's entry.
            if (InputSupplyReportPojo.getInstance().getBusinessList().size() > 0) {
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setPersonalCapital(null);
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setProportion(null);
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setReceivedCapital(null);
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setChangeDateMonth(null);
            }
        }

        if(enabled){
            xFInputLabelpersonalCapital.setBackground(xFCheckboxPanelshareholderState.getBackground());
            xFInputLabelproportion.setBackground(xFCheckboxPanelshareholderState.getBackground());
            xFInputLabelreceivedCapital.setBackground(xFCheckboxPanelshareholderState.getBackground());
            customerDatePanelchangeDateMonth.setBackground(xFCheckboxPanelshareholderState.getBackground());
        }

        // Called after every state change so the two "0" options stay mutually exclusive.
        disableNo();
    }

    /* *
     * @Description "无"选项之间互斥
     * @return void
     */
    private void disableNo(){
        // When the position state has code "0", the shareholder group's "0" checkbox is disabled;
        // otherwise it is re-enabled. The second block does the same in the other direction. Each
        // loop stops at the first checkbox whose action command is "0".
        Item selectItem1 = xFCheckboxPanelpositionState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();
        if("0".equals(selectItem1.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(false);
                    break;
                }
            }
        }else {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(true);
                    break;
                }
            }
        }
        if("0".equals(selectItem2.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(false);
                    break;
                }
            }
        }else{
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Same pattern as enabledShareholderState for the position text and position month: they are
     * cleared and nulled in the model only on a user-driven disable. Unlike the shareholder group,
     * no wrapper panel is recoloured here.
     */
    private void enabledPosition(boolean enabled,boolean init) {
        xFInputLabelposition.setEnabled(enabled);
        customerDatePanelpositionDateMonth.setEnabled(enabled);

        if(!enabled && !init){
            xFInputLabelposition.setEmpty();
            customerDatePanelpositionDateMonth.setText(null);
            if(InputSupplyReportPojo.getInstance().getBusinessList().size() > 0){
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setPosition(null);
                InputSupplyReportPojo.getInstance().getBusinessList().get(index).setPositionDateMonth(null);

            }
        }
        if(enabled){
            xFInputLabelposition.setBackground(xFCheckboxPanelpositionState.getBackground());
            customerDatePanelpositionDateMonth.setBackground(xFCheckboxPanelpositionState.getBackground());
        }

        disableNo();
    }

    /**
     * Builds the components that need custom construction; initComponents calls this first, before
     * placing anything. Items come from Item code lists. A few get setMergeX and setPositionY
     * values, and the items whose value is "其他" ("other") get setAddText(true).
     */
    private void createUIComponents() {

        xFtextArearemark = new XFJTextPane(true);

        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        // Only index 0 is changed; the loop visits the remaining items without effect.
        for(int i=0;i< normStatusList.size();i++){
            if(i == 0){
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }
        List<Item> sfCode = Item.getSfCode();
        List<Item> regTypeList = new Item().getItemsByCode("regType");
        for(int i=0;i< regTypeList.size();i++){
            Item item = regTypeList.get(i);
            // The first two regType items get mergeX 4 and a positionY equal to their index, 0 and
            // 1.
            if(i == 0 || i == 1){
                item.setMergeX(4);
                item.setPositionY(i);
            }
            if("其他".equals(item.getValue())){
                item.setAddText(true);
                item.setMergeX(4);
            }
        }
        List<Item> bizTypeList = new Item().getItemsByCode("bizType");
        for (Item item : bizTypeList) {
            if("其他".equals(item.getValue())){
                item.setAddText(true);
                item.setMergeX(6);
            }
        }
        //添加模块 checkbox类组件 监听事件
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A click toggles the dependent fields only when isNoCheck() is true. Selecting
                // code "0" disables and clears them (init=false); any other selection, or none,
                // re-enables them.
                if(xFCheckboxPanelshareholderState.isNoCheck()){
                    Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                    if(selectItem != null && "0".equals(selectItem.getCode())){
                        enabledShareholderState(false,false);
                    }else{
                        enabledShareholderState(true,false);
                    }
                }
            }
        };
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Mirror of the shareholder listener, acting on the position text and month.
                if(xFCheckboxPanelpositionState.isNoCheck()){
                    Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                    if(selectItem != null && "0".equals(selectItem.getCode())){
                        enabledPosition(false,false);
                    }else{
                        enabledPosition(true,false);
                    }
                }

            }
        };

        // The two state groups are built from the same sfCode list, and each receives its own
        // mouse listener in the array argument.
        xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);
        xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode, 1, null, null, 1,new MouseAdapter[]{xFCheckboxPanelpositionStateListener});
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode, 1, null, null, 1,new MouseAdapter[]{xFCheckboxPanelshareholderStateListener});
        xFCheckboxPanelregisterType = new XFCheckboxPanel(regTypeList, 2, null, null, 7);
        xFCheckboxPanelbusinessType = new XFCheckboxPanel(bizTypeList, 3, null, null, 10);
        //使用PopupMenuCombobox组件
        xFComboboxOthera3601 = ComboboxUtil.createSpouseXFComboboxOtherSupply(true, false, "");
        xFComboboxOthera3601.getOtherTextPane().setPlaceholderText("请填写其他姓名");

        // The button reads "删除此表" (delete this form); clicks go to buttonRemoveMouseClicked.
        buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonRemoveMouseClicked(e);
            }
        });

        // Each month selector gets its own settings object, with a veto policy built from the
        // report date read from basic info while this form is built.
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        customerDatePanelchangeDateMonth = new YearMonthDateSelector(settings);
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));

        YearMonthDatePickerSettings settings1 = new YearMonthDatePickerSettings();
        customerDatePanelpositionDateMonth = new YearMonthDateSelector(settings1);
        settings1.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
    }

    /**
     * Asks for confirmation ("确认要删除这条记录吗?", confirm deleting this record) and returns if declined.
     * The model entry is removed at this form's index before resetFormIndex runs, so the panel
     * list and model list shrink together. When the last form goes, addForm(null, 0) puts a blank
     * one back, so a removal never leaves the section empty.
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        if(!TipsUtil.warningYellowWhyOption("提示","确认要删除这条记录吗?")){
            return ;
        }
        allPanel.getParentPanel().remove(this);
        InputSupplyReportPojo.getInstance().getBusinessList().remove(index);
        if(allPanel.getParentPanel().getComponents().length == 0){
            allPanel.addForm(null,0);
        }
        allPanel.getParentPanel().updateUI();
        allPanel.resetFormIndex();
        // Tells RequiredMsgUtils to refresh the supply left panel for businessList.a3601 after the
        // list changed.
        RequiredMsgUtils.refreshSupplyLeftPanel("businessList.a3601",0,true);
    }

    /**
     * true disables the standard-affirm checkbox group and false re-enables it; the constructor
     * and setEnabled(true) both pass false.
     */
    public void updateStandardAffirmUI(boolean noCheckSelected) {
        if(noCheckSelected){
            this.xFCheckboxPanelstandardAffirm.setEnabled(false);
            return;
        }
        this.xFCheckboxPanelstandardAffirm.setEnabled(true);
    }

    /**
     * Creates the labels and input panes and places them on a grid with gridx 0 to 6 and gridy 0
     * to 10. The column and row sizes set here are replaced by refreshLayoutTable from the
     * constructor. Label texts come from the bundles.input.business resource bundle, so a missing
     * key throws MissingResourceException.
     */
    private void initComponents() {
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.business");
        labela3601 = new XFlabel();
        labelcreditCode = new XFlabel();
        xFInputLabelcreditCode = new XFInputPane();
        labelbusinessName = new XFlabel();
        xFInputLabelbusinessName = new XFInputPane();
        labelbusinessType = new XFlabel();
        labelregisterCapital = new XFlabel();
        panelregisterCapital = new XFPanel();
        xFInputLabelregisterCapital = new XFInputPane();
        labelregisterCapitalW = new JLabel();
        labelregisterType = new XFlabel();
        labelshareholderState = new XFlabel();
        labelpersonalCapital = new XFlabel();
        panelpersonalCapital = new XFPanel();
        xFInputLabelpersonalCapital = new XFInputPane();
        labelpersonalCapitalW = new JLabel();
        labelchangeDateMonth = new XFlabel();
        labelproportion = new XFlabel();
        panelproportion = new XFPanel();
        xFInputLabelproportion = new XFInputPane();
        labelproportionP = new JLabel();
        labelreceivedCapital = new XFlabel();
        panelreceivedCapital = new XFPanel();
        xFInputLabelreceivedCapital = new XFInputPane();
        labelreceivedCapitalW = new JLabel();
        labelpositionState = new XFlabel();
        labelposition = new XFlabel();
        xFInputLabelposition = new XFInputPane();
        labelpositionDateMonth = new XFlabel();
        labelstandardAffirm = new XFlabel();
        labelremark = new XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {94, 94, 111, 111, 94, 94, 94, 97, 109, 192, 35, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labela3601 ----
        labela3601.setText(bundle.getString("XFIBusinessForm.labela3601.text"));
        add(labela3601, new GridBagConstraints(0, 0, 1, 1, 18.8, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- xFComboboxOthera3601 ----
        add(xFComboboxOthera3601, new GridBagConstraints(1, 0, 2, 1, 26.1, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcreditCode ----
        labelcreditCode.setText(bundle.getString("XFIBusinessForm.labelcreditCode.text"));
        add(labelcreditCode, new GridBagConstraints(3, 0, 1, 1, 18.8, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelcreditCode, new GridBagConstraints(4, 0, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessName ----
        labelbusinessName.setText(bundle.getString("XFIBusinessForm.labelbusinessName.text"));
        add(labelbusinessName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelbusinessName, new GridBagConstraints(1, 1, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessType ----
        labelbusinessType.setText(bundle.getString("XFIBusinessForm.labelbusinessType.text"));
        add(labelbusinessType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelbusinessType, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterCapital ----
        labelregisterCapital.setText(bundle.getString("XFIBusinessForm.labelregisterCapital.text"));
        add(labelregisterCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelregisterCapital ========
        {
            panelregisterCapital.setBackground(Color.white);
            panelregisterCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelregisterCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWidths = new int[] {0, 49, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelregisterCapital.add(xFInputLabelregisterCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelregisterCapitalW ----
            labelregisterCapitalW.setText(bundle.getString("XFIBusinessForm.labelregisterCapitalW.text"));
            labelregisterCapitalW.setBackground(Color.white);
            panelregisterCapital.add(labelregisterCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelregisterCapital, new GridBagConstraints(1, 3, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterType ----
        labelregisterType.setText(bundle.getString("XFIBusinessForm.labelregisterType.text"));
        add(labelregisterType, new GridBagConstraints(3, 3, 2, 1, 21.7, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelregisterType, new GridBagConstraints(5, 3, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFIBusinessForm.labelshareholderState.text"));
        // The shareholder label and checkbox group span rows 4 to 6 (gridheight 3), beside their
        // three dependent rows: personal capital, proportion and received capital.
        add(labelshareholderState, new GridBagConstraints(0, 4, 1, 3, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(1, 4, 1, 3, 7.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFIBusinessForm.labelpersonalCapital.text"));
        add(labelpersonalCapital, new GridBagConstraints(2, 4, 1, 1, 19.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpersonalCapital ========
        {
            panelpersonalCapital.setBackground(Color.white);
            panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelpersonalCapital.setName("supplyReport.businessList.A");
            panelpersonalCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpersonalCapitalW ----
            labelpersonalCapitalW.setText(bundle.getString("XFIBusinessForm.labelpersonalCapitalW.text"));
            labelpersonalCapitalW.setBackground(Color.white);
            panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelpersonalCapital, new GridBagConstraints(3, 4, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelchangeDateMonth ----
        labelchangeDateMonth.setText(bundle.getString("XFIBusinessForm.labelchangeDateMonth.text"));
        // The change-month label and selector span rows 4 and 5, to the right of personal capital
        // and proportion.
        add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 13.8, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- customerDatePanelchangeDateMonth ----
        add(customerDatePanelchangeDateMonth, new GridBagConstraints(6, 4, 1, 2, 18.5, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFIBusinessForm.labelproportion.text"));
        add(labelproportion, new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelproportion ========
        {
            panelproportion.setBackground(Color.white);
            panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
            panelproportion.setName("supplyReport.businessList.B");
            panelproportion.setLayout(new GridBagLayout());
            ((GridBagLayout)panelproportion.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelproportion.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelproportion.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelproportion.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelproportionP ----
            labelproportionP.setText(bundle.getString("XFIBusinessForm.labelproportionP.text"));
            labelproportionP.setBackground(Color.white);
            panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelproportion, new GridBagConstraints(3, 5, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFIBusinessForm.labelreceivedCapital.text"));
        add(labelreceivedCapital, new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelreceivedCapital ========
        {
            panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelreceivedCapital.setBackground(Color.white);
            panelreceivedCapital.setName("supplyReport.businessList.C");
            panelreceivedCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelreceivedCapitalW ----
            labelreceivedCapitalW.setText(bundle.getString("XFIBusinessForm.labelreceivedCapitalW.text"));
            labelreceivedCapitalW.setBackground(Color.white);
            panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelreceivedCapital, new GridBagConstraints(3, 6, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFIBusinessForm.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFIBusinessForm.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(3, 7, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionDateMonth ----
        labelpositionDateMonth.setText(bundle.getString("XFIBusinessForm.labelpositionDateMonth.text"));
        add(labelpositionDateMonth, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- customerDatePanelpositionDateMonth ----
        add(customerDatePanelpositionDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstandardAffirm ----
        labelstandardAffirm.setText(bundle.getString("XFIBusinessForm.labelstandardAffirm.text"));
        add(labelstandardAffirm, new GridBagConstraints(0, 8, 5, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstandardAffirm, new GridBagConstraints(5, 8, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelremark ----
        labelremark.setText(bundle.getString("XFIBusinessForm.labelremark.text"));
        add(labelremark, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- xFtextArearemark ----
        add(xFtextArearemark, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The remove button sits alone in row 10 of the last column, anchored to the bottom.
        add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTH, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    /**
     * Resizes one direct child from the grid tables and the XFText.Font size, then gives it a
     * matte border. Preferred width is the sum of the spanned column widths: the combobox at gridx
     * 1 spanning 2 gets 65+205=270. Preferred height sums the spanned rowHeights, which are zero
     * for rows 0-3, 7 and 9. For children other than input panes, text panes and checkbox panels,
     * a zero height falls back to the heights table. With font size 14, the label at row 0 gets 42
     * and the capital wrapper at row 3 gets 70.
     */
    private void refreshLayoutTable(Component cop) {

        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font type widens only the first column, 230 instead of 220.
        if(JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
            layout.columnWidths = new int[]{230,65,205,150,20,120,190};
        }else {
            layout.columnWidths = new int[]{220,65,205,150,20,120,190};
        }
        // The weights equal the widths, so GridBagLayout shares any extra width in the same
        // proportions.
        layout.columnWeights = new double[] {220,65,205,150,20,120,190};
        // Rows 4, 5, 6 and 8 get fixed heights of 5, 3, 3 and 6 times the font size; the other
        // rows follow their components' preferred sizes.
        layout.rowHeights = new int[] {0,0,0,0,size*5,size*3,size*3,0,size*6,0};
        int[] heights = new int[] {size*3,size*3,size*3,size*5,size*5,size*3,size*3,size*5,size*6,size*8};
        layout.rowWeights = new double[] {0,0,0,0,0,0, 0,0,0,0};

        int width = 0;
        for(int i=0;i<layout.columnWidths.length;i++){
            if(i >= x && i < x + gridw){
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for(int i=0;i<layout.rowHeights.length;i++){
            if(i >= y && i < y + gridh){
                height += layout.rowHeights[i];
            }
        }

        if(!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel)){
            if(height == 0){
                for(int i=0;i<heights.length;i++){
                    if(i >= y && i < y + gridh){
                        height += heights[i];
                    }
                }
            }
        }
        // A size is set only when both sums are positive. The remove button at row 10 lies beyond
        // both ten-entry row tables, so its height stays 0 and it keeps its own preferred size.
        // Input panes at zero-height rows keep theirs too.
        if(width > 0 && height > 0){
            cop.setPreferredSize(new Dimension(width,height));
        }

        layout.setConstraints(cop,current);

        // xAll is 7 and yAll is 10: the grid extents that createBorder compares against to find
        // outer edges.
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;

        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);

        // setBorder is applied through a cast to each listed type; a child of any other type gets
        // no border.
        if(cop instanceof JPanel){
            ((JPanel)cop).setBorder(border);
        }else if(cop instanceof JLabel){
            ((JLabel)cop).setBorder(border);
        }else if(cop instanceof JTextField){
            ((JTextField)cop).setBorder(border);
        }else if(cop instanceof JTextArea){
            ((JTextArea)cop).setBorder(border);
        }else if(cop instanceof JComboBox){
            ((JComboBox)cop).setBorder(border);
        }else if(cop instanceof XFJTextPane){
            ((XFJTextPane)cop).setBorder(border);
        }else if(cop instanceof XFInputPane){
            ((XFInputPane)cop).setBorder(border);
        }else if(cop instanceof YearMonthDateSelector){
            ((YearMonthDateSelector)cop).setBorder(border);
        }


    }

    /**
     * Builds a 1-pixel matte border in XFTitle.Color, thickened to 2 on sides that touch the
     * grid's outer edge. The remark area (gridx 1, width 6, gridy 9, height 1, col 7, row 10) gets
     * right 2 and bottom 2. The first label at (0,0) gets top 2 and left 2. Adjacent cells each
     * draw 1 pixel, so inner seams also come out 2 pixels wide.
     */
    public Border createBorder(int xStart,int width,int yStart,int height,int col,int row){
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        if(xStart == 0){
            left = 2;
        }
        if(yStart == 0){
            top = 2;
        }
        if((xStart+width) == col){
            right = 2;
        }
        if((yStart+height) == row){
            bottom = 2;
        }
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));//设置边框
    }

    /**
     * Reads this form's model entry and re-derives the field states from it. Enabling re-enables
     * the standard-affirm group and applies the stored state codes. Disabling locks every
     * dependent field through excludeState(..., true), which keeps the values, and also locks the
     * standard-affirm group.
     */
    @Override
    public void setEnabled(boolean enabled) {

        IBusinessPojo iBusinessPojo = InputSupplyReportPojo.getInstance().getBusinessList().get(getIndex());

        if(enabled){
            updateStandardAffirmUI(false);

            excludeState(iBusinessPojo);

        }else {
            excludeState(iBusinessPojo,true);
            xFCheckboxPanelstandardAffirm.setEnabled(false);
        }

    }

    /**
     * For each shareholder-dependent capital or proportion pane that is currently disabled, sets
     * it disabled again and greys its wrapper panel, so the wrapper colour matches the pane's
     * state.
     */
    public void refreshEnabled() {
        if(!xFInputLabelpersonalCapital.isEnabled()){
            xFInputLabelpersonalCapital.setEnabled(false);
            setLabelColor(panelpersonalCapital,false);
        }
        if(!xFInputLabelproportion.isEnabled()){
            xFInputLabelproportion.setEnabled(false);
            setLabelColor(panelproportion,false);
        }
        if(!xFInputLabelreceivedCapital.isEnabled()){
            xFInputLabelreceivedCapital.setEnabled(false);
            setLabelColor(panelreceivedCapital,false);
        }
    }
}
