/*
 * Sets the status bar colour and icon appearance through WindowCompat, and sizes placeholder views
 * to the status bar height from window insets.
 */
package com.evtaza.jac.driver.utils

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** 状态栏：透明沉浸、颜色、占位高度 */
object StatusBarUtil {

    /** 透明状态栏，内容延伸到状态栏下方，深色图标（浅色页面） */
    @JvmStatic
    fun applyLightTransparent(activity: Activity) {
        val window = activity.window
        // Turning off decor fitting lets the layout draw under the status bar, which the
        // transparent colour then reveals.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * 设置状态栏颜色。
     * @param lightIcons true 为浅色状态栏外观（深色图标，用于浅色背景）
     */
    @JvmStatic
    fun setColor(activity: Activity, @ColorInt color: Int, lightIcons: Boolean) {
        val window = activity.window
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightIcons
    }

    /** 让占位 View 的高度跟随状态栏高度 */
    @JvmStatic
    fun applyStatusBarInset(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view, StatusBarInsetsListener())
        // Requesting insets at once triggers the listener without waiting for the next dispatch.
        ViewCompat.requestApplyInsets(view)
    }

    /** 把 view 的高度设为状态栏高度，insets 原样向下传递 */
    @JvmStatic
    fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        val params = view.layoutParams
        // Assigning layoutParams only when the height changes avoids a re-layout on every inset
        // dispatch; a view without layout params is left as it is.
        if (params != null && params.height != top) {
            params.height = top
            view.layoutParams = params
        }
        // Returning the insets unconsumed lets child views still receive them.
        return insets
    }
}
