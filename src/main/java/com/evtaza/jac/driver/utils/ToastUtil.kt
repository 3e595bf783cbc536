/*
 * Guards against empty messages before handing them to the ToastUtils library, and resolves string
 * resources through the Application found by reflection.
 */
package com.evtaza.jac.driver.utils

import android.annotation.SuppressLint
import android.app.Application
import androidx.annotation.StringRes
import cn.wandersnail.commons.util.ToastUtils

/**
 * 全局Toast工具：短/长提示，任意线程可调用，新提示替换正在显示的提示。
 * A null or empty message shows nothing.
 */
object ToastUtil {

    /** 显示短提示 */
    @JvmStatic
    fun showShort(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        ToastUtils.showShort(message)
    }

    /** 显示短提示（字符串资源） */
    @JvmStatic
    fun showShort(@StringRes resId: Int) {
        // If no Application is found, the text is null and nothing is shown.
        showShort(currentApplication()?.getString(resId))
    }

    /** 显示长提示 */
    @JvmStatic
    fun showLong(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        ToastUtils.showLong(message)
    }

    /** 前缀与消息拼成一条短提示；消息为 null 时显示 "null" */
    @JvmStatic
    fun showConcatenatedToast(prefix: String, message: String?) {
        showShort(prefix + message)
    }
}

/** 当前进程的 Application（无需初始化即可取得） */
@SuppressLint("PrivateApi")
internal fun currentApplication(): Application? = try {
    // Calls the hidden ActivityThread.currentApplication by reflection; any failure, such as the
    // method being unavailable, yields null.
    Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
} catch (e: Exception) {
    null
}
