/*
 * Formats millisecond timestamps either with a date pattern or as a short Chinese relative phrase
 * measured against the device clock.
 */
package com.evtaza.jac.driver.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 时间戳显示 */
object DateKotlinUtils {

    private const val MINUTE = 60 * 1000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /** 毫秒时间戳按格式输出，默认 "yyyy-MM-dd HH:mm" */
    @JvmStatic
    @JvmOverloads
    fun timestampToString(timestamp: Long, pattern: String = "yyyy-MM-dd HH:mm"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timestamp))

    /** 相对当前的时间：刚刚 / x分钟前 / x小时前 / x天前，30 天以上（或未来时间）显示日期 */
    @JvmStatic
    fun timestampToRelativeTime(timestamp: Long): String {
        val diff = System.currentTimeMillis() - timestamp
        // Integer division rounds down, so a diff of 90 minutes (5,400,000 ms) falls in the hour
        // branch and gives "1小时前"; a negative diff, meaning a future time, shows the full date and
        // time.
        return when {
            diff < 0 -> timestampToString(timestamp)
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 30 * DAY -> "${diff / DAY}天前"
            else -> timestampToString(timestamp, "yyyy-MM-dd")
        }
    }
}
