/*
 * Formats and parses times with the GMT+8 zone whatever the device's zone is. Each helper gets a
 * fresh SimpleDateFormat from getSimpleDateFormat, so no formatter instance is shared between
 * calls or threads.
 */
package com.seldetia.decorelink.base.util

import java.security.SecureRandom
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object TimeUtils {
    /**
     * 毫秒 --->yyyy年MM月dd日 HH:mm
     */
    fun getTime(timestamp: Long): String {
        return getSimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Date(timestamp))
    }

    /**
     * 获取当前时间
     */
    val logTime: String
        get() = getSimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(
            Date(System.currentTimeMillis())
        )

    /**
     * 获取时间
     */
    fun getPubTime(timestamp: Long): String {
        return getSimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(timestamp))
    }

    /**
     * 秒 --->年月日时分
     */
    fun getTimeBySS(timestamp: Long): String {
        return getTimeBySS("" + timestamp)
    }

    /**
     * 秒 --->年月日时分
     */
    private fun getTimeBySS(timestamp: String): String {
        val format = getSimpleDateFormat("yyyy年MM月dd日 HH:mm")
        // Appending three zeros turns seconds into milliseconds, so 5 becomes 5000. A zero
        // timestamp returns -- instead of a date.
        val time = java.lang.Long.valueOf("${timestamp}000")!!
        if (time == 0L) return "--"
        Logger.i("HelloJni1 val_from>>$timestamp  val_to>>${format.format(Date(time))}")
        return format.format(Date(time))
    }

    /**
     * 打印当前日志时间
     */
    @JvmStatic
    fun main(args: Array<String>) {
        println("getLogTime:$logTime")
    }

    /**
     * 时间格式转时间戳
     */
    fun getTimeLong(time: String, pattern: String?): Long {
        // Returns 0 when the text does not match the pattern.
        val format = getSimpleDateFormat(pattern)
        val parse: Date
        try {
            parse = format.parse(time)!!
            return parse.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * 时间转换
     */
    fun getTimeRalue(time: String, patternI: String?, patternO: String?): String {
        // On a parse failure the input text is returned unchanged.
        val format = getSimpleDateFormat(patternI)
        val parse: Date
        try {
            parse = format.parse(time)!!
            val format1 = getSimpleDateFormat(patternO)
            return format1.format(parse)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        return time
    }

    fun getTime(timestamp: Long, pattern: String?): String {
        val df = getSimpleDateFormat(pattern)
        return df.format(Date(timestamp))
    }

    /**
     * The random 0 to 98 is built into the pattern. Digits are not pattern letters, so it is
     * copied as literal text after the seconds, giving bluetooth_ followed by the underscored
     * date, time and number.
     */
    fun times(timestamp: Long): String {
        return "bluetooth_${
            getSimpleDateFormat("yyyy_MM_dd_HH_mm_ss_${SecureRandom().nextInt(99)}").format(
                Date(timestamp)
            )
        }"
    }

    /**
     * A null pattern is passed straight to the SimpleDateFormat constructor.
     */
    private fun getSimpleDateFormat(dateform: String?): SimpleDateFormat {
        val timeZone = TimeZone.getTimeZone("GMT+8")
        val simpleDateFormat = SimpleDateFormat(dateform)
        simpleDateFormat.timeZone = timeZone
        return simpleDateFormat
    }

    private fun getTime(date: Date): String {
        val sdf =
            getSimpleDateFormat("yyyy-MM-dd HH:mm")
        return sdf.format(date)
    }
}
