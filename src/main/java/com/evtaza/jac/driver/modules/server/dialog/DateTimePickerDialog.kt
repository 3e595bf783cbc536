/*
 * Shows a bottom-sheet picker for choosing a booking time slot within a generated date list for
 * one station. Construction builds the sheet and both adapters first, then fills the date row,
 * selects the first enabled date and loads its slots. A background prefetch then queries every
 * date in turn and disables those with no enabled slot. If the selected date gets disabled, the
 * selection moves to the nearest enabled date. Tapping a slot sets `selectedTime`; confirming
 * passes the slot's raw date-time and a reformatted copy to the builder's listener. `isLoading`
 * blocks date switching, slot picking and confirming while a slot request is in flight.
 */
package com.evtaza.jac.driver.modules.server.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.wandersnail.commons.util.ToastUtils
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.DialogDatetimePickerBinding
import com.evtaza.jac.driver.modules.server.adapter.DatePickerAdapter
import com.evtaza.jac.driver.modules.server.adapter.TimePickerAdapter
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.network.request.TimeSlotsForm
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.TimeSlotsItem
import com.evtaza.jac.driver.utils.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 时间段选择对话框
 */
@NBSInstrumented
class DateTimePickerDialog private constructor(
    private val context: Context,
    private val builder: Builder
) {
    
    /**
     * Inflated in `initDialog`; every UI update reads it, so nothing may touch it before
     * `initDialog` has run.
     */
    private lateinit var dialogBinding: DialogDatetimePickerBinding
    private var bottomSheetDialog: BottomSheetDialog? = null
    
    /**
     * Both adapters are created inside `initDialog`, so `initDateList` must run after it, which
     * the `init` block guarantees.
     */
    private lateinit var dateAdapter: DatePickerAdapter
    private lateinit var timeAdapter: TimePickerAdapter
    
    // 当前选中的日期和时间
    private var selectedDate: DatePickerAdapter.DateItem? = null
    /**
     * Cleared whenever the date changes, the selected date gets disabled, or `show` runs; the
     * confirm button stays disabled while it is null.
     */
    private var selectedTime: TimePickerAdapter.TimeItem? = null
    
    /**
     * Produces the date string sent in each slot request and shown in the selection text. Prefetch
     * sends `dateKey` directly, and `updateDateAvailability` matches on it, so the two must use
     * the same text form.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val displayFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
    /**
     * Only used to parse the slot's `dateTime`, which is expected in this pattern; `displayFormat`
     * re-emits it without seconds.
     */
    private val fullFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    
    // 加载状态
    private var isLoading = false
    
    /**
     * Holds at most one slot request; a new `loadTimeSlots` call cancels the previous one, so a
     * slower response for an earlier date is not meant to overwrite a newer list.
     */
    private var loadJob: Job? = null
    /**
     * Both jobs are cancelled when the sheet is dismissed; `show` checks `prefetchJob` for
     * cancellation to decide whether to restart it.
     */
    private var prefetchJob: Job? = null
    
    /**
     * The sheet and adapters are built before the date list, because `initDateList` writes into
     * `dateAdapter` and starts requests that update both adapters.
     */
    init {
        initDialog()
        // 初始化日期列表，然后预加载日期可用性
        initDateList()
    }
    
    /**
     * dp转px
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 格式化显示时间
     * 将 "2025-10-28 10:54:00" 转换为 "2025/10/28 10:54"
     */
    private fun formatDisplayTime(dateTime: String): String {
        // Any parse failure or null result falls back to the unformatted input, so the listener
        // always gets a non-null display string. For example, a value ending "10:54:00" comes back
        // ending "10:54", with slashes in the date.
        return try {
            val date = fullFormat.parse(dateTime)
            date?.let { displayFormat.format(it) } ?: dateTime
        } catch (e: Exception) {
            dateTime
        }
    }
    
    /**
     * 初始化日期列表
     */
    private fun initDateList() {
        // 生成7天日期
        val dates = DatePickerAdapter.generate7Days()
        // The first enabled date is picked without going through the click listener, so its
        // same-date and loading guards are skipped here.
        dateAdapter.setDateList(dates)

        // 默认选中第一个可用日期并加载时间段
        val today = dates.firstOrNull { it.isEnabled }
        // If every generated date is disabled, nothing is selected and no slots load; prefetch
        // still runs.
        if (today != null) {
            selectedDate = today
            // 只设置选中状态，不触发点击事件
            dateAdapter.setSelectedByDateKey(today.dateKey)
            updateMonthDisplay(today.date)
            // 加载该日期的时间段
            loadTimeSlots(today.date)
        }

        // 预加载所有日期的可用性
        prefetchDateAvailability()
    }
    
    /**
     * 初始化日期RecyclerView
     */
    private fun initDateRecyclerView() {
        dateAdapter = DatePickerAdapter()
        // Clicks are ignored while `isLoading`, so the user cannot switch dates until the current
        // request has finished or failed.
        dateAdapter.setOnDateClickListener { position, item ->
            // 如果点击的日期已经选中，直接返回，避免重复处理
            if (selectedDate != null && selectedDate!!.dateKey == item.dateKey) {
                return@setOnDateClickListener
            }

            // 如果正在加载，禁止切换日期
            if (isLoading) {
                return@setOnDateClickListener
            }

            // The time selection is cleared before loading, so the confirm button stays disabled
            // until a slot from the new date is picked.
            selectedDate = item
            updateMonthDisplay(item.date)

            // 清空之前的时间选择
            timeAdapter.clearSelection()
            selectedTime = null
            updateSelectedTimeDisplay()
            updateConfirmButtonState()

            // 加载该日期的可用时间段
            loadTimeSlots(item.date)
        }
        
        // Lays the dates out in one horizontal row.
        dialogBinding.rvDateList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dateAdapter
            // 禁用itemAnimator，避免布局跳动
            itemAnimator = null
            // 固定大小，减少布局计算
            setHasFixedSize(true)
        }
    }
    
    /**
     * 初始化对话框
     */
    private fun initDialog() {
        // 创建 BottomSheetDialog
        bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheetDialogStyle)
        dialogBinding = DialogDatetimePickerBinding.inflate(LayoutInflater.from(context))
        // The binding is inflated without a parent and becomes the sheet's whole content.
        bottomSheetDialog?.setContentView(dialogBinding.root)
        
        // Cancelling here stops callbacks from touching the adapters after dismissal. Resetting
        // `isLoading` keeps a cancelled request from leaving date and slot clicks blocked the next
        // time the sheet is shown.
        bottomSheetDialog?.setOnDismissListener {
            loadJob?.cancel()
            prefetchJob?.cancel()
            isLoading = false
        }
        
        // 对话框显示时完全展开并设置固定状态
        bottomSheetDialog?.setOnShowListener { dialog ->
            val sheetDialog = dialog as BottomSheetDialog
            // Looks up the sheet container by the Material library's view id; if it is absent, the
            // sheet keeps its default drag and collapse behaviour.
            val bottomSheet = sheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // 直接设置为完全展开状态
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // 禁止拖动
                behavior.setDraggable(false)
                // 禁止折叠状态
                behavior.skipCollapsed = true
            }
        }
        
        // 设置关闭按钮
        dialogBinding.ivClose.setOnClickListener {
            dismiss()
        }
        
        // 设置确认按钮
        dialogBinding.btnConfirm.setOnClickListener {
            // Mirrors the confirm button's enabled rule, so a click that arrives during a reload
            // does nothing.
            if (selectedTime != null && !isLoading) {
                selectedTime?.timeSlotsItem?.dateTime?.let { dateTime ->
                    // 格式化显示时间，如：2025/10/28 10:54
                    val displayTime = formatDisplayTime(dateTime)
                    builder.onConfirmListener?.invoke(dateTime, displayTime)
                }
                // The sheet closes even when the slot has no `dateTime`; in that case the listener
                // is simply not called.
                dismiss()
            }
        }
        
        // 初始化RecyclerView
        initDateRecyclerView()
        // Both adapters exist once this returns, which `updateConfirmButtonState` and the later
        // `initDateList` depend on.
        initTimeRecyclerView()
        
        // 设置初始按钮状态
        updateConfirmButtonState()
    }
    
    /**
     * 初始化时间RecyclerView
     */
    private fun initTimeRecyclerView() {
        timeAdapter = TimePickerAdapter()
        // Disabled slots are handled by the separate disabled-click listener. The `isEnabled`
        // check here is a second guard, and taps during loading are dropped.
        timeAdapter.setOnTimeClickListener { position, item ->
            // 如果正在加载或时间段不可用，不允许选择
            if (!item.isEnabled || isLoading) {
                return@setOnTimeClickListener
            }
            selectedTime = item
            updateSelectedTimeDisplay()
            updateConfirmButtonState()
        }
        
        // 点击不可用时间段时提示
        timeAdapter.setOnDisabledClickListener { _, _ ->
            ToastUtils.showShort("已无法预约，请选择其他时间段")
        }
        
        dialogBinding.rvTimeList.apply {
            // Two columns, so slots fill rows left to right in pairs.
            layoutManager = GridLayoutManager(context, 2) // 2列网格布局
            adapter = timeAdapter
            // 禁用itemAnimator，避免布局跳动
            itemAnimator = null
            // 固定大小，减少布局计算
            setHasFixedSize(true)
        }
    }
    
    /**
     * 加载指定日期的时间段
     */
    private fun loadTimeSlots(date: Date) {
        val stationId = builder.stationId
        val repository = builder.serverRepository
        
        // An empty station id passes `Builder.build`, but it stops here. No request is made and
        // `isLoading` stays false.
        if (stationId.isNullOrEmpty() || repository == null) {
            LogUtils.d("DateTimePickerDialog: 服务站ID或Repository为空，无法加载时间段")
            return
        }
        
        // 设置加载状态
        isLoading = true
        
        // Formatted before launching, so the request and the later availability update use the
        // same string.
        val dateStr = dateFormat.format(date)
        
        // The loading flag is set before the old job is cancelled, so a cancelled request never
        // leaves the UI unlocked while a new one is pending.
        loadJob?.cancel()
        // The network call runs on IO; every adapter and flag change is switched back to Main.
        loadJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                val form = TimeSlotsForm(dateStr, stationId)
                val response = repository.queryTimeSlots(form)
                
                withContext(Dispatchers.Main) {
                    // 清除加载状态
                    isLoading = false
                    
                    when (response) {
                        is BaseResponse.Success -> {
                            // A null payload is treated as no slots. The date then counts as
                            // unavailable and is disabled below.
                            val timeSlots = response.data ?: emptyList()
                            val times = TimePickerAdapter.convertFromTimeSlots(timeSlots)
                            timeAdapter.setTimeList(times)
                            
                            // 更新日期可用性：如果当前日期没有启用的时间段，将其置为不可用
                            val hasEnabledTimeSlots = timeSlots.any { it.enable }
                            // Only a successful response can disable the date. Failures and
                            // exceptions below just empty the slot list and leave the date
                            // enabled.
                            updateDateAvailability(dateStr, hasEnabledTimeSlots)
                        }
                        else -> {
                            timeAdapter.setTimeList(emptyList())
                            LogUtils.d("DateTimePickerDialog: 加载时间段失败")
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception clears the loading flag here too, so the dialog does not stay
                // locked after a network error.
                withContext(Dispatchers.Main) {
                    // 清除加载状态
                    isLoading = false
                    
                    timeAdapter.setTimeList(emptyList())
                    LogUtils.d("DateTimePickerDialog: 加载时间段异常: ${e.message}")
                }
            }
        }
    }
    
    /**
     * 预加载所有日期的可用性，将无可用时间段的日期置为不可用
     */
    private fun prefetchDateAvailability() {
        val stationId = builder.stationId
        val repository = builder.serverRepository
        
        if (stationId.isNullOrEmpty() || repository == null) {
            return
        }
        
        // Iterates the adapter's current list as captured now, one request at a time, so results
        // arrive in date order.
        val dates = dateAdapter.dateList
        if (dates.isEmpty()) {
            return
        }
        
        // The previous `prefetchJob` is not cancelled here, and the reference is replaced.
        prefetchJob = CoroutineScope(Dispatchers.IO).launch {
            try {
                for (dateItem in dates) {
                    val dateKey = dateItem.dateKey
                    val form = TimeSlotsForm(dateKey, stationId)
                    val response = repository.queryTimeSlots(form)
                    
                    val hasEnabledTimeSlots = if (response is BaseResponse.Success) {
                        val timeSlots = response.data ?: emptyList()
                        timeSlots.any { it.enable }
                    } else {
                        // A failed response counts as available, so a date is disabled only when a
                        // successful reply contains no enabled slot.
                        true // 请求失败时，默认显示
                    }
                    
                    withContext(Dispatchers.Main) {
                        updateDateAvailability(dateKey, hasEnabledTimeSlots)
                    }
                }
            } catch (e: Exception) {
                // An exception ends the loop, so dates after the failing one are never checked and
                // keep their current state.
                LogUtils.d("DateTimePickerDialog: 预加载日期可用性异常: ${e.message}")
                // 发生错误时，保持剩余日期的状态不变
            }
        }
    }
    
    /**
     * 在当前位置之后（向右）查找最近的可用日期；若没有则向左查找。
     * 若仍然找不到，清空选择
     */
    private fun selectNearestEnabledDateFrom(currentIndex: Int) {
        // Example: enabled flags [no, yes, no, yes] and current index 2 picks index 3. With index
        // 3 and only index 1 enabled, the right range is empty and the left scan checks 2, then 1.
        val dates = dateAdapter.dateList
        if (dates.isEmpty()) return
        
        // 右侧优先
        var nextIndex = (currentIndex + 1 until dates.size).firstOrNull { idx -> dates[idx].isEnabled }
        
        // 左侧兜底
        if (nextIndex == null) {
            // The left scan runs only when nothing to the right is enabled; the current index
            // itself is never chosen.
            nextIndex = (currentIndex - 1 downTo 0).firstOrNull { idx -> dates[idx].isEnabled }
        }
        
        // A found date is selected through the adapter position and reloaded through
        // `loadTimeSlots`, which goes around the click listener's guards.
        if (nextIndex != null) {
            val target = dates[nextIndex]
            selectedDate = target
            dateAdapter.setSelectedPosition(nextIndex)
            updateMonthDisplay(target.date)
            loadTimeSlots(target.date)
        } else {
            // 无可用日期，清空选择
            selectedDate = null
            // With no enabled date left, both selections are empty and the confirm button stays
            // disabled.
            dateAdapter.clearSelection()
            updateSelectedTimeDisplay()
            updateConfirmButtonState()
        }
    }
    
    /**
     * 更新确认按钮状态
     */
    private fun updateConfirmButtonState() {
        // 如果有选中的时间且不在加载中，按钮可用
        val hasSelectedTime = selectedTime != null && !isLoading
        
        // The enabled state and background are set together, so the button never looks active
        // while it is disabled.
        dialogBinding.btnConfirm.apply {
            // 设置按钮状态
            isEnabled = hasSelectedTime
            
            // 设置背景drawable
            if (hasSelectedTime) {
                setBackgroundResource(R.drawable.shape_confirm_button_normal)
            } else {
                setBackgroundResource(R.drawable.shape_confirm_button_disabled)
            }
        }
    }

    /**
     * 更新指定日期的可用性，若日期不可用则将其禁用
     * 当前选中的日期被禁用时，立即更新 UI 和选择状态
     */
    private fun updateDateAvailability(dateKey: String, isAvailable: Boolean) {
        // 禁用无时间段的日期
        if (!isAvailable) {
            // Only unavailability is applied; a true result never re-enables a date that was
            // disabled earlier.
            val position = dateAdapter.updateDateEnabled(dateKey, false)
            // A negative position is treated as no match and skips the reselection. A date other
            // than the selected one is just disabled.
            if (position >= 0 && selectedDate?.dateKey == dateKey) {
                // 切换到下一个可用日期前，立即清空之前的时间段选择
                selectedTime = null
                timeAdapter.clearSelection()
                timeAdapter.setTimeList(emptyList())
                
                // 更新UI显示
                updateSelectedTimeDisplay()
                updateConfirmButtonState()
                
                // 选择下一个可用日期
                selectNearestEnabledDateFrom(position)
            }
        }
    }
    
    /**
     * 更新月份显示
     */
    private fun updateMonthDisplay(date: Date) {
        val monthText = DatePickerAdapter.getMonthText(date)
        dialogBinding.tvMonth.text = monthText
    }
    
    /**
     * 更新已选时间显示
     */
    private fun updateSelectedTimeDisplay() {
        // Both a selected date and a slot time are needed for the "已选择" text; otherwise the prompt
        // is shown in the lighter colour.
        val dateText = selectedDate?.let { dateFormat.format(it.date) } ?: ""
        val timeText = selectedTime?.timeSlotsItem?.time ?: ""

        if (dateText.isNotEmpty() && timeText.isNotEmpty()) {
            dialogBinding.tvSelectedTime.text = "已选择: $dateText $timeText"
            dialogBinding.tvSelectedTime.setTextColor(0xFF252628.toInt())
        } else {
            dialogBinding.tvSelectedTime.text = "请选择预约时间"
            dialogBinding.tvSelectedTime.setTextColor(0xFF989EA4.toInt())
        }
    }
    
    /**
     * 关闭对话框
     */
    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }
    
    /**
     * 获取选中的日期时间（用于预约）
     * @return 选中时间段的日期时间字符串，如果未选择则返回null
     */
    fun getSelectedDateTime(): String? {
        // Null when no slot is selected or when the selected slot has no `dateTime`.
        return selectedTime?.timeSlotsItem?.dateTime
    }
    
    /**
     * 检查对话框是否正在显示
     * @return true 表示对话框正在显示，false 表示未显示
     */
    fun isShowing(): Boolean {
        // Reports false when no sheet has been created.
        return bottomSheetDialog?.isShowing ?: false
    }
    
    /**
     * 设置时间段列表
     */
    fun setTimeSlots(timeSlots: List<TimeSlotsItem>) {
        // Replaces the visible slots directly. It does not clear `selectedTime` or change any
        // date's availability.
        val times = TimePickerAdapter.convertFromTimeSlots(timeSlots)
        timeAdapter.setTimeList(times)
    }
    
    /**
     * 显示对话框
     */
    fun show() {
        // 显示对话框前清空选择状态
        selectedTime = null
        // The selected date is kept between shows; only the time choice is reset.
        timeAdapter.clearSelection()
        updateSelectedTimeDisplay()
        updateConfirmButtonState()
        
        // 如果当前选中了日期，加载该日期的时间段
        selectedDate?.let { loadTimeSlots(it.date) }
        // After a dismiss cancels prefetch, showing again restarts it from the whole date list.
        // While a prefetch is still active, it is left alone.
        if (prefetchJob?.isCancelled == true) {
            prefetchDateAvailability()
        }
        // On the first show, the request started during construction is cancelled and replaced by
        // the one started just above.
        bottomSheetDialog?.show()
    }
    
    /**
     * Builder模式
     */
    class Builder(private val context: Context) {
        /**
         * Read directly by the dialog, so the builder instance stays referenced for the dialog's
         * whole life.
         */
        internal var serverRepository: ServerRepository? = null
        internal var stationId: String? = null
        internal var onConfirmListener: ((dateTime: String, displayTime: String) -> Unit)? = null
        
        /**
         * 设置ServerRepository（必需）
         */
        fun setServerRepository(repository: ServerRepository): Builder {
            this.serverRepository = repository
            return this
        }
        
        /**
         * 设置服务站ID（必需）
         */
        fun setStationId(stationId: String): Builder {
            this.stationId = stationId
            return this
        }
        
        /**
         * 设置确认监听器
         */
        fun setOnConfirmListener(listener: (dateTime: String, displayTime: String) -> Unit): Builder {
            this.onConfirmListener = listener
            return this
        }
        
        /**
         * 构建对话框
         */
        fun build(): DateTimePickerDialog {
            // Only null is rejected here; an empty station id gets through and later makes
            // `loadTimeSlots` and prefetch return early.
            if (stationId == null) {
                throw IllegalArgumentException("必须设置服务站ID")
            }
            if (serverRepository == null) {
                throw IllegalArgumentException("必须设置ServerRepository")
            }
            return DateTimePickerDialog(context, this)
        }
    }
    
    companion object {
        /**
         * 便捷方法：直接创建并显示对话框
         */
        fun show(
            context: Context,
            stationId: String,
            serverRepository: ServerRepository,
            onConfirm: (dateTime: String, displayTime: String) -> Unit
        ): DateTimePickerDialog {
            val builder = Builder(context)
                .setStationId(stationId)
                .setServerRepository(serverRepository)
                .setOnConfirmListener(onConfirm)
            // Builds and shows in one step; the returned instance can be used later for `dismiss`
            // or `getSelectedDateTime`.
            return builder.build().apply { show() }
        }
    }
}
