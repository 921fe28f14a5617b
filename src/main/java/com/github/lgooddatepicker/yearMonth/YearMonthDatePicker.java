package com.github.lgooddatepicker.yearMonth;

import cn.hutool.core.util.StrUtil;

import com.github.lgooddatepicker.components.ComponentEvent;
import com.github.lgooddatepicker.components.ComponentListener;
import com.github.lgooddatepicker.components.DatePickerSettings.DateArea;
import com.github.lgooddatepicker.optionalusertools.DateVetoPolicy;
import com.github.lgooddatepicker.zinternaltools.CalculateMinimumDateFieldSize;
import com.github.lgooddatepicker.zinternaltools.CustomPopup;
import com.github.lgooddatepicker.zinternaltools.InternalUtilities;
import com.github.lgooddatepicker.zinternaltools.MonthYearConvert;
import com.talnonor.zzbeditor.components.extract.newlabel.XFInputPane;
import com.talnonor.zzbeditor.components.extract.newlabel.XFJTextPane;
import com.talnonor.zzbeditor.entity.duly.DulyReportPojo;
import com.talnonor.zzbeditor.entity.input.InputReportPojo;
import com.talnonor.zzbeditor.entity.input.InputSupplyReportPojo;
import com.talnonor.zzbeditor.utils.JFrameApplicationContext;
import com.privatejgoodies.common.base.Objects;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class YearMonthDatePicker extends JPanel implements CustomPopup.CustomPopupCloseListener {

    /**
     * calendarPanel, When this date picker is using a popup calendar, the calendarPanel variable will
     * be the calendar panel which is currently inside of the popup. Whenever the popup is closed or
     * opened, this reference must be checked for null.
     */
    private YearMonthDatePickerPanel calendarPanel = null;

    /**
     * componentListeners, The listeners in this set will be notified whenever some component events
     * occur for this component.
     */
    private ArrayList<ComponentListener> componentListeners;

    private MonthYearConvert convert;
    private XFInputPane dateTextField;

    private ArrayList<YearMonthDateChangeListener> dateChangeListeners = new ArrayList<YearMonthDateChangeListener>();
    /**
     * Starting at construction time means any toggle in the first 200 ms after the picker is built
     * is also ignored by togglePopup.
     */
    private Instant lastPopupCloseTime = Instant.now();

    /**
     * lastValidDate, the last date which was selected using this date picker. Whenever the date
     * picker has an invalid date in the text field, this value will still be equal to the last good
     * date. Whenever the date picker has an empty date in the text field, this value will be null.
     */
    private String lastValidDate = null;

    private JButton toggleCalendarButton;

    /**
     * popup, the popup window -- when open.
     */
    private CustomPopup popup = null;

    /**
     * settings, the settings for this class.
     */
    private YearMonthDatePickerSettings settings;

    /**
     * skipTextFieldChangedFunctionWhileTrue, this flag is set to true by the program whenever it is
     * doing edits to the text field that will require a temporary loss of document-listener
     * events, so that they are temporarily disabled when they are not desired.
     */
    private boolean skipTextFieldChangedFunctionWhileTrue = false;

    public YearMonthDatePicker() {
        this(null);
    }

    public YearMonthDatePicker(YearMonthDatePickerSettings settings) {
        // initComponents must run first because it creates dateTextField, which every following
        // step uses.
        initComponents();

        // Toggle the popup whenever the internal text field is clicked.
        dateTextField.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                zEventToggleCalendarButtonMousePressed(e);
            }
        });

        setOpaque(false);

        // Initialize the convert
        convert = new MonthYearConvert(this);

        // Reduce the toggle button internal margins to the minimum size.
        toggleCalendarButton.setMargin(new Insets(1, 2, 1, 2));

        // Add the internal text change listener.
        zAddTextChangeListener();

        // Set the settings for this date picker. When no settings are supplied,
        // default settings will be created.
        setSettings(settings);
    }

    /**
     * setSettings, Sets the settings for this DatePicker, and applies them to the controls. The
     * settings should be planned out before they are set, because whenever the settings are changed,
     * all of the controls will be refreshed.
     */
    public void setSettings(YearMonthDatePickerSettings settings) {
        // Allow the developer to pass in a null settings.
        // Default settings will be retrieved and used.
        settings = (settings == null) ? new YearMonthDatePickerSettings() : settings;
        // The parent is set before the settings are stored, so the apply calls below can reach
        // this picker.
        settings.zSetParentDatePicker(this);

        // Set the new settings.
        this.settings = settings;

        // Perform a cursory setup of the controls:

        // Apply the gap before date button settings.
        settings.zApplyGapBeforeButtonPixels();

        // Apply the keyboard editing settings.
        settings.zApplyAllowKeyboardEditing();

        // Apply the empty date allowed settings.
        settings.zApplyAllowEmptyDates();

        // Apply the disabled text settings.
        settings.zApplyDisabledTextColor();

        // Redraw the text field indicators and colors.
        zDrawTextFieldIndicators();

        // Set the minimum width of the text field, in
        // pixels, for the text field in each
        // date picker.
        zSetAppropriateTextFieldMinimumWidth();

        // Draw the date picker text field,
        // if it is allowed to be drawn.
        settings.zDrawDatePickerTextFieldIfNeeded();

        // Apply the visibility settings for all of the controls.
        zApplyVisibilityOfComponents();
    }

    /**
     * addDateChangeListener, adds a date change listener to the DatePicker. The date change listener
     * will be notified whenever the DatePicker date changes.
     */
    public void addDateChangeListener(YearMonthDateChangeListener listener) {
        dateChangeListeners.add(listener);
    }

    /**
     * clear, clears the DatePicker text field, so that it contains no text. When the text field is
     * empty and empty dates are allowed, the DatePicker date will be null.
     */
    public void clear() {
        // Remove the current date, by setting it to null.
        setDate(null);
    }

    /**
     * closePopup, close the popup if it is open.
     */
    public void closePopup() {
        if (popup != null) {
            popup.hide();
        }
    }

    /**
     * convert, Returns the year and month converter of this date picker.
     */
    public MonthYearConvert convert() {
        return convert;
    }

    /**
     * getComponentToggleCalendarButton, returns a reference to the button which is used for opening
     * and closing the calendar popup panel.
     */
    public JButton getComponentToggleCalendarButton() {
        return toggleCalendarButton;
    }

    /**
     * getBaseline, passes the inquiry for component baseline along to the date text field when it is
     * visible.
     */
    @Override
    public int getBaseline(int width, int height) {
        // A hidden text field falls back to the panel's own baseline.
        if (dateTextField.isVisible()) {
            return dateTextField.getBaseline(width, height);
        } else {
            return super.getBaseline(width, height);
        }
    }

    /**
     * getComponentDateTextField, returns a reference to the text control which is associated with this
     * date picker.
     */
    public XFJTextPane getComponentDateTextField() {
        return dateTextField.getxFJTextPane();
    }

    /**
     * getDate, get the date selected in the DatePicker text field, or null if there is no valid date
     * selected
     */
    public String getDate() {
        return lastValidDate;
    }

    public ArrayList<YearMonthDateChangeListener> getDateChangeListeners() {
        // Returns a copy, so changing the returned list does not change the registered listeners.
        return new ArrayList<YearMonthDateChangeListener>(dateChangeListeners);
    }

    public String getDateStringOrEmptyString() {
        String selectedDate = getDate();
        if (selectedDate == null) {
            return "";
        } else {
            return selectedDate;
        }
    }

    public String getDateStringOrSuppliedString(String emptyDateString) {
        String selectedDate = getDate();
        if (selectedDate == null) {
            return emptyDateString;
        } else {
            return selectedDate;
        }
    }

    public YearMonthDatePickerSettings getSettings() {
        return settings;
    }

    /**
     * getText, get the String that is currently in the text field.
     */
    public String getText() {
        return dateTextField.getText();
    }

    /**
     * isDateAllowed, Returns true if the specified date is allowed (not vetoed) for this
     * DatePicker.
     */
    public boolean isDateAllowed(LocalDate date) {
        // If a settings object is not available, then allow the date.
        if (settings == null) {
            return true;
        }

        // Return the information from the settings object.
        return settings.isDateAllowed(date);
    }

    /**
     * isEnabled, Returns whether this DatePicker is currently enabled.
     *
     * @see JPanel
     */
    @Override
    public boolean isEnabled() {

        return super.isEnabled();
    }

    /**
     * isPopupOpen, Checks if the datepicker popup calendar is currently open or not.
     */
    public boolean isPopupOpen() {
        if (popup == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * isTextFieldValid, This function tells whether the DatePicker text has been validated.
     */
    public boolean isTextFieldValid() {
        return isTextValid(dateTextField.getText());
    }

    /**
     * isTextValid, Returns whether the specified date string would be a valid date string in the date
     * picker -- if that text were set into the date picker text field. The string would also have to
     * match the settings that are currently in place for the DatePicker.
     */
    public boolean isTextValid(String text) {
        // Return false if text or settings are null.
        if (text == null || settings == null) {
            return false;
        }

        // Trim the text.
        text = text.trim();

        // If the text is empty, then that is valid only if empty dates are allowed.
        if (text.isEmpty()) {
            return settings.getAllowEmptyDates();
        }

        // Get the date which the text represents, or null if it is invalid.
        LocalDate parsedDate = InternalUtilities.getParsedDateOrNull(
                text,
                settings.getFormatForDatesCommonEra(),
                settings.getFormatForDatesBeforeCommonEra(),
                settings.getFormatsForParsing());

        // If the format was invalid, then return false.
        if (parsedDate == null) {
            return false;
        }

        // If the date is vetoed, then return false.
        DateVetoPolicy vetoPolicy = settings.getVetoPolicy();
        if (InternalUtilities.isDateVetoed(vetoPolicy, parsedDate)) {
            return false;
        }

        // The text is valid.
        return true;
    }

    /**
     * openPopup, open the popup if it is closed.
     */
    public void openPopup() {
        // Do not open the popup if it is already open.
        if (isPopupOpen()) {
            // Instead of opening the popup, close the popup.
            closePopup();
            // Abort the open popup procedure.
            return;
        }

        /**
         * If the supplied settings are null, the date picker cannot function. Settings can only be null
         * during the initialization process, before the initial call to setSettings().
         */
        if (settings == null) {
            return;
        }

        // Update the report date of the veto policy from the report that is currently showing.
        YearMonthReportVetoPolicy policy=(YearMonthReportVetoPolicy) settings.getVetoPolicy();
        if(policy!=null){
            if(policy.getReportDate()!=null){
                //时报
                if(JFrameApplicationContext.getTimeReport().isShowing()){
                    Date date= DulyReportPojo.getInstance().getDulyBasicInfo().getReportDate();
                    if(date!=null)policy.setReportDate(date);
                }else if(JFrameApplicationContext.getSupplyReport().isShowing()){
                    Date date=InputSupplyReportPojo.getInstance().getBasicinfo().getReportDate();
                    if(date!=null)policy.setReportDate(date);
                }else if(JFrameApplicationContext.getInputReport().isShowing()){
                    Date date=InputReportPojo.getInstance().getBasicinfo().getReportDate();
                    if(date!=null)policy.setReportDate(date);
                }
                // The policy is set on the settings again so that the updated report date is
                // applied before the panel is built.
                settings.setVetoPolicy(policy);
            }
        }

        /**
         * If the DatePicker is not currently enabled, don't allow the popup to open.
         */
        if (!isEnabled()) {
            return;
        }

        // If the date picker text field does not have focus, give it focus back.
        if (!dateTextField.hasFocus()) {
            dateTextField.requestFocusInWindow();
        }

        // Get the currently selected date. Save it to a temporary variable
        // before creating the popup.
        String selectedDateForCalendar = lastValidDate;

        // Create a new CalendarPanel. Using the calendarPanelFactory if available.
        YearMonthDatePicker thisDatePicker = this; // Save a temp reference to the parent date picker.
        if (settings.getCalendarPanelFactory() == null) {
            calendarPanel = new YearMonthDatePickerPanel(thisDatePicker);
        } else {
            calendarPanel
                    = settings.getCalendarPanelFactory().apply(thisDatePicker);
        }

        // Notify the component listeners of the previous year button.
        fireComponentEvent(
                        new ComponentEvent(1, calendarPanel.getPreviousYearButton()));

        // Notify the component listeners of the next year button.
        fireComponentEvent(
                        new ComponentEvent(4, calendarPanel.getNextYearButton()));

        // If a date is currently selected, display that date on the calendar.
        if (selectedDateForCalendar != null) {
            calendarPanel.setSelectedDate(selectedDateForCalendar);
        }

        // Create a popup window that contains the calendar panel.
        popup = new CustomPopup(calendarPanel, SwingUtilities.getWindowAncestor(this), this, settings.getBorderCalendarPopup());

        // Determine the starting position of the popup, relative to the toggle button. (When the
        // available screen space is limited, parts of this popup might initially appear off screen.)
        int defaultX = toggleCalendarButton.getLocationOnScreen().x + toggleCalendarButton.getBounds().width - popup.getBounds().width - 2;
        int defaultY = toggleCalendarButton.getLocationOnScreen().y + toggleCalendarButton.getBounds().height + 2;

        // Flip relative to the date text field if it is visible, otherwise relative to the toggle button.
        JComponent verticalFlipReference;
        if (settings.getVisibleDateTextField()) {
            verticalFlipReference = this.dateTextField;
        } else {
            verticalFlipReference = this.toggleCalendarButton;
        }
        // When flipped, the popup sits 2 px above the flip reference. It may extend 6 px past the
        // bottom of the working area before it is flipped or moved.
        zSetPopupLocation(popup, defaultX, defaultY, this, verticalFlipReference, 2, 6);

        // The popup is positioned before it is shown, and the focus request comes after it is
        // visible.
        popup.show();

        // After creating the popup, set the keyboard focus to the calendar panel, so that
        // keyboard control will go to the correct component.
        calendarPanel.requestFocus();
    }

    /**
     * removeDateChangeListener, removes the specified date change listener from the date picker.
     */
    public void removeDateChangeListener(YearMonthDateChangeListener listener) {
        dateChangeListeners.remove(listener);
    }

    /**
     * Only writes when the value differs from the field text, so an unchanged value fires no
     * events. Null and an empty field count as different, so clear() on an empty field still runs
     * the update.
     */
    public final void setDate(String optionalDate) {
        String textFieldString = dateTextField.getText();
        if (!Objects.equals(optionalDate, textFieldString)) {
            zInternalSetDateTextField(optionalDate);
        }
    }

    // 设置时间到当前系统时间
    public void setDateToToday() {
        // 获取当前日期
        LocalDate currentDate = LocalDate.now();
        // 定义自定义格式模式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM");
        // 格式化日期为 "yyyy-MM" 字符串
        String currentYearMonth = currentDate.format(formatter);

        setDate(currentYearMonth);
    }

    /**
     * setEnabled, Enables or disables this date picker and its sub-components, and redraws the text
     * field indicators.
     *
     * @see JPanel
     */
    @Override
    public void setEnabled(boolean enabled) {
        // If now disabling the date picker,
        // then close it's popup if it is open.
        if (enabled == false) {
            closePopup();
        }

        // If the text field is not in the standard format
        // of the last valid date, then the text field text
        // will be replaced with that standard date string.
        setTextFieldToValidStateIfNeeded();

        // Carry out normal definition of the
        // isEnabled function.
        super.setEnabled(enabled);

        // Enable or disable the sub-components.
        toggleCalendarButton.setEnabled(enabled);
        dateTextField.setEnabled(enabled);

        this.zDrawTextFieldIndicators();

        // The text pane is never editable by keyboard.
        this.dateTextField.getxFJTextPane().setEditable(false);
    }

    /**
     * setLocale, Sets the locale for this component and the internal components. (Overrides the JPanel
     * version.)
     *
     * @see java.awt.Component
     */
    @Override
    public void setLocale(Locale locale) {
        YearMonthDatePickerSettings currentSettings = getSettings();
        if (currentSettings != null) {
            currentSettings.setLocale(locale);
        }
        super.setLocale(locale);
    }

    /**
     * setText, sets the text field equal to the specified string. If the text is not vetoed, the date
     * picker date will be set to the same text; otherwise the last valid date is kept. See the
     * getText() function, to get the string from the text field.
     */
    public void setText(String text) {
        zInternalSetDateTextField(text);
        dateTextField.requestFocusInWindow();
    }

    /**
     * setTextFieldToValidStateIfNeeded, If the text field differs from the standard date string of the
     * last valid date, then the text will be replaced with that standard date string (or an empty
     * string if there is no valid date).
     */
    public void setTextFieldToValidStateIfNeeded() {
        // Get the standard date string that the last valid date represents, or an empty string.
        String standardDateString = zGetStandardTextFieldDateString(lastValidDate);

        // Get the current text field string.
        String textFieldString = dateTextField.getText();

        // If the standard date string and text field string differ,
        // then replace (set) the text field to contain the standard string.
        if (!standardDateString.equals(textFieldString)) {
            // This string always differs from the field text here, so setDate writes it. An empty
            // standard string clears the field, which sets lastValidDate to null when empty dates
            // are allowed.
            setDate(standardDateString);
        }
    }

    /**
     * toString, Returns the selected date (or the empty text string) as a String object, (for
     * convenience).
     */
    @Override
    public String toString() {
        return getDateStringOrEmptyString();
    }

    /**
     * togglePopup, toggles the popup. If it just closed, don't open it.
     */
    public void togglePopup() {
        // A press that arrives less than 200 ms after the popup last closed is ignored, so the
        // same click does not reopen the popup straight after closing it. For example, closed at
        // 1000 ms and pressed at 1150 ms gives 150 < 200, and nothing happens.
        if (Instant.now().toEpochMilli() - lastPopupCloseTime.toEpochMilli() < 200) {
            // 如果连续点击按钮，则屏蔽第二次点击
            return;
        }

        // Normal toggle popup functionality.
        openPopup();
    }

    /**
     * zAddTextChangeListener, adds a document listener to the internal text field, so that whenever
     * the date within the text field is changed, this DatePicker can be updated.
     */
    private void zAddTextChangeListener() {
        dateTextField.getxFJTextPane().getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                zEventTextFieldChanged();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                zEventTextFieldChanged();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                zEventTextFieldChanged();
            }
        });
    }

    /**
     * zApplyVisibilityOfComponents, Update the visibility of the sub-components.
     */
    void zApplyVisibilityOfComponents() {
        boolean showDateTextField = settings.getVisibleDateTextField();
        dateTextField.setVisible(showDateTextField);
    }

    /**
     * zSetAppropriateTextFieldMinimumWidth, sets the text field component minimum size based on the
     * settings text field minimum width, and / or the currently selected date format in the
     * settings. If the text field minimum width is not set, then this function will do nothing. This
     * function takes care of updating the component resize information after changing the minimum
     * size.
     */
    void zSetAppropriateTextFieldMinimumWidth() {
        if (settings == null) {
            // This function should never be called while the settings are null.
            return;
        }

        // Get the programmer supplied text field width, in pixels.
        Integer programmerSuppliedWidth = settings.getSizeTextFieldMinimumWidth();

        // Calculate the default width, based on the formats used in the current settings.
        int minimumWidthPixels;
        {
            DateTimeFormatter dateFormat = settings.getFormatForDatesCommonEra();
            Locale locale = settings.getLocale();
            Font font = settings.getFontValidDate();
            int padding = 0;
            minimumWidthPixels = CalculateMinimumDateFieldSize.getFormattedDateWidthInPixels(dateFormat,
                    locale, font, padding);
        }

        // If a programmer supplied text field width was supplied, then determine a minimum width.
        if (programmerSuppliedWidth != null) {
            // For example, a supplied width of 80 and a computed width of 95 give 95 with the
            // override on and 80 with it off. With no supplied width, nothing is applied to the
            // field.
            if (settings.getSizeTextFieldMinimumWidthDefaultOverride()) {
                // When using the default override, the minimum width will be the wider
                // of the supplied width or the default width.
                minimumWidthPixels = Math.max(programmerSuppliedWidth, minimumWidthPixels);
            } else {
                // When the minimum text field width override (default override) is not used,
                // The supplied minimum width is used unchanged.
                minimumWidthPixels = programmerSuppliedWidth;
            }

            // Apply the minimumWidth to the text field.
            Dimension newMinimumSize = dateTextField.getMinimumSize();
            newMinimumSize.width = minimumWidthPixels;
            dateTextField.setMinimumSize(newMinimumSize);

            // Apply the minimumWidth to the text field preferred size.
            Dimension newPreferredSize = dateTextField.getPreferredSize();
            newPreferredSize.width = minimumWidthPixels;
            dateTextField.setPreferredSize(newPreferredSize);

            // Update this date picker.
            validate();
        }
    }

    /**
     * zSetPopupLocation, sets the position of a popup so that it is initially positioned near a
     * reference location, and is then moved to be on the screen if possible. This function also
     * handles the details of "verticalFlip", where the popup is positioned above the reference
     * location if necessary. If the popup can fit on the screen at the default location, no flipping
     * will occur.
     *
     * @param popup, NON-NULL. The popup that will be moved. The function will refer to the height and
     * width of this popup as part of the position calculation.
     * @param defaultX, The default starting position for the X coordinate (left / right). If the popup
     * will fit at this X position, then the popup will appear at this X position.
     * @param defaultY, The default starting position for the Y coordinate (up / down). If the popup
     * will fit at this Y position, then the popup will appear at this Y position.
     * @param picker, NON-NULL. The date picker component that is asking to have the popup opened.
     * @param verticalFlipReference, NON-NULL. Defines the vertical flip reference for this call. If
     * the popup will not fit at the default position, then the popup will instead be positioned
     * "flipped" `verticalFlipDistance` above the `verticalFlipReference`.
     * @param verticalFlipDistance, The positive number of pixels between the `verticalFlipReference`
     * and the popup, when the popup is vertically flipped.
     * @param bottomOverlapAllowed, The positive number of pixels of popup overlap past the bottom of
     * the screen that are allowed for the initial popup position.
     */
    static void zSetPopupLocation(CustomPopup popup, int defaultX, int defaultY,
            JComponent picker, JComponent verticalFlipReference, int verticalFlipDistance,
            int bottomOverlapAllowed) {
        // Get the Window or null that holds reference component "picker".
        Window topWindowOrNull = SwingUtilities.getWindowAncestor(picker);
        // Get the available screen working area.
        Rectangle workingArea = InternalUtilities.getScreenWorkingArea(topWindowOrNull);

        // Retrieve the width and height of the popup.
        int popupWidth = popup.getBounds().width;
        int popupHeight = popup.getBounds().height;

        // Ensure that the popup is initially displayed within the screen working area.
        {
            // The rectangle named "popupRectangle" will be the area on the screen that we would like
            // to place the popup.  Note that this area might initially lie off of the edge of
            // the screen.  Our core goal in this function is to get this area to be entirely
            // within the bounds of the screen "working area".
            Rectangle popupRectangle = new Rectangle(defaultX, defaultY, popupWidth, popupHeight);

            // If the popup is too tall to fit at the default location, then move the popup above
            // the specified flip reference component.  (Not ensuring that the flipped popup is also
            // visible, this will be done later.)
            if (popupRectangle.getMaxY() > workingArea.getMaxY() + bottomOverlapAllowed) {
                // Visually flip the popup to appear above the text field.
                popupRectangle.y = verticalFlipReference.getLocationOnScreen().y
                        - popupHeight - verticalFlipDistance;
            }

            // If the popup width runs off the right edge of the screen, then move it to the left as
            // far as needed.
            if (popupRectangle.getMaxX() > workingArea.getMaxX()) {
                popupRectangle.x -= (popupRectangle.getMaxX() - workingArea.getMaxX());
            }

            // If the popup height runs off the bottom edge of the screen, then move it up as far as
            // needed.
            if (popupRectangle.getMaxY() > workingArea.getMaxY() + bottomOverlapAllowed) {
                // This moves the popup all the way back to the working-area bottom; the allowed
                // overlap is not kept.
                popupRectangle.y -= (popupRectangle.getMaxY() - workingArea.getMaxY());
            }

            // If the popup is off the top or left edge of the screen, then scoot it to be entirely
            // inside of the screen working area.
            if (popupRectangle.x < workingArea.x) {
                popupRectangle.x += (workingArea.x - popupRectangle.x);
            }
            if (popupRectangle.y < workingArea.y) {
                popupRectangle.y += (workingArea.y - popupRectangle.y);
            }

            // Set the calculated new location for the popup.
            popup.setLocation(popupRectangle.x, popupRectangle.y);
        }
    }

    /**
     * zEventToggleCalendarButtonMousePressed, This event is fired whenever the internal toggle button
     * or the text field is pressed.
     */
    private void zEventToggleCalendarButtonMousePressed(MouseEvent event) {
        // Open the popup.
        togglePopup();
    }

    /**
     * zGetStandardTextFieldDateString, Returns a standard date string based on the specified date text
     * string, or returns an empty string if the date text string represents an invalid date. If the
     * date text string is valid, except that it is not in a standard format, then this function will
     * format the date using a correct format.
     *
     * Do not use this function to determine whether an input string has a valid date format.
     */
    private String zGetStandardTextFieldDateString(String date) {
        // The standard date string, empty when the date is invalid.
        String standardDateString = "";

        if (date == null) {
            return standardDateString;
        }

        try {
            // Removing the month marker and turning the year marker into a dash lets both the
            // yyyy-MM form and the marker form split on the same separator.
            date = date.replace("月","").replace("年","-");

            String[] parts = date.split("-");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);

            // 检查年份是否在1000到9999之间
            // 检查月份是否在1到12之间
            if (year >= 1000 && year <= 9999 && month > 0 && month <= 12) {
                // The standard form never has a leading zero on the month, so month 07 becomes 7.
                // Text that already has a zero-padded month therefore differs from its standard
                // form.
                standardDateString = year + "年" + month + "月";
            }

        } catch (Exception e) {
            // A missing month part (index out of bounds) or a non-numeric part
            // (NumberFormatException) ends up here and yields the empty string.
            standardDateString = "";
        }

        return standardDateString;
    }

    /**
     * zInternalSetDateTextField, This function should only be used by the internal code, and never
     * called by the external user. This function sets the date text field to a specified string,
     * while temporarily disabling the DocumentListener events.
     */
    private void zInternalSetDateTextField(String text) {
        // Disable the document listener events while completing this action.
        skipTextFieldChangedFunctionWhileTrue = true;

        if ( StrUtil.isEmpty(text)) {
            dateTextField.setEmpty();
        } else {
            dateTextField.setText(text);
        }

        // Re-enable the document listener events.
        skipTextFieldChangedFunctionWhileTrue = false;

        // Call the internal textfield-change function, as if it were called
        // by the DocumentListener. This updates the text indicators and
        // other items.
        zEventTextFieldChanged();
    }

    /**
     * zInternalSetLastValidDateAndNotifyListeners, sets the new last valid date, and notifies the
     * date change listeners if the date has changed.
     */
    private void zInternalSetLastValidDateAndNotifyListeners(String newDate) {
        // Create a temporary reference to the old date.
        String oldDate = lastValidDate;
        // Set the new date value.
        lastValidDate = newDate;
        // Call any dateChangeListeners that need to be notified.
        if (!Objects.equals(oldDate, newDate)) {
            // The live list is iterated. A listener that adds or removes date change listeners
            // from inside dateChanged makes the ArrayList throw ConcurrentModificationException.
            for (YearMonthDateChangeListener dateChangeListener : dateChangeListeners) {
                // The DateChangeEvent member variable named "source" contains the value of "this".
                YearMonthDateChangeEvent dateChangeEvent = new YearMonthDateChangeEvent(this, oldDate, newDate);
                dateChangeListener.dateChanged(dateChangeEvent);
            }
            // Notify the bound property listener.
            firePropertyChange("date", oldDate, newDate);
        }
    }

    /**
     * zEventTextFieldChanged, This event function is attached to the DocumentListener on the internal
     * text control. Whenever the text inside the control changes (by any means, including via
     * keyboard or by program), this function can be used to update the valid date, and update the text
     * control indicator color and font.
     */
    private void zEventTextFieldChanged() {
        // If the date picker has not yet received settings, abort the procedure.
        // (Normally, this can only occur DURING the settings setup procedure, because the settings
        // must be set once before the date picker is used.)
        if (settings == null) {
            return;
        }

        // If the "skipTextFieldChangedFunctionWhileTrue" flag is on, abort the procedure.
        // (This flag is used by the program to do internal edits to the text field temporarily
        // without setting off an infinite number of document-edit type events.)
        if (skipTextFieldChangedFunctionWhileTrue) {
            return;
        }

        // Get the current text field string, and determine whether the text field is empty.
        // (Ensure that we do not modify the text field during this function because that
        // could cause an infinite loop.)
        String dateText = dateTextField.getText();
        boolean textIsEmpty = dateText.trim().isEmpty();

        // Get stuff that we will need.
        DateVetoPolicy vetoPolicy = settings.getVetoPolicy();
        boolean nullIsAllowed = settings.getAllowEmptyDates();

        // Determine if the date is legal to be selected, according to the veto policy.
        // (Only attempts to parse and validate the date if it is not null.)
        boolean dateIsVetoed = false;
        boolean dateIsParsed = false;
        // Empty text reaches buildLocalDate and yields a null date for the veto check.
        if (dateText != null) {
            try {
                LocalDate localDate = buildLocalDate(dateText);
                dateIsParsed = (localDate != null);
                dateIsVetoed = InternalUtilities.isDateVetoed(vetoPolicy, localDate);
            } catch (DateTimeParseException ex) {
                dateIsParsed = false;
            }
        }

        // Set the lastValidDate to null, if needed, but only if null dates are allowed.
        if (textIsEmpty && nullIsAllowed) {
            zInternalSetLastValidDateAndNotifyListeners(null);
        }

        // Set the lastValidDate to the new date if we have something that we think is a valid date.
        if (!textIsEmpty && (dateText != null) && dateIsParsed && !dateIsVetoed) {
            // lastValidDate keeps the raw text as it stands in the field, not the standard form.
            // Text stored as yyyy-MM by setDateToToday stays in that form until
            // setTextFieldToValidStateIfNeeded rewrites it.
            zInternalSetLastValidDateAndNotifyListeners(dateText);
        }

        // Update the text field color and font indicators.
        zDrawTextFieldIndicators();

        // Set the text field background (for cases when Swing has set it white due to edits).
        if (isEnabled()) {
            dateTextField.setBackground(getBackground());
        }

        // Notify the bound property listener. (Sends the primitive text object.)
        firePropertyChange("text", null, dateTextField.getText());
    }

    /**
     * Removes the border of the outer input pane and of any XFJTextPane among its direct children.
     */
    private void createUIComponents() {
        dateTextField=new XFInputPane();
        // 遍历控件，判断控件类型，并设置属性
        Component[] components=dateTextField.getComponents();
        //外
        dateTextField.setBorder(BorderFactory.createEmptyBorder());
        for (Component c: components){
            //内
            if(c instanceof XFJTextPane) {
                ((XFJTextPane) c).setBorder(BorderFactory.createEmptyBorder());
            }
        }
    }

    private void initComponents() {
        createUIComponents();

        toggleCalendarButton = new JButton();

        // ======== this ========
        setLayout(new GridBagLayout());
        ((GridBagLayout)getLayout()).columnWidths = new int[] {0, 3, 26, 0};
        ((GridBagLayout)getLayout()).rowHeights = new int[] {0, 0};
        ((GridBagLayout)getLayout()).columnWeights = new double[] {1.0, 0.0, 0.0, 1.0E-4};
        ((GridBagLayout)getLayout()).rowWeights = new double[] {1.0, 1.0E-4};


        // 监听焦点丢失事件
        dateTextField.getxFJTextPane().addFocusListener(new FocusAdapter() {
            // Leaving the field rewrites its text to the standard form of the last valid date.
            @Override
            public void focusLost(FocusEvent e) {
                // 失去焦点时给时间变化
                setTextFieldToValidStateIfNeeded();
            }
        });


        // ---- jTextFieldYearMonthValue ----
        add(dateTextField, new GridBagConstraints(0, 0, 1, 1, 10.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));

        // ---- jButtonToggleCalendar ----
        toggleCalendarButton.setFocusPainted(false);
        // The button cannot take focus, so pressing it does not trigger the text pane's focus-lost
        // normalization.
        toggleCalendarButton.setFocusable(false);
        // The icon must be on the classpath. getResource returns null otherwise, and ImageIcon
        // then fails during construction.
        var icon=new ImageIcon(getClass().getResource("/image/calendar-event-fill.png"));
        toggleCalendarButton.setIcon(icon);
        // The popup toggles on mouse press rather than on a button action, matching the text
        // field's listener.
        toggleCalendarButton.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                zEventToggleCalendarButtonMousePressed(e);
            }
        });
        add(toggleCalendarButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * zDrawTextFieldIndicators, Change the font and color of the text property of the textfield
     * component depending on the current conditions. * Valid date. * Invalid date. * Vetoed date. *
     * Disabled text field.
     */
    public void zDrawTextFieldIndicators() {
        if (settings == null) {
            return;
        }

        // If the text field is disabled, just use the disabled settings.
        if (!isEnabled()) {
            dateTextField.setBackground(settings.getColor(DateArea.TextFieldBackgroundDisabled));
            dateTextField.setFont(settings.getFontValidDate());
            return;
        }

        // Apply the settings for a normal, valid, date.
        dateTextField.setBackground(settings.getColor(DateArea.TextFieldBackgroundValidDate));
        dateTextField.setForeground(settings.getColor(DateArea.DatePickerTextValidDate));
        dateTextField.setFont(settings.getFontValidDate());

        // If the text field is empty, mark it only if empty dates are not allowed.
        String dateText = dateTextField.getText();
        boolean textIsEmpty = dateText.trim().isEmpty();
        if (textIsEmpty) {
            if (!settings.getAllowEmptyDates()) {
                dateTextField.setBackground(settings.getColor(DateArea.TextFieldBackgroundDisallowedEmptyDate));
            }
            return;
        }

        String parsedDate = zGetStandardTextFieldDateString(dateText);

        if (parsedDate.isEmpty()) {
            dateTextField.setBackground(settings.getColor(DateArea.TextFieldBackgroundInvalidDate));
            dateTextField.setForeground(settings.getColor(DateArea.DatePickerTextInvalidDate));
            dateTextField.setFont(settings.getFontInvalidDate());
            return;
        }

        DateVetoPolicy vetoPolicy = settings.getVetoPolicy();

        parsedDate = parsedDate.replace("月","").replace("年","-");
        String[] parts = parsedDate.split("-");
        String year = parts[0];
        String month = parts[1].length()==1?("0"+parts[1]):parts[1];

        // Determine if the date is legal to be selected, according to the veto policy.
        LocalDate localDate = buildLocalDate(parsedDate);
        boolean isDateVetoed = InternalUtilities.isDateVetoed(vetoPolicy, localDate);

        // If needed, update the text field to show that the date is vetoed.
        if (isDateVetoed) {
            dateTextField.setBackground(settings.getColor(DateArea.TextFieldBackgroundVetoedDate));
            dateTextField.setForeground(settings.getColor(DateArea.DatePickerTextVetoedDate));
            dateTextField.setFont(settings.getFontVetoedDate());
        }
    }

    /**
     * Accepts either the yyyy-MM form or the form with the year and month markers. Returns null
     * for empty text or when the text does not split into exactly two parts. A one-digit month is
     * padded and the day is fixed at 1, so vetoing compares the first of the month. For example,
     * month part 5 becomes 05-01. Two parts that are not a valid ISO year and month make
     * LocalDate.parse throw DateTimeParseException instead of returning null.
     */
    public static LocalDate buildLocalDate(String date){
        if(date.isEmpty())return null;
        date = date.replace("月","").replace("年","-");
        String[] parts = date.split("-");
        if(parts.length!=2)return null;
        String year = parts[0];
        String month = parts[1].length()==1?("0"+parts[1]):parts[1];
        return LocalDate.parse(year+ "-" + month + "-01");
    }

    @Override
    public void zEventCustomPopupWasClosed(CustomPopup popup) {
        // Release the reference to the closed popup.
        this.popup = null;

        // Release the date picker panel reference.
        calendarPanel = null;

        // Save the time when the popup window was closed.
        lastPopupCloseTime = Instant.now();
    }

    /**
     * addComponentListener, adds a ComponentListener to the listeners for this component. This allows
     * notification to any other components of what the original source panel component of this {@link
     * ComponentEvent} object is.
     *
     * @param listener, A {@link ComponentListener} object to be notified of changes or updates to the
     * UI Component.
     */
    public void addComponentListener(ComponentListener listener) {
        // This overloads the AWT method. It takes the date picker's ComponentListener type and
        // keeps its own list, created lazily.
        if (componentListeners == null) {
            componentListeners = new ArrayList<ComponentListener>();
        }

        componentListeners.add(listener);
    }

    /**
     * removeComponentListener removes a listener from the pool of {@link ComponentListener} objects.
     *
     * @param listener, A {@link ComponentListener} object that is currently being removed.
     */
    public void removeComponentListener(ComponentListener listener) {
        if (componentListeners == null) {
            return;
        }

        componentListeners.remove(listener);
    }

    /**
     * fireComponentEvent fires the notification of changes to internal objects. Any observers listening
     * on this {@link ComponentEvent} instance will be notified.
     *
     * @param e , The event that occurred to an internal component.
     */
    protected void fireComponentEvent(ComponentEvent e) {
        if (componentListeners == null || e == null) {
            return;
        }

        for (ComponentListener listener : componentListeners) {
            // Each listener receives componentCreated for every internal component passed in here.
            listener.componentCreated(e);
        }
    }

}
