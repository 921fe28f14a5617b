/*
 * Keeps a stock row's name and code cells in step when either cell of an XFDefaultRow changes. A
 * drop-down selection reads the text in the row's XFComboboxFindToStock, works out the partner
 * value through StockUtil or the selected Item, and writes both values into the report model with
 * PojoUtils at the row's index. Typing writes the typed text and, for the name cell, any code that
 * can be resolved from it. Both paths then refresh the left-hand panel for the two paths, and a
 * supplementary-report row whose stored value changed gets its background reset.
 */
package com.talnonor.zzbeditor.listener.stock;

import cn.hutool.core.collection.CollUtil;

import com.talnonor.zzbeditor.components.extract.XFComboboxFindToStock;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.entity.common.checkbox.Item;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.stock.IStockPojo;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;
import com.talnonor.zzbeditor.utils.StockUtil;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JComponent;

import org.apache.commons.lang3.StringUtils;

public class RowStockValueChangeListener implements CustomerValueChangeListener {

    /**
     * The model path this cell is bound to; the selection path compares it to stockName/stockCode
     * ignoring case, while the typing path uses exact equals.
     */
    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    /**
     * Base paths of the paired fields; the constructor prefixes both with "supplyReport." when
     * name has that prefix, so a supplementary-report name cell targets
     * "supplyReport.stockList.stockCode" rather than the main report's path.
     */
    private String stockName = "stockList.stockName";
    private String stockCode = "stockList.stockCode";

    public RowStockValueChangeListener(String name, XFDefaultRow source, int cellIndex) {
        this.name = name;
        this.source = source;
        this.cellIndex = cellIndex;
        String s = name.startsWith("supplyReport.") ? "supplyReport." : "";
        stockName = s + stockName;
        stockCode = s + stockCode;
    }

