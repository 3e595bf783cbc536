package com.evtaza.jac.driver.utils

import android.content.res.Resources

/** 尺寸换算（按系统屏幕密度） */
object SizeUtils {

    /** dp 转 px（四舍五入） */
    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
