/*
 * Builds and drives a Swing form for one entry of the business list held by the InputReportPojo
 * singleton, and reaches that entry through the form's index. The constructor runs initComponents,
 * which first calls createUIComponents, then updateName, stores the index, adds the proportion and
 * validation listeners, and last runs refreshLayoutTable on every direct child to set preferred
 * sizes and matte borders. initData copies an IBusinessPojo into the fields. The shareholder-state
 * and position-state panels enable or disable their dependent fields. Switching one of them to "0"
 * clears those fields and nulls them in the model, and disableNo stops both panels from holding
 * "0" at once. The remove button deletes both this form and its model entry.
 */
package com.talnonor.zzbeditor.components.input.business;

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
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.business.IBusinessPojo;
import com.talnonor.zzbeditor.listener.input.business.BusinessCheck;
import com.talnonor.zzbeditor.listener.input.business.BusinessFocusAdapter;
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
 * Every model read and write in this class goes through
 * InputReportPojo.getInstance().getBusinessList() at the inherited index. An entry must exist at
 * that index whenever a listener or setEnabled fires.
 */
public class XFIBusinessForm extends XFInputDefaultForm {
    /**
     * Owner panel that holds this form. The delete handler uses its parent panel to remove this
     * form, to add a blank form when none are left, and to reset form indices.
     */
    private XFIbusinessAll allPanel;

    /**
     * Gives each input a "businessList.<field>" name and sets its length cap: credit code 18,
     * business name 100, position 200, remark 500. initValidate reads these names back through
     * getName() to build its BusinessFocusAdapters, so the constructor must call this before
     * initValidate.
     */
    public void updateName(){
        xFComboboxOthera3601.setName("businessList.a3601");
        xFInputLabelcreditCode.setName("businessList.creditCode");
        xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);

        xFInputLabelbusinessName.setName("businessList.businessName");
        xFInputLabelbusinessName.getxFJTextPane().setMaxLength(100);

        xFCheckboxPanelbusinessType.setName("businessList.businessType");

        xFInputLabelregisterCapital.setName("businessList.registerCapital");

        xFCheckboxPanelregisterType.setName("businessList.registerType");

        xFCheckboxPanelshareholderState.setName("businessList.shareholderState");

        xFInputLabelpersonalCapital.setName("businessList.personalCapital");

        customerDatePanelchangeDateMonth.setName("businessList.changeDateMonth");

        xFInputLabelproportion.setName("businessList.proportion");

        xFInputLabelreceivedCapital.setName("businessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("businessList.positionState");
        xFInputLabelposition.setName("businessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelpositionDateMonth.setName("businessList.positionDateMonth");
        xFCheckboxPanelstandardAffirm.setName("businessList.standardAffirm");

        xFtextArearemark.setName("businessList.remark");
        xFtextArearemark.setMaxLength(500);

        // Only index 0 of each type panel's text-area list is named and capped at 100 characters.
        // initData fills and enables the same first text area.
        xFCheckboxPanelregisterType.getTextArea().get(0).setName("businessList.registerEntry");
        xFCheckboxPanelbusinessType.getTextArea().get(0).setName("businessList.businessEntry");

        xFCheckboxPanelregisterType.getTextArea().get(0).setMaxLength(100);
        xFCheckboxPanelbusinessType.getTextArea().get(0).setMaxLength(100);



    }

    /**
     * Fills the fields from the pojo. Null numbers become empty text, and null dates leave the
     * pickers untouched. excludeState then sets both state panels and enables or locks their
     * dependent fields. Nothing here is written back to the model.
     */
    public void initData(IBusinessPojo pojo){
        xFInputLabelcreditCode.setText(pojo.getCreditCode());
        xFInputLabelbusinessName.setText(pojo.getBusinessName());
        // "#.####" keeps at most four decimals and drops trailing zeros, which fits the
        // four-decimal pattern that initValidate sets. For example, 1234.56789 is shown as
        // "1234.5679" and 100.0 as "100".
        xFInputLabelregisterCapital.setText(pojo.getRegisterCapital()==null?"":
                NumberUtil.decimalFormat("#.####",pojo.getRegisterCapital()));
        xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital()==null?"":
                NumberUtil.decimalFormat("#.####",pojo.getPersonalCapital()));
        // The proportion gets up to ten decimals, matching the \d{0,10} fraction allowed by its
        // input pattern.
        xFInputLabelproportion.setText(pojo.getProportion()==null?"":
                NumberUtil.decimalFormat("#.##########",pojo.getProportion()));
        xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital()==null?"":
                NumberUtil.decimalFormat("#.####",pojo.getReceivedCapital()));

