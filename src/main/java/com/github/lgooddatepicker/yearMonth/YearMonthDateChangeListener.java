/*
 * Callback interface that the year-month picker calls with a YearMonthDateChangeEvent.
 */
package com.github.lgooddatepicker.yearMonth;

/**
 * 年月选择器的值变化监听
 */
public interface YearMonthDateChangeListener {

    void dateChanged(YearMonthDateChangeEvent event);
}
