package com.evtaza.jac.driver.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/** 广播注册兼容（Android 13 起动态注册须声明是否导出） */
object BroadcastReceiverCompatUtil {

    /** 注册仅本应用可发送的广播接收器 */
    @JvmStatic
    fun registerNotExportedReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
}
