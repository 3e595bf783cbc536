/*
 * Watches global layout of the content view's first child and sets its height to the visible
 * window bottom while the keyboard appears to be open, restoring MATCH_PARENT otherwise.
 */
package com.evtaza.jac.driver.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout

/**
 * 全屏（沉浸式）页面下 adjustResize 不生效：软键盘弹出时手动把内容高度缩到可见区域，收起时还原。
 */
class SoftKeyboardFixerForFullscreen private constructor(activity: Activity) {

    private val content: View = (activity.findViewById<FrameLayout>(android.R.id.content)).getChildAt(0)
    private val params = content.layoutParams as FrameLayout.LayoutParams
    private var usableHeightPrevious = 0

    init {
        // The listener keeps this instance alive, so the companion call does not need to store it.
        content.viewTreeObserver.addOnGlobalLayoutListener { resizeChildOfContent() }
    }

    private fun resizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // Skipping unchanged heights avoids requesting layout again on every layout pass,
        // including the pass this method itself triggers.
        if (usableHeightNow == usableHeightPrevious) return
        val usableHeightSansKeyboard = content.rootView.height
        val heightDifference = usableHeightSansKeyboard - usableHeightNow
        // With a 2400 px root and a visible bottom of 1400, the 1000 px gap exceeds 600 (a
        // quarter), so the height becomes 1400.
        params.height = if (heightDifference > usableHeightSansKeyboard / 4) {
            // 键盘弹出
            usableHeightSansKeyboard - heightDifference
        } else {
            // 键盘收起
            FrameLayout.LayoutParams.MATCH_PARENT
        }
        content.requestLayout()
        usableHeightPrevious = usableHeightNow
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        return r.bottom
    }

    companion object {
        /** 在 setContentView 之后调用 */
        @JvmStatic
        fun assistActivity(activity: Activity) {
            SoftKeyboardFixerForFullscreen(activity)
        }
    }
}
