/*
 * Wheel picker for a date and/or a 24-hour time inside a range, with the columns chosen by the
 * date and time modes. makeWheels clamps the selection, builds the columns, then fills them in a
 * cascade of years, months, days, hours and minutes, where each later step clamps its selected
 * value to limits that depend on the values before it and then fills the next column. Each wheel's
 * listener stores the chosen value, optionally resets later columns to 0 or -1 so the clamp moves
 * them to the first option, and restarts the cascade at the next column. Range, selection and mode
 * settings matter only if set before makeWheels runs.
 */
package com.evtaza.jac.driver.view.datepicker;

import android.app.Activity;

import com.evtaza.jac.driver.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间滚轮选择框：年、月、日、时、分。
 * 日期范围由 setDateRangeStart/End 给出；时间范围 setTimeRangeStart/End 作用于范围首日的起始时刻
 * 与末日的结束时刻（中间的日子为 00:00~23:59）。回调的月、日、时、分均补足两位。
 */
public class DateTimePicker extends WheelPicker {

    /** 不显示日期或时间 */
    public static final int NONE = -1;
    /** 年月日 */
    public static final int YEAR_MONTH_DAY = 0;
    /** 年月 */
    public static final int YEAR_MONTH = 1;
    /** 月日 */
    public static final int MONTH_DAY = 2;
    /** 24 小时制时分 */
    public static final int HOUR_24 = 3;

    /** 选择结果（分钟可隐藏时为 "00"） */
    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    protected final int dateMode;
    protected final int timeMode;

    /**
     * Range limits; month, day, hour and minute start at their widest bounds, and the years are
     * set by the constructor.
     */
    protected int startYear, startMonth = 1, startDay = 1, startHour = 0, startMinute = 0;
    protected int endYear, endMonth = 12, endDay = 31, endHour = 23, endMinute = 59;
    /**
     * Current choice in real units (month 1-12); the 0 or -1 written by the listeners means first
     * option, because the next fill clamps it up to the minimum.
     */
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private boolean resetWhileWheel = true;
    private boolean minuteVisible = true;

    /** true：日期或小时改变时，分钟回到可选的第一项 */
    public boolean firstSetMinute = false;

    private OnDateTimePickListener onDateTimePickListener;

    private WheelView yearView, monthView, dayView, hourView, minuteView;
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();
    private final List<String> days = new ArrayList<>();
    private final List<String> hours = new ArrayList<>();
    private final List<String> minutes = new ArrayList<>();

    /** 年月日 + 时间 */
    public DateTimePicker(Activity activity, int timeMode) {
        this(activity, YEAR_MONTH_DAY, timeMode);
    }

    public DateTimePicker(Activity activity, int dateMode, int timeMode) {
        super(activity);
        // Unknown date modes fall back to year-month-day, and unknown time modes to no time
        // columns.
        this.dateMode = dateMode == YEAR_MONTH || dateMode == MONTH_DAY || dateMode == NONE ? dateMode : YEAR_MONTH_DAY;
        this.timeMode = timeMode == HOUR_24 ? HOUR_24 : NONE;
        Calendar now = Calendar.getInstance();
        // The default range is ten years either side of the current year, with today's date and
        // the current time preselected.
        startYear = now.get(Calendar.YEAR) - 10;
        endYear = now.get(Calendar.YEAR) + 10;
        selectedYear = now.get(Calendar.YEAR);
        selectedMonth = now.get(Calendar.MONTH) + 1;
        selectedDay = now.get(Calendar.DAY_OF_MONTH);
        selectedHour = now.get(Calendar.HOUR_OF_DAY);
        selectedMinute = now.get(Calendar.MINUTE);
    }

    // ============ 范围与选中 ============

    public void setDateRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setDateRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setTimeRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setTimeRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    /** 只改日期部分的选中项 */
    protected void setSelectedDate(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    /** true：上一列改变时下一列回到第一项；false：尽量保持原来的值 */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        this.resetWhileWheel = resetWhileWheel;
    }

