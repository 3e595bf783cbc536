/*
 * Date-only wheel picker built on DateTimePicker with no time columns: it forwards range and
 * selection setters to the base class and replaces the result callback so only date text is
 * reported.
 */
package com.evtaza.jac.driver.view.datepicker;

import android.app.Activity;

/**
 * 日期滚轮选择框（年月日 / 年月 / 月日）。回调的月、日补足两位。
 */
public class DatePicker extends DateTimePicker {

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    private OnDatePickListener onDatePickListener;

    /**
     * @param mode YEAR_MONTH_DAY、YEAR_MONTH 或 MONTH_DAY，其他值按 YEAR_MONTH_DAY
     */
    public DatePicker(Activity activity, int mode) {
        super(activity, mode, NONE);
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    /**
     * 两项的结束范围：年月模式为（年, 月），其他模式为（月, 日），年份不变。
     */
    public void setRangeEnd(int first, int second) {
        if (dateMode == YEAR_MONTH) {
            // Day 31 leaves the whole end month selectable, because the day limit is still capped
            // by the month's length.
            setDateRangeEnd(first, second, 31);
        } else {
            // Here the pair is month and day; the end year stays as set earlier or as the
            // constructor's default.
            setDateRangeEnd(endYear, first, second);
        }
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedDate(year, month, day);
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        onDatePickListener = listener;
    }

    @Override
    protected void onSubmit() {
        // Only the year-month-day listener is called; a bare OnDatePickListener or one set through
        // setOnDateTimePickListener gets nothing, and month-day mode still reports the year.
        if (onDatePickListener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) onDatePickListener).onDatePicked(
                    selectedYearText(), selectedMonthText(), selectedDayText());
        }
    }
}
