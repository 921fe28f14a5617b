/*
 * Change event built by the year-month picker and handed to
 * YearMonthDateChangeListener.dateChanged.
 */
package com.github.lgooddatepicker.yearMonth;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.time.LocalDate;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * 年月选择器的弹出面板：上方为年份及上一年、下一年按钮，下方为12个月；
 * 不允许的月份不可点，点击月份后把“yyyy年M月”写入选择器并关闭弹出
 */
public class YearMonthDatePickerPanel extends JPanel {
    private final YearMonthDatePicker parent;
    private final JButton previousYearButton = new JButton("<");
    private final JButton nextYearButton = new JButton(">");
    private final JLabel yearLabel = new JLabel("", SwingConstants.CENTER);
    private final JButton[] monthButtons = new JButton[12];
    /**
     * Starts at the current year and is changed only by showYear.
     */
    private int year = LocalDate.now().getYear();
    /**
     * Null when the picker's text cannot be parsed; showYear compares it with each month's first
     * day.
     */
    private LocalDate selectedDate;

    public YearMonthDatePickerPanel(YearMonthDatePicker parent) {
        super(new BorderLayout(0, 6));
        this.parent = parent;
        YearMonthDatePickerSettings settings = parent.getSettings();
        setFocusable(true);
        setBackground(Color.white);
        setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));

        JPanel header = new JPanel(new BorderLayout());
        header.setOpaque(false);
        previousYearButton.setFont(settings.getFontMonthAndYearNavigationButtons());
        nextYearButton.setFont(settings.getFontMonthAndYearNavigationButtons());
        yearLabel.setFont(settings.getFontMonthAndYearMenuLabels());
        // The lambdas read the field year when clicked, so they step from whatever year is shown,
        // e.g. 2024 to 2023.
        previousYearButton.addActionListener(e -> showYear(year - 1));
        nextYearButton.addActionListener(e -> showYear(year + 1));
        header.add(previousYearButton, BorderLayout.WEST);
        header.add(yearLabel, BorderLayout.CENTER);
        header.add(nextYearButton, BorderLayout.EAST);
        add(header, BorderLayout.NORTH);

        JPanel months = new JPanel(new GridLayout(3, 4, 4, 4));
        months.setOpaque(false);
        for (int i = 0; i < 12; i++) {
            // month is a per-iteration copy, so each lambda keeps its own value from 1 to 12,
            // while year is read from the field at click time.
            int month = i + 1;
            JButton button = new JButton(month + "月");
            button.setFont(settings.getFontCalendarDateLabels());
            button.setFocusable(false);
            button.addActionListener(e -> {
                parent.setText(year + "年" + month + "月");
                parent.closePopup();
            });
            monthButtons[i] = button;
            months.add(button);
        }
        add(months, BorderLayout.CENTER);
        // Runs after all 12 buttons exist, because showYear touches every entry of monthButtons.
        showYear(year);
    }

    public JButton getPreviousYearButton() {
        return previousYearButton;
    }

    public JButton getNextYearButton() {
        return nextYearButton;
    }

    /**
     * 显示并标出已选年月，接受“yyyy年M月”与“yyyy-MM”
     */
    public void setSelectedDate(String date) {
        selectedDate = YearMonthDatePicker.buildLocalDate(date);
        // When parsing fails, the shown year and button colours stay as they were until the next
        // showYear.
        if (selectedDate != null) {
            showYear(selectedDate.getYear());
        }
    }

    private void showYear(int year) {
        this.year = year;
        yearLabel.setText(year + "年");
        // The highlight colour is looked up from the UIManager key XFTitle.Color on every redraw.
        Color selectedColor = UIManager.getColor("XFTitle.Color");
        for (int i = 0; i < 12; i++) {
            // A month counts as selected only if selectedDate equals its first day; for example,
            // 2024-03-01 highlights 3月 while 2024 is shown.
            LocalDate firstOfMonth = LocalDate.of(year, i + 1, 1);
            boolean selected = firstOfMonth.equals(selectedDate);
            // Enabled state comes from the picker's isDateAllowed for that month's first day.
            monthButtons[i].setEnabled(parent.isDateAllowed(firstOfMonth));
            monthButtons[i].setBackground(selected ? selectedColor : Color.white);
            // Null makes unselected buttons inherit their text colour from their container.
            monthButtons[i].setForeground(selected ? Color.white : null);
        }
    }
}
