/*
 * Keeps a fund's name and code paired in one row of the fund table. When an entry is selected in
 * the row's fund combo box, its text is written to the edited field of the report data. FundUtil
 * then looks up the matching value, which goes to the other field, and the left panel's
 * required-field marks for that row are refreshed.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToFund;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.FundUtil;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowFundComboboxListener implements ItemListener {

    /**
     * Data path of the field this cell edits. Only the fund name and fund code paths below lead to
     * a paired update, and a blank path disables the listener.
     */
    private String name = "";
    private XFDefaultRow source = null;
    /**
     * Position of the combo box in the row's component list. If the component found there is not
     * an XFComboboxFindToFund, the event is ignored.
     */
    private int cellIndex = -1;

    public RowFundComboboxListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    private String fundName = "supplyReport.fundList.fundName";
    private String fundCode = "supplyReport.fundList.fundCode";

    @Override
    public void itemStateChanged(ItemEvent e) {
        JComponent component = source.getRowModel().get(cellIndex);
        if ((component instanceof XFComboboxFindToFund)) {
            XFComboboxFindToFund findTofund = (XFComboboxFindToFund) component;
            // Deselection does nothing, and an empty name means no field
            // to write.
            if (e.getStateChange() == ItemEvent.SELECTED && StringUtils.isNotBlank(name)) {//选择
                InputSupplyReportPojo.getInstance().getFundList();
                // Paths are compared ignoring case. The edited field is written under the name
                // passed in, and the partner field under the constant.
                if (fundName.equalsIgnoreCase(name)) {
                    //基金名称更改
                    String text = findTofund.getJtf().getxFJTextPane().getText();
                    // Example: picking a fund by name writes that name to the row's fundName field
                    // at source.getIndex(), and the code FundUtil returns for it to fundCode in
                    // the same row.
                    String code = FundUtil.getCodeByName(text);
                    //所选基金名称
                    PojoUtils.setValueAt(text, name, source.getIndex());
                    //基金代码
                    PojoUtils.setValueAt(code, fundCode, source.getIndex());
                } else if (fundCode.equalsIgnoreCase(name)) {
                    //基金代码更改
                    String text = findTofund.getJtf().getxFJTextPane().getText();
                    String code = FundUtil.getNameByCode(text);
                    //所选基金代码
                    PojoUtils.setValueAt(text, name, source.getIndex());
                    //基金名称
                    PojoUtils.setValueAt(code, fundName, source.getIndex());
                }
                //需要刷新左侧必填显示
                RequiredMsgUtils.refreshSupplyLeftPanel(name,source.getIndex());
            }
        }

    }

}
