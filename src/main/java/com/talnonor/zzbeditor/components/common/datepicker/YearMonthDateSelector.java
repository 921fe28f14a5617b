/*
 * Year-month picker that applies the application's fonts, an opaque white background and a themed
 * line border, and makes its text field read-only so a month can be chosen only from the popup.
 * Both constructors run styleSet, the no-argument one on the settings object the picker already
 * holds. zDrawTextFieldIndicators removes the borders of inner input panes and buttons each time
 * the library redraws indicators, and setBackground pushes one colour through every nested child.
 * The click listener is only stored and handed back here.
 */
package com.talnonor.zzbeditor.components.common.datepicker;

import com.github.lgooddatepicker.yearMonth.YearMonthDatePicker;
import com.github.lgooddatepicker.yearMonth.YearMonthDatePickerSettings;
import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.listener.common.OnItemClickListener;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class YearMonthDateSelector extends YearMonthDatePicker {
    private OnItemClickListener listener;
    public YearMonthDateSelector(YearMonthDatePickerSettings settings) {
        super(settings);
        styleSet(settings);
    }

    public YearMonthDateSelector() {
        styleSet(getSettings());
    }

    /**
     * Changes the given settings object itself, so any other picker sharing that instance gets the
     * same fonts, hidden today button and text-field width.
     */
    private void styleSet(YearMonthDatePickerSettings settings) {
        this.setOpaque(true);
        this.setBackground(Color.WHITE);
        settings.setFontMonthAndYearMenuLabels(FontUtil.getDefaultYMDatePickerFont());
        settings.setFontMonthAndYearNavigationButtons(FontUtil.getDefaultYMDatePickerFont());
        settings.setFontTodayLabel(FontUtil.getDefaultYMDatePickerFont());
        settings.setFontClearLabel(FontUtil.getDefaultYMDatePickerFont());
        settings.setFontCalendarDateLabels(FontUtil.getDefaultYMDatePickerFont());
        settings.setVisibleTodayButton(false);
        settings.setFontValidDate(FontUtil.getXFTextFont());
        settings.setSizeTextFieldMinimumWidth(130);
        settings.setSizeTextFieldMinimumWidthDefaultOverride(false);
        this.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
        this.getComponentDateTextField().setEditable(false);
    }

    public OnItemClickListener getOnItemClickListener() {
        return listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void removeOnItemClickListener(){
        listener = null;
    }

    /**
     * Clearing runs after super so it overrides whatever borders the library's indicator drawing
     * set on the inner panes and buttons.
     */
    @Override
    public void zDrawTextFieldIndicators() {
        super.zDrawTextFieldIndicators();
        for (Component component : this.getComponents()) {
            if (component instanceof XFInputPane) {
                XFInputPane inputPane = (XFInputPane) component;
                inputPane.setBorder(new EmptyBorder(0, 0, 0, 0));
            } else if (component instanceof JButton) {
                JButton button = (JButton) component;
                button.setBorder(new EmptyBorder(0, 0, 0, 0));
            }
        }
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        for (Component cc : getComponents()) {
            setBG(cc, bg);
        }
    }

    /**
     * Depth-first: every component gets the colour, and recursion goes into children only for
     * JComponents.
     */
    private void setBG(Component c, Color bg) {
        c.setBackground(bg);
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            for (Component cc : jc.getComponents()) {
                setBG(cc, bg);
            }
        }
    }
}
