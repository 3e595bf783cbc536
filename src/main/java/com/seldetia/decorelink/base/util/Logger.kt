/*
 * Writes debug and info messages under one tag only while enabled is true; a null message is
 * logged as the text null.
 */
package com.seldetia.decorelink.base.util

import android.util.Log

/**
 * SDK 日志：enabled 为 false 时不输出（由 DLConfigure.enabledLog 设置）
 */
object Logger {
    private const val TAG = "DeCoreLink"

    @JvmStatic
    var enabled = false

    @JvmStatic
    fun d(msg: String?) {
        if (enabled) Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enabled) Log.i(TAG, msg ?: "null")
    }
}
