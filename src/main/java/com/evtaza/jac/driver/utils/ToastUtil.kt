package com.evtaza.jac.driver.utils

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
        ToastUtils.z(message)
    }

    /** 显示长提示 */
    @JvmStatic
    fun showLong(message: CharSequence?) {
        if (message.isNullOrEmpty()) return
        ToastUtils.w(message)
    }

    /** 前缀与消息拼成一条短提示；消息为 null 时显示 "null" */
    @JvmStatic
    fun showConcatenatedToast(prefix: String, message: String?) {
        showShort(prefix + message)
    }
}
