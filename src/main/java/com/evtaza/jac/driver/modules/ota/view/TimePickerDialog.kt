/*
 * Presents a bottom-anchored dialog for picking an hour and a five-minute slot inside a morning or
 * afternoon window, and passes the pick to a listener as a "yyyy-MM-dd HH:mm:ss" string. The
 * construction instant is rounded up to the next five-minute mark. That rounded time plus the
 * morning/afternoon flag set minDate, maxDate and the base date the hour and minute are laid onto.
 * Each window change rebuilds the hour and minute lists, rewrites both pickers and resets the
 * selection. Scrolling snaps a pick earlier than minDate back to it, and confirming checks both
 * bounds before notifying and closing.
 */
package com.evtaza.jac.driver.modules.ota.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import com.evtaza.jac.driver.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 小时选择对话框
 * @description 自定义底部弹窗式预约时间选择器，支持24小时内预约时间选择
 */
class TimePickerDialog(context: Context) : Dialog(context, R.style.TimePickerDialogStyle) {

    // 回调接口
    private var onTimeConfirmListener: OnTimeConfirmListener? = null

    // 界面组件
    private lateinit var tvTitle: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvAm: TextView
    private lateinit var tvPm: TextView
    private lateinit var npHour: NumberPicker
    private lateinit var npMinute: NumberPicker
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    private lateinit var llAmPmContainer: LinearLayout

    // 时间选择状态
    private var isAm = true // 是否选择上午
    /**
     * isAm above starts true, so the dialog opens on the morning window. minDate and maxDate bound
     * the selectable window for the current half, and selectedBaseDate gives the calendar date
     * onto which getSelectedCalendar lays the chosen hour and minute. updateTimeRangeForSelection
     * rewrites all three together.
     */
    private var minDate: Date? = null
    private var maxDate: Date? = null
    private var selectedBaseDate: Date? = null // 基准日期

    // 数据格式
    companion object {
        private const val TAG = "TimePickerDialog"
        /**
         * Each access builds a new SimpleDateFormat in the default locale, so no formatter
         * instance is shared between calls.
         */
        private val dateTimeFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        private val timeFormat get() = SimpleDateFormat("HH:mm", Locale.getDefault())
        private val displayDateFormat get() = SimpleDateFormat("M月d日", Locale.getDefault())
    }

    // 时间数据
    private val hours = ArrayList<String>()
    /**
     * Hour entries are unpadded strings such as "9" or "14", while minute entries are two-digit
     * strings "00" to "55". adjustToMinTime matches against exactly these forms.
     */
    private val minutes = ArrayList<String>()
    /**
     * Indices into hours and minutes that track the picker values; the change listeners clamp them
     * into range.
     */
    private var selectedHourIndex = 0
    private var selectedMinuteIndex = 0

    // 时间管理
    private val now = Date()
    /**
     * now, above, is taken once when the instance is built, and every range and label computation
     * starts from it rather than from the live clock.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Views are bound first because the range setup that follows writes into the pickers, and
        // lateinit access before binding would throw.
        try {
            // 设置布局
            val view = LayoutInflater.from(context).inflate(R.layout.layout_time_picker, null)
            setContentView(view)

            // 配置窗口
            window?.apply {
                // Anchors the window to the bottom edge at full width with a transparent
                // background, so the layout's own background and the slide animation set the
                // sheet's look.
                setGravity(Gravity.BOTTOM) // 底部显示
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setBackgroundDrawableResource(android.R.color.transparent)
                setWindowAnimations(R.style.DialogBottomAnimation) // 底部弹出动画
            }

            // 初始化组件
            initViews(view)

            // 初始化时间数据
            initializeTimeData()

            // 设置选择器
            setupNumberPickers()

            // 设置监听器
            setupListeners()

            // 初始状态
            updateAmPmDisplay()

        } catch (e: Exception) {
            // Any exception in the setup above is logged and reported with a toast, and the dialog
            // is closed rather than shown half-built.
            Log.e(TAG, "初始化对话框失败", e)
            Toast.makeText(context, "初始化失败，请重试", Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    /**
     * 初始化组件
     */
    @SuppressLint("SetTextI18n")
    private fun initViews(view: View) {
        // Binds the layout's views, sets the fixed title text and wires the morning/afternoon
        // toggles and both buttons. No range is computed here.
        tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvSubtitle = view.findViewById<TextView>(R.id.tv_subtitle)
        tvAm = view.findViewById<TextView>(R.id.tv_am)
        tvPm = view.findViewById<TextView>(R.id.tv_pm)
        npHour = view.findViewById<NumberPicker>(R.id.np_hour)
        npMinute = view.findViewById<NumberPicker>(R.id.np_minute)
        btnCancel = view.findViewById<Button>(R.id.btn_cancel)
        btnConfirm = view.findViewById<Button>(R.id.btn_confirm)
        llAmPmContainer = view.findViewById<LinearLayout>(R.id.ll_am_pm_container)

        // 设置标题
        tvTitle.text = "预约升级时间"
        tvSubtitle.text = "预约时间24小时内有效"

        // 设置选择器属性
        listOf(npHour, npMinute).forEach { picker ->
            picker.apply {
                // 禁用文本输入
                descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
                // 不循环滚动
                wrapSelectorWheel = false
            }
        }

        // 设置上下午切换
        tvAm.setOnClickListener {
            // Switching halves recomputes the whole window, which rebuilds both pickers and puts
            // the selection back on their first entries.
            isAm = true
            updateAmPmDisplay()
            updateTimeRangeForSelection()
        }

        tvPm.setOnClickListener {
            isAm = false
            updateAmPmDisplay()
            updateTimeRangeForSelection()
        }

        // 设置按钮
        btnCancel.setOnClickListener { dismiss() }
        btnConfirm.setOnClickListener { confirmSelection() }
    }

