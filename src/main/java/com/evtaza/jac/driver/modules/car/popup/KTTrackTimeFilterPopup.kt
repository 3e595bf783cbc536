/*
 * Full-screen bottom popup for choosing a track query time range: yesterday, the last three or
 * seven days ending yesterday, or a custom day range. Tapping an option only updates
 * selectedOption and restyles the four option views. The custom start and end dates are edited
 * through KTTrackDatePickerPopup and shown as yyyy-MM-dd. On confirm, the choice becomes a begin
 * string at 00:00:00 and an end string at 23:59:59, which go with a label to the listener before
 * the popup closes. Callers can preset the highlighted option by label and the custom range by
 * date strings before showing it.
 */
package com.evtaza.jac.driver.modules.car.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import cn.wandersnail.commons.util.ToastUtils

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.PopupTrackTimeFilterBinding
import com.evtaza.jac.driver.utils.TimeUtils

import java.util.Calendar
import java.util.TimeZone

/**
 * 轨迹查询时间筛选弹窗
 */
class KTTrackTimeFilterPopup(context: Context) : PopupWindow(context) {

    /**
     * Inflated without a parent; init makes its root the popup's content view.
     */
    private val binding: PopupTrackTimeFilterBinding = 
        PopupTrackTimeFilterBinding.inflate(LayoutInflater.from(context))

    // 时间选项常量
    companion object {
        // Option indices are only compared for equality; setSelectedOption maps the labels back to
        // them.
        private const val OPTION_DAY1 = 0   // 前一天
        private const val OPTION_DAY3 = 1   // 前三天
        private const val OPTION_DAY7 = 2   // 前七天
        private const val OPTION_CUSTOM = 3 // 自定义时间
        
        // Only the initial custom dates use this zone; the preset ranges in confirmSelection use
        // Calendar.getInstance() with the default zone.
        private const val TIME_ZONE = "Asia/Shanghai"
        // 86,400,000 ms, used to turn the custom span into whole days by truncating division.
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        
        // 时间选项标签
        private const val LABEL_DAY1 = "前一天"
        // These labels go to the listener and are also accepted by setSelectedOption, so a caller
        // can store the label it received and pass it back.
        private const val LABEL_DAY3 = "前三天"
        private const val LABEL_DAY7 = "前七天"
        private const val LABEL_CUSTOM = "自定义"
    }

    /**
     * Yesterday is highlighted until the user or setSelectedOption picks another option.
     */
    private var selectedOption = OPTION_DAY1
    
