/*
 * Writes a month picked in one table row's year-month picker back into that row's data fields.
 * dateChanged fetches the picker at cellIndex from the row model and offers every known field key
 * to yearMonthToDate; only a key equal to this listener's name does any work. Values are stored
 * through PojoUtils.setValueAt under the row index: a Date, plus a "yyyy-MM" string for keys with
 * a separate month field. isSupply gathers whether any write returned true, and for
 * "supplyReport." keys it drives the row's background reset.
 */
package com.talnonor.zzbeditor.components.common.datepicker;

import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeEvent;
import com.github.lgooddatepicker.yearMonth.YearMonthDateChangeListener;
import com.talnonor.zzbeditor.components.extract.table.XFDefaultRow;
import com.talnonor.zzbeditor.utils.DateUtils;
import com.talnonor.zzbeditor.utils.PojoUtils;
import com.talnonor.zzbeditor.utils.RequiredMsgUtils;

import java.util.Date;

import javax.swing.JComponent;

public class YearMonthChangeListener implements YearMonthDateChangeListener {
    /**
     * Field key this listener is bound to; it decides which yearMonthToDate call acts and whether
     * the "supplyReport." prefix applies.
     */
    private String name = "";
    private XFDefaultRow source = null;
    private int cellIndex = -1;
    /**
     * ORed with each setValueAt result and not cleared in this class, so once true it stays true
     * for this listener.
     */
    private boolean isSupply = false;
    public YearMonthChangeListener(String name, XFDefaultRow source, int cellIndex) {
        this.source = source;
        this.name = name;
        this.cellIndex = cellIndex;
    }

    @Override
    public void dateChanged(YearMonthDateChangeEvent yearMonthDateChangeEvent) {
        JComponent component = source.getRowModel().get(cellIndex);
        // The cast assumes the cell at cellIndex is a YearMonthDateSelector; any other component
        // throws ClassCastException.
        YearMonthDateSelector selector = (YearMonthDateSelector) component;
        // Supply-report keys reuse the same paths behind a prefix, e.g. name
        // "supplyReport.emigrateList.emigDateMonth" matches the call on the next-but-one line.
        String prefix = name.startsWith("supplyReport.") ? "supplyReport." : "";
        yearMonthToDate(selector, prefix + "bodyStatusList.illnessDateMonth", prefix + "bodyStatusList.illnessDate");
        yearMonthToDate(selector, prefix + "emigrateList.emigDateMonth", prefix + "emigrateList.emigDate");
        yearMonthToDate(selector, prefix + "stationedAbroadList.emigDateMonth", prefix + "stationedAbroadList.emigDate");
        yearMonthToDate(selector, prefix + "stationedAbroadList.endDateMonth", prefix + "stationedAbroadList.endDate");
        yearMonthToDate(selector, prefix + "criminalList.investigateDateMonth", prefix + "criminalList.investigateDate");
        // Month key and date key are the same here, so only the Date is stored and the
        // month-string write is skipped.
        yearMonthToDate(selector, prefix + "houseList.tradeTime",prefix + "houseList.tradeTime");
        yearMonthToDate(selector, prefix + "overseasHouseList.tradeTime",prefix + "overseasHouseList.tradeTime");
        // The dulyReport keys use the single-key form and never take the prefix.
        yearMonthToDate(selector, "dulyReport.dulyStationedAbroadList.emigDate");
        yearMonthToDate(selector, "dulyReport.dulyStationedAbroadList.endDate");
        // The background reset runs only for supply-report names and only after some write has
        // returned true.
        if (name.startsWith("supplyReport.") && isSupply){
            source.resetBackound(isSupply);
        }
    }

    private void yearMonthToDate(YearMonthDateSelector selector, String monthKey, String dateKey) {
        if (monthKey.equals(name)) {
            // Empty text clears both the date field and the month field to null.
            if (selector.getText().isEmpty()) {
                isSupply = PojoUtils.setValueAt(null, dateKey, source.getIndex()) || isSupply;
                isSupply = PojoUtils.setValueAt(null, monthKey, source.getIndex()) || isSupply;
            } else {
                Date date;
                String text = selector.getText();
                // Text with "-" is parsed as "yyyy-MM" and stored unchanged as the month;
                // otherwise "2020年3月" is parsed as "yyyy年M月" and stored as "2020-03".
                if (text.contains("-")) {
                    date = DateUtils.parse(selector.getText(), "yyyy-MM");
                    isSupply = PojoUtils.setValueAt(date, dateKey, source.getIndex()) || isSupply;
                    if (!monthKey.equals(dateKey)) {
                        isSupply = PojoUtils.setValueAt(text, monthKey, source.getIndex()) || isSupply;
                    }
                } else {
                    date = DateUtils.parse(selector.getText(), "yyyy年M月");
                    String month = DateUtils.format(date, "yyyy-MM");
                    isSupply = PojoUtils.setValueAt(date, dateKey, source.getIndex()) || isSupply;
                    if (!monthKey.equals(dateKey)) {
                        isSupply = PojoUtils.setValueAt(month, monthKey, source.getIndex()) || isSupply;
                    }
                }

            }
            //refresh 左侧父类的必填项
            RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
        }
    }
    /**
     * Single-key form: stores only the parsed Date, or null for empty text, always reading the
     * text as "yyyy年M月".
     */
    private void yearMonthToDate(YearMonthDateSelector selector, String key) {
        if (key.equals(name)) {
            if (selector.getText().isEmpty()) {
                isSupply = PojoUtils.setValueAt(null, key, source.getIndex())||isSupply;
            } else {
                Date date = DateUtils.parse(selector.getText(), "yyyy年M月");
                String month = DateUtils.format(date, "yyyy-MM");
                isSupply = PojoUtils.setValueAt(date, key, source.getIndex()) || isSupply;
            }
            //refresh 左侧父类的必填项
            RequiredMsgUtils.refreshLeftPanel(name, source.getIndex());
        }
    }
}