    /**
     * 初始化时间数据
     */
    private fun initializeTimeData() {
        // Sets the shared calendar to the construction instant, then builds the window for the
        // default morning selection along with the date labels.
        try {
            // 设置当前时间
            calendar.time = now

            // 更新时间范围和显示
            updateTimeRangeForSelection()

            // 更新AM/PM显示文本
            updateAmPmLabels()

        } catch (e: Exception) {
            Log.e(TAG, "初始化时间数据失败", e)
        }
    }

    /**
     * 重置选择器选择
     */
    private fun resetSelection() {
        // Setting value from code does not fire the change listeners, so no snapping happens here.
        // An initial pick such as hour 10 with minute "00", when minDate is 10:25, is only checked
        // once the user scrolls or confirms.
        selectedHourIndex = 0
        selectedMinuteIndex = 0
        npHour.value = 0
        npMinute.value = 0
    }

    /**
     * 设置监听器
     */
    private fun setupListeners() {
        // 小时选择监听
        npHour.setOnValueChangedListener { _, _, newVal ->
            selectedHourIndex = newVal.coerceIn(0, hours.size - 1)
            // Clamping keeps the index inside the current hour list. Every change then runs the
            // minimum check.
            validateSelectedTime()
        }
    }

    /**
     * 设置分钟选择器
     */
    private fun setupMinutePicker() {
        // With no minutes, nothing is installed and the picker keeps its previous labels and
        // listener.
        if (minutes.isEmpty()) return

        // Labels each minute with a 分 suffix, e.g. "05分". The listener below is set again on each
        // call, replacing the previous one.
        updatePickerDisplayValues(npMinute, minutes.map { "${it}分" }.toTypedArray())

        // 默认选择第一个分钟选项
        selectedMinuteIndex = 0

        // 分钟选择监听
        npMinute.setOnValueChangedListener { _, _, newVal ->
            selectedMinuteIndex = newVal.coerceIn(0, minutes.size - 1)
            validateSelectedTime()
        }
    }

    /**
     * 设置选择器
     */
    private fun setupNumberPickers() {
        // Runs after initializeTimeData has already built the lists, so it repeats the minute
        // setup and relabels the hour picker; both steps reset their index to 0.
        try {
            // 分钟选择器和小时显示
            generateMinutes()
            setupMinutePicker()
            updateHourDisplay()

        } catch (e: Exception) {
            Log.e(TAG, "设置选择器失败", e)
        }
    }

    /**
     * 更新上下午显示状态
     */
    private fun updateAmPmDisplay() {
        // Selected state drives the layout's drawable state. Text color is set directly: white for
        // the active half, gray for the other.
        tvAm.isSelected = isAm
        tvPm.isSelected = !isAm

        // 更新文本颜色
        val grayColor = Color.parseColor("#999999")
        tvAm.setTextColor(if (isAm) Color.WHITE else grayColor)
        tvPm.setTextColor(if (!isAm) Color.WHITE else grayColor)
    }

