/*
 * Builds and drives one Swing form for a single entry of the shared report's agency business list,
 * laid out on a seven-column GridBagLayout and bound to the list element at this form's index. The
 * constructor creates the widgets, gives them dotted report keys, wires focus and mouse listeners,
 * and then sizes and borders each direct child; initData later pushes a DulyAgencyBusiness into
 * the widgets. Choosing code "0" in the shareholding or position option group disables the
 * dependent inputs and clears them in the fields and in the model, and disableNo keeps the other
 * group's "0" box off while one group holds "0". A focus-lost handler derives the proportion from
 * the two capital amounts held in the model. The remove button deletes both the form and its model
 * entry.
 */
package com.talnonor.zzbeditor.components.duly.agencybusiness;

import cn.hutool.core.util.NumberUtil;

import com.talnonor.zzbeditor.PopupMenuUtil;
import com.talnonor.zzbeditor.components.common.combobox.ComboboxUtil;
import com.talnonor.zzbeditor.components.common.combobox.PopupMenuCombobox;
import com.talnonor.zzbeditor.components.common.combobox.ReportTypeEnum;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.common.datepicker.YearMonthDateSelector;
import com.talnonor.zzbeditor.components.common.drawer.pojo.ReportFlag;
import com.talnonor.zzbeditor.components.common.drawer.utils.ReportMatterUtil;
import com.talnonor.zzbeditor.components.common.form.XFDulyDefaultForm;
import com.talnonor.zzbeditor.components.extract.XFCheckboxPanel;
import com.talnonor.zzbeditor.components.extract.XFPanel;
import com.talnonor.zzbeditor.components.extract.XFRemovePanel;
import com.talnonor.zzbeditor.components.extract.XFlabel;
import com.talnonor.zzbeditor.components.extract.XFtextArea;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.duly.pojo.DulyAgencyBusiness;
import com.talnonor.zzbeditor.listener.duly.agencybusiness.DulyAgencyBusinessFocusAdapter;
import com.talnonor.zzbeditor.listener.duly.business.DulyBusinessCheck;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.PojoUtils;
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
 * 代理经营表单
 */

public class XFDDulyagencybusinessForm extends XFDulyDefaultForm {
    /**
     * Owning container: it supplies the parent panel this form sits in, adds a blank form when the
     * last one is removed, and is asked to reset the form indexes after a removal.
     */
    private XFDDulyagencybusinessAll allPanel;
    private XFlabel labelname;
    private PopupMenuCombobox xFComboboxOtherlabelname;
    private XFlabel labelpracticeName;
    private XFInputPane xFInputLabelpracticeName;
    private XFlabel labelpracticeCode;
    private XFInputPane xFInputLabelpracticeCode;
    private XFlabel labelbusinessName;
    private XFInputPane xFInputLabelbusinessName;
    private XFlabel labelcreditCode;
    private XFInputPane xFInputLabelcreditCode;
    private XFlabel labelagencyType;
    private XFCheckboxPanel xFCheckboxPanelagencyType;
    private XFlabel labelregisterCapital;
    /**
     * Holds the register capital input together with its side label. Like the other three value
     * panels, it is a direct child of the form, so refreshLayoutTable sizes and borders the panel
     * rather than the input inside it.
     */
    private XFPanel panelregisterCapital;
    private XFInputPane xFInputLabelregisterCapital;
    private JLabel labelregisterCapitalW;
    private XFlabel labeloperationType;
    private XFCheckboxPanel xFCheckboxPaneloperationType;
    private XFlabel labelshareholderState;
    private XFCheckboxPanel xFCheckboxPanelshareholderState;
    private XFlabel labelpersonalCapital;
    private XFPanel panelpersonalCapital;
    private XFInputPane xFInputLabelpersonalCapital;
    private JLabel labelpersonalCapitalW;
    private XFlabel labelchangeDateMonth;
    /**
     * Date picker for the shareholding change date; it is enabled, disabled and cleared together
     * with the shareholding amount fields.
     */
    private CustomerDatePanel customerDatePanelchangeDateMonth;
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
    private XFlabel labelentryDateMonth;
    /**
     * Date picker for the entry date; it is cleared together with the position text when the
     * position state is switched to "0".
     */
    private CustomerDatePanel customerDatePanelentryDateMonth;
    private XFlabel labelstandardAffirm;
    private XFCheckboxPanel xFCheckboxPanelstandardAffirm;
    private XFlabel labeldetail;
    private XFJTextPane xFtextAreadetail;
    /**
     * Delete button panel; its click handler, buttonRemoveMouseClicked, is attached in
     * createUIComponents.
     */
    private XFRemovePanel buttonRemove;
    
