/*
 * Writes a date picker's new value from a table row into the report model, converting the
 * LocalDate to a Date via PojoUtils.localDateToDate. For four known date columns it also writes
 * the same date, formatted as yyyy-MM-dd, into the paired "Month" column. When the field path
 * starts with "supplyReport.", the paired column names get the same prefix, and the row background
 * is reset once a write has returned true.
 */
package com.talnonor.zzbeditor.listener.common;

import com.github.lgooddatepicker.optionalusertools.DateChangeListener;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.components.common.datepicker.CustomerDatePanel;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.time.format.DateTimeFormatter;

import javax.swing.JComponent;

/**
 * @Description 主要处理日期数据改变的联动
 **/
public class RowDateChangeListener implements DateChangeListener {

    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    /**
     * Kept as a field rather than a local, so once any write returns true it stays true for all
     * later events on this listener.
     */
    private boolean isSupply = false;

    /**
     * @param name      字段名称
     * @param source    事件源
     * @param cellIndex cell的位置索引
     */
    public RowDateChangeListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
    }

    @Override
    public void dateChanged(DateChangeEvent dateChangeEvent) {
        JComponent component = source.getRowModel().get(this.cellIndex);
        if(component instanceof CustomerDatePanel) {
            if (name.indexOf("dulyReport.") == 1) {
                return;
            }
            // The prefix lets the same four column pairs serve both plain and "supplyReport."
            // field paths.
            String prefix = "";
            if (name.startsWith("supplyReport.")) {
                prefix = "supplyReport.";
            }
            CustomerDatePanel checkboxPanel = (CustomerDatePanel) component;
            isSupply = PojoUtils.setValueAt(PojoUtils.localDateToDate(checkboxPanel.getValue()), name, source.getIndex()) || isSupply;
            // Each call acts only when its date column equals name, so at most one month column is
            // written per event.
            dateColumnToMonth(checkboxPanel,prefix + "criminalList.investigateDate",prefix + "criminalList.investigateDateMonth");
            dateColumnToMonth(checkboxPanel,prefix + "emigrateList.emigDate",prefix + "emigrateList.emigDateMonth");
            dateColumnToMonth(checkboxPanel,prefix + "stationedAbroadList.emigDate",prefix + "stationedAbroadList.emigDateMonth");
            dateColumnToMonth(checkboxPanel,prefix + "bodyStatusList.illnessDate",prefix + "bodyStatusList.illnessDateMonth");
            // The required-field panel is refreshed after both the date and its month column have
            // been written.
            RequiredMsgUtils.refreshLeftPanel(name,source.getIndex());
        }
        if(name.startsWith("supplyReport.") && isSupply){
            source.resetBackound(isSupply);
        }
    }


    /**
     * @param checkboxPanel     事件源
     * @param dateColumn 日期列名称
     * @param monthColumn 月份列名称
     */
    private void dateColumnToMonth(CustomerDatePanel checkboxPanel, String dateColumn, String monthColumn){
        // Only the listener bound to this exact date column updates the paired month column.
        if(dateColumn.equals(name)){
            if(checkboxPanel.getValue() != null){
                // The month column receives the full date text with dashes, not only year and
                // month.
                isSupply = PojoUtils.setValueAt(DateTimeFormatter.ofPattern("yyyy-MM-dd").format(checkboxPanel.getValue()), monthColumn, source.getIndex()) || isSupply;
            }else {
                // An emptied picker clears the month column too, so the two stay consistent.
                isSupply = PojoUtils.setValueAt(null, monthColumn, source.getIndex()) || isSupply;
            }
        }
    }
}
