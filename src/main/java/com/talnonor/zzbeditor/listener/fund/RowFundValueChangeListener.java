/*
 * Keeps the fund name and fund code columns of one table row in step. When either changes, it
 * writes the new value into the row's pojo through PojoUtils and fills the other column with a
 * FundUtil lookup. It then refreshes the required-field messages for both columns. A non-null
 * combo item in the event means a dropdown selection, and the text is then read from the
 * XFComboboxFindToFund at cellIndex; otherwise the event's typed text is used, and nothing happens
 * if it equals the stored value. Names starting with "supplyReport." address the supply report
 * copy, and reset the row background when any write returns true.
 */
package com.talnonor.zzbeditor.listener.fund;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.fund.IFundPojo;
import com.talnonor.zzbeditor.utils.FundUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowFundValueChangeListener implements HolderValueChangeListener {
    private String name="";
    private XFDefaultRow source = null;
    /**
     * Position within source.getRowModel() of the component read on dropdown selections.
     */
    private int cellIndex = -1;
    /**
     * These are property paths, and the constructor prefixes them with "supplyReport." when name
     * has that prefix, so they compare directly against name.
     */
    private String fundName = "fundList.fundName";
    private String fundCode = "fundList.fundCode";

    public RowFundValueChangeListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
        String prefix = name.startsWith("supplyReport.") ? "supplyReport." : "";
        this.fundName = prefix + fundName;
        this.fundCode = prefix + fundCode;
    }

    @Override
    public void onValueChanged(HolderValueChangeEvent event) {
        String prefix = name.startsWith("supplyReport.") ? "supplyReport." : "";
        boolean isSupply = false;
        // The stored value is normalised to "" so that the equality check on typed text treats
        // null and empty alike.
        Object val = PojoUtils.getValueAt(name, source.getIndex());
        String oldValue = val == null ? "" : val.toString();
        String textFieldValue = event.getTextFieldValue() == null ? "" : event.getTextFieldValue();

        if (event.getComboBoxValue() != null) {
            JComponent component = source.getRowModel().get(cellIndex);
            // If the component at cellIndex is of another type, nothing is written or refreshed
            // and isSupply stays false.
            if (component instanceof XFComboboxFindToFund){
                XFComboboxFindToFund findTofund=(XFComboboxFindToFund)component;
                // 从输入端获取基金列表,并按持有人姓名分组，List类型
                List<IFundPojo> fundList = InputReportPojo.getInstance().getFundList();
                // Funds with a blank holder name or blank fund code are dropped before grouping,
                // so personMap holds only holders with at least one coded fund.
                Map<String, List<IFundPojo>> personMap = fundList.stream().filter(
                        m -> StringUtils.isNotBlank(m.getName()) && StringUtils.isNotBlank(m.getFundCode()))
                        .collect(Collectors.groupingBy(IFundPojo::getName, Collectors.toList()));

                // 读取当前行的值
                String idName = (String) PojoUtils.getValueAt(prefix + "fundList.id", source.getIndex());
                String personName = (String) PojoUtils.getValueAt(prefix + "fundList.name", source.getIndex());
                String pojoCode=(String)PojoUtils.getValueAt(prefix + "fundList.fundCode", source.getIndex());
                String pojoName=(String)PojoUtils.getValueAt(prefix + "fundList.fundName", source.getIndex());
                // Selection in the name column: the pane text becomes the fund name, and
                // FundUtil.getCodeByName supplies the value for the code column.
                if(fundName.equalsIgnoreCase(name)){//选中基金名称
                    // The text comes from the component's pane rather than from the event, so it
                    // is what the combo box currently shows.
                    String text = findTofund.getJtf().getxFJTextPane().getText();
                    String code = FundUtil.getCodeByName(text);//基金代码
                    if (CollUtil.isNotEmpty(personMap) && StringUtils.isNotBlank(personName)) {

                        List<IFundPojo> list = personMap.get(personName);
                        if (list != null && list.size() != 0) {
                            boolean flag = false;

                            if (!flag) {
                                // The setValueAt call sits left of the OR so it always executes,
                                // even once isSupply is already true.
                                isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                                isSupply = PojoUtils.setValueAt(code, fundCode, source.getIndex()) || isSupply;
                            }

                        } else {
                            isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                            isSupply = PojoUtils.setValueAt(code, fundCode, source.getIndex()) || isSupply;
                        }
                    } else {
                        isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                        isSupply = PojoUtils.setValueAt(code, fundCode, source.getIndex()) || isSupply;
                    }

                }else if (fundCode.equalsIgnoreCase(name)) {
                    System.out.println("listener:"+findTofund.getSelectedItem());
                    String text = findTofund.getJtf().getxFJTextPane().getText();
                    String code = FundUtil.getNameByCode(text);
                    if (CollUtil.isNotEmpty(personMap) && StringUtils.isNotBlank(personName)) {

                        List<IFundPojo> list = personMap.get(personName);
                        if (list != null && list.size() != 0) {
                            boolean flag = false;

                            if (!flag) {
                                isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                                isSupply = PojoUtils.setValueAt(code, fundName, source.getIndex()) || isSupply;
                            }

                        } else {
                            isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                            isSupply = PojoUtils.setValueAt(code, fundName, source.getIndex()) || isSupply;
                        }
                    } else {
                        isSupply = PojoUtils.setValueAt(text, name, source.getIndex()) || isSupply;
                        isSupply = PojoUtils.setValueAt(code, fundName, source.getIndex()) || isSupply;
                    }

                }
                // Both columns are refreshed because the selection may have written either one.
                refreshLeftPanel();

            }

        } else {
            // An unchanged value returns early, with no write, no refresh and no background reset.
            if (oldValue.equals(textFieldValue)) {
                // 前后相等，不作修改
                return;
            }

            // 内容变更
            isSupply = PojoUtils.setValueAt(textFieldValue, name, source.getIndex()) || isSupply;

            // Typing into the code column looks up a name; any other name is treated as the name
            // column and looked up as a code. For example, with name equal to fundCode, other
            // becomes fundName.
            String other = fundCode.equalsIgnoreCase(name) ? fundName : fundCode;
            String otherValue = fundCode.equalsIgnoreCase(name) ? FundUtil.getNameByCode(textFieldValue) : FundUtil.getCodeByName(textFieldValue);
            // A blank lookup result leaves the other column as it was instead of clearing it.
            if (StringUtils.isNotBlank(otherValue)) {
                isSupply = PojoUtils.setValueAt(otherValue, other, source.getIndex()) || isSupply;
            }

            refreshLeftPanel();

        }

        // The background is reset only for supply report rows, and only when at least one write
        // returned true.
        if (name.startsWith("supplyReport.") && isSupply) {
            // 需要更新底色
            source.resetBackound(isSupply);
        }
    }

    /**
     * 更新Panel值
     */
    private void refreshLeftPanel() {
        // Runs after the writes so that the left panel's required messages match the updated
        // values at this row index.
        RequiredMsgUtils.refreshLeftPanel(fundName, source.getIndex());
        RequiredMsgUtils.refreshLeftPanel(fundCode, source.getIndex());
    }
}
