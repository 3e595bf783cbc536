/*
 * Keeps one log file per calendar day in GMT+8 and appends text to it. init turns today's date
 * into a log_yyyyMMdd.txt name, then scans the log directory. It reuses a file with that name,
 * deletes files dated three or more days earlier, and creates today's file if it is missing. offer
 * appends to the file that init chose, so nothing is written until init has set currFile. The
 * single shared instance is created lazily under synchronization.
 */
package com.seldetia.decorelink.base.util

import android.annotation.SuppressLint
import android.content.Context
import java.io.File
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.LazyThreadSafetyMode

class LogFileUtil private constructor() {

    private var currFile: File? = null

    companion object {
        /**
         * Gives the property getter the JVM name instance. Java callers can then use instance() as
         * well as getInstance().
         */
        @get:JvmName("instance")
        val instance: LogFileUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LogFileUtil()
        }

        fun getInstance(): LogFileUtil = instance
    }

    @SuppressLint("SimpleDateFormat")
    private fun getNameByTime(curTime: Long): String {
        // A fixed GMT+8 zone means the day boundary, and so the file name, does not depend on the
        // device's time zone.
        val timeZone = TimeZone.getTimeZone("GMT+8")
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        sdf.timeZone = timeZone
        return "log_${sdf.format(Date(curTime))}.txt"
    }

    @SuppressLint("SimpleDateFormat")
    private fun getTimeByName(name: String): Long {
        val time = name.replace("log_", "").replace(".txt", "")
        val timeZone = TimeZone.getTimeZone("GMT+8")
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.CHINESE)
        sdf.timeZone = timeZone
        try {
            val date = sdf.parse(time)
            return date.time
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Names that fail to parse give 0.
        return 0
    }

    /**
     * 初始化，创建或者复用当次日志文件
     */
    fun init(context: Context) {
        val timeStr = getNameByTime(System.currentTimeMillis())
        // Parsing the name back gives midnight GMT+8 of today, so the age test below compares
        // whole days.
        val curTime = getTimeByName(timeStr)
        // 当次日志文件已创建时直接返回
        val logFile = currFile
        if (logFile != null) {
            if (logFile.name == timeStr) {
                return
            }
        }

        val logFileDir: String = FileNameUtil.instance.getRootDir(context, "deCoreLinkLog")
        // 遍历文件夹， 查找文件夹中是否有当次日志文件
        val dirFile = File(logFileDir)
        // When the path is not an existing directory, nothing changes and currFile keeps its
        // earlier value.
        if (dirFile.isDirectory) {
            currFile = null
            for (file in dirFile.listFiles()?: emptyArray()) {
                // 已存在当次日志文件则复用
                if (file.name == timeStr) {
                    currFile = file
                } else {
                    // 去除过期（3天）的日志文件
                    val expiredTime = curTime - getTimeByName(file.name)
                    // 259200000 ms is 3 × 24 × 3600 × 1000, which is three days. A file dated
                    // three days earlier has an age of exactly this value and is deleted. A name
                    // that does not parse counts as time 0, so its age equals curTime and it is
                    // deleted too.
                    if (expiredTime >= 259200000L && file.isFile) {
                        if (!file.delete()) {
                            // The throw stops the scan. Because currFile was reset above, it can
                            // stay null, and offer then writes nothing.
                            throw Exception("delete expired log failed, Please check if the file exists or if you have file operation permissions.")
                        }
                    }
                }
            }

            // 创建当前日志文件
            if (currFile == null) {
                currFile = File("$logFileDir$timeStr")
                try {
                    if (!currFile!!.exists()) {
                        currFile!!.createNewFile()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 写入日志到日志文件
     * @param value
     */

    fun offer(value: String){
        // trimIndent removes the shared indentation and any blank first or last line. The added
        // newline ends each entry on its own line.
        val info = value.trimIndent() + "\n"
        currFile?.let {
            FileUtil.putWriteFile(it.absolutePath,info, true, null)
        }
    }
}