        xFInputLabelposition.setText(pojo.getPosition());

        xFtextArearemark.setText(pojo.getRemark());

        // The free-text entry is written only when the panel has at least one text area, and that
        // area is then enabled whatever option is selected.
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

        //标准认定
        xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());

        // Runs after the plain fields are filled. It selects the shareholder and position states
        // and calls the enable methods with init true, so the values just set are kept even when a
        // state is "0".
        excludeState(pojo);

        if(pojo.getChangeDateMonth() != null) {
            customerDatePanelchangeDateMonth.setText(DateUtils.toDateCN(pojo.getChangeDateMonth()));
        }
        if(pojo.getPositionDateMonth() != null) {
            customerDatePanelpositionDateMonth.setText(DateUtils.toDateCN(pojo.getPositionDateMonth()));
        }

        // The spouse combobox is set only when spouseId or a3604a is non-blank. If both are blank,
        // it keeps the selection that createUIComponents gave it.
        if(!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getA3604a())){
            ComboboxUtil.setSpouseComboboxOtherSelectedItem(xFComboboxOthera3601,pojo.getSpouseId(),pojo.getA3604a(),pojo.getA3601());
        }
    }

    /**
     * 排除非法状态
     * @param pojo
     */
    private void excludeState(IBusinessPojo pojo){
        // Passes false, so each field group follows the pojo's own state codes.
        excludeState(pojo,false);
    }

    /**
     * When no is true, both groups are locked whatever the pojo holds. Because init is passed as
     * true, no field is emptied and no model value is nulled. setEnabled(false) relies on this to
     * lock the form without losing data.
     */
    private void excludeState(IBusinessPojo pojo, boolean no){
        xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
        if("0".equals(pojo.getShareholderState()) || no){
            enabledShareholderState(false,true);
        }else{
            enabledShareholderState(true,true);
        }
        xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
        if("0".equals(pojo.getPositionState()) || no){
            enabledPosition(false,true);
        }else {
            enabledPosition(true,true);
        }
    }

    /**
     * The index must be stored before initValidate runs, because the BusinessFocusAdapters receive
     * the index value at the moment they are built.
     */
    public XFIBusinessForm(XFIbusinessAll allPanel, int index) {

        initComponents();

        // These four inputs sit inside their XFPanel wrappers and are not direct children of the
        // form. The border loop at the end of this constructor therefore never reaches them.
        xFInputLabelregisterCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);

        updateName();

        this.allPanel = allPanel;
        this.index = index;

        Font font= UIManager.getFont("XFRemind.Font");

        labelregisterCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelreceivedCapitalW.setFont(font);
        labelproportionP.setFont(font);

        setBackground(UIManager.getColor("XFWhite.Color"));

        // Starts with both groups enabled. init=true means nothing is cleared, but disableNo still
        // runs and reads the current selection of both state panels.
        enabledShareholderState(true,true);

        enabledPosition(true,true);

        // Shared by the registered-capital and personal-capital inputs, so leaving either one
        // recomputes the proportion.
        FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                // The form's current index is read when focus is lost, so later index changes
                // reach it. Both capitals are read from the model entry, not from the text panes.
                Double registerCapital = InputReportPojo.getInstance().getBusinessList().get(getIndex()).getRegisterCapital();

                Double personalCapital = InputReportPojo.getInstance().getBusinessList().get(getIndex()).getPersonalCapital();
                // a zero registered capital gives no proportion
                if(registerCapital != null && personalCapital != null && registerCapital.doubleValue() != 0){
                    // Divides to four decimal places first, then multiplies by 100, so the result
                    // has at most two decimals. For example, 30 / 120 gives 0.2500, then 25.0000,
                    // which strips to 25. Likewise 1 / 3 gives 0.3333, which becomes 33.33.
                    BigDecimal v = new BigDecimal(personalCapital).divide(new BigDecimal(registerCapital),4,RoundingMode.HALF_UP).multiply(new BigDecimal(100)).setScale(4,RoundingMode.HALF_UP).stripTrailingZeros();
                    // A personal capital larger than the registered capital is capped at 100. For
                    // example, 150 / 100 gives 150, which is stored as 100.
                    if(v.compareTo(new BigDecimal(100)) > 0){
                        v = new BigDecimal(100);
                    }
                    InputReportPojo.getInstance().getBusinessList().get(getIndex()).setProportion(v.doubleValue());
                    // stripTrailingZeros can leave an exponent form, as when 50.0000 becomes 5E+1.
                    // toPlainString turns it back into "50" for display.
                    xFInputLabelproportion.setEmpty();
                    xFInputLabelproportion.setText(v.toPlainString());
                }

            }
        };

        // Each of these panes also gets its own BusinessFocusAdapter from initValidate. Both
        // listeners run on the same focus loss.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);

        initValidate();

        // The standard-affirm panel starts enabled. setEnabled and other callers can lock it later
        // through updateStandardAffirmUI or directly.
        updateStandardAffirmUI(false);

        // Only direct children are visited. Components inside the capital and proportion wrappers
        // keep their own sizes and borders.
        for (Component cop : getComponents()) {
            refreshLayoutTable(cop);
        }

        // Adds the popup menu to the two type panels, the text inputs and the remark pane. The
        // state panels, date pickers and combobox are not included.
        PopupMenuUtil.add(xFCheckboxPanelbusinessType,xFCheckboxPanelregisterType,
                xFInputLabelcreditCode.getxFJTextPane(),xFInputLabelbusinessName.getxFJTextPane(),
                xFInputLabelregisterCapital.getxFJTextPane(),xFInputLabelpersonalCapital.getxFJTextPane(),
                xFInputLabelreceivedCapital.getxFJTextPane(),xFInputLabelposition.getxFJTextPane(),
                xFtextArearemark
        );

    }

    private void initValidate(){

        // The index is passed as an int value. These adapters keep the index the form had when
        // they were built, while the two anonymous listeners read the field each time they fire.
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelregisterCapital,xFInputLabelproportion,
                xFInputLabelregisterCapital.getName(),index));
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelpersonalCapital,xFInputLabelproportion,
                xFInputLabelpersonalCapital.getName(),index));
        xFInputLabelproportion.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelproportion,
                xFInputLabelproportion.getName(),index));
        xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelreceivedCapital,
                xFInputLabelreceivedCapital.getName(),index));
        xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new BusinessFocusAdapter(xFInputLabelcreditCode,
                xFInputLabelcreditCode.getName(),index));



        // This pattern accepts 0 or a number of up to seven digits without a leading zero,
        // optionally followed by a dot and up to four decimals. So "1234567.1234" and "12." fit,
        // while "01" and "12345678" do not.
        xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");

        xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // This pattern accepts one or two integer digits with up to ten decimals, or exactly
        // "100". So "99.5" fits, while "100.0" and "150" do not.
        xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");

        xFComboboxOthera3601.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Like the proportion listener, this reads the index field when focus is lost,
                // so it follows later index changes.
                BusinessCheck.sameCreditCode19(index);
            }
        });

    }

    /**
     * Disabled wrappers take the "XFNoCheck.Color" background from UIManager, while enabled ones
     * are plain white.
     */
    private void setLabelColor(JPanel panel,boolean enabled){
        if(enabled)
            panel.setBackground(Color.WHITE);
        else{
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
        }
    }

    /**
     * Enables or disables the personal-capital, proportion and received-capital inputs, the
     * change-date picker and the three wrapper backgrounds. When init is false and the group is
     * being disabled, it also clears those inputs and nulls the matching model fields.
     */
    private void enabledShareholderState(boolean enabled, boolean init) {
        xFInputLabelpersonalCapital.setEnabled(enabled);
        xFInputLabelproportion.setEnabled(enabled);
        xFInputLabelreceivedCapital.setEnabled(enabled);
        customerDatePanelchangeDateMonth.setEnabled(enabled);

        setLabelColor(panelpersonalCapital,enabled);
        setLabelColor(panelproportion,enabled);
        setLabelColor(panelreceivedCapital,enabled);

        // Clearing happens only on a user switch, when init is false. Initial loading and
        // setEnabled pass true, so stored values survive a locked state.
        if(!enabled && !init) {
            xFInputLabelpersonalCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelreceivedCapital.setEmpty();
            customerDatePanelchangeDateMonth.setText(null);
            // The size check only guards an empty list. The entry is still taken at index, so
            // index must be within the list.
            if(InputReportPojo.getInstance().getBusinessList().size() > 0){
                InputReportPojo.getInstance().getBusinessList().get(index).setPersonalCapital(null);
                InputReportPojo.getInstance().getBusinessList().get(index).setProportion(null);
                InputReportPojo.getInstance().getBusinessList().get(index).setReceivedCapital(null);
                InputReportPojo.getInstance().getBusinessList().get(index).setChangeDateMonth(null);
            }
        }

        // Runs on every call, including enabling, so the cross-lock between the two state panels
        // follows the latest selection.
        disableNo();

    }

    /**
     * Cross-locks the "0" option. While position state has code "0" selected, the shareholder
     * panel's "0" checkbox is disabled, and the reverse also holds. Each loop changes only the
     * first checkbox whose action command is "0". For example, selecting "0" for the shareholder
     * state greys out "0" in the position panel until the shareholder state changes.
     */
    private void disableNo() {
        Item selectItem1 = xFCheckboxPanelpositionState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();
        // Reads getCode() on both selected items directly, so both panels must return an item
        // here. The constructor reaches this method during its enable calls.
        if("0".equals(selectItem1.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())){
                    box.setEnabled(false);
                    break;
                }
            }

        }else{
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if("0".equals(box.getActionCommand())) {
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
                if("0".equals(box.getActionCommand())) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }

    /**
     * Mirrors enabledShareholderState for the position input and position-date picker. It has no
     * wrapper panel, so no background is changed. When init is false and the group is being
     * disabled, it clears the inputs and nulls position and positionDateMonth in the model entry.
     */
    private void enabledPosition(boolean enabled,boolean init) {
            xFInputLabelposition.setEnabled(enabled);
            customerDatePanelpositionDateMonth.setEnabled(enabled);

        if(!enabled && !init) {
            xFInputLabelposition.setEmpty();

            customerDatePanelpositionDateMonth.setText(null);

            if(InputReportPojo.getInstance().getBusinessList().size() >0){
                InputReportPojo.getInstance().getBusinessList().get(index).setPosition(null);
                InputReportPojo.getInstance().getBusinessList().get(index).setPositionDateMonth(null);
            }

        }
        disableNo();
    }

    /**
     * Creates the custom components before initComponents adds them to the layout. initComponents
     * calls this first so none of the fields it places is still null.
     */
    private void createUIComponents() {
        xFtextArearemark = new XFJTextPane(true);
        // Only the first normStatus item is changed: it gets merge width 4 at position row 0. The
        // loop does nothing for any later index.
        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        for(int i = 0; i < normStatusList.size(); i++){
            if(i == 0){
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }

        // The same sfCode list instance backs both the position-state and shareholder-state
        // panels.
        List<Item> sfCode = Item.getSfCode();

        // The first two regType items get merge width 4 on rows 0 and 1. The item whose value is
        // "其他" also gets merge width 4 and has addText set.
        List<Item> regTypeList = new Item().getItemsByCode("regType");
        for(int i = 0; i < regTypeList.size(); i++){
            Item item = regTypeList.get(i);
            if(i == 0 ||i == 1){
                item.setMergeX(4);
                item.setPositionY(i);
            }
             if("其他".equals(item.getValue())){
                item.setAddText(true);
                item.setMergeX(4);
            }
        }

        // In bizType, only the item valued "其他" is changed: it has addText set and gets merge
        // width 6.
        List<Item> bizTypeList = new Item().getItemsByCode("bizType");
        for(int i = 0; i < bizTypeList.size(); i++){
            Item item = bizTypeList.get(i);
            if("其他".equals(item.getValue())){
                item.setAddText(true);
                item.setMergeX(6);
            }
        }


        // Reacts only when isNoCheck() is true. A selected code of "0" disables the group and
        // clears its values. Any other selection, or no selection at all, enables it again.
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if(xFCheckboxPanelshareholderState.isNoCheck()) {
                    Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                    if (selectItem != null && "0".equals(selectItem.getCode())) {
                        enabledShareholderState(false, false);
                    } else {
                        enabledShareholderState(true, false);
                    }
                }
            }
        };

        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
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


        // The integer arguments 1, 1, 7 and 10 are passed to XFCheckboxPanel as they stand. Only
        // the two state panels receive click listeners.
        xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList,2,
                null,null, 1);
        xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode,1,
         null,null,Integer.valueOf(1),new MouseAdapter[]{xFCheckboxPanelpositionStateListener});
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode,1,
         null,null,Integer.valueOf(1),new MouseAdapter[]{xFCheckboxPanelshareholderStateListener});

        xFCheckboxPanelregisterType = new XFCheckboxPanel(regTypeList,2,null,
                null,7);

        xFCheckboxPanelbusinessType = new XFCheckboxPanel(bizTypeList,3,null,
                null,10);

        // This combobox also has a focus-lost listener, added in initValidate, that calls
        // BusinessCheck.sameCreditCode19.
        xFComboboxOthera3601 = ComboboxUtil.createSpouseXFComboboxOther(true,false, "");
        xFComboboxOthera3601.getOtherTextPane().setPlaceholderText("请填写其他姓名");

        // The remove panel's click goes straight to buttonRemoveMouseClicked, which asks for
        // confirmation before anything is deleted.
        buttonRemove = new XFRemovePanel("删除此表",new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonRemoveMouseClicked(e);
            }
        });
        // Each month picker gets its own settings object and veto policy, both built from the
        // basic info's report date. The report date is read once, here, when the form is created.
        YearMonthDatePickerSettings settings = new YearMonthDatePickerSettings();
        customerDatePanelchangeDateMonth = new YearMonthDateSelector(settings);
        settings.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));

        YearMonthDatePickerSettings settings1 = new YearMonthDatePickerSettings();
        customerDatePanelpositionDateMonth = new YearMonthDateSelector(settings1);
        settings1.setVetoPolicy(new YearMonthReportVetoPolicy(InputReportPojo.getInstance().getBasicinfo().getReportDate()));


    }

    /**
     * Deletes this form only after the warning dialog returns true. The component and the list
     * entry at index are both removed.
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        boolean b = TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?");
        if(!b){
            return;
        }

        // Taken out of the parent panel first, so the emptiness check below counts only the
        // remaining forms.
        allPanel.getParentPanel().remove(this);

        // Removing from the list shifts every later entry down by one. For example, deleting index
        // 1 of three entries moves the old entry 2 to index 1. resetFormIndex is called after this
        // step.
        InputReportPojo.getInstance().getBusinessList().remove(index);
        // addForm(null, 0) is called only when the parent panel has no components left after the
        // removal.
        if(allPanel.getParentPanel().getComponents().length == 0){
            allPanel.addForm(null, 0);
        }
        allPanel.getParentPanel().updateUI();

        allPanel.resetFormIndex();
        RequiredMsgUtils.refreshLeftPanel("businessList.a3601", 0, true);
    }

    /**
     * Enables the standard-affirm panel when the argument is false and disables it when true.
     */
    public void updateStandardAffirmUI(boolean noCheckSelected){
        if(noCheckSelected){
            xFCheckboxPanelstandardAffirm.setEnabled(false);
        }else{
            xFCheckboxPanelstandardAffirm.setEnabled(true);
        }
    }



    /**
     * Builds the fixed grid of labels and inputs. The columnWidths, rowHeights and weights set on
     * the outer layout here are overwritten by refreshLayoutTable, which the constructor runs for
     * each direct child after this method returns.
     */
    private void initComponents() {
        // Must run first, because the combobox, checkbox panels, date pickers, remark pane and
        // remove panel are created there and added below.
        createUIComponents();
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.business");
        labela3601 = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelcreditCode = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFInputLabelcreditCode = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelbusinessName = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFInputLabelbusinessName = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelbusinessType = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelregisterCapital = new com.talnonor.zzbeditor.components.extract.XFlabel();
        panelregisterCapital = new com.talnonor.zzbeditor.components.extract.XFPanel();
        xFInputLabelregisterCapital = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelregisterCapitalW = new JLabel();
        labelregisterType = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelshareholderState = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelpersonalCapital = new com.talnonor.zzbeditor.components.extract.XFlabel();
        panelpersonalCapital = new com.talnonor.zzbeditor.components.extract.XFPanel();
        xFInputLabelpersonalCapital = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelpersonalCapitalW = new JLabel();
        labelchangeDateMonth = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelproportion = new com.talnonor.zzbeditor.components.extract.XFlabel();
        panelproportion = new com.talnonor.zzbeditor.components.extract.XFPanel();
        xFInputLabelproportion = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelproportionP = new JLabel();
        labelreceivedCapital = new com.talnonor.zzbeditor.components.extract.XFlabel();
        panelreceivedCapital = new com.talnonor.zzbeditor.components.extract.XFPanel();
        xFInputLabelreceivedCapital = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelreceivedCapitalW = new JLabel();
        labelpositionState = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelposition = new com.talnonor.zzbeditor.components.extract.XFlabel();
        xFInputLabelposition = new com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane();
        labelpositionDateMonth = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelstandardAffirm = new com.talnonor.zzbeditor.components.extract.XFlabel();
        labelremark = new com.talnonor.zzbeditor.components.extract.XFlabel();

        //======== this ========
        setBackground(Color.white);
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {94, 94, 111, 111, 94, 94, 94, 97, 109, 192, 35, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labela3601 ----
        labela3601.setText(bundle.getString("XFIBusinessForm.labela3601.text"));
        // Grid row 0 holds the a3601 label in column 0, the combobox across columns 1 to 2, and
        // the credit code across columns 4 to 6.
        add(labela3601, new GridBagConstraints(0, 0, 1, 1, 18.8, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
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
        // The registered-capital wrapper spans columns 1 to 2 of row 3. The register-type label
        // and panel take columns 3 to 6.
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
        // The shareholder-state label and panel span rows 4 to 6. The personal-capital, proportion
        // and received-capital rows sit beside them in columns 2 onward.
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
            panelpersonalCapital.setName("businessList.A");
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
        // The change-date label and picker span rows 4 to 5 in columns 5 to 6, next to the
        // personal-capital and proportion rows.
        add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 13.8, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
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
            panelproportion.setName("businessList.B");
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
            panelreceivedCapital.setName("businessList.C");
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
        // The received-capital wrapper spans columns 3 to 6 because no date picker shares row 6.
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
        add(customerDatePanelpositionDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstandardAffirm ----
        labelstandardAffirm.setText(bundle.getString("XFIBusinessForm.labelstandardAffirm.text"));
        // The standard-affirm label spans columns 0 to 4 and its panel spans columns 5 to 6 of row
        // 8.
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
        add(xFtextArearemark, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The remove panel is placed in row 10. This is beyond the ten rowHeights entries that
        // refreshLayoutTable sets, so it gets no preferred height there.
        add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0,
            GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Sets the preferred size of one direct child and gives it a matte border. The width is the
     * sum of columnWidths over the columns it spans. The height is the sum of rowHeights over its
     * rows, with a fallback table used when that sum is zero. It reassigns the outer layout arrays
     * on every call, so all children see the same values.
     */
    private void refreshLayoutTable(Component cop) {
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        //当前列坐标x，行坐标y
        int x = current.gridx;
        int y = current.gridy;
        //横向合并cell数，纵向合并数
        int gridw = current.gridwidth;
        int gridh = current.gridheight;

        // Row sizes scale with the "XFText.Font" size. For example, a 14-point font makes rows 4
        // and 8 preferred heights of 70 and 84.
        int size = UIManager.getFont("XFText.Font").getSize();
        // The big font type widens only column 0, from 220 to 230.
        if(JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
            layout.columnWidths = new int[] {230, 65, 205, 150, 20, 120, 190};
        }else{
            layout.columnWidths = new int[] {220, 65, 205, 150, 20, 120, 190};
        }
        layout.columnWeights = new double[] {220.0, 65.0, 205.0, 150.0, 20.0,120.0,190.0};
        // Rows 0 to 3, 7 and 9 are given 0 here, so components in those rows get their height from
        // the heights table below instead.
        layout.rowHeights = new int[] {0, 0, 0, 0, size * 5,size * 3,size * 3,0,size * 6,0};
        int[] heights = {size * 3, size * 3, size * 3,
                size * 5, size * 5, size * 3, size * 3,
                size * 5, size * 6, size * 8};


        layout.rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0,0.0,0.0,0.0,0.0,0.0};
        //设置label宽度为该cell所跨列宽度之和
        //内部的计数均从0开始
        int width = 0;
        // Example: the business-name input at x=1 spanning 6 columns gets 65+205+150+20+120+190 =
        // 750. The a3601 label at x=0 gets 220, or 230 with the big font.
        for(int i = 0; i < layout.columnWidths.length; i++){
            if(i >= x && i < (x + gridw)){
                width += layout.columnWidths[i];
            }
        }
        //如果需要固定高度
        //效果同上
        int height = 0;
        for(int i = 0; i < layout.rowHeights.length; i++){
            if(i >= y && i < (y + gridh)) {
                height += layout.rowHeights[i];
            }
        }

        // The fallback applies only to components that are not XFInputPane, XFJTextPane or
        // XFCheckboxPanel and whose row sum was zero. For example, with size 14 the a3601 label in
        // row 0 gets heights[0] = 42, for a preferred size of 220 by 42. An input pane in row 0
        // keeps height 0.
        if(!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && height == 0){
            for(int i = 0; i < heights.length; i++){
                if(i >= y && !(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) ) {
                    if (i < (y + gridh)) {
                        height += heights[i];
                    }
                }
            }
        }

        // A preferred size is set only when both sums are positive. Input panes in zero-height
        // rows and the remove panel in row 10 keep the size they already had.
        if(width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        layout.setConstraints(cop, current);
        //内部数组的长度为layout column 数纵向，行数横向
        int xAll = layout.columnWidths.length;
        int yAll = layout.rowHeights.length;
        // Uses the freshly set array lengths, 7 columns and 10 rows, so only cells that reach
        // column 6 or row 9 get the thicker right or bottom edge.
        Border border = createBorder(current.gridx, current.gridwidth,current.gridy, current.gridheight, xAll, yAll);

        // Only components of the listed types receive the border. Any other child keeps the border
        // it already has.
        if(cop instanceof JPanel){
            ((JPanel) cop).setBorder(border);
        }else if(cop instanceof JLabel){
            ((JLabel) cop).setBorder(border);
        }else if(cop instanceof JTextField){
            ((JTextField) cop).setBorder(border);
        }else if(cop instanceof JTextArea){
            ((JTextArea) cop).setBorder(border);
        }else if(cop instanceof JComboBox){
            ((JComboBox) cop).setBorder(border);
        }else if(cop instanceof XFJTextPane){
            ((XFJTextPane) cop).setBorder(border);
        }else if(cop instanceof XFInputPane){
            ((XFInputPane) cop).setBorder(border);
        }else if(cop instanceof YearMonthDateSelector){
            ((YearMonthDateSelector) cop).setBorder(border);
        }

    }

    /**
     * Builds a matte border in the "XFTitle.Color" from UIManager. Edges on the outside of the
     * grid are 2 pixels wide and inner edges are 1 pixel wide.
     */
    public Border createBorder(int xStart,int width,int yStart,int height,int col, int row){
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        //线从外部开始 相邻两个组件前一个组件从右下开始后一个组件左上开始 则可能会出现四条边线粗细不一致的问题
        if(xStart == 0){
            // Example: a cell at xStart 0 spanning 1 of 7 columns gets left 2 and right 1. A cell
            // at xStart 6 spanning 1 gets right 2, because 6 + 1 equals col.
            left = 2;
        }
        if(yStart == 0){
            top = 2;
        }
        if(xStart + width == col){
            right = 2;
        }
        // The same rule applies to rows. A cell at row 9 with height 1 and a row count of 10 gets
        // a bottom edge of 2.
        if(yStart + height == row){
            bottom = 2;
        }

        return BorderFactory.createMatteBorder(top,left,bottom,right, UIManager.getColor("XFTitle.Color"));
    }

    /**
     * Does not call super.setEnabled. Instead it toggles the dependent field groups and the
     * standard-affirm panel, driven by the model entry at the current index, which must exist.
     */
    @Override
    public void setEnabled(boolean enabled) {
        IBusinessPojo iBusinessPojo = InputReportPojo.getInstance().getBusinessList().get(getIndex());
        if(enabled){
            updateStandardAffirmUI(false);
            // Restores the enabled state from the pojo's stored state codes, so groups whose state
            // is "0" stay locked.
            excludeState(iBusinessPojo);
        }else{
            // Locks both groups with init=true, so their values stay in the fields and in the
            // model.
            excludeState(iBusinessPojo,true);
            xFCheckboxPanelstandardAffirm.setEnabled(false);
        }
    }

    private com.talnonor.zzbeditor.components.extract.XFlabel labela3601;
    /**
     * Spouse combobox created by ComboboxUtil. initData sets its selection from the spouse id,
     * a3604a and a3601, and losing focus triggers the credit-code check.
     */
    private PopupMenuCombobox xFComboboxOthera3601;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelcreditCode;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelcreditCode;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelbusinessName;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelbusinessName;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelbusinessType;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel xFCheckboxPanelbusinessType;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelregisterCapital;
    private com.talnonor.zzbeditor.components.extract.XFPanel panelregisterCapital;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelregisterCapital;
    private JLabel labelregisterCapitalW;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelregisterType;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel xFCheckboxPanelregisterType;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelshareholderState;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel xFCheckboxPanelshareholderState;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelpersonalCapital;
    private com.talnonor.zzbeditor.components.extract.XFPanel panelpersonalCapital;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelchangeDateMonth;
    /**
     * Month picker whose veto policy is tied to the report date. It is cleared and disabled
     * together with the shareholder-state group.
     */
    private YearMonthDateSelector customerDatePanelchangeDateMonth;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelproportion;
    private com.talnonor.zzbeditor.components.extract.XFPanel panelproportion;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelproportion;
    private JLabel labelproportionP;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelreceivedCapital;
    private com.talnonor.zzbeditor.components.extract.XFPanel panelreceivedCapital;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelreceivedCapital;
    private JLabel labelreceivedCapitalW;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelpositionState;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel xFCheckboxPanelpositionState;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelposition;
    private com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane xFInputLabelposition;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelpositionDateMonth;
    /**
     * Month picker cleared and disabled together with the position group. It shares no settings
     * object with the change-date picker.
     */
    private YearMonthDateSelector customerDatePanelpositionDateMonth;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelstandardAffirm;
    private com.talnonor.zzbeditor.components.extract.XFCheckboxPanel xFCheckboxPanelstandardAffirm;
    private com.talnonor.zzbeditor.components.extract.XFlabel labelremark;
    /**
     * The remark pane is capped at 500 characters in updateName and is included in the popup-menu
     * registration.
     */
    private XFJTextPane xFtextArearemark;
    /**
     * Panel placed at row 10, column 6. Its click runs the confirmed delete of this form and its
     * model entry.
     */
    private XFRemovePanel buttonRemove;

}
