/*
 * Conversion helper that a YearMonthDatePicker creates and passes itself to.
 */
package com.github.lgooddatepicker.zinternaltools;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePicker;

/**
 * 年月选择器的转换器，由YearMonthDatePicker.convert()返回
 */
public class MonthYearConvert {

    public MonthYearConvert(YearMonthDatePicker parent) {
    }
}
