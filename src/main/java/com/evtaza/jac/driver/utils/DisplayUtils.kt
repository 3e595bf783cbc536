package com.evtaza.jac.driver.utils

import android.content.Context

/** 按上下文的屏幕密度换算尺寸 */
object DisplayUtils {

    /** dp 转 px（四舍五入） */
    @JvmStatic
    fun dp2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
