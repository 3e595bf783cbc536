/*
 * Builds MaterialCalendarView day decorators that draw a selected date range: the factory holds
 * both range ends and the accent colour, and each createDecorator call yields a decorator bound to
 * one date. The caller creates one decorator per day of the range and adds each to the calendar.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.evtaza.jac.driver.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * 日历区间选择中单个日子的样式：起止两天为实心圆、白字，中间的日子为主色文字。
 */
class RangeDecoratorFactory(
    private val first: CalendarDay,
    private val last: CalendarDay,
    context: Context
) {

    /**
     * Resolved once here, so the context is used only during construction and is not stored by the
     * factory.
     */
    private val accentColor = ContextCompat.getColor(context, R.color.font_color_red)

    /** [date] 这一天的装饰 */
    fun createDecorator(date: CalendarDay): DayViewDecorator {
        // Worked out once per decorator; when first equals last, that single day is drawn as an
        // edge.
        val isEdge = date == first || date == last
        return object : DayViewDecorator {
            override fun shouldDecorate(day: CalendarDay): Boolean = day == date

            override fun decorate(view: DayViewFacade) {
                if (isEdge) {
                    view.setSelectionDrawable(GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(accentColor)
                    })
                    view.addSpan(ForegroundColorSpan(Color.WHITE))
                } else {
                    view.addSpan(ForegroundColorSpan(accentColor))
                }
            }
        }
    }
}
