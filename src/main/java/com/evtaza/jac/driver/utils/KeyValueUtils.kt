/*
 * Returns a key read through a native method, or an empty string when the library cannot be loaded
 * or the call fails.
 */
package com.evtaza.jac.driver.utils

/**
 * 埋点上报加密用的 appKey，保存在原生库中。
 * 原生库缺失或读取失败时返回空串（调用方据此跳过埋点初始化）。
 */
object KeyValueUtils {

    private const val LIBRARY = "keyvalue"

    /**
     * Loading is attempted only once, and a failure is remembered for later calls.
     */
    private val loaded: Boolean by lazy { runCatching { System.loadLibrary(LIBRARY) }.isSuccess }

    @JvmStatic
    fun getAppKey(): String = if (loaded) runCatching { appKey() }.getOrNull().orEmpty() else ""

    private external fun appKey(): String?
}
