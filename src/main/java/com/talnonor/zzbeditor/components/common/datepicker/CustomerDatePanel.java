package com.talnonor.zzbeditor.components.common.datepicker;

import com.github.lgooddatepicker.components.DatePicker;
import com.github.lgooddatepicker.components.DatePickerSettings;
import com.github.lgooddatepicker.zinternaltools.DateChangeEvent;
import com.talnonor.zzbeditor.FontUtil;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.listener.common.OnItemClickListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.time.LocalDate;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Panel holding one DatePicker. The picker's text field is read-only, so dates come only from the
 * popup calendar. The completed listener gets every date change.
 */
public class CustomerDatePanel extends JPanel {

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /**
     * this panel用户主界面的日期选择控件
     */
    private DatePicker datePicker; //组件时间

    private final LocalDate today = LocalDate.now();
    private LocalDate value;//如果不为空，表示已经选择了时间
    private LocalDate initDate;
    private Font font = (Font) UIManager.get("XFText.Font");

    private static final Font defaultFont = new Font("Serif", Font.BOLD, 22);
    private int textFieldWidth = 100;
    private LocalDate firstAllowedDate = today.minusYears(100); //允许的最早时间
    private LocalDate lastAllowedDate = today.plusYears(100);  //允许的最晚时间

    private int panelMinimumHeight = 150;
    private int panelMinimumWidth = 220;
    private boolean allowKeyboardEditing = true;

    private DatePickerSettings defaultDateSettings = new DatePickerSettings();

    private OnItemClickListener listener;

    public void setCompletedListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void removeCompletedListener(){
        listener = null;
    }

    /**
     * Default Date Panel Constructor.
     * <p>
     */
    public CustomerDatePanel() {
        this(null, null, null);
    }

    /**
     * Set Year Change Line Date Panel Constructor.
     * <p>
     */
    public CustomerDatePanel(boolean allowYearChangeLine) {
        // Delegates with hasBorder false, so the picker is built without inner borders. The year
        // change line flag is then set on the settings object the picker was built with.
        this(null, null, null, false);
        defaultDateSettings.setVisiblePreviousYearButton(allowYearChangeLine);
        defaultDateSettings.setVisibleNextYearButton(allowYearChangeLine);
    }

    /**
     * DatePanel Constructor with DatePickerSettings.
     * <p>
     * Note: If the settings object is null, then a default settings object will
     * be created and used instead.
     * <p>
     * Note: Setting dateSettings to null is equivalent to calling the default
     * constructor.
     *
     * @param settings the default settings object for this date panel
     */
    public CustomerDatePanel(DatePickerSettings settings) {
        this(settings, null, null);
    }

    /**
     * DatePanel Constructor with DatePickerSettings and Allowed Date Range.
     * <p>
     * Note: If the settings object is null, then a default settings object will
     * be created and used instead.
     *
     * @param settings         the default settings object for this date panel
     * @param firstAllowedDate the earliest acceptable date
     * @param lastAllowedDate  the latest acceptable date
     */
    public CustomerDatePanel(DatePickerSettings settings, LocalDate firstAllowedDate, LocalDate lastAllowedDate) {
        this(settings, firstAllowedDate, lastAllowedDate, false);
    }

    /**
     * DatePanel Constructor with DatePickerSettings and Allowed Date Range.
     * <p>
     * Note: If the settings object is null, then a default settings object will
     * be created and used instead.
     *
     * @param settings          the default settings object for this date panel
     * @param allowYearChangeLine set year change line is allowed
     * @param firstAllowedDate  the earliest acceptable date
     * @param lastAllowedDate   the latest acceptable date
     */
    public CustomerDatePanel(DatePickerSettings settings, boolean allowYearChangeLine, LocalDate firstAllowedDate, LocalDate lastAllowedDate) {
        this(settings, firstAllowedDate, lastAllowedDate, false);
        this.defaultDateSettings.setVisiblePreviousYearButton(allowYearChangeLine);
        defaultDateSettings.setVisibleNextYearButton(allowYearChangeLine);
    }

    /**
     * DatePanel Constructor with DatePickerSettings and Allowed Date Range.
     * <p>
     * Note: If the settings object is null, then a default settings object will
     * be created and used instead.
     *
     * @param settings         the default settings object for this date panel
     * @param firstAllowedDate the earliest acceptable date
     * @param lastAllowedDate  the latest acceptable date
     */
    public CustomerDatePanel(DatePickerSettings settings, LocalDate firstAllowedDate, LocalDate lastAllowedDate,
                             boolean hasBorder) {
        // A GridLayout with its defaults has one cell, so the single added picker fills the whole
        // panel.
        super.setLayout(new GridLayout());
        // A null argument keeps the field default: fresh settings, or a limit of 100 years before
        // or after today.
        if (settings != null) {
            this.defaultDateSettings = settings;
        }
        if (firstAllowedDate != null) {
            this.firstAllowedDate = firstAllowedDate;
        }
        if (lastAllowedDate != null) {
            this.lastAllowedDate = lastAllowedDate;
        }
        // Fonts are set before initComponents passes these settings to the DatePicker constructor.
        defaultDateSettings.setFontValidDate(font);

        defaultDateSettings.setFontMonthAndYearMenuLabels(defaultFont);
        defaultDateSettings.setFontMonthAndYearNavigationButtons(defaultFont);
        defaultDateSettings.setFontTodayLabel(defaultFont);
        defaultDateSettings.setFontClearLabel(defaultFont);
        defaultDateSettings.setFontCalendarDateLabels(defaultFont);
        defaultDateSettings.setSizeTextFieldMinimumWidthDefaultOverride(false);
        defaultDateSettings.setSizeTextFieldMinimumWidth(textFieldWidth);
        initComponents(hasBorder);
        // Typed input is never accepted. setDatePickerStatus and setEnabled apply this again each
        // time they run.
        datePicker.getComponentDateTextField().setEditable(false);
    }

