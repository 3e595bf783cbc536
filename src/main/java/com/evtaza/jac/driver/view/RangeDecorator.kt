/*
 * A calendar decorator that tints every day between two dates with a translucent version of a
 * theme colour.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * 日历区间选择：给 [first]~[last]（含两端）之间的日子铺上浅色底。
 */
class RangeDecorator(
    private val first: CalendarDay,
    private val last: CalendarDay,
    context: Context
) : DayViewDecorator {

    /**
     * Keeps the colour's RGB and sets its alpha to 0x1A (26 of 255, about 10%), so 0xFFRRGGBB
     * becomes 0x1ARRGGBB; and and or share the same precedence and run left to right.
     */
    private val rangeColor = ContextCompat.getColor(context, R.color.font_color_red) and 0x00FFFFFF or 0x1A000000

    override fun shouldDecorate(day: CalendarDay): Boolean = day.isInRange(first, last)

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(ColorDrawable(rangeColor))
    }
}
