package com.github.lgooddatepicker.yearMonth;

/**
 * 年月选择器的值变化；监听方自行从选择器读取新值
 */
public class YearMonthDateChangeEvent {

    /**
     * The constructor stores none of its arguments, so an event carries no fields.
     */
    public YearMonthDateChangeEvent(YearMonthDatePicker source, String oldDate, String newDate) {
    }
}
