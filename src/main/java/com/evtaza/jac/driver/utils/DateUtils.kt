/*
 * Formats dates with the default locale and supplies day counts and zero padding for year, month
 * and day pickers.
 */
package com.evtaza.jac.driver.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** 日期工具（选择器的年月日数据、时间显示） */
object DateUtils {

    /** 当前时间 "yyyy-MM-dd HH:mm" */
    @JvmStatic
    fun getCurrentTime(): String = formatDate(Date(), "yyyy-MM-dd HH:mm")

    /** 按格式输出日期 */
    @JvmStatic
    fun formatDate(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    /** 某年某月（month 从 1 起）的天数 */
    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int = Calendar.getInstance().run {
        // clear() drops the current time fields, so for year 2024 and month 2 the calendar is set
        // to 1 February 2024 and the maximum day is 29.
        clear()
        set(year, month - 1, 1)
        getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    /** 补足两位，如 5 -> "05" */
    @JvmStatic
    fun fillZero(number: Int): String = if (number < 10) "0$number" else number.toString()
}
