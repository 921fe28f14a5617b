/*
 * Builds and runs a Swing form for one agency business entry of the supply report, kept in step
 * with the row at the form's index in the agencyBusinessList of the InputSupplyReportPojo
 * singleton. The constructor calls initComponents, which starts with createUIComponents. It then
 * names fields in updateName, wires focus listeners, sizes and borders each direct child in
 * refreshLayoutTable, and adds validators in initValidate, which reads the names set earlier.
 * initData copies a stored row into the widgets. Two yes/no panels gate dependent fields:
 * selecting code "0" disables those fields and clears them in both the form and the stored row,
 * and disableNo greys out the other panel's "0" box while one panel has "0" selected.
 */
package com.talnonor.zzbeditor.components.supply.agencybusiness;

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
import com.talnonor.zzbeditor.entity.input.agencybusiness.IAgencyBusinessPojo;
import com.talnonor.zzbeditor.listener.supply.agencybusiness.AgencyBusinessFocusAdapter;
import com.talnonor.zzbeditor.listener.supply.business.BusinessCheck;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.FontTypeEnums;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.TipsUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
 * Each instance is one entry inside the container passed as allPanel. It uses the inherited index,
 * read directly and through getIndex, to find its row in the shared list.
 */
public class XFSAgencybusinessForm extends XFInputDefaultForm {


        /**
         * Each setName gives a dotted key, and initValidate passes these keys to
         * AgencyBusinessFocusAdapter through getName, so this method has to run before
         * initValidate. The lengths cap what each pane accepts, for example 18 characters for the
         * credit code and 500 for the detail area.
         */
        public void updateName() {
                //对应的字段名称；
                xFComboboxOtherlabelname.setName("supplyReport.agencyBusinessList.name");
                xFInputLabelpracticeName.setName("supplyReport.agencyBusinessList.practiceName");
                xFInputLabelpracticeName.getxFJTextPane().setMaxLength(50);
                xFInputLabelpracticeCode.setName("supplyReport.agencyBusinessList.practiceCode");
                xFInputLabelpracticeCode.getxFJTextPane().setMaxLength(50);
                xFInputLabelbusinessName.setName("supplyReport.agencyBusinessList.businessName");
                xFInputLabelbusinessName.getxFJTextPane().setMaxLength(50);
                xFInputLabelcreditCode.setName("supplyReport.agencyBusinessList.creditCode");
                xFInputLabelcreditCode.getxFJTextPane().setMaxLength(18);
                xFCheckboxPanelagencyType.setName("supplyReport.agencyBusinessList.agencyType");
                xFInputLabelregisterCapital.setName("supplyReport.agencyBusinessList.registerCapital");
                xFCheckboxPaneloperationType.setName("supplyReport.agencyBusinessList.operationType");
                xFCheckboxPanelshareholderState.setName("supplyReport.agencyBusinessList.shareholderState");
                xFInputLabelpersonalCapital.setName("supplyReport.agencyBusinessList.personalCapital");
                customerDatePanelchangeDateMonth.setName("supplyReport.agencyBusinessList.changeDateMonth");
                xFInputLabelproportion.setName("supplyReport.agencyBusinessList.proportion");
                xFInputLabelreceivedCapital.setName("supplyReport.agencyBusinessList.receivedCapital");
                xFCheckboxPanelpositionState.setName("supplyReport.agencyBusinessList.positionState");
                xFInputLabelposition.setName("supplyReport.agencyBusinessList.position");
                xFInputLabelposition.getxFJTextPane().setMaxLength(200);
                customerDatePanelentryDateMonth.setName("supplyReport.agencyBusinessList.entryDateMonth");
                xFCheckboxPanelstandardAffirm.setName("supplyReport.agencyBusinessList.standardAffirm");
                xFtextAreadetail.setName("supplyReport.agencyBusinessList.detail");
                xFtextAreadetail.setMaxLength(500);
                // get(0) needs each of the two panels to hold at least one text area, or the List
                // contract makes it throw IndexOutOfBoundsException. createUIComponents marks the
                // items whose value is 其他 with setAddText(true).
                xFCheckboxPanelagencyType.getTextArea().get(0).setName("supplyReport.agencyBusinessList.agencyEntry");
                xFCheckboxPaneloperationType.getTextArea().get(0).setName("supplyReport.agencyBusinessList.operationEntry");
                xFCheckboxPanelagencyType.getTextArea().get(0).setMaxLength(100);
                xFCheckboxPaneloperationType.getTextArea().get(0).setMaxLength(100);
        }

