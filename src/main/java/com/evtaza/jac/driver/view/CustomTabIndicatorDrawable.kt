/*
 * Draws a flat rectangle of fixed dp size, centred horizontally on the drawable's bounds and
 * resting on their bottom edge, for use as a tab indicator. Sizes become pixels through the system
 * display density, which is read on every draw and size query.
 */
package com.evtaza.jac.driver.view

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.drawable.Drawable

class CustomTabIndicatorDrawable(
    private val indicatorColor: Int, // 指示器颜色
    private val indicatorWidthDp: Int, // 指示器宽度（dp）
    private val indicatorHeightDp: Int // 指示器高度（dp）
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = indicatorColor
    }

    /**
     * With bounds 0..200 wide, bottom 48, width 20dp, height 3dp and density 2: centerX is 100, so
     * the rect spans 80 to 120 horizontally and 42 to 48 vertically.
     */
    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val left = bounds.centerX()
        val top = bounds.bottom - indicatorHeightDp * getDensity()
        val right = left + indicatorWidthDp * getDensity() / 2
        val bottom = bounds.bottom.toFloat()

        // 绘制居中的指示器
        canvas.drawRect(left - indicatorWidthDp * getDensity() / 2, top, right, bottom, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT

    /**
     * This uses the system resources rather than a context, so it reflects the default display
     * density.
     */
    private fun getDensity(): Float {
        // 获取设备密度，失败时按 1 处理
        return try {
            Resources.getSystem().displayMetrics.density
        } catch (e: Exception) {
            1f
        }
    }

    /**
     * The conversion truncates, so a 3dp height at density 2.625 gives 7, not 8.
     */
    override fun getIntrinsicWidth(): Int {
        return (indicatorWidthDp * getDensity()).toInt()
    }

    override fun getIntrinsicHeight(): Int {
        return (indicatorHeightDp * getDensity()).toInt()
    }
}