    /**
     * 更新上午下午标签
     */
    private fun updateAmPmLabels() {
        try {
            // Labels use the rounded time rather than raw now so they agree with
            // updateTimeRangeForSelection. At 11:57 the rounded time is 12:00, so both treat the
            // day as afternoon.
            val currentCalendar = Calendar.getInstance()

            // 设置为下一个五分钟的时间, 与时间范围的判断保持一致
            currentCalendar.time = getNextFiveMinuteCalendar(Calendar.getInstance().apply { time = now }).time
            val currentHour = currentCalendar.get(Calendar.HOUR_OF_DAY)

            // 根据当前时间确定显示哪个时段
            val todayText = displayDateFormat.format(currentCalendar.time)
            // Tomorrow is the rounded instant plus exactly 24 hours in milliseconds, formatted as
            // month and day.
            val tomorrowText = displayDateFormat.format(Date(currentCalendar.timeInMillis + 24 * 60 * 60 * 1000))
            // Before noon, both halves belong to today and morning is listed first. Otherwise
            // morning means tomorrow, so the container is emptied and refilled to list afternoon
            // first, in chronological order.
            if (currentHour < 12) {
                tvAm.text = "${todayText}上午"
                tvPm.text = "${todayText}下午"

                llAmPmContainer.removeAllViews()
                llAmPmContainer.addView(tvAm)
                llAmPmContainer.addView(tvPm)
            } else {
                // 当前是下午或晚上，显示明天的时段
                tvAm.text = "${tomorrowText}上午"
                tvPm.text = "${todayText}下午"

                llAmPmContainer.removeAllViews()
                llAmPmContainer.addView(tvPm)
                llAmPmContainer.addView(tvAm)
            }

            Log.d(TAG, "更新标签：currentHour=$currentHour, tvAm=${tvAm.text}, tvPm=${tvPm.text}")

        } catch (e: Exception) {
            // If formatting fails, the labels fall back to plain morning/afternoon text without a
            // date.
            tvAm.text = "上午"
            tvPm.text = "下午"
        }
    }

    /**
     * 更新小时显示
     */
    private fun updateHourDisplay() {
        // Hour labels are zero-padded with a 时 suffix, so "9" becomes "09时". Index 0 is the
        // earliest allowed hour.
        if (hours.isEmpty()) return

        updatePickerDisplayValues(npHour, hours.map { "%02d时".format(it.toInt()) }.toTypedArray())

        // 重置到第一个可用选择
        selectedHourIndex = 0
    }

    /**
     * 更新选择器显示值
     */
    private fun updatePickerDisplayValues(picker: NumberPicker, values: Array<String>) {
        // Old labels are dropped and value is moved to 0 before the range changes. This way the
        // previous labels never have to fit the new range, and the value stays inside the new
        // bounds.
        if (values.isEmpty()) return

        // 先清除旧值
        picker.displayedValues = null

        // 设置新的范围
        picker.apply {
            // 重置value，避免超出范围
            if (value != 0) value = 0

            // 设置值范围
            minValue = 0
            // The range is the index span of values, so picker.value is an index into hours or
            // minutes.
            maxValue = values.size - 1

            // 设置显示值
            displayedValues = values

            // 禁用循环滚动
            wrapSelectorWheel = false

            // 重置选择到第一个有效值
            value = 0
        }
    }

