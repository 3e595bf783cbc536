/*
 * Edit text that handles vertical drags inside itself while letting its parent take horizontal
 * swipes, such as a pager.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * canScrollVertically lets the parent ask whether it can move. For example, with text 600 px tall,
 * a view 300 px high and 20 px compound padding at top and bottom, the limit is 600 - 300 + 40 =
 * 340. At scrollY 200 it can still scroll down, but at 340 it cannot. Upward scrolling is possible
 * whenever scrollY is above 0.
 */
class ScrollableEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Last touch point, updated on each move, so each move compares against the previous event and
     * not the first touch.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * 重写canScrollVertically方法
     * 用于判断当前EditText是否可以在垂直方向上滚动
     * 这是ViewPager等父容器判断是否需要拦截滑动事件的关键
     * 如果返回true，表示当前控件可以自己滚动，可以不被父容器拦截
     */
    override fun canScrollVertically(direction: Int): Boolean {
        // 获取当前文本的高度
        val textHeight = layout?.height ?: 0

        // 获取滚动状态
        val scrollY = scrollY

        // 如果方向 < 0，表示向上滑动；如果方向 > 0，表示向下滑动
        return if (direction < 0) {
            // 向上滑动：只有当前未滚动到顶部时才允许滑动
            scrollY > 0
        } else {
            // 向下滑动：只有当前未滚动到底部时才允许滑动
            // 计算总高度并减去视图可见高度
            textHeight - height + compoundPaddingBottom + compoundPaddingTop > scrollY
        }
    }

    /**
     * 重写onTouchEvent方法处理触摸事件
     * 核心方法，用于拦截和处理触摸事件并决定是否消费事件
     * 通过条件判断决定是否禁止父容器拦截事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 默认先禁止父容器拦截触摸事件

        parent.requestDisallowInterceptTouchEvent(true)

        // Every event first claims the gesture with the call above, so the parent can take it back
        // only through the MOVE or UP/CANCEL branches.
        when (event.action) {
            // 按下时记录初始位置并请求焦点
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
                requestFocus()
            }

            // 移动时判断滑动方向，决定是否需要允许父容器拦截
            MotionEvent.ACTION_MOVE -> {
                // 计算水平和垂直移动距离
                val deltaX = Math.abs(event.x - lastX)
                // For example, a move of 3 px across and 10 px down keeps the parent out, while 10
                // across and 3 down hands the drag to the parent.
                val deltaY = Math.abs(event.y - lastY)

                // 如果垂直移动距离大于水平移动距离，说明是上下滑动
                // 这种情况下禁止父容器拦截事件
                if (deltaY > deltaX) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // 如果是左右滑动，则允许父容器拦截
                    parent.requestDisallowInterceptTouchEvent(false)
                }

                // 更新上一次触摸位置
                lastX = event.x
                lastY = event.y
            }

            //  事件结束时，允许父容器处理触摸事件
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releasing at the end means the next gesture starts with the parent free to
                // intercept again.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // 调用父类方法处理事件
        return super.onTouchEvent(event)
    }
}