    @Override
    public void onValueChanged(CustomerValueChangeEvent event) {
        // The same prefix the constructor applied, used to read this row's id, person name, code
        // and name from the matching model.
        String headString = name.startsWith("supplyReport.") ? "supplyReport." : "";
        // Combined with OR across every setValueAt call, so a single write that reports a change
        // is enough to trigger the background reset at the end.
        boolean isSupply = false;
        String textFieldValue = event.getTextFieldValue();
        // A non-null combo-box value marks a selection from the drop-down; otherwise the event is
        // handled as typing in the text field.
        if (event.getComboBoxValue() != null) {
            JComponent component = source.getRowModel().get(cellIndex);
            // Only a find-to-stock combo can supply the text and selected Item; any other
            // component skips the selection handling, including the panel refresh.
            if (component instanceof XFComboboxFindToStock) {
                XFComboboxFindToStock findToStock = (XFComboboxFindToStock) component;

                List<IStockPojo> stockList = InputReportPojo.getInstance().getStockList();
                // Groups report stocks that have both a non-blank person name and a non-blank
                // stock code by person name; for example, two entries for "A" become "A" ->
                // [both], and entries missing either field are dropped.
                Map<String, List<IStockPojo>> personMap = stockList.stream()
                        .filter(m -> StringUtils.isNotBlank(m.getName()) && StringUtils.isNotBlank(m.getStockCode()))
                        .collect(Collectors.groupingBy(IStockPojo::getName, Collectors.toList()));

                String idName = (String) PojoUtils.getValueAt(headString+"stockList.id", source.getIndex());
                String personName = (String) PojoUtils.getValueAt(headString+"stockList.name", source.getIndex());
                String pojoCode = (String) PojoUtils.getValueAt(headString+"stockList.stockCode", source.getIndex());
                String pojoName = (String) PojoUtils.getValueAt(headString+"stockList.stockName", source.getIndex());
                // Name cell: the text pane holds the chosen name, and the code comes from the
                // selected Item when it carries one, otherwise from looking up the name.
                if (stockName.equalsIgnoreCase(name)) {
                    String chooseName = findToStock.getJtf().getxFJTextPane().getText();
                    Item selectedItem = findToStock.getSelectItemByCode();
                    String chooseCode = "";
                    if (selectedItem == null || selectedItem.getCode() == null) {
                        chooseCode = StockUtil.getCodeByName(chooseName);
                    } else {
                        chooseCode = selectedItem.getCode();
                    }
                    // Taken when the grouping is empty or the row has no person name; the name
                    // goes to this cell's path and the code goes to the paired code path.
                    if (!CollUtil.isNotEmpty(personMap) || !StringUtils.isNotBlank(personName)) {
                        isSupply = PojoUtils.setValueAt(chooseName, name, source.getIndex()) || isSupply;
                        isSupply = PojoUtils.setValueAt(chooseCode, stockCode, source.getIndex()) || isSupply;
                    } else {
                        // The stocks already recorded for this row's person; a missing or empty
                        // list is handled like the no-person case.
                        List<IStockPojo> list = personMap.get(personName);
                        if (list == null || list.size() == 0) {
                            isSupply = PojoUtils.setValueAt(chooseName, name, source.getIndex()) || isSupply;
                            isSupply = PojoUtils.setValueAt(chooseCode, stockCode, source.getIndex()) || isSupply;
                        }else {
                            boolean flag = false;
                            if (!flag) {
                                isSupply = PojoUtils.setValueAt(chooseName, name, source.getIndex()) || isSupply;
                                isSupply = PojoUtils.setValueAt(chooseCode, stockCode, source.getIndex()) || isSupply;
                            }
                        }
                    }
                } else if (stockCode.equalsIgnoreCase(name)) {
                    String chooseCode = findToStock.getJtf().getxFJTextPane().getText();
                    String chooseName = StockUtil.getNameByCode(chooseCode);
                    if (!CollUtil.isNotEmpty(personMap) || !StringUtils.isNotBlank(personName)) {
                        isSupply = PojoUtils.setValueAt(chooseCode, name, source.getIndex()) || isSupply;
                        isSupply = PojoUtils.setValueAt(chooseName, stockName, source.getIndex()) || isSupply;
                    } else {
                        List<IStockPojo> list = personMap.get(personName);
                        if (list == null || list.size() == 0) {
                            isSupply = PojoUtils.setValueAt(chooseCode, name, source.getIndex()) || isSupply;
                            isSupply = PojoUtils.setValueAt(chooseName, stockName, source.getIndex()) || isSupply;
                        }else {
                            boolean flag = false;
                            if (!flag) {
                                isSupply = PojoUtils.setValueAt(chooseCode, name, source.getIndex()) || isSupply;
                                isSupply = PojoUtils.setValueAt(chooseName, stockName, source.getIndex()) || isSupply;
                            }
                        }
                    }
                }
                //刷新左侧
                refreshLeftPanel();
            }
        } else {
            //在text改变的时候就去更改表里面的code
            if (stockName.equals(name)){
                // On the typing path only the name cell derives a code, first by name lookup and
                // then, if that is blank, from the combo's selected Item.
                String selectedCode = StockUtil.getCodeByName(textFieldValue);
                if (StringUtils.isBlank(selectedCode)){
                    JComponent component = source.getRowModel().get(cellIndex);
                    if (component instanceof XFComboboxFindToStock){
                        XFComboboxFindToStock findToStock = (XFComboboxFindToStock)component;
                        Item selectItemByCode = findToStock.getSelectItemByCode();
                        if (selectItemByCode != null && selectItemByCode.getCode() != null){
                            selectedCode = selectItemByCode.getCode();
                        }
                    }
                }
                // A blank code leaves the stored code as it was instead of clearing it.
                if (StringUtils.isNotBlank(selectedCode)){
                    isSupply = PojoUtils.setValueAt(selectedCode, stockCode, source.getIndex()) || isSupply;
                }
            }
            // In this branch the typed text is written to this cell's own path for name and code
            // cells alike.
            isSupply = PojoUtils.setValueAt(textFieldValue, name, source.getIndex()) || isSupply;
            //刷新左侧
            refreshLeftPanel();
        }
        //来自辅助报告并且数值改变了
        if (name.startsWith("supplyReport.") && isSupply) {
            // Only rows whose path starts with "supplyReport." and where at least one write
            // reported a change get their background reset.
            source.resetBackound(isSupply);
        }
    }

    /**
     * Refreshes the required-field messages for both paths at this row, because either branch can
     * change both stored values.
     */
    private void refreshLeftPanel() {
        RequiredMsgUtils.refreshLeftPanel(stockName, source.getIndex());
        RequiredMsgUtils.refreshLeftPanel(stockCode, source.getIndex());
    }
}