        /**
         * Copies one stored row into the widgets. Null numbers give an empty field, null months
         * leave the selectors as they were, and the name combobox is touched only when spouseId or
         * relation is non-blank. Checkbox selections are set before their text areas are filled.
         * excludeState runs with init set to true, so loading never clears a field or a stored
         * value.
         */
        public void initData(IAgencyBusinessPojo pojo) {
                xFInputLabelpracticeName.setText(pojo.getPracticeName());
                xFInputLabelpracticeCode.setText(pojo.getPracticeCode());
                xFInputLabelbusinessName.setText(pojo.getBusinessName());
                xFInputLabelcreditCode.setText(pojo.getCreditCode());
                // "#.####" keeps at most four decimals and drops trailing zeros: 12.50 shows as
                // "12.5", 100.0 as "100", and 3.14159 as "3.1416".
                xFInputLabelregisterCapital.setText(pojo.getRegisterCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getRegisterCapital()));
                xFInputLabelpersonalCapital.setText(pojo.getPersonalCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getPersonalCapital()));
                xFInputLabelproportion.setText(pojo.getProportion() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getProportion()));
                xFInputLabelposition.setText(pojo.getPosition());
                xFInputLabelreceivedCapital.setText(pojo.getReceivedCapital() == null ? "" : NumberUtil.decimalFormat("#.####", pojo.getReceivedCapital()));
                xFtextAreadetail.setText(pojo.getDetail());
                xFCheckboxPanelstandardAffirm.setSelectValue(pojo.getStandardAffirm());
                xFCheckboxPanelagencyType.setSelectValue(pojo.getAgencyType());
                List<XFtextArea> agencyTypeList = xFCheckboxPanelagencyType.getTextArea();
                if (agencyTypeList != null && agencyTypeList.size() > 0) {
                        agencyTypeList.get(0).setText(pojo.getAgencyEntry());
                        // The first text area is filled and enabled whenever the panel has one,
                        // whatever item the pojo selected.
                        agencyTypeList.get(0).setEnabled(true);
                }
                xFCheckboxPaneloperationType.setSelectValue(pojo.getOperationType());
                List<XFtextArea> operationTypeList = xFCheckboxPaneloperationType.getTextArea();
                if (operationTypeList != null && operationTypeList.size() > 0) {
                        operationTypeList.get(0).setText(pojo.getOperationEntry());
                        operationTypeList.get(0).setEnabled(true);
                }
                // Calls the one-argument form, so a code other than "0", null included, leaves the
                // dependent fields enabled.
                excludeState(pojo);
                // A null month is skipped rather than cleared, so the selector keeps any text it
                // already held.
                if (pojo.getChangeDateMonth() != null) {
                        customerDatePanelchangeDateMonth.setText(DateUtils.toDateCN(pojo.getChangeDateMonth()));
                }
                if (pojo.getEntryDateMonth() != null) {
                        customerDatePanelentryDateMonth.setText(DateUtils.toDateCN(pojo.getEntryDateMonth()));
                }//上一次选择了对应信息
                // isAllBlank is true only when both values are null, empty or whitespace. In that
                // case the combobox keeps its current selection.
                if (!StringUtils.isAllBlank(pojo.getSpouseId(), pojo.getRelation())) {
                        ComboboxUtil.setSupplySpouseComboboxOtherSelectedItem(xFComboboxOtherlabelname, pojo.getSpouseId(), pojo.getRelation(), pojo.getName());
                }
                setIsSupply(pojo.getIsSupply());
        }

        /**
         * Default path used by initData and by setEnabled(true): the dependent fields follow the
         * stored codes.
         */
        private void excludeState(IAgencyBusinessPojo pojo) {
                excludeState(pojo, false);
        }

        /**
         * Selects both state panels from the pojo and enables or disables their dependent fields,
         * always with init set to true, so nothing is cleared here. With no set to true, both
         * groups are disabled whatever the codes are. With no set to false, a group is disabled
         * only when its code is exactly "0". Example: shareholderState "1", positionState "0" and
         * no false give enabled shareholder fields and disabled position fields.
         */
        private void excludeState(IAgencyBusinessPojo pojo, boolean no) {
                //股东状态
                xFCheckboxPanelshareholderState.setSelectValue(pojo.getShareholderState());
                // "0".equals(...) accepts null, so a null code counts as not "0".
                if (!"0".equals(pojo.getShareholderState()) && !no) {
                        enabledShareholderState(true, true);
                } else {
                        enabledShareholderState(false, true);
                }
                xFCheckboxPanelpositionState.setSelectValue(pojo.getPositionState());
                //职务状态
                if (!"0".equals(pojo.getPositionState()) && !no) {
                        enabledPosition(true, true);
                } else {
                        enabledPosition(false, true);
                }
        }

        /**
         * The order matters. initComponents builds every child. updateName names the children
         * before initValidate reads those names. refreshLayoutTable needs every child already
         * added with its constraints.
         */
        public XFSAgencybusinessForm(XFSagencybusinessAll allPanel, int index) {
                initComponents();
                // The four capital inputs lose their own border because they sit inside the
                // bordered unit panels built in initComponents.
                xFInputLabelregisterCapital.setBorder(null);
                xFInputLabelpersonalCapital.setBorder(null);
                xFInputLabelproportion.setBorder(null);
                xFInputLabelreceivedCapital.setBorder(null);
                updateName();
                this.allPanel = allPanel;
                this.index = index;
                // The four unit labels beside the numeric inputs take XFRemind.Font from
                // UIManager.
                labelreceivedCapitalW.setFont(UIManager.getFont("XFRemind.Font"));
                labelpersonalCapitalW.setFont(UIManager.getFont("XFRemind.Font"));
                labelregisterCapitalW.setFont(UIManager.getFont("XFRemind.Font"));
                labelproportionP.setFont(UIManager.getFont("XFRemind.Font"));
                setBackground(UIManager.getColor("XFWhite.Color"));
                // Starts with both dependent groups enabled. init is true, so nothing is cleared,
                // and each call ends in disableNo.
                enabledShareholderState(true, true);
                enabledPosition(true, true);
                FocusAdapter calProportionFocusAdapter = new FocusAdapter() {
                        @Override
                        public void focusLost(FocusEvent e) {
                                // Both capitals are read from the stored row in the report
                                // singleton, not from the text fields. The row is the form's
                                // current index, read when focus is lost. When either
                                // value is missing, or the registered capital is zero, nothing
                                // happens and any earlier proportion stays.
                                Double registerCapital = InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).getRegisterCapital();
                                Double personalCapital = InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).getPersonalCapital();
                                // 注册资本为0时无法计算出资比例
                                if (registerCapital != null && personalCapital != null && registerCapital.doubleValue() != 0) {
                                        // Divides to four decimals first and then scales to a
                                        // percent, so the result keeps at most two decimals.
                                        // Example: personal 30 and registered 70 give 0.428571…,
                                        // rounded to 0.4286, times 100 is 42.8600, stripped to
                                        // 42.86. Values 1 and 3 give 33.33.
                                        BigDecimal v = new BigDecimal(personalCapital)
                                                .divide(new BigDecimal(registerCapital), 4, BigDecimal.ROUND_HALF_UP)
                                                .multiply(new BigDecimal(100))
                                                .setScale(4, BigDecimal.ROUND_HALF_UP)
                                                .stripTrailingZeros();
                                        // Personal capital above registered capital is capped: 150
                                        // against 100 would give 150, and 100 is stored instead.
                                        if(v.compareTo(new BigDecimal(100)) > 0){
                                                v = new BigDecimal(100);
                                        }
                                        // The stored row gets the proportion before the field
                                        // shows it, using the same row index as the read.
                                        InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(getIndex()).setProportion(v.doubleValue());
                                        xFInputLabelproportion.setEmpty();
                                        // toPlainString avoids exponent form. For example 50 and
                                        // 50 give 100.0000, which stripTrailingZeros turns into
                                        // 1E+2, shown here as "100".
                                        xFInputLabelproportion.setText(v.toPlainString());
                                }
                        }
                };
                // One adapter instance serves both capital panes, so leaving either one recomputes
                // the proportion from the stored row.
                xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
                xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(calProportionFocusAdapter);
                // Warns when a practice name or code looks like several values typed into one
                // field. The typed text is left as it is.
                FocusAdapter practiceFocusAdapter = new FocusAdapter() {
                        @Override
                        public void focusLost(FocusEvent e) {
                                Component c = e.getComponent();
                                String value = "";
                                String column = "";
                                // Only the two listed names pick a caption and a text. Any other
                                // name leaves both empty, and the check below then does nothing.
                                switch (c.getName()){
                                        case "agencyBusinessList.practiceName": {
                                                value = "执业资格名称";
                                                column = xFInputLabelpracticeName.getText();
                                                break;
                                        }
                                        case "agencyBusinessList.practiceCode": {
                                                value = "执业证号";
                                                column = xFInputLabelpracticeCode.getText();
                                                break;
                                        }
                                }
                                if(StringUtils.isNotEmpty(column) && StringUtils.isNotEmpty(value)){
                                        // Trimming means only separators inside the text count: "
                                        // A123 " passes, while "A1 A2" and "A1/A2" raise the
                                        // warning.
                                        column = column.trim();
                                        // Half-width and full-width commas, semicolons and periods
                                        // all count, as do slash, backslash, 、, space and newline.
                                        // A single value with a dot, such as "A.1", also warns.
                                        if(column.contains(",") || column.contains("，") || column.contains(";") || column.contains("；") ||
                                                column.contains("\\")|| column.contains("/") || column.contains("、") ||
                                                column.contains(".") || column.contains("。") || column.contains(" ") ||
                                                column.contains("\n")){
                                                // The warning only informs. The field is not
                                                // cleared.
                                                TipsUtil.warningYellowWaOption("提示", "填写了多个"+value+"，请新增空白表将"+value+"分开填写。");
                                        }
                                }
                        }
                };
                xFInputLabelpracticeName.getxFJTextPane().addFocusListener(practiceFocusAdapter);
                xFInputLabelpracticeCode.getxFJTextPane().addFocusListener(practiceFocusAdapter);
                // getComponents lists only direct children, so the capital inputs and unit labels
                // inside the unit panels are not sized or bordered here.
                for (Component cop : getComponents()) {
                        refreshLayoutTable(cop);
                }
                // Must follow updateName, because the validators are built from the names set
                // there.
                initValidate();
                // false enables the standardAffirm panel.
                updateStandardAffirmUI(false);
                // The two checkbox panels are passed whole, while each input passes its inner text
                // pane, the same pane the focus listeners watch.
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
         * Registers the per-field focus validators and input patterns. Each
         * AgencyBusinessFocusAdapter receives two things: the field name set in updateName and this
         * form, whose current index it reads when focus is lost. So updateName must run first. The
         * capital patterns accept 0, or one to seven digits without a leading zero, with up to
         * four decimals. For example 1234567.1234 and 12. pass, but 01 and 12345678 do not. The
         * proportion pattern takes one or two integer digits with up to ten decimals, or exactly
         * 100. So 99.5 passes and 100.5 does not.
         */
        private void initValidate() {
                // These validators are added after the proportion and practice listeners on the
                // same panes. Each one gets the input, its dotted name and this form.
                xFInputLabelregisterCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelregisterCapital, xFInputLabelregisterCapital.getName(), this));
                xFInputLabelpersonalCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelpersonalCapital, xFInputLabelpersonalCapital.getName(), this));
                xFInputLabelproportion.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelproportion, xFInputLabelproportion.getName(), this));
                xFInputLabelreceivedCapital.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelreceivedCapital, xFInputLabelreceivedCapital.getName(), this));
                xFInputLabelcreditCode.getxFJTextPane().addFocusListener(new AgencyBusinessFocusAdapter(xFInputLabelcreditCode, xFInputLabelcreditCode.getName(), this));
                // 代理执业资格详情 - 注册资本
                xFInputLabelregisterCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
                // 代理执业资格详情 - 个人出资
                xFInputLabelpersonalCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
                // 代理执业资格详情 - 已收注册资本
                xFInputLabelreceivedCapital.getxFJTextPane().setPat("(0|([1-9]\\d{0,6}))(\\.\\d{0,4})?");
                // 代理执业资格详情 - 个人出资比例
                xFInputLabelproportion.getxFJTextPane().setPat("(?!$)\\d{1,2}(\\.\\d{0,10})?|100");
                xFComboboxOtherlabelname.addFocusListener(new FocusAdapter() {
                        @Override
                        public void focusLost(FocusEvent e) {
                                // Here index is the form's field, read at the moment focus is
                                // lost.
                                BusinessCheck.sameCreditCode20(index);
                        }
                });
        }

        /**
         * An enabled panel copies the shareholder panel's background. A disabled one takes
         * XFNoCheck.Color from UIManager.
         */
        private void setLabelColor(JPanel panel, boolean enabled) {
                if (enabled) {
                        panel.setBackground(xFCheckboxPanelshareholderState.getBackground());
                } else {
                        panel.setBackground(UIManager.getColor("XFNoCheck.Color"));
                }
        }

        /**
         * With init set to true, only enablement and colors change. With init false and enabled
         * false, it also empties the three inputs and the change month and sets the four matching
         * properties of the stored row at index to null.
         */
        private void enabledShareholderState(boolean enabled, boolean init) {
                xFInputLabelpersonalCapital.setEnabled(enabled);
                xFInputLabelproportion.setEnabled(enabled);
                xFInputLabelreceivedCapital.setEnabled(enabled);
                customerDatePanelchangeDateMonth.setEnabled(enabled);
                setLabelColor(panelpersonalCapital, enabled);
                setLabelColor(panelproportion, enabled);
                setLabelColor(panelreceivedCapital, enabled);
                if (!enabled && !init) {
                        xFInputLabelpersonalCapital.setEmpty();
                        xFInputLabelproportion.setEmpty();
                        xFInputLabelreceivedCapital.setEmpty();
                        // setText(null) empties the month selector. The stored month is set to
                        // null just below.
                        customerDatePanelchangeDateMonth.setText(null);
                        // The stored row is skipped only when the list is empty. Otherwise index
                        // must point at an existing row.
                        if (InputSupplyReportPojo.getInstance().getAgencyBusinessList().size() > 0) {
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setPersonalCapital(null);
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setProportion(null);
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setReceivedCapital(null);
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setChangeDateMonth(null);
                        }
                }
                // Only the enabled case resets the input backgrounds. A disabled input keeps its
                // last background, while its unit panel gets XFNoCheck.Color.
                if (enabled) {
                        xFInputLabelpersonalCapital.setBackground(this.xFCheckboxPanelshareholderState.getBackground());
                        xFInputLabelproportion.setBackground(this.xFCheckboxPanelshareholderState.getBackground());
                        xFInputLabelreceivedCapital.setBackground(this.xFCheckboxPanelshareholderState.getBackground());
                        customerDatePanelchangeDateMonth.setBackground(this.xFCheckboxPanelshareholderState.getBackground());
                }
                // Runs after every toggle, so the other panel's "0" box follows the current
                // selections.
                disableNo();
        }

        /**
         * Same contract as enabledShareholderState for the position text and entry month, but with
         * no color changes.
         */
        private void enabledPosition(boolean enabled, boolean init) {
                xFInputLabelposition.setEnabled(enabled);
                customerDatePanelentryDateMonth.setEnabled(enabled);
                if (!enabled && !init) {
                        xFInputLabelposition.setEmpty();
                        customerDatePanelentryDateMonth.setText(null);
                        // Same empty-list guard as in enabledShareholderState. The row at index
                        // must exist.
                        if (InputSupplyReportPojo.getInstance().getAgencyBusinessList().size() > 0) {
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setPosition(null);
                                InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(index).setEntryDateMonth(null);
                        }
                }
                disableNo();
        }

        /**
         * 如果职务状态为否 股东状态点不了否；
         * 如果股东状态为否 职务状态点不了否。
         */
        private void disableNo() {
                // Reads the current selection of each panel. In the other panel, only the first
                // checkbox whose action command is "0" is touched. Example: selecting position "0"
                // disables the shareholder "0" box, and switching position to "1" enables it
                // again.
                Item item1 = this.xFCheckboxPanelpositionState.getSelectItem();
                Item item2 = this.xFCheckboxPanelshareholderState.getSelectItem();
                //职务状态点了否 股东状态不能点否
                if ("0".equals(item1.getCode())) {
                        List<JCheckBox> checkBox = this.xFCheckboxPanelshareholderState.getCheckBox();
                        for (JCheckBox jCheckBox : checkBox) {
                                if ("0".equals(jCheckBox.getActionCommand())) {
                                        jCheckBox.setEnabled(false);
                                        break;
                                }
                        }
                } else {
                        List<JCheckBox> checkBox = this.xFCheckboxPanelshareholderState.getCheckBox();
                        for (JCheckBox jCheckBox : checkBox) {
                                if ("0".equals(jCheckBox.getActionCommand())) {
                                        jCheckBox.setEnabled(true);
                                        break;
                                }
                        }
                }
                //如果股东状态点了否 职务状态不能点否
                if ("0".equals(item2.getCode())) {
                        List<JCheckBox> checkBox = this.xFCheckboxPanelpositionState.getCheckBox();
                        for (JCheckBox jCheckBox : checkBox) {
                                if ("0".equals(jCheckBox.getActionCommand())) {
                                        jCheckBox.setEnabled(false);
                                        break;
                                }
                        }
                } else {
                        List<JCheckBox> checkBox = this.xFCheckboxPanelpositionState.getCheckBox();
                        for (JCheckBox jCheckBox : checkBox) {
                                if ("0".equals(jCheckBox.getActionCommand())) {
                                        jCheckBox.setEnabled(true);
                                        break;
                                }
                        }
                }
        }

        /**
         * Builds the components that need custom construction. initComponents calls this first, so
         * the state panels and their mouse listeners exist before layout, and the list items are
         * adjusted before any panel is built from them.
         */
        private void createUIComponents() {
                xFtextAreadetail = new XFJTextPane(true);
                // Only the first normStatus item changes, to mergeX 4 and positionY 0. An empty
                // list is left alone.
                List<Item> normStatusList = new Item().getItemsByCode("normStatus");
                for (int i = 0; i < normStatusList.size(); i++) {
                        if (i == 0) {
                                normStatusList.get(i).setMergeX(4);
                                normStatusList.get(i).setPositionY(i);
                        }
                }
                // One sfCode list feeds both state panels, so both hold the same Item objects.
                List<Item> sfCode = Item.getSfCode();

                List<Item> agencyTypeList = new Item().getItemsByCode("agencyType");
                for (Item item : agencyTypeList) {
                        // Code "08" gets mergeX 4. Any item whose value is 其他 gets
                        // setAddText(true), in both agencyType and operationType.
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
                // Acts only when isNoCheck returns true. Code "0" disables the shareholder fields
                // and clears them and their stored values. Any other selection, or no selection at
                // all, enables them.
                MouseAdapter xFCheckboxPanelshareholderStateListener = new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                                if (xFCheckboxPanelshareholderState.isNoCheck()) {
                                        Item item = xFCheckboxPanelshareholderState.getSelectItem();
                                        if (item != null && "0".equals(item.getCode())) {
                                                enabledShareholderState(false, false);
                                        } else {
                                                enabledShareholderState(true, false);
                                        }
                                }
                        }
                };
                // Same rule, applied to the position text and entry month.
                MouseAdapter xFCheckboxPanelpositionStateListener = new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                                if (xFCheckboxPanelpositionState.isNoCheck()) {
                                        Item item = xFCheckboxPanelpositionState.getSelectItem();
                                        if (item != null && "0".equals(item.getCode())) {
                                                enabledPosition(false, false);
                                        } else {
                                                enabledPosition(true, false);
                                        }
                                }
                        }
                };
                xFCheckboxPanelstandardAffirm = new XFCheckboxPanel(normStatusList, 2, null, null, 1);
                //职务是否在本机构及其分支机构持有执业资格
                xFCheckboxPanelpositionState = new XFCheckboxPanel(sfCode, 1, null, null, 1, xFCheckboxPanelpositionStateListener);
                //股东是否在本机构及其分支机构持有执业资格
                xFCheckboxPanelshareholderState = new XFCheckboxPanel(sfCode, 1, null, null, 1, xFCheckboxPanelshareholderStateListener);
                xFCheckboxPanelagencyType = new XFCheckboxPanel(agencyTypeList, 3, null, null, 7);
                xFCheckboxPaneloperationType = new XFCheckboxPanel(operationTypeList, 2, null, null, 6);
                xFComboboxOtherlabelname = ComboboxUtil.createSpouseXFComboboxOtherSupply(false, false, "");
                buttonRemove = new XFRemovePanel("删除此表", new MouseAdapter() {
                        @Override
                        public void mouseClicked(MouseEvent e) {
                                buttonRemoveMouseClicked(e);
                        }
                });
                // Each selector has its own settings object. The veto policy is attached after the
                // selector is built and uses the report date held in basicinfo at that moment.
                YearMonthDatePickerSettings yearMonthDatePickerSettings = new YearMonthDatePickerSettings();
                customerDatePanelentryDateMonth = new YearMonthDateSelector(yearMonthDatePickerSettings);
                yearMonthDatePickerSettings.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
                YearMonthDatePickerSettings yearMonthDatePickerSettings1 = new YearMonthDatePickerSettings();
                customerDatePanelchangeDateMonth = new YearMonthDateSelector(yearMonthDatePickerSettings1);
                yearMonthDatePickerSettings1.setVetoPolicy(new YearMonthReportVetoPolicy(InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate()));
        }

        /**
         * Nothing happens unless the user confirms. The panel is detached first, then the row at
         * this form's index is removed from the shared list. If the parent has no children left,
         * addForm(null, 0) is called, and resetFormIndex runs only after the parent panel has been
         * refreshed.
         */
        private void buttonRemoveMouseClicked(MouseEvent e) {
                if (!TipsUtil.warningYellowWhyOption("提示", "确认要删除这条记录吗?")) {
                        return;
                }
                allPanel.getParentPanel().remove(this);
                InputSupplyReportPojo.getInstance().getAgencyBusinessList().remove(this.index);
                if (allPanel.getParentPanel().getComponents().length == 0) { //没有生成一个空行；
                        allPanel.addForm(null, 0);
                }
                allPanel.getParentPanel().updateUI();
                allPanel.resetFormIndex();//更新序列号
                // After the removal, refreshes the left panel entry keyed by the name field.
                RequiredMsgUtils.refreshSupplyLeftPanel("agencyBusinessList.name", 0, true);
        }

        /**
         * true disables the standardAffirm panel and false enables it. The constructor and
         * setEnabled(true) pass false.
         */
        public void updateStandardAffirmUI(boolean noCheckSelected) {
                if (noCheckSelected) {
                        xFCheckboxPanelstandardAffirm.setEnabled(false);
                } else {
                        xFCheckboxPanelstandardAffirm.setEnabled(true);
                }
        }

        /**
         * Places each child on a 7-column, 11-row grid by gridx, gridy and spans. The widths,
         * heights and weights set here are replaced when the constructor calls refreshLayoutTable.
         * Captions come from the bundles.input.agencybusiness bundle, and a missing key makes
         * getString throw MissingResourceException.
         */
        private void initComponents() {
                // JFormDesigner - Component initialization - DO NOT MODIFY
                createUIComponents();
                ResourceBundle bundle = ResourceBundle.getBundle("bundles.input.agencybusiness");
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
                ((GridBagLayout) getLayout()).columnWidths = new int[]{0, 0, 0, 0, 0, 0, 0, 0};
                ((GridBagLayout) getLayout()).rowHeights = new int[]{100, 100, 129, 100, 99, 99, 99, 134, 120, 158, 35, 0};
                ((GridBagLayout) getLayout()).columnWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};
                ((GridBagLayout) getLayout()).rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 1.0E-4};

                //---- labelname ----
                labelname.setText(bundle.getString("XFIAgencybusinessForm.labelname.text"));
                // Row 0 holds the name label, then the name combobox over columns 1–2, the
                // practice name in columns 3–4 and the practice code in columns 5–6. Among direct
                // children, only this row carries nonzero weightx values.
                add(labelname, new GridBagConstraints(0, 0, 1, 1, 21.2, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- xFComboboxOtherlabelname ----
                add(xFComboboxOtherlabelname, new GridBagConstraints(1, 0, 2, 1, 13.4, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelpracticeName ----
                labelpracticeName.setText(bundle.getString("XFIAgencybusinessForm.labelpracticeName.text"));
                add(labelpracticeName, new GridBagConstraints(3, 0, 1, 1, 10.6, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFInputLabelpracticeName, new GridBagConstraints(4, 0, 1, 1, 17.1, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelpracticeCode ----
                labelpracticeCode.setText(bundle.getString("XFIAgencybusinessForm.labelpracticeCode.text"));
                add(labelpracticeCode, new GridBagConstraints(5, 0, 1, 1, 15.6, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFInputLabelpracticeCode, new GridBagConstraints(6, 0, 1, 1, 21.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelbusinessName ----
                labelbusinessName.setText(bundle.getString("XFIAgencybusinessForm.labelbusinessName.text"));
                add(labelbusinessName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFInputLabelbusinessName, new GridBagConstraints(1, 1, 4, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelcreditCode ----
                labelcreditCode.setText(bundle.getString("XFIAgencybusinessForm.labelcreditCode.text"));
                add(labelcreditCode, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFInputLabelcreditCode, new GridBagConstraints(6, 1, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelagencyType ----
                labelagencyType.setText(bundle.getString("XFIAgencybusinessForm.labelagencyType.text"));
                add(labelagencyType, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFCheckboxPanelagencyType, new GridBagConstraints(1, 2, 6, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelregisterCapital ----
                labelregisterCapital.setText(bundle.getString("XFIAgencybusinessForm.labelregisterCapital.text"));
                add(labelregisterCapital, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //======== panelregisterCapital ========
                {
                        // Inner two-column grid: the input takes column 0 with weightx 10, and the
                        // unit label sits to its right, anchored west and stretched only
                        // vertically.
                        panelregisterCapital.setBackground(Color.white);
                        panelregisterCapital.setBorder(new LineBorder(new Color(0x2082ed)));
                        panelregisterCapital.setLayout(new GridBagLayout());
                        ((GridBagLayout) panelregisterCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
                        ((GridBagLayout) panelregisterCapital.getLayout()).rowHeights = new int[]{0, 0};
                        ((GridBagLayout) panelregisterCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
                        ((GridBagLayout) panelregisterCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                        //---- xFInputLabelregisterCapital ----
                        panelregisterCapital.add(xFInputLabelregisterCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));

                        //---- labelregisterCapitalW ----
                        labelregisterCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelregisterCapitalW.text"));
                        labelregisterCapitalW.setBackground(Color.white);
                        panelregisterCapital.add(labelregisterCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                }
                // Spans columns 1–3 of row 3. The operation type fills columns 4–6 of the same
                // row.
                add(panelregisterCapital, new GridBagConstraints(1, 3, 3, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labeloperationType ----
                labeloperationType.setText(bundle.getString("XFIAgencybusinessForm.labeloperationType.text"));
                add(labeloperationType, new GridBagConstraints(4, 3, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFCheckboxPaneloperationType, new GridBagConstraints(5, 3, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelshareholderState ----
                labelshareholderState.setText(bundle.getString("XFIAgencybusinessForm.labelshareholderState.text"));
                // The shareholder label and panel both span rows 4–6, beside personal capital in
                // row 4, proportion in row 5 and received capital in row 6. The change month spans
                // rows 4–5.
                add(labelshareholderState, new GridBagConstraints(0, 4, 1, 3, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFCheckboxPanelshareholderState, new GridBagConstraints(1, 4, 1, 3, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelpersonalCapital ----
                labelpersonalCapital.setText(bundle.getString("XFIAgencybusinessForm.labelpersonalCapital.text"));
                add(labelpersonalCapital, new GridBagConstraints(2, 4, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //======== panelpersonalCapital ========
                {
                        panelpersonalCapital.setBackground(Color.white);
                        panelpersonalCapital.setBorder(new LineBorder(new Color(0x2082ed)));
                        // This unit panel gets its own name, ending in A, separate from the input
                        // inside it.
                        panelpersonalCapital.setName("supplyReport.agencyBusinessList.A");
                        panelpersonalCapital.setLayout(new GridBagLayout());
                        ((GridBagLayout) panelpersonalCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
                        ((GridBagLayout) panelpersonalCapital.getLayout()).rowHeights = new int[]{0, 0};
                        ((GridBagLayout) panelpersonalCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
                        ((GridBagLayout) panelpersonalCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                        //---- xFInputLabelpersonalCapital ----
                        panelpersonalCapital.add(xFInputLabelpersonalCapital, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));

                        //---- labelpersonalCapitalW ----
                        labelpersonalCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelpersonalCapitalW.text"));
                        labelpersonalCapitalW.setBackground(Color.white);
                        panelpersonalCapital.add(labelpersonalCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                }
                add(panelpersonalCapital, new GridBagConstraints(4, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelchangeDateMonth ----
                labelchangeDateMonth.setText(bundle.getString("XFIAgencybusinessForm.labelchangeDateMonth.text"));
                add(labelchangeDateMonth, new GridBagConstraints(5, 4, 1, 2, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(customerDatePanelchangeDateMonth, new GridBagConstraints(6, 4, 1, 2, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelproportion ----
                labelproportion.setText(bundle.getString("XFIAgencybusinessForm.labelproportion.text"));
                add(labelproportion, new GridBagConstraints(2, 5, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //======== panelproportion ========
                {
                        panelproportion.setBackground(Color.white);
                        panelproportion.setBorder(new LineBorder(new Color(0x2082ed)));
                        panelproportion.setName("supplyReport.agencyBusinessList.B");
                        panelproportion.setLayout(new GridBagLayout());
                        ((GridBagLayout) panelproportion.getLayout()).columnWidths = new int[]{0, 0, 0};
                        ((GridBagLayout) panelproportion.getLayout()).rowHeights = new int[]{0, 0};
                        ((GridBagLayout) panelproportion.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
                        ((GridBagLayout) panelproportion.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                        //---- xFInputLabelproportion ----
                        panelproportion.add(xFInputLabelproportion, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));

                        //---- labelproportionP ----
                        labelproportionP.setText(bundle.getString("XFIAgencybusinessForm.labelproportionP.text"));
                        labelproportionP.setBackground(Color.white);
                        panelproportion.add(labelproportionP, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                }
                add(panelproportion, new GridBagConstraints(4, 5, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelreceivedCapital ----
                labelreceivedCapital.setText(bundle.getString("XFIAgencybusinessForm.labelreceivedCapital.text"));
                add(labelreceivedCapital, new GridBagConstraints(2, 6, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //======== panelreceivedCapital ========
                {
                        panelreceivedCapital.setBackground(Color.white);
                        panelreceivedCapital.setBorder(new LineBorder(new Color(0x2082ed)));
                        panelreceivedCapital.setName("supplyReport.agencyBusinessList.C");
                        panelreceivedCapital.setLayout(new GridBagLayout());
                        ((GridBagLayout) panelreceivedCapital.getLayout()).columnWidths = new int[]{0, 0, 0};
                        ((GridBagLayout) panelreceivedCapital.getLayout()).rowHeights = new int[]{0, 0};
                        ((GridBagLayout) panelreceivedCapital.getLayout()).columnWeights = new double[]{1.0, 1.0, 1.0E-4};
                        ((GridBagLayout) panelreceivedCapital.getLayout()).rowWeights = new double[]{1.0, 1.0E-4};

                        //---- xFInputLabelreceivedCapital ----
                        panelreceivedCapital.add(xFInputLabelreceivedCapital, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                new Insets(0, 0, 0, 0), 0, 0));

                        //---- labelreceivedCapitalW ----
                        labelreceivedCapitalW.setText(bundle.getString("XFIAgencybusinessForm.labelreceivedCapitalW.text"));
                        labelreceivedCapitalW.setBackground(Color.white);
                        panelreceivedCapital.add(labelreceivedCapitalW, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                GridBagConstraints.WEST, GridBagConstraints.VERTICAL,
                                new Insets(0, 0, 0, 0), 0, 0));
                }
                // Unlike the other two unit panels, this one spans columns 4–6, since the change
                // month above covers only rows 4–5.
                add(panelreceivedCapital, new GridBagConstraints(4, 6, 3, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelpositionState ----
                labelpositionState.setText(bundle.getString("XFIAgencybusinessForm.labelpositionState.text"));
                add(labelpositionState, new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFCheckboxPanelpositionState, new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelposition ----
                labelposition.setText(bundle.getString("XFIAgencybusinessForm.labelposition.text"));
                add(labelposition, new GridBagConstraints(2, 7, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFInputLabelposition, new GridBagConstraints(4, 7, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelentryDateMonth ----
                labelentryDateMonth.setText(bundle.getString("XFIAgencybusinessForm.labelentryDateMonth.text"));
                add(labelentryDateMonth, new GridBagConstraints(5, 7, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(customerDatePanelentryDateMonth, new GridBagConstraints(6, 7, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labelstandardAffirm ----
                labelstandardAffirm.setText(bundle.getString("XFIAgencybusinessForm.labelstandardAffirm.text"));
                // The standardAffirm caption spans five columns, and its panel takes the last two.
                add(labelstandardAffirm, new GridBagConstraints(0, 8, 5, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFCheckboxPanelstandardAffirm, new GridBagConstraints(5, 8, 2, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));

                //---- labeldetail ----
                labeldetail.setText(bundle.getString("XFIAgencybusinessForm.labeldetail.text"));
                add(labeldetail, new GridBagConstraints(0, 9, 1, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                add(xFtextAreadetail, new GridBagConstraints(1, 9, 6, 1, 0.0, 0.0,
                        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                        new Insets(0, 0, 0, 0), 0, 0));
                // Row 10 holds only the remove button, anchored east in column 6.
                add(buttonRemove, new GridBagConstraints(6, 10, 1, 1, 0.0, 0.0,
                        GridBagConstraints.EAST, GridBagConstraints.VERTICAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                // JFormDesigner - End of component initialization  //GEN-END:initComponents
        }

        /**
         * Sizes one child from the fixed column and row tables and gives it a border. s is the
         * size of XFText.Font. Width is the sum of the spanned column widths, for example
         * 55+85=140 for the name combobox over columns 1–2. Height is the sum of the spanned
         * rowHeights, where only rows 4, 5, 6 and 8 are nonzero (5s, 3s, 3s and 6s).
         */
        private void refreshLayoutTable(Component cop) {
                GridBagLayout layout = (GridBagLayout) this.getLayout();
                GridBagConstraints current = layout.getConstraints(cop);
                int x = current.gridx;
                int y = current.gridy;
                int gridw = current.gridwidth;
                int gridh = current.gridheight;
                int size = UIManager.getFont("XFText.Font").getSize();
                // The normal layout totals 900 px across the seven columns. The big font widens
                // column 0 from 220 to 280, for 960 px.
                if (JFrameApplicationContext.currentFontType().equals(FontTypeEnums.big)) {
                        layout.columnWidths = new int[]{280, 55, 85, 120, 110, 140, 170};
                } else {
                        layout.columnWidths = new int[]{220, 55, 85, 120, 110, 140, 170};
                }
                // columnWeights reuse the width numbers. rowWeights are all zero, so no row takes
                // spare height.
                layout.columnWeights = new double[]{220, 55, 85, 120, 110, 140, 170};
                // Example with s=14: the shareholder label spanning rows 4–6 gets 70+42+42=154 px
                // of height and 220 px of width.
                layout.rowHeights = new int[]{0, 0, 0, 0, size * 5, size * 3, size * 3, 0, size * 6, 0};
                layout.rowWeights = new double[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
                // newH is a fallback used only when h is still 0 and the component is not an input
                // pane, text pane or checkbox panel. Example: labelname in row 0 gets 4s, which is
                // 56 px at s=14, for a 220×56 preferred size.
                int[] newH = new int[]{size * 4, size * 3, size * 5, size * 3, size * 5, size * 3, size * 3, size * 5, size * 6, size * 8};
                int w = 0;
                for (int i = 0; i < layout.columnWidths.length; i++) {
                        if (i >= x && i < x + gridw) {
                                w += layout.columnWidths[i];
                        }
                }
                int h = 0;
                for (int i = 0; i < layout.rowHeights.length; i++) {
                        if (i >= y && i < y + gridh) {
                                h += layout.rowHeights[i];
                        }
                }
                // Input panes, text panes and checkbox panels in zero-height rows keep h at 0, so
                // no preferred size is set and they size themselves, as xFInputLabelpracticeName
                // does in row 0.
                if (!(cop instanceof XFInputPane) &&
                        !(cop instanceof XFJTextPane) &&
                        !(cop instanceof XFCheckboxPanel)) {
                        if (h == 0) {
                                for (int i = 0; i < newH.length; i++) {
                                        if (i >= y && i < y + gridh) {
                                                h += newH[i];
                                        }
                                }
                        }

                }//自动调整大小的不进行处理；
                // Both height tables have ten entries, so the remove button in row 10 sums to h=0
                // and keeps its own size.
                if (w > 0 && h > 0) {
                        cop.setPreferredSize(new Dimension(w, h));
                }
                // getConstraints returns a copy. Storing that copy back leaves the child's
                // placement unchanged.
                layout.setConstraints(cop, current);
                // The counts come from the tables just set, 7 columns and 10 rows, and
                // createBorder uses them to find the outer edges.
                int xAll = layout.columnWidths.length;
                int yAll = layout.rowHeights.length;
                Border border = this.createBorder(current.gridx, current.gridwidth, current.gridy, current.gridheight, xAll, yAll);
                // The first matching type wins. Components of other types keep their existing
                // border.
                if (cop instanceof JPanel) {
                        ((JPanel) cop).setBorder(border);
                } else if (cop instanceof JLabel) {
                        ((JLabel) cop).setBorder(border);
                } else if (cop instanceof JTextField) {
                        ((JTextField) cop).setBorder(border);
                } else if (cop instanceof JTextArea) {
                        ((JTextArea) cop).setBorder(border);
                } else if (cop instanceof JComboBox) {
                        ((JComboBox) cop).setBorder(border);
                } else if (cop instanceof XFJTextPane) {
                        ((XFJTextPane) cop).setBorder(border);
                } else if (cop instanceof XFInputPane) {
                        ((XFInputPane) cop).setBorder(border);
                } else if (cop instanceof YearMonthDateSelector) {
                        ((YearMonthDateSelector) cop).setBorder(border);
                }
        }


        /**
         * Each side is 1 px, or 2 px when it lies on the grid's outer edge. With col 7 and row 10,
         * the practice code at x 6, width 1, y 0 gets top 2 and right 2. The detail area at y 9,
         * height 1 gets bottom 2. The remove button at y 10 ends at 11, so its bottom stays at 1.
         */
        public Border createBorder(int xStart, int width, int yStart, int height, int col, int row) {
                //set default
                int top = 1;
                int left = 1;
                int bottom = 1;
                int right = 1;
                //set num of border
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
                //create border
                return BorderFactory.createMatteBorder(top, left, bottom, right, UIManager.getColor("XFTitle.Color"));
        }

        /**
         * Reads the stored row at getIndex from the singleton on each call. When true, the
         * standardAffirm panel is enabled and the dependent fields follow the stored codes. When
         * false, both dependent groups are disabled through no set to true, and their values are
         * kept. Other children are not touched here.
         */
        @Override
        public void setEnabled(boolean enabled) {
                IAgencyBusinessPojo pojo = InputSupplyReportPojo.getInstance().getAgencyBusinessList().get(getIndex());
                if (enabled) {
                        updateStandardAffirmUI(false);
                        this.excludeState(pojo);
                } else {
                        this.excludeState(pojo, true);
                }
        }

        //个人出资不可用时，出资比例和已收注册资本一并置为不可用
        public void refreshEnabled() {
                // Never enables anything, and does nothing while personal capital is enabled. All
                // three checks test the same condition, so proportion and received capital follow
                // personal capital only into the disabled state.
                if (!xFInputLabelpersonalCapital.isEnabled()) {
                        xFInputLabelpersonalCapital.setEnabled(false);
                        this.setLabelColor(panelpersonalCapital, false);
                }
                if (!xFInputLabelpersonalCapital.isEnabled()) {
                        xFInputLabelproportion.setEnabled(false);
                        this.setLabelColor(panelproportion, false);
                }
                if (!xFInputLabelpersonalCapital.isEnabled()) {
                        xFInputLabelreceivedCapital.setEnabled(false);
                        this.setLabelColor(panelreceivedCapital, false);
                }
        }

        /**
         * Container of all entry forms. It supplies the parent panel this form is detached from on
         * removal, as well as addForm and resetFormIndex.
         */
        private XFSagencybusinessAll allPanel;
        private XFlabel labelname;
        /**
         * Name selector built by ComboboxUtil. Losing focus on it runs
         * BusinessCheck.sameCreditCode20 with this form's index.
         */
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
        /**
         * Options come from the agencyType code list. Its first text area is named agencyEntry and
         * capped at 100 characters.
         */
        private XFCheckboxPanel xFCheckboxPanelagencyType;
        private XFlabel labelregisterCapital;
        private XFPanel panelregisterCapital;
        private XFInputPane xFInputLabelregisterCapital;
        private JLabel labelregisterCapitalW;
        private XFlabel labeloperationType;
        /**
         * Options come from the operationType code list. Its first text area is named
         * operationEntry and capped at 100 characters.
         */
        private XFCheckboxPanel xFCheckboxPaneloperationType;
        private XFlabel labelshareholderState;
        /**
         * Yes/no panel built over sfCode. Code "0" disables personal capital, proportion, received
         * capital and the change month.
         */
        private XFCheckboxPanel xFCheckboxPanelshareholderState;
        private XFlabel labelpersonalCapital;
        private XFPanel panelpersonalCapital;
        private XFInputPane xFInputLabelpersonalCapital;
        private JLabel labelpersonalCapitalW;
        private XFlabel labelchangeDateMonth;
        /**
         * Month selector whose veto policy is built from the report date. It is disabled together
         * with the other shareholder fields.
         */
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
        /**
         * Yes/no panel built over sfCode. Code "0" disables the position text and the entry month.
         */
        private XFCheckboxPanel xFCheckboxPanelpositionState;
        private XFlabel labelposition;
        private XFInputPane xFInputLabelposition;
        private XFlabel labelentryDateMonth;
        private YearMonthDateSelector customerDatePanelentryDateMonth;
        private XFlabel labelstandardAffirm;
        private XFCheckboxPanel xFCheckboxPanelstandardAffirm;
        private XFlabel labeldetail;
        /**
         * Declared as XFJTextPane and created in createUIComponents with the argument true.
         * updateName caps it at 500 characters.
         */
        private XFJTextPane xFtextAreadetail;
        /**
         * Clicking it runs buttonRemoveMouseClicked, which asks for confirmation before removing
         * the entry.
         */
        private XFRemovePanel buttonRemove;
        // JFormDesigner - End of variables declaration  //GEN-END:variables
}
