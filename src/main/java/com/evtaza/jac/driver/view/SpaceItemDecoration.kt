/*
 * Adds a fixed top gap above every RecyclerView row except the first, so the gap appears only
 * between rows.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表条目之间的竖直间距（像素）：第一项上方不留白，其后每项上方留 [space]。
 */
class SpaceItemDecoration(context: Context, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, reported as -1, get no gap.
        outRect.top = if (position > 0) space else 0
    }
}