    /**
     * Gives each input its dotted report key and a character limit. It must run after
     * initComponents, which creates the fields, and before initValidate, which passes getName()
     * into every validation adapter; the practice warning listener also switches on these names.
     * The limits are 50 for the practice name, practice code and business name, 18 for the credit
     * code, 200 for the position, 3000 for the detail, and 100 for each entry area.
     */
    public void updateName(){
        xFComboboxOtherlabelname.setName("dulyReport.dulyAgencyBusinessList.name");
        xFInputLabelpracticeName.setName("dulyReport.dulyAgencyBusinessList.practiceName");
        xFInputLabelpracticeName.getxFJTextPane().setMaxLength(50);
        xFInputLabelpracticeCode.setName("dulyReport.dulyAgencyBusinessList.practiceCode");
        xFInputLabelpracticeCode.getxFJTextPane().setMaxLength(50);
        xFInputLabelbusinessName.setName("dulyReport.dulyAgencyBusinessList.businessName");
        xFInputLabelbusinessName.getxFJTextPane().setMaxLength(50);
        xFInputLabelcreditCode.setName("dulyReport.dulyAgencyBusinessList.creditCode");
        xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);
        xFCheckboxPanelagencyType.setName("dulyReport.dulyAgencyBusinessList.agencyType");
        xFInputLabelregisterCapital.setName("dulyReport.dulyAgencyBusinessList.registerCapital");
        xFCheckboxPaneloperationType.setName("dulyReport.dulyAgencyBusinessList.operationType");
        xFCheckboxPanelshareholderState.setName("dulyReport.dulyAgencyBusinessList.shareholderState");
        xFInputLabelpersonalCapital.setName("dulyReport.dulyAgencyBusinessList.personalCapital");
        customerDatePanelchangeDateMonth.setName("dulyReport.dulyAgencyBusinessList.changeDate");
        xFInputLabelproportion.setName("dulyReport.dulyAgencyBusinessList.proportion");
        xFInputLabelreceivedCapital.setName("dulyReport.dulyAgencyBusinessList.receivedCapital");
        xFCheckboxPanelpositionState.setName("dulyReport.dulyAgencyBusinessList.positionState");
        xFInputLabelposition.setName("dulyReport.dulyAgencyBusinessList.position");
        xFInputLabelposition.getxFJTextPane().setMaxLength(200);
        customerDatePanelentryDateMonth.setName("dulyReport.dulyAgencyBusinessList.entryDate");
        xFCheckboxPanelstandardAffirm.setName("dulyReport.dulyAgencyBusinessList.standardAffirm");
        xFtextAreadetail.setName("dulyReport.dulyAgencyBusinessList.detail");
        xFtextAreadetail.setMaxLength(3000);

