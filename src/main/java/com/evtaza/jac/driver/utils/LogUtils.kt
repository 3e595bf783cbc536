/*
 * Routes every log call through one split step that turns the varargs into a tag and a message,
 * then writes to logcat and, for file(), appends a timestamped line to a per-day file under the
 * app's files directory.
 */
package com.evtaza.jac.driver.utils

import android.util.Log
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 日志工具。With two or more contents the first is the tag and the rest form the message;
 * a single content is logged under the default tag.
 */
object LogUtils {

    private const val DEFAULT_TAG = "JacDriver"

    /** 日志文件目录（应用私有 files/log） */
    private const val LOG_DIR = "log"

    @JvmStatic
    fun d(vararg contents: Any?) = log(Log.DEBUG, contents)

    @JvmStatic
    fun w(vararg contents: Any?) = log(Log.WARN, contents)

    @JvmStatic
    fun e(vararg contents: Any?) = log(Log.ERROR, contents)

    /** 写入日志文件（按天一个文件），同时输出到 logcat */
    @JvmStatic
    fun file(vararg contents: Any?) {
        val (tag, message) = split(contents)
        Log.i(tag, message)
        // Without an Application, only logcat receives the line.
        val app = currentApplication() ?: return
        try {
            val dir = File(app.filesDir, LOG_DIR).apply { mkdirs() }
            val now = Date()
            // Locale.US keeps the file name and the timestamps in ASCII digits whatever the device
            // locale is.
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
            val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
            File(dir, "log_$day.txt").appendText("$time $tag: $message\n")
        } catch (e: Exception) {
            Log.e(DEFAULT_TAG, "write log file failed", e)
        }
    }

    private fun log(priority: Int, contents: Array<out Any?>) {
        val (tag, message) = split(contents)
        Log.println(priority, tag, message)
    }

    private fun split(contents: Array<out Any?>): Pair<String, String> {
        // With zero arguments the message is empty; with one, it is that value's text, with null
        // giving "null", under the default tag.
        if (contents.size < 2) return DEFAULT_TAG to contents.joinToString("") { it.toString() }
        return contents[0].toString() to contents.drop(1).joinToString(" ") { it.toString() }
    }
}