    // 自定义开始时间
    private var customStartDate: Calendar = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE)).apply {
        // Both custom dates start at the current time minus one day and keep the time of day; only
        // the date part is displayed or sent.
        add(Calendar.DATE, -1) // 默认前一天
    }
    // 自定义结束时间
    private var customEndDate: Calendar = Calendar.getInstance(TimeZone.getTimeZone(TIME_ZONE)).apply {
        add(Calendar.DATE, -1) // 默认前一天
    }

    // 回调接口
    private var onTimeSelectedListener: ((String, String, String) -> Unit)? = null

    /**
     * Content view and window attributes are set before the listeners are wired, and the two
     * update calls at the end make the views match the default state before the first show.
     */
    init {
        contentView = binding.getRoot()
        // 设置弹窗宽高 - 全屏覆盖
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // With MATCH_PARENT the popup covers the screen, so the overlay view catches taps outside
        // the panel.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置背景透明
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // 设置可获取焦点和点击外部可关闭
        isOutsideTouchable = true
        // Focusable lets the popup take key events such as back, which closes it.
        isFocusable = true
        // 设置动画
        animationStyle = R.style.PopupBottomAnimation

        // 遮罩层点击关闭
        binding.overlay.setOnClickListener { v: View? ->
            dismiss()
        }

        // 选项点击
        binding.tvOptionDay1.setOnClickListener { v: View? ->
            selectOption(OPTION_DAY1)
        }
        binding.tvOptionDay3.setOnClickListener { v: View? ->
            selectOption(OPTION_DAY3)
        }
        binding.tvOptionDay7.setOnClickListener { v: View? ->
            selectOption(OPTION_DAY7)
        }
        binding.tvOptionCustom.setOnClickListener { v: View? ->
            selectOption(OPTION_CUSTOM)
        }

        // 自定义时间选择器 - 使用自定义日期选择Popup
        binding.tvStartTimePicker.setOnClickListener { v: View? ->
            showDatePicker(context, true)
        }
        binding.tvEndTimePicker.setOnClickListener { v: View? ->
            showDatePicker(context, false)
        }

        // 底部按钮
        binding.btnCancel.setOnClickListener { v: View? ->
            dismiss()
        }
        // Confirm does not always dismiss: an invalid custom range leaves the popup open.
        binding.btnConfirm.setOnClickListener { v: View? ->
            confirmSelection()
        }

        // 初始化自定义时间显示
        updateCustomTimeDisplay()
        // This also hides the custom date area, because the default option is not custom.
        updateOptionStyle()
    }

    /**
     * 选择时间选项
     */
    private fun selectOption(option: Int) {
        // Nothing reaches the listener here; the choice is only reported by confirmSelection.
        selectedOption = option
        updateOptionStyle()
    }

    /**
     * 显示自定义日期选择Popup（选择到天）
     */
    private fun showDatePicker(activityContext: Context, isStartTime: Boolean) {
        // The current calendar is handed to the picker as its starting date.
        val targetDate: Calendar = if (isStartTime) customStartDate else customEndDate
        val datePickerPopup = KTTrackDatePickerPopup(activityContext, targetDate)
        // The picker returns a yyyy-MM-dd string; appending midnight lets it parse with the full
        // pattern, so the chosen day is stored at 00:00:00. If parsing fails, the date and display
        // stay unchanged.
        datePickerPopup.setOnDateSelectedListener { dateStr: String ->
            // 解析日期字符串为Calendar
            val selectedCal = TimeUtils.parseCalendar(
                dateStr + " 00:00:00", "yyyy-MM-dd HH:mm:ss"
            )
            if (selectedCal != null) {
                if (isStartTime) {
                    // The field is replaced with a new Calendar, not mutated.
                    customStartDate = selectedCal
                } else {
                    customEndDate = selectedCal
                }
                updateCustomTimeDisplay()
            }
        }
        // 获取活动窗口装饰视图
        var parentView: View = binding.getRoot()
        // The decor view is used only while the activity is alive; otherwise, or for a
        // non-Activity context, the picker anchors to this popup's root.
        if (activityContext is Activity) {
            if (!activityContext.isFinishing() && !activityContext.isDestroyed()) {
                parentView = activityContext.getWindow().getDecorView()
            }
        }
        datePickerPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 更新自定义时间显示
     */
    private fun updateCustomTimeDisplay() {
        // 只显示日期格式 (yyyy-MM-dd)
        binding.tvStartTimePicker.text = TimeUtils.formatCalendar(customStartDate, "yyyy-MM-dd")
        // Text colour is set again on every refresh.
        binding.tvStartTimePicker.setTextColor(Color.parseColor("#252628"))

        binding.tvEndTimePicker.text = TimeUtils.formatCalendar(customEndDate, "yyyy-MM-dd")
        binding.tvEndTimePicker.setTextColor(Color.parseColor("#252628"))
    }

    /**
     * 更新选项样式
     */
    private fun updateOptionStyle() {
        val selectedBg: Int = R.drawable.bg_track_time_option_selected
        val unselectedBg: Int = R.drawable.bg_track_time_option_unselected
        val selectedTextColor: Int = Color.parseColor("#CC000C")
        val unselectedTextColor: Int = Color.parseColor("#252628")

        // Each option gets the selected background and colour only when its index matches, so
        // exactly one of the four is highlighted.
        binding.tvOptionDay1.setBackgroundResource(
            if (selectedOption == OPTION_DAY1) selectedBg else unselectedBg
        )
        binding.tvOptionDay1.setTextColor(
            if (selectedOption == OPTION_DAY1) selectedTextColor else unselectedTextColor
        )

        binding.tvOptionDay3.setBackgroundResource(
            if (selectedOption == OPTION_DAY3) selectedBg else unselectedBg
        )
        binding.tvOptionDay3.setTextColor(
            if (selectedOption == OPTION_DAY3) selectedTextColor else unselectedTextColor
        )

        binding.tvOptionDay7.setBackgroundResource(
            if (selectedOption == OPTION_DAY7) selectedBg else unselectedBg
        )
        binding.tvOptionDay7.setTextColor(
            if (selectedOption == OPTION_DAY7) selectedTextColor else unselectedTextColor
        )

        // The custom date row is visible only while the custom option is selected.
        binding.tvOptionCustom.setBackgroundResource(
            if (selectedOption == OPTION_CUSTOM) selectedBg else unselectedBg
        )
        binding.tvOptionCustom.setTextColor(
            if (selectedOption == OPTION_CUSTOM) selectedTextColor else unselectedTextColor
        )

        // 显示/隐藏自定义时间区域
        binding.llCustomTime.setVisibility(
            if (selectedOption == OPTION_CUSTOM) View.VISIBLE else View.GONE
        )
    }

    /**
     * 确认选择
     */
    private fun confirmSelection() {
        // Each val is assigned once in every when branch; the custom branch can return early
        // before assigning any of them.
        val timeLabel: String
        val beginDate: String
        val endDate: String
        val cal: Calendar
        val endCal: Calendar

        when (selectedOption) {
            OPTION_DAY1 -> {
                timeLabel = LABEL_DAY1
                // Preset ranges all end yesterday. For example, on the 10th, three days gives the
                // 7th 00:00:00 to the 9th 23:59:59.
                cal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
                endCal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
            }
            OPTION_DAY3 -> {
                timeLabel = LABEL_DAY3
                cal = Calendar.getInstance().apply { add(Calendar.DATE, -3) }
                endCal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
            }
            OPTION_DAY7 -> {
                timeLabel = LABEL_DAY7
                cal = Calendar.getInstance().apply { add(Calendar.DATE, -7) }
                endCal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
            }
            OPTION_CUSTOM -> {
                timeLabel = LABEL_CUSTOM
                // 验证自定义日期范围 - 最长时间跨度7天
                val days = ((customEndDate.timeInMillis - customStartDate.timeInMillis) / 
                           DAY_MILLIS).toInt()
                // The string check catches a negative span under one day that truncates to 0. For
                // example, start 5th 18:00 and end 4th 20:00 gives -22 h, so days is 0 but "…04" <
                // "…05". yyyy-MM-dd strings compare lexically in date order.
                if (days < 0 || TimeUtils.formatCalendar(customEndDate, "yyyy-MM-dd").toString() <
                    TimeUtils.formatCalendar(customStartDate, "yyyy-MM-dd").toString()) {
                    ToastUtils.showShort("结束时间不能早于开始时间")
                    return
                }
                // Seven days allowed means up to eight calendar days inclusive, e.g. 1st through
                // 8th.
                if (days > 7) {
                    ToastUtils.showShort("最长时间跨度不超过7天")
                    return
                }
                // Any time of day in the custom calendars is dropped when they are formatted
                // below.
                cal = customStartDate
                endCal = customEndDate
            }
            else -> {
                // Required for definite assignment of the vals; it mirrors the yesterday option.
                timeLabel = LABEL_DAY1
                cal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
                endCal = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
            }
        }

        // The whole-day bounds are added here, so every branch yields full days regardless of the
        // calendars' time fields.
        beginDate = TimeUtils.formatCalendar(cal, "yyyy-MM-dd") + " 00:00:00"
        endDate = TimeUtils.formatCalendar(endCal, "yyyy-MM-dd") + " 23:59:59"

        // If no listener is set, the popup still dismisses.
        onTimeSelectedListener?.invoke(timeLabel, beginDate, endDate)

        dismiss()
    }

    /**
     * 设置自定义日期范围
     * @param beginDate 开始日期字符串 (yyyy-MM-dd HH:mm:ss)
     * @param endDate 结束日期字符串
     */
    fun setCustomDateRange(beginDate: String, endDate: String) {
        // Blank or unparseable input keeps the existing date. Order is not checked here;
        // confirmSelection validates it.
        if (!beginDate.isNullOrBlank()) {
            val beginCal = TimeUtils.parseCalendar(beginDate, "yyyy-MM-dd HH:mm:ss")
            if (beginCal != null) {
                customStartDate = beginCal
            }
        }
        if (!endDate.isNullOrBlank()) {
            val endCal = TimeUtils.parseCalendar(endDate, "yyyy-MM-dd HH:mm:ss")
            if (endCal != null) {
                customEndDate = endCal
            }
        }
        // 更新自定义时间显示
        updateCustomTimeDisplay()
    }

    /**
     * 设置时间选择监听
     * @param listener 回调，参数为 (timeLabel, beginDate, endDate)
     */
    fun setOnTimeSelectedListener(listener: (label: String, beginDate: String, endDate: String) -> Unit) {
        // A later call replaces the previous listener.
        this.onTimeSelectedListener = listener
    }

    /**
     * 设置当前选中的时间选项（用于显示已选择的时间）
     * @param option 时间选项标签（前一天/前三天/前七天/自定义）
     */
    fun setSelectedOption(option: String) {
        // An unrecognised label falls back to yesterday.
        selectedOption = when (option) {
            LABEL_DAY1 -> OPTION_DAY1
            LABEL_DAY3 -> OPTION_DAY3
            LABEL_DAY7 -> OPTION_DAY7
            LABEL_CUSTOM -> OPTION_CUSTOM
            else -> OPTION_DAY1
        }
        // Restyling also shows or hides the custom date area to match the new option.
        updateOptionStyle()
    }

    /**
     * 显示在屏幕底部
     */
    fun showAsDropDownBottom(anchor: View) {
        // 使用根视图（全屏）底部定位
        showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0)
    }
}