    public void setMinuteVisible(boolean visible) {
        minuteVisible = visible;
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    // ============ 滚轮 ============

    @Override
    protected List<WheelView> makeWheels() {
        // Clamping before any fill keeps each setItems index (selected minus minimum) inside its
        // list.
        clampSelection();
        List<WheelView> wheels = new ArrayList<>();
        if (dateMode != NONE) {
            // Month-day mode drops the year wheel and year-month mode drops the day wheel; every
            // date mode has a month wheel.
            if (dateMode != MONTH_DAY) {
                yearView = createWheelView("年");
                wheels.add(yearView);
            }
            monthView = createWheelView("月");
            wheels.add(monthView);
            if (dateMode != YEAR_MONTH) {
                dayView = createWheelView("日");
                wheels.add(dayView);
            }
        }
        if (timeMode != NONE) {
            hourView = createWheelView("时");
            wheels.add(hourView);
            if (minuteVisible) {
                minuteView = createWheelView("分");
                wheels.add(minuteView);
            }
        }
        // The first fill keeps the preselected minute: firstSetMinute applies to changes only.
        boolean minuteFollowsChanges = firstSetMinute;
        firstSetMinute = false;
        // Filling years cascades through months, days and, when an hour wheel exists, hours and
        // minutes, so this one call fills every column.
        fillYears();
        firstSetMinute = minuteFollowsChanges;
        if (yearView != null) {
            // Listeners are attached after the first fill, and setItems never calls them, so only
            // a user's scroll triggers these.
            yearView.setOnItemSelectListener(index -> {
                selectedYear = Integer.parseInt(years.get(index));
                if (resetWhileWheel) {
                    // Zero is below every month and day minimum, so fillMonths and fillDays clamp
                    // both to the first option; with resetting off, the old values survive only
                    // where they still fit the new limits.
                    selectedMonth = 0;
                    selectedDay = 0;
                }
                fillMonths();
            });
        }
        if (monthView != null) {
            monthView.setOnItemSelectListener(index -> {
                selectedMonth = Integer.parseInt(months.get(index));
                if (resetWhileWheel) {
                    selectedDay = 0;
                }
                fillDays();
            });
        }
        if (dayView != null) {
            // A day change cannot alter the month or day limits, so this skips the day fill and
            // goes straight to the hour and minute columns.
            dayView.setOnItemSelectListener(index -> {
                selectedDay = Integer.parseInt(days.get(index));
                if (resetWhileWheel) {
                    selectedHour = -1;
                    selectedMinute = -1;
                }
                onDateChanged();
            });
        }
        if (hourView != null) {
            hourView.setOnItemSelectListener(index -> {
                selectedHour = Integer.parseInt(hours.get(index));
                // Minutes also reset here when firstSetMinute is on, so an hour change picks the
                // first allowed minute.
                if (resetWhileWheel || firstSetMinute) {
                    selectedMinute = -1;
                }
                fillMinutes();
            });
        }
        if (minuteView != null) {
            minuteView.setOnItemSelectListener(index -> selectedMinute = Integer.parseInt(minutes.get(index)));
        }
        return wheels;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                    String.valueOf(selectedYear), DateUtils.fillZero(selectedMonth), DateUtils.fillZero(selectedDay),
                    DateUtils.fillZero(selectedHour), DateUtils.fillZero(minuteVisible ? selectedMinute : 0));
        }
    }

    protected String selectedYearText() {
        return String.valueOf(selectedYear);
    }

    protected String selectedMonthText() {
        return DateUtils.fillZero(selectedMonth);
    }

    protected String selectedDayText() {
        return DateUtils.fillZero(selectedDay);
    }

    /** 把选中项收进范围内 */
    private void clampSelection() {
        // A reversed year range collapses to the start year. Month to minute are clamped in this
        // order because each limit reads the values before it: with range start 2024-03-15 and
        // selection 2024-03-10, minDay is 15, so the day becomes 15.
        if (endYear < startYear) {
            endYear = startYear;
        }
        selectedYear = Math.max(startYear, Math.min(selectedYear, endYear));
        selectedMonth = Math.max(minMonth(), Math.min(selectedMonth, maxMonth()));
        selectedDay = Math.max(minDay(), Math.min(selectedDay, maxDay()));
        selectedHour = Math.max(minHour(), Math.min(selectedHour, maxHour()));
        selectedMinute = Math.max(minMinute(), Math.min(selectedMinute, maxMinute()));
    }

    private void fillYears() {
        years.clear();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        if (yearView != null) {
            // The list begins at startYear, so the index is the offset from it; 2025 in a
            // 2015-2035 range is index 10.
            yearView.setItems(years, selectedYear - startYear);
        }
        fillMonths();
    }

    private void fillMonths() {
        months.clear();
        int min = minMonth(), max = maxMonth();
        // The old month is kept when it fits; for range start 2024-03 and selection 2024-01 it
        // becomes 03, the first item.
        selectedMonth = Math.max(min, Math.min(selectedMonth, max));
        for (int m = min; m <= max; m++) {
            months.add(DateUtils.fillZero(m));
        }
        if (monthView != null) {
            monthView.setItems(months, selectedMonth - min);
        }
        fillDays();
    }

    private void fillDays() {
        days.clear();
        int min = minDay(), max = maxDay();
        selectedDay = Math.max(min, Math.min(selectedDay, max));
        for (int d = min; d <= max; d++) {
            days.add(DateUtils.fillZero(d));
        }
        if (dayView != null) {
            dayView.setItems(days, selectedDay - min);
        }
        onDateChanged();
    }

    private void onDateChanged() {
        // Without time columns the cascade stops here, and hours and minutes keep the values
        // clampSelection gave them.
        if (hourView == null) {
            return;
        }
        if (firstSetMinute) {
            selectedMinute = -1;
        }
        fillHours();
    }

    private void fillHours() {
        hours.clear();
        int min = minHour(), max = maxHour();
        selectedHour = Math.max(min, Math.min(selectedHour, max));
        for (int h = min; h <= max; h++) {
            hours.add(DateUtils.fillZero(h));
        }
        // hourView cannot be null here, because onDateChanged, the only caller, returns early
        // without it.
        hourView.setItems(hours, selectedHour - min);
        fillMinutes();
    }

    private void fillMinutes() {
        minutes.clear();
        int min = minMinute(), max = maxMinute();
        selectedMinute = Math.max(min, Math.min(selectedMinute, max));
        for (int m = min; m <= max; m++) {
            minutes.add(DateUtils.fillZero(m));
        }
        // The minute column may be hidden, yet minutes are still listed and clamped so
        // selectedMinute stays within range.
        if (minuteView != null) {
            minuteView.setItems(minutes, selectedMinute - min);
        }
    }

    private boolean onStartYear() {
        return selectedYear == startYear;
    }

    private boolean onEndYear() {
        return selectedYear == endYear;
    }

    /**
     * With no date columns every moment counts as both the start and the end date, so the time
     * range limits always apply.
     */
    private boolean onStartDate() {
        return dateMode == NONE || (onStartYear() && selectedMonth == startMonth && selectedDay == startDay);
    }

    private boolean onEndDate() {
        return dateMode == NONE || (onEndYear() && selectedMonth == endMonth && selectedDay == endDay);
    }

    /**
     * Months are limited only in the range's first and last year; range 2023-11 to 2025-02 gives
     * 11-12 for 2023, 1-12 for 2024 and 1-2 for 2025.
     */
    private int minMonth() {
        return onStartYear() ? Math.max(1, startMonth) : 1;
    }

    /**
     * Raising the maximum to at least the minimum keeps the list non-empty even when the end month
     * precedes the start month within one year.
     */
    private int maxMonth() {
        return Math.max(minMonth(), onEndYear() ? Math.min(12, endMonth) : 12);
    }

    private int minDay() {
        return onStartYear() && selectedMonth == startMonth ? Math.max(1, startDay) : 1;
    }

    /**
     * The end day is capped by the value DateUtils.daysInMonth returns for the selected month; the
     * final max keeps the bound no lower than minDay unless minDay itself passes that month
     * length.
     */
    private int maxDay() {
        int inMonth = DateUtils.daysInMonth(selectedYear, selectedMonth);
        int max = onEndYear() && selectedMonth == endMonth ? Math.min(inMonth, endDay) : inMonth;
        return Math.max(Math.min(minDay(), inMonth), max);
    }

    /**
     * Hour limits apply only on the exact start or end date; startHour 8 gives hours 08-23 on the
     * start day and 00-23 on other days.
     */
    private int minHour() {
        return onStartDate() ? Math.max(0, startHour) : 0;
    }

    private int maxHour() {
        return Math.max(minHour(), onEndDate() ? Math.min(23, endHour) : 23);
    }

    /**
     * Minutes are limited only when both the date and the hour sit on a range edge; a start of
     * 08:30 gives minutes 30-59 at hour 08 and 00-59 at later hours.
     */
    private int minMinute() {
        return onStartDate() && selectedHour == startHour ? Math.max(0, startMinute) : 0;
    }

    private int maxMinute() {
        return Math.max(minMinute(), onEndDate() && selectedHour == endHour ? Math.min(59, endMinute) : 59);
    }
}