    /**
     * With hasBorder true the stock picker is used. With false, a subclass clears the borders of
     * the inner input pane and buttons each time indicators are drawn.
     */
    private void initComponents(boolean hasBorder) {
        if (hasBorder) {
            datePicker = new DatePicker(defaultDateSettings);
        } else {
            datePicker = new DatePicker(defaultDateSettings) {
                @Override
                public void zDrawTextFieldIndicators() {
                    // Borders are cleared after super runs, so they stay empty whatever the
                    // superclass has just drawn.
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
            };
        }
        // Always true here, because the field defaults to today minus 100 years and the
        // constructor only replaces it with a non-null date.
        if (firstAllowedDate != null) {
            defaultDateSettings.setDateRangeLimits(firstAllowedDate, lastAllowedDate);
        }
        datePicker.setDate(initDate);

        // The new date, which is null when cleared, is stored and passed to the completed listener
        // if one is set.
        datePicker.addDateChangeListener(this::onDateChange);
        this.add(datePicker);
        styleSetup();
    }

    private void onDateChange(DateChangeEvent event) {
        LocalDate selectedDate = event.getNewDate();
        this.value = selectedDate;
        if (listener != null) {
            listener.onValueCompleted(selectedDate);
        }
    }

    /**
     * 设置初始化时间
     */
    public void setValue(LocalDate initDate) {
        datePicker.setDate(initDate);
    }

    /**
     * 获取选择后得到的值
     */
    public LocalDate getValue() {
        // Reads from the picker, not from the value field.
        return datePicker.getDate();
    }

    /**
     * 设置Date Setting
     */
    public void setDateSettings(DatePickerSettings dateSettings) {
        // Only the picker gets these settings. getDateSettings still returns the object the panel
        // was constructed with.
        datePicker.setSettings(dateSettings);
    }

    /**
     * 获取Date Setting
     */
    public DatePickerSettings getDateSettings() {
        return defaultDateSettings;
    }

    /**
     * 设置当前时间
     */
    public void setToday() {
        datePicker.setDateToToday();
    }

    public void styleSetup() {
        datePicker.getComponentDateTextField().setBorder(null);
        datePicker.setBorder(null);
        // A theme-coloured outline on the panel replaces the picker and text field borders removed
        // above.
        this.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color")));
        datePicker.setFont(UIManager.getFont("XFText.Font"));
        datePicker.setOpaque(true);
        datePicker.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    /**
     * 主界面和运行模式的两个datepanel样式用这个
     */
    public void styleSetupBig() {
        datePicker.getComponentDateTextField().setBorder(null);
        datePicker.setBorder(null);
        this.setBorder(new LineBorder(UIManager.getColor("XFTitle.Color"),2));
        datePicker.setFont(UIManager.getFont("XFText.Font"));
        Font font=datePicker.getComponentDateTextField().getFont();
        font = FontUtil.resizeFont(font,8);
        datePicker.getComponentDateTextField().setFont(font);
        datePicker.setOpaque(true);
        datePicker.setBackground(UIManager.getColor("XFWhite.Color"));
    }

    public void setInitTextFieldWhite() {
        JTextField jTextField = getDatePicker().getComponentDateTextField();
        jTextField.setBackground(Color.WHITE);
        jTextField.setForeground(Color.WHITE);
    }

    /**
     * 给viewModel中的items添加状态，true可编辑，false不可编辑
     * XFSelect包裹的CustomerDatePanel始终不允许编辑，不可以打字
     */
    public void setDatePickerStatus(boolean status) {
        // Enabling never allows typing; the text field stays read-only in both states.
        datePicker.setEnabled(status);
        datePicker.getComponentDateTextField().setEditable(false);
    }

    @Override
    public void setBackground(Color bg) {
        super.setBackground(bg);
        for (Component cc : getComponents()) {
            setBG(cc, bg);
        }
    }

    private void setBG(Component c, Color bg) {
        c.setBackground(bg);
        if (c instanceof JComponent) {
            JComponent jc = (JComponent) c;
            for (Component cc : jc.getComponents()) {
                setBG(cc, bg);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Swing does not pass setEnabled on to children, so the picker keeps its own state.
        // setDatePickerStatus changes that.
        super.setEnabled(enabled);
        datePicker.getComponentDateTextField().setEditable(false);

    }
}
