/*
 * Spaces list items and paints a selection band and dividers behind them. Each item gets 8 px
 * above and below. onDraw first fills one grey band at the list's vertical center, then draws a
 * thin light divider under every visible child. Because onDraw runs before children are drawn,
 * both shapes sit beneath item content.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DateItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = Color.parseColor("#E0E0E0")
        strokeWidth = 1f
    }

    private val selectedPaint = Paint().apply {
        color = Color.parseColor("#9E9E9E")
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Offsets are raw pixels, so neighbouring items end up 16 px apart.
        outRect.set(0, 8, 0, 8)

    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        if (parent.layoutManager == null) return

        val childCount = parent.childCount

        // 先绘制选中背景（位于 RecyclerView 垂直中心的 item）
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Uses the full view height, so top and bottom padding do not shift the center.
            val centerY = parent.height / 2
            val childCenterY = child.top + child.height / 2

            // A child counts as centered when its midpoint is less than half its height from the
            // list center. With height 100 and center 500, a midpoint of 460 qualifies (40 < 50)
            // but 550 does not.
            if (Math.abs(childCenterY - centerY) < child.height / 2) {
                // The band is placed at the list center rather than at the child's own bounds, so
                // it stays fixed while items scroll through it.
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    (centerY - child.height / 2).toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    (centerY + child.height / 2).toFloat(),
                    selectedPaint
                )
                // Only the first matching child gets a band.
                break
            }
        }

        // 再绘制分割线
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val bottom = child.bottom.toFloat()
            // Each divider is a rectangle strokeWidth tall starting at the child's bottom edge and
            // spanning the padded width; the last visible child gets one too.
            c.drawRect(
                parent.paddingLeft.toFloat(),
                bottom,
                (parent.width - parent.paddingRight).toFloat(),
                bottom + paint.strokeWidth,
                paint
            )
        }
    }
}