        // Names the first text area of each type panel with the Entry key; initData loads the
        // agencyEntry and operationEntry values into this same first area. These calls need each
        // panel to have at least one text area, while initData checks for that first.
        xFCheckboxPanelagencyType.getTextArea().get(0).setName("dulyReport.dulyAgencyBusinessList.agencyEntry");
        xFCheckboxPaneloperationType.getTextArea().get(0).setName("dulyReport.dulyAgencyBusinessList.operationEntry");
        xFCheckboxPanelagencyType.getTextArea().get(0).setMaxLength(100);
        xFCheckboxPaneloperationType.getTextArea().get(0).setMaxLength(100);
    }
    /**
     * Copies one DulyAgencyBusiness into the widgets and writes nothing back to the model. A null
     * amount shows as an empty field; otherwise the amount goes through a decimal pattern that
     * adds no trailing zeros.
     */
    public void initData(DulyAgencyBusiness pojo) {
        xFInputLabelpracticeName.setText(pojo.getPracticeName());
        xFInputLabelpracticeCode.setText(pojo.getPracticeCode());
        xFInputLabelbusinessName.setText(pojo.getBusinessName());
        xFInputLabelcreditCode.setText(pojo.getCreditCode());
        // Example: 12.5 shows as "12.5" and 3.0 as "3"; a fifth decimal is rounded away because
        // the pattern keeps at most four fraction digits.
        xFInputLabelregisterCapital.setText(pojo.getRegisterCapital()==null?"":NumberUtil.decimalFormat("#.####",pojo.getRegisterCapital()));
        xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital()==null?"":NumberUtil.decimalFormat("#.####",pojo.getPersonalCapital()));
        // The ten fraction digits here match the ten decimals that the proportion input pattern
        // admits.
        xFInputLabelproportion.setText(pojo.getProportion()==null?"":NumberUtil.decimalFormat("#.##########",pojo.getProportion()));
        xFInputLabelposition.setText(pojo.getPosition());
        xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital()==null?"":NumberUtil.decimalFormat("#.####",pojo.getReceivedCapital()));
        xFtextAreadetail.setText(pojo.getDetail());
        xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());
        // 代理类型

        xFCheckboxPanelagencyType.setSelectValue(pojo.getAgencyType());

        List<XFtextArea> agencyTypeList = xFCheckboxPanelagencyType.getTextArea();
        // The entry area is filled and enabled whichever type is selected; a null or empty text
        // area list skips this step.
        if (agencyTypeList != null && agencyTypeList.size()>0){
            agencyTypeList.get(0).setText(pojo.getAgencyEntry());
            agencyTypeList.get(0).setEnabled(true);
        }
        // 经营类型
        xFCheckboxPaneloperationType.setSelectValue(pojo.getOperationType());

        List<XFtextArea> operationTypeList = xFCheckboxPaneloperationType.getTextArea();
        if (operationTypeList != null && operationTypeList.size()>0){
            operationTypeList.get(0).setText(pojo.getOperationEntry());
            operationTypeList.get(0).setEnabled(true);
        }
        // Runs after the option panels are filled, so the dependent fields are enabled or disabled
        // from the loaded states. Because it passes init as true, nothing that was just loaded is
        // cleared. The dates are set afterward, on pickers that may now be disabled.
        excludeState(pojo);
        // A null date in the model leaves the picker as it is.
        if (pojo.getChangeDate()!=null)
            customerDatePanelchangeDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getChangeDate()));
        if (pojo.getEntryDate()!=null)
            customerDatePanelentryDateMonth.getDatePicker().setDate(PojoUtils.localDateToDate(pojo.getEntryDate()));
        // isAllBlank is true only when both spouse id and relation are null or blank, so the
        // person combobox is set as soon as either one is present; otherwise it is left as it is.
        if (!StringUtils.isAllBlank(pojo.getSpouseId(),pojo.getRelation())) {
            ComboboxUtil.setDulySpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname,pojo.getSpouseId(),pojo.getRelation(),pojo.getName());
        }
    }

    /**
     * Shortcut for the normal case, in which enablement follows the stored states.
     */
    private void excludeState(DulyAgencyBusiness pojo){
        excludeState(pojo,false);
    }
    /**
     * Sets both state panels from the pojo and enables or disables their dependent inputs. Any
     * state other than "0", null included, enables them unless no is true, which forces them off.
     * init is true on every call here, so values stay in the fields and in the model. Example:
     * shareholderState "1" with positionState "0" enables the amounts and change date but disables
     * the position text and entry date.
     */
    private void excludeState(DulyAgencyBusiness pojo,boolean no){
        // 持股状况
        xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
        if (!"0".equals(pojo.getShareholderState()) && !no)
            enabledShareholderState(true,true);
        else
            enabledShareholderState(false,true);
        // 任职状况
        xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
        if (!"0".equals(pojo.getPositionState()) && !no)
            enabledPosition(true,true);
        else
            enabledPosition(false,true);
    }

    /**
     * Build order matters. initComponents creates every widget and updateName names them. index is
     * set before initValidate hands it to the adapters and before any model-writing listener can
     * fire. The direct-child layout pass comes after the naming. The four numeric inputs lose
     * their own border because they sit inside value panels whose border refreshLayoutTable sets.
     */
    public XFDDulyagencybusinessForm(XFDDulyagencybusinessAll all,int index) {
        initComponents();
        xFInputLabelregisterCapital.setBorder(null);
        xFInputLabelpersonalCapital.setBorder(null);
        xFInputLabelproportion.setBorder(null);
        xFInputLabelreceivedCapital.setBorder(null);


        updateName();

        this.allPanel = all;
        this.index = index;
        // The same bold font key is applied to the four labels that share a panel with an amount
        // or proportion input.
        Font font = UIManager.getFont("fontHeiTiBold24");
        labelreceivedCapitalW.setFont(font);
        labelpersonalCapitalW.setFont(font);
        labelregisterCapitalW.setFont(font);
        labelproportionP.setFont(font);
        setBackground(UIManager.getColor("XFWhite.Color"));
        // Both groups of dependent inputs start enabled, with init true so nothing is cleared.
        // disableNo then runs against whatever the state panels show at this point.
        enabledShareholderState(true,true);
        enabledPosition(true,true);
        // One adapter is shared by the register capital and personal capital inputs, so leaving
        // either one recomputes the proportion from the model values, whatever the fields show.
        FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // This index is the form's current index, read when the event fires. The amounts
                // are read from the shared report model at that position, not from the text in the
                // fields.
                Double registerCapital = DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(getIndex()).getRegisterCapital();
                Double personalCapital = DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(getIndex()).getPersonalCapital();
                // 公式： 个人出资额 除以 注册资本 乘以 100 保留四位小数
                if (registerCapital != null && personalCapital != null && registerCapital.doubleValue() != 0) {
                    // Reached only when both amounts are present and the register capital is
                    // non-zero; otherwise the proportion field and model keep their old values.
                    // The quotient is rounded to four places before it is multiplied by 100, so
                    // the result carries at most two decimals. Example: personal 30 and register
                    // 70 give 0.428571…, rounded to 0.4286; times 100 that is 42.8600, stripped to
                    // 42.86.
                    BigDecimal v = new BigDecimal(personalCapital).divide(new BigDecimal(registerCapital), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100)).setScale(4, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
                    // 如果比例大于100，则为100
                    if (v.compareTo(new BigDecimal(100)) > 0) {
                        // Example: personal 150 and register 100 give 1.5000, times 100, which
                        // strips to 150; that exceeds 100 and is replaced by exactly 100.
                        v = new BigDecimal(100);
                    }
                    DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(getIndex()).setProportion(v.doubleValue());
                    xFInputLabelproportion.setEmpty();
                    // The model is updated before the field, and setEmpty clears the old text
                    // first. toPlainString matters because stripTrailingZeros can leave exponent
                    // form. Example: equal amounts give 100.0000, which strips to 1E+2 and is not
                    // above 100, so it is kept, and plain formatting prints it as "100".
                    xFInputLabelproportion.setText(v.toPlainString());
                }
            }
        };
        xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
        xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);

        // Shared by the practice name and practice code inputs. It warns, without changing the
        // text, when the trimmed value holds a separator that suggests several entries in one
        // field.
        FocusAdapter practiceFocusAdapter = new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // 填写了多个执业资格名称或执业证号时，提示用户分开填写
                Component component = e.getComponent();
                String text = "", title = "";
                // The event source's name must equal one of the two report keys; for any other
                // name, title stays empty and the check below is skipped.
                switch (component.getName()) {
                    case "dulyReport.dulyAgencyBusinessList.practiceName":
                        title = "执业资格名称";
                        text = xFInputLabelpracticeName.getText();
                        break;
                    case "dulyReport.dulyAgencyBusinessList.practiceCode":
                        title = "执业证号";
                        text = xFInputLabelpracticeCode.getText();
                        break;
                    default:
                        break;
                }
                if (StringUtils.isNotEmpty(text) && StringUtils.isNotEmpty(title)) {
                    // Because the value is trimmed first, outer spaces never trigger the warning:
                    // " A123 " passes, while "A123 B456" or "A123、B456" warns. A period counts as
                    // a separator, so "1.2" warns as well.
                    text = text.trim();
                    if (text.contains(",") || text.contains("，") ||
                            text.contains(";") || text.contains("；") ||
                            text.contains("\\") || text.contains("/") ||
                            text.contains("、") || text.contains(".") ||
                            text.contains("。") || text.contains(" ") ||
                            text.contains("\n") || text.contains("\t")) {
                        // The message takes the field name from title; the typed text is left as
                        // it was, since the trim applies only to the local copy.
                        TipsUtil.warningYellowWaOption("提示", "填写了多个" + title + "，请新增空白表将" + title + "分开填写。");
                    }
                }
            }
        };
        xFInputLabelpracticeName.getxFJTextPane().addFocusListener(practiceFocusAdapter);
        xFInputLabelpracticeCode.getxFJTextPane().addFocusListener(practiceFocusAdapter);
        // Only direct children of the form are sized and bordered; inputs nested in the value
        // panels keep the null border set above.
        for (Component cop : this.getComponents()){
            refreshLayoutTable(cop);
        }
        
        // Runs after updateName because each validation adapter receives the component's name. It
        // also runs after index is set, because the adapters receive index as an int value at this
        // moment.
        initValidate();
        updateStandardAffirmUI(false);
        // Attaches the shared popup menu to both type panels, the single-line text panes and the
        // detail pane.
        PopupMenuUtil.add(xFCheckboxPanelagencyType,
                xFCheckboxPaneloperationType,
                xFInputLabelpracticeName.getxFJTextPane(),
                xFInputLabelpracticeCode.getxFJTextPane(),
                xFInputLabelbusinessName.getxFJTextPane(),
                xFInputLabelcreditCode.getxFJTextPane(),
                xFInputLabelregisterCapital.getxFJTextPane(),
                xFInputLabelpersonalCapital.getxFJTextPane(),
                xFInputLabelreceivedCapital.getxFJTextPane(),
                xFInputLabelposition.getxFJTextPane(),
                
                xFtextAreadetail
        );
    }
    
    /**
     * Adds a validation adapter to each numeric input and to the credit code, then limits typing
     * with regular expressions. Read as whole-text patterns, the three amount patterns accept "0",
     * or up to seven digits without a leading zero, plus an optional dot and up to four digits. So
     * "0", "1234567.1234" and a half-typed "12." match, while "01" and "12345678" do not.
     */
    private void initValidate() {
        this.xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new DulyAgencyBusinessFocusAdapter(xFInputLabelregisterCapital,xFInputLabelregisterCapital.getName(),index));
        this.xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new DulyAgencyBusinessFocusAdapter(xFInputLabelpersonalCapital,xFInputLabelpersonalCapital.getName(),index));
        // The proportion pattern set further down has two alternatives: up to two digits with up
        // to ten decimals, or exactly 100. The lookahead belongs only to the first alternative. So
        // "7", "99.0123456789" and "100" match, while "100.5" and "101" do not.
        this.xFInputLabelproportion.getxFJTextPane().addFocusListener(new DulyAgencyBusinessFocusAdapter(xFInputLabelproportion,xFInputLabelproportion.getName(),index));
        this.xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new DulyAgencyBusinessFocusAdapter(xFInputLabelreceivedCapital,xFInputLabelreceivedCapital.getName(),index));
        this.xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new DulyAgencyBusinessFocusAdapter(xFInputLabelcreditCode,xFInputLabelcreditCode.getName(),index));
        // 注册资本（最多输入7位整数、4位小数）
        this.xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // 个人出资额（最多输入7位整数、4位小数）
        this.xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // 已取得收益（最多输入7位整数、4位小数）
        this.xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
        // 比例  整数2位且最高为100，小数后 允许最多输入10位
        this.xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");
        // This listener is attached to the combobox itself, unlike the others here, which sit on
        // inner text panes.
        xFComboboxOtherlabelname.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Like the proportion listener, this reads the index field when the event fires.
                DulyBusinessCheck.sameCreditCode72(index);
            }
        });
    }

    /**
     * @Description 设置label颜色
     * @Return void
     */
    private void setLabelColor(JPanel panel,boolean enabled){
        // White marks an editable value panel and the XFNoCheck color a disabled one; only the
        // background changes.
        if (enabled)
            panel.setBackground(Color.WHITE);
        else
            panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
    }
    
    
    /*
       启用或者禁用持股状况单选框 选否则禁用
        @param boolean enabled 启用或者禁用
        @return
     */
    private void enabledShareholderState(boolean enabled,boolean init){
        // Applies to the three amounts and the change date together. When enabled and init are
        // both false, it also empties the fields and nulls the matching four properties of the
        // model entry at index, so the model drops the old amounts. With init true it only toggles
        // enablement and color. disableNo runs in every case.
        xFInputLabelpersonalCapital.setEnabled(enabled);
        xFInputLabelproportion.setEnabled(enabled);
        xFInputLabelreceivedCapital.setEnabled(enabled);
        customerDatePanelchangeDateMonth.setDatePickerStatus(enabled);

        setLabelColor(panelpersonalCapital,enabled);
        setLabelColor(panelproportion,enabled);
        setLabelColor(panelreceivedCapital,enabled);
        
        if (!enabled && !init ){
            xFInputLabelpersonalCapital.setEmpty();
            xFInputLabelproportion.setEmpty();
            xFInputLabelreceivedCapital.setEmpty();
            customerDatePanelchangeDateMonth.getDatePicker().setDate(null);
            // The model is written only when the list is non-empty; the entry at index is the one
            // this form edits.
            if(DulyReportPojo.getInstance().getDulyAgencyBusinessList().size() > 0){
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setPersonalCapital(null);
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setProportion(null);
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setReceivedCapital(null);
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setChangeDate(null);
            }
            
            
        }
        disableNo();
    }

    /*
       启用或者禁用任职状况单选框 选否则禁用
        @param boolean enabled 启用或者禁用
        @return
     */
    private void enabledPosition(boolean enabled,boolean init){
        // Follows the same pattern as enabledShareholderState for the position text and entry
        // date; there are no value panels to recolor here.
        xFInputLabelposition.setEnabled(enabled);
        customerDatePanelentryDateMonth.setDatePickerStatus(enabled);
        if (!enabled && !init ){
            xFInputLabelposition.setEmpty();
            customerDatePanelentryDateMonth.getDatePicker().setDate(null);
            if(DulyReportPojo.getInstance().getDulyAgencyBusinessList().size() > 0){
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setPosition(null);
                DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(index).setEntryDate(null);
            }
        }
        disableNo();
    }

    /*
       当 持股/任职状况 选否时，禁用另一项的“否”选项，否则启用
     */
    private void disableNo(){
        // Disables the "0" box of one group while the other group has "0" selected, and re-enables
        // it otherwise. Example: clicking "0" in shareholding clears its amounts and disables the
        // position group's "0" box; picking another shareholding option enables that box again.
        // Each loop stops at the first box whose action command is "0".
        Item selectItem1 = xFCheckboxPanelpositionState.getSelectItem();
        Item selectItem2 = xFCheckboxPanelshareholderState.getSelectItem();

        if ("0".equals(selectItem1.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(false);
                    break;
                }
            }
        }else {
            List<JCheckBox> checkBox = xFCheckboxPanelshareholderState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
        if ("0".equals(selectItem2.getCode())){
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(false);
                    break;
                }
            }
        }else {
            List<JCheckBox> checkBox = xFCheckboxPanelpositionState.getCheckBox();
            for (JCheckBox box : checkBox) {
                if ("0".equals(box.getActionCommand())) {
                    box.setEnabled(true);
                    break;
                }
            }
        }
    }
    /**
     * Builds the widgets that need custom construction, including their option lists and
     * listeners; initComponents calls it first, before any plain field is created. The listeners
     * read the option panels only when clicked, so they can refer to panels assigned further down
     * this method.
     */
    private void createUIComponents() {
        xFtextAreadetail = new XFJTextPane(true);


        // Only the first status option gets the merge width and position settings; the loop leaves
        // the others as loaded.
        List<Item> normStatusList = new Item().getItemsByCode("normStatus");
        for (int i = 0; i < normStatusList.size(); i++) {
            if (i == 0) {
                normStatusList.get(i).setMergeX(4);
                normStatusList.get(i).setPositionY(i);
            }
        }
        List<Item> sfCode = Item.getSfCode();
        // Among agency types, the item with code "08" gets a merge width of 4, and each item whose
        // value is 其他 gets addText. Operation types get only the addText marking.
        List<Item> agencyTypeList = new Item().getItemsByCode("agencyType");
        for (Item item : agencyTypeList) {
            if ("08".equals(item.getCode())) {
                item.setMergeX(4);
            }
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
            }
        }
        List<Item> operationTypeList = new Item().getItemsByCode("operationType");
        for (Item item : operationTypeList) {
            if ("其他".equals(item.getValue())) {
                item.setAddText(true);
            }
        }

        // 持股/任职状况选“否”时禁用并清空相关输入项
        MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Reads the selection after the click. A null selection counts as not "0" and
                // re-enables the fields. init is false here, so picking "0" clears the values in
                // both the fields and the model.
                Item selectItem = xFCheckboxPanelshareholderState.getSelectItem();
                if (selectItem != null && "0".equals(selectItem.getCode())){
                    enabledShareholderState(false,false);
                }else {
                    enabledShareholderState(true,false);
                }
            }
        };
        MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Item selectItem = xFCheckboxPanelpositionState.getSelectItem();
                if (selectItem != null && "0".equals(selectItem.getCode())){
                    enabledPosition(false,false);
                }else {
                    enabledPosition(true,false);
                }
            }
        };

        xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList, 2, null,null, 1);
        // The same Item.getSfCode list backs both state panels, and each panel gets its own click
        // listener from above.
        xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode, 1, null,null, 1,new MouseAdapter[]{xFCheckboxPanelpositionStateListener});
        xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode, 1, null,null, 1,new MouseAdapter[]{xFCheckboxPanelshareholderStateListener});


        xFCheckboxPanelagencyType = new XFCheckboxPanel(agencyTypeList, 3, null,null, 7);

        xFCheckboxPaneloperationType = new XFCheckboxPanel(operationTypeList, 2, null,null, 6);


        xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOther(true,false, ReportTypeEnum.TIMELY_REPORT);
        buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                buttonRemoveMouseClicked(e);
            }
        });

        // Both date panels receive the report date from the shared report's basic info as it
        // stands when the form is built.
        customerDatePanelentryDateMonth = new CustomerDatePanel(null,null,PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));
        customerDatePanelchangeDateMonth = new CustomerDatePanel(null,null,PojoUtils.localDateToDate(DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate()));

    }

    /*
       删除这个窗口和所有数据
        @param MouseEvent e
        @return 
     */
    private void buttonRemoveMouseClicked(MouseEvent e) {
        // Declining the confirmation leaves both the form and the model entry untouched.
        boolean nextStep = TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?");
        if (!nextStep) {
            return;
        }
        // The component is removed first and then the model entry at this form's index; index
        // still refers to the old position here. Example: with forms at 0, 1 and 2, removing form
        // 1 leaves the entries of forms 0 and 2 at list positions 0 and 1.
        allPanel.getParentPanel().remove(this);
        DulyReportPojo.getInstance().getDulyAgencyBusinessList().remove(index);
        // 表单全部删除时
        if (allPanel.getParentPanel().getComponents().length == 0) {
            // 新添加一个表单
            allPanel.addForm(null, 0);
            // 提示信息
            ReportMatterUtil.dulyReportStateChange("dulyAgencyBusinessList", ReportFlag.NOSELECT);
        }
        // 容器重绘
        allPanel.getParentPanel().updateUI();
        // Called after the removal and after any replacement form has been added, so it sees the
        // final set of forms.
        allPanel.resetFormIndex();
        RequiredMsgUtils.refreshLeftPanel("dulyReport.dulyAgencyBusinessList.name", 0, true);
    }

    /*
       更新标准化确认选项的启用状态

       param boolean noCheckSelected 为 true 时禁用

       return
     */
    public void updateStandardAffirmUI(boolean noCheckSelected){
        // Enables the standard confirmation panel unless noCheckSelected is true; the constructor
        // and setEnabled(true) both pass false.
        if (noCheckSelected)
            xFCheckboxPanelstandardAffirm.setEnabled(false);
        else
            xFCheckboxPanelstandardAffirm.setEnabled(true);
    }


    /**
     * Creates the labels and inputs, reads their captions, and places everything on a seven-column
     * grid of rows 0 to 10, with the delete button alone in row 10. The column widths and row
     * heights set here are replaced when refreshLayoutTable runs for each child.
     */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        createUIComponents();

        // Captions come from this bundle under XFDAgencybusinessForm keys, so a missing key makes
        // getString throw a MissingResourceException and the form fails to build.
        ResourceBundle bundle = ResourceBundle.getBundle("bundles.duly.agencybusiness");
        labelname = new XFlabel();
        labelpracticeName = new XFlabel();
        xFInputLabelpracticeName = new XFInputPane();
        labelpracticeCode = new XFlabel();
        xFInputLabelpracticeCode = new XFInputPane();
        labelbusinessName = new XFlabel();
        xFInputLabelbusinessName = new XFInputPane();
        labelcreditCode = new XFlabel();
        xFInputLabelcreditCode = new XFInputPane();
        labelagencyType = new XFlabel();
        labelregisterCapital = new XFlabel();
        panelregisterCapital = new XFPanel();
        xFInputLabelregisterCapital = new XFInputPane();
        labelregisterCapitalW = new JLabel();
        labeloperationType = new XFlabel();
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
        labelentryDateMonth = new XFlabel();
        labelstandardAffirm = new XFlabel();
        labeldetail = new XFlabel();

        //======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 0, 0, 0, 0, 0, 0, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {100, 100, 129, 100, 99, 99, 99, 134, 120, 158, 35, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

        //---- labelname ----
        labelname.setText(bundle.getString("XFDAgencybusinessForm.labelname.text"));
        // Row 0 holds the person combobox across columns 1 and 2 and the practice name and code
        // pairs; only this row's constraints carry horizontal weights in the main grid.
        add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.2, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 2, 1, 13.4, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpracticeName ----
        labelpracticeName.setText(bundle.getString("XFDAgencybusinessForm.labelpracticeName.text"));
        add(labelpracticeName, new GridBagConstraints(3, 0, 1, 1, 10.6, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelpracticeName, new GridBagConstraints(4, 0, 1, 1, 17.1, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpracticeCode ----
        labelpracticeCode.setText(bundle.getString("XFDAgencybusinessForm.labelpracticeCode.text"));
        add(labelpracticeCode, new GridBagConstraints(5, 0, 1, 1, 15.6, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelpracticeCode, new GridBagConstraints(6, 0, 1, 1, 21.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelbusinessName ----
        labelbusinessName.setText(bundle.getString("XFDAgencybusinessForm.labelbusinessName.text"));
        add(labelbusinessName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelbusinessName, new GridBagConstraints(1, 1, 4, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelcreditCode ----
        labelcreditCode.setText(bundle.getString("XFDAgencybusinessForm.labelcreditCode.text"));
        add(labelcreditCode, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelcreditCode, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelagencyType ----
        labelagencyType.setText(bundle.getString("XFDAgencybusinessForm.labelagencyType.text"));
        add(labelagencyType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelagencyType, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelregisterCapital ----
        labelregisterCapital.setText(bundle.getString("XFDAgencybusinessForm.labelregisterCapital.text"));
        add(labelregisterCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelregisterCapital ========
        {
            panelregisterCapital.setBackground(Color.white);
            // This line border is replaced by the matte border from refreshLayoutTable, because
            // the panel is a direct child of the form.
            panelregisterCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelregisterCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelregisterCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelregisterCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            // The input takes the extra width with weightx 10, while the side label stays at its
            // preferred width, anchored west in the next column.
            panelregisterCapital.add(xFInputLabelregisterCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelregisterCapitalW ----
            labelregisterCapitalW.setText(bundle.getString("XFDAgencybusinessForm.labelregisterCapitalW.text"));
            labelregisterCapitalW.setBackground(Color.white);
            panelregisterCapital.add(labelregisterCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelregisterCapital, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labeloperationType ----
        labeloperationType.setText(bundle.getString("XFDAgencybusinessForm.labeloperationType.text"));
        add(labeloperationType, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPaneloperationType, new GridBagConstraints(5, 3, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelshareholderState ----
        labelshareholderState.setText(bundle.getString("XFDAgencybusinessForm.labelshareholderState.text"));
        // The shareholding label and option panel span rows 4 to 6, beside three amount rows:
        // personal capital in row 4, proportion in row 5 and received capital in row 6. The change
        // date spans rows 4 and 5.
        add(labelshareholderState, new GridBagConstraints(0, 4, 1, 3, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelshareholderState, new GridBagConstraints(1, 4, 1, 3, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpersonalCapital ----
        labelpersonalCapital.setText(bundle.getString("XFDAgencybusinessForm.labelpersonalCapital.text"));
        add(labelpersonalCapital, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelpersonalCapital ========
        {
            panelpersonalCapital.setBackground(Color.white);
            panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelpersonalCapital.setName("agencyBusinessList.A");
            panelpersonalCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelpersonalCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelpersonalCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelpersonalCapitalW ----
            labelpersonalCapitalW.setText(bundle.getString("XFDAgencybusinessForm.labelpersonalCapitalW.text"));
            labelpersonalCapitalW.setBackground(Color.white);
            panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelpersonalCapital, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelchangeDateMonth ----
        labelchangeDateMonth.setText(bundle.getString("XFDAgencybusinessForm.labelchangeDateMonth.text"));
        add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelchangeDateMonth, new GridBagConstraints(6, 4, 1, 2, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelproportion ----
        labelproportion.setText(bundle.getString("XFDAgencybusinessForm.labelproportion.text"));
        add(labelproportion, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelproportion ========
        {
            panelproportion.setBackground(Color.white);
            panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
            panelproportion.setName("agencyBusinessList.B");
            panelproportion.setLayout(new GridBagLayout());
            ((GridBagLayout)panelproportion.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelproportion.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelproportion.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelproportion.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelproportionP ----
            labelproportionP.setText(bundle.getString("XFDAgencybusinessForm.labelproportionP.text"));
            labelproportionP.setBackground(Color.white);
            panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        add(panelproportion, new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelreceivedCapital ----
        labelreceivedCapital.setText(bundle.getString("XFDAgencybusinessForm.labelreceivedCapital.text"));
        add(labelreceivedCapital, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //======== panelreceivedCapital ========
        {
            panelreceivedCapital.setBackground(Color.white);
            panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
            panelreceivedCapital.setName("agencyBusinessList.C");
            panelreceivedCapital.setLayout(new GridBagLayout());
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWidths = new int[] {0, 0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowHeights = new int[] {0, 0};
            ((GridBagLayout)panelreceivedCapital.getLayout()).columnWeights = new double[] {1.0, 1.0, 1.0E-4};
            ((GridBagLayout)panelreceivedCapital.getLayout()).rowWeights = new double[] {1.0, 1.0E-4};
            panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                new Insets(0, 0, 0, 0), 0, 0));

            //---- labelreceivedCapitalW ----
            labelreceivedCapitalW.setText(bundle.getString("XFDAgencybusinessForm.labelreceivedCapitalW.text"));
            labelreceivedCapitalW.setBackground(Color.white);
            panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                new Insets(0, 0, 0, 0), 0, 0));
        }
        // Received capital spans columns 4 to 6, wider than the other two amount panels in this
        // block.
        add(panelreceivedCapital, new GridBagConstraints(4, 6, 3, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelpositionState ----
        labelpositionState.setText(bundle.getString("XFDAgencybusinessForm.labelpositionState.text"));
        add(labelpositionState, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelposition ----
        labelposition.setText(bundle.getString("XFDAgencybusinessForm.labelposition.text"));
        add(labelposition, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFInputLabelposition, new GridBagConstraints(4, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelentryDateMonth ----
        labelentryDateMonth.setText(bundle.getString("XFDAgencybusinessForm.labelentryDateMonth.text"));
        add(labelentryDateMonth, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(customerDatePanelentryDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labelstandardAffirm ----
        labelstandardAffirm.setText(bundle.getString("XFDAgencybusinessForm.labelstandardAffirm.text"));
        // The standard confirmation label spans columns 0 to 4, and its option panel spans columns
        // 5 and 6.
        add(labelstandardAffirm, new GridBagConstraints(0, 8, 5, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFCheckboxPanelstandardAffirm, new GridBagConstraints(5, 8, 2, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));

        //---- labeldetail ----
        labeldetail.setText(bundle.getString("XFDAgencybusinessForm.labeldetail.text"));
        add(labeldetail, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        add(xFtextAreadetail, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            new Insets(0, 0, 0, 0), 0, 0));
        // The delete button is anchored to the bottom right of column 6 and stretches only
        // vertically.
        add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0,
            GridBagConstraints.SOUTHEAST, GridBagConstraints.VERTICAL,
            new Insets(0, 0, 0, 0), 0, 0));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }
    
    /**
     * 按字体大小设置组件尺寸并添加边框
     * @param cop
     */
    private void refreshLayoutTable(Component cop) {
        // Width is the sum of columnWidths over the columns the component spans. Height is the sum
        // of rowHeights over its rows, or, for a non-input component whose rows total zero, the
        // sum from the heights fallback. Example at font size 16 and the normal font type:
        // panelregisterCapital at column 1 spanning 3, row 3, is 55+85+120 = 260 wide;
        // rowHeights[3] is 0, so heights[3] = 48 gives 260×48.
        GridBagLayout layout = (GridBagLayout) getLayout();
        GridBagConstraints current = layout.getConstraints(cop);
        // 获取组件在表格中的位置
        int x = current.gridx;
        int y = current.gridy;
        int gridw = current.gridwidth;
        int gridh = current.gridheight;
        int size = UIManager.getFont("XFText.Font").getSize();
        // 设置宽高
        if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)){
            // Column widths depend on the application's font type; only columns 0, 2 and 4 differ
            // (300 or 220, 100 or 85, 130 or 110). Every call reassigns the same values.
            layout.columnWidths = new int[]{300, 55, 100, 120, 130, 140, 170};
        }else {
            layout.columnWidths = new int[]{220, 55, 85, 120, 110, 140, 170};
        }
        // The column weights copy the normal widths, so extra horizontal space is shared in those
        // proportions; all row weights are zero, so rows never grow.
        layout.columnWeights = new double[] {220, 55, 85, 120, 110, 140, 170};
        // 行高
        layout.rowHeights = new int[] {0, 0, 0, 0, size*5, size*3, size*3, 0, size*6, 0};
        // Rows 4 to 6 and 8 get fixed heights from the text font size. A row with 0 in rowHeights
        // takes its height from heights only for components that are not inputs. Both tables have
        // ten entries, so row 10, which holds the delete button, gets no height from either.
        int[] heights = new int[]{size*4, size*3, size*5, size*3, size*5, size*3, size*3, size*5, size*6, size*8};
        layout.rowWeights = new double[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // 宽
        int width = 0;
        for (int i = 0; i < layout.columnWidths.length; i++ ){
            if(i >= x && i < x + gridw){
                width += layout.columnWidths[i];
            }
        }
        int height = 0;
        for (int i = 0; i < layout.rowHeights.length; i++ ){
            if(i >= y && i < y + gridh){
                height += layout.rowHeights[i];
            }
        }
        // 当非输入类组件时，设置默认高度
        if (!(cop instanceof XFInputPane) && !(cop instanceof XFJTextPane) && !(cop instanceof XFCheckboxPanel) && height == 0) {
            // Input panes, text panes and option panels whose rows total zero get no preferred
            // size here and keep their own. Example: the practice name input in row 0 stays
            // unsized, while labelname in the same row gets 220 by size*4, or 64 at size 16.
            for (int i = 0; i < heights.length; i++ ){
                if(i >= y && i < y + gridh){
                    height += heights[i];
                }
            }
        }
        // A zero width or height leaves the component's preferred size unchanged.
        if (width > 0 && height > 0) {
            cop.setPreferredSize(new Dimension(width, height));
        }
        // 重置当前组件
        layout.setConstraints(cop, current);

        // 加边框
        int xAll = layout.columnWidths.length;
        // With 7 columns and 10 rows, borders are thicker on the right when a component ends at
        // column 6 and at the bottom when it ends at row 9.
        int yAll = layout.rowHeights.length;
        Border border = createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
        // Each branch casts to the matching type to set the border; a component that matches none
        // of these types keeps its current border.
        if (cop instanceof JPanel) {
            ((JPanel)cop).setBorder(border);
        } else if (cop instanceof JLabel) {
            ((JLabel)cop).setBorder(border);
        } else if (cop instanceof JTextField) {
            ((JTextField)cop).setBorder(border);
        } else if (cop instanceof JTextArea) {
            ((JTextArea)cop).setBorder(border);
        } else if (cop instanceof JComboBox) {
            ((JComboBox)cop).setBorder(border);
        } else if  (cop instanceof XFJTextPane) {
            ((XFJTextPane)cop).setBorder(border);
        } else if  (cop instanceof XFInputPane) {
            ((XFInputPane)cop).setBorder(border);
        } else if  (cop instanceof YearMonthDateSelector) {
            ((YearMonthDateSelector)cop).setBorder(border);
        }
    }

    // 添加边框，表格外沿加粗
    public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
        // Each side defaults to 1 pixel and becomes 2 where the cell touches the table edge.
        // Example: the detail pane at column 1 spanning 6, row 9, with col 7 and row 10, gets top
        // 1, left 1, bottom 2 and right 2; labelname at 0,0 gets top 2 and left 2.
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
        if(xStart+width == col){
            right = 2;
        }
        if(yStart+height == row){
            bottom = 2;
        }
        // The border color comes from the XFTitle.Color UI default.
        return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
    }

    @Override
    public void setEnabled(boolean enabled){
        // Reads the model entry at this form's current index, so the list must already hold it.
        // Enabling re-derives the dependent fields from the stored states. Disabling forces them
        // off through excludeState with no set to true, which keeps all values, and turns off the
        // standard confirmation panel.
        DulyAgencyBusiness agencyBusinessPojo = DulyReportPojo.getInstance().getDulyAgencyBusinessList().get(getIndex());
        if(enabled){
            updateStandardAffirmUI(false);
            excludeState(agencyBusinessPojo);
        }else{
            excludeState(agencyBusinessPojo,true);
            xFCheckboxPanelstandardAffirm.setEnabled(false);
        }
    }
}
