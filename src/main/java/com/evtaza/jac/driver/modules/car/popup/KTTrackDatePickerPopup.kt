/*
 * Shows a full-screen bottom popup with year, month and day wheel columns and reports the
 * confirmed choice as a "year-month-day" string. The three lists are filled first, then the wheels
 * are attached and seeded from the initial date, and selection listeners rebuild the day list
 * whenever year or month changes. The lists are shared state between the wheels and the confirm
 * handler, which reads the string at each wheel's selected index.
 */
package com.evtaza.jac.driver.modules.car.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.PopupTrackDatePickerBinding
import com.evtaza.jac.driver.utils.DateUtils
import com.evtaza.jac.driver.view.datepicker.WheelView
import java.util.Calendar

class KTTrackDatePickerPopup(
    context: Context,
    initialDate: Calendar,
) : PopupWindow(context) {

    private val binding = PopupTrackDatePickerBinding.inflate(LayoutInflater.from(context))

    /**
     * Backing lists for the wheels; the day list is rebuilt in place on year or month changes, so
     * the day wheel must be re-fed with setItems after each rebuild.
     */
    private val years = mutableListOf<String>()
    private val months = mutableListOf<String>()
    private val days = mutableListOf<String>()

    // 年、月、日三列，每列带单位标签
    private val yearWheel = createWheelView(context, "年")
    private val monthWheel = createWheelView(context, "月")
    private val dayWheel = createWheelView(context, "日")

    private var onDateSelectedListener: ((String) -> Unit)? = null

    init {
        setContentView(binding.root)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = R.style.PopupBottomAnimation

        binding.overlay.setOnClickListener { dismiss() }
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnConfirm.setOnClickListener {
            val y = years.getOrNull(yearWheel.selectedIndex).orEmpty()
            val m = months.getOrNull(monthWheel.selectedIndex).orEmpty()
            // The day index is clamped because the day list may have shrunk; an empty list gives
            // lastIndex -1, getOrNull returns null and no date is reported.
            val d = days.getOrNull(dayWheel.selectedIndex.coerceAtMost(days.lastIndex)).orEmpty()
            // If any part is missing the listener is skipped, but the popup still closes.
            if (y.isNotBlank() && m.isNotBlank() && d.isNotBlank()) {
                onDateSelectedListener?.invoke("$y-$m-$d")
            }
            dismiss()
        }

        initYearData()
        initMonthData()
        // Calendar.MONTH is zero-based, so one is added to get the month number the day count is
        // computed for.
        initDayData(initialDate.get(Calendar.YEAR), initialDate.get(Calendar.MONTH) + 1)

        // addView + layout_weight=1，三列均分宽度
        val weightParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
        binding.llWheelContainer.addView(yearWheel, weightParams)
        binding.llWheelContainer.addView(monthWheel, weightParams)
        binding.llWheelContainer.addView(dayWheel, weightParams)

        // 设置初始选中值
        yearWheel.setItems(years, findYearIndex(initialDate.get(Calendar.YEAR)))
        // The zero-based Calendar.MONTH maps directly to an index in the twelve-entry month list.
        monthWheel.setItems(months, initialDate.get(Calendar.MONTH))
        // The day of month becomes a zero-based index kept within the list, e.g. day 31 with a
        // 30-entry list lands on index 29.
        dayWheel.setItems(
            days,
            (initialDate.get(Calendar.DAY_OF_MONTH) - 1).coerceAtMost(days.lastIndex).coerceAtLeast(0)
        )

        // 年月联动：切换年或月时刷新当月天数
        monthWheel.setOnItemSelectListener { index ->
            updateDayData(years.getOrNull(yearWheel.selectedIndex)?.toIntOrNull() ?: return@setOnItemSelectListener,
                index + 1)
            // A month change always moves the day wheel back to the first day.
            dayWheel.setItems(days, 0)
        }
        yearWheel.setOnItemSelectListener { idx ->
            updateDayData(years.getOrNull(idx)?.toIntOrNull() ?: return@setOnItemSelectListener,
                monthWheel.selectedIndex + 1)
            // A year change keeps the current day where possible; for example index 28 with a new
            // 28-entry list is clamped to 27.
            val safe = dayWheel.selectedIndex.coerceAtMost(days.lastIndex).coerceAtLeast(0)
            dayWheel.setItems(days, safe)
        }
    }

    /**
     * 创建一列 WheelView：平铺样式、带单位标签、不显示分隔线只显示阴影。
     */
    private fun createWheelView(context: Context, unit: String): WheelView {
        return WheelView(context).apply {
            setVisibleItemCount(5)
            setItemHeightDp(44f)
            setFlatMode(true)
            setTextSize(16f)
            setTextColor(Color.parseColor("#999999"), Color.parseColor("#252628"))
            setLabel(unit, true)
            setDividerConfig(WheelView.DividerConfig().apply {
                setVisible(false)
                setShadowVisible(true)
                setShadowColor(Color.parseColor("#252628"))
                setShadowAlpha(0x0D)
            })
            setCycleDisable(true)
            setUseWeight(true)
        }
    }

    private fun findYearIndex(year: Int): Int {
        val idx = years.indexOfFirst { it.toIntOrNull() == year }
        // A year outside the list falls back to its last entry, the year after the current one.
        return if (idx >= 0) idx else years.lastIndex.coerceAtLeast(0)
    }

    private fun initDayData(year: Int, month: Int) {
        days.clear()
        val daysCount = DateUtils.daysInMonth(year, month)
        for (i in 1..daysCount) {
            days.add(DateUtils.fillZero(i))
        }
    }

    private fun initMonthData() {
        months.clear()
        for (i in 1..12) {
            months.add(DateUtils.fillZero(i))
        }
    }

    private fun initYearData() {
        years.clear()
        val current = Calendar.getInstance().get(Calendar.YEAR)
        // Seven entries: five years before the current year through one after.
        for (i in current - 5..current + 1) {
            years.add(i.toString())
        }
    }

    private fun updateDayData(year: Int, month: Int) {
        initDayData(year, month)
    }

    fun setOnDateSelectedListener(listener: (date: String) -> Unit) {
        onDateSelectedListener = listener
    }

    fun showAtBottom(rootView: View) {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0)
    }
}
