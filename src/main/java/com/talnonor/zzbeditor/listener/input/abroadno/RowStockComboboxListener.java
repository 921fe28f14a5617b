/*
 * Keeps a row's stock name and stock code in the report data in step with the stock combo box in
 * one of its cells. When an item is selected, the combo box text is written under the field this
 * listener is bound to. The partner field is filled by a StockUtil lookup, and RequiredMsgUtils
 * then refreshes the left panel for that field and row. When an item is deselected, only the raw
 * text is written back. The row position is read from source.getIndex() on each event.
 */
package com.talnonor.zzbeditor.listener.input.abroadno;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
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

/**
 * One instance serves one cell: name is the data path it writes, source is the row, and cellIndex
 * selects the component from the row's model.
 */
public class RowStockComboboxListener implements ItemListener {

    /**
     * Data path written for this cell; selection handling is skipped entirely when it is blank.
     */
    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    /**
     * The two paths that name is compared against, ignoring case, to decide which partner field to
     * fill.
     */
    private String stockName = "stockList.stockName";
    private String stockCode = "stockList.stockCode";

    public RowStockComboboxListener(String name, XFDefaultRow source, int cellIndex) {
        super();
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
            // The component is fetched when the event fires rather than kept from construction,
            // and any component that is not an XFComboboxFindToStock is ignored.
            JComponent component = source.getRowModel().get(cellIndex);
            if (component instanceof XFComboboxFindToStock) {
                XFComboboxFindToStock findToStock = (XFComboboxFindToStock) component;
                if(e.getStateChange() == ItemEvent.SELECTED && StringUtils.isNotBlank(name)) {
                    List<IStockPojo> stockList = InputReportPojo.getInstance().getStockList();
                    Map<String, List<IStockPojo>> personMap = stockList.stream().filter(m ->
                            (StringUtils.isNotBlank(m.getName()) && StringUtils.isNotBlank(m.getStockCode()))
                    ).collect(Collectors.groupingBy(IStockPojo::getName, Collectors.toList()));

                    String idName = (String) PojoUtils.getValueAt("stockList.id", source.getIndex());

                    String personName = (String) PojoUtils.getValueAt("stockList.name", source.getIndex());

                    String pojoCode = (String) PojoUtils.getValueAt("stockList.stockCode", source.getIndex());
                    String pojoName = (String) PojoUtils.getValueAt("stockList.stockName", source.getIndex());

                    // Bound to the name cell: the name is stored and the code is derived from it.
                    // For example, choosing a name writes the text under stockList.stockName and
                    // the result of getCodeByName under stockList.stockCode, at the same row
                    // index.
                    if (stockName.equalsIgnoreCase(name)) {
                        String text = findToStock.getJtf().getxFJTextPane().getText();
                        String code = StockUtil.getCodeByName(text);
                        PojoUtils.setValueAt(text, name, source.getIndex());
                        PojoUtils.setValueAt(code, stockCode, source.getIndex());
                    }else if (stockCode.equalsIgnoreCase(name)) {
                        // Bound to the code cell: this is the mirror case, where the code is
                        // stored and the name is looked up from it with getNameByCode.
                        String text = findToStock.getJtf().getxFJTextPane().getText();
                        String code = StockUtil.getNameByCode(text);;
                        PojoUtils.setValueAt(text, name, source.getIndex());
                        PojoUtils.setValueAt(code, stockName, source.getIndex());
                    }
                    // Runs for every non-blank name, including paths that are neither stock field,
                    // so the required-field panel is refreshed after each selection.
                    RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
                }else if (e.getStateChange() == ItemEvent.DESELECTED) {
                    //取消选中时写入pojo;
                    String text = findToStock.getJtf().getxFJTextPane().getText();
                    // No partner lookup happens on deselection; only the field this cell is bound
                    // to receives the typed text.
                    PojoUtils.setValueAt(text, name, source.getIndex());
                    if (stockName.equalsIgnoreCase(name)) {
                        PojoUtils.setValueAt(text, stockName, source.getIndex());
                    }
                }
            }


    }

}