    /**
     * 更新时间范围（基于当前选择的上下午）
     */
    private fun updateTimeRangeForSelection() {
        // Worked cases with rounded time R: at R = 09:35, morning runs 09:35–11:59 and afternoon
        // 12:00–23:59 on the same date. At R = 15:20, morning runs tomorrow 00:00–11:59 and
        // afternoon 15:20–23:59 today.
        val today = Calendar.getInstance().apply { time = now }
        val nextFiveMinute = getNextFiveMinuteCalendar(today)
        val nextFiveMinuteHour = nextFiveMinute.get(Calendar.HOUR_OF_DAY)

        maxDate = Calendar.getInstance().apply {
            time = nextFiveMinute.time
            add(Calendar.HOUR_OF_DAY, 24)
        }.time

        if (isAm) {
            if (nextFiveMinuteHour < 12) {
                // 当前是上午，选择当前时间到12点
                minDate = nextFiveMinute.time
                selectedBaseDate = nextFiveMinute.time
            } else {
                // 当前是下午/晚上，选择第二天上午（0点到12点）
                minDate = Calendar.getInstance().apply {
                    time = now
                    // This branch runs only when the rounded hour is 12 or later, and rounding
                    // adds at most five minutes. R is therefore still on now's date, and now plus
                    // one day is tomorrow.
                    add(Calendar.DAY_OF_MONTH, 1)
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time
                // The base date for tomorrow's morning is tomorrow at 00:00, so
                // getSelectedCalendar places the chosen hour on tomorrow's date. In the other
                // branches the base is the rounded time, so the hour lands on its date.
                selectedBaseDate = minDate
            }

            // 设置最大值：上午11:59
            maxDate = Calendar.getInstance().apply {
                // Seconds and milliseconds keep minDate's zero values, so the end is exactly
                // 11:59:00.
                time = minDate!!
                set(Calendar.HOUR_OF_DAY, 11)
                set(Calendar.MINUTE, 59)
            }.time

        } else {
            if (nextFiveMinuteHour < 12) {
                // 当前是12点前（上午），选择今天下午（12点到24点）
                minDate = Calendar.getInstance().apply {
                    // Noon on the date of the rounded time, because the afternoon window starts at
                    // 12:00 when the rounded time is still before noon.
                    time = nextFiveMinute.time
                    set(Calendar.HOUR_OF_DAY, 12)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time
            } else {
                // 当前是12点后（下午/晚上），选择今天剩余的下午时间
                minDate = nextFiveMinute.time
            }
            // Both afternoon cases use the rounded time as base, so the chosen hour lands on R's
            // date, which is also minDate's date.
            selectedBaseDate = nextFiveMinute.time

            // 设置最大值：23:59
            maxDate = Calendar.getInstance().apply {
                // The afternoon window always ends at 23:59 on the base date.
                time = selectedBaseDate!!
                set(Calendar.HOUR_OF_DAY, 23)
                set(Calendar.MINUTE, 59)
            }.time
        }

        // 生成小时选项
        generateHours()
        // Hours are built from the new bounds before minutes, and resetSelection runs afterwards
        // so both pickers start at index 0 of the fresh lists.
        updateHourDisplay()

        // 重新生成分钟选项
        generateMinutes()
        setupMinutePicker()

        // 重置选择
        resetSelection()

        // 更新标签显示
        updateAmPmLabels()

        // 调试日志
        if (minDate != null && maxDate != null) {
            Log.d(TAG, "时间范围：min=${dateTimeFormat.format(minDate!!)}, max=${dateTimeFormat.format(maxDate!!)}")
        }
    }

    /**
     * 生成小时选项
     */
    private fun generateHours() {
        // Produces every hour from minDate's hour through maxDate's hour inclusive. For example,
        // 09:35–11:59 gives "9", "10", "11", and 15:20–23:59 gives "15" through "23". With a null
        // bound the list stays empty, which display and confirm treat as no choices.
        hours.clear()

        val startDate = minDate
        val endDate = maxDate

        if (startDate != null && endDate != null) {
            // 简化计算：直接根据时间范围生成
            val startCal = Calendar.getInstance().apply { time = startDate }
            val endCal = Calendar.getInstance().apply { time = endDate }

            val startHour = startCal.get(Calendar.HOUR_OF_DAY)
            val endHour = endCal.get(Calendar.HOUR_OF_DAY)

            // 生成从开始小时到结束小时的所有小时
            for (h in startHour..endHour) {
                hours.add("$h")
            }

            // 确保至少有一个选项
            if (hours.isEmpty()) {
                // The fallback fills the whole half when the start hour lies after the end hour.
                if (isAm) {
                    hours.addAll((0..11).map { "$it" })
                } else {
                    hours.addAll((12..23).map { "$it" })
                }
            }
        }
    }

    /**
     * 生成分钟选项（每5分钟一个）
     */
    private fun generateMinutes() {
        minutes.clear()
        // Produces twelve entries, "00" through "55". The same list serves every hour, so an early
        // minute in the first hour is left to the minimum check.
        for (i in 0 until 60 step 5) {
            minutes.add("%02d".format(i))
        }
    }

    /**
     * 获取下一个五分钟的倍数的时间
     */
    private fun getNextFiveMinuteCalendar(currentTime: Calendar): Calendar {
        // Works on a clone so the caller's calendar is untouched. Adding 4 before integer division
        // rounds up: minute 7 gives 10, minute 10 stays 10, and minute 56 gives 60, which rolls
        // into the next hour at minute 0 and may cross midnight. Seconds and milliseconds are then
        // cleared.
        val nextFiveMinute = currentTime.clone() as Calendar
        val minute = nextFiveMinute.get(Calendar.MINUTE)
        val nextFiveMinuteMinute = ((minute + 4) / 5) * 5 // 下一个五分钟的倍数
        if (nextFiveMinuteMinute >= 60) {
            // 超过59分，进位到下一个小时的0分
            nextFiveMinute.add(Calendar.HOUR_OF_DAY, 1)
            nextFiveMinute.set(Calendar.MINUTE, 0)
        } else {
            nextFiveMinute.set(Calendar.MINUTE, nextFiveMinuteMinute)
        }
        nextFiveMinute.set(Calendar.SECOND, 0)
        nextFiveMinute.set(Calendar.MILLISECOND, 0)

        return nextFiveMinute
    }

    /**
     * 验证选择的时间是否有效
     */
    private fun validateSelectedTime() {
        try {
            // Nothing is checked until both lists exist and a lower bound is set. Only the lower
            // bound is enforced while scrolling; maxDate is checked at confirmation.
            if (hours.isEmpty() || minutes.isEmpty() || minDate == null) return

            val selectedCalendar = getSelectedCalendar()

            // 检查是否在可用范围内
            if (minDate != null && selectedCalendar.time.before(minDate!!)) {
                // 如果选择早于最小值，自动调整到最小值
                adjustToMinTime()
            }

        } catch (e: Exception) {
            Log.e(TAG, "验证时间失败", e)
        }
    }

    /**
     * 调整到最小时间
     */
    private fun adjustToMinTime() {
        // Moves both pickers to minDate's hour and minute. With minDate 09:35 and a pick of 09:10,
        // the index of "9" and the index of "35" (7) are selected. The hour is matched unpadded
        // and the minute padded, mirroring how the lists store them.
        val minDateValue = minDate ?: return
        val minCalendar = Calendar.getInstance().apply { time = minDateValue }
        val minHour = minCalendar.get(Calendar.HOUR_OF_DAY).toString()
        val minMinute = minCalendar.get(Calendar.MINUTE).toString()

        // 更新小时选择
        val hourIndex = hours.indexOfFirst { it == minHour }
        // An index of -1 means the value is absent from the list, and that picker is then left
        // unchanged.
        if (hourIndex >= 0) {
            npHour.value = hourIndex
            selectedHourIndex = hourIndex
        }

        // 更新分钟选择
        // 格式化为两位数
        val formattedMinMinute = "%02d".format(minMinute.toInt())
        val minuteIndex = minutes.indexOfFirst { it == formattedMinMinute }
        if (minuteIndex >= 0) {
            npMinute.value = minuteIndex
            selectedMinuteIndex = minuteIndex
        }
    }

    /**
     * 获取当前选择的时间
     */
    private fun getSelectedCalendar(): Calendar {
        // Reads the entries at the current indices and lays them onto selectedBaseDate, or now if
        // no base is set, with seconds cleared. A base of tomorrow 00:00 with "8" and "30" gives
        // tomorrow 08:30.
        val hourStr = hours[selectedHourIndex]
        val minuteStr = minutes[selectedMinuteIndex]

        val hour = hourStr.toInt()
        val minute = minuteStr.toInt()

        // 使用基准日期作为基础
        return Calendar.getInstance().apply {
            time = selectedBaseDate ?: now
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * 确认选择
     */
    private fun confirmSelection() {
        // Rejects empty lists, a time before minDate or a time after maxDate with a toast, leaving
        // the dialog open. Only a time inside the window reaches the listener, after which the
        // dialog closes.
        try {
            if (hours.isEmpty() || minutes.isEmpty()) {
                Toast.makeText(context, "暂无可用预约时间", Toast.LENGTH_SHORT).show()
                return
            }

            val selectedCalendar = getSelectedCalendar()
            val selectedDate = selectedCalendar.time

            // 验证时间范围
            if (selectedDate.before(minDate!!)) {
                Toast.makeText(context, "请选择当前时间之后的时段", Toast.LENGTH_SHORT).show()
                return
            }

            if (selectedDate.after(maxDate!!)) {
                Toast.makeText(context, "预约时间不能超过24小时", Toast.LENGTH_SHORT).show()
                return
            }

            // 格式化为字符串
            val formattedTime = dateTimeFormat.format(selectedDate)

            // 回调确认
            onTimeConfirmListener?.onTimeConfirm(formattedTime)
            // The listener receives a string whose seconds are always 00; a pick of 15:20 ends in
            // "15:20:00". With no listener set, the dialog simply closes.
            dismiss()

        } catch (e: Exception) {
            // Any exception, including a null bound reaching the !! checks, keeps the dialog open
            // and shows a retry toast.
            Log.e(TAG, "确认时间失败", e)
            Toast.makeText(context, "预约失败，请重新选择", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 设置确认监听器
     */
    fun setOnTimeConfirmListener(listener: OnTimeConfirmListener) {
        // Replaces any earlier listener. It is read only on confirm, so it may be set before or
        // after the dialog is shown.
        this.onTimeConfirmListener = listener
    }

    /**
     * 时间确认回调接口
     */
    interface OnTimeConfirmListener {
        /**
         * 当用户确认时间时调用
         * @param dateTime 格式化的日期时间字符串 "yyyy-MM-dd HH:mm:ss"
         */
        fun onTimeConfirm(dateTime: String)
    }
}
