/*
 * Centered text view that switches text color and background between two styles when
 * isSelectedState changes.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.evtaza.jac.driver.R

class SelectableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 记录选中状态
    var isSelectedState: Boolean = false
        set(value) {
            // The field is set before the style update, so any later read in updateStyle sees the
            // new value; the View's own selected state is not changed.
            field = value
            updateStyle(value)
        }

    init {
        // The unselected style is applied at creation, so a new view looks unselected before
        // anything sets the flag.
        updateStyle(false)
        gravity = android.view.Gravity.CENTER
        setPadding(dpToPx(2), dpToPx(8), dpToPx(2), dpToPx(8)) // 设置内边距
    }

    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero: at density 2.75, 8 dp gives 22 px and 2 dp gives 5 px.
        return (dp * density).toInt()
    }

    private fun updateStyle(selected: Boolean) {
        if (selected) {
            // 选中效果
            setTextColor(resources.getColor(R.color.font_color_red))
            setBackgroundResource(R.drawable.bg_textview_selected)
        } else {
            // 默认效果
            setTextColor(resources.getColor(R.color.font_color_deep))
            setBackgroundResource(R.drawable.bg_textview_normal)
        }
    }
}
