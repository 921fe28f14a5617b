/*
 * Extends DatePickerSettings so the year-month picker reuses its colours and fonts, but keeps its
 * own veto policy and its own link to the picker. Until zSetParentDatePicker is called, setters
 * only store values. After that, setVetoPolicy and the font and width setters redraw the picker's
 * text field at once. The zApply methods push single settings onto the picker's text field and
 * layout, and they need the parent to be set first.
 */
package com.github.lgooddatepicker.yearMonth;

import com.github.lgooddatepicker.components.DatePickerSettings;
import com.github.lgooddatepicker.optionalusertools.DateVetoPolicy;
import com.github.lgooddatepicker.zinternaltools.InternalUtilities;

import java.awt.Font;
import java.awt.GridBagLayout;
import java.time.LocalDate;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;
import java.util.Locale;
import java.util.function.Function;

/**
 * 年月选择器的设置：颜色、字体等沿用DatePickerSettings；日期格式为“yyyy年M月”；
 * 限制策略与各项应用作用于YearMonthDatePicker
 */
public class YearMonthDatePickerSettings extends DatePickerSettings {
    /**
     * Null until zSetParentDatePicker; redraw and setVetoPolicy check for null, but the zApply
     * methods do not.
     */
    private YearMonthDatePicker parent;
    private DateVetoPolicy vetoPolicy;

    /**
     * 换语言环境后日期格式仍为“yyyy年M月”（父类构造时也经此设置）
     */
    @Override
    public void setLocale(Locale locale) {
        super.setLocale(locale);
        // Parsing fills in day 1, so "2024年3月" becomes 2024-03-01; without that default, a
        // year-and-month text would not resolve to a LocalDate.
        setFormatForDatesCommonEra(new DateTimeFormatterBuilder().appendPattern("yyyy年M月")
                .parseDefaulting(ChronoField.DAY_OF_MONTH, 1).toFormatter(getLocale()));
    }

    void zSetParentDatePicker(YearMonthDatePicker parent) {
        this.parent = parent;
    }

    /**
     * 文本框与按钮之间的间距，即选择器GridBagLayout的第1列宽度，默认3
     */
    void zApplyGapBeforeButtonPixels() {
        Integer gap = getGapBeforeButtonPixels();
        ((GridBagLayout) parent.getLayout()).columnWidths[1] = gap == null ? 3 : gap;
    }

    void zApplyAllowKeyboardEditing() {
        parent.getComponentDateTextField().setEditable(getAllowKeyboardEditing());
    }

    void zApplyAllowEmptyDates() {
        // Sets today's value only when empty values are disallowed and the picker has none; an
        // existing value is kept.
        if (!getAllowEmptyDates() && parent.getDate() == null) {
            parent.setDateToToday();
        }
    }

    void zApplyDisabledTextColor() {
        parent.getComponentDateTextField().setDisabledTextColor(getColor(DateArea.DatePickerTextDisabled));
    }

    void zDrawDatePickerTextFieldIfNeeded() {
        parent.setTextFieldToValidStateIfNeeded();
    }

    /**
     * 无自定义弹出面板，总用YearMonthDatePickerPanel
     */
    public Function<YearMonthDatePicker, YearMonthDatePickerPanel> getCalendarPanelFactory() {
        return null;
    }

    @Override
    public DateVetoPolicy getVetoPolicy() {
        return vetoPolicy;
    }

    /**
     * 可在选择器建好后设置，立即重绘文本框；返回当前所选年月是否允许
     */
    @Override
    public boolean setVetoPolicy(DateVetoPolicy vetoPolicy) {
        this.vetoPolicy = vetoPolicy;
        // Before the picker is linked there is no value to check, so the call reports allowed.
        if (parent == null) {
            return true;
        }
        parent.zDrawTextFieldIndicators();
        String date = parent.getDate();
        // An empty picker passes only if empty dates are allowed; otherwise the text is parsed
        // first, so "2024年3月" is checked as 2024-03-01.
        return isDateAllowed(date == null ? null : YearMonthDatePicker.buildLocalDate(date));
    }

    @Override
    public boolean isDateAllowed(LocalDate date) {
        // Null is judged by getAllowEmptyDates; any other date is allowed unless InternalUtilities
        // reports it vetoed by this class's policy.
        return date == null ? getAllowEmptyDates() : !InternalUtilities.isDateVetoed(vetoPolicy, date);
    }

    @Override
    public void setFontValidDate(Font font) {
        super.setFontValidDate(font);
        redraw();
    }

    @Override
    public void setSizeTextFieldMinimumWidth(Integer minimumWidthInPixels) {
        super.setSizeTextFieldMinimumWidth(minimumWidthInPixels);
        redraw();
    }

    @Override
    public void setSizeTextFieldMinimumWidthDefaultOverride(boolean defaultOverride) {
        super.setSizeTextFieldMinimumWidthDefaultOverride(defaultOverride);
        redraw();
    }

    /**
     * The font and width setters call this so a linked picker resizes and repaints its text field;
     * before linking it does nothing.
     */
    private void redraw() {
        if (parent != null) {
            parent.zSetAppropriateTextFieldMinimumWidth();
            parent.zDrawTextFieldIndicators();
        }
    }
}
