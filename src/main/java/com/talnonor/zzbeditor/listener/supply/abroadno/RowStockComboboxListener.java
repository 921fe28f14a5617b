/*
 * Keeps a stock's name and code paired in one row of the stock table. On a selection in the row's
 * stock combo box, the shown text goes into the edited field of the report data. StockUtil then
 * supplies the matching value for the other field, and the left panel's required-field marks for
 * that row are refreshed. On a deselection, the shown text is written back without any lookup.
 */
package com.talnonor.zzbeditor.listener.supply.abroadno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.StockUtil;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowStockComboboxListener implements ItemListener {

    /**
     * @description 传入当前修改的字段名称
     */
    private String name = "";
    /**
     * 来源控件
     */
    private XFDefaultRow source = null;
    /**
     * 当前列的索引位置
     */
    private int cellIndex = -1;


    public RowStockComboboxListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    private String stockName = "supplyReport.stockList.stockName";
    private String stockCode = "supplyReport.stockList.stockCode";

    @Override
    public void itemStateChanged(ItemEvent e) {
        // cellIndex picks this row's combo box from the row model. Any other component type makes
        // the event do nothing.
        JComponent component = source.getRowModel().get(cellIndex);
        if ((component instanceof XFComboboxFindToStock)) {
            XFComboboxFindToStock findToStock = (XFComboboxFindToStock) component;
            // A blank name leaves nothing to write.
            if (e.getStateChange() == ItemEvent.SELECTED && StringUtils.isNotBlank(name)) {//选择
                List<IStockPojo> stockList = InputSupplyReportPojo.getInstance().getStockList();
                // Groups the stock entries that have both a holder name and a stock code by holder
                // name. Entries missing either value are left out.
                Map<String, List<IStockPojo>> personMap = stockList.stream().filter
                        (m -> StringUtils.isNotBlank(m.getName()) && StringUtils.isNotBlank(m.getStockCode()))
                        .collect(Collectors.groupingBy(IStockPojo::getName, Collectors.toList()));

                // Reads the stored id, holder name, stock code and stock name of the current row,
                // before either field is overwritten below.
                String idName = (String) PojoUtils.getValueAt("supplyReport.stockList.id", source.getIndex());
                String personName = (String) PojoUtils.getValueAt("supplyReport.stockList.name", source.getIndex());
                String pojoCode = (String) PojoUtils.getValueAt("supplyReport.stockList.stockCode", source.getIndex());
                String pojoName = (String) PojoUtils.getValueAt("supplyReport.stockList.stockName", source.getIndex());
                // Paths are compared ignoring case. A name that matches neither path writes
                // nothing, but still triggers the refresh below.
                if (stockName.equalsIgnoreCase(name)) {
                    //股票名称更改
                    String text = findToStock.getJtf().getxFJTextPane().getText();
                    // Example: selecting a stock by name writes that name to stockName, and the
                    // code StockUtil returns for it to stockCode, both at source.getIndex().
                    String code = StockUtil.getCodeByName(text);
                    //所选股票名称
                    PojoUtils.setValueAt(text, name, source.getIndex());
                    //股票代码
                    PojoUtils.setValueAt(code, stockCode, source.getIndex());
                } else if (stockCode.equalsIgnoreCase(name)) {
                    //股票代码更改
                    String text = findToStock.getJtf().getxFJTextPane().getText();
                    String code = StockUtil.getNameByCode(text);
                    //所选股票代码
                    PojoUtils.setValueAt(text, name, source.getIndex());
                    //股票名称
                    PojoUtils.setValueAt(code, stockName, source.getIndex());
                }
                //需要刷新左侧必填显示
                RequiredMsgUtils.refreshSupplyLeftPanel(name, source.getIndex());
            } else if (e.getStateChange() == ItemEvent.DESELECTED) {

                // On deselection the text is written under the edited path and also under the
                // stock name path.
                String text = findToStock.getJtf().getxFJTextPane().getText();

                //所选股票名称&股票代码
                PojoUtils.setValueAt(text, name, source.getIndex());
                PojoUtils.setValueAt(text, stockName, source.getIndex());
            }
        }

    }

}
