/*
 * Measures a grid whose height is not fixed by its parent as the first item's height times the
 * number of rows, plus the vertical padding. An exact height spec goes straight to the standard
 * GridLayoutManager measurement. So does any exception thrown while measuring the first item.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 高度自适应的 GridLayoutManager
 *
 * 使用方法：
 * val layoutManager = AutoFitGridLayoutManager(context, spanCount)
 * recyclerView.layoutManager = layoutManager
 */
class AutoFitGridLayoutManager(
  context: Context,
  spanCount: Int
) : GridLayoutManager(context, spanCount) {

  override fun onMeasure(
    recycler: RecyclerView.Recycler,
    state: RecyclerView.State,
    widthSpec: Int,
    heightSpec: Int
  ) {
    // 如果高度模式是 EXACTLY，无需自适应高度
    if (View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.EXACTLY) {
      // 高度已确定，使用默认测量逻辑
      super.onMeasure(recycler, state, widthSpec, heightSpec)
    } else {
      // 高度需要自适应，自行计算总高度

      // 1. 获取可用宽度
      val widthSize = View.MeasureSpec.getSize(widthSpec)

      // 2. 计算所有 item 的总高度
      var totalHeight = paddingTop + paddingBottom

      // With no items the height is just the vertical padding.
      if (state.itemCount > 0) {
        try {
          // 获取第一个 item 来测量高度
          val view = recycler.getViewForPosition(0)
          // Every row is taken to be as tall as the first item, including its decorations and
          // margins.
          measureChildWithMargins(view, 0, 0)
          val viewHeight = getDecoratedMeasuredHeight(view)
          // Gives the measuring view back to the recycler so that layout can reuse it.
          recycler.recycleView(view)

          // 计算总行数
          val rowCount = if (state.itemCount % spanCount == 0) {
            state.itemCount / spanCount
          } else {
            state.itemCount / spanCount + 1
          }

          // With an item height of 100 and 20 of padding in total, those 3 rows give 320.
          totalHeight += viewHeight * rowCount

          // 设置测量结果
          setMeasuredDimension(widthSize, totalHeight)
        } catch (e: Exception) {
          // 如果测量失败，使用默认逻辑
          super.onMeasure(recycler, state, widthSpec, heightSpec)
        }
      } else {
        // 没有 item，使用最小高度
        setMeasuredDimension(widthSize, totalHeight)
      }
    }
  }
}
