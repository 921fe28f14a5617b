package com.github.lgooddatepicker.yearMonth;

/**
 * 年月选择器的值变化：旧值与新值为选择器中的年月文字，空为null
 */
public class YearMonthDateChangeEvent {
    private final YearMonthDatePicker source;
    private final String oldDate;
    private final String newDate;

    public YearMonthDateChangeEvent(YearMonthDatePicker source, String oldDate, String newDate) {
        this.source = source;
        this.oldDate = oldDate;
        this.newDate = newDate;
    }

    public YearMonthDatePicker getSource() {
        return source;
    }

    public String getOldDate() {
        return oldDate;
    }

    public String getNewDate() {
        return newDate;
    }
}
